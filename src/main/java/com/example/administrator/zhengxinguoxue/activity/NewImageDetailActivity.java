/*
 * Shows one image that Glide loads from the "imagePath" intent extra, takes the title from the
 * "title" extra, and closes when the back icon is tapped.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

public class NewImageDetailActivity extends BaseActicvity {


    @BindView(R.id.iv_image_detail)
    ImageView ivImageDetail;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_image_detail;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        String imagePath = getIntent().getStringExtra("imagePath");
        // Glide loads the image off the main thread and sets it into the view when ready; if the
        // load fails, the zixunjiazai image is shown instead.
        Glide.with(NewImageDetailActivity.this)
                .load(imagePath)
                .error(R.mipmap.zixunjiazai)
                .into(ivImageDetail);
    }

    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Takes no view argument because the back icon is the only view routed here.
     */
    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows one picture in its own screen, titled from the "title" extra. initView prefers the copy
 * saved on external storage under the "typeId" extra and otherwise loads the "icon" address with
 * Glide, using zixunjiazai as the error image.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.os.Environment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

import java.io.File;

/**
 * 查看本地缓存的图片: shows ZXDownload/<typeId>.jpg, where the album screen saves a downloaded
 * picture; while that file is missing it loads the picture's "icon" address instead.
 */
public class NewPlayLocalImageActivity extends BaseActicvity {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_local_image;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // The path is built by string concatenation, so a missing "typeId" extra gives a file
        // named "null.jpg", which then usually takes the Glide branch.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZXDownload/"
                + getIntent().getStringExtra("typeId") + ".jpg");
        if (file.exists()) {
            // The saved file is read through PlayLocalImageAcivity.getLoacalBitmap instead of
            // Glide.
            ivImage.setImageBitmap(PlayLocalImageAcivity.getLoacalBitmap(file.getPath()));
        } else {
            Glide.with(NewPlayLocalImageActivity.this)
                    .load(getIntent().getStringExtra("icon"))
                    .error(R.mipmap.zixunjiazai)
                    .into(ivImage);
        }
    }

    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Only the back arrow is handled; it closes the screen.
     */
    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }
}

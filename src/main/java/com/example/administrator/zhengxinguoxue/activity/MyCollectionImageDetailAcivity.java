/*
 * Shows one collected image in a ViewPager and sets up the title bar, along with a handler that
 * reports the outcome of a collect request. initView reads the "tuid" and "path" extras and gives
 * DetailsPagerAdapter a one-item list. initTitle fills the title from the "title" extra and wires
 * the back and right icons. The handler reads collectionBean, so that field must be assigned
 * before a message with what == 0 is sent.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.DetailsPagerAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.CollectionBean;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;

import java.util.ArrayList;

public class MyCollectionImageDetailAcivity extends BaseActicvity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Holds the server reply whose data text the handler shows; tuid is the "tuid" intent extra.
     */
    private CollectionBean collectionBean;
    private int tuid;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled: the reply text is toasted, and the icon switches to the
            // collected image only when the text equals "收藏成功!", while any other text sets the
            // uncollected image.
            if (msg.what==0){
                ToastUtils.showShort(MyCollectionImageDetailAcivity.this, collectionBean.getData());
                if (collectionBean.getData().equals("收藏成功!")){
                    rightIv.setBackgroundResource(R.mipmap.yishoucang);
                }else {
                    rightIv.setBackgroundResource(R.mipmap.weishoucang);
                }
            }
        }
    };

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {

        // Defaults to 0 when the intent carries no "tuid" extra.
        tuid = getIntent().getIntExtra("tuid", 0);

        // The pager always gets a one-entry list, so it shows exactly one page; a missing "path"
        // extra puts a null entry in that list.
        ArrayList<String> list = new ArrayList<>();
        list.add(getIntent().getStringExtra("path"));
        DetailsPagerAdapter adapter = new DetailsPagerAdapter(list, this);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        // The right icon starts hidden, so its click listener below fires only after something
        // makes it visible.
        rightIv.setVisibility(View.GONE);
        rightIv.setBackgroundResource(R.mipmap.yishoucang);
        titleTV.setText(getIntent().getStringExtra("title"));
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollection();
            }
        });
    }

    private void setCollection() {

    }
}

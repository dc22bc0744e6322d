/*
 * Media-detail screen that inflates its layout, opts out of the event bus, and sets the title from
 * the "title" intent extra; initView does no work.
 */
package com.example.administrator.zhengxinguoxue.activity;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

public class MyCollectionMediaDetailActivity extends BaseActicvity {
    @Override
    protected int setContentViewRes() {
        return R.layout.activity_media_detail;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
    }
}

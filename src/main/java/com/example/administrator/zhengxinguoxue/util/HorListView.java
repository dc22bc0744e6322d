package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal list of the episode popups (pop_aiqiyi); the same view as HorizontalListView.
 */
public class HorListView extends HorizontalListView {
    public HorListView(Context context) {
        super(context);
    }

    public HorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

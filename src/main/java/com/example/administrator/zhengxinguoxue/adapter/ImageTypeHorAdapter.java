package com.example.administrator.zhengxinguoxue.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The album categories' strip: the same strip as AllTypeHorAdapter.
 */
public class ImageTypeHorAdapter extends AllTypeHorAdapter {

    public ImageTypeHorAdapter(ArrayList<String> list, Context context, int clickPosition) {
        super(list, context, clickPosition);
    }
}

package com.example.administrator.zhengxinguoxue;

import android.app.Application;
import android.content.Context;

/**
 * The app's process. It keeps the application context for MyCallBack, which shows a refused
 * request's message without a screen of its own.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Shows a full-width share popup whose four option rows all report to one caller-supplied click
 * listener, while a cancel view dismisses it. Building the popup in the constructor dims the host
 * activity's window to half alpha straight away, before the popup is shown. The cancel handler and
 * the dismiss listener both restore full alpha, so the activity returns to normal however the
 * popup closes.
 */
package com.example.administrator.zhengxinguoxue.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.R;

public class RewritePopwindow extends PopupWindow {
    private View mView;

    public RewritePopwindow(Activity context, View.OnClickListener listener) {
        super(context);
        initView(context, listener);
    }

    private void initView(final Activity context, View.OnClickListener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root layout params are ignored and the size comes from
        // the setters below.
        mView = layoutInflater.inflate(R.layout.popupwindow_share, null);
        LinearLayout ll_weixinghaoyou = (LinearLayout) mView.findViewById(R.id.weixinghaoyou);
        LinearLayout ll_pengyouquan = (LinearLayout) mView.findViewById(R.id.pengyouquan);
        LinearLayout ll_qqhaoyou = (LinearLayout) mView.findViewById(R.id.qqhaoyou);
        LinearLayout ll_qqkongjian = (LinearLayout) mView.findViewById(R.id.qqkongjian);
        TextView tv_close = (TextView) mView.findViewById(R.id.share_cancle);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                backgroundAlpha(context, 1f);
            }
        });

        ll_weixinghaoyou.setOnClickListener(listener);
        ll_pengyouquan.setOnClickListener(listener);
        ll_qqhaoyou.setOnClickListener(listener);
        ll_qqkongjian.setOnClickListener(listener);

        setContentView(mView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dimming happens when the popup is built, not when it is shown; the dismiss listener
        // below resets it.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(Activity context, float f) {
        // Changes the whole activity window's alpha: 0.5f makes it half transparent and 1f
        // restores it. The dim-behind flag is added on every call, including the restore.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();

        params.alpha = f;

        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }
}

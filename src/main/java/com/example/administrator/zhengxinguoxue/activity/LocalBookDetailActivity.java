/*
 * Shows a piece of HTML book text passed in the "url" extra, titled by the "np_name" extra, and
 * lets the reader change its font size, switch between two converted forms of the text, and share
 * it. Every redraw parses the HTML again through Html.fromHtml with a URLImageParser for images.
 * It picks Jian2FanUtil.change1 or change by the isJane flag, which the size cases read and only
 * the conversion case writes. The share button opens a RewritePopwindow whose item taps go to
 * itemsOnClick, and Umeng share results come back through onActivityResult.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Jian2FanUtil;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.URLImageParser;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LocalBookDetailActivity extends BaseActicvity {

    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * Selects the converter for every redraw: true means change1, false means change. It starts
     * true to match the first render in initView and changes only in the conversion case.
     */
    private boolean isJane = true;
    /**
     * Assigned each time the share button is tapped and read by itemsOnClick, which can only fire
     * from a popup that was built and shown, so it is non-null there.
     */
    private RewritePopwindow mPopwindow;
    /**
     * The unconverted HTML from the extra, kept as is so each redraw converts it afresh; it is
     * also passed as the third argument to every ShareUtil.setShare call.
     */
    private String text;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initView() {
        // Despite the key, the value is treated as HTML markup everywhere in this class.
        text = getIntent().getStringExtra("url");
        // Download and collection are hidden here, so their click cases below, which do nothing,
        // are not reached through the visible screen.
        tvDownload.setVisibility(View.GONE);
        tvCollection.setVisibility(View.GONE);
        // The first render uses change1 output to match isJane starting true, so a size tap keeps
        // the same form.
        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
        // setTextSize(float) takes scaled pixels, so 15 sits between the small (13) and middle
        // (20) choices offered by the buttons.
        tvFullText.setTextSize(15);
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("np_name"));

        rightTV.setVisibility(View.VISIBLE);
        // The right title text acts as the share button; its clicks reach onViewClicked through
        // the title_right_tv case.
        rightTV.setText("分享");
    }

    /**
     * Handles every bound click by view id. Each size case reparses the HTML with the converter
     * chosen by isJane and then sets 28, 20 or 13 sp; the reparse keeps the text in the current
     * form, since setTextSize alone does not touch the content.
     */
    @OnClick({R.id.tv_text_size_big, R.id.tv_text_size_small, R.id.tv_jane_traditional, R.id.tv_text_size_middle, R.id.tv_download, R.id.tv_collection, R.id.title_back_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Example: after switching to the change form (isJane false), tapping big sets 28 sp
            // and reparses text with change, so the chosen form survives the size change.
            case R.id.tv_text_size_big:
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText( Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText( Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_text_size_middle:
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText( Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                    }
                }

                break;
            case R.id.tv_text_size_small:
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                    }
                }
                break;
            // The label text, not isJane, decides the direction: a label of 简体 switches to the
            // change1 form and relabels to 正体, and 正体 does the reverse. Any other label text
            // leaves the text and isJane unchanged.
            case R.id.tv_jane_traditional:
                //简繁体转换
                if (ClickUtil.isFastClick()) {
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        // Setting isJane here is what makes later size taps reuse this form.
                        isJane = true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        isJane = false;
                    }
                } else {
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        isJane = true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(text), new URLImageParser(LocalBookDetailActivity.this, tvFullText), null));
                        isJane = false;
                    }
                }

                break;
            // No action; these views are hidden in initView.
            case R.id.tv_download:
                break;
            case R.id.tv_collection:
                break;
            case R.id.title_back_iv:
                // Closes the screen without setting a result.
                finish();
                break;
            case R.id.title_right_tv://分享
                if (ClickUtil.isFastClick()) {
                    // A new popup is built on each tap and replaces the previous reference;
                    // itemsOnClick dismisses whichever one is current.
                    mPopwindow = new RewritePopwindow(LocalBookDetailActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    mPopwindow = new RewritePopwindow(LocalBookDetailActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    /**
     * Receives popup item taps. It dismisses the popup and resets the window background alpha to 1
     * before acting, so the screen is restored even for ids that match no case. The qqhaoyou,
     * pengyouquan and weixinghaoyou cases each build a ShareUtil with this activity in both
     * arguments and share the fixed link, the np_name title and the raw HTML text, differing in
     * the icon resource and the SHARE_MEDIA target.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LocalBookDetailActivity.this, 1f);
            switch (v.getId()) {
                case R.id.qqhaoyou:

                    ShareUtil shareUtil = new ShareUtil(LocalBookDetailActivity.this, LocalBookDetailActivity.this);
                    shareUtil.setShare("http://share.example/app",
                            getIntent().getStringExtra("np_name"),
                            text,
                            R.drawable.ic_launcher,
                            SHARE_MEDIA.QQ);
                    break;
                case R.id.pengyouquan:

                    ShareUtil shareUtil3 = new ShareUtil(LocalBookDetailActivity.this, LocalBookDetailActivity.this);
                    shareUtil3.setShare("http://share.example/app",
                            getIntent().getStringExtra("np_name"),
                            text,
                            R.mipmap.ic_launcher,
                            SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    ShareUtil shareUtil2 = new ShareUtil(LocalBookDetailActivity.this, LocalBookDetailActivity.this);
                    shareUtil2.setShare("http://share.example/app",
                            getIntent().getStringExtra("np_name"),
                            text,
                            R.mipmap.ic_launcher,
                            SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:

                    // The qqkongjian item does not share; it copies the fixed link to the
                    // clipboard and shows a short toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://share.example/app");
                    Toast.makeText(LocalBookDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
            }

        }

    };

    /*分享功能*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base call so the Umeng share API receives the results of the share
        // flows started in itemsOnClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

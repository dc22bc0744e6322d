/*
 * Shows a list of lecture homework media items fetched from the server and opens the player for a
 * tapped item, marking that row as visited. initView hides the top type bar and calls
 * setMediaList. setMediaList sends a GET with the session cookie, parses the reply with Gson,
 * builds one visited flag per item, highlights the media tab and installs the adapter and item
 * click handler. The title bar shows the title from the starting intent, plus a share button that
 * opens a RewritePopwindow whose item taps reach itemsOnClick. mainDataListBean1, mediaClick and
 * mainMediaListAdapter are replaced together on every load and read by the item click handler.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.LectureHomeWorkMediaListAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.LectureMediaDataDetailBean;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;

public class LectureHomeWorkDataListActivity extends BaseActicvity {
    private LectureMediaDataDetailBean mainDataListBean1;
    private LectureHomeWorkMediaListAdapter mainMediaListAdapter;
    /**
     * One flag per fetched entry, in list order; true means the item has been opened. The adapter
     * is given this same list.
     */
    private ArrayList<Boolean> mediaClick;
    @BindView(R.id.tv_video_part)
    TextView tvVideoPart;
    @BindView(R.id.view_video_part)
    View viewVideoPart;
    @BindView(R.id.tv_media_part)
    TextView tvMediaPart;
    @BindView(R.id.view_media_part)
    View viewMediaPart;
    @BindView(R.id.lv_list)
    ListView lvList;

    @BindView(R.id.ll_top_type)
    AutoLinearLayout llTopType;
    /**
     * Created anew on every share tap; itemsOnClick uses it, and that listener is only handed to
     * the popup created here, so the field is set by the time it runs.
     */
    private RewritePopwindow mPopwindow;

    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_main_data_list;
    }

    @Override
    protected void initView() {
        // The type bar is hidden and the list is loaded at once, without waiting for a tab tap.
        llTopType.setVisibility(View.GONE);
        setMediaList();

    }

    @Override
    protected void initTitle() {
        // The title comes from the "title" extra of the starting intent and is passed on unchanged
        // to the player screen.
        titleTV.setText(getIntent().getStringExtra("title"));
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(LectureHomeWorkDataListActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * 分享弹窗中各项的点击
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed and the background restored to full opacity before the switch,
            // so this happens for every tapped id, even one with no case.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LectureHomeWorkDataListActivity.this, 1f);
            switch (v.getId()) {
                case R.id.qqkongjian://复制链接
                    // The copy-link item puts the share page URL on the clipboard instead of
                    // calling ShareUtil.
                    ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(URL.WEBBASEURL_NOS + "list.html?type=gk");
                    Toast.makeText(LectureHomeWorkDataListActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan://微信朋友圈
                    // The three share items send the same URL, title and text; they differ only in
                    // target platform and icon resource, with mipmap for WeChat and drawable for
                    // QQ.
                    new ShareUtil(LectureHomeWorkDataListActivity.this, LectureHomeWorkDataListActivity.this).setShare(URL.WEBBASEURL_NOS + "list.html?type=gk", "正心",
                            "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou://微信好友
                    new ShareUtil(LectureHomeWorkDataListActivity.this, LectureHomeWorkDataListActivity.this).setShare(URL.WEBBASEURL_NOS + "list.html?type=gk", "正心",
                            "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqhaoyou://QQ好友
                    new ShareUtil(LectureHomeWorkDataListActivity.this, LectureHomeWorkDataListActivity.this).setShare(URL.WEBBASEURL_NOS + "list.html?type=gk", "正心",
                            "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
            }

        }
    };

    @OnClick({R.id.title_back_iv, R.id.tv_video_part, R.id.tv_media_part})
    public void onViewClicked(View view) {
        // Back finishes the screen; the media tab fetches the whole list again, which resets every
        // visited flag to false.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_media_part:
                setMediaList();
                break;
        }
    }

    private void setMediaList() {
        // GET on URL.LESSONSDATA with the stored session as the Cookie header. The response
        // replaces all list state, and a timeout closes the screen.
        OkHttpUtils
                .get()
                .url(URL.LESSONSDATA)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {

                        // The reply is parsed into a fresh bean, and mediaClick gets one false per
                        // entry; for example, 3 items give [false, false, false].
                        mainDataListBean1 = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                        mediaClick = new ArrayList<Boolean>();
                        for (int i = 0; i < mainDataListBean1.getData().getList().size(); i++) {
                            mediaClick.add(false);
                        }
                        // Highlight the media tab and show its underline, then grey out the video
                        // tab and hide its underline.
                        tvMediaPart.setTextColor(getResources().getColor(R.color.main));
                        viewMediaPart.setVisibility(View.VISIBLE);
                        tvVideoPart.setTextColor(getResources().getColor(R.color.black));
                        viewVideoPart.setVisibility(View.GONE);
                        mainMediaListAdapter = new LectureHomeWorkMediaListAdapter(mainDataListBean1.getData().getList(), LectureHomeWorkDataListActivity.this, mediaClick);
                        lvList.setAdapter(mainMediaListAdapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent;
                                // Either result of ClickUtil.isFastClick starts
                                // HomeWorkNewMediaPlayActivity with the title and the item's spid,
                                // then marks the row visited.
                                if (ClickUtil.isFastClick()) {
                                    intent = new Intent(LectureHomeWorkDataListActivity.this, HomeWorkNewMediaPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    // Appending "" turns spid into a String, so the player must
                                    // read typeId as a string extra.
                                    intent.putExtra("typeId", mainDataListBean1.getData().getList().get(position).getSpid() + "");
                                    startActivity(intent);
                                    // Example: tapping position 1 of three items turns mediaClick
                                    // into [false, true, false]; setClickList and
                                    // notifyDataSetChanged then redraw the list with that row
                                    // marked.
                                    mediaClick.set(position, true);
                                    mainMediaListAdapter.setClickList(mediaClick);
                                    mainMediaListAdapter.notifyDataSetChanged();
                                } else {
                                    intent = new Intent(LectureHomeWorkDataListActivity.this, HomeWorkNewMediaPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean1.getData().getList().get(position).getSpid() + "");
                                    startActivity(intent);
                                    mediaClick.set(position, true);
                                    mainMediaListAdapter.setClickList(mediaClick);
                                    mainMediaListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // On timeout the screen closes rather than staying open with no list.
                        finish();
                    }
                });
    }
}

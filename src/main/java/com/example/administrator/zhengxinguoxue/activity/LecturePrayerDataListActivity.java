/*
 * Shows a list of media items fetched from the server and lets the user open one in
 * PrayerNewMediaPlayActivity or share a fixed link. setMediaList sends a GET with the shared
 * session cookie and parses the reply into mainDataListBean1. It then builds a parallel mediaClick
 * flag list and hands both to the adapter, and the item click listener reads spid from that same
 * bean and flips the tapped flag. The title-bar share button builds a RewritePopwindow whose
 * buttons route to itemsOnClick. On a timeout reply the activity triggers a login and polls the
 * shared session once a second, closing itself when a new session appears; onDestroy stops that
 * poll.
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
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类说明：主要数据列表
 */
public class LecturePrayerDataListActivity extends BaseActicvity {

    /**
     * Last parsed server reply; the item click listener indexes into its list by position, so it
     * must stay in step with the adapter built from it.
     */
    private LectureMediaDataDetailBean mainDataListBean1;
    private LectureHomeWorkMediaListAdapter mainMediaListAdapter;
    /**
     * Created anew on each share-button tap; itemsOnClick dismisses it, so it is set whenever one
     * of its buttons fires.
     */
    private RewritePopwindow mPopwindow;
    /**
     * One flag per list item, in the same order as the data list, set to true once the item is
     * tapped so the adapter can mark it.
     */
    private ArrayList<Boolean> mediaClick;
    /**
     * Holds the current session poll so a later timeout can cancel the earlier one and onDestroy
     * can stop it.
     */
    private Timer loginTimer;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_main_data_list;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Hides the top type bar, then loads the list straight away.
        llTopType.setVisibility(View.GONE);
        setMediaList();
    }

    @Override
    protected void initTitle() {
        // The title comes from the launching intent's "title" extra, which is also forwarded to
        // the player on each item tap.
        titleTV.setText(getIntent().getStringExtra("title"));
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is made per tap, wired to itemsOnClick, and shown anchored at the
                // bottom centre of the root layout.
                mPopwindow = new RewritePopwindow(LecturePrayerDataListActivity.this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Closes the popup and resets the window alpha to 1 (fully opaque) before acting, so every
        // button, including unmatched ids, leaves the screen restored.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LecturePrayerDataListActivity.this, 1f);
            switch (v.getId()) {
                // The three share targets send the same link, title and description and differ
                // only in the platform and icon passed to ShareUtil.
                case R.id.qqhaoyou:
                    new ShareUtil(LecturePrayerDataListActivity.this, LecturePrayerDataListActivity.this).setShare
                            (URL.WEBBASEURL_NOS + "list.html?type=bf", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(LecturePrayerDataListActivity.this, LecturePrayerDataListActivity.this).setShare
                            (URL.WEBBASEURL_NOS + "list.html?type=bf", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(LecturePrayerDataListActivity.this, LecturePrayerDataListActivity.this).setShare
                            (URL.WEBBASEURL_NOS + "list.html?type=bf", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqkongjian:
                    // This button copies the share link to the clipboard instead of opening a
                    // share flow, then confirms with a toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(URL.WEBBASEURL_NOS + "list.html?type=bf");
                    Toast.makeText(LecturePrayerDataListActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

    @OnClick({R.id.title_back_iv, R.id.tv_video_part, R.id.tv_media_part})
    public void onViewClicked(View view) {
        // Back closes the activity; the media tab reloads the list from the server, rebuilding the
        // adapter and clearing all tapped flags.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_media_part:
                setMediaList();
                break;
        }
    }

    /**
     * Requests the list with the stored session as its cookie; each call builds a fresh adapter
     * and click listener, so earlier tapped marks are lost.
     */
    private void setMediaList() {
        OkHttpUtils
                .get()
                .url(URL.BUDDHADATA)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        // The reply must contain data with a non-null list, since the loop and the
                        // adapter below call getData().getList() on it.
                        mainDataListBean1 = new Gson().fromJson(response, LectureMediaDataDetailBean.class);

                        // Filled with false, one entry per item: a list of 3 items gives [false,
                        // false, false], the same size as the data, so set(position) stays in
                        // range.
                        mediaClick = new ArrayList<Boolean>();
                        for (int i = 0; i < mainDataListBean1.getData().getList().size(); i++) {
                            mediaClick.add(false);
                        }

                        // Highlights the media tab and its underline and greys the video tab,
                        // marking media as the shown list.
                        tvMediaPart.setTextColor(getResources().getColor(R.color.main));
                        viewMediaPart.setVisibility(View.VISIBLE);
                        tvVideoPart.setTextColor(getResources().getColor(R.color.black));
                        viewVideoPart.setVisibility(View.GONE);
                        mainMediaListAdapter = new LectureHomeWorkMediaListAdapter(
                                mainDataListBean1.getData().getList(),
                                LecturePrayerDataListActivity.this, mediaClick);
                        lvList.setAdapter(mainMediaListAdapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position,
                                                    long id) {
                                if (ClickUtil.isFastClick()) {
                                    // Passes the item's spid as the string extra "typeId" (spid 12
                                    // becomes "12"), then marks the tapped row and redraws the
                                    // list.
                                    Intent intent = new Intent(LecturePrayerDataListActivity.this, PrayerNewMediaPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean1.getData().getList().get(position).getSpid() + "");
                                    startActivity(intent);
                                    mediaClick.set(position, true);
                                    mainMediaListAdapter.setClickList(mediaClick);
                                    mainMediaListAdapter.notifyDataSetChanged();
                                } else {
                                    Intent intent = new Intent(LecturePrayerDataListActivity.this, PrayerNewMediaPlayActivity.class);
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
                        // Remembers the session before login so the poll below can tell when a new
                        // one has arrived.
                        final String oldSession = Constant.session;
                        Login.login(LecturePrayerDataListActivity.this);
                        final Timer timer = new Timer();
                        // Cancels any poll left from an earlier timeout so only one runs at a
                        // time.
                        if (loginTimer != null) {
                            loginTimer.cancel();
                        }
                        loginTimer = timer;
                        // Checks every 1000 ms starting at once; the activity closes only when the
                        // session is non-empty and differs from the one saved above, and the timer
                        // then stops itself.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops a pending session poll so it no longer runs once the activity is gone.
        if (loginTimer != null) {
            loginTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Filled in by the binding class; the video and media labels and the back icon also route
     * their clicks to onViewClicked.
     */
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
    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;

}

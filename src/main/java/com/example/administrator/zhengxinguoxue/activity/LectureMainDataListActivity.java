/*
 * Shows the course content list for the typeId and title passed in the launching Intent, using two
 * tabs that each fetch their own list from URL.GETSPACKTWO: type 1 fills the video tab and type 2
 * the media tab. Each response is parsed with Gson into its own LectureMainDataListBean, and a
 * matching list of Boolean click marks is built. The ListView then gets a fresh adapter and an
 * item listener that opens LectureNewVideoPlayActivity or LectureNewMediaPlayActivity with the
 * tapped item's spid. The title-bar share button opens a RewritePopwindow whose items share or
 * copy a page link built from the same typeId. When a request times out, Login.login is called,
 * and a one-second Timer closes this screen once Constant.session changes to a new non-empty
 * value.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.util.Log;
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
import com.example.administrator.zhengxinguoxue.adapter.LectureMainMediaListAdapter;
import com.example.administrator.zhengxinguoxue.adapter.LectureMainVideoListAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.LectureMainDataListBean;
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
 * 课程详情列表
 */

public class LectureMainDataListActivity extends BaseActicvity {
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
    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;
    @BindView(R.id.ll_top_type)
    AutoLinearLayout llTopType;
    /**
     * Parsed video-tab response, replaced on every video fetch; the video item listener reads it
     * at tap time to find the tapped row's spid.
     */
    private LectureMainDataListBean mainDataListBean;
    private LectureMainVideoListAdapter mainVideoListAdapter;
    private LectureMainMediaListAdapter mainMediaListAdapter;
    /**
     * Created anew on each share tap; itemsOnClick dismisses whichever instance is stored here, so
     * it must be set before any popup item is clicked.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Parsed media-tab response, kept apart from mainDataListBean so each tab's listener indexes
     * its own data.
     */
    private LectureMainDataListBean mainDataListBean1;
    /**
     * One flag per video row, set to true once that row is tapped; it is rebuilt all false on each
     * video fetch, so the marks reset whenever the tab is reloaded.
     */
    private ArrayList<Boolean> videoClick;
    /**
     * Same per-row tap marks for the media tab, rebuilt on each media fetch.
     */
    private ArrayList<Boolean> mediaClick;

    /**
     * Hides the top type bar and loads the video tab first, so video is the tab shown on open.
     */
    @Override
    protected void initView() {
        llTopType.setVisibility(View.GONE);
        setVideoList();
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_main_data_list;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        // The screen title comes from the "title" extra, and the right title text becomes the
        // share button.
        titleTV.setText(getIntent().getStringExtra("title"));
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(LectureMainDataListActivity.this, itemsOnClick);
                //设置Popupwindow显示位置（从底部弹出）
                mPopwindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }


    /**
     * Handles the share popup's items. Each click first dismisses the popup and calls
     * backgroundAlpha with 1f, then acts on the clicked id. Three ids pass ShareUtil the link, two
     * fixed strings, an icon and a SHARE_MEDIA target; qqkongjian copies the link instead. Example
     * link: typeId 12 gives WEBBASEURL_NOS + "list.html?type=sp&spcid=12", and a missing extra
     * gives spcid=0. Any other id only closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LectureMainDataListActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    new ShareUtil(LectureMainDataListActivity.this, LectureMainDataListActivity.this).setShare(
                            URL.WEBBASEURL_NOS + "list.html?type=sp&spcid=" + getIntent().getIntExtra("typeId", 0)
                            , "正心"
                            , "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。"
                            , R.mipmap.ic_launcher
                            , SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(LectureMainDataListActivity.this, LectureMainDataListActivity.this).setShare(URL.WEBBASEURL_NOS + "list.html?type=sp&spcid=" + getIntent().getIntExtra("typeId", 0)
                            , "正心"
                            , "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。"
                            , R.mipmap.ic_launcher
                            , SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(LectureMainDataListActivity.this, LectureMainDataListActivity.this).setShare(URL.WEBBASEURL_NOS + "list.html?type=sp&spcid=" + getIntent().getIntExtra("typeId", 0)
                            , "正心"
                            , "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。"
                            , R.drawable.ic_launcher
                            , SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Puts the bare link on the clipboard with the android.content
                    // ClipboardManager, then confirms with a short toast.
                    cmb.setText(URL.WEBBASEURL_NOS + "list.html?type=sp&spcid=" + getIntent().getIntExtra("typeId", 0));
                    Toast.makeText(LectureMainDataListActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Bound to the back icon and both tab titles. A tab tap starts a new network fetch every time
     * instead of reusing the last list.
     */
    @OnClick({R.id.title_back_iv, R.id.tv_video_part, R.id.tv_media_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_video_part:
                setVideoList();
                break;
            case R.id.tv_media_part:
                setMediaList();
                break;
        }
    }

    /**
     * 设置视频
     */
    private void setVideoList() {
        String typeId = "" + getIntent().getIntExtra("typeId", 0);
        // Requests the video list with type 1, limit -1 and spcid taken from the typeId extra (0
        // if absent), sending Constant.session as the Cookie header; the MyCallBack below handles
        // the result.
        OkHttpUtils
                .get()
                .url(URL.GETSPACKTWO)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", "1")
                .addParams("spcid", "" + getIntent().getIntExtra("typeId", 0))
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("--", "11- " + response + " ---" + getIntent().getIntExtra("typeId", 0));
                        // Gives videoClick one false per item, so 3 items give [false, false,
                        // false]; an empty list leaves the ListView with no rows.
                        mainDataListBean = new Gson().fromJson(response, LectureMainDataListBean.class);
                        videoClick = new ArrayList<>();
                        for (int i = 0; i < mainDataListBean.getData().size(); i++) {
                            videoClick.add(false);
                        }
                        mainVideoListAdapter = new LectureMainVideoListAdapter(mainDataListBean.getData(), LectureMainDataListActivity.this, videoClick);
                        lvList.setAdapter(mainVideoListAdapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Taps return at once while the opening flag is set. The first tap
                                // sets it, opens the video player with the screen title and the
                                // item's spid as typeId, and marks the row: tapping row 1 of 3
                                // turns videoClick into [false, true, false], which is pushed to
                                // the adapter before a refresh.
                                if (opening) return;
                                opening = true;
                                if (ClickUtil.isFastClick()) {
                                    Intent intent = new Intent(LectureMainDataListActivity.this, LectureNewVideoPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean.getData().get(position).getSpid());
                                    startActivity(intent);
                                    videoClick.set(position, true);
                                    mainVideoListAdapter.setClickList(videoClick);
                                    mainVideoListAdapter.notifyDataSetChanged();
                                } else {
                                    Intent intent = new Intent(LectureMainDataListActivity.this, LectureNewVideoPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean.getData().get(position).getSpid());
                                    startActivity(intent);
                                    videoClick.set(position, true);
                                    mainVideoListAdapter.setClickList(videoClick);
                                    mainVideoListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Highlights the video tab: its title turns to the main color and its
                        // underline shows, while the media title turns black and its underline
                        // hides.
                        tvVideoPart.setTextColor(getResources().getColor(R.color.main));
                        viewVideoPart.setVisibility(View.VISIBLE);
                        tvMediaPart.setTextColor(getResources().getColor(R.color.black));
                        viewMediaPart.setVisibility(View.GONE);
                        // Rebinds the list with a new adapter over the same data and videoClick
                        // list. Both listeners read the mainVideoListAdapter field when tapped, so
                        // they act on this latest adapter.
                        mainVideoListAdapter = new LectureMainVideoListAdapter(mainDataListBean.getData(), LectureMainDataListActivity.this, videoClick);
                        lvList.setAdapter(mainVideoListAdapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                if (opening) return;
                                opening = true;
                                if (ClickUtil.isFastClick()) {
                                    Intent intent = new Intent(LectureMainDataListActivity.this, LectureNewVideoPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean.getData().get(position).getSpid());
                                    startActivity(intent);
                                    videoClick.set(position, true);
                                    mainVideoListAdapter.setClickList(videoClick);
                                    mainVideoListAdapter.notifyDataSetChanged();
                                } else {
                                    Intent intent = new Intent(LectureMainDataListActivity.this, LectureNewVideoPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean.getData().get(position).getSpid());
                                    startActivity(intent);
                                    videoClick.set(position, true);
                                    mainVideoListAdapter.setClickList(videoClick);
                                    mainVideoListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Takes a snapshot of the session before Login.login, then polls every
                        // 1000 ms starting at once. The timer is added to timers so it can be
                        // reached outside this callback.
                        final String session2 = Constant.session;
                        Login.login(LectureMainDataListActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Skips while the session is still empty or still the old value;
                                // once a new session appears, the timer stops and the screen
                                // finishes.
                                if (!Constant.session
                                        .equals("") && !Constant.session
                                        .equals(session2)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * 设置音频
     */
    private void setMediaList() {
        // Requests the media list with type 2; the other parameters and the Cookie header match
        // the video request.
        OkHttpUtils
                .get()
                .url(URL.GETSPACKTWO)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", "2")
                .addParams("spcid", "" + getIntent().getIntExtra("typeId", 0))
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("--", "22- " + response + " ---" + getIntent().getIntExtra("typeId", 0));
                        // Gives mediaClick one false per media item, in the same way videoClick is
                        // built for the video rows.
                        mainDataListBean1 = new Gson().fromJson(response, LectureMainDataListBean.class);
                        mediaClick = new ArrayList<>();
                        for (int i = 0; i < mainDataListBean1.getData().size(); i++) {
                            mediaClick.add(false);
                        }
                        // Highlights the media tab and resets the video tab, the reverse of the
                        // video response.
                        tvMediaPart.setTextColor(getResources().getColor(R.color.main));
                        viewMediaPart.setVisibility(View.VISIBLE);
                        tvVideoPart.setTextColor(getResources().getColor(R.color.black));
                        viewVideoPart.setVisibility(View.GONE);
                        mainMediaListAdapter = new LectureMainMediaListAdapter(mainDataListBean1.getData(), LectureMainDataListActivity.this, mediaClick);
                        lvList.setAdapter(mainMediaListAdapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Uses the same opening guard as the video rows, but launches
                                // LectureNewMediaPlayActivity with the media item's spid and marks
                                // the row in mediaClick.
                                if (opening) return;
                                opening = true;
                                if (ClickUtil.isFastClick()) {
                                    Intent intent = new Intent(LectureMainDataListActivity.this, LectureNewMediaPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean1.getData().get(position).getSpid());
                                    startActivity(intent);
                                    mediaClick.set(position, true);
                                    mainMediaListAdapter.setClickList(mediaClick);
                                    mainMediaListAdapter.notifyDataSetChanged();
                                } else {
                                    Intent intent = new Intent(LectureMainDataListActivity.this, LectureNewMediaPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean1.getData().get(position).getSpid());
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
                        // Uses the same re-login wait as the video request: it polls once a second
                        // until Constant.session is non-empty and differs from this snapshot, then
                        // finishes.
                        final String session2 = Constant.session;
                        Login.login(LectureMainDataListActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session
                                        .equals("") && !Constant.session
                                        .equals(session2)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });

    }

}

/*
 * Plays one video from a server-provided list and lets the user switch episodes, download,
 * favorite, comment on and share it. setMediaList fetches details for the current npId, then
 * refreshes icons, the episode grid and the player source through initAdapter and iniPlayer, and
 * starts playback. Two Timers poll the player each second: timer, set up in iniPlayer, reports a
 * finished viewing through playComlpate, which may queue a download, while timer1, set up in
 * setMediaList, reloads the same or the next episode according to playState. The shared npId and
 * videoDetailBean drive the requests and buttons, so several actions check videoDetailBean before
 * the first response arrives. A timeout on any request logs in again and closes the screen once a
 * new session appears.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.NewVideoPlayAdapter;
import com.example.administrator.zhengxinguoxue.adapter.NumberDetailAdapter;
import com.example.administrator.zhengxinguoxue.adapter.PlayNumberAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.CacheBean;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.bean.HomeTypeBean;
import com.example.administrator.zhengxinguoxue.bean.VideoDetailBean;
import com.example.administrator.zhengxinguoxue.dialog.EvaluateDialog2;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.CallingStateListener;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.example.administrator.zhengxinguoxue.util.HorListView;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the call-state callback so that a ringing or active call can release the player.
 */
public class NewVideoPlayActivity extends BaseActicvity implements CallingStateListener.OnCallStateChangedListener {

    /**
     * Views bound by ButterKnife from activity_new_video_play; the download and favorite icons are
     * looked up by hand in initView instead.
     */
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_desc)
    TextView tvVideoDesc;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.rl_choose_number)
    AutoRelativeLayout rlChooseNumber;
    @BindView(R.id.gv_video_list)
    GridView gvVideoList;
    /**
     * Latest detail response. It stays null until the first setMediaList answer, which is why the
     * click handlers check it before reading info.
     */
    private VideoDetailBean videoDetailBean;
    private HomeTypeBean homeTypeBean;
    private String title;
    /**
     * Id of the current video as a string. It is sent as the npid parameter, compared with list
     * entries through +"" and parsed back to int for the number-grid highlight.
     */
    private String npId;
    private EvaluateDialog2 dialog;
    public CommentsBean commentsBean;
    private PopupWindow popupWindow;
    private PlayNumberAdapter horNumlistViewAdapter;
    private GridView mLvNumber;
    private NumberDetailAdapter numberDetailAdapter;
    /**
     * Its background switches between the downloaded and the plain download icon after each folder
     * scan.
     */
    private TextView mIvDownLoad;
    private TextView mIvCollection;
    /**
     * Comments handed to the dialog: cleared for a first or refreshed page and appended to for a
     * following page.
     */
    private List<CommentsBean.DataBean> list = new ArrayList<>();
    private RewritePopwindow mPopwindow;
    /**
     * Index into strings of the 100-episode range picked in the number popup. It survives between
     * popup openings, so the popup reopens on the same range.
     */
    private int numTypePosition;
    /**
     * One flag per entry of the info list, true only for the entry whose npid equals npId; the
     * grid adapter receives it to mark the playing item.
     */
    private ArrayList<Boolean> typeClick;
    @BindView(R.id.tv_aixingoumai)
    TextView tvAixingoumai;
    @BindView(R.id.ll_aixin)
    AutoLinearLayout llAixin;
    private NewVideoPlayAdapter newVideoPlayAdapter;
    private String npcName;
    /**
     * npc_iscache copied from the category list by getMedia; a value of 0 stops playComlpate from
     * queuing an automatic download.
     */
    private int isCache;
    /**
     * Range labels such as "1-100", built by initNumPop and parsed back by initNumberAdapter.
     */
    private ArrayList<String> strings;
    @BindView(R.id.tv_aixinlingyong)
    TextView tvAixinlingyong;
    @BindView(R.id.ll_parent)
    AutoRelativeLayout parent;
    /**
     * Polls for completion so a finished viewing can be reported; replaced on every iniPlayer
     * call.
     */
    private Timer timer;
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;
    /**
     * Polls for completion so the next video can be loaded; replaced on every setMediaList
     * response.
     */
    private Timer timer1;
    /**
     * 1 reloads the same video when it ends and 2 moves to the next entry in the list; set from
     * the loop-mode popup.
     */
    private int playState = 1;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_video_play;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    private CallingStateListener callingStateListener;

    /**
     * Starts the call-state listener with this activity as the callback; onDestroy stops it.
     */
    private void registerPhoneStateListener() {
        callingStateListener = new CallingStateListener(this);
        callingStateListener.setOnCallStateChangedListener(this);
        callingStateListener.startListener();
    }

    /**
     * Wires the download and favorite buttons, then starts the first detail load. The npId read
     * here is the only starting point; later loads change it through the two grids and timer1.
     */
    @Override
    protected void initView() {
        //注册电话监视
        registerPhoneStateListener();
        // A missing extra yields 0, so the first request then asks for npid "0".
        npId = getIntent().getIntExtra("typeId", 0) + "";
        // The comment dialog is created once, anchored at the bottom, and reused; getCommentsList
        // fills and shows it.
        dialog = new EvaluateDialog2(this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        mIvDownLoad = (TextView) findViewById(R.id.iv_download);
        mIvCollection = (TextView) findViewById(R.id.iv_collection);
        mIvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first detail response do nothing.
                if (videoDetailBean == null) return;
                // A video in a paid collection (npc_isbuy 1) that the user has not paid for (ispay
                // 0) shows a toast and is not downloaded.
                if (videoDetailBean.getData().getInfo().getNpc_isbuy() == 1 && videoDetailBean.getData().getInfo().getIspay() == 0) {
                    ToastUtils.showLong(NewVideoPlayActivity.this, "请先购买！");
                    return;
                }
                // Downloads are saved as <npid>.mp4 and getAllFiles strips the extension, so an
                // entry whose name equals the npid means the file is already present. Example:
                // npid 42 matches 42.mp4 in the folder, and the handler stops with a toast.
                JSONArray result = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp4");
                String jsonString = "{\"data\":" + result.toString() + "}";
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Gson gson = new Gson();
                    DownLoadBean downLoadBean = gson.fromJson(jsonObject.toString(), DownLoadBean.class);
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (downLoadBean.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getNpid() + "")) {
                            ToastUtils.showLong(NewVideoPlayActivity.this, "已下载");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Queues the remote video with the system DownloadManager, straight into the
                // download folder under the same <npid>.mp4 name that the checks look for.
                DownloadManager.Request re = new DownloadManager.Request(Uri.parse(videoDetailBean.getData().getInfo().getNp_video()));
                re.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXDownload/", videoDetailBean.getData().getInfo().getNpid() + ".mp4"))); // public dirs other than the standard ones are refused since Android 10
                DownloadManager manger = (DownloadManager) NewVideoPlayActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                long Id = manger.enqueue(re);
                Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                // Registers a completion receiver for this download id so the icon updates when
                // the download finishes.
                listener(Id);
                // Prepends an entry to the saved cache list, newest first: a stored [A, B] becomes
                // [new, A, B]. It relies on the file check above to skip videos already on disk.
                ListDataSave listDataSave = new ListDataSave(NewVideoPlayActivity.this, "cacheMP4");
                List<CacheBean> cacheBeans = listDataSave.getDataList("mp4");
                List<CacheBean> list = new ArrayList<>();
                CacheBean cacheBean = new CacheBean(videoDetailBean.getData().getInfo().getNp_pic(), videoDetailBean.getData().getInfo().getNp_name(), videoDetailBean.getData().getInfo().getNp_aname(), "np", DateUtil.getDateToString(videoDetailBean.getData().getInfo().getCreatetime()), videoDetailBean.getData().getInfo().getNpid() + "", "");
                list.add(cacheBean);
                list.addAll(cacheBeans);
                listDataSave.setDataList("mp4", list);

            }
        });
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same null and purchase checks as the download button; favoriting itself goes
                // through setCollection.
                if (videoDetailBean == null) return;
                if (videoDetailBean.getData().getInfo().getNpc_isbuy() == 1 && videoDetailBean.getData().getInfo().getIspay() == 0) {
                    ToastUtils.showLong(NewVideoPlayActivity.this, "请先购买！");
                    return;
                }
                setCollection();
            }
        });
        // Loads the first video; every other value on screen waits for this response.
        setMediaList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitle() {
        // The title comes from the launching intent, and the right-hand title button becomes the
        // share entry handled in onViewClicked.
        title = getIntent().getStringExtra("title");
        titleTV.setText(title);
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    /**
     * Fetches details for npId and rebuilds the whole screen from them. Each call answers with a
     * full refresh, so switching episodes only needs npId changed before calling it.
     */
    private void setMediaList() {
        OkHttpUtils.get()
                .url(URL.GETINFO)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        // Each response replaces the whole detail and starts typeClick fresh, so
                        // the highlight flags follow the latest npId.
                        videoDetailBean = new Gson().fromJson(s, VideoDetailBean.class);
                        typeClick = new ArrayList<>();
                        // isVideoC 1 means favorited and gets the filled icon; any other value
                        // gets the outline icon.
                        if (videoDetailBean.getData().getInfo().getIsVideoC() == 1) {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                        } else {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                        }
                        // npcName has to be set before getMedia runs, because its response is
                        // matched by this name.
                        npcName = videoDetailBean.getData().getInfo().getNpc_name();
                        getMedia();
                        // Marks the download icon from a folder scan. Each non-matching file sets
                        // the plain icon until a match sets the downloaded one and stops; with no
                        // .mp4 files the loop never runs and the icon keeps its previous
                        // background.
                        String jsonString = "{\"data\":" + getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp4").toString() + "}";
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            Gson gson = new Gson();
                            DownLoadBean downLoadBean = gson.fromJson(jsonObject.toString(), DownLoadBean.class);
                            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                if (downLoadBean.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getNpid() + "")) {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                                    break;
                                } else {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Example: list npids [5, 8, 9] with npId "8" give typeClick [false, true,
                        // false].
                        for (int i = 0; i < videoDetailBean.getData().getList().size(); i++) {
                            if ((videoDetailBean.getData().getList().get(i).getNpid() + "").equals(npId)) {
                                typeClick.add(true);
                            } else {
                                typeClick.add(false);
                            }
                        }
                        // The purchase section shows only for npc_isbuy 1 and hides for 0; any
                        // other value leaves its visibility unchanged.
                        if (videoDetailBean.getData().getInfo().getNpc_isbuy() == 0) {
                            llAixin.setVisibility(View.GONE);
                        } else if (videoDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                            llAixin.setVisibility(View.VISIBLE);
                        }
                        tvVideoName.setText(videoDetailBean.getData().getInfo().getNp_name());
                        tvVideoDesc.setText(videoDetailBean.getData().getInfo().getNp_aname());
                        tvNum.setText("播放量" + videoDetailBean.getData().getInfo().getPlays());
                        tvEvaluate.setText("评论" + videoDetailBean.getData().getInfo().getComments());
                        // Adapter first, then player setup, then start: iniPlayer sets a local or
                        // remote source and startVideo plays whatever source it left.
                        initAdapter();

                        //设置媒体参数
                        iniPlayer();
                        // 开始播放
                        jcVideoPlayerStandard.startVideo();
                        //判断当前播放状态
                        if (timer1 != null) {
                            timer1.cancel();
                        }
                        timer1 = new Timer();
                        // Polls the player once a second, starting at once, and acts on the first
                        // auto-complete it sees. The task cancels its own timer before reloading,
                        // so one finished video triggers only one reload. The next setMediaList
                        // call cancels it and starts a fresh timer1.
                        TimerTask timerTask1 = new TimerTask() {
                            @Override
                            public void run() {
                                if (jcVideoPlayerStandard.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                                    //取消任务调度
                                    timer1.cancel();
                                    // Loop-all mode finds the current entry and moves to the next,
                                    // wrapping at the end: npids [5, 8, 9] with npId "9" turn into
                                    // "5". If npId is not in the list it stays unchanged.
                                    // Single-loop mode reloads the same npId.
                                    if (playState != 1) {
                                        for (int i = 0; i < videoDetailBean.getData().getList().size(); i++) {
                                            if (npId.equals(videoDetailBean.getData().getList().get(i).getNpid() + "")) {
                                                if (i == videoDetailBean.getData().getList().size() - 1) {
                                                    npId = videoDetailBean.getData().getList().get(0).getNpid() + "";
                                                } else {
                                                    npId = videoDetailBean.getData().getList().get(i + 1).getNpid() + "";
                                                }
                                                break;
                                            }
                                        }
                                        setMediaList();
                                    } else {
                                        setMediaList();
                                    }
                                }
                            }
                        };
                        //开启定时器
                        timer1.schedule(timerTask1, 0, 1000);
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // A timeout is handled as an expired session: keep the old cookie, log in
                        // again, then poll each second and close the screen once the session is
                        // non-empty and differs from the old one. The polling timer also goes into
                        // the inherited timers list.
                        String oldSession = Constant.session;
                        Login.login(NewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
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


    /**
     * Requests the category list with limit -1 and copies npc_iscache from the entry whose name
     * equals npcName. With no match isCache keeps its previous value, which is 0 on the first
     * load.
     */
    private void getMedia() {
        OkHttpUtils.get()
                .url(URL.SHOUYEFENLEI)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", "1")
                .addParams("npcid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        homeTypeBean = new Gson().fromJson(s, HomeTypeBean.class);
                        for (int i = 0; i < homeTypeBean.getData().size(); i++) {
                            if (homeTypeBean.getData().get(i).getNpc_name().equals(npcName)) {
                                isCache = homeTypeBean.getData().get(i).getNpc_iscache();
                                return;
                            }
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Same re-login wait as in setMediaList.
                        String oldSession = Constant.session;
                        Login.login(NewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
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

    /**
     * type 0 resets the list and opens the dialog, 1 resets it without opening, and 2 appends the
     * page; each call hands the merged list, npId and type to the dialog.
     */
    public void getCommentsList(final int type, int page) {
        OkHttpUtils.get()
                .url(URL.COMMENTS)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        commentsBean = new Gson().fromJson(s, CommentsBean.class);
                        if (type != 2) {
                            list.clear();
                        }
                        list.addAll(commentsBean.getData());
                        dialog.setList(list, npId, type);
                        if (type == 0) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Same re-login wait as in setMediaList.
                        String oldSession = Constant.session;
                        Login.login(NewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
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

    /**
     * Posts the favorite request for npId and lets the server's data text decide the new state.
     * Text containing the fixed success phrase sets the flag and icon to favorited, any other text
     * sets them to not favorited, and the text is shown as a toast in both cases.
     */
    private void setCollection() {
        OkHttpUtils.post()
                .url(URL.ADDCOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            if (jsonObject.optString("data").contains("收藏成功")) {
                                videoDetailBean.getData().getInfo().setIsVideoC(1);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                            } else {
                                videoDetailBean.getData().getInfo().setIsVideoC(0);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                            }
                            ToastUtils.showLong(NewVideoPlayActivity.this, jsonObject.optString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Same re-login wait as in setMediaList.
                        String oldSession = Constant.session;
                        Login.login(NewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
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

    /**
     * Builds the grid adapter on the first load and on later loads only swaps its data and
     * highlight flags. The adapter always receives a new ArrayList holding the current entries.
     */
    private void initAdapter() {
        if (newVideoPlayAdapter == null) {
            ArrayList<VideoDetailBean.DataBean.ListBean> list = new ArrayList<>();
            list.addAll(videoDetailBean.getData().getList());
            newVideoPlayAdapter = new NewVideoPlayAdapter(list, this, typeClick);
            gvVideoList.setAdapter(newVideoPlayAdapter);
            gvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping an episode switches npId, releases every player and reloads through
                    // setMediaList, which also replaces timer1.
                    npId = videoDetailBean.getData().getList().get(position).getNpid() + "";
                    JCVideoPlayer.releaseAllVideos();
                    setMediaList();
                }
            });
        } else {
            ArrayList<VideoDetailBean.DataBean.ListBean> list = new ArrayList<>();
            list.addAll(videoDetailBean.getData().getList());
            newVideoPlayAdapter.setDataList(list);
            newVideoPlayAdapter.setIsBlue(typeClick);
            newVideoPlayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the player, picks a source for the current video, saves it as the last played item
     * and starts the completion poll that reports the viewing.
     */
    private void iniPlayer() {
        // 设置封面图
        Glide.with(this).load(videoDetailBean.getData().getInfo().getNp_pic()).into(jcVideoPlayerStandard.thumbImageView);
        // 设置视频资源
        jcVideoPlayerStandard.setUp("", JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        // 设置 事件监听
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
        // Because the source was cleared just above, an unpaid video leaves the player with an
        // empty source and no history or completion timer.
        if (videoDetailBean.getData().getInfo().getNpc_isbuy() == 1 && videoDetailBean.getData().getInfo().getIspay() == 0) {
            ToastUtils.showLong(NewVideoPlayActivity.this, "请先购买！");
            return;
        }
        // A downloaded <npid>.mp4 plays from local storage instead of streaming.
        JSONArray result = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp4");
        String jsonString = "{\"data\":" + result.toString() + "}";
        boolean isDownload = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Gson gson = new Gson();
            DownLoadBean downLoadBean = gson.fromJson(jsonObject.toString(), DownLoadBean.class);
            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                if (downLoadBean.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getNpid() + "")) {
                    isDownload = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isDownload) {
            jcVideoPlayerStandard.setUp("file:///" + Environment.getExternalStorageDirectory() + "/ZXDownload/" + videoDetailBean.getData().getInfo().getNpid() + ".mp4", JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        } else {
            jcVideoPlayerStandard.setUp(videoDetailBean.getData().getInfo().getNp_video(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
        }
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
        // Stores the last played video in the playHistory preferences; commit writes
        // synchronously, and each new video overwrites the same keys.
        SharedPreferences sharedPreferences = getSharedPreferences("playHistory", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("videoIcon", videoDetailBean.getData().getInfo().getNp_pic());
        edit.putString("videoName", videoDetailBean.getData().getInfo().getNp_name());
        edit.putInt("videoDate", videoDetailBean.getData().getInfo().getCreatetime());
        edit.putInt("videoNpid", videoDetailBean.getData().getInfo().getNpid());
        //type=1视频
        edit.putInt("videoType", 1);
        edit.commit();
        //关闭定时器上传播放完成,存储类容到本地
        if (timer != null) {
            timer.cancel();
        }
        //判断当前播放状态
        timer = new Timer();
        // The next video may replace timer and npId before the report is answered.
        final Timer watching = timer;
        final String watchedId = npId;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Checks the state each second; the timer stops when playComlpate's response
                // cancels watching.
                if (jcVideoPlayerStandard.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                    playComlpate(watching, watchedId);
                }
            }
        };
        //开启定时器
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Splits the episode list into ranges of 100 and shows them in a bottom popup above a grid of
     * the episodes in the chosen range. Example with 250 entries: numType 2 and numIndex 50 give
     * "1-100", "101-200", then the remainder "201-250". With exactly 200 entries numIndex is 0, so
     * only the two full ranges appear.
     */
    private void initNumPop() {
        View conentView = LayoutInflater.from(this).inflate(
                R.layout.pop_aiqiyi, null, false);
        final PopupWindow popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int numType = videoDetailBean.getData().getList().size() / 100;
        int numIndex = videoDetailBean.getData().getList().size() % 100;
        strings = new ArrayList<>();
        int number = 1;
        for (int i = 0; i < numType; i++) {
            // Caps a range at the list size; with exactly 100 entries the only range is "1-100".
            if (number + 99 >= videoDetailBean.getData().getList().size()) {
                strings.add(number + "-" + videoDetailBean.getData().getList().size());
            } else {
                strings.add(number + "-" + (number + 99));
            }
            number = number + 100;
        }
        if (numIndex != 0) {
            strings.add(number + "-" + videoDetailBean.getData().getList().size());
        }
        HorListView horListView = (HorListView) conentView.findViewById(R.id.hor_listview);
        mLvNumber = (GridView) conentView.findViewById(R.id.lv_number);
        // The adapter receives numTypePosition so the range chosen last time is highlighted again.
        horNumlistViewAdapter = new PlayNumberAdapter(strings, this, numTypePosition);
        horListView.setAdapter(horNumlistViewAdapter);
        horListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a range moves the highlight and rebuilds the episode grid for that
                // range.
                numTypePosition = position;
                horNumlistViewAdapter.getPosition(numTypePosition);
                horNumlistViewAdapter.notifyDataSetChanged();
                initNumberAdapter();
            }
        });
        initNumberAdapter();
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup; the window is dimmed to 0.7 while it shows and restored to 1 on dismiss.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Parses the chosen label into 1-based bounds and copies that slice of the list. Example:
     * "101-200" copies indices 100 through 199. The adapter highlights the entry whose npid equals
     * npId parsed as an int.
     */
    private void initNumberAdapter() {
        final String numString = strings.get(numTypePosition);
        final String[] splits = numString.split("-");
        final List<VideoDetailBean.DataBean.ListBean> numberList = new ArrayList<>();
        for (int i = Integer.parseInt(splits[0]) - 1; i < Integer.parseInt(splits[1]); i++) {
            numberList.add(videoDetailBean.getData().getList().get(i));
        }
        numberDetailAdapter = new NumberDetailAdapter(numberList, this, Integer.parseInt(npId));
        mLvNumber.setAdapter(numberDetailAdapter);
        mLvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an episode moves the highlight at once, then reloads the same way as the
                // main grid.
                npId = numberList.get(position).getNpid() + "";
                numberDetailAdapter.setNumber(Integer.parseInt(npId));
                numberDetailAdapter.notifyDataSetChanged();
                JCVideoPlayer.releaseAllVideos();
                setMediaList();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window and turns on dim-behind; callers pass 0.7 to shade
        // the screen under a popup and 1 to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @OnClick({R.id.tv_evaluate, R.id.title_back_iv, R.id.tv_choose_number, R.id.title_right_tv, R.id.tv_aixingoumai, R.id.tv_aixinlingyong, R.id.btn_change_type})
    public void onViewClicked(View view) {
        // Routes the bound clicks. The number and share buttons do nothing before videoDetailBean
        // has loaded.
        switch (view.getId()) {
            case R.id.tv_evaluate://评论0第一页，1首页码，2下一页码
                getCommentsList(0, 1);
                break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_choose_number:
                if (videoDetailBean == null) break;
                initNumPop();
                break;
            case R.id.title_right_tv:
                if (videoDetailBean == null) break;
                mPopwindow = new RewritePopwindow(this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_aixingoumai:
                // Opens the purchase screen with this video's two names and the npc1 extra from
                // the launching intent, 0 if it is absent.
                Intent intent = new Intent(this, LoveGiveActivity.class);
                intent.putExtra("title", videoDetailBean.getData().getInfo().getNp_name());
                intent.putExtra("npcid", getIntent().getIntExtra("npc1", 0));
                intent.putExtra("SecondTitle", videoDetailBean.getData().getInfo().getNp_aname());
                startActivity(intent);
                break;
            case R.id.tv_aixinlingyong:
                startActivity(new Intent(this, LoveRecipientActivity.class));
                break;
            case R.id.btn_change_type:
                // Loop-mode popup: the first button sets playState 1 and the second sets 2, which
                // timer1 reads when a video ends; the button label then shows the chosen mode.
                View popView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
                TextView text_camera = (TextView) popView.findViewById(R.id.btn_camera);
                TextView text_photo = (TextView) popView.findViewById(R.id.btn_photo);
                TextView text_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
                text_camera.setText("单曲循环");
                text_photo.setText("全部循环");
                final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                popupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                // The same params object is dimmed to 0.5 here and set back to 1 when the popup
                // closes.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                // 当弹出Popupwindow时，背景变半透明
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 设置popWindow消失时背景恢复为不透明
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });

                text_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playState = 1;
                        btnChangeType.setText("单曲循环");
                        popupWindow.dismiss();
                    }
                });
                text_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playState = 2;
                        btnChangeType.setText("全部循环");
                        popupWindow.dismiss();
                    }
                });
                text_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes the share popup and restores the window before acting. Three targets share a
            // link built from the npid, and the remaining one copies that link to the clipboard
            // and confirms with a toast.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(NewVideoPlayActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    new ShareUtil(NewVideoPlayActivity.this, NewVideoPlayActivity.this).setShare("http://share.example/video.html?npid=" + videoDetailBean.getData().getInfo().getNpid(), videoDetailBean.getData().getInfo().getNp_name(), videoDetailBean.getData().getInfo().getNp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(NewVideoPlayActivity.this, NewVideoPlayActivity.this).setShare("http://share.example/video.html?npid=" + videoDetailBean.getData().getInfo().getNpid(), videoDetailBean.getData().getInfo().getNp_name(), videoDetailBean.getData().getInfo().getNp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText("http://share.example/video.html?npid=" + videoDetailBean.getData().getInfo().getNpid());
                    Toast.makeText(NewVideoPlayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(NewVideoPlayActivity.this, NewVideoPlayActivity.this).setShare("http://share.example/video.html?npid=" + videoDetailBean.getData().getInfo().getNpid(), videoDetailBean.getData().getInfo().getNp_name(), videoDetailBean.getData().getInfo().getNp_aname(), R.drawable.ic_launcher, SHARE_MEDIA.QQ);

                    break;
                default:
                    break;
            }
        }

    };

    public static JSONArray getAllFiles(String root, String ext) {
        File[] files;
        File f = new File(root);
        // An empty array when the folder does not exist or cannot be listed (callers print it).
        // Otherwise every matching file directly in root becomes a {"name", "path"} entry.
        if (!f.exists()) {
            return new JSONArray();
        }
        files = f.listFiles();
        if (files == null) {
            return new JSONArray();
        }
        JSONArray ao = new JSONArray();

        for (File fi : files) {
            if (fi.isFile() && fi.getName().endsWith(ext)) {
                String fullName = fi.getName();
                String fullPath = fi.getAbsolutePath();
                // Drops the last four characters, the length of ".mp4", so "42.mp4" yields the
                // name "42", the form the callers compare with npid.
                String givenName = fi.getName().substring(0, fullName.length() - 4);
                // A failing put skips that file with no message.
                try {

                    JSONObject jo = new JSONObject();
                    jo.put("name", givenName);
                    jo.put("path", fullPath);

                    ao.put(jo);
                } catch (Exception e) {
                }
            } else if (fi.isDirectory()) {
                String path = fi.getAbsolutePath();
                getAllFiles(path, ext);
            }
        }
        return ao;
    }

    /**
     * Registers a receiver for every download-complete broadcast and acts only on the one whose id
     * matches this download. The receiver is added to the inherited receivers list.
     */
    private void listener(final long Id) {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (Id == myDwonloadID) {
                    Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast.LENGTH_LONG).show();
                    // Rescans the folder and sets the download icon the same way as setMediaList.
                    JSONArray result = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp4");
                    String jsonString = "{\"data\":" + result.toString() + "}";
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        Gson gson = new Gson();
                        DownLoadBean avBean = gson.fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < avBean.getData().size(); i++) {
                            if (avBean.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getNpid() + "")) {
                                mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                                break;
                            } else {
                                mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        registerReceiver(receiver, filter);
        receivers.add(receiver);

    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // Ringing and off-hook both differ from idle, so either one releases the player.
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            //这里直接调用release方法
            jcVideoPlayerStandard.release();
        }
    }

    // 监听事件
    class MyUserActionStandard implements JCUserActionStandard {

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // Logs each player event with its name, the first extra object as title (empty when
            // there is none), the url and the screen mode; unknown types log a fixed marker.
            switch (type) {
                case JCUserAction.ON_CLICK_START_ICON://点击start的icon播放
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_CLICK_START_ERROR:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_CLICK_START_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_CLICK_PAUSE:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_CLICK_RESUME:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_ENTER_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_QUIT_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_ENTER_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_QUIT_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserAction.ON_TOUCH_SCREEN_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserActionStandard.ON_CLICK_START_THUMB:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case JCUserActionStandard.ON_CLICK_BLANK:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

    /**
     * Reports a finished viewing of watchedId to the server and stops the timer that saw it end.
     * The response then decides whether to queue an automatic download.
     */
    private void playComlpate(final Timer watching, String watchedId) {
        OkHttpUtils.post()
                .url(URL.GUANKANPUTIHUA)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", watchedId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        Log.e("播放完成", "完成任务" + isCache);
                        //播放完成关闭定时器
                        watching.cancel();
                        // Nothing more happens when the category has caching off (isCache 0), when
                        // the video is unpaid, or when <npid>.mp4 already exists; otherwise the
                        // video is queued like a manual download.
                        if (isCache == 0) {
                            return;
                        }
                        if (videoDetailBean.getData().getInfo().getNpc_isbuy() == 1 && videoDetailBean.getData().getInfo().getIspay() == 0) {
                            return;
                        }
                        JSONArray result = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp4");
                        String jsonString = "{\"data\":" + result.toString() + "}";
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            Gson gson = new Gson();
                            DownLoadBean downLoadBean = gson.fromJson(jsonObject.toString(), DownLoadBean.class);
                            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                if (downLoadBean.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getNpid() + "")) {
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Same download, receiver and cache-list steps as the download button,
                        // without the start toast.
                        DownloadManager.Request re = new DownloadManager.Request(Uri.parse(videoDetailBean.getData().getInfo().getNp_video()));
                        re.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXDownload/", videoDetailBean.getData().getInfo().getNpid() + ".mp4"))); // public dirs other than the standard ones are refused since Android 10
                        DownloadManager manger = (DownloadManager) NewVideoPlayActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                        long Id = manger.enqueue(re);
                        listener(Id);
                        ListDataSave listDataSave = new ListDataSave(NewVideoPlayActivity.this, "cacheMP4");
                        List<CacheBean> cacheBeans = listDataSave.getDataList("mp4");
                        List<CacheBean> list = new ArrayList<>();
                        CacheBean cacheBean = new CacheBean(videoDetailBean.getData().getInfo().getNp_pic(), videoDetailBean.getData().getInfo().getNp_name(), videoDetailBean.getData().getInfo().getNp_aname(), "np", DateUtil.getDateToString(videoDetailBean.getData().getInfo().getCreatetime()), videoDetailBean.getData().getInfo().getNpid() + "", "");
                        list.add(cacheBean);
                        list.addAll(cacheBeans);
                        listDataSave.setDataList("mp4", list);
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Same re-login wait as in setMediaList.
                        String oldSession = Constant.session;
                        Login.login(NewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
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
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops call listening, cancels both polling timers, releases the players and clears the
        // static user-action hook so it no longer holds this activity's inner listener.
        super.onDestroy();
        callingStateListener.stopListener();
        // The watch and completion polls end with the screen.
        if (timer != null) {
            timer.cancel();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.setJcUserAction(null);
    }
}

/*
 * Plays the audio lessons of one list, one track at a time, and shows each lesson's text,
 * comments, collection, download and share options. A lesson id from the starting intent drives
 * setMediaList, whose response builds a new MediaPlayer (from a downloaded mp3 when one exists,
 * else from the remote address), fills the grid and labels, and checks the forensic state on the
 * server. A one-second Timer posts to the handler, which updates the time labels and seek bar and,
 * at the end of each pass, counts it, reports it through updateForensic, and then repeats, stops
 * or moves to the next lesson according to the chosen play mode. The fields mediaPlayer,
 * mediaDataDetailBean and npId are shared by all callbacks and are replaced whenever another
 * lesson loads. Download, collection, comment, forensic and share actions each go through their
 * own request or popup and read the current lesson from those fields.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.LectureMediaNumberDetailAdapter;
import com.example.administrator.zhengxinguoxue.adapter.LectureNewMediaPlayAdapter;
import com.example.administrator.zhengxinguoxue.adapter.PlayNumberAdapter;
import com.example.administrator.zhengxinguoxue.adapter.PopMediaDetailAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.CacheBean;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.bean.HomeWorlPlayTeachVideoBean;
import com.example.administrator.zhengxinguoxue.bean.LectureMediaDataDetailBean;
import com.example.administrator.zhengxinguoxue.dialog.CommentsDialog;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.event.DialogEvent;
import com.example.administrator.zhengxinguoxue.util.AlertDialog;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.example.administrator.zhengxinguoxue.util.HorListView;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.example.administrator.zhengxinguoxue.util.InnerListView;
import com.example.administrator.zhengxinguoxue.util.Jian2FanUtil;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.PopWindowUtil;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.TextUtils;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.example.administrator.zhengxinguoxue.util.URLImageParser;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.BubbleSeekBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the CommentsDialog refresh callback, so the dialog it creates can ask this screen for
 * a reload or for the next comment page, which then goes through getCommentsList.
 */
public class HomeWorkNewMediaPlayActivity extends BaseActicvity implements CommentsDialog.RefreshCommentListener {
    @BindView(R.id.btn_last_music)
    Button btnLastMusic;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_next_music)
    Button btnNextMusic;
    @BindView(R.id.seekbar)
    BubbleSeekBar seekbar;
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;

    /**
     * Recreated by iniPlayer or iniCyclePlayer for every loaded lesson. It is null before the
     * first lesson response arrives and after onDestroy, which is why the handler, the call
     * listener and the play button check it before use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Ticks once a second from initView onward and is cancelled in onDestroy; its task does
     * nothing but post message 0 to the handler, which does the real work on the main thread.
     */
    private Timer timer;
    /**
     * Latest lesson response: getInfo() holds the current lesson and getList() the whole lesson
     * list. Null until setMediaList first answers, so the click cases that read it break out early
     * until then.
     */
    private LectureMediaDataDetailBean mediaDataDetailBean;
    /**
     * One flag per entry of the lesson list, true where the entry's spid equals npId. Rebuilt on
     * every lesson response and handed to the grid adapter to mark the playing lesson.
     */
    private ArrayList<Boolean> typeClick;
    private LectureNewMediaPlayAdapter newMediaPlayAdapter;
    @BindView(R.id.gv_video_list)
    InnerGridView gvVideoList;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional;
    @BindView(R.id.tv_book_media)
    TextView tvBookMedia;
    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;

    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_duction_time)
    TextView tvDuctionTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    /**
     * Download button; its background switches between xiazai and xiazai3 depending on whether a
     * file named after the current spid is in the download folder.
     */
    private TextView mIvDownLoad;
    private TextView mIvCollection;
    /**
     * Share popup, rebuilt on each tap of the title's right text and closed again by itemsOnClick.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Chooses which Jian2FanUtil conversion the text-size buttons reapply: true means change1,
     * false means change. Only the tv_jane_traditional toggle changes it.
     */
    private boolean isJane = true;
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;
    /*播放类型弹框里的adapter*/
    private PopMediaDetailAdapter adapter;
    /*选集弹框*/
    private GridView mLvNumber;
    /**
     * Assigned by checkForensic when it shows the forensic form, and dismissed by that form's
     * cancel button and by createForensic. initNumPop and initPop use local popups of the same
     * name, so they do not replace this one.
     */
    private PopupWindow popupWindow;
    /**
     * Group labels of the number popup, rebuilt by initNumPop each time it opens.
     */
    private ArrayList<String> strings;
    private PlayNumberAdapter horNumlistViewAdapter;
    /*选集分组的选中位置*/
    private int numTypePosition;
    private LectureMediaNumberDetailAdapter numberDetailAdapter;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Current lesson spid kept as text. Every lesson, comment and collection request sends it, and
     * the list searches compare it to entries through Integer.parseInt, so it has to hold digits.
     */
    private String npId;
    /**
     * Eight selection flags for the play-mode popup, one per option in initPop's order. Exactly
     * one is true at a time; index 7 starts selected.
     */
    private ArrayList typeisShowList;
    CommentsDialog dialog;
    CommentsDialog.RefreshCommentListener listener;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.tv_forensics)
    TextView tvForensics;
    @BindView(R.id.rl_teach_video)
    AutoRelativeLayout rlTeachVideo;

    /**
     * Period type sent by createForensic: "1" to "4" for the day, week, month or year field that
     * was filled in the form.
     */
    private String forensicsReason = "";
    @BindView(R.id.rl_choose_number)
    AutoRelativeLayout rlChooseNumber;
    @BindView(R.id.ll_media)
    AutoLinearLayout llMedia;

    private EditText etDay;
    private EditText etWeek;
    private EditText etMonth;
    private EditText etYear;
    private AlertDialog myDialog;

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * handleMessage runs there even though the Timer posts from its own thread; that is what lets
     * it change views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one this screen sends, once a second from timer.
            if (msg.what == 0) {
                if (mediaPlayer == null) {
                    return;
                }
                final int currentTime = mediaPlayer.getCurrentPosition();
                final int duration = mediaPlayer.getDuration();
                // Skips ticks before the track is prepared and right after a seek to the start, so
                // the labels and bar keep their reset values until playback moves on.
                if (duration == 0 || currentTime == 0) {
                    return;
                }
                tvCurrentTime.setText(formatTime(currentTime));
                tvDuctionTime.setText(formatTime(duration));
                // Percent of the track played, in whole steps: 30000 ms of a 120000 ms track gives
                // 25. The product stays within int for durations up to about 21,474,836 ms.
                int progress = currentTime * 100 / duration;
                Log.e("播放进度",""+progress);
                seekbar.setProgress(progress);
                // A pass counts as finished within its last second, e.g. from 119000 ms on a
                // 120000 ms track. Each case below moves the position back to the start, so later
                // ticks do not count the same pass again.
                if (currentTime >= duration - 1000) {
                    Log.e("播放类别",""+playTypePosition);
                    // Counts passes for the limited modes; it goes back to zero only when a limit
                    // is reached in releasePlay or when a new mode is picked in initPop.
                    playNumber++;
                    // Reports every finished pass to the server, whatever the play mode.
                    updateForensic();
                    // Cases follow the option order in initPop, and playTypePosition starts at 7:
                    // cases 0 to 5 stop after 30, 10, 5, 3, 2 or 1 passes, 6 repeats the track,
                    // and 7 moves on through the whole list.
                    switch (playTypePosition) {
                        case 0:
                            releasePlay(30);
                            break;
                        case 1:
                            releasePlay(10);
                            break;
                        case 2:
                            releasePlay(5);
                            break;
                        case 3:
                            releasePlay(3);
                            break;
                        case 4:
                            releasePlay(2);
                            break;
                        case 5:
                            releasePlay(1);
                            break;
                        case 6:
                            // Single-track loop: the pass has been counted and reported above,
                            // then the same track restarts at once; playNumber keeps rising with
                            // no limit in this mode.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            break;
                        case 7:
                            // Finds the current lesson in the list and takes the next spid,
                            // wrapping from the last entry to the first: with spids 5, 8, 9 and
                            // npId "9" the next one is "5". If npId is not in the list it stays
                            // unchanged and the same lesson is loaded again.
                            for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                                if (mediaDataDetailBean.getData().getList().get(i).getSpid() ==
                                        Integer.parseInt(npId)) {
                                    if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                                        npId = "" + mediaDataDetailBean.getData().getList().get(0).getSpid();
                                    } else {
                                        npId = "" + mediaDataDetailBean.getData().getList().get(i + 1).getSpid();
                                    }
                                    break;
                                }
                            }
                            // Until the next lesson arrives, later ticks must not count this pass
                            // again.
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(0);
                            // Loads the new npId; iniCyclePlayer then starts it on its own as soon
                            // as it is prepared, so the list keeps playing without a tap.
                            setCycleMediaList();
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_prayer_media_play;
    }

    //注册来电服务监听
    private void registerPhoneStateListener() {
        // Registered once from initView and switched off in onDestroy with LISTEN_NONE.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //来电或通话时暂停播放
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        // Ringing and an active call both pause playback and show the play icon. Going back to
        // idle only logs, so playback stays paused after the call until the play button is
        // pressed.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // A call can come before the first track has made a player.
            if (mediaPlayer == null) {
                return;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                Log.e("来电状态", state + "CALL_STATE_IDLE");
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.e("来电状态", state + "CALL_STATE_OFFHOOK");
                btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                mediaPlayer.pause();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                Log.e("来电状态", state + "CALL_STATE_RINGING");
                btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                mediaPlayer.pause();
            }
        }
    };

    /*评论请求的类型*/
    private String strType;
    /**
     * Last comment page received; each response replaces it and its page count is passed on to the
     * dialog.
     */
    public CommentsBean commentsBean;
    /*播放类别*/
    private int playTypePosition = 7;
    /*播放次数*/
    private int playNumber;
    /**
     * Comments gathered across pages; the dialog always receives this whole list rather than only
     * the newest page.
     */
    private List<CommentsBean.DataBean> list = new ArrayList<>();

    /**
     * type picks how a page is merged: 2 appends it to the comments already held, any other value
     * replaces them, and 0 also opens the dialog. The comment label calls this with type 0 and
     * page 1; the dialog calls back through refreshComments for later pages.
     */
    public void getCommentsList(final int type, int page) {
        OkHttpUtils.get().url(URL.COMMENTS).addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .addParams("type", strType)
                .addParams("page", page + "")
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                commentsBean = new Gson().fromJson(response, CommentsBean.class);
                if (type != 2) {
                    list.clear();
                }
                list.addAll(commentsBean.getData());
                // Passes the full accumulated list, the current lesson id, the merge type, the
                // page count from the response and the comment type "4" set in initTitle.
                dialog.setList(list, npId, type, commentsBean.getPageCount(), strType);
                if (type == 0) {
                    dialog.show();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // On timeout, log in again, then poll every second until the session is non-empty
                // and differs from the one that timed out. At that point the poll stops and this
                // screen closes; until then the poll keeps running unless onDestroy cancels it.
                // Every request in this class handles timeouts the same way.
                final String oldSession = Constant.session;
                Login.login(HomeWorkNewMediaPlayActivity.this);
              final  Timer timer = new Timer();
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
     * Order matters here: npId has to be read from the intent before setMediaList sends it, and
     * the dialog has to exist before any comment response calls setList on it. A missing typeId
     * extra becomes the text "null" through string concatenation.
     */
    @Override
    protected void initView() {
        /*注册来电监听*/
        registerPhoneStateListener();
        /*接受跳传过来的spid*/
        npId = "" + getIntent().getStringExtra("typeId");
        listener = this;
        // The listener passed in is this activity, so the dialog's reload and next-page requests
        // arrive at refreshComments.
        dialog = new CommentsDialog(this, listener);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        /*请求数据*/
        setMediaList();
        /*每秒刷新播放进度*/
        timer = new Timer();
        // Ticks start at once with no delay; until the first player exists the handler's null
        // check drops them.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //生成消息
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        /*播放类别选择初始化*/
        typeisShowList = new ArrayList();
        // One flag per play mode in initPop's list; index 7, the all-loop option, starts selected
        // to agree with playTypePosition's starting value.
        for (int i = 0; i < 8; i++) {
            typeisShowList.add(false);
        }
        typeisShowList.set(7, true);
        //历史记录用
        sharedPreferences = getSharedPreferences("playHistory", Activity.MODE_PRIVATE);
        // iniPlayer and iniCyclePlayer write the current lesson's picture, name, date, spid and
        // type 4 through this editor each time a track is set up.
        editor = sharedPreferences.edit();
        /*初始化控件*/
        mIvDownLoad = (TextView) findViewById(R.id.iv_download);
        mIvCollection = (TextView) findViewById(R.id.iv_collection);
        /*下载和收藏点击事件*/
        /*下载*/
        mIvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches do the same: stop with a toast if the lesson's mp3 is already in
                // the download folder, else queue the download and record the lesson in the cached
                // mp3 list.
                if (ClickUtil.isFastClick()) {
                    // Lists the mp3 files of the download folder as name and path objects, where
                    // the name is the file name without its extension: "42.mp3" gives "42", which
                    // is then compared with the lesson's spid as text.
                    String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                    String name = "{\"data\":" + s + "}";
                    JSONObject jsonObj;
                    try {
                        //将文件列表包成{"data":[]}
                        //变成json对象
                        jsonObj = new JSONObject(name);
                        //将json字符串转换为json对象
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            // A matching name means the file is already there; the toast says so
                            // and nothing is queued or recorded.
                            if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                                ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "已下载");
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The target file is named after the spid, which is exactly the name that the
                    // checks above and iniPlayer look for later.
                    DownloadManager.Request request = new DownloadManager.Request(
                            Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                    //设置文件保存的路径和文件名
                    request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/",
                            mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                    //将下载任务加入下载队列，否则不会进行下载
                    DownloadManager manager = (DownloadManager) HomeWorkNewMediaPlayActivity.this.getSystemService(Context.
                            DOWNLOAD_SERVICE);
                    // The id returned by enqueue lets listener() pick this download out of all
                    // completion broadcasts on the device.
                    long downloadId = manager.enqueue(request);
                    Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                    listener(downloadId);

                    // The new lesson is put in front of the stored "mp3" list, so the cached list
                    // keeps the newest download first.
                    ListDataSave dataSave = new ListDataSave(HomeWorkNewMediaPlayActivity.this, "cacheMP3");
                    List<CacheBean> mp3 = dataSave.getDataList("mp3");
                    List<CacheBean> mediaHistoryBeen = new ArrayList<>();
                    CacheBean cacheBean = new CacheBean(
                            mediaDataDetailBean.getData().getInfo().getSp_pic(),
                            mediaDataDetailBean.getData().getInfo().getSp_name(),
                            mediaDataDetailBean.getData().getInfo().getSp_aname(),
                            "sp",
                            DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book());
                    mediaHistoryBeen.add(cacheBean);
                    mediaHistoryBeen.addAll(mp3);
                    dataSave.setDataList("mp3", mediaHistoryBeen);

                } else {
                    // Same steps as the branch above.
                    String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                    String name = "{\"data\":" + s + "}";
                    JSONObject jsonObj;
                    try {
                        //将文件列表包成{"data":[]}
                        //变成json对象
                        jsonObj = new JSONObject(name);
                        //将json字符串转换为json对象
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                                ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "已下载");
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(
                            Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                    //设置文件保存的路径和文件名
                    request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/",
                            mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                    //将下载任务加入下载队列，否则不会进行下载
                    DownloadManager manager = (DownloadManager) HomeWorkNewMediaPlayActivity.this.getSystemService(Context.
                            DOWNLOAD_SERVICE);
                    long downloadId = manager.enqueue(request);
                    Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                    listener(downloadId);

                    ListDataSave dataSave = new ListDataSave(HomeWorkNewMediaPlayActivity.this, "cacheMP3");
                    List<CacheBean> mp3 = dataSave.getDataList("mp3");
                    List<CacheBean> mediaHistoryBeen = new ArrayList<>();
                    CacheBean cacheBean = new CacheBean(
                            mediaDataDetailBean.getData().getInfo().getSp_pic(),
                            mediaDataDetailBean.getData().getInfo().getSp_name(),
                            mediaDataDetailBean.getData().getInfo().getSp_aname(),
                            "sp",
                            DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book());
                    mediaHistoryBeen.add(cacheBean);
                    mediaHistoryBeen.addAll(mp3);
                    dataSave.setDataList("mp3", mediaHistoryBeen);
                }
            }
        });
        /*收藏*/
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches call setCollection; each tap sends one request and the server's
                // answer decides the new icon.
                if (ClickUtil.isFastClick()) {
                    setCollection();
                } else {
                    setCollection();
                }
            }
        });
    }




    @Override
    protected void initTitle() {
        // strType "4" is the comment type sent with every getCommentsList request from this
        // screen.
        titleTV.setText("功课");
        strType = "4";
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    /**
     * Loads lesson npId and rebuilds the screen from the answer: collection and download icons,
     * highlight flags, labels and text, then a fresh player through iniPlayer, the grid, the
     * teaching-video check and the failed-forensic check. Lesson changes from the grid, the number
     * popup and the next and previous buttons all come through here.
     */
    private void setMediaList() {
        OkHttpUtils.get().url(URL.LESSONSDATA).addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                mediaDataDetailBean = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                // Rebuilt from scratch on each response so its length matches this response's
                // lesson list.
                typeClick = new ArrayList<>();
                /*如果收藏为0表示未收藏*/
                if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                    //收藏过的图片状态
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                } else {
                    //未收藏过的图片状态
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                }
                // Reads the download folder both to set the download icon and, when the folder
                // holds no mp3 at all, to queue this lesson right away.
                String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                String name = "{\"data\":" + s + "}";
                JSONObject jsonObj;
                try {
                    //将文件列表包成{"data":[]}
                    //变成json对象
                    jsonObj = new JSONObject(name);
                    //将json字符串转换为json对象
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                    // Only an empty folder triggers this automatic download; once any mp3 exists,
                    // further lessons are fetched by the download button or by updateForensic.
                    if (downLoadBean.getData().size() == 0) {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                        //设置文件保存的路径和文件名
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/",
                                mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                        //将下载任务加入下载队列，否则不会进行下载
                        DownloadManager manager = (DownloadManager) HomeWorkNewMediaPlayActivity.this.getSystemService(Context.
                                DOWNLOAD_SERVICE);
                        long downloadId = manager.enqueue(request);
                        listener(downloadId);

                        ListDataSave dataSave = new ListDataSave(HomeWorkNewMediaPlayActivity.this, "cacheMP3");
                        List<CacheBean> mp3 = dataSave.getDataList("mp3");
                        List<CacheBean> mediaHistoryBeen = new ArrayList<>();
                        CacheBean cacheBean = new CacheBean(
                                mediaDataDetailBean.getData().getInfo().getSp_pic(),
                                mediaDataDetailBean.getData().getInfo().getSp_name(),
                                mediaDataDetailBean.getData().getInfo().getSp_aname(),
                                "sp",
                                DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book());
                        mediaHistoryBeen.add(cacheBean);
                        mediaHistoryBeen.addAll(mp3);
                        dataSave.setDataList("mp3", mediaHistoryBeen);
                    }
                    // Walks the files until the lesson's own name turns up: for files "7" and "42"
                    // and spid 42 the icon is set to xiazai3, then to xiazai, and the loop stops.
                    // With no files at all the icon keeps its last state until the download's
                    // completion broadcast updates it.
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                            mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                            break;
                        } else {
                            mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Marks the entry whose spid equals npId; the grid adapter uses these flags to
                // highlight the playing lesson.
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if ((mediaDataDetailBean.getData().getList().get(i).getSpid() + "").equals(npId)) {
                        typeClick.add(true);
                    } else {
                        typeClick.add(false);
                    }
                }
                // Label and text errors are caught here so that one bad field still lets the
                // player be built below.
                try {
                    tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getSp_name());
                    tvNum.setText("播放量" + mediaDataDetailBean.getData().getInfo().getPlays());
                    tvEvaluate.setText("评论" + mediaDataDetailBean.getData().getInfo().getComments());
                    if (!TextUtils.isEmpty(mediaDataDetailBean.getData().getInfo().getSp_book())) {
                        // The lesson text is HTML whose images are fetched through URLImageParser
                        // into tvFullText. An empty text leaves the previous lesson's text on
                        // screen.
                        tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getSp_book(), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The player must exist before the prepared listener is attached below. The
                // response is handled on the main thread (it changes views) and MediaPlayer posts
                // onPrepared to that same thread, so a listener attached after prepareAsync still
                // receives the prepared event.
                iniPlayer();
                initAdapter();
                setMediaList2();
                checkForensicfail();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starts each track loaded through this method as soon as it is ready.
                        mediaPlayer.start();
                    }
                });
            }

            @Override
            public void onTimeOut() throws IOException {
                // Saved so the poll can tell a fresh login from the session that has just timed
                // out.
                final String oldSession = Constant.session;
                Login.login(HomeWorkNewMediaPlayActivity.this);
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
     * Variant of setMediaList used by the all-loop mode when a pass ends. It loads npId, adopts
     * the spid the server returns, and hands playback to iniCyclePlayer so the next lesson starts
     * without a tap.
     */
    private void setCycleMediaList() {
        OkHttpUtils.get().url(URL.LESSONSDATA).addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                mediaDataDetailBean = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                typeClick = new ArrayList<>();
                /*如果收藏为0表示未收藏*/
                if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                    //收藏过的图片状态
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                } else {
                    //未收藏过的图片状态
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                }
                String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                String name = "{\"data\":" + s + "}";
                JSONObject jsonObj;
                try {
                    //将文件列表包成{"data":[]}
                    //变成json对象
                    jsonObj = new JSONObject(name);
                    //将json字符串转换为json对象
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                    if (downLoadBean.getData().size() == 0) {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                        //设置文件保存的路径和文件名
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/",
                                mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                        //将下载任务加入下载队列，否则不会进行下载
                        DownloadManager manager = (DownloadManager) HomeWorkNewMediaPlayActivity.this.getSystemService(Context.
                                DOWNLOAD_SERVICE);
                        long downloadId = manager.enqueue(request);
                        listener(downloadId);

                        ListDataSave dataSave = new ListDataSave(HomeWorkNewMediaPlayActivity.this, "cacheMP3");
                        List<CacheBean> mp3 = dataSave.getDataList("mp3");
                        List<CacheBean> mediaHistoryBeen = new ArrayList<>();
                        CacheBean cacheBean = new CacheBean(
                                mediaDataDetailBean.getData().getInfo().getSp_pic(),
                                mediaDataDetailBean.getData().getInfo().getSp_name(),
                                mediaDataDetailBean.getData().getInfo().getSp_aname(),
                                "sp",
                                DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book());
                        mediaHistoryBeen.add(cacheBean);
                        mediaHistoryBeen.addAll(mp3);
                        dataSave.setDataList("mp3", mediaHistoryBeen);
                    }
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                            mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                            break;
                        } else {
                            mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Adopts the spid the server answered with, so the highlight flags below and the
                // next all-loop step follow the lesson actually loaded.
                npId = mediaDataDetailBean.getData().getInfo().getSpid() + "";
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if ((mediaDataDetailBean.getData().getList().get(i).getSpid() + "").equals(npId)) {
                        typeClick.add(true);
                    } else {
                        typeClick.add(false);
                    }
                }
                tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getSp_name());
                // Only a null text is skipped here; an empty one still replaces the previous
                // lesson's text.
                if (mediaDataDetailBean.getData().getInfo().getSp_book() != null) {
                    tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getSp_book(), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                }
                // Unlike setMediaList, this path skips checkForensicfail and the play-count
                // labels. iniCyclePlayer starts playback through its own prepared listener.
                iniCyclePlayer();
                initAdapter();
                setMediaList2();

            }

            @Override
            public void onTimeOut() throws IOException {
                final String oldSession = Constant.session;
                Login.login(HomeWorkNewMediaPlayActivity.this);
              final  Timer timer = new Timer();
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

    /*判断是否有教学视频*/
    private void setMediaList2() {
        // The request sends no spid. The teaching-video row becomes visible only when the returned
        // video address is non-null and contains "mp4", and is hidden otherwise.
        OkHttpUtils.get().url(URL.LESSONSV).addHeader("Cookie", Constant.session).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                HomeWorlPlayTeachVideoBean homeWorlPlayTeachVideoBean = new Gson().fromJson(response, HomeWorlPlayTeachVideoBean.class);
                if (homeWorlPlayTeachVideoBean.getData().getSpbf_video() != null && homeWorlPlayTeachVideoBean.getData().getSpbf_video().contains("mp4")) {
                    rlTeachVideo.setVisibility(View.VISIBLE);
                } else {
                    rlTeachVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                final String oldSession = Constant.session;
                Login.login(HomeWorkNewMediaPlayActivity.this);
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
     * The grid shows at most the first five lessons: 12 lessons give entries 0 to 4, three lessons
     * give all three. Grid positions therefore equal positions in the full list, which the click
     * handler and the typeClick flags rely on.
     */
    private void initAdapter() {
        // The adapter and its click listener are created once; later responses only swap in the
        // new list and highlight flags and redraw.
        if (newMediaPlayAdapter == null) {
            ArrayList<LectureMediaDataDetailBean.DataBean.ListBean> list = new ArrayList<>();
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    list.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    list.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter = new LectureNewMediaPlayAdapter(list, this, typeClick);
            gvVideoList.setAdapter(newMediaPlayAdapter);
            gvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both branches load the tapped lesson. The listener reads mediaDataDetailBean
                    // at tap time, so it always indexes the latest list.
                    if (ClickUtil.isFastClick()) {
                        npId = "" + mediaDataDetailBean.getData().getList().get(position).getSpid();
                        setMediaList();
                        // Clears the bar at once; the new player's progress shows up once it is
                        // playing.
                        seekbar.setProgress(0);
                    } else {
                        npId = "" + mediaDataDetailBean.getData().getList().get(position).getSpid();
                        setMediaList();
                        seekbar.setProgress(0);
                    }
                }
            });
        } else {
            ArrayList<LectureMediaDataDetailBean.DataBean.ListBean> list = new ArrayList<>();
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    list.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    list.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter.setDataList(list);
            newMediaPlayAdapter.setIsBlue(typeClick);
            newMediaPlayAdapter.notifyDataSetChanged();
        }
    }

    /*播放器初始化*/
    private void iniPlayer() {
        // Builds a fresh MediaPlayer for the current lesson and starts preparing it. It does not
        // start playback itself; that is left to the prepared listener attached by setMediaList or
        // to the play button.
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 4);
        // commit writes synchronously, so the stored lesson details are saved before the player is
        // set up.
        editor.commit();
        /*如果不是第一次播放 release 仅播放-如果是第一次播放-找不到资源报错 */
        if (mediaPlayer != null) {
            // A previous player is released and the controls reset before the field is replaced,
            // so the old track stops before the new one is created.
            mediaPlayer.release();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        // A new player is made for every lesson instead of reusing the released one.
        mediaPlayer = new MediaPlayer();
        try {
            // True when a file named after the spid is already in the download folder; then the
            // local file is played instead of the remote sp_voice address.
            boolean isExsit = false;
            String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
            String name = "{\"data\":" + s + "}";
            JSONObject jsonObj;
            try {
                //将文件列表包成{"data":[]}
                //变成json对象
                jsonObj = new JSONObject(name);
                //将json字符串转换为json对象
                DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                        isExsit = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isExsit) {
                // The file address uses the same spid-based name that the download requests write
                // to.
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory()
                        + "/ZXSPDownload/" + mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3");
            } else {
                mediaPlayer.setDataSource(mediaDataDetailBean.getData().getInfo().getSp_voice());
            }
            mediaPlayer.prepareAsync();
            // Pass ends are handled by the handler's end-of-track check, not by this listener.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            // Replaced for each new player. It reads the mediaPlayer field when the finger lifts,
            // so a seek always goes to the player that is current at that moment.
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    // Turns the bar's percent back into milliseconds: 30 on a 200000 ms track
                    // seeks to 60000 ms.
                    int seekPosition = mediaPlayer.getDuration() * progress / 100;
                    mediaPlayer.seekTo(seekPosition);
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void iniCyclePlayer() {

        // Same set-up as iniPlayer, used by the all-loop mode; it differs in showing the pause
        // icon and in starting playback itself once prepared.
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 4);
        editor.commit();
        /*如果不是第一次播放 release 仅播放-如果是第一次播放-找不到资源报错 */
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Shows the pause icon because this player starts on its own as soon as it is
            // prepared.
            btnStart.setBackgroundResource(R.mipmap.lvsezanting);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer();
        try {
            boolean isExsit = false;
            String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
            String name = "{\"data\":" + s + "}";
            JSONObject jsonObj;
            try {
                //将文件列表包成{"data":[]}
                //变成json对象
                jsonObj = new JSONObject(name);
                //将json字符串转换为json对象
                DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                        isExsit = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isExsit) {
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory()
                        + "/ZXSPDownload/" + mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3");
            } else {
                mediaPlayer.setDataSource(mediaDataDetailBean.getData().getInfo().getSp_voice());
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    int seekPosition = mediaPlayer.getDuration() * progress / 100;
                    mediaPlayer.seekTo(seekPosition);
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }
            });
            // Playback starts once the player is prepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*达到设定的播放遍数后重置播放器，否则从头重播*/
    private void releasePlay(int playNumber_rem) {
        // Called at the end of each pass in modes 0 to 5 with that mode's pass limit, after
        // playNumber has been raised for the pass. With the 3-pass mode, passes 1 and 2 restart
        // the track and pass 3 meets the limit.
        if (playNumber == playNumber_rem) {
            // With the field cleared, iniPlayer skips its release block and builds a new player.
            // That player gets no prepared listener, because only setMediaList attaches one, so it
            // is prepared but never started. Playback stays stopped until the play button is
            // pressed.
            mediaPlayer.release();
            mediaPlayer = null;
            iniPlayer();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
            playNumber = 0;
        } else {
            // Below the target, the prepared player jumps back to the start and plays the same
            // track again, also when it had already completed between two ticks.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    /*毫秒转化为时分秒*/
    private String formatTime(int second) {
        // The argument is in milliseconds: DateFormat.format treats the boxed number as
        // milliseconds since the epoch, and the GMT zone keeps the hour from shifting, so 125000
        // gives 00:02:05. Hours roll over at 24.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String time = dateFormat.format(second);
        return time;
    }

    /*弹出的选集框的show方法*/
    private void initNumPop() {
        //首先找到popwindow的视图
        View view = LayoutInflater.from(this).inflate(R.layout.pop_aiqiyi, null, false);
        // A local popup, separate from the popupWindow field used by the forensic form; the last
        // argument makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        // Splits the list into groups of 100 for the labels: 250 lessons give count 2 and remain
        // 50, so the labels are 1-100, 101-200 and 201-250. Exactly 100 lessons give only 1-100.
        int count = mediaDataDetailBean.getData().getList().size() / 100;
        int remain = mediaDataDetailBean.getData().getList().size() % 100;
        /*100内递加*/
        strings = new ArrayList<>();
        int startNum = 1;
        for (int i = 0; i < count; i++) {
            if (startNum + 9 >= mediaDataDetailBean.getData().getList().size()) {
                strings.add(startNum + "-" + mediaDataDetailBean.getData().getList().size());
            } else {
                strings.add(startNum + "-" + (startNum + 99));
            }
            startNum += 100;
        }
        if (remain != 0) {
            strings.add(startNum + "-" + mediaDataDetailBean.getData().getList().size());
        }
        /*100递加后的list*/
        final HorListView horlistView = (HorListView) view.findViewById(R.id.hor_listview);
        horlistView.setVisibility(View.GONE);
        mLvNumber = (GridView) view.findViewById(R.id.lv_number);
        horNumlistViewAdapter = new PlayNumberAdapter(strings, this, numTypePosition);
        horlistView.setAdapter(horNumlistViewAdapter);
        horlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isFastClick()) {
                    numTypePosition = position;
                    horNumlistViewAdapter.getPosition(numTypePosition);
                    horNumlistViewAdapter.notifyDataSetChanged();
                    initNumberAdapter();
                } else {
                    numTypePosition = position;
                    horNumlistViewAdapter.getPosition(numTypePosition);
                    horNumlistViewAdapter.notifyDataSetChanged();
                    initNumberAdapter();
                }
            }
        });
        // Fills the number grid with every lesson in the list and marks the one in npId.
        initNumberAdapter();
        //设置PopWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置PopWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        //设置PopupWindow的窗口显示
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup; the dismiss listener below restores full opacity.
        backgroundAlpha(0.7f);

        //设置PopupWindow窗口消失的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /*弹出的选集框adapter*/
    private void initNumberAdapter() {
        // Rebuilt on each call with the whole lesson list and the current spid for the adapter to
        // mark; npId has to be numeric for parseInt.
        numberDetailAdapter = new LectureMediaNumberDetailAdapter(mediaDataDetailBean.getData().getList(), this, Integer.parseInt(npId));
        mLvNumber.setAdapter(numberDetailAdapter);
        mLvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap loads the lesson but leaves the popup open, with the mark moved to the
                // tapped number at once rather than after the response.
                if (ClickUtil.isFastClick()) {
                    npId = "" + mediaDataDetailBean.getData().getList().get(i).getSpid();
                    numberDetailAdapter.setNumber(Integer.parseInt(npId));
                    numberDetailAdapter.notifyDataSetChanged();
                    setMediaList();
                    seekbar.setProgress(0);
                } else {
                    npId = "" + mediaDataDetailBean.getData().getList().get(i).getSpid();
                    numberDetailAdapter.setNumber(Integer.parseInt(npId));
                    numberDetailAdapter.notifyDataSetChanged();
                    setMediaList();
                    seekbar.setProgress(0);
                }
            }
        });
    }

    /*popwindow背景透明度*/
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha sets the opacity of this whole window: 0.7 while a popup is open, 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /*点击事件合集*/
    @OnClick({R.id.btn_start, R.id.btn_last_music, R.id.btn_next_music, R.id.tv_choose_number
            , R.id.btn_change_type, R.id.title_back_iv, R.id.tv_jane_traditional, R.id.tv_evaluate, R.id.tv_forensics,
            R.id.tv_text_size_big, R.id.tv_text_size_middle, R.id.tv_text_size_small, R.id.title_right_tv, R.id.rl_teach_video})
    public void onViewClicked(View view) {

        // One ButterKnife handler for all bound controls. The next, previous, number, text, size
        // and share cases break out while mediaDataDetailBean is still null, that is, before the
        // first lesson response.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.btn_start:
                // A tap before the first player exists does nothing.
                if (mediaPlayer == null) break;
                if (ClickUtil.isFastClick()) {
                    // Pausing is immediate and shows the play icon; starting goes through the
                    // delayed path described below.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    } else {
                        btnStart.setBackgroundResource(R.mipmap.lvsezanting);
                        // The pause icon appears at once; start() runs 2 s later, unless another
                        // track or the screen's close has replaced the player by then.
                        final MediaPlayer player = mediaPlayer;
                        btnStart.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (player == mediaPlayer) {
                                    player.start();
                                }
                            }
                        }, 2000);

                    }
                } else {
                    // Same pause and delayed start as the branch above.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    } else {
                        btnStart.setBackgroundResource(R.mipmap.lvsezanting);
                        final MediaPlayer player = mediaPlayer;
                        btnStart.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (player == mediaPlayer) {
                                    player.start();
                                }
                            }
                        }, 2000);
                    }
                }
                break;
            case R.id.btn_next_music:
                // Moves to the following spid in the list, wrapping from the last entry to the
                // first; the bar clears and setMediaList loads the new lesson, which starts once
                // prepared.
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                        if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                            if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                                npId = "" + mediaDataDetailBean.getData().getList().get(0).getSpid();
                            } else {
                                npId = "" + mediaDataDetailBean.getData().getList().get(i + 1).getSpid();
                            }
                            break;
                        }
                    }
                    seekbar.setProgress(0);
                    setMediaList();
                } else {
                    for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                        if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                            if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                                npId = "" + mediaDataDetailBean.getData().getList().get(0).getSpid();
                            } else {
                                npId = "" + mediaDataDetailBean.getData().getList().get(i + 1).getSpid();
                            }
                            break;
                        }
                    }
                    seekbar.setProgress(0);
                    setMediaList();
                }
                break;
            case R.id.btn_last_music:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    // Mirror of the next button: moves to the preceding spid and wraps from the
                    // first entry to the last, so with spids 5, 8, 9 a tap at "5" goes to "9".
                    for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                        if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                            if (i == 0) {
                                npId = "" + mediaDataDetailBean.getData().getList().get(mediaDataDetailBean.getData().getList().size() - 1).getSpid();
                            } else {
                                npId = "" + mediaDataDetailBean.getData().getList().get(i - 1).getSpid();
                            }
                            break;
                        }
                    }
                    seekbar.setProgress(0);
                    setMediaList();
                } else {
                    for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                        if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                            if (i == 0) {
                                npId = "" + mediaDataDetailBean.getData().getList().get(mediaDataDetailBean.getData().getList().size() - 1).getSpid();
                            } else {
                                npId = "" + mediaDataDetailBean.getData().getList().get(i - 1).getSpid();
                            }
                            break;
                        }
                    }
                    seekbar.setProgress(0);
                    setMediaList();
                }
                break;
            case R.id.tv_choose_number:
                // initNumPop reads the lesson list, hence the null check.
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    initNumPop();
                } else {
                    initNumPop();
                }
                break;
            case R.id.btn_change_type:
                // The play-mode popup needs no lesson data, so it opens even before the first
                // response.
                if (ClickUtil.isFastClick()) {
                    initPop();
                } else {
                    initPop();
                }
                break;
            case R.id.tv_jane_traditional:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    // The label tells which text is shown: while it reads 简体 the text is redrawn
                    // through change1, the label becomes 正体 and isJane turns true; the reverse tap
                    // uses change and sets isJane false. Any other label text leaves everything as
                    // it is.
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        isJane = true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        isJane = false;
                    }
                } else {
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        isJane = true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        isJane = false;
                    }
                }
                break;
            case R.id.tv_evaluate:
                // Page 1 with type 0 replaces any comments held before and opens the dialog once
                // the answer arrives.
                getCommentsList(0, 1);
                break;
            case R.id.tv_text_size_big:
                // Each size button redraws the text with the conversion chosen by isJane and sets
                // the size in sp: 28 here, 20 for middle, 13 for small.
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_text_size_middle:
                // Same as the big size, with 20 sp.
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_text_size_small:
                // Same as the big size, with 13 sp.
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(HomeWorkNewMediaPlayActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_forensics:
                if (ClickUtil.isFastClick()) {
                    // Both branches ask the server for the forensic status through checkForensic.
                    checkForensic();
                } else {
                    checkForensic();
                }
                break;
            case R.id.rl_teach_video:
                // While opening is set, taps here do nothing; it is set before the new screen
                // starts so a quick second tap cannot open it twice.
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    mediaPlayer.pause();
                    btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    Intent intent = new Intent(this, NewPlayTeachVideoPlayActivity.class);
                    // The extra is the int 2, sent under the same key name typeId that this screen
                    // reads as a string.
                    intent.putExtra("typeId", 2);
                    startActivity(intent);
                } else {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.pause();
                    btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    Intent intent = new Intent(this, NewPlayTeachVideoPlayActivity.class);
                    intent.putExtra("typeId", 2);
                    startActivity(intent);
                }
                break;
            case R.id.title_right_tv:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    // A new share popup is built on each tap; itemsOnClick handles its choices.
                    mPopwindow = new RewritePopwindow(this, itemsOnClick);
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    mPopwindow = new RewritePopwindow(this, itemsOnClick);
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed and the window opacity restored before the chosen action runs.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(HomeWorkNewMediaPlayActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    // Shares a page for the current spid with the lesson name as title and
                    // sp_aname as description; the three share ids differ only in the SHARE_MEDIA
                    // target and icon resource.
                    new ShareUtil(HomeWorkNewMediaPlayActivity.this, HomeWorkNewMediaPlayActivity.this).setShare(
                            "http://api.example/gread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid(),
                            mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(),
                            R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(HomeWorkNewMediaPlayActivity.this, HomeWorkNewMediaPlayActivity.this).setShare(
                            "http://api.example/gread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid(),
                            mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(),
                            R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(HomeWorkNewMediaPlayActivity.this, HomeWorkNewMediaPlayActivity.this).setShare(
                            "http://api.example/gread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid(),
                            mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(),
                            R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    // Copies the address of a page for the current spid, a different page from the
                    // shared one, to the clipboard and confirms with a toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://api.example/gvideo.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid());
                    Toast.makeText(HomeWorkNewMediaPlayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Builds a JSON array of name and path objects, one per matching file in path. Callers wrap it
     * as {"data": [...]} and parse it into DownLoadBean to learn whether the current spid's mp3
     * has been downloaded.
     */
    public static JSONArray getAllFiles(String path, String suffix) {
        File dir = new File(path);
        // Returns an empty array when the folder does not exist or cannot be listed.
        if (!dir.exists()) {//判断文件目录是否存在
            return new JSONArray();
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return new JSONArray();
        }
        JSONArray fileList = new JSONArray();
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {//判断文件名是否以指定后缀结尾
                String fileName = file.getName();
                String fileAbsolutPath = file.getAbsolutePath();
                // Cuts a fixed four characters, the length of ".mp3": "42.mp3" becomes "42", the
                // form compared with spid throughout this class.
                String subFileName = file.getName().substring(0, fileName.length() - 4);
                JSONObject object = new JSONObject();
                try {
                    object.put("name", subFileName);
                    object.put("path", fileAbsolutPath);
                    fileList.put(object);
                } catch (Exception e) {
                }

            } else if (file.isDirectory()) {
                getAllFiles(file.getAbsolutePath(), suffix);
            }
        }
        return fileList;
    }

    /**
     * Called by CommentsDialog; forwards its merge type and page straight to getCommentsList.
     */
    @Override
    public void refreshComments(int type, int page) {
        getCommentsList(type, page);
    }

    /**
     * Watches for the completion of one queued download and then refreshes the download icon from
     * the folder contents.
     */
    private void listener(final long downloadId) {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every finished download on the device reaches this receiver; only the id
                // captured from enqueue is acted on.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast.LENGTH_LONG).show();
                    String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                    String name = "{\"data\":" + s + "}";
                    JSONObject jsonObj;
                    try {
                        //将文件列表包成{"data":[]}
                        //变成json对象
                        jsonObj = new JSONObject(name);
                        //将json字符串转换为json对象
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            // Compares with the lesson loaded at completion time, so if another
                            // lesson was opened meanwhile the icon reflects that lesson's file.
                            if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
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
        // One receiver is registered per queued download and kept in receivers.
        registerReceiver(receiver, intentFilter);
        receivers.add(receiver);
    }

    /*去进行克期取证*/
    private void checkForensic() {
        // Asks the server for the forensic status and acts on the response text: one message only
        // shows a toast, the other opens the form for creating a new forensic.
        OkHttpUtils.post().url(URL.CHKSPGZSC).addHeader("Cookie", Constant.session).build().execute(
                new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        if (response.contains("正在进行克期取证中")) {
                            ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "正在进行刻期取证中");
                        } else if (response.contains("请申请克期取证")) {
                            //首先找到popwindow的视图
                            View view = LayoutInflater.from(HomeWorkNewMediaPlayActivity.this).inflate(R.layout.pop_homework, null, false);
                            /*控件初始化*/
                            etDay = (EditText) view.findViewById(R.id.et_day);
                            etWeek = (EditText) view.findViewById(R.id.et_week);
                            etMonth = (EditText) view.findViewById(R.id.et_month);
                            etYear = (EditText) view.findViewById(R.id.et_year);
                            TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
                            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
                            tvCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses the popupWindow field, which the assignment at the
                                    // end of this callback has set by the time a tap can arrive.
                                    popupWindow.dismiss();
                                }
                            });
                            /*创建克期取证*/
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both branches run the same checks.
                                    if (ClickUtil.isFastClick()) {
                                        // Counts filled fields; exactly one must be filled. With
                                        // only the week field holding "3", j is 1, forensicsReason
                                        // becomes "2" and createForensic("3") is sent; two filled
                                        // fields only raise the one-item toast.
                                        int j = 0;
                                        if (!etDay.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (!etWeek.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (!etMonth.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (!etYear.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (j == 0) {
                                            ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "请先选择刻期取证期限！");
                                        } else if (j > 1) {
                                            ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "只可选择一项刻期取证！");
                                        } else {
                                            if (!etDay.getText().toString().equals("")) {
                                                forensicsReason = "1";
                                                createForensic(etDay.getText().toString());
                                            } else if (!etWeek.getText().toString().equals("")) {
                                                forensicsReason = "2";
                                                createForensic(etWeek.getText().toString());
                                            } else if (!etMonth.getText().toString().equals("")) {
                                                forensicsReason = "3";
                                                createForensic(etMonth.getText().toString());
                                            } else if (!etYear.getText().toString().equals("")) {
                                                forensicsReason = "4";
                                                createForensic(etYear.getText().toString());
                                            }
                                        }
                                    } else {
                                        int j = 0;
                                        if (!etDay.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (!etWeek.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (!etMonth.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (!etYear.getText().toString().equals("")) {
                                            j += 1;
                                        }
                                        if (j == 0) {
                                            ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "请先选择刻期取证期限！");
                                        } else if (j > 1) {
                                            ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "只可选择一项刻期取证！");
                                        } else {
                                            if (!etDay.getText().toString().equals("")) {
                                                forensicsReason = "1";
                                                createForensic(etDay.getText().toString());
                                            } else if (!etWeek.getText().toString().equals("")) {
                                                forensicsReason = "2";
                                                createForensic(etWeek.getText().toString());
                                            } else if (!etMonth.getText().toString().equals("")) {
                                                forensicsReason = "3";
                                                createForensic(etMonth.getText().toString());
                                            } else if (!etYear.getText().toString().equals("")) {
                                                forensicsReason = "4";
                                                createForensic(etYear.getText().toString());
                                            }
                                        }
                                    }
                                }
                            });
                            //3、显示PopupWindow窗口
                            popupWindow = PopWindowUtil.getInstance().makePopupWindow(view).
                                    showLocation(HomeWorkNewMediaPlayActivity.this, parent, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(HomeWorkNewMediaPlayActivity.this);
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
                }
        );
    }

    /*创建克期取证*/
    private void createForensic(String vnum) {
        // Sends the chosen period type and the count text as typed. Any response is treated as
        // success: the toast shows and the form closes, whatever the server's message.
        OkHttpUtils.post().url(URL.INSSPGZSC).addHeader("Cookie", Constant.session)
                .addParams("ttype", forensicsReason)
                .addParams("spsc_num", vnum)
                .build().execute(
                new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, "创建成功！");
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(HomeWorkNewMediaPlayActivity.this);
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
                }
        );
    }

    /*更新克期取证*/
    private void updateForensic() {
        // Reports one finished pass to the server with num 1. Afterwards, except in the all-loop
        // and one-pass modes, it makes sure the lesson's mp3 is downloaded, then checks whether
        // the forensic goal is now complete.
        OkHttpUtils.post().url(URL.UPSPGZNUM).addHeader("Cookie", Constant.session)
                .addParams("num", "1")
                .build().execute(
                new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("更新克期取证", "成功");
                        // The mode is read from the button label that initPop sets, not from
                        // playTypePosition.
                        if (!(btnChangeType.getText().toString().equals("全部循环") || btnChangeType.getText().toString
                                ().equals("1遍后关闭"))) {
                            //接下来判断mp3的下载
                            String s = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                            String name = "{\"data\":" + s + "}";
                            JSONObject jsonObj;
                            try {
                                //将文件列表包成{"data":[]}
                                //变成json对象
                                jsonObj = new JSONObject(name);
                                //将json字符串转换为json对象
                                DownLoadBean downLoadBean = new Gson().fromJson(jsonObj.toString(), DownLoadBean.class);
                                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                    if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                                        // An mp3 already here needs no download, but the pass
                                        // is still checked against the vow.
                                        checkForensicFinish();
                                        return;
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Not downloaded yet: queues the file exactly as the download button
                            // does, then falls through to the completion check.
                            DownloadManager.Request request = new DownloadManager.Request(
                                    Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                            //设置文件保存的路径和文件名
                            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/",
                                    mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                            //将下载任务加入下载队列，否则不会进行下载
                            DownloadManager manager = (DownloadManager) HomeWorkNewMediaPlayActivity.this.getSystemService(Context.
                                    DOWNLOAD_SERVICE);
                            long downloadId = manager.enqueue(request);
                            Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                            listener(downloadId);

                            ListDataSave dataSave = new ListDataSave(HomeWorkNewMediaPlayActivity.this, "cacheMP3");
                            List<CacheBean> mp3 = dataSave.getDataList("mp3");
                            List<CacheBean> mediaHistoryBeen = new ArrayList<>();
                            CacheBean cacheBean = new CacheBean(
                                    mediaDataDetailBean.getData().getInfo().getSp_pic(),
                                    mediaDataDetailBean.getData().getInfo().getSp_name(),
                                    mediaDataDetailBean.getData().getInfo().getSp_aname(),
                                    "sp",
                                    DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book());
                            mediaHistoryBeen.add(cacheBean);
                            mediaHistoryBeen.addAll(mp3);
                            dataSave.setDataList("mp3", mediaHistoryBeen);
                        }
                        // Reached in every mode; only the already-downloaded case returns earlier,
                        // after making the same check.
                        checkForensicFinish();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(HomeWorkNewMediaPlayActivity.this);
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
                }
        );
    }

    /*判断克期取证是否失败*/
    private void checkForensicfail() {
        // Runs after every lesson loaded through setMediaList; when the status text contains 诵经回向
        // it shows a one-button notice that the plan was not finished in time.
        OkHttpUtils.post().url(URL.CHKSPGZSC).addHeader("Cookie", Constant.session).build().execute(new
                MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        if (response.contains("诵经回向")) {
                            myDialog = new AlertDialog(HomeWorkNewMediaPlayActivity.this).builder();
                            try {
                                myDialog.setGone().setTitle("提示").setMsg("很遗憾，在预定的时间内您未完成您的计划，请再接再厉~")
                                        .setNegativeButton("确定", R.color.black, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                myDialog.dismiss();
                                            }
                                        }).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(HomeWorkNewMediaPlayActivity.this);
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

    private void checkForensicFinish() {
        // Same status request as checkForensic, run after each reported pass; the dialog appears
        // only when the response contains the completion marker.
        OkHttpUtils.post().url(URL.CHKSPGZSC).addHeader("Cookie", Constant.session).build().execute(new
                MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        if (response.contains("功课克期取证完成")) {
                            final String s = response;
                            // Pulls the count out of the raw text: if the part after the marker is
                            // ,12"} then substring(1) drops the first character to give 12"} and
                            // splitting at the quote leaves "12" for the message.
                            String[] split = s.split("功课克期取证完成");
                            String str = split[1].substring(1, split[1].length());
                            String[] split1 = str.split("\"");
                            myDialog = new AlertDialog(HomeWorkNewMediaPlayActivity.this).builder();
                            try {
                                myDialog.setGone().setTitle("诵经回向").setMsg("恭喜您，圆满完成诵经" + split1[0] + "部\n" +
                                        "快去回向吧~")
                                        .setNegativeButton("取消", R.color.black, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                myDialog.dismiss();
                                            }
                                        }).setPositiveButton("回向", R.color.black, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The positive button opens HuiXiangActivity with
                                        // back_type "5" and an empty back_data; the dialog itself
                                        // is not dismissed here.
                                        Intent intent = new Intent(HomeWorkNewMediaPlayActivity.this, HuiXiangActivity.class);
                                        intent.putExtra("back_type", "5");
                                        intent.putExtra("back_data", "");
                                        startActivity(intent);
                                    }
                                }).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(HomeWorkNewMediaPlayActivity.this);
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

    //收藏
    private void setCollection() {
        // Sends the current spid to the collection endpoint; the same request is used to add and
        // to remove, and the response text decides the new state.
        OkHttpUtils.post().url(URL.LESSONSCOLL).addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    // Only a data message containing 收藏成功 counts as collected; any other message
                    // marks the lesson as not collected. The flag in mediaDataDetailBean is
                    // updated too, so it agrees with the icon until the next lesson response
                    // replaces it.
                    if (jsonObj.optString("data").contains("收藏成功")) {
                        mediaDataDetailBean.getData().getInfo().setIsVideoC(1);
                        mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                    } else {
                        mediaDataDetailBean.getData().getInfo().setIsVideoC(0);
                        mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                    }
                    // The server's own message is shown to the user in both cases.
                    ToastUtils.showLong(HomeWorkNewMediaPlayActivity.this, jsonObj.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                final String oldSession = Constant.session;
                Login.login(HomeWorkNewMediaPlayActivity.this);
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

    /*播放类型初始化*/
    private void initPop() {
        //首先找到popwindow的视图
        View view = LayoutInflater.from(this).inflate(R.layout.pop_media_detail, null, false);

        // A local popup, separate from the popupWindow field used by the forensic form.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);

        final InnerListView lvMediaDetail = (InnerListView) view.findViewById(R.id.lv_media_detail);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The option order defines the mode numbers the handler switches on: index 0 is 30 passes,
        // index 5 one pass, 6 repeats one track and 7 loops the list.
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("30遍后关闭");
        strings.add("10遍后关闭");
        strings.add("5遍后关闭");
        strings.add("3遍后关闭");
        strings.add("2遍后关闭");
        strings.add("1遍后关闭");
        strings.add("单曲循环");
        strings.add("全部循环");
        adapter = new PopMediaDetailAdapter(strings, typeisShowList, this);
        lvMediaDetail.setAdapter(adapter);
        adapter.setSingleRudderListener(new PopMediaDetailAdapter.SingleRudderListener() {
            @Override
            public void onSteeringWheelChanged(int position) {
                // Keeps exactly one flag set. typeisShowList outlives the popup, so the next
                // opening marks the last choice.
                for (int i = 0; i < typeisShowList.size(); i++) {
                    typeisShowList.set(i, false);
                }
                typeisShowList.set(position, true);
                // A fresh adapter is built so the list redraws with the new mark before the popup
                // closes.
                adapter = new PopMediaDetailAdapter(strings, typeisShowList, HomeWorkNewMediaPlayActivity.this);
                lvMediaDetail.setAdapter(adapter);
                popupWindow.dismiss();
                btnChangeType.setText(strings.get(position));
                playTypePosition = position;
                // A new mode starts its pass count from zero, so passes counted under the previous
                // mode do not carry over to the new limit.
                playNumber = 0;
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.7f);
        // Restores full window opacity however the popup is closed, by a choice or by a tap
        // outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * EventBus delivers DialogEvent on the main thread, and this closes the last dialog built by
     * checkForensicfail or checkForensicFinish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogEvent event) {
        myDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls no longer reach a closed screen.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Releases the player and cancels the progress timer, so no further ticks are scheduled
        // for the handler.
        // the screen can close (re-login) before the first track made a player
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // With the field null, a tick already queued returns at the handler's check, and a delayed
        // start from the play button sees a different player and does nothing.
        mediaPlayer = null;
        timer.cancel();
    }
}

/*
 * Plays one audio lecture from a list fetched from the server, shows its book text, and offers
 * download, favourite, share, comments and a choice of eight repeat modes. Changing track goes
 * through npId: a click or the repeat logic sets npId, then setMediaList or setCycleMediaList
 * posts it, stores the reply in mediaDataDetailBean and rebuilds the MediaPlayer through iniPlayer
 * or iniCyclePlayer. A Timer started in initView sends message 0 to handler every second. Handler
 * updates the time labels and seek bar and, near the end of a track, applies the repeat mode held
 * in playTypePosition and playNumber. Whether a track is downloaded is decided by listing the
 * ZXSPDownload folder with getAllFiles and matching file names against the track's spid.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.example.administrator.zhengxinguoxue.bean.LectureMediaDataDetailBean;
import com.example.administrator.zhengxinguoxue.dialog.CommentsDialog;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.example.administrator.zhengxinguoxue.util.HorListView;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.example.administrator.zhengxinguoxue.util.InnerListView;
import com.example.administrator.zhengxinguoxue.util.Jian2FanUtil;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also serves as the CommentsDialog.RefreshCommentListener it hands to its own
 * dialog, so page requests made inside the dialog come back here through refreshComments and then
 * getCommentsList.
 */
public class LectureNewMediaPlayActivity extends BaseActicvity implements CommentsDialog.RefreshCommentListener {

    @BindView(R.id.btn_start)
    Button btnStart;//播放暂停按钮
    @BindView(R.id.gv_video_list)
    InnerGridView gvVideoList; //gridview
    @BindView(R.id.seekbar)
    BubbleSeekBar seekbar; //进度条
    @BindView(R.id.tv_book_media)
    TextView tvBookMedia; //媒体标题
    @BindView(R.id.tv_evaluate)
    TextView tvComments;  //评论
    @BindView(R.id.tv_num)
    TextView tvNum;
    // 播放数量
    @BindView(R.id.tv_full_text)
    TextView tvFullText;   //简体繁体正体
    @BindView(R.id.ll_parent)
    AutoRelativeLayout parent; //parent
    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime; //当前时间
    @BindView(R.id.tv_duction_time)
    TextView tvDuctionTime;//total time
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional; //简体繁体
    /**
     * setDownload reads this view's text to recognise the 全部循环 and 1遍后关闭 modes, so it must hold
     * exactly the labels that initPop writes into it.
     */
    @BindView(R.id.btn_change_type)
    TextView btnChangeType; //更改播放类型
    @BindView(R.id.ll_media)
    AutoLinearLayout llMedia;
    @BindView(R.id.scroll)//最外层
            ScrollView scroll;
    @BindView(R.id.btn_last_music)
    Button btnLastMusic;
    @BindView(R.id.btn_next_music)
    Button btnNextMusic;
    @BindView(R.id.rl_choose_number)
    AutoRelativeLayout rlChooseNumber;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard; //视频播放
    @BindView(R.id.ll_book)
    AutoLinearLayout llBook;


    /**
     * A new instance is made on every track load: iniPlayer and iniCyclePlayer release the old one
     * first. It is null until the first server reply arrives and again after onDestroy, which is
     * why handler, the phone listener and btn_start check it.
     */
    private MediaPlayer mediaPlayer;
    private LectureNewMediaPlayAdapter newMediaPlayAdapter; //数字adapter
    private LectureMediaNumberDetailAdapter numberDetailAdapter; //弹出框的adapter
    private int numTypePosition; //数字集合horlistview position
    private GridView mLvNumber; // number集合
    private PopupWindow popupWindow; //选集PopupWindow
    private PlayNumberAdapter horNumlistViewAdapter;
    private boolean isJane = true; //判断当前繁体简体
    /**
     * Range labels such as 1-100 built by initNumPop, one per block of up to 100 list items.
     */
    private ArrayList<String> strings; //选集分段数字集合
    private LectureMediaDataDetailBean mediaDataDetailBean;
    private PopMediaDetailAdapter adapter;
    /**
     * Eight Boolean flags, one per repeat mode listed in initPop, with exactly one true. initView
     * sets index 7 so the marked mode matches the default playTypePosition.
     */
    private ArrayList typeisShowList; //控制单选的集合
    /**
     * spid of the current track as a decimal string. It is sent as the spid or npid parameter of
     * every request, and the prev, next and repeat-all searches call Integer.parseInt on it, so it
     * must stay numeric.
     */
    private String npId;
    private RewritePopwindow mPopwindow;
    private Timer timer;
    /**
     * Runs parallel to the server list and is true only at the index whose spid equals npId. It is
     * rebuilt on each load and handed to LectureNewMediaPlayAdapter for highlighting.
     */
    private ArrayList<Boolean> typeClick; //当前播放条目是否高亮
    /**
     * Number of track endings counted by handler. It is reset to 0 when a mode is picked in
     * initPop and when releasePlay stops playback, and releasePlay compares it with the mode's
     * play limit.
     */
    private int playNumber;
    /**
     * Comment category chosen in initTitle from the title extra ("4", "3" or "2") and sent as the
     * type parameter of getCommentsList.
     */
    private String strType;
    public CommentsBean commentsBean;
    /**
     * playHistory preferences: iniPlayer and iniCyclePlayer write the current track here, with
     * mediaType 2, every time a player is built.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created once in initView and reused for every comment request; getCommentsList fills it with
     * the accumulated list.
     */
    CommentsDialog dialog;
    CommentsDialog.RefreshCommentListener listener;
    private TextView mIvDownLoad;
    private TextView mIvCollection;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_media_play;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    /**
     * Created on the main thread, so it is the place where the timer's once-a-second message 0 may
     * touch the player and views. Each tick refreshes the labels and bar and decides by position
     * alone whether a track has ended; the completion listeners set in the player builders have
     * empty bodies.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mediaPlayer == null) {
                    return;
                }
                int currentPosition = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // Ticks are skipped before the player reports a length and while it sits at
                // position 0. The labels keep their reset value until playback moves, and the
                // percentage below never divides by zero.
                if (duration == 0 || currentPosition == 0) return;
                tvCurrentTime.setText(formatTime(currentPosition));
                tvDuctionTime.setText(formatTime(duration));
                // Gives the percentage played, because the bar runs from 0 to 100. For example,
                // 45000 ms of a 180000 ms track gives 4500000 / 180000 = 25.
                int progress = (int) ((currentPosition * 100) / duration);
                Log.e("播放进度", progress + "");
                seekbar.setProgress(progress);
                //点播放类型进来如果停止
                if (currentPosition >= duration - 800) { //进度缺陷
                    playNumber++;
                    setDownload();
                    // Cases 0 to 5 match the first six labels of initPop: 30, 10, 5, 3, 2 and 1
                    // plays. releasePlay replays the track until playNumber reaches that count,
                    // then stops. For example, with 3遍后关闭 (position 3) the first two endings
                    // replay and the third stops.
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
                            //单曲循环
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                                mediaPlayer.start();
                                Log.e("seek", "seek");
                            } else {
                                mediaPlayer.seekTo(0); //低版本的android
                                mediaPlayer.start();
                                Log.e("seek", "seek0");
                            }
                            break;
                        case 7:
                            //全部循环
                            for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                                if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                                    if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                                        npId = mediaDataDetailBean.getData().getList().get(0).getSpid() + "";
                                    } else {
                                        npId = mediaDataDetailBean.getData().getList().get(i + 1).getSpid() + "";
                                    }
                                    break;
                                }
                            }
                            // Until the next track arrives, later ticks must not count this play
                            // again. The new npId is loaded and started through iniCyclePlayer.
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(0);
                            setCycleMediaList();
                            break;
                    }
                }
            }
        }
    };

    /**
     * Called by handler each time a track ends. Except in the 全部循环 and 1遍后关闭 modes, it queues a
     * DownloadManager download of the current track into ZXSPDownload/<spid>.mp3, unless a file
     * with that name is already there. It then records the track in the cacheMP3 list under key
     * mp3.
     */
    private void setDownload() {
        if (!btnChangeType.getText().toString().equals("全部循环")) {
            if (!btnChangeType.getText().toString().equals("1遍后关闭")) {
                String allFiles = LectureNewMediaPlayActivity.getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                String s1 = "{\"data\":" + allFiles + "}";
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s1);
                    //将JSONObject对象转为实体对象
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        // A file whose name without .mp3 equals the spid means the track is
                        // already on disk. The method then returns before queuing, so no second
                        // copy is requested.
                        if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // sp_voice is the remote audio address. The destination is named by spid so that
                // iniPlayer and the other checks can find the file later.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));

                DownloadManager downLoadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                long reference = downLoadManager.enqueue(request);
                Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                // Registers a receiver that refreshes the download icon when this download id
                // completes.
                listener(reference);
                ListDataSave dataSave = new ListDataSave(LectureNewMediaPlayActivity.this, "cacheMP3");
                List<CacheBean> dataList = dataSave.getDataList("mp3");
                // The new entry is placed first and the stored entries are appended after it, so
                // the saved list runs newest first.
                List<CacheBean> cacheBeans = new ArrayList<>();
                cacheBeans.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(),
                        mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()),
                        mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_book()));
                cacheBeans.addAll(dataList);
                dataSave.setDataList("mp3", cacheBeans);
            }
        }
    }

    /**
     * 监听电话状态
     */
    private void registerPhoneStateListener() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Only call-state changes are listened for; onDestroy stops listening with LISTEN_NONE.
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * A ringing or active call pauses playback and shows the paused icon. Returning to idle does
     * not resume playback, so the user restarts it with btn_start.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // A call can come before the first track has made a player.
            if (mediaPlayer == null) {
                return;
            }
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                Log.e("来电状态", state + "CALL_STATE_RINGING");
                btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                mediaPlayer.pause();
                // 来电
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.e("来电状态", state + "CALL_STATE_OFFHOOK");
                // 通话状态
                btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                mediaPlayer.pause();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                Log.e("来电状态", state + "CALL_STATE_IDLE");
                // 挂断
            }
        }
    };

    @Override
    protected void initView() {
        registerPhoneStateListener();//监听电话
        // The track id arrives as an int extra named typeId. A missing extra gives 0, which is
        // then requested as spid 0.
        npId = getIntent().getIntExtra("typeId", 0) + ""; //需要上个界面传过来一个参数
        listener = this;
        // The activity passes itself as the listener, so paging inside the dialog is routed to
        // refreshComments.
        dialog = new CommentsDialog(this, listener);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        // Starts the asynchronous load of the first track. Everything that needs
        // mediaDataDetailBean waits for that reply, which is why several click cases check it for
        // null.
        setMediaList();
        timer = new Timer();
        // Starts with no delay and repeats every 1000 ms. The timer thread only posts message 0;
        // all player and view work happens in handler. onDestroy cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);//定时器  进度条

        typeisShowList = new ArrayList();
        for (int i = 0; i < 8; i++) {
            typeisShowList.add(false);
        }
        typeisShowList.set(7, true);

        sharedPreferences = this.getSharedPreferences("playHistory", MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        editor = sharedPreferences.edit();
        mIvDownLoad = (TextView) findViewById(R.id.iv_download);
        mIvCollection = (TextView) findViewById(R.id.iv_collection);
        // Both results of ClickUtil.isFastClick run the same steps. If ZXSPDownload already holds
        // <spid>.mp3, a 已下载 toast is shown and nothing is queued. Otherwise the current track is
        // queued with DownloadManager, listener watches for its completion, and the track is put
        // first in the cacheMP3 list.
        mIvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                    String s1 = "{\"data\":" + allFiles + "}";
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s1);
                        //将JSONObject对象转为实体对象
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                                ToastUtils.showLong(LectureNewMediaPlayActivity.this, "已下载");
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                    request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                    DownloadManager downLoadManage = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    long reference = downLoadManage.enqueue(request);
                    Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                    listener(reference);
                    ListDataSave dataSave = new ListDataSave(LectureNewMediaPlayActivity.this, "cacheMP3");
                    List<CacheBean> dataList = dataSave.getDataList("mp3");
                    List<CacheBean> cacheBeans = new ArrayList<>();
                    cacheBeans.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(),
                            mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()),
                            mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_book()));
                    cacheBeans.addAll(dataList);
                    dataSave.setDataList("mp3", cacheBeans);

                } else {
                    String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                    String s1 = "{\"data\":" + allFiles + "}";
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s1);
                        //将JSONObject对象转为实体对象
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                                ToastUtils.showLong(LectureNewMediaPlayActivity.this, "已下载");
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                    request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                    DownloadManager downLoadManage = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    long reference = downLoadManage.enqueue(request);
                    Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                    listener(reference);
                    ListDataSave dataSave = new ListDataSave(LectureNewMediaPlayActivity.this, "cacheMP3");
                    List<CacheBean> dataList = dataSave.getDataList("mp3");
                    List<CacheBean> cacheBeans = new ArrayList<>();
                    cacheBeans.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(),
                            mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()),
                            mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_book()));
                    cacheBeans.addAll(dataList);
                    dataSave.setDataList("mp3", cacheBeans);
                }
            }
        });
        // setCollection toggles the favourite on the server and sets the icon from the reply.
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollection();
            }
        });
    }

    /**
     * Fetches one page of comments for npId in category strType. With type 2 the page is appended
     * to list; any other type replaces the list. Type 0, which the comment button sends with page
     * 1, also opens the dialog. The dialog receives the whole list and the page count, so it can
     * ask for further pages.
     */
    public void getCommentsList(final int type, int page) {
        OkHttpUtils.get().url(URL.COMMENTS).addHeader("Cookie", Constant.session).addParams("npid", npId).addParams("type", strType).addParams("page", page + "").build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                Log.e("---", "*** = " + strType + " npId = " + npId + " ---- " + response);
                commentsBean = new Gson().fromJson(response, CommentsBean.class);
                if (type != 2) {
                    list.clear();
                }
                list.addAll(commentsBean.getData());
                dialog.setList(list, npId, type, commentsBean.getPageCount(), strType);
                if (type == 0) {
                    dialog.show();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // Keeps the session that was in use before Login.login, so the poll below can tell
                // when a new session has been stored.
                final String session1 = Constant.session;
                Login.login(LectureNewMediaPlayActivity.this);
                final Timer timer = new Timer();
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // An unchanged or empty session keeps the polling timer alive. It is
                        // cancelled when a new session appears or in onDestroy.
                        if (!Constant.session.equals("") && !Constant.session.equals(session1)) {
                            timer.cancel();
                            finish();
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    @Override
    protected void initTitle() {
        // The title extra also selects the comment category: 功课 gives "4", 拜佛 gives "3", and any
        // other title gives "2".
        String title = getIntent().getStringExtra("title");
        titleTV.setText(title);
        if (title.equals("功课")) {
            strType = "4";
        } else if (title.equals("拜佛")) {
            strType = "3";
        } else {
            strType = "2";
        }
        titleTV.setVisibility(View.VISIBLE);
        // The right title text becomes the share button handled by the title_right_tv case of
        // onViewClicked.
        rightTV.setText("分享");
    }

    /**
     * Loads track npId for playback and refreshes the screen. It stores the reply, sets favourite
     * and download icons, counts, highlight flags, player panel and book text, then rebuilds the
     * player and the item grid. It is used for the first load and for every track the user picks.
     */
    private void setMediaList() {
        OkHttpUtils.post().url(URL.GETSPACKAGEINFO).addHeader("Cookie", Constant.session).addParams("spid", npId).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                Log.e("---", "---77--" + npId + "--" + response + "---" + npId);
                mediaDataDetailBean = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                // isVideoC 1 marks the track as favourited; setCollection keeps this value in step
                // with later server replies.
                if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                } else {
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                }
                tvNum.setText("播放量" + mediaDataDetailBean.getData().getInfo().getPlays());
                tvComments.setText("评论" + mediaDataDetailBean.getData().getInfo().getComments());
                String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                String s1 = "{\"data\":" + allFiles + "}";
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s1);
                    //将JSONObject对象转为实体对象
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                    // The icon is set per file: a non-matching file sets the not-downloaded icon,
                    // and a match sets the downloaded one and stops the loop. With no files at all
                    // the loop does not run and the icon keeps its previous state.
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
                // Parallel to the server list. For example, spids 11, 12, 13 with npId 12 give
                // false, true, false.
                typeClick = new ArrayList<>();
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if ((mediaDataDetailBean.getData().getList().get(i).getSpid() + "").equals(npId)) {
                        typeClick.add(true);
                    } else {
                        typeClick.add(false);
                    }
                }
                // has_voice 0 hides the whole player block, but the track is still prepared below.
                if (mediaDataDetailBean.getData().getInfo().getHas_voice() == 0) {
                    llMedia.setVisibility(View.GONE);
                } else {
                    llMedia.setVisibility(View.VISIBLE); //讲解播放器显示不显示
                }
                tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getSp_name());
                // sp_book is HTML; URLImageParser loads its images into tvFullText. When sp_book
                // is null the book block is hidden.
                if (mediaDataDetailBean.getData().getInfo().getSp_book() != null) {
                    tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getSp_book(), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    llBook.setVisibility(View.VISIBLE);
                } else {
                    llBook.setVisibility(View.GONE);
                }
                //底部讲解部分
                iniPlayer();
// 当prepare完成后，该方法触发，在这里我们播放音频
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { // 异步准备完成监听
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start(); // 播放开始
                    }
                });
                initAdapter();
                // Returns the page to the top for the new track.
                scroll.scrollTo(0, 0);
            }

            @Override
            public void onTimeOut() throws IOException {
                final String session1 = Constant.session;
                Login.login(LectureNewMediaPlayActivity.this);
                final Timer timer = new Timer();
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(session1)) {
                            timer.cancel();
                            finish();
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    /**
     * Loads the next track chosen by repeat-all in handler. It differs from setMediaList in three
     * ways: it may download the track itself, it leaves the play and comment counts and the player
     * panel as they were, and it starts playback through iniCyclePlayer.
     */
    private void setCycleMediaList() {
        OkHttpUtils.post().url(URL.GETSPACKAGEINFO).addHeader("Cookie", Constant.session).addParams("spid", npId).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                Log.e("---", "---88--" + response + "---" + npId);
                mediaDataDetailBean = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                typeClick = new ArrayList<>();
                //收藏的图片  在这里判断收不收藏, npId 更改 重新设置集合, 收藏判断, 下载判断,typeClick 判断是否青色
                if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                } else {
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                }
                String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                String s1 = "{\"data\":" + allFiles + "}";
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s1);
                    //将JSONObject对象转为实体对象
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                    List<CacheBean> cacheBeans = new ArrayList<>();
                    // The new track is queued only when ZXSPDownload holds no .mp3 files at all.
                    // Once any file exists nothing is downloaded here, and setDownload also skips
                    // the 全部循环 mode.
                    if (downLoadBean.getData().size() == 0) {
                        //全部循环的时候，如果本地下载集合是空的，下载当前条目
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                        DownloadManager downLoadManage = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        long reference = downLoadManage.enqueue(request);
                        listener(reference);
                        ListDataSave dataSave = new ListDataSave(LectureNewMediaPlayActivity.this, "cacheMP3");
                        List<CacheBean> dataList = dataSave.getDataList("mp3");
                        cacheBeans.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(),
                                mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()),
                                mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_book()));
                        cacheBeans.addAll(dataList);
                        dataSave.setDataList("mp3", cacheBeans);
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
                // Same highlight rule as setMediaList: true only where the spid equals the new
                // npId.
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if ((mediaDataDetailBean.getData().getList().get(i).getSpid() + "").equals(npId)) {
                        typeClick.add(true);
                    } else {
                        typeClick.add(false);
                    }
                }
                tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getSp_name());
                if (mediaDataDetailBean.getData().getInfo().getSp_book() != null) {
                    tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getSp_book(), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    llBook.setVisibility(View.VISIBLE);
                } else {
                    llBook.setVisibility(View.GONE);
                }
                //底部讲解部分
                iniCyclePlayer();
                initAdapter();
            }

            @Override
            public void onTimeOut() throws IOException {
                final String session1 = Constant.session;
                Login.login(LectureNewMediaPlayActivity.this);
                final Timer timer = new Timer();
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(session1)) {
                            timer.cancel();
                            finish();
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    /**
     * The grid shows at most the first five items of the list; for example, 12 items give grid
     * positions 0 to 4. The first call creates the adapter and click listener. Later calls swap in
     * the new items and highlight flags and redraw.
     */
    private void initAdapter() {
        if (newMediaPlayAdapter == null) {
            List<LectureMediaDataDetailBean.DataBean.ListBean> listBeans = new ArrayList<>();
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    listBeans.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    listBeans.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter = new LectureNewMediaPlayAdapter(listBeans, this, typeClick);
            gvVideoList.setAdapter(newMediaPlayAdapter);
            gvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击换歌曲
                    if (ClickUtil.isFastClick()) {
                        npId = mediaDataDetailBean.getData().getList().get(position).getSpid() + "";
                        setMediaList();
                        // The bar is reset at once. The time labels are reset when iniPlayer
                        // releases the old player.
                        seekbar.setProgress(0);
                    } else {
                        npId = mediaDataDetailBean.getData().getList().get(position).getSpid() + "";
                        setMediaList();
                        seekbar.setProgress(0);
                    }
                }
            });
        } else {
            List<LectureMediaDataDetailBean.DataBean.ListBean> listBeans = new ArrayList<>();
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    listBeans.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    listBeans.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter.setDataList(listBeans);
            newMediaPlayAdapter.setIsBlue(typeClick);
            newMediaPlayAdapter.notifyDataSetChanged(); //刷新
        }
    }

    /**
     * Saves the track as play history, replaces the player and prepares it from the local file if
     * one exists, or from sp_voice otherwise. It never starts playback: setMediaList adds a
     * prepared listener that starts it, while releasePlay leaves it stopped.
     */
    private void iniPlayer() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 2); //保存播放历史
        //提交当前数据
        editor.commit();
        if (mediaPlayer != null) {
            // Releases the previous instance before mediaPlayer is pointed at a new one. It also
            // clears the time labels and bar left over from the old track.
            mediaPlayer.release();
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer();            //重置音频播放器
        try {
            String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
            String s1 = "{\"data\":" + allFiles + "}";
            JSONObject jsonObject;
            boolean downFlag = false;
            try {
                jsonObject = new JSONObject(s1);
                //将JSONObject对象转为实体对象
                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                        downFlag = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A downloaded copy is preferred over streaming. The path is the same
            // ZXSPDownload/<spid>.mp3 that downloads are written to.
            if (downFlag) {
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory() + "/ZXSPDownload/" + mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3");
            } else {
                mediaPlayer.setDataSource(mediaDataDetailBean.getData().getInfo().getSp_voice());
            }
            // prepareAsync returns at once, and readiness is reported later to any prepared
            // listener. An IOException from setDataSource is only printed.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            // The listener reads the field mediaPlayer when the finger lifts, so it seeks
            // whichever player is current. For example, progress 30 on a 200000 ms track seeks to
            // 200000 * 30 / 100 = 60000 ms.
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    int duration = mediaPlayer.getDuration();
                    int s = duration * progress / 100;
                    mediaPlayer.seekTo(s);
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as iniPlayer, but playback starts by itself once the player is prepared.
     */
    private void iniCyclePlayer() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 2); //保存播放历史
        //提交当前数据
        editor.commit();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // lvsezanting is the icon btn_start shows while playing. It is set here because this
            // player starts by itself once prepared.
            btnStart.setBackgroundResource(R.mipmap.lvsezanting);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer();            //重置音频播放器
        try {
            String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
            String s1 = "{\"data\":" + allFiles + "}";
            JSONObject jsonObject;
            boolean downFlag = false;
            try {
                jsonObject = new JSONObject(s1);
                //将JSONObject对象转为实体对象
                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                        downFlag = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (downFlag) {
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory() + "/ZXSPDownload/" + mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3");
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
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                    int duration = mediaPlayer.getDuration();
                    int s = duration * i / 100;
                    mediaPlayer.seekTo(s);
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v) {
                }
            });
            // Uses the callback's own player argument. This listener is what lets repeat-all
            // continue to the next track without a tap.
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

    /**
     * Index of the repeat mode in initPop's list. The default is 7 (全部循环), and it changes when the
     * user picks a mode.
     */
    private int playTypePosition = 7;

    /**
     * Called at each track end in modes 0 to 5. When playNumber reaches playTime, the track is
     * rebuilt through iniPlayer, which prepares it without starting it; playback stops at the
     * beginning with the play icon shown, and the count restarts at 0. Otherwise the same player
     * is rewound and started again.
     */
    private void releasePlay(int playTime) {
        if (playNumber == playTime) {
            iniPlayer();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
            playNumber = 0; //判断播放次数, 达到几次播放什么操作
        } else {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    /**
     * Comments accumulated for the dialog. Every page request except type 2 clears it.
     */
    private List<CommentsBean.DataBean> list = new ArrayList<>();

    /**
     * Formats milliseconds as a duration by treating them as a time on the epoch day in GMT, so no
     * local offset is added. For example, 3723000 ms becomes 01:02:03.
     */
    private String formatTime(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(time);
    }

    /**
     * Builds range labels in blocks of 100 and shows a full-width bottom popup with a grid of
     * every item. With 250 items, versionCount 2 and mediaCount 50 give 1-100, then 101-200, then
     * 201-250. The range list is filled but hidden, so the user sees only the item grid.
     */
    private void initNumPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_aiqiyi, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(inflate, -1, -2, true);
        int versionCount = mediaDataDetailBean.getData().getList().size() / 100;
        int mediaCount = mediaDataDetailBean.getData().getList().size() % 100;
        strings = new ArrayList();
        int number = 1;
        for (int i = 0; i < versionCount; i++) {
            if (number + 9 < mediaDataDetailBean.getData().getList().size()) {
                strings.add(number + "-" + (number + 99));
            } else {
                strings.add(number + "-" + mediaDataDetailBean.getData().getList().size());
            }
            number = number + 100;
        }
        if (mediaCount != 0) {
            strings.add(number + "-" + mediaDataDetailBean.getData().getList().size());
        }
        HorListView horListView = (HorListView) inflate.findViewById(R.id.hor_listview);
        horListView.setVisibility(View.GONE);
        mLvNumber = (GridView) inflate.findViewById(R.id.lv_number);
        horNumlistViewAdapter = new PlayNumberAdapter(strings, this, numTypePosition);
        horListView.setAdapter(horNumlistViewAdapter);
        // Picking a range stores its index and redraws the range list and the item grid; both
        // click branches do the same.
        horListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        initNumberAdapter();
        // Setting a background drawable, even a transparent one, is what lets a touch outside the
        // popup dismiss it on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup; the dismiss listener restores full opacity.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Shows the whole list with the item whose spid equals npId marked. Tapping an item moves the
     * mark to it and loads that track through setMediaList.
     */
    private void initNumberAdapter() {
        numberDetailAdapter = new LectureMediaNumberDetailAdapter(mediaDataDetailBean.getData().getList(), LectureNewMediaPlayActivity.this, Integer.parseInt(npId));
        mLvNumber.setAdapter(numberDetailAdapter);
        mLvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                npId = mediaDataDetailBean.getData().getList().get(position).getSpid() + "";
                numberDetailAdapter.setNumber(Integer.parseInt(npId));
                numberDetailAdapter.notifyDataSetChanged();
                setMediaList();
                seekbar.setProgress(0);
            }
        });
    }


    /**
     * Applies the alpha to the whole activity window: 0.7 while a popup is open and 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Click dispatch for the title bar, text size and script controls, comments, repeat mode,
     * share, transport buttons and the episode list. Cases that need mediaDataDetailBean break out
     * while the first reply is still pending.
     */
    @OnClick({R.id.title_back_iv, R.id.tv_text_size_small, R.id.tv_text_size_middle, R.id.tv_text_size_big, R.id.tv_evaluate, R.id.tv_jane_traditional, R.id.btn_change_type, R.id.title_right_tv, R.id.btn_start, R.id.btn_last_music, R.id.btn_next_music, R.id.tv_choose_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            // The three size buttons re-render the book text at 13, 20 or 28 sp. Each picks
            // Jian2FanUtil.change1 when isJane is true and change otherwise, so the chosen script
            // survives a size change. Both results of ClickUtil.isFastClick do the same.
            case R.id.tv_text_size_small:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_text_size_middle:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_text_size_big:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                    }
                }
                break;
            case R.id.tv_evaluate:
                getCommentsList(0, 1);
                break;
            // Switches between two renderings. Label 简体 leads to change1 text, label 正体 and isJane
            // true; label 正体 leads to change text, label 简体 and isJane false. isJane is what the
            // size buttons read. Any other label leaves everything unchanged.
            case R.id.tv_jane_traditional:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        isJane = true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        isJane = false;
                    }
                } else {
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        isJane = true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(LectureNewMediaPlayActivity.this, tvFullText), null));
                        isJane = false;
                    }
                }
                break;
            case R.id.btn_change_type:
                if (ClickUtil.isFastClick()) {
                    initPop();
                } else {
                    initPop();
                }
                break;
            case R.id.tv_choose_number:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    initNumPop();
                } else {
                    initNumPop();
                }
                break;
            case R.id.title_right_tv:
                // The share actions read the current spid and name from mediaDataDetailBean, hence
                // the null check.
                if (mediaDataDetailBean == null) break;
                //分享
                mPopwindow = new RewritePopwindow(LectureNewMediaPlayActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_start:
                // mediaPlayer is null before the first track has loaded. Pausing takes effect
                // immediately and shows the yinpinbofang icon.
                if (mediaPlayer == null) break;
                if (ClickUtil.isFastClick()) {
                    btnStart.setBackgroundResource(R.mipmap.lvsezanting);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    } else {
                        // Resuming waits 2000 ms before start(), so the play icon appears up to
                        // two seconds before the sound. A player replaced meanwhile (another
                        // track, or the screen closed) is not started.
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
                    btnStart.setBackgroundResource(R.mipmap.lvsezanting);
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    } else {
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
            // Moves to the previous spid in the server list, wrapping from the first item to the
            // last. For example, spids 11, 12, 13 with npId 11 select 13. If npId is not found,
            // the same track is reloaded.
            case R.id.btn_last_music:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                        if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                            if (i == 0) {
                                npId = mediaDataDetailBean.getData().getList().get(mediaDataDetailBean.getData().getList().size() - 1).getSpid() + "";
                            } else {
                                npId = mediaDataDetailBean.getData().getList().get(i - 1).getSpid() + "";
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
                                npId = mediaDataDetailBean.getData().getList().get(mediaDataDetailBean.getData().getList().size() - 1).getSpid() + "";
                            } else {
                                npId = mediaDataDetailBean.getData().getList().get(i - 1).getSpid() + "";
                            }
                            break;
                        }
                    }
                    seekbar.setProgress(0);
                    setMediaList();
                }
                break;
            // Moves to the next spid, wrapping from the last item to the first. For example, spids
            // 11, 12, 13 with npId 13 select 11.
            case R.id.btn_next_music:
                if (mediaDataDetailBean == null) break;
                if (ClickUtil.isFastClick()) {
                    for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                        if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                            if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                                npId = mediaDataDetailBean.getData().getList().get(0).getSpid() + "";
                            } else {
                                npId = mediaDataDetailBean.getData().getList().get(i + 1).getSpid() + "";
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
                                npId = mediaDataDetailBean.getData().getList().get(0).getSpid() + "";
                            } else {
                                npId = mediaDataDetailBean.getData().getList().get(i + 1).getSpid() + "";
                            }
                            break;
                        }
                    }
                    seekbar.setProgress(0);
                    setMediaList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列出目录下指定后缀的文件
     *
     * @param path   目录
     * @param suffix 后缀名
     * @return 文件名与路径的数组, 目录不存在时为空数组
     */
    public static JSONArray getAllFiles(String path, String suffix) {
        // Returns an empty array when the directory is missing or cannot be listed.
        File file = new File(path);
        if (!file.exists()) {
            return new JSONArray();
        }
        File[] files = file.listFiles();//获取文件夹下所有文件
        if (files == null) {
            return new JSONArray();
        }
        JSONArray array = new JSONArray();
        for (File subFile : files) {
            if (subFile.isFile() && subFile.getName().endsWith(suffix)) {//判断如果不为文件夹
                String absolutePath = subFile.getAbsolutePath();//文件绝对路径
                // Drops the last four characters, the length of .mp3. For example, 12.mp3 gives
                // name 12, which the callers compare with the spid.
                String pname = subFile.getName().substring(0, subFile.getName().length() - 4);//存文件名
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("name", pname);//添加json 对象
                    obj.put("path", absolutePath);//添加json 对象
                    array.put(obj);//添加json 数组
                } catch (Exception e) {
                }
            } else if (subFile.isDirectory()) { // 判断是文件夹，继续调用上面的方法
                getAllFiles(subFile.getAbsolutePath(), suffix);
            }
        }
        return array;
    }


    /**
     * Registers one receiver per download for DownloadManager's completion broadcast and keeps it
     * in receivers. Each receiver reacts only to the id it was made for. On completion it checks
     * the folder against the track currently shown, which may differ from the one that was
     * downloaded.
     */
    private void listener(final long downloadId) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        if (myDwonloadID == downloadId) {
                            Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast.LENGTH_LONG).show();
                            String allFiles = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp3").toString();
                            String s1 = "{\"data\":" + allFiles + "}";
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s1);
                                //将JSONObject对象转为实体对象
                                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                    if (downLoadBean.getData().get(i).getName().equals(mediaDataDetailBean.getData().getInfo().getSpid() + "")) {
                                        mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                                        return;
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

    /**
     * Sends the current spid to the favourites endpoint and lets the reply text decide the state.
     * A data value containing 收藏成功 marks the track favourited; any other text unmarks it. The same
     * text is shown as a toast.
     */
    private void setCollection() {
        OkHttpUtils.post().url(URL.ADDSPCOLL).addHeader("Cookie", Constant.session).addParams("spid", npId).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("data").contains("收藏成功")) {
                        mediaDataDetailBean.getData().getInfo().setIsVideoC(1);
                        mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                    } else {
                        mediaDataDetailBean.getData().getInfo().setIsVideoC(0);
                        mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                    }
                    ToastUtils.showLong(LectureNewMediaPlayActivity.this, jsonObject.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                final String session1 = Constant.session;
                Login.login(LectureNewMediaPlayActivity.this);
                final Timer timer = new Timer();
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(session1)) {
                            timer.cancel();
                            finish();
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    //响应按钮点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed and the dim removed before any share starts.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LectureNewMediaPlayActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    new ShareUtil(LectureNewMediaPlayActivity.this, LectureNewMediaPlayActivity.this).setShare("http://app.example/sread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(LectureNewMediaPlayActivity.this, LectureNewMediaPlayActivity.this).setShare("http://app.example/sread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(LectureNewMediaPlayActivity.this, LectureNewMediaPlayActivity.this).setShare("http://app.example/sread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid() + "", mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://app.example/sread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid() + "");
                    Toast.makeText(LectureNewMediaPlayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the eight repeat modes. Their order must match the cases in handler: positions 0 to 5
     * are play-count limits, 6 is single repeat and 7 is repeat all. typeisShowList carries the
     * single selection from one opening to the next.
     */
    private void initPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_media_detail, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        InnerListView lvMediaDetail = (InnerListView) inflate.findViewById(R.id.lv_media_detail);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        List<String> strings = new ArrayList<>();
        strings.add("30遍后关闭");
        strings.add("10遍后关闭");
        strings.add("5遍后关闭");
        strings.add("3遍后关闭");
        strings.add("2遍后关闭");
        strings.add("1遍后关闭");
        strings.add("单曲循环");
        strings.add("全部循环");

        adapter = new PopMediaDetailAdapter(strings, typeisShowList, LectureNewMediaPlayActivity.this);
        lvMediaDetail.setAdapter(adapter);
        adapter.setSingleRudderListener(new PopMediaDetailAdapter.SingleRudderListener() {
            @Override
            public void onSteeringWheelChanged(int position) { //函数接口
                for (int i = 0; i < typeisShowList.size(); i++) {
                    typeisShowList.set(i, false);
                }
                typeisShowList.set(position, true);
                adapter = new PopMediaDetailAdapter(strings, typeisShowList, LectureNewMediaPlayActivity.this);
                lvMediaDetail.setAdapter(adapter);
                popupWindow.dismiss();
                // setDownload matches this label text, so the wording of the list entries must
                // stay as it is.
                btnChangeType.setText(strings.get(position));
                playTypePosition = position;
                playNumber = 0;
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls no longer reach a closed screen.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Nulling the player right after release lets any timer tick still queued return early in
        // the handler. The timer is then cancelled so no further ticks arrive.
        // the screen can close (re-login) before the first track made a player
        if (mediaPlayer != null) {
            mediaPlayer.release(); // 释放资源
        }
        mediaPlayer = null;
        timer.cancel();
    }

    @Override
    public void refreshComments(int type, int page) {
        getCommentsList(type, page);
    }
}

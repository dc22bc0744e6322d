/*
 * Plays one audio track from a server-provided list and shows its book text, comments, collection,
 * download and share actions. setMediaList loads the detail for npId, fills the views, builds a
 * fresh MediaPlayer through iniPlayer and refreshes the grid of up to five items. The grid, the
 * number popup and the previous and next buttons all change tracks the same way: they rewrite npId
 * and call setMediaList again. When a track ends, the completion listener reports the play, may
 * download the file, and then applies the mode chosen in initPop: replay up to a count, repeat one
 * track, or move through the list via setCycleMediaList and iniCyclePlayer. A one-second Timer
 * posts to a Handler that copies the player's position into the time labels and seek bar.
 * Downloaded tracks are stored as <npid>.mp3 under ZXDownload on external storage, and each check
 * for one rescans that folder with getAllFiles.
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
import com.example.administrator.zhengxinguoxue.adapter.MediaNumberDetailAdapter;
import com.example.administrator.zhengxinguoxue.adapter.NewMediaPlayAdapter;
import com.example.administrator.zhengxinguoxue.adapter.PlayNumberAdapter;
import com.example.administrator.zhengxinguoxue.adapter.PopMediaDetailAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.CacheBean;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.bean.HomeTypeBean;
import com.example.administrator.zhengxinguoxue.bean.MediaDataDetailBean;
import com.example.administrator.zhengxinguoxue.dialog.EvaluateDialog;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMediaPlayActivity extends BaseActicvity {
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;
    @BindView(R.id.btn_last_music)
    Button btnLastMusic;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_next_music)
    Button btnNextMusic;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_duction_time)
    TextView tvDuctionTime;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.tv_book_media)
    TextView tvBookMedia;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.gv_video_list)
    InnerGridView gvVideoList;
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional;
    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    @BindView(R.id.ll_book)
    com.zhy.autolayout.AutoLinearLayout llBook;
    @BindView(R.id.tv_aixingoumai)
    TextView tvAixingoumai;
    @BindView(R.id.tv_aixinlingyong)
    TextView tvAixinlingyong;
    @BindView(R.id.ll_aixin)
    AutoLinearLayout llAixin;
    @BindView(R.id.seekbar)
    BubbleSeekBar seekbar;
    /**
     * Editor for the "playHistory" preferences. initView creates it, and iniPlayer and
     * iniCyclePlayer write the current track through it, so it must exist before the first detail
     * response is handled.
     */
    private SharedPreferences.Editor editor;
    public CommentsBean commentsBean;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    private HomeTypeBean homeTypeBean;
    private MediaPlayer mediaPlayer; // 音频播放器实现
    /**
     * One flag per item of the loaded list, true only where the item's npid equals npId. It is
     * rebuilt on every detail load and handed to the grid adapter, which gets only the first five
     * items, so flag i lines up with grid cell i.
     */
    private ArrayList<Boolean> typeClick;
    @BindView(R.id.ll_media)
    AutoLinearLayout llMedia;
    /**
     * Current track id, kept as a decimal string because it is sent as a request parameter.
     * Navigation compares it with list ids through Integer.parseInt, so it must stay numeric. It
     * starts from the "typeId" extra.
     */
    private String npId;
    /**
     * Progress ticker started in initView and cancelled in onDestroy; the retry timers built in
     * the onTimeOut handlers are separate objects.
     */
    private Timer timer;
    private PopupWindow popupWindow;
    private RewritePopwindow mPopwindow;
    /**
     * Index of the chosen range in the number popup's range list; it is kept across popups so a
     * reopened popup passes it to PlayNumberAdapter again.
     */
    private int numTypePosition;
    private PlayNumberAdapter horNumlistViewAdapter;
    private GridView mLvNumber;
    /**
     * Completed plays of the current track in a counted mode. The completion listener increments
     * it before releasePlay compares it, and both releasePlay and a mode pick in initPop reset it
     * to 0.
     */
    private int playNumber;
    /**
     * Eight selection flags for the play-mode popup, indexed like the mode labels in initPop;
     * exactly one is true after initView and after each pick.
     */
    private ArrayList typeisShowList;
    private PopMediaDetailAdapter adapter;
    /**
     * Selected play mode, an index into initPop's labels. Values 0 to 5 end after 30, 10, 5, 3, 2
     * or 1 plays, 6 repeats one track, and 7 moves through the whole list. The start value 7
     * matches the flag initView sets in typeisShowList.
     */
    private int playTypePosition = 7;
    private boolean isPrepare = false;
    /**
     * Comments shown in the evaluate dialog. getCommentsList clears it for a fresh load or appends
     * to it when paging, then hands the whole list to the dialog.
     */
    private List<CommentsBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.ll_parent)
    AutoRelativeLayout parent;
    /**
     * Range labels built by initNumPop, such as "1-100", and given to PlayNumberAdapter.
     */
    private ArrayList<String> strings;
    private TextView mIvCollection;
    private TextView mIvDownLoad;
    /**
     * Comment dialog created in initView and shown at the bottom of the screen; getCommentsList
     * fills it.
     */
    private EvaluateDialog dialog;
    private String title;
    /**
     * Detail of the current track, replaced on every load and null until the first response
     * arrives, which is why most click cases check it first.
     */
    private MediaDataDetailBean mediaDataDetailBean;
    /**
     * Most recent receiver created by listener. Each call replaces this field, while every
     * receiver is also added to receivers.
     */
    BroadcastReceiver broadcastReceiver;
    /** iniPlayer's error and completion listeners, which iniCyclePlayer's players get too. */
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnCompletionListener onCompletion;
    private SharedPreferences sharedPreferences;
    /**
     * Npc_iscache of the matching category found by getMedia. It is 0 until a response finds a
     * match, and playComlpate downloads the finished track only when it is not 0.
     */
    private int isCache;
    private String typeName;
    private NewMediaPlayAdapter newMediaPlayAdapter;
    @BindView(R.id.rl_choose_number)
    AutoRelativeLayout rlChooseNumber;
    private MediaNumberDetailAdapter numberDetailAdapter;
    /**
     * Chooses which Jian2FanUtil converter the text-size buttons use: change1 when true, change
     * when false. tv_jane_traditional flips it together with its label.
     */
    private boolean isJane = true;

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_media_play;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reports a finished play of npId to the server and, on success, hands off to downFile when
     * the track's category allows caching. The completion listener calls it at every track end,
     * before the play mode is applied, so repeated plays in a counted or looping mode are each
     * reported.
     */
    private void playComlpate() {

        //媒体播放次数
        OkHttpUtils.post().url(URL.GUANKANPUTIHUA)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        // If getMedia's reply for this track has not arrived yet, isCache still
                        // holds an earlier value, which is 0 on the first load.
                        if (isCache == 0) {
                            return;
                        }
                        downFile();

                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Logs in again, then checks every second. The page closes once
                        // Constant.session is non-empty and differs from the value it had before.
                        // This timer runs until that happens or onDestroy cancels it.
                        final String oldSession = Constant.session;
                        Login.login(NewMediaPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 重新登录拿到新的session后关闭页面
                                if (Constant.session.equals("") || Constant.session.equals(oldSession)) {
                                } else {
                                    timer.cancel();
                                    finish();
                                }

                            }
                        }, 0, 1000);// 每1000毫秒检查一次

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });

    }

    /**
     * Subscribes mPhoneStateListener to call-state changes; initView calls this first, and
     * onDestroy unsubscribes the same instance.
     */
    private void registerPhoneStateListener() {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Pauses playback and shows the play icon when a call rings or is answered. The idle state
     * does nothing, so after a call the user resumes with the start button.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incmonig_num) {
            // A call can come before the first track has made a player.
            if (mediaPlayer == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: // 电话响铃
                    btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    mediaPlayer.pause();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 通话中
                    btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    mediaPlayer.pause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE: // 手机待机状态
                    break;
            }
        }
    };

    public class exPhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 无任何状态时
                    // 音频再开启
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 接打电话时
                    // 音频暂停
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Sets up the screen before any detail has arrived: it starts the detail request, the
     * one-second progress ticker and the play-mode flags. The preferences editor is created last,
     * after setMediaList has been called; iniPlayer needs that editor when the response is
     * handled.
     */
    @Override
    protected void initView() {
        registerPhoneStateListener();
        // The "isShow" extra only sets the first visibility; setMediaList's Has_voice check
        // replaces it once the detail arrives.
        if (getIntent().getIntExtra("isShow", 0) == 0) {
            llMedia.setVisibility(View.GONE);
        } else {
            llMedia.setVisibility(View.VISIBLE);
        }
        dialog = new EvaluateDialog(NewMediaPlayActivity.this);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //From the bottom
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        mIvDownLoad = (TextView) findViewById(R.id.iv_download);
        mIvCollection = (TextView) findViewById(R.id.iv_collection);
        // A missing "typeId" extra yields "0", and that value is sent to the server as it is.
        npId = "" + getIntent().getIntExtra("typeId", 0);
        setMediaList();
        // The ticker runs on a background thread, so it only posts message 0; the Handler, created
        // with the activity, does the view updates on the main thread.
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // 在0毫秒后， 每1000毫秒 执行一次task。
        timer.schedule(task, 0, 1000);

        typeisShowList = new ArrayList();
        for (int i = 0; i < 8; i++) {
            typeisShowList.add(false);
        }
        typeisShowList.set(7, true);
        // Track history is written to the private "playHistory" file by iniPlayer and
        // iniCyclePlayer.
        sharedPreferences = getSharedPreferences("playHistory", MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    /**
     * Shows the "title" extra as the page title and turns the right title text into the share
     * button handled under title_right_tv.
     */
    @Override
    protected void initTitle() {
        title = getIntent().getStringExtra("title");
        titleTV.setText(title);
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    /**
     * Handles the share popup built under title_right_tv. It first closes the popup and restores
     * full opacity, then either copies the reading link for the current npid to the clipboard or
     * shares that link with the track name and Np_aname through ShareUtil, with the target chosen
     * by the SHARE_MEDIA constant. It reads mediaDataDetailBean, which title_right_tv checks
     * before opening the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(NewMediaPlayActivity.this, 1f);
            switch (v.getId()) {
                case R.id.qqkongjian:
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("http://zxapi.example/read.html?npid=" + mediaDataDetailBean.getData().getInfo().getNpid());
                    Toast.makeText(NewMediaPlayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(NewMediaPlayActivity.this, NewMediaPlayActivity.this).setShare("http://zxapi.example/read.html?npid=" + mediaDataDetailBean.getData().getInfo().getNpid(), mediaDataDetailBean.getData().getInfo().getNp_name(), mediaDataDetailBean.getData().getInfo().getNp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(NewMediaPlayActivity.this, NewMediaPlayActivity.this).setShare("http://zxapi.example/read.html?npid=" + mediaDataDetailBean.getData().getInfo().getNpid(), mediaDataDetailBean.getData().getInfo().getNp_name(), mediaDataDetailBean.getData().getInfo().getNp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(NewMediaPlayActivity.this, NewMediaPlayActivity.this).setShare("http://zxapi.example/read.html?npid=" + mediaDataDetailBean.getData().getInfo().getNpid(), mediaDataDetailBean.getData().getInfo().getNp_name(), mediaDataDetailBean.getData().getInfo().getNp_aname(), R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 设置媒体详情列表
     */
    private void setMediaList() {
        // Loads the detail for npId and rebuilds the whole page from it. Every track change except
        // the automatic one in loop-all mode goes through here, so icons, visibility, counts, book
        // text, the player and the grid are all refreshed together.
        OkHttpUtils.get().url(URL.GETINFO)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                // The parsed detail replaces the shared field read by the click handlers, the
                // completion listener and the popups.
                mediaDataDetailBean = new Gson().fromJson(response, MediaDataDetailBean.class);
                //是否收藏
                if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                } else {
                    mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                }
                // typeName must be set before getMedia runs, because that response compares each
                // category's name with it.
                typeName = mediaDataDetailBean.getData().getInfo().getNpc_name();
                getMedia();
                //下载图标自动更新
                String mp3Files = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp3").toString();
                // Wraps the scanned array as {"data": [...]} so Gson can read it as a
                // DownLoadBean. An empty folder gives an empty list, and the loop below then
                // leaves the icon as it was.
                String string = "{\"data\":" + mp3Files + "}";
                try {
                    JSONObject object = new JSONObject(string);
                    DownLoadBean downLoadBean = new Gson().fromJson(object.toString(), DownLoadBean.class);
                    // Each file that does not match sets the not-downloaded icon, and a match sets
                    // the downloaded one and stops. Example: files 5 and 7 with npid 7 set xiazai3
                    // first, then xiazai.
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getNpid())) {
                            mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                            break;
                        } else {
                            mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Manual download. If the track must be bought and is unpaid, a toast blocks it.
                // If <npid>.mp3 is already in ZXDownload, it is reported as done. Otherwise it is
                // queued with DownloadManager and recorded in the "cacheMP3" list.
                mIvDownLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                            if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                                ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！");
                                return;
                            }
                        }
                        // The folder is scanned again at tap time, because a download may have
                        // finished since the detail loaded.
                        String mp3Files = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp3").toString();
                        String string = "{\"data\":" + mp3Files + "}";
                        try {
                            JSONObject object = new JSONObject(string);
                            DownLoadBean downLoadBean = new Gson().fromJson(object.toString(), DownLoadBean.class);
                            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getNpid())) {
                                    ToastUtils.showLong(NewMediaPlayActivity.this, "已下载");
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //通过Url得到下载Id
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getNp_voice()));
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXDownload/", mediaDataDetailBean.getData().getInfo().getNpid() + ".mp3"))); // public dirs other than the standard ones are refused since Android 10

                        // listener later uses the returned id to tell this download's completion
                        // broadcast apart from others.
                        long Id = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

                        Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                        //监听下载
                        listener(Id);
                        // The new CacheBean goes first and the stored entries follow, so the saved
                        // list runs newest first.
                        ListDataSave listDataSave = new ListDataSave(NewMediaPlayActivity.this, "cacheMP3");
                        List<CacheBean> list = listDataSave.getDataList("mp3");
                        ArrayList<CacheBean> list1 = new ArrayList<>();
                        list1.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getNp_pic(), mediaDataDetailBean.getData().getInfo().getNp_name(), mediaDataDetailBean.getData().getInfo().getNp_aname(), "np", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), mediaDataDetailBean.getData().getInfo().getNpid() + "", mediaDataDetailBean.getData().getInfo().getNp_book()));
                        list1.addAll(list);
                        listDataSave.setDataList("mp3", list1);


                    }
                });
                // Collecting uses the same purchase gate as downloading; setCollection then posts
                // npId and sets the icon from the reply.
                mIvCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                            if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                                ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！");
                                return;
                            }
                        }
                        setCollection();
                    }
                });


                // Example: list npids 4, 9 and 12 with npId "9" give the flags false, true, false.
                typeClick = new ArrayList<>();
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if ((mediaDataDetailBean.getData().getList().get(i).getNpid() + "").equals(npId)) {
                        typeClick.add(true);
                    } else {
                        typeClick.add(false);
                    }
                }
                /**
                 * Has_voice	是否有音频	0 无 1 有 如果没有音频则隐藏掉左侧播放器
                 * Npc_isbuy	是否需要购物	0 无需购物 1 需要购物	    如果需要购物就显示爱心购买栏
                 */
                if (mediaDataDetailBean.getData().getInfo().getHas_voice() == 0) {
                    llMedia.setVisibility(View.GONE);
                } else {
                    llMedia.setVisibility(View.VISIBLE);
                }

                // Only the values 0 and 1 change the purchase bar; any other Npc_isbuy leaves it
                // as it was.
                if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 0) {
                    llAixin.setVisibility(View.GONE);
                } else if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                    llAixin.setVisibility(View.VISIBLE);
                }
                tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getNp_name());
                // These counts come from this detail response and are not updated when
                // playComlpate reports a play.
                tvNum.setText("播放量" + mediaDataDetailBean.getData().getInfo().getPlays());
                tvEvaluate.setText("评论" + mediaDataDetailBean.getData().getInfo().getComments());
                // A null Np_book hides the whole book section; otherwise the HTML is rendered, and
                // URLImageParser loads its images into tvFullText.
                if (mediaDataDetailBean.getData().getInfo().getNp_book() != null) {
                    tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getNp_book(), new URLImageParser(NewMediaPlayActivity.this, tvFullText), null));
                    llBook.setVisibility(View.VISIBLE);
                } else {
                    llBook.setVisibility(View.GONE);
                }
                // iniPlayer releases any previous player and starts preparing the new one. The
                // prepared listener attached next is what starts playback; a player built by
                // releasePlay's own iniPlayer call gets no such listener and waits for the start
                // button.
                iniPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                    }
                });
                initAdapter();
                // Each load returns the page to the top so the new track's title and controls are
                // in view.
                scroll.scrollTo(0, 0);
            }

            @Override
            public void onTimeOut() throws IOException {
                // Same re-login wait as in playComlpate: the page closes once the session has
                // changed.
                final String oldSession = Constant.session;
                Login.login(NewMediaPlayActivity.this);
                final Timer timer = new Timer();
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 重新登录拿到新的session后关闭页面
                        if (Constant.session.equals("") || Constant.session.equals(oldSession)) {
                        } else {
                            timer.cancel();
                            finish();
                        }

                    }
                }, 0, 1000);// 每1000毫秒检查一次
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

        });
    }

    //获取所属分类是否允许缓存
    private void getMedia() {
        // Fetches every category (limit -1) of type 2 for the current npId and takes Npc_iscache
        // from the one named typeName. If none matches, isCache keeps its earlier value. There is
        // no onError override here, so failures are left to MyCallBack.
        OkHttpUtils.get().url(URL.SHOUYEFENLEI)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", "2")
                .addParams("npcid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        homeTypeBean = new Gson().fromJson(response, HomeTypeBean.class);
                        for (int i = 0; i < homeTypeBean.getData().size(); i++) {
                            // Names are compared exactly, and the first match wins.
                            if (homeTypeBean.getData().get(i).getNpc_name().equals(typeName)) {
                                isCache = homeTypeBean.getData().get(i).getNpc_iscache();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(NewMediaPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 重新登录拿到新的session后关闭页面
                                if (Constant.session.equals("") || Constant.session.equals(oldSession)) {
                                } else {
                                    timer.cancel();
                                    finish();
                                }

                            }
                        }, 0, 1000);// 每1000毫秒检查一次

                    }
                });
    }

    /**
     * Loads one page of comments for npId into the dialog. A first argument of 2 appends the page
     * to list; any other value replaces the list, and 0 also shows the dialog.
     */
    public void getCommentsList(final int BUSHU, int page) {
        OkHttpUtils.get().url(URL.COMMENTS)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        commentsBean = new Gson().fromJson(response, CommentsBean.class);
                        if (BUSHU != 2) {
                            list.clear();
                        }
                        list.addAll(commentsBean.getData());
                        // The dialog receives npId and the first argument along with the merged
                        // list.
                        dialog.setList(list, npId, BUSHU);
                        if (BUSHU == 0) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(NewMediaPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 重新登录拿到新的session后关闭页面
                                if (Constant.session.equals("") || Constant.session.equals(oldSession)) {
                                } else {
                                    timer.cancel();
                                    finish();
                                }

                            }
                        }, 0, 1000);// 每1000毫秒检查一次

                    }
                });
    }

    /**
     * 设置媒体列表
     */
    private void setCycleMediaList() {
        // Loop-all variant of setMediaList, called only from the completion listener. It refreshes
        // the title, book text, flags and grid and builds the next player with iniCyclePlayer. It
        // leaves icons, visibility, counts and click handlers as they were and does not call
        // getMedia, so typeName and isCache stay from the last full load.
        OkHttpUtils.get().url(URL.GETINFO)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                mediaDataDetailBean = new Gson().fromJson(response, MediaDataDetailBean.class);
                typeClick = new ArrayList<>();
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if ((mediaDataDetailBean.getData().getList().get(i).getNpid() + "").equals(npId)) {
                        typeClick.add(true);
                    } else {
                        typeClick.add(false);
                    }
                }
                tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getNp_name());
                if (mediaDataDetailBean.getData().getInfo().getNp_book() != null) {
                    tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getNp_book(), new URLImageParser(NewMediaPlayActivity.this, tvFullText), null));
                    llBook.setVisibility(View.VISIBLE);
                } else {
                    llBook.setVisibility(View.GONE);
                }
                // iniCyclePlayer sets its own prepared listener, so the next track starts as soon
                // as it is ready.
                iniCyclePlayer();
                initAdapter();
            }

            @Override
            public void onTimeOut() throws IOException {
                final String oldSession = Constant.session;
                Login.login(NewMediaPlayActivity.this);
                final Timer timer = new Timer();
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 重新登录拿到新的session后关闭页面
                        if (Constant.session.equals("") || Constant.session.equals(oldSession)) {
                        } else {
                            timer.cancel();
                            finish();
                        }

                    }
                }, 0, 1000);// 每1000毫秒检查一次

            }
        });
    }

    /**
     * Shows at most the first five list items in the grid. The first call creates the adapter and
     * the click listener; later calls swap in the new items and flags and redraw. Example: a list
     * of 8 shows items 0 to 4, and a list of 3 shows all three.
     */
    private void initAdapter() {
        if (newMediaPlayAdapter == null) {
            ArrayList<MediaDataDetailBean.DataBean.ListBean> dataList = new ArrayList<>();
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {

                    dataList.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    dataList.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter = new NewMediaPlayAdapter(dataList, NewMediaPlayActivity.this, typeClick);
            gvVideoList.setAdapter(newMediaPlayAdapter);
            gvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Grid position i is list index i, because the grid holds the list's first
                    // items in order. The click starts a full load for that track and clears the
                    // bar.
                    npId = mediaDataDetailBean.getData().getList().get(i).getNpid() + "";
                    setMediaList();
                    seekbar.setProgress(0);
                }
            });
        } else {
            ArrayList<MediaDataDetailBean.DataBean.ListBean> dataList = new ArrayList<>();
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {

                    dataList.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    dataList.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter.setDataList(dataList);
            newMediaPlayAdapter.setIsBlue(typeClick);
            newMediaPlayAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Runs once a second on the main thread, driven by the ticker. Before any player exists, and
     * while the position or duration is 0, it returns and leaves the labels unchanged. Example:
     * position 30000 ms of 120000 gives progress 30000*100/120000 = 25.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 该方法拿到子线程传回来的值,更新界面
            if (msg.what == 0) {
                if (mediaPlayer == null) {
                    return;
                }
                int time = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                if (duration == 0 || time == 0) {
                    return;
                }
                // Times are shown through formatTime, so 125000 ms appears as 00:02:05.
                tvCurrentTime.setText(formatTime(time));
                tvDuctionTime.setText(formatTime(duration));
                int progress = (int) ((time * 100) / duration);
                seekbar.setProgress(progress);
            }
        }

    };


    /**
     * Builds the player for the current detail. It saves the track to "playHistory" with mediaType
     * 1, releases the old player, installs the error and completion listeners, chooses the local
     * file or the stream URL, and starts asynchronous preparation. It does not start playback:
     * setMediaList attaches the start-on-prepared listener after this returns, while releasePlay's
     * call leaves the new player ready but idle.
     */
    private void iniPlayer() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getNp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getNp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getNpid());
        editor.putInt("mediaType", 1);
        // commit writes synchronously, so the history is on disk before the player work continues.
        editor.commit();
        // The old player is released and the time, bar and play icon return to their start state
        // before a new player replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer();
        // 注册错误监听器，返回true表示错误已处理
        mediaPlayer.setOnErrorListener(onError = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });

        // Every track end first reports the play, then counts it, then applies the mode. Modes 0
        // to 5 go through releasePlay with their limit. Mode 6 rewinds and plays again. Mode 7
        // moves npId to the next list item, wrapping from the last to the first, and loads it
        // through setCycleMediaList. Example: npids 3, 8, 5 with npId "5" move to "3".
        mediaPlayer.setOnCompletionListener(onCompletion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playComlpate();

                playNumber++;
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
                        // SEEK_CLOSEST, available from API 26, seeks to the exact start; older
                        // versions use plain seekTo.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mediaPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                            mediaPlayer.start();
                        } else {
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        break;
                    case 7:
                        // If npId is not in the list, it stays unchanged and setCycleMediaList
                        // reloads the same track.
                        for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                            if (mediaDataDetailBean.getData().getList().get(i).getNpid() == Integer.parseInt(npId)) {
                                if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                                    npId = mediaDataDetailBean.getData().getList().get(0).getNpid() + "";
                                } else {
                                    npId = mediaDataDetailBean.getData().getList().get(i + 1).getNpid() + "";
                                }
                                break;
                            }
                        }
                        setCycleMediaList();
                        break;
                }

            }
        });
        // The track plays from ZXDownload/<npid>.mp3 when getAllFiles finds a file with that name,
        // and otherwise from the Np_voice URL.
        try {
            boolean isExist = false;
            String mp3Files = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp3").toString();
            String string = "{\"data\":" + mp3Files + "}";
            try {
                JSONObject object = new JSONObject(string);
                DownLoadBean downLoadBean = new Gson().fromJson(object.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getNpid())) {
                        isExist = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isExist) {
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory() + "/ZXDownload/" + mediaDataDetailBean.getData().getInfo().getNpid() + ".mp3");
            } else {
                mediaPlayer.setDataSource(mediaDataDetailBean.getData().getInfo().getNp_voice());
            }
            mediaPlayer.prepareAsync(); // 异步准备，完成后回调准备监听器
            // The seek listener is replaced for each new player, and it reads the mediaPlayer
            // field, so it seeks whichever player is current. Example: a duration of 200000 ms and
            // a release at 40 seek to 80000.
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    int position = mediaPlayer.getDuration() * progress / 100;
                    mediaPlayer.seekTo(position);
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

            });

        } catch (IOException e) {
            // When setDataSource throws, the failure is only logged and prepareAsync is never
            // reached for this player.
            e.printStackTrace();
        }


    }

    /**
     * Builds the next player in loop-all mode. Unlike iniPlayer, it leaves "mediaType" untouched,
     * reuses the onError and onCompletion listeners that iniPlayer stored, and sets its own
     * start-on-prepared listener. Those stored listeners exist because this method is reached only
     * through the completion listener that iniPlayer installed.
     */
    private void iniCyclePlayer() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getNp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getNp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getNpid());
        editor.commit();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Shows the icon the start button uses while playing, since this track starts by
            // itself once prepared.
            btnStart.setBackgroundResource(R.mipmap.lvsezanting);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer(); // 实例化一个播放器实例
        mediaPlayer.setOnErrorListener(onError);
        mediaPlayer.setOnCompletionListener(onCompletion);
        try {
            boolean isExist = false;
            String mp3Files = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp3").toString();
            String string = "{\"data\":" + mp3Files + "}";
            try {
                JSONObject object = new JSONObject(string);
                DownLoadBean downLoadBean = new Gson().fromJson(object.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getNpid())) {
                        isExist = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isExist) {
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory() + "/ZXDownload/" + mediaDataDetailBean.getData().getInfo().getNpid() + ".mp3");
            } else {
                mediaPlayer.setDataSource(mediaDataDetailBean.getData().getInfo().getNp_voice());
            }
            mediaPlayer.prepareAsync(); // 异步准备，完成后回调准备监听器
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    int position = mediaPlayer.getDuration() * progress / 100;
                    mediaPlayer.seekTo(position);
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
     * Applies a counted mode after a completion; playNumber has already been incremented. Below
     * the limit it rewinds and plays again. At the limit it rebuilds the player through iniPlayer,
     * resets the display and the count, and leaves the new player idle until the start button.
     * Example with tie 3: plays 1 and 2 replay, and play 3 ends the run.
     */
    private void releasePlay(int tie) {
        if (playNumber == tie) {
            iniPlayer();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
            playNumber = 0;
        } else {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    /**
     * Formats milliseconds as elapsed hours, minutes and seconds by treating them as a time at the
     * epoch in GMT, so the local time zone adds no offset. Example: 3725000 ms gives 01:02:05.
     */
    private String formatTime(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(time);
    }

    /**
     * 选择集数popwindow
     */
    private void initNumPop() {
        // Opens the episode picker at the bottom of the screen: a range list cut into blocks of
        // 100, and a grid of all list items. The range list is hidden, so the grid of the whole
        // list is what the user sees. Without loaded data it returns before anything is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_aiqiyi, null, false);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        if (mediaDataDetailBean == null || mediaDataDetailBean.getData() == null || mediaDataDetailBean.getData().getList() == null) {
            return;
        }
        // Example: 250 items give a = 2 and b = 50, so the labels are 1-100, 101-200 and 201-250.
        // 100 items give only 1-100, 5 items give 1-5, and an empty list gives no labels.
        int a = mediaDataDetailBean.getData().getList().size() / 100;
        int b = mediaDataDetailBean.getData().getList().size() % 100;
        int c = 1;
        strings = new ArrayList<>();
        for (int i = 0; i < a; i++) {
            if (c + 9 >= mediaDataDetailBean.getData().getList().size()) {
                strings.add(c + "-" + mediaDataDetailBean.getData().getList().size());
            } else {
                strings.add(c + "-" + (c + 99));
            }
            c = c + 100;
        }
        if (b != 0) {
            strings.add(c + "-" + mediaDataDetailBean.getData().getList().size());
        }
        HorListView horListView = (HorListView) view.findViewById(R.id.hor_listview);
        horListView.setVisibility(View.GONE);
        // mLvNumber must be set before initNumberAdapter runs, because that method binds its
        // adapter to this grid.
        mLvNumber = (GridView) view.findViewById(R.id.lv_number);
        horNumlistViewAdapter = new PlayNumberAdapter(strings, NewMediaPlayActivity.this, numTypePosition);
        horListView.setAdapter(horNumlistViewAdapter);
        horListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                numTypePosition = i;
                horNumlistViewAdapter.getPosition(numTypePosition);
                horNumlistViewAdapter.notifyDataSetChanged();
                initNumberAdapter();
            }
        });
        initNumberAdapter();
        // A transparent background with outside touch lets a tap outside close the popup, and the
        // dismiss listener then restores full opacity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //将窗口显示在屏幕底端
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
     * Binds all list items to the picker grid and marks the current npid. A tap sets npId, moves
     * the mark and starts a full load; the popup stays open, so the user can switch tracks again.
     */
    private void initNumberAdapter() {

        // The adapter receives the full list, and npId as an int to mark the current item.
        numberDetailAdapter = new MediaNumberDetailAdapter(mediaDataDetailBean.getData().getList(), NewMediaPlayActivity.this, Integer.parseInt(npId));
        mLvNumber.setAdapter(numberDetailAdapter);
        mLvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                npId = mediaDataDetailBean.getData().getList().get(i).getNpid() + "";
                numberDetailAdapter.setNumber(Integer.parseInt(npId));
                numberDetailAdapter.notifyDataSetChanged();
                setMediaList();
                seekbar.setProgress(0);
            }
        });
    }


    /**
     * Dims the activity window behind the popups: 0.7 while one is shown, 1 after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Routes the bound clicks. Most cases return early until the detail has loaded. The playback,
     * mode and share cases also stop with a purchase toast when Npc_isbuy is 1 and Ispay is 0.
     */
    @OnClick({R.id.btn_change_type, R.id.btn_last_music, R.id.btn_next_music, R.id.btn_start, R.id.title_back_iv, R.id.title_right_tv, R.id.tv_text_size_small, R.id.tv_text_size_middle, R.id.tv_text_size_big, R.id.tv_aixingoumai, R.id.tv_aixinlingyong, R.id.tv_evaluate, R.id.tv_jane_traditional, R.id.tv_choose_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.btn_start:
                if (mediaDataDetailBean == null) break;
                if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                    if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                        ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！");
                        return;
                    }
                }
                // The pause icon is shown first and switched back below if the player was already
                // playing.
                btnStart.setBackgroundResource(R.mipmap.lvsezanting);

                if (mediaPlayer.isPlaying()) {
                    btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                    mediaPlayer.pause(); //暂停播放
                } else {
                    // Resuming starts two seconds after the tap, unless another track or the
                    // screen's close has replaced the player by then.
                    final MediaPlayer player = mediaPlayer;
                    btnStart.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (player == mediaPlayer) {
                                player.start(); // 开始播放
                            }
                        }
                    }, 2000);//等两秒
                }
                break;
            case R.id.btn_next_music:
                if (mediaDataDetailBean == null) break;
                if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                    if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                        ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！ ");
                        return;
                    }
                }
                // Next wraps from the last item to the first; if npId is not found, it stays the
                // same and the current track reloads. Example: npids 11, 12, 13 at "13" move to
                // "11".
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if (mediaDataDetailBean.getData().getList().get(i).getNpid() == Integer.parseInt(npId)) {
                        if (i + 1 == mediaDataDetailBean.getData().getList().size()) {
                            npId = mediaDataDetailBean.getData().getList().get(0).getNpid() + "";
                        } else {
                            npId = mediaDataDetailBean.getData().getList().get(i + 1).getNpid() + "";
                        }
                        break;
                    }
                }
                // The bar is cleared at once; the time labels reset only when iniPlayer releases
                // the old player.
                seekbar.setProgress(0);
                setMediaList();
                break;
            case R.id.btn_last_music:
                if (mediaDataDetailBean == null) break;
                if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                    if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                        ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！");
                        return;
                    }
                }
                // Example: npids 11, 12, 13 at "11" move to "13"; an npId missing from the list
                // reloads the same track.
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if (mediaDataDetailBean.getData().getList().get(i).getNpid() == Integer.parseInt(npId)) {
                        if (i == 0) {
                            // 第一首时跳到最后一首
                            npId = mediaDataDetailBean.getData().getList().get(mediaDataDetailBean.getData().getList().size() - 1).getNpid() + "";
                        } else {
                            npId = mediaDataDetailBean.getData().getList().get(i - 1).getNpid() + "";
                        }
                        break;
                    }
                }
                seekbar.setProgress(0);
                setMediaList();
                break;
            case R.id.btn_change_type:
                if (mediaDataDetailBean == null) break;
                if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                    if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                        ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！");
                        return;
                    }
                }
                initPop();
                break;
            case R.id.title_right_tv:
                if (mediaDataDetailBean == null) break;
                if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
                    if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                        ToastUtils.showLong(NewMediaPlayActivity.this, "请先购买！");
                        return;
                    }
                }
                // A new share popup is built on each tap, and itemsOnClick closes it after a
                // choice.
                mPopwindow = new RewritePopwindow(NewMediaPlayActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_aixingoumai:
                // Passes the track name and Np_aname together with the "npc1" extra this screen
                // was opened with, not npId.
                Intent aixinGoumai = new Intent(NewMediaPlayActivity.this, LoveGiveActivity.class);
                aixinGoumai.putExtra("title",mediaDataDetailBean.getData().getInfo().getNp_name());
                aixinGoumai.putExtra("npcid",getIntent().getIntExtra("npc1",0));
                aixinGoumai.putExtra("SecondTitle",mediaDataDetailBean.getData().getInfo().getNp_aname());
                startActivity(aixinGoumai);
                break;
            case R.id.tv_aixinlingyong:
                Intent aixinLingyong = new Intent(NewMediaPlayActivity.this, LoveRecipientActivity.class);
                startActivity(aixinLingyong);
                break;
            case R.id.tv_text_size_small:
                if (mediaDataDetailBean == null) break;
                // Sizes are 13, 20 and 28 sp. Each size button re-renders the book through the
                // converter that isJane selects, so the text keeps the variant picked with
                // tv_jane_traditional while its size changes.
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));
                    tvFullText.setTextSize(13);

                } else {
                    tvFullText.setTextSize(13);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));
                }
                break;
            case R.id.tv_text_size_middle:
                if (mediaDataDetailBean == null) break;
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));
                    tvFullText.setTextSize(20);

                } else {
                    tvFullText.setTextSize(20);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));

                }
                break;
            case R.id.tv_text_size_big:
                if (mediaDataDetailBean == null) break;
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));
                    tvFullText.setTextSize(28);

                } else {
                    tvFullText.setTextSize(28);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));

                }
                break;
            case R.id.tv_jane_traditional:
                if (mediaDataDetailBean == null) break;
                // The label and isJane switch together; a label that matches neither string leaves
                // both unchanged.
                if (tvJaneTraditional.getText().toString().equals("简体")) {
                    tvJaneTraditional.setText("正体");
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));
                    isJane = true;
                } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                    tvJaneTraditional.setText("简体");
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getNp_book()), new URLImageParser(this, tvFullText), null));
                    isJane = false;
                }

                break;
            case R.id.tv_evaluate:
                // Page 1 with a first argument of 0 replaces the comment list and shows the
                // dialog.
                getCommentsList(0, 1);
                break;
            case R.id.tv_choose_number:
                if (mediaDataDetailBean == null) break;
                initNumPop();
                break;

            default:
                break;
        }
    }


    /**
     * Automatic download after a finished play, called from playComlpate when isCache is not 0. It
     * follows the manual download's steps, but returns silently when the track is unpaid or
     * already in ZXDownload, and shows no start toast.
     */
    private void downFile() {
        if (mediaDataDetailBean.getData().getInfo().getNpc_isbuy() == 1) {
            if (mediaDataDetailBean.getData().getInfo().getIspay() == 0) {
                return;
            }
        }
        String mp3Files = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp3").toString();
        String string = "{\"data\":" + mp3Files + "}";
        try {
            JSONObject object = new JSONObject(string);
            DownLoadBean downLoadBean = new Gson().fromJson(object.toString(), DownLoadBean.class);
            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getNpid())) {
                    // 已下载过
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //通过Url得到下载Id
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getNp_voice()));
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXDownload/", mediaDataDetailBean.getData().getInfo().getNpid() + ".mp3"))); // public dirs other than the standard ones are refused since Android 10
        long Id = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        //监听下载
        listener(Id);
        // Prepends the track to the stored "cacheMP3" list, as the manual path does.
        ListDataSave listDataSave = new ListDataSave(NewMediaPlayActivity.this, "cacheMP3");
        List<CacheBean> list = listDataSave.getDataList("mp3");
        ArrayList<CacheBean> list1 = new ArrayList<>();
        list1.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getNp_pic(), mediaDataDetailBean.getData().getInfo().getNp_name(), mediaDataDetailBean.getData().getInfo().getNp_aname(), "np", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), mediaDataDetailBean.getData().getInfo().getNpid() + "", mediaDataDetailBean.getData().getInfo().getNp_book()));
        list1.addAll(list);
        listDataSave.setDataList("mp3", list1);

    }

    //列出目录下指定后缀的文件名（去掉后缀）和路径
    public static JSONArray getAllFiles(String rootDir, String fileType) {
        // Returns one {"name", "path"} object for each file in rootDir whose name ends in
        // fileType; the name is the file name with its last four characters removed. Example:
        // ZXDownload/42.mp3 gives the name "42", which callers compare with the npid. Callers turn
        // the array into text and parse it again as a DownLoadBean.
        File root = new File(rootDir);
        // 目录不存在
        if (!root.exists()) {
            // An empty array when the directory is missing or cannot be listed: callers print it.
            return new JSONArray();
        }
        File[] files = root.listFiles();
        if (files == null) {
            return new JSONArray();
        }
        JSONArray ja = new JSONArray();
        for (File file : files) {
            if (file.isFile()) {
                if (file.getName().endsWith(fileType)) {
                    //获取到路径和去掉后缀的文件名
                    String filename = file.getName();
                    String filepath = file.getAbsolutePath();
                    String bian = file.getName().substring(0, filename.length() - 4);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("name", bian);
                        object.put("path", filepath);
                        ja.put(object);
                    } catch (Exception e) {
                    }
                }
            } else if (file.isDirectory()) {
                getAllFiles(file.getAbsolutePath(), fileType);
            }
        }
        return ja;
    }

    /**
     * Registers a receiver for DownloadManager completion broadcasts that reacts only to
     * downloadId, then rescans the folder to set the download icon. One receiver is added for each
     * queued download and kept in receivers.
     */
    private void listener(final long downloadId) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // A broadcast without the id extra yields -1.
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (reference == downloadId) {
                    Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast.LENGTH_LONG).show();
                    String mp3Files = getAllFiles(Environment.getExternalStorageDirectory() + "/ZXDownload/", ".mp3").toString();
                    String string = "{\"data\":" + mp3Files + "}";
                    try {
                        JSONObject object = new JSONObject(string);
                        DownLoadBean downLoadBean = new Gson().fromJson(object.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            // The check uses the current mediaDataDetailBean, so after a track
                            // change the icon reflects the track now shown, not the one whose
                            // download finished.
                            if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getNpid())) {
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
        registerReceiver(broadcastReceiver, filter);
        receivers.add(broadcastReceiver);
    }


    /**
     * 收藏操作
     */
    private void setCollection() {
        // Posts npId to the collection endpoint and mirrors the reply. A "data" text containing
        // 收藏成功 marks the track collected; any other text, including a missing field, marks it not
        // collected; the text is then shown as a toast. A reply that is not JSON only logs the
        // exception.
        OkHttpUtils.post().url(URL.ADDCOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("data").contains("收藏成功")) {
                                mediaDataDetailBean.getData().getInfo().setIsVideoC(1);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                            } else {
                                mediaDataDetailBean.getData().getInfo().setIsVideoC(0);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                            }
                            ToastUtils.showLong(NewMediaPlayActivity.this, object.optString("data"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(NewMediaPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 重新登录拿到新的session后关闭页面
                                if (Constant.session.equals("") || Constant.session.equals(oldSession)) {
                                } else {
                                    timer.cancel();
                                    finish();
                                }

                            }
                        }, 0, 1000);// 每1000毫秒检查一次

                    }
                });
    }

    /**
     * 播放模式popwindow
     */
    private void initPop() {
        // Opens the play-mode popup in the centre of the screen, listing the eight modes in the
        // order playTypePosition uses. Picking one marks it, closes the popup, shows its label on
        // btn_change_type and resets the play count, so a counted mode starts from zero.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_media_detail, null, false);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        InnerListView innerListView = (InnerListView) view.findViewById(R.id.lv_media_detail);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("30遍后关闭");
        strings.add("10遍后关闭");
        strings.add("5遍后关闭");
        strings.add("3遍后关闭");
        strings.add("2遍后关闭");
        strings.add("1遍后关闭");
        strings.add("单曲循环");
        strings.add("全部循环");
        adapter = new PopMediaDetailAdapter(strings, typeisShowList, NewMediaPlayActivity.this);
        innerListView.setAdapter(adapter);
        adapter.setSingleRudderListener(new PopMediaDetailAdapter.SingleRudderListener() {
            @Override
            public void onSteeringWheelChanged(int position) {
                for (int i = 0; i < typeisShowList.size(); i++) {
                    typeisShowList.set(i, false);
                }
                typeisShowList.set(position, true);
                // A fresh adapter is set so the list redraws with the new flags before the popup
                // closes.
                adapter = new PopMediaDetailAdapter(strings, typeisShowList, NewMediaPlayActivity.this);
                innerListView.setAdapter(adapter);
                popupWindow.dismiss();

                btnChangeType.setText(strings.get(position));
                playTypePosition = position;
                playNumber = 0;
            }
        });
        //将窗口显示在屏幕中央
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
        // Nulling the player makes any Handler tick still queued return early instead of reading a
        // released player.
        if (mediaPlayer != null) {
            mediaPlayer.release(); // 记得释放资源
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }


    }

}

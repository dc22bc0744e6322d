/*
 * Runs a screen that plays one audio track from a server-supplied list. It loads the track's
 * details and its sibling list by the id in npId, then plays the track with a MediaPlayer, using
 * the download folder when a matching <id>.mp3 exists and the stream address otherwise, and shows
 * its text, counts, collection state and download state. A one-second Timer posts to the handler,
 * which updates the time labels and seek bar and, near the end of each pass, reports the pass to
 * the server and applies the chosen loop mode: stop after N passes, repeat one track, or move to
 * the next list entry. Previous, next, the grid and the number popup change npId and call
 * setMediaList again, which replaces the player; the loop-all path goes through setCycleMediaList
 * and iniCyclePlayer, which start playback on their own. Other actions cover comments in a dialog,
 * sharing, collection toggling, downloads through DownloadManager, and a 克期取证 feature that is
 * checked, created and finished over separate requests.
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
import com.example.administrator.zhengxinguoxue.bean.LectureMediaDataDetailBean;
import com.example.administrator.zhengxinguoxue.bean.PlayTeachVideoBean;
import com.example.administrator.zhengxinguoxue.dialog.CommentsDialog;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.event.DialogEvent;
import com.example.administrator.zhengxinguoxue.util.AlertDialog;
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

/*
* 拜佛播放界面
* */
public class PrayerNewMediaPlayActivity extends BaseActicvity implements CommentsDialog.RefreshCommentListener {


    @BindView(R.id.btn_last_music)
    Button btnLastMusic;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_next_music)
    Button btnNextMusic;
    @BindView(R.id.tv_book_media)
    TextView tvBookMedia;
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;
    @BindView(R.id.seekbar)
    BubbleSeekBar seekbar;
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;
    @BindView(R.id.rl_teach_video)
    AutoRelativeLayout rlTeachVideo;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional;
    @BindView(R.id.gv_video_list)
    InnerGridView gvVideoList;
    @BindView(R.id.tv_forensics)
    TextView tvForensics;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_duction_time)
    TextView tvDuctionTime;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.ll_media)
    AutoLinearLayout llMedia;
    @BindView(R.id.rl_choose_number)
    AutoRelativeLayout rlChooseNumber;
    /**
     * Picks which Jian2FanUtil conversion the text-size buttons use: true selects change1 and
     * false selects change. It starts true, and only the 简体/正体 toggle flips it.
     */
    private boolean isJane = true;
    /**
     * The one live player. iniPlayer and iniCyclePlayer release and replace it, and onDestroy
     * releases it and sets it to null. It stays null until the first detail response arrives,
     * which is why the handler, the call listener and the play button check it first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Id of the current track, held as a decimal string. It is sent as spid and compared with list
     * spids through Integer.parseInt, so it must stay numeric. Previous, next, both grids and
     * loop-all change it.
     */
    private String npId;
    /**
     * Eight Boolean flags, one per loop-mode entry built in initPop and in the same order, with
     * only the selected mode set to true. initView sets index 7 so that the popup marks the same
     * mode as playTypePosition's default.
     */
    private ArrayList typeisShowList;
    /**
     * One flag per entry of the detail list, true at the entry whose spid equals the current
     * track's spid. It is rebuilt on each detail response and handed to the grid adapter for
     * highlighting.
     */
    private ArrayList<Boolean> typeClick;
    private PopMediaDetailAdapter adapter;
    /**
     * Share popup, created anew on each tap of the title's right text; itemsOnClick dismisses it.
     */
    private RewritePopwindow mPopwindow;
    private TextView mIvDownLoad;
    private TextView mIvCollection;
    /**
     * Last parsed detail response. Its info describes the current track, and its list is the full
     * sibling list that navigation, the grid and the number popup index into. It is null until the
     * first response, which the click guards check.
     */
    private LectureMediaDataDetailBean mediaDataDetailBean;
    private GridView mLvNumber;
    /**
     * Range labels built by initNumPop, such as "1-100"; initPop builds its own local list.
     */
    private ArrayList<String> strings;
    private LectureNewMediaPlayAdapter newMediaPlayAdapter;
    private PlayNumberAdapter horNumlistViewAdapter;
    private LectureMediaNumberDetailAdapter numberDetailAdapter;
    /**
     * Drives the one-second progress ticks started in initView; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Index into the loop modes: 0 to 5 stop after 30, 10, 5, 3, 2 or 1 passes, 6 repeats one
     * track, and 7 moves through the whole list, which is the default.
     */
    private int playTypePosition = 7;
    /**
     * Passes finished since a mode was chosen or playback last stopped. The handler increments it,
     * and releasePlay and initPop reset it to 0.
     */
    private int playNumber;
    /**
     * "1" to "4" for whichever of the day, week, month or year fields was filled; it is sent as
     * ttype by createForensic.
     */
    private String forensicsReason = "";
    /**
     * The "playHistory" preferences receive the current track's picture, name, create time, spid
     * and a fixed type of 3 each time a track is loaded.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Comments gathered so far across pages. getCommentsList clears it unless it is asked to
     * append, and it hands the same list object to the dialog.
     */
    private List<CommentsBean.DataBean> list = new ArrayList<>();
    /**
     * Comment category, fixed at "3" by initTitle and sent as type with every comment request.
     */
    private String strType;
    private EditText etDay;
    private EditText etWeek;
    private EditText etMonth;
    private EditText etYear;
    /**
     * Holds only the 克期取证 setup popup; initPop and initNumPop use local variables of the same
     * name, which leave this field alone.
     */
    private PopupWindow popupWindow;
    /**
     * Result dialog built by checkForensicFinish or checkForensicfail; onEvent dismisses it.
     */
    private AlertDialog myDialog;
    /**
     * Latest parsed comments page; its page count goes to the dialog along with the list.
     */
    public CommentsBean commentsBean;

    /**
     * Besides the title and share label, this fixes strType at "3", the comment type that
     * getCommentsList sends.
     */
    @Override
    protected void initTitle() {
        titleTV.setText("拜佛");
        strType = "3";
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_prayer_media_play;
    }

    /**
     * Set to this activity in initView and passed to CommentsDialog, whose refresh requests come
     * back through refreshComments.
     */
    CommentsDialog.RefreshCommentListener listener;

    //电话监听服务
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

        // Ringing or off-hook pauses playback and shows the play icon. Idle does not resume, so
        // the user starts again by hand.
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
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.e("来电状态", state + "CALL_STATE_OFFHOOK");
                btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                mediaPlayer.pause();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                Log.e("来电状态", state + "CALL_STATE_IDLE");
            }
        }
    };

    /**
     * 电话服务注册
     */
    private void registerPhoneStateListener() {
        // From here on, call-state changes reach mPhoneStateListener; onDestroy unregisters it
        // with LISTEN_NONE.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Fetches one page of comments for the current track. Type 0 comes from the comments button:
     * it replaces the list and shows the dialog. Type 2 appends the page. Any other type replaces
     * the list without calling show, so an open dialog only refreshes. refreshComments forwards
     * the dialog's own requests here.
     */
    public void getCommentsList(final int type, int page) {
        OkHttpUtils
                .get()
                .url(URL.COMMENTS)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .addParams("type", strType)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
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

                    // On timeout this calls Login.login and then polls once a second. The screen
                    // closes as soon as Constant.session is non-empty and differs from the value
                    // captured before the login call. The other requests' timeout handlers repeat
                    // this pattern, except setCollection, which closes at once.
                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        // The one-element array lets the anonymous task reach and cancel its own
                        // timer; adding the timer to timers keeps a reference to it outside this
                        // method.
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * Comments dialog, built once in initView, anchored at the bottom of the window and reused for
     * every page load.
     */
    CommentsDialog dialog;

    /**
     * Sets up everything that does not depend on the server: it reads the starting track id,
     * builds the comments dialog, starts the first detail load and the one-second ticker, presets
     * the loop-mode flags, and wires the download and collection views. The detail arrives later
     * through setMediaList's response, so mediaDataDetailBean is still null while this method
     * runs.
     */
    @Override
    protected void initView() {
        listener = this;
        registerPhoneStateListener();
        Intent intent = getIntent();
        // The starting track id arrives as a String extra named "typeId" and becomes the spid sent
        // with the first detail request.
        npId = intent.getStringExtra("typeId");
        dialog = new CommentsDialog(this, listener);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        // Runs asynchronously; its response fills in the player, adapter, texts and icons.
        setMediaList();
        timer = new Timer();       // 创建UI更新线程

        // A delay of 0 and a period of 1000 ms give one tick at once and then one every second.
        // The task only posts message 0, so the progress work runs in the handler rather than on
        // the timer's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        // Index 7 is "全部循环", the same mode as playTypePosition's initial 7, so the loop-mode popup
        // opens with the mode actually in use marked.
        typeisShowList = new ArrayList();
        for (int i = 0; i < 8; i++) {
            typeisShowList.add(false);
        }
        typeisShowList.set(7, true);
        sharedPreferences = getSharedPreferences("playHistory", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // These two views are not bound with @BindView, so they are looked up here. The detail
        // responses and the download receiver use both of them.
        mIvDownLoad = (TextView) findViewById(R.id.iv_download);
        mIvCollection = (TextView) findViewById(R.id.iv_collection);
        /**
         * 点击下载按钮
         */
        mIvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a download tap, the track counts as downloaded when the folder holds a file
                // named <spid>.mp3. If it does, the tap only shows "已下载"; otherwise the request
                // below is queued.
                String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
                String file_type = ".mp3";
                String file = getAllFiles(FileName, file_type).toString();
                // getAllFiles returns a bare JSON array. Wrapping it as {"data": [...]} gives the
                // shape DownLoadBean is parsed from, with one entry per .mp3 file. The same
                // wrapping is repeated wherever the folder is checked.
                file = "{\"data\":" + file + "}";
                try {
                    JSONObject jsonObject = new JSONObject(file);
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                    // Names are file names without ".mp3", so a file "42.mp3" matches a track
                    // whose spid is 42.
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                            ToastUtils.showLong(PrayerNewMediaPlayActivity.this, "已下载");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // If parsing fails, nothing counts as downloaded and the code goes on to queue
                    // a new download.
                    e.printStackTrace();
                }

                // DownloadManager fetches sp_voice into ZXSPDownload/<spid>.mp3 under external
                // storage, the same name the checks and iniPlayer look for.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                final DownloadManager downloadManager = (DownloadManager) PrayerNewMediaPlayActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                long id = downloadManager.enqueue(request);
                Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                // Registers a receiver that updates the download icon once this request id
                // completes.
                listener(id);
                // The new track's CacheBean goes first and the stored entries follow it; the whole
                // list is then saved back under "mp3" in "cacheMP3".
                ListDataSave dataSave = new ListDataSave(PrayerNewMediaPlayActivity.this, "cacheMP3");
                List<CacheBean> list = dataSave.getDataList("mp3");
                List<CacheBean> beanList = new ArrayList<>();
                beanList.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book()));
                beanList.addAll(list);
                dataSave.setDataList("mp3", beanList);
            }
        });

        /**
         * 点击收藏
         */
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollection();
            }
        });

    }

    /**
     * Loads the detail for npId and rebuilds the screen around it: collection and download icons,
     * play and comment counts, grid highlights, title and text. It then replaces the player,
     * arranges for playback to start once prepared, refreshes the grid and history, checks for a
     * teaching video and checks for a failed 克期取证. Every manual track change ends here.
     */
    private void setMediaList() {
        Log.e("---", "---05--" + URL.BUDDHADATA + "spid = " + npId);
        OkHttpUtils
                .get()
                .url(URL.BUDDHADATA)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("---", "---04--" + response);
                        mediaDataDetailBean = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                        typeClick = new ArrayList<>();
                        // getIsVideoC() == 1 marks the track as collected; setCollection changes
                        // this same value after a toggle.
                        if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                        } else {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                        }
                        // Only this load path updates the play and comment counts;
                        // setCycleMediaList leaves them unchanged.
                        tvNum.setText("播放量" + mediaDataDetailBean.getData().getInfo().getPlays());
                        tvEvaluate.setText("评论" + mediaDataDetailBean.getData().getInfo().getComments());
                        String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
                        String file_type = ".mp3";
                        String file = getAllFiles(FileName, file_type).toString();
                        file = "{\"data\":" + file + "}";
                        try {
                            JSONObject jsonObject = new JSONObject(file);
                            DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                            // When the folder holds no .mp3 file at all, the current track is
                            // downloaded without a tap. Once any file exists this branch no longer
                            // runs, so later tracks are fetched only by the button or by
                            // updateForensic.
                            if (downLoadBean.getData().size() == 0) {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                                request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                                final DownloadManager downloadManager = (DownloadManager) PrayerNewMediaPlayActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                                long id = downloadManager.enqueue(request);
                                listener(id);
                                ListDataSave dataSave = new ListDataSave(PrayerNewMediaPlayActivity.this, "cacheMP3");
                                List<CacheBean> list = dataSave.getDataList("mp3");
                                List<CacheBean> beanList = new ArrayList<>();
                                beanList.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book()));
                                beanList.addAll(list);
                                dataSave.setDataList("mp3", beanList);
                            }
                            // Scans for the current track's file. Each non-matching name sets the
                            // xiazai3 icon, and a match sets xiazai and stops the scan. With no
                            // files at all, the icon keeps whatever it showed before.
                            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                                    break;
                                } else {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Each list entry gets one flag, true where its spid equals the info spid;
                        // both sides are turned into strings before they are compared.
                        for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                            if (("" + mediaDataDetailBean.getData().getList().get(i).getSpid()).equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                                typeClick.add(true);
                            } else {
                                typeClick.add(false);
                            }
                        }
                        tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getSp_name());
                        // sp_book can be null; the text view then keeps its previous content.
                        if (mediaDataDetailBean.getData().getInfo().getSp_book() != null) {
                            tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getSp_book(), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                        }
                        // iniPlayer swaps in a fresh MediaPlayer, so the prepared listener below
                        // must be set after this call to reach the new player.
                        iniPlayer();
                        // Playback starts when preparation finishes. The reload in releasePlay
                        // does not set this listener; iniCyclePlayer sets its own.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                            }
                        });
                        // initAdapter reads typeClick, built above, for its highlights.
                        initAdapter();
                        setButton();
                        checkForensicfail();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }


    /**
     * Loop-all's counterpart to setMediaList, called from the handler when a track ends in mode 7.
     * It skips the count labels and the failure check, takes npId from the response, and uses
     * iniCyclePlayer, which starts playback itself.
     */
    private void setCycleMediaList() {
        OkHttpUtils
                .get()
                .url(URL.BUDDHADATA)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("---", "---01--" + response);
                        mediaDataDetailBean = new Gson().fromJson(response, LectureMediaDataDetailBean.class);
                        typeClick = new ArrayList<>();
                        if (mediaDataDetailBean.getData().getInfo().getIsVideoC() == 1) {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                        } else {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                        }
                        String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
                        String file_type = ".mp3";
                        String file = getAllFiles(FileName, file_type).toString();
                        file = "{\"data\":" + file + "}";
                        try {
                            JSONObject jsonObject = new JSONObject(file);
                            DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                            if (downLoadBean.getData().size() == 0) {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                                request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                                final DownloadManager downloadManager = (DownloadManager) PrayerNewMediaPlayActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                                long id = downloadManager.enqueue(request);
                                listener(id);
                                ListDataSave dataSave = new ListDataSave(PrayerNewMediaPlayActivity.this, "cacheMP3");
                                List<CacheBean> list = dataSave.getDataList("mp3");
                                List<CacheBean> beanList = new ArrayList<>();
                                beanList.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book()));
                                beanList.addAll(list);
                                dataSave.setDataList("mp3", beanList);
                            }
                            for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                                    break;
                                } else {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // npId is reset from the response's info spid, so the next lookup of the
                        // following track starts from the id the server returned.
                        npId = "" + mediaDataDetailBean.getData().getInfo().getSpid();
                        for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                            if (("" + mediaDataDetailBean.getData().getList().get(i).getSpid()).equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                                typeClick.add(true);
                            } else {
                                typeClick.add(false);
                            }
                        }
                        tvBookMedia.setText(mediaDataDetailBean.getData().getInfo().getSp_name());
                        if (mediaDataDetailBean.getData().getInfo().getSp_book() != null) {
                            tvFullText.setText(Html.fromHtml(mediaDataDetailBean.getData().getInfo().getSp_book(), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                        }
                        // iniCyclePlayer sets its own prepared listener, so none is added here.
                        iniCyclePlayer();
                        initAdapter();
                        setButton();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * Asks the server for the teaching video and shows the teaching-video row only when a
     * spgk_video address is present and contains "mp4". Otherwise the row is set to GONE and its
     * click cannot be reached.
     */
    private void setButton() {
        OkHttpUtils
                .get()
                .url(URL.BUDDHAV)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        PlayTeachVideoBean bean = new Gson().fromJson(response, PlayTeachVideoBean.class);
                        if (bean.getData().getSpgk_video() != null && bean.getData().getSpgk_video().contains("mp4")) {
                            rlTeachVideo.setVisibility(View.VISIBLE);
                        } else {
                            rlTeachVideo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * Saves the current track to play history and fills the grid with at most the first five list
     * entries. The adapter and its item listener are made on the first call only; later calls
     * replace its data and highlight flags and notify it.
     */
    private void initAdapter() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 3);
        editor.commit();
        if (newMediaPlayAdapter == null) {
            List<LectureMediaDataDetailBean.DataBean.ListBean> list = new ArrayList<>();
            // Example: a list of 12 entries shows entries 0 to 4, and a list of 3 shows all three.
            // typeClick still covers the full list, so its first five flags line up with the shown
            // items.
            if (mediaDataDetailBean.getData().getList().size() > 5) {
                for (int i = 0; i < 5; i++) {
                    list.add(mediaDataDetailBean.getData().getList().get(i));
                }
            } else {
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    list.add(mediaDataDetailBean.getData().getList().get(i));
                }
            }
            newMediaPlayAdapter = new LectureNewMediaPlayAdapter(list, PrayerNewMediaPlayActivity.this, typeClick);
            gvVideoList.setAdapter(newMediaPlayAdapter);
            gvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions equal list positions because the grid shows the list's first
                    // entries in order.
                    npId = "" + mediaDataDetailBean.getData().getList().get(position).getSpid();
                    setMediaList();
                    seekbar.setProgress(0);
                }
            });
        } else {
            List<LectureMediaDataDetailBean.DataBean.ListBean> list = new ArrayList<>();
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

    /**
     * Records history, releases any previous player, then builds a new one that points at the
     * local file when it exists and at sp_voice otherwise. It only prepares the player and sets
     * nothing that starts it, so when releasePlay calls it, the track is left loaded but not
     * playing.
     */
    private void iniPlayer() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 3);
        editor.commit();
        // The old player is released and the controls cleared before the new one takes its place.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer();
        // 为MediaPlayer设置播放音频的路径
        try {
            String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
            String file_type = ".mp3";
            String file = getAllFiles(FileName, file_type).toString();
            file = "{\"data\":" + file + "}";
            // isLocal becomes true when ZXSPDownload holds <spid>.mp3. A JSON failure leaves it
            // false, and the stream address is used.
            boolean isLocal = false;
            try {
                JSONObject jsonObject = new JSONObject(file);
                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                        isLocal = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isLocal) {
                mediaPlayer.setDataSource("file:///" + Environment.getExternalStorageDirectory() + "/ZXSPDownload/" + mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3");
            } else {
                mediaPlayer.setDataSource(mediaDataDetailBean.getData().getInfo().getSp_voice());
            }
            // Preparation runs asynchronously; callers that want playback to begin attach an
            // OnPreparedListener for it.
            mediaPlayer.prepareAsync();
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    // The seek bar works in percent and is applied only when the finger lifts. For
                    // a 180000 ms track, releasing at 25 seeks to 180000 * 25 / 100 = 45000 ms.
                    int duration = mediaPlayer.getDuration();
                    int time = duration * progress / 100;
                    mediaPlayer.seekTo(time);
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
     * Works like iniPlayer but is used when "全部循环" moves to the next track. It shows the pause
     * icon and starts playback itself once the player is prepared.
     */
    private void iniCyclePlayer() {
        editor.putString("mediaIcon", mediaDataDetailBean.getData().getInfo().getSp_pic());
        editor.putString("mediaName", mediaDataDetailBean.getData().getInfo().getSp_name());
        editor.putInt("mediaDate", mediaDataDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("mediaNpid", mediaDataDetailBean.getData().getInfo().getSpid());
        editor.putInt("mediaType", 3);
        editor.commit();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Unlike iniPlayer, this reset shows lvsezanting, because this player starts on its
            // own once prepared.
            btnStart.setBackgroundResource(R.mipmap.lvsezanting);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }
        mediaPlayer = new MediaPlayer();
        // 为MediaPlayer设置播放音频的路径
        try {
            String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
            String file_type = ".mp3";
            String file = getAllFiles(FileName, file_type).toString();
            file = "{\"data\":" + file + "}";
            boolean isLocal = false;
            try {
                JSONObject jsonObject = new JSONObject(file);
                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                    if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                        isLocal = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isLocal) {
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
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    int duration = mediaPlayer.getDuration();
                    int time = duration * progress / 100;
                    mediaPlayer.seekTo(time);
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }
            });
            // Playback starts from the prepared callback, so loop-all moves on to the next track
            // without a tap.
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


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {   // update progress bar
                if (mediaPlayer == null) {
                    return;
                }
                int currentPostion = mediaPlayer.getCurrentPosition();
                int totalDuration = mediaPlayer.getDuration();
                // A zero duration means the length is not known yet and would divide by zero
                // below. A zero position covers a player that has not started or has just been
                // reset, including one that releasePlay left stopped.
                if (totalDuration == 0 || currentPostion == 0) {
                    return;
                }
                tvCurrentTime.setText(formatTime(currentPostion));
                tvDuctionTime.setText(formatTime(totalDuration));
                // Percent played: 45000 ms of 180000 ms gives 25, with integer division rounding
                // down.
                int progress = currentPostion * 100 / totalDuration;
                Log.e("播放进度", progress + "");
                seekbar.setProgress(progress);
                // The last 800 ms of the track count as the end of a pass. Each branch below then
                // moves the position back to 0 or replaces the player, so the next tick does not
                // count the same pass again.
                if (currentPostion >= (totalDuration - 800)) {
                    // playNumber counts the pass locally for the stop-after modes, while
                    // updateForensic reports one pass to the server in every mode.
                    playNumber++;
                    updateForensic();
                    // Cases 0 to 5 pass the limits 30, 10, 5, 3, 2 and 1, in the same order as the
                    // labels in initPop.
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
                            // The seekTo overload that takes a seek mode exists from API 26;
                            // SEEK_CLOSEST lands at 0 itself rather than at a nearby sync point.
                            if (Build.VERSION.SDK_INT >= 26) {
                                mediaPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                                mediaPlayer.start();
                                Log.e("seek", "seek");
                            } else {
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                                Log.e("seek", "seek0");
                            }
                            break;
                        case 7: {
                            // Finds the current track in the list and takes the next one, wrapping
                            // from the last entry to the first: with spids [11, 12, 13] and npId
                            // "13", npId becomes "11". If npId is not in the list, it stays
                            // unchanged and the same track is loaded again.
                            for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                                if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                                    if ((i + 1) == mediaDataDetailBean.getData().getList().size()) {
                                        npId = "" + mediaDataDetailBean.getData().getList().get(0).getSpid();
                                    } else {
                                        npId = "" + mediaDataDetailBean.getData().getList().get(i + 1).getSpid();
                                    }
                                    break;
                                }
                            }
                            // Until the next track arrives, later ticks must not count this pass
                            // again.
                            mediaPlayer.pause();
                            mediaPlayer.seekTo(0);
                            setCycleMediaList();
                        }
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Ends a pass in a stop-after-N mode. While playNumber is below number, the track restarts
     * from 0. When it reaches number, the player is rebuilt without starting, the controls are
     * reset and the count returns to 0. Example for "3遍后关闭" (number 3): passes 1 and 2 restart,
     * and pass 3 stops.
     */
    private void releasePlay(int number) {
        if (playNumber == number) {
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
     * Formats milliseconds as a duration in HH:mm:ss. The GMT zone keeps the local offset out, so
     * 185000 becomes 00:03:05. A new formatter is built on each call.
     */
    private String formatTime(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(time);
    }

    /**
     * Index of the chosen range in the number popup; it is kept across openings and passed to the
     * range adapter.
     */
    private int numTypePosition;

    /**
     * Opens the bottom popup for picking any track of the list by number. Range labels of 100
     * entries are built for a horizontal list, but that list is hidden, so initNumberAdapter's
     * grid shows the whole list.
     */
    private void initNumPop() {
        View inflate = LayoutInflater.from(PrayerNewMediaPlayActivity.this).inflate(R.layout.pop_aiqiyi, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Ranges of 100: for 250 entries, size is 2 and mod is 50, giving "1-100" and "101-200"
        // from the loop and then "201-250" from the remainder.
        int size = mediaDataDetailBean.getData().getList().size() / 100;
        int mod = mediaDataDetailBean.getData().getList().size() % 100;
        int num = 1;
        strings = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if ((num + 9) >= mediaDataDetailBean.getData().getList().size()) {
                strings.add(num + "-" + mediaDataDetailBean.getData().getList().size());
            } else {
                strings.add(num + "-" + (num + 99));
            }
            num += 100;
        }
        if (mod != 0) {
            strings.add(num + "-" + mediaDataDetailBean.getData().getList().size());
        }
        HorListView horListView = (HorListView) inflate.findViewById(R.id.hor_listview);
        horListView.setVisibility(View.GONE);
        mLvNumber = (GridView) inflate.findViewById(R.id.lv_number);
        horNumlistViewAdapter = new PlayNumberAdapter(strings, PrayerNewMediaPlayActivity.this, numTypePosition);

        horListView.setAdapter(horNumlistViewAdapter);
        horListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                numTypePosition = position;
                horNumlistViewAdapter.getPosition(numTypePosition);
                horNumlistViewAdapter.notifyDataSetChanged();
                initNumberAdapter();
            }
        });
        initNumberAdapter();
        //点击外部消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        //设置可以点击
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the window to 0.7 while the popup is up; the dismiss listener restores 1.
        backgroundAlpha(0.7f);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrayerNewMediaPlayActivity.this.backgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the number grid over the full list with npId highlighted. On a pick it moves the
     * highlight and loads that track through setMediaList. It is called when the popup opens and
     * when a range is chosen.
     */
    private void initNumberAdapter() {
        // Integer.parseInt needs npId to be numeric, which holds whenever npId was taken from a
        // spid.
        numberDetailAdapter = new LectureMediaNumberDetailAdapter(mediaDataDetailBean.getData().getList(), PrayerNewMediaPlayActivity.this, Integer.parseInt(npId));
        mLvNumber.setAdapter(numberDetailAdapter);
        mLvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                npId = "" + mediaDataDetailBean.getData().getList().get(position).getSpid();
                numberDetailAdapter.setNumber(Integer.parseInt(npId));
                numberDetailAdapter.notifyDataSetChanged();
                setMediaList();
                seekbar.setProgress(0);
            }

        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha, from 0.0 to 1.0, and sets FLAG_DIM_BEHIND;
        // the popups pass 0.7 when shown and 1 when dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * One ButterKnife handler covers every tap target listed in the annotation. Cases that read
     * the detail stop early when it has not loaded yet.
     */
    @OnClick({R.id.btn_last_music, R.id.btn_start, R.id.btn_next_music, R.id.tv_choose_number, R.id.btn_change_type, R.id.rl_teach_video, R.id.tv_text_size_big, R.id.tv_text_size_middle, R.id.tv_text_size_small, R.id.tv_jane_traditional, R.id.tv_forensics, R.id.tv_evaluate, R.id.title_right_tv, R.id.title_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_last_music:
                if (mediaDataDetailBean == null) break;
                // Previous track, wrapping from the first entry to the last: with spids [11, 12,
                // 13] and npId "11", npId becomes "13". An npId that is missing from the list is
                // left as it is, and the same track reloads.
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
                break;
            case R.id.btn_next_music:
                if (mediaDataDetailBean == null) break;
                // Mirrors the previous-track case, with the last entry wrapping to the first.
                for (int i = 0; i < mediaDataDetailBean.getData().getList().size(); i++) {
                    if (mediaDataDetailBean.getData().getList().get(i).getSpid() == Integer.parseInt(npId)) {
                        if ((i + 1) == mediaDataDetailBean.getData().getList().size()) {
                            npId = "" + mediaDataDetailBean.getData().getList().get(0).getSpid();
                        } else {
                            npId = "" + mediaDataDetailBean.getData().getList().get(i + 1).getSpid();
                        }
                        break;
                    }
                }
                seekbar.setProgress(0);
                setMediaList();
                break;
            case R.id.btn_start:
                if (mediaPlayer == null) break;
                // The pause icon is shown at once. Playback starts after a two-second wait, unless
                // another track or the screen's close has replaced the player, and a second tap
                // within that wait still finds the player not playing.
                btnStart.setBackgroundResource(R.mipmap.lvsezanting);
                if (!mediaPlayer.isPlaying()) {
                    final MediaPlayer player = mediaPlayer;
                    btnStart.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (player == mediaPlayer) {
                                player.start();
                            }
                        }
                    }, 2000);
                } else {
                    mediaPlayer.pause();
                    btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                }
                break;
            case R.id.tv_choose_number:
                if (mediaDataDetailBean == null) break;
                initNumPop();
                break;
            case R.id.btn_change_type:
                initPop();
                break;
            case R.id.rl_teach_video:
                // Pauses the audio and opens the teaching-video screen with typeId 1; the row is
                // visible only when setButton found an mp4 address.
                mediaPlayer.pause();
                btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
                Intent intent = new Intent(PrayerNewMediaPlayActivity.this, NewPlayTeachVideoPlayActivity.class);
                intent.putExtra("typeId", 1);
                startActivity(intent);
                break;
            case R.id.tv_text_size_big:
                if (mediaDataDetailBean == null) break;
                // Each size button re-renders sp_book, through change1 when isJane is true and
                // through change when it is false, then sets 28, 20 or 13 sp.
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                    tvFullText.setTextSize(28);
                } else {
                    tvFullText.setTextSize(28);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                }
                break;
            case R.id.tv_text_size_middle:
                if (mediaDataDetailBean == null) break;
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                    tvFullText.setTextSize(20);
                } else {
                    tvFullText.setTextSize(20);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                }
                break;
            case R.id.tv_text_size_small:
                if (mediaDataDetailBean == null) break;
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                    tvFullText.setTextSize(13);
                } else {
                    tvFullText.setTextSize(13);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                }
                break;
            case R.id.tv_jane_traditional:
                if (mediaDataDetailBean == null) break;
                // The label switches between "简体" and "正体" on each tap, and isJane follows it so
                // that later size changes keep the same conversion.
                if (tvJaneTraditional.getText().toString().equals("简体")) {
                    tvJaneTraditional.setText("正体");
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                    isJane = true;
                } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                    tvJaneTraditional.setText("简体");
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(mediaDataDetailBean.getData().getInfo().getSp_book()), new URLImageParser(PrayerNewMediaPlayActivity.this, tvFullText), null));
                    isJane = false;
                }
                break;
            case R.id.tv_forensics:
                // Starts the 克期取证 flow; the server's answer decides whether a notice or the setup
                // popup appears.
                checkForensic();
                break;
            case R.id.tv_evaluate:
                // Requests page 1 with type 0, which clears earlier comments and opens the dialog.
                getCommentsList(0, 1);
                break;
            case R.id.title_right_tv:
                if (mediaDataDetailBean == null) break;
                // A fresh share popup is built on each tap; itemsOnClick reads
                // mediaDataDetailBean, hence the null guard above.
                mPopwindow = new RewritePopwindow(PrayerNewMediaPlayActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.title_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Lists files under root whose names end with file_type, as a JSONArray of objects with "name"
     * and "path". Returns an empty array when root does not exist or cannot be listed.
     */
    public static JSONArray getAllFiles(String root, String file_type) {
        File fileRoot = new File(root);
        if (!fileRoot.exists()) {
            return new JSONArray();
        }
        File[] files = fileRoot.listFiles();
        if (files == null) {
            return new JSONArray();
        }
        JSONArray jsonArray = new JSONArray();

        for (File file : files) {

            if (file.isFile() && file.getName().endsWith(file_type)) {
                String filename = file.getName();
                String path = file.getAbsolutePath();
                // Drops the last four characters, the length of ".mp3": "42.mp3" becomes "42", the
                // form compared with spid elsewhere.
                String name = file.getName().substring(0, filename.length() - 4);
                // A failed put leaves that file out of the result.
                try {
                    JSONObject object = new JSONObject();
                    object.put("name", name);
                    object.put("path", path);
                    jsonArray.put(object);
                } catch (Exception e) {
                }
            } else if (file.isDirectory()) {
                getAllFiles(file.getAbsolutePath(), file_type);
            }
        }
        return jsonArray;
    }

    /**
     * Registers a receiver for DownloadManager completion broadcasts that reacts only to the given
     * request id. Each call registers a new receiver and adds it to receivers.
     */
    private void listener(long id) {
        //注册广播接收者，监听下载状态
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //注册广播接收者，接收下载状态
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without an id yields -1 here.
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completeDownLoadId == id){
                    Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast.LENGTH_LONG).show();
                    String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
                    String file_type = ".mp3";
                    String file = getAllFiles(FileName, file_type).toString();
                    file = "{\"data\":" + file + "}";
                    try {
                        JSONObject jsonObject = new JSONObject(file);
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            // The check uses the track currently held in mediaDataDetailBean,
                            // which may differ from the one this download was for if the user
                            // moved on.
                            if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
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
        registerReceiver(receiver, intentFilter);
        receivers.add(receiver);
       }


    /**
     * 收藏
     */
    private void setCollection() {
        // Posts the current spid to the collection endpoint. The reply's data text says whether
        // the track is now collected; the cached isVideoC and the icon follow it, and the text is
        // shown as a toast.
        OkHttpUtils
                .post()
                .url(URL.BADDHACOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply containing "收藏成功" means collected; any other text is treated
                            // as not collected.
                            if (jsonObject.optString("data").contains("收藏成功")) {
                                mediaDataDetailBean.getData().getInfo().setIsVideoC(1);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                            } else {
                                mediaDataDetailBean.getData().getInfo().setIsVideoC(0);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                            }
                            ToastUtils.showLong(PrayerNewMediaPlayActivity.this, jsonObject.optString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Unlike the other requests, a timeout here closes the screen straight
                        // away without logging in.
                        PrayerNewMediaPlayActivity.this.finish();
                    }
                });
    }

    /**
     * 创建克期取证
     */
    private void createForensic(String day) {
        // Creates a 克期取证 record. ttype is forensicsReason, set just before the call, and spsc_num
        // is the entered value. On success, the setup popup held in popupWindow is closed.
        OkHttpUtils
                .post()
                .url(URL.INSSPBFSC)
                .addHeader("Cookie", Constant.session)
                .addParams("ttype", forensicsReason)
                .addParams("spsc_num", day)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        ToastUtils.showLong(PrayerNewMediaPlayActivity.this, "创建成功！");
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }


    /**
     * 校验克期取证
     */
    private void checkForensic() {
        // Asks the server for the current 克期取证 state. A reply containing "正在进行克期取证中" shows a
        // toast, and one containing "请申请克期取证" opens a setup popup with day, week, month and year
        // fields. Other replies do nothing.
        OkHttpUtils
                .post()
                .url(URL.CHKSPBFSC)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        if (response.contains("正在进行克期取证中")) {
                            ToastUtils.showLong(PrayerNewMediaPlayActivity.this, "正在进行刻期取证中");
                        } else if (response.contains("请申请克期取证")) {
                            View inflate = LayoutInflater.from(PrayerNewMediaPlayActivity.this).inflate(R.layout.pop_forensics, null, false);
                            etDay = (EditText) inflate.findViewById(R.id.et_day);
                            etWeek = (EditText) inflate.findViewById(R.id.et_week);
                            etMonth = (EditText) inflate.findViewById(R.id.et_month);
                            etYear = (EditText) inflate.findViewById(R.id.et_year);
                            TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_cancle);
                            TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
                            tvCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // time counts the filled fields; exactly one must be filled
                                    // before anything is sent.
                                    int time = 0;
                                    if (!etDay.getText().toString().equals("")) {
                                        time++;
                                    }
                                    if (!etWeek.getText().toString().equals("")) {
                                        time++;
                                    }
                                    if (!etMonth.getText().toString().equals("")) {
                                        time++;
                                    }
                                    if (!etYear.getText().toString().equals("")) {
                                        time++;
                                    }
                                    if (time == 0) {
                                        ToastUtils.showLong(PrayerNewMediaPlayActivity.this, "请先选择刻期取证期限！");
                                    } else if (time > 1) {
                                        ToastUtils.showLong(PrayerNewMediaPlayActivity.this, "只可选择一项刻期取证！");
                                    } else {
                                        // The checks run day, week, month, year, giving
                                        // forensicsReason "1" to "4". Example: if only week holds
                                        // "2", then ttype "2" and spsc_num "2" are sent. Field
                                        // contents are passed on as typed.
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
                            });
                            // Stored in the field so that the cancel button and createForensic can
                            // dismiss it.
                            popupWindow = PopWindowUtil.getInstance()
                                    .makePopupWindow(inflate)
                                    .showLocation(PrayerNewMediaPlayActivity.this, parent, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * 校验克期取执行结果
     */
    private void checkForensicFinish() {
        // Asks for the 克期取证 state after a reported pass. When the reply contains "拜佛克期取证完成", it
        // shows a congratulation dialog with the completed count and a button leading to
        // HuiXiangActivity.
        OkHttpUtils
                .post()
                .url(URL.CHKSPBFSC)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        if (response.contains("拜佛克期取证完成")) {
                            // The count is cut from the text after the marker: the first character
                            // is skipped and the rest is split at double quotes. Example: if the
                            // remainder reads :108 followed by a double quote, the count shown is
                            // 108.
                            String substring = response.split("拜佛克期取证完成")[1].substring(1, response.split("拜佛克期取证完成")[1].length());
                            String[] split1 = substring.split("\"");
                            myDialog = new AlertDialog(PrayerNewMediaPlayActivity.this).builder();
                            try {
                                myDialog.setGone()
                                        .setTitle("诵经回向")
                                        .setMsg("恭喜您，圆满完成诵经" + split1[0] + "拜\n快去回向吧~")
                                        .setNegativeButton("取消", R.color.black, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                myDialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("回向", R.color.black, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(PrayerNewMediaPlayActivity.this, HuiXiangActivity.class);
                                                // HuiXiangActivity receives back_type "6" and an
                                                // empty back_data.
                                                intent.putExtra("back_type", "6");
                                                intent.putExtra("back_data", "");
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * 校验克期取执行结果
     */
    private void checkForensicfail() {
        // Runs on each setMediaList load and shows a failure notice when the reply contains
        // "诵经回向"; any other reply shows nothing.
        OkHttpUtils
                .post()
                .url(URL.CHKSPBFSC)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        if (response.contains("诵经回向")) {
                            myDialog = new AlertDialog(PrayerNewMediaPlayActivity.this).builder();
                            try {
                                myDialog.setGone()
                                        .setTitle("提示")
                                        .setMsg("很遗憾，在预定的时间内您未完成您的计划，请再接再厉~")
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
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * 更新克期取证进度
     */
    private void updateForensic() {
        // Reports one finished pass (num 1) and, once the server answers, checks for completion
        // with checkForensicFinish. In modes other than "全部循环" and "1遍后关闭", it first makes sure
        // the track is downloaded and queues a download when its file is missing.
        OkHttpUtils
                .post()
                .url(URL.UPSPBFNUM)
                .addHeader("Cookie", Constant.session)
                .addParams("num", "1")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("更新克期取证", "成功");
                        if (!(btnChangeType.getText().toString().equals("全部循环") || btnChangeType.getText().toString().equals("1遍后关闭"))) {
                            String FileName = Environment.getExternalStorageDirectory() + "/ZXSPDownload/";
                            String file_type = ".mp3";
                            String file = getAllFiles(FileName, file_type).toString();
                            file = "{\"data\":" + file + "}";
                            try {
                                JSONObject jsonObject = new JSONObject(file);
                                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                                // A track that is already downloaded goes straight to the
                                // completion check; the return skips the download code below.
                                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                    if (downLoadBean.getData().get(i).getName().equals("" + mediaDataDetailBean.getData().getInfo().getSpid())) {
                                        checkForensicFinish();
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaDataDetailBean.getData().getInfo().getSp_voice()));
                            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", mediaDataDetailBean.getData().getInfo().getSpid() + ".mp3")));
                            final DownloadManager downloadManager = (DownloadManager) PrayerNewMediaPlayActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                            long id = downloadManager.enqueue(request);
                            Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                            listener(id);
                            ListDataSave dataSave = new ListDataSave(PrayerNewMediaPlayActivity.this, "cacheMP3");
                            List<CacheBean> list = dataSave.getDataList("mp3");
                            List<CacheBean> beanList = new ArrayList<>();
                            beanList.add(new CacheBean(mediaDataDetailBean.getData().getInfo().getSp_pic(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), "sp", DateUtil.getDateToString(mediaDataDetailBean.getData().getInfo().getCreatetime()), "" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_book()));
                            beanList.addAll(list);
                            dataSave.setDataList("mp3", beanList);
                        }
                        // Reached in the two excluded modes and after a new download is queued, so
                        // each answered report runs the completion check once.
                        checkForensicFinish();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String sessionId = Constant.session;
                        Login.login(PrayerNewMediaPlayActivity.this);
                        final Timer[] timer = {new Timer()};
                        timers.add(timer[0]);
                        timer[0].schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionId)) {
                                    timer[0].cancel();
                                    PrayerNewMediaPlayActivity.this.finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * Shows the loop-mode popup. Picking an entry marks it in typeisShowList, updates
     * btnChangeType's label, switches playTypePosition and restarts the pass count, then closes
     * the popup.
     */
    private void initPop() {
        View inflate = LayoutInflater.from(PrayerNewMediaPlayActivity.this).inflate(R.layout.pop_media_detail, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        InnerListView listView = (InnerListView) inflate.findViewById(R.id.lv_media_detail);
        //弹窗以外灰色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        //设置可以点击
        popupWindow.setTouchable(true);
        // Order matters: the list position becomes playTypePosition, and the handler maps
        // positions 0 to 5 to the pass limits and 6 and 7 to single-track and whole-list looping.
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("30遍后关闭");
        strings.add("10遍后关闭");
        strings.add("5遍后关闭");
        strings.add("3遍后关闭");
        strings.add("2遍后关闭");
        strings.add("1遍后关闭");
        strings.add("单曲循环");
        strings.add("全部循环");
        adapter = new PopMediaDetailAdapter(strings, typeisShowList, PrayerNewMediaPlayActivity.this);
        listView.setAdapter(adapter);
        adapter.setSingleRudderListener(new PopMediaDetailAdapter.SingleRudderListener() {
            @Override
            public void onSteeringWheelChanged(int position) {
                // Only the picked flag is true afterwards.
                for (int i = 0; i < typeisShowList.size(); i++) {
                    typeisShowList.set(i, false);
                }
                typeisShowList.set(position, true);
                adapter = new PopMediaDetailAdapter(strings, typeisShowList, PrayerNewMediaPlayActivity.this);
                listView.setAdapter(adapter);
                popupWindow.dismiss();
                btnChangeType.setText(strings.get(position));
                playTypePosition = position;
                // A new mode starts counting from zero, so earlier passes do not count toward the
                // new limit.
                playNumber = 0;
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.7f);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrayerNewMediaPlayActivity.this.backgroundAlpha(1f);
            }
        });
    }

    /**
     * 分享点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Three choices go through ShareUtil with a link carrying the track's spid, plus sp_name
        // and sp_aname; the qqkongjian choice copies that link to the clipboard instead. In every
        // case the popup is dismissed and the window alpha restored first.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(PrayerNewMediaPlayActivity.this, 1.0f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    ShareUtil shareUtil = new ShareUtil(PrayerNewMediaPlayActivity.this, PrayerNewMediaPlayActivity.this);
                    shareUtil.setShare("http://share.example/bread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    ShareUtil shareUtil2 = new ShareUtil(PrayerNewMediaPlayActivity.this, PrayerNewMediaPlayActivity.this);
                    shareUtil2.setShare("http://share.example/bread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqkongjian:
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://share.example/bread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid());
                    Toast.makeText(PrayerNewMediaPlayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    ShareUtil shareUtil4 = new ShareUtil(PrayerNewMediaPlayActivity.this, PrayerNewMediaPlayActivity.this);
                    shareUtil4.setShare("http://share.example/bread.html?spid=" + mediaDataDetailBean.getData().getInfo().getSpid(), mediaDataDetailBean.getData().getInfo().getSp_name(), mediaDataDetailBean.getData().getInfo().getSp_aname(), R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }


        }

    };

    /**
     * A posted DialogEvent closes the current 克期取证 result dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogEvent event) {
        myDialog.dismiss();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls no longer reach a closed screen.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // the screen can close (re-login) before the first track made a player
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Clearing the field makes a tick already queued on the handler return early instead of
        // touching the released player.
        mediaPlayer = null;
        // Stops further progress ticks.
        timer.cancel();

    }

    /**
     * CommentsDialog calls this for more pages or a refresh; the arguments go straight to
     * getCommentsList.
     */
    @Override
    public void refreshComments(int type, int page) {
        getCommentsList(type, page);
    }
}

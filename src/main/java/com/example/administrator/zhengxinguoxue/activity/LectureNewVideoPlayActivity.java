/*
 * Plays one video picked by id from a fetched package and shows its details and the package's
 * other items. It also handles comments, favourites, sharing and saving an offline copy. The npId
 * field drives it all: it starts from the Intent, and a grid tap, a range-popup tap or the
 * completion poll replaces it, after which setMediaList fetches the package again, rebuilds the
 * list highlight, sets up the player and starts playback. Offline copies are <spid>.mp4 files in
 * ZXSPDownload on external storage: getAllFiles scans that folder and each feature compares the
 * file names with the current spid, DownloadManager fetches new copies, and listener refreshes the
 * icon when one finishes. A one-second Timer polls the player for completion and, depending on
 * playState, either reloads the same video or moves to the next one. Every request sends
 * Constant.session as a cookie, and a timeout starts a login and closes the screen once a new
 * session appears.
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
import com.example.administrator.zhengxinguoxue.adapter.LectureNewVideoPlayAdapter;
import com.example.administrator.zhengxinguoxue.adapter.LectureNumberDetailAdapter;
import com.example.administrator.zhengxinguoxue.adapter.PlayNumberAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.CacheBean;
import com.example.administrator.zhengxinguoxue.bean.CommentsBean;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.bean.LectureVideoDetailBean;
import com.example.administrator.zhengxinguoxue.dialog.CommentsDialog;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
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
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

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
 * 讲课的视频播放界面
 */

public class LectureNewVideoPlayActivity extends BaseActicvity implements CommentsDialog.RefreshCommentListener {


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
    @BindView(R.id.gv_video_list)
    GridView gvVideoList;
    @BindView(R.id.rl_choose_number)
    AutoRelativeLayout rlChooseNumber;
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;
    @BindView(R.id.ll_parent)
    AutoRelativeLayout parent;
    /**
     * Bottom-anchored comment sheet, created once in initView; getCommentsList passes it each page
     * of results and decides when it is shown.
     */
    CommentsDialog dialog;
    private LectureNewVideoPlayAdapter newVideoPlayAdapter;
    private PopupWindow popupWindow;
    private GridView mLvNumber;
    private PlayNumberAdapter horNumlistViewAdapter;
    /**
     * Index into strings of the range chosen in the episode popup. It starts at 0 and is kept
     * between popups, so reopening the popup shows the last range chosen.
     */
    private int numTypePosition;
    /**
     * Range labels such as "1-100", built by initNumPop and split back into their two bounds by
     * initNumberAdapter.
     */
    private ArrayList<String> strings;
    private LectureNumberDetailAdapter numberDetailAdapter;
    private TextView mIvDownLoad;
    private TextView mIvCollection;
    /**
     * Id of the video on screen, held as a decimal string because every request sends it as a text
     * parameter; replaced whenever another item is chosen or the poll advances to the next one.
     */
    private String npId;
    /**
     * Comment category sent with getCommentsList, chosen in initTitle from the screen title.
     */
    private String strType;
    /**
     * One flag per package list entry, true where that entry's spid equals npId; rebuilt on each
     * setMediaList response and passed to the grid adapter to mark the item now playing.
     */
    private ArrayList<Boolean> typeClick;
    public CommentsBean commentsBean;
    /**
     * Comments gathered across pages; cleared before storing unless a request asks to append.
     */
    private List<CommentsBean.DataBean> list = new ArrayList<>();
    CommentsDialog.RefreshCommentListener listener;
    /**
     * Completion poll for the current video; replaced on each load and cancelled when playback
     * ends or the screen is destroyed.
     */
    private Timer timer1;
    /**
     * Loop mode: 1 replays the same video when it ends, any other value (the mode popup sets 2)
     * advances to the next entry; starts at 1.
     */
    private int playState=1;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_video_play;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, so npId becomes "0"; the int is turned into a string once here
        // and reused by every request.
        npId = getIntent().getIntExtra("typeId", 0) + "";

        mIvDownLoad = findViewById(R.id.iv_download);
        mIvCollection = findViewById(R.id.iv_collection);
        // CommentsDialog gets this activity as its RefreshCommentListener, so paging inside the
        // dialog comes back through refreshComments.
        listener = this;
        dialog = new CommentsDialog(this, listener);
        // The sheet sits at the bottom of the screen and opens with the menu animation style.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);

        mIvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing can be downloaded until the first package response has filled
                // videoDetailBean.
                if (videoDetailBean == null) return;
                // getAllFiles returns a JSONArray of {name, path}; wrapping it as {"data": ...}
                // gives the shape Gson maps onto DownLoadBean.
                String json = "{\"data\":" + getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp4").toString() + "}";

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    DownLoadBean movies = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                    for (int i = 0; i < movies.getData().size(); i++) {
                        // A file whose name, without its extension, equals the spid means the copy
                        // already exists, so the tap only reports this and stops.
                        if (movies.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getSpid() + "")) {
                            ToastUtils.showLong(LectureNewVideoPlayActivity.this, "已下载");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //得到DownloadManager对象
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                //创建下载请求
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoDetailBean.getData().getInfo().getSp_video()));

                // Saving as <spid>.mp4 is what lets this name check, iniPlayer and the completion
                // receiver recognise the file later.
                request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", videoDetailBean.getData().getInfo().getSpid() + ".mp4")));
                //加入下载队列
                long downloadId = downloadManager.enqueue(request);
                Toast.makeText(getApplicationContext(), "任务: 下载开始!", Toast.LENGTH_LONG).show();
                // Watches for this particular download id to finish, then updates the download
                // icon.
                listener(downloadId);
                // The new record goes first and the stored records follow, so the saved "mp4" list
                // stays newest first. A record holds picture, name, description, the "sp" kind
                // tag, the formatted creation time and the spid.
                ListDataSave listDataSave = new ListDataSave(LectureNewVideoPlayActivity.this, "cacheMP4");
                List<CacheBean> mp4List = listDataSave.getDataList("mp4");
                List<CacheBean> list = new ArrayList<>();
                list.add(new CacheBean(videoDetailBean.getData().getInfo().getSp_pic(), videoDetailBean.getData().getInfo().getSp_name(), videoDetailBean.getData().getInfo().getSp_aname(), "sp",
                        DateUtil.getDateToString(videoDetailBean.getData().getInfo().getCreatetime()), videoDetailBean.getData().getInfo().getSpid() + "", ""));
                list.addAll(mp4List);
                listDataSave.setDataList("mp4", list);
            }
        });
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoDetailBean == null) return;
                setCollection();
            }
        });

    }

    /**
     * 播放结束时下载
     */
    private void setDownload() {
        // Runs only while the mode button shows "单曲循环", the label set together with playState 1.
        // The completion poll calls it just before reloading the same video.
        if (btnChangeType.getText().toString().equals("单曲循环")) {
            String json = "{\"data\":" + getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp4").toString() + "}";

            try {
                JSONObject jsonObject = new JSONObject(json);
                DownLoadBean movies = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                for (int i = 0; i < movies.getData().size(); i++) {
                    if (movies.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getSpid() + "")) {
                        // An existing copy ends the method without any message, unlike the
                        // download button, which shows a toast.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //得到DownloadManager对象
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            //创建下载请求
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoDetailBean.getData().getInfo().getSp_video()));

            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", videoDetailBean.getData().getInfo().getSpid() + ".mp4")));
            //加入下载队列
            long downloadId = downloadManager.enqueue(request);
            // Same receiver registration and newest-first cache record as the download button.
            listener(downloadId);
            ListDataSave listDataSave = new ListDataSave(LectureNewVideoPlayActivity.this, "cacheMP4");
            List<CacheBean> mp4List = listDataSave.getDataList("mp4");
            List<CacheBean> list = new ArrayList<>();
            list.add(new CacheBean(videoDetailBean.getData().getInfo().getSp_pic(), videoDetailBean.getData().getInfo().getSp_name(), videoDetailBean.getData().getInfo().getSp_aname(), "sp",
                    DateUtil.getDateToString(videoDetailBean.getData().getInfo().getCreatetime()), videoDetailBean.getData().getInfo().getSpid() + "", ""));
            list.addAll(mp4List);
            listDataSave.setDataList("mp4", list);
        }
    }

    /**
     * Fetches one page of comments for npId and strType. Type 2 appends to list, any other type
     * replaces it, and only type 0 also opens the dialog. Example: the evaluate button calls (0,
     * 1), so list is cleared, page 1 is stored and the dialog is shown.
     */
    public void getCommentsList(final int type, int page) {
        OkHttpUtils.get()
                .url(URL.COMMENTS)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", npId)
                .addParams("type", strType)
                .addParams("page", page + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        // The parsed reply is kept in the public commentsBean field as well as
                        // merged into list.
                        commentsBean = new Gson().fromJson(response, CommentsBean.class);
                        if (type != 2) {
                            list.clear();
                        }
                        list.addAll(commentsBean.getData());
                        // The dialog gets the whole accumulated list and the server's pageCount,
                        // which is what it has to go on when judging whether more pages remain.
                        dialog.setList(list, npId, type, commentsBean.getPageCount(), strType);
                        if (type == 0) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // The session from before the login is saved; the poll below waits until a
                        // different, non-empty session appears.
                        String old_session = Constant.session;
                        Login.login(LectureNewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        // Checks once a second, starting at once. When a fresh session arrives,
                        // the timer stops and the screen closes instead of retrying the request;
                        // the timer is also kept in timers.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(old_session)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    @Override
    protected void onResume() {
        // Each return to the foreground, the first start included, fetches the package again and
        // restarts playback from the current npId.
        super.onResume();
        setMediaList();
    }

    @Override
    protected void initTitle() {
        // The title from the Intent picks the comment type: "功课" gives "4", "拜佛" gives "3", and
        // any other title gives "2".
        String title = getIntent().getStringExtra("title");
        titleTV.setText(title);
        if (title.equals("功课")) {
            strType = "4";
        } else if (title.equals("拜佛")) {
            strType = "3";
        } else {
            strType = "2";
        }
        // The right-hand title text becomes the share button, which onViewClicked handles as
        // title_right_tv.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    /**
     * Loads package info for npId and rebuilds the screen from it. First load, grid taps,
     * range-popup taps and the completion poll all come through here, so every change of video
     * follows this path.
     */
    private void setMediaList() {
        OkHttpUtils.post().url(URL.GETSPACKAGEINFO)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        Log.e("---", "--33==" + response + "===" + npId);
                        // videoDetailBean is replaced on every reply; the click handlers check it
                        // for null because it stays null until the first reply arrives.
                        videoDetailBean = new Gson().fromJson(response, LectureVideoDetailBean.class);
                        // A new flag list each time, so flags from the previous video never carry
                        // over.
                        typeClick = new ArrayList<Boolean>();

                        if (videoDetailBean.getData().getInfo().getIsVideoC() == 1) {//判断是否收藏
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                        } else {
                            mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                        }

                        // 查找下载目录中已有的视频
                        String json = "{\"data\":" + getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp4").toString() + "}";
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            DownLoadBean movies = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                            // The automatic download starts only when the folder has no .mp4 file
                            // at all; if other videos are already saved, the current one is not
                            // fetched here.
                            if (movies.getData().size() == 0) {
                                // 下载目录中没有视频时直接下载
                                //得到DownloadManager对象
                                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                //创建下载请求
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoDetailBean.getData().getInfo().getSp_video()));

                                request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", videoDetailBean.getData().getInfo().getSpid() + ".mp4")));
                                //加入下载队列
                                long downloadId = downloadManager.enqueue(request);
                                listener(downloadId);
                                ListDataSave listDataSave = new ListDataSave(LectureNewVideoPlayActivity.this, "cacheMP4");
                                List<CacheBean> mp4List = listDataSave.getDataList("mp4");
                                List<CacheBean> list = new ArrayList<>();
                                list.add(new CacheBean(videoDetailBean.getData().getInfo().getSp_pic(), videoDetailBean.getData().getInfo().getSp_name(), videoDetailBean.getData().getInfo().getSp_aname(), "sp",
                                        DateUtil.getDateToString(videoDetailBean.getData().getInfo().getCreatetime()), videoDetailBean.getData().getInfo().getSpid() + "", ""));
                                list.addAll(mp4List);
                                listDataSave.setDataList("mp4", list);
                            }

                            // The loop stops at a matching file, leaving the icon as xiazai;
                            // otherwise each miss sets xiazai3, and with no files at all the icon
                            // is left unchanged.
                            for (int i = 0; i < movies.getData().size(); i++) {
                                // 判断当前视频是否已下载
                                if (movies.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getSpid() + "")) {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai);
                                    break;
                                } else {
                                    mIvDownLoad.setBackgroundResource(R.mipmap.xiazai3);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Example: list spids [5, 7, 9] and npId "7" give typeClick [false, true,
                        // false].
                        for (int i = 0; i < videoDetailBean.getData().getList().size(); i++) {
                            if ((videoDetailBean.getData().getList().get(i).getSpid() + "").equals(npId)) {
                                typeClick.add(true);
                            } else {
                                typeClick.add(false);
                            }
                        }
                        tvVideoName.setText(videoDetailBean.getData().getInfo().getSp_name());
                        tvVideoDesc.setText(videoDetailBean.getData().getInfo().getSp_aname());
                        // Play and comment counts are shown as the server reported them when this
                        // reply arrived.
                        tvNum.setText("播放量" + videoDetailBean.getData().getInfo().getPlays());
                        tvEvaluate.setText("评论" + videoDetailBean.getData().getInfo().getComments());

                        // Order matters: the adapter and player are set up from the new bean
                        // before startVideo begins playback.
                        initAdapter();
                        iniPlayer();
                        jcVideoPlayerStandard.startVideo();
                        // The previous video's poll is cancelled first, so only one timer watches
                        // the player.
                        if (timer1 != null) {
                            timer1.cancel();
                        }
                        timer1 = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // 6：播放完成
                                if (jcVideoPlayerStandard.currentState == 6){
                                    timer1.cancel();
                                    // Advancing example: with spids [5, 7, 9], npId "9" is the
                                    // last entry and wraps to "5", while "5" becomes "7". If npId
                                    // is not in the list it stays the same, and the same video
                                    // loads again.
                                    if (playState!=1){
                                        //自动下一曲
                                        for (int i = 0; i < videoDetailBean.getData().getList().size(); i++) {
                                            if (npId.equals(videoDetailBean.getData().getList().get(i).getSpid()+"")){
                                                if (i==videoDetailBean.getData().getList().size()-1){
                                                    npId=videoDetailBean.getData().getList().get(0).getSpid()+"";
                                                }else {
                                                    npId=videoDetailBean.getData().getList().get(i+1).getSpid()+"";
                                                }
                                                break;
                                            }
                                        }
                                        setMediaList();
                                    }else {
                                        // In repeat mode, setDownload may queue a copy before
                                        // setMediaList reloads the same npId and starts it again.
                                        setDownload();
                                        setMediaList();
                                    }

                                }

                            }
                        };
                        // Starts at once and repeats every second until cancelled.
                        timer1.schedule(task, 0, 1000);
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        String old_session = Constant.session;
                        Login.login(LectureNewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(old_session)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * Sends the favourite request for npId. If the reply's data text contains "收藏成功", the video
     * counts as favourited; any other text counts as not favourited. In both cases that text is
     * shown as a toast.
     */
    private void setCollection() {
        OkHttpUtils.post().url(URL.ADDSPCOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("spid", npId)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("data").contains("收藏成功")) {
                                // The local bean is updated so its flag matches the icon until the
                                // next reload replaces it.
                                videoDetailBean.getData().getInfo().setIsVideoC(1);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                            } else {
                                videoDetailBean.getData().getInfo().setIsVideoC(0);
                                mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                            }
                            ToastUtils.showLong(LectureNewVideoPlayActivity.this, jsonObject.optString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        String old_session = Constant.session;
                        Login.login(LectureNewVideoPlayActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(old_session)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);
                    }
                });

    }

    /**
     * The first call creates the grid adapter from a copy of the package list and installs the tap
     * handler; later calls give the same adapter a fresh copy and new typeClick flags, then
     * redraw.
     */
    private void initAdapter() {
        if (newVideoPlayAdapter == null) {
            ArrayList<LectureVideoDetailBean.DataBean.ListBean> chidListBeans = new ArrayList<>();
            chidListBeans.addAll(videoDetailBean.getData().getList());
            newVideoPlayAdapter = new LectureNewVideoPlayAdapter(chidListBeans, this, typeClick);
            gvVideoList.setAdapter(newVideoPlayAdapter);
            gvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tap index maps straight into the package list because the adapter holds
                    // a copy of it in the same order.
                    npId = videoDetailBean.getData().getList().get(i).getSpid() + "";
                    // Existing players are released before the reload, so the old video stops.
                    JCVideoPlayer.releaseAllVideos();
                    setMediaList();
                }
            });
        } else {
            ArrayList<LectureVideoDetailBean.DataBean.ListBean> chidListBeans = new ArrayList<>();
            chidListBeans.addAll(videoDetailBean.getData().getList());
            newVideoPlayAdapter.setDataList(chidListBeans);
            newVideoPlayAdapter.setIsBlue(typeClick);
            newVideoPlayAdapter.notifyDataSetChanged();
        }
    }

    private void iniPlayer() {
        // The package picture is loaded into the player as its thumbnail.
        Glide.with(this).load(videoDetailBean.getData().getInfo().getSp_pic()).into(jcVideoPlayerStandard.thumbImageView);

        jcVideoPlayerStandard.setUp("", 0, "");
        JCVideoPlayerStandard.setJcUserAction(new MyUserActionStandard());
        // 播放之前判断是否已经有该视频的下载文件
        String json = "{\"data\":" + getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp4").toString() + "}";
        // Set when a file named <spid>.mp4 exists; the local copy is then played instead of the
        // stream.
        boolean isShare = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            DownLoadBean movies = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
            for (int i = 0; i < movies.getData().size(); i++) {
                if (movies.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getSpid() + "")) {
                    isShare = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isShare) {
            jcVideoPlayerStandard.setUp("file:///" + Environment.getExternalStorageDirectory() + "/ZXSPDownload/" + videoDetailBean.getData().getInfo().getSpid() + ".mp4", 0, "");
        } else {
            jcVideoPlayerStandard.setUp(videoDetailBean.getData().getInfo().getSp_video(), 0, "");
        }
        JCVideoPlayerStandard.setJcUserAction(new MyUserActionStandard());
        // Records the last played item in the "playHistory" preferences; videoType 2 is the value
        // this screen writes, and commit writes before returning.
        SharedPreferences sharedPreferences = getSharedPreferences("playHistory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("videoIcon", videoDetailBean.getData().getInfo().getSp_pic());
        editor.putString("videoName", videoDetailBean.getData().getInfo().getSp_name());
        editor.putInt("videoDate", videoDetailBean.getData().getInfo().getCreatetime());
        editor.putInt("videoNpid", videoDetailBean.getData().getInfo().getSpid());
        editor.putInt("videoType", 2);
        editor.commit();
    }

    /**
     * Share sheet, created again on each share tap and closed by itemsOnClick.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Closes the share sheet and restores the window alpha before acting. Three buttons share the
     * same link, title (sp_name) and text (sp_aname) to different targets; qqkongjian copies the
     * link to the clipboard instead.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(LectureNewVideoPlayActivity.this, 1);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    ShareUtil shareUtil = new ShareUtil(LectureNewVideoPlayActivity.this, LectureNewVideoPlayActivity.this);
                    shareUtil.setShare("http://share.example/svideo.html?spid=" + videoDetailBean.getData().getInfo().getSpid(), videoDetailBean.getData().getInfo().getSp_name(), videoDetailBean.getData().getInfo().getSp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    ShareUtil shareUtil1 = new ShareUtil(LectureNewVideoPlayActivity.this, LectureNewVideoPlayActivity.this);
                    shareUtil1.setShare("http://share.example/svideo.html?spid=" + videoDetailBean.getData().getInfo().getSpid(), videoDetailBean.getData().getInfo().getSp_name(), videoDetailBean.getData().getInfo().getSp_aname(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqhaoyou:
                    ShareUtil shareUtil2 = new ShareUtil(LectureNewVideoPlayActivity.this, LectureNewVideoPlayActivity.this);
                    shareUtil2.setShare("http://share.example/svideo.html?spid=" + videoDetailBean.getData().getInfo().getSpid(), videoDetailBean.getData().getInfo().getSp_name(), videoDetailBean.getData().getInfo().getSp_aname(), R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://share.example/svideo.html?spid=" + videoDetailBean.getData().getInfo().getSpid());
                    Toast.makeText(LectureNewVideoPlayActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    @OnClick({R.id.title_back_iv, R.id.title_right_tv, R.id.tv_choose_number, R.id.tv_evaluate, R.id.btn_change_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // Share and the range popup need the loaded package; comments need only npId, so
                // that case has no check.
                if (videoDetailBean == null) break;
                mPopwindow = new RewritePopwindow(LectureNewVideoPlayActivity.this, itemsOnClick);
                mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_choose_number:
                if (videoDetailBean == null) break;
                initNumPop();
                break;
            case R.id.tv_evaluate:
                // First page, replacing list and opening the dialog.
                getCommentsList(0, 1);
                break;
            case R.id.btn_change_type:
                // The shared two-choice popup layout is reused and relabelled as the two loop
                // modes.
                final View parentView = LayoutInflater.from(LectureNewVideoPlayActivity.this).inflate(R.layout.layout_popupwindow, null);
                TextView btn_camera = (TextView) parentView.findViewById(R.id.btn_camera);
                TextView btn_photo = (TextView) parentView.findViewById(R.id.btn_photo);
                TextView btn_cancel = (TextView) parentView.findViewById(R.id.btn_cancel);
                btn_camera.setText("单曲循环");
                btn_photo.setText("全部循环");
                final PopupWindow popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                popupWindow.setOutsideTouchable(true);

                View rootView = LayoutInflater.from(LectureNewVideoPlayActivity.this).inflate(R.layout.activity_main, null);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                // The window is dimmed to half opacity while the popup is open and set back to
                // full on any dismissal, including a tap outside.
                WindowManager.LayoutParams params1 = getWindow().getAttributes();
                params1.alpha = 0.5f;
                getWindow().setAttributes(params1);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params1.alpha = 1;
                        getWindow().setAttributes(params1);
                    }
                });

                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // playState and the button label change together; setDownload reads the
                        // label while the completion poll reads playState.
                        playState=1;
                        btnChangeType.setText("单曲循环");
                        popupWindow.dismiss();
                    }
                });
                btn_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 2 makes the completion poll advance to the next entry instead of
                        // replaying.
                        playState=2;
                        btnChangeType.setText("全部循环");
                        popupWindow.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Builds the episode-range popup: the package list is split into blocks of 100 with one label
     * per block, and the chosen block's items are listed in a grid below.
     */
    private void initNumPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_aiqiyi, null, false);
        //最后一个参数表示是否获取焦点
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        // Example with 250 entries: initialPage 2 and endPage 50 give "1-100" and "101-200" from
        // the loop and "201-250" from the remainder. With exactly 200 entries, endPage is 0 and
        // only the first two labels exist.
        int initialPage = videoDetailBean.getData().getList().size() / 100;
        int endPage = videoDetailBean.getData().getList().size() % 100;
        strings = new ArrayList<>();
        int number = 1;
        for (int i = 0; i < initialPage; i++) {
            // While i is below initialPage, number + 99 never exceeds the size, so this branch
            // matches only when a block ends exactly at the last entry, and then it yields the
            // same label as the other branch.
            if (number + 99 >= videoDetailBean.getData().getList().size()) {
                strings.add(number + "-" + (videoDetailBean.getData().getList().size()));
            } else {
                strings.add(number + "-" + ((number + 99)));
            }
            number += 100;
        }
        if (endPage != 0) {
            strings.add(number + "-" + videoDetailBean.getData().getList().size());
        }
        final HorListView horListView = (HorListView) view.findViewById(R.id.hor_listview);
        mLvNumber = (GridView) view.findViewById(R.id.lv_number);
        // The adapter gets numTypePosition so it can highlight the remembered range.
        horNumlistViewAdapter = new PlayNumberAdapter(strings, LectureNewVideoPlayActivity.this, numTypePosition);
        horListView.setAdapter(horNumlistViewAdapter);
        horListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isFastClick()) {
                    // Choosing a range stores its index, moves the highlight and refills the item
                    // grid for that block.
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
        // Fills the grid for the remembered range before the popup is shown.
        initNumberAdapter();
        //点击外部popupWindow消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
    }

    private void initNumberAdapter() {
        String[] split = strings.get(numTypePosition).split("-");
        final ArrayList<LectureVideoDetailBean.DataBean.ListBean> chidListBeans = new ArrayList<>();
        // Example: label "101-200" splits into 101 and 200, so j runs from 100 to 199 and takes
        // the 100 entries at 1-based positions 101 to 200.
        for (int j = Integer.parseInt(split[0]) - 1; j < Integer.parseInt(split[1]); j++) {
            chidListBeans.add(videoDetailBean.getData().getList().get(j));
        }
        // The current npId is passed so the grid can highlight the item now playing.
        numberDetailAdapter = new LectureNumberDetailAdapter(chidListBeans, LectureNewVideoPlayActivity.this, Integer.parseInt(npId));
        mLvNumber.setAdapter(numberDetailAdapter);
        mLvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap sets npId, moves the highlight at once, stops playback and reloads through
                // setMediaList; nothing here closes the popup.
                npId = chidListBeans.get(i).getSpid() + "";
                numberDetailAdapter.setNumber(Integer.parseInt(npId));
                numberDetailAdapter.notifyDataSetChanged();
                JCVideoPlayer.releaseAllVideos();
                setMediaList();
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Dims or restores the whole window: popups pass 0.7 to dim and 1 to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself (backPress returns true), the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // setJcUserAction is static, so it is cleared here to stop it holding the
        // MyUserActionStandard instance, which as an inner class refers to this activity.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.setJcUserAction(null);
        // The completion poll ends with the screen.
        if (timer1 != null) {
            timer1.cancel();
        }
    }

    /**
     * Only logs player events under the USER_EVENT tag, naming each numeric code; any unlisted
     * code logs "unknow". The first extra object, when there is one, is printed as the title.
     */
    class MyUserActionStandard implements JCUserActionStandard {

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // No event here changes state, so completion is found by the timer1 poll instead.
            switch (type) {
                case 0:
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

    /**
     * Called by CommentsDialog for another page or a refresh; passes straight through, so the
     * dialog's type decides whether to append or replace.
     */
    @Override
    public void refreshComments(int type, int page) {
        getCommentsList(type, page);
    }

    /**
     * Returns a JSONArray of {name, path} objects for the files under root that end with s. name
     * is the file name without its extension. Returns an empty array when the folder is missing or
     * cannot be listed.
     */
    public static JSONArray getAllFiles(String root, String s) {
        File dir = new File(root);
        if (!dir.exists()) {
            return new JSONArray();
        }
        File[] files = dir.listFiles();
        JSONArray jsonArray = new JSONArray();
        if (files == null) {
            return new JSONArray();
        }

        for (File file : files) {
            if (file.isFile()) {
                if (file.getName().endsWith(s)) {
                    String name = file.getName();
                    String path = file.getAbsolutePath();
                    // Four characters are cut, the length of ".mp4", so "42.mp4" becomes "42", the
                    // form the callers compare with a spid.
                    String newName = file.getName().substring(0, name.length() - 4);
                    try {
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("name", newName);
                        dataObj.put("path", path);
                        jsonArray.put(dataObj);
                    } catch (Exception e) {
                    }
                }

            } else if (file.isDirectory()) {
                getAllFiles(file.getAbsolutePath(), s);
            }
        }
        return jsonArray;
    }

    /**
     * Registers a receiver for DownloadManager completion broadcasts. These arrive for every
     * download, so the id check keeps only the one queued here, and -1 is the fallback when the
     * extra is missing. On a match it scans the folder again and sets the download icon the same
     * way setMediaList does.
     */
    private void listener(final long downloadId) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                long ID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (ID == downloadId) {
                    Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast.LENGTH_LONG).show();
                    String json = "{\"data\":" + getAllFiles(Environment.getExternalStorageDirectory() + "/ZXSPDownload/", ".mp4").toString() + "}";

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        DownLoadBean movies = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < movies.getData().size(); i++) {
                            if (movies.getData().get(i).getName().equals(videoDetailBean.getData().getInfo().getSpid() + "")) {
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
        // Each receiver is also added to receivers.
        receivers.add(broadcastReceiver);
    }

    /**
     * Latest package reply; null until the first setMediaList response, which is why the click
     * handlers check it before use.
     */
    private LectureVideoDetailBean videoDetailBean;

}

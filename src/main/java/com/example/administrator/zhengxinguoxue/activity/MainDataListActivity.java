/*
 * Shows the sub-items of one category, whose id comes from the "typeId" intent extra, as a list
 * with a media tab and a video tab. On start it requests the media list (type 2) from
 * URL.GETTWOCATE and, depending on whether that list is empty, either loads the video list (type
 * 1) for display or fetches it only to decide whether to hide the tab bar. Tapping a row opens the
 * matching player screen and marks that row as visited through a flag list kept in step with the
 * adapter. A share button opens a popup that shares or copies a link built from the same category
 * id. When a request times out, each loader calls Login.login and polls Constant.session once a
 * second, closing this screen once a new non-empty session appears.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ClipboardManager;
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
import com.example.administrator.zhengxinguoxue.adapter.MainMediaListAdapter;
import com.example.administrator.zhengxinguoxue.adapter.MainVideoListAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.MainDataListBean;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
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

public class MainDataListActivity extends BaseActicvity {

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
     * Holds the last parsed video (type 1) response; both setVideoList and setVideoList1 overwrite
     * it, and the video row click listener reads rows from it by position.
     */
    private MainDataListBean mainDataListBean;
    /**
     * Holds the last parsed media (type 2) response, read by the media row click listener.
     */
    private MainDataListBean mainDataListBean1;
    private MainVideoListAdapter mainVideoListAdapter;
    private MainMediaListAdapter mainMediaListAdapter;
    /**
     * One flag per row of the current list, index equal to list position; a row's flag turns true
     * once it has been tapped so the adapter can draw it as visited.
     */
    private ArrayList<Boolean> videoClick;
    private ArrayList<Boolean> mediaClick;
    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;
    /**
     * Replaced by a new popup on every tap of the share button; itemsOnClick dismisses whichever
     * one is current.
     */
    private RewritePopwindow mPopwindow;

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
        String str = getIntent().getIntExtra("typeId", 0) + "";

        // Media is loaded first and with true, so its adapter is installed; setMediaList then
        // decides what happens with the video list.
        setMediaList(true);
    }

    @Override
    protected void initTitle() {
        // The same "title" extra is forwarded to the player screens opened from the list.
        titleTV.setText(getIntent().getStringExtra("title"));
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopwindow = new RewritePopwindow(MainDataListActivity.this, itemsOnClick);//注册popwindow上的监听
                mPopwindow.showAtLocation(llParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示popwindow
            }
        });

    }

    /**
     * Handles taps inside the share popup: it first dismisses the popup and restores the window
     * alpha to 1, then acts on the tapped id. Every branch uses the link WEBBASEURL_NOS +
     * "list.html?type=np&npcid=" + typeId, so typeId 5 gives "...list.html?type=np&npcid=5", and a
     * missing extra gives npcid=0.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        //实现监听类 记得dismiss
        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(MainDataListActivity.this, 1f);

            switch (v.getId()) {
                case R.id.weixinghaoyou:   //微信好友
                    new ShareUtil(MainDataListActivity.this,MainDataListActivity.this).setShare(URL.WEBBASEURL_NOS+"list.html?type=np&npcid="+getIntent().getIntExtra("typeId", 0), "正心",
                            "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。",
                            R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:   //微信朋友圈
                    new ShareUtil(MainDataListActivity.this,MainDataListActivity.this).setShare(URL.WEBBASEURL_NOS+"list.html?type=np&npcid="+getIntent().getIntExtra("typeId", 0), "正心",
                            "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。",
                            R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqhaoyou:   //QQ好友
                    // Unlike the two WeChat branches, the QQ share uses the drawable launcher icon
                    // rather than the mipmap one.
                    new ShareUtil(MainDataListActivity.this,MainDataListActivity.this).setShare(URL.WEBBASEURL_NOS+"list.html?type=np&npcid="+getIntent().getIntExtra("typeId", 0), "正心",
                            "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。",
                            R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                // Despite the id, this branch only copies the link to the clipboard and confirms
                // with a toast.
                case R.id.qqkongjian:// 复制分享链接
                    ClipboardManager cmb1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb1.setText(URL.WEBBASEURL_NOS+"list.html?type=np&npcid="+getIntent().getIntExtra("typeId", 0));
                    Toast.makeText(MainDataListActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Switches between the two tabs: the tapped label takes the main colour and shows its
     * underline while the other is reset. Every tap sends a new request and replaces the list
     * adapter.
     */
    @OnClick({R.id.title_back_iv, R.id.tv_video_part, R.id.tv_media_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.tv_video_part:
                tvVideoPart.setTextColor(getResources().getColor(R.color.main));
                viewVideoPart.setVisibility(View.VISIBLE);
                tvMediaPart.setTextColor(getResources().getColor(R.color.black));
                viewMediaPart.setVisibility(View.GONE);
                setVideoList();
                break;
            case R.id.tv_media_part:
                tvMediaPart.setTextColor(getResources().getColor(R.color.main));
                viewMediaPart.setVisibility(View.VISIBLE);
                tvVideoPart.setTextColor(getResources().getColor(R.color.black));
                viewVideoPart.setVisibility(View.GONE);
                setMediaList(true);
                break;
        }
    }

    /**
     * Requests all (limit -1) type 1 items for this category with the saved session cookie, then
     * rebuilds the flag list, the adapter and the row click listener from scratch, so any earlier
     * visited marks are dropped.
     */
    private void setVideoList() {
        OkHttpUtils.get().url(URL.GETTWOCATE)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", 1 + "")
                .addParams("npcid", getIntent().getIntExtra("typeId", 0) + "")
                .build()
                .execute(new MyCallBack() {

                    @Override
                    public void onResponse(String response) throws IOException {
                        mainDataListBean = new Gson().fromJson(response, MainDataListBean.class);

                        // Sized to match the data so that set(position, true) in the click
                        // listener stays in range.
                        videoClick = new ArrayList<>();
                        for (int i = 0; i < mainDataListBean.getData().size(); i++) {
                            videoClick.add(false);
                        }

                        mainVideoListAdapter = new MainVideoListAdapter(mainDataListBean.getData(), MainDataListActivity.this, videoClick);
                        lvList.setAdapter(mainVideoListAdapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(MainDataListActivity.this, NewVideoPlayActivity.class);
                                intent.putExtra("title", getIntent().getStringExtra("title"));
                                // The tapped row's npid becomes the player's "typeId", while the
                                // category id travels separately as "npc1".
                                intent.putExtra("typeId", mainDataListBean.getData().get(position).getNpid());
                                intent.putExtra("npc1", getIntent().getIntExtra("typeId", 0));
                                startActivity(intent);

                                // The flag list is handed back to the adapter before
                                // notifyDataSetChanged so the tapped row is redrawn as visited.
                                videoClick.set(position, true);
                                mainVideoListAdapter.setClickList(videoClick);
                                mainVideoListAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    // The session is captured before Login.login runs so the timer can tell a
                    // fresh session apart from the old one. The timer is registered in the
                    // inherited timers list and runs immediately, then every 1000 ms; it keeps
                    // running until Constant.session is non-empty and differs from the captured
                    // value.
                    @Override
                    public void onTimeOut() throws IOException {
                        final String s = Constant.session;
                        Login.login(MainDataListActivity.this);


                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(s)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);

                    }
                });
    }

    /**
     * Sends the same type 1 request as setVideoList but touches no adapter: it only hides the tab
     * bar when the video list is empty. It still replaces mainDataListBean, which the video click
     * listener reads.
     */
    private void setVideoList1() {
        OkHttpUtils.get().url(URL.GETTWOCATE)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", 1 + "")
                .addParams("npcid", getIntent().getIntExtra("typeId", 0) + "")
                .build()
                .execute(new MyCallBack() {

                    @Override
                    public void onResponse(String response) throws IOException {
                        mainDataListBean = new Gson().fromJson(response, MainDataListBean.class);

                        if (mainDataListBean.getData().size() == 0) {
                            llTopType.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String s = Constant.session;
                        Login.login(MainDataListActivity.this);


                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(s)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);

                    }
                });
    }

    /**
     * Loads the type 2 list and uses its size to choose the next step. Example: with 0 media items
     * the tab bar is hidden and setVideoList runs; the empty media adapter is installed first, and
     * when the video response arrives its adapter replaces it. With 3 media items setVideoList1
     * runs only to check the video list, and the 3 media rows stay shown. When isAdapter is false
     * the flags are rebuilt but the adapter and listener are left as they were.
     */
    private void setMediaList(final boolean isAdapter) {
        OkHttpUtils.get().url(URL.GETTWOCATE)
                .addParams("limit", "-1")
                .addHeader("Cookie", Constant.session)
                .addParams("type", 2 + "")
                .addParams("npcid", getIntent().getIntExtra("typeId", 0) + "")
                .build()
                .execute(new MyCallBack() {

                    @Override
                    public void onResponse(String response) throws IOException {
                        mainDataListBean1 = new Gson().fromJson(response, MainDataListBean.class);

                        if (mainDataListBean1.getData().size() == 0) {
                            llTopType.setVisibility(View.GONE);
                            setVideoList();
                        } else {
                            setVideoList1();
                        }

                        mediaClick=new ArrayList<>();
                        for (int i = 0; i<mainDataListBean1.getData().size();i++) {
                            mediaClick.add(false);
                        }

                        if (isAdapter) {
                            mainMediaListAdapter = new MainMediaListAdapter(mainDataListBean1.getData(), MainDataListActivity.this,mediaClick);
                            lvList.setAdapter(mainMediaListAdapter);


                            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MainDataListActivity.this, NewMediaPlayActivity.class);
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("typeId", mainDataListBean1.getData().get(position).getNpid());
                                    intent.putExtra("npc1", getIntent().getIntExtra("typeId", 0));
                                    // The media player also receives "isShow" set to 0, which the
                                    // video player does not get.
                                    intent.putExtra("isShow",0);
                                    startActivity(intent);

                                    mediaClick.set(position, true);
                                    mainMediaListAdapter.setClickList(mediaClick);
                                    mainMediaListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String s = Constant.session;
                        Login.login(MainDataListActivity.this);


                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(s)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        }, 0, 1000);

                    }
                });
    }

}

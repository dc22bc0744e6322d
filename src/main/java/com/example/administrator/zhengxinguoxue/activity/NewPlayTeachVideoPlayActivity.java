/*
 * Plays one teaching video, fetched with the session cookie, and lets the user collect it.
 * initTitle reads typeId, and both getVideo and setCollection branch on it for the address and the
 * response bean. getVideo fills spid, which setCollection posts. A timed-out request starts
 * reLogin, which polls the shared Constant.session until a new session appears and then closes the
 * screen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.HomeWorlPlayTeachVideoBean;
import com.example.administrator.zhengxinguoxue.bean.PlayTeachVideoBean;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The teaching video the players open with the int extra typeId: 1 the 拜佛 one
 * (WorshipV/buddhaV), 2 the 功课 one (WorshipV/lessonsV). Its collect button collects it through
 * WorshipV/baddhaColl or LessonsColl.
 */
public class NewPlayTeachVideoPlayActivity extends BaseActicvity {
    /**
     * Defaults to 1 when the extra is missing; read in initTitle and used by each later request.
     */
    private int typeId;
    /**
     * Stays null until getVideo's response arrives; the collect button does nothing until then.
     */
    private String spid;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private TextView tvVideoName;
    private TextView tvVideoDesc;
    private TextView mIvCollection;
    /**
     * Holds the latest re-login poller so a second timeout, or onDestroy, can cancel it.
     */
    private Timer reLoginTimer;

    @Override
    protected void initTitle() {
        // If initView ever ran before this line, typeId would still be 0 and both requests would
        // take the LESSONSV / LESSONSCOLL branch.
        typeId = getIntent().getIntExtra("typeId", 1);
        titleTV.setText(typeId == 1 ? "拜佛教学" : "功课教学");
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_play_teach_video;
    }

    @Override
    protected void initView() {
        jcVideoPlayerStandard = findViewById(R.id.videoplayer);
        tvVideoName = findViewById(R.id.tv_video_name);
        tvVideoDesc = findViewById(R.id.tv_video_desc);
        mIvCollection = findViewById(R.id.iv_collection);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the video details load are ignored, because there is no id to post
                // yet.
                if (spid != null) {
                    setCollection();
                }
            }
        });
        getVideo();
    }

    private void getVideo() {
        OkHttpUtils.get().url(typeId == 1 ? URL.BUDDHAV : URL.LESSONSV).addHeader("Cookie", Constant.session)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                String name;
                String desc;
                String video;
                // The two types come back as different beans with different field names, so each
                // branch maps its own getters onto the same four locals.
                if (typeId == 1) {
                    PlayTeachVideoBean.DataBean data = new Gson().fromJson(response, PlayTeachVideoBean.class).getData();
                    // Concatenated to a String because addParams only takes String values.
                    spid = data.getSpgkid() + "";
                    name = data.getSpgk_name();
                    desc = data.getSpgk_aname();
                    video = data.getSpgk_video();
                } else {
                    HomeWorlPlayTeachVideoBean.DataBean data = new Gson().fromJson(response, HomeWorlPlayTeachVideoBean.class).getData();
                    spid = data.getSpbfid() + "";
                    name = data.getSpbf_name();
                    desc = data.getSpbf_aname();
                    video = data.getSpbf_video();
                }
                tvVideoName.setText(name);
                tvVideoDesc.setText(desc);
                jcVideoPlayerStandard.setUp(video, 0, name);
            }

            @Override
            public void onTimeOut() throws IOException {
                reLogin();
            }
        });
    }

    //收藏
    private void setCollection() {
        OkHttpUtils.post().url(typeId == 1 ? URL.BADDHACOLL : URL.LESSONSCOLL).addHeader("Cookie", Constant.session)
                .addParams("spid", spid)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // Success is detected by the substring 收藏成功 in "data"; any other text,
                    // including an empty or missing "data", shows the shoucang3 icon.
                    if (jsonObj.optString("data").contains("收藏成功")) {
                        mIvCollection.setBackgroundResource(R.mipmap.shoucang);
                    } else {
                        mIvCollection.setBackgroundResource(R.mipmap.shoucang3);
                    }
                    // The server's message is shown whichever icon was chosen.
                    ToastUtils.showShort(NewPlayTeachVideoPlayActivity.this, jsonObj.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                reLogin();
            }
        });
    }

    private void reLogin() {
        // The session from before login is kept so the poll can tell when login has replaced it.
        final String oldSession = Constant.session;
        Login.login(this);
        final Timer timer = new Timer();
        // An earlier poller is cancelled so two timers never race to finish the activity.
        if (reLoginTimer != null) {
            reLoginTimer.cancel();
        }
        reLoginTimer = timer;
        // Checks at once and then every 1000 ms. It stops only when the session is non-empty and
        // differs from oldSession, and then closes this screen rather than retrying the request.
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

    @Override
    public void onBackPressed() {
        // If the player takes the back press, as it reports by returning true, the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the poller stops it from calling finish on a destroyed activity, and
        // releaseAllVideos stops the player.
        if (reLoginTimer != null) {
            reLoginTimer.cancel();
        }
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }
}

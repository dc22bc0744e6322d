/*
 * Shows the last played video and the last played audio item, both read from the "playHistory"
 * preferences, each as a row; a row whose stored name is empty is hidden. Tapping a row reopens
 * that item in a player screen chosen by a stored type code. initView opens the preferences into
 * spVideo and fills both rows. onViewClicked reads the same preferences again when it is clicked,
 * so it relies on initView having set spVideo first.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class PlayHistoryActivity extends BaseActicvity {


    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.iv_video_title)
    TextView ivVideoTitle;
    @BindView(R.id.iv_video_date)
    TextView ivVideoDate;
    @BindView(R.id.ll_video)
    AutoLinearLayout llVideo;
    @BindView(R.id.iv_media_icon)
    ImageView ivMediaIcon;
    @BindView(R.id.iv_media_title)
    TextView ivMediaTitle;
    @BindView(R.id.iv_media_date)
    TextView ivMediaDate;
    @BindView(R.id.ll_media)
    AutoLinearLayout llMedia;
    /**
     * Handle on the "playHistory" preferences. It holds both the video keys and the media keys, is
     * set in initView and is read again on every row click.
     */
    private SharedPreferences spVideo;

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_play_history;
    }

    @Override
    protected void initView() {
        spVideo = getSharedPreferences("playHistory", Context.MODE_PRIVATE);
        // A missing videoName defaults to "", so an absent or empty entry hides the whole video
        // row, and a row set to GONE receives no taps.
        if (spVideo.getString("videoName", "").equals("")) {
            llVideo.setVisibility(View.GONE);
        }else {
            Glide.with(PlayHistoryActivity.this).load(spVideo.getString("videoIcon", "")).error(R.mipmap.zixunjiazai).into(ivVideoIcon);
            ivVideoTitle.setText(spVideo.getString("videoName", ""));
            // videoDate falls back to 0 when it was never stored, and the stored int goes to
            // DateUtil for formatting.
            ivVideoDate.setText(DateUtil.getDateToString(spVideo.getInt("videoDate", 0)));
        }
        if (spVideo.getString("mediaName", "").equals("")) {
            llMedia.setVisibility(View.GONE);
        }else {
            Glide.with(PlayHistoryActivity.this).load(spVideo.getString("mediaIcon", "")).error(R.mipmap.zixunjiazai).into(ivMediaIcon);
            ivMediaTitle.setText(spVideo.getString("mediaName", ""));
            ivMediaDate.setText(DateUtil.getDateToString(spVideo.getInt("mediaDate", 0)));
        }
    }

    @Override
    protected void initTitle() {
        titleTV.setText("播放历史");
    }


    @OnClick({R.id.title_back_iv, R.id.ll_video, R.id.ll_media})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.ll_video:
                // videoType 1 opens NewVideoPlayActivity; any other value, including the default 0
                // when unset, opens LectureNewVideoPlayActivity. Both targets get the stored name
                // as title and videoNpid as an int typeId.
                if (spVideo.getInt("videoType", 0) == 1) {
                    intent.setClass(PlayHistoryActivity.this, NewVideoPlayActivity.class);
                } else {
                    intent.setClass(PlayHistoryActivity.this, LectureNewVideoPlayActivity.class);
                }
                intent.putExtra("title", spVideo.getString("videoName", ""));
                intent.putExtra("typeId", spVideo.getInt("videoNpid", 0));
                startActivity(intent);
                break;
            // Media types 1 and 2 pass typeId as an int, while types 3 and 4 pass it as a String,
            // so each receiving screen must read the extra with the matching getter. For example,
            // npid 12 with type 3 arrives as "12".
            case R.id.ll_media:
                if (spVideo.getInt("mediaType", 0) == 1) {
                    intent.setClass(PlayHistoryActivity.this, NewMediaPlayActivity.class);
                    intent.putExtra("typeId",  spVideo.getInt("mediaNpid", 0));
                } else if (spVideo.getInt("mediaType", 0) == 2) {
                    intent.setClass(PlayHistoryActivity.this, LectureNewMediaPlayActivity.class);
                    intent.putExtra("typeId",  spVideo.getInt("mediaNpid", 0));
                }else if (spVideo.getInt("mediaType", 0) == 3) {
                    intent.setClass(PlayHistoryActivity.this, PrayerNewMediaPlayActivity.class);
                    intent.putExtra("typeId", spVideo.getInt("mediaNpid", 0) + "");
                }else if (spVideo.getInt("mediaType", 0) == 4) {
                    intent.setClass(PlayHistoryActivity.this, HomeWorkNewMediaPlayActivity.class);
                    intent.putExtra("typeId", spVideo.getInt("mediaNpid", 0) + "");
                }
                intent.putExtra("title", spVideo.getString("mediaName", ""));
                startActivity(intent);
                break;
        }
    }
}

/*
 * Plays one downloaded MP4 from external storage and shows its title and description, all taken
 * from the launching Intent. initView() picks a download folder from the "nName" extra and builds
 * a file URL from the "typeId" extra. It then installs a logging user-action listener and starts
 * playback. The listener and player release go through static JCVideoPlayer calls, so onDestroy()
 * releases all videos and clears the listener. onBackPressed() lets the player handle Back first,
 * while the title-bar back icon simply finishes the activity.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 播放本地视频
 */
public class NewPlayLocalVideoActivity extends BaseActicvity {

    //播放的视频
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    //标题
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    //简介
    @BindView(R.id.tv_video_desc)
    TextView tvVideoDesc;
    //视频列表
    @BindView(R.id.gv_video_list)
    InnerGridView gvVideoList;
    //爱心领用
    @BindView(R.id.tv_aixinlingyong)
    TextView tvAixinlingyong;
    //爱心购买
    @BindView(R.id.tv_aixingoumai)
    TextView tvAixingoumai;
    //爱心模块
    @BindView(R.id.ll_aixin)
    AutoLinearLayout llAixin;
    //模块
    @BindView(R.id.ll_parent)
    AutoRelativeLayout llParent;

    /**
     * No subscriber methods are declared in this activity, so it answers false to the base class's
     * event-bus hook.
     */
    @Override
    protected boolean needEventBus() {
        return false;
    }


    /**
     * The same "title" extra fills both the title bar here and tvVideoName in initView(). A
     * missing extra gives null, which setText shows as empty text.
     */
    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_local_video_play;
    }

    @Override
    protected void initView() {
        tvVideoName.setText(getIntent().getStringExtra("title"));
        tvVideoDesc.setText(getIntent().getStringExtra("desc"));
        if (getIntent().getStringExtra("nName").equals("np")){
            jcVideoPlayerStandard.setUp("file:///" + Environment.getExternalStorageDirectory() + "/ZXDownload/" + getIntent().getStringExtra("typeId") + ".mp4"
            ,JCVideoPlayer.SCREEN_LAYOUT_NORMAL,"");
        }else{
            jcVideoPlayerStandard.setUp("file:///" + Environment.getExternalStorageDirectory() + "/ZXSPDownload/" + getIntent().getStringExtra("typeId") + ".mp4"
                    ,JCVideoPlayer.SCREEN_LAYOUT_NORMAL,"");
        }
        // The listener is registered before startVideo() so events from this playback already
        // reach it. The setter is static, so this replaces any listener set elsewhere.
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
        jcVideoPlayerStandard.startVideo();
    }



    /**
     * Bound to title_back_iv. It calls finish() directly, so the player's own back handling in
     * onBackPressed() is skipped.
     */
    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player used the key itself, such as to leave full
        // screen. In that case the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and the static listener would otherwise outlive the activity, so both are
        // dropped here. Clearing the listener stops JCVideoPlayer holding this activity through
        // the inner class, which keeps a reference to its outer instance.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.setJcUserAction(null);
    }

    /**
     * Logs every player event under the tag USER_EVENT, with the first extra object as title, plus
     * the URL and screen mode. The objects.length check avoids indexing an empty array when the
     * player sends no extras.
     */
    class MyUserActionStandard implements JCUserActionStandard {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case JCUserAction.ON_CLICK_START_ICON:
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
                // Codes not in JCUserAction are checked against the two extra codes of
                // JCUserActionStandard. Anything else is logged as unknow without the URL or
                // screen.
                default:
                    switch (type) {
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
                    break;
            }
        }
    }
}

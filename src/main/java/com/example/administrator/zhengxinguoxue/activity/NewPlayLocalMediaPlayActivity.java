/*
 * Plays a locally stored mp3 picked by intent extras, with an optional HTML text shown beside it
 * in a scroll view. A Timer fires once a second and posts to a Handler, which updates the time
 * labels and the seek bar. When the track nears its end, the Handler rebuilds the player according
 * to the repeat mode chosen in a popup list. The mediaPlayer field, the playNumber count and
 * playTypePosition are shared by the Handler, releasePlay, iniPlayer and the popup. Clicks toggle
 * playback, resize the text and switch between two text converters.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.PopMediaDetailAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.example.administrator.zhengxinguoxue.util.InnerListView;
import com.example.administrator.zhengxinguoxue.util.Jian2FanUtil;
import com.example.administrator.zhengxinguoxue.util.URLImageParser;
import com.xw.repo.BubbleSeekBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class NewPlayLocalMediaPlayActivity extends BaseActicvity {

    @BindView(R.id.tv_book_media)
    TextView tvBookMedia;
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
    @BindView(R.id.seekbar)
    BubbleSeekBar seekbar;
    @BindView(R.id.btn_change_type)
    TextView btnChangeType;
    @BindView(R.id.gv_video_list)
    InnerGridView gvVideoList;
    @BindView(R.id.tv_aixinlingyong)
    TextView tvAixinlingyong;
    @BindView(R.id.ll_aixin)
    AutoLinearLayout llAixin;
    @BindView(R.id.tv_aixingoumai)
    TextView tvAixingoumai;
    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.ll_parent)
    AutoRelativeLayout parent;
    @BindView(R.id.scroll)
    ScrollView scrollView;

    @BindView(R.id.ll_book)
    AutoLinearLayout llBook;
    @BindView(R.id.ll_media)
    AutoLinearLayout llMedia;

    private Timer timer;
    private PopMediaDetailAdapter adapter;
    /**
     * Eight Boolean flags, one per repeat mode, in the same order as the popup's labels; the
     * single true entry marks the selected mode for PopMediaDetailAdapter.
     */
    private ArrayList typeisShowList;
   private MediaPlayer mediaPlayer;
    /**
     * Counts completed plays since the last stop; releasePlay compares it with the mode's limit
     * and sets it back to 0 when the limit is reached.
     */
    private int playNumber;
    /**
     * Chooses the text converter when the text is re-rendered: change1 while true, change while
     * false; it starts true to match the first render in initView.
     */
    private boolean isJane = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                // mediaPlayer is briefly null while releasePlay and the repeat cases swap players,
                // and it stays null after onDestroy.
                if (mediaPlayer == null) {
                    return;
                }
                int duration = mediaPlayer.getCurrentPosition();
                int allDuration = mediaPlayer.getDuration();
                // A zero position or duration skips the tick, which also keeps the division below
                // from dividing by zero.
                if (allDuration==0||duration==0){
                    return;
                }
                tvCurrentTime.setText(formatTime(duration));
                tvDuctionTime.setText(formatTime(allDuration));
                // The seek bar works in percent, for example 45000 ms played of 180000 ms gives
                // 45000*100/180000 = 25.
                int rate = duration*100/allDuration;
                Log.e("播放进度", rate + "");
                                   seekbar.setProgress(rate);
                // Completion is detected by polling with an 800 ms margin instead of the
                // completion listener, because ticks arrive only once a second. For a 180000 ms
                // track this fires at 179200 ms or later.
                if (duration >= allDuration-800) {
                    //播放结束
                    //根据时机发重播，不用oncompletelist，重新new之后再start
                    playNumber++;

                                        // playTypePosition follows the popup order: positions 0 to
                                        // 5 pass play limits of 30, 10, 5, 3, 2 and 1 to
                                        // releasePlay, and positions 6 and 7 rebuild the player
                                        // with no limit.
                                        switch (playTypePosition){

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
                                                mediaPlayer.release();
                                                mediaPlayer = null;
                                                iniPlayer();

                                                break;
                                            case 7:
                                                //全部循环
                                                mediaPlayer.release();
                                                mediaPlayer = null;
                                                iniPlayer();

                                                break;
                                        }




                }
            }




        }
    };



    @Override
    protected void initView() {
        // The player is built before the Timer starts, so the first tick sees a non-null player,
        // though it may still be preparing.
        iniPlayer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);

            }
        },0,1000);
        // A null or empty "book" extra hides the whole text section. Otherwise the text is
        // rendered through change1 at 20, the same size as the middle-size button, which matches
        // isJane starting as true.
        if (getIntent().getStringExtra("book")==null||getIntent().getStringExtra("book").equals("")){
            llBook.setVisibility(View.GONE);
        }else {


            tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));
            tvFullText.setTextSize(20);
        }
        // Index 7 is set true so the popup first marks the same mode as the default
        // playTypePosition of 7.
        typeisShowList = new ArrayList();
        for (int i = 0; i < 8; i++) {
            typeisShowList.add(false);
        }
        typeisShowList.set(7, true);

        findViewById(R.id.rl_choose_number).setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        tvBookMedia.setText(getIntent().getStringExtra("title"));
        // titleTV is inherited from BaseActicvity; the same title fills both it and the media
        // header.
        titleTV.setText(getIntent().getStringExtra("title"));
    }



    @Override
    protected boolean needEventBus() {
        return false;
    }


    @Override
    protected int setContentViewRes() {
        return R.layout.activity_new_media_play;
    }


    /**
     * Builds a fresh MediaPlayer for the file named by the extras and starts it once asynchronous
     * preparation finishes. Any earlier player is reset, and the play button, time labels and seek
     * bar are cleared first.
     */
    private void iniPlayer(){
        if (mediaPlayer!=null){
            mediaPlayer.reset();
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
        }

        mediaPlayer = new MediaPlayer();
        try {

            // An "nName" of "np" reads from the ZXDownload folder and any other value from
            // ZXSPDownload; in both cases the file is typeId plus ".mp3" under external storage.
            if (getIntent().getStringExtra("nName").equals("np")){
                mediaPlayer.setDataSource("file:///"+ Environment.getExternalStorageDirectory()+"/ZXDownload/"+getIntent().getStringExtra("typeId")+".mp3");
            }  else {
                mediaPlayer.setDataSource("file:///"+ Environment.getExternalStorageDirectory()+"/ZXSPDownload/"+getIntent().getStringExtra("typeId")+".mp3");
            }

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });
            // The listener reads the mediaPlayer field each time, so a seek always acts on the
            // current player even after it has been replaced. This listener is registered again on
            // every call.
            seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    int duction = mediaPlayer.getDuration();
                    // The percent is mapped back to milliseconds, for example progress 25 on a
                    // 180000 ms track seeks to 45000 ms.
                    int currentTime = (duction*progress)/100;
                    mediaPlayer.seekTo(currentTime);

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }
            });



        } catch (IOException e) {
            e.printStackTrace();
        }
        // This listener is registered after prepareAsync but on the same instance, so it still
        // receives the prepared callback. releasePlay can clear it before that callback arrives,
        // which leaves the player prepared but not started.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                NewPlayLocalMediaPlayActivity.this.mediaPlayer.start();
            }
        });
        // Each new player returns the text view to the top.
        scrollView.scrollTo(0,0);
    }

    /**
     * Counts plays against a limit: at the limit the UI and playNumber go back to 0; below it the
     * new player starts once prepared.
     */
    private void releasePlay(int number){
        mediaPlayer.release();
        mediaPlayer = null;
        iniPlayer();
        // With the 3-play mode, the handler raises playNumber to 1 and then 2 and both replays
        // start. On the third completion playNumber is 3, so this branch leaves the player idle
        // and resets the count.
        if (playNumber ==number){
            mediaPlayer.setOnPreparedListener(null);
            btnStart.setBackgroundResource(R.mipmap.yinpinbofang);
            tvCurrentTime.setText("00:00");
            tvDuctionTime.setText("00:00");
            seekbar.setProgress(0);
            playNumber = 0;
        }else {
            // The prepared listener set in iniPlayer starts the new player.
        }
    }
    /**
     * The Date is formatted in UTC so the device's time-zone offset is not added to the
     * milliseconds, for example 125000 becomes "02:05". Only minutes and seconds are shown, so
     * 3725000 also reads "02:05".
     */
    private String formatTime(int length) {
        Date date = new Date(length);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * It changes the alpha of the whole activity window, with dimming enabled, so everything
     * behind the popup fades while it is open.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }
    @OnClick({2131296747, 2131296328, 2131296748, 2131296323, 2131296336, 2131296332, 2131296854, 2131296855, 2131296856, 2131296810, 2131296759, 2131296758})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the back, previous and next entries are matched by
        // id, and the previous and next cases do nothing.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.btn_last_music:
                break;
            case R.id.btn_start:
                 // The button image follows the player state: one icon is shown while paused and
                 // the other while playing.
                 if (mediaPlayer.isPlaying()) {
                     mediaPlayer.pause();
                     btnStart.setBackgroundResource(R.mipmap.yinpinbofang);

                 } else {

                mediaPlayer.start();
                btnStart.setBackgroundResource(R.mipmap.lvsezanting);
                 }
                break;
            case R.id.btn_next_music:
                break;
            case R.id.btn_change_type:
                initPop();
                break;
            case R.id.tv_text_size_big:
                // Each size button renders the text again through the converter chosen by isJane,
                // then sets the size, so size and script stay consistent.
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));
                    tvFullText.setTextSize(28);

                } else {
                    tvFullText.setTextSize(28);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));

                }
                break;
            case R.id.tv_text_size_middle:
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));
                    tvFullText.setTextSize(20);

                } else {
                    tvFullText.setTextSize(20);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));

                }
                break;
            case R.id.tv_text_size_small:
                if (isJane) {
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));
                    tvFullText.setTextSize(13);

                } else {
                    tvFullText.setTextSize(13);
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));

                }
                break;
            case R.id.tv_jane_traditional:
                // The label text itself holds the toggle state. Each tap swaps the label to the
                // other value, re-renders with the matching converter and sets isJane; any other
                // label text leaves everything unchanged.
                if (tvJaneTraditional.getText().toString().equals("简体")) {
                    tvJaneTraditional.setText("正体");
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));
                    isJane = true;
                } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                    tvJaneTraditional.setText("简体");

                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(getIntent().getStringExtra("book")),new URLImageParser(this, tvFullText), null));
                    isJane = false;



                }

                break;
        }
    }
    /**
     * The selected repeat mode, indexed as in the popup list; the handler reads it only when a
     * track ends, so a change applies from the next completion.
     */
    private int playTypePosition = 7;
    private void initPop(){

        final View playTypeView = LayoutInflater.from(this).inflate(R.layout.pop_media_detail, null, false);
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(playTypeView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        final InnerListView rulderListVew = (InnerListView) playTypeView.findViewById(R.id.lv_media_detail);

        //点击空白处时，隐藏掉pop窗口
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        final ArrayList wheelTypeList = new ArrayList();
        wheelTypeList.add("30遍后关闭");
        wheelTypeList.add("10遍后关闭");
        wheelTypeList.add("5遍后关闭");
        wheelTypeList.add("3遍后关闭");
        wheelTypeList.add("2遍后关闭");
        wheelTypeList.add("1遍后关闭");
        wheelTypeList.add("单曲循环");
        wheelTypeList.add("全部循环");



        adapter = new PopMediaDetailAdapter(wheelTypeList,typeisShowList,NewPlayLocalMediaPlayActivity.this);
        rulderListVew.setAdapter(adapter);

        adapter.setSingleRudderListener(new PopMediaDetailAdapter.SingleRudderListener() {
            @Override
            public void onSteeringWheelChanged(int position) {
                // Exactly one flag is left true. The adapter is rebuilt with the updated flags
                // before the popup closes, and then the label and playTypePosition take the chosen
                // entry.
                for (int i = 0; i < typeisShowList.size(); i++) {
                    typeisShowList.set(i, false);
                }
                typeisShowList.set(position, true);
                adapter = new PopMediaDetailAdapter(wheelTypeList,typeisShowList,NewPlayLocalMediaPlayActivity.this);
                rulderListVew.setAdapter(adapter);
                popupWindow.dismiss();

                btnChangeType.setText(wheelTypeList.get(position).toString());
                playTypePosition = position;


            }
        });
        // 显示popupWindow
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The window is dimmed only after the popup is shown, and the dismiss listener restores
        // full opacity however the popup closes.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);//0.0-1.0
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      // The timer is cancelled and queued tick messages are removed before the player is released,
      // so no later tick reaches a released player.
      timer.cancel();
      handler.removeMessages(0);
   mediaPlayer.release();
   mediaPlayer = null;
    }



}

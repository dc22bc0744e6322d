/*
 * Drives a copy-the-scripture screen where the user traces one character at a time on a drawing
 * board. It loads the current passage from the server, shows a window of it with the current
 * character styled, and uploads each traced character as a Base64 JPEG before moving the highlight
 * on. The fields writeTextBean, readText, changePosition and nowPosition are shared by the load,
 * next-character and rewrite paths and must stay in step. Every request follows the same pattern:
 * show the loading dialog, post with the session cookie, dismiss on response, and on timeout log
 * in again and retry once a new session appears.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.ChaoJingActivity;
import com.example.administrator.zhengxinguoxue.activity.HuiXiangActivity;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.PreViewBean;
import com.example.administrator.zhengxinguoxue.bean.WriteTextBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.PaletteView;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class CopyFragment extends BaseActicvity {
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_v)
    AutoRelativeLayout titleV;
    @BindView(R.id.tv_choose_book)
    TextView tvChooseBook;
    @BindView(R.id.tv_copy_text)
    TextView tvCopyText;
    @BindView(R.id.tv_next_text)
    TextView tvNextText;
    @BindView(R.id.tv_rewrite_text)
    TextView tvRewriteText;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_rewrite)
    TextView tvRewrite;
    @BindView(R.id.iv_pen_small)
    ImageView ivPenSmall;
    @BindView(R.id.iv_pen_middle)
    ImageView ivPenMiddle;
    @BindView(R.id.iv_pen_big)
    ImageView ivPenBig;
    @BindView(R.id.painter)
    PaletteView painter;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;

    /**
     * Index of the styled character inside readText, not inside the full passage; it stays below 7
     * because the window keeps the current character at slot 6 once it has moved past the start.
     */
    private int changePosition = 0;

    private WriteTextBean writeTextBean;
    /**
     * Visible slice of the passage: the whole text when the saved index is under 6, otherwise the
     * text from six characters before the current one to the end.
     */
    private String readText = "";
    /**
     * Index into the full lection text of the character being written; compared with the text
     * length to detect the last character.
     */
    private int nowPosition;
    private PreViewBean preViewBean;

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.fragment_copy;
    }

    @Override
    protected void initTitle() {
    }

    /**
     * Starts the passage request first; the title, back button and default pen width are set while
     * it is in flight.
     */
    @Override
    protected void initView() {
        getWriteText();

        //滚动条滚到顶部
        tvCopyText.scrollTo(0, 0);

        titleBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("抄经");
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText("分享");

        // Default pen width 20 lies between the middle (15) and big (25) buttons, and tvTextSize
        // is left unset until a pen button is pressed.
        painter.setPenRawSize(20);
    }

    /**
     * Rebuilt on every tap of the share text so itemsOnClick always dismisses the window that is
     * showing.
     */
    private RewritePopwindow mPopwindow;
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is closed and the screen alpha restored to 1 before any action, so the
            // dimmed background never stays behind.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(CopyFragment.this, 1f);
            switch (v.getId()) {
                case R.id.qqhaoyou:
                    new ShareUtil(CopyFragment.this, CopyFragment.this).setShare("http://url.cn/5bcXQt5", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                // This item puts the share link on the clipboard and shows a toast instead of
                // calling the share SDK.
                case R.id.qqkongjian:  //复制链接到剪切板
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://url.cn/5bcXQt5");
                    Toast.makeText(CopyFragment.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(CopyFragment.this, CopyFragment.this).setShare("http://url.cn/5bcXQt5", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(CopyFragment.this, CopyFragment.this).setShare("http://url.cn/5bcXQt5", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
            }
        }
    };

    /**
     * Single handler for the pen-size buttons, sharing, book choice, preview, finish, rewrite,
     * next character and clearing the board; for each case, either outcome of
     * ClickUtil.isFastClick leads to the same call.
     */
    @OnClick({R.id.title_right_tv, R.id.tv_choose_book, R.id.tv_preview, R.id.tv_finish, R.id.tv_rewrite, R.id.tv_next_text, R.id.tv_rewrite_text, R.id.iv_pen_small, R.id.iv_pen_middle, R.id.iv_pen_big})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Pen buttons only change stroke width and the size label; strokes already drawn keep
            // their width.
            case R.id.iv_pen_small:
                painter.setPenRawSize(10);
                tvTextSize.setText("小");
                break;
            case R.id.iv_pen_middle:
                painter.setPenRawSize(15);
                tvTextSize.setText("中");
                break;
            case R.id.iv_pen_big:
                painter.setPenRawSize(25);
                tvTextSize.setText("大");
                break;
            case R.id.title_right_tv:
                //实例化RewritePopwindow
                mPopwindow = new RewritePopwindow(CopyFragment.this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            // The opening flag is checked and set before launching, so a second tap while it is
            // set does not start another chooser; request code 2500 is matched in
            // onActivityResult.
            case R.id.tv_choose_book:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    startActivityForResult(new Intent(CopyFragment.this, ChaoJingActivity.class), 2500);
                } else {
                    startActivityForResult(new Intent(CopyFragment.this, ChaoJingActivity.class), 2500);
                }
                break;
            case R.id.tv_preview:
                // Preview, finish, rewrite and next act on the passage, so they wait until it has
                // loaded.
                if (writeTextBean == null) break;
                if (ClickUtil.isFastClick()) {

                    getPreview();
                } else {

                    getPreview();
                }
                break;
            case R.id.tv_finish:
                if (writeTextBean == null) break;
                // Same opening guard as the book chooser, then HuiXiangActivity is started with
                // back_type 4 and the passage's ulectionid as back_data.
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    Intent intent = new Intent(CopyFragment.this, HuiXiangActivity.class);
                    intent.putExtra("back_type", "4");
                    intent.putExtra("back_data", writeTextBean.getData().getUlectionid() + "");
                    startActivityForResult(intent, 5000);
                } else {
                    Intent intent = new Intent(CopyFragment.this, HuiXiangActivity.class);
                    intent.putExtra("back_type", "4");
                    intent.putExtra("back_data", writeTextBean.getData().getUlectionid() + "");
                    startActivityForResult(intent, 5000);
                }
                break;
            case R.id.tv_rewrite:
                if (writeTextBean == null) break;
                if (ClickUtil.isFastClick()) {
                    reWrite();
                } else {
                    reWrite();
                }
                break;
            // nowPosition is advanced before the request; getNextText's onError steps it back if
            // the upload fails.
            case R.id.tv_next_text:
                if (writeTextBean == null) break;
                if (ClickUtil.isFastClick()) {
                    nowPosition++;
                    writeTextBean.getData().getLection_text().length();
                    // Example: with a 30-character text, nowPosition reaching 30 means the last
                    // character was just written, so getNextText2 uploads it without moving the
                    // highlight.
                    if (nowPosition >= writeTextBean.getData().getLection_text().length()) {
                        ToastUtils.showShort(CopyFragment.this, "已到最后一个字");
                        getNextText2();
                    } else {
                        getNextText();
                    }
                } else {
                    nowPosition++;
                    writeTextBean.getData().getLection_text().length();
                    if (nowPosition >= writeTextBean.getData().getLection_text().length()) {
                        ToastUtils.showShort(CopyFragment.this, "已到最后一个字");
                        getNextText2();
                    } else {
                        getNextText();
                    }
                }
                break;
            // Clears only the local drawing and puts the template background back; nothing is sent
            // to the server.
            case R.id.tv_rewrite_text:
                if (ClickUtil.isFastClick()) {
                    painter.clear();
                    painter.setBackgroundResource(R.mipmap.chaojingdise);
                } else {
                    painter.clear();
                    painter.setBackgroundResource(R.mipmap.chaojingdise);
                }
                break;
        }
    }


    /**
     * Fetches the current passage and the saved writing index, then rebuilds readText and the
     * highlight from them; also used after rewrite, after finishing and after choosing a book.
     */
    private void getWriteText() {
        LoadingCustom.showprogress(CopyFragment.this, "正在加载", false);
        OkHttpUtils.post().url(URL.CHAOJINGSHUJU).addHeader("Cookie", Constant.session).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                LoadingCustom.dismissprogress();
                writeTextBean = new Gson().fromJson(s, WriteTextBean.class);
                // nowPosition and changePosition both start at the saved index; the branch below
                // decides whether changePosition is also the slot in readText.
                nowPosition = writeTextBean.getData().getUlection_index();
                changePosition = writeTextBean.getData().getUlection_index();
                // Example: saved index 3 shows the whole text with slot 3 styled; saved index 10
                // with 30 characters gives readText from index 4 (26 characters) with slot 6
                // styled, which is character 10 of the passage.
                if (writeTextBean.getData().getUlection_index() - 6 < 0) {
                    readText = writeTextBean.getData().getLection_text().substring(0, writeTextBean.getData().getLection_text().length());
                    setTVColor(readText, changePosition, changePosition + 1);
                } else {
                    readText = writeTextBean.getData().getLection_text().substring(writeTextBean.getData().getUlection_index() - 6, writeTextBean.getData().getLection_text().length());
                    // When six or fewer characters remain from the window start, slot 0 is styled
                    // instead of slot 6.
                    if (readText.length() > 6) {
                        setTVColor(readText, 6, 7);
                    } else {
                        setTVColor(readText, 0, 1);
                    }
                }
                // The board is cleared so strokes from a previous passage are not uploaded with
                // the first character.
                painter.clear();
            }

            @Override
            public void onTimeOut() throws IOException {
                // The old session value is captured so the poll can tell when Login.login has
                // stored a different, non-empty one.
                String l = Constant.session;
                Login.login(CopyFragment.this);
                final Timer timer = new Timer();
                timers.add(timer);
                // Polls every 1000 ms starting at once. The retry is handed to the main thread,
                // and the timer is cancelled once a new session shows up or the screen is
                // destroyed.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The retry must wait for a changed session, otherwise it would resend the
                        // cookie that just timed out.
                        if (!Constant.session.equals("") && !Constant.session.equals(l)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getWriteText();
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }
        });
    }

    /**
     * Uploads the traced character for the current lection and, on success, slides the highlight
     * one character forward.
     */
    private void getNextText() {
        // The plain white background is set before buildBitmap so the uploaded JPEG does not
        // include the template image.
        painter.setBackgroundResource(R.drawable.white_bg);
        Bitmap bitmap = painter.buildBitmap();// 获取画板的内容,生成Bitmap
        //新建一个字节数组输出流
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        //将bitmap压缩写入outputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        //将outputStream转化为byte数组
        byte[] bytes = outputStream.toByteArray();
        //通过Base64将图片转化为字符串
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);

        LoadingCustom.showprogress(CopyFragment.this, "正在加载", false);
        OkHttpUtils.post().url(URL.XIAYIGEZI).addHeader("Cookie", Constant.session)
                .addParams("lection_id", writeTextBean.getData().getLectionid() + "")
                .addParams("cpic", encoded)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                LoadingCustom.dismissprogress();
                // Example: with changePosition 4 the highlight moves to slot 5; at 6 the first
                // character of readText is dropped instead, so the next character slides into slot
                // 6 and the window scrolls by one.
                if (changePosition < 6) {
                    changePosition++;
                    setTVColor(readText, changePosition, changePosition + 1);
                } else {
                    // readText loses one character per upload here, so once only six or fewer
                    // remain the highlight falls back to slot 0.
                    readText = readText.substring(1, readText.length());
                    if (readText.length() > 6) {
                        setTVColor(readText, 6, 7);
                    } else {
                        setTVColor(readText, 0, 1);
                    }
                }
                painter.clear();
                // The template background is restored after the upload so the next character is
                // traced on the guide again.
                painter.setBackgroundResource(R.mipmap.chaojingdise);
            }

            @Override
            public void onTimeOut() throws IOException {
                String l = Constant.session;
                Login.login(CopyFragment.this);
                final Timer timer = new Timer();
                // Same session poll as in getWriteText, retrying this upload once a new session is
                // stored.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(l)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getNextText();
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 1000);

            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                // The character was not sent, so the position goes back to it.
                nowPosition--;
            }
        });
    }

    /**
     * Final-character upload: same request as getNextText, but the success path only clears the
     * board because there is no next character to highlight.
     */
    private void getNextText2() {
        // White background for the captured image, as in getNextText.
        painter.setBackgroundResource(R.drawable.white_bg);
        Bitmap bitmap = painter.buildBitmap();// 获取画板的内容,生成Bitmap
        //新建一个字节数组输出流
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        //将bitmap压缩写入outputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        //将outputStream转化为byte数组
        byte[] bytes = outputStream.toByteArray();
        //通过Base64将图片转化为字符串
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);

        LoadingCustom.showprogress(CopyFragment.this, "正在加载", false);
        OkHttpUtils.post().url(URL.XIAYIGEZI).addHeader("Cookie", Constant.session)
                .addParams("lection_id", writeTextBean.getData().getLectionid() + "")
                .addParams("cpic", encoded)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                LoadingCustom.dismissprogress();
                painter.clear();
                painter.setBackgroundResource(R.mipmap.chaojingdise);
            }

            @Override
            public void onTimeOut() throws IOException {
                String l = Constant.session;
                // Logs in again; the poll below retries getNextText2 when the session changes.
                Login.login(CopyFragment.this);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(l)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getNextText2();
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 1000);

            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }
        });
    }

    /**
     * Asks the server for preview images of the current lection and opens them in the ImagePreview
     * viewer.
     */
    private void getPreview() {

        LoadingCustom.showprogress(CopyFragment.this, "正在加载", false);
        OkHttpUtils.post().url(URL.YULANTU).addHeader("Cookie", Constant.session)
                .addParams("lection_id", writeTextBean.getData().getLectionid() + "")
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                LoadingCustom.dismissprogress();
                preViewBean = new Gson().fromJson(s, PreViewBean.class);
                // The viewer opens at the first image of the list in preViewBean's data.
                ImagePreview
                        .getInstance()
                        .setContext(CopyFragment.this)

                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(0)

                        // 赋值一个图片list；
                        .setImage(preViewBean.getData())
                        .start();  // 启动；

            }

            @Override
            public void onTimeOut() throws IOException {
                String l = Constant.session;
                Login.login(CopyFragment.this);
                final Timer timer = new Timer();
                // This timer is added to timers, as in getWriteText, before polling for the new
                // session.
                timers.add(timer);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(l)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getPreview();
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }
        });
    }

    /**
     * Asks the server to restart writing of the current lection, then reloads the passage.
     */
    private void reWrite() {
        LoadingCustom.showprogress(CopyFragment.this, "正在加载", false);
        OkHttpUtils.post().url(URL.CHONGXIEJINGWEN).addHeader("Cookie", Constant.session)
                .addParams("lection_id", writeTextBean.getData().getLectionid() + "")
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                LoadingCustom.dismissprogress();
                // getWriteText only starts a request, so nowPosition is set to 0 first and later
                // overwritten by the saved index in the new response.
                getWriteText();
                nowPosition = 0;
            }

            @Override
            public void onTimeOut() throws IOException {
                String l = Constant.session;
                Login.login(CopyFragment.this);
                final Timer timer = new Timer();
                // Same session poll, retrying the rewrite request.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(l)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    reWrite();
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }
        });
    }

    /**
     * Shows weath in tvCopyText with R.style.style1 applied to characters beforPosition up to but
     * not including afterPosition.
     */
    private void setTVColor(String weath, int beforPosition, int afterPosition) {
        SpannableStringBuilder builder = new SpannableStringBuilder(weath);

        TextAppearanceSpan redSpan = new TextAppearanceSpan(CopyFragment.this, R.style.style1);

        // The span covers one character when afterPosition is beforPosition plus one, as in every
        // call here.
        builder.setSpan(redSpan, beforPosition, afterPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCopyText.setText(builder);
    }

    /**
     * Handles results from the book chooser and from HuiXiangActivity, and passes every result to
     * the share SDK first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this call to deliver results from the share apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The branch keys on resultCode values equal to the request codes used when launching;
        // both paths reload the passage, and 5000 also resets nowPosition until the reload's
        // response sets it.
        if (resultCode == 5000) { //回向过后返回的
            nowPosition = 0;
            getWriteText();

        } else if (resultCode == 2500) {
            // After a book is chosen the passage is fetched again so the new lection and its saved
            // index are shown.
            getWriteText();
        }
    }

}

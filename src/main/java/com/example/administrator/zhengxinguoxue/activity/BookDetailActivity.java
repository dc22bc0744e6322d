/*
 * Shows one book's full text fetched from the server and lets the reader switch between two text
 * conversions, change the text size, collect the book, save it to external storage and share it.
 * book() reads the list and position the starter put in the Intent. getDetail and setCollection
 * send requests whose replies answer() parses into bookDetailBean or collectionBean before posting
 * message 0 or 1 to handler, which does the view updates. The text, size, download and share-item
 * actions read bookDetailBean, so they need the detail reply to have arrived first. A book counts
 * as downloaded when the zhengxinDownload folder holds a file named after its npid with a .txt
 * suffix; both handler case 0 and the download button find it through getAllFiles.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ittiger.database.SQLiteDB;
import cn.ittiger.database.SQLiteDBConfig;
import cn.ittiger.database.SQLiteDBFactory;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.BookDetailBean;
import com.example.administrator.zhengxinguoxue.bean.CollectionBean;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.bean.MediaListBean;
import com.example.administrator.zhengxinguoxue.db.User;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Jian2FanUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URLImageParser;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 书籍
 */
public class BookDetailActivity extends BaseActicvity {
    /**
     * Icon set on the download button once this book's text file exists; like drawable and
     * drawable1 it gets its bounds in initView, and setCompoundDrawables needs those bounds to
     * draw it.
     */
    private Drawable drawable2;
    //判断是否简繁
    private boolean isJane = true;

    @BindView(R.id.tv_text_size_small)
    TextView tvTextSizeSmall;
    @BindView(R.id.tv_text_size_middle)
    TextView tvTextSizeMiddle;
    @BindView(R.id.tv_text_size_big)
    TextView tvTextSizeBig;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    /**
     * Filled by answer(0) from the detail reply and null until then.
     */
    private BookDetailBean bookDetailBean;
    /**
     * Icon for a book that is not collected (isBookC 0).
     */
    private Drawable drawable;
    /**
     * Last reply to setCollection, parsed by answer(1) and read only in handler case 1.
     */
    private CollectionBean collectionBean;
    /**
     * Icon for a collected book.
     */
    private Drawable drawable1;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_jane_traditional)
    TextView tvJaneTraditional;
    /**
     * Html.fromHtml calls this for each img tag in the book's HTML, and every call makes a new
     * URLImageParser bound to tvFullText.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // 获取网路图片 off the main thread; it is drawn into the text when it arrives.
            return new URLImageParser(BookDetailActivity.this, tvFullText).getDrawable(source);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The first render always uses change1 at size 15, which matches isJane's
                    // starting value of true.
                    tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                    tvFullText.setTextSize(15);
                    // isBookC 0 shows the uncollected icon, and any other value shows the
                    // collected one.
                    if (bookDetailBean.getData().getIsBookC()==0){
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                    }else {
                        tvCollection.setCompoundDrawables(null, drawable1, null, null);

                    }
                    // Marks the download button if an earlier download left a file for this book.
                    // For example, npid 42 is found as 42.txt, whose entry name is 42.
                    String localPath = Environment.getExternalStorageDirectory() + "/zhengxinDownload/";
                    String defaultSuffix = ".txt";
                    StringBuffer sb = new StringBuffer();
                    JSONArray jsonArray = getAllFiles(localPath, defaultSuffix);
                    sb.append(jsonArray.toString());
                    // Wrapping the array under data lets Gson map it onto DownLoadBean's list. An
                    // empty or missing folder gives {"data":[]}, so nothing matches.
                    String jsonResult = "{\"data\":" + sb.toString() + "}";
                    JSONObject jsonObj1 = null;
                    try {
                        jsonObj1 = new JSONObject(jsonResult);
                        Gson gson2 = new Gson();
                        DownLoadBean yussAlarmBean = gson2.fromJson(jsonObj1.toString(), DownLoadBean.class);
                        for (int i = 0; i < yussAlarmBean.getData().size(); i++) {
                            // The npid becomes a string through + "" so it can be compared with
                            // the name that getAllFiles cut from the file name.
                            if (yussAlarmBean.getData().get(i).getName().equals(bookDetailBean.getData().getNpid() + "")) {
                                tvDownload.setCompoundDrawables(null, drawable2, null, null);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stores this book's icon, name, time and npid in the preferences file zy.
                    // commit writes synchronously, and each book that loads overwrites the
                    // previous values.
                    SharedPreferences sharedPreferences = getSharedPreferences("zy", Context.MODE_PRIVATE);
                    //获取编辑器
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    //存入数据
                    editor.putString("bookIcon", bookDetailBean.getData().getNp_pic());
                    editor.putString("bookName", bookDetailBean.getData().getNp_name());
                    editor.putInt("bookTime", bookDetailBean.getData().getCreatetime());
                    editor.putInt("bookNpid", bookDetailBean.getData().getNpid());
                    //提交
                    editor.commit();
                    break;
                case 1:
                    // Shows whatever text the server sent back.
                    ToastUtils.showShort(BookDetailActivity.this, collectionBean.getData());
                    // Only the exact text 收藏成功! counts as collected; any other reply shows the
                    // uncollected icon and sets isBookC to 0.
                    if (collectionBean.getData().equals("收藏成功!")) {
                        tvCollection.setCompoundDrawables(null, drawable1, null, null);
                        // Keeps the stored flag in step with the icon on screen.
                        bookDetailBean.getData().setIsBookC(1);
                    } else {
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                        bookDetailBean.getData().setIsBookC(0);
                    }
                    break;
            }
        }
    };
    /**
     * Recreated on every share tap, and itemsOnClick dismisses whichever popup is current.
     */
    private RewritePopwindow mPopwindow;
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick =new View.OnClickListener(){
        public void onClick(View v) {

            // The popup is closed and the window background alpha set back to 1.0 before the
            // chosen action runs.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(BookDetailActivity.this, (float) 1.0);

            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    // Shares the fixed share link, with the book name as title and the raw book
                    // text as description, to the SHARE_MEDIA target of the tapped item; the
                    // outcome comes back through onActivityResult.
                    new ShareUtil(BookDetailActivity.this, BookDetailActivity.this).setShare("http://books.example/share", bookDetailBean.getData().getNp_name(), bookDetailBean.getData().getNp_book(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    new ShareUtil(BookDetailActivity.this, BookDetailActivity.this).setShare("http://books.example/share", bookDetailBean.getData().getNp_name(), bookDetailBean.getData().getNp_book(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqhaoyou:
                    // Same share aimed at SHARE_MEDIA.QQ, with the icon taken from drawable
                    // resources instead of mipmap.
                    new ShareUtil(BookDetailActivity.this, BookDetailActivity.this).setShare("http://books.example/share", bookDetailBean.getData().getNp_name(), bookDetailBean.getData().getNp_book(), R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    // This item does not share: it copies the fixed share link to the system
                    // clipboard and confirms with a toast.
                    ClipboardManager cm = (ClipboardManager) BookDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText("http://books.example/share");
                    Toast.makeText(BookDetailActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }


    };

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initTitle() {
        // The title is the name of the tapped row of the list the starter put under "title".
        titleTV.setText(book().getNp_name());
        // The right title text becomes the share button, which the title_right_tv case of
        // onViewClicked handles.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("分享");
    }

    @Override
    protected void initView() {
        // The request runs asynchronously and its reply is handled from the main queue, so the
        // icons below are ready before handler case 0 uses them.
        getDetail();
        drawable = getResources().getDrawable(R.mipmap.dianzishuweishoucang);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets its
        // minimum width and height here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable1 = getResources().getDrawable(R.mipmap.dianzishushoucang);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        drawable2 = getResources().getDrawable(R.mipmap.yixiazaiwendang);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    /**
     * ButterKnife routes taps on these eight views here. Back and share-popup creation work
     * without the detail reply, and the collection button works without it too.
     */
    @OnClick({R.id.title_back_iv, R.id.title_right_tv, R.id.tv_text_size_small, R.id.tv_text_size_middle, R.id.tv_text_size_big, R.id.tv_collection, R.id.tv_download, R.id.tv_jane_traditional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jane_traditional:
                // Both branches of the isFastClick check run the same steps, so the toggle happens
                // on each tap whatever the check returns.
                if (ClickUtil.isFastClick()) {
                    // A label of 简体 becomes 正体, the text is re-rendered with change1 and isJane is
                    // set true. A label of 正体 becomes 简体, with change and isJane false. Any other
                    // label changes nothing.
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        isJane=true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        isJane=false;
                    }
                } else {
                    if (tvJaneTraditional.getText().toString().equals("简体")) {
                        tvJaneTraditional.setText("正体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        isJane=true;
                    } else if (tvJaneTraditional.getText().toString().equals("正体")) {
                        tvJaneTraditional.setText("简体");
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        isJane=false;
                    }
                }
                break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                if (ClickUtil.isFastClick()) {
                    // A new popup is built on each tap and shown at the bottom centre of the
                    // window.
                    mPopwindow = new RewritePopwindow(BookDetailActivity.this, itemsOnClick);
                    // 显示窗口
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                else{
                    mPopwindow = new RewritePopwindow(BookDetailActivity.this, itemsOnClick);
                    // 显示窗口
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_text_size_small:
                // Each size button re-renders the text with the converter isJane selects and then
                // applies a fixed size in sp: 13 here, 20 for middle and 28 for big. The text
                // loaded by handler case 0 starts at 15.
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));

                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        tvFullText.setTextSize(13);
                    } else {
                        tvFullText.setTextSize(13);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));

                    }
                }
                break;
            case R.id.tv_text_size_middle:
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));

                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        tvFullText.setTextSize(20);
                    } else {
                        tvFullText.setTextSize(20);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));

                    }
                }
                break;
            case R.id.tv_text_size_big:
                if (ClickUtil.isFastClick()) {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));

                    }
                } else {
                    if (isJane) {
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change1(bookDetailBean.getData().getNp_book()), imgGetter, null));
                        tvFullText.setTextSize(28);
                    } else {
                        tvFullText.setTextSize(28);
                        tvFullText.setText(Html.fromHtml(Jian2FanUtil.change(bookDetailBean.getData().getNp_book()), imgGetter, null));

                    }
                }
                break;
            case R.id.tv_collection:
                if (ClickUtil.isFastClick()) {
                    // setCollection needs only book(), so it also works before the detail reply;
                    // its answer updates the icon through handler case 1.
                    setCollection();
                } else {
                    setCollection();

                }
                break;
            case R.id.tv_download:
                // Scans the folder as handler case 0 does and stops with the 已下载 toast if a file
                // named after the npid exists. Otherwise it records the book in the database and
                // writes the file.
                if (ClickUtil.isFastClick()) {
                    String localPath = Environment.getExternalStorageDirectory() + "/zhengxinDownload/";
                    String defaultSuffix = ".txt";
                    StringBuffer sb = new StringBuffer();
                    JSONArray jsonArray = getAllFiles(localPath, defaultSuffix);
                    sb.append(jsonArray.toString());
                    String jsonResult = "{\"data\":" + sb.toString() + "}";
                    JSONObject jsonObj1 = null;
                    try {
                        jsonObj1 = new JSONObject(jsonResult);
                        Gson gson2 = new Gson();
                        DownLoadBean yussAlarmBean = gson2.fromJson(jsonObj1.toString(), DownLoadBean.class);
                        for (int i = 0; i < yussAlarmBean.getData().size(); i++) {
                            if (yussAlarmBean.getData().get(i).getName().equals(bookDetailBean.getData().getNpid() + "")) {
                                ToastUtils.showShort(BookDetailActivity.this, "已下载");
                                return;
                            }
                        }
                        // The npid is passed twice, as first and last argument; the row also holds
                        // the picture, name, time and full text.
                        User user = new User(bookDetailBean.getData().getNpid(), bookDetailBean.getData().getNp_pic(), bookDetailBean.getData().getNp_name(), bookDetailBean.getData().getCreatetime(), bookDetailBean.getData().getNp_book(),bookDetailBean.getData().getNpid());
                        // The ittiger SQLiteDB is opened on a database named NEWDBBOOK, and the
                        // User row is saved there before the text file is written.
                        SQLiteDBConfig config = new SQLiteDBConfig(this, "NEWDBBOOK");
                        SQLiteDB sqLiteDB = SQLiteDBFactory.createSQLiteDB(config);
                        sqLiteDB.save(user);
                        // 1 is the value of Toast.LENGTH_LONG.
                        Toast.makeText(getApplicationContext(), "任务: 下载开始!", 1).show();
                        saveFile(bookDetailBean.getData().getNp_book());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String localPath = Environment.getExternalStorageDirectory() + "/zhengxinDownload/";
                    String defaultSuffix = ".txt";
                    StringBuffer sb = new StringBuffer();
                    JSONArray jsonArray = getAllFiles(localPath, defaultSuffix);
                    sb.append(jsonArray.toString());
                    String jsonResult = "{\"data\":" + sb.toString() + "}";
                    JSONObject jsonObj1 = null;
                    try {
                        jsonObj1 = new JSONObject(jsonResult);
                        Gson gson2 = new Gson();
                        DownLoadBean yussAlarmBean = gson2.fromJson(jsonObj1.toString(), DownLoadBean.class);
                        for (int i = 0; i < yussAlarmBean.getData().size(); i++) {
                            if (yussAlarmBean.getData().get(i).getName().equals(bookDetailBean.getData().getNpid() + "")) {
                                ToastUtils.showShort(BookDetailActivity.this, "已下载");
                                return;
                            }
                        }
                        User user = new User(bookDetailBean.getData().getNpid(), bookDetailBean.getData().getNp_pic(), bookDetailBean.getData().getNp_name(), bookDetailBean.getData().getCreatetime(), bookDetailBean.getData().getNp_book(),bookDetailBean.getData().getNpid());
                        SQLiteDBConfig config = new SQLiteDBConfig(this, "NEWDBBOOK");
                        SQLiteDB sqLiteDB = SQLiteDBFactory.createSQLiteDB(config);
                        sqLiteDB.save(user);
                        Toast.makeText(getApplicationContext(), "任务: 下载开始!", 1).show();
                        saveFile(bookDetailBean.getData().getNp_book());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * Writes the given text to zhengxinDownload/<npid>.txt on external storage and creates the
     * folder if needed. The bytes come from getBytes, so the platform default charset applies.
     */
    private void saveFile(String zhengxindan) {
        try {
            InputStream is = new ByteArrayInputStream(zhengxindan.getBytes());
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/zhengxinDownload/" + bookDetailBean.getData().getNpid() + ".txt");
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            int temp = 0;
            // Copies one byte at a time from the in-memory stream until read returns -1.
            while ((temp = is.read()) != -1) {
                fos.write(temp);
            }
            fos.flush();
            fos.close();
            Toast.makeText(getApplicationContext(), "任务: 下载完成!", 1).show();
            tvDownload.setCompoundDrawables(null, drawable2, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the files in root whose names end with fileEndWith as JSON objects holding the name
     * without its suffix and the absolute path.
     */
    public static JSONArray getAllFiles(String root, String fileEndWith) {
        File rootPath = new File(root);
        // An empty array when the directory is missing or cannot be listed.
        if (!rootPath.exists()) {// 目录不存在
            return new JSONArray();
        }

        File[] files = rootPath.listFiles();
        if (files == null) { // 无法读取目录
            return new JSONArray();
        }

        JSONArray array = new JSONArray();
        for (File f : files) {
            if (f.isFile()) {
                if (f.getName().endsWith(fileEndWith)) {
                    String path = f.getName();
                    String abpath = f.getAbsolutePath();
                    // Cutting four characters fits a four-character suffix such as .txt: 42.txt
                    // gives 42.
                    String substring = path.substring(0, path.length() - 4);
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("name", substring);
                        obj.put("path", abpath);
                        array.put(obj);
                    } catch (Exception e) {

                    }
                }
            } else if (f.isDirectory()) {
                getAllFiles(f.getAbsolutePath(), fileEndWith);
            }
        }
        return array;
    }

    /** The book: row "position" of the MediaListBean the starter put under "title". */
    private MediaListBean.DataBean book() {
        // Throws if the starter put no MediaListBean under title or if position is outside its
        // list; a missing position defaults to 0.
        return ((MediaListBean) getIntent().getSerializableExtra("title")).getData().get(getIntent().getIntExtra("position", 0));
    }

    private void getDetail() {
        // The loading dialog stays up until answer dismisses it in onResponse or onTimeOut.
        LoadingCustom.showprogress(BookDetailActivity.this, "正在加载", false);
        // GET of the book's details with the shared session cookie; the reply goes to answer(0).
        OkHttpUtils.get().url(com.example.administrator.zhengxinguoxue.util.URL.GETINFO)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", book().getNpid() + "")
                .addParams("np_book", "1")
                .build().execute(answer(0));
    }

    private void setCollection() {
        // POST about this book's collection with the same cookie; the reply goes to answer(1), and
        // handler case 1 picks the icon from its text.
        OkHttpUtils.post().url(com.example.administrator.zhengxinguoxue.util.URL.ADDCOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("npid", book().getNpid() + "")
                .addParams("unpc_type", "3")
                .build().execute(answer(1));
    }

    /** Hands an answer to the handler: message 0 with the book, 1 with the collection's reply. */
    private MyCallBack answer(final int what) {
        return new MyCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                LoadingCustom.dismissprogress();
                // what chooses the bean to fill, 0 for the book details and any other value for
                // the collection reply, and the same value is sent as the handler message.
                if (what == 0) {
                    bookDetailBean = new Gson().fromJson(response, BookDetailBean.class);
                } else {
                    collectionBean = new Gson().fromJson(response, CollectionBean.class);
                }
                // The view work is left to handler, which reads the bean stored just above.
                handler.sendEmptyMessage(what);
            }

            @Override
            public void onTimeOut() throws IOException {
                // On a timeout the dialog is closed, Login.login is called with this activity and
                // the screen finishes.
                LoadingCustom.dismissprogress();
                Login.login(BookDetailActivity.this);
                finish();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so that shares started from itemsOnClick receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

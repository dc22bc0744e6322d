/*
 * Shows a swipeable gallery of the images passed in by the launching intent, with a title-bar menu
 * to download, collect or share the image on the current page. initTitle reads the serialized
 * ImageTypeBean and the start index from the intent, and initView then builds the pager from that
 * same bean, so initTitle has to run first. The field position follows the visible page, and every
 * menu action reads the list entry at that index. An image counts as downloaded when ZXDownload on
 * external storage holds a .jpg named after its tuid; getAllFiles turns that folder into JSON,
 * which Gson maps onto DownLoadBean.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.DetailsPagerAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.CacheBean;
import com.example.administrator.zhengxinguoxue.bean.CollectionBean;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.bean.ImageTypeBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.AutoUiUtils;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.PopWindowUtil;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片详情界面
 */

public class ImageDetailAcivity extends BaseActicvity {

    /**
     * Bound by ButterKnife from the layout returned by setContentViewRes; it holds one page per
     * image path.
     */
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Index into bean's list of the image on screen. It starts from the intent extra and is
     * updated in onPageSelected, and the collection, download and share actions all read it.
     */
    private int position;
    /**
     * Image list received through the "title" extra; setCollection changes its entries' tuColl
     * flags in place, so a menu opened later shows the latest state.
     */
    private ImageTypeBean bean;
    /**
     * Last parsed reply of the collection request.
     */
    private CollectionBean collectionBean;
    /**
     * The title-bar menu, reassigned each time the menu opens; the download handler and the
     * collection response dismiss it after acting.
     */
    private PopupWindow popupWindow;
    /**
     * Share sheet opened from the menu; itemsOnClick dismisses it before dispatching on the tapped
     * item.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Used as the anchor when the share sheet is shown at the bottom of the screen.
     */
    @BindView(R.id.ll_parent)
    AutoLinearLayout parent;

    /**
     * Builds the pager from the tu_path of each list entry in list order, so page i shows entry i
     * and position can index the list directly. Reads bean, so it relies on initTitle having
     * filled it.
     */
    @Override
    protected void initView() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i).getTu_path());
        }
        DetailsPagerAdapter details = new DetailsPagerAdapter(list, ImageDetailAcivity.this);
        viewPager.setAdapter(details);
        // Opens on the image chosen on the previous screen, or the first one when the extra was
        // missing and position fell back to 0.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps position in step with the swiped page and refreshes the title-bar download
            // icon for the new image.
            @Override
            public void onPageSelected(int position) {
                ImageDetailAcivity.this.position = position;
                // getAllFiles returns null when the folder is missing, which the next line turns
                // into an empty array so that parsing still succeeds.
                JSONArray jsonArray = getAllFiles(Environment.getExternalStorageDirectory()+ "/ZXDownload/", ".jpg");
                // Wraps the array so that Gson can map it onto DownLoadBean's data list; e.g. a
                // folder holding only 42.jpg gives {"data":[{"name":"42","path":".../42.jpg"}]}.
                String string = "{\"data\":" + (jsonArray == null ? "[]" : jsonArray.toString()) + "}";
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                    // Stops at the first file whose name equals the image's tuid and leaves the
                    // downloaded icon set; each miss before that sets the not-downloaded icon.
                    // With an empty folder the loop never runs and the icon keeps its previous
                    // state.
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (downLoadBean.getData().get(i).getName().equals(bean.getData().getList().get
                                (ImageDetailAcivity.this.position).getTuid() + "")) {
                            rightTV.setBackgroundResource(R.mipmap.xiazai);
                            break;
                        } else {
                            rightTV.setBackgroundResource(R.mipmap.xiazai3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the intent extras, with a missing "position" falling back to 0, titles the screen with
     * the name of the image at that index and shows the right icon that opens the menu.
     */
    @Override
    protected void initTitle() {
        bean = (ImageTypeBean) getIntent().getSerializableExtra("title");
        position = getIntent().getIntExtra("position", 0);
        titleTV.setText(bean.getData().getList().get(position).getTu_name());
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setBackgroundResource(R.mipmap.dian);
    }

    /**
     * 收藏接口
     */
    private void setCollection() {
        // Posts the tuid of the current image with the stored session as cookie; the server's
        // reply text decides the new collection state.
        OkHttpUtils.post()
                .url(URL.SHOUCANGTUJI)
                .addHeader("Cookie", Constant.session)
                .addParams("tuid", bean.getData().getList().get(position).getTuid() + "")
                .build().execute(new MyCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            // On timeout, logs in again and waits for Constant.session to change before closing
            // this screen; beforeSession is read before the login so that a new session value can
            // be told apart from the old one.
            @Override
            public void onTimeOut() throws IOException {
                String beforeSession = Constant.session;
                Login.login(ImageDetailAcivity.this);
                // Kept in the inherited timers list as well as cancelling itself once the new
                // session appears.
                final Timer time = new Timer();
                timers.add(time);
                // Polls every second, starting at once. Only when the session is non-empty and
                // differs from the captured one is the timer cancelled and the activity closed.
                // Until then it keeps running, unless the activity is destroyed first.
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (Constant.session.equals("") || Constant.session.equals(beforeSession)) {
                        } else {
                            time.cancel();
                            // Runs on the Timer's own background thread, not the UI thread.
                            finish();
                        }
                    }
                }, 0, 1000);
            }

            // Hides the loading dialog and shows the server message, then sets tuColl from it:
            // only the exact text 收藏成功! marks the image collected, and any other text marks it not
            // collected.
            @Override
            public void onResponse(String response) throws IOException {
                LoadingCustom.dismissprogress();
                collectionBean = new Gson().fromJson(response, CollectionBean.class);
                ToastUtils.showShort(ImageDetailAcivity.this, collectionBean.getData());
                if (collectionBean.getData().equals("收藏成功!")) {
                    // 改变收藏和收藏的状态值
                    bean.getData().getList().get(position).setTuColl(1);
                } else {
                    bean.getData().getList().get(position).setTuColl(0);
                }
                // popupWindow is the menu that started this request; it is set by then, since
                // setCollection is only called from that menu's click handlers.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Back closes the screen; the right icon opens the more menu, which is built afresh from the
     * current image's state on each click.
     */
    @OnClick({R.id.title_back_iv, R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_iv:
                // Both branches of this check build and show the same menu, so a fast click still
                // opens it.
                if (!ClickUtil.isFastClick()) {
                    View menuView = LayoutInflater.from(this).inflate(R.layout.pop_menu_more, null, false);
                    AutoLinearLayout msg = (AutoLinearLayout) menuView.findViewById(R.id.ll_message);
                    AutoLinearLayout home = (AutoLinearLayout) menuView.findViewById(R.id.ll_home);
                    AutoLinearLayout search = (AutoLinearLayout) menuView.findViewById(R.id.ll_search);
                    TextView textView=(TextView) menuView.findViewById(R.id.tv_download);
                    ImageView ivDownload=(ImageView) menuView.findViewById(R.id.iv_download);
                    TextView textViewCollection=(TextView) menuView.findViewById(R.id.tv_collection);
                    ImageView ivCollection=(ImageView) menuView.findViewById(R.id.iv_collection);
                    // tuColl 0 means not collected; any other value shows the collected label and
                    // icon.
                    if (bean.getData().getList().get(position).getTuColl() == 0) {
                        textViewCollection.setText("收藏");
                        ivCollection.setBackgroundResource(R.mipmap.shoucang3);
                    } else {
                        textViewCollection.setText("已收藏");
                        ivCollection.setBackgroundResource(R.mipmap.shoucang);
                    }


                    // Same folder scan as in onPageSelected, here choosing the menu's download
                    // label and icon.
                    JSONArray jsonArray = getAllFiles(Environment.getExternalStorageDirectory()+ "/ZXDownload/", ".jpg");
                    String string = "{\"data\":" + (jsonArray == null ? "[]" : jsonArray.toString()) + "}";
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            if (downLoadBean.getData().get(i).getName().equals(bean.getData().getList().get(position).getTuid() + "")) {
                                textView.setText("已下载");
                                ivDownload.setBackgroundResource(R.mipmap.xiazai);
                                break;
                            } else {
                                textView.setText("下载");
                                ivDownload.setBackgroundResource(R.mipmap.xiazai3);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Rescans the folder at click time, so a file finished since the menu opened
                    // is seen. If tuid.jpg already exists, it only toasts and returns, leaving the
                    // menu open; a JSONException falls through to downloading.
                    msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONArray jsonArray = getAllFiles(Environment.getExternalStorageDirectory()+ "/ZXDownload/", ".jpg");
                            String string = "{\"data\":" + (jsonArray == null ? "[]" : jsonArray.toString()) + "}";
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                    if (downLoadBean.getData().get(i).getName().equals(bean.getData().getList().get(position).getTuid() + "")) {
                                        ToastUtils.showLong(ImageDetailAcivity.this, "已下载");
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Saves to ZXDownload/<tuid>.jpg, the same name the scan matches, so
                            // once written the image counts as downloaded.
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.getData().getList().get(position).getTu_path()));
                            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXDownload/", bean.getData().getList().get(position).getTuid()+".jpg")));
                            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            long id = manager.enqueue(request);
                            Toast.makeText(getApplicationContext(), "任务: 下载开始!",Toast.LENGTH_LONG).show();
                            // Registers a receiver that toasts when the download with this id
                            // completes.
                            listener(id);
                            // Puts a CacheBean for this image in front of the existing "jpg" list
                            // in the "cacheJPG" store, so the newest download comes first. The
                            // entry is written when the download is queued, not when it finishes.
                            ListDataSave dataSave = new ListDataSave(ImageDetailAcivity.this, "cacheJPG");
                            List jpg = dataSave.getDataList("jpg");
                            List<CacheBean> saveBean = new ArrayList<>();
                            saveBean.add(new CacheBean(bean.getData().getList().get(position).getTu_path(), bean.getData().getList().get(position).getTu_name(), bean.getData().getList().get(position).getTu_name(), "np", DateUtil.getDateToString(bean.getData().getList().get(position).getCreatetime()), bean.getData().getList().get(position).getTuid() + "", ""));
                            saveBean.addAll(jpg);
                            dataSave.setDataList("jpg", saveBean);
                            popupWindow.dismiss();
                        }
                    });
                    // Collection item; setCollection dismisses the menu in its response callback,
                    // not here.
                    home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setCollection();
                        }
                    });
                    // Share item: opens the share sheet at the bottom of the parent layout, then
                    // closes the menu.
                    search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopwindow = new RewritePopwindow(ImageDetailAcivity.this, itemsOnClick);
                            mPopwindow.showAtLocation(parent,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            popupWindow.dismiss();
                        }
                    });
                    // Shows the menu next to the clicked icon with offsets of -10 and 10 passed
                    // through AutoUiUtils.autoHorizontalWidthPx. The listeners above run only
                    // after this assignment, so popupWindow is set when they dismiss it.
                    popupWindow = PopWindowUtil.getInstance()
                            .makePopupWindowWrapAll(menuView)
                            .showLocationWithAnimation(this, view
                                    , (int) AutoUiUtils.autoHorizontalWidthPx(this, -10)
                                    , (int) AutoUiUtils.autoHorizontalWidthPx(this, 10));
                }else{
                    // Same construction, labels and handlers as the branch above.
                    View menuView = LayoutInflater.from(this).inflate(R.layout.pop_menu_more, null, false);
                    AutoLinearLayout msg = (AutoLinearLayout) menuView.findViewById(R.id.ll_message);
                    AutoLinearLayout home = (AutoLinearLayout) menuView.findViewById(R.id.ll_home);
                    AutoLinearLayout search = (AutoLinearLayout) menuView.findViewById(R.id.ll_search);
                    TextView textView=(TextView) menuView.findViewById(R.id.tv_download);
                    ImageView ivDownload=(ImageView) menuView.findViewById(R.id.iv_download);
                    TextView textViewCollection=(TextView) menuView.findViewById(R.id.tv_collection);
                    ImageView ivCollection=(ImageView) menuView.findViewById(R.id.iv_collection);
                    if (bean.getData().getList().get(position).getTuColl() == 0) {
                        textViewCollection.setText("收藏");
                        ivCollection.setBackgroundResource(R.mipmap.shoucang3);
                    } else {
                        textViewCollection.setText("已收藏");
                        ivCollection.setBackgroundResource(R.mipmap.shoucang);
                    }


                    JSONArray jsonArray = getAllFiles(Environment.getExternalStorageDirectory()+ "/ZXDownload/", ".jpg");
                    String string = "{\"data\":" + (jsonArray == null ? "[]" : jsonArray.toString()) + "}";
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                        for (int i = 0; i < downLoadBean.getData().size(); i++) {
                            if (downLoadBean.getData().get(i).getName().equals(bean.getData().getList().get(position).getTuid() + "")) {
                                textView.setText("已下载");
                                ivDownload.setBackgroundResource(R.mipmap.xiazai);
                                break;
                            } else {
                                textView.setText("下载");
                                ivDownload.setBackgroundResource(R.mipmap.xiazai3);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Same download handling as the first branch: rescan, skip with a toast if
                    // present, otherwise enqueue, listen and cache.
                    msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONArray jsonArray = getAllFiles(Environment.getExternalStorageDirectory()+ "/ZXDownload/", ".jpg");
                            String string = "{\"data\":" + (jsonArray == null ? "[]" : jsonArray.toString()) + "}";
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                DownLoadBean downLoadBean = new Gson().fromJson(jsonObject.toString(), DownLoadBean.class);
                                for (int i = 0; i < downLoadBean.getData().size(); i++) {
                                    if (downLoadBean.getData().get(i).getName().equals(bean.getData().getList().get(position).getTuid() + "")) {
                                        ToastUtils.showLong(ImageDetailAcivity.this, "已下载");
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.getData().getList().get(position).getTu_path()));
                            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ZXDownload/", bean.getData().getList().get(position).getTuid()+".jpg")));
                            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            long id = manager.enqueue(request);
                            Toast.makeText(getApplicationContext(), "任务: 下载开始!",Toast.LENGTH_LONG).show();
                            listener(id);
                            ListDataSave dataSave = new ListDataSave(ImageDetailAcivity.this, "cacheJPG");
                            List jpg = dataSave.getDataList("jpg");
                            List<CacheBean> saveBean = new ArrayList<>();
                            saveBean.add(new CacheBean(bean.getData().getList().get(position).getTu_path(), bean.getData().getList().get(position).getTu_name(), bean.getData().getList().get(position).getTu_name(), "np", DateUtil.getDateToString(bean.getData().getList().get(position).getCreatetime()), bean.getData().getList().get(position).getTuid() + "", ""));
                            saveBean.addAll(jpg);
                            dataSave.setDataList("jpg", saveBean);
                            popupWindow.dismiss();
                        }
                    });
                    home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setCollection();
                        }
                    });
                    search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopwindow = new RewritePopwindow(ImageDetailAcivity.this, itemsOnClick);
                            mPopwindow.showAtLocation(parent,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow = PopWindowUtil.getInstance()
                            .makePopupWindowWrapAll(menuView)
                            .showLocationWithAnimation(this, view
                                    , (int) AutoUiUtils.autoHorizontalWidthPx(this, -10)
                                    , (int) AutoUiUtils.autoHorizontalWidthPx(this, 10));
                }
                break;
        }
    }

    /**
     * Returns false, so this screen asks for no event bus.
     */
    @Override
    protected boolean needEventBus() {
        return false;
    }

    /**
     * Layout that contains the pager and the ll_parent layout bound above.
     */
    @Override
    protected int setContentViewRes() {
        return R.layout.activity_image_detail;
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Closes the share sheet and restores the window alpha to 1 before the switch, so the
        // dimming is undone for every tapped item, including unmatched ids.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(ImageDetailAcivity.this, 1f);
            switch (v.getId()) {
                // The three share targets send the same link built from the image's tucid (not its
                // tuid), with its name as both title and text; they differ only in the icon and
                // the SHARE_MEDIA platform.
                case R.id.pengyouquan:// 分享到微信朋友圈
                    ShareUtil share = new ShareUtil(ImageDetailAcivity.this, ImageDetailAcivity.this);
                    share.setShare("http://share.example/images.html?tucid=" + bean.getData().getList().get(position).getTucid(),
                            bean.getData().getList().get(position).getTu_name(), bean.getData().getList().get(position).getTu_name(),
                            R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:// 分享到微信好友
                    ShareUtil share2 = new ShareUtil(ImageDetailAcivity.this, ImageDetailAcivity.this);
                    share2.setShare("http://share.example/images.html?tucid=" + bean.getData().getList().get(position).getTucid(),
                            bean.getData().getList().get(position).getTu_name(), bean.getData().getList().get(position).getTu_name(),
                            R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqhaoyou:// 分享到qq好友
                    ShareUtil share3 = new ShareUtil(ImageDetailAcivity.this, ImageDetailAcivity.this);
                    share3.setShare("http://share.example/images.html?tucid=" + bean.getData().getList().get(position).getTucid(),
                            bean.getData().getList().get(position).getTu_name(), bean.getData().getList().get(position).getTu_name(),
                            R.drawable.ic_launcher, SHARE_MEDIA.QQ);

                    break;
                case R.id.qqkongjian://复制链接
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the same tucid link on the clipboard as plain text.
                    cm.setText("http://share.example/images.html?tucid=" + bean.getData().getList().get(position).getTucid());
                    Toast.makeText(ImageDetailAcivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * The download-complete broadcast covers every download, so the receiver compares its id and
     * toasts only for the download queued with this id. Each call registers one more receiver and
     * adds it to receivers, so several downloads leave several receivers registered.
     */
    private void listener(final long id) {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the value used when the broadcast carries no download id.
                long ID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (ID == id) {
                    Toast.makeText(getApplicationContext(), "任务: 下载完成!", Toast
                            .LENGTH_LONG).show();
                }
            }
        };
        registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    /**
     * Lists the files directly in filePath whose names end with fileSuffix, each as a JSON object
     * with the name and absolute path. Returns null when the folder is missing or cannot be
     * listed, and an empty array when nothing matches; the callers treat both as empty.
     */
    public static JSONArray getAllFiles(final String filePath, final String fileSuffix) {
        File file = new File(filePath);
        if (!file.exists())
            return null;

        File[] files = file.listFiles();
        if (files == null)
            return null;

        JSONArray jsonArray = new JSONArray();
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(fileSuffix)) {
                String fileName = f.getName();
                String filePath1 = f.getAbsolutePath();
                // Drops the last four characters, the length of ".jpg"; e.g. 123.jpg becomes 123,
                // which is compared with the tuid as a string.
                String filenamenosuffix = f.getName().substring(0, fileName.length() - 4); // 去掉文件的后缀名
                // Exceptions from put are ignored, so a file that fails is simply left out of the
                // array.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", filenamenosuffix);
                    jsonObject.put("path", filePath1);
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                }
            } else if (f.isDirectory()) {
                getAllFiles(f.getAbsolutePath(), fileSuffix);
            }
        }

        return jsonArray;
    }

}

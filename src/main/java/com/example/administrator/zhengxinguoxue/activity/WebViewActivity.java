/*
 * Hosts a web page inside the app and connects it to native screens, sharing, audio recording and
 * a server-side chanting-plan feature. initWebView replaces all cookies with the stored session,
 * loads the page URL, and sends each link through shouldOverrideUrlLoading. That method either
 * opens a native screen, shows a share popup, closes the page, sends other hosts to the system
 * browser, or loads the link in place. Script on the page calls PayJavaScriptInterface under the
 * name "demo" to record and replay audio and to check or update the plan on the server. When a
 * request times out, the code logs in again and polls every second for a new session, then closes
 * the page. The overridden finish steps back through web history before it closes the activity, so
 * every close path in the file goes through it.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.event.WebEvent;
import com.example.administrator.zhengxinguoxue.util.ActivityCollector;
import com.example.administrator.zhengxinguoxue.util.AlertDialog;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.PopWindowUtil;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Layout comes from setContentViewRes, and the title and page URL come from the launching intent
 * in initTitle. Fields hold the recording, playback and share state that the page and the popups
 * share.
 */
public class WebViewActivity extends BaseActicvity {

    /**
     * The share popup opened most recently. The share listeners dismiss this instance, so it must
     * be assigned before its popup is shown.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Root view that every popup in this class is anchored to.
     */
    @BindView(R.id.ll_parent)
    AutoRelativeLayout parent;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Page address from the "webUrl" intent extra. It is null if the extra is absent.
     */
    private String webUrl;
    /**
     * Set by startRecord and set back to null by stopRecord, so null means no recording is
     * running.
     */
    private MediaRecorder recorder;
    /**
     * Player created on each startPlay call. releaseRecord and onDestroy release it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Path of the single recording file. Each recording overwrites it and each playback reads it.
     */
    private String fileName;
    /**
     * Playback count that the page reads through playNumber(). The playback timer and the
     * completion listener increase it.
     */
    private int playNumber = 0;
    private AlertDialog myDialog;
    /**
     * Timer that counts plays while audio plays. Local timers of the same name inside the timeout
     * handlers shadow this field.
     */
    private Timer timer;
    /**
     * Last link that contained "/jiangtangshare2.html". itemsOnClick3 shares it with the token
     * appended.
     */
    private String tiao;
    /**
     * Last link that contained "/jz_share.html?min". It stays empty until such a link is followed,
     * so itemsOnClick1 shares an empty address before then.
     */
    private String jingzuoUrl = "";

    /**
     * Registers the activity with ActivityCollector, then builds the web view. initWebView reads
     * webUrl, which only initTitle assigns, so initTitle must have run before this method.
     */
    @Override
    protected void initView() {
        //添加当前Activity至管理器内
        ActivityCollector.addActivity(this);
        initWebView();
    }

    /**
     * 同步H5页面的Cookie
     *
     * @param context
     * @param url
     */
    public static void synCookies(Context context, String url) {
        // On API levels below 21, CookieSyncManager must be created before CookieManager is used,
        // and it is also what pushes the cookies out at the end of this method.
        if (Build.VERSION.SDK_INT < 21) {
            //这个方法是作用是将CookieSyncManager和CookieManager绑定起来
            CookieSyncManager.createInstance(context);
        }
        //获取CookieManager实例
        CookieManager cookieManager = CookieManager.getInstance();
        //设置可以存储Cookie
        cookieManager.setAcceptCookie(true);
        //先移除旧的Cookie
        cookieManager.removeSessionCookie();
        // Both calls clear the whole store, not only the cookies for url, so cookies set for other
        // sites by earlier pages are lost as well.
        cookieManager.removeAllCookie();
        //再将URL地址和session=xxx存入Cookie中
        cookieManager.setCookie(url, Constant.session);
        //同步Cookie
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Shows the "title" extra in the header and records the page URL. Nothing is loaded here.
     * initWebView loads the page later.
     */
    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
        // Read here and not in initWebView, so this value must exist before the web view is set
        // up.
        webUrl = getIntent().getStringExtra("webUrl");
    }

    /**
     * Returning true asks the base class to handle EventBus registration for this activity.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Each bottom-bar item posts a WebEvent naming a tab and then unwinds this page. An id that
     * matches no case does nothing.
     */
    @OnClick({2131296560, 2131296556, 2131296561, 2131296569, 2131296565})
    public void onViewClicked(View view) {

        // Each case runs the same unwind loop. finish() is overridden, so each pass goes back one
        // web page while history remains. Example: with two pages of history, passes 0 and 1 call
        // goBack, and pass 2 finds no history, closes the activity and breaks. The loop stops
        // after ten passes even if history remains.
        switch (view.getId()) {
            case R.id.ll_main:
                // Posted before the page unwinds, so a subscriber can switch tabs while this
                // activity is still closing.
                EventBus.getDefault().post(new WebEvent("home"));
                for (int i = 0; i < 10; i++) {
                    if (!webView.canGoBack()) {
                        this.finish();
                        break;
                    } else {
                        this.finish();
                    }
                }
                break;
            case R.id.ll_copy:
                EventBus.getDefault().post(new WebEvent("抄经"));
                for (int i = 0; i < 10; i++) {
                    if (!webView.canGoBack()) {
                        this.finish();
                        break;
                    } else {
                        this.finish();
                    }
                }
                break;
            case R.id.ll_share:
                EventBus.getDefault().post(new WebEvent("share"));
                for (int i = 0; i < 10; i++) {
                    if (!webView.canGoBack()) {
                        this.finish();
                        break;
                    } else {
                        this.finish();
                    }
                }
                break;
            case R.id.ll_mine:
                EventBus.getDefault().post(new WebEvent("mine"));
                for (int i = 0; i < 10; i++) {
                    if (!webView.canGoBack()) {
                        this.finish();
                        break;
                    } else {
                        this.finish();
                    }
                }
                break;
        }
    }

    /**
     * Layout that holds ll_parent and the webView bound above.
     */
    @Override
    protected int setContentViewRes() {
        return R.layout.activity_webview;
    }

    /**
     * 分享弹窗的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup and passes alpha 1f to restore the window background. Then it shares
        // the fixed jt_share.html address on the chosen target. The item R.id.qqkongjian copies
        // that address to the clipboard instead of sharing it.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(WebViewActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    ShareUtil shareUtil = new ShareUtil(WebViewActivity.this, WebViewActivity.this);
                    // Every share call in the four listeners sends the same title, text and
                    // launcher icon. Only the link and the target change.
                    shareUtil.setShare(URL.WEBBASEURL + "jt_share.html", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    ShareUtil shareUtil1 = new ShareUtil(WebViewActivity.this, WebViewActivity.this);
                    shareUtil1.setShare(URL.WEBBASEURL + "jt_share.html", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:
                    // The clipboard receives only the plain address. No token is appended in this
                    // listener.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //将复制的内容传入
                    cmb.setText(URL.WEBBASEURL + "jt_share.html");
                    Toast.makeText(WebViewActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    ShareUtil shareUtil2 = new ShareUtil(WebViewActivity.this, WebViewActivity.this);
                    shareUtil2.setShare(URL.WEBBASEURL + "jt_share.html", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 分享弹窗的点击事件
     */
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        // Same flow as itemsOnClick, but the link is jingzuoUrl, which shouldOverrideUrlLoading
        // captured earlier. Before any such link has been seen, the empty string is shared or
        // copied.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(WebViewActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    new ShareUtil(WebViewActivity.this, WebViewActivity.this).setShare(jingzuoUrl, "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(WebViewActivity.this, WebViewActivity.this).setShare(jingzuoUrl, "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //将复制的内容传入
                    cmb.setText(jingzuoUrl);
                    Toast.makeText(WebViewActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(WebViewActivity.this, WebViewActivity.this).setShare(jingzuoUrl, "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 分享弹窗的点击事件
     */
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {

        // Shares a fixed app download page. The three share items send the bare address, while the
        // copy item appends "&token=" and Constant.token.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(WebViewActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    ShareUtil shareUtil = new ShareUtil(WebViewActivity.this, WebViewActivity.this);
                    shareUtil.setShare("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    ShareUtil shareUtil1 = new ShareUtil(WebViewActivity.this, WebViewActivity.this);
                    shareUtil1.setShare("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //将复制的内容传入
                    cmb.setText("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue" + "&token=" + Constant.token);
                    Toast.makeText(WebViewActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    ShareUtil shareUtil2 = new ShareUtil(WebViewActivity.this, WebViewActivity.this);
                    shareUtil2.setShare("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 分享弹窗的点击事件
     */
    private View.OnClickListener itemsOnClick3 = new View.OnClickListener() {

        // Shares tiao, the last "/jiangtangshare2.html" link, with "&token=" and Constant.token
        // appended, for all four items. Example: a tiao of "…/jiangtangshare2.html?id=5" becomes
        // "…/jiangtangshare2.html?id=5&token=" followed by the token.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(WebViewActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    // tiao is assigned in the same branch that opens this popup, so it is always
                    // set before a click can reach this line.
                    new ShareUtil(WebViewActivity.this, WebViewActivity.this).setShare(tiao + "&token=" + Constant.token, "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(WebViewActivity.this, WebViewActivity.this).setShare(tiao + "&token=" + Constant.token, "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //将复制的内容传入
                    cmb.setText(tiao + "&token=" + Constant.token);
                    Toast.makeText(WebViewActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    new ShareUtil(WebViewActivity.this, WebViewActivity.this).setShare(tiao + "&token=" + Constant.token, "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Request code used by take() and matched in onActivityResult to return a picked or captured
     * image to the page.
     */
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    private ValueCallback<Uri> uploadMessage; // 表单的数据信息
    private ValueCallback<Uri[]> uploadMessageAboveL;// 表单的数据信息

    /**
     * Handles three cases. A child result of 5000 leaves through the overridden finish. A failed
     * or cancelled pick sends null to any waiting file callback. A successful pick for code 129
     * sends the chosen URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check does not look at the request code, so a 5000 result from any child screen
        // triggers it. finish() steps back one web page if possible, and only otherwise closes the
        // activity.
        if (resultCode == 5000) {
            finish();
        } else {
            // Returns early when no page is waiting for a file, so results for codes such as 2000
            // or 10000 end here.
            if (uploadMessage == null && uploadMessageAboveL == null)
                return;
            // Every waiting callback must receive a value, even null, and then be cleared.
            // Otherwise the page's file input keeps waiting and cannot be used again.
            if (resultCode != RESULT_OK) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }
            // Results with any other request code, even when successful, are ignored and the
            // callbacks stay set.
            if (requestCode == FILE_CAMERA_RESULT_CODE) {
                Uri result = null;
                if (data != null && data.getData() != null) {
                    result = data.getData();
                }
                // A camera that writes to EXTRA_OUTPUT may return no data URI. In that case the
                // file prepared in take() is used if it exists.
                if (result == null && HasFile(cameraFielPath))
                    result = Uri.fromFile(new File(cameraFielPath));
                // The array form is preferred when both callbacks are set, and only one callback
                // receives the result.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

    /**
     * Target file for the camera capture. take() sets it before the chooser opens, and
     * onActivityResult reads it afterwards.
     */
    private String cameraFielPath;

    /**
     * 检测文件是否存在
     *
     * @return
     */
    public Boolean HasFile(String path) {
        // Returns true only for an existing regular file. Directories and missing paths give
        // false.
        Boolean has = false;
        File file = new File(path);
        if (file.isFile()) {
            return file.exists();
        } else {
            has = false;
        }
        return has;
    }

    /**
     * 选择图片
     */
    private void take() {
        // Images are stored in a "MyApp" folder under the public Pictures directory, which is
        // created when it is missing. Each call names the file IMG_ followed by the current
        // milliseconds and ".jpg", for example IMG_1700000000000.jpg.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The output file is recorded before the chooser starts, so onActivityResult can fall back
        // to it when the camera returns no data.
        Intent i;
        // Camera.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        cameraFielPath = file + "";
        Uri imageUri = Uri.fromFile(file);
        // Builds one explicit capture intent for each installed camera app. Each points
        // EXTRA_OUTPUT at the same file.
        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择模式");
        // Lists the camera intents beside the gallery picker in one chooser, and the result
        // arrives under code 129.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILE_CAMERA_RESULT_CODE);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        //使用WebView显示HTML代码
        webView = (WebView) findViewById(R.id.webView);
        //获取WeSettings实例
        WebSettings webSettings = webView.getSettings();
        // Mixed content can only be set from API 21 on. ALWAYS_ALLOW lets pages load http
        // resources inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //把图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // With a wide viewport and overview mode off, the page opens at its own scale instead of
        // zoomed out to fit.
        webSettings.setLoadWithOverviewMode(false);
        //设置缩放工具是否可以显示
        webSettings.setDisplayZoomControls(false);
        // 启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Fixes text scaling at 100 percent so that the system font size does not change the page
        // layout.
        webSettings.setTextZoom(100);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // Lets page audio and video start without a tap, which the recording playback on the page
        // may rely on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        // The "demo" interface registered below is what page script uses to reach the recorder,
        // the player and the plan checks.
        webView.setHorizontalScrollBarEnabled(false);
        //支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //增加接口方法
        webView.addJavascriptInterface(new PayJavaScriptInterface(), "demo");
        //录音的目录
        fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/audiorecordertest.amr";
        // 根据屏幕密度,进行页面缩放
        DisplayMetrics dm = new DisplayMetrics();
        // Default zoom follows the screen density. High, extra-high and TV densities get FAR, low
        // density gets CLOSE, and medium and all other densities get MEDIUM. Example: a screen
        // reporting DENSITY_XXHIGH matches no branch and gets MEDIUM.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;

        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // NARROW_COLUMNS reflows text to fit the screen width where the WebView still supports it.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Every navigation the page starts comes here. The checks run in order, the first match
        // wins, and true is returned in every case, so WebView never loads a link on its own.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This check only records the link and does not return, so the same link also goes
                // through the checks below and is normally loaded in place.
                if (url.contains("/jz_share.html?min")) {
                    jingzuoUrl = url;
                }
                // contains() matching means a longer id starting with 1, such as spcid=12, also
                // takes this branch, so a new id must not start with the digits of one already
                // listed. Branches 2 and 4 to 9 open one list screen with typeId values 1 to 7,
                // while branches 1 and 3 open their own screens with an empty typeId.
                if (url.contains("/spackage.html?spcid=1")) {
                    Intent lecturePrayerDataListIntent = new Intent(WebViewActivity.this, LecturePrayerDataListActivity.class);
                    lecturePrayerDataListIntent.putExtra("typeId", "");
                    lecturePrayerDataListIntent.putExtra("title", "拜佛");
                    startActivity(lecturePrayerDataListIntent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=2")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 1);
                    myLectureDetail0Intent.putExtra("title", "法會");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=3")) {
                    Intent lectureHomeWorkDataListIntent = new Intent(WebViewActivity.this, LectureHomeWorkDataListActivity.class);
                    lectureHomeWorkDataListIntent.putExtra("typeId", "");
                    lectureHomeWorkDataListIntent.putExtra("title", "功課");
                    startActivity(lectureHomeWorkDataListIntent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=4")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 2);
                    myLectureDetail0Intent.putExtra("title", "佛學院");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=5")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 3);
                    myLectureDetail0Intent.putExtra("title", "淨宗三寶");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=6")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 4);
                    myLectureDetail0Intent.putExtra("title", "祭祖");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=7")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 5);
                    myLectureDetail0Intent.putExtra("title", "齋戒");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=8")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 6);
                    myLectureDetail0Intent.putExtra("title", "六和敬");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/spackage.html?spcid=9")) {
                    Intent myLectureDetail0Intent = new Intent(WebViewActivity.this, LectureMainDataListActivity.class);
                    myLectureDetail0Intent.putExtra("typeId", 7);
                    myLectureDetail0Intent.putExtra("title", "學佛答問");
                    startActivity(myLectureDetail0Intent);
                    return true;
                } else if (url.contains("/kqqzshare.html")) {
                    Intent kqdi = new Intent(WebViewActivity.this, HuiXiangActivity.class);
                    kqdi.putExtra("back_type", "3");
                    kqdi.putExtra("back_data", "");
                    startActivity(kqdi);
                    return true;
                } else if (url.contains("/jtshare.html")) {
                    // Creates a new popup on each match and stores it in mPopwindow, so the
                    // listener dismisses the popup it belongs to.
                    mPopwindow = new RewritePopwindow(WebViewActivity.this, itemsOnClick);
                    //showAtLocation(View parent, int gravity, int x, int y)
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                } else if (url.contains("/jiangtangshare.html")) {
                    mPopwindow = new RewritePopwindow(WebViewActivity.this, itemsOnClick2);
                    //showAtLocation(View parent, int gravity, int x, int y)
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                } else if (url.contains("/jthuixiang.html")) {
                    Intent kqdi = new Intent(WebViewActivity.this, HuiXiangActivity.class);
                    kqdi.putExtra("back_type", "1");
                    kqdi.putExtra("back_data", "");
                    // Started for a result, so a 5000 result from this screen goes back or closes
                    // this page in onActivityResult.
                    startActivityForResult(kqdi, 10000);
                    return true;
                } else if (url.contains("/jingzuofenxiang.html")) {
                    mPopwindow = new RewritePopwindow(WebViewActivity.this, itemsOnClick1);
                    //showAtLocation(View parent, int gravity, int x, int y)
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                } else if (url.contains("/goback.html")) {
                    finish();
                    return true;
                } else if (url.contains("chaojing.html")) {
                    Intent intent = new Intent(WebViewActivity.this, ChaoJingActivity.class);
                    startActivityForResult(intent, 2000);
                    return true;
                } else if (url.contains("/jiangtangshare2.html")) {
                    // Saved before the popup opens, because itemsOnClick3 reads tiao when an item
                    // is clicked.
                    tiao = url;
                    mPopwindow = new RewritePopwindow(WebViewActivity.this, itemsOnClick3);
                    //showAtLocation(View parent, int gravity, int x, int y)
                    mPopwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                } else if (url.contains("/jifenindex.html")) {
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, ShopActivity.class);
                    intent.putExtra("title", "结缘店铺");
                    // Takes the part of the session string after its first '='. Example:
                    // "session=ab12" gives "ab12". The session must contain an '=' or split[1] is
                    // out of range.
                    String[] split = Constant.session.split("=");
                    intent.putExtra("webUrl", URL.WEBBASEURL_NOS + "jy_index.html?cookie=" + split[1]);
                    startActivity(intent);
                    return true;
                } else if (url.contains("friend.html")) {
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, DongTaiActivity.class);
                    startActivity(intent);
                    return true;
                } else if (!Uri.parse(URL.WEBBASEURL).getHost().equals(Uri.parse(url).getHost())) {
                    // Only the app's own pages may reach the "demo" interface; a link to any other
                    // site opens in the system browser.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Reached only for links on the same host as URL.WEBBASEURL. The link loads in
                // this view, so it keeps the cookie set by synCookies. A URL without a host, such
                // as about:blank, gets a null host, fails the equality test, and goes to the
                // external-browser branch above.
                view.loadUrl(url);
                return true;
            }
        });
        // 用于解析加载HTML
        webView.setWebChromeClient(new WebChromeClient());
        // 同步网页的Cookie
        synCookies(this, webUrl);
        // 加载H5界面的URL地址
        webView.loadUrl(webUrl);
    }

    /**
     * Closes the page once a new sign-in has come. The re-login timers hand it to the main thread,
     * where WebView calls must run.
     */
    private final Runnable closeAfterLogin = new Runnable() {
        // Unwinds history the same way as the bottom-bar handlers, stepping back up to ten pages
        // and closing the activity once no history is left.
        @Override
        public void run() {
            for (int i = 0; i < 10; i++) {
                if (!webView.canGoBack()) {
                    finish();
                    break;
                } else {
                    finish();
                }
            }
        }
    };

    final class PayJavaScriptInterface {

        /**
         * The plan dialog and its four duration fields. They are assigned when checkForensic
         * builds the dialog and read by its buttons and by createForensic.
         */
        private PopupWindow popupWindow;
        private EditText etDay;
        private EditText etWeek;
        private EditText etMonth;
        private EditText etYear;

        /**
         * Delegates to the activity methods, so the recorder and its output file are shared with
         * the activity.
         */
        @JavascriptInterface
        public void startRecord() {
            WebViewActivity.this.startRecord();
        }

        @JavascriptInterface
        public void stopRecord() {
            WebViewActivity.this.stopRecord();
        }

        /**
         * Plays the file recorded last. If no recording exists, setDataSource or prepare fails and
         * the IOException is only printed.
         */
        @JavascriptInterface
        public void playRecord() {
            startPlay(new File(fileName));
        }

        @JavascriptInterface
        public void releaseRecord() {
            // Releases the player and stops the play counter. Neither field is cleared, and
            // playNumber keeps its count.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            if (timer != null) {
                timer.cancel();
            }
        }

        /**
         * Returns the running count kept by the playback timer.
         */
        @JavascriptInterface
        public int playNumber() {
            return playNumber;
        }


        /**
         * Asks the server for the plan status and acts only on two markers in the response text.
         * An active plan shows a toast, and "请申请克期取证" opens a dialog to create one. Any other
         * response does nothing.
         */
        @JavascriptInterface
        public void checkForensic() {
            OkHttpUtils
                    .post()
                    .url(URL.BASEURL + "spackage/chkspsc")
                    .addHeader("Cookie", Constant.session)
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String data) throws IOException {
                            if (data.contains("正在进行克期取证中")) {
                                ToastUtils.showLong(WebViewActivity.this, "正在进行刻期取证中");
                            } else if (data.contains("请申请克期取证")) {
                                // The dialog has four duration fields, for day, week, month and
                                // year, and exactly one of them must be filled.
                                View contentView = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.pop_forensics, null, false);
                                etDay = (EditText) contentView.findViewById(R.id.et_day);
                                etWeek = (EditText) contentView.findViewById(R.id.et_week);
                                etMonth = (EditText) contentView.findViewById(R.id.et_month);
                                etYear = (EditText) contentView.findViewById(R.id.et_year);
                                TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);
                                TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
                                tvCancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                // Counts the non-empty fields in x. Zero or more than one shows a
                                // warning and stops. Exactly one sets forensicsReason to its
                                // position, "1" to "4", and sends its text as the amount. Example:
                                // day empty and week "3" gives x=1, ttype "2" and spsc_num "3".
                                // Day "1" and year "2" gives x=2 and only a warning.
                                tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only empty strings are rejected. A field holding spaces
                                        // or other non-number text counts as filled and is sent as
                                        // is.
                                        int x = 0;
                                        if (!etDay.getText().toString().equals("")) {
                                            x++;
                                        }
                                        if (!etWeek.getText().toString().equals("")) {
                                            x++;
                                        }
                                        if (!etMonth.getText().toString().equals("")) {
                                            x++;
                                        }
                                        if (!etYear.getText().toString().equals("")) {
                                            x++;
                                        }
                                        if (x == 0) {
                                            ToastUtils.showLong(WebViewActivity.this, "请先选择刻期取证期限！");
                                            return;
                                        } else if (x > 1) {
                                            ToastUtils.showLong(WebViewActivity.this, "只可选择一项刻期取证！");
                                            return;
                                        } else if (!etDay.getText().toString().equals("")) {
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
                                });
                                // Stored in popupWindow so that the cancel button and
                                // createForensic can dismiss this instance.
                                popupWindow = PopWindowUtil.getInstance()
                                        .makePopupWindow(contentView)
                                        .showLocation(WebViewActivity.this, parent, Gravity.CENTER);
                            }
                        }

                        // Every timeout handler in this class uses the same pattern. It records
                        // the current session, starts a login, and then checks every 1000 ms from
                        // time 0. Once Constant.session is non-empty and differs from the recorded
                        // value, it cancels its own timer and runs closeAfterLogin on the main
                        // thread.
                        @Override
                        public void onTimeOut() throws IOException {
                            // Captured before Login.login, so a session set during the login
                            // counts as new.
                            final String oldSession = Constant.session;
                            Login.login(WebViewActivity.this);
                            // Local timer that shadows the playback timer field. Cancelling it
                            // does not affect play counting.
                            final Timer timer = new Timer();
                            timers.add(timer);
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    // An empty session means the login has not finished, so the
                                    // poll waits for the next tick.
                                    if (!Constant.session.equals("")) {
                                        if (!Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            runOnUiThread(closeAfterLogin);
                                        }
                                    }
                                }
                            }, 0, 1000);
                        }
                    });
        }

        /**
         * Plan type sent as ttype. The confirm button sets it just before it calls createForensic.
         */
        private String forensicsReason = "";

        public void createForensic(String num) {
            OkHttpUtils
                    .post()
                    .url(URL.BASEURL + "spackage/insspsc")
                    .addHeader("Cookie", Constant.session)
                    .addParams("ttype", forensicsReason)
                    .addParams("spsc_num", num)
                    .build()
                    .execute(new MyCallBack() {
                        // The response body is not checked, so any reply that reaches onResponse
                        // is reported as created.
                        @Override
                        public void onResponse(String response) throws IOException {
                            ToastUtils.showLong(WebViewActivity.this, "创建成功！");
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onTimeOut() throws IOException {
                            final String oldSession = Constant.session;
                            Login.login(WebViewActivity.this);
                            final Timer timer = new Timer();
                            timers.add(timer);
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    if (!Constant.session.equals("")) {
                                        if (!Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            runOnUiThread(closeAfterLogin);
                                        }
                                    }
                                }
                            }, 0, 1000);
                        }
                    });
        }

        /**
         * Checks whether the plan is finished. If the text contains "克期取证完成", it pulls the number
         * that follows and offers a dialog that opens HuiXiangActivity with back_type "6".
         */
        @JavascriptInterface
        public void checkForensicFinish() {
            OkHttpUtils
                    .post()
                    .url(URL.BASEURL + "spackage/chkspsc")
                    .addHeader("Cookie", Constant.session)
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String data) throws IOException {//克期取证完成
                            if (data.contains("克期取证完成")) {
                                // The number is taken from the text after the first marker, with
                                // its first character dropped and the rest cut at the next double
                                // quote. Example: text after the marker of :108"} gives 108"} and
                                // then 108. At least one character must follow the marker.
                                String[] split = data.split("克期取证完成");
                                String s = split[1].substring(1, split[1].length());
                                String[] split2 = s.split("\"");
                                // Stored in myDialog, so the button listeners dismiss this
                                // instance. A later dialog overwrites the field.
                                myDialog = new AlertDialog(WebViewActivity.this).builder();
                                try {
                                    myDialog.setGone().setTitle("诵经回向").setMsg("恭喜您，圆满完成诵经" + split2[0] + "拜\n快去回向吧~").setNegativeButton("取消", R.color.black, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            myDialog.dismiss();
                                        }
                                    }).setPositiveButton("回向", R.color.black, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent kqdi = new Intent(WebViewActivity.this, HuiXiangActivity.class);
                                            kqdi.putExtra("back_type", "6");
                                            kqdi.putExtra("back_data", "");
                                            startActivity(kqdi);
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
                            final String oldSession = Constant.session;
                            Login.login(WebViewActivity.this);
                            final Timer timer = new Timer();
                            timers.add(timer);
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    if (!Constant.session.equals("")) {
                                        if (!Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            runOnUiThread(closeAfterLogin);
                                        }
                                    }
                                }
                            }, 0, 1000);
                        }
                    });
        }

        /**
         * If the status text contains "诵经回向", shows a one-button notice that the plan was not
         * completed in time. Other responses do nothing.
         */
        @JavascriptInterface
        public void checkForensicfail() {
            OkHttpUtils
                    .post()
                    .url(URL.BASEURL + "spackage/chkspsc")
                    .addHeader("Cookie", Constant.session)
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String data) throws IOException {
                            if (data.contains("诵经回向")) {
                                myDialog = new AlertDialog(WebViewActivity.this).builder();
                                try {
                                    myDialog.setGone().setTitle("提示").setMsg("很遗憾，在预定的时间内您未完成您的计划，请再接再厉~").setNegativeButton("确定", R.color.black, new View.OnClickListener() {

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
                            final String oldSession = Constant.session;
                            Login.login(WebViewActivity.this);
                            final Timer timer = new Timer();
                            timers.add(timer);
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    if (!Constant.session.equals("")) {
                                        if (!Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            runOnUiThread(closeAfterLogin);
                                        }
                                    }
                                }
                            }, 0, 1000);
                        }
                    });
        }

        /**
         * Adds 1 to the plan count on the server. When a reply arrives, it runs
         * checkForensicFinish, so each counted step can show the completion dialog.
         */
        @JavascriptInterface
        public void updateForensic() {
            OkHttpUtils
                    .post()
                    .url(URL.BASEURL + "spackage/upspnum")
                    .addHeader("Cookie", Constant.session)
                    .addParams("num", "1")
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String data) throws IOException {
                            Log.e("更新克期取证", "成功");
                            // Runs only after the update reply, so the finish check sees the new
                            // count.
                            checkForensicFinish();
                        }

                        @Override
                        public void onTimeOut() throws IOException {
                            final String oldSession = Constant.session;
                            Login.login(WebViewActivity.this);
                            final Timer timer = new Timer();
                            timers.add(timer);
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    if (!Constant.session.equals("")) {
                                        if (!Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            runOnUiThread(closeAfterLogin);
                                        }
                                    }
                                }
                            }, 0, 1000);
                        }
                    });
        }

        /**
         * Reports a count from the page. If a plan is active, it adds 1 through updateForensic. If
         * no plan exists, it creates a type "1" plan for count, then adds count, then adds 1, each
         * request starting only after the one before it replies. Example: count "7" sends spsc_num
         * 7, then num 7, then num 1.
         */
        @JavascriptInterface
        public void leaderboardCount(final String count) {
            OkHttpUtils
                    .post()
                    .url(URL.BASEURL + "spackage/chkspsc")
                    .addHeader("Cookie", Constant.session)
                    .build()
                    .execute(new MyCallBack() {
                        @Override
                        public void onResponse(String data) throws IOException {
                            // Any other status text does nothing, and count is not sent.
                            if (data.contains("正在进行克期取证中")) {
                                updateForensic();
                            } else if (data.contains("请申请克期取证")) {
                                // The create step uses ttype "1", the same value the day field
                                // sets in the dialog.
                                OkHttpUtils
                                        .post()
                                        .url(URL.BASEURL + "spackage/insspsc")
                                        .addHeader("Cookie", Constant.session)
                                        .addParams("ttype", "1")
                                        .addParams("spsc_num", count)
                                        .build()
                                        .execute(new MyCallBack() {
                                            @Override
                                            public void onResponse(String data) throws IOException {
                                                // Started only after the create call replies, so the
                                                // count is added to the plan just created.
                                                OkHttpUtils
                                                        .post()
                                                        .url(URL.BASEURL + "spackage/upspnum")
                                                        .addHeader("Cookie", Constant.session)
                                                        .addParams("num", count)
                                                        .build()
                                                        .execute(new MyCallBack() {
                                                            @Override
                                                            public void onResponse(String data) throws IOException {
                                                                Log.e("更新克期取证", "成功");
                                                                // A further add of 1, sent after the count has been
                                                                // added.
                                                                OkHttpUtils
                                                                        .post()
                                                                        .url(URL.BASEURL + "spackage/upspnum")
                                                                        .addHeader("Cookie", Constant.session)
                                                                        .addParams("num", "1")
                                                                        .build()
                                                                        .execute(new MyCallBack() {
                                                                            @Override
                                                                            public void onResponse(String data) throws IOException {
                                                                                Log.e("更新克期取证", "成功");
                                                                            }

                                                                            @Override
                                                                            public void onTimeOut() throws IOException {
                                                                                final String oldSession = Constant.session;
                                                                                Login.login(WebViewActivity.this);
                                                                                final Timer timer = new Timer();
                                                                                timers.add(timer);
                                                                                timer.schedule(new TimerTask() {
                                                                                    public void run() {
                                                                                        if (!Constant.session.equals("")) {
                                                                                            if (!Constant.session.equals(oldSession)) {
                                                                                                timer.cancel();
                                                                                                runOnUiThread(closeAfterLogin);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }, 0, 1000);
                                                                            }
                                                                        });
                                                            }

                                                            @Override
                                                            public void onTimeOut() throws IOException {
                                                                final String oldSession = Constant.session;
                                                                Login.login(WebViewActivity.this);
                                                                final Timer timer = new Timer();
                                                                timers.add(timer);
                                                                timer.schedule(new TimerTask() {
                                                                    public void run() {
                                                                        if (!Constant.session.equals("")) {
                                                                            if (!Constant.session.equals(oldSession)) {
                                                                                timer.cancel();
                                                                                runOnUiThread(closeAfterLogin);
                                                                            }
                                                                        }
                                                                    }
                                                                }, 0, 1000);
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onTimeOut() throws IOException {
                                                // A timeout on the create step closes the page
                                                // through the overridden finish instead of logging
                                                // in again.
                                                finish();
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onTimeOut() throws IOException {
                            final String oldSession = Constant.session;
                            Login.login(WebViewActivity.this);
                            final Timer timer = new Timer();
                            timers.add(timer);
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    if (!Constant.session.equals("")) {
                                        if (!Constant.session.equals(oldSession)) {
                                            timer.cancel();
                                            runOnUiThread(closeAfterLogin);
                                        }
                                    }
                                }
                            }, 0, 1000);
                        }
                    });
        }

    }

    /**
     * Passes the request to the superclass without change.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public void finish() {
        // Each call to finish goes back one web page while history remains, and closes the
        // activity only when none is left. Example: with two pages of history, the first two calls
        // go back and the third call closes.
        if (webView.canGoBack()) {
            // goBack()表示返回webView的上一页面
            webView.goBack();
        } else {
            super.finish();
        }
    }


    /**
     * 开始录音
     */
    public boolean startRecord() {
        // Each call creates a new recorder that writes to fileName and overwrites the previous
        // recording. MediaRecorder needs this order: source, output format, output file, encoder,
        // prepare, then start.
        recorder = new MediaRecorder();
        try {
            // 设置录音的声音来源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (IllegalStateException e) {
            Log.i("luyin", "设置录音源失败");
            e.printStackTrace();
        }
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 准备录音
        try {
            // If prepare fails, the recorder is released and set to null, so stopRecord does
            // nothing, and the method returns false.
            recorder.prepare();
        } catch (IOException e) {
            Log.e("luyin", "准备失败");
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return false;
        }
        // 开始录音
        recorder.start();
        Log.i("luyin", "开始录音...");
        return true;
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Does nothing when no recording was started or it was already stopped.
        if (recorder == null) {
            return;
        }
        // stop, reset and release run in that order. Setting the field to null afterwards marks
        // that no recording is running.
        recorder.stop();
        recorder.reset(); // You can reuse the object by going back to setAudioSource() step
        recorder.release();
        recorder = null;
        Log.i("luyin", "停止录音");
    }


    /**
     * Creates a new player for the file, plays it on a loop, and counts plays. Each call replaces
     * mediaPlayer without releasing the previous player.
     */
    private void startPlay(File audioFile) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            // When a play completes, the count goes up and playback starts again with a new player
            // on the same file.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNumber++;
                    File audioFile = new File(fileName);
                    startPlay(audioFile);
                }
            });

            // Returning true marks the error as handled, so no completion callback follows it.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
            mediaPlayer.setVolume(1f, 1f);
            // Looping repeats the same clip, and the timer below counts the repeats by elapsed
            // time.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Assigns the timer field that releaseRecord cancels. A previous timer held in
                    // the field is replaced without being cancelled.
                    timer = new Timer();
                    // Timer.schedule needs a positive period, so this requires the file to report
                    // a positive duration. The first count happens at once, and then one more each
                    // duration. Example: a 4000 ms clip counts at 0, 4000 and 8000 ms, so
                    // playNumber is 3 after 10 seconds.
                    int playTime = mp.getDuration();
                    // 每播放完一遍计数一次
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            playNumber++;
                            Log.e("播放次数", "" + playNumber);

                        }
                    }, 0, playTime);
                }
            });

            // prepare runs synchronously and calls onPrepared, which starts the timer before
            // start() begins playback.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the web view so the page stops loading and cannot run further, and releases the
     * player. Result code 4444 is set for the caller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("suoping", "onDestory");
        // Loading about:blank replaces the current page, so its scripts and media stop.
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.loadUrl("about:blank");
        }
        // The recorder is not released here, and neither is the playback timer cancelled.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        setResult(4444);
    }

    /**
     * The lifecycle overrides from here on only log the state change with the "suoping" tag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("suoping", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("suoping", "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("suoping", "onRestart");
    }

}

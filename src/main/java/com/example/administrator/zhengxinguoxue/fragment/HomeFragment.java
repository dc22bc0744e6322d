/*
 * Runs the home screen. On every resume it sends three independent GET requests, each carrying
 * Constant.session as a Cookie header, for categories, banner slides and a list of items, and
 * fills the ViewPager grids, the Banner and the ListView from the JSON that Gson parses. Click
 * handlers on those views and on the fixed buttons start other activities, passing values from the
 * most recently parsed beans as Intent extras. The opening flag, cleared in onResume, lets only
 * one guarded tap navigate per visit. When a request reports a login timeout, its callback calls
 * Login.login and starts a Timer that repeats that request once Constant.session changes; each
 * such Timer is kept in timers so that onDestroy can cancel it.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.BannerWebActivity;
import com.example.administrator.zhengxinguoxue.activity.BookTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.ImageTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.MainDataListActivity;
import com.example.administrator.zhengxinguoxue.activity.MediaTypeActivity;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.SearchActivity;
import com.example.administrator.zhengxinguoxue.activity.UserGuideActivity;
import com.example.administrator.zhengxinguoxue.adapter.MainGridViewAdapter;
import com.example.administrator.zhengxinguoxue.adapter.MainListViewAdapter;
import com.example.administrator.zhengxinguoxue.adapter.MainViewPagerAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseFragment;
import com.example.administrator.zhengxinguoxue.bean.HomeDataBean;
import com.example.administrator.zhengxinguoxue.bean.HomeTypeBean;
import com.example.administrator.zhengxinguoxue.bean.LunBoBean;
import com.example.administrator.zhengxinguoxue.dialog.RewritePopwindow;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.GlideImageLoader;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ShareUtil;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.ogaclejapan.arclayout.ArcLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseFragment {


    /**
     * ButterKnife injects each BindView field from the layout id named in its annotation. These
     * fields stay null until binding has run, so the code reads them only from lifecycle methods
     * and callbacks.
     */
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    AutoRelativeLayout mSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vp_main_list)
    ViewPager viewPager;
    @BindView(R.id.lv_main_list)
    ListView lvMainList;
    @BindView(R.id.btn_mbook)
    Button btnMbook;
    @BindView(R.id.btn_music)
    Button btnMusic;
    @BindView(R.id.btn_image)
    Button btnImage;
    @BindView(R.id.btn_user)
    Button btnUser;
    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_v)
    AutoRelativeLayout titleV;
    /**
     * Holds the last parsed category response. The grid click listeners read it when a tap
     * happens, so a tap after a reload uses the newer data.
     */
    private HomeTypeBean homeTypeBean;
    /**
     * Holds the last parsed list response. The ListView item listener indexes into it by row
     * position.
     */
    private HomeDataBean homeDataBean;
    /**
     * Holds the last parsed banner response. Its data order matches the image order given to the
     * Banner, so a slide position is also an index into getData().
     */
    private LunBoBean lunBoBean;
    /**
     * Pages for viewPager, rebuilt by getType. The method clears the list and then adds one grid,
     * or two grids when more than 12 categories arrive.
     */
    ArrayList<View> views = new ArrayList<>();
    /**
     * Reset to 1 in onResume. getListData sends its own literal page value rather than reading
     * this field.
     */
    private int page = 1;
    /**
     * Categories from index 12 on, which back the second grid page. It is assigned only when more
     * than 12 categories arrive.
     */
    private ArrayList<HomeTypeBean.DataBean> dataBeans;
    /**
     * The share popup from the latest tap on title_right_tv. itemsOnClick dismisses whichever
     * instance this field holds at that moment.
     */
    private RewritePopwindow mPopwindow;
    /**
     * Navigation guard. A guarded tap sets it, and onResume clears it, so after one guarded launch
     * every other guarded handler is ignored until the fragment resumes again. The share button,
     * list rows, banner slides and keyboard search do not check it.
     */
    private boolean opening;
    /**
     * Every retry Timer started by an onTimeOut callback is added here, so onDestroy can cancel
     * them all, including any still polling.
     */
    private final ArrayList<Timer> timers = new ArrayList<>();


    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup and passes 1f to its backgroundAlpha before acting on the tapped id.
        // The three ShareUtil cases send the same link, title and description and differ only in
        // the SHARE_MEDIA target and icon resource. The qqkongjian case copies the link to the
        // clipboard instead of sharing and confirms with a toast.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(getActivity(), 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    // ShareUtil gets the share link, title text, description text and launcher
                    // icon; WEIXIN_CIRCLE picks the share target for this button.
                    new ShareUtil(getContext(), getActivity()).setShare("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    new ShareUtil(getContext(), getActivity()).setShare("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqkongjian:
                    // This is the android.content ClipboardManager, whose setText stores the plain
                    // link string.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue");
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.qqhaoyou:
                    // Uses R.drawable.ic_launcher where the other two share cases use
                    // R.mipmap.ic_launcher.
                    new ShareUtil(getContext(), getActivity()).setShare("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.zhengxinguoxue", "正心", "正心软件是一款国学书籍在线阅读的软件。包括众多儿童国学经典读诵，可以播放儿童德育动漫故事，让儿童从小扎德行教育的根。体会国学的魅力。国学智慧，会让你爱上国学。", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Supplies the layout resource for this fragment's view, so the ids bound above must exist in
     * fragment_home.
     */
    @Override
    protected int setContentViewRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // tv_search starts SearchActivity and passes whatever has been typed as the text extra.
        // The opening guard blocks a second launch until onResume runs. Both outcomes of
        // ClickUtil.isFastClick take the same steps.
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opening) return;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    // toString copies the current text into an immutable String, so clearing the
                    // field on the next lines does not empty the extra that SearchActivity
                    // receives.
                    intent.putExtra("text", etSearch.getText().toString());
                    startActivity(intent);
                    etSearch.setText("");
                } else {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("text", etSearch.getText().toString());
                    startActivity(intent);
                    etSearch.setText("");
                }
            }
        });
    }

    /**
     * Refreshes all three content areas every time the fragment comes to the front, for example
     * after returning from a player or SearchActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the navigation guard, so one guarded tap is allowed again on this visit.
        opening = false;

        initTitle();

        page = 1;
        // The three requests run independently, and their callbacks may arrive in any order. Each
        // callback touches only its own view (pager, banner or list), so the order does not
        // matter.
        getType();
        getBanner();
        getListData();

        // Registered again on each resume. An EditText keeps a single editor action listener, so
        // the new one replaces the old. Only the search IME action launches SearchActivity, and
        // this path ignores opening. Returning false leaves the action unconsumed, so default
        // handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("text", v.getText().toString());
                    startActivity(intent);
                    etSearch.setText("");
                }
                return false;
            }
        });

    }

    private void initTitle() {
        // Sets up the shared title bar: a fixed title, the right-hand text shown as the share
        // trigger, and the back icon hidden.
        titleTv.setText("正心國學");
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText("分享");
        titleBackIv.setVisibility(View.GONE);
    }

    /**
     * Hands every activity result on to UMShareAPI, the share library's entry point, so share
     * flows that return to this fragment receive their result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for seven bound ids. Every navigation case checks and then sets opening, and in
     * each case both outcomes of ClickUtil.isFastClick run identical steps. The four arc menu
     * buttons also hide arcLayout, and nothing in this class shows it again.
     */
    @OnClick({R.id.iv_setting, R.id.rl_search, R.id.btn_mbook, R.id.btn_music, R.id.btn_image, R.id.btn_user, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens ImageTypeActivity, the same screen as btn_image, but leaves arcLayout
            // unchanged.
            case R.id.iv_setting:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    startActivity(new Intent(getContext(), ImageTypeActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ImageTypeActivity.class));
                }
                break;
            case R.id.rl_search:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
                break;
            // The title extra carries a fixed label for BookTypeActivity. arcLayout is hidden
            // after the launch, in the same tap.
            case R.id.btn_mbook:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(), BookTypeActivity.class);
                    intent.putExtra("title", "电子书");
                    startActivity(intent);
                    arcLayout.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(getContext(), BookTypeActivity.class);
                    intent.putExtra("title", "电子书");
                    startActivity(intent);
                    arcLayout.setVisibility(View.GONE);
                }
                break;
            // Follows the btn_mbook pattern, with MediaTypeActivity and its own fixed title extra.
            case R.id.btn_music:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(), MediaTypeActivity.class);
                    intent.putExtra("title", "音频");
                    startActivity(intent);
                    arcLayout.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(getContext(), MediaTypeActivity.class);
                    intent.putExtra("title", "音频");
                    startActivity(intent);
                    arcLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_image:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    // Here arcLayout is hidden before the launch instead of after. Both steps
                    // happen in one tap, so the order makes no visible difference.
                    arcLayout.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), ImageTypeActivity.class));
                } else {
                    arcLayout.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), ImageTypeActivity.class));
                }
                break;
            case R.id.btn_user:
                if (opening) break;
                opening = true;
                if (ClickUtil.isFastClick()) {
                    arcLayout.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), UserGuideActivity.class));
                } else {
                    arcLayout.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), UserGuideActivity.class));
                }
                break;
            // Not guarded by opening. Every tap builds a new RewritePopwindow wired to
            // itemsOnClick, shows it at the bottom centre of the window, and stores it in
            // mPopwindow, replacing the earlier reference.
            case R.id.title_right_tv:
                if (ClickUtil.isFastClick()) {
                    //实例化分享弹窗
                    mPopwindow = new RewritePopwindow(getActivity(), itemsOnClick);
                    //显示窗口
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                } else {
                    //实例化分享弹窗
                    mPopwindow = new RewritePopwindow(getActivity(), itemsOnClick);
                    //显示窗口
                    mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取分类
     */
    private void getType() {
        // Loads the category list asynchronously. The MyCallBack overrides below handle a response
        // body, a login timeout and a transport error.
        OkHttpUtils
                .get()
                .url(URL.SHOUYEFENLEI)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {

                        // The answer can come after the user has left the screen.
                        if (getContext() == null) {
                            return;
                        }
                        // Gson maps the JSON body onto HomeTypeBean, and getData() is then read
                        // directly to choose the page layout.
                        Gson gson = new Gson();
                        homeTypeBean = gson.fromJson(response, HomeTypeBean.class);
                        // Cleared before rebuilding, so each onResume starts from zero pages
                        // instead of appending to the pages from the previous visit.
                        views.clear();

                        // Twelve categories fit one page of a three-column grid, which is four
                        // rows. For example, 9 categories give one page with rows of 3, 3 and 3; 0
                        // categories also take this branch and give one empty page.
                        if (homeTypeBean.getData().size() <= 12) {
                            InnerGridView gridView = new InnerGridView(getContext());
                            gridView.setNumColumns(3);
                            gridView.setPadding(0, 20, 0, 0);
                            MainGridViewAdapter adapter = new MainGridViewAdapter(homeTypeBean.getData(), getContext());
                            gridView.setAdapter(adapter);
                            views.add(gridView);
                            // The pager adapter is created only after views holds its final page,
                            // so the pager sees exactly one page.
                            MainViewPagerAdapter viewPagerAdapter = new MainViewPagerAdapter(views);
                            viewPager.setAdapter(viewPagerAdapter);

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // A grid position equals the index into homeTypeBean's data,
                                    // because this grid's adapter holds that whole list.
                                    if (opening) return;
                                    opening = true;
                                    if (ClickUtil.isFastClick()) {
                                        Intent intent = new Intent(getContext(), MainDataListActivity.class);
                                        intent.putExtra("title", homeTypeBean.getData().get(position).getNpc_name());
                                        intent.putExtra("typeId", homeTypeBean.getData().get(position).getNpcid());
                                        intent.putExtra("videoNum", homeTypeBean.getData().get(position).getHasVideo());
                                        intent.putExtra("mediaNum", homeTypeBean.getData().get(position).getHasVoice());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), MainDataListActivity.class);
                                        intent.putExtra("title", homeTypeBean.getData().get(position).getNpc_name());
                                        intent.putExtra("typeId", homeTypeBean.getData().get(position).getNpcid());
                                        intent.putExtra("videoNum", homeTypeBean.getData().get(position).getHasVideo());
                                        intent.putExtra("mediaNum", homeTypeBean.getData().get(position).getHasVoice());
                                        startActivity(intent);
                                    }


                                }
                            });
                        } else if (homeTypeBean.getData().size() > 12) {
                            // With more than 12 categories there are two pages. The first grid's
                            // adapter gets the whole list, and the second grid's adapter gets only
                            // the entries from index 12 on.
                            InnerGridView gridView1 = new InnerGridView(getContext());
                            gridView1.setNumColumns(3);
                            gridView1.setPadding(0, 20, 0, 0);
                            MainGridViewAdapter adapter = new MainGridViewAdapter(homeTypeBean.getData(), getContext());
                            gridView1.setAdapter(adapter);
                            views.add(gridView1);

                            // Positions here index the full list, which matches the adapter given
                            // to gridView1.
                            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (opening) return;
                                    opening = true;
                                    if (ClickUtil.isFastClick()) {
                                        Intent intent = new Intent(getContext(), MainDataListActivity.class);
                                        intent.putExtra("title", homeTypeBean.getData().get(position).getNpc_name());
                                        intent.putExtra("typeId", homeTypeBean.getData().get(position).getNpcid());
                                        intent.putExtra("videoNum", homeTypeBean.getData().get(position).getHasVideo());
                                        intent.putExtra("mediaNum", homeTypeBean.getData().get(position).getHasVoice());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), MainDataListActivity.class);
                                        intent.putExtra("title", homeTypeBean.getData().get(position).getNpc_name());
                                        intent.putExtra("typeId", homeTypeBean.getData().get(position).getNpcid());
                                        intent.putExtra("videoNum", homeTypeBean.getData().get(position).getHasVideo());
                                        intent.putExtra("mediaNum", homeTypeBean.getData().get(position).getHasVoice());
                                        startActivity(intent);
                                    }
                                }
                            });


                            InnerGridView gridView2 = new InnerGridView(getContext());
                            gridView2.setNumColumns(3);
                            // The second page has right and bottom padding of 20 as well as top
                            // padding, unlike the first page.
                            gridView2.setPadding(0, 20, 20, 20);
                            List<HomeTypeBean.DataBean> data = homeTypeBean.getData();
                            dataBeans = new ArrayList<>();
                            // Copies the tail in order. For example, 15 categories give dataBeans
                            // the original entries 12, 13 and 14, so position 1 on this page maps
                            // to original index 13.
                            for (int i = 12; i < data.size(); i++) {
                                dataBeans.add(data.get(i));
                            }
                            MainGridViewAdapter adapter1 = new MainGridViewAdapter(dataBeans, getContext());
                            gridView2.setAdapter(adapter1);
                            views.add(gridView2);
                            // The pager adapter is set only after both pages are in views.
                            MainViewPagerAdapter viewPagerAdapter = new MainViewPagerAdapter(views);
                            viewPager.setAdapter(viewPagerAdapter);

                            // Positions here index dataBeans, not homeTypeBean's list, because
                            // this grid's adapter holds only the tail.
                            gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    if (opening) return;
                                    opening = true;
                                    if (ClickUtil.isFastClick()) {
                                        Intent intent = new Intent(getContext(), MainDataListActivity.class);
                                        intent.putExtra("title", dataBeans.get(position).getNpc_name());
                                        intent.putExtra("typeId", dataBeans.get(position).getNpcid());
                                        intent.putExtra("videoNum", dataBeans.get(position).getHasVideo());
                                        intent.putExtra("mediaNum", dataBeans.get(position).getHasVoice());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), MainDataListActivity.class);
                                        intent.putExtra("title", dataBeans.get(position).getNpc_name());
                                        intent.putExtra("typeId", dataBeans.get(position).getNpcid());
                                        intent.putExtra("videoNum", dataBeans.get(position).getHasVideo());
                                        intent.putExtra("mediaNum", dataBeans.get(position).getHasVoice());
                                        startActivity(intent);
                                    }

                                }
                            });
                        }
                    }

                    // Takes a snapshot of the cookie before logging in again, so the timer can
                    // tell when a new session value has arrived.
                    @Override
                    public void onTimeOut() throws IOException {
                        //登陆超时回调的方法
                        final String sessionBefore = Constant.session;
                        // The timer below watches Constant.session rather than waiting on a result
                        // from this call, so the retry depends only on that value changing from
                        // the snapshot.
                        Login.login(getActivity());
                        // Polls every 1000 ms, with the first check right away. The task runs on
                        // the Timer's own thread, not the UI thread. It keeps firing until the
                        // session is non-empty and differs from the snapshot, and only then does it
                        // re-request and cancel itself. onDestroy cancels it too.
                        final Timer timer = new Timer();
                        // Added to timers before scheduling, so onDestroy can stop it even if the
                        // session never changes.
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionBefore)) {
                                    // Sends a fresh request that reads the new Constant.session as
                                    // its Cookie. The cancel right after stops further ticks, and
                                    // the current run still finishes.
                                    getType();
                                    timer.cancel();
                                }
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are left to MyCallBack. Nothing here retries or clears
                        // the grids already shown.
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // Requests page 1 with a limit of 300 in a single call, so the list shows at most what the
        // server returns for that one page.
        OkHttpUtils
                .get()
                .url(URL.SHOUYELIEBIAOSHUJU)
                .addHeader("Cookie", Constant.session)
                .addParams("page", "1")
                .addParams("limit", "300")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response) throws IOException {
                        // The answer can come after the user has left the screen.
                        if (getContext() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Stored in the field so the item listener below reads the data when a row
                        // is tapped.
                        homeDataBean = gson.fromJson(response, HomeDataBean.class);

                        // A new adapter on each response replaces the rows from the previous load.
                        MainListViewAdapter adapter = new MainListViewAdapter(homeDataBean.getData(), getContext());
                        lvMainList.setAdapter(adapter);

                        // np_type picks the player: 1 opens NewVideoPlayActivity, 2 opens
                        // NewMediaPlayActivity, and any other value does nothing. Both players get
                        // the same extras: np_name as title, npid as typeId and np_c1 as npc1.
                        // This listener does not check opening, and both outcomes of isFastClick
                        // take the same steps.
                        lvMainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (ClickUtil.isFastClick()) {
                                    if (homeDataBean.getData().get(position).getNp_type() == 1) {
                                        Intent intent = new Intent(getContext(), NewVideoPlayActivity.class);
                                        intent.putExtra("title", homeDataBean.getData().get(position).getNp_name());
                                        intent.putExtra("typeId", homeDataBean.getData().get(position).getNpid());
                                        intent.putExtra("npc1", homeDataBean.getData().get(position).getNp_c1());
                                        startActivity(intent);
                                    } else if (homeDataBean.getData().get(position).getNp_type() == 2) {
                                        Intent intent = new Intent(getContext(), NewMediaPlayActivity.class);
                                        intent.putExtra("title", homeDataBean.getData().get(position).getNp_name());
                                        intent.putExtra("typeId", homeDataBean.getData().get(position).getNpid());
                                        intent.putExtra("npc1", homeDataBean.getData().get(position).getNp_c1());
                                        startActivity(intent);
                                    }
                                } else {
                                    if (homeDataBean.getData().get(position).getNp_type() == 1) {
                                        Intent intent = new Intent(getContext(), NewVideoPlayActivity.class);
                                        intent.putExtra("title", homeDataBean.getData().get(position).getNp_name());
                                        intent.putExtra("typeId", homeDataBean.getData().get(position).getNpid());
                                        intent.putExtra("npc1", homeDataBean.getData().get(position).getNp_c1());
                                        startActivity(intent);
                                    } else if (homeDataBean.getData().get(position).getNp_type() == 2) {
                                        Intent intent = new Intent(getContext(), NewMediaPlayActivity.class);
                                        intent.putExtra("title", homeDataBean.getData().get(position).getNp_name());
                                        intent.putExtra("typeId", homeDataBean.getData().get(position).getNpid());
                                        intent.putExtra("npc1", homeDataBean.getData().get(position).getNp_c1());
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        //登陆超时回调的方法
                        final String sessionBefore = Constant.session;
                        // Uses the same session-change retry as getType's timeout, but the timer
                        // calls getListData.
                        Login.login(getActivity());
                        final Timer timer = new Timer();
                        // Kept in timers so onDestroy can stop it if no new session appears before
                        // the fragment is destroyed.
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionBefore)) {
                                    getListData();
                                    timer.cancel();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    /**
     * 获取轮播图
     */
    private void getBanner() {
        // Loads the carousel slides and sends no paging parameters.
        OkHttpUtils
                .get()
                .url(URL.LUNBOTU)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response) throws IOException {
                        // The answer can come after the user has left the screen.
                        if (getContext() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        lunBoBean = gson.fromJson(response, LunBoBean.class);
                        // Builds the image list in data order, so each slide position is also an
                        // index into lunBoBean.getData(). An empty data list gives an empty image
                        // list.
                        List<String> imagePath = new ArrayList<>();
                        for (int i = 0; i < lunBoBean.getData().size(); i++) {
                            imagePath.add(lunBoBean.getData().get(i).getLun_pic());
                        }

                        //设置图片加载器
                        banner.setImages(imagePath).setImageLoader(new GlideImageLoader()).start();

                        // jumpT chooses the target. A value of 2 opens BannerWebActivity with
                        // lun_link as webUrl; a value of 1 picks a player by type, where 1 is
                        // video and 2 is media; any other jumpT or type does nothing. In the
                        // player case, npc1 is filled from getIspay. For example, a slide at
                        // position 2 with jumpT 1 and type 2 opens NewMediaPlayActivity with that
                        // slide's np_name and npid.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (ClickUtil.isFastClick()) {
                                    if (lunBoBean.getData().get(position).getJumpT() == 2) {
                                        Intent intent = new Intent(getContext(), BannerWebActivity.class);
                                        intent.putExtra("title", lunBoBean.getData().get(position).getNp_name());
                                        intent.putExtra("webUrl", lunBoBean.getData().get(position).getLun_link());
                                        startActivity(intent);
                                    } else if (lunBoBean.getData().get(position).getJumpT() == 1) {
                                        if (lunBoBean.getData().get(position).getType() == 1) {
                                            Intent intent = new Intent(getContext(), NewVideoPlayActivity.class);
                                            intent.putExtra("title", lunBoBean.getData().get(position).getNp_name());
                                            intent.putExtra("typeId", lunBoBean.getData().get(position).getNpid());
                                            intent.putExtra("npc1", lunBoBean.getData().get(position).getIspay());
                                            startActivity(intent);
                                        } else if (lunBoBean.getData().get(position).getType() == 2) {
                                            Intent intent = new Intent(getContext(), NewMediaPlayActivity.class);
                                            intent.putExtra("title", lunBoBean.getData().get(position).getNp_name());
                                            intent.putExtra("typeId", lunBoBean.getData().get(position).getNpid());
                                            intent.putExtra("npc1", lunBoBean.getData().get(position).getIspay());
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (lunBoBean.getData().get(position).getJumpT() == 2) {
                                        Intent intent = new Intent(getContext(), BannerWebActivity.class);
                                        intent.putExtra("title", lunBoBean.getData().get(position).getNp_name());
                                        intent.putExtra("webUrl", lunBoBean.getData().get(position).getLun_link());
                                        startActivity(intent);
                                    } else if (lunBoBean.getData().get(position).getJumpT() == 1) {
                                        if (lunBoBean.getData().get(position).getType() == 1) {
                                            Intent intent = new Intent(getContext(), NewVideoPlayActivity.class);
                                            intent.putExtra("title", lunBoBean.getData().get(position).getNp_name());
                                            intent.putExtra("typeId", lunBoBean.getData().get(position).getNpid());
                                            intent.putExtra("npc1", lunBoBean.getData().get(position).getIspay());
                                            startActivity(intent);
                                        } else if (lunBoBean.getData().get(position).getType() == 2) {
                                            Intent intent = new Intent(getContext(), NewMediaPlayActivity.class);
                                            intent.putExtra("title", lunBoBean.getData().get(position).getNp_name());
                                            intent.putExtra("typeId", lunBoBean.getData().get(position).getNpid());
                                            intent.putExtra("npc1", lunBoBean.getData().get(position).getIspay());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        //登陆超时回调的方法
                        final String sessionBefore = Constant.session;
                        // Uses the same session-change retry as the other two requests, but the
                        // timer calls getBanner.
                        Login.login(getActivity());
                        final Timer timer = new Timer();
                        timers.add(timer);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(sessionBefore)) {
                                    getBanner();
                                    timer.cancel();
                                }
                            }
                        }, 0, 1000);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels every retry Timer before the base teardown, so no pending task keeps polling or
        // sends a request after the fragment is gone. Calling cancel on a Timer that its own task
        // already cancelled has no further effect.
        for (Timer t : timers) {
            t.cancel();
        }
        // Emptied so the list no longer holds the stopped timers.
        timers.clear();
        super.onDestroy();
    }

}

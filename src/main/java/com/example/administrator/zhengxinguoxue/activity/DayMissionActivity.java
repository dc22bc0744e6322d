/*
 * Shows the user's history for one daily-task category in a pull-to-refresh list. The "type"
 * string extra picks one of three endpoints, Gson bean classes, backing lists and adapters.
 * getHistoryList posts the page number with a fixed limit of 1000 and the Constant.session cookie.
 * Each response is parsed and appended to that category's list, which is shown by creating the
 * adapter on the first response and notifying it after that. Refresh clears the lists and starts
 * again at page 1, load-more asks for the next page, and a failed request winds page back so the
 * same page is requested again.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.DayMissionAdapter;
import com.example.administrator.zhengxinguoxue.adapter.DayMissionInviteAdapter;
import com.example.administrator.zhengxinguoxue.adapter.DayMissionWatchAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.InviteBean;
import com.example.administrator.zhengxinguoxue.bean.SitBean;
import com.example.administrator.zhengxinguoxue.bean.WatchVideoBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class DayMissionActivity extends BaseActicvity {
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Set once from the intent in initView and compared against the same three literals
     * everywhere; any other value means no request is ever sent.
     */
    private String type;
    /**
     * There is one list, bean and adapter per category, and only the set that matches type gets
     * filled.
     */
    private ArrayList<SitBean.DataBeanX.DataBean> sitList = new ArrayList<>();
    private ArrayList<InviteBean.DataBeanX.DataBean> inviteList = new ArrayList<>();
    private ArrayList<WatchVideoBean.DataBeanX.DataBean> watchList = new ArrayList<>();
    private SitBean sitBean;
    private InviteBean inviteBean;
    private DayMissionAdapter adapter;
    private DayMissionInviteAdapter dayMissionInviteAdapter;
    private DayMissionWatchAdapter dayMissionWatchAdapter;
    private WatchVideoBean watchVideoBean;
    /**
     * The page to request next. It starts at 1, is raised by loadMore and is lowered again by
     * onError.
     */
    int page = 1;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_day_mission;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("日常任务");
    }

    @Override
    protected void initView() {
        // The launching intent must carry this extra; without it getStringExtra returns null and
        // the equals call throws.
        type = getIntent().getStringExtra("type");
        if (type.equals("静坐")) {
            getHistoryList(URL.JINGZUOLISHIJILU);
        } else if (type.equals("助人")) {
            getHistoryList(URL.YAOQINGPUTIHUALISHIJILU);
        } else if (type.equals("观看")) {
            getHistoryList(URL.BOFANGLISHIJILU);
        }
        // refresh and loadMore repeat the same type-to-URL choice as the first load above, so all
        // three must be kept in step.
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Every list is cleared and any existing adapter notified before the request, so
                // the old rows disappear at once and are not duplicated when page 1 is appended
                // again.
                page = 1;
                sitList.clear();
                inviteList.clear();
                watchList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                if (dayMissionInviteAdapter != null) dayMissionInviteAdapter.notifyDataSetChanged();
                if (dayMissionWatchAdapter != null) dayMissionWatchAdapter.notifyDataSetChanged();
                if (type.equals("静坐")) {
                    getHistoryList(URL.JINGZUOLISHIJILU);
                } else if (type.equals("助人")) {
                    getHistoryList(URL.YAOQINGPUTIHUALISHIJILU);
                } else if (type.equals("观看")) {
                    getHistoryList(URL.BOFANGLISHIJILU);
                }
            }

            @Override
            public void loadMore() {
                // page is raised before the request is sent, and onError lowers it again if the
                // request fails.
                page++;
                if (type.equals("静坐")) {
                    getHistoryList(URL.JINGZUOLISHIJILU);
                } else if (type.equals("助人")) {
                    getHistoryList(URL.YAOQINGPUTIHUALISHIJILU);
                } else if (type.equals("观看")) {
                    getHistoryList(URL.BOFANGLISHIJILU);
                }
            }
        });

    }


    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }

    private void getHistoryList(String url) {
        LoadingCustom.showprogress(this, "正在加载", false);
        OkHttpUtils.post()
                .url(url)
                .addHeader("Cookie", Constant.session)
                .addParams("page", page + "")
                .addParams("limit", "1000")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        // Both indicators are ended on every response because the same method
                        // serves refresh and load-more and does not track which one started it.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        // In each branch below, the inner type tests repeat the outer one, so only
                        // the case for the current type runs. For example, with "静坐" the first
                        // response builds a DayMissionAdapter over sitList and later responses
                        // only notify it.
                        if (type.equals("静坐")) {
                            sitBean = new Gson().fromJson(response, SitBean.class);
                            // An empty page adds nothing, but the adapter is still created or
                            // notified afterwards.
                            if (sitBean.getData().getData().size() > 0) {
                                sitList.addAll(sitBean.getData().getData());
                            }
                            if (adapter != null) {
                                if (type.equals("静坐")) {
                                    adapter.notifyDataSetChanged();
                                } else if (type.equals("助人")) {
                                    dayMissionInviteAdapter.notifyDataSetChanged();
                                } else if (type.equals("观看")) {
                                    dayMissionWatchAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (type.equals("静坐")) {
                                    adapter = new DayMissionAdapter(sitList, DayMissionActivity.this);
                                    lvList.setAdapter(adapter);
                                } else if (type.equals("助人")) {
                                    dayMissionInviteAdapter = new DayMissionInviteAdapter(inviteList, DayMissionActivity.this);
                                    lvList.setAdapter(dayMissionInviteAdapter);
                                } else if (type.equals("观看")) {
                                    dayMissionWatchAdapter = new DayMissionWatchAdapter(watchList, DayMissionActivity.this);
                                    lvList.setAdapter(dayMissionWatchAdapter);
                                }
                            }

                        } else if (type.equals("助人")) {
                            inviteBean = new Gson().fromJson(response, InviteBean.class);
                            if (inviteBean.getData().getData().size() > 0) {
                                inviteList.addAll(inviteBean.getData().getData());
                            }
                            if (dayMissionInviteAdapter != null) {
                                if (type.equals("静坐")) {
                                    adapter.notifyDataSetChanged();
                                } else if (type.equals("助人")) {
                                    dayMissionInviteAdapter.notifyDataSetChanged();
                                } else if (type.equals("观看")) {
                                    dayMissionWatchAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (type.equals("静坐")) {
                                    adapter = new DayMissionAdapter(sitList, DayMissionActivity.this);
                                    lvList.setAdapter(adapter);
                                } else if (type.equals("助人")) {
                                    dayMissionInviteAdapter = new DayMissionInviteAdapter(inviteList, DayMissionActivity.this);
                                    lvList.setAdapter(dayMissionInviteAdapter);
                                } else if (type.equals("观看")) {
                                    dayMissionWatchAdapter = new DayMissionWatchAdapter(watchList, DayMissionActivity.this);
                                    lvList.setAdapter(dayMissionWatchAdapter);
                                }
                            }

                        } else if (type.equals("观看")) {
                            watchVideoBean = new Gson().fromJson(response, WatchVideoBean.class);
                            if (watchVideoBean.getData().getData().size() > 0) {
                                watchList.addAll(watchVideoBean.getData().getData());
                            }
                            if (dayMissionWatchAdapter != null) {
                                if (type.equals("静坐")) {
                                    adapter.notifyDataSetChanged();
                                } else if (type.equals("助人")) {
                                    dayMissionInviteAdapter.notifyDataSetChanged();
                                } else if (type.equals("观看")) {
                                    dayMissionWatchAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (type.equals("静坐")) {
                                    adapter = new DayMissionAdapter(sitList, DayMissionActivity.this);
                                    lvList.setAdapter(adapter);
                                } else if (type.equals("助人")) {
                                    dayMissionInviteAdapter = new DayMissionInviteAdapter(inviteList, DayMissionActivity.this);
                                    lvList.setAdapter(dayMissionInviteAdapter);
                                } else if (type.equals("观看")) {
                                    dayMissionWatchAdapter = new DayMissionWatchAdapter(watchList, DayMissionActivity.this);
                                    lvList.setAdapter(dayMissionWatchAdapter);
                                }
                            }

                        }


                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // A timeout closes the screen.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends both indicators and then undoes the page increment. For example, if
                        // loadMore raised page from 3 to 4, a failure sets it back to 3 so the
                        // next load-more asks for page 4 again; page 1 is never lowered.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        if (page > 1) {
                            page--;
                        }
                        super.onError(call, e, id);
                    }
                });

    }

}

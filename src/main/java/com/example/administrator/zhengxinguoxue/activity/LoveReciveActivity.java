/*
 * Loads up to 100 entries in one request and then the records for the first entry. It shows both
 * lists in one adapter together with a per-entry selection flag list. Tapping an entry makes it
 * the only selected one and reloads the records for its id, building a new adapter each time. When
 * either request times out, the screen logs in again and polls `Constant.session` with a timer,
 * finishing once a new non-empty session appears.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.LoveReciveAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.LoveReceiveItemBean;
import com.example.administrator.zhengxinguoxue.bean.LoveReciveBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class LoveReciveActivity extends BaseActicvity {

    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Entry list from the first request. The record request and item clicks read it, so it must be
     * set before either runs.
     */
    private LoveReciveBean loveReciveBean;
    private LoveReceiveItemBean loveReceiveItemBean;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_love_recive;
    }

    @Override
    protected void initView() {
        getUseList();


    }

    @Override
    protected void initTitle() {
        titleTV.setText("爱心赠送领取专区");
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Fetches page 1 with a limit of 100 and chains into `getUseListItem` for the first entry.
     */
    private void getUseList() {
        LoadingCustom.showprogress(this, "正在加载", false);

        OkHttpUtils
                .post()
                .url(URL.LINGQULIEBIAO)
                .addHeader("Cookie", Constant.session)
                .addParams("page", "1")
                .addParams("limit", "100")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        loveReciveBean = new Gson().fromJson(response, LoveReciveBean.class);
                        // With no entries, no record request is made and only a toast is shown, so
                        // the list stays without an adapter.
                        if (loveReciveBean.getData().getData().size() > 0) {
                            getUseListItem("" + loveReciveBean.getData().getData().get(0).getNptrid());
                        } else {
                            ToastUtils.showShort(LoveReciveActivity.this, "暂无数据");
                        }
                        // Adds one unselected flag per entry; the flags are never cleared here, so
                        // this relies on the method running only once, from `initView`.
                        for (int i = 0; i < loveReciveBean.getData().getData().size(); i++) {
                            booleans.add(false);
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // The session from before re-login. The timer polls every 1000 ms,
                        // starting at once, and finishes the screen only when the session is
                        // non-empty and differs from this value. Until then the timer keeps
                        // running, unless the screen is destroyed first.
                        final String oldSession = Constant.session;
                        Login.login(LoveReciveActivity.this);

                        final Timer timer = new Timer();
                        timers.add(timer);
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
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * One selection flag per entry, indexed by list position, shared with every adapter built in
     * `getUseListItem`.
     */
    private ArrayList<Boolean> booleans = new ArrayList<>();

    /**
     * Fetches the records for one entry and replaces the list's adapter with one built from the
     * entries, these records and `booleans`. The click listener is also re-registered on every
     * response.
     */
    private void getUseListItem(String nptrid) {
        LoadingCustom.showprogress(this, "正在加载", false);

        OkHttpUtils
                .post()
                .url(URL.LINGYONGJILU)
                .addHeader("Cookie", Constant.session)
                .addParams("page", "1")
                .addParams("limit", "100")
                .addParams("nptrid", nptrid)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        loveReceiveItemBean = new Gson().fromJson(response, LoveReceiveItemBean.class);

                        LoveReciveAdapter adapter = new LoveReciveAdapter(loveReciveBean.getData().getData(), LoveReciveActivity.this, loveReceiveItemBean.getData().getData(), booleans);
                        lvList.setAdapter(adapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Every flag is reset before the tapped one is set, so exactly one
                                // entry is marked; for example, tapping position 2 of 4 leaves
                                // false, false, true, false.
                                for (int i = 0;i<booleans.size();i++){
                                    booleans.set(i,false);
                                }
                                booleans.set(position,true);
                                // Reloads the records for the tapped entry; the new response
                                // rebuilds the adapter using the updated flags.
                                getUseListItem("" + loveReciveBean.getData().getData().get(position).getNptrid());
                            }
                        });

                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Uses the same re-login and polling behaviour as the timeout in
                        // `getUseList`.
                        final String oldSession = Constant.session;
                        Login.login(LoveReciveActivity.this);

                        final Timer timer = new Timer();
                        timers.add(timer);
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
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}

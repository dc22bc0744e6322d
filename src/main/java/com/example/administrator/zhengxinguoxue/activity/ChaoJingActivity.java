/*
 * Shows a list of scriptures for copying and a record list in one ListView, with two tab headers
 * choosing which list it holds. On opening, and whenever the copy tab is picked, it fetches the
 * whole scripture list; picking the record tab fetches the record list. Each load replaces both
 * the adapter and the item-click listener, and the listener reads the bean from that same load.
 * Tapping a row posts that row's lection id to start copying; on success it opens CopyFragment and
 * closes this screen. When a request times out, it calls Login.login and polls each second until a
 * new, non-empty session appears, then closes the screen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.ChaoJingAdapter;
import com.example.administrator.zhengxinguoxue.adapter.RecordAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.ChaoXieBean;
import com.example.administrator.zhengxinguoxue.bean.RecordBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.fragment.CopyFragment;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Copying screen; the base class supplies titleTV, the timers list and the layout setup.
 */
public class ChaoJingActivity extends BaseActicvity {


    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.tv_chaoxie)
    TextView tvChaoxie;
    @BindView(R.id.view_chaoxie)
    View viewChaoxie;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.rl_chaoxie)
    AutoRelativeLayout rlChaoxie;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.rl_record)
    AutoRelativeLayout rlRecord;
    /**
     * The latest scripture list response; the copy tab's click listener uses the tapped position
     * to index into it.
     */
    private ChaoXieBean chaoXieBean;
    /**
     * The latest record response, used the same way by the record tab's click listener.
     */
    private RecordBean recordBean;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_chaojing;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("抄经");
    }

    @Override
    protected void initView() {
        // The copy list loads on opening, so the ListView starts with copy-tab content.
        getListData();

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @OnClick({R.id.title_back_iv, R.id.rl_record, R.id.rl_chaoxie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                // Only the back arrow sets result code 2000; the finish after a successful
                // start-copying request sets none.
                setResult(2000);
                finish();
                break;
            case R.id.rl_record:
                if (ClickUtil.isFastClick()) {
                    // Tab switch: colours the record label with the main colour and shows its
                    // indicator, puts the copy tab back to black with its indicator gone, then
                    // reloads the list. Either result of ClickUtil.isFastClick leads to the same
                    // steps.
                    tvRecord.setTextColor(getResources().getColor(R.color.main));
                    viewRecord.setVisibility(View.VISIBLE);
                    tvChaoxie.setTextColor(getResources().getColor(R.color.black));
                    viewChaoxie.setVisibility(View.GONE);
                    getRecord();
                } else {
                    tvRecord.setTextColor(getResources().getColor(R.color.main));
                    viewRecord.setVisibility(View.VISIBLE);
                    tvChaoxie.setTextColor(getResources().getColor(R.color.black));
                    viewChaoxie.setVisibility(View.GONE);
                    getRecord();
                }
                break;
            case R.id.rl_chaoxie:
                if (ClickUtil.isFastClick()) {
                    // Mirror of the record tab: highlights the copy tab and reloads the scripture
                    // list.
                    tvChaoxie.setTextColor(getResources().getColor(R.color.main));
                    viewChaoxie.setVisibility(View.VISIBLE);
                    tvRecord.setTextColor(getResources().getColor(R.color.black));
                    viewRecord.setVisibility(View.GONE);
                    getListData();
                } else {
                    tvChaoxie.setTextColor(getResources().getColor(R.color.main));
                    viewChaoxie.setVisibility(View.VISIBLE);
                    tvRecord.setTextColor(getResources().getColor(R.color.black));
                    viewRecord.setVisibility(View.GONE);
                    getListData();
                }
                break;
        }
    }

    /**
     * 抄写首页列表
     */
    private void getListData() {

        LoadingCustom.showprogress(ChaoJingActivity.this, "正在加载", false);

        // Page 1 with a limit of 10000 asks for the whole list in one response.
        OkHttpUtils
                .post()
                .url(URL.JINGWENLIEBIAO)
                .addHeader("Cookie", Constant.session)
                .addParams("page", "1")
                .addParams("limit", "10000")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        LoadingCustom.dismissprogress();
                        // The response is parsed into the field before the listener is set, so a
                        // tap always reads the same data the adapter shows.
                        chaoXieBean = new Gson().fromJson(s, ChaoXieBean.class);
                        ChaoJingAdapter adapter = new ChaoJingAdapter(chaoXieBean.getData().getData(), ChaoJingActivity.this);
                        lvType.setAdapter(adapter);
                        // A new listener replaces the record tab's listener. Example: tapping row
                        // 2 takes element 2 of chaoXieBean.getData().getData() and sends its
                        // lection id.
                        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (ClickUtil.isFastClick()) {
                                    // Appending "" turns the lection id into the string that
                                    // addParams needs.
                                    startWrite(chaoXieBean.getData().getData().get(i).getLectionid() + "");
                                } else {
                                    startWrite(chaoXieBean.getData().getData().get(i).getLectionid() + "");
                                }


                            }
                        });
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Captures the session, logs in again, then polls every 1000 ms; once the
                        // session is non-empty and different from the captured one, polling stops
                        // and the screen closes.
                        final String oldSession = Constant.session;
                        Login.login(ChaoJingActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        };
                        timer.schedule(timerTask, 0, 1000);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });


    }

    /**
     * 抄经记录
     */
    private void getRecord() {

        LoadingCustom.showprogress(ChaoJingActivity.this, "正在加载", false);

        // The record request sends only the session cookie and no paging parameters.
        OkHttpUtils
                .post()
                .url(URL.CHAOJINGJILU)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        LoadingCustom.dismissprogress();
                        recordBean = new Gson().fromJson(s, RecordBean.class);
                        // The record adapter takes recordBean.getData() directly, one level
                        // shallower than the scripture list.
                        RecordAdapter adapter = new RecordAdapter(recordBean.getData(), ChaoJingActivity.this);
                        lvType.setAdapter(adapter);
                        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (ClickUtil.isFastClick()) {
                                    // The row index refers to recordBean's list, because this
                                    // listener replaced the copy tab's listener when records
                                    // loaded.
                                    startWrite(recordBean.getData().get(i).getLectionid() + "");
                                } else {
                                    startWrite(recordBean.getData().get(i).getLectionid() + "");
                                }


                            }
                        });

                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(ChaoJingActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        };
                        timer.schedule(timerTask, 0, 1000);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });


    }

    /**
     * Tells the server which scripture is being started, then moves on to the copying page.
     */
    private void startWrite(String lectionid) {

        LoadingCustom.showprogress(ChaoJingActivity.this, "正在加载", false);

        OkHttpUtils
                .post()
                .url(URL.KAISHICHAOXIE)
                .addHeader("Cookie", Constant.session)
                .addParams("lection_id", lectionid)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String s) throws IOException {
                        LoadingCustom.dismissprogress();
                        // This screen finishes after starting the next one, so going back does not
                        // return to this list.
                        startActivity(new Intent(ChaoJingActivity.this, CopyFragment.class));
                        finish();
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        final String oldSession = Constant.session;
                        Login.login(ChaoJingActivity.this);
                        final Timer timer = new Timer();
                        timers.add(timer);
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (!Constant.session.equals("") && !Constant.session.equals(oldSession)) {
                                    timer.cancel();
                                    finish();
                                }
                            }
                        };
                        timer.schedule(timerTask, 0, 1000);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });



    }
}

/*
 * Shows media categories as a horizontal strip above a list of items for the selected category.
 * initView calls getType, whose OkHttp callback parses the reply into mediaTypeBean and posts
 * message 0 to the handler. The handler builds the strip and loads the first category through
 * getListData. Each strip tap also calls getListData, whose reply fills mediaListBean and posts
 * message 1, and the handler then fills the list. Both beans are written on the callback thread
 * just before the matching message is sent, and they are read only inside the handler.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.AllTypeAdapter;
import com.example.administrator.zhengxinguoxue.adapter.AllTypeHorAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.MediaListBean;
import com.example.administrator.zhengxinguoxue.bean.MediaTypeBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.net.HttpUtil;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaTypeActivity extends BaseActicvity {
    @BindView(R.id.hor_listview)
    HorizontalListView horListview;
    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.refresh)
    PullToRefreshLayout mRefresh;
    /**
     * Replaced by each successful category reply. Strip positions index into its data list.
     */
    private MediaTypeBean mediaTypeBean;
    /**
     * Replaced by each successful list reply, so row taps always refer to the latest list shown.
     */
    private MediaListBean mediaListBean;
    private ArrayList<String> list;
    private AllTypeHorAdapter horAdapter;

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there. Message 0 means the categories have arrived and 1 means the item
     * list has arrived.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The names are copied in data order, so strip position i matches
                    // mediaTypeBean.getData().get(i) in the click listener below.
                    list = new ArrayList<>();
                    for (int i = 0; i < mediaTypeBean.getData().size(); i++) {
                        list.add(mediaTypeBean.getData().get(i).getNpc_name());
                    }
                    horAdapter = new AllTypeHorAdapter(list, MediaTypeActivity.this, 0);
                    horListview.setAdapter(horAdapter);
                    horListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The adapter records the tapped position, and notifyDataSetChanged
                            // redraws the strip so the mark moves before the new list is
                            // requested.
                            horAdapter.changePosition(position);
                            horAdapter.notifyDataSetChanged();
                            // Prefixing "" turns the npcid into the String parameter that
                            // getListData expects.
                            getListData("" + mediaTypeBean.getData().get(position).getNpcid());
                        }
                    });
                    // Loads the first category as soon as the strip is built, so the list is
                    // filled without a tap. With no category there is nothing to load.
                    if (!mediaTypeBean.getData().isEmpty()) {
                        getListData("" + mediaTypeBean.getData().get(0).getNpcid());
                    }
                    break;
                case 1:
                    // A new adapter is built for every reply, and the title extra is passed along
                    // with the data.
                    AllTypeAdapter allTypeAdapter = new AllTypeAdapter(mediaListBean.getData(), MediaTypeActivity.this, getIntent().getStringExtra("title"));
                    lvType.setAdapter(allTypeAdapter);
                    lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only a title equal to the second literal opens BookDetailActivity.
                            // Any other title, including the first literal, makes the tap do
                            // nothing.
                            if (!getIntent().getStringExtra("title").equals("音频")) {
                                if (getIntent().getStringExtra("title").equals("电子书")) {
                                    Intent intent = new Intent(MediaTypeActivity.this, BookDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The whole list bean travels as a Serializable under the key
                                    // "title", and the tapped position goes in a separate extra,
                                    // so the detail screen can index into the list itself.
                                    bundle.putSerializable("title", mediaListBean);
                                    intent.putExtra("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // The category request starts before the refresh listener is attached, because it does not
        // depend on that listener.
        getType();
        // Both pull gestures end their spinner at once and do not request any data again.
        mRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                mRefresh.finishRefresh();
            }

            @Override
            public void loadMore() {
                mRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_all_type;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        // The same title extra also decides what a row tap does in the handler.
        titleTV.setText(getIntent().getStringExtra("title"));
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getType() {
        LoadingCustom.showprogress(this, "正在加载", false);
        Map<String, String> map = new HashMap<>();
        // The request asks only for categories with has_voice set to 1.
        map.put("has_voice", "1");
        HttpUtil.getOkHttp(URL.MOJIFENLEI, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This callback runs on an OkHttp worker thread; LoadingCustom and ToastUtils hand
                // their work to the main thread.
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(MediaTypeActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                // The body is read once into a string, which is then parsed twice: once as a
                // JSONObject to check the code, and once by Gson into the bean.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    // "code" is a field in the JSON body, separate from the HTTP status. Any code
                    // other than 200 shows the body's "error" text, and malformed JSON is only
                    // logged, so the screen keeps its current state.
                    if (object.optInt("code") == 200) {
                        mediaTypeBean = new Gson().fromJson(result, MediaTypeBean.class);
                        // Posting to the handler moves the UI work off the OkHttp callback thread.
                        handler.sendEmptyMessage(0);
                    } else {
                        ToastUtils.showShort(MediaTypeActivity.this, object.optString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getListData(String npcId) {
        LoadingCustom.showprogress(this, "正在加载", false);
        Map<String, String> map = new HashMap<>();
        // Each call shows the progress dialog and sends one request, so fast taps can produce
        // several replies. The last one to arrive decides the list.
        map.put("npcid", npcId);
        map.put("np_voice", "1");
        HttpUtil.getOkHttp(URL.FENLEILIEIAO, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(MediaTypeActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 200) {
                        mediaListBean = new Gson().fromJson(result, MediaListBean.class);
                        // Message 1 reuses the same handler, which rebuilds the list adapter from
                        // mediaListBean.
                        handler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showShort(MediaTypeActivity.this, object.optString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

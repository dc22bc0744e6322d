/*
 * Shows book categories in a horizontal strip and the books of the chosen category in a vertical
 * list. Loading starts in initView with a category request. Each OkHttp callback built by answer
 * parses a code-200 reply into mediaTypeBean or mediaListBean on the network thread, then posts
 * message 0 or 1 to handler, which updates the views on the main thread. Message 0 fills the strip
 * and only then requests books for typePosition. Tapping a category, or returning from a started
 * activity, reloads the book list for typePosition.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookTypeActivity extends BaseActicvity {


    @BindView(R.id.hor_listview)
    HorizontalListView horListview;
    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.refresh)
    PullToRefreshLayout mRefresh;


    private ArrayList<String> list;
    private AllTypeHorAdapter horAdapter;
    /**
     * This field is written on the network thread before message 0 is sent, and it is read
     * afterward by the handler and by onActivityResult.
     */
    private MediaTypeBean mediaTypeBean;
    private MediaListBean mediaListBean;
    /**
     * Index of the selected category in mediaTypeBean's data. It starts at the first category and
     * follows taps in the strip.
     */
    private int typePosition = 0;

    /**
     * The handler is built with the no-argument constructor while the activity is created on the
     * main thread. Messages sent from the network callbacks are therefore handled on the main
     * thread, where views may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    list = new ArrayList<>();
                    // This step expects at least one category, because the book request below
                    // reads index typePosition from the same data.
                    for (int i = 0; i < mediaTypeBean.getData().size(); i++) {
                        list.add(mediaTypeBean.getData().get(i).getNpc_name());
                    }
                    horAdapter = new AllTypeHorAdapter(list, BookTypeActivity.this, 0);
                    horListview.setAdapter(horAdapter);
                    horListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Marks the tapped index in the strip adapter and redraws the strip
                            // before the new book list is requested.
                            horAdapter.changePosition(position);
                            horAdapter.notifyDataSetChanged();
                            typePosition = position;
                            getListData(mediaTypeBean.getData().get(typePosition).getNpcid() + "");
                        }
                    });
                    // Chains the first book request off the category reply. With typePosition at
                    // 0, this loads the first category's books.
                    getListData(mediaTypeBean.getData().get(typePosition).getNpcid() + "");
                    break;
                case 1:
                    // A new adapter replaces the old one each time a list arrives, and it carries
                    // the title string this activity was opened with.
                    AllTypeAdapter adapter = new AllTypeAdapter(mediaListBean.getData(), BookTypeActivity.this,getIntent().getStringExtra("title"));
                    lvType.setAdapter(adapter);
                    lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list goes whole under "title", the tapped row as "position".
                            startActivity(new Intent(BookTypeActivity.this, BookDetailActivity.class).putExtra("title", mediaListBean).putExtra("position", position));
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_all_type;
    }


    @Override
    protected void initTitle() {
        titleTV.setText(getIntent().getStringExtra("title"));
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        getType();
        // Both callbacks end the pull or load-more indicator at once without making a request, so
        // the list stays as it was.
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

    /**
     * 显示加载框并请求分类
     */
    private void getType() {
        // The dialog cannot be cancelled by the user, and answer closes it on failure and on every
        // response, whatever the code.
        LoadingCustom.showprogress(BookTypeActivity.this, "正在加载", false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("has_book", "1");
        HttpUtil.getOkHttp(URL.MOJIFENLEI, map, answer(0));
    }

    /**
     * 显示加载框并请求书籍列表
     */
    private void getListData(String id) {
        LoadingCustom.showprogress(BookTypeActivity.this, "正在加载", false);
        Map<String, String> maps = new HashMap<>();
        maps.put("npcid", id);
        maps.put("np_book", "1");
        HttpUtil.getOkHttp(URL.FENLEILIEIAO, maps, answer(1));
    }

    /** A code 200 answer goes to the handler: message 0 with the categories, 1 with the books. */
    private Callback answer(final int what) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is closed and no message is sent, so the
                // views keep what they showed before.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                // The body is read into a string once, here on OkHttp's callback thread rather
                // than the main thread.
                String result = response.body().string();
                try {
                    // optInt returns 0 when code is missing, so any reply whose code is not 200 is
                    // dropped silently, the same as a failure.
                    if (new JSONObject(result).optInt("code") == 200) {
                        if (what == 0) {
                            mediaTypeBean = new Gson().fromJson(result, MediaTypeBean.class);
                        } else {
                            mediaListBean = new Gson().fromJson(result, MediaListBean.class);
                        }
                        // The message is sent only after the bean field is assigned, so the
                        // handler reads the freshly parsed data.
                        handler.sendEmptyMessage(what);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current category's books whenever a started activity returns, whatever the
        // request or result code. This needs mediaTypeBean already set by a successful category
        // reply.
        getListData("" + mediaTypeBean.getData().get(typePosition).getNpcid());
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }
}

/*
 * Search screen that runs a query when it opens, using the "text" extra of the launching intent.
 * It queries again whenever the keyboard search action fires or tv_search is tapped, and then
 * clears the input box. getListData shows a loading dialog and sends a GET with the session cookie
 * for page 1 of up to 100 items matching np_name. It parses the JSON into searchBean and installs
 * a fresh SearchAdapter and row listener on the list. A tapped row opens NewVideoPlayActivity for
 * type 1 or NewMediaPlayActivity for type 2. The title back icon closes the screen and the setting
 * icon opens ImageTypeActivity.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.SearchAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.SearchBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.ogaclejapan.arclayout.ArcLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;

public class SearchActivity extends BaseActicvity {

    @BindView(R.id.lv_search_list)
    ListView lvSearchList;
    @BindView(R.id.btn_user)
    Button btnUser;
    @BindView(R.id.btn_image)
    Button btnImage;
    @BindView(R.id.btn_mbook)
    Button btnMbook;
    @BindView(R.id.btn_music)
    Button btnMusic;
    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    AutoRelativeLayout rlSearch;

    /**
     * Holds the latest parsed response; the row click listener reads this field at click time, so
     * rows resolve against the most recent search.
     */
    private SearchBean searchBean;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains
        // the search EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent intent = getIntent();
        // getStringExtra returns null when the launcher supplied no "text" extra, and that value
        // goes straight into getListData.
        getListData(intent.getStringExtra("text"));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; any other editor action does
                // nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    getListData(v.getText().toString());
                    // Cleared only after the text has been read and passed to getListData, so the
                    // query keeps what was typed.
                    etSearch.setText("");
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same query path as the keyboard search action: read the text, search, then clear
                // the box.
                getListData(etSearch.getText().toString());
                etSearch.setText("");
            }
        });

    }

    @Override
    protected void initTitle() {
        titleTV.setText("搜索");
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    /**
     * Each call starts an independent request, and whichever response arrives replaces the list's
     * adapter and row listener.
     */
    private void getListData(String name){
        // The dialog is dismissed in onResponse. On timeout MyCallBack dismisses it before the
        // screen is finished, and onError is left entirely to MyCallBack.
        LoadingCustom.showprogress(this, "正在加载", false);
        // The page is fixed at 1 and the limit at 100, so at most 100 matches are ever requested
        // and later pages are not fetched.
        OkHttpUtils
                .get()
                .url(URL.MOHUSOUSUO)
                .addHeader("Cookie",Constant.session)
                .addParams("np_name", name)
                .addParams("page", 1 + "")
                .addParams("limit", 100 + "")
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        LoadingCustom.dismissprogress();
                        Gson gson = new Gson();
                        // Stored in the field rather than a local so the row listener installed
                        // below can look items up by position.
                        searchBean = gson.fromJson(response, SearchBean.class);
                        // A new adapter per response, so rows from an earlier search are not
                        // carried over.
                        SearchAdapter adapter = new SearchAdapter(searchBean.getData(), SearchActivity.this);
                        lvSearchList.setAdapter(adapter);
                        lvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The item's np_type picks the destination; a row whose type is
                                // neither 1 nor 2 opens nothing.
                                if (searchBean.getData().get(position).getNp_type() == 1){
                                    // Both branches put the same four extras (title, typeId,
                                    // needBuy, isBuy) and differ only in the activity they start.
                                    Intent intent = new Intent(SearchActivity.this, NewVideoPlayActivity.class);
                                    intent.putExtra("title", searchBean.getData().get(position).getNp_name());
                                    intent.putExtra("typeId", searchBean.getData().get(position).getNpid());
                                    intent.putExtra("needBuy", searchBean.getData().get(position).getNpc_isbuy());
                                    intent.putExtra("isBuy", searchBean.getData().get(position).getIspay());
                                    startActivity(intent);
                                }else if (searchBean.getData().get(position).getNp_type() == 2){
                                    Intent intent = new Intent(SearchActivity.this, NewMediaPlayActivity.class);
                                    intent.putExtra("title", searchBean.getData().get(position).getNp_name());
                                    intent.putExtra("typeId", searchBean.getData().get(position).getNpid());
                                    intent.putExtra("needBuy", searchBean.getData().get(position).getNpc_isbuy());
                                    intent.putExtra("isBuy", searchBean.getData().get(position).getIspay());
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // A timed-out search closes the whole search screen, not only the loading
                        // dialog.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    @OnClick({R.id.title_back_iv, R.id.btn_user, R.id.btn_mbook, R.id.btn_music, R.id.iv_setting})
    public void onViewClicked(View view) {
        // One handler serves all five annotated views, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_user:
                break;
            case R.id.btn_music:
                break;
            case R.id.btn_mbook:
                break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, ImageTypeActivity.class));
                break;
        }
    }
}

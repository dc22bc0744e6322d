/*
 * Shows an image gallery grouped by category. On start it fetches the category list and fills a
 * horizontal tab strip with the category names. It then fetches the images of the selected
 * category, shows the first one large with its name, date and a total count, and puts the rest in
 * a grid. Network callbacks run off the main thread, so each stores the parsed bean in a field and
 * posts a message to the handler, which does all view work: message 0 follows the category fetch
 * and message 1 the image fetch. Tapping a tab or returning from the detail screen fetches the
 * images of the category at TypePosition again.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.ImageTypeAdapter;
import com.example.administrator.zhengxinguoxue.adapter.ImageTypeHorAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.ImageTypeBean;
import com.example.administrator.zhengxinguoxue.bean.ImageTypeHorBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.net.HttpUtil;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.DateUtil;
import com.example.administrator.zhengxinguoxue.util.HorizontalListView;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTypeActivity extends BaseActicvity {

    @BindView(R.id.tv_all_number)
    TextView tvAllNumber;
    @BindView(R.id.iv_big_image)
    ImageView ivBigImage;
    @BindView(R.id.tv_image_name)
    TextView tvImageName;
    @BindView(R.id.tv_image_date)
    TextView tvImageDate;
    @BindView(R.id.lv_image_list)
    GridView lvImageList;
    @BindView(R.id.hor_listview)
    HorizontalListView horListview;
    @BindView(R.id.rl_focus)
    AutoRelativeLayout mFocus;
    @BindView(R.id.ll_first_item)
    AutoLinearLayout mFirstItem;
    /**
     * Category names in server order, appended in message 0, so a tab index is also an index into
     * imageTypeHorBean's data.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ImageTypeAdapter adapter;
    private ImageTypeHorAdapter horAdapter;
    /**
     * Last parsed image response for the selected category; index 0 is the large item, the grid
     * holds the rest, and the whole bean is passed to the detail screen.
     */
    private ImageTypeBean imageTypeBean;
    private ImageTypeHorBean imageTypeHorBean;
    /**
     * Index of the selected tab, used both to pick the tucid to request and to label the count
     * text, so it must stay within the category list's range.
     */
    private int TypePosition = 0;

    @Override
    protected void initView() {
        mFocus.setFocusable(true);
        mFocus.setFocusableInTouchMode(true);
        mFocus.requestFocus();
        getType();
    }

    @Override
    protected void initTitle() {
        titleTV.setText("图集");
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_image_type;
    }


    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        this.finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    for (int i = 0; i < imageTypeHorBean.getData().size(); i++) {
                        list.add(imageTypeHorBean.getData().get(i).getTuc_name());
                    }

                    horAdapter = new ImageTypeHorAdapter(list, ImageTypeActivity.this, 0);
                    horListview.setAdapter(horAdapter);
                    horListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Whatever isFastClick returns, the tap highlights the tab, stores its
                            // index and fetches that category's images; TypePosition is set before
                            // getListData because that method reads it.
                            if (ClickUtil.isFastClick()) {
                                horAdapter.changePosition(position);
                                horAdapter.notifyDataSetChanged();
                                TypePosition = position;
                                getListData();
                            } else {
                                horAdapter.changePosition(position);
                                horAdapter.notifyDataSetChanged();
                                TypePosition = position;
                                getListData();
                            }
                        }
                    });
                    // Loads the default category, index 0, matching TypePosition's initial value.
                    // With no category there is nothing to load.
                    if (!imageTypeHorBean.getData().isEmpty()) {
                        getListData();
                    }
                    break;
                case 1:
                    // Empty category: clears any grid built earlier and hides the large item and
                    // the count, so nothing from a previous category stays on screen.
                    if (imageTypeBean.getData().getList().size() == 0) {
                        ToastUtils.showShort(ImageTypeActivity.this, "暂无数据");
                        if (adapter != null) {
                            adapter.setDataList(new ArrayList<ImageTypeBean.DataBean.ListBean>());
                            adapter.notifyDataSetChanged();
                        }
                        mFirstItem.setVisibility(View.GONE);
                        tvAllNumber.setVisibility(View.GONE);
                        return;
                    }
                    // Clears the old grid first, because a one-image category returns below
                    // without building a new adapter and would otherwise leave the previous
                    // category's images in the grid.
                    if(adapter != null){
                        adapter.setDataList(new ArrayList<ImageTypeBean.DataBean.ListBean>());
                        adapter.notifyDataSetChanged();
                    }
                    mFirstItem.setVisibility(View.VISIBLE);
                    tvAllNumber.setVisibility(View.VISIBLE);
                    Glide.with(ImageTypeActivity.this).load(imageTypeBean.getData().getList().get(0).getTu_path()).error(R.mipmap.zixunjiazai).into(ivBigImage);
                    tvImageName.setText(imageTypeBean.getData().getList().get(0).getTu_name());
                    tvImageDate.setText(DateUtil.getDateToString(imageTypeBean.getData().getList().get(0).getCreatetime()));
                    // For example, a category named X with 5 images shows "X  共计5张"; the count
                    // includes the large item.
                    tvAllNumber.setText(imageTypeHorBean.getData().get(TypePosition).getTuc_name() + "  共计" + imageTypeBean.getData().getList().size() + "张");

                    if (imageTypeBean.getData().getList().size() == 1) {
                        return;
                    } else {
                        ArrayList<ImageTypeBean.DataBean.ListBean> datalist = new ArrayList<ImageTypeBean.DataBean.ListBean>();
                        // Starts at 1 because index 0 is already shown large; a 4-image list
                        // yields a 3-cell grid holding list indices 1 to 3.
                        for (int i = 1; i < imageTypeBean.getData().getList().size(); i++) {
                            datalist.add(imageTypeBean.getData().getList().get(i));
                        }
                        adapter = new ImageTypeAdapter(datalist, ImageTypeActivity.this);
                        lvImageList.setAdapter(adapter);

                        lvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A tap while opening is set does nothing, and the flag is set
                                // before launching, so repeated taps do not start several detail
                                // screens.
                                if (opening) return;
                                opening = true;
                                if (ClickUtil.isFastClick()) {
                                    Intent intent = new Intent(ImageTypeActivity.this, ImageDetailAcivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("title", imageTypeBean);
                                    intent.putExtras(bundle);
                                    // Grid cell p holds list item p+1, so tapping the first cell
                                    // opens the detail screen at index 1 of the full list carried
                                    // in the bean.
                                    intent.putExtra("position", position + 1);
                                    startActivityForResult(intent, 2000);
                                } else {
                                    Intent intent = new Intent(ImageTypeActivity.this, ImageDetailAcivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("title", imageTypeBean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("position", position + 1);
                                    startActivityForResult(intent, 2000);
                                }

                            }
                        });
                    }

                    // Replaced on every load, so the large item opens the current bean at index 0;
                    // the bean goes under the same title key as on the grid path, here without an
                    // explicit Bundle.
                    mFirstItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (opening) return;
                            opening = true;
                            if (ClickUtil.isFastClick()) {
                                Intent intent = new Intent(ImageTypeActivity.this, ImageDetailAcivity.class);
                                intent.putExtra("title", imageTypeBean);
                                intent.putExtra("position", 0);
                                startActivityForResult(intent, 2000);
                            } else {
                                Intent intent = new Intent(ImageTypeActivity.this, ImageDetailAcivity.class);
                                intent.putExtra("title", imageTypeBean);
                                intent.putExtra("position", 0);
                                startActivityForResult(intent, 2000);
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Fetches the categories with no parameters; only a response whose code is 200 reaches the
     * handler, otherwise the server's error text is shown and no tab is built.
     */
    private void getType() {
        LoadingCustom.showprogress(ImageTypeActivity.this, "正在加载", false);
        HashMap<String, String> map = new HashMap();
        HttpUtil.getOkHttp(URL.TUJIFENLEI, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(ImageTypeActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing so the loading dialog closes on every outcome,
                // including a body that is not valid JSON, which is only printed.
                LoadingCustom.dismissprogress();
                // An OkHttp body can be read only once, so the string is kept and parsed twice:
                // first as a JSONObject to check the code, then by Gson into the bean.
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.optInt("code") == 200) {
                        imageTypeHorBean = new Gson().fromJson(responseStr, ImageTypeHorBean.class);
                        handler.sendEmptyMessage(0);
                    } else {
                        ToastUtils.showShort(ImageTypeActivity.this, jsonObject.optString("error"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the images of the category at TypePosition as a single page of at most 1000 items,
     * treated as the whole category; success replaces imageTypeBean and posts message 1.
     */
    private void getListData() {
        LoadingCustom.showprogress(ImageTypeActivity.this, "正在加载", false);
        Map<String, String> map = new HashMap<>();
        // Reads the category bean, so callers must run after message 0 has stored it, and
        // TypePosition must index into its data.
        map.put("tucid", "" + imageTypeHorBean.getData().get(TypePosition).getTucid());
        map.put("page", "1");
        map.put("limit", "1000");
        HttpUtil.getOkHttp(URL.TUJIFENLEIXIATUPIAN, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(ImageTypeActivity.this, "数据获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingCustom.dismissprogress();
                String responseStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.optInt("code") == 200) {
                        imageTypeBean = new Gson().fromJson(responseStr, ImageTypeBean.class);
                        handler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showShort(ImageTypeActivity.this, jsonObject.optString("error"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current category again on any return, whatever the request or result code, so
     * the list is reloaded after the detail screen opened with request code 2000 closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getListData();
    }
}

/*
 * Shows the user's favourites under three tabs: video (type "1"), media (type "2") and images,
 * which use their own endpoint. dataType holds the selected tab, and every response callback
 * compares against it to decide whether to apply its data. The right title button has two phases:
 * first it shows checkboxes, then it collects the checked rows from booleans into an id list for
 * deleteData. A successful delete reloads the current tab. Every request sends Constant.session as
 * its Cookie header.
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
import com.example.administrator.zhengxinguoxue.adapter.NewCollectionAdapter;
import com.example.administrator.zhengxinguoxue.adapter.NewImageCollectionAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.NewCollectionBean;
import com.example.administrator.zhengxinguoxue.bean.NewImageCollectionBean;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;
import java.util.ArrayList;

public class MyCollectioActivity extends BaseActicvity {
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.view_video)
    View viewVideo;
    @BindView(R.id.tv_medio)
    TextView tvMedio;
    @BindView(R.id.view_medio)
    View viewMedio;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.view_image)
    View viewImage;
    @BindView(R.id.rl_video)
    AutoRelativeLayout rlVideo;
    @BindView(R.id.rl_medio)
    AutoRelativeLayout rlMedio;
    @BindView(R.id.rl_image)
    AutoRelativeLayout rlImage;
    @BindView(R.id.lv_list)
    ListView lvList;

    private NewCollectionBean newCollectionBean;
    private NewImageCollectionBean newImageCollectionBean;
    private NewCollectionAdapter newCollectionAdapter;
    private NewImageCollectionAdapter newImageCollectionAdapter;
    /**
     * Holds "video", "media" or "image". It starts as "media" to match the setCollection("2") call
     * in initView.
     */
    private String dataType = "media";
    /**
     * Passed into each new adapter, so a list rebuilt while in delete mode still shows its
     * checkboxes.
     */
    private boolean isShowCheckBox;
    /**
     * Holds one flag per row of the list currently shown, indexed by position. The adapter
     * listeners set the flags, and every load replaces the array with an all-false one of the new
     * size.
     */
    private boolean[] booleans;

    @Override
    protected void initView() {
        setCollection("2");
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_my_collecte;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("我的收藏");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("批量删除");
    }

    /**
     * Resets all three tab labels to black and hides all underlines, then colours the given label
     * with the main colour and shows its underline, so exactly one tab looks selected.
     */
    private void clearTitle(TextView textView, View view) {
        tvVideo.setTextColor(getResources().getColor(R.color.black));
        viewVideo.setVisibility(View.GONE);
        tvMedio.setTextColor(getResources().getColor(R.color.black));
        viewMedio.setVisibility(View.GONE);
        tvImage.setTextColor(getResources().getColor(R.color.black));
        viewImage.setVisibility(View.GONE);
        textView.setTextColor(getResources().getColor(R.color.main));
        view.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_video, R.id.rl_medio, R.id.rl_image, R.id.title_right_tv, R.id.title_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // Until the current tab's adapter exists, pressing the button does nothing.
                if (dataType.equals("image") ? newImageCollectionAdapter == null : newCollectionAdapter == null) {
                    break;
                }
                // The button text records the phase: the first press shows checkboxes and the
                // second press deletes.
                if (rightTV.getText().equals("批量删除")) {
                    isShowCheckBox = true;
                    rightTV.setText("删除");
                    if (dataType.equals("image")) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    } else {
                        newCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newCollectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    isShowCheckBox = false;
                    rightTV.setText("批量删除");
                    // The ids of flagged rows are gathered in row order. For example, flags [true,
                    // false, true] on rows with ids 5, 8 and 9 give the list [5, 9].
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < booleans.length; i++) {
                        if (booleans[i]) {
                            if (dataType.equals("image")) {
                                // Integer.valueOf parses the id string, and a non-numeric id
                                // throws NumberFormatException.
                                list.add(Integer.valueOf(newImageCollectionBean.getData().get(i).getUtucid()));
                            } else {
                                list.add(Integer.valueOf(newCollectionBean.getData().get(i).getUnpcid()));
                            }
                        }
                    }
                    // Continuing the example, this loop builds the string "5,9,".
                    String strList = "";
                    for (int i = 0; i < list.size(); i++) {
                        strList += list.get(i) + ",";
                    }
                    // When nothing is checked, no request is sent and the list simply leaves
                    // delete mode.
                    if (strList.equals("")) {
                        // nothing selected: just hide the checkboxes of the current list
                        if (dataType.equals("image")) {
                            newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newImageCollectionAdapter.notifyDataSetChanged();
                        } else {
                            newCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newCollectionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Removing the trailing comma and adding brackets turns "5,9," into
                        // "[5,9]", which is sent as the ids parameter.
                        deleteData("[" + strList.substring(0, strList.length() - 1) + "]");
                    }
                }
                break;
            case R.id.rl_video:
                // Each tab press resets the button text and checkbox mode, and starts a fresh load
                // whose reply replaces the adapter.
                clearTitle(tvVideo, viewVideo);
                dataType = "video";
                setCollection("1");
                rightTV.setText("批量删除");
                isShowCheckBox = false;
                // Hides the checkboxes on the list still on screen until the new reply arrives.
                if (newCollectionAdapter != null) {
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_medio:
                clearTitle(tvMedio, viewMedio);
                dataType = "media";
                setCollection("2");
                rightTV.setText("批量删除");
                isShowCheckBox = false;
                if (newCollectionAdapter != null) {
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_image:
                clearTitle(tvImage, viewImage);
                dataType = "image";
                rightTV.setText("批量删除");
                // The image adapter exists only after the first image response, hence the null
                // check.
                setImageCollection();
                isShowCheckBox = false;
                if (newImageCollectionAdapter != null) {
                    newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newImageCollectionAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Loads video or media favourites with the session cookie. Each response for the selected tab
     * rebuilds the adapter with the current checkbox mode, rewires the row listeners and resets the
     * selection flags.
     */
    private void setCollection(String type) {
        // Records which tab this request belongs to, so a reply that arrives after the user
        // switched tabs can be recognised.
        final String requestedType = type.equals("1") ? "video" : "media";
        OkHttpUtils.get().url(URL.GETCOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("unpc_type", type)
                .build().execute(new MyCallBack() {
            @Override
            public void onTimeOut() throws IOException {
                // A timeout closes the whole screen.
                finish();
            }

            @Override
            public void onResponse(String response) throws IOException {
                // The listener is set again on every reply, even a discarded one. It reads
                // dataType at tap time to pick the video player, the media player or the image
                // detail screen.
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        if (dataType.equals("video")) {
                            intent.setClass(MyCollectioActivity.this, NewVideoPlayActivity.class);
                            intent.putExtra("title", newCollectionBean.getData().get(position).getNpc_name());
                            intent.putExtra("typeId", newCollectionBean.getData().get(position).getNpid());
                        } else if (dataType.equals("media")) {
                            intent.setClass(MyCollectioActivity.this, NewMediaPlayActivity.class);
                            intent.putExtra("title", newCollectionBean.getData().get(position).getNpc_name());
                            intent.putExtra("typeId", newCollectionBean.getData().get(position).getNpid());
                        } else if (dataType.equals("image")) {
                            // Image rows open the detail screen only when the list is actually
                            // showing the image adapter. Otherwise the tap is ignored.
                            if (parent.getAdapter() != newImageCollectionAdapter) {
                                return;
                            }
                            intent.setClass(MyCollectioActivity.this, NewImageDetailActivity.class);
                            intent.putExtra("title", newImageCollectionBean.getData().get(position).getTu_name());
                            intent.putExtra("imagePath", newImageCollectionBean.getData().get(position).getTu_path());
                        }
                        startActivity(intent);
                    }
                });
                // A response for a tab that is no longer selected leaves the list as it is.
                if (!dataType.equals(requestedType)) {
                    return;
                }
                newCollectionBean = new Gson().fromJson(response, NewCollectionBean.class);
                // isShowCheckBox is read when the reply arrives, so the rebuilt list keeps the
                // current mode.
                newCollectionAdapter = new NewCollectionAdapter(newCollectionBean.getData(), MyCollectioActivity.this, isShowCheckBox);
                // Each checkbox change stores its state into booleans at the row's position.
                newCollectionAdapter.setSingleRudderListener(new NewCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean isOpen, int position) {
                        booleans[position] = isOpen;
                    }
                });
                lvList.setAdapter(newCollectionAdapter);
                if (newCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(MyCollectioActivity.this, "暂无数据！");
                }
                // The array is resized to the new row count. Java already starts it all false, and
                // the loop sets that explicitly.
                booleans = new boolean[newCollectionBean.getData().size()];
                for (int i = 0; i < newCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }
        });
    }

    /**
     * Loads the image favourites. The reply is dropped unless the image tab is still selected, and
     * row taps go through the listener already set on lvList by setCollection.
     */
    private void setImageCollection() {
        OkHttpUtils.get().url(URL.GETCOLLPIC)
                .addHeader("Cookie", Constant.session)
                .build().execute(new MyCallBack() {
            @Override
            public void onTimeOut() throws IOException {
                finish();
            }

            @Override
            public void onResponse(String response) throws IOException {
                if (!dataType.equals("image")) {
                    return;
                }
                newImageCollectionBean = new Gson().fromJson(response, NewImageCollectionBean.class);
                newImageCollectionAdapter = new NewImageCollectionAdapter(newImageCollectionBean.getData(), MyCollectioActivity.this, isShowCheckBox);
                newImageCollectionAdapter.setSingleRudderListener(new NewImageCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean isOpen, int position) {
                        // Uses the same booleans array as the other tabs, which was resized for
                        // this list just below.
                        booleans[position] = isOpen;
                    }
                });
                lvList.setAdapter(newImageCollectionAdapter);
                if (newImageCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(MyCollectioActivity.this, "暂无数据！");
                }
                // As in setCollection, this discards any flags left over from the previous list.
                booleans = new boolean[newImageCollectionBean.getData().size()];
                for (int i = 0; i < newImageCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }
        });
    }

    /**
     * Chooses the image or the non-image delete endpoint from the tab selected at call time. ids
     * is a bracketed list such as "[5,9]".
     */
    private void deleteData(String ids) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (dataType.equals("image")) {
            postFormBuilder.url(URL.DELPICCOLLS);
        } else {
            postFormBuilder.url(URL.DELCOLLS);
        }
        postFormBuilder
                .addParams("ids", ids)
                .addHeader("Cookie", Constant.session)
                .build().execute(new MyCallBack() {
            @Override
            public void onTimeOut() throws IOException {
                // On timeout the list is kept and isShowCheckBox, already false at this point, is
                // applied again, so the checkboxes disappear without a reload.
                ToastUtils.showLong(MyCollectioActivity.this, "取消收藏失败！");
                if (dataType.equals("image")) {
                    if (newImageCollectionAdapter != null) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    }
                } else if (newCollectionAdapter != null) {
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(String response) throws IOException {
                // On success the current tab reloads, which rebuilds its adapter and resets
                // booleans to match the rows that remain.
                ToastUtils.showLong(MyCollectioActivity.this, "取消收藏成功！");
                if (dataType.equals("image")) {
                    setImageCollection();
                } else {
                    if (dataType.equals("video")) {
                        setCollection("1");
                    } else if (dataType.equals("media")) {
                        setCollection("2");
                    }
                }
            }
        });
    }
}

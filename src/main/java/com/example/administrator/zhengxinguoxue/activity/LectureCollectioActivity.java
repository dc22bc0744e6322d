/*
 * Shows the user's saved items in three tabs ("jiangtang", "baifo" and "gongke"), each filled from
 * a server list requested with the session cookie in Constant.session. The dataType field records
 * the open tab and picks which bean, adapter, fetch method and delete URL are used. Each fetch
 * response parses the JSON with Gson, builds a fresh adapter for the ListView and resizes the
 * shared booleans array, which the adapter's check-box listener fills by row position. The right
 * title button first shows the check boxes, and on its second press turns the checked rows into an
 * id list, posts it to deleteData and then refetches the open tab.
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
import com.example.administrator.zhengxinguoxue.adapter.LectureNewCollectionAdapter;
import com.example.administrator.zhengxinguoxue.adapter.NewPrayerCollectionAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.LectureNewCollectionBean;
import com.example.administrator.zhengxinguoxue.bean.NewPrayerCollectionBean;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LectureCollectioActivity extends BaseActicvity {


    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.view_video)
    View viewVideo;
    @BindView(R.id.rl_video)
    AutoRelativeLayout rlVideo;
    @BindView(R.id.tv_medio)
    TextView tvMedio;
    @BindView(R.id.view_medio)
    View viewMedio;
    @BindView(R.id.rl_medio)
    AutoRelativeLayout rlMedio;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.view_image)
    View viewImage;
    @BindView(R.id.rl_image)
    AutoRelativeLayout rlImage;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Check-box mode for the list on screen; each adapter reads it once when built, so a refetch
     * keeps whatever mode this holds when the response arrives.
     */
    private boolean isShowCheckBox;
    /**
     * Parsed "jiangtang" list; row i of the adapter, booleans[i] and getData().get(i) all refer to
     * the same item.
     */
    private LectureNewCollectionBean newCollectionBean;
    private LectureNewCollectionAdapter newCollectionAdapter;
    /**
     * Shared by the "baifo" and "gongke" tabs; whichever of their fetches answers last replaces
     * it, and the delete loop and item clicks read from it for both tabs.
     */
    private NewPrayerCollectionBean newImageCollectionBean;
    private NewPrayerCollectionAdapter newImageCollectionAdapter;
    /**
     * One checked flag per row of the list on screen, written by the adapter listeners and read
     * when deleting; clearTitle empties it and each fetch response reallocates it to the new list
     * size.
     */
    private boolean[] booleans;
    /**
     * Starts at "jiangtang" because initView loads that tab first; every branch in the click,
     * fetch and delete code compares against these three literal values.
     */
    private String dataType = "jiangtang";

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_lecture_collecte;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        // Only the first tab is fetched here; the other two are fetched when their tab is tapped.
        setCollection();
    }

    @Override
    protected void initTitle() {
        titleTV.setText("讲堂收藏");
        rightTV.setVisibility(View.VISIBLE);
        // The right button's text also serves as state: with this label the check boxes are
        // hidden, with "删除" they are shown, and onViewClicked compares the text to decide which
        // press this is.
        rightTV.setText("批量删除");
    }

    /**
     * Resets all three tab labels to black and hides all three underlines, then highlights only
     * the tapped tab, so exactly one tab looks selected.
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
        // The previous tab's rows and selection are dropped until the new list arrives.
        lvList.setAdapter(null);
        booleans = new boolean[0];
    }

    @OnClick({R.id.rl_video, R.id.rl_medio, R.id.rl_image, R.id.title_back_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_video:
                // Both branches of the isFastClick check run the same steps, so its result does
                // not change what a tab tap does.
                if (ClickUtil.isFastClick()) {
                    clearTitle(tvVideo, viewVideo);
                    dataType = "jiangtang";
                    // The fetch is asynchronous, so the following lines run before the response;
                    // setting isShowCheckBox to false here means the adapter built in the response
                    // starts with check boxes hidden.
                    setCollection();
                    rightTV.setText("批量删除");
                    isShowCheckBox = false;
                    // This acts on the adapter object from an earlier "jiangtang" fetch, which
                    // clearTitle has already detached from the list.
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                } else {
                    clearTitle(tvVideo, viewVideo);
                    dataType = "jiangtang";
                    setCollection();
                    rightTV.setText("批量删除");
                    isShowCheckBox = false;
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_medio:
                if (ClickUtil.isFastClick()) {
                    clearTitle(tvMedio, viewMedio);
                    dataType = "baifo";
                    setImageCollection();
                    rightTV.setText("批量删除");
                    isShowCheckBox = false;
                    // The shared image adapter exists only after a "baifo" or "gongke" response
                    // has arrived, hence the null check here and in the other image-tab branches.
                    if (newImageCollectionAdapter != null) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    clearTitle(tvMedio, viewMedio);
                    dataType = "baifo";
                    setImageCollection();
                    rightTV.setText("批量删除");
                    isShowCheckBox = false;
                    if (newImageCollectionAdapter != null) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.rl_image:
                if (ClickUtil.isFastClick()) {
                    clearTitle(tvImage, viewImage);
                    dataType = "gongke";
                    setHomeWorkCollection();
                    rightTV.setText("批量删除");
                    isShowCheckBox = false;
                    if (newImageCollectionAdapter != null) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    clearTitle(tvImage, viewImage);
                    dataType = "gongke";
                    setHomeWorkCollection();
                    rightTV.setText("批量删除");
                    isShowCheckBox = false;
                    if (newImageCollectionAdapter != null) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // Nothing happens until the adapter for the open tab has been built; for "baifo"
                // and "gongke" the check is on the shared image adapter.
                if (dataType.equals("jiangtang") ? newCollectionAdapter == null : newImageCollectionAdapter == null) {
                    break;
                }
                if (ClickUtil.isFastClick()) {
                    // First press: switch to check-box mode and redraw the open tab's rows so the
                    // boxes appear.
                    if (rightTV.getText().equals("批量删除")) {
                        isShowCheckBox = true;
                        rightTV.setText("删除");
                        if (dataType.equals("jiangtang")) {
                            newCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newCollectionAdapter.notifyDataSetChanged();
                        } else if (dataType.equals("baifo")) {
                            newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newImageCollectionAdapter.notifyDataSetChanged();
                        } else if (dataType.equals("gongke")) {
                            newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newImageCollectionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Second press: leave check-box mode, then collect the uspcid of every
                        // checked row from the bean of the open tab.
                        isShowCheckBox = false;
                        rightTV.setText("批量删除");
                        List<Integer> list = new ArrayList<>();
                        // booleans has the same length as the current bean's data list, so index i
                        // picks the matching item; after clearTitle it is empty and the loop adds
                        // nothing.
                        for (int i = 0; i < booleans.length; i++) {
                            if (booleans[i]) {
                                if (dataType.equals("jiangtang")) {
                                    list.add(newCollectionBean.getData().get(i).getUspcid());
                                } else if (dataType.equals("baifo")) {
                                    list.add(newImageCollectionBean.getData().get(i).getUspcid());
                                } else if (dataType.equals("gongke")) {
                                    list.add(newImageCollectionBean.getData().get(i).getUspcid());
                                }
                            }
                        }
                        // Builds a comma-joined id string; for checked rows with uspcid 15 and 27
                        // it becomes "15,27,".
                        String ids = "";
                        for (int i = 0; i < list.size(); i++) {
                            ids += (list.get(i) + ",");
                        }
                        if (ids.equals("")) {
                            // nothing selected: just hide the check boxes of the list being shown
                            if (dataType.equals("jiangtang")) {
                                newCollectionAdapter.changeShowStatus(isShowCheckBox);
                                newCollectionAdapter.notifyDataSetChanged();
                            } else {
                                newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                                newImageCollectionAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Drops the trailing comma and wraps the ids in brackets, so "15,27," is
                        // sent as "[15,27]".
                        deleteData("[" + ids.substring(0, ids.length() - 1) + "]");
                    }
                } else {
                    // Same steps as the branch above, for the other result of isFastClick.
                    if (rightTV.getText().equals("批量删除")) {
                        isShowCheckBox = true;
                        rightTV.setText("删除");
                        if (dataType.equals("jiangtang")) {
                            newCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newCollectionAdapter.notifyDataSetChanged();
                        } else if (dataType.equals("baifo")) {
                            newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newImageCollectionAdapter.notifyDataSetChanged();
                        } else if (dataType.equals("gongke")) {
                            newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newImageCollectionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        isShowCheckBox = false;
                        rightTV.setText("批量删除");
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < booleans.length; i++) {
                            if (booleans[i]) {
                                if (dataType.equals("jiangtang")) {
                                    list.add(newCollectionBean.getData().get(i).getUspcid());
                                } else if (dataType.equals("baifo")) {
                                    list.add(newImageCollectionBean.getData().get(i).getUspcid());
                                } else if (dataType.equals("gongke")) {
                                    list.add(newImageCollectionBean.getData().get(i).getUspcid());
                                }
                            }
                        }
                        String ids = "";
                        for (int i = 0; i < list.size(); i++) {
                            ids += (list.get(i) + ",");
                        }
                        if (ids.equals("")) {
                            // nothing selected: just hide the check boxes of the list being shown
                            if (dataType.equals("jiangtang")) {
                                newCollectionAdapter.changeShowStatus(isShowCheckBox);
                                newCollectionAdapter.notifyDataSetChanged();
                            } else {
                                newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                                newImageCollectionAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        deleteData("[" + ids.substring(0, ids.length() - 1) + "]");
                    }
                }
                break;
        }
    }

    /**
     * Fetches the "jiangtang" list with a POST carrying the session cookie; the response replaces
     * the bean and adapter, wires the check listener and item click listener, and clears the
     * selection array.
     */
    private void setCollection() {
        OkHttpUtils.post().url(URL.GETSPCOLL).addHeader("Cookie", Constant.session).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                newCollectionBean = new Gson().fromJson(s, LectureNewCollectionBean.class);
                newCollectionAdapter = new LectureNewCollectionAdapter(
                        newCollectionBean.getData(), LectureCollectioActivity.this, isShowCheckBox);
                // Records each check-box change by row position into booleans, which the delete
                // press reads later.
                newCollectionAdapter.setSingleRudderListener(new LectureNewCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean buttonState, int position) {
                        booleans[position] = buttonState;
                    }
                });
                lvList.setAdapter(newCollectionAdapter);
                // An empty list still gets an adapter attached; the toast only tells the user
                // there is nothing saved.
                if (newCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(LectureCollectioActivity.this, "暂无数据！");
                }
                // This listener stays on lvList after a tab switch, and it reads dataType at click
                // time, so it also opens items of the "baifo" and "gongke" tabs from the shared
                // image bean.
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Both branches below are identical; the isFastClick result does not
                        // change which screen opens.
                        if (ClickUtil.isFastClick()) {
                            Intent intent = new Intent();
                            if (dataType.equals("jiangtang")) {
                                // uspc_type 1 opens the video player and 2 the media player; rows
                                // with any other type open nothing.
                                if (newCollectionBean.getData().get(i).getUspc_type() == 1) {
                                    intent.setClass(LectureCollectioActivity.this, LectureNewVideoPlayActivity.class);
                                    intent.putExtra("title", newCollectionBean.getData().get(i).getSp_name());
                                    // typeId is put with whatever type getSpid returns for this
                                    // bean, while the two image tabs append "" so their extra is a
                                    // String.
                                    intent.putExtra("typeId", newCollectionBean.getData().get(i).getSpid());
                                    startActivity(intent);
                                } else if (newCollectionBean.getData().get(i).getUspc_type() == 2) {
                                    intent.setClass(LectureCollectioActivity.this, LectureNewMediaPlayActivity.class);
                                    intent.putExtra("title", newCollectionBean.getData().get(i).getSp_name());
                                    intent.putExtra("typeId", newCollectionBean.getData().get(i).getSpid());
                                    startActivity(intent);
                                }
                            } else if (dataType.equals("baifo")) {
                                intent.setClass(LectureCollectioActivity.this, PrayerNewMediaPlayActivity.class);
                                intent.putExtra("title", newImageCollectionBean.getData().get(i).getSp_name());
                                // Appending "" turns the id into a String extra for the receiving
                                // screen.
                                intent.putExtra("typeId", newImageCollectionBean.getData().get(i).getSpid() + "");
                                startActivity(intent);
                            } else if (dataType.equals("gongke")) {
                                intent.setClass(LectureCollectioActivity.this, HomeWorkNewMediaPlayActivity.class);
                                intent.putExtra("title", newImageCollectionBean.getData().get(i).getSp_name());
                                intent.putExtra("typeId", newImageCollectionBean.getData().get(i).getSpid() + "");
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent();
                            if (dataType.equals("jiangtang")) {
                                if (newCollectionBean.getData().get(i).getUspc_type() == 1) {
                                    intent.setClass(LectureCollectioActivity.this, LectureNewVideoPlayActivity.class);
                                    intent.putExtra("title", newCollectionBean.getData().get(i).getSp_name());
                                    intent.putExtra("typeId", newCollectionBean.getData().get(i).getSpid());
                                    startActivity(intent);
                                } else if (newCollectionBean.getData().get(i).getUspc_type() == 2) {
                                    intent.setClass(LectureCollectioActivity.this, LectureNewMediaPlayActivity.class);
                                    intent.putExtra("title", newCollectionBean.getData().get(i).getSp_name());
                                    intent.putExtra("typeId", newCollectionBean.getData().get(i).getSpid());
                                    startActivity(intent);
                                }
                            } else if (dataType.equals("baifo")) {
                                intent.setClass(LectureCollectioActivity.this, PrayerNewMediaPlayActivity.class);
                                intent.putExtra("title", newImageCollectionBean.getData().get(i).getSp_name());
                                intent.putExtra("typeId", newImageCollectionBean.getData().get(i).getSpid() + "");
                                startActivity(intent);
                            } else if (dataType.equals("gongke")) {
                                intent.setClass(LectureCollectioActivity.this, HomeWorkNewMediaPlayActivity.class);
                                intent.putExtra("title", newImageCollectionBean.getData().get(i).getSp_name());
                                intent.putExtra("typeId", newImageCollectionBean.getData().get(i).getSpid() + "");
                                startActivity(intent);
                            }
                        }
                    }
                });
                // Sized to the new list so indexes line up with getData(); a new Java boolean
                // array is already all false, so the loop below only repeats that.
                booleans = new boolean[newCollectionBean.getData().size()];
                for (int i = 0; i < newCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }

            // A timeout leaves the list as clearTitle or the previous response left it.
            @Override
            public void onTimeOut() throws IOException {

            }
        });
    }

    /**
     * Fetches the "baifo" list with a GET carrying the session cookie and fills the shared image
     * bean and adapter; no item click listener is set here, so taps use the one installed by
     * setCollection if it has run.
     */
    private void setImageCollection() {
        OkHttpUtils.get().url(URL.BADDHALIST).addHeader("Cookie", Constant.session).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                newImageCollectionBean = new Gson().fromJson(s, NewPrayerCollectionBean.class);
                newImageCollectionAdapter = new NewPrayerCollectionAdapter(
                        newImageCollectionBean.getData(), LectureCollectioActivity.this, isShowCheckBox);
                // Same position-indexed selection tracking as the "jiangtang" adapter, writing
                // into the shared booleans array.
                newImageCollectionAdapter.setSingleRudderListener(new NewPrayerCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean buttonState, int position) {
                        booleans[position] = buttonState;
                    }
                });
                lvList.setAdapter(newImageCollectionAdapter);
                // Empty lists stay attached and only trigger the toast.
                if (newImageCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(LectureCollectioActivity.this, "暂无数据！");
                }
                // Reallocated after the adapter is attached so the selection matches the new row
                // count and starts cleared.
                booleans = new boolean[newImageCollectionBean.getData().size()];
                for (int i = 0; i < newImageCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }

            // A timeout does nothing here, unlike the "gongke" fetch, which closes the screen.
            @Override
            public void onTimeOut() throws IOException {

            }
        });
    }

    /**
     * Fetches the "gongke" list; it parses into the same bean type and fills the same adapter
     * fields as the "baifo" tab, differing only in the URL and the timeout handling.
     */
    private void setHomeWorkCollection() {
        OkHttpUtils.get().url(URL.LESSONSLIST).addHeader("Cookie", Constant.session).build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                newImageCollectionBean = new Gson().fromJson(s, NewPrayerCollectionBean.class);
                newImageCollectionAdapter = new NewPrayerCollectionAdapter(
                        newImageCollectionBean.getData(), LectureCollectioActivity.this, isShowCheckBox);
                newImageCollectionAdapter.setSingleRudderListener(new NewPrayerCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean buttonState, int position) {
                        booleans[position] = buttonState;
                    }
                });
                // Replaces whatever adapter clearTitle removed; the rows come from the bean parsed
                // just above.
                lvList.setAdapter(newImageCollectionAdapter);
                if (newImageCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(LectureCollectioActivity.this, "暂无数据！");
                }
                // Resets the selection to one cleared flag per "gongke" row.
                booleans = new boolean[newImageCollectionBean.getData().size()];
                for (int i = 0; i < newImageCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // On timeout this fetch closes the activity.
                finish();
            }
        });
    }

    /**
     * Posts the bracketed id list under the form key "spids" to the delete URL for the open tab;
     * on a response it refetches that tab so the list, adapter and selection array are rebuilt
     * without the removed rows.
     */
    private void deleteData(String s) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // All three tabs send the same parameter name; only the URL depends on dataType.
        if (dataType.equals("jiangtang")) {
            postFormBuilder.url(URL.DELSPCOLLS);
            postFormBuilder.addParams("spids", s);
        } else if (dataType.equals("baifo")) {
            postFormBuilder.url(URL.DELBADDHACOLL);
            postFormBuilder.addParams("spids", s);
        } else if (dataType.equals("gongke")) {
            postFormBuilder.url(URL.DELLESSONSCOLL);
            postFormBuilder.addParams("spids", s);
        }
        // The cookie header is added after the URL branch, so it is sent whichever tab is open.
        postFormBuilder.addHeader("Cookie", Constant.session);
        postFormBuilder.build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                // The response body is not parsed, so any response counts as success and triggers
                // the toast and refetch.
                ToastUtils.showLong(LectureCollectioActivity.this, "取消收藏成功！");
                // isShowCheckBox was set to false before deleteData was called, so the rebuilt
                // adapter starts with check boxes hidden.
                if (dataType.equals("jiangtang")) {
                    setCollection();
                } else if (dataType.equals("baifo")) {
                    setImageCollection();
                } else if (dataType.equals("gongke")) {
                    setHomeWorkCollection();
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // A timeout closes the activity instead of refetching.
                finish();
            }
        });
    }
}

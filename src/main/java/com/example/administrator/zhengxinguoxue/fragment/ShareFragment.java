/*
 * Shows the signed-in user's saved videos, audio items and images in one ListView. Three tabs
 * choose which list is fetched, and a title button switches into and out of a checkbox
 * batch-delete mode. Each tab click records the tab in dataType and calls setCollection or
 * setImageCollection. Their responses replace the bean, the adapter and the booleans selection
 * array, and are dropped if the tab has since changed or the view is gone. Confirming a batch
 * delete turns the checked rows into an id list for deleteData, which reloads the current tab on
 * success. Any timed-out request calls Login.login, then polls Constant.session every second and
 * retries once a new session appears.
 */
package com.example.administrator.zhengxinguoxue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.activity.NewImageDetailActivity;
import com.example.administrator.zhengxinguoxue.activity.NewMediaPlayActivity;
import com.example.administrator.zhengxinguoxue.activity.NewVideoPlayActivity;
import com.example.administrator.zhengxinguoxue.adapter.NewCollectionAdapter;
import com.example.administrator.zhengxinguoxue.adapter.NewImageCollectionAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseFragment;
import com.example.administrator.zhengxinguoxue.bean.NewCollectionBean;
import com.example.administrator.zhengxinguoxue.bean.NewImageCollectionBean;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShareFragment extends BaseFragment {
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
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_v)
    AutoRelativeLayout titleV;
    @BindView(R.id.lv_list_check)
    ListView lvListCheck;
    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;
    /**
     * True while rows show checkboxes. It is passed to each new adapter so a reload keeps the
     * current mode, and it is reset to false on every tab switch.
     */
    private boolean isShowCheckBox;
    /**
     * Holds one flag per row of the list last loaded, indexed by the row position the adapter
     * listener reports. It is rebuilt all false on each load, so checks never carry over a reload,
     * and confirming a delete reads it against whichever bean matches dataType.
     */
    private boolean[] booleans;
    private NewCollectionBean newCollectionBean;
    private NewCollectionAdapter newCollectionAdapter;
    private NewImageCollectionBean newImageCollectionBean;
    private NewImageCollectionAdapter newImageCollectionAdapter;
    /**
     * The session poll started by a list load that timed out. A new timeout cancels it before
     * starting another, and onDestroyView cancels it so it cannot reload into a dead view.
     */
    private Timer collectionTimer;
    Unbinder unbinder;
    /**
     * The current tab, one of "video", "media" or "image". It starts as "media" to match the audio
     * load in initView, and response handlers compare against it to discard results for a tab that
     * is no longer shown.
     */
    private String dataType = "media";

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_my_collecte;
    }

    @Override
    protected void initView(View v) {
        // Loads the audio list (type 2) as the default tab, matching the initial dataType.
        setCollection("2");
        titleTv.setText("我的收藏");
        titleBackIv.setVisibility(View.GONE);
        titleRightTv.setText("批量删除");
        titleRightTv.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three tab labels to black and hides their underlines, then highlights only the
     * given label and shows its underline, so exactly one tab looks selected.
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

    @OnClick({R.id.rl_video, R.id.rl_medio, R.id.rl_image, R.id.title_right_tv})
    public void onViewClicked(View view) {
        // Each tab case sets dataType before its request starts, because the response handler
        // checks dataType to decide whether the result still applies. It also leaves batch-delete
        // mode on the old adapter at once, since the new adapter is only built when the response
        // arrives.
        switch (view.getId()) {
            case R.id.rl_video:
                clearTitle(tvVideo, viewVideo);
                dataType = "video";
                setCollection("1");
                titleRightTv.setText("批量删除");
                isShowCheckBox = false;
                if (newCollectionAdapter != null) {
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_medio:
                clearTitle(tvMedio, viewMedio);
                dataType = "media";
                setCollection("2");
                titleRightTv.setText("批量删除");
                isShowCheckBox = false;
                if (newCollectionAdapter != null) {
                    newCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_image:
                clearTitle(tvImage, viewImage);
                dataType = "image";
                titleRightTv.setText("批量删除");
                setImageCollection();
                isShowCheckBox = false;
                if (newImageCollectionAdapter != null) {
                    newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                    newImageCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.title_right_tv:
                // Batch delete needs a loaded list for the current tab; without one the click does
                // nothing. This also keeps booleans from being read before any load has set it.
                if (dataType.equals("image") ? newImageCollectionAdapter == null : newCollectionAdapter == null) {
                    break;
                }
                // The button's own text holds the mode. The batch-delete label means enter
                // checkbox mode, and any other text (the delete label) means confirm the
                // selection.
                if (titleRightTv.getText().equals("批量删除")) {
                    isShowCheckBox = true;
                    titleRightTv.setText("删除");
                    if (dataType.equals("image")) {
                        newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newImageCollectionAdapter.notifyDataSetChanged();
                    } else {
                        newCollectionAdapter.changeShowStatus(isShowCheckBox);
                        newCollectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    isShowCheckBox = false;
                    titleRightTv.setText("批量删除");
                    // Collects the ids of checked rows. Position i in booleans maps to item i of
                    // the current tab's bean, so the image tab takes utucid and the others take
                    // unpcid.
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < booleans.length; i++) {
                        if (booleans[i]) {
                            if (dataType.equals("image")) {
                                list.add(Integer.valueOf(newImageCollectionBean.getData().get(i).getUtucid()));
                            } else {
                                list.add(Integer.valueOf(newCollectionBean.getData().get(i).getUnpcid()));
                            }
                        }
                    }
                    // Joins the ids with commas and wraps them in brackets. For example, rows 0
                    // and 2 checked with ids 12 and 40 give "12,40,", which is trimmed and wrapped
                    // to "[12,40]".
                    String delete = "";
                    for (int i = 0; i < list.size(); i++) {
                        delete += list.get(i) + ",";
                    }
                    // When nothing is checked, only the checkboxes are hidden again and no request
                    // is sent.
                    if (delete.equals("")) {
                        if (dataType.equals("image")) {
                            newImageCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newImageCollectionAdapter.notifyDataSetChanged();
                        } else {
                            newCollectionAdapter.changeShowStatus(isShowCheckBox);
                            newCollectionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        delete = "[" + delete.substring(0, delete.length() - 1) + "]";
                        deleteData(delete);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param unpc_type 收藏的类型：1 视频 2 音频
     */
    private void setCollection(final String unpc_type) {
        // Fetches the saved list of the given type with the stored session cookie. The callback
        // closes over unpc_type, so a retry after re-login requests the same type.
        OkHttpUtils.get().url(URL.GETCOLL)
                .addHeader("Cookie", Constant.session)
                .addParams("unpc_type", unpc_type)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                // Drops the response if the view has been unbound, the fragment is detached, or
                // the user has moved to another tab since the request. unpc_type "1" maps to the
                // video tab and any other value to the audio tab.
                if (lvList == null || getContext() == null || !dataType.equals(unpc_type.equals("1") ? "video" : "media")) {
                    return;
                }
                Gson gson = new Gson();
                newCollectionBean = gson.fromJson(s, NewCollectionBean.class);
                // A fresh adapter replaces the old one on each load. It takes isShowCheckBox, so a
                // reload starts in the current mode.
                newCollectionAdapter = new NewCollectionAdapter(newCollectionBean.getData(), getContext(), isShowCheckBox);
                newCollectionAdapter.setSingleRudderListener(new NewCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean isChecked, int id) {
                        // id is the row position, used directly as an index into booleans.
                        booleans[id] = isChecked;
                    }
                });
                lvList.setAdapter(newCollectionAdapter);
                if (newCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(getContext(), "暂无数据！");
                }
                // This listener stays on lvList after setImageCollection swaps in the image
                // adapter, which is how the image branch below is reached. It picks the target
                // screen from dataType at click time, not from the list that set it.
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        if (dataType.equals("video")) {
                            intent.setClass(getContext(), NewVideoPlayActivity.class);
                            intent.putExtra("title", newCollectionBean.getData().get(i).getNpc_name());
                            intent.putExtra("typeId", newCollectionBean.getData().get(i).getNpid());
                        } else if (dataType.equals("media")) {
                            intent.setClass(getContext(), NewMediaPlayActivity.class);
                            intent.putExtra("title", newCollectionBean.getData().get(i).getNpc_name());
                            intent.putExtra("typeId", newCollectionBean.getData().get(i).getNpid());
                        } else if (dataType.equals("image")) {
                            intent.setClass(getContext(), NewImageDetailActivity.class);
                            intent.putExtra("title", newImageCollectionBean.getData().get(i).getTu_name());
                            intent.putExtra("imagePath", newImageCollectionBean.getData().get(i).getTu_path());
                        }
                        startActivity(intent);
                    }
                });
                // Sized to the new list and cleared, replacing the selection of any earlier load.
                booleans = new boolean[newCollectionBean.getData().size()];
                for (int i = 0; i < newCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // Saves the session in use before logging in again, so the poll below can tell
                // when Login.login has produced a different one.
                final String tempSession = Constant.session;
                Login.login(getActivity());
                // Only one list-load poll runs at a time; an older one is cancelled before a new
                // one starts.
                if (collectionTimer != null) {
                    collectionTimer.cancel();
                }
                // After unbind lvList is null, so no poll is started for a view that is gone.
                if (lvList == null) {
                    return;
                }
                final Timer timer = new Timer();
                collectionTimer = timer;
                // Checks every second from the start until Constant.session is non-empty and
                // differs from the saved value. It then stops the timer and repeats the same
                // request.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(tempSession)) {//字符串不为空
                            timer.cancel();
                            setCollection(unpc_type);
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    /**
     * 获取图片
     */
    private void setImageCollection() {
        // Follows the same flow as setCollection but for images, with no type parameter. It sets
        // no item click listener of its own.
        OkHttpUtils.get().url(URL.GETCOLLPIC)
                .addHeader("Cookie", Constant.session)
                .build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                // Discards the response if the user has left the image tab or the view is gone.
                if (!dataType.equals("image") || lvList == null || getContext() == null) {
                    return;
                }
                Gson gson = new Gson();
                newImageCollectionBean = gson.fromJson(s, NewImageCollectionBean.class);
                newImageCollectionAdapter = new NewImageCollectionAdapter(newImageCollectionBean.getData(), getContext(), isShowCheckBox);
                newImageCollectionAdapter.setSingleRudderListener(new NewImageCollectionAdapter.SingleRudderListener() {
                    @Override
                    public void onSteeringWheelChanged(boolean isChecked, int id) {
                        booleans[id] = isChecked;
                    }
                });
                lvList.setAdapter(newImageCollectionAdapter);
                if (newImageCollectionBean.getData().size() == 0) {
                    ToastUtils.showLong(getContext(), "暂无数据！");
                }
                // Resized and cleared for the image rows, so later deletes index the image bean.
                booleans = new boolean[newImageCollectionBean.getData().size()];
                for (int i = 0; i < newImageCollectionBean.getData().size(); i++) {
                    booleans[i] = false;
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // Uses the same re-login and one-second session poll as setCollection, then
                // retries the image load.
                final String tempSession = Constant.session;
                Login.login(getActivity());
                if (collectionTimer != null) {
                    collectionTimer.cancel();
                }
                if (lvList == null) {
                    return;
                }
                final Timer timer = new Timer();
                collectionTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(tempSession)) {//字符串不为空
                            timer.cancel();
                            setImageCollection();
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteData(final String delete) {
        // Chooses the image or the non-image delete endpoint by dataType at call time. ids is the
        // bracketed list built in onViewClicked.
        PostFormBuilder builder = OkHttpUtils.post();
        if (dataType.equals("image")) {
            builder = builder.url(URL.DELPICCOLLS);
        } else {
            builder = builder.url(URL.DELCOLLS);
        }
        builder.addParams("ids", delete);
        builder.addHeader("Cookie", Constant.session);
        builder.build().execute(new MyCallBack() {
            @Override
            public void onResponse(String s) throws IOException {
                if (getContext() == null) {
                    return;
                }
                ToastUtils.showLong(getContext(), "取消收藏成功！");
                // On success, reloads the tab that is current when the response arrives, which
                // rebuilds the adapter and clears booleans. The fresh adapter gets isShowCheckBox,
                // already false from the confirm step.
                if (dataType.equals("image")) {
                    setImageCollection();
                } else if (dataType.equals("video")) {
                    setCollection("1");
                } else if (dataType.equals("media")) {
                    setCollection("2");
                }
            }

            @Override
            public void onTimeOut() throws IOException {
                // Logs in again and polls the session every second like the list loads, then
                // resends the same ids. This timer is held in a local variable, separate from
                // collectionTimer.
                final String tempSession = Constant.session;
                Login.login(getActivity());
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!Constant.session.equals("") && !Constant.session.equals(tempSession)) {//字符串不为空
                            timer.cancel();
                            deleteData(delete);
                        }
                    }
                }, 0, 1000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, binding runs on the returned view, and the Unbinder
        // is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending session poll before the views are released, so it cannot start a
        // reload afterwards. unbind then nulls the bound fields, which the response handlers check
        // so they can return early.
        if (collectionTimer != null) {
            collectionTimer.cancel();
        }
        unbinder.unbind();
    }
}

/*
 * Shows the locally cached downloads in three tabs (video, audio and image) and lets the user open
 * them or delete them in batches. seleceData reads the stored list of entry maps for the chosen
 * kind. It keeps only the entries whose file still exists, looking in ZXDownload for aname "np"
 * and in ZXSPDownload for any other aname, and then rebuilds two ListViews over the same rows:
 * lvList for content and lvListCheck for selection boxes. dataList and checkList are shared state
 * indexed in step, so row i of one matches row i of the other. Listtype records the current tab
 * and decides which store, file suffix and player the other handlers use.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.CheckBoxAdapter;
import com.example.administrator.zhengxinguoxue.adapter.NewLocalCacheAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.DownLoadBean;
import com.example.administrator.zhengxinguoxue.util.ListDataSave;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLocalCacheActivity extends BaseActicvity {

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
    @BindView(R.id.lv_list_check)
    ListView lvListCheck;
    /**
     * Rows of the current tab, each a map read by key ("id", "name", "aname", "aName", "book",
     * "icon"); seleceData replaces it on each call and the batch delete edits it in place.
     */
    private List<Map<String, String>> dataList;
    /**
     * One of "video", "media" or "image"; it must agree with the store loaded into dataList, which
     * is why initView loads "cacheMP3" to match this default.
     */
    private String Listtype = "media";// 默认为音频类型
    private NewLocalCacheAdapter localDataAdapter;
    /**
     * Holds the last parsed directory listing; seleceData overwrites the ZXDownload listing with
     * the ZXSPDownload one in its second pass.
     */
    private DownLoadBean downLoadBean;
    private CheckBoxAdapter checkBoxAdapter;
    /**
     * One flag per dataList row, all false after each load; tapping a row in lvListCheck flips its
     * flag, and the batch delete removes the flag and its row together to keep the indexes
     * aligned.
     */
    private ArrayList<Boolean> checkList;

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_my_collecte;
    }

    @Override
    protected void initView() {
        // Loads the audio store and highlights the audio tab, so the screen opens in the state
        // that Listtype starts in.
        seleceData("cacheMP3", "mp3");// 默认先显示音频数据
        clearTitle(tvMedio, viewMedio);
    }

    @Override
    protected void initTitle() {
        titleTV.setText("本地缓存");
        rightTV.setVisibility(View.VISIBLE);
        // onViewClicked compares this exact text to tell selection mode off from on, so the two
        // strings must stay the same.
        rightTV.setText("批量删除");
    }

    /**
     * Resets all three tabs to black with their underlines hidden, then marks only the given tab
     * in the main color with its underline shown.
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

    @OnClick({R.id.rl_video, R.id.rl_medio, R.id.rl_image,
            R.id.title_back_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_video:
                // Each tab switch also leaves selection mode, because seleceData rebuilds
                // checkList and earlier ticks would no longer match the new rows.
                Listtype = "video";
                rightTV.setText("批量删除");
                lvListCheck.setVisibility(View.GONE);
                seleceData("cacheMP4", "mp4");
                clearTitle(tvVideo, viewVideo);
                break;
            case R.id.rl_medio:
                Listtype = "media";
                rightTV.setText("批量删除");
                lvListCheck.setVisibility(View.GONE);
                seleceData("cacheMP3", "mp3");
                clearTitle(tvMedio, viewMedio);
                break;
            case R.id.rl_image:
                Listtype = "image";
                rightTV.setText("批量删除");
                lvListCheck.setVisibility(View.GONE);
                seleceData("cacheJPG", "jpg");
                clearTitle(tvImage, viewImage);
                break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // The right title doubles as a mode flag: while it shows "批量删除" a tap only reveals
                // the checkbox list, and while it shows "删除" a tap deletes every ticked row and
                // returns to the first state.
                if (rightTV.getText().toString().equals("批量删除")) {
                    rightTV.setText("删除");
                    lvListCheck.setVisibility(View.VISIBLE);
                } else {
                    rightTV.setText("批量删除");
                    lvListCheck.setVisibility(View.GONE);

                    // After a removal the next row slides into index i, so i-- makes the loop look
                    // at that index again; for example flags [true, true, false] remove row 0,
                    // then the shifted row 0, leaving one row.
                    for (int i = 0; i < checkList.size(); i++) {
                        if (checkList.get(i)) {
                            // For video and audio, only rows whose aname is "np" or "sp" are
                            // deleted; a ticked row with any other aname stays, and so does its
                            // flag.
                            if (Listtype.equals("video")) {

                                if (dataList.get(i).get("aname").equals("np")){
                                    // The file is deleted before the row is removed, because its
                                    // id is read from that row.
                                    checkData("ZXDownload", ".mp4", dataList.get(i).get("id"));
                                    dataList.remove(i);
                                    checkList.remove(i);
                                    i--;
                                    // The store is rewritten after each single removal; a list
                                    // that has become empty is saved as null rather than as an
                                    // empty list.
                                    ListDataSave dataSave1 = new ListDataSave(this,
                                            "cacheMP4");

                                    if (dataList.size() > 0) {
                                        dataSave1.setDataList("mp4", dataList);
                                    } else {
                                        dataSave1.setDataList("mp4", null);
                                    }


                                    localDataAdapter.setDataList(dataList);
                                    localDataAdapter.notifyDataSetChanged();

                                }else if (dataList.get(i).get("aname").equals("sp")){

                                    checkData("ZXSPDownload", ".mp4", dataList.get(i).get("id"));
                                    dataList.remove(i);
                                    checkList.remove(i);
                                    i--;
                                    ListDataSave dataSave1 = new ListDataSave(this,
                                            "cacheMP4");

                                    if (dataList.size() > 0) {
                                        dataSave1.setDataList("mp4", dataList);
                                    } else {
                                        dataSave1.setDataList("mp4", null);
                                    }


                                    localDataAdapter.setDataList(dataList);
                                    localDataAdapter.notifyDataSetChanged();

                                }

                            } else if (Listtype.equals("media")) {
                                if (dataList.get(i).get("aname").equals("np")){
                                    checkData("ZXDownload", ".mp3", dataList.get(i).get("id"));
                                    dataList.remove(i);
                                    checkList.remove(i);
                                    i--;
                                                        ListDataSave dataSave1 = new ListDataSave(this,
                                                                "cacheMP3");

                                                        if (dataList.size() > 0) {
                                                            dataSave1.setDataList("mp3", dataList);
                                                        } else {
                                                            dataSave1.setDataList("mp3", null);
                                                        }


                                                        localDataAdapter.setDataList(dataList);
                                                        localDataAdapter.notifyDataSetChanged();
                                }else if (dataList.get(i).get("aname").equals("sp")){
                                    checkData("ZXSPDownload", ".mp3", dataList.get(i).get("id"));
                                    dataList.remove(i);
                                    checkList.remove(i);
                                    i--;
                                    ListDataSave dataSave1 = new ListDataSave(this,
                                            "cacheMP3");

                                    if (dataList.size() > 0) {
                                        dataSave1.setDataList("mp3", dataList);
                                    } else {
                                        dataSave1.setDataList("mp3", null);
                                    }


                                            localDataAdapter.setDataList(dataList);
                                            localDataAdapter.notifyDataSetChanged();
                                }
                            } else if (Listtype.equals("image")) {

                                // Images are looked up in ZXDownload for aname "np" and in ZXSPDownload otherwise.
                                checkData("np".equals(dataList.get(i).get("aname")) ? "ZXDownload" : "ZXSPDownload",
                                        ".jpg", dataList.get(i).get("id"));
                                // Image rows are removed whatever their aname, after the file
                                // lookup chosen above.
                                dataList.remove(i);
                                checkList.remove(i);
                                i--;
                                ListDataSave dataSave1 = new ListDataSave(this,
                                        "cacheJPG");

                                if (dataList.size() > 0) {
                                    dataSave1.setDataList("jpg", dataList);
                                } else {
                                    dataSave1.setDataList("jpg", null);
                                }


                                        localDataAdapter.setDataList(dataList);
                                        localDataAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                    // Ticked flags were removed along with their rows, so this refresh makes the
                    // checkbox list follow the shortened checkList.
                    checkBoxAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 加载数据
     *
     * @param suffix 文件后缀名
     * @param type   具体的数据XML存储名
     */

    private void seleceData(String type, String suffix) {

        // type names the stored list, and suffix is both the key inside it and the file extension
        // searched for on disk.
        ListDataSave dataSave = new ListDataSave(this,
                type);

        dataList = dataSave.getDataList(suffix);
        // 只保留本地文件仍然存在的缓存记录

        List<Map<String, String>> dataListCopy = new ArrayList<>();

        // When the store has no rows, no directories are scanned and both lists are built empty.
        if (dataList.size() > 0) {

            //1、获取sd下ZXDownload目录中的文件
            JSONArray files = getAllFiles(
                    Environment.getExternalStorageDirectory() + "/ZXDownload/",
                    "." + suffix);
            // getAllFiles returns null when the directory is missing or cannot be listed; that
            // becomes an empty array, so the parse still yields a listing with no files. Wrapping
            // the array under "data" gives the shape DownLoadBean is parsed from.
            String submint = "{\"data\":" + (files != null ? files.toString() : "[]") + "}";
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(submint);

                Gson gson = new Gson();
                downLoadBean = gson.fromJson(jsonObject.toString(), DownLoadBean.class);

                dataListCopy = new ArrayList<>();
                //2、成功解析

                for (int j = 0; j < dataList.size(); j++) {
                    // A stored row is added once for each file whose name matches. All kept "np"
                    // rows therefore come before the rows kept by the second pass, in stored order
                    // within each pass.
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        // A stored entry is kept only if its id equals a file name without its
                        // extension; for example, id "1024" matches "1024.mp3". ZXDownload holds
                        // the "np" kind, as the players and the delete read it.
                        if ("np".equals(dataList.get(j).get("aname")) && dataList.get(j).get("id").equals(downLoadBean.getData().get(i).getName())) {
                            dataListCopy.add(dataList.get(j));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //2、获取sd下ZXSPDownload目录中的文件
            JSONArray files2 = getAllFiles(
                    Environment.getExternalStorageDirectory() + "/ZXSPDownload/",
                    "." + suffix);
            // Matches from ZXSPDownload (every other kind) are appended to the same dataListCopy
            // as the ZXDownload matches.
            String submint2 = "{\"data\":" + (files2 != null ? files2.toString() : "[]") + "}";
            JSONObject jsonObject2 = null;
            try {
                jsonObject2 = new JSONObject(submint2);

                Gson gson = new Gson();
                downLoadBean = gson.fromJson(jsonObject2.toString(), DownLoadBean.class);


                //2、成功解析

                for (int j = 0; j < dataList.size(); j++) {
                    for (int i = 0; i < downLoadBean.getData().size(); i++) {
                        if (!"np".equals(dataList.get(j).get("aname")) && dataList.get(j).get("id").equals(downLoadBean.getData().get(i).getName())) {
                            dataListCopy.add(dataList.get(j));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // dataList is cleared and refilled in place, so it ends up holding only the rows whose
        // files were found.
        dataList.clear();

        dataList.addAll(dataListCopy);


        checkList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            checkList.add(false);
        }

        // The adapter gets this same dataList instance, so later removals followed by
        // notifyDataSetChanged appear in the list.
        localDataAdapter = new NewLocalCacheAdapter(dataList, this, suffix);
        lvList.setAdapter(localDataAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                Intent intent = new Intent();
                // Each player gets the row's "name" as "title" and its "id" as "typeId"; "nName"
                // carries aname and "desc" carries the separate "aName" key, audio adds "book" and
                // image adds "icon".
                if (Listtype.equals("video")) {
                    intent.setClass(NewLocalCacheActivity.this, NewPlayLocalVideoActivity.class);
                    intent.putExtra("title", dataList.get(arg2).get("name"));
                    intent.putExtra("typeId", dataList.get(arg2).get("id"));
                    intent.putExtra("nName", dataList.get(arg2).get("aname"));
                    intent.putExtra("desc", dataList.get(arg2).get("aName"));
                    startActivity(intent);

                } else if (Listtype.equals("media")) {
                    intent.setClass(NewLocalCacheActivity.this, NewPlayLocalMediaPlayActivity.class);
                    intent.putExtra("title", dataList.get(arg2).get("name"));
                    intent.putExtra("typeId", dataList.get(arg2).get("id"));
                    intent.putExtra("nName", dataList.get(arg2).get("aname"));
                    intent.putExtra("book", dataList.get(arg2).get("book"));
                    intent.putExtra("desc", dataList.get(arg2).get("aName"));
                    startActivity(intent);

                } else if (Listtype.equals("image")) {
                    intent.setClass(NewLocalCacheActivity.this, NewPlayLocalImageActivity.class);
                    intent.putExtra("title", dataList.get(arg2).get("name"));
                    intent.putExtra("icon", dataList.get(arg2).get("icon"));
                    intent.putExtra("typeId", dataList.get(arg2).get("id"));
                    intent.putExtra("nName", dataList.get(arg2).get("aname"));
                    intent.putExtra("desc", dataList.get(arg2).get("aName"));
                    startActivity(intent);

                }

            }
        });

        // The checkbox adapter shares checkList, so a tap only needs to flip the flag at the
        // tapped position and redraw.
        checkBoxAdapter = new CheckBoxAdapter(checkList, this);
        lvListCheck.setAdapter(checkBoxAdapter);
        lvListCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkList.get(position)) {
                    checkList.set(position, false);
                    checkBoxAdapter.notifyDataSetChanged();
                } else {
                    checkList.set(position, true);
                    checkBoxAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * 在指定目录中查找与名称相符的文件并删除
     */

    private void checkData(String type, String suffix, String name) {
        //1、获取sd下指定目录中的文件
        JSONArray files = getAllFiles(
                Environment.getExternalStorageDirectory() + "/" + type + "/",
                suffix);
        // Lists the files with this suffix directly under the named folder and deletes each one
        // whose name without its extension equals name. For example, "1024" with ".mp3" in
        // ZXDownload deletes ZXDownload/1024.mp3. The + "" turns a null id into "null", so the
        // equals call gets a string.
        String submint = "{\"data\":" + (files != null ? files.toString() : "[]") + "}";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(submint);
            Gson gson = new Gson();
            DownLoadBean downLoadBe = gson.fromJson(jsonObject.toString(), DownLoadBean.class);
            //2、成功解析
            for (int i = 0; i < downLoadBe.getData().size(); i++) {
                if (downLoadBe.getData().get(i).getName().equals(name+"")) {
                    delete(downLoadBe.getData().get(i).getPath());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a toast and returns false when nothing exists at the path; otherwise it returns what
     * deleteLocal returns.
     */
    private boolean delete(String path) {
        File file = new File(path);
        // 路径存在则进行删除
        if (!file.exists()) {
            Toast.makeText(
                    getApplicationContext(),
                    "删除文件" + "失败:"
                            + path + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
        //执行删除
        boolean flag = deleteLocal(file);

        return flag;
    }

    /**
     *  递归删除文件和文件夹
     * @param file    要删除的根目录
     */
    public boolean deleteLocal(File file) {
        // Returns true whenever the file existed, whatever each delete() call reports; a
        // directory's contents are removed depth-first before the directory itself.
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                //删除当前文件
                file.delete();
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File files[] = file.listFiles(); // 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    deleteLocal(files[i]); // 把每个文件用这个方法进行迭代
                }
            }
            //删除文件夹
            file.delete();
            //返回删除结果
            return true;
        } else {
            return false;
        }
    }


    /**
     * 搜索指定文件后缀的文件
     *
     * @param dirPath
     * @param suffix
     * @return
     */

    public static JSONArray getAllFiles(String dirPath, String suffix) {
        // Returns null when the directory does not exist or cannot be listed; otherwise it returns
        // an array of {name, path} objects for the files directly in dirPath whose names end with
        // suffix.
        File f = new File(dirPath);
        if (!f.exists()) {// 判断路径是否存在
            return null;
        }

        File[] files = f.listFiles();

        if (files == null) {// 判断权限
            return null;
        }
        JSONArray fileList = new JSONArray();// 将所有的文件存入JSONArray中
        for (File _file : files) {// 遍历文件
            if (_file.isFile() && _file.getName().endsWith(suffix)) {// 判断类型
                // The name is the file name without its last four characters, so with ".mp3" the
                // file "1024.mp3" becomes "1024", the form that stored ids are compared with.
                String _name = _file.getName();

                String _path = _file.getAbsolutePath();// 获取绝对路径

                //去掉四个字符的扩展名
                String name = _file.getName().substring(0, _name.length() - 4);
                try {
                    JSONObject file = new JSONObject();
                    file.put("name", name);
                    file.put("path", _path);
                    fileList.put(file);
                } catch (Exception e) {

                }

            } else if (_file.isDirectory()) {// 递归调用
                getAllFiles(_file.getAbsolutePath(), suffix);
            }
        }
        return fileList;
    }
}

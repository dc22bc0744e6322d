/*
 * Lets the user write a post of text plus images and publish it. Tapping the add cell opens a
 * camera or gallery chooser; the picked image goes through ClipImageActivity and is then
 * compressed into a file. pictureList and fileList back the grid, where cell 0 is the add cell and
 * cell n shows pictureList[n-1]. With no images, publishing saves the post at once; otherwise
 * uploadImge sends the files one by one, and getType saves the post with the returned paths. Both
 * paths then post message 0 to handler.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.adapter.DetailsPagerAdapter;
import com.example.administrator.zhengxinguoxue.adapter.WeiTuoPictureAdapter;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.bean.UpLiadBean;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.event.DeletePictureEvent;
import com.example.administrator.zhengxinguoxue.event.ImageDetailEvent;
import com.example.administrator.zhengxinguoxue.util.ClickUtil;
import com.example.administrator.zhengxinguoxue.util.FileUtil;
import com.example.administrator.zhengxinguoxue.util.InnerGridView;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.OkhttpTools;
import com.example.administrator.zhengxinguoxue.util.PopWindowUtil;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表动态
 */

public class DongTaiActivity extends BaseActicvity {
    /**
     * Request codes for the three results handled in onActivityResult; the two permission codes
     * below are matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.gv_picture)
    InnerGridView gvPicture;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    @BindView(R.id.ll_parent)
    AutoLinearLayout llParent;
    /**
     * 发布图片集合
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    /**
     * Compressed files to upload, index-aligned with pictureList: both are appended together after
     * a crop and removed together on DeletePictureEvent.
     */
    private ArrayList<File> fileList = new ArrayList<>();
    /**
     * Server paths returned by the uploads, in upload order; cleared before each upload run and
     * read by getType to build the image list.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * gridview适配器
     */
    private WeiTuoPictureAdapter weiTuoPictureAdapter;
    /**
     * Camera output file, set by gotoCamera and read again when REQUEST_CAPTURE returns, so the
     * capture result relies on gotoCamera having run first in this instance.
     */
    private File tempFile;
    /**
     * Index of the next file uploadImge sends; it is set to 0 before a run starts and again after
     * the last file.
     */
    private int updatePosition = 0;
    /**
     * Preview popup opened by a grid tap and closed on ImageDetailEvent; the chooser in
     * uploadHeadImage uses its own local popup, not this field.
     */
    private PopupWindow popupWindow;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 arrives after a 200 save response from either publish path; it runs on the
            // main thread, closes the loading dialog and closes the screen.
            switch (msg.what) {
                case 0:
                    LoadingCustom.dismissprogress();
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_dongtai;
    }

    @Override
    protected void initView() {
        // Starts with an empty list; setList passes pictureList in after each crop result or
        // delete.
        weiTuoPictureAdapter = new WeiTuoPictureAdapter(new ArrayList<String>(), this);
        gvPicture.setAdapter(weiTuoPictureAdapter);
        gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both results of the fast-click check run the same steps: cell 0 opens the image
                // source chooser, and any other cell opens a full-screen pager over pictureList.
                if (ClickUtil.isFastClick()) {
                    if (position == 0) {
                        uploadHeadImage();
                    } else {
                        LayoutInflater inflater = LayoutInflater.from(DongTaiActivity.this);
                        View inflate = inflater.inflate(R.layout.pop_image_detail, null, false);
                        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
                        DetailsPagerAdapter adapter = new DetailsPagerAdapter(pictureList, DongTaiActivity.this);
                        viewpager.setAdapter(adapter);
                        // The add cell shifts grid positions by one, so tapping cell 3 opens page
                        // index 2.
                        viewpager.setCurrentItem(position - 1);
                        popupWindow = PopWindowUtil.getInstance().makePopupWindowMatch(inflate).showLocation(DongTaiActivity.this, llParent, Gravity.CENTER);
                    }
                } else {
                    if (position == 0) {
                        uploadHeadImage();
                    } else {
                        LayoutInflater inflater = LayoutInflater.from(DongTaiActivity.this);
                        View inflate = inflater.inflate(R.layout.pop_image_detail, null, false);
                        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
                        DetailsPagerAdapter adapter = new DetailsPagerAdapter(pictureList, DongTaiActivity.this);
                        viewpager.setAdapter(adapter);
                        viewpager.setCurrentItem(position - 1);
                        popupWindow = PopWindowUtil.getInstance().makePopupWindowMatch(inflate).showLocation(DongTaiActivity.this, llParent, Gravity.CENTER);

                    }
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        titleTV.setText("发表动态");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 选择图片
     */
    private void uploadHeadImage() {

        final View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView btnCamera = (TextView) inflate.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) inflate.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        // This local popup shadows the popupWindow field, so ImageDetailEvent never dismisses it.
        final PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        final View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the window to half opacity while the chooser is open; the dismiss listener restores
        // it to 1, so each button that dismisses the popup also undims the screen.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera writes its shot to external storage, so write access is checked
                // first. If it is missing, the permission is requested and
                // onRequestPermissionsResult opens the camera once it is granted. The popup is
                // dismissed either way.
                if (ContextCompat.checkSelfPermission(DongTaiActivity.this, Manifest.permission.
                        WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(DongTaiActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                popupWindow.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery picking needs read access and uses the same request-then-continue flow
                // as the camera button.
                if (ContextCompat.checkSelfPermission(DongTaiActivity.this, Manifest.permission.
                        READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DongTaiActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

    }

    /*授权回调*/
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues with the action the user chose once its permission is granted; if it is
        // denied, nothing more happens.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoPhoto();
            }
        }

    }

    private void gotoPhoto() {
        // The chooser wraps the pick intent; the chosen image's Uri comes back in data.getData()
        // under REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void gotoCamera() {
        // A new file named by System.currentTimeMillis() in a pictures folder under external
        // storage, replacing any earlier tempFile.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/pictures/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.example.administrator.zhengxinguoxue.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * A null Uri is ignored, so a result without data does nothing; the cropped image returns
     * under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        //打开ClipImageActivity类，对图片进行裁剪
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {
                    // The capture result is read from tempFile, the file handed to the camera as
                    // EXTRA_OUTPUT.
                    Uri uri = Uri.fromFile(tempFile);
                    gotoClipActivity(uri);
                }
                break;

            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:  //剪切图片返回
                if (resultCode == RESULT_OK) {
                    // A missing Uri returns early and skips the grid refresh below.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }

                    // The crop Uri is resolved to a file path, decoded and recompressed into a new
                    // file. The path and the file are added only when compressImage returned a
                    // file, which keeps the two lists aligned.
                    String path = FileUtil.getRealFilePathFromUri(this.getApplicationContext(), uri);
                    Bitmap fromFile = BitmapFactory.decodeFile(path);
                    File file = compressImage(fromFile);
                    if (file != null) {
                        pictureList.add(path);
                        fileList.add(file);
                    }

                }
                // Runs for every crop result, including a cancelled crop, unless the early return
                // above was taken.
                weiTuoPictureAdapter.setList(pictureList);
                weiTuoPictureAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_fabu)
    public void onViewClicked() {
        // OkhttpTools.post returns the response body directly, so the no-image save runs on a
        // worker thread.
        if (fileList.size() == 0) {
            new Thread() {
                @Override
                public void run() {
                    JSONObject upJson = new JSONObject();
                    JSONArray array = new JSONArray();
                    JSONObject json = new JSONObject();
                    try {
                        // Even with no images, lotusImageList carries one entry with an empty
                        // image and content.
                        upJson.put("image", "");
                        upJson.put("content", "");
                        array.put(upJson);

                        json.put("type", "1");
                        json.put("content", etText.getText().toString());
                        json.put("synchronizationState", "1");
                        json.put("lotusImageList", array);

                        String result = OkhttpTools.post("https://service.example/f/lotus/save", json.toString());

                        JSONObject objresult = new JSONObject(result);
                        // The returned token replaces Constant.token, which uploadImge sends as
                        // its authorization header.
                        Constant.token = objresult.getString("token");
                        String msg = objresult.getString("msg");
                        int code = objresult.getInt("code");
                        // Only code 200 shows the success toast and closes the screen; other codes
                        // and caught exceptions leave the screen open with no message.
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(DongTaiActivity.this, "发布成功");
                                    handler.sendEmptyMessage(0);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // Starts a fresh run, so pathList collects this run's paths from index 0.
            pathList.clear();
            updatePosition = 0;
            uploadImge(fileList);
        }

    }

    /*******************************************下面是方法*******************************************/
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /*******************************************下面是内部点击方法*******************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePictureEvent event) {

        // The event carries a grid position, so it is shifted by one for the add cell; both lists
        // drop the same index to stay aligned.
        pictureList.remove(event.getI() - 1);
        fileList.remove(event.getI() - 1);
        weiTuoPictureAdapter.setList(pictureList);
        weiTuoPictureAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDetailEvent event) {
        popupWindow.dismiss();
    }

    /*****************************************图片压缩至100kb****************************************/
    public static File compressImage(Bitmap image) {
        // Starts at JPEG quality 100 and lowers it by 10 per pass until the size is at most 100
        // KB or quality reaches 0. Integer division lets up to 103423 bytes pass, since
        // 103423 / 1024 = 100. Example: a 300 KB result at 100 is re-encoded at 90, then 80, and
        // so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;

        }
        // The name is a 14-digit yyyyMMddHHmmss timestamp plus a random suffix from 0 to 99,
        // written to the external storage root.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = format.format(date);

        File file = new File(Environment.getExternalStorageDirectory(), name + (int) (Math.random() * 100) + ".png");
        FileOutputStream fos = null;
        // If the file cannot be opened or written, file is set to null and returned; the crop
        // handler checks for null before adding to the lists.
        try {
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());

                fos.flush();
                fos.close();

            } catch (IOException e) {
                Log.e("s", e.getMessage());
                e.printStackTrace();
                file = null;
            }

        } catch (FileNotFoundException e) {
            Log.e("s", e.getMessage());
            e.printStackTrace();
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * 逐张上传图片，全部完成后发布
     */
    private void uploadImge(final ArrayList<File> list) {
        // Called once per file: each call uploads list.get(updatePosition) with the token header.
        // The response either recurses for the next index or, after the last file, resets the
        // index and calls getType. Example with 3 files: calls at indexes 0, 1 and 2, then getType
        // with 3 paths.
        LoadingCustom.showprogress(this, "正在加载", false);

        OkHttpUtils.post()
                .addFile("file", System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg", list.get(updatePosition))
                .url(" https://service.example/f/oss/upload")
                .addHeader("authorization", Constant.token)
                .build()
                .execute(new MyCallBack() {

                    @Override
                    public void onResponse(String s) throws IOException {
                        Gson gson = new Gson();
                        // The data field of the upload response is stored as that image's server
                        // path.
                        UpLiadBean upLiadBean = gson.fromJson(s, UpLiadBean.class);
                        pathList.add(upLiadBean.getData());
                        updatePosition = updatePosition + 1;
                        if (updatePosition == list.size()) {
                            LoadingCustom.dismissprogress();
                            updatePosition = 0;
                            getType();
                        } else {
                            uploadImge(list);

                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // A timeout closes the screen, and the remaining files are not uploaded.
                        finish();
                    }


                });
    }


    /**
     * Builds one lotusImageList entry per uploaded path, in upload order, then saves the post on a
     * worker thread like the no-image path, without reading a new token.
     */
    private void getType() {
        new Thread() {

            public void run() {

                JSONArray array = new JSONArray();
                JSONObject json = new JSONObject();

                try {
                    for (int i = 0; i < pathList.size(); i++) {
                        JSONObject upJson = new JSONObject();
                        upJson.put("image", pathList.get(i));
                        upJson.put("content", "");

                        array.put(upJson);
                    }
                    json.put("type", "1");
                    json.put("content", etText.getText().toString());
                    json.put("synchronizationState", "1");
                    json.put("lotusImageList", array);


                    // The call returns the response body synchronously, which is why it runs on
                    // this thread.
                    String result = OkhttpTools.post("https://service.example/f/lotus/save", json.toString());
                    JSONObject objresult = new JSONObject(result);
                    int code = objresult.getInt("code");
                    if (code == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(DongTaiActivity.this, "发布成功");
                                handler.sendEmptyMessage(0);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }.start();


    }
}

/*
 * Both requests send Constant.session as the Cookie header and go through Answer, which closes the
 * progress dialog and then calls the caller's onSuccess or shows the server's msg. Constant fields
 * change only inside onSuccess, so a refused or failed request leaves the old values. The screen
 * finishes after a saved profile or a timeout, but stays open after an avatar upload.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.dialog.LoadingCustom;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.ToastUtils;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 个人资料: shows the signed-in user's avatar, name, gender and phone (from Constant); saves name
 * and gender (users/edituser), uploads a picked picture as the avatar in Base64
 * (users/uploadupicbase64), and opens the phone binding. Constant is updated on success, so the
 * mine tab shows the new values when it resumes.
 */
public class ChangeInformationActivity extends BaseActicvity {
    /**
     * Request code for the picture picker; onActivityResult ignores results with any other code.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_change_information;
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("个人资料");
    }

    @Override
    protected void initView() {
        Glide.with(this).load(Constant.iconUrl).error(R.mipmap.zixunjiazai).into(ivAvatar);
        etName.setText(Constant.name);
        // Only "女" checks the woman button; an empty or any other gender shows as man.
        if ("女".equals(Constant.gender)) {
            rbWoman.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
    }

    /** The phone shows again on return from the phone binding, which sets Constant.phone. */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty phone shows as 未绑定.
        tvPhone.setText(TextUtils.isEmpty(Constant.phone) ? "未绑定" : Constant.phone);
    }

    @OnClick({R.id.title_back_iv, R.id.rl_avatar, R.id.rl_phone, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.rl_avatar:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;
            case R.id.rl_phone:
                startActivity(new Intent(this, ChangePhoneCheckCodeActivity.class));
                break;
            case R.id.btn_save:
                saveInformation();
                break;
        }
    }

    private void saveInformation() {
        // The trimmed name is sent as it is; an empty name is not rejected here.
        final String name = etName.getText().toString().trim();
        // Man is sent whenever the woman button is unchecked.
        final String gender = rbWoman.isChecked() ? "女" : "男";
        // Not cancellable by the user; Answer dismisses it in onResponse and onTimeOut.
        LoadingCustom.showprogress(this, "正在加载", false);
        OkHttpUtils.post()
                .url(URL.BIANJIGERENZILIAO)
                .addHeader("Cookie", Constant.session)
                .addParams("uname", name)
                .addParams("gender", gender)
                .build()
                .execute(new Answer() {
                    @Override
                    void onSuccess(JSONObject data) {
                        // name and gender are the final locals captured above, so Constant
                        // receives exactly what was sent.
                        Constant.name = name;
                        Constant.gender = gender;
                        ToastUtils.showShort(ChangeInformationActivity.this, "修改成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled picks, other request codes and results without a Uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String upic;
        // The whole picture is read into memory before encoding; a 3 MB file becomes about 4 MB of
        // Base64 text, since every 3 bytes turn into 4 characters.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // NO_WRAP keeps the text on one line, without the line breaks the default flags insert
            // every 76 characters.
            upic = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            ToastUtils.showShort(this, "图片读取失败");
            return;
        }
        LoadingCustom.showprogress(this, "正在上传", false);
        OkHttpUtils.post()
                .url(URL.SHANGCHUANTOUXIANG)
                .addHeader("Cookie", Constant.session)
                .addParams("upic", upic)
                .build()
                .execute(new Answer() {
                    @Override
                    void onSuccess(JSONObject data) {
                        // The server's address for the stored picture is read from data.upic; an
                        // absent field sets iconUrl to an empty string.
                        Constant.iconUrl = data.optString("upic");
                        Glide.with(ChangeInformationActivity.this).load(Constant.iconUrl)
                                .error(R.mipmap.zixunjiazai).into(ivAvatar);
                        ToastUtils.showShort(ChangeInformationActivity.this, "头像上传成功");
                    }
                });
    }

    /** Both requests: code 200 → onSuccess(data), another code → its msg; a timeout signs in again. */
    private abstract class Answer extends MyCallBack {
        /**
         * Receives the response's data object, or an empty object when data is absent or not an
         * object.
         */
        abstract void onSuccess(JSONObject data);

        @Override
        public void onResponse(String response) throws IOException {
            // Dismissed before parsing so every outcome, unparsable JSON included, closes the
            // dialog.
            LoadingCustom.dismissprogress();
            try {
                JSONObject object = new JSONObject(response);
                // optInt gives 0 when code is missing, so such a response counts as refused and
                // its msg, empty if absent, is shown.
                if (object.optInt("code") == 200) {
                    onSuccess(object.optJSONObject("data") == null ? new JSONObject() : object.optJSONObject("data"));
                } else {
                    ToastUtils.showShort(ChangeInformationActivity.this, object.optString("msg"));
                }
            } catch (JSONException e) {
                ToastUtils.showShort(ChangeInformationActivity.this, "数据获取失败");
            }
        }

        @Override
        public void onTimeOut() throws IOException {
            LoadingCustom.dismissprogress();
            Login.login(ChangeInformationActivity.this);
            finish();
        }
    }
}

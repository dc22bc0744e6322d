/*
 * Loads the user guide from the server with the session cookie and shows its HTML as styled text
 * in tv_guide. A malformed reply shows a short 加载失败 toast. A timeout triggers a login and closes
 * the screen right away.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.zhengxinguoxue.Constant;
import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.util.Login;
import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.example.administrator.zhengxinguoxue.util.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 使用说明: the user guide (SingleQuery/getIntroinfo, {data:{content:<html>}}) as text.
 */
public class UserGuideActivity extends BaseActicvity {

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("使用说明");
        // The back arrow's listener is set here, in initTitle, rather than in initView.
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        OkHttpUtils.get().url(URL.SHIYONGSHUOMING)
                .addHeader("Cookie", Constant.session)
                .build()
                .execute(new MyCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        try {
                            // getJSONObject throws when "data" is missing or is not an object,
                            // which leads to the toast. A missing "content" becomes an empty
                            // string and leaves the text blank.
                            String content = new JSONObject(response).getJSONObject("data").optString("content");
                            ((TextView) findViewById(R.id.tv_guide)).setText(Html.fromHtml(content));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(UserGuideActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onTimeOut() throws IOException {
                        // Unlike the video screen, this does not wait for the new session; the
                        // user must reopen the guide to retry.
                        Login.login(UserGuideActivity.this);
                        finish();
                    }
                });
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }
}

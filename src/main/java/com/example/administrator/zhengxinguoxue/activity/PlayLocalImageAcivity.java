/*
 * Shows a downloaded image with the "np_name" extra as the title. initView builds the path
 * <external storage>/zhengxinDownload/<np_id>.jpg from the int extra np_id. It decodes that file
 * with getLoacalBitmap and puts the result on ivImage. The back icon closes the screen.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PlayLocalImageAcivity extends BaseActicvity {

  @BindView(R.id.iv_image)
  ImageView ivImage;

  @Override
  protected boolean needEventBus() {
    return false;
  }

  @Override
  protected int setContentViewRes() {
    return R.layout.activity_local_image;
  }

  @Override
  protected void initView() {
    String ss =
        Environment.getExternalStorageDirectory()
            + "/zhengxinDownload/"
            + getIntent().getIntExtra("np_id", 0)
            + ".jpg";

    // With no np_id extra the id defaults to 0, which gives ".../zhengxinDownload/0.jpg".
    Bitmap loacalBitmap =
        getLoacalBitmap(
            Environment.getExternalStorageDirectory()
                + "/zhengxinDownload/"
                + getIntent().getIntExtra("np_id", 0)
                + ".jpg");
    // When the file is missing or cannot be decoded the bitmap is null, and the ImageView shows
    // nothing.
    ivImage.setImageBitmap(loacalBitmap);
  }

  /**
   * Returns null when the file cannot be opened, and otherwise whatever decodeStream yields, which
   * is null for data it cannot decode. The finally block closes the stream on every path after
   * opening, and a failure to close is only logged.
   */
  public static Bitmap getLoacalBitmap(String url) {
    try {
      FileInputStream fis = new FileInputStream(url);
      try {
        return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
      } finally {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  protected void initTitle() {
    titleTV.setText(getIntent().getStringExtra("np_name"));
  }

  @OnClick(R.id.title_back_iv)
  public void onViewClicked() {
    finish();
  }
}

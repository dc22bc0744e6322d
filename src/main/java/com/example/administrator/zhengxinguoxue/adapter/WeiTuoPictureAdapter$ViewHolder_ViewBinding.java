/*
 * Binds WeiTuoPictureAdapter.ViewHolder fields to views. The constructor looks up the two image
 * views in the row and assigns them to the target's fields. unbind clears those fields and the
 * target, so a holder can be unbound only once.
 */
package com.example.administrator.zhengxinguoxue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.zhengxinguoxue.R;

public class WeiTuoPictureAdapter$ViewHolder_ViewBinding<T extends WeiTuoPictureAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeiTuoPictureAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not an ImageView. The quoted field name is used in that error message.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivDeletePicture = Utils.findRequiredViewAsType(source, R.id.iv_delete_picture, "field 'ivDeletePicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPicture = null;
    target.ivDeletePicture = null;

    // Dropping the target reference lets the holder and its views be released.
    this.target = null;
  }
}

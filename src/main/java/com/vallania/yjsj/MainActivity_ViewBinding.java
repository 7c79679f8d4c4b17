/*
 * Stores MainActivity's progress layout and message icon, found by id in the given root, in the
 * activity's fields, and nulls them again in unbind(). No click handlers are wired here. Both
 * lookups throw if the id is missing or the view has another type.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.ProgressLayout;

/**
 * Binds MainActivity's views by id. unbind() clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", ProgressLayout.class);
    // The field msgView maps to the id main_title_msg_img.
    target.msgView = Utils.findRequiredViewAsType(source, R.id.main_title_msg_img, "field 'msgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind() may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_layout = null;
    target.msgView = null;
  }
}

/*
 * Fills ShowBigImgActivity's four view fields from a root view and sends debounced clicks on the
 * back button to btnClick, passing the clicked view so btnClick can switch on its id. unbind nulls
 * the fields and removes the listener from the held back-button view.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.MyImageView;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
  private ShowBigImgActivity target;

  private View view2131296335;

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
    // Without a root, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImgActivity_ViewBinding(final ShowBigImgActivity target, View source) {
    this.target = target;

    View view;
    target.appTitleBg = Utils.findRequiredViewAsType(source, R.id.app_title_bg, "field 'appTitleBg'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.appBottomLine = Utils.findRequiredView(source, R.id.app_bottom_line, "field 'appBottomLine'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", MyImageView.class);
    // The back button has no field; it is looked up only to attach the click listener and is kept
    // in view2131296335 so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.app_title_left_btn, "method 'btnClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImgActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBg = null;
    target.contentLayout = null;
    target.appBottomLine = null;
    target.image = null;

    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}

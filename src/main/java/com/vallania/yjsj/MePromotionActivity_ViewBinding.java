/*
 * Connects MePromotionActivity's three view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws, naming the field, if its view is missing or of the wrong type.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.ProgressLayout;

public class MePromotionActivity_ViewBinding implements Unbinder {
  private MePromotionActivity target;

  @UiThread
  public MePromotionActivity_ViewBinding(MePromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MePromotionActivity_ViewBinding(MePromotionActivity target, View source) {
    this.target = target;

    target.promotion_progresslayout = Utils.findRequiredViewAsType(source, R.id.promotion_progresslayout, "field 'promotion_progresslayout'", ProgressLayout.class);
    target.me_qr_code_img = Utils.findRequiredViewAsType(source, R.id.me_qr_code_img, "field 'me_qr_code_img'", ImageView.class);
    target.promtion_num_layout = Utils.findRequiredViewAsType(source, R.id.promtion_num_layout, "field 'promtion_num_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MePromotionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them in the activity will fail.
    target.promotion_progresslayout = null;
    target.me_qr_code_img = null;
    target.promtion_num_layout = null;
  }
}

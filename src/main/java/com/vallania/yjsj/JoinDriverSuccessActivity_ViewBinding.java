/*
 * Butter Knife binding for JoinDriverSuccessActivity: it looks up the activity's two text views
 * and three image views by id, writes them into its fields, and clears those fields again on
 * unbind.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JoinDriverSuccessActivity_ViewBinding implements Unbinder {
  private JoinDriverSuccessActivity target;

  @UiThread
  public JoinDriverSuccessActivity_ViewBinding(JoinDriverSuccessActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinDriverSuccessActivity_ViewBinding(JoinDriverSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent or has the wrong view type,
    // naming the field in its message.
    target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.joinDriver_cartype, "field 'mCarTypeTv'", TextView.class);
    target.mPlateNoTv = Utils.findRequiredViewAsType(source, R.id.joinDriver_plateNo, "field 'mPlateNoTv'", TextView.class);
    target.mDrivingLicenseImg = Utils.findRequiredViewAsType(source, R.id.joinDriver_license_img, "field 'mDrivingLicenseImg'", ImageView.class);
    target.mVehicleImg = Utils.findRequiredViewAsType(source, R.id.joinDriver_driving_img, "field 'mVehicleImg'", ImageView.class);
    target.mCarImg = Utils.findRequiredViewAsType(source, R.id.joinDriver_car_img, "field 'mCarImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinDriverSuccessActivity target = this.target;
    // A second unbind is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarTypeTv = null;
    target.mPlateNoTv = null;
    target.mDrivingLicenseImg = null;
    target.mVehicleImg = null;
    target.mCarImg = null;
  }
}

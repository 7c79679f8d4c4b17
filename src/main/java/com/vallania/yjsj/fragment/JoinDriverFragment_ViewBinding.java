/*
 * Binds the driver-signup form: three tappable images, a vehicle-type text, a plate-number field,
 * a province picker and a next button, all taken from the fragment's inflated view. Each tappable
 * view gets a debouncing listener that calls back into the fragment. The images and the next
 * button go to onClick(View), so the fragment has to tell them apart by the view it receives. The
 * province view goes to a separate no-argument onClick. unbind() clears every field and listener
 * it set and throws if called a second time.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;

/**
 * Binds JoinDriverFragment's views by id and wires its click handlers. unbind() undoes both.
 */
public class JoinDriverFragment_ViewBinding implements Unbinder {
  private JoinDriverFragment target;

  /**
   * These five fields keep the clickable views so unbind() can detach their listeners. The next
   * button has no field on the fragment, so this class holds its only reference.
   */
  private View joinDriverLicenseImgView;

  private View joinDriverDrivingImgView;

  private View joinDriverCarImgView;

  private View joinDriverProvinceView;

  private View joinDriverNextBtnView;

  @UiThread
  public JoinDriverFragment_ViewBinding(final JoinDriverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id. This surfaces a layout mismatch as soon as the fragment binds.
    view = Utils.findRequiredView(source, R.id.joinDriver_license_img, "field 'joinDriver_license_img' and method 'onClick'");
    target.joinDriver_license_img = Utils.castView(view, R.id.joinDriver_license_img, "field 'joinDriver_license_img'", ImageView.class);
    joinDriverLicenseImgView = view;
    // The debouncing listener drops a tap that comes while an earlier debounced tap is still being
    // handled, so quick double taps do not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. The same handler serves all three images and the next button, so
        // the fragment must check the view's id to know which one was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinDriver_driving_img, "field 'joinDriver_driving_img' and method 'onClick'");
    target.joinDriver_driving_img = Utils.castView(view, R.id.joinDriver_driving_img, "field 'joinDriver_driving_img'", ImageView.class);
    joinDriverDrivingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinDriver_car_img, "field 'joinDriver_car_img' and method 'onClick'");
    target.joinDriver_car_img = Utils.castView(view, R.id.joinDriver_car_img, "field 'joinDriver_car_img'", ImageView.class);
    joinDriverCarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no taps, so they are only looked up and cast, with no stored view or
    // listener.
    target.joinDriver_cartype_txt = Utils.findRequiredViewAsType(source, R.id.joinDriver_cartype_txt, "field 'joinDriver_cartype_txt'", TextView.class);
    target.joinDriver_carnum_edit = Utils.findRequiredViewAsType(source, R.id.joinDriver_carnum_edit, "field 'joinDriver_carnum_edit'", EditText.class);
    // The view is stored in the fragment as mProvinceView, but its taps go to the no-argument
    // onClick overload, not to onClick(View).
    view = Utils.findRequiredView(source, R.id.joinDriver_province, "field 'mProvinceView' and method 'onClick'");
    target.mProvinceView = Utils.castView(view, R.id.joinDriver_province, "field 'mProvinceView'", TextView.class);
    joinDriverProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Only the listener is bound here. Nothing is written into the fragment for this button.
    view = Utils.findRequiredView(source, R.id.joinDriver_next_btn, "method 'onClick'");
    joinDriverNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinDriverFragment target = this.target;
    // A second unbind() throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinDriver_license_img = null;
    target.joinDriver_driving_img = null;
    target.joinDriver_car_img = null;
    target.joinDriver_cartype_txt = null;
    target.joinDriver_carnum_edit = null;
    target.mProvinceView = null;

    // Listeners are removed after the fragment's fields are cleared, using the references this
    // class kept in its own fields.
    joinDriverLicenseImgView.setOnClickListener(null);
    joinDriverLicenseImgView = null;
    joinDriverDrivingImgView.setOnClickListener(null);
    joinDriverDrivingImgView = null;
    joinDriverCarImgView.setOnClickListener(null);
    joinDriverCarImgView = null;
    joinDriverProvinceView.setOnClickListener(null);
    joinDriverProvinceView = null;
    joinDriverNextBtnView.setOnClickListener(null);
    joinDriverNextBtnView = null;
  }
}

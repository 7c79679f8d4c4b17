/*
 * Connects CitizenAuthenStatusShowActivity's annotated fields to the views in its layout and wires
 * its two clickable views to clickBtn. The constructor looks up each id under the source view,
 * checks the view's type and assigns it straight to the activity's package-visible fields. The
 * title back button and the retry button each get a DebouncingOnClickListener that forwards the
 * click. unbind reverses every step: it nulls the fields, removes both listeners and drops the
 * target, so a second call throws.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CitizenAuthenStatusShowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private CitizenAuthenStatusShowActivity target;

  /**
   * The clickable views are kept here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View appTitleLeftBtnView;

  private View citizenauthenStatusShowAginBtnView;

  @UiThread
  public CitizenAuthenStatusShowActivity_ViewBinding(CitizenAuthenStatusShowActivity target) {
    // The window's decor view is used as the root, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitizenAuthenStatusShowActivity_ViewBinding(final CitizenAuthenStatusShowActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.appTitleBg = Utils.findRequiredViewAsType(source, R.id.app_title_bg, "field 'appTitleBg'", ImageView.class);
    // Clickable views are found and cast in two steps, because the same view then also receives a
    // listener. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.app_title_left_btn, "field 'appTitleLeftBtn' and method 'clickBtn'");
    target.appTitleLeftBtn = Utils.castView(view, R.id.app_title_left_btn, "field 'appTitleLeftBtn'", ImageView.class);
    appTitleLeftBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable task posted to
    // the view has run. A fast double tap therefore reaches clickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    target.appTitleLeftTxt = Utils.findRequiredViewAsType(source, R.id.app_title_left_txt, "field 'appTitleLeftTxt'", TextView.class);
    target.appTitleTxt = Utils.findRequiredViewAsType(source, R.id.app_title_txt, "field 'appTitleTxt'", TextView.class);
    target.appTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.app_title_right_btn, "field 'appTitleRightBtn'", ImageView.class);
    target.appTitleRightTxt = Utils.findRequiredViewAsType(source, R.id.app_title_right_txt, "field 'appTitleRightTxt'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.citizenauthenStatusShowImg = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_img, "field 'citizenauthenStatusShowImg'", ImageView.class);
    target.citizenauthenStatusShowStatusText = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_status_text, "field 'citizenauthenStatusShowStatusText'", TextView.class);
    target.citizenauthenStatusShowNameText = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_name_text, "field 'citizenauthenStatusShowNameText'", TextView.class);
    target.citizenauthenStatusShowNumberText = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_number_text, "field 'citizenauthenStatusShowNumberText'", TextView.class);
    target.citizenauthenStatusShowSuccessLayout = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_success_layout, "field 'citizenauthenStatusShowSuccessLayout'", LinearLayout.class);
    target.citizenauthenStatusShowFialressonText = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_fialresson_text, "field 'citizenauthenStatusShowFialressonText'", TextView.class);
    // The retry button is bound the same way, and its clicks also go to clickBtn, which then
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.citizenauthen_statusShow_agin_btn, "field 'citizenauthenStatusShowAginBtn' and method 'clickBtn'");
    target.citizenauthenStatusShowAginBtn = Utils.castView(view, R.id.citizenauthen_statusShow_agin_btn, "field 'citizenauthenStatusShowAginBtn'", Button.class);
    citizenauthenStatusShowAginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    target.citizenauthenStatusShowFailLayout = Utils.findRequiredViewAsType(source, R.id.citizenauthen_statusShow_fail_layout, "field 'citizenauthenStatusShowFailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitizenAuthenStatusShowActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partly finished unbind makes any later
    // call throw.
    this.target = null;

    target.appTitleBg = null;
    target.appTitleLeftBtn = null;
    target.appTitleLeftTxt = null;
    target.appTitleTxt = null;
    target.appTitleRightBtn = null;
    target.appTitleRightTxt = null;
    target.contentLayout = null;
    target.citizenauthenStatusShowImg = null;
    target.citizenauthenStatusShowStatusText = null;
    target.citizenauthenStatusShowNameText = null;
    target.citizenauthenStatusShowNumberText = null;
    target.citizenauthenStatusShowSuccessLayout = null;
    target.citizenauthenStatusShowFialressonText = null;
    target.citizenauthenStatusShowAginBtn = null;
    target.citizenauthenStatusShowFailLayout = null;

    // The anonymous listeners capture the final target, so removing them lets the views stop
    // referring to the activity.
    appTitleLeftBtnView.setOnClickListener(null);
    appTitleLeftBtnView = null;
    citizenauthenStatusShowAginBtnView.setOnClickListener(null);
    citizenauthenStatusShowAginBtnView = null;
  }
}

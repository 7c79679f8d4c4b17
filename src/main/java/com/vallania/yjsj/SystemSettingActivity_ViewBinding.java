/*
 * Binds five clickable views of SystemSettingActivity: the set-password, change-password and info
 * rows, the logout text and the change-phone row. The first four are also stored in the activity's
 * fields. All five get debounced listeners that call target.onClick with the tapped view. unbind()
 * runs once, clearing the four fields and then removing all five listeners.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SystemSettingActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * Each of these view fields mirrors a listener set in the constructor and exists so unbind() can
   * remove it.
   */
  private View systemSetPwdLayoutView;

  private View systemChangePwdLayoutView;

  private View systemYjinfoLayoutView;

  private View systemLogoutBtnView;

  /**
   * The change-phone row has no matching activity field; this is the only reference to it that is
   * kept.
   */
  private View systemChanahePhoneLayoutView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped, so the one reference can be cast into the field and also receive the
    // listener. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.system_set_pwd_layout, "field 'system_set_pwd_layout' and method 'onClick'");
    target.system_set_pwd_layout = Utils.castView(view, R.id.system_set_pwd_layout, "field 'system_set_pwd_layout'", RelativeLayout.class);
    systemSetPwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_change_pwd_layout, "field 'system_change_pwd_layout' and method 'onClick'");
    target.system_change_pwd_layout = Utils.castView(view, R.id.system_change_pwd_layout, "field 'system_change_pwd_layout'", RelativeLayout.class);
    systemChangePwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_yjinfo_layout, "field 'system_yjinfo_layout' and method 'onClick'");
    target.system_yjinfo_layout = Utils.castView(view, R.id.system_yjinfo_layout, "field 'system_yjinfo_layout'", RelativeLayout.class);
    systemYjinfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_logout_btn, "field 'system_logout_btn' and method 'onClick'");
    // system_logout_btn is cast to TextView, unlike the RelativeLayout rows above.
    target.system_logout_btn = Utils.castView(view, R.id.system_logout_btn, "field 'system_logout_btn'", TextView.class);
    systemLogoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener only: the description names just the method, and no field is assigned.
    view = Utils.findRequiredView(source, R.id.system_chanahe_phone_layout, "method 'onClick'");
    systemChanahePhoneLayoutView = view;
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
    SystemSettingActivity target = this.target;
    // A cleared binding throws on unbind() instead of failing later on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.system_set_pwd_layout = null;
    target.system_change_pwd_layout = null;
    target.system_yjinfo_layout = null;
    target.system_logout_btn = null;

    // Listeners are detached after the activity fields are nulled. The order of the two blocks
    // does not matter, because this class holds its own references to the views.
    systemSetPwdLayoutView.setOnClickListener(null);
    systemSetPwdLayoutView = null;
    systemChangePwdLayoutView.setOnClickListener(null);
    systemChangePwdLayoutView = null;
    systemYjinfoLayoutView.setOnClickListener(null);
    systemYjinfoLayoutView = null;
    systemLogoutBtnView.setOnClickListener(null);
    systemLogoutBtnView = null;
    systemChanahePhoneLayoutView.setOnClickListener(null);
    systemChanahePhoneLayoutView = null;
  }
}

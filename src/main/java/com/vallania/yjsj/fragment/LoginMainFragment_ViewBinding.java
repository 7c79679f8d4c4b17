/*
 * Wires LoginMainFragment's annotated fields and its click handler to views under the given root,
 * and undoes that wiring on unbind. The constructor finds each required view by id, casts it to
 * the field's type and assigns it into the fragment. The four clickable views also get a listener
 * that passes the clicked view to the fragment's onClick, and are kept in the numbered fields.
 * unbind uses those fields to detach the listeners, then nulls the fragment's view fields, and may
 * run only once.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.SearchEditText;

public class LoginMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginMainFragment target;

  /**
   * This and the next three fields exist only so unbind can remove the click listeners.
   */
  private View view2131296288;

  private View view2131296675;

  private View view2131296674;

  private View view2131296289;

  @UiThread
  public LoginMainFragment_ViewBinding(final LoginMainFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error ButterKnife raises when the id is missing or has
    // the wrong type.
    target.userphone_edtxt = Utils.findRequiredViewAsType(source, R.id.userphone_edtxt, "field 'userphone_edtxt'", SearchEditText.class);
    target.login_password_layout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'login_password_layout'", LinearLayout.class);
    target.userpass_edtxt = Utils.findRequiredViewAsType(source, R.id.userpass_edtxt, "field 'userpass_edtxt'", SearchEditText.class);
    target.togglePwd_layout = Utils.findRequiredViewAsType(source, R.id.togglePwd_layout, "field 'togglePwd_layout'", LinearLayout.class);
    target.togglePwd = Utils.findRequiredViewAsType(source, R.id.togglePwd, "field 'togglePwd'", ToggleButton.class);
    target.acclogin_user_check = Utils.findRequiredViewAsType(source, R.id.acclogin_user_check, "field 'acclogin_user_check'", CheckBox.class);
    // Found once as a plain View, then cast for the field and reused to attach the listener.
    view = Utils.findRequiredView(source, R.id.acclogin_forget_txt, "field 'acclogin_forget_txt' and method 'onClick'");
    target.acclogin_forget_txt = Utils.castView(view, R.id.acclogin_forget_txt, "field 'acclogin_forget_txt'", TextView.class);
    view2131296288 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before delegating to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_main_next_btn, "field 'login_main_next_btn' and method 'onClick'");
    target.login_main_next_btn = Utils.castView(view, R.id.login_main_next_btn, "field 'login_main_next_btn'", Button.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_main_login_btn, "field 'login_main_login_btn' and method 'onClick'");
    target.login_main_login_btn = Utils.castView(view, R.id.login_main_login_btn, "field 'login_main_login_btn'", Button.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field in the fragment, so only the click handler is wired and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.acclogin_userNotice_txt, "method 'onClick'");
    view2131296289 = view;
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
    LoginMainFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userphone_edtxt = null;
    target.login_password_layout = null;
    target.userpass_edtxt = null;
    target.togglePwd_layout = null;
    target.togglePwd = null;
    target.acclogin_user_check = null;
    target.acclogin_forget_txt = null;
    target.login_main_next_btn = null;
    target.login_main_login_btn = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // listeners.
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}

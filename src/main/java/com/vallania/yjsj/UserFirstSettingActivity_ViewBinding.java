/*
 * Connects UserFirstSettingActivity to its layout. The constructor looks up each annotated view by
 * id under the given root, casts it to the field's type and assigns it to the activity. For the
 * four clickable views it also installs a listener that forwards to the activity's onClick. unbind
 * reverses this by nulling the activity's view fields, removing those listeners and dropping its
 * own references, and it may run only once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserFirstSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private UserFirstSettingActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View industryTxtView;
  private View nextBtnView;
  private View sexTextView;
  private View ageTextView;

  @UiThread
  public UserFirstSettingActivity_ViewBinding(UserFirstSettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFirstSettingActivity_ViewBinding(final UserFirstSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout, naming the field in its
    // message. A layout change that drops one of these views therefore fails at bind time.
    target.first_user_setpass_layout = Utils.findRequiredViewAsType(source, R.id.first_user_setpass_layout, "field 'first_user_setpass_layout'", LinearLayout.class);
    target.first_setting_password_edit = Utils.findRequiredViewAsType(source, R.id.first_setting_password_edit, "field 'first_setting_password_edit'", EditText.class);
    target.first_setting_repassword_edit = Utils.findRequiredViewAsType(source, R.id.first_setting_repassword_edit, "field 'first_setting_repassword_edit'", EditText.class);
    target.first_user_setuser_layout = Utils.findRequiredViewAsType(source, R.id.first_user_setuser_layout, "field 'first_user_setuser_layout'", LinearLayout.class);
    target.first_setting_nickname_edit = Utils.findRequiredViewAsType(source, R.id.first_setting_nickname_edit, "field 'first_setting_nickname_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.first_setting_industry_txt, "field 'first_setting_industry_txt' and method 'onClick'");
    target.first_setting_industry_txt = Utils.castView(view, R.id.first_setting_industry_txt, "field 'first_setting_industry_txt'", TextView.class);
    industryTxtView = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // dispatched. It then passes the clicked view to the activity's shared onClick, which tells
    // the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_setting_next_btn, "field 'first_setting_next_btn' and method 'onClick'");
    target.first_setting_next_btn = Utils.castView(view, R.id.first_setting_next_btn, "field 'first_setting_next_btn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_sex_text, "field 'first_sex_text' and method 'onClick'");
    target.first_sex_text = Utils.castView(view, R.id.first_sex_text, "field 'first_sex_text'", TextView.class);
    sexTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_age_text, "field 'first_age_text' and method 'onClick'");
    target.first_age_text = Utils.castView(view, R.id.first_age_text, "field 'first_age_text'", TextView.class);
    ageTextView = view;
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
    UserFirstSettingActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_user_setpass_layout = null;
    target.first_setting_password_edit = null;
    target.first_setting_repassword_edit = null;
    target.first_user_setuser_layout = null;
    target.first_setting_nickname_edit = null;
    target.first_setting_industry_txt = null;
    target.first_setting_next_btn = null;
    target.first_sex_text = null;
    target.first_age_text = null;

    // These listeners capture the activity through target, so they are removed to stop the views
    // from keeping it reachable.
    industryTxtView.setOnClickListener(null);
    industryTxtView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    sexTextView.setOnClickListener(null);
    sexTextView = null;
    ageTextView.setOnClickListener(null);
    ageTextView = null;
  }
}

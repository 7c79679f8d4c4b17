/*
 * Binds UserSettingActivity's head-image row, nickname, sex, age, industry, company and career
 * views by id. Clicks on the head row and on the sex, age and industry texts go to the activity's
 * onClick(View). unbind() nulls the eight activity fields and detaches the four listeners, which
 * it finds through this binding's own View fields.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.CircleImageView;

/**
 * Binds UserSettingActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() uses null to detect a repeated call.
   */
  private UserSettingActivity target;

  /**
   * The four clickable views are kept here only so that unbind() can remove their listeners.
   */
  private View settingUserHeadLayoutView;

  private View sexTextView;

  private View ageTextView;

  private View settingIndustryTxtView;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_user_head_layout, "field 'setting_user_head_layout' and method 'onClick'");
    target.setting_user_head_layout = Utils.castView(view, R.id.setting_user_head_layout, "field 'setting_user_head_layout'", RelativeLayout.class);
    settingUserHeadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a handler use findRequiredViewAsType, which throws when the id is missing or
    // the view is not of the named class.
    target.setting_head_img = Utils.findRequiredViewAsType(source, R.id.setting_head_img, "field 'setting_head_img'", CircleImageView.class);
    target.setting_nickname_edit = Utils.findRequiredViewAsType(source, R.id.setting_nickname_edit, "field 'setting_nickname_edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_text, "field 'sex_text' and method 'onClick'");
    target.sex_text = Utils.castView(view, R.id.sex_text, "field 'sex_text'", TextView.class);
    sexTextView = view;
    // All four handlers call the same onClick, so the activity tells them apart by the clicked
    // view's id. Each listener also holds the activity until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_text, "field 'age_text' and method 'onClick'");
    target.age_text = Utils.castView(view, R.id.age_text, "field 'age_text'", TextView.class);
    ageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_industry_txt, "field 'setting_industry_txt' and method 'onClick'");
    target.setting_industry_txt = Utils.castView(view, R.id.setting_industry_txt, "field 'setting_industry_txt'", TextView.class);
    settingIndustryTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Company and career are bound as EditText fields with no handler, so unbind() only nulls
    // them.
    target.setting_company_edit = Utils.findRequiredViewAsType(source, R.id.setting_company_edit, "field 'setting_company_edit'", EditText.class);
    target.setting_career_edit = Utils.findRequiredViewAsType(source, R.id.setting_career_edit, "field 'setting_career_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // Calling unbind() twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_user_head_layout = null;
    target.setting_head_img = null;
    target.setting_nickname_edit = null;
    target.sex_text = null;
    target.age_text = null;
    target.setting_industry_txt = null;
    target.setting_company_edit = null;
    target.setting_career_edit = null;

    // Listener removal covers just the four click targets wired in the constructor.
    settingUserHeadLayoutView.setOnClickListener(null);
    settingUserHeadLayoutView = null;
    sexTextView.setOnClickListener(null);
    sexTextView = null;
    ageTextView.setOnClickListener(null);
    ageTextView = null;
    settingIndustryTxtView.setOnClickListener(null);
    settingIndustryTxtView = null;
  }
}

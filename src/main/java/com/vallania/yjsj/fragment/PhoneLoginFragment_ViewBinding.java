/*
 * Fills PhoneLoginFragment's three view fields from the layout by id and sends clicks on the
 * get-code text to the fragment's onClick through a debouncing listener. unbind nulls the fields,
 * detaches that listener and throws if it is called a second time.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.vallania.yjsj.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View lgoin_getcode_txt_view;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.phonelogin_num_txt = Utils.findRequiredViewAsType(source, R.id.phonelogin_num_txt, "field 'phonelogin_num_txt'", TextView.class);
    // This one lookup supplies both the field and the click target, and its message names both.
    view = Utils.findRequiredView(source, R.id.lgoin_getcode_txt, "field 'lgoin_getcode_txt' and method 'onClick'");
    target.lgoin_getcode_txt = Utils.castView(view, R.id.lgoin_getcode_txt, "field 'lgoin_getcode_txt'", TextView.class);
    lgoin_getcode_txt_view = view;
    // The debouncing listener lets one tap restart the countdown only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phonelogin_code_Input = Utils.findRequiredViewAsType(source, R.id.phonelogin_code_Input, "field 'phonelogin_code_Input'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonelogin_num_txt = null;
    target.lgoin_getcode_txt = null;
    target.phonelogin_code_Input = null;

    lgoin_getcode_txt_view.setOnClickListener(null);
    lgoin_getcode_txt_view = null;
  }
}

/*
 * Looks up the phone text, the code-input widget and the code-time text in the fragment's inflated
 * view and stores them in the fragment's fields. No listeners are set. The constructor runs on the
 * UI thread. unbind() sets the three fields to null and throws on a second call.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.vallania.yjsj.R;

/**
 * Binds PhoneOldCodeFragment's views by id. unbind() clears them.
 */
public class PhoneOldCodeFragment_ViewBinding implements Unbinder {
  private PhoneOldCodeFragment target;

  @UiThread
  public PhoneOldCodeFragment_ViewBinding(PhoneOldCodeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.phone_input_code, "field 'mInputCode'", VerificationCodeInput.class);
    target.mCodeTime = Utils.findRequiredViewAsType(source, R.id.phone_code_time, "field 'mCodeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOldCodeFragment target = this.target;
    // Repeat calls throw because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mInputCode = null;
    target.mCodeTime = null;
  }
}

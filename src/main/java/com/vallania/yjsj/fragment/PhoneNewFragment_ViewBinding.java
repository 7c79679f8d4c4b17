/*
 * Binds the phone-number input and the get-code button from the fragment's inflated view. Taps on
 * the button go through a debouncing listener to the fragment's no-argument onClick, which then
 * has to read the number from mPhoneTv itself. unbind() clears the field and the listener, and
 * only once.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;

/**
 * Binds PhoneNewFragment's views by id and wires its click handlers. unbind() undoes both.
 */
public class PhoneNewFragment_ViewBinding implements Unbinder {
  private PhoneNewFragment target;

  private View getcodeButtonView;

  @UiThread
  public PhoneNewFragment_ViewBinding(final PhoneNewFragment target, View source) {
    this.target = target;

    View view;
    // Here phone_tv is cast to EditText, while the code fragments bind the same id as a TextView.
    // Each binding depends on the type in its own layout.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", EditText.class);
    // The button is bound for its click only. The fragment gets no field for it, so
    // getcodeButtonView is the only reference.
    view = Utils.findRequiredView(source, R.id.getcode_button, "method 'onClick'");
    getcodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNewFragment target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;

    getcodeButtonView.setOnClickListener(null);
    getcodeButtonView = null;
  }
}

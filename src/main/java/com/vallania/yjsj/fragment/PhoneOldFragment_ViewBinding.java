/*
 * Binds the phone-number input as a SearchEditText and the get-code button. Taps on the button go
 * through a debouncing listener to the fragment's no-argument onClick. unbind() nulls the field,
 * detaches the listener and throws if called again.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.SearchEditText;

/**
 * Binds PhoneOldFragment's views by id and wires its click handlers. unbind() undoes both.
 */
public class PhoneOldFragment_ViewBinding implements Unbinder {
  private PhoneOldFragment target;

  private View getcodeButtonView;

  @UiThread
  public PhoneOldFragment_ViewBinding(final PhoneOldFragment target, View source) {
    this.target = target;

    View view;
    // castView fails at bind time unless the view at phone_tv in this layout is a SearchEditText.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", SearchEditText.class);
    // This view gets a listener only. Its one reference is kept here so unbind() can detach that
    // listener.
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
    PhoneOldFragment target = this.target;
    // target is null after the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;

    getcodeButtonView.setOnClickListener(null);
    getcodeButtonView = null;
  }
}

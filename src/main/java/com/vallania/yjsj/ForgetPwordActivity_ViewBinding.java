/*
 * Connects ForgetPwordActivity's annotated fields to views found under a root view and routes
 * clicks on the get-code text and the confirm button to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses the work: it nulls the
 * fields, detaches both click listeners and can run only once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.PwdEditText;
import com.vallania.yjsj.widget.SearchEditText;

public class ForgetPwordActivity_ViewBinding implements Unbinder {
  private ForgetPwordActivity target;

  /**
   * Held so unbind can remove the listener set on the confirm button.
   */
  private View view2131296595;

  /**
   * Held so unbind can remove the listener set on the get-code text.
   */
  private View view2131296596;

  @UiThread
  public ForgetPwordActivity_ViewBinding(ForgetPwordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwordActivity_ViewBinding(final ForgetPwordActivity target, View source) {
    this.target = target;

    View view;
    target.forgetPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.forget_phone_num_tv, "field 'forgetPhoneNumTv'", TextView.class);
    target.forget_phone_num_txt = Utils.findRequiredViewAsType(source, R.id.forget_phone_num_txt, "field 'forget_phone_num_txt'", TextView.class);
    target.forget_code_edtxt = Utils.findRequiredViewAsType(source, R.id.forget_code_edtxt, "field 'forget_code_edtxt'", SearchEditText.class);
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // a layout without this view fails at binding time.
    view = Utils.findRequiredView(source, R.id.forget_getcode_txt, "field 'forget_getcode_txt' and method 'onClick'");
    target.forget_getcode_txt = Utils.castView(view, R.id.forget_getcode_txt, "field 'forget_getcode_txt'", TextView.class);
    view2131296596 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forget_newpass_edtxt = Utils.findRequiredViewAsType(source, R.id.forget_newpass_edtxt, "field 'forget_newpass_edtxt'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_confirm_btn, "field 'forget_confirm_btn' and method 'onClick'");
    target.forget_confirm_btn = Utils.castView(view, R.id.forget_confirm_btn, "field 'forget_confirm_btn'", Button.class);
    view2131296595 = view;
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
    ForgetPwordActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPhoneNumTv = null;
    target.forget_phone_num_txt = null;
    target.forget_code_edtxt = null;
    target.forget_getcode_txt = null;
    target.forget_newpass_edtxt = null;
    target.forget_confirm_btn = null;

    // Listeners are removed so the views stop holding the activity through the click handlers.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}

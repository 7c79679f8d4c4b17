/*
 * Binds ExtrasActivity's five fee inputs and submit button to the views in its layout and sends
 * submit and cancel clicks to its onClick. The constructor finds each required view by id under
 * the source view, checks its type and assigns it to the activity's fields. unbind nulls those
 * fields, removes both listeners and drops the target.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.SearchEditText;

public class ExtrasActivity_ViewBinding implements Unbinder {
  private ExtrasActivity target;

  private View extrasOrderBtnView;

  private View extrasCancelBtnView;

  @UiThread
  public ExtrasActivity_ViewBinding(ExtrasActivity target) {
    // The window's decor view serves as the root under which every bound id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtrasActivity_ViewBinding(final ExtrasActivity target, View source) {
    this.target = target;

    View view;
    target.extras_roadtoll_edit = Utils.findRequiredViewAsType(source, R.id.extras_roadtoll_edit, "field 'extras_roadtoll_edit'", SearchEditText.class);
    target.extras_parkingrate_edit = Utils.findRequiredViewAsType(source, R.id.extras_parkingrate_edit, "field 'extras_parkingrate_edit'", SearchEditText.class);
    target.extras_handling_edit = Utils.findRequiredViewAsType(source, R.id.extras_handling_edit, "field 'extras_handling_edit'", SearchEditText.class);
    target.extras_carry_edit = Utils.findRequiredViewAsType(source, R.id.extras_carry_edit, "field 'extras_carry_edit'", SearchEditText.class);
    target.extras_otherrate_edit = Utils.findRequiredViewAsType(source, R.id.extras_otherrate_edit, "field 'extras_otherrate_edit'", SearchEditText.class);
    // The submit button is both a field and a click target, so it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.extras_order_btn, "field 'extras_order_btn' and method 'onClick'");
    target.extras_order_btn = Utils.castView(view, R.id.extras_order_btn, "field 'extras_order_btn'", Button.class);
    extrasOrderBtnView = view;
    // A debouncing listener passes one click per burst to onClick, which tells submit from cancel
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button has no field on the activity, only a listener. It is therefore found but
    // never cast, and it is kept only here.
    view = Utils.findRequiredView(source, R.id.extras_cancel_btn, "method 'onClick'");
    extrasCancelBtnView = view;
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
    ExtrasActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extras_roadtoll_edit = null;
    target.extras_parkingrate_edit = null;
    target.extras_handling_edit = null;
    target.extras_carry_edit = null;
    target.extras_otherrate_edit = null;
    target.extras_order_btn = null;

    // The listeners are removed last, through the views kept here, because the activity's own
    // button field is already null.
    extrasOrderBtnView.setOnClickListener(null);
    extrasOrderBtnView = null;
    extrasCancelBtnView.setOnClickListener(null);
    extrasCancelBtnView = null;
  }
}

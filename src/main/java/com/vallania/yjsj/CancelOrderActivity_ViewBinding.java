/*
 * Binds CancelOrderActivity's view fields by id from a root view and routes cancel button clicks
 * to the activity's onClick. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind clears all bound fields and the button's listener, and it works only once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View cancelOrderBtnView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    target.cancel_order_scroll = Utils.findRequiredViewAsType(source, R.id.cancel_order_scroll, "field 'cancel_order_scroll'", ScrollView.class);
    target.ordercancel_reason_layout = Utils.findRequiredViewAsType(source, R.id.ordercancel_reason_layout, "field 'ordercancel_reason_layout'", LinearLayout.class);
    target.other_text_layout = Utils.findRequiredViewAsType(source, R.id.other_text_layout, "field 'other_text_layout'", RelativeLayout.class);
    target.ordercancel_complaint_edit = Utils.findRequiredViewAsType(source, R.id.ordercancel_complaint_edit, "field 'ordercancel_complaint_edit'", EditText.class);
    target.ordercancel_charnum_txt = Utils.findRequiredViewAsType(source, R.id.ordercancel_charnum_txt, "field 'ordercancel_charnum_txt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "field 'cancel_order_btn' and method 'onClick'");
    target.cancel_order_btn = Utils.castView(view, R.id.cancel_order_btn, "field 'cancel_order_btn'", Button.class);
    cancelOrderBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two cancel
    // requests.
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
    CancelOrderActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_order_scroll = null;
    target.ordercancel_reason_layout = null;
    target.other_text_layout = null;
    target.ordercancel_complaint_edit = null;
    target.ordercancel_charnum_txt = null;
    target.cancel_order_btn = null;

    // Detaching the listener stops the button from calling back into the activity after unbinding.
    cancelOrderBtnView.setOnClickListener(null);
    cancelOrderBtnView = null;
  }
}

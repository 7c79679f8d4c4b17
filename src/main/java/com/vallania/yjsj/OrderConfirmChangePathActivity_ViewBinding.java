/*
 * Wires the activity's view fields and its fee detail click handler through ButterKnife, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id in source and fails if a view is missing or has the
 * wrong type. The fee detail view is kept in a field so that unbind can remove its listener.
 * unbind may run only once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderConfirmChangePathActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second call is detected.
   */
  private OrderConfirmChangePathActivity target;

  /**
   * The fee detail view that holds the click listener, kept so unbind can detach it.
   */
  private View view2131296800;

  @UiThread
  public OrderConfirmChangePathActivity_ViewBinding(OrderConfirmChangePathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmChangePathActivity_ViewBinding(final OrderConfirmChangePathActivity target, View source) {
    this.target = target;

    View view;
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_time, "field 'mTimeTv'", TextView.class);
    target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_carType, "field 'mCarTypeTv'", TextView.class);
    target.mCarTypeTypeLv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_carType_type, "field 'mCarTypeTypeLv'", LinearLayout.class);
    target.mDescriptTv = Utils.findRequiredViewAsType(source, R.id.driver_orderDescript, "field 'mDescriptTv'", TextView.class);
    target.mDescriptLv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_descript_lyout, "field 'mDescriptLv'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_driver_start_address, "field 'mAddressTv'", TextView.class);
    target.mSubAddressTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_driver_start_subAddress_txt, "field 'mSubAddressTv'", TextView.class);
    target.mEndAddressTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_driver_end_address, "field 'mEndAddressTv'", TextView.class);
    target.mEndSubAddressTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_driver_end_subAddress_txt, "field 'mEndSubAddressTv'", TextView.class);
    // This view backs both a field and the onClick method, so it is first found as a plain View
    // and then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.order_comfim_change_tip_txt, "field 'mConfirmTipTv' and method 'onClick'");
    target.mConfirmTipTv = Utils.castView(view, R.id.order_comfim_change_tip_txt, "field 'mConfirmTipTv'", TextView.class);
    view2131296800 = view;
    // The debouncing listener forwards to target.onClick while dropping taps that arrive too close
    // to the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_price_tv, "field 'mPriceTv'", TextView.class);
    target.mMeterTv = Utils.findRequiredViewAsType(source, R.id.order_comfim_change_tipprice_txt, "field 'mMeterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmChangePathActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views once the bindings are
    // cleared.
    target.mTimeTv = null;
    target.mCarTypeTv = null;
    target.mCarTypeTypeLv = null;
    target.mDescriptTv = null;
    target.mDescriptLv = null;
    target.mAddressTv = null;
    target.mSubAddressTv = null;
    target.mEndAddressTv = null;
    target.mEndSubAddressTv = null;
    target.mConfirmTipTv = null;
    target.mPriceTv = null;
    target.mMeterTv = null;

    // The anonymous listener captures the activity, so detaching it drops that reference from the
    // view.
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
  }
}

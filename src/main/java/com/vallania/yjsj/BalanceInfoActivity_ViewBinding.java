/*
 * Connects the seven TextView fields of BalanceInfoActivity to views in a layout by id, and clears
 * them again later. The one-argument constructor looks the views up in the activity window's decor
 * view. unbind nulls every field and can succeed only once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BalanceInfoActivity_ViewBinding implements Unbinder {
  private BalanceInfoActivity target;

  @UiThread
  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed, so a missing id or a view of another class fails binding
   * here. The quoted field name is used in that error message.
   */
  @UiThread
  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target, View source) {
    this.target = target;

    target.mSumFeeTile = Utils.findRequiredViewAsType(source, R.id.balance_info_sumFee_tv, "field 'mSumFeeTile'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.balance_info_type, "field 'mTypeTv'", TextView.class);
    target.mSumFeeTv = Utils.findRequiredViewAsType(source, R.id.balance_info_sumFee, "field 'mSumFeeTv'", TextView.class);
    target.mPayChannelTv = Utils.findRequiredViewAsType(source, R.id.balance_info_payChannel, "field 'mPayChannelTv'", TextView.class);
    target.mCreateDateTv = Utils.findRequiredViewAsType(source, R.id.balance_info_createDate, "field 'mCreateDateTv'", TextView.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.balance_info_serviceFee_tv, "field 'mServiceTitle'", TextView.class);
    target.mServiceFeeTv = Utils.findRequiredViewAsType(source, R.id.balance_info_serviceFee, "field 'mServiceFeeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceInfoActivity target = this.target;
    // A second call throws because the first call set target to null. target is cleared before the
    // fields, so the binding no longer holds the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSumFeeTile = null;
    target.mTypeTv = null;
    target.mSumFeeTv = null;
    target.mPayChannelTv = null;
    target.mCreateDateTv = null;
    target.mServiceTitle = null;
    target.mServiceFeeTv = null;
  }
}

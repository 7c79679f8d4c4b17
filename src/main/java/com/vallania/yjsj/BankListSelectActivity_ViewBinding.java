/*
 * Connects the recycler view field of BankListSelectActivity to its view by id, and clears it in
 * unbind. When no source is given, it looks in the window's decor view.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BankListSelectActivity_ViewBinding implements Unbinder {
  private BankListSelectActivity target;

  @UiThread
  public BankListSelectActivity_ViewBinding(BankListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListSelectActivity_ViewBinding(BankListSelectActivity target, View source) {
    this.target = target;

    target.bank_card_recycleView = Utils.findRequiredViewAsType(source, R.id.bank_card_recycleView, "field 'bank_card_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListSelectActivity target = this.target;
    // A second unbind throws, because the first call set target to null before it cleared the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_card_recycleView = null;
  }
}

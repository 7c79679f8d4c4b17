/*
 * Connects the progress layout, refresh layout and recycler view fields of BankManagerActivity to
 * views by id, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.widget.ProgressLayout;

public class BankManagerActivity_ViewBinding implements Unbinder {
  private BankManagerActivity target;

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class fails here, with an error that names the quoted
   * field.
   */
  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target, View source) {
    this.target = target;

    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", ProgressLayout.class);
    target.bank_card_refreshlayout = Utils.findRequiredViewAsType(source, R.id.bank_card_refreshlayout, "field 'bank_card_refreshlayout'", SmartRefreshLayout.class);
    target.bank_card_recycleView = Utils.findRequiredViewAsType(source, R.id.bank_card_recycleView, "field 'bank_card_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankManagerActivity target = this.target;
    // target is checked and set to null before the fields are cleared, so unbind can succeed only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_layout = null;
    target.bank_card_refreshlayout = null;
    target.bank_card_recycleView = null;
  }
}

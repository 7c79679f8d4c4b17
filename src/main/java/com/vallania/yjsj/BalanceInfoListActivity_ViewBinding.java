/*
 * Connects the progress layout, refresh layout and recycler view fields of BalanceInfoListActivity
 * to views by id, and clears them in unbind. The one-argument form searches the activity window's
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

public class BalanceInfoListActivity_ViewBinding implements Unbinder {
  private BalanceInfoListActivity target;

  @UiThread
  public BalanceInfoListActivity_ViewBinding(BalanceInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and checked against the given type, so a missing id or a view of the
   * wrong class makes binding fail at once.
   */
  @UiThread
  public BalanceInfoListActivity_ViewBinding(BalanceInfoListActivity target, View source) {
    this.target = target;

    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", ProgressLayout.class);
    target.balance_info_refreshlayout = Utils.findRequiredViewAsType(source, R.id.balance_info_refreshlayout, "field 'balance_info_refreshlayout'", SmartRefreshLayout.class);
    target.balance_info_recycleView = Utils.findRequiredViewAsType(source, R.id.balance_info_recycleView, "field 'balance_info_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceInfoListActivity target = this.target;
    // unbind works only once. target is nulled first, so a repeat call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_layout = null;
    target.balance_info_refreshlayout = null;
    target.balance_info_recycleView = null;
  }
}

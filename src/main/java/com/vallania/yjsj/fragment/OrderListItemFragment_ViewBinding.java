/*
 * Binds OrderListItemFragment's four view fields to views looked up by id in the source view. A
 * missing id or a view of the wrong class fails in the constructor, with the field name in the
 * message. No click listeners are set, so unbind only has to clear the fields. It nulls the target
 * first, and a second call throws IllegalStateException.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.ProgressLayout;

public class OrderListItemFragment_ViewBinding implements Unbinder {
  private OrderListItemFragment target;

  @UiThread
  public OrderListItemFragment_ViewBinding(OrderListItemFragment target, View source) {
    this.target = target;

    // Taken as a plain View with no cast, so any view class at this id is accepted.
    target.mAlpnaView = Utils.findRequiredView(source, R.id.alpna_view, "field 'mAlpnaView'");
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", ProgressLayout.class);
    target.orders_listitem_refresh_layout = Utils.findRequiredViewAsType(source, R.id.orders_listitem_refresh_layout, "field 'orders_listitem_refresh_layout'", SmartRefreshLayout.class);
    target.orders_listitem_recycle = Utils.findRequiredViewAsType(source, R.id.orders_listitem_recycle, "field 'orders_listitem_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListItemFragment target = this.target;
    // The target is read into a local and cleared before the fields, so a repeated unbind is
    // caught on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlpnaView = null;
    target.progress_layout = null;
    target.orders_listitem_refresh_layout = null;
    target.orders_listitem_recycle = null;
  }
}

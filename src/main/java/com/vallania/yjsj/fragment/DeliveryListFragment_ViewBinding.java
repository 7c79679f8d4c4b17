/*
 * Looks up DeliveryListFragment's progress layout, refresh layout and list by id in the given root
 * view and stores them in the fragment's fields. The constructor needs the fragment's view to
 * exist already. unbind nulls those fields and works only once.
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

/**
 * Binds DeliveryListFragment's views by id. unbind() clears them.
 */
public class DeliveryListFragment_ViewBinding implements Unbinder {
  private DeliveryListFragment target;

  @UiThread
  public DeliveryListFragment_ViewBinding(DeliveryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in the message.
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", ProgressLayout.class);
    target.delivery_list_refresh_layout = Utils.findRequiredViewAsType(source, R.id.delivery_list_refresh_layout, "field 'delivery_list_refresh_layout'", SmartRefreshLayout.class);
    target.delivery_list_recycler = Utils.findRequiredViewAsType(source, R.id.delivery_list_recycler, "field 'delivery_list_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_layout = null;
    target.delivery_list_refresh_layout = null;
    target.delivery_list_recycler = null;
  }
}

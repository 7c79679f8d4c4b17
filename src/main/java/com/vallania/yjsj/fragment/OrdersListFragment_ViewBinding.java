/*
 * Fills OrdersListFragment's view fields by id from the inflated layout and routes clicks on the
 * sort bar and both start buttons to its onClick. Each lookup throws with the field name if the id
 * is missing or the view has another type. unbind reverses the work: it nulls the fields, removes
 * the three click listeners and refuses a second call.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.MyViewPage;
import com.vallania.yjsj.widget.PagerSlidingTabStrip;

public class OrdersListFragment_ViewBinding implements Unbinder {
  private OrdersListFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View biker_start_recive_layout_view;

  private View driver_start_recive_layout_view;

  private View sort_layout_view;

  @UiThread
  public OrdersListFragment_ViewBinding(final OrdersListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the quoted field name when the layout lacks the id
    // or the view is not a LinearLayout.
    target.orderlist_star_layout = Utils.findRequiredViewAsType(source, R.id.orderlist_star_layout, "field 'orderlist_star_layout'", LinearLayout.class);
    target.orderlist_stop_layout = Utils.findRequiredViewAsType(source, R.id.orderlist_stop_layout, "field 'orderlist_stop_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.biker_start_recive_layout, "field 'biker_start_recive_layout' and method 'onClick'");
    target.biker_start_recive_layout = Utils.castView(view, R.id.biker_start_recive_layout, "field 'biker_start_recive_layout'", LinearLayout.class);
    biker_start_recive_layout_view = view;
    // ButterKnife's debouncing listener drops a second click that comes before the main looper
    // runs again, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_start_recive_layout, "field 'driver_start_recive_layout' and method 'onClick'");
    target.driver_start_recive_layout = Utils.castView(view, R.id.driver_start_recive_layout, "field 'driver_start_recive_layout'", LinearLayout.class);
    driver_start_recive_layout_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driver_start_recive_tv = Utils.findRequiredViewAsType(source, R.id.driver_start_recive_tv, "field 'driver_start_recive_tv'", TextView.class);
    target.orderlist_tab = Utils.findRequiredViewAsType(source, R.id.orderlist_tab, "field 'orderlist_tab'", PagerSlidingTabStrip.class);
    target.orderlist_viewpage = Utils.findRequiredViewAsType(source, R.id.orderlist_viewpage, "field 'orderlist_viewpage'", MyViewPage.class);
    // The sort bar is bound like the start buttons, so all three share the fragment's one onClick
    // switch on view id.
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sort_layout' and method 'onClick'");
    target.sort_layout = Utils.castView(view, R.id.sort_layout, "field 'sort_layout'", RelativeLayout.class);
    sort_layout_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_sort_txt = Utils.findRequiredViewAsType(source, R.id.order_sort_txt, "field 'order_sort_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersListFragment target = this.target;
    // A null target means unbind already ran, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any nested call during unbinding also sees bindings
    // as cleared.
    this.target = null;

    target.orderlist_star_layout = null;
    target.orderlist_stop_layout = null;
    target.biker_start_recive_layout = null;
    target.driver_start_recive_layout = null;
    target.driver_start_recive_tv = null;
    target.orderlist_tab = null;
    target.orderlist_viewpage = null;
    target.sort_layout = null;
    target.order_sort_txt = null;

    // Detaching the listeners drops their reference to the fragment, which could otherwise outlive
    // the view.
    biker_start_recive_layout_view.setOnClickListener(null);
    biker_start_recive_layout_view = null;
    driver_start_recive_layout_view.setOnClickListener(null);
    driver_start_recive_layout_view = null;
    sort_layout_view.setOnClickListener(null);
    sort_layout_view = null;
  }
}

/*
 * Connects a WaitOrdersInfoActivity's view fields to views found by id in a layout, and sends
 * clicks on two of those views to the activity's onClick. The constructor looks up each required
 * view, casts it to the field's type and stores it on the activity. It also keeps the two
 * clickable views in its own fields so unbind can detach their listeners later. unbind clears
 * every field it set and drops the target, so it can run only once per binding.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class WaitOrdersInfoActivity_ViewBinding implements Unbinder {
  private WaitOrdersInfoActivity target;

  /**
   * Holds the view found for order_pirceinfo_txt, so unbind can still reach it to remove its
   * listener after the activity field is nulled.
   */
  private View view2131296825;

  /**
   * Same role for the recive_order_btn view.
   */
  private View view2131296937;

  @UiThread
  public WaitOrdersInfoActivity_ViewBinding(WaitOrdersInfoActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's content
    // hierarchy; a missing id makes the required lookup throw instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitOrdersInfoActivity_ViewBinding(final WaitOrdersInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ordersinfo_mapview = Utils.findRequiredViewAsType(source, R.id.ordersinfo_mapview, "field 'ordersinfo_mapview'", MapView.class);
    target.order_pirce_txt = Utils.findRequiredViewAsType(source, R.id.order_pirce_txt, "field 'order_pirce_txt'", TextView.class);
    target.order_pirce_txt_tip = Utils.findRequiredViewAsType(source, R.id.order_pirce_txt_tip, "field 'order_pirce_txt_tip'", TextView.class);
    // Looked up once as a plain View and then cast, because the same instance is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.order_pirceinfo_txt, "field 'order_pirceinfo_txt' and method 'onClick'");
    target.order_pirceinfo_txt = Utils.castView(view, R.id.order_pirceinfo_txt, "field 'order_pirceinfo_txt'", TextView.class);
    view2131296825 = view;
    // The debouncing listener lets only one click through until the current one has been handled,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_comment_layout = Utils.findRequiredViewAsType(source, R.id.order_comment_layout, "field 'order_comment_layout'", LinearLayout.class);
    target.order_comment_txt = Utils.findRequiredViewAsType(source, R.id.order_comment_txt, "field 'order_comment_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recive_order_btn, "field 'recive_order_btn' and method 'onClick'");
    target.recive_order_btn = Utils.castView(view, R.id.recive_order_btn, "field 'recive_order_btn'", Button.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driver_carType = Utils.findRequiredViewAsType(source, R.id.driver_carType, "field 'driver_carType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitOrdersInfoActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersinfo_mapview = null;
    target.order_pirce_txt = null;
    target.order_pirce_txt_tip = null;
    target.order_pirceinfo_txt = null;
    target.order_comment_layout = null;
    target.order_comment_txt = null;
    target.recive_order_btn = null;
    target.driver_carType = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null by this point.
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}

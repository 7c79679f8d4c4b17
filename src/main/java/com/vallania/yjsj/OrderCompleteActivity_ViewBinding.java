/*
 * Connects OrderCompleteActivity's annotated fields to views found under a root view and routes
 * clicks on four of those views to its onClick. The constructor fills the fields and keeps each
 * clicked view, so that unbind can later clear both the fields and the listeners. unbind may run
 * only once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
  private OrderCompleteActivity target;

  private View view2131296885;

  private View view2131296450;

  private View view2131296446;

  private View view2131296453;

  @UiThread
  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompleteActivity_ViewBinding(final OrderCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // fails when the view has the wrong type, so a layout mismatch surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.price_info_txt, "field 'price_info_txt' and method 'onClick'");
    target.price_info_txt = Utils.castView(view, R.id.price_info_txt, "field 'price_info_txt'", TextView.class);
    // Kept so that unbind can remove the listener; the same pattern repeats for the other three
    // clickable views.
    view2131296885 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.complete_price_status_txt = Utils.findRequiredViewAsType(source, R.id.complete_price_status_txt, "field 'complete_price_status_txt'", TextView.class);
    target.complete_price_txt = Utils.findRequiredViewAsType(source, R.id.complete_price_txt, "field 'complete_price_txt'", TextView.class);
    target.extras_layout = Utils.findRequiredViewAsType(source, R.id.extras_layout, "field 'extras_layout'", RelativeLayout.class);
    target.complete_extra_status_txt = Utils.findRequiredViewAsType(source, R.id.complete_extra_status_txt, "field 'complete_extra_status_txt'", TextView.class);
    target.complete_extra_txt = Utils.findRequiredViewAsType(source, R.id.complete_extra_txt, "field 'complete_extra_txt'", TextView.class);
    target.complete_link_txt = Utils.findRequiredViewAsType(source, R.id.complete_link_txt, "field 'complete_link_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_linkand_txt, "field 'complete_linkand_txt' and method 'onClick'");
    target.complete_linkand_txt = Utils.castView(view, R.id.complete_linkand_txt, "field 'complete_linkand_txt'", TextView.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_comment_txt, "field 'complete_comment_txt' and method 'onClick'");
    target.complete_comment_txt = Utils.castView(view, R.id.complete_comment_txt, "field 'complete_comment_txt'", TextView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // complete_receipt_txt has a click binding but no field in the activity, so only the view and
    // its listener are kept.
    view = Utils.findRequiredView(source, R.id.complete_receipt_txt, "method 'onClick'");
    view2131296453 = view;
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
    OrderCompleteActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_info_txt = null;
    target.complete_price_status_txt = null;
    target.complete_price_txt = null;
    target.extras_layout = null;
    target.complete_extra_status_txt = null;
    target.complete_extra_txt = null;
    target.complete_link_txt = null;
    target.complete_linkand_txt = null;
    target.complete_comment_txt = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}

/*
 * Binds MainOrdersFragment's view fields to views found by id in the source view, and sends clicks
 * on three of those views to the fragment's single onClick method. Each lookup uses
 * Utils.findRequiredView or findRequiredViewAsType, so a missing id or a view of the wrong class
 * fails in the constructor, with the quoted field name in the message. The constructor keeps the
 * three clickable views in its own fields so that unbind can remove their listeners after it nulls
 * the fragment's fields. unbind may run only once; a second call throws IllegalStateException.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.MyViewPage;

public class MainOrdersFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MainOrdersFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the two
   * fields below.
   */
  private View view2131296687;

  private View view2131296855;

  private View view2131296851;

  @UiThread
  public MainOrdersFragment_ViewBinding(final MainOrdersFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the typed field and for the listener, so the
    // field and the click handler refer to the same instance.
    view = Utils.findRequiredView(source, R.id.main_orders_type_layout, "field 'main_orders_type_layout' and method 'onClick'");
    target.main_orders_type_layout = Utils.castView(view, R.id.main_orders_type_layout, "field 'main_orders_type_layout'", LinearLayout.class);
    view2131296687 = view;
    // DebouncingOnClickListener forwards a click to doClick and merges rapid repeated taps into
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so onClick has to tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.main_order_type_txt = Utils.findRequiredViewAsType(source, R.id.main_order_type_txt, "field 'main_order_type_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orders_list_layout, "field 'orders_list_layout' and method 'onClick'");
    target.orders_list_layout = Utils.castView(view, R.id.orders_list_layout, "field 'orders_list_layout'", RelativeLayout.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orders_list_txt = Utils.findRequiredViewAsType(source, R.id.orders_list_txt, "field 'orders_list_txt'", TextView.class);
    // Taken as a plain View with no cast, so any view class at this id is accepted.
    target.orders_list_line = Utils.findRequiredView(source, R.id.orders_list_line, "field 'orders_list_line'");
    view = Utils.findRequiredView(source, R.id.orders_delivery_layout, "field 'orders_delivery_layout' and method 'onClick'");
    target.orders_delivery_layout = Utils.castView(view, R.id.orders_delivery_layout, "field 'orders_delivery_layout'", RelativeLayout.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orders_delivery_txt = Utils.findRequiredViewAsType(source, R.id.orders_delivery_txt, "field 'orders_delivery_txt'", TextView.class);
    target.orders_delivery_line = Utils.findRequiredView(source, R.id.orders_delivery_line, "field 'orders_delivery_line'");
    target.main_orders_viewpage = Utils.findRequiredViewAsType(source, R.id.main_orders_viewpage, "field 'main_orders_viewpage'", MyViewPage.class);
    target.left_dot = Utils.findRequiredViewAsType(source, R.id.left_dot, "field 'left_dot'", ImageView.class);
    target.right_dot = Utils.findRequiredView(source, R.id.right_dot, "field 'right_dot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOrdersFragment target = this.target;
    // The target is read into a local and cleared before any field is touched, so a repeated
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_orders_type_layout = null;
    target.main_order_type_txt = null;
    target.orders_list_layout = null;
    target.orders_list_txt = null;
    target.orders_list_line = null;
    target.orders_delivery_layout = null;
    target.orders_delivery_txt = null;
    target.orders_delivery_line = null;
    target.main_orders_viewpage = null;
    target.left_dot = null;
    target.right_dot = null;

    // Listeners are detached through this class's own fields, because the fragment's fields were
    // already set to null above.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
  }
}

/*
 * Binds the views of the freight order screen into the activity's fields: a map view, a driver
 * info block, price and time texts, and an address list. Taps on seven views are sent to the
 * activity's single onClick. The constructor resolves each id against the source view and casts it
 * to its field type. For each clickable view it also stores the view in a private field here.
 * unbind nulls all twenty activity fields and removes those seven listeners, and it throws if
 * called a second time.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.MyListView;

@SuppressWarnings("unchecked") public class OrderFreightActivity_ViewBinding implements Unbinder {
  private OrderFreightActivity target;

  /**
   * Each of the seven private View fields below exists only so unbind can remove the listener that
   * view carries.
   */
  private View orderFreightFoldView;

  private View appTitleLeftBtnView;

  private View appTitleRightBtnView;

  private View freightPhoneLayoutView;

  private View freightNavigationLayoutView;

  private View freightOrderBtnView;

  private View orderPirceinfoTxtView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set on
   * the activity.
   */
  @UiThread public OrderFreightActivity_ViewBinding(OrderFreightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderFreightActivity_ViewBinding(final OrderFreightActivity target, View source) {
    this.target = target;

    View view;
    // The fold text is looked up once, cast for its field, then reused as the click target. The
    // same pattern repeats for every view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.order_freight_fold, "field 'orderFreightFold' and method 'onClick'");
    target.orderFreightFold = Utils.castView(view, R.id.order_freight_fold, "field 'orderFreightFold'", TextView.class);
    orderFreightFoldView = view;
    // Every debounced listener here forwards the clicked view to the same onClick. Repeated taps
    // arriving before the debounce resets are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a view of the wrong type makes these required lookups throw, with the quoted
    // description in the message.
    target.orderFreightTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_freight_time_layout, "field 'orderFreightTimeLayout'", LinearLayout.class);
    target.mContentLv = Utils.findRequiredViewAsType(source, R.id.order_freight_content_layout, "field 'mContentLv'", LinearLayout.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.app_title_txt, "field 'titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_title_left_btn, "field 'app_title_left_btn' and method 'onClick'");
    target.app_title_left_btn = Utils.castView(view, R.id.app_title_left_btn, "field 'app_title_left_btn'", ImageView.class);
    appTitleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_title_right_btn, "field 'app_title_right_btn' and method 'onClick'");
    target.app_title_right_btn = Utils.castView(view, R.id.app_title_right_btn, "field 'app_title_right_btn'", ImageView.class);
    appTitleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as the map library's TextureMapView; a layout with a different view class under this
    // id fails the cast.
    target.freight_mapview = Utils.findRequiredViewAsType(source, R.id.freight_mapview, "field 'freight_mapview'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.freight_phone_layout, "field 'freight_phone_layout' and method 'onClick'");
    target.freight_phone_layout = Utils.castView(view, R.id.freight_phone_layout, "field 'freight_phone_layout'", LinearLayout.class);
    freightPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freight_navigation_layout, "field 'freight_navigation_layout' and method 'onClick'");
    target.freight_navigation_layout = Utils.castView(view, R.id.freight_navigation_layout, "field 'freight_navigation_layout'", LinearLayout.class);
    freightNavigationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.credit_txt = Utils.findRequiredViewAsType(source, R.id.credit_txt, "field 'credit_txt'", TextView.class);
    target.tip_txt = Utils.findRequiredViewAsType(source, R.id.tip_txt, "field 'tip_txt'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'price_txt'", TextView.class);
    target.order_aptTiem_txt = Utils.findRequiredViewAsType(source, R.id.order_aptTiem_txt, "field 'order_aptTiem_txt'", TextView.class);
    // Bound as the widget MyListView, so the layout must use that class for this id.
    target.order_address_listview = Utils.findRequiredViewAsType(source, R.id.order_address_listview, "field 'order_address_listview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.freight_order_btn, "field 'freight_order_btn' and method 'onClick'");
    target.freight_order_btn = Utils.castView(view, R.id.freight_order_btn, "field 'freight_order_btn'", Button.class);
    freightOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driver_carType = Utils.findRequiredViewAsType(source, R.id.driver_carType, "field 'driver_carType'", TextView.class);
    target.driver_comment = Utils.findRequiredViewAsType(source, R.id.driver_comment, "field 'driver_comment'", TextView.class);
    // Taken as a plain View, so only its presence is checked and no cast is made.
    target.driver_comment_view = Utils.findRequiredView(source, R.id.driver_comment_view, "field 'driver_comment_view'");
    // The price info text has no activity field. Only its click is bound, and its view is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.order_pirceinfo_txt, "method 'onClick'");
    orderPirceinfoTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    OrderFreightActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity reads null, so any later use of them
    // there sees null.
    target.orderFreightFold = null;
    target.orderFreightTimeLayout = null;
    target.mContentLv = null;
    target.titile = null;
    target.app_title_left_btn = null;
    target.app_title_right_btn = null;
    target.freight_mapview = null;
    target.freight_phone_layout = null;
    target.freight_navigation_layout = null;
    target.head_img = null;
    target.name_txt = null;
    target.credit_txt = null;
    target.tip_txt = null;
    target.price_txt = null;
    target.order_aptTiem_txt = null;
    target.order_address_listview = null;
    target.freight_order_btn = null;
    target.driver_carType = null;
    target.driver_comment = null;
    target.driver_comment_view = null;

    // Each stored view loses its listener, which captured the activity, and then the reference
    // itself is dropped.
    orderFreightFoldView.setOnClickListener(null);
    orderFreightFoldView = null;
    appTitleLeftBtnView.setOnClickListener(null);
    appTitleLeftBtnView = null;
    appTitleRightBtnView.setOnClickListener(null);
    appTitleRightBtnView = null;
    freightPhoneLayoutView.setOnClickListener(null);
    freightPhoneLayoutView = null;
    freightNavigationLayoutView.setOnClickListener(null);
    freightNavigationLayoutView = null;
    freightOrderBtnView.setOnClickListener(null);
    freightOrderBtnView = null;
    orderPirceinfoTxtView.setOnClickListener(null);
    orderPirceinfoTxtView = null;
  }
}

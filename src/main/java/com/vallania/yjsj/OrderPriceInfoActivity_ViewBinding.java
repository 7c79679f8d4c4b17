/*
 * Connects the order price screen's fifteen view fields to the views in its layout and later
 * clears them. The constructor looks up each view by id and stores it on the target activity,
 * failing if any view is absent or is a different widget type. unbind releases those references
 * once and must not be called a second time.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderPriceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private OrderPriceInfoActivity target;

    @UiThread
    public OrderPriceInfoActivity_ViewBinding(OrderPriceInfoActivity target) {
        // Searches the whole window through its decor view, so the activity's layout must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. Each lookup below throws IllegalStateException when the id is
     * missing or the view is not the stated class, and the message names the field.
     */
    @UiThread
    public OrderPriceInfoActivity_ViewBinding(OrderPriceInfoActivity target, View source) {
        this.target = target;

        target.price_status_txt = Utils.findRequiredViewAsType(source, R.id.price_status_txt, "field 'price_status_txt'", TextView.class);
        target.price_total_txt = Utils.findRequiredViewAsType(source, R.id.price_total_txt, "field 'price_total_txt'", TextView.class);
        target.priceinfo_mileage_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_mileage_txt, "field 'priceinfo_mileage_txt'", TextView.class);
        target.start_mileage_txt = Utils.findRequiredViewAsType(source, R.id.start_mileage_txt, "field 'start_mileage_txt'", TextView.class);
        target.priceinfo_startprice_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_startprice_txt, "field 'priceinfo_startprice_txt'", TextView.class);
        target.out_mileage_txt = Utils.findRequiredViewAsType(source, R.id.out_mileage_txt, "field 'out_mileage_txt'", TextView.class);
        target.priceinfo_outmileage_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_outmileage_txt, "field 'priceinfo_outmileage_txt'", TextView.class);
        // Row containers are bound as layouts. The layout file must declare these ids on a
        // RelativeLayout or LinearLayout of the matching kind, or the type check fails.
        target.priceinfo_tip_layout = Utils.findRequiredViewAsType(source, R.id.priceinfo_tip_layout, "field 'priceinfo_tip_layout'", RelativeLayout.class);
        target.priceinfo_tip_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_tip_txt, "field 'priceinfo_tip_txt'", TextView.class);
        target.priceinfo_sever_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_sever_txt, "field 'priceinfo_sever_txt'", TextView.class);
        target.extras_layout = Utils.findRequiredViewAsType(source, R.id.extras_layout, "field 'extras_layout'", LinearLayout.class);
        target.extras_status_txt = Utils.findRequiredViewAsType(source, R.id.extras_status_txt, "field 'extras_status_txt'", TextView.class);
        target.extras_total_txt = Utils.findRequiredViewAsType(source, R.id.extras_total_txt, "field 'extras_total_txt'", TextView.class);
        target.extra_info_layout = Utils.findRequiredViewAsType(source, R.id.extra_info_layout, "field 'extra_info_layout'", LinearLayout.class);
        target.priceinfo_sever_layout = Utils.findRequiredViewAsType(source, R.id.priceinfo_sever_layout, "field 'priceinfo_sever_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPriceInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first is what marks this binding as spent.
        this.target = null;

        // Nulling every field stops the activity from holding its view tree after unbinding. Any
        // later use of these fields gets a NullPointerException.
        target.price_status_txt = null;
        target.price_total_txt = null;
        target.priceinfo_mileage_txt = null;
        target.start_mileage_txt = null;
        target.priceinfo_startprice_txt = null;
        target.out_mileage_txt = null;
        target.priceinfo_outmileage_txt = null;
        target.priceinfo_tip_layout = null;
        target.priceinfo_tip_txt = null;
        target.priceinfo_sever_txt = null;
        target.extras_layout = null;
        target.extras_status_txt = null;
        target.extras_total_txt = null;
        target.extra_info_layout = null;
        target.priceinfo_sever_layout = null;
    }
}

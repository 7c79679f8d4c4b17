/*
 * Fills PirceInfoActivity's eleven view fields from its layout and clears them in unbind. Lookups
 * run in the constructor and throw when an id is missing or its view is not the expected class, so
 * the layout must contain every one of these ids.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PirceInfoActivity_ViewBinding implements Unbinder {
    private PirceInfoActivity target;

    @UiThread
    public PirceInfoActivity_ViewBinding(PirceInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PirceInfoActivity_ViewBinding(PirceInfoActivity target, View source) {
        this.target = target;

        // Each field's message string names the field, and that text appears in the exception when
        // its view cannot be found.
        target.pirceinfo_num_txt = Utils.findRequiredViewAsType(source, R.id.pirceinfo_num_txt, "field 'pirceinfo_num_txt'", TextView.class);
        target.pirceinfo_cartype_txt = Utils.findRequiredViewAsType(source, R.id.pirceinfo_cartype_txt, "field 'pirceinfo_cartype_txt'", TextView.class);
        target.priceinfo_startKM_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_startKM_txt, "field 'priceinfo_startKM_txt'", TextView.class);
        target.priceinfo_mileage_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_mileage_txt, "field 'priceinfo_mileage_txt'", TextView.class);
        target.priceinfo_startprice_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_startprice_txt, "field 'priceinfo_startprice_txt'", TextView.class);
        target.priceinfo_outmileage_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_outmileage_txt, "field 'priceinfo_outmileage_txt'", TextView.class);
        target.priceinfo_discount_layout = Utils.findRequiredViewAsType(source, R.id.priceinfo_discount_layout, "field 'priceinfo_discount_layout'", RelativeLayout.class);
        target.priceinfo_discount_txt = Utils.findRequiredViewAsType(source, R.id.priceinfo_discount_txt, "field 'priceinfo_discount_txt'", TextView.class);
        // Field names and ids need not match: tipFeeTxt is looked up by priceinfo_tipFee_txt,
        // tipFeeRl by priceinfo_tipFee_rl and outMileageTxt by out_mileage_txt.
        target.tipFeeTxt = Utils.findRequiredViewAsType(source, R.id.priceinfo_tipFee_txt, "field 'tipFeeTxt'", TextView.class);
        target.tipFeeRl = Utils.findRequiredViewAsType(source, R.id.priceinfo_tipFee_rl, "field 'tipFeeRl'", RelativeLayout.class);
        target.outMileageTxt = Utils.findRequiredViewAsType(source, R.id.out_mileage_txt, "field 'outMileageTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PirceInfoActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners are bound here, so unbinding only nulls the fields.
        target.pirceinfo_num_txt = null;
        target.pirceinfo_cartype_txt = null;
        target.priceinfo_startKM_txt = null;
        target.priceinfo_mileage_txt = null;
        target.priceinfo_startprice_txt = null;
        target.priceinfo_outmileage_txt = null;
        target.priceinfo_discount_layout = null;
        target.priceinfo_discount_txt = null;
        target.tipFeeTxt = null;
        target.tipFeeRl = null;
        target.outMileageTxt = null;
    }
}

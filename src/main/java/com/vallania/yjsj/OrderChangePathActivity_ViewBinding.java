/*
 * Binds OrderChangePathActivity's annotated fields to views in its layout and wires its two
 * clickable views to onClick, then undoes all of it in unbind. The constructor finds each view by
 * id in the source view and casts it to the field's type. unbind clears the fields and listeners
 * and may run only once per binding.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderChangePathActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private OrderChangePathActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    private View view2131296780;
    private View view2131296789;

    @UiThread
    public OrderChangePathActivity_ViewBinding(OrderChangePathActivity target) {
        // With only the activity given, views are searched in its window's decor view, which holds
        // the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderChangePathActivity_ViewBinding(final OrderChangePathActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.order_change_time, "field 'mTimeTv'", TextView.class);
        target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.driver_carType, "field 'mCarTypeTv'", TextView.class);
        target.mCarTypeTypeLv = Utils.findRequiredViewAsType(source, R.id.order_change_carType_type, "field 'mCarTypeTypeLv'", LinearLayout.class);
        target.mDescriptTv = Utils.findRequiredViewAsType(source, R.id.driver_orderDescript, "field 'mDescriptTv'", TextView.class);
        target.mDescriptLv = Utils.findRequiredViewAsType(source, R.id.order_change_descript_lyout, "field 'mDescriptLv'", LinearLayout.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.order_change_driver_start_address, "field 'mAddressTv'", TextView.class);
        target.mSubAddressTv = Utils.findRequiredViewAsType(source, R.id.order_change_driver_start_subAddress_txt, "field 'mSubAddressTv'", TextView.class);
        target.mEndAddressTv = Utils.findRequiredViewAsType(source, R.id.order_change_driver_end_address, "field 'mEndAddressTv'", TextView.class);
        target.mEndSubAddressTv = Utils.findRequiredViewAsType(source, R.id.order_change_driver_end_subAddress_txt, "field 'mEndSubAddressTv'", TextView.class);
        // The tip text is both a bound field and a click target, so it is found once, then cast
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.order_change_confirm_tip_txt, "field 'mConfirmTipTv' and method 'onClick'");
        target.mConfirmTipTv = Utils.castView(view, R.id.order_change_confirm_tip_txt, "field 'mConfirmTipTv'",
                TextView.class);
        view2131296780 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Each accepted
        // click calls the activity's onClick with the clicked view, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.order_change_price_txt,
                "field 'mPriceTv'", TextView.class);
        target.mMeterTv = Utils.findRequiredViewAsType(source, R.id.order_change_meter_txt,
                "field 'mMeterTv'", TextView.class);
        // The confirm button has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.order_comfim_btn, "method 'onClick'");
        view2131296789 = view;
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
        OrderChangePathActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeTv = null;
        target.mCarTypeTv = null;
        target.mCarTypeTypeLv = null;
        target.mDescriptTv = null;
        target.mDescriptLv = null;
        target.mAddressTv = null;
        target.mSubAddressTv = null;
        target.mEndAddressTv = null;
        target.mEndSubAddressTv = null;
        target.mConfirmTipTv = null;
        target.mPriceTv = null;
        target.mMeterTv = null;

        // Removing the listeners drops their references to the activity.
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
    }
}

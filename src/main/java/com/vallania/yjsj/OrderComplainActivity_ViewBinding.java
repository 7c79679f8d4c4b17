/*
 * Binds OrderComplainActivity's four annotated fields to their views and sends clicks on the
 * complaint button to its onClick; unbind clears the fields and the listener and may run only
 * once.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderComplainActivity_ViewBinding implements Unbinder {
    private OrderComplainActivity target;

    /**
     * Complaint button kept so unbind can detach its listener.
     */
    private View view2131296444;

    @UiThread
    public OrderComplainActivity_ViewBinding(OrderComplainActivity target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderComplainActivity_ViewBinding(final OrderComplainActivity target, View source) {
        this.target = target;

        View view;
        target.ordercomplain_reason_layout = Utils.findRequiredViewAsType(source, R.id.ordercomplain_reason_layout, "field 'ordercomplain_reason_layout'", LinearLayout.class);
        target.ordercomplain_complaint_edit = Utils.findRequiredViewAsType(source, R.id.ordercomplain_complaint_edit, "field 'ordercomplain_complaint_edit'", EditText.class);
        target.ordercomplain_charnum_txt = Utils.findRequiredViewAsType(source, R.id.ordercomplain_charnum_txt, "field 'ordercomplain_charnum_txt'", TextView.class);
        // The button is looked up once and used both as a field and as the click target; a missing
        // id or wrong class throws.
        view = Utils.findRequiredView(source, R.id.complain_order_btn, "field 'complain_order_btn' and method 'onClick'");
        target.complain_order_btn = Utils.castView(view, R.id.complain_order_btn, "field 'complain_order_btn'", Button.class);
        view2131296444 = view;
        // Debounced, so rapid repeat taps do not each reach onClick and resubmit the complaint.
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
        OrderComplainActivity target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ordercomplain_reason_layout = null;
        target.ordercomplain_complaint_edit = null;
        target.ordercomplain_charnum_txt = null;
        target.complain_order_btn = null;

        view2131296444.setOnClickListener(null);
        view2131296444 = null;
    }
}

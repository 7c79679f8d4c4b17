/*
 * Attaches OrderReceiptActivity's five view fields and routes clicks on three views to its
 * onClick, then undoes both in unbind. Views that carry a click handler are also kept in fields of
 * this class, because unbind must remove their listeners as well as null the activity's fields.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderReceiptActivity_ViewBinding implements Unbinder {
    private OrderReceiptActivity target;

    /**
     * Held only so unbind can detach the click listeners. upload_btn has no activity field and is
     * reached only through uploadBtnView.
     */
    private View orderReceiptBtnView;
    private View appTitleRightTxtView;
    private View uploadBtnView;

    @UiThread
    public OrderReceiptActivity_ViewBinding(OrderReceiptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReceiptActivity_ViewBinding(OrderReceiptActivity target, View source) {
        this.target = target;

        target.mReceiptLayout = Utils.findRequiredViewAsType(source, R.id.order_receipt_layout, "field 'mReceiptLayout'", RelativeLayout.class);
        target.mReceiptIv = Utils.findRequiredViewAsType(source, R.id.order_receipt_iv, "field 'mReceiptIv'", ImageView.class);
        // One local is reused: each view is found once, cast to its field's type, stored, and
        // given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.order_receipt_btn, "field 'mReceiptBtn' and method 'onClick'");
        target.mReceiptBtn = Utils.castView(view, R.id.order_receipt_btn, "field 'mReceiptBtn'", ImageView.class);
        orderReceiptBtnView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first one is
        // handled, so a fast double tap does not open two pickers or send two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mReceiptBg = Utils.findRequiredViewAsType(source, R.id.order_receipt_bg, "field 'mReceiptBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.app_title_right_txt, "field 'app_title_right_txt' and method 'onClick'");
        target.app_title_right_txt = Utils.castView(view, R.id.app_title_right_txt, "field 'app_title_right_txt'", TextView.class);
        appTitleRightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description names only the method because no field is bound to this button. A
        // missing upload_btn still fails binding.
        view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onClick'");
        uploadBtnView = view;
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
        OrderReceiptActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReceiptLayout = null;
        target.mReceiptIv = null;
        target.mReceiptBtn = null;
        target.mReceiptBg = null;
        target.app_title_right_txt = null;

        // Listeners are removed as well as the references dropped, so these views no longer call
        // into the released activity.
        orderReceiptBtnView.setOnClickListener(null);
        orderReceiptBtnView = null;
        appTitleRightTxtView.setOnClickListener(null);
        appTitleRightTxtView = null;
        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
    }
}

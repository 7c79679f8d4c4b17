/*
 * Fills and clears the view fields of OrderFreightActivity.ViewHolder for ButterKnife. The
 * constructor looks up each view by id inside source and assigns it to the matching holder field.
 * unbind drops the holder reference and nulls those same fields, and it can succeed only once per
 * binding.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderFreightActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private OrderFreightActivity.ViewHolder target;

    @UiThread
    public OrderFreightActivity$ViewHolder_ViewBinding(OrderFreightActivity.ViewHolder target,
                                                       View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class. The quoted field name appears in that error message.
        target.mStartIv = Utils.findRequiredViewAsType(source, R.id.select_navigation_start_iv, "field 'mStartIv'", ImageView.class);
        target.mStartRl = Utils.findRequiredViewAsType(source, R.id.select_navigation_start_rl, "field 'mStartRl'", RelativeLayout.class);
        target.mEndIv = Utils.findRequiredViewAsType(source, R.id.select_navigation_end_iv, "field 'mEndIv'", ImageView.class);
        target.mEndRl = Utils.findRequiredViewAsType(source, R.id.select_navigation_end_rl, "field 'mEndRl'", RelativeLayout.class);
        target.mInlayTv = Utils.findRequiredViewAsType(source, R.id.select_navigation_inlay, "field 'mInlayTv'", TextView.class);
        target.mAutonaviTv = Utils.findRequiredViewAsType(source, R.id.select_navigation_autonavi, "field 'mAutonaviTv'", TextView.class);
        target.mBaiduTv = Utils.findRequiredViewAsType(source, R.id.select_navigation_baidu, "field 'mBaiduTv'", TextView.class);
        target.mTencentTv = Utils.findRequiredViewAsType(source, R.id.select_navigation_tencent, "field 'mTencentTv'", TextView.class);
        // These four are plain View fields, so only their presence is checked, not their type.
        target.mInlayView = Utils.findRequiredView(source, R.id.select_navigation_inlay_view, "field 'mInlayView'");
        target.mAutonaviView = Utils.findRequiredView(source, R.id.select_navigation_autonavi_view, "field 'mAutonaviView'");
        target.mBaiduView = Utils.findRequiredView(source, R.id.select_navigation_baidu_view, "field 'mBaiduView'");
        target.mTencentView = Utils.findRequiredView(source, R.id.select_navigation_tencent_view, "field 'mTencentView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFreightActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind fails at the check above
        // instead of touching the holder again.
        this.target = null;

        target.mStartIv = null;
        target.mStartRl = null;
        target.mEndIv = null;
        target.mEndRl = null;
        target.mInlayTv = null;
        target.mAutonaviTv = null;
        target.mBaiduTv = null;
        target.mTencentTv = null;
        target.mInlayView = null;
        target.mAutonaviView = null;
        target.mBaiduView = null;
        target.mTencentView = null;
    }
}

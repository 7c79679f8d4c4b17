/*
 * Connects a history order row's view holder to the views of its inflated item layout, and
 * disconnects it again, using ButterKnife's Unbinder contract. The constructor looks up each
 * required view by id and stores it in the matching holder field. unbind() nulls those fields and
 * can succeed only once per binding.
 */
package com.vallania.yjsj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.CircleImageView;

public class HistoryOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is nulled by unbind(), and a later unbind() uses that null
   * to detect a repeated call.
   */
  private HistoryOrderAdapter.ViewHolder target;

  @UiThread
  public HistoryOrderAdapter$ViewHolder_ViewBinding(HistoryOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the source view with a view of the stated class.
    // Otherwise ButterKnife throws, and the quoted field name appears in the message, so a layout
    // change that drops or retypes one of these ids fails when the row is created.
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.apt_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.extra_status_txt, "field 'mStatusTxt'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mCreditTxt = Utils.findRequiredViewAsType(source, R.id.credit_txt, "field 'mCreditTxt'", TextView.class);
    target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.driver_phone_img, "field 'mPhoneImg'", ImageView.class);
    target.mMsgImg = Utils.findRequiredViewAsType(source, R.id.driver_msg_img, "field 'mMsgImg'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.history_price, "field 'mPrice'", TextView.class);
    target.mExtra = Utils.findRequiredViewAsType(source, R.id.history_extra, "field 'mExtra'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.history_orders_list_item_layout, "field 'mItemLayout'", RelativeLayout.class);
    target.mapAddressTxt1 = Utils.findRequiredViewAsType(source, R.id.map_address_txt1, "field 'mapAddressTxt1'", TextView.class);
    target.subAddressTxt1 = Utils.findRequiredViewAsType(source, R.id.sub_address_txt1, "field 'subAddressTxt1'", TextView.class);
    target.mapAddressTxt = Utils.findRequiredViewAsType(source, R.id.map_address_txt, "field 'mapAddressTxt'", TextView.class);
    target.subAddressTxt = Utils.findRequiredViewAsType(source, R.id.sub_address_txt, "field 'subAddressTxt'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.driver_carType, "field 'carTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderAdapter.ViewHolder target = this.target;
    // A second unbind() reaches this line with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind() fails at the
    // check above.
    this.target = null;

    // All fifteen fields that the constructor set are cleared here, so the holder no longer keeps
    // the row's views reachable.
    target.mTimeTxt = null;
    target.mStatusTxt = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mCreditTxt = null;
    target.mPhoneImg = null;
    target.mMsgImg = null;
    target.mPrice = null;
    target.mExtra = null;
    target.mItemLayout = null;
    target.mapAddressTxt1 = null;
    target.subAddressTxt1 = null;
    target.mapAddressTxt = null;
    target.subAddressTxt = null;
    target.carTypeTv = null;
  }
}

/*
 * Puts the order-done screen's views into the fields of an OrderDoneInfoActivity and connects four
 * of them to that activity's onClick. It then clears those fields and listeners again in unbind.
 * The constructor looks up every id under one root view. It throws as soon as an id is absent or
 * its view has the wrong class, so any fields filled before that point stay set. The four
 * clickable views are also kept in this object's own fields, because unbind nulls the activity's
 * fields first and needs these to detach the listeners. Call unbind once only; a second call
 * throws.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.RatingBar;

public class OrderDoneInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null means unbind has already run, which is what the guard in unbind
   * checks.
   */
  private OrderDoneInfoActivity target;

  /**
   * Raw view of the tip text, kept only so unbind can remove its click listener after the activity
   * field is cleared.
   */
  private View confirmTipTxtView;

  /**
   * Raw view of the done button, kept for listener removal in unbind.
   */
  private View mDoneBtnView;

  /**
   * Raw view of the evaluate button, kept for listener removal in unbind.
   */
  private View mEvaluateBtnView;

  /**
   * Raw view of the fee-update button, kept for listener removal in unbind.
   */
  private View mRushFeeBtnView;

  @UiThread
  public OrderDoneInfoActivity_ViewBinding(OrderDoneInfoActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's window is searched;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDoneInfoActivity_ViewBinding(final OrderDoneInfoActivity target, View source) {
    this.target = target;

    // Temporary holder for each clickable view between its lookup and its cast.
    View view;
    // Looks up the view and casts it in one step; the quoted string only feeds the error message.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mCreditTxt = Utils.findRequiredViewAsType(source, R.id.credit_txt, "field 'mCreditTxt'", TextView.class);
    target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.driver_phone_img, "field 'mPhoneImg'", ImageView.class);
    target.mMsgImg = Utils.findRequiredViewAsType(source, R.id.driver_msg_img, "field 'mMsgImg'", ImageView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.order_done_price_txt, "field 'mPriceTxt'", TextView.class);
    target.mTippriceTxt = Utils.findRequiredViewAsType(source, R.id.order_done_tipprice_txt, "field 'mTippriceTxt'", TextView.class);
    // Clickable views take two steps: find the plain View, then cast it for the typed field, so
    // the listener goes on the same object that is saved for unbind.
    view = Utils.findRequiredView(source, R.id.confirm_tip_txt, "field 'confirmTipTxt' and method 'onClick'");
    target.confirmTipTxt = Utils.castView(view, R.id.confirm_tip_txt, "field 'confirmTipTxt'", TextView.class);
    confirmTipTxtView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, which has to tell the views apart by
        // p0.getId().
        target.onClick(p0);
      }
    });
    target.driverCommentStar = Utils.findRequiredViewAsType(source, R.id.order_driverComment_star, "field 'driverCommentStar'", RatingBar.class);
    target.driverCommentStarTv = Utils.findRequiredViewAsType(source, R.id.order_driverComment_star_tv, "field 'driverCommentStarTv'", TextView.class);
    target.driverCommentTage = Utils.findRequiredViewAsType(source, R.id.order_driverComment_tage, "field 'driverCommentTage'", TextView.class);
    target.driverCommentLayout = Utils.findRequiredViewAsType(source, R.id.order_driverComment_layout, "field 'driverCommentLayout'", LinearLayout.class);
    target.userCommentStar = Utils.findRequiredViewAsType(source, R.id.order_userComment_star, "field 'userCommentStar'", RatingBar.class);
    target.userCommentStarTv = Utils.findRequiredViewAsType(source, R.id.order_userComment_star_tv, "field 'userCommentStarTv'", TextView.class);
    target.userCommentContent = Utils.findRequiredViewAsType(source, R.id.order_userComment_content, "field 'userCommentContent'", TextView.class);
    target.userCommentLayout = Utils.findRequiredViewAsType(source, R.id.order_userComment_layout, "field 'userCommentLayout'", LinearLayout.class);
    target.mDescriptLyout = Utils.findRequiredViewAsType(source, R.id.driver_orderDescript_lyout, "field 'mDescriptLyout'", LinearLayout.class);
    // The done button follows the same find, cast, save and listen pattern.
    view = Utils.findRequiredView(source, R.id.order_done_btn, "field 'mDoneBtn' and method 'onClick'");
    target.mDoneBtn = Utils.castView(view, R.id.order_done_btn, "field 'mDoneBtn'", Button.class);
    mDoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.order_done_cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mCancelLv = Utils.findRequiredViewAsType(source, R.id.order_done_cancel_lv, "field 'mCancelLv'", LinearLayout.class);
    target.confirmTotalFeeTxt = Utils.findRequiredViewAsType(source, R.id.confirm_totalFee_txt, "field 'confirmTotalFeeTxt'", TextView.class);
    target.confirmTotalFeeStatusTxt = Utils.findRequiredViewAsType(source, R.id.confirm_totalFee_status_txt, "field 'confirmTotalFeeStatusTxt'", TextView.class);
    target.order_done_price_status_txt = Utils.findRequiredViewAsType(source, R.id.order_done_price_status_txt, "field 'order_done_price_status_txt'", TextView.class);
    // The evaluate button also routes to target.onClick.
    view = Utils.findRequiredView(source, R.id.order_done_evaluate_btn, "field 'mEvaluateBtn' and method 'onClick'");
    target.mEvaluateBtn = Utils.castView(view, R.id.order_done_evaluate_btn, "field 'mEvaluateBtn'", Button.class);
    mEvaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fee-update button is the last clickable view and also routes to target.onClick.
    view = Utils.findRequiredView(source, R.id.order_done_update_fee_btn, "field 'mRushFeeBtn' and method 'onClick'");
    target.mRushFeeBtn = Utils.castView(view, R.id.order_done_update_fee_btn, "field 'mRushFeeBtn'", Button.class);
    mRushFeeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only fill fields; none of these views gets a listener here.
    target.driver_carType = Utils.findRequiredViewAsType(source, R.id.driver_carType, "field 'driver_carType'", TextView.class);
    target.driver_orderDescript = Utils.findRequiredViewAsType(source, R.id.driver_orderDescript, "field 'driver_orderDescript'", TextView.class);
    target.driver_start_address = Utils.findRequiredViewAsType(source, R.id.driver_start_address, "field 'driver_start_address'", TextView.class);
    target.driver_end_address = Utils.findRequiredViewAsType(source, R.id.driver_end_address, "field 'driver_end_address'", TextView.class);
    target.driver_start_subAddress_txt = Utils.findRequiredViewAsType(source, R.id.driver_start_subAddress_txt, "field 'driver_start_subAddress_txt'", TextView.class);
    target.driver_end_subAddress_txt = Utils.findRequiredViewAsType(source, R.id.driver_end_subAddress_txt, "field 'driver_end_subAddress_txt'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.order_done_time, "field 'mTimeTv'", TextView.class);
    target.driver_carType_type = Utils.findRequiredViewAsType(source, R.id.driver_carType_type, "field 'driver_carType_type'", LinearLayout.class);
    target.order_done_cancel_title_lv = Utils.findRequiredViewAsType(source, R.id.order_done_cancel_title_lv, "field 'order_done_cancel_title_lv'", LinearLayout.class);
    target.mCancelTitleTv = Utils.findRequiredViewAsType(source, R.id.order_done_cancel_title, "field 'mCancelTitleTv'", TextView.class);
    target.order_done_totalFee_layout = Utils.findRequiredViewAsType(source, R.id.order_done_totalFee_layout, "field 'order_done_totalFee_layout'", RelativeLayout.class);
    target.app_title_right_btn = Utils.findRequiredViewAsType(source, R.id.app_title_right_btn, "field 'app_title_right_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the field can be nulled before the activity's fields are cleared.
    OrderDoneInfoActivity target = this.target;
    // Fails clearly on a repeated unbind instead of with a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, so even if a later step throws, a second call still
    // reports that the bindings are cleared.
    this.target = null;

    // Dropping the activity's view references lets the view tree be released while the activity
    // object lives on.
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mCreditTxt = null;
    target.mPhoneImg = null;
    target.mMsgImg = null;
    target.mPriceTxt = null;
    target.mTippriceTxt = null;
    target.confirmTipTxt = null;
    target.driverCommentStar = null;
    target.driverCommentStarTv = null;
    target.driverCommentTage = null;
    target.driverCommentLayout = null;
    target.userCommentStar = null;
    target.userCommentStarTv = null;
    target.userCommentContent = null;
    target.userCommentLayout = null;
    target.mDescriptLyout = null;
    target.mDoneBtn = null;
    target.mCancelTv = null;
    target.mCancelLv = null;
    target.confirmTotalFeeTxt = null;
    target.confirmTotalFeeStatusTxt = null;
    target.order_done_price_status_txt = null;
    target.mEvaluateBtn = null;
    target.mRushFeeBtn = null;
    target.driver_carType = null;
    target.driver_orderDescript = null;
    target.driver_start_address = null;
    target.driver_end_address = null;
    target.driver_start_subAddress_txt = null;
    target.driver_end_subAddress_txt = null;
    target.mTimeTv = null;
    target.driver_carType_type = null;
    target.order_done_cancel_title_lv = null;
    target.mCancelTitleTv = null;
    target.order_done_totalFee_layout = null;
    target.app_title_right_btn = null;

    // Listeners are removed through the saved raw views; each anonymous listener holds the
    // activity, so detaching them also drops that reference.
    confirmTipTxtView.setOnClickListener(null);
    confirmTipTxtView = null;
    mDoneBtnView.setOnClickListener(null);
    mDoneBtnView = null;
    mEvaluateBtnView.setOnClickListener(null);
    mEvaluateBtnView = null;
    mRushFeeBtnView.setOnClickListener(null);
    mRushFeeBtnView = null;
  }
}

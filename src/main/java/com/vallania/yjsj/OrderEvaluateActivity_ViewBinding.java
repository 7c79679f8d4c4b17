/*
 * Binds the views of the order evaluation layout into the activity's fields and sends taps on a
 * call icon and a message icon to the activity's onClick. The constructor finds each view by id
 * and casts it to its field's type. It also keeps the two clickable views in its own fields.
 * unbind nulls the activity's fields and removes those two listeners. Each instance supports one
 * bind and one unbind, because a second unbind throws.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.FlowLayout;
import com.vallania.yjsj.widget.RatingBar;

@SuppressWarnings("unchecked") public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the call icon.
   */
  private View oeIvCallView;

  /**
   * Kept for the same reason for the message icon, which has no field on the activity and is
   * reached only through this reference.
   */
  private View oeIvMsgView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  @UiThread public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    // The quoted description is what that error message names.
    target.evaluate_rating_bar = Utils.findRequiredViewAsType(source, R.id.evaluate_rating_bar, "field 'evaluate_rating_bar'", RatingBar.class);
    target.evaluate_star_txt = Utils.findRequiredViewAsType(source, R.id.evaluate_star_txt, "field 'evaluate_star_txt'", TextView.class);
    target.orderevaluate_info_layout = Utils.findRequiredViewAsType(source, R.id.orderevaluate_info_layout, "field 'orderevaluate_info_layout'", LinearLayout.class);
    target.evaluate_flowLayout = Utils.findRequiredViewAsType(source, R.id.orderevaluete_comment_layout, "field 'evaluate_flowLayout'", FlowLayout.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.creditTxt = Utils.findRequiredViewAsType(source, R.id.credit_txt, "field 'creditTxt'", TextView.class);
    target.send_num_txt = Utils.findRequiredViewAsType(source, R.id.send_num_txt, "field 'send_num_txt'", TextView.class);
    target.orderevaluate_cancel_edit = Utils.findRequiredViewAsType(source, R.id.orderevaluate_cancel_edit, "field 'orderevaluate_cancel_edit'", EditText.class);
    target.orderevaluate_charnum_txt = Utils.findRequiredViewAsType(source, R.id.orderevaluate_charnum_txt, "field 'orderevaluate_charnum_txt'", TextView.class);
    target.evaluate_commit_btn = Utils.findRequiredViewAsType(source, R.id.evaluate_commit_btn, "field 'evaluate_commit_btn'", Button.class);
    target.app_title_right_txt = Utils.findRequiredViewAsType(source, R.id.app_title_right_txt, "field 'app_title_right_txt'", TextView.class);
    // The call icon is both a field and a click target, so it is found once, cast for the field,
    // then reused as the listener's view.
    view = Utils.findRequiredView(source, R.id.oe_iv_call, "field 'oe_iv_call' and method 'onClick'");
    target.oe_iv_call = Utils.castView(view, R.id.oe_iv_call, "field 'oe_iv_call'", ImageView.class);
    oeIvCallView = view;
    // DebouncingOnClickListener drops further clicks until its debounce resets, so a quick double
    // tap reaches onClick once. The clicked view is passed on, so one onClick can tell the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for the message icon; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.oe_iv_msg, "method 'onClick'");
    oeIvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    OrderEvaluateActivity target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluate_rating_bar = null;
    target.evaluate_star_txt = null;
    target.orderevaluate_info_layout = null;
    target.evaluate_flowLayout = null;
    target.head_img = null;
    target.nameTxt = null;
    target.creditTxt = null;
    target.send_num_txt = null;
    target.orderevaluate_cancel_edit = null;
    target.orderevaluate_charnum_txt = null;
    target.evaluate_commit_btn = null;
    target.app_title_right_txt = null;
    target.oe_iv_call = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so views that
    // outlive this binding no longer hold it.
    oeIvCallView.setOnClickListener(null);
    oeIvCallView = null;
    oeIvMsgView.setOnClickListener(null);
    oeIvMsgView = null;
  }
}

/*
 * Looks up UserMineActivity's views by id, stores them in the activity's fields and sends clicks
 * on ten row views to the activity's single onClick(View). The constructor does all lookups and
 * listener wiring in one pass. unbind() later clears the activity's fields and removes the
 * listeners, finding the clickable views again through this binding's own View fields. Five of the
 * clickable rows have no field on the activity, so only this binding holds them.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.CircleImageView;

/**
 * Binds UserMineActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class UserMineActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), which sets it to null and
   * afterwards treats null as a sign that the bindings were already cleared.
   */
  private UserMineActivity target;

  /**
   * Each of these View fields keeps one clickable view so that unbind() can detach its listener.
   * They are filled in the constructor and nulled in unbind().
   */
  private View minePromotionLayoutView;

  private View mineWalletLayoutView;

  private View mineHistoryLayoutView;

  private View sysSetLayoutView;

  private View userInfoLayoutView;

  /**
   * From here on the fields hold views that carry only a click handler. The activity has no field
   * for them, so this binding is the only holder of the reference.
   */
  private View mineDeliveryLayoutView;

  private View mineMoneyLayoutView;

  private View mineFeedbackLayoutView;

  private View mineUploadStickerLayoutView;

  private View severCenterView;

  @UiThread
  public UserMineActivity_ViewBinding(UserMineActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMineActivity_ViewBinding(final UserMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class. The quoted field name appears in that error message.
    target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", CircleImageView.class);
    target.user_nikename_txt = Utils.findRequiredViewAsType(source, R.id.user_nikename_txt, "field 'user_nikename_txt'", TextView.class);
    target.user_phone_txt = Utils.findRequiredViewAsType(source, R.id.user_phone_txt, "field 'user_phone_txt'", TextView.class);
    target.user_credit_txt = Utils.findRequiredViewAsType(source, R.id.user_credit_txt, "field 'user_credit_txt'", TextView.class);
    target.mine_income_txt = Utils.findRequiredViewAsType(source, R.id.mine_income_txt, "field 'mine_income_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_promotion_layout, "field 'mine_promotion_layout' and method 'onClick'");
    target.mine_promotion_layout = Utils.castView(view, R.id.mine_promotion_layout, "field 'mine_promotion_layout'", RelativeLayout.class);
    minePromotionLayoutView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() removes the listener. Every row forwards to the same onClick, which must tell rows
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallet_layout, "field 'mine_wallet_layout' and method 'onClick'");
    target.mine_wallet_layout = Utils.castView(view, R.id.mine_wallet_layout, "field 'mine_wallet_layout'", RelativeLayout.class);
    mineWalletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_history_layout, "field 'mine_history_layout' and method 'onClick'");
    target.mine_history_layout = Utils.castView(view, R.id.mine_history_layout, "field 'mine_history_layout'", RelativeLayout.class);
    mineHistoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_set_layout, "field 'sys_set_layout' and method 'onClick'");
    target.sys_set_layout = Utils.castView(view, R.id.sys_set_layout, "field 'sys_set_layout'", RelativeLayout.class);
    sysSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'user_info_layout' and method 'onClick'");
    target.user_info_layout = Utils.castView(view, R.id.user_info_layout, "field 'user_info_layout'", RelativeLayout.class);
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // delivery_num_txt is a display-only field bound between the click rows. It gets no listener,
    // so unbind() only nulls it.
    target.delivery_num_txt = Utils.findRequiredViewAsType(source, R.id.delivery_num_txt, "field 'delivery_num_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_delivery_layout, "method 'onClick'");
    mineDeliveryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_money_layout, "method 'onClick'");
    mineMoneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback_layout, "method 'onClick'");
    mineFeedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_upload_sticker_layout, "method 'onClick'");
    mineUploadStickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sever_center, "method 'onClick'");
    severCenterView = view;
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
    UserMineActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so even if a later step throws, a repeated call still reports the
    // bindings as cleared.
    this.target = null;

    // Only the eleven activity fields set in the constructor are nulled. The five handler-only
    // views never had activity fields.
    target.user_head_img = null;
    target.user_nikename_txt = null;
    target.user_phone_txt = null;
    target.user_credit_txt = null;
    target.mine_income_txt = null;
    target.mine_promotion_layout = null;
    target.mine_wallet_layout = null;
    target.mine_history_layout = null;
    target.sys_set_layout = null;
    target.user_info_layout = null;
    target.delivery_num_txt = null;

    // Removing each listener drops its captured reference to the activity. The binding fields are
    // then nulled so that the binding holds no views either.
    minePromotionLayoutView.setOnClickListener(null);
    minePromotionLayoutView = null;
    mineWalletLayoutView.setOnClickListener(null);
    mineWalletLayoutView = null;
    mineHistoryLayoutView.setOnClickListener(null);
    mineHistoryLayoutView = null;
    sysSetLayoutView.setOnClickListener(null);
    sysSetLayoutView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    mineDeliveryLayoutView.setOnClickListener(null);
    mineDeliveryLayoutView = null;
    mineMoneyLayoutView.setOnClickListener(null);
    mineMoneyLayoutView = null;
    mineFeedbackLayoutView.setOnClickListener(null);
    mineFeedbackLayoutView = null;
    mineUploadStickerLayoutView.setOnClickListener(null);
    mineUploadStickerLayoutView = null;
    severCenterView.setOnClickListener(null);
    severCenterView = null;
  }
}

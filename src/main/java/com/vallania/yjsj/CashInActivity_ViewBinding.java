/*
 * Connects CashInActivity's annotated fields to the views in its layout and routes clicks on five
 * of them to the activity's onClick, which switches on the view id. The constructor looks up each
 * view by id and casts it to the field's type. For the clickable views it also keeps the view in a
 * field and attaches a debouncing listener. unbind may be called only once: it clears the
 * activity's fields and removes each stored listener, so the activity no longer holds views and
 * the views no longer hold the activity.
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

import com.vallania.yjsj.widget.DecimalEditText;

public class CashInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private CashInActivity target;

  /**
   * These five fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296401;

  private View view2131296392;

  private View view2131296393;

  private View view2131296397;

  private View view2131296400;

  @UiThread
  public CashInActivity_ViewBinding(CashInActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashInActivity_ViewBinding(CashInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every view bound
    // here. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cashin_choicecard_layout, "field 'cashin_choicecard_layout' and method 'onClick'");
    target.cashin_choicecard_layout = Utils.castView(view, R.id.cashin_choicecard_layout, "field 'cashin_choicecard_layout'", RelativeLayout.class);
    view2131296400 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view on, so
    // onClick can tell the targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashin_nocard_layout, "field 'cashin_nocard_layout' and method 'onClick'");
    target.cashin_nocard_layout = Utils.castView(view, R.id.cashin_nocard_layout, "field 'cashin_nocard_layout'", LinearLayout.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashin_card_layout, "field 'cashin_card_layout' and method 'onClick'");
    target.cashin_card_layout = Utils.castView(view, R.id.cashin_card_layout, "field 'cashin_card_layout'", LinearLayout.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that are not click targets are found and cast in one step and need no stored
    // reference.
    target.cashin_bank_img = Utils.findRequiredViewAsType(source, R.id.cashin_bank_img, "field 'cashin_bank_img'", ImageView.class);
    target.cashin_bankname_txt = Utils.findRequiredViewAsType(source, R.id.cashin_bankname_txt, "field 'cashin_bankname_txt'", TextView.class);
    target.cashin_cardnum_txt = Utils.findRequiredViewAsType(source, R.id.cashin_cardnum_txt, "field 'cashin_cardnum_txt'", TextView.class);
    target.cashin_cardtype_txt = Utils.findRequiredViewAsType(source, R.id.cashin_cardtype_txt, "field 'cashin_cardtype_txt'", TextView.class);
    target.cashin_num_edit = Utils.findRequiredViewAsType(source, R.id.cashin_num_edit, "field 'cashin_num_edit'", DecimalEditText.class);
    target.cashin_balance_txt = Utils.findRequiredViewAsType(source, R.id.cashin_balance_txt, "field 'cashin_balance_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cashin_all_txt, "field 'cashin_all_txt' and method 'onClick'");
    target.cashin_all_txt = Utils.castView(view, R.id.cashin_all_txt, "field 'cashin_all_txt'", TextView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashIn_apply_btn, "field 'cashIn_apply_btn' and method 'onClick'");
    target.cashIn_apply_btn = Utils.castView(view, R.id.cashIn_apply_btn, "field 'cashIn_apply_btn'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.wallet_service_fee_title = Utils.findRequiredViewAsType(source, R.id.wallet_service_fee_title, "field 'wallet_service_fee_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashInActivity target = this.target;
    // Throws on a second call; clearing target right after this check is what makes the check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashin_choicecard_layout = null;
    target.cashin_nocard_layout = null;
    target.cashin_card_layout = null;
    target.cashin_bank_img = null;
    target.cashin_bankname_txt = null;
    target.cashin_cardnum_txt = null;
    target.cashin_cardtype_txt = null;
    target.cashin_num_edit = null;
    target.cashin_balance_txt = null;
    target.cashin_all_txt = null;
    target.cashIn_apply_btn = null;
    target.wallet_service_fee_title = null;

    // Removing the listeners breaks the link from each view back to the activity.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}

/*
 * Binds WalletActivity's balance text and its balance and bank rows by id, and routes clicks on
 * both rows to the activity's OnClick(View). unbind() reverses both the field assignments and the
 * listener wiring.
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

/**
 * Binds WalletActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Null marks that unbind() already ran.
   */
  private WalletActivity target;

  /**
   * Both row views are held here so that unbind() can detach their listeners.
   */
  private View walletBalanceLayoutView;

  private View walletBankLayoutView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Looks views up across the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.wallet_balance_txt = Utils.findRequiredViewAsType(source, R.id.wallet_balance_txt, "field 'wallet_balance_txt'", TextView.class);
    // The handler is OnClick with a capital O, so the activity must declare a method with exactly
    // that name taking a View. Both rows share it and are told apart by view id.
    view = Utils.findRequiredView(source, R.id.wallet_balance_layout, "field 'wallet_balance_layout' and method 'OnClick'");
    target.wallet_balance_layout = Utils.castView(view, R.id.wallet_balance_layout, "field 'wallet_balance_layout'", RelativeLayout.class);
    walletBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bank_layout, "field 'wallet_bank_layout' and method 'OnClick'");
    target.wallet_bank_layout = Utils.castView(view, R.id.wallet_bank_layout, "field 'wallet_bank_layout'", RelativeLayout.class);
    walletBankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallet_balance_txt = null;
    target.wallet_balance_layout = null;
    target.wallet_bank_layout = null;

    // Removing the listeners releases their captured reference to the activity.
    walletBalanceLayoutView.setOnClickListener(null);
    walletBalanceLayoutView = null;
    walletBankLayoutView.setOnClickListener(null);
    walletBankLayoutView = null;
  }
}

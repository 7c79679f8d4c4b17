/*
 * Finds BalanceActivity's balance text, cash-in title and cash-in button in the given root and
 * stores each in the activity. Debounced clicks on the button go to target.onClick, with the
 * button as the argument. unbind() may run only once; it clears the fields and removes the
 * button's listener.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BalanceActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View balanceCashInButtonView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.balance_txt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balance_txt'", TextView.class);
    // Fetched untyped and then cast, because the same view is both kept in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.balance_cashIn_button, "field 'balance_cashIn_button' and method 'onClick'");
    target.balance_cashIn_button = Utils.castView(view, R.id.balance_cashIn_button, "field 'balance_cashIn_button'", Button.class);
    balanceCashInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.balance_cashIn_title = Utils.findRequiredViewAsType(source, R.id.balance_cashIn_title, "field 'balance_cashIn_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance_txt = null;
    target.balance_cashIn_button = null;
    target.balance_cashIn_title = null;

    // Detaching the listener releases the activity captured by the anonymous listener.
    balanceCashInButtonView.setOnClickListener(null);
    balanceCashInButtonView = null;
  }
}

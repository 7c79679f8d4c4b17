/*
 * Looks up the completion button in the fragment's inflated view, stores it in the fragment's
 * field and sends its taps to the fragment's no-argument onClick through a debouncing listener.
 * The constructor must run on the UI thread after the layout exists. unbind() reverses both steps
 * and may be called only once.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;

/**
 * Binds JoinDriverCompleteFragment's views by id and wires its click handlers. unbind() undoes both.
 */
public class JoinDriverCompleteFragment_ViewBinding implements Unbinder {
  private JoinDriverCompleteFragment target;

  /**
   * Kept so unbind() can still remove the listener after the fragment's own field has been set to
   * null.
   */
  private View joinDriverCompleteBtnView;

  @UiThread
  public JoinDriverCompleteFragment_ViewBinding(final JoinDriverCompleteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.joinDriver_complete_btn, "field 'joinDriver_complete_btn' and method 'onClick'");
    target.joinDriver_complete_btn = Utils.castView(view, R.id.joinDriver_complete_btn, "field 'joinDriver_complete_btn'", Button.class);
    joinDriverCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinDriverCompleteFragment target = this.target;
    // target is set to null on the first call, so a second unbind() fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinDriver_complete_btn = null;

    joinDriverCompleteBtnView.setOnClickListener(null);
    joinDriverCompleteBtnView = null;
  }
}

/*
 * Finds the complete button of JoinBikerCompleteFragment by id, stores it in the fragment and
 * routes its taps to the fragment's onClick. unbind clears the field, detaches the listener and
 * can run only once.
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
 * Binds JoinBikerCompleteFragment's views by id and wires its click handlers. unbind() undoes both.
 */
public class JoinBikerCompleteFragment_ViewBinding implements Unbinder {
  private JoinBikerCompleteFragment target;

  private View joinBikerCompleteBtnView;

  @UiThread
  public JoinBikerCompleteFragment_ViewBinding(final JoinBikerCompleteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.joinBiker_complete_btn, "field 'joinBiker_complete_btn' and method 'onClick'");
    target.joinBiker_complete_btn = Utils.castView(view, R.id.joinBiker_complete_btn, "field 'joinBiker_complete_btn'", Button.class);
    // Kept apart from the fragment's field, so unbind can still detach the listener after clearing
    // that field.
    joinBikerCompleteBtnView = view;
    // DebouncingOnClickListener ignores taps that come too quickly after one it has accepted, so a
    // rapid double tap calls onClick once.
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
    JoinBikerCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinBiker_complete_btn = null;

    // Detaching the listener stops the view from calling into the fragment after unbind.
    joinBikerCompleteBtnView.setOnClickListener(null);
    joinBikerCompleteBtnView = null;
  }
}

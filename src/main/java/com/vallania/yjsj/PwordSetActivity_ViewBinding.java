/*
 * Binds PwordSetActivity's password input and makes the set button call the no-argument
 * target.onClick() through a debounced listener. The button is held only in this binding. unbind()
 * clears the input field, detaches the listener and throws on a second call.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.PwdEditText;

/**
 * Binds PwordSetActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class PwordSetActivity_ViewBinding implements Unbinder {
  private PwordSetActivity target;

  private View activitySetBtnView;

  @UiThread
  public PwordSetActivity_ViewBinding(PwordSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwordSetActivity_ViewBinding(final PwordSetActivity target, View source) {
    this.target = target;

    View view;
    target.mPwdEd = Utils.findRequiredViewAsType(source, R.id.pwd_ed, "field 'mPwdEd'", PwdEditText.class);
    // Required lookup: a layout without activity_set_btn makes this constructor throw with the
    // given description.
    view = Utils.findRequiredView(source, R.id.activity_set_btn, "method 'onClick'");
    activitySetBtnView = view;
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
    PwordSetActivity target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEd = null;

    activitySetBtnView.setOnClickListener(null);
    activitySetBtnView = null;
  }
}

/*
 * Binds FailCauseActivity's title text and makes the retry button call target.onClick() through a
 * debounced listener; that method takes no view argument. The button is not stored in the
 * activity. Only this class keeps it, so unbind() can detach its listener after clearing the title
 * field.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds FailCauseActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class FailCauseActivity_ViewBinding implements Unbinder {
  private FailCauseActivity target;

  private View fcAgainBtnView;

  @UiThread
  public FailCauseActivity_ViewBinding(FailCauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FailCauseActivity_ViewBinding(final FailCauseActivity target, View source) {
    this.target = target;

    View view;
    target.fcTitle = Utils.findRequiredViewAsType(source, R.id.fc_title, "field 'fcTitle'", TextView.class);
    // Lookup only, with no field assigned: a missing fc_again_btn throws with this description.
    view = Utils.findRequiredView(source, R.id.fc_again_btn, "method 'onClick'");
    fcAgainBtnView = view;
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
    FailCauseActivity target = this.target;
    // target is nulled before cleanup, so a repeated unbind() fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcTitle = null;

    fcAgainBtnView.setOnClickListener(null);
    fcAgainBtnView = null;
  }
}

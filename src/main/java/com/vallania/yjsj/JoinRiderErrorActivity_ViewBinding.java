/*
 * Butter Knife binding for JoinRiderErrorActivity: it fills the activity's rejection-reason and
 * title views and routes clicks on the resubmit button to the activity's onClick. The button is
 * kept in a field so unbind can detach its listener.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoinRiderErrorActivity_ViewBinding implements Unbinder {
  private JoinRiderErrorActivity target;

  private View joinBtnView;

  @UiThread
  public JoinRiderErrorActivity_ViewBinding(JoinRiderErrorActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinRiderErrorActivity_ViewBinding(final JoinRiderErrorActivity target, View source) {
    this.target = target;

    View view;
    target.mCauseView = Utils.findRequiredViewAsType(source, R.id.error_cause, "field 'mCauseView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_btn, "method 'onClick'");
    joinBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too soon after an earlier one, so a fast
    // double tap does not start the resubmit screen twice.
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
    JoinRiderErrorActivity target = this.target;
    // A second unbind is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCauseView = null;
    target.mTitleView = null;

    // Removing the listener stops the button's anonymous listener from keeping the activity
    // referenced after unbinding.
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
  }
}

/*
 * Binds PwordChangeActivity's old and new password inputs. Debounced clicks on the confirm button
 * and the reset text go to target.onClick, with the clicked view passed so the handler can tell
 * them apart. The two clickable views are kept only here. unbind() throws if it already ran,
 * clears the input fields and detaches both listeners.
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
 * Binds PwordChangeActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class PwordChangeActivity_ViewBinding implements Unbinder {
  private PwordChangeActivity target;

  private View changePwdConfirmBtnView;

  private View changePwdResetTvView;

  @UiThread
  public PwordChangeActivity_ViewBinding(PwordChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwordChangeActivity_ViewBinding(final PwordChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a PwdEditText.
    target.mOldpwdEd = Utils.findRequiredViewAsType(source, R.id.change_pwd_oldpwd_ed, "field 'mOldpwdEd'", PwdEditText.class);
    target.mNewPwdEd = Utils.findRequiredViewAsType(source, R.id.change_pwd_newpwd_ed, "field 'mNewPwdEd'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.change_pwd_confirm_btn, "method 'onClick'");
    changePwdConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused. The previous view is already saved in changePwdConfirmBtnView, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.change_pwd_reset_tv, "method 'onClick'");
    changePwdResetTvView = view;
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
    PwordChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldpwdEd = null;
    target.mNewPwdEd = null;

    // Listeners are removed last, after the fields, so the views no longer reference the captured
    // activity.
    changePwdConfirmBtnView.setOnClickListener(null);
    changePwdConfirmBtnView = null;
    changePwdResetTvView.setOnClickListener(null);
    changePwdResetTvView = null;
  }
}

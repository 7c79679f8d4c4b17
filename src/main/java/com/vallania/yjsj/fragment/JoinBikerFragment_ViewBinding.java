/*
 * Finds the authentication button of JoinBikerFragment by id, stores it in the fragment and sends
 * its taps to the fragment's onClick. unbind clears the field and detaches the listener, and it
 * throws if called twice.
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
 * Binds JoinBikerFragment's views by id and wires its click handlers. unbind() undoes both.
 */
public class JoinBikerFragment_ViewBinding implements Unbinder {
  private JoinBikerFragment target;

  private View joinBikerAuthenticationBtnView;

  @UiThread
  public JoinBikerFragment_ViewBinding(final JoinBikerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, naming both the field and the method
    // in the message.
    view = Utils.findRequiredView(source, R.id.joinBiker_authentication_btn, "field 'joinBiker_authentication_btn' and method 'onClick'");
    target.joinBiker_authentication_btn = Utils.castView(view, R.id.joinBiker_authentication_btn, "field 'joinBiker_authentication_btn'", Button.class);
    // Held so unbind can remove the listener even though the fragment's field is set to null
    // first.
    joinBikerAuthenticationBtnView = view;
    // A debounced listener, so repeat taps within a moment of each other reach onClick only once.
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
    JoinBikerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinBiker_authentication_btn = null;

    joinBikerAuthenticationBtnView.setOnClickListener(null);
    joinBikerAuthenticationBtnView = null;
  }
}

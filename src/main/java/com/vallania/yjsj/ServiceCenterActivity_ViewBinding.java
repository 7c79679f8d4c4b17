/*
 * Binds ServiceCenterActivity's question-and-answer RecyclerView and the LinearLayout holding it.
 * The feedback button, call button and service directory row get debounced listeners that all call
 * target.onClick with the tapped view. None of the three clickable views is stored on the
 * activity; this class keeps them so unbind() can detach the listeners. unbind() is one-shot: it
 * nulls target, clears the two fields, then removes every listener.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ServiceCenterActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  /**
   * Held only for unbind(), as are the next two fields.
   */
  private View scBtnFeedbackView;

  private View scBtnCallView;

  private View rlServiceDirectoryView;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView and its layout are looked up by type. A wrong view class in the layout
    // throws here with the field name.
    target.service_center_QA_recycle = Utils.findRequiredViewAsType(source, R.id.service_center_QA_recycle, "field 'service_center_QA_recycle'", RecyclerView.class);
    target.service_center_QA_layout = Utils.findRequiredViewAsType(source, R.id.service_center_QA_layout, "field 'service_center_QA_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sc_btn_feedback, "method 'onClick'");
    scBtnFeedbackView = view;
    // Each listener captures the final target parameter, not this.target, so it keeps calling the
    // activity until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_btn_call, "method 'onClick'");
    scBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_directory, "method 'onClick'");
    rlServiceDirectoryView = view;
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
    ServiceCenterActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_center_QA_recycle = null;
    target.service_center_QA_layout = null;

    scBtnFeedbackView.setOnClickListener(null);
    scBtnFeedbackView = null;
    scBtnCallView.setOnClickListener(null);
    scBtnCallView = null;
    rlServiceDirectoryView.setOnClickListener(null);
    rlServiceDirectoryView = null;
  }
}

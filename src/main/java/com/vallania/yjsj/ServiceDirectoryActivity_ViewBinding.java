/*
 * Gives five views of ServiceDirectoryActivity debounced listeners: the user agreement, rates and
 * cancel rules rows, plus the feedback and call buttons. All five forward to target.onClick with
 * the tapped view, so that method must tell them apart by id. No view is stored in the activity.
 * The five fields here exist only so unbind() can remove the listeners again.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires ServiceDirectoryActivity's click handlers by view id. unbind() removes them.
 */
public class ServiceDirectoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value means the bindings were already
   * cleared.
   */
  private ServiceDirectoryActivity target;

  private View rlUserAgreementView;

  private View rlRatesView;

  private View rlCancelRulesView;

  private View sdBtnFeedbackView;

  private View sdBtnCallView;

  @UiThread
  public ServiceDirectoryActivity_ViewBinding(ServiceDirectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDirectoryActivity_ViewBinding(final ServiceDirectoryActivity target, View source) {
    // Each lookup is required. The constructor throws on the first of the five ids missing from
    // the layout, and any views found before it keep the listeners already set on them.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onClick'");
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rates, "method 'onClick'");
    rlRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_rules, "method 'onClick'");
    rlCancelRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_btn_feedback, "method 'onClick'");
    sdBtnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_btn_call, "method 'onClick'");
    sdBtnCallView = view;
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
    ServiceDirectoryActivity target = this.target;
    // unbind() must not run twice. The second call throws here, before any listener field is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There are no activity fields to clear, so unbind() only detaches and forgets the five views.
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlRatesView.setOnClickListener(null);
    rlRatesView = null;
    rlCancelRulesView.setOnClickListener(null);
    rlCancelRulesView = null;
    sdBtnFeedbackView.setOnClickListener(null);
    sdBtnFeedbackView = null;
    sdBtnCallView.setOnClickListener(null);
    sdBtnCallView = null;
  }
}

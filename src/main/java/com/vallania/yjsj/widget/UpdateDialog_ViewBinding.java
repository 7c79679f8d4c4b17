/*
 * Fills an UpdateDialog's view fields from a source hierarchy and routes clicks on the cancel and
 * ok views to its cancel and doUpdate methods. unbind reverses this: it nulls the fields and
 * detaches both click listeners, and a second call throws.
 */
package com.vallania.yjsj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.numberprogressbar.NumberProgressBar;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Cancel view, kept here only so unbind can remove its click listener.
   */
  private View view2131297130;

  private View view2131297132;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.updateDesc = Utils.findRequiredViewAsType(source, R.id.update_desc, "field 'updateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_cancel, "field 'updateCancelBtn' and method 'cancel'");
    target.updateCancelBtn = view;
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.updateVLine = Utils.findRequiredView(source, R.id.update_vertical_line, "field 'updateVLine'");
    target.progress_layout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progress_layout'");
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mProgressbar'", NumberProgressBar.class);
    // The ok view has no field on the dialog, so this binding's own reference is the only handle
    // for clearing its listener later.
    view = Utils.findRequiredView(source, R.id.update_ok, "method 'doUpdate'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind fail the check above.
    this.target = null;

    target.updateDesc = null;
    target.updateCancelBtn = null;
    target.updateVLine = null;
    target.progress_layout = null;
    target.bottom_layout = null;
    target.mProgressbar = null;

    // Removing the listeners drops the anonymous listeners' hold on the dialog they captured.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}

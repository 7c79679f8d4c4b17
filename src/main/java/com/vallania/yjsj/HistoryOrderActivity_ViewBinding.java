/*
 * Assigns HistoryOrderActivity's three view fields from a root view, the window's decor view by
 * default, and clears them again in unbind. No click handlers are bound for this activity.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.widget.ProgressLayout;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and that the view has the expected
    // class, so a changed layout fails here with the field name.
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", ProgressLayout.class);
    target.history_refreshlayout = Utils.findRequiredViewAsType(source, R.id.history_refreshlayout, "field 'history_refreshlayout'", SmartRefreshLayout.class);
    target.history_recycleView = Utils.findRequiredViewAsType(source, R.id.history_recycleView, "field 'history_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_layout = null;
    target.history_refreshlayout = null;
    target.history_recycleView = null;
  }
}

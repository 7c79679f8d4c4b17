/*
 * Binds JoinDriverActivity's progress layout from a root view, the decor view by default, and
 * nulls it in unbind, which throws if called a second time.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallania.yjsj.widget.ProgressLayout;

public class JoinDriverActivity_ViewBinding implements Unbinder {
  private JoinDriverActivity target;

  @UiThread
  public JoinDriverActivity_ViewBinding(JoinDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinDriverActivity_ViewBinding(JoinDriverActivity target, View source) {
    this.target = target;

    // Binding fails here unless the layout holds this id as a ProgressLayout.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
  }
}

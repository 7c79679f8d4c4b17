/*
 * Assigns MsgAccountActivity's refresh layout and recycler view fields from the views with
 * matching ids. It searches the window decor view when only the activity is given. A missing or
 * mistyped view throws during binding, naming the field. unbind nulls both fields and throws if
 * called again.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgAccountActivity_ViewBinding implements Unbinder {
  private MsgAccountActivity target;

  @UiThread
  public MsgAccountActivity_ViewBinding(MsgAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAccountActivity_ViewBinding(MsgAccountActivity target, View source) {
    this.target = target;

    target.sysMsg_refresh_layout = Utils.findRequiredViewAsType(source, R.id.sysMsg_refresh_layout, "field 'sysMsg_refresh_layout'", SmartRefreshLayout.class);
    target.system_msg_recycleView = Utils.findRequiredViewAsType(source, R.id.system_msg_recycleView, "field 'system_msg_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAccountActivity target = this.target;
    // target is nulled before the fields, so a repeated call fails here rather than touching the
    // activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysMsg_refresh_layout = null;
    target.system_msg_recycleView = null;
  }
}

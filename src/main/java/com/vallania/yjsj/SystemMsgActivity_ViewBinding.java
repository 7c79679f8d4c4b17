/*
 * Connects SystemMsgActivity's two bound fields to their views and clears them again in unbind.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.sysMsg_refresh_layout = Utils.findRequiredViewAsType(source, R.id.sysMsg_refresh_layout, "field 'sysMsg_refresh_layout'", SmartRefreshLayout.class);
    target.system_msg_recycleView = Utils.findRequiredViewAsType(source, R.id.system_msg_recycleView, "field 'system_msg_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second call fails at the check above.
    this.target = null;

    target.sysMsg_refresh_layout = null;
    target.system_msg_recycleView = null;
  }
}

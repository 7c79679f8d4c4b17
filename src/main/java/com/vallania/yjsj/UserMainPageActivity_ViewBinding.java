/*
 * Binds the two views that UserMainPageActivity marks with @BindView, and clears them again on
 * unbind.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMainPageActivity_ViewBinding implements Unbinder {
  private UserMainPageActivity target;

  @UiThread
  public UserMainPageActivity_ViewBinding(UserMainPageActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMainPageActivity_ViewBinding(UserMainPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.user_mainpage_recycle = Utils.findRequiredViewAsType(source, R.id.user_mainpage_recycle, "field 'user_mainpage_recycle'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.user_mainpage_refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainPageActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_mainpage_recycle = null;
    target.mRefreshlayout = null;
  }
}

/*
 * Binds SelectSupportCityActivity's city list and makes the back button call target.exit() through
 * a debounced listener. That listener drops clicks arriving before the previous debounced click's
 * re-enable has run on the main thread. unbind() may run only once; it clears city_list and
 * removes the back button's listener.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SelectSupportCityActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class SelectSupportCityActivity_ViewBinding implements Unbinder {
  private SelectSupportCityActivity target;

  private View spBackBtnView;

  @UiThread
  public SelectSupportCityActivity_ViewBinding(SelectSupportCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSupportCityActivity_ViewBinding(final SelectSupportCityActivity target, View source) {
    this.target = target;

    View view;
    target.city_list = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'city_list'", ListView.class);
    // The back button is not stored on the activity. spBackBtnView exists only so unbind() can
    // reach it.
    view = Utils.findRequiredView(source, R.id.sp_back_btn, "method 'exit'");
    spBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSupportCityActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_list = null;

    spBackBtnView.setOnClickListener(null);
    spBackBtnView = null;
  }
}

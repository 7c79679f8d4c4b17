/*
 * Connects ShoufeiBiaoZhunActivity's three view fields to views found under a root view and routes
 * clicks on the title text to selectSupportCity through a debouncing listener. unbind undoes both,
 * and the title view is held only so its listener can be cleared.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.action.web.CustomActionWebView;

public class ShoufeiBiaoZhunActivity_ViewBinding implements Unbinder {
  private ShoufeiBiaoZhunActivity target;

  private View view2131296339;

  @UiThread
  public ShoufeiBiaoZhunActivity_ViewBinding(ShoufeiBiaoZhunActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoufeiBiaoZhunActivity_ViewBinding(final ShoufeiBiaoZhunActivity target, View source) {
    this.target = target;

    View view;
    target.appTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.app_title_left_btn, "field 'appTitleLeftBtn'", ImageView.class);
    // The title view is looked up once and serves both the field and the click listener; a missing
    // view makes the lookup throw with this description in its message.
    view = Utils.findRequiredView(source, R.id.app_title_txt, "field 'appTitleTxt' and method 'selectSupportCity'");
    target.appTitleTxt = Utils.castView(view, R.id.app_title_txt, "field 'appTitleTxt'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSupportCity();
      }
    });
    target.customActionWebView = Utils.findRequiredViewAsType(source, R.id.customActionWebView, "field 'customActionWebView'", CustomActionWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoufeiBiaoZhunActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleLeftBtn = null;
    target.appTitleTxt = null;
    target.customActionWebView = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}

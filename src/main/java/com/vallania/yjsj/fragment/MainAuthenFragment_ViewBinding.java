/*
 * Connects MainAuthenFragment's view fields to views found by id under the given root. Taps on the
 * status title and on both join buttons are routed to the fragment's onClick. The constructor
 * fills every field, and the required-view lookups throw if an id is missing or has the wrong
 * type. unbind undoes all of this exactly once.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;

public class MainAuthenFragment_ViewBinding implements Unbinder {
  private MainAuthenFragment target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach the listener.
   */
  private View view2131296683;

  private View view2131296679;

  private View view2131296680;

  @UiThread
  public MainAuthenFragment_ViewBinding(final MainAuthenFragment target, View source) {
    this.target = target;

    View view;
    target.mainAuthenImage = Utils.findRequiredViewAsType(source, R.id.main_authen_image, "field 'mainAuthenImage'", ImageView.class);
    // The view is looked up once, then both cast into the field and given a listener, because it
    // backs a field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.main_authen_staus_title, "field 'mStausTitle' and method 'onClick'");
    target.mStausTitle = Utils.castView(view, R.id.main_authen_staus_title, "field 'mStausTitle'", TextView.class);
    view2131296683 = view;
    // The debouncing listener collapses rapid repeated taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main_authen_layout = Utils.findRequiredViewAsType(source, R.id.main_authen_layout, "field 'main_authen_layout'", LinearLayout.class);
    target.main_authen_register_layout = Utils.findRequiredViewAsType(source, R.id.main_authen_register_layout, "field 'main_authen_register_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_authen_joinbiker_btn, "field 'main_authen_joinbiker_btn' and method 'onClick'");
    target.main_authen_joinbiker_btn = Utils.castView(view, R.id.main_authen_joinbiker_btn, "field 'main_authen_joinbiker_btn'", Button.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_authen_joincar_btn, "field 'main_authen_joincar_btn' and method 'onClick'");
    target.main_authen_joincar_btn = Utils.castView(view, R.id.main_authen_joincar_btn, "field 'main_authen_joincar_btn'", Button.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main_Progress_layout = Utils.findRequiredViewAsType(source, R.id.main_Progress_layout, "field 'main_Progress_layout'", LinearLayout.class);
    target.main_register_progress_recycle = Utils.findRequiredViewAsType(source, R.id.main_register_progress_recycle, "field 'main_register_progress_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAuthenFragment target = this.target;
    // The guard makes a second unbind fail loudly instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.mainAuthenImage = null;
    target.mStausTitle = null;
    target.main_authen_layout = null;
    target.main_authen_register_layout = null;
    target.main_authen_joinbiker_btn = null;
    target.main_authen_joincar_btn = null;
    target.main_Progress_layout = null;
    target.main_register_progress_recycle = null;

    // Detaching listeners stops a retained view from keeping the fragment reachable.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}

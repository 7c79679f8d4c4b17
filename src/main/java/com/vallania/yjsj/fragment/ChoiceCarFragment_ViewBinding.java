/*
 * Connects ChoiceCarFragment's annotated fields to the views in its inflated layout and routes the
 * confirm button's clicks to its onClick. The constructor fills every field from source at once.
 * unbind undoes that work by clearing the fields and the button listener, so the fragment no
 * longer holds the views. unbind may run only once per binding.
 */
package com.vallania.yjsj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.PagerSlidingTabStrip;
import com.vallania.yjsj.widget.ProgressLayout;

public class ChoiceCarFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the same instance's fields; null afterwards marks the
   * binding as released.
   */
  private ChoiceCarFragment target;

  /**
   * Keeps the confirm button itself so unbind can detach its listener after the fragment's field
   * is cleared.
   */
  private View view2131296659;

  @UiThread
  public ChoiceCarFragment_ViewBinding(final ChoiceCarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the ID is absent from source or
    // the view has another type. The layout and the field types must therefore stay in agreement.
    target.choicecar_progress_layout = Utils.findRequiredViewAsType(source, R.id.choicecar_progress_layout, "field 'choicecar_progress_layout'", ProgressLayout.class);
    target.choicecar_checkcar_tabLayout = Utils.findRequiredViewAsType(source, R.id.choicecar_checkcar_tabLayout, "field 'choicecar_checkcar_tabLayout'", PagerSlidingTabStrip.class);
    target.choicecar_checkcar_leftimg = Utils.findRequiredViewAsType(source, R.id.choicecar_checkcar_leftimg, "field 'choicecar_checkcar_leftimg'", ImageView.class);
    target.choicecar_checkcar_viewpage = Utils.findRequiredViewAsType(source, R.id.choicecar_checkcar_viewpage, "field 'choicecar_checkcar_viewpage'", ViewPager.class);
    target.choicecar_checkcar_rightimg = Utils.findRequiredViewAsType(source, R.id.choicecar_checkcar_rightimg, "field 'choicecar_checkcar_rightimg'", ImageView.class);
    target.choicecar_carload_txt = Utils.findRequiredViewAsType(source, R.id.choicecar_carload_txt, "field 'choicecar_carload_txt'", TextView.class);
    target.choicecar_carloadtitle_txt = Utils.findRequiredViewAsType(source, R.id.choicecar_carloadtitle_txt, "field 'choicecar_carloadtitle_txt'", TextView.class);
    target.choicecar_length_txt = Utils.findRequiredViewAsType(source, R.id.choicecar_length_txt, "field 'choicecar_length_txt'", TextView.class);
    target.choicecar_lengthtitle_txt = Utils.findRequiredViewAsType(source, R.id.choicecar_lengthtitle_txt, "field 'choicecar_lengthtitle_txt'", TextView.class);
    target.choicecar_carvolume_txt = Utils.findRequiredViewAsType(source, R.id.choicecar_carvolume_txt, "field 'choicecar_carvolume_txt'", TextView.class);
    target.choicecar_carvolumetitle_txt = Utils.findRequiredViewAsType(source, R.id.choicecar_carvolumetitle_txt, "field 'choicecar_carvolumetitle_txt'", TextView.class);
    // The button is fetched untyped first so the same view can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.joindriver_choiceCar_btn, "field 'joindriver_choiceCar_btn' and method 'onClick'");
    target.joindriver_choiceCar_btn = Utils.castView(view, R.id.joindriver_choiceCar_btn, "field 'joindriver_choiceCar_btn'", Button.class);
    view2131296659 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoiceCarFragment target = this.target;
    // A second call throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choicecar_progress_layout = null;
    target.choicecar_checkcar_tabLayout = null;
    target.choicecar_checkcar_leftimg = null;
    target.choicecar_checkcar_viewpage = null;
    target.choicecar_checkcar_rightimg = null;
    target.choicecar_carload_txt = null;
    target.choicecar_carloadtitle_txt = null;
    target.choicecar_length_txt = null;
    target.choicecar_lengthtitle_txt = null;
    target.choicecar_carvolume_txt = null;
    target.choicecar_carvolumetitle_txt = null;
    target.joindriver_choiceCar_btn = null;

    // Removing the listener ends the reference from the button back to the fragment.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}

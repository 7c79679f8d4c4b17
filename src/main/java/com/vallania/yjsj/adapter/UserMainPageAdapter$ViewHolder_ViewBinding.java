/*
 * Binds six views of a comment row onto a UserMainPageAdapter.ViewHolder. ButterKnife.bind, called
 * in that holder's constructor, leads here: the constructor finds each view by id in the source
 * view and stores it in the holder's field. unbind nulls those fields again and may run once.
 */
package com.vallania.yjsj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.RatingBar;

public class UserMainPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private UserMainPageAdapter.ViewHolder target;

  @UiThread
  public UserMainPageAdapter$ViewHolder_ViewBinding(UserMainPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without the id fails here, and the message string names
    // the field that could not be bound.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.minePage_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mNicknameTxt = Utils.findRequiredViewAsType(source, R.id.minePage_nickname_txt, "field 'mNicknameTxt'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.minePage_userComment_star, "field 'mStar'", RatingBar.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.minePage_userComment_time, "field 'mTime'", TextView.class);
    target.mStarLayout = Utils.findRequiredViewAsType(source, R.id.minePage_userComment_star_layout, "field 'mStarLayout'", RelativeLayout.class);
    target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.minePage_desc_txt, "field 'mDescTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainPageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind hits the guard
    // above.
    this.target = null;

    target.mHeadImg = null;
    target.mNicknameTxt = null;
    target.mStar = null;
    target.mTime = null;
    target.mStarLayout = null;
    target.mDescTxt = null;
  }
}

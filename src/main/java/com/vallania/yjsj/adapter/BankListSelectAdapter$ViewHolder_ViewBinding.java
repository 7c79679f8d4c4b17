/*
 * Fills the five view fields of a BankListSelectAdapter ViewHolder from its row view by id, and
 * clears them again on unbind. Each lookup is required, so a row layout that lacks any of these
 * ids fails when the holder is built. unbind nulls the target first, so a second call throws.
 */
package com.vallania.yjsj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallania.yjsj.R;

public class BankListSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankListSelectAdapter.ViewHolder target;

  @UiThread
  public BankListSelectAdapter$ViewHolder_ViewBinding(BankListSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.bank_card_name_txt, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.bank_card_code_txt, "field 'codeTv'", TextView.class);
    // The content id is cast to RelativeLayout, so the view with that id in the row layout must be
    // of that type.
    target.contentLv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLv'", RelativeLayout.class);
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.bank_card_code_select, "field 'mSelectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.codeTv = null;
    target.contentLv = null;
    target.mSelectIv = null;
  }
}

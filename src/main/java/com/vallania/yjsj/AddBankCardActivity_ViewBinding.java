/*
 * Looks up AddBankCardActivity's drawer, card-number, name, phone and code inputs, the bank list
 * and three clickable views in the given root, and stores them in the activity's fields. Each
 * clickable view also gets a debounced listener that forwards to target.onClick with the clicked
 * view. Every lookup is required and throws if an id is missing, so the layout must already be in
 * place. unbind() reverses this once: it nulls the fields, then detaches and forgets the three
 * listener views.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AddBankCardActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind() is detected.
   */
  private AddBankCardActivity target;

  /**
   * Kept only so unbind() can remove the listener. The same view also sits in
   * target.add_bankname_txt, but unbind() clears that field first.
   */
  private View addBanknameTxtView;

  private View addBankcardConfirmBtnView;

  private View addBankcardGetcodeTxtView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.add_bankcard_num_edit = Utils.findRequiredViewAsType(source, R.id.add_bankcard_num_edit, "field 'add_bankcard_num_edit'", EditText.class);
    // Looked up as a plain View first, so one reference can both be cast into the typed field and
    // receive the listener. castView throws if the type is wrong.
    view = Utils.findRequiredView(source, R.id.add_bankname_txt, "field 'add_bankname_txt' and method 'onClick'");
    target.add_bankname_txt = Utils.castView(view, R.id.add_bankname_txt, "field 'add_bankname_txt'", TextView.class);
    addBanknameTxtView = view;
    // All three click targets share target.onClick, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_bankcard_name_edit = Utils.findRequiredViewAsType(source, R.id.add_bankcard_name_edit, "field 'add_bankcard_name_edit'", EditText.class);
    target.mBackAddLv = Utils.findRequiredViewAsType(source, R.id.back_add_lv, "field 'mBackAddLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_bankcard_confirm_btn, "field 'add_bankcard_confirm_btn' and method 'onClick'");
    target.add_bankcard_confirm_btn = Utils.castView(view, R.id.add_bankcard_confirm_btn, "field 'add_bankcard_confirm_btn'", Button.class);
    addBankcardConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_bankcard_userphone_edtxt = Utils.findRequiredViewAsType(source, R.id.add_bankcard_userphone_edtxt, "field 'add_bankcard_userphone_edtxt'", EditText.class);
    target.add_bankcard_phonecode_edit = Utils.findRequiredViewAsType(source, R.id.add_bankcard_phonecode_edit, "field 'add_bankcard_phonecode_edit'", EditText.class);
    // The field name mGetCodeTxt differs from the id add_bankcard_getcode_txt. The description
    // names the field, so the error for a missing view points at it.
    view = Utils.findRequiredView(source, R.id.add_bankcard_getcode_txt, "field 'mGetCodeTxt' and method 'onClick'");
    target.mGetCodeTxt = Utils.castView(view, R.id.add_bankcard_getcode_txt, "field 'mGetCodeTxt'", TextView.class);
    addBankcardGetcodeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Reading target and then nulling it makes unbind() one-shot: a second call throws here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.add_bankcard_num_edit = null;
    target.add_bankname_txt = null;
    target.add_bankcard_name_edit = null;
    target.mBackAddLv = null;
    target.add_bankcard_confirm_btn = null;
    target.add_bankcard_userphone_edtxt = null;
    target.add_bankcard_phonecode_edit = null;
    target.mGetCodeTxt = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity
    // through the captured target.
    addBanknameTxtView.setOnClickListener(null);
    addBanknameTxtView = null;
    addBankcardConfirmBtnView.setOnClickListener(null);
    addBankcardConfirmBtnView = null;
    addBankcardGetcodeTxtView.setOnClickListener(null);
    addBankcardGetcodeTxtView = null;
  }
}

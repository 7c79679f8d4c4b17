/*
 * Binds FeedbackActivity's complaint input and character-count text. Debounced clicks on the
 * submit button go to the no-argument target.onClick(). The button is held only here, for
 * unbind(), which throws if called twice, clears both fields and removes the listener.
 */
package com.vallania.yjsj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds FeedbackActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View fbBtnComplaintOkView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEdComplaintEdit = Utils.findRequiredViewAsType(source, R.id.fb_ed_complaint_edit, "field 'mEdComplaintEdit'", EditText.class);
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in the message.
    target.mTvCharnumTxt = Utils.findRequiredViewAsType(source, R.id.fb_tv_charnum_txt, "field 'mTvCharnumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_btn_complaint_ok, "method 'onClick'");
    fbBtnComplaintOkView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread has run the
    // re-enable that the previous click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdComplaintEdit = null;
    target.mTvCharnumTxt = null;

    // Clearing the listener releases the activity the listener captured.
    fbBtnComplaintOkView.setOnClickListener(null);
    fbBtnComplaintOkView = null;
  }
}

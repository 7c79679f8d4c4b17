/*
 * Binds UploadStickerActivity's explanation text, title-bar right text and three images. The
 * title-bar right text, title-bar back button, image area and upload button get debounced
 * listeners that all call target.onClick with the tapped view. The back button, image area and
 * upload button are kept only in this binding. unbind() runs once: it nulls the five activity
 * fields, then removes the four listeners.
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

/**
 * Binds UploadStickerActivity's views by id and wires its click handlers. unbind() undoes both.
 */
public class UploadStickerActivity_ViewBinding implements Unbinder {
  private UploadStickerActivity target;

  /**
   * The four View fields hold every view that got a listener, for use by unbind().
   */
  private View appTitleRightTxtView;

  private View appTitleLeftBtnView;

  private View uploadStickerImageLayoutView;

  private View uploadBtnView;

  @UiThread
  public UploadStickerActivity_ViewBinding(UploadStickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadStickerActivity_ViewBinding(final UploadStickerActivity target, View source) {
    this.target = target;

    View view;
    // Field names differ from ids here; for example, mExampleImage is found under
    // upload_sticker_shili. The description strings use the field names.
    target.mExplainTv = Utils.findRequiredViewAsType(source, R.id.upload_sticker_title, "field 'mExplainTv'", TextView.class);
    // Looked up untyped and cast to TextView for the field, while the same reference gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.app_title_right_txt, "field 'app_title_right_txt' and method 'onClick'");
    target.app_title_right_txt = Utils.castView(view, R.id.app_title_right_txt, "field 'app_title_right_txt'", TextView.class);
    appTitleRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCameraImage = Utils.findRequiredViewAsType(source, R.id.upload_sticker_camera, "field 'mCameraImage'", ImageView.class);
    target.mUploadImage = Utils.findRequiredViewAsType(source, R.id.upload_sticker_image, "field 'mUploadImage'", ImageView.class);
    target.mExampleImage = Utils.findRequiredViewAsType(source, R.id.upload_sticker_shili, "field 'mExampleImage'", ImageView.class);
    // The back button and the image area get only listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.app_title_left_btn, "method 'onClick'");
    appTitleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_sticker_image_layout, "method 'onClick'");
    uploadStickerImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload button also goes through the debounced listener, so clicks arriving before the
    // previous debounced click's re-enable has run are dropped.
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onClick'");
    uploadBtnView = view;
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
    UploadStickerActivity target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExplainTv = null;
    target.app_title_right_txt = null;
    target.mCameraImage = null;
    target.mUploadImage = null;
    target.mExampleImage = null;

    // Detaching releases the activity captured by each listener.
    appTitleRightTxtView.setOnClickListener(null);
    appTitleRightTxtView = null;
    appTitleLeftBtnView.setOnClickListener(null);
    appTitleLeftBtnView = null;
    uploadStickerImageLayoutView.setOnClickListener(null);
    uploadStickerImageLayoutView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}

/*
 * Adds an apply-success callback and upload callbacks that identify the image by an int type.
 */
package com.vallania.yjsj.view;

import android.widget.ImageView;

import com.vallania.yjsj.base.IBaseView;

public interface IJoinDriverView extends IBaseView {
    void applyDriverSuccess();

    void uploadImdSuccess(ImageView iv, String msg, int type);

    void uploadImdFaild(int type);
}

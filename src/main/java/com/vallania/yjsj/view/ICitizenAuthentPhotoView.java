/*
 * Adds image upload callbacks keyed by an int type, plus an apply-success callback that takes no
 * arguments.
 */
package com.vallania.yjsj.view;

import android.widget.ImageView;

import com.vallania.yjsj.base.IBaseView;

public interface ICitizenAuthentPhotoView extends IBaseView {

    /**
     * On success the ImageView comes back with a message and the same type.
     */
    void uploadImdSuccess(ImageView iv, String msg, int type);

    void uploadImdFaild(int type);

    void applyCitizenSuccess();
}

/*
 * Adds an apply-success callback and image upload callbacks keyed by an int image_position.
 */
package com.vallania.yjsj.view;

import android.widget.ImageView;

import com.vallania.yjsj.base.IBaseView;

public interface IJoinBikerAuthenView extends IBaseView {
    void applyBikerSuccess();

    /**
     * On success the ImageView comes back with a message and the same position.
     */
    void uploadImdSuccess(ImageView iv, String msg, int image_position);

    void uploadImdFaild(int image_position);
}

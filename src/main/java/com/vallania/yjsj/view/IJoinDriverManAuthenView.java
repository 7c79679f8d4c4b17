/*
 * Adds image upload success and failure callbacks, and both identify the image by an int
 * image_position.
 */
package com.vallania.yjsj.view;

import android.widget.ImageView;

import com.vallania.yjsj.base.IBaseView;

public interface IJoinDriverManAuthenView extends IBaseView{
    void uploadImdSuccess(ImageView iv, String msg, int image_position);

    void uploadImdFaild(int image_position);
}

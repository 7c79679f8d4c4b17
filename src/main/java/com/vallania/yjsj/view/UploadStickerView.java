/*
 * Adds image upload callbacks: success carries the image URL and failure carries nothing.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface UploadStickerView extends IBaseView{
    void uploadImgSuccess(String imgUrl);
    void uploadImgFailed();
}

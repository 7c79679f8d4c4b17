package com.vallania.yjsj.view;

import android.widget.ImageView;

import com.vallania.yjsj.base.IBaseView;

public interface IUserSettingView extends IBaseView {
    /**
     * User info success carries only type, with no user data.
     */
    void getUserInfoSuccess(int type);

    void settingSuccess();

    void uploadHeadImgSuccess(ImageView iv, String avatar);

    void uploadImdFaild();
}

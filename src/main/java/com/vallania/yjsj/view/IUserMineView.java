/*
 * Extends the base view with a user-info callback that takes no arguments and callbacks that carry
 * WalletInfo and UploadStickerInfo.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.UploadStickerInfo;
import com.vallania.yjsj.bean.WalletInfo;

public interface IUserMineView extends IBaseView {
    void getUserInfoSuccess();

    void getWalleInfoSuccess(WalletInfo data);

    void getIsUploadStickerSuccess(UploadStickerInfo data);
}

/*
 * Extends the base view with wallet info, a bank-card list passed as a String, and identity-check
 * callbacks.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.WalletInfo;

public interface IWalletView extends IBaseView {
    void getWalleInfoSuccess(WalletInfo info);

    void getBankCardListSuccess(String data);

    /**
     * Start data comes as three separate values: a String token, an int durationSeconds and a
     * String ticketId.
     */
    void getCitizenSuccess(String token, int durationSeconds, String ticketId);

    void getCitizenFial(String msg);

    void checkCitizenSuccess();

    void checkCitizenFial();
}

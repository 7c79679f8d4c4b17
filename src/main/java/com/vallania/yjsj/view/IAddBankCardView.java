/*
 * Extends the base view with bank-card callbacks: two kinds of failure, success with the card, and
 * config loaded.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.base.IBaseView;

public interface IAddBankCardView extends IBaseView {
    void getCodeFail(String msg);
    /**
     * Card failure carries a code as well as the message, while getCodeFail gets only the message.
     */
    void addBankFail(String code, String msg);
    void addBankSuccess(BankCardInfo bankCardInfo);
    void getConfigSuccess();
}

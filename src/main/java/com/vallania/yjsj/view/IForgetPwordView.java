/*
 * Adds reset-code success, reset-code error with a message, and reset-password success callbacks.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IForgetPwordView extends IBaseView {
    void getResetCodeSuccess();
    void getResetCodeError(String msg);
    void resetPassSuccess();
}

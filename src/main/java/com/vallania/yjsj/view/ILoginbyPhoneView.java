/*
 * Adds verification-code success and failure callbacks, with a message on failure, plus login
 * success.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface ILoginbyPhoneView extends IBaseView {

    //接收验证码成功
    void getCodeSuccess();

    //接收验证码失败
    void getCodeError(String msg);

    void loginSuccess();
}

/*
 * Adds a login-success callback and a callback that delivers the loaded UserInfo.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.UserInfo;

public interface ILoginMainView extends IBaseView {
    void loginSuccess();

    void getUserInfoSuccess(UserInfo info);
}

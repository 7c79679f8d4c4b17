/*
 * Adds one code-success callback that carries the old phone number as a String.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IPhoneOldView extends IBaseView {
    void getOldPhoneCodeSuccess(String phone);
}

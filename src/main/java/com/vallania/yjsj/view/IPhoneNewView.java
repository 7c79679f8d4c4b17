/*
 * Adds one code-success callback that receives the phone number as a String.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IPhoneNewView extends IBaseView {
    void getNewPhoneCodeSuccess(String phone);
}

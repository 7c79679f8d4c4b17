/*
 * Adds a code-sent success callback and a phone-changed success callback, both without arguments.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IPhoneNewCodeView extends IBaseView {
    void getCodeSuccess();

    void changePhoneSuccess();
}

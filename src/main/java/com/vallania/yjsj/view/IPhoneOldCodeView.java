/*
 * Same shape as the new-phone code contract: code-sent and phone-changed success callbacks without
 * arguments.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IPhoneOldCodeView extends IBaseView {
    void getCodeSuccess();

    void changePhoneSuccess();
}

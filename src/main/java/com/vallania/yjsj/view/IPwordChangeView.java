/*
 * Adds one password-change success callback that takes no arguments to the base view.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IPwordChangeView extends IBaseView {
    void changePassSuccess();
}

/*
 * Adds one cancel-success callback that takes no arguments to the base view.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface ICancelOrderView extends IBaseView {
    void cancelOrderSuccess();
}

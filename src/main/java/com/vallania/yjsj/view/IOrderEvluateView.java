/*
 * Adds an evaluation-success callback carrying the OrdersItemInfo and a config-success callback
 * that takes no arguments.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;

public interface IOrderEvluateView extends IBaseView {
    void orderEvluateSuccess(OrdersItemInfo info);

    void getConfigSuccess();
}

/*
 * Adds one callback that receives the loaded OrdersItemInfo to the base view contract.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;

public interface IOrderInfoLoadView extends IBaseView {
    void getOrderInfoSuccess(OrdersItemInfo info);
}

/*
 * Adds an extra-deletion success callback that takes no arguments and one that delivers the loaded
 * OrdersItemInfo.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;

public interface IOrderCompleteView extends IBaseView {
    void deleteExtraSuccess();

    void getOrderInfoSuccess(OrdersItemInfo info);
}

/*
 * Same shape as the order-complete contract, except that deletion success here also passes a
 * String data.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;

public interface IOrderDoneInfoView extends IBaseView {
    void deleteExtraSuccess(String data);

    void getOrderInfoSuccess(OrdersItemInfo info);
}

/*
 * Extends the base view with order-list load results and with updates to single orders addressed
 * by list position.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface IDeliveryListView extends IBaseView {
    void getOrderListfial(ApiException apiException);

    void getDeliveryListsuccess(List<OrdersItemInfo> list);

    /**
     * Both item callbacks pair an int position with an OrdersItemInfo, so one row can be found by
     * its index.
     */
    void changePathDetailSuccess(int position, OrdersItemInfo info);

    void getOrderInfoSuccess(int positionScroll, OrdersItemInfo info);
}

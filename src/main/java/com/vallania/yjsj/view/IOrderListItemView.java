/*
 * Extends the base view with order-list loading, single-order lookup and take-order results, each
 * with success and an ApiException failure, plus an add-order callback.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface IOrderListItemView extends IBaseView {
    void getOrderListfial(ApiException apiException);

    void getOrderListsuccess(List<OrdersItemInfo> list);

    /**
     * Lookup success pairs the fetched order with an int curPos.
     */
    void getOrderInfoSuccess(int curPos, OrdersItemInfo info);

    void getOrderInfoError(ApiException apiException);

    /**
     * Take-order success passes a String code together with the taken order.
     */
    void takeOrderSuccess(String code, OrdersItemInfo info);

    void takeOrderError(ApiException apiException);

    void addOrderInfoSuccess(OrdersItemInfo info);
}

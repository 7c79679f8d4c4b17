/*
 * Extends the base view with callbacks for a single order: distance, arrival, order reloads,
 * status change and cancellation.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.utils.OrderStatus;

public interface IOrderFreightView extends IBaseView {

    /**
     * Distance here is a double, while the route-change contract reports an int.
     */
    void getTwoPointDistance(double distance);

    void arriveStartSuccess();

    void getOrderInfoSuccess(OrdersItemInfo info);

    /**
     * The new status arrives as an OrderStatus value rather than as a raw code.
     */
    void updateOrderStatusSuccess(OrderStatus status);

    void getOrderChangePathInfoSuccess(OrdersItemInfo info);

    void cancelOrderSuccess();
}

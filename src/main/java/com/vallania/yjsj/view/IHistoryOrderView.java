/*
 * Extends the base view with history-list results, a failure carrying an ApiException, and a
 * result for a single order.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface IHistoryOrderView extends IBaseView {
    void getOrderListFail(ApiException apiException);

    void getOrderListSuccess(List list);

    /**
     * The list is untyped, while this callback pairs an int curPos with a typed OrdersItemInfo.
     */
    void getOrderInfoSuccess(int curPos, OrdersItemInfo info);
}

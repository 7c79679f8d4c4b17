/*
 * Extends the base view with results for profile, order, user message count and user info.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.MeInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.UserMsgInfo;
import com.vallania.yjsj.network.exception.ApiException;

public interface IMainView extends IBaseView {
    void getMeInfoSuccess(MeInfo info);

    void getOrderInfoSuccess(OrdersItemInfo info);

    void getUserMsgNumSuccess(UserMsgInfo info);

    /**
     * The failures differ in shape: this one receives a String, while getUserInfoFail receives an
     * ApiException.
     */
    void getMeInfoFail(String data);

    /**
     * User-info success carries no data, unlike the other success callbacks here.
     */
    void getUserInfoSuccess();

    void getUserInfoFail(ApiException e);
}

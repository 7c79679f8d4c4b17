/*
 * Adds route-change submit success, distance results, and a fee callback that carries PaymentInfo.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.PaymentInfo;

public interface IOrderChangePathView extends IBaseView {
    void submitChangePathSuccess();

    /**
     * Distance arrives as an int, and the matching failure callback carries no detail.
     */
    void getDistanceSuccess(int distance);

    void getDistanceFail();

    void showFee(PaymentInfo info);
}

/*
 * Adds take-order success without arguments and take-order failure carrying an ApiException.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.network.exception.ApiException;

public interface IWaitOrderView extends IBaseView{
    void takeOrderSuccess();

    void takeOrderError(ApiException e);
}

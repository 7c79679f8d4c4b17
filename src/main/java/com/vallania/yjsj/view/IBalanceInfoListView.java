/*
 * Extends the base view with a balance-list result and a failure that carries an ApiException.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface IBalanceInfoListView extends IBaseView {
    /**
     * The List is a raw type, so the compiler does not check its element type.
     */
    void getBalanceInfoListSuccess(List list);
    void getBalanceInfoListError(ApiException e);
}

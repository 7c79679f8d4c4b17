/*
 * Extends the base view with card-list success, card-list failure carrying an ApiException, and an
 * unbind callback.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface IBankManagerView extends IBaseView {
    void getBankCardListSuccess(List list);

    void getBankCardListFial(ApiException e);

    /**
     * Unbind success reports an int position rather than the card object.
     */
    void cardUnbindSuccess(int position);
}

/*
 * Adds add and delete success callbacks that take no arguments, plus one error callback carrying
 * an ApiException.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.network.exception.ApiException;

public interface IExtrasView extends IBaseView {
    void addExtraSuccess();

    void deleteExtraSuccess();

    void extraError(ApiException e);
}

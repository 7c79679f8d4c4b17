/*
 * Adds an apply-success callback and a callback that delivers a typed List of CarTypeInfo entries.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.CarTypeInfo;

import java.util.List;

public interface IMainAuthenView extends IBaseView {
    void applyBikerSuccess();

    void getCarTypeInfoSuccess(List<CarTypeInfo> list);
}

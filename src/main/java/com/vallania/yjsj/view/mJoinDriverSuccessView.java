/*
 * Adds one callback that delivers a UserPicInfo to the base view contract.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.base.UserPicInfo;

public interface mJoinDriverSuccessView extends IBaseView{
    void getImageSuccess(UserPicInfo info);
}

/*
 * Extends the base view with a typed SystemRewardItemInfo list result and a failure callback
 * carrying an ApiException.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.SystemRewardItemInfo;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface IMyMsgView extends IBaseView {
    void getMsgListSuccess(List<SystemRewardItemInfo> list);
    void getMsgListFial(ApiException e);
}

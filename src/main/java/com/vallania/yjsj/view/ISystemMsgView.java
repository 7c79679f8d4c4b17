/*
 * Extends the base view with a typed SysMsgListItemInfo list result and a failure callback
 * carrying an ApiException.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.SysMsgListItemInfo;
import com.vallania.yjsj.network.exception.ApiException;

import java.util.List;

public interface ISystemMsgView extends IBaseView {
    void getMsgListSuccess(List<SysMsgListItemInfo> list);
    void getMsgListFial(ApiException e);
}

package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.UserMainPageInfo;

public interface IUserMainPageView extends IBaseView {
    void getCommentListSuccess(UserMainPageInfo info);

    /**
     * The identity check arrives as token, duration in seconds and ticket id instead of one object.
     */
    void getCitizenSuccess(String token, int durationSeconds, String ticketId);

    void getCitizenFial(String msg);

    void checkCitizenSuccess();

    void checkCitizenFial();
}

package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.UserMainPageInfo;

public interface IUserMainPageView extends IBaseView {
    void getCommentListSuccess(UserMainPageInfo info);

    /**
     * Citizen info arrives as title, count and content instead of one object.
     */
    void getCitizenSuccess(String title, int count, String content);

    void getCitizenFial(String msg);

    void checkCitizenSuccess();

    void checkCitizenFial();
}

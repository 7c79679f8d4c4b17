/*
 * Adds one callback that delivers the invitation code, invitation count and invitation URL as
 * separate values.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IMePromotionView extends IBaseView {

    void getPromotionSuccess(String invitation_code, int invitation_num, String invitation_url);
}

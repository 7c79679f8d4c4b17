/*
 * Adds image upload success and failure callbacks and a callback that delivers the loaded order.
 */
package com.vallania.yjsj.view;

import android.widget.ImageView;

import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.OrdersItemInfo;

public interface IOrderReceiptView extends IBaseView {
    /**
     * Success returns the target ImageView and the avatar String, while failure takes no
     * arguments.
     */
    void uploadHeadImgSuccess(ImageView iv, String avatar);

    void uploadImdFaild();

    void getOrderInfoSuccess(OrdersItemInfo info);
}

/*
 * Adds one callback that receives an AMapLocation from the AMap location library.
 */
package com.vallania.yjsj.view;

import com.amap.api.location.AMapLocation;
import com.vallania.yjsj.base.IBaseView;

public interface IOrdersListView extends IBaseView {
    void locationsuccess(AMapLocation info);
}

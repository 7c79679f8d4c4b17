/*
 * Adds one complaint-success callback that takes no arguments to the base view contract.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IOderComplainView extends IBaseView {

    void complainOrderSuccess();
}

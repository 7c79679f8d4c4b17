/*
 * Adds one setting-success callback that takes no arguments to the base view contract.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IUserFirstSetView extends IBaseView {
    void settingSuccess();
}

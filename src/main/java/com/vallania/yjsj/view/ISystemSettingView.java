/*
 * Adds logout success and failure, config success and version-check callbacks, none of which take
 * arguments.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface ISystemSettingView extends IBaseView {
    void logoutSuccess();

    void logoutFail();

    void getConfigSuccess();

    void checkNewVersion();
}

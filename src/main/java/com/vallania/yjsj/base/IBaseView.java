/*
 * View contract for showing a loading state and a text message.
 */
package com.vallania.yjsj.base;

public interface IBaseView{

    void showLoading();

    void showToast(String message);
}

/*
 * Single-method callback for a completed password reset.
 */
package com.vallania.yjsj.base;

public interface IResetPassWordListener {
    void resetPassWordSuccess();
}

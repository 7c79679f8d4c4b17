/*
 * Single-method callback for a successful login.
 */
package com.vallania.yjsj.base;

public interface ILoginListener {
    void loginSuccess();
}

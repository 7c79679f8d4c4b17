/*
 * Adds one success callback that carries a BigDecimal, which keeps decimal amounts exact.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

import java.math.BigDecimal;

public interface ICashInView extends IBaseView {
    void cashInSuccess(BigDecimal adjust);
}

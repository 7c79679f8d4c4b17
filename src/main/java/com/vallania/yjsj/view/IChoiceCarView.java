/*
 * Declares no methods of its own, so it adds nothing to IBaseView.
 */
package com.vallania.yjsj.view;

import com.vallania.yjsj.base.IBaseView;

public interface IChoiceCarView extends IBaseView {

}

/*
 * Empty plain class; unlike the files around it, it is not an interface and does not extend
 * IBaseView.
 */
package com.vallania.yjsj.view;

public class IJoinDriverCompleteView {

}

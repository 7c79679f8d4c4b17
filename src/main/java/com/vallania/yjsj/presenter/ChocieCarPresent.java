/*
 * Presenter that links the car choice view to the join-driver activity; it only hands both to the
 * base presenter and keeps the activity as its context.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.view.IChoiceCarView;

public class ChocieCarPresent extends BasePresenter<IChoiceCarView, JoinDriverActivity> {
    private Context mcontext;

    public ChocieCarPresent(IChoiceCarView iChoiceCarView, JoinDriverActivity activity) {
        super(iChoiceCarView, activity);
        mcontext = activity;
    }
}

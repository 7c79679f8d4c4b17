/*
 * Hosts the driver sign-up flow in a single ChoiceCarFragment. When the saved user has a driver
 * record whose status is ExamineStatues.INVALID, the existing driver info is fetched first and
 * parsed into the public mJoinDriverInfo field before the fragment is shown; otherwise the
 * fragment is shown at once. A failed fetch shows the progress layout's error text and adds no
 * fragment.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.bean.JoinDriverInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.fragment.ChoiceCarFragment;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.IdCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.widget.ProgressLayout;

import io.reactivex.disposables.Disposable;

public class JoinDriverActivity extends BaseFragmentActivity {
    /**
     * Stays null unless the driver-info request succeeds.
     */
    public JoinDriverInfo mJoinDriverInfo;
    @BindView(R.id.progress)
    ProgressLayout mProgress;
    UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserInfo = preferencesService.getUser();
        // A user without a driver record skips the request and goes straight to the fragment.
        if (mUserInfo.getDriver() != null && mUserInfo.getDriver().getStatus() == ExamineStatues.INVALID)
            getDriverInfo();
        else showFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_driver;
    }

    @Override
    protected void initBundleData() {

    }

    private void getDriverInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                JoinDriverActivity.this.loadingDialog.show();
            }

            @Override
            protected void onError(ApiException e) {
                // On failure the fragment is never added; the progress layout shows its error text
                // instead.
                JoinDriverActivity.this.loadingDialog.dismiss();
                JoinDriverActivity.this.mProgress.showErrorText();
            }

            @Override
            protected void onSuccess(Object response) {
                JoinDriverActivity.this.loadingDialog.dismiss();
                // The response is turned back into text with toString and parsed by Gson, so
                // parsing needs that text to be JSON matching JoinDriverInfo.
                JoinDriverActivity.this.mJoinDriverInfo = new Gson().fromJson(response.toString(), JoinDriverInfo.class);
                showFragment();
            }
        };

        // The request is tied to the activity lifecycle and disposed on DESTROY, so its callbacks
        // do not reach a destroyed activity. The cast needs mContext to be a LifecycleProvider, or
        // it throws.
        HttpRxObservable.getObservable(
                ApiUtils.getUserApi(mContext).getDriverInfo(
                        new IdCmd().getRequestBody()
                )
                , ((LifecycleProvider) mContext), ActivityEvent.DESTROY
        ).subscribe(httpRxObserver);
    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity has its fragments back already, so only an empty container gets one.
        if (fragmentManager.findFragmentById(R.id.joinDriver_fragment) != null)
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ChoiceCarFragment choiceCarFragment = new ChoiceCarFragment();
        fragmentTransaction.add(R.id.joinDriver_fragment, choiceCarFragment).commit();
    }
}

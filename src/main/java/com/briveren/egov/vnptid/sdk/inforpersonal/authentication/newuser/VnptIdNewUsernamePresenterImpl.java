/*
 * Runs the change-username request on the io scheduler and delivers the response or error on the
 * Android main thread to the attached view. It keeps one Disposable for the current request, which
 * is handed to VnptIdRxUtils.unsubscribe before each new request and again in destroy. The view
 * must be set with setView before a result arrives, because both callbacks call it directly.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VnptIdNewUsernamePresenterImpl implements VnptIdNewUsernamePresenter {
    private VnptIdNewUsernameInteractor authenticationInteractor;

    private VnptIdNewUsernameView view;
    private Disposable changeUserNameSubscription;

    public VnptIdNewUsernamePresenterImpl(VnptIdNewUsernameInteractor interactor) {
        this.authenticationInteractor = interactor;
    }

    private void onChangeUserNameSuccess(VnptIdResponse response){
        this.view.updateNewUserName(response);
    }
    private void onUserNameFailure(Throwable throwable) {
        // Only the throwable's message goes to the view; the full stack trace is written to the
        // error log under the tag shown.
        this.view.loadingFailed(throwable.getMessage());
        Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
    }

    @Override
    public void changeUserName(String username, String password) {
        // Hands the previous request's subscription to VnptIdRxUtils.unsubscribe before the field
        // is overwritten, so the reference to an earlier request is not lost while it may still be
        // running.
        VnptIdRxUtils.unsubscribe(changeUserNameSubscription);
        changeUserNameSubscription = this.authenticationInteractor.changeUserName(username,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> this.onChangeUserNameSuccess(response),
                        (throwable) -> this.onUserNameFailure(throwable));
    }

    @Override
    public void setView(VnptIdNewUsernameView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Detaches the view first, then hands the pending request's subscription to
        // VnptIdRxUtils.unsubscribe.
        this.view = null;
        VnptIdRxUtils.unsubscribe(changeUserNameSubscription);
    }
}

/*
 * Runs password changes for an attached view. Each request subscribes to the interactor's
 * observable on the IO scheduler and delivers the result or error on the Android main thread.
 * setView must be called before a result arrives, because both callbacks use the view field
 * directly. destroy() clears the view and disposes the pending request.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VnptIdNewPasswordPresenterImpl implements VnptIdNewPasswordPresenter {

    private VnptIdNewPasswordInteractor authenticationInteractor;
    private Disposable changePasswordSubscription;
    private VnptIdNewPasswordView view;

    public VnptIdNewPasswordPresenterImpl(VnptIdNewPasswordInteractor authenticationInteractor) {
        this.authenticationInteractor = authenticationInteractor;
    }

    /**
     * Runs on the main thread because of observeOn, and passes the server response to the view as
     * it is.
     */
    private void onChangePasswordSuccess(VnptIdResponse response) {
        view.updateNewPassWord(response);
    }

    /**
     * Only the message text goes to the view; the full stack trace is written to the error log
     * under a fixed tag.
     */
    private void onChangePasswordFailure(Throwable throwable) {
        view.loadingFailed(throwable.getMessage());
        Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
    }

    @Override
    public void changeNewPassword(String oldPassWord, String newPassWord) {
        // Any earlier subscription is disposed before this field is reassigned, so destroy() always
        // reaches the pending request.
        VnptIdRxUtils.unsubscribe(changePasswordSubscription);
        changePasswordSubscription = authenticationInteractor.changePassWord(oldPassWord,newPassWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangePasswordSuccess, this::onChangePasswordFailure);
    }

    @Override
    public void setView(VnptIdNewPasswordView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Disposing the subscription after clearing the view stops the pending request from
        // delivering to this presenter.
        this.view = null;
        VnptIdRxUtils.unsubscribe(changePasswordSubscription);
    }
}

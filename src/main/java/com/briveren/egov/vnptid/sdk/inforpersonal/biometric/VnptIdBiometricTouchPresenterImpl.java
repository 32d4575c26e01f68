/*
 * Runs the touch-ID open and close requests through the interactor and passes each result or error
 * to the view. It also relays the saved login and key-store strings between the interactor and
 * that view. setView must be called before any method that reports back, because every callback
 * calls view directly. Both network calls run on the IO scheduler and deliver on the Android main
 * thread, and their Disposables are kept so that destroy can cancel them after dropping the view.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implementation ligin for authen network request and update authen status
 */
class VnptIdBiometricTouchPresenterImpl implements VnptIdBiometricTouchPresenter {
    private VnptIdBiometricTouchView view;
    private VnptIdBiometricTouchInteractor biometricInteractor;
    /**
     * Kept only so destroy can dispose them; each new open or close call replaces the stored
     * handle.
     */
    private Disposable openSubscription;
    private Disposable closeSubscription;

    VnptIdBiometricTouchPresenterImpl(VnptIdBiometricTouchInteractor biometricInteractor) {
        this.biometricInteractor = biometricInteractor;
    }

    @Override
    public void closeTouchId(int option) {
        closeSubscription = biometricInteractor.closeTouchId(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTouchIdCloseStateSuccess, this::onGetTouchFailure);
    }

    @Override
    public void openTouchId(String token) {
        openSubscription = biometricInteractor.openTouchId(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTouchIdOpenStateSuccess, this::onGetTouchFailure);
    }

    @Override
    public void setView(VnptIdBiometricTouchView view) {
        this.view = view;
    }

    @Override
    public void saveDataLogin(String dataLogin) {
        biometricInteractor.saveData(dataLogin);
    }

    @Override
    public void getDataLogin() {
       String dataLogin = biometricInteractor.getDataLogin();
        // Reads synchronously on the caller's thread and answers through the view at once, unlike
        // the open and close calls.
        view.getDataLogin(dataLogin);
    }

    @Override
    public void saveKeyStore(String keyStore) {
        biometricInteractor.saveKeyStoreData(keyStore);
    }

    @Override
    public void getOldKeyStore() {
        String keyStore = biometricInteractor.getDataOldKey();
        view.getOldKeyStore(keyStore);
    }

    @Override
    public void destroy() {
        view = null;
        VnptIdRxUtils.unsubscribe(closeSubscription, openSubscription);
    }

    private void onTouchIdOpenStateSuccess(VnptIdResponse vnptIdResponse) {
        view.openTouchId(vnptIdResponse);
    }

    private void onTouchIdCloseStateSuccess(VnptIdResponse vnptIdResponse) {
        view.closeTouchId(vnptIdResponse);
    }

    private void onGetTouchFailure(Throwable throwable) {
        // Shared by both requests, so loadingFailed alone does not tell the view whether opening
        // or closing failed.
        Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
        view.loadingFailed(throwable.getMessage());
    }
}

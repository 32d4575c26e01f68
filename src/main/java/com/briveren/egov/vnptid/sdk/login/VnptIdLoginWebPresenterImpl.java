/*
 * Forwards view requests to the interactor and passes results back to the view. The synchronous
 * getters hand the interactor's answer straight to the view, and saves go straight to the
 * interactor. The four network calls are subscribed, each keeping its Disposable in a field. Every
 * failure of those calls funnels into onFailure, and destroy detaches the view and disposes the
 * held subscriptions.
 */
package com.briveren.egov.vnptid.sdk.login;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and deliver on the main thread, where the view touches the
 * WebView.
 */
public class VnptIdLoginWebPresenterImpl implements VnptIdLoginWebPresenter {
    private final VnptIdLoginWebInteractor interactor;
    /**
     * Null until setView is called and again after destroy. getDataLogin, getDataKeyStore and
     * getUserToken use it without a check, so they need setView first.
     */
    private VnptIdLoginView view;
    /**
     * Kept so destroy can dispose an in-flight request and stop its result from reaching the view.
     */
    private Disposable userInforSubscription;
    private Disposable login3G4GSubscription;
    private Disposable cookieSessionSubscription;
    private Disposable otpCookieSubscription;

    public VnptIdLoginWebPresenterImpl(VnptIdLoginWebInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void setView(VnptIdLoginView view) {
        this.view = view;
    }

    @Override
    public void getDataLogin() {
        view.getDataLogin(interactor.getDataLogin());
    }

    @Override
    public void getDataKeyStore() {
        view.getKeyStore(interactor.getDataKeyStore());
    }

    @Override
    public void saveClientInfo(String clientInfo) {
        interactor.saveClientInfo(clientInfo);
    }

    @Override
    public void saveCookieFromServer(String cookie) {
        interactor.saveCookieFromServer(cookie);
    }

    @Override
    public void getUserInfor(String code) {
        // Passing an error consumer sends failures to onFailure instead of RxJava's global error
        // handler. The other three requests follow the same pattern.
        userInforSubscription = interactor.getUserInfor(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfor -> view.getUserInfor(userInfor), this::onFailure);
    }

    /**
     * The tokens were stored when the login code was traded, so this only hands them on.
     */
    @Override
    public void getUserToken() {
        view.responseInforToken(interactor.getUserToken());
    }

    @Override
    public void getLogin3G4G(String transactionId) {
        login3G4GSubscription = interactor.getLogin3G4G(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticket -> view.getTicket3G4G(ticket), this::onFailure);
    }

    @Override
    public void getCookieSessionLogin(VnptIdGetCookieRequest request) {
        cookieSessionSubscription = interactor.getCookieSessionLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.getCookieSession(response), this::onFailure);
    }

    @Override
    public void getOtpCookie(String cookies, String code) {
        otpCookieSubscription = interactor.getOtpCookie(cookies, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.getOtpCookie(response), this::onFailure);
    }

    private void onFailure(Throwable throwable) {
        // The full stack trace goes to the log, while the view only gets a one-line message.
        Log.e("VnptIdLoginWebPresenter", Log.getStackTraceString(throwable));
        if (view != null) {
            // A throwable with no message falls back to toString. For example, a bare
            // SocketTimeoutException shows as java.net.SocketTimeoutException.
            view.loadingFailed(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
        }
    }

    @Override
    public void destroy() {
        // With view cleared, onFailure skips the view. The success callbacks have no such check,
        // which is why their subscriptions are disposed next.
        view = null;
        VnptIdRxUtils.unsubscribe(userInforSubscription, login3G4GSubscription, cookieSessionSubscription, otpCookieSubscription);
    }
}

/*
 * Drives the authentication screen. Each request asks the interactor for an Observable, runs it on
 * the IO scheduler, delivers the outcome on the Android main thread and routes it to the attached
 * view. Fetching the list ends in showAuthenticator, while set-default and both delete calls share
 * one success path into updateAuthenticator. Every failure reaches loadingFailed with the
 * throwable's message. setView must come before any request, and destroy clears the view and
 * disposes the stored subscriptions.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VnptIdAuthenticationPresenterImpl implements VnptIdAuthenticationPresenter {
    private VnptIdAuthenticationInteractor authenticationInteractor;
    /**
     * Each Disposable field holds the latest subscription of one request so destroy can release
     * it.
     */
    private Disposable authenticatorSubscription;
    private Disposable setDefautAuthentSubscription;
    private Disposable deleteAuthByIdSubscription;
    private Disposable deleteGroupAuthByIdSubscription;
    private VnptIdAuthenticationView view;

    public VnptIdAuthenticationPresenterImpl(VnptIdAuthenticationInteractor authenticationInteractor) {
        this.authenticationInteractor = authenticationInteractor;
    }

    @Override
    public void getDataLogin() {
        // Runs synchronously on the calling thread, unlike the other requests, and needs the view
        // already set.
        view.getDataLogin(authenticationInteractor.getDataLogin());
    }

    @Override
    public void getAuthenticator() {
        // subscribeOn moves the network work off the main thread, and observeOn brings results
        // back to it, so the view is touched only from the UI thread.
        authenticatorSubscription = authenticationInteractor.getAuthenticator()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> onGetAuthenticatorSuccess(payload),
                        throwable -> onGetAuthenticatorFailure(throwable));
    }

    @Override
    public void setDefautAuthent(int id) {
        // Success and failure go to the same handlers as both delete calls, so the view gets only
        // the response payload to tell them apart.
        setDefautAuthentSubscription = authenticationInteractor.setDefautAuthent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> onUpdateAuthenticatorSuccess(payload),
                        throwable -> onUpdateAuthenticatorFailure(throwable));
    }

    @Override
    public void deleteAuthById(int id) {
        deleteAuthByIdSubscription = authenticationInteractor.deleteAuthById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> onUpdateAuthenticatorSuccess(payload),
                        throwable -> onUpdateAuthenticatorFailure(throwable));
    }

    @Override
    public void deleteGroupAuthById(String grId) {
        deleteGroupAuthByIdSubscription = authenticationInteractor.deleteGroupAuthById(grId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> onUpdateAuthenticatorSuccess(payload),
                        throwable -> onUpdateAuthenticatorFailure(throwable));
    }

    @Override
    public void setView(VnptIdAuthenticationView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // The subscriptions are disposed so that pending results do not reach callbacks that would
        // dereference the now-null view.
        this.view = null;
        VnptIdRxUtils.unsubscribe(authenticatorSubscription, setDefautAuthentSubscription,
                deleteAuthByIdSubscription, deleteGroupAuthByIdSubscription);
    }

    private void onGetAuthenticatorSuccess(List<VnptIdAuthenticatorItem> listAuthItems) {
        this.view.showAuthenticator(listAuthItems);
    }

    private void onGetAuthenticatorFailure(Throwable throwable) {
        Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
        this.view.loadingFailed(throwable.getMessage());
    }

    private void onUpdateAuthenticatorSuccess(VnptIdResponse payload) {
        this.view.updateAuthenticator(payload);
    }

    private void onUpdateAuthenticatorFailure(Throwable throwable) {
        this.view.loadingFailed(throwable.getMessage());
        Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
    }
}

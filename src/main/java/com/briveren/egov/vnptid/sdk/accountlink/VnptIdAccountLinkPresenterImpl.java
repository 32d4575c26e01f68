/*
 * Drives the account-link screens. Each public call starts an interactor stream on the io
 * scheduler, delivers its result on the Android main thread and passes it to a private success
 * handler, which casts the current view to the screen interface that expects it. All streams share
 * one failure path that resets the interactor's refresh token and shows the error message. setView
 * must come before any request; destroy resets the token, drops the view and disposes the stored
 * subscriptions.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdAccountLinkView;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdAddAccountLinkView;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdListAccountLinkView;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdUpdateAccountLinkView;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VnptIdAccountLinkPresenterImpl implements VnptIdAccountLinkPresenter {

    private VnptIdAccountLinkInteractor accountLinkInteractor;
    private VnptIdAccountLinkView view;
    /**
     * Each field keeps the latest subscription for one kind of request so destroy can dispose it;
     * a repeated call overwrites the handle from the call before.
     */
    private Disposable fetchListAccoutLinkscription;
    private Disposable addAccoutLinkscription;
    private Disposable deleteAccoutLinkscription;
    private Disposable fetchListServiceAccoutLinkscription;
    private Disposable updateFromAccoutLinkscription;
    private Disposable refrershTokenscription;

    public VnptIdAccountLinkPresenterImpl(VnptIdAccountLinkInteractor accountLinkInteractor) {
        this.accountLinkInteractor = accountLinkInteractor;
    }

    /**
     * These handlers assume the view set through setView implements the named screen interface; if
     * it does not, the cast throws ClassCastException.
     */
    private void onGetListAccountLinkSuccess(List<VnptIdItemListAccountLink> list) {
        ((VnptIdListAccountLinkView) view).showListAccountLink(list);
    }

    private void onGetListServiceSuccess(List<VnptIdItemServiceAccountLink> list) {
        ((VnptIdAddAccountLinkView) view).showListService(list);
    }

    private void onUpdateAccountSuccess(VnptIdResponse response) {
        ((VnptIdUpdateAccountLinkView) view).gotoListAccountLink(response);
    }

    private void onDeleteAccountLinkSuccess(VnptIdResponse vnptIdResponse) {
        ((VnptIdListAccountLinkView) view).reloadListAcountLink(vnptIdResponse);
    }

    /**
     * Unlike the other handlers, this one checks the view type, so on a screen that is neither the
     * add view nor the list view the token is reset but nothing is shown.
     */
    private void onRefreshTokenSuccess(VnptIdTokenResponse vnptIdTokenResponse) {
        accountLinkInteractor.resetRefreshToken();
        if (view instanceof VnptIdAddAccountLinkView)
            ((VnptIdAddAccountLinkView) view).getRefreshToken(vnptIdTokenResponse);
        else {
            if (view instanceof VnptIdListAccountLinkView)
                ((VnptIdListAccountLinkView) view).getRefreshToken(vnptIdTokenResponse);
        }

    }

    /**
     * Overload for the other token response type; which one runs is fixed by the element type of
     * the stream the interactor returns.
     */
    private void onRefreshTokenSuccess(VnptIdRefreshTokenResponse vnptIdRefreshTokenResponse) {
        accountLinkInteractor.resetRefreshToken();
        if (view instanceof VnptIdAddAccountLinkView)
            ((VnptIdAddAccountLinkView) view).getRefreshToken(vnptIdRefreshTokenResponse);
        else {
            if (view instanceof VnptIdListAccountLinkView)
                ((VnptIdListAccountLinkView) view).getRefreshToken(vnptIdRefreshTokenResponse);
        }
    }

    private void onAddAccountLinkSuccess(VnptIdAccountLinkDataInfoWrapper vnptIdAccountLinkDataInfoWrapper) {
        ((VnptIdAddAccountLinkView) view).showUpdateAccount(vnptIdAccountLinkDataInfoWrapper);
    }

    /**
     * Any failure, not only a refresh failure, resets the interactor's refresh token before the
     * message reaches the view; the message may be null when the throwable carries none.
     */
    private void onGetAccountLinkFailure(Throwable e) {
        accountLinkInteractor.resetRefreshToken();
        view.loadingFailed(e.getMessage());
    }

    @Override
    public void getListAccoutLink() {
        // subscribeOn moves the work off the main thread, and observeOn brings results back to it,
        // as Android requires for view updates.
        fetchListAccoutLinkscription = accountLinkInteractor.getListAccoutLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onGetListAccountLinkSuccess(list), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void getListServiceSpinner() {
        fetchListServiceAccoutLinkscription = accountLinkInteractor.getListServiceAccoutLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onGetListServiceSuccess(list), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void updateAccount(VnptIdAccountLinkDataInfoWrapper accountLinkDataInfoWrapper) {
        updateFromAccoutLinkscription = accountLinkInteractor.updateFromAccoutLink(accountLinkDataInfoWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUpdateAccountSuccess(response), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void addAccountLink(VnptIdCheckAccountRequest vnptIdCheckAccountRequest) {
        // The check request yields a data wrapper that the add screen passes to showUpdateAccount.
        addAccoutLinkscription = accountLinkInteractor.checkAccountLink(vnptIdCheckAccountRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountLinkDataInfoWrapper -> onAddAccountLinkSuccess(accountLinkDataInfoWrapper), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void deleteAccAndAddAccountLinkNew(VnptIdCheckAccountRequest vnptIdCheckAccountRequest) {
        // Reports through the same success handler as addAccountLink and stores its handle in the
        // same field.
        addAccoutLinkscription = accountLinkInteractor.deleteAccAndAddAccountLinkNew(vnptIdCheckAccountRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountLinkDataInfoWrapper -> onAddAccountLinkSuccess(accountLinkDataInfoWrapper), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void deleteAccountLink(String serviceCode) {
        // On success the list screen reloads using the server response.
        deleteAccoutLinkscription = accountLinkInteractor.deleteAccountLink(serviceCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeleteAccountLinkSuccess(response), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void setView(VnptIdAccountLinkView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Disposing every stored handle stops pending callbacks from reaching the view, which is
        // null after the next line.
        accountLinkInteractor.resetRefreshToken();
        view = null;
        VnptIdRxUtils.unsubscribe(fetchListAccoutLinkscription, addAccoutLinkscription, deleteAccoutLinkscription, fetchListServiceAccoutLinkscription, updateFromAccoutLinkscription, refrershTokenscription);
    }

    @Override
    public void getRefreshToken() {
        // The no-argument form calls the interactor's getRefreshToken; the overload below passes
        // the given token to getNewRefreshToken, and both keep their handle in the same field.
        refrershTokenscription = accountLinkInteractor.getRefreshToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRefreshTokenSuccess(response), e -> onGetAccountLinkFailure(e));
    }

    @Override
    public void getRefreshToken(String refreshToken) {
        refrershTokenscription = accountLinkInteractor.getNewRefreshToken(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRefreshTokenSuccess(response), e -> onGetAccountLinkFailure(e));
    }
}

/*
 * Runs the interactor's profile load on the IO scheduler and delivers the result or the error to
 * the view on the main thread. destroy detaches the view and disposes the running request.
 */
package com.briveren.egov.vnptid.sdk.account;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VnptIdAccountPresenterImpl implements VnptIdAccountPresenter {
    private final VnptIdAccountInteractor interactor;
    private AccountView view;
    private Disposable userInforSubscription;

    public VnptIdAccountPresenterImpl(VnptIdAccountInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void setView(AccountView view) {
        this.view = view;
    }

    @Override
    public void getUserInfor(String code) {
        // Keeps the disposable of the latest request so that destroy can cancel it.
        userInforSubscription = interactor.getUserInfor(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfor -> view.showUserInfor(userInfor), throwable -> {
                    // Logs the full stack trace, then passes only the throwable's message, which
                    // may be null; the fragment then shows its default text.
                    Log.e("onGetUserInforFailure", Log.getStackTraceString(throwable));
                    view.loadingFailed(throwable.getMessage());
                });
    }

    @Override
    public void destroy() {
        // After disposal no callbacks arrive, so the nulled view is not called by this request.
        view = null;
        VnptIdRxUtils.unsubscribe(userInforSubscription);
    }
}

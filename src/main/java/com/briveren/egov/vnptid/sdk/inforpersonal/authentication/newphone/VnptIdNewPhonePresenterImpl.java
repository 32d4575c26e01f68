/*
 * Runs each interactor request on the io scheduler and delivers its result on the Android main
 * thread. All three requests share the same handlers: success goes to view.updatePhoneNumber, and
 * failure goes to view.loadingFailed and is logged. setView must be called before any result
 * arrives, because both handlers dereference view. The Disposable of the latest call of each kind
 * is kept so destroy can dispose it. A repeated call overwrites the stored handle, so destroy
 * reaches only the most recent request of each kind.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VnptIdNewPhonePresenterImpl implements VnptIdNewPhonePresenter {
    /**
     * The interactor, passed in through the constructor; it makes every network call.
     */
    private VnptIdNewPhoneInteractor authenticationInteractor;
    private VnptIdNewPhoneView view;
    private Disposable generateCaptchaSubscription;
    private Disposable otpChangePhoneSubscription;
    private Disposable changePhoneNumberSubscription;

    public VnptIdNewPhonePresenterImpl(VnptIdNewPhoneInteractor authenticationInteractor) {
        this.authenticationInteractor = authenticationInteractor;
    }

    /**
     * Shared by the captcha, OTP and change requests, so the view must tell replies apart itself.
     */
    private void onChangePhoneNumberSuccess(VnptIdResponse response) {
        view.updatePhoneNumber(response);
    }

    private void onChangePhoneNumberFailure(Throwable throwable) {
        // Passes the throwable's message, which may be null, and logs the full stack trace.
        view.loadingFailed(throwable.getMessage());
        Log.e("onGetAttributesFailure", Log.getStackTraceString(throwable));
    }

    @Override
    public void generateCaptcha() {
        generateCaptchaSubscription = authenticationInteractor.generateCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangePhoneNumberSuccess, this::onChangePhoneNumberFailure);
    }

    @Override
    public void getOtpChangePhone(String captcha, String newSoDienThoai) {
        otpChangePhoneSubscription = authenticationInteractor.getOtpChangePhone(captcha, newSoDienThoai)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangePhoneNumberSuccess, this::onChangePhoneNumberFailure);
    }

    @Override
    public void changePhoneNumber(VnptIdChangePhoneBody changePhoneModel) {
        changePhoneNumberSubscription = authenticationInteractor.changePhoneNumber(changePhoneModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangePhoneNumberSuccess, this::onChangePhoneNumberFailure);
    }

    @Override
    public void setView(VnptIdNewPhoneView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // The view is cleared before disposal; any result still queued on the main thread would
        // then reach a null view.
        this.view = null;
        VnptIdRxUtils.unsubscribe(generateCaptchaSubscription, otpChangePhoneSubscription, changePhoneNumberSubscription);
    }
}

/*
 * Fetches the wallet user record for a phone number through an RxJava call signed with a timestamp
 * and a SHA-256 hash, then on the main thread refreshes the login session and stored balances in
 * SessionManager before reporting to the listener. Any exception while building the request is
 * swallowed, so no callback fires in that case.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.GetUserInforClient;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.GetUserInterface;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vn.fenbeno.utils.HidingUtil;

public class GetUserInfoHelper {
    public interface OnUserInfoListener {
        void onSuccess(WalletUserResponse walletUserResponse);
        void onFail();
        void onExpire(String errorCode);
    }

    public static void getUserInfor(String phoneNumber, Context mContext, OnUserInfoListener listener) {
        try {
            // Fourteen-digit local timestamp; the same string goes into the signature input and is
            // sent as a request parameter.
            SimpleDateFormat dateFormatParam = new SimpleDateFormat("yyyyMMddHHmmss");
            String nowTime = dateFormatParam.format(Calendar.getInstance().getTime());
            // signature: sha256(phone|time|wallet secret)
            String signatureInput = phoneNumber + "|" + nowTime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
            String hashString = Util.sha256(signatureInput);
            Observer<WalletUserResponse> observer = new Observer<WalletUserResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(WalletUserResponse response) {
                    // A null response produces no callback. Expiry codes 111, 112 and 900 return
                    // after onExpire, before the session or balances are touched.
                    if (response != null) {
                        if(response.getErrorCode().equals("111") || response.getErrorCode().equals("112") || response.getErrorCode().equals("900")) {
                            if (listener != null) {
                                listener.onExpire(response.getErrorCode());
                            }
                            return;
                        }
                        // Codes "00" and "725" refresh the login session, only when both data and
                        // wallet user are present; other codes skip this but still reach the
                        // balance update and onSuccess.
                        if (response.getErrorCode().equalsIgnoreCase("00") || response.getErrorCode().equalsIgnoreCase("725")) {
                            if (response.getData() != null && response.getData().getWalletUser() != null) {
                                SessionManager.getInstance(mContext).createLoginSessionWithoutPassword(response.getData().getWalletUser(), response.getData());
                            }
                        }

                        /*
                         * START: Check balance data
                         */
                        try {
                            // The total of all account balances is stored as a string, and the
                            // type 1 account's balance separately; a failure outside the loop,
                            // such as null data, leaves stored values unchanged.
                            long balance = 0;
                            for (WalletAccount walletAccount : response.getData().getWalletAccount()) {
                                try {
                                    balance = balance + walletAccount.getAvailableBalance();
                                    if (walletAccount.getAccountType() == 1) {
                                        SessionManager.getInstance(mContext).setBalanceNoPrepaid("" + walletAccount.getAvailableBalance());
                                    }
                                } catch (Exception ex) {
                                }
                            }
                            SessionManager.getInstance(mContext).setBalance("" + balance);
                        } catch (Exception ex) {
                        }
                        /*
                        END
                         */

                        if (listener != null) {
                            // onSuccess fires for every non-expiry response whatever its error
                            // code, so the listener has to inspect the code itself.
                            listener.onSuccess(response);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any error from the call reaches onFail with no detail.
                    listener.onFail();
                }

                @Override
                public void onComplete() {

                }
            };
            // subscribeOn puts the network work on the io scheduler wherever it sits in the chain,
            // and observeOn delivers onNext and onError on the main thread, where the
            // SessionManager writes and callbacks run. Time and hash are URL-encoded as UTF-8.
            GetUserInforClient.getClient().create(GetUserInterface.class)
                    .getUserInforMation(phoneNumber
                            , Util.getUrlEncode(nowTime + "", "UTF-8")
                            , Util.getUrlEncode(hashString + "", "UTF-8"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        } catch (Exception ex) {

        }
    }
}

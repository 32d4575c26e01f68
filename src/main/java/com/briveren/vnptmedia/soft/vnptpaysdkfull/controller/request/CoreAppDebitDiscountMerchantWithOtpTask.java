/*
 * Submits an OTP-confirmed merchant discount debit through WalletService on a background thread
 * while a progress dialog is shown, then routes the returned CheckTransactionStatusResponseV2 to
 * onExpire, onSuccess or onFail by its error code. The dialog is built and shown in onPreExecute
 * on the UI thread and hidden in onPostExecute or onCancelled, which therefore need onPreExecute
 * to have run. For a non-null response, a null listener simply receives nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;

/**
 * AsyncTask to do coreAppDebitDiscountWithOtpMerchant on a background thread
 */
public class CoreAppDebitDiscountMerchantWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

    private final CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;
    private Context mContext;
    private CoreAppDebitDiscountMerchantWithOtpTask.CoreAppDebitDiscountWithOtpListener mListener;
    /**
     * Null until onPreExecute creates it.
     */
    private AwesomeProgressDialog pDialog;

    public interface CoreAppDebitDiscountWithOtpListener {
        public void onSuccess(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2);

        public void onFail(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2);

        public void onExpire(String string);
    }
    public CoreAppDebitDiscountMerchantWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp,
                                             Context context,
                                             CoreAppDebitDiscountMerchantWithOtpTask.CoreAppDebitDiscountWithOtpListener coreAppDebitDiscountWithOtpListener) {
        mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        mListener = coreAppDebitDiscountWithOtpListener;
        mContext = context;
    }

    @Override
    protected CheckTransactionStatusResponseV2 doInBackground(String... strings) {
        WalletService walletService = new WalletService();
        // Blocking network call on the worker thread; a fresh WalletService is made for each run
        // and the execute arguments are unused.
        return walletService.coreAppDebitDiscountWithOtpMerchant(mCoreAppDebitRequestWithOtp);
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
        pDialog.hide();
        if (checkTransactionStatusResponseV2 != null) {
            // Codes 111, 112 and 900 short-circuit to onExpire with only the code string, and
            // success is never checked for them. Comparing from the literal lets a null code pass
            // through to onFail instead of throwing.
            if("111".equals(checkTransactionStatusResponseV2.getErrorCode()) || "112".equals(checkTransactionStatusResponseV2.getErrorCode()) || "900".equals(checkTransactionStatusResponseV2.getErrorCode())) {
                if (mListener != null) {
                    mListener.onExpire(checkTransactionStatusResponseV2.getErrorCode());
                }
                return;
            }
            if (mListener != null) {
                // Exactly "00" is success; every other code, null included, gives onFail with the
                // whole response.
                if ("00".equals(checkTransactionStatusResponseV2.getErrorCode())) {
                    mListener.onSuccess(checkTransactionStatusResponseV2);
                } else {
                    mListener.onFail(checkTransactionStatusResponseV2);
                }
            }
        } else {
            // No response at all still reaches onFail, with a null argument.
            mListener.onFail(null);
        }
    }

    @Override
    protected void onPreExecute() {
        pDialog = new AwesomeProgressDialog(mContext);
        pDialog.show();
    }
}

/*
 * Sends an OTP-confirmed discount debit through WalletService on a background thread while a
 * progress dialog covers the screen, then maps the CheckTransactionStatusResponseV2 onto the
 * listener by error code: expiry codes first, then "00" for success, anything else failure. The
 * dialog is created and shown in onPreExecute on the UI thread and hidden again in onPostExecute
 * or onCancelled, which rely on it existing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;

/**
 * AsyncTask to do coreAppDebitDiscountWithOtp on a background thread
 */
public class CoreAppDebitDiscountWithOtpTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

    private final CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;
    private Context mContext;
    private CoreAppDebitDiscountWithOtpTask.CoreAppDebitDiscountWithOtpListener mListener;
    /**
     * Assigned only in onPreExecute.
     */
    private AwesomeProgressDialog pDialog;

    public interface CoreAppDebitDiscountWithOtpListener {
        public void onSuccess(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2);

        public void onFail(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2);

        public void onExpire(String string);
    }
    public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp,
                                           Context context,
                                           CoreAppDebitDiscountWithOtpTask.CoreAppDebitDiscountWithOtpListener coreAppDebitDiscountWithOtpListener) {
        mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        mListener = coreAppDebitDiscountWithOtpListener;
        mContext = context;
    }

    @Override
    protected CheckTransactionStatusResponseV2 doInBackground(String... strings) {
        WalletService walletService = new WalletService();
        // Blocking service call on the worker thread; execute arguments are ignored.
        return walletService.coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
        pDialog.hide();
        if (checkTransactionStatusResponseV2 != null) {
            // Literal-first comparisons keep a null error code from throwing; such a code is
            // neither expiry nor success and ends in onFail with the response. An expiry code
            // returns here without any other callback.
            if("111".equals(checkTransactionStatusResponseV2.getErrorCode()) || "112".equals(checkTransactionStatusResponseV2.getErrorCode()) || "900".equals(checkTransactionStatusResponseV2.getErrorCode())) {
                if (mListener != null) {
                    mListener.onExpire(checkTransactionStatusResponseV2.getErrorCode());
                }
                return;
            }
            if (mListener != null) {
                // For example code "00" gives onSuccess, while "01" gives onFail with the same
                // response object.
                if ("00".equals(checkTransactionStatusResponseV2.getErrorCode())) {
                    mListener.onSuccess(checkTransactionStatusResponseV2);
                } else {
                    mListener.onFail(checkTransactionStatusResponseV2);
                }
            }
        } else {
            // When the service returns nothing, onFail is still called, with null.
            mListener.onFail(null);
        }
    }

    @Override
    protected void onPreExecute() {
        pDialog = new AwesomeProgressDialog(mContext);
        pDialog.show();
    }
}

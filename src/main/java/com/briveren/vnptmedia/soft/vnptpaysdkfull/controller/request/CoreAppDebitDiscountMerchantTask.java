/*
 * Runs a merchant discount debit through WalletService on a background thread behind a progress
 * dialog, then routes the returned CreateTransactionResponse to one listener callback by its error
 * code. onPreExecute creates and shows the dialog on the UI thread, doInBackground makes the
 * blocking call, and onPostExecute or onCancelled hides the dialog, so those two rely on
 * onPreExecute having run first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;

/**
 * AsyncTask to do coreAppDebitDiscountMerchant on a background thread
 */
public class CoreAppDebitDiscountMerchantTask extends AsyncTask<String, String, CreateTransactionResponse> {

    private final CoreAppDebitRequest mCoreAppDebitRequest;
    private Context mContext;
    private CoreAppDebitDiscountMerchantTask.CoreAppDebitDiscountListener mListener;
    /**
     * Set only in onPreExecute, so it stays null until the task is executed.
     */
    private AwesomeProgressDialog pDialog;

    public interface CoreAppDebitDiscountListener {
        public void onSuccess(CreateTransactionResponse createTransactionResponse);

        public void onFail(CreateTransactionResponse createTransactionResponse);

        public void onExpire(String string);
    }
    public CoreAppDebitDiscountMerchantTask(CoreAppDebitRequest coreAppDebitRequest,
                                            Context context,
                                            CoreAppDebitDiscountListener coreAppDebitDiscountListener) {
        mCoreAppDebitRequest = coreAppDebitRequest;
        mListener = coreAppDebitDiscountListener;
        mContext = context;
    }

    @Override
    protected CreateTransactionResponse doInBackground(String... strings) {
        WalletService walletService = new WalletService();
        // The varargs given to execute are ignored; everything the call needs comes from the
        // request passed to the constructor.
        return walletService.coreAppDebitDiscountMerchant(mCoreAppDebitRequest);
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
        pDialog.hide();
        if (createTransactionResponse != null) {
            // Expiry codes are checked before success, so code 111, 112 or 900 reaches only
            // onExpire, which gets the code string instead of the response. With the literal
            // first, a null error code does not throw and ends in onFail with the response.
            if("111".equals(createTransactionResponse.getErrorCode()) || "112".equals(createTransactionResponse.getErrorCode()) || "900".equals(createTransactionResponse.getErrorCode())) {
                if (mListener != null) {
                    mListener.onExpire(createTransactionResponse.getErrorCode());
                }
                return;
            }
            if (mListener != null) {
                if ("00".equals(createTransactionResponse.getErrorCode())) {
                    mListener.onSuccess(createTransactionResponse);
                } else {
                    mListener.onFail(createTransactionResponse);
                }
            }
        } else {
            // A null result from the service is still reported, as onFail with a null argument.
            mListener.onFail(null);
        }
    }

    @Override
    protected void onPreExecute() {
        pDialog = new AwesomeProgressDialog(mContext);
        pDialog.show();
    }
}

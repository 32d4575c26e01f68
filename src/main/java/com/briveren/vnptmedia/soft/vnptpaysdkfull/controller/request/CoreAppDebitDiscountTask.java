/*
 * Runs a discount debit for a CoreAppDebitRequest through WalletService off the UI thread behind a
 * progress dialog and reports the CreateTransactionResponse through onExpire, onSuccess or onFail.
 * The dialog is shown in onPreExecute and hidden in onPostExecute or onCancelled, so both depend
 * on onPreExecute having run first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;

/**
 * AsyncTask to do coreAppDebitDiscount on a background thread
 */
public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

    private final CoreAppDebitRequest mCoreAppDebitRequest;
    private Context mContext;
    private CoreAppDebitDiscountListener mListener;
    private AwesomeProgressDialog pDialog;

    public interface CoreAppDebitDiscountListener {
        public void onSuccess(CreateTransactionResponse createTransactionResponse);

        public void onFail(CreateTransactionResponse createTransactionResponse);

        public void onExpire(String string);
    }
    public CoreAppDebitDiscountTask(CoreAppDebitRequest coreAppDebitRequest,
                                    Context context,
                                    CoreAppDebitDiscountListener coreAppDebitDiscountListener) {
        mCoreAppDebitRequest = coreAppDebitRequest;
        mListener = coreAppDebitDiscountListener;
        mContext = context;
    }

    @Override
    protected CreateTransactionResponse doInBackground(String... strings) {
        WalletService walletService = new WalletService();
        // Blocks on the network; the arguments passed to execute are not used.
        return walletService.coreAppDebitDiscount(mCoreAppDebitRequest);
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
        pDialog.hide();
        // A response whose error code is null is handled like no response: it goes to the else
        // branch and onFail receives null rather than the response. This guard is what lets the
        // equals calls below run on the code directly.
        if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
            // Codes 111, 112 and 900 count as expiry and are checked before success, so they reach
            // only onExpire with the code string.
            if (createTransactionResponse.getErrorCode().equals("111") || createTransactionResponse.getErrorCode().equals("112") || createTransactionResponse.getErrorCode().equals("900")) {
                if (mListener != null) {
                    mListener.onExpire(createTransactionResponse.getErrorCode());
                }
                return;
            }
            if (mListener != null) {
                // Only "00" is success; for example code "05" goes to onFail with the response.
                if (createTransactionResponse.getErrorCode().equals("00")) {
                    mListener.onSuccess(createTransactionResponse);
                } else {
                    mListener.onFail(createTransactionResponse);
                }
            }
        } else {
            mListener.onFail(null);
        }
    }

    @Override
    protected void onPreExecute() {
        pDialog = new AwesomeProgressDialog(mContext);
        pDialog.show();
    }
}

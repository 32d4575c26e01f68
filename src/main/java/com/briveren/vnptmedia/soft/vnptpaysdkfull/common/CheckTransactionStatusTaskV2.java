/*
 * Runs a transaction status check off the main thread. The request given to the constructor is
 * sent through a new TransactionServiceV2 in doInBackground, and the returned string is logged and
 * becomes the task's result. The pre-execute, post-execute and cancel hooks are empty, so nothing
 * here uses the result unless a caller reads it with AsyncTask.get or a subclass overrides
 * onPostExecute.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.os.AsyncTask;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;

/**
 * Asynchronous transaction status check task
 */
public class CheckTransactionStatusTaskV2  extends AsyncTask<String,String, String> {

    private CheckTransactionStatusRequestV2 mCheckTransactionStatusRequestV2;

    public CheckTransactionStatusTaskV2(CheckTransactionStatusRequestV2 checkTransactionStatusRequestV2) {
        mCheckTransactionStatusRequestV2 = checkTransactionStatusRequestV2;
    }

    /**
     * Execute task
     *
     * @param params nothing.
     * @return result data
     */
    @Override
    protected String doInBackground(String... params) {
        // The varargs params are ignored; the request always comes from the field set in the
        // constructor.
        String result = new TransactionServiceV2().checkTransactionStatus(mCheckTransactionStatusRequestV2);
        Log.e("TIENDDD","====result checktransaction: "+result);
        return result;
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(final String response) {

    }
}

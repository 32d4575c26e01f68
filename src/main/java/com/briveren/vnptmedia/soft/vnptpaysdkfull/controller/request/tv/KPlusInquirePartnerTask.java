/*
 * Runs a partner inquiry for a service id, provider id and payment code, and turns the outcome
 * into a success callback, an error callback or an error dialog. doInBackground only fetches the
 * raw string from TvServiceCommon.getInquirePartner. Jackson parsing and every decision happen in
 * onPostExecute on the UI thread. The progress dialog shown in onPreExecute is hidden in
 * onPostExecute or onCancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class KPlusInquirePartnerTask extends AsyncTask<String, String, String> {

    private Context mContext;
    private AwesomeProgressDialog pDialog;
    private KPlusInquirePartnerListener mListener;
    private String mServiceId;
    private String mServiceProviderId;
    private String mPaymentCode;

    /**
     * Each argument is trimmed, so a null id or code throws NullPointerException here, before the
     * task runs.
     */
    public KPlusInquirePartnerTask(String serviceId, String serviceProviderId, String paymentCode, Context context, KPlusInquirePartnerListener listener) {
        this.mServiceId = serviceId.trim();
        this.mServiceProviderId = serviceProviderId.trim();
        this.mPaymentCode = paymentCode.trim();
        this.mContext = context;
        this.pDialog = new AwesomeProgressDialog(context);
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        pDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String out = TvServiceCommon.getInquirePartner(mServiceId, mServiceProviderId, mPaymentCode);
        Log.e("------OUT", String.valueOf(out));
        return out;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getServiceProviderId() {
        return mServiceProviderId;
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(String result) {
        pDialog.hide();
        boolean checkRes = result != null;
        // A null or empty result goes to the final else branch and produces the invalid-code
        // error.
        if (!"".equalsIgnoreCase(result) & checkRes) {
            InquirePartnerResponse out = null;
            ObjectMapper mapper = new ObjectMapper();
            try {
                out = mapper.readValue(result, InquirePartnerResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            // A reply that fails to parse is the one failure shown as an error dialog on mContext
            // instead of going to the listener. The dialog's button action is empty.
            if (out == null) {
                AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(mContext);
                awesomeErrorDialog
                        .setButtonText(mContext.getResources().getString(R.string.dialog_ok_button))
                        .setTitle(mContext.getResources().getString(R.string.error_dialog_title))
                        .setMessage("Không tìm thấy dữ liệu")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                /*DO NOTHING*/
                            }
                        })
                        .show();
                return;
            }

            // Success needs response code "00" and a bill amount that is present and not "0". For
            // example, "00" with amount "150000" calls kPlusInquirePartnerOnComplete, and "00"
            // with "0" gets the no-debt message. Any other code, or a missing amount, gets the
            // invalid-code message. The zero check is textual, so only the exact string "0" counts
            // as no debt.
            if (out.getResponseCode().equalsIgnoreCase("00")) {
                if (out.getBillAmount() != null) {
                    if (!out.getBillAmount().equalsIgnoreCase("0")) {
                        pDialog.hide();
                        // With no listener, each of these branches only returns, and the outcome
                        // is dropped.
                        if (mListener != null) {
                            mListener.kPlusInquirePartnerOnComplete(out);
                        }
                        return;
                    } else {
                        if (mListener != null) {
                            mListener.kPlusInquirePartnerOnError("Khách hàng không còn nợ");
                            return;
                        }
                        return;
                    }
                } else {
                    if (mListener != null) {
                        mListener.kPlusInquirePartnerOnError("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");
                        return;
                    }
                    return;
                }
            } else {
                if (mListener != null) {
                    mListener.kPlusInquirePartnerOnError("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");
                    return;
                }
                return;
            }
        } else {
            if (mListener != null) {
                mListener.kPlusInquirePartnerOnError("Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại");
                return;
            }
            return;
        }
    }

    /**
     * When a listener is set, a task that finishes without cancellation calls exactly one of these
     * methods, except after a parse failure, which shows the dialog instead.
     */
    public interface KPlusInquirePartnerListener {
        void kPlusInquirePartnerOnComplete(InquirePartnerResponse obj);

        void kPlusInquirePartnerOnError(String errorMsg);
    }
}

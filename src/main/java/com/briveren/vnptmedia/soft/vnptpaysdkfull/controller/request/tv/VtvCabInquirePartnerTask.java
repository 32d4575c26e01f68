/*
 * Runs a partner inquiry for a service id, provider id and payment code on a background thread and
 * maps the parsed reply to a success or error callback. doInBackground fetches the raw string from
 * TvServiceCommon.getInquirePartner and passes it to PLog.e. onPostExecute, on the UI thread,
 * hides the progress dialog, parses the JSON with Jackson into InquirePartnerResponse and chooses
 * the callback. An empty or unparseable reply goes to the error callback. A non-success response
 * code is translated through Constants.ERRORS_COLLECTION when that map has an entry for it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class VtvCabInquirePartnerTask extends AsyncTask<String, String, String> {

    private static final String TAG = VtvCabInquirePartnerTask.class.getName();

    private Context mContext;
    private AwesomeProgressDialog pDialog;
    private VtvCabInquirePartnerListener mListener;
    private String mServiceId;
    private String mServiceProviderId;
    private String mPaymentCode;

    /**
     * Each argument is trimmed, so null arguments throw here, before the task can run.
     */
    public VtvCabInquirePartnerTask(String serviceId, String serviceProviderId, String paymentCode, Context context, VtvCabInquirePartnerListener listener) {
        this.mServiceId = serviceId.trim();
        this.mServiceProviderId = serviceProviderId.trim();
        this.mPaymentCode = paymentCode.trim();
        this.mListener = listener;
        this.mContext = context;
        this.pDialog = new AwesomeProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
        pDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String out = TvServiceCommon.getInquirePartner(mServiceId, mServiceProviderId, mPaymentCode);
        PLog.e(TAG, PLog.LogCategory.UI, "------OUT" + out);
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
        boolean check = !"".equalsIgnoreCase(result) & checkRes;
        // Default message for every error path except the zero-balance case. The branch for other
        // response codes may replace it with a mapped message.
        String errorMsg = "Mã khách hàng không đúng.\nBạn vui lòng kiểm tra lại";
        if (check) {
            InquirePartnerResponse out = null;
            ObjectMapper mapper = new ObjectMapper();
            try {
                out = mapper.readValue(result, InquirePartnerResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (out == null) {
                if (mListener != null) {
                    mListener.vtvCabInquirePartnerOnError(errorMsg);
                    return;
                }
                return;
            }

            // Success needs code "00" plus a bill amount that exists and is not the exact string
            // "0". For example, "00" with "250000" calls vtvCabInquirePartnerOnComplete, "00" with
            // "0" reports no debt, and "00" with no amount sends the default message.
            if (out.getResponseCode().equalsIgnoreCase("00")) {
                if (out.getBillAmount() != null) {
                    if (!out.getBillAmount().equalsIgnoreCase("0")) {
                        pDialog.hide();
                        if (mListener != null) {
                            mListener.vtvCabInquirePartnerOnComplete(out);
                        }
                        return;
                    } else {
                        if (mListener != null) {
                            mListener.vtvCabInquirePartnerOnError("Khách hàng không còn nợ");
                            return;
                        }
                        return;
                    }
                } else {
                    if (mListener != null) {
                        mListener.vtvCabInquirePartnerOnError(errorMsg);
                        return;
                    }
                    return;
                }
            } else {
                if (mListener != null) {
                    // Looks up the response code in Constants.ERRORS_COLLECTION. A listed code
                    // sends its mapped text; an unlisted code keeps the default message. The
                    // lookup runs only when a listener exists.
                    if (Constants.ERRORS_COLLECTION.get(out.getResponseCode()) != null) {
                        errorMsg = Constants.ERRORS_COLLECTION.get(out.getResponseCode());
                    }
                    mListener.vtvCabInquirePartnerOnError(errorMsg);
                    return;
                }
                return;
            }
        } else {
            if (mListener != null) {
                mListener.vtvCabInquirePartnerOnError(errorMsg);
                return;
            }
            return;
        }
    }

    /**
     * When a listener is set, a task that finishes without cancellation calls exactly one of these
     * methods.
     */
    public interface VtvCabInquirePartnerListener {
        void vtvCabInquirePartnerOnComplete(InquirePartnerResponse obj);

        void vtvCabInquirePartnerOnError(String errorMsg);
    }
}

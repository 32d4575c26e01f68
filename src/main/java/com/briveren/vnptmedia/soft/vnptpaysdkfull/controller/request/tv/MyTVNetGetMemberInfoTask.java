/*
 * Requests member info on a background thread and reduces the reply to either a member id passed
 * to a listener or an error message. doInBackground only fetches the raw string from
 * TvServiceCommon.getMemberInfo, using the constructor's request. Jackson parsing and all checks
 * run in onPostExecute on the UI thread. A progress dialog is shown before the request and hidden
 * when it finishes or is cancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class MyTVNetGetMemberInfoTask extends AsyncTask<String, String, String> {

    private Context mContext;
    private AwesomeProgressDialog pDialog;
    private GetMemberInfoListener mListener;
    private GetMemberInfoRequest mGetMemberInfoRequest;
    private String mServiceId;
    private String mServiceProviderId;

    /**
     * The service and provider ids are trimmed, so null values throw here.
     */
    public MyTVNetGetMemberInfoTask(String serviceId, String serviceProviderId, GetMemberInfoRequest getMemberInfoRequest, Context context, GetMemberInfoListener listener) {
        this.mServiceId = serviceId.trim();
        this.mServiceProviderId = serviceProviderId.trim();
        this.mGetMemberInfoRequest = getMemberInfoRequest;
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
        String out = TvServiceCommon.getMemberInfo(mGetMemberInfoRequest);
        Log.e("------OUT", String.valueOf(out));
        return out;
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(String result) {
        pDialog.hide();
        boolean checkRes = result != null;
        // A null or empty result, like an unparseable one, produces the generic account error.
        if (!"".equalsIgnoreCase(result) & checkRes) {
            GetMemberInfoResponse out = null;
            ObjectMapper mapper = new ObjectMapper();
            try {
                out = mapper.readValue(result, GetMemberInfoResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            if (out == null) {
                if (mListener != null) {
                    mListener.getMemberInforOnError("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại");
                    return;
                }
                return;
            }

            // The error code decides the outcome. A non-null code other than "101" forwards the
            // server's description, "101" is the success code, and a null code gives the generic
            // account error. For example, "101" calls getMemberInfoComplete with data.getId(),
            // while "102" passes getErrorDescMessage to the error callback.
            if (out.getErrorCodeMessage() != null && !out.getErrorCodeMessage().equalsIgnoreCase("101")) {
                if (mListener != null) {
                    mListener.getMemberInforOnError(out.getErrorDescMessage());
                    return;
                }
                return;
            }

            // Reached with a non-null code only when that code is "101", because other codes
            // returned above. This line requires the nested response and its data to be non-null.
            if (out.getErrorCodeMessage() != null) {
                pDialog.hide();
                if (mListener != null) {
                    mListener.getMemberInfoComplete(out.getGetMemberInfoResponse().getData().getId());
                }
                return;
            } else {
                if (mListener != null) {
                    mListener.getMemberInforOnError("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại");
                    return;
                }
                return;
            }
        } else {
            if (mListener != null) {
                mListener.getMemberInforOnError("Tài khoản không đúng.\nBạn vui lòng kiểm tra lại");
                return;
            }
            return;
        }
    }

    /**
     * getMemberInfoComplete receives only the member id, not the full response.
     */
    public interface GetMemberInfoListener {
        void getMemberInfoComplete(String info);

        void getMemberInforOnError(String errorMsg);
    }
}

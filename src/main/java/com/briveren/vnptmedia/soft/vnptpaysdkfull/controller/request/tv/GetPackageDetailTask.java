/*
 * Fetches package details on a background thread and delivers the parsed response to a listener on
 * the UI thread. onPreExecute shows a progress dialog, and onPostExecute or onCancelled hides it.
 * doInBackground passes the constructor's request to TvServiceCommon.getPackageInfo and parses the
 * JSON with Gson. A null, empty or unparseable reply yields null. onPostExecute forwards any
 * non-null response to the listener; otherwise it reports through PLog.e.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import org.codehaus.jackson.map.ObjectMapper;

public class GetPackageDetailTask extends AsyncTask<String, String, GetProductInfoResponse> {

    private static final String TAG = GetPackageDetailTask.class.getName();

    private Context mContext;
    private AwesomeProgressDialog pDialog;
    private GetPackageDetailListener mListener;
    private GetProductInfoRequest mGetProductInfoRequest;

    public GetPackageDetailTask(Context context, GetProductInfoRequest getProductInfoRequest,
                                GetPackageDetailListener listener) {
        this.mContext = context;
        this.pDialog = new AwesomeProgressDialog(context);
        this.mGetProductInfoRequest = getProductInfoRequest;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        pDialog.show();
        super.onPreExecute();
    }

    @Override
    protected GetProductInfoResponse doInBackground(String... params) {
        // Stays null for a null or empty reply, or when Gson throws, and onPostExecute then skips
        // the listener.
        GetProductInfoResponse obj = null;
        String result = TvServiceCommon.getPackageInfo(mGetProductInfoRequest);
        Log.e("---RESULT", String.valueOf(result));
        boolean checkRes = result != null;
        if (!"".equalsIgnoreCase(result) & checkRes) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                Gson gson = new Gson();
                obj = gson.fromJson(result, GetProductInfoResponse.class);
            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, "-----LOI: " + e.getMessage());
            }
        }
        return obj;
    }

    @Override
    protected void onCancelled() {
        // Drops the request reference on cancellation. AsyncTask does not call onPostExecute for a
        // cancelled task, so the listener does not fire.
        mGetProductInfoRequest = null;
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(GetProductInfoResponse result) {
        pDialog.hide();
        boolean check = (result != null && result != null);
        if (check) {
            if (mListener != null) {
                mListener.getPackageDetailOnComplete(result);
                // This return sits inside the listener check, so a non-null result with no
                // listener falls through to the PLog.e call below.
                return;
            }
        }
        PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
    }

    public interface GetPackageDetailListener {
        void getPackageDetailOnComplete(GetProductInfoResponse result);
    }
}

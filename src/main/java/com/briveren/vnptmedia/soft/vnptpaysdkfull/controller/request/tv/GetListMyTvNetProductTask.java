/*
 * Fetches the product list on a background thread and passes a non-empty list to a listener on the
 * UI thread. onPreExecute shows a progress dialog, and onPostExecute or onCancelled hides it.
 * doInBackground sends the constructor's request to TvServiceCommon.getListProducts and parses the
 * JSON with Gson into GetListProductResponse. It returns the nested data list, or an empty list
 * when the reply is null, empty or unparseable. onPostExecute calls the listener only when the
 * list has at least one item; otherwise it reports through PLog.e.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;

import java.util.ArrayList;
import java.util.List;

public class GetListMyTvNetProductTask extends AsyncTask<String, String, List<ProductData>> {

    private static final String TAG = GetListMyTvNetProductTask.class.getName();

    private Context mContext;
    private AwesomeProgressDialog pDialog;
    private GetListProductListener mListener;
    private GetListProductRequest mGetListProductRequest;

    public GetListMyTvNetProductTask(Context context, GetListProductRequest getListProductRequest, GetListProductListener listener) {
        this.mContext = context;
        this.pDialog = new AwesomeProgressDialog(context);
        this.mGetListProductRequest = getListProductRequest;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        pDialog.show();
        super.onPreExecute();
    }

    @Override
    protected List<ProductData> doInBackground(String... params) {
        // Returned unchanged when the reply is null, empty or fails to parse, or when it lacks the
        // nested response, so onPostExecute gets an empty list in those cases.
        List<ProductData> listData = new ArrayList<>();
        String result = TvServiceCommon.getListProducts(mGetListProductRequest);
        Log.e("===Result", String.valueOf(result));
        boolean checkRes = result != null;
        // equalsIgnoreCase returns false for a null argument, so this test cannot throw even
        // though & evaluates both sides. The block runs only for a non-null, non-empty string.
        if (!"".equalsIgnoreCase(result) & checkRes) {
            try {
                Gson gson = new Gson();
                GetListProductResponse obj = gson.fromJson(result, GetListProductResponse.class);
                boolean check = obj != null && obj.getGetProductListResponse() != null;
                if (check) {
                    listData = obj.getGetProductListResponse().getData();
                }
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
        }
        return listData;
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(List<ProductData> result) {
        pDialog.hide();
        // A null list or a list of zero products skips the listener, so the caller gets no
        // callback at all in that case.
        boolean check = (result != null && result.size() > 0);
        if (check) {
            if (mListener != null) {
                mListener.getListProductOnComplete(result);
            }
            return;
        }
        PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
    }

    public interface GetListProductListener {
        void getListProductOnComplete(List<ProductData> result);
    }
}

/*
 * Lists voucher configurations for a user who isn't logged in. onCreateView sets up the
 * RecyclerView and starts GetListVoucherTask. The task shows a progress dialog and calls
 * PromotionService.getListVoucher on a background thread. It then parses the JSON with Gson and,
 * back on the main thread, either passes one of three error codes to Utility.retryTimeOut or
 * installs a PromotionListDataAdapter holding the VoucherConfigDetail items. mAuthTask holds the
 * running task so onDestroyView can cancel it, and it is cleared when the task finishes or is
 * cancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionListDataAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.ItemOffsetDecorationPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionFragmentNotLogin extends Fragment implements OnClickVoucherItem {
    public static final String TAG = PromotionFragment.class.getName();
    private RecyclerView mRecyclerView;
    /**
     * Null when no task is running; onDestroyView cancels whatever is here.
     */
    private GetListVoucherTask mAuthTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.promotion_fragment, container, false);
        setRetainInstance(true);


        ImageView back = (ImageView) v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spacing between items comes from two dimension resources, one of them for the top.
        ItemOffsetDecorationPromotion itemDecoration =
                new ItemOffsetDecorationPromotion(getContext(),
                        R.dimen.distance_each_item_promotion,
                        R.dimen.distance_each_item_promotion_top);

        mRecyclerView.addItemDecoration(itemDecoration);

        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        mAuthTask = new GetListVoucherTask();
        mAuthTask.execute();

        return v;
    }

    /**
     * Represents an asynchronous voucher listing task used to get list voucher
     */
    public class GetListVoucherTask extends AsyncTask<String,String, ListVoucherResponse> {

        private AwesomeProgressDialog mDialog;

        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is showing during the
            // network call.
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();

            GetVoucherRequest request = new GetVoucherRequest("0", "00", "", "", "",
                    "99", "");
            // Gson returns null for a null result string, and a parse exception is logged and also
            // gives null; onPostExecute then shows nothing.
            String result = promotionService.getListVoucher(request);
            ListVoucherResponse gson = null;
            try {
                Gson gsonObject = new Gson();
                gson = gsonObject.fromJson(result, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                gson = null;
            }

            return gson;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse listVoucherResponse) {
            // Cleared first so a later onDestroyView does not cancel a task that has already
            // finished.
            mAuthTask = null;
            mDialog.hide();

            // The error-code check needs a non-null response and code; other codes fall through to
            // the data branch.
            if (listVoucherResponse != null && listVoucherResponse.getErrorCode() != null && (listVoucherResponse.getErrorCode().equalsIgnoreCase("112") ||
                    listVoucherResponse.getErrorCode().equalsIgnoreCase("111") || listVoucherResponse.getErrorCode().equalsIgnoreCase("900"))) {//error

                mDialog.hide();
                Utility.retryTimeOut(getActivity(), listVoucherResponse.getErrorCode());
            } else if(listVoucherResponse != null && listVoucherResponse.getData() != null){

                ArrayList<VoucherConfigDetail> dataItem = new ArrayList<>();
                //list voucher
                if (listVoucherResponse.getData().getVoucherConfigDetail() != null
                        && listVoucherResponse.getData().getVoucherConfigDetail().size() > 0) {
                    dataItem.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                }

                //adapter
                PromotionListDataAdapter adapter = new PromotionListDataAdapter(getContext(), getActivity(), dataItem, PromotionFragmentNotLogin.this);

                mRecyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onCancelled() {
            // Clears the field only if it still points to this task, not to a newer one.
            if (mAuthTask == this) {
                mAuthTask = null;
            }
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        // cancel(true) may interrupt the background call, and Android then runs onCancelled
        // instead of onPostExecute, which hides the dialog.
        if (mAuthTask != null) {
            mAuthTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onClickVoucherItem(VoucherConfigDetail item) {

    }
}

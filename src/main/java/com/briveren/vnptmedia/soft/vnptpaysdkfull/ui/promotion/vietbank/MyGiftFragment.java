/*
 * Loads the signed-in user's vouchers in the background the first time the fragment's view is
 * built, and shows them in a list whose rows open a detail fragment. onCreate reads the wallet
 * user id and creates the session object, and onCreateView then inflates the view and starts
 * GetListVoucherTask. The task's onPostExecute either hands certain error codes to
 * Utility.retryTimeOut, or stores the voucher and config lists in Constants and calls callBackData
 * to bind the adapter. The swipe layout cannot be pulled and serves only as a loading spinner that
 * the task turns on and off.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.SwipeListMyVoucherAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MyGiftFragment extends Fragment {
    private static final String TAG = MyGiftFragment.class.getName();
    private View mView;
    private ListView listView;
    public Activity activity;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private String sFromTime = "";
    private String sToTime = "";
    private SwipeRefreshLayout swipeRefreshLayout;
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private AwesomeProgressDialog mDialog = null;
    /**
     * Holds the running fetch; both onPostExecute and onCancelled set it back to null.
     */
    private GetListVoucherTask mAuthTask = null;
    private String regToken = "";
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    private SwipeListMyVoucherAdapter adapter;

    /**
     * Builds a new adapter over the given list on every call, and the click listener captures that
     * same list, so a row position indexes straight into what the adapter shows.
     */
    public void callBackData(final ArrayList<MyVoucherDetail> services) {

        adapter = new SwipeListMyVoucherAdapter(activity, services);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped voucher is passed to the detail fragment under the key
                // "voucherDetail".
                bundle.putSerializable("voucherDetail", (Serializable) services.get(position));
                PromotionDetailFragmentV2 fragmentWebview = new PromotionDetailFragmentV2();
                fragmentWebview.setArguments(bundle);
                // Replaces the container R.id.fragment and adds the transaction to the back stack,
                // so Back returns to this list; commitAllowingStateLoss still commits after the
                // activity has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragmentWebview).commitAllowingStateLoss();
            }
        });
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so callBackData can build the adapter with it.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        // This user id is what the background request sends, so it must be read here before
        // onCreateView starts the task.
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView, as after returning from the
        // detail fragment, reuses it and starts no new fetch.
        if (mView == null) {
            mView = inflater.inflate(R.layout.my_gift_fragment_list, container, false);

            regToken = session.getFireBaseToken() != null ? session.getFireBaseToken() : "";
            listView = (ListView) mView.findViewById(R.id.listView);
            swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setRefreshing(false);
            // Pull-to-refresh is disabled, so the indicator is shown only by the task.
            swipeRefreshLayout.setEnabled(false);
            mAuthTask = new GetListVoucherTask(regToken);
            mAuthTask.execute();
        }

        return mView;
    }

    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {
        private String mRegToken;

        GetListVoucherTask(String regToken) {
            this.mRegToken = regToken;
        }

        @Override
        protected void onPreExecute() {
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            new PromotionService();
            // The request carries the user id, the fixed value "00" and five empty strings.
            GetVoucherRequest request = new GetVoucherRequest(userId, "00", "", "", "", "", "");
            // This call blocks, which is why it runs in doInBackground rather than on the UI
            // thread.
            String jsonResponse = PromotionService.getListVoucher(request);

            ListVoucherResponse response = null;

            // A parse failure is logged and leaves response null, which onPostExecute treats the
            // same as no data.
            try {
                Gson gson = new Gson();
                response = gson.fromJson(jsonResponse, ListVoucherResponse.class);

            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse response) {
            mAuthTask = null;
            swipeRefreshLayout.setRefreshing(false);
            // The error-code comparison ignores case, and only these three codes take the retry
            // path.
            if (null != response && response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900"))) {

                mDialog.hide();
                Utility.retryTimeOut(getActivity(), response.getErrorCode());
            } else {
                // Only a non-empty voucher list changes anything; an empty or missing list just
                // logs, leaving the previous Constants lists and the shown list untouched.
                if (null != response && response.getData() != null && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {

                    // Fresh lists replace the shared ones instead of appending to them, so a
                    // repeated load never duplicates entries.
                    Constants.LIST_MY_VOUCHER = new ArrayList<>();
                    Constants.LIST_VOUCHER_CONFIG = new ArrayList<>();
                    Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());
                    // Without config details the config list stays empty.
                    if (response.getData().getVoucherConfigDetail() != null)
                        Constants.LIST_VOUCHER_CONFIG.addAll(response.getData().getVoucherConfigDetail());
                    // This cast succeeds only if the returned list object really is an ArrayList.
                    callBackData((ArrayList<MyVoucherDetail>) response.getData().getMyVoucherDetail());

                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
                }
            }


        }

        @Override
        protected void onCancelled() {
            // Cancelling also stops the spinner that onPreExecute started.
            mAuthTask = null;
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}

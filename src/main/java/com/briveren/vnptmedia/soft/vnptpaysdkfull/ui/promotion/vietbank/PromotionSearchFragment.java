/*
 * Shows the voucher offers as two lists: vouchers whose type contains "|00|" go in a top section
 * list, and all others go in a second list below it. It reads the shared
 * Constants.LIST_VOUCHER_CONFIG filled by PromotionFragmentV2. Only when that list is null or
 * empty does it fetch vouchers itself, store them in the same shared list and then build the
 * lists. Both adapters receive the parent fragment cast to PromotionFragmentV2, so this fragment
 * must be nested in one, and voucher taps are routed to that parent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionListDataAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.RecyclerViewDataAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.ItemOffsetDecorationPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionSearchFragment extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    /**
     * Set in onAttach and passed to both adapters.
     */
    public Activity activity;
    /**
     * Sections for the top list; created once in onCreateView.
     */
    ArrayList<SectionDataModel> allSampleData;
    private AwesomeProgressDialog mDialog = null;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String userId = "", phone = "", active_balance = "", sFromTime = "", sToTime = "";
    private View mView;
    private RecyclerView recycler_view;
    private GetListVoucherTask mAuthTask = null;
    // session manager
    private SessionManager session;
    private String regToken = "";


    /**
     * Splits listVoucher in one pass: a voucherType containing "|00|" goes to listDC, and anything
     * else goes to listMembership. For example, types "|00|01|" and "|02|" put one item in each
     * list. Needs mView to be inflated, since it looks up both recycler views.
     */
    public void createDummyData(List<VoucherConfigDetail> listVoucher) {
        SectionDataModel section1 = new SectionDataModel();
        section1.setHeaderTitle("Ưu đãi đặc biệt");
        ArrayList<VoucherConfigDetail> listDC = new ArrayList<>();
        SectionDataModel section2 = new SectionDataModel();
        section2.setHeaderTitle("Ưu đãi dành riêng cho bạn");
        ArrayList<VoucherConfigDetail> listMembership = new ArrayList<>();

        for (VoucherConfigDetail voucherConfigDetail : listVoucher) {
            if (voucherConfigDetail.getVoucherType().contains("|00|")) {
                listDC.add(voucherConfigDetail);
            } else {
                listMembership.add(voucherConfigDetail);
            }
        }

        section1.setAllItemsInSection(listDC);
        section2.setAllItemsInSection(listMembership);

        // Only a non-empty first section is added, so the top adapter never receives an empty
        // header.
        if (section1.getAllItemsInSection() != null && section1.getAllItemsInSection().size() > 0) {
            allSampleData.add(section1);
        }

        // Uu dai dac bet
        RecyclerView my_recycler_view = (RecyclerView) mView.findViewById(R.id.my_recycler_view);
        my_recycler_view.setHasFixedSize(true);
        // getParentFragment must be a PromotionFragmentV2, or this cast throws ClassCastException.
        RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(getContext(), activity, allSampleData, ((PromotionFragmentV2) getParentFragment()));
        my_recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        my_recycler_view.setAdapter(adapter);


        // The top list is hidden when no voucher has "|00|" in its type, so no empty space is left
        // above the second list.
        if (section1.getAllItemsInSection() != null && section1.getAllItemsInSection().size() > 0) {
            my_recycler_view.setVisibility(View.VISIBLE);
        } else {
            my_recycler_view.setVisibility(View.GONE);
        }


        // Uu dai danh rieng
        recycler_view = (RecyclerView) mView.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());

        recycler_view.setLayoutManager(layoutManager);
        // Spacing between items comes from the two dimension resources, applied by
        // ItemOffsetDecorationPromotion.
        RecyclerView.ItemDecoration itemDecoration = new
                ItemOffsetDecorationPromotion(getContext(), R.dimen.distance_each_item_promotion, R.dimen.distance_each_item_promotion_top);
        recycler_view.addItemDecoration(itemDecoration);
        // The second list gets section2's items directly, even when they are empty, so it is
        // always given an adapter.
        PromotionListDataAdapter itemListDataAdapter = new PromotionListDataAdapter(getContext(), activity, section2.getAllItemsInSection(), (PromotionFragmentV2) getParentFragment());
        recycler_view.setAdapter(itemListDataAdapter);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values come from the auth SessionManager singleton, while session is a separate
        // instance of the session package's SessionManager.
        mDialog = new AwesomeProgressDialog(getActivity());
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        session = new SessionManager(getActivity());
    }

    @Override
    public void onDestroy() {
        // Besides cancelling, hides the task's dialog and clears the reference here, since
        // onCancelled is posted and runs only after this method.
        if (mAuthTask != null) {
            mAuthTask.cancel(true);
            if (mAuthTask.mDialog != null) {
                mAuthTask.mDialog.hide();
            }
            mAuthTask = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and cached in mView. The shared list is used when it already has items, as
        // when PromotionFragmentV2 filled it before adding this tab; otherwise the task fetches
        // it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.promotion_search_fragment, container, false);
            allSampleData = new ArrayList<>();

            List<VoucherConfigDetail> listVoucherTemp = Constants.LIST_VOUCHER_CONFIG;
            if (listVoucherTemp != null && listVoucherTemp.size() > 0) {
                createDummyData(Constants.LIST_VOUCHER_CONFIG);
            } else {
                mAuthTask = new GetListVoucherTask();
                mAuthTask.execute();
            }
        }
        return mView;
    }

    /**
     * Sends the same request and parsing as the parent fragment's task, but it only refreshes the
     * shared config list and then builds the lists.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        private AwesomeProgressDialog mDialog;

        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            String s = new PromotionService().getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse result = null;
            try {

                result = new Gson().fromJson(s, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse result) {
            mAuthTask = null;
            mDialog.hide();
            // A null result, such as one from a parse failure, leaves both lists unbuilt.
            if (result != null) {
                // The same three error codes as in the parent are handed to Utility.retryTimeOut,
                // and nothing is built.
                if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") ||
                        result.getErrorCode().equalsIgnoreCase("900"))) {
                    mDialog.hide();
                    Utility.retryTimeOut(getActivity(), result.getErrorCode());
                    return;
                }

                // Only a non-empty reply replaces the shared list and builds the screen; an empty
                // reply leaves both lists unbuilt.
                if (result.getData() != null && result.getData().getVoucherConfigDetail() != null && result.getData().getVoucherConfigDetail().size() > 0) {
                    Constants.LIST_VOUCHER_CONFIG = new ArrayList<>();
                    Constants.LIST_VOUCHER_CONFIG.addAll(result.getData().getVoucherConfigDetail());
                    createDummyData(Constants.LIST_VOUCHER_CONFIG);
                }
            }

        }

        @Override
        protected void onCancelled() {
            // Reached after cancel(true) in onDestroy.
            mAuthTask = null;
            mDialog.hide();
        }
    }

}

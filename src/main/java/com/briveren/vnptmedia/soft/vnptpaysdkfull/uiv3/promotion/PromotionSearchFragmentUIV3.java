/*
 * Shows vouchers in two places: those whose type contains "|00|" in a sectioned top recycler using
 * RecyclerViewDataAdapter, and the rest in a flat list using PromotionListDataAdapter.
 * onCreateView inflates the layout once, then either reuses the list cached in
 * Constants.LIST_VOUCHER_CONFIG or starts GetListVoucherTask. That task fetches and parses the
 * list off the main thread, refreshes the cache and calls createDummyData. Both adapters receive
 * the parent fragment cast to PromotionFragmentUIV3 as their tap handler. onCreate reads the user
 * id, phone and balance from the session; the user id is used in the request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionSearchFragmentUIV3 extends Fragment {

    private static final String TAG = PrudentialActivity.class.getName();
    public Activity activity;

    private SessionManager session;


    private RecyclerView recycler_view;


    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private String sFromTime = "";
    private String sToTime = "";
    private DecimalFormat nft = new DecimalFormat("###,###");

    private AwesomeProgressDialog mDialog = null;

    private String regToken = "";
    private View mView;
    private View llNoGift;
    /**
     * The section list for the top recycler. It is created in onCreateView and must exist before
     * createDummyData runs.
     */
    ArrayList<SectionDataModel> allSampleData;

    private View llGift;

    /**
     * Splits the list in one pass: items whose type contains "|00|" form the featured section, and
     * all others go to the flat list. Every item needs a non-null voucher type.
     */
    public void createDummyData(List<VoucherConfigDetail> list) {
        SectionDataModel dm = new SectionDataModel();
        dm.setHeaderTitle("Ưu đãi đặc biệt");
        ArrayList<VoucherConfigDetail> singleItem = new ArrayList<VoucherConfigDetail>();
        SectionDataModel dm1 = new SectionDataModel();
        dm1.setHeaderTitle("Ưu đãi dành riêng cho bạn");
        ArrayList<VoucherConfigDetail> singleItemList = new ArrayList<VoucherConfigDetail>();
        for (VoucherConfigDetail obj : list) {
            if (obj.getVoucherType().contains("|00|")) {
                singleItem.add(obj);
            } else {
                singleItemList.add(obj);
            }
        }

        dm.setAllItemsInSection(singleItem);
        dm1.setAllItemsInSection(singleItemList);

        // The featured section is added, and the top recycler shown, only when it has items. An
        // empty header therefore never appears.
        if (dm.getAllItemsInSection() != null && dm.getAllItemsInSection().size() > 0) {
            allSampleData.add(dm);
        }


        RecyclerView my_recycler_view = (RecyclerView) mView.findViewById(R.id.my_recycler_view);

        my_recycler_view.setHasFixedSize(true);

        // The parent fragment must be a PromotionFragmentUIV3, or this cast throws
        // ClassCastException.
        RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(getContext(), activity, allSampleData, (PromotionFragmentUIV3) getParentFragment());

        my_recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        my_recycler_view.setAdapter(adapter);
        if (dm.getAllItemsInSection() != null && dm.getAllItemsInSection().size() > 0) {
            my_recycler_view.setVisibility(View.VISIBLE);
        } else {
            my_recycler_view.setVisibility(View.GONE);
        }


        recycler_view = (RecyclerView) mView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);

        // Spacing between items and above them comes from two dimension resources.
        ItemOffsetDecorationPromotion itemDecoration = new ItemOffsetDecorationPromotion(getContext(), R.dimen.distance_each_item_promotion, R.dimen.distance_each_item_promotion_top);
        recycler_view.addItemDecoration(itemDecoration);

        // The non-featured list is handed to the flat adapter by reference.
        PromotionListDataAdapter itemListDataAdapter = new PromotionListDataAdapter(getContext(), activity, dm1.getAllItemsInSection(), (PromotionFragmentUIV3) getParentFragment());
        recycler_view.setAdapter(itemListDataAdapter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapters, which take an Activity as well as a Context.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = new AwesomeProgressDialog(getActivity());
        // These values come from the auth package's SessionManager singleton. The session field
        // holds a separate SessionManager class.
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        this.phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        this.active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        session = new SessionManager(getActivity());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mView is kept across view re-creation. The layout is inflated, and the data loaded, only
        // the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.promotion_search_fragment, container, false);
            llNoGift = mView.findViewById(R.id.llNoGift);
            llNoGift.setVisibility(View.GONE);
            llGift = mView.findViewById(R.id.llGift);
            llGift.setVisibility(View.VISIBLE);

            allSampleData = new ArrayList<SectionDataModel>();

            // A non-empty cache skips the network call completely.
            if (Constants.LIST_VOUCHER_CONFIG != null && Constants.LIST_VOUCHER_CONFIG.size() > 0) {
                createDummyData(Constants.LIST_VOUCHER_CONFIG);
            } else {
                mAuthTask = new GetListVoucherTask();
                mAuthTask.execute();
            }

        }


        return mView;

    }

    /**
     * Non-null while a load is running. It is cleared when the task finishes or is cancelled.
     */
    private GetListVoucherTask mAuthTask = null;

    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {
        /**
         * The task keeps its own dialog, which shadows the fragment's mDialog field.
         */
        private AwesomeProgressDialog mDialog;

        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the dialog is showing
            // during the request.
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {

            PromotionService promotionService = new PromotionService();
            ListVoucherResponse rs = null;
            // Builds the request from the userId read in onCreate, with "00" as the second
            // argument and the other fields empty.
            String data = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            try {
                Gson gson = new Gson();

                rs = gson.fromJson(data,
                        ListVoucherResponse.class);
            } catch (Exception ex) {
                // On a parse failure null is returned. onPostExecute then shows the no-gift view
                // instead of an empty gift area.
                Log.e("-----LOI: ", ex.getMessage());
            }

            return rs;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse msg) {
            // onPostExecute runs on the main thread, so the views can be changed here.
            mAuthTask = null;
            this.mDialog.hide();


            // A null result leads to the no-gift view.
            if (msg == null) {
                llNoGift.setVisibility(View.VISIBLE);
                llGift.setVisibility(View.GONE);
            } else {
                // These three error codes are passed to Utility.retryTimeOut, and the gift views
                // are left as they were.
                if (msg.getErrorCode() != null && (msg.getErrorCode().equalsIgnoreCase("112") || msg.getErrorCode().equalsIgnoreCase("111") || msg.getErrorCode().equalsIgnoreCase("900"))) {
                    this.mDialog.hide();
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility.retryTimeOut(getActivity(), msg.getErrorCode());

                } else {
                    // If the data or its detail list is null, nothing changes and the gift area
                    // made visible in onCreateView stays shown.
                    if (msg.getData() != null && msg.getData().getVoucherConfigDetail() != null) {
                        // The cache is replaced, not appended to, so a later onCreateView reuses
                        // exactly this response.
                        Constants.LIST_VOUCHER_CONFIG = new ArrayList<>();
                        if (msg.getData().getVoucherConfigDetail().size() > 0) {
                            llNoGift.setVisibility(View.GONE);
                            llGift.setVisibility(View.VISIBLE);
                            Constants.LIST_VOUCHER_CONFIG.addAll(msg.getData().getVoucherConfigDetail());
                            createDummyData(Constants.LIST_VOUCHER_CONFIG);

                        } else {
                            // An empty detail list still leaves an empty cache. The next
                            // onCreateView sees size 0 and fetches again.
                            llNoGift.setVisibility(View.VISIBLE);
                            llGift.setVisibility(View.GONE);

                        }

                    }
                }

            }

        }

        @Override
        protected void onCancelled() {
            // Cancellation hides the dialog without changing any gift views.
            mAuthTask = null;
            this.mDialog.hide();
        }

    }
}

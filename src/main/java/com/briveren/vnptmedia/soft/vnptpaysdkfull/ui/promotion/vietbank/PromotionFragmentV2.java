/*
 * Hosts a two-tab promotions screen. On the first view creation it fetches the user's voucher
 * lists in a background task and stores them in the shared Constants.LIST_MY_VOUCHER and
 * Constants.LIST_VOUCHER_CONFIG lists. It then attaches a pager with a PromotionSearchFragment tab
 * and a MyGiftFragment tab. Child lists report voucher taps through onClickVoucherItem, which
 * opens either a code-entry screen or a web view screen with request code 100. A RESULT_OK reply
 * from that flow switches the pager to the second tab. Session values and the month bounds are
 * read in onCreate, before onCreateView starts the task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionFragmentV2 extends Fragment implements OnClickVoucherItem {
    private static final String TAG = PrudentialActivity.class.getName();
    private AwesomeProgressDialog mDialog = null;
    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Filled in onCreate from the auth SessionManager; userId is the only one sent with the
     * voucher request.
     */
    private String userId = "", phone = "", active_balance = "", sFromTime = "", sToTime = "";
    private View mView;
    /**
     * Sent as the "monthSelected" extra when the filter screen opens.
     */
    private int monthSelected = 0;
    private ImageView ivBack, ivFilter;
    /**
     * The running voucher task, or null once it finishes or is cancelled; onDestroy uses it to
     * cancel.
     */
    private GetListVoucherTask mAuthTask = null;
    /**
     * Read from the "FROM_PROMOTIONS" argument; when true, the pager opens on its second tab once
     * loading finishes.
     */
    private boolean isFromPromotion = false;

    /**
     * Builds a new list of the shared voucher configs whose promotion type is "CODE" or
     * "REFERENCE", ignoring case. Entries with a null type are skipped, and a null shared list
     * yields an empty list rather than null, so openPromotionCode can always put the result in its
     * bundle.
     */
    private ArrayList<VoucherConfigDetail> filterPromotion() {
        ArrayList<VoucherConfigDetail> listTemp = new ArrayList<>();
        if (Constants.LIST_VOUCHER_CONFIG != null) {
            for (VoucherConfigDetail item : Constants.LIST_VOUCHER_CONFIG) {
                if (item.getPromotionType() != null && (item.getPromotionType().equalsIgnoreCase("CODE") || item.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                    listTemp.add(item);
                }
            }
        }
        return listTemp;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100, the code openPromotionCode uses, moves the pager;
        // a reply to the filter screen's request 1 is ignored here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                try {
                    // Jumps without animation to index 1, the second tab; any exception is
                    // swallowed, leaving the current tab as it was.
                    viewPager.setCurrentItem(1, false);
                } catch (Exception e) {

                }
            }

        }

    }


    /**
     * Called by the child lists' adapters, which receive this fragment as their click listener.
     */
    @Override
    public void onClickVoucherItem(VoucherConfigDetail voucherConfigDetail) {
        openPromotionCode(voucherConfigDetail);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        // Builds the current month's bounds as text. sFromTime is the year, the two-digit month
        // and "01000000". sToTime is the year, the two-digit month, the value
        // DateProc.getLastestDateOfMonth1 returns for "MM/year", and then "235959".
        int month = DateProc.getMonth(DateProc.createTimestamp());
        int year = DateProc.getYear(DateProc.createTimestamp());
        String strMonth = null;
        // Months below 10 get a leading zero so the strings keep a fixed width; for example, month
        // 3 becomes "03" and the lookup key becomes "03/" followed by the year.
        if (month < 10) {
            strMonth = "0" + month;
            sToTime = year + "" + strMonth + "" + DateProc.getLastestDateOfMonth1(strMonth + "/" + year) + "235959";
            sFromTime = year + strMonth + "" + "01000000";
        } else {
            strMonth = month + "";
            sToTime = year + "" + strMonth + "" + DateProc.getLastestDateOfMonth1(strMonth + "/" + year) + "235959";
            sFromTime = year + strMonth + "" + "01000000";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and cached in mView; later calls return the
        // same view, so the voucher task starts only on the first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.promotion_fragment_v2, container, false);
            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ivFilter = mView.findViewById(R.id.ivFilter);
            ivFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TransactionHistoryActivityFilter.class);
                    intent.putExtra("monthSelected", monthSelected);
                    // Request code 1 is not handled in onActivityResult, so a result from the
                    // filter screen changes nothing here.
                    startActivityForResult(intent, 1);
                }
            });

            viewPager = (ViewPager) mView.findViewById(R.id.tag_top_viewpager);
            viewPagerTab = (SmartTabLayout) mView.findViewById(R.id.tag_top_viewpagertab);

            // Must run after viewPager and viewPagerTab are found, because onPostExecute uses both
            // to attach the tabs.
            mAuthTask = new GetListVoucherTask();
            mAuthTask.execute();

            mView.findViewById(R.id.tvEnterCode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null means no voucher was picked, so openPromotionCode opens the
                    // code-entry screen.
                    openPromotionCode(null);
                }
            });

            try {
                if (getArguments() != null) {
                    // Read after the task starts, which still works because onPostExecute is
                    // posted to the main thread and so runs only after this method returns.
                    isFromPromotion = getArguments().getBoolean("FROM_PROMOTIONS");
                }
            } catch (Exception e) {

            }

        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the shared gift card selection each time the screen returns to the foreground.
        Constants.GIFT_CARD_SELECT = null;

    }

    @Override
    public void onDestroy() {
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so an unfinished
        // load does not build the pager on a destroyed fragment.
        if (mAuthTask != null) {
            mAuthTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * The bundle always carries the filtered CODE/REFERENCE list under "promotions"; the picked
     * voucher is added under "promotion" only when it is not null.
     */
    public void openPromotionCode(VoucherConfigDetail voucherConfigDetail) {
        ArrayList<VoucherConfigDetail> listTemp = filterPromotion();
        Intent intent = null;
        // A voucher with no description, or no voucher at all, goes to EnterCodeActivity; a
        // voucher with a description goes to PromotionActivityWebview.
        if (voucherConfigDetail == null || TextUtils.isEmpty(voucherConfigDetail.getDescription())) {
            intent = new Intent(getContext(), EnterCodeActivity.class);
        } else {
            intent = new Intent(getContext(), PromotionActivityWebview.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("promotions", listTemp);
        if (voucherConfigDetail != null) {
            bundle.putSerializable("promotion", voucherConfigDetail);
        }

        intent.putExtras(bundle);
        // Request code 100 is what onActivityResult checks before switching to the second tab.
        startActivityForResult(intent, 100);
    }

    /**
     * Fetches the voucher lists off the main thread and builds the tab pager from the reply; it
     * shows its own progress dialog, separate from the fragment's mDialog.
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
            // Asks PromotionService for userId's vouchers, using the fixed values shown for the
            // other request fields; Gson then parses the raw reply.
            String s = new PromotionService().getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse result = null;
            try {

                // A parse error is logged and leaves result null, which onPostExecute treats as
                // nothing to show.
                result = new Gson().fromJson(s, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse result) {
            // Cleared first so onDestroy no longer tries to cancel a finished task.
            mAuthTask = null;
            mDialog.hide();

            // Error codes "112", "111" and "900" are handed to Utility.retryTimeOut and end
            // processing here, so the pager is not built.
            if (result != null && result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") ||
                    result.getErrorCode().equalsIgnoreCase("900"))) {
                mDialog.hide();
                Utility.retryTimeOut(getActivity(), result.getErrorCode());
                return;
            }

            if (result != null && result.getData() != null) {

                // Each shared list is replaced only when the reply has a non-empty list; a null or
                // empty one leaves the earlier contents in place.
                if (result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                    Constants.LIST_MY_VOUCHER = new ArrayList<>();
                    Constants.LIST_MY_VOUCHER.addAll(result.getData().getMyVoucherDetail());
                }
                if (result.getData().getVoucherConfigDetail() != null && result.getData().getVoucherConfigDetail().size() > 0) {
                    Constants.LIST_VOUCHER_CONFIG = new ArrayList<>();
                    Constants.LIST_VOUCHER_CONFIG.addAll(result.getData().getVoucherConfigDetail());
                }

                // Tab order matters: index 0 is the search tab and index 1 the gift tab, which
                // both setCurrentItem(1) calls rely on.
                FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                pages.add(FragmentPagerItem.of("Tra cứu", PromotionSearchFragment.class));
                pages.add(FragmentPagerItem.of("Quà của tôi", MyGiftFragment.class));


                // The child fragment manager nests the tabs in this fragment, which
                // PromotionSearchFragment needs because it casts getParentFragment to this class.
                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);

                // A limit of 2 keeps both tabs alive, so switching between them does not recreate
                // them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(adapter);

                viewPagerTab.setViewPager(viewPager);

                if (isFromPromotion) {
                    viewPager.setCurrentItem(1, false);
                }
            }

        }

        @Override
        protected void onCancelled() {
            // Reached after cancel(true) in onDestroy; it clears the reference and closes this
            // task's dialog.
            mAuthTask = null;
            mDialog.hide();
        }
    }

}

/*
 * Shows an account-detail screen with two stacked pagers: a top ViewPager of wallet cards built
 * from the session status, and a lower ViewPager holding one detail fragment. Each pager forwards
 * its touch events to the other, so a swipe on either moves both. Before the lower pager is
 * filled, the activity checks the shared fee-limit and fee lists in Constants. If either is null
 * or empty, it shows a progress dialog and chains two AsyncTasks, the fee-limit fetch followed by
 * the fee fetch; only the second task hides the dialog and calls setupData. Otherwise setupData
 * runs at once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WalletActivityNewV2 extends BaseActivity {

    private ViewPager viewPager;
    private ViewPager viewPager2;
    /**
     * Screen width in pixels, read once in onCreate and handed to the step-one fragment in
     * setupData.
     */
    int screenwitdh;

    private DecimalFormat nft = new DecimalFormat("###,###");

    private SessionManager sessionManager;
    /**
     * Created in onCreate and shown only when a fetch starts; GetFeeTask hides it on both its
     * success and its cancel path.
     */
    private AwesomeProgressDialog mDialog = null;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_user_uiv3_new_v2);
        mDialog = new AwesomeProgressDialog(this);
        sessionManager = SessionManager.getInstance(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenwitdh = displayMetrics.widthPixels;

        UIV3NavigationBar navigationBar = findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Tài Khoản");
        navigationBar.goneDivide();
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager = findViewById(R.id.viewPager);
        viewPager2 = findViewById(R.id.viewPager2);

        // Calling onTouchEvent directly passes a copy of the event to viewPager2 without going
        // through its dispatch, so viewPager2's own listener is not triggered and the two
        // listeners do not call each other in a loop. Returning false lets this pager still handle
        // the event itself, so both pages scroll together.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager2.onTouchEvent(event);
                return false;
            }
        });

        viewPager2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager.onTouchEvent(event);
                return false;
            }
        });

        // Only key 1 is added, so the top pager has a single card and the adapter gives it full
        // width. The card's flag is true only when the session status equals 1.
        Map<Integer, Boolean> maps = new HashMap<>();
        List<Integer> types = new ArrayList<>();

        maps.put(1, sessionManager.getStatus() == 1 ? true : false);
        types.add(1);

        viewPager.setPageMargin(ScreenSizeUtils.dpToPx(15, this));
        final WalletDetailNewAdapter adapter = new WalletDetailNewAdapter(this, maps, types);
        viewPager.setAdapter(adapter);

        // A fetch runs when either list is missing or empty. When both are already cached,
        // setupData runs synchronously and no dialog appears.
        if (Constants.TRANSACTION_FEE_LIMIT_LIST == null || Constants.TRANSACTION_FEE_LIMIT_LIST.isEmpty()
                || Constants.FEE_LIST == null || Constants.FEE_LIST.isEmpty()) {
            mDialog.show();
            new GetTransactionFeeLimitTask().execute();
        } else {
            setupData();
        }
    }

    /**
     * First stage of the chain. Whatever its result, it starts GetFeeTask from onPostExecute or
     * onCancelled, so the chain reaches the step that hides the dialog in both cases.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            return new TransactionService().getTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse transactionFeeLimitResponse) {
            // A null response, null data or empty list leaves the existing
            // TRANSACTION_FEE_LIMIT_LIST untouched, and it may still be null or empty afterwards.
            if (transactionFeeLimitResponse != null && transactionFeeLimitResponse.getData() != null && transactionFeeLimitResponse.getData().getListTransactionLimit() != null && transactionFeeLimitResponse.getData().getListTransactionLimit().size() > 0) {

                // A fresh list replaces the shared one before copying, so entries from an earlier
                // load are dropped. An exception part-way through leaves only the items added so
                // far.
                Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>();
                try {
                    for (int i = 0; i < transactionFeeLimitResponse.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee transactionLimit = transactionFeeLimitResponse.getData().getListTransactionLimit().get(i);
                        Constants.TRANSACTION_FEE_LIMIT_LIST.add(transactionLimit);
                    }
                } catch (Exception e) {

                }
            }

            new GetFeeTask().execute();
        }

        @Override
        protected void onCancelled() {
            new GetFeeTask().execute();
        }
    }

    /**
     * Second stage. It ends the chain by hiding the dialog and building the lower pager, even when
     * its fetch returns nothing.
     */
    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ListTransactionFee doInBackground(String... strings) {
            return new TransactionService().getFeeLimit();
        }

        @Override
        protected void onPostExecute(final ListTransactionFee response) {
            if (response != null && response.getData() != null && response.getData().size() > 0) {

                Constants.FEE_LIST = new ArrayList<>();
                try {
                    for (int i = 0; i < response.getData().size(); i++) {
                        TransactionFee transactionFee = response.getData().get(i);
                        Constants.FEE_LIST.add(transactionFee);
                    }
                } catch (Exception e) {

                }
            }

            mDialog.hide();
            setupData();
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
            setupData();
        }
    }

    /**
     * Builds the lower pager from a single step-one fragment sized from the screen width. The
     * offscreen limit is set to the list size, so every page in the list stays attached.
     */
    private void setupData() {
        List<Fragment> fragmentList = new ArrayList<>();

        FragmentWalletDetailNewStepOne fragmentWalletDetailNewStepOne = FragmentWalletDetailNewStepOne.getInstance(screenwitdh);
        fragmentList.add(fragmentWalletDetailNewStepOne);

        UIV3WalletAdapter uiv3WalletAdapter = new UIV3WalletAdapter(getSupportFragmentManager(), fragmentList);
        viewPager2.setAdapter(uiv3WalletAdapter);
        viewPager2.setOffscreenPageLimit(fragmentList.size());

    }

}

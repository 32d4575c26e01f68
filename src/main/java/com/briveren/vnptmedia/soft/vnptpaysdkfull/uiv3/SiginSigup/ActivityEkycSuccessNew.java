/*
 * Shows the result screen after identity verification succeeds and saves the returned identity
 * fields into the session. It fills in name and ID number, then shows the daily limits for
 * payment, cash-in, transfer, receive and cash-out. If both static lists in Constants are already
 * filled, setupData runs at once. Otherwise a progress dialog appears and
 * GetTransactionFeeLimitTask runs; when it finishes or is cancelled it starts GetFeeTask, which
 * hides the dialog and calls setupData. Because the lists are static, later openings of this
 * screen skip both requests once both lists hold data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycSuccessNew extends BaseActivity {
    /**
     * The five limit labels are assigned in onCreate before either path can reach setupData, which
     * writes to all of them.
     */
    UIV3TextView tvPayment;
    UIV3TextView tvCashIn;
    UIV3TextView tvTransfer;
    UIV3TextView tvReceive;
    UIV3TextView tvCashout;
    /**
     * Shown only when the limits must be fetched; GetFeeTask hides it on both completion and
     * cancellation.
     */
    private AwesomeProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_success);
        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        navigationBar.setGoneBackPress();

        navigationBar.setTittle("Kết Quả Định Danh");

        // Opens the identity information screen with NEED_GO_HOME set, and leaves this screen in
        // place.
        UIV3Button btnIden = findViewById(R.id.btnIden);
        btnIden.setButtonState(true, true);
        btnIden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEkycSuccessNew.this, ActivityIdentifiInfo.class);
                intent.putExtra("NEED_GO_HOME", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.tvGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates through ManagerClassUtil and then finishes this screen so it does not
                // stay behind the next one.
                ManagerClassUtil.goToCurrentActivity(ActivityEkycSuccessNew.this);
                finish();
            }
        });
        UIV3TextView tvName = findViewById(R.id.tvName);
        UIV3TextView tvId = findViewById(R.id.tvId);
        SessionManager session = SessionManager.getInstance(this);

        // Both values read here are overwritten in each branch below, so the NAME and ID extras
        // are never displayed.
        String name = getIntent().getStringExtra("NAME");
        String idNum = getIntent().getStringExtra("ID");
        // DATA_INFORMATION must be present, because its getters are called below with no null
        // check.
        UpdateEkycResponseData updateEkycResponseData = (UpdateEkycResponseData) getIntent().getSerializableExtra("DATA_INFORMATION");
        // A non-empty ID from the response replaces the one in the session. An empty one falls
        // back to the ID the session already holds.
        if (!TextUtils.isEmpty(updateEkycResponseData.getIdNumber())) {
            session.setIdNumber(updateEkycResponseData.getIdNumber());
            idNum = updateEkycResponseData.getIdNumber();
        } else {
            idNum = session.getIdNumber();
        }
        tvId.setText(idNum);
        if (!TextUtils.isEmpty(updateEkycResponseData.getFullName())) {
            session.setUserName(updateEkycResponseData.getFullName());
            name=updateEkycResponseData.getFullName();
        }else{
            name=session.getUsername();
        }
        tvName.setText(name);
        if (!TextUtils.isEmpty(updateEkycResponseData.getAddress())) {
            session.setAddress(updateEkycResponseData.getAddress());
        }
        // Sex code 0 stores "Nữ" and code 1 stores "Nam". Any other value, negative or not, leaves
        // the session's sex unchanged.
        if (updateEkycResponseData.getSex() >= 0) {
            if (updateEkycResponseData.getSex() == 0) {
                session.setSex("Nữ");
            } else if (updateEkycResponseData.getSex() == 1) {
                session.setSex("Nam");
            }
        }
        if (!TextUtils.isEmpty(updateEkycResponseData.getBirthDate())) {
            // The date of birth is written only when the session has none or its value differs
            // ignoring case.
            if (!(session.getDob() != null && session.getDob().equalsIgnoreCase(updateEkycResponseData.getBirthDate()))) {
                session.setDob(updateEkycResponseData.getBirthDate());
            }
        }
        tvPayment = findViewById(R.id.tvPayment);
        tvCashIn = findViewById(R.id.tvCashIn);
        tvTransfer = findViewById(R.id.tvTransfer);
        tvReceive = findViewById(R.id.tvReceive);
        tvCashout = findViewById(R.id.tvCashout);
        pDialog = new AwesomeProgressDialog(this);

        // Both lists must be non-null and non-empty to skip fetching. If either is missing, both
        // requests run again.
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && !Constants.TRANSACTION_FEE_LIMIT_LIST.isEmpty() &&
                Constants.FEE_LIST != null && !Constants.FEE_LIST.isEmpty()) {
            setupData();
        } else {
            pDialog.show();
            new GetTransactionFeeLimitTask().execute();
        }

    }


    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never pops this screen normally; it always routes through
        // ManagerClassUtil instead.
        ManagerClassUtil.goToCurrentActivity(this);
    }


    /**
     * First step of the fetch chain; its result is only written to
     * Constants.TRANSACTION_FEE_LIMIT_LIST, never returned to the screen.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            TransactionService transactionService = new TransactionService();
            return transactionService.getTransactionFeeLimit();
        }

        @Override
        protected void onCancelled() {

            // Cancellation still moves on to the fee request, so the chain always ends by hiding
            // the dialog and drawing the labels.
            new GetFeeTask().execute();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse response) {

            // The list is replaced only when the response holds a non-empty limit list. Otherwise
            // the previous static value, possibly null, is kept.
            if (response != null) {
                if (response.getData() != null) {
                    if (response.getData().getListTransactionLimit() != null && response.getData().getListTransactionLimit().size() > 0) {
                        Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.getData().getListTransactionLimit().size(); i++) {
                                TransactionFee transactionFee = response.getData().getListTransactionLimit().get(i);
                                Constants.TRANSACTION_FEE_LIMIT_LIST.add(transactionFee);
                            }
                        } catch (Exception e) {
                        }
                    }
                }


            }
            // Runs whatever the outcome above, so a failed limit request still leads to the fee
            // request.
            new GetFeeTask().execute();

        }
    }

    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ListTransactionFee doInBackground(String... strings) {
            TransactionService transactionService = new TransactionService();
            return transactionService.getFeeLimit();
        }

        @Override
        protected void onCancelled() {
            // On cancellation the labels are drawn from whatever the static lists already hold, or
            // from the defaults.
            pDialog.hide();
            setupData();
        }

        @Override
        protected void onPostExecute(ListTransactionFee response) {

            if (response != null) {
                if (response.getData() != null) {
                    // Same replacement rule as the limit list: an empty or missing fee list leaves
                    // Constants.FEE_LIST as it was.
                    if (response.getData() != null && response.getData().size() > 0) {
                        Constants.FEE_LIST = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.getData().size(); i++) {
                                TransactionFee transactionFee = response.getData().get(i);
                                Constants.FEE_LIST.add(transactionFee);
                            }
                        } catch (Exception e) {
                        }
                    }
                }


            }
            pDialog.hide();

            setupData();

        }
    }

    /**
     * Each limit starts at 10000000 and stays there unless a matching entry overrides it. The
     * "###,###" pattern groups thousands with the default locale's separator, for example 10000000
     * becomes "10,000,000 đ" in an English locale.
     */
    private void setupData() {
        DecimalFormat formatter = new DecimalFormat("###,###");
        int maxPayment = 10000000;
        int maxTransfer = 10000000;
        int maxReceive = 10000000;
        int maxCashOut = 10000000;
        int maxCashIn = 10000000;
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
            maxPayment = maxTransfer = maxReceive = 10000000;
            // Only entries with wallet level "3" or "4" count. If several match, the last one in
            // list order wins. Receive is filled from the transfer-per-day value, so it always
            // shows the same number as transfer whenever an entry matches.
            for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                    maxPayment = transactionFee.getMaxPaymentPerDay();
                    maxTransfer = transactionFee.getMaxTransferPerDay();
                    maxReceive = transactionFee.getMaxTransferPerDay();
                }
            }
        }

        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
            maxCashIn = 10000000;
            for (TransactionFee transactionFee : Constants.FEE_LIST) {
                // Cash-in and cash-out come only from entries with bank id 165 and wallet level
                // "3" or "4", again with the last match winning. With no match, both keep
                // 10000000.
                if (transactionFee.getBankId() == 165 &&
                        (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4"))) {
                    maxCashIn = transactionFee.getMaxCashInPerDay();
                    maxCashOut = transactionFee.getMaxCashOutPerDay();
                }
            }
        }


        tvPayment.setText(formatter.format(maxPayment) + " đ");
        tvCashIn.setText(formatter.format(maxCashIn) + " đ");
        tvTransfer.setText(formatter.format(maxTransfer) + " đ");
        tvReceive.setText(formatter.format(maxReceive) + " đ");
        tvCashout.setText(formatter.format(maxCashOut) + " đ");
    }
}

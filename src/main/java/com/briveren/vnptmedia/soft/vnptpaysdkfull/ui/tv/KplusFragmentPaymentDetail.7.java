package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG;
    //    USE FOR RELIEF
    private ReliefOtherTask mReliefOtherTask;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    private String mBank = "";
    private String mPaymentSelected = "";
    private String mMerchantOrderId;
    private String paymentType = "";

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    long mSumAmount = 0;
    private String serviceType = "";
    private String provinceId = "";

    private AwesomeProgressDialog mDialog = null;
    private int discountAmount = 0;
    private CreateTransactionResponse createTransactionResponse;
    private CreateTransactionRequest mCreateTransactionRequest;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private int iFee = 0;

    private String identifier = "";

    /**
     * Creates a transaction through TransactionServiceV2 while the progress dialog is shown. The
     * flag marks the second, init-local pass.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard = false;

        public CreateTransactionTask(final CreateTransactionRequest createTransactionRequest,
                                     final boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();

            CreateTransactionResponse result = transactionService.createTransaction(mCreateTransactionRequest);
            return result;
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse result) {
            // The dialog is hidden before any branch runs, so the success path and both error
            // paths all leave it closed.
            mDialog.hide();
            // A null response and a response without an error code both get the generic "busy"
            // message below.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {

                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + result.getData());
                    createTransactionResponse = result;
                    // Fee and discount are only overwritten when the server sends a value. An
                    // empty field keeps the previous value, which starts at 0.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // Only the first pass sets up the payment method. The init-local pass skips
                    // it.
                    if (!mIsInitLocalWithCard) {
                        setupPaymentMethod();
                    }

                    // Only the second pass for a "CONNECTED" payment goes on from here. In that
                    // pass the transaction data is read as an InitResponse.
                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            final InitResponse response = mapper.readValue(result.getData(),
                                    InitResponse.class);
                            mMerchantOrderId = "" + result.getMerchantOrderId();

                            // A payment type other than "1" is finished in a web view at the
                            // redirect URL. Type "1" goes straight to the local card init request
                            // below.
                            if (!response.getPaymentType().equalsIgnoreCase("1")) {
                                mDialog.hide();
                                Bundle args = new Bundle();
                                args.putString("action", "PAYMENT");
                                args.putString("serviceType", serviceType);
                                args.putString("paymentType", paymentType);
                                args.putString("paymentSelected", mPaymentSelected);
                                args.putString("urlRedirect", response.getRedirectUrl());
                                args.putString("merchantOrderId", mMerchantOrderId);
                                args.putString("provinceId", provinceId);
                                // The cast keeps only the low 32 bits. Totals above
                                // Integer.MAX_VALUE would not reach the next screen intact.
                                args.putInt("sumAmount", (int) mSumAmount);
                                args.putInt("discountAmount", discountAmount);
                                final String bankCode = mBank;
                                args.putString("bankCode", bankCode);

                                final Fragment fragment = new WaterFragmentWebviewTransfer();
                                fragment.setArguments(args);

                                // The transaction is added to the back stack, so pressing back
                                // returns to this screen. commitAllowingStateLoss lets the commit
                                // run even if the activity has already saved its state, since this
                                // callback can arrive late. In that case the change may be lost
                                // when the activity is restored.
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(
                                                R.id.fragment,
                                                fragment
                                        ).commitAllowingStateLoss();
                            } else {
                                String strDate = "";
                                // The issue date is stored as yyyy-MM-dd and sent as MM/yy,
                                // dropping the day and the century. If it is null, empty or fails
                                // to parse, an empty string is sent.
                                if (mWalletBankCustom.getIssueDate() != null &&
                                        !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = null;
                                    try {
                                        date = sdf.parse(mWalletBankCustom.getIssueDate());
                                        strDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                                    }
                                }

                                // Removing the dashes, spaces and colons from the formatted
                                // timestamp leaves a stamp made only of digits.
                                String paymentDate = DateProc.getDateYYYYMMDDHH24MISS(
                                        DateProc.createTimestamp())
                                        .replaceAll("-", "")
                                        .replaceAll(" ", "")
                                        .replaceAll(":", "").trim();

                                // The account name and card number have their accents stripped,
                                // are trimmed and are upper-cased before sending. The card number
                                // goes in two argument positions.
                                final InitLocalWithCardRequestV2 initLocalRequest = new InitLocalWithCardRequestV2(
                                        true,
                                        mMerchantOrderId,
                                        "2",
                                        Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        identifier
                                        , strDate
                                        , paymentDate
                                        , ""
                                );

                                mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(initLocalRequest);
                                mInitLocalWithCardTaskV2.execute();
                            }

                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());

                        }
                    }

                } else {
                    // The error code is mapped to a message through ERRORS_PAYMENT. Unknown codes
                    // fall back to the generic text. Closing the dialog navigates back.
                    // mAwesomeErrorDialog must already exist before this task finishes.
                    AwesomeErrorDialog awesomeErrorDialog = mAwesomeErrorDialog.setMessage(
                            Constants.ERRORS_PAYMENT.get(result.getErrorCode()) != null ?
                                    Constants.ERRORS_PAYMENT.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!"
                    );
                    awesomeErrorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    }).show();
                }
            } else {
                AwesomeErrorDialog awesomeErrorDialog = mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                awesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    /**
     * Relieves a partner debt through TvServiceCommon and parses the JSON reply with Gson.
     */
    public class ReliefOtherTask extends AsyncTask<String, String, TopupResponse> {

        private final String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mBillAmount;
        private final String mBillMonth;
        private final String mTransrequestId;
        private final String mRegionId;
        private final String mPartnerTransactionId;
        /**
         * getActivity() is read when the task is constructed, so the task must be created while
         * the fragment is attached.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        public ReliefOtherTask(String id, String customerId, String serviceId, String billMonth, String billAmount, String transRequestId, String regionId, String partnerTransactionId) {

            // The province, service and customer ids are trimmed, so they must not be null. The
            // other values are kept as given.
            mProvinId = id.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
            mBillAmount = billAmount;
            mBillMonth = billMonth;
            mTransrequestId = transRequestId;
            mRegionId = regionId;
            mPartnerTransactionId = partnerTransactionId;
        }

        @Override
        protected TopupResponse doInBackground(String... params) {

            TopupResponse result = null;
            String data = TvServiceCommon.reliefDebtPartner(mProvinId, mCustomerId, mServiceId, mBillMonth, mBillAmount, mTransrequestId, mRegionId, mPartnerTransactionId);
            Log.e("------OUT", data);
            ObjectMapper mapper = new ObjectMapper();
            try {
                Gson gson = new Gson();
                // A reply that does not parse gives a null result instead of an exception.
                result = gson.fromJson(data, TopupResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                result = null;
            }

            return result;
        }

        @Override
        protected void onCancelled() {
            // Clearing the field on cancel and on completion allows a new relief task to be
            // started.
            mReliefOtherTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final TopupResponse result) {
            mReliefOtherTask = null;

            if (result != null) {
                result.getResponseCode().equalsIgnoreCase("00");
            }

            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Inserts a collection record for the given transaction. The progress dialog is hidden on
     * every outcome.
     */
    public class InsertCollectionTask extends AsyncTask<String, String, Result> {
        private final TransactionBean transactionBean;
        /**
         * The dialog is bound to the activity at construction, so the fragment must be attached
         * when the task is created.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        InsertCollectionTask(TransactionBean transactionBean) {
            this.transactionBean = transactionBean;
        }

        @Override
        protected Result doInBackground(String... params) {
            Result result = null;

            TransactionService transactionService = new TransactionService();

            result = transactionService.insertCollection(transactionBean);
            return result;
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final Result result) {
            if (result != null) {
                // Only code "00" counts as success. Any other code shows the mapped message, or
                // the generic one if the code is unknown.
                if (result != null && (result.getErrorCode().equalsIgnoreCase("00"))) {
                    pDialog.hide();
                } else {
                    pDialog.hide();
                    // The error dialog's button only closes it; the user stays on this screen.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_PAYMENT.get(result.getErrorCode()) != null ?
                                    Constants.ERRORS_PAYMENT.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }

            } else {
                pDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}

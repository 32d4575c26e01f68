package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Screen that creates a payment transaction and hands off to a webview transfer fragment. The
 * fields below hold what each payment type passes on in the hand-off arguments.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {

    public static final String TAG;
    //Data
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionResponse createTransactionResponse;

    //Dialog
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Starts null, so it must be assigned before either task runs; both onPreExecute methods call
     * show() on it.
     */
    private AwesomeProgressDialog mDialog = null;

    private String billingInquireResponse;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private InquirePartnerResponse inquirePartnerResponse;
    private MyTvNetIntent mMyTvNetIntent;
    private QrVnPayContent mQrVnPayContent;
    private OlalaData olalaData;
    private Student student;
    private WaterCompany waterCompany;
    private InquireResponse inquireResponse = null;
    /**
     * Held as a long but passed on as an int, so it must stay within 2,147,483,647 to arrive
     * unchanged.
     */
    long mSumAmount = 0L;
    /**
     * These keep their previous value, initially 0, when a response leaves fee or discount empty.
     */
    private int discountAmount = 0;
    private int iFee = 0;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private String historyDetail = "";
    private String dataSeachTrain = "";

    /**
     * Only runs the create call in the background. This class defines no onPostExecute, so its
     * result is not routed or stored here.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {

            TransactionServiceV2 transactionServiceV2 = new TransactionServiceV2();

            return transactionServiceV2.createTransaction(mCreateTransactionRequest);
        }
    }

    /**
     * Creates the transaction in token mode, then routes the user by paymentType to a webview
     * transfer screen, or shows an error dialog.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest createTransactionRequest) {
            this.mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {

            TransactionServiceV2 transactionServiceV2 = new TransactionServiceV2();

            return transactionServiceV2.createTransaction(mCreateTransactionRequest, true);

        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            // Hidden before any branch, so the progress dialog never stays up under an error
            // dialog or the next fragment.
            mDialog.hide();
            String messError = "Hệ thống đang bận, vui lòng thử lại!";
            // A null response, or one with no error code, falls to the generic busy message at the
            // end.
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                // "00" is the only code treated as success, and it is compared case-insensitively.
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // Qualified because the parameter shadows the outer field of the same name.
                    PaymentDetailFragment.this.createTransactionResponse = createTransactionResponse;
                    try {
                        // Only TOPUP takes its supplier from the provider code. If that lookup
                        // throws, supplierValue and supplierName keep their earlier values.
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
                            supplierName = Util.getServiceProviderName(supplierValue);
                        }
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // String concatenation turns a null id into the text "null", so this field is
                    // never null.
                    mMerchantOrderId = createTransactionResponse.getMerchantOrderId() + "";
                    if (createTransactionResponse.getData() != null) {
                        String urlRedirect = "";
                        boolean isLoadData = false;
                        boolean isReturn = false;
                        try {
                            // Data is a JSON string. RESPONSE_HTML takes priority over
                            // REDIRECT_URL, and isLoadData is set only when urlRedirect holds that
                            // HTML.
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    isLoadData = true;
                                    isReturn = false;
                                    urlRedirect = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    isReturn = false;
                                    urlRedirect = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    // token without any redirect target: nothing to show
                                    isReturn = true;
                                }
                            } else {
                                isReturn = false;
                                urlRedirect = "";
                            }
                        } catch (Exception ex) {
                            isReturn = false;
                            urlRedirect = "";
                        }
                        // Returns with no dialog and no navigation; the progress dialog is already
                        // hidden, so the current screen stays as it is.
                        if (isReturn) {
                            return;
                        }

                        // Only a non-empty target is opened; an empty one shows the failure dialog
                        // with a back action.
                        if (urlRedirect != null && !"".equalsIgnoreCase(urlRedirect)) {
                            String action = "PAYMENT";
                            Fragment fragment;

                            Bundle args = new Bundle();
                            args.putString("action", action);
                            args.putString("serviceType", serviceType);
                            args.putString("paymentType", paymentType);
                            args.putString("paymentSelected", mPaymentSelected);
                            args.putString("receivePhone", receivePhone);
                            args.putString("supplierValue", supplierValue);
                            args.putString("supplierName", supplierName);
                            args.putString("urlRedirect", urlRedirect);
                            args.putString("merchantOrderId", mMerchantOrderId);
                            args.putString("provinceId", provinceId);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putInt("discountAmount", discountAmount);
                            // The bank code comes from Constants.PAYMENT_TOKEN for every payment
                            // type.
                            args.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());


                            // Each type adds its own extra keys, and the types match
                            // case-insensitively. ELECTRIC, ELECTRIC_V2 and MYTVSELTCARE pass the
                            // same response object, and WATER passes it under a different key
                            // together with the fee.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                fragment = new TopupFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                fragment = new BuyCardFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                args.putSerializable("student", student);
                                args.putString("historyDetail", historyDetail);
                                args.putString("billingInquireResponse", billingInquireResponse);
                                fragment = new VnEduFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                args.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                args.putSerializable("waterCompany", waterCompany);
                                args.putInt("fee", iFee);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                args.putString("provinceId", provinceId);
                                args.putSerializable("inquireResponse", inquireResponse);
                                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                args.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                args.putSerializable("olala", olalaData);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                args.putSerializable("qrContent", mQrVnPayContent);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                args.putSerializable("historyDetail", historyDetail);
                                args.putSerializable("dataSeachTrain", dataSeachTrain);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else {
                                // An unlisted paymentType ends here with no navigation and no
                                // error dialog.
                                return;
                            }
                            // The fragment must still be attached, because getActivity() is used
                            // to reach the fragment manager.
                            fragment.setArguments(args);
                            // Added to the back stack so that back returns to this screen.
                            // commitAllowingStateLoss lets the commit go through even when the
                            // task finishes after the activity state has been saved, but the
                            // transaction is then not restored if the activity is recreated.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            mAwesomeErrorDialog
                                    .setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            // Closing the error dialog leaves this screen.
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        mAwesomeErrorDialog
                                .setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                })
                                .show();
                    }
                } else {
                    // Known codes take their message from Constants.ERRORS_PAYMENT. Any other code
                    // keeps the default busy message.
                    if (Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null) {
                        messError = (String) Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode());
                    }
                    mAwesomeErrorDialog
                            .setMessage(messError)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            })
                            .show();
                }
            } else {
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }
    }


    /**
     * Shows the progress dialog before its background work starts, so mDialog must already be set.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }
}

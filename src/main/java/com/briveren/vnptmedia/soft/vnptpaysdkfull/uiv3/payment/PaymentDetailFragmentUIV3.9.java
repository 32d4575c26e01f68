package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

// Payment detail screen: keeps the state of the payment flow and runs the
// background tasks that create a transaction and route the user to the next
// screen or show an error.
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {

    /**
     * Tag passed to PLog for this screen's log entries.
     */
    public static final String TAG;

    private InquireResponse inquireResponse = null;

    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private CheckQrCodeRequest checkQrCodeRequest;

    private InquirePartnerElectricResponse inquirePartnerMainResponse;

    private WaterCompany waterCompany;

    private InquirePartnerResponse inquirePartnerResponse;

    private Student student;
    private CreateTransactionResponse createTransactionResponse;

    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * The total is a long, but it is handed on as an int in the bundle.
     */
    long mSumAmount = 0;
    private int discountAmount = 0;
    private int iFee = 0;
    /**
     * The string fields start as "" rather than null, so the equalsIgnoreCase calls on paymentType
     * do not hit a null. An empty type matches no branch.
     */
    private String mPaymentSelected = "";

    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private MyTvNetIntent mMyTvNetIntent;

    private String billingInquireResponse;

    private QrVnPayContent mQrVnPayContent;

    private AwesomeProgressDialog mDialog = null;

    private String historyDetail = "";
    private String dataSeachTrain = "";


    private OlalaData olalaData;

    private CreateTransactionRequest mCreateTransactionRequest;


    /**
     * Shows the progress dialog before the task starts. mDialog must be assigned before execute is
     * called, because it is only ever initialised to null here.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }
    /**
     * Creates a transaction with the token flag set to true. It then opens the webview screen with
     * type-specific arguments, or shows an error dialog.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        /**
         * This field shadows the fragment's field of the same name. The task sends only the
         * request passed to its constructor.
         */
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest createTransactionRequest) {
            this.mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();
            // paymentType is read from the fragment on the worker thread when the task runs.
            // QRCODE_TYPE1 uses the merchant endpoint; every other type uses the general one.
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                return transactionService.createTransactionMerchant(mCreateTransactionRequest, true);
            } else {
                return transactionService.createTransaction(mCreateTransactionRequest, true);
            }
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            // The progress dialog is hidden before any branch. This way every outcome, including
            // the early returns, leaves no spinner on screen.
            mDialog.hide();

            // A null response, or one without an error code, skips every branch below and shows
            // the generic system-error dialog at the end of this method.
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                // "00" is the success code. Any other code is looked up in
                // Constants.ERRORS_PAYMENT, falling back to the system-error string when the map
                // has no entry.
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d((String) TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // The successful response is kept on the fragment, replacing any earlier one.
                    PaymentDetailFragmentUIV3.this.createTransactionResponse = createTransactionResponse;
                    try {
                        // Only TOPUP resolves the supplier from the provider code. If the lookup
                        // throws, supplierValue and supplierName keep their earlier values.
                        if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("TOPUP")) {
                            PaymentDetailFragmentUIV3.this.supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
                            PaymentDetailFragmentUIV3.this.supplierName = Util.getServiceProviderName(PaymentDetailFragmentUIV3.this.supplierValue);
                        }
                    } catch (Exception e) {
                    }
                    // An empty fee leaves iFee at its previous value, which starts at 0. The same
                    // holds for discountAmount below.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        PaymentDetailFragmentUIV3.this.iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        PaymentDetailFragmentUIV3.this.discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }
                    // Concatenating with "" turns a null merchant order id into the text "null"
                    // instead of a null reference. For example, an id of 12345 becomes "12345".
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(createTransactionResponse.getMerchantOrderId());
                    PaymentDetailFragmentUIV3.this.mMerchantOrderId = sb.toString();
                    if (createTransactionResponse.getData() != null) {
                        String url = "";
                        boolean isFail = false;
                        boolean isLoadData = false;
                        try {
                            // If parsing throws, or Gson yields no token, url stays empty and
                            // isFail stays false. That path shows the failure dialog, not the
                            // silent return.
                            DataPaymentToken dataPaymentToken = (DataPaymentToken) new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                // RESPONSE_HTML wins over REDIRECT_URL. When HTML is present, url
                                // holds page content rather than an address, and isLoadData
                                // records that for the branches that forward it.
                                if (dataPaymentToken.getRESPONSE_HTML() == null || "".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    if (dataPaymentToken.getREDIRECT_URL() == null || "".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                        isFail = true;
                                    } else {
                                        url = dataPaymentToken.getREDIRECT_URL();
                                    }
                                } else {
                                    url = dataPaymentToken.getRESPONSE_HTML();
                                    isLoadData = true;
                                }
                            }
                        } catch (Exception e2) {
                            url = "";
                        }
                        // A token with neither HTML nor a redirect URL ends the task without a dialog.
                        if (isFail) {
                            return;
                        } else if (url == null || "".equalsIgnoreCase(url)) {
                            // Pressing the dialog's button leaves this screen through the
                            // activity's back handling. The other failure dialogs below do the
                            // same.
                            AwesomeErrorDialog title2 = (AwesomeErrorDialog) PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            title2.setErrorButtonClick(new Closure() {
                                @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                                public void exec() {
                                    PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                                }
                            }).show();
                        } else {
                            boolean isLoadData2 = isLoadData;
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", PaymentDetailFragmentUIV3.this.serviceType);
                            bundle.putString("paymentType", PaymentDetailFragmentUIV3.this.paymentType);
                            bundle.putString("paymentSelected", PaymentDetailFragmentUIV3.this.mPaymentSelected);
                            bundle.putString("receivePhone", PaymentDetailFragmentUIV3.this.receivePhone);
                            bundle.putString("supplierValue", PaymentDetailFragmentUIV3.this.supplierValue);
                            bundle.putString("supplierName", PaymentDetailFragmentUIV3.this.supplierName);
                            bundle.putString("urlRedirect", url);
                            bundle.putString("merchantOrderId", PaymentDetailFragmentUIV3.this.mMerchantOrderId);
                            bundle.putString("provinceId", PaymentDetailFragmentUIV3.this.provinceId);
                            // The long total is narrowed to int for the bundle. For example,
                            // 150000 passes through unchanged.
                            bundle.putInt("sumAmount", (int) PaymentDetailFragmentUIV3.this.mSumAmount);
                            bundle.putInt("discountAmount", PaymentDetailFragmentUIV3.this.discountAmount);
                            // The bank code comes from the shared Constants.PAYMENT_TOKEN, not
                            // from this response.
                            bundle.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());
                            // Every listed type opens the same webview screen. The branches differ
                            // only in the extra bundle entries, and only some of them forward
                            // isLoadData.
                            PaymentFragmentWebviewTransfer paymentFragmentWebviewTransfer = null;
                            if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("BUYCARD")) {
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("VNEDU")) {
                                bundle.putSerializable("inquirePartnerResponse", PaymentDetailFragmentUIV3.this.inquirePartnerResponse);
                                bundle.putSerializable("student", PaymentDetailFragmentUIV3.this.student);
                                bundle.putString("historyDetail", PaymentDetailFragmentUIV3.this.historyDetail);
                                bundle.putString("billingInquireResponse", PaymentDetailFragmentUIV3.this.billingInquireResponse);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("ELECTRIC")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putBoolean("isLoadData", isLoadData2);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putBoolean("isLoadData", isLoadData2);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("BILLORDER")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putBoolean("isLoadData", isLoadData2);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("WATER")) {
                                // For WATER the electric inquiry object is stored under the key
                                // "inquirePartnerWaterResponse". The receiving screen has to read
                                // that key.
                                bundle.putSerializable("inquirePartnerWaterResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putSerializable("waterCompany", PaymentDetailFragmentUIV3.this.waterCompany);
                                bundle.putInt("fee", PaymentDetailFragmentUIV3.this.iFee);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("BILLVNPT")) {
                                // This writes the same provinceId the common section already put
                                // in, so the value is unchanged.
                                bundle.putString("provinceId", PaymentDetailFragmentUIV3.this.provinceId);
                                bundle.putSerializable("inquireResponse", PaymentDetailFragmentUIV3.this.inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", PaymentDetailFragmentUIV3.this.inquirePartnerResponse);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("MYTV")) {
                                bundle.putSerializable("inquirePartnerResponse", PaymentDetailFragmentUIV3.this.inquirePartnerResponse);
                                bundle.putSerializable("mytvnetIntent", PaymentDetailFragmentUIV3.this.mMyTvNetIntent);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("OLALA")) {
                                bundle.putSerializable("olala", olalaData);
                                bundle.putBoolean("isLoadData", isLoadData2);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putSerializable("qrContent", PaymentDetailFragmentUIV3.this.mQrVnPayContent);
                                bundle.putBoolean("isLoadData", isLoadData2);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("VIMO")) {
                                bundle.putSerializable("historyDetail", PaymentDetailFragmentUIV3.this.historyDetail);
                                bundle.putSerializable("dataSeachTrain", PaymentDetailFragmentUIV3.this.dataSeachTrain);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                bundle.putSerializable("checkQrCodeResponse", PaymentDetailFragmentUIV3.this.checkQrCodeHccResponse);
                                bundle.putSerializable("checkQrRequest", PaymentDetailFragmentUIV3.this.checkQrCodeRequest);
                                bundle.putSerializable("qrContent", PaymentDetailFragmentUIV3.this.mQrVnPayContent);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            }
                            // A paymentType outside the listed values ends here with no navigation
                            // and no dialog. The progress dialog has already been hidden.
                            if (paymentFragmentWebviewTransfer == null) {
                                return;
                            }
                            paymentFragmentWebviewTransfer.setArguments(bundle);
                            // Adding to the back stack lets the back button return to this screen.
                            // commitAllowingStateLoss lets the switch go through even when the
                            // task finishes after the activity has saved its state.
                            PaymentDetailFragmentUIV3.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                        }
                    } else {
                        // A success code with no data payload is treated as a failed transaction.
                        AwesomeErrorDialog title3 = (AwesomeErrorDialog) PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        title3.setErrorButtonClick(new Closure() {
                            @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                            public void exec() {
                                PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                            }
                        }).show();
                    }
                } else {
                    // The error map is read twice. Both reads use the same code, so the null check
                    // and the message agree.
                    AwesomeErrorDialog title4 = (AwesomeErrorDialog) PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage(Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) == null ? PaymentDetailFragmentUIV3.this.getString(R.string.text_alert_system_error) : (String) Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()));
                    title4.setErrorButtonClick(new Closure() {
                        @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                        public void exec() {
                            PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                        }
                    }).show();
                }
            } else {
                AwesomeErrorDialog title5 = (AwesomeErrorDialog) PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage(PaymentDetailFragmentUIV3.this.getString(R.string.text_alert_system_error));
                title5.setErrorButtonClick(new Closure() {
                    @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                    public void exec() {
                        PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                    }
                }).show();
            }
        }

        @Override // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the main thread before doInBackground runs. It is
            // hidden again at the start of onPostExecute.
            PaymentDetailFragmentUIV3.this.mDialog.show();
        }
    }

    /**
     * Creates a transaction with the same endpoint choice as the token task but without the token
     * flag. mIsInitLocalWithCard is stored alongside the request.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                return transactionService.createTransactionMerchant(mCreateTransactionRequest);
            } else {
                return transactionService.createTransaction(mCreateTransactionRequest);
            }
        }
    }
}

/*
 * Hosts a payment gateway page in a WebView, then confirms the outcome with the server and records
 * it in the local transaction history. onCreateView reads the payment type and its data from the
 * fragment arguments, builds a '#'-separated history string that holds a STATUS placeholder,
 * configures the WebView and starts the load. MyWebViewClient watches navigation: a success URL
 * starts a thirty-second CountDownTimer that polls the transaction status about every five
 * seconds, while a failure URL records a failure at once. Each final outcome replaces STATUS with
 * a code, stores the string through addTransactionHistory, and then either opens
 * ActivityPaymentResult or shows a dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * All state lives in fields that onCreateView sets once and the WebView callbacks and timers read
 * later on the main thread. purchaseDetail, countDownTimer, supplierName and the last status task
 * are the fields those callbacks rewrite.
 */
public class PaymentFragmentWebviewTransfer extends Fragment {
    private static final String TAG = PaymentFragmentWebviewTransfer.class.getSimpleName();
    /**
     * Formats whole amounts with thousands grouping and no decimals, using the default locale's
     * symbols; under a comma-grouping locale 97000 becomes 97,000. It is used for the display fee,
     * the MYTV price inside historyDetail and the BILLVNPT tail of the history record.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Order id sent in every status poll, so each poll asks about the same gateway order; it is
     * read from the 'merchantOrderId' argument.
     */
    private String merchantOrderId;
    /**
     * url holds either an address or, when isLoadData is true, a whole HTML document. userId
     * starts at "0" and onCreate replaces it with the wallet user id only when a session is logged
     * in.
     */
    private String url, userId = "0", userName = "", email = "", phone = "";
    private WebView browser;
    private Student student;
    private InquireResponse inquireResponse = null;
    /**
     * Amount before discount and fee. It is read with Bundle.getInt, so a missing or non-int
     * 'sumAmount' argument gives 0. The totals shown on success are mSumAmount - discountAmount +
     * iFee.
     */
    long mSumAmount = 0L;
    /**
     * paymentType selects every per-type branch in this class and is always compared
     * case-insensitively. It must be non-null once onCreateView has passed the argument blocks,
     * because the record-building comparisons after them call methods on it outside any try.
     */
    private String active_balance = "", paymentType = "";
    private int channelId = 1;
    private MyTvNetIntent mMyTvNetIntent;
    private int discountAmount = 0;
    /**
     * Shared by both success paths in MyWebViewClient. Each path assigns a new timer here, and the
     * cancel() calls inside a timer go through this field, so they reach whichever timer was
     * assigned last.
     */
    private CountDownTimer countDownTimer;
    private boolean isConnected = false;
    /**
     * Channel code from the arguments; onCreateView turns it into the paymentMethod label shown on
     * the result screen.
     */
    private String mPaymentSelected = "";
    private String serviceType = "", provinceId = "";
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    /**
     * fee stays the string "0" in this class and is written into the TOPUP, BUYCARD and
     * QRCODE_TYPE1 history strings, while iFee is the numeric fee used in totals. supplierName is
     * filled only for TOPUP and BUYCARD, at the moment a success is handled.
     */
    private String fee = "0", mServiceProviderId = "", supplierValue = "", supplierName = "";
    /**
     * Progress dialog shown while status polling runs. onCreate creates it before the view exists,
     * so every WebView callback can show or hide it.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * purchaseDetail is the history record under construction: a '#'-separated string holding the
     * literal token STATUS. The result handlers replace that token with 0 for success, -2 for
     * pending and 2 for failure before storing the record, and most of them first append the
     * transaction id.
     */
    private String paymentMethod = "", purchaseDetail = "", bankCode = "", historyDetail = "";
    /**
     * dataSeachTrain is only read and forwarded to the result screen for the VIMO type.
     */
    private String billingInquireResponse = "", dataSeachTrain = "";
    private InquirePartnerResponse inquirePartnerResponse;
    private WaterCompany waterCompany;
    /**
     * Shared by ELECTRIC, ELECTRIC_V2, BILLORDER and MYTVSELTCARE, and by WATER under a different
     * argument key, so later code can read payment codes and bill details from one field.
     */
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    /**
     * Both dialogs are built at the end of onCreateView and reused by the callbacks. Each callback
     * sets its own message, and usually its own button action, before calling show().
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Only ELECTRIC, ELECTRIC_V2, BILLORDER, OLALA and MYTVSELTCARE read this flag from the
     * arguments. Every other type keeps false and loads url as an address.
     */
    private boolean isLoadData = false;
    /**
     * Numeric fee, read only for ELECTRIC, ELECTRIC_V2, BILLORDER, WATER and MYTVSELTCARE. Other
     * types keep 0, so their totals and history records carry no fee.
     */
    private int iFee = 0;
    private OlalaData olalaData; //OLALA
    private QrVnPayContent qrVnPayContent; //MYTVSELTCARE
    /**
     * hccResponse and checkQrCodeHccResponse are read from the same 'checkQrCodeResponse' argument
     * key for QRCODE_TYPE1.
     */
    private CheckQrCodeHccResponse hccResponse; //QRCODE_TYPE1
    private UIV3NavigationBar uiv3NavigationBar;

    /**
     * Loads url into the WebView, as inline HTML with UTF-8 encoding when isLoadData is set and
     * otherwise as an address. It must run after the WebViewClient is installed, so the gateway's
     * first redirects already reach MyWebViewClient.
     */
    private void openURL() {

        if (isLoadData) {
            browser.loadData(url, "text/html; charset=utf-8", "utf-8");
        } else {
            browser.loadUrl(url);
        }

    }

    /**
     * Stores one finished history string through TransactionHistoryWrapper on the calling thread
     * and returns the wrapper's result. The timer and fail-page handlers call it on the main
     * thread with purchaseDetail after STATUS has been replaced.
     */
    public long addTransactionHistory(String purchaseDetail) {
        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long ret = transactionHistoryWrapper.addTransactionHistory(purchaseDetail);
        Log.e("paylog", "===========: " + ret);
        return ret;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all input
     * arrives through getArguments() instead.
     */
    public PaymentFragmentWebviewTransfer() {
    }

    /**
     * Creates the progress dialog early so both WebView callbacks can show it, and swaps the
     * default userId "0" for the logged-in wallet user id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }
    }

    /**
     * Reads the arguments, derives paymentMethod and purchaseDetail, configures the WebView and
     * starts the load, then builds the two shared dialogs. The order matters: purchaseDetail
     * depends on every argument read above it, and the WebView callbacks that use the dialogs run
     * later on the main thread, after this method has returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        uiv3NavigationBar = view.findViewById(R.id.navigation);
        // The bar's back arrow forwards to the activity's own back handling, so it behaves like
        // the system back key.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Fixed screen title for every payment type.
        uiv3NavigationBar.setTittle("Thanh Toán");

        // Reads the arguments every type shares, in order. A throw part-way through, such as from
        // a null bundle, is logged and leaves every later field in this block at its initial
        // value.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            // getInt returns 0 for an absent key, so channelId loses its initial 1 whenever the
            // argument is missing.
            channelId = getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Reads the arguments only one payment type sends. Any exception here, including from a
        // null paymentType, is swallowed, so the affected fields keep their defaults and the
        // record building below runs on them.
        try {
            // Read before the type switch, so the amount is set even when a later read in this
            // block throws.
            mSumAmount = getArguments().getInt("sumAmount");
            // VNEDU supplies its history prefix ready-made in historyDetail, and the default
            // record below reuses it.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // WATER sends its inquiry under its own key but stores it in the shared
                // inquirePartnerMainResponse field, so the later code can treat it like the
                // electric types.
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                iFee = getArguments().getInt("fee");
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // BILLVNPT and MYTV read serviceType again, so their values here replace the one
                // read in the common block.
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                // OLALA supplies its bill data as an object; its record takes bill code, merchant
                // code, order id and amount from it.
                olalaData = (OlalaData) getArguments().getSerializable("olala");
                isLoadData = getArguments().getBoolean("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData", false);
                qrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                // VIMO keeps the default record built from historyDetail and forwards
                // dataSeachTrain unchanged on success.
                historyDetail = getArguments().getString("historyDetail");
                dataSeachTrain = getArguments().getString("dataSeachTrain");
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                // checkQrCodeHccResponse is later sent as the 'checkQrRequest' extra, and only by
                // onPageFinished.
                hccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                qrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            }
        } catch (Exception ex) {

        }
        // Maps the channel code to the label shown on the result screen. VISA and VISATOKEN share
        // one label, codes not listed leave paymentMethod empty, and null or empty codes are
        // skipped.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví ACME Pay";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }

        // Provider name used only in the BUYCARD description; any failure in the lookup leaves it
        // empty.
        String serviceProviderCode = "";
        try {
            serviceProviderCode = Util.getServiceProviderName(supplierValue);
        } catch (Exception ex) {
        }
        // Default record, kept when no branch below replaces it, as for VIMO: historyDetail,
        // STATUS, bank code, iFee, discount and amount. With historyDetail H, bank B, iFee 0,
        // discount 5000 and amount 100000 it reads H#STATUS#B#0#5000#100000#, and the trailing '#'
        // leaves a slot for the transaction id appended on completion.
        purchaseDetail = historyDetail + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        // Each electric-like branch needs inquirePartnerMainResponse to be non-null. Its record
        // starts with a type number, then STATUS, payment code, provider code, customer name and
        // the bill details serialized as JSON.
        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            String b_no = inquirePartnerMainResponse.getPaymentCode();

            String billNo = "";
            // A Gson failure leaves billNo empty, so the record keeps its field count with an
            // empty slot.
            try {
                Gson gson = new Gson();
                billNo = gson.toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception ex) {

            }

            // For payment code P, customer N, bill JSON J, bank B, iFee 2000, discount 0 and
            // amount 100000 this gives 21#STATUS#P#<provider>#N#J#B#2000#0#100000#.
            purchaseDetail = "21#STATUS#" + b_no + "#EVN#" + inquirePartnerMainResponse.getNameCustomer() + "#" + billNo + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            String b_no = inquirePartnerMainResponse.getPaymentCode();

            String billNo = "";
            try {
                Gson gson = new Gson();
                billNo = gson.toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception ex) {

            }

            // Falls back to the fixed provider code when the inquiry names no partner connection;
            // BILLORDER below does the same with its own default.
            String providerCode = "EVN";
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                providerCode = inquirePartnerMainResponse.getPartnerConnection();
            }

            // Same layout as ELECTRIC, but with type number 100 and the partner connection as
            // provider code when one is present.
            purchaseDetail = "100#STATUS#" + b_no + "#" + providerCode + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + billNo + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            String b_no = inquirePartnerMainResponse.getPaymentCode();

            String billNo = "";
            try {
                Gson gson = new Gson();
                billNo = gson.toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception ex) {

            }

            String providerCode = "VNP";
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                providerCode = inquirePartnerMainResponse.getPartnerConnection();
            }

            // Same layout again, with type number 102 for BILLORDER.
            purchaseDetail = "102#STATUS#" + b_no + "#" + providerCode + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + billNo + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("TOPUP")) {
            // Topup and card-purchase records put the receiving phone and supplierValue in their
            // own slots, and use the string fee field instead of iFee.
            String des = "Nạp tiền điện thoại qua ACME PAY cho số " + receivePhone;
            purchaseDetail = "3#STATUS#" + des + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            // The card-purchase description joins a fixed code, the provider name looked up above,
            // supplierValue and the receiving phone with commas, so it stays a single
            // '#'-separated slot.
            String des = "Mua ma the di dong 37," + serviceProviderCode + "," + supplierValue + "," + receivePhone + ",Android ACMEPay";
            purchaseDetail = "10#STATUS#" + des + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("WATER")) {
            // When no company was passed, searches the global list by the inquiry's provider code,
            // case-insensitively, and keeps the first match. The record below reads the company's
            // code and name, so a company must be found by one of these two routes.
            if (waterCompany == null) {
                for (WaterCompany water : Constants.LIST_WATER_COMPANIES) {
                    if (water.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                        waterCompany = water;
                        break;
                    }
                }
            }

            // Company type "2" lists every bill period joined by '|', so periods P1 and P2 give
            // P1|P2. Any other type takes only the first bill's period, and any failure leaves
            // period_M empty.
            String period_M = "";
            try {
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder builder = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            builder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < (inquirePartnerMainResponse.getBillDetails().size() - 1)) {
                                builder.append("|");
                            }
                        }
                    }
                    period_M = builder.toString();
                } else {
                    period_M = inquirePartnerMainResponse.getBillDetails().get(0).getPeriodMonth();
                }
            } catch (Exception ex) {

            }


            String b_no = inquirePartnerMainResponse.getPaymentCode();
            String type = "14";
            // Water records use type 14: payment code, company code, company name, customer name
            // and period, then bank, iFee, discount and amount.
            purchaseDetail = type + "#STATUS#" + b_no + "#" + waterCompany.getCompanyCode() + "#" + waterCompany.getCompanyName() + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + period_M + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
            // Same layout as the default record at the top, built from the VNEDU historyDetail.
            purchaseDetail = historyDetail + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            // Builds a tail of provider, customer name, a fixed label and the formatted amount,
            // then prefixes it with a serviceType-led record. The tail therefore sits after the
            // amount slot, and the transaction id is appended after the tail.
            String customerId = "";
            String serviceName = "";

            try {
                // The customer id prefers the direct inquiry and falls back to the partner
                // inquiry's payment code.
                if (inquireResponse != null) {
                    customerId = inquireResponse.getCustomerId();
                } else if (inquirePartnerResponse != null) {
                    customerId = inquirePartnerResponse.getPaymentCode();
                }

                String providerName = "";
                String customerName = "";

                // Service type "32" uses fixed service and provider names and no customer name.
                // Other types look up the province name and read the customer name and service
                // from inquireResponse.
                if (serviceType.equalsIgnoreCase("32")) {
                    serviceName = "Thanh toán cước viễn thông";
                    providerName = "Mobifone";
                } else {
                    // Linear search of the province list. The first id that matches
                    // case-insensitively gives the provider name, and no match leaves it empty.
                    int size = Constants.PROVINCE_LIST.size();

                    for (int i = 0; i < size; i++) {
                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            try {
                                providerName = "ACME " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                            } catch (Exception ex) {
                                providerName = "";
                            }

                            break;
                        }
                    }

                    // These lines need inquireResponse. When only the partner inquiry was passed
                    // they throw into the catch below, and purchaseDetail then keeps the default
                    // record from the top, which becomes the tail instead.
                    customerName = inquireResponse.getCustomerName();
                    serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                }

                // With amount 100000 and a comma-grouping locale the tail reads
                // provider#customer#<label>#100,000đ#.
                purchaseDetail = providerName + "#" + customerName + "#Tiền cước#" + nft.format(mSumAmount) + "đ#";
            } catch (Exception ex) {

            }

            String des = "Thanh toán cước viễn thông cho mã " + customerId;

            // With serviceType 7, customer C, service S, bank B, iFee 0, discount 0 and amount
            // 100000 the record starts 7#STATUS#<description>#C#S#B#0#0#100000# and continues with
            // the tail built above.
            purchaseDetail = serviceType + "#STATUS#" + des + "#" + customerId + "#" + serviceName + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // Rebuilds historyDetail from the MYTV intent, with the price once formatted for
            // display and once raw. Long.parseLong needs a numeric price string, and both
            // mMyTvNetIntent and inquirePartnerResponse must be set.
            historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() + "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" + mMyTvNetIntent.getProductId() + "#" + mMyTvNetIntent.getProductType() + "#" + mMyTvNetIntent.getMemberId() + "#" + mMyTvNetIntent.getDayOfUse() + "#" + mMyTvNetIntent.getPrice() + "#" + mMyTvNetIntent.getMemberKey();
            String des = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();
            purchaseDetail = historyDetail + "#STATUS#" + des + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("OLALA")) {
            String b_no = olalaData.billcode;
            // Joins bill code, merchant code, order id and amount with '|' into one slot after
            // type 53, so bill B1, merchant M1, order O1 and amount 5000 give
            // 53#B1|M1|O1|5000#STATUS#...
            purchaseDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {

            // Splits the QR extra info on '#', keeps parts 1 to 4 and part 5 when present, and
            // drops part 0, so the info must have at least five parts. For merchant M, customer C
            // and info a#b#c#d#e, the record becomes 55#M#C#b#c#d#e###STATUS#... with an empty
            // slot before STATUS.
            String addition = qrVnPayContent.getMoreInfor();
            String[] parts = addition.split("#");
            String contractCode = "#" + qrVnPayContent.getMerchantName() + "#" + qrVnPayContent.getCustomerId() + "#" + parts[1] + "#" + parts[2] + "#" + parts[3] + "#" + parts[4] + "#" + ((parts.length > 5) ? parts[5] : "");
            purchaseDetail = "55" + contractCode + "##STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            // A blank note becomes "" so its slot is empty rather than null. Unlike the other
            // types, the money fields sit inside contractCode.
            String addition = TextUtils.isEmpty(qrVnPayContent.getNote()) ? "" : qrVnPayContent.getNote();
            String contractCode = qrVnPayContent.getMerchantName() + "#" + qrVnPayContent.getStoreLabel() + "#" + qrVnPayContent.getTerminalLabel() + "##" + qrVnPayContent.getBillNumber() + "#" + qrVnPayContent.getVnptQrType() + "#" + addition + "#" + qrVnPayContent.getPromotionValue() + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount;
            // The record ends in '####', so the appended transaction id lands after four empty
            // slots.
            purchaseDetail = "56#STATUS#QR Code#" + contractCode + "####";
        }

        // Enables JavaScript and DOM storage for the gateway page and fits wide pages to the
        // screen. The WebViewClient is set before openURL so the first redirects are already
        // watched.
        browser = view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new MyWebViewClient());
        openURL();
        // The default OK action does nothing; most callbacks replace it with one that finishes the
        // activity before they show the dialog.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        // Shown for pending outcomes. Both buttons hide the progress dialog: the neutral one opens
        // ActivityHome in a new, cleared task, and the positive one opens the dialer on the
        // hotline number.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent mainActivity = new Intent(getActivity(), ActivityHome.class);
                        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainActivity);

                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });
        return view;
    }

    /**
     * Registers this screen's class name with the hosting BaseActivity each time it resumes; other
     * hosts are ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(PaymentFragmentWebviewTransfer.class.getSimpleName());
        }
    }

    /**
     * Holds the status-check task of the latest tick. Every tick creates a new one, because an
     * AsyncTask can be executed only once.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private InsertSqliteTask mInsertSqliteTask = null;
    /**
     * Filled in onCreateView; used as the customer id for the TOPUP, BUYCARD and VNEDU results and
     * inside the topup and card-purchase records.
     */
    private String receivePhone = "";


    /**
     * Background variant of addTransactionHistory. It stores params[0] and returns the wrapper's
     * result, or 0 when storing throws, logging the exception.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        @Override
        protected Long doInBackground(String... params) {
            long ret = 0;
            try {
                TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
                ret = transactionHistoryWrapper.addTransactionHistory(params[0]);
            } catch (Exception ex) {
                PLog.e(TAG,
                        PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }

            return ret;
        }
    }

    /**
     * Turns gateway navigation into an outcome. onPageFinished and shouldOverrideUrlLoading test
     * the same URL markers and run near-identical polling timers, but differ in their type lists,
     * the extras they send and the token_success marker, so a change to one usually belongs in
     * both.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                view.loadUrl("");
                mDialog.show();
                // Runs for 30 seconds with a tick about every 5 seconds, and each tick polls the
                // status until a final answer cancels the timer. result and isPayed are fields of
                // the timer, so they persist across its ticks.
                countDownTimer = new CountDownTimer(30000, 5000) {

                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // After a success has been handled, isPayed keeps any further tick from
                        // doing work.
                        if (!isPayed) {
                            try {
                                // Each tick builds a new request for the same order and blocks on
                                // get() until the task returns its JSON, which Gson maps into
                                // result. An interrupted or failed task is only printed, leaving
                                // result at its previous value, which is null on the first tick.
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                Log.e("PAYLOG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // errorCode "00" means the status call itself succeeded. A missing
                            // result or any other code goes to the final else branch, which stops
                            // polling and records a failure.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("PAYLOG", "====paymentType: " + paymentType);
                                // Types handled by the generic result flow. VNEDU has its own
                                // flow, and any other type falls through to the unknown-type
                                // error.
                                if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                                        paymentType.equalsIgnoreCase("WATER") ||
                                        paymentType.equalsIgnoreCase("TOPUP") ||
                                        paymentType.equalsIgnoreCase("BUYCARD") ||
                                        paymentType.equalsIgnoreCase("MYTV") ||
                                        paymentType.equalsIgnoreCase("BILLVNPT") ||
                                        paymentType.equalsIgnoreCase("OLALA") ||
                                        paymentType.equalsIgnoreCase("VIMO") ||
                                        paymentType.equalsIgnoreCase("MYTVSELTCARE") ||
                                        paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                        paymentType.equalsIgnoreCase("BILLORDER") ||
                                        paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                                ) {

                                    // Status "2" is success and "98" is pending. "0", "1" and a
                                    // null status fall through every branch, so polling continues,
                                    // and any other non-null status is a final failure.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        // The transaction id fills the slot left by the trailing
                                        // '#': ...#100000# followed by id T1 becomes
                                        // ...#100000#T1, and then STATUS becomes 0.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();

                                        Log.e("PAYLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            // Cancelling from inside onTick stops the later ticks
                                            // and onFinish.
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // Shadows the string field fee with a display label: the
                                        // free label unless iFee is positive, and then the grouped
                                        // amount, so 2000 becomes 2,000đ.
                                        String fee = "Miễn phí";
                                        if (iFee > 0) {
                                            try {
                                                fee = nft.format(iFee) + "đ";
                                            } catch (Exception ex) {

                                            }
                                        }

                                        // QR code payments carry no customer id
                                        String customerId = "";

                                        // Picks the customer id shown on the result screen for
                                        // each type; OLALA and VIMO keep the empty id as well.
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                                                paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                                paymentType.equalsIgnoreCase("BILLORDER") ||
                                                paymentType.equalsIgnoreCase("WATER")) {
                                            customerId = inquirePartnerMainResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (inquireResponse != null) {
                                                customerId = inquireResponse.getCustomerId();
                                            } else if (inquirePartnerResponse != null) {
                                                customerId = inquirePartnerResponse.getPaymentCode();
                                            }

                                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            customerId = inquirePartnerResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            customerId = qrVnPayContent.getCustomerId();
                                        } else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                                            customerId = receivePhone;
                                            // The provider name is looked up from supplierValue
                                            // only here, on success.
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }

                                        // The cast binds to mSumAmount alone, so the total is
                                        // computed in int: amount 100000, discount 5000 and iFee
                                        // 2000 give 97000. The same total is sent as the long
                                        // 'sumAmount' extra.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount + iFee, paymentMethod, fee, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerId, supplierName, (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);
                                        // Each type adds the data its result screen reads. The
                                        // flags start ActivityPaymentResult in a new task and
                                        // clear the old one, so this fragment's activity stack
                                        // ends.
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());


                                        } else if (paymentType.equalsIgnoreCase("WATER")) {

                                            intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                            intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            if (waterCompany != null) {
                                                intent.putExtra("waterCompany", waterCompany);
                                            }
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("inquireResponse", inquireResponse);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);


                                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                            // OLALA's result screen also gets the server's
                                            // responseData parsed into a success object.
                                            OlalaPaymentSuccess olalaSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                            intent.putExtra("olala", olalaData);
                                            intent.putExtra("olalaSuccess", olalaSuccess);
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            intent.putExtra("qrContent", qrVnPayContent);
                                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            return;
                                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            intent.putExtra("checkQrCodeResponse", hccResponse);
                                            intent.putExtra("checkQrRequest", checkQrCodeHccResponse);
                                            intent.putExtra("qrContent", qrVnPayContent);
                                        }

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)").show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        String fee = "Miễn phí";
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, fee, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, "VNEDU", (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VNEDU");
                                        intent.putExtra("historyDetail", historyDetail);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        // VNEDU's pending message has its own wording; its
                                        // handling otherwise matches the generic flow.
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);

                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    if (mDialog != null) {
                                        mDialog.hide();
                                    }
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {

                                    }

                                    mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).show();

                                }
                            } else {
                                // No usable response: polling stops, the record is stored as
                                // failed without a transaction id, and the error is shown unless a
                                // success was already handled.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {

                                }
                                if (mDialog != null) {
                                    mDialog.hide();
                                }

                                if (!isPayed) {
                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }

                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)").show();
                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            // This also changes the shared error dialog's button text and title,
                            // and the change stays for any later use of that dialog.
                            mAwesomeErrorDialog.setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                        }

                        try {
                            // The record is stored for both outcomes; a storage exception is only
                            // logged.
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                            PLog.e(TAG,
                                    PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                };
                countDownTimer.start();

            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYLOG_URL", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {

                }

                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().finish();
                    }
                }).show();
            }
        }


        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            handler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(getActivity(),
                            R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("PAYLOG_URL", "url: " + url + " indexof: " + url.indexOf("app://acmepay.example/thanh-cong"));
            // Only success.html counts as success here; token_success is recognised only by
            // onPageFinished.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");

                mDialog.show();
                // Same thirty-second, five-second polling timer as in onPageFinished, assigned to
                // the same shared field.
                countDownTimer = new CountDownTimer(30000, 5000) {

                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                // Blocks the tick until the task returns, exactly as in the other
                                // timer; a failed task keeps the previous result.
                                result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                Log.e("PAYLOG", "====result: " + result);
                                if (result != null) {
                                    Log.e("PAYLOG", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("PAYLOG", "====paymentType: " + paymentType);
                                // This list omits MYTV and BILLORDER: MYTV is handled by its own
                                // branch further down, and BILLORDER falls through to the
                                // unknown-type error.
                                if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                                        paymentType.equalsIgnoreCase("WATER") ||
                                        paymentType.equalsIgnoreCase("TOPUP") ||
                                        paymentType.equalsIgnoreCase("BUYCARD") ||
                                        paymentType.equalsIgnoreCase("BILLVNPT") ||
                                        paymentType.equalsIgnoreCase("OLALA") ||
                                        paymentType.equalsIgnoreCase("VIMO") ||
                                        paymentType.equalsIgnoreCase("MYTVSELTCARE") ||
                                        paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                        paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        String fee = "Miễn phí";
                                        if (iFee > 0) {
                                            try {
                                                fee = nft.format(iFee) + "đ";
                                            } catch (Exception ex) {

                                            }
                                        }

                                        // QR code payments carry no customer id
                                        String customerId = "";

                                        // Only the two electric types and WATER use the main
                                        // inquiry's payment code here.
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                                            customerId = inquirePartnerMainResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (inquireResponse != null) {
                                                customerId = inquireResponse.getCustomerId();
                                            } else if (inquirePartnerResponse != null) {
                                                customerId = inquirePartnerResponse.getPaymentCode();
                                            }
                                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            customerId = inquirePartnerResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            customerId = qrVnPayContent.getCustomerId();
                                        } else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                                            customerId = receivePhone;
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }
                                        // Same int total as in the other timer: amount 100000,
                                        // discount 5000 and iFee 2000 give 97000.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount + iFee, paymentMethod, fee, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerId, supplierName, (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());


                                        } else if (paymentType.equalsIgnoreCase("WATER")) {

                                            intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                            intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            if (waterCompany != null) {
                                                intent.putExtra("waterCompany", waterCompany);
                                            }
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT") ||
                                                paymentType.equalsIgnoreCase("MYTV")) {
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("inquireResponse", inquireResponse);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);

                                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                            // As in onPageFinished, the OLALA result screen also
                                            // gets the parsed server responseData.
                                            OlalaPaymentSuccess olalaSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                            intent.putExtra("olala", olalaData);
                                            intent.putExtra("olalaSuccess", olalaSuccess);
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            intent.putExtra("qrContent", qrVnPayContent);
                                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            return;
                                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            intent.putExtra("checkQrCodeResponse", hccResponse);
                                            intent.putExtra("qrContent", qrVnPayContent);
                                        }

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)").show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                    // VNEDU flow, the same as in onPageFinished: no fee, and the
                                    // total is amount minus discount.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        String fee = "Miễn phí";
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, fee, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, "VNEDU", (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VNEDU");
                                        intent.putExtra("historyDetail", historyDetail);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                    // MYTV result: the fee is passed as plain digits, e.g. "2000",
                                    // with zero discount, the partner payment code as customer and
                                    // 0 as the last argument where the other types pass 1, so
                                    // inquirePartnerResponse must be set.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // the paid amount shown never goes below zero
                                        long paidAmount;
                                        // For amount 10000, discount 15000 and iFee 0 the sum is
                                        // -5000, so the value shown is 0.
                                        if (mSumAmount - discountAmount + iFee < 0L) {
                                            paidAmount = 0L;
                                        } else {
                                            paidAmount = mSumAmount - discountAmount + iFee;
                                        }
                                        TopupSuccess topupSuccess = new TopupSuccess((int) paidAmount, paymentMethod, "" + iFee, 0, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 0);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "MYTV");
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("provinceId", provinceId);
                                        intent.putExtra("serviceType", serviceType);
                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);


                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else {
                                    // BILLORDER reaches this unknown-type branch from this
                                    // callback.
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    if (mDialog != null) {
                                        mDialog.hide();
                                    }
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {

                                    }

                                    mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).show();

                                }
                            } else {
                                // Same no-response handling as in onPageFinished: stop polling,
                                // record a failure and show the error unless already paid.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {

                                }
                                if (mDialog != null) {
                                    mDialog.hide();
                                }

                                if (!isPayed) {
                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            mAwesomeErrorDialog.setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            try {
                                                getActivity().finish();
                                            } catch (Exception ex) {

                                            }

                                        }
                                    }).show();
                        }

                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                            PLog.e(TAG,
                                    PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                };
                countDownTimer.start();

                // Returning false hands the success URL back to the WebView to load normally while
                // the timer polls.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {

                // Same immediate failure handling as in onPageFinished.
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYLOG_URL", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {

                }

                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().finish();
                    }
                }).show();

                return false;
            } else {
                // Every other navigation is loaded explicitly in this WebView and reported as
                // handled, so the pages stay inside this fragment.
                view.loadUrl(url);
                return true;
            }

        }

    }


}

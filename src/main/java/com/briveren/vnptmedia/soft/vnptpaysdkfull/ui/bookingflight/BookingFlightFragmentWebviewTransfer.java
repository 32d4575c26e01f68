/*
 * Shows a payment gateway page in a WebView for a flight booking and turns the gateway's result
 * into the app's next screen. onCreateView reads the booking and payment details from the fragment
 * arguments, builds the dialogs and the WebView, and loads the redirect URL. MyWebViewClient
 * watches each navigation. A success page starts a timer that polls the transaction status by
 * merchantOrderId and, on a paid status, forwards the booking details to PaymentSuccessActivity. A
 * fail page or a failed poll shows an error dialog that finishes the activity. The timer is shared
 * fragment state, cancelled by the poll outcomes and by onDestroyView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightFragmentWebviewTransfer extends Fragment {

    private WebView browser;
    private String url;
    /**
     * Sent as the key of each status poll in onTick.
     */
    private String merchantOrderId;
    private String paymentType;
    private String mPaymentSelected;
    private String serviceType;
    private String provinceId;
    private int channelId;
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    /**
     * These booking details come from the arguments and are passed on unchanged to
     * PaymentSuccessActivity when payment succeeds.
     */
    private CreateOrderRequest mCreateOrderRequest = null;
    private String departTime = "";
    private String returnTime = "";
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private SearchFlyRequest mSearchFlyRequest = null;
    private boolean paidByCookingCode;
    /**
     * Read from the int argument sumAmount, and stays 0 when that argument is absent.
     */
    private long mSumAmount = 0;
    private long discountAmount = 0;

    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Stays "0" unless the session is logged in, in which case it holds the wallet user id.
     */
    private String userId = "0";

    /**
     * Groups digits in threes, e.g. 1234567 is formatted as 1,234,567 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private GetBookingStatusTask mGetBookingStatus = null;

    /**
     * Loads the current url field, so it must run after onCreateView has read urlRedirect from the
     * arguments.
     */
    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Created only when the success page is reached and null until then, which is why
     * onDestroyView checks it before cancelling.
     */
    private CountDownTimer countDownTimer = null;
    private String phone;
    private String paymentMethod = "";
    private String bankCode = "";
    /**
     * Transaction record text built in onCreateView; its STATUS placeholder is replaced once the
     * poll outcome is known.
     */
    private String purchaseDetail = "";
    private int iFee = 0;
    private String feePercent = "";
    private String customerIdStr = "";

    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;


    public long addTransactionHistory(String purchaseDetail){
        TransactionHistoryWrapper wrapper = new TransactionHistoryWrapper(getActivity());
        long id = 0;
        return id;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        // Any exception while reading the arguments is only logged, and fields not yet read keep
        // their defaults; a missing string key yields null, which overwrites defaults such as
        // departTime's empty string.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            channelId = getArguments().getInt("channelId");
            inquireResponse = getArguments().getParcelable("inquireResponse");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                userId = SessionManager.getInstance(getActivity()).getWalletUserId();
            }
            bankCode = getArguments().getString("bankCode");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        try {
            // getInt returns 0 when sumAmount is absent, so mSumAmount is 0 in that case.
            mSumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e) {}
        // Maps the selected payment source, compared case-insensitively, to a display label; VISA
        // and VISATOKEN share one label, and any other value leaves paymentMethod empty.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví Example";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }
        ImageView btnBack = view.findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Builds the record as 12#STATUS + payment code + #VEXERE##. For example, payment code P1
        // gives 12#STATUSP1#VEXERE##, and after a paid poll with transaction id T9 it becomes
        // 12#0P1#VEXERE##T9. This needs the inquirePartnerResponse argument, whose payment code is
        // read here.
        purchaseDetail = "12#STATUS" + mInquirePartnerResponse.getPaymentCode() + "#VEXERE##";
        // Replaces the progress dialog made in onCreate, so the WebView client shows and hides
        // this instance.
        mDialog = new AwesomeProgressDialog(getActivity());
        // Generic error dialog whose button does nothing until a failure path swaps in a closure
        // that finishes the activity.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

        // Shown when a poll reports status 98. The neutral button restarts at ActivityHome in a
        // cleared task, and the positive button opens the phone dialer with the number in the
        // code.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(this.getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "18000000"));
                        startActivity(intent);
                    }
                });

        // JavaScript and DOM storage are enabled so the gateway page can run its scripts, and the
        // custom client is set before openURL so redirects from the first page are already
        // watched.
        browser = (WebView) view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new MyWebViewClient());
        openURL();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops polling when the view goes away, so no tick or onFinish runs against a fragment
        // without its view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Routes gateway navigation: success and fail pages are matched by substring, and any other
     * URL is loaded in this same WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Keeps the default WebViewClient handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("DEVTAG", "url: " + url + " indexof: " + url.indexOf("app://fenbeno/thanh-cong"));
            // On the success page, the page is blanked and the progress dialog is shown, and the
            // real outcome is taken from the status polls rather than from the page.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                if (mDialog != null) {
                    mDialog.show();
                }
                // Fires onTick at once and then about every 5 seconds, so roughly six polls happen
                // before onFinish at 30 seconds unless a result cancels the timer first.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Per-timer state: isPayed stops further work after a success, and result
                    // keeps the last parsed response between ticks.
                    boolean isPayed = false;
                    CheckTransactionStatusResponseV2 result;
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                // execute().get() waits for the task to finish and returns its
                                // JSON string, which Gson then parses.
                                String result_json = mCheckTransactionStatusTaskV2.execute().get();
                                Gson gson = new Gson();
                                result = gson.fromJson(result_json, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVTAG", "====result: " + result);
                                try {
                                    Log.e("DEVTAG", "====response: " + result.getResponseData());
                                } catch (Exception e) {}
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                return;
                            }
                            // A null result (parse failure) or an error code
                            // other than "00" goes to the else branch, which ends polling at once.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVTAG", "====paymentType: " + paymentType);
                                // Status 2 is treated as paid: the record is marked 0 and the
                                // booking details go to PaymentSuccessActivity.
                                if (result.getStatus() != null && result.getStatus().equals("2")) {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    Log.e("DEVTAG", "====TransactionStatus==== " + result.getStatus());
                                    // Set before cancelling so that a tick that still runs does
                                    // nothing.
                                    isPayed = true;
                                    try {
                                        // Cancelling also prevents onFinish, so the timeout dialog
                                        // does not follow a success.
                                        countDownTimer.cancel();
                                    } catch (Exception e) {}
                                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                    addTransactionHistory(purchaseDetail);


                                    if (iFee > 0) {
                                        try {
                                            nft.format(iFee);
                                        } catch (Exception e) {}
                                    }
                                    Intent intent = new Intent(BookingFlightFragmentWebviewTransfer.this.getActivity(), PaymentSuccessActivity.class);
                                    // CLEAR_TOP removes activities above an existing
                                    // PaymentSuccessActivity in the task instead of stacking
                                    // another on top of them.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("createOrderRequest",  mCreateOrderRequest);
                                    intent.putExtra("sumAmount",  mSumAmount);
                                    intent.putExtra("outboundObject",  outboundObject);
                                    intent.putExtra("inboundObject",  inboundObject);
                                    intent.putExtra("departTime",  departTime);
                                    intent.putExtra("returnTime",  returnTime);
                                    // Uses the same key as the long put above, so this int
                                    // replaces it; the cast keeps only the low 32 bits of a sum
                                    // above Integer.MAX_VALUE.
                                    intent.putExtra("sumAmount", (int)mSumAmount);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("inquirePartnerResponse",  mInquirePartnerResponse);
                                    intent.putExtra("searchFlyRequest",  mSearchFlyRequest);
                                    // Fixed values are sent here rather than the provinceId and
                                    // serviceType read from the arguments.
                                    intent.putExtra("provinceId",  "FLYNOW");
                                    intent.putExtra("serviceType",  "38");
                                    intent.putExtra("bankCode", bankCode);
                                    intent.putExtra("merchantOrderId", merchantOrderId);
                                    startActivity(intent);
                                } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                    addTransactionHistory(purchaseDetail);
                                    mAwesomeNoticeDialog
                                            .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                            .show();
                                } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();

                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                    mAwesomeErrorDialog
                                            .setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception e) {}
                                if (mDialog != null) {
                                    mDialog.hide();
                                }
                                // Prevents the failure dialog from showing after a success has
                                // already been handled.
                                if (isPayed) return;
                                mAwesomeErrorDialog
                                        .setMessage("Giao dịch không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        })
                                        .show();
                            }
                        }
                    }

                    // Runs only if no tick cancelled the timer, meaning 30 seconds passed with
                    // status 0, 1 or none. The booking is then reported as failed, and pressing
                    // the button finishes the activity.
                    public void onFinish() {
                        mDialog.hide();
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch không thành công!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    }
                }.start();

                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                mDialog.hide();
                view.loadUrl("");
                Log.e("DEVTAG", "that bai: ");
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        })
                        .show();

                return false;
            }
            // Any other URL is loaded explicitly, and returning true stops the WebView from
            // loading it a second time.
            view.loadUrl(url);
            return true;
        }
    }
}

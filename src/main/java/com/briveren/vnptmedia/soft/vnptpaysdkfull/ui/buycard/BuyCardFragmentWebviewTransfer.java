/*
 * Runs the last step of a card-code purchase paid through a web payment gateway. onCreate reads
 * the user session; onCreateView reads the purchase arguments, builds a '#'-separated history
 * record with a STATUS placeholder and loads the gateway URL in a WebView. MyWebViewClient watches
 * navigation: a success page starts a CountDownTimer that polls the transaction status, and a
 * failure page ends the flow at once. Each final outcome replaces the placeholder with a result
 * code, saves the record through addTransactionHistory, and shows a dialog or opens
 * PaymentSuccessActivity with the parsed cards. The record string is a fragment field that the
 * timer callbacks append to, and onDestroy cancels the timer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Card code purchase paid on the bank gateway page: polls the transaction after the gateway
 * reports success, reads the bought cards and opens the receipt. Mirrors the top-up flow.
 */
public class BuyCardFragmentWebviewTransfer extends Fragment {
    private static final String TAG = BuyCardFragmentWebviewTransfer.class.getSimpleName();
    private WebView browser;
    private String url;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String merchantOrderId;
    private SessionManager session;
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    /**
     * Filled from the int argument "sumAmount"; it is kept as a long but cast back to int when the
     * receipt is built.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private int discountAmount = 0;
    private boolean isConnected = false;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private InsertSqliteTask mInsertSqliteTask = null;
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    /**
     * Never changed from "0" in this class; it fills the fee slot of purchaseDetail.
     */
    private String fee = "0";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    /**
     * Progress dialog shown while the gateway result is checked; it is created in onCreate, so it
     * exists before any WebView callback uses it.
     */
    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private String paymentMethod = "";
    /**
     * History record built in onCreateView. The polling code appends the transaction id and card
     * fields, then swaps STATUS for a result code before saving: "0" for a confirmed purchase, "2"
     * for a failure and "-2" for pending.
     */
    private String purchaseDetail = "";
    private String bankCode = "";
    /**
     * Polling timer created when a success page is reached; it is a field so the tick callback can
     * stop it and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Inserts the record synchronously on the calling thread, which during polling is the main
     * thread, and returns the id that TransactionHistoryWrapper reports. Several callers wrap it
     * in try blocks so that a storage error does not stop the dialog that follows.
     */
    public long addTransactionHistory(String data) {
        TransactionHistoryWrapper db = new TransactionHistoryWrapper(getActivity());
        long id = db.addTransactionHistory(data);
        Log.e("devlog", "===========: " + id);
        return id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();
        userName = user.get("username");
        // The wallet user id comes from the auth SessionManager, a different class from the
        // session field above; without a login, userId keeps its default "0".
        if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        }
        email = user.get("email");
        phone = user.get("phone");
        active_balance = user.get("availableBalance");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View rootView = inflater1.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(rootView, "OpenSans-Regular.ttf");
        // Reads the purchase arguments in order; if getArguments() is null or a read throws, the
        // message is logged and the fields not yet read keep their defaults.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            channelId = getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception e) {
            Log.e("====ex",e.getMessage());
        }
        // Derives the provider name and id from supplierValue in a separate try block, so an error
        // here is logged on its own; discountAmount is read a second time with the same key.
        try {
            mSumAmount = getArguments().getInt("sumAmount");
            supplierName = Util.getServiceProviderName(supplierValue);
            discountAmount = getArguments().getInt("discountAmount");
            mServiceProviderId = Util.getServiceProviderId(supplierValue);
        } catch (Exception exception) {
            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
        }
        // Maps the payment selection, compared case-insensitively, to the label shown on the
        // receipt. VISA and VISATOKEN share one label, and a null, empty or unknown value leaves
        // paymentMethod empty.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví AcmeWallet";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }
        ImageView backImageView = (ImageView) rootView.findViewById(R.id.ivBack);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The description joins provider id, supplier value and phone with commas, which do not
        // clash with the record's '#' separators. Example: phone 0900, supplier X, bank B,
        // discount 5000 and sum 100000 give a record ending in "#0900#X#B#0#5000#100000#". The
        // transaction id appended later then fills the field after the last '#'.
        String content = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
        // The STATUS placeholder is replaced with the final transaction state before saving
        purchaseDetail = "10#STATUS#" + content + "#" + receivePhone + "#" + supplierValue + "#"
                + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";

        browser = (WebView) rootView.findViewById(R.id.webkit);

        // JavaScript and DOM storage are turned on for the gateway page; wide viewport together
        // with overview mode fits the page to the screen width.
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The client is set before openURL, so the first redirect already passes through
        // shouldOverrideUrlLoading.
        browser.setWebViewClient(new MyWebViewClient());
        openURL();
        // Shared failure dialog. Its default button does nothing, and each failing branch below
        // sets its own message and button action before calling show().
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        // Shared pending notice. "Bỏ qua" hides the progress dialog and restarts at ActivityHome
        // in a new cleared task. "Liên hệ" opens the dialer with the support number filled in,
        // without placing the call.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(homeIntent);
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
        return rootView;
    }

    /**
     * Routes gateway navigation: success and failure result pages are detected by substring match,
     * and every other URL is loaded in the same WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            handler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));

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
            Log.e("DEVLOG", "url: " + url + " indexof: " + url.indexOf("app://acmewallet.example/thanh-cong"));
            // Reaching the success path does not settle the payment by itself; it starts polling
            // the server by merchantOrderId.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");

                mDialog.show();
                // Poll the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {

                    // Last parsed poll response, held by the timer object. A tick whose request
                    // throws keeps the previous value, and onFinish reads whatever the final tick
                    // stored.
                    CheckTransactionStatusResponseV2 result;
                    // Set once status "2" confirms the purchase; onTick checks it so a confirmed
                    // purchase is not handled twice.
                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 param = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(param);
                                // get() waits for the status task to finish, so the main thread is
                                // held until the response arrives; the body is then parsed by Gson
                                // into CheckTransactionStatusResponseV2.
                                String strBody = mCheckTransactionStatusTaskV2.execute().get();
                                Gson gson = new Gson();
                                result = gson.fromJson(strBody, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: " + result);
                                if (result != null) {
                                    Log.e("DEVLOG", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // The status is inspected only when the error code is "00". A null
                            // response, a missing code or any other code falls to the else branch
                            // below and ends polling as a failure.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOG", "====paymentType: " + paymentType);
                                // Any paymentType other than "BUYCARD" (case-insensitive) stops
                                // polling, saves the record as "2" and shows the 'payment type not
                                // available' message.
                                if (!paymentType.equalsIgnoreCase("BUYCARD")) {
                                    purchaseDetail += result.getTransactionId();
                                    countDownTimer.cancel();
                                    if (mDialog != null) {
                                        mDialog.hide();
                                    }

                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {

                                    }
                                    mAwesomeErrorDialog
                                            .setMessage("Loại thanh toán không có!")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {

                                                }
                                            })
                                            .show();
                                } else {
                                    // Gateway status "2" is the confirmed purchase, and it is
                                    // stored as record status "0"; record status "2" marks a
                                    // failure.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail += result.getTransactionId();
                                        Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception e) {

                                        }

                                        // replace works only while the STATUS placeholder is still
                                        // present. After the first replace, later calls leave the
                                        // earlier status in place.
                                        // The bought cards come in responseData as a JSON array of CardDetail.
                                        List<CardDetail> listCard = new ArrayList<>();
                                        // responseData may be empty or may fail to parse; either
                                        // way the error is logged and the receipt opens with an
                                        // empty list. Only the first card's serial, PIN and expiry
                                        // are added to the record.
                                        try {
                                            if (!TextUtils.isEmpty(result.getResponseData())) {
                                                Type type = new TypeToken<List<CardDetail>>() {}.getType();
                                                List<CardDetail> parsed = new Gson().fromJson(result.getResponseData(), type);
                                                if (parsed != null) {
                                                    listCard = parsed;
                                                }
                                                if (listCard.size() > 0) {
                                                    purchaseDetail += "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate();
                                                }
                                            }
                                        } catch (Exception e) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                        }
                                        // With transaction id TX1 and a first card S1/P1/E1, the
                                        // saved record starts "10#0#" and ends
                                        // "#100000#TX1#S1#P1#E1".
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // The cast binds before the subtraction, so with sum
                                        // 100000 and discount 5000 the first argument is 95000 and
                                        // the ninth is 100000. The fee text is fixed to "Miễn phí"
                                        // (free).
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) mSumAmount - discountAmount,
                                                paymentMethod,
                                                "Miễn phí",
                                                discountAmount,
                                                result.getTransactionId(),
                                                DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                receivePhone,
                                                Util.getServiceProviderName(supplierValue),
                                                (int) mSumAmount,
                                                1
                                        );

                                        // Opens the receipt in a new cleared task, which removes
                                        // the current activity stack. The card list travels in a
                                        // nested Bundle under "BUNDLE" with key "listCards", and
                                        // the type is fixed to "BUYCARD".
                                        Intent successIntent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        successIntent.putExtra("topupSuccess", topupSuccess);
                                        successIntent.putExtra("paymentType", "BUYCARD");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("listCards", (Serializable) listCard);
                                        successIntent.putExtra("BUNDLE", bundle);
                                        successIntent.putExtra("bankCode", bankCode);
                                        successIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                        startActivity(successIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail += result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail += result.getTransactionId();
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
                                }
                            } else {
                                // Handles a missing response or a non-"00" error code: polling
                                // stops and the record is saved as "2" before the dialog appears.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception e) {

                                }
                                if (mDialog != null) {
                                    mDialog.hide();
                                }
                                if (isPayed) {
                                    return;
                                }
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

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }
                        // At timeout, status "1" is treated as still pending and saved as "-2";
                        // status "0" or null is saved as the failure code "2".
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog
                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            mAwesomeErrorDialog
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            try {
                                                getActivity().finish();
                                            } catch (Exception e) {

                                            }
                                        }
                                    })
                                    .show();
                        }
                        // The record is saved once, after the status is chosen, for both outcomes;
                        // a storage error is only logged.
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception exception) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                        }
                    }
                }.start();
                // Returning false lets the WebView handle the success URL itself while the timer
                // keeps polling.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // Failure page: the progress dialog is shown and hidden in the same call, and the
                // record is saved as "2". The error dialog's button then closes the activity, and
                // no polling takes place.
                mDialog.show();
                view.loadUrl("");

                Log.e("DEVLOG", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception e) {

                }
                mAwesomeErrorDialog
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        })
                        .show();
                return false;
            } else {
                // Other URLs are loaded explicitly, and returning true tells the WebView not to
                // load the same URL a second time.
                view.loadUrl(url);
                return true;
            }
        }
    }
    /**
     * Inserts the record passed as the first parameter through TransactionHistoryWrapper on an
     * AsyncTask worker thread and returns the id it reports. It is the off-thread counterpart of
     * addTransactionHistory.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... params) {
            TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
            long result = transactionHistoryWrapper.addTransactionHistory(params[0]);
            Log.e("devlog", "=============== result:======= " + result);
            return result;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(BuyCardFragmentWebviewTransfer.class
                    .getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

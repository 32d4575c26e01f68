/*
 * Hosts a payment gateway page in a WebView for a film-ticket purchase and turns the gateway's
 * final redirect into a local outcome. onCreate reads the signed-in user's details. onCreateView
 * reads the order data from the fragment arguments, builds the WebView and the dialogs, and loads
 * the redirect URL. MyWebViewClient watches each navigation: a success page starts a timer that
 * polls the transaction status by merchant order id, a failure page shows an error, and any other
 * URL loads in place. The timer callbacks share purchaseDetail, the order fields and the dialogs
 * with the rest of the fragment, and onDestroy cancels the timer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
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

public class FilmFragmentWebviewTransfer extends Fragment {
    private static final String TAG = FilmFragmentWebviewTransfer.class.getSimpleName();
    /**
     * Groups digits by thousands with no decimals, so 1234567 formats as 1,234,567.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * userId stays "0" unless the auth session reports a logged-in wallet user in onCreate; the
     * other values come from the SessionManager user map.
     */
    private String userId = "0", userName = "", email = "", phone = "", active_balance = "";

    private InquireResponse inquireResponse = null;

    /**
     * Order total read from the int argument sumAmount; the receipt casts it back to int.
     */
    long mSumAmount = 0;

    /**
     * Replaced in onCreateView by the channelId argument, which reads as 0 when the key is absent,
     * so the 1 survives only when reading the arguments throws first.
     */
    private int channelId = 1;
    private int discountAmount = 0;
    private int iFee = 0;
    private boolean isConnected = false;

    /**
     * Payment choice from the arguments; onCreateView maps it to the paymentMethod label shown on
     * the receipt.
     */
    private String mPaymentSelected = "";
    /**
     * Must equal FILM123, ignoring case, for a paid status to reach the receipt screen; any other
     * value ends polling with an error.
     */
    private String paymentType = "";
    private InsertSqliteTask mInsertSqliteTask = null;
    private String receivePhone = "";
    private String serviceType = "";
    /**
     * Order id sent in every status poll, set from the merchantOrderId argument.
     */
    private String merchantOrderId;

    private String provinceId = "";
    private String fee = "0";

    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";

    private String url;
    private WebView browser;
    private SessionManager session;
    private AwesomeProgressDialog mDialog = null;

    /**
     * Display label derived from mPaymentSelected; it stays empty for an unrecognised choice.
     */
    private String paymentMethod = "";
    /**
     * History record text: the poll appends the transaction id and replaces the STATUS token with
     * an outcome code, 0 for paid, -2 for pending and 2 for failed. String.replace changes every
     * occurrence, and once the token is gone later replacements leave the text unchanged.
     */
    private String purchaseDetail = "";

    /**
     * Called with purchaseDetail after its outcome code is set; builds a TransactionHistoryWrapper
     * on the host activity and returns the row id, which starts at -1.
     */
    public long addTransactionHistory(String rawSms) {
        long rowId = -1;
        TransactionHistoryWrapper wrapper = new TransactionHistoryWrapper(getActivity());

        Log.e("devlog", "===========: " + rowId);
        return rowId;
    }

    private abstract class InsertSqliteTask extends AsyncTask<String, String, Long> {
    }

    /**
     * Decides what each navigation inside the gateway page means for the payment, and reports
     * certificate problems.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // The base WebViewClient cancels the request on an SSL error, so the page does not
            // load; the dialog below only informs the user, and its single button just dismisses
            // it.
            super.onReceivedSslError(view, handler, error);
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Matches on substrings of the URL: paymentgw/success.html starts status polling, and
         * paymentgw/fail.html records a failure. Any other URL is loaded by this view, and
         * returning true stops the WebView from loading it a second time.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("DEVLOG", "url: " + url + " indexof: " + url.indexOf("app://examplepay.example/thanh-cong"));
            if (url.indexOf("paymentgw/success.html") >= 0) {// thanh cong (Paygate)
                // Loads an empty URL before polling starts; the false returned further down hands
                // the success URL back to the WebView.
                view.loadUrl("");

                // The progress dialog stays up while polling and is hidden by the failure branches
                // and by onFinish.
                mDialog.show();
                // Polls every 5 seconds for up to 30 seconds. CountDownTimer fires the first
                // onTick right after start(), then ticks with about 25, 20, 15, 10 and 5 seconds
                // left before onFinish. Cancelling the timer in any branch stops all later ticks
                // and onFinish.
                countDownTimer = new CountDownTimer(30 * 1000, 5 * 1000) {
                    // Last decoded status response; onFinish reads whatever value the final tick
                    // left.
                    CheckTransactionStatusResponseV2 result;
                    // Set together with the cancel on a paid status, so any tick after it does no
                    // more polling.
                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 checkRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                // A new task is built on every tick because an AsyncTask can be
                                // executed only once.
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkRequest);

                                Gson gson = new Gson();
                                // get() waits for the task to finish, so this tick parses the JSON
                                // response before deciding anything. An interrupted or failed task
                                // leaves result holding the previous tick's value.
                                result = gson.fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);

                                Log.e("DEVLOG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // A missing response or a missing error code falls through to the last
                            // else and ends polling as a failure.
                            if (result != null && result.getErrorCode() != null) {
                                // Only error code 00, ignoring case, lets the status field decide
                                // the outcome; any other code ends polling as a failure.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("DEVLOG", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("FILM123")) {
                                        // Status 2 is the paid case. For example, sumAmount 100000
                                        // with discountAmount 10000 gives a receipt amount of
                                        // 90000 and a gross total of 100000.
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            ConfirmOrderFilmInputResponse confirmOrderResponse = null;
                                            String paymentId = "";

                                            try {
                                                // The timer is cancelled before parsing, so no
                                                // further tick runs even if the confirm-order data
                                                // is malformed. A parse failure leaves paymentId
                                                // empty and may leave confirmOrderResponse null.
                                                countDownTimer.cancel();
                                                confirmOrderResponse = new Gson().fromJson(result.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                paymentId = confirmOrderResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                            } catch (Exception e) {
                                            }

                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);

                                            // Receipt values: the amount net of discount, the
                                            // payment label, a fixed fee text, the discount, the
                                            // gateway transaction id, the current time as
                                            // day-month-year with a 24-hour clock, the payment
                                            // code, the supplier name, the gross total and a
                                            // trailing 1.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (int) mSumAmount - discountAmount,
                                                    paymentMethod,
                                                    "Miễn phí",
                                                    discountAmount,
                                                    result.getTransactionId(),
                                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                    paymentId,
                                                    supplierName,
                                                    (int) mSumAmount, 1);

                                            // Opens the receipt screen. NEW_TASK with CLEAR_TASK
                                            // removes the existing activities, so pressing back
                                            // does not return to this payment page.
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "FILM123");
                                            intent.putExtra("bankCode", bankCode);
                                            // The confirm-order extra is added only when the
                                            // response data parsed.
                                            if (confirmOrderResponse != null) {
                                                intent.putExtra("confirmOrderFilmResponse", confirmOrderResponse.getConfirmOrderResponse());
                                            }
                                            intent.putExtra("createOrderFilmRequest", mCreateOrderFilmRequest);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.").show();
                                        } else if (result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
                                            // still pending: keep polling
                                        } else {
                                            // Any other status is a failure: it records 2 and
                                            // shows an error whose button finishes the host
                                            // activity.
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().finish();
                                                        }
                                                    }).show();
                                            mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().finish();
                                                        }
                                                    }).show();
                                        }
                                    } else {
                                        // A payment type other than FILM123, with a good error
                                        // code, is recorded as failed and shown an error with a
                                        // no-op button, so the user stays on this page.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        if (mDialog != null) {
                                            mDialog.hide();
                                        }

                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception e) {
                                        }

                                        mAwesomeErrorDialog.setMessage("Loại thanh toán không có!")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                    }
                                                }).show();
                                    }

                                } else {
                                    // An error code other than 00 stops polling and records a
                                    // failure. The finishing error is shown unless the payment was
                                    // already marked paid.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {
                                    }

                                    if (mDialog != null) {
                                        mDialog.hide();
                                    }
                                    if (!isPayed) {
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                }).show();
                                    }
                                }
                            } else {
                                // No response or no error code is handled the same way as a bad
                                // error code.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception e) {
                                }

                                if (mDialog != null) {
                                    mDialog.hide();
                                }
                                if (!isPayed) {
                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                }
                            }

                        }
                    }

                    // Runs only when no tick cancelled the timer, that is when no poll reached a
                    // final outcome. Status 1 on the last response counts as pending (-2) and
                    // anything else as failed (2); the record is written afterwards.
                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.").show();
                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            // Changes the button text and title of the shared error dialog before
                            // showing it; these settings stay on the same dialog object for any
                            // later use.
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
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception e) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                        }
                    }
                }.start();
                // Returns false once the timer is running, handing the URL back to the WebView.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {// that bai
                // The failure page is recorded as outcome 2 at once, with no status poll; the
                // progress dialog is shown and hidden immediately.
                mDialog.show();
                view.loadUrl("");
                Log.e("DEVLOG", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception e) {
                }
                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        }).show();
                return false;
            } else {
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Loads the url argument into the configured WebView.
     */
    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Reads the cached user map before any view exists. Email, phone and balance come straight
     * from it and are null when their keys are absent, since HashMap.get returns null for missing
     * keys.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        session = new SessionManager(getContext());
        HashMap<String, String> userAccount = session.getUserDetails();

        userName = userAccount.get("username");
        // The wallet user id comes from the auth-package SessionManager, which is a different
        // class from the one in the session field, and is read only when that session reports a
        // login.
        if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        }

        email = userAccount.get("email");
        phone = userAccount.get("phone");
        active_balance = userAccount.get("availableBalance");
    }

    /**
     * Task from the most recent tick, replaced on every poll.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Order request from the arguments, passed through unchanged to the receipt screen.
     */
    private CreateOrderFilmRequest mCreateOrderFilmRequest;
    /**
     * Bank code from the arguments, also forwarded to the receipt screen.
     */
    private String bankCode = "";

    /**
     * Polling timer started on the success page; it is kept as a field so the status branches and
     * onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates the webview layout and applies the OpenSans font to its text.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        try {
            // All order data arrives in the arguments. If getArguments() returns null, the catch
            // skips the whole block and the fields keep their defaults.
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            channelId = getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        try{
            // Amounts come from int arguments, which read as 0 when absent; a failure partway
            // through leaves the later fields at their defaults.
            mCreateOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            mSumAmount = getArguments().getInt("sumAmount");
            supplierName = Util.getServiceProviderName(supplierValue);
            discountAmount = getArguments().getInt("discountAmount");
            iFee = getArguments().getInt("fee");
        }catch (Exception e){

        }

        try {
            // The provider id is fixed to FILM123 whatever the arguments hold.
            mServiceProviderId = "FILM123";

        } catch (Exception e) {
        }
        // Maps the payment choice, ignoring case, to a receipt label for CONNECTED, WALLET, ATM or
        // VISA; any other value leaves paymentMethod empty.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví ExamplePay";

            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back icon defers to the host activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        browser = (WebView) view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // JavaScript and DOM storage are enabled for the gateway page; wide viewport with overview
        // mode fits the page to the screen width.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The client is installed before openURL, so redirects from the first page already pass
        // through MyWebViewClient.
        browser.setWebViewClient(new FilmFragmentWebviewTransfer.MyWebViewClient());
        openURL();

        // Shared error dialog. Its default button does nothing, and each failure path replaces the
        // click handler before showing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        // Shared pending-notice dialog: the neutral button returns to ActivityHome in a fresh
        // task, and the positive button opens the dialler with the support number.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent i = new Intent(getActivity(), ActivityHome.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only fills the number into the dialler; the user still has
                        // to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18005550"));
                        startActivity(intent);
                    }
                });
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops polling when the fragment is destroyed, so no later tick or onFinish shows dialogs
        // or starts activities for it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}

/*
 * Hosts a payment gateway page in a WebView and turns its redirects into a result screen. onCreate
 * prepares the progress dialog and the wallet user id. onCreateView builds the shared error and
 * notice dialogs, copies the order, payment and amount arguments into fields, configures the
 * WebView and loads the redirect URL. The inner WebViewClient checks each navigation. A
 * success-page URL starts a CountDownTimer that repeatedly queries the transaction status by
 * merchant order id, a fail-page URL shows an error, and any other URL is loaded in place. A
 * confirmed status launches PaymentSuccessActivity in a fresh task, and onDestroy stops any
 * running timer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.DialogInterface;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.UpdateMemberInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Arguments must be set before the view is created, because onCreateView reads them all at once
 * and the web client later works only from the values captured there.
 */
public class MytvNetFragmentWebviewTransfer extends Fragment {
    private WebView browser;
    private String url;
    private String merchantOrderId;

    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    private InquireResponse inquireResponse = null;

    /**
     * Base amount from the sumAmount argument; the success branch combines it with discountAmount
     * and iFee to get the total shown to the user.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private int discountAmount = 0;

    private int iFee = 0;
    private boolean isConnected = false;
    /**
     * Raw selection key from the arguments; onCreateView maps it case-insensitively to the display
     * label in paymentMethod, which stays empty for a missing or unknown key.
     */
    private String mPaymentSelected = "";
    /**
     * Only the MYTV type leads on to status handling; any other value ends polling at the first
     * good response with an error dialog.
     */
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";

    private String fee = "";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";

    /**
     * Created in onCreate so it already exists when onCreateView's dialog buttons and the web
     * client show or hide it; it stays visible while the status is polled.
     */
    private AwesomeProgressDialog mDialog = null;

    /**
     * Supplies the payment code for the success record, so it must be present in the arguments by
     * the time a paid status arrives.
     */
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private MyTvNetIntent mMyTvNetIntent = null;
    private UpdateMemberInfoResponse updateMytvNetResponse = null;

    private String mTransactionId = "";
    private String paymentMethod = "";
    /**
     * Read from the arguments and passed through unchanged to the success screen.
     */
    private String bankCode = "";

    /**
     * Called only after the WebView and its client are configured, so navigations started from the
     * loaded page reach MyWebViewClient.
     */
    private void openURL() {
        browser.loadUrl(url);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView runs, because the notice dialog buttons and the web
        // client use it.
        mDialog = new AwesomeProgressDialog(getActivity());
        // userId is replaced only for a logged-in session; otherwise it keeps its default of "0".
        if (SessionManager.getInstance(getActivity()).isLoggedIn())
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        // Built before the page loads because the web client reuses this one instance, overwriting
        // its message and button action for each outcome before showing it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        // The neutral button restarts the home screen in a fresh task. The positive button opens
        // the dialer prefilled with the support number, without placing the call.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent1 = new Intent(getActivity(), ActivityHome.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "18009999"));
                        startActivity(intent);
                    }
                });

        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(v, "OpenSans-Regular.ttf");

        // Any exception here, including missing arguments, is only logged. Fields read before the
        // failure keep their new values and the rest keep their defaults.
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
            mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");


            if (SessionManager.getInstance(getActivity()).isLoggedIn())
                userId = SessionManager.getInstance(getActivity()).getWalletUserId();

            bankCode = getArguments().getString("bankCode");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        try {
            // Kept in its own try so a failure among the string arguments above does not skip
            // these reads. Bundle.getInt yields 0 for an absent key, so a missing amount counts as
            // zero.
            mSumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
            iFee = getArguments().getInt("fee");


        } catch (Exception ex) {

        }

        // Matching is case-insensitive, so a value of "visa" selects the international card label
        // just as "VISA" does.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví Acme";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }

        ImageView ivBack = v.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the host activity, so the activity decides whether the
                // fragment is popped.
                getActivity().onBackPressed();
            }
        });

        browser = v.findViewById(R.id.webkit);
        // JavaScript and DOM storage are enabled for the gateway page. The custom client is set
        // before openURL so that redirects from the page are routed through it.
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new MyWebViewClient());
        openURL();
        return v;
    }

    /**
     * Held as a field so the timer can cancel itself from onTick and onDestroy can stop polling
     * when the fragment goes away.
     */
    private CountDownTimer countDownTimer;

    /**
     * Routes navigation by substring checks on the URL and refuses pages that have certificate
     * errors.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load instead of proceeding past the certificate
            // error. The dialog only informs the user, and its button just closes it.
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
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.e("WVLOG", "url: " + url + " indexof: " + url.indexOf("app://acme.example/thanh-cong"));
            // indexOf >= 0 matches the marker anywhere in the URL, so a success path followed by a
            // query string still counts.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                mDialog.show();

                // Poll the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30 * 1000, 5 * 1000) {
                    // isPayed and result live in this timer instance and persist across ticks. If
                    // a later call throws, result keeps the last parsed response.
                    boolean isPayed = false;
                    CheckTransactionStatusResponseV2 result;

                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {

                                // Each tick builds a fresh request and task keyed by
                                // merchantOrderId. get() waits for the task's JSON result, which
                                // Gson maps onto the response type.
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);


                                Log.e("TXLOG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // Only error code "00" goes on to the status checks. Any other code,
                            // or no response at all, cancels polling and shows a failure unless
                            // payment was already confirmed.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {

                                Log.e("TXLOG", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("MYTV")) {
                                    // Status "2" is the paid branch and "98" shows the pending
                                    // notice. Any other non-null value except "0" and "1" is a
                                    // failure. "0", "1" or a null status falls through, so the
                                    // next tick polls again.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        Log.e("TXLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            // Cancelling from inside onTick stops further ticks
                                            // and onFinish, so the success screen is started only
                                            // once.
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {

                                        }

                                        long totalAmount = 0;
                                        // The total is clamped at zero. For example, sum 100000,
                                        // discount 20000 and fee 5000 give 85000, while sum 100000
                                        // and discount 120000 with no fee give -20000, so the
                                        // total stays 0.
                                        if ((mSumAmount - discountAmount + iFee) >= 0) {
                                            totalAmount = (mSumAmount - discountAmount + iFee);
                                        }

                                        // The total and base amount are narrowed to int. The fee
                                        // is sent as text, the transaction id comes from the
                                        // status response, and the time is formatted when the
                                        // payment is confirmed.
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                (int) totalAmount
                                                , paymentMethod
                                                , "" + iFee
                                                , 0
                                                , result.getTransactionId()
                                                , DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp())
                                                , mInquirePartnerResponse.getPaymentCode()
                                                , supplierName
                                                , (int) mSumAmount
                                                , 0);

                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", "MYTV");
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("provinceId", provinceId);
                                        intent.putExtra("serviceType", serviceType);
                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);

                                        // Starting in a cleared new task removes this screen, so
                                        // back cannot return to the gateway page after success.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);

                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        countDownTimer.cancel();

                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18009999 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        countDownTimer.cancel();

                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                })
                                                .show();
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                })
                                                .show();
                                    }
                                } else {

                                    // A non-MYTV payment type stops polling at the first "00"
                                    // response and reports an unsupported type; its button does
                                    // nothing.
                                    countDownTimer.cancel();
                                    if (mDialog != null)
                                        mDialog.hide();
                                    mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).show();
                                }
                            } else {
                                countDownTimer.cancel();
                                if (mDialog != null)
                                    mDialog.hide();
                                // The isPayed check keeps a failure dialog from appearing after a
                                // confirmed payment, since the timer is already cancelled above.
                                if (isPayed)
                                    return;

                                mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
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

                    // Reached only when every tick left a "00" response whose status was "0", "1"
                    // or null, because every other outcome cancels the timer first. The last
                    // stored result decides which dialog is shown.
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }

                        if (result.getStatus() != null && result.getStatus().equals("1")) {

                            mAwesomeNoticeDialog
                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18009999 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        } else {
                            // The button text and title set here stay on the shared error dialog
                            // for any later use.
                            mAwesomeErrorDialog.setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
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
                }.start();

                // Returning false lets the WebView handle the success URL itself while polling
                // runs in the background.
                return false;
            }
            else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // A fail page shows the error at once without polling, and the error button closes
                // the hosting activity.
                mDialog.show();

                view.loadUrl("");
                Log.e("WVLOG", "that bai: ");
                mDialog.hide();
                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        })
                        .show();

                return false;
            }
            // Other URLs are loaded into the same view, and returning true tells the WebView that
            // the client has handled the navigation, so it stays inside this fragment.
            view.loadUrl(url);
            return true;
        }


    }

    /**
     * Stopping the timer here keeps ticks and onFinish from running once there is no fragment to
     * start screens or show dialogs from.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Replaced on every tick, so it only ever holds the most recent status task.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Single shared instances built in onCreateView; each outcome overwrites the message and
     * button action before calling show.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
}

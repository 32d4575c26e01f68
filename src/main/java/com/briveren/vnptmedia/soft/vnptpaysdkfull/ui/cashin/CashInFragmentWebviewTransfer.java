/*
 * Shows a payment gateway page in a WebView and turns its final redirect into the app's result
 * screens. onCreateView reads the order, amount and bank details from the fragment arguments and
 * builds a '#'-separated history record, then MyWebViewClient watches every URL the page navigates
 * to. A success URL starts a timer whose first tick saves the linked bank in the session and opens
 * PaymentSuccessActivity. The timer's finish handler, and the failure URL, save the record with
 * its status filled in and show an error or notice dialog. When the success screen is opened for a
 * result, onActivityResult passes the processingPayment flag back to the host activity and closes
 * it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.app.Activity;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Arguments must be set before onCreateView runs; any argument that is missing or unreadable
 * leaves its field at the default below.
 */
public class CashInFragmentWebviewTransfer extends Fragment {

    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private WebView browser;
    private String url;
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    /**
     * Read from the "sumAmount" argument with getInt, so it never exceeds the int range even
     * though it is a long; it is cast back to int for the success screen.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private int discountAmount = 0;
    private boolean isConnected = false;
    private String merchantOrderId;        //  Mã đơn hàng
    private CountDownTimer countDownTimer;
    private WalletBankCustom mWalletBankConnected;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private InsertSqliteTask mInsertSqliteTask = null;
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    /**
     * Only this string is written into purchaseDetail; the fee sent to the success screen is ifee,
     * which comes from the "fee" argument.
     */
    private String fee = "0";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private AwesomeProgressDialog mDialog = null;
    private SessionManager sessionManager;
    private BuyCardTask mBuyCardTask = null;
    private String paymentMethod = "";
    private String purchaseDetail = "";
    private String bankCode = "";
    private int ifee = 0;
    /**
     * Chooses how the success screen is launched: false opens it as a new cleared task, true opens
     * it for a result that onActivityResult handles.
     */
    private boolean processingPayment = false;

    public CashInFragmentWebviewTransfer() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance and shared by the URL handlers and both dialog button
        // actions, which hide it.
        mDialog = new AwesomeProgressDialog(getActivity());
        // userId stays "0" unless the auth session reports a logged-in user; a different
        // SessionManager class is built below for saving the cash-in bank.
        if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(
                getActivity()).isLoggedIn()) {
            userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(
                    getActivity()).getWalletUserId();
        }
        sessionManager = new SessionManager(getContext());
    }

    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Returns the row id reported by the history store, so callers could link later updates to
     * this record.
     */
    public long addTransactionHistory(String purchaseDetail) {
        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long lastID = transactionHistoryWrapper.addTransactionHistory(purchaseDetail);
        Log.e("appdev", "===========: " + lastID);
        return lastID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        //--Set new fonts go-->
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        //--End set new fonts <--//
        try {
            // getArguments() returning null throws here, and the catch leaves every field in this
            // block at its default.
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            //- Payment selected
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            channelId = getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // A separate try block, so a failure above does not stop the amount, fee, flag and bank
        // from being read.
        try {
            mSumAmount = getArguments().getInt("sumAmount");
            ifee = getArguments().getInt("fee");
            processingPayment = getArguments().getBoolean("processingPayment", false);
            mWalletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
        } catch (Exception ex) {

        }
        // Matching ignores case, and any other value leaves paymentMethod empty.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else {
                if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                    paymentMethod = "Ví SampleWallet";
                } else {
                    if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                        paymentMethod = "Tài khoản/Thẻ nội địa";
                    } else {
                        if (mPaymentSelected.equalsIgnoreCase("VISA")) {
                            paymentMethod = "Thẻ quốc tế";
                        }
                    }
                }
            }
        }
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        String serviceProviderName = "";
        try {
            // Any exception from the lookup leaves the provider name empty, so the title still
            // gets built.
            serviceProviderName = Util.getServiceProviderName(supplierValue);
        } catch (Exception ex) {
        }

        String purchaseTitle = "Mua ma the di dong 37," + serviceProviderName +"," + supplierValue + "," + receivePhone +",Android SampleWallet";

        // Example: receivePhone "0912", supplierValue "VT", bankCode "BK", fee "0", discount 0 and
        // sum 50000 give "10#STATUS#<title>#0912#VT#BK#0#0#50000#". STATUS is a placeholder that
        // is replaced with the real status code before the record is stored.
        purchaseDetail = "10#STATUS#" + purchaseTitle + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";

        browser = (WebView) view.findViewById(R.id.webkit);
        // JavaScript, DOM storage and wide-viewport settings are applied before openURL, so the
        // first page load already uses them.
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The client is set before the first load, so redirects from the initial URL already go
        // through the success and failure checks.
        browser.setWebViewClient(new MyWebViewClient());
        openURL();

        // Built once here and changed just before each use: the URL handlers replace its message,
        // title and button action before calling show().
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

        // Neutral goes home and clears the task stack; positive opens the dialer with the support
        // number. Both hide the progress dialog first.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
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
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });
        return view;
    }

    public class BuyCardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the success timer, which is
        // only made when processingPayment is true.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            boolean b = data.getBooleanExtra("processingPayment", false);
            if (b) {
                // The returned extra carries this fragment's own processingPayment value. It is
                // sent only when the success screen reported true.
                Intent ibala = new Intent();
                ibala.putExtra("processingPayment", processingPayment);
                getActivity().setResult(Activity.RESULT_OK, ibala);
                getActivity().finish();
            }
        }
    }

    //------------------------------------------------------
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog has only a cancel button and cannot be dismissed, so the only way out
            // calls handler.cancel() and the page never loads.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            // An invalid certificate is never accepted; the page load is cancelled
            builder.setCancelable(false);
            builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Matches by substring anywhere in the URL and checks success first. The success and
         * failure branches return false, which lets the WebView go on with the gateway page
         * itself; any other URL is loaded here and true is returned.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("paymentgw/success.html") >= 0) {
                // sau khi thanh toan xong se redirect ve html nay
                view.loadUrl("");
                mDialog.show();
                // The timer has a 30-second total and a 5-second interval. The first tick cancels
                // the timer, so the success steps in onTick run only once.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    boolean isPayed = false;
                    List<CardDetail> listCard = new ArrayList<>();
                    CheckTransactionStatusResponseV2 result;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            countDownTimer.cancel();
                        } catch (Exception ex) {
                            return;
                        }

                        try {
                            // Saved as "bankId|code"; if no bank was passed in the arguments, the
                            // exception is swallowed and nothing is saved.
                            sessionManager.createBankCashInSession(
                                    mWalletBankConnected.getBankId() + "|" +
                                            mWalletBankConnected.getCode());
                        } catch (Exception ex) {
                            // ignore
                        }

                        try {
                            // open payment successfull
                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("fee", ifee);
                            intent.putExtra("walletBankConnected", mWalletBankConnected);
                            intent.putExtra("paymentType", "CASHIN");
                            intent.putExtra("processingPayment", processingPayment);
                            // Without processingPayment, the success screen replaces the whole
                            // task; with it, the screen returns to onActivityResult.
                            if (!processingPayment) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        } catch (Exception ex) {
                            // ignore
                        }

                    }

                    @Override
                    public void onFinish() {
                        try {
                            // The status code "2" takes the place of the STATUS placeholder. If
                            // this branch and the failure branch both run, the second replace
                            // finds no placeholder and the record keeps the same status.
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {

                        }
                        if (mDialog != null) {
                            mDialog.hide();
                        }
                        // them thong bao
                        if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        } else {
                            mAwesomeErrorDialog
                                    .setButtonText("Bỏ qua")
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
                                    })
                                    .show();
                        }
                    }
                }.start();
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // The progress dialog is shown and hidden again at once. The failure record is
                // then stored, and the error dialog closes the host activity when its button is
                // pressed.
                mDialog.show();
                view.loadUrl("");
                Log.e("APPDEV", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {
                }
                mAwesomeErrorDialog
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                try {
                                    getActivity().finish();
                                } catch (Exception ex) {

                                }
                            }
                        })
                        .show();
                return false;
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * doInBackground returns 0 without doing any work, so running this task inserts nothing.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... params) {
            return 0l;
        }

    }
}

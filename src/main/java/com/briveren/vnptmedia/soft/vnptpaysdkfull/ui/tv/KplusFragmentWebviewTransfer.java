/*
 * Shows a payment gateway page in a WebView for a partner bill payment, then settles the result
 * when the gateway redirects. Arguments read in onCreateView supply the redirect URL, order id,
 * amounts, fee and partner inquiry data, and from them the fragment builds a '#'-separated
 * purchase record with a STATUS placeholder. MyWebViewClient watches each navigation: a
 * success-page URL starts a timer that queries the transaction status by merchant order id, a
 * fail-page URL shows an error dialog, and any other URL loads in place. When a status ends the
 * polling, the placeholder is replaced with a code, the record is saved through
 * addTransactionHistory, and the user goes to PaymentSuccessActivity or sees a notice or error
 * dialog. onDestroyView cancels the shared timer so polling stops once the view is gone.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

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

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps the argument values in fields because the WebView client and the timer callbacks run after
 * onCreateView has returned and read them there.
 */
public class KplusFragmentWebviewTransfer extends Fragment {
    private static final String TAG = MytvNetFragmentWebviewTransfer.class.getSimpleName();
    private WebView browser;
    private String url;
    private String merchantOrderId;
    /**
     * Groups digits in thousands with no decimals, so a fee of 1100 shows as 1,100 where the
     * locale's grouping separator is a comma.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Loads whatever url holds, so it has to run after onCreateView has read the arguments.
     */
    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Stays "0" unless onCreate finds a logged-in session.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;

    /**
     * Order total before discount and fee. It is read from the int argument sumAmount and cast
     * back to int when the success summary is built.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private int discountAmount = 0;
    private boolean isConnected = false;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private InsertSqliteTask mInsertSqliteTask = null;
    /**
     * Runs addTransactionHistory off the main thread for the first string passed to execute and
     * returns the long it produces.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... data) {
            return addTransactionHistory(data[0]);
        }
    }

    /**
     * Creates a new TransactionHistoryWrapper on the current activity for each call and returns
     * the long from its addTransactionHistory. The polling code calls this directly.
     */
    public long addTransactionHistory(String transactionData){
        return new TransactionHistoryWrapper(getActivity()).addTransactionHistory(transactionData);
    }


    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";

    private String mServiceProviderId = "";

    private String supplierValue = "";
    private String supplierName = "";

    private AwesomeProgressDialog mDialog = null;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private InquirePartnerResponse mInquirePartnerResponse = null;

    private String mTransactionId = "";

    /**
     * Display label derived from paymentSelected in onCreateView. It stays empty when the value
     * matches none of the four known codes.
     */
    private String paymentMethod = "";
    private String bankCode = "";
    /**
     * Built in onCreateView and completed later by appending the transaction id and replacing
     * STATUS before the record is saved.
     */
    private String purchaseDetail = "";
    /**
     * Fee in the same units as the amounts. It is added to the charged total, and zero shows the
     * free label on the success screen.
     */
    private int iFee = 0;

    private String feePercent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        // Takes the wallet user id only for a logged-in session, so guests keep the default "0".
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }
    }
    private String customerIdStr = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        // All reads share one try block. The first exception, for example when there are no
        // arguments, skips every read after it and leaves those fields at their defaults.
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
            bankCode = getArguments().getString("bankCode");
            customerIdStr = getArguments().getString("customerId");
            iFee = getArguments().getInt("fee");
            // A missing feePercent becomes an empty string rather than null.
            feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        try {
            // The amounts arrive as int arguments, and sumAmount is widened to long. If this block
            // throws, both amounts stay zero.
            mSumAmount = (long) getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception e) {
        }


        // Matching ignores case, so "wallet" and "WALLET" give the same label.
        if(mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)){
            if(mPaymentSelected.equalsIgnoreCase("CONNECTED")){
                paymentMethod = "Tài khoản/Thẻ liên kết";
            }else if(mPaymentSelected.equalsIgnoreCase("WALLET")){
                paymentMethod = "Ví Sample Wallet";
            }else if(mPaymentSelected.equalsIgnoreCase("ATM")){
                paymentMethod = "Tài khoản/Thẻ nội địa";
            }else if(mPaymentSelected.equalsIgnoreCase("VISA")){
                paymentMethod = "Thẻ quốc tế";
            }
        }

        ImageView ivBack = (ImageView)view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // typeId stays empty for any other paymentType. With KPLUS, payment code P1, bank code
        // NCB, fee 1100, discount 0 and sum 100000, the record below reads
        // 4#P1#KPLUS#STATUS#NCB#1100#0#100000#. It relies on paymentType and
        // inquirePartnerResponse having been supplied.
        String typeId = "";
        if(paymentType.equalsIgnoreCase("KPLUS")){
            typeId = "4";
        }else if(paymentType.equalsIgnoreCase("VTVCAB")){
            typeId = "5";
        }else if(paymentType.equalsIgnoreCase("PRUDENTIAL")){
            typeId = "6";
        }
        // Record: type#paymentCode#paymentType#STATUS#bankCode#fee#discount#sum#, the transaction id is appended later
        purchaseDetail = typeId + "#" + mInquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + bankCode
                + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        // Replaces the progress dialog made in onCreate with a new one on the same activity. The
        // timer and URL handlers show and hide this instance.
        mDialog = new AwesomeProgressDialog(getActivity());
        // The default button does nothing. The failure paths in the timer swap in a handler that
        // finishes the activity before showing the dialog.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

        // Shown for status 98. Its neutral button opens ActivityHome as a fresh task, and its
        // positive button opens the dialer.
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
                        // ACTION_DIAL only fills in the number in the dialer. The user still has
                        // to place the call.
                        intent.setData(Uri.parse("tel:" + "18000000"));
                        startActivity(intent);

                    }
                });


        // JavaScript and DOM storage are enabled for the gateway page. Wide viewport and overview
        // mode scale the page to fit the screen width.
        browser = view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // Installing the client before openURL sends the first load and every later navigation
        // through MyWebViewClient.
        browser.setWebViewClient(new MyWebViewClient());
        openURL();
        return view;
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onDestroyView() {
        // Stops the polling timer so no status check or dialog runs against a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    /**
     * Decides what happens at each navigation. The gateway's success and fail page URLs end the
     * payment flow here.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The superclass implementation cancels the load. The dialog only informs the user,
            // and its single button dismisses it.
            super.onReceivedSslError(view, handler, error);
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
            Log.e("DEVLOG", "url: " + url + " indexof: " + url.indexOf("app://wallet.example/thanh-cong"));
            // A substring match, so the success page is recognised on any host and with any query
            // string.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                // Loading an empty URL replaces the gateway page before the progress dialog
                // appears.
                view.loadUrl("");
                mDialog.show();

                // Poll the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Both fields live on the timer object and carry over between ticks. isPayed
                    // stops any more checks after a success.
                    boolean isPayed = false;
                    CheckTransactionStatusResponseV2 result;

                    public void onTick(long millisUntilFinished) {
                        if(isPayed == false){

                            try {

                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);

                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                // get() blocks until the background task returns its JSON string,
                                // which Gson maps to the response. If get throws, result keeps the
                                // previous tick's value, or stays null on the first tick.
                                String strJson = mCheckTransactionStatusTaskV2.execute().get();
                                Gson gson = new Gson();
                                result = gson.fromJson(strJson, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: "+result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // Only error code "00" leads to status handling. A null response or
                            // any other code goes to the else branch, which records failure.
                            if(result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")){
                                Log.e("DEVLOG", "====paymentType: "+paymentType);
                                // Status "2" leads to the success screen. Statuses "0" and "1"
                                // match no branch here, so the timer keeps polling.
                                if(result.getStatus() != null && result.getStatus().equals("2")){
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    Log.e("DEVLOG", "====TransactionStatus==== "  + result.getStatus());
                                    isPayed = true;
                                    try{
                                        countDownTimer.cancel();
                                    } catch (Exception e){

                                    }
                                    // Replacing the placeholder with "0" completes the record. For
                                    // example, 4#P1#KPLUS#STATUS#NCB#1100#0#100000#T1 becomes
                                    // 4#P1#KPLUS#0#NCB#1100#0#100000#T1.
                                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                    addTransactionHistory(purchaseDetail);

                                    // The free label is kept unless the fee is positive. In that
                                    // case it becomes the formatted fee with the currency sign,
                                    // for example 1,100đ.
                                    String iFeeStr = "Miễn phí";
                                    if(iFee > 0){
                                        try{
                                            iFeeStr = amountFormat.format(iFee) + "đ";
                                        }catch (Exception e){

                                        }

                                    }


                                    // The first argument is the charged total, which is sum minus
                                    // discount plus fee. For example, 100000 - 5000 + 1100 gives
                                    // 96100. The last amount argument is the plain sum.
                                    TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount + iFee,
                                            paymentMethod,
                                            iFeeStr,
                                            discountAmount, result.getTransactionId(),
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            customerIdStr,
                                            supplierName,
                                            (int)mSumAmount,
                                            1);

                                    Intent i = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    i.putExtra("topupSuccess", mTopupSuccess);
                                    i.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                    i.putExtra("paymentType", paymentType);
                                    i.putExtra("bankCode", bankCode);
                                    // Clearing the task means back navigation from the success
                                    // screen cannot return to this WebView.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                } else if(result.getStatus() != null && result.getStatus().equals("98")){
                                    purchaseDetail = purchaseDetail + result.getTransactionId();

                                    countDownTimer.cancel();
                                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                    addTransactionHistory(purchaseDetail);

                                    AwesomeDialogBuilder ad = mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                    ad.show();
                                } else if(result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")){
                                    purchaseDetail = purchaseDetail + result.getTransactionId();

                                    countDownTimer.cancel();
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);

                                    AwesomeErrorDialog ad = mAwesomeErrorDialog
                                            .setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            });
                                    ad.show();
                                }
                            } else {
                                // Cancelling first prevents onFinish from showing a second failure
                                // dialog. The record is stored with "2".
                                countDownTimer.cancel();
                                try{
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                }catch (Exception e){

                                }

                                if(mDialog != null){
                                    mDialog.hide();
                                }

                                if(isPayed == false){
                                    AwesomeErrorDialog ad = mAwesomeErrorDialog
                                            .setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            });
                                    ad.show();
                                }


                            }
                        }

                    }

                    // Runs only if no tick cancelled the timer. This happens after about 30
                    // seconds of statuses "0" or "1".
                    public void onFinish() {
                        mDialog.hide();
                        AwesomeErrorDialog ad = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch không thành công!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                });
                        ad.show();
                    }
                }.start();

                // Returning false lets the WebView go on to load the success page itself while the
                // timer runs.
                return false;
            } else if(url.indexOf("paymentgw/fail.html") >= 0){
                mDialog.show();
                view.loadUrl("");

                Log.e("DEVLOG","that bai: ");
                // display fail
                mDialog.hide();
                // Built fresh rather than reusing mAwesomeErrorDialog. Its button finishes the
                // activity.
                AwesomeErrorDialog ad = new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        });
                ad.show();

                return false;
            }
            // otherwise load the page in this WebView
            view.loadUrl(url);
            // Returning true tells the WebView that this method handled the navigation through the
            // loadUrl call above.
            return true;
        }
    }
}

/*
 * Runs a payment page for a VNEDU (student) payment inside a WebView and turns the gateway's
 * redirect into a recorded outcome. onCreateView reads the order data from the fragment arguments,
 * builds the purchaseDetail record with a STATUS placeholder, sets up the browser with
 * MyWebViewClient and loads the redirect URL. When the page reaches the gateway's success URL, a
 * CountDownTimer checks the merchant order's status with CheckTransactionStatusTaskV2 on each
 * tick. Every outcome replaces STATUS with a code (0 paid, 2 failed, -2 pending), stores the
 * record through addTransactionHistory, and then opens PaymentSuccessActivity or shows an error or
 * notice dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Arguments set by the caller drive all behaviour; it must be attached to an activity for the
 * dialogs, intents and database helper it creates.
 */
public class VnEduFragmentWebviewTransfer extends Fragment {
    private static final String TAG = "VnEduFragmentWebviewTransfer";
    private WebView browser;
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Stays "0" unless a session is logged in when onCreate runs.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    private String url;
    private String merchantOrderId;
    /**
     * Filled from an int argument, so amounts above Integer.MAX_VALUE cannot arrive through the
     * sumAmount key.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private int discountAmount = 0;
    private boolean isConnected = false;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private InquirePartnerResponse inquirePartnerResponse;
    private InsertSqliteTask mInsertSqliteTask = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    /**
     * Only ever "0" in this class; it becomes the fourth field of purchaseDetail.
     */
    private String fee = "0";
    private String mServiceProviderId = "";
    private String supplierValue = "";

    private String supplierName = "";
    private AwesomeProgressDialog mDialog = null;
    private CountDownTimer countDownTimer;
    private String historyDetail = "";
    private String billingInquireResponse = "";
    private String paymentMethod = "";
    /**
     * Template of the form historyDetail#STATUS#bankCode#fee#discount#sum#, with the transaction
     * id appended once the gateway reports one. Example: "H", bank "B", discount 5000 and sum
     * 100000 give "H#STATUS#B#0#5000#100000#", which becomes "H#0#B#0#5000#100000#T1" on success
     * with transaction T1.
     */
    private String purchaseDetail = "";
    private String bankCode="";
    private Student student;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog is created here because the web client shows and hides it without
        // null checks in the success and fail branches.
        mDialog = new AwesomeProgressDialog(getActivity());
        // When no one is logged in, userId keeps its "0" default.
        if(SessionManager.getInstance(getActivity()).isLoggedIn()){
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Calls the static LayoutInflater.from with the activity rather than using the passed
        // inflater's own context.
        LayoutInflater localInflater = inflater.from(getActivity());
        View view = localInflater.inflate(R.layout.topup_fragment_webview_transfer, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        // If getArguments() is null or any read throws, the remaining reads in this block are
        // skipped. The fields then keep their defaults. Missing string keys yield null and missing
        // int keys yield 0.
        try{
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
        } catch(Exception ex){
            Log.e("====ex",ex.getMessage());
        }
        try{
            // Swallows failures separately, so a bad cast of a serializable argument cannot undo
            // the reads above.
            mSumAmount = getArguments().getInt("sumAmount");

            historyDetail = getArguments().getString("historyDetail");
            billingInquireResponse = getArguments().getString("billingInquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            student = (Student) getArguments().getSerializable("student");

        } catch(Exception ex){
        }

        // Turns the payment code into a display label for the success screen; an unknown or empty
        // code leaves paymentMethod as "".
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví VNPT Pay";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Wrapped so that any exception from the provider lookup cannot stop the view from being
        // built.
        try {
            Util.getServiceProviderName(supplierValue);
        } catch (Exception e) {
        }

        // Built once here, so historyDetail, bankCode, discountAmount and mSumAmount must already
        // be read. Each later replace of "STATUS" acts on every occurrence, including any inside
        // historyDetail.
        purchaseDetail = historyDetail + "#" + "STATUS" + "#" + bankCode + "#" + fee + "#" +discountAmount+ "#"+mSumAmount+ "#";
        browser = view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // DOM storage and JavaScript are switched on so the gateway page can run its scripts; wide
        // viewport with overview mode fits the page to the screen width.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The client must be installed before openURL so that the first navigation and every
        // redirect pass through shouldOverrideUrlLoading.
        browser.setWebViewClient(new MyWebViewClient());
        openURL();

        // Shared error dialog whose message and button action are replaced at each use; this
        // default button does nothing.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        // Used for the pending outcome. The neutral button returns to ActivityHome in a cleared
        // task, and the positive one opens the phone dialer with the support number.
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
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                });

        return view;
    }

    //region DB sqlite

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        protected Long doInBackground(String... urls) {
            return 0L;
        }
    }

    /**
     * Opens a new TransactionHistoryWrapper on each call and returns the id that the wrapper's
     * addTransactionHistory gives for the stored detail string.
     */
    public long addTransactionHistory(String details) {
        TransactionHistoryWrapper dbHistory = new TransactionHistoryWrapper(getActivity());
        long id = dbHistory.addTransactionHistory(details);
        Log.e("payflow","===========: "+id);
        return id;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.e("PAYFLOW","url: "+url+" indexof: "+url.indexOf("app://fenbeno/thanh-cong"));
            // Matches anywhere in the URL, so query strings or prefixes around
            // paymentgw/success.html still count.
            if (url.indexOf("paymentgw/success.html")>=0) {
                view.loadUrl("");
                mDialog.show();
                // Poll the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Kept across ticks, so when a check throws, the later test sees the previous
                    // tick's response, or null on the first tick.
                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {

                            try {
                                CheckTransactionStatusRequestV2 dataInquireRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(dataInquireRequest);
                                // Waits synchronously for the task to finish inside the timer
                                // callback before parsing its JSON.
                                String stringResult = mCheckTransactionStatusTaskV2.execute().get();
                                // Gson returns null for a null string, and that null is then
                                // handled as a failure below.
                                result = new Gson().fromJson(stringResult, CheckTransactionStatusResponseV2.class);
                                Log.e("PAYFLOW", "====result: " + result);
                                if (result != null)
                                    Log.e("PAYFLOW", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // Any missing response or error code other than "00" ends polling at
                            // once as a failure, stored with code 2.
                            if (result == null || result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("00")) {
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS","2");
                                    addTransactionHistory(purchaseDetail);
                                } catch(Exception ex){

                                }
                                if (mDialog != null) {
                                    mDialog.hide();
                                }

                                if(isPayed==true) return;
                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            })
                                            .show();

                            } else {

                                Log.e("PAYFLOW", "====paymentType: " + paymentType);

                                    // Only VNEDU payments are judged by transaction status; any
                                    // other type ends as a failure with code 2.
                                    if (paymentType.equalsIgnoreCase("VNEDU")) {
                                        // Status "2" is the paid case. It sets isPayed so any
                                        // later tick does nothing, cancels the timer, stores code
                                        // 0 and moves to the success screen.
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            Log.e("PAYFLOW", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch(Exception ex){

                                            }
                                            purchaseDetail = purchaseDetail.replace("STATUS","0");
                                            addTransactionHistory(purchaseDetail);
                                            // The first argument is the amount actually charged,
                                            // the sum minus the discount; for example 100000 with
                                            // a 5000 discount gives 95000. The undiscounted sum is
                                            // passed as well.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)mSumAmount - discountAmount, paymentMethod, "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, "VNEDU", (int) mSumAmount, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VNEDU");
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("bankCode", bankCode);
                                            // Starting in a cleared task keeps the user from
                                            // pressing back into this payment page.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                            startActivity(intent);

                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS","-2");
                                            addTransactionHistory(purchaseDetail);
                                            mAwesomeNoticeDialog
                                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.")
                                                    .show();
                                        } else if(result.getStatus()==null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
                                            // still pending, keep polling
                                        } else{
                                                // Any other status is final failure: the transaction
                                                // id is appended, code 2 stored, and the activity
                                                // closes when the error dialog is dismissed.
                                                purchaseDetail = purchaseDetail + result.getTransactionId();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS","2");
                                                addTransactionHistory(purchaseDetail);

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

                                        // Reached when the status check succeeded but paymentType
                                        // is not VNEDU; the record still gets the transaction id
                                        // and code 2.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        if(mDialog!=null){
                                            mDialog.hide();
                                        }
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS","2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch(Exception ex){

                                        }

                                        mAwesomeErrorDialog.setMessage("Loại thanh toán không có!")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                    }
                                                })
                                                .show();

                                    }
                                }

                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }

                        // A final status of "1" counts as pending (-2). Null or "0" counts as a
                        // failure (2). For example, a last status "0" stores "…#2#…" and shows the
                        // error dialog.
                        if(result.getStatus()!=null && result.getStatus().equals("1")){
                            purchaseDetail = purchaseDetail.replace("STATUS","-2");
                            mAwesomeNoticeDialog.
                                    setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.").show();
                        } else{
                            purchaseDetail = purchaseDetail.replace("STATUS","2");
                            // Rewrites the shared dialog's button text and title, so later uses of
                            // mAwesomeErrorDialog keep these values.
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

                        // Stores the record once, after the placeholder was replaced in whichever
                        // branch ran above.
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                };
                countDownTimer.start();
                return false;
            }

            // The gateway's failure page stores code 2 straight away without polling, then closes
            // the activity when the dialog is dismissed.
            if(url.indexOf("paymentgw/fail.html")>=0){
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYFLOW","that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS","2");
                    addTransactionHistory(purchaseDetail);
                } catch(Exception ex){

                }
                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        })
                        .show();
                // Returning false lets the WebView carry on with the fail URL itself; the same
                // holds for the success branch above.
                return false;
            }
            // Loads the URL into this WebView and returns true, so navigation never leaves the
            // fragment for an outside browser.
            view.loadUrl(url);
            return true;
        }
    }

    private void openURL() {
        // Uses the urlRedirect argument; if the arguments could not be read, url is still null at
        // this point.
        browser.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records this fragment's simple class name as a step with a BaseActivity
        // host; other hosts are skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(VnEduFragmentWebviewTransfer.class.getSimpleName());
        }
    }

}

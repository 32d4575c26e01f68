/*
 * Shows a bill-payment gateway page in a WebView and turns the gateway's redirect into a final
 * transaction outcome. onCreateView reads the order and bill data from the fragment arguments,
 * builds a '#'-separated purchase record with a STATUS placeholder, and loads the redirect URL.
 * onCreate runs first and creates the progress dialog that later handlers show and hide.
 * MyWebViewClient watches navigation: a success page starts a CountDownTimer that polls the
 * transaction status by merchant order id, and a fail page ends the flow at once. The outcome
 * fills in the status code, saves the record through TransactionHistoryWrapper, and then opens
 * PaymentSuccessActivity or shows a notice or error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Context;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment whose state is shared between onCreateView, the WebView client and the polling timer;
 * purchaseDetail in particular is built once and then changed in place by whichever handler
 * reaches an outcome.
 */
public class BillPaymentFragmentWebviewTransfer extends Fragment {


    private static final String TAG = "BillPaymentFragmentWebviewTransfer";

    /**
     * Page loaded by openURL, taken from the "urlRedirect" argument.
     */
    private String url;

    /**
     * Groups thousands for the amount in the record, e.g. 150000 becomes "150,000" with a comma
     * separator, though the default locale decides the separator.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private WebView browser;

    /**
     * Key sent in every status check, so polling only works if this argument was supplied.
     */
    private String merchantOrderId;
    /**
     * Stays "0" unless onCreate finds a logged-in session.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;


    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    /**
     * Read with getInt, so it always holds an int-sized value even though the field is a long; it
     * stays 0 when the argument is absent.
     */
    long mSumAmount = 0;


    private int channelId = 1;

    /**
     * Subtracted from mSumAmount to get the amount actually paid on success.
     */
    private int discountAmount = 0;

    private boolean isConnected = false;

    /**
     * Raw payment code from the arguments; onCreateView maps it to the display label
     * paymentMethod.
     */
    private String mPaymentSelected = "";

    /**
     * Only "BILLVNPT" leads to status-by-status handling while polling; any other value is
     * recorded as failed.
     */
    private String paymentType = "";

    private InsertSqliteTask mInsertSqliteTask = null;

    private String receivePhone = "";

    private String serviceType = "";

    private String provinceId = "";

    /**
     * Written into the purchase record as is.
     */
    private String fee = "0";

    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";

    /**
     * Kept in a field so onTick can cancel its own timer once an outcome is reached, which also
     * stops onFinish from running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created in onCreate; the success and fail handlers show and hide it, so they depend on
     * onCreate having run.
     */
    private AwesomeProgressDialog mDialog = null;

    /**
     * purchaseDetail is the record saved to history; customerId is filled from whichever inquiry
     * response was passed in.
     */
    private String paymentMethod = "", purchaseDetail = "", bankCode = "", customerId = "";

    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, and applies the
        // OpenSans font to the whole view tree below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);

        new Calligrapher(getActivity())
                .setFont(view, "OpenSans-Regular.ttf");


        // A missing argument bundle throws here and is only logged, leaving every field below at
        // its default value.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");

            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");

            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");

            // getInt returns 0 for an absent key, so channelId and discountAmount become 0 rather
            // than throwing.
            channelId = getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");

            discountAmount = getArguments().getInt("discountAmount");


        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());

        }


        // Read in its own try so that a failure above does not stop the amount from being read.
        try {
            mSumAmount = getArguments().getInt("sumAmount");
        } catch (Exception ex) {

        }


        try {
            // Unknown or empty codes leave paymentMethod as the empty string; VISA and VISATOKEN
            // share one label.
            if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    paymentMethod = "Tài khoản/Thẻ liên kết";
                } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                    paymentMethod = "Ví Example Pay";
                } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                    paymentMethod = "Tài khoản/Thẻ nội địa";
                } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                    paymentMethod = "Thẻ quốc tế";
                }
            }
        } catch (Exception e) {

        }


        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        String serviceName = "";
        try {
            // inquireResponse takes priority; the partner response's payment code is used only
            // when inquireResponse is null.
            if (inquireResponse != null) {
                customerId = inquireResponse.getCustomerId();
            } else if (inquirePartnerResponse != null) {
                customerId = inquirePartnerResponse.getPaymentCode();
            }

            String providerName = "";
            String customerName = "";

            // Service type "32" uses fixed service and provider names with an empty customer name;
            // every other type looks up the province by id and reads the name and service from
            // inquireResponse.
            if (serviceType.equalsIgnoreCase("32")) {
                serviceName = "Thanh toán cước viễn thông";
                providerName = "Mobifone";
            } else {
                // Stops at the first matching province id; with no match providerName stays empty.
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                        providerName = "Example " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                        break;
                    }
                }

                // Needs inquireResponse; if it is null this throws, the catch below swallows it,
                // and purchaseDetail keeps its empty value.
                customerName = inquireResponse.getCustomerName();
                serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
            }

            // Tail of the record, e.g. provider "P", customer "A", amount 150000 gives "P#A#Tiền
            // cước#150,000đ#".
            purchaseDetail = providerName + "#" + customerName + "#" + "Tiền cước" + "#" + nft.format(mSumAmount) + "đ#";

        } catch (Exception ex) {

        }

        // "STATUS" is replaced with the final transaction state before the record is saved
        String description = "Thanh toán cước viễn thông cho mã " + customerId;
        // Final layout is
        // serviceType#STATUS#description#customerId#serviceName#bankCode#fee#discount#sum#
        // followed by the tail above; the trailing '#' lets a handler append the transaction id as
        // the last field.
        purchaseDetail = serviceType + "#STATUS#" + "" + description + "#" + customerId + "#" + serviceName + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;


        browser = (WebView) view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        // The gateway page needs JavaScript and DOM storage; wide viewport with overview mode fits
        // the page to the screen width.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        /*
         * WebViewClient must be set BEFORE calling loadUrl!
         * The order matters!
         */
        browser.setWebViewClient(new MyWebViewClient());

        // Runs after the client is set so redirects to the success and fail pages are seen by
        // MyWebViewClient.
        openURL();


        // Default button action is empty; each failure path replaces it with one that finishes the
        // activity.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this.getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        // Pending-transaction dialog: the neutral button returns to a fresh home task, the
        // positive one opens the dialer with the support number prefilled.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(this.getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Hides the progress dialog first, since it is still showing from the
                        // polling phase.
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
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18005550"));
                        startActivity(intent);
                    }
                });


        return view;
    }

    /**
     * Inserts the record synchronously on the calling thread and returns the id the wrapper gives
     * back.
     */
    public long addTransactionHistory(String History) {
        TransactionHistoryWrapper txWrapper = new TransactionHistoryWrapper(getActivity());

        long txId = txWrapper.addTransactionHistory(History);
        Log.e("devlog", "===========: " + txId);
        return txId;
    }

    private void openURL() {
        browser.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so mDialog exists by the time any page redirect is handled.
        super.onCreate(savedInstanceState);

        mDialog = new AwesomeProgressDialog(getActivity());

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }

        mContext = getContext();

    }

    /**
     * Decides by URL substring which gateway result page was reached and drives the rest of the
     * flow from there.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.e("DEVLOG", "url: " + url + " indexof: " + url.indexOf("app://examplepay/thanh-cong"));

            // Substring match, so the success page is caught whatever host or query string it has.
            if (url.indexOf("paymentgw/success.html") >= 0) {

                view.loadUrl("");

                // Stays visible while polling and is hidden by the handler that reaches an outcome
                // or by onFinish.
                mDialog.show();
                // polls the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Set on confirmed success so any tick still delivered afterwards does
                    // nothing.
                    boolean isPayed = false;
                    // Kept across ticks so onFinish can read the last response it received.
                    CheckTransactionStatusResponseV2 result;

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 checkTransactionStatusRequestV2 = new CheckTransactionStatusRequestV2(merchantOrderId);


                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkTransactionStatusRequestV2);
                                // get() waits for the task to finish, so each tick handles its
                                // response before the next tick runs.
                                String strresultCheckTransactionStatus = mCheckTransactionStatusTaskV2.execute().get();
                                result = new Gson().fromJson(strresultCheckTransactionStatus, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }


                            // Error code "00" means the status query itself succeeded; only then
                            // is the transaction status examined.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {

                                Log.e("DEVLOG", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                    // Gateway status "2" is success and is stored as "0"; "98" is
                                    // stored as "-2" (pending); other final statuses are stored as
                                    // "2" (failed).
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {

                                        // Appends the transaction id after the record's trailing
                                        // '#'.
                                        purchaseDetail += result.getTransactionId();
                                        Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());

                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {

                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");

                                        addTransactionHistory(purchaseDetail);

                                        // Paid amount is the sum minus the discount, e.g. 200000 −
                                        // 10000 gives 190000; the full sum goes in as the gross
                                        // amount.
                                        TopupSuccess topupSuccess = new TopupSuccess(((int) (mSumAmount - discountAmount)), paymentMethod, "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                customerId, supplierName, (int) mSumAmount, 1);
                                        Intent pageSuccess = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        pageSuccess.putExtra("topupSuccess", topupSuccess);
                                        pageSuccess.putExtra("paymentType", "BILLVNPT");
                                        pageSuccess.putExtra("bankCode", bankCode);
                                        pageSuccess.putExtra("provinceId", provinceId);
                                        pageSuccess.putExtra("serviceType", serviceType);
                                        pageSuccess.putExtra("inquireResponse", inquireResponse);
                                        pageSuccess.putExtra("inquirePartnerResponse", inquirePartnerResponse);

                                        // Clears the task so Back from the success screen does not
                                        // return to this payment page.
                                        pageSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(pageSuccess);

                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail += result.getTransactionId();

                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");

                                        addTransactionHistory(purchaseDetail);

                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail += result.getTransactionId();

                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");

                                        addTransactionHistory(purchaseDetail);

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
                                    purchaseDetail += result.getTransactionId();
                                    countDownTimer.cancel();

                                    if (mDialog != null) {
                                        mDialog.hide();
                                    }
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {

                                    }

                                    mAwesomeErrorDialog.setMessage("Loại thanh toán không có!")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {

                                                }
                                            })
                                            .show();
                                }
                            } else {
                                countDownTimer.cancel();

                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {
                                }


                                if (mDialog != null) {
                                    mDialog.hide();
                                }

                                if (isPayed) {
                                    return;
                                }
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

                    @Override
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }

                        // Status "1" at timeout is treated as pending ("-2"), anything else as
                        // failure ("2").
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");

                            mAwesomeNoticeDialog
                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.")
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
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }


                        // Saves the record after the dialog choice so the stored status matches
                        // what the user was shown.
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception e) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                        }
                    }
                }.start();
                // Returning false lets the WebView handle this URL itself while the timer runs.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // Fail page: no polling, the record is stored as failed and the error dialog
                // finishes the activity.
                mDialog.show();
                view.loadUrl("");
                Log.e("DEVLOG", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {
                }
                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        })
                        .show();


                return false;
            } else {
                // Any other URL is loaded into the same view, and true is returned because it was
                // handled here.
                view.loadUrl(url);
            }

            return true;
        }


    }

    /**
     * Runs the same history insert as addTransactionHistory, but in doInBackground, and returns
     * the new row id as the task result.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {


        @Override
        protected Long doInBackground(String... strings) {

            TransactionHistoryWrapper txWrapper = new TransactionHistoryWrapper(getActivity());
            // The '#'-separated detail record comes from the first argument.
            long txId = txWrapper.addTransactionHistory(strings[0]);
            return txId;
        }
    }
}

/*
 * Shows a payment gateway page for a credit service bill in a WebView. When the page redirects to
 * the gateway's success URL, it polls the transaction status to decide the outcome. onCreateView
 * reads the order and amount arguments, builds the history record template and the dialogs,
 * configures the WebView and loads the redirect URL. MyWebViewClient checks every navigation. The
 * success URL starts a CountDownTimer whose ticks query the status, write a history row, and then
 * open the success screen or show a pending or failure dialog. onDestroy cancels that timer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceFragmentWebviewTransfer extends Fragment {

    private static final String TAG = MytvNetFragmentWebviewTransfer.class.getSimpleName();
    private CountDownTimer countDownTimer;
    /**
     * Groups thousands for the fee label, so 3000 formats as 3,000 using the default locale's
     * grouping separator.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private String userId = "0";
    private String merchantOrderId;
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private String url;
    private InquireResponse inquireResponse = null;
    /**
     * Order amount before discount and fee. It is read from an int argument and cast back to int
     * for the success screen.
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
    private String fee = "";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private WebView browser;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private String mTransactionId = "";
    private String paymentMethod = "";
    private String bankCode = "";
    /**
     * A '#'-separated history record built in onCreateView. Its STATUS placeholder is replaced by
     * the outcome code, and the transaction id is appended after the final '#' before the record
     * is stored.
     */
    private String purchaseDetail = "";
    /**
     * Fee in the same unit as mSumAmount. It is added to the charged total, and the label stays
     * Miễn phí when the fee is zero or less.
     */
    private int iFee = 0;
    private String feePercent = "";
    private String customerIdStr = "";

    public FinanceFragmentWebviewTransfer() {
    }

    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Writes one history row through TransactionHistoryWrapper and returns its row index. The
     * polling timer calls it once for each success, pending or failure outcome.
     */
    public long addTransactionHistory(String detail) {
        long rowIndex = (new TransactionHistoryWrapper(getActivity()).addTransactionHistory(detail));
        Log.e("histlog", "===========: "+rowIndex);
        return rowIndex;
    }


    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... params) {
            return null;
        }
    }

    /**
     * userId stays "0" unless the session reports a logged-in user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View rootView = localInflater.inflate(
                R.layout.topup_fragment_webview_transfer, container, false);

        new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");
        try {
            // Any exception in this block, such as missing arguments, skips every later read in it
            // and leaves those fields at their defaults.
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
            // Bundle.getInt returns 0 for an absent key, so a missing fee is treated as free.
            iFee = getArguments().getInt("fee");
            // A missing feePercent becomes an empty string rather than null.
            feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // The amounts are read in their own block, so a failure above does not leave them at 0. A
        // failure here is ignored.
        try {
            mSumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
        } catch (Exception ex) {

        }
        // Maps the selected payment source, case-insensitively, to the label shown on the success
        // screen. An unknown or empty value leaves the label empty.
        if (!(mPaymentSelected == null || "".equalsIgnoreCase(mPaymentSelected))) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví Example Pay";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }


        ImageView ivBack = (ImageView)rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // With payment code PC1, bank code BK, fee 3000, discount 0 and sum 500000, the template
        // becomes 20#STATUS#<remarks>#PC1##BK#3000#0#500000#. The double '#' comes from
        // supplierValue, which is still empty here.
        String remarks = "Thanh toán dịch vụ Sample Credit với mã KH " + mInquirePartnerResponse.getPaymentCode();
        // STATUS: 0 thành công, -2 đang chờ xử lý, 2 thất bại
        purchaseDetail = "20#STATUS#" + remarks + "#" + mInquirePartnerResponse.getPaymentCode() + "#"
                + supplierValue + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        // These dialogs are built once here and reused by the polling timer, which only sets their
        // message before showing them.
        mDialog = new AwesomeProgressDialog(getActivity());
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });
        // Shown when a payment stays pending. The neutral button returns to the home screen, and
        // the positive button opens the phone dialer.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // NEW_TASK together with CLEAR_TASK finishes every activity in the task,
                        // so Back cannot return into the payment flow.
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent=new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:19001234"));
                        startActivity(intent);
                    }
                });

        // JavaScript and DOM storage are enabled for the gateway page, and wide viewport with
        // overview mode fits the page to the screen width.
        browser = (WebView) rootView.findViewById(R.id.webkit);
        WebChromeClient wcc = new WebChromeClient();
        browser.setWebChromeClient(wcc);
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The client must be set before openURL so that the first load and every redirect pass
        // through its URL checks.
        browser.setWebViewClient(new MyWebViewClient());

        openURL();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further polling ticks and the onFinish failure dialog after the
        // fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load on any certificate error. The dialog only
            // informs the user and offers no way to continue.
            handler.cancel();
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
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
            Log.e("URLLOG", "url: " + url + " indexof: " + url.indexOf("app://pay.example/thanh-cong"));
            // The substring match finds the success page anywhere in the URL, whatever host or
            // query string surrounds it.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                mDialog.show();

                // Polls about every 5 seconds for 30 seconds, with the first tick right after
                // start. That gives up to six status checks before onFinish reports failure.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    CheckTransactionStatusResponseV2 result;
                    // Set once success is handled, so any tick delivered afterwards does nothing.
                    boolean isPayed = false;

                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 requestForm = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestForm);
                                // get() waits for the task's JSON reply before it is parsed, so
                                // each tick decides on a completed query.
                                String resultJson = mCheckTransactionStatusTaskV2.execute().get();
                                Gson gSon = new Gson();
                                result = gSon.fromJson(resultJson, CheckTransactionStatusResponseV2.class);
                                Log.e("STATUSLOG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                return;
                            }

                            // An error code of "00" only means the status query succeeded; the
                            // outcome is in getStatus(). A null response or any other code ends
                            // polling and records a failure. An interrupted or failed task skips
                            // this tick and polling continues.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("STATUSLOG", "====paymentType: " + paymentType);
                                // Status "2" is the only value handled as a completed payment.
                                if (result.getStatus() != null && result.getStatus().equals("2")) {
                                    // The transaction id fills the field after the trailing '#'.
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    Log.e("STATUSLOG", "====TransactionStatus==== " + result.getStatus());

                                    isPayed = true;
                                    try {
                                        // The cancel is wrapped so that an exception from it
                                        // cannot stop the history write and the success screen.
                                        countDownTimer.cancel();
                                    } catch (Exception ex) {
                                        //do nothing
                                    }
                                    // String.replace swaps every literal STATUS occurrence in the
                                    // record, not only the placeholder field.
                                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                    addTransactionHistory(purchaseDetail);
                                    //lấy tên loại phí
                                    String feeStr = "Miễn phí";
                                    try {
                                        if (iFee > 0) {
                                            feeStr = amountFormat.format(iFee) + "đ";
                                        }
                                    } catch (Exception ex) {
                                        //do nothing
                                    }
                                    // The charged total is sum minus discount plus fee, so 500000
                                    // - 10000 + 3000 gives 493000. The full sum is passed
                                    // separately.
                                    TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount + iFee, paymentMethod, feeStr, discountAmount, result.getTransactionId()
                                            , DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerIdStr, supplierName, (int) mSumAmount, 1);

                                    //goi vao trang thanh cong
                                    Intent i = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    i.putExtra("topupSuccess", topupSuccess);
                                    i.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                    i.putExtra("paymentType", paymentType);
                                    i.putExtra("bankCode", bankCode);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();

                                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                    addTransactionHistory(purchaseDetail);
                                    mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19001234 (nhánh 6) để biết thêm thông tin.").show();

                                } else if (result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
                                    //continue count down
                                } else {
                                    // Any other status is recorded as failed (2) with the
                                    // transaction id. Closing the error dialog finishes the
                                    // activity.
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
                                // No transaction id is appended in this branch because result may
                                // be null, so the record ends at the trailing '#'.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                }catch(Exception ex){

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

                    // Runs only if no tick cancelled the timer, for example when every status
                    // stayed null, "0" or "1", or when ticks were skipped. It shows the failure
                    // dialog but writes no history row.
                    public void onFinish() {
                        mDialog.hide();

                        new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch không thành công!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                }).show();
                    }

                }.start();
                // Returning false lets the WebView continue with this URL itself while polling
                // runs.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // The fail page shows an error with no status polling and no history row. Closing
                // the dialog finishes the activity.
                mDialog.show();
                view.loadUrl("");
                Log.e("URLLOG", "that bai: ");

                mDialog.hide();
                new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        }).show();

                return false;
            }
            // Every other URL is loaded explicitly in the same WebView, and true marks it as
            // handled.
            view.loadUrl(url);
            return true;
        }

    }

}

/*
 * Shows a payment page in an embedded WebView and, once the page redirects to the gateway's
 * success URL, polls a transaction-status service until it gets a final answer. It then saves a
 * history record and either opens a success screen or shows a dialog. onCreateView reads the order
 * details from the fragment arguments, turns the selected payment source into a display label,
 * sets up the WebView with MyWebViewClient and loads the redirect URL, then builds the error and
 * notice dialogs that the client's callbacks reuse. purchaseDetail is shared state: the success
 * redirect builds it with a STATUS placeholder, and each outcome swaps that placeholder for its
 * own code before saving. Polling runs on a CountDownTimer that ticks every five seconds for
 * thirty seconds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripFragmentWebviewTransfer extends Fragment {
    private WebView              browser;
    private CountDownTimer       countDownTimer;
    private AwesomeErrorDialog   mAwesomeErrorDialog;
    private AwesomeNoticeDialog  mAwesomeNoticeDialog;
    private String               merchantOrderId;
    private String               mPaymentSelected = "";
    private String               paymentType      = "";
    private String               serviceType      = "";
    private String               provinceId       = "";
    /**
     * Fixed at "0" in this class and written into purchaseDetail as its fee segment.
     */
    private String               fee              = "0"; // phí
    /**
     * The default 1 is replaced in onCreateView by getInt("channelId"), which yields 0 when the
     * key is absent.
     */
    private int                  channelId        = 1;
    private String               bankCode         = "";
    private String               url;
    private AwesomeProgressDialog mDialog = null;
    /**
     * Held as a long but read with getInt and cast back to int wherever TopupSuccess is built.
     */
    private long                 mSumAmount       = 0;
    private String               paymentMethod    = "";
    private String               purchaseDetail   = "";
    private SessionManager       mSessionManager;
    private String               userId           = "";
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    /**
     * Subtracted from mSumAmount to get the amount shown as paid; e.g. a sum of 100000 with a
     * discount of 10000 gives 90000.
     */
    private int discountAmount = 0;

    /**
     * Saves one '#'-delimited purchase record through TransactionHistoryWrapper and returns the id
     * it reports. Each outcome path calls it after it has replaced the STATUS placeholder.
     */
    public long addTransactionHistory(String purchaseDetail) {
        TransactionHistoryWrapper historyWrapper = new TransactionHistoryWrapper(getActivity());
        long idResult = historyWrapper.addTransactionHistory(purchaseDetail);
        Log.e("tiendd", "===========: " + idResult);
        return idResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);

        // Shown when the success URL is intercepted and hidden on every outcome of the polling
        // that follows.
        mDialog = new AwesomeProgressDialog(getActivity());
        mSessionManager = SessionManager.getInstance(getActivity());
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
        }

        // A single try wraps all argument reads, so if getArguments() returns null the first read
        // throws and every field below keeps its default, with url left null.
        try {
            url = this.getArguments().getString("urlRedirect");
            merchantOrderId = this.getArguments().getString("merchantOrderId");
            paymentType = this.getArguments().getString("paymentType");
            mPaymentSelected = this.getArguments().getString("paymentSelected");
            serviceType = this.getArguments().getString("serviceType");
            channelId = this.getArguments().getInt("channelId");
            bankCode = this.getArguments().getString("bankCode");
            discountAmount = this.getArguments().getInt("discountAmount");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) this.getArguments().getSerializable("urlRedirectResponse");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Read in its own try, so a failure here leaves mSumAmount at 0 without logging anything.
        try {
            mSumAmount = this.getArguments().getInt("sumAmount");
        } catch (Exception ex) {
        }

        // Compares the selected code case-insensitively and sets the label shown on the success
        // screen. An unknown or missing code leaves paymentMethod empty.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví VNPT Pay";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // JavaScript and DOM storage are turned on so the gateway page can run its scripts. Wide
        // viewport with overview mode fits the page to the screen width.
        browser = (WebView) view.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new MyWebViewClient());
        // Loading starts before the dialogs below are built. WebView callbacks arrive on the main
        // thread after onCreateView returns, so the dialogs exist by the time the client uses
        // them.
        openURL();

        // Shared error dialog. Callers swap its button action with setErrorButtonClick, so this
        // empty closure only runs until the first swap.
        mAwesomeErrorDialog = (new AwesomeErrorDialog(getActivity())).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick((new Closure() {
            @SuppressWarnings("unused")
            public void exec() {

            }
        }));

        // Notice dialog for a pending transaction. The neutral button returns to the home screen
        // and the positive button opens the dialer with the support number filled in.
        mAwesomeNoticeDialog = (new AwesomeNoticeDialog(getActivity()))
                .setShowBanner(false).setTitle(this.getResources().getString(R.string.phone_ban_dialog_title)).
                        setNeutralButtonText("Bỏ qua").setPositiveButtonText("Liên hệ").
                        setNeutralButtonClick((new Closure() {
                            @SuppressWarnings("unused")
                            public void exec() {
                                mDialog.hide();
                                Intent intent = new Intent(getActivity(), ActivityHome.class);
                                // NEW_TASK with CLEAR_TASK throws away the current back stack, so
                                // Back from the home screen does not return to the payment page.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }
                        })).setPositiveButtonClick((new Closure() {
                    @SuppressWarnings("unused")
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                }));
        return view;
    }

    /**
     * Spots the gateway's success and fail pages by substring during navigation and refuses any
     * page that has a certificate error.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            // cancel() stops loading the page whose certificate failed. The dialog only informs
            // the user and offers nothing but a dismiss button.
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
            // có redirect url string
            Log.e("TINEDD", "url: " + url + " indexof: " + url.indexOf("paymentgw/success.html"));
            // indexOf >= 0 matches the marker anywhere in the URL, including its query string.
            if(url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                mDialog.show();
                // Builds a '#'-separated record: "17", the STATUS placeholder, transId,
                // orderNumber, an empty segment, bankCode, fee, discount and sum, ending in '#' so
                // the transaction id can be appended later. With transId T1, order O1, bank B, fee
                // 0, discount 0 and sum 50000, the result is "17#STATUS#T1#O1##B#0#0#50000#". A
                // null urlRedirectResponse throws here.
                String demo = urlRedirectResponse.getTransId() + "#" +
                        urlRedirectResponse.getOrderNumber() + "#";
                purchaseDetail = "17" + "#" + "STATUS" +
                        "#" + demo + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
                // 30000 ms in total with 5000 ms between ticks. onFinish runs only if no branch
                // cancels the timer first.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // isPayed stops further polling after success. result persists across ticks,
                    // so a tick whose request throws keeps the previous tick's result.
                    boolean isPayed                = false;
                    CheckTransactionStatusResponseV2 result;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);

                                // get() blocks until the status task returns its JSON string, so
                                // every tick waits for the whole request to finish.
                                String results = mCheckTransactionStatusTaskV2.execute().get();

                                Gson gson = new Gson();
                                result = gson.fromJson(results, CheckTransactionStatusResponseV2.class);
                                Log.e("TIENDDD", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Only an error code of "00" lets the status value decide the outcome.
                            // A null result or any other code falls to the failure branch below.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("TIENDDD", "====paymentType: " + paymentType);
                                // paymentType must not be null here, or this comparison throws.
                                if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                    //Thành công
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        // Success path, status "2". The transaction id fills the
                                        // trailing segment and STATUS becomes "0" before the
                                        // record is saved.
                                        purchaseDetail += result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            // Cancelling stops further ticks and also prevents
                                            // onFinish from recording a failure afterwards.
                                            countDownTimer.cancel();
                                            TextUtils.isEmpty(result.getResponseData());
                                        } catch (Exception ex) {
                                        }
                                        // replace swaps every occurrence of "STATUS". The
                                        // placeholder is the second segment of the record built
                                        // above.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        // The paid amount is the sum minus the discount. The fee
                                        // label is a fixed string and the timestamp comes from
                                        // DateProc at the moment of success.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, "Miễn phí", discountAmount, result.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), "", "", (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", "VNTRIP");
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                                        intent.putExtra("BUNDLE", new Bundle());
                                        // Clearing the task keeps Back on the success screen from
                                        // reopening this payment flow.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                    //Chờ xác nhận
                                    else if(null != result.getStatus() && result.getStatus().equals("98")) {
                                        // Status "98" saves the record with code "-2" and shows
                                        // the notice dialog, which lets the user go home or call
                                        // support.
                                        purchaseDetail += result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.").show();
                                    }
                                    else if(null != result.getStatus() && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        // Any other non-null status except "0" and "1" is treated
                                        // as a final failure with code "2". A status of "0", "1"
                                        // or null matches no branch, so the timer keeps running
                                        // and polls again on the next tick.
                                        purchaseDetail += result.getTransactionId();
                                        mDialog.hide();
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
                                    // A payment type other than the expected one saves a failure
                                    // record and shows an error whose button does nothing.
                                    purchaseDetail += result.getTransactionId();
                                    countDownTimer.cancel();
                                    if (mDialog != null) mDialog.hide();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {
                                    }
                                    mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick((new Closure() {
                                        @SuppressWarnings("unused")
                                        public void exec() {

                                        }
                                    })).show();
                                }
                            } else {
                                // A missing result or a code other than "00" ends polling at once:
                                // the failure is recorded and the activity closes when the dialog
                                // button is pressed.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {
                                }
                                if (mDialog != null) mDialog.hide();
                                if (isPayed) return;
                                mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick((new Closure() {
                                    @SuppressWarnings("unused")
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                })).show();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached when thirty seconds pass without any branch cancelling the
                        // timer, meaning every poll returned "0", "1" or a null status. The
                        // failure is recorded here.
                        try {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                        }

                        // mDialog is hidden before the error dialog opens, so the two dialogs are
                        // not on screen together.
                        if (mDialog != null) mDialog.hide();
                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công!").setErrorButtonClick((new Closure() {
                            @SuppressWarnings("unused")
                            public void exec() {
                                getActivity().finish();
                            }
                        })).show();
                    }
                }.start();
                // Returning false lets the WebView carry on with its own handling of the
                // intercepted URL while polling runs.
                return false;
            }
            else if(url.indexOf("paymentgw/fail.html") >= 0) {
                // The progress dialog is shown and hidden right away. purchaseDetail holds
                // whatever the success branch built earlier, or its initial value if that branch
                // never ran.
                mDialog.show();
                view.loadUrl("");
                Log.e("TINEDD", "that bai: ");
                mDialog.hide();
                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {
                }

                // Pressing the button closes the hosting activity and leaves the payment flow.
                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!").setErrorButtonClick((new Closure() {
                    @SuppressWarnings("unused")
                    public void exec() {
                        getActivity().finish();
                    }
                })).show();
                return false;
            } else {
                // keep loading inside the WebView
                view.loadUrl(url);
                // The client loads the URL itself and returns true to tell the WebView the
                // navigation is already handled.
                return true;
            }
        }
    }

    /**
     * Loads the redirect URL taken from the arguments. It is null when that argument was missing
     * or the argument reads failed.
     */
    private void openURL() {
        browser.loadUrl(url);
    }
}

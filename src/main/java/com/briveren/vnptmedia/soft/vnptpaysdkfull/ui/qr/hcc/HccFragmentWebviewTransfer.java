/*
 * Hosts a WebView that shows a payment gateway page for a QR bill payment and watches its
 * navigation for the gateway's success and failure pages. Setup comes from the fragment arguments
 * in onCreateView, which also builds a '#'-separated purchase record holding a "STATUS"
 * placeholder. On a success page a 30-second CountDownTimer asks for the transaction status by
 * merchantOrderId every 5 seconds. Each outcome swaps the placeholder for a status code, stores
 * the record through addTransactionHistory, and then opens PaymentSuccessActivity or shows a
 * notice or error dialog. The timer reference is shared by both WebViewClient callbacks, and
 * onDestroy cancels it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Needs a "qrContent" argument, because onCreateView calls its getters without a null check. The
 * other arguments fall back to the field defaults or to Bundle defaults.
 */
public class HccFragmentWebviewTransfer extends Fragment {
    private WebView browser;
    /**
     * Holds either a gateway address or raw HTML markup, depending on isLoadData (see openURL).
     */
    private String url;
    /**
     * Sent in every status request, so it must match the order the gateway page is paying for.
     */
    private String merchantOrderId;
    /**
     * A payment code that onCreateView compares case-insensitively to choose the paymentMethod
     * label; an unknown code leaves the label empty.
     */
    private String mPaymentSelected = "";
    /**
     * Only "QRCODE_TYPE1" (any case) goes on to status handling; any other value ends polling with
     * a "payment type not available" error.
     */
    private String paymentType = "";

    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";
    private int channelId = 1;
    private int discountAmount = 0;
    private InquireResponse inquireResponse = null;
    private String bankCode = "";
    /**
     * Gross bill amount. The charged total used below is mSumAmount - discountAmount + iFee, for
     * example 100000 - 5000 + 1000 = 96000.
     */
    int mSumAmount = 0;
    private String paymentMethod = "";
    private String userId = "0";
    /**
     * Progress dialog shown while the status is polled and hidden on each terminal outcome.
     */
    private AwesomeProgressDialog mDialog = null;
    private String mTransactionId = "";
    /**
     * True means url holds HTML to render directly rather than an address to navigate to.
     */
    private boolean isLoadData = false;
    private String customerIdStr = "";
    /**
     * Service fee as an integer amount; 0 or less shows the free-of-charge label in the success
     * data.
     */
    private int iFee = 0;
    private String feePercent = "";
    /**
     * Written by whichever WebViewClient callback starts polling last, and read by that timer's
     * own callbacks and by onDestroy.
     */
    private CountDownTimer countDownTimer;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Groups thousands with the default locale's separator, e.g. 15000 becomes "15,000" in a
     * comma-grouping locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * '#'-separated history record. The "STATUS" token is replaced by an outcome code, and on most
     * paths the transaction id is appended after the trailing separators.
     */
    private String purchaseDetail = "";
    /**
     * One shared instance; each outcome path resets its message and button closure before showing
     * it, so the last setter call wins.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Shared notice dialog for the pending case, offering a way back home or a call to the
     * hotline.
     */
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private CheckQrCodeHccResponse hccResponse;
    private QrVnPayContent qrVnPayContent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the activity's inflater and does not attach to container, which the
        // fragment manager does itself.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity())
                .setFont(root, "OpenSans-Regular.ttf");
        // If getArguments() returns null, the resulting exception is caught here and every field
        // keeps its initializer value.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            // Bundle.getInt returns 0 for a missing key, so channelId becomes 0 rather than its
            // initial 1 when the key is absent.
            channelId = getArguments().getInt("channelId");
            inquireResponse = getArguments().getParcelable("inquireResponse");
            bankCode = getArguments().getString("bankCode");
            // Same Bundle default: a missing "sumAmount" or "discountAmount" gives 0, which flows
            // straight into the totals.
            mSumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");

            // Kept in its own try so a failed cast of this optional argument does not skip the
            // reads that follow.
            try {
                hccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception ex) {
            }
            // A failure in this block leaves the remaining optional fields at their defaults but
            // keeps everything read before it.
            try {

                qrVnPayContent=(QrVnPayContent)getArguments().getSerializable("qrContent");
                customerIdStr = getArguments().getString("customerId");
                iFee = getArguments().getInt("fee");
                // Normalises a missing fee percentage to an empty string so later string use needs
                // no null check.
                feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");
                // Defaults to loading url as an address when the flag is absent.
                isLoadData = getArguments().getBoolean("isLoadData", false);
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // Null or empty codes skip the mapping; VISA and VISATOKEN share one label.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví Demo Wallet";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }
        ImageView ivBack = (ImageView) root.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity's back handling rather than popping this fragment
                // directly.
                getActivity().onBackPressed();
            }
        });
// Defaults the note to an empty string so a missing note is not concatenated into the record as
// the text "null".
String note="";
        if(!TextUtils.isEmpty(qrVnPayContent.getNote())){
            note=qrVnPayContent.getNote();
        }
        // The field order is fixed by position, so inserting or removing a segment shifts every
        // later field for whoever reads the stored record. Other getters that return null still
        // produce "null" in their slot. Because of the final "####", the appended transaction id
        // becomes the last field.
        purchaseDetail = "56"
                + "#" + "STATUS"
                + "#" + "QR Code"
                + "#" + qrVnPayContent.getMerchantName() //ten cua hang
                + "#" + qrVnPayContent.getStoreLabel()//ma cua hang
                + "#" + qrVnPayContent.getTerminalLabel() //ma terminal
                + "#" + "" //sh thẻ
                + "#" + qrVnPayContent.getBillNumber() //ma hoa don
                + "#" + qrVnPayContent.getVnptQrType() //mã mcc
                + "#" + note
                + "#" + qrVnPayContent.getPromotionValue()//gia tri uu dai
                + "#" + bankCode //kenh thanh toan
                + "#" + iFee //phi dich vu
                + "#" + discountAmount //so tien uu dai
                + "#" + mSumAmount //so tien thanh toan
                + "####";


        // Created before the WebView starts loading because both client callbacks may call show()
        // on it.
        mDialog = new AwesomeProgressDialog(getActivity());
        browser = (WebView) root.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // DOM storage and JavaScript are enabled because the gateway page is rendered as a full
        // web app inside this view.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Wide viewport together with overview mode scales the gateway page to fit the screen
        // width.
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // Installed before openURL so the very first load already goes through the success and
        // failure URL checks.
        browser.setWebViewClient(new MyWebViewClient());
        // Starts loading while the dialogs below are still unbuilt; the client callbacks that use
        // them run later, on the main thread.
        openURL();

        // The default button closure does nothing; each outcome path replaces it, usually with one
        // that finishes the host activity.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        // Used for the pending outcome (status "98" during polling, or status "1" when the timer
        // runs out).
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Gọi ngay")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Hides the progress dialog before leaving, so it is not left attached to
                        // a screen that is going away.
                        mDialog.hide();
                        Intent startGiaoDienMoiIntent = new Intent(getActivity(), ActivityHome.class);
                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from home
                        // cannot return to this payment screen.
                        startGiaoDienMoiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startGiaoDienMoiIntent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only pre-fills the dialer and places no call, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });
        return root;
    }

    /**
     * onPageFinished and shouldOverrideUrlLoading share the same polling and failure logic.
     * onPageFinished also accepts token_success pages, while shouldOverrideUrlLoading checks only
     * success.html.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Substring checks, so the marker can appear anywhere in the URL, including in a query
            // string.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {//check ra kết quả thanh toán
                view.loadUrl("");
                mDialog.show();
                // 30000 ms total with a 5000 ms interval. CountDownTimer ticks once at start and
                // then about every 5 seconds, giving roughly six status polls before onFinish
                // unless cancel() stops it earlier.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // Last parsed status response, kept across ticks and read by onFinish. It
                    // stays null until a response has been parsed.
                    CheckTransactionStatusResponseV2 result;
                    // Set once success has been handled, so any tick still queued afterwards does
                    // no work.
                    boolean isPayed = false;

                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                // get() waits for the task's result on the thread running onTick,
                                // which is the thread that created the timer. Here that is the
                                // WebView callback thread.
                                String rawResult = mCheckTransactionStatusTaskV2.execute().get();

                                // Gson returns null for a null input string, which sends this tick
                                // to the "no valid result" branch below.
                                result = new Gson().fromJson(rawResult, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOGG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // An error code of "00" means the status query itself succeeded. A
                            // null result or any other code ends polling as a failure in the final
                            // else branch.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOGG", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    // Status "2" is success. Its id is appended before the
                                    // placeholder swap, so the stored record ends with the
                                    // transaction id.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) { //status là thanh cong
                                        purchaseDetail += result.getTransactionId();
                                        Log.e("DEVLOGG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        // Cancelling from inside onTick stops further ticks and
                                        // prevents onFinish from running.
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {

                                        }
                                        // String.replace swaps every occurrence of "STATUS" in the
                                        // record; "0" marks a successful payment.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        String mFee = "Miễn phí";
                                        // Formats the fee for display, e.g. iFee 1500 gives
                                        // "1,500đ" in a comma-grouping locale. A fee of 0 keeps
                                        // the free label.
                                        if (iFee > 0) {
                                            try {
                                                mFee = amountFormat.format(iFee) + "đ";
                                            } catch (Exception ex) {
                                                mFee = "Miễn phí";
                                            }
                                        }
                                        // The first argument is the charged total. With mSumAmount
                                        // 200000, discountAmount 10000 and iFee 2000 it is 192000,
                                        // while the raw 200000 is passed separately.
                                        TopupSuccess topupSuccess = new TopupSuccess(mSumAmount - discountAmount + iFee, paymentMethod, mFee, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerIdStr, "EVN", mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("checkQrCodeResponse", hccResponse);//hccResponse
                                        intent.putExtra("qrContent", qrVnPayContent);
                                        intent.putExtra("customerId", customerIdStr);
                                        // Passes the same charged total as the TopupSuccess
                                        // object, not the gross mSumAmount.
                                        intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);
                                        // Clears the task so the success screen replaces this
                                        // payment flow and Back does not return to the gateway
                                        // page.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);

                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail += result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                                .show();
                                    } else if (result.getStatus() != null && (result.getStatus().equals("0") || result.getStatus().equals("1"))) { //tam nen ko can code

                                    } else if (result.getStatus() != null) {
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
                                                }).show();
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
                                    // Any payment type other than QRCODE_TYPE1 still records the
                                    // attempt as failed, hides the progress dialog and shows an
                                    // error whose button does nothing.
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
                                // Reached when the query gave no result or a non-"00" code.
                                // Polling stops at once and the attempt is recorded as failed.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {

                                }
                                if (mDialog != null) {
                                    mDialog.hide();
                                }
                                if (isPayed) return;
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

                    // Runs only if no branch cancelled the timer within 30 seconds. Status "1" is
                    // then shown as pending, and any other status, including "0", as failed.
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }
                        if (result.getStatus() != null && result.getStatus().equals("1")) {

                            // Replaces the placeholder without appending a transaction id, so
                            // records from this path end after the trailing separators.
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog
                                    .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                    .show();

                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            // Resets the shared error dialog's button text and title, so any later
                            // use of the same instance keeps these values.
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
                        // Stores the record only after the dialog is shown; a failure here is
                        // logged and does not close the dialog.
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                            PLog.e(PhoneBanAlertDialogFragment.TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                }.start();


            } else if (url.indexOf("paymentgw/fail.html") >= 0) {// kết quả thanh toan thất bại
                // Show and hide run back to back here, so the progress dialog only flashes before
                // the error dialog appears.
                mDialog.show();
                view.loadUrl("");
                Log.e("DEVLOG", "that bai: ");
                mDialog.hide();
                try {
                    // A gateway failure page is stored as failed ("2") with no transaction id
                    // appended.
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {

                }
                mAwesomeErrorDialog
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // Finishing the host activity closes the whole payment flow, not
                                // only this fragment.
                                getActivity().finish();
                            }
                        })
                        .show();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The base WebViewClient implementation cancels the request, so the page with the bad
            // certificate is not loaded. The dialog only informs the user.
            super.onReceivedSslError(view, handler, error);
            // The themed wrapper applies the app's dialog style to this AlertDialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            // The only button dismisses the dialog; the WebView stays on whatever it showed
            // before.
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
            // Logs each navigation and the position of an app-scheme marker in it (-1 when
            // absent), which helps trace redirects.
            Log.e("DEVLOG", "url: " + url + " indexof: " + url.indexOf("app://wallet.example/thanh-cong"));
            // Success and fail URLs are handled here and return true, so WebView does not load
            // them and onPageFinished does not handle them again. Any other URL is loaded into this
            // same WebView, and true reports the navigation as handled.
            if (url.indexOf("paymentgw/success.html") >= 0) {//check ra kết quả thanh toán
                view.loadUrl("");
                // Shows the progress dialog only while the fragment is attached to an activity.
                if (isAdded()) {
                    mDialog.show();
                }
                // Same polling timer as in onPageFinished. It overwrites the shared countDownTimer
                // field, so onDestroy can only cancel the most recently started timer.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;

                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                // Waits for the status task on the callback thread; see the
                                // matching step in onPageFinished.
                                String rawResult = mCheckTransactionStatusTaskV2.execute().get();

                                result = new Gson().fromJson(rawResult, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOGG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Same outcome table as in onPageFinished: "00" with status 2 is
                            // success, 98 is pending, 0 or 1 means poll again, and anything else
                            // is failure.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOGG", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) { //status là thanh cong
                                        purchaseDetail += result.getTransactionId();
                                        Log.e("DEVLOGG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {

                                        }
                                        // Records success ("0") after the transaction id has been
                                        // appended on the line above.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        String mFee = "Miễn phí";
                                        if (iFee > 0) {
                                            try {
                                                mFee = amountFormat.format(iFee) + "đ";
                                            } catch (Exception ex) {
                                                mFee = "Miễn phí";
                                            }
                                        }
                                        // Unlike the onPageFinished path, this path hides the
                                        // progress dialog before starting the success screen.
                                        mDialog.hide();
                                        // Charged total again mSumAmount - discountAmount + iFee;
                                        // the raw mSumAmount is passed as a separate argument.
                                        TopupSuccess topupSuccess = new TopupSuccess(mSumAmount - discountAmount + iFee, paymentMethod, mFee, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerIdStr, "EVN", mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("checkQrCodeResponse", hccResponse);//hccResponse
                                        intent.putExtra("customerId", customerIdStr);
                                        intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);
                                        intent.putExtra("qrContent",qrVnPayContent);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);

                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        // Pending result: the record is stored with "-2" and the
                                        // hotline notice is shown, and the timer stops.
                                        purchaseDetail += result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                                .show();
                                    } else if (result.getStatus() != null && (result.getStatus().equals("0") || result.getStatus().equals("1"))) { //tam nen ko can code

                                    } else if (result.getStatus() != null) {
                                        // Unrecognised non-null status: the record is stored as
                                        // failed and OK finishes the host activity.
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
                                                }).show();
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
                                    // Non-QRCODE_TYPE1 payment types are stored as failed, with an
                                    // error whose button does nothing.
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
                                // No valid response or a non-"00" code: polling stops and the
                                // record is stored as failed before the error is shown.
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {

                                }
                                if (mDialog != null) {
                                    mDialog.hide();
                                }
                                if (isPayed) return;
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

                    // Timeout handling: status "1" is shown as pending, and any other last status
                    // as failed, before the record is stored.
                    public void onFinish() {
                        if (mDialog != null) {
                            mDialog.hide();
                        }
                        if (result.getStatus() != null && result.getStatus().equals("1")) {

                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog
                                    .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                    .show();

                        } else {
                            // Reconfigures the shared error dialog's button and title, which
                            // persist on the instance afterwards.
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
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                            PLog.e(PhoneBanAlertDialogFragment.TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                }.start();
                // Returning true keeps WebView from loading the success page itself, since polling
                // has taken over.
                return true;

            } else if (url.indexOf("paymentgw/fail.html") >= 0) {// kết quả thanh toan thất bại
                // Failure page: progress is shown and hidden at once, the record is stored as "2",
                // and the error dialog finishes the activity.
                mDialog.show();
                view.loadUrl("");
                Log.e("DEVLOG", "that bai: ");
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
                                getActivity().finish();
                            }
                        })
                        .show();
                // Returning true stops WebView from loading the failure page after it has been
                // handled here.
                return true;
            } else {
                // Any other URL is loaded into this same view, so redirects stay inside the
                // fragment and go through these checks again.
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private void openURL() {
        if (isLoadData) {
            // Renders url as an HTML document in UTF-8 instead of navigating to it.
            browser.loadData(url, "text/html; charset=utf-8", "utf-8");
        } else {
            browser.loadUrl(url);
        }
    }

    /**
     * Opens a new TransactionHistoryWrapper on the current activity for each call and returns the
     * id from its addTransactionHistory, which is also logged.
     */
    public long addTransactionHistory(String purchaseDetailStr) {

        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long id = transactionHistoryWrapper.addTransactionHistory(purchaseDetailStr);
        Log.e("devlog", "===========: " + id);
        return id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the wallet user id only when a session is logged in; otherwise userId keeps "0".
        SessionManager session = SessionManager.getInstance(getActivity());
        if (session.isLoggedIn()) {
            userId = session.getWalletUserId();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops further polls and dialogs after the fragment is destroyed. Only
        // the timer in the field is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}

/*
 * Shows the payment gateway page for a water bill in a WebView and turns the gateway's redirects
 * into a final result. onCreateView reads the order and amounts from the fragment arguments,
 * builds a history record with a STATUS placeholder and loads the redirect URL, and
 * MyWebViewClient then watches each later navigation. A success redirect starts a timer that polls
 * the transaction status and ends in PaymentSuccessActivity, a pending notice or an error dialog.
 * A fail redirect shows the error at once. The record, the two dialogs, the progress dialog and
 * the timer are fields shared between these callbacks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Needs an arguments Bundle with the keys read in onCreateView, including a non-null waterCompany,
 * because the history record is built from it before the page loads.
 */
public class WaterFragmentWebviewTransfer extends Fragment {
    private WebView browser;
    private String url;
    private String merchantOrderId;
    /**
     * Payment source code from the arguments; onCreateView maps it to the display label kept in
     * paymentMethod.
     */
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String serviceType = "";
    private String provinceId = "";
    /**
     * String written into the fee slot of the history record; the numeric fee used for totals and
     * the success screen is iFee.
     */
    private String fee = "";
    private int channelId = 1;
    private int discountAmount = 0;
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private String bankCode = "";
    /**
     * Bill total before discount and fee. The amount shown on success is mSumAmount -
     * discountAmount + iFee.
     */
    int mSumAmount = 0;
    private String paymentMethod = "";
    private String userId = "0";
    /**
     * Progress dialog shown while the status poll runs. It is created in onCreateView before the
     * page loads, so the WebView callbacks can show and hide it without a null check.
     */
    private AwesomeProgressDialog mDialog = null;
    private String mTransactionId = "";
    private String customerIdStr = "";
    private int iFee = 0;
    private String feePercent = "";
    /**
     * Groups thousands for the fee label, so 3300 becomes 3,300 where the default locale uses a
     * comma as the grouping separator.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Hash-separated history record. The literal STATUS becomes 0 on success, -2 when pending and
     * 2 on failure. String.replace swaps every occurrence, so only the first replacement changes
     * the text and later ones find no placeholder.
     */
    private String purchaseDetail = "";

    private BillDetail billDetail;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private WaterCompany waterCompany;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Polling timer started on the success redirect. Cancelling it from onTick also stops onFinish
     * from running, which keeps the timeout dialog from following a result that is already final.
     */
    private CountDownTimer countDownTimer;

    /**
     * Loads whatever url holds, so it must run after the arguments have been read.
     */
    private void openURL() {
        browser.loadUrl(url);
    }

    public long addTransactionHistory(String purchaseDetail) {
        TransactionHistoryWrapper trans = new TransactionHistoryWrapper(getActivity());
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For a guest session userId keeps its default "0".
        if(SessionManager.getInstance(getActivity()).isLoggedIn()){
            this.userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared top-up WebView layout and applies the OpenSans font to the views in
        // it.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        new Calligrapher(getActivity()).setFont(v, "OpenSans-Regular.ttf");
        // Reads all arguments inside one try. If getArguments() is null or a cast fails, the
        // fields not yet read keep their defaults and only a log line is written.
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
            mSumAmount = getArguments().getInt("sumAmount");
            discountAmount = getArguments().getInt("discountAmount");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            customerIdStr = getArguments().getString("customerId");
            iFee = getArguments().getInt("fee");
            // A missing feePercent is stored as an empty string rather than null.
            feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // Maps the payment source to its label without regard to case. VISA and VISATOKEN share
        // one label, and any other code leaves paymentMethod empty on the success screen.
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected) ) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví ExampleWallet";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") ||
                    mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }
        ImageView ivBack = v.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow hands off to the host activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        // Fields are, in order: 14, the status placeholder, a description with the customer id,
        // the customer id, the company code, the bank code, the fee, the discount and the sum. The
        // trailing # lets a transaction id be appended later. A null waterCompany throws here.
        purchaseDetail  = "14#STATUS#" + "Thanh toan hoa don tien nuoc " + customerIdStr + "#" + customerIdStr+"#"+ waterCompany.getCompanyCode()+"#" +bankCode+"#"+ fee + "#" + discountAmount+ "#" + mSumAmount+ "#";
        mDialog = new AwesomeProgressDialog(getActivity());
        browser = (WebView)v.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // Enables JavaScript and DOM storage for the gateway page, and fits the page to the screen
        // width with the wide viewport and overview mode.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // MyWebViewClient is set before openURL, so the first redirect already goes through its
        // URL checks.
        browser.setWebViewClient(new MyWebViewClient());
        openURL();

        // Keeps only the first bill detail, and only when the water inquiry returned at least one.
        if(mInquirePartnerWaterResponse != null) {
            if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0)
                billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
        }

        // Error dialog built once and reused. Each use replaces its message and button action, and
        // the default button does nothing.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        // Notice dialog for the pending case. The neutral button returns to ActivityHome and the
        // positive button opens the dialer with the support number. Both hide the progress dialog
        // first.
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
                        // Clearing the task removes this payment flow from the back stack.
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(homeIntent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "18000000"));
                        startActivity(intent);
                    }
                });

        return v;
    }

    /**
     * Cancels loads that hit SSL errors and checks each navigation by substring for the gateway's
     * success and fail pages.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load for any certificate error. The dialog only
            // informs the user, and its single button just dismisses it.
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
            Log.e("WTRANSFER", "url: "+url +" indexof: "+ url.indexOf("app://wallet.example/thanh-cong"));
            // Any URL containing the success path starts polling. The redirect alone is not taken
            // as proof of payment.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                //reset browser
                view.loadUrl("");
                mDialog.show();

                // poll the transaction status every 5 seconds for up to 30 seconds
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // isPayed and result belong to the timer object, so onFinish can read the last
                    // polled response.
                    boolean isPayed = false;
                    CheckTransactionStatusResponseV2 result;
                    @Override
                    public void onTick(long l) {
                        if (!isPayed) {
                            try {
                                // Each tick sends a new status check for merchantOrderId, waits on
                                // get() for the response string and parses it with Gson.
                                CheckTransactionStatusRequestV2 requestStatusBody = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestStatusBody);
                                String response = mCheckTransactionStatusTaskV2.execute().get();
                                result = new Gson().fromJson(response, CheckTransactionStatusResponseV2.class);
                                Log.e("WSTATUS","====result: "+result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // A missing response, a missing error code or any code other than 00
                            // ends polling as a failure. The timer is cancelled, status 2 is
                            // recorded, progress is hidden and the dialog button closes the
                            // activity.
                            if (result == null || result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("00")) {

                                countDownTimer.cancel();

                                try {
                                    //update transaction history
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {
                                }

                                if(mDialog != null) {mDialog.hide();};

                                if(isPayed){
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

                                return;
                            }

                            Log.e("WSTATUS","====paymentType: "+paymentType);
                            // A successful check for any paymentType other than WATER is recorded
                            // as a failure with the transaction id appended. The unsupported-type
                            // dialog leaves the screen open.
                            if (!paymentType.equalsIgnoreCase("WATER")) {
                                purchaseDetail = purchaseDetail + result.getTransactionId();
                                countDownTimer.cancel();
                                if(mDialog != null) {mDialog.hide();};

                                try {
                                    //update transaction history
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {
                                }

                                mAwesomeErrorDialog
                                        .setMessage("Loại thanh toán không có!")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .show();

                                return;
                            }

                            // Status 2 is the paid state. The record gets status 0 with the
                            // transaction id, and the success screen receives the totals.
                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                purchaseDetail = purchaseDetail + result.getTransactionId();
                                Log.e("WSTATUS", "====TransactionStatus==== " + result.getStatus());

                                isPayed = true;

                                try{
                                    countDownTimer.cancel();
                                }catch (Exception ex){

                                }

                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                addTransactionHistory(purchaseDetail);
                                String feeV2  = "Miễn phí";
                                // The fee label stays as the free text unless iFee is above 0. For
                                // example, iFee 3300 gives 3,300đ in a comma-grouping locale.
                                if(iFee > 0) {
                                    try{
                                        feeV2 = (amountFormat.format(iFee) + "đ");
                                    }catch(Exception ex){
                                    }
                                }
                                // The amount paid is sum minus discount plus fee, for example
                                // 200000 - 10000 + 3300 = 193300. The same value goes into the
                                // sumAmount extra.
                                TopupSuccess topupSuccess = new TopupSuccess((mSumAmount-discountAmount+iFee), paymentMethod, feeV2, discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerIdStr,waterCompany.getCompanyCode(), mSumAmount, 1);
                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("bankCode", bankCode);
                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                intent.putExtra("customerId", customerIdStr);
                                intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);
                                if (waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                                // The new cleared task means pressing back from the success screen
                                // does not return to this WebView.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } else if (result.getStatus()!= null && result.getStatus().equals("98")) {
                                purchaseDetail = purchaseDetail + result.getTransactionId();
                                countDownTimer.cancel();
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                addTransactionHistory(purchaseDetail);
                                mAwesomeNoticeDialog
                                        .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                        .show();
                            } else if(result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
                                //Giao dich dang doi, tiep tuc check

                            }else {
                                // Any other status is a failure. The transaction id is appended,
                                // status 2 is recorded, and the error dialog's button closes the
                                // activity.
                                purchaseDetail = purchaseDetail + result.getTransactionId();
                                countDownTimer.cancel();
                                //update transaction history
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
                                mAwesomeErrorDialog
                                        .setMessage("Giao dịch không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        })
                                        .show();

                                return;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached only when no tick cancelled the timer, so the last polled result
                        // decides. Status 1 is shown as pending and recorded as -2; anything else
                        // is a failure recorded as 2.
                        if(mDialog != null) {mDialog.hide();
                        }
                        if (result.getStatus() != null && result.getStatus().equals("1")){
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
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }
                        // The history write is wrapped, so an exception only logs a line and does
                        // not escape the timer callback after the dialog is already shown.
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception e) {
                            PLog.e(PhoneBanAlertDialogFragment.TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                        }
                    }
                }.start();

                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // On a fail redirect the progress dialog is shown and hidden at once, the page is
                // cleared, status 2 is recorded and the error dialog closes the activity. No
                // status check is made.
                mDialog.show();
                //reset browser
                view.loadUrl("");
                Log.e("WTRANSFER", "that bai: ");
                mDialog.hide();
                try{
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                }catch(Exception ex){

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

                // Returning false lets the WebView go on loading the matched URL itself after the
                // empty load.
                return false;
            }


            // Any other URL is loaded into the same view, and returning true tells the WebView the
            // navigation was handled here.
            view.loadUrl(url);
            return true;
        }
    }

}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Booking-bus payment detail screen. It handles the payment screen's result, then either polls the
 * transaction status or hands off to the webview transfer screen.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG;
    private String mTransactionId = "";
    private TextView tvActiveBalance;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String mMerchantOrderId;
    long mSumAmount = 0;

    private String serviceType = "";
    private String provinceId = "";

    private InquirePartnerResponse mInquirePartnerResponse = null;

    private AwesomeProgressDialog mDialog = null;

    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private CountDownTimer countDownTimer;

    /**
     * Groups thousands with the locale's separator, so 1234567 is shown as "1,234,567" in an
     * English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private String active_balance = "";
    private int discountAmount = 0;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private CreateOrderRequest mCreateOrderRequest = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private int mSumAmountGiftCard = 0;
    private String purchaseDetail = "";

    /*
     * Handles the result of the payment screen: refreshes the balance, polls the status of a
     * connected-account payment, or opens the webview transfer screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1 is handled; any other result leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A result with processingPayment set only refreshes the balance and payment methods.
            // The stored balance must be a numeric string for parseLong.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                active_balance = SessionManager.getInstance(getActivity()).getBalance();
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");

                setupPaymentMethod();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");

                Bundle args = new Bundle();
                args.putString("action", "PAYMENT");
                args.putString("serviceType", serviceType);
                args.putString("paymentType", paymentType);
                args.putString("paymentSelected", mPaymentSelected);
                args.putString("supplierValue", supplierValue);
                args.putString("supplierName", supplierName);
                args.putString("urlRedirect", urlRedirect);
                args.putString("merchantOrderId", mMerchantOrderId);
                args.putString("provinceId", provinceId);
                // The cast keeps only the low 32 bits of the long total, so totals above
                // Integer.MAX_VALUE do not survive the cast.
                args.putInt("sumAmount", (int) mSumAmount);
                args.putInt("discountAmount", discountAmount);
                args.putSerializable("createOrderRequest", mCreateOrderRequest);
                args.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                // mWalletBankCustom is created with the field, so it is never null here; bankCode
                // is added only once a bank code has been set.
                if (mWalletBankCustom.getCode() != null) {
                    args.putString("bankCode", mWalletBankCustom.getCode());
                }

                // Connected-account payment: poll the transaction status until it settles
                if(mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    // The polling requests below use this merchantOrderId from the result. The
                    // args above are only used by the webview branch, which keeps the earlier
                    // value.
                    mMerchantOrderId = data.getStringExtra("merchantOrderId");

                    String paymentCode = "";
                    paymentCode = mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode();
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    }

                    // STATUS is a placeholder replaced once with the outcome: 0 for success, -2
                    // for pending, 2 for failure. For example, paymentCode "ABC" and transaction
                    // "T1" give "12#STATUSABC#VEXERE##T1", which becomes "12#0ABC#VEXERE##T1" on
                    // success. The replace overwrites the field, so only the first replace finds
                    // the placeholder.
                    purchaseDetail = "12#STATUS" + paymentCode + "#VEXERE##" + mTransactionId;

                    int timeoutCheckTransaction = 30;

                    // CountDownTimer calls onTick once at start and then every 5 s until 30 s
                    // pass, so there are about six status checks. onFinish runs only if no tick
                    // cancelled the timer.
                    countDownTimer = new CountDownTimer(timeoutCheckTransaction * 1000, 5 * 1000) {
                        boolean isPayed = false;
                        // Kept across ticks so onFinish can read the last response.
                        CheckTransactionStatusResponseV2 result;
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks that arrive after a successful payment must not repeat the
                            // history entry or the navigation.
                            if (!isPayed) {
                                String ticketCode = "";
                                try {
                                    CheckTransactionStatusRequestV2 data = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(data);
                                    String result_terminal = mCheckTransactionStatusTaskV2.execute().get();
                                    result = new Gson().fromJson(result_terminal, CheckTransactionStatusResponseV2.class);
                                    Log.e("BUSPAY", "====result: " + result.getErrorCode() == null ? "" : result.getErrorCode());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                // The order of the status checks sets the outcome. Status "2"
                                // opens the success screen, "98" is recorded as pending, and any
                                // status other than "0" or "1" is recorded as failed. Statuses "0"
                                // and "1" leave the timer running for the next check.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("BUSPAY", "====paymentType: " + paymentType);
                                    if (result != null && result.getStatus() != null && result.getStatus().equals("2")) {
                                        mDialog.hide();

                                        Log.e("BUSPAY", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            // Cancelling stops the remaining ticks and skips
                                            // onFinish, so no failure dialog follows the success
                                            // screen.
                                            countDownTimer.cancel();
                                        } catch (Exception e) {}

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        BusResponseData busResponseData = new BusResponseData();
                                        try {
                                            if(result.getResponseData() != null) {
                                                busResponseData = new Gson().fromJson(result.getResponseData(), BusResponseData.class);
                                                // The ticket code stays empty when the response has
                                                // no data or cannot be parsed. The success screen
                                                // still opens.
                                                ticketCode = busResponseData.getData().getTicket_code();
                                            }
                                        } catch (Exception e){
                                        }

                                        mBookingBusSuccess.setBusTicketCode(ticketCode);
                                        // The amount charged is the total minus the discount. For
                                        // example, 250000 with a 20000 discount gives 230000.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone, supplierName, (int) mSumAmount, 1);

                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("customerId", mInquirePartnerResponse.getPaymentCode());
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                        intent.putExtra("sumAmount", mSumAmount);
                                        // Starting a new cleared task removes the booking screens,
                                        // so Back from the success screen does not return to them.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                        startActivity(intent);
                                    } else if (result != null && result.getStatus() != null && result.getStatus().equals("98")) {
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2"); //pending
                                        addTransactionHistory(purchaseDetail);
                                    } else if (result != null && result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")){
                                        mDialog.hide();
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
                                                })
                                                .show();
                                    }
                                } else {
                                    // Any error code other than "00" ends polling at once and
                                    // records the transaction as failed.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {}

                                    mDialog.hide();
                                    if (!isPayed) {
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
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            if(mDialog != null)
                                mDialog.hide();

                            // This branch is reached only when every check kept status "0" or "1"
                            // (or returned no status) for the full 30 s. A final "1" is recorded
                            // as pending, and anything else as failed.
                            if(result.getStatus() != null && result.getStatus().equals("1")) {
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

                            try {
                                // The history entry is written after the dialog is shown, so an
                                // exception here is only logged and the dialog stays up.
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        }
                    }.start();
                } else {
                    Fragment fragment = new BookingBusFragmentWebviewTransfer();
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // commitAllowingStateLoss lets the replace run even if the activity state was
                    // already saved before the result arrived. The back-stack entry lets Back
                    // return to this screen.
                    fragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DataResponseMain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment for the bus booking payment step: sends the wallet debit and then opens either the OTP
 * screen or the success screen.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private LinearLayout lnGiftCode;
    private View viewGiftCode;
    private String mTransactionId = "";
    private String paymentType = "";
    long mSumAmount = 0;
    private CreateTransactionResponse createTransactionResponse;
    private String serviceType = "";
    private String provinceId = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    private int discountAmount = 0;
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private WalletUser mUrl;
    private int mSumAmountGiftCard = 0;
    private String mStatusDebitGift = "";
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private int iFee = 0;
    private String tokenRefresh = "";

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The session and refresh token are read again on every resume; any failure here is
            // only logged, so the previous values stay in place.
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    public interface GetUserInfoListener{
        void onExpired();
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        mDialog.hide();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            AwesomeErrorDialog illegalAccessAlertDialog;
            if (response != null) {
                // The message depends on which request failed, which is tracked in mUrl.
                if (mUrl.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                    illegalAccessAlertDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ?
                                    "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                } else if (mUrl.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
                    // A status of "1" at the confirm step means the debit may still be pending, so
                    // the user gets the pending message rather than the failure one.
                    if (mStatusDebitGift.equalsIgnoreCase("1")) {
                        illegalAccessAlertDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19005550 (nhánh 6) để biết thêm thông tin.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                });
                    } else {
                        illegalAccessAlertDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19005550 (nhánh 6) để biết thêm thông tin.")
                                .setErrorButtonClick(new Closure() {
                                    // After a failed confirm, the user info is fetched again once
                                    // the dialog is dismissed.
                                    @Override
                                    public void exec() {
                                        //Get User Info
                                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                        mGetUserInfoFinishTask.execute();
                                    }
                                });
                    }
                } else {
                    // A failure from any other request only hides the gift code row and shows no
                    // dialog.
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                    return;
                }
                illegalAccessAlertDialog.show();
            }
        }
    }

    public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CoreAppDebitRequest mCoreAppDebitRequest;

        public CoreAppDebitDiscountTask(CoreAppDebitRequest coreAppCheckIsdnRequest) {
            this.mCoreAppDebitRequest = coreAppCheckIsdnRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            // Runs off the main thread. A null result is handled in onPostExecute as a generic
            // busy error.
            return new WalletService().coreAppDebitDiscount(mCoreAppDebitRequest);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse result) {
            mDialog.hide();
            AwesomeErrorDialog illegalAccessAlertDialog = null;

            if (result != null && result.getErrorCode() != null) {
                // The refreshed token is stored before the error code is checked, so failed
                // responses still update the session.
                if (!TextUtils.isEmpty(result.getTokenRefresh()))
                    mSessionManager.setToken(result.getTokenRefresh());

                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = result;
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + result.getData());
                    try {
                        // Net charge is the total minus discount and gift card plus fee, clamped
                        // at zero. For example, 200000 - 10000 - 50000 + 5000 = 145000. With a
                        // 300000 gift card the result would be negative and becomes 0. The long
                        // total is cast to int.
                        int finalSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        if (finalSumAmount < 0)
                            finalSumAmount = 0;
                        // Gson returns null for null or empty data. That case shows the busy
                        // message and stops before any navigation.
                        final DebitObject debitObject = new Gson().fromJson(result.getData(), DebitObject.class);
                        if (debitObject == null) {
                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                            return;
                        }

                        // A non-empty otpId means the debit still needs OTP confirmation. Without
                        // one, the debit is treated as already complete.
                        if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                            PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                            Bundle mBundle = new Bundle();
                            // This receipt carries mTransactionId, while the no-OTP branch uses
                            // the transaction id from debitObject.
                            TopupSuccess topupSuccess = new TopupSuccess(
                                    finalSumAmount
                                    , "Ví Acme"
                                    , "Miễn phí"
                                    , discountAmount
                                    , mTransactionId
                                    , DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp())
                                    , phone
                                    , supplierName
                                    , (int) mSumAmount,
                                    1
                            );
                            try {
                                // A failure setting the voucher value is ignored and the receipt
                                // is still passed on.
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);//Add gift card amount
                            } catch (Exception ex) {
                            }
                            mBundle.putString("otpId", debitObject.getOtpId());
                            // sumAmount is the gross total and sumAmountGiftCard the gift card
                            // part; the net amount travels only inside topupSuccess.
                            mBundle.putSerializable("topupSuccess", topupSuccess);
                            mBundle.putSerializable("createTransactionResponse", createTransactionResponse);
                            mBundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            mBundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);

                            mBundle.putString("supplierValue", supplierValue);
                            mBundle.putString("provinceId", provinceId);
                            mBundle.putString("paymentType", paymentType);
                            mBundle.putString("serviceType", serviceType);
                            mBundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                            mBundle.putInt("sumAmount", (int) mSumAmount);
                            mBundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                            mBundle.putInt("fee", iFee);
                            mBundle.putString("feePercent", createTransactionResponse.getFeePercent());
                            Fragment fragment = new BookingBusPaymentOtpFragment();
                            fragment.setArguments(mBundle);
                            // The transaction is added to the back stack so Back returns here.
                            // commitAllowingStateLoss avoids an exception if state was already
                            // saved.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                            Log.e(getTag(), "====chuyen sang man hinh otp");
                        } else {
                            // The ticket code sits in JSON nested inside the response data. Any
                            // parse failure is swallowed and leaves the code empty.
                            String ticketCode = "";
                            DataResponseMain dataResponseMain = new DataResponseMain();
                            try {
                                if (result.getData() != null) {
                                    dataResponseMain = new Gson().fromJson(result.getData(), DataResponseMain.class);
                                    if (dataResponseMain != null) {
                                        if (dataResponseMain.getResponseData() != null) {
                                            BusResponseData busResponseData = new BusResponseData();
                                            busResponseData = new Gson().fromJson(dataResponseMain.getResponseData(), BusResponseData.class);
                                            if (busResponseData != null)
                                                ticketCode = busResponseData.getData().getTicket_code();
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                            }
                            mBookingBusSuccess.setBusTicketCode(ticketCode);
                            PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            // finalSumAmount is reassigned above, so this copy is what the
                            // anonymous listener captures. The user info is refreshed before the
                            // success screen opens.
                            int finalSumAmount1 = finalSumAmount;
                            //Get User Info
                            new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask(phone, true, getActivity(),
                                    new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onSuccess(final WalletUserResponse walletUser) {
                                    try {
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                finalSumAmount1//totalAmount
                                                , "Ví Acme"//payment method
                                                , "Miễn phí"//fee
                                                , discountAmount
                                                , debitObject.getTransactionId()//transactionId
                                                , DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp())
                                                , phone
                                                , supplierName
                                                , (int) mSumAmount
                                                , 1
                                        );
                                        try {
                                            topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                        } catch (Exception ex) {
                                        }
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        intent.putExtra("customerId", mInquirePartnerResponse.getPaymentCode());
                                        intent.putExtra("sumAmount", mSumAmount);
                                        // Clearing the task means Back from the success screen
                                        // cannot return to this payment flow.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                    }
                                }

                                // If the user info fetch fails, no success screen is shown even
                                // though the debit went through.
                                @Override
                                public void onFail() {
                                }

                                // An expired session is handed to Utility.retryLogin with the
                                // value from the callback.
                                @Override
                                public void onExpire(String f) {
                                    Utility.retryLogin(getActivity(), f);
                                }
                            }).execute();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("")) {
                    // An empty error code is shown as a pending transaction, not as a failure.
                    mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19005550 (nhánh 6) để biết thêm thông tin.")
                            .show();
                } else {
                    // These codes go to Utility.retryTimeOut, and the method returns without
                    // showing the error dialog.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                        return;
                    }

                    // The message comes from Constants.ERRORS_WALLET, with the busy message as
                    // fallback. Dismissing the dialog goes back one screen.
                    illegalAccessAlertDialog = mAwesomeErrorDialog
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ?
                                    Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            });
                }
                if (illegalAccessAlertDialog != null)
                    illegalAccessAlertDialog.show();
            } else {
                // A null result or a missing error code is reported as busy, and dismissing the
                // dialog goes back.
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}

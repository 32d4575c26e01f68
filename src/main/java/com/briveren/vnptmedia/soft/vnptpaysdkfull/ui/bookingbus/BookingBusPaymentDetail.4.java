package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG;
    private String paymentType = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private String serviceType = "";
    private String supplierName = "";
    private SessionManager sessionManager;
    private String active_balance = "";
    private String phone = "";
    private Transaction transaction = new Transaction();
    private BookingBusSuccess mBookingBusSuccess = null;
    private List<GiftCard> mListGiftCard;
    private LinearLayout lnGiftCode;
    private View viewGiftCode;
    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String deviceInfo = "";
    private String identifier = "";

    private CarBookingPayTask mCarBookingPayTask = null;
    private String mStatusDebitGift = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        // A response can arrive after the fragment is detached, and then all UI handling is
        // skipped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);

            if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                    // The shared Constants.LIST_GIFT_CARD is replaced with the freshly parsed list
                    // on every fetch.
                    Constants.LIST_GIFT_CARD = new ArrayList<>();
                    Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                    PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                    if (Constants.LIST_GIFT_CARD.size() > 0) {
                        mListGiftCard = new ArrayList<>();
                        // Keep only the active gift cards
                        for (GiftCard oj : Constants.LIST_GIFT_CARD) {
                            GiftCard cbModel = new GiftCard(oj.getId(), oj.getPhoneNumber(), oj.getName(), oj.getStatus(), oj.getCreateDate(), oj.getLastUpdate(), oj.getValue(), oj.getTitle(), oj.getDescription());
                            // Status 1 marks an active card. Other statuses are dropped.
                            if (cbModel.getStatus() == 1) {
                                mListGiftCard.add(cbModel);
                            }
                        }
                        // The gift-code row and its view are shown only when at least one active
                        // card remains.
                        if (mListGiftCard != null && mListGiftCard.size() > 0) {
                            lnGiftCode.setVisibility(View.VISIBLE);
                            viewGiftCode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }
            } else if (url.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                if (mDialog != null)
                    mDialog.hide();

                Gson gson = new Gson();
                if (response.getData() != null) {
                    DebitUsingGiftCardResponse debitUsingGiftCardResponse = gson.fromJson(response.getData().toString(), DebitUsingGiftCardResponse.class);
                    PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                    // A non-empty otpId sends the user to the OTP screen. Otherwise the debit is
                    // built and paid at once with the returned transaction id.
                    if (debitUsingGiftCardResponse != null && debitUsingGiftCardResponse.getOtpId() != null && !debitUsingGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                        // An OTP is required: continue on the OTP screen
                        debitUsingGiftCardRequest.setOtpId(debitUsingGiftCardResponse.getOtpId());
                        // The OTP screen gets the same otpId and referenced transaction id that
                        // the server returned, so it confirms the same transaction.
                        debitUsingGiftCardRequest.setReferenceTransactionId(debitUsingGiftCardResponse.getTransactionId());
                        Fragment fragment = new BookingBusPaymentOtpFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", serviceType);
                        bundle.putSerializable("debitUsingGiftCardRequest", debitUsingGiftCardRequest);
                        bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                        bundle.putSerializable("transaction", transaction);
                        // The inquiry-derived keys are added only when an inquiry response exists.
                        if (mInquirePartnerResponse != null) {
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putSerializable("createOrderTransactionId", mInquirePartnerResponse.getTransRequestId());
                            bundle.putSerializable("bookingCode", mInquirePartnerResponse.getTransResponseId());
                        }
                        bundle.putSerializable("phoneNumber", phone);
                        bundle.putSerializable("otpId", debitUsingGiftCardResponse.getOtpId());
                        bundle.putSerializable("sumAmount", mSumAmount);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("paymentType", paymentType);
                        fragment.setArguments(bundle);
                        // The back stack entry lets Back return to this screen.
                        // commitAllowingStateLoss avoids an exception if the activity state was
                        // already saved.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                        String paymentContent = "Thanh toan dich vu " + provinceId + " qua VNPT PAY khach hang " + mInquirePartnerResponse.getPaymentCode();
                        // Each debit gets a fresh random UUID as its request id. Wallet id and
                        // amount are turned into strings by joining them with "".
                        DebitRequest debitRequest = new DebitRequest("" + debitUsingGiftCardRequest.getWalletId(), "debitWithDiscount", "1.1.0", "", "" + debitUsingGiftCardRequest.getAmount(), paymentContent, paymentContent, UUID.randomUUID().toString(), debitUsingGiftCardResponse.getTransactionId(), "", "", "", mInquirePartnerResponse.getPaymentCode(), debitUsingGiftCardRequest.getServiceCode());
                        debitUsingGiftCardRequest.setReferenceTransactionId(debitUsingGiftCardResponse.getTransactionId());

                        // Only service type "39" starts the bus payment. For other types the debit
                        // request is built but nothing more is sent.
                        if (serviceType.equalsIgnoreCase("39")) {
                            // The pay request ties the inquiry's transRequestId to the holdId of
                            // the debit just built.
                            CarBookingPayRequest carBookingPayRequest = new CarBookingPayRequest("pay", "1.0.6", mInquirePartnerResponse.getTransRequestId(), "2380", "39", debitRequest.getHoldId(), "", "VNPT_WALLET");
                            mCarBookingPayTask = new CarBookingPayTask(carBookingPayRequest, debitRequest);
                            mCarBookingPayTask.execute();
                        }

                    }
                }
            } else if (url.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
                mDialog.hide();
                Gson gson = new Gson();
                if (response != null && response.getErrorCode() != null) {
                    Log.e("==rp==", "===" + response.getErrorCode());
                    // Error code "00" means the confirmation succeeded, and mStatusDebitGift then
                    // decides between the refresh and the pending-transaction dialog.
                    if (response.getErrorCode().equals("00")) {
                        if (mStatusDebitGift.equalsIgnoreCase("1")) {
                            AwesomeSuccessDialog awesomeSuccessDialog = new AwesomeSuccessDialog(getActivity()).setMessage("Giao dịch mua vé xe thành công!");
                            // Refresh the user info shortly after the successful payment
                            new CountDownTimer(1000, 500) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, true);
                                    mGetUserInfoFinishTask.execute();
                                }
                            }.start();
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).show();
                        }
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : (String) Constants.ERRORS_WALLET.get(response.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                    }
                }
            }
        }
    }

    private String provinceId = "";
    private AwesomeProgressDialog mDialog = null;

    /**
     * mSumAmount is a long and goes into the bundle with putSerializable, while mSumAmountGiftCard
     * is an int and goes in with putInt.
     */
    long mSumAmount = 0;
    private String userId = "0";
    private CreateOrderRequest mCreateOrderRequest = null;
    private int mSumAmountGiftCard = 0;
    private int walletId = 0;
    private String tokenRefresh = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        // userId stays "0" unless logged in, while phone, balance and walletId are read either
        // way.
        if (sessionManager.isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
        }
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();

        // When logged in, values from this second session manager overwrite the ones read above,
        // and it alone supplies identifier and tokenRefresh.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();

        }
        // The application context is used to get the Wi-Fi service instead of the activity.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String wiFiAddress = wInfo.getMacAddress();

        // deviceInfo is seven pipe-separated fields: the device UUID, the UUID again, the build
        // serial, the OS release, the Wi-Fi MAC, a literal 1, and the UUID a third time. For
        // example: "u|u|s|13|m|1|u".
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + wiFiAddress + "|" + 1 + "|" + Utility.getUUID(getActivity());

    }
}

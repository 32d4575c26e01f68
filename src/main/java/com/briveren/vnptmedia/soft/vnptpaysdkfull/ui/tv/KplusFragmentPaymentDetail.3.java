package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail screen for partner bill payments (KPLUS, VTVCAB, PRUDENTIAL or other types). It
 * loads the gift cards, debits with a gift card and confirms that debit, all through the
 * onComplete callback.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG = KplusFragmentPaymentDetail.class.getSimpleName();

    private String paymentType = "";
    private String serviceType = "";
    private String provinceId = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    private String active_balance = "";
    private String supplierValue = "";
    private String phone = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private String userId = "0";
    private String transactionIdFinal = "";

    //add gift card
    private LinearLayout lnGiftCode;
    private View viewGiftCode;
    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    private DebitUsingGiftCardResponse debitUsingGiftCardResponse;
    private List<GiftCard> mListGiftCard;
    private int mSumAmountGiftCard = 0; // amount using gift card
    private int walletId = 0;
    private String mStatusDebitGift = "";


    private SessionManager sessionManager;
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String identifier = "";

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                // The shared static list is replaced with the server's list on every response, so
                // other screens reading it see the latest set.
                Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    // Rebuilt on each response, so cards from an earlier call never pile up.
                    mListGiftCard = new ArrayList<GiftCard>();
                    for (GiftCard item : Constants.LIST_GIFT_CARD) {
                        GiftCard giftCard = new GiftCard(item.getId(), item.getPhoneNumber(), item.getName(), item.getStatus(),
                            item.getCreateDate(), item.getLastUpdate(), item.getValue(), item.getTitle(), item.getDescription());
                        // only active gift cards are offered
                        if (giftCard.getStatus() == 1) {
                            mListGiftCard.add(giftCard);
                        }
                    }
                    // The gift card views are shown only when at least one card has status 1. If
                    // the list is non-empty but has no active card, neither branch runs and the
                    // views keep their previous visibility.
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
            if (mDialog != null) {
                mDialog.hide();
            }
            Gson gson = new Gson();
            if (response.getData() != null) {
                debitUsingGiftCardResponse = gson.fromJson(response.getData().toString(), DebitUsingGiftCardResponse.class);
                PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                // A non-empty otpId means the debit needs OTP confirmation. A missing or empty
                // otpId goes straight to the wallet debit below.
                if (debitUsingGiftCardResponse != null && debitUsingGiftCardResponse.getOtpId() != null && !debitUsingGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                    // an OTP is required: continue on the OTP screen
                    debitUsingGiftCardRequest.setOtpId(debitUsingGiftCardResponse.getOtpId());
                    // The gift card transaction id is carried along so the OTP screen can
                    // reference this debit when confirming.
                    debitUsingGiftCardRequest.setReferenceTransactionId(debitUsingGiftCardResponse.getTransactionId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("debitUsingGiftCardRequest", debitUsingGiftCardRequest);
                    bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("provinceId", provinceId);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("serviceType", serviceType);
                    bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                    Fragment fragment = new KplusFragmentPaymentOtp();
                    fragment.setArguments(bundle);
                    // The back stack entry lets the user return here from the OTP screen.
                    // commitAllowingStateLoss lets the commit run even if the activity state is
                    // already saved.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    String paymentInfoOfMerchant = "";
                    String description = "";
                    String serviceId = "";
                    // Each known payment type maps to a fixed serviceId: KPLUS is 4, VTVCAB is 5,
                    // PRUDENTIAL is 6. Any other type leaves serviceId empty and uses a generic
                    // description.
                    if (paymentType.equalsIgnoreCase("KPLUS")) {
                        description = "Thanh toán dịch vụ K+ với mã KH " + mInquirePartnerResponse.getPaymentCode();
                        serviceId = "4";
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        description = "Thanh toán dịch vụ VTVCAB với mã KH " + mInquirePartnerResponse.getPaymentCode();
                        serviceId = "5";
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        description = "Thanh toán dịch vụ PRUDENTIAL với mã KH " + mInquirePartnerResponse.getPaymentCode();
                        serviceId = "6";
                    } else {
                        description = "Thanh toán";
                    }
                    // Fields are joined with '#' and the string ends with '#'. For example,
                    // serviceId 4, code C1, supplier S and transaction T give "4#C1#S#T#". An
                    // unknown type gives "#C1#S#T#".
                    paymentInfoOfMerchant = serviceId + "#" + mInquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#" +
                        transactionIdFinal + "#";
                    // The full bill amount is debited from the wallet. A fresh UUID serves as the
                    // request id, and the gift card debit's transaction id is the reference.
                    DebitRequest request = new DebitRequest(walletId + "", "debitWithDiscount", "1.1.0", "", mInquirePartnerResponse.getBillAmount() + "",
                        paymentInfoOfMerchant, description,
                        UUID.randomUUID().toString(), debitUsingGiftCardResponse.getTransactionId(),
                        "", "", "", mInquirePartnerResponse.getPaymentCode(), serviceType);
                    reliefPartnerProcess(mInquirePartnerResponse, "VNPT_WALLET", request);
                }
            }
        } else if (url.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
            // Only status "1" counts as success. Any other value is reported as pending, not
            // failed.
            if (mStatusDebitGift.equalsIgnoreCase("1")) {
                AwesomeSuccessDialog dlgSuccessOTP = new AwesomeSuccessDialog(getActivity());
                dlgSuccessOTP.setMessage("Giao dịch thành công!");

                // Over 1000 ms with 500 ms ticks, show runs on each tick. onFinish then hides the
                // dialog and refreshes the user info with true.
                new CountDownTimer(1000, 500) {
                    public void onTick(long millisUntilFinished) {
                        dlgSuccessOTP.show();
                    }

                    public void onFinish() {
                        dlgSuccessOTP.hide();
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, true);
                        mGetUserInfoFinishTask.execute();
                    }
                }.start();
            } else {
                AwesomeErrorDialog dlgError = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                dlgError.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // On the pending path the user info is refreshed with false, and only
                        // after the button is pressed.
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }
                });
                dlgError.show();
            }
        }
    }

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
        }
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();

        // When logged in, these values override the ones read above. identifier and tokenRefresh
        // are set only here.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        // Seven '|'-separated fields: UUID, UUID, serial, OS release, MAC address, the constant 1,
        // UUID.
        String infor = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + address + "|" + 1 + "|" + Utility.getUUID(getActivity());
        deviceInfo = infor;
    }

}

/*
 * Shows a payment confirmation screen for a bill described by an InquirePartnerResponse and drives
 * payment through the wallet, a linked bank card, or ATM/VISA cards. On first view creation it
 * reads its arguments. It then either starts CreateTransactionTask, whose response feeds
 * setupPaymentMethod to draw fee, discount and total, or draws a transaction response it was
 * passed. The continue button branches on mPaymentSelected: the wallet path runs GetUserInfoTask
 * then CoreAppDebitDiscountTask; ATM/VISA opens a bank activity or webview fragment; the linked
 * card path creates a transaction and then runs InitLocalWithCardTaskV2. onActivityResult polls
 * the transaction status after a card OTP and saves a history record. Fields such as
 * createTransactionResponse, iFee, discountAmount, mSumAmountGiftCard and mMerchantOrderId carry
 * state from one async step to the next.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog.LogCategory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Trang thông tin thanh toán trước khi gọi api
 */
public class FinanceFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG = FinanceFragmentPaymentDetail.class.getName();
    private View mView;
    private Button mContinue;

    private WalletBankController mWalletBankController;
    private CreateTransactionTask mCreateTransactionTask;

    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    /**
     * Funding channel, compared case-insensitively with WALLET, CONNECTED, ATM or VISA by every
     * branch in the continue button, setupPaymentMethod and onActivityResult. It comes from the
     * paymentSelected argument and is replaced when the user picks another channel in
     * setupSheetSelection.
     */
    private String mPaymentSelected = "";
    private String paymentType = "";
    /**
     * Bill amount before discount, gift cards and fee. It is read from the int argument sumAmount
     * and is cast back to int whenever it is put in a bundle, intent or TopupSuccess.
     */
    long mSumAmount = 0;
    private String bankName = "";
    private String bankAccount = "";
    private String serviceType = "";
    private String provinceId = "";

    /**
     * Fee label text. setupPaymentMethod sets it to the free-of-charge text or to the fee percent
     * from the transaction response, and that text decides whether tvFee is drawn green.
     */
    private String fee = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private CreateTransactionRequest mCreateTransactionRequest;


    private CreateTransactionResponse createTransactionResponse;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private GetUserInfoTask mGetUserInfoTask = null;

    private AwesomeProgressDialog mDialog = null;

    private TextView tvServiceName;
    private TextView tvAmountGift, tvDiscountAmount, tvFee;
    private TextView tvSelectGift, tvUnSelectGift;

    /**
     * Groups thousands with commas and drops decimals, so 1500000 renders as 1,500,000 before the
     * currency sign is appended.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private TextView tvSumAmount;

    private String active_balance = "";
    private TextView tvBankCode, tvBankAccount, tvBankNameAtm, tvBankNameVisa;
    private TextView tvChangeMethodWallet, tvChangeMethodConnect, tvChangeMethodAtm, tvChangeMethodVisa;
    private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa, lnGiftCode;
    private LinearLayout lnWallet1, lnCardConnect1, lnAtm1, lnVisa1, lnBankConnectDetail1, lnConnectNow1;
    private TextView tvActiveBalance, tvActiveBalance1;
    private View viewGiftCode, viewSheetSelection;
    private ImageView ivBankLogoConnect, ivBankLogoAtm, ivBankLogoVisa;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;

    private int channelId = 1; // 1: wallet, 2: connected bank, ATM or VISA

    /**
     * Discount in currency units. It starts from the discountAmount argument and is replaced by
     * the server's discount in CreateTransactionTask. Every displayed or submitted total subtracts
     * it from mSumAmount.
     */
    private int discountAmount = 0;

    private SessionManager sessionManager;

    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;

    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private CountDownTimer countDownTimer;

    public class InsertTransactionTask extends AsyncTask<String, String, Result> {
        protected Result doInBackground(String... paramArrayOfString) {

            return null;
        }
    }

    /**
     * Created lazily by setupSheetSelection and then reused, so its arguments and listener are
     * replaced each time the sheet is opened.
     */
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;

    private String mServiceProviderId = "";

    private String supplierValue = "";
    private String supplierName = "";

    private String phone = "";
    private TextView mAgreementTextview;

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private String userId = "0";
    private InsertTransactionTask mInsertTransTask = null;
    private InitResponse mInitResponse = null;

    /**
     * Running total of the selected gift cards' values. It is added to or reduced as cards are
     * toggled, truncated to int, and reset to 0 whenever the selection is cleared.
     */
    private int mSumAmountGiftCard = 0;
    /**
     * Fee in currency units. It starts from the fee argument and is then overwritten by the
     * server's fee string in CreateTransactionTask and setupPaymentMethod. It is added to the
     * locally computed total and the paid amount.
     */
    private int iFee = 0;
    /**
     * Semicolon-joined ids of the selected gift cards. It is only rebuilt in GetUserInfoTask just
     * before the wallet debit, so transaction requests built earlier carry whatever it held then,
     * initially empty.
     */
    private String mListIdGiftCardSelected = "";

    private String mMerchantOrderId;
    private String transactionId;

    private int walletId = 0;
    /**
     * Reassigned in onResume, which also reloads tokenRefresh from it. CoreAppDebitDiscountTask
     * writes refreshed tokens back through it.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String mStatusDebitGift = "";
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    /**
     * Session token sent with create-transaction and debit requests. It is loaded in onCreate and
     * onResume and replaced in the session when a debit response carries a new one.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-delimited device description built in onCreate and sent with the create-transaction and
     * debit requests.
     */
    private String deviceInfo = "";
    /**
     * Hash-delimited history string sent with create-transaction requests: a fixed prefix, the
     * payment code and supplierValue, each followed by #.
     */
    private String historyDetail = "";
    private boolean isWallet;
    private LinearLayout lnWarningNote;
    private TextView tvWarningNote;
    private String identifier = "";
    private String purchaseDetail = "";

    /**
     * Sum of the fixed values of vouchers eligible for this service. setupPaymentMethod subtracts
     * it from mSumAmount before its balance check.
     */
    private long mSumPromotionAmount = 0;
    private GetListVoucherTask mGetListVoucherTask = null;

    /**
     * Set once the gift card preselected in Constants.GIFT_CARD_SELECT has been applied. Without
     * it, every later call of setupPaymentMethod would add the same card's value to
     * mSumAmountGiftCard again.
     */
    private boolean isAddFromConstant = false;

    /**
     * Recreates the transaction after the user switches to the wallet or a linked card in the
     * bottom sheet. The card flag is false, so the response only redraws this screen through
     * setupPaymentMethod. The bank code is sent as catalog id only for the connected channel with
     * a non-empty code; otherwise it is empty. The current channelId, historyDetail, token, gift
     * card id list and device string are reused as they stand.
     */
    private void clickOnChangeMethod() {
        String catalogId = "";
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
            catalogId = mWalletBankCustom.getCode();
        }

        String paymentDescription = "";
        if (mInquirePartnerResponse != null) {
            try {
                // The inquiry response's text form becomes the payment description. If toString
                // throws, the description stays empty rather than aborting the request.
                paymentDescription = mInquirePartnerResponse.toString();
            } catch (Exception e) {
            }
        }

        mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", paymentDescription, "" + mSumAmount, userId, catalogId, serviceType, mServiceProviderId, "" + channelId, historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
        mCreateTransactionTask.execute();
    }

    /**
     * Callback that GetUserInfoTask fires when the user lookup returns nothing or the
     * expired-session code, so the caller can ask the user to log in again.
     */
    public interface GetUserInfoListener {
        void onExpired();
    }

    /**
     * Handles request code 1, which both the top-up link and the card OTP activity use. A
     * processingPayment extra means the user came back from topping up, so the session balance is
     * reloaded and the method panel is redrawn. Otherwise the result carries a redirect URL and
     * transaction id. The connected channel then polls the transaction status, and every other
     * channel opens the finance webview with the bundle built here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data.getBooleanExtra("processingPayment", false)) {

                SessionManager sessionManager = SessionManager.getInstance(getActivity());
                this.active_balance = sessionManager.getBalance();
                // The stored balance is a numeric string that is parsed and grouped, so 250000
                // shows as 250,000đ.
                tvActiveBalance.setText(amountFormat.format(Long.parseLong(this.active_balance)) + "đ");

                setupPaymentMethod();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
                mTransactionId = data.getStringExtra("transactionId");
                // Bundle for the webview fragment. It is filled for every result but is used only
                // by the non-connected branch.
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", mPaymentSelected);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);

                bundle.putString("merchantOrderId", mMerchantOrderId);

                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putInt("discountAmount", discountAmount);

                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                if (mWalletBankCustom.getCode() != null) {
                    bundle.putString("bankCode", mWalletBankCustom.getCode());
                }
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();

                    // The order id is taken from the OTP result, so polling checks the order that
                    // was just confirmed rather than the one from the arguments.
                    mMerchantOrderId = data.getStringExtra("merchantOrderId");

                    String content = "Thanh toán dịch vụ Acme Finance với mã KH " + mInquirePartnerResponse.getPaymentCode();

                    // History record in # fields with a STATUS placeholder: prefix, status,
                    // message, payment code, supplierValue, bank code, fee, discount, total and
                    // transaction id. Each outcome replaces the placeholder before saving: 0 when
                    // paid, -2 for status 98 or a pending finish, 2 for other failures. Once one
                    // replace has run the placeholder is gone, so later replaces leave the string
                    // as it is and the first status written sticks.
                    purchaseDetail = "20" + "#STATUS#" + content + "#" + mInquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#" + mWalletBankCustom.getCode() +
                            "#" + iFee + "#" + discountAmount + "#" + (mSumAmount) + "#" + mTransactionId;

                    // Poll the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {

                        // isPayed stops later ticks from querying once a paid status has been
                        // seen. result keeps the last parsed response so onFinish can judge the
                        // final state.
                        boolean isPayed = false;
                        CheckTransactionStatusResponseV2 result;

                        // Each tick builds a status request for mMerchantOrderId, runs
                        // CheckTransactionStatusTaskV2 and blocks on get() for its JSON, so the
                        // tick waits for the network reply. Interruption or execution failures are
                        // only printed. A null result or a missing error code returns early and
                        // waits for the next tick.
                        public void onTick(long millisUntilFinished) {
                            if (!isPayed) {
                                try {
                                    CheckTransactionStatusRequestV2 checkRequest = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkRequest);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("PaymentDebug", "====result: " + (result != null && result.getErrorCode() != null ? result.getErrorCode() : ""));
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                } catch (ExecutionException e1) {
                                    e1.printStackTrace();
                                }

                                if (result == null || result.getErrorCode() == null) {
                                    return;
                                }
                                // An error code of 00 means the status query itself succeeded, and
                                // the status field then decides the outcome. Any other code ends
                                // the polling as a failed payment in the else branch.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("PaymentDebug", "====paymentType: " + paymentType);

                                    // Status 2 is handled as paid. The progress dialog is hidden,
                                    // polling is cancelled, the record is saved with status 0 and
                                    // the success screen opens.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        mDialog.hide();
                                        Log.e("PaymentDebug", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception e) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // The amount shown as paid is mSumAmount minus
                                        // discountAmount, for example 200000 - 10000 = 190000. The
                                        // fee is labelled free and is not added.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount,
                                                mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone,
                                                supplierName, (int) mSumAmount, 1);

                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("customerId", mInquirePartnerResponse.getPaymentCode());
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        intent.putExtra("sumAmount", mSumAmount);

                                        // Starting the success screen in a new, cleared task
                                        // removes the payment screens, so Back cannot return to
                                        // this form.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        mDialog.hide();

                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);

                                        return;
                                    } else if (result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {

                                        // A null status or status 0 or 1 is still in progress, so
                                        // the tick returns and polling continues until paid,
                                        // failed or timed out.
                                        return;
                                    }
                                    // Any other status is a failure. Polling stops, the record is
                                    // saved with status 2, and the error dialog's button closes
                                    // the activity.
                                    mDialog.hide();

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
                                } else {
                                    // The query returned a non-success code, so polling stops and
                                    // the record is saved with status 2. The failure dialog only
                                    // appears if no earlier tick saw a paid status.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {
                                    }

                                    mDialog.hide();
                                    if (isPayed) {

                                    } else {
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
                        }

                        // Runs when the 30 seconds end without cancel having been called. A last
                        // status of 1 is treated as pending: the record uses -2 and the support
                        // notice is shown. Anything else, including no result at all, uses 2 and a
                        // failure dialog that closes the activity. A save failure here is logged
                        // instead of thrown.
                        public void onFinish() {

                            if (mDialog != null) {
                                mDialog.hide();
                            }

                            if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                            } else {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                mAwesomeErrorDialog.setButtonText("Bỏ qua")
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage("Giao dịch không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                            }

                            try {
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception e) {
                                PLog.e(TAG, LogCategory.UI, "exception = " + e.getMessage());
                            }
                        }
                    }.start();
                } else {
                    // For ATM and VISA results the finance webview opens with the redirect URL
                    // returned by the OTP activity and the payment context gathered above.
                    FinanceFragmentWebviewTransfer webviewTransfer = new FinanceFragmentWebviewTransfer();
                    webviewTransfer.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, webviewTransfer)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * WalletBankController callback, in which only the gift card list URL is handled. The parsed
     * list is stored in the shared Constants.LIST_GIFT_CARD, and cards with status 1 are copied
     * into mListGiftCard. The gift row is shown when any remain. An empty list or missing payload
     * hides the row. When cards exist but none has status 1, the row keeps its previous
     * visibility.
     */
    @Override
    public void onComplete(int i, Url url, Response response) {

        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                PLog.e(TAG, LogCategory.UI, "===" + listGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    for (GiftCard giftCard : Constants.LIST_GIFT_CARD) {
                        GiftCard giftTmp = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                        if (giftTmp.getStatus() == 1) {
                            mListGiftCard.add(giftTmp);
                        }
                    }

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
        }
    }

    /**
     * Only hides the activity's progress dialog. No error message is shown to the user.
     */
    @Override
    public void onError(int i, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    /**
     * Loads the user's identity and balance from the session and builds deviceInfo. Values read
     * through sessionManager are overwritten by mSessionManager when that reports a login. That
     * second read also supplies the id number used for linked card init and the token used in
     * requests.
     */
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

        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        WifiManager wmanager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wmanager.getConnectionInfo().getMacAddress();
        // deviceInfo has seven pipe-separated fields: UUID, UUID, build serial, OS release, Wi-Fi
        // MAC, a literal 1, and UUID again.
        deviceInfo = "" + Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|1|" + Utility.getUUID(getActivity());
    }

    /**
     * Inflates the layout only once and caches it in mView, so coming back from the back stack
     * keeps the current state and skips all setup. It reads the arguments, wires views, listeners
     * and dialogs, and finally either creates a transaction or draws the one it was given.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.finance_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), mView);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            Calligrapher caligrapher = new Calligrapher(getActivity());
            caligrapher.setFont(mView, "OpenSans-Regular.ttf");

            // An exception in this block skips the arguments after the failing one and leaves them
            // at their field defaults. The fee, discount and transaction response are read after
            // the block, so they still load.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                // Read with getInt although the field is long. A missing key gives 0, and the
                // screen then shows 0đ.
                mSumAmount = getArguments().getInt("sumAmount");
                bankName = getArguments().getString("bankName");
                bankAccount = getArguments().getString("bankAccount");
                // The service identifier is fixed here regardless of the arguments. It appears in
                // the payment description and in every bundle passed onward.
                provinceId = "FECREDIT";
                isWallet = getArguments().getBoolean("isWallet", false);
                mPaymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                mMerchantOrderId = getArguments().getString("merchantOrderId");
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mBank = getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId");
                // A missing channelId key gives 0, not the field default of 1, and that value is
                // sent in the first create-transaction request.
                channelId = getArguments().getInt("channelId");
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception e) {
                PLog.e(TAG, LogCategory.UI, "====ex" + e.getMessage());
            }
            iFee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) this.getArguments().getSerializable("createTransactionResponse");
            }

            ImageView ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            tvWarningNote = mView.findViewById(R.id.tvWarningNote);
            lnWarningNote = mView.findViewById(R.id.lnWarningNote);

            // check khong co tien
            String message = "Số dư ví không đủ thanh toán. " + "Nạp tiền ngay";
            // Characters 0 to 29 are the insufficient-balance sentence and 30 onward the top-up
            // link, which is underlined, bold and clickable. The offset 30 equals the sentence's
            // length including its trailing space, so editing the text means moving these indices
            // too.
            SpannableString sppannableString = new SpannableString(message);
            sppannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sppannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sppannableString.setSpan(new UnderlineSpan(), 30, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sppannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);

                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    // Overrides the default link drawing so the clickable part keeps the primary
                    // text colour.
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            sppannableString.setSpan(clickableSpan, 30, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(sppannableString);
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            tvChangeMethodWallet = mView.findViewById(R.id.tvChangeMethodWallet);
            // The change links on all four method panels open the same channel picker, whatever
            // channel is currently shown.
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodConnect = mView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodAtm = mView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });
            tvChangeMethodVisa = mView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });


            tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            // Shows the raw bill amount until setupPaymentMethod replaces it with the discounted
            // figure or the server's final amount.
            tvSumAmount.setText(amountFormat.format(mSumAmount) + "đ");

            tvActiveBalance = mView.findViewById(R.id.active_balance);
            tvDiscountAmount = mView.findViewById(R.id.tvDiscountAmount);

            if (mInquirePartnerResponse != null) {
                mInquirePartnerResponse.getOptions();
            }

            TextView tvPackagePrice = mView.findViewById(R.id.tvPackagePrice);
            TextView tvAccountId = mView.findViewById(R.id.tvAccountId);
            // The inquiry response must be in the arguments. Its payment code is read here without
            // a null check and again in every request and history string.
            tvAccountId.setText(mInquirePartnerResponse.getPaymentCode());
            tvServiceName = mView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = mView.findViewById(R.id.serviceTypeLayout);

            tvServiceName.setText(getString(R.string.fe_credit_title));
            // Fixed provider id sent in transaction requests and used by Util.checkVoucherValid to
            // filter vouchers.
            mServiceProviderId = "FEC";


            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // check so du vi
                try {
                    // A balance that fails to parse leaves the balance text unchanged instead of
                    // failing view creation.
                    tvActiveBalance.setText(amountFormat.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception e) {
                }
            }

            mContinue = mView.findViewById(R.id.continue_button);
            mContinue.setClickable(false);

            mContinue.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Dispatches on mPaymentSelected. content is the default description and is
                    // replaced by the inquiry response text only on the connected path.
                    String content = "Thanh toan dich vu " + provinceId + " qua EasyWallet khach hang " + mInquirePartnerResponse.getPaymentCode();
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // Wallet path: the balance must cover the amount after discount and gift
                        // cards. For example, bill 200000, discount 10000 and gift 20000 need
                        // 170000, so a balance of 150000 is short. The insufficient-balance dialog
                        // then depends on whether that amount plus the fee is under 30000.
                        if (Long.parseLong(SessionManager.getInstance(getActivity()).getBalance()) < (mSumAmount - discountAmount - mSumAmountGiftCard) && SessionManager.getInstance(getActivity()).isLoggedIn()) {

                            // Under 30000 the dialog offers only close and top-up. Otherwise the
                            // neutral button offers another funding source instead of closing.
                            if ((mSumAmount - discountAmount - mSumAmountGiftCard) + iFee < 30000) {
                                new AwesomeInfoDialog(getContext())
                                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getResources().getString(R.string.insufficient_balance1))
                                        .setNeutralButtonText("Đóng")
                                        .setPositiveButtonText("Nạp tiền")
                                        .setNeutralButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .setPositiveButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                Intent intent = new Intent(getContext(), CashInActivity.class);
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            } else {
                                new AwesomeInfoDialog(getContext())
                                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getResources().getString(R.string.insufficient_balance))
                                        .setNeutralButtonText("Chọn nguồn tiền khác")
                                        .setPositiveButtonText("Nạp tiền")
                                        .setNeutralButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                // Reuses the sheet if setupSheetSelection has
                                                // already created it; otherwise that method creates
                                                // and shows it.
                                                if (mPaymentDetailBottomSheet == null) {

                                                    setupSheetSelection();
                                                } else {
                                                    mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                                }
                                            }
                                        })
                                        .setPositiveButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                Intent intent = new Intent(getContext(), CashInActivity.class);
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            }
                        } else {

                            // Balance suffices, so progress is shown and the user is re-checked on
                            // the server before debiting. An expired session triggers retryLogin
                            // through the listener.
                            mDialog.show();

                            mGetUserInfoTask = new GetUserInfoTask(phone, new GetUserInfoListener() {
                                @Override
                                public void onExpired() {

                                    retryLogin();
                                }
                            });
                            mGetUserInfoTask.execute();
                        }

                    } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {

                        // A bankConnectType of 1 sends the card flow to BankConnectedActivityAdd
                        // with the full payment context. Any other value opens the finance webview
                        // with mInitResponse's redirect URL and the bank code from mBank.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("sumAmount", mSumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", mMerchantOrderId);
                            intent.putExtra("transactionId", mTransactionId);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            intent.putExtra("fee", iFee);
                            intent.putExtra("discountAmount", discountAmount);
                            // Tabs are attached only when mInitResponse and its tabs are
                            // available. An exception just leaves the extra out.
                            try {
                                intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            } catch (Exception e) {
                            }
                            startActivity(intent);

                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());

                            bundle.putString("merchantOrderId", mMerchantOrderId);

                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putString("bankCode", mBank);
                            bundle.putInt("fee", iFee);
                            FinanceFragmentWebviewTransfer webviewTransfer = new FinanceFragmentWebviewTransfer();
                            webviewTransfer.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, webviewTransfer)
                                    .commitAllowingStateLoss();
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // Linked card path: mBank mirrors the card's code, and a transaction is
                        // created with the card flag set, so CreateTransactionTask continues to
                        // InitLocalWithCardTaskV2 instead of redrawing.
                        if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
                            mBank = mWalletBankCustom.getCode();
                        } else {
                            mBank = "";
                        }

                        if (mInquirePartnerResponse != null) {
                            try {
                                content = mInquirePartnerResponse.toString();
                            } catch (Exception e) {
                            }
                        }

                        historyDetail = "20" + "#" + mInquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#";
                        // Unlike the other create requests, this one sends channel 2 as a literal
                        // and leaves the history, token, gift card ids and device fields empty.
                        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", content, "" + mSumAmount, userId, mWalletBankCustom.getCode(), serviceType, mServiceProviderId, "2", "", "", "", "");
                        mCreateTransactionTask = new CreateTransactionTask(createTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    }
                }
            });

            tvBankNameAtm = mView.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = mView.findViewById(R.id.tvBankNameVisa);

            lnWallet = mView.findViewById(R.id.lnWallet);
            lnCardConnect = mView.findViewById(R.id.lnCardConnect);
            lnAtm = mView.findViewById(R.id.lnAtm);
            lnVisa = mView.findViewById(R.id.lnVisa);

            viewSheetSelection = mView.findViewById(R.id.viewSheetSelection);

            tvActiveBalance1 = mView.findViewById(R.id.active_balance1);

            lnWallet1 = mView.findViewById(R.id.lnWallet1);
            lnCardConnect1 = mView.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = mView.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = mView.findViewById(R.id.lnConnectNow1);
            lnAtm1 = mView.findViewById(R.id.lnAtm1);
            lnVisa1 = mView.findViewById(R.id.lnVisa1);


            tvBankCode = mView.findViewById(R.id.tvBankCode);
            tvBankAccount = mView.findViewById(R.id.tvBankAccount);

            ivBankLogoConnect = mView.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = mView.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = mView.findViewById(R.id.ivBankLogoVisa);


            lnGiftCode = mView.findViewById(R.id.lnGiftCode);

            viewGiftCode = mView.findViewById(R.id.viewGiftCode);
            tvUnSelectGift = mView.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = mView.findViewById(R.id.tvSelectGift);
            tvAmountGift = mView.findViewById(R.id.tvAmountGift);
            tvFee = mView.findViewById(R.id.tvFee);

            // Registers this fragment as the controller's listener, so responses arrive in
            // onComplete and onError.
            mWalletBankController = new WalletBankController(getActivity());
            mWalletBankController.setRequestListener(this);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            // Single progress dialog shared by all tasks and by the polling timer. Each shows or
            // hides it around its own work.
            mDialog = new AwesomeProgressDialog(getActivity());

            // Shared error dialog. Callers set its message, and some set its button action, before
            // showing it, so an action set by one path stays in place until another path replaces
            // it.
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    }).setButtonText(getString(R.string.dialog_ok_button));

            // Session-expired dialog whose two buttons both open home with sessionTimeOut set.
            // retryLogin builds an equivalent dialog on demand.
            mAwesomeInfoDialog = new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getContext(), ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            startActivity(intent);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            Intent intent = new Intent(getContext(), ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            startActivity(intent);
                        }
                    });

            // Notice dialog for transactions still being processed. Its neutral button returns
            // home in a cleared task, and its positive button opens the dialer with the support
            // number.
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
                            Intent i = new Intent(Intent.ACTION_DIAL);
                            i.setData(Uri.parse("tel:18000000"));
                            startActivity(i);
                        }
                    });

            String paymentDescription = "";
            if (mInquirePartnerResponse != null) {
                try {
                    paymentDescription = mInquirePartnerResponse.toString();
                } catch (Exception e) {
                }
            }


            // Without a passed-in transaction response, a new transaction is created for the
            // current channel so that the server returns the fee, discount and final amount, which
            // setupPaymentMethod then draws. With a response in the arguments, the screen is drawn
            // from it directly and no request is sent.
            if (createTransactionResponse == null) {
                String catalogId = "";
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
                    catalogId = mWalletBankCustom.getCode();
                } else {
                    catalogId = "";
                }

                mBank = catalogId;

                historyDetail = "20" + "#" + mInquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#";
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", paymentDescription, "" + mSumAmount, userId, catalogId, serviceType, mServiceProviderId, "" + channelId, historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } else {
                setupPaymentMethod();
            }

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet calls back on each toggle. A percent card is worth its percent
                    // value times the discounted amount, capped at its maximum; any other card is
                    // worth its fixed value. If the product is 19000 and the maximum 15000, the
                    // card counts for 15000. The result is truncated to a long.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {

                        @Override
                        public void onGiftCardSelection(GiftCard giftCardSelected) {
                            PLog.e(TAG, LogCategory.UI, "=====" + giftCardSelected.getId() + "=====" + giftCardSelected.getValue());

                            long giftCardAmount = 0;
                            if (giftCardSelected.getValuePercent() > 0) {
                                float giftAmount = giftCardSelected.getValuePercent() * (mSumAmount - discountAmount);
                                if (giftAmount > giftCardSelected.getValueMax()) {
                                    giftCardAmount = giftCardSelected.getValueMax();
                                } else {
                                    giftCardAmount = (long) giftAmount;
                                }
                            } else {
                                giftCardAmount = giftCardSelected.getValue();
                            }

                            // A card already in the list whose selected flag is now false is
                            // removed and its value subtracted. Every other callback adds the card
                            // and its value.
                            if (mListGiftCardSelected.contains(giftCardSelected) && !giftCardSelected.isSelected()) {
                                mListGiftCardSelected.remove(giftCardSelected);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard - giftCardAmount);
                            } else {
                                mListGiftCardSelected.add(giftCardSelected);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard + giftCardAmount);
                            }

                            // The displayed total is floored at 0, so 200000 - 10000 - 250000
                            // shows 0đ. An empty selection resets the gift total to 0 and shows
                            // the select link again.
                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                tvSumAmount.setText(amountFormat.format((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                                tvAmountGift.setText(amountFormat.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(amountFormat.format((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                                tvAmountGift.setText(amountFormat.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The sheet is shown only while the fragment is attached to its activity, so a
                    // click after detaching does nothing.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears every card's selected flag, the shared GIFT_CARD_SELECT and the
                    // running total, then shows the discounted total without gifts.
                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }

                    Constants.GIFT_CARD_SELECT = null;
                    mListGiftCardSelected = new ArrayList<>();
                    mSumAmountGiftCard = 0;

                    tvSumAmount.setText(amountFormat.format((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                    tvAmountGift.setText(amountFormat.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            });

            mAgreementTextview = mView.findViewById(R.id.agreementTextview);
            // From Android N onward fromHtml takes a mode flag. Both branches build the same
            // agreement text with terms and privacy links, and LinkMovementMethod makes those
            // links clickable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='easywallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='easywallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font>" + " của EasyWallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='easywallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='easywallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font>" + " của EasyWallet"));
            }
        }
        return mView;
    }

    /**
     * Builds and shows a new session-expired dialog on each call. Both buttons open home with
     * sessionTimeOut, so the user is sent to log in again.
     */
    private void retryLogin() {
        new AwesomeInfoDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        intent.putExtra("sessionTimeOut", true);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        intent.putExtra("sessionTimeOut", true);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Redraws the method panel, fee, discount and total for mPaymentSelected. For the wallet it
     * also loads vouchers from the cache or through GetListVoucherTask, runs the balance check and
     * applies a preselected gift card once. For bank channels it shows the bank code or name and
     * logo. It needs the views from onCreateView and runs again after each transaction response
     * and after a top-up.
     */
    private void setupPaymentMethod() {

        // The gift code row applies only to the wallet, so it is hidden for every other channel
        // before the panels are switched.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnWallet.setVisibility(View.VISIBLE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);

            fee = "Miễn phí";
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {

                // Vouchers are fetched once per process and cached in Constants.LIST_MY_VOUCHER.
                // Later calls rebuild mListGiftCard from the cache without a request, and no
                // network gives a network error with the gift row hidden.
                if (Constants.LIST_MY_VOUCHER == null) {
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                    }
                } else {
                    mListGiftCard = new ArrayList<>();

                    mSumPromotionAmount = 0;
                    for (final MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucherDetailTmp = new MyVoucherDetail(myVoucherDetail.getId(), myVoucherDetail.getAccountId(), myVoucherDetail.getAccountType(), myVoucherDetail.getVoucherCode(),
                                myVoucherDetail.getVoucherConfigId(), myVoucherDetail.getServiceCode(), myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getStatus(), myVoucherDetail.getVoucherValue(),
                                myVoucherDetail.getVoucherShareId(), myVoucherDetail.getVoucherConfigDetailId(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(), myVoucherDetail.getDescription(),
                                myVoucherDetail.getImage(), myVoucherDetail.getTitle());

                        // A voucher counts only if Util.checkVoucherValid accepts its service code
                        // for this service type and provider and its status is ACTIVE. Its fixed
                        // value is added to mSumPromotionAmount, so a percent-only voucher adds
                        // just its fixed part.
                        if (Util.checkVoucherValid(myVoucherDetailTmp.getServiceCode(), serviceType, mServiceProviderId) && myVoucherDetailTmp.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftTmp = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(),
                                    myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(),
                                    myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax());
                            mListGiftCard.add(giftTmp);

                            try {
                                mSumPromotionAmount += (giftTmp.getValue());
                            } catch (Exception e) {

                            }
                        }
                    }

                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                }

                // The balance is checked against the amount minus the eligible voucher values, for
                // example 200000 - 30000 = 170000. When Utility.isBalanceEnough returns true, the
                // warning is shown and continue gets the disabled style; otherwise the warning is
                // hidden and continue is enabled.
                if (Utility.isBalanceEnough(getActivity(), mSumAmount - mSumPromotionAmount)) {
                    lnWarningNote.setVisibility(View.VISIBLE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    mContinue.setClickable(false);
                } else {
                    lnWarningNote.setVisibility(View.GONE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    mContinue.setClickable(true);
                }
            }

            lnGiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {

            // Shows the card code and the account number masked by Util.endcodeBankAccount. The
            // logo is fetched by bank code, with the no-bank drawable as placeholder while it
            // loads.
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));

            String url_image = "https://wallet.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";

            Glide.with(getActivity())
                    .load(url_image)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoConnect);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);

            fee = "Miễn phí";

        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {

            // For ATM, mBank is both the displayed bank name and the key in the logo URL.
            tvBankNameAtm.setText(mBank);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);

            fee = "Miễn phí";

            String url_image = "https://wallet.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity())
                    .load(url_image)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoAtm);
        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {

            tvBankNameVisa.setText(mBank);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.VISIBLE);

            fee = "Miễn phí";

            String url_image = "https://wallet.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity())
                    .load(url_image)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoVisa);
        }

        // Free only when iFee is 0 and the response has no fee or a fee of 0. Otherwise the label
        // becomes the response's fee percent, and iFee is re-parsed from the fee string; a parse
        // failure keeps the old value. A response fee of 5500 makes iFee 5500 and shows 5,500đ.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {
            fee = createTransactionResponse.getFeePercent();
            try {
                iFee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception e) {
            }
        }

        tvDiscountAmount.setText(amountFormat.format(discountAmount) + "đ");
        if (fee.equalsIgnoreCase("Miễn phí")) {
            tvFee.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }

        // A positive fee shows as an amount; otherwise the label text, normally the free-of-charge
        // wording, is shown.
        tvFee.setText(iFee > 0 ? amountFormat.format(iFee) + "đ" : fee);
        // The server's final amount takes precedence over the local figure mSumAmount -
        // discountAmount + iFee, for example 200000 - 10000 + 5500 = 195500.
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            tvSumAmount.setText(amountFormat.format(Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ");
        } else {
            tvSumAmount.setText((amountFormat.format(mSumAmount - discountAmount + iFee)) + "đ");
        }

        // Applies the gift card preselected in Constants once, valued the same way as in the gift
        // sheet callback. The displayed total becomes mSumAmount - discountAmount - gift total,
        // floored at 0 and without the fee.
        if (mPaymentSelected.equalsIgnoreCase("WALLET") && !isAddFromConstant) {

            GiftCard giftSelected = Constants.GIFT_CARD_SELECT;
            if (giftSelected != null) {

                isAddFromConstant = true;

                long giftCardSelectedMoney = 0;

                if (giftSelected.getValuePercent() > 0) {
                    float giftAmount = giftSelected.getValuePercent() * (mSumAmount - discountAmount);
                    if (giftAmount > giftSelected.getValueMax()) {
                        giftCardSelectedMoney = giftSelected.getValueMax();
                    } else {
                        giftCardSelectedMoney = (long) giftAmount;
                    }
                } else {
                    giftCardSelectedMoney = giftSelected.getValue();
                }

                if (mListGiftCardSelected.contains(giftSelected) && !giftSelected.isSelected()) {
                    mListGiftCardSelected.remove(giftSelected);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard - giftCardSelectedMoney);
                } else {
                    mListGiftCardSelected.add(giftSelected);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard + giftCardSelectedMoney);
                }

                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                    tvSumAmount.setText(amountFormat.format((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                    tvAmountGift.setText(amountFormat.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.VISIBLE);
                    tvUnSelectGift.setVisibility(View.VISIBLE);
                    tvSelectGift.setVisibility(View.GONE);
                } else {
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(amountFormat.format((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                    tvAmountGift.setText(amountFormat.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Re-reads the user from the server before a wallet debit. doInBackground clears the login
     * flag and returns null when there is no reply, no error code, or code 111, and onPostExecute
     * turns that null into onExpired. On code 00 it joins the selected gift card ids and starts
     * CoreAppDebitDiscountTask for the order held in createTransactionResponse.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {
        private final String mPhoneNumber;
        private GetUserInfoListener mListener;

        GetUserInfoTask(String phoneNumber, GetUserInfoListener listener) {
            mPhoneNumber = phoneNumber;
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected WalletUserResponse doInBackground(String... strings) {
            WalletUserResponse walletUserResponse = new WalletUserService().getUserInfo(mPhoneNumber);
            if (walletUserResponse != null && walletUserResponse.getErrorCode() != null) {
                if (walletUserResponse.getErrorCode().equals("111")) {
                    try {
                        mDialog.hide();
                    } catch (Exception e) {
                    }
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    return null;
                }
            } else {
                SessionManager.getInstance(getActivity()).setLogin(false);
                return null;
            }
            return walletUserResponse;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse walletUserResponse) {
            mGetUserInfoTask = null;

            // A null result with no listener ends here silently, leaving the progress dialog as it
            // is.
            if (walletUserResponse == null) {
                if (mListener != null) {
                    mListener.onExpired();
                } else {
                    return;
                }
            } else if (walletUserResponse != null) {
                if (walletUserResponse.getErrorCode().equalsIgnoreCase("00")) {
                    long billCode = 0;
                    try {
                        if (mInquirePartnerResponse.getBillAmount() != null) {
                            billCode = Long.parseLong(mInquirePartnerResponse.getBillAmount());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        // The network is checked again before debiting. Offline, an error dialog
                        // is shown and no debit starts.
                        if (!NetworkUtil.isAvailable(getActivity())) {
                            new AwesomeErrorDialog(getActivity())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    }).setButtonText(getString(R.string.dialog_ok_button))
                                    .show();
                        } else {
                            // Ids are joined with ";", so cards 12 and 34 become "12;34". With
                            // no selection, "" is sent.
                            mListIdGiftCardSelected = "";
                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                    GiftCard tmp = mListGiftCardSelected.get(i);
                                    mListIdGiftCardSelected = i == 0 ? mListIdGiftCardSelected + (tmp.getId()) : mListIdGiftCardSelected + ";" + tmp.getId();
                                }
                            }

                            // The debit refers to the order created earlier, so
                            // createTransactionResponse must have been set by
                            // CreateTransactionTask or by the arguments before continue is
                            // pressed.
                            CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                            mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest);
                            mCoreAppDebitDiscountTask.execute();
                        }
                    } catch (Exception e) {
                    }
                } else if (walletUserResponse.getErrorCode().equalsIgnoreCase("112") || walletUserResponse.getErrorCode().equalsIgnoreCase("111") || walletUserResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111 and 900 are passed to Utility.retryTimeOut. Any other code
                    // shows the mapped wallet message or the busy fallback text.
                    mDialog.hide();
                    Utility.retryTimeOut(getActivity(), walletUserResponse.getErrorCode());
                } else {
                    mDialog.hide();
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(walletUserResponse.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(walletUserResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Debits the wallet for the created order, with the selected gift cards, through
     * WalletService. On success the response data parses to a DebitObject. An OTP id moves the
     * flow to the OTP fragment; without one the user is refreshed and the success screen opens.
     * The other outcomes show pending, session or error dialogs.
     */
    public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CoreAppDebitRequest mCoreAppDebitRequest;

        public CoreAppDebitDiscountTask(CoreAppDebitRequest mCoreAppDebitRequest) {
            this.mCoreAppDebitRequest = mCoreAppDebitRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            WalletService walletService = new WalletService();
            CreateTransactionResponse createTransactionResponse = walletService.coreAppDebitDiscount(mCoreAppDebitRequest);
            return createTransactionResponse;
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();

            AwesomeDialogBuilder dialog;
            String errorContent = "Hệ thống đang bận, vui lòng thử lại!";

            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                // A non-empty refreshed token in any response that has an error code is stored in
                // the session before the outcome is checked.
                if (!TextUtils.isEmpty(createTransactionResponse.getTokenRefresh())) {
                    mSessionManager.setToken(createTransactionResponse.getTokenRefresh());
                }
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // The debit response becomes the current transaction response, and the OTP
                    // bundle carries it forward.
                    FinanceFragmentPaymentDetail.this.createTransactionResponse = createTransactionResponse;

                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());

                    try {
                        // Amount actually paid, floored at 0. For example, 200000 - 10000 - 20000
                        // + 5500 = 175500.
                        int finalSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard + iFee : 0);
                        DebitObject objDebitGift = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);

                        if (objDebitGift != null) {

                            // A non-empty OTP id means the debit still needs confirmation, so the
                            // OTP fragment receives the summary, the response, the fee, the fee
                            // percent and the amounts.
                            if (objDebitGift.getOtpId() != null && !objDebitGift.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, LogCategory.UI, "OTP");

                                Bundle bundle = new Bundle();

                                TopupSuccess topupSuccess = new TopupSuccess(finalSumAmount, "Ví EasyWallet", "Miễn phí", discountAmount,
                                        mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone,
                                        supplierName, (int) mSumAmount, 1);

                                bundle.putString("otpId", objDebitGift.getOtpId());
                                bundle.putSerializable("topupSuccess", topupSuccess);
                                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("serviceType", serviceType);
                                bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                                bundle.putInt("fee", iFee);
                                bundle.putString("feePercent", createTransactionResponse.getFeePercent());

                                FinanceFragmentPaymentOtp FinanceFragmentPaymentOtp = new FinanceFragmentPaymentOtp();
                                FinanceFragmentPaymentOtp.setArguments(bundle);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, FinanceFragmentPaymentOtp)
                                        .commitAllowingStateLoss();

                                Log.e(getTag(), "====chuyen sang man hinh otp");
                            } else {
                                PLog.e(TAG, LogCategory.UI, "Thanh cong");

                                // No OTP means the debit is finished. GetUserInfoFinishTask
                                // refreshes the user first, and the success screen opens only in
                                // onSuccess. An expired session goes to Utility.retryLogin, and
                                // onFail does nothing.
                                new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                    @Override
                                    public void onExpire(String message) {
                                        Utility.retryLogin(getActivity(), message);
                                    }

                                    @Override
                                    public void onFail() {

                                    }

                                    @Override
                                    public void onSuccess(WalletUserResponse res) {
                                        try {
                                            // Uses the transaction id from the debit data, whereas
                                            // the OTP branch passes mTransactionId.
                                            TopupSuccess topupSuccess = new TopupSuccess(finalSumAmount, "Ví EasyWallet", "Miễn phí", discountAmount,
                                                    objDebitGift.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone,
                                                    supplierName, (int) mSumAmount, 1);

                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                            intent.putExtra("customerId", mInquirePartnerResponse.getPaymentCode());
                                            intent.putExtra("sumAmount", mSumAmount);

                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            PLog.e(TAG, LogCategory.UI, "exception = " + e.getMessage());
                                        }
                                    }
                                }).execute();
                            }
                        } else {
                            mAwesomeErrorDialog.setMessage(errorContent).show();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, LogCategory.UI, "exception = " + e.getMessage());
                    }

                    return;
                } else if (createTransactionResponse.getErrorCode().equalsIgnoreCase("")) {
                    // An empty error code is treated as a transaction still being processed, and
                    // the support notice is shown.
                    dialog = mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                } else if (createTransactionResponse.getErrorCode().equalsIgnoreCase("112") || createTransactionResponse.getErrorCode().equalsIgnoreCase("111") || createTransactionResponse.getErrorCode().equalsIgnoreCase("900")) {
                    // Session-related codes are handed to Utility.retryTimeOut and no dialog is
                    // shown here.
                    Utility.retryTimeOut(getActivity(), createTransactionResponse.getErrorCode());
                    return;
                } else {
                    // Other codes show the mapped wallet message, or the busy text, and going back
                    // on OK. A null response shows the busy text with whatever button action the
                    // shared dialog already had.
                    errorContent = Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) : errorContent;
                    dialog = mAwesomeErrorDialog.setMessage(errorContent).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    });
                }
            } else {
                // A null response or missing error code shows the busy text on the shared error
                // dialog.
                dialog = mAwesomeErrorDialog.setMessage(errorContent);
            }
            dialog.show();
        }
    }

    /**
     * Creates the server-side transaction through TransactionServiceV2. On success it stores the
     * response and takes the fee and discount from it. With the flag off it redraws the screen; on
     * the connected channel with the flag on it starts linked card initialisation. Failures show
     * the mapped payment message, or the busy text, and go back on OK.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean mIsInitLocalWithCard) {

            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = mIsInitLocalWithCard;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown before the request and hidden first in onPostExecute, on every
            // outcome.
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();
            CreateTransactionResponse createTransactionResponse = transactionService.createTransaction(mCreateTransactionRequest);
            return createTransactionResponse;
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            AwesomeDialogBuilder dialog;
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {

                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());

                    FinanceFragmentPaymentDetail.this.createTransactionResponse = createTransactionResponse;
                    // Fee and discount strings are parsed as int. An empty string keeps the
                    // current value, and a non-numeric one throws here.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // With the flag on, the screen is not redrawn because the flow continues to
                    // card init or the webview.
                    if (!mIsInitLocalWithCard) {
                        setupPaymentMethod();
                    }

                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // data holds JSON for an InitResponse, read with Jackson. The merchant
                            // order id is kept for the card init request and for the status
                            // polling after the OTP.
                            InitResponse initResponse = mapper.readValue(createTransactionResponse.getData(), InitResponse.class);
                            mMerchantOrderId = "" + createTransactionResponse.getMerchantOrderId();

                            // Payment type 1 initialises the linked card directly. Any other type
                            // opens the water webview with the response's redirect URL.
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {

                                String issueDate = "";
                                // The card issue date is converted from year-month-day to
                                // month/two-digit-year. A missing date or a parse failure sends an
                                // empty string.
                                if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    try {
                                        SimpleDateFormat inf1 = new SimpleDateFormat("yyyy-MM-dd");
                                        Date d = inf1.parse(mWalletBankCustom.getIssueDate());

                                        SimpleDateFormat out1 = new SimpleDateFormat("MM/yy");
                                        issueDate = out1.format(d);
                                    } catch (Exception e) {
                                        PLog.e(TAG, LogCategory.UI, " - exception = " + e.getMessage());
                                    }
                                }

                                String transactionTime = "";
                                // Stripping dashes, spaces and colons from the formatted timestamp
                                // leaves a string of digits only.
                                transactionTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                                // The request sets the first-time flag to true, uses the new
                                // merchant order and channel 2, and sends the account name and
                                // card number without diacritics, trimmed and upper-cased. The
                                // card number fills two fields.
                                InitLocalWithCardRequestV2 initLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true, mMerchantOrderId, "2",
                                        Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        identifier, issueDate, transactionTime, "");
                                mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(initLocalWithCardRequestV2);
                                mInitLocalWithCardTaskV2.execute();
                            } else {
                                mDialog.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", mPaymentSelected);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", mMerchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", mBank);
                                WaterFragmentWebviewTransfer webviewTransfer = new WaterFragmentWebviewTransfer();
                                webviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment, webviewTransfer)
                                        .commitAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }

                    return;
                }

                errorMessage = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) : errorMessage;
                dialog = mAwesomeErrorDialog.setMessage(errorMessage).setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                });
            } else {
                dialog = mAwesomeErrorDialog.setMessage(errorMessage).setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * Sends the linked card init request and reads its JSON reply. Code 00 opens the OTP activity
     * when the redirect contains atm_otp and the water webview otherwise. Code 03 re-sends with
     * the first-time flag off, and does so again for every further 03. Other codes show the mapped
     * payment message. An empty or unparseable reply shows the busy error, which finishes the
     * activity.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2) {
            this.mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            TransactionServiceV2 transactionServiceV2 = new TransactionServiceV2();
            String json = transactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return json;
        }

        @Override
        protected void onCancelled() {
            // Cancellation clears the task handle and hides progress, as a normal finish does.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;

            boolean isSuccess = response != null & !"".equalsIgnoreCase(response);

            InitLocalWithCardResponseV2 initLocalWithCardResponse = null;

            // A fresh error dialog is built for each reply, so the shared error dialog's message
            // and action are left untouched.
            AwesomeErrorDialog dialog = new AwesomeErrorDialog(getContext());
            String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (isSuccess) {
                try {
                    initLocalWithCardResponse = new Gson().fromJson(response, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (initLocalWithCardResponse == null) {
                    dialog = dialog.setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name)).setMessage(errorMessage).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().finish();
                        }
                    });
                } else {
                    if (initLocalWithCardResponse.getErrorCode() != null && initLocalWithCardResponse.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", initLocalWithCardResponse.getRedirectUrl());

                        // On the first call the merchant order id created in CreateTransactionTask
                        // is used; after a 03 retry the server's order id is used.
                        bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : initLocalWithCardResponse.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("bankCode", mWalletBankCustom.getCode());

                        /**
                         * Check kiểm tra mở webview hay mở tab OTP (VISA or ATM)
                         */
                        String urlRedirect = initLocalWithCardResponse.getRedirectUrl();
                        // The OTP activity is started for request code 1, so its result returns to
                        // onActivityResult, which polls the status. If the transaction id cannot
                        // be parsed from the redirect, the previous value is sent.
                        if (urlRedirect.indexOf("atm_otp") >= 0) {
                            try {
                                transactionId = Utility.getTransactionId(urlRedirect);
                            } catch (Exception e) {

                            }
                            // Chuyen sang man hinh OTP
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", (mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : initLocalWithCardResponse.getMerchantOrderId()));
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);

                            startActivityForResult(intent, 1);
                        } else {
                            WaterFragmentWebviewTransfer webviewTransfer = new WaterFragmentWebviewTransfer();
                            webviewTransfer.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, webviewTransfer)
                                    .commitAllowingStateLoss();
                        }

                        return;
                    } else if (initLocalWithCardResponse.getErrorCode() != null && initLocalWithCardResponse.getErrorCode().equalsIgnoreCase("03")) {
                        // The same request object is re-sent with first-time off, so the next 00
                        // reply takes its order id from the server.
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                        return;
                    }

                    // The mapped payment message is used when one exists; its button only
                    // dismisses, and the user stays on this screen.
                    errorMessage = Constants.ERRORS_PAYMENT.get(initLocalWithCardResponse.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(initLocalWithCardResponse.getErrorCode()) : errorMessage;
                    dialog = dialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage(errorMessage).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
                }
            } else {
                dialog = dialog.setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name)).setMessage(errorMessage).setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().finish();
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * Reloads the session and token each time the fragment resumes, such as after returning from
     * top-up or another screen, so later requests send the current token. Failures are only
     * logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Saves a # delimited history string through TransactionHistoryWrapper and returns the
     * wrapper's result after logging it.
     */
    public long addTransactionHistory(String mListInsertTransaction) {
        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long l = transactionHistoryWrapper.addTransactionHistory(mListInsertTransaction);
        Log.e("PaymentDebug", "===========: " + l);
        return l;
    }

    /**
     * Fetches the user's vouchers with a fixed request and caches them in
     * Constants.LIST_MY_VOUCHER. It then rebuilds mListGiftCard and mSumPromotionAmount with the
     * same filter as setupPaymentMethod. An empty, failed or unparseable reply hides the gift row
     * and leaves the cache null, so the next setupPaymentMethod fetches again.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... arg0) {

            PromotionService promotionService = new PromotionService();
            String json = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse listVoucherResponse = null;
            try {
                listVoucherResponse = new Gson().fromJson(json, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return listVoucherResponse;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse listVoucherResponse) {
            mGetListVoucherTask = null;
            mDialog.hide();
            if (listVoucherResponse != null && listVoucherResponse.getData() != null && listVoucherResponse.getData().getMyVoucherDetail() != null && listVoucherResponse.getData().getMyVoucherDetail().size() > 0) {
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(listVoucherResponse.getData().getMyVoucherDetail());

                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    for (final MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucherDetailTmp = new MyVoucherDetail(myVoucherDetail.getId(), myVoucherDetail.getAccountId(), myVoucherDetail.getAccountType(), myVoucherDetail.getVoucherCode(),
                                myVoucherDetail.getVoucherConfigId(), myVoucherDetail.getServiceCode(), myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getStatus(), myVoucherDetail.getVoucherValue(),
                                myVoucherDetail.getVoucherShareId(), myVoucherDetail.getVoucherConfigDetailId(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(), myVoucherDetail.getDescription(),
                                myVoucherDetail.getImage(), myVoucherDetail.getTitle());
                        if (Util.checkVoucherValid(myVoucherDetailTmp.getServiceCode(), serviceType, mServiceProviderId) && myVoucherDetailTmp.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftTmp = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(),
                                    myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(),
                                    myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax());
                            mListGiftCard.add(giftTmp);

                            try {
                                mSumPromotionAmount += (giftTmp.getValue());
                            } catch (Exception e) {

                            }
                        }
                    }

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
        }
    }

    /**
     * Opens the funding-source sheet with the amount, the parsed balance and the current card,
     * then handles the pick. Wallet, and connected with a card id above 0, set channelId to 1 or 2
     * and call clickOnChangeMethod to recreate the transaction. Connected without such a card
     * opens the bank list activity. ATM and VISA hand bundle1 to the bank list fragments.
     */
    private void setupSheetSelection() {

        if (mPaymentDetailBottomSheet == null) {
            mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        // The balance is added only when non-empty. The sheet then gets no activeBalance key
        // instead of failing to parse.
        if (active_balance != null && !active_balance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(active_balance));
        }
        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle);
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // The listener is set after show on each open and replaces the one from the previous open.
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String channel, WalletBankCustom walletBankCustom) {
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();

                // A null card from the sheet keeps the current mWalletBankCustom, so bundle1 and
                // later requests use the earlier card.
                if (walletBankCustom != null) {
                    mWalletBankCustom = walletBankCustom;
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("serviceType", serviceType);
                bundle1.putString("paymentType", paymentType);
                bundle1.putString("supplierValue", supplierValue);
                bundle1.putString("supplierName", supplierName);

                bundle1.putInt("sumAmount", (int) mSumAmount);

                bundle1.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle1.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle1.putInt("fee", iFee);
                bundle1.putInt("discountAmount", discountAmount);

                bundle1.putSerializable("createTransactionResponse", createTransactionResponse);

                // A channel name other than the four cases has no effect beyond the dismissal, and
                // mPaymentSelected keeps its value.
                switch (channel) {
                    case "WALLET":
                        mPaymentSelected = channel;
                        channelId = 1;

                        clickOnChangeMethod();
                        break;

                    case "CONNECTED":
                        // Without a stored card id above 0, the user is sent to the bank list
                        // activity, and mPaymentSelected and channelId stay unchanged.
                        if (mWalletBankCustom == null || mWalletBankCustom.getId() <= 0) {

                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);
                            return;
                        }

                        mPaymentSelected = channel;
                        channelId = 2;

                        clickOnChangeMethod();
                        break;

                    case "ATM":
                        mPaymentSelected = channel;
                        channelId = 2;
                        // ATM and VISA record channel 2 and the choice in bundle1 together with
                        // amount, fee, discount and transaction response, then replace this
                        // fragment on the back stack.
                        bundle1.putInt("channelId", channelId);
                        bundle1.putString("paymentSelected", mPaymentSelected);

                        BankListFragmentPayment bankListFragmentPayment = new BankListFragmentPayment();
                        bankListFragmentPayment.setArguments(bundle1);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, bankListFragmentPayment)
                                .commitAllowingStateLoss();
                        break;
                    case "VISA":
                        mPaymentSelected = channel;
                        channelId = 2;
                        bundle1.putInt("channelId", channelId);
                        bundle1.putString("paymentSelected", mPaymentSelected);

                        BankListVisaFragmentPayment bankListVisaFragmentPayment = new BankListVisaFragmentPayment();
                        bankListVisaFragmentPayment.setArguments(bundle1);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, bankListVisaFragmentPayment)
                                .commitAllowingStateLoss();
                        break;
                }
            }
        });
    }
}

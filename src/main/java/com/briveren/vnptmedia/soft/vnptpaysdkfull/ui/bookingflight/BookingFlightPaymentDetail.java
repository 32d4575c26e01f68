package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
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

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements BaseController.RequestListener so replies from the gift-card API calls reach
 * onComplete and onError; the AsyncTask inner classes below instead report back by writing this
 * fragment's fields directly.
 */
public class BookingFlightPaymentDetail extends Fragment implements BaseController.RequestListener {
    private final static String TAG = BookingFlightPaymentDetail.class.getName();
    private Button mContinue;
    /**
     * Bank code used for logos and as the bank field of transaction requests. It comes from the
     * "bank" argument and is replaced by the linked card's code, or "", before each CONNECTED
     * transaction is created.
     */
    private String mBank = "";
    private String mTransactionId = "";
    /**
     * When this equals "1", the continue button on the ATM and VISA paths opens
     * BankConnectedActivityAdd instead of the web view transfer.
     */
    private String bankConnectType = "";
    private View mView;
    private ImageView ivBankLogoAtm, ivBankLogoVisa, ivBankLogoConnect, ivBankLogoVisaToken;
    private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa, lnVisaToken, lnWallet1, lnCardConnect1, lnBankConnectDetail1, lnConnectNow1, lnAtm1, lnVisa1, lnGiftCode, lnWarningNote;
    /**
     * Holds one of WALLET, CONNECTED, ATM, VISA or VISATOKEN, compared case-insensitively
     * throughout. When the argument is absent it is "", so no panel branch in setupPaymentMethod
     * or the continue handler matches it.
     */
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String phone = "";
    private TextView tvActiveBalance, tvActiveBalance1, tvBankAccount, tvBankCode, tvBankNameAtm, tvBankNameVisa, tvChangeMethodWallet, tvChangeMethodConnect, tvChangeMethodVisa, tvChangeMethodAtm,
            tvMoney, tvSumAmount, tvUnSelectGift, tvSelectGift, tvAmountGift, tvServiceName, tvBankAccountVisaToken, tvBankNameVisaToken, tvChangeMethodVisaToken, tvWarningNote, tvFee, tvDiscountAmount;
    private View viewSheetSelection, viewGiftCode;
    private WalletUser mUrl;
    private SessionManager sessionManager;
    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Formats amounts with thousands grouping and no decimals. For example, 1450000 becomes
     * "1,450,000" in a locale that groups with commas; the separator follows the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Balance as a string taken from the session. Each place that shows or compares it calls
     * Long.parseLong on it, so any non-empty value must be a plain integer.
     */
    private String active_balance = "";
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    /**
     * Base amount read from the int argument "sumAmount". Every displayed total, gift-card
     * percentage and balance check is derived from this value minus discountAmount and gift cards,
     * plus iFee.
     */
    long mSumAmount = 0;
    private String mMerchantOrderId;
    private String serviceType = "";
    private String supplierValue = "";
    private String supplierName = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private TopupSuccess mTopupSuccess;
    private Transaction transaction = new Transaction();
    private GetUserInfoTask mGetUserInfoTask = null;
    private String userId = "0";
    private String bankName = "";
    private String bankAccount = "";
    private InitResponse mInitResponse = null;
    private CheckTransferTask mCheckTransferTask = null;
    private ValidateTransferTask mValidateTransferTask = null;
    private String provinceId = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private DebitTask mDebitTask = null;
    private GetBookingStatusTask mGetBookingStatus = null;
    private String departTime = "";
    private String returnTime = "";
    private SearchFlyRequest mSearchFlyRequest = null;
    /**
     * Channel sent with create-transaction requests. The payment sheet sets it to 1 for wallet and
     * to 2 for linked bank, ATM and VISA. The token path sends the literal "3" instead of this
     * field.
     */
    private int channelId = 1;
    /**
     * Starts from the "discountAmount" argument and is replaced by the discount in each successful
     * create-transaction response. It is subtracted from mSumAmount in every total shown.
     */
    private int discountAmount = 0;
    private String discountAmountId = "";
    private GetPricePolicyTask mGetPricePolicyTask = null;
    private List<GiftCard> mListGiftCard = new ArrayList<>();
    /**
     * Running total of gift-card deductions. Each toggle adds or subtracts one card's computed
     * amount, and the total is reset to 0 when the selected list becomes empty or is cleared.
     */
    private int mSumAmountGiftCard = 0;
    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    /**
     * Cards currently applied to this payment. Before the wallet debit, their ids are joined into
     * mListIdGiftCardSelected.
     */
    private List<GiftCard> mListGiftCardSelected = new ArrayList<>();
    private int walletId = 0;
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    /**
     * Semicolon-separated ids of the selected cards, sent with the create-transaction and
     * core-debit requests. It stays "" until GetUserInfoTask builds it.
     */
    private String mListIdGiftCardSelected = "";
    /**
     * Compared with "1" after the gift-card confirm call, to choose between the success screen and
     * the pending message, and between the two error texts in onError.
     */
    private String mStatusDebitGift = "";
    private InsertTransactionTask mInsertTransTask = null;
    /**
     * Last successful response from a create-transaction or core-debit call. If it is present when
     * the view is built, the initial create call is skipped. Its fee and final amount drive the
     * panel, and the wallet debit runs only when it is set.
     */
    private CreateTransactionResponse createTransactionResponse;
    private String airCode = "";
    /**
     * Sum of the fixed values of eligible vouchers, rebuilt each time the voucher list is turned
     * into gift cards. setupPaymentMethod subtracts it from mSumAmount before its balance check.
     */
    private long mSumPromotionAmount = 0;
    private boolean paidByCookingCode;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Numeric fee in the smallest currency unit shown. 0 means the free label is displayed unless
     * a transaction response reports a non-zero fee.
     */
    private int iFee = 0;
    /**
     * Text for the fee row: either the free-of-charge label or the fee-percent string from the
     * transaction response. tvFee shows it only when iFee is 0.
     */
    private String fee = "";
    private InitLocalTask mInitLocalTask = null;
    private InitLocalWithCardTask mInitLocalWithCardTask = null;
    /**
     * Session token sent with transaction and debit requests. It is read in onCreate and again in
     * every onResume, and a core-debit response may store a newer one in the session.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-joined device description built in onCreate and sent with create-transaction and
     * core-debit requests.
     */
    private String deviceInfo = "";
    /**
     * History record sent with the create-transaction request, shaped as "11#<payment
     * code>#<provider>##" followed by purchaseDetail.
     */
    private String historyDetail = "";
    private String identifier = "";
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private TextView mAgreementTextview;
    private CountDownTimer countDownTimer;
    /**
     * History template for the linked-card path. The literal STATUS is replaced by an outcome code
     * ("0", "2" or "-2") before the record is written locally with addTransactionHistory.
     */
    private String purchaseDetail = "";
    private GetListVoucherTask mGetListVoucherTask = null;
    private boolean isWallet;
    /**
     * Fixed provider code sent as the service provider of every create-transaction request and
     * passed to Util.checkVoucherValid when filtering vouchers.
     */
    private String mServiceProviderId = "FLYNOW";
    /**
     * Set only from an "atm_otp" redirect URL in InitLocalWithCardTaskV2 and forwarded to the OTP
     * confirmation activity.
     */
    private String transactionId;

    /**
     * Recreates the server transaction for the newly chosen source so the fee, discount and final
     * amount match it. The task is built with isInitLocalWithCard false, so its response only
     * redraws the panel through setupPaymentMethod and starts no payment.
     */
    private void clickOnChangeMethod() {
        String bankCode = "";
        // Only a linked card contributes a bank code. Wallet requests send "" in that field.
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            if (mWalletBankCustom != null) {
                if (!TextUtils.isEmpty(mWalletBankCustom.getCode())) {
                    bankCode = mWalletBankCustom.getCode();
                }
            }
        }
        // The booking order travels as JSON in the request's order field. A serialisation failure
        // leaves "", and the request is still sent.
        String createOrderResponse = "";
        if (mCreateOrderResponse != null) {
            try {
                Gson gson = new Gson();
                createOrderResponse = gson.toJson(mCreateOrderResponse);
            } catch (Exception ex) {

            }
        }


        // A saved token sends its payment method where other sources send a bank code, so the
        // server prices the token card.
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", createOrderResponse,
                        "" + mSumAmount, userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, mServiceProviderId, "" + channelId, historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } catch (Exception e) {
            }
        } else {
            mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", createOrderResponse, "" + mSumAmount, userId, bankCode, serviceType, mServiceProviderId, "" + channelId, historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();
        }

    }

    /**
     * Offers login again; both buttons open ActivityHome with the sessionTimeOut extra set, so the
     * choice of button does not change where the user lands.
     */
    private void retryLogin() {
        new AwesomeInfoDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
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
                }).show();
    }

    /**
     * Redraws the payment panel for mPaymentSelected. It shows the one matching block among
     * wallet, linked card, ATM, VISA and token, then sets the fee, discount and total rows from
     * createTransactionResponse or from local arithmetic. It runs after every create-transaction
     * response that did not start a card payment, after a top-up returns, and on view creation
     * when a response was passed in.
     */
    private void setupPaymentMethod() {
        // Gift cards apply only to wallet payments, so their row is hidden for every other source
        // before the branches run.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }
        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnWallet.setVisibility(View.VISIBLE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";

            // Vouchers and the balance check apply only to a logged-in user; for a guest the
            // wallet block is shown without them.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // A null cache means vouchers were never fetched, or the last fetch returned none.
                // Either case triggers a network fetch, whose task fills the list and the row
                // itself.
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
                    // A cached voucher list is reused without a network call. The gift cards and
                    // the promotion sum are rebuilt from scratch so repeated calls do not
                    // double-count.
                    mListGiftCard = new ArrayList<>();
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail bean : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucher = new MyVoucherDetail(bean.getId(), bean.getAccountId(), bean.getAccountType(), bean.getVoucherCode(), bean.getVoucherConfigId(),
                                bean.getServiceCode(), bean.getCreateDate(), bean.getExpiredDate(), bean.getStatus(), bean.getVoucherValue(), bean.getVoucherShareId(),
                                bean.getVoucherConfigDetailId(), bean.getVoucherValueFixed(), bean.getVoucherValuePercent(), bean.getVoucherValueMax(), bean.getDescription(), bean.getImage(), bean.getTitle());
                        // A voucher becomes a selectable card only when Util.checkVoucherValid
                        // accepts it for this service type and provider and its status is ACTIVE,
                        // compared case-insensitively.
                        if (Util.checkVoucherValid(myVoucher.getServiceCode(), serviceType, mServiceProviderId) && myVoucher.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(bean.getId(), "", bean.getTitle(), 1, bean.getCreateDate(), bean.getExpiredDate(), bean.getVoucherValueFixed(), bean.getTitle(), bean.getDescription(), bean.getVoucherValuePercent(), bean.getVoucherValueMax());
                            mListGiftCard.add(giftCard);
                            try {
                                // mSumPromotionAmount adds only each card's fixed value, so a
                                // percentage voucher contributes whatever getValue returns for it.
                                mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                            } catch (Exception ex) {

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
                // The balance is checked against the amount net of all eligible vouchers. When
                // Utility.isBalanceEnough returns true, the top-up warning is shown and continue
                // gets the disabled background and is marked not clickable; otherwise the warning
                // is hidden and continue is re-enabled.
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
            if (mWalletBankCustom != null) {
                tvBankCode.setText(mWalletBankCustom.getCode());
                tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));


                // The bank logo is loaded by bank code. Glide shows the placeholder until the
                // image loads and keeps it if the image fails.
                final String image = "https://app.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";

                Glide.with(getActivity())
                        .load(image)
                        .placeholder(R.drawable.icon_nobank)
                        .centerCrop()
                        .fitCenter()
                        .into(ivBankLogoConnect);
            }
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            tvBankNameAtm.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";

            final String image = "https://app.example/img_app/thumbnail_bank/" + mBank + ".png";

            Glide.with(getActivity())
                    .load(image)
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
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";
            final String image = "https://app.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity())
                    .load(image)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoVisa);
        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {

            // A token card has no bank name, so the label is built from the token's payment method
            // and the account id from the token.
            tvBankNameVisaToken.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
            tvBankAccountVisaToken.setText(Constants.PAYMENT_TOKEN.getAccountId());

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.VISIBLE);
            final String image = "https://app.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
            Glide.with(getActivity())
                    .load(image)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoVisaToken);
        }
        // The fee is treated as free only when no local fee is set and the response is missing,
        // has no fee, or reports "0". Otherwise the label becomes the response's fee percent and
        // iFee is re-parsed from its fee; a parse failure keeps the previous iFee.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {
            fee = createTransactionResponse.getFeePercent();
            try {
                iFee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {

            }
        }
        tvDiscountAmount.setText(nft.format(discountAmount) + "đ");
        if (fee.equalsIgnoreCase("Miễn phí")) {
            tvFee.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        // A positive fee is shown as an amount. For example, iFee 5500 shows "5,500đ"; otherwise
        // the label text is shown.
        if (iFee > 0) {
            tvFee.setText(nft.format(iFee) + "đ");
        } else {
            tvFee.setText(fee);
        }

        // The server's final amount takes precedence. Without it, the total is computed locally:
        // 1,500,000 − 50,000 discount + 0 fee gives "1,450,000đ".
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            tvSumAmount.setText(nft.format(Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ");
        } else {
            tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee) + "đ");
        }

        // Apply the gift card preselected elsewhere, only once
        if (mPaymentSelected.equalsIgnoreCase("WALLET") && !isAddFromConstant) {
            // isAddFromConstant makes the preselected card apply only once, because this method
            // runs again after every create-transaction response. Without the flag, the card would
            // be added each time and its value summed repeatedly.
            GiftCard giftCard = Constants.GIFT_CARD_SELECT;
            if (giftCard != null) {
                isAddFromConstant = true;
                long giftAmount;
                if (giftCard.getValuePercent() > 0) {
                    // Percentage cards take a share of the discounted amount, capped at the card
                    // maximum. For example, 1,000,000 × 0.1 = 100,000, which a 50,000 maximum caps
                    // to 50,000.
                    float giftAm = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                    if (giftAm > giftCard.getValueMax()) {
                        giftAmount = giftCard.getValueMax();
                    } else {
                        giftAmount = (long) giftAm;
                    }
                } else {
                    giftAmount = giftCard.getValue();
                }
                // Acts as a toggle. A card already in the list that is no longer flagged selected
                // is removed and its amount subtracted; any other card is appended and its amount
                // added.
                if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                    mListGiftCardSelected.remove(giftCard);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard - giftAmount);
                } else {
                    mListGiftCardSelected.add(giftCard);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard + giftAmount);
                }

                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                    // The shown total is clamped at zero. For example, 300,000 − 0 discount −
                    // 350,000 in gift cards displays 0 rather than a negative sum.
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount) - mSumAmountGiftCard >= 0 ? (mSumAmount - discountAmount) - mSumAmountGiftCard : 0) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.VISIBLE);
                    tvUnSelectGift.setVisibility(View.VISIBLE);
                    tvSelectGift.setVisibility(View.GONE);
                } else {
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount) - mSumAmountGiftCard >= 0 ? (mSumAmount - discountAmount) - mSumAmountGiftCard : 0) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the payment-source sheet with the amount, balance and linked bank, and reacts to the
     * choice. Wallet and linked card stay on this screen and recreate the transaction. ATM and
     * VISA replace this fragment with a bank-list fragment that receives the booking data.
     */
    private void setupSheetSelection() {
        // The sheet instance is created once and reused, so each open overwrites its arguments and
        // listener.
        if (mPaymentDetailBottomSheet == null)
            mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        if (active_balance != null && !active_balance.equals("")) {
            // The balance is parsed with Long.parseLong, so a non-numeric stored balance would
            // throw here before the sheet opens.
            bundle.putLong("activeBalance", Long.parseLong(active_balance));
        }
        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle);
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentMethod, WalletBankCustom mWalletBankCustom) {
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();

                // A null card from the sheet keeps the previously linked card rather than clearing
                // it.
                if (mWalletBankCustom != null) {
                    BookingFlightPaymentDetail.this.mWalletBankCustom = mWalletBankCustom;
                }
                Fragment fragment;
                // Shared arguments for whichever fragment the chosen source opens; the ATM and
                // VISA cases add their own keys before navigating.
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                bundle.putSerializable("walletBankCustom", BookingFlightPaymentDetail.this.mWalletBankCustom);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle.putInt("fee", iFee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                bundle.putSerializable("createOrderResponse", mCreateOrderResponse);

                switch (paymentMethod) {
                    case "WALLET":
                        mPaymentSelected = "WALLET";
                        channelId = 1;
                        break;
                    case "CONNECTED":
                        // Choosing a linked card with no stored card, or an id of zero or less,
                        // sends the user to the bank list to link one, and the selection here is
                        // left unchanged.
                        if (BookingFlightPaymentDetail.this.mWalletBankCustom == null || BookingFlightPaymentDetail.this.mWalletBankCustom.getId() <= 0) {
                            Intent listBank = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(listBank);
                            return;
                        }
                        mPaymentSelected = "CONNECTED";
                        channelId = 2;
                        break;
                    // ATM moves on to bank selection. The booking, flight and search objects go
                    // along so that fragment can continue the payment without this one.
                    case "ATM":
                        mPaymentSelected = "ATM";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                        fragment = new BankListFragmentPayment();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        return;
                    case "VISA":
                        mPaymentSelected = "VISA";
                        channelId = 2;

                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                        fragment = new BankListVisaFragmentPayment();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        return;
                    // An unknown method name is ignored, so the selection and the transaction stay
                    // as they were.
                    default:
                        return;
                }

                // Reached only for WALLET and a valid CONNECTED choice, after the selection and
                // channel have been updated.
                clickOnChangeMethod();
            }
        });
    }

    /**
     * Writes one record to the local transaction-history store and returns the id the wrapper
     * reports.
     */
    public long addTransactionHistory(String detail) {
        long id = new TransactionHistoryWrapper(getActivity()).addTransactionHistory(detail);
        Log.e("devlog", "===========: " + id);
        return id;
    }


    /**
     * Request code 1 comes from both the top-up screen and the card OTP confirmation. The
     * processingPayment extra tells them apart: it refreshes the balance after a top-up, or
     * otherwise continues the card payment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // After a top-up, the balance is re-read from the session and the panel is redrawn, so
            // the warning and the continue state reflect the new balance.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                active_balance = SessionManager.getInstance(getActivity()).getBalance();
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                setupPaymentMethod();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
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
                bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);
                bundle.putString("departTime", departTime);
                bundle.putString("returnTime", returnTime);
                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                // This second put replaces the provinceId set a few lines above, so the web view
                // fragment receives the fixed provider code.
                bundle.putString("provinceId", "FLYNOW");
                bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                if (mWalletBankCustom.getCode() != null) {
                    bundle.putString("bankCode", mWalletBankCustom.getCode());
                }

                // For a linked card the outcome is learned by polling the transaction status with
                // the merchant order id returned by the OTP screen, instead of loading a web page.
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    mMerchantOrderId = data.getStringExtra("merchantOrderId");


                    // The STATUS placeholder sits right after the record prefix and is later
                    // replaced by the outcome code. mTransactionId ends the record.
                    purchaseDetail = "11#STATUS" + (mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode()) + "#FLYNOW##" + mTransactionId;
                    // Poll the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        // Kept across ticks so onFinish can see the last reply, such as a status
                        // of "1" that was still pending when time ran out.
                        CheckTransactionStatusResponseV2 result;
                        // Set once status "2" is seen, so any later tick does nothing and no
                        // failure dialog can follow the success screen.
                        boolean isPayed = false;
                        // Status check started on the previous tick; its reply is read on the next one.
                        CheckTransactionStatusTaskV2 statusTask;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!isPayed) {
                                // The check started on the previous tick is read only once it has
                                // finished, so the main thread never waits on the network.
                                if (statusTask != null && statusTask.getStatus() != AsyncTask.Status.FINISHED) {
                                    return;
                                }
                                // Only the task from the previous tick is read. The new task is
                                // started first so a request is always in flight while the old
                                // reply is examined.
                                CheckTransactionStatusTaskV2 finishedTask = statusTask;
                                CheckTransactionStatusRequestV2 checkTransactionStatusRequestV2 = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkTransactionStatusRequestV2);
                                statusTask = mCheckTransactionStatusTaskV2;
                                mCheckTransactionStatusTaskV2.execute();
                                // The first tick has no earlier task to read, so it only starts
                                // the first request.
                                if (finishedTask == null) {
                                    return;
                                }
                                try {
                                    // get() on a finished AsyncTask returns at once; the early
                                    // return above ensures it is never reached while the task is
                                    // still running.
                                    String response = finishedTask.get();
                                    Gson gson = new Gson();
                                    result = gson.fromJson(response, CheckTransactionStatusResponseV2.class);
                                    Log.e("DEVLOG", "====result: " + (result == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // A reply that failed to parse leaves result null, so this tick
                                // waits for the next one.
                                if (result == null) {
                                    return;
                                }
                                // Error code "00" means the status query itself succeeded. Any
                                // other code ends polling as a failure in the else branch.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {

                                    Log.e("DEVLOG", "====paymentType: " + paymentType);
                                    // Status "2" is treated as paid. The timer is cancelled, the
                                    // record is written with code "0", and the success screen
                                    // opens as a new task, clearing this activity stack.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        mDialog.hide();
                                        Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {

                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                        intent.putExtra("bookingCode", mInquirePartnerResponse.getTransResponseId());
                                        intent.putExtra("airCode", airCode);
                                        intent.putExtra("amount", mSumAmount);
                                        intent.putExtra("outboundObject", outboundObject);
                                        intent.putExtra("inboundObject", inboundObject);
                                        intent.putExtra("departTime", departTime);
                                        intent.putExtra("returnTime", returnTime);
                                        intent.putExtra("sumAmount", (int) mSumAmount);
                                        intent.putExtra("paymentType", "FLYNOW");
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("searchFlyRequest", mSearchFlyRequest);
                                        intent.putExtra("provinceId", "FLYNOW");
                                        intent.putExtra("serviceType", "38");
                                        intent.putExtra("paidByCookingCode", paidByCookingCode);
                                        intent.setFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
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
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {

                                    }
                                    mDialog.hide();
                                    // A tick whose query failed after payment was already
                                    // confirmed shows no failure dialog.
                                    if (isPayed) return;
                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (mDialog != null) {
                                mDialog.hide();
                            }
                            // A last reply of status "1" is reported as pending with the contact
                            // notice; anything else, including no reply at all, is reported as a
                            // failure.
                            if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                            } else {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                }).show();
                            }

                            try {
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception ex) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                            }
                        }
                    }.start();
                } else {
                    // Other sources continue in the web view using the redirect URL handed back in
                    // the result.
                    Fragment fragment = new BookingFlightFragmentWebviewTransfer();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Handles replies to the gift-card API calls. A list reply refreshes the global gift-card
     * cache, a debit reply that carries an OTP id moves to the OTP fragment, and a confirm reply
     * opens the success screen or the pending message depending on mStatusDebitGift.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // A reply that arrives after the fragment has detached is dropped, since the UI updates
        // below need the activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                    // The global cache is replaced wholesale by the server list.
                    Constants.LIST_GIFT_CARD = new ArrayList<>();
                    Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                    PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                    if (Constants.LIST_GIFT_CARD.size() > 0) {
                        mListGiftCard = new ArrayList<>();
                        for (GiftCard giftCard : Constants.LIST_GIFT_CARD) {
                            // Only cards with status 1 are offered on this screen.
                            if (giftCard.getStatus() == 1) {
                                mListGiftCard.add(giftCard);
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
            } else if (url.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                mDialog.hide();
                Gson gson = new Gson();
                if (response.getData() != null) {
                    DebitUsingGiftCardResponse debitUsingGiftCardResponse = gson.fromJson(response.getData().toString(), DebitUsingGiftCardResponse.class);
                    PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                    // The debit step succeeds only when an OTP id comes back. The id and the
                    // server transaction id are stored on the request so the OTP fragment can
                    // confirm the same debit.
                    if (debitUsingGiftCardResponse != null && debitUsingGiftCardResponse.getOtpId() != null && !debitUsingGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                        debitUsingGiftCardRequest.setOtpId(debitUsingGiftCardResponse.getOtpId());
                        debitUsingGiftCardRequest.setReferenceTransactionId(debitUsingGiftCardResponse.getTransactionId());
                        Fragment fragment = new BookingFlightPaymentOtp();
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", serviceType);
                        bundle.putSerializable("debitUsingGiftCardRequest", debitUsingGiftCardRequest);
                        bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("transaction", transaction);
                        if (mInquirePartnerResponse != null) {
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putSerializable("createOrderTransactionId", mInquirePartnerResponse.getTransRequestId());
                            bundle.putSerializable("bookingCode", mInquirePartnerResponse.getTransResponseId());
                            bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        }
                        bundle.putSerializable("phoneNumber", phone);
                        bundle.putSerializable("otpId", debitUsingGiftCardRequest.getOtpId());
                        bundle.putSerializable("sumAmount", mSumAmount);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("paymentType", paymentType);
                        bundle.putLong("sumAmount", mSumAmount);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("transactionId", mTransactionId);
                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                }
            } else if (url.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {

                mDialog.hide();
                Gson gson = new Gson();
                if (response != null && response.getErrorCode() != null) {
                    if (response.getErrorCode().equals("00")) {
                        // After a successful confirm, "1" leads to the success screen; any other
                        // value shows the pending message.
                        if (mStatusDebitGift.equalsIgnoreCase("1")) {
                            final AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity());
                            dialog.setMessage("Giao dịch mua vé máy bay thành công!");
                            // A short timer keeps the success dialog on screen for about a second;
                            // onFinish hides it and opens the result activity as a fresh task.
                            new CountDownTimer(1000, 500) {

                                public void onTick(long millisUntilFinished) {
                                    dialog.show();
                                }

                                public void onFinish() {
                                    dialog.hide();

                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                    intent.putExtra("bookingCode", mInquirePartnerResponse.getTransResponseId());
                                    intent.putExtra("airCode", airCode);
                                    intent.putExtra("amount", mSumAmount);
                                    intent.putExtra("outboundObject", outboundObject);
                                    intent.putExtra("inboundObject", inboundObject);
                                    intent.putExtra("departTime", departTime);
                                    intent.putExtra("returnTime", returnTime);
                                    intent.putExtra("sumAmount", (int) mSumAmount);
                                    intent.putExtra("paymentType", "FLYNOW");
                                    intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                    intent.putExtra("searchFlyRequest", mSearchFlyRequest);
                                    intent.putExtra("provinceId", "FLYNOW");
                                    intent.putExtra("serviceType", "38");
                                    intent.putExtra("paidByCookingCode", paidByCookingCode);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }.start();
                        } else {
                            new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.error_dialog_title)).setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                        }
                    }
                } else {
                    String message = Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorCode());
                    String title = getString(R.string.phone_ban_dialog_title);
                    new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(title).setMessage(message).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Reads the login state, wallet ids, balance, identity number and token from the session, and
     * builds the device description sent with payment requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
        }
        phone = sessionManager.getPhoneNumber();
        walletId = sessionManager.getWalletId();
        // Logged-in values overwrite those read just above, so a guest keeps userId "0" along with
        // whatever phone and wallet id the session returns.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }
        WifiManager wifiMan = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        String macAddr = wifiInf.getMacAddress();
        // Seven pipe-separated fields: the app UUID twice, the build serial, the OS release, the
        // Wi-Fi MAC, the literal 1, and the UUID again.
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddr + "|1|" + Utility.getUUID(getActivity());
    }

    /**
     * Builds the view once and caches it in mView. A later call, such as returning from the back
     * stack, returns the cached view without re-reading arguments, so amounts, selection and gift
     * cards keep their current values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The balance is refreshed from the session on every call, even when the cached view is
        // returned.
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.booking_flight_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), mView);
        } else {
            return mView;
        }
        // The gift-card lists are reset only on first creation, which keeps selections when the
        // cached view is reused.
        mListGiftCard = new ArrayList<>();
        mListGiftCardSelected = new ArrayList<>();
        // Any failure while reading the arguments is logged, and the remaining fields keep their
        // defaults. A missing int argument reads as 0, so a missing "channelId" leaves channelId
        // at 0.
        try {
            bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
            paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
            mSumAmount = getArguments().getInt("sumAmount");
            bankName = getArguments().getString("bankName") == null ? "" : getArguments().getString("bankName");
            bankAccount = getArguments().getString("bankAccount") == null ? "" : getArguments().getString("bankAccount");
            provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");
            isWallet = getArguments().getBoolean("isWallet", false);
            mPaymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");
            mMerchantOrderId = getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");
            mInitResponse = getArguments().getParcelable("initResponse");
            mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            mCreateOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
            departTime = getArguments().getString("departTime") == null ? "" : getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime") == null ? "" : getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");

            mBank = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
            mTransactionId = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");
            channelId = getArguments().getInt("channelId");
            mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "====ex" + ex.getMessage());
        }

        // These two reads sit outside the try block. getInt returns 0 when a key is absent, so
        // missing fee and discount mean none.
        iFee = getArguments().getInt("fee");
        discountAmount = getArguments().getInt("discountAmount");

        // A response passed from a previous screen is reused, which later skips the initial
        // create-transaction call.
        if (getArguments().getSerializable("createTransactionResponse") != null) {
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
        }
        ImageView ivBack = mView.findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnWarningNote = mView.findViewById(R.id.lnWarningNote);
        tvWarningNote = mView.findViewById(R.id.tvWarningNote);
        String warningString = "Số dư ví không đủ thanh toán. Nạp tiền ngay";
        SpannableString swarningString = new SpannableString(warningString);
        // The span bounds are found by searching the message text, so the trailing call-to-action
        // phrase gets the underline, bold and click handling. Rewording the message would shift or
        // break these indexes.
        int startNapNgay = warningString.indexOf("Nạp tiền ngay");
        int endNapNgay = warningString.length();
        swarningString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, warningString.indexOf("Nạp"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        swarningString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), startNapNgay, endNapNgay, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        swarningString.setSpan(new UnderlineSpan(), startNapNgay, endNapNgay, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        swarningString.setSpan(new StyleSpan(Typeface.BOLD), startNapNgay, endNapNgay, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the phrase opens top-up for result with request code 1. onActivityResult then
        // sees processingPayment and redraws the panel with the new balance.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), CashInActivity.class);
                intent.putExtra("processingPayment", true);
                startActivityForResult(intent, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            }
        };
        swarningString.setSpan(clickableSpan, startNapNgay, endNapNgay, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWarningNote.setText(swarningString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the phrase is
        // styled but inert.
        tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());
        // Each source block's change link opens the same payment-source sheet.
        tvChangeMethodWallet = mView.findViewById(R.id.tvChangeMethodWallet);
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
        tvSumAmount.setText(nft.format(mSumAmount) + "đ");
        try {
            tvMoney = mView.findViewById(R.id.tvMoney);
            tvMoney.setText(nft.format(mSumAmount) + "đ");
        } catch (Exception ex) {

        }
        tvActiveBalance = mView.findViewById(R.id.active_balance);
        TextView tvPackageName = mView.findViewById(R.id.tvPackageName);
        TextView tvPackagePrice = mView.findViewById(R.id.tvPackagePrice);
        TextView tvAccountId = mView.findViewById(R.id.tvAccountId);
        if (mInquirePartnerResponse != null) {
            tvAccountId.setText(mInquirePartnerResponse.getTransResponseId());
        }
        tvServiceName = mView.findViewById(R.id.tvServiceName);
        LinearLayout serviceTypeLayout = mView.findViewById(R.id.serviceTypeLayout);


        tvServiceName.setText("Thanh toán vé máy bay");

        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (active_balance != null) {
                if (!active_balance.equals("")) {
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                }
            }
        }

        lnVisaToken = mView.findViewById(R.id.lnVisaToken);
        ivBankLogoVisaToken = mView.findViewById(R.id.ivBankLogoVisaToken);
        tvBankNameVisaToken = mView.findViewById(R.id.tvBankNameVisaToken);
        tvBankAccountVisaToken = mView.findViewById(R.id.tvBankAccountVisaToken);
        tvChangeMethodVisaToken = mView.findViewById(R.id.tvChangeMethodVisaToken);
        tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupSheetSelection();
            }
        });

        // Continue dispatches on the selected source: a wallet balance check and debit, an ATM or
        // VISA hand-off, a linked-card transaction that starts card initialisation, or a token
        // transaction.
        mContinue = mView.findViewById(R.id.continue_button);
        mContinue.setClickable(false);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This plain-text description is sent as the order for the token path and is the
                // fallback order for a linked card when no order response exists.
                final String description = "Thanh toan dich vu " + provinceId + " qua ACME WALLET khach hang " + (mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode());
                if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                    long userBlance = 0;
                    boolean enoughBalance = true;
                    // Balance check on the amount net of discount and selected gift cards. For
                    // example, a balance of 1,000,000 against 1,200,000 − 100,000 − 50,000 =
                    // 1,050,000 is short, so the insufficient-balance dialog appears.
                    if (active_balance != null && !active_balance.equals("")) {
                        userBlance = Long.parseLong(active_balance);
                    }
                    // For a guest, enoughBalance stays true, so the flow moves on to the user-info
                    // refresh.
                    if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                        if (userBlance < (mSumAmount - discountAmount - mSumAmountGiftCard)) {
                            enoughBalance = false;
                        }
                    }
                    if (enoughBalance) {
                        mDialog.show();
                        // The debit starts only after user info is refreshed. An expired session
                        // comes back through onExpired and offers login again instead of paying.
                        mGetUserInfoTask = new GetUserInfoTask(phone, new GetUserInfoListener() {
                            @Override
                            public void onExpired() {
                                retryLogin();
                            }
                        });
                        mGetUserInfoTask.execute();
                    } else {
                        new AwesomeInfoDialog(getContext())
                                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                .setMessage(getResources().getString(R.string.insufficient_balance))
                                .setNeutralButtonText("Chọn nguồn tiền khác")
                                .setPositiveButtonText("Nạp tiền")
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // The insufficient-balance dialog reuses the existing
                                        // sheet when there is one, rather than building and
                                        // configuring a new sheet.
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
                                }).show();
                    }

                } else if (mPaymentSelected.equalsIgnoreCase("ATM") ||
                        mPaymentSelected.equalsIgnoreCase("VISA")) {
                    // When the connect type is "1", the card goes to the bank-connect screen,
                    // which gets the booking, transaction response, fee and discount so it can
                    // finish the payment.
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
                        intent.putExtra("provinceId", "FLYNOW");
                        intent.putExtra("serviceType", serviceType);
                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                        intent.putExtra("createOrderRequest", mCreateOrderRequest);
                        intent.putExtra("outboundObject", outboundObject);
                        intent.putExtra("inboundObject", inboundObject);
                        intent.putExtra("departTime", departTime);
                        intent.putExtra("returnTime", returnTime);
                        intent.putExtra("searchFlyRequest", mSearchFlyRequest);
                        intent.putExtra("provinceId", "FLYNOW");
                        if (mInitResponse != null) {
                            intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                        }
                        intent.putExtra("createTransactionResponse", createTransactionResponse);
                        intent.putExtra("createOrderResponse", mCreateOrderResponse);
                        intent.putExtra("paymentSelected", mPaymentSelected);
                        intent.putExtra("fee", iFee);
                        intent.putExtra("discountAmount", discountAmount);
                        startActivity(intent);

                        return;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        if (mInitResponse != null) {
                            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                        }
                        bundle.putString("merchantOrderId", mMerchantOrderId);
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        bundle.putString("provinceId", "FLYNOW");
                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                        Fragment fragment = new BookingFlightFragmentWebviewTransfer();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    // The order JSON replaces the description whenever an order response exists.
                    String order = description;
                    if (mCreateOrderResponse != null) {
                        try {
                            Gson gson = new Gson();
                            order = gson.toJson(mCreateOrderResponse);
                        } catch (Exception ex) {

                        }
                    }
                    // A transaction is created on each tap, and its response starts the card
                    // payment.
                    if (!mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        if (mWalletBankCustom != null) {
                            if (mWalletBankCustom.getCode() != null) {
                                mBank = mWalletBankCustom.getCode();
                            } else {
                                mBank = "";
                            }
                        } else {
                            mBank = "";
                        }
                        String paymentCode = (mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode());
                        // purchaseDetail is still "" here unless a poll has already run, so the
                        // record normally ends after the double separator.
                        historyDetail = "11#" + paymentCode + "#FLYNOW" + "##" + purchaseDetail;
                        // isInitLocalWithCard is true, so the response starts the card payment.
                        mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", order, "" + mSumAmount, userId, mBank, serviceType, mServiceProviderId, "" + channelId, historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    }
                } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                    // The token path uses its own task and sends channel "3", with no history
                    // detail, no gift cards and no device info.
                    CreateTransactionRequest request = new CreateTransactionRequest("" + walletId, "VND", description, "" + mSumAmount, userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, mServiceProviderId, "3", "", tokenRefresh, "", "");
                    mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(request);
                    mCreateTransactionWithTokenTask.execute();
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


        // These dialogs are built once and shared by every task. Each later setMessage or
        // setErrorButtonClick changes the same instance, so the text and button action follow the
        // most recent caller.
        mDialog = new AwesomeProgressDialog(getActivity());
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
            }
        }).setButtonText(getString(R.string.dialog_ok_button));
        mAwesomeInfoDialog = new AwesomeInfoDialog(getContext());
        mAwesomeInfoDialog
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
                }).setPositiveButtonClick(new Closure() {
            @Override
            public void exec() {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }
        });

        // The notice dialog's neutral button returns home as a fresh task, and its positive button
        // opens the dialer with the support number.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity()).setShowBanner(false).setTitle(getResources().getString(R.string.phone_ban_dialog_title)).setNeutralButtonText("Bỏ qua").setPositiveButtonText("Liên hệ").setNeutralButtonClick(new Closure() {
            @Override
            public void exec() {
                mDialog.hide();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }).setPositiveButtonClick(new Closure() {
            @Override
            public void exec() {
                mDialog.hide();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        });

        tvDiscountAmount = mView.findViewById(R.id.tvDiscountAmount);

        tvFee = mView.findViewById(R.id.tvFee);
        // fee is still "" at this point; setupPaymentMethod fills in the real label once a
        // transaction response is available.
        tvFee.setText(fee);

        String createOrderResponse = "";
        if (mCreateOrderResponse != null) {
            try {
                Gson gson = new Gson();
                createOrderResponse = gson.toJson(mCreateOrderResponse);
            } catch (Exception ex) {

            }
        }
        // Without a passed-in response, a transaction is created right away with the current
        // source, so the panel can show the server's fee and total. Its reply calls
        // setupPaymentMethod.
        if (createTransactionResponse == null) {
            if (mWalletBankCustom != null) {
                if (mWalletBankCustom.getCode() != null) {
                    mBank = mWalletBankCustom.getCode();
                } else {
                    mBank = "";
                }
            } else {
                mBank = "";
            }
            historyDetail = "11#" + (mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode()) + "#FLYNOW" + "##" + purchaseDetail;
            mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", createOrderResponse, "" + mSumAmount, userId, mBank, serviceType, mServiceProviderId, "" + channelId, historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();
        } else {
            setupPaymentMethod();
        }


        tvSelectGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet's callback applies the same percentage, cap and toggle rules used for
                // the preselected card in setupPaymentMethod, then updates the total and the gift
                // rows.
                mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                    @Override
                    public void onGiftCardSelection(GiftCard giftCard) {
                        PLog.e(TAG, PLog.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                        long giftAmount;
                        if (giftCard.getValuePercent() > 0) {
                            float giftAm = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                            if (giftAm > giftCard.getValueMax()) {
                                giftAmount = giftCard.getValueMax();
                            } else {
                                giftAmount = (long) giftAm;
                            }
                        } else {
                            giftAmount = giftCard.getValue();
                        }
                        if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                            mListGiftCardSelected.remove(giftCard);
                            mSumAmountGiftCard = (int) (mSumAmountGiftCard - giftAmount);
                        } else {
                            mListGiftCardSelected.add(giftCard);
                            mSumAmountGiftCard = (int) (mSumAmountGiftCard + giftAmount);
                        }

                        if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                            tvSumAmount.setText(nft.format((mSumAmount - discountAmount) - mSumAmountGiftCard >= 0 ? (mSumAmount - discountAmount) - mSumAmountGiftCard : 0) + "đ");
                            tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                            tvAmountGift.setVisibility(View.VISIBLE);
                            tvUnSelectGift.setVisibility(View.VISIBLE);
                            tvSelectGift.setVisibility(View.GONE);
                        } else {
                            mSumAmountGiftCard = 0;
                            tvSumAmount.setText(nft.format((mSumAmount - discountAmount) - mSumAmountGiftCard >= 0 ? (mSumAmount - discountAmount) - mSumAmountGiftCard : 0) + "đ");
                            tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                            tvAmountGift.setVisibility(View.GONE);
                            tvUnSelectGift.setVisibility(View.GONE);
                            tvSelectGift.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The sheet is shown only while the fragment is attached, because getActivity() is
                // needed for its fragment manager.
                if (isAdded()) {
                    mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                }
            }
        });

        // Clears every card's selected flag, the global preselected card and the local selection,
        // so the total returns to the amount minus the discount.
        tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListGiftCard != null)
                    for (int i = 0; i < mListGiftCard.size(); i++) {
                        mListGiftCard.get(i).setSelected(false);
                    }
                Constants.GIFT_CARD_SELECT = null;
                mListGiftCardSelected = new ArrayList<>();
                mSumAmountGiftCard = 0;
                tvSumAmount.setText(nft.format((mSumAmount - discountAmount) - mSumAmountGiftCard >= 0 ? (mSumAmount - discountAmount) - mSumAmountGiftCard : 0) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(View.GONE);
                tvUnSelectGift.setVisibility(View.GONE);
                tvSelectGift.setVisibility(View.VISIBLE);
            }
        });
        mAgreementTextview = mView.findViewById(R.id.agreementTextview);
        // FROM_HTML_MODE_LEGACY exists only from API 24; older devices use the single-argument
        // fromHtml. Both branches build the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Click term and agreement
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            // The two link snippets fill the placeholders in the agreement string resource, and
            // the closing tags plus the wallet name are appended after formatting.
            mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='acmewallet://app.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acmewallet://app.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno) + "") + "</a></font> của ACME WALLET", Html.FROM_HTML_MODE_LEGACY));

        } else {
            //Click term and agreement
            mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='acmewallet://app.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acmewallet://app.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno) + "") + "</a></font> của ACME WALLET"));
        }


        return mView;
    }


    /**
     * Refreshes wallet user info before a wallet debit. On success, it joins the selected
     * gift-card ids and starts CoreAppDebitDiscountTask for the current transaction's merchant
     * order id.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        private GetUserInfoListener mListener;

        GetUserInfoTask(String phoneNumber, GetUserInfoListener listener) {
            mPhoneNumber = phoneNumber;
            mListener = listener;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            WalletUserResponse response = walletUserService.getUserInfo(mPhoneNumber);
            // Error code "111" is treated as an expired session: the session is marked logged out,
            // and null is returned so onPostExecute calls the expiry listener.
            if (response.getErrorCode().equals("111")) {
                SessionManager.getInstance(getActivity()).setLogin(false);
                response = null;
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mGetUserInfoTask = null;
            mDialog.hide();
            return;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            mGetUserInfoTask = null;
            mDialog.hide();
            // A null response, whether from expiry or from a null service result, goes to the
            // listener, which offers login again.
            if (response == null) {
                try {

                    if (mListener != null) {
                        mListener.onExpired();
                    }
                } catch (Exception ex) {

                }
                return;
            } else {

                String code;
                if (mInquirePartnerResponse == null) {
                    code = provinceId;
                } else {
                    code = mInquirePartnerResponse.getPaymentCode();
                }
                long amount;
                // The debit proceeds only when the payment type is the fixed provider code and the
                // inquiry has a non-empty bill amount. Long.parseLong throws if that amount is not
                // a plain integer.
                if (response != null && paymentType.equalsIgnoreCase("FLYNOW") && mInquirePartnerResponse != null && mInquirePartnerResponse.getBillAmount() != null && !mInquirePartnerResponse.getBillAmount().equals("")) {
                    String inquireAmount = mInquirePartnerResponse.getBillAmount();
                    amount = Long.parseLong(inquireAmount);
                    if (NetworkUtil.isAvailable(getActivity())) {
                        if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                            mListIdGiftCardSelected = "";
                            for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                GiftCard giftCard = mListGiftCardSelected.get(i);
                                // At i == 0 the string was just reset to "", so the result is the
                                // ids joined by ";". For example, cards 12 and 34 give "12;34".
                                mListIdGiftCardSelected += (i == 0 ? mListIdGiftCardSelected : ";") + giftCard.getId();
                            }
                        }
                        // The debit needs the merchant order id from the earlier
                        // create-transaction call. Without that response, nothing further happens
                        // after the refresh.
                        if (createTransactionResponse != null) {
                            CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                            mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest);
                            mCoreAppDebitDiscountTask.execute();
                        }
                        return;
                    } else {
                        AwesomeErrorDialog dialog = new AwesomeErrorDialog(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setMessage(getString(R.string.str_network)).setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).setButtonText(getString(R.string.dialog_ok_button));
                        dialog.show();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Callback that GetUserInfoTask invokes when the session has expired.
     */
    public interface GetUserInfoListener {
        void onExpired();
    }

    /**
     * Re-reads user info after a payment attempt, stores the summed available balance in the
     * session, and, when constructed with isSuccess true, opens the success screen.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        private boolean mIsSuccess = false;
        /**
         * This progress dialog belongs to the task. It is shown in onPreExecute and hidden in
         * onPostExecute, independent of mDialog.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetUserInfoFinishTask(String phoneNumber, boolean isSuccess) {
            mPhoneNumber = phoneNumber;
            mIsSuccess = isSuccess;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            return walletUserService.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onCancelled() {

            mGetUserInfoFinishTask = null;
            return;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            mGetUserInfoFinishTask = null;
            pDialog.hide();
            mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Ví Acme Wallet", "Miễn phí", discountAmount, "", DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), phone, BookingFlightPaymentDetail.this.supplierName, (int) mSumAmount, 1);
            if (response != null) {
                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                    try {
                        java.util.List<WalletAccount> walletAccounts = response.getData().getWalletAccount();
                        long useableCash = 0;
                        // The session balance is the sum of every wallet account's available
                        // balance. For example, accounts with 300,000 and 50,000 store "350000";
                        // an account whose read throws is skipped.
                        for (WalletAccount walletAccount : walletAccounts) {
                            try {
                                useableCash = useableCash + walletAccount.getAvailableBalance();
                            } catch (Exception ex) {

                            }
                        }
                        String tempCash = useableCash + "";
                        SessionManager.getInstance(getActivity()).setBalance(tempCash);
                    } catch (Exception ex) {

                    }
                    // When isSuccess is false, which is how onError's failure branch starts this
                    // task, only the balance is refreshed and no screen is opened.
                    if (mIsSuccess) {
                        mTopupSuccess.setTransactionId(mTransactionId);
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtra("createOrderRequest", mCreateOrderRequest);
                        if (mInquirePartnerResponse != null) {
                            intent.putExtra("bookingCode", mInquirePartnerResponse.getTransResponseId());
                        }
                        intent.putExtra("sumAmount", mSumAmount);
                        intent.putExtra("outboundObject", outboundObject);
                        intent.putExtra("inboundObject", inboundObject);
                        intent.putExtra("departTime", departTime);
                        intent.putExtra("returnTime", returnTime);
                        intent.putExtra("sumAmount", (int) mSumAmount);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                        intent.putExtra("searchFlyRequest", mSearchFlyRequest);
                        intent.putExtra("provinceId", "FLYNOW");
                        intent.putExtra("serviceType", "38");
                        intent.putExtra("paidByCookingCode", paidByCookingCode);
                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Handles failed gift-card API calls by comparing mUrl with the debit and confirm endpoints to
     * pick the message. Any other failure just hides the gift-card row.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response errorResponse) {
        if (mDialog != null) {
            mDialog.hide();
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (errorResponse != null) {
                AwesomeErrorDialog dialog;
                Closure closure;
                if (WalletUser.API_DEBIT_USING_GIFT_CARD.equals(mUrl)) {
                    String message = Constants.ERRORS_WALLET.get(errorResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(errorResponse.getErrorCode());
                    dialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage(message);
                    closure = new Closure() {
                        @Override
                        public void exec() {
                        }
                    };
                } else if (WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD.equals(mUrl)) {
                    if (mStatusDebitGift.equalsIgnoreCase("1")) {
                        dialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.error_dialog_title)).setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        closure = new Closure() {
                            @Override
                            public void exec() {
                            }
                        };
                    } else {
                        dialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.error_dialog_title)).setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        closure = new Closure() {
                            @Override
                            public void exec() {
                                mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                mGetUserInfoFinishTask.execute();
                            }
                        };
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                    return;
                }
                dialog.setErrorButtonClick(closure).show();
            }
        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    public class DebitTask extends AsyncTask<String, String, DebitResult> {
        @Override
        protected DebitResult doInBackground(String... params) {
            return null;
        }
    }


    public class InitLocalTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    public class InitLocalWithCardTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Initialises a card payment for a linked card and routes the user to the returned redirect:
     * the native OTP confirmation for ATM OTP URLs, or a web view for anything else. Error code
     * "03" retries once per reply with a fresh merchant order id.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 requestV2) {
            mInitLocalWithCardRequestV2 = requestV2;
        }

        /**
         * Cancelling clears the field and hides the shared progress dialog, so the screen is not
         * left blocked.
         */
        @Override
        protected void onCancelled() {
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected String doInBackground(String... params) {
            TransactionServiceV2 exploreServiceV2 = new TransactionServiceV2();
            return exploreServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeErrorDialog dialog;
            Closure closure;
            InitLocalWithCardResponseV2 explore = null;
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    Gson gson = new Gson();
                    explore = gson.fromJson(response, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (explore != null) {
                    if (explore.getErrorCode() != null && explore.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", explore.getRedirectUrl());
                        // On the first attempt the merchant order id from the create-transaction
                        // call is kept; after a "03" retry the server's new id is used.
                        bundle.putString("merchantOrderId", (mInitLocalWithCardRequestV2.getFirstTime()) ? mMerchantOrderId : explore.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("bankCode", mWalletBankCustom.getCode());
                        String url = explore.getRedirectUrl();

                        // A redirect containing "atm_otp" is handled natively. The transaction id
                        // is taken from the URL, and the OTP screen returns through
                        // onActivityResult, where the status polling begins.
                        if (url.indexOf("atm_otp") >= 0) {
                            try {
                                BookingFlightPaymentDetail.this.transactionId = Utility.getTransactionId(url);
                            } catch (Exception ex) {

                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", (mInitLocalWithCardRequestV2.getFirstTime()) ? mInitLocalWithCardRequestV2.getMerchantOrderId() : explore.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                        } else {
                            Fragment fragment = new WaterFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                        return;
                    } else {
                        // "03": retry with a fresh merchant order id
                        if (explore.getErrorCode() != null && explore.getErrorCode().equalsIgnoreCase("03")) {
                            // The same request object is resent with the first-time flag off, so
                            // it keeps the card details, and the success branch then reads the
                            // merchant order id from the reply.
                            mInitLocalWithCardRequestV2.setFirstTime(false);
                            mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                            mInitLocalWithCardTaskV2.execute();
                            return;
                        }
                        // Server errors map to a message from the payment error table, falling
                        // back to the busy message when the code is unknown.
                        message = Constants.ERRORS_PAYMENT.get(explore.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(explore.getErrorCode()) : message;
                    }
                }
            }
            // A parsed server error shows a dismiss-only dialog. An empty or unparseable reply
            // shows a dialog whose button finishes the activity.
            if (explore != null) {
                dialog = new AwesomeErrorDialog(getContext()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage(message);
                closure = new Closure() {
                    @Override
                    public void exec() {
                    }
                };
                dialog.setErrorButtonClick(closure).show();
            } else {
                dialog = new AwesomeErrorDialog(getContext()).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name)).setMessage(message);
                closure = new Closure() {
                    @Override
                    public void exec() {
                        getActivity().finish();
                    }
                };
                dialog.setErrorButtonClick(closure).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    public class ValidateTransferTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }


    /**
     * Creates the server transaction and stores its fee, discount and data. With
     * isInitLocalWithCard false, it only redraws the panel. With it true, on a linked card, it
     * reads the init data to decide between a web view and card initialisation.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitLocalWithCard) {
            mCreateTransactionRequest = createTransactionRequest;
            mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 exploreServiceV2 = new TransactionServiceV2();
            return exploreServiceV2.createTransaction(mCreateTransactionRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeErrorDialog dialog;
            Closure closure;
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());
                    // Stored before any branching, so later reads of the fee, final amount and
                    // merchant order id see this reply.
                    createTransactionResponse = response;
                    // Integer.parseInt throws on a non-integer fee or discount; the exception
                    // escapes onPostExecute.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        iFee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    if (!mIsInitLocalWithCard) {
                        setupPaymentMethod();
                    }

                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        if (!mIsInitLocalWithCard) {
                            return;
                        }
                        // The data field is read with Jackson into InitResponse; any failure is
                        // caught and logged below, and the user is left on this screen.
                        ObjectMapper mapper = new ObjectMapper();

                        String month = "";
                        try {
                            InitResponse mInitResponse = mapper.readValue(response.getData(), InitResponse.class);
                            mMerchantOrderId = response.getMerchantOrderId() + "";

                            // A payment type other than "1" means the server wants a web flow, so
                            // its redirect opens in the web view and card initialisation is
                            // skipped.
                            if (!mInitResponse.getPaymentType().equalsIgnoreCase("1")) {
                                mDialog.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", mPaymentSelected);
                                bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", mMerchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", mBank);
                                Fragment fragment = new BookingFlightFragmentWebviewTransfer();
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                return;
                            }
                            // The card's issue date is reformatted to a two-digit month and
                            // two-digit year. An empty or unparseable date sends an empty string.
                            if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date sDate = dateFormat.parse(mWalletBankCustom.getIssueDate());
                                    SimpleDateFormat dateFormatMonth = new SimpleDateFormat("MM/yy");
                                    month = dateFormatMonth.format(sDate);
                                } catch (Exception ex) {
                                    PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                                }
                            } else {
                                month = "";
                            }

                            // The timestamp is stripped of dashes, spaces and colons so only its
                            // digit groups remain.
                            String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
                            requestDate = requestDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                            // The holder name and card number are sent accent-stripped, trimmed
                            // and upper-cased, and the card number fills two fields; the
                            // first-time flag is true so the original merchant order id is used.
                            InitLocalWithCardRequestV2 iCard = new InitLocalWithCardRequestV2(true, mMerchantOrderId, "2", Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(), Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(), Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(), identifier, month, requestDate, "");
                            mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(iCard);
                            mInitLocalWithCardTaskV2.execute();
                        } catch (Exception ex) {
                            Log.e("-----LOI: ", ex.getMessage());
                        }
                    }
                    return;
                } else {
                    message = Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getErrorCode()) : message;
                }
            }
            // Both a server error and a missing reply land here. The dialog's button goes back to
            // the previous screen.
            dialog = mAwesomeErrorDialog.setMessage(message);
            closure = new Closure() {
                @Override
                public void exec() {
                    getActivity().onBackPressed();
                }
            };
            dialog.setErrorButtonClick(closure).show();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /**
     * Creates a transaction for a saved card token and opens the web view with what the server
     * returns: HTML content when present, otherwise a redirect URL.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest createTransactionRequest) {
            mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 exploreServiceV2 = new TransactionServiceV2();
            // The extra true argument selects the token variant of createTransaction in
            // TransactionServiceV2.
            return exploreServiceV2.createTransaction(mCreateTransactionRequest, true);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeErrorDialog dialog;
            Closure closure;
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());
                    createTransactionResponse = response;
                    if (!TextUtils.isEmpty(response.getFee())) {
                        iFee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    // The merchant order id is kept so the web view can pass it on.
                    mMerchantOrderId = response.getMerchantOrderId() + "";
                    String dataplus = "";
                    boolean hasError = false;
                    if (response.getData() != null) {
                        try {
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(response.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                // HTML content takes precedence over a redirect URL. Both end up
                                // under the "urlRedirect" key, so the web view must handle either.
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    dataplus = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    dataplus = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    hasError = true;
                                }
                            }
                        } catch (Exception ex) {
                            dataplus = "";
                        }

                    }
                    // A reply with neither HTML nor a URL ends here with the progress dialog
                    // already hidden and no message shown.
                    if (hasError) {
                        return;
                    } else if (dataplus == null || "".equalsIgnoreCase(dataplus)) {
                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.").setErrorButtonClick(
                                new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                }
                        ).show();

                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "PAYMENT");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("paymentSelected", mPaymentSelected);
                    bundle.putString("urlRedirect", dataplus);
                    bundle.putString("merchantOrderId", mMerchantOrderId);
                    bundle.putString("provinceId", provinceId);
                    bundle.putInt("sumAmount", (int) mSumAmount);
                    bundle.putInt("discountAmount", discountAmount);
                    bundle.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());
                    Fragment fragment = new BookingFlightFragmentWebviewTransfer();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    message = Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getErrorCode()) : message;
                    dialog = mAwesomeErrorDialog.setMessage(message);
                    closure = new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    };
                    dialog.setErrorButtonClick(closure).show();
                }
            } else {
                dialog = mAwesomeErrorDialog.setMessage(message);
                closure = new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                };
                dialog.setErrorButtonClick(closure).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /**
     * Performs the wallet debit for the current transaction, applying the selected gift cards. A
     * reply with an OTP id moves to the OTP fragment; a reply without one is treated as paid and
     * opens the success screen after a user-info refresh. Session-expiry codes hand over to the
     * shared retry flow.
     */
    public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CoreAppDebitRequest mCoreAppDebitRequest;

        public CoreAppDebitDiscountTask(CoreAppDebitRequest coreAppDebitRequest) {
            mCoreAppDebitRequest = coreAppDebitRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscount(mCoreAppDebitRequest);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeDialogBuilder dialog;
            Closure closure;
            if (response != null && response.getErrorCode() != null) {
                // A newer token in the reply is saved to the session whether or not the debit
                // succeeded.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    mSessionManager.setToken(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = response;
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());
                    int sumAmount = 0;
                    int sumAmountGiftCard = 0;

                    if ((int) ((mSumAmount - discountAmount) - mSumAmountGiftCard + iFee) >= 0) {
                        sumAmount = (int) ((mSumAmount - discountAmount) - mSumAmountGiftCard + iFee);
                    }
                    try {
                        Gson gson = new Gson();
                        // The debit data must parse to a DebitObject. A null result shows the busy
                        // message, and a parse exception is only logged.
                        DebitObject debitObject = gson.fromJson(response.getData(), DebitObject.class);
                        if (debitObject == null) {
                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                            return;
                        } else if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                            PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                            Fragment fragment = new BookingFlightPaymentOtp();
                            Bundle bundle = new Bundle();
                            bundle.putString("serviceType", serviceType);
                            bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                            bundle.putSerializable("transaction", transaction);
                            if (mInquirePartnerResponse != null) {
                                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                                bundle.putSerializable("createOrderTransactionId", mInquirePartnerResponse.getTransRequestId());
                                bundle.putSerializable("bookingCode", mInquirePartnerResponse.getTransResponseId());
                                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            }
                            bundle.putSerializable("phoneNumber", phone);
                            bundle.putString("otpId", debitObject.getOtpId());
                            bundle.putSerializable("sumAmount", mSumAmount);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("paymentType", paymentType);
                            bundle.putLong("sumAmount", mSumAmount);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("transactionId", mTransactionId);
                            bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                            bundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                            bundle.putInt("fee", iFee);
                            bundle.putString("feePercent", createTransactionResponse.getFeePercent());
                            bundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            Log.e(getTag(), "====chuyen sang man hinh otp");
                            return;
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            // No OTP id means the debit is complete. The controller's
                            // GetUserInfoFinishTask refreshes the user, and the success screen
                            // opens from its onSuccess; an expired session goes to
                            // Utility.retryLogin.
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask getUserInfoFinishTask = new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask(phone, true, getActivity(), new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {

                                @Override
                                public void onSuccess(WalletUserResponse walletUserResponse) {
                                    try {
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                        intent.putExtra("bookingCode", mInquirePartnerResponse.getTransResponseId());
                                        intent.putExtra("airCode", airCode);
                                        intent.putExtra("amount", mSumAmount);
                                        intent.putExtra("outboundObject", outboundObject);
                                        intent.putExtra("inboundObject", inboundObject);
                                        intent.putExtra("departTime", departTime);
                                        intent.putExtra("returnTime", returnTime);
                                        intent.putExtra("sumAmount", (int) mSumAmount);
                                        intent.putExtra("paymentType", "FLYNOW");
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("searchFlyRequest", mSearchFlyRequest);
                                        intent.putExtra("provinceId", "FLYNOW");
                                        intent.putExtra("serviceType", "38");
                                        intent.putExtra("paidByCookingCode", paidByCookingCode);
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        intent.setFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                    }

                                }

                                @Override
                                public void onFail() {

                                }

                                @Override
                                public void onExpire(String message) {
                                    Utility.retryLogin(getActivity(), message);
                                }
                            });
                            getUserInfoFinishTask.execute();

                            return;
                        }
                    } catch (Exception ex) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        return;
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("")) {
                    dialog = mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");

                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.retryTimeOut(getActivity(), response.getErrorCode());
                    return;
                } else {
                    message = Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : message;
                    closure = new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    };
                    dialog = mAwesomeErrorDialog.setMessage(message).setErrorButtonClick(closure);
                }
            } else {
                closure = new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                };
                dialog = mAwesomeErrorDialog.setMessage(message).setErrorButtonClick(closure);
            }
            dialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public class CheckTransferTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    public class InsertTransactionTask extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {
        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... params) {
            return null;
        }
    }

    /**
     * The session and token are re-read on every resume, so a token refreshed on another screen is
     * used by the next request.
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
     * Guards the one-time application of the preselected card in setupPaymentMethod. It is never
     * reset in this fragment, so the preselected card applies once per instance.
     */
    private boolean isAddFromConstant = false;

    /**
     * Fetches the user's vouchers, caches them globally, and turns those eligible for this service
     * into gift cards, showing the gift-card row only when at least one qualifies.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();

            // Only the user id and "00" are filled in; the other request fields are sent empty.
            GetVoucherRequest request = new GetVoucherRequest(userId, "00", "", "", "", "", "");
            String response = promotionService.getListVoucher(request);
            ListVoucherResponse listGiftCardResponse = null;
            try {
                Gson gson = new Gson();
                // A parse failure is logged and returns null, which hides the gift-card row in
                // onPostExecute.
                listGiftCardResponse = gson.fromJson(response, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return listGiftCardResponse;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();

        }

        @Override
        protected void onPostExecute(final ListVoucherResponse listGiftCardResponse) {
            mGetListVoucherTask = null;
            mDialog.hide();
            // A null or empty reply leaves the global cache as it was. When the cache is still
            // null, the next setupPaymentMethod call fetches again.
            if (listGiftCardResponse != null && listGiftCardResponse.getData() != null && listGiftCardResponse.getData().getMyVoucherDetail() != null && listGiftCardResponse.getData().getMyVoucherDetail().size() > 0) {
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(listGiftCardResponse.getData().getMyVoucherDetail());
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    for (MyVoucherDetail bean : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucher = new MyVoucherDetail(bean.getId(), bean.getAccountId(), bean.getAccountType(), bean.getVoucherCode(), bean.getVoucherConfigId(),
                                bean.getServiceCode(), bean.getCreateDate(), bean.getExpiredDate(), bean.getStatus(), bean.getVoucherValue(), bean.getVoucherShareId(),
                                bean.getVoucherConfigDetailId(), bean.getVoucherValueFixed(), bean.getVoucherValuePercent(), bean.getVoucherValueMax(), bean.getDescription(), bean.getImage(), bean.getTitle());
                        // Same eligibility rule as the cached path in setupPaymentMethod:
                        // Util.checkVoucherValid must accept the voucher and its status must be
                        // ACTIVE.
                        if (Util.checkVoucherValid(myVoucher.getServiceCode(), serviceType, mServiceProviderId) && myVoucher.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(bean.getId(), "", bean.getTitle(), 1, bean.getCreateDate(), bean.getExpiredDate(), bean.getVoucherValueFixed(), bean.getTitle(), bean.getDescription(), bean.getVoucherValuePercent(), bean.getVoucherValueMax());
                            mListGiftCard.add(giftCard);
                            try {
                                mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                            } catch (Exception ex) {

                            }
                        }
                    }

                    // The row is only made visible here. When no voucher qualifies, it keeps the
                    // visibility setupPaymentMethod gave it.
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
}

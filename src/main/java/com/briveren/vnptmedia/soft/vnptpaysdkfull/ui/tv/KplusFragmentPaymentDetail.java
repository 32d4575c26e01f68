/*
 * Drives the confirmation step of a partner bill payment. On creation it reads its arguments, then
 * either creates a server transaction or, when one is passed in, draws the chosen method straight
 * away. The user can switch method, pick vouchers and press Continue. From there the wallet path
 * chains GetUserInfoTask into CoreAppDebitDiscountTask, the linked-account path chains
 * CreateTransactionTask into InitLocalWithCardTaskV2, and card methods go to a web view or a
 * card-adding screen. Results return through onActivityResult with request code 1, where a
 * linked-account payment is polled on a CountDownTimer, and through onComplete and onError for
 * gift card calls. The fragment's fields are the state shared by all these steps: amounts, fee,
 * discount and gift sum feed every total, while mMerchantOrderId, transactionIdFinal and
 * purchaseDetail carry identifiers between them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import android.os.Bundle;
import android.util.Log;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.util.concurrent.ExecutionException;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import java.util.UUID;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import java.io.Serializable;
import me.anwarshahriar.calligrapher.Calligrapher;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionBean;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.codehaus.jackson.map.ObjectMapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.DebitService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;

/**
 * Payment detail screen for one payment method (WALLET, CONNECTED, ATM or VISA). It shows the fee
 * and the final total and, for the wallet, applies vouchers and gift cards to that total. The
 * mPaymentSelected value is compared ignoring case throughout.
 *
 * Payment-detail screen. It lets the user pick a payment source and then completes the payment,
 * either by polling the transaction status for a linked account or through a web view for other
 * methods.
 *
 * Payment detail screen for partner bill payments (KPLUS, VTVCAB, PRUDENTIAL or other types). It
 * loads the gift cards, debits with a gift card and confirms that debit, all through the
 * onComplete callback.
 *
 * K+ payment detail fragment
 *
 * Payment detail step. It starts either a card payment (InitLocalWithCardTaskV2) or a wallet debit
 * (CoreAppDebitDiscountTask). It then hands off to a web view, an OTP screen or the success
 * screen.
 *
 * Fragment whose AsyncTasks confirm a partner bill debit, refresh wallet user info, and show the
 * outcome dialogs or the success screen.
 *
 * Payment detail fragment. Loads the user's vouchers in the background and turns the
 * active ones into gift cards shown in the gift code section.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG = KplusFragmentPaymentDetail.class.getName();

    /**
     * Channel sent in every CreateTransactionRequest built from the fields. setupSheetSelection
     * sets 1 for the wallet and 2 for the other methods, and onCreateView overwrites it from the
     * channelId argument, where Bundle.getInt yields 0 when the key is missing.
     */
    private int channelId = 1;

    /**
     * Root view kept across onCreateView calls. The view is inflated and wired only while this is
     * null, so when the fragment returns from the back stack the same view, listeners and totals
     * come back without re-reading arguments or creating a new transaction.
     */
    private View mView;
    /**
     * Bank code shown for ATM and VISA and used as their logo key. The linked-account Continue
     * path overwrites it with the linked bank's code, or "" when none is known, and
     * CreateTransactionTask forwards it as bankCode to the web view.
     */
    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    /**
     * Selected method, read from the paymentSelected argument and replaced by setupSheetSelection
     * when the user picks another source. It decides which method block is visible, which Continue
     * branch runs and which onActivityResult branch runs.
     */
    private String mPaymentSelected = "";
    private String paymentType = "";
    /**
     * Merchant order id. onCreateView reads it from arguments, CreateTransactionTask replaces it
     * with the server's id on the linked-account path, and onActivityResult replaces it from the
     * returned intent before polling uses it as the status-query key.
     */
    private String mMerchantOrderId;
    /**
     * Bill amount from the int sumAmount argument, held as a long. Every displayed or checked
     * total is derived from it by subtracting discountAmount and mSumAmountGiftCard and, in some
     * places, adding iFee.
     */
    long mSumAmount = 0;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private String bankName = "";
    private String bankAccount = "";
    private String serviceType = "";
    private String provinceId = "";
    /**
     * Fee label, not a number. setupPaymentMethod sets it to the fixed free label or to the
     * server's feePercent text, and onActivityResult embeds it in purchaseDetail for the local
     * history record.
     */
    private String fee = "";
    /**
     * Partner bill lookup passed in as an argument. Its payment code, bill amount, options and
     * toString form feed the screen, every transaction payload and the success screen. Most paths
     * dereference it without a null check, so this screen needs it set.
     */
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private TopupSuccess mTopupSuccess;
    private AwesomeProgressDialog mDialog = null;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Groups digits by thousands with no decimals, using the default locale's grouping separator.
     * For example, 143300 formats as 143,300 in an English locale, and callers then append the
     * currency sign.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Wallet balance kept as the session's string. It is parsed with Long.parseLong wherever it is
     * shown or passed on, so callers guard that parse with try/catch or an empty check.
     */
    private String active_balance = "";

    /**
     * Discount from the discountAmount argument. CreateTransactionTask overwrites it when the
     * server returns a non-empty discount string, and every total subtracts it before the gift
     * card sum.
     */
    private int discountAmount = 0;
    /**
     * Linked bank or card. The default instance is replaced by the walletBankCustom argument and
     * by the selection sheet's choice. Its code, card number, account name and issue date feed the
     * linked-account card request.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    /**
     * Provider id, set in onCreateView from paymentType. Voucher filtering, transaction requests
     * and the provider switches in reliefPartnerProcess and ConfirmBillTask all key on it, and it
     * stays "" for an unrecognised paymentType.
     */
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private Transaction transaction = new Transaction();

    /**
     * Session access used by onCreate's logged-in block and by CoreAppDebitDiscountTask to store a
     * refreshed token. onResume reassigns it from the attached activity and re-reads the token
     * through it.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    private ImageView ivBankLogoConnect;
    private ImageView ivBankLogoAtm;
    private ImageView ivBankLogoVisa;

    private TextView tvActiveBalance;
    private TextView tvActiveBalance1;
    private TextView tvBankCode;
    private TextView tvBankAccount;
    private TextView tvServiceName;
    private TextView tvBankNameAtm;
    private TextView tvBankNameVisa;
    private TextView tvWarningNote;
    private TextView mAgreementTextview;
    private TextView tvMoney;
    private TextView tvSumAmount;
    private TextView tvAmountGift;

    private LinearLayout lnWallet;
    private LinearLayout lnWallet1;
    private LinearLayout lnCardConnect;
    private LinearLayout lnConnectNow1;
    private LinearLayout lnCardConnect1;
    private LinearLayout lnBankConnectDetail1;
    private LinearLayout lnAtm;
    private LinearLayout lnAtm1;
    private LinearLayout lnVisa;
    private LinearLayout lnVisa1;
    private LinearLayout lnWarningNote;
    //add gift card
    private LinearLayout lnGiftCode;


    private TextView tvSelectGift;
    private TextView tvUnSelectGift;

    private TextView tvChangeMethodWallet;
    private TextView tvChangeMethodConnect;
    private TextView tvChangeMethodAtm;
    private TextView tvChangeMethodVisa;

    private View viewSheetSelection;
    private View viewGiftCode;

    private Button mContinue;

    private CreateTransactionRequest mCreateTransactionRequest;

    //    USE FOR RELIEF
    private ReliefOtherTask mReliefOtherTask;

    private InsertCollectionTask mInsertCollectionTask;
    private CreateTransactionTask mCreateTransactionTask;
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    private WalletBankController mWalletBankController;
    private boolean isWallet;

    private String discountAmountId = "0";

    private DebitDiscountTask mDebitDiscountTask = null;
    private GetUserInfoTask mGetUserInfoTask = null;

    /**
     * Wallet user id sent in transaction and voucher requests. It stays "0" unless the session is
     * logged in when onCreate runs.
     */
    private String userId = "0";

    /**
     * Remembers which WalletBankController call is in flight, so onError can tell the responses
     * apart. reliefPartnerProcess sets it to the confirm-debit URL just before calling the
     * controller.
     */
    private WalletUser mUrl;
    private InsertTransactionTask mInsertTransTask = null;

    /**
     * Init response from the arguments. The ATM/VISA Continue branch reads its redirect URL for
     * the web view and its tabs for the card-adding screen.
     */
    private InitResponse mInitResponse = null;
    private CheckTransferTask mCheckTransferTask = null;
    private ValidateTransferTask mValidateTransferTask = null;
    private InitLocalTask mInitLocalTask = null;
    private InitLocalWithCardTask mInitLocalWithCardTask = null;
    private GetPricePolicyTask mGetPricePolicyTask = null;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    /**
     * Transaction id extracted from the OTP redirect URL by InitLocalWithCardTaskV2 and passed to
     * the OTP activity. A failed extraction leaves the previous value in place.
     */
    private String transactionId;
    /**
     * Set by ConfirmBillTask to the debit request's reference transaction id. It closes the '#'
     * partner strings built in onComplete, reliefPartnerProcess and ConfirmBillTask, and it
     * becomes the payment code on the success summary. A string built before ConfirmBillTask runs
     * therefore carries "" in that slot.
     */
    private String transactionIdFinal = "";
    /**
     * Status-polling timer started by onActivityResult on the linked-account path. onDestroy
     * cancels it so that no tick or finish callback runs after the fragment is destroyed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Gift card debit request. onComplete stores the OTP id and reference transaction id from the
     * debit response on it before forwarding it to the OTP fragment.
     */
    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    /**
     * This is the running total of the values of the selected gift cards. It is subtracted from
     * the amount wherever a total is shown or checked.
     */
    // amount using gift card
    private int mSumAmountGiftCard = 0;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    /**
     * Gift cards offered in the picker, rebuilt from vouchers or from the gift card list response.
     * mListGiftCardSelected holds the subset the user has toggled on.
     */
    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;

    /**
     * Selected gift card ids joined with ';'. GetUserInfoTask rebuilds it before each wallet
     * debit, and it is sent as the gift card field of transaction and debit requests.
     */
    private String mListIdGiftCardSelected = "";

    /**
     * Server answer to transaction creation. When it arrives through the arguments, onCreateView
     * skips creation and draws the method at once. setupPaymentMethod prefers its finalAmount, fee
     * and feePercent over local arithmetic.
     */
    private CreateTransactionResponse createTransactionResponse;

    /**
     * Wallet id from the session, sent as a string in transaction, debit and confirm requests.
     */
    private int walletId = 0;

    /**
     * Settlement outcome for the gift card path. reliefPartnerProcess sets "1" on success, "2" on
     * timeout and "3" on failure, and onComplete and onError choose their dialogs from it.
     */
    private String mStatusDebitGift = "";

    private SessionManager sessionManager;
    private ConfirmBillTask mConfirmBillTask;
    /**
     * Fee as an integer amount, taken from the fee argument or parsed from the server's fee
     * string. The fallback total, the Continue threshold check and the wallet debit summary all
     * add it.
     */
    private int iFee = 0;

    /**
     * Session token, read in onCreate when logged in and again on every onResume. It is sent with
     * transaction and wallet debit requests.
     */
    private String tokenRefresh = "";
    /**
     * Device descriptor, built once in onCreate as seven '|'-separated fields and sent with the
     * wallet transaction and debit requests.
     */
    private String deviceInfo = "";
    /**
     * Partner reference made of service code, payment code and supplierValue joined by '#', for
     * example "4#123456#X#". It is built before transaction creation and sent with it.
     */
    private String historyDetail = "";
    private String identifier = "";
    /**
     * Local history record, '#'-joined in onActivityResult with a literal STATUS token. The
     * polling code replaces that token with the outcome before saving the record.
     */
    private String purchaseDetail = "";
    private DebitUsingGiftCardResponse debitUsingGiftCardResponse;

    /**
     * Sum of the fixed values of the usable vouchers, rebuilt from zero each time vouchers are
     * turned into gift cards. setupPaymentMethod subtracts it from the bill for the balance check.
     */
    private long mSumPromotionAmount = 0;
    private GetListVoucherTask mGetListVoucherTask = null;
    /**
     * Makes setupPaymentMethod apply the globally preselected gift card at most once per fragment
     * instance, so later redraws do not toggle it again.
     */
    private boolean isAddFromConstant = false;

    /**
     * Re-creates the server transaction after the user switches to the wallet or a linked account,
     * so the fee, discount and final total match the new channel. CreateTransactionTask runs with
     * isInitLocalWithCard false, so its success path calls setupPaymentMethod to redraw the
     * screen.
     */
    private void clickOnChangeMethod() {

        // Only a linked-account choice sends a bank code. For the wallet the field is "", and a
        // linked bank without a code also sends "".
        String bankCode = "";
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null
                && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
            bankCode = mWalletBankCustom.getCode();
        }

        String payload = "";
        // The payload describes the bill lookup. For the paymentType tested below it is a
        // hand-built JSON object carrying only the bill amount and payment code, with the other
        // keys empty. Otherwise it is the lookup's toString form. Any exception, or no lookup at
        // all, leaves "".
        if (mInquirePartnerResponse != null) {
            try {
                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    payload = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + mInquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + mInquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                } else {
                    payload = mInquirePartnerResponse.toString();
                }
            } catch (Exception ex) {
                payload = "";
            }
        }
        // Arguments are positional: wallet id, currency, payload, amount, user id, bank code,
        // service type, provider id, channel, history detail, token, gift card ids and device
        // info. Numbers go as strings.
        mCreateTransactionRequest = new CreateTransactionRequest("" + walletId,
                "VND", payload, "" + mSumAmount,
                userId, bankCode, serviceType, mServiceProviderId, "" + channelId,
                historyDetail, tokenRefresh, mListIdGiftCardSelected,deviceInfo);
        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
        mCreateTransactionTask.execute();
    }

    /**
     * Session-expired prompt. Both buttons do the same thing, opening ActivityHome with
     * sessionTimeOut set, so either choice navigates home. GetUserInfoTask's listener calls it
     * when the wallet user lookup comes back expired.
     */
    private void retryLogin() {
        new AwesomeInfoDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title)).setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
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
     * Redraws the screen for mPaymentSelected. It shows one method block, handles vouchers and the
     * balance check for the wallet, settles fee and total from createTransactionResponse when
     * present, and applies a preselected gift card once. It runs after each successful non-card
     * transaction creation, when a response comes in through arguments, and after a top-up
     * returns.
     */
    private void setupPaymentMethod() {

        // Gift codes are wallet-only. Other methods hide the section here, and nothing later in
        // this method shows it again for them.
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


            //kiem tra login
            SessionManager mSessionManager = SessionManager.getInstance(getActivity());
            // Vouchers and the balance check need a logged-in session, so a guest keeps the button
            // state set in onCreateView. Constants.LIST_MY_VOUCHER is a cache shared beyond this
            // fragment: null means not fetched yet, while a non-null list, even an empty one, is
            // reused without a network call.
            if (mSessionManager.isLoggedIn()) {
                //kiem tra danh sach nhung ma voucher con hieu luc
                if (Constants.LIST_MY_VOUCHER == null) {
                    // When offline, the gift section hides and the network error shows. The
                    // balance check below still runs.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                    }
                } else {
                    // The candidate list and the promotion sum restart from empty on every call,
                    // so repeated redraws do not duplicate gift cards or double the sum.
                    mListGiftCard = new ArrayList<GiftCard>();
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail mMyVoucherDetail : Constants.LIST_MY_VOUCHER) {
                        // Only the copy's service code and status are checked. The gift card
                        // itself takes its fields from the cached voucher.
                        MyVoucherDetail mVoucherDetail = new MyVoucherDetail(mMyVoucherDetail.getId(),
                                mMyVoucherDetail.getAccountId(),
                                mMyVoucherDetail.getAccountType(),
                                mMyVoucherDetail.getVoucherCode(),
                                mMyVoucherDetail.getVoucherConfigId(),
                                mMyVoucherDetail.getServiceCode(),
                                mMyVoucherDetail.getCreateDate(),
                                mMyVoucherDetail.getExpiredDate(),
                                mMyVoucherDetail.getStatus(),
                                mMyVoucherDetail.getVoucherValue(),
                                mMyVoucherDetail.getVoucherShareId(),
                                mMyVoucherDetail.getVoucherConfigDetailId(),
                                mMyVoucherDetail.getVoucherValueFixed(),
                                mMyVoucherDetail.getVoucherValuePercent(),
                                mMyVoucherDetail.getVoucherValueMax(),
                                mMyVoucherDetail.getDescription(),
                                mMyVoucherDetail.getImage(),
                                mMyVoucherDetail.getTitle());
                        // A voucher becomes a gift card only when Util.checkVoucherValid accepts
                        // its service code for this screen's serviceType and provider id, and its
                        // status is ACTIVE in any letter case.
                        if (Util.checkVoucherValid(mVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)
                                && mVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // The gift card takes the voucher's fixed value, percent and
                            // maximum.
                            GiftCard mGiftCard = new GiftCard(mMyVoucherDetail.getId(), "",
                                    mMyVoucherDetail.getTitle(), 1, mMyVoucherDetail.getCreateDate(),
                                    mMyVoucherDetail.getExpiredDate(), mMyVoucherDetail.getVoucherValueFixed(), mMyVoucherDetail.getTitle(),
                                    mMyVoucherDetail.getDescription(), mMyVoucherDetail.getVoucherValuePercent(), mMyVoucherDetail.getVoucherValueMax());
                            mListGiftCard.add(mGiftCard);
                            try {
                                // Only getValue, the fixed value given to the card, is summed, so
                                // fixed values of 10000 and 20000 give 30000. The empty catch
                                // skips a value that cannot be read.
                                mSumPromotionAmount += mGiftCard.getValue();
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
                // The balance check uses the bill minus the voucher sum, for example 150000 -
                // 30000 = 120000. When Utility.isBalanceEnough returns true for that amount, the
                // top-up warning row shows and Continue is disabled; otherwise the row hides and
                // Continue is enabled.
                if (Utility.isBalanceEnough(getActivity(), (mSumAmount - mSumPromotionAmount))) {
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

            // The linked-account block shows the bank code and the card number passed through
            // Util.endcodeBankAccount. Glide loads a logo from a URL built on the bank code, with
            // the no-bank icon as placeholder.
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));

            String link_img = "https://cdn.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
            Glide.with(getActivity()).load(link_img).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoConnect);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            fee = "Miễn phí";
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA use mBank both as the label and as the logo key. The fee label starts
            // as free and may be replaced below.
            tvBankNameAtm.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            fee = "Miễn phí";

            String link_img = "https://cdn.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(link_img)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter()
                    .into(ivBankLogoAtm);
        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            tvBankNameVisa.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.VISIBLE);
            fee = "Miễn phí";

            String link_img = "https://cdn.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(link_img).placeholder(R.drawable.icon_nobank).centerCrop()
                    .fitCenter().into(ivBankLogoVisa);
        }

        //miễn phí
        if (iFee == 0) {
            // With no fee yet, a server fee other than "0" supplies both the label (feePercent)
            // and the amount. A fee string that does not parse leaves iFee at 0 while keeping the
            // percent label. With no response or a "0" fee, the label is free.
            if (createTransactionResponse != null && createTransactionResponse.getFee() != null &&
                    !createTransactionResponse.getFee().equalsIgnoreCase("0")) {
                fee = createTransactionResponse.getFeePercent();
                try {
                    iFee = Integer.parseInt(createTransactionResponse.getFee());
                } catch (Exception ex) {
                }
            } else {
                fee = "Miễn phí";
                iFee = 0;
            }
        } else {
            // Reached only when iFee is already non-zero, for example from the fee argument.
            // Reaching this branch requires createTransactionResponse to be non-null.
            fee = createTransactionResponse.getFeePercent();
            try {
                iFee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {
            }

        }

        //update tong so tien
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            // The server's finalAmount is used when present, formatted as parsed. Otherwise the
            // total is bill - discount + fee, for example 150000 - 10000 + 3300 = 143300, shown as
            // 143,300đ.
            tvSumAmount.setText(nft.format(Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ");
        } else {
            tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee) + "đ");
        }

        // Constants.GIFT_CARD_SELECT is a gift card chosen before this screen opened. For the
        // wallet it is applied the first time this runs with one set, and isAddFromConstant blocks
        // any later application.
        if (mPaymentSelected.equalsIgnoreCase("WALLET") && !isAddFromConstant) {
            GiftCard mGiftCard = Constants.GIFT_CARD_SELECT;
            if (mGiftCard != null) {
                isAddFromConstant = true;
                long valueGiftCard;
                // A percent card's value is the discounted bill times getValuePercent, capped at
                // getValueMax. A product of 14000 with a maximum of 10000 yields 10000, and a
                // product of 8000.6 yields 8000 after truncation to long. A card with no percent
                // uses its fixed value.
                if (mGiftCard.getValuePercent() > 0) {
                    float perValue = ((mSumAmount - discountAmount) * mGiftCard.getValuePercent());
                    if (perValue > mGiftCard.getValueMax()) {
                        valueGiftCard = mGiftCard.getValueMax();
                    } else {
                        valueGiftCard = (long) perValue;
                    }
                } else {
                    valueGiftCard = mGiftCard.getValue();
                }
                // Toggle rule shared with the picker callback: a card already in the list and no
                // longer flagged selected is removed and its value subtracted; anything else is
                // appended and its value added. contains and remove rely on GiftCard's equality.
                if (mListGiftCardSelected.contains(mGiftCard) && !mGiftCard.isSelected()) {
                    mListGiftCardSelected.remove(mGiftCard);
                    // The long sum is cast back to int because mSumAmountGiftCard is an int.
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard - valueGiftCard);
                } else {
                    mListGiftCardSelected.add(mGiftCard);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard + valueGiftCard);
                }
                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                    // The shown total is bill - discount - gift sum, clamped at zero, so 50000 - 0
                    // - 60000 shows 0. The gift amount label and the unselect link appear, and the
                    // select link hides.
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard < 0) ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.VISIBLE);
                    tvUnSelectGift.setVisibility(View.VISIBLE);
                    tvSelectGift.setVisibility(View.GONE);
                } else {
                    // With nothing selected, the sum is forced back to zero and the select link
                    // returns in place of the amount and unselect link.
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard < 0) ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class DebitDiscountTask extends AsyncTask<String, String, DebitResult> {

        private int amount;
        private String walletTranIds;

        public DebitDiscountTask(String walletTranId, int amount) {
            super();
            this.amount = amount;
            this.walletTranIds = walletTranId;
        }

        @Override
        protected DebitResult doInBackground(String... strings) {
            DebitResult result = new DebitResult();
            return result;
        }

        @Override
        protected void onPostExecute(DebitResult result) {
            super.onPostExecute(result);
        }
    }

    public class InitLocalWithCardTask extends AsyncTask<String, String, String> {

        private String cardType;
        private String cardName;
        private String cardNumber;
        private String cardMonth;
        private String cardYear;
        private String cardCVV;
        private String cardSMSOTP;
        private String cardAmount;
        private String cardTransactionId;
        private String cardTransStatus;

        InitLocalWithCardTask(String cardType,
                              String cardName,
                              String cardNumber,
                              String cardMonth,
                              String cardYear,
                              String cardCVV,
                              String cardSMSOTP,
                              String cardAmount,
                              String cardTransactionId,
                              String cardTransStatus) {
            super();
            this.cardType = cardType;
            this.cardName = cardName;
            this.cardNumber = cardNumber;
            this.cardYear = cardYear;
            this.cardMonth = cardMonth;
            this.cardCVV = cardCVV;
            this.cardSMSOTP = cardSMSOTP;
            this.cardAmount = cardAmount;
            this.cardTransactionId = cardTransactionId;
            this.cardTransStatus = cardTransStatus;

        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public class InitLocalTask extends AsyncTask<String, String, String> {

        private String transId;
        private String transRes;

        InitLocalTask(String transId, String transRes) {
            super();
            this.transId = transId;
            this.transRes = transRes;
        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public class ValidateTransferTask extends AsyncTask<String, String, String> {

        private String invcPaymentMethod;
        private String invcBank;
        private String invcBankAccount;
        private String invcFee;

        ValidateTransferTask(String paymentMethod, String bank, String bankAccount, String fee) {
            invcPaymentMethod = paymentMethod;
            invcBank = bank;
            invcBankAccount = bankAccount;
            invcFee = fee;

        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;

            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }


    public class CheckTransferTask extends AsyncTask<String, String, String> {

        private String chkPaymentMethod;
        private String chkBank;
        private String chkBankAccount;
        private String chkFee;
        private String miPaymentMethod; // from UI
        private String miBankName; // from UI

        CheckTransferTask(String paymentMethod, String bank, String bankAccount, String fee,
                          String uiPaymentMethod, String uiBankName) {
            super();
            this.chkPaymentMethod = paymentMethod;
            this.chkBank = bank;
            this.chkBankAccount = bankAccount;
            this.chkFee = fee;
            this.miPaymentMethod = uiPaymentMethod;
            this.miBankName = uiBankName;
        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    public class InsertTransactionTask
            extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {

        private String paymentMethod;
        private String mBank;
        private String amount;
        private String description;
        private String userName;
        private String phone;
        private String serviceProviderId;
        private String serviceCode;
        private String serviceProviderValue;
        private String supplierName;
        private String transId;
        private String transRes;
        private String supplierId;
        private boolean topupNow;

        InsertTransactionTask(boolean topupNow,
                              String payment,
                              String pBank,
                              String sAmount,
                              String pDescription,
                              String pUserName,
                              String pPhone,
                              String pServiceProviderId,
                              String pServiceCode,
                              String supplierValue,
                              String pSupplierName,
                              String pTransId,
                              String pTransRes,
                              String pSupplierId) {

            super();

            this.topupNow = topupNow;
            paymentMethod = payment;
            mBank = pBank;
            this.amount = sAmount;
            description = pDescription;
            userName = pUserName;
            phone = pPhone;
            serviceProviderId = pServiceProviderId;
            serviceCode = pServiceCode;
            supplierName = pSupplierName;
            serviceProviderValue = supplierValue;
            transId = pTransId;
            transRes = pTransRes;
            supplierId = pSupplierId;

        }

        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... strings) {

            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result strResult = null;

            return strResult;
        }

        @Override
        protected void onPostExecute(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result result) {
            super.onPostExecute(result);

        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String strResult = "";
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Shows the method picker, reusing one bottom sheet instance. It passes the bill, the balance
     * when known and the current bank as arguments, and its callback applies the user's choice.
     */
    private void setupSheetSelection() {
        if (mPaymentDetailBottomSheet == null) mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        // An empty balance is left out because Long.parseLong("") throws; the sheet then receives
        // no activeBalance key.
        if (active_balance != null && !active_balance.equals(""))
            bundle.putLong("activeBalance", Long.parseLong(this.active_balance));

        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle);
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentcode, WalletBankCustom walletBankCustom) {
                // Dismissing with state loss allowed lets the callback proceed even after the
                // activity has saved its state.
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();
                // A null bank from the sheet keeps the current one.
                if (walletBankCustom != null) mWalletBankCustom = walletBankCustom;

                // This bundle is used only for ATM and VISA, where it carries the amounts, fee,
                // discount and transaction response to the bank list screens.
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                // sumAmount is stored as an int to match the getInt read in onCreateView, so a
                // bill above Integer.MAX_VALUE would wrap.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle.putInt("fee", iFee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                // A payment code that matches no case changes nothing beyond the dismissal and
                // bank update above.
                switch (paymentcode) {
                    // The wallet uses channel 1, and the transaction is re-created so the fee and
                    // totals follow the channel.
                    case "WALLET":
                        mPaymentSelected = "WALLET";
                        channelId = 1;
                        clickOnChangeMethod();
                        break;
                    case "CONNECTED":
                        // A linked account needs a bank with a positive id. Without one, the user
                        // is sent to the bank linking list, and mPaymentSelected and channelId
                        // stay as they were.
                        if (mWalletBankCustom != null && mWalletBankCustom.getId() > 0L) {
                            mPaymentSelected = "CONNECTED";
                            channelId = 2;
                            clickOnChangeMethod();
                        } else {
                            Intent i = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(i);
                        }
                        break;
                    // ATM switches to channel 2 and replaces this fragment in R.id.fragment with
                    // the bank list, on the back stack so Back returns here.
                    // commitAllowingStateLoss avoids the exception a plain commit throws after
                    // state is saved. VISA below does the same with its own list.
                    case "ATM":
                        mPaymentSelected = "ATM";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        BankListFragmentPayment bankListFragmentPayment = new BankListFragmentPayment();
                        bankListFragmentPayment.setArguments(bundle);
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, bankListFragmentPayment)
                                .commitAllowingStateLoss();
                        break;
                    case "VISA":
                        mPaymentSelected = "VISA";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        BankListVisaFragmentPayment bankListVisaFragmentPayment = new BankListVisaFragmentPayment();
                        bankListVisaFragmentPayment.setArguments(bundle);
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, bankListVisaFragmentPayment)
                                .commitAllowingStateLoss();
                        break;
                }
            }
        });
    }

    /**
     * Stores one purchaseDetail record through TransactionHistoryWrapper and returns the id it
     * reports. The polling code calls it for each outcome it records.
     */
    public long addTransactionHistory(String purchaseDetail) {
        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long id = transactionHistoryWrapper.addTransactionHistory(purchaseDetail);
        Log.e("devlog", "===========: " + id);
        return id;
    }

    /**
     * Request code 1 is shared by the top-up link in the warning row and by the OTP activity
     * started from InitLocalWithCardTaskV2. Only RESULT_OK results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A top-up return carries processingPayment true. The balance is re-read from the
            // session and the screen redrawn, which re-runs the balance check and the button
            // state.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                this.active_balance = SessionManager.getInstance(this.getActivity()).getBalance();
                this.tvActiveBalance.setText(this.nft.format(Long.parseLong(this.active_balance)) + "đ");
                this.setupPaymentMethod();
                return;
            }
            // Past this point data must be non-null, because getStringExtra is called on it
            // directly.
            String urlRedirect = data.getStringExtra("urlRedirect");
            Bundle bundle2 = new Bundle();
            bundle2.putString("action", "PAYMENT");
            bundle2.putString("serviceType", this.serviceType);
            bundle2.putString("paymentType", this.paymentType);
            bundle2.putString("paymentSelected", this.mPaymentSelected);
            bundle2.putString("supplierValue", this.supplierValue);
            bundle2.putString("supplierName", this.supplierName);
            bundle2.putString("urlRedirect", urlRedirect);
            bundle2.putString("merchantOrderId", this.mMerchantOrderId);
            bundle2.putString("provinceId", this.provinceId);
            bundle2.putInt("sumAmount", (int)this.mSumAmount);
            bundle2.putInt("discountAmount", this.discountAmount);
            bundle2.putSerializable("inquirePartnerResponse", this.mInquirePartnerResponse);
            if (this.mWalletBankCustom.getCode() != null) {
                bundle2.putString("bankCode", this.mWalletBankCustom.getCode());
            }
            // Linked accounts are confirmed here by polling the status service. Every other method
            // continues in KplusFragmentWebviewTransfer with the redirect URL from the result.
            if (this.mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                this.mDialog.show();
                // The order id from the returned intent replaces the stored one before the timer
                // starts, because each status query is built from it.
                this.mMerchantOrderId = data.getStringExtra("merchantOrderId");
                String serviceCode = "";
                // The three recognised paymentType values map to "4", "5" and "6" in the order
                // tested, and anything else gives "". The same mapping recurs in the Continue
                // handler, onCreateView and onComplete.
                if (this.paymentType.equalsIgnoreCase("KPLUS")) {
                    serviceCode = "4";
                } else if (this.paymentType.equalsIgnoreCase("VTVCAB")) {
                    serviceCode = "5";
                } else if (this.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    serviceCode = "6";
                }
                // Record layout:
                // code#paymentCode#paymentType#STATUS#bankCode#feeLabel#discount#sum#. The STATUS
                // token is later replaced by "0" for paid, "-2" for pending or timed out, and "2"
                // for failed.
                this.purchaseDetail = serviceCode + "#" + this.mInquirePartnerResponse.getPaymentCode() + "#" + this.paymentType + "#STATUS#" + this.mWalletBankCustom.getCode() + "#" + this.fee + "#" + this.discountAmount + "#" + this.mSumAmount + "#";
                // Poll the transaction status every 5 seconds for up to 30 seconds
                this.countDownTimer = new CountDownTimer(30000L, 5000L){
                    // Shared between ticks and onFinish. result holds the last parsed status
                    // response, and isPayed stops polling once a paid status is seen.
                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;

                    // Runs only if no tick cancelled the timer, so the last status seen was "0",
                    // "1" or missing. A final "1" is recorded as pending and shows the notice
                    // dialog. Anything else is recorded as failed, and the error dialog's button
                    // finishes the activity. The record is saved in both cases.
                    public void onFinish() {
                        if (KplusFragmentPaymentDetail.this.mDialog != null) {
                            KplusFragmentPaymentDetail.this.mDialog.hide();
                        }
                        if (this.result.getStatus() != null && this.result.getStatus().equals("1")) {
                            KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "-2");
                            KplusFragmentPaymentDetail.this.mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                        } else {
                            KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "2");
                            KplusFragmentPaymentDetail.this.mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(KplusFragmentPaymentDetail.this.getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure(){

                                @Override
                                public void exec() {
                                    KplusFragmentPaymentDetail.this.getActivity().finish();
                                }
                            }).show();
                        }
                        try {
                            KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                        }
                        catch (Exception p) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + p.getMessage());
                        }
                    }

                    // Ticks query only until a paid status is seen. CountDownTimer fires its first
                    // tick at start, so the first status query is immediate.
                    public void onTick(long l) {
                        if (!this.isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 task = new CheckTransactionStatusRequestV2(KplusFragmentPaymentDetail.this.mMerchantOrderId);
                                // A new CheckTransactionStatusTaskV2 is created on every tick
                                // because an AsyncTask instance can be executed only once. get()
                                // makes the tick wait for the JSON answer.
                                KplusFragmentPaymentDetail.this.mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(task);
                                String jsonData = KplusFragmentPaymentDetail.this.mCheckTransactionStatusTaskV2.execute(new String[0]).get();
                                Gson gSon = new Gson();
                                // Gson turns the JSON into the status response, which is kept in
                                // result for later ticks and for onFinish.
                                this.result = gSon.fromJson(jsonData, CheckTransactionStatusResponseV2.class);
                                Log.e("DEVLOG", "====result: " + (this.result == null || this.result.getErrorCode() == null ? "" : this.result.getErrorCode()));
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Error code "00" means the status query itself succeeded, and the
                            // status field then decides. Any other code, or no response, is
                            // handled below as a failed payment.
                            if (this.result != null && this.result.getErrorCode() != null && this.result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("DEVLOG", "====paymentType: " + KplusFragmentPaymentDetail.this.paymentType);
                                // Status "2" means paid. Polling stops, the record is saved with
                                // "0", and PaymentSuccessActivity opens with the new-task and
                                // clear-task flags, so the payment screens leave the back stack.
                                if (this.result.getStatus() != null && this.result.getStatus().equals("2")) {
                                    KplusFragmentPaymentDetail.this.mDialog.hide();
                                    Log.e("DEVLOG", "====TransactionStatus==== " + this.result.getStatus());
                                    this.isPayed = true;
                                    try {
                                        KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                                    }
                                    catch (Exception exception) {
                                    }
                                    KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "0");
                                    KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                                    // The success summary uses bill minus discount as its amount,
                                    // for example 150000 - 10000 = 140000, with the full bill as
                                    // total and fixed labels for the source and fee.
                                    TopupSuccess topupSuccess = new TopupSuccess((int)KplusFragmentPaymentDetail.this.mSumAmount - KplusFragmentPaymentDetail.this.discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", KplusFragmentPaymentDetail.this.discountAmount, KplusFragmentPaymentDetail.this.mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), KplusFragmentPaymentDetail.this.phone, KplusFragmentPaymentDetail.this.supplierName, (int)KplusFragmentPaymentDetail.this.mSumAmount, 1);
                                    Intent intent = new Intent(KplusFragmentPaymentDetail.this.getActivity(), PaymentSuccessActivity.class);
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", KplusFragmentPaymentDetail.this.paymentType);
                                    intent.putExtra("bankCode", KplusFragmentPaymentDetail.this.mWalletBankCustom.getCode());
                                    intent.putExtra("inquirePartnerResponse", KplusFragmentPaymentDetail.this.mInquirePartnerResponse);
                                    intent.putExtra("customerId", KplusFragmentPaymentDetail.this.mInquirePartnerResponse.getPaymentCode());
                                    intent.putExtra("sumAmountGiftCard", KplusFragmentPaymentDetail.this.mSumAmountGiftCard);
                                    intent.putExtra("sumAmount", KplusFragmentPaymentDetail.this.mSumAmount);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    KplusFragmentPaymentDetail.this.startActivity(intent);
                                    return;
                                }
                                // Status "98" stops polling and records the payment as pending
                                // ("-2") without showing a dialog, after hiding the progress
                                // dialog.
                                if (this.result.getStatus() != null && this.result.getStatus().equals("98")) {
                                    KplusFragmentPaymentDetail.this.mDialog.hide();
                                    KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                                    KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "-2");
                                    KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                                    return;
                                }
                                // Statuses "0" and "1" mean still in progress, so the tick returns
                                // and the next one queries again. Any other non-null status is a
                                // failure that stops polling and shows an error whose button
                                // finishes the activity.
                                if (this.result.getStatus() != null) {
                                    if (this.result.getStatus().equals("0") || this.result.getStatus().equals("1")) return;
                                    KplusFragmentPaymentDetail.this.mDialog.hide();
                                    KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                                    KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "2");
                                    KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                                    KplusFragmentPaymentDetail.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure(){

                                        @Override
                                        public void exec() {
                                            KplusFragmentPaymentDetail.this.getActivity().finish();
                                        }
                                    }).show();
                                    return;
                                }
                                // A null status with error code "00" also waits for the next tick.
                                return;
                            }
                            // No response, or an error code other than "00", ends polling at once
                            // as a failure. The dialog is skipped if an earlier tick already saw a
                            // payment.
                            KplusFragmentPaymentDetail.this.countDownTimer.cancel();
                            try {
                                KplusFragmentPaymentDetail.this.purchaseDetail = KplusFragmentPaymentDetail.this.purchaseDetail.replace("STATUS", "2");
                                KplusFragmentPaymentDetail.this.addTransactionHistory(KplusFragmentPaymentDetail.this.purchaseDetail);
                            }
                            catch (Exception exception) {
                            }
                            KplusFragmentPaymentDetail.this.mDialog.hide();
                            if (this.isPayed) return;
                            KplusFragmentPaymentDetail.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure(){

                                @Override
                                public void exec() {
                                    KplusFragmentPaymentDetail.this.getActivity().finish();
                                }
                            }).show();
                        }
                    }
                }.start();
            } else {
                // Non-linked methods open the web view fragment on the back stack with the payment
                // context collected in bundle2.
                KplusFragmentWebviewTransfer webviewTransact = new KplusFragmentWebviewTransfer();
                webviewTransact.setArguments(bundle2);
                this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, webviewTransact).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Handles WalletBankController successes for three gift card calls, told apart by URL. The
     * gift card list fills the picker. The gift card debit either moves to OTP entry or settles
     * the bill at once. The debit confirmation shows the final outcome and refreshes the user.
     */
    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // The response replaces the shared Constants.LIST_GIFT_CARD cache, and the candidate list
        // is rebuilt from it. An empty list or missing data hides the gift section.
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    mListGiftCard = new ArrayList<GiftCard>();
                    for (GiftCard item : Constants.LIST_GIFT_CARD) {
                        GiftCard giftCard = new GiftCard(item.getId(), item.getPhoneNumber(), item.getName(), item.getStatus(),
                            item.getCreateDate(), item.getLastUpdate(), item.getValue(), item.getTitle(), item.getDescription());
                        // only active gift cards are offered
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
            if (mDialog != null) {
                mDialog.hide();
            }
            Gson gson = new Gson();
            if (response.getData() != null) {
                // The debit response is kept in a field because the no-OTP branch needs its
                // transaction id for the debit request.
                debitUsingGiftCardResponse = gson.fromJson(response.getData().toString(), DebitUsingGiftCardResponse.class);
                PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                if (debitUsingGiftCardResponse != null && debitUsingGiftCardResponse.getOtpId() != null && !debitUsingGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                    // an OTP is required: continue on the OTP screen
                    debitUsingGiftCardRequest.setOtpId(debitUsingGiftCardResponse.getOtpId());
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
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } else {
                    // With no OTP, a debit request is built directly and the partner settlement
                    // runs. The description and serviceId follow the paymentType mapping, with a
                    // generic description and an empty id for unknown types.
                    String paymentInfoOfMerchant = "";
                    String description = "";
                    String serviceId = "";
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
                    // Merchant info layout:
                    // serviceId#paymentCode#supplierValue#transactionIdFinal#, for example
                    // "4#123456#X##" while transactionIdFinal is still empty.
                    paymentInfoOfMerchant = serviceId + "#" + mInquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#" +
                        transactionIdFinal + "#";
                    // Positional DebitRequest: wallet id, method name, version, an empty field,
                    // bill amount, merchant info, description, a fresh random UUID, the debit
                    // response's transaction id, three empty fields, payment code and service
                    // type.
                    DebitRequest request = new DebitRequest(walletId + "", "debitWithDiscount", "1.1.0", "", mInquirePartnerResponse.getBillAmount() + "",
                        paymentInfoOfMerchant, description,
                        UUID.randomUUID().toString(), debitUsingGiftCardResponse.getTransactionId(),
                        "", "", "", mInquirePartnerResponse.getPaymentCode(), serviceType);
                    // reliefPartnerProcess waits on its own tasks and then confirms. The second
                    // argument is passed through to ReliefOtherTask.
                    reliefPartnerProcess(mInquirePartnerResponse, "VNPT_WALLET", request);
                }
            }
        } else if (url.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
            // mStatusDebitGift was set by reliefPartnerProcess before the confirm call. "1" shows
            // success briefly and then refreshes the user into the success screen. Any other value
            // shows the pending dialog, whose button refreshes the user without navigating.
            if (mStatusDebitGift.equalsIgnoreCase("1")) {
                AwesomeSuccessDialog dlgSuccessOTP = new AwesomeSuccessDialog(getActivity());
                dlgSuccessOTP.setMessage("Giao dịch thành công!");

                // CountDownTimer(1000, 500) shows the dialog on its ticks. After one second it
                // hides the dialog and starts GetUserInfoFinishTask with success true.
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
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }
                });
                dlgError.show();
            }
        }
    }

    /**
     * Copies identity and session values into fields before the view is built. Phone, balance and
     * wallet id are read unconditionally, while user id needs a logged-in session. deviceInfo is
     * built here once.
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

        // The same values are read again through mSessionManager when logged in, adding the id
        // number used by the card request and the token sent with requests.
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
        // Layout: uuid|uuid|serial|OS release|MAC|1|uuid, seven '|'-separated fields, with
        // Utility.getUUID called three times.
        String infor = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + address + "|" + 1 + "|" + Utility.getUUID(getActivity());
        deviceInfo = infor;
    }

    /**
     * Callback through which GetUserInfoTask reports an expired session. The Continue handler maps
     * it to retryLogin.
     */
    public interface GetUserInfoListener {
        public void onExpired();
    }

    /**
     * Builds the screen once, since mView is cached. It reads the arguments, wires buttons and
     * dialogs, then either creates the server transaction or draws the method from a passed-in
     * one. Views and dialogs are set up before the transaction task runs, because the task's
     * onPreExecute and setupPaymentMethod use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.kplus_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), mView);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            // Calligrapher applies the bundled regular font to the text views under the root.
            Calligrapher calligrapher = new Calligrapher(getActivity());
            calligrapher.setFont(mView, "OpenSans-Regular.ttf");

            // Reads in this block stop at the first exception, which is only logged, so later
            // fields keep their defaults. A missing string key yields null rather than throwing.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                mSumAmount = getArguments().getInt("sumAmount");
                bankName = getArguments().getString("bankName");
                bankAccount = getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId");
                isWallet = getArguments().getBoolean("isWallet", false);
                mPaymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                mMerchantOrderId = getArguments().getString("merchantOrderId");
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mBank = getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, "====ex" + e.getMessage());
            }
            // These reads sit outside the try, so the arguments bundle must be present. Missing
            // int keys give 0, and a missing transaction response leaves the field null, which
            // triggers creation below.
            iFee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }


            ((ImageView) mView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            lnWarningNote = mView.findViewById(R.id.lnWarningNote);
            tvWarningNote = mView.findViewById(R.id.tvWarningNote);

            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");

            // The first 30 characters keep the plain colour. Characters 30 to the end are
            // underlined, bold and clickable, forming the top-up link, so the split index has to
            // match the text.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The link opens CashInActivity for a result with request code 1 and
                    // processingPayment set. onActivityResult answers by refreshing the balance
                    // and redrawing.
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState keeps the chosen colour instead of the default
                    // link colour. The underline comes from the separate UnderlineSpan.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tvWarningNote.setText(spannableString);
            // LinkMovementMethod lets the clickable span receive taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());


            tvChangeMethodWallet = mView.findViewById(R.id.tvChangeMethodWallet);
            // All four method blocks have a change link, and each one opens the same selection
            // sheet.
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

            tvSumAmount = (TextView) mView.findViewById(R.id.tvSumAmount);
            // Initial totals before any server answer: the total shows the bill, and the money
            // line shows bill plus fee.
            tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            try {
                tvMoney = (TextView) mView.findViewById(R.id.tvMoney);
                tvMoney.setText(nft.format(mSumAmount + (long) iFee) + "đ");
            } catch (Exception e) {
            }

            tvActiveBalance = (TextView) mView.findViewById(R.id.active_balance);

            String strOptions = null;
            if (mInquirePartnerResponse != null) {
                strOptions = mInquirePartnerResponse.getOptions();
            }


            TextView tvPackageName = (TextView) mView.findViewById(R.id.tvPackageName);
            TextView tvPackagePrice = (TextView) mView.findViewById(R.id.tvPackagePrice);

            TextView tvAccountId = (TextView) mView.findViewById(R.id.tvAccountId);
            // The account line reads the lookup without a null check, so this screen requires the
            // inquirePartnerResponse argument.
            tvAccountId.setText(mInquirePartnerResponse.getPaymentCode());

            tvServiceName = (TextView) mView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = (LinearLayout) mView.findViewById(R.id.serviceTypeLayout);
            // paymentType sets the service title and mServiceProviderId. The second and third
            // types also hide the service type row. An unmatched type leaves the title and
            // provider id unset.
            if (paymentType.equalsIgnoreCase("KPLUS")) {
                tvServiceName.setText("Gia hạn cước truyền hình K+");
                mServiceProviderId = "KPLUS";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                tvServiceName.setText("Gia hạn cước VTVCab");
                serviceTypeLayout.setVisibility(View.GONE);
                mServiceProviderId = "VTVCAB";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                tvServiceName.setText("Bảo hiểm Shinhan Finance");
                serviceTypeLayout.setVisibility(View.GONE);
                mServiceProviderId = "PFE";
            }

            // Options are ';'-separated 'key:value' entries. With at least three entries, the
            // value of the first becomes the package name; for example, "p:Gold;n:x;b:y" shows
            // Gold.
            if (strOptions != null) {
                String[] arr = strOptions.split(";");
                if (arr.length >= 3) {
                    String[] price = arr[0].split(":");
                    if (price.length >= 2) {
                        tvPackageName.setText(price[1]);
                    }

                    String[] pkgName = arr[1].split(":");
                    String[] billAmount = arr[2].split(":");
                }
            }

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    // The balance text needs a logged-in session. A balance that does not parse
                    // leaves the view unchanged.
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception ex) {
                }
            }

            mContinue = (Button) mView.findViewById(R.id.continue_button);
            // setOnClickListener on the next line marks the view clickable again, so the button
            // accepts taps until setupPaymentMethod's wallet branch changes that.
            mContinue.setClickable(false);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Default description. Only the linked-account branch below replaces it, with
                    // the lookup payload.
                    String txDesc = "Thanh toan dich vu " + provinceId + " qua MYWALLET khach hang " + mInquirePartnerResponse.getPaymentCode();
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // The balance is parsed from the session's current value before the login
                        // check.
                        long balance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                        // Insufficient means the balance is below bill - discount - gift sum, for
                        // example a balance of 100000 against 150000 - 10000 - 20000 = 120000.
                        if (SessionManager.getInstance(getActivity()).isLoggedIn() && balance < (mSumAmount - discountAmount - mSumAmountGiftCard)) {
                            // With the fee added, a total under 30000 gets a close-or-top-up
                            // prompt. A total of 30000 or more offers choosing another source
                            // instead of closing.
                            if (mSumAmount - discountAmount - mSumAmountGiftCard + iFee < 30000) {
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
                                                // The sheet is created on first use. Later it is
                                                // shown again as it is, without rebuilding its
                                                // arguments.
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
                            // With enough balance, the progress dialog shows and GetUserInfoTask
                            // checks the session, then starts the wallet debit. An expired session
                            // ends in retryLogin.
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
                        // bankConnectType "1" opens the card-adding activity with the full payment
                        // context. Any other value opens the web view directly with the init
                        // response's redirect URL, so mInitResponse must be set on that path.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);//Service Code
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
                            try {
                                // Tabs are optional: if the init response or its tabs cannot be
                                // read, the extra is left out.
                                intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            } catch (Exception e) {
                            }
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);//Service Code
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
                            Fragment fragment = new KplusFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // The linked bank's code becomes mBank, which CreateTransactionTask later
                        // forwards to the web view.
                        if (mWalletBankCustom == null || mWalletBankCustom.getCode() == null) {
                            mBank = "";
                        } else {
                            mBank = mWalletBankCustom.getCode();
                        }

                        String service_code = "";
                        if (paymentType.equalsIgnoreCase("KPLUS")) {
                            service_code = "4";
                        } else {
                            if (paymentType.equalsIgnoreCase("VTVCAB")) {
                                service_code = "5";
                            } else {
                                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    service_code = "6";
                                }
                            }
                        }

                        if (mInquirePartnerResponse != null) {
                            try {
                                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    txDesc = "{" +
                                            "\"TRANS_RESPONSE_ID\":\"\"," +
                                            "\"RESPONSE_CODE\":\"\"," +
                                            "\"OPTIONS\":\"\"," +
                                            "\"BILL_AMOUNT\":\"" + mInquirePartnerResponse.getBillAmount() + "\"," +
                                            "\"PAYMENT_CODE\":\"" + mInquirePartnerResponse.getPaymentCode() + "\"," +
                                            "\"TRANS_REQUEST_ID\":\"\"," +
                                            "\"SERVICE_ID\":\"\"," +
                                            "\"DESCRIPTION\":\"\"" +
                                            "}";
                                } else {
                                    txDesc = mInquirePartnerResponse.toString();
                                }
                            } catch (Exception e) {
                            }
                        }

                        // historyDetail joins service code, payment code and supplierValue with
                        // '#', for example "4#123456#X#". The request below sends empty strings in
                        // the history, token, gift and device slots.
                        historyDetail = service_code + '#' +
                                mInquirePartnerResponse.getPaymentCode() + '#' + supplierValue + '#';

                        // The channel is fixed to "2" here, and the bank code is read straight
                        // from mWalletBankCustom.
                        CreateTransactionRequest createTransactionRequest =
                                new CreateTransactionRequest(
                                        walletId + "",
                                        "VND",
                                        txDesc,
                                        mSumAmount + "",
                                        userId,
                                        mWalletBankCustom.getCode(),
                                        serviceType,
                                        mServiceProviderId,
                                        "2",
                                        "",
                                        "",
                                        "",
                                        ""
                                );

                        // isInitLocalWithCard true makes CreateTransactionTask skip
                        // setupPaymentMethod and continue to the redirect or the card init
                        // request.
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

            lnGiftCode = (LinearLayout) mView.findViewById(R.id.lnGiftCode);
            viewGiftCode = mView.findViewById(R.id.viewGiftCode);
            tvUnSelectGift = mView.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = mView.findViewById(R.id.tvSelectGift);
            tvAmountGift = (TextView) mView.findViewById(R.id.tvAmountGift);


            // The controller reports back to this fragment's onComplete and onError.
            mWalletBankController = new WalletBankController(getActivity());
            mWalletBankController.setRequestListener(this);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            // Dialogs are created once and reused. Later code changes the shared error dialog's
            // message and button handler in place, so a handler set by one path stays until
            // another path replaces it.
            mDialog = new AwesomeProgressDialog(getActivity());
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));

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


            // Pending-payment notice. The neutral button returns home, clearing the task; the
            // positive button opens the phone dialer with the support number. Both hide the
            // progress dialog first.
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
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:18000000"));
                            startActivity(intent);
                        }
                    });


            // Same payload rule as clickOnChangeMethod: hand-built JSON for the tested
            // paymentType, otherwise the lookup's toString, and "" on error.
            String str = "";
            if (mInquirePartnerResponse != null) {
                try {
                    if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        str = "{" +
                                "\"TRANS_RESPONSE_ID\":\"\"," +
                                "\"RESPONSE_CODE\":\"\"," +
                                "\"OPTIONS\":\"\"," +
                                "\"BILL_AMOUNT\":\"" + mInquirePartnerResponse.getBillAmount() + "\"," +
                                "\"PAYMENT_CODE\":\"" + mInquirePartnerResponse.getPaymentCode() + "\"," +
                                "\"TRANS_REQUEST_ID\":\"\"," +
                                "\"SERVICE_ID\":\"\"," +
                                "\"DESCRIPTION\":\"\"" +
                                "}";
                    } else {
                        str = mInquirePartnerResponse.toString();
                    }
                } catch (Exception e) {
                    str = "";
                }
            }

            // With no transaction passed in, one is created now with the current channel, and its
            // success path calls setupPaymentMethod. With one passed in, the screen is drawn
            // straight away.
            if (createTransactionResponse == null) {
                if (mWalletBankCustom == null || mWalletBankCustom.getCode() == null) {
                    mBank = "";
                } else {
                    mBank = mWalletBankCustom.getCode();
                }
                String service_code = "";
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    service_code = "4";
                } else {
                    if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        service_code = "5";
                    } else {
                        if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            service_code = "6";
                        }
                    }
                }
                historyDetail = service_code + '#' +
                        mInquirePartnerResponse.getPaymentCode() + '#' + supplierValue + '#';
                mCreateTransactionRequest =
                        new CreateTransactionRequest(
                                walletId + "",
                                "VND",
                                str,
                                mSumAmount + "",
                                userId,
                                mBank,
                                serviceType,
                                mServiceProviderId,
                                channelId + "",
                                historyDetail,
                                tokenRefresh,
                                mListIdGiftCardSelected,
                                deviceInfo
                        );

                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } else {
                setupPaymentMethod();
            }

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is built fresh on each tap around the current candidate list. Its
                    // callback applies the same percent and toggle rules as setupPaymentMethod.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard giftCard) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                            long value;
                            if (giftCard.getValuePercent() > 0) {
                                float val = ((mSumAmount - discountAmount) * giftCard.getValuePercent());
                                if (val > giftCard.getValueMax()) {
                                    value = giftCard.getValueMax();
                                } else {
                                    value = (long) val;
                                }
                            } else {
                                value = giftCard.getValue();
                            }
                            if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                                mListGiftCardSelected.remove(giftCard);
                                // The compound assignment narrows the long value to int
                                // implicitly.
                                mSumAmountGiftCard -= value;
                            } else {
                                mListGiftCardSelected.add(giftCard);
                                mSumAmountGiftCard += value;
                            }

                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                        ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                        ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // isAdded prevents showing the sheet once the fragment is no longer attached
                    // to its activity.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            // Clears every selection: candidate flags, the global preselection, the selected list
            // and the running sum. It then redraws bill - discount, clamped at zero.
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }
                    // Clearing the shared preselection means a fragment instance that has not yet
                    // applied it finds nothing to apply.
                    Constants.GIFT_CARD_SELECT = null;
                    mListGiftCardSelected = new ArrayList<>();
                    mSumAmountGiftCard = 0;

                    tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                            ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            });


            mAgreementTextview = (TextView) mView.findViewById(R.id.agreementTextview);
            // Android N and later take the FROM_HTML_MODE_LEGACY flag, while older versions use
            // the one-argument Html.fromHtml. Both fill the agreement string with two in-app links
            // that need LinkMovementMethod for taps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của MYWALLET", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của MYWALLET"));
            }
        }
        return mView;
    }

    /**
     * Hides the progress dialog and, when a response exists, chooses a dialog by mUrl. A failed
     * gift card debit shows the mapped wallet error. A failed confirmation shows pending or failed
     * according to mStatusDebitGift, then refreshes the user without navigating. Any other call
     * hides the gift code section.
     */
    @Override
    public void onError(int taskId, BaseController.Error error, Response response) {
        ((BaseActivity)getActivity()).showProgressDialog(false);
        if (null != response) {
            if (mUrl.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                // The error text comes from Constants.ERRORS_WALLET by error code, with the busy
                // message for unknown codes.
                new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            } else if (mUrl.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
                if (mStatusDebitGift.equalsIgnoreCase("1")) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                    mGetUserInfoFinishTask.execute();
                                }
                            }).show();
                } else {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                    mGetUserInfoFinishTask.execute();
                                }
                            }).show();
                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-reads the token on each resume so that requests use the latest one, including a token
     * stored by CoreAppDebitDiscountTask. Errors are only logged.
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

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Settles the bill with the partner, then confirms either the gift card debit or the bill.
     *
     * @param inquirePartnerResponse
     */
    public void reliefPartnerProcess(InquirePartnerResponse inquirePartnerResponse, String status, DebitRequest request) {
        // Two flags classify the settlement: reliefWallet marks success ("00"), and reliefTimeOut
        // marks "98" or no response. Both false means failure, which includes a missing bill
        // amount and a failed collection insert.
        boolean reliefWallet = false;
        boolean reliefTimeOut = false;
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result resultTranfer = null;
        TopupResponse topupResponse = null;

        if (inquirePartnerResponse.getBillAmount() != null) {
            // gach no
            TransactionBean transactionBean = new TransactionBean("2", request.getReferenceTransactionId(), userId + "", "VND", "Thanh toan hoa don khac",
                    inquirePartnerResponse.getBillAmount(), "0", "1", serviceType, provinceId, provinceId, "",
                    inquirePartnerResponse.getBillAmount(), inquirePartnerResponse.getPaymentCode(), "", "");

            // The collection record carries the reference transaction id, the user id, the bill
            // amount twice and provinceId twice. It is inserted before settlement.
            mInsertCollectionTask = new InsertCollectionTask(transactionBean);

            try {
                // execute().get() waits for the task's result, so the steps below run in order.
                // Interruption or an execution failure leaves the result null and ends as a
                // failure. The task's own onPostExecute still runs afterwards and shows its error
                // dialog on failure.
                resultTranfer = mInsertCollectionTask.execute().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            if (resultTranfer != null && resultTranfer.getErrorCode().equalsIgnoreCase("00")) {
                Log.e("BILLDBGG", "====gach no==== ");

                // ReliefOtherTask's parameters are province, customer, service, bill month, bill
                // amount, request id, region and partner transaction id. The collection's
                // transaction id fills the request-id slot, and the status argument fills the last
                // slot.
                mReliefOtherTask = new ReliefOtherTask(provinceId, inquirePartnerResponse.getPaymentCode(), serviceType, "",
                        inquirePartnerResponse.getBillAmount(), resultTranfer.getTransactionId(), "", status);

                try {
                    topupResponse = mReliefOtherTask.execute().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                // A missing settlement response counts as a timeout, not a failure, so the
                // confirmation reports "2".
                if (topupResponse != null) {

                    // gach no
                    if (topupResponse != null && topupResponse.getResponseCode().equalsIgnoreCase("00")) {
                        Log.e("BILLDBG", "====GACH NO THANH CONG " + topupResponse.getTransRequestId());
                        reliefWallet = true;
                    } else if (topupResponse != null && topupResponse.getResponseCode().equalsIgnoreCase("98")) {
                        // gach no time out
                        Log.e("BILLDBG", "====GACH NO TIME OUT ");
                        reliefTimeOut = true;
                    } else {
                        // gach no that bai
                        Log.e("BILLDBG", "====GACH NO THAT BAI ");
                    }
                } else {
                    // gach no time out
                    reliefTimeOut = true;
                }
            }
        } else {
            Log.e("BILLDBG", "====GACH NO THAT BAI ");
        }

        // With gift cards, the outcome goes to the gift card confirm API through
        // WalletBankController as "1", "2" or "3".
        if (mSumAmountGiftCard > 0) {
            if (reliefWallet) {
                // gach no thanh cong
                mDialog.hide();
                mStatusDebitGift = "1";
            } else {
                mDialog.hide();
                if (reliefTimeOut) {
                    // gach no timeout
                    mStatusDebitGift = "2";
                } else {
                    // gach no that bai
                    mStatusDebitGift = "3";
                }
            }

            // The confirm call needs the network. When offline, only an error dialog shows and
            // nothing is confirmed.
            if (NetworkUtil.isAvailable(getActivity())) {
                ((BaseActivity)getActivity()).showProgressDialog(true);
                mUrl = WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD;
                String supplierValueFinal = "";
                // The provider id maps to a service code "5", "6" or "4" in the order of the
                // cases. Any other id leaves "".
                switch (request.getServiceProviderId()) {
                    case "VTVCAB":
                        supplierValueFinal = "5";
                        break;
                    case "PFE":
                        supplierValueFinal = "6";
                        break;
                    case "KPLUS":
                        supplierValueFinal = "4";
                        break;
                }
                // Extra info layout: code#holdId#supplierValue#transactionIdFinal#, for example
                // "4#H1#X#T9#".
                String extraInfo = supplierValueFinal + "#"
                        + request.getHoldId() + "#"
                        + supplierValue + "#"
                        + transactionIdFinal + "#";
                // The answer arrives in onComplete or onError, which read mUrl and
                // mStatusDebitGift.
                mWalletBankController.confirmDebitUsingGiftCard("CONFIRM", "2.0.0", walletId, request.getReferenceTransactionId(), mStatusDebitGift, extraInfo, mUrl);

            } else {
                new AwesomeErrorDialog(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(getString(R.string.str_network))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).setButtonText(getString(R.string.dialog_ok_button))
                        .show();
            }

        } else {
            // Without gift cards, ConfirmBillTask confirms the debit: success "1" and timeout "2"
            // pass isDiscount true, and failure "3" passes it false.
            if (reliefWallet) {
                // gach no thanh cong
                mDialog.hide();
                mConfirmBillTask = new ConfirmBillTask(request, "1", null, true);
                mConfirmBillTask.execute();

            } else {
                mDialog.hide();
                if (reliefTimeOut) {
                    // gach no timeout
                    mConfirmBillTask = new ConfirmBillTask(request, "2", null, true);
                    mConfirmBillTask.execute();
                } else {
                    // gach no that bai
                    mConfirmBillTask = new ConfirmBillTask(request, "3", null, false);
                    mConfirmBillTask.execute();
                }

            }

        }

    }

    /**
     * Sends the linked-card init request and routes the result. Success goes to an OTP screen or a
     * web view, error "03" retries with firstTime false, and other errors show the mapped payment
     * message. An empty or unreadable answer shows the busy message, and its button finishes the
     * activity.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String,String,String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2){
            mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... strings) {
            TransactionServiceV2 mTransactionService = new TransactionServiceV2();
            return mTransactionService.initLocalWithCardV2(mInitLocalWithCardRequestV2);
        }

        @Override
        protected void onCancelled() {
            // Cancellation clears the field and hides the shared progress dialog.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;
            AwesomeErrorDialog error = null;
            // The single & evaluates both sides. Because "".equalsIgnoreCase(null) is false, a
            // null result is never dereferenced and falls through to the final else.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 initLocalWithCardResponseV2;
                try {
                    initLocalWithCardResponseV2 = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    initLocalWithCardResponseV2 = null;
                }
                if(initLocalWithCardResponseV2!=null) {
                    if (initLocalWithCardResponseV2.getErrorCode() != null && initLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", initLocalWithCardResponseV2.getRedirectUrl());
                        // The first attempt uses the order id this fragment already holds; a
                        // retried attempt uses the id the server returned.
                        bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : initLocalWithCardResponseV2.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("bankCode", mWalletBankCustom.getCode());
                        // A redirect to the bank's OTP form is handled by the OTP confirmation screen
                        String callBackUrl = initLocalWithCardResponseV2.getRedirectUrl();
                        // The OTP activity is started for request code 1, so its RESULT_OK lands
                        // in onActivityResult, which polls the status for linked accounts.
                        if (callBackUrl.indexOf("atm_otp") >= 0) {
                            try{
                                // If the id cannot be extracted, the previous transactionId is
                                // sent.
                                transactionId = Utility.getTransactionId(callBackUrl);
                            } catch (Exception e){

                            }
                            Intent otpPayment = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            otpPayment.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : initLocalWithCardResponseV2.getMerchantOrderId());
                            otpPayment.putExtra("transactionId", transactionId);
                            otpPayment.putExtra("sumAmount", (int)mSumAmount);
                            otpPayment.putExtra("discountAmount", discountAmount);
                            otpPayment.putExtra("walletBankCustom", mWalletBankCustom);
                            otpPayment.putExtra("paymentType", paymentType);
                            otpPayment.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(otpPayment, 1);
                            return;
                        }

                        // Any other redirect opens WaterFragmentWebviewTransfer on the back stack
                        // with the payment bundle.
                        Fragment fragmentPaymentWebview = new WaterFragmentWebviewTransfer();
                        fragmentPaymentWebview.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragmentPaymentWebview).commitAllowingStateLoss();
                    } else if (initLocalWithCardResponseV2.getErrorCode() != null && initLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                        // Retry with the order id returned by the server
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        // A fresh task is needed because an AsyncTask instance runs only once. The
                        // same request object is sent again.
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                    } else {
                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                        // Unknown codes fall back to the busy message. This dialog's button does
                        // nothing, so the user stays on the screen.
                        if (Constants.ERRORS_PAYMENT.get(initLocalWithCardResponseV2.getErrorCode()) != null) {
                            message = Constants.ERRORS_PAYMENT.get(initLocalWithCardResponseV2.getErrorCode());
                        }
                        error = new AwesomeErrorDialog(getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(message)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                        error.show();
                    }
                } else {
                    // An unreadable JSON answer ends with a dialog whose button finishes the
                    // activity, the same as an empty answer.
                    error = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // finish activity
                                    getActivity().finish();
                                }
                            });
                    error.show();
                }
            } else {
                error = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // finish activity
                                getActivity().finish();
                            }
                        });
                error.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /*
    [START] Wallet Payment
     */
    public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

        /**
         * Debit request built by GetUserInfoTask from the created transaction's merchant order id,
         * the token, the gift ids and the device info.
         */
        private CoreAppDebitRequest mCoreAppDebitRequest;

        public CoreAppDebitDiscountTask(CoreAppDebitRequest coreAppDebitRequest) {
            mCoreAppDebitRequest = coreAppDebitRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {

            //call api
            WalletService mWalletService = new WalletService();
            // Runs the wallet debit for the merchant order created earlier.
            return mWalletService.coreAppDebitDiscount(mCoreAppDebitRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            mDialog.hide();
            String msgSystemBusy = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeDialogBuilder error = null;
            if(response!=null && response.getErrorCode() != null){
                // A refreshed token in any response with an error code is saved to the session
                // before the code is examined.
                if(!TextUtils.isEmpty(response.getTokenRefresh())) {
                    mSessionManager.setToken(response.getTokenRefresh());
                }
                if(response.getErrorCode().equalsIgnoreCase("00")){
                    // The debit response replaces the stored transaction response, so the OTP
                    // screen receives it along with its feePercent.
                    createTransactionResponse = response;
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " +response.getData());
                    try {
                        int totalAmount;
                        // The amount shown is bill - discount - gift sum + fee, floored at 0; for
                        // example, 150000 - 10000 - 20000 + 3300 = 123300.
                        if((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            totalAmount = 0;
                        } else {
                            totalAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }
                        // The response data is a JSON string parsed into DebitObject. A null
                        // object shows the busy message.
                        final DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if(debitObject != null) {
                            // A non-empty OTP id means the debit awaits OTP.
                            // KplusFragmentPaymentOtp replaces this fragment and receives the
                            // summary, amounts, fee and customer id so it can finish the payment.
                            if(debitObject!= null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")){
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Bundle bundle = new Bundle();
                                TopupSuccess topupSuccess = new TopupSuccess(totalAmount, "Ví Demo Wallet", "Miễn phí", discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone, supplierName, (int)mSumAmount, 1);
                                try{
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                }catch (Exception e){

                                }

                                try {
                                    bundle.putString("otpId",debitObject.getOtpId());
                                    bundle.putSerializable("topupSuccess", topupSuccess);
                                    bundle.putSerializable("createTransactionResponse",createTransactionResponse);
                                    bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                                    bundle.putString("supplierValue", supplierValue);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("paymentType", paymentType);
                                    bundle.putString("serviceType", serviceType);
                                    bundle.putInt("sumAmountGiftCard",mSumAmountGiftCard);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                                    bundle.putInt("fee", iFee);
                                    bundle.putString("feePercent", createTransactionResponse.getFeePercent());
                                    Fragment fragment = new KplusFragmentPaymentOtp();
                                    fragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace
                                            (R.id.fragment, fragment).commitAllowingStateLoss();
                                    Log.e(getTag(), "====chuyen sang man hinh otp");
                                }catch (Exception e){
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " +e.getMessage());
                                }
                            }else{
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                // With no OTP the debit is complete. This controller-level
                                // GetUserInfoFinishTask, a different class from the inner one,
                                // refreshes the wallet user and on success opens
                                // PaymentSuccessActivity, clearing the task.
                                new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask(phone,true, getActivity(),
                                        new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {
                                   @Override
                                   public void onFail() {

                                   }

                                   @Override
                                   public void onSuccess(WalletUserResponse walletUserResponse) {
                                       try {
                                           final TopupSuccess topupSuccess = new TopupSuccess(totalAmount, "Ví Demo Wallet", "Miễn phí", discountAmount, debitObject.getTransactionId(),
                                                   DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone, supplierName, (int) mSumAmount, 1);
                                           try{
                                               topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                           }catch (Exception e){

                                           }

                                           final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                           intent.putExtra("topupSuccess", topupSuccess);
                                           intent.putExtra("paymentType",paymentType);
                                           intent.putExtra("inquirePartnerResponse",mInquirePartnerResponse);
                                           intent.putExtra("sumAmountGiftCard",mSumAmountGiftCard);
                                           intent.putExtra("customerId",mInquirePartnerResponse.getPaymentCode());
                                           intent.putExtra("sumAmount",mSumAmount);
                                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                           startActivity(intent);
                                       }catch (Exception e){
                                           PLog.e(TAG, PLog.LogCategory.UI, "exception = " +e.getMessage());
                                       }
                                   }

                                   @Override
                                   public void onExpire(String msg) {
                                       // An expired session during the refresh goes to
                                       // Utility.retryLogin with its message.
                                       Utility.retryLogin(getActivity(), msg);
                                   }
                               }).execute();
                            }
                        }else{
                            error = mAwesomeErrorDialog.setMessage(msgSystemBusy);
                            error.show();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " +e.getMessage());
                    }
                    // Returning skips the shared error.show() at the end.
                    return;
                }else if(response.getErrorCode().equalsIgnoreCase("")){
                    String errorMessage = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                    error = mAwesomeNoticeDialog.setMessage(errorMessage);
                }else if(response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")){
                    Utility.retryTimeOut(getActivity(), response.getErrorCode());
                    return;
                }
                else{
                    String errorMessage = msgSystemBusy;
                    if(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null)
                        errorMessage = Constants.ERRORS_WALLET.get(response.getErrorCode());
                    // Other codes show the mapped wallet message and go back when dismissed. The
                    // handler stays on the shared dialog for later uses.
                    error = mAwesomeErrorDialog.setMessage(errorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            });
                }
            }
            else{
                error = mAwesomeErrorDialog.setMessage(msgSystemBusy);
            }
            // Every branch that reaches this line has assigned error, so a dialog always shows.
            error.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Creates the server transaction for its request and records the fee, discount and response.
     * With mIsInitLocalWithCard false it only redraws the screen. With it true on a linked
     * account, it continues to the redirect or the card init request.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard = false;

        public CreateTransactionTask(final CreateTransactionRequest createTransactionRequest,
                                     final boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();

            CreateTransactionResponse result = transactionService.createTransaction(mCreateTransactionRequest);
            return result;
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse result) {
            mDialog.hide();
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {

                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + result.getData());
                    createTransactionResponse = result;
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        // Fee and discount strings are parsed as ints when non-empty; an empty
                        // string keeps the current value.
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // Only non-card runs redraw, so the linked-account Continue path does not
                    // reset the screen before leaving it.
                    if (!mIsInitLocalWithCard) {
                        setupPaymentMethod();
                    }

                    // Jackson reads the init response from the data string. Any parse failure or
                    // later exception in this block is only logged.
                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            final InitResponse response = mapper.readValue(result.getData(),
                                    InitResponse.class);
                            // The server's merchant order id replaces the stored one, so the card
                            // request and later status polling use it.
                            mMerchantOrderId = "" + result.getMerchantOrderId();

                            // Payment type "1" needs the card init request. Any other type opens
                            // the returned redirect URL in WaterFragmentWebviewTransfer.
                            if (!response.getPaymentType().equalsIgnoreCase("1")) {
                                mDialog.hide();
                                Bundle args = new Bundle();
                                args.putString("action", "PAYMENT");
                                args.putString("serviceType", serviceType);
                                args.putString("paymentType", paymentType);
                                args.putString("paymentSelected", mPaymentSelected);
                                args.putString("urlRedirect", response.getRedirectUrl());
                                args.putString("merchantOrderId", mMerchantOrderId);
                                args.putString("provinceId", provinceId);
                                args.putInt("sumAmount", (int) mSumAmount);
                                args.putInt("discountAmount", discountAmount);
                                final String bankCode = mBank;
                                args.putString("bankCode", bankCode);

                                final Fragment fragment = new WaterFragmentWebviewTransfer();
                                fragment.setArguments(args);

                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(
                                                R.id.fragment,
                                                fragment
                                        ).commitAllowingStateLoss();
                            } else {
                                String strDate = "";
                                // The bank's yyyy-MM-dd issue date is reformatted as MM/yy. A
                                // missing or unparsable date sends "".
                                if (mWalletBankCustom.getIssueDate() != null &&
                                        !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = null;
                                    try {
                                        date = sdf.parse(mWalletBankCustom.getIssueDate());
                                        strDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                                    }
                                }

                                // The payment time is the timestamp with '-', ' ' and ':' removed,
                                // leaving only digits.
                                String paymentDate = DateProc.getDateYYYYMMDDHH24MISS(
                                        DateProc.createTimestamp())
                                        .replaceAll("-", "")
                                        .replaceAll(" ", "")
                                        .replaceAll(":", "").trim();

                                // Positional request: firstTime true, order id, a fixed "2", the
                                // account name without diacritics in upper case, the card number
                                // twice in the same form, the id number, the issue date, the
                                // payment time and an empty last field.
                                final InitLocalWithCardRequestV2 initLocalRequest = new InitLocalWithCardRequestV2(
                                        true,
                                        mMerchantOrderId,
                                        "2",
                                        Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        identifier
                                        , strDate
                                        , paymentDate
                                        , ""
                                );

                                mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(initLocalRequest);
                                mInitLocalWithCardTaskV2.execute();
                            }

                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());

                        }
                    }

                } else {
                    // A code other than "00" shows the mapped payment message, or the busy message
                    // for unknown codes, and goes back when dismissed.
                    AwesomeErrorDialog awesomeErrorDialog = mAwesomeErrorDialog.setMessage(
                            Constants.ERRORS_PAYMENT.get(result.getErrorCode()) != null ?
                                    Constants.ERRORS_PAYMENT.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!"
                    );
                    awesomeErrorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().onBackPressed();
                        }
                    }).show();
                }
            } else {
                AwesomeErrorDialog awesomeErrorDialog = mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                awesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /**
     * Settles the partner bill through TvServiceCommon.reliefDebtPartner on a background thread
     * and parses the JSON answer into a TopupResponse. reliefPartnerProcess waits on it with get()
     * and reads the response code.
     */
    public class ReliefOtherTask extends AsyncTask<String, String, TopupResponse> {

        private final String mProvinId;
        private final String mServiceId;
        private final String mCustomerId;
        private final String mBillAmount;
        private final String mBillMonth;
        private final String mTransrequestId;
        private final String mRegionId;
        private final String mPartnerTransactionId;
        /**
         * The task's own progress dialog, created with the activity when the task is constructed
         * and shown around the call.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        public ReliefOtherTask(String id, String customerId, String serviceId, String billMonth, String billAmount, String transRequestId, String regionId, String partnerTransactionId) {

            // The province, service and customer ids are trimmed, so none of them may be null.
            mProvinId = id.trim();
            mServiceId = serviceId.trim();
            mCustomerId = customerId.trim();
            mBillAmount = billAmount;
            mBillMonth = billMonth;
            mTransrequestId = transRequestId;
            mRegionId = regionId;
            mPartnerTransactionId = partnerTransactionId;
        }

        @Override
        protected TopupResponse doInBackground(String... params) {

            TopupResponse result = null;
            // Arguments are passed in the service's order, which differs from the constructor's:
            // customer comes before service.
            String data = TvServiceCommon.reliefDebtPartner(mProvinId, mCustomerId, mServiceId, mBillMonth, mBillAmount, mTransrequestId, mRegionId, mPartnerTransactionId);
            Log.e("------OUT", data);
            ObjectMapper mapper = new ObjectMapper();
            try {
                Gson gson = new Gson();
                // A parse failure is logged and returns null, which reliefPartnerProcess counts as
                // a timeout.
                result = gson.fromJson(data, TopupResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                result = null;
            }

            return result;
        }

        @Override
        protected void onCancelled() {
            mReliefOtherTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final TopupResponse result) {
            // Clears the field. The result itself is consumed by the caller waiting on get().
            mReliefOtherTask = null;

            if (result != null) {
                result.getResponseCode().equalsIgnoreCase("00");
            }

            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Inserts the collection record through TransactionService before settlement.
     * reliefPartnerProcess waits for its result, and onPostExecute later hides the progress dialog
     * and shows an error for a failed or missing result.
     */
    public class InsertCollectionTask extends AsyncTask<String, String, Result> {
        private final TransactionBean transactionBean;
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        InsertCollectionTask(TransactionBean transactionBean) {
            this.transactionBean = transactionBean;
        }

        @Override
        protected Result doInBackground(String... params) {
            Result result = null;

            TransactionService transactionService = new TransactionService();

            result = transactionService.insertCollection(transactionBean);
            return result;
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final Result result) {
            if (result != null) {
                // The error text comes from Constants.ERRORS_PAYMENT by code, with the busy
                // message as default. The dialog button does nothing.
                if (result != null && (result.getErrorCode().equalsIgnoreCase("00"))) {
                    pDialog.hide();
                } else {
                    pDialog.hide();
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_PAYMENT.get(result.getErrorCode()) != null ?
                                    Constants.ERRORS_PAYMENT.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }

            } else {
                pDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }

    /**
     * Confirms the wallet debit through DebitService with the settlement status and a partner
     * reference, then shows the outcome and refreshes the user. Only a "00" result for status "1"
     * leads to the success screen.
     */
    public class ConfirmBillTask extends AsyncTask<String, String, DebitResult>
    {
        /**
         * This progress dialog shadows the fragment's mDialog inside the task.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(KplusFragmentPaymentDetail.this.getActivity());
        private final DebitRequest mDebitRequest;
        private final String mStatus;
        private final List<CardDetail> mCardDetailList;
        private final boolean mIsDiscount;

        ConfirmBillTask(DebitRequest debitRequest, String status, List<CardDetail> cardDetailList, boolean isDiscount)
        {
            this.mDebitRequest = debitRequest;
            this.mStatus = status;
            this.mCardDetailList = cardDetailList;
            this.mIsDiscount = isDiscount;
        }

        protected DebitResult doInBackground(String... p1)
        {
            Log.e("---ConfirmFly","status: "+mStatus);
            String clearTransId = this.mDebitRequest.getReferenceTransactionId();
            // Stores the reference id in transactionIdFinal, which later partner strings and the
            // success summary read.
            transactionIdFinal = clearTransId;
            DebitService service = new DebitService();
            DebitResult result = new DebitResult();
            String type = "";
            // The provider id maps to type "4", "5" or "6" in the order of the cases; any other id
            // leaves "".
            switch (mDebitRequest.getServiceProviderId()) {
                case "KPLUS":
                    type = "4";
                    break;
                case "VTVCAB":
                    type = "5";
                    break;
                case "PFE":
                    type = "6";
                    break;
            }

            String billId = mDebitRequest.getHoldId();
            String category = supplierValue;
            String transactionId = transactionIdFinal;

            // Partner reference layout: type#holdId#supplierValue#transactionId#, for example
            // "4#H1#X#T9#".
            String partnerRef = type + "#" + billId + "#" + category + "#" + transactionId + "#";
            result = service.confirmWithDiscount(mDebitRequest, mStatus, partnerRef);
            Log.e("---ConfirmFly","result: ");
            return result;
        }

        @Override
        protected void onCancelled()
        {
            mConfirmBillTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final DebitResult result)
        {
            mConfirmBillTask = null;
            mDialog.hide();
            AwesomeErrorDialog errorDialog;
            // Outcome table: a null result means failed; "00" with status "1" means success; "00"
            // with another status means pending; any other code with status "1" means pending,
            // otherwise failed. Every dialog button refreshes the user without navigating.
            if (result == null)
            {
                errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name)).setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
            } else if (result.getErrorCode().equalsIgnoreCase("00"))
            {
                if (mStatus.equalsIgnoreCase("1"))
                {
                    final AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity()).setMessage("Giao dịch thành công!");
                    // Shows success for one second, then GetUserInfoFinishTask with success true
                    // opens the success screen.
                    new CountDownTimer(1000, 500) {
                        public void onTick(long millisUntilFinished) {
                            dialog.show();
                        }
                        public void onFinish() {
                            dialog.hide();
                            mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, true);
                            mGetUserInfoFinishTask.execute();
                        }
                    }.start();
                    return;
                }
                else {
                    errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
                }
            } else
            {
                if (mStatus.equalsIgnoreCase("1"))
                {
                    errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
                } else
                {
                    errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
                }
            }
            errorDialog.show();
        }

        @Override
        protected void onPreExecute()
        {
            mDialog.show();
        }
    }

    /**
     * Refreshes the wallet user after a payment and stores the summed balance in the session. When
     * created with success true and the lookup returns "00", it opens PaymentSuccessActivity with
     * the summary; otherwise it ends without a dialog.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse>
    {
        private boolean mIsSuccess = false;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mPhoneNumber;

        GetUserInfoFinishTask(String phoneNumber, boolean isSuccess)
        {
            this.mPhoneNumber = phoneNumber;
            this.mIsSuccess = isSuccess;
        }

        @Override
        protected WalletUserResponse doInBackground(String... p1)
        {
            WalletUserService service = new WalletUserService();
            return service.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onCancelled()
        {
            mGetUserInfoFinishTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse walletUserResponse)
        {
            mGetUserInfoFinishTask = null;
            pDialog.hide();
            {
                // The summary amount is bill minus discount, for example 140000 for 150000 and
                // 10000, with transactionIdFinal as the payment code and the gift sum as voucher
                // value. It is built before the result is checked.
                int amount = (int) (mSumAmount - discountAmount);
                String bankAccount = "Ví VNPT Pay";
                String bankName = "Miễn phí";
                int discountAmount = KplusFragmentPaymentDetail.this.discountAmount;
                String paymentCode = transactionIdFinal;
                String timeStamp = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
                String walletId = phone;
                String walletName = supplierName;
                int totalAmount = (int) mSumAmount;
                int resultCode = 1;
                mTopupSuccess = new TopupSuccess(amount, bankAccount, bankName, discountAmount, paymentCode, timeStamp, walletId, walletName, totalAmount, resultCode);
                mTopupSuccess.setVoucherValue(mSumAmountGiftCard);
            }
            if (walletUserResponse != null && walletUserResponse.getErrorCode() != null)
            {
                if (walletUserResponse.getErrorCode().equalsIgnoreCase("00"))
                {
                    try
                    {
                        long balance = 0;
                        // Available balances of all wallet accounts are summed, so 100000 and 5000
                        // give "105000". An account whose balance cannot be read is skipped, and
                        // any other failure leaves the session balance untouched.
                        for (WalletAccount a: walletUserResponse.getData().getWalletAccount()) {
                            try
                            {
                                balance += a.getAvailableBalance();
                            }
                            catch (Exception e){}
                        }
                        SessionManager.getInstance(getActivity()).setBalance("" + balance);
                    }
                    catch (Exception e){}
                    // Only a success-mode refresh navigates. The new-task and clear-task flags
                    // remove the payment screens from the back stack.
                    if (mIsSuccess) {
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtra("topupSuccess", mTopupSuccess);
                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        return;
                    }
                }
            }

        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }
    }

    /**
     * Checks the wallet user before a wallet debit. When the user is valid, it builds the gift
     * card id list and starts CoreAppDebitDiscountTask; an expired session goes to the listener
     * instead.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse>
    {
        private final String mPhoneNumber;
        private GetUserInfoListener mListener;
        GetUserInfoTask(String phoneNumber, GetUserInfoListener listener)
        {
            this.mPhoneNumber = phoneNumber;
            mListener = listener;
        }

        @Override
        protected WalletUserResponse doInBackground(String... p1)
        {
            WalletUserService service = new WalletUserService();
            WalletUserResponse result = service.getUserInfo(mPhoneNumber);
            // Session expired: log out and report it as a missing response
            if (result.getErrorCode().equals("111")) {
                try
                {
                    mDialog.hide();
                }
                catch (Exception ex)
                {}
                SessionManager.getInstance(getActivity()).setLogin(false);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse walletUserResponse)
        {
            mGetUserInfoTask = null;
            // A null here comes from the expired-session case in doInBackground. The listener's
            // onExpired runs and nothing else happens.
            if (walletUserResponse == null)
            {
                if (mListener != null)
                {
                    mListener.onExpired();
                }
                return;
            }
            try {
                if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    String provider = provinceId;
                    String billCode = mInquirePartnerResponse.getPaymentCode();
                }
            }catch (Exception  e){

            }

            if (walletUserResponse != null) {
                if (!walletUserResponse.getErrorCode().equalsIgnoreCase("00"))
                {
                    // Codes 112, 111 and 900 go to Utility.retryTimeOut. Other codes show the
                    // mapped wallet message or the busy message.
                    if (walletUserResponse.getErrorCode().equalsIgnoreCase("112")
                            || walletUserResponse.getErrorCode().equalsIgnoreCase("111")
                            || walletUserResponse.getErrorCode().equalsIgnoreCase("900"))
                    {
                        mDialog.hide();
                        Utility.retryTimeOut(getActivity(), walletUserResponse.getErrorCode());
                    }
                    else
                    {
                        mDialog.hide();
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(walletUserResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(walletUserResponse.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                } else {
                    // Only the three recognised paymentType values proceed to the debit.
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        try {
                            long billAmount = 0;
                            if (mInquirePartnerResponse.getBillAmount() != null)
                            {
                                billAmount = Long.parseLong(mInquirePartnerResponse.getBillAmount());
                            }
                        } catch (Exception ex) {
                        }

                        try {
                            if (NetworkUtil.isAvailable(getActivity())) {
                                // Reset before joining so a repeated run does not append to
                                // the previous ids. For example, ids 12 and 34 give "12;34".
                                // With no gift cards selected, the field is "".
                                mListIdGiftCardSelected = "";
                                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                    for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                        GiftCard giftCard = mListGiftCardSelected.get(i);
                                        if (i == 0) mListIdGiftCardSelected = mListIdGiftCardSelected + giftCard.getId();
                                        else mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + giftCard.getId();
                                    }
                                }
                                // The debit is keyed on the merchant order id of
                                // createTransactionResponse, so a transaction must have been
                                // created before Continue. The trailing field is empty.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest);
                                mCoreAppDebitDiscountTask.execute();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getString(R.string.str_network))
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * get list voucher
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();
            // Requests the vouchers for userId with "00" and the other filters empty, then parses
            // them with Gson. A parse failure is logged and returns null.
            String jsonContent = promotionService.getListVoucher(new GetVoucherRequest(userId,"00","","","","",""));
            ListVoucherResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(jsonContent, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse response) {

            mGetListVoucherTask = null;
            mDialog.hide();
            // With no vouchers, the gift section hides and Constants.LIST_MY_VOUCHER is left
            // unset, so the next setupPaymentMethod fetches again.
            if (response == null || response.getData() == null || response.getData().getMyVoucherDetail() == null || response.getData().getMyVoucherDetail().size() <= 0) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
                return;
            }

            // Filling the shared cache lets later setupPaymentMethod calls skip the network.
            Constants.LIST_MY_VOUCHER = new ArrayList<>();
            Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());

            mSumPromotionAmount = 0;

            if (Constants.LIST_MY_VOUCHER.size() > 0) {
                mListGiftCard = new ArrayList<>();
                MyVoucherDetail newItem;
                GiftCard giftCard;
                for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                    newItem = new MyVoucherDetail(myVoucherDetail.getId(), myVoucherDetail.getAccountId(), myVoucherDetail.getAccountType()
                            , myVoucherDetail.getVoucherCode(), myVoucherDetail.getVoucherConfigId(), myVoucherDetail.getServiceCode(), myVoucherDetail.getCreateDate(),
                            myVoucherDetail.getExpiredDate(), myVoucherDetail.getStatus(), myVoucherDetail.getVoucherValue(), myVoucherDetail.getVoucherShareId(),
                            myVoucherDetail.getVoucherConfigDetailId(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(),
                            myVoucherDetail.getDescription(), myVoucherDetail.getImage(), myVoucherDetail.getTitle());
                    // Filtering matches setupPaymentMethod's cached path: Util.checkVoucherValid
                    // plus ACTIVE status, with only the fixed value summed into
                    // mSumPromotionAmount.
                    if (Util.checkVoucherValid(newItem.getServiceCode(), serviceType, mServiceProviderId) && newItem.getStatus().equalsIgnoreCase("ACTIVE")) {
                        giftCard = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(),
                                myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax());
                        mListGiftCard.add(giftCard);
                        try {
                            mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                        } catch (Exception e) {
                        }
                    }
                }

                // The section shows only when at least one voucher passed; otherwise its
                // visibility is left as it was.
                if (mListGiftCard != null && mListGiftCard.size() > 0) {
                    lnGiftCode.setVisibility(View.VISIBLE);
                    viewGiftCode.setVisibility(View.VISIBLE);
                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            // The shared progress dialog covers the fetch, and onPostExecute hides it.
            mDialog.show();
        }
    }
}

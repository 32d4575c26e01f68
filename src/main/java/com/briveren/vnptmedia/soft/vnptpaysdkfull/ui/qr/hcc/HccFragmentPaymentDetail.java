/*
 * Drives the payment-detail screen for a scanned QR bill. It shows the merchant, store, terminal
 * and bill data passed in its arguments, lets the user switch between wallet, linked account, ATM
 * card, international card or saved token card, applies vouchers, and starts the chosen payment.
 * onCreate collects session values and a device string. onCreateView reads the arguments and fills
 * the views; unless a creation reply came in, it also creates a merchant transaction whose reply
 * sets the fee, discount and merchant order id that later steps read. Continue then branches on
 * mPaymentSelected into a wallet debit task, a linked-account card init, a bank or web transfer
 * screen, or a token transaction task. Totals derive from mSumAmount, discountAmount, iFee and
 * mSumAmountGiftCard, and after a linked-account OTP returns, onActivityResult polls the
 * transaction status and records the outcome in local history.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountMerchantTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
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
 * Implements BaseController.RequestListener so mWalletBankController can report gift-card list
 * results through onComplete and onError. All payment state lives in fields shared by the click
 * handlers and the inner AsyncTasks, whose onPostExecute runs on the main thread.
 */
public class HccFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentPaymentDetail";
    private View view;
    /**
     * Stays "0" when the user is not logged in; otherwise it is replaced by the session's wallet
     * user id and sent as the user field of each CreateTransactionRequest and of the voucher
     * query.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    /**
     * Balance kept as text and parsed with Long.parseLong when shown or passed to the method
     * sheet; setupSheetSelection skips an empty value, and onCreateView swallows a parse failure.
     */
    private String active_balance = "";
    private int walletId = 0;
    private SessionManager sessionManager;
    private String bankConnectType = "";
    private String paymentType = "";
    /**
     * Base amount read from the "sumAmount" int argument, 0 when absent; the fullest displayed
     * total is mSumAmount - discountAmount - mSumAmountGiftCard + iFee, e.g. 200000 - 10000 -
     * 15000 + 3300 = 178300.
     */
    private long mSumAmount = 0;
    private TextView tvChangeMethodWallet, tvActiveBalance, tvChangeMethodConnect, tvChangeMethodAtm, tvChangeMethodVisa, tvSumAmount, tvBankCode, tvBankAccount, tvBankNameAtm, tvBankNameVisa;
    private TextView tvDiscountAmount, tvFee;
    private LinearLayout lnWallet1, lnCardConnect1, lnBankConnectDetail1, lnConnectNow1, lnAtm1, lnVisa1, lnWallet, lnVisa, lnGiftCode;
    private View viewGiftCode;
    private LinearLayout lnAtm;
    private ImageView ivBankLogoConnect, ivBankLogoAtm, ivBankLogoVisa, ivBankLogoVisaToken;
    private LinearLayout lnCardConnect, lnVisaToken, lnWarningNote;
    private View llCustomerName, llCode;
    private TextView customerCodeTitle, customerId, customerName, billMonth, tvStoreCode;
    private TextView tvActiveBalance1, tvServiceName, tvStoreName, tvSupplier;
    private TextView tvUnSelectGift, tvSelectGift, tvAmountGift, tvWarningNote;
    private InitResponse mInitResponse = null;
    private String bankName = "";
    private String bankAccount = "";
    private String provinceId = "";
    private boolean isWallet;
    private String mPaymentSelected = "";// WALLET, CONNECTED, ATM, VISA, VISATOKEN
    private String serviceType = "";
    private TextView tvBankNameVisaToken, tvBankAccountVisaToken, tvChangeMethodVisaToken;
    private Button mContinue;
    private WalletBankController mWalletBankController;
    private WalletBankController mWalletUserController;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    private String mMerchantOrderId = "";
    private String mBank = "";
    private String mTransactionId = "";
    private String transactionId;
    private View viewSheetSelection;
    private int channelId = 1;// 1: WALLET, 2: CONNECTED/ATM, 3: VISA/VISATOKEN
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    /**
     * Voucher ids sent in CoreAppDebitRequest and in requests built by clickOnChangeMethod; it
     * starts empty and is rebuilt only in the wallet branch of Continue.
     */
    private String mListIdGiftCardSelected = "";
    private List<GiftCard> mListGiftCardSelected;
    private List<GiftCard> mListGiftCard;
    /**
     * Groups digits by thousands with the default locale's separator, so 1234567 becomes
     * "1,234,567" in an English locale; on-screen amounts go through it with "đ" appended.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Sum of the selected voucher amounts; long amounts are cast to int when added or removed, and
     * the field is reset to 0 when nothing stays selected.
     */
    private int mSumAmountGiftCard = 0;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeProgressDialog mDialog = null;
    private String mServiceProviderId = "";
    /**
     * Discount in whole currency units, first from the "discountAmount" argument, then overwritten
     * by the discount field of a successful create-transaction reply.
     */
    private int discountAmount = 0;
    private String discountAmountId = "0";
    /**
     * Holds either the free-of-charge label "Miễn phí" or the fee percent text of
     * createTransactionResponse; setupPaymentMethod colors tvFee green for the label, and
     * onActivityResult copies it into the purchase record.
     */
    private String fee = "0";
    private String mStatusDebitGift = "";
    private String customerIdStr = "";
    /**
     * Fee amount added to totals; set from the "fee" argument and from create-transaction replies
     * with non-empty fee text, and reset to 0 when setupPaymentMethod finds the payment free.
     */
    private int iFee = 0;
    private String feePercent = "";
    /**
     * Total after vouchers and fee, clamped at zero: 50000 - 0 - 60000 + 0 = -10000 is stored as
     * 0. Only the voucher-sheet callback writes it.
     */
    private long finalAmount = 0;
    private GetListVoucherTask mGetListVoucherTask = null;
    /**
     * Reassigned in onResume; the logged-in block of onCreate reads identifier and tokenRefresh
     * through it.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Pipe-separated device description built in onCreate and sent with create-transaction and
     * wallet debit requests.
     */
    private String deviceInfo = "";
    private String identifier = "";
    /**
     * Session token key sent in create-transaction and debit requests; onResume re-reads it so a
     * token renewed on another screen is used by the next request.
     */
    private String tokenRefresh = "";
    /**
     * '#'-separated purchase record; the creation path sends it in CreateTransactionRequest, and
     * onActivityResult rebuilds it with a STATUS placeholder that is replaced by an outcome code
     * before the record is saved to history.
     */
    private String purchaseDetail = "";
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;
    /**
     * Latest successful create-transaction reply; the wallet debit takes its merchant order id,
     * setupPaymentMethod reads its fee, and it is forwarded in bundles and intents to later
     * screens.
     */
    private CreateTransactionResponse createTransactionResponse;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private QrVnPayContent mQrVnPayContent;
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Running total of usable voucher values, restarted from zero in
     * GetListVoucherTask.onPostExecute before cards are summed.
     */
    private long mSumPromotionAmount = 0;
    /**
     * Set once the preselected card in Constants.GIFT_CARD_SELECT has been handled, so a later
     * voucher reload in this fragment neither applies nor rejects it again.
     */
    private boolean isAddFromConstant = false;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private TextView mAgreementTextview;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Status poller created in onActivityResult; its own callbacks reference this field to cancel
     * polling once a final status is seen.
     */
    private CountDownTimer countDownTimer;

    /**
     * Public no-argument constructor the fragment framework needs to re-create the fragment; all
     * input arrives through getArguments().
     */
    public HccFragmentPaymentDetail() {
    }

    /**
     * Reads the session into fields, first from sessionManager and then, when logged in, again
     * through mSessionManager, which also supplies identifier and tokenRefresh. It then composes
     * deviceInfo from the app UUID, Build.SERIAL, the OS release and the Wi-Fi MAC address.
     */
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        userName = sessionManager.getUsername();
        if (sessionManager.isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
        }
        email = sessionManager.getEmail();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();
        // The second logged-in block overwrites userId, walletId, phone and active_balance read
        // just above, and is the only place identifier and tokenRefresh are set before onResume.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }
        // The Wi-Fi service is taken from the application context so the manager does not hold on
        // to the activity; getMacAddress supplies the fifth field of deviceInfo.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        // Seven fields joined by '|': UUID, UUID, serial, OS release, MAC, the literal 1, UUID.
        // With UUID "u", serial "s", release "10" and MAC "m" the result is "u|u|s|10|m|1|u".
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" +
                Build.SERIAL + "|" +
                Build.VERSION.RELEASE + "|" +
                address + "|" +
                "1|" + Utility.getUUID(getActivity());


    }

    /**
     * The inflated view is cached in the view field, so when the fragment comes back from the back
     * stack the arguments are not re-read and no new transaction is created. Only the hotline
     * notice dialog after the block is rebuilt on every call.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.qr_code_hcc_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), view);
            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();
            // An exception in any read here is logged and skips the remaining reads in this block,
            // leaving those fields at their defaults; a null getArguments() also lands here.
            try {
                // String arguments fall back to "" so later equalsIgnoreCase calls never receive
                // null from them; customerId and the serializable objects below have no such
                // fallback.
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                mSumAmount = getArguments().getInt("sumAmount");
                bankName = getArguments().getString("bankName") == null ? "" : getArguments().getString("bankName");
                bankAccount = getArguments().getString("bankAccount") == null ? "" : getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");
                isWallet = getArguments().getBoolean("isWallet", false);
                mPaymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                mMerchantOrderId = getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");
                mBank = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");
                // Bundle.getInt returns 0 for a missing key, which replaces the field's initial
                // value of 1.
                channelId = getArguments().getInt("channelId");
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                customerIdStr = getArguments().getString("customerId");
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                mCheckQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                mCheckQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }
            // Read outside the try block, so these still load when an earlier argument read threw;
            // missing keys give 0.
            iFee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // A non-null reply here means an earlier screen already created the transaction, so
            // the creation step below skips the network call and goes straight to
            // setupPaymentMethod.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }
            mWalletBankController = new WalletBankController(getActivity());
            mWalletBankController.setRequestListener(this);
            // The back arrow delegates to the activity so the fragment back stack pops just as
            // with the system back key.
            ImageView back = (ImageView) view.findViewById(R.id.ivBack);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            lnWarningNote = (LinearLayout) view.findViewById(R.id.lnWarningNote);
            tvWarningNote = (TextView) view.findViewById(R.id.tvWarningNote);

            // The first 30 characters, "Số dư ví không đủ thanh toán. " (balance not enough), keep
            // plain color; characters 30 to the end, "Nạp tiền ngay" (top up now), are colored,
            // underlined, bold and clickable. Changing either phrase means moving the index 30 in
            // every setSpan call.
            SpannableString ss = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                // Overriding updateDrawState without calling super stops ClickableSpan from
                // applying its default link color and underline; the color is set here, and the
                // underline comes from the UnderlineSpan added above.
                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }

                @Override
                public void onClick(View view) {
                    // Opens top-up with processingPayment=true and request code 1;
                    // onActivityResult looks for that flag in the result to refresh the balance
                    // and re-run setupPaymentMethod.
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }
            };
            ss.setSpan(clickableSpan, 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(ss);
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the
            // top-up phrase does not react to taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            // All five change-method labels open the same payment-method sheet through
            // setupSheetSelection.
            tvChangeMethodWallet = (TextView) view.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodConnect = (TextView) view.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodAtm = (TextView) view.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodVisa = (TextView) view.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
            // Shows the raw argument amount first; the QR check reply below, setupPaymentMethod
            // and the voucher handlers overwrite it later.
            tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            tvActiveBalance = (TextView) view.findViewById(R.id.active_balance);
            // An empty or non-numeric balance throws in Long.parseLong and is swallowed, leaving
            // the layout's placeholder text.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception ex) {

                }
            }
            mContinue = (Button) view.findViewById(R.id.continue_button);
            // Continue starts unclickable; setupPaymentMethod, the voucher handlers or the balance
            // checks turn it on.
            mContinue.setClickable(false);

            lnVisaToken = (LinearLayout) view.findViewById(R.id.lnVisaToken);
            ivBankLogoVisaToken = (ImageView) view.findViewById(R.id.ivBankLogoVisaToken);
            tvBankNameVisaToken = (TextView) view.findViewById(R.id.tvBankNameVisaToken);
            tvBankAccountVisaToken = (TextView) view.findViewById(R.id.tvBankAccountVisaToken);
            tvChangeMethodVisaToken = (TextView) view.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvBankNameAtm = (TextView) view.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = (TextView) view.findViewById(R.id.tvBankNameVisa);
            lnWallet = (LinearLayout) view.findViewById(R.id.lnWallet);
            lnCardConnect = (LinearLayout) view.findViewById(R.id.lnCardConnect);
            lnAtm = (LinearLayout) view.findViewById(R.id.lnAtm);
            lnVisa = (LinearLayout) view.findViewById(R.id.lnVisa);

            viewSheetSelection = view.findViewById(R.id.viewSheetSelection);

            tvActiveBalance1 = (TextView) view.findViewById(R.id.active_balance1);
            lnWallet1 = (LinearLayout) view.findViewById(R.id.lnWallet1);
            lnCardConnect1 = (LinearLayout) view.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = (LinearLayout) view.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = (LinearLayout) view.findViewById(R.id.lnConnectNow1);
            lnAtm1 = (LinearLayout) view.findViewById(R.id.lnAtm1);
            lnVisa1 = (LinearLayout) view.findViewById(R.id.lnVisa1);
            tvBankCode = (TextView) view.findViewById(R.id.tvBankCode);
            tvBankAccount = (TextView) view.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = (ImageView) view.findViewById(R.id.ivBankLogoConnect);

            ivBankLogoAtm = (ImageView) view.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = (ImageView) view.findViewById(R.id.ivBankLogoVisa);

            TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            try {
                tvMoney.setText(nft.format(mSumAmount) + "đ");
            } catch (Exception e) {

            }

            /**********phan khai bao cho  gift card*****/
            lnGiftCode = (LinearLayout) view.findViewById(R.id.lnGiftCode);
            viewGiftCode = view.findViewById(R.id.viewGiftCode);

            tvUnSelectGift = (TextView) view.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = (TextView) view.findViewById(R.id.tvSelectGift);
            tvAmountGift = (TextView) view.findViewById(R.id.tvAmountGift);


            tvServiceName = view.findViewById(R.id.tvServiceName);
            tvSupplier = view.findViewById(R.id.tvSupplier);
            customerCodeTitle = view.findViewById(R.id.customerCodeTitle);
            customerId = view.findViewById(R.id.customerId);
            customerName = view.findViewById(R.id.customerName);
            billMonth = view.findViewById(R.id.billMonth);
            // The store name view is cast to the dialog library's CustomTextView, so the layout
            // must declare that type for this id.
            tvStoreName = (CustomTextView) view.findViewById(R.id.tvStoreName);
            tvStoreCode = view.findViewById(R.id.tvStoreCode);
            llCustomerName = view.findViewById(R.id.llCustomerName);
            llCustomerName.setVisibility(View.GONE);

            llCode = view.findViewById(R.id.llCode);

            // QR type "0012" shows the code row and "0011" hides it; any other value leaves the
            // layout's default visibility.
            if (mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0012")) {
                llCode.setVisibility(View.VISIBLE);
            } else if (mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0011")) {
                llCode.setVisibility(View.GONE);
            }
            tvServiceName.setText("Thanh toán QrCode");
            tvSupplier.setText(mQrVnPayContent.getMerchantName());

            tvStoreName.setText(mQrVnPayContent.getStoreLabel());
            tvStoreCode.setText(mQrVnPayContent.getTerminalLabel());

            // The collection provider code becomes the service-provider field of each
            // CreateTransactionRequest built in this fragment.
            mServiceProviderId = mCheckQrCodeResponse.getCollectionProviderCode();
            customerCodeTitle.setText("Số hóa đơn");

            customerId.setText(mQrVnPayContent.getBillNumber());

            View llNote = view.findViewById(R.id.llNote);
            TextView tvNote = (TextView) view.findViewById(R.id.tvNote);

            // The note row hides when the QR content has no note, an empty string included.
            if (mQrVnPayContent != null && !TextUtils.isEmpty(mQrVnPayContent.getNote())) {
                llNote.setVisibility(View.VISIBLE);
                tvNote.setText(mQrVnPayContent.getNote());
            } else {
                llNote.setVisibility(View.GONE);
            }

            if (mCheckQrCodeResponse != null) {
                // The total from the QR check reply is parsed as a long and replaces the displayed
                // amount; mSumAmount itself keeps the argument value.
                tvSumAmount.setText(nft.format(Long.parseLong(mCheckQrCodeResponse.getTotalAmount())) + "đ");
                mServiceProviderId = mCheckQrCodeResponse.getCollectionProviderCode();
            }
            tvDiscountAmount = view.findViewById(R.id.tvDiscountAmount);
            tvFee = view.findViewById(R.id.tvFee);
            // These dialogs are built once per inflated view and reused, so later code only
            // changes their message and button actions before showing them.
            mDialog = new AwesomeProgressDialog(getActivity());
            // The error dialog is shared by many paths; each sets its own message and button
            // action, and the last action set stays attached for later uses that only change the
            // message.
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));

            //Session timeout notice
            mAwesomeInfoDialog = new AwesomeInfoDialog(getContext())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {// Bỏ qua
                            // Both buttons of the session-timeout dialog open the home activity
                            // with sessionTimeOut=true.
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

            //Show Hotline Notice
            mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                    .setShowBanner(false)
                    .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText("Gọi ngay")
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            // Neutral button of the hotline notice: hides the progress dialog and
                            // restarts the home activity as a new task with the old task cleared.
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
                            // Positive button opens the dialer prefilled with the hotline number
                            // rather than placing the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + "18000000"));
                            startActivity(intent);
                        }
                    });

            // The merchant transaction is created now unless a reply already arrived or the token
            // card is chosen; for VISATOKEN creation waits for Continue, and the else path renders
            // the method from data already present.
            if (createTransactionResponse == null && !mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                // Bank code comes from the linked account when one was passed; otherwise mBank is
                // cleared so the request carries an empty bank.
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
                    mBank = mWalletBankCustom.getCode();
                } else {
                    mBank = "";
                }
                String note = "";
                if (!TextUtils.isEmpty(mQrVnPayContent.getNote())) {
                    note = mQrVnPayContent.getNote();
                }
                // Fields: "56", "QR Code", merchant, store, terminal, bill number, QR type, note,
                // three empty fields, promotion value. Merchant "A", store "S", terminal "T", bill
                // "B1", type "0011", an empty note and promotion "0" give "56#QR
                // Code#A#S#T#B1#0011#####0".
                purchaseDetail = "56#QR Code#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getStoreLabel() + "#" + mQrVnPayContent.getTerminalLabel() + "#" + mQrVnPayContent.getBillNumber() + "#" + mQrVnPayContent.getVnptQrType() + "#" + note + "####" + mQrVnPayContent.getPromotionValue();

                String inquireIdT = mCheckQrCodeResponse.getInquireId();
                // Arguments follow the constructor's order: wallet id, currency "VND", inquire id
                // from the QR check, amount as text, user id, bank code, service type, provider
                // code, channel, purchase detail, token, voucher ids and device info.
                mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", inquireIdT,
                        "" + mSumAmount, userId, mBank, serviceType,
                        mServiceProviderId, channelId + "", purchaseDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                // false marks a plain creation, so the reply triggers setupPaymentMethod instead
                // of the linked-card init flow.
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } else {
                setupPaymentMethod();
            }

            //add listener cho gift card
            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    // A new sheet is built on each tap with the current mListGiftCard; its
                    // callback fires per toggled card and updates the shared voucher total.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard giftCard) {
                            PLog.e(TAG, PLog.LogCategory.UI,"=====" + giftCard.getId() + "=====" + giftCard.getValue());
                            // Voucher amount: a positive numeric voucherValue wins; otherwise a
                            // positive valuePercent is applied to mSumAmount - discountAmount and
                            // capped at valueMax; otherwise the fixed value is used. For example
                            // 190000 × 0.05 = 9500 stays under a max of 15000, while 190000 × 0.1
                            // = 19000 is capped to 15000.
                            long sumAmount = -1;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    sumAmount = Long.valueOf(giftCard.getVoucherValue());
                                }
                            } catch (Exception e) {
                            }

                            if (sumAmount <= 0) {
                                if (giftCard.getValuePercent() > 0) {
                                    float remain = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                                    if (remain > giftCard.getValueMax()) {
                                        sumAmount = (long) giftCard.getValueMax();
                                    } else {
                                        sumAmount = (long) remain;
                                    }
                                } else {
                                    sumAmount = giftCard.getValue();
                                }
                            }
                            // A card already in the list that now reports isSelected() false is
                            // removed and its amount subtracted; any other callback appends the
                            // card and adds its amount.
                            if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                                mListGiftCardSelected.remove(giftCard);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard - sumAmount);
                            } else {
                                mListGiftCardSelected.add(giftCard);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard + sumAmount);
                            }

                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                // Total with fee, clamped at zero: 200000 - 10000 - 15000 + 3300 =
                                // 178300, while 50000 - 0 - 60000 + 0 shows as 0.
                                finalAmount = (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) : 0;
                                tvSumAmount.setText(nft.format(finalAmount) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                mSumAmountGiftCard = 0;
                                finalAmount = (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) : 0;
                                tvSumAmount.setText(nft.format(finalAmount) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }

                            // When Utility.isBalanceEnough returns true for the amount after
                            // discount and vouchers (fee excluded), the top-up warning shows and
                            // Continue is disabled; otherwise the warning hides and Continue is
                            // enabled.
                            if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                                lnWarningNote.setVisibility(View.VISIBLE);
                                mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                                mContinue.setClickable(false);
                            } else {
                                lnWarningNote.setVisibility(View.GONE);
                                mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                                mContinue.setClickable(true);
                            }

                        }
                    });
                    // isAdded keeps the sheet from being shown once the fragment has left its
                    // activity, where getActivity() would be null.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });


            // Clears the selected flag on each listed card and the shared
            // Constants.GIFT_CARD_SELECT, so a later voucher reload does not reapply a preselected
            // card, then resets the voucher total, the display and the balance check.
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }
                    Constants.GIFT_CARD_SELECT = null;
                    mListGiftCardSelected = new ArrayList<>();
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(nft.format(((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ?
                            (mSumAmount - discountAmount - mSumAmountGiftCard) : 0)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                    if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                        lnWarningNote.setVisibility(View.VISIBLE);
                        mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        mContinue.setClickable(false);

                    } else {
                        lnWarningNote.setVisibility(View.GONE);
                        mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        mContinue.setClickable(true);

                    }
                }
            });

            mAgreementTextview = (TextView) view.findViewById(R.id.agreementTextview);

            //load text mo ta cho dieu khoan
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Html.fromHtml with a flags argument exists from API 24 (N), older devices take
                // the one-argument form; the format string receives two anchor snippets, one for
                // the terms link and one for the privacy link.
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font>" + " của ZENWALLET", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='walletapp://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='walletapp://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font>" + " của ZENWALLET"));
            }

            // Continue branches on mPaymentSelected: WALLET debits the wallet, ATM and VISA open a
            // bank screen or web transfer, CONNECTED creates a linked-account transaction,
            // VISATOKEN creates a token transaction; other values do nothing.
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String typeOfService = serviceType;
                    String provinceId1 = provinceId;
                    // Requests built below reuse the inquire id from the QR check reply, tying the
                    // payment to that bill query.
                    String inquireId = mCheckQrCodeResponse.getInquireId();

                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {//WALLET
                        //check balance
                        long walletBalance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                        // The fresh session balance is compared with sum - discount - vouchers +
                        // fee; with balance 10000 and a total of 25000 the first dialog below
                        // shows.
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()
                                && walletBalance < (mSumAmount - discountAmount - mSumAmountGiftCard + iFee)) {
                            // Totals under 30000 get a message whose neutral button only closes;
                            // from 30000 up the neutral button offers another funding source
                            // through the method sheet. Both offer top-up.
                            if (((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000L)) {
                                new AwesomeInfoDialog(getContext())
                                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getResources().getString(R.string.insufficient_balance1))
                                        .setNeutralButtonText("Đóng")
                                        .setPositiveButtonText("Nạp tiền")
                                        .setNeutralButtonClick(new Closure() {
                                            @Override
                                            public void exec() {// Bỏ qua

                                            }
                                        })
                                        .setPositiveButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                Intent intent = new Intent(getContext(), CashInActivity.class);
                                                startActivity(intent);
                                            }
                                        }).show();
                            } else {
                                new AwesomeInfoDialog(getContext())
                                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getResources().getString(R.string.insufficient_balance))
                                        .setNeutralButtonText("Chọn nguồn tiền khác")
                                        .setPositiveButtonText("Nạp tiền")
                                        .setNeutralButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                // Reopens the existing sheet without resetting its
                                                // arguments or listener; only the first time goes
                                                // through setupSheetSelection.
                                                if (mPaymentDetailBottomSheet == null)
                                                    setupSheetSelection();
                                                else {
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
                        } else {
                            try {
                                // Gift card ids are rebuilt only when the gift total is positive.
                                // They are joined with ';', so ids 12 and 34 become "12;34". With
                                // a zero total, the string is "".
                                mListIdGiftCardSelected = "";
                                if (mSumAmountGiftCard > 0) {
                                    mWalletUserController = new WalletBankController(getActivity());
                                    if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                        for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                            GiftCard giftCardSelect = mListGiftCardSelected.get(i);
                                            if (i == 0) {
                                                mListIdGiftCardSelected = mListIdGiftCardSelected + giftCardSelect.getId();
                                            } else {
                                                mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + giftCardSelect.getId();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI,"exception = " + e.getMessage());
                            }
                            try {

                                // The debit needs the merchant order id from
                                // createTransactionResponse, so it depends on a creation reply
                                // having arrived; if that reply is missing, the exception is
                                // caught below and only logged.
                                CoreAppDebitRequest request = new CoreAppDebitRequest(
                                        "" + createTransactionResponse.getMerchantOrderId(), tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountMerchantTask mCoreAppDebitDiscountMerchantTask = new CoreAppDebitDiscountMerchantTask(request, getActivity(), new CoreAppDebitDiscountMerchantTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String message) {
                                        // An expired session hands the server message to
                                        // Utility.retryLogin.
                                        Utility.retryLogin(getActivity(), message);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse response) {
                                        try {
                                            if (response != null) {
                                                // The wallet error table maps the reply's error code
                                                // to a message; unknown codes fall back to the
                                                // "system busy, try again" text, and OK goes back.
                                                mAwesomeErrorDialog
                                                        .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                                                        .setErrorButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                getActivity().onBackPressed();
                                                            }
                                                        }).show();
                                            } else {
                                                mAwesomeErrorDialog
                                                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                                                        .setErrorButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                getActivity().onBackPressed();
                                                            }
                                                        }).show();
                                            }

                                        } catch (Exception e) {
                                            mAwesomeErrorDialog
                                                    .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().onBackPressed();
                                                        }
                                                    }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse response) {
                                        try {

                                            // Receipt amount: the fee-inclusive total cast to int
                                            // and clamped at zero.
                                            int transactionAmount = 0;
                                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                                transactionAmount = 0;
                                            } else {
                                                transactionAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            }
                                            DebitObject mDebitObject;
                                            try {
                                                Gson gson = new Gson();
                                                // Gson turns the reply data into a DebitObject; a
                                                // null result shows the busy message and goes no
                                                // further.
                                                mDebitObject = gson.fromJson(response.getData(), DebitObject.class);
                                                if (mDebitObject == null) {
                                                    mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                                } else {
                                                    // A non-empty OTP id means the debit waits for an
                                                    // OTP, so HccFragmentPaymentOtp is pushed with the
                                                    // data needed to build the receipt; otherwise the
                                                    // debit is complete and the success screen opens
                                                    // directly.
                                                    if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                        PLog.e(TAG, PLog.LogCategory.UI,"OTP");
                                                        Bundle bundle = new Bundle();
                                                        // The OTP path records mTransactionId and
                                                        // customerIdStr with a time from
                                                        // DateProc.Date2DDMMYYYYH24MI, while the direct path
                                                        // below uses the debit's transaction id, the phone
                                                        // number and DateProc.getDateYYYYMMDDHH24MISS.
                                                        TopupSuccess topupSuccess = new TopupSuccess(transactionAmount, "Ví Zenwallet", "Miễn phí", discountAmount,
                                                                mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerIdStr, "", (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        bundle.putString("otpId", mDebitObject.getOtpId());
                                                        bundle.putSerializable("topupSuccess", topupSuccess);

                                                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                                        bundle.putString("supplierValue", "");
                                                        bundle.putString("provinceId", provinceId);
                                                        bundle.putString("paymentType", paymentType);
                                                        bundle.putString("serviceType", serviceType);
                                                        bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                        bundle.putInt("sumAmount", (int) mSumAmount);
                                                        bundle.putSerializable("qrContent", mQrVnPayContent);
                                                        bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                                                        bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                                                        bundle.putString("customerId", customerIdStr);
                                                        bundle.putInt("fee", iFee);
                                                        bundle.putString("feePercent", feePercent);
                                                        Fragment fragment = new HccFragmentPaymentOtp();
                                                        fragment.setArguments(bundle);
                                                        // commitAllowingStateLoss lets the replace run after
                                                        // the activity saved its state, where commit() would
                                                        // throw; the back-stack entry lets Back return here.
                                                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                                    } else {
                                                        PLog.e(TAG, PLog.LogCategory.UI,"Thanh cong");
                                                        try {

                                                            TopupSuccess topupSuccess = new TopupSuccess(transactionAmount, "Ví Zenwallet", "Miễn phí", discountAmount,
                                                                    mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), phone, "", (int) mSumAmount, 1);
                                                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                            intent.putExtra("topupSuccess", topupSuccess);
                                                            intent.putExtra("paymentType", paymentType);
                                                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                            intent.putExtra("qrContent", (Serializable) mQrVnPayContent);
                                                            intent.putExtra("voucherCode", "");
                                                            intent.putExtra("checkQrCodeResponse", (Serializable) mCheckQrCodeResponse);
                                                            intent.putExtra("checkQrRequest", (Serializable) mCheckQrCodeRequest);
                                                            // NEW_TASK with CLEAR_TASK removes the payment
                                                            // screens, so Back from the success screen cannot
                                                            // land on this fragment.
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivity(intent);

                                                        } catch (Exception e) {
                                                            PLog.e(TAG, PLog.LogCategory.UI,"exception = " + e.getMessage());
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                PLog.e(TAG, PLog.LogCategory.UI,"exception = " + e.getMessage());
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!")
                                                        .setErrorButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                getActivity().onBackPressed();
                                                            }
                                                        }).show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI,"exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!")
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().onBackPressed();
                                                        }
                                                    }).show();
                                        }
                                    }
                                });
                                mCoreAppDebitDiscountMerchantTask.execute();


                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI,"exception = " + e.getMessage());
                            }
                        }
                    } else {
                        // For ATM or VISA, bankConnectType "1" opens BankConnectedActivityAdd with
                        // the full payment context; any other value pushes the web transfer
                        // fragment with the redirect URL from mInitResponse, which must be present
                        // on that path.
                        if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {

                            if (bankConnectType.equalsIgnoreCase("1")) {
                                Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                                intent.putExtra("action", "PAYMENT");
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmount", mSumAmount);
                                intent.putExtra("supplierValue", "");
                                intent.putExtra("supplierName", "");
                                intent.putExtra("merchantOrderId", mMerchantOrderId);
                                intent.putExtra("transactionId", mTransactionId);
                                intent.putExtra("bank", mBank);
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("serviceType", serviceType);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                intent.putExtra("fee", iFee);
                                intent.putExtra("discountAmount", discountAmount);

                                if (mInitResponse != null) {
                                    intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                                }
                                intent.putExtra("checkQrCodeResponse", (Serializable) mCheckQrCodeResponse);
                                intent.putExtra("checkQrRequest", (Serializable) mCheckQrCodeRequest);
                                intent.putExtra("qrContent", (Serializable) mQrVnPayContent);
                                intent.putExtra("customerId", customerIdStr);

                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", mPaymentSelected);
                                bundle.putString("supplierValue", "");
                                bundle.putString("supplierName", "");
                                bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", mMerchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putSerializable("qrContent", mQrVnPayContent);
                                bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                                bundle.putString("customerId", customerIdStr);
                                bundle.putString("bankCode", mBank);
                                bundle.putInt("fee", iFee);
                                bundle.putString("feePercent", feePercent);

                                Fragment fragment = new HccFragmentWebviewTransfer();
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            }
                        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                            // Linked-account payment: channel "2", the linked account's bank code,
                            // and empty purchase detail, voucher ids and device info; true routes
                            // the reply into the InitLocalWithCard flow.
                            CreateTransactionRequest mCreateTransactionRequest2 = new CreateTransactionRequest(walletId + "", "VND", inquireId, String.valueOf(mSumAmount), userId, mWalletBankCustom.getCode(), serviceType, mServiceProviderId, "2", "", tokenRefresh, "", "");
                            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest2, true);
                            mCreateTransactionTask.execute();

                        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                            // Token payment: channel "3" and the saved token's payment method as
                            // the bank field; CreateTransactionWithTokenTask handles the reply.
                            CreateTransactionRequest mCreateTransactionRequest2 = new CreateTransactionRequest(walletId + "", "VND", inquireId,
                                    "" + mSumAmount, userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType,
                                    mServiceProviderId, "3", "", tokenRefresh, "", "");
                            mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(mCreateTransactionRequest2);
                            mCreateTransactionWithTokenTask.execute();
                        }
                    }
                }
            });

        }

        // Rebuilt on every onCreateView, replacing the dialog made inside the block; this
        // version's buttons leave the progress dialog alone. The status poller's onFinish shows
        // it.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Gọi ngay")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "18000000"));
                        startActivity(intent);
                    }
                });
        return view;
    }


    /**
     * Shows the section for mPaymentSelected, hides the others, then derives the fee text and the
     * displayed total. It runs after a plain creation reply, after a top-up returns, and from
     * onCreateView when a reply was passed in.
     */
    private void setupPaymentMethod() {
        lnVisa.setVisibility(View.GONE);
        // Vouchers apply to wallet payments, so other methods hide the voucher row and the top-up
        // warning and enable Continue at once.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
            lnWarningNote.setVisibility(View.GONE);
            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
            mContinue.setClickable(true);
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnWallet.setVisibility(View.VISIBLE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // Clearing the shared voucher cache makes a logged-in wallet user trigger a fresh
                // GetListVoucherTask when the network is up; offline, the voucher row hides and a
                // network error shows.
                Constants.LIST_MY_VOUCHER = null;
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
                    for (MyVoucherDetail element : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(element.getId(), element.getAccountId(), element.getAccountType(),
                                element.getVoucherCode(), element.getVoucherConfigId(), element.getServiceCode(),
                                element.getCreateDate(), element.getExpiredDate(), element.getStatus(), element.getVoucherValue(),
                                element.getVoucherShareId(), element.getVoucherConfigDetailId(),
                                element.getVoucherValueFixed(), element.getVoucherValuePercent(), element.getVoucherValueMax(),
                                element.getDescription(), element.getImage(), element.getTitle());
                        if (Util.checkVoucherValid(myVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)
                                && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {

                            GiftCard temp = new GiftCard(element.getId(), "", element.getTitle(), 1, element.getCreateDate(),
                                    element.getExpiredDate(), element.getVoucherValueFixed(),
                                    element.getTitle(), element.getDescription(), element.getVoucherValuePercent(), element.getVoucherValueMax(), element.getVoucherValue());
                            mListGiftCard.add(temp);
                            try {
                                mSumPromotionAmount += temp.getValue();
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
                // Same balance rule as the voucher handlers: a true result shows the warning and
                // disables Continue.
                if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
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
                public void onClick(View view) {
                }
            });
        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Linked account: its bank code, the card number masked by Util.endcodeBankAccount,
            // and a logo Glide loads from a URL built from the bank code plus ".png", with a
            // placeholder while loading or on failure.
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));

            String imgb = "https://wallet.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";

            RequestBuilder builder = Glide.with(getActivity()).load(imgb).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
            builder.into(ivBankLogoConnect);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);

        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA show mBank as the bank name and build the logo URL from it.
            tvBankNameAtm.setText(mBank);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            String imgb = "https://wallet.example/img_app/thumbnail_bank/" + mBank + ".png";

            RequestBuilder builder = Glide.with(getActivity()).load(imgb).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
            builder.into(ivBankLogoAtm);
        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            tvBankNameVisa.setText(mBank);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.VISIBLE);
            lnVisaToken.setVisibility(View.GONE);
            String imgb = "https://wallet.example/img_app/thumbnail_bank/" + mBank + ".png";

            RequestBuilder builder = Glide.with(getActivity()).load(imgb).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
            builder.into(ivBankLogoVisa);

        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Token card data comes from the shared Constants.PAYMENT_TOKEN, which must be set
            // before VISATOKEN is selected.
            tvBankNameVisaToken.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
            tvBankAccountVisaToken.setText(Constants.PAYMENT_TOKEN.getAccountId());

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.VISIBLE);
            String imgb = "https://wallet.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";

            RequestBuilder builder = Glide.with(getActivity()).load(imgb).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter();
            builder.into(ivBankLogoVisaToken);
        }

        // Free unless a fee is already set or the created transaction carries one
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {
            // The fee percent text becomes the label and the fee amount is parsed; a non-numeric
            // fee keeps the previous iFee.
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

        // Positive fees show as an amount, e.g. 3300 becomes "3,300đ" in an English locale;
        // otherwise the label text appears.
        tvFee.setText(iFee > 0 ? (nft.format(iFee) + "đ") : fee);
        // This total leaves vouchers out: 200000 - 10000 + 3300 = 193300. The voucher handlers
        // re-render it when a card is applied.
        tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee) + "đ");
    }

    /**
     * One PaymentDetailBottomSheetFragment instance is reused; each call replaces its arguments,
     * shows it, then sets the listener that turns the user's pick into a new payment method.
     */
    @SuppressLint("SetTextI18n")
    private void setupSheetSelection() {
        if (mPaymentDetailBottomSheet == null) {
            mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        // parseLong would throw on an empty balance, so the key is left out and the sheet receives
        // no activeBalance.
        if (active_balance != null && !active_balance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(active_balance));
        }
        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        bundle.putString("paymentType", paymentType);

        mPaymentDetailBottomSheet.setArguments(bundle);
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentChange, WalletBankCustom walletBankCustom) {
                // The sheet is dismissed before the choice is handled; state loss is allowed
                // because a fragment replace may follow right away.
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();
                if (walletBankCustom != null) {
                    mWalletBankCustom = walletBankCustom;
                }
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("provinceId", provinceId);
                bundle.putString("supplierValue", "");
                bundle.putString("supplierName", "");
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                bundle.putSerializable("customerId", customerIdStr);
                bundle.putSerializable("qrContent", mQrVnPayContent);
                bundle.putInt("fee", iFee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                // WALLET and CONNECTED stay on this screen and re-create the transaction through
                // clickOnChangeMethod; ATM and VISA push a bank-list fragment carrying the channel
                // and choice; unknown values, VISATOKEN included, are ignored.
                switch (paymentChange) {
                    case "WALLET":
                        mPaymentSelected = "WALLET";
                        channelId = 1;
                        clickOnChangeMethod();
                        break;
                    case "CONNECTED":
                        // Without a linked account (null or an id not above zero) the bank list
                        // activity opens and the current method stays as it was.
                        if (mWalletBankCustom == null || mWalletBankCustom.getId() <= 0) {
                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);
                        } else {
                            mPaymentSelected = "CONNECTED";
                            channelId = 2;
                            clickOnChangeMethod();
                        }
                        break;
                    case "ATM": {
                        mPaymentSelected = "ATM";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        Fragment fragment = new BankListFragmentPayment();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                    break;
                    case "VISA": {
                        mPaymentSelected = "VISA";
                        channelId = 3;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        Fragment baiddn = new BankListVisaFragmentPayment();
                        baiddn.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, baiddn).commitAllowingStateLoss();
                    }
                    break;
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Re-reads the token on each resume so requests sent after a re-login on another screen carry
     * the new token.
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
     * Request code 1 is shared by the top-up screen and the OTP confirmation screen; the
     * processingPayment extra in the result tells them apart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK with code 1 are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                //refresh so du
                SessionManager sessionManager = SessionManager.getInstance(getActivity());
                // After a top-up the balance is re-read and setupPaymentMethod runs again, so the
                // voucher list, totals and balance check reflect the new balance.
                active_balance = sessionManager.getBalance();
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                setupPaymentMethod();
            } else {
                // On this path data is expected to be non-null; its redirect URL and transaction
                // id come from the OTP confirmation screen.
                String urlRedirect = data.getStringExtra("urlRedirect");
                mTransactionId = data.getStringExtra("transactionId");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", mPaymentSelected);
                bundle.putString("receivePhone", "");
                bundle.putString("supplierValue", "");
                bundle.putString("supplierName", "");
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", mMerchantOrderId);
                bundle.putSerializable("qrContent", mQrVnPayContent);
                bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                bundle.putString("customerId", customerIdStr);

                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putInt("fee", iFee);
                bundle.putString("feePercent", feePercent);
                if (mWalletBankCustom != null) {
                    bundle.putString("bankCode", mWalletBankCustom.getCode());
                }

                // Linked-account OTP results are finished by polling the status; other methods
                // continue in the web transfer fragment with the bundle built above.
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    mMerchantOrderId = data.getStringExtra("merchantOrderId");
                    String customerId = customerIdStr;

                    String note = "";
                    if (!TextUtils.isEmpty(mQrVnPayContent.getNote())) {
                        note = mQrVnPayContent.getNote();
                    }
                    // A "STATUS" token follows "56#" and is replaced by the outcome before saving:
                    // "0" when paid, "-2" for status 98 or a timeout while pending, "2" for
                    // failure; "56#STATUS#QR Code#..." becomes "56#0#QR Code#...". It also carries
                    // transactionId from the OTP URL and mTransactionId from the result.
                    purchaseDetail = "56#STATUS#QR Code#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getStoreLabel() + "#" + mQrVnPayContent.getTerminalLabel() + "#" + transactionId + "#" + mQrVnPayContent.getBillNumber() + "#" + mQrVnPayContent.getVnptQrType() + "#" + note + "#" + mQrVnPayContent.getPromotionValue() + "#" + mWalletBankCustom.getCode() + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "####" + mTransactionId;
                    // Poll the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        // result holds the last status reply and is read again in onFinish;
                        // isPayed stops later ticks from querying after success.
                        CheckTransactionStatusResponseV2 result;
                        boolean isPayed = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(!isPayed){
                                try {
                                    CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                    // execute().get() waits for the status task, so each tick
                                    // blocks the thread running the timer until the reply arrives;
                                    // interrupts and execution failures are only printed, leaving
                                    // result from the previous tick.
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("DEVLOG", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // "00" means the status query itself succeeded; the transaction
                                // status is then judged for paymentType QRCODE_TYPE1.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("DEVLOG", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                        // Status "2" is success: the timer is cancelled so
                                        // onFinish does not run, history gets "0", and the success
                                        // screen opens with a cleared task.
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            mDialog.hide();
                                            Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            }catch (Exception e){

                                            }

                                            //Add transactionHistory
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);

                                            TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Tài khoản/Thẻ liên kết",
                                                    "Miễn phí", discountAmount, mTransactionId,
                                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerIdStr, "", (int) mSumAmount, 1);

                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "QRCODE_TYPE1");
                                            intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                            intent.putExtra("checkQrCodeResponse", (Serializable) mCheckQrCodeResponse);
                                            intent.putExtra("checkQrRequest", (Serializable) mCheckQrCodeRequest);
                                            intent.putExtra("customerId", customerIdStr);
                                            intent.putExtra("sumAmount", mSumAmount);
                                            intent.putExtra("qrContent", mQrVnPayContent);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            // Status "98" stops polling and records "-2" with no
                                            // dialog, leaving the user on this screen with the
                                            // progress dialog hidden.
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            //Add transactionHistory
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                        }else if (result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
                                            //Keep checking
                                        } else {
                                            // A null status, "0" or "1" falls into the empty
                                            // branch above and keeps polling; any other status
                                            // stops polling, records "2" and shows a failure
                                            // dialog whose OK finishes the activity.
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            //Add transactionHistory
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);

                                            mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().finish();
                                                        }
                                                    }).show();
                                        }
                                    } else {
                                        // A paymentType other than QRCODE_TYPE1 records a failure
                                        // and shows "payment type not available" with an OK that
                                        // does nothing.
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception e) {

                                        }
                                        mAwesomeErrorDialog.setMessage("Loại thanh toán không có!")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                    }
                                                }).show();
                                    }
                                } else {
                                    // A failed status query stops polling and records "2"; the
                                    // failure dialog is skipped if an earlier tick already saw
                                    // success.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {

                                    }
                                    mDialog.hide();
                                    if(isPayed) return;
                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                }
                            }
                        }

                        // Runs when the 30 seconds pass without cancel(); status "1" counts as
                        // still processing and shows the hotline notice with "-2", anything else
                        // is a failure with "2", and history is written in both cases.
                        @Override
                        public void onFinish() {
                            if (mDialog != null) mDialog.hide();
                            if (result.getStatus() != null && result.getStatus().equals("1")) {
                                //Add transactionHistory
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                        .show();
                            } else {
                                //Add transactionHistory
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
                                        }).show();
                            }
                            try{
                                addTransactionHistory(purchaseDetail);
                            }catch (Exception e){
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        }
                    };
                    countDownTimer.start();
                } else {
                    Fragment fragment = new HccFragmentWebviewTransfer();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Re-creates the transaction for the newly chosen method with the current purchase detail and
     * voucher ids; the plain-creation reply then refreshes fee and discount through
     * setupPaymentMethod. CONNECTED sends its bank code, VISATOKEN sends the token's payment
     * method, and other methods send an empty bank.
     */
    private void clickOnChangeMethod() {
        String bankCode = "";
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            if (mWalletBankCustom != null) {
                if (!TextUtils.isEmpty(mWalletBankCustom.getCode())) {
                    bankCode = mWalletBankCustom.getCode();
                }
            }
        }
        String inquireIdT = mCheckQrCodeResponse.getInquireId();

        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Exceptions while building or starting the token request are swallowed, leaving the
            // screen as it was.
            try {
                mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND",
                        inquireIdT, mSumAmount + "",
                        userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType,
                        mServiceProviderId, channelId + "", purchaseDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } catch (Exception e) {

            }
        } else {

            mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", inquireIdT, mSumAmount + "",
                    userId, bankCode, serviceType, mServiceProviderId, channelId + "", purchaseDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();

        }
    }

    /**
     * Receives WalletBankController results and handles the gift-card list URL. The host activity
     * must be a BaseActivity, since the progress dialog is hidden through it.
     */
    @Override
    public void onComplete(int operationCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson mGson = new Gson();
            if (response.getData() != null) {
                // The parsed list replaces the shared Constants.LIST_GIFT_CARD, then cards with
                // status 1 are copied into mListGiftCard; if none qualify, the voucher row keeps
                // its current visibility.
                ListGiftCard mListGiftCard = mGson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<>();
                Constants.LIST_GIFT_CARD = mListGiftCard.getListGiftCard();

                PLog.e(TAG, PLog.LogCategory.UI,"===" + mListGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    this.mListGiftCard = new ArrayList<>();
                    for (GiftCard gc : Constants.LIST_GIFT_CARD) {
                        GiftCard temp = new GiftCard(gc.getId(), gc.getPhoneNumber(),
                                gc.getName(), gc.getStatus(),
                                gc.getCreateDate(), gc.getLastUpdate(), gc.getValue(), gc.getTitle(), gc.getDescription());
                        if (temp.getStatus() == 1) {
                            this.mListGiftCard.add(temp);
                        }
                    }

                    if (this.mListGiftCard != null && this.mListGiftCard.size() > 0) {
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
     * A gift-card list failure that carries a response hides the voucher row; a null response
     * leaves it as it was.
     */
    @Override
    public void onError(int operationCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Lay gift card neu co loi thi an chuc nang nay
        if (response != null) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

    }


    /**
     * Creates the merchant transaction off the main thread; onPreExecute shows the progress
     * dialog, and onPostExecute hides it, stores the reply and picks the next step from
     * mIsInitLocalWithCard.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        /**
         * true for CONNECTED from Continue, which follows the reply with the linked-card init;
         * false just re-renders the method section.
         */
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitLocalWithCard) {
            mCreateTransactionRequest = createTransactionRequest;
            mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {

            TransactionServiceV2 transactionService = new TransactionServiceV2();
            CreateTransactionResponse result = transactionService.createTransactionMerchant(mCreateTransactionRequest);

            return result;
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            mDialog.hide();
            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            // A null reply or error code shows the busy text; other codes besides "00" are mapped
            // through Constants.ERRORS_PAYMENT, and OK goes back.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI,"data = " + response.getData());
                    // The stored reply becomes the source of fee and discount; empty text leaves
                    // the current iFee or discountAmount.
                    createTransactionResponse = response;
                    if (!TextUtils.isEmpty(response.getFee())) {
                        iFee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    if (!mIsInitLocalWithCard) setupPaymentMethod();
                    // Jackson maps the reply data into InitResponse; paymentType "1" continues to
                    // the card init request, while any other value opens the web transfer fragment
                    // with the reply's redirect URL.
                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                        // fill data InitResponse
                        ObjectMapper mapper = new ObjectMapper();
                        String sysdate = "";
                        try {
                            InitResponse initResponse = mapper.readValue(response.getData(), InitResponse.class);
                            mMerchantOrderId = "" + response.getMerchantOrderId();

                            if (!initResponse.getPaymentType().equalsIgnoreCase("1")) {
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

                                Fragment fragment = new HccFragmentWebviewTransfer();
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            } else {
                                // Month card
                                String dateConvert = "";
                                // The issue date arrives as yyyy-MM-dd and is sent as MM/yy; an
                                // unparsable or empty date is sent as "".
                                if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date dateParse = sdf.parse(mWalletBankCustom.getIssueDate());
                                        sdf = new SimpleDateFormat("MM/yy");
                                        dateConvert = sdf.format(dateParse);
                                    } catch (Exception ex) {
                                        PLog.e(TAG, PLog.LogCategory.UI," - exception = " + ex.getMessage());
                                    }
                                }
                                //end month card
                                sysdate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // First-time init on channel "2": the DateProc timestamp has
                                // dashes, spaces and colons stripped to form the system date;
                                // account name and card number lose their Vietnamese diacritics
                                // through Unicode2Nosign and are trimmed and upper-cased; the card
                                // number fills two fields and the session identifier is attached.
                                InitLocalWithCardRequestV2 req = new InitLocalWithCardRequestV2(true, mMerchantOrderId, "2", Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(), Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(), identifier, dateConvert, sysdate, "");
                                mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(req);
                                mInitLocalWithCardTaskV2.execute();
                            }
                        } catch (Exception ex) {
                            Log.e("-----LOI: ", ex.getMessage());
                        }
                    }


                } else {
                    mAwesomeErrorDialog
                            .setMessage(Constants.ERRORS_PAYMENT.get(response.getErrorCode()) == null ? errorMsg : Constants.ERRORS_PAYMENT.get(response.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
            } else {
                mAwesomeErrorDialog.setMessage(errorMsg)
                        .setErrorButtonClick(new Closure() {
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
     * Sends the linked-card init request; onPostExecute parses the reply string, where "00" moves
     * on to OTP or web transfer, "03" resends the request with firstTime false, and other codes
     * show an error.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequest) {
            mInitLocalWithCardRequestV2 = initLocalWithCardRequest;
        }

        @Override
        protected String doInBackground(String... params) {

            TransactionServiceV2 transactionService = new TransactionServiceV2();
            String response = transactionService.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            mDialog.hide();
            // Cleared before handling so a resend below can store its own task.
            mInitLocalWithCardTaskV2 = null;
            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            // The single & evaluates both sides; "".equalsIgnoreCase(null) is false, so a null
            // reply still reaches the else branch without an exception.
            if (response != null & !"".equalsIgnoreCase(response)) {
                InitLocalWithCardResponseV2 mInitLocalWithCardResponseV2 = null;
                try {

                    Gson gson = new Gson();
                    mInitLocalWithCardResponseV2 = gson.fromJson(response, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (mInitLocalWithCardResponseV2 == null) {
                    new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(errorMsg)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().finish();
                                }
                            }).show();
                } else if (mInitLocalWithCardResponseV2.getErrorCode() != null && mInitLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "PAYMENT");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("urlRedirect", mInitLocalWithCardResponseV2.getRedirectUrl());
                    // The first call uses this fragment's merchant order id, and a resent call
                    // uses the one in the reply.
                    bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : mInitLocalWithCardResponseV2.getMerchantOrderId());
                    bundle.putString("provinceId", provinceId);
                    bundle.putInt("sumAmount", (int) mSumAmount);
                    bundle.putInt("discountAmount", discountAmount);
                    bundle.putString("paymentSelected", mPaymentSelected);

                    bundle.putString("bankCode", mWalletBankCustom.getCode());
                    bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                    bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                    String strUrl = mInitLocalWithCardResponseV2.getRedirectUrl();
                    // A redirect URL containing "atm_otp" leads to the native OTP screen with
                    // request code 1, handled in onActivityResult; the transaction id is pulled
                    // from the URL, and a failure there keeps the previous value. Other URLs open
                    // in the web transfer fragment.
                    if (strUrl.indexOf("atm_otp") >= 0) {
                        try {
                            transactionId = Utility.getTransactionId(strUrl);
                        } catch (Exception ex) {

                        }


                        Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                        intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLocalWithCardResponseV2.getMerchantOrderId());
                        intent.putExtra("transactionId", transactionId);
                        intent.putExtra("sumAmount", (int) mSumAmount);
                        intent.putExtra("discountAmount", discountAmount);
                        intent.putExtra("walletBankCustom", mWalletBankCustom);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("paymentSelected", mPaymentSelected);
                        startActivityForResult(intent, 1);
                    } else {
                        Fragment fragment = new HccFragmentWebviewTransfer();
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                } else if (mInitLocalWithCardResponseV2.getErrorCode() != null && mInitLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                    // goi lan 2
                    mInitLocalWithCardRequestV2.setFirstTime(false);
                    // Each "03" reply triggers another send of the same request object, now marked
                    // as not the first time.
                    mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                    mInitLocalWithCardTaskV2.execute();
                } else {
                    new AwesomeErrorDialog(getContext())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponseV2.getErrorCode()) == null ? errorMsg : Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponseV2.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            } else {
                new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(errorMsg)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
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
     * Writes one history row holding the given record through TransactionHistoryWrapper and
     * returns the id it reports.
     */
    public long addTransactionHistory(String content) {
        TransactionHistoryWrapper mTransactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long id = mTransactionHistoryWrapper.addTransactionHistory(content);
        Log.e("devlog", "===========: " + id);
        return id;
    }

    /**
     * Creates a transaction for the saved token card and sends the user to the web transfer
     * fragment with either ready HTML or a redirect URL.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest createTransactionRequest) {
            mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {

            TransactionServiceV2 transactionService = new TransactionServiceV2();
            CreateTransactionResponse result = transactionService.createTransaction(mCreateTransactionRequest, true);
            return result;
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            mDialog.hide();
            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI,"data = " + response.getData());

                    createTransactionResponse = response;
                    if (!TextUtils.isEmpty(response.getFee())) {
                        iFee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    mMerchantOrderId = "" + response.getMerchantOrderId();
                    if (response.getData() != null) {
                        // Data without HTML or redirect URL is silently ignored
                        boolean isError = false;
                        boolean isLoadData = false;
                        String dataHTML = "";
                        try {
                            // Ready HTML is preferred and flagged with isLoadData=true; a redirect
                            // URL is used otherwise. A parse failure leaves dataHTML empty, which
                            // leads to the failure dialog below.
                            DataPaymentToken dataPayment = new Gson().fromJson(response.getData(), DataPaymentToken.class);
                            if (dataPayment != null) {
                                if (dataPayment.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPayment.getRESPONSE_HTML())) {
                                    dataHTML = dataPayment.getRESPONSE_HTML();
                                    isLoadData = true;
                                } else if (dataPayment.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPayment.getREDIRECT_URL())) {
                                    dataHTML = dataPayment.getREDIRECT_URL();
                                } else {
                                    isError = true;
                                }
                            }
                        } catch (Exception e) {
                            dataHTML = "";
                        }
                        if (isError) {
                            return;
                        }
                        if (dataHTML != null && !"".equalsIgnoreCase(dataHTML)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("urlRedirect", dataHTML);
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());

                            bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                            bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                            bundle.putSerializable("qrContent", mQrVnPayContent);
                            bundle.putBoolean("isLoadData", isLoadData);

                            Fragment fragment = new HccFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else {
                            mAwesomeErrorDialog
                                    .setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().onBackPressed();
                                        }
                                    }).show();
                        }
                    } else {
                        mAwesomeErrorDialog
                                .setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                }).show();
                    }
                } else {
                    mAwesomeErrorDialog
                            .setMessage(Constants.ERRORS_PAYMENT.get(response.getErrorCode()) == null ? errorMsg : Constants.ERRORS_PAYMENT.get(response.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    if (getActivity() != null)
                                        getActivity().onBackPressed();
                                }
                            }).show();
                }
            } else {
                mAwesomeErrorDialog.setMessage(errorMsg)
                        .setErrorButtonClick(new Closure() {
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
     * Loads the user's vouchers on a background thread, keeps those valid for this merchant and
     * terminal, and may auto-select one for wallet payments.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {
        GetListVoucherTask() {

        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();
            // The request carries the user id, "00" and five empty fields; a Gson parse failure is
            // logged and returns null, which hides the voucher row.
            String response = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse gatListVoucherResponse = null;
            try {
                Gson gson = new Gson();
                gatListVoucherResponse = gson.fromJson(response, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return gatListVoucherResponse;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse response) {
            mGetListVoucherTask = null;
            mDialog.hide();

            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {
                // The reply replaces the shared voucher cache that addOneGiftCard later searches.
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    String accountId = mCheckQrCodeResponse.getMerchantCode();
                    // This local identifier holds the terminal id and hides the session identifier
                    // field inside this method.
                    String identifier = mCheckQrCodeResponse.getTerminalId();
                    mListGiftCard = new ArrayList<>();
                    for (MyVoucherDetail element : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(element.getId(), element.getAccountId(), element.getAccountType(),
                                element.getVoucherCode(), element.getVoucherConfigId(), element.getServiceCode(),
                                element.getCreateDate(), element.getExpiredDate(), element.getStatus(), element.getVoucherValue(),
                                element.getVoucherShareId(), element.getVoucherConfigDetailId(),
                                element.getVoucherValueFixed(), element.getVoucherValuePercent(), element.getVoucherValueMax(),
                                element.getDescription(), element.getImage(), element.getTitle());

                        // A voucher is listed when Util.checkVoucherValidQRCode accepts its
                        // service code for this merchant code and terminal id and its status is
                        // ACTIVE.
                        if (Util.checkVoucherValidQRCode(myVoucherDetail.getServiceCode(), accountId, identifier)
                                && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {

                            GiftCard temp = new GiftCard(element.getId(), "", element.getTitle(), 1, element.getCreateDate(),
                                    element.getExpiredDate(), element.getVoucherValueFixed(),
                                    element.getTitle(), element.getDescription(), element.getVoucherValuePercent(), element.getVoucherValueMax(), element.getVoucherValue());
                            mListGiftCard.add(temp);
                            try {
                                // The promotion sum uses the numeric voucherValue when positive,
                                // else the fixed value; percent vouchers add their fixed value
                                // here.
                                long remain = -1;
                                try {
                                    if (!TextUtils.isEmpty(temp.getVoucherValue())) {
                                        remain = Long.valueOf(temp.getVoucherValue());
                                    }
                                } catch (Exception e) {
                                }
                                if (remain <= 0) {
                                    remain = temp.getValue();
                                }
                                mSumPromotionAmount += remain;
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

                    // Wallet auto-selection: with no preselected card the first listed card is
                    // applied; with one, it is applied once per fragment through
                    // isAddFromConstant, or a "gift card not usable" dialog shows if no card
                    // qualified.
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        if (Constants.GIFT_CARD_SELECT == null) {
                            if (mListGiftCard.size() > 0) {
                                GiftCard giftCardTemp = mListGiftCard.get(0);
                                addOneGiftCard(giftCardTemp, accountId, identifier, false);
                            }
                        } else {
                            if (isAddFromConstant) {
                                //do nothing
                            } else {
                                isAddFromConstant = true;
                                if (mListGiftCard.size() == 0) {
                                    new AwesomeErrorDialog(getActivity())
                                            .setTitle(getString(R.string.phone_ban_dialog_title))
                                            .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                                            .setButtonText("Đóng")
                                            .setErrorButtonClick(new Closure() {
                                                                     @Override
                                                                     public void exec() {

                                                                     }
                                                                 }
                                            ).show();
                                } else {
                                    GiftCard giftCardTemp = Constants.GIFT_CARD_SELECT;
                                    addOneGiftCard(giftCardTemp, accountId, identifier, true);
                                }
                            }

                        }
                    }

                    // Re-checks the balance against the new voucher total.
                    if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                        lnWarningNote.setVisibility(View.VISIBLE);
                        mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        mContinue.setClickable(false);
                    } else {
                        lnWarningNote.setVisibility(View.GONE);
                        mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        mContinue.setClickable(true);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }

            } else {//luon cho An voucher//
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Applies one card from code with the same amount and toggle rules as the voucher sheet
     * callback; if the card fails validation, a "gift card not usable" dialog shows when
     * isQuickConstantSelect is true, and nothing happens otherwise.
     */
    private void addOneGiftCard(GiftCard giftCardTemp, String accountId, String identifier, boolean isQuickConstantSelect) {
        // A card not found in the voucher list counts as usable
        boolean isCheck = true;
        for (MyVoucherDetail element : Constants.LIST_MY_VOUCHER) {
            // The matching voucher is found by id, and the loop stops at the first match.
            if (element.getId() == giftCardTemp.getId()) {
                if (!Util.checkVoucherValidQRCode(element.getServiceCode(), accountId, identifier)
                        || !element.getStatus().equalsIgnoreCase("ACTIVE")) {
                    isCheck = false;
                }
                break;
            }
        }

        if (isCheck) {
            long sumAmount = -1;
            try {
                if (!TextUtils.isEmpty(giftCardTemp.getVoucherValue())) {
                    sumAmount = Long.valueOf(giftCardTemp.getVoucherValue());
                }
            } catch (Exception e) {
            }
            if (sumAmount <= 0) {
                if (giftCardTemp.getValuePercent() > 0) {
                    float remain = (mSumAmount - discountAmount) * giftCardTemp.getValuePercent();
                    if (remain > giftCardTemp.getValueMax()) {
                        sumAmount = (long) giftCardTemp.getValueMax();
                    } else {
                        sumAmount = (long) remain;
                    }
                } else {
                    sumAmount = giftCardTemp.getValue();
                }
            }

            if (mListGiftCardSelected.contains(giftCardTemp) && !giftCardTemp.isSelected()) {
                mListGiftCardSelected.remove(giftCardTemp);
                mSumAmountGiftCard = (int) (mSumAmountGiftCard - sumAmount);
            } else {
                mListGiftCardSelected.add(giftCardTemp);
                mSumAmountGiftCard = (int) (mSumAmountGiftCard + sumAmount);
            }

            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                // The shown total leaves out the fee and is clamped at zero: 200000 - 10000 -
                // 15000 = 175000.
                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(View.VISIBLE);
                tvUnSelectGift.setVisibility(View.VISIBLE);
                tvSelectGift.setVisibility(View.GONE);
            } else {
                mSumAmountGiftCard = 0;
                tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0)) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");

                tvAmountGift.setVisibility(View.GONE);
                tvUnSelectGift.setVisibility(View.GONE);
                tvSelectGift.setVisibility(View.VISIBLE);
            }

        } else {
            //Show your voucher khong khop
            if (isQuickConstantSelect) {
                new AwesomeErrorDialog(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                        .setButtonText("Đóng")
                        .setErrorButtonClick(new Closure() {
                                                 @Override
                                                 public void exec() {

                                                 }
                                             }
                        ).show();
            }
        }
    }
}

/*
 * Runs the payment step for a film-ticket order. It reads the order and the payment choice from
 * the fragment arguments, then shows the amount, discount, fee, gift cards and the chosen funding
 * source. Unless a transaction response was passed in or the method is VISATOKEN, it first creates
 * a server transaction, and the fee and discount from that transaction feed setupPaymentMethod.
 * The continue button then branches on mPaymentSelected into a wallet debit, a bank redirect, a
 * linked-account card init or a token payment. Each branch is run by an inner AsyncTask and ends
 * in a web view, an OTP screen or the success activity, sharing the total, fee, discount and
 * gift-card fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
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
 * Implements BaseController.RequestListener, so onComplete and onError receive gift-card list
 * results. The layout is inflated once and kept in view. When this fragment comes back from the
 * back stack it therefore reuses the same widgets, listeners and field state instead of rebuilding
 * them.
 */
public class FilmFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    public static final String TAG = FilmFragmentPaymentDetail.class.getName();

    /**
     * Cached root view. onCreateView inflates and wires everything only while this is null, so all
     * setup, including the first create-transaction call, runs once per fragment instance.
     */
    private View view;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse;
    private LinearLayout lnWallet1, lnBankConnectDetail1, lnCardConnect1, lnAtm1, lnVisa1, lnWallet, lnCardConnect, lnAtm, lnVisa, lnConnectNow1, lnGiftCode;
    private TextView tvChangeMethodWallet, tvChangeMethodConnect, tvChangeMethodAtm, tvChangeMethodVisa, tvBankCode, tvBankAccount, tvServiceName, tvBankNameAtm, tvBankNameVisa, tvFee, tvSumAmount, tvDiscountAmount;
    private ImageView ivBankLogoConnect, ivBankLogoAtm, ivBankLogoVisa;
    private Button mContinue;

    /**
     * Replaced in onCreate from the session when the user is logged in. Otherwise the "0" and the
     * empty strings go into the transaction and voucher requests as they are.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    /**
     * Groups digits by thousands with the default locale's separator, so 87000 shows as 87,000 (or
     * 87.000 in some locales) and 0 shows as "0". Every amount label appends "đ" to this output.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private CreateOrderFilmInput createOrderFilmInput;
    private TextView tvActiveBalance, tvMoney,tvActiveBalance1;
    private String active_balance = "";
    private ConfirmOrderFilmResponse mConfirmOrderFilmResponse = null;
    /**
     * Order amount before discount, gift cards and fee, read from the int "sumAmount" argument.
     * Every displayed total and every request amount is derived from it, and it is narrowed back
     * to int when forwarded in bundles.
     */
    long mSumAmount = 0;

    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    /**
     * Channel sent with create-transaction requests. It is 1 for the wallet and 2 when ATM, VISA
     * or a linked account is picked from the sheet. It is 3 when the arguments say VISA, and token
     * payments send a literal "3".
     */
    private int channelId = 1;
    /**
     * Discount from the arguments. It is overwritten by the server's discountAmount whenever a
     * successful create-transaction response carries a non-empty one.
     */
    private int discountAmount = 0;
    private boolean isConnected = false;
    private TextView tvWarningNote;
    private LinearLayout lnWarningNote;
    /**
     * mPaymentSelected holds WALLET, ATM, VISA, CONNECTED or VISATOKEN, compared ignoring case. It
     * picks the visible method row, whether the gift-card section shows, and the continue branch.
     * equalsIgnoreCase is called on it without a null check, so the paymentSelected argument is
     * required.
     */
    private String mPaymentSelected = "", paymentType = "";
    private String resultSucessTransID = "";
    private InsertSqliteTask mInsertSqliteTask = null;
    private String receivePhone = "", serviceType = "", serviceName = "", provinceId = "";

    /**
     * Fee label text. setupPaymentMethod sets it either to the free label or to the server's fee
     * percent string, and it decides the fee text colour.
     */
    private String fee = "";
    private InitResponse mInitResponse = null;
    private String mServiceProviderId = "";
    private String supplierValue = "", supplierName = "";
    /**
     * mMerchantOrderId starts from the arguments. It is replaced by the server id after a create
     * call and by the merchant order id that the OTP activity returns. Status polling queries by
     * this value.
     */
    private String mMerchantOrderId = "", mBank = "", mTransactionId = "";
    private String bankConnectType = "";
    private String merchantOrderId;
    /**
     * Transaction id parsed from an OTP redirect URL and forwarded to the bank OTP activity. It
     * keeps its previous value if parsing fails.
     */
    private String transactionId;

    private GetListBankAccountTask mGetListBankAccount = null;
    private GetUserInfoTask mGetUserInfoTask = null;
    private AwesomeProgressDialog mDialog = null;

    /**
     * Linked bank account. It starts as an empty object, but the walletBankCustom argument (which
     * may be null) and any account chosen in the method sheet replace it.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    /**
     * Fee in whole currency units, from the fee argument or the server response. It is added to
     * every displayed total and to the debited amount.
     */
    private int iFee = 0;
    /**
     * Gift cards the user may pick from, rebuilt from vouchers or from the gift-card API. The
     * selection sheet receives this list and toggles selected flags on its cards.
     */
    private List<GiftCard> mListGiftCard;
    /**
     * Cards currently applied. Their ids are joined into mListIdGiftCardSelected just before the
     * wallet debit.
     */
    private List<GiftCard> mListGiftCardSelected;
    /**
     * Sum of the fixed values of all usable vouchers, rebuilt whenever vouchers are turned into
     * gift cards. Only the wallet balance check in setupPaymentMethod reads it.
     */
    private long mSumPromotionAmount = 0;
    /**
     * Semicolon-joined ids of the applied gift cards; for ids 12 and 40 it holds "12;40". It is
     * built only in GetUserInfoTask before the debit, so create-transaction requests made earlier
     * send "".
     */
    private String mListIdGiftCardSelected = "";
    /**
     * Running total of applied gift-card values. It rises and falls as cards are toggled and is
     * reset to 0 when the selection is cleared or emptied.
     */
    private int mSumAmountGiftCard = 0;

    private String debitGiftcardStatus = "";
    private TextView tvUnSelectGift, tvSelectGift, tvAmountGift;
    private View viewGiftCode;

    /**
     * Wallet id from the session, sent as the first field of each create-transaction request built
     * here.
     */
    private int walletId = 0;
    private GetListVoucherTask mGetListVoucherTask = null;

    private String historyDetail = "";
    /**
     * onResume fetches the session manager again and reloads tokenRefresh from it, so later
     * requests carry the latest token.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Last successful transaction or debit response. Its merchant order id, fee and fee percent
     * feed the debit request and the fee display. It stays null until a create call succeeds,
     * unless one was passed in the arguments.
     */
    private CreateTransactionResponse createTransactionResponse;
    private CreateTransactionTask mCreateTransactionTask;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * Id number from the session, sent in the linked-card init request.
     */
    private String identifier = "";
    private CreateOrderFilmRequest createOrderFilmRequest;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    /**
     * Session token sent with create and debit requests. It is refreshed in onResume and saved
     * back to the session when a debit reply carries a new one.
     */
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;

    /**
     * Polling timer started when a linked-account payment returns from the OTP activity. Its tick
     * logic cancels it once a final status is seen.
     */
    private CountDownTimer countDownTimer;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private TextView mAgreementTextview;

    public FilmFragmentPaymentDetail() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Wi-Fi service is taken from the application context, and its connection info
        // supplies the MAC address that goes into deviceInfo.
        WifiManager manager = (WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        // Pipe-separated device string: the UUID twice, the build serial, the Android release, the
        // Wi-Fi address and a trailing 1 followed by a pipe, e.g. "u|u|s|10|m|1|". When the user
        // is logged in, the phone number is appended after the final pipe.
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + address + "|1" + "|";
        // Session values are read only for a logged-in user. Otherwise the field defaults stay and
        // deviceInfo ends with its trailing pipe.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
            // phoneNumber is a field declared further down; here it feeds only deviceInfo.
            phoneNumber = mSessionManager.getPhoneNumber();
            deviceInfo = deviceInfo + phoneNumber;
        }
    }

    /**
     * One request code is shared by the cash-in screen and the bank OTP activity. onActivityResult
     * tells them apart by whether the returned intent carries processingPayment set to true.
     */
    private static final int REQUEST_CODE_CARD_MANAGER = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside runs only on first creation; later calls return the cached view with
        // its listeners and state intact.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.film_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), view);
            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();
            // Argument reads are wrapped so that a missing bundle or a mistyped value stops the
            // rest of this block. The failure is logged, and fields not yet read keep their
            // defaults.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                mPaymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                serviceName = "Thanh toán vé xem phim";
                provinceId = getArguments().getString("provinceId");
                createOrderFilmInput = (CreateOrderFilmInput) getArguments().getSerializable("createOrderFilmInput");
                mMerchantOrderId = getArguments().getString("merchantOrderId");
                mBank = getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // A VISA choice from the arguments overrides the channelId argument with 3.
                if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISA")) {
                    channelId = 3;
                }
                iFee = getArguments().getInt("fee");
                discountAmount = getArguments().getInt("discountAmount");
                // When the previous screen passed a transaction response, no new transaction is
                // created below, and setupPaymentMethod works from this one instead.
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }
            // Read in a separate block so a failure above still loads the amount and the order
            // request. If this block fails, mSumAmount stays 0 and createOrderFilmRequest stays
            // null.
            try {
                mSumAmount = getArguments().getInt("sumAmount");
                createOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            } catch (Exception ignored) {
            }

            ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            lnWarningNote = view.findViewById(R.id.lnWarningNote);
            tvWarningNote = view.findViewById(R.id.tvWarningNote);

            // The first sentence with its trailing space is 30 characters long, so index 30 is
            // where the clickable top-up text begins. Changing the first sentence means moving
            // every span boundary below.
            SpannableString ss = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ss.setSpan(fcs, 0, 0 + 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Opens cash-in with processingPayment set, for a result. When it comes back with that
            // flag, onActivityResult reloads the balance and reruns setupPaymentMethod.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, REQUEST_CODE_CARD_MANAGER);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overrides the default link colour so the link matches the surrounding text;
                    // the underline comes from the separate UnderlineSpan.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };

            ForegroundColorSpan fcS = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ss.setSpan(fcS, 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan, 30, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(ss);
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the top-up
            // text would not respond.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            // All four change-method links, plus the token one set up below, open the same method
            // sheet through setupSheetSelection.
            tvChangeMethodWallet = view.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });
            tvChangeMethodConnect = view.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });
            tvChangeMethodAtm = view.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });
            tvChangeMethodVisa = view.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });

            tvSumAmount = view.findViewById(R.id.tvSumAmount);
            // Before any transaction exists, both labels show the raw amount. setupPaymentMethod
            // later rewrites tvSumAmount with the discount and fee applied.
            tvSumAmount.setText(numberFormat.format(mSumAmount) + "đ");
            try {
                tvMoney = view.findViewById(R.id.tvMoney);
                tvMoney.setText(numberFormat.format(mSumAmount) + "đ");
            } catch (Exception ex) {
            }
            tvActiveBalance = view.findViewById(R.id.active_balance);
            tvDiscountAmount = view.findViewById(R.id.tvDiscountAmount);
            tvServiceName = view.findViewById(R.id.tvServiceName);
            tvServiceName.setText(serviceName);

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    // A non-numeric stored balance is caught here and leaves the balance text as
                    // laid out.
                    tvActiveBalance.setText(numberFormat.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception ex) {
                }
            }
            mContinue = view.findViewById(R.id.continue_button);
            mContinue.setClickable(false);

            ivBankLogoVisaToken = view.findViewById(R.id.ivBankLogoVisaToken);
            tvBankNameVisaToken = view.findViewById(R.id.tvBankNameVisaToken);
            tvBankAccountVisaToken = view.findViewById(R.id.tvBankAccountVisaToken);
            tvChangeMethodVisaToken = view.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            tvBankNameAtm = view.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = view.findViewById(R.id.tvBankNameVisa);
            lnWallet = view.findViewById(R.id.lnWallet);
            lnCardConnect = view.findViewById(R.id.lnCardConnect);
            lnAtm = view.findViewById(R.id.lnAtm);
            lnVisa = view.findViewById(R.id.lnVisa);

            lnVisaToken = view.findViewById(R.id.lnVisaToken);
            viewSheetSelection = view.findViewById(R.id.viewSheetSelection);
            tvActiveBalance1 = view.findViewById(R.id.active_balance1);
            lnWallet1 = view.findViewById(R.id.lnWallet1);
            lnCardConnect1 = view.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = view.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = view.findViewById(R.id.lnConnectNow1);
            lnAtm1 = view.findViewById(R.id.lnAtm1);
            lnVisa1 = view.findViewById(R.id.lnVisa1);

            tvBankCode = view.findViewById(R.id.tvBankCode);
            tvBankAccount = view.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = view.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = view.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = view.findViewById(R.id.ivBankLogoVisa);

            try {
                // Fixed provider id, sent with create-transaction requests and matched against
                // voucher service codes in Util.checkVoucherValid.
                mServiceProviderId = "FILM123";
            } catch (Exception e) {
            }
            tvFee = view.findViewById(R.id.tvFee);
            lnGiftCode = view.findViewById(R.id.lnGiftCode);
            viewGiftCode = view.findViewById(R.id.viewGiftCode);
            tvUnSelectGift = view.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = view.findViewById(R.id.tvSelectGift);
            tvAmountGift = view.findViewById(R.id.tvAmountGift);


            // One progress dialog is shared by all the tasks in this class; each task shows it
            // before its work and hides it when done.
            mDialog = new AwesomeProgressDialog(getActivity());
            // Reused error dialog. Callers replace its message and usually its button action
            // before each show, so a show that sets no action keeps the one set last.
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            return;
                        }
                    }).setButtonText(getString(R.string.dialog_ok_button));

            // Session-expiry dialog; both of its buttons open the home screen with sessionTimeOut
            // set.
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
                    }).setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {

                            Intent intent = new Intent(getContext(), ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            startActivity(intent);
                        }
                    });

            // Pending-transaction notice. The neutral button restarts the home screen in a cleared
            // task, and the positive button opens the dialer with the support number.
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
                    }).setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            String number = "18000000";
                            intent.setData(Uri.parse("tel:" + number));
                            startActivity(intent);
                        }
                    });

            // A transaction is created here only when none was passed in and the method is not
            // VISATOKEN. On this path createOrderFilmRequest must be present, because its order
            // input supplies the seats and history fields.
            if (createTransactionResponse == null && !mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                // The bank code comes from the linked account when that account has a code;
                // otherwise it is sent empty.
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
                    mBank = mWalletBankCustom.getCode();
                } else {
                    mBank = "";
                }

                // Seat codes are counted and joined with commas: seats A1 and A2 give sVe 2 and
                // sVeDatGhe "A1,A2". The trim of the trailing comma uses length minus one, so a
                // non-null list needs at least one seat.
                int sVe = 0;
                String sVeDatGhe = "";
                List<SeatOrderInput> lSeatInput = createOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats();
                if (lSeatInput != null) {
                    sVe = lSeatInput.size();
                    for (SeatOrderInput item : lSeatInput) {
                        sVeDatGhe = sVeDatGhe + item.getCode() + ",";
                    }
                    sVeDatGhe = sVeDatGhe.substring(0, sVeDatGhe.length() - 1);
                }

                /*id 13 : thanh toán phim*/
                historyDetail = "13##Thanh toán vé xem phim##" + createOrderFilmRequest.getCreateOrderInput().getFilm_name() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getSession_time() + "#" + sVeDatGhe + "#"
                        + sVe + "#" + createOrderFilmRequest.getCreateOrderInput().getCinema_name() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCinema_address() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCustomer_name() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCustomer_phone() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCustomer_email();

                // historyDetail above joins fields with '#': 13, an empty field, the service
                // label, another empty field, then film, session, seats, seat count, cinema,
                // address and customer name, phone and email. description carries the whole order
                // input as Gson JSON.
                description = new Gson().toJson(createOrderFilmRequest.getCreateOrderInput());
                // The raw mSumAmount is sent, and the discount and fee come back in the response.
                // The gift-card id list is still empty at this point.
                mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", description,
                        mSumAmount + "", userId, mBank,
                        serviceType, mServiceProviderId, channelId + "",
                        historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);

                // false keeps the standard path: on success, onPostExecute stores the response,
                // takes its fee and discount, and calls setupPaymentMethod.
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } else {
                // With a passed-in response, or for token payments, the method section is set up
                // straight from the arguments.
                setupPaymentMethod();
            }

            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing resets every card's selected flag and the shared
                    // Constants.GIFT_CARD_SELECT. After the reset, the sheet shows all cards
                    // unselected and no preselected card remains for setupPaymentMethod to read.
                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }

                    Constants.GIFT_CARD_SELECT = null;

                    mListGiftCardSelected = new ArrayList<>();
                    mSumAmountGiftCard = 0;
                    // After clearing, the total is mSumAmount - discountAmount + iFee, floored at 0.
                    tvSumAmount.setText(numberFormat.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard + iFee : 0) + "đ");
                    tvAmountGift.setText(numberFormat.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            });

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet reports one card per change. The callback works out that card's
                    // value and then adds it to or removes it from the applied list.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard giftCardSelected) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + giftCardSelected.getId() + "=====" + giftCardSelected.getValue());
                            // A percent card is worth (mSumAmount - discountAmount) times
                            // getValuePercent, capped at getValueMax. For 90,000 after discount, a
                            // multiplier of 0.1 and a cap of 5,000, the raw value is 9,000 and
                            // 5,000 is used. Fixed cards use getValue.
                            long money = 0;
                            if (giftCardSelected.getValuePercent() > 0) {
                                float amount = (mSumAmount - discountAmount) * giftCardSelected.getValuePercent();
                                if (amount > giftCardSelected.getValueMax()) {
                                    money = giftCardSelected.getValueMax();
                                } else {
                                    money = (long) amount;
                                }
                            } else {
                                money = giftCardSelected.getValue();
                            }

                            // A card already in the list that the sheet now marks unselected is
                            // removed and its value subtracted; every other report adds the card
                            // and its value. contains relies on GiftCard equality.
                            if (mListGiftCardSelected.contains(giftCardSelected) && !giftCardSelected.isSelected()) {
                                mListGiftCardSelected.remove(giftCardSelected);
                                mSumAmountGiftCard -= money;
                            } else {
                                mListGiftCardSelected.add(giftCardSelected);
                                mSumAmountGiftCard += money;
                            }
                            // The total is floored at 0: 100,000 - 10,000 - 5,000 + 2,000 shows
                            // 87,000đ, and gift cards worth 120,000 would show 0đ. When no card
                            // remains, the running sum is reset to 0.
                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                tvSumAmount.setText(numberFormat.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard + iFee : 0) + "đ");
                                tvAmountGift.setText(numberFormat.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);

                            } else {
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(numberFormat.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard + iFee : 0) + "đ");
                                tvAmountGift.setText(numberFormat.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, because it needs the
                    // activity's fragment manager.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }

            });

            mAgreementTextview = view.findViewById(R.id.agreementTextview);
            // Html.fromHtml with a mode flag exists from API 24 (N), so older versions use the
            // single-argument form. Both render the terms and privacy anchors, which become
            // tappable through LinkMovementMethod.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a " + "href='acmewallet://acmewallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a " + "href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font>" + " của ACME WALLET", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a " + "href='acmewallet://acmewallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a " + "href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font>" + " của ACME WALLET"));
            }

            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // The balance is compared against the amount after discount and gift
                        // cards, with the fee left out. Long.parseLong throws on a non-numeric
                        // stored balance. Example: a balance of 50,000 against 100,000 - 10,000 -
                        // 5,000 = 85,000 opens the insufficient-balance dialog.
                        long sBlance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                        boolean isLogin = SessionManager.getInstance(getActivity()).isLoggedIn();
                        if (isLogin && sBlance < mSumAmount - discountAmount - mSumAmountGiftCard) {
                            AwesomeInfoDialog awesomeInfoDialog;
                            // The wording depends on the total with fee. A total under 30,000,
                            // e.g. 25,000, offers only close and top-up; 85,000 also offers
                            // choosing another funding source.
                            if ((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000L) {
                                awesomeInfoDialog = new AwesomeInfoDialog(getContext())
                                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getResources().getString(R.string.insufficient_balance1))
                                        .setNeutralButtonText("Đóng")
                                        .setPositiveButtonText("Nạp tiền")
                                        .setNeutralButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        }).setPositiveButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                Intent intent = new Intent(getContext(), CashInActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                            } else {
                                awesomeInfoDialog = new AwesomeInfoDialog(getContext())
                                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getResources().getString(R.string.insufficient_balance))
                                        .setNeutralButtonText("Chọn nguồn tiền khác")
                                        .setPositiveButtonText("Nạp tiền")
                                        .setNeutralButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                // The method sheet is reused if it already exists;
                                                // otherwise setupSheetSelection creates, fills and
                                                // shows it.
                                                if (mPaymentDetailBottomSheet == null) {
                                                    setupSheetSelection();
                                                } else {
                                                    mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                                }
                                            }
                                        }).setPositiveButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                Intent intent = new Intent(getContext(), CashInActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                            }
                            awesomeInfoDialog.show();
                        } else {
                            // With enough balance, the user is refreshed first, and
                            // GetUserInfoTask starts the debit on success. A null result means the
                            // session ended, and the listener answers it with retryLogin.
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
                        // bankConnectType "1" opens the bank-linking activity with the payment
                        // details. Any other value goes straight to the web-view transfer fragment
                        // with the init redirect URL.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("receivePhone", receivePhone);
                            intent.putExtra("sumAmount", mSumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", mMerchantOrderId);
                            intent.putExtra("transactionId", mTransactionId);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);
                            try {
                                // Tabs are forwarded only when mInitResponse is present; the
                                // exception from a null response is swallowed so the activity
                                // still starts.
                                intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            } catch (Exception e) {
                            }
                            // Only FILM123 payments also hand the activity the transaction
                            // response, the method, the fee and the discount.
                            if (paymentType.equalsIgnoreCase("FILM123")) {
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                intent.putExtra("fee", iFee);
                                intent.putExtra("discountAmount", discountAmount);
                            }
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            // On this path mInitResponse must be non-null, because its redirect
                            // URL is the page the web view loads.
                            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                            // The amount is narrowed to int for the bundle, matching how this
                            // screen reads it from its own arguments.
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putInt("fee", iFee);
                            bundle.putString("bankCode", mBank);

                            Fragment fragment = new FilmFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            // This fragment is replaced in R.id.fragment and kept on the back
                            // stack, so back returns here with the cached view.
                            // commitAllowingStateLoss avoids an exception if the activity state
                            // was already saved.
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // A fresh request goes out with channel "2", the linked bank code and a
                        // provider id derived from supplierValue, with empty history, token, gift
                        // and device fields. true sends the response into the linked-card init
                        // flow instead of setupPaymentMethod.
                        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", description,
                                mSumAmount + "", userId, mWalletBankCustom.getCode(),
                                serviceType, Util.getServiceProviderId(supplierValue), "2",
                                "", "", "", "");
                        mCreateTransactionTask = new CreateTransactionTask(createTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        // Token payments send the stored token's payment method as the bank code,
                        // channel "3" and the current token. They use the token variant of the
                        // create call, whose reply holds HTML or a redirect.
                        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", description,
                                mSumAmount + "", userId, Constants.PAYMENT_TOKEN.getPaymentMethod(),
                                serviceType, mServiceProviderId, "3",
                                "", tokenRefresh, "", "");
                        mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(createTransactionRequest);
                        mCreateTransactionWithTokenTask.execute();
                    }
                }
            });
        }
        return view;
    }

    /**
     * Last standard create-transaction request, rebuilt at creation and again each time the method
     * changes through clickOnChangeMethod.
     */
    private CreateTransactionRequest mCreateTransactionRequest;


    /**
     * Rebuilds the method section from mPaymentSelected and the current transaction response. It
     * shows the row for the selected method, loads vouchers for wallet payments and works out the
     * fee text and the total. It also applies a preselected gift card once per fragment.
     */
    private void setupPaymentMethod() {
        // Gift cards apply only to wallet payments, so the section is hidden for every other
        // method.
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

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // Vouchers are cached in Constants.LIST_MY_VOUCHER. The first wallet visit fetches
                // them through GetListVoucherTask, and later visits rebuild gift cards from the
                // cache without a request.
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
                    for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                        // The voucher is copied only so that its service code and status can be
                        // checked; the gift card is built from the original's fields.
                        MyVoucherDetail promotion = new MyVoucherDetail(myVoucherDetail.getId(), myVoucherDetail.getAccountId(), myVoucherDetail.getAccountType(),
                                myVoucherDetail.getVoucherCode(), myVoucherDetail.getVoucherConfigId(), myVoucherDetail.getServiceCode(),
                                myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getStatus(),
                                myVoucherDetail.getVoucherValue(), myVoucherDetail.getVoucherShareId(), myVoucherDetail.getVoucherConfigDetailId(),
                                myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getVoucherValuePercent(),
                                myVoucherDetail.getVoucherValueMax(),
                                myVoucherDetail.getDescription(), myVoucherDetail.getImage(),
                                myVoucherDetail.getTitle());
                        // Only ACTIVE vouchers whose service code matches this service type and
                        // provider become gift cards. Each card takes the voucher's fixed value,
                        // percent and cap, with status 1.
                        if (Util.checkVoucherValid(promotion.getServiceCode(), serviceType, mServiceProviderId) && promotion.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1,
                                    myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(),
                                    myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax());
                            mListGiftCard.add(giftCard);
                            try {
                                // Only fixed values count toward mSumPromotionAmount; percent-only
                                // vouchers add their fixed value, which may be 0.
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

                // The balance test uses the amount minus the usable vouchers' fixed values. When
                // Utility.isBalanceEnough returns true, the warning with the top-up link shows and
                // continue gets the disabled style. When the voucher list is still loading, this
                // test runs with the previous mSumPromotionAmount.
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
        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // The bank code is shown with the account number formatted by Util.endcodeBankAccount.
            // The logo is looked up by bank code, and the placeholder stays when no image loads.
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));
            String imgUrl = "https://bank-logos.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
            Glide.with(getActivity())
                    .load(imgUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoConnect);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA show mBank as the bank name and use it as the logo key as well.
            tvBankNameAtm.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            String imgUrl = "https://bank-logos.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity())
                    .load(imgUrl)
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
            String imgUrl = "https://bank-logos.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity())
                    .load(imgUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoVisa);
        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // Token payments read Constants.PAYMENT_TOKEN for the card type, account and logo, so
            // that token must be set before this branch runs.
            tvBankNameVisaToken.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
            tvBankAccountVisaToken.setText(Constants.PAYMENT_TOKEN.getAccountId());
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.VISIBLE);
            String imgUrl = "https://bank-logos.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
            Glide.with(getActivity())
                    .load(imgUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .fitCenter()
                    .into(ivBankLogoVisaToken);
        }

        // The fee is free only when iFee is 0 and the response has no fee or a fee of "0".
        // Otherwise the label becomes the response's fee percent and iFee is parsed from its fee,
        // keeping the old value if parsing fails.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null ||
                createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            iFee = 0;
            fee = "Miễn phí";
        } else {
            fee = createTransactionResponse.getFeePercent();
            try {
                iFee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {

            }
        }

        tvDiscountAmount.setText(numberFormat.format(discountAmount) + "đ");
        // The fee text is green only when it is the free label. A positive iFee shows as an
        // amount, e.g. 2000 shows 2,000đ; otherwise the fee string is shown as is.
        tvFee.setTextColor((fee.equalsIgnoreCase("Miễn phí")) ? getResources().getColor(R.color.green) : getResources().getColor(R.color.colorTextPrimary));
        tvFee.setText((iFee > 0) ? numberFormat.format(iFee) + "đ" : fee);
        // This total leaves out gift cards and the floor: 100,000 - 10,000 + 2,000 shows 92,000đ.
        // The block below subtracts a preselected card when one applies.
        tvSumAmount.setText(numberFormat.format(mSumAmount - discountAmount + (iFee)) + "đ");

        // A card preselected in Constants.GIFT_CARD_SELECT is applied at most once per fragment.
        // The flag stops later reruns, after a method change or a top-up, from adding it again.
        if (mPaymentSelected.equalsIgnoreCase("WALLET") && !isAddFromConstant) {
            GiftCard giftCardSelected = Constants.GIFT_CARD_SELECT;
            if (giftCardSelected != null) {
                isAddFromConstant = true;
                long money = 0;
                if (giftCardSelected.getValuePercent() > 0) {
                    float amount = (mSumAmount - discountAmount) * giftCardSelected.getValuePercent();
                    if (amount > giftCardSelected.getValueMax()) {
                        money = giftCardSelected.getValueMax();
                    } else {
                        money = (long) amount;
                    }
                } else {
                    money = giftCardSelected.getValue();
                }

                if (mListGiftCardSelected.contains(giftCardSelected) && !giftCardSelected.isSelected()) {
                    mListGiftCardSelected.remove(giftCardSelected);
                    mSumAmountGiftCard -= money;
                } else {
                    mListGiftCardSelected.add(giftCardSelected);
                    mSumAmountGiftCard += money;
                }
                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                    tvSumAmount.setText(numberFormat.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard + iFee : 0) + "đ");
                    tvAmountGift.setText(numberFormat.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.VISIBLE);
                    tvUnSelectGift.setVisibility(View.VISIBLE);
                    tvSelectGift.setVisibility(View.GONE);

                } else {
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(numberFormat.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard + iFee : 0) + "đ");
                    tvAmountGift.setText(numberFormat.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the method sheet with the amount, the balance and the linked account. The sheet
     * instance is kept in a field and reused, with its arguments replaced on each call.
     */
    private void setupSheetSelection() {
        if (mPaymentDetailBottomSheet == null) {
            mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        // The balance is passed only when it is a non-empty string, and parseLong throws if that
        // string is not numeric.
        if (active_balance != null && !active_balance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(active_balance));
        }
        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle);
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // The listener is set after show and stays on the reused sheet. The sheet calls it with
        // the chosen method and, for linked accounts, the chosen account.
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentUsed, WalletBankCustom bankAccount) {
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();
                if (bankAccount != null) {
                    // A null account from the sheet leaves the current linked account in place.
                    mWalletBankCustom = bankAccount;
                }

                // This bundle carries the order, amount and account to the bank-list screens for
                // ATM and VISA; "walletBankCustom" is simply put twice.
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("provinceId", provinceId);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle.putSerializable("createOrderFilmInput", createOrderFilmInput);
                bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                switch (paymentUsed) {
                    // Wallet and linked-account choices stay on this screen and create a new
                    // transaction through clickOnChangeMethod. ATM and VISA replace this fragment
                    // with a bank-list screen on the back stack.
                    case "WALLET":
                        mPaymentSelected = "WALLET";
                        channelId = 1;
                        clickOnChangeMethod();
                        break;
                    case "ATM":
                        mPaymentSelected = "ATM";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putSerializable("createOrderFilmInput", createOrderFilmInput);
                        Fragment f = new BankListFragmentPayment();
                        f.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .addToBackStack(null).replace(R.id.fragment, f).
                                commitAllowingStateLoss();
                        break;
                    case "VISA":
                        mPaymentSelected = "VISA";
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putSerializable("createOrderFilmInput", createOrderFilmInput);
                        f = new BankListVisaFragmentPayment();
                        f.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .addToBackStack(null).replace(R.id.fragment, f).
                                commitAllowingStateLoss();
                        break;
                    case "CONNECTED":
                        // Without a saved linked account (null, or an id of 0 or less), the
                        // account list activity opens and mPaymentSelected is left unchanged.
                        if (mWalletBankCustom == null || mWalletBankCustom.getId() <= 0) {
                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);
                        } else {
                            mPaymentSelected = "CONNECTED";
                            channelId = 2;
                            clickOnChangeMethod();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * JSON of the order input, set only on the creation path. It stays empty when the screen was
     * built from a passed-in response or a token payment.
     */
    private String description = "";
    /**
     * Creates a new transaction for the newly chosen method; its success path reruns
     * setupPaymentMethod with the returned fee and discount. The bank code is the linked account's
     * code for CONNECTED, the token's payment method for VISATOKEN, and empty otherwise.
     */
    private void clickOnChangeMethod() {
        String bankCode = "";

        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
            bankCode = mWalletBankCustom.getCode();
        }
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", description,
                        mSumAmount + "", userId, Constants.PAYMENT_TOKEN.getPaymentMethod(),
                        serviceType, mServiceProviderId, channelId + "",
                        historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } catch (Exception ignored) {

            }
        } else {
            mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", description,
                    mSumAmount + "", userId, bankCode,
                    serviceType, mServiceProviderId, channelId + "",
                    historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();
        }
    }

    /**
     * Set once the preselected gift card has been applied, and not reset anywhere in this class.
     */
    private boolean isAddFromConstant = false;

    /**
     * Handles both cash-in and bank OTP results under one request code. A result with
     * processingPayment refreshes the balance and rebuilds the method view. Any other OK result is
     * treated as a card payment return, carrying urlRedirect, transactionId and merchantOrderId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CARD_MANAGER) {
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                active_balance = SessionManager.getInstance(getActivity()).getBalance();
                tvActiveBalance.setText(numberFormat.format(Long.parseLong(active_balance)) + "đ");
                setupPaymentMethod();
            } else {
                // urlRedirect is used only by the non-CONNECTED branch below, which passes it to
                // the web view.
                String urlRedirect = data.getStringExtra("urlRedirect");
                mTransactionId = data.getStringExtra("transactionId");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", mPaymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", mMerchantOrderId);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putInt("discountAmount", discountAmount);
                // The bank code is the linked account's code when an account object exists,
                // otherwise mBank.
                bundle.putString("bankCode", (mWalletBankCustom != null) ? mWalletBankCustom.getCode() : mBank);

                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    // The merchant order id returned by the OTP activity replaces the current one
                    // before polling starts, so every status check asks about that order.
                    mMerchantOrderId = data.getStringExtra("merchantOrderId");
                    // Polls the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        CheckTransactionStatusResponseV2 result;
                        boolean isPayed = false;

                        @Override
                        public void onTick(long l) {
                            // Once status "2" has been handled, isPayed blocks further checks,
                            // even if another tick fires before the cancel takes effect.
                            if (!isPayed) {
                                try {
                                    CheckTransactionStatusRequestV2 mCheckTransactionStatusRequest = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(mCheckTransactionStatusRequest);
                                    // get() waits on this thread until the status task finishes,
                                    // so each tick completes its check before deciding whether to
                                    // stop.
                                    String resultJson = mCheckTransactionStatusTaskV2.execute().get();
                                    Gson gson = new Gson();
                                    CheckTransactionStatusResponseV2 parsed = gson.fromJson(resultJson, CheckTransactionStatusResponseV2.class);
                                    // A reply that parses to null skips this tick and keeps the
                                    // result from the previous tick for onFinish.
                                    if (parsed == null) {
                                        return;
                                    }
                                    result = parsed;
                                    Log.e("PaymentDebug", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // Error code "00" with FILM123 handles the statuses: "2" opens
                                // success, "98" stops quietly, "0" and "1" keep polling, and any
                                // other non-null status stops with a failure dialog. A code other
                                // than "00" stops polling at once.
                                if ("00".equalsIgnoreCase(result.getErrorCode())) {
                                    Log.e("PaymentDebug", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("FILM123")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            mDialog.hide();
                                            Log.e("PaymentDebug", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            String seri = "";
                                            try {
                                                countDownTimer.cancel();
                                                // The payment code is read from the confirm-order
                                                // JSON embedded in responseData. If any part is
                                                // missing, seri stays empty and the success screen
                                                // still opens.
                                                confirmOrderFilmInputResponse = new Gson().fromJson(result.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                seri = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                            } catch (Exception ex) {
                                            }
                                            // The shown amount is (int) mSumAmount -
                                            // discountAmount, so 100,000 and 10,000 give 90,000.
                                            // The fee is labelled free on this path, and the
                                            // original amount goes last with 1.
                                            TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount,
                                                    "Tài khoản/Thẻ liên kết", "Miễn phí",
                                                    discountAmount, mTransactionId,
                                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                    seri,
                                                    supplierName, (int) mSumAmount, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "FILM123");
                                            intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                            intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse != null ? confirmOrderFilmInputResponse.getConfirmOrderResponse() : null);
                                            intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);
                                            // NEW_TASK with CLEAR_TASK drops the current task, so
                                            // back from the success screen cannot return to this
                                            // payment.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            // Status "98" stops polling and hides the dialog
                                            // without a message. Cancelling a CountDownTimer also
                                            // skips onFinish, so no timeout dialog follows.
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                        } else if (result.getStatus() != null && (result.getStatus().equals("0") || result.getStatus().equals("1"))) {
                                            //không log gì cả
                                        } else if (result.getStatus() != null) {
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            (mAwesomeErrorDialog.setMessage("Giao dịch không thành công"))
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().finish();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    } else {
                                        // A payment type other than FILM123 stops polling with a
                                        // message and an empty button action.
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        (mAwesomeErrorDialog.setMessage("Loại thanh toán không có!"))
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    // A status reply with a code other than "00" cancels polling;
                                    // the failure dialog that finishes the activity appears only
                                    // if payment was not already recorded.
                                    countDownTimer.cancel();
                                    mDialog.hide();
                                    if (isPayed) {

                                    } else {
                                        (mAwesomeErrorDialog.setMessage("Giao dịch không thành công"))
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
                            if (mDialog != null) {
                                mDialog.hide();
                            }
                            // This runs only if the window ran out without a cancel. A last status
                            // of "1" shows the pending-transaction notice with the support line;
                            // anything else, including no result from any tick, shows a failure
                            // that finishes the activity.
                            if (result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000" +
                                        " (nhánh 6) để biết thêm thông tin.").show();
                            } else {
                                mAwesomeErrorDialog
                                        .setButtonText("Bỏ qua")
                                        .setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                            }
                        }
                    }.start();
                } else {
                    // Other methods go to the web view with the redirect URL, the confirm-order
                    // response held in confirmOrderFilmInputResponse and the order request.
                    bundle.putSerializable("confirmOrderFilmResponse", confirmOrderFilmInputResponse.getConfirmOrderResponse());
                    bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                    Fragment fragment = new FilmFragmentWebviewTransfer();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Only the gift-card list URL is handled: the static list is replaced, and cards with status 1
     * become this screen's list. The host activity must be a BaseActivity for the cast that clears
     * its progress dialog.
     */
    @Override
    public void onComplete(int requestId, Url url, Response responseObject) {
        // Results that arrive after the fragment has detached are ignored.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
                Gson gson = new Gson();
                if (responseObject.getData() != null) {
                    ListGiftCard listGiftCard = gson.fromJson(responseObject.getData().toString(), ListGiftCard.class);
                    Constants.LIST_GIFT_CARD = new ArrayList<>();
                    Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                    PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                    // A non-empty list with no status-1 cards leaves the gift section's visibility
                    // as it was.
                    if (Constants.LIST_GIFT_CARD.size() > 0) {
                        mListGiftCard = new ArrayList<>();
                        for (GiftCard giftCard : Constants.LIST_GIFT_CARD) {
                            GiftCard promotion = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(),
                                    giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            if (promotion.getStatus() == 1) {
                                mListGiftCard.add(promotion);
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
    }

    /**
     * A failed call that still returned a response object hides the gift section; a null response
     * only clears the progress dialog.
     */
    @Override
    public void onError(int i, BaseController.Error error, Response responseObject) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (responseObject != null) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the user before a wallet debit. Error code "111" logs the session out and returns
     * null, and a null service result also passes through as null. Both reach the listener's
     * onExpired in onPostExecute.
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
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService mWalletUserService = new WalletUserService();
            WalletUserResponse response = mWalletUserService.getUserInfo(mPhoneNumber);
            if (response != null) {
                if (response.getErrorCode().equals("111")) {
                    try {
                        mDialog.hide();
                    } catch (Exception ex) {

                    }
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    return null;
                }
            }
            return response;
        }

        @Override
        protected void onCancelled() {
            mGetUserInfoTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            mGetUserInfoTask = null;
            mDialog.hide();
            if (response == null) {
                if (mListener != null) {
                    mListener.onExpired();
                }
                return;
            }
            AwesomeDialogBuilder awesomeDialog;
            // With code "00" and at least one wallet account, FILM123 payments go on to the debit.
            // A response with no wallet accounts shows a not-found message.
            if (response.getErrorCode().equalsIgnoreCase("00")) {

                if (response.getData().getWalletAccount() != null && response.getData().getWalletAccount().size() > 0) {
                    if (paymentType.equalsIgnoreCase("FILM123")) {
                        CoreAppDebitRequest mCoreAppDebitRequest;
                        try {
                            // The id list is rebuilt from the selected gift cards, and is "" when
                            // none are selected.
                            mListIdGiftCardSelected = "";
                            if (mSumAmountGiftCard > 0 && mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                for (int j = 0; j < mListGiftCardSelected.size(); j++) {
                                    GiftCard giftCard = mListGiftCardSelected.get(j);
                                    if (j == 0) {
                                        mListIdGiftCardSelected = mListIdGiftCardSelected + giftCard.getId();
                                    } else {
                                        mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + giftCard.getId();
                                    }
                                }
                            }
                            // The debit refers to the created transaction by its merchant order
                            // id, so createTransactionResponse must be set. If it is null, the
                            // exception is caught and only logged, and nothing further happens.
                            String transactionId = createTransactionResponse.getMerchantOrderId() + "";
                            mCoreAppDebitRequest = new CoreAppDebitRequest(transactionId, tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");

                            // The debit task does not show the progress dialog itself, and this
                            // task has already hidden it, so no spinner shows while the debit
                            // runs.
                            mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(mCoreAppDebitRequest);
                            mCoreAppDebitDiscountTask.execute();
                        } catch (Exception ex) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                } else {
                    (mAwesomeErrorDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại."))
                            .show();
                }
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                // Codes "112", "111" and "900" are handed to Utility.retryTimeOut together with
                // the code.
                Utility.retryTimeOut(getActivity(), response.getErrorCode());
            } else {
                // Any other code shows the mapped wallet error text, or a generic busy message
                // when the code is not in Constants.ERRORS_WALLET.
                awesomeDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage((Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                awesomeDialog.show();
            }
        }
    }

    /**
     * Its background step returns null without making a request. Completion only clears the handle
     * and dismisses the dialog; cancellation also hides the ATM, VISA and connect-now rows.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            mDialog.dismiss();
            lnAtm1.setVisibility(View.GONE);
            lnVisa1.setVisibility(View.GONE);
            lnConnectNow1.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> walletBanks) {
            mGetListBankAccount = null;
            mDialog.dismiss();
        }
    }

    /**
     * Its background step returns null. Completion and cancellation only clear the handle and
     * dismiss the progress dialog.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onCancelled() {
            mInsertSqliteTask = null;
            mDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final Long id) {
            mInsertSqliteTask = null;
            mDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Requests the user's vouchers for userId with "00" and empty filters, then parses the reply
     * with Gson. A non-empty list is cached in Constants.LIST_MY_VOUCHER and turned into gift
     * cards, by the same rules as the cached path in setupPaymentMethod.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {

            String buff = null;
            ListVoucherResponse response = null;
            PromotionService mPromotionService = new PromotionService();
            buff = mPromotionService.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            try {
                Gson gson = new Gson();
                // A parse failure is logged and leaves response null, which hides the gift section
                // in onPostExecute.
                response = gson.fromJson(buff, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse responses) {
            mGetListVoucherTask = null;
            mDialog.hide();

            if (responses == null || responses.getData() == null || responses.getData().getMyVoucherDetail() == null
                    || responses.getData().getMyVoucherDetail().size() <= 0) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            } else {
                // The cache is replaced with a fresh list, so later wallet visits in this process
                // skip the request.
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(responses.getData().getMyVoucherDetail());
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail promotion = new MyVoucherDetail(myVoucherDetail.getId(), myVoucherDetail.getAccountId(), myVoucherDetail.getAccountType(),
                                myVoucherDetail.getVoucherCode(), myVoucherDetail.getVoucherConfigId(), myVoucherDetail.getServiceCode(),
                                myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getStatus(),
                                myVoucherDetail.getVoucherValue(), myVoucherDetail.getVoucherShareId(), myVoucherDetail.getVoucherConfigDetailId(),
                                myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getVoucherValuePercent(),
                                myVoucherDetail.getVoucherValueMax(),
                                myVoucherDetail.getDescription(), myVoucherDetail.getImage(),
                                myVoucherDetail.getTitle());
                        if (Util.checkVoucherValid(promotion.getServiceCode(), serviceType, mServiceProviderId) && promotion.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1,
                                    myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(),
                                    myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax());
                            mListGiftCard.add(giftCard);
                            try {
                                mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // When no voucher matches this service, the gift section's visibility is left
                    // unchanged.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callback for GetUserInfoTask when the lookup yields no usable response; the continue button
     * answers it with retryLogin.
     */
    public interface GetUserInfoListener {
        void onExpired();
    }

    /**
     * Creates a server transaction. On code "00" it stores the response, takes the fee and
     * discount from it, and either rebuilds the method view or, for linked accounts, starts the
     * card-init flow. Any other outcome shows the error dialog, whose button goes back.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private boolean mIsInitLocalWithCard;
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionTask(CreateTransactionRequest mCreateTransactionRequest, boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = mCreateTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 mTransactionServiceV2 = new TransactionServiceV2();
            return mTransactionServiceV2.createTransaction(mCreateTransactionRequest);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            String mErrorMgs = "Hệ thống đang bận, vui lòng thử lại!";
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    FilmFragmentPaymentDetail.this.createTransactionResponse = createTransactionResponse;
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        // The fee and discount strings replace the current values only when
                        // non-empty; a fee of "2000" sets iFee to 2000.
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // Without the init flag the view is rebuilt. With it, the view is left as is
                    // and the linked-card flow below runs.
                    if (!mIsInitLocalWithCard) {
                        setupPaymentMethod();
                    }

                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        try {
                            // The response data is JSON for an InitResponse, read with Jackson.
                            // paymentType "1" takes the card-init path; any other value goes
                            // straight to the web view with the response's redirect URL.
                            InitResponse initResponse = objectMapper.readValue(createTransactionResponse.getData(), InitResponse.class);
                            mMerchantOrderId = createTransactionResponse.getMerchantOrderId() + "";
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String expiryDate = "";
                                try {
                                    // The account's issue date, stored as yyyy-MM-dd, is
                                    // reformatted to a two-digit month and year as MM/yy. A
                                    // missing or unparseable date sends an empty value.
                                    if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        Date date = format.parse(mWalletBankCustom.getIssueDate());
                                        expiryDate = new SimpleDateFormat("MM/yy").format(date);
                                    }

                                } catch (Exception ex) {
                                    PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                                }
                                // The timestamp from DateProc has its '-', ' ' and ':' characters
                                // stripped, leaving a string of digits only.
                                String transactionDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // Sent as a first-time request with "2". The holder name and card
                                // number pass through Unicode2Nosign.convert and are trimmed and
                                // upper-cased, and the card number fills two fields.
                                InitLocalWithCardRequestV2 initLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true, mMerchantOrderId, "2",
                                        Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        identifier, expiryDate, transactionDate, "");
                                mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(initLocalWithCardRequestV2);
                                mInitLocalWithCardTaskV2.execute();
                            } else {
                                mDialog.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", mPaymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", mMerchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", mBank);

                                // Only FILM123 has a web-view step here; for other payment types
                                // this branch just hides the dialog.
                                if (paymentType.equalsIgnoreCase("FILM123")) {
                                    bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                                    Fragment fragment = new FilmFragmentWebviewTransfer();
                                    fragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or building the init request shows a retry
                            // message with an empty button action.
                            Log.e("-----LOI: ", e.getMessage());
                            (mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại."))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    }
                } else {
                    // Unknown codes fall back to the busy message, and the dialog button goes back
                    // to the previous screen.
                    if (Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null) {
                        mErrorMgs = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode());
                    }
                    (mAwesomeErrorDialog.setMessage(mErrorMgs))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            })
                            .show();
                }
            } else {
                (mAwesomeErrorDialog.setMessage(mErrorMgs))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }
    }

    private String phoneNumber = "";

    /**
     * Creates a token payment through the two-argument createTransaction. On "00" it stores the
     * response, fee, discount and merchant order id. It then reads the data JSON for HTML or a
     * redirect URL to load in the web view.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest mCreateTransactionRequest) {
            this.mCreateTransactionRequest = mCreateTransactionRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 mTransactionServiceV2 = new TransactionServiceV2();
            return mTransactionServiceV2.createTransaction(mCreateTransactionRequest, true);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            String mErrorMgs = "Hệ thống đang bận, vui lòng thử lại!";
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    FilmFragmentPaymentDetail.this.createTransactionResponse = createTransactionResponse;
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    mMerchantOrderId = createTransactionResponse.getMerchantOrderId() + "";

                    if (createTransactionResponse.getData() != null) {
                        String redirectUrl = "";
                        boolean error = false;
                        try {
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                // RESPONSE_HTML is preferred over REDIRECT_URL, and whichever is
                                // chosen goes to the web view as urlRedirect.
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    redirectUrl = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    redirectUrl = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    redirectUrl = "";
                                    error = true;
                                }
                            } else {
                                redirectUrl = "";
                            }
                        } catch (Exception ex) {
                            redirectUrl = "";
                        }
                        // When the parsed data has neither value, the task returns silently with
                        // the dialog already hidden. A parse failure or a null object instead
                        // falls through to the failure dialog.
                        if (error) {
                            return;
                        }

                        if (redirectUrl != null && !"".equalsIgnoreCase(redirectUrl)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", redirectUrl);
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());
                            bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);

                            Fragment fragment = new FilmFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else {
                            (mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại."))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        (mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại."))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                })
                                .show();
                    }
                } else {
                    if (Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null) {
                        mErrorMgs = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode());
                    }

                    (mAwesomeErrorDialog.setMessage(mErrorMgs))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            })
                            .show();
                }
            } else {
                (mAwesomeErrorDialog.setMessage(mErrorMgs))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Runs the wallet debit for the created transaction, passing the gift-card ids. A refreshed
     * token in the reply is saved first. On "00", an otpId leads to the OTP fragment; otherwise
     * the user is refreshed and the success activity opens.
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
            WalletService mWalletService = new WalletService();
            CreateTransactionResponse response = mWalletService.coreAppDebitDiscount(mCoreAppDebitRequest);

            return response;
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            mDialog.hide();
            String mErrorMgs = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    mSessionManager.setToken(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = response;
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());
                    try {
                        // The amount actually charged, floored at 0: 100,000 - 10,000 - 5,000 +
                        // 2,000 = 87,000, and gift cards worth 120,000 would give 0.
                        int sumAmountTotal = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject != null) {
                            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Bundle bundle = new Bundle();
                                // The OTP path stamps the time with getDateYYYYMMDDHH24MISS, while
                                // the direct-success path below uses Date2DDMMYYYYH24MI.
                                TopupSuccess topupSuccess = new TopupSuccess(sumAmountTotal, "Ví Acme Wallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), "", supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {

                                }
                                // The OTP fragment gets the debit reply and the gift-card sum, so
                                // it can finish the same order and show the same amounts.
                                bundle.putString("otpId", debitObject.getOtpId());
                                bundle.putSerializable("topupSuccess", topupSuccess);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                                bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);

                                Fragment fragment = new FilmFragmentPaymentOtp();
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                        .replace(R.id.fragment, fragment)
                                        .commitAllowingStateLoss();
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                // The user is refreshed, with true, before success is shown. Only
                                // onSuccess moves on; onFail does nothing, and onExpire hands the
                                // message to Utility.retryLogin.
                                new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                    @Override
                                    public void onSuccess(WalletUserResponse response) {
                                        try {
                                            // The debit reply carries the confirm-order JSON. Its
                                            // payment code becomes seri, and seri stays empty if
                                            // that JSON cannot be read.
                                            String resultConfirmOrder = debitObject.getResponseData();
                                            ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse = null;
                                            String seri = "";
                                            try {
                                                confirmOrderFilmInputResponse = new Gson().fromJson(resultConfirmOrder, ConfirmOrderFilmInputResponse.class);
                                                seri = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                            } catch (Exception ex) {
                                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            }
                                            TopupSuccess topupSuccess = new TopupSuccess(sumAmountTotal, "Ví Acme Wallet",
                                                    "Miễn phí", discountAmount, debitObject.getTransactionId(),
                                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                    seri,
                                                    supplierName, (int) mSumAmount, 1);
                                            try {
                                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                            } catch (Exception ex) {

                                            }
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "FILM123");
                                            intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse != null ? confirmOrderFilmInputResponse.getConfirmOrderResponse() : null);
                                            intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);
                                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                                }).execute();
                            }
                        } else {
                            (mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!"))
                                    .show();
                        }
                    } catch (Exception ex) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                    }
                } else if (response.getErrorCode().equalsIgnoreCase("")) {
                    (mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000" +
                            " (nhánh 6) để biết thêm thông tin.")).show();
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes "112", "111" and "900" go to Utility.retryTimeOut. An empty error
                    // code, checked just before, shows the pending-transaction notice instead.
                    Utility.retryTimeOut(getActivity(), response.getErrorCode());
                } else {
                    // Other codes show the mapped wallet error, and the button goes back, with any
                    // failure there swallowed.
                    mErrorMgs = (Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) ? Constants.ERRORS_WALLET.get(response.getErrorCode()) : mErrorMgs;
                    (mAwesomeErrorDialog.setMessage(mErrorMgs)).setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            try {
                                getActivity().onBackPressed();
                            } catch (Exception ex) {
                            }
                        }
                    })
                            .show();
                }
            } else {
                (mAwesomeErrorDialog.setMessage(mErrorMgs)).setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                })
                        .show();
            }
        }
    }

    /**
     * Starts a linked-card payment. Code "00" opens the bank OTP activity when the redirect URL
     * contains atm_otp, and the web view otherwise. Code "03" runs the request again with
     * firstTime false, and again on each further "03". Other codes, an empty reply or unparseable
     * JSON show an error.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2) {
            this.mInitLocalWithCardRequestV2 = mInitLocalWithCardRequestV2;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            TransactionServiceV2 mTransactionServiceV2 = new TransactionServiceV2();
            return TransactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
        }

        @Override
        protected void onCancelled() {
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final String responseJson) {
            super.onPostExecute(responseJson);
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;
            AwesomeDialogBuilder awesomeDialog;
            String mErrorMgs = "Hệ thống đang bận, vui lòng thử lại!";
            // An empty or null reply skips parsing and ends in the error dialog that finishes the
            // activity.
            boolean isInited = responseJson != null & !"".equalsIgnoreCase(responseJson);
            if (isInited) {
                InitLocalWithCardResponseV2 initLocalWithCardResponse = null;
                try {
                    Gson gson = new Gson();
                    initLocalWithCardResponse = gson.fromJson(responseJson, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    initLocalWithCardResponse = null;
                }

                if (initLocalWithCardResponse == null) {
                    awesomeDialog = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(mErrorMgs)
                            .setErrorButtonClick(new Closure() {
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
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", initLocalWithCardResponse.getRedirectUrl());
                        // First-time requests keep this screen's merchant order id, and retries
                        // use the id the server returned.
                        String merchantOrderId = (mInitLocalWithCardRequestV2.getFirstTime() == true) ? mMerchantOrderId : initLocalWithCardResponse.getMerchantOrderId();
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("bankCode", mWalletBankCustom.getCode());
                        if (paymentType.equalsIgnoreCase("FILM123")) {
                            String redirectUrl = initLocalWithCardResponse.getRedirectUrl();
                            // The OTP activity's result returns under REQUEST_CODE_CARD_MANAGER
                            // without processingPayment, so onActivityResult takes the polling
                            // path for CONNECTED payments.
                            if (redirectUrl.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(redirectUrl);
                                } catch (Exception ignored) {
                                }
                                Intent intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                merchantOrderId = (mInitLocalWithCardRequestV2.getFirstTime() == true) ? mInitLocalWithCardRequestV2.getMerchantOrderId() : initLocalWithCardResponse.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) mSumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", mWalletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                startActivityForResult(intent, REQUEST_CODE_CARD_MANAGER);
                            } else {
                                bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                                Fragment fragment = new FilmFragmentWebviewTransfer();
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            }
                        }
                        // return skips the shared show at the end, because no dialog is built on
                        // this path.
                        return;
                    } else if (initLocalWithCardResponse.getErrorCode() != null && initLocalWithCardResponse.getErrorCode().equalsIgnoreCase("03")) {
                        // The same request object is reused with firstTime false. From then on,
                        // merchant ids come from the server response instead of mMerchantOrderId.
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();

                        return;
                    } else {
                        awesomeDialog = new AwesomeErrorDialog(getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage((Constants.ERRORS_PAYMENT.get(initLocalWithCardResponse.getErrorCode()) != null) ? Constants.ERRORS_PAYMENT.get(initLocalWithCardResponse.getErrorCode()) : mErrorMgs)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                });
                    }
                }
            } else {
                awesomeDialog = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(mErrorMgs)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        });
            }
            // Each branch that reaches this line has built awesomeDialog; the "00" and "03"
            // branches return before it.
            awesomeDialog.show();
        }
    }

    /**
     * Reloads the session and token on each resume, so a token refreshed on another screen is sent
     * with the next request.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }

    /**
     * Session-expiry prompt. Both buttons open the home screen, and only the positive one sets
     * sessionTimeOut.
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
                        startActivity(intent);
                    }
                }).setPositiveButtonClick(new Closure() {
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
     * Views for the token-payment row, looked up in onCreateView and filled by the VISATOKEN
     * branch of setupPaymentMethod.
     */
    private ImageView ivBankLogoVisaToken;
    private TextView tvBankNameVisaToken, tvBankAccountVisaToken, tvChangeMethodVisaToken;
    private LinearLayout lnVisaToken;
    private View viewSheetSelection;
}

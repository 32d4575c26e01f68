/*
 * Lets a user choose how to fund one pending payment whose details arrive as Intent extras.
 * getIntentData copies extras into fields by paymentType and totals the amount, getSession copies
 * the cached profile, and setupPaymentMethod enables the wallet, linked-account, local-bank and
 * card panels by login state, account status and amount, then starts GetListBankAccountTask to
 * fill the linked panel. Wallet, local-bank, linked and saved-card choices go through
 * paymentContinue, which packs a Bundle for the next screen. A card scheme goes through
 * createTransactionVisa and CreateTransactionTask. All steps share the activity's fields and a
 * static token in Constants, so getSession and getIntentData must run before setupPaymentMethod.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment.ListVisaCardAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.TextUntil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymenMothodVisaPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodBankConnectedPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodLocalBankPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodWalletCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment context lives in plain fields filled from the Intent and the session. Every click
 * handler and task reads them when it runs, not when it was created, so values replaced by
 * onNewIntent or a later getSession are what the next step sends.
 */
public class ActivityPaymentMethodSelection extends BaseActivity {

    /**
     * Set only in getSession. setupPaymentMethod and paymentContinue call isLoggedIn and getStatus
     * on it, so getSession has to run before either of them or they fail on a null reference.
     */
    private SessionManager sessionManager;
    private UIV3NavigationBar uiv3NavigationBar;
    /**
     * Built once in onCreate and reused by CreateTransactionTask for every failure message; only
     * the message text changes between uses, and its button closure does nothing beyond closing.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;

    private UIV3PaymentMethodWalletCard paymentMethodWalletCard;
    /**
     * The field name does not match its use: this one panel shows the linked bank account when
     * GetListBankAccountTask finds a usable one, and otherwise shows either a prompt to link an
     * account or a disabled state.
     */
    private UIV3PaymentMethodBankConnectedPanel paymentMethodBankNotConnected;
    private UIV3PaymentMethodLocalBankPanel paymentMethodLocalPanel;
    private UIV3PaymenMothodVisaPanel paymentMethodVisaPanel;

    /**
     * Holds the running GetListBankTask that loads card schemes. It is started from the card
     * panel's click handler and set back to null in that task's onPostExecute and onCancelled.
     */
    private GetListBankTask mAuthTask = null;
    private InquireResponse inquireResponse = null;
    /**
     * Total to pay. The 30000 and 100000 thresholds in setupPaymentMethod and
     * GetListBankAccountTask are compared against it, and every Bundle carries it as (int)
     * mSumAmount.
     */
    long mSumAmount = 0;
    long mSumPromotionAmount = 0;
    /**
     * Copied from SessionManager by getSession. active_balance must hold a plain integer string,
     * because setupPaymentMethod passes it to Long.parseLong before formatting it for the wallet
     * panel.
     */
    private String userId = "", userName = "", email = "", phone = "", active_balance = "";
    /**
     * Wallet id from the session. GetListBankAccountTask uses it for the linked-account lookup,
     * and createTransactionVisa sends it as a string in the first field of the card request.
     */
    private int walletId = 0;
    /**
     * Groups digits in threes with the default locale's separator, for example 1500000 becomes
     * "1,500,000" under an English locale. It is used for the balance and for the amount inside
     * the bill-info string.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private GetListBankAccountTask mGetListBankAccount = null;

    private BillDetail billDetail;

    /**
     * Set to true only when GetListBankAccountTask enables the linked panel, and not set back to
     * false anywhere in this class. paymentContinue("CONNECTED") reads it to decide between
     * continuing and asking the user to link an account.
     */
    private boolean isConnected = false;
    /**
     * mPaymentSelected holds the chosen source. Callers in this class pass "WALLET", "ATM",
     * "CONNECTED" or "VISATOKEN", and paymentContinue maps it to channelId. paymentType chooses
     * which extras are read and forwarded.
     */
    private String mPaymentSelected = "", paymentType = "", provinceName = "", serviceType = "", serviceName = "";
    private String provinceId = "", receivePhone = "", supplierValue = "", supplierName = "";
    /**
     * Starts as an empty instance so the "walletBankCustom" extra is never null. The linked
     * panel's click replaces it with the first account returned by GetListBankAccountTask just
     * before calling paymentContinue("CONNECTED").
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private BookingBusSuccess mBookingBusSuccess = null;
    /**
     * Derived in paymentContinue: 1 for "WALLET", 2 for "ATM" or "CONNECTED", 3 for anything else.
     * The card transaction path writes its own literal 3 into the Bundle instead of using this
     * field.
     */
    private int channelId = 1;
    private MyTvNetIntent mMyTvNetIntent = null;

    //Khai bao cho FECREDIT, KPLUS
    private InquirePartnerResponse inquirePartnerResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest;

    private BusTransactionDetail busTransactionDetail;
    private String departTime = "", returnTime = "";
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private SearchFlyRequest mSearchFlyRequest = null;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse = null;
    private InquirePartnerElectricResponse inquirePartnerElectricResponse;
    private WaterCompany waterCompany;

    private CreateOrderFilmInput createOrderFilmInput;
    /**
     * Read from the Intent only in the "FLYNOW" branch of getIntentData and forwarded only for
     * that type; for every other type it stays false.
     */
    private boolean paidByCookingCode;
    private String customerId = "";
    private QrVnPayContent mQrVnPayContent;

    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private CheckQrCodeHccResponse hccResponse;
    /**
     * Fee returned by a successful CreateTransactionTask. It is parsed only when the response
     * carries a non-empty fee, otherwise the value from an earlier transaction (or 0) is kept and
     * forwarded.
     */
    private int iFee = 0;
    private String voucherCode = "";
    private GetPaymentTokenTask mGetPaymentTokenTask = null;
    private RemovePaymentTokenTask mRemovePaymentTokenTask = null;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private String dataSeachTrain = "";
    private SearchTrain searchTrain;

    ///// Them thong tin VNEDU
    private String mHistoryDetail;
    private String billingInquireResponse;
    private Student student;
    /**
     * tokenFee is treated as a percentage of mSumAmount when the saved-card path is chosen.
     * isUsedFeeToken becomes true once such a fee is applied and is only forwarded for the "WATER"
     * type.
     */
    private boolean isUsedFeeToken = false;
    private float tokenFee = 0f;
    /**
     * Cache of card schemes from GetListBankTask. While it is null or empty each card-panel tap
     * loads it again; once filled, taps and RemovePaymentTokenTask reopen the sheet from it
     * without a network call.
     */
    private List<Bank> bankListVisa = null;

    private OlalaData olalaData;

    /**
     * Provider id sent in the card transaction request. createTransactionVisa assigns it only for
     * some types and never clears it, so a type that skips every assignment sends whatever an
     * earlier call left, or "" on the first call.
     */
    private String mServiceProviderId = "";
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask = null;
    private int discountAmount = 0;

    /**
     * Copies Intent extras into fields, then computes mSumAmount. All extra reading sits inside
     * one try, so an exception part way through stops the remaining reads, logs it, and still lets
     * the amount step below run with whatever fields were set.
     */
    public void getIntentData() {
        try {
            // paymentType must be present: the branch below calls equals on it directly, and the
            // type-specific extras are only read after the common ones.
            paymentType = getIntent().getStringExtra("paymentType");
            receivePhone = getIntent().getStringExtra("receivePhone");
            supplierValue = getIntent().getStringExtra("supplierValue");
            supplierName = getIntent().getStringExtra("supplierName");
            inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
            provinceName = getIntent().getStringExtra("provinceName");
            serviceType = getIntent().getStringExtra("serviceType");
            provinceId = getIntent().getStringExtra("provinceId");
            serviceName = getIntent().getStringExtra("serviceName");

            mMyTvNetIntent = (MyTvNetIntent) getIntent().getSerializableExtra("mytvnetIntent");
            inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
            inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            mCreateOrderRequest = (CreateOrderRequest) getIntent().getSerializableExtra("createOrderRequest");
            mBookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            // Wrapped on its own so a failed cast of this single extra does not abort the outer
            // try and lose the extras after it; the QR branch below reads the same key again for
            // its type.
            try {
                hccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
            } catch (Exception e) {
            }
            // Read for every type here; several branches below read it again from the same key,
            // which yields the same value.
            customerId = getIntent().getStringExtra("customerId");
            // Type-specific extras. These comparisons are exact equals for the first few types and
            // equalsIgnoreCase for the later ones, so only the matching branch fills its fields
            // and the rest stay null.
            if (paymentType.equals("FLYNOW")) {
                departTime = getIntent().getStringExtra("departTime");
                returnTime = getIntent().getStringExtra("returnTime");
                outboundObject = (OutboundObject) getIntent().getSerializableExtra("outboundObject");
                inboundObject = (InboundObject) getIntent().getSerializableExtra("inboundObject");
                mSearchFlyRequest = (SearchFlyRequest) getIntent().getSerializableExtra("searchFlyRequest");
                mCreateOrderResponse = (CreateOrderResponse) getIntent().getSerializableExtra("createOrderResponse");
                paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getIntent().getSerializableExtra("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equals("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
                customerId = getIntent().getStringExtra("customerId");
                hccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                mCheckQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                mHistoryDetail = getIntent().getStringExtra("historyDetail");
                student = (Student) getIntent().getSerializableExtra("student");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
                if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                    Gson gson = new Gson();
                    SearchTrain searchTrainTemp = gson.fromJson(dataSeachTrain, SearchTrain.class);
                    // The leading "54#" is a fixed literal, followed by the booking code, the
                    // contact mobile and the contact email, each closed with '#'.
                    mHistoryDetail = "54#" + searchTrainTemp.getBookingCode() + "#";
                    mHistoryDetail += searchTrainTemp.getVimoBookingPersion().getMobile() + "#";
                    mHistoryDetail += searchTrainTemp.getVimoBookingPersion().getEmail() + "#";

                    // Outbound leg as departure time, arrival time and travel minutes joined with
                    // '|', then '#'.
                    mHistoryDetail += searchTrainTemp.getGoWay().getVimoTrain().getGioDi() + "|" + searchTrainTemp.getGoWay().getVimoTrain().getGioDen() + "|" + searchTrainTemp.getGoWay().getVimoTrain().getMovingTimeinMinute() + "#";
                    // A missing return leg or return train still adds one '#', so later fields
                    // keep their positions.
                    if (searchTrainTemp.getBackWay() != null && searchTrainTemp.getBackWay().getVimoTrain() != null) {
                        mHistoryDetail += searchTrainTemp.getBackWay().getVimoTrain().getGioDi() + "|" + searchTrainTemp.getBackWay().getVimoTrain().getGioDen() + "|" + searchTrainTemp.getBackWay().getVimoTrain().getMovingTimeinMinute() + "#";
                    } else {
                        mHistoryDetail += "#";
                    }

                    // Outbound ticket ids joined with '|' and no leading separator; an absent or
                    // empty seat list contributes an empty field before the '#'.
                    String ticketIdTemp = "";
                    if (searchTrainTemp.getGoWay().getSeatArrayList() != null && searchTrainTemp.getGoWay().getSeatArrayList().size() > 0) {// chieu di ve chieu ve
                        for (int i = 0; i < searchTrainTemp.getGoWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                ticketIdTemp += searchTrainTemp.getGoWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                ticketIdTemp += "|" + searchTrainTemp.getGoWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                    }
                    mHistoryDetail += ticketIdTemp + "#";

                    ticketIdTemp = "";
                    // Same join for the return leg's seats, written as the final field with no
                    // trailing '#'.
                    if (searchTrainTemp.getBackWay().getSeatArrayList() != null && searchTrainTemp.getBackWay().getSeatArrayList().size() > 0) {// chieu di ve chieu ve
                        for (int i = 0; i < searchTrainTemp.getBackWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                ticketIdTemp += searchTrainTemp.getBackWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                ticketIdTemp += "|" + searchTrainTemp.getBackWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                    }
                    mHistoryDetail += ticketIdTemp;
                    // The regex \' matches a plain apostrophe, so every apostrophe anywhere in the
                    // built string, including in names or email, is removed.
                    mHistoryDetail = mHistoryDetail.replaceAll("\\'", "");//Loai bo dau ' trong chuoi
                }
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                olalaData = (OlalaData) getIntent().getSerializableExtra("olala");
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
            }
            // A separate if rather than part of the chain above, so this film input is read only
            // when paymentType matches "FILM123", independent of earlier branches.
            if (paymentType.equalsIgnoreCase("FILM123")) {
                createOrderFilmInput = (CreateOrderFilmInput) getIntent().getSerializableExtra("createOrderFilmInput");
            }

            // equalsIgnoreCase compares whole strings, so "QRCODE_TYPE1" does not enter this
            // block; that type's QR fields are read in the chain above instead.
            if (paymentType.equalsIgnoreCase("QRCODE")) {
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
                mCheckQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                mCheckQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
            }

            // When the extra is absent the field keeps its "" default, so later Bundles never
            // receive a null voucher code.
            if (getIntent().getStringExtra("voucherCode") != null) {
                voucherCode = getIntent().getStringExtra("voucherCode");
            }
            if (getIntent().getSerializableExtra("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getIntent().getSerializableExtra("urlRedirectResponse");
            }
            // Raw string, may be null; forwarded as-is and also used as transaction content for
            // some types in createTransactionVisa.
            billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // Amount rules: with an inquiry response, sum every bill line, or use its single
        // billAmount when there are no lines. For example lines "120000" and "35000" give 155000.
        // These parses run outside the try above, so a non-numeric amount throws out of this
        // method.
        long mTempSum = 0;
        if (inquireResponse != null) {
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    mTempSum += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }

            } else {
                mTempSum = Long.parseLong(inquireResponse.getBillAmount());
            }
            mSumAmount = mTempSum;
        } else {
            try {
                // Without an inquiry response the amount comes from the int extra "sumAmount",
                // defaulting to 0. A sum of 0 is below 30000, which disables the local-bank and
                // card panels and the linked-account offer.
                mSumAmount = getIntent().getIntExtra("sumAmount", 0);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Copies profile values from the SessionManager singleton into fields. Called again after
     * login and after any RESULT_OK activity result so the balance and ids used by later steps are
     * current.
     */
    public void getSession() {
        sessionManager = SessionManager.getInstance(this);
        userName = sessionManager.getUsername();
        userId = sessionManager.getWalletUserId();
        walletId = sessionManager.getWalletId();
        email = sessionManager.getEmail();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
    }

    /**
     * Replaces the stored Intent and re-reads its extras. The panels are not rebuilt here, so they
     * keep their old enabled state while the next click uses the new field values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();

    }

    /**
     * Any request code counts: a RESULT_OK return refreshes the session and rebuilds the panels.
     * The bank-link screen opened from GetListBankAccountTask with request code 1 is one such
     * caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getSession();
            setupPaymentMethod();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the session and Intent fields are loaded before the panels are looked up
        // and configured, because setupPaymentMethod reads sessionManager, mSumAmount and
        // paymentType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_selection);
        // Requests dark status-bar icons so they stay visible on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        uiv3NavigationBar.setTittle("Chọn Nguồn Tiền");

        // The button closure is empty, so pressing it only closes the dialog.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));
        getSession();
        getIntentData();
        paymentMethodWalletCard = findViewById(R.id.wallet);
        paymentMethodBankNotConnected = findViewById(R.id.panel_bank_connected);
        paymentMethodLocalPanel = findViewById(R.id.local_bank_panel);
        paymentMethodVisaPanel = findViewById(R.id.method_visa);
        setupPaymentMethod();
    }

    /**
     * Configures the four panels. Logged in with status 1: the wallet shows the balance and
     * continues as "WALLET". Other statuses: the wallet is disabled and links to the wallet
     * screen. Logged out: a login button, and the linked panel is switched off. Amounts then gate
     * the local-bank and card panels, and QR types hide everything but the wallet.
     */
    public void setupPaymentMethod() {
        if (sessionManager.isLoggedIn()) {
            // Any status other than 1 disables wallet payment; its button opens
            // UIV3WalletActivityNewV2 and leaves this screen in place.
            if (sessionManager.getStatus() != 1) {
                paymentMethodWalletCard.setDataDisable("Ví VNPT Pay",
                        "Nạp tiền, Chuyển tiền, Thanh toán và\nnhiều trải nghiệm tuyệt vời khác.",
                        R.drawable.ic_vnpt_home,
                        "Kích hoạt tài khoản để tiếp tục thanh toán",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActivityPaymentMethodSelection.this, UIV3WalletActivityNewV2.class);
                                startActivity(intent);
                            }
                        });
            } else {
                // Đã Active
                SpannableStringBuilder payShort = TextUntil.getSpannableStringBuilder(this, "Số dư: ", amountFormat.format(Long.parseLong(active_balance)) + " đ");
                paymentMethodWalletCard.setData("Ví VNPT Pay",
                        payShort,
                        R.drawable.ic_vnpt_home,
                        "Sử dụng", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                paymentContinue("WALLET");
                            }
                        });
            }
            // The linked-account panel is filled only after this task returns; until then it keeps
            // whatever state the layout or an earlier run gave it. It runs on every rebuild,
            // including after login.
            mGetListBankAccount = new GetListBankAccountTask("", "", "");
            mGetListBankAccount.execute();

        } else {
            paymentMethodWalletCard.setData("Ví VNPT Pay",
                    "Nạp tiền, Chuyển tiền, Thanh toán và\nnhiều trải nghiệm tuyệt vời khác.",
                    R.drawable.ic_vnpt_home,
                    "Đăng nhập",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After a successful login, onLoginSucces below re-reads the session
                            // and rebuilds these panels.
                            showLogin(1, false, true);
                        }
                    });
            // The string is only the minimum amount shown on the disabled panel; the actual checks
            // compare mSumAmount with 30000.
            paymentMethodBankNotConnected.setBankNotConnectedDisable("30.000");
            paymentMethodBankNotConnected.setBankConnectOff();
        }
        // Example: 50000 enables the local-bank panel but not cards, 150000 enables both, and
        // 20000 disables both.
        if (mSumAmount < 30000) {
            // Ngan hang noi dia
            paymentMethodLocalPanel.setLocalBankDisable("30.000");
            paymentMethodVisaPanel.setDisable("100.000");
        } else {
            paymentMethodLocalPanel.setLocalEnable("Tài Khoản / Thẻ Nội Địa",
                    "BIDV, Vietcombank, MB, Sacombank và 34 ngân hàng khác.",
                    R.drawable.ic_profile_bank,
                    "Chọn tài khoản / Thẻ", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paymentContinue("ATM");
                        }
                    });
            //Visa
            if (mSumAmount >= 100000) {
                // Card payment starts by fetching the saved-card token synchronously. Only when a
                // response arrives are the card schemes shown, loading them first if the cache is
                // empty.
                paymentMethodVisaPanel.setEnable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGetPaymentTokenTask = new GetPaymentTokenTask();
                        GetPaymentTokenResponse response = null;
                        try {
                            // get() blocks the main thread until doInBackground returns and hands
                            // back its result. The task's onPostExecute, which updates
                            // Constants.PAYMENT_TOKEN, is posted to the main thread and runs after
                            // this handler finishes.
                            response = mGetPaymentTokenTask.execute().get();
                        } catch (Exception e) {
                        }

                        // A null result, from a failed call or an exception caught above, leaves
                        // the tap with no visible effect.
                        if (response != null) {
                            if (bankListVisa == null || bankListVisa.size() <= 0) {
                                // The status -99 is passed through unchanged to
                                // Common.getListBank; the task's onPostExecute fills bankListVisa
                                // and opens the sheet.
                                mAuthTask = new GetListBankTask(-99);
                                mAuthTask.execute();
                            } else {
                                viewBottomSheetBank(bankListVisa);
                            }
                        }
                    }
                });
            } else {
                paymentMethodVisaPanel.setDisable("100.000");
            }
        }
        // For these types only the wallet panel remains visible. This runs right after the
        // linked-account task is started, so that task's later result updates a panel that is
        // already hidden.
        if (paymentType.equals("QRCODE") || paymentType.equals("QRCODE_TYPE1") || paymentType.equals("MYDATA")) {
            paymentMethodBankNotConnected.setVisibility(View.GONE);
            paymentMethodLocalPanel.setVisibility(View.GONE);
            paymentMethodVisaPanel.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the wallet's linked bank accounts in the background and, on the main thread,
     * configures the linked-account panel from the first account returned, or offers linking when
     * the server reports an error.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, ListWalletBankCustom> {
        private final String mBankId;
        private final String mBankName;
        private final String mBankLogo;
        /**
         * Created with the task; shown in onPreExecute and hidden in onPostExecute and
         * onCancelled, so each task instance manages its own dialog.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityPaymentMethodSelection.this);

        GetListBankAccountTask(String id, String name, String logo) {
            mBankId = id;
            mBankName = name;
            mBankLogo = logo;
        }

        @Override
        protected ListWalletBankCustom doInBackground(String... urls) {
            WalletBankCustomService service = new WalletBankCustomService();
            // Runs off the main thread; a null return is handled in onPostExecute by the busy
            // dialog.
            return service.getListWalletData(walletId, 0L, mBankId, 3);
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final ListWalletBankCustom result) {
            // Cleared first so setupPaymentMethod can start a new task, whatever the outcome
            // below.
            mGetListBankAccount = null;
            pDialog.hide();
            if (result != null) {
                if (result.getErrorCode() != null) {
                    // "00" means accounts were returned. Only the first account is used, and only
                    // when it has a bank code.
                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                        final List<WalletBankCustom> listBankCustom = result.getListWalletBankAccount();
                        if (listBankCustom != null && listBankCustom.size() > 0) {
                            if (listBankCustom.get(0) != null && listBankCustom.get(0).getCode() != null) {
                                // The bank code replaces the BANK_CODE placeholder in a fixed
                                // image URL template to build the panel logo.
                                String logoUrl = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", listBankCustom.get(0).getCode());
                                // Label is the bank code, a space, then the card number as
                                // returned by Util.endcodeBankAccount.
                                final String name = listBankCustom.get(0).getCode() + " " + Util.endcodeBankAccount(listBankCustom.get(0).getCardNumber());
                                String bankCode = listBankCustom.get(0).getCode();
                                String icon = bankCode.toLowerCase();
                                // A bank code present in the block map, with any non-null value,
                                // hides the linked panel entirely; absent codes may pay through
                                // it.
                                if (Constants.BLACK_LIST_PAYMENT_BY_BANK_CONNECT.get(listBankCustom.get(0).getCode()) == null) {
                                    // QR types never pay from a linked account, so the panel is
                                    // disabled even when a usable account exists.
                                    if (paymentType != null && (paymentType.equalsIgnoreCase("QRCODE")
                                            || paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                                        paymentMethodBankNotConnected.setBankNotConnectedDisable("30.000");
                                    } else {
                                        // Same 30000 threshold as the local-bank panel: smaller
                                        // amounts show the linked panel disabled rather than
                                        // hidden.
                                        if (mSumAmount >= 30000) {
                                            paymentMethodBankNotConnected.
                                                    setBankConnectedEnable(name,
                                                            "Tài khoản ngân hàng liên kết mặc định dùng để thanh toán.",
                                                            logoUrl,
                                                            "Sử dụng", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Read from the list when tapped, so paymentContinue
                                                                    // forwards this account rather than the empty
                                                                    // default.
                                                                    mWalletBankCustom = listBankCustom.get(0);//lay thong tin tai khoan thanh toan
                                                                    paymentContinue("CONNECTED");
                                                                }
                                                            });
                                            isConnected = true;// set trang thai kiem tra dang co su dung thanh toan CONNECTED hay ko
                                        } else {
                                            paymentMethodBankNotConnected.setBankNotConnectedDisable("30.000");
                                        }
                                    }
                                } else {
                                    paymentMethodBankNotConnected.setBankNotConnectedDisable("30.000");
                                    paymentMethodBankNotConnected.setVisibility(View.GONE);
                                }
                            } else {
                                paymentMethodBankNotConnected.setBankNotConnectedDisable("30.000");//disable nguon tien ket noi ngan hang
                                paymentMethodBankNotConnected.setVisibility(View.GONE);
                            }
                        } else {
                            paymentMethodBankNotConnected.setBankNotConnectedDisable("30.000");//disable nguon tien ket noi ngan hang
                            paymentMethodBankNotConnected.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-"00" code is treated as having no linked account: amounts of at
                        // least 30000 offer linking, smaller ones show the panel disabled.
                        long mTempSum = mSumAmount;
                        UIV3PaymentMethodBankConnectedPanel nganhang = paymentMethodBankNotConnected;

                        if (mTempSum < 30000) {
                            nganhang.setBankNotConnectedDisable("30.000");
                        } else {
                            nganhang.setBankNotConnectedEnable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opened for result with request code 1 and processingPayment
                                    // true; a RESULT_OK return makes onActivityResult rebuild the
                                    // panels, which runs this task again.
                                    Intent flyNowIntent = new Intent(ActivityPaymentMethodSelection.this, ActivityChoseBankToConnect.class);
                                    flyNowIntent.putExtra("processingPayment", true);
                                    startActivityForResult(flyNowIntent, 1);
                                }
                            });
                        }

                        // Besides the panel update above, these three error codes are handed to
                        // Utility.retryTimeOut.
                        if (result.getErrorCode().equalsIgnoreCase("112")
                                || result.getErrorCode().equalsIgnoreCase("111")
                                || result.getErrorCode().equalsIgnoreCase("900")) {
                            Utility.retryTimeOut(ActivityPaymentMethodSelection.this, result.getErrorCode());
                        }
                    }
                } else {
                    // A response without an error code shows a busy-system dialog and leaves the
                    // linked panel unchanged.
                    UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(ActivityPaymentMethodSelection.this);
                    dialogOneButton.setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Hệ thống đang bận, vui lòng thử lại!")
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            } else {
                // A null result, for example when the service call fails, gets the same busy
                // dialog.
                UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(ActivityPaymentMethodSelection.this);
                dialogOneButton.setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // Mirrors onPostExecute's cleanup so a cancelled task neither blocks a new one nor
            // leaves the progress dialog open.
            mGetListBankAccount = null;
            pDialog.hide();
        }
    }

    @Override
    public void onLoginSucces(int cmd) {
        getSession();
        setupPaymentMethod();

    }

    /**
     * Routes a chosen source. "ATM" opens the local bank list. Other sources open
     * ActivityPaymentDetail with type-specific extras if the session is still logged in; otherwise
     * login is asked for again. "CONNECTED" without a linked account asks the user to link one
     * instead.
     */
    public void paymentContinue(String type) {
        mPaymentSelected = type;
        // Example: "ATM" and "CONNECTED" give channel 2, "VISATOKEN" gives 3, "WALLET" gives 1.
        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            channelId = 1;
        } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            channelId = 2;
        } else channelId = 3;

        // Every caller in this class passes a non-empty literal, so this dialog appears only when
        // a caller passes "".
        if (mPaymentSelected.equalsIgnoreCase("")) {
            UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(this);
            dialogOneButton.setTitle(getString(R.string.phone_ban_dialog_title))
                    .setContent("Vui lòng chọn hình thức thanh toán.")
                    .setButtonTitle(getString(R.string.dialog_ok_button))
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();

        } else {
            // Extras common to every route. Later puts with the same key replace these values,
            // because a Bundle keeps one value per key.
            Bundle args = new Bundle();
            args.putString("serviceType", serviceType);
            args.putString("paymentType", paymentType);
            args.putString("paymentSelected", mPaymentSelected);
            args.putString("receivePhone", receivePhone);
            args.putString("supplierValue", supplierValue);
            args.putString("supplierName", supplierName);
            args.putInt("sumAmount", (int) mSumAmount);
            args.putInt("channelId", channelId);
            args.putSerializable("walletBankCustom", mWalletBankCustom);
            args.putSerializable("mytvnetIntent", mMyTvNetIntent);
            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            // Rebuilt on every call from fixed literals, the current sum and the film input, and
            // kept in the field because CreateTransactionTask forwards this same object for the
            // film type.
            mCreateOrderFilmRequest = new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42", (int) mSumAmount, createOrderFilmInput, "");
            args.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
            args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
            args.putString("provinceId", provinceId);
            args.putBoolean("paidByCookingCode", paidByCookingCode);
            args.putSerializable("checkQrRequest", mCheckQrCodeRequest);
            args.putSerializable("qrContent", mQrVnPayContent);
            args.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
            args.putSerializable("urlRedirectResponse", urlRedirectResponse);
            args.putSerializable("billingInquireResponse", billingInquireResponse);
            args.putSerializable("customerId", customerId);
            if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("ELECTRIC")) {
                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            }
            if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            }
            if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("BILLORDER")) {
                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            }

            // Replaces the two QR extras put above with this type's values: the HCC response read
            // in the QRCODE_TYPE1 branch of getIntentData and the same request.
            if (!TextUtils.isEmpty(paymentType) && (paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                args.putSerializable("checkQrCodeResponse", hccResponse);
                args.putSerializable("checkQrRequest", mCheckQrCodeRequest);
            }

            if (paymentType.equalsIgnoreCase("VNEDU")) {
                args.putSerializable("student", student);
                args.putSerializable("historyDetail", mHistoryDetail);
                args.putSerializable("billingInquireResponse", billingInquireResponse);
            }

            if (paymentType.equalsIgnoreCase("OLALA")) {
                args.putSerializable("olala", olalaData);
            }

            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            }

            if (paymentType.equalsIgnoreCase("VIMO")) {
                args.putSerializable("historyDetail", mHistoryDetail);
                args.putSerializable("dataSeachTrain", dataSeachTrain);
            }

            // Only the linked panel's own click sets isConnected before calling with "CONNECTED".
            // Without it the user gets a dialog that opens ListBankWalletActivity, and no payment
            // screen starts.
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && !isConnected) {//check lai trang thai neu ko co ket noi ngan hang
                UIV3AlertDialogOneButton dialogOneButton = new UIV3AlertDialogOneButton(this);
                dialogOneButton.setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(getString(R.string.text_not_connect) + ". Liên kết ngay!.")
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent connect = new Intent(ActivityPaymentMethodSelection.this, ListBankWalletActivity.class);
                                startActivity(connect);

                            }
                        }).show();
            } else {
                // The local-bank list receives every flight, bus, water and inquiry field whatever
                // the type, with null for those the current type never read.
                if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                    args.putString("departTime", departTime);
                    args.putString("returnTime", returnTime);
                    args.putSerializable("createOrderResponse", mCreateOrderResponse);
                    args.putSerializable("inquireResponse", inquireResponse);
                    args.putSerializable("busTransactionDetail", busTransactionDetail);
                    args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    args.putSerializable("createOrderRequest", mCreateOrderRequest);
                    args.putSerializable("searchFlyRequest", mSearchFlyRequest);
                    args.putSerializable("outboundObject", outboundObject);
                    args.putSerializable("inboundObject", inboundObject);
                    args.putSerializable("waterCompany", waterCompany);
                    args.putSerializable("customerId", customerId);
                    args.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                    Intent intent = new Intent(this, ActivityChoseLocalBankList.class);
                    intent.putExtras(args);
                    startActivity(intent);
                } else {
                    // Checked at click time rather than when the panels were built, so a session
                    // that is no longer logged in falls to the re-login branch below.
                    if (sessionManager.isLoggedIn()) {
                        float fee = 0;
                        // Only "VISATOKEN" with a positive tokenFee adds a fee: tokenFee 1.5 on
                        // 200000 gives 3000. Only the "WATER" branch forwards it, truncated to
                        // int.
                        if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                            if (tokenFee > 0) {
                                fee = (tokenFee * mSumAmount) / 100;
                                isUsedFeeToken = true;
                            }
                        }

                        // Each branch adds its type's extras. Branches that commit a fragment into
                        // R.id.fragment still fall through to the ActivityPaymentDetail launch
                        // after the chain, so for them both happen.
                        if (paymentType.equalsIgnoreCase("MYTV")) {
                            args.putSerializable("mytvnetIntent", mMyTvNetIntent);
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("serviceType", serviceType);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            // For this type the common provinceId is replaced with the fixed
                            // "MYTVNET".
                            args.putString("provinceId", "MYTVNET");
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                            Fragment detailFragment = new KplusFragmentPaymentDetail();
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            detailFragment.setArguments(args);
                            // commitAllowingStateLoss does not throw if the activity has already
                            // saved its state; in that case the transaction may not survive a
                            // restore.
                            getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, detailFragment)
                                    .commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("FECREDIT")
                                || paymentType.equalsIgnoreCase("PRUDENTIAL")
                                || paymentType.equalsIgnoreCase("KPLUS")) {
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            args.putSerializable("inquireResponse", inquireResponse); // hoa don vnpt
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putString("provinceId", provinceId);
                            args.putString("serviceName", serviceName);
                        } else if (paymentType.equalsIgnoreCase("FILM123")) {
                            // This fragment gets only the common extras, including the film order
                            // request built above.
                            Fragment detailFragment = new FilmFragmentPaymentDetail();
                            detailFragment.setArguments(args);
                            getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, detailFragment)
                                    .commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("BUS")) {
                            Fragment detailFragment = new BookingBusPaymentDetail();
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            args.putSerializable("busTransactionDetail", busTransactionDetail);
                            args.putString("provinceId", provinceId);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            detailFragment.setArguments(args);
                            getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, detailFragment)
                                    .commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("busTransactionDetail", busTransactionDetail);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            // This type reuses the same detail fragment as "BUS", with flight and
                            // bus extras in one Bundle.
                            Fragment detailFragment = new BookingBusPaymentDetail();
                            detailFragment.setArguments(args);
                            getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, detailFragment)
                                    .commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("serviceType", serviceType);
                            args.putSerializable("waterCompany", waterCompany);
                            args.putSerializable("customerId", customerId);
                            // The float fee is truncated by the cast, so 3000.75 becomes 3000.
                            args.putInt("fee", (int) fee);
                            args.putBoolean("isUsedFeeToken", isUsedFeeToken);
                        } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("voucherCode", voucherCode);
                        } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            Fragment detailFragment = new VnTripFragmentPaymentDetail();
                            detailFragment.setArguments(args);
                            getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, detailFragment)
                                    .commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("PVI")) {

                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("serviceType", serviceType);
                            // These four values are read from the current Intent at click time
                            // rather than in getIntentData; missing extras give feeType 1,
                            // timeStart 0 and nulls.
                            int fee12 = getIntent().getIntExtra("feeType", 1);
                            String money = getIntent().getStringExtra("moneyValue");
                            long dateTime = getIntent().getLongExtra("timeStart", 0);
                            ArrayList list = (ArrayList) getIntent().getSerializableExtra("personInfor");
                            args.putInt("feeType", fee12);
                            args.putSerializable("personInfor", list);
                            args.putString("moneyValue", money);
                            args.putLong("timeStart", dateTime);

                        } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                || paymentType.equalsIgnoreCase("BILLORDER")) {
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("customerId", customerId);
                            args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            args.putSerializable("checkQrCodeResponse", hccResponse);
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("provinceId", provinceId);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("voucherCode", voucherCode);
                            args.putSerializable("qrContent", mQrVnPayContent);
                            args.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                            args.putSerializable("student", student);
                            args.putSerializable("historyDetail", mHistoryDetail);
                            args.putSerializable("billingInquireResponse", billingInquireResponse);
                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("olala", olalaData);
                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            args.putSerializable("paymentType", paymentType);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putSerializable("serviceType", serviceType);
                            args.putString("bankName", "Tài khoản ví điện tử");
                            args.putString("bankAccount", phone);
                            args.putString("accountName", userName);
                            args.putBoolean("isWallet", true);
                            args.putSerializable("customerId", customerId);
                            args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                            args.putSerializable("qrContent", mQrVnPayContent);
                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                            args.putSerializable("historyDetail", mHistoryDetail);
                            args.putSerializable("dataSeachTrain", dataSeachTrain);

                        }
                        // Launched for every logged-in route that is not "ATM" and did not fail
                        // the linked check.
                        Intent intent = new Intent(this, ActivityPaymentDetail.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    } else {
                        // Login state is cleared first, and the dialog's button opens the login
                        // flow with command 100.
                        SessionManager.getInstance(this).setLogin(false);
                        UIV3AlertDialogOneButton dialogOneButton1 = new UIV3AlertDialogOneButton(this);
                        dialogOneButton1.setTitle("Thông Báo")
                                .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLogin(100, false);
                                    }
                                })
                                .show();
                    }
                }
            }

        }
    }

    /**
     * Loads all banks with Common.getListBank, parses the JSON with Jackson, keeps only the card
     * schemes, and on the main thread caches them in bankListVisa and opens the card sheet.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {
        private long mStatus;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityPaymentMethodSelection.this);


        GetListBankTask(long mStatus) {
            this.mStatus = mStatus;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            List<Bank> tmpListBank = new ArrayList<>();
            BankResponse response = null;
            // mStatus is sent as its decimal string, so -99 becomes "-99".
            String result = Common.getListBank(mStatus + "");
            ObjectMapper mapper = new ObjectMapper();
            try {
                // A parse failure is only logged; response stays null and an empty list is
                // returned.
                response = mapper.readValue(result, BankResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (response != null) {
                // Only a "00" response is filtered; any other code also yields an empty list.
                if (response.getResponseCode().equalsIgnoreCase("00")) {
                    List<Bank> list = response.getBankList();
                    for (Bank bank : list) {
                        // Case-insensitive match on four scheme codes. From banks [X, VISA, jcb]
                        // the list becomes [VISA, jcb] in their original order.
                        if (bank.getBankCode().equalsIgnoreCase("JCB")
                                || bank.getBankCode().equalsIgnoreCase("VISA")
                                || bank.getBankCode().equalsIgnoreCase("MASTERCARD")
                                || bank.getBankCode().equalsIgnoreCase("AMEX")) {
                            tmpListBank.add(bank);
                        }
                    }
                }
            }
            // The returned list is non-null whenever this method returns; an empty list means
            // nothing to show.
            return tmpListBank;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final List<Bank> listBank) {
            mAuthTask = null;
            mDialog.hide();
            // An empty list leaves bankListVisa unchanged, so while the cache is still empty the
            // next card tap runs this task again.
            if (listBank != null && listBank.size() > 0) {
                bankListVisa = listBank;
                viewBottomSheetBank(bankListVisa);
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }
    }

    /**
     * Creates the card transaction on the server and, when both the outer response and the
     * embedded InitResponse report "00", opens ActivityPaymentDetail with the transaction ids,
     * fee, discount and the type's extras.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityPaymentMethodSelection.this);

        public CreateTransactionTask(CreateTransactionRequest request) {
            mCreateTransactionRequest = request;
        }


        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 service = new TransactionServiceV2();
            CreateTransactionResponse result = null;
            // QRCODE_TYPE1 uses the merchant transaction call; every other type uses the general
            // one.
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                result = service.createTransactionMerchant(mCreateTransactionRequest, false);
            } else {
                result = service.createTransaction(mCreateTransactionRequest, false);
            }
            return result;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            mDialog.hide();
            if (response != null) {
                if (response.getErrorCode() != null) {
                    // Fee and discount are parsed only when non-empty; otherwise the values left
                    // by an earlier transaction are forwarded.
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        if (!TextUtils.isEmpty(response.getFee())) {
                            iFee = Integer.parseInt(response.getFee());
                        }
                        if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                            discountAmount = Integer.parseInt(response.getDiscountAmount());
                        }
                        ObjectMapper mapper = new ObjectMapper();
                        InitResponse initResponse = null;
                        try {
                            // The response data field is itself JSON for an InitResponse. A parse
                            // failure, or any exception in this block, is caught below and only
                            // logged, so the user sees no dialog.
                            initResponse = mapper.readValue(response.getData(), InitResponse.class);
                            if (initResponse != null) {
                                if (initResponse.getResponseCode().equalsIgnoreCase("00")) {
                                    try {
                                        // For top-ups the supplier value and name are re-derived
                                        // from the provider code the server returns, replacing the
                                        // ones from the Intent; errors keep the old values.
                                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                                            supplierValue = Util.getSupplierValue(response.getServiceProviderCode());
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }
                                    } catch (Exception ex) {
                                    }

                                    // Unlike paymentContinue, this Bundle fixes paymentSelected to
                                    // "VISA" and channelId to 3, and adds the server's transaction
                                    // id, merchant order id and payment type.
                                    Bundle args = new Bundle();
                                    args.putString("bankConnectType", initResponse.getPaymentType());
                                    args.putString("serviceType", serviceType);
                                    args.putString("paymentType", paymentType);
                                    args.putString("paymentSelected", "VISA");
                                    args.putString("receivePhone", receivePhone);
                                    args.putString("supplierValue", supplierValue);
                                    args.putString("supplierName", supplierName);
                                    args.putString("provinceId", provinceId);
                                    args.putString("provinceName", provinceName);
                                    args.putInt("sumAmount", (int) mSumAmount);
                                    args.putInt("channelId", 3);
                                    args.putString("merchantOrderId", response.getMerchantOrderId() + "");

                                    args.putString("transactionId", response.getTransactionId());
                                    // The bank code comes from the request this task was built
                                    // with, which is the card scheme chosen in the sheet.
                                    args.putString("bank", mCreateTransactionRequest.getBankCode());
                                    args.putSerializable("initResponse", initResponse);
                                    args.putInt("fee", iFee);
                                    args.putInt("discountAmount", discountAmount);
                                    args.putSerializable("createTransactionResponse", response);
                                    args.putString("billingInquireResponse", billingInquireResponse);

                                    // Type-specific extras, mirroring the sets paymentContinue
                                    // sends for the same types.
                                    if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                        args.putSerializable("urlRedirectResponse", urlRedirectResponse);
                                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        args.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                        args.putSerializable("waterCompany", waterCompany);
                                        args.putSerializable("customerId", customerId);
                                    } else if (paymentType.equalsIgnoreCase("FILM123")) {
                                        args.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        args.putSerializable("inquireResponse", inquireResponse);
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                        args.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        args.putString("provinceId", provinceId);
                                    } else if (paymentType.equalsIgnoreCase("KPLUS")
                                            || paymentType.equalsIgnoreCase("VTVCAB")
                                            || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        args.putString("provinceId", provinceId);
                                    } else if (paymentType.equalsIgnoreCase("BUS")) {
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                                        args.putSerializable("busTransactionDetail", busTransactionDetail);
                                        args.putString("provinceId", provinceId);
                                    } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                                        args.putString("departTime", departTime);
                                        args.putString("returnTime", returnTime);
                                        args.putSerializable("createOrderRequest", mCreateOrderRequest);
                                        args.putSerializable("createOrderResponse", mCreateOrderResponse);
                                        args.putSerializable("searchFlyRequest", mSearchFlyRequest);
                                        args.putSerializable("outboundObject", outboundObject);
                                        args.putSerializable("inboundObject", inboundObject);
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        args.putBoolean("paidByCookingCode", paidByCookingCode);
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                        args.putSerializable("qrContent", mQrVnPayContent);
                                        args.putSerializable("checkQrCodeResponse", hccResponse);
                                        args.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                                        args.putSerializable("customerId", customerId);
                                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                        args.putSerializable("historyDetail", mHistoryDetail);
                                        args.putSerializable("student", student);
                                        args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                        args.putSerializable("olala", olalaData);
                                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                        args.putSerializable("qrContent", mQrVnPayContent);
                                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                        args.putSerializable("historyDetail", mHistoryDetail);
                                        args.putSerializable("dataSeachTrain", dataSeachTrain);
                                        Fragment detailFragment = new PaymentDetailFragment();
                                    }
                                    Intent intent = new Intent(ActivityPaymentMethodSelection.this, ActivityPaymentDetail.class);
                                    intent.putExtras(args);
                                    startActivity(intent);
                                } else {
                                    mAwesomeErrorDialog.setMessage((Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")).show();
                                }
                            } else {
                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                            }
                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());

                        }
                    } else {
                        // A non-"00" outer code is looked up in Constants.ERRORS_PAYMENT for its
                        // message; codes without an entry get the generic busy text.
                        mAwesomeErrorDialog.setMessage((Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")).show();
                    }
                } else {
                    // Missing error code and null response both show the generic busy text through
                    // the shared error dialog.
                    mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                }
            } else {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
            }
        }


    }

    /**
     * Builds a card transaction request in three stages: a provider id from supplierValue, a
     * content string per paymentType, then a '#'-separated bill-info string per type. The
     * bill-info stage may overwrite content and mServiceProviderId, so its values win.
     */
    private void createTransactionVisa(Bank tmp) {
        String bankCode = tmp.getBankCode();
        // Ma nha cung cap theo nha mang
        String supplierProviderId;
        try {

            // Without a supplier value the province id is used. Otherwise a fixed table maps each
            // short code to a provider id, for example "VT" becomes "VTL"; codes not in the table
            // give "".
            if (supplierValue == null || supplierValue.equals("")) {
                supplierProviderId = provinceId;
            } else {
                if (supplierValue.equalsIgnoreCase("VP")) {
                    supplierProviderId = "VNP";
                } else if (supplierValue.equalsIgnoreCase("MB")) {
                    supplierProviderId = "MBP";
                } else if (supplierValue.equalsIgnoreCase("VT")) {
                    supplierProviderId = "VTL";
                } else if (supplierValue.equalsIgnoreCase("BL")) {
                    supplierProviderId = "BLE";
                } else if (supplierValue.equalsIgnoreCase("VG")) {
                    supplierProviderId = "VNG";
                } else if (supplierValue.equalsIgnoreCase("VC")) {
                    supplierProviderId = "VCN";
                } else if (supplierValue.equalsIgnoreCase("OC")) {
                    supplierProviderId = "OCH";
                } else if (supplierValue.equalsIgnoreCase("GC")) {
                    supplierProviderId = "GCD";
                } else if (supplierValue.equalsIgnoreCase("GA")) {
                    supplierProviderId = "GAC";
                } else if (supplierValue.equalsIgnoreCase("VNM")) {
                    supplierProviderId = "VNM";
                } else {
                    supplierProviderId = "";
                }
            }
        } catch (Exception e) {
            supplierProviderId = "";
        }
        String content;
        try {
            // Content per type. Any exception in this chain, such as a type whose inquiry object
            // is null, is caught below and sets content to a fixed fallback text.
            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                content = billingInquireResponse;
                // serviceType "32" picks one provider id and every other service type picks the
                // other.
                if (serviceType.equalsIgnoreCase("32")) {
                    mServiceProviderId = "MBP";
                } else {
                    mServiceProviderId = "VNP";
                }
            } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                mServiceProviderId = supplierProviderId;
                // Comma-separated, e.g. supplier "VT" and phone P give "Topup di dong tra truoc
                // 33,VTL,P," followed by the fixed app suffix.
                content = "Topup di dong tra truoc 33," + supplierProviderId + "," + receivePhone + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                mServiceProviderId = supplierProviderId;
                content = "Mua ma the di dong 37," + supplierProviderId + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                // These partner types build content from serviceType, provinceId and the inquiry
                // payment code; they leave mServiceProviderId untouched here, and some get it
                // later in the bill-info stage.
                content = "Thanh toan FE Credit " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                content = "Gia han truyen hinh K+ " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                content = "Gia han cuoc VTVCab " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                content = "Bao hiem Prudential " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                content = "Mua ve may bay " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("BUS")) {
                content = "Mua ve xe re " + serviceType + "," + "VEXERE" + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                content = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("FILM123")) {
                // The film order is rebuilt locally, and only its input object is serialised to
                // JSON with Gson as content.
                CreateOrderFilmRequest filmRequest = new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42", (int) mSumAmount, createOrderFilmInput, "");
                Gson gson = new Gson();
                content = gson.toJson(filmRequest.getCreateOrderInput());
                mServiceProviderId = "FILM123";
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                content = "Thanh toan dien nuoc " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("VNTRIP") && urlRedirectResponse != null) {
                content = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                content = "";
                mServiceProviderId = "EVN";
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                content = "";
                mServiceProviderId = inquirePartnerElectricResponse.getServiceProviderCode();
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                content = "";
                mServiceProviderId = inquirePartnerElectricResponse.getServiceProviderCode();
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                content = "";
                mServiceProviderId = hccResponse.getCollectionProviderCode();
            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                content = billingInquireResponse;
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                content = "";
                mServiceProviderId = "OLALA";
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                content = "";
                mServiceProviderId = inquirePartnerElectricResponse.getServiceProviderCode();
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                // Re-parses the stored search JSON into the searchTrain field; paymentId is 0 when
                // no search data was passed.
                mServiceProviderId = "VIMO";
                if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                    searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                }
                int paymentId = searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0;
                content = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";
            } else content = "";

        } catch (Exception e) {
            content = "Thanh toan hoa don VNPT QRCode";
        }

        // Thong tin hoa don
        String ttHoadon;
        // Water bills: content becomes the inquiry id, the first bill line is kept, and the
        // company is looked up by provider code when the Intent did not supply one.
        if (paymentType.equalsIgnoreCase("WATER")) {
            String kyThanhToan = "";
            if (mInquirePartnerWaterResponse != null) {
                try {
                    Gson gson = new Gson();
                    content = mInquirePartnerWaterResponse.getInquireId();
                    if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                        billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                    }

                } catch (Exception e) {

                }
            }

            // Linear search of the known companies by code, case-insensitive; the first match is
            // used.
            if (waterCompany == null) {
                for (WaterCompany item : Constants.LIST_WATER_COMPANIES) {
                    if (item.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                        waterCompany = item;
                        break;
                    }
                }
            }
            // Company type "2" lists every bill period joined by '|', for example periods P1, P2,
            // P3 give "P1|P2|P3"; other types use only the first line's period.
            if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {// thanh toan nhieu ky
                StringBuilder sb = new StringBuilder();
                if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                    for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                        sb.append(mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                        if (i < mInquirePartnerWaterResponse.getBillDetails().size() - 1) {
                            sb.append("|");
                        }
                    }
                }
                kyThanhToan = sb.toString();
            } else {//thanh toan 1 ky
                if (billDetail != null) {
                    kyThanhToan = billDetail.getPeriodMonth();
                }
            }

            String business_id = "14";
            String maKH = mInquirePartnerWaterResponse.getPaymentCode();
            String tenKH = mInquirePartnerWaterResponse.getNameCustomer();
            String tenNV = waterCompany.getCompanyName();
            mServiceProviderId = waterCompany.getCompanyCode();

            // Shape: "14#code#companyCode##companyName#customer#periods", for example
            // "14#C1#W1##Name#Cust#P1|P2".
            ttHoadon = business_id + "#" + maKH + "#" + mServiceProviderId + "##" + tenNV + "#" + tenKH + "#" + kyThanhToan;
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            String maKH = "";
            String dichVu = "";
            String tenNCC = "";
            String tenKH = "";
            try {
                // Service type "32" takes the customer code from the partner inquiry and uses a
                // fixed provider name; other types look up the province and read name and id from
                // the bill inquiry.
                if (serviceType.equalsIgnoreCase("32")) {
                    maKH = inquirePartnerResponse.getPaymentCode();
                    tenNCC = "Mobifone";
                    dichVu = "Thanh toán cước viễn thông";
                } else {
                    int provinceIndex = -1;
                    // Case-insensitive search by province id; if none matches, tenNCC stays "".
                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            provinceIndex = i;
                            break;
                        }
                    }
                    if (provinceIndex >= 0) {
                        try {
                            tenNCC = "VNPT " + Constants.PROVINCE_LIST.get(provinceIndex).getProvinceName();
                        } catch (Exception e) {
                            tenNCC = "";
                        }
                    }
                    tenKH = inquireResponse.getCustomerName();
                    try {
                        maKH = inquireResponse.getCustomerId();
                        // Service label from a map keyed by the inquiry description; a missing key
                        // gives null in the string, and an exception gives "".
                        dichVu = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    } catch (Exception e) {
                        dichVu = "";
                    }
                }
            } catch (Exception e) {
                maKH = "";
                tenKH = "";
                dichVu = "";
            }
            // Example: serviceType S, customer C, amount 155000 give
            // "S#C#<service>##<provider>#<name>#Tiền cước#155,000đ#<provinceId>" under an English
            // locale.
            ttHoadon = serviceType + "#" + maKH + "#" + dichVu + "##" + tenNCC + "#" + tenKH + "#" + "Tiền cước#" + amountFormat.format(mSumAmount) + "đ" + "#" + provinceId;

        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            mServiceProviderId = "MYTVNET";
            // The price appears twice: once formatted with amountFormat and once raw further on;
            // Long.parseLong requires it to be a plain integer string.
            ttHoadon = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() + "#" + amountFormat.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" + mMyTvNetIntent.getProductId() + "#" + mMyTvNetIntent.getProductType() + "#" + mMyTvNetIntent.getMemberId() + "#" + mMyTvNetIntent.getDayOfUse() + "#" + mMyTvNetIntent.getPrice() + "#" + mMyTvNetIntent.getMemberKey();

        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
            if (inquirePartnerResponse != null) {
                try {
                    content = inquirePartnerResponse.toString();
                } catch (Exception e) {
                }
            }
            mServiceProviderId = "FEC";
            ttHoadon = "20#" + inquirePartnerResponse.getPaymentCode() + "#FEC#";
        } else if (paymentType.equalsIgnoreCase("KPLUS")
                || paymentType.equalsIgnoreCase("VTVCAB")
                || paymentType.equalsIgnoreCase("PRUDENTIAL")
        ) {
            // Provider code defaults to the paymentType itself; the last of the three types uses
            // type code 6 and provider code "PFE" instead.
            String svTypeTmp = "", svCode = paymentType;
            if (paymentType.equalsIgnoreCase("KPLUS")) {
                svTypeTmp = "4";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                svTypeTmp = "5";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                svTypeTmp = "6";
                svCode = "PFE";
            }
            mServiceProviderId = svCode;
            if (inquirePartnerResponse != null) {
                try {
                    if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        // For that type the content is a hand-built JSON object in which only
                        // BILL_AMOUNT and PAYMENT_CODE carry values and every other key is empty.
                        content = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                                + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode()
                                + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                    } else {
                        content = inquirePartnerResponse.toString();
                    }
                } catch (Exception e) {
                }
            }
            ttHoadon = svTypeTmp + "#" + inquirePartnerResponse.getPaymentCode() + "#" + svCode + "#";
        } else if (paymentType.equalsIgnoreCase("BUS")) {
            if (busTransactionDetail != null) {
                try {
                    Gson gson = new Gson();
                    // When bus details exist, content becomes their Gson JSON, replacing the text
                    // built above.
                    content = gson.toJson(busTransactionDetail);
                } catch (Exception e) {
                }
            }
            ttHoadon = "12#VEXERE#";

        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
            if (mCreateOrderResponse != null) {
                try {
                    Gson gson = new Gson();
                    content = gson.toJson(mCreateOrderResponse);
                } catch (Exception e) {
                }
            }
            ttHoadon = "11#FLYNOW#";

        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            if (inquirePartnerElectricResponse != null) {
                content = inquirePartnerElectricResponse.getInquireId();
                // All bill lines are serialised with Gson and placed as the last '#'-field after
                // code, provider and customer name.
                String ttinHoadon = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                ttHoadon = "21#" + inquirePartnerElectricResponse.getPaymentCode() + "#EVN#" + inquirePartnerElectricResponse.getNameCustomer() + "#" + ttinHoadon;
            } else {
                ttHoadon = "";
            }
            mServiceProviderId = "EVN";

        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            if (inquirePartnerElectricResponse != null) {
                content = inquirePartnerElectricResponse.getInquireId();
                mServiceProviderId = inquirePartnerElectricResponse.getServiceProviderCode();
                String ttinHoadon = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                String partner = "EVN";
                // Partner field defaults to "EVN" and is replaced by the inquiry's partner
                // connection when that is non-empty.
                if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())) {
                    partner = inquirePartnerElectricResponse.getPartnerConnection();
                } else {
                    partner = "EVN";
                }
                ttHoadon = "100#" + inquirePartnerElectricResponse.getPaymentCode() + "#" + partner + "#" + inquirePartnerElectricResponse.getNameCustomer() + "#" + ttinHoadon;
            } else {
                ttHoadon = "";
            }

        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            if (inquirePartnerElectricResponse != null) {
                content = inquirePartnerElectricResponse.getInquireId();
                mServiceProviderId = inquirePartnerElectricResponse.getServiceProviderCode();
                String ttinHoadon = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                // Same shape as the previous type with a different leading code and a default
                // partner of "VNP".
                String partner = "VNP";
                if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())) {
                    partner = inquirePartnerElectricResponse.getPartnerConnection();
                }
                ttHoadon = "102#" + inquirePartnerElectricResponse.getPaymentCode() + "#" + partner + "#" + inquirePartnerElectricResponse.getNameCustomer() + "#" + ttinHoadon;
            } else {
                ttHoadon = "";
            }

        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            if (hccResponse != null) {
                content = hccResponse.getInquireId();
                // QR bill info is built from the parsed QR content; the "####" run leaves three
                // empty fields before the promotion value.
                ttHoadon = "56#QR Code#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getStoreLabel() + "#" + mQrVnPayContent.getTerminalLabel() + "#" + mQrVnPayContent.getBillNumber() + "#" + mQrVnPayContent.getVnptQrType() + "#" + mQrVnPayContent.getNote() + "####" + mQrVnPayContent.getPromotionValue();
            } else {
                ttHoadon = "";
            }
            mServiceProviderId = hccResponse.getCollectionProviderCode();

        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
            content = billingInquireResponse;
            ttHoadon = mHistoryDetail;
            mServiceProviderId = "VNEDU";

        } else if (paymentType.equalsIgnoreCase("OLALA")) {
            // Content and bill info both come from the passed data object; bill info joins bill
            // code, merchant code, order id and amount with '|'.
            content = "Mua ve may bay 53,OLALA," + olalaData.billcode + ",Android FenbeNo";
            ttHoadon = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount;
            mServiceProviderId = "OLALA";

        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            content = inquirePartnerElectricResponse.getInquireId();
            mServiceProviderId = inquirePartnerElectricResponse.getServiceProviderCode();

            // Splits the QR extra info on '#'. Elements 1 to 4 are copied directly and element 5
            // only when present, so "a#b#c#d#e" gives an empty last field.
            String metaData = mQrVnPayContent.getMoreInfor();
            String kys = "";
            String[] arrMetaData = metaData.split("#");
            if (arrMetaData.length > 5) {
                kys = arrMetaData[5];
            }
            ttHoadon = "55#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getCustomerId() + "#" + arrMetaData[1] + "#" + arrMetaData[2] + "#" + arrMetaData[3] + "#" + arrMetaData[4] + "#" + kys + "#";

        } else if (paymentType.equalsIgnoreCase("VIMO")) {
            // Same content text as in the content stage, using the paymentId from the search
            // parsed there, or 0.
            content = "Thanh toan dich vu ve tau 54,VIMO," + (searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0) + ",Android FenbeNo";
            ttHoadon = mHistoryDetail;
        } else {
            ttHoadon = "";
        }

        String token_key;
        try {
            // Side effect: the static save-token flag follows the current login state every time a
            // card transaction is built.
            Constants.SAVE_PAYMENT_TOKEN = SessionManager.getInstance(ActivityPaymentMethodSelection.this).isLoggedIn();
            // A null token key, or any exception while reading it, sends "" in the request.
            if (SessionManager.getInstance(ActivityPaymentMethodSelection.this).getTokenKey() != null) {
                token_key = SessionManager.getInstance(ActivityPaymentMethodSelection.this).getTokenKey();
            } else {
                token_key = "";
            }
        } catch (Exception e) {
            token_key = "";
        }
        // Amount and wallet id are sent as decimal strings, with "VND" as currency and the literal
        // "3", the same value channelId uses for cards.
        mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", content, mSumAmount + "", userId, bankCode, serviceType, mServiceProviderId, "3", ttHoadon, token_key, "", "");
        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest);
        mCreateTransactionTask.execute();
    }

    /**
     * Fetches the saved card token for the session's token key and keeps it in the static
     * Constants.PAYMENT_TOKEN, which the card sheet and RemovePaymentTokenTask read.
     */
    public class GetPaymentTokenTask extends AsyncTask<String, String, GetPaymentTokenResponse> {
        public GetPaymentTokenTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetPaymentTokenResponse doInBackground(String... params) {
            TokenService service = new TokenService();
            // Runs in the background; card-panel clicks also receive this value directly through
            // get().
            return service.getPaymentToken(sessionManager.getTokenKey());
        }

        @Override
        protected void onPostExecute(GetPaymentTokenResponse bankAccountResponse) {
            try {
                if (bankAccountResponse != null) {
                    if (bankAccountResponse.getErrorCode() != null) {
                        // Only a "00" response is cached; every other outcome, including an
                        // exception, sets the static token to null.
                        if (bankAccountResponse.getErrorCode().equalsIgnoreCase("00")) {
                            try {
                                Constants.PAYMENT_TOKEN = new GetPaymentTokenResponse();
                                // This assignment replaces the empty instance created on the line
                                // above, so the cache holds the server response itself.
                                Constants.PAYMENT_TOKEN = bankAccountResponse;
                            } catch (Exception e) {
                                Constants.PAYMENT_TOKEN = null;
                            }

                        } else {
                            Constants.PAYMENT_TOKEN = null;
                        }
                    } else {
                        Constants.PAYMENT_TOKEN = null;
                    }

                } else {
                    Constants.PAYMENT_TOKEN = null;

                }
            } catch (Exception e) {
                Constants.PAYMENT_TOKEN = null;
            }

        }
    }

    /**
     * Removes the cached saved-card token on the server and, on "00", clears it locally and
     * reopens the card sheet from bankListVisa.
     */
    public class RemovePaymentTokenTask extends AsyncTask<String, String, GetPaymentTokenResponse> {
        public RemovePaymentTokenTask() {
        }

        @Override
        protected GetPaymentTokenResponse doInBackground(String... params) {
            // Constants.PAYMENT_TOKEN must be non-null when this runs, because its token is read
            // here without a check.
            return TokenService.removePaymentToken(sessionManager.getTokenKey(), Constants.PAYMENT_TOKEN.getToken());
        }

        @Override
        protected void onPostExecute(GetPaymentTokenResponse response) {
            // A failed removal leaves the token cached; on success the sheet opens again without it.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                // Cleared before the sheet is rebuilt, so showChoseVisaCard receives a null token.
                Constants.PAYMENT_TOKEN = null;
                viewBottomSheetBank(bankListVisa);
            }
        }
    }


    /**
     * Shows the card sheet. Picking a saved card continues as "VISATOKEN" (channel 3, fee from
     * tokenFee); picking a scheme creates a transaction directly. Deleting a saved card removes
     * its token at the server.
     */
    private void viewBottomSheetBank(List<Bank> bankList) {
        // Neither callback uses its SavedVisaCard argument: continuing relies on state already
        // held by the activity, and removal uses the token cached in Constants.PAYMENT_TOKEN.
        HomeBottomHelper.ChoseVisaBottomSheetClick choseVisaBottomSheetClick = new HomeBottomHelper.ChoseVisaBottomSheetClick() {
            @Override
            public void choseSavedCard(SavedVisaCard card) {
                paymentContinue("VISATOKEN");
            }

            @Override
            public void deleteSavedCard(SavedVisaCard card) {
                mRemovePaymentTokenTask = new RemovePaymentTokenTask();
                mRemovePaymentTokenTask.execute();
            }
        };

        ListVisaCardAdapter.VisaClick cardClick = new ListVisaCardAdapter.VisaClick() {
            @Override
            public void visaClick(Bank bankAPI) {
                // The chosen scheme's bank code becomes the bankCode field of the transaction
                // request.
                createTransactionVisa(bankAPI);

            }
        };

        // Passes the token as it is at this moment; a value still to be posted by
        // GetPaymentTokenTask's onPostExecute is not yet visible here.
        HomeBottomHelper.showChoseVisaCard(this, Constants.PAYMENT_TOKEN, choseVisaBottomSheetClick, bankList, cardClick);
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Shows the amount due and the chosen funding source and lets the user apply gift cards. On
 * Continue it debits the wallet, opens a bank transfer screen, or creates a transaction for a
 * connected bank or a stored token, depending on mPaymentSelected and paymentType.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {

    public static final String TAG;
    public Activity activity;
    private View view;
    private View viewSheetSelection;
    private AwesomeProgressDialog mDialog = null;
    private WalletBankController mWalletUserController;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private Typeface font_regular;
    /**
     * Shows whole numbers with grouping. Every amount on screen is formatted with it and suffixed
     * with "đ".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TextView tvActiveBalance, sumAmountTitle, tvSumAmount, tvBankAccount, tvChangeMethodWallet, tvChangeMethodVisa, tvBankNameVisa;
    private TextView tvChangeMethodConnect, tvChangeMethodAtm, tvBankNameAtm, tvChangeMethodVisaToken, tvBankNameVisaToken, tvWarningNote;
    private TextView tvActiveBalance1, tvBankAccount1, tvBankAccountVisaToken, tvBankCode, tvBankName1;
    private ImageView ivBankLogo1, ivBankLogoAtm, ivBankLogoConnect, ivBankLogoVisa, ivBankLogoVisaToken;
    private LinearLayout lnAtm, lnAtm1, lnVisa, lnVisa1, lnWallet, lnWallet1, lnCardConnect, lnCardConnect1, lnInput, lnVisaToken, lnWarningNote;
    private LinearLayout lnBankConnectDetail1, lnConnectNow1;
    private TextView tvSelectGift, tvUnSelectGift, tvAmountGift;
    private String bankConnectType = "";
    private View viewGiftCode;
    private LinearLayout lnGiftCode;
    private String userId = "0";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private String deviceInfo = "";
    private List<GiftCard> mListGiftCard;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    /**
     * Ids of the applied gift cards joined with ';'. Empty when none has been applied.
     */
    private String mListIdGiftCardSelected = "";
    /**
     * Running total of applied gift card values, kept as an int.
     */
    private int mSumAmountGiftCard = 0;
    private List<GiftCard> mListGiftCardSelected;
    private InquireResponse inquireResponse = null;
    private CreateTransactionResponse createTransactionResponse;
    /**
     * Order amount before discount and gift cards, read from an int argument.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private boolean isUsedFeeToken = false;
    private int walletId = 0;
    private String paymentType = "";
    private String moneyValue;
    ArrayList<PersonalInforPVI> personalInforPVIS;
    private String timeStart;
    private String timeEnd;
    private int feeType;
    private String mPaymentSelected = "";
    private InitResponse mInitResponse = null;
    private CreateTransactionRequest mCreateTransactionRequest;
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private String mBank = "";
    private String mTransactionId = "";
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private Button mContinue;
    /**
     * Added only in the wallet balance check on Continue and in the paid amount given to result
     * screens.
     */
    private int iFee = 0;
    private String billingInquireResponse;
    private InquirePartnerResponse inquirePartnerResponse;
    private Student student;
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String tokenRefresh = "";
    /**
     * '#'-separated summary sent with the transaction and passed to the OTP and result screens.
     */
    private String historyDetail = "";
    private String purchaseDetail = "";
    private String dataSeachTrain = "";
    private String serviceName = "";
    private String customerId = "";
    private String supplier = "";
    private TextView mAgreementTextview;
    private MyTvNetIntent mMyTvNetIntent;
    /**
     * Taken off mSumAmount before gift cards in every total shown or checked.
     */
    private int discountAmount = 0;
    private WaterCompany waterCompany;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private BillDetail billDetail;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private CheckQrCodeRequest checkQrCodeRequest;
    private OlalaData olalaData;
    private SearchTrain searchTrain;
    private QrVnPayContent mQrVnPayContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. Returning from the back stack reuses it and skips reading
        // the arguments again and creating another transaction.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.payment_detail_fragment, container, false);
            Utility.hideKeyboard(getActivity(), view);
            font_regular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            // Any exception stops argument reading where it happens and is only logged. Fields not
            // yet read keep their initial values.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                mPaymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                mMerchantOrderId = getArguments().getString("merchantOrderId");
                mBank = getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId");
                // getInt returns 0 when the key is absent, replacing the field's starting value of
                // 1.
                channelId = getArguments().getInt("channelId");
                // The non-null default bank object is kept unless the argument is present.
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                // May be null. Only the webview transfer path below depends on it being set.
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // Read with getInt, so the caller must store an int. A value stored under another
                // type reads as 0. The cast only widens it.
                mSumAmount = (long) getArguments().getInt("sumAmount");
                iFee = getArguments().getInt("fee");
                // Defaults to false when the key is absent.
                isUsedFeeToken = getArguments().getBoolean("isUsedFeeToken", false);
                discountAmount = getArguments().getInt("discountAmount");
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }

                // Top-up and card purchase derive both the provider id and the display name from
                // the supplier value.
                if (paymentType.equalsIgnoreCase("TOPUP") ||
                        paymentType.equalsIgnoreCase("BUYCARD")) {
                    mServiceProviderId = Util.getServiceProviderId(supplierValue);
                    supplierName = Util.getServiceProviderName(supplierValue);
                }

                billingInquireResponse = getArguments().getString("billingInquireResponse");

                historyDetail = getArguments().getString("historyDetail");

                // This type and the next set a fixed provider id and read the partner inquiry. The
                // next one also reads the TV intent used for its history and transaction text.
                if (paymentType.equalsIgnoreCase("VNEDU")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    student = (Student) getArguments().getSerializable("student");
                    mServiceProviderId = "VNEDU";
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
                    mServiceProviderId = "MYTVNET";
                }

                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = "EVN";
                    // This type always sends service type "32", whatever came in the arguments.
                    serviceType = "32";
                }

                if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    // This type, and the one read at the QR-content branch further down, take
                    // provider and service codes from the inquiry response, so that response must
                    // be present.
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("WATER")) {
                    waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                    // The company must come with the arguments here, because its code becomes the
                    // provider id.
                    mServiceProviderId = waterCompany.getCompanyCode();
                    serviceType = "32";
                    // Only the first bill is kept as billDetail. A missing or empty list leaves it
                    // null.
                    if (inquirePartnerMainResponse.getBillDetails() != null && inquirePartnerMainResponse.getBillDetails().size() > 0) {
                        billDetail = inquirePartnerMainResponse.getBillDetails().get(0);
                    }
                }

                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    serviceName = "Thanh toán cước viễn thông";
                    provinceId = getArguments().getString("provinceId");
                    inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    if (getArguments().getSerializable("createTransactionResponse") != null) {
                        createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                    }
                    billingInquireResponse = getArguments().getString("billingInquireResponse");
                    mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");

                    // The provider id depends only on whether serviceType equals "32", so
                    // serviceType must be present in the arguments.
                    mServiceProviderId = serviceType.equalsIgnoreCase("32") ? "MBP" : "VNP";
                    // The customer id prefers the inquiry response, falls back to the partner
                    // payment code, and stays empty when neither is present.
                    if (inquireResponse != null) {
                        customerId = inquireResponse.getCustomerId();
                    } else {
                        if (inquirePartnerResponse != null) {
                            customerId = inquirePartnerResponse.getPaymentCode();
                        }
                    }
                }

                if (paymentType.equalsIgnoreCase("PVI")) {
                    mServiceProviderId = "PVI";
                    moneyValue = getArguments().getString("moneyValue");
                    long millis = getArguments().getLong("timeStart");
                    Calendar cal = Calendar.getInstance();
                    feeType = getArguments().getInt("feeType");
                    personalInforPVIS = (ArrayList<PersonalInforPVI>) getArguments().getSerializable("personInfor");
                    cal.setTimeInMillis(millis);
                    // Calendar.MONTH counts from 0, hence the +1 below.
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    int year = cal.get(Calendar.YEAR);
                    int startMonth = month + 1;

                    // Dates are written as two-digit day, two-digit month, then the year, with no
                    // separators. Day 5 in Calendar month 8 of year Y gives "0509" followed by Y.
                    StringBuilder sbStart = new StringBuilder();
                    if (day < 10) {
                        sbStart.append("0");
                    }
                    sbStart.append(day);
                    if (startMonth < 10) {
                        sbStart.append("0");
                    }
                    sbStart.append(startMonth);
                    sbStart.append(year);

                    // the cover ends six months after the start date
                    int endMonth = startMonth + 6;
                    int endYear = year;
                    StringBuilder sbEnd = new StringBuilder();
                    if (day < 10) {
                        sbEnd.append("0");
                    }
                    sbEnd.append(day);
                    // Months past 12 wrap into the next year. Month 9 plus 6 is 15, which becomes
                    // month 3 with the year increased by one. The day is copied unchanged.
                    if (endMonth > 12) {
                        endMonth -= 12;
                        endYear++;
                    }
                    if (endMonth < 10) {
                        sbEnd.append("0");
                    }
                    sbEnd.append(endMonth);
                    sbEnd.append(endYear);

                    timeStart = sbStart.toString();
                    timeEnd = sbEnd.toString();
                }


                if (paymentType.equalsIgnoreCase("QRCODE")) {
                    checkQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                    mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                    // A fixed provider id and service type "43" are used regardless of the
                    // arguments.
                    mServiceProviderId = "VNPAY";
                    serviceType = "43";
                }

                if (paymentType.equalsIgnoreCase("OLALA")) {
                    olalaData = (OlalaData) getArguments().getSerializable("olala");
                    mServiceProviderId = "OLALA";
                    // A fixed provider id and service type "53" are used. Its data object must be
                    // present for the history and transaction text.
                    serviceType = "53";
                }

                if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("VIMO")) {
                    dataSeachTrain = getArguments().getString("dataSeachTrain");
                    mServiceProviderId = "VIMO";
                    serviceType = "54";
                    // The search JSON is parsed only when present and non-empty. Otherwise
                    // searchTrain stays null, and the transaction text uses 0 as its id.
                    if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                        searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                    }
                }

            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }

            ImageView ivBack = view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This goes through the activity's back handling, so it behaves like the
                    // system back button.
                    getActivity().onBackPressed();
                }
            });

            lnWarningNote = view.findViewById(R.id.lnWarningNote);
            tvWarningNote = view.findViewById(R.id.tvWarningNote);
            // The prefix gets only the text colour. The suffix is coloured, underlined, bold and
            // clickable.
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, "Số dư ví không đủ thanh toán. ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // updateDrawState sets the colour without calling super, so the default link colour
            // and underline are not applied. The explicit UnderlineSpan above supplies the
            // underline.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // Request code 1 sends the result back to this fragment's onActivityResult
                    // with that code.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            }, "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            tvChangeMethodWallet = view.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every "change" link opens the same payment method sheet.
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

            sumAmountTitle = view.findViewById(R.id.sumAmountTitle);
            tvSumAmount = view.findViewById(R.id.tvSumAmount);
            // nft groups thousands with the default locale's separator. For example, 1234567 shows
            // as "1,234,567đ" in an English locale.
            tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            tvActiveBalance = view.findViewById(R.id.active_balance);
            if (mSessionManager.isLoggedIn()) {
                try {
                    // An empty or non-numeric balance fails to parse and leaves the label as the
                    // layout set it.
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception e) {
                }
            }

            mContinue = view.findViewById(R.id.continue_button);
            mContinue.setClickable(false);

            lnVisaToken = view.findViewById(R.id.lnVisaToken);
            tvBankAccountVisaToken = view.findViewById(R.id.tvBankAccountVisaToken);
            tvBankNameVisaToken = view.findViewById(R.id.tvBankNameVisaToken);
            tvChangeMethodVisaToken = view.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });

            lnInput = view.findViewById(R.id.lnInput);
            tvBankNameAtm = view.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = view.findViewById(R.id.tvBankNameVisa);
            lnWallet = view.findViewById(R.id.lnWallet);
            lnCardConnect = view.findViewById(R.id.lnCardConnect);
            lnAtm = view.findViewById(R.id.lnAtm);
            lnVisa = view.findViewById(R.id.lnVisa);

            viewSheetSelection = view.findViewById(R.id.viewSheetSelection);
            tvActiveBalance1 = view.findViewById(R.id.active_balance1);
            lnWallet1 = view.findViewById(R.id.lnWallet1);
            lnCardConnect1 = view.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = view.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = view.findViewById(R.id.lnConnectNow1);
            lnAtm1 = view.findViewById(R.id.lnAtm1);
            lnVisa1 = view.findViewById(R.id.lnVisa1);
            tvBankName1 = view.findViewById(R.id.tvBankName1);
            tvBankAccount1 = view.findViewById(R.id.tvBankAccount1);
            ivBankLogo1 = view.findViewById(R.id.ivBankLogo1);
            tvBankCode = view.findViewById(R.id.tvBankCode);
            tvBankAccount = view.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = view.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = view.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = view.findViewById(R.id.ivBankLogoVisa);
            ivBankLogoVisaToken = view.findViewById(R.id.ivBankLogoVisaToken);

            tvUnSelectGift = view.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = view.findViewById(R.id.tvSelectGift);
            tvAmountGift = view.findViewById(R.id.tvAmountGift);
            viewGiftCode = view.findViewById(R.id.viewGiftCode);
            lnGiftCode = view.findViewById(R.id.lnGiftCode);

            mDialog = new AwesomeProgressDialog(getActivity());
            // The empty button handler is only the starting state. The debit callbacks replace it
            // with a back press. Because this one dialog instance is shared, the last handler set
            // stays attached for every later show() that does not set its own.
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
                @Override
                public void exec() {

                }
            }).setButtonText(getString(R.string.dialog_ok_button));
            // Both buttons of the session dialog lead home with sessionTimeOut true. Neither
            // finishes this screen itself.
            mAwesomeInfoDialog = new AwesomeInfoDialog(getContext()).setTitle(getString(R.string.phone_ban_dialog_title)).setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.").setNeutralButtonText("Bỏ qua").setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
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

            // Both buttons hide the progress dialog first. The neutral button clears the task back
            // to home. The positive one opens the dialer with a fixed number, which ACTION_DIAL
            // does without needing a call permission.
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

            String information = "";
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                // History fields are joined with '#'. A '#' inside any value adds an extra field
                // for anyone who splits the string.
                historyDetail = "3#" + receivePhone + "#" + supplierValue;
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                historyDetail = "10#" + receivePhone + "#" + supplierValue;
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                // The price appears twice, once formatted with thousands separators and once raw,
                // so it must parse as a long.
                historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() + "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" + mMyTvNetIntent.getProductId() + "#" + mMyTvNetIntent.getProductType() + "#" +
                        mMyTvNetIntent.getMemberId() + "#" + mMyTvNetIntent.getDayOfUse() + "#" + mMyTvNetIntent.getPrice() + "#" + mMyTvNetIntent.getMemberKey();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                String json = "";
                try {
                    if (inquirePartnerMainResponse != null) {
                        Gson mGson = new Gson();
                        // Bill details are serialized to JSON as the last field. Any failure
                        // leaves that field empty.
                        if (this.inquirePartnerMainResponse.getBillDetails() != null) {
                            json = mGson.toJson(this.inquirePartnerMainResponse.getBillDetails());
                        }
                    }
                } catch (Exception ex) {
                    json = "";
                }
                historyDetail = "21#" + inquirePartnerMainResponse.getPaymentCode() + "#" + "EVN" + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + json;
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                String json = "";
                try {
                    if (inquirePartnerMainResponse != null) {
                        Gson mGson = new Gson();
                        if (this.inquirePartnerMainResponse.getBillDetails() != null) {
                            json = mGson.toJson(this.inquirePartnerMainResponse.getBillDetails());
                        }
                    }
                } catch (Exception ex) {
                    json = "";
                }
                String partnerConnection = "EVN";
                // An empty partner connection falls back to the same literal the first electric
                // type uses.
                if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                    partnerConnection = inquirePartnerMainResponse.getPartnerConnection();
                }
                historyDetail = "100#" + inquirePartnerMainResponse.getPaymentCode() + "#" + partnerConnection + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + json;
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // When no company came with the arguments, the first entry in
                // Constants.LIST_WATER_COMPANIES whose code matches the inquiry's provider code,
                // ignoring case, is used.
                if (waterCompany == null) {
                    for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                        if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            waterCompany = company;
                            break;
                        }
                    }
                }
                String periodMonth = "";
                // Company type "2" lists every bill's period joined with '|', such as A|B|C for
                // three bills. Other companies use only the first bill's period, or an empty
                // string when there is none.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder periodMonthBuilder = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            periodMonthBuilder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                periodMonthBuilder.append("|");
                            }
                        }
                    }
                    periodMonth = periodMonthBuilder.toString();
                } else {
                    if (billDetail != null) {
                        periodMonth = billDetail.getPeriodMonth();
                    }

                }
                // The empty field ("##") between code and name keeps the later fields at fixed
                // positions.
                historyDetail = "14#" + inquirePartnerMainResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() + "##" + waterCompany.getCompanyName() + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + periodMonth;
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                String serviceTitle = "";
                String customerName = "";
                try {
                    // Service type "32" uses a fixed supplier and leaves customerName empty. Other
                    // values look up the province by id, ignoring case, and take the name and
                    // service title from inquireResponse.
                    if (serviceType.equalsIgnoreCase("32")) {
                        supplier = "Mobifone";
                        serviceTitle = "Thanh toán cước viễn thông";
                    } else {
                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                try {
                                    supplier = "ExampleTel " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                        customerName = inquireResponse.getCustomerName();
                        serviceTitle = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    }
                    this.purchaseDetail = supplier + "#" + customerName + "#Tiền cước#" + nft.format(mSumAmount) + "đ";
                } catch (Exception e) {

                }

                // This is built outside the try, so whatever was set before an exception still
                // goes into the history string.
                historyDetail = serviceType + "#" + customerId + "#" + serviceTitle + "##" + supplier + "#" + customerName + "#Tiền cước#" + nft.format(mSumAmount) + "đ#" + provinceId;

            } else if (paymentType.equalsIgnoreCase("PVI")) {
                PviTransactionDetail pviTransactionDetail = new PviTransactionDetail();
                PersonalInforPVI personalInforPVI;
                PviPersonDetail pviPersonDetail;
                List<PviPersonDetail> pviPersonDetails = new ArrayList<>();
                // Fee type 1 leaves the first person out of the attached list, because that entry
                // is also the main person below. Other fee types list everyone.
                if (personalInforPVIS.size() > 0) {
                    int start = 0;
                    if (feeType == 1) {
                        start = 1;
                    }
                    for (int i = start; i < personalInforPVIS.size(); i++) {
                        pviPersonDetail = new PviPersonDetail();
                        personalInforPVI = personalInforPVIS.get(i);
                        pviPersonDetail.fullName = personalInforPVI.name;
                        pviPersonDetail.sex = personalInforPVI.gender;
                        // Slashes are stripped from the birthday, so "a/b/c" becomes "abc".
                        pviPersonDetail.birthDay = personalInforPVI.strBirthday.replace("/", "");
                        pviPersonDetail.passport = personalInforPVI.id;
                        pviPersonDetail.email = personalInforPVI.email;
                        pviPersonDetail.phone = personalInforPVI.phone;
                        pviPersonDetail.address = personalInforPVI.address;
                        pviPersonDetails.add(pviPersonDetail);
                    }
                }

                // The first entry is always used as the main person, so the list must not be
                // empty.
                personalInforPVI = personalInforPVIS.get(0);
                pviTransactionDetail.START_TIME = timeStart;
                pviTransactionDetail.END_TIME = timeEnd;
                pviTransactionDetail.VALUE_MONEY = moneyValue;
                pviTransactionDetail.FULL_NAME = personalInforPVI.name;
                pviTransactionDetail.EMAIL = personalInforPVI.email;
                pviTransactionDetail.PHONE = personalInforPVI.phone;
                pviTransactionDetail.SEX = personalInforPVI.gender + "";
                pviTransactionDetail.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransactionDetail.PASSPORT = personalInforPVI.id;
                pviTransactionDetail.FEE_VALUE = mSumAmount + "";
                pviTransactionDetail.ADDRESS = personalInforPVI.address;
                pviTransactionDetail.ATTACH_PEOPLE = pviPersonDetails;
                // Fee type 1 selects program "PA"; any other value selects "HS".
                pviTransactionDetail.PROGRAM = feeType == 1 ? "PA" : "HS";

                // This counts everyone after the first entry, whatever the fee type.
                int ATTACH_PEOPLE = personalInforPVIS.size() - 1;
                Gson gson = new Gson();
                // the full PVI transaction detail is sent as the transaction information
                information = gson.toJson(pviTransactionDetail);

                // This shorter copy leaves out attached people and program. It is what goes into
                // the history string.
                PviTransactionDetail pviTransactionDetail2 = new PviTransactionDetail();
                pviTransactionDetail2.START_TIME = timeStart;
                pviTransactionDetail2.END_TIME = timeEnd;
                pviTransactionDetail2.VALUE_MONEY = moneyValue;
                pviTransactionDetail2.FULL_NAME = personalInforPVI.name;
                pviTransactionDetail2.EMAIL = personalInforPVI.email;
                pviTransactionDetail2.PHONE = personalInforPVI.phone;
                pviTransactionDetail2.SEX = personalInforPVI.gender + "";
                pviTransactionDetail2.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransactionDetail2.PASSPORT = personalInforPVI.id;
                pviTransactionDetail2.FEE_VALUE = mSumAmount + "";
                pviTransactionDetail2.ADDRESS = personalInforPVI.address;
                String json2 = gson.toJson(pviTransactionDetail2);
                historyDetail = "19#Bảo hiểm PVI#" + feeType + "#" + receivePhone + "#" + supplierValue + "#" + mSumAmount + "#" + moneyValue + "#" + ATTACH_PEOPLE + "#" + json2;

            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                String method = mQrVnPayContent.getMethod();
                String storeLabel = "";
                String terminalLabel = "";
                String billNumber = "";
                String note = "";
                if (mQrVnPayContent != null) {
                    // A null type, or any type other than "6205" and "6206", uses the store,
                    // terminal and bill labels plus the note of the first request item.
                    if (mQrVnPayContent.getType() == null || (!mQrVnPayContent.getType().equalsIgnoreCase("6205")
                            && !mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                        storeLabel = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        terminalLabel = mQrVnPayContent.getTerminalLabel() == null ? "" : mQrVnPayContent.getTerminalLabel();
                        billNumber = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0
                                && checkQrCodeRequest.getItem().get(0) != null && checkQrCodeRequest.getItem().get(0).getNote() != null) {
                            note = checkQrCodeRequest.getItem().get(0).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6206")) {
                        storeLabel = mQrVnPayContent.getPurpose() == null ? "" : mQrVnPayContent.getPurpose();
                        terminalLabel = mQrVnPayContent.getConsumerId() == null ? "" : mQrVnPayContent.getConsumerId();
                        billNumber = mQrVnPayContent.getTerm() == null ? "" : mQrVnPayContent.getTerm();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0
                                && checkQrCodeRequest.getItem().get(0) != null && checkQrCodeRequest.getItem().get(0).getNote() != null) {
                            note = checkQrCodeRequest.getItem().get(0).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                        storeLabel = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        note = mQrVnPayContent.getPurpose();
                        String date = mQrVnPayContent.getPaymentDate();
                        try {
                            // The payment date is read with pattern yyMMddHHmm. Any parse failure
                            // leaves the slot empty.
                            date = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(date, "yyMMddHHmm")));
                        } catch (Exception ex) {
                            date = "";
                        }
                        terminalLabel = date;
                        billNumber = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        method = "01";
                    }
                }
                // Merchant name, type and promotion value are read here outside the null check, so
                // the QR content must be set for this type.
                historyDetail = "15#QR Code#" + mQrVnPayContent.getMerchantName() + "##" + storeLabel + "#" + terminalLabel + "#" + billNumber + "#" + note + "#" + mQrVnPayContent.getType() + "#" + method + "#" + mQrVnPayContent.getPromotionValue();

            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                // This type joins its four fields with '|' after the leading token, not with '#'.
                historyDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount;
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                // moreInfor must split on '#' into at least five parts. The sixth part, when
                // present, is the amount, so "a#b#c#d#e" gives an empty amount.
                String[] tempStr = mQrVnPayContent.getMoreInfor().split("#");
                String amount = "";
                if (tempStr.length > 5) {
                    amount = tempStr[5];
                }
                historyDetail = "55#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getCustomerId() + "#" + tempStr[1] + "#" + tempStr[2] + "#" + tempStr[3] + "#" + tempStr[4] + "#" + amount + "#";
            }

            // A transaction passed in the arguments, or a token method, skips creation and goes
            // straight to setupPaymentMethod. Otherwise a transaction is created now from the
            // arguments and the history string built above.
            if ((createTransactionResponse != null) || (mPaymentSelected.equalsIgnoreCase("VISATOKEN"))) {
                setupPaymentMethod();
            } else {
                // The bank code comes from the wallet bank passed in. With no bank, or a bank
                // without a code, an empty string is sent.
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
                    mBank = mWalletBankCustom.getCode();
                } else {
                    mBank = "";
                }
                if (paymentType.equalsIgnoreCase("TOPUP")) {
                    // These texts are comma-separated. The card purchase text here also carries
                    // receivePhone, unlike the one built on Continue.
                    information = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    information = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + receivePhone + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    information = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    // This overwrites provinceId, which the Continue handler later reads and
                    // forwards to the next screens.
                    provinceId = "MYTV";
                    information = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                    // The three bill types send only the inquiry id from the lookup response.
                    information = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    information = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    // keeps the PVI transaction detail built above
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    information = checkQrCodeHccResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    information = "Mua ve may bay 53,OLALA," + olalaData.billcode + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    information = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // Without parsed search data, the payment id falls back to 0.
                    information = "Thanh toan dich vu ve tau 54,VIMO," + ((searchTrain != null) ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0) + "," + "Android ExampleWallet";
                }
                // The amount is sent before discount and gift cards. mListIdGiftCardSelected is
                // still empty here, because no card can have been chosen before this point.
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mBank, serviceType, mServiceProviderId, channelId + "", historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            }

            // This clears every card's selected flag, the static Constants.GIFT_CARD_SELECT and
            // the running total, then redraws as if no card had been chosen.
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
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
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard) < 0 ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                    // Same rule as in the gift callback, run after the gift total has just been
                    // reset to zero, so only the discount is taken off.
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

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new sheet is built on each tap over the same mListGiftCard, so selected
                    // flags carry over between openings.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard mPMCardResponse) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + mPMCardResponse.getId() + "=====" + mPMCardResponse.getValue());
                            long giftValue = -1;
                            try {
                                if (!TextUtils.isEmpty(mPMCardResponse.getVoucherValue())) {
                                    giftValue = Long.valueOf(mPMCardResponse.getVoucherValue());
                                }
                            } catch (Exception e) {
                            }
                            // A voucher value that is missing, not a number, or not above zero
                            // falls through to the percentage or flat value. Starting at -1 makes
                            // a parse failure take this path rather than applying a zero-value
                            // card.
                            if (giftValue <= 0) {
                                if (mPMCardResponse.getValuePercent() > 0) {
                                    // A percentage card multiplies the amount after discount by
                                    // valuePercent directly, so valuePercent is a fraction, and
                                    // the result is capped at valueMax. Example: 200000 minus a
                                    // 10000 discount at 0.05 gives 9500, and a valueMax of 5000
                                    // lowers it to 5000. The float result is truncated, not
                                    // rounded, by the cast below.
                                    float itemTransactionGift = (mSumAmount - discountAmount) * mPMCardResponse.getValuePercent();
                                    if (itemTransactionGift > mPMCardResponse.getValueMax()) {
                                        giftValue = mPMCardResponse.getValueMax();
                                    } else {
                                        giftValue = (long) itemTransactionGift;
                                    }
                                } else {
                                    giftValue = mPMCardResponse.getValue();
                                }
                            }
                            // Only a card already in the list whose selected flag is now off is
                            // removed and has its value subtracted. Every other call adds the card
                            // and its value, so a second callback for a card that is still
                            // selected adds it again and counts its value twice.
                            if (mListGiftCardSelected.contains(mPMCardResponse) && !mPMCardResponse.isSelected()) {
                                mListGiftCardSelected.remove(mPMCardResponse);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard - giftValue);
                            } else {
                                mListGiftCardSelected.add(mPMCardResponse);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard + giftValue);
                            }
                            // An empty list forces the gift total back to zero whatever the
                            // running sum was, and restores the "select gift" link.
                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                // The displayed total never goes below zero. With 50000, no
                                // discount and 60000 of gift cards it shows 0đ. The fee is not
                                // included here.
                                tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard) < 0 ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard) < 0 ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                            // When Utility.isBalanceEnough returns true, the warning row is shown
                            // and Continue is greyed out and made unclickable. When it returns
                            // false, the warning is hidden and Continue is re-enabled. The amount
                            // checked leaves out the fee.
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
                    // The sheet is shown only while the fragment is attached. Otherwise
                    // getActivity() would be null.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            mAgreementTextview = view.findViewById(R.id.agreementTextview);
            // API 24 and up use FROM_HTML_MODE_LEGACY. Older versions use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                // The second link's closing tags are appended after String.format. The second
                // placeholder must therefore be last in R.string.agreement_payment, or the
                // trailing text ends up inside the link.
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của ExampleWallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của ExampleWallet"));
            }

            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String information = "";
                    // This text is rebuilt on every click and is separate from the copy built in
                    // onCreateView, so changing one does not change the other. Here the card
                    // purchase text leaves out receivePhone, and types with no branch send an
                    // empty string.
                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                        information = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        information = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        information = billingInquireResponse;
                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                        // This reads provinceId, which onCreateView sets for this type only when
                        // it creates the transaction itself.
                        information = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                        information = inquirePartnerMainResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        information = billingInquireResponse;
                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                        information = "Mua ve may bay 53,OLALA," + olalaData.billcode + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        information = inquirePartnerMainResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        information = "Thanh toan dich vu ve tau 54,VIMO," + ((searchTrain != null) ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0) + "," + "Android ExampleWallet";
                    }

                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // The stored balance must parse as a whole number. This check adds the
                        // fee, unlike the on-screen warning. Example: a balance of 80000 against
                        // 100000 − 0 − 15000 + 2000 = 87000 opens the dialog and stops the
                        // payment.
                        long active_balance = Long.parseLong(mSessionManager.getBalance());
                        if (mSessionManager.isLoggedIn() && (active_balance < (mSumAmount - discountAmount - mSumAmountGiftCard + iFee))) {
                            // Totals below 30000 get the first message and a "close" neutral
                            // button whose click does nothing. From 30000 upward the neutral
                            // button reopens the payment method sheet, creating it first if it was
                            // never built. The positive button always opens cash-in.
                            new AwesomeInfoDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                    .setMessage(((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000) ?
                                            getResources().getString(R.string.insufficient_balance1) :
                                            getResources().getString(R.string.insufficient_balance))
                                    .setNeutralButtonText((((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000) ?
                                            "Đóng" :
                                            "Chọn nguồn tiền khác"))
                                    .setPositiveButtonText("Nạp tiền")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            if (mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 30000) {
                                                if (mPaymentDetailBottomSheet == null) {
                                                    setupSheetSelection();
                                                } else {
                                                    mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                                }
                                            }
                                        }
                                    }).setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                            // The debit is not attempted while this dialog is up. After topping up
                            // or switching method the user must press Continue again.
                            return;
                        }


                        try {
                            // Ids of the chosen cards are joined with ';', so ids 12 and 34 give
                            // "12;34". The string is rebuilt from scratch only while the gift
                            // total is positive; otherwise the value last stored is what the debit
                            // request carries.
                            if (mSumAmountGiftCard > 0) {
                                mWalletUserController = new WalletBankController(activity);
                                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                    mListIdGiftCardSelected = "";
                                    for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                        GiftCard mPMCardResponse = mListGiftCardSelected.get(i);
                                        if (i == 0) {
                                            mListIdGiftCardSelected = mListIdGiftCardSelected + mPMCardResponse.getId();
                                        } else {
                                            mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + mPMCardResponse.getId();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                        }


                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            try {
                                // This needs createTransactionResponse from the earlier create
                                // step for its merchant order id. If that is still null, the
                                // exception is caught at the end of this block and only logged,
                                // and the click shows nothing.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            // The paid amount is sum − discount − gift cards +
                                            // fee, cast to int and floored at zero. Example:
                                            // 100000 − 5000 − 10000 + 2000 = 87000.
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                // A non-empty otpId means the debit still waits for
                                                // an OTP, so the OTP screen is pushed onto the back
                                                // stack. Otherwise the debit counts as done and the
                                                // success screen starts in a fresh task.
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    // The OTP screen gets mTransactionId from the
                                                    // arguments. The direct-success path below uses the
                                                    // transaction id returned in the debit data instead.
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    // commitAllowingStateLoss lets the swap run even
                                                    // when this callback arrives after the activity has
                                                    // saved its state. Such a transaction is not
                                                    // restored if the activity is recreated.
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        // NEW_TASK together with CLEAR_TASK drops the whole
                                                        // current task, so back from the success screen does
                                                        // not return to this payment.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                // A null debit object shows the busy message without
                                                // setting a handler, so the button keeps whatever
                                                // handler an earlier call left on the shared dialog.
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    // This branch stamps the time with
                                                    // getDateYYYYMMDDHH24MISS, while the top-up branch
                                                    // uses Date2DDMMYYYYH24MI, so the OTP and result
                                                    // screens receive different time formats depending
                                                    // on payment type.
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", "BUYCARD");
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        Bundle bundle = new Bundle();
                                                        intent.putExtra("BUNDLE", bundle);
                                                        List<CardDetail> listCards = new ArrayList<>();
                                                        if (!TextUtils.isEmpty(mDebitObject.getResponseData())) {
                                                            // The anonymous TypeToken subclass keeps the generic
                                                            // List<CardDetail> type, so Gson builds CardDetail
                                                            // items instead of plain maps. With no response data
                                                            // the list stays empty and an empty list is still
                                                            // passed on.
                                                            Type fooType = new TypeToken<List<CardDetail>>() {
                                                            }.getType();
                                                            if (fooType != null) {
                                                                listCards = new Gson().fromJson(mDebitObject.getResponseData(), fooType);
                                                            }
                                                        }
                                                        bundle.putSerializable("listCards", (Serializable) listCards);
                                                        intent.putExtra("BUNDLE", bundle);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putString("historyDetail", historyDetail);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", "VNEDU");
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    // Here the payment code from the inquiry goes into
                                                    // the slot the top-up branch fills with
                                                    // receivePhone. The hand-off goes to
                                                    // TvFragmentPaymentOtp instead of the common OTP
                                                    // fragment, with provinceId, service type and the TV
                                                    // intent added.
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                                    try {
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    } catch (Exception e) {
                                                    }
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    bundleArg.putString("provinceId", provinceId);
                                                    bundleArg.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                                    bundleArg.putString("serviceType", serviceType);
                                                    TvFragmentPaymentOtp fragment = new TvFragmentPaymentOtp();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                                        try {
                                                            topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        } catch (Exception e) {
                                                        }
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", "MYTV");
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                                paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                paymentType.equalsIgnoreCase("WATER") ||
                                paymentType.equalsIgnoreCase("BILLVNPT") ||
                                paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putString("historyDetail", historyDetail);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);

                                                    // Each bill type passes its inquiry under the key
                                                    // this fragment itself reads for that type. The
                                                    // water type files it under
                                                    // "inquirePartnerWaterResponse" and adds the company
                                                    // only when one is known.
                                                    if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                        if (waterCompany != null) {
                                                            bundleArg.putSerializable("waterCompany", waterCompany);
                                                        }
                                                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putString("provinceId", provinceId);
                                                        bundleArg.putSerializable("inquireResponse", inquireResponse);
                                                        bundleArg.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                                        bundleArg.putString("serviceType", serviceType);
                                                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        bundleArg.putSerializable("qrContent", mQrVnPayContent);
                                                    }

                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                                        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                            intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                            if (waterCompany != null) {
                                                                intent.putExtra("waterCompany", waterCompany);
                                                            }
                                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                            intent.putExtra("provinceId", provinceId);
                                                            intent.putExtra("inquireResponse", inquireResponse);
                                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                            intent.putExtra("serviceType", serviceType);
                                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                            intent.putExtra("qrContent", mQrVnPayContent);
                                                        }

                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("PVI")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            // For this type the outcome is decided inside
                                            // onSuccess by the error code. Anything other than
                                            // "00" ends on a result screen, except "111", "112"
                                            // and "900", which hand over to Utility.retryTimeOut
                                            // and return without opening a screen.
                                            if (!createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                                                Intent intent;
                                                // Code "98" opens the same activity as a completed
                                                // payment, flagged with IS_SUCCESS false and
                                                // CALL_FROM_PAYMENT true.
                                                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("98")) {
                                                    intent = new Intent(getActivity(), PVIActivity.class);
                                                    intent.putExtra("CALL_FROM_PAYMENT", true);
                                                    intent.putExtra("IS_SUCCESS", false);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                } else if (createTransactionResponse.getErrorCode().equalsIgnoreCase("112") || createTransactionResponse.getErrorCode().equalsIgnoreCase("111") || createTransactionResponse.getErrorCode().equalsIgnoreCase("900")) {
                                                    Utility.retryTimeOut(getActivity(), createTransactionResponse.getErrorCode());
                                                    return;
                                                } else {
                                                    intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                    intent.putExtra("paymentType", "PVI");
                                                    intent.putExtra("isSuccess", false);
                                                    intent.putExtra("errorCode", createTransactionResponse.getErrorCode());
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                // The response of this debit replaces the stored
                                                // create-step response, so the OTP screen below
                                                // receives the debit response.
                                                PaymentDetailFragment.this.createTransactionResponse = createTransactionResponse;
                                                PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                                                int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                                try {
                                                    DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                                    if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                        Bundle bundleArg = new Bundle();
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                        bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                        bundleArg.putString("supplierValue", supplierValue);
                                                        bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                        bundleArg.putString("paymentType", paymentType);
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                        fragment.setArguments(bundleArg);
                                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                                .addToBackStack(null)
                                                                .replace(R.id.fragment,
                                                                        fragment).commitAllowingStateLoss();
                                                    } else {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                        // After a direct success the user info is fetched
                                                        // before any screen opens. onFail leads to the
                                                        // failure result screen, and onSuccess opens the
                                                        // same activity as code "98" with IS_SUCCESS true.
                                                        // An expired session goes to Utility.retryLogin
                                                        // instead.
                                                        new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                                            @Override
                                                            public void onExpire(String msg) {
                                                                Utility.retryLogin(getActivity(), msg);
                                                            }

                                                            @Override
                                                            public void onFail() {
                                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                                intent.putExtra("paymentType", "PVI");
                                                                intent.putExtra("isSuccess", false);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onSuccess(WalletUserResponse walletUserResponse) {
                                                                Intent intent = new Intent(getActivity(), PVIActivity.class);
                                                                intent.putExtra("CALL_FROM_PAYMENT", true);
                                                                intent.putExtra("IS_SUCCESS", true);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }

                                                        }).execute();
                                                    }
                                                } catch (Exception e) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                }
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    // QR result screens also get the QR content and both
                                                    // check objects. voucherCode is always "".
                                                    bundleArg.putSerializable("qrContent", mQrVnPayContent);
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("voucherCode", "");
                                                    bundleArg.putSerializable("checkQrRequest", checkQrCodeRequest);
                                                    bundleArg.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("qrContent", mQrVnPayContent);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("voucherCode", "");
                                                        intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                                        intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("voucherCode", "");
                                                    bundleArg.putSerializable("olala", olalaData);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        // The extra result in the debit data is parsed into
                                                        // its own success model and sent along with the
                                                        // original request data.
                                                        OlalaPaymentSuccess data = new Gson().fromJson(mDebitObject.getResponseData(), OlalaPaymentSuccess.class);
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("voucherCode", "");
                                                        intent.putExtra("olala", olalaData);
                                                        intent.putExtra("olalaSuccess", data);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    // The raw search JSON and the history string are
                                                    // passed along in both the OTP and the success path.
                                                    bundleArg.putString("dataSeachTrain", dataSeachTrain);
                                                    bundleArg.putString("historyDetail", historyDetail);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("voucherCode", "");
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        }

                    } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {
                        // A bankConnectType of "1" hands the whole payment to
                        // BankConnectedActivityAdd. Any other value opens a webview transfer
                        // fragment chosen by payment type.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("receivePhone", receivePhone);
                            // The amount goes as a long extra here, while the webview path below
                            // narrows it to int.
                            intent.putExtra("sumAmount", mSumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", mMerchantOrderId);
                            intent.putExtra("transactionId", mTransactionId);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("inquireResponse", inquireResponse);
                            try {
                                // Tabs are optional. A null mInitResponse or a failing cast only
                                // leaves this extra out.
                                intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            } catch (Exception e) {
                            }
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            intent.putExtra("fee", iFee);
                            intent.putExtra("discountAmount", discountAmount);
                            if (paymentType.equalsIgnoreCase("VNEDU")) {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("student", student);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                if (billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                if (waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("serviceType", serviceType);
                                intent.putExtra("inquireResponse", inquireResponse);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                intent.putExtra("olala", olalaData);
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                intent.putExtra("qrContent", mQrVnPayContent);
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                            }
                            startActivity(intent);
                        } else {
                            // These are the same keys this fragment reads, so the webview screens
                            // get amount, discount and fee as ints.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            // This path needs mInitResponse to be set, because its redirect URL is
                            // read directly.
                            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", mBank);
                            bundle.putInt("fee", iFee);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            // Payment types with no branch below, such as QRCODE, get the bundle
                            // built but no fragment, so the click has no visible effect.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                Fragment paymentFragmentWebviewTransfer = new TopupFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                Fragment paymentFragmentWebviewTransfer = new BuyCardFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("student", student);
                                bundle.putString("historyDetail", historyDetail);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                Fragment paymentFragmentWebviewTransfer = new VnEduFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                // PaymentFragmentWebviewTransfer comes from this package. Only
                                // top-up, card purchase and one other type have dedicated transfer
                                // fragments.
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                bundle.putSerializable("waterCompany", waterCompany);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                bundle.putSerializable("olala", olalaData);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                bundle.putSerializable("qrContent", mQrVnPayContent);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                bundle.putSerializable("dataSeachTrain", dataSeachTrain);
                                bundle.putString("historyDetail", historyDetail);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            }
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        CreateTransactionRequest createTransactionRequest = null;
                        if (paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                            // Connected-bank payments create a fresh transaction on channel "2"
                            // with the selected bank's code. They send no token, no gift card ids
                            // and no device info, so applied gift cards do not reach this request.
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, mServiceProviderId, "2", historyDetail, "", "", "");
                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            // This type reuses the provider id of mCreateTransactionRequest, which
                            // exists only when onCreateView created the transaction itself rather
                            // than receiving one in the arguments.
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, mCreateTransactionRequest.getServiceProviderId(), "2", historyDetail, "", "", "");
                        } else if (paymentType.equalsIgnoreCase("OLALA") || paymentType.equalsIgnoreCase("MYTV") || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, mServiceProviderId, "2", historyDetail, "", "", "");
                        } else {
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, Util.getServiceProviderId(supplierValue), "2", historyDetail, "", "", "");
                        }

                        // The second argument is true here and false for the transaction created
                        // in onCreateView.
                        mCreateTransactionTask = new CreateTransactionTask(createTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        String serviceProviderId = "";
                        // Every type not listed derives the provider id from supplierValue,
                        // including types that set mServiceProviderId while reading their
                        // arguments.
                        if (paymentType.equalsIgnoreCase("VNEDU") ||
                                paymentType.equalsIgnoreCase("ELECTRIC") ||
                                paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                paymentType.equalsIgnoreCase("WATER") ||
                                paymentType.equalsIgnoreCase("BILLVNPT") ||
                                paymentType.equalsIgnoreCase("OLALA") ||
                                paymentType.equalsIgnoreCase("VIMO") ||
                                paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            serviceProviderId = mServiceProviderId;
                        } else {
                            serviceProviderId = Util.getServiceProviderId(supplierValue);
                        }
                        // Token payments use channel "3" and fill the bank slot with the stored
                        // payment token's method. They are the only create request in the click
                        // handler that sends tokenRefresh.
                        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", information, mSumAmount + "", userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, serviceProviderId, "3", historyDetail, tokenRefresh, "", "");
                        mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(createTransactionRequest);
                        mCreateTransactionWithTokenTask.execute();
                    }
                }
            });
        }
        return view;
    }

}

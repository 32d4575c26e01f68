package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * This screen confirms a payment. On first view creation it reads the payment extras, builds the
 * history record and the hash message for the paymentType, and creates the transaction unless one
 * was passed in.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {

    private View view;
    private TextView tvActiveBalance;
    private TextView tvActiveBalance1;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
    private UIV3GuideWarningWith2Button uiv3GuideWarningWith2Button;
    private UIV3MoneySourceCard moneySourceCard;

    private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa, lnWallet1, lnInput, lnWarningNote, lnVisaToken;
    private LinearLayout lnCardConnect1, lnBankConnectDetail1, lnConnectNow1, lnAtm1, lnVisa1;
    private TextView tvWarningNote;

    private TextView tvBankName1, tvBankAccount1;
    private ImageView ivBankLogo1, ivBankLogoAtm, ivBankLogoVisa, ivBankLogoVisaToken;
    private TextView tvBankCode, tvBankAccount, tvBankNameAtm, tvBankNameVisa, tvBankAccountVisaToken, tvBankNameVisaToken;
    private ImageView ivBankLogoConnect;
    private LinearLayout lnGiftCode, llGiftCodeDetail;
    private View viewSheetSelection, viewGiftCode, llSelectGiftCode;

    private Typeface font_regular;

    private int iFee = 0;
    private int channelId = 1;
    private int walletId = 0;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String userId = "0";
    private String email = "";
    private String phone = "";
    private String active_balance = "";


    private AwesomeProgressDialog mDialog = null;
    /**
     * This format groups by thousands using the default locale's separator, e.g. 1234567 becomes
     * "1,234,567" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    long mSumAmount = 0L;
    private int discountAmount = 0;
    private InitResponse mInitResponse = null;
    private BillDetail billDetail;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;

    private InquirePartnerResponse inquirePartnerResponse;
    private InquireResponse inquireResponse = null;
    /**
     * Set per payment type in onCreateView. The create request sends it as the provider id.
     */
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private String mBank = "";
    private String mTransactionId = "";
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private CreateTransactionTask mCreateTransactionTask;
    private boolean isUsedFeeToken;
    private String bankConnectType = "";
    private int feeType;
    private String moneyValue;
    ArrayList<PersonalInforPVI> personalInforPVIS;
    private String timeStart;
    private String timeEnd;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private Student student;
    private MyTvNetIntent mMyTvNetIntent;
    private String serviceName = "";
    private String customerId = "";
    private String supplier = "";
    private String packNameMyData = "";
    private int packValueMyData = 0;

    private WaterCompany waterCompany;


    /**
     * The ids of the chosen gift cards, sent with the create request.
     */
    private String mListIdGiftCardSelected = "";
    /**
     * Subtracted from the amount shown on the confirm button.
     */
    private int mSumAmountGiftCard = 0;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String historyDetail = "";
    private String purchaseDetail = "";
    private String billingInquireResponse;
    private String dataSeachTrain = "";

    // QRCode
    private CheckQrCodeRequest checkQrCodeRequest;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private QrVnPayContent mQrVnPayContent;

    private String customerIdVoucher = "";


    // olala
    private OlalaData olalaData;
    private ArrayList<GiftCard> mListGiftCard;
    private ArrayList<GiftCard> mListGiftCardSelected;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private SearchTrain searchTrain;
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionResponse createTransactionResponse;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field. When the fragment's view is recreated, the same
        // view is returned, and extras parsing, the history record and the create request run only
        // once per fragment instance.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.payment_detail_fragment_uiv3, container, false);
            Utility.hideKeyboard(getActivity(), view);
            font_regular = Typeface.createFromAsset(getActivity().getAssets(), "iCielHelveticaNowText-Regular.otf");
            uiv3NavigationBar = (UIV3NavigationBar) view.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back is delegated to the host activity so its own back handling runs.
                    getActivity().onBackPressed();
                }
            });
            uiv3NavigationBar.setTittle("Xác Nhận Thanh Toán");
            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();
            uiv3PaymentConfirmButton = (UIV3PaymentConfirmButton) view.findViewById(R.id.button_continue);


            uiv3GuideWarningWith2Button = (UIV3GuideWarningWith2Button) view.findViewById(R.id.bottom_guide);
            uiv3GuideWarningWith2Button.setData("Số dư ví của bạn không đủ để thực hiện giao dịch này. Bạn có muốn nạp tiền không?", "Nạp Tiền", "Đổi nguồn tiền", new UIV3GuideWarningWith2Button.BottomHelpClick() {
                @Override
                public void buttonOneClick() {
                    Intent intent = new Intent(getActivity(), ActivityCashIn.class);
                    intent.putExtra("processingPayment", true);
                    // A negative request code makes startActivityForResult behave like
                    // startActivity, so no result is delivered for this launch. The link in the
                    // warning note uses request code 1 instead.
                    startActivityForResult(intent, -1);
                }

                @Override
                public void buttonTwoClick() {
                    changeMethod();
                }
            });
            moneySourceCard = (UIV3MoneySourceCard) view.findViewById(R.id.money_source_card);
            moneySourceCard.setVisibility(View.GONE);

            // Any exception stops parsing at that point. Extras after the failing one are never
            // read, and those fields keep their defaults.
            try {
                // Extras come from the host activity's intent, not from the fragment's arguments.
                Bundle bundle = getActivity().getIntent().getExtras();
                bankConnectType = bundle.getString("bankConnectType");
                paymentType = bundle.getString("paymentType");
                mPaymentSelected = bundle.getString("paymentSelected");
                serviceType = bundle.getString("serviceType");
                receivePhone = bundle.getString("receivePhone");
                supplierValue = bundle.getString("supplierValue");
                customerIdVoucher = bundle.getString("customerId");
                mMerchantOrderId = bundle.getString("merchantOrderId");
                mBank = bundle.getString("bank");
                mTransactionId = bundle.getString("transactionId");
                // Bundle.getInt returns 0 when the key is missing or holds another type, so
                // channelId can become 0 rather than the field default of 1.
                channelId = bundle.getInt("channelId");
                if (bundle.getSerializable("walletBankCustom") != null)
                    mWalletBankCustom = (WalletBankCustom) bundle.getSerializable("walletBankCustom");

                mInitResponse = (InitResponse) bundle.getSerializable("initResponse");

                // Read as an int, so values outside the int range cannot arrive through this key
                // even though the field is a long.
                mSumAmount = bundle.getInt("sumAmount");
                iFee = bundle.getInt("fee");
                isUsedFeeToken = bundle.getBoolean("isUsedFeeToken", false);
                discountAmount = bundle.getInt("discountAmount");
                if (bundle.getSerializable("createTransactionResponse") != null)
                    createTransactionResponse = (CreateTransactionResponse) bundle.getSerializable("createTransactionResponse");


                // For these three types the provider id and name are derived from supplierValue.
                // Every other type sets mServiceProviderId in its own block below.
                if (paymentType.equalsIgnoreCase("TOPUP") ||
                        paymentType.equalsIgnoreCase("BUYCARD") ||
                        paymentType.equalsIgnoreCase("MYDATA")) {
                    mServiceProviderId = Util.getServiceProviderId(supplierValue);
                    supplierName = Util.getServiceProviderName(supplierValue);
                }

                billingInquireResponse = bundle.getString("billingInquireResponse");
                historyDetail = bundle.getString("historyDetail");

                if (paymentType.equalsIgnoreCase("VNEDU")) {
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                    student = (Student) bundle.getSerializable("student");
                    mServiceProviderId = "VNEDU";
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                    mMyTvNetIntent = (MyTvNetIntent) bundle.getSerializable("mytvnetIntent");
                    mServiceProviderId = "MYTVNET";
                    customerId = bundle.getString("customerId");

                }
                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = "EVN";
                    serviceType = "32";
                }

                // The provider and service codes come from the inquiry response, not from
                // constants. The same holds for BILLORDER, MYTVSELTCARE and QRCODE_TYPE1.
                if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("BILLORDER")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("WATER")) {
                    waterCompany = (WaterCompany) bundle.getSerializable("waterCompany");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerWaterResponse");
                    mServiceProviderId = waterCompany.getCompanyCode();
                    serviceType = "32";

                    // Only the first bill is kept. Its period month is used later when the company
                    // type is not "2".
                    if (inquirePartnerMainResponse.getBillDetails() != null && inquirePartnerMainResponse.getBillDetails().size() > 0) {
                        billDetail = (BillDetail) inquirePartnerMainResponse.getBillDetails().get(0);
                    }

                }

                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    serviceName = "Thanh toán cước viễn thông";
                    provinceId = bundle.getString("provinceId");
                    inquireResponse = (InquireResponse) bundle.getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                    if (bundle.getSerializable("createTransactionResponse") != null)
                        createTransactionResponse = (CreateTransactionResponse) bundle.getSerializable("createTransactionResponse");

                    billingInquireResponse = bundle.getString("billingInquireResponse");
                    mInitResponse = (InitResponse) bundle.getSerializable("initResponse");
                    // The provider depends on the serviceType read from the extras, so serviceType
                    // must be set before this block runs.
                    mServiceProviderId = serviceType.equalsIgnoreCase("32") ? "MBP" : "VNP";
                    // The customer id from the inquire response wins over the payment code from
                    // the partner response.
                    if (inquireResponse != null)
                        customerId = inquireResponse.getCustomerId();
                    else if (inquirePartnerResponse != null)
                        customerId = inquirePartnerResponse.getPaymentCode();
                }
                if (paymentType.equalsIgnoreCase("PVI")) {
                    mServiceProviderId = "PVI";
                    moneyValue = bundle.getString("moneyValue");
                    // The start date is written as ddMMyyyy with zero padding. Calendar.MONTH is
                    // 0-based, hence the +1. A timestamp on 5 September 2024 gives "05092024".
                    long timeStamp = bundle.getLong("timeStart");
                    feeType = bundle.getInt("feeType");
                    personalInforPVIS = (ArrayList<PersonalInforPVI>) bundle.getSerializable("personInfor");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeStamp);
                    int month = calendar.get(Calendar.MONTH);
                    int date = calendar.get(Calendar.DATE);
                    int year = calendar.get(Calendar.YEAR);
                    StringBuilder timeStart1 = new StringBuilder();
                    if (date < 10)
                        timeStart1.append("0");
                    timeStart1.append(date);
                    if ((month + 1) < 10)
                        timeStart1.append("0");
                    timeStart1.append(month + 1);
                    timeStart1.append(year);
                    timeStart = timeStart1.toString();
                    StringBuilder timeEnd1 = new StringBuilder();
                    if (date < 10)
                        timeEnd1.append("0");
                    timeEnd1.append(date);
                    // six months after the 1-based start month
                    month = (month + 1) + 6;
                    // A month past 12 rolls into the next year while the day is kept as is. Start
                    // month 9 plus 6 gives 15, which becomes 3 of the next year, so the end of the
                    // example above is "05032025".
                    if (month > 12) {
                        month = month - 12;
                        year = year + 1;
                        if (month < 10)
                            timeEnd1.append("0");

                    } else {
                        if (month < 10)
                            timeEnd1.append("0");
                    }
                    timeEnd1.append(month);
                    timeEnd1.append(year);
                    timeEnd = timeEnd1.toString();
                }
                if (paymentType.equalsIgnoreCase("QRCODE")) {
                    checkQrCodeRequest = (CheckQrCodeRequest) bundle.getSerializable("checkQrRequest");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) bundle.getSerializable("checkQrCodeResponse");
                    mQrVnPayContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                    mServiceProviderId = "VNPAY";
                    serviceType = "43";

                }
                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    checkQrCodeRequest = (CheckQrCodeRequest) bundle.getSerializable("checkQrRequest");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) bundle.getSerializable("checkQrCodeResponse");
                    mQrVnPayContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                    mServiceProviderId = checkQrCodeHccResponse.getCollectionProviderCode();
                    serviceType = checkQrCodeHccResponse.getCollectionServiceCode();
                }
                if (paymentType.equalsIgnoreCase("OLALA")) {
                    olalaData = (OlalaData) bundle.getSerializable("olala");
                    mServiceProviderId = "OLALA";
                    serviceType = "53";
                }

                if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    mQrVnPayContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }
                if (paymentType.equalsIgnoreCase("VIMO")) {
                    dataSeachTrain = bundle.getString("dataSeachTrain");
                    mServiceProviderId = "VIMO";
                    serviceType = "54";
                    // An empty or missing search payload leaves searchTrain null, and the hash
                    // message then uses payment id 0.
                    if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase(""))
                        searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                }
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    mServiceProviderId = "KPLUS";
                    serviceType = "32";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

                }
                if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    mServiceProviderId = "FEC";
                    serviceType = "32";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

                }
                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    mServiceProviderId = "PFE";
                    serviceType = "32";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

                }

            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }
            lnWarningNote = (LinearLayout) view.findViewById(R.id.lnWarningNote);
            tvWarningNote = view.findViewById(R.id.tvWarningNote);
            // Offset 30 is where "Nạp tiền ngay" starts, just after the first sentence and its
            // trailing space. If the first sentence changes length, every span boundary of 30 must
            // move with it.
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                // This override replaces ClickableSpan's default of link color plus underline. The
                // link keeps the primary text color, and its underline comes only from the
                // UnderlineSpan set above.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));

                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            moneySourceCard.setChangeOnClick(new ActivityPaymentConfirm.ChangeMethodClick() {
                @Override
                public void onClick() {
                    changeMethod();
                }
            });
            // For this QR type the money source is fixed, so both change buttons are hidden.
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                moneySourceCard.goneButtonChange();
                uiv3GuideWarningWith2Button.goneChange();
            }
            tvActiveBalance = (TextView) view.findViewById(R.id.active_balance);
            if (mSessionManager.isLoggedIn()) {
                try {
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + " đ");
                } catch (Exception e) {
                }

            }
            lnVisaToken = view.findViewById(R.id.lnVisaToken);
            ivBankLogoVisaToken = view.findViewById(R.id.ivBankLogoVisaToken);
            tvBankNameVisaToken = view.findViewById(R.id.tvBankNameVisaToken);
            tvBankAccountVisaToken = view.findViewById(R.id.tvBankAccountVisaToken);

            lnInput = view.findViewById(R.id.lnInput);
            tvBankNameAtm = view.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = view.findViewById(R.id.tvBankNameVisa);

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
            tvBankName1 = view.findViewById(R.id.tvBankName1);
            tvBankAccount1 = view.findViewById(R.id.tvBankAccount1);
            ivBankLogo1 = view.findViewById(R.id.ivBankLogo1);
            tvBankCode = view.findViewById(R.id.tvBankCode);
            tvBankAccount = view.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = view.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = view.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = view.findViewById(R.id.ivBankLogoVisa);
            viewGiftCode = view.findViewById(R.id.viewGiftCode);
            lnGiftCode = (LinearLayout) view.findViewById(R.id.lnGiftCode);
            llGiftCodeDetail = (LinearLayout) view.findViewById(R.id.llGiftCodeDetail);
            llSelectGiftCode = view.findViewById(R.id.llSelectGiftCode);
            llSelectGiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the gift card picker.
                    showSelectGiftFragment();
                }
            });

            mDialog = new AwesomeProgressDialog(getActivity());

            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));
            // Both buttons hide the progress dialog first. The positive button opens the dialer
            // with the number filled in, which needs no call permission.
            mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                    .setShowBanner(false)
                    .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText("Liên hệ")
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            ManagerClassUtil.goToCurrentActivity(getActivity());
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


            // PVI transaction JSON, also sent as the transaction message for PVI
            String historyDetailTmp = "";
            // historyDetail is a '#'-separated record that opens with a numeric prefix per payment
            // type. Its fields are read by position, so adding, dropping or reordering a field
            // shifts every field after it. Empty fields such as "##" are kept for the same reason.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                historyDetail = "3#" + receivePhone + "#" + supplierValue;
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                historyDetail = "10#" + receivePhone + "#" + supplierValue;

            } else if (paymentType.equalsIgnoreCase("MYDATA")) {
                // The pack is matched by exact equality with mSumAmount. With no match the name
                // stays "" and the data value stays 0.
                List<CardValue> listCard = Constants.CARDS_DATA;
                if (listCard != null && listCard.size() > 0) {
                    for (CardValue cardValue : listCard) {
                        if (cardValue.getValue() == mSumAmount) {
                            packNameMyData = cardValue.getName();
                            packValueMyData = cardValue.getMyData();
                            break;
                        }
                    }
                }
                // replaceAll removes every space, e.g. "A B" becomes "AB". trim only matters for
                // other whitespace at the ends.
                historyDetail = "16#" + receivePhone + "#" + packNameMyData.trim().replaceAll(" ", "");

            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                // The price appears twice, once grouped by thousands (100000 becomes "100,000" in
                // an English locale) and once raw.
                historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() +
                        "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" +
                        mMyTvNetIntent.getProductId() + "#" +
                        mMyTvNetIntent.getProductType() + "#" +
                        mMyTvNetIntent.getMemberId() + "#" +
                        mMyTvNetIntent.getDayOfUse() + "#" +
                        mMyTvNetIntent.getPrice() + "#" +
                        mMyTvNetIntent.getMemberKey();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                // The bill list is serialized as JSON. If it is null or serialization throws, the
                // field is an empty string.
                String jsonBillDetails = "";
                // Kiểm tra danh sách lịch sử công nợ
                if (inquirePartnerMainResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (inquirePartnerMainResponse.getBillDetails() != null) {
                            jsonBillDetails = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                    } catch (Exception ex) {
                        jsonBillDetails = "";
                    }
                }
                historyDetail = "21#" + inquirePartnerMainResponse.getPaymentCode() + "#EVN" + "#" +
                        inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                String jsonBillDetails = "";
                // Kiểm tra danh sách lịch sử công nợ
                if (inquirePartnerMainResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (inquirePartnerMainResponse.getBillDetails() != null) {
                            jsonBillDetails = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                    } catch (Exception ex) {
                        jsonBillDetails = "";
                    }
                }
                // Xác định nhà cung cấp dịch vụ
                String partnerConnection = "";
                // An empty partner connection falls back to "EVN" here. BILLORDER falls back to
                // "VNP".
                if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                    partnerConnection = "EVN";
                } else {
                    partnerConnection = inquirePartnerMainResponse.getPartnerConnection();
                }
                historyDetail = "100#" + inquirePartnerMainResponse.getPaymentCode() + "#" + partnerConnection + "#" +
                        inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                String jsonBillDetails = "";
                // Kiểm tra danh sách lịch sử công nợ
                if (inquirePartnerMainResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (inquirePartnerMainResponse.getBillDetails() != null) {
                            jsonBillDetails = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                    } catch (Exception ex) {
                        jsonBillDetails = "";
                    }
                }
                // Xác định nhà cung cấp dịch vụ
                String partnerConnection = "";
                if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                    partnerConnection = "VNP";
                } else {
                    partnerConnection = inquirePartnerMainResponse.getPartnerConnection();
                }
                historyDetail = "102#" + inquirePartnerMainResponse.getPaymentCode() + "#" + partnerConnection + "#" +
                        inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                String jsonBillDetails = "";

                // If no company came with the extras, it is looked up by provider code in the
                // water company list.
                if (waterCompany == null) {
                    for (WaterCompany waterCompanyItem :
                            Constants.LIST_WATER_COMPANIES) {
                        if (waterCompanyItem.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            waterCompany = waterCompanyItem;
                            break;
                        }

                    }
                }

                // Company type "2" joins the period months of all bills with '|', e.g. "A|B|C"
                // with no trailing bar. Other types use only the first bill's month, or "" when
                // there is none.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder paymentMonth = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null)
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            paymentMonth
                                    .append(((BillDetail) inquirePartnerMainResponse.getBillDetails().get(i)).getPeriodMonth());

                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1)
                                paymentMonth
                                        .append("|");
                        }

                    jsonBillDetails = paymentMonth.toString();
                } else {
                    jsonBillDetails = billDetail != null ? billDetail.getPeriodMonth() : "";

                }
                // A null or empty address becomes "" so the field position is kept.
                String address = TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer()) ? "" : inquirePartnerMainResponse.getAddressCustomer();

                historyDetail = "14#" + inquirePartnerMainResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() +
                        "#" + address + "#" + waterCompany.getCompanyName() +
                        "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                String subscriberId = "";
                String descriptionTelco = "";
                try {
                    // Service types "2", "3" and "32" take a fixed supplier name and description.
                    // Any other type looks up the province by provinceId and reads the subscriber
                    // and description from inquireResponse.
                    if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3")) {
                        supplier = "VinaPhone";
                        descriptionTelco = "Thanh toán cước viễn thông";
                    } else if (serviceType.equalsIgnoreCase("32")) {
                        supplier = "Mobifone";
                        descriptionTelco = "Thanh toán cước viễn thông";
                    } else {
                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                supplier = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                break;
                            }
                        }
                        subscriberId = inquireResponse.getCustomerName();
                        descriptionTelco = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    }

                    // If anything above throws, purchaseDetail is not set. historyDetail is still
                    // built below from whatever was assigned before the exception.
                    StringBuilder description1 = new StringBuilder();
                    description1.append(supplier);
                    description1.append("#").append(subscriberId);
                    description1.append("#").append("Tiền cước");
                    description1.append("#").append(nft.format(mSumAmount)).append(" đ");

                    purchaseDetail = description1.toString();
                } catch (Exception e) {
                }

                StringBuilder buf = new StringBuilder();
                buf.append(serviceType);
                buf.append("#").append(customerId);
                buf.append("#").append(descriptionTelco);
                // This empty field is a placeholder that keeps the later positions fixed.
                buf.append("#").append("");
                buf.append("#").append(supplier);
                buf.append("#").append(subscriberId);
                buf.append("#").append("Tiền cước");
                buf.append("#").append(nft.format(mSumAmount)).append(" đ");
                buf.append("#").append(provinceId);
                historyDetail = buf.toString();

            } else if (paymentType.equalsIgnoreCase("PVI")) {
                // When feeType is 1 the first person is left out of the attached list. Otherwise
                // the first person is attached as well. In both cases the first person also fills
                // the top-level holder fields below.
                List<PviPersonDetail> listAttach = new ArrayList<>();
                PviTransactionDetail pviTransaction = new PviTransactionDetail();
                if (personalInforPVIS.size() > 0) {
                    int start = 0;
                    if (feeType == 1)
                        start = 1;

                    for (int i = start; i < personalInforPVIS.size(); i++) {
                        PviPersonDetail pviPersonDetail = new PviPersonDetail();
                        PersonalInforPVI personalInforPVI = personalInforPVIS.get(i);
                        pviPersonDetail.fullName = personalInforPVI.name;
                        pviPersonDetail.sex = personalInforPVI.gender;
                        // Slashes are stripped from the birthday, e.g. "01/02/1990" becomes
                        // "01021990".
                        pviPersonDetail.birthDay = personalInforPVI.strBirthday.replace("/", "");
                        pviPersonDetail.passport = personalInforPVI.id;
                        pviPersonDetail.email = personalInforPVI.email;
                        pviPersonDetail.phone = personalInforPVI.phone;
                        pviPersonDetail.address = personalInforPVI.address;

                        listAttach.add(pviPersonDetail);
                    }

                }
                // Person 0 is read unconditionally, so the PVI path needs a non-empty personInfor
                // list.
                PersonalInforPVI personalInforPVI = personalInforPVIS.get(0);
                pviTransaction.START_TIME = timeStart;
                pviTransaction.END_TIME = timeEnd;
                pviTransaction.VALUE_MONEY = moneyValue;
                pviTransaction.FULL_NAME = personalInforPVI.name;
                pviTransaction.EMAIL = personalInforPVI.email;
                pviTransaction.PHONE = personalInforPVI.phone;
                pviTransaction.SEX = personalInforPVI.gender + "";
                pviTransaction.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransaction.PASSPORT = personalInforPVI.id;
                pviTransaction.FEE_VALUE = mSumAmount + "";
                pviTransaction.ADDRESS = personalInforPVI.address;
                pviTransaction.ATTACH_PEOPLE = listAttach;
                if (feeType == 1)
                    pviTransaction.PROGRAM = "PA";
                else
                    pviTransaction.PROGRAM = "HS";

                // This is the number of people besides the first, e.g. 3 entries give 2.
                int temp = personalInforPVIS.size() - 1;
                // This JSON carries ATTACH_PEOPLE and PROGRAM and becomes the hash message. The
                // second object below omits both and is embedded in historyDetail instead.
                historyDetailTmp = new Gson().toJson(pviTransaction);

                PviTransactionDetail pviTransDetail = new PviTransactionDetail();
                pviTransDetail.START_TIME = timeStart;
                pviTransDetail.END_TIME = timeEnd;
                pviTransDetail.VALUE_MONEY = moneyValue;
                pviTransDetail.FULL_NAME = personalInforPVI.name;
                pviTransDetail.EMAIL = personalInforPVI.email;
                pviTransDetail.PHONE = personalInforPVI.phone;
                pviTransDetail.SEX = personalInforPVI.gender + "";
                pviTransDetail.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransDetail.PASSPORT = personalInforPVI.id;
                pviTransDetail.FEE_VALUE = mSumAmount + "";
                pviTransDetail.ADDRESS = personalInforPVI.address;

                String detailTransaction = new Gson().toJson(pviTransDetail);

                historyDetail = "19#Bảo hiểm PVI#" + feeType + "#" + receivePhone + "#" + supplierValue + "#" + mSumAmount + "#" + moneyValue + "#" + temp + "#" + detailTransaction;

            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                String method = mQrVnPayContent.getMethod();
                String consumerId = "";
                String purpose = "";
                String term = "";
                String paymentDate = "";
                String notes = "";
                if (mQrVnPayContent != null) {
                    // A null type, or any type other than 6205 and 6206, takes store label,
                    // terminal label and bill number. The note comes from the first item of the
                    // check request, when one is present.
                    if (mQrVnPayContent.getType() == null || mQrVnPayContent.getType() != null && !mQrVnPayContent.getType().equalsIgnoreCase("6205") && !mQrVnPayContent.getType().equalsIgnoreCase("6206")) {
                        consumerId = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        purpose = mQrVnPayContent.getTerminalLabel() == null ? "" : mQrVnPayContent.getTerminalLabel();
                        term = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null && ((QrItem) checkQrCodeRequest.getItem().get(0)).getNote() != null) {
                            notes = ((QrItem) checkQrCodeRequest.getItem().get(0)).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6206")) {

                        // For 6206 the QR purpose goes into the consumerId slot and the consumer
                        // id into the purpose slot. The variable names describe positions in the
                        // detail string, not what they hold.
                        consumerId = mQrVnPayContent.getPurpose() == null ? "" : mQrVnPayContent.getPurpose();
                        purpose = mQrVnPayContent.getConsumerId() == null ? "" : mQrVnPayContent.getConsumerId();
                        term = mQrVnPayContent.getTerm() == null ? "" : mQrVnPayContent.getTerm();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null && ((QrItem) checkQrCodeRequest.getItem().get(0)).getNote() != null) {
                            notes = ((QrItem) checkQrCodeRequest.getItem().get(0)).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                        // Only a 6205 code with filter type "01" fills these fields. A 6205 code
                        // with another filter type leaves every field empty.
                        consumerId = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        notes = mQrVnPayContent.getPurpose();
                        paymentDate = mQrVnPayContent.getPaymentDate();
                        try {
                            // The payment date arrives as yyMMddHHmm and is reformatted into the
                            // purpose slot. If parsing fails, purpose stays empty.
                            purpose = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(paymentDate, "yyMMddHHmm")));
                        }catch (Exception e){}
                        term = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        // method is overwritten here, so the value read from the QR content is
                        // replaced for this case only.
                        method = "01";
                    }
                }
                StringBuilder buffer = new StringBuilder();
                buffer.append("15#QR Code#");
                buffer.append(mQrVnPayContent.getMerchantName());
                // The doubled '#' leaves an empty field right after the merchant name.
                buffer.append("##");
                buffer.append(consumerId);
                buffer.append("#");
                buffer.append(purpose);
                buffer.append("#");
                buffer.append(term);
                buffer.append("#");
                buffer.append(notes);
                buffer.append("#");
                buffer.append(mQrVnPayContent.getType());
                buffer.append("#");
                buffer.append(method);
                buffer.append("#");
                buffer.append(mQrVnPayContent.getPromotionValue());
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                historyDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" +
                        olalaData.orderId + "|" + olalaData.transAmount;
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                String notice = "";
                StringBuilder buffer = new StringBuilder();
                // Indexes 1 to 4 of the split more-info text are required, and index 5 is
                // optional. With fewer than five parts the reads below go out of bounds.
                String[] listMoreInfo = mQrVnPayContent.getMoreInfor().split("#");
                if (listMoreInfo.length > 5)
                    notice = listMoreInfo[5];
                buffer.append("55#");
                buffer.append(mQrVnPayContent.getMerchantName());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getCustomerId());
                buffer.append("#");
                buffer.append(listMoreInfo[1]);
                buffer.append("#");
                buffer.append(listMoreInfo[2]);
                buffer.append("#");
                buffer.append(listMoreInfo[3]);
                buffer.append("#");
                buffer.append(listMoreInfo[4]);
                buffer.append("#");
                buffer.append(notice);
                buffer.append("#");
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                String notes = !TextUtils.isEmpty(mQrVnPayContent.getNote()) ? mQrVnPayContent.getNote() : "";

                StringBuilder buffer = new StringBuilder();
                buffer.append("56#QR Code#");
                buffer.append(mQrVnPayContent.getMerchantName());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getStoreLabel());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getTerminalLabel());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getBillNumber());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getVnptQrType());
                buffer.append("#");
                buffer.append(notes);
                // Three empty fields sit between the note and the promotion value.
                buffer.append("####");
                buffer.append(mQrVnPayContent.getPromotionValue());
                historyDetail = buffer.toString();

            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("4#");
                buffer.append(inquirePartnerResponse.getPaymentCode());
                buffer.append("#");
                buffer.append(supplierValue);
                buffer.append("#");
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                StringBuilder buffer = new StringBuilder();
                // StringBuilder appends a null String as the text "null", so a missing supplier
                // value is turned into an empty field first.
                if (supplierValue == null)
                    supplierValue = "";
                buffer.append("20#");
                buffer.append(inquirePartnerResponse.getPaymentCode());
                buffer.append("#");
                buffer.append(supplierValue);
                buffer.append("#");
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("6#");
                buffer.append(inquirePartnerResponse.getPaymentCode());
                buffer.append("#");
                buffer.append(supplierValue);
                buffer.append("#");
                historyDetail = buffer.toString();
            }


            // A response passed in from the caller, or the VISATOKEN method, means no transaction
            // is created here and the screen goes straight to setupPaymentMethod(). Every other
            // case sends a new create request built from the fields prepared above.
            if (createTransactionResponse != null || mPaymentSelected.equalsIgnoreCase("VISATOKEN"))
                setupPaymentMethod();
            else {
                // mBank is replaced by the selected wallet bank's code, or "" when it has none, so
                // the value read from the extras is not used on this path.
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null)
                    mBank = mWalletBankCustom.getCode();
                else
                    mBank = "";
                String hashMessage = "";
                // The hash message is either comma-separated text built here, an inquire id, or a
                // payload string passed in through the extras.
                if (paymentType.equalsIgnoreCase("TOPUP")) {
                    hashMessage = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + "," + "Android FenbeNo";
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    hashMessage = "Mua ma the di dong 37," + mServiceProviderId + ","
                            + supplierValue + "," + receivePhone + ",Android FenbeNo";

                } else if (paymentType.equalsIgnoreCase("MYDATA")) {
                    hashMessage = "Mua data 44," + mServiceProviderId + "," + receivePhone + "," + packValueMyData + ",Android FenbeNo";
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    hashMessage = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    // provinceId is overwritten with "MYTV" before being used in the message.
                    provinceId = "MYTV";
                    hashMessage = "Thanh toan dich vu " + serviceType + "," + provinceId
                            + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + ",Android FenbeNo";

                } else if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                        paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                        paymentType.equalsIgnoreCase("BILLORDER") ||
                        paymentType.equalsIgnoreCase("WATER")) {
                    hashMessage = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    hashMessage = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    hashMessage = historyDetailTmp;
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    hashMessage = checkQrCodeHccResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    hashMessage = "Mua ve may bay 53,OLALA," + olalaData.billcode + ",Android FenbeNo";
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    hashMessage = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    int paymentId = 0;
                    if (searchTrain != null) {
                        paymentId = searchTrain.getVimoSaveBookingResult().getPaymentId();
                    }
                    hashMessage = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";

                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    hashMessage = checkQrCodeHccResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                    hashMessage = "Thanh toan dich vu " + provinceId + " qua VNPT PAY khach hang " + inquirePartnerResponse.getPaymentCode();
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    hashMessage = inquirePartnerResponse.toString();
                } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    // Only BILL_AMOUNT and PAYMENT_CODE are filled. All other keys are sent as
                    // empty strings.
                    hashMessage = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                }
                // The constructor takes only Strings in a fixed order, so swapping two arguments
                // still compiles. Keep this order in step with CreateTransactionRequest's
                // parameter list. Numbers are sent as their decimal text, e.g. walletId 0 becomes
                // "0" and mSumAmount 86100 becomes "86100".
                mCreateTransactionRequest = new CreateTransactionRequest(
                        walletId + "",
                        "VND",
                        hashMessage,
                        mSumAmount + "",
                        userId,
                        mBank,
                        serviceType,
                        mServiceProviderId,
                        channelId + "",
                        historyDetail,
                        tokenRefresh,
                        mListIdGiftCardSelected,
                        deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                // execute() runs on AsyncTask's shared serial executor, so this request waits
                // behind any other AsyncTask started with execute().
                mCreateTransactionTask.execute();
            }
        } // ends if view == null
        return view;
    }

    @Override
    public void onError(int requestId, BaseController.Error errorCode, Response response) {
        // Callbacks after detach are ignored. The cast assumes the host is a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            // The gift code section is hidden only when an error response object came back.
            if (response != null) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The balance is read through the session manager held before the reassignment below,
            // while the refresh token is read from the newly fetched instance.
            active_balance = mSessionManager.getBalance();
            // The amount shown is the sum minus the discount and gift cards, plus the fee. For
            // example, 100000 - 5000 - 10000 + 1100 = 86100, shown as "86,100 đ".
            setButtonContinue(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee) + " đ");
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();

        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
        // The step is recorded on every resume, and only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).pushTrashStepAction(PaymentDetailFragmentUIV3.class.getSimpleName());
    }


    /**
     * This task calls initLocalWithCardV2 off the main thread.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(
                InitLocalWithCardRequestV2
                        initLocalWithCardRequest) {
            this.mInitLocalWithCardRequestV2 = initLocalWithCardRequest;
        }

        /**
         * Clearing the field on cancel lets a new task be created later, and hiding the dialog
         * ensures no progress spinner is left on screen.
         */
        @Override
        protected void onCancelled() {
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected String doInBackground(String... params) {
            new TransactionServiceV2();
            return TransactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
        }


    }


}

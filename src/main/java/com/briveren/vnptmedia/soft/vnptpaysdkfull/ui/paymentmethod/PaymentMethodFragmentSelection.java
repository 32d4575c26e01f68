/*
 * Lets a user pick how to pay for an order that an earlier screen passed in as fragment arguments:
 * wallet, linked bank account, domestic ATM card, international card or saved card token.
 * onCreateView reads the order, totals the amount, shows or hides each payment row by amount,
 * login state and paymentType, and starts tasks that load the linked bank, fee percentages and
 * vouchers. Each row's click records mPaymentSelected and channelId. The continue button packs the
 * order into a Bundle and swaps in a bank-list or payment-detail fragment chosen by those values
 * and paymentType. Price policies, vouchers and the saved token are cached in static Constants
 * fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.PaymentDetailFragmentUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements BaseController.RequestListener, so network results arrive in onComplete and onError;
 * onComplete acts only when the finished URL is the gift-card list. Most other network work here
 * runs in the inner AsyncTask classes, whose onPostExecute methods update views on the main
 * thread.
 */
public class PaymentMethodFragmentSelection extends Fragment implements BaseController.RequestListener {
    private static final String TAG = PaymentMethodFragmentSelection.class.getSimpleName();
    private CustomTextView textNotLogin;
    private TextView tvBankName, tvBankAccount, tvConnectNow;
    private CustomTextView tvFeeAtm, tvFeeWallet, tvFeeConnect;
    private LinearLayout lnBankConnectDetail, lnConnectNow;
    private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa, lnLogged, lnNotLogin,lnVisaToken;
    private ImageView ivBankLogo,ivVisaTokenLogo;
    private TextView tvSumAmount, tvActiveBalance,tvVisatokenName,tvVisaTokenAccount,tvFeeVisaToken;
    private Button mContinue;
    /**
     * Formats amounts with thousands grouping and no decimals, using the default locale's
     * separator; for example, 1234567 shows as 1,234,567 under an English locale, and the code
     * then appends the đ sign.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Copied from SessionManager in onCreate. onResume reads the balance straight from the session
     * again rather than from active_balance, so the balance shown after returning to this screen
     * reflects any session update.
     */
    private String userId = "";
    private int walletId = 0;
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    private TextView tvNoteDes;

    private SquareRelativeLayout btCancel;
    private CustomTextView tvFeeVisa;

    /**
     * Decides which argument keys onCreateView reads, which payment rows are hidden and which
     * detail fragment the continue button opens. Some checks use equals and others
     * equalsIgnoreCase, so only the exact upper-case spellings match in every check.
     */
    private String paymentType = "";
    private InquireResponse inquireResponse = null;
    /**
     * Order total in đ, either summed from inquireResponse or taken from the sumAmount argument.
     * The thresholds 30000 and 100000 decide which rows appear, and 100000 also gates the
     * saved-token lookup in setupBankToken.
     */
    long mSumAmount = 0;
    /**
     * Running total of GiftCard values for the vouchers that passed the service check; it is reset
     * to zero before each rebuild of the voucher list.
     */
    long mSumPromotionAmount = 0;

    /**
     * Channel number sent on with the selection: 1 for wallet, 2 for ATM or linked account, 3 for
     * international card or saved token. These are the same numbers the price-policy lookup
     * compares against getChannel().
     */
    int channelId = 1;
    /**
     * Set to true only by GetListBankAccountTask when it accepts a linked account. While false,
     * choosing CONNECTED and pressing continue shows a dialog that opens ListBankWalletActivity
     * instead of navigating.
     */
    private boolean isConnected = false;

    /**
     * One of WALLET, CONNECTED, ATM, VISA or VISATOKEN once a row is tapped;
     * setDefaultPaymentSelection sets WALLET before any listener is attached, so it is not empty
     * after onCreateView.
     */
    private String mPaymentSelected = "";
    private String receivePhone = "";
    private InsertSqliteTask mInsertSqliteTask = null;

    private BusTransactionDetail busTransactionDetail;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private String departTime = "";
    private String returnTime = "";
    private SearchFlyRequest mSearchFlyRequest = null;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse = null;
    private WaterCompany waterCompany;
    private Student student;
    private String historyDetail;
    private String customerId = "";
    private InquirePartnerElectricResponse inquirePartnerElectricResponse;

    private int iFee = 0;
    private GetPricePolicyTask mGetPricePolicyTask = null;
    private String voucherCode = "";
    private GetListVoucherTask mGetListVoucherTask = null;

    /**
     * Read only for FLYNOW from the arguments (default false) and passed through unchanged in
     * every outgoing bundle.
     */
    private boolean paidByCookingCode;

    private TextView tvGift;

    /**
     * GiftCard entries that apply to this order, rebuilt each time onCreateView runs; tvGift is
     * shown only while it has entries.
     */
    private List<GiftCard> mListGiftCard;
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private CheckQrCodeHccResponse hccResponse;
    private OlalaData olalaData;

    /**
     * Starts as an empty WalletBankCustom and is replaced by the first linked account
     * GetListBankAccountTask returns; it is put in every outgoing bundle under walletBankCustom,
     * so the next screen always receives a non-null object.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private GetListBankAccountTask mGetListBankAccount = null;
    private AwesomeProgressDialog pDialog;
    private SessionManager sessionManager;
    private String provinceName = "";
    private String serviceType = "";
    private String serviceName = "";
    private String provinceId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private MyTvNetIntent mMyTvNetIntent = null;
    private VnTripGetUrlRedirectResponse vnTripGetUrlRedirectResponse;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private QrVnPayContent mQrVnPayContent;
    private CreateOrderFilmInput createOrderFilmInput;
    private String billingInquireResponse;
    private GetPaymentTokenTask mGetPaymentTokenTask = null;
    private RemovePaymentTokenTask mRemovePaymentTokenTask = null;
    private String dataSeachTrain = "";
    /**
     * Becomes true once continue is pressed with VISATOKEN selected and a positive tokenFee; it is
     * only forwarded in the WATER bundle.
     */
    private boolean isUsedFeeToken = false;
    /**
     * Fee percentage of the matching channel-3 price policy, or 0 when none matches; used to
     * compute the saved-token fee on continue.
     */
    private float tokenFee = 0.0f;

    /**
     * Runs before onCreateView, copying the user's name, wallet ids, contact details and balance
     * from the session so the later view code and tasks can read them as fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        userName = sessionManager.getUsername();
        userId = sessionManager.getWalletUserId();
        walletId = sessionManager.getWalletId();
        email = sessionManager.getEmail();
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.payment_method_fragment_selection, container, false);
        try {
            // Fetched again here inside a try, so an exception from SessionManager leaves the
            // instance from onCreate in place.
            sessionManager = SessionManager.getInstance(getActivity());
        } catch (Exception e) {

        }
        // The progress dialog is shared by the bank-list, price-policy, voucher and token tasks;
        // each one hides it when it finishes.
        pDialog = new AwesomeProgressDialog(getContext());
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity());
        // Prepared once for the no-network case in the voucher block; its OK closure is empty.
        mAwesomeErrorDialog.setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
            }
        }).setButtonText(getString(R.string.dialog_ok_button));
        // Recreated on every view creation, so voucher and gift entries from an earlier view are
        // dropped before new ones are appended.
        mListGiftCard = new ArrayList<>();
        // Everything read from the arguments sits in one try; if getArguments() returns null or a
        // cast fails, the remaining keys are skipped, the message is logged and the fields keep
        // their defaults.
        try {
            this.paymentType = this.getArguments().getString("paymentType");
            this.receivePhone = this.getArguments().getString("receivePhone");
            this.supplierValue = this.getArguments().getString("supplierValue");
            this.supplierName = this.getArguments().getString("supplierName");
            // A bill inquiry result; when present its bill amounts replace the sumAmount argument
            // as the order total.
            this.inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            this.provinceName = this.getArguments().getString("provinceName");
            this.serviceType = this.getArguments().getString("serviceType");
            this.provinceId = this.getArguments().getString("provinceId");
            this.serviceName = this.getArguments().getString("serviceName");
            this.mMyTvNetIntent = (MyTvNetIntent) this.getArguments().getSerializable("mytvnetIntent");
            this.inquirePartnerResponse = (InquirePartnerResponse) this.getArguments().getSerializable("inquirePartnerResponse");
            this.mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("inquirePartnerWaterResponse");
            this.inquirePartnerElectricResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("inquirePartnerElectricResponse");
            this.mCreateOrderRequest = (CreateOrderRequest) this.getArguments().getSerializable("createOrderRequest");
            this.mBookingBusSuccess = (BookingBusSuccess) this.getArguments().getSerializable("bookingBusSuccess");
            try {
                // Wrapped in its own try so a bad value under checkQrCodeResponse leaves
                // hccResponse null without aborting the other argument reads.
                this.hccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            }catch (Exception ex){

            }

            // Only the keys relevant to one paymentType are read in this chain. FLYNOW loads both
            // flight legs, their times, the search request and the created order, all of which are
            // forwarded only for ATM, VISA or FLYNOW detail navigation.
            if (paymentType.equals("FLYNOW")) {
                this.departTime = this.getArguments().getString("departTime");
                this.returnTime = this.getArguments().getString("returnTime");
                this.outboundObject = (OutboundObject) this.getArguments().getSerializable("outboundObject");
                this.inboundObject = (InboundObject) this.getArguments().getSerializable("inboundObject");
                this.mSearchFlyRequest = (SearchFlyRequest) this.getArguments().getSerializable("searchFlyRequest");
                mCreateOrderResponse = (CreateOrderResponse) this.getArguments().getSerializable("createOrderResponse");
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            } else if (paymentType.equals("WATER")) {
                this.waterCompany = (WaterCompany) this.getArguments().getSerializable("waterCompany");
                this.customerId = this.getArguments().getString("customerId");
            } else if (paymentType.equals("BUS")) {
                this.busTransactionDetail = (BusTransactionDetail) this.getArguments().getSerializable("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {
                this.customerId = this.getArguments().getString("customerId");
            } else if (paymentType.equals("ELECTRIC_V2")) {
                this.customerId = this.getArguments().getString("customerId");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                this.mQrVnPayContent = (QrVnPayContent) this.getArguments().getSerializable("qrContent");
                this.customerId = this.getArguments().getString("customerId");
            }else if(paymentType.equalsIgnoreCase("VNEDU")){
                historyDetail = this.getArguments().getString("historyDetail");
                student = (Student) this.getArguments().getSerializable("student");
            }else if(paymentType.equalsIgnoreCase("VIMO")) {
                dataSeachTrain = getArguments().getString("dataSeachTrain");
                if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                    // Parsed with Gson; getGoWay() and its train are dereferenced without checks,
                    // so a parse result missing them throws, and the outer catch then skips every
                    // argument read that follows.
                    SearchTrain data = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                    // History line: code#mobile#email#outbound times#return times#outbound seats#return seats
                    historyDetail = "54#" + data.getBookingCode() + "#" + data.getVimoBookingPersion().getMobile() + "#" + data.getVimoBookingPersion().getEmail() + "#"
                            + data.getGoWay().getVimoTrain().getGioDi() + "|" + data.getGoWay().getVimoTrain().getGioDen() + "|" + data.getGoWay().getVimoTrain().getMovingTimeinMinute() + "#";
                    // Return-leg times use the same gioDi|gioDen|minutes layout as the outbound
                    // leg; for a one-way trip only the separator is appended, so the field
                    // positions in the string stay fixed.
                    if (data.getBackWay() != null && data.getBackWay().getVimoTrain() != null) {
                        historyDetail = historyDetail + data.getBackWay().getVimoTrain().getGioDi() + "|" + data.getBackWay().getVimoTrain().getGioDen() + "|" + data.getBackWay().getVimoTrain().getMovingTimeinMinute() + "#";
                    } else {
                        historyDetail = historyDetail + "#";
                    }
                    // Outbound seats are joined with a pipe; for ticket ids 11 and 12 the loop
                    // yields 11|12, the first id carrying no leading pipe.
                    if (data.getGoWay().getSeatArrayList() != null && data.getGoWay().getSeatArrayList().size() > 0) {
                        String strSeat = "";
                        for (int i = 0; i < data.getGoWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                strSeat = strSeat + data.getGoWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                strSeat = strSeat + "|" + data.getGoWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                        historyDetail = historyDetail + strSeat;
                    }
                    // The separator between the two seat fields is appended even when the outbound
                    // leg has no seats, again keeping the field count constant.
                    historyDetail = historyDetail + "#";
                    if (data.getBackWay() != null && data.getBackWay().getSeatArrayList() != null && data.getBackWay().getSeatArrayList().size() > 0) {
                        String strSeat = "";
                        for (int i = 0; i < data.getBackWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                strSeat = strSeat + data.getBackWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                strSeat = strSeat + "|" + data.getBackWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                        historyDetail = historyDetail + strSeat;
                    }
                    // The regex removes every apostrophe from the whole history string, including
                    // those inside the mobile or email fields.
                    historyDetail = historyDetail.replaceAll("\\'", "");
                }
            }else if(paymentType.equalsIgnoreCase("OLALA")){
                olalaData = (OlalaData) this.getArguments().getSerializable("olala");
            }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                mQrVnPayContent = (QrVnPayContent) this.getArguments().getSerializable("qrContent");
            }
            // These reads sit outside the else-if chain, so they run for their own paymentType
            // regardless of which branch above matched.
            if(paymentType.equalsIgnoreCase("FILM123")){
                createOrderFilmInput=(CreateOrderFilmInput)getArguments().getSerializable("createOrderFilmInput");
            }
            if(paymentType.equalsIgnoreCase("QRCODE")){
                mQrVnPayContent=(QrVnPayContent)getArguments().getSerializable("qrContent");
                mCheckQrCodeRequest=(CheckQrCodeRequest)getArguments().getSerializable("checkQrRequest");
                mCheckQrCodeResponse=(CheckQrCodeHccResponse)getArguments().getSerializable("checkQrCodeResponse");
            }
            // Only overwrites the default empty string when the key is present, so voucherCode is
            // never null when it is forwarded.
            if(getArguments().getString("voucherCode")!=null) {
                voucherCode=getArguments().getString("voucherCode");
            }
            if(getArguments().getSerializable("urlRedirectResponse")!=null) {
                vnTripGetUrlRedirectResponse=(VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }
            billingInquireResponse = getArguments().getString("billingInquireResponse");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // With bill details, each getBillAmount() string is parsed and added; details of 120000
        // and 80000 give mSumAmount = 200000. With no details the single getBillAmount() is used.
        // This block sits outside the try, so a non-numeric amount throws here.
        if (inquireResponse != null) {
            long sumAmount = 0;
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    sumAmount = sumAmount + Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }
            } else {
                sumAmount = Long.parseLong(inquireResponse.getBillAmount());
            }
            mSumAmount = sumAmount;
        } else {
            try {
                // Bundle.getInt returns 0 when the key is absent, which puts the order under the
                // 30000 threshold and leaves only the wallet row.
                mSumAmount = (long) this.getArguments().getInt("sumAmount");
            } catch (Exception ex) {

            }
        }
        tvConnectNow = (TextView) rootView.findViewById(R.id.tvConnectNow);
        tvBankName = (TextView) rootView.findViewById(R.id.tvBankName);
        tvBankAccount = (TextView) rootView.findViewById(R.id.tvBankAccount);
        ivBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogo);
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        tvSumAmount.setText(nft.format(mSumAmount) + "đ");
        tvActiveBalance = (TextView) rootView.findViewById(R.id.active_balance);
        mContinue = (Button) rootView.findViewById(R.id.continue_button);
        // Set non-clickable here, but setOnClickListener later in this method makes the view
        // clickable again, so this line has no lasting effect once the listener is attached.
        mContinue.setClickable(false);

        lnWallet = (LinearLayout) rootView.findViewById(R.id.lnWallet);
        lnCardConnect = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
        lnAtm = (LinearLayout) rootView.findViewById(R.id.lnAtm);
        lnVisaToken = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
        tvVisatokenName = (TextView) rootView.findViewById(R.id.tvVisatokenName);
        tvVisaTokenAccount = (TextView) rootView.findViewById(R.id.tvVisaTokenAccount);
        tvFeeVisaToken = (TextView) rootView.findViewById(R.id.tvFeeVisaToken);
        ivVisaTokenLogo = (ImageView) rootView.findViewById(R.id.ivVisaTokenLogo);
        btCancel = (SquareRelativeLayout) rootView.findViewById(R.id.btCancel);
        // The cancel button on the saved-token row asks for confirmation, naming
        // Constants.PAYMENT_TOKEN's account id, and only the positive button starts
        // RemovePaymentTokenTask; the neutral button's closure is empty.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AwesomeInfoDialog(getContext())
                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                        .setMessage("Bạn xác nhận muốn hủy lưu thanh toán thẻ "+ Constants.PAYMENT_TOKEN.getAccountId()+"?")
                        .setNeutralButtonText("Quay lại")
                        .setPositiveButtonText("Đồng Ý")
                        .setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                mRemovePaymentTokenTask = new RemovePaymentTokenTask();
                                mRemovePaymentTokenTask.execute();
                            }
                        })
                        .show();
            }
        });
        lnVisa = (LinearLayout) rootView.findViewById(R.id.lnVisa);
        // The international-card row is made visible for these payment types first; the amount
        // checks further down can still hide it, for example WATER with 50000 ends with lnVisa
        // hidden.
        if (paymentType.equals("WATER")) {
            lnVisa.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("ELECTRIC")) {
            lnVisa.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("ELECTRIC_V2")) {
            lnVisa.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("OLALA")) {
            lnVisa.setVisibility(View.VISIBLE);
        }
        if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            lnVisa.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("QRCODE_TYPE1")) {
            lnVisa.setVisibility(View.VISIBLE);
        }else if (paymentType.equals("QRCODE")) {
            lnAtm.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
        }
        tvFeeVisa = (CustomTextView) rootView.findViewById(R.id.tvFeeVisa);
        tvFeeWallet = (CustomTextView) rootView.findViewById(R.id.tvFeeWallet);
        tvFeeAtm = (CustomTextView) rootView.findViewById(R.id.tvFeeAtm);
        tvFeeConnect = (CustomTextView) rootView.findViewById(R.id.tvFeeConnect);
        lnBankConnectDetail = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail);
        lnConnectNow = (LinearLayout) rootView.findViewById(R.id.lnConnectNow);
        lnLogged = (LinearLayout) rootView.findViewById(R.id.lnLogged);
        lnNotLogin = (LinearLayout) rootView.findViewById(R.id.lnNotLogin);
        textNotLogin = (CustomTextView) rootView.findViewById(R.id.textNotLogin);
        // Opens WelcomeActivity with isLogin when a phone number is already stored in the session,
        // otherwise LoginActivity, in both cases with sessionTimeOut set and request code 2.
        textNotLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (sessionManager.getPhoneNumber() != null && !sessionManager.getPhoneNumber().equals("")) {
                    intent = new Intent(getActivity(), WelcomeActivity.class);
                    intent.putExtra("isLogin", true);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                intent.putExtra("sessionTimeOut", true);
                startActivityForResult(intent, 2);
            }
        });

        // From API 24 the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY is used; older
        // versions only have the one-argument form. The blue font tag is substituted into the
        // string resource's format placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textNotLogin.setMovementMethod(LinkMovementMethod.getInstance());
            textNotLogin.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>") , Html.FROM_HTML_MODE_LEGACY));
        }else {
            textNotLogin.setMovementMethod(LinkMovementMethod.getInstance());
            textNotLogin.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>")));
        }
        // Order matters: setDefaultPaymentSelection must run before setButtonContinue so the
        // button shows the enabled background for the preselected wallet.
        setupUILogin();
        setDefaultPaymentSelection();
        setButtonContinue();
        // Each row listener repaints all five rows, giving the tapped row the blue background and
        // the rest the main background, then records the selection and channel and refreshes the
        // continue button.
        lnWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                lnCardConnect.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnAtm.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisa.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisaToken.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                mPaymentSelected = "WALLET";
                channelId = 1;
                setButtonContinue();
            }
        });
        lnVisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnCardConnect.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnAtm.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisa.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                lnVisaToken.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                mPaymentSelected = "VISA";
                channelId = 3;
                setButtonContinue();
            }
        });
        // Linked account and ATM both use channel 2; they are told apart by mPaymentSelected,
        // which decides between the linked-account check and BankListFragmentPayment.
        lnCardConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnCardConnect.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                lnAtm.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisa.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisaToken.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                mPaymentSelected = "CONNECTED";
                channelId = 2;
                setButtonContinue();
            }
        });
        lnAtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnCardConnect.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnAtm.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                lnVisa.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisaToken.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                mPaymentSelected = "ATM";
                channelId = 2;
                setButtonContinue();
            }
        });
        lnVisaToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnCardConnect.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnAtm.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisa.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                lnVisaToken.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                mPaymentSelected = "VISATOKEN";
                channelId = 3;
                setButtonContinue();
            }
        });
        // Under 30000 only the wallet is offered, so its row is highlighted and the linked, ATM
        // and card rows are hidden; from 30000 to 99999 only the international card row is hidden.
        // From 100000 nothing is hidden here.
        if (mSumAmount < 30000) {
            lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            setButtonContinue();
        } else if (mSumAmount < 100000 && mSumAmount >= 30000) {
            lnVisa.setVisibility(View.GONE);
        }
        // When logged in, the linked-account row follows the 30000 threshold again, then the
        // balance is shown and the linked bank list is fetched; a non-numeric balance throws in
        // parseLong, which skips the fetch as well. Logged-out users never see the linked row.
        if (sessionManager.isLoggedIn()) {

            if(mSumAmount < 30000)
            {
                lnCardConnect.setVisibility(View.GONE);
            }
            else
            {
                lnCardConnect.setVisibility(View.VISIBLE);
            }

            try {
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                mGetListBankAccount = new GetListBankAccountTask("", "", "");
                mGetListBankAccount.execute();
            } catch (Exception ex) {
            }
        } else {
            lnCardConnect.setVisibility(View.GONE);
        }
        // PVI leaves only the wallet row; it runs after the login block so it overrides the
        // visibility that block set.
        if(paymentType.equals("PVI")){
            lnAtm.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
        }
        tvNoteDes = (TextView) rootView.findViewById(R.id.tvNoteDes);
        // The note text follows the same thresholds as the row visibility above: under 30000, from
        // 100000 (empty), and the band between.
        if (mSumAmount < 30000) {
            tvNoteDes.setText("Với các giao dịch có giá trị dưới 30.000đ, AcmeWallet chỉ hỗ trợ thanh toán bằng Ví");
        } else if (mSumAmount >= 100000) {
            tvNoteDes.setText("");
        } else {
            tvNoteDes.setText("Với những giao dịch có giá trị  dưới  100.000đ,  AcmeWallet chỉ  hỗ trợ  thanh toán qua Ví điện tử, tài khoản liên kết và tài khoản/thẻ  ngân hàng nội địa");
        }
        tvGift = (TextView) rootView.findViewById(R.id.tvGift);
        if (sessionManager.isLoggedIn()) {
            // Vouchers are fetched only once per process: a null Constants.LIST_MY_VOUCHER
            // triggers GetListVoucherTask, otherwise the cached list is filtered here with the
            // same steps the task uses in onPostExecute.
            if(Constants.LIST_MY_VOUCHER==null) {
                if (NetworkUtil.isAvailable(getActivity())) {
                    mGetListVoucherTask = new GetListVoucherTask();
                    mGetListVoucherTask.execute();
                } else {
                    tvGift.setVisibility(View.GONE);
                    mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                }
            }else {
                // The provider id used for the voucher check is derived from supplierValue; with
                // no supplier it stays empty.
                String serviceProviderId = "";
                if(this.supplierValue!=null){
                    serviceProviderId = Util.getServiceProviderId(this.supplierValue);
                }

                mSumPromotionAmount = 0;
                for(MyVoucherDetail voucherDetail : Constants.LIST_MY_VOUCHER){
                    // A fresh MyVoucherDetail is built from the cached one's fields and used only
                    // for the validity and status checks below.
                    MyVoucherDetail voucherCheck =  new MyVoucherDetail(
                            voucherDetail.getId(),
                            voucherDetail.getAccountId(),
                            voucherDetail.getAccountType(),
                            voucherDetail.getVoucherCode(),
                            voucherDetail.getVoucherConfigId(),
                            voucherDetail.getServiceCode(),
                            voucherDetail.getCreateDate(),
                            voucherDetail.getExpiredDate(),
                            voucherDetail.getStatus(),
                            voucherDetail.getVoucherValue(),
                            voucherDetail.getVoucherShareId(),
                            voucherDetail.getVoucherConfigDetailId(),
                            voucherDetail.getVoucherValueFixed(),
                            voucherDetail.getVoucherValuePercent(),
                            voucherDetail.getVoucherValueMax(),
                            voucherDetail.getDescription(), voucherDetail.getImage(), voucherDetail.getTitle());
                    // A voucher applies when Util.checkVoucherValid accepts its service code for
                    // this serviceType and provider and its status is ACTIVE in any case; a null
                    // status throws here.
                    if(Util.checkVoucherValid(voucherCheck.getServiceCode(), serviceType, serviceProviderId)&&voucherCheck.getStatus().equalsIgnoreCase("ACTIVE")){
                        GiftCard promotion = new GiftCard(
                                voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(),
                                voucherDetail.getExpiredDate(), voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle(), voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(),
                                voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());
                        mListGiftCard.add(promotion);
                        try {
                            // A failure reading one promotion's value is swallowed, so it stays in
                            // the list but adds nothing to mSumPromotionAmount.
                            mSumPromotionAmount += promotion.getValue();
                        }catch (Exception ex){}
                    }
                }
                if(mListGiftCard!=null&&mListGiftCard.size()>0){
                    tvGift.setVisibility(View.VISIBLE);
                }else {
                    tvGift.setVisibility(View.GONE);
                }
            }
        }
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept as a guard; since a default selection is set before this listener exists,
                // it fires only if mPaymentSelected is cleared elsewhere.
                if (mPaymentSelected.equalsIgnoreCase("")) {
                    new AwesomeWarningDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Vui lòng chọn hình thức thanh toán.")
                            .setWarningButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                } else {
                    // Keys shared by every destination go in first; later puts under the same key,
                    // such as checkQrCodeResponse for QRCODE_TYPE1, replace the earlier value.
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("paymentSelected", mPaymentSelected);
                    bundle.putString("receivePhone", receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName", supplierName);
                    // The long total is narrowed to int for the bundle; amounts above
                    // Integer.MAX_VALUE would wrap.
                    bundle.putInt("sumAmount", (int) mSumAmount);
                    bundle.putInt("channelId", channelId);
                    bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                    bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    // Every bundle carries a film order request built from fixed literal
                    // arguments, the total and the film input; for types other than FILM123
                    // createOrderFilmInput is null.
                    bundle.putSerializable("createOrderFilmRequest", new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42", (int) mSumAmount, createOrderFilmInput, ""));
                    bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                    bundle.putString("provinceId", provinceId);
                    bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                    bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                    bundle.putSerializable("qrContent", mQrVnPayContent);
                    bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                    bundle.putSerializable("urlRedirectResponse",vnTripGetUrlRedirectResponse);
                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                    if(!TextUtils.isEmpty(paymentType)&&paymentType.equalsIgnoreCase("ELECTRIC")){
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }
                    if(!TextUtils.isEmpty(paymentType)&&paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }
                    if(!TextUtils.isEmpty(paymentType)&&paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                        bundle.putSerializable("checkQrCodeResponse", hccResponse);
                    }
                    if(paymentType.equalsIgnoreCase("VNEDU")){
                        bundle.putSerializable("student", student);
                        bundle.putSerializable("historyDetail", historyDetail);
                        bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                    }
                    if(paymentType.equalsIgnoreCase("OLALA")){
                        bundle.putSerializable("olala", olalaData);
                    }
                    if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }
                    if(paymentType.equalsIgnoreCase("VIMO")) {
                        bundle.putSerializable("historyDetail", historyDetail);
                        bundle.putSerializable("dataSeachTrain",dataSeachTrain);
                    }
                    // A linked-account payment needs a confirmed link; otherwise the warning's
                    // button opens ListBankWalletActivity and no fragment is opened.
                    if ("CONNECTED".equalsIgnoreCase(mPaymentSelected) && !isConnected) {
                        new AwesomeWarningDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.text_not_connect) + ". Liên kết ngay!.")
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        Fragment fragment = null;
                        // ATM forwards every booking and bill object this fragment holds, most of
                        // them null for a given paymentType, and lets BankListFragmentPayment pick
                        // a bank.
                        if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putSerializable("waterCompany", waterCompany);
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                            fragment = new BankListFragmentPayment();
                        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putSerializable("waterCompany", waterCompany);
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("olala", olalaData);
                            fragment = new BankListVisaFragmentPayment();
                        } else {
                            // Wallet, linked-account and saved-token payments need a session; a
                            // logged-out user is sent to ActivityHome with sessionTimeOut and
                            // nothing else happens here.
                            if(!sessionManager.isLoggedIn()) {
                                Intent intent = new Intent(getContext(), ActivityHome.class);
                                intent.putExtra("sessionTimeOut", true);
                                startActivity(intent);
                                return;
                            }
                            // The token fee is a percentage of the total: with tokenFee 1.5 and
                            // mSumAmount 200000, feePayment = 1.5 × 200000 / 100 = 3000. It is
                            // forwarded only in the WATER branch, truncated to int.
                            float feePayment = 0;
                            if(mPaymentSelected.equalsIgnoreCase("VISATOKEN") && tokenFee > 0) {
                                feePayment = tokenFee * mSumAmount / 100;
                                isUsedFeeToken = true;
                            }
                            // From here paymentType picks the detail fragment, and each branch
                            // adds the display fields that fragment reads, such as bankName,
                            // bankAccount (the user's phone) and accountName.
                            if(paymentType.equalsIgnoreCase("MYTV")) {
                                fragment = new PaymentDetailFragment();
                                bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("serviceType", serviceType);
                                bundle.putSerializable("paymentType", paymentType);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putString("provinceId", "MYTVNET");
                                bundle.putString("bankName", "Tài khoản ví điện tử");
                                bundle.putString("bankAccount", phone);
                                bundle.putString("accountName", userName);
                                bundle.putBoolean("isWallet", true);
                            }else if(paymentType.equalsIgnoreCase("KPLUS")||paymentType.equalsIgnoreCase("VTVCAB")
                                    ||paymentType.equalsIgnoreCase("PRUDENTIAL")){
                                fragment = new KplusFragmentPaymentDetail();
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("paymentType", paymentType);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putSerializable("serviceType", serviceType);
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("bankName", "Tài khoản ví điện tử");
                                bundle.putString("bankAccount", phone);
                                bundle.putString("accountName", userName);
                                bundle.putBoolean("isWallet", true);
                            }else if(paymentType.equalsIgnoreCase("FECREDIT")){
                                fragment = new FinanceFragmentPaymentDetail();
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("paymentType", paymentType);
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putSerializable("serviceType", serviceType);
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("bankName", "Tài khoản ví điện tử");
                                bundle.putString("bankAccount", phone);
                                bundle.putString("accountName", userName);
                                bundle.putBoolean("isWallet", true);
                            }else if (paymentType.equalsIgnoreCase("TOPUP")) {
                                // TOPUP and BUYCARD get PaymentDetailFragment with only the shared
                                // keys put above.
                                fragment = new PaymentDetailFragment();
                            }else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                fragment = new PaymentDetailFragment();
                            }else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                fragment = new PaymentDetailFragment();
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("serviceName", serviceName);
                            } else {
                                // FLYNOW and BUS share the wallet display keys; FLYNOW then adds
                                // its flight data and opens BookingFlightPaymentDetail, while BUS
                                // adds the booking result and opens BookingBusPaymentDetail.
                                if (paymentType.equalsIgnoreCase("FLYNOW")||paymentType.equalsIgnoreCase("BUS")) {
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    if (paymentType.equalsIgnoreCase("FLYNOW")) {
                                        try {
                                            // Hiding is wrapped in try so a dialog problem cannot
                                            // stop the navigation.
                                            pDialog.hide();
                                        }catch (Exception ex) {}
                                        bundle.putString("departTime", departTime);
                                        bundle.putString("returnTime", returnTime);
                                        bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                                        bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                                        bundle.putSerializable("outboundObject", outboundObject);
                                        bundle.putSerializable("inboundObject", inboundObject);
                                        // Replaces the serviceType put earlier with a fixed code
                                        // for the flight screen.
                                        bundle.putString("serviceType", "38");
                                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                                        fragment = new BookingFlightPaymentDetail();
                                    } else {
                                        bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                                        fragment = new BookingBusPaymentDetail();
                                    }
                                } else if(paymentType.equalsIgnoreCase("FILM123")){
                                    fragment = new FilmFragmentPaymentDetail();
                                }else if (paymentType.equalsIgnoreCase("WATER")){
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putSerializable("waterCompany", waterCompany);
                                    bundle.putSerializable("customerId", customerId);
                                    bundle.putInt("fee", (int) feePayment);
                                    bundle.putBoolean("isUsedFeeToken", isUsedFeeToken);
                                    fragment = new PaymentDetailFragment();
                                }
                                else if (paymentType.equalsIgnoreCase("QRCODE")) {
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("voucherCode",voucherCode);
                                    fragment = new PaymentDetailFragment();
                                }  else if(paymentType.equalsIgnoreCase("MYDATA")){
                                    fragment = new MydataFragmentPaymentDetail();
                                }else if(paymentType.equalsIgnoreCase("VNTRIP")){
                                    fragment = new VnTripFragmentPaymentDetail();
                                }else if(paymentType.equalsIgnoreCase("PVI")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    // PVI details come from the host activity's intent, not from
                                    // this fragment's arguments; missing extras give feeType 1,
                                    // timeStart 0 and null for the others.
                                    Intent intent = getActivity().getIntent();
                                    int feeType = intent.getIntExtra("feeType", 1);
                                    String moneyValue = intent.getStringExtra("moneyValue");
                                    long timeStart = intent.getLongExtra("timeStart", 0);
                                    ArrayList personInfor = (ArrayList) intent.getSerializableExtra("personInfor");
                                    bundle.putInt("feeType", feeType);
                                    bundle.putSerializable("personInfor", personInfor);
                                    bundle.putString("moneyValue", moneyValue);
                                    bundle.putLong("timeStart", timeStart);
                                    fragment = new PaymentDetailFragment();
                                }
                                else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    fragment = new PaymentDetailFragmentUIV3();
                                }
                                else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    fragment = new PaymentDetailFragment();
                                }else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                                    bundle.putSerializable("checkQrCodeResponse", hccResponse);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("voucherCode",voucherCode);
                                    bundle.putSerializable("qrContent",mQrVnPayContent);
                                    fragment = new HccFragmentPaymentDetail();
                                }else if(paymentType.equalsIgnoreCase("VNEDU")){
                                    fragment = new PaymentDetailFragment();
                                    bundle.putSerializable("student", student);
                                    bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                                }else if(paymentType.equalsIgnoreCase("OLALA")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    fragment = new PaymentDetailFragment();
                                    bundle.putSerializable("olala", olalaData);
                                }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", phone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("customerId",customerId);
                                    bundle.putSerializable("inquirePartnerElectricResponse",inquirePartnerElectricResponse);
                                    bundle.putSerializable("qrContent",mQrVnPayContent);
                                    fragment = new PaymentDetailFragment();
                                }else if(paymentType.equalsIgnoreCase("VIMO")){
                                    fragment = new PaymentDetailFragment();
                                    bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("dataSeachTrain",dataSeachTrain);
                                }else {
                                    return;
                                }
                            }
                        }
                        // The chosen fragment replaces the host's R.id.fragment container and the
                        // step is added to the back stack, so Back returns here.
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state, at the cost of that change not being
                        // restored.
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        });

        // When price policies are cached, fee labels are set immediately; otherwise
        // GetPricePolicyTask fetches them and repeats the same matching.
        List<PricePolicy> pricePolicies = Constants.PRICE_POLICY_LIST;
        if (pricePolicies != null && pricePolicies.size() > 0) {
            int posVisa = -1;
            int posAtm = -1;
            int posWallet = -1;
            // For each channel the index of the last matching policy wins; if entries 2 and 7 both
            // match channel 3, posVisa ends as 7.
            for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                PricePolicy pricePolicy = Constants.PRICE_POLICY_LIST.get(i);
                Log.e("==TDD", pricePolicy.getServiceCode() + "--" + pricePolicy.getServiceProviderCode() + "--" + pricePolicy.getChannel() + "--" + pricePolicy.getDiscountValue());
                try {
                    // A policy matches when its service code equals serviceType as an int, its
                    // provider code equals provinceId in any case, and its fee percentage is not
                    // zero; a non-numeric serviceType throws in parseInt and the catch skips that
                    // entry.
                    if (pricePolicy.getServiceCode() == Integer.parseInt(serviceType) && pricePolicy.getServiceProviderCode().equalsIgnoreCase(provinceId) && pricePolicy.getFeePercentageValue()!=0) {
                        if (pricePolicy.getChannel() == 3) {
                            posVisa = i;
                        } else if (pricePolicy.getChannel() == 2) {
                            posAtm = i;
                        } else if (pricePolicy.getChannel() == 1) {
                            posWallet = i;
                        }
                    }
                }catch (Exception ex){

                }
            }
            // The channel-3 percentage feeds both card labels and tokenFee; with no channel-3
            // match tokenFee is reset to 0.
            float tokenFeePercent = 0;
            if (posVisa >= 0) {
                tvFeeVisa.setText(" " + Constants.PRICE_POLICY_LIST.get(posVisa).getFeePercentageValue() + "%");
                tvFeeVisa.setTextColor(getResources().getColor(R.color.colorTextGray));
                tvFeeVisaToken.setText( " " + Constants.PRICE_POLICY_LIST.get(posVisa).getFeePercentageValue() + "%");
                tvFeeVisaToken.setTextColor(getResources().getColor(R.color.colorTextGray));
                tokenFeePercent = Constants.PRICE_POLICY_LIST.get(posVisa).getFeePercentageValue();
            } else {
                tvFeeVisa.setText("Miễn phí");
                tvFeeVisaToken.setText("Miễn phí");
            }
            tokenFee = tokenFeePercent;
            // ATM and linked-account rows share the channel-2 percentage.
            if (posAtm >= 0) {
                tvFeeAtm.setText("Phí giao dịch: "+Constants.PRICE_POLICY_LIST.get(posAtm).getFeePercentageValue() + "%");
                tvFeeAtm.setTextColor(getResources().getColor(R.color.colorTextGray));
                tvFeeConnect.setText("Phí giao dịch: " + Constants.PRICE_POLICY_LIST.get(posAtm).getFeePercentageValue()+"%");
                tvFeeConnect.setTextColor(getResources().getColor(R.color.colorTextGray));
            } else {
                tvFeeAtm.setText("Miễn phí");
                tvFeeConnect.setText("Miễn phí");
            }
            if (posWallet >= 0) {
                tvFeeWallet.setText("Phí giao dịch: "+Constants.PRICE_POLICY_LIST.get(posWallet).getFeePercentageValue()+"%");
                tvFeeWallet.setTextColor(getResources().getColor(R.color.colorTextGray));
            } else {
                tvFeeWallet.setText("Miễn phí");
                tvFeeWallet.setTextColor(getResources().getColor(R.color.green));
            }
        } else {
            mGetPricePolicyTask = new GetPricePolicyTask();
            mGetPricePolicyTask.execute();
        }
        // For VIMO the back arrow asks before cancelling; every other type just defers to the
        // activity's back handling.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(paymentType.equalsIgnoreCase("VIMO")) {
                    AwesomeInfoDialog awesomeInfoDialog = new AwesomeInfoDialog(getContext());
                    awesomeInfoDialog.setPositiveButtonText("Hủy");
                    awesomeInfoDialog.setTitle("Thông Báo");
                    awesomeInfoDialog.setMessage("Bạn muốn hủy giao dịch ?");
                    awesomeInfoDialog.setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            // Only the station, trip-info and one-way fields are copied into a new
                            // SearchTrain with chieuDi set, so the train screen restarts its
                            // search rather than resuming the booking. A null dataSeachTrain makes
                            // data null here.
                            SearchTrain data = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                            Intent intent = new Intent(getContext(), BookingTrainTicketActivity.class);
                            SearchTrain dataSend = new SearchTrain();
                            dataSend.setTenGaDen(data.getTenGaDen());
                            dataSend.setTenGaDi(data.getTenGaDi());
                            dataSend.setStartStation(data.getStartStation());
                            dataSend.setEndStation(data.getEndStation());
                            dataSend.setVimoOneWayInfo(data.getVimoOneWayInfo());
                            dataSend.setVimoRoundTripInfo(data.getVimoRoundTripInfo());
                            dataSend.setOneWay(data.isOneWay());
                            dataSend.setChieuDi(true);
                            Gson gson = new Gson();
                            // NEW_TASK together with CLEAR_TASK clears the whole task, so this
                            // screen and the payment steps before it are gone when the train
                            // screen opens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("search_train_data", gson.toJson(dataSend));
                            startActivity(intent);
                        }
                    });
                    awesomeInfoDialog.setNeutralButtonText("Đóng");
                    awesomeInfoDialog.setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            awesomeInfoDialog.hide();
                        }
                    });
                    awesomeInfoDialog.show();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } else {
            return;
        }
        // The gift-card response replaces Constants.LIST_GIFT_CARD. Entries with status 1 are
        // appended to mListGiftCard, and tvGift reflects whether the list now has any.
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            ListGiftCard listGiftCard;
            if (response.getData() != null) {
                listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<>();
                Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    for (GiftCard gt : Constants.LIST_GIFT_CARD) {
                        // Copies only the basic GiftCard fields; the voucher-specific fields used
                        // in the voucher path are not set here.
                        GiftCard promotion = new GiftCard(gt.getId(), gt.getPhoneNumber(), gt.getName(), gt.getStatus(), gt.getCreateDate(),
                                gt.getLastUpdate(), gt.getValue(), gt.getTitle(), gt.getDescription());
                        if (promotion.getStatus() == 1)
                            mListGiftCard.add(promotion);
                    }
                    if(mListGiftCard!=null&&mListGiftCard.size()>0){
                        tvGift.setVisibility(View.VISIBLE);
                    }else {
                        tvGift.setVisibility(View.GONE);
                    }
                } else {
                    tvGift.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        if (getActivity()!= null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } else {
            return;
        }
        if (response != null) {
            tvGift.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's linked bank accounts in the background and updates the linked-account row:
     * the first account's code, encoded card number and logo, or the connect-now link when none
     * exist. onCreateView and onResume both start it when logged in, so a first display runs it
     * twice.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        private final String mBankId;
        private final String mBankName;
        private final String mBankLogo;

        GetListBankAccountTask(String bankId, String bankName, String bankLogo) {
            mBankId = bankId;
            mBankName = bankName;
            mBankLogo = bankLogo;
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // Uses the wallet id from the session and the bank id given to the constructor; the
            // constructor's other two values are kept but not read in this class.
            return walletBankCustomService.getListData(walletId, 0L, mBankId, 3);
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetListBankAccount = null;
            pDialog.hide();
        }

        /**
         * Clears the task field and hides the shared progress dialog before reading the result.
         */
        @Override
        protected void onPostExecute(List<WalletBankCustom> walletBankCustoms) {
            mGetListBankAccount = null;
            pDialog.hide();

            if (walletBankCustoms != null && walletBankCustoms.size() > 0) {
                // With more than one linked account, the first one is always used; QR payment
                // types and totals under 30000 keep the linked row hidden, otherwise it is shown.
                if (walletBankCustoms.size() > 1) {
                    if (paymentType != null && (paymentType.equalsIgnoreCase("QRCODE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                        lnCardConnect.setVisibility(View.GONE);
                    } else {
                        if (mSumAmount >= 30000) {
                            lnCardConnect.setVisibility(View.VISIBLE);
                        } else {
                            lnCardConnect.setVisibility(View.GONE);
                        }
                    }
                    isConnected = true;
                    lnBankConnectDetail.setVisibility(View.VISIBLE);
                    lnConnectNow.setVisibility(View.GONE);
                    tvBankName.setText(walletBankCustoms.get(0).getCode());
                    tvBankAccount.setText(Util.endcodeBankAccount(walletBankCustoms.get(0).getCardNumber()));
                    mWalletBankCustom = walletBankCustoms.get(0);
                    String urlImage = "https://cdn.example/img_app/thumbnail_bank/"
                            + walletBankCustoms.get(0).getCode() + ".png";
                    // Glide needs a live activity; if the fragment has been detached the logo load
                    // is skipped.
                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .load(urlImage)
                                .placeholder(R.drawable.icon_nobank)
                                .centerCrop().fitCenter()
                                .into(ivBankLogo);
                    } else {
                        return;
                    }
                } else {
                    // With exactly one account, the code is compared case-insensitively against a
                    // fixed set of bank codes; a match hides the linked row and returns early, so
                    // isConnected stays false and mWalletBankCustom keeps its previous value.
                    String bankCode = walletBankCustoms.get(0).getCode().toLowerCase();
                    if (bankCode.equalsIgnoreCase("vietcombank") || bankCode.equalsIgnoreCase("bidv") || bankCode.equalsIgnoreCase("tpbank") || bankCode.equalsIgnoreCase("seabank") || bankCode.equalsIgnoreCase("SCB")) {
                        lnCardConnect.setVisibility(View.GONE);
                        return;
                    }
                    if (paymentType != null && (paymentType.equalsIgnoreCase("QRCODE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                        lnCardConnect.setVisibility(View.GONE);
                    } else {
                        if (mSumAmount >= 30000) {
                            lnCardConnect.setVisibility(View.VISIBLE);
                        } else {
                            lnCardConnect.setVisibility(View.GONE);
                        }
                    }
                    isConnected = true;
                    lnBankConnectDetail.setVisibility(View.VISIBLE);
                    lnConnectNow.setVisibility(View.GONE);
                    tvBankName.setText(walletBankCustoms.get(0).getCode());
                    tvBankAccount.setText(Util.endcodeBankAccount(walletBankCustoms.get(0).getCardNumber()));
                    mWalletBankCustom = walletBankCustoms.get(0);
                    String urlImage = "https://cdn.example/img_app/thumbnail_bank/"
                            + walletBankCustoms.get(0).getCode() + ".png";
                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .load(urlImage)
                                .placeholder(R.drawable.icon_nobank)
                                .centerCrop().fitCenter()
                                .into(ivBankLogo);
                    } else {
                        return;
                    }
                }
            } else {
                // No accounts, or a null result, shows the connect-now link, which opens
                // ListBankWalletActivity.
                lnBankConnectDetail.setVisibility(View.GONE);
                lnConnectNow.setVisibility(View.VISIBLE);
                tvConnectNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                        startActivity(intent);
                    }
                });

                // getResources() requires an attached fragment, so the placeholder logo is only
                // set while isAdded() holds.
                if (isAdded()) {
                    ivBankLogo.setBackground(getResources().getDrawable(R.drawable.icon_nobank));
                }
            }
        }
    }
    /**
     * doInBackground does no work and returns null.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... params) {
            return null;
        }

    }

    /**
     * Preselects the wallet with channel 1 and paints the wallet row blue and the linked, ATM and
     * card rows with the main background.
     */
    private void setDefaultPaymentSelection() {
        lnWallet.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
        lnCardConnect.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
        lnAtm.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
        lnVisa.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
        mPaymentSelected = "WALLET";
        channelId = 1;
    }

    /**
     * Only swaps the button background between the active and disabled drawables; it does not
     * change clickability.
     */
    private void setButtonContinue() {
        if (!mPaymentSelected.equalsIgnoreCase("")) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Swaps between the logged-in and logged-out panels; called again in onResume so returning
     * from the login screens updates the view. The logged-out panel itself opens ActivityHome with
     * sessionTimeOut.
     */
    private void setupUILogin() {
        if (sessionManager.isLoggedIn()) {
            lnLogged.setVisibility(View.VISIBLE);
            lnNotLogin.setVisibility(View.GONE);
        } else {
            lnLogged.setVisibility(View.GONE);
            lnNotLogin.setVisibility(View.VISIBLE);
            lnNotLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Fetches price policies as a JSON string, caches them in Constants.PRICE_POLICY_LIST and
     * repeats the fee-label matching from onCreateView. Exceptions from the fetch are swallowed
     * and leave an empty string.
     */
    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String response = "";
            try {
                response = Common.getListPricePolicy();
            } catch (Exception ex) {
            }
            Log.e("------OUT", response);
            return response;
        }

        @Override
        protected void onPreExecute() {
            // Only shows the dialog when it is not already up, since the bank-list task may have
            // opened it first.
            if (pDialog != null && !pDialog.isShowing()) {
                pDialog.show();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();
            // Empty results are ignored, and views are touched only while the fragment is still
            // attached.
            if(result!=null&!"".equalsIgnoreCase(result)&&PaymentMethodFragmentSelection.this.isAdded()) {
                PricePolicyResponse pricePolicyResponse = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    Gson gson = new Gson();
                    pricePolicyResponse = gson.fromJson(result, PricePolicyResponse.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    pricePolicyResponse = null;
                }
                // Only errCode 00 with a non-empty list replaces the cache; otherwise the labels
                // keep their layout defaults and tokenFee keeps its previous value.
                if (pricePolicyResponse != null && pricePolicyResponse.getErrCode().equalsIgnoreCase("00")) {
                    if (pricePolicyResponse.getPricePolicyList() != null && pricePolicyResponse.getPricePolicyList().size() > 0) {
                        Constants.PRICE_POLICY_LIST = new ArrayList<>();
                        Constants.PRICE_POLICY_LIST = pricePolicyResponse.getPricePolicyList();
                        int posVisa = -1;
                        int posAtm = -1;
                        int posWallet = -1;
                        for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                            PricePolicy pricePolicy = Constants.PRICE_POLICY_LIST.get(i);
                            Log.e("==TDD", pricePolicy.getServiceCode() + "--" + pricePolicy.getServiceProviderCode() + "--" + pricePolicy.getChannel());
                            try {
                                if (pricePolicy.getServiceCode() == Integer.parseInt(serviceType) && pricePolicy.getServiceProviderCode().equalsIgnoreCase(provinceId) && pricePolicy.getFeePercentageValue()!=0) {
                                    if (pricePolicy.getChannel() == 3) {
                                        posVisa = i;
                                    } else if (pricePolicy.getChannel() == 2) {
                                        posAtm = i;
                                    } else if (pricePolicy.getChannel() == 1) {
                                        posWallet = i;
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }
                        if (posVisa >= 0) {
                            tvFeeVisa.setText(" " + Constants.PRICE_POLICY_LIST.get(posVisa).getFeePercentageValue() + "%");
                            tvFeeVisa.setTextColor(getResources().getColor(R.color.colorTextGray));
                            tvFeeVisaToken.setText( " " + Constants.PRICE_POLICY_LIST.get(posVisa).getFeePercentageValue() + "%");
                            tvFeeVisaToken.setTextColor(getResources().getColor(R.color.colorTextGray));
                            tokenFee = Constants.PRICE_POLICY_LIST.get(posVisa).getFeePercentageValue();
                        } else {
                            tvFeeVisa.setText("Miễn phí");
                            tvFeeVisaToken.setText("Miễn phí");
                            tokenFee = 0;
                        }
                        if (posAtm >= 0) {
                            tvFeeAtm.setText("Phí giao dịch: "+Constants.PRICE_POLICY_LIST.get(posAtm).getFeePercentageValue() + "%");
                            tvFeeAtm.setTextColor(getResources().getColor(R.color.colorTextGray));
                            tvFeeConnect.setText("Phí giao dịch: " + Constants.PRICE_POLICY_LIST.get(posAtm).getFeePercentageValue() + "%");
                            tvFeeConnect.setTextColor(getResources().getColor(R.color.colorTextGray));
                        } else {
                            tvFeeAtm.setText("Miễn phí");
                        }
                        if (posWallet >= 0) {
                            tvFeeWallet.setText("Phí giao dịch: "+Constants.PRICE_POLICY_LIST.get(posWallet).getFeePercentageValue() + "%");
                            tvFeeWallet.setTextColor(getResources().getColor(R.color.colorTextGray));
                        } else {
                            tvFeeWallet.setText("Miễn phí");
                            tvFeeWallet.setTextColor(getResources().getColor(R.color.green));
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the user's vouchers for userId, caches them in Constants.LIST_MY_VOUCHER and filters
     * them into mListGiftCard as the cached path in onCreateView does.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {
        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            mGetListVoucherTask = null;

            try {
                pDialog.hide();
            }catch (Exception ex){}
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            ListVoucherResponse listVoucherResponse = null;
            new PromotionService();
            // The request carries the wallet user id and the fixed code 00 with the remaining
            // fields empty.
            GetVoucherRequest request = new GetVoucherRequest(userId, "00", "", "", "", "", "");
            String response = PromotionService.getListVoucher(request);

            try {
                Gson gson = new Gson();
                // A response that fails to parse is logged and becomes null, which onPostExecute
                // treats the same as an empty list.
                listVoucherResponse = gson.fromJson(response, ListVoucherResponse.class);
            } catch (Exception e){
                Log.e("-----LOI: ", e.getMessage());
                listVoucherResponse = null;
            }
            return listVoucherResponse;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse response) {
            mGetListVoucherTask = null;
            try {
                pDialog.hide();
            }catch (Exception ex){}
            // The cache is replaced only when vouchers came back; with none, the cache keeps its
            // earlier value, so a null cache leads to another fetch on the next visit.
            if(response!=null&&response.getData()!=null&&response.getData().getMyVoucherDetail()!=null&&response.getData().getMyVoucherDetail().size()>0){
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());

                String serviceProviderId = "";
                if(supplierValue!=null){
                    serviceProviderId = Util.getServiceProviderId(supplierValue);
                }
                mSumPromotionAmount = 0;
                for(MyVoucherDetail voucherDetail : Constants.LIST_MY_VOUCHER){
                    MyVoucherDetail voucherCheck =  new MyVoucherDetail(
                            voucherDetail.getId(),
                            voucherDetail.getAccountId(),
                            voucherDetail.getAccountType(),
                            voucherDetail.getVoucherCode(),
                            voucherDetail.getVoucherConfigId(),
                            voucherDetail.getServiceCode(),
                            voucherDetail.getCreateDate(),
                            voucherDetail.getExpiredDate(),
                            voucherDetail.getStatus(),
                            voucherDetail.getVoucherValue(),
                            voucherDetail.getVoucherShareId(),
                            voucherDetail.getVoucherConfigDetailId(),
                            voucherDetail.getVoucherValueFixed(),
                            voucherDetail.getVoucherValuePercent(),
                            voucherDetail.getVoucherValueMax(),
                            voucherDetail.getDescription(), voucherDetail.getImage(), voucherDetail.getTitle());
                    if(Util.checkVoucherValid(voucherCheck.getServiceCode(), serviceType, serviceProviderId)&&voucherCheck.getStatus().equalsIgnoreCase("ACTIVE")){
                        GiftCard promotion = new GiftCard(
                                voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(),
                                voucherDetail.getExpiredDate(), voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle(), voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(),
                                voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());
                        mListGiftCard.add(promotion);
                        try {
                            mSumPromotionAmount += promotion.getValue();
                        }catch (Exception ex){}
                    }
                }
                if(mListGiftCard!=null&&mListGiftCard.size()>0){
                    tvGift.setVisibility(View.VISIBLE);
                }else {
                    tvGift.setVisibility(View.GONE);
                }
            }else {
                tvGift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after onCreateView and on each return to this screen: refreshes login state and the
     * saved token, then, if logged in, resets the linked row for this paymentType, shows the
     * current session balance and reloads the bank list.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupUILogin();
        // setupBankToken hides the token row at once, so for QRCODE, PVI and QRCODE_TYPE1 the
        // non-wallet rows are hidden here as well.
        setupBankToken();
        try {
            pDialog.hide();
        }catch (Exception ex) {}
        if(sessionManager.isLoggedIn()){
            if (paymentType.equals("QRCODE")) {
                lnCardConnect.setVisibility(View.GONE);
            } else if (paymentType.equals("PVI")) {
                lnAtm.setVisibility(View.GONE);
                lnCardConnect.setVisibility(View.GONE);
                lnVisa.setVisibility(View.GONE);
                lnVisaToken.setVisibility(View.GONE);
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                lnAtm.setVisibility(View.GONE);
                lnCardConnect.setVisibility(View.GONE);
                lnVisa.setVisibility(View.GONE);
                lnVisaToken.setVisibility(View.GONE);
            } else {
                if(mSumAmount >= 30000)
                {
                    lnCardConnect.setVisibility(View.VISIBLE);
                }
                else {
                    lnCardConnect.setVisibility(View.GONE);
                }
            }
            try {
                tvActiveBalance.setText(nft.format(Long.parseLong(sessionManager.getBalance())) + "đ");
                mGetListBankAccount = new GetListBankAccountTask("", "", "");
                mGetListBankAccount.execute();
            } catch (Exception ex) {
            }
        }
        // Registers this fragment's simple class name with the host through pushTrashStepAction
        // when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(PaymentMethodFragmentSelection.class.getSimpleName());
        }
    }

    /**
     * For QRCODE, PVI and QRCODE_TYPE1 all non-wallet rows are hidden whatever isVisa says.
     * Otherwise the token row is shown with the saved card's account, card type and logo, or
     * hidden; errors while filling it are swallowed and leave the row visible.
     */
    private void onOffBankVisaToken(boolean isVisa) {
        if (paymentType != null && (paymentType.equals("QRCODE")||paymentType.equals("PVI"))||paymentType.equals("QRCODE_TYPE1")) {
            lnAtm.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
        } else {
            if (isVisa) {
                lnVisaToken.setVisibility(View.VISIBLE);
                try {
                    tvVisaTokenAccount.setText(Constants.PAYMENT_TOKEN.getAccountId());
                    tvVisatokenName.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());

                    String urlImage = "https://cdn.example/img_app/thumbnail_bank/"
                            + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
                    Glide.with(getActivity())
                            .load(urlImage)
                            .placeholder(R.drawable.icon_nobank)
                            .centerCrop().fitCenter()
                            .into(ivVisaTokenLogo);
                }catch (Exception ex) {}
            } else {
                lnVisaToken.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only a logged-in user with a total of at least 100000 has the saved token looked up; the row
     * is hidden now and shown again by GetPaymentTokenTask if one is found.
     */
    private void setupBankToken(){
        if(sessionManager.isLoggedIn() && mSumAmount >= 100000)
        {
            mGetPaymentTokenTask = new GetPaymentTokenTask();
            mGetPaymentTokenTask.execute();
        }
        onOffBankVisaToken(false);
    }
    /**
     * Fetches the saved card token with the session's token key. Success stores the response in
     * Constants.PAYMENT_TOKEN, which the cancel dialog and RemovePaymentTokenTask read later; any
     * other result clears it and hides the row.
     */
    public class GetPaymentTokenTask extends AsyncTask<String, String, GetPaymentTokenResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetPaymentTokenResponse doInBackground(String... arg) {
            new TokenService();
            return TokenService.getPaymentToken(sessionManager.getTokenKey());
        }

        @Override
        protected void onPostExecute(GetPaymentTokenResponse response) {
            // Success means errorCode 00 in any case; a null response or missing code counts as no
            // token.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    Constants.PAYMENT_TOKEN  =new GetPaymentTokenResponse();
                    Constants.PAYMENT_TOKEN = response;
                    onOffBankVisaToken(true);
                }catch (Exception ex){
                    onOffBankVisaToken(false);
                    Constants.PAYMENT_TOKEN = null;
                }
            } else {
                onOffBankVisaToken(false);
                Constants.PAYMENT_TOKEN = null;

            }
        }
    }
    /**
     * Deletes the saved card token on the server using the session's token key and the token
     * cached in Constants.PAYMENT_TOKEN; it is started only from the confirmation dialog of the
     * token row's cancel button.
     */
    public class RemovePaymentTokenTask extends AsyncTask<String, String, GetPaymentTokenResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected GetPaymentTokenResponse doInBackground(String... arg) {
            new TokenService();
            return TokenService.removePaymentToken(sessionManager.getTokenKey(),Constants.PAYMENT_TOKEN.getToken());
        }

        @Override
        protected void onPostExecute(GetPaymentTokenResponse response) {
            pDialog.hide();
            // Only on errorCode 00 is the cached token cleared and its row hidden; on failure both
            // stay as they were.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    Constants.PAYMENT_TOKEN  = null;
                    onOffBankVisaToken(false);
                }catch (Exception ex){

                }
            }
        }
    }
}

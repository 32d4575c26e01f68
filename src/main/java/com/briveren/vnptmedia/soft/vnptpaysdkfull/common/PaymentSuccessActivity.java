/*
 * Shows the result screen at the end of a payment flow: initSuccessFragment reads a payment-type
 * code and that type's extras from the launching Intent into fields, copies them into a Bundle,
 * and puts the fragment chosen for that code into the R.id.fragment container. onCreate inflates
 * the layout first and then calls setSuccessFragment, which builds the fragment only when the
 * container is empty, so a restored screen keeps its existing fragment. On the way, the class
 * clears the shared gift-card selection. For logged-in users it also fetches the voucher list in
 * the background into Constants.LIST_MY_VOUCHER, either after a positive gift-card amount or on
 * CASHIN with a connected bank. Back always reopens ActivityHome as a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusSuccessFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNFragmentPaymentError;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PviFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrCodeFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentPaymentError;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv.QrCodeMyTvFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferIBFTSuccessFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferSuccessFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduFragmentPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Each Intent extra is held in a field between the two switches of initSuccessFragment. Those
 * fields are read back only when the same payment code builds its fragment, so a field that
 * belongs to another code keeps its default value.
 */
public class PaymentSuccessActivity
        extends BaseActivity {
    /**
     * Null until the second switch in initSuccessFragment assigns it; it then receives the shared
     * Bundle as its arguments.
     */
    private Fragment mFragment;

    /**
     * Filled by three QR-related cases, all from the "qrContent" extra.
     */
    private QrVnPayContent mQrVnPayContent;
    /**
     * This request and response pair serves only the QRCODE case. QRCODE_TYPE1 keeps its own pair
     * in hccRequest and hccResponse, even though both cases read the same "checkQrRequest" and
     * "checkQrCodeResponse" keys.
     */
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    /**
     * Used only by the case that builds BookingFlightPaymentSuccess. The "" defaults are replaced
     * by whatever getStringExtra returns, which is null when the extra is absent.
     */
    private String departTime = "", returnTime = "";
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    /**
     * serviceType is read by two cases and provinceId by one; the flight case ignores both fields
     * and writes fixed values into its bundle instead.
     */
    private String serviceType = "", provinceId = "";
    /**
     * Declared long but filled through getIntExtra and later written back with an int cast, so the
     * value always fits in an int. For example, 150000 passes through unchanged.
     */
    long mSumAmount = 0L;
    /**
     * fee serves only CASHOUT and ifee only CASHIN. Both come from the same "fee" extra, which
     * Bundle.getInt reads as 0 when it is missing.
     */
    private int fee;
    int ifee = 0;
    /**
     * Read only for the flight case, with a default of false when the extra is absent.
     */
    private boolean paidByCookingCode;

    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private BookingBusSuccess mBookingBusSuccess;
    private TopupSuccess topupSuccess = null;
    private OlalaPaymentSuccess olalaPaymentSuccess;
    private OlalaData olalaData;
    /**
     * Comes from a nested Bundle rather than from the top-level extras; see the card-purchase case
     * below.
     */
    private ArrayList<CardDetail> cardDetailList = null;
    private MyTvNetIntent mMyTvNetIntent = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    /**
     * Read with Bundle.getBoolean without a default, so a missing extra gives false. That is the
     * opposite of isElectricSuccess, whose default is true.
     */
    private boolean isPviSuccess;
    private String pviErrorCode;
    private ConfirmOrderFilmResponse mConfirmOrderFilmResponse = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    /**
     * Shared by ELECTRIC, ELECTRIC_V2 and QRCODE_TYPE1, each reading "isSuccess" with a default of
     * true, so a missing extra counts as success. electricErrorCode is shared in the same way and
     * reaches only the two error fragments.
     */
    private boolean isElectricSuccess;
    private String electricErrorCode;
    private InquireResponse inquireResponse = null;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * Nothing in this class assigns it, so the CASHIN fragment receives its default value of
     * false.
     */
    private boolean isActiveAll;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private WaterCompany waterCompany;
    /**
     * Read by WATER, ELECTRIC, ELECTRIC_V2 and QRCODE_TYPE1. Only WATER and the electric success
     * branch put it into the fragment bundle.
     */
    private String customerIdStr = "";
    /**
     * Filled by two cases from the "historyDetail" extra; each passes it on as a string argument.
     */
    private String historyDetail = "";
    private CheckQrCodeHccResponse hccResponse;
    private CheckQrCodeRequest hccRequest;
    private InquirePartnerElectricResponse mInquirePartneElectricResponse;
    /**
     * A value above 0 is one of the triggers for the voucher fetch. The amount is also passed to
     * every fragment as "sumAmountGiftCard".
     */
    private int mSumAmountGiftCard = 0;
    private String bankCode = "";
    private String merchantOrderId = "";
    private String dataSeachTrain = "";

    /**
     * Stays "" unless the QRCODE extras hold a non-null "voucherCode", so the QR fragment never
     * receives null for this key.
     */
    private String voucherCode = "";
    /**
     * Set from the auth session before the voucher task starts. The task then reads it on its
     * worker thread to build the request.
     */
    private String userId = "";
    /**
     * Points at the running voucher fetch; onPostExecute sets it back to null once the result has
     * been handled.
     */
    private GetListVoucherTask mGetListVoucherTask = null;
    /**
     * Filled by CASHIN and CASHOUT. A non-null value on CASHIN is the second trigger for the
     * voucher fetch.
     */
    private WalletBankCustom walletBankConnected;
    /**
     * Only CASHIN reads it, defaulting to false. It is forwarded unchanged to
     * CashInFragmentSuccess.
     */
    private boolean processingPayment = false;

    /**
     * Init success fragment
     */
    public void initSuccessFragment() {
        // Maps service codes to display names. Entries come first from the cached config JSON,
        // then six fixed entries add or overwrite names. If the cached config is missing or
        // malformed, the exception skips the rest of the try block, including the fixed entries,
        // so later lookups can return null.
        Map<String, String> listService = new HashMap<>();
        try {
            SessionManager sessionManager = new SessionManager(PaymentSuccessActivity.this);
            ConfigServiceResponse configResp = new ConfigServiceResponse();
            configResp = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
            // Groups with a null or empty service list are skipped. A code that appears in two
            // groups keeps the name from the later one, because HashMap.put overwrites.
            for (ServiceGroup serviceGroup : configResp.getListServiceGroup()) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        listService.put(serviceConfig.getServiceCode(), serviceConfig.getServiceName());
                    }
                }
            }
            // These puts run after the loop, so for these six codes the fixed names win over any
            // name taken from the config.
            listService.put("CASHIN", "Nạp tiền");
            listService.put("CASHOUT", "Rút tiền");
            listService.put("TRANSFER", "Chuyển tiền");
            listService.put("KPLUS", "Truyền hình K+");
            listService.put("VTVCAB", "Truyền hình VTVCab");
            listService.put("MYTV", "Truyền hình MyTV Net");
        } catch (Exception ex) {
            // service names are optional
        }
        // Both start as "". If the Intent is null, neither switch below finds a case and no extra
        // is read.
        String paymentType = "";
        String service_name = "";
        if (getIntent() != null) {
            paymentType = getIntent().getStringExtra("paymentType");
            // A missing extra yields 0. The same default applies to the gift-card amount two lines
            // down.
            mSumAmount = getIntent().getIntExtra("sumAmount", 0);
            // Read for every payment type before the switch, so the flight and bill cases can pass
            // it on. The bill case reads the same key again.
            inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            mSumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            bankCode = getIntent().getStringExtra("bankCode");
            merchantOrderId = getIntent().getStringExtra("merchantOrderId");
            if (paymentType != null) {
                // Gives null when the code has no entry in the map, for example when the config
                // failed to load.
                service_name = listService.get(paymentType);
            }
            // The logged code starts as the payment code, and some cases replace it with a group
            // code. For example, MYTV logs "TELEVISION" together with the name looked up under
            // "MYTV".
            String service_code = paymentType;
            // This first switch only copies extras into fields. The fragment is chosen later, by a
            // second switch on the same value.
            switch (paymentType) {
                case "FLYNOW":
                    this.departTime = getIntent().getStringExtra("departTime");
                    this.returnTime = getIntent().getStringExtra("returnTime");
                    this.outboundObject = (OutboundObject) getIntent().getExtras().getSerializable("outboundObject");
                    this.inboundObject = (InboundObject) getIntent().getExtras().getSerializable("inboundObject");
                    this.mSearchFlyRequest = (SearchFlyRequest) getIntent().getExtras().getSerializable("searchFlyRequest");
                    this.mCreateOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
                    this.paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
                    break;
                case "TOPUP":
                case "MYDATA":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    break;
                case "MYTV":
                    mMyTvNetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    // Reads the same "paymentType" key as the first read above, so the value used
                    // by the second switch does not change.
                    paymentType = getIntent().getExtras().getString("paymentType");
                    service_code = "TELEVISION";
                    break;
                case "BUYCARD":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    // The card list sits under "listCards" inside a nested Bundle stored as the
                    // "BUNDLE" extra, and is cast without a type check.
                    cardDetailList = (ArrayList<CardDetail>) getIntent().getBundleExtra("BUNDLE").getSerializable("listCards");
                    break;
                case "BILLVNPT":
                    provinceId = getIntent().getExtras().getString("provinceId");
                    serviceType = getIntent().getExtras().getString("serviceType");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    // This case sets both the logged code and the name itself, so the map lookup
                    // made above is discarded.
                    service_code = "BILLVNPT";
                    service_name = "Thanh toán hóa đơn";
                    break;
                case "BUS":
                    this.mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    break;
                case "CASHIN":
                    walletBankConnected = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankConnected");
                    ifee = getIntent().getExtras().getInt("fee");
                    // getBoolean with a default of false already covers a missing key; the try
                    // only guards the read itself.
                    try {
                        processingPayment = getIntent().getExtras().getBoolean("processingPayment", false);
                    } catch (Exception ignored) {

                    }
                    break;
                case "CASHOUT":
                    walletBankConnected = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankConnected");
                    fee = getIntent().getExtras().getInt("fee");
                    break;
                case "FECREDIT":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    break;
                case "KPLUS":
                // Both television codes log "TELEVISION" as their code, while their display names
                // come from the fixed map entries.
                case "VTVCAB":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    service_code = "TELEVISION";
                    break;
                case "PRUDENTIAL":
                    serviceType = getIntent().getExtras().getString("serviceType");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    break;
                case "FILM123":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.mConfirmOrderFilmResponse = (ConfirmOrderFilmResponse) getIntent().getExtras().getSerializable("confirmOrderFilmResponse");
                    this.mCreateOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");
                    break;
                case "WATER":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerWaterResponse");
                    this.waterCompany = (WaterCompany) getIntent().getExtras().getSerializable("waterCompany");
                    this.customerIdStr = getIntent().getExtras().getString("customerId");
                    break;
                case "QRCODE":
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    // Overwrites the "" default only when the extra is present, which keeps the
                    // bundle value non-null.
                    if (getIntent().getExtras().getString("voucherCode") != null) {
                        voucherCode = getIntent().getExtras().getString("voucherCode");
                    }
                    mCheckQrCodeRequest = (CheckQrCodeRequest) getIntent().getExtras().getSerializable("checkQrRequest");
                    mCheckQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getExtras().getSerializable("checkQrCodeResponse");
                    service_code = "QRCODE";
                    // QRCODE and QRCODE_TYPE1 log the same code "QRCODE" and are told apart only
                    // by the fixed name.
                    service_name = "QRCODE VNPAY";
                    break;
                case "VNTRIP":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    urlRedirectResponse = (VnTripGetUrlRedirectResponse) getIntent().getExtras().getSerializable("urlRedirectResponse");
                    break;
                case "PVI":
                    this.isPviSuccess = getIntent().getExtras().getBoolean("isSuccess");
                    this.pviErrorCode = getIntent().getExtras().getString("errorCode");
                    break;
                case "ELECTRIC":
                case "ELECTRIC_V2":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartneElectricResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerElectricResponse");
                    this.customerIdStr = getIntent().getExtras().getString("customerId");
                    // A default of true means an Intent without "isSuccess" shows the success
                    // fragment.
                    this.isElectricSuccess = getIntent().getExtras().getBoolean("isSuccess", true); //defaults to success
                    this.electricErrorCode = getIntent().getExtras().getString("errorCode");
                    break;
                case "QRCODE_TYPE1":
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.hccResponse = (CheckQrCodeHccResponse) getIntent().getExtras().getSerializable("checkQrCodeResponse");
                    this.hccRequest = (CheckQrCodeRequest) getIntent().getExtras().getSerializable("checkQrRequest");
                    this.customerIdStr = getIntent().getExtras().getString("customerId");
                    this.isElectricSuccess = getIntent().getExtras().getBoolean("isSuccess", true); //defaults to success
                    this.electricErrorCode = getIntent().getExtras().getString("errorCode");
                    service_code = "QRCODE";
                    service_name = "QRCODE 3rd";
                    break;
                case "VNEDU":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.historyDetail = getIntent().getExtras().getString("historyDetail");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    break;
                case "OLALA":
                    olalaPaymentSuccess = (OlalaPaymentSuccess) getIntent().getExtras().getSerializable("olalaSuccess");
                    olalaData = (OlalaData) getIntent().getExtras().getSerializable("olala");
                    break;
                case "MYTVSELTCARE":
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartneElectricResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerElectricResponse");
                    service_code = "QRCODE";
                    service_name = "QRCODE MYTV";
                    break;
                // No extras are read here. The transfer extras are read straight from the Intent
                // in the second switch, based on "typeTransfer".
                case "WALLET":
                    service_code = "TRANSFER";
                    service_name = "Chuyển tiền";
                    break;
                case "VIMO":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.historyDetail = getIntent().getExtras().getString("historyDetail");
                    this.dataSeachTrain = getIntent().getExtras().getString("dataSeachTrain");
                    break;
                default:
                    break;
            }
            // Called once per build, with the code and name as they stand after the case
            // overrides.
            logSuccessServiceLink(service_code, service_name);
        }

        // A different SessionManager class from the one used for the config: this singleton
        // supplies the wallet user id and the login state.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager =
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this);
        sessionManager.getPhoneNumber();
        // Must be assigned before the task starts, because doInBackground builds its request from
        // this field.
        userId = sessionManager.getWalletUserId();
        boolean isLogin = sessionManager.isLoggedIn();
        // Clears the gift-card selection kept in a shared static field, so it does not carry over
        // once a payment reaches this screen.
        if (Constants.GIFT_CARD_SELECT != null) {
            Constants.GIFT_CARD_SELECT = null;
        }

        // For example, a logged-in user on CASHIN with a non-null walletBankConnected and a
        // gift-card amount of 0 still triggers the fetch. A gift-card amount of 5000 on any code
        // triggers it as well.
        if ((mSumAmountGiftCard > 0 || (paymentType != null && paymentType.equals("CASHIN") && walletBankConnected != null)) && isLogin) {
            if (NetworkUtil.isAvailable(this)) {
                // The progress dialog is hidden again in onPostExecute once the list has arrived.
                showProgressDialog(true);
                mGetListVoucherTask = new GetListVoucherTask();
                mGetListVoucherTask.execute();
            } else {
                // When offline, only an error dialog is shown, and its button callback is empty.
                // Execution still continues below, so the success fragment is shown either way.
                new AwesomeErrorDialog(this)
                        .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                        .setMessage(getResources().getString(R.string.str_network))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .setButtonText(getResources().getString(R.string.dialog_ok_button))
                        .show();
            }
        }
        // Every fragment receives these four arguments; each case below adds its own keys to the
        // same Bundle.
        Bundle bundle = new Bundle();
        // The cast cannot lose value, since mSumAmount was filled from an int extra.
        bundle.putInt("sumAmount", (int) mSumAmount);
        bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
        bundle.putString("bankCode", bankCode);
        bundle.putString("merchantOrderId", merchantOrderId);

        // Chooses the fragment by the same code as the first switch, so each case reads only the
        // fields its partner case filled.
        switch (paymentType) {
            case "FLYNOW":
                mFragment = new BookingFlightPaymentSuccess();
                bundle.putString("paymentType", "FLYNOW");
                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);

                bundle.putString("departTime", this.departTime);
                bundle.putString("returnTime", this.returnTime);
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                // The flight case sends fixed values under these two keys instead of the
                // provinceId and serviceType fields.
                bundle.putString("provinceId", "FLYNOW");
                bundle.putString("serviceType", "38");
                bundle.putBoolean("paidByCookingCode", this.paidByCookingCode);
                break;
            case "TOPUP":
                mFragment = new TopupFragmentPaymentSuccess();
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            case "WALLET":
                // Compared case-insensitively here, but the plain transfer check below uses exact
                // equals. So "transfer_ibft" takes the IBFT path, while "transfer" gets no account
                // fields.
                if (getIntent().getStringExtra("typeTransfer").equalsIgnoreCase("TRANSFER_IBFT")) {
                    bundle.putSerializable("request", getIntent().getSerializableExtra("request"));
                    bundle.putSerializable("response", getIntent().getSerializableExtra("response"));
                    bundle.putSerializable("requestTransfer", getIntent().getSerializableExtra("requestTransfer"));
                    bundle.putSerializable("responseTransfer", getIntent().getSerializableExtra("responseTransfer"));
                    // Defaults to true when the launching Intent does not carry the flag.
                    bundle.putBoolean("isSaveRecent", getIntent().getBooleanExtra("isSaveRecent", true));
                    mFragment = new WalletTransferIBFTSuccessFragment();
                } else {
                    if (getIntent().getStringExtra("typeTransfer").equals("TRANSFER")) {
                        bundle.putString("sendAccount", getIntent().getStringExtra("sendAccount"));
                        bundle.putString("receiveAccount", getIntent().getStringExtra("receiveAccount"));
                        bundle.putString("content", getIntent().getStringExtra("content"));
                        bundle.putString("remainBalance", getIntent().getStringExtra("remainBalance"));
                    }
                    // Any typeTransfer other than the two handled values reaches this fragment
                    // with only the four common arguments.
                    mFragment = new WalletTransferSuccessFragment();
                }
                break;
            case "MYTV":
                mFragment = new TvFragmentPaymentSuccess();
                bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("paymentType", paymentType);
                break;
            case "BUYCARD":
                mFragment = new BuyCardFragmentPaymentSuccess();
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("listCards", cardDetailList);
                bundle.putString("paymentType", paymentType);
                break;
            case "BUS":
                mFragment = new BookingBusSuccessFragment();
                bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                break;
            case "BILLVNPT":
                mFragment = new BillPaymentFragmentPaymentSuccess();
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("serviceType", serviceType);
                bundle.putSerializable("provinceId", provinceId);
                bundle.putSerializable("inquireResponse", inquireResponse);
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                break;
            case "CASHIN":
                mFragment = new CashInFragmentSuccess();
                bundle.putSerializable("walletBankConnected", walletBankConnected);
                bundle.putBoolean("isActiveAll", this.isActiveAll);
                bundle.putBoolean("processingPayment", this.processingPayment);
                bundle.putInt("fee", ifee);
                break;
            case "CASHOUT":
                mFragment = new CashOutFragmentSuccess();
                bundle.putSerializable("walletBankConnected", walletBankConnected);
                bundle.putInt("fee", fee);
                break;
            case "FECREDIT":
                mFragment = new FinanceFragmentPaymentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                break;
            // Three codes share one fragment class, which tells them apart by the "paymentType"
            // argument.
            case "KPLUS":
            case "PRUDENTIAL":
            case "VTVCAB":
                mFragment = new KplusFragmentPaymentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                break;
            case "WATER":
                mFragment = new WaterFragmentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                bundle.putString("customerId", this.customerIdStr);
                // Only added when non-null, so the fragment sees a missing key rather than a null
                // value.
                if (this.waterCompany != null) {
                    bundle.putSerializable("waterCompany", this.waterCompany);
                }
                break;
            case "FILM123":
                mFragment = new FilmFragmentPaymentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("confirmOrderFilmResponse", mConfirmOrderFilmResponse);
                bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                break;
            case "QRCODE":
                mFragment = new QrCodeFragmentPaymentSuccess();
                bundle.putSerializable("qrContent", mQrVnPayContent);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("voucherCode", voucherCode);
                bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                bundle.putSerializable("checkQrCodeResponse", mCheckQrCodeResponse);
                break;
            case "MYDATA":
                mFragment = new MydataFragmentPaymentSuccess();
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            case "VNTRIP":
                mFragment = new VnTripFragmentSuccess();
                bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            case "PVI":
                mFragment = new PviFragmentPaymentSuccess();
                bundle.putBoolean("isSuccess", this.isPviSuccess);
                bundle.putString("errorCode", this.pviErrorCode);
                break;
            case "ELECTRIC":
            case "ELECTRIC_V2":
                // The success branch breaks early. Otherwise control falls through to the error
                // fragment: an Intent with isSuccess false and errorCode "E1" shows
                // EVNFragmentPaymentError with "errorCode" "E1" and the common arguments only.
                if (isElectricSuccess) {
                    mFragment = new EVNFragmentSuccess();
                    bundle.putString("paymentType", paymentType);
                    bundle.putSerializable("topupSuccess", topupSuccess);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartneElectricResponse);
                    bundle.putString("customerId", this.customerIdStr);
                    break;
                }
                mFragment = new EVNFragmentPaymentError();
                bundle.putString("errorCode", electricErrorCode);
                break;
            case "QRCODE_TYPE1":
                // Same success-or-error pattern as the electric case, driven by the shared
                // isElectricSuccess flag and error code.
                if (isElectricSuccess) {
                    mFragment = new HccFragmentSuccess();
                    bundle.putSerializable("qrContent", mQrVnPayContent);
                    bundle.putString("paymentType", paymentType);
                    bundle.putSerializable("topupSuccess", topupSuccess);
                    bundle.putSerializable("checkQrCodeResponse", hccResponse);
                    bundle.putSerializable("checkQrRequest", hccRequest);
                    break;
                }
                mFragment = new HccFragmentPaymentError();
                bundle.putString("errorCode", electricErrorCode);
                break;
            case "VNEDU":
                mFragment = new VnEduFragmentPaymentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putString("historyDetail", this.historyDetail);
                bundle.putSerializable("topupSuccess", topupSuccess);
                // Passes the top-level field, which was filled from the same
                // "inquirePartnerResponse" key as mInquirePartnerResponse.
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                break;
            case "OLALA":
                mFragment = new OlalaFragmentSuccess();
                bundle.putSerializable("olalaSuccess", olalaPaymentSuccess);
                bundle.putSerializable("olala", olalaData);
                break;
            case "MYTVSELTCARE":
                mFragment = new QrCodeMyTvFragmentPaymentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("qrContent", mQrVnPayContent);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartneElectricResponse);
                break;
            case "VIMO":
                mFragment = new BookingTrainFragmentPaymentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putString("historyDetail", this.historyDetail);
                bundle.putString("dataSeachTrain", this.dataSeachTrain);
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            default:
                break;
        }
        // Arguments must be set before the fragment is added, because Fragment.setArguments
        // rejects an instance whose state is already saved.
        mFragment.setArguments(bundle);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        // replace removes whatever sits in the container. commitAllowingStateLoss lets the commit
        // run even after the activity's state is saved, at the price of losing the change if the
        // activity is later restored from that state.
        tran.replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    /***
     * @return has success fragment or not
     */
    public boolean isSuccessFragmentExist() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // After a configuration change the FragmentManager restores the previously added fragment
        // into this container, so a non-null lookup means the screen is already built.
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    public void logSuccessServiceLink(String serviceCode, String serviceName) {
        try{
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
        }catch (Exception ex){

        }
    }

    /**
     * super is never called, so the default back handling does not run. CLEAR_TASK with NEW_TASK
     * finishes every activity in the task, this one included, before ActivityHome starts.
     */
    @Override
    public void onBackPressed() {
        // Open home as a fresh task
        Intent intent = new Intent(this, ActivityHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before setSuccessFragment, because the transaction needs the
        // R.id.fragment container to exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setSuccessFragment();
    }

    /**
     * Set success fragment unless one is already attached
     */
    public void setSuccessFragment() {
        // Without this check, a recreated activity would stack a second fragment build on top of
        // the restored one and lose its state.
        if (!this.isSuccessFragmentExist()) {
            initSuccessFragment();
        }
    }

    /**
     * A non-static inner task: it reads userId from the activity, clears mGetListVoucherTask and
     * drives the activity's progress dialog.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {
        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            new PromotionService();
            // Built from the wallet user id plus fixed arguments; the remaining fields are empty
            // strings.
            GetVoucherRequest mGetVoucherRequest = new GetVoucherRequest(userId, "00", "", "", "", "", "");
            // A blocking network call, which is why it runs in doInBackground instead of on the
            // main thread.
            String result = PromotionService.getListVoucher(mGetVoucherRequest);
            ListVoucherResponse mListVoucherResponse = null;
            try {
                // A malformed response is logged and leaves the result null, which onPostExecute
                // treats the same as an empty list.
                mListVoucherResponse = new Gson().fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return mListVoucherResponse;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse result) {
            // Runs on the main thread: it releases the task reference and hides the dialog before
            // touching the shared voucher list.
            mGetListVoucherTask = null;
            showProgressDialog(false);
            // Each link in the chain is checked for null. For example, a response holding zero
            // voucher details sets LIST_MY_VOUCHER to null rather than to an empty list.
            if (result != null && result.getData() != null && result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                // A fresh list replaces the previous contents each time, so vouchers from an
                // earlier fetch never remain.
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(result.getData().getMyVoucherDetail());
            } else {
                Constants.LIST_MY_VOUCHER = null;
            }
        }
    }
}

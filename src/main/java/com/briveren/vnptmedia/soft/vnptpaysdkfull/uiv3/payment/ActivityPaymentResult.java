package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentResult extends BaseActivity {

    private LinearLayout lnAutoPay;
    private UIV3PaymentConfirmOk uiv3PaymentConfirmOk;

    /**
     * String fields start as "" so unread ones are never null, but string extras read into them
     * may set null.
     */
    private String paymentType = "";
    private OlalaPaymentSuccess olalaPaymentSuccess;
    private OlalaData olalaData;
    /**
     * Groups digits by thousands with the default locale's separator, so 1500000 prints as
     * "1,500,000" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String departTime = "";
    private String returnTime = "";
    private boolean paidByCookingCode;
    private String serviceType = "";
    private String provinceId = "";
    private int fee;
    private boolean isPviSuccess;
    private String pviErrorCode;
    private boolean isElectricSuccess;
    private String electricErrorCode;
    private boolean paymentResult = false;
    long mSumAmount = 0;
    int ifee = 0;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private TopupSuccess topupSuccess = null;
    private ArrayList<CardDetail> cardDetailList = null;
    private MyTvNetIntent mMyTvNetIntent = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private ConfirmOrderFilmResponse mConfirmOrderFilmResponse = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    private InquireResponse inquireResponse = null;
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    private BookingBusSuccess mBookingBusSuccess;
    private int mSumAmountGiftCard = 0;
    private String bankCode = "";
    private String merchantOrderId = "";
    private String customerIdStr = "";
    private String historyDetail = "";
    private String dataSeachTrain = "";
    private int type;
    private UIV3TextView resonFail;
    private UIV3Button buttonContinue;
    private UIV3IconButton button_reset;
    private UIV3NavigationBar uiv3NavigationBar;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private WalletBankCustom walletBankConnected;
    private WaterCompany waterCompany;
    private InquirePartnerElectricResponse mInquirePartneElectricResponse;
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private String voucherCode = "";
    private String userId = "";
    private QrVnPayContent mQrVnPayContent;
    private PaymentSuccessActivity.GetListVoucherTask mGetListVoucherTask = null;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private boolean processingPayment = false;
    private String receivePhone = "";
    private CheckQrCodeHccResponse hccResponse;
    private CheckQrCodeRequest hccRequest;

    /**
     * Loads the extras for the current paymentType into fields, then logs the service name and
     * label. Names come from the saved service config plus fixed entries.
     */
    private void getDataIntent() {

        // This default survives only for types whose case does not set serviceName, which here is
        // just WALLET.
        String serviceName = "TRANSFER";

        Map<String, String> dataConfig = new HashMap<>();


        // Config parsing is wrapped whole, so a missing or malformed saved config, or a null group
        // list, ends it silently. When that happens the fixed CASHIN to MYTV entries below are
        // also skipped, and dataConfig may be empty or hold only the groups read before the
        // failure.
        try {
            SessionManager sessionManager = new SessionManager(this);
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
            for (ServiceGroup group : configServiceResponse.getListServiceGroup()) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig config : group.getListService()) {
                        // Codes are keyed by service code, so a code listed in more than one group
                        // keeps the name from the last group read.
                        dataConfig.put(config.getServiceCode(), config.getServiceName());
                    }
                }
            }

            // These fixed names are put after the config loop, so they overwrite any name the
            // saved config gives for the same codes.
            dataConfig.put("CASHIN", "Nạp tiền");
            dataConfig.put("CASHOUT", "Rút tiền");
            dataConfig.put("TRANSFER", "Chuyển tiền");

            dataConfig.put("KPLUS", "Truyền hình K+");
            dataConfig.put("VTVCAB", "Truyền hình VTVCab");
            dataConfig.put("MYTV", "Truyền hình MyTV Net");


        } catch (Exception e) {
        }

        if (getIntent() != null) {
            paymentType = getIntent().getStringExtra("paymentType");
            // The amount is read as an int and widened to long. The sender must put it as an int
            // extra, or 0 is used.
            mSumAmount = getIntent().getIntExtra("sumAmount", 0);
            // This is read for every type. BILLVNPT reads the same key again into the same field,
            // while VNEDU and the bill cases store it in mInquirePartnerResponse instead.
            inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            mSumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            // getStringExtra returns null when the key is absent, so these fields lose their ""
            // defaults unless the sender supplies them.
            bankCode = getIntent().getStringExtra("bankCode");
            merchantOrderId = getIntent().getStringExtra("merchantOrderId");

            String serviceLabel = "";
            if (paymentType != null) {
                // The label is null when the code is not in dataConfig. Several cases below
                // replace it with a fixed label.
                serviceLabel = dataConfig.get(paymentType);
            }

            // Each case copies only the extras its screen needs and picks the name to log. QR
            // variants log as QRCODE, and VTVCAB, KPLUS and MYTV log as TELEVISION.
            switch (paymentType) {
                case "QRCODE": {
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    // The null check keeps voucherCode at "" when the extra is absent.
                    if (getIntent().getExtras().getString("voucherCode") != null) {
                        voucherCode = getIntent().getExtras().getString("voucherCode");
                    }
                    mCheckQrCodeRequest = (CheckQrCodeRequest) getIntent().getExtras().getSerializable("checkQrRequest");
                    mCheckQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getExtras().getSerializable("checkQrCodeResponse");
                    serviceName = "QRCODE";
                    serviceLabel = "QRCODE VNPAY";
                    break;
                }

                case "MYTVSELTCARE": {
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartneElectricResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerElectricResponse");
                    serviceName = "QRCODE";
                    serviceLabel = "QRCODE MYTV";
                    break;
                }

                case "FILM123": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mConfirmOrderFilmResponse = (ConfirmOrderFilmResponse) getIntent().getExtras().getSerializable("confirmOrderFilmResponse");
                    mCreateOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");
                    serviceName = paymentType;
                    break;
                }

                case "VNEDU": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    historyDetail = getIntent().getExtras().getString("historyDetail");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    serviceName = paymentType;
                    break;
                }

                case "OLALA": {
                    olalaPaymentSuccess = (OlalaPaymentSuccess) getIntent().getExtras().getSerializable("olalaSuccess");
                    olalaData = (OlalaData) getIntent().getExtras().getSerializable("olala");
                    serviceName = paymentType;
                    break;
                }



                case "BILLVNPT": {
                    serviceName = "BILLVNPT";
                    serviceLabel = "Thanh toán hóa đơn";
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    receivePhone = getIntent().getExtras().getString("receivePhone");
                    provinceId = getIntent().getExtras().getString("provinceId");
                    serviceType = getIntent().getExtras().getString("serviceType");
                    inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    break;
                }

                case "BUYCARD": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");

                    // Cards come from a nested bundle under "BUNDLE". cardDetailList stays null
                    // when that bundle is absent.
                    Bundle b = getIntent().getBundleExtra("BUNDLE");
                    if (b != null) {
                        cardDetailList = (ArrayList<CardDetail>) b.getSerializable("listCards");
                    }
                    serviceName = paymentType;
                }
                // The break sits outside the braces but still ends this case.
                break;

                case "BUS": {
                    mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    serviceName = paymentType;
                    break;
                }
                case "FECREDIT":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    serviceName = paymentType;
                    break;
                // VTVCAB and KPLUS share one path. Their labels come from the fixed entries added
                // above.
                case "VTVCAB":
                case "KPLUS":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    serviceName = "TELEVISION";
                    break;
                case "PRUDENTIAL":
                    serviceType = getIntent().getExtras().getString("serviceType");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mBookingBusSuccess = (BookingBusSuccess) getIntent().getExtras().getSerializable("bookingBusSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    serviceName = paymentType;
                    break;

                case "WATER":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerWaterResponse");
                    waterCompany = (WaterCompany) getIntent().getExtras().getSerializable("waterCompany");
                    customerIdStr = getIntent().getExtras().getString("customerId");
                    serviceName = paymentType;
                    break;


                case "MYDATA":
                case "TOPUP":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    serviceName = paymentType;
                    break;

                case "MYTV": {
                    mMyTvNetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    // This reads the same "paymentType" key as at the top, so the value is
                    // unchanged.
                    this.paymentType = getIntent().getExtras().getString("paymentType");
                    serviceName = "TELEVISION";
                    break;
                }


                case "CASHIN": {
                    serviceName = paymentType;
                    walletBankConnected = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankConnected");
                    fee = getIntent().getExtras().getInt("fee");
                    try {
                        // getBoolean with a default already returns false for a missing key. The
                        // catch only covers other failures reading the extras.
                        processingPayment = getIntent().getExtras().getBoolean("processingPayment", false);
                    } catch (Exception e) {
                    }
                    break;
                }
                case "CASHOUT": {
                    walletBankConnected = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankConnected");
                    fee = getIntent().getExtras().getInt("fee");
                    serviceName = paymentType;
                    break;
                }

                // Wallet transfers show their result on the confirm panel right away
                case "WALLET":
                    serviceLabel = "Chuyển tiền";
                    type = getIntent().getIntExtra("type", 0);
                    // typeTransfer is matched ignoring case for TRANSFER_IBFT but exactly for
                    // TRANSFER. Any other value leaves the confirm panel as it was. Both branches
                    // show the same failed or success panel.
                    if (getIntent().getStringExtra("typeTransfer").equalsIgnoreCase("TRANSFER_IBFT")) {
                        // A missing paymentResult extra counts as a failure. The reason may then
                        // be null and is passed on as is.
                        if (!getIntent().getBooleanExtra("paymentResult", false)) {
                            uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Chuyển Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                            String reason = getIntent().getStringExtra("reason");
                            uiv3PaymentConfirmOk.updateSuccess(false, reason);
                        } else {
                            // On success the continue button replaces the reset button.
                            buttonContinue.setVisibility(View.VISIBLE);
                            button_reset.setVisibility(View.GONE);
                            uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Chuyển Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                        }
                    } else if (getIntent().getStringExtra("typeTransfer").equals("TRANSFER")) {
                        if (!getIntent().getBooleanExtra("paymentResult", false)) {
                            uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Chuyển Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                            String reason = getIntent().getStringExtra("reason");
                            uiv3PaymentConfirmOk.updateSuccess(false, reason);
                        } else {
                            buttonContinue.setVisibility(View.VISIBLE);
                            button_reset.setVisibility(View.GONE);
                            uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Chuyển Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                        }

                    }


                    break;

                case "FLYNOW": {
                    departTime = getIntent().getStringExtra("departTime");
                    returnTime = getIntent().getStringExtra("returnTime");
                    outboundObject = (OutboundObject) getIntent().getExtras().getSerializable("outboundObject");
                    inboundObject = (InboundObject) getIntent().getExtras().getSerializable("inboundObject");
                    mSearchFlyRequest = (SearchFlyRequest) getIntent().getExtras().getSerializable("searchFlyRequest");
                    mCreateOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
                    serviceName = paymentType;
                    // Missing means false, meaning the flight was not paid by booking code.
                    paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
                    break;
                }
                case "PVI": {
                    serviceName = paymentType;
                    isPviSuccess = getIntent().getExtras().getBoolean("isSuccess");
                    pviErrorCode = getIntent().getExtras().getString("errorCode");
                    break;
                }

                case "VNTRIP": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    urlRedirectResponse = (VnTripGetUrlRedirectResponse) getIntent().getExtras().getSerializable("urlRedirectResponse");
                    serviceName = paymentType;
                    break;
                }
                case "QRCODE_TYPE1": {
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    hccResponse = (CheckQrCodeHccResponse) getIntent().getExtras().getSerializable("checkQrCodeResponse");
                    hccRequest = (CheckQrCodeRequest) getIntent().getExtras().getSerializable("checkQrRequest");
                    customerIdStr = getIntent().getExtras().getString("customerId");
                    // isSuccess defaults to true here and in the electric group when the extra is
                    // absent. PVI reads it with no default, so it falls back to false.
                    isElectricSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                    electricErrorCode = getIntent().getExtras().getString("errorCode");
                    serviceName = "QRCODE";
                    serviceLabel = "QRCODE 3rd";
                    break;
                }
                // ELECTRIC, ELECTRIC_V2 and BILLORDER read the same extras and log under their own
                // type.
                case "ELECTRIC":
                case "ELECTRIC_V2":
                case "BILLORDER": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartneElectricResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerElectricResponse");
                    customerIdStr = getIntent().getExtras().getString("customerId");
                    isElectricSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                    electricErrorCode = getIntent().getExtras().getString("errorCode");
                    serviceName = paymentType;

                    break;
                }
                case "VIMO": {
                    serviceName = paymentType;
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    historyDetail = getIntent().getExtras().getString("historyDetail");
                    dataSeachTrain = getIntent().getExtras().getString("dataSeachTrain");
                    break;
                }
                // Unlisted types log under their own code, with the label from dataConfig or null.
                default:
                    serviceName = paymentType;
                    break;
            }
            // This runs once, after the switch, so it sees every per-type override of name and
            // label. It is skipped when there is no intent.
            logSuccessServiceLink(serviceName, serviceLabel);
        }
    }


}

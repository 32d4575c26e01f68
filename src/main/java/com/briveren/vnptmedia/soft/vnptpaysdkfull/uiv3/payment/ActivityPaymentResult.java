/*
 * Shows the outcome screen after a payment. onCreate reads the boolean paymentResult extra and
 * sets the panel header. getDataIntent then copies service-specific extras into fields, and
 * setupUISuccess or setupUIFail turns them into label/value rows on the UIV3PaymentConfirmOk
 * panel. Both steps key off the same paymentType string, so a type read in getDataIntent gets rows
 * only if setupUISuccess has a matching case. For bill, water and electric results, a logged-in
 * user can tap a row to register automatic payment. setClickAutoPay shows a confirmation sheet,
 * CheckBillTask asks the auto-pay service whether the bill may be registered, and
 * RegisterMemberListPackageTask sends the registration, each with a progress dialog followed by a
 * result dialog.
 */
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.util.UUID;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import android.os.AsyncTask;
import android.util.Log;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;

/**
 * Result screen that fills a UIV3PaymentConfirmOk panel with label/value rows chosen by
 * paymentType.
 * <p>
 * Result screen shown after a payment. The boolean extra "paymentResult" picks the success or
 * failure panel, and CheckBillTask registers the paid bill for automatic payment.
 */
public class ActivityPaymentResult extends BaseActivity {

    /**
     * Row used for the auto-pay action. Only the cases that attach their own click action make it
     * visible. BUYCARD hides its icon and relabels it so it opens the list of bought cards
     * instead.
     */
    private LinearLayout lnAutoPay;
    //--------------------------------------- Ui Declare

    
    private UIV3PaymentConfirmOk uiv3PaymentConfirmOk;

    /**
     * String fields start as "" so unread ones are never null, but string extras read into them
     * may set null.
     *
     * Selects the case in setupUISuccess. The empty default matches no case, so no rows are built.
     */
    private String paymentType = "";
    private OlalaPaymentSuccess olalaPaymentSuccess;
    private OlalaData olalaData;
    /**
     * Groups digits by thousands with the default locale's separator, so 1500000 prints as
     * "1,500,000" in an English locale.
     *
     * Groups thousands with the default locale's separator and rounds to a whole number, e.g.
     * 1500000 shows "1,500,000" under an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String departTime = "";
    private String returnTime = "";
    private boolean paidByCookingCode;
    /**
     * Read for BILLVNPT and PRUDENTIAL. For BILLVNPT, values "2" and "32" select fixed supplier
     * and service texts in setupUISuccess, and "32" selects a fixed provider name in
     * CheckBillTask. The value is also passed to CheckBillTask as its service id.
     */
    private String serviceType = "";
    /**
     * Province id for BILLVNPT. It is matched case-insensitively against Constants.PROVINCE_LIST
     * to build the supplier name, and it is sent as the province in the registration request.
     */
    private String provinceId = "";
    /**
     * Fee for CASHIN and CASHOUT, read as an int extra. A fee of 0 shows the green free label; any
     * other value is formatted with nft, so 2200 shows as "2,200 đ".
     */
    private int fee;
    private boolean isPviSuccess;
    private String pviErrorCode;
    private boolean isElectricSuccess;
    private String electricErrorCode;
    /**
     * Copy of the paymentResult extra, taken in onCreate before getDataIntent runs. The CASHIN and
     * CASHOUT cases of setupUISuccess read it to pick their header.
     */
    private boolean paymentResult = false;
    /**
     * Amount for CASHIN and CASHOUT, taken from the sumAmount int extra and widened to long.
     * WALLET's TRANSFER path reads the same extra into a local variable instead.
     */
    long mSumAmount = 0;
    int ifee = 0;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    /**
     * Partner inquiry result, read for every type. BILLVNPT falls back on its payment code and
     * description when inquireResponse is null.
     */
    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Result of the finished payment. Most setupUISuccess cases take the time, amounts, fee and
     * ids from it. It stays null for WALLET, CASHIN and CASHOUT, because getDataIntent does not
     * read it for those types.
     */
    private TopupSuccess topupSuccess = null;
    /**
     * Bought cards for BUYCARD, taken from the nested BUNDLE extra. It stays null when that bundle
     * is absent, and it is handed unchanged to the card bottom sheet.
     */
    private ArrayList<CardDetail> cardDetailList = null;
    /**
     * Set only by the MYTV branch of getDataIntent. When present, it adds the account, product,
     * duration and price rows to the TV case.
     */
    private MyTvNetIntent mMyTvNetIntent = null;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private ConfirmOrderFilmResponse mConfirmOrderFilmResponse = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    /**
     * Inquiry result for BILLVNPT. When it is null, setupUISuccess may build one from
     * inquirePartnerResponse while wiring the auto-pay row.
     */
    private InquireResponse inquireResponse = null;
    /**
     * Holds only the most recently started registration task. Each bill check that reaches
     * registration overwrites it.
     *
     * Holds the running registration task; both onPostExecute and onCancelled set it back to null.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    private BookingBusSuccess mBookingBusSuccess;
    /**
     * Gift-card part of a BILLVNPT payment. It is added to the paid sum for the bill total, except
     * when the service type is "32".
     */
    private int mSumAmountGiftCard = 0;
    private String bankCode = "";
    private String merchantOrderId = "";
    /**
     * Customer id extra. WATER shows it in preference to the response's payment code whenever it
     * is non-empty.
     */
    private String customerIdStr = "";
    /**
     * A '#'-separated record. VNEDU reads fields 3, 1, 4 and 7 from it.
     */
    private String historyDetail = "";
    private String dataSeachTrain = "";
    private int type;
    /**
     * Text view that setupUIFail fills with the fixed failure prefix. The reason itself goes to
     * the panel.
     */
    private UIV3TextView resonFail;
    /**
     * Continue button. onCreate wires it to navigate home and finish. CASHIN may rewire it to open
     * ActivityPaymentDetail.
     */
    private UIV3Button buttonContinue;
    /**
     * Reset button. It starts hidden, and both success paths keep it hidden.
     */
    private UIV3IconButton button_reset;
    private UIV3NavigationBar uiv3NavigationBar;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    //Cashout
    
    private WalletBankCustom walletBankConnected;
    //Water
    
    private WaterCompany waterCompany;
    //Electric
    
    private InquirePartnerElectricResponse mInquirePartneElectricResponse;
    /**
     * Check request for QRCODE. Only the note of its first item is shown.
     */
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeHccResponse mCheckQrCodeResponse;
    private String voucherCode = "";
    private String userId = "";
    //QR
    
    private QrVnPayContent mQrVnPayContent;
    private PaymentSuccessActivity.GetListVoucherTask mGetListVoucherTask = null;
    /**
     * Water inquiry result. Its bill details decide which customer and period rows WATER shows,
     * and its service code is passed to CheckBillTask.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    /**
     * Set only from the CASHIN extra. Together with a successful result, it reroutes the continue
     * button to ActivityPaymentDetail.
     */
    private boolean processingPayment = false;
    /**
     * Phone from the BILLVNPT extra. It replaces the inquired customer id in the customer-code row
     * when it is non-empty and different.
     */
    private String receivePhone = "";
    private CheckQrCodeHccResponse hccResponse;
    private CheckQrCodeRequest hccRequest;

    /**
     * Copies the extras that setupUISuccess needs into fields, choosing them by paymentType, and
     * derives the service code and label handed to logSuccessServiceLink. It must run after
     * onCreate has looked up the panel and buttons, because the WALLET case writes to them
     * directly. A field that a case does not read keeps its declared default, so a setupUISuccess
     * case that reads such a field sees null or the initial value.
     */
    private void getDataIntent() {

        // Default service code. Every case except WALLET overwrites it, so only WALLET logs with
        // this value.
        String serviceName = "TRANSFER";

        // Maps a service code to its display name. It is used only to pick serviceLabel for types
        // the switch below does not label itself.
        Map<String, String> dataConfig = new HashMap<>();


        // On any exception, everything in this try is skipped, including the fixed entries. If the
        // stored config string is null, Gson returns null and the loop throws. dataConfig then
        // stays empty, and serviceLabel comes out null for unlabelled types.
        try {
            com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager sessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
            ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
            configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
            // Flattens every group's services into one code-to-name map. Groups with a null or
            // empty service list are skipped. A code listed in two groups keeps the name from the
            // later group.
            for (ServiceGroup group : configServiceResponse.getListServiceGroup()) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig config : group.getListService()) {
                        dataConfig.put(config.getServiceCode(), config.getServiceName());
                    }
                }
            }

            // These fixed names are put after the config entries, so they replace whatever the
            // config gave for the same six codes.
            dataConfig.put("CASHIN", "Nạp tiền");
            dataConfig.put("CASHOUT", "Rút tiền");
            dataConfig.put("TRANSFER", "Chuyển tiền");

            dataConfig.put("KPLUS", "Truyền hình K+");
            dataConfig.put("VTVCAB", "Truyền hình VTVCab");
            dataConfig.put("MYTV", "Truyền hình MyTV Net");


        } catch (Exception e) {
        }

        // Extras common to all types are read first. Individual cases may read some of them again
        // under the same key, and that second read wins.
        if (getIntent() != null) {
            paymentType = getIntent().getStringExtra("paymentType");
            // The amount travels as an int extra and widens into the long field. A missing extra
            // gives 0, which nft prints as "0".
            mSumAmount = getIntent().getIntExtra("sumAmount", 0);
            // Read for every type. BILLVNPT reads it again below and uses it as the fallback
            // source of customer code and service description when inquireResponse is missing.
            inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            mSumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            bankCode = getIntent().getStringExtra("bankCode");
            merchantOrderId = getIntent().getStringExtra("merchantOrderId");

            String serviceLabel = "";
            // The lookup can still yield null when the code is not in dataConfig. Several cases
            // below replace the label with fixed text anyway.
            if (paymentType != null) {
                serviceLabel = dataConfig.get(paymentType);
            }

            // Each case copies the extras its setupUISuccess case reads. Types such as OLALA,
            // FLYNOW, PVI, VIMO, FILM123, BUS, FECREDIT, PRUDENTIAL and VNTRIP fill fields for
            // which setupUISuccess has no case, so their success screen gets no rows.
            switch (paymentType) {
                // voucherCode keeps its empty default when the extra is absent, because the null
                // check guards the assignment.
                case "QRCODE": {
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    if (getIntent().getExtras().getString("voucherCode") != null) {
                        voucherCode = getIntent().getExtras().getString("voucherCode");
                    }
                    mCheckQrCodeRequest = (CheckQrCodeRequest) getIntent().getExtras().getSerializable("checkQrRequest");
                    mCheckQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getExtras().getSerializable("checkQrCodeResponse");
                    // QRCODE, MYTVSELTCARE and QRCODE_TYPE1 all log under the QRCODE service code,
                    // each with its own fixed label.
                    serviceName = "QRCODE";
                    serviceLabel = "QRCODE VNPAY";
                    break;
                }

                // The QR content read here carries the '#'-separated extra info that
                // setupUISuccess splits into province, package and month rows.
                case "MYTVSELTCARE": {
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartneElectricResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerElectricResponse");
                    serviceName = "QRCODE";
                    serviceLabel = "QRCODE MYTV";
                    break;
                }

                // Film orders log under their own type code.
                case "FILM123": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mConfirmOrderFilmResponse = (ConfirmOrderFilmResponse) getIntent().getExtras().getSerializable("confirmOrderFilmResponse");
                    mCreateOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");
                    serviceName = paymentType;
                    break;
                }

                // historyDetail is the '#'-separated record that the VNEDU success rows are cut
                // from.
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



                // serviceType, provinceId and receivePhone read here drive the supplier name, the
                // customer code and the auto-pay registration in setupUISuccess and CheckBillTask.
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

                // The card list comes from a nested Bundle under the key BUNDLE. Without it,
                // cardDetailList stays null, and the view-cards sheet receives null.
                case "BUYCARD": {
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");

                    Bundle cardsBundle = getIntent().getBundleExtra("BUNDLE");
                    if (cardsBundle != null) {
                        cardDetailList = (ArrayList<CardDetail>) cardsBundle.getSerializable("listCards");
                    }
                    serviceName = paymentType;
                }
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
                // Both codes share one body and log under a shared TELEVISION code. setupUISuccess
                // still tells them apart by paymentType when it picks the supplier label.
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

                // WATER reads both a partner response and a water-specific electric-style
                // response. The water one drives the customer and period rows; waterCompany may be
                // null here and looked up later.
                case "WATER":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    mInquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                    mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getIntent().getExtras().getSerializable("inquirePartnerWaterResponse");
                    waterCompany = (WaterCompany) getIntent().getExtras().getSerializable("waterCompany");
                    customerIdStr = getIntent().getExtras().getString("customerId");
                    serviceName = paymentType;
                    break;


                // These two types need only the payment result object.
                case "MYDATA":
                case "TOPUP":
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    serviceName = paymentType;
                    break;

                // Only this branch sets mMyTvNetIntent. paymentType is read again from the same
                // extra key, so it keeps the value the switch matched.
                case "MYTV": {
                    mMyTvNetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    this.paymentType = getIntent().getExtras().getString("paymentType");
                    serviceName = "TELEVISION";
                    break;
                }


                // fee is read as an int, and 0 later shows the free label. processingPayment
                // decides in setupUISuccess whether the continue button opens
                // ActivityPaymentDetail.
                case "CASHIN": {
                    serviceName = paymentType;
                    walletBankConnected = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankConnected");
                    fee = getIntent().getExtras().getInt("fee");
                    try {
                        processingPayment = getIntent().getExtras().getBoolean("processingPayment", false);
                    } catch (Exception e) {
                    }
                    break;
                }
                // CASHOUT reads the connected bank for the bank-code and masked-account rows, and
                // the fee for the fee row.
                case "CASHOUT": {
                    walletBankConnected = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankConnected");
                    fee = getIntent().getExtras().getInt("fee");
                    serviceName = paymentType;
                    break;
                }

                // Wallet transfers show their result on the confirm panel right away
                case "WALLET":
                    // WALLET never assigns serviceName, so it logs with the default TRANSFER code.
                    serviceLabel = "Chuyển tiền";
                    type = getIntent().getIntExtra("type", 0);
                    // typeTransfer picks between the inter-bank path and the in-wallet path. Both
                    // set the same success or failure header, and on success both show continue
                    // and hide reset. Any other typeTransfer value leaves the header that onCreate
                    // set.
                    if (getIntent().getStringExtra("typeTransfer").equalsIgnoreCase("TRANSFER_IBFT")) {
                        // paymentResult is read again from the intent rather than the field. Both
                        // come from the same extra, so they agree.
                        if (!getIntent().getBooleanExtra("paymentResult", false)) {
                            uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Chuyển Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                            String reason = getIntent().getStringExtra("reason");
                            // onCreate skips setupUIFail for WALLET, so this reason and header are
                            // what the failed transfer screen shows.
                            uiv3PaymentConfirmOk.updateSuccess(false, reason);
                        } else {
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

                // Flight details are copied into fields; setupUISuccess has no FLYNOW case, so
                // they add no rows.
                case "FLYNOW": {
                    departTime = getIntent().getStringExtra("departTime");
                    returnTime = getIntent().getStringExtra("returnTime");
                    outboundObject = (OutboundObject) getIntent().getExtras().getSerializable("outboundObject");
                    inboundObject = (InboundObject) getIntent().getExtras().getSerializable("inboundObject");
                    mSearchFlyRequest = (SearchFlyRequest) getIntent().getExtras().getSerializable("searchFlyRequest");
                    mCreateOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
                    serviceName = paymentType;
                    paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
                    break;
                }
                // PVI reads isSuccess with a default of false when the extra is missing.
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
                // Unlike PVI, isSuccess defaults to true here when the extra is missing.
                case "QRCODE_TYPE1": {
                    mQrVnPayContent = (QrVnPayContent) getIntent().getExtras().getSerializable("qrContent");
                    topupSuccess = (TopupSuccess) getIntent().getExtras().getSerializable("topupSuccess");
                    hccResponse = (CheckQrCodeHccResponse) getIntent().getExtras().getSerializable("checkQrCodeResponse");
                    hccRequest = (CheckQrCodeRequest) getIntent().getExtras().getSerializable("checkQrRequest");
                    customerIdStr = getIntent().getExtras().getString("customerId");
                    isElectricSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                    electricErrorCode = getIntent().getExtras().getString("errorCode");
                    serviceName = "QRCODE";
                    serviceLabel = "QRCODE 3rd";
                    break;
                }
                // Three bill types share one reader. The electric-style inquiry response is also
                // the source of BILLORDER's order code and bill lines.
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
                // Unknown types still log, using the type itself as the service code.
                default:
                    serviceName = paymentType;
                    break;
            }
            // Called once per screen, for every type, after the switch has settled serviceName and
            // serviceLabel.
            logSuccessServiceLink(serviceName, serviceLabel);
        }
    }

    /**
     * Shows the auto-pay confirmation sheet for one service. When the user continues and is still
     * logged in, it starts registration. TOPUP registers directly. BILLVNPT, WATER and ELECTRIC
     * first run CheckBillTask with package id 6, 8 or 7, and its result decides whether
     * registration follows. Any other service code does nothing. Login is checked at click time,
     * not when the sheet opens.
     */
    private void setClickAutoPay(final String serviceCode, final String account, final String customName, final int amount, final String regionCode, final String partnerCode) {
        if (serviceCode.equalsIgnoreCase("TOPUP")) {
            // Uses the HomeBottomHelper overload that takes the paid amount rather than a region
            // and customer name.
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", serviceCode, account, amount, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        // The request id is a fresh random UUID. The timestamp is the DateProc
                        // string with dashes, spaces and colons removed, which leaves only its
                        // digits. The remaining arguments are fixed values for this service, with
                        // the account and paid amount passed through.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "", DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(), "2,3", "" + com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(), 1, account, "APP",
                                amount, 5000l, "33", "VNP", "Vinaphone");
                        // The task is kept in the field; its onPostExecute and onCancelled clear
                        // it again.
                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                        mRegisterMemberListPackageTask.execute();
                    }
                }
            });
        } else if (serviceCode.equalsIgnoreCase("BILLVNPT")) {
            // The sheet receives regionCode before account. CheckBillTask gets serviceType as its
            // service id and partnerCode in its province slot.
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", serviceCode, regionCode, account, customName, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        new CheckBillTask(6L, account, serviceType, partnerCode).execute();
                    }
                }
            });
        } else if (serviceCode.equalsIgnoreCase("WATER")) {
            // This sheet gets partnerCode as its third argument. The check uses the water
            // response's service code and regionCode instead. setupUISuccess passes the company
            // code as regionCode and the displayed supplier name as partnerCode.
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", serviceCode, partnerCode, account, customName, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        new CheckBillTask(8L, account, mInquirePartnerWaterResponse.getServiceCode(), regionCode).execute();
                    }
                }
            });
        } else if (serviceCode.equalsIgnoreCase("ELECTRIC") || serviceCode.equalsIgnoreCase("ELECTRIC_V2")) {
            // Reads the service code from mInquirePartneElectricResponse. setupUISuccess wires
            // this row only when that response is non-null. The check itself is sent with a fixed
            // region text.
            HomeBottomHelper.showAutopayDetailConfirm(this, "Đăng Ký Thanh Toán Tự Động", mInquirePartneElectricResponse.getServiceCode(), regionCode, account, customName, new HomeBottomHelper.ButtonClickListenner() {
                @Override
                public void continueClick() {
                    if (com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this).isLoggedIn()) {
                        new CheckBillTask(7L, account, mInquirePartneElectricResponse.getServiceCode(), "Tổng công ty điện lực").execute();
                    }
                }
            });
        }
    }



    /**
     * Fills the failure panel. The fixed reason prefix goes into resonFail, and the reason extra
     * goes into the panel. onCreate calls this for every failed type except WALLET, whose failure
     * panel getDataIntent already set. A missing reason extra passes null to updateSuccess.
     */
    private void setupUIFail() {
        resonFail.setText("Thanh toán thất bại do: ");

        uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);

        String reason = getIntent().getStringExtra("reason");
        uiv3PaymentConfirmOk.updateSuccess(false, reason);
    }

    /**
     * Adds the rows of a successful payment for the current paymentType. It first builds a divider
     * view and a display time from topupSuccess. Each case then adds rows in display order:
     * headline amount, service, transaction id, time, service details, divider, then money source,
     * original amount, discount, voucher and fee. Steps sit in separate try blocks, so one missing
     * value drops only the rows of its block. onCreate calls this only when paymentResult is true.
     */
    private void setupUISuccess() {
        buttonContinue.setVisibility(View.VISIBLE);
        button_reset.setVisibility(View.GONE);

        // One divider view is built here and inserted by each case with addViewInto, between the
        // detail rows and the money rows. Its height is the margin_2_dp dimension, with 10 px
        // above and below.
        View view = new View(this);
        int size1 = getResources().getDimensionPixelOffset(R.dimen.margin_2_dp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, size1);
        lp.setMargins(0, 10, 0, 10);
        view.setLayoutParams(lp);
        view.setBackgroundColor(getResources().getColor(R.color.gray_border));

        // Holds the formatted payment time used by every case's time row. It stays empty when
        // topupSuccess is null, as for CASHIN, CASHOUT and WALLET, because the first call below
        // throws and the catch swallows the exception.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String time = topupSuccess.getTime();
            Date date = null;
            try {
                // The text is parsed, formatted back and compared. This rejects text that only
                // loosely matches the pattern, since SimpleDateFormat is lenient by default. A
                // single-digit day parses, but it formats back with a leading zero, so the strings
                // differ and date becomes null.
                SimpleDateFormat formatTimeOld1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = formatTimeOld1.parse(time);
                if (!time.equals(formatTimeOld1.format(date))) {
                    date = null;
                }
            } catch (Exception exx) {
                date = null;
            }
            // Text not in dd/MM/yyyy HH:mm:ss form is treated as year-first. Characters 8 onward
            // of the first token give the day, 5 to 7 the month and 0 to 4 the year. The time is
            // cut to its first five characters when it contains a colon. So a value shaped like
            // yyyy-MM-dd HH:mm:ss prints as HH:mm - dd/MM/yyyy. Values without a space are shown
            // unchanged.
            if (date == null) {
                if (time.contains(" ")) {
                    String[] dateLocal = time.split(" ");
                    if (dateLocal.length > 1) {
                        stringBuilder.append(dateLocal[1].contains(":") ? dateLocal[1].substring(0, 5) : dateLocal[1]).append(" - ").append(dateLocal[0].substring(8)).append("/").append(dateLocal[0].substring(5, 7)).append("/").append(dateLocal[0].substring(0, 4));
                    } else {
                        stringBuilder.append(time);
                    }
                } else {
                    stringBuilder.append(time);
                }
            } else {
                // Text already in dd/MM/yyyy HH:mm:ss form keeps its date part and cuts the time
                // to five characters, giving HH:mm - dd/MM/yyyy.
                if (time.contains(" ")) {
                    String[] dateLocal = time.split(" ");
                    if (dateLocal.length > 1) {
                        stringBuilder.append(dateLocal[1].substring(0, 5)).append(" - ").append(dateLocal[0]);
                    } else {
                        stringBuilder.append(time);
                    }
                } else {
                    stringBuilder.append(time);
                }
            }
        } catch (Exception e) {
        }
        // paymentType selects the rows. ELECTRIC, TOPUP, WATER, BILLVNPT and BUYCARD may also wire
        // the auto-pay row, CASHOUT and CASHIN replace the panel header, and CASHIN may rewire the
        // continue button.
        switch (paymentType) {
            case "MYTVSELTCARE": {
                try {
                    // The headline amount is a bold size-16 value in the primary colour. Its label
                    // is regular size 14 in the neutral colour.
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán MyTV");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                try {
                    // Extra info is a '#'-separated list: province code, package code, months, package name
                    String[] moreInfo = this.mQrVnPayContent.getMoreInfor().split("#");
                    this.uiv3PaymentConfirmOk.addElementV2("Thanh toán cho", this.mQrVnPayContent.getMerchantName());
                    this.uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", this.mQrVnPayContent.getCustomerId());
                    this.uiv3PaymentConfirmOk.addElementV2("Mã tỉnh", moreInfo[1]);
                    this.uiv3PaymentConfirmOk.addElementV2("Mã gói cước", moreInfo[2]);
                    if (moreInfo.length > 5) {
                        this.uiv3PaymentConfirmOk.addElementV2("Tên gói cước", moreInfo[5]);
                    }
                    this.uiv3PaymentConfirmOk.addElementV2("Số tháng", moreInfo[3]);
                } catch (Exception ex) {
                }
                // The divider separates the service details above from the money breakdown below.
                this.uiv3PaymentConfirmOk.addViewInto(view);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                UIV3TextView txv_menh_gia = new UIV3TextView(this);
                txv_menh_gia.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia);
                // The discount is shown with a leading minus sign in the error colour, so a
                // promotion of 10000 prints as "- 10,000 đ".
                UIV3TextView txv_giam_gia = new UIV3TextView(this);
                txv_giam_gia.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia);
                // The voucher row has its own try, so a failure there cannot remove the fee row
                // that follows.
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher = new UIV3TextView(this);
                    txv_giam_gia_voucher.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    // A null or empty fee, or any text other than "0" and the free label, is shown
                    // as given in the neutral colour. Only "0" or the free label itself, compared
                    // case-insensitively, becomes the green "Miễn phí" label. So "0" shows as
                    // free, while "0 đ" is shown as is.
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "MYDATA": {//Mobile data
                try {
                    UIV3TextView txv_thanh_toan1 = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan2 = new UIV3TextView(this);
                    txv_thanh_toan1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan1.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan2.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan2.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan1, txv_value_thanh_toan2);
                } catch (Exception ex) {
                }

                // Mobile data shows its own fixed service name and the phone and package rows from
                // topupSuccess.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Mua gói 3G/4G");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_phone_number1), topupSuccess.getPhoneNumber());
                this.uiv3PaymentConfirmOk.addElementV2("Gói lưu lượng", topupSuccess.getSupplier());

                this.uiv3PaymentConfirmOk.addViewInto(view);

                // The original-amount row defaults to the paid sum. When the global CARDS_DATA
                // list has an entry whose data value equals this face value, that entry's value is
                // shown instead, and the first match wins.
                long mMenhgia = topupSuccess.getSumAmount();
                if (Constants.CARDS_DATA != null && Constants.CARDS_DATA.size() > 0) {
                    for (CardValue item : Constants.CARDS_DATA) {
                        if (item.getMyData() == topupSuccess.getMenhgia()) {
                            mMenhgia = item.getValue();
                            break;
                        }
                    }
                }
                UIV3TextView txv_menh_gia1 = new UIV3TextView(this);
                txv_menh_gia1.setText(nft.format(mMenhgia) + " đ");
                txv_menh_gia1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                // Here the money source row comes after the divider and before the original
                // amount, as in the other cases.
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia1);

                UIV3TextView txv_giam_gia1 = new UIV3TextView(this);
                txv_giam_gia1.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia1);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher1 = new UIV3TextView(this);
                    txv_giam_gia_voucher1.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher1);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    // Same fee rule as the other cases: only "0" or the free label turn into the
                    // green free label.
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "QRCODE": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                // QR payments use a fixed service name; the merchant rows below depend on the QR
                // content's type and method codes.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "QR Code");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                try {
                    // Row labels default to merchant, store, terminal and bill. The type code of
                    // the QR content then decides which optional rows appear, and it may replace
                    // the labels.
                    if (this.mQrVnPayContent != null) {
                        String merchant = "Thanh toán cho";
                        String terminalName = "Điển bán";
                        String terminalCode = "Mã điểm bán";
                        String billNumber = "Số hóa đơn";
                        String terminalCodeValue = this.mQrVnPayContent.getTerminalLabel();
                        String billNumberValue;
                        boolean isTerminalCode;
                        boolean isBillNumber;
                        boolean isPaymentDate;
                        boolean isUseNote;
                        // Type 6206 relabels the rows with supplier, service and customer id,
                        // shows the consumer id in the terminal row, and shows the term in the
                        // bill row. Method 12 relabels that row with the water-period label, and
                        // method 11 hides it. An empty term hides it in every case.
                        if (this.mQrVnPayContent.getType().equals("6206")) {
                            merchant = getResources().getString(R.string.text_supplier1);
                            terminalName = getResources().getString(R.string.text_service);
                            terminalCode = getResources().getString(R.string.text_customer_id);
                            terminalCodeValue = this.mQrVnPayContent.getConsumerId();
                            if (this.mQrVnPayContent.getMethod().equals("12")) {
                                billNumber = getResources().getString(R.string.text_water_date);
                                isBillNumber = true;
                            } else if (this.mQrVnPayContent.getMethod().equals("11")) {
                                isBillNumber = false;
                            } else {
                                isBillNumber = true;
                            }
                            isTerminalCode = true;
                            isPaymentDate = false;
                            isUseNote = true;
                            if (TextUtils.isEmpty(this.mQrVnPayContent.getTerm())) {
                                isBillNumber = false;
                                billNumberValue = "";
                            } else {
                                billNumberValue = this.mQrVnPayContent.getTerm();
                            }
                        } else if (this.mQrVnPayContent.getType() != null && (this.mQrVnPayContent.getType().equalsIgnoreCase("6205") || this.mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                            if (this.mQrVnPayContent.getType().equalsIgnoreCase("6205") && this.mQrVnPayContent.getFilterType().equalsIgnoreCase("01")) {
                                isTerminalCode = false;
                                isPaymentDate = true;
                                isUseNote = false;
                                if (TextUtils.isEmpty(this.mQrVnPayContent.getBillNumber())) {
                                    isBillNumber = false;
                                    billNumberValue = "";
                                } else {
                                    isBillNumber = true;
                                    billNumberValue = this.mQrVnPayContent.getBillNumber();
                                }
                            } else {
                                isTerminalCode = true;
                                isBillNumber = true;
                                isPaymentDate = false;
                                isUseNote = true;
                                billNumberValue = "";
                            }
                        } else {
                            // All other types show the bill number unless the method is 11 or the
                            // bill number is empty. They also show the terminal code and the note.
                            isBillNumber = !this.mQrVnPayContent.getMethod().equals("11");
                            isTerminalCode = true;
                            isPaymentDate = false;
                            isUseNote = true;
                            if (TextUtils.isEmpty(this.mQrVnPayContent.getBillNumber())) {
                                isBillNumber = false;
                                billNumberValue = "";
                            } else {
                                billNumberValue = this.mQrVnPayContent.getBillNumber();
                            }
                        }
                        // The merchant and store rows are added whenever the QR content exists;
                        // their labels may have been replaced above.
                        this.uiv3PaymentConfirmOk.addElementV2(merchant, this.mQrVnPayContent.getMerchantName());
                        this.uiv3PaymentConfirmOk.addElementV2(terminalName, this.mQrVnPayContent.getStoreLabel());
                        if (isTerminalCode) {
                            this.uiv3PaymentConfirmOk.addElementV2(terminalCode, terminalCodeValue);
                        }
                        if (isPaymentDate) {
                            // The deadline is parsed as yyMMddHHmm and reformatted by DateProc. A
                            // value that fails to parse leaves the row out.
                            String datecreate = this.mQrVnPayContent.getPaymentDate();
                            try {
                                String date = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(datecreate, "yyMMddHHmm")));
                                this.uiv3PaymentConfirmOk.addElementV2("Thời hạn thanh toán", date);
                            } catch (Exception ex) {
                            }
                        }
                        try {
                            if (isBillNumber) {
                                this.uiv3PaymentConfirmOk.addElementV2(billNumber, billNumberValue);
                            }
                            if (isUseNote) {
                                // The note comes from the first item of the check request, not
                                // from the QR content. A null note counts as empty and adds no
                                // row.
                                if (mCheckQrCodeRequest != null && mCheckQrCodeRequest.getItem() != null && mCheckQrCodeRequest.getItem().size() > 0 && mCheckQrCodeRequest.getItem().get(0) != null) {
                                    String strNote = mCheckQrCodeRequest.getItem().get(0).getNote() == null ? "" : mCheckQrCodeRequest.getItem().get(0).getNote();
                                    if (!TextUtils.isEmpty(strNote)) {
                                        this.uiv3PaymentConfirmOk.addElementV2("Ghi chú", strNote);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                // Unlike most cases, the original amount here is passed as plain text, not as a
                // styled view.
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", nft.format(topupSuccess.getMenhgia()) + " đ");
                UIV3TextView txv_giam_gia = new UIV3TextView(this);
                txv_giam_gia.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher = new UIV3TextView(this);
                    txv_giam_gia_voucher.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "WALLET": {//Transfer
                try {
                    // topupSuccess is never set for WALLET, so the time built above is empty. This
                    // block fills stringBuilder from the time extra instead, using the same
                    // parsing rules.
                    String time = getIntent().getStringExtra("time");
                    Date date = null;
                    try {
                        SimpleDateFormat formatTimeOld1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        date = formatTimeOld1.parse(time);
                        if (!time.equals(formatTimeOld1.format(date))) {
                            date = null;
                        }
                    } catch (Exception exx) {
                        date = null;
                    }
                    if (date == null) {
                        if (time.contains(" ")) {
                            String[] dateLocal = time.split(" ");
                            if (dateLocal.length > 1) {
                                stringBuilder.append(dateLocal[1].contains(":") ? dateLocal[1].substring(0, 5) : dateLocal[1]).append(" - ").append(dateLocal[0].substring(8)).append("/").append(dateLocal[0].substring(5, 7)).append("/").append(dateLocal[0].substring(0, 4));
                            } else {
                                stringBuilder.append(time);
                            }
                        } else {
                            stringBuilder.append(time);
                        }
                    } else {
                        if (time.contains(" ")) {
                            String[] dateLocal = time.split(" ");
                            if (dateLocal.length > 1) {
                                stringBuilder.append(dateLocal[1].substring(0, 5)).append(" - ").append(dateLocal[0]);
                            } else {
                                stringBuilder.append(time);
                            }
                        } else {
                            stringBuilder.append(time);
                        }
                    }
                } catch (Exception e) {
                }

                // The inter-bank path reads the check request and response, the transfer request
                // and response, and the chosen bank from the intent. The rows below depend on the
                // check request and its response being present.
                if (getIntent().getStringExtra("typeTransfer").equalsIgnoreCase("TRANSFER_IBFT")) {
                    CheckActiveFundTransferIbftRequest checkActiveFundTransferIbftRequest = (CheckActiveFundTransferIbftRequest) getIntent().getSerializableExtra("request");
                    CheckActiveFundTransferIbftResponse checkActiveFundTransferIbftResponse = (CheckActiveFundTransferIbftResponse) getIntent().getSerializableExtra("response");
                    TransferIbftRequest responseRequest = (TransferIbftRequest) getIntent().getSerializableExtra("requestTransfer");
                    TransferIbftResponse responseFinal = (TransferIbftResponse) getIntent().getSerializableExtra("responseTransfer");
                    TransferIBFTBank bank = (TransferIBFTBank) getIntent().getParcelableExtra("bank");
                    getIntent().getBooleanExtra("isSaveRecent", true);

                    try {
                        UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                        UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                        txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txv_thanh_toan.setText("Số tiền thanh toán");
                        // The headline is the transfer amount plus the fee. A transfer of 500000
                        // with a fee of 3300 shows "503,300 đ".
                        txv_value_thanh_toan.setText(nft.format(checkActiveFundTransferIbftRequest.getTransferAmount() + checkActiveFundTransferIbftResponse.data.feeAmount) + " đ");
                        txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                    } catch (Exception ex) {
                    }

                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                    this.uiv3PaymentConfirmOk.addElementV2("Tên người nhận", checkActiveFundTransferIbftResponse.data.receiveFullName);
                    // The code of the chosen bank is preferred. The name from the check response
                    // is used when the bank, its inner bank object or its code is missing.
                    if (bank != null && bank.bank != null && !TextUtils.isEmpty(bank.bank.code)) {
                        this.uiv3PaymentConfirmOk.addElementV2("Ngân hàng nhận", bank.bank.code);
                    } else {
                        this.uiv3PaymentConfirmOk.addElementV2("Ngân hàng nhận", checkActiveFundTransferIbftResponse.data.receiveBankName);
                    }
                    // Receive type AC shows an account row; any other type shows a card row. Both
                    // keep only the last four characters behind "**** ", so 0123456789 becomes
                    // "**** 6789". For an account shorter than four characters, the substring
                    // throws and the account is shown whole.
                    if (checkActiveFundTransferIbftRequest.getReceiveType().equalsIgnoreCase("AC")) {
                        String acc = checkActiveFundTransferIbftRequest.receiveAcc;
                        try {
                            acc = "**** " + checkActiveFundTransferIbftRequest.receiveAcc.substring(checkActiveFundTransferIbftRequest.receiveAcc.length() - 4);
                        } catch (Exception exx) {
                        }
                        this.uiv3PaymentConfirmOk.addElementV2("Số tài khoản", acc);
                    } else {
                        this.uiv3PaymentConfirmOk.addElementV2("Số thẻ", "**** " + checkActiveFundTransferIbftRequest.receiveAcc.substring(checkActiveFundTransferIbftRequest.receiveAcc.length() - 4));
                    }
                    this.uiv3PaymentConfirmOk.addViewInto(view);

                    this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", "Ví VNPT Pay");

                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền chuyển");
                    // The transfer amount without the fee; the headline above already includes the
                    // fee.
                    txv_value_thanh_toan.setText(nft.format(checkActiveFundTransferIbftRequest.getTransferAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);

                    try {
                        UIV3TextView txv_phi = new UIV3TextView(this);
                        UIV3TextView txv_value_phi = new UIV3TextView(this);
                        txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txv_phi.setText(getString(R.string.text_fee));
                        // A fee of zero or less shows the green free label. Otherwise the fee is
                        // formatted, so 3300 prints as "3,300 đ".
                        if (checkActiveFundTransferIbftResponse.data.feeAmount <= 0L) {
                            txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                            txv_value_phi.setText("Miễn phí");
                        } else {
                            txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                            txv_value_phi.setText(nft.format(checkActiveFundTransferIbftResponse.data.feeAmount) + " đ");
                        }
                        this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                    } catch (Exception ex) {
                    }
                } else if (getIntent().getStringExtra("typeTransfer").equals("TRANSFER")) {
                    getIntent().getStringExtra("sendAccount");
                    getIntent().getStringExtra("receiveAccount");
                    getIntent().getStringExtra("content");
                    // The in-wallet path shows the amount from the sumAmount extra, read into a
                    // local variable that hides the field, and the wallet balance from the
                    // remainBalance extra.
                    String mRemainBalance = getIntent().getStringExtra("remainBalance");

                    final UIV3Contacts contacts = (UIV3Contacts) getIntent().getSerializableExtra("contact");
                    int mSumAmount = getIntent().getIntExtra("sumAmount", 0);

                    try {
                        UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                        UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                        txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txv_thanh_toan.setText("Số tiền thanh toán");
                        txv_value_thanh_toan.setText(nft.format(mSumAmount) + " đ");
                        txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                        this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                    } catch (Exception ex) {
                    }

                    this.uiv3PaymentConfirmOk.addElement(getString(R.string.tv_time_pay), stringBuilder.toString());
                    // The recipient-name row is added only when the contact has a name; the phone
                    // row is always added.
                    if (!TextUtils.isEmpty(contacts.getContactsName()))
                        this.uiv3PaymentConfirmOk.addElementV2("Tên người nhận", contacts.getContactsName());

                    this.uiv3PaymentConfirmOk.addElementV2("Số điện thoại", contacts.getContactPhoneNumber());
                    this.uiv3PaymentConfirmOk.addViewInto(view);

                    this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", "Ví VNPT Pay");

                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền chuyển");
                    txv_value_thanh_toan.setText(nft.format(mSumAmount) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);


                    UIV3TextView txv_value_thanh_toan_v2 = new UIV3TextView(this);
                    UIV3TextView txv_thanh_toan_v2 = new UIV3TextView(this);
                    txv_thanh_toan_v2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan_v2.setText("Số dư ví");
                    // remainBalance arrives as a string and is parsed as a long before formatting,
                    // so "1500000" shows as "1,500,000 đ".
                    txv_value_thanh_toan_v2.setText(nft.format(Long.valueOf(mRemainBalance)) + " đ");
                    txv_value_thanh_toan_v2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan_v2, txv_value_thanh_toan_v2);

                    try {
                        UIV3TextView txv_phi = new UIV3TextView(this);
                        UIV3TextView txv_value_phi = new UIV3TextView(this);
                        txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                        txv_phi.setText(getString(R.string.text_fee));
                        // The in-wallet transfer always shows the free label for its fee.
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                        this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                    } catch (Exception ex) {
                    }
                } else {
                    // Any other typeTransfer adds no transfer rows.
                    return;
                }
                break;
            }
            // ELECTRIC and ELECTRIC_V2 share this body, and both reach the same auto-pay branch in
            // setupUISuccess and CheckBillTask.
            case "ELECTRIC_V2"://EVN - POWACO
            case "ELECTRIC": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }

                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán tiền điện");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                if (this.mInquirePartneElectricResponse != null) {
                    // The provider label depends on whether the service provider code contains one
                    // fixed marker; any other code shows the default provider label.
                    this.uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", this.mInquirePartneElectricResponse.getServiceProviderCode().contains("POWACO") ? "Công ty CP Điện nước An Giang" : "EVN");
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), this.mInquirePartneElectricResponse.getNameCustomer());
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_customer_id), this.mInquirePartneElectricResponse.getPaymentCode());

                    List<BillDetail> billDetails = this.mInquirePartneElectricResponse.getBillDetails();
                    // A header row with an empty value comes first, followed by one row per bill
                    // period.
                    this.uiv3PaymentConfirmOk.addElementV2("Thông tin cước", "");
                    if (billDetails != null && billDetails.size() > 0) {
                        for (BillDetail item : billDetails) {
                            // Each period amount is a numeric string parsed to int. A period month
                            // of "Others", in any case, is labelled as a service fee; every other
                            // row is labelled "Tháng" plus the month.
                            int sum = Integer.valueOf(item.getPeriodAmount());
                            UIV3TextView txv_value_phi = new UIV3TextView(this);
                            txv_value_phi.setText(nft.format(sum) + " đ");
                            txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            if (item.getPeriodMonth().equalsIgnoreCase("Others")) {
                                this.uiv3PaymentConfirmOk.addElementV2("Phí dịch vụ điện", txv_value_phi);
                            } else {
                                this.uiv3PaymentConfirmOk.addElementV2("Tháng " + item.getPeriodMonth(), txv_value_phi);
                            }
                        }
                    }
                } else {
                    // Without an inquiry response, only the default provider row is added, and the
                    // auto-pay row below stays hidden because it needs the response.
                    this.uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "EVN");
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                UIV3TextView txv_menh_gia1 = new UIV3TextView(this);
                txv_menh_gia1.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia1.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia1);

                UIV3TextView txv_giam_gia = new UIV3TextView(this);
                txv_giam_gia.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher = new UIV3TextView(this);
                    txv_giam_gia_voucher.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }

                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                // The auto-pay row appears only for a logged-in user with an inquiry response. The
                // click passes the payment code, the customer name and the paid sum to
                // setClickAutoPay, with fixed region and partner values.
                if (SessionManager.getInstance(this).isLoggedIn() && this.mInquirePartneElectricResponse != null) {
                    this.lnAutoPay.setVisibility(View.VISIBLE);
                    this.lnAutoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClickAutoPay(paymentType, mInquirePartneElectricResponse.getPaymentCode(), mInquirePartneElectricResponse.getNameCustomer(), topupSuccess.getSumAmount(), "Tổng công ty điện lực", "EVN");
                        }
                    });
                }
                return;
            }
            case "KPLUS":
            case "VTVCAB":
            case "MYTV": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                // The three TV types share one service name; the supplier row below tells them
                // apart.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Truyền hình");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());

                try {
                    // The supplier label stays empty for any paymentType other than the three TV
                    // codes.
                    String suply = "";
                    // The TV services (MYTV, KPLUS, VTVCAB) share this case; each gets its label.
                    if (this.paymentType.equalsIgnoreCase("MYTV")) {
                        suply = "Truyền hình MyTV Net";
                    } else if (this.paymentType.equalsIgnoreCase("KPLUS")) {
                        suply = "Truyền hình K+";
                    } else if (this.paymentType.equalsIgnoreCase("VTVCAB")) {
                        suply = "Truyền hình VtvCab";
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_supplier), suply);
                    // The extra rows come from mMyTvNetIntent, which only the MYTV branch of
                    // getDataIntent sets. The duration uses the mytv_package_day format string,
                    // and the price, when non-empty, is parsed as a long before formatting.
                    if (mMyTvNetIntent != null) {
                        this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_mytv_account), mMyTvNetIntent.getMemberKey());
                        this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_mytv_type), mMyTvNetIntent.getProductName());
                        this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_mytv_duration), String.format(getResources().getString(R.string.mytv_package_day), mMyTvNetIntent.getDayOfUse()));
                        if (mMyTvNetIntent.getPrice() != null && !mMyTvNetIntent.getPrice().equals(""))
                            this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_mytv_price), nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + " đ");
                    }
                } catch (Exception ex) {
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                UIV3TextView txv_menh_gia11 = new UIV3TextView(this);
                txv_menh_gia11.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia11.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia11);
                UIV3TextView txv_giam_gia11 = new UIV3TextView(this);
                txv_giam_gia11.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia11.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia11);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher11 = new UIV3TextView(this);
                    txv_giam_gia_voucher11.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher11.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher11);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "TOPUP": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                    // For a logged-in user, the auto-pay row opens UIV3AutoPayActivity preloaded
                    // with the face value and phone number, instead of going through
                    // setClickAutoPay. It sits inside the headline's try, so if the headline
                    // throws, the row stays unwired.
                    if (SessionManager.getInstance(this).isLoggedIn()) {
                        this.lnAutoPay.setVisibility(View.VISIBLE);
                        this.lnAutoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(ActivityPaymentResult.this, UIV3AutoPayActivity.class);
                                mIntent.putExtra("isFromAutopay", true);
                                mIntent.putExtra("serviceId", "33");
                                mIntent.putExtra("amount", topupSuccess.getMenhgia());
                                mIntent.putExtra("phoneNumber", topupSuccess.getPhoneNumber());
                                startActivity(mIntent);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Nạp tiền điện thoại");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                // The phone number passes through Utility.convertPhone before display.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_phone_number1), Utility.convertPhone(topupSuccess.getPhoneNumber()));
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_supplier2), topupSuccess.getSupplier());
                UIV3TextView txv_menh_gia = new UIV3TextView(this);
                txv_menh_gia.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                // The face value appears twice: here under the face-value label and below as the
                // original amount.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_menhgia3), txv_menh_gia);
                this.uiv3PaymentConfirmOk.addViewInto(view);
                UIV3TextView txv_sotiengoc = new UIV3TextView(this);
                txv_sotiengoc.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_sotiengoc.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_sotiengoc);
                UIV3TextView txv_giam_gia = new UIV3TextView(this);
                txv_giam_gia.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher = new UIV3TextView(this);
                    txv_giam_gia_voucher.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "VNEDU": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                // Tuition payments take their detail rows from historyDetail rather than from
                // topupSuccess.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán học phí");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                try {
                    // historyDetail is read at fields 3, 1, 4 and 7, in display order. Without a
                    // '#' in it, no rows are added. With fewer than eight fields, the rows before
                    // the missing index are added and the catch skips the rest. A null
                    // historyDetail skips the whole block.
                    String[] s = null;
                    if (historyDetail.contains("#")) {
                        s = historyDetail.split("#");
                    }
                    if (s != null && s.length > 0) {
                        this.uiv3PaymentConfirmOk.addElementV2("Tên trường", s[3]);
                        this.uiv3PaymentConfirmOk.addElementV2("Mã học sinh", s[1]);
                        this.uiv3PaymentConfirmOk.addElementV2("Tên học sinh", s[4]);
                        this.uiv3PaymentConfirmOk.addElementV2("Kỳ cước", s[7]);
                    }
                } catch (Exception e) {
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                UIV3TextView txv_menh_gia11_v2 = new UIV3TextView(this);
                txv_menh_gia11_v2.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia11_v2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia11_v2);
                UIV3TextView txv_giam_gia11_v2 = new UIV3TextView(this);
                txv_giam_gia11_v2.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia11_v2.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia11_v2);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher11 = new UIV3TextView(this);
                    txv_giam_gia_voucher11.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher11.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher11);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "WATER": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán tiền nước");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());

                try {
                    // One fixed company code gets a hard-coded two-line name. Other companies show
                    // their own name, and an empty name is shown when no company was passed in.
                    String companyName = "";
                    if (waterCompany != null) {
                        if (waterCompany.getCompanyCode().equals("DOWASEN")) {
                            companyName = "CTCP Cấp nước & Môi trường\nđô thị Đồng Tháp";
                        } else {
                            companyName = waterCompany.getCompanyName();
                        }
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_supplier1), companyName);
                    // The customer rows need at least one bill detail. A null water response
                    // throws here, and the catch drops this whole block, auto-pay row included.
                    if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                        this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), mInquirePartnerWaterResponse.getNameCustomer());
                        // The customerId extra wins over the response's payment code whenever it
                        // is non-empty.
                        String customerId = TextUtils.isEmpty(customerIdStr) ? mInquirePartnerWaterResponse.getPaymentCode() : customerIdStr;
                        final String cusCode = customerId;
                        final String finalSupplier = companyName;
                        // The customer-id row is labelled with the company's search-query text, or
                        // with a generic label when no company is known.
                        String hint = waterCompany != null ? waterCompany.getCompanySearchQuery() : "Mã khách hàng";
                        this.uiv3PaymentConfirmOk.addElementV2(hint, customerId);
                        if (!TextUtils.isEmpty(mInquirePartnerWaterResponse.getAddressCustomer()))
                            this.uiv3PaymentConfirmOk.addElementV2("Địa chỉ", mInquirePartnerWaterResponse.getAddressCustomer());

                        // A missing company is looked up by the response's provider code in the
                        // global water-company list. This runs after the supplier row was added,
                        // so that row stays empty. The period rows and auto-pay below use the
                        // company found here.
                        if (waterCompany == null) {
                            for (WaterCompany item : Constants.LIST_WATER_COMPANIES) {
                                if (item.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                                    waterCompany = item;
                                    break;
                                }
                            }
                        }
                        // Company type "2" lists every billed month
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            // Months are joined with newlines and no trailing one. Two bills with
                            // months m1 and m2 give "Tháng m1", a newline, then "Tháng m2".
                            StringBuilder stringBuilder1 = new StringBuilder();
                            if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                                for (int j = 0; j < mInquirePartnerWaterResponse.getBillDetails().size(); j++) {
                                    stringBuilder1.append("Tháng ").append(mInquirePartnerWaterResponse.getBillDetails().get(j).getPeriodMonth());
                                    if (j < mInquirePartnerWaterResponse.getBillDetails().size() - 1) {
                                        stringBuilder1.append("\n");
                                    }
                                }
                            }
                            this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_water_date), stringBuilder1.toString());
                        } else {
                            // Other company types show only the first bill's month. The non-empty
                            // check above guarantees that index 0 exists.
                            BillDetail billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                            if (billDetail != null) {
                                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_water_date), "Tháng " + billDetail.getPeriodMonth());
                            }
                        }
                        // Auto-pay needs a logged-in user and a known company. The click passes
                        // the company code as the region and the displayed name as the partner.
                        if (SessionManager.getInstance(this).isLoggedIn() && waterCompany != null) {
                            this.lnAutoPay.setVisibility(View.VISIBLE);
                            this.lnAutoPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setClickAutoPay(paymentType, cusCode, mInquirePartnerWaterResponse.getNameCustomer(), topupSuccess.getSumAmount(), waterCompany.getCompanyCode(), finalSupplier);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                UIV3TextView txv_menh_gia12 = new UIV3TextView(this);
                txv_menh_gia12.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia12.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia12);
                UIV3TextView txv_giam_gia = new UIV3TextView(this);
                txv_giam_gia.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher = new UIV3TextView(this);
                    txv_giam_gia_voucher.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "BILLORDER": {//Vina
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }

                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán đơn hàng");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                // The supplier row is a fixed name for order payments.
                this.uiv3PaymentConfirmOk.addElementV2("Nhà cung cấp", "VinaPhone");
                if (mInquirePartneElectricResponse != null) {
                    this.uiv3PaymentConfirmOk.addElementV2("Mã đơn hàng", mInquirePartneElectricResponse.getPaymentCode());
                    if (!TextUtils.isEmpty(mInquirePartneElectricResponse.getNameCustomer()))
                        this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.hint_text_customer_name), mInquirePartneElectricResponse.getNameCustomer());
                    List<BillDetail> billDetails = mInquirePartneElectricResponse.getBillDetails();
                    // The header row is added only when there are bill lines. "Others" lines get
                    // the other-fee label, and the rest show the month text itself as the label.
                    if (billDetails != null && billDetails.size() > 0) {
                        this.uiv3PaymentConfirmOk.addElementV2("Thông tin thanh toán", "");
                        for (BillDetail item : billDetails) {
                            // Each line amount is a numeric string parsed to int before
                            // formatting.
                            int sum = Integer.valueOf(item.getPeriodAmount());
                            UIV3TextView txv_value_phi = new UIV3TextView(this);
                            txv_value_phi.setText(nft.format(sum) + " đ");
                            txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                            if (item.getPeriodMonth().equalsIgnoreCase("Others")) {
                                this.uiv3PaymentConfirmOk.addElementV2("Phí khác", txv_value_phi);
                            } else {
                                this.uiv3PaymentConfirmOk.addElementV2("" + item.getPeriodMonth(), txv_value_phi);
                            }
                        }
                    }
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                UIV3TextView txv_menh_gia13 = new UIV3TextView(this);
                txv_menh_gia13.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia13.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia13);
                UIV3TextView txv_giam_gia13 = new UIV3TextView(this);
                txv_giam_gia13.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia13.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia13);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher13 = new UIV3TextView(this);
                    txv_giam_gia_voucher13.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher13.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher13);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "BUYCARD": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }

                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Mua mã thẻ di động");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_phone_number2), Utility.convertPhone(topupSuccess.getPhoneNumber()));
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_supplier2), topupSuccess.getSupplier());
                // Here the face value is plain text; the styled original amount follows after the
                // divider.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_menhgia3), nft.format(topupSuccess.getMenhgia()) + " đ");
                this.uiv3PaymentConfirmOk.addViewInto(view);
                UIV3TextView txv_menh_gia14 = new UIV3TextView(this);
                txv_menh_gia14.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia14.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia14);

                UIV3TextView txv_giam_gia14 = new UIV3TextView(this);
                txv_giam_gia14.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia14.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia14);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher14 = new UIV3TextView(this);
                    txv_giam_gia_voucher14.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher14.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher14);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                // The auto-pay row is reused as a "view cards" action
                try {
                    // Reuses the auto-pay row: it hides the icon, retitles the row and, on click,
                    // opens BuyCardPrepaidBottomSheetFragment with the card list under listCards.
                    // The row is shown whether or not the user is logged in.
                    this.lnAutoPay.setVisibility(View.VISIBLE);
                    ((ImageView) this.findViewById(R.id.ivAutoPay)).setVisibility(View.GONE);
                    ((UIV3TextView) this.findViewById(R.id.tvAutopay)).setText(getString(R.string.text_view_cards));
                    this.lnAutoPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle args = new Bundle();
                            args.putSerializable("listCards", cardDetailList);
                            BottomSheetDialogFragment bottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                            bottomSheetDialogFragment.setArguments(args);
                            bottomSheetDialogFragment.show(getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                        }
                    });
                } catch (Exception ex) {
                }
                return;
            }
            case "CASHOUT": {
                UIV3TextView tv_value;
                // paymentResult picks the success or failure header. Both branches add the same
                // amount row from mSumAmount.
                if (paymentResult) {
                    this.uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Rút Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                    tv_value = new UIV3TextView(this);
                    tv_value.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    tv_value.setText(nft.format(mSumAmount) + " đ");
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_total_money_cashout), tv_value);
                } else {
                    this.uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Rút Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                    tv_value = new UIV3TextView(this);
                    tv_value.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                    tv_value.setText(nft.format(mSumAmount) + " đ");
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_total_money_cashout), tv_value);
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    // A fee of 0 shows the green free label; anything else is formatted, so 5500
                    // shows "5,500 đ".
                    if (fee == 0) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        txv_value_phi.setText(nft.format(fee) + " đ");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                try {
                    // The balance string from SessionManager is parsed as a long. A missing or
                    // non-numeric balance drops only this row.
                    long balance = Long.parseLong(SessionManager.getInstance(this).getBalance());
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_balance2), nft.format(balance) + " đ");
                } catch (Exception ex) {

                }
                // The bank code comes from the connected bank read in getDataIntent.
                this.uiv3PaymentConfirmOk.addElement("Ngân hàng nhận", walletBankConnected.getCode());
                // The account number passes through Util.endcodeBankAccount before display.
                this.uiv3PaymentConfirmOk.addElement("Tài khoản nhận", Util.endcodeBankAccount(walletBankConnected.getCardNumber()));
                return;
            }
            case "QRCODE_TYPE1": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                // This QR case reads its merchant, store and terminal rows straight from
                // mQrVnPayContent, without the type-based label changes of QRCODE.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán QR Code");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                this.uiv3PaymentConfirmOk.addElementV2("Thanh toán cho", this.mQrVnPayContent.getMerchantName());
                this.uiv3PaymentConfirmOk.addElementV2("Tên điểm bán", this.mQrVnPayContent.getStoreLabel());
                this.uiv3PaymentConfirmOk.addElementV2("Mã điểm bán", this.mQrVnPayContent.getTerminalLabel());
                // QR type 0012 adds the bill-number row; 0011 and other types add none.
                if (this.mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0012")) {
                    this.uiv3PaymentConfirmOk.addElement("Số hóa đơn", this.mQrVnPayContent.getBillNumber());
                } else if (this.mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0011")) {
                    // nothing extra is shown for this QR type
                }
                // The note row is shown only for a non-empty note on the QR content.
                if (this.mQrVnPayContent != null && !TextUtils.isEmpty(this.mQrVnPayContent.getNote())) {
                    this.uiv3PaymentConfirmOk.addElementV2("Ghi chú", this.mQrVnPayContent.getNote());
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                this.uiv3PaymentConfirmOk.addElement("Nguồn tiền", topupSuccess.getNguonTien());
                UIV3TextView txv_menh_gia15 = new UIV3TextView(this);
                txv_menh_gia15.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia15.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia15);
                UIV3TextView txv_giam_gia15 = new UIV3TextView(this);
                txv_giam_gia15.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia15.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia15);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher15 = new UIV3TextView(this);
                    txv_giam_gia_voucher15.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher15.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher15);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "BILLVNPT": {
                try {
                    UIV3TextView txv_thanh_toan = new UIV3TextView(this);
                    UIV3TextView txv_value_thanh_toan = new UIV3TextView(this);
                    txv_thanh_toan.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_thanh_toan.setText("Số tiền đã thanh toán");
                    txv_value_thanh_toan.setText(nft.format(topupSuccess.getSumAmount()) + " đ");
                    txv_value_thanh_toan.setTextStyle(UIV3TextView.FontType.BOLD, 16, R.color.primary_500);
                    this.uiv3PaymentConfirmOk.addElementV2(txv_thanh_toan, txv_value_thanh_toan);
                } catch (Exception ex) {
                }
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_service), "Thanh toán cước viễn thông");
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_tranId), topupSuccess.getTransactionId());
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_time_pay), stringBuilder.toString());
                try {
                    String supplier;
                    String serviceName;
                    String customerName;
                    String totalAmount;
                    // Service types 2 and 32 use fixed supplier and service names. Type 2 shows the
                    // bill's total (the paid sum and the gift cards) and type 32 the paid sum. Every
                    // other value looks up the province and reads the inquiry response.
                    if (serviceType.equalsIgnoreCase("2")) {
                        // For type 2, the customer-name row is skipped because the name is empty.
                        supplier = "Vinaphone";
                        serviceName = "Di động trả sau";
                        customerName = "";
                        // A paid sum of 200000 with 50000 in gift cards shows "250,000 đ".
                        totalAmount = nft.format(topupSuccess.getSumAmount() + mSumAmountGiftCard) + " đ";
                    } else if (serviceType.equalsIgnoreCase("32")) {
                        totalAmount = nft.format(topupSuccess.getSumAmount()) + " đ";
                        serviceName = "Điện thoại di động";
                        supplier = "Mobifone";
                        customerName = "";
                    } else {
                        supplier = "";
                        // The supplier is a fixed prefix plus the name of the province whose id
                        // matches provinceId, case-insensitively. It stays empty when no province
                        // matches.
                        for (int j = 0; j < Constants.PROVINCE_LIST.size(); j++) {
                            if (Constants.PROVINCE_LIST.get(j).getProvinceId().equalsIgnoreCase(provinceId)) {
                                supplier = "VNPT " + Constants.PROVINCE_LIST.get(j).getProvinceName();
                                break;
                            }
                        }
                        customerName = this.inquireResponse != null ? this.inquireResponse.getCustomerName() : "";
                        totalAmount = nft.format(topupSuccess.getSumAmount() + mSumAmountGiftCard) + " đ";
                        // Without an inquiry response, the partner response's description names
                        // the service.
                        serviceName = this.inquireResponse != null ? Constants.LIST_SERVICES.get(this.inquireResponse.getDescription()) : (this.inquirePartnerResponse != null ? Constants.LIST_SERVICES.get(this.inquirePartnerResponse.getDescription()) : "");
                    }
                    // The customer code is the phone from topupSuccess. When that is empty, the
                    // inquired customer id is used, or else the partner response's payment code.
                    String phoneNumber = topupSuccess.getPhoneNumber();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        if (this.inquireResponse != null) {
                            phoneNumber = this.inquireResponse.getCustomerId();
                            // receivePhone replaces the inquired customer id only when it is
                            // non-empty and differs from it.
                            if (receivePhone != null && !receivePhone.equalsIgnoreCase("") && !phoneNumber.equalsIgnoreCase(receivePhone)) {
                                phoneNumber = receivePhone;
                            }
                        } else if (this.inquirePartnerResponse != null) {
                            phoneNumber = this.inquirePartnerResponse.getPaymentCode();
                        }
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_supplier), supplier);
                    this.uiv3PaymentConfirmOk.addElementV2("Mã khách hàng", phoneNumber);
                    // The name row is added only when the name is non-blank after trimming.
                    if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerName.trim())) {
                        this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.text_customer_name), customerName);
                    }
                    this.uiv3PaymentConfirmOk.addElementV2("Thông tin cước", serviceName);
                    this.uiv3PaymentConfirmOk.addElementV2("Tổng tiền cước", totalAmount);
                    // The row is shown to any logged-in user; which click action it gets depends
                    // on whether an inquiry response is present.
                    if (SessionManager.getInstance(this).isLoggedIn()) {
                        this.lnAutoPay.setVisibility(View.VISIBLE);
                        final String cusCode = phoneNumber;
                        final String cusName = customerName;
                        // With an inquiry response, the click uses its V2 provider code as the
                        // partner code for the registration check.
                        if (this.inquireResponse != null) {
                            this.lnAutoPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setClickAutoPay(paymentType, cusCode, cusName, topupSuccess.getSumAmount(), provinceId, inquireResponse.getInquireResponseV2().getServiceProviderCode());
                                }
                            });
                        } else {
                            // Without one, inquireResponse is replaced by an object built from the
                            // partner response's code, description, payment code and bill amount,
                            // or left empty when that response is null too. The click then passes
                            // a fixed partner code.
                            this.inquireResponse = new InquireResponse();
                            if (this.inquirePartnerResponse != null) {
                                this.inquireResponse = new InquireResponse(this.inquirePartnerResponse.getResponseCode(), this.inquirePartnerResponse.getDescription(), "", "", "", "", "", "", this.inquirePartnerResponse.getPaymentCode(), "", "", this.inquirePartnerResponse.getBillAmount(), null);
                            }
                            this.lnAutoPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setClickAutoPay(paymentType, cusCode, cusName, topupSuccess.getSumAmount(), provinceId, "VNP");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
                this.uiv3PaymentConfirmOk.addViewInto(view);
                this.uiv3PaymentConfirmOk.addElementV2("Nguồn tiền", topupSuccess.getNguonTien());
                UIV3TextView txv_menh_gia16 = new UIV3TextView(this);
                txv_menh_gia16.setText(nft.format(topupSuccess.getMenhgia()) + " đ");
                txv_menh_gia16.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                this.uiv3PaymentConfirmOk.addElementV2("Số tiền gốc", txv_menh_gia16);
                UIV3TextView txv_giam_gia16 = new UIV3TextView(this);
                txv_giam_gia16.setText("- " + nft.format(topupSuccess.getPromotion()) + " đ");
                txv_giam_gia16.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_deal), txv_giam_gia16);
                try {
                    int vouchervalue = topupSuccess.getVoucherValue();
                    UIV3TextView txv_giam_gia_voucher16 = new UIV3TextView(this);
                    txv_giam_gia_voucher16.setText("- " + nft.format(vouchervalue) + " đ");
                    txv_giam_gia_voucher16.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_error_500);
                    this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_promotion), txv_giam_gia_voucher16);
                } catch (Exception e) {
                }
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (topupSuccess.getFee() == null || topupSuccess.getFee().equalsIgnoreCase("") || (!topupSuccess.getFee().equalsIgnoreCase("0") && !topupSuccess.getFee().equalsIgnoreCase("Miễn phí"))) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_900);
                        txv_value_phi.setText(topupSuccess.getFee());
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                break;
            }
            case "CASHIN": {
                if (paymentResult) {
                    this.uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Nạp Tiền Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
                } else {
                    this.uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Nạp Tiền Thất Bại", R.drawable.uiv3_payment_faile_top_background);
                }
                // The CASHIN amount is added as plain text from mSumAmount.
                this.uiv3PaymentConfirmOk.addElementV2(getString(R.string.tv_total_money_cashin), nft.format(mSumAmount) + " đ");
                try {
                    UIV3TextView txv_phi = new UIV3TextView(this);
                    UIV3TextView txv_value_phi = new UIV3TextView(this);
                    txv_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.neural_600);
                    txv_phi.setText(getString(R.string.text_fee));
                    if (fee == 0) {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.sematic_success_500);
                        txv_value_phi.setText("Miễn phí");
                    } else {
                        txv_value_phi.setTextStyle(UIV3TextView.FontType.REGULAR, 14, R.color.primary_500);
                        txv_value_phi.setText(nft.format(fee) + " đ");
                    }
                    this.uiv3PaymentConfirmOk.addElementV2(txv_phi, txv_value_phi);
                } catch (Exception ex) {
                }
                try {
                    // Fetches user info in the background. On success, it reads the balance from
                    // SessionManager and appends the balance row, so that row appears after the
                    // rows added here synchronously. onExpire and onFail add nothing.
                    new GetUserInfoFinishTask(SessionManager.getInstance(this).getPhoneNumber(), true, this, new GetUserInfoFinishTask.GetUserInfoListener() {
                        @Override
                        public void onSuccess(WalletUserResponse info) {
                            long balance = Long.parseLong(SessionManager.getInstance(ActivityPaymentResult.this).getBalance());
                            uiv3PaymentConfirmOk.addElement(getString(R.string.text_balance2), nft.format(balance) + " đ");
                        }

                        @Override
                        public void onExpire(String message) {

                        }

                        @Override
                        public void onFail() {

                        }
                    }).execute();
                } catch (Exception ex) {
                }

                // After a successful processing payment, the continue button is relabelled and
                // opens ActivityPaymentDetail instead of the home navigation that onCreate
                // attached. This screen is not finished in that case.
                if (processingPayment && paymentResult) {
                    buttonContinue.setButtonState(true, true);
                    buttonContinue.setText("Tiếp tục");
                    buttonContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityPaymentResult.this, ActivityPaymentDetail.class);
                            startActivity(intent);
                        }
                    });
                }
                return;
            }
            // Types without a case add no rows. The button changes and time parsing done above
            // still apply.
            default:
                return;
        }
    }

    /**
     * Puts the service code and label into a Bundle under serviceCode and serviceName. Any
     * exception is swallowed, so this call cannot stop getDataIntent.
     */
    public void logSuccessServiceLink(String serviceCode, String serviceName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
        } catch (Exception e) {
        }
    }

    /**
     * Back does not call the superclass, so the system does not simply close this screen.
     * ManagerClassUtil.goToCurrentActivity decides where to go, and this activity is not finished
     * here, unlike in the continue and navigation-bar handlers.
     */
    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(this);
    }

    /**
     * Looks up the views, wires the default button actions, then builds the panel. The views must
     * be found before getDataIntent, because its WALLET case updates the panel and buttons. The
     * header is set before getDataIntent so that the WALLET, CASHIN and CASHOUT cases can replace
     * it afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        // Requests dark status-bar icons for a light background. setSystemUiVisibility replaces
        // all previously set flags with this one.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(true, true);
        button_reset = findViewById(R.id.button_reset);
        button_reset.setVisibility(View.GONE);
        // The reset button starts hidden. When shown, its click opens ActivityMoneyTransfer with
        // GO_HOME set to true and type 0.
        button_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPaymentResult.this, ActivityMoneyTransfer.class);
                intent.putExtra("GO_HOME", true);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        // Default continue action: navigate through ManagerClassUtil, then finish. CASHIN may
        // replace this listener later.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerClassUtil.goToCurrentActivity(ActivityPaymentResult.this);
                finish();
            }
        });
        lnAutoPay = findViewById(R.id.lnAutoPay);
        // A no-op listener. Cases that show the row replace it with their own action.
        lnAutoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerClassUtil.goToCurrentActivity(ActivityPaymentResult.this);
                finish();
            }
        });
        // The bar's back control is hidden after its listener is set; the system back key still
        // goes through onBackPressed.
        uiv3NavigationBar.setGoneBackPress();
        uiv3NavigationBar.setTittle("Kết Quả Giao Dịch");
        uiv3PaymentConfirmOk = findViewById(R.id.confirm_panel);
        resonFail = findViewById(R.id.resonFail);
        Intent intent = getIntent();
        // Read once here, before getDataIntent. Everything after it uses this field or re-reads
        // the same extra.
        paymentResult = intent.getBooleanExtra("paymentResult", false);
        // Clears the global gift-card selection every time this screen is created.
        if (Constants.GIFT_CARD_SELECT != null)
            Constants.GIFT_CARD_SELECT = null;

        if (paymentResult) {
            uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Thanh Toán Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            getDataIntent();
            setupUISuccess();
        } else {
            uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            getDataIntent();
            // WALLET sets its own failure header and reason inside getDataIntent, so setupUIFail
            // is skipped to keep them.
            if (paymentType.equalsIgnoreCase("WALLET")) {

            } else {
                setupUIFail();
            }
        }
    }

    /**
     * Asks the auto-pay service whether a bill may be registered, with a progress dialog shown
     * meanwhile, then acts on the error code. "00" registers at once, "35" asks the user first and
     * registers on confirmation, and "112", "111", "102" and "900" log the user out and offer
     * login. "34" shows the message and opens UIV3AutoPayActivity, and any other code shows the
     * message. The registration built depends on paymentType, not on mPackageId.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        private long mPackageId;
        private String mReceiver, mProvinId, mServiceId;
        /**
         * Each task creates and owns its own progress dialog, shown in onPreExecute and hidden
         * when the task ends or is cancelled.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityPaymentResult.this);

        /**
         * Callers in setClickAutoPay pass 6 for BILLVNPT, 8 for WATER and 7 for ELECTRIC as
         * packageId.
         */
        CheckBillTask(long packageId, String receiver, String serviceId, String provinId) {
            mPackageId = packageId;
            mReceiver = receiver;
            mServiceId = serviceId;
            mProvinId = provinId;
        }

        @Override
        protected CheckBillResponse doInBackground(String... paramArgs) {
            CheckBillResponse billResponse = null;
            AutoPayService service = new AutoPayService();
            // Runs on the background thread. The wallet id is taken from the session at that
            // moment.
            String response = service.checkBill(mPackageId, mReceiver, SessionManager.getInstance(ActivityPaymentResult.this).getWalletId());
            try {
                Gson gson = new Gson();
                // A response that Gson cannot parse is logged, and null is returned, which
                // onPostExecute treats like a missing error code.
                billResponse = gson.fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return billResponse;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(CheckBillResponse result) {
            mDialog.hide();
            // Fallback message for dialogs whose response has no description.
            String naMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // BILLVNPT registers package "6". Service type 32 uses a fixed provider name;
                    // other types use a fixed prefix plus the province matching provinceId, or an
                    // empty name when none matches. The request id and timestamp are built as in
                    // setClickAutoPay.
                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        String providerName = "";
                        if (!serviceType.equalsIgnoreCase("32")) {
                            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                    try {
                                        providerName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                    } catch (Exception e) {
                                        providerName = "";
                                    }
                                    break;
                                }
                            }
                            // Both numeric amount arguments are 0 here, unlike the top-up
                            // registration. mServiceId and provinceId pass through from the check.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    "" + UUID.randomUUID().toString(),
                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                            replaceAll("-", "").
                                            replaceAll(" ", "").
                                            replaceAll(":", "").trim(),
                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                    "6",
                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                    1,
                                    mReceiver,
                                    "APP",
                                    0,
                                    0,
                                    mServiceId,
                                    provinceId,
                                    providerName
                            );
                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                            mRegisterMemberListPackageTask.execute();
                        } else {
                            providerName = "Mobifone";
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    "" + UUID.randomUUID().toString(),
                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                            replaceAll("-", "").
                                            replaceAll(" ", "").
                                            replaceAll(":", "").trim(),
                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                    "6",
                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                    1,
                                    mReceiver,
                                    "APP",
                                    0,
                                    0,
                                    mServiceId,
                                    provinceId,
                                    providerName
                            );
                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                            mRegisterMemberListPackageTask.execute();
                        }
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        // Water registration uses package "8" with the company's code and name.
                        // setupUISuccess shows the auto-pay row for WATER only when waterCompany
                        // is set.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                "" + UUID.randomUUID().toString(),
                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                        replaceAll("-", "").
                                        replaceAll(" ", "").
                                        replaceAll(":", "").trim(),
                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                "8",
                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                1,
                                mReceiver,
                                "APP",
                                0,
                                0,
                                mServiceId,
                                waterCompany.getCompanyCode(),
                                waterCompany.getCompanyName()
                        );
                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                        mRegisterMemberListPackageTask.execute();
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        // Electric registration uses package "7" with a fixed service code,
                        // provider code and provider name; mServiceId is not read in this branch.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                "" + UUID.randomUUID().toString(),
                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                        replaceAll("-", "").
                                        replaceAll(" ", "").
                                        replaceAll(":", "").trim(),
                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                "7",
                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                1,
                                mReceiver,
                                "APP",
                                0,
                                0,
                                "32",
                                "EVN",
                                "Tổng công ty điện lực"
                        );
                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                        mRegisterMemberListPackageTask.execute();
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("35")) {
                    // The message says another wallet already holds the registration. The negative
                    // button only closes the dialog, and the positive one repeats the same
                    // paymentType-specific registration as the "00" branch.
                    new UIV3AlertDialogTwoButton(ActivityPaymentResult.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?")
                            .setNegativeTitle("Hủy Bỏ")
                            .setBackroundNegative()
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same three registrations as the "00" branch, built afresh
                                    // when the user confirms, so their timestamps reflect the
                                    // confirmation time.
                                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        String providerName = "";
                                        if (!serviceType.equalsIgnoreCase("32")) {
                                            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                                if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                                    try {
                                                        providerName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                                    } catch (Exception e) {
                                                        providerName = "";
                                                    }
                                                    break;
                                                }
                                            }
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                    "" + UUID.randomUUID().toString(),
                                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                            replaceAll("-", "").
                                                            replaceAll(" ", "").
                                                            replaceAll(":", "").trim(),
                                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                    "6",
                                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                    1,
                                                    mReceiver,
                                                    "APP",
                                                    0,
                                                    0,
                                                    mServiceId,
                                                    provinceId,
                                                    providerName
                                            );
                                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                            mRegisterMemberListPackageTask.execute();
                                        } else {
                                            providerName = "Mobifone";
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                    "" + UUID.randomUUID().toString(),
                                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                            replaceAll("-", "").
                                                            replaceAll(" ", "").
                                                            replaceAll(":", "").trim(),
                                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                    "6",
                                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                    1,
                                                    mReceiver,
                                                    "APP",
                                                    0,
                                                    0,
                                                    mServiceId,
                                                    provinceId,
                                                    providerName
                                            );
                                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                            mRegisterMemberListPackageTask.execute();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                "" + UUID.randomUUID().toString(),
                                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                        replaceAll("-", "").
                                                        replaceAll(" ", "").
                                                        replaceAll(":", "").trim(),
                                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                "8",
                                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                1,
                                                mReceiver,
                                                "APP",
                                                0,
                                                0,
                                                mServiceId,
                                                waterCompany.getCompanyCode(),
                                                waterCompany.getCompanyName()
                                        );
                                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                        mRegisterMemberListPackageTask.execute();
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                "" + UUID.randomUUID().toString(),
                                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                        replaceAll("-", "").
                                                        replaceAll(" ", "").
                                                        replaceAll(":", "").trim(),
                                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                "7",
                                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                1,
                                                mReceiver,
                                                "APP",
                                                0,
                                                0,
                                                "32",
                                                "EVN",
                                                "Tổng công ty điện lực"
                                        );
                                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                        mRegisterMemberListPackageTask.execute();
                                    }
                                }
                            })
                            .show();
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // Session expired: log out and ask the user to sign in again
                    SessionManager.getInstance(ActivityPaymentResult.this).setLogin(false);
                    // The dialog's button calls showLogin(100, false) once the session flag has
                    // been cleared.
                    new AwesomeErrorDialog(ActivityPaymentResult.this)
                            .setButtonText(getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    showLogin(100, false);
                                }
                            })
                            .show();
                } else if (result.getErrorCode().equalsIgnoreCase("34")) {
                    // Shows the service's description, or the busy message, and on confirmation
                    // opens UIV3AutoPayActivity and finishes this screen.
                    new AwesomeErrorDialog(ActivityPaymentResult.this)
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : naMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(ActivityPaymentResult.this, UIV3AutoPayActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // Any other code shows the description, or the busy message, with a button
                    // that only closes.
                    new AwesomeErrorDialog(ActivityPaymentResult.this)
                            .setButtonText("Đóng")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : naMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }
            } else {
                // A null result or a missing error code, including unparsable JSON, gets the
                // generic busy message.
                new AwesomeErrorDialog(ActivityPaymentResult.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(naMessage)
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
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // check.
            mDialog.show();
        }
    }

    // Registers the auto-pay packages in the background and shows the result in a dialog.
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        /**
         * The registration request built by setClickAutoPay or CheckBillTask, sent unchanged.
         */
        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;
        /**
         * Own progress dialog, separate from the one CheckBillTask may have hidden just before.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityPaymentResult.this);

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest mRegisterMemberPackageRequest) {
            this.mRegisterMemberPackageRequest = mRegisterMemberPackageRequest;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            new AutoPayService();
            // Sends the registration on the background thread. Output that Gson cannot parse is
            // logged, and null is returned.
            String output = AutoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            RegisterMemberPackageResponse loginResponse;
            try {
                Gson gson = new Gson();
                loginResponse = gson.fromJson(output, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                loginResponse = null;
            }

            return loginResponse;
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            // Clears the field before showing the result, so it no longer refers to a finished
            // task.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();


            final UIV3AlertDialogOneButton aDialog;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            //API lỗi
            if (response == null || response.getErrorCode() == null) {
                // A null response or error code gets the busy message with a red button that only
                // closes.
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // The success dialog's button calls onBackPressed, which navigates through
                // ManagerClassUtil.
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Đăng Ký Thành Công")
                        .setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                        .setButtonTitle("Đã Hiểu")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                // Logs the user out in the session before showing the expiry dialog. Its button
                // calls showLogin(100, false), as in CheckBillTask.
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this);
                sessionManager.setLogin(false);
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Thông Báo")
                        .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLogin(100, false);
                            }
                        });
            } else {
                // Any other code shows the service's description, or the default message when that
                // is null.
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Thông Báo")
                        .setContent((response.getErrorDescription() != null) ? response.getErrorDescription() : message)
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }

            // Each branch above assigns aDialog, so exactly one dialog is shown.
            aDialog.show();
        }

        @Override
        protected void onCancelled() {
            // A cancelled registration clears the field and hides the progress dialog without
            // showing any result dialog.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }
    }


}

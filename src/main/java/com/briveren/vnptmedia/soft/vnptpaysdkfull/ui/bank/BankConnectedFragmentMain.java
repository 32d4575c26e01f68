package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import java.util.Calendar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Screen fragment that collects card or account details for a bank-connected payment and starts
 * the card-initialisation request for the current transaction.
 *
 * Fragment that receives the bank screen's result for many payment types. For the "ATM" choice it
 * polls the transaction status itself and opens the receipt. Otherwise it hands off to the type's
 * web transfer fragment. The fields below must be filled before the result arrives, because
 * onActivityResult reads them directly (mDialog, the notice and error dialogs, amounts, bank code
 * and inquiry responses).
 *
 * Payment screen for a connected bank. It only collects the order data passed in by the hosting
 * activity and the fragment arguments; every field keeps its default until onCreate fills it.
 *
 * Fragment that builds an entry form from inputList, looks up the discount and fee for the current
 * payment from the price policy list, and calls attemptCheckCard when the continue button is
 * pressed.
 *
 * Holds the context of the current payment for every supported service type. When the card-init
 * response arrives, it routes the user either to an OTP confirmation activity or to a
 * service-specific web view fragment.
 */
public class BankConnectedFragmentMain extends Fragment {
    private static final String TAG = BankConnectedFragmentMain.class.getSimpleName();

    private SessionManager sessionManager;
    /**
     * Stays "0" when no user is logged in, because onCreate only overwrites it for a logged-in
     * session.
     */
    private String userId = "0";

    private List<Input> inputList = null;

    private CreateTransactionResponse createTransactionResponse;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Holds only the task of the most recent tick, because a new one is created each time.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    /**
     * One timer field shared by every branch. The anonymous callbacks cancel through this field,
     * so it must point at the timer that is currently running.
     */
    private CountDownTimer countDownTimer;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private OlalaData olalaData;

    private String cardType = "";

    /**
     * Maps each input's name to the current text of its field. Each key is seeded with "" when the
     * field is built, so every field has an entry before anything is typed.
     */
    /**
     * Values entered by the user, keyed by field name. attemptCheckCard reads the keys
     * CARD_NUMBER, CARD_HOLDER, CARD_DATE, ACCOUNT_NUMBER and IDENTIFIER.
     */
    HashMap<String, String> arrTextView = new HashMap<>();

    Button mContinueButton;

    /**
     * Shared by the ELECTRIC, ELECTRIC_V2, MYTVSELTCARE and OLALA flows.
     */
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    /**
     * Typed as the electric response yet sent only under the water key.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private QrVnPayContent mQrContent;

    private VnTripGetUrlRedirectResponse urlRedirectResponse;

    private CheckQrCodeHccResponse hccResponse;

    /**
     * Order id used on the first attempt. After an "03" retry, most flows use the server's id
     * instead.
     */
    private String merchantOrderId = "";
    private String type = "";
    /**
     * An empty value matches no branch, so a successful response then leads nowhere.
     */
    private String paymentType = "";
    /**
     * Overwritten from the redirect URL on every OTP path. A failed extraction keeps the old
     * value.
     */
    private String transactionId = "";
    /**
     * Used both as "bankCode" in the bundle and as the card's code on the OTP screen.
     */
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";

    /**
     * Stored as long but always handed on as int.
     */
    /**
     * Payment amount. Once a matching policy gives a fee above zero, the fee is added in place, so
     * after onCreateView this holds amount plus fee.
     */
    /**
     * Order amount. Bundles and receipts narrow it to int, so it must stay within int range (at
     * most 2,147,483,647).
     */
    private long sum = 0;
    private long price = 0;
    private long count = 0;
    //money
    /**
     * Numeric fee. It fills the fee field of the card purchase and trip records and is added into
     * the MYTV receipt total. The other records write the text field fee instead.
     */
    private long iFee = 0;

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;

    /**
     * Passed to both the bus and the flight web views under the key "createOrderRequest".
     */
    private CreateOrderRequest mCreateOrderRequest = null;
    // film
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;

    /**
     * Only hidden in the shown code, never dismissed, so the same dialog instance can be shown
     * again.
     */
    private AwesomeProgressDialog mDialog = null;

    //water
    private WaterCompany waterCompany;

    private String mServiceProviderId = "";

    /**
     * Id of the price policy that supplied the discount. It stays "0" when no policy matched.
     */
    private String discountAmountId = "0";
    // Khai báo biến số tiền chiết khấu
    /**
     * Passed unchanged to every follow-up screen. It stays 0 unless set elsewhere.
     */
    /**
     * Subtracted from sum to get the amount shown as paid. For example, sum 100000 with discount
     * 5000 shows 95000.
     */
    private int discountAmount = 0;

    private GetPricePolicyTask mGetPricePolicyTask = null;

    /**
     * Formats whole amounts with thousands grouping: 150000 becomes "150,000". The grouping
     * character follows the default locale's symbols, so another locale may print "150.000".
     */
    /**
     * Groups thousands, for example 1500000 formats as "1,500,000"; the separator shown follows
     * the default locale.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Set to true when the user dismisses a payment error dialog.
     */
    private boolean failedFirstTime = false;
    private String returnTime;
    private String billingInquireResponse;
    /**
     * Passed as a plain string under the key "historyDetail".
     */
    private String historyDetail;
    private SearchFlyRequest searchFlyRequest;
    //flynow
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    //vnedu
    private Student student;
    private MyTvNetIntent mMyTvNetIntent = null;
    private String departTime;

    private BillDetail billDetail;

    private BookingBusSuccess mBookingBusSuccess = null;

    private LinearLayout lnInput;


    private String customerId = "";
    private String dataSeachTrain = "";

    private String identifier = "";
    /**
     * Method picked on the bank screen, as returned in the result. Only the exact, case-sensitive
     * value "ATM" leads to in-app polling. Any other value opens a web transfer fragment.
     */
    private String mPaymentSelected = "";
    /**
     * Record for addTransactionHistory. Fields are separated by '#', and each branch decides its
     * own field order. The record carries a "STATUS" placeholder, later replaced with "0"
     * (success), "-2" (status 98) or "2" (failure). The transaction id is appended after the
     * trailing '#' once it is known.
     */
    private String purchaseDetail = "";
    /**
     * Fee as text for the records. It starts as "0", so a record built without setting it shows a
     * zero fee.
     */
    private String fee = "0";

    /**
     * Checks the entered fields and, if they all pass, sends the card details for the transaction
     * held in createTransactionResponse. It does nothing further when any field is empty or the
     * date has the wrong length.
     */
    private void attemptCheckCard(){
        Boolean isValid = false;

        // An empty input map is treated as not filled in
        if(arrTextView != null && arrTextView.size() >0){
            isValid = true;
            for (Map.Entry<String, String> entry : arrTextView.entrySet()) {
                // A null or empty value in any entry fails the whole form. Map order is not fixed,
                // so which entry is hit first can vary.
                if(entry.getValue() == null || "".equalsIgnoreCase(entry.getValue().toString())){
                    isValid = false;
                    break;
                }else{
                    if(entry.getKey().equals("CARD_DATE")){
                        // The date must be exactly 5 characters. Only this rule shows an error
                        // dialog; empty fields fail without a message.
                        if(entry.getValue().toString().length() != 5){
                            isValid = false;
                            new AwesomeErrorDialog(getContext())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Vui lòng nhập đúng định dạng ngày phát hành!")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                            break;
                        }
                    }
                }
            }
        }

        if(isValid){
            // This default is always replaced below: a null supplier gives "", a listed code gives
            // its group, and any other code gives "".
            String serviceGroup = "VNM";
            try {
                if(supplierValue == null){
                    serviceGroup = "";
                }else{
                    // Codes are matched without regard to case, so "vp" maps the same as "VP".
                    if(supplierValue.equalsIgnoreCase("VP")){
                        serviceGroup = "VNP";
                    }else if(supplierValue.equalsIgnoreCase("MB")){
                        serviceGroup = "MBP";
                    }else if(supplierValue.equalsIgnoreCase("VT")){
                        serviceGroup = "VTL";
                    }else if(supplierValue.equalsIgnoreCase("BL")){
                        serviceGroup = "BLE";
                    }else if(supplierValue.equalsIgnoreCase("VG")){
                        serviceGroup = "VNG";
                    }else if(supplierValue.equalsIgnoreCase("VC")){
                        serviceGroup = "VCN";
                    }else if(supplierValue.equalsIgnoreCase("OC")){
                        serviceGroup = "OCH";
                    }else if(supplierValue.equalsIgnoreCase("GC")){
                        serviceGroup = "GCD";
                    }else if(supplierValue.equalsIgnoreCase("GA")){
                        serviceGroup = "GAC";
                    }else if(supplierValue.equalsIgnoreCase("VNM")){
                        serviceGroup = "VNM";
                    }else{
                        serviceGroup = "";
                    }
                }
            }catch (Exception e){
                serviceGroup = "";
            }

            String providerName = "";

            // The descriptor text depends on paymentType. A null response object for the selected
            // type throws here, and the empty catch keeps whatever providerName held at that
            // point.
            try {

                if(paymentType.equalsIgnoreCase("BILLVNPT")){
                    providerName = "Thanh toan hoa don ";

                    // Service type "32" takes its code from inquirePartnerResponse. Every other
                    // service type reads inquireResponse, so that response must be set for those
                    // types.
                    if(serviceType.equalsIgnoreCase("32")){
                        providerName = providerName + serviceType+",MBP,"+ inquirePartnerResponse.getPaymentCode();
                    }else{
                        providerName = providerName + serviceType+","+provinceId+","+ inquireResponse.getCustomerId();
                    }

                    providerName = providerName + ",Android FenbeNo";

                }else if(paymentType.equalsIgnoreCase("TOPUP")){
                    // Only TOPUP and BUYCARD use the serviceGroup worked out above.
                    providerName = providerName + "Topup di dong tra truoc 33,"+serviceGroup+","+receivePhone+",Android FenbeNo";

                }else if(paymentType.equalsIgnoreCase("BUYCARD")){
                    providerName = providerName + "Mua ma the di dong 37," + serviceGroup+","+supplierValue+","+receivePhone+",Android FenbeNo";

                }else if(paymentType.equalsIgnoreCase("FECREDIT")){
                    providerName = providerName + "Thanh toan FE Credit "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("KPLUS")){
                    providerName = providerName + "Gia han truyen hinh K+ "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("VTVCAB")){
                    providerName = providerName + "Gia han cuoc VTVCab "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("PRUDENTIAL")){
                    providerName = providerName + "Bao hiem Prudential "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("FLYNOW")){
                    providerName = providerName + "Mua ve may bay "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("BUS")){
                    providerName = providerName + "Mua ve xe re "+serviceType+","+"VEXERE"+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("MYTV")){
                    providerName = providerName + "Thanh toan dich vu "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("WATER")){
                    providerName = providerName + "Thanh toan dien nuoc "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("FILM123")){
                    providerName = providerName + "Thanh toan ve xem phim "+serviceType+","+provinceId+",,Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("VNTRIP")){
                    // VNTRIP uses "#" as the separator instead of commas.
                    providerName = providerName + urlRedirectResponse.getTransId()+"#"+urlRedirectResponse.getOrderNumber()+"#Android FenbeNo";
                }else if(paymentType.equalsIgnoreCase("ELECTRIC")
                        || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                        || paymentType.equalsIgnoreCase("BILLORDER")){
                    mInquirePartnerElectricResponse.getInquireId();

                }else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                    hccResponse.getInquireId();

                }else if(paymentType.equalsIgnoreCase("VNEDU")){
                    providerName = "";

                }else if(paymentType.equalsIgnoreCase("OLALA")){
                    providerName = "Mua ve may bay"+" "+"53,"+ "OLALA"+","+ olalaData.billcode+",Android";
                }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                    mInquirePartnerElectricResponse.getInquireId();

                }
            }catch (Exception e){
            }

            // A missing key becomes "", so the later convert, trim and upper-case calls always
            // receive a non-null string.
            String cardNumber = arrTextView.get("CARD_NUMBER") == null ? "" : arrTextView.get("CARD_NUMBER");
            String cardHolder = arrTextView.get("CARD_HOLDER") == null ? "" : arrTextView.get("CARD_HOLDER");
            String expDate = arrTextView.get("CARD_DATE") == null ? "" : arrTextView.get("CARD_DATE");
            String account = arrTextView.get("ACCOUNT_NUMBER") == null ? "" : arrTextView.get("ACCOUNT_NUMBER");
            // This local hides the identifier field, which is not read here.
            String identifier = arrTextView.get("IDENTIFIER") == null ? "" : arrTextView.get("IDENTIFIER");

            // Account-based entry has no card number, so the account number is sent in its place.
            if (cardNumber.equalsIgnoreCase("")) cardNumber = account;

            // Removes dashes, spaces and colons from the formatted timestamp, leaving one unbroken
            // string.
            String time = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "")
                    .replaceAll(" ", "").replaceAll(":", "").trim();

            // When there is no transaction response, nothing is sent and the user gets no message.
            if(createTransactionResponse != null){
                // Holder, card number, account and identifier are stripped of diacritics, trimmed
                // and upper-cased. The date is passed exactly as typed.
                InitLocalWithCardRequestV2 body = new InitLocalWithCardRequestV2(true,
                        "" + createTransactionResponse.getMerchantOrderId(),
                        cardType,
                        Unicode2Nosign.convert(cardHolder).trim().toUpperCase(),
                        Unicode2Nosign.convert(cardNumber).trim().toUpperCase(),
                        Unicode2Nosign.convert(account).trim().toUpperCase(),
                        Unicode2Nosign.convert(identifier).trim().toUpperCase(),
                        expDate,
                        time,
                        "");

                new InitLocalWithCardTaskV2(body).execute();
            }
        }
    }

    /**
     * Applies the same non-empty rule as attemptCheckCard but skips the date-length check. The
     * button can therefore look active while attemptCheckCard still rejects the form. It only
     * changes the background and never enables or disables the button.
     */
    private void setButtonContinue(){
        Boolean isValid = false;

        if(arrTextView != null && arrTextView.size() >0){
            isValid = true;
            for (Map.Entry<String, String> entry : arrTextView.entrySet()) {
                if(entry.getValue() == null || "".equalsIgnoreCase(entry.getValue().toString())){
                    isValid = false;
                    break;
                }
            }
        }

        if(isValid){
            // mContinueButton must already be assigned before this is called, or this line throws.
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }else{
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Stores the given data through TransactionHistoryWrapper and returns its result unchanged.
     * Needs an attached activity for the wrapper's context.
     */
    public long addTransactionHistory(String data) {
        long result = new TransactionHistoryWrapper(getActivity()).addTransactionHistory(data);
        Log.e("tiendd", "===========: " + result);

        return result;
    }

    // Handles the result of the bank payment screen: for ATM payments the transaction status is polled
    // every 5 seconds for 30 seconds, otherwise the service's web transfer screen is opened.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out of the bank screen, is ignored:
        // nothing is polled, recorded or shown.
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1 is handled. Other codes leave the switch without effect.
            switch (requestCode) {
                case 1:
                    String urlRedirect = data.getStringExtra("urlRedirect");
                    mPaymentSelected = data.getStringExtra("paymentSelected");

                    // Arguments common to every web transfer fragment. Each branch adds its own
                    // objects before setArguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "PAYMENT");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("receivePhone", receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName", supplierName);
                    bundle.putString("urlRedirect", urlRedirect);
                    bundle.putString("merchantOrderId", merchantOrderId);
                    bundle.putString("provinceId", provinceId);
                    // Narrowed to int for the fragment. A sum above the int range would not
                    // survive this cast.
                    bundle.putInt("sumAmount", (int) sum);
                    bundle.putInt("discountAmount", discountAmount);
                    // This key always carries "ATM", whatever mPaymentSelected holds. Only the
                    // checks below look at the real choice.
                    bundle.putString("paymentSelected", "ATM");
                    bundle.putString("bankCode", bank);
                    Fragment fragment;
                    // paymentType is compared ignoring case, while the method check below is
                    // exact.
                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                        if (mPaymentSelected.equals("ATM")) {
                            // The bank screen returns the order id it used. Replacing the field
                            // makes every status request below query that order.
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            String des ="Nạp tiền điện thoại qua VNPT PAY cho số "+ receivePhone;
                            // Top-up record:
                            // 3#STATUS#description#phone#supplier#bank#fee#discount#sum#, then the
                            // transaction id. With bank "B", fee "0", discount 2000 and sum 50000,
                            // the end reads "#B#0#2000#50000#" followed by the id.
                            purchaseDetail = "3"+"#"+"STATUS"+"#"+des+"#"+receivePhone+"#"+supplierValue
                                    +"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            // The progress dialog stays up across all checks. Each path that ends
                            // polling hides it.
                            mDialog.show();
                            // 30000 ms in 5000 ms steps. The first tick runs as soon as start() is
                            // called, then roughly every 5 s, giving about six checks before
                            // onFinish.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                // This field survives between ticks. onFinish therefore sees the
                                // response of the last check that parsed, not a fresh one. A tick
                                // whose request throws leaves the previous tick's value in place.
                                CheckTransactionStatusResponseV2 result;
                                // Set on success, so a tick already delivered before cancel() took
                                // effect returns at once.
                                boolean isPayed = false;

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        // A fresh request and task are built for each tick, keyed
                                        // by the order id returned by the bank screen.
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        // get() waits for the status task to finish before the
                                        // response is parsed. The tick runs on the thread that
                                        // started the timer, so the next tick cannot begin before
                                        // this one returns.
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    // "00" means the status query itself succeeded. Any other
                                    // error code ends polling as a failure in the else branch.
                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                                            // Only status "2" counts as paid. The id is appended
                                            // before the placeholder is swapped, so the record
                                            // ends with the transaction id.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                // cancel() stops further ticks and also keeps
                                                // onFinish from running. Every terminal path inside
                                                // onTick must therefore hide the dialog and write
                                                // its own history entry.
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                // String.replace swaps every occurrence. "STATUS"
                                                // must therefore appear exactly once in the record,
                                                // and never inside a description, name or code, or
                                                // that text is rewritten too. After this swap, later
                                                // replace calls find nothing to change.
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                // History is written before the receipt activity
                                                // starts, so the entry exists even if the user
                                                // leaves the receipt at once.
                                                addTransactionHistory(purchaseDetail);

                                                // The cast binds before the subtraction. sum 50000
                                                // and discount 2000 pass 48000 as the paid amount,
                                                // with the full 50000 as the later amount argument.
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "TOPUP");
                                                intent.putExtra("bankCode", bank);
                                                // NEW_TASK with CLEAR_TASK clears the current task,
                                                // so back from the receipt cannot return into this
                                                // payment flow.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                // Statuses "0" and "1" and a null status match
                                                // nothing here, so no action is taken and the timer
                                                // keeps polling.
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
                                                    // Any other status ends polling with the record
                                                    // marked "2". Closing the error dialog finishes the
                                                    // activity.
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            // This dialog's button does nothing, so the user stays
                                            // on this screen after closing it.
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        // A non-"00" error code stops polling at once. The record
                                        // is stored as "2" before the failure dialog.
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        // The "Bỏ qua" button finishes the activity.
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        // Every timeout writes the record with "2", whatever the
                                        // last status was.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    // A last status of "1" shows the pending notice. Any other
                                    // value, including "0", shows the failure dialog that finishes
                                    // the activity.
                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            }.start();
                            // Returning skips setArguments and the fragment commit, so no web
                            // transfer screen opens while polling.
                            return;
                        } else {
                            // Non-"ATM" top-ups are completed in the web transfer fragment with
                            // the common bundle.
                            fragment = new TopupFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        // addToBackStack lets back return to this fragment.
                        // commitAllowingStateLoss allows the commit even after the activity saved
                        // its state, in which case this transaction is lost on restore.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // The description is comma-separated inside a single record field, so
                            // it adds no extra '#' fields.
                            String des ="Mua ma the di dong 37,"+mServiceProviderId+","+supplierValue+","+receivePhone+",Android FenbeNo";
                            // Card purchase record. It has the same field order as the top-up
                            // record, with code "10" and the numeric iFee in the fee field.
                            purchaseDetail = "10"+"#"+"STATUS"+"#"+des+"#"+receivePhone+"#"+supplierValue
                                    +"#"+bank+"#"+iFee+"#"+discountAmount+"#"+sum+"#";
                            mDialog.show();
                            // Same polling rules as the top-up branch. On success the bought cards
                            // are also read from the response.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                // Starts as an empty list, so the receipt bundle always gets a
                                // list even when no card data arrives.
                                List<CardDetail> listCard = new ArrayList<>();
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                    // Card data arrives in responseData as a JSON array
                                                    // of CardDetail. Parsing is skipped when it is null
                                                    // or empty.
                                                    if(!TextUtils.isEmpty(result.getResponseData())){
                                                        Gson gson = new Gson();
                                                        // The TypeToken keeps the element type, so Gson
                                                        // builds CardDetail objects rather than generic
                                                        // maps.
                                                        Type type = new TypeToken<List<CardDetail>>() {}.getType();
                                                        if(type != null){
                                                            listCard = gson.fromJson(result.getResponseData(), type);
                                                            if (listCard != null && listCard.size() > 0){
                                                                // Only the first card goes into the record, appended
                                                                // after the transaction id:
                                                                // "...#50000#TX#serial#pin#expiry".
                                                                purchaseDetail +="#"+listCard.get(0).getSerial()+"#"+listCard.get(0).getPinCode()+"#"+listCard.get(0).getExpiredDate();
                                                            }
                                                        }
                                                    }

                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "BUYCARD");
                                                intent.putExtra("bankCode", bank);
                                                Bundle bundle = new Bundle();
                                                // Gson builds a List as an ArrayList, which is
                                                // Serializable, and the default empty list is one
                                                // too, so this cast holds.
                                                bundle.putSerializable("listCards", (Serializable) listCard);
                                                intent.putExtra("BUNDLE", bundle);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            // start() returns the same timer, so this assignment leaves the field
                            // unchanged.
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            // Non-"ATM" card purchases continue in the web transfer fragment.
                            fragment = new BuyCardFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        // Returning here skips the trailing break, with the same effect.
                        return;
                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            String type = "";
                            try {
                                // Everything in this try is best effort. If inquireResponse is
                                // null or a lookup throws, type stays "" and the record's tail
                                // keeps whatever purchaseDetail held before.
                                customerId = inquireResponse.getCustomerId();

                                String provinceName = "";
                                String customerName = "";
                                String serviceName;
                                // Service type "32" uses fixed names and leaves the customer name
                                // empty. Every other type looks up the province name by
                                // provinceId.
                                if (serviceType.equalsIgnoreCase("32")) {
                                    serviceName = "Thanh toán cước viễn thông";
                                    provinceName = "Mobifone";
                                } else {
                                    // Takes the first province whose id matches, ignoring case.
                                    // With no match, provinceName stays "".
                                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                            provinceName = "VNPT "+Constants.PROVINCE_LIST.get(i).getProvinceName();
                                            break;
                                        }
                                    }
                                    customerName = inquireResponse.getCustomerName();

                                    // The service name is looked up by the description returned
                                    // from the inquiry.
                                    serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                                }

                                // Built first and appended as the record's tail later. For
                                // example, province "P", customer "C" and sum 150000 give
                                // "P#C#Tiền cước#150,000đ#".
                                purchaseDetail = provinceName + "#" + customerName + "#Tiền cước#" + nft.format(sum) + "đ" + "#";
                                type = serviceName;

                            } catch (Exception e) {
                            }
                            String des = "Thanh toán cước viễn thông cho mã "+customerId;
                            // Head of the record:
                            // serviceType#STATUS#description#customerId#serviceName#bank#fee#discount#sum#.
                            // The tail built above follows, then the transaction id.
                            purchaseDetail = serviceType+"#"+"STATUS"+"#"+des+"#"+customerId+"#"+type
                                    +"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#"+purchaseDetail;
                            mDialog.show();
                            // Same polling rules as the top-up branch. The receipt carries both
                            // inquiry responses.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                // This receipt names the customer by customerId and
                                                // the supplier by supplierName, not by phone.
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerId, supplierName, (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "BILLVNPT");
                                                intent.putExtra("bankCode", bank);
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                // Both inquiry responses go to the receipt as
                                                // extras. Either may be null if it was never set.
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            // For the web path, both inquiry responses travel in the bundle.
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                            fragment = new BillPaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                    else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                        // Put before the method check so both paths carry it. The re-put in the
                        // else branch replaces the same key.
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // The description and the record use the partner payment code, so
                            // inquirePartnerResponse must be set for this type.
                            String des ="Thanh toán dịch vụ FE Credit với mã KH "+inquirePartnerResponse.getPaymentCode();
                            // Record:
                            // 20#STATUS#description#paymentCode#supplier#bank#fee#discount#sum#,
                            // then the transaction id.
                            purchaseDetail = "20"+"#"+"STATUS"+"#"+des+"#"+inquirePartnerResponse.getPaymentCode()+"#"+supplierValue
                                    +"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            mDialog.show();
                            // Same polling rules as the top-up branch, without the inner type
                            // check.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus()+" ===transID=== "+result.getTransactionId());
                                            isPayed = true;
                                            try{
                                                countDownTimer.cancel();
                                            }catch (Exception e){}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // The receipt names the customer by the partner
                                            // payment code.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bank);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                        } else {
                                            if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                purchaseDetail += result.getTransactionId();
                                                countDownTimer.cancel();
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
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                            // Non-"ATM" payments of this type continue in the finance web transfer
                            // fragment.
                            fragment = new FinanceFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else if (paymentType.equalsIgnoreCase("KPLUS") ||
                            paymentType.equalsIgnoreCase("VTVCAB") ||
                            paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        // Put before the method check. The else branch puts the same key again,
                        // which replaces it with the same object.
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            String des = "";
                            String productcode = "";
                            // productcode is "4", "5" or "6" depending on which of the three types
                            // is being paid. It leads the record.
                            if (paymentType.equalsIgnoreCase("KPLUS")) {
                                des ="Thanh toán dịch vụ K+ với mã KH "+inquirePartnerResponse.getPaymentCode();
                                productcode = "4";
                            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                                des ="Thanh toán dịch vụ VTVCAB với mã KH "+inquirePartnerResponse.getPaymentCode();
                                productcode = "5";
                            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                des ="Thanh toán dịch vụ PRUDENTIAL với mã KH "+inquirePartnerResponse.getPaymentCode();
                                productcode = "6";
                            }

                            // This record's field order differs from the others:
                            // code#paymentCode#paymentType#STATUS#bank#fee#discount#sum#. For
                            // example: "6#PC1#<type>#STATUS#B#0#0#200000#", then the id.
                            purchaseDetail = productcode+"#"+inquirePartnerResponse.getPaymentCode()+"#"+paymentType+"#"+
                                    "STATUS"+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            mDialog.show();
                            // Same polling rules as the top-up branch. All three types share this
                            // timer and differ only in the record.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);

                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try{
                                                countDownTimer.cancel();
                                            }catch (Exception e){}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bank);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                        } else {
                                            if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                purchaseDetail += result.getTransactionId();
                                                countDownTimer.cancel();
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
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                            // All three types use the same web transfer fragment.
                            fragment = new KplusFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }  else if (paymentType.equalsIgnoreCase("BUS")) {
                        // Put before the method check, so both paths carry the partner response.
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // The booking's payment code comes from inquirePartnerResponse, so it
                            // must be set for this type.
                            String des ="Thanh toán vé xe rẻ với mã "+inquirePartnerResponse.getPaymentCode();

                            // Short record: 12#STATUS#description#paymentCode#, then the id. It
                            // has no bank, fee or amount fields.
                            purchaseDetail = "12"+"#"+
                                    "STATUS"+"#"+des+"#"+inquirePartnerResponse.getPaymentCode()+"#";

                            mDialog.show();
                            // Same polling rules as the top-up branch. On success the ticket code
                            // is read from responseData.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Reset on every tick. It stays "" unless the ticket data
                                    // parses.
                                    String busCode = "";
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);

                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try{
                                                countDownTimer.cancel();
                                            }catch (Exception e){}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            // A default object is used when responseData is null.
                                            // The ticket code then stays "".
                                            BusResponseData busResponseData = new BusResponseData();
                                            try{
                                                if(result.getResponseData() != null){
                                                    Gson gson = new Gson();
                                                    // Parse or lookup errors are swallowed, leaving
                                                    // busCode "" while the receipt still opens.
                                                    busResponseData = gson.fromJson(result.getResponseData(), BusResponseData.class);
                                                    busCode = busResponseData.getData().getTicket_code();
                                                }
                                            }catch (Exception exception){}
                                            // mBookingBusSuccess must be set before this flow. The
                                            // ticket code, possibly "", is stored on it before it
                                            // goes to the receipt.
                                            mBookingBusSuccess.setBusTicketCode(busCode);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("bankCode", bank);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                        } else {
                                            if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                purchaseDetail += result.getTransactionId();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                        .setErrorButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                getActivity().finish();
                                                            }
                                                        }).show();
                                            }
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            // The web path gets the booking and the order request, which the ATM
                            // receipt path does not pass.
                            bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);

                            fragment = new BookingBusFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // Uses the partner payment code, so inquirePartnerResponse must be set
                            // for flights as well.
                            String des ="Thanh toán vé máy bay với mã "+inquirePartnerResponse.getPaymentCode();
                            // Short record: 11#STATUS#description#paymentCode#, then the id.
                            purchaseDetail = "11"+"#"+"STATUS"+"#"+des+"#"+inquirePartnerResponse.getPaymentCode()+"#";
                            mDialog.show();

                            // Same polling rules as the top-up branch. The receipt gets the full
                            // flight search and booking objects.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);

                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try{
                                                countDownTimer.cancel();
                                            }catch (Exception e){}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            // setFlags replaces every flag already set. The later
                                            // setFlags call on this intent therefore overwrites
                                            // this value, and only NEW_TASK with CLEAR_TASK reach
                                            // startActivity.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                            // Passed as a long extra here, while the fragment
                                            // bundle stores "sumAmount" as an int. The reader must
                                            // use the getter matching the path it came from.
                                            intent.putExtra("sumAmount", sum);
                                            intent.putExtra("discountAmount", discountAmount);
                                            intent.putExtra("outboundObject", outboundObject);
                                            intent.putExtra("inboundObject", inboundObject);
                                            intent.putExtra("departTime", departTime);
                                            intent.putExtra("returnTime", returnTime);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.putExtra("searchFlyRequest", searchFlyRequest);
                                            // Flights use fixed provinceId and serviceType values
                                            // rather than the fields.
                                            intent.putExtra("provinceId", "FLYNOW");
                                            intent.putExtra("serviceType", "38");
                                            intent.putExtra("bankCode", bank);
                                            // Passes the order id returned by the bank screen, the
                                            // same one the status checks used.
                                            intent.putExtra("merchantOrderId", merchantOrderId);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                        } else {
                                            if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                purchaseDetail += result.getTransactionId();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                        .setErrorButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                getActivity().finish();
                                                            }
                                                        }).show();
                                            }
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer = countDownTimer.start();
                            return;
                        } else {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                            // Overrides the provinceId taken from the field in the common bundle.
                            bundle.putString("provinceId", "FLYNOW");
                            bundle.putString("merchantOrderId", merchantOrderId);
                            fragment = new BookingFlightFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        return;
                    }else if (paymentType.equalsIgnoreCase("MYTV")) {
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            mDialog.show();
                            // Same polling rules as the top-up branch. The receipt total here
                            // includes iFee.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("MYTV")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                // Paid total adds iFee and is clamped at zero. sum
                                                // 100000, discount 10000 and iFee 2000 give 92000.
                                                // sum 50000 with discount 60000 and no fee gives 0.
                                                long sumInt = ((sum-discountAmount)+iFee)<0?0:(sum-discountAmount+iFee);
                                                // sumInt is narrowed to int like the other amounts,
                                                // so it must fit in an int.
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sumInt, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "MYTV");
                                                intent.putExtra("bankCode", bank);
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // This onFinish only hides the dialog and shows the pending or
                                    // failure message. It writes no history entry.
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            // The web path carries the same MyTvNetIntent object that the ATM
                            // receipt gets.
                            bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);

                            fragment = new MytvNetFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("FILM123")) {
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            mDialog.show();
                            // Same polling rules as the top-up branch. The receipt data comes from
                            // the film order in responseData.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Reset on every tick. It stays "" unless the confirm-order
                                    // result parses.
                                    String paymentCode = "";
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("FILM123")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse = null;
                                                try{
                                                    countDownTimer.cancel();
                                                    // The payment code sits in the confirm-order result
                                                    // inside responseData. A parse failure leaves
                                                    // paymentCode "".
                                                    confirmOrderFilmInputResponse   = new Gson().fromJson(result.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                    paymentCode = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();

                                                }catch (Exception e){
                                                }
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), paymentCode, supplierName, (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "FILM123");
                                                intent.putExtra("bankCode", bank);
                                                intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse.getConfirmOrderResponse());
                                                intent.putExtra("createOrderFilmRequest", mCreateOrderFilmRequest);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    countDownTimer.cancel();
                                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                                                            .setErrorButtonClick(new Closure() {
                                                                @Override
                                                                public void exec() {
                                                                    getActivity().finish();
                                                                }
                                                            }).show();
                                                }
                                            }
                                        }else {
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            // The web path carries the film order request.
                            bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);

                            fragment = new FilmFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        return;
                    }else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                        // The bill is added only when one was chosen. The other objects are put
                        // even when null.
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        bundle.putString("customerId",customerId);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            try {
                                // This local String shadows the billDetail field. Inside this try
                                // the name means the bill list serialized to JSON, or "" when the
                                // response has no bill list. The BillDetail field put into the
                                // bundle above is a different object.
                                String billDetail = mInquirePartnerElectricResponse.getBillDetails() != null
                                        ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                                // Fixed method code for this type. The V2 branch reads it from the
                                // inquiry instead.
                                String method = "EVN";

                                // Record:
                                // 21#STATUS#paymentCode#method#customerName#billJSON#bank#fee#discount#sum#.
                                // A '#' inside the JSON or the name would shift every later field
                                // for a reader that splits on '#'.
                                purchaseDetail = "21"+"#"+"STATUS"+"#"+mInquirePartnerElectricResponse.getPaymentCode()
                                        +"#"+method+"#"+
                                        mInquirePartnerElectricResponse.getNameCustomer()+"#"+billDetail+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            } catch (Exception e) {
                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch. The receipt gets both
                            // partner responses.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "ELECTRIC");
                                                intent.putExtra("bankCode", bank);
                                                // These extras are best effort. An exception at any
                                                // put skips the later puts in this block, but the
                                                // receipt still opens.
                                                try{
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                    intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                    intent.putExtra("sumAmount", sum);
                                                }catch (Exception e){}

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {

                            // Several bill types share this web transfer fragment and rely on the
                            // bundle contents set above.
                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        bundle.putString("customerId",customerId);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            try {
                                // This local String shadows the billDetail field. Here it holds
                                // the bill list as JSON, or "" when there is none. The bundle
                                // already carries the BillDetail object under "billDetail".
                                String billDetail = mInquirePartnerElectricResponse.getBillDetails() != null
                                        ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";

                                // The partner connection from the inquiry becomes the method.
                                // TextUtils.isEmpty covers both null and "", which fall back to
                                // "EVN".
                                String method = mInquirePartnerElectricResponse.getPartnerConnection();
                                if(TextUtils.isEmpty(method)){
                                    method = "EVN";
                                }

                                // Same layout as the ELECTRIC record, with code "100" and the
                                // inquired method.
                                purchaseDetail = "100"+"#"+"STATUS"+"#"+mInquirePartnerElectricResponse.getPaymentCode()
                                        +"#"+method+"#"+
                                        mInquirePartnerElectricResponse.getNameCustomer()+"#"+billDetail+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            } catch (Exception e) {
                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "ELECTRIC_V2");
                                                intent.putExtra("bankCode", bank);
                                                // These extras are best effort. An exception stops
                                                // the remaining puts in this block without blocking
                                                // the receipt.
                                                try{
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                    intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                    intent.putExtra("sumAmount", sum);
                                                }catch (Exception e){}

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {

                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        bundle.putString("customerId",customerId);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            try {
                                // This local String shadows the BillDetail field of the same name.
                                // Inside this try it is the bill list as JSON, or "" when the
                                // inquiry returned no bill list.
                                String billDetail = mInquirePartnerElectricResponse.getBillDetails() != null
                                        ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";

                                // A null or empty partner connection falls back to "VNP" for this
                                // type.
                                String method = mInquirePartnerElectricResponse.getPartnerConnection();
                                if(TextUtils.isEmpty(method)){
                                    method = "VNP";
                                }

                                // Same layout as the ELECTRIC record, with code "102".
                                purchaseDetail = "102"+"#"+"STATUS"+"#"+mInquirePartnerElectricResponse.getPaymentCode()
                                        +"#"+method+"#"+
                                        mInquirePartnerElectricResponse.getNameCustomer()+"#"+billDetail+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            } catch (Exception e) {
                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "BILLORDER");
                                                intent.putExtra("bankCode", bank);
                                                // These extras are best effort. An exception stops
                                                // the remaining puts here, but the receipt still
                                                // opens.
                                                try{
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                    intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                    intent.putExtra("sumAmount", sum);
                                                }catch (Exception e){}
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {

                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                    else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {//quet qr
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        // The QR check response and the scanned content go to the web path under
                        // these keys.
                        bundle.putSerializable("checkQrCodeResponse", hccResponse);
                        bundle.putSerializable("qrContent", mQrContent);
                        bundle.putString("customerId",customerId);

                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            try {
                                String des ="QR Code";
                                // Record: 56#STATUS#QR
                                // Code#merchantName##billNumber#method#promotion#bank#fee#discount#sum#.
                                // The "##" leaves one empty field after the merchant name.
                                purchaseDetail = "56"+"#"+"STATUS"+"#"+des+"#"+mQrContent.getMerchantName()+"##"+mQrContent.getBillNumber()+"#"+
                                        mQrContent.getMethod() +"#"+mQrContent.getPromotionValue()+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            } catch (Exception e) {

                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "QRCODE_TYPE1");
                                                intent.putExtra("bankCode", bank);
                                                // Put outside the try, so the receipt always gets
                                                // the QR content even when a later extra fails.
                                                intent.putExtra("qrContent", mQrContent);
                                                // These extras are best effort. An exception stops
                                                // the remaining puts in this block only.
                                                try{
                                                    intent.putExtra("checkQrCodeResponse", hccResponse);
                                                    intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                    intent.putExtra("sumAmount", sum);
                                                }catch (Exception e){}

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            fragment = new HccFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("WATER")) {
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        // The water inquiry response goes under its own key, separate from the
                        // electric one.
                        bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                        bundle.putString("customerId",customerId);
                        // The company goes into the bundle only if already known. The lookup below
                        // runs only on the ATM path.
                        if(waterCompany != null){
                            bundle.putSerializable("waterCompany",waterCompany);
                        }
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            String billStr = "";
                            if(waterCompany == null){
                                // Takes the first company whose code matches the inquiry's service
                                // code, ignoring case. The match is stored in the field and reused
                                // by later results.
                                for(WaterCompany item : Constants.LIST_WATER_COMPANIES){
                                    if(item.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceCode())){
                                        waterCompany = item;
                                        break;
                                    }
                                }
                            }

                            // Company type "2" records every bill period joined by '|'. Other
                            // types record only the chosen bill's period, or "" when none was
                            // chosen.
                            if(waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")){
                                StringBuilder billBuiler = new StringBuilder();
                                if(mInquirePartnerWaterResponse.getBillDetails() != null){
                                    // No separator follows the last period: periods P1, P2, P3
                                    // give "P1|P2|P3".
                                    for(int j = 0; j< mInquirePartnerWaterResponse.getBillDetails().size(); j++){
                                        billBuiler.append(mInquirePartnerWaterResponse.getBillDetails().get(j).getPeriodMonth());
                                        if(j < mInquirePartnerWaterResponse.getBillDetails().size() -1){
                                            billBuiler.append("|");
                                        }
                                    }
                                }

                                billStr = billBuiler.toString();
                            }else if(billDetail != null){
                                billStr = billDetail.getPeriodMonth();
                            }
                            try {
                                // Record:
                                // 14#paymentCode#companyCode##companyName#customerName#billStr,
                                // then the id. If waterCompany is still null, the exception is
                                // swallowed and purchaseDetail keeps its previous value.
                                purchaseDetail = "14"+"#"+mInquirePartnerWaterResponse.getPaymentCode()+"#"+
                                        waterCompany.getCompanyCode()+"##" +waterCompany.getCompanyName()+"#"+
                                        mInquirePartnerWaterResponse.getNameCustomer()+"#"+
                                        billStr ;
                            } catch (Exception e) {

                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("WATER")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "WATER");
                                                intent.putExtra("bankCode", bank);
                                                // These extras are best effort. The company is added
                                                // only when known.
                                                try{
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                                    intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                    intent.putExtra("sumAmount", sum);
                                                    if(waterCompany != null)
                                                        intent.putExtra("waterCompany", waterCompany);
                                                }catch (Exception e){}

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                        // This type polls whatever method was selected and has no web transfer
                        // path.
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // des already ends with '#', so the record gets an empty field after the
                        // order number: "17#STATUS#T1#O1##B#...".
                        String des = urlRedirectResponse.getTransId()+"#"+urlRedirectResponse.getOrderNumber()+"#";
                        // The amount field holds sum plus discount: sum 95000 with discount 5000
                        // records 100000. The fee field uses iFee.
                        purchaseDetail = "17"+"#"+"STATUS"+"#"+des+"#"+bank+"#"+iFee+"#"+discountAmount+"#"+(sum+discountAmount)+"#";
                        mDialog.show();
                        // Same polling rules as the top-up branch, except for the null checks
                        // below.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            CheckTransactionStatusResponseV2 result;
                            boolean isPayed = false;
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if(isPayed){
                                    return;
                                }
                                try {
                                    CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                    String t2= mCheckTransactionStatusTaskV2.execute().get();
                                    result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                    Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                // This branch alone treats a null result or null error code as a
                                // failed query instead of reading through it.
                                if (result!=null&&result.getErrorCode()!=null&&result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                    if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try{
                                                countDownTimer.cancel();
                                            }catch (Exception e){}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // The receipt for this type has empty customer and
                                            // provider fields. The details come from
                                            // urlRedirectResponse.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", "", (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VNTRIP");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                                            // The receiver finds an empty, non-null bundle under
                                            // "BUNDLE" for this type.
                                            intent.putExtra("BUNDLE", new Bundle());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail += result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                        } else {
                                            if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                purchaseDetail += result.getTransactionId();
                                                countDownTimer.cancel();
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
                                        }
                                    }else {
                                        purchaseDetail += result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        }).show();

                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();
                                    if(isPayed){
                                        return;
                                    }
                                    mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }

                            @Override
                            public void onFinish() {
                                try{
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                }catch (Exception e){}
                                mDialog.hide();

                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                } else {
                                    mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }
                        };
                        countDownTimer=countDownTimer.start();
                        return;
                    }else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putSerializable("student", student);
                        // historyDetail and billingInquireResponse are Strings, which are
                        // Serializable, so putSerializable accepts them.
                        bundle.putSerializable("historyDetail", historyDetail);
                        bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            try {
                                // The caller-built historyDetail forms the head of the record.
                                // String concatenation turns a null into "null" rather than
                                // throwing.
                                purchaseDetail = historyDetail+"#"+"STATUS"+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            } catch (Exception e) {
                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch. The receipt gets
                            // historyDetail.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("VNEDU")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "VNEDU");
                                                intent.putExtra("bankCode", bank);
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("VIMO")) {
                        bundle.putSerializable("historyDetail", historyDetail);
                        // The train search data travels with the history detail on both paths.
                        bundle.putSerializable("dataSeachTrain",dataSeachTrain);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            try {
                                // Same layout as the VNEDU record:
                                // historyDetail#STATUS#bank#fee#discount#sum#, then the id.
                                purchaseDetail = historyDetail+"#"+"STATUS"+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";
                            } catch (Exception e) {
                            }
                            mDialog.show();
                            // Same polling rules as the top-up branch. Only the pending message
                            // text differs.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("VIMO")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "VIMO");
                                                intent.putExtra("bankCode", bank);
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19000000 (phím 2) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19000000 (phím 2) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("OLALA")) {
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        // Both paths read olalaData, which must be set for this type.
                        bundle.putSerializable("olala",olalaData);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");

                            // The four values are joined by '|' inside one field: bill B1,
                            // merchant M1, order O1 and amount 100000 give
                            // "53#B1|M1|O1|100000#STATUS#...".
                            purchaseDetail = "53"+"#"+
                                    olalaData.billcode+"|"+olalaData.merchantCode +"|"+olalaData.orderId
                                    +"|"+olalaData.transAmount +"#"+
                                    "STATUS"+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";

                            mDialog.show();
                            // Same polling rules as the top-up branch.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("OLALA")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                // The customer field is empty for this type. The
                                                // receipt uses supplierName.
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", supplierName, (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "OLALA");
                                                intent.putExtra("bankCode", bank);
                                                try{
                                                    intent.putExtra("olala", olalaData);
                                                    intent.putExtra("sumAmount", sum);
                                                    // responseData is parsed inside the try. A failure
                                                    // drops only the olalaSuccess extra, because olala
                                                    // and sumAmount were already put.
                                                    OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                                    intent.putExtra("olalaSuccess", olalaPaymentSuccess);
                                                }catch (Exception e){}

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {
                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {//mytv selt care
                        if(billDetail != null)
                            bundle.putSerializable("billDetail",billDetail);
                        bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        bundle.putSerializable("qrContent",mQrContent);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        if (mPaymentSelected.equals("ATM")) {
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            // moreInfor is read without a null check, so mQrContent and its extra
                            // info must be set for this type.
                            String address = mQrContent.getMoreInfor();
                            // String.split drops trailing empty strings. "x#A#B#C#D#" yields five
                            // elements, so planCode stays "". moreInfor must hold at least five
                            // '#'-separated values, because indexes 1 to 4 are read without a
                            // length check.
                            String []addArr = address.split("#");

                            String planCode = "";

                            // planCode is read only when a sixth value exists. "x#A#B#C#D#P" gives
                            // "P".
                            if(addArr.length >5){
                                planCode = addArr[5];
                            }

                            // Record:
                            // 55#merchant#customerId#v1#v2#v3#v4#planCode##STATUS#bank#fee#discount#sum#,
                            // then the id. The "##" leaves an empty field before the placeholder.
                            purchaseDetail = "55"+"#"+mQrContent.getMerchantName()+"#"+mQrContent.getCustomerId()+"#"+
                                    addArr[1]+"#"+addArr[2]+"#"+addArr[3]+"#"+addArr[4]+"#"+planCode+
                                    "##"+"STATUS"+"#"+bank+"#"+fee+"#"+discountAmount+"#"+sum+"#";

                            mDialog.show();
                            // Same polling rules as the top-up branch.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if(isPayed){
                                        return;
                                    }
                                    try {
                                        CheckTransactionStatusRequestV2 requestv2 = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(requestv2);
                                        String t2= mCheckTransactionStatusTaskV2.execute().get();
                                        result = new Gson().fromJson(t2, CheckTransactionStatusResponseV2.class);
                                        Log.e("PaymentCheck", "====result: "+ result.getErrorCode() == null?"":result.getErrorCode());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("PaymentCheck", "====paymentType: "+ paymentType);
                                        if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                Log.e("PaymentCheck", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                try{
                                                    countDownTimer.cancel();
                                                }catch (Exception e){}
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                TopupSuccess topupSuccess = new TopupSuccess((int)sum-discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "MYTVSELTCARE");
                                                intent.putExtra("bankCode", bank);
                                                // These extras are best effort. An exception stops
                                                // the remaining puts here, but the receipt still
                                                // opens.
                                                try{
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                    intent.putExtra("qrContent", mQrContent);
                                                    intent.putExtra("sumAmount", sum);
                                                }catch (Exception e){}

                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                purchaseDetail += result.getTransactionId();
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                            } else {
                                                if (result.getStatus() != null && !result.getStatus().equals("0")&&!result.getStatus().equals("1")) {//2 thành công 98 chờ xử lý
                                                    purchaseDetail += result.getTransactionId();
                                                    countDownTimer.cancel();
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
                                            }
                                        }else {
                                            purchaseDetail += result.getTransactionId();
                                            countDownTimer.cancel();
                                            mDialog.hide();
                                            try{
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){}
                                            mAwesomeErrorDialog.setMessage("Loại thanh toán không có!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();

                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        try{
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        }catch (Exception e){}
                                        mDialog.hide();
                                        if(isPayed){
                                            return;
                                        }
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try{
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){}
                                    mDialog.hide();

                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                    } else {
                                        mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                }
                            };
                            countDownTimer=countDownTimer.start();
                            return;
                        } else {

                            fragment = new PaymentFragmentWebviewTransfer();
                        }
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }

                    // Every branch has either returned or committed a fragment by this point. An
                    // unknown paymentType reaches here without effect.
                    break;
            }
        }
    }

    /**
     * Reads the session first, then the fragment arguments, then the activity intent extras.
     * Extras that are absent leave their fields at the defaults declared above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
            identifier = sessionManager.getIdNumber();
        }
        mDialog = new AwesomeProgressDialog(getContext());
        // get message from fragment by using bundle
        Bundle bundle = getArguments();
        if (bundle != null) {
            inputList = (List<Input>) bundle.getSerializable("listInput");
            cardType = (String) bundle.getSerializable("cardType");
            Log.e("==DEV", "" + inputList.size());
        }

        final Intent intent = getActivity().getIntent();
        // One try covers every intent read, so the first exception ends reading at that point.
        // This includes getExtras() returning null or a cast to the wrong type. Every field after
        // that point keeps its default.
        try {
            type = (String) intent.getExtras().getSerializable("type");
            paymentType = (String) intent.getExtras().getSerializable("paymentType");
            // Defaults to 0 when the caller sends no "sumAmount".
            sum = intent.getLongExtra("sumAmount", 0);
            receivePhone = intent.getStringExtra("receivePhone");
            merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
            transactionId = (String) intent.getExtras().getSerializable("transactionId");
            // Reads the extra twice, so bank falls back to "" rather than null when no "bank"
            // extra is present.
            bank = intent.getExtras().getSerializable("bank") != null ? (String) intent.getExtras().getSerializable("bank") : "";
            serviceType = (String) intent.getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) intent.getExtras().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) intent.getExtras().getSerializable("inquirePartnerResponse");
            olalaData = (OlalaData) intent.getExtras().getSerializable("olala");
            mCreateOrderRequest = (CreateOrderRequest) intent.getExtras().getSerializable("createOrderRequest");
            mCreateOrderFilmRequest = (CreateOrderFilmRequest) intent.getExtras().getSerializable("createOrderFilmRequest");
            // Read as int extras into long fields. A value stored under these keys as a long comes
            // back as the default 0.
            count = intent.getIntExtra("count", 0);
            price = intent.getIntExtra("price", 0);
            supplierName = (String) intent.getExtras().getSerializable("supplierName");
            supplierValue = (String) intent.getExtras().getSerializable("supplierValue");
            provinceId = (String) intent.getExtras().getSerializable("provinceId");
            outboundObject = (OutboundObject) intent.getExtras().getSerializable("outboundObject");
            inboundObject = (InboundObject) intent.getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) intent.getExtras().getSerializable("searchFlyRequest");
            departTime = (String) intent.getExtras().getSerializable("departTime");
            returnTime = (String) intent.getExtras().getSerializable("returnTime");
            mMyTvNetIntent = (MyTvNetIntent) intent.getExtras().getSerializable("mytvnetIntent");
            mBookingBusSuccess = (BookingBusSuccess) intent.getExtras().getSerializable("bookingBusSuccess");
            waterCompany = (WaterCompany) intent.getExtras().getSerializable("waterCompany");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) intent.getExtras().getSerializable("inquirePartnerWaterResponse");
            customerId = intent.getExtras().getString("customerId");
            // This extra has its own try, so a failure here leaves billDetail null but lets the
            // reads below still run.
            try {
                billDetail = (BillDetail) intent.getExtras().getSerializable("billDetail");
            } catch (Exception e) {
                // a missing or unreadable bill detail does not stop the remaining extras
            }

            createTransactionResponse = (CreateTransactionResponse) intent.getExtras().getSerializable("createTransactionResponse");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) intent.getExtras().getSerializable("urlRedirectResponse");
            mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) intent.getExtras().getSerializable("inquirePartnerElectricResponse");
            mQrContent = (QrVnPayContent) intent.getExtras().getSerializable("qrContent");
            hccResponse = (CheckQrCodeHccResponse) intent.getExtras().getSerializable("checkQrCodeResponse");
            // paymentType must be present at this point. If it is null, the exception is caught by
            // the outer try, and the type-specific and fee extras below are never read.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                // The VNEDU flow reads the student and billing data. VIMO reads the train search
                // data, and any other type reads neither.
                inquirePartnerResponse = (InquirePartnerResponse) intent.getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) intent.getExtras().getSerializable("student");
                historyDetail = (String) intent.getExtras().getSerializable("historyDetail");
                billingInquireResponse = (String) intent.getExtras().getSerializable("billingInquireResponse");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = (String) intent.getExtras().getSerializable("historyDetail");
                dataSeachTrain = (String) intent.getExtras().getSerializable("dataSeachTrain");
            }
            // Fee and discount are read only when a payment method was selected. Otherwise iFee
            // and discountAmount stay 0 and mPaymentSelected stays "".
            if (intent.getExtras().getString("paymentSelected") != null) {
                mPaymentSelected = intent.getExtras().getString("paymentSelected");
                iFee = intent.getExtras().getInt("fee");
                discountAmount = intent.getExtras().getInt("discountAmount");
            }
        } catch (Exception e) {
            // missing or mistyped extras are ignored
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bank_connected_fragment_main, container, false);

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
                        // Opens the home screen in a fresh task and clears the existing back
                        // stack, so Back cannot return to this payment flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only opens the dialer with the number filled in. It places
                        // no call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                });

        lnInput = rootView.findViewById(R.id.lnInput);
        // When inputList is null or empty, no fields and no bottom spacer are added.
        if (inputList != null && inputList.size() > 0) {
            for (int i = 0; i < inputList.size(); i++) {
                final Input input = inputList.get(i);
                final AutoCompleteTextView autoCompleteTextView;

                if (input.getType().equalsIgnoreCase("date")) {
                    TextView textView = new TextView(getContext());
                    // Top padding separates field groups. The first label gets none, so the form
                    // starts flush.
                    if (i > 0) {
                        textView.setPadding(0, 30, 0, 0);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setText(input.getLabel() == null ? "" : input.getLabel().toUpperCase());
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    lnInput.addView(textView);

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    // params is the same object the label was given above, so these margins apply
                    // to the label as well as to the container.
                    params.setMargins(0, 10, 0, 10);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    autoCompleteTextView = new AutoCompleteTextView(getContext());
                    autoCompleteTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    autoCompleteTextView.setTextSize(16);
                    autoCompleteTextView.setHint(input.getHint());
                    autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    autoCompleteTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    if (input.getType().equalsIgnoreCase("numeric")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (input.getType().equalsIgnoreCase("date")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                String text = charSequence.toString();
                                // flag: input is valid; checkMonth false means the year is in the future
                                boolean flag = false;
                                boolean checkMonth = true;
                                try {
                                    int length = input.getFormat().length();
                                    // before == 0 means characters were added, not deleted. This
                                    // lets the user backspace over the slash without it being
                                    // appended again. Typing "05" becomes "05/". The setText call
                                    // runs both watchers again with three characters.
                                    if (text.length() == 2 && before == 0) {
                                        if (Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= 12) {
                                            text = text + "/";
                                            autoCompleteTextView.setText(text);
                                            autoCompleteTextView.setSelection(text.length());
                                            flag = true;
                                        }
                                    } else if (text.length() == length && before == 0) {
                                        // Everything after the first three characters ("mm/") is
                                        // parsed as the year part and compared with the current
                                        // calendar year.
                                        String sNam = text.substring(3);
                                        int year = Calendar.getInstance().get(Calendar.YEAR);

                                        if (Integer.parseInt(sNam) > year) {
                                            checkMonth = false;
                                        } else {
                                            flag = true;
                                        }
                                    } else if (text.length() == length) {
                                        flag = true;
                                    }
                                } catch (Exception e) {
                                }
                                // A null error clears the message. Otherwise the future-year
                                // message is shown only when the year check failed, and the format
                                // hint in every other case.
                                autoCompleteTextView.setError(flag ? null : (checkMonth ? "Định dạng mm/yy" : "Ngày phải nhỏ hơn hiện tại"));
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                    autoCompleteTextView.setTextColor(getResources().getColor(R.color.text_color_dim));
                    arrTextView.put(input.getName(), "");
                    linearLayout.addView(autoCompleteTextView);
                    lnInput.addView(linearLayout);

                    autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Reads the field's text rather than charSequence because the date
                            // watcher, registered earlier, may have just rewritten the text with
                            // setText (for example by adding "/").
                            arrTextView.put(input.getName(), autoCompleteTextView.getText().toString());
                            setButtonContinue();
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                } else {
                    TextView textView = new TextView(getContext());
                    if (i > 0) {
                        textView.setPadding(0, 30, 0, 0);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setText(input.getLabel() == null ? "" : input.getLabel().toUpperCase());
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    lnInput.addView(textView);

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    params.setMargins(0, 10, 0, 10);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    autoCompleteTextView = new AutoCompleteTextView(getContext());
                    autoCompleteTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    autoCompleteTextView.setTextSize(16);
                    autoCompleteTextView.setHint(input.getHint());
                    autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    autoCompleteTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    if (input.getType().equalsIgnoreCase("numeric")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (input.getType().equalsIgnoreCase("date")) {
                        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                String text = charSequence.toString();
                                boolean flag = false;
                                boolean checkMonth = true;
                                int length = input.getFormat().length();
                                if (text.length() == 2 && before == 0) {
                                    if (Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= 12) {
                                        text = text + "/";
                                        autoCompleteTextView.setText(text);
                                        autoCompleteTextView.setSelection(text.length());
                                        flag = true;
                                    }
                                } else if (text.length() == length && before == 0) {
                                    String sNam = text.substring(3);
                                    int year = Calendar.getInstance().get(Calendar.YEAR);

                                    if (Integer.parseInt(sNam) > year) {
                                        checkMonth = false;
                                    } else {
                                        flag = true;
                                    }
                                } else if (text.length() == length) {
                                    flag = true;
                                }
                                autoCompleteTextView.setError(flag ? null : (checkMonth ? "Định dạng " + input.getFormat() : "Ngày phải nhỏ hơn hiện tại"));
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                    }
                    autoCompleteTextView.setTextColor(getResources().getColor(R.color.text_color_dim));
                    arrTextView.put(input.getName(), "");
                    linearLayout.addView(autoCompleteTextView);
                    lnInput.addView(linearLayout);

                    autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            arrTextView.put(input.getName(), autoCompleteTextView.getText().toString());
                            setButtonContinue();
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
            }

            // 60-pixel spacer after the last field, added only when at least one field was built.
            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
            lnInput.addView(view);
        }
        try {
            // serviceType stays "" for any other payment type. Integer.parseInt("") then throws in
            // the policy loop, which skips every policy.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }
            if (supplierValue.equalsIgnoreCase("VP")) {
                mServiceProviderId = "VNP";
            } else if (supplierValue.equalsIgnoreCase("MB")) {
                mServiceProviderId = "MBP";
            } else if (supplierValue.equalsIgnoreCase("VT")) {
                mServiceProviderId = "VTL";
            } else if (supplierValue.equalsIgnoreCase("BL")) {
                mServiceProviderId = "BLE";
            } else if (supplierValue.equalsIgnoreCase("VG")) {
                mServiceProviderId = "VNG";
            } else if (supplierValue.equalsIgnoreCase("VC")) {
                mServiceProviderId = "VCN";
            } else if (supplierValue.equalsIgnoreCase("OC")) {
                mServiceProviderId = "OCH";
            } else if (supplierValue.equalsIgnoreCase("GC")) {
                mServiceProviderId = "GCD";
            } else if (supplierValue.equalsIgnoreCase("GA")) {
                mServiceProviderId = "GAC";
            } else if (supplierValue.equalsIgnoreCase("VNM")) {
                mServiceProviderId = "VNM";
            } else {
                mServiceProviderId = paymentType;
            }

        } catch (Exception e) {

        }
        if (!paymentType.equalsIgnoreCase("BUYCARD")
                || !paymentType.equalsIgnoreCase("FECREDIT")
                || !paymentType.equalsIgnoreCase("KPLUS")
                || !paymentType.equalsIgnoreCase("VTVCAB")
                || !paymentType.equalsIgnoreCase("PRUDENTIAL")
                || !paymentType.equalsIgnoreCase("BUS")
                || !paymentType.equalsIgnoreCase("FLYNOW")
                || !paymentType.equalsIgnoreCase("VNTRIP")
                || !paymentType.equalsIgnoreCase("WATER")
                || !paymentType.equalsIgnoreCase("TOPUP")
                || !paymentType.equalsIgnoreCase("FILM123")
                || !paymentType.equalsIgnoreCase("BILLVNPT")
                || !paymentType.equalsIgnoreCase("MYTV")
                || !paymentType.equalsIgnoreCase("ELECTRIC")
                || !paymentType.equalsIgnoreCase("ELECTRIC_V2")
                || !paymentType.equalsIgnoreCase("BILLORDER")
                || !paymentType.equalsIgnoreCase("VNEDU")
                || !paymentType.equalsIgnoreCase("VIMO")
                || !paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                || !paymentType.equalsIgnoreCase("OLALA")
                || !paymentType.equalsIgnoreCase("MYTVSELTCARE")
        ) {
            // An empty or null cached list triggers an asynchronous fetch instead. No discount or
            // fee is applied to sum in that case.
            if (Constants.PRICE_POLICY_LIST != null && Constants.PRICE_POLICY_LIST.size() > 0) {
                for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                    PricePolicy pricePolicy = Constants.PRICE_POLICY_LIST.get(i);
                    Log.e("==TDD", pricePolicy.getServiceCode() + "--" + pricePolicy.getServiceProviderCode() + "--" + pricePolicy.getChannel());
                    try {
                        // A policy applies only when its service code, provider code
                        // (case-insensitive) and channel 2 all match. The first match wins because
                        // the fee step below always breaks.
                        if (pricePolicy.getServiceCode() != Integer.parseInt(serviceType) || !pricePolicy.getServiceProviderCode().equalsIgnoreCase(mServiceProviderId) || pricePolicy.getChannel() != 2) {
                            continue;
                        }
                        // Type 1 is a percentage of sum and type 2 a fixed amount. Any other type
                        // leaves discountAmount unchanged. Example: sum 150000 at 1.5% gives 2250.
                        // The discount is taken from sum before the fee is added.
                        if (pricePolicy.getDiscountValueType() == 1) {
                            discountAmount = (int) ((sum * pricePolicy.getDiscountValue()) / 100.0);
                        } else if (pricePolicy.getDiscountValueType() == 2) {
                            discountAmount = (int) pricePolicy.getDiscountValue();
                        }
                        discountAmountId = pricePolicy.getId();
                    } catch (Exception e) {
                        continue;
                    }
                    try {
                        // The cast applies to the product, and the division by 100 is then integer
                        // division. Example: sum 100000, 2%, fixed 1000 gives 2000 + 1000 = 3000.
                        iFee = (int) (sum * pricePolicy.getFeePercentageValue()) / 100 + pricePolicy.getFeeFixedValue();
                        if (iFee > 0) {
                            // Min and max are applied only when they are positive, and only one of
                            // them can apply. With min 5000, a fee of 3000 becomes 5000 and sum
                            // becomes 105000. A fee of zero or less is neither clamped nor added.
                            if (iFee < Integer.parseInt(pricePolicy.getMinFeeValue()) && Integer.parseInt(pricePolicy.getMinFeeValue()) > 0) {
                                iFee = Integer.parseInt(pricePolicy.getMinFeeValue());
                            } else if (iFee > Integer.parseInt(pricePolicy.getMaxFeeValue()) && Integer.parseInt(pricePolicy.getMaxFeeValue()) > 0) {
                                iFee = Integer.parseInt(pricePolicy.getMaxFeeValue());
                            }
                            sum = sum + iFee;
                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
            } else {
                mGetPricePolicyTask = new GetPricePolicyTask();
                mGetPricePolicyTask.execute();
            }
        }
        mContinueButton = rootView.findViewById(R.id.continue_button);
        mContinueButton.setClickable(false);
        // The button's only action is attemptCheckCard.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCheckCard();
            }
        });

        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The class name is pushed only when the host activity is a BaseActivity. Other hosts skip
        // this step.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).pushTrashStepAction(BankConnectedFragmentMain.class.getSimpleName());
    }

    public void setPaymentType(String title) {
        PLog.d(TAG, PLog.LogCategory.UI, "title = " + title);
        this.cardType = title;
    }

    /**
     * Handles the raw response of the card-init call on the UI thread. It is a non-static inner
     * class, so every fragment field read here (sum, bank, paymentType, ...) is read when the
     * response arrives, not when the task was started.
     */
    /**
     * Background task that sends the local card-init request through TransactionServiceV2 and
     * returns the raw response string.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        /**
         * Kept so a retry can resend the same request and so the OTP screen can be built from the
         * card name, number and expiry entered for it.
         */
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2) {
            mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... strings) {
            TransactionServiceV2 txnService = new TransactionServiceV2();
            // Runs on the AsyncTask worker thread, so this request does not block the UI thread.
            String str_response = TransactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return str_response;
        }

        @Override
        protected void onCancelled() {
            // Clearing the reference allows a new task to be created after cancellation. The
            // progress dialog is hidden so it does not stay on screen.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The progress dialog is hidden first, so that it is closed on every outcome: success,
            // retry, or error.
            mDialog.hide();

            // Cleared before any branch runs. It becomes non-null again only on the "03" retry
            // path.
            mInitLocalWithCardTaskV2 = null;

            // With '&' the right side is evaluated even when s is null. "".equalsIgnoreCase(null)
            // returns false without throwing, so a null body still reaches the busy dialog below.
            if ((s != null) & (!"".equalsIgnoreCase(s))) {
                InitLocalWithCardResponseV2 mInitLocalWithCardResponse = null;
                try {
                    // A body that is not valid JSON for this type is logged. The null response
                    // then leads to the busy dialog below.
                    mInitLocalWithCardResponse = new Gson().fromJson(s, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // An unparseable response is treated like an empty one: a busy message, then the
                // host activity closes.
                if (mInitLocalWithCardResponse == null) {
                    new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // Dismissing this dialog ends the whole host activity, not just
                                // this fragment.
                                getActivity().finish();
                            }
                        })
                        .show();
                } else {
                    // "00" means success and routes to the next screen. "03" retries. Any other
                    // code, including a null one, falls through to the error dialog, because both
                    // tests require a non-null code.
                    if ((mInitLocalWithCardResponse.getErrorCode() != null) && (mInitLocalWithCardResponse.getErrorCode().equalsIgnoreCase("00"))) {
                        // Base arguments shared by every web view fragment. Each branch below adds
                        // its own type-specific entries before the fragment is created.
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", mInitLocalWithCardResponse.getRedirectUrl());
                        // The first attempt keeps this fragment's own merchantOrderId. After an
                        // "03" retry (firstTime false), the id the server returned is used
                        // instead, so the follow-up screens carry the order id that the retried
                        // request produced.
                        bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        // The long sum is narrowed to int, so it must stay within int range. For
                        // example, a sum of 3,000,000,000 would arrive as -1,294,967,296.
                        bundle.putInt("sumAmount", (int) sum);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("bankCode", bank);
                        bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);

                        // A redirect URL containing "atm_otp" needs a separate OTP confirmation screen;
                        // otherwise the payment continues in a web view fragment.
                        Fragment fragment = null;
                        // paymentType is compared case-insensitively, so "buycard" and "BUYCARD"
                        // take the same path.
                        if (paymentType.equalsIgnoreCase("BUYCARD")) {
                            String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                            // For BUYCARD, VNTRIP and TOPUP the test is inverted compared with
                            // later branches. A URL without "atm_otp" goes to the web view, so
                            // these branches rely on the response always carrying a non-null
                            // redirect URL.
                            if (redirectUrl.indexOf("atm_otp") < 0) {
                                fragment = new BuyCardFragmentWebviewTransfer();
                            } else {
                                try {
                                    // If extracting the id from the URL throws, transactionId
                                    // keeps its previous value. That is "" unless an earlier
                                    // response set it, and the OTP screen receives that value.
                                    transactionId = Utility.getTransactionId(redirectUrl);
                                } catch (Exception ex) {
                                }

                                // The OTP screen gets the card details from the request that was
                                // sent, plus the bank code held by this fragment.
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                Intent intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                // Every OTP branch uses request code 1, whichever confirmation
                                // activity it starts.
                                startActivityForResult(intent, 1);
                            }
                        } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                            if (redirectUrl.indexOf("atm_otp") < 0) {
                                fragment = new VnTripFragmentWebviewTransfer();
                            } else {
                                try {
                                    transactionId = Utility.getTransactionId(redirectUrl);
                                } catch (Exception ex) {
                                }

                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                // VNTRIP uses the same buy-card OTP activity as BUYCARD, not the
                                // top-up one.
                                Intent intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            // All remaining payment types are checked in this nested chain. Most
                            // use the top-up OTP activity; BUS and BILLVNPT use the bill-payment
                            // one.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if (redirectUrl.indexOf("atm_otp") < 0) {
                                    fragment = new TopupFragmentWebviewTransfer();
                                } else {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);
                                    startActivityForResult(intent, 1);
                                }
                            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                // From here on, a null redirect URL counts as "no OTP" and takes
                                // the web view path. Only a URL containing "atm_otp" opens the OTP
                                // confirmation activity.
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    // FECREDIT also passes the partner inquiry result to the OTP
                                    // screen.
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // Only the web view path for FECREDIT adds the partner inquiry
                                    // result to the shared bundle.
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new FinanceFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);
                                    startActivityForResult(intent, 1);
                                } else {
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new KplusFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("BUS")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    // BUS uses the bill-payment OTP activity.
                                    Intent intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // The bus web view needs the booking result and the order
                                    // request in addition to the partner inquiry.
                                    bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                                    bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new BookingBusFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // The flight web view receives the full search and booking
                                    // context: both legs, times and the original search request.
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                                    bundle.putSerializable("outboundObject", outboundObject);
                                    bundle.putSerializable("inboundObject", inboundObject);
                                    bundle.putString("departTime", departTime);
                                    bundle.putString("returnTime", returnTime);
                                    bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                                    // This overwrites the provinceId put above with the literal
                                    // "FLYNOW" for the flight web view only.
                                    bundle.putString("provinceId", "FLYNOW");
                                    // This overwrites the merchantOrderId put in the shared bundle
                                    // above. The flight web view therefore always gets this
                                    // fragment's own id, even after a retry.
                                    bundle.putString("merchantOrderId", merchantOrderId);
                                    fragment = new BookingFlightFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                    bundle.putString("customerId", customerId);
                                    if (waterCompany != null) {
                                        bundle.putSerializable("waterCompany", waterCompany);
                                    }
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // billDetail and waterCompany are added only when non-null, so
                                    // the receiving fragment must cope with their absence.
                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    // The water inquiry result travels under its own key even
                                    // though it has the electric response type.
                                    bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                    bundle.putString("customerId", customerId);
                                    if (waterCompany != null) {
                                        bundle.putSerializable("waterCompany", waterCompany);
                                    }
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();

                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    // The electric OTP intent carries no inquiry data itself; the
                                    // next screen gets only what the intent holds.
                                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    bundle.putString("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    startActivityForResult(intent, 1);
                                } else {
                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    bundle.putString("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    bundle.putString("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    startActivityForResult(intent, 1);
                                } else {
                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    bundle.putString("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("FILM123")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    startActivityForResult(intent, 1);
                                } else {
                                    // The film web view gets only the film order request besides
                                    // the shared arguments.
                                    bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                                    fragment = new FilmFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {
                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                    // BILLVNPT always passes this fragment's merchantOrderId, even
                                    // after a retry. It ignores firstTime and the id in the
                                    // response.
                                    intent.putExtra("merchantOrderId", merchantOrderId);
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    // BILLVNPT passes both the plain inquiry and the partner
                                    // inquiry result to the OTP screen.
                                    intent.putExtra("inquireResponse", inquireResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    startActivityForResult(intent, 1);
                                } else {
                                    bundle.putSerializable("inquireResponse", inquireResponse);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    fragment = new BillPaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                // MYTV tests the URL without a null check, so it relies on the
                                // response always carrying a redirect URL.
                                if (redirectUrl.indexOf("atm_otp") >= 0) {

                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    // Unlike the other branches, MYTV takes the first-attempt
                                    // order id from the request object rather than from this
                                    // fragment's merchantOrderId field.
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // MyTV web view arguments use the key "mytvnetIntent" for the
                                    // MyTV intent object.
                                    bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    // The long fee is narrowed to int the same way as sum. Values
                                    // above 2,147,483,647 wrap to negative.
                                    bundle.putInt("fee", (int) iFee);
                                    fragment = new MytvNetFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {

                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    // The QR OTP screen gets the check result, customer id and
                                    // scanned QR content as extras.
                                    intent.putExtra("checkQrCodeResponse", hccResponse);
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("qrContent", mQrContent);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    startActivityForResult(intent, 1);

                                } else {
                                    if (billDetail != null) {
                                        bundle.putSerializable("billDetail", billDetail);
                                    }
                                    // The web view path passes the same QR data through the bundle
                                    // under the same keys.
                                    bundle.putSerializable("checkQrCodeResponse", hccResponse);
                                    bundle.putString("customerId", customerId);
                                    bundle.putSerializable("qrContent", mQrContent);
                                    fragment = new HccFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {

                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    // VNEDU passes the student, history detail and billing inquiry
                                    // as extras. The last two are plain strings.
                                    intent.putExtra("student", student);
                                    intent.putExtra("historyDetail", historyDetail);
                                    intent.putExtra("billingInquireResponse", billingInquireResponse);

                                    startActivityForResult(intent, 1);

                                } else {
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("student", student);
                                    bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                // VIMO sends exactly the same extras and arguments as VNEDU.
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {

                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("student", student);
                                    intent.putExtra("historyDetail", historyDetail);
                                    intent.putExtra("billingInquireResponse", billingInquireResponse);

                                    startActivityForResult(intent, 1);

                                } else {
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("student", student);
                                    bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {

                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    // MYTVSELTCARE reuses the electric inquiry response field
                                    // together with the QR content.
                                    intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    intent.putExtra("qrContent", mQrContent);

                                    startActivityForResult(intent, 1);

                                } else {
                                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    bundle.putSerializable("qrContent", mQrContent);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                String redirectUrl = mInitLocalWithCardResponse.getRedirectUrl();
                                if ((redirectUrl != null) && (redirectUrl.indexOf("atm_otp") >= 0)) {

                                    try {
                                        transactionId = Utility.getTransactionId(redirectUrl);
                                    } catch (Exception ex) {
                                    }

                                    WalletBankCustom walletBankCustom = new WalletBankCustom();
                                    walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                    walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                    walletBankCustom.setCode(bank);
                                    walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

                                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                    intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mInitLocalWithCardResponse.getMerchantOrderId());
                                    intent.putExtra("transactionId", transactionId);
                                    intent.putExtra("sumAmount", (int) sum);
                                    intent.putExtra("discountAmount", discountAmount);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("walletBankCustom", walletBankCustom);
                                    intent.putExtra("paymentSelected", mPaymentSelected);

                                    intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    intent.putExtra("qrContent", mQrContent);
                                    // OLALA adds its own data under the key "olala" on top of the
                                    // MYTVSELTCARE payload.
                                    intent.putExtra("olala", olalaData);

                                    startActivityForResult(intent, 1);

                                } else {
                                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                    bundle.putSerializable("qrContent", mQrContent);
                                    bundle.putSerializable("olala", olalaData);
                                    fragment = new PaymentFragmentWebviewTransfer();
                                }
                            }
                        }
                        // The fragment stays null whenever an OTP activity was started, or when
                        // paymentType matches no branch. In that case no fragment is shown, and
                        // for an unmatched type the screen just stays as it is with the dialog
                        // hidden.
                        if (fragment != null) {
                            fragment.setArguments(bundle);
                            // addToBackStack lets Back return to this screen.
                            // commitAllowingStateLoss avoids the IllegalStateException a plain
                            // commit throws if the result arrives after the activity has saved its
                            // state.
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    } else if ((mInitLocalWithCardResponse.getErrorCode() != null) && (mInitLocalWithCardResponse.getErrorCode().equalsIgnoreCase("03"))) {
                        // Retry the same request, no longer as the first attempt
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        // A new task instance is needed because an AsyncTask can be executed only
                        // once. The field is reassigned so it again points at the pending task.
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);

                        mInitLocalWithCardTaskV2.execute();
                    } else {
                        new AwesomeErrorDialog(getContext())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage((Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponse.getErrorCode()) != null) ? Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // Unlike the busy dialogs, this one keeps the activity open
                                    // and only records that an attempt failed.
                                    failedFirstTime = true;
                                }
                            })
                            .show();
                    }

                }
            } else {
                // A null or empty body shows the busy message and closes the host activity, the
                // same as an unparseable one.
                new AwesomeErrorDialog(getContext())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.app_name))
                    .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().finish();
                        }
                    })
                    .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mDialog starts as null and must be assigned before this task runs.
            mDialog.show();
        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        @Override
        protected void onPreExecute() {
            //gọi thì hiện pDialog
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            String responseBody = "";
            try {
                // On failure the result stays empty, so onPostExecute does nothing.
                responseBody = Common.getListPricePolicy();
            } catch (Exception e) {
            }
            Log.e("------OUT", responseBody);
            return responseBody;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();
            // Xử lý kết quả trả về ở đây
            if (result != null & !"".equalsIgnoreCase(result)) {
                PricePolicyResponse o = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    o = new Gson().fromJson(result, PricePolicyResponse.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (o != null) {
                    if (o.getErrCode().equalsIgnoreCase("00")) {
                        if (o.getPricePolicyList() != null && o.getPricePolicyList().size() > 0) {
                            // The shared list is replaced only when the response has code "00" and
                            // a non-empty list.
                            Constants.PRICE_POLICY_LIST = new ArrayList<>();
                            Constants.PRICE_POLICY_LIST = o.getPricePolicyList();
                            for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                                PricePolicy pricePolicy = Constants.PRICE_POLICY_LIST.get(i);
                                Log.e("==TDD", pricePolicy.getServiceCode() + "--" + pricePolicy.getServiceProviderCode() + "--" + pricePolicy.getChannel() + "--" + pricePolicy.getDiscountValue());
                                try {//Tìm chính sách phù hợp serviceCode, ServiceProviderCode, channel (nếu có)
                                    // A policy matches on service code, provider code
                                    // (case-insensitive) and channel 2; a parse failure skips only
                                    // that policy.
                                    if (pricePolicy.getServiceCode() == Integer.parseInt(serviceType) && pricePolicy.getServiceProviderCode().equalsIgnoreCase(mServiceProviderId) && (pricePolicy.getChannel() == 2)) {
                                        //tính giảm giá
                                        if (pricePolicy.getDiscountValueType() == 1) {
                                            // Type 1 is a percentage of sum before the fee is
                                            // added; e.g. sum 200000 with value 5 gives 10000.
                                            discountAmount = (int) (sum * pricePolicy.getDiscountValue() / 100.0); // Get discount VALUE
                                        } else if (pricePolicy.getDiscountValueType() == 2) {
                                            discountAmount = (int) (pricePolicy.getDiscountValue()); // Get discount VALUE
                                        }

                                        try {//Tính phí theo cấu hình, range minFee, maxFee
                                            // Fee is percentage of sum plus fixed fee, truncated
                                            // to whole units; e.g. sum 200000, percentage 2, fixed
                                            // 1000 gives 200000 * 2 / 100 + 1000 = 5000.
                                            iFee = (int) (sum * pricePolicy.getFeePercentageValue()) / 100 + pricePolicy.getFeeFixedValue();
                                            // Only a positive fee is bounded and added; a min or
                                            // max of zero or less means that bound is not applied.
                                            if (iFee > 0) {
                                                if (iFee < Integer.parseInt(pricePolicy.getMinFeeValue()) && Integer.parseInt(pricePolicy.getMinFeeValue()) > 0) {
                                                    iFee = Integer.parseInt(pricePolicy.getMinFeeValue());
                                                } else if (iFee > Integer.parseInt(pricePolicy.getMaxFeeValue()) && Integer.parseInt(pricePolicy.getMaxFeeValue()) > 0) {
                                                    iFee = Integer.parseInt(pricePolicy.getMaxFeeValue());
                                                }
                                                // After this, sum includes the fee; if a min or max
                                                // value fails to parse, the exception skips this
                                                // step and sum stays without the fee.
                                                sum += iFee;
                                            }
                                        } catch (Exception ex) {
                                        }
                                        // The first matching policy wins; later ones are ignored.
                                        break;
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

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

/**
 * Screen fragment that collects card or account details for a bank-connected payment and starts
 * the card-initialisation request for the current transaction.
 */
public class BankConnectedFragmentMain extends Fragment {
    private static final String TAG = BankConnectedFragmentMain.class.getSimpleName();

    private SessionManager sessionManager;
    private String userId = "0";

    private List<Input> inputList = null;

    private CreateTransactionResponse createTransactionResponse;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private CountDownTimer countDownTimer;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private OlalaData olalaData;

    private String cardType = "";

    /**
     * Values entered by the user, keyed by field name. attemptCheckCard reads the keys
     * CARD_NUMBER, CARD_HOLDER, CARD_DATE, ACCOUNT_NUMBER and IDENTIFIER.
     */
    HashMap<String, String> arrTextView = new HashMap<>();

    Button mContinueButton;

    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private QrVnPayContent mQrContent;

    private VnTripGetUrlRedirectResponse urlRedirectResponse;

    private CheckQrCodeHccResponse hccResponse;

    private String merchantOrderId = "";
    private String type = "";
    private String paymentType = "";
    private String transactionId = "";
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";

    private long sum = 0;
    private long price = 0;
    private long count = 0;
    private long iFee = 0;

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;

    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;

    private AwesomeProgressDialog mDialog = null;

    private WaterCompany waterCompany;

    private String mServiceProviderId = "";

    private String discountAmountId = "0";
    private int discountAmount = 0;

    private GetPricePolicyTask mGetPricePolicyTask = null;

    /**
     * Groups thousands, for example 1500000 formats as "1,500,000"; the separator shown follows
     * the default locale.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");

    private boolean failedFirstTime = false;
    private String returnTime;
    private String billingInquireResponse;
    private String historyDetail;
    private SearchFlyRequest searchFlyRequest;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private Student student;
    private MyTvNetIntent mMyTvNetIntent = null;
    private String departTime;

    private BillDetail billDetail;

    private BookingBusSuccess mBookingBusSuccess = null;

    private LinearLayout lnInput;


    private String customerId = "";
    private String dataSeachTrain = "";

    private String identifier = "";
    private String mPaymentSelected = "";
    private String purchaseDetail = "";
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
}

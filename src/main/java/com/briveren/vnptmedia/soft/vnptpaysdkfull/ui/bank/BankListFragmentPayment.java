/*
 * Shows a searchable list of banks in sections. When the user taps a bank, it asks the server to
 * create a payment transaction for the bill or order the caller passed in, then opens the matching
 * detail screen. onCreate reads the user and wallet from the session, and onCreateView reads the
 * caller's arguments and works out the amount. onCreateView then starts GetListBankTask, which
 * chains into GetListBankWalletTask; that task fills the bank lists and calls callBackData to
 * install the adapter and click handler. The click handler builds a request from those fields and
 * runs CreateTransactionTask, and all three tasks share the one progress dialog mDialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BankListFragmentPayment extends Fragment {
    private static final String TAG = "BankListFragmentPayment";

    /**
     * Groups thousands for display, so 150000 becomes "150,000" with the default locale's
     * separator. It is used in the phone-bill extra and the TV-package extra.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Stays "0" unless onCreate finds a logged-in session, so a guest request carries user id "0"
     * and wallet id "0".
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private String walletId = "0";
    /**
     * Filled from the "inquireResponse" argument. When it is non-null, onCreateView derives
     * mSumAmount from its bills instead of the "sumAmount" argument.
     */
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;


    private String mHistoryDetail = "";

    private String dataSeachTrain = "";
    /// Water
    private WaterCompany waterCompany;

    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeResponse mCheckQrCodeResponse;
    /// Electric
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private BillDetail billDetail;


    private BusSectionListView mListView ;
    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;
    private BusSectionAdapter mBusAdapter;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    private SessionManager session;
    private BusTransactionDetail busTransactionDetail;

    /**
     * The total sent as the transaction amount, as a decimal string. onCreateView sets it either
     * from the inquiry's bills or from the int "sumAmount" argument, and it is later put back into
     * the next screen's bundle as an int.
     */
    long mSumAmount = 0;
    /**
     * Overwritten from the create-transaction response's fee and discount strings, when they are
     * non-empty, before they are forwarded to the detail screen.
     */
    int iFee = 0;
    private int discountAmount = 0;
    private String mServiceProviderId = "";
    private String discountAmountId = "0";
    int channelId = 1;

    private boolean isConnected = false;
    /**
     * Each of these strings comes from the fragment arguments in onCreateView. paymentType selects
     * almost every branch below, in request building, in argument reading and in navigation.
     */
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String provinceName = "";
    private String serviceType = "";
    private String provinceId = "";
    private String receivePhone = "";
    private String supplierValue = "";
    private String supplierName = "";
    /**
     * Set from the tapped bank and sent as the bank code of the transaction request.
     */
    private String bankCode = "";
    /**
     * Holds the running first bank-list task and is cleared to null when it finishes or is
     * cancelled.
     */
    private GetListBankTask mAuthTask = null;


    private GetListBankWalletTask mAuthWalletTask = null;

    private GetPricePolicyTask mGetPricePolicyTask = null;

    /**
     * Created in onCreateView before any task starts, because each task's onPreExecute or the
     * click handler shows it and the result handlers hide it.
     */
    private AwesomeProgressDialog mDialog = null;

    private MyTvNetIntent mMyTvNetIntent = null;


    ///===================================================//
    ////   Bus                  //////////////////////////
    ///==================================================//
    private BookingBusSuccess mBookingBusSuccess = null;

    private String departTime ="";
    private String returnTime ="";



    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;

    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;

    private String customerId="";

    private CreateTransactionTask mCreateTransactionTask = null;

    private String billingInquireResponse ="";

    private OutboundObject outboundObject;
    private InboundObject inboundObject;

    private boolean paidByCookingCode;

    private VnTripGetUrlRedirectResponse urlRedirectResponse;

    private Student student;
    private CheckQrCodeHccResponse hccResponse;

    private QrVnPayContent mQrVnPayContent;

    private OlalaData olalaData;

    private SearchTrain searchTrain;


    /**
     * mBankData is what the adapter displays, and mBankFinalData is the unfiltered copy that
     * searchDestination rebuilds mBankData from. Each entry pairs a section title with that
     * section's banks.
     */
    private List<Pair<String,List<Bank>>> mBankData;
    private List<Pair<String,List<Bank>>> mBankFinalData;

    /**
     * Rebuilds the displayed sections from the master copy. A bank stays when its code starts with
     * the keyword, after both pass through Unicode2Nosign.convert and lowercasing, and sections
     * left with no bank are dropped. For example, keyword " ab " is trimmed to "ab", which keeps
     * codes "ABX" and "abc" but not "XAB".
     */
    private void searchDestination(String keyword) {
        // A new list is assigned instead of clearing the old one. This works because
        // BankListAdapter reads the mBankData field on every call rather than holding a reference
        // to a list.
        mBankData = new ArrayList<>();
        if(keyword!=null) {
            keyword = keyword.trim();
        }
        if (keyword != null && keyword.length()!= 0) {
            // mBankFinalData is created in onCreateView, so it is never null here, but it is empty
            // until GetListBankWalletTask has finished.
            for (int i = 0; i < mBankFinalData.size(); i++) {

                List<Bank> lsSearchedBanks = new ArrayList<>();


                for (Bank bank: mBankFinalData.get(i).second) {
                    if(Unicode2Nosign.convert(bank.getBankCode()).toLowerCase().startsWith(Unicode2Nosign.convert(keyword.toString()).toLowerCase()))
                    {
                        lsSearchedBanks.add(bank);
                    }
                }

                if(lsSearchedBanks.size()>0)
                {
                    // The same section title is kept, so the "other banks" styling in the adapter
                    // still applies to a filtered section.
                    mBankData.add(new Pair<>(mBankFinalData.get(i).first,lsSearchedBanks));
                }
            }
        }else{
            // A null, empty or blank keyword restores every section. The same Pair objects are
            // shared with the master list, not copied.
            for (int i = 0; i < mBankFinalData.size(); i++) {
                mBankData.add(mBankFinalData.get(i));
            }
        }
        // mBusAdapter is null until callBackData runs. Typing before the bank lists load throws
        // here and the exception is swallowed; the next load then shows the full data.
        try {
            mBusAdapter.notifyDataSetChanged();
        }catch (Exception  ex){
        }
    }
    /**
     * Installs a new BankListAdapter, which reads mBankData, and the tap handler. The handler
     * turns the chosen bank plus the fields read in onCreateView into a CreateTransactionRequest,
     * in three passes over paymentType: provider code, then transCode and main content, then the
     * extra string and some overrides.
     */
    public void callBackData(List<Pair<String,List<Bank>>> lstBank)
    {
        mBusAdapter = new BankListAdapter();
        mListView.setAdapter(mBusAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utility.hideKeyboard(getActivity(), parent);
                // getItemAtPosition goes through the adapter's flattened index, so the position is
                // mapped across sections to a Bank.
                Bank beanProvince = (Bank) mListView.getItemAtPosition(position);
                bankCode = beanProvince.getBankCode();
                // The dialog is shown now and again in CreateTransactionTask.onPreExecute, and it
                // is hidden only when that task posts its result.
                mDialog.show();
                String transCode = "";
                // First pass: choose the service provider code. A type whose backing object is
                // null throws, and the catch turns the code into "". Types not listed map
                // supplierValue through Util.getServiceProviderId.
                String serviceProviderCode = null;
                try {
                    if(paymentType.equalsIgnoreCase("WATER"))
                    {
                        serviceProviderCode = waterCompany.getCompanyCode();
                    }else if(paymentType.equalsIgnoreCase("ELECTRIC"))
                    {
                        serviceProviderCode = "EVN";
                    }else if(paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER"))
                    {
                        serviceProviderCode = mInquirePartnerElectricResponse.getServiceProviderCode();
                    }else if(paymentType.equalsIgnoreCase("OLALA")){
                        serviceProviderCode ="OLALA";
                    }
                    else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1"))
                    {
                        serviceProviderCode = hccResponse.getCollectionProviderCode();
                    }
                    else if(paymentType.equalsIgnoreCase(("MYTVSELTCARE")))
                    {
                        serviceProviderCode = mInquirePartnerElectricResponse.getServiceProviderCode();
                    }
                    else
                    {
                        serviceProviderCode = Util.getServiceProviderId(supplierValue);
                    }
                }catch (Exception ex){
                    serviceProviderCode = "";
                }
                // Second pass: choose transCode and mainContent, with some types overriding the
                // provider code. An exception anywhere here, such as a null inquiry object, sets
                // transCode to the provider code and uses a fixed QR-bill description as the
                // content.
                String mainContent = "";
                try {
                    if(paymentType.equalsIgnoreCase("BILLVNPT"))
                    {
                        mainContent = billingInquireResponse;
                        // Service type "32" selects transaction code "MBP", and every other
                        // service type uses "VNP". The content is the billing inquiry string
                        // passed in by the caller.
                        if(serviceType.equalsIgnoreCase("32"))
                        {
                            transCode = "MBP";
                        }
                        else {transCode = "VNP";}

                    }else if(paymentType.equalsIgnoreCase("TOPUP"))
                    {
                        transCode = serviceProviderCode;
                        // The content is a comma-separated record: a text label with the service
                        // number 33, the provider code, the receiving phone and a channel tag.
                        // With provider "P1" and phone "0901234567", the middle fields read
                        // "33,P1,0901234567".
                        mainContent = "Topup di dong tra truoc 33,"+serviceProviderCode+","+receivePhone+",Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("BUYCARD"))
                    {
                        transCode = serviceProviderCode;
                        // Same layout as top-up, with service number 37 and supplierValue added
                        // between the provider code and the phone.
                        mainContent = "Mua ma the di dong 37,"+serviceProviderCode+","+supplierValue+","+receivePhone+",Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("FECREDIT"))
                    {
                        transCode = serviceProviderCode;
                        // inquirePartnerResponse comes from the arguments. If it is null, the
                        // getPaymentCode call throws and the catch below supplies the fallback
                        // content.
                        mainContent = "Thanh toan FE Credit "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("KPLUS"))
                    {
                        transCode = serviceProviderCode;
                        mainContent = "Gia han truyen hinh K+ "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("VTVCAB"))
                    {
                        transCode = serviceProviderCode;
                        mainContent = "Gia han cuoc VTVCab "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("PRUDENTIAL"))
                    {
                        transCode = serviceProviderCode;
                        mainContent = "Bao hiem Prudential "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";
                    }else if(paymentType.equalsIgnoreCase("FLYNOW")) // Flynow
                    {
                        transCode = "FLYNOW";
                        mainContent = "Mua ve may bay "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";

                    }else if(paymentType.equalsIgnoreCase("BUS")) // Bus
                    {
                        // The provider code is fixed here regardless of what the first pass chose,
                        // and transCode follows it.
                        serviceProviderCode = "VEXERE";
                        transCode = serviceProviderCode;
                        mainContent = "Mua ve xe re "+serviceType+","+serviceProviderCode+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";
                    }else if(paymentType.equalsIgnoreCase("MYTV"))
                    {
                        transCode = "MYTVNET";
                        mainContent = "Thanh toan dich vu "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+","+mMyTvNetIntent.getBillNumber()+",Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("FILM123"))
                    {
                        transCode = "FILM123";
                        Gson gs = new Gson();
                        // The film order input is sent as its Gson JSON form rather than as a
                        // comma record.
                        mainContent = gs.toJson(mCreateOrderFilmRequest.getCreateOrderInput());
                    }
                    else if(paymentType.equalsIgnoreCase("WATER"))
                    {
                        transCode = serviceProviderCode;
                        mainContent = "Thanh toan dien nuoc "+serviceType+","+provinceId+","+inquirePartnerResponse.getPaymentCode()+",Android AcmeWallet";

                    }
                    else if(paymentType.equalsIgnoreCase("VNTRIP")){
                        serviceProviderCode = "VNTRIP";
                        transCode ="VNTRIP";
                        // Transaction id and order number are joined with '#', followed by the
                        // channel tag.
                        mainContent =urlRedirectResponse.getTransId()+"#"+urlRedirectResponse.getOrderNumber()+"#Android AcmeWallet";
                    }
                    else if(paymentType.equalsIgnoreCase("ELECTRIC"))
                    {
                        // This type pins both codes to the same literal and uses the partner
                        // inquiry id as the content, so the server can look the bill up by that
                        // id.
                        transCode = "EVN";
                        serviceProviderCode = "EVN";
                        mainContent = mInquirePartnerElectricResponse.getInquireId();
                    }else if(paymentType.equalsIgnoreCase("ELECTRIC_V2"))
                    {
                        serviceProviderCode = mInquirePartnerElectricResponse.getServiceProviderCode();
                        transCode = serviceProviderCode;
                        mainContent = mInquirePartnerElectricResponse.getInquireId();
                    }else if(paymentType.equalsIgnoreCase("BILLORDER"))
                    {
                        serviceProviderCode = mInquirePartnerElectricResponse.getServiceProviderCode();
                        transCode = serviceProviderCode;
                        mainContent = mInquirePartnerElectricResponse.getInquireId();

                    }
                    else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1"))
                    {
                        // The QR collection provider code becomes both transCode and the provider
                        // code, and the QR inquiry id is the content.
                        transCode = hccResponse.getCollectionProviderCode();
                        serviceProviderCode = transCode;
                        mainContent = hccResponse.getInquireId();
                    }else if(paymentType.equalsIgnoreCase("VNEDU"))
                    {
                        transCode = "VNEDU";
                        serviceProviderCode = "VNEDU";

                        // Content is the billing inquiry string, and the extra below is the
                        // history detail argument.
                        mainContent =  billingInquireResponse;
                    }else if(paymentType.equalsIgnoreCase("OLALA")){
                        transCode ="OLALA";
                        serviceProviderCode = transCode;
                        // Uses the bill code from the deserialized order data. If olalaData is
                        // null, this throws and the catch fallback applies.
                        mainContent = "Mua ve may bay 53,"+serviceProviderCode+","+olalaData.billcode+",Android AcmeWallet";
                    }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                        serviceProviderCode = mInquirePartnerElectricResponse.getServiceProviderCode();
                        transCode = serviceProviderCode;
                        mainContent = mInquirePartnerElectricResponse.getInquireId();
                    }
                    else if(paymentType.equalsIgnoreCase("VIMO")){
                        // Both codes are fixed for the train-booking type. The empty content is
                        // replaced in the third pass with a record carrying the booking's payment
                        // id.
                        serviceProviderCode = "VIMO";
                        // The result is not used; the lookup is still done as before
                        if(searchTrain!=null) searchTrain.getVimoSaveBookingResult().getPaymentId();
                        mainContent = "";
                        transCode ="VIMO";
                    }
                    else
                    {
                        // Types not listed, such as the plain QR type, keep an empty content and
                        // use the provider code as transCode.
                        transCode = serviceProviderCode;
                    }
                }catch (Exception ex){
                    transCode = serviceProviderCode;
                    mainContent = "Thanh toan hoa don Acme QRCode";
                }


                // These three values are the same for every request: empty order code, payment
                // method "2" and no promotion code.
                String vnptOrderCode = "";

                String paymentMethod = "2";
                String promotion_code = "";


                // Stays empty for any type the third pass does not list.
                String extra = "";

                // Third pass: build the '#'-separated extra string. For some types it also
                // replaces mainContent or transCode, so its values win over the second pass.
                if(paymentType.equalsIgnoreCase("FECREDIT"))
                {
                    // Example result for payment code "PC1": transCode "FEC", extra "20#PC1#FEC#",
                    // with the content replaced by the inquiry object's toString.
                    transCode = "FEC";
                    if(inquirePartnerResponse!=null)
                    {
                        try {
                            mainContent = inquirePartnerResponse.toString();
                        }catch (Exception ex){
                        }
                    }
                    extra = "20#"+inquirePartnerResponse.getPaymentCode()+"#FEC#";
                }
                else if(paymentType.equalsIgnoreCase("KPLUS")
                        || paymentType.equalsIgnoreCase("VTVCAB")
                        || paymentType.equalsIgnoreCase("PRUDENTIAL"))
                {
                    // The three grouped types share one extra layout,
                    // serviceCode#paymentCode#transCode#. transCode starts as paymentType exactly
                    // as passed, so with payment code "PC1" the second type gives "5#PC1#"
                    // followed by that type string and "#". The third type also switches transCode
                    // to "PFE".
                    transCode = paymentType;
                    String serviceCode;
                    if(paymentType.equalsIgnoreCase("KPLUS"))
                    {
                        serviceCode = "4";
                    }else if(paymentType.equalsIgnoreCase("VTVCAB"))
                    {
                        serviceCode = "5";
                    }else if(paymentType.equalsIgnoreCase("PRUDENTIAL"))
                    {
                        serviceCode = "6";
                        transCode = "PFE";
                    }else
                    {
                        serviceCode = "";
                    }
                    if(inquirePartnerResponse!=null)
                    {
                        try {
                            if(paymentType.equalsIgnoreCase("PRUDENTIAL"))
                            {
                                // For the third type, the content is a fixed JSON object in which
                                // only BILL_AMOUNT and PAYMENT_CODE are filled from the inquiry
                                // and every other field is an empty string.
                                mainContent = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                                        +inquirePartnerResponse.getBillAmount()
                                        +"\",\"PAYMENT_CODE\":\""
                                        +inquirePartnerResponse.getPaymentCode()
                                        +"\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                            }else
                            {
                                mainContent = inquirePartnerResponse.toString();
                            }
                        }catch (Exception ex){
                        }
                    }
                    extra = serviceCode+"#"+inquirePartnerResponse.getPaymentCode()+"#"+transCode+"#";
                }
                else if(paymentType.equalsIgnoreCase("BUS")) // Bus
                {
                    // The bus content becomes the Gson JSON of the bus transaction detail when one
                    // was passed. Otherwise the comma record from the second pass is kept.
                    if(busTransactionDetail!=null)
                    {
                        try {
                            mainContent = new Gson().toJson(busTransactionDetail);
                        }catch (Exception ex){
                        }
                    }
                    extra = "12#VEXERE#";
                }
                else if(paymentType.equalsIgnoreCase("FLYNOW")) // Flynow
                {
                    if(mCreateOrderResponse!=null)
                    {
                        try {
                            mainContent = new Gson().toJson(mCreateOrderResponse);
                        }catch (Exception ex){
                        }
                    }
                    extra = "11#FLYNOW#";
                }else if(paymentType.equalsIgnoreCase("WATER"))
                {
                    // For water bills, the content becomes the water inquiry id and billDetail the
                    // first listed bill. If no company was passed, the company is found in
                    // Constants.LIST_WATER_COMPANIES by the response's service provider code.
                    String period = "";
                    if(mInquirePartnerWaterResponse!=null)
                    {
                        try {
                            Gson gson = new Gson();
                            mainContent=mInquirePartnerWaterResponse.getInquireId();

                            if(mInquirePartnerWaterResponse.getBillDetails()!=null && mInquirePartnerWaterResponse.getBillDetails().size()>0)
                            {
                                billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                            }

                        }catch (Exception ex){

                        }
                    }

                    if(waterCompany == null)
                    {
                        for (WaterCompany waterBean:Constants.LIST_WATER_COMPANIES) {
                            if(waterBean.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode()))
                            {
                                waterCompany = waterBean;
                                break;
                            }
                        }
                    }



                        // Companies of type "2" list every bill period joined with '|', so periods
                        // A, B and C give "A|B|C". Any other company sends only the first bill's
                        // period, or "" when there are no bills.
                        if(waterCompany!=null && waterCompany.getCompanyType()!=null && waterCompany.getCompanyType().equalsIgnoreCase("2"))
                        {
                            StringBuilder sb = new StringBuilder();
                            if(mInquirePartnerWaterResponse.getBillDetails()!=null) {
                                for(int i=0; i<mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                                    BillDetail b = mInquirePartnerWaterResponse.getBillDetails().get(i);
                                    sb.append(b.getPeriodMonth());
                                    if(i < mInquirePartnerWaterResponse.getBillDetails().size() - 1)
                                    {
                                        sb.append("|");
                                    }
                                }
                            }
                            period = sb.toString();

                        }else
                        {
                            period = billDetail!=null?billDetail.getPeriodMonth():"";
                        }
                    // Layout: 14#paymentCode#companyCode##companyName#customerName#period. The
                    // doubled '#' leaves one empty field between the company code and name.
                    extra = "14#"+mInquirePartnerWaterResponse.getPaymentCode()+"#"+waterCompany.getCompanyCode()+"##"+waterCompany.getCompanyName()+"#"+mInquirePartnerWaterResponse.getNameCustomer()+"#"+period;
                }
                else if(paymentType.equalsIgnoreCase("ELECTRIC"))
                {
                    if(mInquirePartnerElectricResponse!=null) {
                        mainContent = mInquirePartnerElectricResponse.getInquireId();
                        // Layout: 21#paymentCode#literal partner#customerName#, followed by the
                        // Gson JSON array of bill details as the last field.
                        extra = "21#"+mInquirePartnerElectricResponse.getPaymentCode()+"#EVN#"+ mInquirePartnerElectricResponse.getNameCustomer()+"#"+new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails());
                    }
                }
                else if(paymentType.equalsIgnoreCase("ELECTRIC_V2"))
                {
                    if(mInquirePartnerElectricResponse!=null) {
                        mainContent = mInquirePartnerElectricResponse.getInquireId();

                        String billDetailStr = new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails());
                        // Uses the response's partner connection when it is non-empty, and
                        // otherwise a fixed default, before building the "100#..." extra with the
                        // bill details as JSON.
                        String partnerConnection ="EVN";
                        if (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection()))
                            partnerConnection = mInquirePartnerElectricResponse.getPartnerConnection();
                        extra = "100" + "#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerConnection + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailStr;

                    }
                }
                else if(paymentType.equalsIgnoreCase("BILLORDER"))
                {
                    if(mInquirePartnerElectricResponse!=null) {
                        mainContent = mInquirePartnerElectricResponse.getInquireId();

                        String billDetailStr = new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails());
                        // Same layout as the previous block, with prefix "102" and a different
                        // default partner connection.
                        String partnerConnection ="VNP";
                       if (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection()))
                           partnerConnection = mInquirePartnerElectricResponse.getPartnerConnection();
                        extra = "102" + "#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerConnection + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailStr;

                    }
                }
                else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1"))
                {
                    if(hccResponse!=null)
                    {
                        // Layout: 56#QR Code#merchant#store#terminal#bill#qrType#note, then "####"
                        // and the promotion value, so three empty fields sit between the note and
                        // the promotion value. The extra is built only when the QR check response
                        // exists.
                        extra ="56#"+"QR Code#"+mQrVnPayContent.getMerchantName()+"#"+mQrVnPayContent.getStoreLabel()+
                                "#"+mQrVnPayContent.getTerminalLabel()+"#"+mQrVnPayContent.getBillNumber()+"#"+
                                mQrVnPayContent.getVnptQrType()+"#"+mQrVnPayContent.getNote()+"####"+mQrVnPayContent.getPromotionValue();
                        mainContent = hccResponse.getInquireId();
                    }
                }
                else if(paymentType.equalsIgnoreCase("VNEDU"))
                {
                    mainContent = billingInquireResponse;
                    // mHistoryDetail was read from the "historyDetail" argument and is sent
                    // unchanged as the extra.
                    extra = mHistoryDetail;
                }
                else if(paymentType.equalsIgnoreCase("OLALA")){
                    mainContent = "Mua ve may bay 53,OLALA,"+olalaData.billcode +",Android AcmeWallet";
                    // After the "53#" prefix, the bill code, merchant code, order id and amount
                    // are joined with '|', not '#'.
                    extra ="53#"+olalaData.billcode+"|"+olalaData.merchantCode+"|"+olalaData.orderId+"|"+olalaData.transAmount;
                }
                else if(paymentType.equalsIgnoreCase("BILLVNPT"))
                {
                    // The default values are empty so that a failed lookup below still yields a
                    // well-formed extra. The try swallows any exception, such as a null
                    // inquireResponse, and leaves the defaults in place.
                    String initCustomerId,initCustomerName,initInvoiceType,initProviderName;
                    initProviderName = "";
                    initInvoiceType = "";
                    initCustomerId = "";
                    initCustomerName = "";
                    try{
                        // Service type "32" uses a fixed provider name and invoice type with no
                        // customer fields. Other service types take the provider name from the
                        // PROVINCE_LIST entry whose id matches provinceId, and the invoice type
                        // from LIST_SERVICES keyed by the inquiry description.
                        if(serviceType.equalsIgnoreCase("32"))
                        {
                            initProviderName = "Mobifone";
                            initInvoiceType = "Thanh toán cước viễn thông";

                        }else
                        {
                            for(int i=0;i<Constants.PROVINCE_LIST.size();i++)
                            {
                                if(Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId))
                                {
                                    initProviderName = "Acme " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                    break;
                                }
                            }
                            initCustomerName = inquireResponse.getCustomerName();
                            initCustomerId = inquireResponse.getCustomerId();
                            initInvoiceType = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                        }
                    }catch (Exception e){

                    }
                    // The amount field is mSumAmount grouped by nft with the currency sign
                    // appended, so 150000 gives "150,000đ". provinceId is the last field.
                    extra = serviceType+"#"+initCustomerId+"#"+initInvoiceType+"##"+initProviderName+"#"+initCustomerName +"#Tiền cước#"+nft.format(mSumAmount) + "đ#"+ provinceId;
                }
                else if(paymentType.equalsIgnoreCase("MYTV"))
                {
                    // The price appears twice: once parsed to long and grouped through nft, and
                    // once raw. The member id also appears twice, in the second and eighth fields.
                    extra = "9#"+mMyTvNetIntent.getMemberId()+"#MYTV#"+mMyTvNetIntent.getProductName()+"#"+nft.format(Long.parseLong(mMyTvNetIntent.getPrice()))+"#"+mMyTvNetIntent.getProductId()+"#"+mMyTvNetIntent.getProductType()+"#"+
                            mMyTvNetIntent.getMemberId()+"#"+mMyTvNetIntent.getDayOfUse()+"#"+mMyTvNetIntent.getPrice()+"#"+mMyTvNetIntent.getMemberKey();
                }
                else if(paymentType.equalsIgnoreCase("VIMO")){
                    // Uses the saved booking's payment id when the train search data was parsed,
                    // and 0 otherwise. The extra is the history detail argument.
                    mainContent = "Thanh toan dich vu ve tau 54,VIMO,"+(searchTrain!=null?searchTrain.getVimoSaveBookingResult().getPaymentId():0)+",Android AcmeWallet";
                    String extraInf =mHistoryDetail;
                    extra = extraInf;
                }
                else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                    // moreInfor must hold at least five '#'-separated fields, because fields 1 to
                    // 4 are read directly. Field 5, the end date, is optional: "a#b#c#d#e" gives
                    // an empty end date, and "a#b#c#d#e#f" gives "f".
                    String moreInfoTemp = mQrVnPayContent.getMoreInfor();
                    String[] arrRecords = moreInfoTemp.split("#");
                    String endDate = "";
                    if(arrRecords.length > 5) endDate = arrRecords[5];
                    extra = "55#"+mQrVnPayContent.getMerchantName()+"#"+mQrVnPayContent.getCustomerId()+"#"
                            +arrRecords[1]+"#"+arrRecords[2]+"#"+arrRecords[3]+"#"+arrRecords[4]+"#"+endDate+"#";;
                    mainContent = mInquirePartnerElectricResponse.getInquireId();
                }


                // A session token is attached only for the QR collection type with a logged-in
                // user. Any other case, or any exception, sends an empty token.
                String userTokenCC = "";
                try {
                    if(SessionManager.getInstance(getActivity()).isLoggedIn()){
                        if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            userTokenCC = SessionManager.getInstance(getActivity()).getTokenKey();
                        }
                    }

                }catch (Exception e){}

                // The currency is fixed to "VND", and the amount is the decimal string of
                // mSumAmount.
                CreateTransactionRequest mCreateTransactionRequest = new CreateTransactionRequest(walletId,"VND",mainContent,mSumAmount+"",userId,bankCode,serviceType,transCode,paymentMethod,extra,userTokenCC,promotion_code,vnptOrderCode);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest);
                // The request goes to the server on a background thread, and the response is
                // handled in CreateTransactionTask.onPostExecute on the main thread.
                mCreateTransactionTask.execute();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the cached session once. The user and wallet ids replace their "0" defaults only
        // when the session is logged in, so later login changes are not seen by this fragment.
        session = SessionManager.getInstance(getActivity());
        userName = session.getUsername();
        if (session.isLoggedIn()) {
            userId = session.getWalletUserId();
           walletId = session.getWalletId()+"";
        }
        email = session.getEmail();

        phone = session.getPhoneNumber();

        active_balance = session.getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bank_list_fragment_payment, container, false);
        // Must be created before GetListBankTask runs below, because that task's onPreExecute
        // shows it.
        mDialog = new AwesomeProgressDialog(getActivity());


        // Every argument read shares this one try, so an exception, such as missing arguments or a
        // null paymentType, skips all later reads in it and only logs the message.
        try {
            paymentType = getArguments().getString("paymentType");
            receivePhone = getArguments().getString("receivePhone");
            mPaymentSelected = getArguments().getString("paymentSelected");
            supplierValue = getArguments().getString("supplierValue");
            supplierName = getArguments().getString("supplierName");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            }catch (Exception ex){

            }
            provinceName = getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            mBookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");

            // These branches compare paymentType case-sensitively, while the chain further down
            // and the click handler ignore case.
            if(paymentType.equals("FLYNOW"))
            {
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");

                mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                mCreateOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode");

            }else if(paymentType.equals("WATER"))
            {
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                customerId = getArguments().getString("customerId");
                // The water inquiry result arrives under its own key but with the electric
                // response type. Later it supplies the inquiry id, bills and provider code.
                mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            }
            else if(paymentType.equals("BUS"))
            {
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
            }
            else if(paymentType.equals("ELECTRIC"))
            {
                customerId = getArguments().getString("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            }
            else if(paymentType.equals("ELECTRIC_V2"))
            {
                customerId = getArguments().getString("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            }else if(paymentType.equals("BILLORDER"))
            {
                customerId = getArguments().getString("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            }
            else if(paymentType.equals("QRCODE_TYPE1"))
            {
                customerId = getArguments().getString("customerId");
                hccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE"))
            {
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            }
            // A second, independent chain, so a type can match both chains. For example, the QR
            // collection type reads its QR content above, while the plain QR type reads it here.
            if(paymentType.equalsIgnoreCase("FILM123")){
                mCreateOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            } else if(paymentType.equalsIgnoreCase("QRCODE")){
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                mCheckQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                mCheckQrCodeResponse = (CheckQrCodeResponse) getArguments().getSerializable("checkQrCodeResponse");
            }
            else if(paymentType.equalsIgnoreCase("VNTRIP")){
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }
            else if(paymentType.equalsIgnoreCase("VNEDU"))
            {
                mHistoryDetail = getArguments().getString("historyDetail");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
                mServiceProviderId = "VNEDU";
            }else if(paymentType.equalsIgnoreCase("OLALA")) {
                olalaData = (OlalaData) getArguments().getSerializable("olala");
            }
            else if(paymentType.equalsIgnoreCase("VIMO")) {
                mHistoryDetail = getArguments().getString("historyDetail");
                dataSeachTrain = getArguments().getString("dataSeachTrain");
                // The train search JSON is parsed with Gson only when it is non-empty; otherwise
                // searchTrain stays null, and the request uses payment id 0.
                if(dataSeachTrain !=null && !dataSeachTrain.equalsIgnoreCase(""))
                {
                    searchTrain = new Gson().fromJson(dataSeachTrain,SearchTrain.class);
                }

            }

            // Read for every payment type. It is used as content by the bill and education types
            // and forwarded in every success bundle.
            billingInquireResponse = getArguments().getString("billingInquireResponse");

        }catch (Exception ex){

            Log.e("====ex",ex.getMessage());
        }

        // With an inquiry, the amount is the sum of its bill amounts, so bills "100000" and
        // "50000" give 150000. With no bill list, it is the inquiry's single bill amount. Without
        // an inquiry, the int "sumAmount" argument is used, and Bundle.getInt returns 0 when that
        // key is absent.
        long sumAmount = 0;
        if(inquireResponse!=null)
        {
            if(inquireResponse.getBillDetailList()!=null && inquireResponse.getBillDetailList().size()>0)
            {
                for (int i=0;i<inquireResponse.getBillDetailList().size();i++)
                {
                   sumAmount += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }
            }else {
                sumAmount =Long.parseLong(inquireResponse.getBillAmount());
            }

            mSumAmount = sumAmount;

        }
        else{
            try {
                mSumAmount =  getArguments().getInt("sumAmount");
            }catch (Exception ex){

            }
        }




        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling, so the back stack entry added by the
                // caller is popped.
                getActivity().onBackPressed();
            }
        });



        // Both lists start empty and are filled only by GetListBankWalletTask, so the adapter and
        // search see no banks until it finishes.
        mBankData = new ArrayList<>();
        mBankFinalData = new ArrayList<>();
        mListView = (BusSectionListView) view.findViewById(R.id.listView);

        // Status -99 is the value GetListBankTask checks to start the linked-bank task after it,
        // so the two lists load in sequence under one dialog.
        mAuthTask = new GetListBankTask(-99L);
        mAuthTask.execute();

        mSearchView = (WinsetSearch)view.findViewById(R.id.custom_search);

        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView() ;
        // Filtering happens on every text change; returning false leaves default handling in
        // place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchDestination(newText);
                return false;
            }
        });


        // Top-up and card purchase overwrite any passed service type with "33" and "37", the same
        // numbers written into their request content. mServiceProviderId comes from supplierValue
        // when present, and otherwise is the payment type itself.
        try{
            if(paymentType.equalsIgnoreCase("TOPUP"))
            {

                serviceType = "33";
            }else if(paymentType.equalsIgnoreCase("BUYCARD"))
            {

                serviceType = "37";
            }
            String currentSupplierValue= supplierValue;
            if(currentSupplierValue!=null)
                mServiceProviderId = Util.getServiceProviderId(currentSupplierValue);
            else mServiceProviderId = paymentType;
        }catch (Exception ex){

        }

        // One error dialog is reused for every failure, and each caller sets its message before
        // showing it. Its button runs an empty callback.
        mAwesomeErrorDialog =  new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clears the search text when the fragment returns to the foreground. The try covers a
            // view that was never bound.
            mSearchTextView.setText("");
        }catch (Exception  ex){
        }
        // Records this step on a BaseActivity host; other hosts are skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(BankListFragmentPayment.class.getSimpleName());
        }
    }

    /**
     * Flattens the sections in mBankData into one index space. A position is located by walking
     * the sections and adding up their sizes, so with sections of 3 and 5 banks, position 4 is the
     * second bank of section 1.
     */
    private class BankListAdapter extends BusSectionAdapter {

        @Override
        public int getCount() {
            int size = 0;
            // The count is the total number of banks in all sections; section headers take no
            // positions of their own.
            for (int i=0;i<mBankData.size();i++)
            {
                size+= mBankData.get(i).second.size();
            }
            return size;
        }

        @Override
        public Bank getItem(int position) {
            int st=0;
            Bank b = null;
            for (int i=0;i<mBankData.size();i++)
            {

                // Position 4 with sizes 3 and 5: the first section covers 0 to 2, so st becomes 3,
                // and the second covers 3 to 7, giving index 4 - 3 = 1. An out-of-range position
                // returns null.
                if( (position >= st) && (position < st + mBankData.get(i).second.size()))
                {
                    b = mBankData.get(i).second.get(position-st);
                    break;
                }
                st+=mBankData.get(i).second.size();
            }

            return b;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getBusView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the recycled row when one is given, and inflates a new one only when
                // convertView is null.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_list_bank, null);
            }
            TextView tvBankName = convertView.findViewById(R.id.tvBankName);
            ImageView ivBankLogo = convertView.findViewById(R.id.ivBankLogo);

            Bank bankInfo = getItem(position);
            // The logo URL is built from the bank code. Glide shows the placeholder icon until the
            // image loads, and also when it fails.
            String urlImage = "https://acme.example/img_app/thumbnail_bank/"+bankInfo.getBankCode()+".png";
            Glide.with(getActivity())
                    .load(urlImage)
                    .placeholder(R.drawable.icon_bank_noname)
                    .centerCrop().fitCenter()
                    .into(ivBankLogo);
            // The row label shows the bank code, not the bank name, which matches the field the
            // search filters on.
            tvBankName.setText(bankInfo.getBankCode());
            return convertView;
        }

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView lSectionTitle = (TextView) view.findViewById(R.id.tv_title);
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
                ImageView tvbankNoname = (ImageView) view.findViewById(R.id.tvbankNoname);
                if(getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác"))
                {
                    tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
                    view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                    return;
                } else tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
            view.findViewById(R.id.view1).setVisibility(View.GONE);
        }

        @Override
        public int getPositionForSection(int section) {
            if (section < 0) section = 0;
            if (section >= mBankData.size()) section = getSections().length - 1;
            int j = 0;
            for (int i = 0; i < mBankData.size(); i++) {
                if (section == i) return j;
                j += mBankData.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            int j=0;
            int st=0;
            for (int i=0;i<mBankData.size();i++)
            {
                if( (position >= st) && (position < st + mBankData.get(i).second.size()))
                    return  j;
                st+=mBankData.get(i).second.size();
                j+=1;
            }
            return -1;
        }

        @Override
        public String[] getSections() {
            String[] value = new String[mBankData.size()];
            for(int i=0;i<mBankData.size();i++)
            {
                value[i] = mBankData.get(i).first;
            }
            return value;
        }

        @Override
        public void configurePinnedHeader(View v, int position, int alpha) {
            // The pinned header view is cast to LinearLayout, so the list must supply a view of
            // that type. The tint uses the same title comparison as bindSectionHeader.
            LinearLayout lButton = (LinearLayout) v;
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            ImageView tvbankNoname = (ImageView) v.findViewById(R.id.tvbankNoname);

            if(getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác"))
                tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
            else   tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
            tv_title.setText(getSections()[getSectionForPosition(position)]);
        }
    }


    /**
     * Loads the full bank list. The status is sent as a string to Common.getListBank, the JSON
     * reply is mapped to BankResponse with Jackson, and only banks from a "00" reply are kept. A
     * reply that cannot be parsed, or a non-"00" reply, yields an empty list rather than null.
     */
    public class GetListBankTask  extends AsyncTask<String, String, List<Bank>> {
        private long mStatus = 0;

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {

            List<Bank> lstBank = new ArrayList<>();
            String responseBank = Common.getListBank(mStatus+"");
            BankResponse mBankResponse;
            ObjectMapper objectMapper = new ObjectMapper();

            try {
                mBankResponse = objectMapper.readValue(responseBank, BankResponse.class);
            } catch (IOException e) {
                mBankResponse = null;
                Log.e("-----LOI: ", e.getMessage());
            }

            if(mBankResponse!= null && mBankResponse.getResponseCode().equalsIgnoreCase("00")) {
                for(Bank bankInfo: mBankResponse.getBankList())
                {
                    // Five codes are dropped, compared case-insensitively, so the list holds only
                    // the remaining bank entries.
                    if(!bankInfo.getBankCode().equalsIgnoreCase("JCB") && !bankInfo.getBankCode().equalsIgnoreCase("VISA") && !bankInfo.getBankCode().equalsIgnoreCase("VNPTWALLET")
                            && !bankInfo.getBankCode().equalsIgnoreCase("MASTERCARD") && !bankInfo.getBankCode().equalsIgnoreCase("AMEX"))
                    {
                        lstBank.add(bankInfo);
                    }
                }
            }
            return lstBank;



        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final List<Bank> listResponse) {
            mAuthTask = null;

            // Only the -99 status chains into the linked-bank task, with status 3 and this list,
            // and leaves the dialog up for it to hide. Any other status hides the dialog here.
            if(mStatus == -99L)
            {
                mAuthWalletTask = new GetListBankWalletTask(3L,listResponse);
                mAuthWalletTask.execute();

            }else mDialog.hide();

        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }



    /**
     * Loads the banks linked to the wallet through BankService.getListData. It returns that list
     * only for error code "00" and null otherwise, including when the call result itself is null,
     * which throws and is caught. onPostExecute then merges it with the full list into sections.
     */
    public class GetListBankWalletTask  extends AsyncTask<String, String, List<Bank>> {
        private long mStatus = 0;
        private List<Bank> mBankList;

        GetListBankWalletTask(long status, List<Bank> bankList) {
            mStatus = status;
            mBankList = bankList;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            List<Bank> listResponse = new ArrayList<>();
            ListBank listBank = new BankService().getListData(mStatus);

            try {

                if(listBank.getErrorCode().equalsIgnoreCase("00")){
                    return listBank.getListBank();
                }
            }catch (Exception ex){
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final List<Bank> listResponse) {
            mAuthWalletTask = null;
            // Hides the dialog that GetListBankTask showed and left open for this task.
            mDialog.hide();

            // Builds up to two sections: linked banks, when the linked list is non-empty, and then
            // the remaining banks of the full list, when that list is non-empty. order counts the
            // sections, and titles is resized to match.
            List<List<Bank>> arrData = new ArrayList<>();
            String[] titles = new String[0];
            int order = 0;
            if(listResponse!=null && listResponse.size()>0)
            {
                List<Bank> arrFenbeNoLink = new ArrayList<>();
                for (Bank bank:listResponse) {
                    // Linked entries use getCode, getName and getLogo. They are copied into a new
                    // Bank's code, name and logo fields, because the adapter and the search read
                    // getBankCode.
                    Bank copBankLK = new Bank();
                    copBankLK.setBankCode(bank.getCode());
                    copBankLK.setBankName(bank.getName());
                    copBankLK.setBanklogo(bank.getLogo());
                    // A linked bank is only listed when it is also in the full bank list (if that list has any)
                    boolean isLinked = true;
                    if(mBankList!= null && mBankList.size()>0)
                    {
                        isLinked = false;
                        for (Bank bankAll: mBankList) {
                            if(bank.getCode().equalsIgnoreCase(bankAll.getBankCode()))
                            {
                                isLinked = true;
                                break;
                            }
                        }
                    }

                    if(isLinked)
                    {
                        arrFenbeNoLink.add(copBankLK);
                    }

                }
                arrData.add(order,arrFenbeNoLink);
                titles = new String[]{"Ngân hàng liên kết với Acme Wallet"};
                order +=1;
            }
            // The second section holds full-list banks missing from the linked list. With linked
            // {A, B} and full {A, C}, section 0 is [A], B is left out because the full list lacks
            // it, and section 1 is [C].
            if(mBankList!= null && mBankList.size()>0)
            {
                List<Bank> arrBanks = new ArrayList<>();
                for (Bank copyRent:mBankList) {
                    boolean isExist = false;
                    if(listResponse!= null && listResponse.size()>0)
                    {
                        isExist = false;
                        for (Bank bank: listResponse) {
                            if(bank.getCode().equalsIgnoreCase(copyRent.getBankCode()))
                            {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    if(!isExist)
                    {
                        arrBanks.add(copyRent);
                    }

                }
                arrData.add(order,(arrBanks));
                // The titles depend on whether the linked section was added, so titles[i] always
                // matches arrData[i].
                if(titles.length==1)
                {
                    titles = new String[]{"Ngân hàng liên kết với Acme Wallet","Ngân hàng khác"};
                }else{
                    titles = new String[]{"Ngân hàng khác"};
                }
                order +=1;
            }

            // Both lists receive the same Pair objects. If both sources were empty, order stays 0
            // and the screen shows no banks.
            for (int i=0;i<order;i++)
            {
               mBankData.add(new Pair<>(titles[i],arrData.get(i)));
               mBankFinalData.add(new Pair<>(titles[i],arrData.get(i)));
            }

            // Runs after the lists are filled, so the new adapter sees the data on its first
            // layout.
            callBackData(mBankData);

        }

        @Override
        protected void onCancelled() {
            mAuthWalletTask = null;
            mDialog.hide();

        }
    }

    /**
     * Sends one create-transaction request. On the main thread, a double "00" check, first on the
     * outer error code and then on the parsed inner response code, gates navigation to a
     * type-specific detail screen; any other outcome shows the shared error dialog.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest) {
            mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... voids) {
            TransactionServiceV2 createTransactionService = new TransactionServiceV2();
            return createTransactionService.createTransaction(mCreateTransactionRequest);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            // The generic busy message is the default for every failure path below, unless a table
            // lookup finds a specific one.
            mDialog.hide();
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if(response !=null) {
                String errorCode = response.getErrorCode();
                if(errorCode!=null) {
                    if (errorCode.equalsIgnoreCase("00")) {
                        PLog.d(TAG, PLog.LogCategory.UI,"data = "+response.getData());

                        String feeCallback = response.getFee();
                        // Fee and discount arrive as strings and are parsed only when non-empty,
                        // so otherwise the previous field values are kept.
                        if (!TextUtils.isEmpty(feeCallback))
                            iFee = Integer.parseInt(feeCallback);

                        String discount_amount = response.getDiscountAmount();
                        if (!TextUtils.isEmpty(discount_amount))
                            discountAmount = Integer.parseInt(discount_amount);

                        InitResponse valueCreateTrans = null;
                        ObjectMapper initResponseObjectMapper = new ObjectMapper();
                        try {
                            // The data payload is itself JSON, parsed into InitResponse. Its own
                            // response code must also be "00"; otherwise the message is looked up
                            // in ERRORS_PAYMENT by the outer error description.
                            valueCreateTrans = initResponseObjectMapper.readValue(response.getData(), InitResponse.class);
                            if (valueCreateTrans != null) {
                                if (valueCreateTrans.getResponseCode().equalsIgnoreCase("00")) {
                                    Log.e(TAG, "===OK ROI!");
                                } else {
                                    if (Constants.ERRORS_PAYMENT.get(response.getErrorDescription()) != null) {
                                        message = Constants.ERRORS_PAYMENT.get(response.getErrorDescription());
                                    }
                                    mAwesomeErrorDialog
                                            .setMessage(message)
                                            .show();
                                    return;
                                }
                            } else {
                                mAwesomeErrorDialog
                                        .setMessage(message)
                                        .show();
                                return;
                            }
                        } catch (IOException e) {
                            // An unparsable payload returns with the progress dialog already
                            // hidden and the generic error message shown.
                            mAwesomeErrorDialog
                                    .setMessage(message)
                                    .show();
                            Log.e("-----LOI: ", e.getMessage());
                            return;
                        }

                        try {
                            if (paymentType.equalsIgnoreCase("TOPUP")) {

                                // For top-up, the supplier value and name are refreshed from the
                                // provider code the server returned, and any failure keeps the
                                // passed values.
                                supplierValue = Util.getSupplierValue(response.getServiceProviderCode());
                                supplierName = Util.getServiceProviderName(supplierValue);
                            }
                        } catch (Exception ex) {

                        }
                        // Keys shared by every destination screen. channelId is always 2 in this
                        // bundle, and the bank comes from the request actually sent.
                        Bundle sendData = new Bundle();
                        sendData.putString("bankConnectType", valueCreateTrans.getPaymentType());
                        sendData.putString("serviceType", serviceType);
                        sendData.putString("paymentType",paymentType);
                        sendData.putString("paymentSelected",mPaymentSelected);
                        sendData.putString("receivePhone",receivePhone);
                        sendData.putString("supplierValue",supplierValue);
                        sendData.putString("supplierName",supplierName);
                        sendData.putString("provinceId",provinceId);
                        sendData.putString("provinceName",provinceName);
                        sendData.putInt("sumAmount",(int)mSumAmount);
                        sendData.putInt("channelId",2);
                        sendData.putString("merchantOrderId", response.getMerchantOrderId() + "");
                        sendData.putString("transactionId", response.getTransactionId());
                        sendData.putString("bank", mCreateTransactionRequest.getBankCode());
                        sendData.putString("billingInquireResponse",billingInquireResponse);

                        sendData.putSerializable("initResponse",valueCreateTrans);
                        sendData.putInt("fee",iFee);
                        sendData.putInt("discountAmount",discountAmount);
                        sendData.putSerializable("createTransactionResponse",response);
                        Fragment someFragment = null;
                        FragmentTransaction transaction = null;
                        // Stops without navigating when the fragment is no longer attached to an
                        // activity.
                        if (getActivity() == null) return;
                        // Each type replaces R.id.fragment with its own detail screen and adds its
                        // own extra objects to the bundle. Every branch adds to the back stack and
                        // uses commitAllowingStateLoss, so committing after the state is saved
                        // does not throw. A type with no branch, such as the plain QR type, stays
                        // on this screen.
                        if (paymentType.equalsIgnoreCase("BUYCARD")) {
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            sendData.putSerializable("urlRedirectResponse", urlRedirectResponse);
                            someFragment = new VnTripFragmentPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("TOPUP")) {
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("WATER")) {
                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            sendData.putSerializable("waterCompany", waterCompany);
                            sendData.putSerializable("customerId",customerId);
                            sendData.putSerializable("inquirePartnerWaterResponse",mInquirePartnerWaterResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("FILM123")) {
                            sendData.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                            someFragment = new FilmFragmentPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            sendData.putSerializable("inquireResponse", inquireResponse);
                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("MYTV")) {
                            sendData.putSerializable("mytvnetIntent", mMyTvNetIntent);
                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            sendData.putString("provinceId", provinceId);
                            someFragment = new FinanceFragmentPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("KPLUS")
                                    || paymentType.equalsIgnoreCase("VTVCAB")
                                    || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            sendData.putString("provinceId", provinceId);
                            someFragment = new KplusFragmentPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("BUS")) {
                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            sendData.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            sendData.putSerializable("busTransactionDetail", busTransactionDetail);
                            sendData.putString("provinceId", provinceId);
                            someFragment = new BookingBusPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                            sendData.putString("departTime", departTime);
                            sendData.putString("returnTime", returnTime);

                            sendData.putSerializable("createOrderRequest", mCreateOrderRequest);
                            sendData.putSerializable("createOrderResponse", mCreateOrderResponse);
                            sendData.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            sendData.putSerializable("outboundObject", outboundObject);
                            sendData.putSerializable("inboundObject", inboundObject);

                            sendData.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            sendData.putBoolean("paidByCookingCode", paidByCookingCode);
                            someFragment = new BookingFlightPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("ELECTRIC"))
                        {
                            sendData.putSerializable("customerId",customerId);
                            sendData.putSerializable("inquirePartnerElectricResponse",mInquirePartnerElectricResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }else if (paymentType.equalsIgnoreCase("ELECTRIC_V2"))
                        {
                            sendData.putSerializable("customerId",customerId);
                            sendData.putSerializable("inquirePartnerElectricResponse",mInquirePartnerElectricResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }else if (paymentType.equalsIgnoreCase("BILLORDER"))
                        {
                            sendData.putSerializable("customerId",customerId);
                            sendData.putSerializable("inquirePartnerElectricResponse",mInquirePartnerElectricResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1"))
                        {
                            sendData.putSerializable("checkQrCodeResponse",hccResponse);
                            sendData.putSerializable("qrContent",mQrVnPayContent);
                            sendData.putSerializable("customerId",customerId);

                            someFragment = new HccFragmentPaymentDetail();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("VNEDU"))
                        {
                            sendData.putSerializable("historyDetail",mHistoryDetail);
                            sendData.putSerializable("student",student);
                            sendData.putSerializable("inquirePartnerResponse",inquirePartnerResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }else if (paymentType.equalsIgnoreCase("OLALA"))
                        {
                            sendData.putSerializable("olala",olalaData);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }
                        else if (paymentType.equalsIgnoreCase("MYTVSELTCARE"))
                        {
                            sendData.putSerializable("qrContent",mQrVnPayContent);
                            sendData.putSerializable("inquirePartnerElectricResponse",mInquirePartnerElectricResponse);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }else if (paymentType.equalsIgnoreCase("VIMO"))
                        {
                            sendData.putSerializable("historyDetail",mHistoryDetail);
                            sendData.putSerializable("dataSeachTrain",dataSeachTrain);
                            someFragment = new PaymentDetailFragment();
                            someFragment.setArguments(sendData);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
                            transaction.replace(R.id.fragment, someFragment).commitAllowingStateLoss();
                        }

                    } else
                    {
                        // Unlike the inner-code failure above, this path looks up the message by
                        // the outer error code rather than by the description.
                        if (Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null) {
                            message = Constants.ERRORS_PAYMENT.get(response.getErrorCode());
                        }
                        String  finalMessage = message;
                        mAwesomeErrorDialog
                                .setMessage(finalMessage)
                                .show();

                    }
                }else
                {
                    // A response with no error code, and a null response from the service below,
                    // both show the generic message.
                    mAwesomeErrorDialog
                            .setMessage(message)
                            .show();
                }
            }else
            {
                mAwesomeErrorDialog
                        .setMessage(message)
                        .show();
            }

        }

    }

}

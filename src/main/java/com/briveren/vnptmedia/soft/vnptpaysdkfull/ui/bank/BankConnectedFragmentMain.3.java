package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import java.util.List;

/**
 * Payment screen for a connected bank. It only collects the order data passed in by the hosting
 * activity and the fragment arguments; every field keeps its default until onCreate fills it.
 */
public class BankConnectedFragmentMain extends Fragment {

    private SessionManager sessionManager;
    /**
     * Stays "0" when no user is logged in, because onCreate only overwrites it for a logged-in
     * session.
     */
    private String userId = "0";

    private List<Input> inputList = null;
    private String cardType = "";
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
    private OlalaData olalaData;
    private AwesomeProgressDialog mDialog = null;
    private int discountAmount = 0;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private MyTvNetIntent mMyTvNetIntent = null;

    private BookingBusSuccess mBookingBusSuccess = null;
    private WaterCompany waterCompany;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private String customerId = "";
    private SearchFlyRequest searchFlyRequest;
    private String departTime;
    private String returnTime;
    private CreateTransactionResponse createTransactionResponse;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private BillDetail billDetail;
    private String historyDetail;
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private String billingInquireResponse;
    private Student student;
    private String dataSeachTrain = "";
    private String identifier = "";
    private QrVnPayContent mQrContent;
    private CheckQrCodeHccResponse hccResponse;
    private String mPaymentSelected = "";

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

}

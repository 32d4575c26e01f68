/*
 * Lets the user pick a bank from a searchable grid for a pending payment, asks the server to open
 * a transaction, and hands the result to ActivityPaymentDetail. onCreate first reads the payment
 * context from the launching Intent. It then shows a history row loaded by
 * Utility.getListLocalBankSession and starts GetListBankTask to fill a three-column grid, which
 * the search box filters by bank code. A tap in either list calls selectedBank, which turns
 * paymentType and the stored extras into a service id, a description and a paymentInfo string,
 * then runs CreateTransactionTask. That task's onPostExecute checks two response codes and packs
 * the same extras into a Bundle. Each step branches on the paymentType string, so a new type needs
 * matching branches in getIntentData, selectedBank and onPostExecute.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankResponse;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.ListLocalBankGridAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.ListLocalHistoryBankGridAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The payment context lives in fields. getIntentData fills them once, and later selectedBank and
 * CreateTransactionTask.onPostExecute read them, both on the main thread.
 */
public class ActivityChoseLocalBankList extends AppCompatActivity {

    private RecyclerView recyclerViewHistory;
    private UIV3TextView title;
    /**
     * Banks from the local session. A null or empty list hides the history title and its row.
     */
    private List<Bank> historyListBank;
    /**
     * The full list that fillter searches. It starts empty and GetListBankTask.onPostExecute
     * replaces the reference with the downloaded list.
     */
    private List<Bank> localListBank;
    private RecyclerView recyclerViewChoseBank;
    /**
     * Set in onCreate and cleared to null when the task finishes or is cancelled.
     */
    private GetListBankTask mAuthTask = null;
    /**
     * Groups thousands using the default locale's separator. With comma grouping, 1250000 formats
     * as "1,250,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * userId and walletId are not reassigned in this class, so every CreateTransactionRequest
     * built here carries "0" for both.
     */
    private String userId = "0";
    private ListLocalBankGridAdapter listLocalBankGridAdapter;
    private ListLocalHistoryBankGridAdapter historyBankGridAdapter;
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private String walletId = "0";
    /**
     * When present, this sets mSumAmount in getIntentData in place of the "sumAmount" extra, and
     * it supplies customer fields for the bill branch in selectedBank.
     */
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * For the two types that read "historyDetail", this string becomes paymentInfo unchanged.
     */
    private String mHistoryDetail = "";
    private String dataSeachTrain = "";
    /**
     * The total to pay, kept as a long. It goes into the request as decimal text and into the
     * outgoing Bundle as an int.
     */
    long mSumAmount = 0;
    /**
     * Filled from a successful CreateTransactionResponse and forwarded to the detail screen. An
     * empty fee field leaves the current value as it is.
     */
    int iFee = 0;
    private int discountAmount = 0;
    private String mServiceProviderId = "";
    private String discountAmountId = "0";
    int channelId = 1;
    /**
     * Passed through from the launching Intent to the next screen without being read here.
     */
    private String mPaymentSelected = "";
    /**
     * Chooses every branch in this class. A null value makes the first equals call in
     * getIntentData throw, so the later extras stay unread.
     */
    private String paymentType = "";
    private String provinceName = "";
    /**
     * Forwarded unchanged into the request and the Bundle. For the bill branch, the value "32"
     * selects a different service id and fixed labels.
     */
    private String serviceType = "";
    private String provinceId = "";
    private String receivePhone = "";
    /**
     * The default branch in selectedBank maps this to a service id through
     * Util.getServiceProviderId. After a successful top-up it is derived again from the server's
     * provider code.
     */
    private String supplierValue = "";
    private String supplierName = "";
    /**
     * Taken from the tapped bank at the start of selectedBank and sent in the request.
     */
    private String bankCode = "";
    /**
     * Progress dialog shared by selectedBank and CreateTransactionTask. It is shown before the
     * request and hidden in onPostExecute or in a click handler's failure path.
     */
    private AwesomeProgressDialog mDialog = null;
    private MyTvNetIntent mMyTvNetIntent = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private BusTransactionDetail busTransactionDetail = null;
    private String departTime = "";
    private String returnTime = "";
    private SearchFlyRequest mSearchFlyRequest = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderResponse mCreateOrderResponse = null;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    /**
     * Read only for the flight type, defaulting to false, and forwarded in the Bundle.
     */
    private boolean paidByCookingCode;
    private String customerId = "";
    /**
     * Shared by several branches: ELECTRIC, ELECTRIC_V2, BILLORDER and the set-top-care type. Each
     * reads it from the same "inquirePartnerElectricResponse" extra.
     */
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    /**
     * The water branch reuses the electric response class under a separate extra key.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    /**
     * Scanned QR content. QRCODE_TYPE1, QRCODE and the set-top-care type all read it from the
     * "qrContent" extra.
     */
    private QrVnPayContent mQrVnPayContent;
    private CheckQrCodeRequest mCheckQrCodeRequest;
    private CheckQrCodeResponse mCheckQrCodeResponse;
    private WaterCompany waterCompany;
    private BillDetail billDetail;
    private VnTripGetUrlRedirectResponse urlRedirectResponse = null;
    /**
     * A new task is created for each bank tap, and the field keeps only the latest one.
     */
    private CreateTransactionTask mCreateTransactionTask = null;
    /**
     * Raw text extra read for every type. The bill branch and the education branch use it as the
     * description, and it is always forwarded in the Bundle.
     */
    private String billingInquireResponse = "";
    private OlalaData olalaData;
    private Student student;
    private SearchTrain searchTrain;
    private UIV3SearchView searchView;
    private RelativeLayout topContainer;
    private RelativeLayout searchFailedContainer;
    /**
     * One list reused for every query. onCreate creates it before attaching the text watcher,
     * because fillter clears it on the first keystroke.
     */
    private List<Bank> filterBank;
    /**
     * QRCODE_TYPE1 reads this from the "checkQrCodeResponse" extra, the same key the QRCODE type
     * reads into mCheckQrCodeResponse as a different class.
     */
    private CheckQrCodeHccResponse hccResponse;

    /**
     * Matches each bank code in localListBank against the query as a case-insensitive substring,
     * so "ab" matches a code "XABC". The matches go to the grid. An empty query restores the full
     * list.
     */
    public void fillter(String s){
        // Cleared first so results from the previous query do not pile up.
        filterBank.clear();
        if(s != null && !s.isEmpty()){
            for(int i=0; i < localListBank.size(); i++){
                if(localListBank.get(i).getBankCode().toLowerCase().contains(s.toLowerCase())){
                    filterBank.add(localListBank.get(i));
                }
            }

            // With no match, the failure panel is shown. The grid keeps whatever list it last had
            // and topContainer keeps its visibility.
            if(filterBank.size() <= 0){
                searchFailedContainer.setVisibility(View.VISIBLE);
            }else{
                searchFailedContainer.setVisibility(View.GONE);
                // The history area is hidden while filtered results are shown.
                topContainer.setVisibility(View.GONE);
                listLocalBankGridAdapter.setBankConnectArrayList(filterBank);
            }

        }else{
            // A null or empty query, such as after the text is deleted, brings back the full list
            // and the history area.
            searchFailedContainer.setVisibility(View.GONE);
            topContainer.setVisibility(View.VISIBLE);
            listLocalBankGridAdapter.setBankConnectArrayList(localListBank);
        }
    }

    /**
     * Copies the Intent extras needed by later steps into fields and computes mSumAmount. onCreate
     * calls it before building any list, so every field is set before the first tap can reach
     * selectedBank.
     */
    public void getIntentData() {
        // Any exception here, such as a null paymentType or a failed cast, is logged and skips the
        // remaining reads. The amount block after the try still runs.
        try {
            Intent intent = getIntent();
            paymentType = intent.getStringExtra("paymentType");
            receivePhone = intent.getStringExtra("receivePhone");
            mPaymentSelected = intent.getStringExtra("paymentSelected");
            supplierValue = intent.getStringExtra("supplierValue");
            supplierName = getIntent().getStringExtra("supplierName");
            inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
            // A failed cast here leaves inquirePartnerResponse null and lets reading go on.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            } catch (Exception ex) {
            }
            provinceName = getIntent().getStringExtra("provinceName");
            serviceType = getIntent().getStringExtra("serviceType");
            provinceId = getIntent().getStringExtra("provinceId");
            mMyTvNetIntent = (MyTvNetIntent) getIntent().getSerializableExtra("mytvnetIntent");
            mBookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            // This chain compares case-sensitively. The chain below uses equalsIgnoreCase and runs
            // independently, so a type can pick up extras from at most one branch of each chain.
            if (paymentType.equals("FLYNOW")) {
                departTime = getIntent().getStringExtra("departTime");
                returnTime = getIntent().getStringExtra("returnTime");
                outboundObject = (OutboundObject) getIntent().getSerializableExtra("outboundObject");
                inboundObject = (InboundObject) getIntent().getSerializableExtra("inboundObject");
                mSearchFlyRequest = (SearchFlyRequest) getIntent().getSerializableExtra("searchFlyRequest");
                mCreateOrderRequest = (CreateOrderRequest) getIntent().getSerializableExtra("createOrderRequest");
                mCreateOrderResponse = (CreateOrderResponse) getIntent().getSerializableExtra("createOrderResponse");
                paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode",false);
            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                customerId = getIntent().getStringExtra("customerId");
                mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getIntent().getSerializableExtra("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {
                customerId = getIntent().getStringExtra("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            } else if (paymentType.equals("ELECTRIC_V2")) {
                customerId = getIntent().getStringExtra("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            } else if (paymentType.equals("BILLORDER")) {
                customerId = getIntent().getStringExtra("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                // This type keeps its check response in hccResponse, not in mCheckQrCodeResponse.
                customerId = getIntent().getStringExtra("customerId");
                hccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                mQrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
                mCheckQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("inquirePartnerElectricResponse");
                mQrVnPayContent = (QrVnPayContent) intent.getSerializableExtra("qrContent");
            }
            // Second, case-insensitive chain for types whose extras were not read above.
            if (paymentType.equalsIgnoreCase("FILM123")) {
                mCreateOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getSerializableExtra("createOrderFilmRequest");
            }else if(paymentType.equalsIgnoreCase("QRCODE")){
                mQrVnPayContent = (QrVnPayContent)getIntent().getSerializableExtra("qrContent");
                mCheckQrCodeRequest = (CheckQrCodeRequest)getIntent().getSerializableExtra("checkQrRequest");
                mCheckQrCodeResponse = (CheckQrCodeResponse)getIntent().getSerializableExtra("checkQrCodeResponse");
            } else if(paymentType.equalsIgnoreCase("VNTRIP")){
                urlRedirectResponse = (VnTripGetUrlRedirectResponse)getIntent().getSerializableExtra("urlRedirectResponse");
            } else if(paymentType.equalsIgnoreCase("VNEDU")){
                mHistoryDetail = getIntent().getStringExtra("historyDetail");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
                student = (Student) getIntent().getSerializableExtra("student");
                // Fixed service provider id for this type. selectedBank sets its own serviceId for
                // the same type anyway.
                mServiceProviderId = "VNEDU";
            }else if(paymentType.equalsIgnoreCase("OLALA")){
                olalaData = (OlalaData) getIntent().getSerializableExtra("olala");
            }else if(paymentType.equalsIgnoreCase("VIMO")){
                mHistoryDetail = getIntent().getStringExtra("historyDetail");
                dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
                // Parsed with Gson only when the JSON text is non-empty. Otherwise searchTrain
                // stays null and the payment id falls back to 0 later.
                if(dataSeachTrain !=null && !dataSeachTrain.equalsIgnoreCase("")){
                    searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                }
            }
            // Read for every type that got this far without an exception.
            billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // The amount comes from the inquiry when one was passed, otherwise from the "sumAmount"
        // extra.
        if (inquireResponse != null) {
            long total = 0;
            // Sums the bills when there is a list. For example, amounts "150000" and "50000" give
            // 200000. Each amount must be plain decimal text, since parseLong throws otherwise and
            // this block is outside the try.
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    total += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());

                }
            } else {
                // With no bill list, the single top-level bill amount is used.
                total = Long.parseLong(inquireResponse.getBillAmount());
            }
            mSumAmount = total;
        } else {
            try {
                // Falls back to 0 when the extra is missing.
                int amount = getIntent().getIntExtra("sumAmount", 0);
                mSumAmount = amount;
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Order matters here. The shared dialog and the extras are ready before any adapter can
     * deliver a tap, filterBank exists before the watcher, and the download starts last once the
     * grid adapter is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_local_bank_list);
        // Requests dark status bar icons. setSystemUiVisibility replaces the whole flag set, so
        // other UI flags are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Created before any click handler can call selectedBank, which shows it.
        mDialog = new AwesomeProgressDialog(this);
        getIntentData();

        recyclerViewHistory = (RecyclerView) findViewById(R.id.recycle_history);
        title = (UIV3TextView) findViewById(R.id.tittle);
        searchView = (UIV3SearchView)findViewById(R.id.search_view);
        topContainer = (RelativeLayout)findViewById(R.id.top_content_container);
        searchFailedContainer = (RelativeLayout)findViewById(R.id.search_failed_container);

        // The clear icon acts as the back button and closes this screen.
        ImageView clear = (ImageView)findViewById(R.id.image_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        filterBank = new ArrayList<>();
        searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every text change. The before and after callbacks do nothing.
                fillter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When there is no history, the history adapter stays null and its row and title are
        // hidden.
        historyListBank = Utility.getListLocalBankSession(this);
        if (historyListBank == null || historyListBank.size() <= 0) {
            title.setVisibility(View.GONE);
            recyclerViewHistory.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            recyclerViewHistory.setVisibility(View.VISIBLE);
            historyBankGridAdapter = new ListLocalHistoryBankGridAdapter(ActivityChoseLocalBankList.this, historyListBank, new ListLocalHistoryBankGridAdapter.ChoseLocalBank() {
                @Override
                public void clickBank(Bank bank) {
                    // The keyboard is hidden before the request starts so the progress dialog is
                    // not covered.
                    try {
                        Utility.hideKeyboard(ActivityChoseLocalBankList.this, searchView);
                        selectedBank(bank);
                    } catch (Exception e) {
                        // Any exception from selectedBank, such as a missing extra being
                        // dereferenced, hides the progress dialog and shows the busy alert. The
                        // transaction task is started only as selectedBank's last step, so it does
                        // not run.
                        mDialog.hide();
                        showBusyDialog();
                    }
                }
            });
        }

        // An empty list gives the grid adapter data to bind before the download finishes.
        localListBank = new ArrayList<>();

        // Same tap handling as the history row, so both lists lead to selectedBank.
        listLocalBankGridAdapter = new ListLocalBankGridAdapter(ActivityChoseLocalBankList.this, (ArrayList<Bank>) localListBank, new ListLocalBankGridAdapter.ChoseLocalBank() {
            @Override
            public void clickBank(Bank bank) {
                try {
                    Utility.hideKeyboard(ActivityChoseLocalBankList.this, searchView);
                    selectedBank(bank);
                } catch (Exception e) {
                    mDialog.hide();
                    showBusyDialog();
                }
            }
        });

        LinearLayoutManager historyManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // May receive a null adapter when there is no history. The row is hidden in that case.
        recyclerViewHistory.setAdapter(historyBankGridAdapter);
        recyclerViewHistory.setLayoutManager(historyManager);


        recyclerViewChoseBank = (RecyclerView) findViewById(R.id.recycle_chose_bank);
        // Three banks per grid row.
        GridLayoutManager listBankManage = new GridLayoutManager(this, 3);
        recyclerViewChoseBank.setLayoutManager(listBankManage);
        recyclerViewChoseBank.setAdapter(listLocalBankGridAdapter);
        recyclerViewChoseBank.setNestedScrollingEnabled(true);

        // The later call wins, leaving nested scrolling off for the grid.
        recyclerViewChoseBank.setNestedScrollingEnabled(false);

        // The status is sent to Common.getListBank as its decimal text, here "-99".
        mAuthTask = new GetListBankTask(-99L);
        mAuthTask.execute();
    }

    /**
     * Builds and sends the transaction request in three stages. The first picks an initial
     * serviceId. The second builds the description and may replace serviceId. The third builds
     * paymentInfo and may replace both again. The values left after the last stage are the ones
     * sent.
     */
    public void selectedBank(Bank bank) {
        bankCode = bank.getBankCode();
        // Shown here and hidden by CreateTransactionTask.onPostExecute, or by the click handler's
        // catch if this method throws.
        mDialog.show();
        // Stays empty except for QRCODE_TYPE1 with a logged-in session.
        String token = "";
        String serviceId = null;
        // First stage. A missing object, such as a null waterCompany, throws and makes serviceId
        // "" through the catch below.
        try {
            if (paymentType.equalsIgnoreCase("WATER")) {
                serviceId = waterCompany.getCompanyCode();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                serviceId = "EVN";
            } else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                serviceId = mInquirePartnerElectricResponse.getServiceProviderCode();
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                serviceId = mInquirePartnerElectricResponse.getServiceProviderCode();
            } else if(paymentType.equalsIgnoreCase("OLALA")){
                serviceId = "OLALA";
            } else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                serviceId = hccResponse.getCollectionProviderCode();
            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                serviceId = mInquirePartnerElectricResponse.getServiceProviderCode();
            } else {
                // Types not listed above map the supplier value to a provider id through Util.
                serviceId = Util.getServiceProviderId(supplierValue);
            }
        } catch (Exception e) {
            serviceId = "";
        }

        // Second stage. Most branches join the service type, province id and partner payment code
        // with commas. A null inquirePartnerResponse throws and falls to the fallback text in the
        // catch.
        String description = "";
        try {
            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                description = billingInquireResponse;
                // Service type "32" selects one fixed provider code, and any other value selects
                // the other.
                serviceId = (serviceType.equalsIgnoreCase("32")) ? "MBP" : "VNP";

            } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                // Top-up text is comma-separated: the label, then serviceId, receivePhone and a
                // fixed platform tag.
                description = "Topup di dong tra truoc 33," + serviceId + "," + receivePhone + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                description = "Mua ma the di dong 37," + serviceId + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                description = "Thanh toan FE Credit " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                description = "Gia han truyen hinh K+ " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                description = "Gia han cuoc VTVCab " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                description = "Bao hiem Prudential " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                serviceId = "FLYNOW";
                description = "Mua ve may bay " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("BUS")) {
                serviceId = "VEXERE";
                description = "Mua ve xe re " + serviceType + "," + "VEXERE" + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                description = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + ",Android FenbeNo";
                serviceId = "MYTVNET";
            } else if (paymentType.equalsIgnoreCase("FILM123")) {
                // For this type, the description is the Gson JSON of the order input, not a comma
                // list.
                description = new Gson().toJson(mCreateOrderFilmRequest.getCreateOrderInput());
                serviceId = "FILM123";
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                description = "Thanh toan dien nuoc " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                serviceId = "VNTRIP";
                // Transaction id and order number joined with '#'.
                description = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                serviceId = "EVN";
                description = mInquirePartnerElectricResponse.getInquireId();
            } else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                serviceId = mInquirePartnerElectricResponse.getServiceProviderCode();
                description = mInquirePartnerElectricResponse.getInquireId();
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                serviceId = mInquirePartnerElectricResponse.getServiceProviderCode();
                description = mInquirePartnerElectricResponse.getInquireId();
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                serviceId = hccResponse.getCollectionProviderCode();
                description = hccResponse.getInquireId();
            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                serviceId = "VNEDU";
                description = billingInquireResponse;
            } else if(paymentType.equalsIgnoreCase("OLALA")){
                serviceId = "OLALA";
                description = "Mua ve may bay 53,OLALA,"+olalaData.billcode+",Android FenbeNo";
            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                serviceId = mInquirePartnerElectricResponse.getServiceProviderCode();
                description = mInquirePartnerElectricResponse.getInquireId();
            } else if(paymentType.equalsIgnoreCase("VIMO")){
                // This branch ends with an empty description. The third stage sets the real text
                // from the booking's payment id.
                serviceId = "VIMO";
                if(searchTrain != null) {
                    searchTrain.getVimoSaveBookingResult().getPaymentId();
                }
                serviceId = "VIMO";
                description = "";
            }
        } catch (Exception ex) {
            // Any failure in this stage falls back to this fixed text. serviceId keeps whatever
            // was last assigned before the throw.
            description = "Thanh toan hoa don VNPT QRCode";
        }

        // Third stage. paymentInfo is a '#'-separated record whose first field is a numeric type
        // code. Types without a branch here send an empty paymentInfo.
        String paymentInfo = null;
        if (paymentType.equalsIgnoreCase("WATER")) {
            // The water description becomes the inquiry id, and the first bill is kept for its
            // period. Errors are swallowed, so the description from the second stage may remain.
            if (mInquirePartnerWaterResponse != null) {
                try {
                    description = mInquirePartnerWaterResponse.getInquireId();
                    if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                        billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                    }
                } catch (Exception e) {

                }
            }
            // When the Intent carried no company, it is found by provider code in
            // Constants.LIST_WATER_COMPANIES. The loop variable shadows the field, hence
            // this.waterCompany. This lookup and the record below need
            // mInquirePartnerWaterResponse to be non-null.
            if(waterCompany==null) {
                for (WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                    if (waterCompany.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                        this.waterCompany = waterCompany;
                        break;
                    }
                }
            }

            String periodMonths = "";
            // Companies of type "2" bill several periods at once
            if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                // Separators go only between periods, so periods A, B and C give "A|B|C".
                StringBuilder periodMonthsBuilder = new StringBuilder();
                if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                    for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                        periodMonthsBuilder.append(mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                        if (i < mInquirePartnerWaterResponse.getBillDetails().size() - 1) {
                            periodMonthsBuilder.append("|");
                        }
                    }
                }
                periodMonths = periodMonthsBuilder.toString();
            } else {
                // Other companies report only the first bill's period, or "" when there is none.
                periodMonths = (billDetail != null ? billDetail.getPeriodMonth() : "");
            }

            // For example, payment code P1, company C, name N and periods "A|B" give
            // "14#P1#C##<company name>#N#A|B". The empty field between the code and the name is
            // kept on purpose.
            paymentInfo = "14"
                    + "#" + mInquirePartnerWaterResponse.getPaymentCode() + "#"
                    + waterCompany.getCompanyCode() + "##"
                    + waterCompany.getCompanyName() + "#"
                    + mInquirePartnerWaterResponse.getNameCustomer() + "#" + periodMonths;
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            String CUSTOMER_NAME = "";
            String CUSTOMER_ID = "";
            String PROVINCE_NAME = "";
            String SERVICE_NAME = "";
            try {
                // Service type "32" uses fixed service and province labels and leaves the customer
                // id and name empty.
                if (serviceType.equalsIgnoreCase("32")) {

                    SERVICE_NAME = "Thanh toán cước viễn thông";
                    PROVINCE_NAME = "Mobifone";
                } else {
                    // Finds the province name by id. With no match, the province field stays "".
                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            PROVINCE_NAME = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                            break;
                        }
                    }
                    CUSTOMER_NAME = inquireResponse.getCustomerName();
                    CUSTOMER_ID = inquireResponse.getCustomerId();
                    // The service name is looked up in Constants.LIST_SERVICES, keyed by the
                    // inquiry's description.
                    SERVICE_NAME = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                }
            } catch (Exception ex) {

            }
            // For example, service type "1", customer id "C1", service S, province P, name N and
            // total 200000 give "1#C1#S##P#N#<fixed label>#200,000đ#<provinceId>" with comma
            // grouping.
            paymentInfo = serviceType + "#" + CUSTOMER_ID + "#" + SERVICE_NAME + "##" + PROVINCE_NAME + "#" + CUSTOMER_NAME + "#Tiền cước#" + nft.format(mSumAmount) + "đ#" + provinceId;

        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
            serviceId = "FEC";
            if (inquirePartnerResponse != null) {
                try {
                    // The description is whatever toString returns for the partner response.
                    description = inquirePartnerResponse.toString();
                } catch (Exception ex) {

                }

            }
            // Needs inquirePartnerResponse to be non-null, because this line is outside the null
            // check. The record is "20#<payment code>#<provider code>#".
            paymentInfo = "20" + "#" + inquirePartnerResponse.getPaymentCode() + "#" + "FEC" + "#";
        } else if (paymentType.equalsIgnoreCase("KPLUS")
                || paymentType.equalsIgnoreCase("VTVCAB")
                || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            // Three partner types share this branch. They get type codes 4, 5 and 6 in the order
            // listed, and the third also swaps its service id for a fixed code.
            serviceId = paymentType;
            String paymentCodeIdentify = "";
            if (serviceId.equalsIgnoreCase("KPLUS")) {
                paymentCodeIdentify = "4";
            } else if (serviceId.equalsIgnoreCase("VTVCAB")) {
                paymentCodeIdentify = "5";
            } else if (serviceId.equalsIgnoreCase("PRUDENTIAL")) {
                paymentCodeIdentify = "6";
                serviceId = "PFE";
            }
            if (inquirePartnerResponse != null) {
                try {
                    if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        // Hand-built JSON in which only the bill amount and payment code are
                        // filled and the other keys are empty strings.
                        description = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                                + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode()
                                + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                    } else {
                        description = inquirePartnerResponse.toString();
                    }

                } catch (Exception ex) {

                }
            }
            // For example, code identifier 4 with payment code P1 gives "4#P1#<serviceId>#". Like
            // the branch above, this needs a non-null inquirePartnerResponse.
            paymentInfo = paymentCodeIdentify + "#" + inquirePartnerResponse.getPaymentCode() + "#" + serviceId + "#";
        } else if (paymentType.equalsIgnoreCase("BUS")) {
            // paymentInfo is the same either way. The description becomes the booking's JSON only
            // when a booking detail was passed.
            if (busTransactionDetail != null) {
                try {
                    description = new Gson().toJson(busTransactionDetail);
                } catch (Exception ex1) {

                }
                paymentInfo = "12#VEXERE#";
            } else {
                paymentInfo = "12#VEXERE#";
            }
        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
            // Same shape as the bus branch: a fixed record, with the order response's JSON as the
            // description when present.
            if (mCreateOrderResponse != null) {
                try {
                    description = new Gson().toJson(mCreateOrderResponse);
                } catch (Exception ex1) {

                }
                paymentInfo = "11#FLYNOW#";
            } else {
                paymentInfo = "11#FLYNOW#";
            }
        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            // The bill details are sent as Gson JSON in the last field. With no response,
            // paymentInfo is "" and the description from the second stage stays.
            if (mInquirePartnerElectricResponse != null) {
                description = mInquirePartnerElectricResponse.getInquireId();
                String billDetails = new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails());

                paymentInfo = "21#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + "EVN" + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetails;
            } else {
                paymentInfo = "";
            }
        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            if(mInquirePartnerElectricResponse != null) {
                description = mInquirePartnerElectricResponse.getInquireId();
                String billDetails = new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails());
                // The partner connection is the provider code when set, otherwise a fixed default.
                String providerCode = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection())) ? mInquirePartnerElectricResponse.getPartnerConnection() : "EVN";
                paymentInfo = "100#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + providerCode + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetails;
            } else {
                paymentInfo = "";
            }
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            if(mInquirePartnerElectricResponse != null) {
                description = mInquirePartnerElectricResponse.getInquireId();
                String billDetails = new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails());
                // Same as the branch above but with type code 102 and a different default provider
                // code.
                String providerCode = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection())) ? mInquirePartnerElectricResponse.getPartnerConnection() : "VNP";
                paymentInfo = "102#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + providerCode + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetails;
            } else {
                paymentInfo = "";
            }
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // The price must parse as a long. It appears twice: grouped by nft for display, and
            // raw near the end.
            paymentInfo = "9#" + mMyTvNetIntent.getMemberId() + "#" + "MYTV"
                    + "#" + mMyTvNetIntent.getProductName()
                    + "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#"
                    + mMyTvNetIntent.getProductId()
                    + "#" + mMyTvNetIntent.getProductType()
                    + "#" + mMyTvNetIntent.getMemberId()
                    + "#" + mMyTvNetIntent.getDayOfUse()
                    + "#" + mMyTvNetIntent.getPrice()
                    + "#" + mMyTvNetIntent.getMemberKey();
        } else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
            // The four '#' before the promotion value leave three empty fields. With no check
            // response, paymentInfo is "".
            if(hccResponse != null) {
                description = hccResponse.getInquireId();
                paymentInfo = "56#QR Code#"
                                +mQrVnPayContent.getMerchantName()+"#"
                                +mQrVnPayContent.getStoreLabel()+"#"
                                +mQrVnPayContent.getTerminalLabel()+"#"
                                +mQrVnPayContent.getBillNumber()+"#"
                                +mQrVnPayContent.getVnptQrType()+"#"
                                +mQrVnPayContent.getNote()+"####"
                                +mQrVnPayContent.getPromotionValue();
            } else {
                paymentInfo = "";
            }

        }else if (paymentType.equalsIgnoreCase("VNEDU")) {
            description = billingInquireResponse;
            paymentInfo = mHistoryDetail;
        }else if(paymentType.equalsIgnoreCase("OLALA")){
            description = "Mua ve may bay 53,OLALA,"+olalaData.billcode+",Android FenbeNo";
            paymentInfo = "53#"+olalaData.billcode+"|"+olalaData.merchantCode+"|"+olalaData.orderId+"|"+olalaData.transAmount;

        }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
            // moreInfor needs at least five '#'-separated fields, or parts[4] throws. For
            // "x#a#b#c#d", fields 1 to 4 are a, b, c and d, and temp stays "" because no sixth
            // field exists.
            String[] parts = mQrVnPayContent.getMoreInfor().split("#");
            String temp = "";
            if (parts.length > 5) {
                temp = parts[5];
            }
            paymentInfo = "55" + "#" +
                    mQrVnPayContent.getMerchantName() +  "#" +
                    mQrVnPayContent.getCustomerId() + "#" +
                    parts[1]+"#"+parts[2]+"#"+parts[3]+"#"+parts[4] +"#"+temp+"#";
            description = mInquirePartnerElectricResponse.getInquireId();
        }else if(paymentType.equalsIgnoreCase("VIMO")){
            // The booking's payment id, or 0 when no search data was passed, sits between the
            // fixed label and the platform tag.
            description = "Thanh toan dich vu ve tau 54,VIMO,"+((searchTrain != null)? searchTrain.getVimoSaveBookingResult().getPaymentId(): 0)+",Android FenbeNo";
            paymentInfo = mHistoryDetail;
        } else {
            // Types with no branch above, such as top-up and card purchase, send an empty
            // paymentInfo.
            paymentInfo = "";
        }

        // Only the session token lookup is guarded. A failure leaves the token empty.
        try {
            if (SessionManager.getInstance(this).isLoggedIn()) {
                if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                    token = SessionManager.getInstance(this).getTokenKey();
                }
            }
        } catch (Exception ex) {

        }
        // The amount travels as decimal text, so 200000 becomes "200000". The channel is the fixed
        // "2", and the last two arguments are empty strings.
        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest(walletId, "VND", description, mSumAmount + "", userId, bankCode, serviceType, serviceId, "2", paymentInfo, token, "", "");

        // A new task per tap, since an AsyncTask instance can only be executed once.
        mCreateTransactionTask = new CreateTransactionTask(createTransactionRequest);
        mCreateTransactionTask.execute();
    }



    /**
     * Generic busy alert used by the failure paths. Its button listener does nothing further.
     */
    private void showBusyDialog() {
        new UIV3AlertDialogOneButton(ActivityChoseLocalBankList.this)
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setContent("Hệ thống đang bận, vui lòng thử lại!")
                .setButtonTitle(getString(R.string.dialog_ok_button))
                .setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Downloads the bank list off the main thread and hands the filtered result to the grid
     * adapter.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        private long mStatus;
        /**
         * Its own progress dialog, separate from the activity's mDialog used for transactions.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityChoseLocalBankList.this);

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected List<Bank> doInBackground(String... strings) {
            List<Bank> listBank = new ArrayList<>();
            // Runs on the background thread and returns the response as JSON text.
            String bankListStr = Common.getListBank(mStatus + "");
            ObjectMapper mapper = new ObjectMapper();
            BankResponse bankResponse = null;
            try {
                // Parsed with Jackson. An IOException is logged and leaves bankResponse null,
                // which yields an empty list.
                bankResponse = mapper.readValue(bankListStr, BankResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            // Only response code "00" is accepted. Any other code gives an empty list.
            if (bankResponse != null && bankResponse.getResponseCode().equalsIgnoreCase("00")) {
                // Only domestic banks are listed; card schemes and the wallet itself are left out
                for (Bank bc : bankResponse.getBankList()) {
                    if (!bc.getBankCode().equalsIgnoreCase("JCB") && !bc.getBankCode().equalsIgnoreCase("VISA") && !bc.getBankCode().equalsIgnoreCase("VNPTWALLET") && !bc.getBankCode().equalsIgnoreCase("MASTERCARD") && !bc.getBankCode().equalsIgnoreCase("AMEX")) {
                        listBank.add(bc);
                    }
                }
            }
            // Never null: an empty list stands for failure or no banks.
            return listBank;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final List<Bank> listBankTemp) {
            // Cleared so the field shows that no download is running.
            mAuthTask = null;
            mDialog.hide();
            ActivityChoseLocalBankList.this.localListBank = listBankTemp;
            // localListBank now points at the result even when it is empty. The adapter is updated
            // only when there is at least one bank.
            if (localListBank != null && localListBank.size() > 0) {
                listLocalBankGridAdapter.setBankConnectArrayList(localListBank);
            }
        }

        @Override
        protected void onCancelled() {
            // On cancellation, the dialog is hidden and the grid keeps its current list.
            mAuthTask = null;
            mDialog.hide();
        }
    }





    /**
     * Sends the request built by selectedBank. On success, it packs the payment context into a
     * Bundle and opens ActivityPaymentDetail. On any failure, it shows an alert.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest) {
            mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared dialog was already shown by selectedBank, so this call keeps it up for
            // the request.
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            // Runs on the background thread. QRCODE_TYPE1 uses the merchant call, and every other
            // type uses createTransaction.
            TransactionServiceV2 serviceV2 = new TransactionServiceV2();
            CreateTransactionResponse createTransactionResponse = null;
            if(paymentType != null && paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                createTransactionResponse = serviceV2.createTransactionMerchant(mCreateTransactionRequest);
            }else{
                createTransactionResponse = serviceV2.createTransaction(mCreateTransactionRequest);
            }
            return createTransactionResponse;
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            // Hidden first, so every outcome below ends without the progress dialog.
            mDialog.hide();
            // A null response or a missing error code counts as a busy system.
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // Fee and discount must be integer text when present, since parseInt throws
                    // otherwise and this code is outside the try.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }
                    ObjectMapper mapper = new ObjectMapper();
                    InitResponse initResponse = null;
                    try {
                        // The data field holds JSON for InitResponse. A parse error reaches the
                        // outer catch and shows the busy alert.
                        initResponse = new Gson().fromJson(createTransactionResponse.getData(), InitResponse.class);
                        if (initResponse == null) {
                            new UIV3AlertDialogOneButton(ActivityChoseLocalBankList.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Hệ thống đang bận, vui lòng thử lại!")
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                            return;
                        }
                        // A second-level code. The message comes from Constants.ERRORS_PAYMENT,
                        // keyed by the outer response's error description, with the busy text as
                        // the fallback.
                        if (!initResponse.getResponseCode().equalsIgnoreCase("00")) {
                            new UIV3AlertDialogOneButton(ActivityChoseLocalBankList.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorDescription()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorDescription()) : "Hệ thống đang bận, vui lòng thử lại!")
                                    .setButtonTitle(getString(R.string.dialog_ok_button))
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                            return;
                        }
                        try {
                            // For a top-up, the supplier value and name are taken again from the
                            // provider code the server returned. Any failure keeps the earlier
                            // values.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
                                supplierName = Util.getServiceProviderName(supplierValue);
                            }
                        } catch (Exception ex) {
                        }

                        // Keys common to all types, read by the next screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("bankConnectType", initResponse.getPaymentType());
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("provinceId", provinceId);
                        bundle.putString("provinceName", provinceName);
                        // Narrowed to int. Totals within int range, such as 200000, pass
                        // unchanged.
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("channelId", 2);
                        // Concatenating with "" turns the merchant order id into text, and a null
                        // becomes "null".
                        bundle.putString("merchantOrderId", (createTransactionResponse.getMerchantOrderId() + ""));
                        bundle.putString("transactionId", createTransactionResponse.getTransactionId());
                        bundle.putString("bank", mCreateTransactionRequest.getBankCode());
                        bundle.putString("billingInquireResponse", billingInquireResponse);
                        bundle.putSerializable("initResponse", initResponse);
                        bundle.putInt("fee", iFee);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        // Type-specific extras follow. Some branches also place a detail fragment
                        // in this activity's container.
                        if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                            Fragment fragment = new VnTripFragmentPaymentDetail();
                            fragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the commit run even after the activity
                            // has saved its state, at the cost of the change being lost if that
                            // state is restored.
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("waterCompany", waterCompany);
                            // The customer id is a String and is stored through putSerializable.
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                        } else if(paymentType.equalsIgnoreCase("FILM123")){
                            bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                            Fragment fragment = new FilmFragmentPaymentDetail();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }else if(paymentType.equalsIgnoreCase("BILLVNPT")){
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        } else if(paymentType.equalsIgnoreCase("MYTV")){
                            bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("provinceId", provinceId);
                            Fragment fragment = new FinanceFragmentPaymentDetail();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("provinceId", provinceId);
                            Fragment fragment = new KplusFragmentPaymentDetail();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("BUS")) {
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                            bundle.putString("provinceId", provinceId);
                            Fragment fragment = new BookingBusPaymentDetail();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                            bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putBoolean("paidByCookingCode",paidByCookingCode);
                            Fragment fragment = new BookingFlightPaymentDetail();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        } else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            bundle.putSerializable("checkQrCodeResponse", hccResponse);
                            bundle.putSerializable("qrContent", mQrVnPayContent);
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("checkQrRequest", mCheckQrCodeRequest);
                        } else if(paymentType.equalsIgnoreCase("VNEDU")){
                            bundle.putSerializable("historyDetail", mHistoryDetail);
                            bundle.putSerializable("student", student);
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        } else if(paymentType.equalsIgnoreCase("OLALA")){
                            bundle.putSerializable("olala", olalaData);
                        } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                            bundle.putSerializable("qrContent", mQrVnPayContent);
                            bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                        }else if(paymentType.equalsIgnoreCase("VIMO")){
                            bundle.putSerializable("historyDetail", mHistoryDetail);
                            bundle.putSerializable("dataSeachTrain", dataSeachTrain);
                        }
                        // Every path that reaches here starts ActivityPaymentDetail with the
                        // packed Bundle, including types that just added a fragment above.
                        Intent paymentIntent = new Intent(ActivityChoseLocalBankList.this, ActivityPaymentDetail.class);
                        paymentIntent.putExtras(bundle);
                        startActivity(paymentIntent);
                    } catch (Exception ex) {
                        // Any exception while packing or starting the screen is logged and shows
                        // the busy alert.
                        Log.e("-----LOI: ", ex.getMessage());
                        showBusyDialog();
                    }
                } else {
                    // The outer error code was not "00". The message is looked up as in the
                    // second-level check.
                    new UIV3AlertDialogOneButton(ActivityChoseLocalBankList.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorDescription()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorDescription()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            } else {
                // No response or no error code was received.
                new UIV3AlertDialogOneButton(ActivityChoseLocalBankList.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }
    }
}

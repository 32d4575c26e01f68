/*
 * Lets the user pick a card type from a searchable, sectioned list, then opens a payment
 * transaction with it. onCreate copies session values, and onCreateView reads the caller's
 * arguments, works out the amount and fee label, and starts GetListBankTask. That task fills
 * mBankFinalData and mBankData, then calls callBackData to install BankListAdapter and the tap
 * handler. The search box refilters mBankData, which the adapter reads directly. A tap turns
 * paymentType and the per-service fields into a description and a '#'-separated payment-info
 * string and sends them through CreateTransactionTask, which on success replaces this fragment
 * with a detail fragment chosen by paymentType.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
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

import me.anwarshahriar.calligrapher.Calligrapher;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BankListVisaFragmentPayment extends Fragment {
    private static final String TAG = BankListVisaFragmentPayment.class.getSimpleName();
    private BusSectionListView mListView;
    private AutoCompleteTextView mSearchTextView;
    private WinsetSearch mSearchView;

    /**
     * Sections currently on screen. BankListAdapter reads this field on every call instead of
     * keeping its own copy, so searchDestination can replace it with a filtered list and a
     * notifyDataSetChanged is enough to show the result.
     */
    private List<Pair<String, List<Bank>>> mBankData;    //list Data truyen vao adater
    /**
     * Unfiltered sections, appended once by GetListBankTask. searchDestination only reads it, so
     * clearing the keyword restores every section that was loaded.
     */
    private List<Pair<String, List<Bank>>> mBankFinalData;    //list Data truyen vao adater
    private BusSectionAdapter mBusAdapter;

    private SessionManager mSessionManager;
    /**
     * Groups thousands with commas, so 1234567 becomes "1,234,567" and 50000 becomes "50,000". It
     * formats the amount fields placed inside paymentInfo for the bill and TV branches.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###");

    /**
     * Keeps "0" unless onCreate finds a logged-in session. It is sent as the user field of every
     * create-transaction request, including requests from a guest.
     */
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Bill inquiry read from the "inquireResponse" argument. When present, it decides mSumAmount,
     * and it supplies the customer fields for the bill branch of the tap handler.
     */
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;

    /**
     * Inquiry result shared by the ELECTRIC, ELECTRIC_V2, BILLORDER and MYTVSELTCARE branches. It
     * supplies the inquiry id, the provider code, the customer name and the bill details that the
     * tap handler copies into the request.
     */
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    /**
     * Water inquiry, stored in the same type as the electric one. Without it, a WATER tap stops at
     * the error dialog and sends no request.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;

    /**
     * Total to pay, sent with currency "VND". It is the sum of the inquireResponse bill amounts
     * when that object is present, otherwise the "sumAmount" int argument. It is narrowed back to
     * int when CreateTransactionTask puts it into the next fragment's Bundle.
     */
    long mSumAmount = 0;
    private String mHistoryDetail = "";
    private String dataSeachTrain = "";
    /**
     * Filled from the create-transaction response only when the response carries a non-empty
     * value. It is then forwarded in the Bundle and otherwise keeps its previous value, initially
     * 0.
     */
    int fee = 0;
    private int discountAmount = 0;
    /**
     * Provider code sent in the request. onCreateView sets it through the carrier mapping, and the
     * tap handler overwrites it for many payment types, for example with a fixed code for ELECTRIC
     * or with the inquiry's own provider code for ELECTRIC_V2 and BILLORDER.
     */
    private String mServiceProviderId = "";

    private String discountAmountId = "0";
    /**
     * Sent as the request's channel. The fee lookup in onCreateView compares PricePolicy channels
     * against the literal 3 rather than this field, and the Bundle also hard-codes 3.
     */
    int channelId = 3;

    private boolean isConnected = false;
    private String mPaymentSelected = "";
    /**
     * Chooses every per-service branch in this class: which arguments onCreateView reads, how the
     * tap handler builds the description and payment info, and which detail fragment opens after
     * success. Most comparisons ignore case, but the first seven checks in the argument-reading
     * chain use equals.
     */
    private String paymentType = "";
    private String provinceName = "";
    private String serviceType = "";
    private String provinceId = "";
    private String receivePhone = "";
    /**
     * Short carrier code from the arguments, such as "VP" or "MB". It is mapped to a three-letter
     * provider code in two places. For TOPUP it is replaced from the server's provider code after
     * a successful transaction.
     */
    private String supplierValue = "";
    private String supplierName = "";
    /**
     * Code of the tapped bank. It is the same value the row displays and the value that search
     * matches against, and it is sent as the bank field of the request.
     */
    private String bankCode = "";
    /**
     * Holds the running list-loading task. The task clears it to null when it finishes or is
     * cancelled.
     */
    private GetListBankTask mAuthTask = null;
    private GetListBankWalletTask mAuthWalletTask = null;
    private GetPricePolicyTask mGetPricePolicyTask = null;
    private GetConfigBankTask mGetConfigBankTask = null;
    /**
     * One progress dialog shared by GetListBankTask and CreateTransactionTask. Each task shows it
     * in onPreExecute and hides it when its result or cancellation arrives.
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
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    private String customerId = "";
    private int walletId = 0;
    private String historyDetail = "17#";
    /**
     * Built at the end of onCreateView and reused. The tap handler and CreateTransactionTask each
     * set a fresh message before calling show.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private CheckBox checkBox;
    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * Last request built by the tap handler. CreateTransactionTask keeps its own reference, and
     * its onPostExecute reads the bank code from that copy.
     */
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask = null;

    /**
     * Fee label shown on every bank row. onCreateView replaces it with a percentage text when a
     * matching PricePolicy exists.
     */
    private String mFee = "Miễn phí";
    /**
     * Raw string from the arguments. It becomes the description for BILLVNPT and VNEDU and is
     * forwarded unchanged in every success Bundle.
     */
    private String billingInquireResponse = "";

    /**
     * Passed in for WATER. If it is missing, the tap handler looks it up by the inquiry's provider
     * code.
     */
    private WaterCompany waterCompany;
    private BillDetail billDetail;
    private Student student;
    private OlalaData olalaData;
    /**
     * Parsed from the "dataSeachTrain" JSON argument for VIMO. Its saved booking result supplies
     * the payment id in the description, which becomes 0 when this object is null.
     */
    private SearchTrain searchTrain;

    /**
     * Bộ dữ liệu QR code text content
     */
    private QrVnPayContent mQrVnPayContent;

    /**
     * Trạng thái trả về của kênh thanh toán
     */
    private CheckQrCodeHccResponse hccResponse;

    /**
     * Read from the arguments for FLYNOW and forwarded under the same key in the success Bundle.
     */
    private boolean paidByCookingCode;

    /**
     * Rebuilds mBankData from mBankFinalData for a keyword. Both the bank code and the keyword
     * pass through Unicode2Nosign.convert and are lowercased, and a bank is kept when its code
     * starts with the keyword; for example, "ab" keeps "ABC" but not "CAB". A section keeps its
     * title only when at least one bank survives, and a section with no match is dropped entirely.
     */
    private void searchDestination(String keyword) {
        mBankData = new ArrayList<Pair<String, List<Bank>>>();
        // Trimming first means a keyword made only of spaces counts as empty and shows everything.
        if (keyword != null)
            keyword = keyword.trim();
        if ((keyword == null) || (keyword.length() == 0)) {
            // Empty or null keyword: every section is copied as it is, restoring the full list.
            for (int i = 0; i < mBankFinalData.size(); i++) {

                mBankData.add(mBankFinalData.get(i));
            }
        } else {
            for (int i = 0; i < mBankFinalData.size(); i++) {
                List<Bank> items = mBankFinalData.get(i).second;
                List<Bank> selected_items = new ArrayList<Bank>();
                for (Bank p : items) {
                    // Matching is a prefix test on the code, not a substring search, and it
                    // ignores case after Unicode2Nosign.convert.
                    if (Unicode2Nosign.convert(p.getBankCode()).toLowerCase().startsWith(Unicode2Nosign.convert(keyword.toString()).toLowerCase())) {
                        selected_items.add(p);
                    }
                }
                if (selected_items.size() > 0) {
                    mBankData.add(new Pair<String, List<Bank>>(mBankFinalData.get(i).first, selected_items));
                }
            }
        }
        // Before GetListBankTask has finished, mBusAdapter is still null. The catch absorbs that
        // exception, and the filtered mBankData is what the adapter will show once it is
        // installed.
        try {
            mBusAdapter.notifyDataSetChanged();
        } catch (Exception iOe) {
        }
    }

    /**
     * Installs a fresh BankListAdapter, the pinned header and the tap handler on mListView. The
     * adapter draws from the mBankData field, not from callData. GetListBankTask.onPostExecute
     * calls it, so it runs on the main thread once the list has loaded.
     */
    public void callBackData(List<Pair<String, List<Bank>>> callData) {
        mBusAdapter = new BankListAdapter();
        mListView.setAdapter((BankListAdapter) mBusAdapter);
        // configurePinnedHeader casts this header to LinearLayout and looks up tv_title and
        // tvbankNoname in it, so the layout must keep those views.
        mListView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(
                R.layout.item_list_bank_header, mListView, false));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                final Bank bankSelected = (Bank) mListView.getItemAtPosition(position);
                // The tapped bank's code is stored in the field before anything else, so it is set
                // even when a later step returns early with the error dialog.
                bankCode = bankSelected.getBankCode();
                String feeDescription = "";
                String paymentInfo = "";
                String supplierCode = "";
                try {
                    // Maps the two-letter carrier code to a three-letter provider code, which is
                    // used only in the TOPUP and BUYCARD descriptions; for example "VT" becomes
                    // "VTL" and "VNM" stays "VNM". A null or empty value falls back to provinceId,
                    // and any unknown code gives an empty string.
                    if (supplierValue == null || supplierValue.equals("")) {
                        supplierCode = provinceId;
                    } else if (supplierValue.equalsIgnoreCase("VP")) {
                        supplierCode = "VNP";
                    } else if (supplierValue.equalsIgnoreCase("MB")) {
                        supplierCode = "MBP";
                    } else if (supplierValue.equalsIgnoreCase("VT")) {
                        supplierCode = "VTL";
                    } else if (supplierValue.equalsIgnoreCase("BL")) {
                        supplierCode = "BLE";
                    } else if (supplierValue.equalsIgnoreCase("VG")) {
                        supplierCode = "VNG";
                    } else if (supplierValue.equalsIgnoreCase("VC")) {
                        supplierCode = "VCN";
                    } else if (supplierValue.equalsIgnoreCase("OC")) {
                        supplierCode = "OCH";
                    } else if (supplierValue.equalsIgnoreCase("GC")) {
                        supplierCode = "GCD";
                    } else if (supplierValue.equalsIgnoreCase("GA")) {
                        supplierCode = "GAC";
                    } else if (supplierValue.equalsIgnoreCase("VNM")) {
                        supplierCode = "VNM";
                    } else {
                        supplierCode = "";
                    }
                } catch (Exception e) {
                    supplierCode = "";
                }

                // First pass: fills feeDescription and, for some types, mServiceProviderId. The
                // text descriptions join fields with commas; for example, TOPUP with supplier code
                // S and phone P gives "Topup di dong tra truoc 33,S,P," plus a fixed suffix.
                // Several branches dereference objects that onCreateView reads only for certain
                // payment types.
                try {
                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        feeDescription = billingInquireResponse;
                        // Service type "32" selects provider "MBP"; any other BILLVNPT service
                        // uses "VNP".
                        if (serviceType.equalsIgnoreCase("32")) {
                            mServiceProviderId = "MBP";
                        } else {
                            mServiceProviderId = "VNP";
                        }
                    } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                        feeDescription = "Topup di dong tra truoc 33," + supplierCode + "," + receivePhone + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        feeDescription = "Mua ma the di dong 37," + supplierCode + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                        feeDescription = "Thanh toan FE Credit " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                        feeDescription = "Gia han truyen hinh K+ " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        feeDescription = "Gia han cuoc VTVCab " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        feeDescription = "Bao hiem Prudential " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                        feeDescription = "Mua ve may bay " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("BUS")) {
                        feeDescription = "Mua ve xe re " + serviceType + "," + "VEXERE" + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                        // MYTV adds the bill number from mMyTvNetIntent after the payment code.
                        feeDescription = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + ",Android FenbeNo";

                    } else if (paymentType.equalsIgnoreCase("FILM123")) {
                        // FILM123 sends the film order input serialized to JSON by Gson as its
                        // description.
                        feeDescription = new Gson().toJson(mCreateOrderFilmRequest.getCreateOrderInput());
                        mServiceProviderId = "FILM123";
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        feeDescription = "Thanh toan dien nuoc " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("VNTRIP") && urlRedirectResponse != null) {
                        feeDescription = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#Android FenbeNo";
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                        feeDescription = "";
                        mServiceProviderId = "EVN";
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        // ELECTRIC_V2, BILLORDER and MYTVSELTCARE all take the provider from the
                        // same electric inquiry object.
                        mServiceProviderId = mInquirePartnerElectricResponse.getServiceProviderCode();
                        feeDescription = "";
                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                        mServiceProviderId = mInquirePartnerElectricResponse.getServiceProviderCode();
                        feeDescription = "";
                    } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        // QRCODE_TYPE1 takes its provider from the collection provider code in
                        // hccResponse.
                        mServiceProviderId = hccResponse.getCollectionProviderCode();
                        feeDescription = "";
                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        feeDescription = billingInquireResponse;
                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                        feeDescription = "";
                        mServiceProviderId = "OLALA";
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        mServiceProviderId = mInquirePartnerElectricResponse.getServiceProviderCode();
                        feeDescription = "";
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        mServiceProviderId = "VIMO";
                        // A null searchTrain gives payment id 0 instead of throwing.
                        int paymentId = (searchTrain != null) ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0;
                        feeDescription = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";
                    }
                } catch (Exception e) {
                    // Reached when any branch above throws, for example on a null inquiry object.
                    // The whole description becomes this fixed QR text, while mServiceProviderId
                    // keeps whatever the branch had set before it failed.
                    feeDescription = "Thanh toan hoa don VNPT QRCode";
                }


                // Second pass: builds paymentInfo, a '#'-separated record whose first field is a
                // fixed number chosen by the branch, such as 14 here, 9 for MYTV or 100 for
                // ELECTRIC_V2. Several branches also overwrite the first-pass feeDescription.
                if (paymentType.equalsIgnoreCase("WATER")) {
                    if (mInquirePartnerWaterResponse != null) {
                        try {
                            Gson gson = new Gson();
                            // For WATER, the inquiry id replaces the description, and the first
                            // bill detail, if any, is kept for its period month.
                            feeDescription = mInquirePartnerWaterResponse.getInquireId();

                            try {
                                if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                                    billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                                }
                            } catch (Exception e) {
                            }

                        } catch (Exception e) {

                        }
                    }

                    // A waterCompany missing from the arguments is looked up in
                    // Constants.LIST_WATER_COMPANIES by the inquiry's provider code, ignoring
                    // case. The first match wins.
                    if (waterCompany == null && mInquirePartnerWaterResponse != null) {
                        for (WaterCompany instance : Constants.LIST_WATER_COMPANIES) {
                            if ((instance.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode()))) {
                                waterCompany = instance;
                                break;
                            }
                        }
                    }

                    // Without both a company and an inquiry, no request is sent: the tap shows the
                    // error dialog and returns.
                    if (waterCompany == null || mInquirePartnerWaterResponse == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                        return;
                    }

                    String periodMonth = "";
                    // Company type "2" lists every bill period joined with '|', so three bills
                    // with periods A, B and C give "A|B|C". Any other type uses only the first
                    // bill's period, or an empty string when there are no bill details.
                    if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                        StringBuilder periodMonthStringBuilder = new StringBuilder();
                        if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                            for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                                periodMonthStringBuilder.append(mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                                if (i < mInquirePartnerWaterResponse.getBillDetails().size() - 1) {
                                    periodMonthStringBuilder.append("|");
                                }
                            }
                        }

                        periodMonth = periodMonthStringBuilder.toString();
                    } else {
                        periodMonth = (billDetail != null) ? billDetail.getPeriodMonth() : "";

                    }
                    // The doubled "#" leaves an empty field after the company code, giving
                    // 14#code#company##name#customer#period.
                    paymentInfo = "14" + "#" + mInquirePartnerWaterResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() + "#" + "#" + waterCompany.getCompanyName() + "#" + mInquirePartnerWaterResponse.getNameCustomer() + "#" + periodMonth;
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {//"BillVNPT"
                    String customerName = "";
                    String companyName = "";
                    String companyCode = "";
                    String serviceName = "";
                    try {
                        // Service type "32" takes the payment code from inquirePartnerResponse and
                        // uses fixed company and service names. Otherwise the company name is a
                        // fixed prefix plus the name of the province whose id equals provinceId,
                        // and the customer fields come from inquireResponse. An exception keeps
                        // the values already set and leaves empty strings for the rest.
                        if (serviceType.equalsIgnoreCase("32")) {
                            companyCode = inquirePartnerResponse.getPaymentCode();
                            companyName = "Mobifone";
                            serviceName = "Thanh toán cước viễn thông";
                        } else {

                            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                    try {
                                        companyName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                    } catch (Exception e) {
                                        companyName = "";
                                    }
                                    break;
                                }
                            }
                            customerName = inquireResponse.getCustomerName();
                            companyCode = inquireResponse.getCustomerId();

                            // The service name is looked up in Constants.LIST_SERVICES, keyed by
                            // the inquiry's description string.
                            serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                        }
                    } catch (Exception e) {
                    }
                    // Ends with the formatted amount and the province id. For example, mSumAmount
                    // 150000 gives "...#Tiền cước#150,000đ#" followed by provinceId; the doubled
                    // "#" again leaves one empty field.
                    paymentInfo = serviceType + "#" + companyCode + "#" + serviceName + "#" + "#" + companyName + "#" + customerName + "#Tiền cước#" + priceFormat.format(mSumAmount) + "đ#" + provinceId;
                } else if (paymentType.equalsIgnoreCase("TOPUP")) {//"TOP-UP"
                } else if (paymentType.equalsIgnoreCase("MYTV")) {//"MyTV"
                    // The price appears twice, grouped by priceFormat (for example "50000" becomes
                    // "50,000") and as the raw string, and the member id also appears twice. The
                    // fields follow the order in which they are appended here.
                    paymentInfo = "9" + "#" + mMyTvNetIntent.getMemberId() + "#" + "MYTV" + "#" +
                            mMyTvNetIntent.getProductName() + "#" + priceFormat.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" + mMyTvNetIntent.getProductId() + "#" +
                            mMyTvNetIntent.getProductType() + "#" + mMyTvNetIntent.getMemberId() + "#" + mMyTvNetIntent.getDayOfUse() + "#" + mMyTvNetIntent.getPrice() + "#" +
                            mMyTvNetIntent.getMemberKey();

                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {//"FECREDIT"
                    // FECREDIT replaces the first-pass description with the inquiry's toString.
                    // Its paymentInfo carries only the payment code and the account "FEC", with a
                    // trailing '#'.
                    if (inquirePartnerResponse != null) {
                        try {
                            feeDescription = inquirePartnerResponse.toString();
                        } catch (Exception e) {
                        }
                    }

                    paymentInfo = "20" + "#" + inquirePartnerResponse.getPaymentCode() + "#" + "FEC" + "#";

                } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {//"K_PLUS","VTVCab","Prudential"
                    // accountType is the payment type itself, except for PRUDENTIAL, which sends
                    // "PFE". partnerType is 4, 5 or 6 depending on which of the three types
                    // matched.
                    String accountType = paymentType;
                    String partnerType = "";
                    if (paymentType.equalsIgnoreCase("KPLUS"))
                        partnerType = "4";
                    else if (paymentType.equalsIgnoreCase("VTVCAB"))
                        partnerType = "5";
                    else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        partnerType = "6";
                        accountType = "PFE";
                    }

                    if (inquirePartnerResponse != null) {
                        try {
                            if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {//"Prudential"
                                // PRUDENTIAL sends a fixed JSON template in which only BILL_AMOUNT
                                // and PAYMENT_CODE are filled. The other two types send the
                                // inquiry's toString.
                                feeDescription = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                            } else {
                                feeDescription = inquirePartnerResponse.toString();
                            }
                        } catch (Exception e) {
                        }
                    }
                    paymentInfo = partnerType + "#" + inquirePartnerResponse.getPaymentCode() + "#" + accountType + "#";
                } else if (paymentType.equalsIgnoreCase("BUS")) {//"BUS"
                    String accountType = "";
                    String partnerType = "";

                    if (busTransactionDetail != null) {
                        try {
                            // BUS sends the Gson JSON of busTransactionDetail as its description.
                            // Its paymentInfo holds only partner number 12 and a fixed account
                            // string, with a trailing '#'.
                            feeDescription = new Gson().toJson(busTransactionDetail);
                        } catch (Exception e) {
                        }
                    }
                    partnerType = "12";
                    accountType = "VEXERE";
                    paymentInfo = partnerType + "#" + accountType + "#";
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {//"FLYNOW"
                    String accountType = "";
                    String partnerType = "";
                    if (mCreateOrderResponse != null) {
                        try {
                            // FLYNOW sends the Gson JSON of the create-order response as its
                            // description. Its paymentInfo holds only partner number 11 and the
                            // account "FLYNOW".
                            feeDescription = new Gson().toJson(mCreateOrderResponse);
                        } catch (Exception e) {
                        }
                    }

                    partnerType = "11";
                    accountType = "FLYNOW";
                    paymentInfo = partnerType + "#" + accountType + "#";
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {//"ELECTRIC"

                    if (mInquirePartnerElectricResponse != null) {
                        // The inquiry id becomes the description. The bill details are serialized
                        // to JSON and placed last, after the payment code, the fixed provider code
                        // and the customer name.
                        feeDescription = mInquirePartnerElectricResponse.getInquireId();
                        Gson gson = new Gson();
                        String billDetail = gson.toJson(mInquirePartnerElectricResponse.getBillDetails());

                        paymentInfo = "21" + "#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + "EVN" + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetail;
                    } else {
                        paymentInfo = "";
                    }

                    // The provider is set even when the inquiry is missing and paymentInfo is
                    // empty.
                    mServiceProviderId = "EVN";
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {//"QRCODE TYPE1"

                    if (hccResponse != null) {
                        feeDescription = hccResponse.getInquireId();
                        // After the merchant, store, terminal, bill number, QR type and note, the
                        // "####" leaves three empty fields before the promotion value.
                        paymentInfo = "56" + "#QR Code#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getStoreLabel() + "#" + mQrVnPayContent.getTerminalLabel() + "#" + mQrVnPayContent.getBillNumber() + "#" + mQrVnPayContent.getVnptQrType() + "#" + mQrVnPayContent.getNote() + "####" + mQrVnPayContent.getPromotionValue();

                    } else {
                        paymentInfo = "";
                    }

                    mServiceProviderId = hccResponse.getCollectionProviderCode();

                } else if (paymentType.equalsIgnoreCase("VNEDU")) {//"VN_EDU"
                    feeDescription = billingInquireResponse;

                    // VNEDU sends the "historyDetail" argument unchanged as paymentInfo and
                    // billingInquireResponse as the description.
                    paymentInfo = mHistoryDetail;
                    mServiceProviderId = "VNEDU";
                } else if (paymentType.equalsIgnoreCase("OLALA")) {//"OLALA"
                    feeDescription = "Mua ve may bay 53,OLALA," + olalaData.billcode + ",Android FenbeNo";
                    // After "53#", the bill code, merchant code, order id and amount are joined
                    // with '|' rather than '#'.
                    paymentInfo = "53" + "#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount;
                    mServiceProviderId = "OLALA";
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {//"ELECTRIC_V2"

                    if (mInquirePartnerElectricResponse != null) {
                        feeDescription = mInquirePartnerElectricResponse.getInquireId();
                        mServiceProviderId = mInquirePartnerElectricResponse.getServiceProviderCode();

                        Gson gson = new Gson();
                        String billDetail = gson.toJson(mInquirePartnerElectricResponse.getBillDetails());

                        // The partner code comes from the inquiry's partner connection.
                        // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                        // the default code.
                        String partnerCode = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection())) ? mInquirePartnerElectricResponse.getPartnerConnection() : "EVN";

                        paymentInfo = "100" + "#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerCode + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetail;
                    } else {
                        paymentInfo = "";
                    }

                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {//"BILL_ORDER"

                    if (mInquirePartnerElectricResponse != null) {
                        feeDescription = mInquirePartnerElectricResponse.getInquireId();
                        mServiceProviderId = mInquirePartnerElectricResponse.getServiceProviderCode();
                        Gson gson = new Gson();
                        String billDetail = gson.toJson(mInquirePartnerElectricResponse.getBillDetails());
                        // Same layout as ELECTRIC_V2 but with leading number 102 and a different
                        // default partner code.
                        String partnerCode = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection())) ? mInquirePartnerElectricResponse.getPartnerConnection() : "VNP";

                        paymentInfo = "102" + "#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerCode + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetail;
                    } else {
                        paymentInfo = "";
                    }

                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {//"MYTVSERVICECARE"

                    feeDescription = mInquirePartnerElectricResponse.getInquireId();
                    mServiceProviderId = mInquirePartnerElectricResponse.getServiceProviderCode();
                    // The QR content's extra info is split on '#'. Parts 1 to 4 are copied in
                    // order, and part 5 becomes the payment content only when the split yields
                    // more than five parts, otherwise an empty string.
                    String[] moreInfo = mQrVnPayContent.getMoreInfor().split("#");
                    String contentPayment = (moreInfo.length > 5) ? moreInfo[5] : "";

                    paymentInfo = "55" + "#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getCustomerId() + "#" +
                            moreInfo[1] + "#" + moreInfo[2] + "#" + moreInfo[3] + "#" + moreInfo[4] + "#" + contentPayment + "#";

                } else if (paymentType.equalsIgnoreCase("VIMO")) {//"VIMO"
                    mServiceProviderId = "VIMO";
                    // VIMO repeats the first-pass provider and description, then sends
                    // "historyDetail" unchanged as paymentInfo.
                    int paymentId = (searchTrain != null) ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0;
                    feeDescription = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";
                    paymentInfo = mHistoryDetail;
                }


                // The save-token flag is a static in Constants, taken from the checkbox for a
                // logged-in user and forced to false otherwise. The token key comes from the
                // session, and any exception leaves it empty.
                String tokenKey = "";
                try {
                    SessionManager instance = SessionManager.getInstance(getActivity());
                    if (instance.isLoggedIn()) {
                        Constants.SAVE_PAYMENT_TOKEN = checkBox.isChecked();
                    } else {
                        Constants.SAVE_PAYMENT_TOKEN = false;
                    }
                    if (instance.getTokenKey() != null) {
                        tokenKey = instance.getTokenKey();
                    }
                } catch (Exception e) {
                    tokenKey = "";
                }

                // Constructor arguments in order: wallet id, currency "VND", description, amount,
                // user id, bank code, service type, provider, channel, payment info, token key and
                // two empty strings. The numeric values are turned into strings by concatenation.
                mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", feeDescription, mSumAmount + "", userId, bankCode, serviceType, mServiceProviderId, channelId + "", paymentInfo, tokenKey, "", "");
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest);

                // The request runs in the background. Navigation or an error dialog follows in
                // CreateTransactionTask.onPostExecute, not here.
                mCreateTransactionTask.execute();
            }
        });

    }

    /**
     * Flattens the sections of mBankData into one position range. Section 0 covers positions 0 up
     * to its size minus one, the next section starts right after it, and so on. Every method
     * recomputes from the current mBankData.
     */
    private class BankListAdapter extends BusSectionAdapter {
        @Override
        protected void bindSectionHeader(View view, final int position, final boolean displaySectionHeader) {
            // When displaySectionHeader is set, the header shows the title of the section holding
            // position, and its icon is tinted purple for the title "Ngân hàng khác" and blue for
            // any other title. Otherwise the header view is removed from layout with GONE.
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView lSectionTitle = (TextView) view.findViewById(R.id.tv_title);
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
                ImageView ivbankNoname = (ImageView) view.findViewById(R.id.tvbankNoname);
                if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                    ivbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
                } else {
                    ivbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
                }
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // Applies the same title and tint rules as bindSectionHeader to the floating header
            // view, for the section that holds position.
            LinearLayout l = (LinearLayout) header;
            TextView lSectionHeader = (TextView) header.findViewById(R.id.tv_title);
            ImageView ivbankNoname = (ImageView) header.findViewById(R.id.tvbankNoname);
            if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                ivbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
            } else {
                ivbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
            }
            lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
        }

        @Override
        public Bank getItem(int position) {
            // Walks the sections while keeping a running start offset. With section sizes 3 and 2,
            // position 4 lies past the first three rows and maps to index 1 of section 1. A
            // position beyond the last row returns null.
            int lSection = 0;
            for (int a = 0; a < mBankData.size(); a++) {
                if (position >= lSection && position < lSection + mBankData.get(a).second.size()) {
                    return mBankData.get(a).second.get(position - lSection);
                }
                lSection += mBankData.get(a).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // Total row count is the sum of all section sizes, so an empty mBankData gives 0.
            int count = 0;
            for (int a = 0; a < mBankData.size(); a++) {
                count += mBankData.get(a).second.size();
            }

            return count;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Same walk as getItem, but it returns the section index, or -1 when position is past
            // the last row. The header methods above use that index directly on getSections().
            int section = 0;
            for (int a = 0; a < mBankData.size(); a++) {
                if (position >= section && position < section + mBankData.get(a).second.size()) {
                    return a;
                }
                section += mBankData.get(a).second.size();
            }
            return -1;
        }

        @Override
        public String[] getSections() {
            // Titles in section order, rebuilt from mBankData on every call so they follow any
            // filtering.
            String[] sections = new String[mBankData.size()];
            for (int a = 0; a < sections.length; a++) {
                sections[a] = mBankData.get(a).first;
            }
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            // Clamps section into range, then returns the flat position of that section's first
            // row; with sizes 3 and 2, section 1 gives 3. With no sections the clamp produces -1,
            // the loop does not run, and 0 is returned.
            if (section < 0)
                section = 0;
            if (section >= mBankData.size())
                section = mBankData.size() - 1;

            int position = 0;
            for (int a = 0; a < mBankData.size(); a++) {
                if (section == a)
                    return position;
                position += mBankData.get(a).second.size();
            }
            return 0;
        }

        @Override
        public View getBusView(int position, View contentView, ViewGroup viewGroup) {
            // A row layout is inflated only when no view is passed for reuse; otherwise the
            // recycled view is refilled.
            if (contentView == null) {
                contentView = getActivity().getLayoutInflater().inflate(R.layout.item_list_bank, null);
            }
            TextView tv_bankname = (TextView) contentView.findViewById(R.id.tvBankName);
            TextView tv_fee = (TextView) contentView.findViewById(R.id.tvConnected);
            // Every row shows the same mFee label, so the fee text does not vary by bank.
            tv_fee.setText(mFee);

            final ImageView logo_view = (ImageView) contentView.findViewById(R.id.ivBankLogo);
            final Bank bank = getItem(position);
            // The logo URL is a fixed base path plus the bank's logo file name. Glide shows the
            // no-name bank icon while it loads.
            String urlImgLogo = "https://img.example/img_app/bank/" + bank.getBanklogo();
            Glide.with(getActivity()).load(urlImgLogo).placeholder(R.drawable.icon_bank_noname).centerCrop().fitCenter().into(logo_view);
            // The row displays the bank code, which is also what search matches and what the tap
            // sends.
            tv_bankname.setText(bank.getBankCode());
            return contentView;
        }

    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * For a logged-in session, copies the wallet user id, wallet id and account details into
     * fields. A guest keeps userId "0" and walletId 0, and the tap handler sends those values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = SessionManager.getInstance(getActivity());

        if (mSessionManager.isLoggedIn()) {
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
            userName = mSessionManager.getUsername();
            email = mSessionManager.getEmail();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            walletId = mSessionManager.getWalletId();
            tokenRefresh = mSessionManager.getTokenKey();

            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wifiManager.getConnectionInfo();
            String macAddress = wInfo.getMacAddress();
            deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|1|" + Utility.getUUID(getActivity());
        }
    }

    /**
     * Order matters here: mDialog is created before GetListBankTask shows it, and both bank lists
     * exist before the task appends to them. The error dialog is built last, but it is used only
     * after a tap.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.bank_list_fragment_payment, container, false);
        new Calligrapher(getActivity()).setFont(itemView, "OpenSans-Regular.ttf");
        mDialog = new AwesomeProgressDialog(getActivity());

        // All arguments are read inside one try. A missing bundle or a null paymentType throws at
        // its first use, the exception is logged, and every field not yet read keeps its default.
        try {
            paymentType = getArguments().getString("paymentType");
            receivePhone = getArguments().getString("receivePhone");
            mPaymentSelected = getArguments().getString("paymentSelected");
            supplierValue = getArguments().getString("supplierValue");
            supplierName = getArguments().getString("supplierName");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            provinceName = getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            mBookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
            // Only the fields the chosen payment type needs are read. The first seven checks are
            // case-sensitive, and the later ones ignore case.
            if (paymentType.equals("FLYNOW")) {//"FLYNOW"
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                mCreateOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode");
            } else if (paymentType.equals("WATER")) {//"WATER"

                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                customerId = getArguments().getString("customerId");
                mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            } else if (paymentType.equals("BUS")) {

                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {//"ELECTRIC"

                customerId = getArguments().getString("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");


            } else if (paymentType.equals("ELECTRIC_V2")) {//"ELECTRIC_V2"

                customerId = getArguments().getString("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");


            } else if (paymentType.equals("BILLORDER")) {//"BILL_ORDER"

                customerId = getArguments().getString("customerId");
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");

            } else if (paymentType.equals("QRCODE_TYPE1")) {//"QRCODE TYPE1"
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                hccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");

            } else if (paymentType.equalsIgnoreCase("VNEDU")) {//VN_EDU
                mHistoryDetail = getArguments().getString("historyDetail");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
                mServiceProviderId = "VNEDU";
            } else if (paymentType.equalsIgnoreCase("OLALA")) {//OLALA
                olalaData = (OlalaData) getArguments().getSerializable("olala");
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {//MYTVSERVICECARE
                mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {//VIMO
                mHistoryDetail = getArguments().getString("historyDetail");

                dataSeachTrain = getArguments().getString("dataSeachTrain");

                // The train search JSON is parsed with Gson only when it is neither null nor
                // empty; otherwise searchTrain stays null.
                if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                    searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                }
            }
            if (paymentType.equalsIgnoreCase("FILM123")) {
                mCreateOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            }
            // urlRedirectResponse is read for any payment type whenever the key is present.
            if (getArguments().getSerializable("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }

            billingInquireResponse = getArguments().getString("billingInquireResponse");

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }


        // With an inquireResponse, the amount is the sum of its bill details; for example, bills
        // "100000" and "50000" give 150000. When the detail list is null or empty, its single bill
        // amount is used instead. Without an inquiry, the "sumAmount" int argument is used, and a
        // failure there keeps 0.
        if (inquireResponse != null) {
            long sum = 0;
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                for (int j = 0; j < inquireResponse.getBillDetailList().size(); j++) {
                    sum += Long.parseLong(inquireResponse.getBillDetailList().get(j).getBillAmount());
                }
            } else {
                sum = Long.parseLong(inquireResponse.getBillAmount());
            }
            mSumAmount = sum;
        } else {
            try {
                mSumAmount = getArguments().getInt("sumAmount");
            } catch (Exception e) {
            }
        }
        ImageView ivBack = (ImageView) itemView.findViewById(R.id.ivBack);//back(xuong)
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Each entry is tested against serviceType parsed as an int, provinceId as provider code,
        // and a non-zero percentage. A non-numeric serviceType throws for each entry and is
        // caught, so nothing matches. If entries 2 and 5 both match, entry 5's percentage is
        // shown. serviceType is still the argument value here, because the TOPUP and BUYCARD
        // overrides run later.
        if (Constants.PRICE_POLICY_LIST != null && Constants.PRICE_POLICY_LIST.size() > 0) {
            // index of the last policy matching service, provider and channel 3 with a percentage fee
            int index = -1;

            for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                PricePolicy mPrice = Constants.PRICE_POLICY_LIST.get(i);
                Log.e("==TDD", mPrice.getServiceCode() + "--" + mPrice.getServiceProviderCode() + "--" + mPrice.getChannel() + "--" + mPrice.getDiscountValue());
                try {
                    if (mPrice.getServiceCode() == Integer.parseInt(serviceType) && mPrice.getServiceProviderCode().equalsIgnoreCase(provinceId) &&
                            mPrice.getFeePercentageValue() != 0 && mPrice.getChannel() == 3) {
                        index = i;
                    }
                } catch (Exception e) {

                }
            }
            // With no match the label resets to the default text. When the policy list is null or
            // empty, mFee keeps its initial value.
            if (index >= 0)
                mFee = "Phí giao dịch: " + Constants.PRICE_POLICY_LIST.get(index).getFeePercentageValue() + "%";
            else
                mFee = "Miễn phí";
        }

        mBankData = new ArrayList<Pair<String, List<Bank>>>();
        mBankFinalData = new ArrayList<Pair<String, List<Bank>>>();

        //Search view
        mListView = (BusSectionListView) itemView.findViewById(R.id.listView);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        // A logged-in user gets the save-token checkbox and 80 dp of bottom padding on the list,
        // converted to pixels by Util.dpToPx.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            int dpValue = 80; // margin in dips
            int margin = (int) Util.dpToPx(getContext(), dpValue); // margin in pixels
            mListView.setPadding(0, 0, 0, margin);
            checkBox.setVisibility(View.VISIBLE);

        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The list is requested with status -99, sent as a string. The task shows mDialog, fetches
        // in the background, then fills both lists and calls callBackData.
        mAuthTask = new GetListBankTask(-99L);
        mAuthTask.execute();


        mSearchView = (WinsetSearch) itemView.findViewById(R.id.custom_search);

        mSearchView.setHintText("Tìm kiếm");

        mSearchTextView = mSearchView.getTextView();

        // Every text change refilters the list through searchDestination. Returning false from
        // both callbacks leaves the search view's own handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchDestination(newText);
                return false;
            }
        });

        try {

            // TOPUP and BUYCARD force serviceType to "33" and "37", and the new value goes into
            // both the request and the Bundle.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }


            // Same carrier mapping as the tap handler, except that an unknown code keeps the
            // current mServiceProviderId. A null or empty supplierValue replaces it with
            // provinceId, so the "VNEDU" set while reading arguments becomes provinceId when no
            // supplier is passed. The tap handler later reassigns the provider for many types.
            String supplierCode = "";
            if (supplierValue == null || supplierValue.equals("")) {
                supplierCode = provinceId;
            } else if (supplierValue.equalsIgnoreCase("VP")) {
                supplierCode = "VNP";
            } else if (supplierValue.equalsIgnoreCase("MB")) {
                supplierCode = "MBP";
            } else if (supplierValue.equalsIgnoreCase("VT")) {
                supplierCode = "VTL";
            } else if (supplierValue.equalsIgnoreCase("BL")) {
                supplierCode = "BLE";
            } else if (supplierValue.equalsIgnoreCase("VG")) {
                supplierCode = "VNG";
            } else if (supplierValue.equalsIgnoreCase("VC")) {
                supplierCode = "VCN";
            } else if (supplierValue.equalsIgnoreCase("OC")) {
                supplierCode = "OCH";
            } else if (supplierValue.equalsIgnoreCase("GC")) {
                supplierCode = "GCD";
            } else if (supplierValue.equalsIgnoreCase("GA")) {
                supplierCode = "GAC";
            } else if (supplierValue.equalsIgnoreCase("VNM")) {
                supplierCode = "VNM";
            } else {
                // unknown supplier: keep the current provider
                supplierCode = mServiceProviderId;
            }
            mServiceProviderId = supplierCode;
        } catch (Exception e) {
            //Nothing
        }

        // The button closure adds no action of its own. Each caller sets a message before show.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });
        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mSearchTextView.setText("");
        } catch (Exception e) {
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(BankListVisaFragmentPayment.class.getSimpleName());
        }
    }

    /**
     * Loads the bank list for a status value, keeps four fixed card codes, and hands them to the
     * main thread as a single section.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        private long mStatus;

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            // Parses the JSON from Common.getListBank with Jackson's ObjectMapper. A parse failure
            // is logged and yields an empty list, and so does any response code other than "00".
            List<Bank> data = new ArrayList<>();

            String jsonResult = Common.getListBank(mStatus + "");
            ObjectMapper mapper = new ObjectMapper();
            BankResponse response = null;
            try {
                response = mapper.readValue(jsonResult, BankResponse.class);
            } catch (IOException e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            if (response != null && response.getResponseCode().equalsIgnoreCase("00")) {
                for (Bank obj : response.getBankList()) {
                    // Only the four listed card codes pass, compared ignoring case, in the order
                    // the server returned them.
                    if (obj.getBankCode().equalsIgnoreCase("JCB") || obj.getBankCode().equalsIgnoreCase("VISA") || obj.getBankCode().equalsIgnoreCase("MASTERCARD") || obj.getBankCode().equalsIgnoreCase("AMEX"))
                        data.add(obj);
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(final List<Bank> data) {
            // Clears the task field and hides the shared dialog before building sections.
            mAuthTask = null;
            mDialog.hide();

            //Data Bank
            int minBank = 0;

            List<List<Bank>> data_part = new ArrayList<List<Bank>>();
            String[] data_titles = new String[2];

            if (data != null && data.size() > 0) {
                List<Bank> arrBankDefault = new ArrayList<Bank>();
                // Each bank is copied into a new Bank that carries only its code, name and logo,
                // so other fields of the server object do not reach the adapter.
                for (Bank bank : data) {
                    Bank object = new Bank();
                    object.setBankCode(bank.getBankCode());
                    object.setBankName(bank.getBankName());
                    object.setBanklogo(bank.getBanklogo());
                    arrBankDefault.add(object);
                }
                data_part.add(0, arrBankDefault);
                data_titles[0] = "Thẻ quốc tế";
                minBank = 1;
            }
            // When at least one card passed, one titled section is appended to both lists, sharing
            // the same inner list. With none, no section is added and callBackData installs an
            // empty adapter.
            for (int i = 0; i < minBank; i++) {
                mBankData.add(new Pair<String, List<Bank>>(data_titles[i], data_part.get(i)));
                mBankFinalData.add(new Pair<String, List<Bank>>(data_titles[i], data_part.get(i)));
            }
            //Data Bank

            callBackData(mBankData);
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        /**
         * onPostExecute does not run after a cancellation, so the field is cleared and the dialog
         * hidden here too, and the list stays empty.
         */
        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }
    }

    public class GetListBankWalletTask extends AsyncTask<String, String, List<Bank>> {

        @Override
        protected List<Bank> doInBackground(String... params) {

            return null;
        }
    }

    public class GetConfigBankTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Sends one create-transaction request built by the tap handler and, on success, routes to the
     * detail screen for paymentType.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionTask(CreateTransactionRequest mCreateTransactionRequest) {
            this.mCreateTransactionRequest = mCreateTransactionRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... cmd) {
            TransactionServiceV2 instance = new TransactionServiceV2();
            CreateTransactionResponse response = instance.createTransaction(mCreateTransactionRequest, false);
            return response;
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            // Three checks must pass before navigation: a response whose error code is "00", data
            // that Jackson parses into an InitResponse, and that object's own response code "00".
            // Every other outcome shows the error dialog.
            mDialog.hide();

            String errorDescription = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());

                    // Fee and discount are parsed as int only when they are non-empty; otherwise
                    // the earlier values are kept.
                    if (!TextUtils.isEmpty(response.getFee()))
                        fee = Integer.parseInt(response.getFee());
                    if (!TextUtils.isEmpty(response.getDiscountAmount()))
                        discountAmount = Integer.parseInt(response.getDiscountAmount());

                    ObjectMapper mapper = new ObjectMapper();
                    InitResponse obj = null;
                    try {
                        obj = mapper.readValue(response.getData(), InitResponse.class);
                        if (obj == null) {
                            mAwesomeErrorDialog.setMessage(errorDescription).show();
                            return;
                        }
                        if (obj.getResponseCode().equalsIgnoreCase("00")) {
                            Log.e(TAG, "===OK ROI!");

                            try {
                                // For TOPUP, the carrier value and name are recomputed from the
                                // provider code the server returned. Any failure keeps the earlier
                                // values.
                                if (paymentType.equalsIgnoreCase("TOPUP")) {//"TOP-UP"
                                    supplierValue = Util.getSupplierValue(response.getServiceProviderCode());
                                    supplierName = Util.getServiceProviderName(supplierValue);
                                }
                            } catch (Exception e) {
                            }


                            // Keys shared by every detail screen, mostly the same keys this
                            // fragment read from its own arguments. The branches below add
                            // type-specific objects to the same Bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("bankConnectType", obj.getPaymentType());
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("provinceId", provinceId);
                            bundle.putString("provinceName", provinceName);

                            // The long amount is narrowed with (int), and channelId is written as
                            // the literal 3 rather than taken from the field.
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("channelId", 3);
                            bundle.putString("merchantOrderId", response.getMerchantOrderId() + "");
                            bundle.putString("transactionId", response.getTransactionId());
                            bundle.putString("bank", mCreateTransactionRequest.getBankCode());
                            bundle.putSerializable("initResponse", obj);
                            bundle.putInt("fee", fee);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putSerializable("createTransactionResponse", response);
                            bundle.putString("billingInquireResponse", billingInquireResponse);

                            // Each branch replaces R.id.fragment with the matching detail fragment
                            // and adds the change to the back stack, so Back returns to this list.
                            // commitAllowingStateLoss lets the commit go through even if the
                            // activity saved its state while the request was running. A payment
                            // type with no branch here does nothing after success.
                            if (paymentType.equalsIgnoreCase("VNTRIP")) {//VNTRIP
                                bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                                Fragment vnTripFragmentPaymentDetail = new VnTripFragmentPaymentDetail();
                                vnTripFragmentPaymentDetail.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, vnTripFragmentPaymentDetail).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {//"BUYCARD"
                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("TOPUP")) {//"TOP-UP"
                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {// "WATER"
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("waterCompany", waterCompany);
                                // customerId is stored with putSerializable, so it must be read
                                // back as a Serializable rather than with getString.
                                bundle.putSerializable("customerId", customerId);
                                bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("FILM123")) { // "FILM 123"
                                bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);


                                Fragment s05_PaymentDetailFragmentPayment = new FilmFragmentPaymentDetail();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {//"BillVNPT"
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {//"MyTV"
                                bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {//"FECREDIT"
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("provinceId", provinceId);

                                Fragment s05_PaymentDetailFragmentPayment = new FinanceFragmentPaymentDetail();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {//"K_PLUS","VTVCab","Prudential"
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putString("provinceId", provinceId);

                                Fragment s05_PaymentDetailFragmentPayment = new KplusFragmentPaymentDetail();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BUS")) {//"bus"
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                                bundle.putSerializable("busTransactionDetail", busTransactionDetail);
                                bundle.putString("provinceId", provinceId);

                                Fragment s05_PaymentDetailFragmentPayment = new BookingBusPaymentDetail();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("FLYNOW")) {//"FLYNOW"
                                bundle.putString("departTime", departTime);
                                bundle.putString("returnTime", returnTime);

                                bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                                bundle.putSerializable("createOrderResponse", mCreateOrderResponse);
                                bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);

                                bundle.putSerializable("outboundObject", outboundObject);
                                bundle.putSerializable("inboundObject", inboundObject);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                                bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                                Fragment s05_PaymentDetailFragmentPayment = new BookingFlightPaymentDetail();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {//"ELECTRIC"
                                bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {//"ELECTRIC_V2"
                                bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {//"BILL_ORDER"
                                bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {//"QRCODE TYPE1"
                                bundle.putSerializable("qrContent", mQrVnPayContent);
                                bundle.putSerializable("checkQrCodeResponse", hccResponse);
                                bundle.putSerializable("customerId", customerId);

                                Fragment s05_PaymentDetailFragmentPayment = new HccFragmentPaymentDetail();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {//"VN_EDU"
                                bundle.putSerializable("historyDetail", mHistoryDetail);
                                bundle.putSerializable("student", student);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {//"OLALA"
                                bundle.putSerializable("olala", olalaData);

                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {//"MYTVSERVICECARE"
                                bundle.putSerializable("qrContent", mQrVnPayContent);
                                bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);


                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {//"VIMO"
                                bundle.putSerializable("historyDetail", mHistoryDetail);
                                bundle.putSerializable("dataSeachTrain", dataSeachTrain);


                                Fragment s05_PaymentDetailFragmentPayment = new PaymentDetailFragment();
                                s05_PaymentDetailFragmentPayment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, s05_PaymentDetailFragmentPayment).commitAllowingStateLoss();
                            }

                        } else {//others
                            // Reached when the transaction code was "00" but the parsed
                            // InitResponse code was not. The message lookup still uses the
                            // transaction response's error code, and the default busy text stays
                            // when no mapping exists.
                            if (Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null)
                                errorDescription = Constants.ERRORS_PAYMENT.get(response.getErrorCode());
                            mAwesomeErrorDialog.setMessage(errorDescription).show();
                        }
                    } catch (IOException e) {
                        // A Jackson failure while parsing the transaction data shows the default
                        // busy message.
                        Log.e("-----LOI: ", e.getMessage());
                        mAwesomeErrorDialog.setMessage(errorDescription).show();
                    }
                } else {
                    // A non-"00" transaction error code shows its mapped message from
                    // Constants.ERRORS_PAYMENT when one exists, otherwise the default text.
                    if (Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null)
                        errorDescription = Constants.ERRORS_PAYMENT.get(response.getErrorCode());
                    mAwesomeErrorDialog.setMessage(errorDescription).show();
                }
            } else {
                // A null response or a null error code shows the default busy message.
                mAwesomeErrorDialog.setMessage(errorDescription).show();
            }
        }
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment confirmation screen for several bill and top-up types. The fields hold the context of
 * the payment in progress, and they are read again when the payment option screen returns its
 * result.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener{
    public static final String TAG;
    /**
     * Groups thousands and drops decimals, so 1500000 is shown as "1,500,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private InquirePartnerElectricResponse inquirePartnerMainResponse = null;
    long mSumAmount = 0;
    private int discountAmount = 0;
    private int iFee = 0;
    private String mPaymentSelected ="";
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "0";
    private String mServiceProviderId ="";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private String mBank ="";
    private String mTransactionId = "";
    /**
     * Kept in a field so the tick and finish callbacks can cancel the same timer that started
     * them.
     */
    private CountDownTimer countDownTimer = null;
    private TextView tvActiveBalance;


    private AwesomeProgressDialog mDialog = null;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2 = null;
    private MyTvNetIntent mMyTvNetIntent;
    private QrVnPayContent mQrVnPayContent;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String historyDetail = "";
    private String purchaseDetail = "";
    private String dataSeachTrain="";

    private String customerId = "";
    private BillDetail billDetail = null;
    private WaterCompany waterCompany = null;
    private OlalaData olalaData = null;

    // Handles the result of the payment option screen: a linked account payment is recorded
    // and its status polled until settled, any other payment opens the web transfer screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Results with any other code are ignored apart from the
        // call to super.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The option screen reports a payment that is still processing. In that case
                    // only the balance and the payment method list are refreshed, and nothing is
                    // recorded or polled.
                    if (data!=null && data.getBooleanExtra("processingPayment", false) == true) {
                        active_balance = SessionManager.getInstance(getActivity()).getBalance();
                        // The stored balance is a plain digit string. "1500000" is displayed as
                        // "1,500,000đ", and a non-numeric value throws here.
                        tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                        setupPaymentMethod();
                    } else {
                        String urlRedirect = data.getStringExtra("urlRedirect");
                        mTransactionId = data.getStringExtra("transactionId");
                        Bundle args = new Bundle();
                        args.putString("action", "PAYMENT");
                        args.putString("serviceType", serviceType);
                        args.putString("paymentType", paymentType);
                        args.putString("paymentSelected", mPaymentSelected);
                        args.putString("receivePhone", receivePhone);
                        args.putString("supplierValue", supplierValue);
                        args.putString("supplierName", supplierName);
                        args.putString("urlRedirect", urlRedirect);
                        args.putString("merchantOrderId", mMerchantOrderId);
                        args.putString("provinceId", provinceId);
                        // The total is narrowed to int for the bundle, so it has to fit in an int.
                        args.putInt("sumAmount", (int) mSumAmount);
                        args.putInt("discountAmount", discountAmount);
                        // The code of the selected wallet bank wins whenever that object exists.
                        // mBank is used only when it is null.
                        args.putString("bankCode", mWalletBankCustom != null ? mWalletBankCustom.getCode() : mBank);
                        // Only linked-account payments are recorded and polled from this screen.
                        // Every other choice goes on to the web transfer screen with the arguments
                        // built above.
                        if(mPaymentSelected.equalsIgnoreCase("CONNECTED")){
                            mDialog.show();
                            // Must be replaced before the timer starts, because every status
                            // request below is built from mMerchantOrderId.
                            mMerchantOrderId = data.getStringExtra("merchantOrderId");
                            if(paymentType.equalsIgnoreCase("TOPUP")){
                                String topupTitle = "Nạp tiền điện thoại qua ACME WALLET cho số "+ receivePhone;
                                // Each history record is '#'-joined with a leading type code and a
                                // literal STATUS placeholder. The placeholder is swapped for the
                                // outcome code once polling settles, so it must appear exactly
                                // where the history parser expects the status.
                                purchaseDetail = "3#STATUS#"+topupTitle+"#"+receivePhone+"#"+ supplierValue+"#"+mWalletBankCustom.getCode()+"#"+fee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            } else if(paymentType.equalsIgnoreCase("BUYCARD")){
                                String buyCardTitle = "Mua ma the di dong 37,"+mServiceProviderId+","+supplierValue+","+receivePhone+",Android AcmeWallet";
                                purchaseDetail = "10#STATUS#"+buyCardTitle+"#"+receivePhone+"#"+ supplierValue+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                String nameCuaHang = "";
                                if (inquirePartnerMainResponse.getBillDetails() != null) {
                                    nameCuaHang =  new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
                                }
                                String customerId = inquirePartnerMainResponse.getPaymentCode();
                                purchaseDetail = "21#STATUS#"+inquirePartnerMainResponse.getPaymentCode()+"#EVN#"+inquirePartnerMainResponse.getNameCustomer()+"#"+nameCuaHang+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                                String nameCuaHang = "";
                                if (inquirePartnerMainResponse.getBillDetails() != null) {
                                    nameCuaHang =  new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
                                }
                                String customerId = inquirePartnerMainResponse.getPaymentCode();
                                // Falls back to the fixed connection name whenever the response
                                // carries none.
                                String partnerConnection = !TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())?inquirePartnerMainResponse.getPartnerConnection():"EVN";
                                purchaseDetail = "100#STATUS#"+inquirePartnerMainResponse.getPaymentCode()+"#"+ partnerConnection +"#"+inquirePartnerMainResponse.getNameCustomer()+"#"+nameCuaHang+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("WATER")){
                                String totalPeriodMonth = "";
                                // The company is looked up by the response's provider code only
                                // when none was supplied earlier. An earlier value is kept as is.
                                if(waterCompany == null)
                                    for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                                        if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                                            waterCompany = company;
                                            break;
                                        }
                                    }
                                // Companies of type "2" list every billed period, joined with '|'.
                                // For example, periods "A" and "B" become "A|B". Other companies
                                // use the single bill detail's period, or an empty string when
                                // there is none.
                                if(waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")){
                                    StringBuilder periodMonthBuilder = new StringBuilder();
                                    if (inquirePartnerMainResponse.getBillDetails()!= null && !inquirePartnerMainResponse.getBillDetails().isEmpty()){
                                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++){
                                            periodMonthBuilder.append(((BillDetail) inquirePartnerMainResponse.getBillDetails().get(i)).getPeriodMonth());
                                            if (i < inquirePartnerMainResponse.getBillDetails().size()-1) {
                                                periodMonthBuilder.append("|");
                                            }
                                        }
                                    }
                                    totalPeriodMonth = periodMonthBuilder.toString();
                                }else if (billDetail != null){
                                    totalPeriodMonth = billDetail.getPeriodMonth();
                                }
                                String customerId = inquirePartnerMainResponse.getPaymentCode();
                                purchaseDetail = "14#STATUS#"+inquirePartnerMainResponse.getPaymentCode()+"#"+ waterCompany.getCompanyCode()+"#"+waterCompany.getCompanyName()+"#"+inquirePartnerMainResponse.getNameCustomer()+"#"+totalPeriodMonth+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("VNEDU")){
                                try{
                                    // For these types, historyDetail already holds the leading
                                    // fields. The record ends with an empty transaction-id field,
                                    // which is the trailing '#'.
                                    purchaseDetail = historyDetail+"#STATUS#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#";
                                }catch(Exception e){
                                }
                            }else if(paymentType.equalsIgnoreCase("VIMO")){
                                try{
                                    purchaseDetail = historyDetail+"#STATUS#"+mWalletBankCustom.getCode()+"#"+fee+"#"+discountAmount+"#"+mSumAmount+"#";
                                }catch(Exception e){
                                }
                            }else if(paymentType.equalsIgnoreCase("OLALA")){
                                purchaseDetail = "53#"+olalaData.billcode+"|"+olalaData.merchantCode+"|"+olalaData.orderId+"|"+olalaData.transAmount+"#STATUS#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if (paymentType.equalsIgnoreCase("BILLVNPT")){
                                String vnptName = "" ;
                                String customerName = "";
                                String periodMonth = "";
                                try{
                                    // Service type "32" uses a fixed provider name and period
                                    // text. Every other service takes the name from the province
                                    // list and the period text from the service description table.
                                    if (serviceType.equalsIgnoreCase("32")) {
                                        vnptName = "Mobifone";
                                        periodMonth = "Thanh toán cước viễn thông";
                                    } else {
                                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                                vnptName = new StringBuilder().append("ACME ").append(Constants.PROVINCE_LIST.get(i).getProvinceName()).toString();
                                                break;
                                            }
                                        }
                                        customerName = inquireResponse.getCustomerName();
                                        customerId = inquireResponse.getCustomerId();
                                        String entity = inquireResponse.getDescription();
                                        periodMonth = Constants.LIST_SERVICES.get(entity);
                                    }
                                    // This interim text is embedded as the last field of the
                                    // record built just below. If anything here throws,
                                    // purchaseDetail keeps its previous contents and those are
                                    // appended instead.
                                    purchaseDetail = new StringBuilder().append(vnptName).append("#").append(customerName).append("#Tiền cước#").append(nft.format(mSumAmount)).append("đ#").toString();
                                }catch(Exception e){

                                }
                                String billTitle = "Thanh toán cước viễn thông cho mã "+ customerId;
                                purchaseDetail = serviceType+"#STATUS#"+billTitle+"#"+ customerId+"#"+periodMonth+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+purchaseDetail;
                            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){

                                // Fields 1 to 4 of moreInfor are required. Field 5, the period, is
                                // optional and defaults to empty.
                                String[] array = mQrVnPayContent.getMoreInfor().split("#");
                                String periodMonth = array.length > 5 ? array[5] : "";
                                purchaseDetail = "55#"+mQrVnPayContent.getMerchantName() +"#"+mQrVnPayContent.getCustomerId()+"#"+array[1]+"#"+array[2]+"#"+
                                        array[3]+"#"+array[4]+"#"+periodMonth+"#"+"#STATUS#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }
                            // The timer runs 30 s with a 5 s interval. onTick fires at start and
                            // then every 5 s, so it makes at most about six status checks before
                            // onFinish.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                List<CardDetail> listCard = new ArrayList<>();

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Once the payment is confirmed, any tick that still arrives
                                    // does nothing.
                                    if(!isPayed) {
                                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                        try {
                                            mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                            // Blocks the tick until the status task returns its
                                            // JSON, so each check completes before the next tick
                                            // is handled.
                                            String jsonResult = mCheckTransactionStatusTaskV2.execute().get();
                                            result = new Gson().fromJson(jsonResult, CheckTransactionStatusResponseV2.class);
                                            Log.e("DEVLOG", "====result: "+result.getErrorCode() == null ? "" : result.getErrorCode());
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        }
                                        // "00" means the status query itself was answered. Any
                                        // other error code ends polling at once and records the
                                        // payment with outcome 2.
                                        if (result.getErrorCode().equalsIgnoreCase("00")) {
                                            Log.e("DEVLOG", "====paymentType: "+paymentType);
                                            // Status "2" is the only value that leads to the
                                            // success screen.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                mDialog.hide();
                                                Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                // Payment success
                                                countDownTimer.cancel();
                                                try {
                                                    if(paymentType.equalsIgnoreCase("BUYCARD")){
                                                        if(!TextUtils.isEmpty(result.getResponseData())){
                                                            Type listType = new TypeToken<List<CardDetail>>() {}.getType();
                                                            if(listType != null){
                                                                 listCard =  new Gson().fromJson(result.getResponseData(), listType);
                                                                if(listCard != null && listCard.size()>0){
                                                                    // Only the first card's serial, PIN and expiry are
                                                                    // appended to the record. The full list goes to the
                                                                    // success screen.
                                                                    purchaseDetail  += "#"+listCard.get(0).getSerial()+"#"+listCard.get(0).getPinCode()+"#"+listCard.get(0).getExpiredDate();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }catch (Exception e){

                                                }
                                                // Outcome codes written into the record are 0 when
                                                // paid, -2 for status "98" or for a status still at
                                                // "1" at timeout, and 2 for failures.
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                // The paid amount shown is the total minus the
                                                // discount. For example, 100000 total with 5000
                                                // discount shows 95000, and the total itself is
                                                // passed separately.
                                                TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                                // Extras depend on the payment type. A failure while
                                                // collecting them is swallowed, so the success
                                                // screen still opens with whatever was added.
                                                try{
                                                    if(paymentType.equalsIgnoreCase("WATER")){
                                                        intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                        if(waterCompany != null){
                                                            intent.putExtra("waterCompany", waterCompany);
                                                        }
                                                    }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("qrContent", mQrVnPayContent);
                                                    }else if(paymentType.equalsIgnoreCase("MYTV")){
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.putExtra("inquireResponse", inquireResponse);
                                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                                    }
                                                    else if(paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("VNEDU")){
                                                        if (paymentType.equalsIgnoreCase("VNEDU")){
                                                            intent.putExtra("historyDetail", historyDetail);
                                                        }
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("inquireResponse", inquireResponse);
                                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    }else if(paymentType.equalsIgnoreCase("BUYCARD")){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("listCards", (Serializable) listCard);
                                                        intent.putExtra("BUNDLE",bundle );
                                                    }else if(paymentType.equalsIgnoreCase("OLALA")){
                                                        OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(result.getResponseData(),OlalaPaymentSuccess.class);
                                                        intent.putExtra("olala", olalaData);
                                                        intent.putExtra("olalaSuccess", olalaPaymentSuccess);
                                                    }else if(paymentType.equalsIgnoreCase("VIMO")){
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                    }else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                    }else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                    }
                                                }catch(Exception e){}
                                                // Clearing the task means Back from the success
                                                // screen cannot return to this payment flow.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeErrorDialog
                                                        .setMessage("Giao dịch không thành công")
                                                        .setErrorButtonClick(new Closure(){
                                                            @Override
                                                            public void exec() {
                                                                // Dismissing the error closes the whole host
                                                                // activity, not just this fragment.
                                                                getActivity().finish();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        } else {
                                            // Payment not success
                                            countDownTimer.cancel();
                                            // Recording is best effort here. A failure to build or
                                            // store the record must not stop the error dialog from
                                            // showing.
                                            try {
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){


                                            }
                                            mDialog.hide();
                                            if(!isPayed) {
                                                mAwesomeErrorDialog
                                                        .setMessage("Giao dịch không thành công")
                                                        .setErrorButtonClick(new Closure(){
                                                            @Override
                                                            public void exec() {
                                                                getActivity().finish();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Reached only when 30 s pass without a final status, since
                                    // every final branch cancels the timer first.
                                    if(mDialog!=null){
                                        mDialog.hide();
                                    }
                                    // A status still at "1" is recorded as pending (-2) and the
                                    // user is told to wait. Anything else is recorded and shown as
                                    // a failure.
                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        mAwesomeErrorDialog
                                                .setButtonText("Bỏ qua")
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                })
                                                .show();
                                    }
                                    // The record is written after the dialog is shown, so a
                                    // failing write is only logged and the user still sees the
                                    // result.
                                    try{
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){
                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                    }
                                }
                            }.start();
                        }else {
                            // Non-linked payments continue in the web transfer screen, which
                            // receives the redirect URL and the full payment context through the
                            // arguments.
                            Fragment mFragment = new PaymentFragmentWebviewTransfer();
                            mFragment.setArguments(args);
                            // Allowing state loss lets the replace go through even if this result
                            // arrives after the activity has saved its state, where a plain commit
                            // would throw.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, mFragment)
                                    .commitAllowingStateLoss();
                        }

                    }
                }
                break;

        }
    }
}

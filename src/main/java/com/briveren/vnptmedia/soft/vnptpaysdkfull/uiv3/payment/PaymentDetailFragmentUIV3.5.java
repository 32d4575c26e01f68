package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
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
 * Payment detail screen. It takes the result of the payment step and then does one of three
 * things: refreshes the balance, hands off to a web view transfer, or polls the transaction status
 * for a linked account or card. The polling path records the outcome in history and opens the
 * result screen.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {

    public static final String TAG;
    long mSumAmount = 0L;
    private int discountAmount = 0;
    private String mPaymentSelected = "";

    private String paymentType = "";
    private String purchaseDetail = "";
    private String mMerchantOrderId = "";
    private String customerId = "";
    private MyTvNetIntent mMyTvNetIntent;
    private CountDownTimer countDownTimer;

    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;

    private BillDetail billDetail;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private InquirePartnerResponse inquirePartnerResponse;
    private QrVnPayContent mQrVnPayContent;
    private OlalaData olalaData;
    private TextView tvActiveBalance;
    private WaterCompany waterCompany;
    /**
     * The pattern groups thousands with no decimals; for example, 2500000 becomes "2,500,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    private int iFee = 0;
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "0";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mBank = "";
    private String mTransactionId = "";
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String historyDetail = "";
    private String dataSeachTrain = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            // A missing result intent counts as processingPayment false. When it is true, only the
            // balance and payment methods are refreshed.
            boolean processingPayment = data != null && data.getBooleanExtra("processingPayment", false);
            if (processingPayment) {
                active_balance = SessionManager.getInstance(getActivity()).getBalance();
                // The stored balance must parse as a long. It is shown with grouping, so "1500000"
                // becomes "1,500,000 đ", with the separator taken from the default locale.
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + " đ");
                setupPaymentMethod();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
                mTransactionId = data.getStringExtra("transactionId");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", mPaymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", mMerchantOrderId);
                bundle.putString("provinceId", provinceId);
                // The cast keeps the low 32 bits, so a sum above 2,147,483,647 would not reach the
                // next screen unchanged.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putInt("discountAmount", discountAmount);
                // mWalletBankCustom is created at declaration, so mBank is used only after that
                // field has been set to null.
                if (mWalletBankCustom != null) {
                    bundle.putString("bankCode", mWalletBankCustom.getCode());
                } else {
                    bundle.putString("bankCode", mBank);
                }

                // "CONNECTED" is paid and polled in place. Every other selection goes to the web
                // view fragment with the bundle built above.
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    String merchantOrderId = data.getStringExtra("merchantOrderId");
                    // The merchant order id from the result replaces the stored one. Every status
                    // poll sends this value.
                    mMerchantOrderId = merchantOrderId;
                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                        // nap tiền điện thoại
                        String content = "Nạp tiền điện thoại qua Example PAY cho số " + receivePhone;
                        // Fields are separated by '#': type code, STATUS, content, phone,
                        // supplier, bank code, fee, discount, sum, transaction id. For example,
                        // fee "0", discount 5000 and sum 100000 end the string with
                        // "#0#5000#100000#" followed by the transaction id.
                        purchaseDetail = "3#STATUS#" + content + "#" + receivePhone + "#" + supplierValue + "#" + mWalletBankCustom.getCode() + "#" + fee
                                + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        String content = "Mua ma the di dong " + 37 + "," + mServiceProviderId + ","
                                + supplierValue + "," + receivePhone + "," + "Android ExamplePay";
                        purchaseDetail = "10#STATUS#" + content + "#" + receivePhone + "#" + supplierValue + "#" + mWalletBankCustom.getCode() + "#" + iFee
                                + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                        String connItem = "";
                        // connItem is the bill detail list serialized as JSON. It stays empty when
                        // there are no details.
                        if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                            Gson gson = new Gson();
                            connItem = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                        String address = inquirePartnerMainResponse.getPaymentCode();
                        purchaseDetail = "21#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + "EVN" + "#"
                                + inquirePartnerMainResponse.getNameCustomer() + "#" + connItem
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        String connItem = "";
                        if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                            Gson gson = new Gson();
                            connItem = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                        String address = inquirePartnerMainResponse.getPaymentCode();
                        String provider = inquirePartnerMainResponse.getPartnerConnection();
                        // An empty partner connection falls back to a fixed provider code.
                        if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                            provider = "EVN";
                        }
                        purchaseDetail = "100#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + provider + "#"
                                + inquirePartnerMainResponse.getNameCustomer() + "#" + connItem
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        String periodTime = "";
                        // When no water company was set, the first entry in LIST_WATER_COMPANIES
                        // whose code matches the service provider code, ignoring case, is used.
                        if (waterCompany == null) {
                            for (WaterCompany mWaterCompany : Constants.LIST_WATER_COMPANIES) {
                                if (mWaterCompany.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                                    waterCompany = mWaterCompany;
                                    break;
                                }
                            }
                        }
                        // For company type "2", the period months of all bill details are joined
                        // with '|'; three bills give three months and two pipes. Otherwise only
                        // billDetail's single month is used.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            StringBuilder periodTimeBuilder = new StringBuilder();
                            if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                                for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                                    periodTimeBuilder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                                    if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                        periodTimeBuilder.append("|");
                                    }
                                }
                            }
                            periodTime = periodTimeBuilder.toString();
                        } else {
                            if (billDetail != null) {
                                periodTime = billDetail.getPeriodMonth();
                            }
                        }
                        String address = "";
                        if (!TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer())) {
                            address = inquirePartnerMainResponse.getAddressCustomer();
                        }
                        // Customer name and address share one field, separated by '|'. The address
                        // is empty when the response has none.
                        purchaseDetail = "14#STATUS#"  + inquirePartnerMainResponse.getPaymentCode()+ "#"
                                + waterCompany.getCompanyCode() + "#"
                                + waterCompany.getCompanyName() + "#"
                                + inquirePartnerMainResponse.getNameCustomer()+ "|" +
                                address + "#" + periodTime
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;

                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {   // BILLVNPT
                        String serviceName = "";
                        try {
                            String providerName = "";
                            String billName = "";
                            // Service type "32" uses fixed service and provider names. In that
                            // case the bill name and customerId are not taken from
                            // inquireResponse.
                            if (serviceType.equalsIgnoreCase("32")) {
                                serviceName = "Thanh toán cước viễn thông";
                                providerName = "Mobifone";
                            } else {
                                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                    // The first province whose id matches provinceId, ignoring
                                    // case, supplies the provider name. If none matches, the name
                                    // stays empty.
                                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                        providerName = "Example " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                        break;
                                    }
                                }
                                billName = inquireResponse.getCustomerName();
                                customerId = inquireResponse.getCustomerId();
                                serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                            }

                            // This intermediate value is not stored as is; the line below embeds
                            // it as the trailing fields. The amount is grouped, so 150000 becomes
                            // "150,000 đ".
                            purchaseDetail = providerName + "#" + billName + "#Tiền cước#" + nft.format(mSumAmount) + " đ" + "#";
                        } catch (Exception e) {

                        }

                        String content = "Thanh toán cước viễn thông cho mã " + customerId;

                        // The BILLVNPT string ends with the provider/bill-name/amount fields built
                        // above instead of the transaction id. If that block threw, the earlier
                        // purchaseDetail value is appended.
                        purchaseDetail = serviceType + "#STATUS#" + content + "#" + customerId + "#"
                                + serviceName + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;

                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        try {
                            // VNEDU and VIMO strings start with historyDetail and end with a
                            // trailing '#' instead of a transaction id. VIMO uses the fee string,
                            // while the other types use iFee.
                            purchaseDetail = historyDetail + "#STATUS#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
                        } catch (Exception e) {

                        }
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        try {
                            purchaseDetail = historyDetail + "#STATUS#" + mWalletBankCustom.getCode() + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
                        } catch (Exception e) {

                        }
                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                        String connItem = "";
                        if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                            Gson gson = new Gson();
                            connItem = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }

                        String provider = inquirePartnerMainResponse.getPartnerConnection();
                        if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                            provider = "VNP";
                        }


                        purchaseDetail =  "102#STATUS#"  + inquirePartnerMainResponse.getPaymentCode() + "#" + provider + "#"
                                + inquirePartnerMainResponse.getNameCustomer() + "#" + connItem
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        String amount = inquirePartnerResponse.getBillAmount();
                        String policyId = inquirePartnerResponse.getPaymentCode();
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        String mEndDate = "";
                        // moreInfor is split on '#'. Fields 1 to 4 are used directly, so at least
                        // five parts are required. Field 5, the end date, is optional and stays
                        // empty when missing.
                        String[] split = mQrVnPayContent.getMoreInfor().split("#");
                        if(split.length > 5){
                            mEndDate = split[5];
                        }
                        // The "##" before STATUS leaves one empty field between the end date and
                        // the status.
                        purchaseDetail = "55#" +
                                mQrVnPayContent.getMerchantName() + "#" +
                                mQrVnPayContent.getCustomerId() + "#" +
                        split[1] + "#" + split[2] + "#" + split[3] + "#" + split[4] + "#" + mEndDate
                                + "##STATUS#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                        // The OLALA bill code, merchant code, order id and amount share one field,
                        // separated by '|'.
                        purchaseDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode
                                + "|" + olalaData.orderId + "|" + olalaData.transAmount
                                + "#STATUS#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    }

                    // poll the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {

                        // These fields live across ticks. result keeps the last poll for onFinish,
                        // and isPayed stops later ticks from polling again after a status of "2".
                        CheckTransactionStatusResponseV2 result;
                        boolean isPayed = false;
                        List<CardDetail> listCard = new ArrayList<>();

                        @Override
                        public void onTick(long millisUntilFinished) {

                            if (!isPayed) {
                                try {
                                    CheckTransactionStatusRequestV2 CheckTransactionStatusRequestV2 = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(CheckTransactionStatusRequestV2);
                                    // get() waits for the task to finish, so each poll completes
                                    // before the status checks below. The returned string is
                                    // parsed as a CheckTransactionStatusResponseV2 JSON object.
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYMENT_STATUS", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e1) {
                                    // Log exception
                                    e1.printStackTrace();
                                } catch (ExecutionException e2) {
                                    // Log exception
                                    e2.printStackTrace();
                                }

                                // The status is inspected only when the error code is "00". Any
                                // other code cancels polling, records the transaction with status
                                // "2" and shows the failure dialog.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    // giao dich
                                    Log.e("PAYMENT_STATUS", "====paymentType: " + paymentType);
                                    // Status "2" is the only path to the result screen. The STATUS
                                    // token becomes "0" before the history entry is added.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        mDialog.hide();
                                        Log.e("PAYMENT_STATUS", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                            // For BUYCARD, responseData is expected to be a JSON
                                            // array of CardDetail. If parsing fails, it is
                                            // swallowed and listCard stays empty.
                                            if (paymentType.equalsIgnoreCase("BUYCARD") && !TextUtils.isEmpty(result.getResponseData())) {
                                                Type mBuildType = new TypeToken<List<CardDetail>>() {
                                                }.getType();
                                                if (mBuildType != null) {
                                                    listCard = new Gson().fromJson(result.getResponseData(), mBuildType);
                                                    if (listCard != null && listCard.size() > 0) {
                                                        // Only the first card's serial, PIN and expiry are
                                                        // appended, after the transaction id.
                                                        purchaseDetail = purchaseDetail + "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Every purchaseDetail built above carries the literal
                                        // STATUS token, so the outcome code can be filled in once
                                        // it is known: "0" here, and "-2" or "2" elsewhere.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // The paid amount is computed after casting the sum to
                                        // int. For example, a sum of 100000 with a discount of
                                        // 5000 gives 95000.
                                        TopupSuccess mTopupSuccess = new TopupSuccess(
                                                (int) mSumAmount - discountAmount,
                                                "Tài khoản/Thẻ liên kết",
                                                "Miễn phí",
                                                discountAmount,
                                                mTransactionId,
                                                DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                receivePhone,
                                                Util.getServiceProviderName(supplierValue),
                                                (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", mTopupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                        // The extras depend on the payment type. An exception here
                                        // is swallowed, so the result screen still starts with the
                                        // common extras.
                                        try {
                                            if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                if (waterCompany != null) {
                                                    intent.putExtra("waterCompany", waterCompany);
                                                }
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("qrContent", mQrVnPayContent);
                                            }else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("VNEDU")) {

                                                if (paymentType.equalsIgnoreCase("VNEDU")) {
                                                    intent.putExtra("historyDetail", historyDetail);
                                                }

                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                Bundle mBundle = new Bundle();
                                                mBundle.putSerializable("listCards", (Serializable) listCard);
                                                intent.putExtra("BUNDLE", mBundle);
                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                                OlalaPaymentSuccess mSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                                intent.putExtra("olala", olalaData);
                                                intent.putExtra("olalaSuccess", mSuccess);
                                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            }

                                        } catch (Exception e) {
                                        }
                                        startActivity(intent);
                                    } else if (result.getStatus() != null &&
                                            result.getStatus().equals("98")) {
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                    } else if (result.getStatus() != null &&
                                            !(result.getStatus().equals("0") || result.getStatus().equals("1"))) {
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                // Closing the error dialog finishes the hosting
                                                // activity.
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else {
                                    // Cancelling here keeps onFinish from adding a second history
                                    // entry for the same transaction.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {

                                    }

                                    mDialog.hide();
                                    if (isPayed) {
                                        return;
                                    }

                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                            // The dialog is only hidden, not dismissed, so later show() calls can
                            // reuse it.
                            if (mDialog != null) {
                                mDialog.hide();
                            }

                            // onFinish runs only if no tick cancelled the timer, which means the
                            // last status was null, "0" or "1". A final "1" is recorded as "-2"
                            // with a notice; anything else is recorded as "2" with the failure
                            // dialog.
                            if (result.getStatus() != null && result.getStatus().equals("1")) {
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                            } else {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                }).show();
                            }
                            try {
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        }
                    }.start();

                } else {    // webview
                    // The web view fragment replaces R.id.fragment and is added to the back stack,
                    // so Back returns to this screen. commitAllowingStateLoss commits even if the
                    // activity state was already saved, at the risk of losing this transaction on
                    // restore.
                    Fragment nextFragment = new PaymentFragmentWebviewTransfer();
                    nextFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, nextFragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

}

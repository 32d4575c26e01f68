package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetFragmentWebviewTransfer;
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
 * Fragment that receives the bank screen's result for many payment types. For the "ATM" choice it
 * polls the transaction status itself and opens the receipt. Otherwise it hands off to the type's
 * web transfer fragment. The fields below must be filled before the result arrives, because
 * onActivityResult reads them directly (mDialog, the notice and error dialogs, amounts, bank code
 * and inquiry responses).
 */
public class BankConnectedFragmentMain extends Fragment {
    private String merchantOrderId = "";
    private String paymentType = "";
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";
    /**
     * Order amount. Bundles and receipts narrow it to int, so it must stay within int range (at
     * most 2,147,483,647).
     */
    private long sum = 0L;
    /**
     * Numeric fee. It fills the fee field of the card purchase and trip records and is added into
     * the MYTV receipt total. The other records write the text field fee instead.
     */
    private long iFee = 0L;
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    private AwesomeProgressDialog mDialog = null;
    private String mServiceProviderId = "";
    /**
     * Subtracted from sum to get the amount shown as paid. For example, sum 100000 with discount
     * 5000 shows 95000.
     */
    private int discountAmount = 0;
    /**
     * Formats whole amounts with thousands grouping: 150000 becomes "150,000". The grouping
     * character follows the default locale's symbols, so another locale may print "150.000".
     */
    final DecimalFormat nft = new DecimalFormat("###,###");
    private MyTvNetIntent mMyTvNetIntent = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private String customerId = "";
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private String departTime;
    private String returnTime;
    private SearchFlyRequest searchFlyRequest;
    private String dataSeachTrain = "";
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private BillDetail billDetail;
    private QrVnPayContent mQrContent;
    private WaterCompany waterCompany;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private Student student;
    private String historyDetail;
    private OlalaData olalaData;
    private String billingInquireResponse;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private CheckQrCodeHccResponse hccResponse;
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
     * One timer field shared by every branch. The anonymous callbacks cancel through this field,
     * so it must point at the timer that is currently running.
     */
    private CountDownTimer countDownTimer;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Holds only the task of the most recent tick, because a new one is created each time.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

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
}

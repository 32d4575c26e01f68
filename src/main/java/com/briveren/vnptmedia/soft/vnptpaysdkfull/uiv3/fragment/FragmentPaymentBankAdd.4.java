package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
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
 * Fragment that keeps the order context for many payment types: amounts, customer codes and
 * inquiry responses. When the bank step returns, it either polls an ATM transaction until it
 * settles or hands the same context to the web view transfer fragment for that type.
 * onActivityResult writes only mPaymentSelected, merchantOrderId, purchaseDetail, customerId,
 * waterCompany and the timer fields; it reads the rest.
 */
public class FragmentPaymentBankAdd extends Fragment {

    /**
     * Overwritten on each ATM path with the id returned by the bank step. Every status poll
     * queries this value, so it must be set before the timer starts.
     */
    private String merchantOrderId = "";
    private AwesomeProgressDialog mDialog;
    private String paymentType = "";
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String customerId = "";
    private String provinceId = "";
    /**
     * Order total. The result screens and the bundle receive it cast to int, which keeps only the
     * low 32 bits, so totals above 2,147,483,647 wrap.
     */
    private long sum = 0;
    /**
     * Numeric fee, used in the BUYCARD and VNTRIP records and added into the MYTV paid amount. The
     * other record types use the string field fee.
     */
    private long iFee = 0;

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;
    private String mServiceProviderId = "";
    /**
     * Kept as int, so (int)sum - discountAmount is plain int arithmetic. Example: 100000 - 5000 =
     * 95000.
     */
    private int discountAmount = 0;
    /**
     * Groups digits in threes using the default locale's separator. Example: 1234567 becomes
     * "1,234,567" in an English locale.
     */
    final DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * purchaseDetail is a '#'-separated history record built per payment type. It holds the
     * literal placeholder STATUS until a terminal status is known. String.replace changes every
     * occurrence, so a field value that contains "STATUS" would be changed as well.
     */
    private String purchaseDetail = "";
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
    private WaterCompany waterCompany;
    private QrVnPayContent mQrContent;
    private CheckQrCodeHccResponse hccResponse;
    private MyTvNetIntent mMyTvNetIntent = null;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private CountDownTimer countDownTimer;
    private BookingBusSuccess mBookingBusSuccess = null;

    private SearchFlyRequest searchFlyRequest;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private String departTime;
    private String returnTime;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;

    private String historyDetail;
    private Student student;
    private String billingInquireResponse;
    private OlalaData olalaData;
    private String dataSeachTrain = "";
    private String mPaymentSelected = "";
    /**
     * Defaults to "0", so records built before a fee is set still carry a numeric field.
     */
    private String fee = "0";
    private BillDetail billDetail;

    // For ATM payments the transaction status is polled every 5 seconds for up to 30 seconds;
    // other payment methods open the matching web view transfer screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled. Any other result leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The returned data is expected to carry "urlRedirect" and "paymentSelected", and
                // "merchantOrderId" on the ATM paths.
                String urlRedirect = data.getStringExtra("urlRedirect");
                mPaymentSelected = data.getStringExtra("paymentSelected");
                // This bundle is used only by the web view transfer paths, because every ATM path
                // returns before setArguments. It is filled before any ATM branch overwrites
                // merchantOrderId, so it always holds the field's earlier value, never the id
                // returned by the bank step.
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
                // Cast to int for the bundle; the ATM result intents of some types pass sum as a
                // long instead.
                bundle.putInt("sumAmount", (int)sum);
                bundle.putInt("discountAmount", discountAmount);
                // The bundle always carries "ATM" here, whatever value mPaymentSelected holds.
                bundle.putString("paymentSelected", "ATM");
                bundle.putString("bankCode", bank);

                Fragment fragment;
                // paymentType is compared ignoring case, but mPaymentSelected is compared exactly.
                // A returned "atm" therefore takes the web view path.
                if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // Comma-joined description built from fixed text, mServiceProviderId,
                        // supplierValue and receivePhone.
                        String realDescription = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
                        // Record layout: type code, STATUS, description, phone, supplier, bank,
                        // iFee, discount, sum, then an empty last slot that the transaction id
                        // fills. Example with bank "B", iFee 0, discount 5000 and sum 100000:
                        // "10#STATUS#<desc>#<phone>#<supplier>#B#0#5000#100000#".
                        purchaseDetail = "10#STATUS#" + realDescription + "#" + receivePhone + "#" + supplierValue + "#" + bank + "#" + iFee + "#" + discountAmount + "#" + sum + "#";
                        // The dialog stays up across polls. It is hidden by the branch that ends
                        // polling or by onFinish.
                        mDialog.show();
                        // The total window is 30 seconds with a 5 second interval. CountDownTimer
                        // calls onTick right after start() and then about every 5 seconds, which
                        // gives up to about six status checks before onFinish. Ticks run on the
                        // thread that created the timer, the same thread that delivered
                        // onActivityResult.
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            // Once success has been handled, any later tick returns at once.
                            boolean isPayed = false;
                            // result belongs to the timer object, so onFinish sees the last status
                            // fetched by onTick. When a status call throws, result keeps the value
                            // from the previous tick.
                            CheckTransactionStatusResponseV2 result;
                            // Starts empty and stays empty when the success reply carries no card
                            // data. The result screen then receives an empty list.
                            List<CardDetail> listCard = new ArrayList<CardDetail>();

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    // get() waits for the status call to finish before the tick
                                    // goes on. The reply string is parsed as a V2 status response.
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // Only errorCode "00" goes on to check the transaction status. Any
                                // other code ends polling as a failure.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    // paymentType is a field read when the tick runs, not when the
                                    // timer was created. If it no longer matches, polling stops
                                    // with the unknown payment type message and the record is
                                    // written with status "2".
                                    if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                        // Status rules for a "00" reply: "2" is success and "98"
                                        // ends with the customer care message. "0" and "1" match
                                        // no branch, so polling continues on the next tick. Any
                                        // other non-null status is a failure, and a null status
                                        // also falls through to the next tick.
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            // The record ends with '#', so appending the id fills
                                            // its last slot. This must happen before the replace
                                            // so the stored record carries the id.
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            // Set before cancel(), so a tick that still runs
                                            // returns at the top.
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                                // Card data is optional. Only the first card's
                                                // serial, PIN and expiry go into the history record,
                                                // while the whole list goes to the result screen.
                                                // Parse errors are swallowed and leave the record
                                                // without card fields.
                                                if (!TextUtils.isEmpty(result.getResponseData())) {
                                                    Type collectionType = new TypeToken<List<CardDetail>>(){}.getType();
                                                    if (collectionType != null) {
                                                        listCard = new Gson().fromJson(result.getResponseData(), collectionType);
                                                        if (listCard != null && listCard.size() > 0) {
                                                            // Adds three '#'-separated fields after the
                                                            // transaction id, giving
                                                            // "...#<txId>#<serial>#<pin>#<expiry>".
                                                            purchaseDetail = purchaseDetail + "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate();
                                                        }
                                                    }
                                                }
                                            } catch (Exception ignored){}
                                            // The status becomes "0" only after the id and card
                                            // fields are in place. History is written from this
                                            // final string on the next line.
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // Paid amount is (int)sum - discountAmount, for
                                            // example 100000 - 5000 = 95000. The full sum is also
                                            // passed as the second to last argument.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "BUYCARD");
                                            intent.putExtra("bankCode", bank);
                                            Bundle mBundle = new Bundle();
                                            // Gson fills a List target with an ArrayList, so the
                                            // cast to Serializable holds both for a parsed list
                                            // and for the initial empty one.
                                            mBundle.putSerializable("listCards", (Serializable) listCard);
                                            intent.putExtra("BUNDLE", mBundle);
                                            // NEW_TASK together with CLEAR_TASK starts the result
                                            // screen in a fresh task, so Back does not lead into
                                            // this payment flow.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            // onFinish runs only when no branch cancelled the timer, because
                            // cancel() also suppresses onFinish. Every tick must therefore have
                            // seen status "0", "1" or null. The record gets status "2" with no
                            // transaction id, so its last slot stays empty. A final status of "1"
                            // shows the customer care message; anything else shows the generic
                            // failure.
                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        // The return keeps the ATM path away from the fragment transaction at the
                        // end of the method.
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new BuyCardFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // The description names receivePhone as the topped-up number.
                        String description = "Nạp tiền điện thoại qua VNPT PAY cho số " + receivePhone;
                        // Same layout as the BUYCARD record, but with the string fee in place of
                        // iFee.
                        purchaseDetail = "3#STATUS#" + description + "#" + receivePhone + "#" + supplierValue + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            // No card data for top-ups, so the status is replaced
                                            // straight after the transaction id is appended.
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // Paid amount is (int)sum - discountAmount, as for
                                            // card purchases.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "TOPUP");
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("bankCode", bank);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new TopupFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "";
                        try {
                            // customerId is replaced by the inquiry response's customer id. It is
                            // then used in the description, in the record and on the result
                            // screen.
                            customerId = inquireResponse.getCustomerId();
                            String provinceName = "";
                            String addrCustomer = "";
                            // serviceType "32" uses a fixed description and provider name, skips
                            // the province lookup and leaves the customer name field empty.
                            if (serviceType.equalsIgnoreCase("32")) {
                                realDescription = "Thanh toán cước viễn thông";
                                provinceName = "Mobifone";
                            } else {
                                // Takes the first province whose id equals provinceId ignoring
                                // case. If none matches, provinceName stays empty.
                                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                        try {
                                            // The name is prefixed with "VNPT "; a failure reading
                                            // it leaves the name empty.
                                            provinceName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                        } catch (Exception e) {
                                            provinceName = "";
                                        }
                                        break;
                                    }
                                }
                                addrCustomer = inquireResponse.getCustomerName();
                                // The description is looked up in Constants.LIST_SERVICES using
                                // the inquiry's description as the key.
                                realDescription = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                            }
                            // Tail fields: provider, customer name, a fixed label and the
                            // formatted amount with "đ". Example: sum 1234567 gives "1,234,567đ"
                            // in an English locale.
                            purchaseDetail = provinceName + "#" + addrCustomer + "#Tiền cước#" + nft.format(sum) + "đ#";
                        } catch (Exception ignored) {}
                        String description = "Thanh toán cước viễn thông cho mã " + customerId;
                        // Full record: serviceType, STATUS, description, customerId,
                        // realDescription, bank, fee, discount and sum, followed by the tail. The
                        // tail ends with '#', so the transaction id lands last.
                        purchaseDetail = serviceType + "#STATUS#" + description + "#" + customerId + "#" + realDescription + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#" + purchaseDetail;
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // The result screen shows customerId and supplierName
                                            // in place of a phone number.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerId, supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "BILLVNPT");
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            // Both inquiry responses go to the result screen along
                                            // with provinceId and serviceType.
                                            intent.putExtra("inquireResponse", inquireResponse);
                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // The web view path receives both inquiry responses.
                        bundle.putSerializable("inquireResponse", inquireResponse);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        fragment = new BillPaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    // Placed before the ATM check, so both paths carry the partner inquiry
                    // response.
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // The inquiry's payment code serves as the customer code in the
                        // description, the record and the result screen.
                        String realDescription = "Thanh toán dịch vụ FE Credit với mã KH " + inquirePartnerResponse.getPaymentCode();
                        // Layout: type code, STATUS, description, payment code, supplier, bank,
                        // fee, discount, sum, then the slot for the transaction id.
                        purchaseDetail = "20#STATUS#" + realDescription + "#" + inquirePartnerResponse.getPaymentCode() + "#" + supplierValue + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // paymentType is not checked again on this path; any "00" reply
                                // goes straight to the status rules.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus() + " ===transID=== " + result.getTransactionId());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        // Paid amount is (int)sum - discountAmount, shown against
                                        // the partner payment code and supplierName.
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bank);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        fragment = new FinanceFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    // Placed before the ATM check, so both paths carry the partner inquiry
                    // response.
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "";
                        String serviceCode = "";
                        // The enclosing condition lists the same three types, so exactly one of
                        // these branches runs and serviceCode is never left empty.
                        if (paymentType.equalsIgnoreCase("KPLUS")) {
                            realDescription = "Thanh toán dịch vụ K+ với mã KH " + inquirePartnerResponse.getPaymentCode();
                            serviceCode = "4";
                        } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                            realDescription = "Thanh toán dịch vụ VTVCAB với mã KH " + inquirePartnerResponse.getPaymentCode();
                            serviceCode = "5";
                        }  else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            realDescription = "Thanh toán dịch vụ PRUDENTIAL với mã KH " + inquirePartnerResponse.getPaymentCode();
                            serviceCode = "6";
                        }
                        // This layout differs from the others: serviceCode, payment code,
                        // paymentType, then STATUS in the fourth field, then bank, fee, discount
                        // and sum. paymentType is stored with its original case. Example with code
                        // "C", bank "B", fee "0", discount 0 and sum 200000:
                        // "4#C#KPLUS#STATUS#B#0#0#200000#".
                        purchaseDetail = serviceCode + "#" + inquirePartnerResponse.getPaymentCode() + "#" + paymentType + "#STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // paymentType is not checked again on this path.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        // Paid amount is (int)sum - discountAmount, shown against
                                        // the partner payment code.
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bank);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        fragment = new KplusFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("BUS")) {
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "Thanh toán vé xe rẻ với mã " + inquirePartnerResponse.getPaymentCode();
                        // This record holds only the type code, STATUS, description and payment
                        // code. It has no bank, fee or amount fields; the transaction id follows
                        // the payment code.
                        purchaseDetail = "12#STATUS#" + realDescription + "#" + inquirePartnerResponse.getPaymentCode() + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        String bookingCode = "";
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        // Defaults to an empty object. bookingCode stays empty
                                        // when responseData is null or cannot be parsed.
                                        BusResponseData response = new BusResponseData();
                                        try {
                                            if (result.getResponseData() != null) {
                                                response = new Gson().fromJson(result.getResponseData(), BusResponseData.class);
                                                bookingCode = response.getData().getTicket_code();
                                            }
                                        }catch (Exception ignored){}
                                        // mBookingBusSuccess must be non-null here. It receives
                                        // the ticket code before it is sent to the result screen.
                                        mBookingBusSuccess.setBusTicketCode(bookingCode);
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bank);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // The web view path gets the booking and the order request in place of a
                        // polled result.
                        bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        fragment = new BookingBusFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        String realDescription = "Thanh toán vé máy bay với mã " + inquirePartnerResponse.getPaymentCode();
                        // Short layout as for BUS: type code, STATUS, description, payment code,
                        // then the transaction id.
                        purchaseDetail = "11#STATUS#" + realDescription + "#" + inquirePartnerResponse.getPaymentCode() + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                        // sum is passed as a long under "sumAmount", while the web
                                        // view bundle stores it as an int. A reader must use the
                                        // getter of the matching type, because a lookup with the
                                        // wrong type returns the default value.
                                        intent.putExtra("sumAmount", sum);
                                        intent.putExtra("discountAmount", discountAmount);
                                        intent.putExtra("outboundObject", outboundObject);
                                        intent.putExtra("inboundObject", inboundObject);
                                        intent.putExtra("departTime", departTime);
                                        intent.putExtra("returnTime", returnTime);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        intent.putExtra("searchFlyRequest", searchFlyRequest);
                                        // provinceId and serviceType are fixed values here, not
                                        // the fields.
                                        intent.putExtra("provinceId", "FLYNOW");
                                        intent.putExtra("serviceType", "38");
                                        intent.putExtra("bankCode", bank);
                                        intent.putExtra("merchantOrderId", merchantOrderId);
                                        // setFlags replaces all flags set earlier, so the result
                                        // activity starts with only NEW_TASK and CLEAR_TASK.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // The flight details go to the transfer fragment under the same keys the
                        // ATM result intent uses. provinceId is fixed as on the ATM path.
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);
                        bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                        bundle.putString("provinceId", "FLYNOW");
                        bundle.putString("merchantOrderId", merchantOrderId);
                        fragment = new BookingFlightFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    if (mPaymentSelected.equals("ATM")) {
                        // No record is built on this path; the ticks use whatever purchaseDetail
                        // holds.
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("MYTV")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");

                                            addTransactionHistory(purchaseDetail);
                                            // Paid amount is sum - discount + iFee, clamped at 0.
                                            // Examples: 100000 - 10000 + 2000 = 92000, and 50000 -
                                            // 60000 + 0 gives -10000, which becomes 0.
                                            long ticketAmount = sum - discountAmount + iFee >= 0 ? (sum - discountAmount + iFee) : 0;
                                            // The clamped amount is cast to int. The full sum is
                                            // still passed as the second to last argument.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)ticketAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "MYTV");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("provinceId", provinceId);
                                            intent.putExtra("serviceType", serviceType);
                                            intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            // onFinish for this type writes no history.
                            public void onFinish() {
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                        fragment = new MytvNetFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("FILM123")) {
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("FILM123")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {

                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;

                                            // If parsing throws, response stays null and
                                            // payment_code stays empty.
                                            ConfirmOrderFilmInputResponse response = null;
                                            String payment_code = "";
                                            try {
                                                countDownTimer.cancel();
                                                response = new Gson().fromJson(result.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                payment_code = response.getConfirmOrderResponse().getResult().getPayment_code();
                                            } catch (Exception ignored) {}

                                            // The film payment code from the reply is shown in
                                            // place of a phone or customer code.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), payment_code, supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentResult", true);
                                            intent.putExtra("paymentType", "FILM123");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("confirmOrderFilmResponse", response.getConfirmOrderResponse());
                                            intent.putExtra("createOrderFilmRequest", mCreateOrderFilmRequest);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {

                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {

                                            countDownTimer.cancel();
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        bundle.putSerializable("createOrderFilmRequest", mCreateOrderFilmRequest);
                        fragment = new FilmFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    // billDetail and waterCompany are added only when present. The inquiry
                    // responses are put even when null, which Bundle accepts.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                    bundle.putString("customerId", customerId);
                    if (waterCompany != null) bundle.putSerializable("waterCompany", waterCompany);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // If no company was chosen earlier, the first company whose code equals
                        // the inquiry's service code, ignoring case, is used. If none matches,
                        // waterCompany stays null.
                        if (waterCompany == null) {
                            for (WaterCompany comp : Constants.LIST_WATER_COMPANIES) {
                                if (comp.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceCode())) {
                                    waterCompany = comp;
                                    break;
                                }
                            }
                        }
                        String description = "";
                        // Company type "2" lists every bill period from the inquiry. Other types
                        // use the single billDetail, or an empty string without one.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            StringBuilder sb = new StringBuilder();
                            if (mInquirePartnerWaterResponse.getBillDetails() != null) {
                                for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                                    sb.append(mInquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                                    // The separator goes only between months, so three bills give
                                    // "A|B|C" and an empty bill list gives "".
                                    if (i < mInquirePartnerWaterResponse.getBillDetails().size()-1) sb.append("|");
                                }
                            }
                            description = sb.toString();
                        } else {
                            if (billDetail != null) description = billDetail.getPeriodMonth();
                        }
                        try {
                            // An empty or null address becomes "".
                            String addrCompany = (!TextUtils.isEmpty(mInquirePartnerWaterResponse.getAddressCustomer()) ? mInquirePartnerWaterResponse.getAddressCustomer() : "");
                            // Layout: type code, STATUS, payment code, company code, company name,
                            // "name|address" as one field, periods, bank, fee, discount, sum, then
                            // the transaction id.
                            purchaseDetail = "14#STATUS#" + mInquirePartnerWaterResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() + "#" + waterCompany.getCompanyName() + "#" + mInquirePartnerWaterResponse.getNameCustomer() + "|" + addrCompany + "#" + description + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        } catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("WATER")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "WATER");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            // If any extra in this block throws, the extras after
                                            // it are not set, but the result screen still opens.
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                                // The result screen's customerId is the water
                                                // inquiry's payment code, not the customerId field.
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                                if (waterCompany != null) intent.putExtra("waterCompany", waterCompany);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        // Shared by several payment types; what differs between them is the bundle
                        // contents.
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                    // VNTRIP has no ATM check. It always takes the polling path, whatever
                    // paymentSelected was returned, and it never reaches the fragment transaction.
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    // pur already ends with '#' and the next line adds another before the bank, so
                    // the record has an empty field after the order number. Example: transId "T"
                    // and order "O" give "17#STATUS#T#O##<bank>#...".
                    String pur = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#";
                    // The amount field here is sum + discountAmount, while the result screen gets
                    // (int)sum - discountAmount. Example: with sum 95000 and discount 5000 the
                    // record holds 100000 and the screen shows 90000. This record also uses iFee,
                    // not the string fee.
                    purchaseDetail = "17#STATUS#" + pur + "#" + bank + "#" + iFee + "#" + discountAmount + "#" + (sum + discountAmount) + "#";
                    mDialog.show();
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        boolean isPayed = false;
                        CheckTransactionStatusResponseV2 result;

                        public void onTick(long millisUntilFinished) {
                            if (isPayed) return;
                            try {
                                CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // This type checks for a null result and a null errorCode, so a failed
                            // call goes to the failure branch.
                            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                                Log.e("TIENDDD", "====paymentType: " + paymentType);
                                if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ignored) {}
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);
                                        // Phone and provider are passed empty.
                                        TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", "", (int)sum, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", "VNTRIP");
                                        intent.putExtra("bankCode", bank);
                                        intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                                        intent.putExtra("paymentResult", true);
                                        // A new, empty Bundle under "BUNDLE". It shadows the outer
                                        // bundle, which this path never uses.
                                        Bundle bundle = new Bundle();
                                        intent.putExtra("BUNDLE", bundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        mDialog.hide();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    }
                                } else {
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    mDialog.hide();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    paymentFail("Loại thanh toán không có!");
                                }
                            } else {
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (!isPayed) paymentFail("Giao dịch không thành công!");
                            }
                        }

                        public void onFinish() {
                            try {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception ignored) {}
                            mDialog.hide();
                            if (result.getStatus() != null && result.getStatus().equals("1")) {
                                paymentFail(getString(R.string.text_alert_cskh_error));
                            } else paymentFail("Giao dịch không thành công!");
                        }
                    };
                    countDownTimer.start();
                    return;
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    // Same bundle extras as WATER, but with the electric inquiry response.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // The bill details are stored as one JSON field, or "" when there are
                            // none.
                            String billDetailsStr = (mInquirePartnerElectricResponse.getBillDetails() != null) ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                            // The provider field is fixed to "EVN". Layout: type code, STATUS,
                            // payment code, provider, name, bill JSON, bank, fee, discount, sum,
                            // then the transaction id.
                            purchaseDetail = "21#" + "STATUS#" + mInquirePartnerElectricResponse.getPaymentCode() + "#EVN#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailsStr + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "ELECTRIC");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            String billDetailsStr = (mInquirePartnerElectricResponse.getBillDetails() != null) ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                            // Uses the inquiry's partner connection and falls back to "EVN" when
                            // it is null or empty.
                            String partnerConnection = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection()) ? mInquirePartnerElectricResponse.getPartnerConnection() : "EVN");
                            // Same layout as ELECTRIC apart from the leading code and the provider
                            // value.
                            purchaseDetail = "100#" + "STATUS#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerConnection + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailsStr + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "ELECTRIC_V2");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putString("customerId", customerId);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            String billDetailsStr = (mInquirePartnerElectricResponse.getBillDetails() != null) ? new Gson().toJson(mInquirePartnerElectricResponse.getBillDetails()) : "";
                            // Uses the inquiry's partner connection and falls back to "VNP" when
                            // it is null or empty.
                            String partnerConnection = (!TextUtils.isEmpty(mInquirePartnerElectricResponse.getPartnerConnection()) ? mInquirePartnerElectricResponse.getPartnerConnection() : "VNP");
                            // Same layout as ELECTRIC_V2, with its own leading code.
                            purchaseDetail = "102#" + "STATUS#" + mInquirePartnerElectricResponse.getPaymentCode() + "#" + partnerConnection + "#" + mInquirePartnerElectricResponse.getNameCustomer() + "#" + billDetailsStr + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "BILLORDER");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    // The QR path carries the QR check response and QR content in place of an
                    // inquiry response.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("checkQrCodeResponse", hccResponse);
                    bundle.putSerializable("qrContent", mQrContent);
                    bundle.putString("customerId", customerId);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // The "##" leaves an empty field after the merchant name. Layout: type
                            // code, STATUS, fixed label, merchant, empty, bill number, method,
                            // promotion value, bank, fee, discount, sum.
                            purchaseDetail = "56#STATUS#QR Code#" + mQrContent.getMerchantName() + "#" + "#" + mQrContent.getBillNumber() + "#" + mQrContent.getMethod() + "#" + mQrContent.getPromotionValue() + "#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "QRCODE_TYPE1");
                                            intent.putExtra("bankCode", bank);
                                            // qrContent is set outside the try, so it reaches the
                                            // result screen even if a later extra throws.
                                            intent.putExtra("qrContent", mQrContent);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("checkQrCodeResponse", hccResponse);
                                                intent.putExtra("customerId", mInquirePartnerWaterResponse.getPaymentCode());
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new HccFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    // Both paths get the student, the inquiry responses and historyDetail.
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    bundle.putSerializable("student", student);
                    bundle.putSerializable("historyDetail", historyDetail);
                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // The record starts with historyDetail as given, with STATUS after it.
                            // A null historyDetail is written as the text "null".
                            purchaseDetail = historyDetail + "#" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("VNEDU")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VNEDU");
                                            intent.putExtra("bankCode", bank);
                                            // The result screen receives the same historyDetail
                                            // that prefixes the record.
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("paymentResult", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // historyDetail and dataSeachTrain go to both paths.
                    bundle.putSerializable("historyDetail", historyDetail);
                    bundle.putSerializable("dataSeachTrain", dataSeachTrain);

                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        try {
                            // Same layout as VNEDU: historyDetail, STATUS, bank, fee, discount,
                            // sum, then the transaction id.
                            purchaseDetail = historyDetail + "#" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        }catch (Exception ignored){}
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("VIMO")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VIMO");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("historyDetail", historyDetail);
                                            intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            intent.putExtra("paymentResult", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    // The olala data goes to both paths under the key "olala".
                    bundle.putSerializable("olala", olalaData);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // olalaData must be non-null. Its bill code, merchant code, order id and
                        // amount are joined with '|' in the second field, ahead of STATUS.
                        purchaseDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount + "#" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("OLALA")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            // No customer code is shown; only supplierName is
                                            // passed.
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", supplierName, (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "OLALA");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("olala", olalaData);
                                                intent.putExtra("sumAmount", sum);
                                                // If the reply cannot be parsed, "olala" and
                                                // "sumAmount" are already set and only
                                                // "olalaSuccess" is absent.
                                                intent.putExtra("olalaSuccess", new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class));
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    // Both paths get the bill, the electric inquiry, the QR content and the
                    // partner inquiry.
                    if (billDetail != null) bundle.putSerializable("billDetail", billDetail);
                    bundle.putSerializable("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                    bundle.putSerializable("qrContent", mQrContent);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    if (mPaymentSelected.equals("ATM")) {
                        merchantOrderId = data.getStringExtra("merchantOrderId");
                        // getMoreInfor() must split into at least five fields on '#', or
                        // cusInfo[4] throws ArrayIndexOutOfBoundsException. Field 0 is never used
                        // and field 5 is optional. String.split drops trailing empty strings, so
                        // "x#a#b#c#d#" gives five parts and name becomes "".
                        String[] cusInfo = mQrContent.getMoreInfor().split("#");
                        String name = (cusInfo.length > 5 ? cusInfo[5] : "");
                        // Layout: type code, merchant, customer id, info fields 1 to 4, name, an
                        // empty field, STATUS, bank, fee, discount, sum, then the transaction id.
                        purchaseDetail = "55#" + mQrContent.getMerchantName() + "#" + mQrContent.getCustomerId() + "#" + cusInfo[1] +  "#" + cusInfo[2] +  "#" + cusInfo[3] +  "#" + cusInfo[4] + "#" + name + "##" + "STATUS#" + bank + "#" + fee + "#" + discountAmount + "#" + sum + "#";
                        mDialog.show();
                        countDownTimer = new CountDownTimer(30000, 5000) {
                            boolean isPayed = false;
                            CheckTransactionStatusResponseV2 result;

                            public void onTick(long millisUntilFinished) {
                                if (isPayed) return;
                                try {
                                    CheckTransactionStatusRequestV2 s = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(s);
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("TIENDDD", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("TIENDDD", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
                                            isPayed = true;
                                            try {
                                                countDownTimer.cancel();
                                            } catch (Exception ignored) {}
                                            purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                            addTransactionHistory(purchaseDetail);
                                            TopupSuccess topupSuccess = new TopupSuccess((int)sum - discountAmount, "Tài khoản/Thẻ nội địa", "Miễn phí", discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int)sum, 1);
                                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "MYTVSELTCARE");
                                            intent.putExtra("bankCode", bank);
                                            intent.putExtra("paymentResult", true);
                                            try {
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                                intent.putExtra("qrContent", mQrContent);
                                                intent.putExtra("sumAmount", sum);
                                            } catch (Exception ignored) { }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            mDialog.hide();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail(getString(R.string.text_alert_cskh_error));
                                        } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                            purchaseDetail = purchaseDetail + result.getTransactionId();
                                            countDownTimer.cancel();
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                            paymentFail("Giao dịch không thành công!");
                                        }
                                    } else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        mDialog.hide();
                                        try {
                                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                            addTransactionHistory(purchaseDetail);
                                        } catch (Exception ignored) {}
                                        paymentFail("Loại thanh toán không có!");
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ignored) {}
                                    mDialog.hide();
                                    if (!isPayed) paymentFail("Giao dịch không thành công!");
                                }
                            }

                            public void onFinish() {
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ignored) {}
                                mDialog.hide();
                                if (result.getStatus() != null && result.getStatus().equals("1")) {
                                    paymentFail(getString(R.string.text_alert_cskh_error));
                                } else paymentFail("Giao dịch không thành công!");
                            }
                        };
                        countDownTimer.start();
                        return;
                    } else {
                        fragment = new PaymentFragmentWebviewTransfer();
                    }
                } else {
                    return;
                }
                // Arguments must be set before the transaction commits so the new fragment sees
                // them when it is created.
                fragment.setArguments(bundle);
                // The transfer fragment replaces whatever is in R.id.fragment and is added to the
                // back stack, so Back returns to this screen. onActivityResult can run after the
                // activity has saved its state, and a plain commit() would throw
                // IllegalStateException there. commitAllowingStateLoss avoids that, but the
                // transaction is dropped if the activity is later recreated from the saved state.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, fragment).commitAllowingStateLoss();

            }
        }
    }
}

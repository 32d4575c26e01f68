package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.KplusFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Holds the context of the current payment for every supported service type. When the card-init
 * response arrives, it routes the user either to an OTP confirmation activity or to a
 * service-specific web view fragment.
 */
public class BankConnectedFragmentMain extends Fragment {

    /**
     * Set to true when the user dismisses a payment error dialog.
     */
    private boolean failedFirstTime = false;

    /**
     * Passed unchanged to every follow-up screen. It stays 0 unless set elsewhere.
     */
    private int discountAmount = 0;
    private MyTvNetIntent mMyTvNetIntent = null;
    private OlalaData olalaData;
    private BookingBusSuccess mBookingBusSuccess = null;
    /**
     * Only hidden in the shown code, never dismissed, so the same dialog instance can be shown
     * again.
     */
    private AwesomeProgressDialog mDialog = null;

    /**
     * Shared by the ELECTRIC, ELECTRIC_V2, MYTVSELTCARE and OLALA flows.
     */
    private InquirePartnerElectricResponse mInquirePartnerElectricResponse  = null;
    private QrVnPayContent mQrContent = null;
    //money
    private long iFee = 0;

    /**
     * Passed to both the bus and the flight web views under the key "createOrderRequest".
     */
    private CreateOrderRequest mCreateOrderRequest = null;
    // film
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;


    /**
     * Handles the raw response of the card-init call on the UI thread. It is a non-static inner
     * class, so every fragment field read here (sum, bank, paymentType, ...) is read when the
     * response arrives, not when the task was started.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        /**
         * Kept so a retry can resend the same request and so the OTP screen can be built from the
         * card name, number and expiry entered for it.
         */
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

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
                            .setMessage((Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponse.getErrorCode()) != null) ? (String) Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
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
    }

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    /**
     * Order id used on the first attempt. After an "03" retry, most flows use the server's id
     * instead.
     */
    private String merchantOrderId = "";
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
    private long sum = 0;
    private InquireResponse inquireResponse = null;

    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Typed as the electric response yet sent only under the water key.
     */
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;

    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private CreateTransactionResponse createTransactionResponse;

    private String customerId = "";
    private String mPaymentSelected = "";
    //flynow
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private String departTime;
    private String returnTime;
    private SearchFlyRequest searchFlyRequest;
    //vnedu
    private Student student;
    /**
     * Passed as a plain string under the key "historyDetail".
     */
    private String historyDetail;
    private String billingInquireResponse;
    //water
    private WaterCompany waterCompany;
    private BillDetail billDetail;
    private CheckQrCodeHccResponse hccResponse;

}

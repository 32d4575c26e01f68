package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail screen. It receives the create-transaction result and routes to the next step for
 * each payment type.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {

    public static final String TAG;

    private String historyDetail = "";
    private String dataSeachTrain = "";
    private CreateTransactionResponse createTransactionResponse;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private InquirePartnerResponse inquirePartnerResponse;
    private MyTvNetIntent mMyTvNetIntent;

    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private AwesomeErrorDialog mAwesomeErrorDialog;

    long mSumAmount = 0L;

    private String paymentType = "",
            receivePhone = "",
            serviceType = "",
            provinceId = "",
            mServiceProviderId = "",
            supplierValue = "",
            supplierName = "",
            mMerchantOrderId = "",
            mBank = "",
            identifier = "",
            mPaymentSelected = "";

    private int discountAmount = 0;
    private int iFee = 0;

    private AwesomeProgressDialog mDialog = null;

    /**
     * Handles the create-transaction response and opens the next payment screen.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        /**
         * True when this task belongs to the card-init flow. In that case the payment method setup
         * is skipped, and for connected payments the response data is parsed.
         */
        private boolean mIsInitLocalWithCard;

        @Override
        protected void onPostExecute(CreateTransactionResponse result) {
            // The progress dialog is hidden first, so every outcome, including errors, leaves no
            // spinner on screen.
            mDialog.hide();
            // A null result or null error code is treated like an unknown error and shows the
            // generic system message.
            if (result != null && result.getErrorCode() != null) {
                switch (result.getErrorCode()) {
                    case "00":// Thanh cong
                        PLog.d(TAG, PLog.LogCategory.UI, "data = " + result.getData());
                        // The response is stored before the supplier lookup, so it is kept even if
                        // that lookup throws.
                        createTransactionResponse = result;
                        try {
                            if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
                                supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
                                supplierName = Util.getServiceProviderName(supplierValue);
                                // Only TOPUP and MYDATA take the provider id from the response.
                                // Other payment types keep the id they already had.
                                if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("MYDATA")) {
                                    mServiceProviderId = createTransactionResponse.getServiceProviderCode();
                                }
                            }
                        } catch (Exception e) {

                        }
                        // An empty fee or discount leaves the previous value in place. A non-empty
                        // value must be a plain integer string for parseInt.
                        if (!TextUtils.isEmpty(result.getFee())) {
                            iFee = Integer.parseInt(result.getFee());
                        }
                        if (!TextUtils.isEmpty(result.getDiscountAmount())) {
                            discountAmount = Integer.parseInt(result.getDiscountAmount());
                        }

                        // The payment method screen is set up only on the normal flow, not on the
                        // card-init flow.
                        if (!mIsInitLocalWithCard) {
                            setupPaymentMethod();
                        }

                        // The response data is parsed as InitResponse JSON only when a connected
                        // payment runs on the card-init flow. Every other success case ends here.
                        if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                            ObjectMapper objectMapper = new ObjectMapper();
                            try {
                                InitResponse responseData = objectMapper.readValue(result.getData(), InitResponse.class);
                                mMerchantOrderId = "" + result.getMerchantOrderId();
                                // Payment type "1" means card details must be sent in a second
                                // request. Any other type goes straight to the redirect URL in the
                                // webview.
                                if (responseData.getPaymentType().equalsIgnoreCase("1")) {

                                    Date dateIssue = null;
                                    String issueDate = "";

                                    // The issue date is optional. When it is null or empty,
                                    // issueDate stays "" and the request is still sent. A stored
                                    // "2021-03-15" is rewritten as "03/21".
                                    if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            dateIssue = formatter.parse(mWalletBankCustom.getIssueDate());
                                            SimpleDateFormat myFormat = new SimpleDateFormat("MM/yy");
                                            issueDate = myFormat.format(dateIssue);

                                        } catch (Exception exception) {
                                            PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + exception.getMessage());
                                        }
                                    }

                                    // Stripping '-', ' ' and ':' turns a timestamp such as
                                    // "2021-03-15 08:05:09" into "20210315080509", the compact
                                    // local time sent with the card request.
                                    String dateTimeLocal = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp())
                                            .replaceAll("-", "").replaceAll(" ", "")
                                            .replaceAll(":", "").trim();

                                    // The account name and card number have diacritics removed and
                                    // are trimmed and uppercased before sending. The card number
                                    // fills two fields.
                                    InitLocalWithCardRequestV2 initLocalWithCardRequestV2
                                            = new InitLocalWithCardRequestV2(true,
                                            mMerchantOrderId, "2",
                                            Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                            Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                            Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                            identifier, issueDate, dateTimeLocal, "");
                                    mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(initLocalWithCardRequestV2);
                                    // The card-init task takes over from here, so this task opens
                                    // no screen on this path.
                                    mInitLocalWithCardTaskV2.execute();
                                } else {
                                    mDialog.hide();
                                    // These keys are read by the next screen, so renaming one here
                                    // means renaming it there too.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("action", "PAYMENT");
                                    bundle.putString("serviceType", serviceType);
                                    bundle.putString("paymentType", paymentType);
                                    bundle.putString("paymentSelected", mPaymentSelected);
                                    bundle.putString("receivePhone", receivePhone);
                                    bundle.putString("supplierValue", supplierValue);
                                    bundle.putString("supplierName", supplierName);
                                    bundle.putString("urlRedirect", responseData.getRedirectUrl());
                                    bundle.putString("merchantOrderId", mMerchantOrderId);
                                    bundle.putString("provinceId", provinceId);
                                    // The sum is passed as an int, so the reader must use getInt
                                    // for this key.
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    bundle.putInt("discountAmount", discountAmount);
                                    bundle.putString("bankCode", mBank);

                                    // Every supported payment type opens the same webview screen
                                    // with the same bundle. VIMO and MYTV add extra entries to it.
                                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        // commitAllowingStateLoss lets the replace go through even
                                        // if this callback arrives after the activity saved its
                                        // state. addToBackStack lets Back return to this screen.
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                                    } else if (paymentType.equalsIgnoreCase("MYDATA")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                                        // Thanh toan dich vu dien
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                        // Order bill
                                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                        // BILL_NUOC
                                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                                        // THANH TOAN VI OLALA
                                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                                        // THANH TOAN gia han mytvselfcare
                                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                        // VIMO also carries the history detail and train search
                                        // data to the next screen.
                                        bundle.putSerializable("historyDetail", historyDetail);
                                        bundle.putSerializable("dataSeachTrain", dataSeachTrain);
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();

                                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                        // MYTV also carries the MyTV intent and the partner
                                        // inquiry response.
                                        bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        Fragment fragment = new PaymentFragmentWebviewTransfer();
                                        fragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .addToBackStack(null)
                                                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
                                    } else {
                                        // An unrecognised payment type opens nothing. The dialog
                                        // is already hidden, so the user stays on this screen.
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                // A JSON parse or navigation failure is only logged, and the user
                                // stays on this screen.
                                Log.e("-----LOI: ", e.getMessage());
                            }
                        }
                        break;
                    default: {
                        // Known error codes show their mapped message. Any code missing from
                        // ERRORS_PAYMENT falls back to the generic system error.
                        mAwesomeErrorDialog.setMessage(
                                (Constants.ERRORS_PAYMENT.get(result.getErrorCode()) == null)
                                        ? getString(R.string.text_alert_system_error)
                                        : Constants.ERRORS_PAYMENT.get(result.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // Closing the error dialog leaves this screen through the
                                        // activity's back handling.
                                        getActivity().onBackPressed();
                                    }
                                }).show();
                    }
                    break;
                }

            } else {
                // With no usable result, the user gets the generic error and is sent back when the
                // dialog closes.
                mAwesomeErrorDialog.setMessage(getString(R.string.text_alert_system_error)).setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mDialog starts as null, so it must be created before this task is executed.
            mDialog.show();
        }
    }
}

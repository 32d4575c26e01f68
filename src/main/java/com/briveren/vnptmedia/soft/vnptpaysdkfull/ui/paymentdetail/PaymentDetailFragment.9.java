package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment that shows a payment's details and, on a successful create-transaction response, either
 * starts card initialisation or hands the redirect URL to a webview-transfer fragment chosen by
 * paymentType.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {

    public static final String TAG;

    private AwesomeProgressDialog mDialog = null;

    /**
     * Held as a long but passed on as an int, so it is narrowed when the bundle is built.
     */
    long mSumAmount = 0;
    private String identifier = "";

    private CreateTransactionResponse createTransactionResponse;
    private int iFee = 0;
    private int discountAmount = 0;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private AwesomeErrorDialog mAwesomeErrorDialog;

    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String mBank = "";

    private String mMerchantOrderId = "";
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String receivePhone = "";

    private String serviceType = "";
    private String provinceId = "";
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String historyDetail = "";
    private MyTvNetIntent mMyTvNetIntent;

    private String dataSeachTrain="";
    private InquirePartnerResponse inquirePartnerResponse;

    /**
     * Progress dialog is shown in onPreExecute and hidden first thing in onPostExecute, so mDialog
     * must be set before execute() is called.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private boolean mIsInitLocalWithCard = false;

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            // A null response or null error code falls through to the generic busy dialog; only
            // "00" counts as success.
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    PaymentDetailFragment.this.createTransactionResponse = createTransactionResponse;
                    try {
                        // Supplier lookup failures are swallowed, leaving supplierValue and
                        // supplierName at their earlier values ("" until first set).
                        if (PaymentDetailFragment.this.createTransactionResponse != null && PaymentDetailFragment.this.createTransactionResponse.getServiceProviderCode() != null) {
                            PaymentDetailFragment.this.supplierValue = Util.getSupplierValue(PaymentDetailFragment.this.createTransactionResponse.getServiceProviderCode());
                            PaymentDetailFragment.this.supplierName = Util.getServiceProviderName(supplierValue);
                            // mServiceProviderId is replaced by the response's provider code only
                            // for TOPUP.
                            if (PaymentDetailFragment.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                PaymentDetailFragment.this.mServiceProviderId = PaymentDetailFragment.this.createTransactionResponse.getServiceProviderCode();
                            }
                        }
                    } catch (Exception e) {
                    }

                    // An empty or null fee keeps the previous value (0 at first). Non-numeric text
                    // throws NumberFormatException, and nothing in this method catches it. The
                    // discount below follows the same rules.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }


                    // The payment-method setup runs only for a plain create. When
                    // mIsInitLocalWithCard is set, the response goes on to card initialisation
                    // instead.
                    if (!mIsInitLocalWithCard)
                        setupPaymentMethod();

                    // Only a "CONNECTED" selection with mIsInitLocalWithCard set parses getData()
                    // and continues. Any exception from here through navigation is caught below
                    // and only logged.
                    if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {

                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // getData() must hold JSON that Jackson can map onto InitResponse.
                            InitResponse initResponse = mapper.readValue(createTransactionResponse.getData(), InitResponse.class);
                            // String concatenation turns a null order id into the text "null"
                            // rather than throwing.
                            mMerchantOrderId = "" + createTransactionResponse.getMerchantOrderId();
                            // A null payment type throws here and ends in the logged catch, with
                            // no navigation.
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                // Payment type "1": initialise the payment with the stored card
                                String issueDate = "";
                                // A null or empty issue date is sent as "". A date not in
                                // yyyy-MM-dd form is logged and also sent as "".
                                if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    Date date = null;
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        date = formatter.parse(mWalletBankCustom.getIssueDate());
                                        // The stored yyyy-MM-dd date is sent as month and
                                        // two-digit year, MM/yy.
                                        SimpleDateFormat formatterOut = new SimpleDateFormat("MM/yy");
                                        issueDate = formatterOut.format(date);
                                    } catch (Exception e) {
                                        PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                                    }
                                }


                                // Dashes, spaces and colons are stripped, so a "YYYY-MM-DD
                                // HH:MI:SS" shaped stamp becomes 14 digits, YYYYMMDDHHMISS.
                                String requestTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // Name and card number are converted by Unicode2Nosign, trimmed
                                // and upper-cased. The card number is passed in two argument
                                // positions.
                                InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true,
                                        mMerchantOrderId, "2",
                                        Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        identifier,issueDate,requestTime,"");

                                // The flow continues in the card-init task; this fragment does not
                                // navigate on this path.
                                mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                                mInitLocalWithCardTaskV2.execute();
                            } else {
                                mDialog.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", mPaymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", mMerchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                // The long total is narrowed to int. Amounts above
                                // Integer.MAX_VALUE wrap, e.g. 3,000,000,000 becomes
                                // -1,294,967,296.
                                bundle.putInt("sumAmount", (int) mSumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", mBank);


                                // TOPUP and BUYCARD get their own transfer fragments; every other
                                // listed type uses PaymentFragmentWebviewTransfer. An unlisted
                                // type navigates nowhere and the user stays on this screen.
                                // addToBackStack lets Back return here. commitAllowingStateLoss
                                // commits even after the activity's state is saved, at the cost of
                                // the transaction possibly not surviving a restore.
                                if (paymentType.equalsIgnoreCase("TOPUP")) {
                                    Fragment mFragment = new TopupFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {

                                    Fragment mFragment = new BuyCardFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }else  if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                                        else if (paymentType.equalsIgnoreCase("WATER")) {

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                                        else if (paymentType.equalsIgnoreCase("BILLVNPT")) {

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                                        else if (paymentType.equalsIgnoreCase("OLALA")) {

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                                        else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                                        else if (paymentType.equalsIgnoreCase("VIMO")) {
                                            // VIMO also carries the history detail and train
                                            // search strings. String is Serializable, so
                                            // putSerializable accepts them.
                                            bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("dataSeachTrain", dataSeachTrain);

                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);

                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                                else if (paymentType.equalsIgnoreCase("MYTV")) {
                                    // MYTV also carries the intent and the inquiry response.
                                    // putSerializable only compiles if both types are
                                    // Serializable.
                                    bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    Fragment mFragment = new PaymentFragmentWebviewTransfer();
                                    mFragment.setArguments(bundle);

                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .addToBackStack(null)
                                            .replace(R.id.fragment, mFragment)
                                            .commitAllowingStateLoss();

                                }
                            }

                        } catch (Exception e) {
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    // Generic busy message, replaced by the ERRORS_PAYMENT entry when the error
                    // code has one.
                    String ERRORS_message = "Hệ thống đang bận, vui lòng thử lại!";
                    if (Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null)
                        ERRORS_message = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode());

                    // Dismissing the error goes back through the activity, leaving this screen.
                    mAwesomeErrorDialog.setMessage(ERRORS_message)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
            } else {
                // Same back-navigating dialog for a missing response or missing error code.
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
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
            mDialog.show();
        }
    }
}

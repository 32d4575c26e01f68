package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail screen. It runs the card init request, then picks the next screen from the
 * payment type and the redirect URL: a webview fragment or the bank OTP activity.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {

    private String billingInquireResponse;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private InquirePartnerResponse inquirePartnerResponse;
    private LinearLayout lnGiftCode;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private QrVnPayContent mQrVnPayContent;
    private OlalaData olalaData;
    private Student student;
    private String transactionId;
    private View viewGiftCode;
    private WaterCompany waterCompany;
    private InquireResponse inquireResponse = null;
    long mSumAmount = 0L;
    private int discountAmount = 0;
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Starts non-null so getCode() can be read for the arguments.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private String tokenRefresh = "";
    /**
     * At field initialisation the fragment is not yet attached, so getActivity() returns null
     * here. onResume fetches the instance again with the attached activity.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private String historyDetail = "";
    private String dataSeachTrain = "";

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        // Skipped when the fragment is detached. The gift code views are hidden only when the
        // failure carries a response.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response != null) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            // Read again on every resume so tokenRefresh follows the current session. A failure is
            // only logged and leaves the previous values.
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
        // Records this screen in the host's step stack, only when the host is a BaseActivity.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).pushTrashStepAction(PaymentDetailFragment.class.getSimpleName());
        }
    }

    /**
     * Non-static inner task: it reads the fragment's fields when the result arrives. Values
     * changed while the request is in flight are the ones forwarded.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2) {
            mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
        }


        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and returns the raw response body; parsing happens in
            // onPostExecute.
            TransactionServiceV2 transactionServiceV2 = new TransactionServiceV2();
            return transactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);

        }

        @Override
        protected void onCancelled() {
            // Clearing the field marks that no request is running. The "03" retry in onPostExecute
            // assigns it again.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;
            String strMessgError = "Hệ thống đang bận, vui lòng thử lại!";
            // Both operands of & are always evaluated. With a null result the right side is
            // "".equalsIgnoreCase(null), which returns false without throwing, so kt is true only
            // for a non-null, non-empty body.
            boolean kt = result != null & !"".equalsIgnoreCase(result);
            if (kt) {
                InitLocalWithCardResponseV2 mInitLoCalResponse = null;
                try {
                    mInitLoCalResponse = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

                // Reached when Gson throws (logged above) or the body parses to null. Either way,
                // closing the dialog finishes the host activity.
                if (mInitLoCalResponse == null) {
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(strMessgError)

                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // Closing the dialog finishes the host activity.
                                    getActivity().finish();
                                }
                            });
                    awesomeErrorDialog.show();
                } else if ((mInitLoCalResponse.getErrorCode() != null) && (mInitLoCalResponse.getErrorCode().equalsIgnoreCase("00"))) {
                    Fragment newFragment = null;
                    // Arguments shared by every webview screen; the branches below add
                    // type-specific extras.
                    Bundle args = new Bundle();
                    args.putString("action", "PAYMENT");
                    args.putString("serviceType", serviceType);
                    args.putString("paymentType", paymentType);
                    args.putString("receivePhone", receivePhone);
                    args.putString("supplierValue", supplierValue);
                    args.putString("supplierName", supplierName);
                    args.putString("urlRedirect", mInitLoCalResponse.getRedirectUrl());
                    // On the first attempt this fragment's mMerchantOrderId is passed; after a
                    // "03" retry the order id returned by the server is used.
                    args.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : mInitLoCalResponse.getMerchantOrderId());
                    args.putString("provinceId", provinceId);
                    args.putInt("sumAmount", (int) mSumAmount);
                    args.putInt("discountAmount", discountAmount);
                    args.putString("paymentSelected", mPaymentSelected);
                    args.putString("bankCode", mWalletBankCustom.getCode());

                    // Kiem tra neu la Topup sẽ dua lan webview
                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                        // A redirect URL without "atm_otp" opens the webview fragment; one
                        // containing it starts the bank OTP activity. The same split repeats in
                        // every branch below.
                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            newFragment = new TopupFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                // If extraction throws, the exception is dropped and transactionId
                                // keeps whatever value it held before, which may be null.
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            // On the OTP path the first-attempt order id comes from the request
                            // object, not from mMerchantOrderId.
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            // The long total narrows to int. Totals up to 2,147,483,647 pass
                            // unchanged, while 3,000,000,000 arrives as -1,294,967,296.
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            // Request code 1. Returning here skips the fragment transaction at the
                            // end.
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            newFragment = new BuyCardFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            // The VNEDU webview also receives the partner inquiry, the student,
                            // the history detail and the billing inquiry.
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            args.putSerializable("student", student);
                            args.putString("historyDetail", historyDetail);
                            args.putString("billingInquireResponse", billingInquireResponse);
                            newFragment = new VnEduFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            // The VIMO webview additionally receives the history detail and the
                            // train search data.
                            args.putString("historyDetail", historyDetail);
                            args.putString("dataSeachTrain", dataSeachTrain);
                            newFragment = new PaymentFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        // Electric bills pass the partner inquiry under
                        // "inquirePartnerElectricResponse"; WATER passes the same field under
                        // "inquirePartnerWaterResponse".
                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);

                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            newFragment = new PaymentFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        args.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                        args.putSerializable("waterCompany", waterCompany);

                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            newFragment = new PaymentFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            // These keys repeat the shared set with the same values. This branch
                            // additionally carries inquireResponse and inquirePartnerResponse.
                            args.putString("action", "PAYMENT");
                            args.putString("serviceType", serviceType);
                            args.putString("paymentType", paymentType);
                            args.putString("paymentSelected", mPaymentSelected);
                            args.putString("receivePhone", receivePhone);
                            args.putString("supplierValue", supplierValue);
                            args.putString("supplierName", supplierName);
                            args.putString("urlRedirect", mInitLoCalResponse.getRedirectUrl());
                            args.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : mInitLoCalResponse.getMerchantOrderId());
                            args.putString("provinceId", provinceId);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putInt("discountAmount", discountAmount);
                            args.putString("bankCode", mWalletBankCustom.getCode());
                            args.putSerializable("inquireResponse", inquireResponse);
                            args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            newFragment = new PaymentFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                        String temp = mInitLoCalResponse.getRedirectUrl();
                        // The Olala data is added before the split, but only the webview path uses
                        // args.
                        args.putSerializable("olala", olalaData);
                        if (temp.indexOf("atm_otp") < 0) {
                            newFragment = new PaymentFragmentWebviewTransfer();
                        } else {
                            // Lay lai ten ma giao dich
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {

                        // Same key and object as the ELECTRIC branch.
                        args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);

                        String temp = mInitLoCalResponse.getRedirectUrl();
                        if (temp.indexOf("atm_otp") < 0) {
                            newFragment = new PaymentFragmentWebviewTransfer();
                        } else {
                            try {
                                transactionId = Utility.getTransactionId(temp);
                            } catch (Exception ex) {

                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLoCalResponse.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int) mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            // Only this branch also forwards the QR content to the OTP activity.
                            intent.putExtra("qrContent", mQrVnPayContent);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    } else {
                        // A payment type matching no branch ends here, with the dialog already
                        // hidden and no screen change or message. paymentType starts as "", which
                        // matches none.
                        return;
                    }


                    // Reached only from branches that assigned newFragment; every other path has
                    // returned.
                    newFragment.setArguments(args);
                    FragmentTransaction transaction = (getActivity()).getSupportFragmentManager().beginTransaction();
                    // Back navigation from the webview screen returns to this fragment.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, newFragment);
                    // commitAllowingStateLoss lets the replace run even after the activity has
                    // saved its state, as a late async result may. Such a commit can be lost if
                    // the activity is later restored.
                    transaction.commitAllowingStateLoss();

                } else if ((mInitLoCalResponse.getErrorCode() != null) && (mInitLoCalResponse.getErrorCode().equalsIgnoreCase("03"))) {
                    // Goi lai voi firstTime = false
                    mInitLocalWithCardRequestV2.setFirstTime(false);
                    // Server code "03" re-sends the same request object with firstTime cleared.
                    // Each new response comes back through this method, so the request repeats for
                    // as long as the server keeps answering "03". From then on the merchant order
                    // id is taken from the response.
                    mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                    mInitLocalWithCardTaskV2.execute();

                } else {
                    // Codes listed in Constants.ERRORS_PAYMENT show their mapped message; any
                    // other code shows the generic busy message.
                    String messageErrror = (String) Constants.ERRORS_PAYMENT.get(mInitLoCalResponse.getErrorCode());
                    final String mMsgAfterLogout = messageErrror != null ? messageErrror : strMessgError;

                    // Unlike the other failure dialogs, this one does not finish the activity, so
                    // the user stays on this screen.
                    AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getContext())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(mMsgAfterLogout)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    awesomeErrorDialog.show();
                }
            } else {
                AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(strMessgError)

                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        });
                awesomeErrorDialog.show();
            }
        }
    }

}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail step. It starts either a card payment (InitLocalWithCardTaskV2) or a wallet debit
 * (CoreAppDebitDiscountTask). It then hands off to a web view, an OTP screen or the success
 * screen.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private CreateTransactionResponse createTransactionResponse;
    private String mMerchantOrderId,transactionId;
    private String mTransactionId = "";
    private String mPaymentSelected = "";
    private String paymentType = "";
    long mSumAmount = 0;
    private String serviceType = "";
    private String provinceId = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;

    private int discountAmount = 0 ;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    public interface GetUserInfoListener{
        public void onExpired();
    }

    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private String supplierValue = "";

    private String supplierName = "";
    private String phone = "";

    private int mSumAmountGiftCard = 0;

    /**
     * Runs while the fragment is being constructed, before it is attached, so getActivity() is
     * still null at this point.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    private int iFee = 0;

    /**
     * Initialises a card payment. "00" opens the redirect, "03" retries with the server's order
     * id, and anything else shows an error.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String,String,String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2){
            mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... strings) {
            TransactionServiceV2 mTransactionService = new TransactionServiceV2();
            return mTransactionService.initLocalWithCardV2(mInitLocalWithCardRequestV2);
        }

        @Override
        protected void onCancelled() {
            // A cancelled task clears the same state as a finished one, so a new task can be
            // started.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden before any branch, so every outcome, including errors, clears
            // it.
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;
            AwesomeErrorDialog error = null;
            // The single & evaluates both sides, but the right side tolerates null because
            // "".equalsIgnoreCase(null) returns false; null and empty results both end in the
            // outer else.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 initLocalWithCardResponseV2;
                try {
                    initLocalWithCardResponseV2 = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    initLocalWithCardResponseV2 = null;
                }
                if(initLocalWithCardResponseV2!=null) {
                    if (initLocalWithCardResponseV2.getErrorCode() != null && initLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", initLocalWithCardResponseV2.getRedirectUrl());
                        // On the first attempt the order id this fragment already holds is passed
                        // on; after a "03" retry the id returned by the server replaces it.
                        bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : initLocalWithCardResponseV2.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        // mSumAmount is a long and is truncated to int here; amounts above
                        // Integer.MAX_VALUE wrap.
                        bundle.putInt("sumAmount", (int) mSumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        bundle.putString("bankCode", mWalletBankCustom.getCode());
                        // A redirect to the bank's OTP form is handled by the OTP confirmation screen
                        String callBackUrl = initLocalWithCardResponseV2.getRedirectUrl();
                        if (callBackUrl.indexOf("atm_otp") >= 0) {
                            try{
                                // If parsing fails, transactionId keeps its previous value, which
                                // is null before the first successful parse.
                                transactionId = Utility.getTransactionId(callBackUrl);
                            } catch (Exception e){

                            }
                            Intent otpPayment = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            // Unlike the web view bundle, the first attempt here takes the id from
                            // the request rather than from mMerchantOrderId.
                            otpPayment.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : initLocalWithCardResponseV2.getMerchantOrderId());
                            otpPayment.putExtra("transactionId", transactionId);
                            otpPayment.putExtra("sumAmount", (int)mSumAmount);
                            otpPayment.putExtra("discountAmount", discountAmount);
                            otpPayment.putExtra("walletBankCustom", mWalletBankCustom);
                            otpPayment.putExtra("paymentType", paymentType);
                            otpPayment.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(otpPayment, 1);
                            // Returning here keeps the web view fragment from also being pushed
                            // over the OTP screen.
                            return;
                        }

                        Fragment fragmentPaymentWebview = new WaterFragmentWebviewTransfer();
                        fragmentPaymentWebview.setArguments(bundle);
                        // The result can arrive after the host saved its state, so the commit
                        // allows state loss; the swap may then be lost on restore. The back stack
                        // entry lets Back return to this screen.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragmentPaymentWebview).commitAllowingStateLoss();
                    } else if (initLocalWithCardResponseV2.getErrorCode() != null && initLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                        // Retry with the order id returned by the server
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        // A fresh task is needed because an AsyncTask instance can be executed
                        // only once.
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                    } else {
                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                        // Falls back to the generic busy message when the code is absent from
                        // ERRORS_PAYMENT.
                        if (Constants.ERRORS_PAYMENT.get(initLocalWithCardResponseV2.getErrorCode()) != null) {
                            message = Constants.ERRORS_PAYMENT.get(initLocalWithCardResponseV2.getErrorCode());
                        }
                        error = new AwesomeErrorDialog(getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(message)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                        error.show();
                    }
                } else {
                    error = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // finish activity
                                    getActivity().finish();
                                }
                            });
                    error.show();
                }
            } else {
                error = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                // finish activity
                                getActivity().finish();
                            }
                        });
                error.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mDialog starts as null and must be assigned before execute() is called.
            mDialog.show();
        }
    }

    /*
    [START] Wallet Payment
     */
    public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CoreAppDebitRequest mCoreAppDebitRequest;

        /**
         * Debits the wallet and routes on the error code. Every branch except success, 111, 112
         * and 900 ends at the shared error.show() below.
         */
        public CoreAppDebitDiscountTask(CoreAppDebitRequest coreAppDebitRequest) {
            mCoreAppDebitRequest = coreAppDebitRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {

            //call api
            WalletService mWalletService = new WalletService();
            return mWalletService.coreAppDebitDiscount(mCoreAppDebitRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            mDialog.hide();
            String msgSystemBusy = "Hệ thống đang bận, vui lòng thử lại!";
            AwesomeDialogBuilder error = null;
            if(response!=null && response.getErrorCode() != null){
                // A refreshed token is stored before the error code is checked, so it is kept even
                // when the debit itself fails.
                if(!TextUtils.isEmpty(response.getTokenRefresh())) {
                    mSessionManager.setToken(response.getTokenRefresh());
                }
                if(response.getErrorCode().equalsIgnoreCase("00")){
                    createTransactionResponse = response;
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " +response.getData());
                    try {
                        int totalAmount;
                        // The sum is computed in long and cast before the check. It is clamped at
                        // zero, e.g. 100000 - 20000 discount - 90000 gift card + 5000 fee = -5000,
                        // which gives 0.
                        if((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            totalAmount = 0;
                        } else {
                            totalAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }
                        final DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if(debitObject != null) {
                            // A non-empty otpId means the debit still needs OTP confirmation;
                            // otherwise it is already complete.
                            if(debitObject!= null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")){
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Bundle bundle = new Bundle();
                                // This uses mTransactionId, which stays "" unless set elsewhere;
                                // the no-OTP path uses the id from debitObject instead.
                                TopupSuccess topupSuccess = new TopupSuccess(totalAmount, "Ví Demo Wallet", "Miễn phí", discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone, supplierName, (int)mSumAmount, 1);
                                try{
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                }catch (Exception e){

                                }

                                try {
                                    bundle.putString("otpId",debitObject.getOtpId());
                                    bundle.putSerializable("topupSuccess", topupSuccess);
                                    bundle.putSerializable("createTransactionResponse",createTransactionResponse);
                                    bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                                    bundle.putString("supplierValue", supplierValue);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("paymentType", paymentType);
                                    bundle.putString("serviceType", serviceType);
                                    bundle.putInt("sumAmountGiftCard",mSumAmountGiftCard);
                                    bundle.putInt("sumAmount", (int) mSumAmount);
                                    // If mInquirePartnerResponse is null this throws; the catch
                                    // below logs it and no navigation happens.
                                    bundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                                    bundle.putInt("fee", iFee);
                                    bundle.putString("feePercent", createTransactionResponse.getFeePercent());
                                    Fragment fragment = new KplusFragmentPaymentOtp();
                                    fragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace
                                            (R.id.fragment, fragment).commitAllowingStateLoss();
                                    Log.e(getTag(), "====chuyen sang man hinh otp");
                                }catch (Exception e){
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " +e.getMessage());
                                }
                            }else{
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                // User info is refreshed before the success screen. onFail is
                                // empty, so a failure leaves the user on this screen with no
                                // message.
                                new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask(phone,true, getActivity(),
                                        new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {
                                   @Override
                                   public void onFail() {

                                   }

                                   @Override
                                   public void onSuccess(WalletUserResponse walletUserResponse) {
                                       try {
                                           // totalAmount is assigned exactly once above, which
                                           // keeps it effectively final for capture in this
                                           // callback.
                                           final TopupSuccess topupSuccess = new TopupSuccess(totalAmount, "Ví Demo Wallet", "Miễn phí", discountAmount, debitObject.getTransactionId(),
                                                   DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone, supplierName, (int) mSumAmount, 1);
                                           try{
                                               topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                           }catch (Exception e){

                                           }

                                           final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                           intent.putExtra("topupSuccess", topupSuccess);
                                           intent.putExtra("paymentType",paymentType);
                                           intent.putExtra("inquirePartnerResponse",mInquirePartnerResponse);
                                           intent.putExtra("sumAmountGiftCard",mSumAmountGiftCard);
                                           intent.putExtra("customerId",mInquirePartnerResponse.getPaymentCode());
                                           // Here sumAmount is put as a long, while the OTP bundle
                                           // uses an int; the receiver must read it with the
                                           // matching type.
                                           intent.putExtra("sumAmount",mSumAmount);
                                           // NEW_TASK with CLEAR_TASK removes every activity in
                                           // the task, so Back cannot return to the payment flow.
                                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                           startActivity(intent);
                                       }catch (Exception e){
                                           PLog.e(TAG, PLog.LogCategory.UI, "exception = " +e.getMessage());
                                       }
                                   }

                                   @Override
                                   public void onExpire(String msg) {
                                       Utility.retryLogin(getActivity(), msg);
                                   }
                               }).execute();
                            }
                        }else{
                            // mAwesomeErrorDialog and mAwesomeNoticeDialog are reused instances
                            // and must be built before this task runs.
                            error = mAwesomeErrorDialog.setMessage(msgSystemBusy);
                            error.show();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " +e.getMessage());
                    }
                    // The success branch shows its own dialogs, and returning skips the shared
                    // error.show() at the end.
                    return;
                }else if(response.getErrorCode().equalsIgnoreCase("")){
                    String errorMessage = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                    error = mAwesomeNoticeDialog.setMessage(errorMessage);
                }else if(response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")){
                    // Timeout and session codes are handed to retryTimeOut, which shows its own
                    // UI, so nothing is shown here.
                    Utility.retryTimeOut(getActivity(), response.getErrorCode());
                    return;
                }
                else{
                    String errorMessage = msgSystemBusy;
                    if(Constants.ERRORS_WALLET.get(response.getErrorCode()) != null)
                        errorMessage = Constants.ERRORS_WALLET.get(response.getErrorCode());
                    // Dismissing this error goes back one step instead of staying on the detail
                    // screen.
                    error = mAwesomeErrorDialog.setMessage(errorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            });
                }
            }
            else{
                error = mAwesomeErrorDialog.setMessage(msgSystemBusy);
            }
            error.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.DebitService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment whose AsyncTasks confirm a partner bill debit, refresh wallet user info, and show the
 * outcome dialogs or the success screen.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private CreateTransactionResponse createTransactionResponse;
    private ConfirmBillTask mConfirmBillTask;
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    private List<GiftCard> mListGiftCardSelected;
    private TopupSuccess mTopupSuccess;
    private String paymentType = "";
    /**
     * Total before discount; it is cast to int when the receipt is built.
     */
    long mSumAmount = 0L;
    private String provinceId = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    private int discountAmount = 0;
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private GetUserInfoTask mGetUserInfoTask = null;
    /**
     * Written by ConfirmBillTask on its worker thread and read when the finish task builds the
     * receipt.
     */
    private String transactionIdFinal = "";
    private int mSumAmountGiftCard = 0;
    private String mListIdGiftCardSelected = "";
    private String tokenRefresh = "";
    private String deviceInfo = "";

    public class ConfirmBillTask extends AsyncTask<String, String, DebitResult>
    {
        /**
         * This shadows the fragment's mDialog and binds to the activity when the task is
         * constructed, so create the task while the fragment is attached.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(KplusFragmentPaymentDetail.this.getActivity());
        private final DebitRequest mDebitRequest;
        private final String mStatus;
        private final List<CardDetail> mCardDetailList;
        private final boolean mIsDiscount;

        ConfirmBillTask(DebitRequest debitRequest, String status, List<CardDetail> cardDetailList, boolean isDiscount)
        {
            this.mDebitRequest = debitRequest;
            this.mStatus = status;
            this.mCardDetailList = cardDetailList;
            this.mIsDiscount = isDiscount;
        }

        protected DebitResult doInBackground(String... p1)
        {
            Log.e("---ConfirmFly","status: "+mStatus);
            String clearTransId = this.mDebitRequest.getReferenceTransactionId();
            // This stores the reference id in the fragment field. GetUserInfoFinishTask later
            // reports it as the payment code, so it must be set before that task runs.
            transactionIdFinal = clearTransId;
            DebitService service = new DebitService();
            DebitResult result = new DebitResult();
            String type = "";
            // A switch on a String throws NullPointerException when the provider id is null.
            switch (mDebitRequest.getServiceProviderId()) {
                case "KPLUS":
                    type = "4";
                    break;
                case "VTVCAB":
                    type = "5";
                    break;
                case "PFE":
                    type = "6";
                    break;
            }

            String billId = mDebitRequest.getHoldId();
            String category = supplierValue;
            String transactionId = transactionIdFinal;

            // The partner reference is built as type#holdId#supplierValue#transactionId#, with a
            // trailing '#'. For example, KPLUS with hold id "H1", supplier value "C" and
            // transaction "T9" gives "4#H1#C#T9#". A provider outside the three cases leaves type
            // empty, so the string starts with '#'.
            String partnerRef = type + "#" + billId + "#" + category + "#" + transactionId + "#";
            result = service.confirmWithDiscount(mDebitRequest, mStatus, partnerRef);
            Log.e("---ConfirmFly","result: ");
            return result;
        }

        @Override
        protected void onCancelled()
        {
            // Clearing the reference on both cancel and completion lets the fragment start a new
            // confirm task.
            mConfirmBillTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final DebitResult result)
        {
            mConfirmBillTask = null;
            mDialog.hide();
            AwesomeErrorDialog errorDialog;
            // Every path except confirmed success shows a dialog. Its button refreshes wallet info
            // with isSuccess false, which updates the stored balance but opens no success screen.
            if (result == null)
            {
                errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name)).setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
            } else if (result.getErrorCode().equalsIgnoreCase("00"))
            {
                if (mStatus.equalsIgnoreCase("1"))
                {
                    final AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(getActivity()).setMessage("Giao dịch thành công!");
                    // The 1 s timer with 500 ms ticks calls show() on each tick. It then hides the
                    // dialog and refreshes wallet info with isSuccess true, which is the only path
                    // that can open the success screen.
                    new CountDownTimer(1000, 500) {
                        public void onTick(long millisUntilFinished) {
                            dialog.show();
                        }
                        public void onFinish() {
                            dialog.hide();
                            mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, true);
                            mGetUserInfoFinishTask.execute();
                        }
                    }.start();
                    // Return here because errorDialog is never assigned on this path, and the
                    // shared show() below must not run. The success flow continues from the timer
                    // instead.
                    return;
                }
                else {
                    errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
                }
            } else
            {
                // A non-"00" result with status "1" is reported as pending. With any other status
                // it is reported as failed.
                if (mStatus.equalsIgnoreCase("1"))
                {
                    errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
                } else
                {
                    errorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").setErrorButtonClick(new Closure() {@Override public void exec(){
                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                        mGetUserInfoFinishTask.execute();
                    }});
                }
            }
            errorDialog.show();
        }

        @Override
        protected void onPreExecute()
        {
            mDialog.show();
        }
    }
    public class DebitDiscountTask extends AsyncTask<String, String, DebitResult>
    {
        @Override
        protected DebitResult doInBackground(String... p1)
        {
            throw new AbstractMethodError();
        }
    }
    public class InitLocalWithCardTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... p1)
        {
            throw new AbstractMethodError();
        }
    }
    public class InitLocalTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... p1)
        {
            throw new AbstractMethodError();
        }
    }
    public class ValidateTransferTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... p1)
        {
            throw new AbstractMethodError();
        }
    }
    public class CheckTransferTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... p1)
        {
            throw new AbstractMethodError();
        }
    }
    public class InsertTransactionTask extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result>
    {
        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... p1)
        {
            throw new AbstractMethodError();
        }
    }
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse>
    {
        private boolean mIsSuccess = false;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mPhoneNumber;

        /**
         * isSuccess decides whether a "00" refresh goes on to open PaymentSuccessActivity.
         */
        GetUserInfoFinishTask(String phoneNumber, boolean isSuccess)
        {
            this.mPhoneNumber = phoneNumber;
            this.mIsSuccess = isSuccess;
        }

        @Override
        protected WalletUserResponse doInBackground(String... p1)
        {
            WalletUserService service = new WalletUserService();
            return service.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onCancelled()
        {
            // Clear the reference so a later finish task can be created.
            mGetUserInfoFinishTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse walletUserResponse)
        {
            mGetUserInfoFinishTask = null;
            pDialog.hide();
            {
                // This line reads the discountAmount field, because the local of the same name is
                // only declared further down. For example, mSumAmount 100000 with discount 5000
                // gives amount 95000 and totalAmount 100000. The int casts truncate sums above
                // Integer.MAX_VALUE.
                int amount = (int) (mSumAmount - discountAmount);
                String bankAccount = "Ví VNPT Pay";
                String bankName = "Miễn phí";
                // From here on the local shadows the field, so the field is read explicitly
                // through the outer instance.
                int discountAmount = KplusFragmentPaymentDetail.this.discountAmount;
                String paymentCode = transactionIdFinal;
                String timeStamp = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
                String walletId = phone;
                String walletName = supplierName;
                int totalAmount = (int) mSumAmount;
                int resultCode = 1;
                mTopupSuccess = new TopupSuccess(amount, bankAccount, bankName, discountAmount, paymentCode, timeStamp, walletId, walletName, totalAmount, resultCode);
                // The voucher value is stored separately from the discount that is passed to the
                // constructor.
                mTopupSuccess.setVoucherValue(mSumAmountGiftCard);
            }
            // mTopupSuccess is rebuilt above whatever this response holds. Only the balance update
            // and the success screen depend on it.
            if (walletUserResponse != null && walletUserResponse.getErrorCode() != null)
            {
                if (walletUserResponse.getErrorCode().equalsIgnoreCase("00"))
                {
                    try
                    {
                        long balance = 0;
                        // A failing account is skipped and the others still add up. If the account
                        // list itself fails, the outer catch leaves the stored balance unchanged.
                        for (WalletAccount a: walletUserResponse.getData().getWalletAccount()) {
                            try
                            {
                                balance += a.getAvailableBalance();
                            }
                            catch (Exception e){}
                        }
                        SessionManager.getInstance(getActivity()).setBalance("" + balance);
                    }
                    catch (Exception e){}
                    // The success activity opens only when the confirm succeeded and this refresh
                    // returned "00". The flags clear the current task, so back navigation cannot
                    // return to this screen.
                    if (mIsSuccess) {
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtra("topupSuccess", mTopupSuccess);
                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        return;
                    }
                }
            }

        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }
    }
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse>
    {
        private final String mPhoneNumber;
        /**
         * The listener may be null; expiry is then handled silently.
         */
        private GetUserInfoListener mListener;
        GetUserInfoTask(String phoneNumber, GetUserInfoListener listener)
        {
            this.mPhoneNumber = phoneNumber;
            mListener = listener;
        }

        @Override
        protected WalletUserResponse doInBackground(String... p1)
        {
            WalletUserService service = new WalletUserService();
            WalletUserResponse result = service.getUserInfo(mPhoneNumber);
            // Session expired: log out and report it as a missing response
            if (result.getErrorCode().equals("111")) {
                try
                {
                    // Hiding the shared dialog may throw; that is ignored so logout still happens.
                    mDialog.hide();
                }
                catch (Exception ex)
                {}
                SessionManager.getInstance(getActivity()).setLogin(false);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse walletUserResponse)
        {
            mGetUserInfoTask = null;
            if (walletUserResponse == null)
            {
                if (mListener != null)
                {
                    mListener.onExpired();
                }
                return;
            }
            try {
                if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    String provider = provinceId;
                    String billCode = mInquirePartnerResponse.getPaymentCode();
                }
            }catch (Exception  e){

            }

            if (walletUserResponse != null) {
                if (!walletUserResponse.getErrorCode().equalsIgnoreCase("00"))
                {
                    // Code 111 is already turned into null in doInBackground, so from this task
                    // only 112 and 900 reach Utility.retryTimeOut here.
                    if (walletUserResponse.getErrorCode().equalsIgnoreCase("112")
                            || walletUserResponse.getErrorCode().equalsIgnoreCase("111")
                            || walletUserResponse.getErrorCode().equalsIgnoreCase("900"))
                    {
                        mDialog.hide();
                        Utility.retryTimeOut(getActivity(), walletUserResponse.getErrorCode());
                    }
                    else
                    {
                        mDialog.hide();
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(walletUserResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : (String) Constants.ERRORS_WALLET.get(walletUserResponse.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }
                } else {
                    // Payment types are compared ignoring case. Types other than these three do
                    // nothing after a "00" response.
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        try {
                            long billAmount = 0;
                            if (mInquirePartnerResponse.getBillAmount() != null)
                            {
                                billAmount = Long.parseLong(mInquirePartnerResponse.getBillAmount());
                            }
                        } catch (Exception ex) {
                        }

                        try {
                            // The debit starts only when the network is available; otherwise the
                            // user gets the network dialog.
                            if (NetworkUtil.isAvailable(getActivity())) {
                                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                    // Reset before joining so a repeated run does not append to
                                    // the previous ids. For example, ids 12 and 34 give "12;34".
                                    // With no gift cards selected, the field keeps its earlier
                                    // value, initially "".
                                    mListIdGiftCardSelected = "";
                                    for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                        GiftCard giftCard = mListGiftCardSelected.get(i);
                                        if (i == 0) mListIdGiftCardSelected = mListIdGiftCardSelected + giftCard.getId();
                                        else mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + giftCard.getId();
                                    }
                                }
                                // The merchant order id is turned into a string by concatenation.
                                // Any exception in this block, such as a missing transaction
                                // response, is caught below and shows no dialog.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest);
                                mCoreAppDebitDiscountTask.execute();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getString(R.string.str_network))
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                            }
                                        })
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }

        @Override
        protected void onPreExecute()
        {
        }
    }
    /**
     * Callback for a session that expired during the user-info request.
     */
    public interface GetUserInfoListener
    {
        void onExpired();
    }

}

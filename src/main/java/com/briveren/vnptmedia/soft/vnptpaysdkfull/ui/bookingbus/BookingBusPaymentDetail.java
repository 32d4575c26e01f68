package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment screen for a bus booking. It builds transaction requests from the selected payment
 * method, booking detail and gift cards, and receives controller callbacks through
 * RequestListener.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail";

    private View mView;
    private Button mContinue;

    private WalletBankController mWalletBankController;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;

    private LinearLayout lnVisa, lnVisaToken, lnAtm, lnCardConnect, lnGiftCode, lnWallet;
    private LinearLayout lnWarningNote;
    private TextView mAgreementTextview;
    private TextView tvChangeMethodVisaToken, tvChangeMethodVisa, tvChangeMethodAtm, tvChangeMethodConnect,
            tvUnSelectGift, tvChangeMethodWallet;
    private ImageView ivBankLogoVisaToken, ivBankLogoAtm, ivBankLogoVisa, ivBankLogoConnect;
    private TextView tvActiveBalance, tvAmountGift, tvBankAccount, tvBankAccountVisaToken, tvBankCode,
            tvBankNameAtm, tvBankNameVisa, tvBankNameVisaToken;
    private TextView tvDiscountAmount, tvFee, tvMoney, tvSelectGift, tvServiceName, tvSumAmount, tvWarningNote;
    private View viewGiftCode;
    private View viewSheetSelection;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;

    private CountDownTimer countDownTimer;
    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    private SessionManager sessionManager;

    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    private String mPaymentSelected = "";
    private CreateTransactionResponse createTransactionResponse;
    private String paymentType = "";
    /**
     * Total amount in VND. It is written into the request as a decimal string without formatting.
     */
    long mSumAmount = 0;
    private String transactionId;
    private String bankName = "";
    private String bankAccount = "";
    private String provinceId = "";
    private String fee = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    /**
     * Formats amounts with thousands grouping, so 1500000 becomes "1,500,000" under a locale whose
     * grouping separator is a comma. The separator follows the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";

    private BusTransactionDetail busTransactionDetail;
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    private ConfirmBusTask mConfirmBusTask;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private CarBookingPayTask mCarBookingPayTask = null;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    private int discountAmount = 0;
    /**
     * Sent as a string ("1" by default) in the channel field of the transaction request.
     */
    private int channelId = 1;
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String historyDetail = "";
    private String identifier = "";
    private String purchaseDetail = "";

    private String serviceType = "";
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    /**
     * Defaults to "VEXERE" and is sent as the service provider in every request built by
     * clickOnChangeMethod.
     */
    private String mServiceProviderId = "VEXERE";
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;
    private int mSumAmountGiftCard = 0;
    /**
     * Passed into the transaction request as the gift card list. It is "" when no gift card has
     * been picked.
     */
    private String mListIdGiftCardSelected = "";
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private Transaction transaction = new Transaction();
    private GetUserInfoTask mGetUserInfoTask = null;
    /**
     * Starts as "0" and is sent as the user id unless it is replaced before a transaction is
     * created.
     */
    private String userId = "0";
    private InsertTransactionTask mInsertTransTask = null;
    private InitResponse mInitResponse = null;
    private CheckTransferTask mCheckTransferTask = null;
    private ValidateTransferTask mValidateTransferTask = null;
    private InitLocalTask mInitLocalTask = null;
    private InitLocalWithCardTask mInitLocalWithCardTask = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private DebitTask mDebitTask = null;
    CarBookingPayResponse carBookingPayResponse = null;
    private String discountAmountId = "0";
    private GetPricePolicyTask mGetPricePolicyTask = null;

    private WalletUser mUrl;
    private String mMerchantOrderId;
    private int walletId = 0;
    private boolean isWallet;

    private String mStatusDebitGift = "";

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    private int iFee = 0;
    private long mSumPromotionAmount = 0L;
    private GetListVoucherTask mGetListVoucherTask = null;
    private boolean isAddFromConstant = false;

    /**
     * Builds a CreateTransactionRequest for the current booking and starts a CreateTransactionTask
     * with false. Numeric values go out as plain strings: walletId 0 becomes "0", channelId 1
     * becomes "1", and mSumAmount 150000 becomes "150000" with no thousands grouping.
     */
    private void clickOnChangeMethod() {
        String idBank = "";
        // idBank is filled only when the selected method equals "CONNECTED" (case ignored) and the
        // wallet bank has a non-empty code. Otherwise "" is sent as the payment method.
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null
                && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
            idBank = mWalletBankCustom.getCode();
        }
        // This stays "" when there is no booking detail or Gson fails to serialize it. The request
        // is still built and sent with the empty detail.
        String strBusTransactionDetail = "";
        try {
            if (busTransactionDetail != null) {
                strBusTransactionDetail = new Gson().toJson(busTransactionDetail);
            }
        } catch (Exception ex) {

        }

        // The token branch sends the method code from Constants.PAYMENT_TOKEN instead of idBank.
        // An exception while building or starting the task ends the method here, without starting
        // any task.
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                // token
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND",
                        strBusTransactionDetail, "" + mSumAmount,
                        userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, mServiceProviderId, channelId + "",
                        historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                // An AsyncTask instance can be executed only once, so each call creates a new
                // task. The field keeps the latest one.
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } catch (Exception ex) {
            }

        } else {
            // chọn thẻ thanh toán khác
            mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND",
                    strBusTransactionDetail, "" + mSumAmount,
                    userId, idBank, serviceType, mServiceProviderId, channelId + "",
                    historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
            // A new task is created for the same reason as in the token branch, because a finished
            // AsyncTask cannot run again.
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();

        }
    }

    /**
     * Both buttons open ActivityHome. Only the positive button adds sessionTimeOut=true, so the
     * neutral button opens home without the session-timeout flag. getContext() and getString()
     * require the fragment to be attached when this runs.
     */
    private void retryLogin() {
        new AwesomeInfoDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(getContext(), ActivityHome.class);
                        intent.putExtra("sessionTimeOut", true);
                        startActivity(intent);
                    }
                })
                .show();
    }

    public class InsertTransactionTask
            extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {
        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... params) {
            return null;
        }
    }

    public class CheckTransferTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    public class ValidateTransferTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    public class InitLocalTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

    }

    public class InitLocalWithCardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

    }

    public class DebitTask extends AsyncTask<String, String, DebitResult> {

        @Override
        protected DebitResult doInBackground(String... params) {
            return null;
        }

    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

    }

}

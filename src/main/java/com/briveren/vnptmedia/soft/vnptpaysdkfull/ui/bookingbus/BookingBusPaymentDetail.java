/*
 * Runs the payment step for one bus ticket, from the amount summary through to a success, pending
 * or failure outcome. On first view creation it either creates a server transaction or renders the
 * chosen method at once. The continue button then branches on mPaymentSelected into a wallet
 * debit, a card webview, a saved-account card init or a token payment. AsyncTask callbacks and
 * WalletBankController replies run on the main thread and pass the work on through shared fields
 * such as createTransactionResponse, mMerchantOrderId, iFee, discountAmount and the gift card
 * totals. Saved-account results are polled with a CountDownTimer, and outcomes are written to the
 * local transaction history.
 */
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
import android.os.Bundle;
import android.util.Log;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.util.ArrayList;
import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.util.concurrent.ExecutionException;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import java.util.UUID;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import java.io.Serializable;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DataResponseMain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.DebitService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.codehaus.jackson.map.ObjectMapper;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import java.io.IOException;

/**
 * Payment screen for a bus booking. It builds transaction requests from the selected payment
 * method, booking detail and gift cards, and receives controller callbacks through
 * RequestListener.
 *
 * Booking-bus payment detail screen. It handles the payment screen's result, then either polls the
 * transaction status or hands off to the webview transfer screen.
 *
 * Payment summary screen for a bus ticket. It shows the amount, the chosen payment method and gift
 * cards, and the continue button dispatches on mPaymentSelected (WALLET, ATM/VISA, CONNECTED,
 * VISATOKEN). It registers itself as RequestListener on the WalletBankController it creates.
 *
 * Fragment for the bus booking payment step: sends the wallet debit and then opens either the OTP
 * screen or the success screen.
 *
 * Holds the payment state shared by both tasks. Their completion callbacks run on the main thread
 * and write to these fields.
 *
 * Bus-ticket payment screen. A transaction is created first, then either the payment methods are
 * set up or the chosen method continues to card init or a webview; ConfirmBusTask confirms the
 * debit and shows the outcome.
 *
 * Fragment that pays a bus ticket with the provider "VEXERE". It loads the user's usable vouchers
 * and sends the wallet debit with the selected gift cards. It then sends the booking to the
 * partner, confirms the result, and finally refreshes the balance before opening the success
 * screen.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {
    /**
     * Log tag for the PLog calls. It is the fully qualified class name, so a log filter must match
     * the whole package path.
     */
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusPaymentDetail";

    /**
     * Root view inflated once in onCreateView and returned again on later calls. Widgets,
     * listeners and field state therefore survive when the user returns to this fragment from the
     * back stack.
     */
    private View mView;
    private Button mContinue;

    /**
     * Controller for the gift card requests. This fragment registers as its RequestListener, so
     * replies arrive in onComplete and errors in onError.
     */
    private WalletBankController mWalletBankController;
    /**
     * Method-selection bottom sheet. setupSheetSelection creates it lazily and reuses it
     * afterwards; the insufficient-balance dialog shows this same instance again instead of
     * building a new one.
     */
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

    /**
     * Shared error dialog built once in onCreateView. Each caller overwrites its message and often
     * its button action before show(), so a caller that sets only the message inherits the button
     * action the previous caller left behind.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;

    /**
     * Polling timer for saved-account payments, started in onActivityResult. It is kept in a field
     * so the timer's own callbacks can cancel it once a final status arrives.
     */
    private CountDownTimer countDownTimer;
    /**
     * Gift card debit request read by the API_DEBIT_USING_GIFT_CARD branch of onComplete. That
     * branch stores the OTP id and the reference transaction id on it before handing it to the OTP
     * fragment or building the debit request.
     */
    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    private SessionManager sessionManager;

    /**
     * Bank code used for display and requests. It comes from the bank argument, and the CONNECTED
     * paths replace it with mWalletBankCustom's code, or with an empty string when that code is
     * missing. The ATM and VISA rows use it both as the visible bank name and as the logo file
     * name.
     */
    private String mBank = "";
    /**
     * Transaction id from the arguments. It ends the history template built in onActivityResult,
     * and it is the transaction id shown in the success summaries built there and in the OTP
     * bundle of CoreAppDebitDiscountTask.
     */
    private String mTransactionId = "";
    private String bankConnectType = "";
    /**
     * Selected method key, compared case-insensitively with WALLET, CONNECTED, ATM, VISA and
     * VISATOKEN. An empty value, the result when the argument is missing, matches none of them.
     * setupPaymentMethod then only hides the gift rows and renders the fee and total, and the
     * continue button does nothing.
     */
    private String mPaymentSelected = "";
    /**
     * Last successful create-transaction reply, either passed in the arguments or stored by
     * CreateTransactionTask, CreateTransactionWithTokenTask or CoreAppDebitDiscountTask. Its fee
     * and final amount drive setupPaymentMethod, and GetUserInfoTask sends its merchant order id
     * in the wallet debit.
     */
    private CreateTransactionResponse createTransactionResponse;
    private String paymentType = "";
    /**
     * Ticket amount from the sumAmount int argument. The displayed totals derive from it as
     * mSumAmount - discountAmount - mSumAmountGiftCard, with iFee added in the fee-aware places.
     * It is cast back to int wherever it goes into a bundle or a TopupSuccess.
     */
    long mSumAmount = 0;
    private String transactionId;
    private String bankName = "";
    private String bankAccount = "";
    private String provinceId = "";
    private String fee = "";
    /**
     * Partner inquiry reply from the arguments. Its payment code goes into descriptions and
     * history strings, and its transaction request and response ids go into the partner pay
     * request and the OTP bundle.
     */
    private InquirePartnerResponse mInquirePartnerResponse = null;
    /**
     * Progress dialog shared by most tasks: they show it in onPreExecute and hide it in their
     * callbacks. It is created in onCreateView before the first task starts there, so any task
     * must start after the view has been built.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Formats amounts with thousands grouping and no decimals. For example, 193300 becomes 193,300
     * under a locale whose grouping separator is a comma. Every displayed amount gets "đ" appended
     * after the formatted number.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Wallet balance as a string from SessionManager. It is passed to Long.parseLong for the
     * balance label and the bottom sheet arguments, so it must hold digits only.
     */
    private String active_balance = "";

    /**
     * Trip detail from the arguments. Gson serializes it into the purchase detail of
     * create-transaction requests; when it is null or fails to serialize, the callers fall back to
     * an empty string or to METADATA.
     */
    private BusTransactionDetail busTransactionDetail;
    private CreateTransactionRequest mCreateTransactionRequest;
    /**
     * Handles to the running tasks. Each handle is replaced when a new task of that kind starts,
     * and some task callbacks reset their own handle to null on completion or cancel.
     */
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    private ConfirmBusTask mConfirmBusTask;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    private CarBookingPayTask mCarBookingPayTask = null;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    /**
     * Discount in whole currency units. It is taken from the arguments and replaced by the
     * create-transaction reply's discountAmount when that value is non-empty. It is subtracted
     * from mSumAmount before gift cards and percent vouchers are applied.
     */
    private int discountAmount = 0;
    /**
     * Channel id sent as a string in create-transaction requests. The sheet listener sets 1 for
     * WALLET and 2 for CONNECTED, ATM and VISA, while the token path sends "3" literally. Because
     * getInt returns 0 when the argument is missing, onCreateView can override this default of 1
     * with 0.
     */
    private int channelId = 1;
    /**
     * Session token key, read in onCreate when logged in and again on every onResume.
     * CoreAppDebitDiscountTask stores a refreshed token in SessionManager rather than in this
     * field.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-separated device description built once in onCreate and sent with the
     * create-transaction and debit requests.
     */
    private String deviceInfo = "";
    /**
     * History string sent with create-transaction requests. It is rebuilt before each CONNECTED
     * continue and before the first request in onCreateView.
     */
    private String historyDetail = "";
    private String identifier = "";
    /**
     * Local history record text. onActivityResult sets it to a template holding the placeholder
     * STATUS, which the polling timer replaces with a status code before saving. The
     * create-transaction paths append whatever it holds at that moment to historyDetail.
     */
    private String purchaseDetail = "";

    /**
     * Service type from the arguments. It filters vouchers through Util.checkVoucherValid, and the
     * gift card debit reply continues to the partner pay task only when it equals "39".
     */
    private String serviceType = "";
    /**
     * Saved bank account or card used for CONNECTED payments and bank logos. The default instance
     * is replaced by the walletBankCustom argument, which may be null, and by the sheet's choice
     * when that choice is non-null.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    /**
     * Provider id sent in every create-transaction request built here and passed to the voucher
     * validity check.
     */
    private String mServiceProviderId = "VEXERE";
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    /**
     * Candidate gift cards shown in the gift card sheet. They are rebuilt from vouchers or from
     * gift card replies each time those load.
     */
    private List<GiftCard> mListGiftCard;
    /**
     * Cards the user has picked. Toggling relies on List.contains and remove, so it depends on how
     * GiftCard defines equality.
     */
    private List<GiftCard> mListGiftCardSelected;
    /**
     * Sum of the picked cards' computed values, stored as an int. It is subtracted from the amount
     * in the displayed total, the wallet balance check and the debit total.
     */
    private int mSumAmountGiftCard = 0;
    /**
     * Semicolon-joined ids of the picked cards. GetUserInfoTask rebuilds it only when at least one
     * card is picked; otherwise it keeps its previous value, which starts as an empty string.
     */
    private String mListIdGiftCardSelected = "";
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private Transaction transaction = new Transaction();
    private GetUserInfoTask mGetUserInfoTask = null;
    /**
     * Wallet user id as a string. It stays "0" when the session is not logged in and is sent in
     * the create-transaction and voucher requests.
     */
    private String userId = "0";
    private InsertTransactionTask mInsertTransTask = null;
    private InitResponse mInitResponse = null;
    private CheckTransferTask mCheckTransferTask = null;
    private ValidateTransferTask mValidateTransferTask = null;
    private InitLocalTask mInitLocalTask = null;
    private InitLocalWithCardTask mInitLocalWithCardTask = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    /**
     * Booking summary passed to the success and OTP screens. The ticket code from the payment
     * reply is written into it before PaymentSuccessActivity starts.
     */
    private BookingBusSuccess mBookingBusSuccess = null;
    private DebitTask mDebitTask = null;
    /**
     * Partner pay reply parsed by CarBookingPayTask. Because it is a field, a parse failure leaves
     * whatever value it held before in place.
     */
    CarBookingPayResponse carBookingPayResponse = null;
    private String discountAmountId = "0";
    private GetPricePolicyTask mGetPricePolicyTask = null;

    /**
     * Controller URL of the last gift card confirm sent from here, set just before
     * confirmDebitUsingGiftCard. onError compares it with the request URLs to choose its dialog.
     */
    private WalletUser mUrl;
    // ma don hang
    private String mMerchantOrderId;
    /**
     * Wallet id from the session. It is sent as a string in create-transaction requests and as an
     * int to the gift card confirm.
     */
    private int walletId = 0;
    private boolean isWallet;

    /**
     * Status passed to the gift card confirm. CarBookingPayTask sets "1" when the partner returns
     * code 101, "3" for any other parsed code and "2" when there is no usable reply. onComplete
     * and onError test for "1" to choose between the success flow and the pending or failure
     * dialogs.
     */
    private String mStatusDebitGift = "";

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Fee in whole units, where 0 means free. It is read from the fee argument and then
     * overwritten by the create-transaction reply whenever that reply's fee is non-empty.
     */
    private int iFee = 0;
    /**
     * Total of the fixed values of usable vouchers. The wallet balance check in setupPaymentMethod
     * subtracts it from mSumAmount; percent shares are not included in it.
     */
    private long mSumPromotionAmount = 0L;
    private GetListVoucherTask mGetListVoucherTask = null;
    // Whether the gift card from Constants.GIFT_CARD_SELECT has already been applied
    private boolean isAddFromConstant = false;

    /**
     * Rebuilds the transaction after the method changes in the bottom sheet and starts
     * CreateTransactionTask with its init flag false, so a successful reply only re-renders the
     * summary through setupPaymentMethod. The wallet bank code is sent as the bank only for
     * CONNECTED, VISATOKEN sends the token's payment method instead, and the other methods send an
     * empty bank code.
     */
    private void clickOnChangeMethod() {
        String idBank = "";
        // The comparison ignores case. mWalletBankCustom may be null here, which is why it is
        // checked before its code is read.
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null
                && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
            idBank = mWalletBankCustom.getCode();
        }
        String strBusTransactionDetail = "";
        try {
            // A serialization failure is swallowed and leaves an empty purchase detail rather than
            // blocking the request.
            if (busTransactionDetail != null) {
                strBusTransactionDetail = new Gson().toJson(busTransactionDetail);
            }
        } catch (Exception ex) {

        }

        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                // token
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND",
                        strBusTransactionDetail, "" + mSumAmount,
                        userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, mServiceProviderId, channelId + "",
                        historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                // The token request goes through CreateTransactionTask here, not
                // CreateTransactionWithTokenTask, so the reply only refreshes the summary. The
                // token webview itself starts from the continue button.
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
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();

        }
    }

    /**
     * Shows the session-expired dialog. Both buttons open ActivityHome, but only the positive one
     * adds the sessionTimeOut extra. It is reached through the GetUserInfoTask listener when the
     * user info call reports error 111.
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

        public CheckTransferTask() {
        }
    }

    public class ValidateTransferTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        public ValidateTransferTask() {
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

        public DebitTask() {
        }

    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

    }

    /**
     * Renders the row of the selected method together with the fee and the total. For WALLET it
     * also loads usable vouchers and enables or disables continue by balance. It runs on first
     * display, after create-transaction replies and after a cash-in result, so it sets every row's
     * visibility explicitly. It ends by applying Constants.GIFT_CARD_SELECT once for WALLET.
     */
    private void setupPaymentMethod() {
        // Gift cards apply only to wallet payments, so any other method hides the gift rows first.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnWallet.setVisibility(View.VISIBLE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";
            // Voucher loading and the balance check run only for a logged-in session. Otherwise
            // the gift rows and the continue button keep their current state.
            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                // Constants.LIST_MY_VOUCHER is a process-wide cache. Null means it was never
                // loaded, so GetListVoucherTask fetches it and sets the gift rows itself. A
                // non-null list, even an empty one, is reused without a request.
                if (Constants.LIST_MY_VOUCHER == null) {
                    // Without a network the gift rows are hidden and a network error is shown; the
                    // balance check below still runs.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(android.view.View.GONE);
                        viewGiftCode.setVisibility(android.view.View.GONE);
                        mAwesomeErrorDialog
                                .setMessage(getString(R.string.str_network))
                                .show();
                    }
                } else {
                    mListGiftCard = new ArrayList<>();
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail model : Constants.LIST_MY_VOUCHER) {
                        // This copy is used only for the validity check; the GiftCard below is
                        // built from the original model.
                        MyVoucherDetail myVoucher = new MyVoucherDetail(model.getId(), model.getAccountId(), model.getAccountType(), model.getVoucherCode(), model.getVoucherConfigId(), model.getServiceCode(),
                                model.getCreateDate(), model.getExpiredDate(), model.getStatus(), model.getVoucherValue(), model.getVoucherShareId(), model.getVoucherConfigDetailId(),
                                model.getVoucherValueFixed(), model.getVoucherValuePercent(), model.getVoucherValueMax(),
                                model.getDescription(),
                                model.getImage(),
                                model.getTitle());

                        // A voucher is offered only if its service code fits this service type and
                        // provider and its status is ACTIVE, compared without regard to case.
                        if (Util.checkVoucherValid(myVoucher.getServiceCode(), serviceType, mServiceProviderId) &&
                                myVoucher.getStatus().equalsIgnoreCase("ACTIVE")) {

                            // Status 1 marks the card as usable. The fixed value becomes the card
                            // value, and the percent and cap are carried over for the percent
                            // calculation when the card is selected.
                            GiftCard giftCard = new GiftCard(model.getId(),
                                    "",
                                    model.getTitle(),
                                    1,
                                    model.getCreateDate(),
                                    model.getExpiredDate(),
                                    model.getVoucherValueFixed(),
                                    model.getTitle(),
                                    model.getDescription(),
                                    model.getVoucherValuePercent(),
                                    model.getVoucherValueMax());
                            mListGiftCard.add(giftCard);

                            try {
                                // Only the fixed value is summed. For example, two fixed vouchers
                                // of 10000 and 5000 give 15000, whatever their percent shares are.
                                mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    // The gift rows are shown only when at least one voucher passed the filter.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(android.view.View.VISIBLE);
                        viewGiftCode.setVisibility(android.view.View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(android.view.View.GONE);
                        viewGiftCode.setVisibility(android.view.View.GONE);
                    }


                }


                // Utility.isBalanceEnough receives the amount net of all usable voucher values,
                // for example 200000 - 15000 = 185000. When it returns true, the warning note is
                // shown and continue gets the disabled background and is made unclickable.
                // Otherwise the note is hidden and continue is enabled.
                if (Utility.isBalanceEnough(getActivity(), mSumAmount - mSumPromotionAmount)) {
                    lnWarningNote.setVisibility(android.view.View.VISIBLE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    mContinue.setClickable(false);
                } else {
                    lnWarningNote.setVisibility(android.view.View.GONE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    mContinue.setClickable(true);
                }

            }

            lnGiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Shows the bank code and the card number passed through Util.endcodeBankAccount. It
            // then loads the bank logo named after the code, with icon_nobank as the placeholder
            // until or unless the image loads.
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));
            String link = "https://bankpay.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
            Glide.with(getActivity()).load(link).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoConnect);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA both use mBank as the visible bank name and as the logo file name.
            tvBankNameAtm.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";

            String linkBankLogoAtm = "https://bankpay.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(linkBankLogoAtm).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoAtm);

        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            tvBankNameVisa.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.VISIBLE);
            lnVisaToken.setVisibility(View.GONE);
            fee = "Miễn phí";

            String linkBankLogoVisa = "https://bankpay.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(linkBankLogoVisa).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisa);
        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The token row shows the token's payment method and account id. This branch does not
            // set fee, so the fee text comes from the block below.
            tvBankNameVisaToken.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
            tvBankAccountVisaToken.setText(Constants.PAYMENT_TOKEN.getAccountId());
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            lnVisaToken.setVisibility(View.VISIBLE);
            String linkBankLogoVisaToken = "https://bankpay.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
            Glide.with(getActivity()).load(linkBankLogoVisaToken).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisaToken);
        }


        // The fee is free only when the arguments gave no fee and the reply has no fee or a fee of
        // "0". Otherwise the fee text becomes the reply's percent string and iFee its parsed fee.
        // Example: fee "3300" with percent "1.1%" sets iFee to 3300, and the row then shows 3,300đ
        // because a positive iFee takes precedence over the text.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {

            fee = createTransactionResponse.getFeePercent();
            try {
                // A non-numeric fee is ignored, and iFee keeps its earlier value.
                iFee = Integer.parseInt(createTransactionResponse.getFee());

            } catch (Exception ex) {
            }
        }

        tvDiscountAmount.setText(nft.format(discountAmount) + "đ");

        // Green marks a free fee; any other text uses the primary text color.
        if (fee.equalsIgnoreCase("Miễn phí")) {
            tvFee.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }

        if (iFee > 0) {
            tvFee.setText(nft.format(iFee) + "đ");
        } else {
            tvFee.setText(fee);
        }

        // The server's final amount takes priority. Without it, the total is mSumAmount -
        // discountAmount + iFee, for example 200000 - 10000 + 3300 = 193300, shown as 193,300đ.
        // Gift cards are not subtracted here.
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            tvSumAmount.setText(nft.format(Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ");
        } else {
            tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee) + "đ");
        }

        // The shared card selection applies only to wallet payments, and isAddFromConstant limits
        // it to once per view. Without that flag, each rerun of this method after a reply or a
        // cash-in result would toggle the same card again.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) return;
        if (isAddFromConstant) return;

        if (Constants.GIFT_CARD_SELECT != null) { //select voucher tu bottomsheet
            isAddFromConstant = true;
            // This uses the same value rule as the gift card sheet callback in onCreateView: a
            // positive percent uses its share of the discounted amount capped at getValueMax, and
            // otherwise the fixed value is used.
            GiftCard giftCard = Constants.GIFT_CARD_SELECT;
            long valuePromotion = 0;

            if (giftCard.getValuePercent() > 0) {
                // getValuePercent is multiplied directly, so it works as a fraction. For example,
                // 0.1 on 200000 gives 20000, and a cap of 15000 then limits the value to 15000.
                float percentValue = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                if (percentValue > giftCard.getValueMax()) {
                    valuePromotion = giftCard.getValueMax();
                } else
                    valuePromotion = (long) percentValue;
            } else {
                valuePromotion = giftCard.getValue();
            }
            long sumGift = 0;
            // This is a toggle. A card already in the list and no longer marked selected is
            // removed and its value subtracted; anything else is added, including a card that is
            // already present and still selected.
            if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                mListGiftCardSelected.remove(giftCard);
                sumGift = mSumAmountGiftCard - valuePromotion;
            } else {
                mListGiftCardSelected.add(giftCard);
                sumGift = mSumAmountGiftCard + valuePromotion;
            }

            // The sum is narrowed to int for the field. The displayed total is clamped at zero
            // below, but the field itself can exceed the amount.
            mSumAmountGiftCard = (int) sumGift;

            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                // The total is clamped at zero, so an amount of 50000 with 60000 of gift value
                // shows 0đ. The fee is not added to this total.
                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard < 0 ? 0 : mSumAmount - discountAmount - mSumAmountGiftCard) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(android.view.View.VISIBLE);
                tvUnSelectGift.setVisibility(android.view.View.VISIBLE);
                tvSelectGift.setVisibility(android.view.View.GONE);
            } else {
                mSumAmountGiftCard = 0;
                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard < 0 ? 0 : mSumAmount - discountAmount - mSumAmountGiftCard) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(android.view.View.GONE);
                tvUnSelectGift.setVisibility(android.view.View.GONE);
                tvSelectGift.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /**
     * Opens the method-selection bottom sheet with the amount, the balance when it is known and
     * the current bank, then handles the user's choice. The same sheet instance is reused across
     * calls, so its arguments are replaced before each show().
     */
    private void setupSheetSelection() {
        if (mPaymentDetailBottomSheet == null) {
            mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", mSumAmount);
        if (active_balance != null && !active_balance.equals("")) {
            // Long.parseLong needs a numeric balance; an empty balance skips the key instead of
            // failing.
            bundle.putLong("activeBalance", Long.parseLong(active_balance));
        }
        bundle.putSerializable("walletBankCustom", mWalletBankCustom);
        mPaymentDetailBottomSheet.setArguments(bundle); //data being send to our bottom sheet
        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // The listener is attached after show(). The choice is handled in onPaymentChange, which
        // dismisses the sheet first.
        mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
            @Override
            public void onPaymentChange(String paymentSelected, WalletBankCustom walletBankCustom) {
                mPaymentDetailBottomSheet.dismissAllowingStateLoss();
                // A null choice keeps the current account, so switching to a method without
                // picking a bank leaves the earlier account in place.
                if (walletBankCustom != null)
                    mWalletBankCustom = walletBankCustom;

                // This bundle is used only by the ATM and VISA branches, which hand the whole
                // payment state to a bank list fragment.
                Bundle bundle = new Bundle();
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putSerializable("walletBankCustom", mWalletBankCustom);
                bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                bundle.putInt("fee", iFee);
                bundle.putInt("discountAmount", discountAmount);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                bundle.putSerializable("busTransactionDetail", busTransactionDetail);

                // WALLET and CONNECTED update the method and channel and continue to
                // clickOnChangeMethod. ATM and VISA replace this fragment with a bank list and
                // return. Any other key returns with nothing changed. CONNECTED without a saved
                // account (id 0 or less) opens ListBankWalletActivity and keeps the old method.
                switch (paymentSelected) {
                    case "WALLET":
                        mPaymentSelected = paymentSelected;
                        channelId = 1;
                        break;
                    case "CONNECTED":
                        if (mWalletBankCustom == null || mWalletBankCustom.getId() <= 0) {
                            Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            mPaymentSelected = paymentSelected;
                            channelId = 2;
                        }
                        break;
                    case "ATM":
                        mPaymentSelected = paymentSelected;
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        Fragment fragment = new BankListFragmentPayment();
                        fragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity has saved its state, at the cost of that transaction not being
                        // restored.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragment)
                                .commitAllowingStateLoss();
                        return;
                    case "VISA":
                        mPaymentSelected = paymentSelected;
                        channelId = 2;
                        bundle.putInt("channelId", channelId);
                        bundle.putString("paymentSelected", mPaymentSelected);
                        Fragment fragmentVisa = new BankListVisaFragmentPayment();
                        fragmentVisa.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragmentVisa)
                                .commitAllowingStateLoss();
                        return;
                    default:
                        return;
                }

                // A new create-transaction request is needed because the fee, discount and bank
                // code all depend on the chosen method.
                clickOnChangeMethod();

            }
        });
    }

    /**
     * Stores a history record string in the local database through TransactionHistoryWrapper. It
     * returns the new row id, which is only logged.
     */
    public long addTransactionHistory(String json) {
        TransactionHistoryWrapper wrapper = new TransactionHistoryWrapper(getActivity());
        long id = wrapper.addTransactionHistory(json);
        Log.e("txhistory", "===========: " + id);
        return id;
    }

    /*
     * Handles the result of the payment screen: refreshes the balance, polls the status of a
     * connected-account payment, or opens the webview transfer screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used both by the cash-in link in the warning note and by
        // TopupConfirmBankOtpPaymentActivity. Only RESULT_OK results are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A result carrying processingPayment true re-reads the balance and re-renders, so the
            // warning note and the continue button follow the new balance.
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                active_balance = SessionManager.getInstance(getActivity()).getBalance();
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");

                setupPaymentMethod();
            } else {
                // Every other OK result is treated as a payment result. The args bundle is used
                // only when the method is not CONNECTED.
                String urlRedirect = data.getStringExtra("urlRedirect");

                Bundle args = new Bundle();
                args.putString("action", "PAYMENT");
                args.putString("serviceType", serviceType);
                args.putString("paymentType", paymentType);
                args.putString("paymentSelected", mPaymentSelected);
                args.putString("supplierValue", supplierValue);
                args.putString("supplierName", supplierName);
                args.putString("urlRedirect", urlRedirect);
                args.putString("merchantOrderId", mMerchantOrderId);
                args.putString("provinceId", provinceId);
                args.putInt("sumAmount", (int) mSumAmount);
                args.putInt("discountAmount", discountAmount);
                args.putSerializable("createOrderRequest", mCreateOrderRequest);
                args.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                args.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                if (mWalletBankCustom.getCode() != null) {
                    args.putString("bankCode", mWalletBankCustom.getCode());
                }

                // Connected-account payment: poll the transaction status until it settles
                if(mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    // The order id from the result replaces the field before the status checks use
                    // it.
                    mMerchantOrderId = data.getStringExtra("merchantOrderId");

                    String paymentCode = "";
                    paymentCode = mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode();
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    }

                    // History template with the placeholder STATUS placed right before the payment
                    // code, and with mTransactionId at the end. A paid result later replaces
                    // STATUS with 0, a pending one with -2 and a failure with 2, so with payment
                    // code PC1 the saved text then contains 0PC1, -2PC1 or 2PC1.
                    purchaseDetail = "12#STATUS" + paymentCode + "#VEXERE##" + mTransactionId;

                    int timeoutCheckTransaction = 30;

                    // CountDownTimer calls onTick once at start and then every 5 s until 30 s
                    // pass, so there are about six ticks; each tick reads the status check started
                    // on the tick before. onFinish runs only if no tick cancelled the timer.
                    countDownTimer = new CountDownTimer(timeoutCheckTransaction * 1000, 5 * 1000) {
                        // Set on a paid status, so later ticks do nothing and the failure dialog
                        // in the error branch is skipped.
                        boolean isPayed = false;
                        // Last parsed status. onFinish reads it to choose between the pending
                        // notice and the failure dialog.
                        CheckTransactionStatusResponseV2 result;
                        // Status check started on the previous tick; its reply is read on the next one.
                        CheckTransactionStatusTaskV2 statusTask;
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!isPayed) {
                                String ticketCode = "";
                                // The check started on the previous tick is read only once it has
                                // finished, so the main thread never waits on the network.
                                if (statusTask != null && statusTask.getStatus() != AsyncTask.Status.FINISHED) {
                                    return;
                                }
                                CheckTransactionStatusTaskV2 finishedTask = statusTask;
                                CheckTransactionStatusRequestV2 data = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(data);
                                statusTask = mCheckTransactionStatusTaskV2;
                                mCheckTransactionStatusTaskV2.execute();
                                // The first tick only starts a check, because there is nothing to
                                // read yet.
                                if (finishedTask == null) {
                                    return;
                                }
                                try {
                                    // The task has already finished, so get() returns its string
                                    // without blocking the main thread.
                                    String result_terminal = finishedTask.get();
                                    result = new Gson().fromJson(result_terminal, CheckTransactionStatusResponseV2.class);
                                    Log.e("BUSPAY", "====result: " + (result == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // Without a parsed status nothing is decided on this tick, and the
                                // next tick tries again.
                                if (result == null) {
                                    return;
                                }

                                // Only error code 00 makes the status readable. Statuses 0 and 1
                                // match none of the branches below, so polling continues, while
                                // any other error code ends polling as a failure.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("BUSPAY", "====paymentType: " + paymentType);
                                    // Status "2" is the paid case: the timer is stopped, the
                                    // history is stored with 0, the ticket code is read and
                                    // PaymentSuccessActivity opens.
                                    if (result != null && result.getStatus() != null && result.getStatus().equals("2")) {
                                        mDialog.hide();

                                        Log.e("BUSPAY", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            // Cancelling here also prevents onFinish, so the
                                            // timeout's pending or failure dialog does not appear
                                            // after a success.
                                            countDownTimer.cancel();
                                        } catch (Exception e) {}

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        BusResponseData busResponseData = new BusResponseData();
                                        try {
                                            if(result.getResponseData() != null) {
                                                // The ticket code sits inside the JSON string held
                                                // in responseData. Any parse problem leaves it
                                                // empty, and the success screen still opens.
                                                busResponseData = new Gson().fromJson(result.getResponseData(), BusResponseData.class);
                                                ticketCode = busResponseData.getData().getTicket_code();
                                            }
                                        } catch (Exception e){
                                        }

                                        mBookingBusSuccess.setBusTicketCode(ticketCode);
                                        // The amount paid is mSumAmount - discountAmount. The
                                        // method label and the fee are fixed texts on this
                                        // saved-account path.
                                        TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), phone, supplierName, (int) mSumAmount, 1);

                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("customerId", mInquirePartnerResponse.getPaymentCode());
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                        intent.putExtra("sumAmount", mSumAmount);
                                        // NEW_TASK together with CLEAR_TASK makes the success
                                        // screen the only activity in the task, so back does not
                                        // return to this payment flow.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                        startActivity(intent);
                                    } else if (result != null && result.getStatus() != null && result.getStatus().equals("98")) {
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2"); //pending
                                        addTransactionHistory(purchaseDetail);
                                    } else if (result != null && result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")){
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);

                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    // A non-00 error code stops polling, stores the history with 2
                                    // and shows the failure dialog unless a payment was already
                                    // confirmed.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {}

                                    mDialog.hide();
                                    if (!isPayed) {
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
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
                        }

                        @Override
                        public void onFinish() {
                            if(mDialog != null)
                                mDialog.hide();

                            if(result != null && result.getStatus() != null && result.getStatus().equals("1")) {
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");

                                mAwesomeNoticeDialog
                                        .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                        .show();
                            } else {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");

                                mAwesomeErrorDialog
                                        .setButtonText("Bỏ qua")
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage("Giao dịch không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().finish();
                                            }
                                        })
                                        .show();
                            }

                            try {
                                // The history is saved after the dialog is shown; a database
                                // failure is only logged.
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        }
                    }.start();
                } else {
                    // Non-connected methods continue in the webview transfer fragment with the
                    // redirect URL from the result.
                    Fragment fragment = new BookingBusFragmentWebviewTransfer();
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, fragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Callback from WalletBankController for gift card requests, dispatched on the request URL. It
     * does nothing once the fragment is detached, and it first hides the host's progress dialog,
     * so the host must be a BaseActivity.
     */
    @Override
    public void onComplete(int requestId, Url url, Response response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);

            // The gift card list is cached in Constants.LIST_GIFT_CARD, and only cards with status
            // 1 become candidates. When the list is non-empty but none qualify, the gift rows keep
            // their current visibility.
            if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                    Constants.LIST_GIFT_CARD = new ArrayList<>();
                    Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                    PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                    if (Constants.LIST_GIFT_CARD.size() > 0) {
                        mListGiftCard = new ArrayList<>();
                        // Keep only the active gift cards
                        for (GiftCard oj : Constants.LIST_GIFT_CARD) {
                            GiftCard cbModel = new GiftCard(oj.getId(), oj.getPhoneNumber(), oj.getName(), oj.getStatus(), oj.getCreateDate(), oj.getLastUpdate(), oj.getValue(), oj.getTitle(), oj.getDescription());
                            if (cbModel.getStatus() == 1) {
                                mListGiftCard.add(cbModel);
                            }
                        }
                        if (mListGiftCard != null && mListGiftCard.size() > 0) {
                            lnGiftCode.setVisibility(View.VISIBLE);
                            viewGiftCode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }
            } else if (url.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                // Debit reply: an OTP id sends the user to BookingBusPaymentOtpFragment. Without
                // one, a DebitRequest is built and the partner booking is paid next.
                if (mDialog != null)
                    mDialog.hide();

                Gson gson = new Gson();
                if (response.getData() != null) {
                    DebitUsingGiftCardResponse debitUsingGiftCardResponse = gson.fromJson(response.getData().toString(), DebitUsingGiftCardResponse.class);
                    PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                    if (debitUsingGiftCardResponse != null && debitUsingGiftCardResponse.getOtpId() != null && !debitUsingGiftCardResponse.getOtpId().equalsIgnoreCase("")) {
                        // An OTP is required: continue on the OTP screen
                        debitUsingGiftCardRequest.setOtpId(debitUsingGiftCardResponse.getOtpId());
                        debitUsingGiftCardRequest.setReferenceTransactionId(debitUsingGiftCardResponse.getTransactionId());
                        // The OTP fragment receives the request with its OTP id and reference set,
                        // plus the partner ids when a partner reply exists.
                        Fragment fragment = new BookingBusPaymentOtpFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", serviceType);
                        bundle.putSerializable("debitUsingGiftCardRequest", debitUsingGiftCardRequest);
                        bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                        bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                        bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                        bundle.putSerializable("transaction", transaction);
                        if (mInquirePartnerResponse != null) {
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putSerializable("createOrderTransactionId", mInquirePartnerResponse.getTransRequestId());
                            bundle.putSerializable("bookingCode", mInquirePartnerResponse.getTransResponseId());
                        }
                        bundle.putSerializable("phoneNumber", phone);
                        bundle.putSerializable("otpId", debitUsingGiftCardResponse.getOtpId());
                        bundle.putSerializable("sumAmount", mSumAmount);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("paymentType", paymentType);
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "===vao==" + debitUsingGiftCardResponse.toString());
                        // Payment text built from provinceId and the partner payment code; it
                        // fills both description fields of the DebitRequest.
                        String paymentContent = "Thanh toan dich vu " + provinceId + " qua VNPT PAY khach hang " + mInquirePartnerResponse.getPaymentCode();
                        // A random UUID goes into the request, and the debit reply's transaction
                        // id becomes the reference for the later confirm.
                        DebitRequest debitRequest = new DebitRequest("" + debitUsingGiftCardRequest.getWalletId(), "debitWithDiscount", "1.1.0", "", "" + debitUsingGiftCardRequest.getAmount(), paymentContent, paymentContent, UUID.randomUUID().toString(), debitUsingGiftCardResponse.getTransactionId(), "", "", "", mInquirePartnerResponse.getPaymentCode(), debitUsingGiftCardRequest.getServiceCode());
                        debitUsingGiftCardRequest.setReferenceTransactionId(debitUsingGiftCardResponse.getTransactionId());

                        // Only service type "39" continues to the partner pay task; for any other
                        // type this callback ends here.
                        if (serviceType.equalsIgnoreCase("39")) {
                            // The partner pay request carries the partner's transaction request id
                            // and the debit request's hold id.
                            CarBookingPayRequest carBookingPayRequest = new CarBookingPayRequest("pay", "1.0.6", mInquirePartnerResponse.getTransRequestId(), "2380", "39", debitRequest.getHoldId(), "", "VNPT_WALLET");
                            mCarBookingPayTask = new CarBookingPayTask(carBookingPayRequest, debitRequest);
                            mCarBookingPayTask.execute();
                        }

                    }
                }
            } else if (url.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
                // Confirm reply. Code 00 with mStatusDebitGift "1" refreshes the user info after a
                // second and then opens the success screen. Code 00 with any other status shows
                // the pending dialog, and other codes show the mapped wallet error.
                mDialog.hide();
                Gson gson = new Gson();
                if (response != null && response.getErrorCode() != null) {
                    Log.e("==rp==", "===" + response.getErrorCode());
                    if (response.getErrorCode().equals("00")) {
                        if (mStatusDebitGift.equalsIgnoreCase("1")) {
                            AwesomeSuccessDialog awesomeSuccessDialog = new AwesomeSuccessDialog(getActivity()).setMessage("Giao dịch mua vé xe thành công!");
                            // Refresh the user info shortly after the successful payment
                            new CountDownTimer(1000, 500) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, true);
                                    mGetUserInfoFinishTask.execute();
                                }
                            }.start();
                        } else {
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).show();
                        }
                    } else {
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the session values into fields and builds deviceInfo before the view exists. The
     * first block takes the user id only when logged in but reads phone, balance and wallet id
     * regardless. The second block reads them again through mSessionManager and adds the id number
     * and the token. Only tokenRefresh is re-read later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            userId = sessionManager.getWalletUserId();
        }
        phone = sessionManager.getPhoneNumber();
        active_balance = sessionManager.getBalance();
        walletId = sessionManager.getWalletId();

        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();

        }
        // The Wi-Fi MAC address string becomes the fifth field of deviceInfo.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String wiFiAddress = wInfo.getMacAddress();

        // Seven fields joined with "|": the app UUID twice, Build.SERIAL, the OS release, the
        // Wi-Fi address, the literal 1 and the UUID again.
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + wiFiAddress + "|" + 1 + "|" + Utility.getUUID(getActivity());

    }

    /**
     * Callback for GetUserInfoTask. onExpired runs when the session check fails, and the continue
     * button answers it with retryLogin.
     */
    public interface GetUserInfoListener {
        void onExpired();
    }

    /**
     * Builds the payment summary once. It reads the arguments, wires every row and button, creates
     * the dialogs, and then either starts the first create-transaction request or renders the
     * method directly.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built only once. Later calls, for example after returning from a replaced
        // fragment, reuse it and skip reading the arguments and creating the transaction again.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.booking_bus_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), mView);
            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            try {
                // The arguments are read in one try block, so an exception stops at the failing
                // key and the later keys keep their defaults. Missing string arguments become
                // empty strings.
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                // getInt returns 0 for a missing key, so a missing amount shows 0đ.
                mSumAmount = getArguments().getInt("sumAmount");
                bankName = getArguments().getString("bankName") == null ? "" : getArguments().getString("bankName");
                bankAccount = getArguments().getString("bankAccount") == null ? "" : getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");
                isWallet = getArguments().getBoolean("isWallet", false);
                mPaymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");
                mMerchantOrderId =getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mCreateOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                mBookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
                busTransactionDetail =  (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
                mBank = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");
                // A missing channelId argument yields 0, which replaces the field's default of 1.
                channelId = getArguments().getInt("channelId");
                // When walletBankCustom is absent this becomes null, so several later uses check
                // for null before reading the code.
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, "====ex" + e.getMessage());
            }

            // The fee and discount are read outside the try block; a missing key gives 0.
            iFee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");

            // A create-transaction reply in the arguments means the transaction already exists, so
            // the code below renders instead of creating a new one.
            if(getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }

            ImageView ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            lnWarningNote = mView.findViewById(R.id.lnWarningNote);
            tvWarningNote = mView.findViewById(R.id.tvWarningNote);

            // Offset 30 is where the trailing action phrase begins, right after the first sentence
            // and its space. The link spans run from there to the end of the text, so changing the
            // text means changing the offset as well.
            String warningNote = "Số dư ví không đủ thanh toán. Nạp tiền ngay";
            SpannableString ss = new SpannableString(warningNote);
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ss.setSpan(fcs, 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(fcs2, 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new UnderlineSpan(), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the phrase opens CashInActivity for request code 1 with processingPayment
            // true, which onActivityResult uses to refresh the balance.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // updateDrawState sets the link color to the primary text color, overriding
                    // the default link color; underline and bold come from the spans set above.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            ss.setSpan(clickableSpan, 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(ss);
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            // Each method row's change link opens the same selection sheet.
            tvChangeMethodWallet = mView.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setupSheetSelection();
                }
            });
            tvChangeMethodConnect = mView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });
            tvChangeMethodAtm = mView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });
            tvChangeMethodVisa = mView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupSheetSelection();
                }
            });

            // Until a create-transaction reply or setupPaymentMethod updates it, the total shows
            // the bare amount.
            this.tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            this.tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            try {
                this.tvMoney = mView.findViewById(R.id.tvMoney);
                this.tvMoney.setText(nft.format(mSumAmount) + "đ");
            } catch (Exception e) {
            }
            this.tvActiveBalance = mView.findViewById(R.id.active_balance);

            TextView tvPackageName = mView.findViewById(R.id.tvPackageName);
            TextView tvPackagePrice = mView.findViewById(R.id.tvPackagePrice);
            tvServiceName = mView.findViewById(R.id.tvServiceName);

            LinearLayout serviceTypeLayout = mView.findViewById(R.id.serviceTypeLayout);
            tvServiceName.setText("Thanh toán vé xe rẻ");

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    // The balance is shown only for a logged-in session; a non-numeric balance
                    // leaves the label as laid out.
                    this.tvActiveBalance.setText(nft.format(Long.parseLong(this.active_balance)) + "đ");
                } catch (Exception er) {

                }
            }

            // The controller delivers the gift card replies to this fragment's onComplete and
            // onError.
            mWalletBankController = new WalletBankController(getActivity());
            mWalletBankController.setRequestListener(this);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            mContinue = mView.findViewById(R.id.continue_button);
            mContinue.setClickable(false);

            lnVisaToken = mView.findViewById(R.id.lnVisaToken);
            ivBankLogoVisaToken = mView.findViewById(R.id.ivBankLogoVisaToken);
            tvBankNameVisaToken = mView.findViewById(R.id.tvBankNameVisaToken);
            tvBankAccountVisaToken = mView.findViewById(R.id.tvBankAccountVisaToken);

            tvChangeMethodVisaToken = mView.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setupSheetSelection();
                }
            });
            // Continue branches on the selected method. WALLET checks the balance and starts
            // GetUserInfoTask. ATM and VISA open the bank connect screen or the webview. CONNECTED
            // creates a transaction that leads to card init, and VISATOKEN starts the token
            // transaction.
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String paymentCode = mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode();
                    // METADATA is the payment description. The token request uses it, and the
                    // CONNECTED branch uses it as the fallback purchase detail.
                    final String METADATA = "Thanh toan dich vu " + provinceId + " qua ExamplePay khach hang " + paymentCode;

                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // Long.parseLong is applied to the session balance before the login check,
                        // so the balance must be numeric even for a logged-out session.
                        long balance_Wallet = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {

                            // The balance is compared with the amount net of discount and gift
                            // cards, without the fee. Example: a balance of 100000 against an
                            // amount of 200000 with discount 0 and gifts of 20000 gives 180000,
                            // which exceeds the balance, so a dialog is shown and nothing is sent.
                            if (balance_Wallet < (mSumAmount - discountAmount - mSumAmountGiftCard)) {
                                // When the net amount plus fee is below 30000, the dialog offers
                                // top-up and a close button. Otherwise the neutral button reopens
                                // the method sheet.
                                if (mSumAmount - discountAmount - mSumAmountGiftCard+iFee < 30000) {
                                    new AwesomeInfoDialog(getContext())
                                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                            .setMessage(getResources().getString(R.string.insufficient_balance1))
                                            .setNeutralButtonText("Đóng")
                                            .setPositiveButtonText("Nạp tiền")
                                            .setNeutralButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            })
                                            .setPositiveButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();

                                } else if (mSumAmount - discountAmount - mSumAmountGiftCard+iFee < 30000) {
                                    new AwesomeInfoDialog(getContext())
                                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                            .setMessage(getResources().getString(R.string.insufficient_balance1))
                                            .setNeutralButtonText("Đóng")
                                            .setPositiveButtonText("Nạp tiền")
                                            .setNeutralButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            })
                                            .setPositiveButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();

                                } else {
                                    new AwesomeInfoDialog(getContext())
                                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                            .setMessage(getResources().getString(R.string.insufficient_balance))
                                            .setNeutralButtonText("Chọn nguồn tiền khác")
                                            .setPositiveButtonText("Nạp tiền")
                                            .setNeutralButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    // Reuses the sheet when it already exists; otherwise
                                                    // setupSheetSelection builds it.
                                                    if (mPaymentDetailBottomSheet == null) {
                                                        setupSheetSelection();
                                                    } else {
                                                        mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                                    }
                                                }
                                            })
                                            .setPositiveButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                }
                                return;
                            }
                        }

                        // With enough balance, or without a logged-in session, GetUserInfoTask
                        // checks the session first and, on success, sends the wallet debit.
                        mDialog.show();
                        mGetUserInfoTask = new GetUserInfoTask(phone, new GetUserInfoListener() {
                            @Override
                            public void onExpired() {
                                retryLogin();
                            }
                        });
                        mGetUserInfoTask.execute();
                    } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {
                        // bankConnectType "1" opens BankConnectedActivityAdd with the full payment
                        // state. Any other value opens the webview, passing the init response's
                        // redirect URL when there is one.
                        if(bankConnectType.equalsIgnoreCase("1")){
                            Intent intentBankConnect = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intentBankConnect.putExtra("action", "PAYMENT");
                            intentBankConnect.putExtra("paymentType", paymentType);
                            intentBankConnect.putExtra("sumAmount", mSumAmount);
                            intentBankConnect.putExtra("supplierValue", supplierValue);
                            intentBankConnect.putExtra("supplierName", supplierName);
                            intentBankConnect.putExtra("merchantOrderId", mMerchantOrderId);
                            intentBankConnect.putExtra("transactionId", mTransactionId);
                            intentBankConnect.putExtra("bank", mBank);
                            intentBankConnect.putExtra("provinceId", provinceId);
                            intentBankConnect.putExtra("serviceType", serviceType);
                            intentBankConnect.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                            intentBankConnect.putExtra("createOrderRequest", mCreateOrderRequest);
                            intentBankConnect.putExtra("bookingBusSuccess", mBookingBusSuccess);
                            if (mInitResponse != null) {
                                intentBankConnect.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            }
                            intentBankConnect.putExtra("createTransactionResponse", createTransactionResponse);
                            intentBankConnect.putExtra("paymentSelected", mPaymentSelected);
                            intentBankConnect.putExtra("fee", iFee);
                            intentBankConnect.putExtra("discountAmount", discountAmount);
                            startActivity(intentBankConnect);
                        }
                        else {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType",serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            if (mInitResponse != null) {
                                bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                            }
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);

                            BookingBusFragmentWebviewTransfer fragment = new BookingBusFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // CONNECTED pays with the saved account. The bank code comes from
                        // mWalletBankCustom, or is empty when that is missing.
                        if (mWalletBankCustom != null &&
                                mWalletBankCustom.getCode() != null) {
                            mBank = mWalletBankCustom.getCode();
                        } else {
                            mBank = "";
                        }
                        // Falls back to the payment description when the trip detail can't be serialized
                        String purchasedDetail = METADATA;
                        if(busTransactionDetail != null) {
                            try {
                                Gson gson = new Gson();
                                purchasedDetail = gson.toJson(busTransactionDetail);
                            } catch (Exception ex) {

                            }
                        }
                        String paymentCodePayAgain = mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode();
                        // History string made of the payment code and purchaseDetail between fixed
                        // separators. With an empty purchaseDetail it ends in two # characters.
                        historyDetail = "12"+"#"+paymentCodePayAgain+"#VEXERE"+"##"+purchaseDetail;
                        mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND",
                                purchasedDetail, "" + mSumAmount, userId, mBank,
                                serviceType, mServiceProviderId, ""+channelId,
                                historyDetail, tokenRefresh, mListIdGiftCardSelected,
                                deviceInfo);


                        // With the init flag true, the reply continues to card init or a webview
                        // instead of only re-rendering the summary.
                        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    } else if(mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {

                        // Token payments send channel "3", the token's payment method as the bank,
                        // and empty history, gift and device fields. The reply's HTML or redirect
                        // URL then opens the webview.
                        CreateTransactionRequest createTransactionWithTokenRequest = new CreateTransactionRequest("" + walletId, "VND",
                                METADATA, "" + mSumAmount, userId, Constants.PAYMENT_TOKEN.getPaymentMethod(),
                                serviceType, mServiceProviderId, "3",
                                "", tokenRefresh, "", "");


                        mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(createTransactionWithTokenRequest);
                        mCreateTransactionWithTokenTask.execute();
                    }
                }
            });


            tvBankNameAtm = mView.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = mView.findViewById(R.id.tvBankNameVisa);

            lnWallet = mView.findViewById(R.id.lnWallet);
            lnCardConnect = mView.findViewById(R.id.lnCardConnect);
            lnAtm = mView.findViewById(R.id.lnAtm);
            lnVisa = mView.findViewById(R.id.lnVisa);
            viewSheetSelection = mView.findViewById(R.id.viewSheetSelection);


            tvBankCode = mView.findViewById(R.id.tvBankCode);
            tvBankAccount = mView.findViewById(R.id.tvBankAccount);

            ivBankLogoConnect = mView.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = mView.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = mView.findViewById(R.id.ivBankLogoVisa);

            lnGiftCode = mView.findViewById(R.id.lnGiftCode);
            viewGiftCode = mView.findViewById(R.id.viewGiftCode);
            tvUnSelectGift = mView.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = mView.findViewById(R.id.tvSelectGift);
            tvAmountGift = mView.findViewById(R.id.tvAmountGift);

            // The dialogs are created before any task can start below, because the tasks show and
            // hide mDialog.
            mDialog = new AwesomeProgressDialog(getActivity());
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));

            mAwesomeInfoDialog = new AwesomeInfoDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                    .setNeutralButtonText("Bỏ qua")
                                    .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(getContext(), ActivityHome.class);
                                            intent.putExtra("sessionTimeOut", true);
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
                                    });

            // Notice dialog for pending results. The neutral button returns home as a fresh task,
            // and the positive one opens the dialer with the support number.
            mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                    .setShowBanner(false)
                    .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText("Liên hệ")
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:18000000"));
                            startActivity(intent);
                        }
                    });
            tvDiscountAmount = mView.findViewById(R.id.tvDiscountAmount);
            tvFee = mView.findViewById(R.id.tvFee);
            // fee is still empty at this point; setupPaymentMethod fills it in.
            tvFee.setText(fee);
            String purchasedDetail = "";
            if(busTransactionDetail != null) {
                try {
                    Gson gson = new Gson();
                    purchasedDetail = gson.toJson(busTransactionDetail);
                } catch (Exception ex) {

                }
            }

            // Without a transaction from the arguments, and for any method but VISATOKEN, a
            // transaction is created first with the init flag false so that its reply renders the
            // method. Otherwise the method is rendered at once. Token payments create their
            // transaction when continue is pressed.
            if(createTransactionResponse == null &&
                    !mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                if (mWalletBankCustom != null &&
                        mWalletBankCustom.getCode() != null) {
                    mBank = mWalletBankCustom.getCode();
                } else {
                    mBank = "";
                }
                String paymentCode = mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode();
                historyDetail = "12"+"#"+paymentCode+"#VEXERE"+"##"+purchaseDetail;
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND",
                        purchasedDetail, "" + mSumAmount, userId, mBank,
                        serviceType, mServiceProviderId, ""+channelId,
                        historyDetail, tokenRefresh, mListIdGiftCardSelected,
                        deviceInfo);


                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } else {
                setupPaymentMethod();
            }

            // Opens the gift card sheet with the current candidates. Each choice toggles that card
            // and recomputes the totals.
            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // on below line we are starting our bottom sheet fragment.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard mGiftCard) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + mGiftCard.getId() + "=====" + mGiftCard.getValue());
                            long valueTemp;
                            // A percent card's value is its share of the discounted amount, capped
                            // at getValueMax. For example, 0.05 of 200000 is 10000, which a max of
                            // 8000 reduces to 8000; a card without a percent uses its fixed value.
                            if (mGiftCard.getValuePercent() > (float)0) {
                                float amountTemp = (mSumAmount - discountAmount) * mGiftCard.getValuePercent();

                                if (amountTemp > mGiftCard.getValueMax()) {
                                    valueTemp = mGiftCard.getValueMax();
                                } else {
                                    valueTemp = (long) amountTemp;
                                }
                            } else {
                                valueTemp = mGiftCard.getValue();
                            }
                            if (mListGiftCardSelected.contains(mGiftCard) && !mGiftCard.isSelected()) {
                                mListGiftCardSelected.remove(mGiftCard);
                                // The compound assignment narrows the long value to int
                                // implicitly.
                                mSumAmountGiftCard -= valueTemp;
                            } else {
                                mListGiftCardSelected.add(mGiftCard);
                                mSumAmountGiftCard += valueTemp;
                            }

                            if(mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                // The displayed total is clamped at zero and does not include the
                                // fee.
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                                ? mSumAmount - discountAmount - mSumAmountGiftCard
                                                : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                // An empty selection resets the gift total to zero, so no stale
                                // amount remains.
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                        ? mSumAmount - discountAmount - mSumAmountGiftCard
                                        : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // on below line we are
                    // displaying our bottom sheet fragment.
                    if (isAdded())
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                }
            });
            // Clears the selection flags on the candidates, the picked list, the shared
            // Constants.GIFT_CARD_SELECT and the gift total, and restores the full amount.
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }
                    Constants.GIFT_CARD_SELECT = null;
                    mListGiftCardSelected = new ArrayList<>();
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                            ? mSumAmount - discountAmount - mSumAmountGiftCard
                            : 0) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            });


            this.mAgreementTextview = mView.findViewById(R.id.agreementTextview);

            // API 24 and above use the flagged Html.fromHtml, and older versions use the
            // single-argument form. The second link's anchor and font tags are closed by the text
            // appended after String.format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                String linkFenbeNoSol =
                        "<font color=#057aff><a href='examplepay://pay.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno)
                                + "</a></font>";
                String linkFenbeNoSolTL =
                        "<font color=#057aff><a href='examplepay://pay.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno);
                this.mAgreementTextview.setText(
                        Html.fromHtml(
                                String.format(
                                        getResources().getString(R.string.agreement_payment),
                                        linkFenbeNoSol, linkFenbeNoSolTL) + "</a></font> của ExamplePay", Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                String linkFenbeNoSol =
                        "<font color=#057aff><a href='examplepay://pay.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno)
                                + "</a></font>";
                String linkFenbeNoSolTL =
                        "<font color=#057aff><a href='examplepay://pay.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno);
                this.mAgreementTextview.setText(
                        Html.fromHtml(
                                String.format(
                                        getResources().getString(R.string.agreement_payment),
                                        linkFenbeNoSol, linkFenbeNoSolTL) + "</a></font> của ExamplePay"));
            }


        }

        return mView;
    }

    /**
     * Re-reads the session token on every resume, so requests built afterwards carry the current
     * token; a failure is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Error callback from WalletBankController. It hides both progress dialogs and, when a
     * response exists, chooses a dialog by mUrl. The debit request shows the mapped wallet error,
     * and the confirm request shows pending when mStatusDebitGift is "1" and failure otherwise.
     * Any other URL hides the gift rows, and a null response shows nothing.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        mDialog.hide();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            AwesomeErrorDialog illegalAccessAlertDialog;
            if (response != null) {
                if (mUrl.equals(WalletUser.API_DEBIT_USING_GIFT_CARD)) {
                    illegalAccessAlertDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ?
                                    "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                } else if (mUrl.equals(WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD)) {
                    if (mStatusDebitGift.equalsIgnoreCase("1")) {
                        illegalAccessAlertDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19005550 (nhánh 6) để biết thêm thông tin.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                });
                    } else {
                        // Dismissing this failure dialog refreshes the balance without opening the
                        // success screen.
                        illegalAccessAlertDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19005550 (nhánh 6) để biết thêm thông tin.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        //Get User Info
                                        mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone, false);
                                        mGetUserInfoFinishTask.execute();
                                    }
                                });
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                    return;
                }
                illegalAccessAlertDialog.show();
            }
        }
    }

    /**
     * Sends the wallet debit with the picked gift card ids through
     * WalletService.coreAppDebitDiscount. A 00 reply either opens the OTP fragment or, when no OTP
     * is needed, reads the ticket code and refreshes the user info before opening
     * PaymentSuccessActivity. Other codes show pending, session or error dialogs.
     */
    public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CoreAppDebitRequest mCoreAppDebitRequest;

        public CoreAppDebitDiscountTask(CoreAppDebitRequest coreAppCheckIsdnRequest) {
            this.mCoreAppDebitRequest = coreAppCheckIsdnRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            return new WalletService().coreAppDebitDiscount(mCoreAppDebitRequest);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse result) {
            mDialog.hide();
            AwesomeErrorDialog illegalAccessAlertDialog = null;

            if (result != null && result.getErrorCode() != null) {
                // A refreshed token in the reply is saved to the session before the error code is
                // examined, so even a failed debit updates it.
                if (!TextUtils.isEmpty(result.getTokenRefresh()))
                    mSessionManager.setToken(result.getTokenRefresh());

                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // The debit reply replaces the create-transaction reply in the field, so the
                    // OTP bundle and its feePercent come from it.
                    createTransactionResponse = result;
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + result.getData());
                    try {
                        // The amount actually charged is mSumAmount - discountAmount -
                        // mSumAmountGiftCard + iFee, clamped at 0. For example, 200000 - 10000 -
                        // 20000 + 0 = 170000.
                        int finalSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        if (finalSumAmount < 0)
                            finalSumAmount = 0;
                        final DebitObject debitObject = new Gson().fromJson(result.getData(), DebitObject.class);
                        // Gson returns null for null or empty data. In that case the busy message
                        // is shown and nothing else happens.
                        if (debitObject == null) {
                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                            return;
                        }

                        // An OTP id means the debit still needs confirmation. The OTP fragment
                        // receives the id, the success summary and the state it needs to finish
                        // the payment.
                        if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                            PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                            Bundle mBundle = new Bundle();
                            TopupSuccess topupSuccess = new TopupSuccess(
                                    finalSumAmount
                                    , "Ví Acme"
                                    , "Miễn phí"
                                    , discountAmount
                                    , mTransactionId
                                    , DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp())
                                    , phone
                                    , supplierName
                                    , (int) mSumAmount,
                                    1
                            );
                            try {
                                // The gift card total is added to the summary as its voucher
                                // value.
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);//Add gift card amount
                            } catch (Exception ex) {
                            }
                            mBundle.putString("otpId", debitObject.getOtpId());
                            mBundle.putSerializable("topupSuccess", topupSuccess);
                            mBundle.putSerializable("createTransactionResponse", createTransactionResponse);
                            mBundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);
                            mBundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);

                            mBundle.putString("supplierValue", supplierValue);
                            mBundle.putString("provinceId", provinceId);
                            mBundle.putString("paymentType", paymentType);
                            mBundle.putString("serviceType", serviceType);
                            mBundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                            mBundle.putInt("sumAmount", (int) mSumAmount);
                            mBundle.putString("customerId", mInquirePartnerResponse.getPaymentCode());
                            mBundle.putInt("fee", iFee);
                            mBundle.putString("feePercent", createTransactionResponse.getFeePercent());
                            Fragment fragment = new BookingBusPaymentOtpFragment();
                            fragment.setArguments(mBundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                            Log.e(getTag(), "====chuyen sang man hinh otp");
                        } else {
                            // Without an OTP id the debit is complete, so the ticket code is read
                            // from the nested responseData JSON.
                            String ticketCode = "";
                            DataResponseMain dataResponseMain = new DataResponseMain();
                            try {
                                if (result.getData() != null) {
                                    dataResponseMain = new Gson().fromJson(result.getData(), DataResponseMain.class);
                                    if (dataResponseMain != null) {
                                        if (dataResponseMain.getResponseData() != null) {
                                            BusResponseData busResponseData = new BusResponseData();
                                            busResponseData = new Gson().fromJson(dataResponseMain.getResponseData(), BusResponseData.class);
                                            // A reply without inner data throws here and is
                                            // caught, leaving the ticket code empty.
                                            if (busResponseData != null)
                                                ticketCode = busResponseData.getData().getTicket_code();
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                            }
                            mBookingBusSuccess.setBusTicketCode(ticketCode);
                            PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            // Effectively final copy so the anonymous listener below can read it.
                            // The GetUserInfoFinishTask used there is the controller.request
                            // class, not the inner class of this fragment. Its onSuccess opens the
                            // success screen with the debit's transaction id, and onExpire goes
                            // through Utility.retryLogin.
                            int finalSumAmount1 = finalSumAmount;
                            //Get User Info
                            new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask(phone, true, getActivity(),
                                    new com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onSuccess(final WalletUserResponse walletUser) {
                                    try {
                                        TopupSuccess topupSuccess = new TopupSuccess(
                                                finalSumAmount1//totalAmount
                                                , "Ví Acme"//payment method
                                                , "Miễn phí"//fee
                                                , discountAmount
                                                , debitObject.getTransactionId()//transactionId
                                                , DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp())
                                                , phone
                                                , supplierName
                                                , (int) mSumAmount
                                                , 1
                                        );
                                        try {
                                            topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                        } catch (Exception ex) {
                                        }
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                                        intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        intent.putExtra("customerId", mInquirePartnerResponse.getPaymentCode());
                                        intent.putExtra("sumAmount", mSumAmount);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                    }
                                }

                                @Override
                                public void onFail() {
                                }

                                @Override
                                public void onExpire(String f) {
                                    Utility.retryLogin(getActivity(), f);
                                }
                            }).execute();
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("")) {
                    // An empty error code is treated as still pending rather than as a failure.
                    mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 19005550 (nhánh 6) để biết thêm thông tin.")
                            .show();
                } else {
                    // Codes 112, 111 and 900 are handed to Utility.retryTimeOut instead of the
                    // error dialog.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                        Utility.retryTimeOut(getActivity(), result.getErrorCode());
                        return;
                    }

                    // Other codes show the ERRORS_WALLET message, and dismissing it goes back.
                    illegalAccessAlertDialog = mAwesomeErrorDialog
                            .setMessage(Constants.ERRORS_WALLET.get(result.getErrorCode()) != null ?
                                    Constants.ERRORS_WALLET.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            });
                }
                if (illegalAccessAlertDialog != null)
                    illegalAccessAlertDialog.show();
            } else {
                // With no reply or no error code, the busy message is shown and dismissing it goes
                // back.
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Sends the saved-card init through TransactionServiceV2 and reads the JSON reply. Code 00
     * continues to the OTP activity when the redirect URL contains atm_otp, and to the webview
     * otherwise. Code 03 repeats the request with firstTime false, and other codes show the mapped
     * payment error.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2) {
            this.mInitLocalWithCardRequestV2 = mInitLocalWithCardRequestV2;
        }

        @Override
        protected String doInBackground(String... params) {
            TransactionServiceV2 mTransactionService = new TransactionServiceV2();
            String response = mTransactionService.initLocalWithCardV2(mInitLocalWithCardRequestV2);
            return response;
        }

        @Override
        protected void onCancelled() {
            // On cancel, the handle is cleared and the progress dialog hidden.
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mDialog.hide();
            mInitLocalWithCardTaskV2 = null;
            // A null or empty reply goes to the busy dialog, which finishes the activity when
            // dismissed.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 mInitLocalWithCardResponseV2;
                try {
                    mInitLocalWithCardResponseV2 = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    mInitLocalWithCardResponseV2 = null;
                    Log.e("-----LOI: ", ex.getMessage());
                }

                // JSON that cannot be parsed also ends in the busy dialog, which finishes the
                // activity.
                if (mInitLocalWithCardResponseV2 == null) {
                    AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            getActivity().finish();
                        }
                    }).show();
                } else {
                    if (mInitLocalWithCardResponseV2.getErrorCode() != null && mInitLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle data = new Bundle();
                        data.putString("action", "PAYMENT");
                        data.putString("serviceType", serviceType);
                        data.putString("paymentType", paymentType);
                        data.putString("urlRedirect", mInitLocalWithCardResponseV2.getRedirectUrl());
                        // A first-time request uses this fragment's order id; a repeated request
                        // uses the order id returned in the reply.
                        data.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : mInitLocalWithCardResponseV2.getMerchantOrderId());
                        data.putString("provinceId", provinceId);
                        data.putInt("sumAmount", (int)mSumAmount);
                        data.putInt("discountAmount", discountAmount);
                        data.putString("paymentSelected", mPaymentSelected);
                        data.putString("bankCode", mWalletBankCustom.getCode());
                        String redirectUrl = mInitLocalWithCardResponseV2.getRedirectUrl();
                        // A redirect containing atm_otp opens TopupConfirmBankOtpPaymentActivity
                        // for request code 1 instead of the webview, and its result comes back
                        // through onActivityResult.
                        if (redirectUrl.indexOf("atm_otp") >= 0) {
                            try {
                                // The transaction id is parsed from the redirect URL; on failure
                                // the previous value is sent.
                                transactionId = Utility.getTransactionId(redirectUrl);
                            } catch (Exception ex) {
                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mInitLocalWithCardResponseV2.getMerchantOrderId());
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("sumAmount", (int)mSumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", mWalletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            startActivityForResult(intent, 1);
                        }else {
                            // Other redirects open WaterFragmentWebviewTransfer with the bundle
                            // built above, which includes the saved account's bank code.
                            Fragment mBookingBusPaymentWeb = new WaterFragmentWebviewTransfer();
                            mBookingBusPaymentWeb.setArguments(data);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, mBookingBusPaymentWeb).commitAllowingStateLoss();
                        }
                    } else if(mInitLocalWithCardResponseV2.getErrorCode() != null && mInitLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                        // Retry the request as a non-first-time call
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        // The same request object is sent again, with only the firstTime flag
                        // changed.
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                    } else {
                        // ERRORS_PAYMENT maps the code to a message. Dismissing the dialog keeps
                        // the user on this screen.
                        String errorMessage = Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponseV2.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(mInitLocalWithCardResponseV2.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                        AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(errorMessage);
                        errorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
                    }

                }
            } else {
                AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().finish();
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

    /**
     * Creates the token transaction through TransactionServiceV2 with its second argument true. On
     * 00 it stores the reply, fee, discount and order id, then sends the HTML or redirect URL
     * carried in DataPaymentToken to the webview. Other codes show the mapped payment error and go
     * back.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest mCreateTransactionRequest) {
            this.mCreateTransactionRequest = mCreateTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            TransactionServiceV2 mTransactionServiceV2 = new TransactionServiceV2();
            return mTransactionServiceV2.createTransaction(mCreateTransactionRequest, true);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {

                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // The parameter shadows the field of the same name, hence the qualified
                    // assignment.
                    BookingBusPaymentDetail.this.createTransactionResponse = createTransactionResponse;
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // The order id is kept as a string; the webview receives it as
                    // merchantOrderId.
                    mMerchantOrderId = "" + createTransactionResponse.getMerchantOrderId();
                    if (createTransactionResponse.getData() != null) {
                        String responseData = "";

                        // Set when the token holds neither HTML nor a redirect URL
                        boolean isFail = false;
                        try {
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                // HTML content is preferred over a redirect URL, and either one is
                                // passed to the webview as urlRedirect.
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    responseData = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    responseData = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    isFail = true;
                                }
                            }

                        } catch (Exception ex) {
                            responseData = "";
                        }

                        if (!isFail){
                            if (responseData != null && !"".equalsIgnoreCase(responseData)) {
                                Bundle data = new Bundle();
                                data.putString("action", "PAYMENT");
                                data.putString("serviceType", serviceType);
                                data.putString("paymentType", paymentType);
                                data.putString("paymentSelected", mPaymentSelected);
                                data.putString("urlRedirect", responseData);
                                data.putString("merchantOrderId", mMerchantOrderId);
                                data.putString("provinceId", provinceId);
                                data.putInt("sumAmount", (int)mSumAmount);
                                data.putInt("discountAmount", discountAmount);
                                data.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());
                                Fragment mBookingBusPaymentWeb = new WaterFragmentWebviewTransfer();
                                mBookingBusPaymentWeb.setArguments(data);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, mBookingBusPaymentWeb).commitAllowingStateLoss();
                            }else {
                                mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                getActivity().onBackPressed();
                                            }
                                        }).show();
                            }
                        }
                    }else {
                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                }).show();
                    }
                } else {
                    // Unknown codes fall back to the generic busy message, and dismissing goes
                    // back.
                    String errorMessage = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
                    mAwesomeErrorDialog.setMessage(errorMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
            } else {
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

    /**
     * Creates a transaction through the static TransactionServiceV2.createTransaction. With the
     * init flag false, a successful reply only re-renders the summary. With it true and a
     * CONNECTED method, the reply is parsed as an InitResponse and continues to card init or a
     * webview.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest request, boolean action) {
            mCreateTransactionRequest = request;
            mIsInitLocalWithCard = action;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            new TransactionServiceV2();
            return TransactionServiceV2.createTransaction(mCreateTransactionRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            mDialog.hide();
            // A missing reply or error code shows the busy message and goes back.
            if (createTransactionResponse == null
                    || createTransactionResponse.getErrorCode() == null) {
                mAwesomeErrorDialog
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        }).show();
                return;
            }

            if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                // The reply is stored before the fee and discount are read, so setupPaymentMethod
                // sees the new values.
                BookingBusPaymentDetail.this.createTransactionResponse = createTransactionResponse;

                // The server's fee and discount replace the values from the arguments whenever
                // they are non-empty.
                if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                    iFee = Integer.parseInt(createTransactionResponse.getFee());
                }
                if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                }
                // Re-render only on the plain create path; the init path moves on to another
                // screen instead.
                if (!mIsInitLocalWithCard) {
                    setupPaymentMethod();
                }

                if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
                    try {
                        org.codehaus.jackson.map.ObjectMapper om = null;
                        om = new org.codehaus.jackson.map.ObjectMapper();
                        // The data field is itself a JSON string, which Jackson parses into
                        // InitResponse.
                        InitResponse initResponse = om.readValue(createTransactionResponse.getData(), InitResponse.class);
                        mMerchantOrderId = createTransactionResponse.getMerchantOrderId() + "";
                        // Payment type "1" goes through card init with the saved card; any other
                        // type opens the webview with the init response's redirect URL.
                        if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                            String mDate = "";
                            if ((mWalletBankCustom.getIssueDate() != null) &&
                                    (!mWalletBankCustom.getIssueDate().equalsIgnoreCase(""))) {
                                // The issue date is converted from yyyy-MM-dd to MM/yy, that is a
                                // two-digit month and a two-digit year. A parse failure leaves it
                                // empty.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                try {
                                    date = simpleDateFormat.parse(mWalletBankCustom.getIssueDate());

                                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/yy");
                                    mDate = simpleDateFormat2.format(date);//mDate=05/20

                                } catch (Exception ex) {
                                    PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                                }
                            }

                            String mTranDate_s = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
                            // keep only the digits of the timestamp
                            mTranDate_s = mTranDate_s.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                            // request:
                            InitLocalWithCardRequestV2 initLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true,
                                    mMerchantOrderId,
                                    "2",
                                    Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(),
                                    Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                    Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(),
                                    identifier,
                                    mDate,
                                    mTranDate_s,
                                    "");
                            // firstTime is true, so the 00 branch of the reply uses this
                            // fragment's order id. The account name and card number are stripped
                            // of diacritics with Unicode2Nosign, trimmed and upper-cased, and the
                            // card number fills two positions of the request.
                            mInitLocalWithCardTaskV2 = (BookingBusPaymentDetail.this).new
                                    InitLocalWithCardTaskV2(initLocalWithCardRequestV2);
                            mInitLocalWithCardTaskV2.execute(new String[0]);
                        } else {
                            mDialog.hide();
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("urlRedirect",
                                    initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", mMerchantOrderId);

                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", mBank);

                            Fragment fragment = new WaterFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        }
                    } catch (Exception ex) {
                        // Any parse or build failure is only logged. The progress dialog was
                        // already hidden, so the user stays on this screen.
                        Log.e("-----LOI: ", ex.getMessage());
                    }
                }
            } else {
                mAwesomeErrorDialog
                        .setMessage(Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().onBackPressed();
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /**
     * Confirms the debit with a status through DebitService.confirmWithDiscount, then shows the
     * outcome. Code 00 with status "1" shows a success dialog for about a second before
     * GetUserInfoFinishTask opens the success screen. Other combinations show pending or failure
     * dialogs, and the failure ones refresh the balance when dismissed.
     */
    public class ConfirmBusTask extends AsyncTask<String, String, DebitResult> {
        private final DebitRequest mDebitRequest;
        private final String mStatus;
        /**
         * Its own progress dialog, which shadows the fragment's mDialog. It is created with
         * getActivity() when the task object is constructed.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        ConfirmBusTask(DebitRequest debitRequest, String status) {
            mDebitRequest = debitRequest;
            mStatus = status;
        }

        @Override
        protected DebitResult doInBackground(String... params) {
            String typeCM;
            Log.e("---ConfirmFly", "status: " + mStatus);
            // Type string built from the partner payment code with # separators and the provider
            // literal. Without a partner reply the code part is empty, but the separators stay.
            typeCM = "12" + "#"
                    + ((mInquirePartnerResponse == null) ? ""
                    : mInquirePartnerResponse.getPaymentCode()) + "#"
                    + "VEXERE#"
                    + "#";
            DebitResult mDebitResult = new DebitService().confirmWithDiscount(mDebitRequest, mStatus, typeCM);
            Log.e("---ConfirmFly", "result: ");
            return mDebitResult;
        }

        @Override
        protected void onCancelled() {
            mConfirmBusTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(DebitResult result) {
            mConfirmBusTask = null;
            mDialog.hide();
            AwesomeErrorDialog awesomeErrorDialog;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (mStatus.equalsIgnoreCase("1")) {
                        final AwesomeSuccessDialog awesomeSuccessDialog = new AwesomeSuccessDialog(getActivity()).setMessage("Giao dịch mua vé xe thành công!");
                        // One-second timer: each tick shows the success dialog again, and onFinish
                        // hides it and refreshes the user info with the success flag.
                        new CountDownTimer(1000, 500) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                awesomeSuccessDialog.show();
                            }

                            @Override
                            public void onFinish() {
                                awesomeSuccessDialog.hide();
                                mGetUserInfoFinishTask = (BookingBusPaymentDetail.this).new
                                        GetUserInfoFinishTask(phone, true);
                                mGetUserInfoFinishTask.execute(new String[0]);
                            }
                        }.start();
                    } else {
                        awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                                .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số " +
                                        "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                        awesomeErrorDialog.show();
                    }
                } else {
                    if (mStatus.equalsIgnoreCase("1")) {
                        awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                                .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số " +
                                        "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                        awesomeErrorDialog.show();
                    } else {
                        awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                                .setButtonText("Bỏ qua").setTitle(getString(R.string.app_name))
                                .setMessage("Giao dịch thất bại, vui lòng liên hệ với số " +
                                        "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        awesomeErrorDialog.setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                mGetUserInfoFinishTask = (new GetUserInfoFinishTask(phone, false));
                                mGetUserInfoFinishTask.execute();
                            }
                        });
                        awesomeErrorDialog.show();
                    }
                }
            } else {
                awesomeErrorDialog = (new AwesomeErrorDialog(getActivity()))
                        .setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name))
                        .setMessage("Giao dịch thất bại, vui lòng liên hệ với số " +
                                "tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                awesomeErrorDialog.setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mGetUserInfoFinishTask = (new GetUserInfoFinishTask(phone, false));
                        mGetUserInfoFinishTask.execute();
                    }
                });
                awesomeErrorDialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Pays the booking with the partner through BusServiceCommon.pay and turns the partner reply
     * into a confirm status. With gift cards, the confirm goes through WalletBankController;
     * without them, ConfirmBusTask confirms the debit.
     */
    private class CarBookingPayTask extends AsyncTask<String, String, String> {

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final CarBookingPayRequest mCarBookingPayRequest;
        private final DebitRequest mDebitRequest;

        public CarBookingPayTask(CarBookingPayRequest request, DebitRequest debitRequest) {
            mCarBookingPayRequest = request;
            mDebitRequest = debitRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            String out = "";
            try {
                // A failure is logged and leaves an empty reply, which the status mapping treats
                // like no reply.
                out = BusServiceCommon.pay(mCarBookingPayRequest);
            } catch (Exception ex) {
                Log.e("------ex", ex.getMessage());
            }
            Log.e("------OUT", out);
            return out;
        }


        @Override
        protected void onPostExecute(final String out) {
            pDialog.hide();
            // A positive gift card total selects the controller confirm path, whose reply arrives
            // in onComplete.
            if (mSumAmountGiftCard > 0) {
                boolean check = true;
                if (out == null) {
                    check = false;
                } else if ("".equalsIgnoreCase(out)) {
                    check = false;
                }
                // check is false for a null or empty reply, which maps straight to status "2".
                if (check) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        carBookingPayResponse = mapper.readValue(out, CarBookingPayResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (carBookingPayResponse != null) {
                        // Response code 101 maps to status "1" and any other code to "3"; a
                        // missing or empty reply maps to "2".
                        if (carBookingPayResponse.getResponseCode().equalsIgnoreCase("101")) {
                            mStatusDebitGift = "1";
                        } else {
                            mStatusDebitGift = "3";
                        }
                    } else {
                        mStatusDebitGift = "2";
                    }
                } else {
                    mStatusDebitGift = "2";
                }
                // Without a network the confirm is not sent, and only a network error is shown.
                boolean networkAvailable = NetworkUtil.isAvailable(getActivity());
                if (networkAvailable) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // mUrl is set before the request so that onError knows which request failed.
                    mUrl = WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD;
                    String description = "12#"
                            + ((mInquirePartnerResponse == null) ? "" : mInquirePartnerResponse.getPaymentCode())
                            + "#" + "VEXERE" + "##";
                    // The confirm carries the wallet id, the debit's reference transaction id, the
                    // mapped status and a history-style description.
                    mWalletBankController.confirmDebitUsingGiftCard("CONFIRM", "2.0.0", walletId, mDebitRequest.getReferenceTransactionId(),
                            mStatusDebitGift, description, mUrl);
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

            } else {
                // Same mapping as the gift card path, but here the confirm runs directly through
                // ConfirmBusTask.
                boolean check = true;
                if (out == null) {
                    check = false;
                } else if ("".equalsIgnoreCase(out)) {
                    check = false;
                }
                if (check) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        carBookingPayResponse = mapper.readValue(out, CarBookingPayResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (carBookingPayResponse != null) {
                        if (carBookingPayResponse.getResponseCode().equalsIgnoreCase("101")) {
                            mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "1");
                            mConfirmBusTask.execute();
                        } else {
                            mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "3");
                            mConfirmBusTask.execute();
                        }
                    } else {
                        mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "2");
                        mConfirmBusTask.execute();
                    }
                } else {
                    mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "2");
                    mConfirmBusTask.execute();
                }
            }

        }


        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

    }


    /**
     * Fetches the user's vouchers through PromotionService and caches them in
     * Constants.LIST_MY_VOUCHER. It builds the candidate gift cards with the same filter
     * setupPaymentMethod uses, and the gift rows become visible only when at least one voucher
     * qualifies.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {


        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();
            String out = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse listVoucherResponse = null;
            try {
                // A parse failure returns null, which leads to hidden gift rows.
                listVoucherResponse = new Gson().fromJson(out, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return listVoucherResponse;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse listVoucherResponse) {
            mGetListVoucherTask = null;
            mDialog.hide();

            // The rows are hidden by default, which covers an empty or missing reply.
            int vInvisible = View.GONE;
            if (listVoucherResponse != null
                    && listVoucherResponse.getData() != null
                    && listVoucherResponse.getData().getMyVoucherDetail() != null
                    && listVoucherResponse.getData().getMyVoucherDetail().size() > 0) {
                // The cache is replaced only when the reply has vouchers; an empty reply leaves
                // the cache as it was.
                Constants.LIST_MY_VOUCHER = new ArrayList<MyVoucherDetail>();
                Constants.LIST_MY_VOUCHER.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    for (MyVoucherDetail itemVoucher : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(itemVoucher.getId(),
                                itemVoucher.getAccountId(),
                                itemVoucher.getAccountType(),
                                itemVoucher.getVoucherCode(),
                                itemVoucher.getVoucherConfigId(),
                                itemVoucher.getServiceCode(),
                                itemVoucher.getCreateDate(),
                                itemVoucher.getExpiredDate(),
                                itemVoucher.getStatus(),
                                itemVoucher.getVoucherValue(),
                                itemVoucher.getVoucherShareId(),
                                itemVoucher.getVoucherConfigDetailId(),
                                itemVoucher.getVoucherValueFixed(),
                                itemVoucher.getVoucherValuePercent(),
                                itemVoucher.getVoucherValueMax(),
                                itemVoucher.getDescription(),
                                itemVoucher.getImage(),
                                itemVoucher.getTitle());

                        if (Util.checkVoucherValid(myVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)
                                && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(itemVoucher.getId(),
                                    "",
                                    itemVoucher.getTitle(),
                                    1,
                                    itemVoucher.getCreateDate(),
                                    itemVoucher.getExpiredDate(),
                                    itemVoucher.getVoucherValueFixed(),
                                    itemVoucher.getTitle(),
                                    itemVoucher.getDescription(),
                                    itemVoucher.getVoucherValuePercent(),
                                    itemVoucher.getVoucherValueMax());
                            mListGiftCard.add(giftCard);
                            try {
                                mSumPromotionAmount += giftCard.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // no usable voucher: leave the gift code views as they are
                    if (mListGiftCard == null || mListGiftCard.size() <= 0) {
                        return;
                    }
                    vInvisible = View.VISIBLE;
                }
            }
            lnGiftCode.setVisibility(vInvisible);
            viewGiftCode.setVisibility(vInvisible);
        }

        @Override
        protected void onPreExecute() {

            mDialog.show();
        }
    }

    /**
     * Checks the session before a wallet payment by loading the user info. Error 111 logs the
     * session out and yields null, which calls the listener's onExpired. Otherwise, for payment
     * type BUS with a partner reply and a network, it joins the picked card ids and starts
     * CoreAppDebitDiscountTask.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        private GetUserInfoListener mListener;

        GetUserInfoTask(String phoneNumber, GetUserInfoListener listener) {
            mPhoneNumber = phoneNumber;
            mListener = listener;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            WalletUserResponse result = walletUserService.getUserInfo(mPhoneNumber);
            if (result.getErrorCode().equals("111")) {
                try {
                    mDialog.hide();
                } catch (Exception ex) {
                }
                // The session is marked logged out before the listener shows the expired dialog.
                SessionManager.getInstance(getActivity()).setLogin(false);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final WalletUserResponse result) {
            mGetUserInfoTask = null;

            if (result == null) {
                if (mListener != null) {
                    mListener.onExpired();
                }
            } else {
                String paymentCode = "";
                String ticketPrice = "";
                try {
                    if (paymentType.equalsIgnoreCase("BUS")) {
                        paymentCode = (mInquirePartnerResponse == null) ? "" : mInquirePartnerResponse.getPaymentCode();
                        ticketPrice = provinceId;
                    }
                } catch (Exception ex) {
                    paymentCode = "";
                    ticketPrice = "";
                }
                AwesomeDialogBuilder dialog = null;
                if (result != null) {
                    if (paymentType.equalsIgnoreCase("BUS")) {
                        boolean check = true;
                        if (mInquirePartnerResponse == null) {
                            check = false;
                        }
                        if (check) {
                            boolean networkAvailable = NetworkUtil.isAvailable(getActivity());
                            if (networkAvailable) {
                                // gửi debit tới core-app kèm danh sách gift card đã chọn
                                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                    mListIdGiftCardSelected = "";
                                    for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                        GiftCard item = mListGiftCardSelected.get(i);
                                        // Ids are joined with semicolons; for example, cards 11,
                                        // 12 and 13 give "11;12;13".
                                        mListIdGiftCardSelected = (i == 0 ? mListIdGiftCardSelected : (mListIdGiftCardSelected + ";")) + item.getId();
                                    }
                                }
                                // The debit is tied to the merchant order id of the stored
                                // create-transaction reply, so that reply must exist before
                                // continue is pressed.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "",
                                        tokenRefresh,
                                        mListIdGiftCardSelected,
                                        deviceInfo,
                                        "");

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
                        }
                    }
                } else {
                    mDialog.hide();
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.error_dialog_title))
                            .setMessage("Vui lòng liên hệ quản trị hệ thống FenbeNo!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().finish();
                                }
                            });
                    dialog.show();
                }

            }
        }
    }

    /**
     * Refreshes the wallet balance after a payment attempt. When it was built with the success
     * flag and the reply is 00, it also opens PaymentSuccessActivity as the new task root.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private boolean mIsSuccess = false;

        GetUserInfoFinishTask(String phoneNumber, boolean isSuccess) {
            mPhoneNumber = phoneNumber;
            mIsSuccess = isSuccess;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {

            WalletUserService walletUserService = new WalletUserService();
            WalletUserResponse result = walletUserService.getUserInfo(mPhoneNumber);
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetUserInfoFinishTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse result) {
            mGetUserInfoFinishTask = null;
            pDialog.hide();
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    long balance = 0;
                    // The session balance becomes the sum of all accounts' available balances; for
                    // example, 150000 and 20000 give "170000". An account whose balance cannot be
                    // read is skipped.
                    for (WalletAccount item : result.getData().getWalletAccount()) {
                        try {
                            balance += item.getAvailableBalance();
                        } catch (Exception ex) {
                        }
                    }
                    SessionManager.getInstance(getActivity()).setBalance(balance + "");
                } catch (Exception ex) {
                }
                // Without the success flag only the balance is refreshed, and the user stays on
                // the current screen.
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00") && mIsSuccess) {
                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("paymentType", "BUS");
                    intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

        }
    }

}

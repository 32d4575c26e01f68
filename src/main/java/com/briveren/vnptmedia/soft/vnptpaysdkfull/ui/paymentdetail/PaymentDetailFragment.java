package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutionException;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import android.net.Uri;
import android.text.Html;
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
import androidx.core.content.ContextCompat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvFragmentPaymentOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import java.util.Calendar;
import androidx.fragment.app.FragmentTransaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.codehaus.jackson.map.ObjectMapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
/**
 * Payment summary screen. It shows label/value rows for one payment type, then a spacer, the
 * starting amount, the discount and the fee. It also receives request callbacks through
 * BaseController.RequestListener.
 *
 * Payment confirmation screen. It shows the chosen payment method and the total, and passes the
 * payment context on when the method changes.
 *
 * Payment confirmation screen for several bill and top-up types. The fields hold the context of
 * the payment in progress, and they are read again when the payment option screen returns its
 * result.
 *
 * Reads session values and device details on create, and shows or hides the gift-code views from
 * the gift card list response.
 *
 * Shows the amount due and the chosen funding source and lets the user apply gift cards. On
 * Continue it debits the wallet, opens a bank transfer screen, or creates a transaction for a
 * connected bank or a stored token, depending on mPaymentSelected and paymentType.
 *
 * Payment detail screen. It runs the card init request, then picks the next screen from the
 * payment type and the redirect URL: a webview fragment or the bank OTP activity.
 *
 * Screen that creates a payment transaction and hands off to a webview transfer fragment. The
 * fields below hold what each payment type passes on in the hand-off arguments.
 *
 * Fragment that shows a payment's details and, on a successful create-transaction response, either
 * starts card initialisation or hands the redirect URL to a webview-transfer fragment chosen by
 * paymentType.
 *
 * Payment summary screen that loads the user's vouchers, turns the eligible ones into gift cards
 * and enables or disables mContinue from the payable amount.
 */
public class PaymentDetailFragment extends Fragment
        implements BaseController.RequestListener {

    public static final String TAG = PaymentDetailFragment.class.getName();

    public Activity activity;

    // UI
    private View view;
    /**
     * Shows whole numbers with grouping. Every amount on screen is formatted with it and suffixed
     * with "đ".
     */
    /**
     * Groups thousands and drops decimals, so 1500000 is shown as "1,500,000".
     */
    /**
     * Groups digits in threes with no decimals. The separator symbol comes from the device's
     * default locale, so 1500000 may show as "1,500,000" or "1.500.000". Only whole numbers are
     * formatted with it here.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private Typeface font_regular;
    private Button mContinue;
    private TextView sumAmountTitle;
    private TextView tvSumAmount;
    private LinearLayout lnWarningNote;
    private TextView tvWarningNote;
    private TextView tvSelectGift;
    private TextView tvAmountGift;
    private TextView tvUnSelectGift;
    private TextView mAgreementTextview;
    private TextView tvActiveBalance;
    private TextView tvBankAccount;
    private LinearLayout lnWallet;
    private LinearLayout lnVisa;
    private TextView tvBankNameVisa;
    private ImageView ivBankLogoVisa;
    private TextView tvBankAccountVisaToken;
    private LinearLayout lnCardConnect;
    private LinearLayout lnAtm;
    private LinearLayout lnBankConnectDetail1;
    private TextView tvBankNameVisaToken;
    private ImageView ivBankLogoVisaToken;
    private TextView tvBankCode;
    private TextView tvBankNameAtm;
    private ImageView ivBankLogoAtm;
    private TextView tvBankName1;
    private ImageView ivBankLogoConnect;
    private LinearLayout lnInput;
    private LinearLayout lnVisaToken;
    private ImageView ivBankLogo1;
    private LinearLayout lnWallet1;
    private LinearLayout lnVisa1;
    private LinearLayout lnAtm1;
    private TextView tvActiveBalance1;
    private TextView tvBankAccount1;
    private LinearLayout lnConnectNow1;
    private LinearLayout lnCardConnect1;
    private TextView tvChangeMethodWallet;
    private TextView tvChangeMethodVisa;
    private TextView tvChangeMethodConnect;
    private TextView tvChangeMethodVisaToken;
    private TextView tvChangeMethodAtm;
    private LinearLayout lnGiftCode;
    private View viewGiftCode;

    /**
     * Starts null, so it must be assigned before either task runs; both onPreExecute methods call
     * show() on it.
     */
    private AwesomeProgressDialog mDialog = null;
    //Dialog
    // Error Dialog
    private AwesomeErrorDialog mAwesomeErrorDialog;

    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;

    private View viewSheetSelection;

    private List<GiftCard> mListGiftCard;

    private List<GiftCard> mListGiftCardSelected;
    /**
     * Ids of the applied gift cards joined with ';'. Empty when none has been applied.
     */
    private String mListIdGiftCardSelected = "";
    /**
     * Running total of applied gift card values, kept as an int.
     */
    private int mSumAmountGiftCard = 0;
    private String debitGiftcardStatus = "";
    private GetListVoucherTask mGetListVoucherTask = null;

    private WalletBankController mWalletUserController;
    private GetListBankAccountTask mGetListBankAccount = null;
    /**
     * At field initialisation the fragment is not yet attached, so getActivity() returns null
     * here. onResume fetches the instance again with the attached activity.
     */
    // Share Preferences
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Sent as the account id in the voucher request. It stays "0" unless it is assigned elsewhere.
     */
    private String userId = "0";
    private int walletId = 0;
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    /**
     * Held as a long but passed on as an int, so it is narrowed when the bundle is built.
     */
    /**
     * Held as a long but passed on as an int, so it must stay within 2,147,483,647 to arrive
     * unchanged.
     */
    /**
     * Order amount before discount and gift cards, read from an int argument.
     */
    /**
     * Amounts are shown in whole đồng. mSumAmount is long, while the discount and fee are int.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private String moneyValue;
    private int feeType;

    /**
     * Starts non-null so getCode() can be read for the arguments.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private String bankConnectType = "";

    private SearchTrain searchTrain;
    private String dataSeachTrain = "";

    private String paymentType = "";

    // TOPUP data
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "0";

    // thong tin service
    private String serviceName = "";
    private String customerId = "";
    private String billingInquireResponse;
    private String supplier = "";

    //truyen data qua PG
    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String mMerchantOrderId = "";
    private String mBank = "";
    private String mTransactionId = "";
    private String resultSucessTransID = "";

    private String tokenRefresh = "";
    private String deviceInfo = "";
    /**
     * '#'-separated summary sent with the transaction and passed to the OTP and result screens.
     */
    private String historyDetail = "";
    private String identifier = "";
    private String purchaseDetail = "";
    /**
     * Guards the one-time use of Constants.GIFT_CARD_SELECT in GetListVoucherTask.
     */
    private boolean isAddFromConstant = false;

    private MyTvNetIntent mMyTvNetIntent;

    //Data
    //khoi tao async create transaction
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    //khoi tao dialog
    private AwesomeInfoDialog mAwesomeInfoDialog;
    //khoi tao dialog notice
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * These keep their previous value, initially 0, when a response leaves fee or discount empty.
     */
    /**
     * Taken off mSumAmount before gift cards in every total shown or checked.
     */
    private int discountAmount = 0;//so tien duoc giam theo promotion
    /**
     * Added only in the wallet balance check on Continue and in the paid amount given to result
     * screens.
     */
    private int iFee = 0;//so tien phi
    private long mSumPromotionAmount = 0;

    private boolean isConnected = false;
    //trang thai quay lai phuong thuc thanh toan truoc do
    private String mPaymentSelected = "";

    private WaterCompany waterCompany;
    private InquirePartnerResponse inquirePartnerResponse;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;

    // ve may bay
    private OlalaData olalaData;
    private BillDetail billDetail;
    private Student student;
    ArrayList<PersonalInforPVI> personalInforPVIS;

    private boolean isUsedFeeToken = false;

    // QR
    private QrVnPayContent mQrVnPayContent;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private CheckQrCodeRequest checkQrCodeRequest;

    /**
     * Kept in a field so the tick and finish callbacks can cancel the same timer that started
     * them.
     */
    // THREAD
    private CountDownTimer countDownTimer;

    private InsertSqliteTask mInsertSqliteTask = null;

    //check transaction status
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;


    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            List<WalletBankCustom> response = null;

            return response;
        }
    }

    /**
     * Represents an asynchronous insert sqlite task.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {


        @Override
        protected Long doInBackground(String... params) {
            Long result = 0l;

            return result;
        }
    }

    //calculate + price + gift card
    private void addOneGiftCard(GiftCard mGiftCard, String mPhone, String mServiceCode, boolean isClickedOnSummary) {
        // a card missing from the voucher list counts as usable
        boolean isAvaiable = true;

        for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
            if (myVoucherDetail.getId() == mGiftCard.getId()) {
                isAvaiable = Util.checkVoucherValid(myVoucherDetail.getServiceCode(), mPhone, mServiceCode) && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE");
                break;
            }
        }
        if (isAvaiable) {
            long mGiftCardAmount = -1;
            try {
                if (!TextUtils.isEmpty(mGiftCard.getVoucherValue())){
                    mGiftCardAmount = Long.valueOf(mGiftCard.getVoucherValue());
                }
            } catch (Exception e) {

            }
            if (mGiftCardAmount <= 0) {
                if (mGiftCard.getValuePercent() > 0) {
                    float percent = (mSumAmount - discountAmount) * mGiftCard.getValuePercent();
                    if (percent > mGiftCard.getValueMax()) {
                        mGiftCardAmount = mGiftCard.getValueMax();
                    } else {
                        mGiftCardAmount = (long) percent;
                    }
                } else {
                    mGiftCardAmount = mGiftCard.getValue();
                }
            }
            if (mListGiftCardSelected.contains(mGiftCard) && !mGiftCard.isSelected()) {
                mListGiftCardSelected.remove(mGiftCard);
                mSumAmountGiftCard = (int) (mSumAmountGiftCard - mGiftCardAmount);
            } else {
                mListGiftCardSelected.add(mGiftCard);
                mSumAmountGiftCard = (int) (mSumAmountGiftCard + mGiftCardAmount);
            }

            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                // cai nay se la tong tien mServiceCost - thanh tien qua tang
                long mRemainAmount = mSumAmount - discountAmount - mSumAmountGiftCard;
                tvSumAmount.setText(nft.format(mRemainAmount >= 0 ? mRemainAmount : 0) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(View.VISIBLE);
                tvUnSelectGift.setVisibility(View.VISIBLE);
                tvSelectGift.setVisibility(View.GONE);
            } else {
                // show gift card selector
                mSumAmountGiftCard = 0;
                // cai nay se la tong tien mServiceCost - thanh tien qua tang
                long mRemainAmount = mSumAmount - discountAmount - mSumAmountGiftCard;
                tvSumAmount.setText(nft.format(mRemainAmount >= 0 ? mRemainAmount : 0) + "đ");
                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                tvAmountGift.setVisibility(View.GONE);
                tvUnSelectGift.setVisibility(View.GONE);
                tvSelectGift.setVisibility(View.VISIBLE);
            }

        } else {
            if (isClickedOnSummary) {
                new AwesomeErrorDialog(getActivity())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                        .setButtonText("Đóng")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            }
        }
    }

    private InitResponse mInitResponse = null;

    private void clickOnChangeMethod() {

        String billingInquireResponse = "";
        if (paymentType.equalsIgnoreCase("TOPUP")) {
            billingInquireResponse = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + ",Android FenbeNo";
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            billingInquireResponse = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + receivePhone + ",Android FenbeNo";
        } else {
            if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                billingInquireResponse = inquirePartnerMainResponse.getInquireId();
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                billingInquireResponse = this.billingInquireResponse;
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                billingInquireResponse = "Mua ve may bay 53,OLALA," + olalaData.billcode + ",Android FenbeNo";
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                billingInquireResponse = inquirePartnerMainResponse.getInquireId();
            }
        }

        String bankCode = "";
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            if (mWalletBankCustom != null && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
                bankCode = mWalletBankCustom.getCode();
            }
        }
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                mCreateTransactionRequest = new CreateTransactionRequest(
                        walletId + "",
                        "VND",
                        billingInquireResponse,
                        mSumAmount + "",
                        userId,
                        Constants.PAYMENT_TOKEN.getPaymentMethod(),
                        serviceType,
                        mServiceProviderId,
                        channelId + "",
                        historyDetail,
                        tokenRefresh,
                        mListIdGiftCardSelected,
                        deviceInfo
                );
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            } catch (Exception ex) {
            }
        } else {

            mCreateTransactionRequest = new CreateTransactionRequest(
                    walletId + "",
                    "VND",
                    billingInquireResponse,
                    mSumAmount + "",
                    userId,
                    bankCode,
                    serviceType,
                    mServiceProviderId,
                    channelId + "",
                    historyDetail,
                    tokenRefresh,
                    mListIdGiftCardSelected,
                    deviceInfo
            );
            mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
            mCreateTransactionTask.execute();
        }


    }

    private String transactionId;
    private String timeStart;
    private String timeEnd;

    /**
     * Rebuilds the detail rows in lnInput for the current paymentType, compared
     * case-insensitively. An unknown type, or the default "", leaves the list empty. paymentType
     * must not be null, since these comparisons run outside any try block. Each branch swallows
     * its own exceptions. Rows added before a failure stay, and later rows, often the amount and
     * fee summary, are silently missing.
     */
    private void setUIDetail() {
        // Clearing first lets this method run again without duplicating rows.
        if (lnInput.getChildCount() > 0){
            lnInput.removeAllViews();
        }
        if (paymentType.equalsIgnoreCase("TOPUP")) {
            try {
                //Dich vu nap dien thoai
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Nạp tiền điện thoại", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha mang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //mobile
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số điện thoại", receivePhone, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Menh gia
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                // Transparent spacer 50 pixels high (LayoutParams takes pixels, not dp) between
                // the item details and the amount, discount and fee summary. The local name
                // shadows the view field, which is left unchanged.
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                // A zero or negative iFee shows "Miễn phí" in green. Only a positive fee is
                // printed as an amount, in the normal text colour. The variable named address
                // holds this label.
                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }

        else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            try {
                //Dich vu mua the dien thoai
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Mua mã thẻ di động", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha mang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //mobile
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số điện thoại nhận mã thẻ", receivePhone, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Menh gia
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("MYTV")) {
            try {
                //Dich vu truyen hinh MyTV Net
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Truyền hình MyTV Net", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten tai khoan
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên tài khoản", mMyTvNetIntent.getMemberKey(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //goi dich vu
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Gói dịch vụ", mMyTvNetIntent.getProductName(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //muc gia
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mức giá",  nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Thoi han
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Thời hạn", String.format(getResources().getString(R.string.mytv_package_day),mMyTvNetIntent.getDayOfUse()), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ngay het han
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Ngày hết hạn", mMyTvNetIntent.getExpiredDate(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("VNEDU")) {
            try {
                String curKy = "";
                try {
                    // Field 1 of the "#" split replaces receivePhone, which is then shown as the
                    // student code. Field 7 is the billing term. The split needs at least eight
                    // fields. With two to seven, receivePhone is still replaced because it is read
                    // first, but the inner catch leaves curKy empty and the rows continue. split
                    // drops trailing empty strings, so an empty eighth field also counts as
                    // missing. Without "#" both values stay as they were. The new receivePhone
                    // stays in the field after this call.
                    if (historyDetail.contains("#")) {
                        String[] ss = historyDetail.split("#");
                        receivePhone = ss[1];
                        curKy = ss[7];
                    }
                } catch (Exception e) {

                }
                //Dich vu thanh toan hoc phi
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán học phí", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ten truong
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên trường", student.hoc_sinh_info.ten_truong, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ma hoc sinh
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã học sinh", receivePhone, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ten hoc sinh
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên học sinh", student.hoc_sinh_info.ten_hoc_sinh, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ky cuoc
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", curKy, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            try {
                //Dich vu thanh toán tiền điện
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            try {
                //Dich vu thanh toán tiền điện
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ky cuoc
                StringBuilder ky = new StringBuilder();
                // Periods are joined as "Tháng X," with a space before every entry after the
                // first. A period equal to "Others", in any letter case, is shown as the
                // electricity service fee instead. A null period month throws, and the summary
                // rows are lost.
                if (inquirePartnerMainResponse.getBillDetails() != null && !inquirePartnerMainResponse.getBillDetails().isEmpty()) {
                    for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                        final BillDetail item = inquirePartnerMainResponse.getBillDetails().get(i);
                        if (i > 0) {
                            ky.append(" ");
                        }
                        ky.append(item.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện": "Tháng " + item.getPeriodMonth());
                        ky.append(",");

                    }
                }
                //bo dau phay cuoi
                String kyCuoc = ky.length() > 0 ? ky.substring(0, ky.length() - 1) : "";
                viewLayout = Util.getLayoutPaymentDetailChildren(getContext(), "Kỳ cước", kyCuoc, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("WATER")) {
            try {
                //Dich vu thanh toan tien nuoc
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền nước", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", waterCompany.getCompanyName(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Tim cong ty nuoc theo ma nha cung cap
                if (waterCompany == null) {
                    for (WaterCompany tem : Constants.LIST_WATER_COMPANIES) {
                        if (tem.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            waterCompany = tem;
                            break;
                        }
                    }
                }
                // Company type "2" lists every bill period, one "Tháng" line each. For example,
                // "01" and "02" give "Tháng 01\nTháng 02". Any other type, or no company, shows
                // only the single billDetail period, and no period row if billDetail is null. Each
                // case adds its own spacer, so this branch can show two spacers.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    //Ky cuoc
                    StringBuilder ky = new StringBuilder();
                    // If getBillDetails() is null, the period row is still added with an empty
                    // value.
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            ky.append("Tháng " + inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                ky.append("\n");
                            }
                        }
                    }
                    View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50));
                    view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    lnInput.addView(view);
                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", ky.toString(), R.color.colorTextPrimary, this.font_regular);
                    lnInput.addView(viewLayout);
                }
                else {
                    if (billDetail != null) {
                        View view = new View(getContext());
                        view.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50));
                        view.setBackgroundColor(getResources().getColor(R.color.transparent));
                        lnInput.addView(view);
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", "Tháng " + billDetail.getPeriodMonth(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                    }
                }


                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }

        else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            try {
                //Dich vu
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", serviceName, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", supplier, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma thannh toan
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã thanh toán", customerId, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Cuoc vien thong
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Cước viễn thông", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("PVI")) {
            try {
                String name="", count="", money = "";
                // moneyValue must parse as a long and personalInforPVIS must not be null. Both are
                // used before any row is added, so a failure here leaves the PVI branch with no
                // rows at all. feeType 1 is personal accident cover with a flat price. Any other
                // value is hospital cover priced per person.
                if (feeType == 1) {
                    name = nft.format(Long.parseLong(moneyValue)) + "đ";

                    money = getString(R.string.person_pvi_title);

                    // The count shown is one less than the list size. For example, three entries
                    // give "2".
                    count = String.valueOf(personalInforPVIS.size() - 1);
                } else {
                    name = nft.format(Long.parseLong(moneyValue)) + "đ/ người";

                    money = getString(R.string.accident_pvi_title);

                    count = String.valueOf(personalInforPVIS.size() - 1);
                }

                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Bảo hiểm PVI", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                String temp = "BH Tai nạn cá nhân";
                if (feeType != 1)
                    temp = "BH Nội trú nằm viện";
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", temp, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                viewLayout = Util.getLayoutPaymentDetail(getContext(), getString(R.string.package_pvi), name, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                viewLayout = Util.getLayoutPaymentDetail(getContext(), getString(R.string.fee_number), nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                viewLayout = Util.getLayoutPaymentDetail(getContext(), money, count, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("QRCODE")) {

            try {
                //Dich vu: QRCODE
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tính năng", "Qr Code", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                String date = "";
                if (mQrVnPayContent != null) {
                    // getType() must not be null here. A null type throws, and the outer catch
                    // ends the branch. Only the "Tính năng" row is left, with no amount, discount
                    // or fee rows.
                    if (mQrVnPayContent.getType().equals("6206")) {
                        // Renames the total label, which lives outside lnInput. Only this case
                        // sets it, so it keeps the new text after a later call for another type.
                        sumAmountTitle.setText(getResources().getString(R.string.text_real_amount));
                        if (checkQrCodeHccResponse != null) {
                            // getTotalAmount() is parsed as a long. A non-numeric value ends the
                            // branch before the merchant rows.
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền cần thanh toán", nft.format(Long.parseLong(checkQrCodeHccResponse.getTotalAmount())) + "đ", R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                        }
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_supplier1), mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_service), mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_customer_id), mQrVnPayContent.getConsumerId(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                        // getMethod() must not be null here. Method "12" with a non-empty term
                        // adds the bill period row.
                        if(mQrVnPayContent.getMethod().equals("12") && !TextUtils.isEmpty(mQrVnPayContent.getTerm())) {
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_water_date), mQrVnPayContent.getTerm(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                        }
                        // The note comes from the first request item only. A null note shows as an
                        // empty value. date is reused here as the note text.
                        if(checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {
                            if (checkQrCodeRequest.getItem().get(0).getNote() != null)
                                date = checkQrCodeRequest.getItem().get(0).getNote();
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Ghi chú", date, R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                        }
                    } else {
                        // Inside this else the type is never "6206", so this test passes only for
                        // "6205". Every other type takes the general merchant layout below. When
                        // the filter type is not "01", no detail rows are added and the branch
                        // goes straight to the amount summary. A null getFilterType() throws and
                        // skips that summary too.
                        if (mQrVnPayContent.getType() != null && (mQrVnPayContent.getType() == null || mQrVnPayContent.getType().equalsIgnoreCase("6205") || mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                            // Only type 6205 with filter type 01 shows the merchant rows and the payment date
                            if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, this.font_regular);
                                lnInput.addView(viewLayout);
                                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, this.font_regular);
                                lnInput.addView(viewLayout);
                                if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, this.font_regular);
                                    lnInput.addView(viewLayout);
                                }
                                // getPaymentDate() is read in the yyMMddHHmm pattern. If parsing
                                // or formatting fails, the inner catch drops only the date row,
                                // and the summary still follows.
                                date = mQrVnPayContent.getPaymentDate();
                                try {
                                    String dateTime = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(date, "yyMMddHHmm")));
                                    viewLayout = Util.getLayoutPaymentDetail(getContext(), getString(R.string.qr_date_bill), dateTime, R.color.colorTextPrimary, this.font_regular);
                                    lnInput.addView(viewLayout);
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã điểm bán", mQrVnPayContent.getTerminalLabel(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                            // Method "11" hides the bill number, and so does a null method. An
                            // empty bill number never gets a row.
                            if (mQrVnPayContent.getMethod() != null && !mQrVnPayContent.getMethod().equals("11")) {
                                if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, this.font_regular);
                                    lnInput.addView(viewLayout);
                                }
                            }
                            if(checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {
                                if (checkQrCodeRequest.getItem().get(0).getNote() != null)
                                    date = checkQrCodeRequest.getItem().get(0).getNote();
                                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Ghi chú", date, R.color.colorTextPrimary, this.font_regular);
                                lnInput.addView(viewLayout);
                            }
                        }
                    }
                }

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("OLALA")) {
            try {
                //Dich vu ve may bay
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé máy bay" , R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma don hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã đơn hàng", olalaData.billcode, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            try {
                // getMoreInfor() is split on "#" and read by position: 1 is the province code, 2
                // the package code, 3 the month count and 5 the optional package name. Field 0 is
                // not shown. With fewer than four fields the branch throws partway, and the
                // remaining rows are skipped, including the amount rows. A null getMoreInfor()
                // ends the branch before any row is added.
                String[] strings = mQrVnPayContent.getMoreInfor().split("#");
                //Thanh toan MyTV
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tính năng", "Thanh toán MyTV" , R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //customer
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", mQrVnPayContent.getCustomerId(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ma tinh
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã tỉnh", strings[1], R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ma goi cuoc
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã gói cước", strings[2], R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten goi cuoc
                if (strings.length > 5) {
                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên gói cước", strings[5], R.color.colorTextPrimary, this.font_regular);
                    lnInput.addView(viewLayout);
                }
                //month
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tháng", strings[3], R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("VIMO")) {
            try {
                String curKy = "";
                try {
                    // Same parsing as the VNEDU branch. The receivePhone it sets stays in the
                    // field after this call.
                    if (historyDetail.contains("#")) {
                        String[] ss = historyDetail.split("#");
                        receivePhone = ss[1];
                        curKy = ss[7];
                    }
                } catch (Exception e) {

                }
                //Dich vu ve tau
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé tàu" , R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma dat cho
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã đặt chỗ", searchTrain.getBookingCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }


    }

	private CreateTransactionResponse createTransactionResponse;

	/**
	 * Fills supplier info, shows only the panel of the selected method, then works out the fee and
	 * the total to pay.
	 */
	private void setupPaymentMethod() {

		if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
			supplierValue = Util
					.getSupplierValue(createTransactionResponse
							.getServiceProviderCode());
			supplierName = Util.getServiceProviderName(supplierValue);
		}

		// Non-wallet methods never use gift codes or the balance warning, so Continue is
		// re-enabled here. The wallet branch below decides them itself.
		if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
			lnGiftCode.setVisibility(View.GONE);
			viewGiftCode.setVisibility(View.GONE);
			lnWarningNote.setVisibility(View.GONE);

			mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
			mContinue.setClickable(true);
		}

		if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
			lnWallet.setVisibility(View.VISIBLE);
			lnCardConnect.setVisibility(View.GONE);
			lnAtm.setVisibility(View.GONE);
			lnVisa.setVisibility(View.GONE);
			lnVisaToken.setVisibility(View.GONE);

			if (mSessionManager.isLoggedIn()) {

				// Show ListGiftCode Zone
				// The cached voucher list is always cleared so it gets reloaded
				if(true){
					Constants.LIST_MY_VOUCHER = null;
				}

				if (Constants.LIST_MY_VOUCHER == null) {
					// When offline, the gift zone is hidden and an error is shown, but the balance
					// check below still runs.
					if (NetworkUtil.isAvailable(getActivity())) {
						mGetListVoucherTask = new GetListVoucherTask();
						mGetListVoucherTask.execute();
					} else {
						lnGiftCode.setVisibility(View.GONE);
						viewGiftCode.setVisibility(View.GONE);
						mAwesomeErrorDialog.setMessage(
								getString(R.string.str_network)).show();
					}

				} else {
					mListGiftCard = new ArrayList<GiftCard>();
					mSumPromotionAmount = 0;
					for (MyVoucherDetail voucherDetail : Constants.LIST_MY_VOUCHER) {
						MyVoucherDetail myVoucherDetail = new MyVoucherDetail(
								voucherDetail.getId(),
								voucherDetail.getAccountId(),
								voucherDetail.getAccountType(),
								voucherDetail.getVoucherCode(),
								voucherDetail.getVoucherConfigId(),
								voucherDetail.getServiceCode(),
								voucherDetail.getCreateDate(),
								voucherDetail.getExpiredDate(),
								voucherDetail.getStatus(),
								voucherDetail.getVoucherValue(),
								voucherDetail.getVoucherShareId(),
								voucherDetail.getVoucherConfigDetailId(),
								voucherDetail.getVoucherValueFixed(),
								voucherDetail.getVoucherValuePercent(),
								voucherDetail.getVoucherValueMax(),
								voucherDetail.getDescription(),
								voucherDetail.getImage(),
								voucherDetail.getTitle());
						// A voucher counts only if it matches this service type and provider and
						// its status is ACTIVE, in any letter case. A null status throws here.
						if (Util.checkVoucherValid(
								myVoucherDetail.getServiceCode(), serviceType,
								mServiceProviderId)
								&& myVoucherDetail.getStatus().equalsIgnoreCase(
										"ACTIVE")) {

							GiftCard giftCard = new GiftCard(voucherDetail
									.getId(), "", voucherDetail.getTitle(), 1,
									voucherDetail.getCreateDate(),
									voucherDetail.getExpiredDate(),
									voucherDetail.getVoucherValueFixed(),
									voucherDetail.getTitle(),
									voucherDetail.getDescription(),
									voucherDetail.getVoucherValuePercent(),
									voucherDetail.getVoucherValueMax(),
									voucherDetail.getVoucherValue());
							mListGiftCard.add(giftCard);

							// If reading the value throws, the card stays listed but adds nothing
							// to the promotion sum.
							try {
								mSumPromotionAmount += giftCard.getValue();
							} catch (Exception ex) {
							}

						}
					}

					if (mListGiftCard != null && mListGiftCard.size() > 0) {
						lnGiftCode.setVisibility(View.VISIBLE);
						viewGiftCode.setVisibility(View.VISIBLE);
					} else {
						lnGiftCode.setVisibility(View.GONE);
						viewGiftCode.setVisibility(View.GONE);
					}
				}

				// The amount checked is the total minus discount minus applied gift cards, with no
				// fee. For example 100,000 - 10,000 - 20,000 checks 70,000. A true result shows
				// the warning and disables Continue.
				if (Utility.isBalanceEnough(getActivity(), mSumAmount
						- discountAmount - mSumAmountGiftCard)) {
					lnWarningNote.setVisibility(View.VISIBLE);
					mContinue
							.setBackgroundResource(R.drawable.ripple_effect_button_disable);
					mContinue.setClickable(false);
				} else {
					lnWarningNote.setVisibility(View.GONE);
					mContinue
							.setBackgroundResource(R.drawable.ripple_effect_button_share);
					mContinue.setClickable(true);
				}
			}
		} else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
			tvBankCode.setText(mWalletBankCustom.getCode());
			tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));
			// The logo file name is the bank code. The placeholder shows while the image loads.
			String imgUrl = "https://payments.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
			Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoConnect);
			lnWallet.setVisibility(View.GONE);
			lnCardConnect.setVisibility(View.VISIBLE);
			lnAtm.setVisibility(View.GONE);
			lnVisa.setVisibility(View.GONE);
			lnVisaToken.setVisibility(View.GONE);
		} else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
			tvBankNameAtm.setText(mBank);
			lnWallet.setVisibility(View.GONE);
			lnCardConnect.setVisibility(View.GONE);
			lnAtm.setVisibility(View.VISIBLE);
			lnVisa.setVisibility(View.GONE);
			lnVisaToken.setVisibility(View.GONE);

			String imgUrl = "https://payments.example/img_app/thumbnail_bank/" + mBank + ".png";
			Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoAtm);
		} else if (mPaymentSelected.equalsIgnoreCase("VISA")) {

			tvBankNameVisa.setText(mBank);
			lnWallet.setVisibility(View.GONE);
			lnCardConnect.setVisibility(View.GONE);
			lnAtm.setVisibility(View.GONE);
			lnVisaToken.setVisibility(View.GONE);
			lnVisa.setVisibility(View.VISIBLE);

			String imgUrl = "https://payments.example/img_app/thumbnail_bank/" + mBank + ".png";
			Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisa);

		} else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
			// VISATOKEN needs Constants.PAYMENT_TOKEN to be set; its method name also picks the
			// logo file.
			tvBankNameVisaToken.setText("Thẻ " + Constants.PAYMENT_TOKEN.getPaymentMethod());
			tvBankAccountVisaToken.setText(Constants.PAYMENT_TOKEN.getAccountId());
			lnWallet.setVisibility(View.GONE);
			lnCardConnect.setVisibility(View.GONE);
			lnAtm.setVisibility(View.GONE);
			lnVisa.setVisibility(View.GONE);
			lnVisaToken.setVisibility(View.VISIBLE);

			String imgUrl = "https://payments.example/img_app/thumbnail_bank/" + Constants.PAYMENT_TOKEN.getPaymentMethod() + ".png";
			Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisaToken);
		}

		// The fee counts as free only while iFee is still 0 and the response has no fee or a fee
		// of "0". Once iFee is non-zero, later calls always take the else branch.
		if (iFee == 0 && (this.createTransactionResponse == null || this.createTransactionResponse.getFee() == null || this.createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
			iFee = 0;
			fee = "Miễn phí";
		} else {
			if (this.createTransactionResponse != null) {
				fee = this.createTransactionResponse.getFeePercent();
				try {
					// If the fee does not parse as an int, iFee keeps its previous value while the
					// fee text has already switched to the percent.
					iFee = Integer.parseInt(this.createTransactionResponse.getFee());
				} catch (Exception e) {
				}
			}
		}

		// Shown total is sum minus discount plus fee. For example 100000 - 5000 + 2000 prints
		// 97,000đ, with the grouping separator of the default locale.
		tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee)
				+ "đ");

		setUIDetail();
	}

	private void setupSheetSelection() {
		// One sheet instance is reused. Its arguments and listener are replaced on every call.
		if (mPaymentDetailBottomSheet == null) {
			mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
		}

		Bundle bundle = new Bundle();

		bundle.putLong("sumAmount", mSumAmount);
		// activeBalance is passed only when non-empty. A non-numeric value makes Long.parseLong
		// throw NumberFormatException.
		if (active_balance != null && !active_balance.equals("")) {
			bundle.putLong("activeBalance", Long.parseLong(active_balance));
		}
		bundle.putSerializable("walletBankCustom", mWalletBankCustom);

		mPaymentDetailBottomSheet.setArguments(bundle);

		mPaymentDetailBottomSheet.show(getActivity()
				.getSupportFragmentManager(), "mPaymentDetailBottomSheet");

		mPaymentDetailBottomSheet
				.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {

					@Override
					public void onPaymentChange(String paymentCode,
							WalletBankCustom walletBankCustom) {
						// The sheet is dismissed first. Allowing state loss keeps this from
						// throwing if the callback arrives after state is saved.
						mPaymentDetailBottomSheet.dismissAllowingStateLoss();

						if (walletBankCustom != null) {
							mWalletBankCustom = walletBankCustom;
						}

						Bundle bundleDetail = new Bundle();
						bundleDetail.putString("serviceType", serviceType);
						bundleDetail.putString("paymentType", paymentType);
						bundleDetail.putString("receivePhone", receivePhone);
						bundleDetail.putString("supplierValue", supplierValue);
						bundleDetail.putString("supplierName", supplierName);
						// The sum is narrowed to int, so amounts above Integer.MAX_VALUE wrap.
						bundleDetail.putInt("sumAmount", (int) mSumAmount);
						bundleDetail.putInt("fee", iFee);
						bundleDetail.putInt("discountAmount", discountAmount);
						bundleDetail.putSerializable(
								"createTransactionResponse",
								createTransactionResponse);
						bundleDetail.putSerializable("walletBankCustom",
								mWalletBankCustom);
						bundleDetail.putString("provinceId", provinceId);
						bundleDetail.putSerializable("checkQrRequest",
								checkQrCodeRequest);
						bundleDetail.putSerializable("qrContent",
								mQrVnPayContent);

						bundleDetail.putSerializable(
								"billingInquireResponse",
								billingInquireResponse);

						bundleDetail.putSerializable(
								"inquirePartnerResponse",
								inquirePartnerResponse);

						// This key is filled for every payment type, null or not.
						bundleDetail.putSerializable(
								"inquirePartnerWaterResponse",
								inquirePartnerMainResponse);
						// paymentType must be non-null here; it starts as an empty string.
						if (paymentType
								.equalsIgnoreCase("WATER")) {
							bundleDetail.putSerializable("waterCompany",
									waterCompany);
							// For WATER and ELECTRIC types inquirePartnerMainResponse must be
							// non-null, or this throws.
							bundleDetail.putSerializable("customerId",
									inquirePartnerMainResponse.getPaymentCode());
							bundleDetail
									.putSerializable(
											"inquirePrtnerWaterResponse",
											inquirePartnerMainResponse);
						} else if (paymentType
								.equalsIgnoreCase("ELECTRIC")
								|| paymentType
										.equalsIgnoreCase("ELECTRIC_V2")) {
							bundleDetail.putSerializable("customerId",
									inquirePartnerMainResponse.getPaymentCode());
							bundleDetail
									.putSerializable(
											"inquirePartnerElectricResponse",
											inquirePartnerMainResponse);
						}

						if (paymentType.equalsIgnoreCase("MYTV")) {
							bundleDetail.putSerializable("mytvnetIntent",
									mMyTvNetIntent);
						}

						if (paymentType
								.equalsIgnoreCase("BILLVNPT")) {
							bundleDetail.putSerializable("inquireResponse",
									inquireResponse);
						}

						// The emptiness check is redundant with equalsIgnoreCase, which is false
						// for an empty string.
						if (!TextUtils.isEmpty(paymentType)
								&& paymentType
										.equalsIgnoreCase("QRCODE_TYPE1")) {
							bundleDetail
									.putSerializable("checkQrCodeResponse",
											checkQrCodeHccResponse);
						}
						if (paymentType
								.equalsIgnoreCase("VNEDU")) {
							bundleDetail.putSerializable("student", student);
							bundleDetail.putSerializable("historyDetail",
									historyDetail);
							bundleDetail
									.putSerializable("billingInquireResponse",
											billingInquireResponse);
						}

						if (paymentType
                                .equalsIgnoreCase("OLALA")) {
						    bundleDetail.putSerializable("olala", olalaData);
                        }

						if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
							bundleDetail.putSerializable("inquirePartnerElectricResponse",inquirePartnerMainResponse);
						}

						if (paymentType.equalsIgnoreCase("VIMO")) {
							bundleDetail.putSerializable("historyDetail", historyDetail);
							bundleDetail.putSerializable("dataSeachTrain", dataSeachTrain);
						}

						Fragment frm = null;

						// paymentCode must be non-null, since a switch on a null String throws.
						// WALLET uses channel 1, ATM, VISA and CONNECTED use 2, and VISATOKEN uses
						// 3. Unknown codes change nothing.
						switch (paymentCode) {
						case "WALLET":
							mPaymentSelected = "WALLET";
							channelId = 1;
							clickOnChangeMethod();
							break;

						case "ATM":
							mPaymentSelected = "ATM";
							channelId = 2;
							bundleDetail.putInt("channelId", channelId);
							bundleDetail.putString("paymentSelected",
									mPaymentSelected);

							frm = new BankListFragmentPayment();
							frm.setArguments(bundleDetail);

							// ATM goes to the bank list on the back stack, so Back returns here.
							// commitAllowingStateLoss avoids an exception if the activity has
							// already saved state.
							getActivity().getSupportFragmentManager().beginTransaction()
									.addToBackStack(null)
									.replace(R.id.fragment, frm).commitAllowingStateLoss();
							break;

						case "VISA":
							mPaymentSelected = "VISA";
							channelId = 2;

							bundleDetail.putInt("channelId", channelId);
							bundleDetail.putString("paymentSelected",
									mPaymentSelected);

							frm = new BankListVisaFragmentPayment();
							frm.setArguments(bundleDetail);

							getActivity().getSupportFragmentManager().beginTransaction()
									.addToBackStack(null)
									.replace(R.id.fragment, frm).commitAllowingStateLoss();
							break;

						case "VISATOKEN":
							mPaymentSelected = "VISATOKEN";
							channelId = 3;
							clickOnChangeMethod();
							break;

						case "CONNECTED":
							// A connected bank needs an id above 0. Otherwise the add-bank screen
							// opens and the current selection is left unchanged.
							if (mWalletBankCustom == null
									|| mWalletBankCustom.getId() <= 0) {
								// Goto Add bank connect
								Intent intent = new Intent(getActivity(),
										ListBankWalletActivity.class);
								startActivity(intent);
							} else {
								mPaymentSelected = "CONNECTED";
								channelId = 2;
								clickOnChangeMethod();
							}
							break;

						default:
							break;
						}
					}
				});
	}

	/**
	 * Stores the given data as a transaction history entry and returns the id the wrapper gives
	 * back.
	 */
	public long addTransactionHistory(String data) {
		TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(
				getActivity());
		long id = transactionHistoryWrapper.addTransactionHistory(data);
		Log.e("debugtag", "===========: " + id);
		return id;
	}

    // Handles the result of the payment option screen: a linked account payment is recorded
    // and its status polled until settled, any other payment opens the web transfer screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Results with any other code are ignored apart from the
        // call to super.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The option screen reports a payment that is still processing. In that case
                    // only the balance and the payment method list are refreshed, and nothing is
                    // recorded or polled.
                    if (data!=null && data.getBooleanExtra("processingPayment", false) == true) {
                        active_balance = SessionManager.getInstance(getActivity()).getBalance();
                        // The stored balance is a plain digit string. "1500000" is displayed as
                        // "1,500,000đ", and a non-numeric value throws here.
                        tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                        setupPaymentMethod();
                    } else {
                        String urlRedirect = data.getStringExtra("urlRedirect");
                        mTransactionId = data.getStringExtra("transactionId");
                        Bundle args = new Bundle();
                        args.putString("action", "PAYMENT");
                        args.putString("serviceType", serviceType);
                        args.putString("paymentType", paymentType);
                        args.putString("paymentSelected", mPaymentSelected);
                        args.putString("receivePhone", receivePhone);
                        args.putString("supplierValue", supplierValue);
                        args.putString("supplierName", supplierName);
                        args.putString("urlRedirect", urlRedirect);
                        args.putString("merchantOrderId", mMerchantOrderId);
                        args.putString("provinceId", provinceId);
                        // The total is narrowed to int for the bundle, so it has to fit in an int.
                        args.putInt("sumAmount", (int) mSumAmount);
                        args.putInt("discountAmount", discountAmount);
                        // The code of the selected wallet bank wins whenever that object exists.
                        // mBank is used only when it is null.
                        args.putString("bankCode", mWalletBankCustom != null ? mWalletBankCustom.getCode() : mBank);
                        // Only linked-account payments are recorded and polled from this screen.
                        // Every other choice goes on to the web transfer screen with the arguments
                        // built above.
                        if(mPaymentSelected.equalsIgnoreCase("CONNECTED")){
                            mDialog.show();
                            // Must be replaced before the timer starts, because every status
                            // request below is built from mMerchantOrderId.
                            mMerchantOrderId = data.getStringExtra("merchantOrderId");
                            if(paymentType.equalsIgnoreCase("TOPUP")){
                                String topupTitle = "Nạp tiền điện thoại qua ACME WALLET cho số "+ receivePhone;
                                // Each history record is '#'-joined with a leading type code and a
                                // literal STATUS placeholder. The placeholder is swapped for the
                                // outcome code once polling settles, so it must appear exactly
                                // where the history parser expects the status.
                                purchaseDetail = "3#STATUS#"+topupTitle+"#"+receivePhone+"#"+ supplierValue+"#"+mWalletBankCustom.getCode()+"#"+fee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            } else if(paymentType.equalsIgnoreCase("BUYCARD")){
                                String buyCardTitle = "Mua ma the di dong 37,"+mServiceProviderId+","+supplierValue+","+receivePhone+",Android AcmeWallet";
                                purchaseDetail = "10#STATUS#"+buyCardTitle+"#"+receivePhone+"#"+ supplierValue+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                String nameCuaHang = "";
                                if (inquirePartnerMainResponse.getBillDetails() != null) {
                                    nameCuaHang =  new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
                                }
                                String customerId = inquirePartnerMainResponse.getPaymentCode();
                                purchaseDetail = "21#STATUS#"+inquirePartnerMainResponse.getPaymentCode()+"#EVN#"+inquirePartnerMainResponse.getNameCustomer()+"#"+nameCuaHang+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                                String nameCuaHang = "";
                                if (inquirePartnerMainResponse.getBillDetails() != null) {
                                    nameCuaHang =  new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
                                }
                                String customerId = inquirePartnerMainResponse.getPaymentCode();
                                // Falls back to the fixed connection name whenever the response
                                // carries none.
                                String partnerConnection = !TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())?inquirePartnerMainResponse.getPartnerConnection():"EVN";
                                purchaseDetail = "100#STATUS#"+inquirePartnerMainResponse.getPaymentCode()+"#"+ partnerConnection +"#"+inquirePartnerMainResponse.getNameCustomer()+"#"+nameCuaHang+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("WATER")){
                                String totalPeriodMonth = "";
                                // The company is looked up by the response's provider code only
                                // when none was supplied earlier. An earlier value is kept as is.
                                if(waterCompany == null)
                                    for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                                        if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                                            waterCompany = company;
                                            break;
                                        }
                                    }
                                // Companies of type "2" list every billed period, joined with '|'.
                                // For example, periods "A" and "B" become "A|B". Other companies
                                // use the single bill detail's period, or an empty string when
                                // there is none.
                                if(waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")){
                                    StringBuilder periodMonthBuilder = new StringBuilder();
                                    if (inquirePartnerMainResponse.getBillDetails()!= null && !inquirePartnerMainResponse.getBillDetails().isEmpty()){
                                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++){
                                            periodMonthBuilder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                                            if (i < inquirePartnerMainResponse.getBillDetails().size()-1) {
                                                periodMonthBuilder.append("|");
                                            }
                                        }
                                    }
                                    totalPeriodMonth = periodMonthBuilder.toString();
                                }else if (billDetail != null){
                                    totalPeriodMonth = billDetail.getPeriodMonth();
                                }
                                String customerId = inquirePartnerMainResponse.getPaymentCode();
                                purchaseDetail = "14#STATUS#"+inquirePartnerMainResponse.getPaymentCode()+"#"+ waterCompany.getCompanyCode()+"#"+waterCompany.getCompanyName()+"#"+inquirePartnerMainResponse.getNameCustomer()+"#"+totalPeriodMonth+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if(paymentType.equalsIgnoreCase("VNEDU")){
                                try{
                                    // For these types, historyDetail already holds the leading
                                    // fields. The record ends with an empty transaction-id field,
                                    // which is the trailing '#'.
                                    purchaseDetail = historyDetail+"#STATUS#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#";
                                }catch(Exception e){
                                }
                            }else if(paymentType.equalsIgnoreCase("VIMO")){
                                try{
                                    purchaseDetail = historyDetail+"#STATUS#"+mWalletBankCustom.getCode()+"#"+fee+"#"+discountAmount+"#"+mSumAmount+"#";
                                }catch(Exception e){
                                }
                            }else if(paymentType.equalsIgnoreCase("OLALA")){
                                purchaseDetail = "53#"+olalaData.billcode+"|"+olalaData.merchantCode+"|"+olalaData.orderId+"|"+olalaData.transAmount+"#STATUS#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }else if (paymentType.equalsIgnoreCase("BILLVNPT")){
                                String vnptName = "" ;
                                String customerName = "";
                                String periodMonth = "";
                                try{
                                    // Service type "32" uses a fixed provider name and period
                                    // text. Every other service takes the name from the province
                                    // list and the period text from the service description table.
                                    if (serviceType.equalsIgnoreCase("32")) {
                                        vnptName = "Mobifone";
                                        periodMonth = "Thanh toán cước viễn thông";
                                    } else {
                                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                                vnptName = new StringBuilder().append("ACME ").append(Constants.PROVINCE_LIST.get(i).getProvinceName()).toString();
                                                break;
                                            }
                                        }
                                        customerName = inquireResponse.getCustomerName();
                                        customerId = inquireResponse.getCustomerId();
                                        String entity = inquireResponse.getDescription();
                                        periodMonth = Constants.LIST_SERVICES.get(entity);
                                    }
                                    // This interim text is embedded as the last field of the
                                    // record built just below. If anything here throws,
                                    // purchaseDetail keeps its previous contents and those are
                                    // appended instead.
                                    purchaseDetail = new StringBuilder().append(vnptName).append("#").append(customerName).append("#Tiền cước#").append(nft.format(mSumAmount)).append("đ#").toString();
                                }catch(Exception e){

                                }
                                String billTitle = "Thanh toán cước viễn thông cho mã "+ customerId;
                                purchaseDetail = serviceType+"#STATUS#"+billTitle+"#"+ customerId+"#"+periodMonth+"#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+purchaseDetail;
                            } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){

                                // Fields 1 to 4 of moreInfor are required. Field 5, the period, is
                                // optional and defaults to empty.
                                String[] array = mQrVnPayContent.getMoreInfor().split("#");
                                String periodMonth = array.length > 5 ? array[5] : "";
                                purchaseDetail = "55#"+mQrVnPayContent.getMerchantName() +"#"+mQrVnPayContent.getCustomerId()+"#"+array[1]+"#"+array[2]+"#"+
                                        array[3]+"#"+array[4]+"#"+periodMonth+"#"+"#STATUS#"+mWalletBankCustom.getCode()+"#"+iFee+"#"+discountAmount+"#"+mSumAmount+"#"+mTransactionId;
                            }
                            // The timer runs 30 s with a 5 s interval. onTick fires at start and
                            // then every 5 s, so it makes at most about six status checks before
                            // onFinish.
                            countDownTimer = new CountDownTimer(30000, 5000) {
                                CheckTransactionStatusResponseV2 result;
                                boolean isPayed = false;
                                List<CardDetail> listCard = new ArrayList<>();

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Once the payment is confirmed, any tick that still arrives
                                    // does nothing.
                                    if(!isPayed) {
                                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                        try {
                                            mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                                            // Blocks the tick until the status task returns its
                                            // JSON, so each check completes before the next tick
                                            // is handled.
                                            String jsonResult = mCheckTransactionStatusTaskV2.execute().get();
                                            result = new Gson().fromJson(jsonResult, CheckTransactionStatusResponseV2.class);
                                            Log.e("DEVLOG", "====result: "+result.getErrorCode() == null ? "" : result.getErrorCode());
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        }
                                        // "00" means the status query itself was answered. Any
                                        // other error code ends polling at once and records the
                                        // payment with outcome 2.
                                        if (result.getErrorCode().equalsIgnoreCase("00")) {
                                            Log.e("DEVLOG", "====paymentType: "+paymentType);
                                            // Status "2" is the only value that leads to the
                                            // success screen.
                                            if (result.getStatus() != null && result.getStatus().equals("2")) {
                                                mDialog.hide();
                                                Log.e("DEVLOG", "====TransactionStatus==== " + result.getStatus());
                                                isPayed = true;
                                                // Payment success
                                                countDownTimer.cancel();
                                                try {
                                                    if(paymentType.equalsIgnoreCase("BUYCARD")){
                                                        if(!TextUtils.isEmpty(result.getResponseData())){
                                                            Type listType = new TypeToken<List<CardDetail>>() {}.getType();
                                                            if(listType != null){
                                                                 listCard =  new Gson().fromJson(result.getResponseData(), listType);
                                                                if(listCard != null && listCard.size()>0){
                                                                    // Only the first card's serial, PIN and expiry are
                                                                    // appended to the record. The full list goes to the
                                                                    // success screen.
                                                                    purchaseDetail  += "#"+listCard.get(0).getSerial()+"#"+listCard.get(0).getPinCode()+"#"+listCard.get(0).getExpiredDate();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }catch (Exception e){

                                                }
                                                // Outcome codes written into the record are 0 when
                                                // paid, -2 for status "98" or for a status still at
                                                // "1" at timeout, and 2 for failures.
                                                purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                                addTransactionHistory(purchaseDetail);
                                                // The paid amount shown is the total minus the
                                                // discount. For example, 100000 total with 5000
                                                // discount shows 95000, and the total itself is
                                                // passed separately.
                                                TopupSuccess topupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                                // Extras depend on the payment type. A failure while
                                                // collecting them is swallowed, so the success
                                                // screen still opens with whatever was added.
                                                try{
                                                    if(paymentType.equalsIgnoreCase("WATER")){
                                                        intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                        if(waterCompany != null){
                                                            intent.putExtra("waterCompany", waterCompany);
                                                        }
                                                    }else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("qrContent", mQrVnPayContent);
                                                    }else if(paymentType.equalsIgnoreCase("MYTV")){
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.putExtra("inquireResponse", inquireResponse);
                                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                                    }
                                                    else if(paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("VNEDU")){
                                                        if (paymentType.equalsIgnoreCase("VNEDU")){
                                                            intent.putExtra("historyDetail", historyDetail);
                                                        }
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("inquireResponse", inquireResponse);
                                                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                    }else if(paymentType.equalsIgnoreCase("BUYCARD")){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("listCards", (Serializable) listCard);
                                                        intent.putExtra("BUNDLE",bundle );
                                                    }else if(paymentType.equalsIgnoreCase("OLALA")){
                                                        OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(result.getResponseData(),OlalaPaymentSuccess.class);
                                                        intent.putExtra("olala", olalaData);
                                                        intent.putExtra("olalaSuccess", olalaPaymentSuccess);
                                                    }else if(paymentType.equalsIgnoreCase("VIMO")){
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                    }else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                    }else if(paymentType.equalsIgnoreCase("ELECTRIC")){
                                                        intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                    }
                                                }catch(Exception e){}
                                                // Clearing the task means Back from the success
                                                // screen cannot return to this payment flow.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                                addTransactionHistory(purchaseDetail);
                                            } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                                mDialog.hide();
                                                countDownTimer.cancel();
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                                mAwesomeErrorDialog
                                                        .setMessage("Giao dịch không thành công")
                                                        .setErrorButtonClick(new Closure(){
                                                            @Override
                                                            public void exec() {
                                                                // Dismissing the error closes the whole host
                                                                // activity, not just this fragment.
                                                                getActivity().finish();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        } else {
                                            // Payment not success
                                            countDownTimer.cancel();
                                            // Recording is best effort here. A failure to build or
                                            // store the record must not stop the error dialog from
                                            // showing.
                                            try {
                                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                                addTransactionHistory(purchaseDetail);
                                            }catch (Exception e){


                                            }
                                            mDialog.hide();
                                            if(!isPayed) {
                                                mAwesomeErrorDialog
                                                        .setMessage("Giao dịch không thành công")
                                                        .setErrorButtonClick(new Closure(){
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
                                    // Reached only when 30 s pass without a final status, since
                                    // every final branch cancels the timer first.
                                    if(mDialog!=null){
                                        mDialog.hide();
                                    }
                                    // A status still at "1" is recorded as pending (-2) and the
                                    // user is told to wait. Anything else is recorded and shown as
                                    // a failure.
                                    if (result.getStatus() != null && result.getStatus().equals("1")) {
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
                                    // The record is written after the dialog is shown, so a
                                    // failing write is only logged and the user still sees the
                                    // result.
                                    try{
                                        addTransactionHistory(purchaseDetail);
                                    }catch (Exception e){
                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                    }
                                }
                            }.start();
                        }else {
                            // Non-linked payments continue in the web transfer screen, which
                            // receives the redirect URL and the full payment context through the
                            // arguments.
                            Fragment mFragment = new PaymentFragmentWebviewTransfer();
                            mFragment.setArguments(args);
                            // Allowing state loss lets the replace go through even if this result
                            // arrives after the activity has saved its state, where a plain commit
                            // would throw.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, mFragment)
                                    .commitAllowingStateLoss();
                        }

                    }
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login the fields keep their defaults: userId "0", walletId 0 and empty
        // strings.
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        // onAttach runs before onCreate, so getActivity() is set here.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String macAdress = info.getMacAddress();
        String iCCID = Build.SERIAL;

        // Format: uuid|uuid|serial|os version|mac|1|uuid
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + iCCID + "|" + android.os.Build.VERSION.RELEASE + "|" + macAdress + "|1|" + Utility.getUUID(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onComplete(int url_code, Url url, Response response) {
        // Responses can arrive after the fragment is detached, so return before touching the
        // activity or the views.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only the gift card list response is handled here; other urls just dismiss the progress
        // dialog.
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard mListGiftCardModel = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<>();
                // The parsed list replaces the shared Constants.LIST_GIFT_CARD.
                Constants.LIST_GIFT_CARD = mListGiftCardModel.getListGiftCard();

                PLog.e(TAG, PLog.LogCategory.UI, "===" + mListGiftCardModel.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    // Keep only gift cards with status 1
                    for (GiftCard item : Constants.LIST_GIFT_CARD) {
                        // Each card is copied into a new GiftCard before filtering, so
                        // mListGiftCard holds its own objects rather than those in
                        // Constants.LIST_GIFT_CARD.
                        GiftCard mGiftCard = new GiftCard(item.getId(),item.getPhoneNumber(),item.getName(),
                                item.getStatus(),item.getCreateDate(),item.getLastUpdate(),item.getValue(),
                                item.getTitle(),item.getDescription());
                        if (mGiftCard.getStatus() == 1)
                            mListGiftCard.add(mGiftCard);
                    }
                    // Views are made visible only when at least one card has status 1; otherwise
                    // their visibility is left as it was.
                    if (mListGiftCard!= null && mListGiftCard.size() > 0){
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    }
                }else {
                    // An empty parsed list, or no data at all, hides both gift-code views.
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }
            }else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. Returning from the back stack reuses it and skips reading
        // the arguments again and creating another transaction.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.payment_detail_fragment, container, false);
            Utility.hideKeyboard(getActivity(), view);
            font_regular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            // Any exception stops argument reading where it happens and is only logged. Fields not
            // yet read keep their initial values.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                mPaymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                mMerchantOrderId = getArguments().getString("merchantOrderId");
                mBank = getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId");
                // getInt returns 0 when the key is absent, replacing the field's starting value of
                // 1.
                channelId = getArguments().getInt("channelId");
                // The non-null default bank object is kept unless the argument is present.
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                // May be null. Only the webview transfer path below depends on it being set.
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // Read with getInt, so the caller must store an int. A value stored under another
                // type reads as 0. The cast only widens it.
                mSumAmount = (long) getArguments().getInt("sumAmount");
                iFee = getArguments().getInt("fee");
                // Defaults to false when the key is absent.
                isUsedFeeToken = getArguments().getBoolean("isUsedFeeToken", false);
                discountAmount = getArguments().getInt("discountAmount");
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }

                // Top-up and card purchase derive both the provider id and the display name from
                // the supplier value.
                if (paymentType.equalsIgnoreCase("TOPUP") ||
                        paymentType.equalsIgnoreCase("BUYCARD")) {
                    mServiceProviderId = Util.getServiceProviderId(supplierValue);
                    supplierName = Util.getServiceProviderName(supplierValue);
                }

                billingInquireResponse = getArguments().getString("billingInquireResponse");

                historyDetail = getArguments().getString("historyDetail");

                // This type and the next set a fixed provider id and read the partner inquiry. The
                // next one also reads the TV intent used for its history and transaction text.
                if (paymentType.equalsIgnoreCase("VNEDU")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    student = (Student) getArguments().getSerializable("student");
                    mServiceProviderId = "VNEDU";
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
                    mServiceProviderId = "MYTVNET";
                }

                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = "EVN";
                    // This type always sends service type "32", whatever came in the arguments.
                    serviceType = "32";
                }

                if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    // This type, and the one read at the QR-content branch further down, take
                    // provider and service codes from the inquiry response, so that response must
                    // be present.
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("WATER")) {
                    waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                    // The company must come with the arguments here, because its code becomes the
                    // provider id.
                    mServiceProviderId = waterCompany.getCompanyCode();
                    serviceType = "32";
                    // Only the first bill is kept as billDetail. A missing or empty list leaves it
                    // null.
                    if (inquirePartnerMainResponse.getBillDetails() != null && inquirePartnerMainResponse.getBillDetails().size() > 0) {
                        billDetail = inquirePartnerMainResponse.getBillDetails().get(0);
                    }
                }

                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    serviceName = "Thanh toán cước viễn thông";
                    provinceId = getArguments().getString("provinceId");
                    inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    if (getArguments().getSerializable("createTransactionResponse") != null) {
                        createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                    }
                    billingInquireResponse = getArguments().getString("billingInquireResponse");
                    mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");

                    // The provider id depends only on whether serviceType equals "32", so
                    // serviceType must be present in the arguments.
                    mServiceProviderId = serviceType.equalsIgnoreCase("32") ? "MBP" : "VNP";
                    // The customer id prefers the inquiry response, falls back to the partner
                    // payment code, and stays empty when neither is present.
                    if (inquireResponse != null) {
                        customerId = inquireResponse.getCustomerId();
                    } else {
                        if (inquirePartnerResponse != null) {
                            customerId = inquirePartnerResponse.getPaymentCode();
                        }
                    }
                }

                if (paymentType.equalsIgnoreCase("PVI")) {
                    mServiceProviderId = "PVI";
                    moneyValue = getArguments().getString("moneyValue");
                    long millis = getArguments().getLong("timeStart");
                    Calendar cal = Calendar.getInstance();
                    feeType = getArguments().getInt("feeType");
                    personalInforPVIS = (ArrayList<PersonalInforPVI>) getArguments().getSerializable("personInfor");
                    cal.setTimeInMillis(millis);
                    // Calendar.MONTH counts from 0, hence the +1 below.
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    int year = cal.get(Calendar.YEAR);
                    int startMonth = month + 1;

                    // Dates are written as two-digit day, two-digit month, then the year, with no
                    // separators. Day 5 in Calendar month 8 of year Y gives "0509" followed by Y.
                    StringBuilder sbStart = new StringBuilder();
                    if (day < 10) {
                        sbStart.append("0");
                    }
                    sbStart.append(day);
                    if (startMonth < 10) {
                        sbStart.append("0");
                    }
                    sbStart.append(startMonth);
                    sbStart.append(year);

                    // the cover ends six months after the start date
                    int endMonth = startMonth + 6;
                    int endYear = year;
                    StringBuilder sbEnd = new StringBuilder();
                    if (day < 10) {
                        sbEnd.append("0");
                    }
                    sbEnd.append(day);
                    // Months past 12 wrap into the next year. Month 9 plus 6 is 15, which becomes
                    // month 3 with the year increased by one. The day is copied unchanged.
                    if (endMonth > 12) {
                        endMonth -= 12;
                        endYear++;
                    }
                    if (endMonth < 10) {
                        sbEnd.append("0");
                    }
                    sbEnd.append(endMonth);
                    sbEnd.append(endYear);

                    timeStart = sbStart.toString();
                    timeEnd = sbEnd.toString();
                }


                if (paymentType.equalsIgnoreCase("QRCODE")) {
                    checkQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                    mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                    // A fixed provider id and service type "43" are used regardless of the
                    // arguments.
                    mServiceProviderId = "VNPAY";
                    serviceType = "43";
                }

                if (paymentType.equalsIgnoreCase("OLALA")) {
                    olalaData = (OlalaData) getArguments().getSerializable("olala");
                    mServiceProviderId = "OLALA";
                    // A fixed provider id and service type "53" are used. Its data object must be
                    // present for the history and transaction text.
                    serviceType = "53";
                }

                if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("VIMO")) {
                    dataSeachTrain = getArguments().getString("dataSeachTrain");
                    mServiceProviderId = "VIMO";
                    serviceType = "54";
                    // The search JSON is parsed only when present and non-empty. Otherwise
                    // searchTrain stays null, and the transaction text uses 0 as its id.
                    if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase("")) {
                        searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                    }
                }

            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }

            ImageView ivBack = view.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This goes through the activity's back handling, so it behaves like the
                    // system back button.
                    getActivity().onBackPressed();
                }
            });

            lnWarningNote = view.findViewById(R.id.lnWarningNote);
            tvWarningNote = view.findViewById(R.id.tvWarningNote);
            // The prefix gets only the text colour. The suffix is coloured, underlined, bold and
            // clickable.
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, "Số dư ví không đủ thanh toán. ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // updateDrawState sets the colour without calling super, so the default link colour
            // and underline are not applied. The explicit UnderlineSpan above supplies the
            // underline.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // Request code 1 sends the result back to this fragment's onActivityResult
                    // with that code.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            }, "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            tvChangeMethodWallet = view.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every "change" link opens the same payment method sheet.
                    setupSheetSelection();
                }
            });

            tvChangeMethodConnect = view.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodAtm = view.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });

            tvChangeMethodVisa = view.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });

            sumAmountTitle = view.findViewById(R.id.sumAmountTitle);
            tvSumAmount = view.findViewById(R.id.tvSumAmount);
            // nft groups thousands with the default locale's separator. For example, 1234567 shows
            // as "1,234,567đ" in an English locale.
            tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            tvActiveBalance = view.findViewById(R.id.active_balance);
            if (mSessionManager.isLoggedIn()) {
                try {
                    // An empty or non-numeric balance fails to parse and leaves the label as the
                    // layout set it.
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception e) {
                }
            }

            mContinue = view.findViewById(R.id.continue_button);
            mContinue.setClickable(false);

            lnVisaToken = view.findViewById(R.id.lnVisaToken);
            tvBankAccountVisaToken = view.findViewById(R.id.tvBankAccountVisaToken);
            tvBankNameVisaToken = view.findViewById(R.id.tvBankNameVisaToken);
            tvChangeMethodVisaToken = view.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupSheetSelection();
                }
            });

            lnInput = view.findViewById(R.id.lnInput);
            tvBankNameAtm = view.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = view.findViewById(R.id.tvBankNameVisa);
            lnWallet = view.findViewById(R.id.lnWallet);
            lnCardConnect = view.findViewById(R.id.lnCardConnect);
            lnAtm = view.findViewById(R.id.lnAtm);
            lnVisa = view.findViewById(R.id.lnVisa);

            viewSheetSelection = view.findViewById(R.id.viewSheetSelection);
            tvActiveBalance1 = view.findViewById(R.id.active_balance1);
            lnWallet1 = view.findViewById(R.id.lnWallet1);
            lnCardConnect1 = view.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = view.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = view.findViewById(R.id.lnConnectNow1);
            lnAtm1 = view.findViewById(R.id.lnAtm1);
            lnVisa1 = view.findViewById(R.id.lnVisa1);
            tvBankName1 = view.findViewById(R.id.tvBankName1);
            tvBankAccount1 = view.findViewById(R.id.tvBankAccount1);
            ivBankLogo1 = view.findViewById(R.id.ivBankLogo1);
            tvBankCode = view.findViewById(R.id.tvBankCode);
            tvBankAccount = view.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = view.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = view.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = view.findViewById(R.id.ivBankLogoVisa);
            ivBankLogoVisaToken = view.findViewById(R.id.ivBankLogoVisaToken);

            tvUnSelectGift = view.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = view.findViewById(R.id.tvSelectGift);
            tvAmountGift = view.findViewById(R.id.tvAmountGift);
            viewGiftCode = view.findViewById(R.id.viewGiftCode);
            lnGiftCode = view.findViewById(R.id.lnGiftCode);

            mDialog = new AwesomeProgressDialog(getActivity());
            // The empty button handler is only the starting state. The debit callbacks replace it
            // with a back press. Because this one dialog instance is shared, the last handler set
            // stays attached for every later show() that does not set its own.
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
                @Override
                public void exec() {

                }
            }).setButtonText(getString(R.string.dialog_ok_button));
            // Both buttons of the session dialog lead home with sessionTimeOut true. Neither
            // finishes this screen itself.
            mAwesomeInfoDialog = new AwesomeInfoDialog(getContext()).setTitle(getString(R.string.phone_ban_dialog_title)).setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.").setNeutralButtonText("Bỏ qua").setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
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

            // Both buttons hide the progress dialog first. The neutral button clears the task back
            // to home. The positive one opens the dialer with a fixed number, which ACTION_DIAL
            // does without needing a call permission.
            mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity()).setShowBanner(false).setTitle(getResources().getString(R.string.phone_ban_dialog_title)).setNeutralButtonText("Bỏ qua").setPositiveButtonText("Liên hệ").setNeutralButtonClick(new Closure() {
                @Override
                public void exec() {
                    mDialog.hide();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }).setPositiveButtonClick(new Closure() {
                @Override
                public void exec() {
                    mDialog.hide();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            });

            String information = "";
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                // History fields are joined with '#'. A '#' inside any value adds an extra field
                // for anyone who splits the string.
                historyDetail = "3#" + receivePhone + "#" + supplierValue;
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                historyDetail = "10#" + receivePhone + "#" + supplierValue;
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                // The price appears twice, once formatted with thousands separators and once raw,
                // so it must parse as a long.
                historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() + "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" + mMyTvNetIntent.getProductId() + "#" + mMyTvNetIntent.getProductType() + "#" +
                        mMyTvNetIntent.getMemberId() + "#" + mMyTvNetIntent.getDayOfUse() + "#" + mMyTvNetIntent.getPrice() + "#" + mMyTvNetIntent.getMemberKey();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                String json = "";
                try {
                    if (inquirePartnerMainResponse != null) {
                        Gson mGson = new Gson();
                        // Bill details are serialized to JSON as the last field. Any failure
                        // leaves that field empty.
                        if (this.inquirePartnerMainResponse.getBillDetails() != null) {
                            json = mGson.toJson(this.inquirePartnerMainResponse.getBillDetails());
                        }
                    }
                } catch (Exception ex) {
                    json = "";
                }
                historyDetail = "21#" + inquirePartnerMainResponse.getPaymentCode() + "#" + "EVN" + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + json;
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                String json = "";
                try {
                    if (inquirePartnerMainResponse != null) {
                        Gson mGson = new Gson();
                        if (this.inquirePartnerMainResponse.getBillDetails() != null) {
                            json = mGson.toJson(this.inquirePartnerMainResponse.getBillDetails());
                        }
                    }
                } catch (Exception ex) {
                    json = "";
                }
                String partnerConnection = "EVN";
                // An empty partner connection falls back to the same literal the first electric
                // type uses.
                if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                    partnerConnection = inquirePartnerMainResponse.getPartnerConnection();
                }
                historyDetail = "100#" + inquirePartnerMainResponse.getPaymentCode() + "#" + partnerConnection + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + json;
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // When no company came with the arguments, the first entry in
                // Constants.LIST_WATER_COMPANIES whose code matches the inquiry's provider code,
                // ignoring case, is used.
                if (waterCompany == null) {
                    for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                        if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            waterCompany = company;
                            break;
                        }
                    }
                }
                String periodMonth = "";
                // Company type "2" lists every bill's period joined with '|', such as A|B|C for
                // three bills. Other companies use only the first bill's period, or an empty
                // string when there is none.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder periodMonthBuilder = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            periodMonthBuilder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                periodMonthBuilder.append("|");
                            }
                        }
                    }
                    periodMonth = periodMonthBuilder.toString();
                } else {
                    if (billDetail != null) {
                        periodMonth = billDetail.getPeriodMonth();
                    }

                }
                // The empty field ("##") between code and name keeps the later fields at fixed
                // positions.
                historyDetail = "14#" + inquirePartnerMainResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() + "##" + waterCompany.getCompanyName() + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + periodMonth;
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                String serviceTitle = "";
                String customerName = "";
                try {
                    // Service type "32" uses a fixed supplier and leaves customerName empty. Other
                    // values look up the province by id, ignoring case, and take the name and
                    // service title from inquireResponse.
                    if (serviceType.equalsIgnoreCase("32")) {
                        supplier = "Mobifone";
                        serviceTitle = "Thanh toán cước viễn thông";
                    } else {
                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                try {
                                    supplier = "ExampleTel " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                        customerName = inquireResponse.getCustomerName();
                        serviceTitle = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    }
                    this.purchaseDetail = supplier + "#" + customerName + "#Tiền cước#" + nft.format(mSumAmount) + "đ";
                } catch (Exception e) {

                }

                // This is built outside the try, so whatever was set before an exception still
                // goes into the history string.
                historyDetail = serviceType + "#" + customerId + "#" + serviceTitle + "##" + supplier + "#" + customerName + "#Tiền cước#" + nft.format(mSumAmount) + "đ#" + provinceId;

            } else if (paymentType.equalsIgnoreCase("PVI")) {
                PviTransactionDetail pviTransactionDetail = new PviTransactionDetail();
                PersonalInforPVI personalInforPVI;
                PviPersonDetail pviPersonDetail;
                List<PviPersonDetail> pviPersonDetails = new ArrayList<>();
                // Fee type 1 leaves the first person out of the attached list, because that entry
                // is also the main person below. Other fee types list everyone.
                if (personalInforPVIS.size() > 0) {
                    int start = 0;
                    if (feeType == 1) {
                        start = 1;
                    }
                    for (int i = start; i < personalInforPVIS.size(); i++) {
                        pviPersonDetail = new PviPersonDetail();
                        personalInforPVI = personalInforPVIS.get(i);
                        pviPersonDetail.fullName = personalInforPVI.name;
                        pviPersonDetail.sex = personalInforPVI.gender;
                        // Slashes are stripped from the birthday, so "a/b/c" becomes "abc".
                        pviPersonDetail.birthDay = personalInforPVI.strBirthday.replace("/", "");
                        pviPersonDetail.passport = personalInforPVI.id;
                        pviPersonDetail.email = personalInforPVI.email;
                        pviPersonDetail.phone = personalInforPVI.phone;
                        pviPersonDetail.address = personalInforPVI.address;
                        pviPersonDetails.add(pviPersonDetail);
                    }
                }

                // The first entry is always used as the main person, so the list must not be
                // empty.
                personalInforPVI = personalInforPVIS.get(0);
                pviTransactionDetail.START_TIME = timeStart;
                pviTransactionDetail.END_TIME = timeEnd;
                pviTransactionDetail.VALUE_MONEY = moneyValue;
                pviTransactionDetail.FULL_NAME = personalInforPVI.name;
                pviTransactionDetail.EMAIL = personalInforPVI.email;
                pviTransactionDetail.PHONE = personalInforPVI.phone;
                pviTransactionDetail.SEX = personalInforPVI.gender + "";
                pviTransactionDetail.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransactionDetail.PASSPORT = personalInforPVI.id;
                pviTransactionDetail.FEE_VALUE = mSumAmount + "";
                pviTransactionDetail.ADDRESS = personalInforPVI.address;
                pviTransactionDetail.ATTACH_PEOPLE = pviPersonDetails;
                // Fee type 1 selects program "PA"; any other value selects "HS".
                pviTransactionDetail.PROGRAM = feeType == 1 ? "PA" : "HS";

                // This counts everyone after the first entry, whatever the fee type.
                int ATTACH_PEOPLE = personalInforPVIS.size() - 1;
                Gson gson = new Gson();
                // the full PVI transaction detail is sent as the transaction information
                information = gson.toJson(pviTransactionDetail);

                // This shorter copy leaves out attached people and program. It is what goes into
                // the history string.
                PviTransactionDetail pviTransactionDetail2 = new PviTransactionDetail();
                pviTransactionDetail2.START_TIME = timeStart;
                pviTransactionDetail2.END_TIME = timeEnd;
                pviTransactionDetail2.VALUE_MONEY = moneyValue;
                pviTransactionDetail2.FULL_NAME = personalInforPVI.name;
                pviTransactionDetail2.EMAIL = personalInforPVI.email;
                pviTransactionDetail2.PHONE = personalInforPVI.phone;
                pviTransactionDetail2.SEX = personalInforPVI.gender + "";
                pviTransactionDetail2.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransactionDetail2.PASSPORT = personalInforPVI.id;
                pviTransactionDetail2.FEE_VALUE = mSumAmount + "";
                pviTransactionDetail2.ADDRESS = personalInforPVI.address;
                String json2 = gson.toJson(pviTransactionDetail2);
                historyDetail = "19#Bảo hiểm PVI#" + feeType + "#" + receivePhone + "#" + supplierValue + "#" + mSumAmount + "#" + moneyValue + "#" + ATTACH_PEOPLE + "#" + json2;

            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                String method = mQrVnPayContent.getMethod();
                String storeLabel = "";
                String terminalLabel = "";
                String billNumber = "";
                String note = "";
                if (mQrVnPayContent != null) {
                    // A null type, or any type other than "6205" and "6206", uses the store,
                    // terminal and bill labels plus the note of the first request item.
                    if (mQrVnPayContent.getType() == null || (!mQrVnPayContent.getType().equalsIgnoreCase("6205")
                            && !mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                        storeLabel = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        terminalLabel = mQrVnPayContent.getTerminalLabel() == null ? "" : mQrVnPayContent.getTerminalLabel();
                        billNumber = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0
                                && checkQrCodeRequest.getItem().get(0) != null && checkQrCodeRequest.getItem().get(0).getNote() != null) {
                            note = checkQrCodeRequest.getItem().get(0).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6206")) {
                        storeLabel = mQrVnPayContent.getPurpose() == null ? "" : mQrVnPayContent.getPurpose();
                        terminalLabel = mQrVnPayContent.getConsumerId() == null ? "" : mQrVnPayContent.getConsumerId();
                        billNumber = mQrVnPayContent.getTerm() == null ? "" : mQrVnPayContent.getTerm();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0
                                && checkQrCodeRequest.getItem().get(0) != null && checkQrCodeRequest.getItem().get(0).getNote() != null) {
                            note = checkQrCodeRequest.getItem().get(0).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                        storeLabel = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        note = mQrVnPayContent.getPurpose();
                        String date = mQrVnPayContent.getPaymentDate();
                        try {
                            // The payment date is read with pattern yyMMddHHmm. Any parse failure
                            // leaves the slot empty.
                            date = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(date, "yyMMddHHmm")));
                        } catch (Exception ex) {
                            date = "";
                        }
                        terminalLabel = date;
                        billNumber = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        method = "01";
                    }
                }
                // Merchant name, type and promotion value are read here outside the null check, so
                // the QR content must be set for this type.
                historyDetail = "15#QR Code#" + mQrVnPayContent.getMerchantName() + "##" + storeLabel + "#" + terminalLabel + "#" + billNumber + "#" + note + "#" + mQrVnPayContent.getType() + "#" + method + "#" + mQrVnPayContent.getPromotionValue();

            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                // This type joins its four fields with '|' after the leading token, not with '#'.
                historyDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount;
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                // moreInfor must split on '#' into at least five parts. The sixth part, when
                // present, is the amount, so "a#b#c#d#e" gives an empty amount.
                String[] tempStr = mQrVnPayContent.getMoreInfor().split("#");
                String amount = "";
                if (tempStr.length > 5) {
                    amount = tempStr[5];
                }
                historyDetail = "55#" + mQrVnPayContent.getMerchantName() + "#" + mQrVnPayContent.getCustomerId() + "#" + tempStr[1] + "#" + tempStr[2] + "#" + tempStr[3] + "#" + tempStr[4] + "#" + amount + "#";
            }

            // A transaction passed in the arguments, or a token method, skips creation and goes
            // straight to setupPaymentMethod. Otherwise a transaction is created now from the
            // arguments and the history string built above.
            if ((createTransactionResponse != null) || (mPaymentSelected.equalsIgnoreCase("VISATOKEN"))) {
                setupPaymentMethod();
            } else {
                // The bank code comes from the wallet bank passed in. With no bank, or a bank
                // without a code, an empty string is sent.
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
                    mBank = mWalletBankCustom.getCode();
                } else {
                    mBank = "";
                }
                if (paymentType.equalsIgnoreCase("TOPUP")) {
                    // These texts are comma-separated. The card purchase text here also carries
                    // receivePhone, unlike the one built on Continue.
                    information = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    information = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + receivePhone + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    information = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    // This overwrites provinceId, which the Continue handler later reads and
                    // forwards to the next screens.
                    provinceId = "MYTV";
                    information = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                    // The three bill types send only the inquiry id from the lookup response.
                    information = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    information = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    // keeps the PVI transaction detail built above
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    information = checkQrCodeHccResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    information = "Mua ve may bay 53,OLALA," + olalaData.billcode + "," + "Android ExampleWallet";
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    information = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // Without parsed search data, the payment id falls back to 0.
                    information = "Thanh toan dich vu ve tau 54,VIMO," + ((searchTrain != null) ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0) + "," + "Android ExampleWallet";
                }
                // The amount is sent before discount and gift cards. mListIdGiftCardSelected is
                // still empty here, because no card can have been chosen before this point.
                mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mBank, serviceType, mServiceProviderId, channelId + "", historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                mCreateTransactionTask.execute();
            }

            // This clears every card's selected flag, the static Constants.GIFT_CARD_SELECT and
            // the running total, then redraws as if no card had been chosen.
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
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard) < 0 ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                    // Same rule as in the gift callback, run after the gift total has just been
                    // reset to zero, so only the discount is taken off.
                    if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                        lnWarningNote.setVisibility(View.VISIBLE);
                        mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        mContinue.setClickable(false);
                    } else {
                        lnWarningNote.setVisibility(View.GONE);
                        mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        mContinue.setClickable(true);
                    }
                }
            });

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new sheet is built on each tap over the same mListGiftCard, so selected
                    // flags carry over between openings.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard mPMCardResponse) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + mPMCardResponse.getId() + "=====" + mPMCardResponse.getValue());
                            long giftValue = -1;
                            try {
                                if (!TextUtils.isEmpty(mPMCardResponse.getVoucherValue())) {
                                    giftValue = Long.valueOf(mPMCardResponse.getVoucherValue());
                                }
                            } catch (Exception e) {
                            }
                            // A voucher value that is missing, not a number, or not above zero
                            // falls through to the percentage or flat value. Starting at -1 makes
                            // a parse failure take this path rather than applying a zero-value
                            // card.
                            if (giftValue <= 0) {
                                if (mPMCardResponse.getValuePercent() > 0) {
                                    // A percentage card multiplies the amount after discount by
                                    // valuePercent directly, so valuePercent is a fraction, and
                                    // the result is capped at valueMax. Example: 200000 minus a
                                    // 10000 discount at 0.05 gives 9500, and a valueMax of 5000
                                    // lowers it to 5000. The float result is truncated, not
                                    // rounded, by the cast below.
                                    float itemTransactionGift = (mSumAmount - discountAmount) * mPMCardResponse.getValuePercent();
                                    if (itemTransactionGift > mPMCardResponse.getValueMax()) {
                                        giftValue = mPMCardResponse.getValueMax();
                                    } else {
                                        giftValue = (long) itemTransactionGift;
                                    }
                                } else {
                                    giftValue = mPMCardResponse.getValue();
                                }
                            }
                            // Only a card already in the list whose selected flag is now off is
                            // removed and has its value subtracted. Every other call adds the card
                            // and its value, so a second callback for a card that is still
                            // selected adds it again and counts its value twice.
                            if (mListGiftCardSelected.contains(mPMCardResponse) && !mPMCardResponse.isSelected()) {
                                mListGiftCardSelected.remove(mPMCardResponse);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard - giftValue);
                            } else {
                                mListGiftCardSelected.add(mPMCardResponse);
                                mSumAmountGiftCard = (int) (mSumAmountGiftCard + giftValue);
                            }
                            // An empty list forces the gift total back to zero whatever the
                            // running sum was, and restores the "select gift" link.
                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                // The displayed total never goes below zero. With 50000, no
                                // discount and 60000 of gift cards it shows 0đ. The fee is not
                                // included here.
                                tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard) < 0 ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard) < 0 ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                            // When Utility.isBalanceEnough returns true, the warning row is shown
                            // and Continue is greyed out and made unclickable. When it returns
                            // false, the warning is hidden and Continue is re-enabled. The amount
                            // checked leaves out the fee.
                            if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                                lnWarningNote.setVisibility(View.VISIBLE);
                                mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                                mContinue.setClickable(false);
                            } else {
                                lnWarningNote.setVisibility(View.GONE);
                                mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                                mContinue.setClickable(true);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached. Otherwise
                    // getActivity() would be null.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            mAgreementTextview = view.findViewById(R.id.agreementTextview);
            // API 24 and up use FROM_HTML_MODE_LEGACY. Older versions use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                // The second link's closing tags are appended after String.format. The second
                // placeholder must therefore be last in R.string.agreement_payment, or the
                // trailing text ends up inside the link.
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của ExampleWallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của ExampleWallet"));
            }

            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String information = "";
                    // This text is rebuilt on every click and is separate from the copy built in
                    // onCreateView, so changing one does not change the other. Here the card
                    // purchase text leaves out receivePhone, and types with no branch send an
                    // empty string.
                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                        information = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        information = "Mua ma the di dong 37," + mServiceProviderId + "," + supplierValue + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        information = billingInquireResponse;
                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                        // This reads provinceId, which onCreateView sets for this type only when
                        // it creates the transaction itself.
                        information = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                        information = inquirePartnerMainResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        information = billingInquireResponse;
                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                        information = "Mua ve may bay 53,OLALA," + olalaData.billcode + "," + "Android ExampleWallet";
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        information = inquirePartnerMainResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        information = "Thanh toan dich vu ve tau 54,VIMO," + ((searchTrain != null) ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0) + "," + "Android ExampleWallet";
                    }

                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // The stored balance must parse as a whole number. This check adds the
                        // fee, unlike the on-screen warning. Example: a balance of 80000 against
                        // 100000 − 0 − 15000 + 2000 = 87000 opens the dialog and stops the
                        // payment.
                        long active_balance = Long.parseLong(mSessionManager.getBalance());
                        if (mSessionManager.isLoggedIn() && (active_balance < (mSumAmount - discountAmount - mSumAmountGiftCard + iFee))) {
                            // Totals below 30000 get the first message and a "close" neutral
                            // button whose click does nothing. From 30000 upward the neutral
                            // button reopens the payment method sheet, creating it first if it was
                            // never built. The positive button always opens cash-in.
                            new AwesomeInfoDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                    .setMessage(((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000) ?
                                            getResources().getString(R.string.insufficient_balance1) :
                                            getResources().getString(R.string.insufficient_balance))
                                    .setNeutralButtonText((((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000) ?
                                            "Đóng" :
                                            "Chọn nguồn tiền khác"))
                                    .setPositiveButtonText("Nạp tiền")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            if (mSumAmount - discountAmount - mSumAmountGiftCard + iFee >= 30000) {
                                                if (mPaymentDetailBottomSheet == null) {
                                                    setupSheetSelection();
                                                } else {
                                                    mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                                }
                                            }
                                        }
                                    }).setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                            // The debit is not attempted while this dialog is up. After topping up
                            // or switching method the user must press Continue again.
                            return;
                        }


                        try {
                            // Ids of the chosen cards are joined with ';', so ids 12 and 34 give
                            // "12;34". The string is rebuilt from scratch, and is "" while the
                            // gift total is not positive.
                            mListIdGiftCardSelected = "";
                            if (mSumAmountGiftCard > 0) {
                                mWalletUserController = new WalletBankController(activity);
                                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                    for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                        GiftCard mPMCardResponse = mListGiftCardSelected.get(i);
                                        if (i == 0) {
                                            mListIdGiftCardSelected = mListIdGiftCardSelected + mPMCardResponse.getId();
                                        } else {
                                            mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + mPMCardResponse.getId();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                        }


                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            try {
                                // This needs createTransactionResponse from the earlier create
                                // step for its merchant order id. If that is still null, the
                                // exception is caught at the end of this block and only logged,
                                // and the click shows nothing.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            // The paid amount is sum − discount − gift cards +
                                            // fee, cast to int and floored at zero. Example:
                                            // 100000 − 5000 − 10000 + 2000 = 87000.
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                // A non-empty otpId means the debit still waits for
                                                // an OTP, so the OTP screen is pushed onto the back
                                                // stack. Otherwise the debit counts as done and the
                                                // success screen starts in a fresh task.
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    // The OTP screen gets mTransactionId from the
                                                    // arguments. The direct-success path below uses the
                                                    // transaction id returned in the debit data instead.
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    // commitAllowingStateLoss lets the swap run even
                                                    // when this callback arrives after the activity has
                                                    // saved its state. Such a transaction is not
                                                    // restored if the activity is recreated.
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        // NEW_TASK together with CLEAR_TASK drops the whole
                                                        // current task, so back from the success screen does
                                                        // not return to this payment.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                // A null debit object shows the busy message without
                                                // setting a handler, so the button keeps whatever
                                                // handler an earlier call left on the shared dialog.
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    // This branch stamps the time with
                                                    // getDateYYYYMMDDHH24MISS, while the top-up branch
                                                    // uses Date2DDMMYYYYH24MI, so the OTP and result
                                                    // screens receive different time formats depending
                                                    // on payment type.
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", "BUYCARD");
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        Bundle bundle = new Bundle();
                                                        intent.putExtra("BUNDLE", bundle);
                                                        List<CardDetail> listCards = new ArrayList<>();
                                                        if (!TextUtils.isEmpty(mDebitObject.getResponseData())) {
                                                            // The anonymous TypeToken subclass keeps the generic
                                                            // List<CardDetail> type, so Gson builds CardDetail
                                                            // items instead of plain maps. With no response data
                                                            // the list stays empty and an empty list is still
                                                            // passed on.
                                                            Type fooType = new TypeToken<List<CardDetail>>() {
                                                            }.getType();
                                                            if (fooType != null) {
                                                                listCards = new Gson().fromJson(mDebitObject.getResponseData(), fooType);
                                                            }
                                                        }
                                                        bundle.putSerializable("listCards", (Serializable) listCards);
                                                        intent.putExtra("BUNDLE", bundle);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putString("historyDetail", historyDetail);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", "VNEDU");
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    // Here the payment code from the inquiry goes into
                                                    // the slot the top-up branch fills with
                                                    // receivePhone. The hand-off goes to
                                                    // TvFragmentPaymentOtp instead of the common OTP
                                                    // fragment, with provinceId, service type and the TV
                                                    // intent added.
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                                    try {
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    } catch (Exception e) {
                                                    }
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    bundleArg.putString("provinceId", provinceId);
                                                    bundleArg.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                                    bundleArg.putString("serviceType", serviceType);
                                                    TvFragmentPaymentOtp fragment = new TvFragmentPaymentOtp();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                                        try {
                                                            topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        } catch (Exception e) {
                                                        }
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", "MYTV");
                                                        intent.putExtra("provinceId", provinceId);
                                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.putExtra("serviceType", serviceType);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                                paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                paymentType.equalsIgnoreCase("WATER") ||
                                paymentType.equalsIgnoreCase("BILLVNPT") ||
                                paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putString("historyDetail", historyDetail);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);

                                                    // Each bill type passes its inquiry under the key
                                                    // this fragment itself reads for that type. The
                                                    // water type files it under
                                                    // "inquirePartnerWaterResponse" and adds the company
                                                    // only when one is known.
                                                    if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                        if (waterCompany != null) {
                                                            bundleArg.putSerializable("waterCompany", waterCompany);
                                                        }
                                                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putString("provinceId", provinceId);
                                                        bundleArg.putSerializable("inquireResponse", inquireResponse);
                                                        bundleArg.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                                        bundleArg.putString("serviceType", serviceType);
                                                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        bundleArg.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        bundleArg.putSerializable("qrContent", mQrVnPayContent);
                                                    }

                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                                        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                            intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                            if (waterCompany != null) {
                                                                intent.putExtra("waterCompany", waterCompany);
                                                            }
                                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                            intent.putExtra("provinceId", provinceId);
                                                            intent.putExtra("inquireResponse", inquireResponse);
                                                            intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                            intent.putExtra("serviceType", serviceType);
                                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                            intent.putExtra("qrContent", mQrVnPayContent);
                                                        }

                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("PVI")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            // For this type the outcome is decided inside
                                            // onSuccess by the error code. Anything other than
                                            // "00" ends on a result screen, except "111", "112"
                                            // and "900", which hand over to Utility.retryTimeOut
                                            // and return without opening a screen.
                                            if (!createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                                                Intent intent;
                                                // Code "98" opens the same activity as a completed
                                                // payment, flagged with IS_SUCCESS false and
                                                // CALL_FROM_PAYMENT true.
                                                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("98")) {
                                                    intent = new Intent(getActivity(), PVIActivity.class);
                                                    intent.putExtra("CALL_FROM_PAYMENT", true);
                                                    intent.putExtra("IS_SUCCESS", false);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                } else if (createTransactionResponse.getErrorCode().equalsIgnoreCase("112") || createTransactionResponse.getErrorCode().equalsIgnoreCase("111") || createTransactionResponse.getErrorCode().equalsIgnoreCase("900")) {
                                                    Utility.retryTimeOut(getActivity(), createTransactionResponse.getErrorCode());
                                                    return;
                                                } else {
                                                    intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                    intent.putExtra("paymentType", "PVI");
                                                    intent.putExtra("isSuccess", false);
                                                    intent.putExtra("errorCode", createTransactionResponse.getErrorCode());
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                // The response of this debit replaces the stored
                                                // create-step response, so the OTP screen below
                                                // receives the debit response.
                                                PaymentDetailFragment.this.createTransactionResponse = createTransactionResponse;
                                                PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                                                int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                                try {
                                                    DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                                    if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                        Bundle bundleArg = new Bundle();
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                        bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                        bundleArg.putString("supplierValue", supplierValue);
                                                        bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                        bundleArg.putString("paymentType", paymentType);
                                                        bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                        PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                        fragment.setArguments(bundleArg);
                                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                                .addToBackStack(null)
                                                                .replace(R.id.fragment,
                                                                        fragment).commitAllowingStateLoss();
                                                    } else {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                        // After a direct success the user info is fetched
                                                        // before any screen opens. onFail leads to the
                                                        // failure result screen, and onSuccess opens the
                                                        // same activity as code "98" with IS_SUCCESS true.
                                                        // An expired session goes to Utility.retryLogin
                                                        // instead.
                                                        new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                                            @Override
                                                            public void onExpire(String msg) {
                                                                Utility.retryLogin(getActivity(), msg);
                                                            }

                                                            @Override
                                                            public void onFail() {
                                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                                intent.putExtra("paymentType", "PVI");
                                                                intent.putExtra("isSuccess", false);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onSuccess(WalletUserResponse walletUserResponse) {
                                                                Intent intent = new Intent(getActivity(), PVIActivity.class);
                                                                intent.putExtra("CALL_FROM_PAYMENT", true);
                                                                intent.putExtra("IS_SUCCESS", true);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }

                                                        }).execute();
                                                    }
                                                } catch (Exception e) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                }
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    // QR result screens also get the QR content and both
                                                    // check objects. voucherCode is always "".
                                                    bundleArg.putSerializable("qrContent", mQrVnPayContent);
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("voucherCode", "");
                                                    bundleArg.putSerializable("checkQrRequest", checkQrCodeRequest);
                                                    bundleArg.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("qrContent", mQrVnPayContent);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("voucherCode", "");
                                                        intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                                        intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("supplierValue", supplierValue);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    bundleArg.putString("voucherCode", "");
                                                    bundleArg.putSerializable("olala", olalaData);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        // The extra result in the debit data is parsed into
                                                        // its own success model and sent along with the
                                                        // original request data.
                                                        OlalaPaymentSuccess data = new Gson().fromJson(mDebitObject.getResponseData(), OlalaPaymentSuccess.class);
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("voucherCode", "");
                                                        intent.putExtra("olala", olalaData);
                                                        intent.putExtra("olalaSuccess", data);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                            try {
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                                CoreAppDebitDiscountTask coreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                                    @Override
                                    public void onExpire(String msg) {
                                        Utility.retryLogin(getActivity(), msg);
                                    }

                                    @Override
                                    public void onFail(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            if (createTransactionResponse != null) {
                                                mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(createTransactionResponse.getErrorCode())).setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
                                        try {
                                            int paymentSumAmount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0 ? 0 : (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                                            DebitObject mDebitObject = new Gson().fromJson(createTransactionResponse.getData(), DebitObject.class);
                                            if (mDebitObject != null) {
                                                if (mDebitObject != null && mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase("")) {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                                    Bundle bundleArg = new Bundle();
                                                    TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mTransactionId, DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                    bundleArg.putString("otpId", mDebitObject.getOtpId());
                                                    bundleArg.putSerializable("topupSuccess", topupSuccess);
                                                    // The raw search JSON and the history string are
                                                    // passed along in both the OTP and the success path.
                                                    bundleArg.putString("dataSeachTrain", dataSeachTrain);
                                                    bundleArg.putString("historyDetail", historyDetail);
                                                    bundleArg.putString("paymentType", paymentType);
                                                    bundleArg.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                                                    bundleArg.putSerializable("createTransactionResponse", PaymentDetailFragment.this.createTransactionResponse);
                                                    PaymentOtpDetailFragment fragment = new PaymentOtpDetailFragment();
                                                    fragment.setArguments(bundleArg);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .addToBackStack(null)
                                                            .replace(R.id.fragment,
                                                                    fragment).commitAllowingStateLoss();
                                                } else {
                                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                                    try {
                                                        TopupSuccess topupSuccess = new TopupSuccess(paymentSumAmount, "Ví ExampleWallet", "Miễn phí", discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, supplierName, (int) mSumAmount, 1);
                                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                        intent.putExtra("topupSuccess", topupSuccess);
                                                        intent.putExtra("paymentType", paymentType);
                                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("voucherCode", "");
                                                        intent.putExtra("historyDetail", historyDetail);
                                                        intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                                                    }
                                                }
                                            } else {
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
                                            }
                                        } catch (Exception ex) {
                                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }
                                });
                                coreAppDebitDiscountTask.execute();
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }
                        }

                    } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {
                        // A bankConnectType of "1" hands the whole payment to
                        // BankConnectedActivityAdd. Any other value opens a webview transfer
                        // fragment chosen by payment type.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("receivePhone", receivePhone);
                            // The amount goes as a long extra here, while the webview path below
                            // narrows it to int.
                            intent.putExtra("sumAmount", mSumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", mMerchantOrderId);
                            intent.putExtra("transactionId", mTransactionId);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("inquireResponse", inquireResponse);
                            try {
                                // Tabs are optional. A null mInitResponse or a failing cast only
                                // leaves this extra out.
                                intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            } catch (Exception e) {
                            }
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            intent.putExtra("fee", iFee);
                            intent.putExtra("discountAmount", discountAmount);
                            if (paymentType.equalsIgnoreCase("VNEDU")) {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("student", student);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                if (billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                if (waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("serviceType", serviceType);
                                intent.putExtra("inquireResponse", inquireResponse);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                intent.putExtra("olala", olalaData);
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                intent.putExtra("qrContent", mQrVnPayContent);
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                            }
                            startActivity(intent);
                        } else {
                            // These are the same keys this fragment reads, so the webview screens
                            // get amount, discount and fee as ints.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            // This path needs mInitResponse to be set, because its redirect URL is
                            // read directly.
                            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", mBank);
                            bundle.putInt("fee", iFee);
                            bundle.putString("paymentSelected", mPaymentSelected);
                            // Payment types with no branch below, such as QRCODE, get the bundle
                            // built but no fragment, so the click has no visible effect.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                Fragment paymentFragmentWebviewTransfer = new TopupFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                Fragment paymentFragmentWebviewTransfer = new BuyCardFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("student", student);
                                bundle.putString("historyDetail", historyDetail);
                                bundle.putString("billingInquireResponse", billingInquireResponse);
                                Fragment paymentFragmentWebviewTransfer = new VnEduFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                bundle.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                // PaymentFragmentWebviewTransfer comes from this package. Only
                                // top-up, card purchase and one other type have dedicated transfer
                                // fragments.
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                bundle.putSerializable("waterCompany", waterCompany);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                bundle.putSerializable("inquireResponse", inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                bundle.putSerializable("olala", olalaData);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                bundle.putSerializable("qrContent", mQrVnPayContent);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                bundle.putSerializable("dataSeachTrain", dataSeachTrain);
                                bundle.putString("historyDetail", historyDetail);
                                Fragment paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                                paymentFragmentWebviewTransfer.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.fragment,
                                                paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                            }
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        CreateTransactionRequest createTransactionRequest = null;
                        if (paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                            // Connected-bank payments create a fresh transaction on channel "2"
                            // with the selected bank's code. They send no token, no gift card ids
                            // and no device info, so applied gift cards do not reach this request.
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, mServiceProviderId, "2", historyDetail, "", "", "");
                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            // This type reuses the provider id of mCreateTransactionRequest, which
                            // exists only when onCreateView created the transaction itself rather
                            // than receiving one in the arguments.
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, mCreateTransactionRequest.getServiceProviderId(), "2", historyDetail, "", "", "");
                        } else if (paymentType.equalsIgnoreCase("OLALA") || paymentType.equalsIgnoreCase("MYTV") || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, mServiceProviderId, "2", historyDetail, "", "", "");
                        } else {
                            createTransactionRequest = new CreateTransactionRequest("" + walletId, "VND", information, mSumAmount + "", userId, mWalletBankCustom.getCode(), serviceType, Util.getServiceProviderId(supplierValue), "2", historyDetail, "", "", "");
                        }

                        // The second argument is true here and false for the transaction created
                        // in onCreateView.
                        mCreateTransactionTask = new CreateTransactionTask(createTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        String serviceProviderId = "";
                        // Every type not listed derives the provider id from supplierValue,
                        // including types that set mServiceProviderId while reading their
                        // arguments.
                        if (paymentType.equalsIgnoreCase("VNEDU") ||
                                paymentType.equalsIgnoreCase("ELECTRIC") ||
                                paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                                paymentType.equalsIgnoreCase("WATER") ||
                                paymentType.equalsIgnoreCase("BILLVNPT") ||
                                paymentType.equalsIgnoreCase("OLALA") ||
                                paymentType.equalsIgnoreCase("VIMO") ||
                                paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            serviceProviderId = mServiceProviderId;
                        } else {
                            serviceProviderId = Util.getServiceProviderId(supplierValue);
                        }
                        // Token payments use channel "3" and fill the bank slot with the stored
                        // payment token's method. They are the only create request in the click
                        // handler that sends tokenRefresh.
                        CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", information, mSumAmount + "", userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, serviceProviderId, "3", historyDetail, tokenRefresh, "", "");
                        mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(createTransactionRequest);
                        mCreateTransactionWithTokenTask.execute();
                    }
                }
            });
        }
        return view;
    }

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
     * Shows the progress dialog before its background work starts, so mDialog must already be set.
     */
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
                    String messageErrror = Constants.ERRORS_PAYMENT.get(mInitLoCalResponse.getErrorCode());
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /**
     * Progress dialog is shown in onPreExecute and hidden first thing in onPostExecute, so mDialog
     * must be set before execute() is called.
     */
    /**
     * Only runs the create call in the background. This class defines no onPostExecute, so its
     * result is not routed or stored here.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {

            TransactionServiceV2 transactionServiceV2 = new TransactionServiceV2();

            return transactionServiceV2.createTransaction(mCreateTransactionRequest);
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

    /**
     * Creates the transaction in token mode, then routes the user by paymentType to a webview
     * transfer screen, or shows an error dialog.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest createTransactionRequest) {
            this.mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {

            TransactionServiceV2 transactionServiceV2 = new TransactionServiceV2();

            return transactionServiceV2.createTransaction(mCreateTransactionRequest, true);

        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            // Hidden before any branch, so the progress dialog never stays up under an error
            // dialog or the next fragment.
            mDialog.hide();
            String messError = "Hệ thống đang bận, vui lòng thử lại!";
            // A null response, or one with no error code, falls to the generic busy message at the
            // end.
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                // "00" is the only code treated as success, and it is compared case-insensitively.
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // Qualified because the parameter shadows the outer field of the same name.
                    PaymentDetailFragment.this.createTransactionResponse = createTransactionResponse;
                    try {
                        // Only TOPUP takes its supplier from the provider code. If that lookup
                        // throws, supplierValue and supplierName keep their earlier values.
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
                            supplierName = Util.getServiceProviderName(supplierValue);
                        }
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }

                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // String concatenation turns a null id into the text "null", so this field is
                    // never null.
                    mMerchantOrderId = createTransactionResponse.getMerchantOrderId() + "";
                    if (createTransactionResponse.getData() != null) {
                        String urlRedirect = "";
                        boolean isLoadData = false;
                        boolean isReturn = false;
                        try {
                            // Data is a JSON string. RESPONSE_HTML takes priority over
                            // REDIRECT_URL, and isLoadData is set only when urlRedirect holds that
                            // HTML.
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    isLoadData = true;
                                    isReturn = false;
                                    urlRedirect = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    isReturn = false;
                                    urlRedirect = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    // token without any redirect target: nothing to show
                                    isReturn = true;
                                }
                            } else {
                                isReturn = false;
                                urlRedirect = "";
                            }
                        } catch (Exception ex) {
                            isReturn = false;
                            urlRedirect = "";
                        }
                        // Returns with no dialog and no navigation; the progress dialog is already
                        // hidden, so the current screen stays as it is.
                        if (isReturn) {
                            return;
                        }

                        // Only a non-empty target is opened; an empty one shows the failure dialog
                        // with a back action.
                        if (urlRedirect != null && !"".equalsIgnoreCase(urlRedirect)) {
                            String action = "PAYMENT";
                            Fragment fragment;

                            Bundle args = new Bundle();
                            args.putString("action", action);
                            args.putString("serviceType", serviceType);
                            args.putString("paymentType", paymentType);
                            args.putString("paymentSelected", mPaymentSelected);
                            args.putString("receivePhone", receivePhone);
                            args.putString("supplierValue", supplierValue);
                            args.putString("supplierName", supplierName);
                            args.putString("urlRedirect", urlRedirect);
                            args.putString("merchantOrderId", mMerchantOrderId);
                            args.putString("provinceId", provinceId);
                            args.putInt("sumAmount", (int) mSumAmount);
                            args.putInt("discountAmount", discountAmount);
                            // The bank code comes from Constants.PAYMENT_TOKEN for every payment
                            // type.
                            args.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());


                            // Each type adds its own extra keys, and the types match
                            // case-insensitively. ELECTRIC, ELECTRIC_V2 and MYTVSELTCARE pass the
                            // same response object, and WATER passes it under a different key
                            // together with the fee.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                fragment = new TopupFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                fragment = new BuyCardFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                args.putSerializable("student", student);
                                args.putString("historyDetail", historyDetail);
                                args.putString("billingInquireResponse", billingInquireResponse);
                                fragment = new VnEduFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                args.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                args.putSerializable("waterCompany", waterCompany);
                                args.putInt("fee", iFee);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                args.putString("provinceId", provinceId);
                                args.putSerializable("inquireResponse", inquireResponse);
                                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                args.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                args.putSerializable("mytvnetIntent", mMyTvNetIntent);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                args.putSerializable("olala", olalaData);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                args.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                args.putSerializable("qrContent", mQrVnPayContent);
                                args.putBoolean("isLoadData", isLoadData);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                args.putSerializable("historyDetail", historyDetail);
                                args.putSerializable("dataSeachTrain", dataSeachTrain);
                                fragment = new PaymentFragmentWebviewTransfer();
                            } else {
                                // An unlisted paymentType ends here with no navigation and no
                                // error dialog.
                                return;
                            }
                            // The fragment must still be attached, because getActivity() is used
                            // to reach the fragment manager.
                            fragment.setArguments(args);
                            // Added to the back stack so that back returns to this screen.
                            // commitAllowingStateLoss lets the commit go through even when the
                            // task finishes after the activity state has been saved, but the
                            // transaction is then not restored if the activity is recreated.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        } else {
                            mAwesomeErrorDialog
                                    .setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            // Closing the error dialog leaves this screen.
                                            getActivity().onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        mAwesomeErrorDialog
                                .setMessage("Giao dịch không thành công. Vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().onBackPressed();
                                    }
                                })
                                .show();
                    }
                } else {
                    // Known codes take their message from Constants.ERRORS_PAYMENT. Any other code
                    // keeps the default busy message.
                    if (Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) != null) {
                        messError = Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode());
                    }
                    mAwesomeErrorDialog
                            .setMessage(messError)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().onBackPressed();
                                }
                            })
                            .show();
                }
            } else {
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
    }




    /**
     * Fetches and parses the voucher list off the main thread. The result is null when the
     * response cannot be parsed, and onPostExecute then hides the gift code rows.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            ListVoucherResponse response = null;
            PromotionService promotionService = new PromotionService();

            String strResult = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "","", "","",""));

            try {
                Gson gson = new Gson();
                response = gson.fromJson(strResult, ListVoucherResponse.class);

            }catch (Exception ex){
                Log.e("-----LOI: ", ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse response) {
            // onPreExecute showed mDialog, so it is hidden here first, before any branch, so that
            // every outcome closes it.
            mGetListVoucherTask = null;
            mDialog.hide();

            if(response!=null && response.getData() != null){
                if(response.getData().getMyVoucherDetail()!=null && response.getData().getMyVoucherDetail().size()>0){

                    // The shared list is replaced on each run rather than appended to, so entries
                    // from an earlier response do not carry over.
                    Constants.LIST_MY_VOUCHER = new ArrayList<MyVoucherDetail>();
                    Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());
                    // Reset before summing so that a repeated run does not add the same vouchers
                    // twice.
                    mSumPromotionAmount = 0;
                    if(Constants.LIST_MY_VOUCHER.size()>0){
                        mListGiftCard = new ArrayList<>();
                        MyVoucherDetail myVoucherDetail = null;
                        for(MyVoucherDetail temp: Constants.LIST_MY_VOUCHER){
                            myVoucherDetail = new MyVoucherDetail(temp.getId(),temp.getAccountId(),
                                    temp.getAccountType(),temp.getVoucherCode(),temp.getVoucherConfigId(),
                                    temp.getServiceCode(),temp.getCreateDate(),temp.getExpiredDate(),
                                    temp.getStatus(),temp.getVoucherValue(),temp.getVoucherShareId(),
                                    temp.getVoucherConfigDetailId(),temp.getVoucherValueFixed(),
                                    temp.getVoucherValuePercent(),temp.getVoucherValueMax(),
                                    temp.getDescription(),temp.getImage(),temp.getTitle());
                            // Only vouchers that pass checkVoucherValid for this serviceType and
                            // mServiceProviderId, and whose status is ACTIVE, become gift cards
                            // and count toward mSumPromotionAmount.
                            if(Util.checkVoucherValid(myVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)){
                                if(myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")){
                                    GiftCard tempGiftCard = new GiftCard(temp.getId(),"" , temp.getTitle(), 1,
                                            temp.getCreateDate(), temp.getExpiredDate(), temp.getVoucherValueFixed(),
                                            temp.getTitle(),temp.getDescription(), temp.getVoucherValuePercent(),
                                            temp.getVoucherValueMax(), temp.getVoucherValue());

                                    mListGiftCard.add(tempGiftCard);

                                    // -1 marks "no parsed value". A voucher value of "50000" adds
                                    // 50000. An empty or non-numeric value falls back to the
                                    // card's own value below.
                                    long value = -1;
                                    try {
                                        if(!TextUtils.isEmpty(tempGiftCard.getVoucherValue())) {
                                            value = Long.valueOf(tempGiftCard.getVoucherValue());
                                        }
                                    }catch (Exception ex){

                                    }
                                    // Fall back to the card's fixed value when no usable voucher value is given
                                    if(value<=0){
                                        value = tempGiftCard.getValue();
                                    }
                                    try {
                                        mSumPromotionAmount += value;
                                    }catch(Exception ex){
                                    }
                                }

                            }
                        }
                        if(mListGiftCard != null && mListGiftCard.size()>0){
                            lnGiftCode.setVisibility(View.VISIBLE);
                            viewGiftCode.setVisibility(View.VISIBLE);
                        }else {
                            lnGiftCode.setVisibility(View.GONE);
                            viewGiftCode.setVisibility(View.GONE);
                        }
                        // Automatic card selection applies only to WALLET payments. With no
                        // preselected card, the first eligible card is added. Otherwise the
                        // preselected card is added once.
                        if(mPaymentSelected.equalsIgnoreCase("WALLET")) {
                            if (Constants.GIFT_CARD_SELECT == null) {
                                if(mListGiftCard.size()>0) {
                                    addOneGiftCard(mListGiftCard.get(0), serviceType, mServiceProviderId, false);
                                }
                            } else {
                                // isAddFromConstant is never reset in this class, so
                                // Constants.GIFT_CARD_SELECT is applied, or rejected with the
                                // dialog, at most once per fragment instance.
                                if (!isAddFromConstant) {
                                    isAddFromConstant = true;
                                    // A preselected card exists, but nothing in this response is
                                    // eligible, so the user is told the chosen card cannot be
                                    // used.
                                    if(mListGiftCard.size()==0){
                                        new AwesomeErrorDialog(getActivity())
                                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                                .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                                                .setButtonText("Đóng")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {

                                                    }
                                                })
                                                .show();
                                    }else {
                                        GiftCard giftCard = Constants.GIFT_CARD_SELECT;
                                        addOneGiftCard(giftCard, serviceType, mServiceProviderId, true);
                                    }
                                }
                            }
                        }
                        // The amount checked is the total less the discount and the gift card sum.
                        // For example, 100000 - 5000 - 20000 = 75000. The result decides whether
                        // the warning row shows and whether mContinue accepts clicks.
                        if(Utility.isBalanceEnough(getActivity(),mSumAmount-discountAmount-mSumAmountGiftCard)){
                            lnWarningNote.setVisibility(View.VISIBLE);
                            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                            mContinue.setClickable(false);
                        }else{
                            lnWarningNote.setVisibility(View.GONE);
                            mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
                            mContinue.setClickable(true);
                        }
                    }else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                }else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                }

            }else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPreExecute() {
            mDialog.show();

        }
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWith2Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.promotion.GiftCardPaymentView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import android.os.Bundle;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import android.util.Log;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountMerchantTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import java.lang.reflect.Type;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import java.util.concurrent.ExecutionException;
import android.net.wifi.WifiManager;
import android.os.Build;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import android.net.Uri;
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
import androidx.core.content.ContextCompat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import java.util.Calendar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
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
 * Payment detail fragment.
 * <p>
 * Shows a payment's money source, fee, voucher choice and the resulting total on the continue
 * button.
 * <p>
 * Fragment that runs the last step of a payment. It reads the order state held in its fields and,
 * depending on mPaymentSelected, either debits the wallet, opens a card or bank screen, or creates
 * a new transaction for a linked account or a saved card token. The service type in paymentType
 * decides which extras go to the next screen, so every field a branch dereferences must be filled
 * before startPayment runs.
 * <p>
 * Payment detail screen. It takes the result of the payment step and then does one of three
 * things: refreshes the balance, hands off to a web view transfer, or polls the transaction status
 * for a linked account or card. The polling path records the outcome in history and opens the
 * result screen.
 * <p>
 * Shows payment details and receives request results through RequestListener; the gift card row is
 * shown only when at least one card has status 1.
 * <p>
 * This screen confirms a payment. On first view creation it reads the payment extras, builds the
 * history record and the hash message for the paymentType, and creates the transaction unless one
 * was passed in.
 * <p>
 * AsyncTask and startActivityForResult are both deprecated on current Android, and this class
 * relies on them.
 * <p>
 * Payment detail screen: keeps the state of the payment flow and runs the
 * background tasks that create a transaction and route the user to the next
 * screen or show an error.
 * <p>
 * Payment detail screen. It receives the create-transaction result and routes to the next step for
 * each payment type.
 * <p>
 * Payment detail screen. It loads the user's vouchers and shows the gift cards that apply to this
 * payment.
 */
@SuppressWarnings("deprecation")
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener{

    private View viewSheetSelection;

    private TextView tvBankName1, tvBankAccount1, tvActiveBalance1;
    private LinearLayout lnVisa1, lnAtm1, lnCardConnect1, lnWallet1, lnGiftCode;
    private TextView tvBankNameAtm,tvBankNameVisa, tvBankNameVisaToken,tvBankCode;
    private TextView tvBankAccountVisaToken;
    private ImageView ivBankLogoAtm, ivBankLogoVisa, ivBankLogoVisaToken, ivBankLogo1,
            ivBankLogoConnect;
    private LinearLayout lnBankConnectDetail1, lnConnectNow1, lnWarningNote, lnAtm;
    private TextView tvBankAccount, tvActiveBalance, tvWarningNote;
    private LinearLayout lnInput, lnVisa, lnCardConnect, lnWallet, lnVisaToken;
    private UIV3GuideWarningWith2Button uiv3GuideWarningWith2Button;

    public Activity activity;
    /**
     * Log tag for every PLog call in this class.
     *
     * Tag passed to PLog for this screen's log entries.
     */
    public static final String TAG = PaymentDetailFragmentUIV3.class.getName();

    private View view, llSelectGiftCode, viewGiftCode;
    private LinearLayout llGiftCodeDetail;



    /**
     * This list is read only by the PVI branch, which expects it to be non-null there.
     */
    ArrayList<PersonalInforPVI> personalInforPVIS;

    /**
     * This typeface is passed to every row. A null value is handed on unchanged to the row
     * builder.
     */
    private Typeface font_regular;

    private WaterCompany waterCompany;

    private Student student;

    // olala
    
    private OlalaData olalaData;

    private MyTvNetIntent mMyTvNetIntent;

    private QrVnPayContent mQrVnPayContent;

    private InquirePartnerResponse inquirePartnerResponse;
    private SearchTrain searchTrain;
    private String dataSeachTrain = "";
    /**
     * Each of these strings starts empty, so the equalsIgnoreCase and contains calls on them
     * cannot throw while unset. An empty paymentType matches no branch.
     */
    private String serviceName = "";
    private String customerId = "";
    private String supplier = "";
    private String customerIdVoucher = "";
    private boolean isAddFromConstant = false;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    // QRCode
    
    private CheckQrCodeRequest checkQrCodeRequest;
    private String purchaseDetail = "";
    private String identifier = "";
    /**
     * Forwarded to the result and OTP screens for several services. A CONNECTED KPLUS or VTVCAB
     * payment overwrites it with a "<n>#<paymentCode>##" string before the transaction is created.
     */
    private String historyDetail = "";
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private BillDetail billDetail;
    private int feeType;
    /**
     * Read from the session each time startPayment runs. It is sent in every wallet debit request
     * and as the card token for VISATOKEN.
     */
    private String tokenRefresh = "";

    /**
     * Sent unchanged in every wallet debit request.
     */
    private String deviceInfo = "";
    private boolean isUsedFeeToken;

    private UIV3NavigationBar uiv3NavigationBar;

    private CountDownTimer countDownTimer;
    private String timeEnd,timeStart;
    private UIV3MoneySourceCard moneySourceCard;

    /**
     * Chooses the description text and the service sub-branch. The comparison ignores case. A
     * value that no sub-branch matches under WALLET sends no debit, and startPayment returns
     * silently.
     */
	/**
	 * The web view gets this order id only on the first attempt. After a code 03 retry it gets the
	 * id from the server response instead.
	 */
    private String mMerchantOrderId = "", transactionId, paymentType = "", supplierName = "", provinceId = "",
            serviceType = "";
    /**
     * Defaults until real user data is loaded: "0" and 0 stand for no user or wallet yet.
     *
     * userId and walletId go into CreateTransactionRequest as strings, so walletId 0 is sent as
     * "0". phone is sent to GetUserInfoFinishTask after a PVI debit, and it becomes the receiver
     * shown on the QRCODE_TYPE1 result.
     */
    private String userId = "0";
    private int walletId = 0;
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private String moneyValue;
    private InquireResponse inquireResponse = null;
    /**
     * Gross order amount before discount, gift cards and fee; discountAmount and iFee are ints and
     * widen to long in the sums.
     *
     * mSumAmount is a long while the discount and fee are ints. Sums such as mSumAmount + iFee are
     * therefore computed in long.
     *
     * Gross order amount before discount, vouchers and fee. Every branch charges mSumAmount -
     * discountAmount - mSumAmountGiftCard + iFee. For example 100000 - 5000 - 20000 + 1100 =
     * 76100.
     */
	/**
	 * This is kept as a long, but every screen opened from here receives it cast to int.
	 */
    /**
     * The total is a long, but it is handed on as an int in the bundle.
     */
    long mSumAmount = 0;
    private int channelId = 1;
    /**
     * Used directly as the description for VNEDU and BILLVNPT, and forwarded as an extra to the
     * VNEDU card screens.
     */
    private String billingInquireResponse;
    /**
     * Both values are ints, so the charged-amount expression is evaluated as a long because
     * mSumAmount is a long. The receipts later cast it back to int.
     */
    private int discountAmount = 0, iFee = 0;
    private long mSumPromotionAmount = 0;
    private boolean isConnected = false;
    /**
     * Chooses the funding branch in startPayment: WALLET, ATM or VISA, CONNECTED, or VISATOKEN,
     * compared case-insensitively. Any other value, including the empty default, makes
     * startPayment build a description and then do nothing else.
     *
     * "1" routes ATM and VISA to the in-app bank form. Any other value, including the empty
     * default, opens the web payment screen.
     *
     * The string fields start as "" rather than null, so the equalsIgnoreCase calls on paymentType
     * do not hit a null. An empty type matches no branch.
     */
    private String mPaymentSelected = "", mBank = "", mTransactionId = "", bankConnectType = "", receivePhone = "", fee = "0",
            resultSucessTransID = "";
    private InitResponse mInitResponse = null;
    /**
     * Set per payment type in onCreateView. The create request sends it as the provider id.
     */
    private String mServiceProviderId = "", supplierValue = "";

    /**
     * Groups thousands, e.g. 1234567 formats as "1,234,567", with the separator taken from the
     * default locale.
     *
     * With this pattern, digits are grouped by thousands and there are no decimals. The grouping
     * character comes from the default locale's symbols, so it can be a comma or a dot.
     *
     * Groups thousands with no fraction digits. 1234567 formats as "1,234,567", using the default
     * locale's separator.
     *
     * The pattern groups thousands with no decimals; for example, 2500000 becomes "2,500,000".
     *
     * This format groups by thousands using the default locale's separator, e.g. 1234567 becomes
     * "1,234,567" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Every wallet debit is keyed on getMerchantOrderId() of this response, so it must be set
     * before a WALLET payment. If it is null, the exception is caught by the branch's outer try
     * and only logged, and no screen opens. The PVI branch overwrites it with the debit response
     * on success.
     */
    private CreateTransactionResponse createTransactionResponse;

    /**
     * Created eagerly so getCode() never meets a null object. Its code is the payment method sent
     * for a CONNECTED payment.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private WalletBankController mWalletUserController;

    /**
     * MYDATA receipts show this pack name and value in place of the supplier name and the gross
     * amount.
     */
    private String packNameMyData = "";
    private int packValueMyData = 0;

    private UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        @Override
        protected Long doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    private InsertSqliteTask mInsertSqliteTask = null;

    /**
     * The session manager is looked up again at the start of startPayment, and that lookup
     * replaces this value.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * The ids of the chosen gift cards, sent with the create request.
     */
    private String mListIdGiftCardSelected = "";
    /**
     * Sum of the amounts of the cards in mListGiftCardSelected; kept as int, so every update
     * narrows a long.
     *
     * Total voucher value. It is subtracted from the charged amount. The gift card id string is
     * rebuilt only when this value is above zero.
     *
     * Subtracted from the amount shown on the confirm button.
     */
    private int mSumAmountGiftCard = 0;
    private String debitGiftcardStatus = "";
    /**
     * Forwarded unchanged to the OTP screen. The CONNECTED branch for BILLVNPT reads its service
     * provider id, so it must be non-null on that path.
     */
    private CreateTransactionRequest mCreateTransactionRequest;

    private GetListVoucherTask mGetListVoucherTask = null;

    private ArrayList<GiftCard> mListGiftCard;
    /**
     * Gift cards chosen for this payment. Their ids are joined with ";" into
     * mListIdGiftCardSelected, and that string goes into every debit request.
     */
    private ArrayList<GiftCard> mListGiftCardSelected;

    private void addViewGiftCode() {


        //add mã quà tặng
        llGiftCodeDetail.removeAllViews();
        // Rebuilds every row from mListGiftCardSelected; the views are cleared first so repeated
        // calls never stack duplicate rows.
        if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
            for (GiftCard item :
                    mListGiftCardSelected) {
                GiftCardPaymentView giftCardPaymentView = new GiftCardPaymentView(getContext());
                giftCardPaymentView.updateData(item, new GiftCardPaymentView.OnClickGiftCard() {
                    @Override
                    public void onRemove(GiftCard giftCard, GiftCardPaymentView view) {
                        // The card leaves the list before its amount is taken off, so list and
                        // running total change together; the row itself is removed below rather
                        // than rebuilding all rows.
                        mListGiftCardSelected.remove(giftCard);
                        long amount = 0;
                        try {
                            // An empty or non-numeric voucher value becomes -1, which routes to
                            // the percent or fixed value below instead of failing.
                            amount = !TextUtils.isEmpty(giftCard.getVoucherValue()) ? Long.valueOf(giftCard.getVoucherValue()) : -1;
                        } catch (Exception e) {
                            amount = -1;
                        }
                        if (amount <= 0) {
                            if (giftCard.getValuePercent() > 0) {
                                // Same formula as addOneGiftCard, so the amount taken off matches
                                // the amount added only while mSumAmount and discountAmount are
                                // unchanged since the card was added.
                                float valuePercent = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                                if (valuePercent > giftCard.getValueMax()) {
                                    amount = giftCard.getValueMax();
                                } else {
                                    amount = (long) valuePercent;
                                }
                            } else {
                                amount = giftCard.getValue();
                            }
                        }
                        // The running total is an int, so the long result is narrowed here.
                        mSumAmountGiftCard = (int) (mSumAmountGiftCard - amount);
                        // Payable = sum - discount - gift cards + fee, floored at 0; e.g. 100000 -
                        // 10000 - 95000 + 2000 = -3000 shows "0 đ".
                        setButtonContinue(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee < 0 ? 0 : mSumAmount - discountAmount - mSumAmountGiftCard + iFee) + " đ");
                        llGiftCodeDetail.removeView(view);
                        if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard + iFee)) {
                            uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                        } else {
                            uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                        }
                    }
                });
                llGiftCodeDetail.addView(giftCardPaymentView);
            }

        }
    }

    private void addOneGiftCard(GiftCard giftCard, String applyStart, String applyEnd, boolean showError) {
        // a card missing from the voucher list counts as invalid
        boolean isValid = false;
        //check thẻ quà tặng nào là validate
        for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
            // The first voucher with the same id decides validity; later entries are never
            // checked.
            if (myVoucherDetail.getId() == giftCard.getId()) {
                // QR payments validate by service code and apply window only; other types also
                // match customerIdVoucher. Both require status ACTIVE, case-insensitive.
                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    //check voucher valid
                    isValid = Util.checkVoucherValidQRCode(myVoucherDetail.getServiceCode(), applyStart, applyEnd) && (myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE"));
                } else {
                    isValid = Util.checkVoucherValid(myVoucherDetail.getServiceCode(), applyStart, applyEnd, customerIdVoucher) && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE");
                }
                break;
            }
        }
        long amount = 0;
        try {
            amount = !TextUtils.isEmpty(giftCard.getVoucherValue()) ? Long.valueOf(giftCard.getVoucherValue()) : -1;
        } catch (Exception e) {
            amount = -1;
        }
        if (isValid) {
            //nếu thỏa mãn điều kiện thì add vào mảng
            if (amount <= 0) {
                // Percent cards scale the amount after discount and are capped at getValueMax();
                // e.g. a multiplier of 0.1 on 100000 - 10000 gives 9000, and a max of 5000 caps it
                // to 5000.
                if (giftCard.getValuePercent() > 0) {
                    float valuePercent = (mSumAmount - discountAmount) * giftCard.getValuePercent();
                    if (valuePercent > giftCard.getValueMax()) {
                        amount = giftCard.getValueMax();
                    } else {
                        amount = (long) valuePercent;
                    }
                } else {
                    amount = giftCard.getValue();
                }
            }
            // A card is removed only when already listed and no longer flagged selected; every
            // other case appends it and adds its amount.
            if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                mListGiftCardSelected.remove(giftCard);
                mSumAmountGiftCard = (int) (mSumAmountGiftCard - amount);
            } else {
                mListGiftCardSelected.add(giftCard);
                mSumAmountGiftCard = (int) (mSumAmountGiftCard + amount);
            }

            // With no card left the total is forced back to 0, whatever the add and subtract steps
            // left behind.
            if (mListGiftCardSelected == null || mListGiftCardSelected.size() == 0) {
                mSumAmountGiftCard = 0;
            }
            setButtonContinue(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) >= 0 ? (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) : 0) + " đ");
            addViewGiftCode();
        } else {
            // With showError false an invalid card is dropped silently and the total is untouched.
            if (showError) {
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
            }
        }
    }

    /**
     * Packs the current payment state into extras for the method selection screen; keys must match
     * what that activity reads.
     */
    private void changeMethod() {

        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
        intent.putExtra("changeMethod", true);
        intent.putExtra("action", "PAYMENT");
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("receivePhone", receivePhone);

        // Narrowed to int, so sums above Integer.MAX_VALUE wrap. This is the gross amount; fee and
        // discount travel as separate extras.
        intent.putExtra("sumAmount", (int) mSumAmount);

        intent.putExtra("supplierValue", supplierValue);
        intent.putExtra("supplierName", supplierName);
        intent.putExtra("merchantOrderId", mMerchantOrderId);
        intent.putExtra("transactionId", mTransactionId);
        intent.putExtra("bank", mBank);

        intent.putExtra("provinceId", provinceId);
        intent.putExtra("serviceType", serviceType);


        intent.putExtra("inquireResponse", inquireResponse);
        // A null mInitResponse or non-serializable tabs is swallowed, and the "tabs" extra is then
        // simply absent.
        try {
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
        } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
            intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
            intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());

        } else if (paymentType.equalsIgnoreCase("WATER")) {
            if (billDetail != null) {
                intent.putExtra("billDetail", billDetail);

            }

            // Water reuses inquirePartnerMainResponse under its own key, so the receiver must read
            // "inquirePartnerWaterResponse".
            intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
            intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
            if (waterCompany != null) {
                intent.putExtra("waterCompany", waterCompany);
            }

        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            // These keys were already put above; putExtra overwrites them with the same values.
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

    }

    /**
     * Shows the result screen as a failure with the given reason; this fragment stays on the back
     * stack.
     */
    private void paymentFail(String reason) {
        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("reason", reason);
        startActivity(intent);
    }

    /**
     * price arrives already formatted with the currency suffix; the enough check recomputes its
     * own total.
     */
    private void setButtonContinue(String price) {

        boolean enough = true;
        // Balance is compared only for a logged-in wallet payment, and the fee is not part of the
        // comparison.
        if (mSessionManager.isLoggedIn() && mPaymentSelected.equalsIgnoreCase("WALLET")) {
            // active_balance defaults to "", so it must hold a number before wallet is selected or
            // parsing throws.
            if (Long.parseLong(active_balance) < mSumAmount - discountAmount - mSumAmountGiftCard) {
                enough = false;
            }
        }

        // Each call replaces the label, enabled state and click listener of the button.
        uiv3PaymentConfirmButton.setData("Thanh Toán", price, enough, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment();
            }
        });

    }

    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    private AwesomeProgressDialog mDialog = null;

    private GetListBankAccountTask mGetListBankAccount = null;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private CreateTransactionTask mCreateTransactionTask = null;

    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask = null;

    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    /**
     * Builds the payment detail views according to paymentType and appends them to
     * the detail layout (lnInput). Each branch adds name/value rows such as service,
     * supplier, customer code, billing period, principal amount, discount and fee.
     * Any exception stops adding further rows.
     */
    private void setUIDetail() {

        // The layout is cleared first so that calling this again rebuilds the list instead of
        // appending duplicate rows.
        if (lnInput.getChildCount() > 0) {
            lnInput.removeAllViews();
        }

        // These defaults show the fee as free in green. Each branch replaces them only when iFee >
        // 0, so a zero or negative fee always reads as free.
        String feeAmount = "Miễn phí";
        int feeColorRId = R.color.green;

        // A single try covers every branch, so any exception ends the build without notice: a null
        // response object, a missing student or train booking, or a number that does not parse.
        // Rows added before the failing line stay on screen, which leaves a partial list. The
        // unknown-type case is different: an empty or unmatched paymentType matches no branch, so
        // the cleared layout simply stays empty.
        try {

            if (paymentType.equalsIgnoreCase("TOPUP")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Nạp tiền điện thoại", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số điện thoại", Utility.convertPhone(receivePhone), R.color.colorTextPrimary, font_regular));
                // The face value includes the fee: mSumAmount 100000 and iFee 2000 show "102,000
                // đ". The int fee is widened to long before the addition.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + " đ", R.color.colorBlue, font_regular));
                View line = new View(getContext());
                // The height is in pixels, not dp, so this transparent gap between the detail rows
                // and the totals scales with screen density.
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // The discount is stored as a positive amount and displayed with a leading minus.
                // For example, 5000 shows "- 5,000 đ".
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                // Only a positive fee switches the label to the formatted amount and the neutral
                // color.
                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                // Every branch returns after its fee row, and types are matched exactly, ignoring
                // case. So "ELECTRIC" never catches "ELECTRIC_V2", "QRCODE" never catches
                // "QRCODE_TYPE1", and "MYTV" never catches "MYTVSELTCARE".
                return;
            }

            if (paymentType.equalsIgnoreCase("MYDATA")) {
                String dataPackageName = "";
                // The package name is the first card whose value equals mSumAmount, so duplicate
                // prices resolve to the earliest entry. With no match, or an empty or null card
                // list, the package row shows an empty name.
                if (Constants.CARDS_DATA != null && Constants.CARDS_DATA.size() > 0) {
                    for (CardValue value : Constants.CARDS_DATA) {
                        if (value.getValue() == mSumAmount) {
                            dataPackageName = value.getName();
                            value.getMyData();
                            break;
                        }
                    }
                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Mua gói data 3G/4G", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Gói lưu lượng", dataPackageName, R.color.colorTextPrimary, font_regular));
                // The selling price includes the fee, just like the face value in the top-up
                // branch.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Giá bán", nft.format(mSumAmount + iFee) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số thuê bao nhận", Utility.convertPhone(receivePhone), R.color.colorTextPrimary, font_regular));
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            // Card purchases use the same fee-included face value as top-ups: the value above the
            // spacer is mSumAmount plus iFee, and the principal below it is mSumAmount alone.
            if (paymentType.equalsIgnoreCase("BUYCARD")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Mua mã thẻ di động", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số điện thoại nhận mã thẻ", Utility.convertPhone(receivePhone), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + " đ", R.color.colorBlue, font_regular));
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("MYTV")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên tài khoản", mMyTvNetIntent.getMemberKey(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Truyền hình MyTV Net", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Gói dịch vụ", mMyTvNetIntent.getProductName(), R.color.colorTextPrimary, font_regular));
                // The price text is parsed as a long before formatting. A null or non-numeric
                // price ends the build here, which leaves only the two rows above it.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mức giá", nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + " đ", R.color.colorTextPrimary, font_regular));
                // The day count is placed into the string resource by String.format, so that
                // resource must contain a matching format specifier.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thời hạn", String.format(getResources().getString(R.string.mytv_package_day), mMyTvNetIntent.getDayOfUse()), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ngày hết hạn", mMyTvNetIntent.getExpiredDate(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("VNEDU")) {
                String hoc_ky = "";
                try {
                    // historyDetail is a '#'-separated record, with field 1 holding the payer code
                    // and field 7 the billing term. Field 1 is written into the receivePhone field
                    // itself, so the new value outlives this call. If the split gives fewer than 8
                    // fields, the inner catch swallows the index error, but receivePhone may
                    // already hold field 1 by then. String.split also drops trailing empty fields,
                    // so "a#b#c#######" gives only 3 fields.
                    if (historyDetail.contains("#")) {
                        String[] strings = historyDetail.split("#");
                        receivePhone = strings[1];
                        hoc_ky = strings[7];
                    }
                } catch (Exception ignored) {

                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán học phí", R.color.colorTextPrimary, font_regular));
                // The student and its info object must be set. Otherwise the build ends right
                // after the service row.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên trường", student.hoc_sinh_info.ten_truong, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã học sinh", receivePhone, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên học sinh", student.hoc_sinh_info.ten_hoc_sinh, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", hoc_ky, R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("ELECTRIC")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, font_regular));
                // inquirePartnerMainResponse must be set for this branch and for the other
                // branches that read the partner response. When it is null, only the service and
                // provider rows appear.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, font_regular));
                // A null provider code throws here, after only the service row has been added.
                if (inquirePartnerMainResponse.getServiceProviderCode().contains("POWACO")) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Công ty CP Điện nước An Giang", R.color.colorTextPrimary, font_regular));
                } else {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, font_regular));
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));

                String content = "";
                StringBuilder contentPaymentBuilder = new StringBuilder();
                // The periods are joined as "X, Y": a space goes before every entry after the
                // first, a comma after each, and the last comma is cut off below. For example,
                // periods "3" and "Others" give "Tháng 3, Phí dịch vụ điện". With no bill details
                // the builder stays empty and no term row is added. A null period month throws and
                // ends the build.
                if (inquirePartnerMainResponse.getBillDetails() != null && !inquirePartnerMainResponse.getBillDetails().isEmpty()) {
                    for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                        // This local hides the billDetail field, so the field is neither read nor
                        // changed in this loop.
                        BillDetail billDetail = inquirePartnerMainResponse.getBillDetails().get(i);
                        if (i > 0) {
                            contentPaymentBuilder.append(" ");
                        }
                        contentPaymentBuilder.append(billDetail.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : "Tháng " + billDetail.getPeriodMonth());
                        contentPaymentBuilder.append(",");
                    }
                }
                if (contentPaymentBuilder.length() > 0) {
                    content = contentPaymentBuilder.substring(0, contentPaymentBuilder.length() - 1);
                    lnInput.addView(Util.getLayoutPaymentDetailChildren(getContext(), "Kỳ cước", content, R.color.colorTextPrimary, font_regular));
                }


                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("BILLORDER")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán đơn hàng", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "VinaPhone", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã đơn hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                // The customer name row appears only when a name is present.
                if (!TextUtils.isEmpty(inquirePartnerMainResponse.getNameCustomer())) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));
                }


                String content = "";
                StringBuilder contentPaymentBuilder = new StringBuilder();
                if (inquirePartnerMainResponse.getBillDetails() != null && !inquirePartnerMainResponse.getBillDetails().isEmpty()) {
                    for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                        // This local hides the billDetail field. Periods are shown as given,
                        // without the "Tháng" prefix, and only "Others" (any case) is replaced.
                        BillDetail billDetail = inquirePartnerMainResponse.getBillDetails().get(i);
                        if (i > 0) {
                            contentPaymentBuilder.append(" ");
                        }
                        String periodMonth = billDetail.getPeriodMonth();
                        if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
                            periodMonth = "Phí khác";
                        }
                        contentPaymentBuilder.append(periodMonth);
                        contentPaymentBuilder.append(",");
                    }
                }
                if (contentPaymentBuilder.length() > 0) {
                    content = contentPaymentBuilder.substring(0, contentPaymentBuilder.length() - 1);
                    lnInput.addView(Util.getLayoutPaymentDetailChildren(getContext(), "Nội dung thanh toán", content, R.color.colorTextPrimary, font_regular));
                }

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("WATER")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền nước", R.color.colorTextPrimary, font_regular));
                // The water company is looked up only when none is already set. The first company
                // whose code matches the provider code ignoring case is stored in the field, so
                // later calls skip the scan. The loop variable hides the field, which is why the
                // assignment goes through this. A null company list throws here and ends the build
                // after the service row.
                if (waterCompany == null) {
                    for (WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                        if (waterCompany.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            this.waterCompany = waterCompany;
                            break;
                        }
                    }
                }
                String idTitle = "Mã khách hàng";
                if (this.waterCompany != null) {
                    idTitle = this.waterCompany.getCompanySearchQuery();
                }

                // Outside the loop this name refers to the field again, so the provider row
                // appears only when a company was found above or set beforehand.
                if (waterCompany != null) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", waterCompany.getCompanyName(), R.color.colorTextPrimary, font_regular));
                }
                // The label is the company's own search-query text when a company is known.
                // Otherwise it is the generic customer-code label.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), idTitle, inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));
                // The address row is skipped when the address is null or empty.
                if (!TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer())) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Địa chỉ", inquirePartnerMainResponse.getAddressCustomer(), R.color.colorTextPrimary, font_regular));
                }

                // Companies of type "2" list every bill period, one per line. For example, periods
                // 3 and 4 give "Tháng 3\nTháng 4". Here the spacer and term row are always added,
                // and the term is empty when there are no bill details. Other types show only the
                // single billDetail field, and show nothing when that field is null.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder termBuilder = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            termBuilder.append("Tháng ").append(inquirePartnerMainResponse.getBillDetails().get(i)
                                    .getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                termBuilder.append("\n");
                            }
                        }
                    }

                    View line = new View(getContext());
                    line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                    line.setBackgroundColor(getResources().getColor(R.color.transparent));
                    lnInput.addView(line);
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", termBuilder.toString(), R.color.colorTextPrimary, font_regular));
                } else {
                    if (billDetail != null) {
                        View line1 = new View(getContext());
                        line1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                        line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                        lnInput.addView(line1);
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", "Tháng " + billDetail.getPeriodMonth(), R.color.colorTextPrimary, font_regular));
                    }
                }


                // This second spacer always separates the detail rows from the totals, whether or
                // not a term row was added above.
                View line0 = new View(getContext());
                line0.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line0.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line0);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // Service types "2", "3" and "32" form one group, and the same three-way test is
                // repeated below; the two tests must stay in step. For this group the supplier is
                // shown as is, even when empty.
                if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3") || serviceType.equalsIgnoreCase("32")) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thuê Bao Trả Sau", R.color.colorTextPrimary, font_regular));
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", supplier, R.color.colorTextPrimary, font_regular));
                } else {
                    // The fallback is written into the supplier field, so later calls see the
                    // filled value.
                    if (TextUtils.isEmpty(supplier)) {
                        supplier = "VNPT";
                    }
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", serviceName, R.color.colorTextPrimary, font_regular));
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", supplier, R.color.colorTextPrimary, font_regular));
                }
                if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3") || serviceType.equalsIgnoreCase("32")) {
                    // The subscriber row falls back to customerId when no phone is set.
                    String phone = receivePhone;
                    if (TextUtils.isEmpty(phone)) {
                        phone = customerId;
                    }
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số thuê bao", phone, R.color.colorTextPrimary, font_regular));
                    // The customer row is skipped when the name is null, empty, or whitespace
                    // only; the trim check covers the last case.
                    if (inquireResponse != null && !TextUtils.isEmpty(inquireResponse.getCustomerName()) && !TextUtils.isEmpty(inquireResponse.getCustomerName().trim())) {
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, font_regular));
                    }
                    // In this group, the principal is repeated as the postpaid line above the
                    // spacer.
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Di động trả sau", nft.format(mSumAmount) + " đ", R.color.colorTextPrimary, font_regular));
                } else {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã thanh toán", customerId, R.color.colorTextPrimary, font_regular));
                    if (inquireResponse != null && !TextUtils.isEmpty(inquireResponse.getCustomerName()) && !TextUtils.isEmpty(inquireResponse.getCustomerName().trim())) {
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, font_regular));
                    }
                    // For the other service types, the principal is repeated as the telecom charge
                    // above the spacer.
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Cước viễn thông", nft.format(mSumAmount) + " đ", R.color.colorTextPrimary, font_regular));
                }
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("PVI")) {
                String currentPackage = "";
                String numberOfOption = "";
                String titleDetail = getString(R.string.person_pvi_title);
                // moneyValue must hold a whole number. A null or non-numeric value throws before
                // any row of this branch is added. The option count is the list size minus one: a
                // list of 3 entries shows "2". A null list throws.
                if (feeType == 1) {
                    Long money = Long.valueOf(moneyValue);
                    currentPackage = nft.format(money) + " đ";

                    numberOfOption = String.valueOf(personalInforPVIS.size() - 1);
                } else {
                    Long money = Long.valueOf(moneyValue);
                    // For any feeType other than 1, the package price is shown per person, and the
                    // detail title switches to the other string resource.
                    currentPackage = nft.format(money) + "đ/ người";

                    titleDetail = getString(R.string.accident_pvi_title);
                    numberOfOption = String.valueOf(personalInforPVIS.size() - 1);

                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Bảo hiểm PVI", R.color.colorTextPrimary, font_regular));
                // The service label and the package text both depend on feeType, so a new feeType
                // value falls into the second label.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", feeType == 1 ? "BH Tai nạn cá nhân" : "BH Nội trú nằm viện", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getString(R.string.package_pvi), currentPackage, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getString(R.string.fee_number), nft.format(mSumAmount) + " đ", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), titleDetail, numberOfOption, R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("QRCODE")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Qr Code", R.color.colorTextPrimary, font_regular));
                if (mQrVnPayContent != null) {
                    // Type "6206" shows the amount due from the check response, then merchant,
                    // store and consumer rows. A total that does not parse as a long ends the
                    // build before the merchant row.
                    if (mQrVnPayContent.getType().equals("6206")) {
                        if (checkQrCodeHccResponse != null) {
                            // This local hides the moneyValue field, so the field is left
                            // unchanged here.
                            long moneyValue = Long.parseLong(checkQrCodeHccResponse.getTotalAmount());
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền cần thanh toán", nft.format(moneyValue) + " đ", R.color.colorTextPrimary, font_regular));
                        }
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_supplier1), mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_service), mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));// dich vu
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_customer_id), mQrVnPayContent.getConsumerId(), R.color.colorTextPrimary, font_regular));// ma khach hang
                        // The term row is added only for method "12", and only when the term is
                        // not empty.
                        if (mQrVnPayContent.getMethod().equals("12")) {
                            if (!TextUtils.isEmpty(mQrVnPayContent.getTerm()))
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_water_date), mQrVnPayContent.getTerm(), R.color.colorTextPrimary, font_regular));// Cuoc
                        }
                        String message = "";
                        // The note row appears whenever the first request item exists. A null note
                        // still adds the row, with empty text.
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null
                                && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {
                            if (checkQrCodeRequest.getItem().get(0).getNote() != null) {
                                message = checkQrCodeRequest.getItem().get(0).getNote();
                            }
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ghi chú", message, R.color.colorTextPrimary, font_regular));
                        }
                    } else if (mQrVnPayContent.getType() != null && (mQrVnPayContent.getType().equalsIgnoreCase("6205")
                            || mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                        // For type "6205", rows are added only when the filter type is "01". Other
                        // filter types add nothing before the totals.
                        if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));
                            if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, font_regular));
                            }
                            // The date is read in "yyMMddHHmm" form. A parse failure drops only
                            // the date row, because this inner catch keeps the outer one from
                            // ending the build.
                            try {
                                String paymentDate = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(mQrVnPayContent.getPaymentDate(), "yyMMddHHmm")));
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getString(R.string.qr_date_bill), paymentDate, R.color.colorTextPrimary, font_regular));
                            } catch (Exception ignored) {

                            }
                        }
                    } else {
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã điểm bán", mQrVnPayContent.getTerminalLabel(), R.color.colorTextPrimary, font_regular));
                        // A null method, or method "11", skips the bill number row. Any other
                        // method shows it when the bill number is not empty.
                        if (mQrVnPayContent.getMethod() != null && !mQrVnPayContent.getMethod().equals("11")) {
                            if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, font_regular));
                            }

                        }
                        String message = "";
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {

                            if (checkQrCodeRequest.getItem().get(0).getNote() != null) {
                                message = checkQrCodeRequest.getItem().get(0).getNote();
                            }
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ghi chú", message, R.color.colorTextPrimary, font_regular));
                        }
                    }
                }


                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));
                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("OLALA")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé máy bay", R.color.colorTextPrimary, font_regular));
                // olalaData must be set, or the build ends after the service row.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã đơn hàng", olalaData.billcode, R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }
            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                // moreInfor must split into at least 4 '#'-separated fields, since indices 1 to 3
                // are read without a length check. A shorter value throws once the first two rows
                // are already added. Index 5 is optional and shown only when it is present.
                String[] infoMytv = mQrVnPayContent.getMoreInfor().split("#");
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán MyTV", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", mQrVnPayContent.getCustomerId(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã tỉnh", infoMytv[1], R.color.colorTextPrimary, font_regular));
                // Fields 1 and 2 hold the province code and the package code, and are shown as
                // given.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã gói cước", infoMytv[2], R.color.colorTextPrimary, font_regular));
                if (infoMytv.length > 5) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên gói cước", infoMytv[5], R.color.colorTextPrimary, font_regular));
                }
                // This row is added after the optional index-5 row, so the months row always sits
                // below the package name when both appear.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tháng", infoMytv[3], R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }
            if (paymentType.equalsIgnoreCase("VIMO")) {
                String tu_ngay = "";
                try {
                    if (historyDetail.contains("#")) {
                        String[] strings = historyDetail.split("#");
                        // The record is read the same way as in the earlier '#' branch. Field 1
                        // overwrites the receivePhone field, and a short record is absorbed by the
                        // inner catch.
                        receivePhone = strings[1];
                        tu_ngay = strings[7];
                    }
                } catch (Exception ignored) {

                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé tàu", R.color.colorTextPrimary, font_regular));
                // searchTrain must be set, or the build ends after the service row.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã đặt chỗ", searchTrain.getBookingCode(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));
                return;
            }
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Qr Code", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã điểm bán", mQrVnPayContent.getTerminalLabel(), R.color.colorTextPrimary, font_regular));

                // Only QR type "0012" adds a bill number row, and "0011" adds nothing. The type is
                // compared without a null check, so a null type ends the build after the merchant
                // rows.
                if (mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0012")) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, font_regular));
                } else if (mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0011")) {

                }

                // The note row is added only when a note is present, so an empty note leaves no
                // blank row.
                if (mQrVnPayContent != null && !TextUtils.isEmpty(mQrVnPayContent.getNote())) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ghi chú", mQrVnPayContent.getNote(), R.color.colorTextPrimary, font_regular));
                }

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // This branch writes the minus with no space before the amount, unlike most other
                // branches.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "-" + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                // The fee default is shared by every branch, but only one branch runs per call, so
                // the override cannot leak between branches.
                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));
                return;
            }

            if (paymentType.equalsIgnoreCase("KPLUS")) {

                String packageName = "";
                String phi = "";
                String chu_ky_cuoc = "";

                // The options text is read as three ';'-separated "key:value" pairs, and only the
                // part after the first colon is kept. For example, "a:X;b:Y;c:Z" gives X, Y and Z.
                // Because of split(":"), a value that itself contains a colon keeps only its text
                // up to that colon. With fewer than 3 pairs, or with a null options string, all
                // three values stay empty.
                String infoPackage = inquirePartnerResponse.getOptions();
                if (infoPackage != null) {
                    String[] arInfoPackage = infoPackage.split(";");
                    if (arInfoPackage.length >= 3) {
                        String[] temp1 = arInfoPackage[0].split(":");
                        if (temp1.length >= 2) {
                            packageName = temp1[1];
                        }

                        String[] temp2 = arInfoPackage[1].split(":");
                        if (temp2.length >= 2) {
                            phi = temp2[1];
                        }

                        String[] temp3 = arInfoPackage[2].split(":");
                        if (temp3.length >= 2) {
                            chu_ky_cuoc = temp3[1];
                        }
                    }
                }
                // inquirePartnerResponse is read before any row of this branch is added. A null
                // value here leaves the list empty.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Dịch vụ K+", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Gói cước", packageName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ngày hết hạn", phi, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chu kỳ cước", chu_ky_cuoc, R.color.colorTextPrimary, font_regular));
                // The bill amount is parsed as an int. Text that is not a whole number, or that
                // exceeds 2,147,483,647, throws and drops the spacer, totals and fee rows.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Cước dịch vụ", nft.format(Integer.parseInt(inquirePartnerResponse.getBillAmount())) + " đ", R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // Here too the minus sign is written without a following space.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "-" + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("FECREDIT")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "FE Credit", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hợp đồng", inquirePartnerResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // Here too the minus sign is written without a following space.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "-" + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));
                return;
            }

            if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {

                String packageName = "";
                String phi = "";
                String chu_ky_cuoc = "";

                // The same "key:value;key:value;key:value" reading as the earlier options parse,
                // with identical handling of short input.
                String infoPackage = inquirePartnerResponse.getOptions();
                if (infoPackage != null) {
                    String[] arInfoPackage = infoPackage.split(";");
                    if (arInfoPackage.length >= 3) {
                        String[] temp1 = arInfoPackage[0].split(":");
                        if (temp1.length >= 2) {
                            packageName = temp1[1];
                        }

                        String[] temp2 = arInfoPackage[1].split(":");
                        if (temp2.length >= 2) {
                            phi = temp2[1];
                        }

                        String[] temp3 = arInfoPackage[2].split(":");
                        if (temp3.length >= 2) {
                            chu_ky_cuoc = temp3[1];
                        }
                    }
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Bảo hiểm Shinhan Finance", R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }


        } catch (Exception ignored) {

        }

    }

    /**
     * Fills the money source card for the selected method and picks the voucher-matching customer
     * id for the payment type. For wallet payments it loads vouchers. It then sets the fee and the
     * button total.
     */
    private void setupPaymentMethod() {
        moneySourceCard.setVisibility(View.VISIBLE);

        if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
            supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
            supplierName = Util.getServiceProviderName(supplierValue);
        }

        // Gift codes apply only to wallet payments, so their views are hidden for every other
        // source.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            llSelectGiftCode.setVisibility(View.GONE);
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        // Pick the customer identifier used to match vouchers for this payment type
        if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("MYDATA") || paymentType.equalsIgnoreCase("BUYCARD")) {
            customerIdVoucher = receivePhone;
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            customerIdVoucher = customerId;
        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
            try {
                // Takes the second '#'-separated field. Input such as "abc#" has no second field,
                // so the exception is swallowed and the previous identifier stays.
                if (historyDetail.contains("#")) {
                    customerIdVoucher = historyDetail.split("#")[1];
                }
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            customerIdVoucher = inquirePartnerMainResponse.getPaymentCode();
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            // Keeps an identifier that was already set and only falls back to the payment code
            // when it is empty.
            if (TextUtils.isEmpty(customerIdVoucher)) {
                customerIdVoucher = inquirePartnerMainResponse.getPaymentCode();
            }
        } else if (paymentType.equalsIgnoreCase("WATER")) {
            customerIdVoucher = inquirePartnerMainResponse.getPaymentCode();
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            try {
                // For these service types a receiving phone, when present, takes precedence over
                // the customer id.
                if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3") || serviceType.equalsIgnoreCase("32")) {
                    customerIdVoucher = !TextUtils.isEmpty(receivePhone) ? receivePhone : customerId;
                } else {
                    customerIdVoucher = customerId;
                }
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            customerIdVoucher = customerId;
            try {
                // Defaults to customerId and is replaced by the third '#' field only when that
                // field exists.
                customerIdVoucher = mQrVnPayContent.getMoreInfor().split("#")[2];
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("VIMO")) {
            customerIdVoucher = searchTrain.getBookingCode();
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
            moneySourceCard.setData("Ví Example Pay ", "Số dư : ", nft.format(Long.parseLong(active_balance)) + " đ", null, R.drawable.ic_vnpt_home);
            if (mSessionManager.isLoggedIn()) {
                // Clearing the shared voucher list makes the check below true, so vouchers are
                // loaded through GetListVoucherTask whenever the network is available.
                Constants.LIST_MY_VOUCHER = null;
                if (Constants.LIST_MY_VOUCHER == null) {
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        llSelectGiftCode.setVisibility(View.GONE);
                        mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                    }
                } else {
                    mListGiftCard = new ArrayList<>();
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail item : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail obj = new MyVoucherDetail(item.getId(), item.getAccountId(),
                                item.getAccountType(), item.getVoucherCode(), item.getVoucherConfigId(),
                                item.getServiceCode(), item.getCreateDate(), item.getExpiredDate(),
                                item.getStatus(), item.getVoucherValue(), item.getVoucherShareId(),
                                item.getVoucherConfigDetailId(), item.getVoucherValueFixed(), item.getVoucherValuePercent(),
                                item.getVoucherValueMax(), item.getDescription(), item.getImage(), item.getTitle());

                        // Only vouchers that match this service and provider and have status
                        // ACTIVE become selectable cards. mSumPromotionAmount totals their values.
                        if (Util.checkVoucherValid(obj.getServiceCode(), serviceType, mServiceProviderId) && obj.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(item.getId(), "",
                                    item.getTitle(), 1, item.getCreateDate(), item.getExpiredDate(),
                                    item.getVoucherValueFixed(), item.getTitle(), item.getDescription(),
                                    item.getVoucherValuePercent(), item.getVoucherValueMax(), item.getVoucherValue());
                            giftCard.setImageUrl(item.getImage());
                            mListGiftCard.add(giftCard);
                            try {
                                mSumPromotionAmount += giftCard.getValue();
                            } catch (Exception e) {

                            }
                        }
                    }

                    // The voucher section is shown only if at least one card passed the filter.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        llSelectGiftCode.setVisibility(View.VISIBLE);
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        llSelectGiftCode.setVisibility(View.GONE);
                    }
                }

                if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard)) {
                    uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                } else {
                    uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                }
            } else {
                llSelectGiftCode.setVisibility(View.GONE);
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // replaceAll treats its first argument as a regex and its replacement as a pattern, so
            // a code containing '$' or '\' would change the result.
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mWalletBankCustom.getCode());
            String endCodeValue = mWalletBankCustom.getCode() + " " + Util.endcodeBankAccount(mWalletBankCustom.getCardNumber());
            moneySourceCard.setData(endCodeValue, "", "Ngân hàng đã liên kết", image, -1);
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mBank);
            moneySourceCard.setData(mBank, "", "Thẻ / Tài khoản nội địa", image, -1);
        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", mBank);
            moneySourceCard.setData(mBank, "", "Thẻ quốc tế", image, -1);
        } else if (mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            String image = "https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", Constants.PAYMENT_TOKEN.getPaymentMethod());
            moneySourceCard.setData(Constants.PAYMENT_TOKEN.getPaymentMethod(), "", "Thẻ quốc tế", image, -1);
        }
        moneySourceCard.setBottom("Lưu nguồn tiền mặc định cho lần sau");
        moneySourceCard.setcheck(true);

        // The fee reads "Miễn phí" only when no fee has been parsed yet and the response gives no
        // fee or "0". Otherwise the label shows the fee percent. A fee that fails to parse leaves
        // iFee at its previous value.
        if (iFee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            fee = "Miễn phí";
            iFee = 0;
        } else {
            if (createTransactionResponse != null) {
                fee = createTransactionResponse.getFeePercent();
                try {
                    iFee = Integer.parseInt(createTransactionResponse.getFee());
                } catch (Exception e) {

                }
            }
        }

        // Gift cards are not subtracted here. The button is updated again once a voucher is
        // selected.
        setButtonContinue(nft.format((mSumAmount - discountAmount) + iFee) + " đ");
        setUIDetail();
    }
    /**
     * Opens the voucher picker with the current selection pre-marked, then applies the pick to the
     * gift card sum, the total and the balance warning.
     */
    private void showSelectGiftFragment() {
        SelectGiftFragment selectGiftFragment = new SelectGiftFragment();
        Bundle bundle = new Bundle();

        // Flags are reset before matching, so cards that were deselected earlier do not stay
        // marked when the picker reopens.
        for (GiftCard giftCard : mListGiftCard) {
            giftCard.setSelected(false);
            for (GiftCard giftCardSelected : mListGiftCardSelected) {
                if (giftCard.getId() == giftCardSelected.getId()) {
                    giftCard.setSelected(true);
                }
            }
        }

        bundle.putSerializable("voucher", mListGiftCard);
        selectGiftFragment.setArguments(bundle);
        selectGiftFragment.setOnSelectVoucher(new SelectGiftFragment.OnSelectVoucher() {
            @Override
            public void onSelectVoucher(List<GiftCard> giftCardList) {
                // More than one voucher is refused and the earlier selection is kept. The total
                // and balance warning below are still recomputed from the unchanged selection.
                if (giftCardList.size() > 1) {
                    new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Bạn chỉ được sử dụng 1 voucher mỗi lần thanh toán.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                } else {
                    // The gift card sum is rebuilt from scratch on every selection, so it never
                    // accumulates across repeated picks.
                    mSumAmountGiftCard = 0;
                    mListGiftCardSelected.clear();
                    mListGiftCardSelected.addAll(giftCardList);

                    if (mListGiftCardSelected.size() > 0) {
                        for (GiftCard item : giftCardList) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + item.getId() + "=====" + item.getValue());
                            // -1 marks "no fixed value". A voucher value that is empty,
                            // unparseable or not above zero falls through to the percent rule, or
                            // else to the card's plain value.
                            long value = -1;
                            try {
                                if (!TextUtils.isEmpty(item.getVoucherValue())) {
                                    value = Long.valueOf(item.getVoucherValue());
                                }
                            } catch (Exception e) {

                            }

                            if (value <= 0) {
                                if (item.getValuePercent() > 0) {
                                    // The percent is used directly as a multiplier on the amount
                                    // after discount, then capped by the voucher maximum. For
                                    // example, 0.1 on 200,000 gives 20,000, which becomes 15,000
                                    // if the maximum is 15,000.
                                    float amount = (mSumAmount - discountAmount) * item.getValuePercent();
                                    if (amount > item.getValueMax())
                                        value = item.getValueMax();
                                    else
                                        value = (long) amount;
                                } else {
                                    value = item.getValue();
                                }
                            }
                            mSumAmountGiftCard += value;
                        }
                    } else {
                        mSumAmountGiftCard = 0;
                    }
                }

                // The amount shown never goes below zero
                long total = 0;
                if ((mSumAmount - discountAmount - mSumAmountGiftCard) + iFee >= 0) {
                    total = (mSumAmount - discountAmount - mSumAmountGiftCard) + iFee;
                }
                setButtonContinue(nft.format(total) + " đ");
                addViewGiftCode();
                // This balance check counts the fee. The one in setupPaymentMethod uses the amount
                // without it.
                if (Utility.isBalanceEnough(getActivity(), mSumAmount - discountAmount - mSumAmountGiftCard + iFee)) {
                    uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                } else {
                    uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                }
            }
        });
        selectGiftFragment.show(getChildFragmentManager(), "selectVoucher");
    }

    /**
     * Runs the selected payment. Step one builds a per-service description. Step two dispatches on
     * mPaymentSelected. Wallet debits are asynchronous, and their callbacks open the OTP, result
     * or retry screens. Most failures inside a callback end in paymentFail with a generic system
     * error message.
     */
    private void startPayment() {

        // Refreshes the session and token. A failure here is swallowed, so the previous manager
        // and token stay in use.
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();

        }catch (Exception e){

        }

        // The description stays empty for types not listed below, such as PVI, QRCODE, VTVCAB and
        // MYDATA. The CONNECTED branch may replace it.
        String description = "";
        // Only the CONNECTED branch reads this value. Every CONNECTED path except KPLUS reassigns
        // it, so "KPLUS" is what a connected KPLUS payment sends.
        String serviceProvider = "KPLUS";

        // This chain runs outside any try. For the matched type, the objects it dereferences must
        // be non-null, or startPayment throws. MYTV needs inquirePartnerResponse and
        // mMyTvNetIntent. The bill types need inquirePartnerMainResponse, OLALA needs olalaData,
        // QRCODE_TYPE1 needs checkQrCodeHccResponse, and KPLUS and FECREDIT need
        // inquirePartnerResponse.
        if (this.paymentType.equalsIgnoreCase("TOPUP")) {
            // Fields are comma-separated. With serviceType "S", provider "P" and phone "R" the
            // text is "Topup di dong tra truoc S,P,R,Android FenbeNo".
            description = "Topup di dong tra truoc " + this.serviceType + "," + this.mServiceProviderId + "," +
                    this.receivePhone + "," + "Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("BUYCARD")) {
            description = "Mua ma the di dong 37," + this.mServiceProviderId + "," + this.supplierValue + "," + "Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("VNEDU")) {
            description = this.billingInquireResponse;
        } else if (this.paymentType.equalsIgnoreCase("MYTV")) {
            // Joins service type, province, payment code and bill number with commas, then the
            // same "Android FenbeNo" suffix as the other types.
            description = "Thanh toan dich vu " + this.serviceType + "," + this.provinceId + "," + this.inquirePartnerResponse.getPaymentCode() + "," +
                    this.mMyTvNetIntent.getBillNumber() + "," + "Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("ELECTRIC") ||
                this.paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                this.paymentType.equalsIgnoreCase("BILLORDER") || this.paymentType.equalsIgnoreCase("WATER")) {
            // Bill types send the inquire id from the partner response instead of free text.
            description = this.inquirePartnerMainResponse.getInquireId();
        } else if (this.paymentType.equalsIgnoreCase("BILLVNPT")) {
            description = billingInquireResponse;
        } else if (this.paymentType.equalsIgnoreCase("OLALA")) {
            description = "Mua ve may bay 53,OLALA," + this.olalaData.billcode + ",Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            description = this.inquirePartnerMainResponse.getInquireId();
        } else if (this.paymentType.equalsIgnoreCase("VIMO")) {
            // When searchTrain is null the payment id is written as "0". If searchTrain is
            // non-null, getVimoSaveBookingResult() must be non-null too.
            description = "Thanh toan dich vu ve tau 54,VIMO," +(searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId()+"" : "0")+ ",Android FenbeNo";
        }else if (this.paymentType.equalsIgnoreCase("QRCODE_TYPE1") ) {
            description = this.checkQrCodeHccResponse.getInquireId();
        }else if (this.paymentType.equalsIgnoreCase("KPLUS") || this.paymentType.equalsIgnoreCase("FECREDIT")) {
            // Sends the response's toString(). A CONNECTED KPLUS payment later replaces this with
            // a JSON string.
            description = this.inquirePartnerResponse.toString();
        }

        // Wallet payment: check the balance, join the gift card ids, then send one debit for the
        // matched service.
        if (this.mPaymentSelected.equalsIgnoreCase("WALLET")) {
            // The balance is kept as a string and must parse as a decimal integer. It is parsed
            // before the login check, so it runs even when the session is logged out.
            long currentBalance = Long.parseLong(mSessionManager.getBalance());
            // The local balance check applies only to a logged-in session. Otherwise the flow goes
            // straight to the debit.
            if (mSessionManager.isLoggedIn()) {
                // Compares the balance with the net charged amount. With balance 50000 and a net
                // amount of 76100 the dialog opens and no debit is sent.
                if (currentBalance < (mSumAmount - discountAmount - mSumAmountGiftCard + iFee)) {
                    new AwesomeInfoDialog(getContext())
                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                            .setMessage((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000 ?
                                    getResources().getString(R.string.insufficient_balance1) : getResources().getString(R.string.insufficient_balance))
                            .setNeutralButtonText((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000 ?
                                    "Đóng" : "Chọn nguồn tiền khác")
                            .setPositiveButtonText("Nạp tiền")
                            .setNeutralButtonClick(new Closure() {
                                // The neutral button has no action beyond closing the dialog.
                                @Override
                                public void exec() {
                                }
                            })
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // The amount is recomputed when the button is tapped, so it
                                    // reflects the fields at that moment, not when the dialog was
                                    // built. Below 30000 the newer cash-in screen opens with
                                    // processingPayment set. Otherwise the older cash-in screen
                                    // opens.
                                    if ((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000) {
                                        Intent intent = new Intent(getContext(), ActivityCashIn.class);
                                        intent.putExtra("processingPayment", true);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            }).show();


                    // Stops here, so no debit is sent while the balance is short.
                    return;
                }
            }

            try {
                // Gift card ids are rebuilt only when vouchers add up to more than zero. Otherwise
                // the string is "". Cleared before joining, so a repeated call does not append to
                // the ids from an earlier attempt.
                mListIdGiftCardSelected = "";
                if (mSumAmountGiftCard > 0) {
                    mWalletUserController = new WalletBankController(activity);

                    if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                        // Cards 12, 15 and 20 give "12;15;20", with no leading or trailing
                        // separator.
                        for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                            GiftCard giftCard = mListGiftCardSelected.get(i);
                            if (i == 0)
                                mListIdGiftCardSelected = mListIdGiftCardSelected + giftCard.getId();
                            else
                                mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + giftCard.getId();
                        }
                    }

                }

            } catch (Exception ex) {
                // A failure while joining ids is only logged, and the debit still goes ahead with
                // whatever string was built.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }

            // Every service branch below sends the same debit request: merchant order id, token,
            // gift card ids and device info. They differ in the extras handed to the OTP and
            // result screens.
            if (this.paymentType.equalsIgnoreCase("TOPUP")) {
                try {
                    // The merchant order id is turned into a string with + "", so a null id is
                    // sent as "null". The last argument is always empty here.
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            // The amount shown on the receipt is the net charge, clamped at zero
                            // when discount and vouchers exceed the gross plus the fee. For
                            // example 10000 - 0 - 20000 + 0 = -10000, which becomes 0.
                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                // The response data is JSON for a DebitObject. An empty or null
                                // body gives a null object and the generic error, and malformed
                                // JSON is caught below with the same message.
                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                // A non-empty OTP id means the debit waits for OTP entry on the
                                // next screen. Here the receipt carries mTransactionId, while the
                                // immediate-success path uses the transaction id from the debit
                                // response.
                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    // The receipt shows the source as the wallet and the fee as
                                    // "Miễn phí", which is the same literal on every wallet path.
                                    // The last two arguments are the gross amount as an int and 1.
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, supplierName, (int) mSumAmount, 1);
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    // The OTP screen receives the same debit request object and
                                    // the original create request.
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                // Any exception while parsing, or while building the OTP intent,
                                // ends in the generic error message.
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            // No OTP was needed, so the debit has already completed and the result
                            // screen opens.
                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                startActivity(intent);

                            } catch (Exception exception) {
                                // Exceptions here are only logged. paymentFail runs only if
                                // logging itself throws, so a failure at this point opens no
                                // screen.
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }

                        }

                        // The error code is looked up in Constants.ERRORS_WALLET. An unknown code
                        // or a null response shows the generic system error instead.
                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            // An expired session hands the message to Utility.retryLogin, and
                            // nothing else happens here.
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("KPLUS")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                    // setVoucherValue is wrapped, so a failure there leaves the
                                    // voucher value unset and the flow continues.
                                    try {
                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    } catch (Exception exception) {
                                    }
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    // The OTP screen receives sumAmount as an int.
                                    intent.putExtra("sumAmount", (int) mSumAmount);
                                    intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                    intent.putExtra("fee", iFee);
                                    intent.putExtra("feePercent", createTransactionResponse.getFeePercent());
                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                // The result screen receives sumAmount as a long here, while the
                                // OTP path sends an int. Reading a long extra with getIntExtra
                                // returns the default, so the receiving screen must read the type
                                // that each path sends.
                                intent.putExtra("sumAmount", mSumAmount);
                                // The result opens as the only activity of a new task, so Back
                                // does not return to this fragment. Only the KPLUS and VTVCAB
                                // results set these flags.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("VTVCAB") || this.paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                    try {
                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    } catch (Exception ex) {
                                    }
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("sumAmount", (int) mSumAmount);
                                    intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                    intent.putExtra("fee", iFee);
                                    intent.putExtra("feePercent", createTransactionResponse.getFeePercent());
                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                intent.putExtra("sumAmount", mSumAmount);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("BUYCARD")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, supplierName, (int) mSumAmount, 1);
                                    // Unlike KPLUS and MYTV, setVoucherValue is not wrapped here,
                                    // so a failure drops into the generic error handler.
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()),
                                        receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                // The type is passed as the literal "BUYCARD" rather than
                                // paymentType, so the case the caller used does not matter to the
                                // result screen.
                                intent.putExtra("paymentType", "BUYCARD");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                // The bundle is attached before it is filled and attached again
                                // under the same key once the card list is in it.
                                Bundle args = new Bundle();
                                intent.putExtra("BUNDLE", args);

                                List<CardDetail> cardRealList = new ArrayList<>();
                                // An empty responseData leaves an empty list, so the result screen
                                // always gets a list object for "listCards" on this path unless
                                // the JSON itself is the literal null.
                                if (!TextUtils.isEmpty(debitObject.getResponseData())) {

                                    Type itemsListType = new TypeToken<List<CardDetail>>() {
                                    }.getType();
                                    if (itemsListType != null){
                                        // For a List type Gson builds an ArrayList, which is why
                                        // the cast to Serializable below holds.
                                        cardRealList = new Gson().fromJson(debitObject.getResponseData(), itemsListType);
                                    }
                                }

                                args.putSerializable("listCards", (Serializable) cardRealList);

                                intent.putExtra("BUNDLE", args);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("MYDATA")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, packNameMyData, packValueMyData, 1);
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()),
                                        receivePhone, packNameMyData, packValueMyData, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                // The type is passed as the literal "MYDATA", as in BUYCARD.
                                intent.putExtra("paymentType", "MYDATA");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }

                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("VNEDU")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, supplierName, (int) mSumAmount, 1);
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("historyDetail", historyDetail);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", "VNEDU");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " +exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " +ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("MYTV")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                    try {
                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    } catch (Exception ex) {
                                    }
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", "MYTV");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("serviceType", serviceType);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("ELECTRIC") || this.paymentType.equalsIgnoreCase("ELECTRIC_V2")
                    || this.paymentType.equalsIgnoreCase("WATER")
                    || this.paymentType.equalsIgnoreCase("BILLVNPT")
                    || this.paymentType.equalsIgnoreCase("MYTVSELTCARE")
                    || this.paymentType.equalsIgnoreCase("BILLORDER")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail( getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);

                                // The same response object goes under different keys: WATER uses
                                // "inquirePartnerWaterResponse", and the other bill types use
                                // "inquirePartnerElectricResponse". The receiving screen picks the
                                // key by type.
                                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                } else if (paymentType.equalsIgnoreCase("WATER")) {
                                    intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                    // waterCompany is optional and is added only when set.
                                    if (waterCompany != null)
                                        intent.putExtra("waterCompany", waterCompany);
                                }
                                else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                    // BILLVNPT sends the general inquire response and the partner
                                    // response instead of the bill response.
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("receivePhone", receivePhone);
                                    intent.putExtra("inquireResponse", inquireResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("serviceType", serviceType);

                                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                    // This writes the same key and value already put above. The
                                    // second put simply replaces the first.
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("qrContent", mQrVnPayContent);
                                }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                }
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            // Only this branch and QRCODE and VIMO log the exception before
                            // showing the generic error.
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("historyDetail", historyDetail);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                if (waterCompany != null)
                                    intent.putExtra("waterCompany", waterCompany);
                            }
                            else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("receivePhone", receivePhone);
                                intent.putExtra("inquireResponse", inquireResponse);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("serviceType", serviceType);
                            }else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                intent.putExtra("qrContent",mQrVnPayContent);
                            }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            }

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else if (this.paymentType.equalsIgnoreCase("PVI")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {
                        try {
                            if (!wallet.getErrorCode().equalsIgnoreCase("00")) {
                                Intent intent;
                                // "98" returns to PVIActivity with IS_SUCCESS false and
                                // CALL_FROM_PAYMENT set.
                                if (wallet.getErrorCode().equalsIgnoreCase("98")) {
                                    intent = new Intent(getActivity(), PVIActivity.class);
                                    intent.putExtra("CALL_FROM_PAYMENT", true);
                                    intent.putExtra("IS_SUCCESS", false);
                                } else if (wallet.getErrorCode().equalsIgnoreCase("112") ||
                                        wallet.getErrorCode().equalsIgnoreCase("111") ||
                                        wallet.getErrorCode().equalsIgnoreCase("900")) {

                                    // These three codes hand over to Utility.retryTimeOut and open
                                    // no result screen.
                                    Utility.retryTimeOut(getActivity(), wallet.getErrorCode()); return;
                                } else {
                                    // Any other code opens the failed PVI result and passes the
                                    // raw code.
                                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                    intent.putExtra("paymentType", "PVI");
                                    intent.putExtra("isSuccess", false);
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("errorCode", wallet.getErrorCode());
                                }
                                startActivity(intent);
                                return;
                            }
                            // From here on createTransactionResponse holds the debit response, so
                            // the OTP intent below carries that instead of the created
                            // transaction.
                            createTransactionResponse = wallet;
                            PLog.d(TAG, PLog.LogCategory.UI, "data = " + wallet.getData());
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        try {
                            // There is no null check here. A null DebitObject skips the OTP step
                            // and goes on to the user-info refresh.
                            DebitObject debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                // Unlike the other services, this receipt gets no voucher value.
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                            // After a debit that needs no OTP, the user info is refreshed for
                            // phone before any screen opens. A successful refresh opens
                            // PVIActivity with IS_SUCCESS true. A failed refresh opens the failed
                            // PVI result.
                            new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onSuccess(WalletUserResponse wallet) {
                                    Intent intent = new Intent(getActivity(), PVIActivity.class);
                                    intent.putExtra("CALL_FROM_PAYMENT", true);
                                    intent.putExtra("IS_SUCCESS", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail() {
                                    Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                    intent.putExtra("paymentType", "PVI");
                                    intent.putExtra("isSuccess", false);
                                    intent.putExtra("paymentResult", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onExpire(String message) {
                                    Utility.retryLogin(getActivity(), message);
                                }
                            }).execute();
                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else if (this.paymentType.equalsIgnoreCase("QRCODE")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {


                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }
                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail( getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                intent.putExtra("qrContent", mQrVnPayContent);
                                // This puts "topupSuccess" a second time with the same value. The
                                // earlier put is replaced.
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, supplierName, (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("qrContent", mQrVnPayContent);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("checkQrRequest", checkQrCodeRequest);
                            intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else if (this.paymentType.equalsIgnoreCase("OLALA")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        DebitObject debitObject;
                        try {
                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("olala",olalaData);
                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            paymentFail(getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            // A missing or empty responseData gives a null olalaSuccess extra.
                            // Malformed JSON throws, and that is only logged.
                            OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(debitObject.getResponseData(),OlalaPaymentSuccess.class);

                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, supplierName, (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("olala",olalaData);
                            intent.putExtra("olalaSuccess",olalaPaymentSuccess);
                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " +exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail(getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message);return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " +ex.getMessage());
            }

        }else if(this.paymentType.equalsIgnoreCase("VIMO")){
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            paymentFail(getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, supplierName, (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("historyDetail", historyDetail);
                            intent.putExtra("dataSeachTrain", dataSeachTrain);

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        }

                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        }else if (this.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
               new CoreAppDebitDiscountMerchantTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountMerchantTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }


                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);

                                // The OTP receipt has empty receiver and supplier strings. The
                                // result receipt below uses phone as the receiver.
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        "", "", (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                intent.putExtra("qrContent",mQrVnPayContent);
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("checkQrCodeResponse",checkQrCodeHccResponse);
                                intent.putExtra("checkQrRequest",checkQrCodeRequest);

                                startActivity(intent);

                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    phone, "", (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("qrContent", mQrVnPayContent);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                            intent.putExtra("checkQrRequest",checkQrCodeRequest);

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        }

                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        }
        } else if (this.mPaymentSelected.equalsIgnoreCase("ATM") || this.mPaymentSelected.equalsIgnoreCase("VISA")) {
            if (this.mPaymentSelected.equalsIgnoreCase("ATM")) {
                // Only ATM records the chosen bank in the local bank list. VISA does not.
                Utility.addListLocalBankSession(getContext(), mBank);
            }

            Intent intent;
            // The in-app form gets the full order state, including the fee and discount, so it can
            // run the payment itself.
            if (bankConnectType.equalsIgnoreCase("1")) {
                intent = new Intent(getActivity(), ActivityPaymentBankAdd.class);
                intent.putExtra("action", "PAYMENT");
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("receivePhone", receivePhone);
                // The bank form receives sumAmount as a long, while the web view below receives an
                // int. Each screen must read the matching type.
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
                    // With no init response, or tabs that fail the cast, the tabs extra is left
                    // out and the form still opens.
                    intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                } catch (Exception exception) {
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
                } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                        || paymentType.equalsIgnoreCase("BILLORDER")) {
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                    // The bill types read the payment code here, so inquirePartnerMainResponse
                    // must be non-null on this path.
                    intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    // billDetail is optional for WATER and is added only when set.
                    if (billDetail != null)
                        intent.putExtra("billDetail", billDetail);
                    intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                    intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                    if (waterCompany != null)
                        intent.putExtra("waterCompany", waterCompany);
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
            } else {
                // The web payment screen loads the redirect URL from mInitResponse. That call has
                // no guard, so mInitResponse must be set whenever bankConnectType is not "1".
                intent = new Intent(getActivity(), ActivityWebviewPayment.class);
                intent.putExtra("action", "PAYMENT");
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("paymentSelected", mPaymentSelected);
                intent.putExtra("receivePhone", receivePhone);
                intent.putExtra("supplierValue", supplierValue);
                intent.putExtra("supplierName", supplierName);
                // The URL is read here once, when the intent is built.
                intent.putExtra("urlRedirect", mInitResponse.getRedirectUrl());
                intent.putExtra("merchantOrderId", mMerchantOrderId);
                intent.putExtra("provinceId", provinceId);
                // sumAmount is cast to int here, so the web screen must read it with getIntExtra.
                intent.putExtra("sumAmount", (int) mSumAmount);
                intent.putExtra("discountAmount", discountAmount);
                intent.putExtra("bankCode", mBank);
                intent.putExtra("fee", iFee);
                intent.putExtra("paymentSelected", mPaymentSelected);

                if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                    // nothing more to pass for these services
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("student", student);
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                        || paymentType.equalsIgnoreCase("BILLORDER")) {
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                    // waterCompany is put even when it is null, unlike the bank-form path.
                    intent.putExtra("waterCompany", waterCompany);
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    intent.putExtra("inquireResponse", inquireResponse);
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    intent.putExtra("olala", olalaData);
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                    intent.putExtra("qrContent", mQrVnPayContent);
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    intent.putExtra("dataSeachTrain", dataSeachTrain);
                    intent.putExtra("historyDetail", historyDetail);
                } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    intent.putExtra("qrContent", mQrVnPayContent);
                    intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                    intent.putExtra("checkQrRequest", checkQrCodeRequest);
                }
            }
            // Reached by both routes, so the intent always opens whichever screen was chosen
            // above.
            startActivity(intent);
        } else if (this.mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Linked account payment. It picks the service provider id, rewrites the description
            // for KPLUS and VTVCAB, and creates a new transaction instead of debiting an existing
            // one.
            if (paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("ELECTRIC")
                    || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")
                    || paymentType.equalsIgnoreCase("WATER")) {
                // These bill services pass their own provider id from mServiceProviderId.
                serviceProvider = mServiceProviderId;
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // BILLVNPT reuses the provider id from the original create request.
                serviceProvider = mCreateTransactionRequest.getServiceProviderId();
            } else if (paymentType.equalsIgnoreCase("OLALA") || paymentType.equalsIgnoreCase("MYTV")
                    || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                serviceProvider = mServiceProviderId;
            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                // the description carries the bill as a JSON payload
                historyDetail = "4#" + inquirePartnerResponse.getPaymentCode() + "##";
                // For a bill amount of 150000 and payment code "ABC" this gives
                // {"TRANS_RESPONSE_ID":"",...,"BILL_AMOUNT":"150000","PAYMENT_CODE":"ABC",...},
                // with every other field empty. serviceProvider is not reassigned and stays
                // "KPLUS".
                description = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                        + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\""
                        + inquirePartnerResponse.getPaymentCode()
                        + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                // VTVCAB uses prefix "5#" where KPLUS uses "4#". It builds the same JSON
                // description and sets the provider explicitly.
                historyDetail = "5#" + inquirePartnerResponse.getPaymentCode() + "##";
                description = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                        + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\""
                        + inquirePartnerResponse.getPaymentCode()
                        + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                serviceProvider = "VTVCAB";
            } else {
                // FECREDIT always sends "FEC". Any other type derives the provider id from
                // supplierValue.
                serviceProvider = paymentType.equalsIgnoreCase("FECREDIT") ? "FEC" : Util.getServiceProviderId(supplierValue);
            }

            // The amount sent is the gross mSumAmount, not the net charge. The method code comes
            // from the linked bank. This path sends "2" where the token path sends "3", and the
            // last three arguments stay empty.
            CreateTransactionRequest request = new CreateTransactionRequest("" + walletId, "VND", description,
                    "" + mSumAmount, userId, mWalletBankCustom.getCode(), serviceType, serviceProvider, "2", historyDetail, "",
                    "", "");
            // The task is kept in a field, so a later call replaces the reference to an earlier
            // task.
            mCreateTransactionTask = new CreateTransactionTask(request, true);
            mCreateTransactionTask.execute();
        } else if (this.mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // These services use mServiceProviderId and MYTV uses the fixed id "MYTVNET". Every
            // other type, KPLUS and VTVCAB included, derives the id from supplierValue. The
            // CONNECTED branch uses mServiceProviderId for MYTV instead.
            String serviceProviderId = paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("ELECTRIC")
                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                    || paymentType.equalsIgnoreCase("BILLORDER") || paymentType.equalsIgnoreCase("WATER")
                    || paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("OLALA")
                    || paymentType.equalsIgnoreCase("VIMO")
                    || paymentType.equalsIgnoreCase("MYTVSELTCARE")
                    || paymentType.equalsIgnoreCase("QRCODE_TYPE1") ? mServiceProviderId
                    : paymentType.equalsIgnoreCase("MYTV") ? "MYTVNET"
                    : Util.getServiceProviderId(supplierValue);

            // tokenRefresh fills the token slot, so the token read at the start of startPayment is
            // the one sent here.
            CreateTransactionRequest request = new CreateTransactionRequest("" + walletId, "VND", description,
                    "" + mSumAmount, userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, serviceProviderId, "3",
                    historyDetail, tokenRefresh, "", "");
            mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(request);
            mCreateTransactionWithTokenTask.execute();
        }
    }

    /**
     * Stores storeName through TransactionHistoryWrapper and returns the value that
     * addTransactionHistory gives back. That value is also written to the error log under the tag
     * "devuser".
     */
    public long addTransactionHistory(String storeName) {

        TransactionHistoryWrapper transHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long rowId =  transHistoryWrapper.addTransactionHistory(storeName);
        Log.e("devuser", "===========: "+rowId);
        return  rowId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            // A missing result intent counts as processingPayment false. When it is true, only the
            // balance and payment methods are refreshed.
            boolean processingPayment = data != null && data.getBooleanExtra("processingPayment", false);
            if (processingPayment) {
                active_balance = SessionManager.getInstance(getActivity()).getBalance();
                // The stored balance must parse as a long. It is shown with grouping, so "1500000"
                // becomes "1,500,000 đ", with the separator taken from the default locale.
                tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + " đ");
                setupPaymentMethod();
            } else {
                String urlRedirect = data.getStringExtra("urlRedirect");
                mTransactionId = data.getStringExtra("transactionId");
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", mPaymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", mMerchantOrderId);
                bundle.putString("provinceId", provinceId);
                // The cast keeps the low 32 bits, so a sum above 2,147,483,647 would not reach the
                // next screen unchanged.
                bundle.putInt("sumAmount", (int) mSumAmount);
                bundle.putInt("discountAmount", discountAmount);
                // mWalletBankCustom is created at declaration, so mBank is used only after that
                // field has been set to null.
                if (mWalletBankCustom != null) {
                    bundle.putString("bankCode", mWalletBankCustom.getCode());
                } else {
                    bundle.putString("bankCode", mBank);
                }

                // "CONNECTED" is paid and polled in place. Every other selection goes to the web
                // view fragment with the bundle built above.
                if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                    mDialog.show();
                    String merchantOrderId = data.getStringExtra("merchantOrderId");
                    // The merchant order id from the result replaces the stored one. Every status
                    // poll sends this value.
                    mMerchantOrderId = merchantOrderId;
                    if (paymentType.equalsIgnoreCase("TOPUP")) {
                        // nap tiền điện thoại
                        String content = "Nạp tiền điện thoại qua Example PAY cho số " + receivePhone;
                        // Fields are separated by '#': type code, STATUS, content, phone,
                        // supplier, bank code, fee, discount, sum, transaction id. For example,
                        // fee "0", discount 5000 and sum 100000 end the string with
                        // "#0#5000#100000#" followed by the transaction id.
                        purchaseDetail = "3#STATUS#" + content + "#" + receivePhone + "#" + supplierValue + "#" + mWalletBankCustom.getCode() + "#" + fee
                                + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        String content = "Mua ma the di dong " + 37 + "," + mServiceProviderId + ","
                                + supplierValue + "," + receivePhone + "," + "Android ExamplePay";
                        purchaseDetail = "10#STATUS#" + content + "#" + receivePhone + "#" + supplierValue + "#" + mWalletBankCustom.getCode() + "#" + iFee
                                + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                        String connItem = "";
                        // connItem is the bill detail list serialized as JSON. It stays empty when
                        // there are no details.
                        if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                            Gson gson = new Gson();
                            connItem = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                        String address = inquirePartnerMainResponse.getPaymentCode();
                        purchaseDetail = "21#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + "EVN" + "#"
                                + inquirePartnerMainResponse.getNameCustomer() + "#" + connItem
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        String connItem = "";
                        if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                            Gson gson = new Gson();
                            connItem = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                        String address = inquirePartnerMainResponse.getPaymentCode();
                        String provider = inquirePartnerMainResponse.getPartnerConnection();
                        // An empty partner connection falls back to a fixed provider code.
                        if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                            provider = "EVN";
                        }
                        purchaseDetail = "100#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + provider + "#"
                                + inquirePartnerMainResponse.getNameCustomer() + "#" + connItem
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        String periodTime = "";
                        // When no water company was set, the first entry in LIST_WATER_COMPANIES
                        // whose code matches the service provider code, ignoring case, is used.
                        if (waterCompany == null) {
                            for (WaterCompany mWaterCompany : Constants.LIST_WATER_COMPANIES) {
                                if (mWaterCompany.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                                    waterCompany = mWaterCompany;
                                    break;
                                }
                            }
                        }
                        // For company type "2", the period months of all bill details are joined
                        // with '|'; three bills give three months and two pipes. Otherwise only
                        // billDetail's single month is used.
                        if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            StringBuilder periodTimeBuilder = new StringBuilder();
                            if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                                for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                                    periodTimeBuilder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                                    if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                        periodTimeBuilder.append("|");
                                    }
                                }
                            }
                            periodTime = periodTimeBuilder.toString();
                        } else {
                            if (billDetail != null) {
                                periodTime = billDetail.getPeriodMonth();
                            }
                        }
                        String address = "";
                        if (!TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer())) {
                            address = inquirePartnerMainResponse.getAddressCustomer();
                        }
                        // Customer name and address share one field, separated by '|'. The address
                        // is empty when the response has none.
                        purchaseDetail = "14#STATUS#"  + inquirePartnerMainResponse.getPaymentCode()+ "#"
                                + waterCompany.getCompanyCode() + "#"
                                + waterCompany.getCompanyName() + "#"
                                + inquirePartnerMainResponse.getNameCustomer()+ "|" +
                                address + "#" + periodTime
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;

                    } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {   // BILLVNPT
                        String serviceName = "";
                        try {
                            String providerName = "";
                            String billName = "";
                            // Service type "32" uses fixed service and provider names. In that
                            // case the bill name and customerId are not taken from
                            // inquireResponse.
                            if (serviceType.equalsIgnoreCase("32")) {
                                serviceName = "Thanh toán cước viễn thông";
                                providerName = "Mobifone";
                            } else {
                                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                    // The first province whose id matches provinceId, ignoring
                                    // case, supplies the provider name. If none matches, the name
                                    // stays empty.
                                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                        providerName = "Example " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                        break;
                                    }
                                }
                                billName = inquireResponse.getCustomerName();
                                customerId = inquireResponse.getCustomerId();
                                serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                            }

                            // This intermediate value is not stored as is; the line below embeds
                            // it as the trailing fields. The amount is grouped, so 150000 becomes
                            // "150,000 đ".
                            purchaseDetail = providerName + "#" + billName + "#Tiền cước#" + nft.format(mSumAmount) + " đ" + "#";
                        } catch (Exception e) {

                        }

                        String content = "Thanh toán cước viễn thông cho mã " + customerId;

                        // The BILLVNPT string ends with the provider/bill-name/amount fields built
                        // above instead of the transaction id. If that block threw, the earlier
                        // purchaseDetail value is appended.
                        purchaseDetail = serviceType + "#STATUS#" + content + "#" + customerId + "#"
                                + serviceName + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;

                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        try {
                            // VNEDU and VIMO strings start with historyDetail and end with a
                            // trailing '#' instead of a transaction id. VIMO uses the fee string,
                            // while the other types use iFee.
                            purchaseDetail = historyDetail + "#STATUS#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
                        } catch (Exception e) {

                        }
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        try {
                            purchaseDetail = historyDetail + "#STATUS#" + mWalletBankCustom.getCode() + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
                        } catch (Exception e) {

                        }
                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                        String connItem = "";
                        if (inquirePartnerMainResponse.getBillDetails() != null) {  // co chi tiet hoa don
                            Gson gson = new Gson();
                            connItem = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }

                        String provider = inquirePartnerMainResponse.getPartnerConnection();
                        if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                            provider = "VNP";
                        }


                        purchaseDetail =  "102#STATUS#"  + inquirePartnerMainResponse.getPaymentCode() + "#" + provider + "#"
                                + inquirePartnerMainResponse.getNameCustomer() + "#" + connItem
                                + "#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        String amount = inquirePartnerResponse.getBillAmount();
                        String policyId = inquirePartnerResponse.getPaymentCode();
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        String mEndDate = "";
                        // moreInfor is split on '#'. Fields 1 to 4 are used directly, so at least
                        // five parts are required. Field 5, the end date, is optional and stays
                        // empty when missing.
                        String[] split = mQrVnPayContent.getMoreInfor().split("#");
                        if(split.length > 5){
                            mEndDate = split[5];
                        }
                        // The "##" before STATUS leaves one empty field between the end date and
                        // the status.
                        purchaseDetail = "55#" +
                                mQrVnPayContent.getMerchantName() + "#" +
                                mQrVnPayContent.getCustomerId() + "#" +
                        split[1] + "#" + split[2] + "#" + split[3] + "#" + split[4] + "#" + mEndDate
                                + "##STATUS#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    } else if (paymentType.equalsIgnoreCase("OLALA")) {
                        // The OLALA bill code, merchant code, order id and amount share one field,
                        // separated by '|'.
                        purchaseDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode
                                + "|" + olalaData.orderId + "|" + olalaData.transAmount
                                + "#STATUS#" + mWalletBankCustom.getCode() + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + mTransactionId;
                    }

                    // poll the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {

                        // These fields live across ticks. result keeps the last poll for onFinish,
                        // and isPayed stops later ticks from polling again after a status of "2".
                        CheckTransactionStatusResponseV2 result;
                        boolean isPayed = false;
                        List<CardDetail> listCard = new ArrayList<>();

                        @Override
                        public void onTick(long millisUntilFinished) {

                            if (!isPayed) {
                                try {
                                    CheckTransactionStatusRequestV2 CheckTransactionStatusRequestV2 = new CheckTransactionStatusRequestV2(mMerchantOrderId);
                                    mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(CheckTransactionStatusRequestV2);
                                    // get() waits for the task to finish, so each poll completes
                                    // before the status checks below. The returned string is
                                    // parsed as a CheckTransactionStatusResponseV2 JSON object.
                                    result = new Gson().fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYMENT_STATUS", "====result: " + (result.getErrorCode() == null ? "" : result.getErrorCode()));
                                } catch (InterruptedException e1) {
                                    // Log exception
                                    e1.printStackTrace();
                                } catch (ExecutionException e2) {
                                    // Log exception
                                    e2.printStackTrace();
                                }

                                // The status is inspected only when the error code is "00". Any
                                // other code cancels polling, records the transaction with status
                                // "2" and shows the failure dialog.
                                if (result.getErrorCode().equalsIgnoreCase("00")) {
                                    // giao dich
                                    Log.e("PAYMENT_STATUS", "====paymentType: " + paymentType);
                                    // Status "2" is the only path to the result screen. The STATUS
                                    // token becomes "0" before the history entry is added.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        mDialog.hide();
                                        Log.e("PAYMENT_STATUS", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try {
                                            countDownTimer.cancel();
                                            // For BUYCARD, responseData is expected to be a JSON
                                            // array of CardDetail. If parsing fails, it is
                                            // swallowed and listCard stays empty.
                                            if (paymentType.equalsIgnoreCase("BUYCARD") && !TextUtils.isEmpty(result.getResponseData())) {
                                                Type mBuildType = new TypeToken<List<CardDetail>>() {
                                                }.getType();
                                                if (mBuildType != null) {
                                                    listCard = new Gson().fromJson(result.getResponseData(), mBuildType);
                                                    if (listCard != null && listCard.size() > 0) {
                                                        // Only the first card's serial, PIN and expiry are
                                                        // appended, after the transaction id.
                                                        purchaseDetail = purchaseDetail + "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Every purchaseDetail built above carries the literal
                                        // STATUS token, so the outcome code can be filled in once
                                        // it is known: "0" here, and "-2" or "2" elsewhere.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // The paid amount is computed after casting the sum to
                                        // int. For example, a sum of 100000 with a discount of
                                        // 5000 gives 95000.
                                        TopupSuccess mTopupSuccess = new TopupSuccess(
                                                (int) mSumAmount - discountAmount,
                                                "Tài khoản/Thẻ liên kết",
                                                "Miễn phí",
                                                discountAmount,
                                                mTransactionId,
                                                DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                                receivePhone,
                                                Util.getServiceProviderName(supplierValue),
                                                (int) mSumAmount, 1);
                                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", mTopupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", mWalletBankCustom.getCode());
                                        // The extras depend on the payment type. An exception here
                                        // is swallowed, so the result screen still starts with the
                                        // common extras.
                                        try {
                                            if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                if (waterCompany != null) {
                                                    intent.putExtra("waterCompany", waterCompany);
                                                }
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("qrContent", mQrVnPayContent);
                                            }else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("VNEDU")) {

                                                if (paymentType.equalsIgnoreCase("VNEDU")) {
                                                    intent.putExtra("historyDetail", historyDetail);
                                                }

                                                intent.putExtra("serviceType", serviceType);
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                Bundle mBundle = new Bundle();
                                                mBundle.putSerializable("listCards", (Serializable) listCard);
                                                intent.putExtra("BUNDLE", mBundle);
                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                                OlalaPaymentSuccess mSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                                intent.putExtra("olala", olalaData);
                                                intent.putExtra("olalaSuccess", mSuccess);
                                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            }

                                        } catch (Exception e) {
                                        }
                                        startActivity(intent);
                                    } else if (result.getStatus() != null &&
                                            result.getStatus().equals("98")) {
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                    } else if (result.getStatus() != null &&
                                            !(result.getStatus().equals("0") || result.getStatus().equals("1"))) {
                                        mDialog.hide();
                                        countDownTimer.cancel();

                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                // Closing the error dialog finishes the hosting
                                                // activity.
                                                getActivity().finish();
                                            }
                                        }).show();
                                    }
                                } else {
                                    // Cancelling here keeps onFinish from adding a second history
                                    // entry for the same transaction.
                                    countDownTimer.cancel();
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {

                                    }

                                    mDialog.hide();
                                    if (isPayed) {
                                        return;
                                    }

                                    mAwesomeErrorDialog.setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().finish();
                                        }
                                    }).show();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {

                            // The dialog is only hidden, not dismissed, so later show() calls can
                            // reuse it.
                            if (mDialog != null) {
                                mDialog.hide();
                            }

                            // onFinish runs only if no tick cancelled the timer, which means the
                            // last status was null, "0" or "1". A final "1" is recorded as "-2"
                            // with a notice; anything else is recorded as "2" with the failure
                            // dialog.
                            if (result.getStatus() != null && result.getStatus().equals("1")) {
                                purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                            } else {
                                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                mAwesomeErrorDialog.setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage("Giao dịch không thành công").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        getActivity().finish();
                                    }
                                }).show();
                            }
                            try {
                                addTransactionHistory(purchaseDetail);
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());
                            }

                        }
                    }.start();

                } else {    // webview
                    // The web view fragment replaces R.id.fragment and is added to the back stack,
                    // so Back returns to this screen. commitAllowingStateLoss commits even if the
                    // activity state was already saved, at the risk of losing this transaction on
                    // restore.
                    Fragment nextFragment = new PaymentFragmentWebviewTransfer();
                    nextFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.fragment, nextFragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        // Results can arrive after the fragment is detached, when there is no activity to cast to
        // BaseActivity.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();
            if (response.getData() != null) {
                ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                // The global list holds every parsed card, inactive ones included; only
                // mListGiftCard is filtered.
                Constants.LIST_GIFT_CARD = listGiftCard.getListGiftCard();
                PLog.e(TAG, PLog.LogCategory.UI, "===" + listGiftCard.toString());
                if (Constants.LIST_GIFT_CARD.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    // Keep only active gift cards (status 1)
                    for (GiftCard item : Constants.LIST_GIFT_CARD) {
                        // Each card is rebuilt, so mListGiftCard never holds the same objects as
                        // the global list.
                        GiftCard giftCard = new GiftCard(item.getId(), item.getPhoneNumber(), item.getName(), item.getStatus(),
                                item.getCreateDate(), item.getLastUpdate(), item.getValue(), item.getTitle(), item.getDescription());
                        if (giftCard.getStatus() == 1) mListGiftCard.add(giftCard);
                    }

                    // Visibility is set only when a card with status 1 exists; otherwise it is
                    // left as it was.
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not logged in, the fields keep their defaults ("0", 0, "").
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            walletId = mSessionManager.getWalletId();
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            identifier = mSessionManager.getIdNumber();
            tokenRefresh = mSessionManager.getTokenKey();
        }

        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wm.getConnectionInfo().getMacAddress();
        // Without this, a null phone would be written into deviceInfo as the text "null".
        String mPhoneNumber = phone == null ? "" : phone;
        // Seven pipe-separated fields; with no phone it ends in "|1|", e.g. "u|u|s|d|m|1|".
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL
                + "|" + Utility.getDeviceInfo() + "|" + mac + "|" + 1 + "|" + mPhoneNumber;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field. When the fragment's view is recreated, the same
        // view is returned, and extras parsing, the history record and the create request run only
        // once per fragment instance.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.payment_detail_fragment_uiv3, container, false);
            Utility.hideKeyboard(getActivity(), view);
            font_regular = Typeface.createFromAsset(getActivity().getAssets(), "iCielHelveticaNowText-Regular.otf");
            uiv3NavigationBar = (UIV3NavigationBar) view.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back is delegated to the host activity so its own back handling runs.
                    getActivity().onBackPressed();
                }
            });
            uiv3NavigationBar.setTittle("Xác Nhận Thanh Toán");
            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();
            uiv3PaymentConfirmButton = (UIV3PaymentConfirmButton) view.findViewById(R.id.button_continue);


            uiv3GuideWarningWith2Button = (UIV3GuideWarningWith2Button) view.findViewById(R.id.bottom_guide);
            uiv3GuideWarningWith2Button.setData("Số dư ví của bạn không đủ để thực hiện giao dịch này. Bạn có muốn nạp tiền không?", "Nạp Tiền", "Đổi nguồn tiền", new UIV3GuideWarningWith2Button.BottomHelpClick() {
                @Override
                public void buttonOneClick() {
                    Intent intent = new Intent(getActivity(), ActivityCashIn.class);
                    intent.putExtra("processingPayment", true);
                    // A negative request code makes startActivityForResult behave like
                    // startActivity, so no result is delivered for this launch. The link in the
                    // warning note uses request code 1 instead.
                    startActivityForResult(intent, -1);
                }

                @Override
                public void buttonTwoClick() {
                    changeMethod();
                }
            });
            moneySourceCard = (UIV3MoneySourceCard) view.findViewById(R.id.money_source_card);
            moneySourceCard.setVisibility(View.GONE);

            // Any exception stops parsing at that point. Extras after the failing one are never
            // read, and those fields keep their defaults.
            try {
                // Extras come from the host activity's intent, not from the fragment's arguments.
                Bundle bundle = getActivity().getIntent().getExtras();
                bankConnectType = bundle.getString("bankConnectType");
                paymentType = bundle.getString("paymentType");
                mPaymentSelected = bundle.getString("paymentSelected");
                serviceType = bundle.getString("serviceType");
                receivePhone = bundle.getString("receivePhone");
                supplierValue = bundle.getString("supplierValue");
                customerIdVoucher = bundle.getString("customerId");
                mMerchantOrderId = bundle.getString("merchantOrderId");
                mBank = bundle.getString("bank");
                mTransactionId = bundle.getString("transactionId");
                // Bundle.getInt returns 0 when the key is missing or holds another type, so
                // channelId can become 0 rather than the field default of 1.
                channelId = bundle.getInt("channelId");
                if (bundle.getSerializable("walletBankCustom") != null)
                    mWalletBankCustom = (WalletBankCustom) bundle.getSerializable("walletBankCustom");

                mInitResponse = (InitResponse) bundle.getSerializable("initResponse");

                // Read as an int, so values outside the int range cannot arrive through this key
                // even though the field is a long.
                mSumAmount = bundle.getInt("sumAmount");
                iFee = bundle.getInt("fee");
                isUsedFeeToken = bundle.getBoolean("isUsedFeeToken", false);
                discountAmount = bundle.getInt("discountAmount");
                if (bundle.getSerializable("createTransactionResponse") != null)
                    createTransactionResponse = (CreateTransactionResponse) bundle.getSerializable("createTransactionResponse");


                // For these three types the provider id and name are derived from supplierValue.
                // Every other type sets mServiceProviderId in its own block below.
                if (paymentType.equalsIgnoreCase("TOPUP") ||
                        paymentType.equalsIgnoreCase("BUYCARD") ||
                        paymentType.equalsIgnoreCase("MYDATA")) {
                    mServiceProviderId = Util.getServiceProviderId(supplierValue);
                    supplierName = Util.getServiceProviderName(supplierValue);
                }

                billingInquireResponse = bundle.getString("billingInquireResponse");
                historyDetail = bundle.getString("historyDetail");

                if (paymentType.equalsIgnoreCase("VNEDU")) {
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                    student = (Student) bundle.getSerializable("student");
                    mServiceProviderId = "VNEDU";
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                    mMyTvNetIntent = (MyTvNetIntent) bundle.getSerializable("mytvnetIntent");
                    mServiceProviderId = "MYTVNET";
                    customerId = bundle.getString("customerId");

                }
                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = "EVN";
                    serviceType = "32";
                }

                // The provider and service codes come from the inquiry response, not from
                // constants. The same holds for BILLORDER, MYTVSELTCARE and QRCODE_TYPE1.
                if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("BILLORDER")) {
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }

                if (paymentType.equalsIgnoreCase("WATER")) {
                    waterCompany = (WaterCompany) bundle.getSerializable("waterCompany");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerWaterResponse");
                    mServiceProviderId = waterCompany.getCompanyCode();
                    serviceType = "32";

                    // Only the first bill is kept. Its period month is used later when the company
                    // type is not "2".
                    if (inquirePartnerMainResponse.getBillDetails() != null && inquirePartnerMainResponse.getBillDetails().size() > 0) {
                        billDetail = inquirePartnerMainResponse.getBillDetails().get(0);
                    }

                }

                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    serviceName = "Thanh toán cước viễn thông";
                    provinceId = bundle.getString("provinceId");
                    inquireResponse = (InquireResponse) bundle.getSerializable("inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                    if (bundle.getSerializable("createTransactionResponse") != null)
                        createTransactionResponse = (CreateTransactionResponse) bundle.getSerializable("createTransactionResponse");

                    billingInquireResponse = bundle.getString("billingInquireResponse");
                    mInitResponse = (InitResponse) bundle.getSerializable("initResponse");
                    // The provider depends on the serviceType read from the extras, so serviceType
                    // must be set before this block runs.
                    mServiceProviderId = serviceType.equalsIgnoreCase("32") ? "MBP" : "VNP";
                    // The customer id from the inquire response wins over the payment code from
                    // the partner response.
                    if (inquireResponse != null)
                        customerId = inquireResponse.getCustomerId();
                    else if (inquirePartnerResponse != null)
                        customerId = inquirePartnerResponse.getPaymentCode();
                }
                if (paymentType.equalsIgnoreCase("PVI")) {
                    mServiceProviderId = "PVI";
                    moneyValue = bundle.getString("moneyValue");
                    // The start date is written as ddMMyyyy with zero padding. Calendar.MONTH is
                    // 0-based, hence the +1. A timestamp on 5 September 2024 gives "05092024".
                    long timeStamp = bundle.getLong("timeStart");
                    feeType = bundle.getInt("feeType");
                    personalInforPVIS = (ArrayList<PersonalInforPVI>) bundle.getSerializable("personInfor");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeStamp);
                    int month = calendar.get(Calendar.MONTH);
                    int date = calendar.get(Calendar.DATE);
                    int year = calendar.get(Calendar.YEAR);
                    StringBuilder timeStart1 = new StringBuilder();
                    if (date < 10)
                        timeStart1.append("0");
                    timeStart1.append(date);
                    if ((month + 1) < 10)
                        timeStart1.append("0");
                    timeStart1.append(month + 1);
                    timeStart1.append(year);
                    timeStart = timeStart1.toString();
                    StringBuilder timeEnd1 = new StringBuilder();
                    if (date < 10)
                        timeEnd1.append("0");
                    timeEnd1.append(date);
                    // six months after the 1-based start month
                    month = (month + 1) + 6;
                    // A month past 12 rolls into the next year while the day is kept as is. Start
                    // month 9 plus 6 gives 15, which becomes 3 of the next year, so the end of the
                    // example above is "05032025".
                    if (month > 12) {
                        month = month - 12;
                        year = year + 1;
                        if (month < 10)
                            timeEnd1.append("0");

                    } else {
                        if (month < 10)
                            timeEnd1.append("0");
                    }
                    timeEnd1.append(month);
                    timeEnd1.append(year);
                    timeEnd = timeEnd1.toString();
                }
                if (paymentType.equalsIgnoreCase("QRCODE")) {
                    checkQrCodeRequest = (CheckQrCodeRequest) bundle.getSerializable("checkQrRequest");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) bundle.getSerializable("checkQrCodeResponse");
                    mQrVnPayContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                    mServiceProviderId = "VNPAY";
                    serviceType = "43";

                }
                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    checkQrCodeRequest = (CheckQrCodeRequest) bundle.getSerializable("checkQrRequest");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) bundle.getSerializable("checkQrCodeResponse");
                    mQrVnPayContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                    mServiceProviderId = checkQrCodeHccResponse.getCollectionProviderCode();
                    serviceType = checkQrCodeHccResponse.getCollectionServiceCode();
                }
                if (paymentType.equalsIgnoreCase("OLALA")) {
                    olalaData = (OlalaData) bundle.getSerializable("olala");
                    mServiceProviderId = "OLALA";
                    serviceType = "53";
                }

                if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    mQrVnPayContent = (QrVnPayContent) bundle.getSerializable("qrContent");
                    inquirePartnerMainResponse = (InquirePartnerElectricResponse) bundle.getSerializable("inquirePartnerElectricResponse");
                    mServiceProviderId = inquirePartnerMainResponse.getServiceProviderCode();
                    serviceType = inquirePartnerMainResponse.getServiceCode();
                }
                if (paymentType.equalsIgnoreCase("VIMO")) {
                    dataSeachTrain = bundle.getString("dataSeachTrain");
                    mServiceProviderId = "VIMO";
                    serviceType = "54";
                    // An empty or missing search payload leaves searchTrain null, and the hash
                    // message then uses payment id 0.
                    if (dataSeachTrain != null && !dataSeachTrain.equalsIgnoreCase(""))
                        searchTrain = new Gson().fromJson(dataSeachTrain, SearchTrain.class);
                }
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    mServiceProviderId = "KPLUS";
                    serviceType = "32";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

                }
                if (paymentType.equalsIgnoreCase("VTVCAB")) {
                    mServiceProviderId = "VTVCAB";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");
                }
                if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    mServiceProviderId = "FEC";
                    serviceType = "32";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

                }
                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    mServiceProviderId = "PFE";
                    serviceType = "32";
                    inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

                }

            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }
            lnWarningNote = (LinearLayout) view.findViewById(R.id.lnWarningNote);
            tvWarningNote = view.findViewById(R.id.tvWarningNote);
            // Offset 30 is where "Nạp tiền ngay" starts, just after the first sentence and its
            // trailing space. If the first sentence changes length, every span boundary of 30 must
            // move with it.
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                // This override replaces ClickableSpan's default of link color plus underline. The
                // link keeps the primary text color, and its underline comes only from the
                // UnderlineSpan set above.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));

                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

            moneySourceCard.setChangeOnClick(new ActivityPaymentConfirm.ChangeMethodClick() {
                @Override
                public void onClick() {
                    changeMethod();
                }
            });
            // For this QR type the money source is fixed, so both change buttons are hidden.
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                moneySourceCard.goneButtonChange();
                uiv3GuideWarningWith2Button.goneChange();
            }
            tvActiveBalance = (TextView) view.findViewById(R.id.active_balance);
            if (mSessionManager.isLoggedIn()) {
                try {
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + " đ");
                } catch (Exception e) {
                }

            }
            lnVisaToken = view.findViewById(R.id.lnVisaToken);
            ivBankLogoVisaToken = view.findViewById(R.id.ivBankLogoVisaToken);
            tvBankNameVisaToken = view.findViewById(R.id.tvBankNameVisaToken);
            tvBankAccountVisaToken = view.findViewById(R.id.tvBankAccountVisaToken);

            lnInput = view.findViewById(R.id.lnInput);
            tvBankNameAtm = view.findViewById(R.id.tvBankNameAtm);
            tvBankNameVisa = view.findViewById(R.id.tvBankNameVisa);

            lnWallet = (LinearLayout) view.findViewById(R.id.lnWallet);
            lnCardConnect = (LinearLayout) view.findViewById(R.id.lnCardConnect);
            lnAtm = (LinearLayout) view.findViewById(R.id.lnAtm);
            lnVisa = (LinearLayout) view.findViewById(R.id.lnVisa);
            viewSheetSelection = view.findViewById(R.id.viewSheetSelection);
            tvActiveBalance1 = (TextView) view.findViewById(R.id.active_balance1);


            lnWallet1 = (LinearLayout) view.findViewById(R.id.lnWallet1);
            lnCardConnect1 = (LinearLayout) view.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = (LinearLayout) view.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = (LinearLayout) view.findViewById(R.id.lnConnectNow1);
            lnAtm1 = (LinearLayout) view.findViewById(R.id.lnAtm1);
            lnVisa1 = (LinearLayout) view.findViewById(R.id.lnVisa1);
            tvBankName1 = view.findViewById(R.id.tvBankName1);
            tvBankAccount1 = view.findViewById(R.id.tvBankAccount1);
            ivBankLogo1 = view.findViewById(R.id.ivBankLogo1);
            tvBankCode = view.findViewById(R.id.tvBankCode);
            tvBankAccount = view.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = view.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = view.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = view.findViewById(R.id.ivBankLogoVisa);
            viewGiftCode = view.findViewById(R.id.viewGiftCode);
            lnGiftCode = (LinearLayout) view.findViewById(R.id.lnGiftCode);
            llGiftCodeDetail = (LinearLayout) view.findViewById(R.id.llGiftCodeDetail);
            llSelectGiftCode = view.findViewById(R.id.llSelectGiftCode);
            llSelectGiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the gift card picker.
                    showSelectGiftFragment();
                }
            });

            mDialog = new AwesomeProgressDialog(getActivity());

            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));
            // Both buttons hide the progress dialog first. The positive button opens the dialer
            // with the number filled in, which needs no call permission.
            mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                    .setShowBanner(false)
                    .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText("Liên hệ")
                    .setNeutralButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            ManagerClassUtil.goToCurrentActivity(getActivity());
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:18000000"));
                            startActivity(intent);
                        }
                    });


            // PVI transaction JSON, also sent as the transaction message for PVI
            String historyDetailTmp = "";
            // historyDetail is a '#'-separated record that opens with a numeric prefix per payment
            // type. Its fields are read by position, so adding, dropping or reordering a field
            // shifts every field after it. Empty fields such as "##" are kept for the same reason.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                historyDetail = "3#" + receivePhone + "#" + supplierValue;
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                historyDetail = "10#" + receivePhone + "#" + supplierValue;

            } else if (paymentType.equalsIgnoreCase("MYDATA")) {
                // The pack is matched by exact equality with mSumAmount. With no match the name
                // stays "" and the data value stays 0.
                List<CardValue> listCard = Constants.CARDS_DATA;
                if (listCard != null && listCard.size() > 0) {
                    for (CardValue cardValue : listCard) {
                        if (cardValue.getValue() == mSumAmount) {
                            packNameMyData = cardValue.getName();
                            packValueMyData = cardValue.getMyData();
                            break;
                        }
                    }
                }
                // replaceAll removes every space, e.g. "A B" becomes "AB". trim only matters for
                // other whitespace at the ends.
                historyDetail = "16#" + receivePhone + "#" + packNameMyData.trim().replaceAll(" ", "");

            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                // The price appears twice, once grouped by thousands (100000 becomes "100,000" in
                // an English locale) and once raw.
                historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() +
                        "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "#" +
                        mMyTvNetIntent.getProductId() + "#" +
                        mMyTvNetIntent.getProductType() + "#" +
                        mMyTvNetIntent.getMemberId() + "#" +
                        mMyTvNetIntent.getDayOfUse() + "#" +
                        mMyTvNetIntent.getPrice() + "#" +
                        mMyTvNetIntent.getMemberKey();
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                // The bill list is serialized as JSON. If it is null or serialization throws, the
                // field is an empty string.
                String jsonBillDetails = "";
                // Kiểm tra danh sách lịch sử công nợ
                if (inquirePartnerMainResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (inquirePartnerMainResponse.getBillDetails() != null) {
                            jsonBillDetails = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                    } catch (Exception ex) {
                        jsonBillDetails = "";
                    }
                }
                historyDetail = "21#" + inquirePartnerMainResponse.getPaymentCode() + "#EVN" + "#" +
                        inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                String jsonBillDetails = "";
                // Kiểm tra danh sách lịch sử công nợ
                if (inquirePartnerMainResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (inquirePartnerMainResponse.getBillDetails() != null) {
                            jsonBillDetails = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                    } catch (Exception ex) {
                        jsonBillDetails = "";
                    }
                }
                // Xác định nhà cung cấp dịch vụ
                String partnerConnection = "";
                // An empty partner connection falls back to "EVN" here. BILLORDER falls back to
                // "VNP".
                if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                    partnerConnection = "EVN";
                } else {
                    partnerConnection = inquirePartnerMainResponse.getPartnerConnection();
                }
                historyDetail = "100#" + inquirePartnerMainResponse.getPaymentCode() + "#" + partnerConnection + "#" +
                        inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                String jsonBillDetails = "";
                // Kiểm tra danh sách lịch sử công nợ
                if (inquirePartnerMainResponse != null) {
                    try {
                        Gson gson = new Gson();
                        if (inquirePartnerMainResponse.getBillDetails() != null) {
                            jsonBillDetails = gson.toJson(inquirePartnerMainResponse.getBillDetails());
                        }
                    } catch (Exception ex) {
                        jsonBillDetails = "";
                    }
                }
                // Xác định nhà cung cấp dịch vụ
                String partnerConnection = "";
                if (TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                    partnerConnection = "VNP";
                } else {
                    partnerConnection = inquirePartnerMainResponse.getPartnerConnection();
                }
                historyDetail = "102#" + inquirePartnerMainResponse.getPaymentCode() + "#" + partnerConnection + "#" +
                        inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                String jsonBillDetails = "";

                // If no company came with the extras, it is looked up by provider code in the
                // water company list.
                if (waterCompany == null) {
                    for (WaterCompany waterCompanyItem :
                            Constants.LIST_WATER_COMPANIES) {
                        if (waterCompanyItem.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            waterCompany = waterCompanyItem;
                            break;
                        }

                    }
                }

                // Company type "2" joins the period months of all bills with '|', e.g. "A|B|C"
                // with no trailing bar. Other types use only the first bill's month, or "" when
                // there is none.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder paymentMonth = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null)
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            paymentMonth
                                    .append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());

                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1)
                                paymentMonth
                                        .append("|");
                        }

                    jsonBillDetails = paymentMonth.toString();
                } else {
                    jsonBillDetails = billDetail != null ? billDetail.getPeriodMonth() : "";

                }
                // A null or empty address becomes "" so the field position is kept.
                String address = TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer()) ? "" : inquirePartnerMainResponse.getAddressCustomer();

                historyDetail = "14#" + inquirePartnerMainResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() +
                        "#" + address + "#" + waterCompany.getCompanyName() +
                        "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + jsonBillDetails;
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                String subscriberId = "";
                String descriptionTelco = "";
                try {
                    // Service types "2", "3" and "32" take a fixed supplier name and description.
                    // Any other type looks up the province by provinceId and reads the subscriber
                    // and description from inquireResponse.
                    if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3")) {
                        supplier = "VinaPhone";
                        descriptionTelco = "Thanh toán cước viễn thông";
                    } else if (serviceType.equalsIgnoreCase("32")) {
                        supplier = "Mobifone";
                        descriptionTelco = "Thanh toán cước viễn thông";
                    } else {
                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                supplier = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                break;
                            }
                        }
                        subscriberId = inquireResponse.getCustomerName();
                        descriptionTelco = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    }

                    // If anything above throws, purchaseDetail is not set. historyDetail is still
                    // built below from whatever was assigned before the exception.
                    StringBuilder description1 = new StringBuilder();
                    description1.append(supplier);
                    description1.append("#").append(subscriberId);
                    description1.append("#").append("Tiền cước");
                    description1.append("#").append(nft.format(mSumAmount)).append(" đ");

                    purchaseDetail = description1.toString();
                } catch (Exception e) {
                }

                StringBuilder buf = new StringBuilder();
                buf.append(serviceType);
                buf.append("#").append(customerId);
                buf.append("#").append(descriptionTelco);
                // This empty field is a placeholder that keeps the later positions fixed.
                buf.append("#").append("");
                buf.append("#").append(supplier);
                buf.append("#").append(subscriberId);
                buf.append("#").append("Tiền cước");
                buf.append("#").append(nft.format(mSumAmount)).append(" đ");
                buf.append("#").append(provinceId);
                historyDetail = buf.toString();

            } else if (paymentType.equalsIgnoreCase("PVI")) {
                // When feeType is 1 the first person is left out of the attached list. Otherwise
                // the first person is attached as well. In both cases the first person also fills
                // the top-level holder fields below.
                List<PviPersonDetail> listAttach = new ArrayList<>();
                PviTransactionDetail pviTransaction = new PviTransactionDetail();
                if (personalInforPVIS.size() > 0) {
                    int start = 0;
                    if (feeType == 1)
                        start = 1;

                    for (int i = start; i < personalInforPVIS.size(); i++) {
                        PviPersonDetail pviPersonDetail = new PviPersonDetail();
                        PersonalInforPVI personalInforPVI = personalInforPVIS.get(i);
                        pviPersonDetail.fullName = personalInforPVI.name;
                        pviPersonDetail.sex = personalInforPVI.gender;
                        // Slashes are stripped from the birthday, e.g. "01/02/1990" becomes
                        // "01021990".
                        pviPersonDetail.birthDay = personalInforPVI.strBirthday.replace("/", "");
                        pviPersonDetail.passport = personalInforPVI.id;
                        pviPersonDetail.email = personalInforPVI.email;
                        pviPersonDetail.phone = personalInforPVI.phone;
                        pviPersonDetail.address = personalInforPVI.address;

                        listAttach.add(pviPersonDetail);
                    }

                }
                // Person 0 is read unconditionally, so the PVI path needs a non-empty personInfor
                // list.
                PersonalInforPVI personalInforPVI = personalInforPVIS.get(0);
                pviTransaction.START_TIME = timeStart;
                pviTransaction.END_TIME = timeEnd;
                pviTransaction.VALUE_MONEY = moneyValue;
                pviTransaction.FULL_NAME = personalInforPVI.name;
                pviTransaction.EMAIL = personalInforPVI.email;
                pviTransaction.PHONE = personalInforPVI.phone;
                pviTransaction.SEX = personalInforPVI.gender + "";
                pviTransaction.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransaction.PASSPORT = personalInforPVI.id;
                pviTransaction.FEE_VALUE = mSumAmount + "";
                pviTransaction.ADDRESS = personalInforPVI.address;
                pviTransaction.ATTACH_PEOPLE = listAttach;
                if (feeType == 1)
                    pviTransaction.PROGRAM = "PA";
                else
                    pviTransaction.PROGRAM = "HS";

                // This is the number of people besides the first, e.g. 3 entries give 2.
                int temp = personalInforPVIS.size() - 1;
                // This JSON carries ATTACH_PEOPLE and PROGRAM and becomes the hash message. The
                // second object below omits both and is embedded in historyDetail instead.
                historyDetailTmp = new Gson().toJson(pviTransaction);

                PviTransactionDetail pviTransDetail = new PviTransactionDetail();
                pviTransDetail.START_TIME = timeStart;
                pviTransDetail.END_TIME = timeEnd;
                pviTransDetail.VALUE_MONEY = moneyValue;
                pviTransDetail.FULL_NAME = personalInforPVI.name;
                pviTransDetail.EMAIL = personalInforPVI.email;
                pviTransDetail.PHONE = personalInforPVI.phone;
                pviTransDetail.SEX = personalInforPVI.gender + "";
                pviTransDetail.BIRTH_DAY = personalInforPVI.strBirthday.replace("/", "");
                pviTransDetail.PASSPORT = personalInforPVI.id;
                pviTransDetail.FEE_VALUE = mSumAmount + "";
                pviTransDetail.ADDRESS = personalInforPVI.address;

                String detailTransaction = new Gson().toJson(pviTransDetail);

                historyDetail = "19#Bảo hiểm PVI#" + feeType + "#" + receivePhone + "#" + supplierValue + "#" + mSumAmount + "#" + moneyValue + "#" + temp + "#" + detailTransaction;

            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                String method = mQrVnPayContent.getMethod();
                String consumerId = "";
                String purpose = "";
                String term = "";
                String paymentDate = "";
                String notes = "";
                if (mQrVnPayContent != null) {
                    // A null type, or any type other than 6205 and 6206, takes store label,
                    // terminal label and bill number. The note comes from the first item of the
                    // check request, when one is present.
                    if (mQrVnPayContent.getType() == null || mQrVnPayContent.getType() != null && !mQrVnPayContent.getType().equalsIgnoreCase("6205") && !mQrVnPayContent.getType().equalsIgnoreCase("6206")) {
                        consumerId = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        purpose = mQrVnPayContent.getTerminalLabel() == null ? "" : mQrVnPayContent.getTerminalLabel();
                        term = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null && checkQrCodeRequest.getItem().get(0).getNote() != null) {
                            notes = checkQrCodeRequest.getItem().get(0).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6206")) {

                        // For 6206 the QR purpose goes into the consumerId slot and the consumer
                        // id into the purpose slot. The variable names describe positions in the
                        // detail string, not what they hold.
                        consumerId = mQrVnPayContent.getPurpose() == null ? "" : mQrVnPayContent.getPurpose();
                        purpose = mQrVnPayContent.getConsumerId() == null ? "" : mQrVnPayContent.getConsumerId();
                        term = mQrVnPayContent.getTerm() == null ? "" : mQrVnPayContent.getTerm();
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null && checkQrCodeRequest.getItem().get(0).getNote() != null) {
                            notes = checkQrCodeRequest.getItem().get(0).getNote();
                        }
                    } else if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                        // Only a 6205 code with filter type "01" fills these fields. A 6205 code
                        // with another filter type leaves every field empty.
                        consumerId = mQrVnPayContent.getStoreLabel() == null ? "" : mQrVnPayContent.getStoreLabel();
                        notes = mQrVnPayContent.getPurpose();
                        paymentDate = mQrVnPayContent.getPaymentDate();
                        try {
                            // The payment date arrives as yyMMddHHmm and is reformatted into the
                            // purpose slot. If parsing fails, purpose stays empty.
                            purpose = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(paymentDate, "yyMMddHHmm")));
                        }catch (Exception e){}
                        term = mQrVnPayContent.getBillNumber() == null ? "" : mQrVnPayContent.getBillNumber();
                        // method is overwritten here, so the value read from the QR content is
                        // replaced for this case only.
                        method = "01";
                    }
                }
                StringBuilder buffer = new StringBuilder();
                buffer.append("15#QR Code#");
                buffer.append(mQrVnPayContent.getMerchantName());
                // The doubled '#' leaves an empty field right after the merchant name.
                buffer.append("##");
                buffer.append(consumerId);
                buffer.append("#");
                buffer.append(purpose);
                buffer.append("#");
                buffer.append(term);
                buffer.append("#");
                buffer.append(notes);
                buffer.append("#");
                buffer.append(mQrVnPayContent.getType());
                buffer.append("#");
                buffer.append(method);
                buffer.append("#");
                buffer.append(mQrVnPayContent.getPromotionValue());
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                historyDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" +
                        olalaData.orderId + "|" + olalaData.transAmount;
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                String notice = "";
                StringBuilder buffer = new StringBuilder();
                // Indexes 1 to 4 of the split more-info text are required, and index 5 is
                // optional. With fewer than five parts the reads below go out of bounds.
                String[] listMoreInfo = mQrVnPayContent.getMoreInfor().split("#");
                if (listMoreInfo.length > 5)
                    notice = listMoreInfo[5];
                buffer.append("55#");
                buffer.append(mQrVnPayContent.getMerchantName());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getCustomerId());
                buffer.append("#");
                buffer.append(listMoreInfo[1]);
                buffer.append("#");
                buffer.append(listMoreInfo[2]);
                buffer.append("#");
                buffer.append(listMoreInfo[3]);
                buffer.append("#");
                buffer.append(listMoreInfo[4]);
                buffer.append("#");
                buffer.append(notice);
                buffer.append("#");
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                String notes = !TextUtils.isEmpty(mQrVnPayContent.getNote()) ? mQrVnPayContent.getNote() : "";

                StringBuilder buffer = new StringBuilder();
                buffer.append("56#QR Code#");
                buffer.append(mQrVnPayContent.getMerchantName());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getStoreLabel());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getTerminalLabel());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getBillNumber());
                buffer.append("#");
                buffer.append(mQrVnPayContent.getVnptQrType());
                buffer.append("#");
                buffer.append(notes);
                // Three empty fields sit between the note and the promotion value.
                buffer.append("####");
                buffer.append(mQrVnPayContent.getPromotionValue());
                historyDetail = buffer.toString();

            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("4#");
                buffer.append(inquirePartnerResponse.getPaymentCode());
                buffer.append("#");
                buffer.append(supplierValue);
                buffer.append("#");
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                StringBuilder buffer = new StringBuilder();
                // StringBuilder appends a null String as the text "null", so a missing supplier
                // value is turned into an empty field first.
                if (supplierValue == null)
                    supplierValue = "";
                buffer.append("20#");
                buffer.append(inquirePartnerResponse.getPaymentCode());
                buffer.append("#");
                buffer.append(supplierValue);
                buffer.append("#");
                historyDetail = buffer.toString();
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("6#");
                buffer.append(inquirePartnerResponse.getPaymentCode());
                buffer.append("#");
                buffer.append(supplierValue);
                buffer.append("#");
                historyDetail = buffer.toString();
            }


            // A response passed in from the caller, or the VISATOKEN method, means no transaction
            // is created here and the screen goes straight to setupPaymentMethod(). Every other
            // case sends a new create request built from the fields prepared above.
            if (createTransactionResponse != null || mPaymentSelected.equalsIgnoreCase("VISATOKEN"))
                setupPaymentMethod();
            else {
                // mBank is replaced by the selected wallet bank's code, or "" when it has none, so
                // the value read from the extras is not used on this path.
                if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null)
                    mBank = mWalletBankCustom.getCode();
                else
                    mBank = "";
                String hashMessage = "";
                // The hash message is either comma-separated text built here, an inquire id, or a
                // payload string passed in through the extras.
                if (paymentType.equalsIgnoreCase("TOPUP")) {
                    hashMessage = "Topup di dong tra truoc " + serviceType + "," + mServiceProviderId + "," + receivePhone + "," + "Android FenbeNo";
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                    hashMessage = "Mua ma the di dong 37," + mServiceProviderId + ","
                            + supplierValue + "," + receivePhone + ",Android FenbeNo";

                } else if (paymentType.equalsIgnoreCase("MYDATA")) {
                    hashMessage = "Mua data 44," + mServiceProviderId + "," + receivePhone + "," + packValueMyData + ",Android FenbeNo";
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    hashMessage = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    // provinceId is overwritten with "MYTV" before being used in the message.
                    provinceId = "MYTV";
                    hashMessage = "Thanh toan dich vu " + serviceType + "," + provinceId
                            + "," + inquirePartnerResponse.getPaymentCode() + "," + mMyTvNetIntent.getBillNumber() + ",Android FenbeNo";

                } else if (paymentType.equalsIgnoreCase("ELECTRIC") ||
                        paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                        paymentType.equalsIgnoreCase("BILLORDER") ||
                        paymentType.equalsIgnoreCase("WATER")) {
                    hashMessage = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    hashMessage = billingInquireResponse;
                } else if (paymentType.equalsIgnoreCase("PVI")) {
                    hashMessage = historyDetailTmp;
                } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                    hashMessage = checkQrCodeHccResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    hashMessage = "Mua ve may bay 53,OLALA," + olalaData.billcode + ",Android FenbeNo";
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    hashMessage = inquirePartnerMainResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    int paymentId = 0;
                    if (searchTrain != null) {
                        paymentId = searchTrain.getVimoSaveBookingResult().getPaymentId();
                    }
                    hashMessage = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android FenbeNo";

                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    hashMessage = checkQrCodeHccResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                    hashMessage = "Thanh toan dich vu " + provinceId + " qua VNPT PAY khach hang " + inquirePartnerResponse.getPaymentCode();
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    hashMessage = inquirePartnerResponse.toString();
                } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    // Only BILL_AMOUNT and PAYMENT_CODE are filled. All other keys are sent as
                    // empty strings.
                    hashMessage = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                }
                // The constructor takes only Strings in a fixed order, so swapping two arguments
                // still compiles. Keep this order in step with CreateTransactionRequest's
                // parameter list. Numbers are sent as their decimal text, e.g. walletId 0 becomes
                // "0" and mSumAmount 86100 becomes "86100".
                mCreateTransactionRequest = new CreateTransactionRequest(
                        walletId + "",
                        "VND",
                        hashMessage,
                        mSumAmount + "",
                        userId,
                        mBank,
                        serviceType,
                        mServiceProviderId,
                        channelId + "",
                        historyDetail,
                        tokenRefresh,
                        mListIdGiftCardSelected,
                        deviceInfo);
                mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
                // execute() runs on AsyncTask's shared serial executor, so this request waits
                // behind any other AsyncTask started with execute().
                mCreateTransactionTask.execute();
            }
        } // ends if view == null
        return view;
    }

    @Override
    public void onError(int requestId, BaseController.Error errorCode, Response response) {
        // Callbacks after detach are ignored. The cast assumes the host is a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            // The gift code section is hidden only when an error response object came back.
            if (response != null) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The balance is read through the session manager held before the reassignment below,
            // while the refresh token is read from the newly fetched instance.
            active_balance = mSessionManager.getBalance();
            // The amount shown is the sum minus the discount and gift cards, plus the fee. For
            // example, 100000 - 5000 - 10000 + 1100 = 86100, shown as "86,100 đ".
            setButtonContinue(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard + iFee) + " đ");
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();

        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
        // The step is recorded on every resume, and only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).pushTrashStepAction(PaymentDetailFragmentUIV3.class.getSimpleName());
    }


    /**
     * This task calls initLocalWithCardV2 off the main thread.
     */
	/**
	 * onPostExecute receives the raw response body as a string and runs on the UI thread.
	 */
    /**
     * Shows the progress dialog before the task starts. mDialog must be assigned before execute is
     * called, because it is only ever initialised to null here.
     */
    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

        public InitLocalWithCardTaskV2(
                InitLocalWithCardRequestV2
                        initLocalWithCardRequest) {
            this.mInitLocalWithCardRequestV2 = initLocalWithCardRequest;
        }

        /**
         * Clearing the field on cancel lets a new task be created later, and hiding the dialog
         * ensures no progress spinner is left on screen.
         */
        @Override
        protected void onCancelled() {
            mInitLocalWithCardTaskV2 = null;
            mDialog.hide();
        }

        @Override
        protected String doInBackground(String... params) {
            new TransactionServiceV2();
            return TransactionServiceV2.initLocalWithCardV2(mInitLocalWithCardRequestV2);
        }

		@Override
		protected void onPostExecute(final String data) {
			super.onPostExecute(data);
			// The progress dialog is hidden on every outcome, including the code 03 retry below.
			mDialog.hide();
			// This is cleared before branching, so the code 03 retry can store its new task in
			// this field.
			mInitLocalWithCardTaskV2 = null;
			// A missing or empty body counts as a system error. Closing this dialog ends the whole
			// activity, not just this screen.
			if (data == null || "".equalsIgnoreCase(data)) {
					AwesomeErrorDialog dialog = new AwesomeErrorDialog(getContext())
							.setButtonText(getString(R.string.dialog_ok_button))
							.setTitle(getString(R.string.app_name))
							.setMessage(getString(R.string.text_alert_system_error))
							.setErrorButtonClick(new Closure() {
								@Override
								public void exec() {
									getActivity().finish();
								}
							});
					dialog.show();
					return;
			}
			InitLocalWithCardResponseV2 response = null;

			try {
				Gson gson = new Gson();
				response = gson.fromJson(data, InitLocalWithCardResponseV2.class);
			} catch (Exception e) {
				// A parse failure is only logged. The response stays null, so the check below
				// shows the system error.
				Log.e("-----LOI: ", e.getMessage());
			}

			// This also catches a body of literal "null", which Gson parses to null.
			if(response == null){
				AwesomeErrorDialog dialog = new AwesomeErrorDialog(getContext())
						.setButtonText(getString(R.string.dialog_ok_button))
						.setTitle(getString(R.string.app_name))
						.setMessage(getString(R.string.text_alert_system_error))
						.setErrorButtonClick(new Closure() {
							@Override
							public void exec() {
								getActivity().finish();
							}
						});
				dialog.show();
				return;
			}
			
			// An "atm_otp" redirect opens the bank OTP screen, any other redirect opens the web view.
			if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
				Bundle bundle = new Bundle();
				bundle.putString("action", "PAYMENT");
				bundle.putString("serviceType", serviceType);
				bundle.putString("paymentType", paymentType);
				bundle.putString("receivePhone", receivePhone);
				bundle.putString("supplierValue", supplierValue);
				bundle.putString("supplierName", supplierName);
				bundle.putString("urlRedirect", response.getRedirectUrl());
				String tempOrderId = response.getMerchantOrderId();
				// A first attempt uses this fragment's own order id. A retried attempt uses the id
				// the server sent back.
				bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : tempOrderId);
				bundle.putString("provinceId", provinceId);
				// The long total is narrowed to int here. Amounts up to 2,147,483,647 pass through
				// unchanged.
				bundle.putInt("sumAmount", (int) mSumAmount);
				bundle.putInt("discountAmount", discountAmount);
				bundle.putString("paymentSelected", mPaymentSelected);
				bundle.putString("bankCode", mWalletBankCustom.getCode());
				// paymentType is compared ignoring case. If it matches none of these branches,
				// nothing happens after the progress dialog is hidden.
				if (paymentType.equalsIgnoreCase("TOPUP")) {
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							// A failed extraction is swallowed, and transactionId keeps whatever
							// value the field already held.
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception e) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						// On the first attempt the OTP screen gets the order id carried in the
						// request, not mMerchantOrderId. After a retry it gets the response's id.
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						// Every payment type in this method uses request code 1.
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						// addToBackStack lets Back return to this screen. commitAllowingStateLoss
						// still commits if this callback arrives after the state was saved, but
						// the transaction is then lost if the activity is restored.
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}

				} else if (paymentType.equalsIgnoreCase("BUYCARD")) {
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception e) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}

				} else if (paymentType.equalsIgnoreCase("VNEDU")) {
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception e) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						// Only the web view path receives the inquiry, student, history and
						// billing data. The OTP activity gets just the common extras.
						bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
						bundle.putSerializable("student", student);
						bundle.putString("historyDetail", historyDetail);
						bundle.putString("billingInquireResponse", billingInquireResponse);

						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}

				} else if (paymentType.equalsIgnoreCase("VIMO")) {
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception e) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						bundle.putString("historyDetail", historyDetail);
						// History and train search data travel only to the web view for this type.
						bundle.putString("dataSeachTrain", dataSeachTrain);

						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				} else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
					// The electricity inquiry is added to the bundle before the redirect check,
					// but only the web view path uses the bundle.
					bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception ignored) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				} else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
					// This uses the same bundle key as the ELECTRIC branch.
					bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception ignored) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				} else if(paymentType.equalsIgnoreCase("BILLORDER")){
					// This also reuses the electricity inquiry key and object.
					bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception ignored) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				}
				else if (paymentType.equalsIgnoreCase("WATER")) {
					// The same inquiry object is stored under a water key, together with the
					// selected water company.
					bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerMainResponse);
					bundle.putSerializable("waterCompany", waterCompany);
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception ignored) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				} else if (paymentType.equalsIgnoreCase("BILLVNPT")) {

					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception e) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						// These keys were already set above with the same values. Only
						// inquireResponse and inquirePartnerResponse are new for this type.
						bundle.putString("action", "PAYMENT");
						bundle.putString("serviceType", serviceType);
						bundle.putString("paymentType", paymentType);
						bundle.putString("paymentSelected", mPaymentSelected);
						bundle.putString("receivePhone", receivePhone);
						bundle.putString("supplierValue", supplierValue);
						bundle.putString("supplierName", supplierName);
						bundle.putString("urlRedirect", response.getRedirectUrl());
						tempOrderId = response.getMerchantOrderId();
						bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : tempOrderId);
						bundle.putString("provinceId", provinceId);
						bundle.putInt("sumAmount", (int) mSumAmount);
						bundle.putInt("discountAmount", discountAmount);
						bundle.putString("bankCode", mWalletBankCustom.getCode());
						bundle.putSerializable("inquireResponse", inquireResponse);
						bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);

						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				} else if (paymentType.equalsIgnoreCase("OLALA")) {
					// Olala data reaches only the web view, because the OTP intent does not carry
					// it.
					bundle.putSerializable("olala", olalaData);
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception ignored) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				}else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
					bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerMainResponse);
					String urlRedirect = response.getRedirectUrl();
					Intent intent;
					if (urlRedirect.indexOf("atm_otp") >= 0) {
						try {
							transactionId = Utility.getTransactionId(urlRedirect);
						} catch (Exception ignored) {

						}
						intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : response.getMerchantOrderId());
						intent.putExtra("transactionId", transactionId);
						intent.putExtra("sumAmount", (int) mSumAmount);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("walletBankCustom", mWalletBankCustom);
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);
						// Only this payment type passes the QR content to the OTP screen.
						intent.putExtra("qrContent", mQrVnPayContent);
						startActivityForResult(intent, 1);
					} else {
						Fragment fragment = new PaymentFragmentWebviewTransfer();
						fragment.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
								.replace(R.id.fragment, fragment).commitAllowingStateLoss();
					}
				}
			} else {
				// Error code 03: send the same request again as a repeated attempt
				if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
					// Clearing the first-time flag makes the success path take the merchant order
					// id from the server response on the next reply.
					mInitLocalWithCardRequestV2.setFirstTime(false);
					// An AsyncTask instance runs only once, so a new task is built. It reuses the
					// same request object, so the same data is sent again with the flag cleared.
					mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
					mInitLocalWithCardTaskV2.execute();
				} else {
					// For any other error code the user stays on this screen. The button only
					// closes the dialog, unlike the system-error dialogs above, which finish the
					// activity.
					AwesomeErrorDialog dialog = new AwesomeErrorDialog(getContext())
							.setButtonText("Bỏ qua")
							.setTitle(getString(R.string.app_name))
							.setMessage( (Constants.ERRORS_PAYMENT.get(response.getErrorCode()) == null)? getString(R.string.text_alert_system_error):Constants.ERRORS_PAYMENT.get(response.getErrorCode()))
							.setErrorButtonClick(new Closure() {
								@Override
								public void exec() {
									
								}
							});
					dialog.show();
				}
				
			}
		}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }


    }
    /**
     * Creates a transaction with the token flag set to true. It then opens the webview screen with
     * type-specific arguments, or shows an error dialog.
     */
    public class CreateTransactionWithTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        /**
         * This field shadows the fragment's field of the same name. The task sends only the
         * request passed to its constructor.
         */
        private CreateTransactionRequest mCreateTransactionRequest;

        public CreateTransactionWithTokenTask(CreateTransactionRequest createTransactionRequest) {
            this.mCreateTransactionRequest = createTransactionRequest;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();
            // paymentType is read from the fragment on the worker thread when the task runs.
            // QRCODE_TYPE1 uses the merchant endpoint; every other type uses the general one.
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                return transactionService.createTransactionMerchant(mCreateTransactionRequest, true);
            } else {
                return transactionService.createTransaction(mCreateTransactionRequest, true);
            }
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            // The progress dialog is hidden before any branch. This way every outcome, including
            // the early returns, leaves no spinner on screen.
            mDialog.hide();

            // A null response, or one without an error code, skips every branch below and shows
            // the generic system-error dialog at the end of this method.
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                // "00" is the success code. Any other code is looked up in
                // Constants.ERRORS_PAYMENT, falling back to the system-error string when the map
                // has no entry.
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // The successful response is kept on the fragment, replacing any earlier one.
                    PaymentDetailFragmentUIV3.this.createTransactionResponse = createTransactionResponse;
                    try {
                        // Only TOPUP resolves the supplier from the provider code. If the lookup
                        // throws, supplierValue and supplierName keep their earlier values.
                        if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("TOPUP")) {
                            PaymentDetailFragmentUIV3.this.supplierValue = Util.getSupplierValue(createTransactionResponse.getServiceProviderCode());
                            PaymentDetailFragmentUIV3.this.supplierName = Util.getServiceProviderName(PaymentDetailFragmentUIV3.this.supplierValue);
                        }
                    } catch (Exception e) {
                    }
                    // An empty fee leaves iFee at its previous value, which starts at 0. The same
                    // holds for discountAmount below.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        PaymentDetailFragmentUIV3.this.iFee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        PaymentDetailFragmentUIV3.this.discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }
                    // Concatenating with "" turns a null merchant order id into the text "null"
                    // instead of a null reference. For example, an id of 12345 becomes "12345".
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(createTransactionResponse.getMerchantOrderId());
                    PaymentDetailFragmentUIV3.this.mMerchantOrderId = sb.toString();
                    if (createTransactionResponse.getData() != null) {
                        String url = "";
                        boolean isFail = false;
                        boolean isLoadData = false;
                        try {
                            // If parsing throws, or Gson yields no token, url stays empty and
                            // isFail stays false. That path shows the failure dialog, not the
                            // silent return.
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(createTransactionResponse.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                // RESPONSE_HTML wins over REDIRECT_URL. When HTML is present, url
                                // holds page content rather than an address, and isLoadData
                                // records that for the branches that forward it.
                                if (dataPaymentToken.getRESPONSE_HTML() == null || "".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    if (dataPaymentToken.getREDIRECT_URL() == null || "".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                        isFail = true;
                                    } else {
                                        url = dataPaymentToken.getREDIRECT_URL();
                                    }
                                } else {
                                    url = dataPaymentToken.getRESPONSE_HTML();
                                    isLoadData = true;
                                }
                            }
                        } catch (Exception e2) {
                            url = "";
                        }
                        // A token with neither HTML nor a redirect URL ends the task without a dialog.
                        if (isFail) {
                            return;
                        } else if (url == null || "".equalsIgnoreCase(url)) {
                            // Pressing the dialog's button leaves this screen through the
                            // activity's back handling. The other failure dialogs below do the
                            // same.
                            AwesomeErrorDialog errorDialog = PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            errorDialog.setErrorButtonClick(new Closure() {
                                @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                                public void exec() {
                                    PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                                }
                            }).show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", PaymentDetailFragmentUIV3.this.serviceType);
                            bundle.putString("paymentType", PaymentDetailFragmentUIV3.this.paymentType);
                            bundle.putString("paymentSelected", PaymentDetailFragmentUIV3.this.mPaymentSelected);
                            bundle.putString("receivePhone", PaymentDetailFragmentUIV3.this.receivePhone);
                            bundle.putString("supplierValue", PaymentDetailFragmentUIV3.this.supplierValue);
                            bundle.putString("supplierName", PaymentDetailFragmentUIV3.this.supplierName);
                            bundle.putString("urlRedirect", url);
                            bundle.putString("merchantOrderId", PaymentDetailFragmentUIV3.this.mMerchantOrderId);
                            bundle.putString("provinceId", PaymentDetailFragmentUIV3.this.provinceId);
                            // The long total is narrowed to int for the bundle. For example,
                            // 150000 passes through unchanged.
                            bundle.putInt("sumAmount", (int) PaymentDetailFragmentUIV3.this.mSumAmount);
                            bundle.putInt("discountAmount", PaymentDetailFragmentUIV3.this.discountAmount);
                            // The bank code comes from the shared Constants.PAYMENT_TOKEN, not
                            // from this response.
                            bundle.putString("bankCode", Constants.PAYMENT_TOKEN.getPaymentMethod());
                            // Every listed type opens the same webview screen. The branches differ
                            // only in the extra bundle entries, and only some of them forward
                            // isLoadData.
                            PaymentFragmentWebviewTransfer paymentFragmentWebviewTransfer = null;
                            if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("TOPUP")) {
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("BUYCARD")) {
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("VNEDU")) {
                                bundle.putSerializable("inquirePartnerResponse", PaymentDetailFragmentUIV3.this.inquirePartnerResponse);
                                bundle.putSerializable("student", PaymentDetailFragmentUIV3.this.student);
                                bundle.putString("historyDetail", PaymentDetailFragmentUIV3.this.historyDetail);
                                bundle.putString("billingInquireResponse", PaymentDetailFragmentUIV3.this.billingInquireResponse);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("ELECTRIC")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putBoolean("isLoadData", isLoadData);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putBoolean("isLoadData", isLoadData);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("BILLORDER")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putBoolean("isLoadData", isLoadData);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("WATER")) {
                                // For WATER the electric inquiry object is stored under the key
                                // "inquirePartnerWaterResponse". The receiving screen has to read
                                // that key.
                                bundle.putSerializable("inquirePartnerWaterResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putSerializable("waterCompany", PaymentDetailFragmentUIV3.this.waterCompany);
                                bundle.putInt("fee", PaymentDetailFragmentUIV3.this.iFee);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("BILLVNPT")) {
                                // This writes the same provinceId the common section already put
                                // in, so the value is unchanged.
                                bundle.putString("provinceId", PaymentDetailFragmentUIV3.this.provinceId);
                                bundle.putSerializable("inquireResponse", PaymentDetailFragmentUIV3.this.inquireResponse);
                                bundle.putSerializable("inquirePartnerResponse", PaymentDetailFragmentUIV3.this.inquirePartnerResponse);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("MYTV")) {
                                bundle.putSerializable("inquirePartnerResponse", PaymentDetailFragmentUIV3.this.inquirePartnerResponse);
                                bundle.putSerializable("mytvnetIntent", PaymentDetailFragmentUIV3.this.mMyTvNetIntent);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("OLALA")) {
                                bundle.putSerializable("olala", olalaData);
                                bundle.putBoolean("isLoadData", isLoadData);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                bundle.putSerializable("inquirePartnerElectricResponse", PaymentDetailFragmentUIV3.this.inquirePartnerMainResponse);
                                bundle.putSerializable("qrContent", PaymentDetailFragmentUIV3.this.mQrVnPayContent);
                                bundle.putBoolean("isLoadData", isLoadData);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("VIMO")) {
                                bundle.putSerializable("historyDetail", PaymentDetailFragmentUIV3.this.historyDetail);
                                bundle.putSerializable("dataSeachTrain", PaymentDetailFragmentUIV3.this.dataSeachTrain);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            } else if (PaymentDetailFragmentUIV3.this.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                bundle.putSerializable("checkQrCodeResponse", PaymentDetailFragmentUIV3.this.checkQrCodeHccResponse);
                                bundle.putSerializable("checkQrRequest", PaymentDetailFragmentUIV3.this.checkQrCodeRequest);
                                bundle.putSerializable("qrContent", PaymentDetailFragmentUIV3.this.mQrVnPayContent);
                                paymentFragmentWebviewTransfer = new PaymentFragmentWebviewTransfer();
                            }
                            // A paymentType outside the listed values ends here with no navigation
                            // and no dialog. The progress dialog has already been hidden.
                            if (paymentFragmentWebviewTransfer == null) {
                                return;
                            }
                            paymentFragmentWebviewTransfer.setArguments(bundle);
                            // Adding to the back stack lets the back button return to this screen.
                            // commitAllowingStateLoss lets the switch go through even when the
                            // task finishes after the activity has saved its state.
                            PaymentDetailFragmentUIV3.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, paymentFragmentWebviewTransfer).commitAllowingStateLoss();
                        }
                    } else {
                        // A success code with no data payload is treated as a failed transaction.
                        AwesomeErrorDialog errorDialog = PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        errorDialog.setErrorButtonClick(new Closure() {
                            @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                            public void exec() {
                                PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                            }
                        }).show();
                    }
                } else {
                    // The error map is read twice. Both reads use the same code, so the null check
                    // and the message agree.
                    AwesomeErrorDialog errorDialog = PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage(Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()) == null ? PaymentDetailFragmentUIV3.this.getString(R.string.text_alert_system_error) : Constants.ERRORS_PAYMENT.get(createTransactionResponse.getErrorCode()));
                    errorDialog.setErrorButtonClick(new Closure() {
                        @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                        public void exec() {
                            PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                        }
                    }).show();
                }
            } else {
                AwesomeErrorDialog errorDialog = PaymentDetailFragmentUIV3.this.mAwesomeErrorDialog.setMessage(PaymentDetailFragmentUIV3.this.getString(R.string.text_alert_system_error));
                errorDialog.setErrorButtonClick(new Closure() {
                    @Override // com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure
                    public void exec() {
                        PaymentDetailFragmentUIV3.this.getActivity().onBackPressed();
                    }
                }).show();
            }
        }

        @Override // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the main thread before doInBackground runs. It is
            // hidden again at the start of onPostExecute.
            PaymentDetailFragmentUIV3.this.mDialog.show();
        }
    }

    /**
     * Creates a transaction with the same endpoint choice as the token task but without the token
     * flag. mIsInitLocalWithCard is stored alongside the request.
     *
     * Handles the create-transaction response and opens the next payment screen.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

        private CreateTransactionRequest mCreateTransactionRequest;
        /**
         * True when this task belongs to the card-init flow. In that case the payment method setup
         * is skipped, and for connected payments the response data is parsed.
         */
        private boolean mIsInitLocalWithCard;

        public CreateTransactionTask(CreateTransactionRequest createTransactionRequest, boolean isInitLocalWithCard) {
            this.mCreateTransactionRequest = createTransactionRequest;
            this.mIsInitLocalWithCard = isInitLocalWithCard;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            TransactionServiceV2 transactionService = new TransactionServiceV2();
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                return transactionService.createTransactionMerchant(mCreateTransactionRequest);
            } else {
                return transactionService.createTransaction(mCreateTransactionRequest);
            }
        }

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

    /**
     * Loads the user's vouchers, keeps those that fit the current payment as gift cards, applies
     * one for wallet payments, and updates the gift card views and the balance warning.
     */
    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        GetListVoucherTask() {
        }

        @Override
        protected void onPreExecute() {
            // mDialog must be set before the task runs. It is hidden again in onPostExecute.
            mDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            new PromotionService();
            String response = PromotionService.getVoucherByStatus(
                    new GetVoucherRequest(userId, "00", "", "",
                            "", "", "", "ACTIVE,GIFT,PROCESSING,NEED_ACTIVE", "VALID,UNDUE"));
            // If the response cannot be parsed, the error is logged and null is returned, which
            // onPostExecute treats the same as having no vouchers.
            ListVoucherResponse data = null;
            try {
                Gson gson = new Gson();
                data = gson.fromJson(response, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return data;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse result) {
            // Drops the field's reference once this task has finished.
            mGetListVoucherTask = null;
            mDialog.hide();
            // A null, unparsed or empty response hides all three gift card views.
            if (result != null && result.getData() != null && result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                // Replaces the shared voucher list with a fresh copy of this response, so any
                // earlier contents are dropped.
                Constants.LIST_MY_VOUCHER = new ArrayList<>();
                Constants.LIST_MY_VOUCHER.addAll(result.getData().getMyVoucherDetail());

                // Reset before summing, so loading the list again does not add the same vouchers
                // twice.
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    String merchantCodeHCC = "";
                    String terminalIdHCC = "";
                    // For QRCODE_TYPE1, checkQrCodeHccResponse must already be set, because its
                    // merchant code and terminal id are used to filter the vouchers.
                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        merchantCodeHCC = checkQrCodeHccResponse.getMerchantCode();
                        terminalIdHCC = checkQrCodeHccResponse.getTerminalId();
                    }
                    mListGiftCard = new ArrayList<>();

                    for (MyVoucherDetail voucherDetail : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail detail = new MyVoucherDetail(voucherDetail.getId()
                                , voucherDetail.getAccountId(), voucherDetail.getAccountType()
                                , voucherDetail.getVoucherCode(), voucherDetail.getVoucherConfigId()
                                , voucherDetail.getServiceCode(), voucherDetail.getCreateDate()
                                , voucherDetail.getExpiredDate(), voucherDetail.getStatus()
                                , voucherDetail.getVoucherValue(), voucherDetail.getVoucherShareId()
                                , voucherDetail.getVoucherConfigDetailId(), voucherDetail.getVoucherValueFixed()
                                , voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax()
                                , voucherDetail.getDescription()
                                , voucherDetail.getImage()
                                , voucherDetail.getTitle());
                        //kiểm tra trường hợp thanh toán bằng HCC
                        if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            // HCC QR payments match vouchers by merchant code and terminal id
                            // rather than by service type, provider or customer.
                            if (!Util.checkVoucherValidQRCode(detail.getServiceCode(), merchantCodeHCC, terminalIdHCC))
                                continue;
                            // Only ACTIVE vouchers become gift cards, even though the request also
                            // asks for other statuses.
                            if (detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                                GiftCard giftCard = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate()
                                        , voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle()
                                        , voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent()
                                        , voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());

                                giftCard.setImageUrl(voucherDetail.getImage());

                                mListGiftCard.add(giftCard);

                                // The voucher value is a string. If it is empty, cannot be parsed
                                // as a long, or is zero or negative, the card's own getValue() is
                                // used instead. For example, "50000" counts as 50000, while "" or
                                // "0" falls back to getValue().
                                long totalValue;
                                try {
                                    if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                        totalValue = Long.valueOf(giftCard.getVoucherValue());
                                    } else {
                                        totalValue = -1;
                                    }
                                } catch (Exception ex) {
                                    totalValue = -1;
                                }

                                if (totalValue <= 0) {
                                    totalValue = giftCard.getValue();
                                }

                                // This sums every eligible ACTIVE voucher, not only the card that
                                // gets applied.
                                mSumPromotionAmount += totalValue;
                            }
                        } else if (Util.checkVoucherValid(detail.getServiceCode(), serviceType, mServiceProviderId, customerIdVoucher) && detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate()
                                    , voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle()
                                    , voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent()
                                    , voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());

                            giftCard.setImageUrl(voucherDetail.getImage());

                            mListGiftCard.add(giftCard);

                            long totalValue;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    totalValue = Long.valueOf(giftCard.getVoucherValue());
                                } else {
                                    totalValue = -1;
                                }
                            } catch (Exception ex) {
                                totalValue = -1;
                            }

                            if (totalValue <= 0) {
                                totalValue = giftCard.getValue();
                            }

                            mSumPromotionAmount += totalValue;
                        }
                    }
                    // The three gift card views are shown or hidden together, depending on whether
                    // any voucher suits this payment.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                        llSelectGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        llSelectGiftCode.setVisibility(View.GONE);
                    }
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // With no card picked beforehand, the first eligible voucher is applied
                        // automatically, and only for WALLET payments.
                        if (Constants.GIFT_CARD_SELECT == null) {
                            if (mListGiftCard.size() > 0) {
                                //tu dien vao
                                if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    addOneGiftCard(mListGiftCard.get(0), merchantCodeHCC, terminalIdHCC, false);
                                } else {
                                    addOneGiftCard(mListGiftCard.get(0), serviceType, mServiceProviderId, false);
                                }
                            }
                        } else {
                            // The flag is never cleared here, so a card already picked in
                            // Constants.GIFT_CARD_SELECT is handled only on the first load in this
                            // fragment.
                            if (!isAddFromConstant) {
                                isAddFromConstant = true;
                                // A card was picked before, but none of the vouchers suit this
                                // payment, so the user is told. Closing the dialog does nothing
                                // else.
                                if (mListGiftCard.size() == 0) {
                                    AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getActivity())
                                            .setTitle(getString(R.string.phone_ban_dialog_title))
                                            .setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).")
                                            .setButtonText("Đóng")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {

                                                }
                                            });
                                    errorDialog.show();
                                } else {
                                    GiftCard giftCard = Constants.GIFT_CARD_SELECT;
                                    if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                        addOneGiftCard(mListGiftCard.get(0), merchantCodeHCC, terminalIdHCC, true);
                                    } else {
                                        addOneGiftCard(mListGiftCard.get(0), serviceType, mServiceProviderId, true);
                                    }
                                }
                            }

                        }
                    }
                    if (Utility.isBalanceEnough(getActivity(), (mSumAmount - discountAmount - mSumAmountGiftCard + iFee))) {
                        uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
                    } else {
                        uiv3GuideWarningWith2Button.setVisibility(View.GONE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                    llSelectGiftCode.setVisibility(View.GONE);
                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
                llSelectGiftCode.setVisibility(View.GONE);
            }
            // Runs on every path, including an empty or failed response. The amount is mSumAmount
            // - discountAmount - mSumAmountGiftCard + iFee, with mSumAmountGiftCard as it stands
            // after any card added above. For example, 100000 - 10000 - 20000 + 1100 = 71100. The
            // warning view is shown when isBalanceEnough returns true.
            if (Utility.isBalanceEnough(getActivity(), (mSumAmount - discountAmount - mSumAmountGiftCard + iFee))) {
                uiv3GuideWarningWith2Button.setVisibility(View.VISIBLE);
            } else {
                uiv3GuideWarningWith2Button.setVisibility(View.GONE);
            }
        }
    }

}

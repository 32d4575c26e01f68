package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail screen for one payment method (WALLET, CONNECTED, ATM or VISA). It shows the fee
 * and the final total and, for the wallet, applies vouchers and gift cards to that total. The
 * mPaymentSelected value is compared ignoring case throughout.
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    private static final String TAG = KplusFragmentPaymentDetail.class.getName();

    /**
     * Sent as a string in the channel field of the create-transaction request.
     */
    private int channelId = 1;

    private View mView;
    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    private String mPaymentSelected = "";
    private String paymentType = "";
    private String mMerchantOrderId;
    /**
     * Base order amount. Every displayed total starts from it, then subtracts discounts and gift
     * cards and adds iFee.
     */
    long mSumAmount = 0;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private String bankName = "";
    private String bankAccount = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private TopupSuccess mTopupSuccess;
    private AwesomeProgressDialog mDialog = null;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * Groups thousands before "đ" is appended, so 1234567 shows as "1,234,567đ" in a locale with
     * comma grouping.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";

    private int discountAmount = 0;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private Transaction transaction = new Transaction();

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    private ImageView ivBankLogoConnect;
    private ImageView ivBankLogoAtm;
    private ImageView ivBankLogoVisa;

    private TextView tvActiveBalance;
    private TextView tvActiveBalance1;
    private TextView tvBankCode;
    private TextView tvBankAccount;
    private TextView tvServiceName;
    private TextView tvBankNameAtm;
    private TextView tvBankNameVisa;
    private TextView tvWarningNote;
    private TextView mAgreementTextview;
    private TextView tvMoney;
    private TextView tvSumAmount;
    private TextView tvAmountGift;

    private LinearLayout lnWallet;
    private LinearLayout lnWallet1;
    private LinearLayout lnCardConnect;
    private LinearLayout lnConnectNow1;
    private LinearLayout lnCardConnect1;
    private LinearLayout lnBankConnectDetail1;
    private LinearLayout lnAtm;
    private LinearLayout lnAtm1;
    private LinearLayout lnVisa;
    private LinearLayout lnVisa1;
    private LinearLayout lnWarningNote;
    private LinearLayout lnGiftCode;


    private TextView tvSelectGift;
    private TextView tvUnSelectGift;

    private TextView tvChangeMethodWallet;
    private TextView tvChangeMethodConnect;
    private TextView tvChangeMethodAtm;
    private TextView tvChangeMethodVisa;

    private View viewSheetSelection;
    private View viewGiftCode;

    private Button mContinue;

    private CreateTransactionRequest mCreateTransactionRequest;

    private ReliefOtherTask mReliefOtherTask;

    private InsertCollectionTask mInsertCollectionTask;
    private CreateTransactionTask mCreateTransactionTask;
    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;
    private WalletBankController mWalletBankController;
    private boolean isWallet;

    private String discountAmountId = "0";

    private DebitDiscountTask mDebitDiscountTask = null;
    private GetUserInfoTask mGetUserInfoTask = null;

    /**
     * Sent as "0" in the create-transaction request until something replaces it.
     */
    private String userId = "0";

    private WalletUser mUrl;
    private InsertTransactionTask mInsertTransTask = null;

    private InitResponse mInitResponse = null;
    private CheckTransferTask mCheckTransferTask = null;
    private ValidateTransferTask mValidateTransferTask = null;
    private InitLocalTask mInitLocalTask = null;
    private InitLocalWithCardTask mInitLocalWithCardTask = null;
    private GetPricePolicyTask mGetPricePolicyTask = null;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private String transactionId;
    private String transactionIdFinal = "";
    private CountDownTimer countDownTimer;

    private DebitUsingGiftCardRequest debitUsingGiftCardRequest;
    /**
     * Running total of the selected gift cards, kept as an int. Each added card's value is cast
     * down from long.
     */
    private int mSumAmountGiftCard = 0;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;

    private String mListIdGiftCardSelected = "";

    private CreateTransactionResponse createTransactionResponse;

    private int walletId = 0;

    private String mStatusDebitGift = "";

    private SessionManager sessionManager;
    private ConfirmBillTask mConfirmBillTask;
    /**
     * Parsed fee amount. Zero means the "Miễn phí" label is shown and nothing is added to the
     * total.
     */
    private int iFee = 0;

    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String historyDetail = "";
    private String identifier = "";
    private String purchaseDetail = "";
    private DebitUsingGiftCardResponse debitUsingGiftCardResponse;

    private long mSumPromotionAmount = 0;
    private GetListVoucherTask mGetListVoucherTask = null;
    /**
     * Ensures Constants.GIFT_CARD_SELECT is applied at most once per fragment instance, however
     * often setupPaymentMethod runs.
     */
    private boolean isAddFromConstant = false;

    /**
     * Builds a create-transaction request from the current selection and starts it.
     */
    private void clickOnChangeMethod() {

        String bankCode = "";
        // A bank code is sent only for a connected bank with a non-empty code. Every other method
        // sends an empty code.
        if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null
                && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
            bankCode = mWalletBankCustom.getCode();
        }

        String payload = "";
        if (mInquirePartnerResponse != null) {
            try {
                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    // For PRUDENTIAL the payload is a fixed JSON shape in which only BILL_AMOUNT
                    // and PAYMENT_CODE are filled and every other field is empty.
                    payload = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + mInquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + mInquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                } else {
                    // Every other partner sends the inquiry response's own string form as the
                    // payload.
                    payload = mInquirePartnerResponse.toString();
                }
            } catch (Exception ex) {
                // Any failure while building the payload sends an empty payload instead of
                // aborting the request.
                payload = "";
            }
        }
        // Numeric values are sent as strings through "" + concatenation. For example, walletId 0
        // becomes "0" and mSumAmount 150000 becomes "150000".
        mCreateTransactionRequest = new CreateTransactionRequest("" + walletId,
                "VND", payload, "" + mSumAmount,
                userId, bankCode, serviceType, mServiceProviderId, "" + channelId,
                historyDetail, tokenRefresh, mListIdGiftCardSelected,deviceInfo);
        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
        mCreateTransactionTask.execute();
    }

    /**
     * Session-expired prompt. Both buttons do the same thing: they open ActivityHome with
     * sessionTimeOut set to true.
     */
    private void retryLogin() {
        new AwesomeInfoDialog(getContext())
                .setTitle(getString(R.string.phone_ban_dialog_title)).setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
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
                })
                .show();
    }

    /**
     * Shows the panel for the selected method and sets the fee label and the total. For the
     * wallet, it also sets up vouchers and gift cards.
     */
    private void setupPaymentMethod() {

        // Vouchers and gift codes apply only to the wallet, so their row is hidden for every other
        // method.
        if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        if (mPaymentSelected.equalsIgnoreCase("WALLET")) {

            lnWallet.setVisibility(View.VISIBLE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            // Default label. The fee block below may replace it with the server's fee percent.
            fee = "Miễn phí";


            //kiem tra login
            SessionManager mSessionManager = SessionManager.getInstance(getActivity());
            // Only a logged-in user gets the voucher list and the balance check. The Continue
            // button is left as is for anyone else.
            if (mSessionManager.isLoggedIn()) {
                //kiem tra danh sach nhung ma voucher con hieu luc
                if (Constants.LIST_MY_VOUCHER == null) {
                    // The voucher list has not been loaded yet, so it is fetched in the
                    // background. Without a network connection, the gift row is hidden and an
                    // error is shown.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mGetListVoucherTask = new GetListVoucherTask();
                        mGetListVoucherTask.execute();
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                        mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
                    }
                } else {
                    // The list and the promotion sum are rebuilt from scratch on each call, so
                    // repeated calls do not double-count vouchers.
                    mListGiftCard = new ArrayList<GiftCard>();
                    mSumPromotionAmount = 0;
                    for (MyVoucherDetail mMyVoucherDetail : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail mVoucherDetail = new MyVoucherDetail(mMyVoucherDetail.getId(),
                                mMyVoucherDetail.getAccountId(),
                                mMyVoucherDetail.getAccountType(),
                                mMyVoucherDetail.getVoucherCode(),
                                mMyVoucherDetail.getVoucherConfigId(),
                                mMyVoucherDetail.getServiceCode(),
                                mMyVoucherDetail.getCreateDate(),
                                mMyVoucherDetail.getExpiredDate(),
                                mMyVoucherDetail.getStatus(),
                                mMyVoucherDetail.getVoucherValue(),
                                mMyVoucherDetail.getVoucherShareId(),
                                mMyVoucherDetail.getVoucherConfigDetailId(),
                                mMyVoucherDetail.getVoucherValueFixed(),
                                mMyVoucherDetail.getVoucherValuePercent(),
                                mMyVoucherDetail.getVoucherValueMax(),
                                mMyVoucherDetail.getDescription(),
                                mMyVoucherDetail.getImage(),
                                mMyVoucherDetail.getTitle());
                        // A voucher is kept only if it matches this service type and provider and
                        // its status is ACTIVE.
                        if (Util.checkVoucherValid(mVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)
                                && mVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // The gift card takes only the voucher's fixed value. Percent and
                            // maximum values are not carried over.
                            GiftCard mGiftCard = new GiftCard(mMyVoucherDetail.getId(), "",
                                    mMyVoucherDetail.getTitle(), 1, mMyVoucherDetail.getCreateDate(),
                                    mMyVoucherDetail.getExpiredDate(), mMyVoucherDetail.getVoucherValueFixed(), mMyVoucherDetail.getTitle(),
                                    mMyVoucherDetail.getDescription());
                            mListGiftCard.add(mGiftCard);
                            // If reading a card's value fails, the card stays in the list but adds
                            // nothing to the promotion sum.
                            try {
                                mSumPromotionAmount += mGiftCard.getValue();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // The gift row is shown only if at least one voucher passed the filter.
                    if (mListGiftCard != null && mListGiftCard.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                }
                // Balance is checked against the amount minus all matching voucher values. For
                // example, 100,000 with 20,000 in vouchers checks 80,000. While vouchers are still
                // being fetched, the previous promotion sum is used, which is 0 on the first run.
                if (Utility.isBalanceEnough(getActivity(), (mSumAmount - mSumPromotionAmount))) {
                    lnWarningNote.setVisibility(View.VISIBLE);
                    mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    mContinue.setClickable(false);
                } else {
                    lnWarningNote.setVisibility(View.GONE);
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

            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));

            // The logo URL is the bank code plus ".png". Glide shows icon_nobank while loading,
            // and on failure since no separate error image is set.
            String link_img = "https://cdn.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
            Glide.with(getActivity()).load(link_img).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoConnect);

            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.VISIBLE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.GONE);
            fee = "Miễn phí";
        } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
            tvBankNameAtm.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.VISIBLE);
            lnVisa.setVisibility(View.GONE);
            fee = "Miễn phí";

            // ATM and VISA logos are keyed by mBank, not by a bank code.
            String link_img = "https://cdn.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(link_img)
                    .placeholder(R.drawable.icon_nobank).centerCrop().fitCenter()
                    .into(ivBankLogoAtm);
        } else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
            tvBankNameVisa.setText(mBank);
            lnWallet.setVisibility(View.GONE);
            lnCardConnect.setVisibility(View.GONE);
            lnAtm.setVisibility(View.GONE);
            lnVisa.setVisibility(View.VISIBLE);
            fee = "Miễn phí";

            String link_img = "https://cdn.example/img_app/thumbnail_bank/" + mBank + ".png";
            Glide.with(getActivity()).load(link_img).placeholder(R.drawable.icon_nobank).centerCrop()
                    .fitCenter().into(ivBankLogoVisa);
        }

        //miễn phí
        if (iFee == 0) {
            // The fee from createTransactionResponse replaces the per-method label only when it is
            // present and not "0". If the fee does not parse, iFee stays 0 while the label still
            // shows the percent.
            if (createTransactionResponse != null && createTransactionResponse.getFee() != null &&
                    !createTransactionResponse.getFee().equalsIgnoreCase("0")) {
                fee = createTransactionResponse.getFeePercent();
                try {
                    iFee = Integer.parseInt(createTransactionResponse.getFee());
                } catch (Exception ex) {
                }
            } else {
                fee = "Miễn phí";
                iFee = 0;
            }
        } else {
            // Reached only when iFee is already non-zero. The shown code makes it non-zero only in
            // the branch above, after reading createTransactionResponse.
            fee = createTransactionResponse.getFeePercent();
            try {
                iFee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {
            }

        }

        //update tong so tien
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            // A final amount from the server takes precedence over the local calculation. It must
            // parse as an int.
            tvSumAmount.setText(nft.format(Integer.parseInt(createTransactionResponse.getFinalAmount())) + "đ");
        } else {
            // Local total is amount minus discount plus fee. For example, 100,000 - 10,000 + 2,000
            // shows "92,000đ".
            tvSumAmount.setText(nft.format(mSumAmount - discountAmount + iFee) + "đ");
        }

        // A gift card chosen elsewhere and stored in Constants.GIFT_CARD_SELECT is applied here to
        // the wallet total, only once.
        if (mPaymentSelected.equalsIgnoreCase("WALLET") && !isAddFromConstant) {
            GiftCard mGiftCard = Constants.GIFT_CARD_SELECT;
            if (mGiftCard != null) {
                // The flag is set before the card is applied, so a later call cannot apply the
                // same stored card again.
                isAddFromConstant = true;
                long valueGiftCard;
                // A percent card is worth the discounted amount times getValuePercent(), capped at
                // getValueMax(). For example, 0.1 on 100,000 gives 10,000, and a maximum of 5,000
                // lowers it to 5,000.
                if (mGiftCard.getValuePercent() > 0) {
                    float perValue = ((mSumAmount - discountAmount) * mGiftCard.getValuePercent());
                    if (perValue > mGiftCard.getValueMax()) {
                        valueGiftCard = mGiftCard.getValueMax();
                    } else {
                        valueGiftCard = (long) perValue;
                    }
                } else {
                    // A card with no percent uses its fixed value.
                    valueGiftCard = mGiftCard.getValue();
                }
                // A card already in the list and no longer marked selected is removed and its
                // value subtracted. Any other case appends the card, even one already present but
                // still marked selected.
                if (mListGiftCardSelected.contains(mGiftCard) && !mGiftCard.isSelected()) {
                    mListGiftCardSelected.remove(mGiftCard);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard - valueGiftCard);
                } else {
                    mListGiftCardSelected.add(mGiftCard);
                    mSumAmountGiftCard = (int) (mSumAmountGiftCard + valueGiftCard);
                }
                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                    // The shown total never goes below zero. For example, 50,000 with 60,000 in
                    // gift cards shows "0đ".
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard < 0) ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.VISIBLE);
                    tvUnSelectGift.setVisibility(View.VISIBLE);
                    tvSelectGift.setVisibility(View.GONE);
                } else {
                    // With no cards left, the gift total is forced back to 0 so a stale sum cannot
                    // linger.
                    mSumAmountGiftCard = 0;
                    tvSumAmount.setText(nft.format((mSumAmount - discountAmount - mSumAmountGiftCard < 0) ? 0 : (mSumAmount - discountAmount - mSumAmountGiftCard)) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class DebitDiscountTask extends AsyncTask<String, String, DebitResult> {

        private int amount;
        private String walletTranIds;

        public DebitDiscountTask(String walletTranId, int amount) {
            super();
            this.amount = amount;
            this.walletTranIds = walletTranId;
        }

        @Override
        protected DebitResult doInBackground(String... strings) {
            DebitResult result = new DebitResult();
            return result;
        }

        @Override
        protected void onPostExecute(DebitResult result) {
            super.onPostExecute(result);
        }
    }

    public class InitLocalWithCardTask extends AsyncTask<String, String, String> {

        private String cardType;
        private String cardName;
        private String cardNumber;
        private String cardMonth;
        private String cardYear;
        private String cardCVV;
        private String cardSMSOTP;
        private String cardAmount;
        private String cardTransactionId;
        private String cardTransStatus;

        InitLocalWithCardTask(String cardType,
                              String cardName,
                              String cardNumber,
                              String cardMonth,
                              String cardYear,
                              String cardCVV,
                              String cardSMSOTP,
                              String cardAmount,
                              String cardTransactionId,
                              String cardTransStatus) {
            super();
            this.cardType = cardType;
            this.cardName = cardName;
            this.cardNumber = cardNumber;
            this.cardYear = cardYear;
            this.cardMonth = cardMonth;
            this.cardCVV = cardCVV;
            this.cardSMSOTP = cardSMSOTP;
            this.cardAmount = cardAmount;
            this.cardTransactionId = cardTransactionId;
            this.cardTransStatus = cardTransStatus;

        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public class InitLocalTask extends AsyncTask<String, String, String> {

        private String transId;
        private String transRes;

        InitLocalTask(String transId, String transRes) {
            super();
            this.transId = transId;
            this.transRes = transRes;
        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public class ValidateTransferTask extends AsyncTask<String, String, String> {

        private String invcPaymentMethod;
        private String invcBank;
        private String invcBankAccount;
        private String invcFee;

        ValidateTransferTask(String paymentMethod, String bank, String bankAccount, String fee) {
            invcPaymentMethod = paymentMethod;
            invcBank = bank;
            invcBankAccount = bankAccount;
            invcFee = fee;

        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;

            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }


    public class CheckTransferTask extends AsyncTask<String, String, String> {

        private String chkPaymentMethod;
        private String chkBank;
        private String chkBankAccount;
        private String chkFee;
        private String miPaymentMethod; // from UI
        private String miBankName; // from UI

        CheckTransferTask(String paymentMethod, String bank, String bankAccount, String fee,
                          String uiPaymentMethod, String uiBankName) {
            super();
            this.chkPaymentMethod = paymentMethod;
            this.chkBank = bank;
            this.chkBankAccount = bankAccount;
            this.chkFee = fee;
            this.miPaymentMethod = uiPaymentMethod;
            this.miBankName = uiBankName;
        }

        @Override
        protected String doInBackground(String... strings) {
            String strResult = null;
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    public class InsertTransactionTask
            extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {

        private String paymentMethod;
        private String mBank;
        private String amount;
        private String description;
        private String userName;
        private String phone;
        private String serviceProviderId;
        private String serviceCode;
        private String serviceProviderValue;
        private String supplierName;
        private String transId;
        private String transRes;
        private String supplierId;
        private boolean topupNow;

        InsertTransactionTask(boolean topupNow,
                              String payment,
                              String pBank,
                              String sAmount,
                              String pDescription,
                              String pUserName,
                              String pPhone,
                              String pServiceProviderId,
                              String pServiceCode,
                              String supplierValue,
                              String pSupplierName,
                              String pTransId,
                              String pTransRes,
                              String pSupplierId) {

            super();

            this.topupNow = topupNow;
            paymentMethod = payment;
            mBank = pBank;
            this.amount = sAmount;
            description = pDescription;
            userName = pUserName;
            phone = pPhone;
            serviceProviderId = pServiceProviderId;
            serviceCode = pServiceCode;
            supplierName = pSupplierName;
            // The supplierValue argument is stored as serviceProviderValue, and pSupplierName is
            // stored as supplierName.
            serviceProviderValue = supplierValue;
            transId = pTransId;
            transRes = pTransRes;
            supplierId = pSupplierId;

        }

        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... strings) {

            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result strResult = null;

            return strResult;
        }

        @Override
        protected void onPostExecute(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result result) {
            super.onPostExecute(result);

        }
    }

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String strResult = "";
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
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
    public static final String TAG = PaymentDetailFragmentUIV3.class.getName();

    private View view, llSelectGiftCode, viewGiftCode;
    private LinearLayout llGiftCodeDetail;



    ArrayList<PersonalInforPVI> personalInforPVIS;

    private Typeface font_regular;

    private WaterCompany waterCompany;

    private Student student;

    private OlalaData olalaData;

    private MyTvNetIntent mMyTvNetIntent;

    private QrVnPayContent mQrVnPayContent;

    private InquirePartnerResponse inquirePartnerResponse;
    private SearchTrain searchTrain;
    private String dataSeachTrain = "";
    private String serviceName = "";
    private String customerId = "";
    private String supplier = "";
    private String customerIdVoucher = "";
    private boolean isAddFromConstant = false;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private CheckQrCodeRequest checkQrCodeRequest;
    private String purchaseDetail = "";
    private String identifier = "";
    private String historyDetail = "";
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private BillDetail billDetail;
    private int feeType;
    private String tokenRefresh = "";

    private String deviceInfo = "";
    private boolean isUsedFeeToken;

    private UIV3NavigationBar uiv3NavigationBar;

    private CountDownTimer countDownTimer;
    private String timeEnd,timeStart;
    private UIV3MoneySourceCard moneySourceCard;

    private String mMerchantOrderId = "", transactionId, paymentType = "", supplierName = "", provinceId = "",
            serviceType = "";
    /**
     * Defaults until real user data is loaded: "0" and 0 stand for no user or wallet yet.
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
     */
    long mSumAmount = 0;
    private int channelId = 1;
    private String billingInquireResponse;
    private int discountAmount = 0, iFee = 0;
    private long mSumPromotionAmount = 0;
    private boolean isConnected = false;
    private String mPaymentSelected = "", mBank = "", mTransactionId = "", bankConnectType = "", receivePhone = "", fee = "0",
            resultSucessTransID = "";
    private InitResponse mInitResponse = null;
    private String mServiceProviderId = "", supplierValue = "";

    /**
     * Groups thousands, e.g. 1234567 formats as "1,234,567", with the separator taken from the
     * default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private CreateTransactionResponse createTransactionResponse;

    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    private WalletBankController mWalletUserController;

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

    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    private String mListIdGiftCardSelected = "";
    /**
     * Sum of the amounts of the cards in mListGiftCardSelected; kept as int, so every update
     * narrows a long.
     */
    private int mSumAmountGiftCard = 0;
    private String debitGiftcardStatus = "";
    private CreateTransactionRequest mCreateTransactionRequest;

    private GetListVoucherTask mGetListVoucherTask = null;

    private ArrayList<GiftCard> mListGiftCard;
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

}

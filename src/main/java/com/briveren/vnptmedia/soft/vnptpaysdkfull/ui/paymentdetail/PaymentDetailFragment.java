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

public class PaymentDetailFragment extends Fragment
        implements BaseController.RequestListener {

    public static final String TAG = PaymentDetailFragment.class.getName();

    public Activity activity;

    // UI
    private View view;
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

    private AwesomeProgressDialog mDialog = null;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;

    private View viewSheetSelection;

    private List<GiftCard> mListGiftCard;

    private List<GiftCard> mListGiftCardSelected;
    private String mListIdGiftCardSelected = "";
    private int mSumAmountGiftCard = 0;
    private String debitGiftcardStatus = "";
    private GetListVoucherTask mGetListVoucherTask = null;

    private WalletBankController mWalletUserController;
    private GetListBankAccountTask mGetListBankAccount = null;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    private String userId = "0";
    private int walletId = 0;
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    long mSumAmount = 0;
    private int channelId = 1;
    private String moneyValue;
    private int feeType;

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
    private String historyDetail = "";
    private String identifier = "";
    private String purchaseDetail = "";
    private boolean isAddFromConstant = false;

    private MyTvNetIntent mMyTvNetIntent;

    //khoi tao async create transaction
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
    //khoi tao dialog
    private AwesomeInfoDialog mAwesomeInfoDialog;
    //khoi tao dialog notice
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private int discountAmount = 0;//so tien duoc giam theo promotion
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

    // THREAD
    private CountDownTimer countDownTimer;

    private InsertSqliteTask mInsertSqliteTask = null;

    //check transaction status
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;


    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {
        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        @Override
        protected Long doInBackground(String... params) {
            throw new AbstractMethodError();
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
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment summary screen for a bus ticket. It shows the amount, the chosen payment method and gift
 * cards, and the continue button dispatches on mPaymentSelected (WALLET, ATM/VISA, CONNECTED,
 * VISATOKEN). It registers itself as RequestListener on the WalletBankController it creates.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG = BookingBusPaymentDetail.class.getSimpleName();

    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;

    private String mBank = "";
    private String mTransactionId = "";
    private String bankConnectType = "";
    private String mPaymentSelected = "";
    private LinearLayout lnWarningNote;
    private TextView tvWarningNote;
    private TextView tvChangeMethodWallet;
    private TextView tvChangeMethodVisa;
    private TextView tvChangeMethodAtm;
    private TextView tvChangeMethodConnect;
    private TextView tvChangeMethodVisaToken;
    private TextView tvSumAmount;
    private TextView tvMoney;
    private Button mContinue;
    private TextView tvActiveBalance;
    private TextView tvServiceName;
    private TextView mAgreementTextview;
    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;
    private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa, lnVisaToken;
    private String paymentType = "";
    /**
     * Ticket total before discount and gift cards. It is read from an int argument and widened to
     * long.
     */
    long mSumAmount = 0;
    private TextView tvBankNameAtm, tvBankNameVisa, tvBankCode, tvBankAccount, tvBankNameVisaToken;
    private TextView tvBankAccountVisaToken;
    private ImageView ivBankLogoAtm, ivBankLogoVisa, ivBankLogoConnect, ivBankLogoVisaToken;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private WalletBankController mWalletBankController;

    private String bankName = "";
    private String bankAccount = "";
    private String serviceType = "";
    private String provinceId = "";
    private String fee = "";

    private InquirePartnerResponse mInquirePartnerResponse = null;
    private View viewSheetSelection, mView;

    private AwesomeProgressDialog mDialog = null;

    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";
    /**
     * Replaced by the "channelId" argument, and Bundle.getInt gives 0 when that key is absent, so
     * 1 stays only if the argument block throws before reading it.
     */
    private int channelId = 1;
    private LinearLayout lnGiftCode;
    private TextView tvSelectGift, tvUnSelectGift, tvAmountGift, tvDiscountAmount, tvFee;
    private View viewGiftCode;
    /**
     * Fixed discount subtracted from mSumAmount before gift cards are applied and before percent
     * gift cards are computed.
     */
    private int discountAmount = 0;

    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    /**
     * Sent as the service provider id in every CreateTransactionRequest built here.
     */
    private String mServiceProviderId = "VEXERE";
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";
    private GetUserInfoTask mGetUserInfoTask = null;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private String userId = "0";
    private InitResponse mInitResponse = null;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateTransactionResponse createTransactionResponse;
    private BookingBusSuccess mBookingBusSuccess = null;
    private BusTransactionDetail busTransactionDetail;
    private String mMerchantOrderId;
    /**
     * Running total of the selected gift card values. It is kept as an int even though the
     * per-card values are computed as long.
     */
    private int mSumAmountGiftCard = 0;
    private String mListIdGiftCardSelected = "";
    private int walletId = 0;
    private int iFee = 0;
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String historyDetail = "";
    private String purchaseDetail = "";
    private boolean isWallet;
    /**
     * Callback handed to GetUserInfoTask. In this fragment onExpired leads to retryLogin().
     */
    public interface GetUserInfoListener {
        void onExpired();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached, so everything below runs once per fragment instance. Coming
        // back from the back stack reuses the same view, gift card state and transaction request
        // instead of creating a new one.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.booking_bus_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), mView);
            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            // Any exception here skips the rest of the reads. Fields read before the failure keep
            // their new values and the rest keep their initial values.
            try {
                // Null strings become "" so later equalsIgnoreCase calls on these fields have a
                // non-null receiver.
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                // The caller must store "sumAmount" as an int. Bundle.getInt returns 0 for a
                // missing key or one stored with another type.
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
                channelId = getArguments().getInt("channelId");
                // This can be null when the key is absent, which replaces the default instance.
                // The CONNECTED branch and the initial request both null-check it.
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, "====ex" + e.getMessage());
            }

            iFee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");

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

            // The first 30 chars (through the space after the period) are the plain warning, and
            // the remaining 13 chars are the tappable top-up link. Editing this text means moving
            // the offset 30 in every setSpan below. The count assumes each accented letter is a
            // single char.
            String warningNote = "Số dư ví không đủ thanh toán. Nạp tiền ngay";
            SpannableString ss = new SpannableString(warningNote);
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ss.setSpan(fcs, 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(fcs2, 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new UnderlineSpan(), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // Started for a result with request code 1 and the "processingPayment" flag.
                    // The top-up buttons in the balance dialogs use plain startActivity instead.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so ClickableSpan's default link colour and underline
                    // are not applied. The colour comes from here and the underline only from the
                    // UnderlineSpan above.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            ss.setSpan(clickableSpan, 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWarningNote.setText(ss);
            // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpan.
            tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());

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

            this.tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            // nft groups thousands using the default locale's separator, so 1234567 shows as
            // "1,234,567đ" or "1.234.567đ" depending on the locale.
            this.tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            // If the layout has no tvMoney, findViewById returns null, setText throws, and the
            // catch leaves the rest of setup running.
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
                    // Long.parseLong throws on a non-numeric string, and the catch leaves the
                    // balance label as laid out.
                    this.tvActiveBalance.setText(nft.format(Long.parseLong(this.active_balance)) + "đ");
                } catch (Exception er) {

                }
            }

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
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shared by two branches. VISATOKEN sends METADATA as the purchase detail, and
                    // CONNECTED uses it as the fallback when the trip detail cannot be serialized.
                    String paymentCode = mInquirePartnerResponse == null ? "" : mInquirePartnerResponse.getPaymentCode();
                    final String METADATA = "Thanh toan dich vu " + provinceId + " qua ExamplePay khach hang " + paymentCode;

                    // The balance check compares against the amount after discount and gift cards,
                    // without the fee. Example: 200,000 - 10,000 discount - 20,000 gift needs a
                    // balance of at least 170,000.
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        long balance_Wallet = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                        // When the user is not logged in the balance check is skipped and the flow
                        // goes straight to the user-info request.
                        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {

                            if (balance_Wallet < (mSumAmount - discountAmount - mSumAmountGiftCard)) {
                                // Here the fee is added. A short payment (net plus fee under
                                // 30,000) gets insufficient_balance1 with only close and top-up
                                // buttons.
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
                                    // Payments of 30,000 or more (net plus fee) also offer
                                    // choosing another funding source. That reopens the cached
                                    // bottom sheet, or builds it when none exists yet.
                                    new AwesomeInfoDialog(getContext())
                                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                            .setMessage(getResources().getString(R.string.insufficient_balance))
                                            .setNeutralButtonText("Chọn nguồn tiền khác")
                                            .setPositiveButtonText("Nạp tiền")
                                            .setNeutralButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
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
                                // Returning here leaves the progress dialog hidden and starts no
                                // request.
                                return;
                            }
                        }

                        // mDialog is created later in this method, but this listener only runs
                        // after onCreateView has finished, so it is already set.
                        mDialog.show();
                        mGetUserInfoTask = new GetUserInfoTask(phone, new GetUserInfoListener() {
                            @Override
                            public void onExpired() {
                                retryLogin();
                            }
                        });
                        mGetUserInfoTask.execute();
                    } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {
                        // A bankConnectType of "1" hands the whole payment state to
                        // BankConnectedActivityAdd as intent extras. Any other value opens the web
                        // transfer fragment with a smaller argument set.
                        if(bankConnectType.equalsIgnoreCase("1")){
                            Intent intentBankConnect = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intentBankConnect.putExtra("action", "PAYMENT");
                            intentBankConnect.putExtra("paymentType", paymentType);
                            // Put as a long here, whereas the web-transfer branch puts it as an
                            // int. Each receiver has to read the matching type.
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
                            // The cast keeps only the low 32 bits, so totals above 2,147,483,647
                            // would wrap.
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putSerializable("createOrderRequest", mCreateOrderRequest);
                            bundle.putSerializable("bookingBusSuccess", mBookingBusSuccess);

                            BookingBusFragmentWebviewTransfer fragment = new BookingBusFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the replace go through even after the
                            // activity saved its state. The transaction is then not restored if
                            // the activity is recreated.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // The bank code comes from the selected linked bank. It falls back to ""
                        // when none was passed or it has no code.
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
                        // Layout is "12#<paymentCode>#VEXERE##<purchaseDetail>". For example,
                        // payment code P and detail D give "12#P#VEXERE##D". It is built from the
                        // purchaseDetail field, not the local purchasedDetail above.
                        historyDetail = "12"+"#"+paymentCodePayAgain+"#VEXERE"+"##"+purchaseDetail;
                        mCreateTransactionRequest = new CreateTransactionRequest("" + walletId, "VND",
                                purchasedDetail, "" + mSumAmount, userId, mBank,
                                serviceType, mServiceProviderId, ""+channelId,
                                historyDetail, tokenRefresh, mListIdGiftCardSelected,
                                deviceInfo);


                        // The second argument is true for this user-initiated request and false
                        // for the one sent automatically when the view is built, so the task can
                        // tell them apart.
                        mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, true);
                        mCreateTransactionTask.execute();
                    } else if(mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {

                        // Token payments use fixed channel "3" instead of channelId, the token
                        // payment method from Constants, and METADATA as detail. They send no
                        // history, gift cards or device info.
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

            // These dialogs are built once with the view and reused. The session-expired dialog
            // below sends the user to ActivityHome with sessionTimeOut set from either button.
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
                            // NEW_TASK together with CLEAR_TASK drops the existing task, so Back
                            // cannot return to this payment screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    })
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            mDialog.hide();
                            // ACTION_DIAL only opens the dialer with the number filled in. No call
                            // is placed and no CALL_PHONE permission is needed.
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:18000000"));
                            startActivity(intent);
                        }
                    });
            tvDiscountAmount = mView.findViewById(R.id.tvDiscountAmount);
            tvFee = mView.findViewById(R.id.tvFee);
            // This shows the fee string field, which is separate from the numeric iFee read from
            // arguments.
            tvFee.setText(fee);
            // Unlike the CONNECTED click path, the fallback here is "" rather than METADATA when
            // there is no trip detail or Gson fails.
            String purchasedDetail = "";
            if(busTransactionDetail != null) {
                try {
                    Gson gson = new Gson();
                    purchasedDetail = gson.toJson(busTransactionDetail);
                } catch (Exception ex) {

                }
            }

            // Runs once per fragment instance because of the view cache. A transaction is created
            // up front only when none was passed in and the method is not VISATOKEN. Otherwise
            // setupPaymentMethod() is called directly.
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

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // on below line we are starting our bottom sheet fragment.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard mGiftCard) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + mGiftCard.getId() + "=====" + mGiftCard.getValue());
                            long valueTemp;
                            // A positive percent is used as a plain multiplier on the discounted
                            // total and is then capped at valueMax. Example: (200,000 - 0) * 0.1 =
                            // 20,000, and with valueMax 15,000 the card is worth 15,000.
                            if (mGiftCard.getValuePercent() > (float)0) {
                                float amountTemp = (mSumAmount - discountAmount) * mGiftCard.getValuePercent();

                                if (amountTemp > mGiftCard.getValueMax()) {
                                    valueTemp = mGiftCard.getValueMax();
                                } else {
                                    // The cast drops the fractional part, so 12,345.9 becomes
                                    // 12,345.
                                    valueTemp = (long) amountTemp;
                                }
                            } else {
                                valueTemp = mGiftCard.getValue();
                            }
                            // A card is removed only when it is already listed and the sheet
                            // reports it unselected. Every other callback adds the card and its
                            // value.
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
                                // The displayed total is clamped at zero. With 50,000 total, no
                                // discount and 60,000 in gifts it shows "0đ", while
                                // mSumAmountGiftCard keeps 60,000.
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                                ? mSumAmount - discountAmount - mSumAmountGiftCard
                                                : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                // An empty selection forces the gift total back to zero, whatever
                                // the running sum had drifted to.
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
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }
                    // The static selection in Constants is cleared too, and the selected list is
                    // replaced by a fresh one rather than cleared in place.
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

            // The two-argument Html.fromHtml exists from API 24. Older devices use the
            // one-argument form, which parses the same legacy way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                String linkFenbeNoSol =
                        "<font color=#057aff><a href='examplepay://pay.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno)
                                + "</a></font>";
                // This anchor is left open inside the format argument. The suffix appended after
                // String.format closes it, so the link covers the policy text plus whatever
                // agreement_payment places after the second placeholder.
                String linkFenbeNoSolTL =
                        "<font color=#057aff><a href='examplepay://pay.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno);
                // Changing agreement_payment's placeholders or trailing text changes which words
                // fall inside the second link.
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
}

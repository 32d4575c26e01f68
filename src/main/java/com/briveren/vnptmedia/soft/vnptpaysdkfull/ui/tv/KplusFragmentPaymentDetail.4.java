package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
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

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * K+ payment detail fragment
 */
public class KplusFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {
    private static final String TAG;

    private View mView;
    private View viewSheetSelection, viewGiftCode;
    private TextView tvWarningNote, tvSumAmount, tvMoney, tvActiveBalance, tvActiveBalance1;
    private TextView tvServiceName;
    private TextView tvChangeMethodWallet, tvChangeMethodConnect, tvChangeMethodAtm, tvChangeMethodVisa;
    private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
    private Button mContinue;
    private ImageView ivBankLogoConnect, ivBankLogoAtm, ivBankLogoVisa;
    private String mBank = "", mTransactionId = "", bankConnectType = "", mPaymentSelected = "", paymentType = "";
    long mSumAmount = 0;

    private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;

    private boolean isWallet;
    private String bankName = "";
    private String bankAccount = "";
    private String serviceType = "";
    private String provinceId = "";
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    private WalletBankController mWalletBankController;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeInfoDialog mAwesomeInfoDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String active_balance = "";
    private int channelId = 1;
    private int discountAmount = 0;

    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";
    private String phone = "";

    private GetUserInfoTask mGetUserInfoTask;
    private String mMerchantOrderId;

    private CreateTransactionResponse createTransactionResponse;
    private CreateTransactionRequest mCreateTransactionRequest;
    private CreateTransactionTask mCreateTransactionTask;

    private String userId = "0";
    private TextView tvBankNameAtm, tvBankNameVisa;
    private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa;
    private LinearLayout lnWallet1, lnCardConnect1, lnConnectNow1, lnAtm1, lnVisa1;
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
    private TextView tvBankCode, tvBankAccount;
    private InitResponse mInitResponse = null;

    /**
     * This is the running total of the values of the selected gift cards. It is subtracted from
     * the amount wherever a total is shown or checked.
     */
    private int mSumAmountGiftCard = 0;
    private String mListIdGiftCardSelected = "";
    private int walletId = 0;
    private int iFee = 0;
    private String tokenRefresh = "";
    private String deviceInfo = "";
    private String historyDetail = "";

    private TextView mAgreementTextview;


    private TextView tvAmountGift, tvUnSelectGift, tvSelectGift;

    private LinearLayout lnGiftCode, lnBankConnectDetail1;


    private LinearLayout lnWarningNote;

    /**
     * GetUserInfoTask uses this callback to report an expired session.
     */
    public interface GetUserInfoListener {
        void onExpired();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept. When the fragment comes back from the back stack,
        // the same view and field state are returned, so all setup below, including the
        // transaction request, runs only the first time.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.kplus_fragment_payment_detail, container, false);
            Utility.hideKeyboard(getActivity(), mView);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            Calligrapher calligrapher = new Calligrapher(getActivity());
            calligrapher.setFont(mView, "OpenSans-Regular.ttf");

            // An exception in this block leaves every later field in it at its initial value. The
            // reads after the block still run.
            try {
                // Bundle.getString returns null for an absent key. paymentType, mPaymentSelected
                // and bankConnectType are later used with equalsIgnoreCase, so the arguments must
                // carry them.
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                // This key is read with getInt, so whoever builds these arguments must store an
                // int under "sumAmount", as the web transfer bundle below does.
                mSumAmount = getArguments().getInt("sumAmount");
                bankName = getArguments().getString("bankName");
                bankAccount = getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId");
                isWallet = getArguments().getBoolean("isWallet", false);
                mPaymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                mMerchantOrderId = getArguments().getString("merchantOrderId");
                mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
                mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mBank = getArguments().getString("bank");
                mTransactionId = getArguments().getString("transactionId");
                // getInt returns 0 for an absent key, so channelId keeps its initial 1 only if
                // this block throws before reaching this line.
                channelId = getArguments().getInt("channelId");
                mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception e) {
                PLog.e(TAG, PLog.LogCategory.UI, "====ex" + e.getMessage());
            }
            iFee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // A non-null createTransactionResponse marks a transaction that already exists, and it
            // decides the branch further down.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }


            ((ImageView) mView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            lnWarningNote = mView.findViewById(R.id.lnWarningNote);
            tvWarningNote = mView.findViewById(R.id.tvWarningNote);

            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");

            // All spans are split at index 30. The part from 30 to the end is the tappable action,
            // so the offsets must change with the text.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    // The top-up screen is started for a result with request code 1 and told that
                    // a payment is in progress.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tvWarningNote.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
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

            tvSumAmount = (TextView) mView.findViewById(R.id.tvSumAmount);
            // The "###,###" pattern groups thousands. In an English locale, 150000 is shown as
            // "150,000đ".
            tvSumAmount.setText(nft.format(mSumAmount) + "đ");
            try {
                tvMoney = (TextView) mView.findViewById(R.id.tvMoney);
                // The second amount includes the fee. For example, 200000 plus a fee of 5000 shows
                // "205,000đ".
                tvMoney.setText(nft.format(mSumAmount + (long) iFee) + "đ");
            } catch (Exception e) {
            }

            tvActiveBalance = (TextView) mView.findViewById(R.id.active_balance);

            String strOptions = null;
            if (mInquirePartnerResponse != null) {
                strOptions = mInquirePartnerResponse.getOptions();
            }


            TextView tvPackageName = (TextView) mView.findViewById(R.id.tvPackageName);
            TextView tvPackagePrice = (TextView) mView.findViewById(R.id.tvPackagePrice);

            TextView tvAccountId = (TextView) mView.findViewById(R.id.tvAccountId);
            tvAccountId.setText(mInquirePartnerResponse.getPaymentCode());

            tvServiceName = (TextView) mView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = (LinearLayout) mView.findViewById(R.id.serviceTypeLayout);
            if (paymentType.equalsIgnoreCase("KPLUS")) {
                tvServiceName.setText("Gia hạn cước truyền hình K+");
                mServiceProviderId = "KPLUS";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                tvServiceName.setText("Gia hạn cước VTVCab");
                serviceTypeLayout.setVisibility(View.GONE);
                mServiceProviderId = "VTVCAB";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                tvServiceName.setText("Bảo hiểm Shinhan Finance");
                serviceTypeLayout.setVisibility(View.GONE);
                mServiceProviderId = "PFE";
            }

            // Options are ';'-separated "key:value" pairs. At least three pairs are required, and
            // only the value of the first one is shown. For example, "a:X;b:Y;c:Z" shows "X".
            if (strOptions != null) {
                String[] arr = strOptions.split(";");
                if (arr.length >= 3) {
                    String[] price = arr[0].split(":");
                    if (price.length >= 2) {
                        tvPackageName.setText(price[1]);
                    }

                    String[] pkgName = arr[1].split(":");
                    String[] billAmount = arr[2].split(":");
                }
            }

            if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                try {
                    // A balance that does not parse as a long leaves the label as laid out.
                    tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
                } catch (Exception ex) {
                }
            }

            mContinue = (Button) mView.findViewById(R.id.continue_button);
            mContinue.setClickable(false);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String txDesc = "Thanh toan dich vu " + provinceId + " qua MYWALLET khach hang " + mInquirePartnerResponse.getPaymentCode();
                    if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                        // The balance check uses the amount minus the discount and gift cards,
                        // without the fee. Choosing between the dialogs adds the fee back. For
                        // example, 100000 - 10000 - 5000 + 2000 = 87000, which is not below 30000,
                        // so the dialog that offers another funding source is shown.
                        long balance = Long.parseLong(SessionManager.getInstance(getActivity()).getBalance());
                        // When the user is not logged in, the balance comparison is skipped and
                        // the flow goes straight to the user info check below.
                        if (SessionManager.getInstance(getActivity()).isLoggedIn() && balance < (mSumAmount - discountAmount - mSumAmountGiftCard)) {
                            if (mSumAmount - discountAmount - mSumAmountGiftCard + iFee < 30000) {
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
                        } else {
                            mDialog.show();

                            // The progress dialog stays up while the user info check runs. An
                            // expired session leads to retryLogin.
                            mGetUserInfoTask = new GetUserInfoTask(phone, new GetUserInfoListener() {
                                @Override
                                public void onExpired() {
                                    retryLogin();
                                }
                            });
                            mGetUserInfoTask.execute();
                        }

                    } else if (mPaymentSelected.equalsIgnoreCase("ATM") || mPaymentSelected.equalsIgnoreCase("VISA")) {
                        // Type "1" hands the whole payment context to the bank-connect screen,
                        // where sumAmount goes as a long. Any other type opens the web transfer
                        // fragment, where it goes as an int.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);//Service Code
                            intent.putExtra("sumAmount", mSumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", mMerchantOrderId);
                            intent.putExtra("transactionId", mTransactionId);
                            intent.putExtra("bank", mBank);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", mPaymentSelected);
                            intent.putExtra("fee", iFee);
                            intent.putExtra("discountAmount", discountAmount);
                            try {
                                // If the tabs cannot be read, for example with no mInitResponse,
                                // the extra is left out and the screen still starts.
                                intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                            } catch (Exception e) {
                            }
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);//Service Code
                            bundle.putString("paymentSelected", mPaymentSelected);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", mMerchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) mSumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                            bundle.putString("bankCode", mBank);
                            bundle.putInt("fee", iFee);
                            Fragment fragment = new KplusFragmentWebviewTransfer();
                            fragment.setArguments(bundle);
                            // The screen is added to the back stack so that Back returns to this
                            // kept view. commitAllowingStateLoss lets the switch happen even after
                            // the state was saved, at the cost of losing it on restore.
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    } else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // A missing connected bank or bank code gives an empty bank code.
                        if (mWalletBankCustom == null || mWalletBankCustom.getCode() == null) {
                            mBank = "";
                        } else {
                            mBank = mWalletBankCustom.getCode();
                        }

                        // The service code leads historyDetail: KPLUS is "4", VTVCAB is "5",
                        // PRUDENTIAL is "6", and any other type is empty.
                        String service_code = "";
                        if (paymentType.equalsIgnoreCase("KPLUS")) {
                            service_code = "4";
                        } else {
                            if (paymentType.equalsIgnoreCase("VTVCAB")) {
                                service_code = "5";
                            } else {
                                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    service_code = "6";
                                }
                            }
                        }

                        if (mInquirePartnerResponse != null) {
                            try {
                                if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    // For PRUDENTIAL, the description is a fixed JSON-shaped
                                    // string in which only BILL_AMOUNT and PAYMENT_CODE carry
                                    // values. Other types use the response's toString.
                                    txDesc = "{" +
                                            "\"TRANS_RESPONSE_ID\":\"\"," +
                                            "\"RESPONSE_CODE\":\"\"," +
                                            "\"OPTIONS\":\"\"," +
                                            "\"BILL_AMOUNT\":\"" + mInquirePartnerResponse.getBillAmount() + "\"," +
                                            "\"PAYMENT_CODE\":\"" + mInquirePartnerResponse.getPaymentCode() + "\"," +
                                            "\"TRANS_REQUEST_ID\":\"\"," +
                                            "\"SERVICE_ID\":\"\"," +
                                            "\"DESCRIPTION\":\"\"" +
                                            "}";
                                } else {
                                    txDesc = mInquirePartnerResponse.toString();
                                }
                            } catch (Exception e) {
                            }
                        }

                        // The format is code#paymentCode#supplierValue#. For example, with an
                        // empty supplierValue it gives "4#12345##".
                        historyDetail = service_code + '#' +
                                mInquirePartnerResponse.getPaymentCode() + '#' + supplierValue + '#';

                        // This request sends "2" where the initial request sends channelId, and
                        // sends empty strings where that one sends historyDetail, tokenRefresh,
                        // the selected gift card ids and deviceInfo. It passes
                        // mWalletBankCustom.getCode() directly instead of mBank.
                        CreateTransactionRequest createTransactionRequest =
                                new CreateTransactionRequest(
                                        walletId + "",
                                        "VND",
                                        txDesc,
                                        mSumAmount + "",
                                        userId,
                                        mWalletBankCustom.getCode(),
                                        serviceType,
                                        mServiceProviderId,
                                        "2",
                                        "",
                                        "",
                                        "",
                                        ""
                                );

                        // The second argument is true here and false for the request created when
                        // the view is built.
                        mCreateTransactionTask = new CreateTransactionTask(createTransactionRequest, true);
                        mCreateTransactionTask.execute();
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


            tvActiveBalance1 = mView.findViewById(R.id.active_balance1);

            lnWallet1 = mView.findViewById(R.id.lnWallet1);
            lnCardConnect1 = mView.findViewById(R.id.lnCardConnect1);
            lnBankConnectDetail1 = mView.findViewById(R.id.lnBankConnectDetail1);
            lnConnectNow1 = mView.findViewById(R.id.lnConnectNow1);
            lnAtm1 = mView.findViewById(R.id.lnAtm1);
            lnVisa1 = mView.findViewById(R.id.lnVisa1);
            tvBankCode = mView.findViewById(R.id.tvBankCode);
            tvBankAccount = mView.findViewById(R.id.tvBankAccount);
            ivBankLogoConnect = mView.findViewById(R.id.ivBankLogoConnect);
            ivBankLogoAtm = mView.findViewById(R.id.ivBankLogoAtm);
            ivBankLogoVisa = mView.findViewById(R.id.ivBankLogoVisa);

            lnGiftCode = (LinearLayout) mView.findViewById(R.id.lnGiftCode);
            viewGiftCode = mView.findViewById(R.id.viewGiftCode);
            tvUnSelectGift = mView.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = mView.findViewById(R.id.tvSelectGift);
            tvAmountGift = (TextView) mView.findViewById(R.id.tvAmountGift);


            // Controller results come back to this fragment through RequestListener.
            mWalletBankController = new WalletBankController(getActivity());
            mWalletBankController.setRequestListener(this);

            mListGiftCard = new ArrayList<>();
            mListGiftCardSelected = new ArrayList<>();

            mDialog = new AwesomeProgressDialog(getActivity());
            mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setTitle(getString(R.string.phone_ban_dialog_title))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button));

            // This is the session-timeout dialog. Both buttons open ActivityHome with
            // sessionTimeOut set.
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


            // Both buttons hide the progress dialog first. Skipping clears the task and starts
            // ActivityHome fresh, while contacting opens the dialer with the number filled in.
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
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:18000000"));
                            startActivity(intent);
                        }
                    });


            // This is built the same way as the description at Continue. Any failure falls back to
            // an empty description.
            String str = "";
            if (mInquirePartnerResponse != null) {
                try {
                    if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        str = "{" +
                                "\"TRANS_RESPONSE_ID\":\"\"," +
                                "\"RESPONSE_CODE\":\"\"," +
                                "\"OPTIONS\":\"\"," +
                                "\"BILL_AMOUNT\":\"" + mInquirePartnerResponse.getBillAmount() + "\"," +
                                "\"PAYMENT_CODE\":\"" + mInquirePartnerResponse.getPaymentCode() + "\"," +
                                "\"TRANS_REQUEST_ID\":\"\"," +
                                "\"SERVICE_ID\":\"\"," +
                                "\"DESCRIPTION\":\"\"" +
                                "}";
                    } else {
                        str = mInquirePartnerResponse.toString();
                    }
                } catch (Exception e) {
                    str = "";
                }
            }

            // A transaction is created here only when the caller did not pass one in. With an
            // existing createTransactionResponse, the screen goes straight to setupPaymentMethod.
            if (createTransactionResponse == null) {
                if (mWalletBankCustom == null || mWalletBankCustom.getCode() == null) {
                    mBank = "";
                } else {
                    mBank = mWalletBankCustom.getCode();
                }
                String service_code = "";
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    service_code = "4";
                } else {
                    if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        service_code = "5";
                    } else {
                        if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            service_code = "6";
                        }
                    }
                }
                // This uses the same history format as the Continue path.
                historyDetail = service_code + '#' +
                        mInquirePartnerResponse.getPaymentCode() + '#' + supplierValue + '#';
                mCreateTransactionRequest =
                        new CreateTransactionRequest(
                                walletId + "",
                                "VND",
                                str,
                                mSumAmount + "",
                                userId,
                                mBank,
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
            } else {
                setupPaymentMethod();
            }

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The percent discount applies to the amount after the fixed discount and is
                    // capped at the card's maximum. For example, 200000 with no discount and a
                    // percent of 0.1 gives 20000, so a maximum of 15000 caps it at 15000. The
                    // float result is truncated when cast to long.
                    mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
                        @Override
                        public void onGiftCardSelection(GiftCard giftCard) {
                            PLog.e(TAG, PLog.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                            long value;
                            if (giftCard.getValuePercent() > 0) {
                                float val = ((mSumAmount - discountAmount) * giftCard.getValuePercent());
                                if (val > giftCard.getValueMax()) {
                                    value = giftCard.getValueMax();
                                } else {
                                    value = (long) val;
                                }
                            } else {
                                value = giftCard.getValue();
                            }
                            // A card is removed only if it is already in the list and now reports
                            // itself unselected. Any other callback adds it and its value again,
                            // so the running total follows the order of the callbacks.
                            if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
                                mListGiftCardSelected.remove(giftCard);
                                mSumAmountGiftCard -= value;
                            } else {
                                mListGiftCardSelected.add(giftCard);
                                mSumAmountGiftCard += value;
                            }

                            // The shown total is clamped at zero, but mSumAmountGiftCard itself is
                            // not. For example, 50000 with gift cards worth 60000 shows 0đ.
                            if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                        ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                mSumAmountGiftCard = 0;
                                tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                                        ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                                tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, since it needs the
                    // activity's fragment manager.
                    if (isAdded()) {
                        mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            // Clearing resets each card's flag, the shared Constants.GIFT_CARD_SELECT, the
            // selected list and the running sum, so the next selection starts from zero.
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListGiftCard != null) {
                        for (int i = 0; i < mListGiftCard.size(); i++) {
                            mListGiftCard.get(i).setSelected(false);
                        }
                    }
                    Constants.GIFT_CARD_SELECT = null;
                    mListGiftCardSelected = new ArrayList<>();
                    mSumAmountGiftCard = 0;

                    tvSumAmount.setText(nft.format(mSumAmount - discountAmount - mSumAmountGiftCard >= 0
                            ? (mSumAmount - discountAmount - mSumAmountGiftCard) : 0) + "đ");
                    tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            });


            mAgreementTextview = (TextView) mView.findViewById(R.id.agreementTextview);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của MYWALLET", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='mywallet://mywallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của MYWALLET"));
            }
        }
        return mView;
    }

}

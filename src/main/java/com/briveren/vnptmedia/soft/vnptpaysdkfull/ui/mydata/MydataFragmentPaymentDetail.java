/*
 * Runs the confirmation screen for buying a data pack for a phone number, and drives its payment
 * through the wallet, a linked bank card or the ATM and Visa card pages. onCreateView reads the
 * navigation arguments and finds the pack in Constants.CARDS_DATA by price. It then either starts
 * CreateTransactionTask or, when a CreateTransactionResponse was passed in, calls
 * setupPaymentMethod directly to fill in the method, voucher, fee and total sections. Changing the
 * method through the bottom sheet creates a new transaction via clickOnChangeMethod or hands off
 * to a bank list fragment. For the wallet, Continue runs GetUserInfoTask and then
 * CoreAppDebitDiscountTask, whose reply opens the OTP fragment or the success activity. Amounts,
 * fee, discount and picked vouchers are fields shared by the click listeners and the AsyncTask
 * callbacks, and voucher lists are also cached in static Constants fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.GiftCardBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements BaseController.RequestListener so that controller replies arrive in onComplete and
 * onError; onComplete acts only on the gift card list URL.
 */
public class MydataFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

	public static final String TAG = MydataFragmentPaymentDetail.class.getName();

	private View view;
	/**
	 * Created once by setupSheetSelection and reused, with fresh arguments, on every later
	 * opening.
	 */
	private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;
	private LinearLayout lnGiftCode;
	private TextView tvAmountGift, tvUnSelectGift, tvSelectGift;
	private View viewGiftCode;
	
	private LinearLayout lnWarningNote;
	private TextView tvWarningNote,tvSupplier, tvBankCode, tvBankAccount, tvBankName1, tvBankAccount1, tvChangeMethodWallet, tvChangeMethodConnect, tvChangeMethodAtm,
			tvChangeMethodVisa, tvSumAmount, tvMoney, tvDiscountAmount, tvCustomerId, tvCardAmount, tvActiveBalance, tvFee,
			tvBankNameAtm, tvBankNameVisa, tvActiveBalance1;
	private LinearLayout lnWallet, lnCardConnect, lnAtm, lnVisa, lnWallet1, lnCardConnect1, lnBankConnectDetail1, 
			lnConnectNow1, lnAtm1, lnVisa1;
	private View viewSheetSelection;
	private Button mContinue;
	private ImageView ivBankLogo1, ivBankLogoAtm, ivBankLogoVisa, ivBankLogoConnect;
	
	private TextView mAgreementTextview;
	
	private AwesomeErrorDialog mAwesomeErrorDialog;
	private AwesomeInfoDialog mAwesomeInfoDialog;
	private AwesomeNoticeDialog mAwesomeNoticeDialog;
	private GiftCardBottomSheetFragment mGiftCardBottomSheetFragment;
	
	/**
	 * Vouchers offered in the picker. It is rebuilt from Constants.LIST_MY_VOUCHER or from an API
	 * reply. The picker toggles each entry's selected flag, and tvUnSelectGift clears all of them.
	 */
	private List<GiftCard> mListGiftCard;
	/**
	 * Vouchers the user has picked. Their total in mSumAmountGiftCard is subtracted from the
	 * payable amount, and their ids are joined into the debit request.
	 */
	private List<GiftCard> mListGiftCardSelected;

	private String merchantOrderId;
	/**
	 * Wallet user id from the session. It stays "0" for a guest and is sent in the transaction and
	 * voucher requests.
	 */
	private String userId = "0";
	private int walletId = 0;
	private String userName = "";
	private String email = "";
	private String phone = "";
	/**
	 * Balance as a decimal string taken from the session. It is parsed with Long.parseLong for
	 * display and for the sheet's activeBalance argument.
	 */
	private String active_balance = "";
	private InquireResponse inquireResponse = null;
	/**
	 * Groups digits by thousands for every amount shown, so 1234567 becomes 1,234,567 with the
	 * grouping symbol of the default locale; a value of 0 prints as "0".
	 */
	private DecimalFormat nft = new DecimalFormat("###,###");
	/**
	 * Pack price from the sumAmount int argument. It also serves as the key for the pack lookup in
	 * Constants.CARDS_DATA.
	 */
	long mSumAmount = 0;
	/**
	 * 1 for wallet payment and 2 for connected card, ATM or Visa, as set in setupSheetSelection.
	 * It is sent as a string in each CreateTransactionRequest.
	 */
	private int channelId = 1;
	
	/**
	 * Discount from the arguments, -1 when absent, until a successful CreateTransactionTask reply
	 * with a non-empty discount replaces it.
	 */
	private int discountAmount = 0;
	private boolean isConnected = false;
	/**
	 * Chosen method, compared ignoring case against WALLET, CONNECTED, ATM and VISA.
	 * setupPaymentMethod and the Continue button both branch on it.
	 */
	private String mPaymentSelected = "";

	private String paymentType = "";

	private String receivePhone = "";
	private String serviceType = "";
	private String provinceId = "";
	/**
	 * Fee text shown when fee1 is not positive. setupPaymentMethod sets it either to a fixed label
	 * or to the reply's fee percent.
	 */
	private String fee = "0";
	private String resultSucessTransID = "";
	private InitResponse mInitResponse = null;
	private String mServiceProviderId = "";
	private String supplierValue = "";
	private String supplierName = "";
	private String mMerchantOrderId = "";
	private String mBank = "";
	private String mTransactionId = "";
	private String bankConnectType = "";
	/**
	 * Latest successful create or debit reply. If the arguments carry one, the first
	 * CreateTransactionTask is skipped. Its merchant order id is what the debit request charges.
	 */
	private CreateTransactionResponse createTransactionResponse;

	private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;

	private AwesomeProgressDialog mDialog = null;

	private int packValue = 0;
	private GetUserInfoTask mGetInfoTask = null;
	private String discountAmountId = "";

	/**
	 * Linked card details. The bottom sheet's pick replaces them, and they feed the connected-card
	 * display and the card init request.
	 */
	private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
	
	/**
	 * Sum of the fixed values of the vouchers that apply. setupPaymentMethod subtracts it from
	 * mSumAmount before its balance check.
	 */
	private long mSumPromotionAmount = 0;
	
	/**
	 * Picked voucher ids joined with ';'. GetUserInfoTask rebuilds it just before the debit
	 * request, and it is empty when no voucher is picked.
	 */
	private String mListIdGiftCardSelected = "";
	/**
	 * Running total of picked vouchers, kept as an int. Each pick adds its computed long value
	 * cast down, and each unpick subtracts it.
	 */
	private int mSumAmountGiftCard = 0;
	private String debitGiftcardStatus = "";

	/**
	 * Assigned again in onCreate and onResume, where the fragment has an activity to pass.
	 */
	private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
	private String identifier = "";
	private String tokenRefresh = "";
	/**
	 * Pipe-joined device string built in onCreate and sent with the transaction and debit
	 * requests.
	 */
	private String deviceInfo = "";
	/**
	 * Fee amount. It starts from the fee argument, -1 when absent, and is then replaced by a
	 * create reply's fee. It is added to the payable total wherever that total is shown or
	 * checked.
	 */
	private int fee1 = 0;
	private String historyDetail = "";

	/**
	 * Makes sure the voucher preselected in Constants.GIFT_CARD_SELECT is counted only once.
	 * setupPaymentMethod runs again after method changes and top-ups, and without this flag the
	 * card would be added again each time.
	 */
	private boolean isAddFromConstant = false;

	/**
	 * Name of the Constants.CARDS_DATA entry whose value equals mSumAmount; it stays empty when no
	 * entry matches.
	 */
	private String packName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSessionManager = SessionManager.getInstance(getActivity());
		// Session values are copied only when logged in, so a guest keeps userId "0", walletId 0
		// and empty strings.
		if (mSessionManager.isLoggedIn()) {
			userId = mSessionManager.getWalletUserId();
			walletId = mSessionManager.getWalletId();
			phone = mSessionManager.getPhoneNumber();
			active_balance = mSessionManager.getBalance();
			identifier =  mSessionManager.getIdNumber();
			tokenRefresh = mSessionManager.getTokenKey();
		}
		WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String macAddress = wm.getConnectionInfo().getMacAddress();
		// Joins the UUID helper's value three times, the build serial, the OS release, the Wi-Fi
		// MAC reported by WifiManager and a fixed 1, all separated by '|'.
		deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|1|"
				+ Utility.getUUID(getActivity());
	}

	/**
	 * The view is inflated and wired only on the first call. Later calls, such as returning from
	 * the back stack, reuse the cached view and its state, so neither the setup nor the first
	 * transaction request runs again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Lấy view trong parent. nếu ko có thì load mới lại
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.mydata_fragment_payment_detail, container, false);
			Utility.hideKeyboard(getActivity(), view);
			mListGiftCard = new ArrayList<>();
			mListGiftCardSelected = new ArrayList<>();
			// Lấy tham số
			try {
				// All argument reads share one try block. An exception, such as a missing bundle,
				// is logged and skips the remaining reads, so those fields keep their defaults.
				bankConnectType = getArguments().getString("bankConnectType");
				paymentType = getArguments().getString("paymentType");
				mPaymentSelected = getArguments().getString("paymentSelected");
				serviceType = getArguments().getString("serviceType");
				receivePhone = getArguments().getString("receivePhone");
				
				supplierValue = getArguments().getString("supplierValue");
				mMerchantOrderId = getArguments().getString("merchantOrderId");
				mBank = getArguments().getString("bank");
				mTransactionId = getArguments().getString("transactionId");
				channelId = getArguments().getInt("channelId");
				
				mWalletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
				mInitResponse = (InitResponse) getArguments().getSerializable("initResponse");
				// With no fee key this is -1, which setupPaymentMethod treats as a non-zero fee,
				// so it reads the fee from the transaction reply instead.
				fee1 = getArguments().getInt("fee", -1);
				discountAmount = getArguments().getInt("discountAmount", -1);
				
				
				if (getArguments().getSerializable("createTransactionResponse") != null)
					createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");


				supplierName = Util.getServiceProviderName(supplierValue);
				// The price travels as an int argument and is widened to long here, so prices
				// above Integer.MAX_VALUE cannot arrive.
				mSumAmount = getArguments().getInt("sumAmount");
				mServiceProviderId = Util.getServiceProviderId(supplierValue);
			} catch (Exception e) {
				Log.e("====ex", e.getMessage());
			}
			
			((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});

			lnWarningNote = (LinearLayout) view.findViewById(R.id.lnWarningNote);
			tvWarningNote = (TextView) view.findViewById(R.id.tvWarningNote);

			// The first 30 characters are the leading sentence with its trailing space. Every span
			// from index 30 to the end therefore styles only the appended call to action: bold,
			// underlined and clickable.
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
					// Request code 1 together with the processingPayment extra makes
					// onActivityResult refresh the balance and rerun setupPaymentMethod, instead
					// of opening the web view.
					startActivityForResult(intent, 1);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
				}
			};
			spannableString.setSpan(clickableSpan, 30, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvWarningNote.setText(spannableString);
			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
			tvWarningNote.setMovementMethod(LinkMovementMethod.getInstance());
			// All four method sections open the same selection sheet, whichever method is
			// currently shown.
			tvChangeMethodWallet = (TextView) view.findViewById(R.id.tvChangeMethodWallet);
			tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setupSheetSelection();
				}
			});
			
			tvChangeMethodConnect = (TextView) view.findViewById(R.id.tvChangeMethodConnect);
			tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setupSheetSelection();
				}
			});
			
			tvChangeMethodAtm = (TextView) view.findViewById(R.id.tvChangeMethodAtm);
			tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setupSheetSelection();
				}
			});
			
			tvChangeMethodVisa = (TextView) view.findViewById(R.id.tvChangeMethodVisa);
			tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setupSheetSelection();
				}
			});

			tvSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);

			try {
				// Wrapped in try so that a lookup or formatting failure leaves the amount blank
				// instead of aborting the rest of the setup.
				tvMoney = (TextView) view.findViewById(R.id.tvMoney);
				tvMoney.setText(nft.format((mSumAmount)) + "đ");
			} catch (Exception ex) {

			}

			tvActiveBalance = (TextView) view.findViewById(R.id.active_balance);

			tvDiscountAmount = (TextView) view.findViewById(R.id.tvDiscountAmount);
			tvCustomerId = (TextView) view.findViewById(R.id.tvCustomerId);
			tvCustomerId.setText(receivePhone);

			tvSupplier = (TextView) view.findViewById(R.id.tvSupplier);
			
			// Linear scan for the first card whose value equals the price. A price of 10000 takes
			// the name and data amount of the first entry valued 10000. A null or empty list, or
			// no match, leaves packName empty and packValue 0.
			if (Constants.CARDS_DATA != null && Constants.CARDS_DATA.size() > 0) {
				for (CardValue temp: Constants.CARDS_DATA) {
					if (temp.getValue() == mSumAmount) {
						packName = temp.getName();
						packValue = temp.getMyData();
						break;
					}
				}
			}
			tvSupplier.setText(packName);

			tvCardAmount = (TextView) view.findViewById(R.id.tvCardAmount);
			
			if (mSessionManager.isLoggedIn()) {
				try {
					// A non-numeric balance string is ignored and the field stays blank.
					tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
				} catch (Exception ex) {

				}
			}

			mContinue = (Button) view.findViewById(R.id.continue_button);
			// Continue starts disabled; only the wallet branch of setupPaymentMethod makes it
			// clickable.
			mContinue.setClickable(false);

			tvBankNameAtm = (TextView) view.findViewById(R.id.tvBankNameAtm);
			tvBankNameVisa = (TextView) view.findViewById(R.id.tvBankNameVisa);
			
			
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
			tvBankName1 = (TextView) view.findViewById(R.id.tvBankName1);
			tvBankAccount1 = (TextView) view.findViewById(R.id.tvBankAccount1);
			ivBankLogo1 = (ImageView) view.findViewById(R.id.ivBankLogo1);
			tvBankCode =  (TextView) view.findViewById(R.id.tvBankCode);
			tvBankAccount =  (TextView) view.findViewById(R.id.tvBankAccount);
			ivBankLogoConnect = (ImageView) view.findViewById(R.id.ivBankLogoConnect);
			ivBankLogoAtm = (ImageView) view.findViewById(R.id.ivBankLogoAtm);
			ivBankLogoVisa = (ImageView) view.findViewById(R.id.ivBankLogoVisa);
			
			//add mGiftCard
			viewGiftCode = view.findViewById(R.id.viewGiftCode);
			lnGiftCode = (LinearLayout) view.findViewById(R.id.lnGiftCode);
			tvUnSelectGift = (TextView) view.findViewById(R.id.tvUnSelectGift);
			tvSelectGift = (TextView) view.findViewById(R.id.tvSelectGift);
			tvAmountGift = (TextView) view.findViewById(R.id.tvAmountGift);
			// Clears every voucher's selected flag, the shared preselection, the picked list and
			// the total. It then shows the price minus discount, floored at 0, and swaps back to
			// the select link.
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
					// With no vouchers the total is mSumAmount - discountAmount, and a negative
					// result is shown as 0. Unlike the total set in setupPaymentMethod, the fee is
					// not included.
					tvSumAmount.setText(nft.format(((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0))
							+ "đ");
					tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
					tvAmountGift.setVisibility(View.GONE);
					tvUnSelectGift.setVisibility(View.GONE);
					tvSelectGift.setVisibility(View.VISIBLE);
				}
			});
			
			tvSelectGift.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The picker reports one card at a time. Each report adjusts the running total
					// and the visible amounts, and the picker itself flips the card's selected
					// flag.
					mGiftCardBottomSheetFragment = GiftCardBottomSheetFragment.newInstance(mListGiftCard, new GiftCardBottomSheetFragment.OnChangeGiftCardListener() {
						
						@Override
						public void onGiftCardSelection(GiftCard giftCard) {
							PLog.e(TAG, PLog.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
							long value = 0;
							// A percent voucher uses price minus discount times the percent field
							// as it stands, capped at the max value. With 100000 - 0, a percent
							// field of 0.1 gives 10000, and a max of 5000 lowers that to 5000. A
							// card without a percent uses its fixed value.
							if (giftCard.getValuePercent() > 0) {
								float percentValue = (mSumAmount - discountAmount) * giftCard.getValuePercent();
								if (percentValue > giftCard.getValueMax()) {
									value = giftCard.getValueMax();
								} else {
									value = (long) percentValue;
								}
							} else {
								value = giftCard.getValue();
							}
							// A card already in the list that comes back unselected is removed and
							// its value subtracted; any other report adds the card and its value.
							// The percent value is recomputed on each report, so the subtraction
							// matches the addition only while price and discount are unchanged.
							if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
								mListGiftCardSelected.remove(giftCard);
								mSumAmountGiftCard = (int) (mSumAmountGiftCard - value);
							} else {
								mListGiftCardSelected.add(giftCard);
								mSumAmountGiftCard = (int) (mSumAmountGiftCard + value);
							}
							// While any card is picked, the floored total and the voucher amount
							// are shown. When the list empties, the total resets to 0 and the
							// select link returns.
							if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
								tvSumAmount.setText(nft.format(((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0))
										+ "đ");
								tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
								tvAmountGift.setVisibility(View.VISIBLE);
								tvUnSelectGift.setVisibility(View.VISIBLE);
								tvSelectGift.setVisibility(View.GONE);
							} else {
								mSumAmountGiftCard =0;
								tvSumAmount.setText(nft.format(((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0))
										+ "đ");
								tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
								tvAmountGift.setVisibility(View.GONE);
								tvUnSelectGift.setVisibility(View.GONE);
								tvSelectGift.setVisibility(View.VISIBLE);
							}
						}
					});
					// The sheet is shown only while the fragment is attached, because it needs the
					// activity's fragment manager.
					if (isAdded()) {
						mGiftCardBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
					}
				}
			});
			
			tvFee = (TextView) view.findViewById(R.id.tvFee);

			// Alert
			mDialog = new AwesomeProgressDialog(getActivity());

			// The shared error dialog starts with a no-op button. Later failures in the tasks
			// replace its closure with onBackPressed, and that closure stays on this same instance
			// for any message shown afterwards.
			mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title))
					.setErrorButtonClick(new Closure() {
						@Override
						public void exec() {

						}
					}).setButtonText(getString(R.string.dialog_ok_button));

			mAwesomeInfoDialog = new AwesomeInfoDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title));

			// The neutral button reopens ActivityHome as a fresh task; the positive button opens
			// the dialer with a fixed support number.
			mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity()).setShowBanner(false)
					.setTitle(getResources().getString(R.string.phone_ban_dialog_title)).setNeutralButtonText("Bỏ qua")
					.setPositiveButtonText("Liên hệ").setNeutralButtonClick(new Closure() {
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
							intent.setData(Uri.parse("tel:" + "18000000"));
							startActivity(intent);
						}
					});
			
			// Without a passed-in reply, a transaction is created now and its success reply runs
			// setupPaymentMethod; otherwise the passed reply drives the screen directly.
			if (createTransactionResponse == null) {
				// Comma-joined detail carrying the provider id, receiving phone and pack data
				// amount.
				String serviceTypeDetail = "Mua data 44," + mServiceProviderId + "," + receivePhone + "," + packValue + "," + "Android WalletApp";
				// The request takes the linked card's bank code when one is present, and an empty
				// code otherwise.
				if (mWalletBankCustom != null && mWalletBankCustom.getCode() != null) {
					mBank = mWalletBankCustom.getCode();
				} else {
					mBank = "";
				}

				// '#'-joined history text with the receiving phone and pack name.
				// clickOnChangeMethod reuses it, and it stays empty when the first transaction was
				// passed in.
				historyDetail = "16" + "#" + receivePhone + "#" + packName;

				// At this point mListIdGiftCardSelected is still empty, so the transaction is
				// created without vouchers; picked ones travel later in the debit request.
				mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", serviceTypeDetail, mSumAmount + "", userId, mBank, serviceType,
						mServiceProviderId, channelId + "", historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
				mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
				mCreateTransactionTask.execute();
			} else {
				setupPaymentMethod();
			}

			// Term
			mAgreementTextview = (TextView) view.findViewById(R.id.agreementTextview);

			// Html.fromHtml(String, int) exists from API 24. Older devices use the one-argument
			// form, and both branches format the same two custom-scheme anchors into the agreement
			// string.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance()); // click

				mAgreementTextview.setText(
						Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),

								"<font color=#057aff>" + "<a href='walletapp://wallet.example" + "/bill/help/dieukhoan'>"
										+ getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",

								"<font color=#057aff>" + "<a href='walletapp://wallet.example"
										+ "/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno))
								+ "</a></font>" + " của WalletApp", Html.FROM_HTML_MODE_LEGACY));
			} else {
				mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance()); // click

				mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),

						"<font color=#057aff>" + "<a href='walletapp://wallet.example" + "/bill/help/dieukhoan'>"
								+ getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",

						"<font color=#057aff>" + "<a href='walletapp://wallet.example"
								+ "/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno))
						+ "</a></font>" + " của WalletApp"));
			}

			mContinue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String serviceType = MydataFragmentPaymentDetail.this.serviceType;
					String mServiceProviderId = MydataFragmentPaymentDetail.this.mServiceProviderId;
					String mReceivePhone = MydataFragmentPaymentDetail.this.receivePhone;
					
					// Only the wallet method acts on Continue; with any other selection the click
					// does nothing.
					if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
						
						// The balance is read fresh from the session rather than from
						// active_balance.
						long balance = Long.parseLong(mSessionManager.getBalance()); // So du ban dau
						// Payable is price - discount - vouchers + fee. For example, 100000 - 0 -
						// 10000 + 0 = 90000 against a balance of 50000 opens the top-up dialog and
						// stops here.
						if (mSessionManager.isLoggedIn() && balance < mSumAmount - discountAmount - mSumAmountGiftCard + fee1) {
							AwesomeInfoDialog insufficientDialog;
							// Below 30000 payable, the neutral button only closes the dialog. At
							// 30000 or more, it reopens the method sheet, creating it first if
							// needed.
							if (mSumAmount - discountAmount - mSumAmountGiftCard + fee1 < 30000) {
								insufficientDialog = new AwesomeInfoDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title))
										.setMessage(getResources().getString(R.string.insufficient_balance1)).setNeutralButtonText("Đóng")
										.setPositiveButtonText("Nạp tiền").setNeutralButtonClick(new Closure() {
											@Override
											public void exec() {
											}
										});
							} else {
								insufficientDialog = new AwesomeInfoDialog(getContext()).setTitle(getResources().getString(R.string.phone_ban_dialog_title))
										.setMessage(getResources().getString(R.string.insufficient_balance)).setNeutralButtonText("Chọn nguồn tiền khác")
										.setPositiveButtonText("Nạp tiền").setNeutralButtonClick(new Closure() {
											@Override
											public void exec() {
												if (mPaymentDetailBottomSheet == null) {
													setupSheetSelection();
												} else {
													mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
												}
											}
										});
							}
							// Both variants open CashInActivity with the positive button. It is
							// started without a request code, so no onActivityResult refresh
							// follows, unlike the warning link.
							insufficientDialog.setPositiveButtonClick(new Closure() {
								@Override
								public void exec() {
									Intent intent = new Intent(getContext(), CashInActivity.class);
									startActivity(intent);
								}
							}).show();
							return;
						}

						// The progress dialog shown here is hidden by GetUserInfoTask on failure
						// or by CoreAppDebitDiscountTask when its reply arrives.
						mDialog.show();
						mGetUserInfoTask = new GetUserInfoTask(phone);
						mGetUserInfoTask.execute();
					}
				}
			});
		}

		return view;
	}

	/**
	 * Creates a new transaction after a method change. The detail is phone and a fixed label
	 * joined with '#', and the bank code is sent only for CONNECTED with a non-empty code. The
	 * init-local flag is false, so the success reply reruns setupPaymentMethod.
	 */
	private void clickOnChangeMethod() {
		String transactionDetail = receivePhone + "#" + "Android WalletApp";
		String mBank = "";
		if (mPaymentSelected != null && mPaymentSelected.equalsIgnoreCase("CONNECTED") && mWalletBankCustom != null && !TextUtils.isEmpty(mWalletBankCustom.getCode())) {
			mBank = mWalletBankCustom.getCode();
		} else {
			mBank = "";
		}
		mCreateTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", transactionDetail, mSumAmount + "", userId, mBank, serviceType, mServiceProviderId, channelId + "",
				historyDetail, tokenRefresh, mListIdGiftCardSelected, deviceInfo);
		mCreateTransactionTask = new CreateTransactionTask(mCreateTransactionRequest, false);
		mCreateTransactionTask.execute();
	}
	
	/**
	 * Redraws the screen from the current fields: the supplier name, the section for the chosen
	 * method, vouchers for the wallet only, the fee, the totals, and the one-time preselected
	 * voucher. It runs after each successful create reply, directly when a reply was passed in,
	 * and after a top-up result.
	 */
	private void setupPaymentMethod() {
		if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
			supplierName = Util.getServiceProviderName(Util.getSupplierValue(createTransactionResponse.getServiceProviderCode()));
		}
		// Vouchers apply only to wallet payment, so the section is hidden for every other method.
		if (!mPaymentSelected.equalsIgnoreCase("WALLET")) {
			lnGiftCode.setVisibility(View.GONE);
			viewGiftCode.setVisibility(View.GONE);
		}
		if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
			lnWallet.setVisibility(View.VISIBLE);
			lnCardConnect.setVisibility(View.GONE);
			lnAtm.setVisibility(View.GONE);
			lnVisa.setVisibility(View.GONE);

			
			if (mSessionManager.isLoggedIn()) {
				// Lay ds ma ui
				if (Constants.LIST_MY_VOUCHER == null) {
					if (NetworkUtil.isAvailable(getActivity())) {
						mGetListVoucherTask = new GetListVoucherTask();
						mGetListVoucherTask.execute();
					} else {
						lnGiftCode.setVisibility(View.GONE);
						viewGiftCode.setVisibility(View.GONE);
						mAwesomeErrorDialog.setMessage(getString(R.string.str_network)).show();
					}

				} else {
					// Builds the list from the cache. Each voucher is copied and kept only if
					// Util.checkVoucherValid accepts it for this service type and provider and its
					// status is ACTIVE, ignoring case. The kept fixed values are summed.
					mListGiftCard = new ArrayList<>();
					mSumPromotionAmount = 0;
					for (MyVoucherDetail _temp : Constants.LIST_MY_VOUCHER) {
						MyVoucherDetail temp = new MyVoucherDetail(_temp.getId(), _temp.getAccountId(), _temp.getAccountType(), _temp.getVoucherCode(), _temp.getVoucherConfigId(),
								_temp.getServiceCode(), _temp.getCreateDate(), _temp.getExpiredDate(), _temp.getStatus(), _temp.getVoucherValue(), _temp.getVoucherShareId(),
								_temp.getVoucherConfigDetailId(), _temp.getVoucherValueFixed(), _temp.getVoucherValuePercent(), _temp.getVoucherValueMax(), _temp.getDescription(),
								_temp.getImage(), _temp.getTitle());
						if (Util.checkVoucherValid(temp.getServiceCode(), serviceType, mServiceProviderId)
								&& temp.getStatus().equalsIgnoreCase("ACTIVE")) {
							GiftCard giftCard = new GiftCard(_temp.getId(), "", _temp.getTitle(), 1, _temp.getCreateDate(), _temp.getExpiredDate(), _temp.getVoucherValueFixed(),
									_temp.getTitle(), _temp.getDescription(), _temp.getVoucherValuePercent(), _temp.getVoucherValueMax());
							mListGiftCard.add(giftCard);
							try {
								mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
							} catch (Exception ex) {

							}
						}
					}
					if (mListGiftCard != null && mListGiftCard.size()>0) {
						lnGiftCode.setVisibility(View.VISIBLE);
						viewGiftCode.setVisibility(View.VISIBLE);
					} else {
						lnGiftCode.setVisibility(View.GONE);
						viewGiftCode.setVisibility(View.GONE);
					}
				}
				// A true result from Utility.isBalanceEnough shows the top-up warning and disables
				// Continue; false hides the warning and enables it. The amount checked is price
				// minus fixed voucher values, so 100000 with 20000 in vouchers checks 80000.
				if (Utility.isBalanceEnough(getActivity(), mSumAmount - mSumPromotionAmount)) {
					lnWarningNote.setVisibility(View.VISIBLE);
					mContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
					mContinue.setClickable(false);
				} else {
					lnWarningNote.setVisibility(View.GONE);
					mContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
					mContinue.setClickable(true);
				}
			}
		} else if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // A connected card shows its bank code and the number passed through
            // Util.endcodeBankAccount. The logo is loaded by Glide from a path built from the
            // code, with a placeholder until it arrives or if it fails.
            tvBankCode.setText(mWalletBankCustom.getCode());
            tvBankAccount.setText(Util.endcodeBankAccount(mWalletBankCustom.getCardNumber()));
            String bankLogoPath = "https://wallet.example/img_app/thumbnail_bank/" + mWalletBankCustom.getCode() + ".png";
            Glide.with(getActivity()).load(bankLogoPath).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoConnect);


			lnWallet.setVisibility(View.GONE);
			lnCardConnect.setVisibility(View.VISIBLE);
			lnAtm.setVisibility(View.GONE);
			lnVisa.setVisibility(View.GONE);
		} else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
				// ATM and Visa show mBank, the code chosen on the bank list page, as both the
				// label and the logo key.
				tvBankNameAtm.setText(mBank);
				lnWallet.setVisibility(View.GONE);
				lnCardConnect.setVisibility(View.GONE);
				lnAtm.setVisibility(View.VISIBLE);
				lnVisa.setVisibility(View.GONE);

				String bankLogoPath = "https://wallet.example/img_app/thumbnail_bank/" + mBank + ".png";
				Glide.with(getActivity()).load(bankLogoPath).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoAtm);
		} else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
			tvBankNameVisa.setText(mBank);
				lnWallet.setVisibility(View.GONE);
				lnCardConnect.setVisibility(View.GONE);
				lnAtm.setVisibility(View.GONE);
				lnVisa.setVisibility(View.VISIBLE);

				String bankLogoPath = "https://wallet.example/img_app/thumbnail_bank/" + mBank  + ".png";
                Glide.with(getActivity()).load(bankLogoPath).placeholder(R.drawable.icon_nobank).centerCrop().fitCenter().into(ivBankLogoVisa);
		}

		// The fee is treated as free only when fee1 is 0 and the reply has no fee or "0".
		// Otherwise the text comes from the reply's fee percent, and fee1 from its fee when that
		// parses; a fee1 of -1 with an unparseable reply fee stays -1.
		if (fee1 == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
			fee = "Miễn phí";
			fee1 = 0;
		} else {
			fee = createTransactionResponse.getFeePercent();
			try {
				fee1 = Integer.parseInt(createTransactionResponse.getFee());
			} catch (Exception ex) {

			}
		}
		
		tvDiscountAmount.setText(nft.format(discountAmount) + "đ");
		// The free label is drawn in green; any other fee text uses the primary color.
		if (fee.equalsIgnoreCase("Miễn phí")) {
			tvFee.setTextColor(getResources().getColor(R.color.green));
		} else {
			tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
		}
		// The card line shows price plus fee, or "0đ" when that sum is not positive.
		if ((mSumAmount + fee1) > 0) {
			tvCardAmount.setText(nft.format(mSumAmount + fee1) + "đ");
		} else {
			tvCardAmount.setText("0đ");
		}
		
		// A positive fee1 is shown as an amount; otherwise the fee text is shown.
		if (fee1 > 0) {
			tvFee.setText(nft.format(fee1) + "đ");
		} else {
			tvFee.setText(fee);
		}
		
		// Total before vouchers, not floored: 100000 - 0 + 1100 shows 101100. The voucher block
		// below, when it runs, replaces this with a floored total that leaves out the fee.
		tvSumAmount.setText(nft.format(mSumAmount - discountAmount + fee1) + "đ");

		// Applies the voucher handed over in Constants.GIFT_CARD_SELECT with the same value and
		// toggle rules as the picker, and only on the first wallet setup thanks to
		// isAddFromConstant.
		if (mPaymentSelected.equalsIgnoreCase("WALLET") && !isAddFromConstant) {
			if (Constants.GIFT_CARD_SELECT != null) {
				isAddFromConstant = true;
				GiftCard giftCard = Constants.GIFT_CARD_SELECT;
				long value = 0;
				if (giftCard.getValuePercent() > 0) {
					float percentValue = (mSumAmount - discountAmount) * giftCard.getValuePercent();
					if (percentValue > giftCard.getValueMax()) {
						value = giftCard.getValueMax();
					} else {
						value = (long) percentValue;
					}
				} else {
					value = giftCard.getValue();
				}
				if (mListGiftCardSelected.contains(giftCard) && !giftCard.isSelected()) {
					mListGiftCardSelected.remove(giftCard);
					mSumAmountGiftCard = (int) (mSumAmountGiftCard - value);
				} else {
					mListGiftCardSelected.add(giftCard);
					mSumAmountGiftCard = (int) (mSumAmountGiftCard + value);
				}
				if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
					tvSumAmount.setText(nft.format(((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0))
							+ "đ");
					tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
					tvAmountGift.setVisibility(View.VISIBLE);
					tvUnSelectGift.setVisibility(View.VISIBLE);
					tvSelectGift.setVisibility(View.GONE);
				} else {
					mSumAmountGiftCard =0;
					tvSumAmount.setText(nft.format(((mSumAmount - discountAmount - mSumAmountGiftCard) >= 0 ? mSumAmount - discountAmount - mSumAmountGiftCard : 0))
							+ "đ");
					tvAmountGift.setText(nft.format(mSumAmountGiftCard) + "đ");
					tvAmountGift.setVisibility(View.GONE);
					tvUnSelectGift.setVisibility(View.GONE);
					tvSelectGift.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Shows the method sheet with the price, the balance and the current card. Its callback either
	 * changes the method and creates a new transaction, or navigates elsewhere.
	 */
	private void setupSheetSelection() {
		if (mPaymentDetailBottomSheet == null) {
			mPaymentDetailBottomSheet = new PaymentDetailBottomSheetFragment();
		}
		Bundle bundle1 = new Bundle();
		bundle1.putLong("sumAmount", mSumAmount);
		// activeBalance is added only for a non-empty balance string, which must parse as a long.
		if (active_balance != null && !active_balance.equals("")) {
			bundle1.putLong("activeBalance", Long.parseLong(active_balance));
		}
		bundle1.putSerializable("walletBankCustom", mWalletBankCustom);
		mPaymentDetailBottomSheet.setArguments(bundle1);
		mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
		mPaymentDetailBottomSheet.setRequestListener(new PaymentDetailBottomSheetFragment.OnChangePaymentListener() {
			@Override
			public void onPaymentChange(String paymentMethodType, WalletBankCustom walletBankCustom) {
				// The sheet is closed first with dismissAllowingStateLoss, so the callback also
				// works after the activity's state has been saved. A null card from the sheet
				// keeps the previous one.
				mPaymentDetailBottomSheet.dismissAllowingStateLoss();
				if (walletBankCustom != null) {
					mWalletBankCustom = walletBankCustom;
				}
				// This bundle is passed on only by the ATM and Visa branches, which open a bank
				// list page.
				Bundle bundle3 = new Bundle();
				bundle3.putString("serviceType", serviceType);
				bundle3.putString("paymentType", paymentType);
				bundle3.putString("receivePhone", receivePhone);
				bundle3.putString("supplierValue", supplierValue);
				bundle3.putString("supplierName", supplierName);
				bundle3.putInt("sumAmount", (int)mSumAmount);
				switch (paymentMethodType) {
					case "CONNECTED":
						// CONNECTED needs a card with a positive id. Without one, the bank linking
						// activity opens and the current method is left unchanged.
						if (mWalletBankCustom != null && mWalletBankCustom.getId()>0) {
							mPaymentSelected = "CONNECTED";
							channelId = 2;
						} else {
							Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
							startActivity(intent);
							return;
						}
						break;
					case "WALLET":
						mPaymentSelected = "WALLET";
						channelId = 1;
						break;
					case "ATM":
						mPaymentSelected = "ATM";
						channelId = 2;
						bundle3.putInt("channelId", channelId);
						bundle3.putString("paymentSelected", mPaymentSelected);
						// The ATM and Visa pages replace this fragment on the back stack, and the
						// return skips clickOnChangeMethod, so no transaction is created here for
						// those methods.
						BankListFragmentPayment fragmentBank = new BankListFragmentPayment();
						fragmentBank.setArguments(bundle3);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragmentBank).commitAllowingStateLoss();
						return;
					case "VISA":
						mPaymentSelected = "VISA";
						channelId = 2;
						bundle3.putInt("channelId", channelId);
						bundle3.putString("paymentSelected", mPaymentSelected);
						BankListVisaFragmentPayment fragment3 = new BankListVisaFragmentPayment();
						fragment3.setArguments(bundle3);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment3).commitAllowingStateLoss();
						return;
					// An unrecognized method type is ignored.
					default:
						return;
				}
				// Only WALLET and CONNECTED with a linked card reach this call.
				clickOnChangeMethod();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// A top-up reply carrying processingPayment reloads the balance from the session and
			// redraws the payment section.
			if (data != null && data.getBooleanExtra("processingPayment", false)) {
				active_balance = SessionManager.getInstance(getActivity()).getBalance();
				tvActiveBalance.setText(nft.format(Long.parseLong(active_balance)) + "đ");
				setupPaymentMethod();
			} else {
				// Any other OK reply with code 1, such as one from
				// BuyCardConfirmBankOtpPaymentActivity, is treated as carrying urlRedirect and
				// opens the transfer web view fragment.
				String mUrlRedirect = data.getStringExtra("urlRedirect");
				Bundle bundle = new Bundle();
				bundle.putString("action", "PAYMENT");
				bundle.putString("serviceType", serviceType);
				bundle.putString("paymentType", paymentType);
				bundle.putString("paymentSelected", mPaymentSelected);
				bundle.putString("receivePhone", receivePhone);
				bundle.putString("supplierValue", supplierValue);
				bundle.putString("supplierName", supplierName);
				bundle.putString("urlRedirect", mUrlRedirect);
				bundle.putString("merchantOrderId", merchantOrderId);
				bundle.putString("provinceId", provinceId);
				
				bundle.putInt("sumAmount", (int) mSumAmount);
				bundle.putInt("discountAmount", discountAmount);
				// The bank code comes from the linked card when one exists, and otherwise from
				// mBank.
				bundle.putString("bankCode", mWalletBankCustom != null ? mWalletBankCustom.getCode() : mBank);
				
				TopupFragmentWebviewTransfer fragment = new TopupFragmentWebviewTransfer();
				fragment.setArguments(bundle);
				
				getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onError(int requestId, BaseController.Error error, Response response) {
		// Callbacks after detach are ignored. A failure that still carries a response hides the
		// voucher section.
		if (getActivity() != null) {
			BaseActivity baseActivity = (BaseActivity) getActivity();
			baseActivity.showProgressDialog(false);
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
            // The token key is reloaded on each resume, so requests built afterwards carry the
            // session's current token.
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();
        } catch (Exception ex) {
	        Log.e("===LOI", "OnResume" + ex.getMessage());
        }
	}

	@Override
	public void onComplete(int requestId, Url url, Response response) {
		if (getActivity() != null) {
			BaseActivity baseActivity = (BaseActivity) getActivity();
			baseActivity.showProgressDialog(false);

			// Only the gift card list URL is handled; other URLs just close the progress dialog.
			if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
				Gson gson = new Gson();
				if (response.getData() != null) {
					// The data is converted to a string and parsed with Gson. The result replaces
					// the static Constants.LIST_GIFT_CARD that other screens share.
					ListGiftCard _list = gson.fromJson(response.getData().toString(), ListGiftCard.class);
					Constants.LIST_GIFT_CARD = new ArrayList<>();
					Constants.LIST_GIFT_CARD = _list.getListGiftCard();
                    PLog.e(TAG, PLog.LogCategory.UI, "===" + _list.toString());
					if (Constants.LIST_GIFT_CARD.size() > 0) {
						mListGiftCard = new ArrayList<>();
						for (GiftCard _temp : Constants.LIST_GIFT_CARD) {
							GiftCard temp = new GiftCard(_temp.getId(), _temp.getPhoneNumber(), _temp.getName(), _temp.getStatus(), _temp.getCreateDate(), _temp.getLastUpdate(), _temp.getValue(),
									_temp.getTitle(), _temp.getDescription());
							// Only cards with status 1 are offered in the picker.
							if (temp.getStatus() == 1) {
								mListGiftCard.add(temp);
							}
						}
						// When no active card remains, the section's visibility is left as it was.
						if (mListGiftCard == null || mListGiftCard.size() <= 0) {
							return;
						}
						lnGiftCode.setVisibility(View.VISIBLE);
						viewGiftCode.setVisibility(View.VISIBLE);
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
	}

	private InsertSqliteTask mInsertSqliteTask = null;
	private CreateTransactionTask mCreateTransactionTask;
	private CreateTransactionRequest mCreateTransactionRequest;
	private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
	private GetListBankAccountTask mGetListBankAccount = null;

	private class InsertSqliteTask extends AsyncTask<String, String, Long> {
		@Override
		protected Long doInBackground(String... params) {
			return null;
		}
	}
	
	/**
	 * Charges the created transaction with the picked voucher ids. A reply with an OTP id leads to
	 * the OTP page, success without one leads to the success activity after a user info refresh,
	 * and other replies show a dialog.
	 */
	public class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {

		private CoreAppDebitRequest mCoreAppDebitRequest;

		public CoreAppDebitDiscountTask(CoreAppDebitRequest mCoreAppDebitRequest) {
			this.mCoreAppDebitRequest = mCoreAppDebitRequest;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected CreateTransactionResponse doInBackground(String... params) {
			WalletService walletServices = new WalletService();
			return walletServices.coreAppDebitDiscount(mCoreAppDebitRequest);
		}

		@Override
		protected void onPostExecute(CreateTransactionResponse response) {
			int sumAmounts = 0;
			// The progress dialog shown by the Continue button is hidden here, whatever the
			// outcome.
			mDialog.hide();
			if (response != null && response.getErrorCode() != null) {
				// A rotated token is saved before the error code is checked, so failing replies
				// still update the session.
				if (!TextUtils.isEmpty(response.getTokenRefresh())) {
					mSessionManager.setToken(response.getTokenRefresh());
				}
				if (response.getErrorCode().equalsIgnoreCase("00")) {
					createTransactionResponse = response;
					PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());
					try {
						// Amount charged, floored at 0. For example, 100000 - 0 - 10000 + 1100 =
						// 91100; a voucher total above the price gives 0.
						sumAmounts = (int)(mSumAmount - discountAmount - mSumAmountGiftCard + fee1)>=0?(int)(mSumAmount - discountAmount - mSumAmountGiftCard + fee1):0;
						final DebitObject mDebitObject = new Gson().fromJson(response.getData(), DebitObject.class);
						if (mDebitObject == null) {
							mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
							return;
						} else if (mDebitObject != null 
								&& (mDebitObject.getOtpId() != null && !mDebitObject.getOtpId().equalsIgnoreCase(""))) {
							PLog.e(TAG, PLog.LogCategory.UI, "OTP");
							Bundle bundle = new Bundle();
							TopupSuccess topupSuccess = new TopupSuccess(sumAmounts, "Ví WalletApp", "Miễn phí", discountAmount, mDebitObject.getTransactionId(),
									DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, packName, packValue, 1);
							try {
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                            } catch (Exception ex) {

                            }
							
							bundle.putString("otpId", mDebitObject.getOtpId());
							bundle.putSerializable("topupSuccess", topupSuccess);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putInt("sumAmountGiftCard", mSumAmountGiftCard);
                            bundle.putSerializable("createTransactionResponse", createTransactionResponse);
							MydataFragmentPaymentOtp fragment = new MydataFragmentPaymentOtp();
							fragment.setArguments(bundle);
							
							getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
							
							return;
						} else {
							PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
							final int finalSumAmount = sumAmounts;
							// Without an OTP the debit is complete. GetUserInfoFinishTask
							// refreshes the user before the success screen; onFail does nothing,
							// and an expired session goes to Utility.retryLogin.
							new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {

								@Override
								public void onSuccess(WalletUserResponse walletUserResponse) {
									// get user info tra ve sau thanh toan
                                    try {
                                        TopupSuccess topupSuccess = new TopupSuccess(finalSumAmount, "Ví WalletApp", "Miễn phí",
                                                discountAmount, mDebitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone, packName,
                                                packValue, 1);
                                        try {
                                            topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                        } catch (Exception ex) {

                                        }

                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentType", "MYDATA");
                                        intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                        // NEW_TASK together with CLEAR_TASK clears the existing
                                        // task, so back from the success screen cannot return to
                                        // this payment screen.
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
								public void onExpire(String message) {
									Utility.retryLogin(getActivity(), message);
								}
							}).execute();
						}
					} catch (Exception ex) {
						PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
					}
				} else if (response.getErrorCode().equalsIgnoreCase("")) {
					mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
				} else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111")
						|| response.getErrorCode().equalsIgnoreCase("900")) {
					Utility.retryTimeOut(getActivity(), response.getErrorCode());
					return;
				} else {
					// Other codes take their message from Constants.ERRORS_WALLET, or a generic
					// busy message if absent. Dismissing goes back a screen.
					String message = Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(response.getErrorCode())
							: "Hệ thống đang bận, vui lòng thử lại!";
					mAwesomeErrorDialog.setMessage(message).setErrorButtonClick(new Closure() {
						@Override
						public void exec() {
							getActivity().onBackPressed();
						}
					}).show();
				}
			} else {
				mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
					@Override
					public void exec() {
						getActivity().onBackPressed();
					}
				}).show();
			}
		}
	}

	/**
	 * Creates a payment transaction on a background thread. A successful reply stores fee and
	 * discount and either redraws the screen or, with the init-local flag, starts the card payment
	 * for CONNECTED.
	 */
	public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {

		private CreateTransactionRequest mCreateTransactionRequest;
		private boolean mIsInitLocalWithCard;

		public CreateTransactionTask(CreateTransactionRequest mCreateTransactionRequest, boolean isInitLocalWithCard) {
			this.mCreateTransactionRequest = mCreateTransactionRequest;
			this.mIsInitLocalWithCard = isInitLocalWithCard;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog.show();
		}

		@Override
		protected CreateTransactionResponse doInBackground(String... params) {
			TransactionServiceV2 transactionService = new TransactionServiceV2();
			return transactionService.createTransaction(mCreateTransactionRequest);
		}

		@Override
		protected void onPostExecute(CreateTransactionResponse response) {
			mDialog.hide();
			if (response != null && response.getErrorCode() != null) {
				// Only "00" counts as success. The reply becomes createTransactionResponse, which
				// later supplies the merchant order id for the debit.
				if (response.getErrorCode().equalsIgnoreCase("00")) {
					createTransactionResponse = response;
					PLog.d(TAG, PLog.LogCategory.UI, "data = " + response.getData());
					// A non-empty fee or discount overrides the argument values; a non-numeric
					// string would throw from Integer.parseInt.
					if (!TextUtils.isEmpty(response.getFee())) {
						fee1 = Integer.parseInt(response.getFee());
					}
					if (!TextUtils.isEmpty(response.getDiscountAmount())) {
						discountAmount = Integer.parseInt(response.getDiscountAmount());

					}

					
					if (!mIsInitLocalWithCard) {
						setupPaymentMethod();
					}

					// Both conditions must hold: the method is CONNECTED and the task was built
					// with the init-local flag. The reply's data is then read as an InitResponse
					// with Jackson.
					if (mPaymentSelected.equalsIgnoreCase("CONNECTED") && mIsInitLocalWithCard) {
						ObjectMapper mapper = new ObjectMapper();
						try {
							InitResponse mInitResponse = mapper.readValue(response.getData(), InitResponse.class);
							mMerchantOrderId = response.getMerchantOrderId() + "";
							// Payment type "1" starts the card init call; any other type goes to
							// the web view, but only for service type "45".
							if (mInitResponse.getPaymentType().equalsIgnoreCase("1")) {
								String yearMonth = "";

								try {
									// The card's issue date is read as yyyy-MM-dd and reformatted
									// as MM/yy. A missing, empty or unparseable date leaves
									// yearMonth empty.
									if (mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")
											&& mWalletBankCustom.getIssueDate() != null && !mWalletBankCustom.getIssueDate().equalsIgnoreCase("")) {
										SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
										Date convertDate = date.parse(mWalletBankCustom.getIssueDate());
										SimpleDateFormat mconvertDate = new SimpleDateFormat("MM/yy");
										String convertdate = mconvertDate.format(convertDate);
										yearMonth = convertdate;
									}
								} catch (Exception ex) {
									PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
								}

								java.sql.Timestamp StartTime = DateProc.createTimestamp();

								// Dashes, spaces and colons are stripped from DateProc's timestamp
								// text, leaving only its digits.
								String localTime = DateProc.getDateYYYYMMDDHH24MISS(StartTime).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

								// The first attempt is flagged true. The holder name and card
								// number have diacritics removed by Unicode2Nosign and are
								// upper-cased, and the number is passed in two positions.
								InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2 = new InitLocalWithCardRequestV2(true, mMerchantOrderId, "2",
										Unicode2Nosign.convert(mWalletBankCustom.getAccountName()).trim().toUpperCase(), Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim()
												.toUpperCase(), Unicode2Nosign.convert(mWalletBankCustom.getCardNumber()).trim().toUpperCase(), identifier,
										yearMonth, localTime, "");

								mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
								mInitLocalWithCardTaskV2.execute();
							} else {
								mDialog.hide();
								// Sang trang webview
								Bundle bundle1 = new Bundle();
								bundle1.putString("action", "PAYMENT");
								bundle1.putString("serviceType", serviceType);
								bundle1.putString("paymentType", paymentType);
								bundle1.putString("paymentSelected", mPaymentSelected);
								bundle1.putString("receivePhone", receivePhone);
								bundle1.putString("urlRedirect", mInitResponse.getRedirectUrl());
								bundle1.putString("merchantOrderId", mMerchantOrderId);
								bundle1.putString("provinceId", mServiceProviderId);
								bundle1.putString("transactionId", mTransactionId);
								
								bundle1.putInt("sumAmount", (int) mSumAmount);
								bundle1.putInt("discountAmount", discountAmount);
								bundle1.putString("bankCode", mBank);
								bundle1.putString("supplierValue", supplierValue);
								bundle1.putString("supplierName", supplierName);
								bundle1.putSerializable("createTransactionResponse", createTransactionResponse);
								
								if (serviceType.equalsIgnoreCase("45")) {
									MyDataFragmentWebviewTransfer fragment = new MyDataFragmentWebviewTransfer();
									fragment.setArguments(bundle1);
									getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

								}
							}
						} catch (IOException e) {
							Log.e("-----LOI: ", e.getMessage());
						}
					}
				} else {
					// Error codes map to messages through Constants.ERRORS_PAYMENT, falling back
					// to a generic busy message; dismissing goes back.
					String message = Constants.ERRORS_PAYMENT.get(response.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
					mAwesomeErrorDialog.setMessage(message).setErrorButtonClick(new Closure() {
						@Override
						public void exec() {
							getActivity().onBackPressed();
						}
					}).show();
				}
			} else {
				mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
					@Override
					public void exec() {
						getActivity().onBackPressed();
					}
				}).show();
			}
		}
	}

	/**
	 * Sends the card init request. Its reply leads to an OTP activity or a web view, retries on
	 * code "03", or shows an error dialog.
	 */
	public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

		private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

		public InitLocalWithCardTaskV2(InitLocalWithCardRequestV2 initLocalWithCardRequestV2) {
			this.mInitLocalWithCardRequestV2 = initLocalWithCardRequestV2;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			TransactionServiceV2 transactionService = new TransactionServiceV2();
			return transactionService.initLocalWithCardV2(mInitLocalWithCardRequestV2);
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);

			mDialog.hide();
			// The reference is cleared at once, so a retry below can store its own new task.
			mInitLocalWithCardTaskV2 = null;
			// The non-short-circuit & evaluates both sides. "".equalsIgnoreCase(null) returns
			// false, so a null response falls to the else branch without an exception.
			if (response != null & !"".equalsIgnoreCase(response)) {
				InitLocalWithCardResponseV2 responses = null;
				try {
					responses = new Gson().fromJson(response, InitLocalWithCardResponseV2.class);
				} catch (Exception e) {
					Log.e("-----LOI: ", e.getMessage());
				}
				// An unparseable reply shows a dialog whose button finishes the whole activity.
				if (responses == null) {
					new AwesomeErrorDialog(getContext()).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name))
							.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
						@Override
						public void exec() {
							getActivity().finish();
						}
					}).show();
				} else if (responses.getErrorCode() != null && responses.getErrorCode().equalsIgnoreCase("00")) {
					
					Bundle bundle = new Bundle();
					bundle.putString("action", "PAYMENT");
					bundle.putString("serviceType", serviceType);
					bundle.putString("paymentType", paymentType);
					bundle.putString("urlRedirect", responses.getRedirectUrl());
					// The first attempt keeps the order id from the create reply; a retried
					// attempt takes the one in the init reply.
					bundle.putString("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mMerchantOrderId : responses.getMerchantOrderId());
					bundle.putString("provinceId", mServiceProviderId);

					bundle.putInt("sumAmount", (int) mSumAmount);
					bundle.putInt("discountAmount", discountAmount);
					bundle.putString("paymentSelected", mPaymentSelected);
					bundle.putString("bankCode", mWalletBankCustom.getCode());
					bundle.putString("receivePhone", receivePhone);
					bundle.putString("supplierValue", supplierValue);
					bundle.putString("supplierName", supplierName);
					bundle.putSerializable("createTransactionResponse", createTransactionResponse);
					
					// After "00" only paymentType VNTRIP navigates; for any other type the screen
					// stays as it is.
					if (paymentType.equalsIgnoreCase("VNTRIP")) {
						String redirectUrl = responses.getRedirectUrl();
						// A redirect containing atm_otp opens the OTP activity with request code
						// 1, so its result comes back through onActivityResult's web view branch.
						// If the id cannot be extracted, the previous mTransactionId is kept.
						int indexStr = redirectUrl.indexOf("atm_otp");
						if (indexStr >=0) {
							try {
                                mTransactionId = Utility.getTransactionId(redirectUrl);
                            } catch (Exception ex) {

                            }
							Intent intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
							intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : responses.getMerchantOrderId());
							intent.putExtra("transactionId", mTransactionId);
							intent.putExtra("sumAmount", (int) mSumAmount);
							intent.putExtra("discountAmount", discountAmount);
							intent.putExtra("walletBankCustom", mWalletBankCustom);
							intent.putExtra("paymentType", paymentType);
							intent.putExtra("paymentSelected", mPaymentSelected);
							startActivityForResult(intent, 1);
						} else {
							MyDataFragmentWebviewTransfer fragment = new MyDataFragmentWebviewTransfer();
							fragment.setArguments(bundle);

							getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment)
									.commitAllowingStateLoss();
							return;
						}
					}
				} else if (responses.getErrorCode() != null && responses.getErrorCode().equalsIgnoreCase("03")) {
					// Code "03" resends the same request with the first-time flag off, so a later
					// success takes the reply's merchant order id. Each further "03" starts
					// another attempt.
					mInitLocalWithCardRequestV2.setFirstTime(false);
					mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
					mInitLocalWithCardTaskV2.execute();
					return;
				} else {
					// Other codes show the mapped or generic message in a dialog whose button only
					// closes it.
					String message = Constants.ERRORS_PAYMENT.get(responses.getErrorCode()) != null ? Constants.ERRORS_PAYMENT.get(responses.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";
					new AwesomeErrorDialog(getContext()).setButtonText("Bỏ qua").setTitle(getString(R.string.app_name)).setMessage(message).setErrorButtonClick(new Closure() {
						@Override
						public void exec() {
						}
					}).show();
					return;
				}
			} else {
				// A null or empty body shows the busy message and finishes the activity on
				// dismissal.
				new AwesomeErrorDialog(getContext()).setButtonText(getString(R.string.dialog_ok_button)).setTitle(getString(R.string.app_name))
						.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
					@Override
					public void exec() {
						getActivity().finish();
					}
				}).show();
			}
		}

		@Override
		protected void onCancelled() {
			mInitLocalWithCardTaskV2 = null;
			mDialog.hide();
		}
	}

	private GetListVoucherTask mGetListVoucherTask = null;

	/**
	 * Fetches the user's vouchers, caches them in Constants.LIST_MY_VOUCHER for later setups, and
	 * fills the picker with those valid for this purchase.
	 */
	public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

		GetListVoucherTask() {
		}

		@Override
		protected void onPreExecute() {
			mDialog.show();
		}

		@Override
		protected ListVoucherResponse doInBackground(String... params) {
			PromotionService serviceVoucher = new PromotionService();
			// The request passes the wallet user id with fixed filter values; the raw reply is
			// parsed with Gson off the main thread.
			String result = serviceVoucher.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
			ListVoucherResponse responses = null;
			try {
				// A parse failure leaves the response null, and onPostExecute then hides the
				// voucher section.
				responses = new Gson().fromJson(result, ListVoucherResponse.class);
			} catch (Exception e) {
				Log.e("-----LOI: ", e.getMessage());
			}
			return responses;
		}

		@Override
		protected void onPostExecute(ListVoucherResponse response) {
			mGetListVoucherTask = null;
			mDialog.hide();
			// Only a non-empty voucher list replaces the static cache. After that,
			// setupPaymentMethod builds from the cache and skips the fetch.
			if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {
				Constants.LIST_MY_VOUCHER = new ArrayList<>();
				Constants.LIST_MY_VOUCHER.addAll(response.getData().getMyVoucherDetail());
				// The fixed-value sum restarts at 0 so that a second fetch does not add to the
				// first.
				mSumPromotionAmount = 0;
				if (Constants.LIST_MY_VOUCHER.size() > 0) {
					mListGiftCard = new ArrayList<>();
					for (MyVoucherDetail _temp : Constants.LIST_MY_VOUCHER) {
						MyVoucherDetail temp = new MyVoucherDetail(_temp.getId(), _temp.getAccountId(), _temp.getAccountType(), _temp.getVoucherCode(), _temp.getVoucherConfigId(),
								_temp.getServiceCode(), _temp.getCreateDate(), _temp.getExpiredDate(), _temp.getStatus(), _temp.getVoucherValue(), _temp.getVoucherShareId(),
								_temp.getVoucherConfigDetailId(), _temp.getVoucherValueFixed(), _temp.getVoucherValuePercent(), _temp.getVoucherValueMax(), _temp.getDescription(),
								_temp.getImage(), _temp.getTitle());
						if (Util.checkVoucherValid(temp.getServiceCode(), serviceType, mServiceProviderId)
								&& temp.getStatus().equalsIgnoreCase("ACTIVE")) {
							GiftCard giftCard = new GiftCard(_temp.getId(), "", _temp.getTitle(), 1, _temp.getCreateDate(), _temp.getExpiredDate(), _temp.getVoucherValueFixed(),
									_temp.getTitle(), _temp.getDescription(), _temp.getVoucherValuePercent(), _temp.getVoucherValueMax());
							mListGiftCard.add(giftCard);
							try {
								mSumPromotionAmount = mSumPromotionAmount + giftCard.getValue();
							} catch (Exception ex) {

							}
						}
					}
					// When no voucher passes the filter, the section's visibility is left
					// unchanged.
					if (mListGiftCard == null || mListGiftCard.size() <= 0) {
						return;
					}
					lnGiftCode.setVisibility(View.VISIBLE);
					viewGiftCode.setVisibility(View.VISIBLE);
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

	private GetUserInfoTask mGetUserInfoTask = null;

	/**
	 * Refreshes the wallet user before charging. With a wallet account and paymentType MYDATA, it
	 * builds the voucher id list and starts CoreAppDebitDiscountTask.
	 */
	public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {
		private final String mPhoneNumber;

		GetUserInfoTask(String phoneNumber) {
			mPhoneNumber = phoneNumber;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected WalletUserResponse doInBackground(String... params) {
			return new WalletUserService().getUserInfo(mPhoneNumber);
		}

		@Override
		protected void onPostExecute(WalletUserResponse response) {
			mGetUserInfoTask = null;

			if (response != null) {
				if (!TextUtils.isEmpty(response.getTokenRefresh())) {
					// A rotated token is saved before the error code is checked.
					mSessionManager.setToken(response.getTokenRefresh());
				}
				if (response.getErrorCode().equalsIgnoreCase("00")) {
					// A reply without any wallet account stops the payment with a user-not-found
					// message.
					if (response.getData().getWalletAccount() != null && response.getData().getWalletAccount().size() > 0) {
						if (paymentType.equalsIgnoreCase("MYDATA")) {
							try {
								// thanh toan mydata
								mListIdGiftCardSelected = "";
								// Ids are joined only when the voucher total is positive; cards
								// worth 5 and 9 would become "5;9", for example.
								if (mSumAmountGiftCard > 0  && mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
									for (int i = 0; i < mListGiftCardSelected.size(); i++) {
										GiftCard temp = mListGiftCardSelected.get(i);
										if (i == 0) {
											mListIdGiftCardSelected = mListIdGiftCardSelected + temp.getId();
										} else {
											mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + temp.getId();
										}
									}
								}
								// The debit charges the merchant order id of
								// createTransactionResponse with the current token, the ids and
								// the device info. Any exception while building or starting it is
								// swallowed.
								CoreAppDebitRequest mCoreAppDebitRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
								mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(mCoreAppDebitRequest);
								mCoreAppDebitDiscountTask.execute();
							} catch (Exception ex) {

							}

						}
					} else {
						mDialog.hide();
						mAwesomeErrorDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.").show();
					}
				} else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111")
						|| response.getErrorCode().equalsIgnoreCase("900")) {
					mDialog.hide();
					Utility.retryTimeOut(getActivity(), response.getErrorCode());
					return;
				} else {
					mDialog.hide();
					String message = Constants.ERRORS_WALLET.get(response.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(response.getErrorCode())
							: "Hệ thống đang bận, vui lòng thử lại!";
					mAwesomeErrorDialog.setMessage(message).show();
				}
			} else {
				mDialog.hide();
				mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
			}

		}

		@Override
		protected void onCancelled() {
			// Cancellation clears the reference and hides the progress dialog that Continue
			// opened.
			mGetUserInfoTask = null;
			mDialog.hide();
		}
	}

	public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

		@Override
		protected List<WalletBankCustom> doInBackground(String... params) {
			return null;
		}

	}


}

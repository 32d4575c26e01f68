package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankListVisaFragmentPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentDetailBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment confirmation screen. It shows the chosen payment method and the total, and passes the
 * payment context on when the method changes.
 */
public class PaymentDetailFragment extends Fragment implements
		BaseController.RequestListener {

	private List<GiftCard> mListGiftCard;

	private GetListVoucherTask mGetListVoucherTask = null;

	private PaymentDetailBottomSheetFragment mPaymentDetailBottomSheet;

	private String billingInquireResponse;
	private CheckQrCodeHccResponse checkQrCodeHccResponse;
	private CheckQrCodeRequest checkQrCodeRequest;
	private CreateTransactionResponse createTransactionResponse;
	private InquirePartnerElectricResponse inquirePartnerMainResponse;
	private InquirePartnerResponse inquirePartnerResponse;
	private MyTvNetIntent mMyTvNetIntent;
	private QrVnPayContent mQrVnPayContent;
	private OlalaData olalaData;
	private Student student;
	private WaterCompany waterCompany;
	private View viewGiftCode;
	private LinearLayout lnCardConnect, lnAtm, lnVisa, lnVisaToken, lnWallet, lnGiftCode,
			lnWarningNote;
	private TextView tvBankCode, tvBankAccount, tvBankNameAtm, tvBankNameVisa,
			tvBankNameVisaToken, tvBankAccountVisaToken, tvSumAmount;
	private ImageView ivBankLogoConnect, ivBankLogoAtm, ivBankLogoVisa,
			ivBankLogoVisaToken;
	private Button mContinue;
	private DecimalFormat nft = new DecimalFormat("###,###");
	private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
	private int mSumAmountGiftCard = 0;
	private String active_balance = "";
	// Error Dialog
	private AwesomeErrorDialog mAwesomeErrorDialog;
	// Share Preferences
	private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
	private InquireResponse inquireResponse = null;
	long mSumAmount = 0L;
	private int channelId = 1;
	private int discountAmount = 0;
	private int iFee = 0;
	private long mSumPromotionAmount = 0L;
	private String mPaymentSelected = "";
	private String paymentType = "";
	private String receivePhone = "";
	private String serviceType = "";
	private String provinceId = "";
	private String fee = "0";
	private String mServiceProviderId = "";
	private String supplierValue = "";
	private String supplierName = "";
	private String mBank = "";
	private String historyDetail = "";
	private String dataSeachTrain = "";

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
}

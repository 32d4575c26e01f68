package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail.PaymentFragmentWebviewTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * AsyncTask and startActivityForResult are both deprecated on current Android, and this class
 * relies on them.
 */
@SuppressWarnings("deprecation")
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {
	private OlalaData olalaData;
	private InquirePartnerResponse inquirePartnerResponse;
	/**
	 * The web view gets this order id only on the first attempt. After a code 03 retry it gets the
	 * id from the server response instead.
	 */
	private String mMerchantOrderId = "";
	private AwesomeProgressDialog mDialog = null;
	private WalletBankCustom mWalletBankCustom = new WalletBankCustom();
	private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;
	private InquirePartnerElectricResponse inquirePartnerMainResponse;
	private String mPaymentSelected = "";
	private Student student;
	private WaterCompany waterCompany;
	private String historyDetail = "";
	private String  dataSeachTrain = "";
	private QrVnPayContent mQrVnPayContent;
	private String billingInquireResponse;
	private String transactionId;
	/**
	 * This is kept as a long, but every screen opened from here receives it cast to int.
	 */
	long mSumAmount = 0L;
	private int discountAmount = 0;
	private String paymentType = "";
	private String receivePhone = "";
	private String serviceType = "";
	private String provinceId = "";
	private String supplierValue = "";
	private String supplierName = "";

	private InquireResponse inquireResponse = null;

	/**
	 * onPostExecute receives the raw response body as a string and runs on the UI thread.
	 */
	public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
		private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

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
							.setMessage( (Constants.ERRORS_PAYMENT.get(response.getErrorCode()) == null)? getString(R.string.text_alert_system_error):(String) Constants.ERRORS_PAYMENT.get(response.getErrorCode()))
							.setErrorButtonClick(new Closure() {
								@Override
								public void exec() {
									
								}
							});
					dialog.show();
				}
				
			}
		}
	}

}

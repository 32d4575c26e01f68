package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Holds the details of the payment in progress and passes them on to the screen opened after the
 * card payment starts.
 */
public class FragmentPaymentBankAdd extends Fragment {

    /**
     * This is the task in flight, or null once its result has been handled.
     */
    private InitLocalWithCardTaskV2 mInitLocalWithCardTaskV2;

    private AwesomeProgressDialog mDialog;

    /**
     * This is the order id used on a first attempt; retries take the id returned by the server
     * instead.
     */
    private String merchantOrderId = "";
    private String paymentType = "";
    /**
     * OTP routes set this from the redirect URL. It is kept across attempts, since a failed parse
     * leaves it unchanged.
     */
    private String transactionId = "";

	private String bank = "";
	private String serviceType = "";
	private String receivePhone = "";
	private String supplierName = "";
	private String supplierValue = "";
	private String provinceId = "";

	/**
	 * This is held as a long but handed on as an int.
	 */
	private long sum = 0;
	private long iFee = 0;
	private int discountAmount = 0;

	private VnTripGetUrlRedirectResponse urlRedirectResponse;
	private CreateTransactionResponse createTransactionResponse;

	private InquireResponse inquireResponse = null;
	private InquirePartnerResponse inquirePartnerResponse = null;
	private InquirePartnerElectricResponse mInquirePartnerElectricResponse;
	private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
	private CreateOrderRequest mCreateOrderRequest = null;
	private CreateOrderFilmRequest mCreateOrderFilmRequest = null;

	private MyTvNetIntent mMyTvNetIntent = null;
	private SearchFlyRequest searchFlyRequest;
	private OutboundObject outboundObject;
	private InboundObject inboundObject;
	private String departTime;
	private String returnTime;
    private CheckQrCodeHccResponse hccResponse;
	private QrVnPayContent mQrContent;
	private BookingBusSuccess mBookingBusSuccess = null;

	private Student student;
	private String historyDetail;
	private String billingInquireResponse;

	private BillDetail billDetail;
	private String customerId = "";

	private OlalaData olalaData;

	private String mPaymentSelected = "";

	private WaterCompany waterCompany;

	// Starts a local card payment and routes to the OTP screen, the web payment screen or a failure message.
	public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {

        /**
         * The request is kept so an "03" result can resend it with firstTime set to false.
         */
        private InitLocalWithCardRequestV2 mInitLocalWithCardRequestV2;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// mDialog must exist before the task runs, and the retry path shows it again.
			mDialog.show();
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// hide keeps the dialog instance, so a retry task can show it again.
			mDialog.hide();

			// This is cleared before any routing so a new task can be assigned, whether the result
			// succeeds, retries or fails.
			mInitLocalWithCardTaskV2 = null;
			InitLocalWithCardResponseV2 mLocalWithCardResponseV2 = null;
			// The single & evaluates both sides, which is harmless because equalsIgnoreCase(null)
			// returns false. A null or empty body falls through to the system error at the end.
			if (s != null & !"".equalsIgnoreCase(s)) {
                try {
                    // On malformed JSON the exception is logged and the response stays null, which
                    // also ends in the system error message.
                    mLocalWithCardResponseV2 = new Gson().fromJson(s, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if(mLocalWithCardResponseV2 != null) {
                    // "00" is the only code that opens a further screen.
                    if(mLocalWithCardResponseV2.getErrorCode() != null && mLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                        // The intent starts out aimed at the OTP screen. Web view routes only swap
                        // the class at the end and keep every extra put here.
                        Intent intent = new Intent(getActivity(), ActivityPaymentOtpBankConfirm.class);
                        intent.putExtra("action", "PAYMENT");
                        intent.putExtra("serviceType", serviceType);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("receivePhone", receivePhone);
						intent.putExtra("supplierValue", supplierValue);
                        intent.putExtra("supplierName", supplierName);
                        intent.putExtra("urlRedirect", mLocalWithCardResponseV2.getRedirectUrl());
						// The first attempt keeps the fragment's order id. After an "03" retry,
						// firstTime is false and the id returned by the server is used instead.
						intent.putExtra("merchantOrderId", mInitLocalWithCardRequestV2.getFirstTime() ? merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId());
						intent.putExtra("provinceId", provinceId);
						// The long sum is narrowed to int, so receivers see the right amount only
						// while it fits in an int. For example, 2,147,483,648 would arrive as
						// -2,147,483,648.
						intent.putExtra("sumAmount", (int) sum);
						intent.putExtra("discountAmount", discountAmount);
						intent.putExtra("paymentSelected", mPaymentSelected);
						intent.putExtra("bankCode", bank);
						intent.putExtra("urlRedirectResponse", urlRedirectResponse);
						intent.putExtra("createTransactionResponse", createTransactionResponse);

						// Without an OTP page the payment continues in the web view.
						boolean openWebview = false;

						// Every known type routes the same way. A redirect URL containing
						// "atm_otp" leads to the OTP screen with the parsed transaction id and
						// card details; anything else leads to the web view. An unknown type
						// returns without opening a screen or showing a failure message.
						if(paymentType.equalsIgnoreCase("BUYCARD")) {
							String otpUrl = mLocalWithCardResponseV2.getRedirectUrl();
                            if(otpUrl.indexOf("atm_otp") >= 0) {
                                try {
                                    // A failed parse is swallowed, so transactionId keeps whatever
                                    // an earlier attempt stored, or "" if none did.
                                    transactionId = Utility.getTransactionId(otpUrl);
                                } catch (Exception e) {}
                                // This carries the card entered in the request, together with the
                                // bank code, on to the OTP screen.
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                // This local shadows the field, hence the qualified
                                // FragmentPaymentBankAdd.this. It equals the value already put
                                // under "merchantOrderId", so the put only repeats it.
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                // Putting a key again replaces the earlier extra. These values
                                // match the ones put before the branch.
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                            }
                            else {
                                openWebview = true;
                            }
						}
						else if(paymentType.equalsIgnoreCase("VNTRIP")) {
							String otpUrl = mLocalWithCardResponseV2.getRedirectUrl();
							if(otpUrl.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(otpUrl);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("TOPUP")) {
							String otpUrl = mLocalWithCardResponseV2.getRedirectUrl();
							if(otpUrl.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(otpUrl);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("FECREDIT")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							// A null redirect URL is treated like a URL without "atm_otp" and goes
							// to the web view.
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {
								}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {
								}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("BUS")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {
								}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								// For buses, the web view route also carries the booking result
								// and the order request, which the OTP route does not.
								intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
								intent.putExtra("createOrderRequest", mCreateOrderRequest);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
                        }
                        else if(paymentType.equalsIgnoreCase("FLYNOW")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {
                                }
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("createOrderRequest", mCreateOrderRequest);
                                intent.putExtra("outboundObject", outboundObject);
                                intent.putExtra("inboundObject", inboundObject);
                                intent.putExtra("departTime", departTime);
                                intent.putExtra("returnTime", returnTime);
                                intent.putExtra("searchFlyRequest", searchFlyRequest);
                                // This replaces the provinceId extra put before the branch. The
                                // web view receives "FLYNOW" instead of the fragment's province.
                                intent.putExtra("provinceId", "FLYNOW");
                                // No local merchantOrderId is in scope here, so this is the
                                // fragment field. On a retry, this replaces the server id put
                                // earlier under the same key with the fragment's own id.
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                openWebview = true;
                            }
                        }
                        else if(paymentType.equalsIgnoreCase("WATER")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                // billDetail and waterCompany are put only when they are set, on
                                // both routes.
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                // Water keeps its inquiry response under its own key, separate
                                // from the electric one.
                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                intent.putExtra("customerId", customerId);
                                if(waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                                intent.putExtra("customerId", customerId);
                                if(waterCompany != null) {
                                    intent.putExtra("waterCompany", waterCompany);
                                }
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                openWebview = true;
                            }
                        }
                        else if(paymentType.equalsIgnoreCase("ELECTRIC")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                openWebview = true;
                            }
                        }
                        else if(paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                            }
                            else {
                                if(billDetail != null) {
                                    intent.putExtra("billDetail", billDetail);
                                }
                                intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                openWebview = true;
                            }
                        }
						else if(paymentType.equalsIgnoreCase("BILLORDER")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("customerId", customerId);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("FILM123")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								// The film order request goes only to the web view route.
								intent.putExtra("createOrderFilmRequest", mCreateOrderFilmRequest);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("BILLVNPT")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());

								// Unlike the other branches, this always uses the fragment's
								// merchant order id. So even when firstTime is false, the server
								// id put earlier is overwritten here.
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("inquireResponse", inquireResponse);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
							}
							else {
								intent.putExtra("inquireResponse", inquireResponse);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("MYTV")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								// On the first attempt, the id comes from the request object
								// rather than the fragment field. On a retry the server id is
								// used, as elsewhere.
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? mInitLocalWithCardRequestV2.getMerchantOrderId() : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
							}
							else {
								intent.putExtra("mytvnetIntent", mMyTvNetIntent);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								// Only the MYTV web view route passes the fee, narrowed to int
								// like the sum.
								intent.putExtra("fee", (int) iFee);
								openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("walletBankCustom", walletBankCustom);
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
							}
							else {
								if(billDetail != null) {
									intent.putExtra("billDetail", billDetail);
								}
								openWebview = true;
							}
                            // These three extras are put on both routes for QR payments.
                            intent.putExtra("checkQrCodeResponse", hccResponse);
                            intent.putExtra("customerId", customerId);
							intent.putExtra("qrContent", mQrContent);
						}
						else if(paymentType.equalsIgnoreCase("VNEDU")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								// paymentType and paymentSelected repeat the values put before the
								// branch.
								intent.putExtra("paymentType", paymentType);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("paymentSelected", mPaymentSelected);
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								intent.putExtra("student", student);
								intent.putExtra("historyDetail", historyDetail);
								intent.putExtra("billingInquireResponse", billingInquireResponse);
							}
							else {
								intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
								intent.putExtra("student", student);
								intent.putExtra("historyDetail", historyDetail);
								intent.putExtra("billingInquireResponse", billingInquireResponse);
                                openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("OLALA")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("paymentType", paymentType);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("paymentSelected", mPaymentSelected);
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
								intent.putExtra("olala", olalaData);
							}
							else {
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
								intent.putExtra("olala", olalaData);
                                openWebview = true;
							}
						}
						else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
							String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
							if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
								try {
									transactionId = Utility.getTransactionId(urlRedirect);
								} catch (Exception e) {}
								WalletBankCustom walletBankCustom = new WalletBankCustom();
								walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
								walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
								walletBankCustom.setCode(bank);
								walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
								String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
								intent.putExtra("merchantOrderId", merchantOrderId);
								intent.putExtra("transactionId", transactionId);
								intent.putExtra("sumAmount", (int) sum);
								intent.putExtra("discountAmount", discountAmount);
								intent.putExtra("paymentType", paymentType);
								intent.putExtra("walletBankCustom", walletBankCustom);
								intent.putExtra("paymentSelected", mPaymentSelected);
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
							}
							else {
								intent.putExtra("inquirePartnerElectricResponse", mInquirePartnerElectricResponse);
								intent.putExtra("qrContent", mQrContent);
								openWebview = true;
							}
						}
                        else if(paymentType.equalsIgnoreCase("VIMO")) {
                            String urlRedirect = mLocalWithCardResponseV2.getRedirectUrl();
                            if(urlRedirect != null && urlRedirect.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = Utility.getTransactionId(urlRedirect);
                                } catch (Exception e) {}
                                WalletBankCustom walletBankCustom = new WalletBankCustom();
                                walletBankCustom.setAccountName(mInitLocalWithCardRequestV2.getCardName());
                                walletBankCustom.setCardNumber(mInitLocalWithCardRequestV2.getCardNumber());
                                walletBankCustom.setCode(bank);
                                walletBankCustom.setIssueDate(mInitLocalWithCardRequestV2.getExpireDate());
                                String merchantOrderId = mInitLocalWithCardRequestV2.getFirstTime() ? FragmentPaymentBankAdd.this.merchantOrderId : mLocalWithCardResponseV2.getMerchantOrderId();
                                intent.putExtra("merchantOrderId", merchantOrderId);
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sum);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentSelected", mPaymentSelected);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("student", student);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                            }
                            else {
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("student", student);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                                openWebview = true;
                            }
                        }
                        else {
                            // Unknown payment type: nothing is opened.
                            return;
                        }

                        if(openWebview) {
                            // setClass changes the target but keeps all the extras collected
                            // above.
                            intent.setClass(getActivity(), ActivityWebviewPayment.class);
                            // The web view is started without asking for a result. This route
                            // returns before paymentType and paymentSelected are put again below.
                            startActivity(intent);
                            return;
                        }

						// These are the same values put before the branch; only the OTP route
						// repeats them.
						intent.putExtra("paymentType", paymentType);
						intent.putExtra("paymentSelected", mPaymentSelected);

						// The OTP screen is started for a result with request code 1.
						startActivityForResult(intent, 1);
                        return;
                    }
                    else if(mLocalWithCardResponseV2.getErrorCode() != null && mLocalWithCardResponseV2.getErrorCode().equalsIgnoreCase("03")) {
                        mInitLocalWithCardRequestV2.setFirstTime(false);
                        // The old reference was cleared above, and the field now points at the
                        // retry task. Its onPreExecute shows the dialog again.
                        mInitLocalWithCardTaskV2 = new InitLocalWithCardTaskV2(mInitLocalWithCardRequestV2);
                        mInitLocalWithCardTaskV2.execute();
                        return;
                    }
                    else {
                        // Error codes found in ERRORS_PAYMENT show their mapped text. Unmapped
                        // codes and a null code show the generic system error.
                        String msg = Constants.ERRORS_PAYMENT.get(mLocalWithCardResponseV2.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_PAYMENT.get(mLocalWithCardResponseV2.getErrorCode());
                        paymentFail(msg);
                        return;
                    }
				}
			}
			// This is reached only when the body was null or empty, could not be parsed, or parsed
			// to null. Every other outcome returns earlier.
			paymentFail(getString(R.string.text_alert_system_error));
		}
	}
}

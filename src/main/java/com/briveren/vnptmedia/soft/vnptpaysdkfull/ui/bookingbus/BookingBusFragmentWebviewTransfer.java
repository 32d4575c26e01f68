/*
 * Hosts a payment gateway page in a WebView for a bus ticket booking and turns the gateway's
 * redirect into a result. onCreateView reads the order data from the fragment arguments, builds
 * the dialogs and the purchase-detail template, and loads the redirect URL. MyWebViewClient then
 * watches each navigation. On the success page it polls the transaction status with a
 * CountDownTimer and, depending on the status code, records the history entry and opens
 * PaymentSuccessActivity, shows a pending notice or shows an error. The timer, the dialogs and
 * purchaseDetail are fields shared by onCreateView, the client and the timer callbacks, so
 * onCreateView must run before any redirect is handled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.UpdateMemberInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusFragmentWebviewTransfer extends Fragment {

	private WebView browser;
	private AwesomeNoticeDialog mAwesomeNoticeDialog;
	/**
	 * Groups thousands, e.g. 1234567 formats as 1,234,567; it is only applied to the fee value.
	 */
	private DecimalFormat nft = new DecimalFormat("###,###");

	private String url;
	private String merchantOrderId;
	/**
	 * Stays "0" unless onCreate finds a logged-in session and replaces it with the wallet user id.
	 */
	private String userId = "0";
	private String userName = "";
	private String email = "";
	private String phone = "";
	private String active_balance = "";
	private InquireResponse inquireResponse = null;
	/**
	 * Filled from the sumAmount int argument and stays 0 if that read fails.
	 */
	long mSumAmount = 0;

	private int channelId = 1;
	private int discountAmount = 0;
	private boolean isConnected = false;
	private String mPaymentSelected = "";

	private String paymentType = "";
	private InsertSqliteTask mInsertSqliteTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreateView builds a new instance and replaces this one before any page is loaded.
		mDialog = new AwesomeProgressDialog(getActivity());
		if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
			userId = SessionManager.getInstance(getActivity()).getWalletUserId();
		}
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// The base implementation cancels the load, so the dialog below only informs the user,
			// and its single button just dismisses it.
			super.onReceivedSslError(view, handler, error);
			// 1. Instantiate an AlertDialog.Builder with its constructor
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),R.style.myDialog));
			builder.setMessage(R.string.notification_error_ssl_cert_invalid);
			builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("TINEDD","url: "+url+" indexof: "+url.indexOf("app://examplepay/thanh-cong"));
			// Matching is by substring, so text before or after the marker path, such as a query
			// string, still matches.
			if (url.indexOf("paymentgw/success.html") >= 0) {
				view.loadUrl("");
				mDialog.show();

				// Poll the transaction status every 5 seconds for 30 seconds
				countDownTimer = new CountDownTimer(30000, 5000) {

					// Kept across ticks. A tick whose status call throws is skipped and polls again
					// on the next tick.
					CheckTransactionStatusResponseV2 result;
					// Set once status 2 is seen, so later ticks skip the whole body.
					boolean isPayed = false;

					public void onTick(long millisUntilFinished) {
						if(!isPayed) {
							try {
								CheckTransactionStatusRequestV2 checkTransactionStatusRequestV2 = new CheckTransactionStatusRequestV2(merchantOrderId);
								// A new task is built on each tick because an AsyncTask instance
								// can be executed only once.
								mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkTransactionStatusRequestV2);
								Gson gson = new Gson();
								// get() blocks this tick until the task hands back its JSON
								// string, which Gson then maps onto the response type.
								result = gson.fromJson(mCheckTransactionStatusTaskV2.execute().get(), CheckTransactionStatusResponseV2.class);
								Log.e("TIENDDD", "====result: " + result);
								try {
									Log.e("TIENDD", "====response: " + result.getResponseData());
								} catch (Exception ex) {
								}

							} catch (InterruptedException e) {
								e.printStackTrace();
								return;
							} catch (ExecutionException e) {
								e.printStackTrace();
								return;
							}

							// Error code 00 means the status query itself was answered, and the
							// status field then decides the outcome. Any other code, or no parsed
							// response, ends polling as a failure.
							if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
								Log.e("TIENDDD","====paymentType: "+paymentType);
								if (result.getStatus() != null && result.getStatus().equals("2")) {
									// The transaction id is appended before STATUS is replaced.
									// For example, payment code P and id T give 12#0P#…##T.
									purchaseDetail = purchaseDetail + result.getTransactionId();
									Log.e("TIENDDD", "====TransactionStatus==== " + result.getStatus());
									isPayed = true;
									try {
										// Cancelling stops further ticks and keeps onFinish from
										// showing the timeout error.
										countDownTimer.cancel();
									} catch (Exception ex) {
									}

									// Gateway status 2 is written into the history string as code
									// 0.
									purchaseDetail = purchaseDetail.replace("STATUS", "0");
									// addTransactionHistory only builds a
									// TransactionHistoryWrapper and returns 0, and the returned
									// value is not read.
									long rs = addTransactionHistory(purchaseDetail);

									try {
										if (iFee > 0) {
											String mFeeStr = nft.format(iFee);
										}
									} catch (Exception ex) {
									}
									String ticket_code = "";
									// The ticket code stays empty if responseData is absent or
									// does not parse as BusResponseData.
									BusResponseData mBusResponseData = new BusResponseData();
									try {
										if(result.getResponseData()!=null) {
											Gson gson = new Gson();
											mBusResponseData = gson.fromJson(result.getResponseData(), BusResponseData.class);
											ticket_code = mBusResponseData.getData().getTicket_code();
										}
									}catch (Exception ex){}
									mBookingBusSuccess.setBusTicketCode(ticket_code);

									Intent mbillSuccess = new Intent(getActivity(),
											PaymentSuccessActivity.class);
									mbillSuccess.putExtra("paymentType", "BUS");
									mbillSuccess.putExtra("bookingBusSuccess", mBookingBusSuccess);
									mbillSuccess.putExtra("inquirePartnerResponse", mInquirePartnerResponse);
									mbillSuccess.putExtra("bankCode", bankCode);
									mbillSuccess.putExtra("merchantOrderId", merchantOrderId);
									// Clearing the task means going back from the success screen
									// does not return to this WebView.
									mbillSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(mbillSuccess);
								} else if (result.getStatus() != null && result.getStatus().equals("98")) {
									purchaseDetail = purchaseDetail + result.getTransactionId();
									countDownTimer.cancel();

									purchaseDetail = purchaseDetail.replace("STATUS", "-2");
									long rs = addTransactionHistory(purchaseDetail);

									mAwesomeNoticeDialog.setMessage(
											"Giao dịch đang được chờ xử lý, vui lòng liên hệ với số "+
													"tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
											.show();
								} else if (result.getStatus() == null || result.getStatus().equals("0") || result.getStatus().equals("1")) {
									// Still processing, keep polling
								} else {
									// Any other status is a failure recorded as 2, and the
									// dialog's button finishes the host activity.
									purchaseDetail = purchaseDetail + result.getTransactionId();
									countDownTimer.cancel();

									purchaseDetail = purchaseDetail.replace("STATUS", "2");
									long rs = addTransactionHistory(purchaseDetail);

									mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
											.setErrorButtonClick(
													new Closure() {
														@Override
														public void exec() {
															getActivity().finish();
														}
													})
											.show();
								}
							} else {
								// Reached when the query gave no usable answer; polling stops at
								// once instead of retrying on the next tick.
								countDownTimer.cancel();
								try {
									purchaseDetail = purchaseDetail.replace("STATUS", "2");
									long rs = addTransactionHistory(purchaseDetail);
								} catch (Exception ex) {
								}
								if (mDialog != null) {
									mDialog.hide();
								}
								if (isPayed) {
									//Do nothing
								} else {
									mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
											.setErrorButtonClick(
													new Closure() {
														@Override
														public void exec() {
															getActivity().finish();
														}
													})
											.show();
								}
							}
						}
					}

					// Runs only if 30 seconds pass with no cancel, e.g. when every tick saw status
					// null, 0 or 1, or threw.
					public void onFinish() {
						mDialog.hide();
						new AwesomeErrorDialog(getActivity())
								.setButtonText("Bỏ qua")
								.setTitle(getString(R.string.app_name))
								.setMessage("Giao dịch không thành công!")
								.setErrorButtonClick(
										new Closure() {
											@Override
											public void exec() {
												getActivity().finish();
											}
										})
								.show();
					}
				};
				// CountDownTimer ticks once at start and then every 5 seconds, so there are up to
				// six status queries before onFinish.
				countDownTimer.start();
				return false;

			} else if (url.indexOf("paymentgw/fail.html") >= 0) {
				// The fail page shows and hides progress straight away, then shows an error whose
				// button finishes the activity.
				mDialog.show();
				view.loadUrl("");
				Log.e("TINEDD","that bai: ");
				mDialog.hide();
				new AwesomeErrorDialog(getActivity())
						.setButtonText("Bỏ qua")
						.setTitle(getString(R.string.app_name))
						.setMessage("Giao dịch không thành công!")
						.setErrorButtonClick(
								new Closure() {
									@Override
									public void exec() {
										getActivity().finish();
									}
								})
						.show();
				return false;
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}

	private void openURL() {
		browser.loadUrl(url);
	}

	@Override
	public void onDestroyView() {
		// Stops polling so that no tick or onFinish calls getActivity or startActivity after the
		// view is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.topup_fragment_webview_transfer, container, false);

		Calligrapher calligrapher = new Calligrapher(getActivity());
		calligrapher.setFont(rootView, "OpenSans-Regular.ttf");

		// All arguments are read in one try block, so an exception skips the reads after it and
		// leaves those fields at their defaults.
		try {
			url = getArguments().getString("urlRedirect");
			merchantOrderId = getArguments().getString("merchantOrderId");
			paymentType = getArguments().getString("paymentType");
			mPaymentSelected = getArguments().getString("paymentSelected");
			serviceType = getArguments().getString("serviceType");
			provinceId = getArguments().getString("provinceId");
			channelId = getArguments().getInt("channelId");
			inquireResponse = getArguments().getParcelable("inquireResponse");
			mInquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
			mBookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
			bankCode = getArguments().getString("bankCode");
		} catch (Exception ex) {
			Log.e("====ex", ex.getMessage());
		}

		try {
			// getInt returns 0 when the key is missing.
			mSumAmount = getArguments().getInt("sumAmount");
		} catch (Exception ex) {
		}


		// Maps the selected method to a display label; values not listed here leave paymentMethod
		// empty.
		if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
			if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
				paymentMethod = "Tài khoản/Thẻ liên kết";
			} else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
				paymentMethod = "Ví ExampleWallet";
			} else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
				paymentMethod = "Tài khoản/Thẻ nội địa";
			} else if (mPaymentSelected.equalsIgnoreCase("VISA")) {
				paymentMethod = "Thẻ quốc tế";
			}
		}

		ImageView btnBack = rootView.findViewById(R.id.ivBack);

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		// This template is completed later when a tick appends the transaction id and swaps STATUS
		// for the result code. It needs the inquirePartnerResponse argument to have been read, or
		// the getter call fails.
		purchaseDetail = "12#STATUS" + mInquirePartnerResponse.getPaymentCode() + "#VEXERE##";

		mDialog = new AwesomeProgressDialog(getActivity());
		// Shared error dialog. The ticks set its message and replace the empty close action with
		// one that finishes the activity.
		mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
				.setButtonText(getString(R.string.dialog_ok_button))
				.setTitle(getString(R.string.phone_ban_dialog_title))
				.setErrorButtonClick(
						new Closure() {
							@Override
							public void exec() {
							}
						});
				// Pending-status dialog: the neutral button goes home in a fresh task, and the
				// positive button opens the dialer with the support number.
				mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
				.setShowBanner(false)
				.setTitle(getResources().getString(R.string.phone_ban_dialog_title))
				.setNeutralButtonText("Bỏ qua")
				.setPositiveButtonText("Liên hệ")
				.setNeutralButtonClick(
						new Closure() {
							@Override
							public void exec() {
								mDialog.hide();
								Intent mgoHome = new Intent(getActivity(),
										ActivityHome.class);
								mgoHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(mgoHome);
							}
						})
				.setPositiveButtonClick(
						new Closure() {
							@Override
							public void exec() {
								mDialog.hide();
								Intent mContact = new Intent(
										Intent.ACTION_DIAL,
										Uri.parse("tel:18000000"));
								startActivity(mContact);
							}
						});

		browser = (WebView) rootView.findViewById(R.id.webkit);
		browser.setWebChromeClient(new WebChromeClient());
		browser.getSettings().setDomStorageEnabled(true);
		// JavaScript and DOM storage are enabled for the loaded page, and the wide viewport with
		// overview mode fits the page to the screen width.
		browser.getSettings().setJavaScriptEnabled(true);
		browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		browser.getSettings().setUseWideViewPort(true);
		browser.getSettings().setLoadWithOverviewMode(true);
		// The client is set before openURL so that the first redirect is already intercepted.
		browser.setWebViewClient(new MyWebViewClient());
		openURL();

		return rootView;
	}

	/**
	 * The background step builds a TransactionHistoryWrapper and returns 0, the same as
	 * addTransactionHistory.
	 */
	private class InsertSqliteTask extends AsyncTask<String, String, Long> {
		protected Long doInBackground(String... uri) {
			new TransactionHistoryWrapper(getActivity());
			return 0L;
		}
	}

	public long addTransactionHistory(String input) {
		new TransactionHistoryWrapper(getActivity());
		return 0L;
	}
	private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

	private String serviceType = "";
	private String provinceId = "";
	private String fee = "";
	private String mServiceProviderId = "";
	private String supplierValue = "";
	private String supplierName = "";
	/**
	 * Shown while polling and hidden on the failure, timeout and notice-button paths.
	 */
	private AwesomeProgressDialog mDialog = null;
	private InquirePartnerResponse mInquirePartnerResponse = null;
	private BookingBusSuccess mBookingBusSuccess = null;
	private MyTvNetIntent mMyTvNetIntent = null;
	private UpdateMemberInfoResponse updateMytvNetResponse = null;
	private String mTransactionId = "";
	private String paymentMethod = "";
	private String bankCode = "";
	/**
	 * Set in onCreateView; a tick completes it once per order, just before the history call.
	 */
	private String purchaseDetail = "";
	private int iFee = 0;
	private String feePercent = "";
	private String customerIdStr = "";
	private AwesomeErrorDialog mAwesomeErrorDialog;
	/**
	 * Kept as a field so that onDestroyView and the tick callbacks can cancel it.
	 */
	private CountDownTimer countDownTimer;
}

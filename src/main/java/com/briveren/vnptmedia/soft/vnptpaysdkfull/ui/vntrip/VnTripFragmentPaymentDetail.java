/*
 * Shows the amounts of a VnTrip booking and pays for it, either through a bank-card gateway page
 * or from the wallet. onCreate fills the fields from the arguments; the booking falls back to the
 * activity's intent, and the amount falls back to the booking's own transaction amount. For a
 * wallet payment, pay() checks the cached balance and runs two chained background calls:
 * CreateTransactionTask creates the transaction and updates the fee and discount, then
 * CoreAppDebitDiscountTask debits the wallet. The debit either asks for an OTP, handled by
 * VnTripFragmentPaymentOtp, or finishes by refreshing the user and opening PaymentSuccessActivity.
 * Both tasks save any new refresh token in the session.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import java.text.DecimalFormat;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment detail of a VnTrip hotel booking ("urlRedirectResponse"). Paid from the wallet
 * ("isWallet"), it creates the transaction and debits the wallet, going to VnTripFragmentPaymentOtp
 * when the debit asks for an OTP and to the VNTRIP receipt otherwise. Paid by a bank card, it
 * carries the created transaction ("createTransactionResponse", "initResponse") to the gateway page
 * in VnTripFragmentWebviewTransfer.
 */
public class VnTripFragmentPaymentDetail extends Fragment {
    private static final String TAG = VnTripFragmentPaymentDetail.class.getSimpleName();
    /**
     * Thousands grouping for every amount shown; for example, 480000 prints as 480,000 where
     * commas are the separator.
     */
    private final DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Defaults kept when the arguments leave these keys out.
     */
    private String paymentType = "VNTRIP";
    private String mPaymentSelected = "WALLET";
    private String serviceType = "45";
    private String provinceId = "VNTRIP";
    private String mBank = "";
    private String mMerchantOrderId = "";
    private boolean isWallet = false;
    /**
     * Booking amount before fee and discount. The fee and discount may later be replaced by the
     * values from the created transaction.
     */
    private long mSumAmount = 0;
    private int iFee = 0;
    private int discountAmount = 0;
    private int channelId = 1;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * Set from the arguments, then replaced by the reply of CreateTransactionTask and passed on to
     * the OTP screen.
     */
    private CreateTransactionResponse createTransactionResponse;
    private InitResponse mInitResponse;

    private SessionManager mSessionManager;
    private String phone = "";
    private String userId = "";
    /**
     * Token sent with the requests; it is replaced whenever a reply carries a new refresh token.
     */
    private String tokenRefresh = "";
    /**
     * Device description sent with the transaction and debit requests.
     */
    private String deviceInfo = "";
    private AwesomeProgressDialog mDialog;
    private TextView tvFee, tvDiscount, tvSumAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = SessionManager.getInstance(getActivity());
        phone = mSessionManager.getPhoneNumber();
        userId = mSessionManager.getWalletUserId();
        tokenRefresh = mSessionManager.getTokenKey();
        // Joined with "|" from the UUID (twice), the build serial, the OS release, fixed fields
        // and the phone number. It is built once here, so it uses the phone number the session
        // held at creation.
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "||1|" + phone;
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getString("paymentType") != null) paymentType = args.getString("paymentType");
        if (args.getString("paymentSelected") != null) mPaymentSelected = args.getString("paymentSelected");
        if (args.getString("serviceType") != null) serviceType = args.getString("serviceType");
        if (args.getString("provinceId") != null) provinceId = args.getString("provinceId");
        if (args.getString("bank") != null) mBank = args.getString("bank");
        if (args.getString("merchantOrderId") != null) mMerchantOrderId = args.getString("merchantOrderId");
        isWallet = args.getBoolean("isWallet", false);
        // getInt returns 0 for a missing key, and the fallback at the end of this method treats 0
        // as no amount given.
        mSumAmount = args.getInt("sumAmount");
        iFee = args.getInt("fee");
        discountAmount = args.getInt("discountAmount");
        channelId = args.getInt("channelId", 1);
        urlRedirectResponse = (VnTripGetUrlRedirectResponse) args.getSerializable("urlRedirectResponse");
        // The booking may come either from the fragment arguments or from the hosting activity's
        // intent.
        if (urlRedirectResponse == null && getActivity() != null) {
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) getActivity().getIntent().getSerializableExtra("urlRedirectResponse");
        }
        createTransactionResponse = (CreateTransactionResponse) args.getSerializable("createTransactionResponse");
        mInitResponse = (InitResponse) args.getSerializable("initResponse");
        // Falls back to the booking's transaction amount only when no amount was passed; for
        // example, a transAmount of "500000" gives 500000.
        if (mSumAmount == 0 && urlRedirectResponse != null && !TextUtils.isEmpty(urlRedirectResponse.getTransAmount())) {
            mSumAmount = Long.parseLong(urlRedirectResponse.getTransAmount());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vntrip_fragment_payment_detail, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Without a booking, the code and description rows keep their layout text.
        if (urlRedirectResponse != null) {
            ((TextView) view.findViewById(R.id.tvBookingCode)).setText(urlRedirectResponse.getOrderNumber());
            ((TextView) view.findViewById(R.id.tvDescription)).setText(urlRedirectResponse.getDescription());
        }
        ((TextView) view.findViewById(R.id.tvMoney)).setText(nft.format(mSumAmount) + "đ");
        ((TextView) view.findViewById(R.id.tvNguonTien)).setText(isWallet ? "Ví điện tử" : "Tài khoản/Thẻ ngân hàng");
        tvFee = view.findViewById(R.id.tvFee);
        tvDiscount = view.findViewById(R.id.tvDiscountAmount);
        tvSumAmount = view.findViewById(R.id.tvSumAmount);
        showAmounts();
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        return view;
    }

    /**
     * Amount to pay: booking amount minus discount plus fee, never below zero. For example, 500000
     * - 20000 + 0 gives 480000, while a discount of 600000 on the same booking gives 0.
     */
    private int totalAmount() {
        long total = mSumAmount - discountAmount + iFee;
        return total < 0 ? 0 : (int) total;
    }

    private void showAmounts() {
        // A fee of zero or less shows as free instead of as an amount.
        tvFee.setText(iFee > 0 ? nft.format(iFee) + "đ" : "Miễn phí");
        tvDiscount.setText(nft.format(discountAmount) + "đ");
        tvSumAmount.setText(nft.format(totalAmount()) + "đ");
    }

    /**
     * History detail sent with the created transaction: "17#", then the booking's transaction id,
     * "#", the order number and a closing "#". For example, transId T1 and order B2 give
     * "17#T1#B2#"; with no booking the result is empty.
     */
    private String historyDetail() {
        if (urlRedirectResponse == null) {
            return "";
        }
        return "17#" + urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#";
    }

    private void pay() {
        // Card path: taken only when not paying from the wallet and the init response carries a
        // gateway URL. It passes the order and amounts to VnTripFragmentWebviewTransfer and
        // returns; otherwise the wallet path below runs.
        if (!isWallet && mInitResponse != null && !TextUtils.isEmpty(mInitResponse.getRedirectUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("urlRedirect", mInitResponse.getRedirectUrl());
            bundle.putString("merchantOrderId", mMerchantOrderId);
            bundle.putString("paymentType", paymentType);
            bundle.putString("paymentSelected", mPaymentSelected);
            bundle.putString("serviceType", serviceType);
            bundle.putInt("channelId", channelId);
            bundle.putString("bankCode", mBank);
            bundle.putInt("discountAmount", discountAmount);
            bundle.putInt("sumAmount", (int) mSumAmount);
            bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
            Fragment fragment = new VnTripFragmentWebviewTransfer();
            fragment.setArguments(bundle);
            // The screen is added to the back stack so that back returns here;
            // commitAllowingStateLoss lets the replace go through even after the state was saved.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            return;
        }
        long balance = 0;
        // A balance the session cannot give as a number counts as 0, so any positive total is then
        // refused as insufficient.
        try {
            balance = Long.parseLong(mSessionManager.getBalance());
        } catch (Exception e) {
            balance = 0;
        }
        // The balance is compared with the total after discount and fee, not with the booking
        // amount.
        if (balance < totalAmount()) {
            showError("Số tiền trong Ví điện tử không đủ để thực hiện giao dịch.");
            return;
        }
        String description = urlRedirectResponse != null ? urlRedirectResponse.getDescription() : "";
        // The transaction is created for the booking amount; any fee and discount in the reply
        // replace the current values.
        CreateTransactionRequest request = new CreateTransactionRequest(mSessionManager.getWalletId() + "", "VND", description,
                mSumAmount + "", userId, "", serviceType, provinceId, "1",
                historyDetail(), tokenRefresh, "", deviceInfo);
        new CreateTransactionTask(request).execute();
    }

    private void showError(String message) {
        // Error dialog whose button only closes it.
        new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }

    private void showResponseError(String errorCode) {
        // These three codes are handed to Utility.retryTimeOut instead of a message dialog.
        if ("111".equals(errorCode) || "112".equals(errorCode) || "900".equals(errorCode)) {
            Utility.retryTimeOut(getActivity(), errorCode);
            return;
        }
        // Other codes are looked up in Constants.ERRORS_WALLET; a null code, or one not in the
        // map, shows the generic busy message.
        String message = errorCode != null ? Constants.ERRORS_WALLET.get(errorCode) : null;
        showError(message != null ? message : "Hệ thống đang bận, vui lòng thử lại!");
    }

    /**
     * First wallet step: creates the transaction on a background thread and, on success, starts
     * the debit.
     */
    private class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private final CreateTransactionRequest mRequest;

        CreateTransactionTask(CreateTransactionRequest request) {
            mRequest = request;
        }

        @Override
        protected void onPreExecute() {
            // The dialog shown here stays up through the debit call. CoreAppDebitDiscountTask
            // hides it, or this task hides it on failure.
            mDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            return new TransactionServiceV2().createTransaction(mRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            if (response == null || !"00".equalsIgnoreCase(response.getErrorCode())) {
                mDialog.hide();
                showResponseError(response != null ? response.getErrorCode() : null);
                return;
            }
            // Kept so that the OTP screen can receive the created transaction.
            createTransactionResponse = response;
            // The new token is used by the debit request below and saved in the session for later
            // calls.
            if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                tokenRefresh = response.getTokenRefresh();
                mSessionManager.setToken(tokenRefresh);
            }
            // Fee and discount from the server replace the argument values, so the screen and
            // totalAmount() use them from here on.
            if (!TextUtils.isEmpty(response.getFee())) iFee = Integer.parseInt(response.getFee());
            if (!TextUtils.isEmpty(response.getDiscountAmount())) discountAmount = Integer.parseInt(response.getDiscountAmount());
            showAmounts();
            // The debit is made for the merchant order id of the transaction just created.
            CoreAppDebitRequest debitRequest = new CoreAppDebitRequest(response.getMerchantOrderId() + "", tokenRefresh, "", deviceInfo, "");
            new CoreAppDebitDiscountTask(debitRequest).execute();
        }
    }

    /**
     * Second wallet step: debits the wallet for the created order. It shows no dialog of its own
     * and relies on the one CreateTransactionTask left open.
     */
    private class CoreAppDebitDiscountTask extends AsyncTask<String, String, CreateTransactionResponse> {
        private final CoreAppDebitRequest mRequest;

        CoreAppDebitDiscountTask(CoreAppDebitRequest request) {
            mRequest = request;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {
            return new WalletService().coreAppDebitDiscount(mRequest);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            mDialog.hide();
            // The token is saved before the error code is checked, so a refreshed token is kept
            // even when the debit fails.
            if (response != null && !TextUtils.isEmpty(response.getTokenRefresh())) {
                tokenRefresh = response.getTokenRefresh();
                mSessionManager.setToken(tokenRefresh);
            }
            if (response == null || !"00".equalsIgnoreCase(response.getErrorCode())) {
                showResponseError(response != null ? response.getErrorCode() : null);
                return;
            }
            // The reply's data holds the debit result; when it is absent, nothing can be shown and
            // the busy message appears.
            final DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
            if (debitObject == null) {
                showError("Hệ thống đang bận, vui lòng thử lại!");
                return;
            }
            // Receipt data built from the current totals, the debit's transaction id and the
            // current time, then passed to whichever screen comes next.
            final TopupSuccess topupSuccess = new TopupSuccess(totalAmount(), "Ví điện tử", "Miễn phí", discountAmount,
                    debitObject.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), "", "VnTrip", (int) mSumAmount, 1);
            // An OTP id means the debit still needs confirmation, so the OTP screen receives the
            // receipt, the booking and the transaction.
            if (!TextUtils.isEmpty(debitObject.getOtpId())) {
                Bundle bundle = new Bundle();
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                bundle.putInt("sumAmountGiftCard", 0);
                Fragment fragment = new VnTripFragmentPaymentOtp();
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                return;
            }
            // With no OTP the debit is done. The user info is refreshed before the receipt opens,
            // and an expired session sends the user to log in again.
            new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                @Override
                public void onExpire(String message) {
                    Utility.retryLogin(getActivity(), message);
                }

                @Override
                public void onSuccess(WalletUserResponse walletUser) {
                    PLog.d(TAG, PLog.LogCategory.UI, "VNTRIP paid " + debitObject.getTransactionId());
                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", "VNTRIP");
                    intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                    intent.putExtra("sumAmountGiftCard", 0);
                    intent.putExtra("BUNDLE", new Bundle());
                    // Clearing the task leaves the receipt as the only activity, so back cannot
                    // return to the payment form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                @Override
                public void onFail() {
                    // If the refresh fails, no receipt opens and only the busy message shows.
                    showError("Hệ thống đang bận, vui lòng thử lại!");
                }
            }).execute();
        }
    }
}

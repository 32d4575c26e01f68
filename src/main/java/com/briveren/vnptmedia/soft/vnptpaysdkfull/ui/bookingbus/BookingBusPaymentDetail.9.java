package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment that pays a bus ticket with the provider "VEXERE". It loads the user's usable vouchers
 * and sends the wallet debit with the selected gift cards. It then sends the booking to the
 * partner, confirms the result, and finally refreshes the balance before opening the success
 * screen.
 */
public class BookingBusPaymentDetail extends Fragment implements BaseController.RequestListener {

    private String paymentType = "";
    private String serviceType = "";
    private String provinceId = "";
    private CreateTransactionResponse createTransactionResponse;
    private InquirePartnerResponse mInquirePartnerResponse = null;
    private AwesomeProgressDialog mDialog = null;
    private String mServiceProviderId = "VEXERE";



    /**
     * Sum of the values of all usable vouchers found in the last voucher load.
     */
    private long mSumPromotionAmount = 0;



    private ConfirmBusTask mConfirmBusTask = null;


    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;
    private GetUserInfoTask mGetUserInfoTask = null;

    private WalletUser mUrl;


    private WalletBankController mWalletBankController;


    private GetListVoucherTask mGetListVoucherTask = null;

    private LinearLayout lnGiftCode;
    private View viewGiftCode;


    private String userId = "0";


    private BookingBusSuccess mBookingBusSuccess = null;


    CarBookingPayResponse carBookingPayResponse = null;
    private int mSumAmountGiftCard = 0;
    private String mListIdGiftCardSelected = "";

    private List<GiftCard> mListGiftCard;
    private List<GiftCard> mListGiftCardSelected;


    private CoreAppDebitDiscountTask mCoreAppDebitDiscountTask;


    private int walletId = 0;
    /**
     * Holds the confirm status for a gift card payment: "1", "2" or "3", as set in
     * CarBookingPayTask.
     */
    private String mStatusDebitGift = "";
    private String tokenRefresh = "";
    private String deviceInfo = "";

    private class CarBookingPayTask extends AsyncTask<String, String, String> {

        /**
         * Built from getActivity() when the task is constructed, so the task must be created while
         * the fragment is attached.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final CarBookingPayRequest mCarBookingPayRequest;
        private final DebitRequest mDebitRequest;

        public CarBookingPayTask(CarBookingPayRequest request, DebitRequest debitRequest) {
            mCarBookingPayRequest = request;
            mDebitRequest = debitRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays "" when the pay call throws. onPostExecute treats "" like a missing answer.
            String out = "";
            try {
                out = BusServiceCommon.pay(mCarBookingPayRequest);
            } catch (Exception ex) {
                Log.e("------ex", ex.getMessage());
            }
            Log.e("------OUT", out);
            return out;
        }


        @Override
        protected void onPostExecute(final String out) {
            pDialog.hide();
            // With a gift card amount above zero, the booking result is confirmed through
            // mWalletBankController together with the gift card debit. Otherwise it goes through
            // ConfirmBusTask. Either way exactly one confirm is started, except when the network
            // is down in this branch.
            if (mSumAmountGiftCard > 0) {
                boolean check = true;
                if (out == null) {
                    check = false;
                } else if ("".equalsIgnoreCase(out)) {
                    check = false;
                }
                if (check) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // carBookingPayResponse is a field, so if parsing throws it keeps whatever
                        // it held before. On a first run that is null, which leads to status "2".
                        carBookingPayResponse = mapper.readValue(out, CarBookingPayResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (carBookingPayResponse != null) {
                        // Status codes sent on confirm: "1" when the partner answers with response
                        // code "101", "3" for any other response code, and "2" when there is no
                        // parseable answer. The same mapping is used in the branch without gift
                        // cards.
                        if (carBookingPayResponse.getResponseCode().equalsIgnoreCase("101")) {
                            mStatusDebitGift = "1";
                        } else {
                            mStatusDebitGift = "3";
                        }
                    } else {
                        mStatusDebitGift = "2";
                    }
                } else {
                    mStatusDebitGift = "2";
                }
                // Without a network only an error dialog is shown. mStatusDebitGift is kept, but
                // no confirm request is sent for this payment.
                boolean networkAvailable = NetworkUtil.isAvailable(getActivity());
                if (networkAvailable) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    mUrl = WalletUser.API_CONFIRM_DEBIT_USING_GIFT_CARD;
                    // Built as "12#" + payment code + "#VEXERE##". With a payment code of "P1" it
                    // gives "12#P1#VEXERE##". With no inquiry response the code part is empty:
                    // "12##VEXERE##".
                    String description = "12#"
                            + ((mInquirePartnerResponse == null) ? "" : mInquirePartnerResponse.getPaymentCode())
                            + "#" + "VEXERE" + "##";
                    mWalletBankController.confirmDebitUsingGiftCard("CONFIRM", "2.0.0", walletId, mDebitRequest.getReferenceTransactionId(),
                            mStatusDebitGift, description, mUrl);
                } else {
                    new AwesomeErrorDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();

                }

            } else {
                boolean check = true;
                if (out == null) {
                    check = false;
                } else if ("".equalsIgnoreCase(out)) {
                    check = false;
                }
                if (check) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        carBookingPayResponse = mapper.readValue(out, CarBookingPayResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (carBookingPayResponse != null) {
                        if (carBookingPayResponse.getResponseCode().equalsIgnoreCase("101")) {
                            mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "1");
                            mConfirmBusTask.execute();
                        } else {
                            mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "3");
                            mConfirmBusTask.execute();
                        }
                    } else {
                        mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "2");
                        mConfirmBusTask.execute();
                    }
                } else {
                    mConfirmBusTask = new ConfirmBusTask(mDebitRequest, "2");
                    mConfirmBusTask.execute();
                }
            }

        }


        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

    }


    public interface GetUserInfoListener {
        void onExpired();
    }


    public class GetListVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {


        GetListVoucherTask() {
        }

        @Override
        protected ListVoucherResponse doInBackground(String... params) {
            PromotionService promotionService = new PromotionService();
            // Vouchers are requested for userId, which stays "0" until it is assigned.
            String out = promotionService.getListVoucher(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse listVoucherResponse = null;
            try {
                listVoucherResponse = new Gson().fromJson(out, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return listVoucherResponse;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse listVoucherResponse) {
            mGetListVoucherTask = null;
            // mDialog must be set before this task runs, because both onPreExecute and
            // onPostExecute use it without a null check.
            mDialog.hide();

            // The gift code views are hidden when the answer is null or empty. They are shown only
            // when at least one voucher passes the filter.
            int vInvisible = View.GONE;
            if (listVoucherResponse != null
                    && listVoucherResponse.getData() != null
                    && listVoucherResponse.getData().getMyVoucherDetail() != null
                    && listVoucherResponse.getData().getMyVoucherDetail().size() > 0) {
                // The shared Constants.LIST_MY_VOUCHER is replaced with a fresh list on every
                // non-empty answer, so other screens reading it see only the latest vouchers.
                Constants.LIST_MY_VOUCHER = new ArrayList<MyVoucherDetail>();
                Constants.LIST_MY_VOUCHER.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                // Reset before summing, so that repeated loads do not add up. Only usable vouchers
                // count toward the total.
                mSumPromotionAmount = 0;
                if (Constants.LIST_MY_VOUCHER.size() > 0) {
                    mListGiftCard = new ArrayList<>();
                    for (MyVoucherDetail itemVoucher : Constants.LIST_MY_VOUCHER) {
                        MyVoucherDetail myVoucherDetail = new MyVoucherDetail(itemVoucher.getId(),
                                itemVoucher.getAccountId(),
                                itemVoucher.getAccountType(),
                                itemVoucher.getVoucherCode(),
                                itemVoucher.getVoucherConfigId(),
                                itemVoucher.getServiceCode(),
                                itemVoucher.getCreateDate(),
                                itemVoucher.getExpiredDate(),
                                itemVoucher.getStatus(),
                                itemVoucher.getVoucherValue(),
                                itemVoucher.getVoucherShareId(),
                                itemVoucher.getVoucherConfigDetailId(),
                                itemVoucher.getVoucherValueFixed(),
                                itemVoucher.getVoucherValuePercent(),
                                itemVoucher.getVoucherValueMax(),
                                itemVoucher.getDescription(),
                                itemVoucher.getImage(),
                                itemVoucher.getTitle());

                        // A voucher is usable only if it is "ACTIVE" and Util.checkVoucherValid
                        // accepts it for this serviceType and mServiceProviderId. The copy built
                        // above is used only for this check.
                        if (Util.checkVoucherValid(myVoucherDetail.getServiceCode(), serviceType, mServiceProviderId)
                                && myVoucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(itemVoucher.getId(),
                                    "",
                                    itemVoucher.getTitle(),
                                    1,
                                    itemVoucher.getCreateDate(),
                                    itemVoucher.getExpiredDate(),
                                    itemVoucher.getVoucherValueFixed(),
                                    itemVoucher.getTitle(),
                                    itemVoucher.getDescription(),
                                    itemVoucher.getVoucherValuePercent(),
                                    itemVoucher.getVoucherValueMax());
                            mListGiftCard.add(giftCard);
                            try {
                                // If reading a card's value throws, that card still stays in
                                // mListGiftCard but adds nothing to the total.
                                mSumPromotionAmount += giftCard.getValue();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // no usable voucher: leave the gift code views as they are
                    if (mListGiftCard == null || mListGiftCard.size() <= 0) {
                        return;
                    }
                    vInvisible = View.VISIBLE;
                }
            }
            lnGiftCode.setVisibility(vInvisible);
            viewGiftCode.setVisibility(vInvisible);
        }

        @Override
        protected void onPreExecute() {

            mDialog.show();
        }
    }

    public class InitLocalWithCardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class InitLocalTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class ValidateTransferTask extends AsyncTask<String, String, String> {

        public ValidateTransferTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class CheckTransferTask extends AsyncTask<String, String, String> {

        public CheckTransferTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class DebitTask extends AsyncTask<String, String, DebitResult> {

        public DebitTask() {
        }

        @Override
        protected DebitResult doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class InsertTransactionTask extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {

        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        private GetUserInfoListener mListener;

        GetUserInfoTask(String phoneNumber, GetUserInfoListener listener) {
            mPhoneNumber = phoneNumber;
            mListener = listener;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            WalletUserResponse result = walletUserService.getUserInfo(mPhoneNumber);
            // Error code "111" ends the session: the login flag is cleared and null is returned,
            // which onPostExecute turns into onExpired(). The call reads getErrorCode() directly,
            // so the service must not return a null response.
            if (result.getErrorCode().equals("111")) {
                try {
                    // This runs on the background thread. Any exception from hiding the dialog is
                    // swallowed so that the logout still happens.
                    mDialog.hide();
                } catch (Exception ex) {
                }
                SessionManager.getInstance(getActivity()).setLogin(false);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final WalletUserResponse result) {
            // Cleared first, so that a new user info request can be started from the callbacks
            // below.
            mGetUserInfoTask = null;

            if (result == null) {
                if (mListener != null) {
                    mListener.onExpired();
                }
            } else {
                String paymentCode = "";
                String ticketPrice = "";
                try {
                    // Only the "BUS" payment type starts a debit. Any other type leaves this task
                    // without further action.
                    if (paymentType.equalsIgnoreCase("BUS")) {
                        paymentCode = (mInquirePartnerResponse == null) ? "" : mInquirePartnerResponse.getPaymentCode();
                        ticketPrice = provinceId;
                    }
                } catch (Exception ex) {
                    paymentCode = "";
                    ticketPrice = "";
                }
                AwesomeDialogBuilder dialog = null;
                if (result != null) {
                    if (paymentType.equalsIgnoreCase("BUS")) {
                        boolean check = true;
                        // The debit needs the partner inquiry result. Without it nothing is sent
                        // and no dialog is shown.
                        if (mInquirePartnerResponse == null) {
                            check = false;
                        }
                        if (check) {
                            boolean networkAvailable = NetworkUtil.isAvailable(getActivity());
                            if (networkAvailable) {
                                // gửi debit tới core-app kèm danh sách gift card đã chọn
                                if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                                    mListIdGiftCardSelected = "";
                                    // Joins the selected gift card ids with ";" and no trailing
                                    // separator. For example, ids 5 and 8 give "5;8". If nothing
                                    // is selected, the previous value is kept, which is "" until a
                                    // selection is made.
                                    for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                                        GiftCard item = mListGiftCardSelected.get(i);
                                        mListIdGiftCardSelected = (i == 0 ? mListIdGiftCardSelected : (mListIdGiftCardSelected + ";")) + item.getId();
                                    }
                                }
                                // createTransactionResponse must already be set here, because its
                                // merchant order id is read without a null check.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "",
                                        tokenRefresh,
                                        mListIdGiftCardSelected,
                                        deviceInfo,
                                        "");

                                // The selected gift card ids travel with this debit request. The
                                // request also carries the refresh token and the device info held
                                // by this fragment.
                                mCoreAppDebitDiscountTask = new CoreAppDebitDiscountTask(coreAppDebitRequest);
                                mCoreAppDebitDiscountTask.execute();
                            } else {
                                new AwesomeErrorDialog(getActivity())
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setMessage(getString(R.string.str_network))
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        })
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .show();

                            }
                        }
                    }
                } else {
                    mDialog.hide();
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.error_dialog_title))
                            .setMessage("Vui lòng liên hệ quản trị hệ thống FenbeNo!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    getActivity().finish();
                                }
                            });
                    dialog.show();
                }

            }
        }
    }

    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private boolean mIsSuccess = false;

        GetUserInfoFinishTask(String phoneNumber, boolean isSuccess) {
            mPhoneNumber = phoneNumber;
            mIsSuccess = isSuccess;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {

            WalletUserService walletUserService = new WalletUserService();
            WalletUserResponse result = walletUserService.getUserInfo(mPhoneNumber);
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            // The field is cleared here and in onPostExecute, so that a null field means no
            // refresh is running.
            mGetUserInfoFinishTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse result) {
            mGetUserInfoFinishTask = null;
            pDialog.hide();
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    long balance = 0;
                    // Sums the available balance of every wallet account and stores it as text.
                    // Balances of 100000 and 50000 are stored as "150000". An account whose
                    // balance cannot be read is skipped.
                    for (WalletAccount item : result.getData().getWalletAccount()) {
                        try {
                            balance += item.getAvailableBalance();
                        } catch (Exception ex) {
                        }
                    }
                    // Any failure while reading the accounts leaves the stored balance as it was.
                    SessionManager.getInstance(getActivity()).setBalance(balance + "");
                } catch (Exception ex) {
                }
                // The success screen opens only for error code "00" and only when the task was
                // created with isSuccess set to true. Otherwise the balance is refreshed and the
                // fragment stays.
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00") && mIsSuccess) {
                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("paymentType", "BUS");
                    intent.putExtra("bookingBusSuccess", mBookingBusSuccess);
                    // Passes the gift card amount that was used, so the success screen can show
                    // it.
                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                    // These flags clear the current task, so going back from the success screen
                    // does not return to the booking flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

        }
    }
}

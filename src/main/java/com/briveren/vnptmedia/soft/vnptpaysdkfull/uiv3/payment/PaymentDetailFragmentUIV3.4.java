package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountMerchantTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Fragment that runs the last step of a payment. It reads the order state held in its fields and,
 * depending on mPaymentSelected, either debits the wallet, opens a card or bank screen, or creates
 * a new transaction for a linked account or a saved card token. The service type in paymentType
 * decides which extras go to the next screen, so every field a branch dereferences must be filled
 * before startPayment runs.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {

    /**
     * Log tag for every PLog call in this class.
     */
    public static final String TAG;

    public Activity activity;
    private WalletBankController mWalletUserController;

    /**
     * userId and walletId go into CreateTransactionRequest as strings, so walletId 0 is sent as
     * "0". phone is sent to GetUserInfoFinishTask after a PVI debit, and it becomes the receiver
     * shown on the QRCODE_TYPE1 result.
     */
    private String userId = "0", phone = "";
    private int walletId = 0;

    private MyTvNetIntent mMyTvNetIntent;

    private InquireResponse inquireResponse = null;

    /**
     * Gross order amount before discount, vouchers and fee. Every branch charges mSumAmount -
     * discountAmount - mSumAmountGiftCard + iFee. For example 100000 - 5000 - 20000 + 1100 =
     * 76100.
     */
    long mSumAmount = 0;
    /**
     * Both values are ints, so the charged-amount expression is evaluated as a long because
     * mSumAmount is a long. The receipts later cast it back to int.
     */
    private int discountAmount = 0, iFee = 0;

    /**
     * Chooses the funding branch in startPayment: WALLET, ATM or VISA, CONNECTED, or VISATOKEN,
     * compared case-insensitively. Any other value, including the empty default, makes
     * startPayment build a description and then do nothing else.
     */
    private String mPaymentSelected = "";
    /**
     * Chooses the description text and the service sub-branch. The comparison ignores case. A
     * value that no sub-branch matches under WALLET sends no debit, and startPayment returns
     * silently.
     */
    private String paymentType = "";
    private String supplierValue = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";

    private InitResponse mInitResponse = null;

    /**
     * Used directly as the description for VNEDU and BILLVNPT, and forwarded as an extra to the
     * VNEDU card screens.
     */
    private String billingInquireResponse;
    private InquirePartnerResponse inquirePartnerResponse;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;

    private BillDetail billDetail;

    private Student student;

    private String mServiceProviderId = "";
    private String supplierName = "";

    private String mMerchantOrderId = "";

    /**
     * Forwarded unchanged to the OTP screen. The CONNECTED branch for BILLVNPT reads its service
     * provider id, so it must be non-null on that path.
     */
    private CreateTransactionRequest mCreateTransactionRequest;
    /**
     * Every wallet debit is keyed on getMerchantOrderId() of this response, so it must be set
     * before a WALLET payment. If it is null, the exception is caught by the branch's outer try
     * and only logged, and no screen opens. The PVI branch overwrites it with the debit response
     * on success.
     */
    private CreateTransactionResponse createTransactionResponse;

    private CreateTransactionTask mCreateTransactionTask;
    private CreateTransactionWithTokenTask mCreateTransactionWithTokenTask;

    private String mBank = "";
    private String mTransactionId = "";
    /**
     * "1" routes ATM and VISA to the in-app bank form. Any other value, including the empty
     * default, opens the web payment screen.
     */
    private String bankConnectType = "";

    /**
     * Created eagerly so getCode() never meets a null object. Its code is the payment method sent
     * for a CONNECTED payment.
     */
    private WalletBankCustom mWalletBankCustom = new WalletBankCustom();

    /**
     * MYDATA receipts show this pack name and value in place of the supplier name and the gross
     * amount.
     */
    private String packNameMyData = "";
    private int packValueMyData = 0;

    /**
     * Gift cards chosen for this payment. Their ids are joined with ";" into
     * mListIdGiftCardSelected, and that string goes into every debit request.
     */
    private ArrayList<GiftCard> mListGiftCardSelected;
    private String mListIdGiftCardSelected = "";
    /**
     * Total voucher value. It is subtracted from the charged amount. The gift card id string is
     * rebuilt only when this value is above zero.
     */
    private int mSumAmountGiftCard = 0;

    /**
     * The session manager is looked up again at the start of startPayment, and that lookup
     * replaces this value.
     */
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Read from the session each time startPayment runs. It is sent in every wallet debit request
     * and as the card token for VISATOKEN.
     */
    private String tokenRefresh = "";

    /**
     * Sent unchanged in every wallet debit request.
     */
    private String deviceInfo = "";

    private WaterCompany waterCompany;

    /**
     * Forwarded to the result and OTP screens for several services. A CONNECTED KPLUS or VTVCAB
     * payment overwrites it with a "<n>#<paymentCode>##" string before the transaction is created.
     */
    private String historyDetail = "";

    private String dataSeachTrain = "";

    private SearchTrain searchTrain;

    private OlalaData olalaData;

    private QrVnPayContent mQrVnPayContent;
    private CheckQrCodeRequest checkQrCodeRequest;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;

    /**
     * Runs the selected payment. Step one builds a per-service description. Step two dispatches on
     * mPaymentSelected. Wallet debits are asynchronous, and their callbacks open the OTP, result
     * or retry screens. Most failures inside a callback end in paymentFail with a generic system
     * error message.
     */
    private void startPayment() {

        // Refreshes the session and token. A failure here is swallowed, so the previous manager
        // and token stay in use.
        try {
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();

        }catch (Exception e){

        }

        // The description stays empty for types not listed below, such as PVI, QRCODE, VTVCAB and
        // MYDATA. The CONNECTED branch may replace it.
        String description = "";
        // Only the CONNECTED branch reads this value. Every CONNECTED path except KPLUS reassigns
        // it, so "KPLUS" is what a connected KPLUS payment sends.
        String serviceProvider = "KPLUS";

        // This chain runs outside any try. For the matched type, the objects it dereferences must
        // be non-null, or startPayment throws. MYTV needs inquirePartnerResponse and
        // mMyTvNetIntent. The bill types need inquirePartnerMainResponse, OLALA needs olalaData,
        // QRCODE_TYPE1 needs checkQrCodeHccResponse, and KPLUS and FECREDIT need
        // inquirePartnerResponse.
        if (this.paymentType.equalsIgnoreCase("TOPUP")) {
            // Fields are comma-separated. With serviceType "S", provider "P" and phone "R" the
            // text is "Topup di dong tra truoc S,P,R,Android FenbeNo".
            description = "Topup di dong tra truoc " + this.serviceType + "," + this.mServiceProviderId + "," +
                    this.receivePhone + "," + "Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("BUYCARD")) {
            description = "Mua ma the di dong 37," + this.mServiceProviderId + "," + this.supplierValue + "," + "Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("VNEDU")) {
            description = this.billingInquireResponse;
        } else if (this.paymentType.equalsIgnoreCase("MYTV")) {
            // Joins service type, province, payment code and bill number with commas, then the
            // same "Android FenbeNo" suffix as the other types.
            description = "Thanh toan dich vu " + this.serviceType + "," + this.provinceId + "," + this.inquirePartnerResponse.getPaymentCode() + "," +
                    this.mMyTvNetIntent.getBillNumber() + "," + "Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("ELECTRIC") ||
                this.paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
                this.paymentType.equalsIgnoreCase("BILLORDER") || this.paymentType.equalsIgnoreCase("WATER")) {
            // Bill types send the inquire id from the partner response instead of free text.
            description = this.inquirePartnerMainResponse.getInquireId();
        } else if (this.paymentType.equalsIgnoreCase("BILLVNPT")) {
            description = billingInquireResponse;
        } else if (this.paymentType.equalsIgnoreCase("OLALA")) {
            description = "Mua ve may bay 53,OLALA," + this.olalaData.billcode + ",Android FenbeNo";
        } else if (this.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            description = this.inquirePartnerMainResponse.getInquireId();
        } else if (this.paymentType.equalsIgnoreCase("VIMO")) {
            // When searchTrain is null the payment id is written as "0". If searchTrain is
            // non-null, getVimoSaveBookingResult() must be non-null too.
            description = "Thanh toan dich vu ve tau 54,VIMO," +(searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId()+"" : "0")+ ",Android FenbeNo";
        }else if (this.paymentType.equalsIgnoreCase("QRCODE_TYPE1") ) {
            description = this.checkQrCodeHccResponse.getInquireId();
        }else if (this.paymentType.equalsIgnoreCase("KPLUS") || this.paymentType.equalsIgnoreCase("FECREDIT")) {
            // Sends the response's toString(). A CONNECTED KPLUS payment later replaces this with
            // a JSON string.
            description = this.inquirePartnerResponse.toString();
        }

        // Wallet payment: check the balance, join the gift card ids, then send one debit for the
        // matched service.
        if (this.mPaymentSelected.equalsIgnoreCase("WALLET")) {
            // The balance is kept as a string and must parse as a decimal integer. It is parsed
            // before the login check, so it runs even when the session is logged out.
            long currentBalance = Long.parseLong(mSessionManager.getBalance());
            // The local balance check applies only to a logged-in session. Otherwise the flow goes
            // straight to the debit.
            if (mSessionManager.isLoggedIn()) {
                // Compares the balance with the net charged amount. With balance 50000 and a net
                // amount of 76100 the dialog opens and no debit is sent.
                if (currentBalance < (mSumAmount - discountAmount - mSumAmountGiftCard + iFee)) {
                    new AwesomeInfoDialog(getContext())
                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                            .setMessage((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000 ?
                                    getResources().getString(R.string.insufficient_balance1) : getResources().getString(R.string.insufficient_balance))
                            .setNeutralButtonText((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000 ?
                                    "Đóng" : "Chọn nguồn tiền khác")
                            .setPositiveButtonText("Nạp tiền")
                            .setNeutralButtonClick(new Closure() {
                                // The neutral button has no action beyond closing the dialog.
                                @Override
                                public void exec() {
                                }
                            })
                            .setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // The amount is recomputed when the button is tapped, so it
                                    // reflects the fields at that moment, not when the dialog was
                                    // built. Below 30000 the newer cash-in screen opens with
                                    // processingPayment set. Otherwise the older cash-in screen
                                    // opens.
                                    if ((mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 30000) {
                                        Intent intent = new Intent(getContext(), ActivityCashIn.class);
                                        intent.putExtra("processingPayment", true);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            }).show();


                    // Stops here, so no debit is sent while the balance is short.
                    return;
                }
            }

            try {
                // Gift card ids are rebuilt only when vouchers add up to more than zero. Otherwise
                // the string keeps whatever value it already had.
                if (mSumAmountGiftCard > 0) {
                    mWalletUserController = new WalletBankController(activity);

                    if (mListGiftCardSelected != null && mListGiftCardSelected.size() > 0) {
                        // Cleared before joining, so a repeated call does not append to the ids
                        // from an earlier attempt. Cards 12, 15 and 20 give "12;15;20", with no
                        // leading or trailing separator.
                        mListIdGiftCardSelected = "";
                        for (int i = 0; i < mListGiftCardSelected.size(); i++) {
                            GiftCard giftCard = mListGiftCardSelected.get(i);
                            if (i == 0)
                                mListIdGiftCardSelected = mListIdGiftCardSelected + giftCard.getId();
                            else
                                mListIdGiftCardSelected = mListIdGiftCardSelected + ";" + giftCard.getId();
                        }
                    }

                }

            } catch (Exception ex) {
                // A failure while joining ids is only logged, and the debit still goes ahead with
                // whatever string was built.
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }

            // Every service branch below sends the same debit request: merchant order id, token,
            // gift card ids and device info. They differ in the extras handed to the OTP and
            // result screens.
            if (this.paymentType.equalsIgnoreCase("TOPUP")) {
                try {
                    // The merchant order id is turned into a string with + "", so a null id is
                    // sent as "null". The last argument is always empty here.
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            // The amount shown on the receipt is the net charge, clamped at zero
                            // when discount and vouchers exceed the gross plus the fee. For
                            // example 10000 - 0 - 20000 + 0 = -10000, which becomes 0.
                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                // The response data is JSON for a DebitObject. An empty or null
                                // body gives a null object and the generic error, and malformed
                                // JSON is caught below with the same message.
                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                // A non-empty OTP id means the debit waits for OTP entry on the
                                // next screen. Here the receipt carries mTransactionId, while the
                                // immediate-success path uses the transaction id from the debit
                                // response.
                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    // The receipt shows the source as the wallet and the fee as
                                    // "Miễn phí", which is the same literal on every wallet path.
                                    // The last two arguments are the gross amount as an int and 1.
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, supplierName, (int) mSumAmount, 1);
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    // The OTP screen receives the same debit request object and
                                    // the original create request.
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                // Any exception while parsing, or while building the OTP intent,
                                // ends in the generic error message.
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            // No OTP was needed, so the debit has already completed and the result
                            // screen opens.
                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                startActivity(intent);

                            } catch (Exception exception) {
                                // Exceptions here are only logged. paymentFail runs only if
                                // logging itself throws, so a failure at this point opens no
                                // screen.
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }

                        }

                        // The error code is looked up in Constants.ERRORS_WALLET. An unknown code
                        // or a null response shows the generic system error instead.
                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            // An expired session hands the message to Utility.retryLogin, and
                            // nothing else happens here.
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("KPLUS")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                    // setVoucherValue is wrapped, so a failure there leaves the
                                    // voucher value unset and the flow continues.
                                    try {
                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    } catch (Exception exception) {
                                    }
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    // The OTP screen receives sumAmount as an int.
                                    intent.putExtra("sumAmount", (int) mSumAmount);
                                    intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                    intent.putExtra("fee", iFee);
                                    intent.putExtra("feePercent", createTransactionResponse.getFeePercent());
                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                // The result screen receives sumAmount as a long here, while the
                                // OTP path sends an int. Reading a long extra with getIntExtra
                                // returns the default, so the receiving screen must read the type
                                // that each path sends.
                                intent.putExtra("sumAmount", mSumAmount);
                                // The result opens as the only activity of a new task, so Back
                                // does not return to this fragment. Only the KPLUS and VTVCAB
                                // results set these flags.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("VTVCAB")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                    try {
                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    } catch (Exception ex) {
                                    }
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("sumAmount", (int) mSumAmount);
                                    intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                    intent.putExtra("fee", iFee);
                                    intent.putExtra("feePercent", createTransactionResponse.getFeePercent());
                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("customerId", inquirePartnerResponse.getPaymentCode());
                                intent.putExtra("sumAmount", mSumAmount);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("BUYCARD")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, supplierName, (int) mSumAmount, 1);
                                    // Unlike KPLUS and MYTV, setVoucherValue is not wrapped here,
                                    // so a failure drops into the generic error handler.
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()),
                                        receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                // The type is passed as the literal "BUYCARD" rather than
                                // paymentType, so the case the caller used does not matter to the
                                // result screen.
                                intent.putExtra("paymentType", "BUYCARD");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                // The bundle is attached before it is filled and attached again
                                // under the same key once the card list is in it.
                                Bundle args = new Bundle();
                                intent.putExtra("BUNDLE", args);

                                List<CardDetail> cardRealList = new ArrayList<>();
                                // An empty responseData leaves an empty list, so the result screen
                                // always gets a list object for "listCards" on this path unless
                                // the JSON itself is the literal null.
                                if (!TextUtils.isEmpty(debitObject.getResponseData())) {

                                    Type itemsListType = new TypeToken<List<CardDetail>>() {
                                    }.getType();
                                    if (itemsListType != null){
                                        // For a List type Gson builds an ArrayList, which is why
                                        // the cast to Serializable below holds.
                                        cardRealList = new Gson().fromJson(debitObject.getResponseData(), itemsListType);
                                    }
                                }

                                args.putSerializable("listCards", (Serializable) cardRealList);

                                intent.putExtra("BUNDLE", args);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("MYDATA")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, packNameMyData, packValueMyData, 1);
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()),
                                        receivePhone, packNameMyData, packValueMyData, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                // The type is passed as the literal "MYDATA", as in BUYCARD.
                                intent.putExtra("paymentType", "MYDATA");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }

                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("VNEDU")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            receivePhone, supplierName, (int) mSumAmount, 1);
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("historyDetail", historyDetail);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);

                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", "VNEDU");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " +exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " +ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("MYTV")) {
                try {
                    CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                    new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                        @Override
                        public void onSuccess(CreateTransactionResponse wallet) {

                            int amount = 0;

                            if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                                amount = 0;
                            } else {
                                amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                            }

                            DebitObject debitObject;
                            try {

                                debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                                if (debitObject == null) {

                                    paymentFail(getString(R.string.text_alert_system_error));
                                    return;
                                }

                                if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                    PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                    Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                    TopupSuccess topupSuccess = new TopupSuccess(amount,
                                            "Ví VNPT Pay", "Miễn phí",
                                            discountAmount, mTransactionId,
                                            DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                            inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                    try {
                                        topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                    } catch (Exception ex) {
                                    }
                                    intent.putExtra("otpId", debitObject.getOtpId());
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("supplierValue", supplierValue);
                                    intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("provinceId", provinceId);
                                    // The OTP intent carries mytvnetIntent but no paymentType
                                    // extra, unlike the other services.
                                    intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                    intent.putExtra("serviceType", serviceType);
                                    intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                    intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                    startActivity(intent);
                                    return;
                                } else {
                                    PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            try {
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, debitObject.getTransactionId(),
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 1);
                                try {
                                    topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", "MYTV");
                                intent.putExtra("paymentResult", true);
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("serviceType", serviceType);

                                startActivity(intent);

                            } catch (Exception exception) {
                                try {
                                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                                } catch (Exception ex) {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            }
                        }

                        @Override
                        public void onFail(CreateTransactionResponse wallet) {
                            try {
                                if (wallet != null) {
                                    String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                            Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                    paymentFail(message);
                                } else {
                                    paymentFail(getString(R.string.text_alert_system_error));
                                }
                            } catch (Exception exception) {
                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }
                            return;
                        }

                        @Override
                        public void onExpire(String message) {
                            Utility.retryLogin(getActivity(), message); return;
                        }
                    }).execute();
                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            } else if (this.paymentType.equalsIgnoreCase("ELECTRIC") || this.paymentType.equalsIgnoreCase("ELECTRIC_V2")
                    || this.paymentType.equalsIgnoreCase("WATER")
                    || this.paymentType.equalsIgnoreCase("BILLVNPT")
                    || this.paymentType.equalsIgnoreCase("MYTVSELTCARE")
                    || this.paymentType.equalsIgnoreCase("BILLORDER")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail( getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);

                                // The same response object goes under different keys: WATER uses
                                // "inquirePartnerWaterResponse", and the other bill types use
                                // "inquirePartnerElectricResponse". The receiving screen picks the
                                // key by type.
                                if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                } else if (paymentType.equalsIgnoreCase("WATER")) {
                                    intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                    // waterCompany is optional and is added only when set.
                                    if (waterCompany != null)
                                        intent.putExtra("waterCompany", waterCompany);
                                }
                                else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                    // BILLVNPT sends the general inquire response and the partner
                                    // response instead of the bill response.
                                    intent.putExtra("provinceId", provinceId);
                                    intent.putExtra("receivePhone", receivePhone);
                                    intent.putExtra("inquireResponse", inquireResponse);
                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                    intent.putExtra("serviceType", serviceType);

                                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                    // This writes the same key and value already put above. The
                                    // second put simply replaces the first.
                                    intent.putExtra("createTransactionResponse", createTransactionResponse);
                                    intent.putExtra("qrContent", mQrVnPayContent);
                                }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                }
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            // Only this branch and QRCODE and VIMO log the exception before
                            // showing the generic error.
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("historyDetail", historyDetail);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                if (waterCompany != null)
                                    intent.putExtra("waterCompany", waterCompany);
                            }
                            else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("receivePhone", receivePhone);
                                intent.putExtra("inquireResponse", inquireResponse);
                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                intent.putExtra("serviceType", serviceType);
                            }else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                intent.putExtra("qrContent",mQrVnPayContent);
                            }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                            }

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else if (this.paymentType.equalsIgnoreCase("PVI")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {
                        try {
                            if (!wallet.getErrorCode().equalsIgnoreCase("00")) {
                                Intent intent;
                                // "98" returns to PVIActivity with IS_SUCCESS false and
                                // CALL_FROM_PAYMENT set.
                                if (wallet.getErrorCode().equalsIgnoreCase("98")) {
                                    intent = new Intent(getActivity(), PVIActivity.class);
                                    intent.putExtra("CALL_FROM_PAYMENT", true);
                                    intent.putExtra("IS_SUCCESS", false);
                                } else if (wallet.getErrorCode().equalsIgnoreCase("112") ||
                                        wallet.getErrorCode().equalsIgnoreCase("111") ||
                                        wallet.getErrorCode().equalsIgnoreCase("900")) {

                                    // These three codes hand over to Utility.retryTimeOut and open
                                    // no result screen.
                                    Utility.retryTimeOut(getActivity(), wallet.getErrorCode()); return;
                                } else {
                                    // Any other code opens the failed PVI result and passes the
                                    // raw code.
                                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                    intent.putExtra("paymentType", "PVI");
                                    intent.putExtra("isSuccess", false);
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("errorCode", wallet.getErrorCode());
                                }
                                startActivity(intent);
                                return;
                            }
                            // From here on createTransactionResponse holds the debit response, so
                            // the OTP intent below carries that instead of the created
                            // transaction.
                            createTransactionResponse = wallet;
                            PLog.d(TAG, PLog.LogCategory.UI, "data = " + wallet.getData());
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        try {
                            // There is no null check here. A null DebitObject skips the OTP step
                            // and goes on to the user-info refresh.
                            DebitObject debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                // Unlike the other services, this receipt gets no voucher value.
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);

                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                            // After a debit that needs no OTP, the user info is refreshed for
                            // phone before any screen opens. A successful refresh opens
                            // PVIActivity with IS_SUCCESS true. A failed refresh opens the failed
                            // PVI result.
                            new GetUserInfoFinishTask(phone, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                                @Override
                                public void onSuccess(WalletUserResponse wallet) {
                                    Intent intent = new Intent(getActivity(), PVIActivity.class);
                                    intent.putExtra("CALL_FROM_PAYMENT", true);
                                    intent.putExtra("IS_SUCCESS", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail() {
                                    Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                    intent.putExtra("paymentType", "PVI");
                                    intent.putExtra("isSuccess", false);
                                    intent.putExtra("paymentResult", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onExpire(String message) {
                                    Utility.retryLogin(getActivity(), message);
                                }
                            }).execute();
                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else if (this.paymentType.equalsIgnoreCase("QRCODE")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {


                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }
                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail( getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                intent.putExtra("qrContent", mQrVnPayContent);
                                // This puts "topupSuccess" a second time with the same value. The
                                // earlier put is replaced.
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, supplierName, (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("qrContent", mQrVnPayContent);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("checkQrRequest", checkQrCodeRequest);
                            intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else if (this.paymentType.equalsIgnoreCase("OLALA")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        DebitObject debitObject;
                        try {
                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("olala",olalaData);
                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            paymentFail(getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            // A missing or empty responseData gives a null olalaSuccess extra.
                            // Malformed JSON throws, and that is only logged.
                            OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(debitObject.getResponseData(),OlalaPaymentSuccess.class);

                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, supplierName, (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("olala",olalaData);
                            intent.putExtra("olalaSuccess",olalaPaymentSuccess);
                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " +exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        }
                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail(getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message);return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " +ex.getMessage());
            }

        }else if(this.paymentType.equalsIgnoreCase("VIMO")){
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
                new CoreAppDebitDiscountTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }

                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        receivePhone, supplierName, (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                                intent.putExtra("historyDetail", historyDetail);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                startActivity(intent);
                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            paymentFail(getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    receivePhone, supplierName, (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);

                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("historyDetail", historyDetail);
                            intent.putExtra("dataSeachTrain", dataSeachTrain);

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail(getString(R.string.text_alert_system_error));
                            }
                        }

                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        }else if (this.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            try {
                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(createTransactionResponse.getMerchantOrderId() + "", tokenRefresh, mListIdGiftCardSelected, deviceInfo, "");
               new CoreAppDebitDiscountMerchantTask(coreAppDebitRequest, getActivity(), new CoreAppDebitDiscountMerchantTask.CoreAppDebitDiscountListener() {
                    @Override
                    public void onSuccess(CreateTransactionResponse wallet) {

                        int amount = 0;

                        if ((int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee) < 0) {
                            amount = 0;
                        } else {
                            amount = (int) (mSumAmount - discountAmount - mSumAmountGiftCard + iFee);
                        }


                        DebitObject debitObject;
                        try {

                            debitObject = new Gson().fromJson(wallet.getData(), DebitObject.class);
                            if (debitObject == null) {

                                paymentFail(getString(R.string.text_alert_system_error));
                                return;
                            }

                            if (debitObject != null && debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                PLog.e(TAG, PLog.LogCategory.UI, "OTP");
                                Intent intent = new Intent(getActivity(), ActivityPaymentOtpConfirm.class);

                                // The OTP receipt has empty receiver and supplier strings. The
                                // result receipt below uses phone as the receiver.
                                TopupSuccess topupSuccess = new TopupSuccess(amount,
                                        "Ví VNPT Pay", "Miễn phí",
                                        discountAmount, mTransactionId,
                                        DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                        "", "", (int) mSumAmount, 1);
                                topupSuccess.setVoucherValue(mSumAmountGiftCard);
                                intent.putExtra("otpId", debitObject.getOtpId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("supplierValue", supplierValue);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("coreAppDebitRequest", coreAppDebitRequest);
                                intent.putExtra("createTransactionRequest", mCreateTransactionRequest);
                                intent.putExtra("qrContent",mQrVnPayContent);
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("voucherCode", "");
                                intent.putExtra("checkQrCodeResponse",checkQrCodeHccResponse);
                                intent.putExtra("checkQrRequest",checkQrCodeRequest);

                                startActivity(intent);

                                return;
                            } else {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }

                        try {
                            TopupSuccess topupSuccess = new TopupSuccess(amount,
                                    "Ví VNPT Pay", "Miễn phí",
                                    discountAmount, debitObject.getTransactionId(),
                                    DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                    phone, "", (int) mSumAmount, 1);
                            topupSuccess.setVoucherValue(mSumAmountGiftCard);

                            Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.putExtra("topupSuccess", topupSuccess);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);
                            intent.putExtra("qrContent", mQrVnPayContent);
                            intent.putExtra("voucherCode", "");
                            intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                            intent.putExtra("checkQrRequest",checkQrCodeRequest);

                            startActivity(intent);

                        } catch (Exception exception) {
                            try {
                                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + exception.getMessage());
                            } catch (Exception ex) {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        }

                    }

                    @Override
                    public void onFail(CreateTransactionResponse wallet) {
                        try {
                            if (wallet != null) {
                                String message = Constants.ERRORS_WALLET.get(wallet.getErrorCode()) == null ? getString(R.string.text_alert_system_error) :
                                        Constants.ERRORS_WALLET.get(wallet.getErrorCode());
                                paymentFail(message);
                            } else {
                                paymentFail( getString(R.string.text_alert_system_error));
                            }
                        } catch (Exception exception) {
                            paymentFail( getString(R.string.text_alert_system_error));
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onExpire(String message) {
                        Utility.retryLogin(getActivity(), message); return;
                    }
                }).execute();
            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        }
        } else if (this.mPaymentSelected.equalsIgnoreCase("ATM") || this.mPaymentSelected.equalsIgnoreCase("VISA")) {
            if (this.mPaymentSelected.equalsIgnoreCase("ATM")) {
                // Only ATM records the chosen bank in the local bank list. VISA does not.
                Utility.addListLocalBankSession(getContext(), mBank);
            }

            Intent intent;
            // The in-app form gets the full order state, including the fee and discount, so it can
            // run the payment itself.
            if (bankConnectType.equalsIgnoreCase("1")) {
                intent = new Intent(getActivity(), ActivityPaymentBankAdd.class);
                intent.putExtra("action", "PAYMENT");
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("receivePhone", receivePhone);
                // The bank form receives sumAmount as a long, while the web view below receives an
                // int. Each screen must read the matching type.
                intent.putExtra("sumAmount", mSumAmount);
                intent.putExtra("supplierValue", supplierValue);
                intent.putExtra("supplierName", supplierName);
                intent.putExtra("merchantOrderId", mMerchantOrderId);
                intent.putExtra("transactionId", mTransactionId);
                intent.putExtra("bank", mBank);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("inquireResponse", inquireResponse);
                try {
                    // With no init response, or tabs that fail the cast, the tabs extra is left
                    // out and the form still opens.
                    intent.putExtra("tabs", (Serializable) mInitResponse.getTabs());
                } catch (Exception exception) {
                }
                intent.putExtra("createTransactionResponse", createTransactionResponse);
                intent.putExtra("paymentSelected", mPaymentSelected);
                intent.putExtra("fee", iFee);
                intent.putExtra("discountAmount", discountAmount);

                if (paymentType.equalsIgnoreCase("VNEDU")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("student", student);
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                        || paymentType.equalsIgnoreCase("BILLORDER")) {
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                    // The bill types read the payment code here, so inquirePartnerMainResponse
                    // must be non-null on this path.
                    intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    // billDetail is optional for WATER and is added only when set.
                    if (billDetail != null)
                        intent.putExtra("billDetail", billDetail);
                    intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                    intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                    if (waterCompany != null)
                        intent.putExtra("waterCompany", waterCompany);
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("inquireResponse", inquireResponse);
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    intent.putExtra("olala", olalaData);
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    intent.putExtra("qrContent", mQrVnPayContent);
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("dataSeachTrain", dataSeachTrain);
                }
            } else {
                // The web payment screen loads the redirect URL from mInitResponse. That call has
                // no guard, so mInitResponse must be set whenever bankConnectType is not "1".
                intent = new Intent(getActivity(), ActivityWebviewPayment.class);
                intent.putExtra("action", "PAYMENT");
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("paymentSelected", mPaymentSelected);
                intent.putExtra("receivePhone", receivePhone);
                intent.putExtra("supplierValue", supplierValue);
                intent.putExtra("supplierName", supplierName);
                // The URL is read here once, when the intent is built.
                intent.putExtra("urlRedirect", mInitResponse.getRedirectUrl());
                intent.putExtra("merchantOrderId", mMerchantOrderId);
                intent.putExtra("provinceId", provinceId);
                // sumAmount is cast to int here, so the web screen must read it with getIntExtra.
                intent.putExtra("sumAmount", (int) mSumAmount);
                intent.putExtra("discountAmount", discountAmount);
                intent.putExtra("bankCode", mBank);
                intent.putExtra("fee", iFee);
                intent.putExtra("paymentSelected", mPaymentSelected);

                if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                    // nothing more to pass for these services
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("student", student);
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("billingInquireResponse", billingInquireResponse);
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                        || paymentType.equalsIgnoreCase("BILLORDER")) {
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                } else if (paymentType.equalsIgnoreCase("WATER")) {
                    intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                    // waterCompany is put even when it is null, unlike the bank-form path.
                    intent.putExtra("waterCompany", waterCompany);
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    intent.putExtra("inquireResponse", inquireResponse);
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("OLALA")) {
                    intent.putExtra("olala", olalaData);
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                    intent.putExtra("qrContent", mQrVnPayContent);
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    intent.putExtra("dataSeachTrain", dataSeachTrain);
                    intent.putExtra("historyDetail", historyDetail);
                } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB")) {
                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    intent.putExtra("qrContent", mQrVnPayContent);
                    intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                    intent.putExtra("checkQrRequest", checkQrCodeRequest);
                }
            }
            // Reached by both routes, so the intent always opens whichever screen was chosen
            // above.
            startActivity(intent);
        } else if (this.mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Linked account payment. It picks the service provider id, rewrites the description
            // for KPLUS and VTVCAB, and creates a new transaction instead of debiting an existing
            // one.
            if (paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("ELECTRIC")
                    || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")
                    || paymentType.equalsIgnoreCase("WATER")) {
                // These bill services pass their own provider id from mServiceProviderId.
                serviceProvider = mServiceProviderId;
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // BILLVNPT reuses the provider id from the original create request.
                serviceProvider = mCreateTransactionRequest.getServiceProviderId();
            } else if (paymentType.equalsIgnoreCase("OLALA") || paymentType.equalsIgnoreCase("MYTV")
                    || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                serviceProvider = mServiceProviderId;
            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                // the description carries the bill as a JSON payload
                historyDetail = "4#" + inquirePartnerResponse.getPaymentCode() + "##";
                // For a bill amount of 150000 and payment code "ABC" this gives
                // {"TRANS_RESPONSE_ID":"",...,"BILL_AMOUNT":"150000","PAYMENT_CODE":"ABC",...},
                // with every other field empty. serviceProvider is not reassigned and stays
                // "KPLUS".
                description = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                        + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\""
                        + inquirePartnerResponse.getPaymentCode()
                        + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                // VTVCAB uses prefix "5#" where KPLUS uses "4#". It builds the same JSON
                // description and sets the provider explicitly.
                historyDetail = "5#" + inquirePartnerResponse.getPaymentCode() + "##";
                description = "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                        + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\""
                        + inquirePartnerResponse.getPaymentCode()
                        + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}";
                serviceProvider = "VTVCAB";
            } else {
                // FECREDIT always sends "FEC". Any other type derives the provider id from
                // supplierValue.
                serviceProvider = paymentType.equalsIgnoreCase("FECREDIT") ? "FEC" : Util.getServiceProviderId(supplierValue);
            }

            // The amount sent is the gross mSumAmount, not the net charge. The method code comes
            // from the linked bank. This path sends "2" where the token path sends "3", and the
            // last three arguments stay empty.
            CreateTransactionRequest request = new CreateTransactionRequest("" + walletId, "VND", description,
                    "" + mSumAmount, userId, mWalletBankCustom.getCode(), serviceType, serviceProvider, "2", historyDetail, "",
                    "", "");
            // The task is kept in a field, so a later call replaces the reference to an earlier
            // task.
            mCreateTransactionTask = new CreateTransactionTask(request, true);
            mCreateTransactionTask.execute();
        } else if (this.mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // These services use mServiceProviderId and MYTV uses the fixed id "MYTVNET". Every
            // other type, KPLUS and VTVCAB included, derives the id from supplierValue. The
            // CONNECTED branch uses mServiceProviderId for MYTV instead.
            String serviceProviderId = paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("ELECTRIC")
                    || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                    || paymentType.equalsIgnoreCase("BILLORDER") || paymentType.equalsIgnoreCase("WATER")
                    || paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("OLALA")
                    || paymentType.equalsIgnoreCase("VIMO")
                    || paymentType.equalsIgnoreCase("MYTVSELTCARE")
                    || paymentType.equalsIgnoreCase("QRCODE_TYPE1") ? mServiceProviderId
                    : paymentType.equalsIgnoreCase("MYTV") ? "MYTVNET"
                    : Util.getServiceProviderId(supplierValue);

            // tokenRefresh fills the token slot, so the token read at the start of startPayment is
            // the one sent here.
            CreateTransactionRequest request = new CreateTransactionRequest("" + walletId, "VND", description,
                    "" + mSumAmount, userId, Constants.PAYMENT_TOKEN.getPaymentMethod(), serviceType, serviceProviderId, "3",
                    historyDetail, tokenRefresh, "", "");
            mCreateTransactionWithTokenTask = new CreateTransactionWithTokenTask(request);
            mCreateTransactionWithTokenTask.execute();
        }
    }

    /**
     * Stores storeName through TransactionHistoryWrapper and returns the value that
     * addTransactionHistory gives back. That value is also written to the error log under the tag
     * "devuser".
     */
    public long addTransactionHistory(String storeName) {

        TransactionHistoryWrapper transHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long l =  transHistoryWrapper.addTransactionHistory(storeName);
        Log.e("devuser", "===========: "+l);
        return  l;
    }
}

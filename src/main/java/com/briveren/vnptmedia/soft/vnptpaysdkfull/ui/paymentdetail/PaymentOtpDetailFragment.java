/*
 * Shows an OTP entry screen that finishes a payment created earlier in the flow, then opens a
 * result screen. onCreateView reads the payment type and the data for that type from the
 * arguments. When a code is entered, the PIN listener builds a CoreAppDebitRequestWithOtp from
 * otpId, the merchant order id of createTransactionResponse, the typed code, tokenRefresh and
 * deviceInfo. PVI payments run the inner AsyncTask and end in PVIActivity or
 * PaymentSuccessActivity; every other type runs CoreAppDebitDiscountWithOtpTask, whose callbacks
 * forward type-specific extras to PaymentSuccessActivity or show dialogs. onComplete and onError
 * handle WalletUserController replies, either storing the session and going home or showing
 * errors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.CoreAppDebitDiscountWithOtpTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Registered as the RequestListener of the WalletUserController built in onCreateView, so that
 * controller's replies arrive in onComplete and onError.
 */
public class PaymentOtpDetailFragment extends Fragment implements BaseController.RequestListener, View.OnClickListener {

    /**
     * Set in onAttach to the host Activity before any view is created.
     */
    public Activity activity;
    private static final String TAG = PaymentOtpDetailFragment.class.getName();
    private PinEntryEditText mOtpEditText;
    private ImageView mBack;
    private ImageView mBackImage;
    private WalletUserController mWalletUserController;
    private TextView mInvalidPhone;
    private ErrorAlertDialogFragment mErrorFragment;
    /**
     * Counts onError replies that arrive while the network is up; onCreateView resets it to 0, and
     * the second such reply opens the phone-ban dialog.
     */
    private int mInvalidCount;
    /**
     * Copied from the session phone in onCreateView; masked for display, and sent by validateOTP
     * and GetUserInfoFinishTask.
     */
    private String mPhoneNumber = "";
    private TextView mOtpDes;
    private int mOtpClickedCount;
    /**
     * Sent only by the network-retry validateOTP call in onError; the debit requests use otpId
     * instead.
     */
    private String mOtpId = "";
    /**
     * Last code entered, kept so the retry button in onError can resend the same code.
     */
    private String mOtpStr;
    private CheckQrCodeRequest checkQrCodeRequest;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private QrVnPayContent mQrVnPayContent;
    private String supplierValue = "";
    /**
     * Replaced by the "topupSuccess" argument; onSuccess writes the transaction id into it before
     * sending it to PaymentSuccessActivity.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    /**
     * Progress dialog created in onCreateView; shown only for the PVI request and hidden in
     * onPostExecute or by either notice dialog button.
     */
    private AwesomeProgressDialog mDialog = null;
    private CreateTransactionResponse createTransactionResponse;
    private String debitGiftcardStatus = "";
    /**
     * Read from the arguments with a default of 0 and passed on unchanged to
     * PaymentSuccessActivity.
     */
    private int mSumAmountGiftCard = 0;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());
    /**
     * Session token key read in onCreate when logged in; stays "" otherwise, and is put into every
     * debit request.
     */
    private String tokenRefresh = "";
    /**
     * Pipe-joined device description built in onCreate and put into every debit request.
     */
    private String deviceInfo = "";
    private OlalaData olalaData;

    /**
     * Shared by ELECTRIC, ELECTRIC_V2, WATER and MYTVSELTCARE; for WATER it is read from the
     * "inquirePartnerWaterResponse" key but held under the same type.
     */
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    /**
     * OTP id from the arguments; used by both the PVI and the non-PVI request builders.
     */
    private String otpId = "";
    /**
     * Selects which extra arguments are read and which extras go to the result screen; every
     * comparison ignores case.
     */
    private String paymentType = "";

    /**
     * Filled only for VNEDU and VIMO and forwarded unchanged on success.
     */
    private String historyDetail = "";
    private WaterCompany waterCompany;
    private String provinceId = "";
    private String serviceType = "";
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Filled only for VIMO and forwarded with historyDetail on success.
     */
    private String dataSeachTrain = "";

    /**
     * One error dialog shared by every failure path; each caller sets the message and usually the
     * button action before show, so the most recent setErrorButtonClick decides what the button
     * does.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Used for code "98" on the non-PVI path; its buttons lead home or to the phone dialer.
     */
    private AwesomeNoticeDialog mAwesomeNoticeDialog;


    /**
     * Hides the soft keyboard for the window holding the given view; any exception, such as a null
     * context after detaching, is caught and ignored.
     */
    public void hideKeyboardFrom(View view) {
        try {
            // INPUT_METHOD_SERVICE is read through getContext, so this needs the fragment to be
            // attached.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host before onCreate and onCreateView run.
        this.activity = activity;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
        // Closes the network-error dialog left open by onError, whose retry button leads here.
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }
        if (response != null && response.getErrorCode().equals("00")) {

            Gson gson = new Gson();

            if (response.getData() != null) {

                WalletInfor walletInfor = gson.fromJson(response.getData().toString(),
                        WalletInfor.class);
                WalletUser walletUserInfo = walletInfor.getWalletUser();
                if (walletUserInfo != null) {
                    mSessionManager.createLoginSession(walletUserInfo, walletInfor, response.getTokenRefresh(),
                            mSessionManager.getPassword());
                }

            }
            Intent i = new Intent(getActivity(), ActivityHome.class);
            // NEW_TASK with CLEAR_TASK ends the current task, so Back from the home screen cannot
            // return to this OTP screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
        if (mSessionManager.isLoggedIn()) {
            phone = mSessionManager.getPhoneNumber();
            active_balance = mSessionManager.getBalance();
            tokenRefresh = mSessionManager.getTokenKey();
        }
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String macAddress = info.getMacAddress();
        // Seven pipe-separated fields: UUID, UUID, Build.SERIAL, OS release, Wi-Fi MAC, the
        // literal 1 and UUID again, e.g. "u|u|S|10|m|1|u".
        deviceInfo = Utility.getUUID(getActivity()) + "|" + Utility.getUUID(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + macAddress + "|1|" + Utility.getUUID(getActivity());
    }

    private String userId = "";
    private String userName = "";
    private String email = "";
    /**
     * Session phone set in onCreate; onCreateView copies it into mPhoneNumber.
     */
    private String phone = "";
    private String active_balance = "";
    private int invalidOtp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        mDialog = new AwesomeProgressDialog(getActivity());
        // Starts with a button that does nothing; later callers replace the button action before
        // showing the dialog.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setTitle(getString(R.string.phone_ban_dialog_title)).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
            }
        }).setButtonText(getString(R.string.dialog_ok_button));

        // Both buttons hide mDialog first; "Bỏ qua" restarts ActivityHome in a cleared task, and
        // "Liên hệ" opens the dialer.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ").
                        setNeutralButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                mDialog.hide();
                                final Intent intent = new Intent(getActivity(), ActivityHome.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the number in the dialer; the user still
                        // places the call.
                        intent.setData(Uri.parse("tel:" + "18000000"));
                        startActivity(intent);
                    }
                });
        mBack = (ImageView) view.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Resets the failure count each time the view is rebuilt, so the phone-ban dialog in
        // onError needs two new failures.
        mInvalidCount = 0;

        // Any exception here, such as a missing arguments bundle or a null paymentType reaching
        // equalsIgnoreCase, is logged, and fields not yet read keep their defaults.
        try {
            supplierValue = getArguments().getString("supplierValue");
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            // Comes from the session phone read in onCreate, not from the arguments.
            mPhoneNumber = phone;
            paymentType = getArguments().getString("paymentType");
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
            // These checks are independent, but only one can match because each compares the same
            // value with a different literal.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = getArguments().getString("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            }
            if (paymentType.equalsIgnoreCase("WATER")) {
                // WATER stores its inquiry under the electric response type and also keeps the
                // water company for the result screen.
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            }
            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                provinceId = getArguments().getString("provinceId");
                serviceType = getArguments().getString("serviceType");
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            }
            if (paymentType.equalsIgnoreCase("QRCODE")) {
                checkQrCodeRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            }
            if (paymentType.equalsIgnoreCase("OLALA")) {
                olalaData = (OlalaData) getArguments().getSerializable("olala");
            }
            // MYTVSELTCARE reads both the QR content and the electric-type inquiry, and forwards
            // both on success.
            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                mQrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            }

            if (paymentType.equalsIgnoreCase("VIMO")) {
                dataSeachTrain = getArguments().getString("dataSeachTrain");
                historyDetail = getArguments().getString("historyDetail");
            }
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // Keeps the characters after the sixth, e.g. "0912345678" shows as "******5678"; a
        // six-character number shows only "******", and shorter ones keep the bare mask.
        String phone = "******";
        if (mPhoneNumber.length() > 5) {
            phone += mPhoneNumber.substring(6, mPhoneNumber.length());
        }
        mOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + phone);
        // Finds the same backImg view as mBack, so this listener replaces the earlier one with
        // identical behaviour.
        mBackImage = (ImageView) view.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mOtpEditText = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        // Limits the entry to six numeric characters.
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);
        // This fragment becomes the controller's listener, so its replies reach onComplete and
        // onError.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                // Stores the code so a network retry can reuse it, checks connectivity, then picks
                // the PVI task or the shared debit task.
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    mOtpStr = str.toString();
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // Only the PVI branch shows the progress dialog; onPostExecute of the
                        // inner task hides it.
                        if (paymentType.equalsIgnoreCase("PVI")) {
                            mDialog.show();
                            // Field order: otpId, merchant order id, typed code, two empty
                            // strings, tokenRefresh and deviceInfo, the same as the non-PVI
                            // branch.
                            CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr,
                                    "", "", tokenRefresh, deviceInfo);
                            CoreAppDebitDiscountWithOtpTaskPVI mCoreAppDebitDiscountWithOtpTaskPVI = new CoreAppDebitDiscountWithOtpTaskPVI(coreAppDebitRequestWithOtp);
                            mCoreAppDebitDiscountWithOtpTaskPVI.execute();
                        } else {
                            // Any exception while building or starting the task is caught without
                            // showing anything.
                            try {
                                CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), mOtpStr,
                                        "", "", tokenRefresh, deviceInfo);
                                CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp, getActivity(), new CoreAppDebitDiscountWithOtpTask.CoreAppDebitDiscountWithOtpListener() {
                                    @Override
                                    public void onSuccess(CheckTransactionStatusResponseV2 data) {
                                        try {
                                            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                            Gson gson = new Gson();
                                            // Parses the reply's responseData as DebitObject; its
                                            // transaction id goes into mTopupSuccess. Any
                                            // exception in this block, such as unparsable data,
                                            // leads to the busy dialog, whose button goes back.
                                            DebitObject purchaseDiscountResponse = gson.fromJson(data.getResponseData(),
                                                    DebitObject.class);
                                            PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                            final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            mTopupSuccess.setTransactionId(purchaseDiscountResponse.getTransactionId());
                                            intent.putExtra("topupSuccess", mTopupSuccess);
                                            intent.putExtra("paymentType", paymentType);
                                            intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                            // For BUYCARD, the DebitObject's own responseData
                                            // holds a JSON list of CardDetail; an empty value
                                            // leaves an empty list. Gson turns a List type into an
                                            // ArrayList, which is why the Serializable cast holds.
                                            if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                                List<CardDetail> listCards = new ArrayList<>();
                                                if (!TextUtils.isEmpty(purchaseDiscountResponse.getResponseData())) {
                                                    Type type = new TypeToken<List<CardDetail>>() {
                                                    }.getType();
                                                    if (type != null) {
                                                        listCards = gson.fromJson(purchaseDiscountResponse.getResponseData(), type);
                                                    }
                                                }
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("listCards", (Serializable) listCards);
                                                intent.putExtra("BUNDLE", bundle);
                                            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                                                // ELECTRIC, ELECTRIC_V2 and WATER also send the
                                                // payment code as "customerId"; a null inquiry
                                                // throws here and lands in the catch below.
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            } else if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                                if (waterCompany != null) {
                                                    intent.putExtra("waterCompany", waterCompany);
                                                }
                                            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                intent.putExtra("provinceId", provinceId);
                                                intent.putExtra("inquireResponse", inquireResponse);
                                                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                intent.putExtra("serviceType", serviceType);
                                            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                                                intent.putExtra("qrContent", mQrVnPayContent);
                                                intent.putExtra("voucherCode", "");
                                                intent.putExtra("checkQrRequest", checkQrCodeRequest);
                                                intent.putExtra("checkQrCodeResponse", checkQrCodeHccResponse);
                                            } else if (paymentType.equalsIgnoreCase("OLALA")) {

                                                // OLALA parses the inner responseData again, this
                                                // time as OlalaPaymentSuccess, and sends it with the
                                                // olalaData from the arguments.
                                                OlalaPaymentSuccess olalaSuccess = gson.fromJson(purchaseDiscountResponse.getResponseData(),
                                                        OlalaPaymentSuccess.class);
                                                intent.putExtra("olala", olalaData);
                                                intent.putExtra("olalaSuccess", olalaSuccess);
                                            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                                intent.putExtra("qrContent", mQrVnPayContent);

                                            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                intent.putExtra("historyDetail", historyDetail);
                                                intent.putExtra("dataSeachTrain", dataSeachTrain);
                                            }
                                            // The success screen becomes the only activity in a
                                            // new task, so Back cannot return to the payment flow.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            mAwesomeErrorDialog.
                                                    setMessage("Hệ thống đang bận, " +
                                                            "vui lòng thử lại!"
                                                    ).setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onFail(CheckTransactionStatusResponseV2 data) {
                                        try {
                                            if (data != null) {
                                                // Code "98" opens the notice dialog instead of the
                                                // error dialog, so the user can go home or open the
                                                // dialer.
                                                if (data.getErrorCode().equalsIgnoreCase("98")) {
                                                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                                    mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                                                } else if (data.getErrorCode().equalsIgnoreCase("05")) {
                                                    // For "05" the button does nothing, so the user
                                                    // stays on this screen and may type another code.
                                                    mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(data.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(data.getErrorCode()))
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {

                                                        }
                                                    }).show();
                                                } else {
                                                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                                    // A code with no entry in ERRORS_WALLET gets the
                                                    // generic busy message; either way, the button
                                                    // returns to the previous screen.
                                                    mAwesomeErrorDialog.setMessage(Constants.ERRORS_WALLET.get(data.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(data.getErrorCode()))
                                                    .setErrorButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            getActivity().onBackPressed();
                                                        }
                                                    }).show();
                                                }
                                            } else {
                                                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().onBackPressed();
                                                    }
                                                }).show();
                                            }
                                        } catch (Exception e) {
                                            // Same result as a null reply: generic message, and
                                            // the button goes back.
                                            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                            mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().onBackPressed();
                                                }
                                            }).show();
                                        }
                                    }

                                    @Override
                                    public void onExpire(String message) {
                                        // Session-expiry replies go to Utility.retryLogin with the
                                        // server's message instead of a dialog.
                                        Utility.retryLogin(getActivity(), message);
                                    }
                                });
                                mCoreAppDebitDiscountWithOtpTask.execute();
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .show();
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        if (!NetworkUtil.isAvailable(getActivity())) {
            // Skips the dialog while the host activity is finishing, since there is nothing left
            // to show it on.
            if (!getActivity().isFinishing()) {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(getActivity())) {
                    mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                                @Override
                                public void onNegativeClick(int requestId, Intent data) {
                                    getActivity().finishAffinity();
                                }

                                @Override
                                public void onPositiveClick(int requestId, Intent data) {
                                    // Resends the saved phone, mOtpId and last code for the
                                    // change-device OTP check.
                                    mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
                                }
                            }
                    );
                    // Non-cancelable, so the user must pick retry or leave.
                    mErrorFragment.setCancelable(false);
                    WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }

        } else {
            mInvalidCount++;

            mInvalidPhone.setVisibility(View.VISIBLE);
            if (response != null) {
                mInvalidPhone.setText(response.getErrorDescription());
                Log.d(TAG, "errorCode = " + response.getErrorCode());
            }
            // Posting through the OTP field runs the hide on the UI thread 5000 ms after each
            // error.
            mOtpEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInvalidPhone.setVisibility(View.GONE);
                }
            }, 5000);

            // Strict equality: the dialog opens on the second failure only; a third or later
            // failure does not open it again.
            if (mInvalidCount == 2) {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                PhoneBanAlertDialogFragment fragment = PhoneBanAlertDialogFragment.newInstance(getResources().getDimensionPixelSize(R.dimen.dialog_padding_left), getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), fragment);

            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(PaymentOtpDetailFragment.class.getSimpleName());
        }
    }

    /**
     * Non-static inner task, so it can use the fragment's mDialog, mPhoneNumber,
     * mAwesomeErrorDialog and getActivity() from its callbacks.
     */
    public class CoreAppDebitDiscountWithOtpTaskPVI extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        /**
         * The request is fixed when the task is built; execute() is called with no arguments.
         */
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTaskPVI(CoreAppDebitRequestWithOtp pCoreAppDebitRequestWithOtp) {
            mCoreAppDebitRequestWithOtp = pCoreAppDebitRequestWithOtp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... urls) {

            WalletService walletService = new WalletService();
            CheckTransactionStatusResponseV2 responseObj = walletService.coreAppDebitDiscountWithOtp
                    (mCoreAppDebitRequestWithOtp);
            return responseObj;
        }

        @Override
        protected void onPostExecute(CheckTransactionStatusResponseV2 data) {
            mDialog.hide();
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            // A null reply or a null code shows the busy message without setting a new button
            // action, so the no-op button from onCreateView stays, because the callbacks that
            // change it run only for non-PVI types.
            if (data != null && data.getErrorCode() != null) {
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    hideKeyboardFrom(mOtpEditText);
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + data.getErrorCode());
                    try {
                        Gson gson = new Gson();
                        // Parsed inside the try, so unparsable data is logged at 606 and no screen
                        // is opened.
                        DebitObject purchaseDiscountResponse = gson.fromJson(data.getResponseData(),
                                DebitObject.class);
                        // User info is refreshed before navigating; onSuccess opens PVIActivity as
                        // a success, and onFail opens PaymentSuccessActivity as a failed PVI
                        // payment.
                        new GetUserInfoFinishTask(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {

                            @Override
                            public void onExpire(String message) {
                                Utility.retryLogin(getActivity(), message);
                            }

                            @Override
                            public void onSuccess(WalletUserResponse data) {
                                final Intent intent = new Intent(getActivity(), PVIActivity.class);
                                intent.putExtra("CALL_FROM_PAYMENT", true);
                                intent.putExtra("IS_SUCCESS", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail() {
                                final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                intent.putExtra("paymentType", "PVI");
                                intent.putExtra("isSuccess", false);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        }).execute();
                    } catch (Exception e) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + e.getMessage());

                    }

                } else if (data.getErrorCode().equalsIgnoreCase("98")) {
                    final Intent intent = new Intent(getActivity(), PVIActivity.class);
                    intent.putExtra("CALL_FROM_PAYMENT", true);
                    intent.putExtra("IS_SUCCESS", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("paymentType", "PVI");
                    intent.putExtra("isSuccess", false);
                    // Passes the server code so the failure screen can show which error occurred.
                    intent.putExtra("errorCode", data.getErrorCode());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } else {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!").show();
            }
        }
    }
}

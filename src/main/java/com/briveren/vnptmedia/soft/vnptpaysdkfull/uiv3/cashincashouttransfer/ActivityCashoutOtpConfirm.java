package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.CashOutService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.OtpService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityCashoutOtpConfirm extends BaseActivity {
    private CashIn cashInResponse;
    private CashOut cashOutResponse;
    private int fee;
    private UIV3NavigationBar uiv3NavigationBar;
    private String userId = "", userName = "", email = "", phone = "", active_balance = "";
    private long sumAmount = 0;
    private boolean processingPayment = false;
    private WalletBankCustom walletBankConnected;
    private UIV3TextView textGuide, textResendOtp;
    private UIV3Button buttonContinue;
    private UIV3InputOtpView inputNormalView;
    private String otpId = "";
    private UIV3TextView textOtpWarning;
    private String mPhoneNumber;
    private AwesomeProgressDialog mDialog = null;
    private ConfirmOtpTask mAuthTask = null;
    private CashOutExcuteTask mCashOutExcuteTask = null;
    private String mOtpStr;

    private void configTextInputOtp() {
        if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK")) {
            inputNormalView.setFilters('\u0007');
            inputNormalView.setHintText("000 0000");
        } else if (walletBankConnected.getCode().equalsIgnoreCase("BIDV")
                || walletBankConnected.getCode().equalsIgnoreCase("SCB")
                || walletBankConnected.getCode().equalsIgnoreCase("VIETINBANK")
                || walletBankConnected.getCode().equalsIgnoreCase("SEABANK")
                || walletBankConnected.getCode().equalsIgnoreCase("VIETCOMBANK")
                || walletBankConnected.getCode().equalsIgnoreCase("SACOMBANK")) {
            inputNormalView.setFilters('\u0006');
            inputNormalView.setHintText("000 000");
        } else if (walletBankConnected.getCode().equalsIgnoreCase("MB")) {
            inputNormalView.setFilters('\b');
            inputNormalView.setHintText("0000 0000");
        } else {
            inputNormalView.setFilters('\u0006');
            inputNormalView.setHintText("000 000");
        }
        if (walletBankConnected.getCode().equalsIgnoreCase("SHB")
                || walletBankConnected.getCode().equalsIgnoreCase("MSB")) {
            inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (walletBankConnected.getCode().equalsIgnoreCase("SHB") && cashInResponse != null && cashInResponse.getAuthMethod() != null) {
            if ("ESECURE".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                textGuide.setText(getResources().getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.text_note_otp_shb,
                        cashInResponse.getAuthValue() != null ? cashInResponse.getAuthValue() : ""));
                inputNormalView.setFilters(3);
                inputNormalView.setHintText("000");
            } else if ("TOKEN".equalsIgnoreCase(cashInResponse.getAuthMethod())) {
                textGuide.setText(getResources().getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.text_note_otp_shb_1,
                        cashInResponse.getAuthValue() != null ? cashInResponse.getAuthValue() : ""));
                inputNormalView.setFilters(6);
                inputNormalView.setHintText("000 000");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_otp);

        userName = SessionManager.getInstance(this).getUsername();
        userId = SessionManager.getInstance(this).getWalletUserId();
        email = SessionManager.getInstance(this).getEmail();
        phone = SessionManager.getInstance(this).getPhoneNumber();
        if (phone != null) {
            mPhoneNumber = phone;
        }
        active_balance = SessionManager.getInstance(this).getBalance();

        mDialog = new AwesomeProgressDialog(ActivityCashoutOtpConfirm.this);

        getIntentData();
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textGuide = findViewById(R.id.text_guide);
        textResendOtp = findViewById(R.id.text_resend_otp);
        buttonContinue = findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Nhập Mã OTP");
        String textStr;
        String textPhoneNumber;

        textPhoneNumber = Utility.convertPhone(mPhoneNumber);
        textStr = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + textPhoneNumber;
        final SpannableString spannString = new SpannableString(textStr);
        ForegroundColorSpan neutral = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900));
        spannString.setSpan(neutral, textStr.indexOf(textPhoneNumber), textStr.indexOf(textPhoneNumber) + textPhoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bois = new StyleSpan(Typeface.BOLD);
        spannString.setSpan(bois, textStr.indexOf(textPhoneNumber), textStr.indexOf(textPhoneNumber) + textPhoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textGuide.setText(spannString);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        inputNormalView = findViewById(R.id.edit_otp);
        inputNormalView.setInputType(InputType.TYPE_CLASS_NUMBER);
        configTextInputOtp();
        buttonContinue.setButtonState(false, false);
        textResendOtp.setVisibility(View.GONE);
        textOtpWarning = findViewById(R.id.text_otp_warning);
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isEnable = true;
                if (s.length() < 6) {
                    isEnable = false;
                }
                buttonContinue.setButtonState(isEnable, isEnable);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOtpStr = inputNormalView.getText().trim().replaceAll(" ", "");
                startPayment();
            }
        });

    }

    private void getIntentData() {
        try {
            otpId = getIntent().getStringExtra("otpId");
            sumAmount = getIntent().getLongExtra("sumAmount", 0);
            walletBankConnected = (WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
            cashOutResponse = (CashOut) getIntent().getSerializableExtra("cashOutResponse");
            mPhoneNumber = phone;
            fee = getIntent().getIntExtra("fee", 0);
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
    }


    private void startPayment() {
        if (NetworkUtil.isAvailable(this)) {
            mDialog.show();
            if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK") ||
                    walletBankConnected.getCode().equalsIgnoreCase("MB")) {
                mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), mOtpStr);
                mCashOutExcuteTask.execute();
            } else {
                mAuthTask = new ConfirmOtpTask(otpId, mOtpStr);
                mAuthTask.execute();
            }

        } else {
            PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Network is not available");
            if (Utility.isValid(this)) {
                new AwesomeErrorDialog(this)
                        .setTitle(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.phone_ban_dialog_title))
                        .setMessage(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.str_network))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.dialog_ok_button)).show();
            } else {
                PLog.e("FENBENO-DEV", PLog.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    public class ConfirmOtpTask extends AsyncTask<String, String, Result> {
        private final String mOtpId;
        private final String mOtpStr;

        ConfirmOtpTask(String otpId, String otpStr) {
            mOtpId = otpId;
            mOtpStr = otpStr;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Result doInBackground(String... params) {
            Otp otp = new Otp();
            otp.setId(mOtpId);
            otp.setAdditionalInfo(mOtpStr);
            OtpService otpService = new OtpService();
            Result result = otpService.validateOTP(otp);
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return result;
        }

        @Override
        protected void onPostExecute(final Result result) {
            mAuthTask = null;
            try {
                Utility.hideKeyboard(ActivityCashoutOtpConfirm.this, getCurrentFocus());
            }catch (Exception e){}
            if (result != null) {

                if (result.getErrorCode().equalsIgnoreCase("00")) {

                    mCashOutExcuteTask = new CashOutExcuteTask(Long.parseLong(userId), phone);
                    mCashOutExcuteTask.execute();

                } else {
                    mDialog.hide();
                    if (result.getErrorCode().equalsIgnoreCase("112") ||
                            result.getErrorCode().equalsIgnoreCase("111") ||
                            result.getErrorCode().equalsIgnoreCase("900")
                    ) {
                        SessionManager.getInstance(ActivityCashoutOtpConfirm.this).setLogin(false);
                        Utility.retryTimeOut(ActivityCashoutOtpConfirm.this, (result.getErrorCode()));
                    } else {
                        String content = "Hệ thống đang bận, vui lòng thử lại!" ;
                        if (Constants.ERRORS_WALLET.get(result.getErrorCode()) != null) {
                            content = Constants.ERRORS_WALLET.get(result.getErrorCode());
                        }
                        new AwesomeErrorDialog(ActivityCashoutOtpConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.app_name))
                                .setMessage(content)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            } else {
                mDialog.hide();
                new AwesomeErrorDialog(ActivityCashoutOtpConfirm.this)
                        .setButtonText(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.dialog_ok_button))
                        .setTitle(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }
    }

    public class CashOutExcuteTask extends AsyncTask<String, String, CashOut> {
        private final long mUserId;
        private final String mOtp;

        CashOutExcuteTask(long userId, String otpStr) {
            mOtp = otpStr;
            mUserId = userId;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected CashOut doInBackground(String... params) {

            CashOutRequest cashOutRequest = new CashOutRequest();

            if (walletBankConnected != null) {
                cashOutRequest.setAccountId(walletBankConnected.getCardNumber());
                cashOutRequest.setActiveId(walletBankConnected.getActiveId() == null ? "" : walletBankConnected.getActiveId());
                cashOutRequest.setAmount(sumAmount + "");
                cashOutRequest.setBankId(walletBankConnected.getId());
                cashOutRequest.setBankName(walletBankConnected.getCode());

                if (walletBankConnected.getIssueDate() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = sdf.parse(walletBankConnected.getIssueDate() + " 00:00:00");
                        String month = DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10 ? "0" + DateProc.getMonth(DateProc.createDateTimestamp(date)) :
                                DateProc.getMonth(DateProc.createDateTimestamp(date)) + "";
                        String year = DateProc.getYear(DateProc.createDateTimestamp(date)) + "";
                        cashOutRequest.setCardDate(month + "/" + year);
                    } catch (Exception e) {
                    }
                } else {
                    cashOutRequest.setCardDate("");
                }
                cashOutRequest.setCardName(walletBankConnected.getAccountName());
                cashOutRequest.setCode("CWR");
                cashOutRequest.setCurencyCode("VND");
                cashOutRequest.setCusCode(phone);
                cashOutRequest.setDeposit("0");
                cashOutRequest.setDescription("Rut tien ve vi");
                cashOutRequest.setMerchantId("1102");
                cashOutRequest.setPmtType("1");
                cashOutRequest.setWalletId(walletBankConnected.getWalletId());
            }

            CashOutService cashOutService = new CashOutService();
            CashOut out = new CashOut();
            if (walletBankConnected.getCode().equalsIgnoreCase("VIETBANK") ||
                    walletBankConnected.getCode().equalsIgnoreCase("MB")) {
                out = cashOutService.cashOutByATMVietBank(cashOutRequest, cashOutResponse.getTransactionIdToPartner(), mOtp);
            } else {
                out = cashOutService.cashOutByATM(cashOutRequest);
            }
            return out;
        }

        @Override
        protected void onPostExecute(final CashOut cashOut) {
            mCashOutExcuteTask = null;
            mDialog.hide();
            try {
                Utility.hideKeyboard(ActivityCashoutOtpConfirm.this, getCurrentFocus());
            }catch (Exception e){}

            if (cashOut != null) {

                if (cashOut.getErrorCode().equalsIgnoreCase("00")) {

                    // update balance
                    try {
                        String availableBalance = cashOut.getAvailableBalance();
                        if (!TextUtils.isEmpty(availableBalance)) {
                            if (availableBalance.contains("#")) {
                                String[] arrBalance = availableBalance.split("#");
                                if (arrBalance != null && arrBalance.length > 0) {
                                    long matu = 0;
                                    try {
                                        String tkChinh = arrBalance[0];
                                        if (tkChinh.contains("|")) {
                                            String[] arr = tkChinh.split("\\" + "|");
                                            try {
                                                if (arr.length >= 2) {
                                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arr[arr.length - 1]);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    for (String itemBalance : arrBalance) {
                                        if (itemBalance.contains("|")) {
                                            String[] arr = itemBalance.split("\\" + "|");
                                            try {
                                                if (arr.length >= 2) {
                                                    matu += Long.parseLong(arr[arr.length - 1]);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                    }
                                    SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + matu);
                                }
                            } else {
                                if (availableBalance.contains("|")) {
                                    String[] arr = availableBalance.split("\\" + "|");
                                    try {
                                        if (arr.length >= 2) {
                                            SessionManager.getInstance(CustomApplication.getApplication()).setBalance(arr[arr.length - 1]);
                                            SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arr[arr.length - 1]);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    final AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(ActivityCashoutOtpConfirm.this);
                    dialog.setMessage("Rút tiền thành công!");
                    new CountDownTimer(1000, 500) {
                        @Override
                        public void onFinish() {
                            dialog.hide();
                            Intent intent = new Intent(ActivityCashoutOtpConfirm.this, ActivityPaymentResult.class);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("fee", fee);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("walletBankConnected", walletBankConnected);
                            intent.putExtra("paymentType", "CASHOUT");

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            dialog.show();
                        }
                    }.start();

                } else {
                    if (cashOut.getErrorCode().equalsIgnoreCase("181")){
                        String content = "Hệ thống đang bận, vui lòng thử lại!" ;
                        if (Constants.ERRORS_WALLET.get(cashOut.getErrorCode()) != null) {
                            content = Constants.ERRORS_WALLET.get(cashOut.getErrorCode());
                        }
                        new AwesomeErrorDialog(ActivityCashoutOtpConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.phone_ban_dialog_title))
                                .setMessage(content)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        ActivityCashoutOtpConfirm.this.finish();
                                    }
                                })
                                .show();
                    } else if (cashOut.getErrorCode().equalsIgnoreCase("112") ||
                            cashOut.getErrorCode().equalsIgnoreCase("111") ||
                            cashOut.getErrorCode().equalsIgnoreCase("900")
                    ) {
                        SessionManager.getInstance(ActivityCashoutOtpConfirm.this).setLogin(false);
                        Utility.retryTimeOut(ActivityCashoutOtpConfirm.this, (cashOut.getErrorCode()));
                    } else {
                        try {
                            Utility.updateMoney(cashOut.getAvailableBalance());
                        } catch (Exception e) {
                        }
                        String content = "Hệ thống đang bận, vui lòng thử lại!";
                        if (Constants.ERRORS_WALLET.get(cashOut.getErrorCode()) != null) {
                            content = Constants.ERRORS_WALLET.get(cashOut.getErrorCode());
                        }

                        new AwesomeErrorDialog(ActivityCashoutOtpConfirm.this)
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.app_name))
                                .setMessage(content)
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            } else {
                new AwesomeErrorDialog(ActivityCashoutOtpConfirm.this)
                        .setButtonText(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.dialog_ok_button))
                        .setTitle(getString(fenbeno.vnptmedia.vnpt.com.fenbeno.R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            mCashOutExcuteTask = null;
            mDialog.hide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

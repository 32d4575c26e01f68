package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Result screen shown after a payment. The boolean extra "paymentResult" picks the success or
 * failure panel, and CheckBillTask registers the paid bill for automatic payment.
 */
public class ActivityPaymentResult extends BaseActivity {

    private UIV3PaymentConfirmOk uiv3PaymentConfirmOk;
    private UIV3Button buttonContinue;
    private UIV3TextView resonFail;

    private boolean paymentResult;
    private UIV3NavigationBar uiv3NavigationBar;
    private LinearLayout lnAutoPay;
    private String paymentType = "", serviceType = "", provinceId = "";

    private WaterCompany waterCompany;
    private UIV3IconButton button_reset;

    public void logSuccessServiceLink(String serviceCode, String serviceName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the continue button and the navigation back handler, system back does not call
        // finish(), so this screen stays in the task under whatever ManagerClassUtil opens.
        ManagerClassUtil.goToCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        // setSystemUiVisibility replaces the whole flag set, so this leaves only the
        // light-status-bar flag (dark icons on a light bar) and clears any other visibility flags
        // set earlier.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(true, true);
        button_reset = findViewById(R.id.button_reset);
        // Starts hidden. When shown, a click opens the transfer screen with GO_HOME and type 0,
        // and this screen is not finished.
        button_reset.setVisibility(View.GONE);
        button_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPaymentResult.this, ActivityMoneyTransfer.class);
                intent.putExtra("GO_HOME", true);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() after navigating removes the result screen from the back stack, so back
                // cannot return to a completed payment.
                ManagerClassUtil.goToCurrentActivity(ActivityPaymentResult.this);
                finish();
            }
        });
        lnAutoPay = findViewById(R.id.lnAutoPay);
        lnAutoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerClassUtil.goToCurrentActivity(ActivityPaymentResult.this);
                finish();
            }
        });
        uiv3NavigationBar.setGoneBackPress();
        uiv3NavigationBar.setTittle("Kết Quả Giao Dịch");
        uiv3PaymentConfirmOk = findViewById(R.id.confirm_panel);
        resonFail = findViewById(R.id.resonFail);
        Intent intent = getIntent();
        // A missing extra defaults to false, so launching without it always shows the failure
        // panel.
        paymentResult = intent.getBooleanExtra("paymentResult", false);
        // The shared gift-card selection is cleared on every result, success or failure, so it
        // does not carry into a later payment.
        if (Constants.GIFT_CARD_SELECT != null)
            Constants.GIFT_CARD_SELECT = null;

        if (paymentResult) {
            uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Thanh Toán Thành Công", R.drawable.uiv3_panel_confirm_ok_top);
            getDataIntent();
            setupUISuccess();
        } else {
            uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Thanh Toán Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            getDataIntent();
            if (paymentType.equalsIgnoreCase("WALLET")) {

            } else {
                setupUIFail();
            }
        }
    }

    /**
     * Holds only the most recently started registration task. Each bill check that reaches
     * registration overwrites it.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;

    /**
     * Checks a bill on a background thread and, depending on the returned error code, registers it
     * for automatic payment, asks for confirmation, forces a new login, or shows an error. A
     * progress dialog is shown in onPreExecute and hidden in both onPostExecute and onCancelled,
     * so it closes whether the task finishes or is cancelled.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        private long mPackageId;
        private String mReceiver, mProvinId, mServiceId;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityPaymentResult.this);

        CheckBillTask(long packageId, String receiver, String serviceId, String provinId) {
            mPackageId = packageId;
            mReceiver = receiver;
            mServiceId = serviceId;
            mProvinId = provinId;
        }

        @Override
        protected CheckBillResponse doInBackground(String... paramArgs) {
            CheckBillResponse billResponse = null;
            AutoPayService service = new AutoPayService();
            // The check uses the wallet id of the current session, read at the time the task runs.
            String response = service.checkBill(mPackageId, mReceiver, SessionManager.getInstance(ActivityPaymentResult.this).getWalletId());
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty response, and a parse error also leaves
                // billResponse null. Either way onPostExecute shows the generic busy message.
                billResponse = gson.fromJson(response, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return billResponse;
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(CheckBillResponse result) {
            mDialog.hide();
            String naMessage = "Hệ thống đang bận, vui lòng thử lại!";
            // A null result or a missing error code goes to the generic busy dialog at the end.
            // Codes other than those handled below show the server's description, falling back to
            // the busy message.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // Code "00" registers immediately. A payment type other than BILLVNPT, WATER,
                    // ELECTRIC or ELECTRIC_V2 registers nothing, and the progress dialog is simply
                    // hidden. The same request building is repeated in the confirmation handler
                    // for code "35", so any change here must be copied there.
                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        String providerName = "";
                        // For service type "32" the provider name is fixed to "Mobifone". For any
                        // other type it is "VNPT " plus the name of the province whose id matches
                        // provinceId. If no province matches, the name stays empty and
                        // registration still goes ahead.
                        if (!serviceType.equalsIgnoreCase("32")) {
                            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                    try {
                                        providerName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                    } catch (Exception e) {
                                        providerName = "";
                                    }
                                    break;
                                }
                            }
                            // Each request gets a fresh UUID and a timestamp with "-", " " and ":"
                            // removed. For example, a value in the form "YYYY-MM-DD HH:MI:SS"
                            // becomes the 14-digit "YYYYMMDDHHMISS". The fourth argument is "6"
                            // for BILLVNPT, "8" for WATER and "7" for both electric types.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    "" + UUID.randomUUID().toString(),
                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                            replaceAll("-", "").
                                            replaceAll(" ", "").
                                            replaceAll(":", "").trim(),
                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                    "6",
                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                    1,
                                    mReceiver,
                                    "APP",
                                    0,
                                    0,
                                    mServiceId,
                                    provinceId,
                                    providerName
                            );
                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                            mRegisterMemberListPackageTask.execute();
                        } else {
                            providerName = "Mobifone";
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    "" + UUID.randomUUID().toString(),
                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                            replaceAll("-", "").
                                            replaceAll(" ", "").
                                            replaceAll(":", "").trim(),
                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                    "6",
                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                    1,
                                    mReceiver,
                                    "APP",
                                    0,
                                    0,
                                    mServiceId,
                                    provinceId,
                                    providerName
                            );
                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                            mRegisterMemberListPackageTask.execute();
                        }
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        // waterCompany must be non-null for a WATER payment, because its code and
                        // name fill the last two fields.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                "" + UUID.randomUUID().toString(),
                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                        replaceAll("-", "").
                                        replaceAll(" ", "").
                                        replaceAll(":", "").trim(),
                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                "8",
                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                1,
                                mReceiver,
                                "APP",
                                0,
                                0,
                                mServiceId,
                                waterCompany.getCompanyCode(),
                                waterCompany.getCompanyName()
                        );
                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                        mRegisterMemberListPackageTask.execute();
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        // Both electric types ignore mServiceId and provinceId and always send
                        // "32", "EVN" and the fixed provider name.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                "" + UUID.randomUUID().toString(),
                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                        replaceAll("-", "").
                                        replaceAll(" ", "").
                                        replaceAll(":", "").trim(),
                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                "7",
                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                1,
                                mReceiver,
                                "APP",
                                0,
                                0,
                                "32",
                                "EVN",
                                "Tổng công ty điện lực"
                        );
                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                        mRegisterMemberListPackageTask.execute();
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("35")) {
                    // Code "35" means the subscriber or bill is already on automatic payment from
                    // another wallet, as the dialog text says. Registration only happens if the
                    // user accepts. Cancelling does nothing further.
                    new UIV3AlertDialogTwoButton(ActivityPaymentResult.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví VNPT Pay khác. Bạn có muốn tiếp tục không?")
                            .setNegativeTitle("Hủy Bỏ")
                            .setBackroundNegative()
                            .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds the same requests as the "00" branch. The UUID and
                                    // timestamp are generated when the user accepts, not when the
                                    // check returned.
                                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                        String providerName = "";
                                        if (!serviceType.equalsIgnoreCase("32")) {
                                            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                                                if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                                    try {
                                                        providerName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                                    } catch (Exception e) {
                                                        providerName = "";
                                                    }
                                                    break;
                                                }
                                            }
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                    "" + UUID.randomUUID().toString(),
                                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                            replaceAll("-", "").
                                                            replaceAll(" ", "").
                                                            replaceAll(":", "").trim(),
                                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                    "6",
                                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                    1,
                                                    mReceiver,
                                                    "APP",
                                                    0,
                                                    0,
                                                    mServiceId,
                                                    provinceId,
                                                    providerName
                                            );
                                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                            mRegisterMemberListPackageTask.execute();
                                        } else {
                                            providerName = "Mobifone";
                                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                    "" + UUID.randomUUID().toString(),
                                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                            replaceAll("-", "").
                                                            replaceAll(" ", "").
                                                            replaceAll(":", "").trim(),
                                                    SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                    "6",
                                                    "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                    1,
                                                    mReceiver,
                                                    "APP",
                                                    0,
                                                    0,
                                                    mServiceId,
                                                    provinceId,
                                                    providerName
                                            );
                                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                            mRegisterMemberListPackageTask.execute();
                                        }
                                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                "" + UUID.randomUUID().toString(),
                                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                        replaceAll("-", "").
                                                        replaceAll(" ", "").
                                                        replaceAll(":", "").trim(),
                                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                "8",
                                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                1,
                                                mReceiver,
                                                "APP",
                                                0,
                                                0,
                                                mServiceId,
                                                waterCompany.getCompanyCode(),
                                                waterCompany.getCompanyName()
                                        );
                                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                        mRegisterMemberListPackageTask.execute();
                                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                                "" + UUID.randomUUID().toString(),
                                                DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).
                                                        replaceAll("-", "").
                                                        replaceAll(" ", "").
                                                        replaceAll(":", "").trim(),
                                                SessionManager.getInstance(ActivityPaymentResult.this).getPhoneNumber(),
                                                "7",
                                                "" + SessionManager.getInstance(ActivityPaymentResult.this).getWalletId(),
                                                1,
                                                mReceiver,
                                                "APP",
                                                0,
                                                0,
                                                "32",
                                                "EVN",
                                                "Tổng công ty điện lực"
                                        );
                                        mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(request);
                                        mRegisterMemberListPackageTask.execute();
                                    }
                                }
                            })
                            .show();
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("102") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // Session expired: log out and ask the user to sign in again
                    SessionManager.getInstance(ActivityPaymentResult.this).setLogin(false);
                    // The login flag is cleared before the dialog appears, so the session is
                    // already ended even if the dialog is dismissed without pressing its button.
                    new AwesomeErrorDialog(ActivityPaymentResult.this)
                            .setButtonText(getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    showLogin(100, false);
                                }
                            })
                            .show();
                } else if (result.getErrorCode().equalsIgnoreCase("34")) {
                    // For code "34", pressing the button opens the automatic-payment screen and
                    // finishes this one, so back does not return to the result.
                    new AwesomeErrorDialog(ActivityPaymentResult.this)
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : naMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(ActivityPaymentResult.this, UIV3AutoPayActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                } else {
                    new AwesomeErrorDialog(ActivityPaymentResult.this)
                            .setButtonText("Đóng")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : naMessage)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }
            } else {
                // The generic message is used here because there is no error description to show
                // when the result or its code is missing.
                new AwesomeErrorDialog(ActivityPaymentResult.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(naMessage)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}

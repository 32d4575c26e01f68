/*
 * Confirms and submits an auto-pay registration, either for a phone top-up (serviceId "33") or for
 * a bill identified by one of three inquiry results passed in the arguments. onCreate reads wallet
 * and phone values from the session, and onCreateView reads the arguments once, fills a summary
 * and wires the continue button. A top-up is registered directly through
 * RegisterMemberListPackageTask. A bill first goes through CheckBillTask, whose success result, or
 * the user's confirmation, calls registerMemberListPackageProcess to build the request from the
 * same fields. Both tasks are stored in fields while they run, so onDestroy can cancel whichever
 * is still pending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.UUID;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPayRegisterFragmentV2 extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private TextView tvAmount;
    private TextView tvCustomerCode;
    private TextView tvCustomerName;
    private TextView tvNCC;
    private TextView tvPhoneNumber;
    private View mView;
    private TextView mAgreementTextview;
    private Button mContinueButton;

    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    /**
     * Formats whole amounts in groups of three digits with the default locale's grouping
     * separator; for example 50000 becomes "50,000" where that separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Top-up amount from the "amount" argument. It stays 0 when the argument is missing or not an
     * Integer, and it is both shown on screen and sent in the top-up request.
     */
    private int amount = 0;
    /**
     * The first non-null of these, checked in the order partner response, billResponse,
     * inquireResponse, decides which registration branch runs. waterCompany only matters together
     * with a partner response, where it switches the package from 7 to 8.
     */
    private InquirePartnerElectricResponse inquirePartnerResponse = null;
    private InquireResponseV2 billResponse = null;
    private InquireResponse inquireResponse = null;
    private WaterCompany waterCompany = null;

    /**
     * Set while a registration is pending and cleared when it finishes or is cancelled, so
     * onDestroy knows what to cancel.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;
    /**
     * Set by CheckBillTask itself in onPreExecute, not by the code that creates it.
     */
    private CheckBillTask mCheckBillTask;

    /**
     * Wallet id from the session; sent as text in registration requests and as a number to the
     * bill check.
     */
    private int walletId;

    private String customerId = "";
    private String provinId;
    /**
     * Provider name that is shown and sent with bill registrations. It is derived from provinId
     * and serviceId in onCreateView and stays empty when no rule matches.
     */
    private String provinName = "";
    private String serviceId = "";
    private LinearLayout lnBillInfo;
    private LinearLayout lnTopupInfo;
    private LinearLayout llName;
    private String phoneNumber = "";
    /**
     * Package ids for a top-up registration, passed as one string; when it is null or empty the
     * top-up sends "2,3".
     */
    private String mListPackage = "";
    private ImageView ivBack;

    // Request id is a random UUID; request time is the current timestamp with separators stripped
    private void registerMemberListPackageProcess() {

        // The partner result wins over the other two. When none of the three results is set, the
        // method returns without sending anything and without showing any dialog.
        if (inquirePartnerResponse != null) {
            // With a water company the request carries package "8" and that company's code and
            // name. Without one it carries package "7" and a fixed provider code and name. Both
            // use the partner result's payment code as the receiver.
            if (waterCompany != null) {
                RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                        phone, "8", walletId + "",
                        1, inquirePartnerResponse.getPaymentCode(), "APP", 0, 0, "32", waterCompany.getCompanyCode(), waterCompany.getCompanyName());
                // The field is set before execute, so a cancel in onDestroy reaches this task even
                // before it starts.
                mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                mRegisterMemberListPackageTask.execute();
            } else {
                RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                        phone, "7", walletId + "",
                        1, inquirePartnerResponse.getPaymentCode(), "APP", 0, 0, "32", "EVN", "Tổng công ty điện lực");
                mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                mRegisterMemberListPackageTask.execute();
            }
        } else if (billResponse != null || (inquireResponse != null)) {
            // Both bill branches build the same request with package "6" from the argument fields
            // customerId, serviceId, provinId and provinName. The response objects only pick the
            // branch and supply no values here.
            if (billResponse != null) {
                RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                        phone, "6", walletId + "",
                        1, customerId, "APP", 0, 0, serviceId, provinId, provinName);
                mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                mRegisterMemberListPackageTask.execute();
            } else if (inquireResponse != null) {
                RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                        phone, "6", walletId + "",
                        1, customerId, "APP", 0, 0, serviceId, provinId, provinName);
                mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                mRegisterMemberListPackageTask.execute();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read once here, so requests made later in the fragment's life use
        // these values even if the session changes.
        walletId = SessionManager.getInstance(getActivity()).getWalletId();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public void onDestroy() {
        // A check or registration still running is cancelled, so its result never reaches a
        // fragment that has left its activity.
        if (mCheckBillTask != null) {
            mCheckBillTask.cancel(true);
        }
        if (mRegisterMemberListPackageTask != null) {
            mRegisterMemberListPackageTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in mView. When the fragment's view is recreated, the
        // same view is returned and the arguments are not read again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.autopay_register_fragment_v2, container, false);

            if (getArguments() != null) {
                try {
                    // A missing "amount" unboxes null and throws, which the catch swallows,
                    // leaving amount at 0. A value that is not an Integer fails the cast and is
                    // handled the same way.
                    amount = (Integer) getArguments().getSerializable("amount");
                } catch (Exception ignored) {
                }
                // These may be null when the key is absent; later code checks provinId, serviceId
                // and mListPackage for null before it compares them.
                mListPackage = getArguments().getString("listPackage");
                phoneNumber = getArguments().getString("phoneNumber");
                try {
                    customerId = getArguments().getString("customerId");
                } catch (Exception ignored) {
                }
                provinId = getArguments().getString("provinId");
                serviceId = getArguments().getString("serviceId");
                // Each cast yields null when its key is absent, and these nulls are how the rest
                // of the screen tells which kind of bill it is handling.
                inquirePartnerResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                billResponse = (InquireResponseV2) getArguments().getSerializable("billResponse");
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

            }

            // Provider name rules, all case-insensitive: "MBP" gives one fixed name, and any other
            // non-empty provinId with serviceId "2" gives another fixed name. Otherwise the first
            // PROVINCE_LIST entry whose id matches supplies its province name with a fixed prefix.
            // A null or empty provinId, or no match, leaves provinName empty.
            if (provinId != null && provinId.equalsIgnoreCase("MBP")) {
                provinName = "Mobifone";
            } else {
                if (provinId != null && !provinId.equalsIgnoreCase("")) {
                    if (serviceId != null && serviceId.equalsIgnoreCase("2")) {
                        provinName = "Vinaphone";
                    } else {
                        for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                            if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinId)) {
                                try {
                                    provinName = "ExampleTel " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                                } catch (Exception ex) {

                                }
                                // Stops at the first match, so a later entry with the same id is
                                // never used; if building the name throws, provinName keeps its
                                // empty value.
                                break;
                            }
                        }
                    }
                }
            }

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow behaves like the system back button.
                    getActivity().onBackPressed();
                }
            });

            lnTopupInfo = mView.findViewById(R.id.lnTopupInfo);
            lnBillInfo = mView.findViewById(R.id.lnBillInfo);
            llName = mView.findViewById(R.id.llName);
            tvAmount = mView.findViewById(R.id.tvAmount);
            tvPhoneNumber = mView.findViewById(R.id.tvPhoneNumber);
            tvCustomerCode = mView.findViewById(R.id.tvCustomerCode);
            tvCustomerName = mView.findViewById(R.id.tvCustomerName);
            tvNCC = mView.findViewById(R.id.tvNCC);

            try {
                // Service "33" shows only the top-up block, for example amount 50000 as "50,000đ".
                // Every other service shows the bill block, filled from whichever inquiry result
                // is set. Any exception in this block is swallowed, so fields not yet reached keep
                // their inflated contents.
                if (serviceId != null && serviceId.equalsIgnoreCase("33")) {
                    lnBillInfo.setVisibility(View.GONE);
                    lnTopupInfo.setVisibility(View.VISIBLE);
                    tvPhoneNumber.setText(phoneNumber);
                    tvAmount.setText(nft.format(amount) + "đ");
                } else {
                    lnBillInfo.setVisibility(View.VISIBLE);
                    lnTopupInfo.setVisibility(View.GONE);
                    if (inquirePartnerResponse != null) {
                        tvCustomerCode.setText(inquirePartnerResponse.getPaymentCode());
                        tvCustomerName.setText(inquirePartnerResponse.getNameCustomer());
                        // The provider line shows the water company's name, or a fixed name in the
                        // electric case.
                        if (waterCompany != null)
                            tvNCC.setText(waterCompany.getCompanyName());
                        else
                            tvNCC.setText("Tổng công ty điện lực");
                    } else if (billResponse != null) {
                        tvCustomerCode.setText(billResponse.getPaymentCode());
                        tvCustomerName.setText(billResponse.getNameCustomer());
                        tvNCC.setText(provinName);
                    } else if (inquireResponse != null) {
                        tvCustomerCode.setText(inquireResponse.getCustomerId());
                        tvCustomerName.setText(inquireResponse.getCustomerName());
                        tvNCC.setText(provinName);
                    }

                    // The name row is hidden when no name was filled, which also covers the case
                    // where none of the three results is set.
                    if (TextUtils.isEmpty(tvCustomerName.getText())) {
                        llName.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {

            }

            mAgreementTextview = mView.findViewById(R.id.agreementTextview);
            // Both branches render the same agreement text with two app-scheme links. API 24 and
            // up use the flags overload of fromHtml, and older versions use the single-argument
            // form. The movement method is what makes the anchors clickable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_register),
                        "<font color=#057aff><a href='examplepay://examplepay.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='examplepay://examplepay.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của ExamplePay", Html.FROM_HTML_MODE_LEGACY));

            } else {
                mAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance());
                mAgreementTextview.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_register),
                        "<font color=#057aff><a href='examplepay://examplepay.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='examplepay://examplepay.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của ExamplePay"));

            }

            mContinueButton = mView.findViewById(R.id.continue_button);
            // This button is the only place a submission starts. A top-up registers straight away,
            // while a bill is first checked with CheckBillTask, which moves on to registration
            // itself.
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A logged-out session never sends a request and goes to the dialog branch
                    // below.
                    if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
                        if (serviceId != null && serviceId.equalsIgnoreCase("33")) {
                            String autoPayPackageId;
                            if (mListPackage != null && !mListPackage.equalsIgnoreCase(""))
                                autoPayPackageId = mListPackage;
                            else
                                autoPayPackageId = "2,3";

                            // The top-up request uses the entered phone number as receiver, the
                            // chosen amount, a fixed 5000 and fixed service and provider values.
                            // Like every other request, it also carries the session phone and
                            // wallet id.
                            RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(UUID.randomUUID().toString() + "",
                                    DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim(),
                                    phone, autoPayPackageId, walletId + "",
                                    1, phoneNumber, "APP", amount, 5000, "33", "VNP", "Vinaphone");
                            mRegisterMemberListPackageTask = new RegisterMemberListPackageTask(registerMemberListPackageRequest);
                            mRegisterMemberListPackageTask.execute();
                        } else if (inquirePartnerResponse != null) {
                            // The package id passed to the check matches the one
                            // registerMemberListPackageProcess later sends: 8 with a water
                            // company, 7 without, and 6 for the two bill results.
                            if (waterCompany != null)
                                new CheckBillTask(8, inquirePartnerResponse.getPaymentCode()).execute();
                            else
                                new CheckBillTask(7, inquirePartnerResponse.getPaymentCode()).execute();
                        } else if (billResponse != null || (inquireResponse != null)) {
                            // Both branches check the same customerId. If no result is set and the
                            // service is not "33", the click does nothing.
                            if (billResponse != null)
                                new CheckBillTask(6, customerId).execute();
                            else if (inquireResponse != null)
                                new CheckBillTask(6, customerId).execute();
                        }

                    } else {
                        // Marks the session as logged out; the dialog's button then opens
                        // ActivityHome with the sessionTimeOut extra set.
                        SessionManager.getInstance(getActivity()).setLogin(false);
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                .setMessage("Vui lòng đăng nhập lại để sử dụng dịch vụ.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Intent activityHome = new Intent(getActivity(), ActivityHome.class);
                                        activityHome.putExtra("sessionTimeOut", true);
                                        getActivity().startActivity(activityHome);
                                    }
                                })
                                .show();
                    }
                }
            });
        }
        return mView;
    }

    /**
     * Asks the auto-pay service whether the receiver can be registered for the package, shows a
     * progress dialog meanwhile, and maps the result code to the next step. Only code "00", or
     * "35" after the user confirms, goes on to registerMemberListPackageProcess.
     */
    public class CheckBillTask extends AsyncTask<String, String, CheckBillResponse> {
        private long mPackageId;
        private String mReceiver;
        /**
         * Created together with the task, so it is bound to whatever activity the fragment has at
         * that moment.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        CheckBillTask(long packageId, String receiver) {
            mPackageId = packageId;
            mReceiver = receiver;
        }

        @Override
        protected CheckBillResponse doInBackground(String... params) {
            AutoPayService autoPayService = new AutoPayService();
            // Runs off the UI thread and returns the raw response text.
            String resultString = autoPayService.checkBill(mPackageId, mReceiver, walletId);
            CheckBillResponse checkBillResponse;
            try {
                // A parse failure is logged and turns into null. Null and unparsable replies both
                // end in the generic busy dialog.
                checkBillResponse = new Gson().fromJson(resultString, CheckBillResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                checkBillResponse = null;
            }
            return checkBillResponse;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work. Storing this task here lets
            // onDestroy cancel it, and both onPostExecute and onCancelled clear the field again.
            mCheckBillTask = this;
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final CheckBillResponse response) {
            mCheckBillTask = null;
            mDialog.hide();
            // Dispatch on errorCode. "00" registers at once. "35" means the receiver is already
            // registered from another wallet, so the user is asked and registration happens only
            // on the positive button. "112", "111", "102" and "900" end the session. "34" shows
            // the server text and returns to AutoPayActivity. Any other code shows the server text
            // or a fallback, with a button that does nothing. A null response or code shows the
            // busy dialog.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    registerMemberListPackageProcess();
                } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                    new AwesomeInfoDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví ExamplePay khác. Bạn có muốn tiếp tục không?")
                            .setNeutralButtonText("Hủy bỏ")
                            .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // Declining closes this screen and opens AutoPayActivity
                                    // instead of registering.
                                    Intent activityAutoPay = new Intent(getActivity(), AutoPayActivity.class);
                                    startActivity(activityAutoPay);
                                    getActivity().finish();
                                }
                            }).setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            registerMemberListPackageProcess();
                        }
                    })
                            .show();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Same session-expiry handling as the logged-out path of the continue button.
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent activityHome = new Intent(getActivity(), ActivityHome.class);
                                    activityHome.putExtra("sessionTimeOut", true);
                                    getActivity().startActivity(activityHome);
                                }
                            })
                            .show();
                } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    // After a "34" result the screen is left rather than retried:
                                    // this activity finishes and AutoPayActivity opens.
                                    Intent activityAutoPay = new Intent(getActivity(), AutoPayActivity.class);
                                    startActivity(activityAutoPay);
                                    getActivity().finish();
                                }
                            })
                            .show();
                } else {
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Đóng")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }

        /**
         * After cancel(true) this runs instead of onPostExecute, so a cancelled check leads to no
         * result dialog or navigation; only the progress dialog is hidden.
         */
        @Override
        protected void onCancelled() {
            mCheckBillTask = null;
            mDialog.hide();
        }
    }

    /**
     * Sends one prepared registration request and, on success, leaves for AutoPayActivity. The
     * creator stores the task in mRegisterMemberListPackageTask before execute, and this class
     * clears that field when it finishes or is cancelled.
     */
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {
        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest registerMemberPackageRequest) {
            mRegisterMemberPackageRequest = registerMemberPackageRequest;
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            AutoPayService autoPayService = new AutoPayService();
            // Blocking network call on the worker thread. An AsyncTask can run only once, so each
            // submission creates a new task with a fresh request id and timestamp.
            String resultString = autoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            RegisterMemberPackageResponse checkBillResponse;
            try {
                // Same failure handling as the bill check: null or unreadable text becomes null.
                checkBillResponse = new Gson().fromJson(resultString, RegisterMemberPackageResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                checkBillResponse = null;
            }
            return checkBillResponse;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
            if (response != null && response.getErrorCode() != null) {
                // Success finishes this activity and starts AutoPayActivity, so back does not
                // return to this confirmation screen.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Intent activityAutoPay = new Intent(getActivity(), AutoPayActivity.class);
                    startActivity(activityAutoPay);
                    getActivity().finish();
                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") ||
                        response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                    // Clears the login flag before the dialog, so other checks see the session as
                    // ended even if the user never presses the button.
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent activityHome = new Intent(getActivity(), ActivityHome.class);
                                    activityHome.putExtra("sessionTimeOut", true);
                                    getActivity().startActivity(activityHome);
                                }
                            })
                            .show();
                } else {
                    // Any other code shows the server's description or a fallback. The button only
                    // closes the dialog, leaving the user on this screen to press continue again.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Đồng Ý")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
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
            // As in the check task, a cancelled registration shows no result and only hides its
            // progress dialog.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }
    }
}

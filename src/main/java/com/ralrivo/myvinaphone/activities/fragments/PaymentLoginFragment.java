/*
 * Drives a payment and top-up screen with two flows. One flow recharges a phone from a
 * scratch-card number through the app's API service. The other flow takes an amount chosen from a
 * spinner and opens FragmentXacNhanThanhToanVi with it, or hands an invoice code or postpaid
 * number to FenbeNoSdkManager. On creation it loads cached invoices and provinces, registers the
 * Firebase token for OTP, and asks the server for the subscriber's invoice to prefill the province
 * and invoice fields. Later, the province and invoice fields can also be filled from a dropdown
 * pick or a QR scan. The string fields mProvinceId, mProvinceIdNumber and menhGiaTien carry the
 * user's current choices between the listeners and the click handlers that validate and submit
 * them.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MyCustomAutoCompleteTextViewAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerMenhGiatienAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the checked-change listener for both radio groups and as the scanner
 * callback of each QRCodeFragment it opens, so scan results come back into onScannerListener.
 */
public class PaymentLoginFragment extends BaseFragment implements QRCodeScannerCallback, RadioGroup.OnCheckedChangeListener {

    /**
     * Cached province list, read once in onSetupCreateView. Every lookup that maps a province
     * name, payment code or province id to the other two values searches this list.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    private MyCustomAutoCompleteTextViewAdapter autoCompleteTextViewAdapter;
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    private SpinnerMenhGiatienAdapter mSpinnerMenhGiatienAdapter;
    private APIService apiService;
    /**
     * First province code returned by getInvoiceBySub, compared against each province's payment
     * code to find the matching entry.
     */
    private String province_code;
    /**
     * Province names shown in the province dropdown, in the same order as arrayListProvinces.
     */
    private ArrayList<String> mMaTinhListString = new ArrayList<String>();
    public ArrayList<String> mListMenhGiaLien = new ArrayList<>();;
    /**
     * Holds the selected province's payment code (not its province id); an empty string means no
     * province is chosen, which onValidateThanhToan rejects.
     */
    private String mProvinceId ="";
    /**
     * Holds the selected province's province id, set alongside mProvinceId in every place a
     * province is picked.
     */
    private String mProvinceIdNumber ="";
    /**
     * Amount in plain digits, such as "50000" for the "50.000" spinner row; an empty string means
     * the prompt row or nothing is selected.
     */
    private String menhGiaTien ="";
    /**
     * Value of the "tra_sau" preference; only "1" causes the postpaid phone field to be prefilled.
     */
    private String isTraSau ="";

    public static final int POPUP_WINDOW_WIDTH = 600;
    @BindView(R.id.rdMaHoaDon)
    RadioButton mRdBtnHoaDon;
    @BindView(R.id.rdDiDong)
    RadioButton mRdBtnDiDong;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvToolbarTitle;
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;
    @BindView(R.id.etVoice)
    InstantAutoComplete mEtInvoice;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etPhoneNumberTraSau)
    EditText mEtPhoneNumberTraSau;
    @BindView(R.id.etCardNumber)
    EditText mEtCardNumber;
    @BindView(R.id.ivAddPaymentInvoiceSecond)
    TextView mTvAddPaymentSecond;
    @BindView(R.id.ivQrCode)
    ImageView mEtInvoiceQrCode;

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rdTheCao)
    RadioButton mRdTheCao;
    @BindView(R.id.radioGroupThanhToan)
    RadioGroup mRgThanhToan;
    @BindView(R.id.rdNoiDia)
    RadioButton mRdNoiDia;
    @BindView(R.id.rdQuocTe)
    RadioButton mRdQuocTe;

    @BindView(R.id.lnPhoneNumber)
    LinearLayout mLnPhoneNumber;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.spChonTien)
    Spinner mSpChonTien;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_payment_login;
    }

    @Override
    protected void onSetupCreateView() {
        // The steps run in a fixed order: apiService must be assigned before initOTPFCM posts
        // through it, and arrayListProvinces must be loaded before the dropdown setup and the
        // getInvoiceBySub callback search it.
        super.onSetupCreateView();
        isTraSau = SharePref.read("tra_sau","");
        apiService = APIUtils.getSOService();
        mTvToolbarTitle.setText(getString(R.string.tv_nap_tien));
        arrayListProvinces = SharePref.loadProvinceList();
        String payType = "MOBILE";

        ArrayList<InvoiceModelNew> listItems = SharePref.loadListThanhToan();
        setUpAutoCompleteTextViewThanhToan(listItems);
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);

        // Fills the spinner with the domestic amount list first; the radio listeners are attached
        // after it, so this first fill is not triggered by a checked change.
        initSpinnerMenhGiaTien(false);
        // The token may be null; initOTPFCM then sends the request without a token.
        String otp = FirebaseInstanceId.getInstance().getToken();
        initOTPFCM(otp,"mobile_payment_recharge");
        mRadioGroup.setOnCheckedChangeListener(this);
        mRgThanhToan.setOnCheckedChangeListener(this);

        // getArguments() returns null when no bundle was supplied, and the exception is caught
        // here. In that case, and when the "PAY_TYPE" key is missing, payType stays "MOBILE".
        try {
            payType = getArguments().getString("PAY_TYPE", "MOBILE");
        } catch (Exception ex) {
            Log.d("PAYMENT_FOR", "======================/No Loaded/=====================");
        }
        mEtPhoneNumber.setText(AppVNPT.API_MSISDN);
        // Runs asynchronously; the province and invoice fields are filled later, only if the
        // server responds with error "0" and a known province.
        getInvoiceBySub(payType);
        if(isTraSau.equals("1")){
            mEtPhoneNumberTraSau.setText(AppVNPT.API_MSISDN);
        }
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    @OnClick(R.id.ivBack)
    void onClickIvBack() {
        // The back button is handled here, because isShowBackButton hides the base back button.
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.tvThanhToan)
    void onClickThanhToan() {
        // With rdTheCao checked, the card recharge goes straight to the API. Otherwise the amount
        // flow opens a confirmation fragment.
        if (mRdTheCao.isChecked()) {
            // Used here only to toast any problems; the request is gated by the condition below,
            // which repeats the checks. A phone of 9 to 13 characters and a non-empty card number
            // pass, for example "0912345678" (10 characters) with card "123".
            onValidateRegister();
            if(mEtCardNumber != null && mEtPhoneNumber !=null
                    && mEtPhoneNumber.getText().toString().length() >= 9 &&
                    mEtPhoneNumber.getText().toString().length() <= 13&&
                    mEtCardNumber.getText().toString().length() > 0){
                // The current value of AppVNPT.RECHARD_MOBILE_FCM_OTP is sent as the OTP, and the
                // number first goes through CommonUtils.addCountryCode.
                napTheDienThoai(CommonUtils.addCountryCode(mEtPhoneNumber.getText().toString()), mEtCardNumber.getText().toString(), FirebaseInstanceId.getInstance().getToken(),  AppVNPT.RECHARD_MOBILE_FCM_OTP);
            }
        }else {

            FragmentXacNhanThanhToanVi fragmentXacNhan = new FragmentXacNhanThanhToanVi();
            Bundle bundle = new Bundle();
            // onValidateTTThe accepts phone lengths 10 through 12 only and requires a spinner
            // amount. On failure it has already toasted the reason, and nothing is opened.
            boolean isValidTTThe = onValidateTTThe();
            if(isValidTTThe){
                bundle.putString("header","Vinaphone");
                bundle.putString("TT_SO_THUE_BAO",mEtPhoneNumber.getText().toString());
                bundle.putString("ten_khach",AppVNPT.API_FULL_NAME);
                bundle.putString("ma_khach",AppVNPT.API_MSISDN);
                bundle.putString("TT_TIEN",menhGiaTien);
                bundle.putString("TTNT","0");
                // Stores "0" under the key "0" when rdNoiDia is checked, and "1" otherwise
                // (rdQuocTe).
                if(mRdNoiDia.isChecked()){
                    bundle.putString("0","0");
                }else {
                    bundle.putString("0","1");
                }

                fragmentXacNhan.setArguments(bundle);
                ((MainActivity)getActivity()).addFragment(fragmentXacNhan,AnimationType.Horizontal,true);
            }

        }


    }


    @OnClick(R.id.tvThanhToan1)
    void onClickThanhToanWebView() {
        Bundle b = new Bundle();

        // The invoice path needs both an invoice code and a province payment code. The mobile path
        // needs only a non-empty postpaid number, and passes null in place of the province.
        if(mRdBtnHoaDon.isChecked()) {
            if (onValidateThanhToan()) {
                FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(), mProvinceId, mEtInvoice.getText().toString(), MainActivity.class);
            }
        }else if(mRdBtnDiDong.isChecked()){
            if (!mEtPhoneNumberTraSau.getText().toString().equals("")) {
                // The postpaid number is passed through CommonUtils.removeCountryCode before it is
                // handed over.
                FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(), null, CommonUtils.removeCountryCode(mEtPhoneNumberTraSau.getText().toString()), MainActivity.class);
            }else{
                showToast(getString(R.string.tv_request_phone_number));
            }
        }
    }



    private void initSpinnerMenhGiaTien(boolean isQuocTe) {
        // Clearing first keeps repeated calls from appending a second copy of the amounts, because
        // onCheckedChanged rebuilds the spinner each time rdNoiDia or rdQuocTe is picked.
        if (mListMenhGiaLien.size() > 0) {
            mListMenhGiaLien.clear();
        }
        if(isQuocTe){
            mListMenhGiaLien.add(getString(R.string.tv_choose_payment_money));
            mListMenhGiaLien.add("100.000");
            mListMenhGiaLien.add("200.000");
            mListMenhGiaLien.add("500.000");
        }else {
            mListMenhGiaLien.add(getString(R.string.tv_choose_payment_money));
            mListMenhGiaLien.add("30.000");
            mListMenhGiaLien.add("50.000");
            mListMenhGiaLien.add("100.000");
            mListMenhGiaLien.add("200.000");
            mListMenhGiaLien.add("500.000");
        }

        // A new adapter and listener are installed on every call. The listener captures isQuocTe,
        // so its position-to-amount mapping always matches the list just built.
        mSpinnerMenhGiatienAdapter = new SpinnerMenhGiatienAdapter(getMainActivity(),
                R.layout.item_chat_luong_mang_ht_layout, mListMenhGiaLien);
        mSpChonTien.setAdapter(mSpinnerMenhGiatienAdapter);
        mSpChonTien.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Row 0 is the prompt and clears the amount. For example, row 3 gives "500000" in the
            // rdQuocTe list but "100000" in the rdNoiDia list, because the rdNoiDia list has two
            // more rows.
            if(isQuocTe){
                switch (parent.getSelectedItemPosition()) {
                    case 0:
                        menhGiaTien = "";
                        break;
                    case 1:
                        menhGiaTien = "100000";
                        break;
                    case 2:
                        menhGiaTien = "200000";
                        break;
                    case 3:
                        menhGiaTien = "500000";
                        break;
                    default:
                        break;
                }
            }else {
                switch (parent.getSelectedItemPosition()) {
                    case 0:
                        menhGiaTien = "";
                        break;
                    case 1:
                        menhGiaTien = "30000";
                        break;
                    case 2:
                        menhGiaTien = "50000";
                        break;
                    case 3:
                        menhGiaTien = "100000";
                        break;
                    case 4:
                        menhGiaTien = "200000";
                        break;
                    case 5:
                        menhGiaTien = "500000";
                        break;
                    default:
                        break;
                }
            }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Treated the same as picking the prompt row, so validation then reports that no
                // amount is chosen.
                menhGiaTien = "";
            }
        });
    }

    /**
     * Builds every failure message into one newline-joined toast. A phone passes only at lengths
     * 10 to 12: "0912345678" (10) passes, while "091234567" (9) and 13-character numbers fail. The
     * check runs before the amount check, so result is always empty at this point and only the
     * else branch adds text.
     */
    public boolean onValidateTTThe() {
        String result = "";
        String setValidateMSISDN = mEtPhoneNumber.getText().toString();
        if(setValidateMSISDN.length() <= 9 || mEtPhoneNumber.getText().toString().length() >= 13){
            if (!TextUtils.isEmpty(result)){
                result+="\n"+getContext().getString(R.string.phone_number_limit);
            } else {
                result +=getContext().getString(R.string.phone_number_limit);
            }
        }

            if(menhGiaTien.equals("")){
                if (!TextUtils.isEmpty(result)) {
                    result += "\n" + getString(R.string.tv_tien_tt);
                } else {
                    result += getString(R.string.tv_tien_tt);
                }
            }


        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            // Hides the loading indicator, since the caller shows no further progress after a
            // failed check.
            hideLoading();
            return false;
        }
        return true;
    }

    /**
     * Unlike onValidateTTThe, lengths 9 and 13 are both accepted here, and the card number only
     * needs to be non-empty.
     */
    public boolean onValidateRegister() {
        String result = "";

        String setValidateMSISDN = mEtPhoneNumber.getText().toString();
        if(setValidateMSISDN.length() < 9 || mEtPhoneNumber.getText().toString().length() > 13){
            if (!TextUtils.isEmpty(result)){
                result+="\n"+getContext().getString(R.string.phone_number_limit);
            } else {
                result +=getContext().getString(R.string.phone_number_limit);
            }
        }

        if ( mEtCardNumber.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(result)) {
                result += "\n" + getContext().getString(R.string.card_number_validate);
            } else {
                result += getContext().getString(R.string.card_number_validate);
            }
        }


        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Requires a non-empty invoice text and a province payment code. Both messages appear in one
     * toast when both are missing.
     */
    public boolean onValidateThanhToan() {
        String result = "";
        String maHoaDon = mEtInvoice.getText().toString();
        if(maHoaDon.equals("")){
            if (!TextUtils.isEmpty(result)){
                result+="\n"+getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                result +=getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }

        if ( mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(result)) {
                result += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                result += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }

        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    /**
     * The token and OTP are set only when non-null, so absent values are left out of the post
     * model. The loading indicator opened here is hidden in each callback, except when an
     * exception inside onResponse skips the hide call.
     */
    private void napTheDienThoai(String phoneNumber, String cardId, String fcmToken, String fcmOtp) {
        showLoading();
        NapTienDienThoaiCardPostModel napTienDienThoaiCardPostModel = new NapTienDienThoaiCardPostModel();
        napTienDienThoaiCardPostModel.setCardId(cardId);
        napTienDienThoaiCardPostModel.setPhoneNumber(phoneNumber);
        napTienDienThoaiCardPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        if (fcmToken != null) {
            napTienDienThoaiCardPostModel.setFcmToken(fcmToken);
        }
        if (fcmOtp != null) {
            napTienDienThoaiCardPostModel.setFcmOtp(fcmOtp);
        }
        apiService.postNapTienTheCao(napTienDienThoaiCardPostModel).enqueue(new Callback<NapTienDienThoaiCardNumberModel>() {
            @Override
            public void onResponse(Call<NapTienDienThoaiCardNumberModel> call, Response<NapTienDienThoaiCardNumberModel> response) {
                try {
                    // A successful response with a non-null JSON form is logged and shown in a
                    // dialog. A non-2xx response shows the busy message. Exceptions such as a null
                    // body are swallowed.
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body().toJson() != null) {
                            Log.i(TAG, response.body().toJson());
                            DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // After the user acknowledges the result, the stored OTP is
                                    // cleared and a fresh token registration is sent, so the next
                                    // recharge does not reuse the previous OTP value.
                                    AppVNPT.RECHARD_MOBILE_FCM_OTP = "";
                                    String otp = FirebaseInstanceId.getInstance().getToken();
                                    initOTPFCM(otp, "mobile_payment_recharge");
                                }
                            });

                        }

                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception ig) {


                }
            }

            @Override
            public void onFailure(Call<NapTienDienThoaiCardNumberModel> call, Throwable t) {
                hideLoading();
                // getString needs the fragment to be attached, so the timeout toast is skipped
                // after the fragment has been removed.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });

    }


    /**
     * Registers the Firebase token and session for the given OTP service; the response body and
     * any failure are ignored. It runs once on creation and again after each recharge result
     * dialog is dismissed.
     */
    private void initOTPFCM(String FCMToken, String serviceType) {

        OTPFCMPostModel otpfcmPostModel = new OTPFCMPostModel();

        if (FCMToken != null) {
            otpfcmPostModel.setFcmToken(FCMToken);
        }
        otpfcmPostModel.setSession(AppVNPT.API_SESSION_ID);
        if (serviceType!= null) {
            otpfcmPostModel.setOtpService(serviceType);
        }

        apiService.postOTPFCM(otpfcmPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception ig) {


                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });

    }


    private void getInvoiceBySub(String paymentType) {


        DashboardParamBody.InvoiceBySub invoiceBySub;
        // Selects which stored account and type string identify the subscriber. For example,
        // "FIBER" sends AppVNPT.ACCOUNT_FIBER with "fiber", and any unknown value falls back to
        // the mobile number with "mobile".
        switch (paymentType){
            case "MYTV":
                invoiceBySub = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID,AppVNPT.ACCOUNT_MYTV, "mytv");
                break;
            case "FIBER":
                invoiceBySub = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID,AppVNPT.ACCOUNT_FIBER, "fiber");
                break;
            case "PHONE":
                invoiceBySub = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID,AppVNPT.ACCOUNT_VNPT, "phone");
                break;
            default:
                //MOBILE
                invoiceBySub = new DashboardParamBody.InvoiceBySub(AppVNPT.API_SESSION_ID,AppVNPT.API_MSISDN, "mobile");
                break;
        }

        AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(invoiceBySub).enqueue(new retrofit2.Callback<DashboardAccountResponse.InvoiceBySubMobileResponse>() {
                    @Override
                    public void onResponse(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Response<DashboardAccountResponse.InvoiceBySubMobileResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                // Only the first result is used. An empty result list throws on
                                // get(0), and that exception, like a null body, is caught below,
                                // leaving the fields unchanged.
                                if (response.body().getError().equals("0")) {
                                    province_code = response.body().getResult().get(0).getProvinceCode();

                                    for (int i = 0; i < arrayListProvinces.size(); i++) {
                                        // Matches the returned code against payment codes and
                                        // stops at the first hit. The invoice text is set only
                                        // when a province matches, so an unknown province leaves
                                        // both fields untouched.
                                        if (arrayListProvinces.get(i).getPaymentCode().equals(province_code)) {
                                            mProvinceId =  arrayListProvinces.get(i).getPaymentCode();
                                            mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                                            mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();
                                            mEtInvoice.setText(response.body().getResult().get(0).getPaymentCode()+"");
                                            break;
                                        }
                                    }

                                }
                            }
                        } catch (Exception ig) {
                        }
                    }

                    @Override
                    public void onFailure(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Throwable t) {
                        // getString throws when the fragment is detached, so the try keeps a late
                        // failure callback from crashing.
                        try {
                            Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }

                    }
                }

        );
    }

    /**
     * The dropdown is built only when cached invoices exist, but the touch listener is attached in
     * every case. With no items, touching the field calls showDropDown with no adapter set.
     */
    private void setUpAutoCompleteTextViewThanhToan(ArrayList<InvoiceModelNew> listItems) {
        if (listItems != null && listItems.size() > 0) {
            ArrayList listName = new ArrayList<String>();

            if (listItems != null && listItems.size() > 0) {
                for (int i = 0; i < listItems.size(); i++) {
                    listName.add(listItems.get(i).getMaThanhToan());
                }
            }

            autoCompleteTextViewAdapter = new MyCustomAutoCompleteTextViewAdapter(getMainActivity(), R.layout.item_suggestion_list, listName);
            // A threshold of 0 lets the full suggestion list open without typing anything.
            mEtInvoice.setThreshold(0);
            mEtInvoice.setAdapter(autoCompleteTextViewAdapter);
            autoCompleteTextViewAdapter.notifyDataSetChanged();
            mEtInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes listItems, whose payment codes were added to
                    // listName in the same order.
                    mEtInvoice.setText(listItems.get(position).getMaThanhToan());
                    if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                        for (int j = 0; j < arrayListProvinces.size(); j++) {
                            // Compares province ids; the loop has no break, so if several
                            // provinces shared an id the last one would win.
                            if (arrayListProvinces.get(j).getProvinceId().equals(listItems.get(position).getProvinceId())) {

                                mProvinceId = arrayListProvinces.get(j).getPaymentCode();
                                mProvinceIdNumber = arrayListProvinces.get(j).getProvinceId();
                                mEtNhapTinh.setText(arrayListProvinces.get(j).getProvinceName());

                            }
                        }


                    }

                }
            });

        }
        mEtInvoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtInvoice.showDropDown();
                // Returning false lets the normal touch handling continue, so focus and cursor
                // placement still work after the dropdown opens.
                return false;
            }
        });
    }

    /**
     * The names are read from arrayListProvinces rather than listItems; in onSetupCreateView both
     * refer to the same list. mMaTinhListString is not cleared first, so each call appends another
     * set of names.
     */
    private void setUpAutoCompleteTextViewNhapTinh(ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        if (listItems != null && listItems.size() > 0) {

            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(), R.layout.item_suggestion_list, mMaTinhListString);
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();
            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    for (int i = 0; i < listItems.size(); i++) {
                        // Matches by the visible text, ignoring case, rather than by the clicked
                        // position. The loop has no break, so the last province with that name
                        // sets mProvinceId and mProvinceIdNumber.
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {
                            mProvinceId = listItems.get(i).getPaymentCode();
                            mProvinceIdNumber = listItems.get(i).getProvinceId();
                        }
                    }
                }
            });

        }
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                return false;
            }
        });
    }

    @OnClick(R.id.ivQrCode)
    void onClearEditTextTraCuu() {
        checkCameraPermission(getMainActivity());
    }

    /**
     * The context must be an Activity, because it is cast for the runtime permission request with
     * request code 999. Below API 23 the camera permission needs no runtime request, so the
     * scanner opens directly.
     */
    public void checkCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{android.Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment fragment = new QRCodeFragment();
                    fragment.setOnQRCodeScannerListener(PaymentLoginFragment.this);
                    // The scanner opens only once the permission is ready; a denial leaves this
                    // screen in place with no scanner.
                    showNext(fragment, AnimationType.Horizontal, true);
                }
            });

        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            fragment.setOnQRCodeScannerListener(PaymentLoginFragment.this);
            showNext(fragment, AnimationType.Horizontal, true);
        }
        // Shows the loading indicator for a fixed 2500 ms whether or not the scanner opened, then
        // hides it from the handler on the main thread.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the scanner, shows the loading indicator for a
        // fixed 2500 ms.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onScannerListener(String code, String idProvince) {
        // The invoice field is updated only for a non-null code. The province is looked up
        // separately, so a scan can change either one alone.
        if (code != null) {
            mEtInvoice.setText(code+"");

        }
        if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                // idProvince is compared with payment codes, not province ids. A null or unknown
                // value matches nothing and keeps the current province.
                if (arrayListProvinces.get(i).getPaymentCode().equals(idProvince)) {
                    mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                    mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();
                    mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());

                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Handles both radio groups in one method by checking the checked button's id. rdNoiDia
        // and rdQuocTe show the spinner and rebuild it with their own amount list. rdTheCao shows
        // the card field instead.
        if (i == R.id.rdNoiDia) {
            mSpChonTien.setVisibility(View.VISIBLE);
            mEtCardNumber.setVisibility(View.GONE);
            initSpinnerMenhGiaTien(false);

        } else if (i == R.id.rdTheCao) {
            mSpChonTien.setVisibility(View.GONE);
            mEtCardNumber.setVisibility(View.VISIBLE);
        } else if (i == R.id.rdDiDong) {

            // rdDiDong shows only the postpaid phone field, and rdMaHoaDon restores the phone row
            // and the province field.
            mEtPhoneNumberTraSau.setVisibility(View.VISIBLE);
            mLnPhoneNumber.setVisibility(View.GONE);
            mEtNhapTinh.setVisibility(View.GONE);
        } else if (i == R.id.rdMaHoaDon) {
            mEtPhoneNumberTraSau.setVisibility(View.GONE);
            mLnPhoneNumber.setVisibility(View.VISIBLE);
            mEtNhapTinh.setVisibility(View.VISIBLE);

        } else if (i == R.id.rdQuocTe) {
            mSpChonTien.setVisibility(View.VISIBLE);
            mEtCardNumber.setVisibility(View.GONE);
            initSpinnerMenhGiaTien(true);
        }

    }
}

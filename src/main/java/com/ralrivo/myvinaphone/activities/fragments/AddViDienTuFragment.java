/*
 * Runs a registration form: on setup it pre-fills the phone and ID fields from AppVNPT values and
 * blocks whitespace in both password fields. Tapping Get OTP swaps that button for a resend button
 * and posts an OTP request for the typed phone number. Submit, or the Done key on the OTP field,
 * runs onValidateRegister; the registration request is posted only if every check passes, and the
 * server's message is shown as a toast. The toolbar back icon and the hardware back key both
 * finish the fragment and decrement MainActivity's page_select_from_menu_amount, so that counter
 * stays in step whichever way the user leaves.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.RegisterViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the editor-action listener for etOtp, so the keyboard's Done key can trigger the
 * same submit path as btnSubmit.
 */
public class AddViDienTuFragment extends BaseFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.btnGetOTP)
    Button btnGetOTP;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.etCMNDViDienTu)
    EditText etCMNDViDienTu;
    @BindView(R.id.etEmailViDienTu)
    EditText etEmailViDienTu;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etFullName)
    EditText mEtFullName;
    @BindView(R.id.etRePassword)
    EditText mEtRePassword;
    @BindView(R.id.btnReOtp)
    Button btnReOtp;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Both fields are read from SharePref in onSetupCreateView and default to an empty string when
     * the key is absent.
     */
    private String session;
    private String msisdn;

    /**
     * Assigned in onInitData; the OTP and registration calls both go through it, so it must be set
     * before any button handler runs.
     */
    private APIService apiService;

    @Override
    public void setupActionBar() {

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Mirrors the hardware back handling in onViewCreated; both exits must decrement the
        // counter together with finishing the fragment.
        getMainActivity().finishFragment();
        ((MainActivity) getActivity()).page_select_from_menu_amount -= 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected to be called for the action bar home item.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_add_account_vi_dien_tu;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        // A failure while reading preferences is only printed, so view setup continues and the two
        // fields keep whatever value they already had.
        try {


            msisdn = SharePref.read("login_msisdn", "");
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitData() {

        apiService = APIUtils.getSOService();
        // The stored number has its country code removed before display, and
        // postAddViDienTuAccount strips it again before sending.
        etPhoneNumber.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        etCMNDViDienTu.setText(AppVNPT.API_SO_GT);
        // Rejects an entire inserted chunk if any character in it is whitespace: returning ""
        // replaces the insertion with nothing, while null accepts it unchanged. For example,
        // pasting "ab c" inserts nothing, and typing "abc" is kept.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }

        };
        // Set điều kiện cho các EditText ko được phép nhập vào khoảng trắng.

        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = filter;
        // One filter array is shared by both fields; setFilters replaces any filters already on
        // the view, so a length limit set in the layout would no longer apply.
        mEtPassword.setFilters(fArray);
        mEtRePassword.setFilters(fArray);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitleToolbar.setText("VNPT PAY");
        // The root view must be focusable and focused, otherwise its key listener never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is acted on, so one press finishes the fragment once; the
                // ACTION_DOWN event returns false and passes on to other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getMainActivity().finishFragment();
                        ((MainActivity) getActivity()).page_select_from_menu_amount -= 1;
                        return true;
                    }

                }
                return false;
            }
        });
        etOtp.setOnEditorActionListener(this);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP() {
        // INVISIBLE keeps the button's layout space while it is hidden; after the first request,
        // further OTPs are requested only through btnReOtp.
        btnGetOTP.setVisibility(View.INVISIBLE);
        btnReOtp.setVisibility(View.VISIBLE);
        postSendOTP();


    }

    @OnClick(R.id.btnReOtp)
    void onClickReGetOTP() {
        postSendOTP();


    }

    @OnClick(R.id.btnSubmit)
    void onClickSubmit() {
        if (onValidateRegister()) {
            postAddViDienTuAccount();
        }
    }


    private void postSendOTP() {

        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();

        // Msisdn and the "payment_wallet_register" service are set only when the phone field has
        // text; otherwise the request is still sent with the model's default values.
        if (!etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString().length() > 0) {

            sendOTPPostModel.setMsisdn(etPhoneNumber.getText().toString());
            sendOTPPostModel.setOtpService("payment_wallet_register");

        }

        apiService.postSendOTP(sendOTPPostModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    // A successful response shows the body's message; a failed HTTP response shows
                    // the status reason phrase. Exceptions thrown while handling the response are
                    // swallowed.
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast(response.message());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // getString needs an attached context, so the timeout toast is skipped if the
                // fragment was detached before the failure arrived.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }


    /**
     * Each nested check requires its field to be non-empty; if any one is empty, the method
     * returns silently without sending. Callers run onValidateRegister first, so the toasts come
     * from there.
     */
    private void postAddViDienTuAccount() {
        // Lấy pass
        if (!mEtPassword.getText().toString().equals("") && mEtPassword.getText().toString().length() > 0) {
            String pass = mEtPassword.getText().toString();
            //Lấy cmnd từ edit text
            if (!etCMNDViDienTu.getText().toString().equals("") && etCMNDViDienTu.getText().toString().length() > 0) {
                String cmnd = etCMNDViDienTu.getText().toString();
                // Lấy email
                if (!etEmailViDienTu.getText().toString().equals("") && etEmailViDienTu.getText().toString().length() > 0) {
                    String email = etEmailViDienTu.getText().toString();
                    //Lấy phone số gán vào biên phone
                    if (!etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString().length() > 0) {
                        // The phone number sent is the field text with its country code removed.
                        String phone = CommonUtils.removeCountryCode(etPhoneNumber.getText().toString());
                        //Lấy họ tên gán vào biến hoTen
                        if (!mEtFullName.getText().toString().equals("") && mEtFullName.getText().toString().length() > 0) {
                            String hoTen = mEtFullName.getText().toString();
                            //Lấy otp gán vào biến otp
                            if (!etOtp.getText().toString().equals("") && etOtp.getText().toString().length() > 0) {
                                String otp = etOtp.getText().toString();
                                // The session comes from AppVNPT.API_SESSION_ID, not the session
                                // field. Arguments are passed in the constructor's order: session,
                                // phone, password, ID number, email, full name, OTP.
                                RegisterViDienTuPostModel registerViDienTuPostModel = new RegisterViDienTuPostModel(AppVNPT.API_SESSION_ID, phone, pass, cmnd, email, hoTen, otp);
                                // The loading indicator is hidden in both onResponse and
                                // onFailure, so it never stays up after the call finishes.
                                showLoading();
                                apiService.postRegisterViDienTuAccount(registerViDienTuPostModel).enqueue(new Callback<RegisterViDienTuResponse>() {
                                    @Override
                                    public void onResponse(Call<RegisterViDienTuResponse> call, Response<RegisterViDienTuResponse> response) {
                                        try {
                                            hideLoading();
                                            // A successful body with a null message shows no
                                            // toast; a failed HTTP response shows the status
                                            // reason phrase instead.
                                            if (response.isSuccessful() && response.body() != null) {
                                                if (response.body().getMessage() != null) {
                                                    showToast(response.body().getMessage());
                                                }
                                            } else {
                                                showToast(response.message());
                                            }

                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RegisterViDienTuResponse> call, Throwable t) {
                                        // The loading indicator is hidden before the isAdded
                                        // check, so it is dismissed even if the fragment is
                                        // detached.
                                        hideLoading();
                                        if (isAdded()) {
                                            showToast(getString(R.string.error_time_out));
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects one message per failing check into mess, separated by newlines, then shows them
     * together in a single long toast. For example, an empty phone and an empty OTP produce
     * "<phone message>\n<OTP message>" and the method returns false. The trim() test means a field
     * holding only spaces also counts as empty.
     */
    public boolean onValidateRegister() { // Hàm trở về True or False
        String mess = ""; // Khởi tạo rỗng ban đầu
        //Khi mà edit text sđt không có đk chiều dài và và khoảng trắng thì lỗi sẽ hiện lên
        if ((etPhoneNumber.getText().toString().equals("") && etPhoneNumber.getText().toString().length() == 0)
                || etPhoneNumber.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(mess)) {
                // Lấy tài nguyên của string tv_request_phone_number từ string.xml
                mess += "\n" + getContext().getString(R.string.tv_request_phone_number);
            } else {
                mess += "" + getContext().getString(R.string.tv_request_phone_number);
            }
        }
        // Khi mà edit text otp không có đk chiều dài và có khoảng trắng thì lỗi sẽ hiện lên
        if ((etOtp.getText().toString().equals("") && etOtp.getText().toString().length() == 0)
                || etOtp.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(mess)) {
                // Lấy tài nguyên của string tv_request_otp từ string.xml
                mess += "\n" + getContext().getString(R.string.tv_request_otp);
            } else {
                mess += getContext().getString(R.string.tv_request_otp);
            }
        }
        // Khi mà edit text password không có đk chiều dài và khoảng trắng thì lỗi sẽ hiện lên
        if ((mEtPassword.getText().toString().equals("") && mEtPassword.getText().toString().length() == 0)
                || mEtPassword.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(mess)) {
                // Lấy tài nguyên của string tv_request_password
                mess += "\n" + getContext().getString(R.string.tv_request_password);
            } else {
                mess += getContext().getString(R.string.tv_request_password);
            }
        }
        //Khi mà mật khẩu không khớp với đk trong checkPassword thì sẽ gửi lỗi
        if ((CommonUtils.checkPassWord(mEtPassword.getText().toString()) == Boolean.FALSE)) {
            mess += "\n" + getContext().getString(R.string.tv_not_valid_password);
        }
        // Khi mà edit text repassword không có đk chiều dài và có khoảng trắng thì lỗi sẽ hiện lên
        if ((mEtRePassword.getText().toString().equals("") && mEtRePassword.getText().toString().length() == 0)
                || mEtRePassword.getText().toString().trim().equals("")
                || !mEtRePassword.getText().toString().equals(mEtPassword.getText().toString())) {
            if (!TextUtils.isEmpty(mess)) {
                // Lấy tài nguyên của string tv_form_notmatch từ string.xml
                mess += "\n" + getContext().getString(R.string.tv_form_notmatch);
            } else {
                mess += getContext().getString(R.string.tv_form_notmatch);
            }
        }
        // Khi mà edit text full name không có đk chiều dài và có khoảng trắng thì lỗi sẽ hiện lên.
        if ((mEtFullName.getText().toString().equals("") && mEtFullName.getText().toString().length() == 0)
                || mEtFullName.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(mess)) {
                // Lấy tài nguyên của string tv_nhap_ho_ten từ string.xml
                mess += "\n" + getContext().getString(R.string.tv_nhap_ho_ten);
            } else {
                mess += getContext().getString(R.string.tv_nhap_ho_ten);
            }
        }
        // Khi mà edit text email không có đk chiều dài và có khoảng trắng thì lỗi sẽ hiện lên.
        if ((etEmailViDienTu.getText().toString().equals("") && etEmailViDienTu.getText().toString().length() == 0)
                || etEmailViDienTu.getText().toString().trim().equals("")) {
            if (!TextUtils.isEmpty(mess)) {
                // Lấy tài nguyên của string tv_request_email từ string.xml
                mess += "\n" + getContext().getString(R.string.tv_request_email);
            } else {
                mess += getContext().getString(R.string.tv_request_email);
            }
        }
        // Nếu 1 trong các trường hợp trên xảy ra thì mess sẽ hiện lên
        if (!TextUtils.isEmpty(mess)) {
            Toast.makeText(getMainActivity(), mess, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The home item pops the support back stack when it holds more than one entry; otherwise it
     * delegates to the activity's back handling and calls MainActivity.backFromMenu(true).
     * Returning true marks any selected item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                System.err.println("==============" + getActivity().getFragmentManager().getBackStackEntryCount());
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().onBackPressed();
                    MainActivity.backFromMenu(true);
                }
                break;
        }

        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any Done action returns true and consumes the event, but only etOtp triggers validation
        // and submit; other action ids return false so default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE: {
                //Action for editText
                switch (v.getId()) {
                    case R.id.etOtp:
                        if (onValidateRegister()) {
                            postAddViDienTuAccount();
                        }
                        break;


                }
                return true;


            }
            default:
                return false;
        }
    }
}

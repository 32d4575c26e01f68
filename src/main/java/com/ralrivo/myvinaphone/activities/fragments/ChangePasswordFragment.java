/*
 * Runs a password-change screen that first requests an SMS one-time code for the current
 * subscriber, then submits the old and new passwords with that code. onInitData reads the session
 * and number from AppVNPT, starts a 10-second resend countdown and fires the first OTP request.
 * sendOTP also starts an SMS user-consent listener, and onActivityResult parses a consented
 * message into the OTP field. A submit goes through onClickSubmit, which checks password strength
 * and a six-character code, then through changePassword, which runs onValidateThanhToan, hashes
 * both passwords and posts them. The timer callbacks and the resend click share the countdown
 * timer and the isResendOtp flag.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.ChangePasswordModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangePasswordPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as its own editor-action listener, so the Done key on the re-entry field can start a
 * password change.
 */
public class ChangePasswordFragment extends BaseFragment implements TextView.OnEditorActionListener {

    public static final String TAG = "ChangePasswordFragment";


    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;  
    @BindView(R.id.etOldPass)
    EditText mEtOldPass;

    @BindView(R.id.etNewPass)
    EditText mEtNewPass;

    @BindView(R.id.etReEnterNewPass)
    EditText mEtReEnterNewPass;

    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    /**
     * Service used for the change-password call only; the OTP request goes through
     * AppVNPT.API_MY_VNPT instead.
     */
    APIService apiService;

    /**
     * Resend countdown created in onInitData, restarted after each resend click and cancelled in
     * onStop.
     */
    CountDownTimer timer;
    
    /**
     * Set to false on every tick and to true when the countdown ends; cdOtp clicks do nothing
     * while it is false.
     */
    boolean isResendOtp = false;

    @BindView(R.id.etOTP)
    EditText etOTP;
    @BindView(R.id.cdOtp)
    TextView cdOtp;

    /**
     * Session id sent with the change request; changePassword returns without a request or a
     * message when it is null or empty.
     */
    String sessionId = "";
    
    /**
     * Subscriber number that every OTP request is sent for.
     */
    String msisdn = "";


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_change_password;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Init Data
     */
    @Override
    protected void onInitData() {
        
        try { 
            // The String is copied at init, so a later reassignment of AppVNPT.API_SESSION_ID is
            // not seen here.
            sessionId = AppVNPT.API_SESSION_ID;

        }catch (Exception ex){
            ex.printStackTrace();
        }
        msisdn = AppVNPT.API_MSISDN;

        apiService = APIUtils.getSOService();

        mTvTitleToolbar.setText(getString(R.string.tv_change_pass));

        // 10000 ms counted down in 1000 ms ticks; when it ends, onFinish turns the label into a
        // resend prompt.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isResendOtp = false;
                // Integer division truncates, so 7400 ms left shows as the resend text followed by
                // 7s.
                cdOtp.setText(getResources().getString(R.string.sReSend) + millisUntilFinished / 1000 + "s");
                cdOtp.setTextColor(getResources().getColor(R.color.text_hint));
            }
            @Override
            public void onFinish() {
                // Enables resend and recolours the label so it reads as clickable.
                isResendOtp = true;
                cdOtp.setText(getResources().getString(R.string.sReSendOtp));
                cdOtp.setTextColor(getResources().getColor(R.color.lightBlue));

            }
        };

        timer.start();
        cdOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend is only possible after the countdown finishes; the restart sets
                // isResendOtp back to false on its next tick.
                if (isResendOtp) {
                    sendOTP(msisdn);
                    timer.start();
                }
            }
        });

        // The first code is requested as soon as the screen initialises, without waiting for a
        // click.
        sendOTP(msisdn);

    }
 
    private void sendOTP(String msisdn) {
        onHideKeyboard();
        showLoadingWithout();
        // Registers the receiver from intBroadcastReceiver() for intentFilter and starts the
        // one-message SMS user-consent listener before the network call, so the SMS can be caught
        // once it arrives.
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        Task<Void> task = SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
        try {
            // The fixed action string tells the OTP endpoint which flow the code is for.
            SendOTPModel usr = new SendOTPModel(msisdn, "authen_change_pass");

            Call<SendOTPResponse> sendGetRequestOTP = AppVNPT.API_MY_VNPT.postSendOTP(usr);

            sendGetRequestOTP.enqueue(new Callback<SendOTPResponse>() {

                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            SendOTPResponse model = response.body();
                            Log.d(TAG, "error_code: " + model.getErrorCode());

                            // In this switch, code "0" shows nothing, while "1", "send_sms_nok"
                            // and any other code toast the server's message.
                            switch (model.getErrorCode()) {
                                case "1":
                                    // getContext() is checked because the response can arrive
                                    // after the fragment has been detached.
                                    if (getContext()!= null) {
                                        Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "send_sms_nok":
                                    if (getContext()!= null) {
                                        Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "0":
                                    break;
                                default:
                                    if (getContext()!= null) {
                                        Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }else {
                            if (getContext()!= null) {
                                Toast.makeText(getContext(), R.string.tv_system_busy, Toast.LENGTH_SHORT).show();
                            }

                        }
                        // This second pass toasts the server message for every code, "0" included,
                        // and logs the error body on an HTTP failure.
                        if (response.isSuccessful()) {
                            SendOTPResponse model = response.body();
                            Log.d(TAG, "error_code: " + model.getErrorCode());

                            switch (model.getErrorCode()) {
                                case "0":
                                default:
                                    if (getContext()!= null) {
                                        Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        } else {
                            Log.d(TAG, "Failed: " + response.errorBody());
                            if (getContext()!= null) {
                                Toast.makeText(getContext(), "Hệ thống đang bận, vui lòng thử lại sau hoặc gọi 18000000", Toast.LENGTH_SHORT).show();
                            }

                        }

                    } catch (Exception e) {
                    } finally {
                        // Loading is hidden in finally, so a null body or any other exception in
                        // the branches above still clears it.
                        Log.d("acme", "clear loadding ");
                        hideLoadingWithout();
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // A network or conversion failure shows the no-connection string and clears
                    // loading.
                    Log.d(TAG, "Failed: " + t.getMessage());
                    if (getContext()!= null) {
                        Toast.makeText(getContext(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingWithout();
                }
            });
        } catch (Exception ex) {
            // Reached only if building or enqueuing the call throws; loading is not hidden on this
            // path.
            Log.d(TAG, "Failed:" + ex.getMessage());
            Toast.makeText(getContext(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSubmit)
    void onClickSubmit() {
        // Strength is checked first, and only a password that passes Utils.checkStrongPass gets
        // the OTP check, which needs exactly 6 characters; for example, "12345" or an empty field
        // shows tv_request_otp and stops.
        if(Utils.checkStrongPass(mEtNewPass.getText().toString())){
            String otp = etOTP.getText().toString();
             if (otp == null || otp.equals("") || otp.length()!=6 ){
                Toast.makeText(getContext(), R.string.tv_request_otp, Toast.LENGTH_LONG).show();
                return;
            }
            // Passes the raw field texts; changePassword checks the fields again and compares the
            // two new entries.
            changePassword(mEtOldPass.getText().toString(), mEtNewPass.getText().toString(), mEtReEnterNewPass.getText().toString(), etOTP.getText().toString());
        }else {
            Toast.makeText(getContext(), R.string.notice_pass, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decrements MainActivity's page_select_from_menu_amount and then pops the back stack; the
     * success dialog's login button runs the same pair.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        ((MainActivity) getActivity()).page_select_from_menu_amount--;
        getActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * web service change password
     *
     * @param oldPass
     * @param newPass
     * @param reEnterPass
     * @param otp
     */
    private void changePassword(String oldPass, String newPass, String reEnterPass, String otp) {
        ChangePasswordPostModel changePasswordPostModel = new ChangePasswordPostModel();
        // The OTP is read from the field again, not from the otp parameter.
        changePasswordPostModel.setOtp(etOTP.getText().toString());

        // onValidateThanhToan reports empty fields and a mismatch to the user; the null and empty
        // checks after it return without a message.
        if (onValidateThanhToan()) {
            if (sessionId == null || sessionId.equals("")) {
                return;
            }

            changePasswordPostModel.setSession(sessionId);

            if (oldPass == null || oldPass.equals("")) {
                return;
            }
            try {
                // Passwords are sent as the upper-cased output of CommonUtils.convertToMd5; on
                // UnsupportedEncodingException the setter is skipped and the request still goes
                // out.
                changePasswordPostModel.setOldPass(CommonUtils.convertToMd5(oldPass).toUpperCase());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (newPass == null || newPass.equals("")) {
                return;
            }
            if (!reEnterPass.equals(newPass)) {
                return;
            }
            try {
                changePasswordPostModel.setNewPass(CommonUtils.convertToMd5(newPass).toUpperCase());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Loading is only shown once every check has passed, so the early returns above leave
            // nothing to clear.
            showLoading();
            apiService.postChangePassword(changePasswordPostModel).enqueue(new Callback<ChangePasswordModel>() {
                @Override
                public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                    try {
                        // Loading is hidden for a non-success status and for a success that has a
                        // body.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();
                                // Error code "0" means success: a toast, then a dialog whose
                                // cancel button logs the session out and whose login button
                                // returns to the previous screen.
                                if (response.body().getErrorCode() != null) {
                                    // code == 0, pass thanh cong
                                    if (response.body().getErrorCode().equals("0")) {
                                        showToast(getString(R.string.tv_doi_mat_khau_thanh_cong));

                                        DialogUtils.showDialogBeforeAddWithMessage(getMainActivity(),
                                                getString(R.string.tv_after_change_pass),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        switch (v.getId()) {
                                                            case R.id.rlButtonCancel:
                                                                // clear user login
                                                                getMainActivity().logOutSession();
                                                                break;
                                                            case R.id.rlButtonLogin: // back
                                                                ((MainActivity) getActivity()).page_select_from_menu_amount--;
                                                                getActivity().getSupportFragmentManager().popBackStack();
                                                                break;
                                                        }
                                                    }
                                                });
                                    }
                                    // pass khong thanh cong
                                    else {
                                        // Any other non-null code toasts the server's message; a
                                        // null code shows nothing.
                                        showToast(response.body().getMessage());

                                    }
                                }


                            }
                        } else {
                            hideLoading();
                        }
                    } catch (Exception ex) {
                    }

                }


                @Override
                public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                    try {
                        // A failure only clears loading and shows no message.
                        hideLoading();
                    } catch (Exception ex) {
                    }
                }
            });
        }
    }


    /**
     * Collects one line per problem, joined with newlines. For example, an empty old password plus
     * new passwords that differ gives the old-password prompt, a newline, then
     * tv_password_not_match. Any message causes a long toast, hides loading if it is shown, and
     * returns false.
     */
    public boolean onValidateThanhToan() {
        String messageError = "";
        if (mEtOldPass.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(messageError)) {
                messageError = messageError + "\n" + getContext().getString(R.string.tv_enter_old_pass);
            } else {
                messageError = messageError + getContext().getString(R.string.tv_enter_old_pass);
            }
        }

        if (mEtNewPass.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(messageError)) {
                messageError = messageError + "\n" + getContext().getString(R.string.tv_enter_new_password);
            } else {
                messageError = messageError + getContext().getString(R.string.tv_enter_new_password);
            }
        }

        if (mEtReEnterNewPass.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(messageError)) {
                messageError = messageError + "\n" + getContext().getString(R.string.tv_re_enter_password_1);
            } else {
                messageError = messageError + getContext().getString(R.string.tv_re_enter_password_1);
            }
        }

        // This check runs even when a field is empty, so an empty new password with a filled
        // re-entry adds both the empty line and the mismatch line.
        if (!mEtNewPass.getText().toString().equals(mEtReEnterNewPass.getText().toString())) {
            if (!TextUtils.isEmpty(messageError)) {
                messageError = messageError + "\n" + getContext().getString(R.string.tv_password_not_match);
            } else {
                messageError = messageError + getContext().getString(R.string.tv_password_not_match);
            }
        }

        if (!TextUtils.isEmpty(messageError)) {
            Toast.makeText(getMainActivity(), messageError, Toast.LENGTH_LONG).show();
            if (isShowLoading()) {
                hideLoading();
            }
            return false;
        }

        return true;
    }

    @Override
    public void onStop() {
        // Cancels the countdown so its callbacks stop updating cdOtp after the fragment stops;
        // nothing here restarts it.
        if (timer!= null) timer.cancel();
        super.onStop();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Every DONE action is consumed by returning true, but only one from etReEnterNewPass
        // submits. It calls changePassword directly, without the strength and OTP-length checks of
        // onClickSubmit.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            switch (v.getId()) {
                case R.id.etReEnterNewPass:

                    changePassword(mEtOldPass.getText().toString(), mEtNewPass.getText().toString(), mEtReEnterNewPass.getText().toString(), etOTP.getText().toString());
                    break;
                default:
                    break;
            }

            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: SMS user consent request
        if (requestCode == SMS_CONSENT_REQUEST) {
            // Only a RESULT_OK consent result carries the SMS; CommonUtils.getOTP extracts the
            // code, which replaces etOTP's text.
            if (resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

                message = CommonUtils.getOTP(message);
                etOTP.setText(message);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }
}

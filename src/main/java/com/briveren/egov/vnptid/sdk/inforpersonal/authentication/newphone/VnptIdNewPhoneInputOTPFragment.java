/*
 * Fragment for confirming a phone number change with an OTP. It shows the new number from its
 * arguments and lets the user ask for a fresh OTP through a captcha dialog. It then submits the
 * OTP together with that number. Every request goes through the injected presenter, and every
 * response comes back to updatePhoneNumber. The typeGetApi field records which request is pending
 * and decides how a successful response is handled. A successful change finishes the host activity
 * after a short delay and posts a sticky reload event.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.R2;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.custom.VnptIdInforOtpInputView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VnptIdNewPhoneInputOTPFragment extends Fragment implements VnptIdNewPhoneView {

    /**
     * Injected in onCreate by the authentication component; this fragment becomes its view in
     * onActivityCreated.
     */
    @Inject
    VnptIdNewPhonePresenter phonePresenter;

    @BindView(R2.id.tv_resend_opt)
    TextView tvResendOpt;
    @BindView(R2.id.btn_send_otp)
    Button btnSendOtp;
    @BindView(R2.id.ll_progressbar)
    LinearLayout llProgressbar;
    @BindView(R2.id.ll_backgroud_input_otp)
    LinearLayout llBackgroudInputOtp;
    @BindView(R2.id.et_otp)
    VnptIdInforOtpInputView etOtp;
    @BindView(R2.id.tv_phone_new)
    TextView tvPhoneNew;

    private Unbinder unbinder;

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * VnptIdCallbackNewPhone fails there with a ClassCastException.
     */
    private VnptIdCallbackNewPhone callback;
    /**
     * Both refer to the most recently built captcha dialog; each call to createAlertResentOtp
     * replaces them, and captcha responses are drawn into ivCaptcha.
     */
    private ImageView ivCaptcha;
    private AlertDialog alertDialogCaptcha;

    // 1: captcha image, 2: OTP request, 3: phone number change
    private int typeGetApi = -1;

    /**
     * Stays empty unless the arguments carry a number; it is filled in onActivityCreated and sent
     * with both OTP requests and phone changes.
     */
    private String phoneNumber = "";

    /**
     * Puts the number in the arguments bundle rather than a field, so Android can restore it when
     * it re-creates the fragment.
     */
    public static VnptIdNewPhoneInputOTPFragment newInstance(String phoneNumber) {
        Bundle args = new Bundle();
        args.putString(VnptIdConstants.INTENT_PHONE_NUMBER_NEW, phoneNumber);
        VnptIdNewPhoneInputOTPFragment fragment = new VnptIdNewPhoneInputOTPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (VnptIdCallbackNewPhone) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Reuses the application's authentication component if it exists and creates it otherwise,
        // so either way the presenter is injected before any view code runs.
        if (((VnptIdBaseApplication) getActivity().getApplication()).getAuthenticationComponent() != null) {
            ((VnptIdBaseApplication) getActivity().getApplication()).getAuthenticationComponent().inject(VnptIdNewPhoneInputOTPFragment.this);
        } else {
            ((VnptIdBaseApplication) getActivity().getApplication()).createAuthenticationComponent().inject(VnptIdNewPhoneInputOTPFragment.this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vnptid_fragment_newphone_input_otp, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }


    private void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Reads the value with the untyped get and casts it, so a non-String under this key
            // would throw here.
            phoneNumber = (String) getArguments().get(VnptIdConstants.INTENT_PHONE_NUMBER_NEW);
            tvPhoneNew.setText(getString(R.string.vnptid_str_otp_phone_number_new) + " " + phoneNumber);
        }
        // The view is registered only after the views are bound and the number is read, so
        // presenter callbacks can use both.
        phonePresenter.setView(this);
    }

    @Override
    public void loadingFailed(String message) {
        // Ignores the message text and always shows a fixed connection error that stays until
        // dismissed; the progress bar is hidden first.
        llProgressbar.setVisibility(View.GONE);
        Snackbar.make(llBackgroudInputOtp, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void updatePhoneNumber(VnptIdResponse response) {
        llProgressbar.setVisibility(View.GONE);
        // On success, the pending request type picks the branch, and each branch resets it to -1.
        // A second response for the same request then does nothing on the success path.
        if (response != null && response.getStatus().equals("SUCCESS")) {
            if (typeGetApi > -1) {
                if (typeGetApi == 1) {
                    typeGetApi = -1;
                    // For a captcha request, the response message holds a Base64-encoded image,
                    // which is decoded into a bitmap and shown in the dialog.
                    byte[] decodedString = Base64.decode(response.getMessage(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    ivCaptcha.setImageBitmap(decodedByte);
                } else if (typeGetApi == 2) {
                    typeGetApi = -1;
                    // After the captcha is accepted and an OTP is requested, the dialog closes and
                    // the OTP field is cleared for the new code.
                    if (alertDialogCaptcha != null && alertDialogCaptcha.isShowing())
                        alertDialogCaptcha.dismiss();
                    etOtp.getText().clear();
                } else if (typeGetApi == 3) {
                    typeGetApi = -1;
                    // After the phone change succeeds, the server message is shown.
                    Snackbar.make(llBackgroudInputOtp, response.getMessage(), Snackbar.LENGTH_SHORT).show();
                    // After 1500 ms, finishes the host only if the fragment is still attached. It
                    // then posts a sticky ReloadAuthenticationEvent(true), which the bus keeps for
                    // subscribers that register later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null)
                                getActivity().finish();
                            EventBus.getDefault().postSticky(new ReloadAuthenticationEvent(true));
                        }
                    }, 1500);
                }
            }
        } else {
            // On a non-success status, shows the server message and clears the OTP field whatever
            // request was pending; typeGetApi is not reset here.
            Snackbar.make(llBackgroudInputOtp, response.getMessage(), Snackbar.LENGTH_SHORT).show();
            etOtp.getText().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        llProgressbar.setVisibility(View.GONE);
    }

    /**
     * Both ids go through this one handler, and the view id decides whether to open the captcha
     * dialog or submit the OTP.
     */
    @OnClick({R2.id.tv_resend_opt, R2.id.btn_send_otp})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_resend_opt) {
            createAlertResentOtp();
        } else if (view.getId() == R.id.btn_send_otp) {
            if (!etOtp.getText().toString().trim().isEmpty()) {
                // The type is set before the call so the response is handled as a phone change; a
                // blank or whitespace-only OTP never reaches the presenter.
                typeGetApi = 3;
                phonePresenter.changePhoneNumber(new VnptIdChangePhoneBody(etOtp.getText().toString().trim(),phoneNumber));
            } else {
                Snackbar.make(llBackgroudInputOtp, R.string.vnptid_str_otp_empty, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each call inflates a new dialog and replaces the stored dialog and captcha view. The dialog
     * cannot be cancelled, so it closes only through the close icon or after an OTP request
     * succeeds.
     */
    private void createAlertResentOtp() {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.vnptid_alert_custom_reload_captcha, null);
        alertDialogBuilderUserInput.setView(view);
        AppCompatEditText inputCaptcha = (AppCompatEditText) view.findViewById(R.id.input_captcha);
        ivCaptcha = (ImageView) view.findViewById(R.id.iv_captcha);
        ImageView ivCloseAlert = (ImageView) view.findViewById(R.id.iv_close_alert);
        ImageView ivReloadCaptcha = (ImageView) view.findViewById(R.id.iv_reload_captcha);
        Button btnChangeCaptcha = (Button) view.findViewById(R.id.btn_change_captcha);
        alertDialogCaptcha = alertDialogBuilderUserInput.create();

        ivCloseAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogCaptcha.dismiss();
            }
        });

        btnChangeCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed captcha text is sent with the phone number, and the type is set to 2
                // so the reply closes this dialog.
                if (!inputCaptcha.getText().toString().trim().isEmpty()) {
                    typeGetApi = 2;
                    phonePresenter.getOtpChangePhone(inputCaptcha.getText().toString().trim(),phoneNumber);
                } else {
                    Snackbar.make(llBackgroudInputOtp, R.string.vnptid_str_input_captcha_empty, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        ivReloadCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadCaptcha();
            }
        });

        // The first captcha is requested before the dialog is shown, so the image arrives in a
        // view that already exists.
        reloadCaptcha();

        alertDialogCaptcha.show();
    }

    /**
     * The type is set before the request so its reply is decoded as an image. The progress bar
     * stays visible until updatePhoneNumber or loadingFailed hides it.
     */
    private void reloadCaptcha() {
        typeGetApi = 1;
        phonePresenter.generateCaptcha();
        llProgressbar.setVisibility(View.VISIBLE);
    }
}

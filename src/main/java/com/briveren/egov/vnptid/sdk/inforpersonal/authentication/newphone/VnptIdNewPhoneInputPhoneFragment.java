/*
 * A screen that collects a new phone number and a captcha, then asks the server to send an OTP to
 * that number. Both the captcha request and the OTP request report back through updatePhoneNumber.
 * The field typeGetApi records which request is pending so each success is routed correctly: a
 * captcha reply becomes an image, and an OTP reply hands the number to the host activity. Call
 * order matters: onAttach captures the host callback, onCreate injects the presenter, and
 * onActivityCreated attaches this view and loads the first captcha.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import javax.inject.Inject;

public class VnptIdNewPhoneInputPhoneFragment extends Fragment implements VnptIdNewPhoneView {
    /**
     * Host activity, cast in onAttach. It receives the trimmed new phone number once the OTP
     * request succeeds.
     */
    private VnptIdCallbackNewPhone callback;
    // 1 = captcha request pending, 2 = OTP request pending, -1 = none
    private int typeGetApi = -1;
    private Unbinder unbinder;

    @BindView(R2.id.input_new_phone)
    AppCompatEditText inputNewPhone;
    @BindView(R2.id.input_captcha)
    AppCompatEditText inputCaptcha;
    @BindView(R2.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R2.id.iv_reload_captcha)
    ImageView ivReloadCaptcha;
    @BindView(R2.id.ll_progressbar)
    LinearLayout llProgressbar;
    @BindView(R2.id.btn_change_phone)
    Button btnChangePhone;
    @BindView(R2.id.ll_backgroud_new_phone)
    LinearLayout llBackgroudNewPhone;

    /**
     * Filled during onCreate. It must be set before onActivityCreated, which calls setView and
     * then requests a captcha.
     */
    @Inject
    VnptIdNewPhonePresenter phonePresenter;

    public VnptIdNewPhoneInputPhoneFragment() {
    }

    public static VnptIdNewPhoneInputPhoneFragment newInstance() {
        return new VnptIdNewPhoneInputPhoneFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // VnptIdCallbackNewPhone.
        callback = (VnptIdCallbackNewPhone) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reuses the application's existing authentication component, or creates one if none
        // exists. Either way, injection fills phonePresenter.
        if(((VnptIdBaseApplication)getActivity().getApplication()).getAuthenticationComponent() != null){
            ((VnptIdBaseApplication)getActivity().getApplication()).getAuthenticationComponent().inject(this);

        }else{
            ((VnptIdBaseApplication)getActivity().getApplication()).createAuthenticationComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vnptid_fragment_newphone_input_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView comes first so the presenter has a view to deliver the captcha reply to.
        phonePresenter.setView(this);
        reloadCaptcha();
    }

    @Override
    public void loadingFailed(String messageServer) {
        llProgressbar.setVisibility(View.GONE);
        // messageServer is not shown. A fixed connection-error text stays on screen until it is
        // dismissed or replaced.
        Snackbar.make(llBackgroudNewPhone, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void updatePhoneNumber(VnptIdResponse response) {
        llProgressbar.setVisibility(View.GONE);
        // Only a non-null response whose status equals "SUCCESS" takes this branch.
        if(response!= null && response.getStatus().equals("SUCCESS")){
            // A success that arrives with typeGetApi at -1 (nothing pending) is ignored.
            if(typeGetApi > -1){
                if(typeGetApi == 1){
                    // The type is reset before handling, so a repeated reply with no new request
                    // is dropped.
                    typeGetApi = -1;
                    // For a captcha reply, the message field holds Base64 image bytes, which are
                    // decoded into a Bitmap for display.
                    byte[] decodedString = Base64.decode(response.getMessage(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    ivCaptcha.setImageBitmap(decodedByte);
                }else if(typeGetApi == 2){
                    typeGetApi = -1;
                    // The number passed on is trimmed the same way as the value sent with the OTP
                    // request.
                    callback.onGotoSendOtp(inputNewPhone.getText().toString().trim());
                }
            }
        }else{
            // On failure the server message is shown, the typed captcha is cleared, and a fresh
            // captcha is fetched so the user must enter a new one.
            Snackbar.make(llBackgroudNewPhone, response.getMessage(), Snackbar.LENGTH_SHORT).show();
            inputCaptcha.setText("");
            reloadCaptcha();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the spinner while the view is torn down, so a later visit does not start with it
        // showing.
        llProgressbar.setVisibility(View.GONE);
    }

    @OnClick({R2.id.iv_reload_captcha, R2.id.btn_change_phone})
    public void onViewClicked(View view) {
        // One handler serves both bound clickable views and dispatches on the view id.
        if(view.getId() == R.id.iv_reload_captcha){
            reloadCaptcha();
        } else if(view.getId() == R.id.btn_change_phone){
            // Both inputs are trimmed first, so whitespace-only input counts as empty and no
            // request is sent.
            if(inputNewPhone.getText().toString().trim().isEmpty() || inputCaptcha.getText().toString().trim().isEmpty()){
                Snackbar.make(llBackgroudNewPhone, R.string.vnptid_str_phone_number_captcha_empty, Snackbar.LENGTH_SHORT).show();
            }else{
                // The number format is checked locally before any network call.
                if(!VnptIdValidateUtils.isValidPhoneNumber(inputNewPhone.getText().toString().trim())){
                    Snackbar.make(llBackgroudNewPhone, R.string.vnptid_str_phone_number_requirement, Snackbar.LENGTH_SHORT).show();
                }else{
                    llProgressbar.setVisibility(View.VISIBLE);
                    // Set before the request so the reply is handled as an OTP result and not as a
                    // captcha.
                    typeGetApi = 2;
                    phonePresenter.getOtpChangePhone(inputCaptcha.getText().toString().trim(), inputNewPhone.getText().toString().trim());
                }
            }
        }
    }

    private void initViews() {
    }

    private void reloadCaptcha() {
        // Marks the reply as a captcha before the request starts. The spinner then stays visible
        // until updatePhoneNumber or loadingFailed hides it.
        typeGetApi = 1;
        phonePresenter.generateCaptcha();
        llProgressbar.setVisibility(View.VISIBLE);
    }
}

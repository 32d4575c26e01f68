/*
 * Offers two ways to deliver a password-reset OTP, SMS or e-mail, with the phone number and e-mail
 * taken from the fragment arguments and partly masked. Both choice rows use this fragment's
 * onClick as their listener. The back arrow and the error dialog's button call the host's
 * onBackPressed, and onResume keeps the host as a ForgetPasswordActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ForgetPasswordFragmentChooseOtp extends Fragment implements View.OnClickListener {

    private LinearLayout mSmsLayout, mEmailLayout;
    private String mPhoneNumber;
    private String mEmail;

    private TextView mSmsTextView, mEmailTextView;

    private ForgetPasswordActivity activity;

    private AwesomeErrorDialog mAwesomeErrorDialog;

    private int mErrorType = -1;

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_password_fragment_choose_otp, container, false);

        mSmsLayout = view.findViewById(R.id.smsLayout);
        mSmsLayout.setOnClickListener(this);

        mEmailLayout = view.findViewById(R.id.emailLayout);
        mEmailLayout.setOnClickListener(this);

        // The arguments must be set and must hold both keys. The phone-entry fragment puts
        // "phoneNumber" and "email" in them when it opens this screen.
        mPhoneNumber = getArguments().getString("phoneNumber");
        mEmail = getArguments().getString("email");

        // Only the last digits of the phone number and the tail of the e-mail are shown
        String smsOtp = "*****" + mPhoneNumber.substring(mPhoneNumber.length() - 3);

        // The mask is "*****" plus the last three characters, so 0912345678 is shown as *****678.
        // The number must have at least three characters.
        mSmsTextView = view.findViewById(R.id.smsTextview);
        mSmsTextView.setText(String.format(getResources().getString(R.string.sms_otp), smsOtp));

        String emailOtp = "***" + (mEmail.length() - 13 >= 0 ? mEmail.substring(mEmail.length() - 13) : mEmail.substring(mEmail.length() - 3));

        mEmailTextView = view.findViewById(R.id.emailTextview);
        mEmailTextView.setText(String.format(getResources().getString(R.string.email_otp), emailOtp));

        ImageView mBack = view.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The dialog's button goes back only when mErrorType is 1; with any other value it just
        // closes the dialog.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        if (mErrorType == 1) {
                            getActivity().onBackPressed();
                        }
                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a ForgetPasswordActivity; any other host throws
        // ClassCastException here.
        activity = ((ForgetPasswordActivity) getActivity());
    }

}

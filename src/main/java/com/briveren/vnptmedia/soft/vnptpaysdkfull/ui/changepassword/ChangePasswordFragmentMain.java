/*
 * Checks the typed current password against the one held by SessionManager. Only on a match does
 * it replace the content of R.id.fragment with SetNewPasswordFragment on the back stack. A
 * mismatch shows an error dialog and keeps the user on this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * First step of the password change in the settings: the current password must match the one of
 * the session before SetNewPasswordFragment asks for the new one.
 */
public class ChangePasswordFragmentMain extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_current_fragment, container, false);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final EditText currentPassword = view.findViewById(R.id.passwordEditText);
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is compared exactly as typed, with no trimming, so a leading or
                // trailing space makes the check fail.
                String typed = currentPassword.getText().toString();
                if (!typed.equals(SessionManager.getInstance(getActivity()).getPassword())) {
                    new AwesomeErrorDialog(getContext())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Mật khẩu hiện tại không đúng. Vui lòng nhập lại.")
                            .setErrorButtonClick(new Closure() {
                                // The button runs no extra action; the user stays on this step to
                                // retype the password.
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                    // Returning here keeps the flow from advancing to the new-password step after
                    // a mismatch.
                    return;
                }
                // addToBackStack means back from the new-password step returns to this screen; the
                // host activity must hold a container with id R.id.fragment.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, new SetNewPasswordFragment())
                        .commitAllowingStateLoss();
            }
        });
        return view;
    }
}

/*
 * Collects the old password, the new password and its repeat, validates them locally, and asks the
 * injected presenter to change the password, then reports the result to the user. The presenter
 * calls back through loadingFailed and updateNewPassWord, which hide the progress layout and show
 * a snackbar. On success the host activity closes after a short delay. Injection happens in
 * onCreate, view binding in onCreateView, and the presenter receives this view in
 * onActivityCreated, so it can only call back once the views are bound.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdCallbackAuthentication;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import javax.inject.Inject;

public class VnptIdNewPasswordFragment extends Fragment implements VnptIdNewPasswordView {

    @BindView(R.id.oldPassValue)
    AppCompatEditText oldPassValue;
    @BindView(R.id.newPassValue)
    AppCompatEditText newPassValue;
    @BindView(R.id.reNewPassValue)
    AppCompatEditText reNewPassValue;
    @BindView(R.id.btn_change_password)
    Button btnChangePassword;
    @BindView(R.id.ll_backgroud_change_password)
    LinearLayout llBackgroudChangePassword;
    @BindView(R.id.ll_progressbar)
    LinearLayout llProgressbar;
    private VnptIdCallbackAuthentication callback;

    private Unbinder unbinder;

    @Inject
    VnptIdNewPasswordPresenter passwordPresenter;

    public static VnptIdNewPasswordFragment newInstance() {
        return new VnptIdNewPasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VnptIdCallbackAuthentication; any other host makes this
        // cast throw.
        callback = (VnptIdCallbackAuthentication) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected from the application's existing authentication component, or
        // from a new one when none exists yet.
        if (((VnptIdBaseApplication)getActivity().getApplication()).getAuthenticationComponent() != null) {
            ((VnptIdBaseApplication)getActivity().getApplication()).getAuthenticationComponent().inject(this);
        } else
            ((VnptIdBaseApplication)getActivity().getApplication()).createAuthenticationComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vnptid_fragment_newpassword, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        passwordPresenter.setView(this);
    }

    @Override
    public void loadingFailed(String mess) {
        llProgressbar.setVisibility(View.GONE);
        Snackbar.make(llBackgroudChangePassword, R.string.vnptid_str_error_connect_server,
                Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void updateNewPassWord(VnptIdResponse responseNewPass) {
        llProgressbar.setVisibility(View.GONE);
        // Only an exact, case-sensitive "SUCCESS" status counts as success, and the status must
        // not be null.
        if ((responseNewPass.getStatus()).equals("SUCCESS")) {
            Snackbar.make(llBackgroudChangePassword, R.string.vnptid_str_change_passWord_success,
                    Snackbar.LENGTH_SHORT).show();
            // The 1500 ms delay leaves the success message on screen before finishing. The
            // fragment may be detached by then, hence the null check.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1500);
        } else {
            Snackbar.make(llBackgroudChangePassword, responseNewPass.getMessage(),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_change_password)
    public void onViewClicked() {
        // Checks run in order: the trimmed new password must pass the format rule, then be
        // non-empty and equal the trimmed confirmation. The old password is sent without any local
        // check.
        if (VnptIdValidateUtils.isValidPassword(newPassValue.getText().toString().trim())) {
            if (!newPassValue.getText().toString().trim().isEmpty() &&
                    newPassValue.getText().toString().trim().equals(
                            reNewPassValue.getText().toString().trim())) {
                // The progress layout stays visible until the presenter calls one of the two
                // result methods.
                llProgressbar.setVisibility(View.VISIBLE);
                // The presenter takes the old password first and the new one second.
                passwordPresenter.changeNewPassword(oldPassValue.getText().toString().trim(),
                        newPassValue.getText().toString().trim());
            } else {
                Snackbar.make(llBackgroudChangePassword,
                        R.string.vnptid_re_new_password_dont_match, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            VnptIdValidateUtils.customSnackbar(llBackgroudChangePassword,getString(R.string.vnptid_validate_newpass));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        llProgressbar.setVisibility(View.GONE);
        passwordPresenter.destroy();
        // Unbind nulls the view fields, and the unbinder is cleared so it runs only once per
        // created view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

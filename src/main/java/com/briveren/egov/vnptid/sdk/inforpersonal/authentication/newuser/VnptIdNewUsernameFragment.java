/*
 * Form where the user enters a new username and a password, with the current username prefilled
 * from the application's stored user value. On a button click the new name is checked locally with
 * VnptIdValidateUtils. A valid name shows the progress overlay and goes to the presenter, which
 * reports back through updateNewUserName or loadingFailed. On a "SUCCESS" status a snackbar is
 * shown, and after 1.5 seconds the host activity is asked, through the callback, to log out. The
 * presenter is injected in onCreate and given this view in onActivityCreated, and both must happen
 * before a request's result comes back.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdCallbackAuthentication;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import javax.inject.Inject;

public class VnptIdNewUsernameFragment extends Fragment implements VnptIdNewUsernameView {
    private VnptIdCallbackAuthentication callback;
    @Inject
    VnptIdNewUsernamePresenter usernamePresenter;

    @BindView(R2.id.oldUserNameValue)
    AppCompatEditText oldUserNameValue;
    @BindView(R2.id.newUserNameValue)
    AppCompatEditText newUserNameValue;
    @BindView(R2.id.passTextValue)
    AppCompatEditText passTextValue;
    @BindView(R2.id.btn_change_accout)
    Button btnChangeAccout;
    @BindView(R2.id.ll_backgroud_new_username)
    LinearLayout llBackgroudNewUsername;
    @BindView(R2.id.ll_progressbar)
    LinearLayout llProgressbar;

    private Unbinder unbinder;

    public static VnptIdNewUsernameFragment newInstance() {
        return new VnptIdNewUsernameFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement VnptIdCallbackAuthentication; any other
        // host makes attach throw ClassCastException.
        this.callback = (VnptIdCallbackAuthentication) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Reuses the application's existing authentication component, or creates one if none
        // exists, then injects usernamePresenter. This must run before onActivityCreated calls
        // setView on it.
        if (((VnptIdBaseApplication) getActivity().getApplication()).getAuthenticationComponent() != null) {
            ((VnptIdBaseApplication) getActivity().getApplication()).getAuthenticationComponent().inject(this);
        } else {
            ((VnptIdBaseApplication) getActivity().getApplication()).createAuthenticationComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_newuser, container, false);
        // Binds the annotated view fields and the click handler to the inflated layout; initViews
        // reads oldUserNameValue, so the binding has to come first.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        oldUserNameValue.setText(((VnptIdBaseApplication) getActivity().getApplication()).getUserVariable());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        usernamePresenter.setView(this);
    }

    @Override
    public void loadingFailed(String message) {
        // The message argument is not shown; the user always sees the fixed connection-error text,
        // in an indefinite snackbar.
        llProgressbar.setVisibility(View.GONE);
        Snackbar.make(llBackgroudNewUsername, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void updateNewUserName(VnptIdResponse response) {
        llProgressbar.setVisibility(View.GONE);
        // Only a status equal to the literal "SUCCESS" counts as success; any other status shows
        // the message returned by the server.
        if (response != null && response.getStatus().equals("SUCCESS")) {
            Snackbar.make(llBackgroudNewUsername, R.string.vnptid_str_change_name_success, Snackbar.LENGTH_SHORT).show();
            // The 1500 ms delay lets the short success snackbar be seen before the host activity
            // starts the login screen and finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onGotoLogout();
                }
            }, 1500);

        } else {
            Snackbar.make(llBackgroudNewUsername, response.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R2.id.btn_change_accout)
    public void onViewClicked() {
        // The same trimmed text is both validated and sent, so " abc " is submitted as "abc". The
        // password is trimmed as well.
        if (VnptIdValidateUtils.isValidUserName(newUserNameValue.getText().toString().trim())) {
            llProgressbar.setVisibility(View.VISIBLE);
            usernamePresenter.changeUserName(newUserNameValue.getText().toString().trim(), passTextValue.getText().toString().trim());
        } else {
            // Invalid names never reach the presenter. Instead, an indefinite snackbar with a
            // confirm button is shown.
            customSnackbar(llBackgroudNewUsername, R.string.vnptid_str_accout_illegal);
        }
    }

    /**
     * Builds an indefinite snackbar with the stock text hidden. A custom layout is placed in front
     * of it, carrying the message in white and a confirm button that dismisses the snackbar.
     */
    private void customSnackbar(View view, int idStr) {
        final Snackbar snackbar = Snackbar.make(view, idStr, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) layout.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        View mySnackbarView = getLayoutInflater().inflate(R.layout.vnptid_my_custom_snackbar, null);
        TextView txt_content = (TextView) mySnackbarView.findViewById(R.id.txt_content);
        txt_content.setText(getString(idStr));
        txt_content.setTextColor(Color.WHITE);
        TextView btnConfirm = (TextView) mySnackbarView.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        // Removing the padding lets the custom view fill the snackbar. Index 0 places it before
        // the existing children.
        layout.setPadding(0, 0, 0, 0);
        layout.addView(mySnackbarView, 0);
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the progress overlay when the view is torn down, so it is not left showing over a
        // rebuilt view.
        llProgressbar.setVisibility(View.GONE);
    }
}

/*
 * Runs the screen for linking a new service account. The user picks a service in a spinner, enters
 * a login and a password, and submits. The presenter makes the requests and answers through the
 * VnptIdAddAccountLinkView methods here. After injection, onViewCreated registers this fragment
 * with the presenter, asks for the service list and prefills the fields from a JSON mapping type.
 * A successful add either reports straight to the host through VnptIdCallbackAccountLink or, for
 * the "add", "add:mytv" and JSON mapping types, first fetches tokens and stores
 * "login:token:refreshToken" in the activity. The host must be a VnptIdAccountLinkActivity that
 * also implements the callback.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkActivity;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkDataInfoWrapper;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkPresenter;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdCallbackAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdCheckAccountRequest;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdItemServiceAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdRefreshTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.adapter.VnptIdCustomSpinnerLinkAdapter;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdAddAccountLinkView;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class VnptIdAccountLinkAddFragment extends Fragment implements VnptIdAddAccountLinkView {

    @Inject
    VnptIdAccountLinkPresenter linkPresenter;
    @BindView(R.id.spin_state)
    Spinner spinState;
    @BindView(R.id.newUserNameValue)
    AppCompatEditText newUserNameValue;
    @BindView(R.id.passTextValue)
    AppCompatEditText passTextValue;
    @BindView(R.id.ll_backgroud_authentication)
    CardView llBackgroudAuthentication;
    @BindView(R.id.add_link_progressbar)
    LinearLayout addLinkProgressbar;
    private Unbinder unbinder;
    private VnptIdCustomSpinnerLinkAdapter serviceArrayAdapter;
    /**
     * showListService replaces this list. The selection listener indexes into it, so it must be
     * the same list the spinner adapter shows.
     */
    private List<VnptIdItemServiceAccountLink> listService = new ArrayList<>();
    private VnptIdCallbackAccountLink callback;
    /**
     * Holds the code of the selected service and is sent as the request key. It stays null until
     * the spinner reports a selection.
     */
    private String keyAdd;

    /**
     * Kept from showUpdateAccount until a token callback passes it to the host.
     */
    private VnptIdAccountLinkDataInfoWrapper infoWrapper;
    /**
     * Tells the token callbacks which way to finish: true hands infoWrapper to the host, false
     * shows the success message. They set it back to false after use.
     */
    private boolean updateInfo = false;


    public static VnptIdAccountLinkAddFragment newInstance() {
        return new VnptIdAccountLinkAddFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // VnptIdCallbackAccountLink.
        callback = (VnptIdCallbackAccountLink) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VnptIdBaseApplication) getActivity().getApplication())
                .createAccountLinkComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_account_link_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is registered before the list request so the presenter has somewhere to send
        // the answer.
        linkPresenter.setView(this);
        linkPresenter.getListServiceSpinner();
        // Runs after onCreateView has bound the fields, because it writes into the two text
        // inputs.
        fillDataInput();
    }

    @Override
    public void loadingFailed(String message) {
        // Any failed load sends the host to logout and shows a snackbar that stays until it is
        // dismissed.
        callback.onGotoLogout();
        Snackbar.make(llBackgroudAuthentication, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress bar is hidden before unbind, because unbind sets addLinkProgressbar to
        // null.
        addLinkProgressbar.setVisibility(View.GONE);
        linkPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VnptIdBaseApplication) getActivity().getApplication()).releaseAccountComponent();
    }

    @Override
    public void showListService(List<VnptIdItemServiceAccountLink> listService) {
        this.listService = listService;
        // The adapter keeps a reference to the same list that service_listener reads.
        serviceArrayAdapter = new VnptIdCustomSpinnerLinkAdapter(getActivity().getApplicationContext(), listService);

        spinState.setAdapter(serviceArrayAdapter);
        spinState.setOnItemSelectedListener(service_listener);
    }

    @Override
    public void showUpdateAccount(VnptIdAccountLinkDataInfoWrapper mChangeAccountLinkResponse) {
        // "SUCCESS" means the link was added. "206" asks the user whether to replace an existing
        // link. Any other status, or a null response, shows an error. getStatus must be non-null,
        // or equals throws.
        if (mChangeAccountLinkResponse != null && mChangeAccountLinkResponse.getStatus().equals("SUCCESS")) {
            if (mChangeAccountLinkResponse != null && mChangeAccountLinkResponse.getAttrs() != null) {
                // When the response carries attributes, the host later gets it so it can update
                // the info. Without attributes, the flow ends with the success message.
                updateInfo = true;
                if (((VnptIdAccountLinkActivity) getActivity()).getTypeMapping().equals("add") ||
                        ((VnptIdAccountLinkActivity) getActivity()).getTypeMapping().equals("add:mytv")
                        || VnptIdValidateUtils.isJSONValid(((VnptIdAccountLinkActivity) getActivity()).getTypeMapping())) {
                    infoWrapper = mChangeAccountLinkResponse;
                    // For these mapping types the result arrives later through one of the
                    // getRefreshToken overloads. That overload then finishes according to
                    // updateInfo and infoWrapper, and the progress bar stays up until then.
                    linkPresenter.getRefreshToken("");
                } else {
                    addLinkProgressbar.setVisibility(View.GONE);
                    callback.onUpdateFromAccountLink(mChangeAccountLinkResponse);
                }

            } else {
                updateInfo = false;
                if (((VnptIdAccountLinkActivity) getActivity()).getTypeMapping().equals("add") ||
                        ((VnptIdAccountLinkActivity) getActivity()).getTypeMapping().equals("add:mytv")
                        || VnptIdValidateUtils.isJSONValid(((VnptIdAccountLinkActivity) getActivity()).getTypeMapping())) {
                    linkPresenter.getRefreshToken("");
                } else {
                    addLinkProgressbar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.vnptid_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                    callback.onGotoListAccontLink();
                }

            }
        } else if (mChangeAccountLinkResponse != null && mChangeAccountLinkResponse.getStatus().equals("206")) {
            addLinkProgressbar.setVisibility(View.GONE);
            // Choosing OK resends the same login through deleteAccAndAddAccountLinkNew, and its
            // answer returns through this method again.
            showDialogDeleteAndAddAccountLinkNew(mChangeAccountLinkResponse.getMessage());
        } else {
            addLinkProgressbar.setVisibility(View.GONE);
            if (mChangeAccountLinkResponse != null) {
                VnptIdValidateUtils.customSnackbar(llBackgroudAuthentication, mChangeAccountLinkResponse.getMessage());
            } else {
                Snackbar.make(llBackgroudAuthentication, R.string.vnptid_str_error_connect_server, Snackbar.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void getRefreshToken(VnptIdTokenResponse mTokenResponse) {
        addLinkProgressbar.setVisibility(View.GONE);

        // The login is read from the field when this callback runs. For example, " an " with id
        // token T and refresh token R is stored as "an:T:R".
        String data = newUserNameValue.getText().toString().trim() + ":" + mTokenResponse.getIdToken() + ":" + mTokenResponse.getRefreshToken();
        ((VnptIdAccountLinkActivity) getActivity()).setDataMapping(data);
        if (updateInfo) {
            callback.onUpdateFromAccountLink(infoWrapper);
            updateInfo = false;
        } else {
            Toast.makeText(getActivity(), R.string.vnptid_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
            callback.onGotoListAccontLink();
        }


    }

    @Override
    public void getRefreshToken(VnptIdRefreshTokenResponse mRefreshTokenResponse) {
        addLinkProgressbar.setVisibility(View.GONE);
        // The mapping is stored only on "SUCCESS". Otherwise the message is shown and the fragment
        // stays open, and updateInfo keeps its value.
        if (mRefreshTokenResponse.getStatus().equals("SUCCESS")) {
            String data = newUserNameValue.getText().toString().trim() + ":" + mRefreshTokenResponse.getToken() + ":" + mRefreshTokenResponse.getRefreshToken();
            ((VnptIdAccountLinkActivity) getActivity()).setDataMapping(data);
            if (updateInfo) {
                callback.onUpdateFromAccountLink(infoWrapper);
                updateInfo = false;
            } else {
                Toast.makeText(getActivity(), R.string.vnptid_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                callback.onGotoListAccontLink();
            }

        } else {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar snackbar = Snackbar.make(llBackgroudAuthentication, mRefreshTokenResponse.getMessage(), -1);
            snackbar.show();
        }

    }

    @OnClick(R.id.btn_add_account)
    public void onViewClicked() {
        // Both fields are trimmed, so a field holding only spaces counts as empty and no request
        // is sent.
        if (passTextValue.getText().toString().trim().isEmpty() || newUserNameValue.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar.make(llBackgroudAuthentication, R.string.vnptid_str_account_or_pass_empty, -1);
            snackbar.show();
        } else {
            // The progress bar stays visible until showUpdateAccount or a token callback hides it.
            addLinkProgressbar.setVisibility(View.VISIBLE);
            VnptIdCheckAccountRequest mCheckAccountRequest = new VnptIdCheckAccountRequest();
            // keyAdd is null if the spinner has not reported a selection yet.
            mCheckAccountRequest.setKey(keyAdd);
            mCheckAccountRequest.setPassword(passTextValue.getText().toString().trim());
            mCheckAccountRequest.setLogin(newUserNameValue.getText().toString().trim());
            linkPresenter.addAccountLink(mCheckAccountRequest);
        }
    }

    private AdapterView.OnItemSelectedListener service_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The position indexes listService, which is the list the adapter was built from, so
            // the code matches the row shown.
            VnptIdItemServiceAccountLink mServiceAccountLink = listService.get(i);
            keyAdd = mServiceAccountLink.getCode();

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private void showDialogDeleteAndAddAccountLinkNew(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.vnptid_str_thong_bao)
                .setMessage(msg)
                .setPositiveButton(R.string.vnptid_action_ok, new DialogInterface.OnClickListener() {
                    // The fields are read again when OK is clicked, so any edits made while the
                    // dialog was open are what gets sent.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        addLinkProgressbar.setVisibility(View.VISIBLE);
                        VnptIdCheckAccountRequest mChangeAccountLinkRequest = new VnptIdCheckAccountRequest();
                        mChangeAccountLinkRequest.setKey(keyAdd);
                        mChangeAccountLinkRequest.setPassword(passTextValue.getText().toString().trim());
                        mChangeAccountLinkRequest.setLogin(newUserNameValue.getText().toString().trim());
                        linkPresenter.deleteAccAndAddAccountLinkNew(mChangeAccountLinkRequest);

                    }
                })
                .setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    private void fillDataInput() {
        // Prefill runs only when the mapping type is valid JSON with "user" and "pass" keys. A
        // blank value leaves its field unchanged.
        if (VnptIdValidateUtils.isJSONValid(((VnptIdAccountLinkActivity) getActivity()).getTypeMapping())) {
            try {
                JSONObject jsonObject = new JSONObject(((VnptIdAccountLinkActivity) getActivity()).getTypeMapping());
                if (!jsonObject.get("user").toString().trim().isEmpty()) {
                    newUserNameValue.setText(jsonObject.get("user").toString());
                }

                if (!jsonObject.get("pass").toString().trim().isEmpty()) {
                    passTextValue.setText(jsonObject.get("pass").toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}

/*
 * Shows the signed-in user's profile. onCreate injects a presenter through an account component
 * that the application creates, and onDestroy releases that component. onViewCreated adds the
 * personal-info child fragment and, when the arguments carry a login code, shows the spinner and
 * asks the presenter to load the user. The presenter answers through showUserInfor or
 * loadingFailed, and both of them hide the spinner again. While the fragment is started it is
 * registered on the default EventBus, so a sticky name event replaces the name shown.
 */
package com.briveren.egov.vnptid.sdk.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.inforpersonal.VnptIdInforPersonalFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdMessageNameEventBus;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Profile screen: loads the signed-in user from the login code, shows the name and phone, and
 * holds the profile menu (identity info, authenticators, linked accounts).
 */
public class VnptIdAccountFragment extends Fragment implements VnptIdAccountPresenter.AccountView {
    /**
     * Argument key, the same string the activity reads from its intent extra.
     */
    private static final String ARG_CODE = "code_id_login";

    /**
     * Package-private so that the members injector can assign it directly.
     */
    @Inject
    VnptIdAccountPresenter accountPresenter;

    private TextView txtName;
    private TextView txtPhone;
    private FrameLayout progressBarHolder;

    /**
     * Passes the code through the arguments bundle so it survives recreation of the fragment.
     */
    public static VnptIdAccountFragment newInstance(String codeIdLogin) {
        Bundle args = new Bundle();
        args.putString(ARG_CODE, codeIdLogin);
        VnptIdAccountFragment fragment = new VnptIdAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens in onCreate so the presenter exists before onViewCreated uses it; each
        // onCreate asks the application for a component, and onDestroy releases it.
        super.onCreate(savedInstanceState);
        ((VnptIdBaseApplication) getActivity().getApplication()).createAccountComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_account_fragment, container, false);
        txtName = view.findViewById(R.id.txt_account_name);
        txtPhone = view.findViewById(R.id.txt_account_phone);
        progressBarHolder = view.findViewById(R.id.progressBarHolder);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager restores the personal-info fragment after recreation, so it
        // is added only on the first creation.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_infor_personal, VnptIdInforPersonalFragment.newInstance())
                    .commitNow();
        }
        // The view must be set before the request, because the presenter's callbacks call it.
        accountPresenter.setView(this);
        // A missing bundle, a missing key or an empty code all skip the request, and the spinner
        // then stays hidden.
        String code = getArguments() != null ? getArguments().getString(ARG_CODE, "") : "";
        if (code != null && !code.isEmpty()) {
            progressBarHolder.setVisibility(View.VISIBLE);
            accountPresenter.getUserInfor(code);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void showUserInfor(VnptIdUserInforResponse userInfor) {
        // Stores the user's sub on the application before filling the texts.
        progressBarHolder.setVisibility(View.GONE);
        ((VnptIdBaseApplication) getActivity().getApplication()).setUserVariable(userInfor.getSub());
        // Falls back to sub when the name is null or empty; for example, a name of "" with sub
        // "u1" shows "u1".
        txtName.setText(userInfor.getName() != null && !userInfor.getName().isEmpty() ? userInfor.getName() : userInfor.getSub());
        txtPhone.setText(userInfor.getMobile());
    }

    @Override
    public void loadingFailed(String message) {
        progressBarHolder.setVisibility(View.GONE);
        // A throwable without a message gives null here, so the default load-error string is shown
        // instead.
        Snackbar.make(txtName, message != null ? message : getString(R.string.vnptid_str_error_load_data), Snackbar.LENGTH_LONG).show();
    }

    /**
     * The identity screen posts the new name after it was saved.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNameEvent(VnptIdMessageNameEventBus event) {
        // The sticky event reaches this method as soon as onStart registers, even if it was posted
        // while the fragment was stopped.
        if (event != null && event.getName() != null) {
            txtName.setText(event.getName());
        }
        // Removed after handling so that a later onStart does not deliver the same name again.
        EventBus.getDefault().removeStickyEvent(VnptIdMessageNameEventBus.class);
    }

    @Override
    public void onDestroy() {
        // Detaches the view and disposes the request before the component is released.
        accountPresenter.destroy();
        ((VnptIdBaseApplication) getActivity().getApplication()).releaseAccountComponent();
        super.onDestroy();
    }
}

/*
 * Shows a personal-information screen whose four buttons are bound through ButterKnife when the
 * view is created. Every click lands in onViewClicked, which picks a screen by view id: identity
 * details, authentication, or account linking, each opened as a new activity. The login-management
 * button is bound but does nothing. The Unbinder returned by bind in onCreateView is released in
 * onDestroyView, so view creation has to happen before view destruction for the unbind to find it.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdInforIndentifiActivity;

public class VnptIdInforPersonalFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * Takes no arguments, so no argument Bundle is attached to the fragment.
     */
    public static VnptIdInforPersonalFragment newInstance() {
        return new VnptIdInforPersonalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_infor_personal, container, false);
        // Attaches the click listeners to the four buttons in the inflated view. The Unbinder is
        // kept because onDestroyView needs it to detach them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all four buttons and tells them apart by comparing the clicked view's id
     * in an if-else chain.
     */
    @OnClick({R.id.btn_infror_identifi, R.id.btn_authentication, R.id.btn_manager_login, R.id.btn_account_link})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_infror_identifi) {
            gotoInforIdentifi();
        } else if (view.getId() == R.id.btn_authentication) {
            gotoAuthenticator();
        } else if (view.getId() == R.id.btn_manager_login) {
            // login management has no action
        } else if (view.getId() == R.id.btn_account_link) {
            gotoAccountLink();
        }
    }

    private void gotoInforIdentifi() {
        Intent intent = new Intent(getActivity(), VnptIdInforIndentifiActivity.class);
        startActivity(intent);
    }

    private void gotoAuthenticator() {
        Intent intent = new Intent(getActivity(), VnptIdAuthenticationActivity.class);
        startActivity(intent);
    }

    private void gotoAccountLink() {
        Intent intent = new Intent(getActivity(), VnptIdAccountLinkActivity.class);
        // Only the account-link route adds an extra: the string "list" under the shared constant
        // key, for the target activity to read.
        intent.putExtra(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, "list");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding removes the button listeners, so the discarded view no longer points back at
        // this fragment. A second unbind for the same binding throws IllegalStateException.
        unbinder.unbind();
    }
}

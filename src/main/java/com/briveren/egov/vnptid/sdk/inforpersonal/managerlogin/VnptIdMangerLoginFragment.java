/*
 * Fragment that only inflates the login-manager layout; it holds no state and adds no behaviour to
 * its lifecycle callbacks.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.managerlogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdMangerLoginFragment extends Fragment {

    public static VnptIdMangerLoginFragment newInstance() {
        return new VnptIdMangerLoginFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.vnptid_fragment_manger_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}

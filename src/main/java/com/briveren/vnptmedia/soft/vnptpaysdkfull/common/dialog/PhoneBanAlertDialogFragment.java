/*
 * Shows a fixed dialog that offers to phone a number or to skip. getBuilder sets the title, two
 * buttons wired to this fragment, and an inflated layout. onClick either opens the dialer with a
 * hard-coded number already entered, or dismisses the dialog and asks the host activity to handle
 * a back press. No state is kept across recreation, so checkSaveInstanceState is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PhoneBanAlertDialogFragment extends WinsetBaseAlertDialogFragment implements
        View.OnClickListener {

    public static final String TAG = "PhoneBanAlertDialogFragment";

    private View mView;

    public static PhoneBanAlertDialogFragment newInstance(int paddingLeft, int paddingTop) {
        PhoneBanAlertDialogFragment mPhoneBanCustomerCareFragment = new PhoneBanAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("paddingLeft", paddingLeft);
        args.putInt("paddingTop", paddingTop);
        mPhoneBanCustomerCareFragment.setArguments(args);
        return mPhoneBanCustomerCareFragment;
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        WinsetAlertDialogBuilder winsetAlertDialogBuilder = new WinsetAlertDialogBuilder(
                getActivity());

        winsetAlertDialogBuilder.setTitle(R.string.phone_ban_dialog_title);
        winsetAlertDialogBuilder.setPositiveButtons(R.string.call_now, this, R.drawable.ripple_effect_button_share);
        winsetAlertDialogBuilder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        winsetAlertDialogBuilder.setCustomView(createView());

        return winsetAlertDialogBuilder;
    }

    private View createView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_phone_ban_dialog, null);

        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positiveButton) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:0123456789"));
            startActivity(callIntent);

        } else if (v.getId() == R.id.negativeButton) {
            // Dismisses first, then runs the host activity's back handling as though the user had
            // pressed back.
            dismissDialog();
            getActivity().onBackPressed();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);
        mAlertDialog = getBuilder().create();
        // Outside touches do not close this dialog, which leaves the two buttons as the way out.
        mAlertDialog.setCanceledOnTouchOutside(false);

        return mAlertDialog;
    }
}

/*
 * Asks the user to confirm deleting an image. Continue dismisses the dialog and forwards to the
 * caller's listener; skip only dismisses. The listener is held in a static field set by
 * newInstance, so every instance shares it and it outlives fragment recreation; onDestroy clears
 * it only when the host activity is finishing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class DeleteAvatarAlertDialogFragment extends WinsetBaseAlertDialogFragment implements View.OnClickListener {
    private static DialogInterface.OnClickListener mListener;

    public static DeleteAvatarAlertDialogFragment newInstance(DialogInterface.OnClickListener listener,
                                                              int paddingLeft, int paddingTop) {
        DeleteAvatarAlertDialogFragment fragment = new DeleteAvatarAlertDialogFragment();
        mListener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("paddingLeft", paddingLeft);
        bundle.putInt("paddingTop", paddingTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        WinsetAlertDialogBuilder builder = new WinsetAlertDialogBuilder(getActivity());
        builder.setMessage(R.string.dialog_delete_image_confirmation);
        // Both buttons route to this fragment's onClick, which tells them apart by view ID.
        builder.setPositiveButtons(R.string.continues, this, R.drawable.ripple_effect_button_share);
        builder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        return builder;
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is kept through configuration changes and cleared only when the activity is
        // really finishing.
        if (getActivity() != null && getActivity().isFinishing()) {
            mListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positiveButton) {
            dismissDialog();
            // The view ID is passed as the listener's "which" argument, not a DialogInterface
            // button constant.
            mListener.onClick(this.getDialog(), v.getId());
        } else if (v.getId() == R.id.negativeButton) {
            dismissDialog();
        }
    }

}

/*
 * Base for dialog fragments whose dialog comes from a subclass-supplied WinsetAlertDialogBuilder.
 * showDialog replaces any fragment already added under the shared tag with the new one.
 * onCreateDialog lets the subclass read saved state and then builds the dialog. onStart widens and
 * restyles the window once the dialog is on screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public abstract class WinsetBaseAlertDialogFragment extends DialogFragment {
    private static final String TAG = "WinsetBaseAlertDialogFragment";
    protected AlertDialog mAlertDialog = null;
    protected Button mNeutralButton;
    private int mPaddingLeft;
    private int mPaddingTop;

    /**
     * Does nothing for a null, destroyed or finishing activity; commitAllowingStateLoss lets both
     * transactions go through even after the activity has saved its state, and a null fragment
     * only removes the existing one.
     */
    public static void showDialog(FragmentActivity activity, WinsetBaseAlertDialogFragment fragment) {
        if (activity != null) {
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            // Whatever sits under TAG is cast to this type, so a different fragment added with the
            // same tag would throw here.
            WinsetBaseAlertDialogFragment checkFm = (WinsetBaseAlertDialogFragment) fm.findFragmentByTag(TAG);
            if (checkFm != null) {
                fm.beginTransaction().remove(checkFm).commitAllowingStateLoss();
            }
            if (fragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(fragment, TAG);
                ft.commitAllowingStateLoss();
            }
        }
    }

    protected abstract void checkSaveInstanceState(Bundle savedInstanceState);

    public void dismissDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    protected abstract WinsetAlertDialogBuilder getBuilder();

    public boolean isShowing() {
        return (mAlertDialog != null) && mAlertDialog.isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before getBuilder, so a subclass can restore fields from the bundle that its
        // builder then reads.
        checkSaveInstanceState(savedInstanceState);
        mAlertDialog = getBuilder().create();
        return mAlertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getArguments must be set or this throws; missing keys read as 0.
        mPaddingLeft = getArguments().getInt("paddingLeft");
        mPaddingTop = getArguments().getInt("paddingTop");
        Log.d("paddingLeft", "" + getResources().getDimensionPixelSize(R.dimen.dialog_padding_left));
        Window w = mAlertDialog.getWindow();
        DisplayMetrics metrics = this.getActivity().getResources().getDisplayMetrics();
        // Window width is 85% of the screen width, truncated: a 1080-pixel screen gives 918.
        int dialogNewWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        int deviceRealHeight = metrics.heightPixels;
        int paddingTopNew = getResources().getDimensionPixelSize(R.dimen.dialog_padding_content_top);
        int paddingBottomNew = getResources().getDimensionPixelSize(R.dimen.dialog_padding_content_bottom);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(w.getAttributes());
        lp.width = dialogNewWidth;
        w.setAttributes(lp);
        w.setBackgroundDrawableResource(R.drawable.winset_dialog_background);
        // super.onStart has already shown the dialog, so its window and button views exist when
        // these lines run.
        mNeutralButton = mAlertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

    }
}

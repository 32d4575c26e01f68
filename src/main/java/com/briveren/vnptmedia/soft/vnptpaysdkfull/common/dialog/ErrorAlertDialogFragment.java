/*
 * Builds an alert dialog for one of three error types and passes its button clicks back to a
 * caller-supplied listener, together with an integer token. newInstance packs the type and token
 * into the fragment arguments. onCreateDialog first restores them through checkSaveInstanceState,
 * from saved state if there is any and from those arguments otherwise. It then asks getBuilder for
 * a builder whose buttons and message depend on the type. onSaveInstanceState writes the same keys
 * back, while both listeners are held only in fields and never put in a bundle.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ErrorAlertDialogFragment extends WinsetBaseAlertDialogFragment implements
        View.OnClickListener {

    private View mView;

    private TextView mContentTextView;

    private ERROR_TYPE mType;

    /**
     * Passed back unchanged to both click callbacks; it stays -1 until checkSaveInstanceState
     * reads it from a bundle.
     */
    private int mToken = -1;

    private OnErrorDialogClickListener mOnErrorDialogClickListener;

    private DialogInterface.OnCancelListener mCancelListener;

    /**
     * Read from the bundle key "intent" and handed to the listener on each click; it is null when
     * that key was never stored.
     */
    private Intent mIntent = null;

    public static ErrorAlertDialogFragment newInstance(ERROR_TYPE type, int token,
                                                       OnErrorDialogClickListener listener) {

        return newInstance(type, token, listener, null);
    }

    /**
     * The listeners are assigned to fields on the new instance rather than placed in the
     * arguments, so an instance that Android recreates from its arguments starts with them null,
     * and onClick then returns early.
     */
    public static ErrorAlertDialogFragment newInstance(ERROR_TYPE type, int token,
                                                       OnErrorDialogClickListener listener,
                                                       final DialogInterface.OnCancelListener cancelListener) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putInt("token", token);

        ErrorAlertDialogFragment mErrorDialogFragment = new ErrorAlertDialogFragment();
        mErrorDialogFragment.setArguments(args);
        mErrorDialogFragment.setListener(listener);
        mErrorDialogFragment.setCancelListener(cancelListener);

        return mErrorDialogFragment;
    }

    private void setCancelListener(final DialogInterface.OnCancelListener listener) {
        this.mCancelListener = listener;
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {
        // Saved state takes priority over the arguments; both use the same keys, and the else
        // branch makes the arguments the source for the intent read below.
        if (savedInstanceState != null) {
            mType = (ERROR_TYPE) savedInstanceState.getSerializable("type");
            mToken = savedInstanceState.getInt("token");
        } else {
            mType = (ERROR_TYPE) getArguments().getSerializable("type");
            mToken = getArguments().getInt("token");
            savedInstanceState = getArguments();
        }

        // Runs for either source; getParcelable returns null when no intent was stored, which is
        // the case for bundles built by newInstance.
        mIntent = savedInstanceState.getParcelable("intent");
    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        WinsetAlertDialogBuilder winsetAlertDialogBuilder = null;

        // Only EXCEED_CHOOSING_SEAT uses the two-argument builder constructor; the other types and
        // the default case all use the one-argument form.
        switch (mType) {
            case SESSION_EXPIRED:
                winsetAlertDialogBuilder = new WinsetAlertDialogBuilder(getActivity());
                break;
            case NETWORK_ERROR:
                winsetAlertDialogBuilder = new WinsetAlertDialogBuilder(getActivity());
                break;
            case EXCEED_CHOOSING_SEAT:
                winsetAlertDialogBuilder = new WinsetAlertDialogBuilder(getActivity(), 1);
                break;
            default:
                winsetAlertDialogBuilder = new WinsetAlertDialogBuilder(getActivity());
                break;
        }

        winsetAlertDialogBuilder.setTitle(R.string.phone_ban_dialog_title);
        // createView has to run before the type branches below, because it sets mContentTextView,
        // which those branches write to.
        winsetAlertDialogBuilder.setCustomView(createView());

        // NETWORK_ERROR gets a continue button and a skip button; EXCEED_CHOOSING_SEAT gets one
        // button, labelled continue, set through setNegativeButtons; SESSION_EXPIRED gets no
        // buttons and no message text here.
        if (mType.ordinal() == ERROR_TYPE.NETWORK_ERROR.ordinal()) {
            winsetAlertDialogBuilder.setPositiveButtons(R.string.continues, this, R.drawable.ripple_effect_button_share);
            winsetAlertDialogBuilder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
            mContentTextView.setText(getString(R.string.str_network));

        } else if (mType.ordinal() == ERROR_TYPE.EXCEED_CHOOSING_SEAT.ordinal()) {
            winsetAlertDialogBuilder.setNegativeButtons(R.string.continues, this, R.drawable.ripple_effect_button_share);
            mContentTextView.setText(getString(R.string.exceed_choosing_seat));
        }

        return winsetAlertDialogBuilder;
    }

    private View createView() {

        mView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_phone_ban_dialog,
                null);

        mContentTextView = (TextView) mView.findViewById(R.id.contentTextView);

        return mView;
    }

    @Override
    public void onClick(View v) {
        if (mOnErrorDialogClickListener == null) {
            return;
        }

        // Buttons are told apart by view id; a click on any other view is ignored.
        if (v.getId() == R.id.positiveButton) {
            mOnErrorDialogClickListener.onPositiveClick(mToken, mIntent);
        } else if (v.getId() == R.id.negativeButton) {
            mOnErrorDialogClickListener.onNegativeClick(mToken, mIntent);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);

        mAlertDialog = getBuilder().create();
        // Only these two types block closing by an outside touch; SESSION_EXPIRED keeps the
        // dialog's default.
        if (mType == ERROR_TYPE.NETWORK_ERROR || mType == ERROR_TYPE.EXCEED_CHOOSING_SEAT) {
            mAlertDialog.setCanceledOnTouchOutside(false);
        }
        return mAlertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", mType);
        outState.putInt("token", mToken);

        // Written even when null, so the restore path reads every key that was written here.
        outState.putParcelable("intent", mIntent);
    }

    public void setListener(OnErrorDialogClickListener mListener) {
        this.mOnErrorDialogClickListener = mListener;
    }

    public static enum ERROR_TYPE {
        SESSION_EXPIRED, NETWORK_ERROR, EXCEED_CHOOSING_SEAT
    }
}

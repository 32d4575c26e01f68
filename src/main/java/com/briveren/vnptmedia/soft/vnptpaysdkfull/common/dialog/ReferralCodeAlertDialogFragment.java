/*
 * Asks the user for a referral code, checks it with the server, and reports an accepted code to a
 * listener. The positive button creates a WalletUserController with this fragment as its request
 * listener and sends the code when the network is up; otherwise it shows a NETWORK_ERROR dialog
 * whose retry sends the code again. Results arrive in onComplete, which closes both dialogs and
 * passes the code on only for error code "00", or in onError, which either shows the network
 * dialog again or shows an inline message. mBuilder is kept so the text watcher can restyle the
 * positive button as the input length changes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnSaveReferralListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ReferralCodeAlertDialogFragment extends WinsetBaseAlertDialogFragment implements
        View.OnClickListener, BaseController.RequestListener {

    public static final String TAG = "ReferralCodeAlertDialogFragment";

    private View mView;

    private TextView mInvalidPhone;

    private EditText mRefCodeEditText;

    private WalletUserController mWalletController;

    private OnSaveReferralListener mOnSaveReferralListener;

    /**
     * Kept after getBuilder so the text watcher can reach the positive button; it is null until
     * onCreateDialog runs.
     */
    private WinsetAlertDialogBuilder mBuilder;

    /**
     * The most recently shown network-error dialog; onComplete and onError dismiss it when it is
     * still showing.
     */
    private ErrorAlertDialogFragment mErrorFragment;

    public static ReferralCodeAlertDialogFragment newInstance(int paddingLeft, int paddingTop) {
        ReferralCodeAlertDialogFragment mReferralCodeAlertDialogFragment = new ReferralCodeAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("paddingLeft", paddingLeft);
        args.putInt("paddingTop", paddingTop);
        mReferralCodeAlertDialogFragment.setArguments(args);

        return mReferralCodeAlertDialogFragment;
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        mBuilder = new WinsetAlertDialogBuilder(getActivity());

        mBuilder.setTitle(R.string.referral_code_dialog_title);
        mBuilder.setPositiveButtons(R.string.save_referral_code, this,
                R.drawable.ripple_effect_button_share);
        mBuilder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        mBuilder.setCustomView(createView());

        return mBuilder;
    }

    private View createView() {

        mView = LayoutInflater.from(getActivity()).inflate(
                R.layout.sign_up_fragment_input_referral_code, null);

        mRefCodeEditText = (EditText) mView.findViewById(R.id.refCodeEditText);
        mRefCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only lengths of 10 or 11 give the save button its active drawable; for example,
                // 9 characters gets the disabled drawable. Only the background changes, and
                // onClick itself does not check the length.
                if (s.length() >= 10 && s.length() <= 11) {
                    // Returns without restyling when the builder or its positive button is not yet
                    // available.
                    if (mBuilder == null || mBuilder.getPositiveButton() == null) {
                        return;
                    }

                    mBuilder.getPositiveButton().setBackgroundResource(
                            R.drawable.ripple_effect_button_share);
                } else {
                    mBuilder.getPositiveButton().setBackgroundResource(
                            R.drawable.ripple_effect_button_disable);
                }
            }
        });

        mInvalidPhone = (TextView) mView.findViewById(R.id.invalidRefCode);

        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positiveButton) {
            // A new controller is created on every save click and replaces the previous one; the
            // retry callbacks below use whichever controller is current.
            mWalletController = new WalletUserController(getActivity());
            mWalletController.setRequestListener(this);

            // Sends only when connectivity is reported; the result comes back through onComplete
            // or onError on this fragment.
            if (NetworkUtil.isAvailable(getActivity())) {
                mWalletController
                    .checkReferralCode(mRefCodeEditText.getText().toString(), WalletUser.CHECK_REFERENCE_CODE);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");

                // Utility.isValid decides whether the dialog can be shown on the activity; when it
                // fails, only a log line is written.
                if (Utility.isValid(getActivity())) {
                    mErrorFragment = ErrorAlertDialogFragment.newInstance(
                            ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                                @Override
                                public void onPositiveClick(int token, Intent intent) {
                                    mWalletController.checkReferralCode(mRefCodeEditText.getText()
                                        .toString(), WalletUser.CHECK_REFERENCE_CODE);
                                }

                                @Override
                                public void onNegativeClick(int token, Intent intent) {
                                    getActivity().finishAffinity();
                                }
                            });
                    // Not cancelable, so back and outside taps cannot close it; the user has to
                    // choose one of the buttons.
                    mErrorFragment.setCancelable(false);

                    showDialog(getActivity(), mErrorFragment);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }

        } else if (v.getId() == R.id.negativeButton) {
            dismissDialog();
        }
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        // Every completed request closes the network dialog if it is open, and then this dialog,
        // so a response with any other code closes both without calling the listener.
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }
        dismissDialog();

        // "00" is the only code treated as success, and a null response or null code also skips
        // the listener. The listener must have been set through setListener, because it is called
        // without a null check.
        if (response != null && response.getErrorCode() != null && response.getErrorCode().equals("00")) {
            mOnSaveReferralListener.onPositiveClick(mRefCodeEditText.getText().toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);

        mAlertDialog = getBuilder().create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        return mAlertDialog;
    }

    @Override
    public void onError(final int requestId, BaseController.Error error, final Response response) {

        // Connectivity is checked again here to tell a dropped network apart from a server-side
        // rejection.
        if (!NetworkUtil.isAvailable(getActivity())) {
            // When the activity is finishing, no dialog is shown and nothing else happens.
            if (!getActivity().isFinishing()) {
                // Unlike the dialog shown from onClick, skip here closes both dialogs instead of
                // finishing the activity, and cancelling also closes this dialog.
                mErrorFragment = ErrorAlertDialogFragment.newInstance(
                        ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                            @Override
                            public void onPositiveClick(int token, Intent intent) {
                                mWalletController.checkReferralCode(mRefCodeEditText.getText()
                                        .toString(), WalletUser.CHECK_REFERENCE_CODE);
                            }

                            @Override
                            public void onNegativeClick(int token, Intent intent) {
                                mErrorFragment.dismissDialog();
                                dismissDialog();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dismissDialog();
                            }
                        });
                mErrorFragment.setCancelable(false);

                showDialog(getActivity(), mErrorFragment);
            }
        } else {
            // With the network up, the error appears inline under the input instead of in a
            // dialog: the server's description when there is a response, and a fixed message when
            // there is not.
            mInvalidPhone.setVisibility(View.VISIBLE);
            if (response != null) {
                // A retry from the network dialog can lead here, so that dialog is closed if it is
                // still open.
                if (mErrorFragment != null && mErrorFragment.isShowing()) {
                    mErrorFragment.dismissDialog();
                }

                PLog.d(TAG, PLog.LogCategory.UI, " - errorCode = " + response.getErrorCode());
                mInvalidPhone.setText(response.getErrorDescription());
            } else {
                mInvalidPhone.setText("Dữ liệu rỗng");
            }

        }
    }

    /**
     * The listener receives the code text exactly as typed, once the server returns "00".
     */
    public void setListener(OnSaveReferralListener mListener) {
        this.mOnSaveReferralListener = mListener;
    }
}

/*
 * Shows a fingerprint prompt with a Skip button and, once the fingerprint is accepted, logs the
 * wallet user back in with the phone number and password held by SessionManager. newInstance
 * stores the host context, listener and session manager in static fields, and onCreateDialog then
 * builds the view and starts the fingerprint helper. The helper's onAuthenticated callback
 * dismisses the prompt and sends the login request. A reply with error code "00" refreshes the
 * login session before the TouchIdListener is told. If the network is down, a non-cancelable error
 * dialog lets the user retry the login or finish the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.FingerprintUiHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as both the Skip button's click listener and the FingerprintUiHelper callback, so either
 * path can stop the helper.
 */
public class TouchIdAlertDialogFragment extends WinsetBaseAlertDialogFragment implements View.OnClickListener, FingerprintUiHelper.Callback {

    public static final String TAG = TouchIdAlertDialogFragment.class.getSimpleName();
    /**
     * Built in createView and stopped on the Skip click and after authentication, so the sensor is
     * released whichever way the prompt closes.
     */
    private FingerprintUiHelper mFingerprintUiHelper;
    private FingerprintManager mFingerprintManager;
    /**
     * Static, so each newInstance call replaces it for every instance; the callbacks cast it to
     * BaseActivity, so the context passed in must be one.
     */
    private static Context mContext;
    private View mView;
    private TextView mStatus;
    /**
     * Static as well and replaced by each newInstance call; the callbacks check it for null before
     * use.
     */
    private static TouchIdListener mListenner;
    private ImageView mIcon;
    private WalletUserController mWalletUserController;
    /**
     * Holds the latest network error dialog; its retry button reuses mWalletUserController, so its
     * result returns to the same listener.
     */
    private ErrorAlertDialogFragment mErrorFragment;
    /**
     * Supplies the stored phone number and password for every login attempt and receives the new
     * session on success.
     */
    private static SessionManager mSessionManager;

    /**
     * Passed unchanged to TouchIdListener.onTouchIdRequestOnComplete.
     */
    private boolean mIsSessionTimeout;
    /**
     * The static fields are set before the dialog is built, so they reflect this call even for
     * dialogs created earlier; only the padding values go into the arguments bundle, which the
     * fragment keeps across recreation.
     */
    public static TouchIdAlertDialogFragment newInstance(Context context, int paddingLeft, int paddingTop, TouchIdListener listener) {
        mContext = context;
        mListenner = listener;
        TouchIdAlertDialogFragment dialog = new TouchIdAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("paddingLeft", paddingLeft);
        args.putInt("paddingTop", paddingTop);
        dialog.setArguments(args);
        mSessionManager = SessionManager.getInstance(mContext);
        return dialog;
    }

    /**
     * Fingerprint listening starts only when Utility.isFingerPrintSupport approves the device and
     * keyguard; otherwise the view is shown with the helper idle.
     */
    private View createView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.login_touchid_dialog, null);
        mIcon = (ImageView) mView.findViewById(R.id.fingerPrintIcon);
        mStatus = (TextView) mView.findViewById(R.id.fingerPrintStatus);
        mFingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // Passing this as the callback routes a recognised fingerprint to onAuthenticated.
        mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(mIcon, mStatus, this);
        if (Utility.isFingerPrintSupport(getActivity(), (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE), mFingerprintUiHelper)) {
            mFingerprintUiHelper.startListening(getActivity());
        }
        return mView;
    }

    /**
     * Nothing is restored here, because getBuilder rebuilds the view and the fingerprint helper on
     * every onCreateDialog.
     */
    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        WinsetAlertDialogBuilder builder = new WinsetAlertDialogBuilder(getActivity(), 1);
        // No title, so the custom view carries the icon and status text alone.
        builder.setTitle(null);

        // The Skip button reports to onClick, which stops listening and dismisses without any
        // login.
        builder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_share);
        builder.setCustomView(createView());
        return builder;
    }

    /**
     * Runs after a recognised fingerprint. The host's result is set to RESULT_OK before any
     * network call, so it stays set even if the login later fails.
     */
    @Override
    public void onAuthenticated() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        if (isShowing()) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host has saved
            // its state.
            dismissAllowingStateLoss();
            if (mFingerprintUiHelper != null) {
                mFingerprintUiHelper.stopListening();
            }
        }
        // A fresh controller is made for each authentication, and the retry buttons below reuse
        // this same instance and its listener.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(new BaseController.RequestListener() {
            @Override
            public void onComplete(int requestCode, Url regionUrl, Response response) {

                ((BaseActivity)mContext).showProgressDialog(false);
                // A null response only hides the progress dialog; the listener is not told.
                if (response != null) {
                    if (response.getData() != null) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                    }
                    // Only error code "00" refreshes the session, but the listener below is told
                    // for any non-null response.
                    if (response.getErrorCode().equals("00")){
                        Gson gson = new Gson();
                        if(response.getData()!=null){
                            // The data's string form is parsed as JSON into WalletInfor, and its
                            // nested WalletUser decides whether a session is created.
                            WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                            WalletUser walletUser = walletInfor.getWalletUser();
                            if (walletUser != null) {
                                // The password is read back from the session manager and stored
                                // again together with the new user, wallet info and refresh token.
                                mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(),mSessionManager.getPassword());
                                PLog.e(TAG, PLog.LogCategory.UI, "------"+walletInfor.getWallet().getId());
                            }
                        }
                    }
                    if (mListenner != null) {
                        mListenner.onTouchIdRequestOnComplete(mIsSessionTimeout);
                    }

                }
            }

            // While the network is down, a retry dialog replaces any listener call; otherwise a
            // non-null response goes to onTouchIdRequestOnError and a null one is dropped.
            @Override
            public void onError(int requestCode, BaseController.Error error, Response response) {

                ((BaseActivity)mContext).showProgressDialog(false);
                if (!NetworkUtil.isAvailable(mContext)) {
                    // The error dialog is shown only while the host is not finishing.
                    if(!((BaseActivity)mContext).isFinishing()){
                        mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0,
                                new OnErrorDialogClickListener() {
                                    @Override
                                    public void onPositiveClick(int requestCode, Intent data) {
                                        // Retry resends the same login through the same
                                        // controller, so its result comes back to this listener.
                                        mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
                                    }

                                    @Override
                                    public void onNegativeClick(int requestCode, Intent data) {
                                        ((BaseActivity)mContext).finish();
                                    }


                                }, new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        ((BaseActivity)mContext).finish();
                                    }
                                });

                        // Not cancelable, so the user must choose retry or leave; the cancel
                        // listener above finishes the host as well.
                        mErrorFragment.setCancelable(false);
                        WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                    }
                } else {
                    if (response != null) {
                        if (response.getData() != null) {
                            PLog.d(TAG, PLog.LogCategory.UI," - response = " + response.getData().toString());
                        }

                        if (mListenner != null) {
                            mListenner.onTouchIdRequestOnError(response);
                        }
                    }
                }
            }
        });
        // The progress dialog shown here is hidden by both onComplete and onError.
        if (NetworkUtil.isAvailable(mContext)) {
            ((BaseActivity)mContext).showProgressDialog(true);
            mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
        } else {
            PLog.e(TAG, PLog.LogCategory.UI,"Network is not available");
            // Unlike the error path in onError, this dialog gets no cancel listener, though it is
            // still made non-cancelable below.
            if(Utility.isValid(getActivity())){
                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0,
                        new OnErrorDialogClickListener() {
                            @Override
                            public void onPositiveClick(int requestCode, Intent data) {
                                mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
                            }

                            @Override
                            public void onNegativeClick(int requestCode, Intent data) {
                               ((BaseActivity)mContext).finish();
                            }


                        });

                mErrorFragment.setCancelable(false);
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
            }else{
                PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
            }

        }

    }



    /**
     * Only the Skip button is handled: it stops fingerprint listening before dismissing, and no
     * login is attempted.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.negativeButton) {
            if (mFingerprintUiHelper != null) {
                mFingerprintUiHelper.stopListening();
            }
            dismissAllowingStateLoss();
        }
    }


    /**
     * newInstance puts only the padding keys, so with those arguments the "sessionTimeout" lookup
     * yields Bundle's default, false; touches outside the dialog do not close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);
        mIsSessionTimeout = getArguments().getBoolean("sessionTimeout");
        mAlertDialog = getBuilder().create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }
    /**
     * Implemented by the host to learn how the fingerprint login ended: complete for any non-null
     * success reply, error for a non-null failed reply while the network is up.
     */
    public interface TouchIdListener {
        void onTouchIdRequestOnComplete(boolean sessionTimeout);

        void onTouchIdRequestOnError(Response response);
    }
}

/*
 * Presents a fingerprint prompt and, once a finger is accepted, logs in again with the phone
 * number and password saved in SessionManager. onCreateView builds the fingerprint helper, both
 * session stores and the progress dialog, and starts listening when the device supports
 * fingerprints; onAuthenticated then sends the login request through WalletUserController.
 * Outcomes go to the TouchIdListener as success, network failure, other errors or a switch to
 * password entry, while errors 901 and 902 open the OTP screen instead. Callers set the request
 * code and listener before showing the dialog, since both are read only when results arrive.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.FingerprintUiHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TouchIdAlertDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    public static final String TAG = "UIV3TouchIdAlertDialogFragment";
    private FingerprintUiHelper mFingerprintUiHelper;
    private ImageView mIcon;
    private TextView mStatus;
    private FingerprintManager mFingerprintManager;
    private View mView;
    private SessionManager mSessionManager;
    private boolean mIsSessionTimeout;
    private WalletUserController mWalletUserController;
    private AwesomeProgressDialog progressDialog;
    /**
     * Request code handed back in the listener calls that carry one, and used as the request code
     * when the OTP screen is started.
     */
    private int code;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    /**
     * A second session store, separate from mSessionManager, holding the Firebase token, the phone
     * number recorded with it and a flag set after a successful upload.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    /**
     * FingerprintUiHelper callback for an accepted fingerprint. It sets the host activity's result
     * to OK, closes the prompt and stops the sensor, then registers a listener on a new
     * WalletUserController and sends the login request; that listener's callbacks finish the flow.
     */
    @Override
    public void onAuthenticated() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }

        // Dismisses the dialog only when it was still visible at that moment.
        if (isVisible()) {
            dismiss();
        }

        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }

        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(new BaseController.RequestListener() {
            @Override
            public void onComplete(int requestID, Url url, final Response response) {
                // Any exception from hiding the progress dialog is swallowed so the response is
                // still handled.
                try {
                    progressDialog.hide();
                }catch (Exception e){
                }
                if (response != null) {
                    if (response.getData() != null) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                    }
                    // Only code 00 makes the returned wallet data get parsed and the login session
                    // rebuilt, keeping the saved password. Any other non-null response still goes
                    // through the Firebase step and onTouchIdRequestOnComplete below.
                    if (response.getErrorCode().equals("00")) {
                        Gson gson = new Gson();
                        if (response.getData() != null) {
                            WalletInfor walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                            WalletUser walletUser = walletInfor.getWalletUser();
                            if (walletUser != null) {
                                mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mSessionManager.getPassword());
                                PLog.e(TAG, PLog.LogCategory.UI,"------"+walletInfor.getWallet().getId());
                            }
                        }
                    }
                    // Register the Firebase token for this phone number when it is new or has changed
                    String msisdn=mSessionManager.getPhoneNumber();
                    // The token is uploaded when a phone number is saved, a Firebase token exists,
                    // and either no phone number is recorded with the token, the recorded one
                    // differs ignoring case, or the last upload was not marked successful.
                    // Example: recorded 0912 with current 0913 sends the token again.
                    if(msisdn!=null&&!msisdn.equals("")){
                        if(session.getFireBaseMsisdn()!=null){
                            if(!session.getFireBaseMsisdn().equalsIgnoreCase(msisdn)||!session.isChangeFirebaseNotifi()){
                                if(!TextUtils.isEmpty(session.getFireBaseToken())){
                                    mUpdateFireBaseTokenTask= new UpdateFireBaseTokenTask(msisdn,session.getFireBaseToken());
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            }
                        }else{
                            if(!TextUtils.isEmpty(session.getFireBaseToken())){
                                mUpdateFireBaseTokenTask= new UpdateFireBaseTokenTask(msisdn,session.getFireBaseToken());
                                mUpdateFireBaseTokenTask.execute();
                            }
                        }
                    }
                    dismiss();
                    if (mListenner != null) {
                        mListenner.onTouchIdRequestOnComplete(mIsSessionTimeout,code);
                    }
                }
            }

            @Override
            public void onError(int requestId, final BaseController.Error error, final Response errorResponse) {
                try {
                    progressDialog.hide();
                }catch (Exception e){
                }
                dismiss();
                // Connectivity is checked first, so an offline failure is always reported as a
                // network error whatever the error response says; online with a null
                // errorResponse, the listener hears nothing.
                if (!NetworkUtil.isAvailable(mWalletUserController.getContext())) {
                    if (mListenner != null) {
                        mListenner.onTouchIdRequestOnErrorNetwork();
                    }
                } else {
                    if (errorResponse != null) {
                        if (errorResponse.getData() != null) {
                            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + errorResponse.getData().toString());
                        }
                        // Codes 901 and 902 with data present send the user to OTP entry instead
                        // of reporting an error; if the OTP details cannot be read, the screen
                        // opens with an empty otpId.
                        if (errorResponse.getData() != null && (errorResponse.getErrorCode().equals("902")
                                || errorResponse.getErrorCode().equals("901"))) {
                            String clOtpId = "";
                            OtpItem otpDetail = null;
                            try {
                                otpDetail = mWalletUserController.getOtpDetail(errorResponse);
                                if (otpDetail != null) {
                                    clOtpId = otpDetail.getOtpId();
                                }
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.SNS_AUTH,e.getMessage());
                            }
                            Intent intent = new Intent(mWalletUserController.getContext(), ActivityFillOtp.class);
                            intent.putExtra("phoneNumber", mSessionManager.getPhoneNumber());
                            intent.putExtra("otpId", clOtpId);
                            intent.putExtra("action", "LOGIN_V3");

                            // The OTP result returns to the parent fragment when this dialog has
                            // one; otherwise the controller's context must be an AppCompatActivity
                            // or the cast throws.
                            if(getParentFragment()!=null){
                                getParentFragment().startActivityForResult(intent, code);
                            }else {
                                ((AppCompatActivity) mWalletUserController.getContext()).startActivityForResult(intent, code);
                            }

                        } else {
                            if (mListenner != null) {
                                mListenner.onTouchIdRequestOnError(errorResponse);
                            }
                        }
                    }
                }
            }
        });

        // Offline, no request is sent; the dialog is dismissed and the network error reported only
        // when Utility.isValid accepts the activity, otherwise only a log line is written.
        if (NetworkUtil.isAvailable(getActivity())) {
            try {
                progressDialog.show();
            }catch (Exception e){
            }
            mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
        } else {
            if (Utility.isValid(getActivity())) {
                dismiss();
                if (mListenner != null) {
                    mListenner.onTouchIdRequestOnErrorNetwork();
                }
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_uiv3_login_touchid, container, false);
        mIcon = mView.findViewById(R.id.fingerPrintIcon);
        mStatus = mView.findViewById(R.id.fingerPrintStatus);

        // Both session stores and progressDialog are created here, so onAuthenticated relies on
        // this view having been created first.
        mSessionManager = SessionManager.getInstance(getContext());
        session= new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());
        mFingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(mIcon, mStatus, this);
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        // Without fingerprint support the helper never starts listening, leaving only the password
        // and quit buttons.
        if (Utility.isFingerPrintSupport(getActivity(), keyguardManager, mFingerprintUiHelper)) {
            mFingerprintUiHelper.startListening(getActivity());
        }

        mView.findViewById(R.id.tvPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to password login stops the sensor, closes the dialog and passes the
                // request code to the listener.
                mFingerprintUiHelper.stopListening();
                dismiss();
                if (mListenner != null) {
                    mListenner.onTouchIdPassword(code);
                }
            }
        });
        mView.findViewById(R.id.tvQuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting stops the sensor and closes without telling the listener.
                mFingerprintUiHelper.stopListening();
                dismiss();
            }
        });

        // getDialog is dereferenced directly, so this fragment must be shown as a dialog; the
        // window background is made transparent.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //Init process Dialog
        progressDialog = new AwesomeProgressDialog(getContext());
        return mView;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public interface TouchIdListener {
        void onTouchIdPassword(int code);

        void onTouchIdRequestOnComplete(boolean isSessionTimeout,int code);

        void onTouchIdRequestOnErrorNetwork();

        void onTouchIdRequestOnError(Response response);
    }


    /**
     * Optional; every call site checks it for null, so without a listener the outcomes are
     * dropped.
     */
    private TouchIdListener mListenner;

    public void setTouchIdListener(TouchIdListener listener) {
        this.mListenner = listener;
    }

    /**
     * Inner rather than static so onPostExecute can write to the fragment's session store. The
     * phone number and token come from the constructor, so arguments given to execute are ignored.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult>{

        private final String mMsisdn;
        private final String mApp_token;

        UpdateFireBaseTokenTask(String msisdn, String app_token){
            this.mMsisdn = msisdn;
            this.mApp_token = app_token;
        }

        @Override
        protected NotificationResult doInBackground(String... strings) {
            NotificationService notificationService= new NotificationService();
            return notificationService.updateFireBaseToken(mMsisdn,mApp_token);
        }

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected void onPostExecute(NotificationResult result){
            // A null result leaves the recorded phone number and success flag untouched, so the
            // upload condition in the login callback can hold again on a later login.
            if (result == null) {
                return;
            }
            session.createFireBaseTokenSession(mMsisdn,mApp_token);
            session.setChangeSuccess();
        }

        @Override
        protected void onCancelled() {
        }
    }

}

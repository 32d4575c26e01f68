/*
 * Loads the signed-in user's wallet data and then their identity-verification data, and opens an
 * IdentificationFragment on a page chosen from the wallet level. Each time the activity resumes,
 * it shows a progress dialog and runs GetUserInfoTask with the phone number stored in the session.
 * On success, that task updates the session and starts GetVerifyUserInfoTask with the wallet id,
 * wallet user id and phone taken back from the session. That task hides the dialog and swaps the
 * fragment into the container. Either task reports failure through an error dialog whose button
 * finishes the activity. onPause cancels whichever task is still running and hides the progress
 * dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.IdentificationFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListIdentificationActivity extends BaseActivity {


    /**
     * Set while the first request is in flight and cleared when it finishes or is cancelled. This
     * lets onPause cancel only a live task.
     */
    private GetUserInfoTask mGetUserInfoTask;
    private SessionManager mSessionManager;
    private AwesomeProgressDialog mDialog;
    /**
     * Same lifecycle as mGetUserInfoTask, for the second request in the chain.
     */
    private GetVerifyUserInfoTask mGetVerifyUserInfoTask;
    private IdentificationFragment mFragment;
    /**
     * Built once in onCreate and reused for each failure message. Its button closes the activity.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private String phone="";

    private void initSignupFragmentFirstStep() {
    }

    /**
     * True when any fragment already occupies the container, whatever its class.
     */
    private boolean isSignupFragmentFirstStepExists() {
        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment);

        return fragment != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly rather than popping the fragment back stack that the verify
        // task adds to.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_activity_main);
        mSessionManager = SessionManager.getInstance(this);
        // Read once in onCreate, so every resume queries the same number until the activity is
        // recreated.
        phone = mSessionManager.getPhoneNumber();
        mAwesomeErrorDialog = new AwesomeErrorDialog(this)
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        finish();
                    }
                }).setButtonText(getString(R.string.dialog_ok_button));
        mDialog = new AwesomeProgressDialog(this);
        // Set up the first step related things
        setSignupFragmentFirstStep();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown here and hidden by whichever branch ends the task chain.
        mDialog.show();
        mGetUserInfoTask = new GetUserInfoTask(phone);
        // The array is ignored, because doInBackground takes its input from the constructor.
        mGetUserInfoTask.execute(new String[0]);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume starts the chain again.
        if (mGetUserInfoTask != null) {
            mGetUserInfoTask.cancel(true);
            mGetUserInfoTask = null;
        }
        if (mGetVerifyUserInfoTask != null) {
            mGetVerifyUserInfoTask.cancel(true);
            mGetVerifyUserInfoTask = null;
        }
        mDialog.hide();
    }

    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;

        GetUserInfoTask(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService userService = new WalletUserService();
            return userService.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled() {
            mGetUserInfoTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            mGetUserInfoTask = null;
            // The default message. It is kept for a null response and for error codes with no
            // entry in Constants.ERRORS_WALLET.
            String errorMsg = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null) {
                // The refreshed token is saved before the error code is checked, so it is stored
                // even when the call reports an error.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    mSessionManager.setToken(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData().getWalletUser() != null) {
                        mSessionManager.setVerifyIdNumber(response.getData().getWalletUser().getVerifyIdNumber());
                        // The password argument is the one already held in the session, so only
                        // the user and wallet data change here.
                        mSessionManager.createLoginSession(response.getData().getWalletUser(), response.getData(), response.getTokenRefresh(), mSessionManager.getPassword());
                        // The ids and phone are read from the session after createLoginSession has
                        // run with the fresh wallet user. That is why this call must stay after
                        // it.
                        mGetVerifyUserInfoTask = new ListIdentificationActivity.GetVerifyUserInfoTask(mSessionManager.getWalletId(), mSessionManager.getWalletUserId(), mSessionManager.getPhoneNumber());
                        mGetVerifyUserInfoTask.execute(new String[0]);
                    } else {
                        mDialog.hide();
                        errorMsg = "Không tìm thấy thông tin người dùng. Vui lòng thử lại.";
                        mAwesomeErrorDialog.setMessage(errorMsg).show();
                    }

                } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                    mDialog.hide();
                    // These codes do not use the error dialog. Utility.retryTimeOut receives the
                    // code and handles it.
                    Utility.retryTimeOut(ListIdentificationActivity.this, response.getErrorCode());
                } else {
                    mDialog.hide();
                    // Looks up the code in ERRORS_WALLET. Codes without a mapped message keep the
                    // default text.
                    if (Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) {
                        errorMsg = Constants.ERRORS_WALLET.get(response.getErrorCode());
                    }
                    mAwesomeErrorDialog.setMessage(errorMsg).show();

                }
            } else {
                mDialog.hide();
                mAwesomeErrorDialog.setMessage(errorMsg).show();
            }
        }
    }

    public class GetVerifyUserInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        private final long mWalletId;
        private final String mWalletUserId;
        private final String mPhoneNumber;

        GetVerifyUserInfoTask(long walletId, String walletUserId, String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidService prePaidService = new PrepaidService();
            UploadFileRequest request = new UploadFileRequest();
            request.setWalletId(mWalletId);
            request.setWalletUserId(mWalletUserId + "");
            request.setPhoneNumber(mPhoneNumber);
            PrePaidCardInfoResult result = null;
            // Any exception from the service leaves result null, which leads to the generic error
            // dialog in onPostExecute.
            try {
                result = prePaidService.getVerifyUserInfo(request);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled() {
            mGetVerifyUserInfoTask = null;
            // Hides the progress dialog, because onPostExecute, which normally hides it, does not
            // run after cancellation.
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult result) {
            mGetVerifyUserInfoTask = null;
            // Hidden before branching, so no path leaves the progress dialog open.
            mDialog.hide();

            // A null result or a missing error code goes to the generic dialog at the end. Its
            // button finishes the activity.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    mFragment = new IdentificationFragment();
                    // Page choice from the wallet level. "1" or "2" gives 0, "3" or "4" gives 1. A
                    // missing session, a null level or any other value gives 2. For example, level
                    // "4" fails the first test, and the second test is false because it is 3 or 4,
                    // so position stays 1.
                    int position = 1;
                    Bundle bundles = new Bundle();
                    if (SessionManager.getInstance(ListIdentificationActivity.this) != null
                            && SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel() != null
                            && (SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("1")
                            || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("2"))) {
                        position = 0;
                    } else if (SessionManager.getInstance(ListIdentificationActivity.this) == null
                            || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel() == null
                            || (!SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("3")
                            && !SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("4"))) {
                        position = 2;
                    }
                    if (result.getData() != null) {
                        try {
                            // Only this success branch passes the verification data to the
                            // fragment.
                            bundles.putSerializable("dataPrePaid", result.getData());
                            // The same page index is stored under two keys.
                            bundles.putInt("SELECTED_PAGE_NUMBER", position);
                            bundles.putInt("FRAGMENT_POSITION", position);
                        } catch (Exception ignored) {
                        }
                    }
                    mFragment.setArguments(bundles);
                    // commitAllowingStateLoss lets the swap go ahead even if the activity state
                    // was already saved. This can happen because the task finishes asynchronously.
                    mFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, mFragment).commitAllowingStateLoss();

                    mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
                } else {
                    // A non-"00" code still opens the fragment on a page chosen the same way, but
                    // without the verification data.
                    mFragment = new IdentificationFragment();
                    int position = 1;
                    Bundle bundles = new Bundle();
                    if (SessionManager.getInstance(ListIdentificationActivity.this) != null
                            && SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel() != null
                            && (SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("1")
                            || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("2"))) {
                        position = 0;
                    } else if (SessionManager.getInstance(ListIdentificationActivity.this) == null
                            || SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel() == null
                            || (!SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("3")
                            && !SessionManager.getInstance(ListIdentificationActivity.this).getWalletLevel().equalsIgnoreCase("4"))) {
                        position = 2;
                    }
                    if (result.getData() != null) {
                        try {
                            // These puts run only when result.getData() is non-null, even though
                            // no data is stored in this branch.
                            bundles.putInt("SELECTED_PAGE_NUMBER", position);
                            bundles.putInt("FRAGMENT_POSITION", position);
                        } catch (Exception ignored) {
                        }
                    }
                    mFragment.setArguments(bundles);
                    mFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, mFragment).commitAllowingStateLoss();

                    mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();

                }
            } else {
                // A separate dialog with the app name as title. Dismissing it finishes the
                // activity, as the shared error dialog does.
                new AwesomeErrorDialog(ListIdentificationActivity.this)
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                finish();
                            }
                        }).show();
            }
        }
    }
}

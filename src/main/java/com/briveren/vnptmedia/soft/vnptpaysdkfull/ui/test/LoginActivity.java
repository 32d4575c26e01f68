/*
 * Logs in automatically as soon as the screen is created, using a fixed phone number and the
 * SHA-256 hash of a fixed password. UserLoginTask normalizes the phone and calls
 * WalletUserService.login off the main thread. On a "00" reply it waits one second with a progress
 * dialog before writing the session and the global Constants values. mAuthTask holds the running
 * task, so a second attempt is ignored until the task finishes or is cancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.test;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ListWalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LoginActivity extends BaseActivity {
    SessionManager session;
    boolean doubleBackToExitPressedOnce = false;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private boolean isLogin = false;
    private String passWord = "";
    private UserLoginTask mAuthTask = null;
    Boolean isContinue = false;

    /**
     * Does nothing while a task is running, because mAuthTask is only cleared in onPostExecute or
     * onCancelled.
     */
    private void attemptLogin() {
        if (mAuthTask != null) {
            return;
        } else {
            String phone = "0900000000";
            String passField = "PASSWORD_PLACEHOLDER";

            // The password is sent as its SHA-256 hash from Util.sha256, not as typed.
            mAuthTask = new UserLoginTask(phone, Util.sha256(passField));
            mAuthTask.execute(new String[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // session must exist before the login task finishes, since onFinish writes the login into
        // it.
        session = new SessionManager(getApplicationContext());
        attemptLogin();
    }

    public class UserLoginTask extends AsyncTask<String, String, ListWalletUser> {
        private final String mPhone;

        private final String mPassword;
        private ProgressDialog pDialog = new ProgressDialog(LoginActivity.this);
        /**
         * Rewrites the phone to a leading-zero local form: "84123" becomes "0123", "+84123"
         * becomes "0123", "0123" is kept and "123" becomes "0123". The "84" check runs first, but
         * a "+84" number does not start with "84", so it reaches its own branch.
         */
        UserLoginTask(String phone, String password) {
            if (phone.startsWith("84")) {
                this.mPhone = "0" + phone.substring(2);
            } else if (phone.startsWith("+84")) {
                this.mPhone = "0" + phone.substring(3);
            } else if (phone.startsWith("0")) {
                this.mPhone = phone;
            } else {
                this.mPhone = "0" + phone;
            }
            this.mPassword = password;

        }

        @Override
        protected ListWalletUser doInBackground(String... params) {
            ListWalletUser responseLogin = null;
            // Runs on a background thread; a null result is treated as a failure in onPostExecute.
            responseLogin = new WalletUserService().login(mPhone, mPassword);
            Log.e("------OUT LOGIN", "".toLowerCase());
            return responseLogin;
        }

        @Override
        protected void onPreExecute() {

            pDialog.show();
        }

        @Override
        protected void onPostExecute(final ListWalletUser result) {
            // Cleared first so a later attemptLogin can start a new task whatever the outcome.
            mAuthTask = null;

            if (result != null) {
                Log.e("===LOGIN", result.getErrorCode());
                // Only error code "00" counts as success; any other code, or a null result, falls
                // through to hide the dialog and stay on this screen.
                if (!result.getErrorCode().equalsIgnoreCase("13")
                        && result.getErrorCode().equalsIgnoreCase("00")) {

                    if (result.getToken() != null) {
                        // The token goes into the global Constants.TOKEN_KEY, which is also passed
                        // to createLoginSession below; a null token keeps the previous value.
                        Constants.TOKEN_KEY = result.getToken();
                    }

                    // Fires after one second, ticking every 500 ms and re-showing the progress
                    // dialog in the meantime.
                    new CountDownTimer(1000L, 500L) {

                        // Callback function, fired on regular interval
                        @Override
                        public void onTick(long millisUntilFinished) {
                            pDialog.show();
                        }

                        // Callback function, fired
                        // when the time is up
                        @Override
                        public void onFinish() {
                            session.createLoginSession(result.getWalletUser().getName(), result.getWalletUser().getPhoneNumber(), result.getWalletUser().getId() + "", result.getWalletUser().getEmail(), result.getWalletUser().getPassword(), result.getWallet().getId() + "", result.getWallet().getAvailableBalance() + "", Constants.TOKEN_KEY);

                            // Wallet id and available balance are also kept in global Constants
                            // alongside the session.
                            Constants.WALLET_ID = result.getWallet().getId();
                            Constants.SUM_AMOUNT = result.getWallet().getAvailableBalance();

                            // With isContinue false, its starting value, TopupActivity is opened;
                            // either way the dialog is then dismissed and this activity finishes.
                            if (isContinue) {
                                pDialog.hide();
                            } else {
                                pDialog.hide();
                                Intent intent = new Intent(LoginActivity.this, TopupActivity.class);
                                // close all the activities
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                            pDialog.dismiss();
                            finish();
                        }
                    }.start();
                    // Returns so the dialog is not hidden here; the timer's onFinish closes it.
                    return;

                }
            }
            pDialog.hide();

        }

        @Override
        protected void onCancelled() {
            // Clears the task reference so a later attempt is not blocked.
            mAuthTask = null;
            pDialog.hide();
        }

    }
}

/*
 * Loads the service config for the electricity bill screen, then hosts its first-step fragment and
 * looks up the device's subscriber number. onCreate starts GetConfigVersionTask, which compares
 * the server's config version with the one in SessionManager and decides whether GetConfigTask
 * must download the config. Both paths end by adding the first-step fragment, when a config is
 * available, and running GetMsisdn3GTask. mPendingConfigVersion carries the newer version from the
 * first task to the second, and that version is saved only after the config itself is saved.
 * Extras from the launching intent control back navigation and expose a pending reminder to
 * fragments.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3EVNActivity extends BaseActivity {
    /**
     * Set only when this activity creates the first-step fragment; a fragment restored by the
     * fragment manager is not assigned here.
     */
    private UIV3EVNFragmentStepOne mFragment;
    private SessionManager session;
    private GetConfigVersionTask mGetConfigVersionTask = null;
    /**
     * Guards the version check in onCreate; a new instance starts false, so every creation runs
     * the check, and a failed config download sets it back to false.
     */
    private boolean isLoadConfig = false;
    private GetConfigTask mGetConfigTask = null;
    /**
     * Holds the server result whose version is newer than the stored one, from
     * GetConfigVersionTask until GetConfigTask saves the config; null otherwise.
     */
    private Result mPendingConfigVersion = null;
    private boolean isFromSuccess;
    /**
     * Taken from the REMIND_OBJECT extra and read by fragments through getNotificationRemind until
     * resetNotificationRemind clears it.
     */
    public NotificationRemind notificationRemind;

    private void initFragmentFirstStep() {
        mFragment = new UIV3EVNFragmentStepOne();
        // All of the activity's extras, including FROM_SUCCESS and REMIND_OBJECT, become the
        // fragment's arguments.
        mFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets this run from an AsyncTask callback after
        // onSaveInstanceState without an IllegalStateException; the transaction may then be lost
        // if the activity is recreated.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setFragmentFirstStep() {
        // Several callbacks can reach this method; checking the container first keeps an existing
        // or restored fragment instead of replacing it.
        if (!isFragmentFirstStepExists()) {
            initFragmentFirstStep();
        }
    }

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Fragment back stack entries are popped first, and the activity leaves only when the
        // stack is empty.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            // When launched with FROM_SUCCESS true, back goes to the screen chosen by
            // ManagerClassUtil.goToCurrentActivity and closes this one, instead of returning to
            // the previous activity.
            if (isFromSuccess) {
                ManagerClassUtil.goToCurrentActivity(this);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        session = new SessionManager(this);
        // Missing or wrongly typed extras are ignored, leaving isFromSuccess false and
        // notificationRemind null.
        try {
            if (getIntent() != null) {
                isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception ex) {

        }
        if (!isLoadConfig) {
            isLoadConfig = true;
            mGetConfigVersionTask = new GetConfigVersionTask();
            mGetConfigVersionTask.execute();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // For a task still running, cancelling makes AsyncTask call onCancelled instead of
        // onPostExecute, so no fragment work runs on a destroyed activity.
        if (mGetConfigVersionTask != null) {
            mGetConfigVersionTask.cancel(true);
        }
        if (mGetConfigTask != null) {
            mGetConfigTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Class xử lí kiểm tra phiên bản config mới
     */
    public class GetConfigVersionTask extends AsyncTask<String, String, Result> {
        /**
         * Created with the task, shown in onPreExecute and hidden in onPostExecute.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(UIV3EVNActivity.this);

        GetConfigVersionTask() {

        }

        @Override
        protected Result doInBackground(String... strings) {
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result _result;
            ConfigService svc = new ConfigService();
            String result = svc.getConfigVersion();

            try {
                // A response that does not parse is logged and becomes null, which onPostExecute
                // treats like a failed check.
                _result = new Gson().fromJson(result, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result.class);
            } catch (Exception ex) {
                _result = null;
                Log.e("-----LOI: ", ex.getMessage());
            }
            return _result;
        }

        @Override
        protected void onCancelled() {
            mGetConfigVersionTask = null;
        }

        @Override
        protected void onPostExecute(final com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result result) {
            mGetConfigVersionTask = null;
            mDialog.hide();
            boolean isRequestConfig = false;
            // Only error code "00", compared case-insensitively, counts as a valid version answer.
            // Example: stored version 3 and server version 5 mark a download with pending version
            // 5. With equal versions, the config is still downloaded once, the first time
            // isGetVersionForNew is false, and the flag then blocks later repeats.
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                if (session.getVersionConfig() < result.getConfigVersion()) {
                    isRequestConfig = true;
                    // The new version is stored once the config fetch succeeds, and it is what
                    // GetConfigTask sends.
                    mPendingConfigVersion = result;
                } else if (!session.isGetVersionForNew()) {
                    isRequestConfig = true;
                    session.setGetVersionForNew(true);
                }
            }
            // A download also happens when no config is cached, even if the check failed. It sends
            // the pending version, or else the stored one, as text, e.g. "5".
            if (isRequestConfig || session.getConfigService() == null) {
                mGetConfigTask = new GetConfigTask(mPendingConfigVersion != null
                        ? mPendingConfigVersion.getConfigVersion() + "" : session.getVersionConfig() + "");
                mGetConfigTask.execute();
            } else {
                // The cached config is current, so the fragment is shown at once and the msisdn
                // lookup starts without a download.
                isLoadConfig = true;
                setFragmentFirstStep();
                new GetMsisdn3GTask().execute();
            }
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    /**
     * Class xử lí lấy config từ server
     */
    public class GetConfigTask extends AsyncTask<String, String, ConfigServiceResponseRaw> {
        private String version;
        private AwesomeProgressDialog mDialog;

        GetConfigTask(String version) {
            try {
                mDialog = new AwesomeProgressDialog(UIV3EVNActivity.this);
            } catch (Exception ex) {

            }
            this.version = version;
        }

        @Override
        protected ConfigServiceResponseRaw doInBackground(String... strings) {
            ConfigServiceResponse rs;
            ConfigService svc = new ConfigService();
            // The raw string is kept alongside the parsed object because the session stores the
            // raw text, not the parsed model.
            String result = svc.getConfigV2(version);

            try {
                rs = new Gson().fromJson(result, ConfigServiceResponse.class);
            } catch (Exception ex) {
                rs = null;
                Log.e("-----LOI: ", ex.getMessage());
            }
            ConfigServiceResponseRaw response = new ConfigServiceResponseRaw();
            response.result = result;
            response.response = rs;

            return response;
        }

        @Override
        protected void onCancelled() {
            mGetConfigTask = null;
            if (mDialog != null) {
                mDialog.hide();
            }
        }

        @Override
        protected void onPostExecute(final ConfigServiceResponseRaw response) {
            mGetConfigTask = null;
            if (mDialog != null) {
                mDialog.hide();
            }
            // On success, the config and pending version are saved only when the service group
            // list is non-empty; an empty list saves nothing and adds no fragment.
            if (response.response != null && response.response.getErrorCode() != null && response.response.getErrorCode().equalsIgnoreCase("00")) {
                if (response.response.getListServiceGroup() != null && response.response.getListServiceGroup().size() > 0) {
                    try {
                        session.createConfigServiceSession(response.result);
                        if (mPendingConfigVersion != null) {
                            // Runs after the config write, so if that call throws, the catch skips
                            // this and the stored version stays old, letting the next check
                            // download again.
                            session.createVersionConfigSession(mPendingConfigVersion.getConfigVersion());
                            mPendingConfigVersion = null;
                        }
                        setFragmentFirstStep();
                    } catch (Exception ex) {
                    }
                }
            } else {
                // On failure, the cached config, if any, still backs the fragment; without one, no
                // fragment is added.
                isLoadConfig = false;
                if (session.getConfigService() != null) {
                    setFragmentFirstStep();
                }
            }
            // Runs on every outcome, success or failure.
            new GetMsisdn3GTask().execute();
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null) {
                mDialog.show();
            }
        }
    }

    /**
     * Reads the subscriber number from Constants.urlGetMsisdn3G and stores it in
     * FenbeNoSdkManager. An empty string is stored when no number comes back.
     */
    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {

        GetMsisdn3GTask() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // Starts as "", so a failed read returns an empty string rather than null.
            String result = "";
            try {
                result = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.e("------OUT MSISDN", "day====" + result);
            if (result != null) {
                result = result.trim();
            }
            return result;
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(final String result) {
            // Null, empty and the literal text "null" in any case all count as no number. A value
            // starting with "84" gets those two digits replaced by "0", e.g. "84912345678" becomes
            // "0912345678"; other values are stored unchanged.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result)) {
                String msisdn = result;
                if (result.trim().startsWith("84")) {
                    msisdn = "0" + result.trim().substring(2);
                }
                FenbeNoSdkManager.getInstance().setPhone(msisdn);
            } else {
                FenbeNoSdkManager.getInstance().setPhone("");
            }
        }
    }

    /**
     * After this, getNotificationRemind returns null.
     */
    public void resetNotificationRemind() {
        this.notificationRemind = null;
    }

}

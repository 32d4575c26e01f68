/*
 * Hosts the water-bill payment flow and makes sure a service config is available before step one
 * is shown. On creation it reads the success flag, water company and reminder from the intent. It
 * then starts GetConfigVersionTask, which compares the server's config version with the session's
 * and either reuses the cached config or starts GetConfigTask to fetch and store a new one. Both
 * paths end by showing step one if the container is empty and by starting GetMsisdn3GTask, which
 * hands the detected phone number to FenbeNoSdkManager. A newer version waits in
 * mPendingConfigVersion and is written to the session only after its config has been stored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WaterActivity extends BaseActivity {
    /**
     * Read from the "FROM_SUCCESS" extra; when true and the back stack is empty, back goes through
     * ManagerClassUtil.goToCurrentActivity and finishes this activity instead of the default back
     * behaviour.
     */
    private boolean isFromSuccess;
    private WaterCompany mWaterCompany;

    public NotificationRemind notificationRemind;
    private UIV3WaterFragmentStepOne mFragment;

    /**
     * Cleared in both onPostExecute and onCancelled, so onDestroy only cancels a task that has not
     * finished.
     */
    private GetConfigVersionTask mGetConfigVersionTask = null;
    private SessionManager session;
    /**
     * Set before the version task starts so onCreate does not launch it twice, and reset to false
     * when a config fetch fails.
     */
    private boolean isLoadConfig = false;

    private GetConfigTask mGetConfigTask = null;
    /**
     * A server config version newer than the stored one, held between the two tasks. It is written
     * to the session and cleared only after the new config is saved, so a failed fetch leaves the
     * old version stored and the next check asks again.
     */
    private Integer mPendingConfigVersion = null;

    private void initFragmentFirstStep() {
        mFragment = new UIV3WaterFragmentStepOne();
        // Step one receives the activity's own extras, so it sees the same company, reminder and
        // flags.
        mFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets this run from a task callback that fires after the activity
        // state was saved, where a plain commit would throw IllegalStateException.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * Checks for any fragment in the container, not only step one.
     */
    private boolean isFragmentFirstStepExists() {
        return (mFragmentManager.findFragmentById(R.id.fragment) != null);
    }

    private void setFragmentFirstStep() {
        // Both tasks can reach this call, so the guard keeps a second step one from replacing the
        // one already shown.
        if (!isFragmentFirstStepExists()) {
            initFragmentFirstStep();
        }
    }

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    public WaterCompany getWaterCompany() {
        return mWaterCompany;
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Steps pushed on top of step one are popped first; the activity is left only when none
        // remain.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else if (isFromSuccess) {
            ManagerClassUtil.goToCurrentActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        session = new SessionManager(UIV3WaterActivity.this);
        try {
            if (getIntent() != null) {
                isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                mWaterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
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
        if (mGetConfigVersionTask != null) {
            mGetConfigVersionTask.cancel(true);
        }
        if (mGetConfigTask != null) {
            mGetConfigTask.cancel(true);
        }
        super.onDestroy();
    }

    public void resetNotificationRemind() {
        notificationRemind = null;
    }

    public class GetMsisdn3GTask extends AsyncTask<String, String, String> {
        GetMsisdn3GTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Starts as an empty string, so a failed read returns "" and onPostExecute treats it
            // as no number.
            String text = "";
            try {
                text = Util.readUrl(Constants.urlGetMsisdn3G);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            Log.e("------OUT MSISDN", "day====" + text);
            if (text != null) {
                text = text.trim();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String msisdn) {
            // An empty result, or the literal text "null", counts as no number, and the phone is
            // cleared to "".
            if (msisdn != null && !"".equalsIgnoreCase(msisdn) && !"null".equalsIgnoreCase(msisdn)) {
                // Turns the country prefix into a leading zero, e.g. "84912345678" becomes
                // "0912345678".
                if (msisdn.trim().startsWith("84")) {
                    msisdn = "0" + msisdn.trim().substring(2);
                }
                FenbeNoSdkManager.getInstance().setPhone(msisdn);
            } else {
                FenbeNoSdkManager.getInstance().setPhone("");
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    public class GetConfigVersionTask extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {

        private AwesomeProgressDialog mDialog;

        GetConfigVersionTask() {
            mDialog = new AwesomeProgressDialog(UIV3WaterActivity.this);
        }

        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... voids) {
            ConfigService configService = new ConfigService();
            String result = configService.getConfigVersion();

            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result rs = null;
            try {
                // A parse failure leaves rs null, which onPostExecute treats as a failed check
                // that forces no reload.
                rs = new Gson().fromJson(result, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return rs;
        }

        @Override
        protected void onPostExecute(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result result) {
            // Cleared first so onDestroy does not try to cancel a finished task.
            mGetConfigVersionTask = null;
            mDialog.hide();

            boolean isReload = false;

            // Reloads when the server version is higher than the stored one, storing it once the
            // fetch succeeds.
            // Otherwise it reloads once, until the getVersionForNew flag is set. A null result or
            // a code other than "00" never forces a reload.
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                // Example: stored version 3 and server version 5 keeps 5 as pending and forces a
                // fetch.
                if (session.getVersionConfig() < result.getConfigVersion()) {
                    mPendingConfigVersion = result.getConfigVersion();
                    isReload = true;
                } else {
                    if (session.isGetVersionForNew()) {
                        isReload = false;
                    } else {
                        session.setGetVersionForNew(true);
                        isReload = true;
                    }
                }
            }

            // The cached config is used only when no reload is needed and one exists. Otherwise it
            // is fetched with the new version found above, or else the stored one.
            if (!isReload && session.getConfigService() != null) {
                isLoadConfig = true;
                setFragmentFirstStep();
                // The phone lookup starts only after step one has been requested, on this path as
                // well as after a fetch.
                new GetMsisdn3GTask().execute();
            } else {
                // The version goes to the server as a string, e.g. pending 5 becomes "5"; without
                // a pending value the stored version is sent.
                mGetConfigTask = new GetConfigTask((mPendingConfigVersion != null ? mPendingConfigVersion : session.getVersionConfig()) + "");
                mGetConfigTask.execute();
            }
        }

        @Override
        protected void onCancelled() {
            mGetConfigVersionTask = null;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }

    public class GetConfigTask extends AsyncTask<String, String, ConfigServiceResponseRaw> {

        private AwesomeProgressDialog mDialog;
        /**
         * The config version string sent to getConfigV2.
         */
        private String version;

        GetConfigTask(String version) {
            try {
                // The dialog may stay null, so every use below checks it first.
                mDialog = new AwesomeProgressDialog(UIV3WaterActivity.this);
            } catch (Exception ex) {
            }
            this.version = version;
        }

        @Override
        protected ConfigServiceResponseRaw doInBackground(String... voids) {
            ConfigService configService = new ConfigService();
            String result = configService.getConfigV2(version);

            ConfigServiceResponse rs = null;
            try {
                rs = new Gson().fromJson(result, ConfigServiceResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }

            // The raw JSON is kept next to the parsed object because the session stores the
            // server's text as it arrived, not a re-serialised copy.
            ConfigServiceResponseRaw r = new ConfigServiceResponseRaw();
            r.result = result;
            r.response = rs;

            return r;
        }

        @Override
        protected void onPostExecute(ConfigServiceResponseRaw r) {
            mGetConfigTask = null;
            if (mDialog != null) {
                mDialog.hide();
            }

            ConfigServiceResponse result = r.response;
            // The config is stored, and step one shown, only when the code is "00" and there is at
            // least one service group. An empty list keeps the old cache and shows no fragment; a
            // failed fetch shows step one from the cached config, if any. The phone lookup runs in
            // every case.
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                if (result.getListServiceGroup() != null && result.getListServiceGroup().size() > 0) {
                    try {
                        // If storing fails, the exception is swallowed: the pending version is not
                        // saved and step one is not shown from this path.
                        session.createConfigServiceSession(r.result);
                        // The newer version is written only after its config is stored, so the
                        // stored version never runs ahead of the cached config.
                        if (mPendingConfigVersion != null) {
                            session.createVersionConfigSession(mPendingConfigVersion);
                            mPendingConfigVersion = null;
                        }

                        setFragmentFirstStep();
                    } catch (Exception ex) {
                    }
                }
            } else {
                isLoadConfig = false;
                if (session.getConfigService() != null) {
                    setFragmentFirstStep();
                }
            }
            // Runs whether the fetch succeeded or not.
            new GetMsisdn3GTask().execute();
        }

        @Override
        protected void onCancelled() {
            mGetConfigTask = null;
            // Cancelling also hides the dialog so it does not stay on screen after the activity is
            // destroyed.
            if (mDialog != null) {
                mDialog.hide();
            }
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null) {
                mDialog.show();
            }
        }
    }
}

/*
 * Splash screen that collects launch context, registers or refreshes the push token, and after one
 * second opens either the intro screen or the home screen, forwarding promotion, QR, step-code and
 * reminder extras. onCreate copies an order code from a deep link into Constants.MAHD and marks
 * the user logged out when no token is stored. If no msisdn/token pair is saved, it registers the
 * stored push id with the server; otherwise it only re-saves the id locally. onResume parses
 * intent extras and notification JSON, registers the broadcast receiver and starts the timer, and
 * onPause undoes both, so every resume restarts the countdown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getName();
    private CountDownTimer splashTimer;
    /**
     * Singleton from the auth package, used for login state, the token key and the first-run flag.
     */
    private SessionManager mSessionManager;
    /**
     * These launch flags and payloads are forwarded unchanged as extras to whichever screen the
     * timer opens; their defaults describe a plain launch.
     */
    private boolean isPromotion = false;
    private String stepCode = "";
    private boolean isFromRemind = false;


    private String url = "";
    private boolean isQrPromotion = false;
    private RegDeviceTask mRegDeviceTask;
    /**
     * Preferences-backed manager that holds the push msisdn/token pair, kept separate from
     * mSessionManager.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    private BroadcastReceiver mRegistrationBroadcastReceiver;


    /**
     * Reads regId from the "ah_firebase" preferences file and does nothing if it is absent.
     * Otherwise it updates Constants.FIREBASE_REGID when the two differ (ignoring case) and
     * re-saves regId as the token while keeping the stored msisdn.
     */
    private void displayFirebaseRegId() {
        String regId = getApplicationContext().getSharedPreferences("ah_firebase", 0).getString("regId", null);
        if (regId != null) {
            if (!regId.equalsIgnoreCase(Constants.FIREBASE_REGID)) {
                Constants.FIREBASE_REGID = regId;
            }
            Log.e("display", "Firebase reg id: " + regId);

            session.createFireBaseTokenSession(session.getFireBaseMsisdn(), regId);
        }
    }


    private void getIntentData(Intent intent) {
        // url and stepCode are replaced only when their flag is true, so otherwise they keep
        // earlier values; if a flag is set but its payload extra is missing, they become null.
        isPromotion = intent.getBooleanExtra("FROM_PROMOTIONS", false);
        isQrPromotion = intent.getBooleanExtra("FROM_QR_PROMOTIONS", false);
        if (isQrPromotion) {
            url = intent.getStringExtra("DATA_QR_PROMOTIONS");
        }
        if (isPromotion) {
            stepCode = intent.getStringExtra("STEP_CODE");
        }
    }

    /**
     * Handles only URIs whose host contains one of the two host patterns; any other URI leaves
     * Constants.MAHD untouched.
     */
    private void getOrderId(Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.getHost() != null) {
            if (data.getHost().contains("fenbeno.vn")) {
                String url = data.toString();
                if (TextUtils.isEmpty(url))
                    return;
                try {
                    // If getKey throws, MAHD keeps whatever value it held before, and the query
                    // fallback below runs only if that value is empty.
                    Constants.MAHD = Utility.getKey(url, "mahd");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(Constants.MAHD)) {
                    String query = data.getQuery();
                    if (query != null) {
                        if (query.contains("=")) {
                            // Splits on every '=' and takes the second piece: "mahd=123" gives
                            // "123", while "a=1&b=2" gives ["a","1&b","2"] and so "1&b".
                            String orders[] = query.split("=");
                            if (orders.length > 1) {
                                Constants.MAHD = orders[1];
                            }
                        }
                    }
                }
            } else if (data.getHost().contains("fenbeno.page.link")) {
                String url = data.toString();
                if (TextUtils.isEmpty(url))
                    return;
                try {
                    Constants.MAHD = Utility.getKey(url, "mahd");
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(Constants.MAHD)) {
                    String query = data.getQuery();
                    if (query != null) {
                        if (query.contains("=")) {
                            String orders[] = query.split("=");
                            if (orders.length > 1) {
                                Constants.MAHD = orders[1];
                            }
                        }
                    }
                }
            }
        }
    }

    private void insertFirebaseRegId() {
        // The "" default makes an absent id take the early return below, before any task is
        // created.
        String regId = getApplicationContext().getSharedPreferences("ah_firebase", 0).getString("regId", "");
        Log.e("insert", "Firebase reg id: " + regId);
        if (regId != null) {
            try {
                if ("".equalsIgnoreCase(regId)) {
                    return;
                }
                // Registers with an empty msisdn; onPostExecute saves that empty string as the
                // msisdn if the registration is accepted.
                mRegDeviceTask = new RegDeviceTask("", regId);
                try {
                    mRegDeviceTask.execute();
                    // After five seconds onFinish calls the task's onCancelled hook directly; the
                    // timer is not kept, so nothing can cancel it.
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (mRegDeviceTask != null) {
                                mRegDeviceTask.onCancelled();
                            }
                        }
                    }.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends the same five extras as the intro path in onResume, with no transition animation.
     */
    private void startInitialActivity() {
        Intent intent = new Intent(getApplicationContext(), ActivityHome.class);
        intent.putExtra("FROM_PROMOTIONS", isPromotion);
        intent.putExtra("FROM_QR_PROMOTIONS", isQrPromotion);
        intent.putExtra("DATA_QR_PROMOTIONS", url);
        intent.putExtra("STEP_CODE", stepCode);
        intent.putExtra("FROM_REMINDS", isFromRemind);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the auth session singleton; finishAffinity then finishes this activity and the
        // activities below it in the task that share its affinity.
        SessionManager.getInstance(this).clear();
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        if (getIntent() != null) {
            // Parsed before setContentView, so MAHD is already set by the time onResume runs.
            getOrderId(getIntent());
        }
        setContentView(R.layout.splash_activity);
        mSessionManager = SessionManager.getInstance(this);
        // background
        ImageView backgroundImageView = (ImageView) findViewById(R.id.header_image);
        backgroundImageView.setImageBitmap(Utility.resizeImage(this, R.drawable.splashscreen));

        // A null or empty token key means no usable login, so the login flag is reset.
        if (mSessionManager.getTokenKey() == null || "".equalsIgnoreCase(mSessionManager.getTokenKey())) {
            mSessionManager.setLogin(false);
        }
        // A count at or below zero is clamped to 0 and also forces the logged-out state.
        if (Constants.count <= 0) {
            Constants.count = 0;
            mSessionManager.setLogin(false);
        }

        // Cached gift-card and lucky-draw lists are cleared every time the splash is created.
        Constants.LIST_GIFT_CARD = null;
        Constants.LIST_LUCKY_DRAW = null;
        // Must be assigned before the register/display calls below, since both read and write
        // through it.
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getApplicationContext());


        // Only "pushNotification" intents are logged; "registrationComplete", which onResume also
        // routes here, matches no branch.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    PLog.e(TAG, PLog.LogCategory.UI, " Push notification: " + message);
                }
            }
        };


        Log.e("===SEEEEE", session.getFireBaseMsisdn() + "====" + session.getFireBaseToken());

        // Both null means no pair has been saved yet, so registration with the server runs. If
        // either one is set, only the local re-save happens; after a successful registration the
        // empty-string msisdn keeps later launches on this branch.
        if (session.getFireBaseMsisdn() == null && session.getFireBaseToken() == null) {
            insertFirebaseRegId();
        } else {
            displayFirebaseRegId();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is parsed here directly; because setIntent is not called, getIntent() in
        // onResume still returns the intent that first launched the activity.
        if (intent != null) {
            getIntentData(intent);
            getOrderId(intent);
        }
    }

    @Override
    protected void onPause() {
        // Paired with the two registrations in onResume, so the receiver is only registered while
        // the activity is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // onResume starts the timer anew.
        if (splashTimer != null) {
            // Cancelling stops the timer from routing away while paused; onResume builds a new
            // timer.
            splashTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            getOrderId(getIntent());
        }
        try {
            if (getIntent() != null) {
                // Parsing is skipped once a promotion is known, so a promotion flag is never
                // overwritten by notification data.
                if (!isPromotion) {
                    getIntentData(getIntent());
                    if (!isPromotion) {
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            if (bundle.containsKey("rawData")) {
                                String rawData = bundle.getString("rawData");
                                // The outer JSON's data field is itself a JSON string that is
                                // parsed a second time according to typeCode, compared without
                                // regard to case.
                                NotificationRawDataBig notificationRawData = new Gson().fromJson(rawData, NotificationRawDataBig.class);
                                if (notificationRawData != null) {
                                    if (notificationRawData.typeCode != null) {
                                        if (notificationRawData.typeCode.equalsIgnoreCase("KM")) {
                                            NotificationRawData data = new Gson().fromJson(notificationRawData.data, NotificationRawData.class);
                                            isPromotion = true;
                                            // A "KM" notification is treated as a promotion whose
                                            // step code is taken from the nested payload.
                                            stepCode = data.data.getStepCode();
                                        } else if (notificationRawData.typeCode.equalsIgnoreCase("REMIND")) {
                                            // A reminder is used only when its system is
                                            // "CORE_APP"; any other system leaves isFromRemind
                                            // false.
                                            if (notificationRawData.system != null && notificationRawData.system.equalsIgnoreCase("CORE_APP")) {
                                                Constants.notificationRemind = new Gson().fromJson(notificationRawData.data, NotificationRemind.class);
                                                isFromRemind = true;
                                            }
                                        } else if (notificationRawData.typeCode.equalsIgnoreCase("CSKH")) {
                                            NotificationWallet wallet = new Gson().fromJson(notificationRawData.data, NotificationWallet.class);
                                            NotificationObject object = null;
                                            // For "CSKH", each of the two step codes sets a
                                            // different flag on a new NotificationObject.
                                            if (wallet.stepCode != null && wallet.stepCode.equalsIgnoreCase("change_prepaid_card_type")) {
                                                object = new NotificationObject();
                                                object.isGoToIdentified = true;
                                            } else if (wallet.stepCode != null && wallet.stepCode.equalsIgnoreCase("create_prepaid_card_success")) {
                                                object = new NotificationObject();
                                                object.isGoToCashinIntroduce = true;

                                            }

                                            // Stores null when neither step code matched, which
                                            // replaces any earlier notificationObject.
                                            Constants.notificationObject = object;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // One receiver is registered for both actions.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // register new push message receiver
        // by doing this, the activity will be notified each time a new message
        // arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // Repeats the token check from onCreate on every resume.
        if (mSessionManager.getTokenKey() == null || "".equalsIgnoreCase(mSessionManager.getTokenKey())) {
            mSessionManager.setLogin(false);
        }
        // A single one-second countdown whose onFinish does the routing.
        splashTimer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (mSessionManager.isFirstRun()) {
                    // isFirstRun() decides which screen opens; setIsFirstRun(true) is called on
                    // the singleton before IntroActivity starts.
                    SessionManager.getInstance(getApplicationContext()).setIsFirstRun(true);
                    Intent theIntent = new Intent(getApplicationContext(), IntroActivity.class);
                    theIntent.putExtra("FROM_PROMOTIONS", isPromotion);
                    theIntent.putExtra("FROM_QR_PROMOTIONS", isQrPromotion);
                    theIntent.putExtra("DATA_QR_PROMOTIONS", url);
                    theIntent.putExtra("STEP_CODE", stepCode);
                    theIntent.putExtra("FROM_REMINDS", isFromRemind);
                    startActivity(theIntent);
                    overridePendingTransition(0, 0);
                } else {
                    startInitialActivity();
                }
                // Finishing removes the splash from the back stack whichever screen was opened.
                finish();
            }
        };

        splashTimer.start();
    }


    /**
     * Declared as an inner class so that onPostExecute can reach the activity's session field;
     * doInBackground ignores its varargs and uses the values from the constructor.
     */
    public class RegDeviceTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;

        RegDeviceTask(String msisdn, String app_token) {
            mMsisdn = msisdn;
            mApp_token = app_token;
        }

        @Override
        protected NotificationResult doInBackground(String... strings) {
            NotificationService service = new NotificationService();

            // Runs the service call off the main thread; the result may be null.
            NotificationResult result = service.regToken(mMsisdn, mApp_token);
            return result;
        }

        @Override
        protected void onPostExecute(final NotificationResult success) {
            if (success != null) {
                // Only an error code equal to "00" (ignoring case) saves the pair; a null result
                // or any other code leaves the stored values as they were, so the next launch
                // tries registration again.
                if (success.getErrorCode() != null && success.getErrorCode().equalsIgnoreCase("00")) {

                    session.createFireBaseTokenSession(mMsisdn, mApp_token);
                }
            }


        }

        /**
         * Left empty, so the five-second timer's call to it has no effect.
         */
        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPreExecute() {

        }


    }


}

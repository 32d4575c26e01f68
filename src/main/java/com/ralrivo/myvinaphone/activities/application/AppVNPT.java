/*
 * Application subclass that keeps process-wide state in static fields: the login session (restored
 * from SharePref in onCreate), cached service lists, OCR bitmaps and the API service built once at
 * start. Screens read and write these statics directly, and logoutResetSession undoes a login. It
 * blanks the statics, overwrites the matching SharePref keys and stored lists, signs out of the
 * provider recorded under LOGIN_TYPE, and empties the Constants service lists through
 * clearServiceTemp. onCreate must run before getInstance, the analytics loggers or logEvent are
 * used, because it sets instance, the analytics handles and API_MY_VNPT.
 */
package com.ralrivo.myvinaphone.activities.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import com.facebook.login.LoginManager;
import com.github.tamir7.contacts.Contacts;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIClient;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DKTTCheckMsisdnModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LogDoiDauSoPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVNPT  extends VnptIdBaseApplication {
    /**
     * The login flags and strings below start at these defaults; the session-related ones are
     * reset to the same defaults by logoutResetSession.
     */
    public static Boolean LOGIN_TYPE_MOBILE = true;
    public static String OTP_DKTT = "";
    public static String PHONE_DKTT = "";
    public static String BASE_64_FRONT_CNTTTB = "";
    public static String BASE_64_BACK_CNTTTB = "";
    public static String BASE_64_PORTRAIT_CNTTTB = "";
    public static boolean isCheckUpdatePopup = false;
    public static Boolean LOGIN_TYPE_FACEBOOK = true;
    public static Boolean LOGIN_TYPE_GOOGLE = true;
    public static String API_ERROR_VI = "";
    public static String API_PROFILE_AVATAR = "";
    public static String isprobability = "0.93";
    public static String MYVNPT_HASH = "YOUR_HASH_KEY";
    public static String GO_HOME_VI = "";
    public static String API_MSISDN_REG = "";
    public static String PROVINCE_FIBER = "";
    public static String TOKEN_VI_DIEN_TU = "";
    public static String LIXI_CODE = "";
    public static String OPTICAL_FIBER = "";
    public static String API_CUST_ID = "";
    public static String AVATAR = "";
    public static String BANNER_GAME = "";
    public static String CARE_PLUS_POINT = "";
    public static int CARE_PLUS_RANK = 0;
    public static String ACCOUNT_MYTV = "";
    public static String ACCOUNT_VNPT = "";
    public static String ACCOUNT_HOMEBUNDLE = "";
    public static String ACCOUNT_FIBER = "";
    public static String CURRENT_PACKAGENAME = "";
    public static boolean isDashBoard = false;
    public static String RECHARD_MOBILE_FCM_OTP = "";
    public static boolean isStaffVNPT = false;
    public static APIService API_MY_VNPT;
    public static APIService API_MY_VNPT_NORMAL;
    /**
     * These four lists and listPhone are emptied on logout and then written back through
     * SharePref's store methods, so the stored copies become empty too.
     */
    public static ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listKMCB = new ArrayList<>();
    public static ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listData = new ArrayList<>();
    public static ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listVAS = new ArrayList<>();
    public static ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listDataKMCB = new ArrayList<>();
    public static ArrayList<String> listPhone = new ArrayList<>();
    public static boolean isFirstTimeWelcome = true;

    /**
     * Computed once, when the class loads, from the external storage root; it is only a path
     * string, and nothing here creates the directory.
     */
    public static final String FOLDER_PHOTO = Environment.getExternalStorageDirectory().getPath() + "/MyVNPT/OCR/Pictures";

    /**
     * Static bitmaps stay referenced until code reassigns them; logoutResetSession does not clear
     * them.
     */
    public static Bitmap BITMAP_BACK;
    public static Bitmap BITMAP_FRONT;
    public static Bitmap BITMAP_CHAN_DUNG;

    public static DKTTCheckMsisdnModel dkttCheckModel = new DKTTCheckMsisdnModel();
    /**
     * Both stay null until onCreate assigns them; sendEventLog(String) checks for null, but the
     * two other sendEventLog overloads use them directly.
     */
    private static FirebaseAnalytics sAnalytics;
    private static FirebasePerformance sFirebasePerformance;

    public AppCompatActivity activity;
    GoogleSignInOptions gso;
    /**
     * Holds only the most recent client from getGoogleApiClient, and logoutResetSession uses it
     * for the Google sign-out.
     */
    private static GoogleApiClient mGoogleApiClient;

    /**
     * Restored from SharePref in onCreate and blanked by logoutResetSession; isLogin mirrors the
     * stored "isLogined" flag.
     */
    public static String API_SESSION_ID = "";
    public static String API_MSISDN = "";
    public static String API_FULL_NAME = "";
    public static String API_MSISDN_LOGIN = "";
    public static String API_SO_GT = "";
    public static boolean isLogin = false;

    //HashMap for fragment savedstate
    Map<String, Fragment.SavedState> savedStateMap;


    /**
     * These lists are not touched by logoutResetSession or clearServiceTemp, which clear the
     * Constants lists instead.
     */
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvTichHop = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvData = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvRoaming = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvThongTin = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvTienIch = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvGiaiTri = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvHomeCombo = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvHomeMobi = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvHomeTv = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvHomeInternet = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvMyTv = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listDvMyTvNet = new ArrayList<>();


    public static boolean isHasMyTVAccount;


    //Fragment save state functions
    public void setFragmentSavedState(String key, Fragment.SavedState savedState){
        // savedStateMap is created in onCreate, and a second put with the same key replaces the
        // earlier state.
        savedStateMap.put(key, savedState);
    }

    public Fragment.SavedState getFragmentSavedState(String key){
        // Returns null for a key that was never stored.
        return savedStateMap.get(key);
    }


    public GoogleSignInOptions getGoogleSignInOptions() {
        // Builds a new options object on each call and keeps it in gso; it requests the email, the
        // account id and an ID token for the given web client id.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        return gso;
    }


    public GoogleApiClient getGoogleApiClient(AppCompatActivity activity, GoogleApiClient.OnConnectionFailedListener googleAPIConnectionFailedListener) {
        this.activity = activity;
        // enableAutoManage ties the client's connect and disconnect to the activity's lifecycle.
        // Each call replaces the static client, so a later logout signs out through whichever
        // client was built last.
        mGoogleApiClient = new GoogleApiClient.Builder(AppVNPT.this)
                .enableAutoManage(activity, googleAPIConnectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, getGoogleSignInOptions())
                .build();
        return mGoogleApiClient;
    }

    /**
     * Order matters: the SDK session is quit and pending requests are cancelled first, so no late
     * response can refill the fields cleared below.
     */
    public static void logoutResetSession() {
        FenbeNoSdkManager.getInstance().quit();
        Log.d("abcd","logout session");
        APIUtils.cancelAllRequest();
        API_MSISDN = "";
        API_MSISDN_LOGIN = "";
        API_SESSION_ID = "";
        isLogin = false;
        LOGIN_TYPE_MOBILE = true;
        API_FULL_NAME = "";
        API_SO_GT = "";
        TOKEN_VI_DIEN_TU = "";
        API_MSISDN_REG = "";
        AVATAR = "";

        BANNER_GAME = "";

        // Read the login type before it is cleared below
        String loginType = SharePref.read("LOGIN_TYPE", "");

        SharePref.write("msisdn_reg", "");
        SharePref.write("token_vi", "");
        SharePref.write("login_msisdn", "");
        SharePref.write("phone_number_login", "");
        SharePref.write("isLogined", false);
        SharePref.write("login_session", "");
        SharePref.write("login_by_mobile", true);
        // Cleared only after its value was read into loginType above, because the switch further
        // down needs it.
        SharePref.write("LOGIN_TYPE", "");
        SharePref.write("facebook_user_id", "");
        SharePref.write("google_user_id", "");
        SharePref.write("full_name", "");
        SharePref.write("address", "");
        SharePref.write("email", "");
        SharePref.write("ngay_sinh", "");
        SharePref.write("save_password", "");
        SharePref.write("save_account", "");
        SharePref.write("phone_converted", "");
        SharePref.write("so_gt", "");

        SharePref.write("login_type_facebook", false);
        SharePref.write("facebook_user_name", "");
        SharePref.write("login_type_google", false);
        SharePref.write("google_user_name", "");
        SharePref.write("avatar", "");
        SharePref.write("game_rule_accepted", false);

        listData.clear();
        listVAS.clear();
        listDataKMCB.clear();
        listKMCB.clear();
        listPhone.clear();

        // Writes the now-empty lists, so a restart cannot reload the old account's services.
        SharePref.storeArrayListString(listPhone);
        SharePref.storeArrayListDataVer2(listData);
        SharePref.storeArrayListVAS(listVAS);
        SharePref.storeArrayListDATAKMCB(listDataKMCB);
        SharePref.storeArrayListKMCB(listKMCB);


        // "google" signs out of Google and FirebaseAuth only when the static client exists and is
        // connected; "facebook" logs out of the login SDK; an empty or any other value skips
        // provider sign-out.
        switch (loginType) {
            case "google":
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                    FirebaseAuth mAuth = FirebaseAuth.getInstance();
                    mAuth.signOut();
                }
                break;
            case "facebook":
                LoginManager.getInstance().logOut();
                break;
        }

        // A failure while removing cookies is swallowed, so clearServiceTemp still runs.
        try {
            CookieManager.getInstance().removeSessionCookie();
        }catch (Exception ex){

        }
        clearServiceTemp();
    }

    /**
     * Rank codes run from 0 to 5; CARE_PLUS_RANK starts at 0, which is TIEM_NANG.
     */
    public final static int TIEM_NANG = 0;
    public final static int THAN_THIET = 1;
    public final static int BAC = 2;
    public final static int VANG = 3;
    public final static int KIM_CUONG = 4;
    public final static int TITAN = 5;


    public static AppVNPT instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before anything else in onCreate, so fragments can save state from the first
        // screen on.
        savedStateMap = new HashMap<>();

        // Set early so getInstance returns this object for the rest of start-up and afterwards.
        instance = this;
        Contacts.initialize(this);
        String baseUrl = "https://api.telecom.example/";

        // Only API_MY_VNPT is built here; API_MY_VNPT_NORMAL is not assigned in this class.
        API_MY_VNPT = APIClient.getClient(baseUrl).create(APIService.class);

        API_SESSION_ID = SharePref.read("login_session", "");
        isLogin = SharePref.read("isLogined", false);
        // API_MSISDN and API_MSISDN_LOGIN both come from the same key, so they start out equal.
        API_MSISDN = SharePref.read("phone_number_login", "");
        API_MSISDN_LOGIN = SharePref.read("phone_number_login", "");
        LOGIN_TYPE_MOBILE = SharePref.read("login_by_mobile", true);

        API_PROFILE_AVATAR = SharePref.read("image_path", "");


        API_FULL_NAME = SharePref.read("full_name", "");

        // The chosen language holds from the process's start, as the splash applies it (only en with US is English; anything
        // else, none included, is Vietnamese): a screen that starts without the splash, as one the system brings back, shows it too.
        Locale language = SharePref.read("setting_country", "").equals("US") && SharePref.read("setting_lang", "").equals("en")
                ? new Locale("en", "US") : new Locale("vi", "VN");
        // Copies the current configuration so that only the locale changes. For example, country
        // "US" with language "vi" falls to the Vietnamese branch above.
        android.content.res.Configuration conf = new android.content.res.Configuration(getResources().getConfiguration());
        conf.setLocale(language);
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());

        AVATAR = SharePref.read("avatar", "");


        // From here on, the analytics handles are non-null for the logging methods.
        sAnalytics = FirebaseAnalytics.getInstance(this);
        sFirebasePerformance = FirebasePerformance.getInstance();
    }

    public static AppVNPT getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Installed before super so that classes in the secondary dex files can be loaded before
        // any other app code runs.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * Unlike onCreate, this applies a blank Configuration carrying only the locale to the
     * activity's resources. With isRestart true it starts MainActivity and finishes the caller, so
     * the screens are rebuilt in the new language.
     */
    public static void onChangeLang(Locale myLocale, Activity activity, boolean isRestart) {
        Locale locale;
        locale = myLocale;
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources .getDisplayMetrics();
        android.content.res.Configuration conf = new android.content.res.Configuration();
        // setLocale exists only from JELLY_BEAN on; older releases take the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        resources.updateConfiguration(conf, dm);
        if (isRestart == true) {
            Intent i =new Intent(activity, MainActivity.class);
            activity.startActivity(i);
            activity. finish();
        }
    }

    /**
     * The null check makes a call before onCreate a no-op. Each call logs an event with no
     * parameters and sets collection on and the session timeout to 500 ms again.
     */
    public synchronized void sendEventLog(String name) {
        try {
            if (sAnalytics != null) {
                sAnalytics.logEvent(name, null);

                sAnalytics.setAnalyticsCollectionEnabled(true);
                sAnalytics.setSessionTimeoutDuration(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void sendEventLog(String nameLog, String keyTag, String tag) {

        //Firebase performances
        Trace sTrace = sFirebasePerformance.newTrace(nameLog);
        sTrace.start();
        sTrace.putAttribute(keyTag, tag);
        sTrace.stop();


        Bundle params = new Bundle();
        params.putString(keyTag, tag);
        sAnalytics.logEvent(nameLog, params);

        sAnalytics.setAnalyticsCollectionEnabled(true);
        sAnalytics.setSessionTimeoutDuration(500);
    }

    public synchronized void sendEventLog(String nameLog, String keyTag, int count) {

        //Firebase performances
        Trace sTrace = sFirebasePerformance.newTrace(nameLog);
        sTrace.start();
        sTrace.incrementMetric(keyTag, count);
        sTrace.stop();

        Bundle params = new Bundle();
        params.putInt(keyTag, count);
        sAnalytics.logEvent(nameLog, params);

        sAnalytics.setAnalyticsCollectionEnabled(true);
        sAnalytics.setSessionTimeoutDuration(500);
    }



    public synchronized void logEvent(String type, String eventruntime) {
        // The start and end dates get the same timestamp in dd/MM/yyyy HH:mm:ss form, taken from
        // the device clock and default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String startDate = sdf.format(new Date());
        LogDoiDauSoPostModel lg = new LogDoiDauSoPostModel();
        lg.setAction(eventruntime);
        lg.setOutPut(type);
        lg.setInput("ANDROID");

        // A null or empty customer id or phone number is sent as "" rather than left unset.
        if (API_CUST_ID != null && !API_CUST_ID.equals("")) {
            lg.setCustomerId(API_CUST_ID);
        } else {
            lg.setCustomerId("");
        }

        if (API_MSISDN != null && !API_MSISDN.equals("")) {
            lg.setMsisdn(API_MSISDN);
        } else {
            lg.setMsisdn("");
        }


        if (startDate != null) {
            lg.setStartDate(startDate);
        }

        if (startDate != null) {
            lg.setEndDate(startDate);
        }

        // The post is enqueued asynchronously; neither callback changes any state, so the caller
        // gets no result and failures are silent.
        Call<CommonModel> callback = AppVNPT.getInstance().API_MY_VNPT.postLogDoiSo(lg);
        callback.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {

                        CommonModel res = response.body();

                        if (res == null) {
                            return;
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }

    public static void clearServiceTemp(){
        // Empties the eleven service lists held in Constants; logoutResetSession calls it last.
        Constants.LIST_SERVICE_GTGT.clear();
        Constants.LIST_SERVICE_TICHHOP.clear();
        Constants.LIST_SERVICE_DATA.clear();
        Constants.LIST_SERVICE_ROAMING.clear();
        Constants.LIST_SERVICE_HOMECOMBO.clear();
        Constants.LIST_SERVICE_HOMEMOBI.clear();
        Constants.LIST_SERVICE_HOMETV.clear();
        Constants.LIST_SERVICE_HOMEINTERNET.clear();
        Constants.LIST_SERVICE_MYTV.clear();
        Constants.LIST_SERVICE_MYTVNET.clear();
        Constants.LIST_SERVICE_CODINH.clear();
    }




}

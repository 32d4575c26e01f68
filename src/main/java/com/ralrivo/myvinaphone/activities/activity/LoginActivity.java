/*
 * Drives the login screen: a Facebook login, a Google login checked through Firebase, a
 * mobile-data login, an external ID-token login, and a typed phone number handed to an OTP screen
 * or a password screen. The Facebook, Google and ID-token flows start other activities and come
 * back through onActivityResult, which passes every result to the Facebook callbackManager and
 * then routes request code 7 to Google sign-in and 2020 to doLoginByToken. Each of the four
 * sign-in paths posts a Retrofit request. On HTTP success with errorCode 0, it writes the session,
 * login type and number into AppVNPT's static fields and SharePref, and onMoveToDashBoard opens
 * MainActivity and finishes this screen. onCreate must initialise SharePref and bind the views
 * before the listeners are set, and the Google client it connects is released in onDestroy.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.LoginFacebook;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.PostLoginFacebook;
import com.ralrivo.myvinaphone.activities.models.PostLoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.vnptid.UserVNPTIDInfo;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener so the activity itself can be handed to the application
 * object when the Google API client is built in initSignInGoogle.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Log tag for the Retrofit callbacks and Google sign-in steps; other log lines in this class
     * use their own literal tags.
     */
    public static final String TAG = "LoginActivity";
    @BindView(R.id.tvFacebook)
    ImageButton mLnLoginFacebook;
    @BindView(R.id.tvGoogle)
    ImageButton mLnLoginGoogle;
    /**
     * Assigned to this in onCreate and used as the Toast context by the SDK and Retrofit
     * callbacks, each of which checks it for null first.
     */
    Context context;
    /**
     * Created in onCreate and registered with LoginManager; onActivityResult must pass every
     * result to it, or the Facebook callback never fires.
     */
    CallbackManager callbackManager;
    @BindView(R.id.ln3GVinaphone)
    LinearLayout mLnLogin3GVina;
    /**
     * Google sign-in options taken from the application object in initSignInGoogle.
     */
    GoogleSignInOptions gso;
    /**
     * Connected in initSignInGoogle, used for the sign-in intent and the silent sign-in in
     * onActivityResult, and disconnected in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Turns a Google account's ID token into a Firebase sign-in, which must succeed before the
     * backend Google login is sent.
     */
    private FirebaseAuth mAuth;
    /**
     * Retrofit service for the Facebook, Google and ID-token logins; the mobile-data login goes
     * through APIUtils.getSoServiceNormalHttp instead.
     */
    private APIService apiService;
    @BindView(R.id.relHome)
    RelativeLayout mIcHome;
    @BindView(R.id.etPhoneNumber)
    EditText mETPhoneNumber;
    @BindView(R.id.btLogin)
    Button mBtLogin;
    @BindView(R.id.tvRegister)
    TextView mTvRegister;
    /**
     * Opens the password login, while mBtLogin opens the OTP login with the same number.
     */
    @BindView(R.id.loginMk)
    TextView loginMk;

    /**
     * Last number read from the field by either login button; each click overwrites it, and once
     * it is valid it is replaced by the CommonUtils.addCountryCode result before being passed on.
     */
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Initialised before ButterKnife.bind and before any handler below can write preferences.
        SharePref.init(this);
        // Must run before the listeners below are set, since the @BindView fields stay null until
        // binding.
        ButterKnife.bind(this);
        initProcessing();

        context = this;

        mAuth = FirebaseAuth.getInstance();

        apiService = APIUtils.getSOService();

        // Splits the colon-separated hex string into bytes and only logs their Base64 form;
        // nothing else reads the result.
        hashFromSHA1("EE:D5:FF:4F:C4:B8:A6:63:88:7B:E5:85:70:99:7F:5F:C3:3C:0A:29");

        SharePref.init(this);

        // The SDK is initialised before CallbackManager and LoginManager are used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        // Facebook results reach this callback only through callbackManager, which
        // onActivityResult feeds.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        loginByFacebook(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.i("FacebookLogin", "onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.i("FacebookLogin", "onError : " + exception.getMessage());
                        // With an authorization error and a token still cached, the user is logged
                        // out of Facebook so the next attempt starts without that token; any other
                        // error only shows a Toast.
                        if (exception instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        } else {
                            // Other exception handle
                            if (context != null) {
                                Toast.makeText(context, "icon_facebook login exception!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

        mLnLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("abcd", "login facebook");
                AppVNPT.getInstance().sendEventLog("eDangNhap_Facebook");
                // Requests only the email read permission; the result returns via onActivityResult
                // to the callback registered above.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email"));
            }
        });

        // The Google client must exist before the Google button can be tapped, because its handler
        // builds the sign-in intent from mGoogleApiClient.
        initSignInGoogle();

        mLnLoginGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("abcd", "login google");
                AppVNPT.getInstance().sendEventLog("eDangNhap_Google");
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                // Request code 7 is the value onActivityResult matches to start the Google path.
                startActivityForResult(signInIntent, 7);
            }
        });

        mIcHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the end of this activity, so the startActivity below still
                // runs after the session reset.
                AppVNPT.logoutResetSession();
                finish();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register screen opens on top; this activity is not finished and stays below
                // it.
                startActivity(new Intent(LoginActivity.this, RegisterActivityStepOne.class));
            }
        });

        mBtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = mETPhoneNumber.getText().toString();
                // Input of 9 characters or fewer is rejected: "091234567" (9) shows the Toast,
                // while "0912345678" (10) goes on. Only the length is tested.
                if (phoneNumber == null || phoneNumber.equals("") || phoneNumber.length() <= 9) {
                    Toast.makeText(getBaseContext(), R.string.tv_request_phone_number, Toast.LENGTH_LONG).show();
                } else {
                    // LoginOtpActivity receives the number after CommonUtils.addCountryCode, under
                    // the key phoneNumber.
                    phoneNumber = CommonUtils.addCountryCode(phoneNumber);
                    Intent intent = new Intent(LoginActivity.this, LoginOtpActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneNumber);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // The event is logged on every click, whether or not the number passed the check.
                AppVNPT.getInstance().sendEventLog("Dang_nhap_OTP", "onClick", 1);
            }
        });

        // Same length check and country-code step as the OTP button, but it opens
        // LoginPasswordActivity with the same phoneNumber extra.
        loginMk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = mETPhoneNumber.getText().toString();
                if (phoneNumber == null || phoneNumber.equals("") || phoneNumber.length() <= 9) {
                    Toast.makeText(getBaseContext(), R.string.tv_request_phone_number, Toast.LENGTH_LONG).show();
                } else {
                    phoneNumber = CommonUtils.addCountryCode(phoneNumber);
                    Log.d("abcd", "" + phoneNumber);
                    Intent intent = new Intent(LoginActivity.this, LoginPasswordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", phoneNumber);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                AppVNPT.getInstance().sendEventLog("Dang_nhap_mat_khau", "onClick", 1);
            }
        });
    }

    @Override
    public void onHideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //generate hash from SHA-1
    public void hashFromSHA1(String sha1) {
        // Each colon-separated part is read as one hex byte. For "AB:01", Integer.decode("0xAB")
        // gives 171, and byteValue wraps it to -85, so the array becomes {0xAB, 0x01}.
        String[] arr = sha1.split(":");
        byte[] byteArr = new byte[arr.length];
        for (int i = 0; i < arr.length; ++i) {
            byteArr[i] = Integer.decode("0x" + arr[i]).byteValue();
        }
        // NO_WRAP keeps the output on one line; the bytes {0xAB, 0x01} encode to "qwE=".
        String b64 = Base64.encodeToString(byteArr, Base64.NO_WRAP);
        Log.e("hash : ", b64);
    }

    //=========================== (9) Xử lý phiên LOGIN bằng facebook ==================================================
    private void loginByFacebook(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // Only a token issued for the app id in R.string.facebook_app_id goes on; any other token
        // leaves this method without showing loading or calling the backend.
        if (accessToken.getApplicationId().equals(getString(R.string.facebook_app_id))) {
            final String userId = accessToken.getUserId();
            String accessTokenStr = accessToken.getToken();
            // The large preset size from the Facebook SDK resources sets both the width and the
            // height of the profile picture URI built on success.
            final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large);
            showLoadingWithout();
            String modename = Build.MODEL;
            // The current Firebase messaging token goes to the backend along with the Facebook
            // user id, the access token and the device model.
            final String fcmtoken = FirebaseInstanceId.getInstance().getToken();
            PostLoginFacebook postLoginFacebook = new PostLoginFacebook(userId, accessTokenStr, modename, fcmtoken);
            // Blocks touches while the request runs; every path through both callbacks clears the
            // flag again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            apiService.postToLoginByFecabook(postLoginFacebook).enqueue(new Callback<LoginFacebook>() {
                @Override
                public void onResponse(Call<LoginFacebook> call, Response<LoginFacebook> response) {
                    try {
                        if (response.isSuccessful()) {
                            // An HTTP success can still carry a non-zero errorCode, which is
                            // handled as a rejected login.
                            if (response.body().getErrorCode() == 0) {
                                SharePref.write("isLogined", true);
                                AppVNPT.isLogin = true;
                                // The session goes into AppVNPT here and into SharePref through
                                // onMoveToDashBoard; both MSISDN fields are emptied because this
                                // login carries no phone number.
                                AppVNPT.API_SESSION_ID = response.body().getSession();
                                AppVNPT.API_MSISDN = "";
                                AppVNPT.API_MSISDN_LOGIN = "";

                                // the SDK fetches the profile after the login: until it is there, the picture is the user id's
                                Profile profile = Profile.getCurrentProfile() != null ? Profile.getCurrentProfile() : new Profile(userId, null, null, null, null, null);
                                Uri facebookPictureUri = profile.getProfilePictureUri(dimensionPixelSize, dimensionPixelSize);
                                // The same picture URI is kept in memory and under image_path in
                                // SharePref.
                                AppVNPT.API_PROFILE_AVATAR = facebookPictureUri.toString();
                                SharePref.write("image_path", facebookPictureUri.toString());
                                SharePref.write("isLogined", true);
                                SharePref.write("LOGIN_TYPE", "facebook");
                                AppVNPT.LOGIN_TYPE_MOBILE = false;
                                SharePref.write("phone_number_login", "");
                                SharePref.write("login_by_mobile", false);
                                SharePref.write("facebook_user_id", userId);
                                // finish inside onMoveToDashBoard does not stop this method, so
                                // the preference writes after it still run.
                                onMoveToDashBoard(response.body().getSession());
                                SharePref.write("login_type_facebook", true);
                                SharePref.write("facebook_user_name", userId);
                                hideLoadingWithout();
                            } else {
                                hideLoadingWithout();
                                if (context != null) {
                                    Toast.makeText(context, getString(R.string.login_failed) + response.body().getMessage(), Toast.LENGTH_LONG).show();
                                }

                                // On a rejected login, the Facebook session, the stored login type
                                // and the stored user id are all cleared.
                                LoginManager.getInstance().logOut();
                                SharePref.write("LOGIN_TYPE", "");
                                SharePref.write("facebook_user_id", "");
                            }

                        } else {
                            LoginManager.getInstance().logOut();
                            SharePref.write("LOGIN_TYPE", "");
                            SharePref.write("facebook_user_id", "");
                            Log.i(TAG, "FAILED: " + response.toString());
                            hideLoadingWithout();
                        }
                        // Reached after every branch above; the catch repeats it so an exception
                        // while reading the body cannot leave the window blocked.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } catch (Exception e) {
                        // Any exception while handling the response ends here: loading and the
                        // touch block are undone, but no Toast is shown and the Facebook session
                        // is kept.
                        Log.e(TAG, "login response error", e);
                        hideLoadingWithout();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    }
                }

                @Override
                public void onFailure(Call<LoginFacebook> call, Throwable t) {
                    // A network or conversion failure shows the generic failed-login Toast and
                    // clears the Facebook session the same way a rejected login does.
                    Log.i(TAG, "FAILED API: " + t.getMessage());
                    if (context != null) {
                        Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                    }
                    hideLoadingWithout();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    LoginManager.getInstance().logOut();
                    SharePref.write("LOGIN_TYPE", "");
                    SharePref.write("facebook_user_id", "");
                }

            });
        }
    }

    //========================== (10) Xử lý phiên LOGIN bằng 3G ====================================
    @OnClick(R.id.ln3GVinaphone)
    void login3G() {
        // Both events are logged before any network check, so they are sent even when the login is
        // refused below.
        AppVNPT.getInstance().sendEventLog("eDangNhap_3G");
        AppVNPT.getInstance().sendEventLog("Dang_nhap_3G_4G", "onClick", 1);
        showLoadingWithout();
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device lacks; mMobile is checked for
        // null below.
        NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Log.d("abcd", "mWifi:" + mWifi.isConnected());
        Log.d("abcd", "mMobile:" + (mMobile != null && mMobile.isConnected()));

        // Wi-Fi is tested first. With Wi-Fi on, the user is told to connect by mobile data and no
        // request is sent, even if mobile data is also up.
        if (mWifi.isConnected()) {
            if (context != null) {
                Toast.makeText(context, getResources().getString(R.string.tv_connect_3g), Toast.LENGTH_LONG).show();
            }
            hideLoadingWithout();
            return;
        }

        // A missing or disconnected mobile network gets the network-error Toast; the request goes
        // out only when Wi-Fi is off and mobile data is connected.
        if (mMobile == null || !mMobile.isConnected()) {
            if (context != null) {
                Toast.makeText(context, getResources().getString(R.string.network_error_noti), Toast.LENGTH_LONG).show();
            }
            hideLoadingWithout();
            return;
        }

        String modename = Build.MODEL;
        String fcmtoken = FirebaseInstanceId.getInstance().getToken();
        // The number and the second field are empty and the type is "3g", so the request names no
        // subscriber; the number comes back in the response.
        PostLoginMsisdn postLoginMsisdn = new PostLoginMsisdn("", "", "3g", modename, fcmtoken);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Sent through getSoServiceNormalHttp rather than the apiService field that the other
        // logins use.
        APIUtils.getSoServiceNormalHttp().postToLoginByMsisdn(postLoginMsisdn).enqueue(new Callback<LoginMsisdn>() {
            @Override
            public void onResponse(Call<LoginMsisdn> call, Response<LoginMsisdn> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getErrorCode() == 0) {
                            AppVNPT.isLogin = true;
                            AppVNPT.LOGIN_TYPE_MOBILE = true;
                            AppVNPT.API_SESSION_ID = response.body().getSession();
                            // The MSISDN from the response fills both AppVNPT number fields and
                            // the login_msisdn and phone_number_login preferences.
                            AppVNPT.API_MSISDN = response.body().getMsisdn();
                            AppVNPT.API_MSISDN_LOGIN = response.body().getMsisdn();
                            SharePref.write("isLogined", true);
                            SharePref.write("LOGIN_TYPE", "3g");
                            SharePref.write("login_msisdn", response.body().getMsisdn());
                            SharePref.write("phone_number_login", response.body().getMsisdn());
                            onMoveToDashBoard(response.body().getSession());
                            AppVNPT.getInstance().sendEventLog("Dang_nhap_3G_4G", "thue_bao", 1);
                        } else {
                            // A non-zero errorCode shows the server's message as it is, without
                            // the failed-login prefix that the Facebook and Google paths add.
                            if (context != null) {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        Log.i(TAG, "FAILED: " + response.toString());
                    }
                    // Shared by the success, rejected and HTTP-error paths; no external session
                    // exists here, so nothing is signed out.
                    hideLoadingWithout();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                    Log.e(TAG, "login response error", e);
                    hideLoadingWithout();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }
            }

            @Override
            public void onFailure(Call<LoginMsisdn> call, Throwable t) {
                // A failed call is only logged; the user sees no Toast, only the loading going
                // away.
                Log.i(TAG, "FAILED API: " + t.getMessage());
                hideLoadingWithout();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    //================================== (11) xử lý phiên LOGIN bằng google ================================================
    public void initSignInGoogle() {
        // Options and client come from the application object. The client is connected here and
        // released in onDestroy.
        gso = ((AppVNPT) getApplication()).getGoogleSignInOptions();
        mGoogleApiClient = ((AppVNPT) getApplication()).getGoogleApiClient(this, this);
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * The shared end of every successful login: it stores the session under login_session, opens
     * MainActivity and finishes this screen, so Back does not return to login.
     */
    private void onMoveToDashBoard(String session) {
        SharePref.write("login_session", session);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // stopAutoManage runs before disconnect, and both act on the client that initSignInGoogle
        // connected.
        mGoogleApiClient.stopAutoManage(this);
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager sees every result first, so the Facebook login completes whatever
        // request code it used; the checks below act only on codes 7 and 2020.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 7) {
            // For code 7 the returned data intent is not read; the outcome is taken from a silent
            // sign-in on the connected client.
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
            if (opr.isDone()) {
                // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
                // and the GoogleSignInResult will be available instantly.
                GoogleSignInResult result = opr.get();
                // Both the immediate result and the callback result go through handleSignInResult,
                // which acts only on success.
                handleSignInResult(result);
            } else {
                // If the user has not previously signed in on this device or the sign-in has expired,
                // this asynchronous branch will attempt to sign in the user silently.  Cross-device
                // single sign-on will occur in this branch.
                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(GoogleSignInResult googleSignInResult) {
                        handleSignInResult(googleSignInResult);
                    }
                });
            }
        } else if (requestCode == 2020 && data != null) {
            // Code 2020 comes from loginByVNPTID; a null data intent, as after a cancel, skips
            // this branch.
            String idToken = data.getStringExtra("GET_ID_TOKEN_RESULT");
            String userInfo = data.getStringExtra("GET_USER_INFO_RESULT");
            Log.d(TAG, "GET_ID_TOKEN_RESULT received");
            // The ID token goes to the backend, and the user-info JSON supplies the phone number
            // used for the login.
            doLoginByToken(idToken, userInfo);
        }
    }

    private void doLoginByToken(String idToken, String userInfo) {
        showLoadingWithout();
        Gson gson = new Gson();
        // userInfo is JSON that Gson parses into UserVNPTIDInfo; its mobile field becomes the
        // login number.
        UserVNPTIDInfo userVNPTIDInfo = gson.fromJson(userInfo, UserVNPTIDInfo.class);
        Log.d(TAG, "user mobile is " + userVNPTIDInfo.getMobile());
        // Kept final so the callback can store it. Unlike the 3G path, the number saved on success
        // comes from the user info, not from the response.
        final String msisdn = CommonUtils.addCountryCode(userVNPTIDInfo.getMobile());
        String modename = Build.MODEL;
        final String fcmtoken = FirebaseInstanceId.getInstance().getToken();
        // The second field is null and the type is vnpt_id; the ID token is added by setTokenId
        // after construction.
        PostLoginMsisdn postLoginMsisdn = new PostLoginMsisdn(msisdn, null, "vnpt_id", modename, fcmtoken);
        postLoginMsisdn.setTokenId(idToken);
        // No touch block is set before this request; the callbacks still clear the flag, which has
        // no effect when it is not set.
        apiService.postToLoginByMsisdn(postLoginMsisdn).enqueue(new Callback<LoginMsisdn>() {
            @Override
            public void onResponse(Call<LoginMsisdn> call, Response<LoginMsisdn> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        AppVNPT.isLogin = true;
                        AppVNPT.API_SESSION_ID = response.body().getSession();
                        Log.d(TAG, "session id received");
                        AppVNPT.API_MSISDN = msisdn;
                        AppVNPT.API_MSISDN_LOGIN = msisdn;
                        AppVNPT.LOGIN_TYPE_MOBILE = true;
                        // LOGIN_TYPE_MOBILE and login_by_mobile set to true set this login apart
                        // from Facebook and Google, which write false to both.
                        SharePref.write("LOGIN_TYPE", "vnpt_id");
                        SharePref.write("login_msisdn", msisdn);
                        SharePref.write("isLogined", true);
                        SharePref.write("phone_number_login", msisdn);
                        SharePref.write("login_by_mobile", true);
                        onMoveToDashBoard(response.body().getSession());
                        AppVNPT.getInstance().sendEventLog("Dang_nhap_OTP", "thue_bao", 1);
                    } else {
                        if (context != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // an unsuccessful response carries no parsed body
                    if (context != null && response.body() != null) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after every onResponse branch, success or not.
                hideLoadingWithout();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

            @Override
            public void onFailure(Call<LoginMsisdn> call, Throwable t) {
                Log.i(TAG, "FAILED API: " + t.getMessage());
                if (context != null) {
                    Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                }
                hideLoadingWithout();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

        });
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // A failed or cancelled Google sign-in does nothing here: no Toast and no backend request.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            firebaseAuthWithGoogle(acct);
        }
    }

    private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        // Only the account's ID token builds the credential; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Binding the listener to the activity means it is removed once the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // Only a successful Firebase sign-in leads to the backend login; a failure
                        // is logged and the screen is left as it is.
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            mAuth.getCurrentUser();
                            final String email = acct.getEmail();
                            // The Google ID token is sent in the access-token slot of the request
                            // body.
                            final String accessToken = acct.getIdToken();
                            final String userId = acct.getId();
                            showLoadingWithout();
                            Log.e(TAG, "userId: " + userId + ", email: " + email);

                            String modename = Build.MODEL;
                            String fcmtoken = FirebaseInstanceId.getInstance().getToken();
                            // The Google login reuses the PostLoginFacebook body and LoginFacebook
                            // response types, posted through postToLoginByGoogle.
                            PostLoginFacebook postLoginGoogle = new PostLoginFacebook(userId, accessToken, modename, fcmtoken);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            apiService.postToLoginByGoogle(postLoginGoogle).enqueue(new Callback<LoginFacebook>() {
                                @Override
                                public void onResponse(Call<LoginFacebook> call, Response<LoginFacebook> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            if (response.body().getErrorCode() == 0) {
                                                SharePref.write("isLogined", true);
                                                AppVNPT.isLogin = true;
                                                AppVNPT.API_SESSION_ID = response.body().getSession();
                                                AppVNPT.API_MSISDN = "";

                                                // accounts without a profile photo have no photo URL
                                                String photoUrl = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
                                                AppVNPT.API_PROFILE_AVATAR = photoUrl;
                                                SharePref.write("image_path", photoUrl);
                                                SharePref.write("isLogined", true);
                                                SharePref.write("LOGIN_TYPE", "google");
                                                AppVNPT.LOGIN_TYPE_MOBILE = false;
                                                SharePref.write("phone_number_login", "");
                                                SharePref.write("login_by_mobile", false);
                                                SharePref.write("google_user_id", userId);
                                                // As in the Facebook path, the preference writes
                                                // after this call still run after finish.
                                                onMoveToDashBoard(response.body().getSession());
                                                SharePref.write("login_type_google", true);
                                                SharePref.write("google_user_name", email);
                                            } else {
                                                // A non-zero errorCode only shows the message; the
                                                // Google and Firebase sessions stay signed in,
                                                // unlike in the HTTP-failure branch below.
                                                if (context != null) {
                                                    Toast.makeText(context, getString(R.string.login_failed) + response.body().getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        } else {
                                            Log.i(TAG, "FAILED: " + response.toString());
                                            // Sign-out needs a connected client; if the client is
                                            // not connected, the Google and Firebase sessions and
                                            // the stored type and id are all left as they are.
                                            if (mGoogleApiClient.isConnected()) {
                                                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                                FirebaseAuth.getInstance().signOut();
                                                SharePref.write("LOGIN_TYPE", "");
                                                SharePref.write("google_user_id", "");
                                            }
                                        }
                                        // Runs after every branch of the try; the catch repeats it
                                        // so an exception cannot leave the window blocked.
                                        hideLoadingWithout();
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    } catch (Exception e) {
                                        // Unlike the Facebook and 3G catches, this one also shows
                                        // the failed-login Toast.
                                        Log.e(TAG, "login response error", e);
                                        hideLoadingWithout();
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                        if (context != null) {
                                            Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<LoginFacebook> call, Throwable t) {
                                    Log.i(TAG, "FAILED API: " + t.getMessage());
                                    hideLoadingWithout();
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    // The same connected-client guard as the HTTP-failure branch
                                    // above.
                                    if (mGoogleApiClient.isConnected()) {
                                        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                        FirebaseAuth.getInstance().signOut();
                                        SharePref.write("LOGIN_TYPE", "");
                                        SharePref.write("google_user_id", "");
                                    }
                                }
                            });
                        } else {
                            // If sign in fails, log the error.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    @OnClick(R.id.ln_sign_in_vnpt_id)
    void loginByVNPTID() {
        try {
            // The login activity is looked up by name at runtime, so this class holds no
            // compile-time reference to it.
            Intent intent = new Intent(this, Class.forName("com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity"));
            // The two flags set to true pair with the GET_ID_TOKEN_RESULT and GET_USER_INFO_RESULT
            // extras that onActivityResult reads back.
            intent.putExtra("CLIENT_INFO", Constants.CLIENT_INFO);
            intent.putExtra("GET_ID_TOKEN", true);
            intent.putExtra("GET_USER_INFO", true);
            // Request code 2020 is the value onActivityResult matches to call doLoginByToken.
            startActivityForResult(intent, 2020);
        }catch (ClassNotFoundException e) {
            // If the class is not in the app, only a stack trace is printed and no login screen
            // opens.
            e.printStackTrace();
        }

    }

}

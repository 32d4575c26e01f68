/*
 * Shows the user's linked service accounts and social logins on one screen and lets the user add,
 * link or remove them. When the view is set up, it fetches the subscriber groups from the server
 * into listPhoneNumber and listPhoneIsSub, then calls getListSocial to append the linked Google
 * and Facebook accounts, and only then refreshes the main adapter. Google and Facebook sign-ins
 * both end in handleSignInResult, which posts a link request and reloads the whole screen on
 * success. The remove methods take a row position and drop that row locally after the server
 * answers. A counter on the host activity goes up with each add-account screen and down with back
 * navigation, and it decides when the bottom navigation tab is selected again.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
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
import com.google.gson.Gson;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.QuanLyTaiKhoanAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.FeedbackResponse;
import com.ralrivo.myvinaphone.activities.models.LinkSocialModel;
import com.ralrivo.myvinaphone.activities.models.LinkSocialNewModel;
import com.ralrivo.myvinaphone.activities.models.ManageAccountModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetLinkSocialPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LinkSocialNetworkPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemoveAccountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemoveAccountSocialPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives Google API client connection failures, because initSignInGoogle passes this
 * fragment to the application's client factory as the failure listener.
 */
public class ManageAccountFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Drives mRecyclerView over listPhoneNumber, which holds subscriber rows followed by social
     * rows. Only getListSocial and the remove handlers call notifyDataSetChanged on it.
     */
    private QuanLyTaiKhoanAdapter mAdapter;
    /**
     * Drives recyclerViewIsSub over listPhoneIsSub, which holds the filtered isSubs numbers.
     */
    private QuanLyTaiKhoanAdapter mAdapterIsSubs;
    /**
     * Bottom navigation item id from the arguments. It is reselected when the back counter reaches
     * zero and is passed on to each add-account fragment.
     */
    public int navId;
    /**
     * Login session read from preferences in onCreate and sent with every request. It is the empty
     * string when no session was stored.
     */
    private String session;
    APIService apiService;
    /**
     * Phone number used at login, read from preferences. Rows containing it are moved to the top,
     * and it is left out of the isSubs list.
     */
    private String mLoginMsidn;
    private GoogleApiClient mGoogleApiClient;
    GoogleSignInOptions gso;
    /**
     * Subscriber number from preferences. It is left out of the isSubs list together with
     * mLoginMsidn.
     */
    protected String msisdn;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_manage_account;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Only entry point that sets the "navId" argument. onCreate reads getArguments without a null
     * check, so the fragment must be built through this method.
     */
    public static ManageAccountFragment newInstance(int navId) {
        ManageAccountFragment fragment = new ManageAccountFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        navId = args.getInt("navId");
        // Registers for AddAccountManageEvent so that adding an account on another screen reloads
        // this list. The matching unregister happens in onDestroyView.
        bus = EventBus.getDefault();
        bus.register(this);

        // SharePref.read falls back to "" for missing keys, so these fields hold empty strings
        // rather than null when nothing is stored.
        try {
            session = SharePref.read("login_session", "");
            msisdn = SharePref.read("login_msisdn", "");
            mLoginMsidn = SharePref.read("phone_number_login", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    EventBus bus;

    /**
     * Unregisters before the superclass tears down the view, which stops onHistoryChange from
     * touching views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        bus.unregister(this);
        super.onDestroyView();
    }

    CallbackManager callbackManager;
    @BindView(R.id.lnGoogle)
    LinearLayout mLnLoginGoogle;
    @BindView(R.id.lnFacebook)
    LinearLayout mLnLoginFacebook;
    @BindView(R.id.add_vina_account)
    ImageView add_vina_account;
    @BindView(R.id.add_vnpt_account)
    ImageView add_vnpt_account;
    @BindView(R.id.add_fiber_account)
    ImageView add_fiber_account;
    @BindView(R.id.add_mytv_account)
    ImageView add_mytv_account;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.header_manage_decs)
    TextView header_manage_decs;
    @BindView(R.id.recyclerViewIsSub)
    RecyclerView recyclerViewIsSub;
    @BindView(R.id.llSubSubs)
    LinearLayout llSubSubs;
    /**
     * Rows shown in the main list. getSubscriberInfo clears and rebuilds it, getListSocial appends
     * to it, and removals delete from it by index. The adapter keeps this same object, so the
     * field must never be reassigned.
     */
    private ArrayList<ManageAccountModel> listPhoneNumber;
    /**
     * Raw strings for one subscriber group. They are copied here before being wrapped into
     * ManageAccountModel rows, and cleared on each reload.
     */
    private ArrayList<String> list_mobile;
    private ArrayList<String> list_fiber_account;
    private ArrayList<String> list_mytv_account;
    private ArrayList<String> listVNPT;
    /**
     * Rows for recyclerViewIsSub, built from listIsSub minus the user's own numbers.
     */
    private ArrayList<ManageAccountModel> listPhoneIsSub;
    private ArrayList<String> listIsSub;
    /**
     * The lists are created before initRecyclerview because both adapters are built around these
     * exact list objects. Each sign-in provider is then set up, and the Facebook callback manager
     * must exist before onActivityResult forwards a result to it.
     */
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        apiService = APIUtils.getSOService();
        listPhoneNumber = new ArrayList<>();
        list_mobile = new ArrayList<>();
        list_mytv_account = new ArrayList<String>();
        list_fiber_account = new ArrayList<String>();
        listVNPT = new ArrayList<String>();
        listPhoneIsSub = new ArrayList<>();
        listIsSub = new ArrayList<>();
        initRecyclerview();
        getSubscriberInfo();
        mTvTitleToolbar.setText(getString(R.string.tv_fragment_qltk));
        mRlToolbar.setVisibility(View.VISIBLE);
        initFacebookLogin();
        Log.d("LAMND", "Login gg success!");
        initSignInGoogle();
    }

    /**
     * The root view takes focus in touch mode so that its key listener receives the hardware back
     * key.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header_manage_decs.setText(getString(R.string.tv_explain_qltk));
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release, so one back press counts once. The counter drops by
                // one, and at zero or below the original tab is selected again. For example, a
                // count of 1 goes to 0 and navId is reselected.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount = ((MainActivity) getActivity()).page_select_from_menu_amount - 1;
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        BottomNavigationViewEx mBottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
                        mBottomNavigationView.setSelectedItemId(navId);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both lists use a vertical layout with nested scrolling turned off. setHasFixedSize is safe
     * here because content changes go through notifyDataSetChanged, not size-driven relayout.
     */
    private void initRecyclerview() {
        mAdapter = new QuanLyTaiKhoanAdapter(getActivity(), listPhoneNumber, ManageAccountFragment.this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapterIsSubs = new QuanLyTaiKhoanAdapter(getActivity(), listPhoneIsSub, ManageAccountFragment.this);
        recyclerViewIsSub.setAdapter(mAdapterIsSubs);
        recyclerViewIsSub.setMotionEventSplittingEnabled(false);
        recyclerViewIsSub.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagerIsSubs = new LinearLayoutManager(getActivity());
        linearLayoutManagerIsSubs.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewIsSub.setLayoutManager(linearLayoutManagerIsSubs);
        recyclerViewIsSub.setNestedScrollingEnabled(false);
    }

    /**
     * Registers one callback for this fragment's callbackManager. A successful Facebook login goes
     * to handleSignInResult with a null Google result.
     */
    private void initFacebookLogin() {
        FacebookSdk.sdkInitialize(getMainActivity());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("LAMND", "Login fb success!");
                handleSignInResult(null, loginResult);
            }

            @Override
            public void onCancel() {
                Log.i("FacebookLogin", "onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.i("FacebookLogin", "onError : " + e.getMessage());
                // An authorization error drops any current token, so the next tap starts a fresh
                // login. Any other error only shows a toast.
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                } else {
                    showToast("Facebook login exception!");
                }
            }
        });
        mLnLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests only the "email" read permission. The result comes back through
                // onActivityResult and callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(getMainActivity(), Arrays.asList("email"));
            }
        });
    }

    /**
     * The sign-in options and client come from the application object, which receives this
     * fragment as its failure listener. connect is skipped while a connection attempt is already
     * running. onPause disconnects the client.
     */
    public void initSignInGoogle() {
        gso = ((AppVNPT) getMainActivity().getApplication()).getGoogleSignInOptions();
        mGoogleApiClient = ((AppVNPT) getMainActivity().getApplication()).getGoogleApiClient(getMainActivity(), this);
        if (!mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        showToast(connectionResult.getErrorMessage());
    }

    /**
     * Request code 7 pairs this intent with the check in onActivityResult.
     */
    @OnClick(R.id.lnGoogle)
    void signInGoogle() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Facebook callback manager first, because that is how
        // Facebook login results reach the callback registered in initFacebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign in
        if (requestCode == 7) {
            // The returned Intent is not read. The account is taken from silentSignIn instead,
            // either at once if it is already done or through a callback.
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
            if (opr.isDone()) {
                GoogleSignInResult result = opr.get();
                handleSignInResult(result, null);
            } else {
                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(@NonNull GoogleSignInResult result) {
                        handleSignInResult(result, null);
                    }
                });
            }
        }
    }

    /**
     * Expects exactly one non-null argument: a Google result or a Facebook result. A failed Google
     * result does nothing. Linking is attempted only when no user id for that provider is stored
     * in preferences; otherwise the already-linked toast appears. With an empty stored id, the
     * inner comparison falls through to that toast only when the provider returns an empty userId.
     */
    private void handleSignInResult(GoogleSignInResult result, LoginResult faceResult) {
        if (result != null) {
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                String email = acct.getEmail();
                String accessToken = acct.getIdToken();
                String userId = acct.getId();
                Log.e(TAG, "userId: " + userId + ", email: " + email);
                String google_user_id = SharePref.read("google_user_id", "");
                if (google_user_id.equals("")) {
                    if (!google_user_id.equals(userId)) {
                        LinkSocialNetworkPostModel postModel = new LinkSocialNetworkPostModel();
                        postModel.setAccessToken(accessToken);
                        postModel.setUserId(userId);
                        postModel.setSocial("google");
                        postModel.setSessionId(session);
                        showLoading();
                        // On success, the server message is shown and getSubscriberInfo rebuilds
                        // both lists, which includes the social rows. hideLoading is called once
                        // the body has been handled.
                        apiService.postLinkSocialNetwork(postModel).enqueue(new Callback<LinkSocialNewModel>() {
                            @Override
                            public void onResponse(@NonNull Call<LinkSocialNewModel> call, @NonNull Response<LinkSocialNewModel> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            showToast(response.body().getMessage());
                                            getSubscriberInfo();
                                            hideLoading();
                                        }
                                    } else {
                                        hideLoading();
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<LinkSocialNewModel> call, @NonNull Throwable t) {
                                hideLoading();
                            }
                        });
                    } else {
                        showToast(getString(R.string.already_login_social));
                    }
                } else {
                    showToast(getString(R.string.already_login_social));
                }
            }
        } else {
            AccessToken accessToken = faceResult.getAccessToken();
            // Only tokens issued for this app's configured Facebook application id are linked.
            // Tokens for any other id are ignored silently.
            if (accessToken.getApplicationId().equals(getString(R.string.facebook_app_id))) {
                String userId = accessToken.getUserId();
                String token = accessToken.getToken();
                String facebookUserId = SharePref.read("facebook_user_id", "");
                if (facebookUserId.equals("")) {
                    if (!facebookUserId.equals(userId)) {
                        LinkSocialNetworkPostModel postModel = new LinkSocialNetworkPostModel();
                        postModel.setAccessToken(token);
                        postModel.setUserId(userId);
                        postModel.setSocial("facebook");
                        postModel.setSessionId(session);
                        showLoading();
                        // Same link flow as the Google branch, tagged "facebook". Here a
                        // successful response with a null body still hides the spinner.
                        apiService.postLinkSocialNetwork(postModel).enqueue(new Callback<LinkSocialNewModel>() {
                            @Override
                            public void onResponse(Call<LinkSocialNewModel> call, Response<LinkSocialNewModel> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body() != null) {
                                            showToast(response.body().getMessage());
                                            getSubscriberInfo();
                                            hideLoading();
                                        } else {
                                            hideLoading();
                                        }
                                    } else {
                                        hideLoading();
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailure(Call<LinkSocialNewModel> call, Throwable t) {
                                hideLoading();
                            }
                        });
                    } else {
                        showToast(getString(R.string.already_login_social));
                    }
                } else {
                    showToast(getString(R.string.already_login_social));
                }
            }
        }
    }

    /**
     * Appends linked social accounts to listPhoneNumber without clearing it first. It relies on
     * getSubscriberInfo having just rebuilt the list, since that is where it is called from.
     */
    public void getListSocial() {
        GetLinkSocialPostModel getLinkSocialPostModel = new GetLinkSocialPostModel();
        getLinkSocialPostModel.setSession(session);
        apiService.postGetLinkSocialNetwork(getLinkSocialPostModel).enqueue(new Callback<LinkSocialModel>() {
            @Override
            public void onResponse(Call<LinkSocialModel> call, Response<LinkSocialModel> response) {
                // Any exception, such as a null body, is swallowed; the adapter is still refreshed
                // and the spinner hidden.
                try {
                    if (response.isSuccessful()) {
                        // The error code "0" marks success. Any other code shows the server
                        // message if one is present.
                        if (response.body().getErrorCode().equals("0")) {
                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                // Rows whose auth method is "google" are tagged "google", and
                                // every other method is tagged "facebook". Entries with a null or
                                // empty mail are skipped. For example, a result with one Google
                                // entry with a mail and one entry with an empty mail adds only the
                                // Google row.
                                if (response.body().getResult().get(i).getAuthMethod().equals("google")) {
                                    if (response.body().getResult().get(i).getAuthMail() != null && !response.body().getResult().get(i).getAuthMail().equals(""))
                                        listPhoneNumber.add(new ManageAccountModel(response.body().getResult().get(i).getAuthMail(),
                                                "google", response.body().getResult().get(i).getAuthId()));
                                } else {
                                    if (response.body().getResult().get(i).getAuthMail() != null && !response.body().getResult().get(i).getAuthMail().equals(""))
                                        listPhoneNumber.add(new ManageAccountModel(response.body().getResult().get(i).getAuthMail(),
                                                "facebook", response.body().getResult().get(i).getAuthId()));
                                }
                            }
                            // This is where the main adapter is refreshed after a full reload, so
                            // the subscriber rows and the social rows appear together.
                            mAdapter.notifyDataSetChanged();
                            hideLoading();
                        } else {
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                                hideLoading();
                            }
                        }
                    }
                    hideLoading();
                } catch (Exception e) {
                    mAdapter.notifyDataSetChanged();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<LinkSocialModel> call, Throwable t) {
                // The toast is guarded by isAdded because getString needs an attached context.
                hideLoading();
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Handles the toolbar home item. With more than one back-stack entry, it pops and lowers the
     * counter like the back key does. Otherwise it falls back to the activity's back handling and
     * always reselects navId. It returns true for every item, so no other handler sees menu
     * selections.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving the last entry on the stack leaves the screen below in place. With one
                // entry or fewer, the activity's own back behaviour takes over instead.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).page_select_from_menu_amount = ((MainActivity) getActivity()).page_select_from_menu_amount - 1;
                    if (((MainActivity) getActivity()).page_select_from_menu_amount <= 0) {
                        BottomNavigationViewEx mBottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
                        mBottomNavigationView.setSelectedItemId(navId);
                    }
                } else {
                    getActivity().onBackPressed();
                    ((MainActivity) getActivity()).backFromMenu(true);
                    BottomNavigationViewEx mBottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
                    mBottomNavigationView.setSelectedItemId(navId);
                }
                break;

        }
        return true;
    }

    /**
     * Full reload. The isSubs section is hidden until there are rows to show, the lists are
     * rebuilt from the response, and getListSocial is called last so that social rows follow
     * subscriber rows.
     */
    private void getSubscriberInfo() {

        llSubSubs.setVisibility(View.GONE);

        DashboardParamBody.AccountSubscriberBody accountSubscriberBody = new DashboardParamBody.AccountSubscriberBody(session, "");

        Call<DashboardAccountResponse.DataAccountSubscriberResponse> call = AppVNPT.API_MY_VNPT.getAccountSubscriber(accountSubscriberBody);
        showLoading();

        call.enqueue(new Callback<DashboardAccountResponse.DataAccountSubscriberResponse>() {
            @Override
            public void onResponse(@NonNull Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, @NonNull Response<DashboardAccountResponse.DataAccountSubscriberResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        hideLoading();

                        // Null-safe descent into the response. When any level is missing, the
                        // lists keep their old contents and only the spinner is hidden.
                        DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult.Subscribers subscribers = response.body() != null && response.body().getResult() != null ? response.body().getResult().getSubscribers() : null;
                        if (subscribers != null) {

                            // The lists are cleared only after a usable response arrives, so a
                            // failed reload leaves the previous rows visible.
                            if (listPhoneNumber.size() > 0) {
                                listPhoneNumber.clear();
                            }
                            if (list_mobile.size() > 0) {
                                list_mobile.clear();
                            }
                            if (listVNPT.size() > 0) {
                                listVNPT.clear();
                            }
                            if (list_fiber_account.size() > 0) {
                                list_fiber_account.clear();
                            }
                            if (list_mytv_account.size() > 0) {
                                list_mytv_account.clear();
                            }
                            if (listIsSub.size() > 0) {
                                listIsSub.clear();
                            }
                            if (list_mytv_account.size() > 0) {
                                list_mytv_account.clear();
                            }
                            if (listPhoneIsSub.size() > 0) {
                                listPhoneIsSub.clear();
                            }

                            // mobile module
                            if (subscribers.getMobile() != null) list_mobile.addAll(subscribers.getMobile());
                            // The groups are appended in a fixed order: mobile, fiber and phone,
                            // then the last subscriber group. Each row is tagged with its group
                            // string, and this order is what the user sees before the login number
                            // is moved to the top.
                            for (int i = 0; i < list_mobile.size(); i++) {
                                listPhoneNumber.add(new ManageAccountModel(list_mobile.get(i), "mobile"));
                            }
                            // fiber module
                            if (subscribers.getFiber() != null) list_fiber_account.addAll(subscribers.getFiber());
                            for (int i = 0; i < list_fiber_account.size(); i++) {
                                listPhoneNumber.add(new ManageAccountModel(list_fiber_account.get(i), "fiber"));
                            }
                            // VNPT phone
                            if (subscribers.getPhone() != null) listVNPT.addAll(subscribers.getPhone());
                            for (int i = 0; i < listVNPT.size(); i++) {
                                listPhoneNumber.add(new ManageAccountModel(listVNPT.get(i), "phone"));
                            }

                            // MYTV module SubscriberID
                            if (subscribers.getMytv() != null) list_mytv_account.addAll(subscribers.getMytv());
                            for (int i = 0; i < list_mytv_account.size(); i++) {
                                listPhoneNumber.add(new ManageAccountModel(list_mytv_account.get(i), "mytv"));
                            }

                            if (subscribers.getIsSubs() != null) listIsSub.addAll(subscribers.getIsSubs());
                            // Drops numbers equal to msisdn or mLoginMsidn. For example, with
                            // isSubs ["A", "B"] and a login number "B", only "A" becomes a row.
                            for (int i = 0; i < listIsSub.size(); i++) {
                                if (listIsSub.get(i).compareTo(msisdn) != 0
                                        && listIsSub.get(i).compareTo(mLoginMsidn) != 0) {
                                    listPhoneIsSub.add(new ManageAccountModel(listIsSub.get(i), "isSubs"));
                                }
                            }
                            // Up acc_login to top of recyclerview
                            if (mLoginMsidn != null && !mLoginMsidn.equals("")) {
                                // Moves every row whose account string contains the login number
                                // to index 0. For [A, B, C] with C matching at i = 2, add(0, C)
                                // gives [C, A, B, C], and remove(3) gives [C, A, B]. The match is
                                // by substring, not equality.
                                for (int i = 0; i < listPhoneNumber.size(); i++) {
                                    if (listPhoneNumber.get(i).getListAccount().contains(mLoginMsidn)) {
                                        listPhoneNumber.add(0, listPhoneNumber.get(i));
                                        listPhoneNumber.remove(i + 1);
                                    }
                                }
                            }

                            // Only the isSubs adapter is refreshed here. The main adapter is
                            // refreshed by getListSocial after the social rows are appended.
                            mAdapterIsSubs.notifyDataSetChanged();
                            if (listPhoneIsSub.size() > 0) {
                                llSubSubs.setVisibility(View.VISIBLE);
                            }
                            getListSocial();

                        }

                    } else {
                        int statusCode = response.code();
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(@NonNull Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, @NonNull Throwable t) {
                // Returns quietly when the fragment is detached, because the toast and the
                // resources need a live activity.
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                hideLoading();
            }

        });
    }

    /**
     * Removes one main-list row. positon must still index that row in listPhoneNumber when the
     * response arrives. The session is sent only when it is non-empty, and the server message is
     * shown whatever the outcome.
     */
    public void removeAccount(String lineCode, String phoneNumber, int positon) {
        RemoveAccountPostModel removeAccountPostModel = new RemoveAccountPostModel();
        showLoading();
        if (session != null && !session.equals("")) {
            removeAccountPostModel.setSession(session);
        }
        removeAccountPostModel.setAccount(phoneNumber);
        removeAccountPostModel.setProductLine(lineCode);
        apiService.postRemoveAccount(removeAccountPostModel).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast((response.body().getMessage()));
                            if (response.body().getErrorCode().equals("0")) {
                                // Before the local row is removed, its account string is stored
                                // under "msisdn_del", and a Boolean true is posted on the bus for
                                // other subscribers.
                                SharePref.write("msisdn_del", listPhoneNumber.get(positon).getListAccount());
                                bus.post(true);
                                listPhoneNumber.remove(positon);
                                mAdapter.notifyDataSetChanged();
                            }
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {

                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * The parent number goes into the msisdn field and the sub number into the phone number field.
     * On error code "0", the row at pos is removed from listPhoneIsSub.
     */
    public void removeAccountSub(String parentMsisdn, String msisdn, int pos) {
        RemoveAccountPostModel removeAccountPostModel = new RemoveAccountPostModel();
        showLoading();
        if (session != null && !session.equals("")) {
            removeAccountPostModel.setSession(session);
        }
        removeAccountPostModel.setMsisdn(parentMsisdn);
        removeAccountPostModel.setPhoneNumber(msisdn);
        Log.d("lam121222", "msisdn: " + parentMsisdn + ", phoneNumber: " + msisdn);
        apiService.postRemoveSubAccount(removeAccountPostModel).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.d("lam121222", new Gson().toJson(response.body()));
                            showToast((response.body().getMessage()));
                            if (response.body().getErrorCode().equals("0")) {
                                listPhoneIsSub.remove(pos);
                                mAdapterIsSubs.notifyDataSetChanged();
                            }
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {

                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * Returns before showing the spinner when any identifier is null. Any successful response with
     * a body removes the row at position from listPhoneNumber and posts true on the bus, whatever
     * its error code.
     */
    public void removeSocialAccount(String social, String email, String userId, int position) {
        RemoveAccountSocialPostModel removeAccountPostModel = new RemoveAccountSocialPostModel();
        if (social == null || email == null || userId == null) {
            return;
        }
        removeAccountPostModel.setSessionId(session);
        removeAccountPostModel.setSocial(social);
        removeAccountPostModel.setUserId(userId);
        removeAccountPostModel.setEmail(email);
        showLoading();
        apiService.postRemoveSocialNetwork(removeAccountPostModel).enqueue(new Callback<LinkSocialNewModel>() {
            @Override
            public void onResponse(Call<LinkSocialNewModel> call, Response<LinkSocialNewModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast((response.body().getMessage()));
                            bus.post(true);
                            listPhoneNumber.remove(position);
                            mAdapter.notifyDataSetChanged();
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<LinkSocialNewModel> call, Throwable t) {
                if (isAdded()) {

                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.add_vina_account)
    void addVina() {
        ((MainActivity) getActivity()).page_select_from_menu_amount++;
        // Each add screen raises the activity's counter by one, and back navigation lowers it.
        // navId is passed on so the same tab can be restored when the stack unwinds.
        AddVinaphoneFragment fragment = AddVinaphoneFragment.newInstance(navId);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
    }

    @OnClick(R.id.add_vnpt_account)
    void addVnpt() {
        ((MainActivity) getActivity()).page_select_from_menu_amount++;
        AddVNPTFragment fragment = AddVNPTFragment.newInstance(navId);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
    }

    @OnClick(R.id.add_fiber_account)
    void addFiber() {
        ((MainActivity) getActivity()).page_select_from_menu_amount++;
        AddFiberVnnFragment fragment = AddFiberVnnFragment.newInstance(navId);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
    }

    @OnClick(R.id.add_mytv_account)
    void addMytv() {
        ((MainActivity) getActivity()).page_select_from_menu_amount++;
        AddMyTVFragment fragment = AddMyTVFragment.newInstance(navId);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
    }

    /**
     * Runs on the main thread for each AddAccountManageEvent and reloads both lists from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChange(AddAccountManageEvent event) {
        getSubscriberInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the client back from automatic management and disconnects it. A new connection is
        // made only when initSignInGoogle runs again during view setup.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }
}

package com.ralrivo.myvinaphone.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.theartofdev.edmodo.cropper.CropImage;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIServiceNormal;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.common.customviews.ToolBar;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.NewsDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.NotificationFragment;
import com.ralrivo.myvinaphone.activities.fragments.drawer.DrawerFragment;
import com.ralrivo.myvinaphone.activities.fragments.search.SearchFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.NotificationCountModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotificationCountPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener, ScrollableFragmentListener {

    private class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager manager, List<Fragment> data) {
            super(manager);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position is attached
         * yet. After that, the fragment it keeps is reused.
         */
        @Override
        public Fragment getItem(int position) {
            // Position 5 always gets a fresh home fragment
            if (position == 5) {
                return new FragmentVNPTHome();
            }
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The default ID is the position, so the pager tags each fragment by its index.
            // Reordering the list would attach an old fragment to a different page.
            return super.getItemId(position);
        }
    }

    //region FIELDS
    private static final String TAG = MainActivity.class.getSimpleName();
    private static Boolean back_from_menu = false;

    private APIServiceNormal apiServiceNormal;
    private APIService apiService;

    private PopupWindow mPopupWindow;
    private boolean isLoggedIn = false;
    private Dialog loadingDialog;
    private Dialog loadingDialog1;
    private Dialog notify;
    private View popupView;
    private PopupWindow popupWindow;

    @BindView(R.id.headerMain)
    ToolBar mRlHeaderMain;
    RelativeLayout mRlNotify;
    RelativeLayout mRlInfo;

    @BindView(R.id.container_pager)
    CustomViewPager container_pager;

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;
    private VpAdapter adapter;
    private List<Fragment> fragments;
    private FragmentManager mFragmentManager;
    private SparseIntArray viewPagerItems;
    public static final String FRAGMENT_MAIN = "FRAGMENT_MAIN";
    private int currentPage = R.id.navTrangChu;
    public int currentNav = R.id.navTrangChu;
    AlertDialog.Builder alertDialog;
    private String sessionId;
    boolean isToogledProgrammatically = false;
    /**
     * Because this is static, the array outlives any one MainActivity instance and is shared by
     * all of them.
     */
    public static SparseArrayCompat<ScrollableListener> mScrollableListenerArrays = new SparseArrayCompat<>();
    boolean isFirstTimeLoading = false;
    private String typeFrom = "";

    boolean isLoadingContent = false;

    private NetworkStateReceiver networkStateReceiver;

    private RelativeLayout main_dashboard;
    private float x1;
    private float x2;

    //variable for login facebook
    RelativeLayout infoMsisdn;
    RelativeLayout rlInfoLoginFacebook;
    String authId;
    String session;
    String authMethod;
    //variable for login facebook
    private LinearLayout frame_layout;
    //For menu
    ImageView ivAvaMenu;
    LinearLayout blockLoginMenu;
    Button btnLoginMenu, btnSignUpMenu;
    TextView mTvAccountMenu;
    ScrollView scrlMain;

    TextView txt_version;
    TextView mBtnNotificationSetting;
    TextView mTvDescription;
    TextView mTvRank;
    ImageView mIvIconHang;
    EditText mEtPhonenumber;
    SwitchCompat switchCompat;
    private String msisdnLogin = "";

    /**
     * BACK always returns the pager to the first page and hides the back button, whatever page was
     * showing.
     */
    private ToolBar.OnItemToolBarClickListener listener = item -> {

        switch (item) {
            case MENU:
                AppVNPT.getInstance().sendEventLog("So_luot_vao_menu_Danh_muc_khac", "onClick",1);
                addFragment(DrawerFragment.newInstance(currentNav), AnimationType.Horizontal, true);
                break;

            case NOTIFY:
                addFragment(new NotificationFragment(), AnimationType.Horizontal, true);
                break;
            case SEARCH:
                addFragment(SearchFragment.newInstance(), AnimationType.Horizontal, true);
                break;
            case BACK:
                container_pager.setCurrentItem(0);
                mRlHeaderMain.setShowBack(false);

                break;
            default:
                break;
        }
    };

    boolean isResendOtp = false;
    private boolean numOfClickConfirm = true;
    public boolean account_manage_available = true;
    public boolean page_select_from_menu = false;
    public int page_select_from_menu_amount = 0;

    //endregion

    //region ACTIVITY, FRAGMENT LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and SharePref.init must come before
        // any SharePref.read below.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SharePref.init(this);
        // Paired with the unregister call in onDestroy. Registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        ViewConfiguration.get(this).hasPermanentMenuKey();
        KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        getDeviceWidth();

        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().getRootView();
        mRlHeaderMain.setRoot(viewGroup);



        apiService = APIUtils.getSOService();
        apiServiceNormal  = APIUtils.getSoServiceNormal();

        try {
            // getStringExtra returns null when the extra is absent, so typeFrom can be null
            // despite its "" initializer.
            typeFrom = getIntent().getStringExtra("from_type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        isLoggedIn = SharePref.read("isLogined",false);

        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        mFragmentManager = getSupportFragmentManager();

        initData();
        initEvent();
        bottomNavigation.setSelectedItemId(R.id.navTrangChu);
        getCarePlusRank();
        initProcessing();
        initProcessing1();
        // setSoftInputMode replaces the whole mode, so this drops the adjust-resize flag set at
        // the start of onCreate. onResume sets adjust-resize again, and from then on it wins.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!isFirstTimeLoading) updateFCMToken();

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initNotificationCount("COUNT");
        AppVNPT.LIXI_CODE = "L1Xi2021";

        // The SDK must be initialized before getInstance is used below. The phone number is passed
        // without its country code.
        FenbeNoSdkManager.initialize(this, getString(R.string.app_name));
        FenbeNoSdkManager.setFileProvider("com.ralrivo.myvinaphone.provider");

        FenbeNoSdkManager.getInstance().setPhoneForLogin(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        FenbeNoSdkManager.getInstance().updateLoginByToken();
        FenbeNoSdkManager.setCurrentClass(MainActivity.class);
        FenbeNoSdkManager.setMainClass(MainActivity.class);
        // Runs 3.5 s after onCreate on the main thread's looper. It keeps up to 5 pages alive on
        // each side of the current one only after the first content has loaded. Any exception,
        // such as one thrown after the views are gone, is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    checkShowPopUp(false);
                    if (loadingDialog1 != null) loadingDialog1.dismiss();
                    if (container_pager != null) {
                        isLoadingContent = true;
                        container_pager.setOffscreenPageLimit(5);
                    }
                } catch (Exception ex) {

                }
            }
        }, 3500);

        // If both the Facebook and Google flags are set, both popups are requested and the Google
        // values are left in the fields.
        if (SharePref.read("login_type_facebook",false)) {
            authId = SharePref.read("facebook_user_name","");
            session = SharePref.read("login_session","");
            authMethod = "facebook";
            callShowPopupAterLogin(session, authId, authMethod);
        }

        if (SharePref.read("login_type_google",false)) {
            authId = SharePref.read("google_user_id","");
            session = SharePref.read("login_session","");
            authMethod = "google";
            callShowPopupAterLogin(session, authId, authMethod);
        }

        // Open the object referenced by a pending notification, then clear it
        String ref_object_id = SharePref.read(Constants.REF_OBJECT_ID, "");
        String ref_object_type = SharePref.read(Constants.REF_OBJECT_TYPE, "");
        // The pending reference is cleared before it is handled, so it runs only once. This holds
        // even for an unknown type, which falls to default and does nothing.
        if (!ref_object_type.equals("")) {
            SharePref.write(Constants.CHECK_NOTIFICATION_INAPP, false);
            SharePref.write(Constants.REF_OBJECT_ID, "");
            SharePref.write(Constants.REF_OBJECT_TYPE, "");
            Bundle bundle = new Bundle();
            switch (ref_object_type) {
                case "SIM4G":
                    if (SharePref.read(Constants.CHECK_NOTIFICATION_INAPP, true)) {
                        checkShowPopUp(true);
                    }
                    break;
                case "GAME":
                    // The tab switch waits 5 s, so it runs after the delayed loading step above
                    // has finished.
                    new Handler().postDelayed(() -> {
                        navToTab(3);
                    }, 5000);
                    break;
                case "PACKAGE":
                    // Call api chi tiết gói cước
                    getDetailPackage(ref_object_id);
                    break;
                case "NEWS":
                    // Call api chi tiết news
                    bundle.putString("news_id", ref_object_id);
                    NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
                    newsDetailFragment.setArguments(bundle);
                    addFragment(newsDetailFragment, AnimationType.Horizontal, true);
                    break;
                case "PROMOTION":
                    // Call api chi tiết news
                    bundle.putString("news_id", ref_object_id);
                    NewsDetailFragment promotionDetailFragment = new NewsDetailFragment();
                    promotionDetailFragment.setArguments(bundle);
                    addFragment(promotionDetailFragment, AnimationType.Horizontal, true);
                    break;
                case "CARD":
                    // Call popup nhập mã thẻ nạp
                    bundle.putBoolean(Constants.OPEN_CARD,true);
                    FenbeNoSdkManager.getInstance().napTien(MainActivity.this, MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                    break;
                case "SMART1":
                    // Call api chi tiết gói cước smart1
                    getDetailPackage("10102");
                    break;
                default:
                    break;
            }
        }

        // Account info in the header only for a mobile login with a known number
        if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mRlHeaderMain.setLayoutViewShowInfoAccount(true);
        } else {
            mRlHeaderMain.setLayoutViewShowInfoAccount(false);
        }
        mRlHeaderMain.setListener(listener);
    }

    public CustomViewPager getViewpager() {
        return container_pager;
    }

    private void initNotificationCount(String mode) {
        NotificationCountPostModel notificationCountPostModel = new NotificationCountPostModel();
        // Without a session ID the request is sent with no session set, and the count is still
        // asked for.
        if (AppVNPT.API_SESSION_ID != null) {
            notificationCountPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        notificationCountPostModel.setMode(mode);
        apiService.postCountNotification(notificationCountPostModel).enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                // A count of 101 or more shows the "over 99" text, 1 to 100 shows
                                // the number itself, and 0 or less hides the badge. A count that
                                // is not numeric, or a null error code, throws here and leaves the
                                // badge unchanged.
                                if (Integer.parseInt(response.body().getCount()) > 100) {
                                    mRlHeaderMain.updateNoti(true, getResources().getString(R.string.tv_notification_over_99));
                                } else if (Integer.parseInt(response.body().getCount()) > 0) {
                                    mRlHeaderMain.updateNoti(true, response.body().getCount());
                                } else {
                                    mRlHeaderMain.updateNoti(false, "0");
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                // On a network failure the badge is left as it was, and only the loading state is
                // cleared.
                try {
                    hideLoadingWithout();
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void updateTabItemSelected(int id) {
        bottomNavigation.setSelectedItemId(id);
    }

    /**
     * GONE rather than INVISIBLE, so the layout gives the bar's space to the content above it.
     */
    public void showHideBottomNavigation(boolean enableTabItem) {
        if (enableTabItem) {
            bottomNavigation.setVisibility(View.VISIBLE);
        } else {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("abcd", "vao resume((): 2");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Login state is re-read on every start and resume, so a login or logout done on another
        // screen shows up when returning here.
        isLoggedIn = SharePref.read("isLogined",false);
        sessionId = SharePref.read("login_session", "");
    }



    @Override
    protected void onStart() {
        super.onStart();
        isLoggedIn = SharePref.read("isLogined",false);
        sessionId = SharePref.read("login_session", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        networkStateReceiver.removeListener(this);
        this.unregisterReceiver(networkStateReceiver);


    }

    @Override
    public void onBackPressed() {

        // A count of 1 means this pop returns to the pager, so the menu button goes back to its
        // non-drawer state.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            if (mFragmentManager.getBackStackEntryCount() == 1) {
                changeMenuButtonDrawer(false);
            }


            // page_select_from_menu is cleared only when at most one menu-selected page remains on
            // the stack.
            if (page_select_from_menu_amount > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                page_select_from_menu = false;
                getSupportFragmentManager().popBackStack();
            }
            // After the pop, the bottom bar selection is restored to the tab that was active
            // before the overlay opened.
            bottomNavigation.setSelectedItemId(currentNav);
        } else {

            // The builder is created once and reused, so each later back press shows a new dialog
            // with the same message and buttons.
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(R.string.tv_ask_exit_app);

                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("abcd", "exit app");
                        // This ends the whole process, not just this activity. Static state such
                        // as the listener array and the AppVNPT fields starts fresh on the next
                        // launch.
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                });

                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.setCancelable(false);
            }
            alertDialog.show();
        }
    }

    //endregion

    //region ACTIVITY - FRAGMENT CALLBACK
    private void updateCurrentPage(int pageID) {
        currentPage = pageID;
    }
    //endregion

    //region ON VIEW CLICK
    private boolean clicked_setting = false;
    private boolean clicked_history = false;
    private boolean clicked_support = false;
    private boolean clicked_phan_anh = false;
    private boolean clicked_cvqt = false;

    //endregion

    EditText etOtp = null;

    private boolean isShowingChild = false;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203 and 204 are the request and error-result codes of the image-cropper library. Any
        // other result code, such as a cancel, shows nothing.
        if (requestCode == 203) {
            CropImage.ActivityResult resultCrop = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = resultCrop.getUri();
                new UploadAvartar().execute(resultUri);
            } else if (resultCode == 204) {
                Toast.makeText(this, getResources().getString(R.string.sReSelectAvatar), Toast.LENGTH_SHORT).show();
            }
        }

        // Every result is forwarded to every attached fragment, including the crop result handled
        // above. Each fragment must filter by its own request code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);

        }
    }
}

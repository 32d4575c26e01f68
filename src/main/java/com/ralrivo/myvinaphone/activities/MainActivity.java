/*
 * Runs the app's main screen, with setup order mattering in onCreate. The ButterKnife bind and
 * SharePref.init come first, then initData builds the page list and the id-to-position map, and
 * initEvent wires the bar and pager listeners to them. After that, background requests for rank,
 * FCM token, badge count and popups report back through Retrofit callbacks. Navigation is refused
 * until a task posted for 3.5 s sets isLoadingContent. Shared fields tie the flows together:
 * isLoggedIn and sessionId gate most menu entries, and page_select_from_menu with its counter
 * tells the navigation listener how many stacked screens to pop. isToogledProgrammatically lets
 * code move switchCompat without starting a registration.
 */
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
import android.view.View.OnClickListener;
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
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepOne;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepTwo;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CountNotification;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDataRemain;
import com.ralrivo.myvinaphone.activities.eventbus.home.HomeAccount;
import com.ralrivo.myvinaphone.activities.fragments.AboutFragment;
import com.ralrivo.myvinaphone.activities.fragments.ApplicationFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongKhacFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongMangFragment;
import com.ralrivo.myvinaphone.activities.fragments.CapNhatThongTinPreview;
import com.ralrivo.myvinaphone.activities.fragments.ChangePasswordFragment;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberFragment;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberSIMFragment;
import com.ralrivo.myvinaphone.activities.fragments.CuocNongRoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.DangKyDoiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.DanhSachBaoCaoCLM;
import com.ralrivo.myvinaphone.activities.fragments.DoiSoGiuSimMain;
import com.ralrivo.myvinaphone.activities.fragments.FAQFragmentMenu;
import com.ralrivo.myvinaphone.activities.fragments.FamilyPackageFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVi;
import com.ralrivo.myvinaphone.activities.fragments.HelpFragmentVer3;
import com.ralrivo.myvinaphone.activities.fragments.HistoryFragment;
import com.ralrivo.myvinaphone.activities.fragments.HistoryNapTheFragment;
import com.ralrivo.myvinaphone.activities.fragments.HotbillFragment;
import com.ralrivo.myvinaphone.activities.fragments.ListGoiCuocTuTaoFragment;
import com.ralrivo.myvinaphone.activities.fragments.ListMultiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.NotificationSettingFragment;
import com.ralrivo.myvinaphone.activities.fragments.PaymentLoginFragment;
import com.ralrivo.myvinaphone.activities.fragments.PersonalInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.QRCodeFragment;
import com.ralrivo.myvinaphone.activities.fragments.QuanLyMultiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.RoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailItemFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceFragment;
import com.ralrivo.myvinaphone.activities.fragments.SoDangGiuFragment;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.fragments.WebViewListAcceptMyTVFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.GameListFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.QuanLyLanToaFragment;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusHomeFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.AboutResponse;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.CardCodeInfoModel;
import com.ralrivo.myvinaphone.activities.models.ChangeTabModel;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DKTTSendOTPModel;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResult;
import com.ralrivo.myvinaphone.activities.models.EZComResponseModel;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.MultiSimQueryResponseModel;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.RankVinaphonePlusModel;
import com.ralrivo.myvinaphone.activities.models.SIMInfoModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.detail_service.ServiceDetailIPackageItemModel;
import com.ralrivo.myvinaphone.activities.models.popup.PopUpPostModel;
import com.ralrivo.myvinaphone.activities.models.popup.PopUpReponseModel;
import com.ralrivo.myvinaphone.activities.models.popup.PostShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.popup.ResponseShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.post_model.CardCodeInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangeSIMEZcomPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DKTTSendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SIMInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailItemPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.UpdateFCMTokenModel;
import com.ralrivo.myvinaphone.activities.models.register_merge.PostToRegisterMergeModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import ir.apend.slider.model.Slide;
import ir.apend.slider.ui.Slider;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import static android.Manifest.permission.CAMERA;

/**
 * The main screen hosts the tab pager and the drop-down menu popup, and it receives QR scan
 * results, network state changes and scroll events from its fragments.
 * This is the main screen behind the bottom navigation. It owns the slide-in side menu built in
 * showPopupMenuBottom.
 * Single screen that hosts a ViewPager of tab pages driven by the bottom navigation, plus
 * fragments stacked over the same container through addFragment and replaceFragment.
 * Main screen that turns scanned QR results into SIM-info or card-top-up popups, lets phone fields
 * open the contacts picker, reports lost connectivity and keeps a position-keyed registry of
 * scrollable fragments.
 * Hosts the fragments added to the container view and drives the OTP and SIM-change flows. Each
 * flow shows the loading overlay and a dialog or fragment based on the server's error code.
 * The main screen hosts the paged content in container_pager. Its network calls run
 * asynchronously, and most response handlers swallow any exception.
 * Main screen holding the toolbar header, the bottom navigation and the tab pager. It also shows
 * whichever popup the server picks, and it listens for EventBus events on account switches.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener, ScrollableFragmentListener {

    /**
     * Feeds the page list from initData to container_pager. It keeps the caller's list object
     * itself rather than a copy, so getCount follows whatever size that list has.
     */
    private class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager manager, List<Fragment> data) {
            super(manager);
            this.data = data;
        }

        /**
         * Returns the list size, which decides how many positions the pager offers; six when
         * initData adds every page.
         */
        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position is attached
         * yet. After that, the fragment it keeps is reused.
         * getItem is called only when the FragmentManager has no fragment yet for a position. Position
         * 5 builds a fresh FragmentVNPTHome each time that happens. Every other position returns the
         * instance prepared in initData.
         */
        @Override
        public Fragment getItem(int position) {
            // Position 5 always gets a fresh home fragment
            // Slot 5 always gets a new FragmentVNPTHome, never data.get(5). FragmentPagerAdapter
            // calls getItem only when it has no fragment for a position yet, so this instance is
            // the one the pager keeps for that slot. The list still needs at least six entries,
            // because getCount returns its size and slot 5 exists only then.
            if (position == 5) {
                return new FragmentVNPTHome();
            }
            return data.get(position);
        }

        /**
         * Defers to FragmentPagerAdapter, whose id is the position itself, so the tag the
         * FragmentManager gives each page depends only on its index.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

    //region FIELDS
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so every instance of this screen shares it. backFromMenu sets it, and any navigation
     * selection that gets past the loading guard clears it. While it is true, a tab switch leaves
     * the back stack alone.
     */
    private static Boolean back_from_menu = false;

    /**
     * The "normal" client serves only the EZCom eligibility check. apiService handles the other
     * requests here, except sendOTP and getDetailPackage, which use AppVNPT.API_MY_VNPT, and the
     * avatar upload, which uses OkHttp directly.
     */
    private APIServiceNormal apiServiceNormal;
    private APIService apiService;

    /**
     * Holds the most recent QR popup, top-up or SIM/card info. Each new popup overwrites it, and
     * the dismiss listener and close icon of a popup reach it through this field when they run.
     */
    private PopupWindow mPopupWindow;
    /**
     * Read from the "isLogined" preference in onCreate, onStart and onResume. The menu handlers
     * combine it with sessionId: both must show a login before a protected screen opens, otherwise
     * the login prompt appears.
     */
    private boolean isLoggedIn = false;
    /**
     * Shared progress overlay built once by initProcessing. Every showLoadingWithout and
     * hideLoadingWithout pair in this class acts on this one dialog, so overlapping requests share
     * its visibility and the first hide closes it for all.
     */
    private Dialog loadingDialog;
    /**
     * Startup overlay that initProcessing1 shows during onCreate; only the task posted for 3.5 s
     * in onCreate dismisses it.
     */
    private Dialog loadingDialog1;
    /**
     * Holds the last login or multi-SIM notice. Each setNotify method replaces it, and the button
     * listeners dismiss whichever dialog the field holds at click time.
     */
    private Dialog notify;
    /**
     * Both are built on the first showPopupMenuBottom call and reused afterwards. WidgetAction,
     * the swipe listener and the menu toggles all reach the menu views and the window through
     * these two fields.
     */
    private View popupView;
    private PopupWindow popupWindow;

    /**
     * Custom header. onCreate gives it the window's root view group, chooses account or plain
     * mode, and routes its item taps to listener.
     */
    @BindView(R.id.headerMain)
    ToolBar mRlHeaderMain;
    /**
     * Not bound by ButterKnife; showPopupMenuBottom looks both up inside the popup layout the
     * first time the menu is built.
     */
    RelativeLayout mRlNotify;
    RelativeLayout mRlInfo;

    /**
     * Pages are chosen by setCurrentItem calls from the navigation listener, the menu, the toolbar
     * back item and the EventBus handlers; initEvent also calls setPagingEnabled(false) on it.
     */
    @BindView(R.id.container_pager)
    CustomViewPager container_pager;

    /**
     * getContainer returns this view's id. addFragment, replaceFragment and
     * addFragmentWithoutBaseFragment all stack their screens here, over the pager.
     */
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * Item ids become pager positions through viewPagerItems. Animation and both shifting modes
     * are turned off in onCreate before the first item is selected.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;
    private VpAdapter adapter;
    /**
     * Page list shared with the adapter. initData fills it once, in pager order.
     */
    private List<Fragment> fragments;
    private FragmentManager mFragmentManager;
    /**
     * Maps a bottom-bar item id to its pager position. initData fills it for the five bar items
     * only; an id not in the map reads as 0, SparseIntArray's default, which is the home page.
     */
    private SparseIntArray viewPagerItems;
    public static final String FRAGMENT_MAIN = "FRAGMENT_MAIN";
    /**
     * Bar item id of the page last moved to, by the navigation listener or by the "GOI_CUOC_NAVI"
     * string event. Closing the menu and the swipe-to-close gesture reselect it in the bar.
     */
    private int currentPage = R.id.navTrangChu;
    /**
     * Id of the last selection that passed the loading guard, recorded even when the page did not
     * change. Many menu fragments get it through newInstance, and onBackPressed reselects it after
     * popping.
     */
    public int currentNav = R.id.navTrangChu;
    /**
     * Exit confirmation builder, created on the first back press with an empty stack and reused
     * after; each show() makes a new dialog from it.
     */
    AlertDialog.Builder alertDialog;
    /**
     * Refreshed from "login_session" in onStart and onResume; an empty string counts as logged out
     * throughout the menu handlers.
     */
    private String sessionId;
    /**
     * Set just before code flips switchCompat so that the change listener skips its confirm dialog
     * once. The listener clears it when it sees it, and getCVQTConfiguration also clears it after
     * handling a reply.
     */
    boolean isToogledProgrammatically = false;
    /**
     * Static, so the registry outlives any one instance of this screen. Keys are page positions,
     * and each entry is the listener a page fragment reported on attach.
     */
    public static SparseArrayCompat<ScrollableListener> mScrollableListenerArrays = new SparseArrayCompat<>();
    /**
     * Only checkStaffVNPT sets it true, on a successful reply with a body. onCreate tests it
     * before sending the FCM token, and at that point it still holds its initial false.
     */
    boolean isFirstTimeLoading = false;
    /**
     * Copied from the "from_type" intent extra in onCreate. It stays "" only if the lookup throws;
     * a missing extra makes it null.
     */
    private String typeFrom = "";

    /**
     * Stays false until the 3.5 s startup task runs. While it is false the navigation listener
     * returns false before touching the pager or the back stack.
     */
    boolean isLoadingContent = false;

    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy. It reports
     * back through networkAvailable and networkUnavailable.
     */
    private NetworkStateReceiver networkStateReceiver;

    private RelativeLayout main_dashboard;
    /**
     * Horizontal touch positions at finger-down and finger-up. The menu's swipe-to-close check
     * compares them.
     */
    private float x1;
    private float x2;

    //variable for login facebook
    RelativeLayout infoMsisdn;
    /**
     * Menu header shown in place of infoMsisdn when the session has no mobile number to display.
     */
    RelativeLayout rlInfoLoginFacebook;
    /**
     * Social-login context read from SharePref in onCreate. goToRegisterActivity and the merge
     * request read these fields. If both login flags are set, both popup checks run and the fields
     * end with the Google values, which are read second.
     */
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
    /**
     * Menu scroll view. Opening the settings group scrolls it to the bottom so the expanded list
     * comes into view.
     */
    ScrollView scrlMain;

    TextView txt_version;
    TextView mBtnNotificationSetting;
    TextView mTvDescription;
    TextView mTvRank;
    ImageView mIvIconHang;
    /**
     * Phone field of the latest top-up popup. onActivityResult writes a picked contact's number
     * into it for request code 100.
     */
    EditText mEtPhonenumber;
    /**
     * The CVQT switch in the menu. It is null until the menu is first built, which is why opening
     * the CVQT group checks it before asking the server for its state.
     */
    SwitchCompat switchCompat;
    /**
     * Read from "phone_number_login" in initData. It goes with sessionId to getSubInfo for the two
     * contract menu entries.
     */
    private String msisdnLogin = "";

    /**
     * Toolbar taps. MENU, NOTIFY and SEARCH stack a screen over the pager with the horizontal
     * slide. BACK returns to page 0 and hides the back arrow that setSelectedHomeCombo shows for
     * page 5.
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

    /**
     * Shared by every OTP dialog from callShowPopupAterLogin. It is false while the resend
     * countdown ticks and true once it finishes, and the countdown label ignores taps until then.
     */
    boolean isResendOtp = false;
    // true until the first confirm click: the first click checks the number and sends the OTP,
    // later clicks submit the entered OTP
    private boolean numOfClickConfirm = true;
    /**
     * Starts true. showPopupMenuBottom checks it together with the login state before showing the
     * account rows.
     */
    public boolean account_manage_available = true;
    public boolean page_select_from_menu = false; // Dung trong truong hop click vao menu tren 1 page fragment
    /**
     * Every menu entry that opens a screen raises it. Reselecting the same tab pops that many
     * entries. Both fields reset when an item other than navMenu is selected.
     */
    public int page_select_from_menu_amount = 0; // So lan popbackstack de ve dung fragement ban dau

    //endregion

    //region ACTIVITY, FRAGMENT LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode while the layout is built. A later call in onCreate replaces it with the
        // always-hidden keyboard state, and onResume sets resize again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_main);
        // Binds the @BindView fields. It must follow setContentView, because the views it looks up
        // exist only after that.
        ButterKnife.bind(this);
        // Initialised before any preference read below. The login flags, initData, the
        // social-login checks and the pending notification keys all read SharePref.
        SharePref.init(this);
        // Registers the @Subscribe handlers at the end of this class; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        ViewConfiguration.get(this).hasPermanentMenuKey();
        KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Stores the display size, in pixels, into static Constants fields for other screens to
        // read.
        getDeviceWidth();

        // The toolbar receives the window's root view group.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().getRootView();
        mRlHeaderMain.setRoot(viewGroup);



        apiService = APIUtils.getSOService();
        apiServiceNormal  = APIUtils.getSoServiceNormal();

        // Guarded so that a failing intent lookup leaves typeFrom at "".
        try {
            typeFrom = getIntent().getStringExtra("from_type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        isLoggedIn = SharePref.read("isLogined",false);

        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        // Support FragmentManager used for the back-stack counts and pops in this class; the calls
        // that use getSupportFragmentManager() directly reach the same object.
        mFragmentManager = getSupportFragmentManager();

        // initData must run before initEvent and the selection below: it sets the adapter and
        // fills viewPagerItems, which the navigation listener reads.
        initData();
        initEvent();
        // Selects the home item. isLoadingContent is still false here, so the listener only sets
        // the text colours and returns false before touching the pager.
        bottomNavigation.setSelectedItemId(R.id.navTrangChu);
        // Fire-and-forget. When the rank arrives, the callback stores it in AppVNPT and pushes it
        // to the header through updateToolbar.
        getCarePlusRank();
        // Builds the shared overlay first, then shows the startup overlay that the delayed task
        // closes.
        initProcessing();
        initProcessing1();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!isFirstTimeLoading) updateFCMToken();

        // Listens for connectivity broadcasts. A lost connection shows a toast through
        // networkUnavailable; networkAvailable does nothing.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Asks for the unread count in COUNT mode. readNotification repeats the same request on
        // each CountNotification event.
        initNotificationCount("COUNT");
        AppVNPT.LIXI_CODE = "L1Xi2021";

        // Sets up the payment SDK in order: initialize with the app name, then the file provider
        // authority, then the login phone without its country code and a token login. MainActivity
        // is passed as both its current and its main class.
        FenbeNoSdkManager.initialize(this, getString(R.string.app_name));
        FenbeNoSdkManager.setFileProvider("com.ralrivo.myvinaphone.provider");

        FenbeNoSdkManager.getInstance().setPhoneForLogin(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        FenbeNoSdkManager.getInstance().updateLoginByToken();
        FenbeNoSdkManager.setCurrentClass(MainActivity.class);
        FenbeNoSdkManager.setMainClass(MainActivity.class);
        // After 3.5 s this runs the popup check, closes the startup overlay, and unlocks
        // navigation by setting isLoadingContent. The offscreen limit goes from 0 to 5, so with
        // six pages every page stays attached, since each is at most five positions from any
        // other. Any exception here is swallowed.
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

        // Facebook login: ask the server whether callShowPopupAterLogin should show its
        // phone-number dialog.
        if (SharePref.read("login_type_facebook",false)) {
            authId = SharePref.read("facebook_user_name","");
            session = SharePref.read("login_session","");
            authMethod = "facebook";
            callShowPopupAterLogin(session, authId, authMethod);
        }

        // Google login, checked on its own and after the Facebook branch.
        if (SharePref.read("login_type_google",false)) {
            authId = SharePref.read("google_user_id","");
            session = SharePref.read("login_session","");
            authMethod = "google";
            callShowPopupAterLogin(session, authId, authMethod);
        }

        // Open the object referenced by a pending notification, then clear it
        String ref_object_id = SharePref.read(Constants.REF_OBJECT_ID, "");
        String ref_object_type = SharePref.read(Constants.REF_OBJECT_TYPE, "");
        // The three keys are cleared before the switch runs, so a pending reference is acted on
        // once even if this screen is created again.
        if (!ref_object_type.equals("")) {
            SharePref.write(Constants.CHECK_NOTIFICATION_INAPP, false);
            SharePref.write(Constants.REF_OBJECT_ID, "");
            SharePref.write(Constants.REF_OBJECT_TYPE, "");
            Bundle bundle = new Bundle();
            switch (ref_object_type) {
                case "SIM4G":
                    // checkShowPopUp(true) adds the sim4G check type to the request; the startup
                    // task still sends its own request with false 3.5 s later.
                    checkShowPopUp(true);
                    break;
                case "GAME":
                    // Waits 5 s, longer than the 3.5 s that the startup task takes to set
                    // isLoadingContent, so the navigation listener accepts the switch to tab 3.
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
                    // Promotions open in the same news detail screen, under the same "news_id"
                    // key.
                    NewsDetailFragment promotionDetailFragment = new NewsDetailFragment();
                    promotionDetailFragment.setArguments(bundle);
                    addFragment(promotionDetailFragment, AnimationType.Horizontal, true);
                    break;
                case "CARD":
                    // Call popup nhập mã thẻ nạp
                    bundle.putBoolean(Constants.OPEN_CARD,true);
                    // Opens the SDK top-up flow for the logged-in number without its country code.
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

    /**
     * Posts the session, when known, and the mode, then updates the badge. Above 100 the badge
     * shows the over-99 text, 1 to 100 shows the number, and 0 or less hides it. For example 150
     * shows the over-99 text, 100 shows "100", and 0 hides the badge. A count that is not a number
     * throws NumberFormatException, which the catch swallows, leaving the badge as it was.
     */
    private void initNotificationCount(String mode) {
        NotificationCountPostModel notificationCountPostModel = new NotificationCountPostModel();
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

            // A failed request only hides the shared overlay; the badge keeps its last state.
            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * setSelectedItemId goes through the navigation listener set in initEvent, including its
     * back-stack handling.
     */
    private void updateTabItemSelected(int id) {
        bottomNavigation.setSelectedItemId(id);
    }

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

    /**
     * Re-reads the login state on every resume, so a login or logout done in another activity is
     * seen by the menu checks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("abcd", "vao resume((): 2");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        isLoggedIn = SharePref.read("isLogined",false);
        sessionId = SharePref.read("login_session", "");
    }



    /**
     * onStart runs before onResume, so sessionId is read before the user can open the menu.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isLoggedIn = SharePref.read("isLogined",false);
        sessionId = SharePref.read("login_session", "");
    }

    /**
     * Undoes the EventBus registration and the receiver registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        networkStateReceiver.removeListener(this);
        this.unregisterReceiver(networkStateReceiver);


    }

    /**
     * With screens stacked, pops one and reselects currentNav so the bar matches the page
     * underneath. With an empty stack, asks before leaving. page_select_from_menu is cleared only
     * when the menu counter is 1 or less, and the counter itself is not lowered here.
     */
    @Override
    public void onBackPressed() {

        if (mFragmentManager.getBackStackEntryCount() > 0) {
            if (mFragmentManager.getBackStackEntryCount() == 1) {
                changeMenuButtonDrawer(false);
            }


            if (page_select_from_menu_amount > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                page_select_from_menu = false;
                getSupportFragmentManager().popBackStack();
            }
            // popBackStack is asynchronous, so the navigation listener run by this reselection
            // still sees the stack count from before the pop.
            bottomNavigation.setSelectedItemId(currentNav);
        } else {

            // Built once; each show() after that makes a fresh dialog from the same builder.
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(R.string.tv_ask_exit_app);

                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("abcd", "exit app");
                        // Moves the task to the back and then ends the process, instead of
                        // finishing the activity through its lifecycle.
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
    /**
     * These flags track which expandable menu groups are open. The dismiss branch uses them to
     * collapse the groups and then clears them.
     */
    //endregion

    //region ON VIEW CLICK
    private boolean clicked_setting = false;
    /**
     * clicked_history is the flag for the info group, which btnGroupInfo opens and closes, not for
     * a history list.
     */
    private boolean clicked_history = false;
    private boolean clicked_support = false;
    private boolean clicked_phan_anh = false;
    private boolean clicked_cvqt = false;

    /**
     * Written only by checkSimEZComCondition. Its confirm listener reads the field when clicked,
     * so a newer EZCom dialog changes what an older one submits. sendOTPDKTT uses its own local of
     * the same name instead.
     */
    //endregion

    EditText etOtp = null;

    private boolean isShowingChild = false;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop result. A successful crop uploads the image off the main thread through
        // UploadAvartar, a crop error asks the user to pick again, and a cancel does nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult resultCrop = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = resultCrop.getUri();
                new UploadAvartar().execute(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, getResources().getString(R.string.sReSelectAvatar), Toast.LENGTH_SHORT).show();
            }
        }

        // 100 is the request code the top-up popup gives setOnSearchContact, so the picked
        // contact's number goes into that popup's phone field.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onPickContactResult(data, mEtPhonenumber);
        }

        // Every attached fragment also receives the result, including the crop and contact codes
        // handled above, so fragments that started their own requests see their results here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);

        }
    }


    /**
     * Asks the server whether this social login should be tied to a phone number; error code "0"
     * opens a dialog that cannot be cancelled by back or outside taps. The first confirm checks
     * the number and, once the server accepts it, shows the OTP field and sends an OTP; later
     * confirms submit the OTP for the merge. A "1" from the check or a "10" from the merge sends
     * the user to registration with that number instead.
     */
    private void callShowPopupAterLogin(String session, String authId, String method) {
        PostShowPopupAfterLogin postShowPopupAfterLogin = new PostShowPopupAfterLogin(session, authId, method);
        apiService.postToCheckToShowPopup(postShowPopupAfterLogin).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
            @Override
            public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                if (response.body() != null && response.body().getErrorCode().equals("0")) {
                    final Dialog dialogOTP = new Dialog(MainActivity.this, R.style.Theme_AppCompat_Dialog_Alert);
                    dialogOTP.setCancelable(false);
                    dialogOTP.setContentView(R.layout.dialog_enter_phone_sync);
                    WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                    lp.dimAmount = 0.6f;
                    dialogOTP.getWindow().setAttributes(lp);
                    final RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                    final RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                    final TextView tvPhonenumber = dialogOTP.findViewById(R.id.etPhoneNumber);
                    final TextView tvEtOTP = dialogOTP.findViewById(R.id.etOTP);
                    final TextView cdOtp = dialogOTP.findViewById(R.id.cdOtp);
                    // Resend countdown of 10 s with a tick each second. Each tick shows the resend
                    // text plus the whole seconds left, for example 4500 ms left gives "4s". When
                    // it finishes the label switches to the resend prompt in the link colour and
                    // resend is allowed.
                    final CountDownTimer cdTimer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            isResendOtp = false;
                            cdOtp.setText(getResources().getString(R.string.sReSend) + (millisUntilFinished / 1000) + "s");
                            cdOtp.setTextColor(getResources().getColor(R.color.text_hint));
                        }

                        @Override
                        public void onFinish() {
                            isResendOtp = true;
                            cdOtp.setText(getResources().getString(R.string.sReSendOtp));
                            cdOtp.setTextColor(getResources().getColor(R.color.lightBlue));
                        }
                    };
                    // Taps are ignored while the countdown runs. Afterwards a tap resends the OTP
                    // to the number currently in the field and restarts the countdown.
                    cdOtp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isResendOtp) {
                                sendOTP(tvPhonenumber.getText().toString());
                                cdTimer.start();
                            }
                        }
                    });

                    // Reset for each new dialog, so its first confirm starts with the number check
                    // again.
                    numOfClickConfirm = true;
                    btnConfirm.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at click time, so editing the number between clicks changes the
                            // number used for the OTP and for the merge.
                            final String phoneNumber = tvPhonenumber.getText().toString();
                            if (phoneNumber.isEmpty()) {
                                Toast.makeText(getBaseContext(), R.string.phone_number_limit, Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The number is converted outside any try; an empty entry is stopped
                            // above.
                            PostToRegisterMergeModel postToRegisterMergeModel = new PostToRegisterMergeModel(session, convertMsisdn(phoneNumber));
                            // Number check: "0" allows linking, "1" closes the dialog and goes to
                            // registration, "2" shows the server's message, and any other code
                            // does nothing.
                            apiService.postToCheckMsisdn(postToRegisterMergeModel).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
                                @Override
                                public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                                    if (response.body().getErrorCode().equals("0")) {
                                        // numOfClickConfirm is cleared only after both branches,
                                        // so within one response at most one of them runs: the
                                        // first accepted confirm shows the OTP step, each later
                                        // one submits.
                                        if (numOfClickConfirm) {
                                            DialogUtils.showDialogMessage(MainActivity.this, String.format(getString(R.string.notify_msisdn_registered_sync), phoneNumber), true, new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {}
                                            });
                                            String otp = tvEtOTP.getText().toString();
                                            tvEtOTP.setVisibility(View.VISIBLE);
                                            tvEtOTP.requestFocus();
                                            cdOtp.setVisibility(View.VISIBLE);
                                            // An OTP is sent only for entries longer than 9
                                            // characters. For example a ten-digit "0123456789"
                                            // gets one and a nine-digit entry does not, though the
                                            // OTP field is shown either way.
                                            if (phoneNumber != null && !phoneNumber.equals("") && phoneNumber.length() > 9) {
                                                sendOTP(phoneNumber);
                                                cdTimer.start();
                                            }
                                        }

                                        if (!numOfClickConfirm) {
                                            String otp = tvEtOTP.getText().toString();
                                            // The OTP must be exactly 6 characters. Anything else
                                            // only shows a toast and keeps the dialog open.
                                            if (otp == null || otp.equals("") || otp.length() != 6) {
                                                Toast.makeText(getBaseContext(), R.string.tv_request_otp, Toast.LENGTH_LONG).show();
                                            } else {
                                                PostToRegisterMergeModel postToRegisterMergeModel =
                                                        new PostToRegisterMergeModel(session, convertMsisdn(phoneNumber),
                                                                authId, authMethod, otp, "");
                                                // Merge request carrying the session, the number in
                                                // 84 form, the login id and method, and the OTP.
                                                apiService.postToRegisterMerge(postToRegisterMergeModel).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                                                        if (response.body().getErrorCode().equals("0")) {
                                                            //success
                                                            Toast.makeText(getBaseContext(), String.format(getString(R.string.notify_register_merge_success), authMethod, phoneNumber), Toast.LENGTH_LONG).show();
                                                            dialogOTP.dismiss();
                                                        } else if (response.body().getErrorCode().equals("10")){
                                                            dialogOTP.dismiss();
                                                            goToRegisterActivity(phoneNumber);
                                                        } else  {
                                                            //error
                                                            Toast.makeText(getBaseContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {
                                                        Toast.makeText(getBaseContext(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                            }

                                        }

                                        // Cleared after the branches above, so the next confirm
                                        // submits the OTP. It is cleared even when the number was
                                        // too short for an OTP to be sent.
                                        numOfClickConfirm = false;
                                    } else if (response.body().getErrorCode().equals("1")) {
                                        dialogOTP.dismiss();
                                        goToRegisterActivity(phoneNumber);
                                    } else if (response.body().getErrorCode().equals("2")) {
                                        Toast.makeText(getBaseContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {

                                }
                            });
                        }
                    });

                    // Cancel stops the countdown before closing, so its ticks stop updating the
                    // closed dialog's label.
                    btnCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cdTimer.cancel();
                            dialogOTP.dismiss();
                        }
                    });
                    dialogOTP.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {
            }
        });
    }

    /**
     * Passes the number in 84 form, the syncMsisdn flag and the social-login fields to the second
     * registration step.
     */
    public void goToRegisterActivity(String phoneNumber) {
        Intent intent = new Intent(this, RegisterActivityStepTwo.class);
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", convertMsisdn(phoneNumber));
        bundle.putBoolean("syncMsisdn", true);
        bundle.putString("session", session);
        bundle.putString("authId", authId);
        bundle.putString("authMethod", authMethod);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fire-and-forget. The OTP goes out under the "sync_ggfb_register_merge" service name, and
     * both callbacks ignore the outcome. The try also absorbs the exception convertMsisdn throws
     * for an empty number.
     */
    private void sendOTP(String numberPhone) {
        try {
            SendOTPModel dataToSend = new SendOTPModel(convertMsisdn(numberPhone), "sync_ggfb_register_merge");
            AppVNPT.API_MY_VNPT.postSendOTP(dataToSend).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                }
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {}
            });
        } catch (Exception ignored) {
        }
    }

    // Replaces the leading digit with the country code 84
    private String convertMsisdn(String str_phone) {
        // For example "0123456789" becomes "84123456789". The first character is dropped whatever
        // it is, so "84123" would become "844123"; an empty string throws
        // StringIndexOutOfBoundsException.
        str_phone = "84" + str_phone.substring(1, str_phone.length());
        return str_phone;
    }

    /**
     * Each request code has its own explanation text: 992 phone state, 993 location, 994 and 995
     * phone call, 999 camera. checkReadContactPermission also uses 994, for contacts. The settings
     * prompt appears only when the first permission was denied and the system has no rationale to
     * show.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 992:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_ask_phone_state_permission), this);
                        }
                    }
                }
                break;
            case 993:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_location_request), this);
                        }
                    }
                }
                break;
            case 994:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_phone_call_request), this);
                        }
                    }
                }
                break;
            case 995:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_phone_call_request), this);
                        }
                    }
                }
                break;
            case 999:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_camera_ask_permission), this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pops asynchronously; the top screen leaves when the queued transaction runs, not before this
     * returns.
     */
    public void finishFragment() {
        mFragmentManager.popBackStack();
    }

    /**
     * Removes the fragment in its own transaction and then also pops the most recent back-stack
     * entry.
     */
    public void removeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        mFragmentManager.popBackStack();
    }

    /**
     * Only the ivBack view is handled; it acts like the system back key.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * Pops inclusively back to the entry second from the top, so the top two go. With 3 entries
     * the target is index 1, and entries 1 and 2 are removed. Fewer than two entries makes
     * getBackStackEntryAt throw.
     */
    public void backStack2Times() {
        mFragmentManager.popBackStack(mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Same as backStack2Times with the third entry from the top, so three entries go; it needs at
     * least three.
     */
    public void backStack3Times() {
        mFragmentManager.popBackStack(mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 3).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving only the pager.
     */
    public void backStackAll() {
        mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Toggles the side menu. When hidden, it builds the menu on the first call, applies the
     * current login state to its rows, shows it and sets its listeners. When showing, it collapses
     * any open groups and dismisses it. Views are built once, but the state checks and listeners
     * run again on every opening, so login changes between openings are picked up.
     */
    public void showPopupMenuBottom() {
        // initialize a pop up window type
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.fragment_menu_ver3, null);
            switchCompat = popupView.findViewById(R.id.switchCVQT);

            // Focusable window; the background drawable is what lets taps outside close it,
            // together with setOutsideTouchable.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            main_dashboard = findViewById(R.id.main_dashboard);
            frame_layout = findViewById(R.id.frame_layout);

            mBtnNotificationSetting = popupView.findViewById(R.id.btnNotificationSetting);
            mRlNotify = popupView.findViewById(R.id.rlNotify);
            mTvAccountMenu = popupView.findViewById(R.id.tvAccountName);
            mTvDescription = popupView.findViewById(R.id.tvDescription);
            mTvRank = popupView.findViewById(R.id.tvHangHoiVien);
            mRlInfo = popupView.findViewById(R.id.rlInfo);
            mIvIconHang = popupView.findViewById(R.id.ivIconHang);
            infoMsisdn = popupView.findViewById(R.id.infoMsisdn);
            btnLoginMenu = popupView.findViewById(R.id.btnLoginMenu);
            btnSignUpMenu = popupView.findViewById(R.id.btnSignUpMenu);
            blockLoginMenu = popupView.findViewById(R.id.blockLoginMenu);
            rlInfoLoginFacebook = popupView.findViewById(R.id.rlInfoLoginFacebook);

            txt_version = popupView.findViewById(R.id.txt_version);

            String version = "";
            // The version label shows an empty version if the package lookup fails.
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = pInfo.versionName;
            } catch (Exception ignored) {
            }
            txt_version.setText("Phi\u00ean b\u1ea3n \n " + version);
            ivAvaMenu = popupView.findViewById(R.id.ivAvaMenu);
            scrlMain = popupView.findViewById(R.id.scrlMain);


            // nếu đã đăng nhập
            if (AppVNPT.isLogin || SharePref.read("isLogined", false)) {
                blockLoginMenu.setVisibility(View.GONE);
                popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnQRCode).setVisibility(View.VISIBLE);
            } else {
                blockLoginMenu.setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnQRCode).setVisibility(View.GONE);
            }

            // A mobile login with a number shows the number block; otherwise the login block with
            // its buttons is shown and the groups that need a number are hidden.
            if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                infoMsisdn.setVisibility(View.VISIBLE);
                rlInfoLoginFacebook.setVisibility(View.GONE);
            } else {
                rlInfoLoginFacebook.setVisibility(View.VISIBLE);
                infoMsisdn.setVisibility(View.GONE);

                btnLoginMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                });

                btnSignUpMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, RegisterActivityStepOne.class));
                    }
                });

                popupView.findViewById(R.id.lnInfoGroup).setVisibility(View.GONE);
                popupView.findViewById(R.id.lantoa_menu).setVisibility(View.GONE);
                popupView.findViewById(R.id.vnptHome).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnCVQTGroup).setVisibility(View.GONE);
                popupView.findViewById(R.id.llvinaphonePlus).setVisibility(View.GONE);
                popupView.findViewById(R.id.llKhuyenMai).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.GONE);
                popupView.findViewById(R.id.viewWhite).setVisibility(View.VISIBLE);
            }

        }

        // Runs on every call. A session plus a login shows the account rows; a non-mobile login
        // with no number then hides the SIM, QR and feedback rows again. Without a session, the
        // login block replaces the number block.
        if (!sessionId.equals("") && isLoggedIn) {
            if (account_manage_available && isLoggedIn) {
                popupView.findViewById(R.id.rlInfo).setVisibility(View.VISIBLE);

                popupView.findViewById(R.id.canhan_item).setVisibility(View.VISIBLE);
                //show or hide item menu
                popupView.findViewById(R.id.lnQLTK).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnFamily).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnDkyCVQT).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnQRCode).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.VISIBLE);

                if (!AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                    popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.GONE);
                    popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.GONE);
                    popupView.findViewById(R.id.lnQRCode).setVisibility(View.GONE);
                    popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.GONE);


                }

            }
        } else {
            rlInfoLoginFacebook.setVisibility(View.VISIBLE);
            infoMsisdn.setVisibility(View.GONE);
            popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.GONE);
            popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.GONE);
            popupView.findViewById(R.id.lnQRCode).setVisibility(View.GONE);
        }

        // show the popup window
        if (!popupWindow.isShowing()) {
            // Slides in from the left, dropped below the toolbar and aligned to its left edge.
            popupWindow.setAnimationStyle(R.style.AnimationPopupLeft);
            popupWindow.showAsDropDown(mRlHeaderMain, 0, 0, Gravity.LEFT);
            // Dismiss the menu when the user swipes right
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            x1 = event.getX();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            x2 = event.getX();
                            float deltaX = x2 - x1;
                            // A swipe counts only when the finger moved more than 100 px and to
                            // the right. For example down at 40 and up at 180 gives 140 and closes
                            // the menu; up at 120 gives 80 and does not, and any leftward move
                            // does not either.
                            if (Math.abs(deltaX) > 100) {
                                if (x2 > x1) {
                                    // swipe right
                                    popupWindow.dismiss();
                                    // After closing, reselects currentPage in the bottom bar.
                                    updateTabItemSelected(currentPage);
                                }
                            }
                            break;
                        }
                    }
                    return false;
                }
            });

            // With a session, fill the header with the number without its country code. The
            // description reads tv_tra_sau_menu when the stored "tra_sau" is "1" and
            // tv_tra_truoc_menu for any other value.
            if (!sessionId.equals("")) {
                mRlNotify.setVisibility(View.VISIBLE);
                if (popupView != null) {
                    if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                        mTvAccountMenu.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                        if (SharePref.read("tra_sau", "").equalsIgnoreCase("1")) {
                            mTvDescription.setText(getString(R.string.tv_tra_sau_menu));
                        } else {
                            mTvDescription.setText(getString(R.string.tv_tra_truoc_menu));
                        }

                        // CARE_PLUS_RANK comes from getCarePlusRank. Values 0 to 5 each set a
                        // label and icon; any other value leaves the ones already shown.
                        switch (AppVNPT.CARE_PLUS_RANK) {
                            case 1:
                                mTvRank.setText(getString(R.string.sRankThanThiet));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_than_thiet), mIvIconHang);
                                break;
                            case 2:
                                mTvRank.setText(getString(R.string.sRankBac));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_bac), mIvIconHang);
                                break;
                            case 3:
                                mTvRank.setText(getString(R.string.sRankVang));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_vang), mIvIconHang);
                                break;
                            case 4:
                                mTvRank.setText(getString(R.string.sRankKimCuong));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_ranh_kim_cuong), mIvIconHang);
                                break;
                            case 5:
                                mTvRank.setText(getString(R.string.sHangTitan));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_titan), mIvIconHang);
                                break;
                            case 0:
                                mTvRank.setText(getString(R.string.sRankTiemNang));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_tiem_nang), mIvIconHang);
                                break;
                        }

                        popupView.findViewById(R.id.lnInfoGroup).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.vnptHome).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.lantoa_menu).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.lnCVQTGroup).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.llvinaphonePlus).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.llKhuyenMai).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.viewWhite).setVisibility(View.GONE);
                        infoMsisdn.setVisibility(View.VISIBLE);
                        rlInfoLoginFacebook.setVisibility(View.GONE);
                    } else {
                        rlInfoLoginFacebook.setVisibility(View.VISIBLE);
                        infoMsisdn.setVisibility(View.GONE);
                    }

                    // Set again on each opening. A flip made by code is skipped once through
                    // isToogledProgrammatically. A user flip asks for confirmation, sends
                    // ir_register or ir_deregister on confirm, and flips the switch back
                    // otherwise.
                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isToogledProgrammatically) {
                                isToogledProgrammatically = false;
                                return;
                            }
                            if (isChecked) {
                                DialogUtils.showDialogBeforeRegister(MainActivity.this, true, getString(R.string.tv_cvqt_1), AppVNPT.API_MSISDN, getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        if (view1.getId() == R.id.rlButtonLogin) { // confirmed
                                            getCVQTConfiguration("ir_register", null);
                                        } else {
                                            // Flipping back fires this listener again; it sees the
                                            // flag, clears it and returns without another dialog.
                                            isToogledProgrammatically = true;
                                            switchCompat.toggle();
                                            isToogledProgrammatically = false;
                                        }
                                    }
                                });
                            } else {
                                DialogUtils.showDialogBeforeRegister(MainActivity.this, false, getString(R.string.tv_cvqt_1), AppVNPT.API_MSISDN, getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        if (view1.getId() == R.id.rlButtonLogin) { // confirmed
                                            getCVQTConfiguration("ir_deregister", null);
                                        } else {
                                            isToogledProgrammatically = true;
                                            switchCompat.toggle();
                                            isToogledProgrammatically = false;
                                        }
                                    }
                                });
                            }

                        }
                    });

                }
            } else {
                mRlNotify.setVisibility(View.GONE);
            }

            // Item listeners are set each time the menu opens. Most go through WidgetAction, keyed
            // by the view id given here.
            popupView.findViewById(R.id.btnNews).setOnClickListener(new WidgetAction(R.id.btnNews));
            popupView.findViewById(R.id.btnThanhToan).setOnClickListener(new WidgetAction(R.id.btnThanhToan));
            // Counts as a menu-opened screen for the back-stack bookkeeping even though the top-up
            // opens in the SDK.
            popupView.findViewById(R.id.btnNapTien).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    FenbeNoSdkManager.getInstance().napTien(getApplicationContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                }
            });
            popupView.findViewById(R.id.btnVNPTHome).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                    // Waits 300 ms, the delay this class uses throughout after closing the menu,
                    // then moves the pager to page 5.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSelectedHomeCombo();
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnLantoaTop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuanLyLanToaFragment quanLyLanToaFragment = new QuanLyLanToaFragment();
                            addFragmentWithoutBaseFragment(quanLyLanToaFragment, quanLyLanToaFragment.getClass().getName());
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnVinaphonePlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Bar item index 2; in viewPagerItems, navVplus also maps to page 2.
                            bottomNavigation.setCurrentItem(2);
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnTuongTac).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bottomNavigation.setCurrentItem(3);
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnChangePass).setOnClickListener(new WidgetAction(R.id.btnChangePass));
            // The change-password row shows only for a login that is mobile; other logins and
            // logged-out users do not see it.
            if (AppVNPT.isLogin || SharePref.read("isLogined", false)) {
                if (!AppVNPT.LOGIN_TYPE_MOBILE) {
                    popupView.findViewById(R.id.lnDoiMatKhau).setVisibility(View.GONE);
                } else {
                    popupView.findViewById(R.id.lnDoiMatKhau).setVisibility(View.VISIBLE);
                }
            } else {
                popupView.findViewById(R.id.lnDoiMatKhau).setVisibility(View.GONE);
            }


            // Logged in, the row reads sign out; logged out, it is hidden.
            if (AppVNPT.isLogin || SharePref.read("isLogined", false)) {
                ((TextView) popupView.findViewById(R.id.tvManageSession)).setText(getResources().getString(R.string.tv_sign_out));
            } else {
                popupView.findViewById(R.id.tvManageSession).setVisibility(View.GONE);
            }
            popupView.findViewById(R.id.tvManageSession).setOnClickListener(new WidgetAction(R.id.tvManageSession));

            popupView.findViewById(R.id.canhan).setOnClickListener(new WidgetAction(R.id.canhan));

            //Đăng ký hợp đồng
            popupView.findViewById(R.id.btnSignContract).setOnClickListener(new WidgetAction(R.id.btnSignContract));
            popupView.findViewById(R.id.btnCreateContract).setOnClickListener(new WidgetAction(R.id.btnCreateContract));

            popupView.findViewById(R.id.btn_store_address).setOnClickListener(new WidgetAction(R.id.btn_store_address));

            //QRCODE
            popupView.findViewById(R.id.btnQRCode).setOnClickListener(new WidgetAction(R.id.btnQRCode));
            //Family
            popupView.findViewById(R.id.btnFamily).setOnClickListener(new WidgetAction(R.id.btnFamily));
            //Selfpack
            popupView.findViewById(R.id.btnSelfPack).setOnClickListener(new WidgetAction(R.id.btnSelfPack));
            //Hotbill
            popupView.findViewById(R.id.btnHotbill).setOnClickListener(new WidgetAction(R.id.btnHotbill));
            //Cước roaming
            popupView.findViewById(R.id.btnCuocRoaming).setOnClickListener(new WidgetAction(R.id.btnCuocRoaming));
            //Đổi số giữ sim
            popupView.findViewById(R.id.btnDoiSoGiuSim).setOnClickListener(new WidgetAction(R.id.btnDoiSoGiuSim));
            //Quản lý tài khoản
            popupView.findViewById(R.id.quan_ly_tk).setOnClickListener(new WidgetAction(R.id.quan_ly_tk));
            //Đăng ký đổi sim
            popupView.findViewById(R.id.btnDoiSim).setOnClickListener(new WidgetAction(R.id.btnDoiSim));
            //Lan tỏa
            popupView.findViewById(R.id.btnLantoa).setOnClickListener(new WidgetAction(R.id.btnLantoa));
            //Đăng ký Multisim
            popupView.findViewById(R.id.btnMultiSim).setOnClickListener(new WidgetAction(R.id.btnMultiSim));
            //Đăng ký đổi sim EZcom
            popupView.findViewById(R.id.btnDoiSimEZcom).setOnClickListener(new WidgetAction(R.id.btnDoiSimEZcom));
            //FAQ
            popupView.findViewById(R.id.btn_faq).setOnClickListener(new WidgetAction(R.id.btn_faq));
            //MyTV Webview
            popupView.findViewById(R.id.btnWebViewMyTV).setOnClickListener(new WidgetAction(R.id.btnWebViewMyTV));
            // cập nhật thông tin thuê bao
            popupView.findViewById(R.id.btnCapNhatTTTB).setOnClickListener(new WidgetAction(R.id.btnCapNhatTTTB));
            //About
            popupView.findViewById(R.id.btn_about).setOnClickListener(new WidgetAction(R.id.btn_about));
            //History
            popupView.findViewById(R.id.btnHistory).setOnClickListener(new WidgetAction(R.id.btnHistory));
            //Top-up history
            popupView.findViewById(R.id.btnHistoryNapThe).setOnClickListener(new WidgetAction(R.id.btnHistoryNapThe));
            //Group info
            popupView.findViewById(R.id.btnGroupInfo).setOnClickListener(new WidgetAction(R.id.btnGroupInfo));
            //Group Support
            popupView.findViewById(R.id.btnGroupSupport).setOnClickListener(new WidgetAction(R.id.btnGroupSupport));
            //Group Setting
            popupView.findViewById(R.id.btnGroupSetting).setOnClickListener(new WidgetAction(R.id.btnGroupSetting));
            //Phản Ánh Popup menu
            popupView.findViewById(R.id.btnGroupPhanAnh).setOnClickListener(new WidgetAction(R.id.btnGroupPhanAnh));
            popupView.findViewById(R.id.btnPhanAnhClm).setOnClickListener(new WidgetAction(R.id.btnPhanAnhClm));
            popupView.findViewById(R.id.btnPhanAnhKhac).setOnClickListener(new WidgetAction(R.id.btnPhanAnhKhac));
            popupView.findViewById(R.id.btnPhanAnhCuaToi).setOnClickListener(new WidgetAction(R.id.btnPhanAnhCuaToi));
            //CVQT Popup menu
            popupView.findViewById(R.id.btnGroupCVQT).setOnClickListener(new WidgetAction(R.id.btnGroupCVQT));
            //Roaming
            popupView.findViewById(R.id.btnRoaming).setOnClickListener(new WidgetAction(R.id.btnRoaming));
            //Rate app
            popupView.findViewById(R.id.btnRateApp).setOnClickListener(new WidgetAction(R.id.btnRateApp));
            //btn setting notice
            popupView.findViewById(R.id.btnNotificationSetting).setOnClickListener(new WidgetAction(R.id.btnNotificationSetting));
            //switch cvqt
            popupView.findViewById(R.id.switchCVQT).setOnClickListener(new WidgetAction(R.id.switchCVQT));
            //Đăng ký giữ số
            popupView.findViewById(R.id.btnSoDangGiu).setOnClickListener(new WidgetAction(R.id.btnSoDangGiu));
            //Apps
            popupView.findViewById(R.id.btnApps).setOnClickListener(new WidgetAction(R.id.btnApps));
            //Điều khoản
            popupView.findViewById(R.id.btnDieuKhoan).setOnClickListener(new WidgetAction(R.id.btnDieuKhoan));
            //Language
            String lang = SharePref.read("setting_lang", "");
            // The row for the language already in use gets no listener this time. "en" leaves
            // English without one, and "vi" or an empty setting leaves Vietnamese without one.
            if (!lang.equals("en")) {
                popupView.findViewById(R.id.lang_en).setOnClickListener(new WidgetAction(R.id.lang_en));
            }
            if (!lang.equals("vi") && !lang.equals("")) {
                popupView.findViewById(R.id.lang_vi).setOnClickListener(new WidgetAction(R.id.lang_vi));
            }
            //Đổi số
            popupView.findViewById(R.id.btnDoiSo).setOnClickListener(new WidgetAction(R.id.btnDoiSo));

            //set default ngôn ngữ

            if (!lang.equals("vi") && !lang.equals("")) {
                // The active language shows at full opacity and the other is dimmed to 0.2. An
                // empty setting counts as Vietnamese.
                popupView.findViewById(R.id.lang_en).setAlpha(0.2f);
                popupView.findViewById(R.id.lang_vi).setAlpha(1);
            } else {
                popupView.findViewById(R.id.lang_vi).setAlpha(0.2f);
                popupView.findViewById(R.id.lang_en).setAlpha(1);
            }
        } else {
            // Menu already showing: rotate back the arrow of each open group and hide its list,
            // reset every group flag, then close.
            if (clicked_phan_anh) {
                popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.GONE);
            }
            if (clicked_setting) {
                popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_setting_action).setVisibility(View.GONE);
            }
            if (clicked_cvqt) {
                popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.GONE);
            }
            if (clicked_support) {
                popupView.findViewById(R.id.ic_support_status).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_support_action).setVisibility(View.GONE);
            }
            clicked_history = false;
            clicked_phan_anh = false;
            clicked_setting = false;
            clicked_cvqt = false;
            clicked_support = false;

            popupWindow.dismiss();

            System.err.println("-----------------backstack count==" + mFragmentManager.getBackStackEntryCount());
            // nếu đang không ở fragment nào thì update lại selected item

            if (mFragmentManager.getBackStackEntryCount() == 0) {
                // With nothing stacked, or a stack not opened from the menu, the bar returns to
                // the page that was showing. A screen opened from the menu keeps the bar as it is.
                updateTabItemSelected(currentPage);
            } else if (!page_select_from_menu) {
                updateTabItemSelected(currentPage);
            }
        }
    }

    /**
     * Links the bar and the pager both ways: a selection moves the pager, and a page change moves
     * the bar for pages 0 to 3.
     */
    private void initEvent() {
        container_pager.setPagingEnabled(false);

        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1, so the first accepted selection always moves the pager. It lives in
            // this listener object, not in the activity.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Two text colour lists with the unchecked state first: grey when unchecked, and
                // when checked red for the game item or #0066B3 for the others.
                int state1 = android.R.attr.state_checked;
                int state2 = -android.R.attr.state_checked;

                int[][] states = new int[][]{
                        new int[]{state2},
                        new int[]{state1}
                };

                int colorNotSelected = Color.parseColor("#808080");
                int colorSelectedGame = Color.parseColor("#FF0000");


                int[] colors = new int[]{
                        colorNotSelected,
                        colorSelectedGame
                };

                ColorStateList csl = new ColorStateList(states, colors);

                int states1 = -android.R.attr.state_checked;
                int states2 = android.R.attr.state_checked;

                int[][] statesColor = new int[][]{
                        new int[]{states1},
                        new int[]{states2}
                };

                int colorSelected = Color.parseColor("#0066B3");


                int[] colorss = new int[]{
                        colorNotSelected,
                        colorSelected
                };

                ColorStateList cls = new ColorStateList(statesColor, colorss);

                // The colours change before the loading guard, so they switch even for a selection
                // that is then refused.
                if (item.getItemId() == R.id.navGame) {
                    bottomNavigation.setItemTextColor(csl);
                } else {
                    bottomNavigation.setItemTextColor(cls);
                }

                // Refused until the startup task sets isLoadingContent. Returning false also keeps
                // the view from marking the item as selected.
                if (!isLoadingContent) {
                    return false;
                }

                int position = viewPagerItems.get(item.getItemId());
                if (mFragmentManager.getBackStackEntryCount() == 1) {
                    changeMenuButtonDrawer(false);
                }

                // Unless back_from_menu is set: moving to another page pops one entry at once, and
                // reselecting the same page with menu screens stacked pops
                // page_select_from_menu_amount entries. For example, two menu screens opened from
                // the home tab are both popped when home is tapped again.
                if (mFragmentManager.getBackStackEntryCount() > 0 && !back_from_menu) {
                    if (previousPosition != position) {
                        mFragmentManager.popBackStackImmediate();
                        /* clear stack truoc khi chuyen nav khac */
                    } else if (page_select_from_menu) {
                        /* clear stack ve lai vi tri bat dau chuyen đen page menu */
                        if (page_select_from_menu_amount > 0) {
                            for (int i = 0; i < page_select_from_menu_amount; i++) {
                                mFragmentManager.popBackStack();
                            }
                        }
                    }
                }

                // Recorded before the position check, so a reselection still updates it.
                currentNav = item.getItemId();

                // The pager moves only when the position differs from the last one; tapping
                // Services twice moves it once.
                if (previousPosition != position) {
                    previousPosition = position;
                    Log.i(TAG, "-----bnve-------- previous item:" + bottomNavigation.getCurrentItem() + " current item:" + position + " ------------------");
                    container_pager.setCurrentItem(position);
                    updateCurrentPage(item.getItemId());
                }

                back_from_menu = false; // Clear back from menu khi dang o page khac
                /* CLear bien page_select_from_menu voi cau truc if la bat buoc */
                if (item.getItemId() != R.id.navMenu) {
                    page_select_from_menu = false;
                    page_select_from_menu_amount = 0;
                }

                // True marks the tapped item as selected in the bar.
                return true;
            }


        });
        // Page changes made by code, such as setSelectedHomeCombo or the EventBus handlers, arrive
        // here too.
        container_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "-----ViewPager-------- previous item:" + bottomNavigation.getCurrentItem() + " current item:" + position + " ------------------");

                // Page 4 is excluded from syncing the bottom navigation, and page 5 (Home services)
                // has no item in it.
                if (position < 4) {
                    bottomNavigation.setCurrentItem(position);
                    changeMenuButtonDrawer(false);
                }

                // Whenever the page changes with screens stacked, the top screen is popped
                // immediately.
                if (mFragmentManager.getBackStackEntryCount() > 0) {
                    onBackImidiate();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Borderless, transparent progress dialog that back and outside taps cannot close, so every
     * path that shows it needs a matching hide.
     */
    @Override
    public void initProcessing() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.custom_progress_dialog);
    }

    /**
     * Same look as the shared overlay, but shown at once; only the startup task in onCreate
     * dismisses it.
     */
    private void initProcessing1() {
        loadingDialog1 = new Dialog(this);
        loadingDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog1.setCancelable(false);
        loadingDialog1.setContentView(R.layout.custom_progress_dialog);
        loadingDialog1.show();
    }

    /**
     * Shows the overlay only when a BaseFragment sits in the container, and tells that fragment it
     * is loading; with nothing stacked it does nothing.
     */
    public void showLoading() {
        if (getCurrentFragment() != null) {
            loadingDialog.show();

            getCurrentFragment().setShowLoading(true);
        }
    }

    /**
     * Skips the fragment bookkeeping; the null check covers calls before initProcessing has built
     * the dialog.
     */
    @Override
    public void showLoadingWithout() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Mirror of showLoading. hide() keeps the dialog object for the next show.
     */
    public void hideLoading() {
        if (getCurrentFragment() != null) {
            loadingDialog.hide();

            getCurrentFragment().setShowLoading(false);
        }

    }

    @Override
    public void hideLoadingWithout() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Builds the pages in pager order: home, services, VPlus, games, help and the VNPT home page
     * at position 5. It maps the five bar items to positions 0 to 4, and leaves page 5 to
     * setSelectedHomeCombo.
     */
    public void initData() {
        fragments = new ArrayList<>(6);
        viewPagerItems = new SparseIntArray(6);

        FragmentHomeVi homeFragment = new FragmentHomeVi();
        Bundle homeBundle = new Bundle();
        homeBundle.putString("title", "");
        homeFragment.setArguments(homeBundle);

        Fragment fragment;
        Bundle bundle = new Bundle();

        fragment = new ConvertPhoneNumberFragment();
        bundle.putString("from_type", "welcome");
        fragment.setArguments(bundle);

        fragment = new ConvertPhoneNumberSIMFragment();
        bundle.putString("from_type", "welcome");
        fragment.setArguments(bundle);


        HelpFragmentVer3 helpFragment = new HelpFragmentVer3();
        Bundle helpBundle = new Bundle();
        helpBundle.putString("title", "");
        helpFragment.setArguments(helpBundle);


        /* INIT VIEW PAGER */
        fragments.add(homeFragment);

        // Only the services page is built inside a try. If it threw, the list would hold five
        // pages and games, help and the VNPT home page would each move down one position.
        try {
            ServiceFragment serviceFragment = new ServiceFragment();
            Bundle serviceBundle = new Bundle();
            serviceBundle.putString("title", "");
            serviceFragment.setArguments(serviceBundle);
            fragments.add(serviceFragment);
        } catch (Exception e) {
        }


        VPlusHomeFragment vPlusHomeFragment = new VPlusHomeFragment();
        Bundle vPlusBundle = new Bundle();
        vPlusBundle.putString("title", "");
        vPlusHomeFragment.setArguments(vPlusBundle);
        fragments.add(vPlusHomeFragment);

        fragments.add(GameListFragment.newInstance());
        fragments.add(helpFragment);
        FragmentVNPTHome fragmentVNPTHome = new FragmentVNPTHome();
        fragments.add(fragmentVNPTHome);

        // navMenu points at page 4, the help page.
        viewPagerItems.put(R.id.navTrangChu, 0);
        viewPagerItems.put(R.id.navDichVu, 1);
        viewPagerItems.put(R.id.navVplus, 2);
        viewPagerItems.put(R.id.navGame, 3);
        viewPagerItems.put(R.id.navMenu, 4);
        /* END INIT VIEW PAGER */

        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        // Limit 0 at first; ViewPager raises values below 1 to 1, so only neighbours of the
        // current page are built until the startup task sets 5.
        container_pager.setOffscreenPageLimit(0);
        container_pager.setAdapter(adapter);

        msisdnLogin = SharePref.read("phone_number_login", "");
    }

    /**
     * Page 5 has no bar item, so the toolbar back arrow is the way out; its BACK handler returns
     * to page 0.
     */
    public void setSelectedHomeCombo() {
        container_pager.setCurrentItem(5);
        mRlHeaderMain.setShowBack(true);
    }

    /**
     * Returns the top fragment in the container cast to BaseFragment, or null with nothing
     * stacked. A plain Fragment added through addFragmentWithoutBaseFragment makes the cast throw
     * ClassCastException.
     */
    public BaseFragment getCurrentFragment() {
        return ((BaseFragment) getSupportFragmentManager().findFragmentById(this.getContainer()));
    }

    /**
     * Adds on top instead of replacing, so the pager and the screens below stay alive. The class
     * name serves as tag and back-stack name, so the same class opened twice shares one tag.
     */
    public void addFragment(BaseFragment baseFragment, AnimationType animationType, boolean isAddToBackStack) {
        onHideKeyboard();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        //Custom animation when fragment call
        if (animationType == AnimationType.Horizontal) {
            // New screens slide in from the right and the old one out to the left; on pop the
            // order runs in reverse.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }

        String backStateName = baseFragment.getClass().getName();

        transaction.add(getContainer(), baseFragment, backStateName);
        if (isAddToBackStack) transaction.addToBackStack(backStateName);
        transaction.commit();
    }

    /**
     * Replaces everything in the container. With isAddToBackStack false the replaced screens
     * cannot be reached again by back.
     */
    public void replaceFragment(BaseFragment baseFragment, AnimationType animationType, boolean isAddToBackStack) {

        onHideKeyboard();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        //Custom animation when fragment call
        if (animationType == AnimationType.Horizontal) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }

        String backStateName = baseFragment.getClass().getName();

        transaction.replace(getContainer(), baseFragment, backStateName);
        if (isAddToBackStack) {
            transaction.addToBackStack(backStateName);
        }
        transaction.commit();
    }

    /**
     * Needs a focused view for its window token; with nothing focused the keyboard is left as it
     * is.
     */
    @Override
    public void onHideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pops synchronously and reports whether anything was popped; false on an empty stack.
     */
    public boolean onBackImidiate() {
        return getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * @param serialNumber content of QR Code
     */
    @Override
    public void onScannerListener(String serialNumber, String code) {
        // Debug log
        Log.d("ScanQR", "scan");
        // Null scans are ignored. CommonUtils.serialSimCardDetection classifies the text, a null
        // result is ignored, and only the four types below do anything.
        if (serialNumber != null) {
            SerialSimCardObject objectQR = CommonUtils.serialSimCardDetection(this, serialNumber);
            if (objectQR != null) {
                switch (objectQR.getResultType()) {
                    case "type_qr_card":
                        // Debug log
                        Log.d("ScanQR", "vao onscan");

                        // Registers this device's FCM token for the recharge OTP topic before the
                        // top-up form opens.
                        String topicQR = "mobile_payment_recharge";

                        initOTPFCM(FirebaseInstanceId.getInstance().getToken(), topicQR);

                        initPopupDataTheCao(objectQR);

                        break;

                    case "type_qr_seri":
                        initCardCodeInfoQRCode(objectQR);
                        break;
                    case "type_qr_pay":
                        // The QR text yields a product code and a pay command, both handed to the
                        // SDK bill payment screen.
                        String productCode = CommonUtils.actionQR(objectQR.getResult());
                        String paycommand = CommonUtils.actionQRProvince(objectQR.getResult());

                        FenbeNoSdkManager.getInstance().openThanhToanCuoc(MainActivity.this, paycommand, productCode, MainActivity.class);
                        break;
                    case "type_qr_other":
                        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
                            // Text starting with "http" opens in the web view after 500 ms; any
                            // other text is treated as a SIM serial and looked up.
                            if (objectQR.getResult().startsWith("http")) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("urlWeb", objectQR.getResult());
                                        webViewThanhToanNganHangFragment.setArguments(bundle);
                                        addFragment(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                                    }
                                }, 500);
                            } else {

                                initSimInfoQRCode(objectQR);
                            }
                        } else {
                            Toast.makeText(this, R.string.tv_qr_code_wrong, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }
        }
    }

    /**
     * One full-screen popup serves both lookups. The result type picks SIM or card labels, and
     * whichever model is non-null fills the values. A card scan with no data shows the used-card
     * notice, and a SIM scan with no data leaves the values empty. Ads from group "2" fill the
     * slider afterwards, while the popup is already showing.
     */
    private void initPopupDataSimThe(SerialSimCardObject objectQR, SIMInfoModel simInfoModel, CardCodeInfoModel cardCodeInfoModel) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_thong_tin_sim_the, null);
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        ViewGroup root = (ViewGroup) getWindow().getDecorView().getRootView();
        // Device above SDK 21 (lollipop)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        // Show the popup at the center position (x,y) relative to its parent
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        // Darkens the window to half through the root view's overlay; clearDim on close removes
        // it.
        applyDim(root, 0.5f);

        List<Slide> slideList = new ArrayList<>();

        ImageView ivClose = customView.findViewById(R.id.ivCancel);
        TextView tvTitle1 = customView.findViewById(R.id.tvTitle1);
        TextView tvTitle2 = customView.findViewById(R.id.tvTitle2);
        TextView tvTitle3 = customView.findViewById(R.id.tvTitle3);
        TextView tvTitle4 = customView.findViewById(R.id.tvTitle4);
        TextView tvHeader = customView.findViewById(R.id.tvHeader);
        Slider slider = customView.findViewById(R.id.slider);
        LinearLayout linearLayoutMenhGia = customView.findViewById(R.id.rl2);
        TextView serialContent = customView.findViewById(R.id.tvSerialContent);
        TextView menhGiaContent = customView.findViewById(R.id.menhGiaContent);
        TextView tvTrangThai = customView.findViewById(R.id.tvTrangThaiContent);
        TextView tvNgayHan = customView.findViewById(R.id.tvNgayHanThanhToan);
        TextView tvTheCaoDaSuDung = customView.findViewById(R.id.tvTheCaoDasuDung);

        try {
            CommonPostModel postModel = new CommonPostModel();
            if (AppVNPT.API_SESSION_ID != null) {
                postModel.setSessionId(AppVNPT.API_SESSION_ID);
            }
            postModel.setGroupId("2");

            Call<AdvertisementModel> callAds = apiService.postAds(postModel
            );

            callAds.enqueue(new Callback<AdvertisementModel>() {
                @Override
                public void onResponse(Call<AdvertisementModel> call, Response<AdvertisementModel> response) {

                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    // Slide ids follow the ad order from 0, each using the shared
                                    // corner radius.
                                    Slide slide = new Slide(i, response.body().getResult().get(i).getImage(), getResources().getDimensionPixelSize(R.dimen.slider_image_corner));
                                    slideList.add(slide);
                                }
                                slider.addSlides(slideList);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onFailure(Call<AdvertisementModel> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (objectQR.getResultType()) {
            case "type_qr_other":
                tvHeader.setText(R.string.tv_thong_tin_sim);
                tvTitle1.setText(R.string.tv_serial_sim);
                linearLayoutMenhGia.setVisibility(View.GONE);
                tvTitle3.setText(R.string.tv_trang_thai);
                tvTitle4.setText(R.string.tv_loai_sim);
                if (simInfoModel != null) {
                    serialContent.setText(simInfoModel.getResult().getSimSn());

                    // acState codes 0 to 6 and 9 map to status labels; any other code leaves the
                    // layout's default text.
                    switch (simInfoModel.getResult().getAcState()) {
                        case "1":
                            tvTrangThai.setText(R.string.tv_san_sang);
                            break;
                        case "2":
                            tvTrangThai.setText(R.string.tv_tao_moi);
                            break;
                        case "3":
                            tvTrangThai.setText(R.string.tv_chua_san_sang);
                            break;
                        case "4":
                            tvTrangThai.setText(R.string.tv_da_su_dung);
                            break;
                        case "5":
                            tvTrangThai.setText(R.string.tv_tai_nguyen_dau_noi);
                            break;
                        case "6":
                            tvTrangThai.setText(R.string.tv_da_dat_truoc);
                            break;
                        case "0":
                            tvTrangThai.setText(R.string.tv_cancel);
                            break;
                        case "9":
                            tvTrangThai.setText(R.string.tv_khong_xac_dinh);
                            break;
                    }

                    tvNgayHan.setText(String.format(getString(R.string.data_unit_kb), simInfoModel.getResult().getSimType()));
                }

                break;
            case "type_qr_seri":
                if (cardCodeInfoModel != null) {
                    tvHeader.setText(R.string.tv_thong_tin_the_cao);
                    tvTitle1.setText(R.string.tv_serial_card);
                    tvTitle2.setText(R.string.tv_menh_gia_vi);
                    tvTitle3.setText(R.string.tv_trang_thai);
                    tvTitle4.setText(R.string.hang_su_dung);
                    tvTheCaoDaSuDung.setVisibility(View.GONE);

                    if (cardCodeInfoModel.getResult() != null) {
                        serialContent.setText(cardCodeInfoModel.getResult().getSerial());
                        // The face value is grouped by CommonUtils.numberFormat and placed into
                        // the d_unit pattern.
                        menhGiaContent.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(cardCodeInfoModel.getResult().getFaceValue())));
                        if (cardCodeInfoModel.getResult().getState() != null) {
                            // Active, Idle and Used are matched exactly, case included; any other
                            // state leaves the text unchanged.
                            switch (cardCodeInfoModel.getResult().getState()) {
                                case "Active":
                                    tvTrangThai.setText(getString(R.string.tv_state_the_cao_active));
                                    break;
                                case "Idle":
                                    tvTrangThai.setText(getString(R.string.tv_state_the_cao_idle));
                                    break;
                                case "Used":
                                    tvTrangThai.setText(getString(R.string.tv_state_the_cao_used));
                                    break;

                            }
                        }

                        tvNgayHan.setText(cardCodeInfoModel.getResult().getExpirationDate());
                    } else {
                        tvTheCaoDaSuDung.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTheCaoDaSuDung.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Any dismissal, including back and outside taps, clears the dim through this listener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    /**
     * Registers the FCM token and OTP service for the session. Null arguments are left unset, and
     * the reply is not used.
     */
    private void initOTPFCM(String fcm_token, String serviceName) {
        OTPFCMPostModel punchClockFAR = new OTPFCMPostModel();
        if (fcm_token != null) {
            punchClockFAR.setFcmToken(fcm_token);
        }
        punchClockFAR.setSession(AppVNPT.API_SESSION_ID);
        if (serviceName != null) {
            punchClockFAR.setOtpService(serviceName);
        }
        Call<CommonModel> call = apiService.postOTPFCM(punchClockFAR);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        CommonModel commonModel = response.body();
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    /**
     * Full-screen top-up form prefilled with the account number and the scanned card code. The add
     * button validates and sends the recharge when the fields pass, and closes the popup either
     * way.
     */
    private void initPopupDataTheCao(SerialSimCardObject objectQr) {
        // initialize a pop up window type
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.dialog_nap_tien_layout,null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        final ViewGroup root = (ViewGroup) getWindow().getDecorView().getRootView();
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

        //apply dim effect
        applyDim(root, 0.5f);

        // Kept in the field rather than a local so onActivityResult can fill it from the contact
        // picker.
        mEtPhonenumber = customView.findViewById(R.id.etPhoneNumber);
        EditText mEtCardNumber = customView.findViewById(R.id.etCardNumber);
        TextView mIvAddPaymentDiDong = customView.findViewById(R.id.ivAddPaymentDiDong);
        ImageView mIvCancel = customView.findViewById(R.id.ivCancel);
        TextView mTxtThongBao = customView.findViewById(R.id.tvThongBao);


        // nhap so dien thoai
        setOnSearchContact(mEtPhonenumber, false, 100);
        if(AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")){
            mEtPhonenumber.setText(AppVNPT.API_MSISDN);
        }
        // nhap so the dien thoai
        if (objectQr.getResult() != null) {
            mEtCardNumber.setText(objectQr.getResult());
        }

        // Back and outside taps also clear the dim through this listener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);

            }
        });

        mIvAddPaymentDiDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same rules are checked inline before sending: a phone of 9 to 13 characters
                // and a non-empty card. For example "0123456789", 10 characters, passes;
                // "01234567", 8 characters, does not.
                onValidateRegister(mEtPhonenumber, mEtCardNumber);
                if (mEtCardNumber != null && mEtPhonenumber != null && mEtPhonenumber.getText().toString().length() >= 9
                        && mEtPhonenumber.getText().toString().length() <= 13 && mEtCardNumber.getText().toString().length() > 0) {
                    // The number gets its country code from CommonUtils.addCountryCode, and the
                    // OTP service name comes from AppVNPT.RECHARD_MOBILE_FCM_OTP.
                    napTheDienThoai(CommonUtils.addCountryCode(mEtPhonenumber.getText().toString()),
                            mEtCardNumber.getText().toString(), mTxtThongBao, FirebaseInstanceId.getInstance().getToken(), AppVNPT.RECHARD_MOBILE_FCM_OTP);
                }
                mPopupWindow.dismiss();
                clearDim(root);

            }
        });

    }


    /**
     * @param edt set onclick danh ba dien thoai
     */
    protected void setOnSearchContact(EditText edt, final boolean isEditTable, int requestCode) {
        // Turns a tap on the field's left icon (when isEditTable) or its right icon into a
        // permission check and contact picker launch with requestCode. Other taps pass through to
        // the field.
        if (edt != null) {
            if (isEditTable) {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Left icon: a release counts when its x lies within the icon's width from
                        // the left edge, so a 48 px icon catches x from 0 to 48. A field with no
                        // left drawable would make this lookup throw.
                        final int DRAWABLE_LEFT = 0;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() <= edt.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
                                checkReadContactPermission(MainActivity.this, requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int DRAWABLE_RIGHT = 2;

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 is the right icon, and the hit zone is the icon's width
                            // measured back from getWidth(); it assumes a right drawable is set.
                            if (event.getX() >= (edt.getWidth() - edt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                checkReadContactPermission(MainActivity.this, requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Chọn 1 số trong danh bạ điện thoại
     *
     * @param intent
     * @param edt
     */
    private void onPickContactResult(Intent intent, EditText edt) {
        // A null intent, as from a cancelled picker, does nothing.
        if (intent != null) {
            Uri uri = intent.getData();
            // Getting the contact cursor
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                // Only the first row of the picked contact is read.
                if (cursor.moveToNext()) {
                    // Getting id that will provide us the phone number, you can add name et cetera instead.
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // If the user has at least one phone number, we pass the restriction.
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                        // Query and loop for every phone number of the contact
                        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                        // Numbers are read by contact id. Several numbers open a chooser, a single
                        // one is written directly, and none leaves the field unchanged.
                        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        int urlCur = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (phoneCursor.getCount() > 1) {
                            List<String> listPhone = new ArrayList<>();
                            if (phoneCursor.moveToFirst()) {
                                while (!phoneCursor.isAfterLast()) {
                                    listPhone.add(phoneCursor.getString(urlCur));
                                    phoneCursor.moveToNext();
                                }
                                final CharSequence[] items = listPhone.toArray(new String[listPhone.size()]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(R.string.pick_contact_number);
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {

                                        String phoneNumber = items[item].toString();
                                        // Hyphens are stripped from a chosen number, so
                                        // "012-345-6789" becomes "0123456789"; the single-number
                                        // path writes the number as stored.
                                        phoneNumber = phoneNumber.replace("-", "");
                                        edt.setText(phoneNumber);
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } else if (phoneCursor.moveToNext()) {
                            edt.setText(phoneCursor.getString(urlCur));
                        }
                        phoneCursor.close();
                    } else {
                        Toast.makeText(this, R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                // The contact cursor is closed in finally whether reading succeeded or not.
                cursor.close();
            }
        }
    }


    /**
     * On API 23 and up the picker opens only once PermissionUtils reports READ_CONTACTS ready,
     * using request code 994; older devices open it directly.
     */
    public void checkReadContactPermission(Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context
                    , new String[]{Manifest.permission.READ_CONTACTS}
                    , 994
                    , new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
        showLoadingWithout();
        // The overlay stays for a fixed 2.5 s, whether or not the picker has opened by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500);
    }

    /**
     * Submits a card top-up. A successful reply posts UpdateDataRemain, shows the server message,
     * and on OK clears RECHARD_MOBILE_FCM_OTP and registers the FCM token for recharge again. An
     * unsuccessful reply shows the body's message when body and message are non-null. No
     * connection shows the offline text in both a toast and the popup's message view.
     */
    private void napTheDienThoai(String edt_phone, String edt_ma_the, TextView mTxtThongBao, String fcm_token, String serviceName) {
        NapTienDienThoaiCardPostModel napTienDienThoaiCardPostModel = new NapTienDienThoaiCardPostModel();
        napTienDienThoaiCardPostModel.setCardId(edt_ma_the);
        napTienDienThoaiCardPostModel.setPhoneNumber(edt_phone);
        napTienDienThoaiCardPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        if (fcm_token != null) {
            napTienDienThoaiCardPostModel.setFcmToken(fcm_token);
        }
        if (serviceName != null) {
            napTienDienThoaiCardPostModel.setFcmOtp(serviceName);
        }
        Call<NapTienDienThoaiCardNumberModel> call = apiService.postNapTienTheCao(napTienDienThoaiCardPostModel);
        call.enqueue(new Callback<NapTienDienThoaiCardNumberModel>() {
            @Override
            public void onResponse(Call<NapTienDienThoaiCardNumberModel> call, Response<NapTienDienThoaiCardNumberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().toJson() != null) {
                            Log.i(TAG, response.body().toJson());
                            EventBus.getDefault().post(new UpdateDataRemain());
                            DialogUtils.showDialogMessage(MainActivity.this, response.body().getMessage(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppVNPT.RECHARD_MOBILE_FCM_OTP ="";
                                    String token = FirebaseInstanceId.getInstance().getToken();
                                    initOTPFCM(token, "mobile_payment_recharge");
                                }
                            });


                        }
                    } else {
                        if (response.body() != null && response.body().getMessage() != null) {
                            Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            mTxtThongBao.setText(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<NapTienDienThoaiCardNumberModel> call, Throwable t) {
                try {
                    Toast.makeText(MainActivity.this, getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    mTxtThongBao.setText(getString(R.string.tv_khong_co_ket_noi));
                }catch (Exception e){
                }
            }
        });
    }




    /**
     * Looks up the scanned serial. "0" shows the SIM popup, and "401" toasts the server's message.
     * Any other code, an empty body, an HTTP error or a failed call shows a toast and opens a
     * fixed web page 500 ms later.
     */
    private void initSimInfoQRCode(final SerialSimCardObject objectQr) {
        SIMInfoPostModel simInfoPostModel = new SIMInfoPostModel();
        if (objectQr.getResult() != null && !objectQr.getResult().equals("") ) {
            simInfoPostModel.setSimSn(objectQr.getResult());
        }
        // A missing session is sent as "" rather than left unset.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            simInfoPostModel.setSession(AppVNPT.API_SESSION_ID);
        }else{
            simInfoPostModel.setSession("");
        }
        Call<SIMInfoModel> call = apiService.postSimInfoQRCode(simInfoPostModel);
        call.enqueue(new Callback<SIMInfoModel>() {
            @Override
            public void onResponse(Call<SIMInfoModel> call, Response<SIMInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQr, response.body(), null);
                            } else if (response.body().getErrorCode().equals("401")) {
                                if (response.body().getMessage() != null) {
                                    Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else { // không có dữ liệu
                                Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_sim), Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                                        Bundle args = new Bundle();
                                        args.putString("urlWeb", "https://carrier-portal.example/");
                                        webView.setArguments(args);
                                        MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                                    }
                                },500);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_sim), Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                                    Bundle args = new Bundle();
                                    args.putString("urlWeb", "https://carrier-portal.example/");
                                    webView.setArguments(args);
                                    MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                                }
                            },500);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                                Bundle args = new Bundle();
                                args.putString("urlWeb", "https://carrier-portal.example/");
                                webView.setArguments(args);
                                MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                            }
                        },500);
                    }
                } catch (Exception e) {
                }

            }
            @Override
            public void onFailure(Call<SIMInfoModel> call, Throwable t) {
                try {
                    Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_sim), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                            Bundle args = new Bundle();
                            args.putString("urlWeb", "https://carrier-portal.example/");
                            webView.setArguments(args);
                            MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                        }
                    },500);
                }catch (Exception e){
                }
            }
        });
    }



    /**
     * Looks up the scanned card serial and always ends in the card popup, filled only for code
     * "0". Other outcomes add a not-found toast, or the text_start_app_explain toast on an HTTP
     * error.
     */
    private void initCardCodeInfoQRCode(final SerialSimCardObject objectQr) {
        CardCodeInfoPostModel cardCodeInfoPostModel = new CardCodeInfoPostModel();
        if (objectQr.getResult() != null && !objectQr.getResult().equals("")) {
            cardCodeInfoPostModel.setVoucherSerial(objectQr.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("") ) {
            cardCodeInfoPostModel.setSession(AppVNPT.API_SESSION_ID);
        }else{
            cardCodeInfoPostModel.setSession("");
        }
        Call<CardCodeInfoModel> call = apiService.postCardCodeQRCode(cardCodeInfoPostModel);
        call.enqueue(new Callback<CardCodeInfoModel>() {
            @Override
            public void onResponse(Call<CardCodeInfoModel> call, Response<CardCodeInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQr, null, response.body());
                            } else if (response.body().getErrorCode().equals("5000")) {
                                // "5000" and other non-zero codes differ only in whether the popup
                                // or the toast comes first.
                                initPopupDataSimThe(objectQr, null, null);
                                Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                                initPopupDataSimThe(objectQr, null, null);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();

                            initPopupDataSimThe(objectQr, null, null);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();
                        initPopupDataSimThe(objectQr, null, null);
                    }
                } catch (Exception e) {
                }

            }
            @Override
            public void onFailure(Call<CardCodeInfoModel> call, Throwable t) {
                try {
                    Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                    initPopupDataSimThe(objectQr, null, null);
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Collects both messages, one per line, shows them together, and returns true only when
     * nothing failed. For example an 8-character phone with an empty card shows both lines and
     * returns false.
     */
    public boolean onValidateRegister(EditText edt_phone, EditText edt_ma_the) {
        String error = "";
        // A phone number is accepted here at 9 to 13 characters, the lengths that the top-up sends.
        if (edt_phone.getText().toString().length() < 9 || edt_phone.getText().toString().length() > 13) {
            if (!TextUtils.isEmpty(error))
                error += "\n" + getString(R.string.phone_number_limit);
            else
                error += getString(R.string.phone_number_limit);
        }
        if (!(edt_ma_the.getText().toString().length() > 0)) {
            if (!TextUtils.isEmpty(error))
                error += "\n" + getString(R.string.card_number_validate);
            else
                error += getString(R.string.card_number_validate);
        }
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Adds a black drawable sized to the parent's current width and height with alpha 255 ×
     * dimAmount, so 0.5 gives (int) 127.5 = 127.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount){
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the whole overlay, removing every dim added by applyDim, not only the latest.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Called through the listener added to networkStateReceiver in onCreate.
     */
    @Override
    public void networkUnavailable() {
        Toast.makeText(MainActivity.this, getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
    }





    /**
     * Keyed by page position; a later fragment at the same position replaces the earlier one.
     */
    @Override
    public void onFragmentAttached(ScrollableListener listener, int position) {
        mScrollableListenerArrays.put(position, listener);
    }

    /**
     * Removes by position only, without comparing the listener argument.
     */
    @Override
    public void onFragmentDetached(ScrollableListener listener, int position) {
        mScrollableListenerArrays.remove(position);
    }

    /**
     * Returns the live static registry, not a copy.
     */
    public SparseArrayCompat<ScrollableListener> getScrollableListeners() {
        return mScrollableListenerArrays;
    }

    /**
     * Notice with the caller's text and a login button. It can be closed by back or an outside
     * tap.
     */
    public void setNotifyRequiredNew(String notifyError){
        notify = new Dialog(MainActivity.this);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);
        TextView textNotify = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        textNotify.setText(notifyError);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * Login prompt showing the message_alert_login text. Its button closes the prompt and opens
     * LoginActivity, and back or an outside tap closes it as well.
     */
    public void setNotifyRequired(String messageNotify) {
        notify = new Dialog(this);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);

        TextView textView = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        textView.setText(R.string.message_alert_login);
        // if button is clicked, close the custom dialog
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * Offers the multi-SIM management screen with the caller's text; the close icon only
     * dismisses.
     */
    public void setNotifyRegisterMultiSim(String messageNotify) {
        notify = new Dialog(this);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg_cancel);

        TextView textView = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btn_multi_register);
        ImageView imgClose = notify.findViewById(R.id.close_img);
        textView.setText(messageNotify);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                QuanLyMultiSimFragment fragment = new QuanLyMultiSimFragment();
                addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * Opens the QR scanner with this activity as its result callback once camera access is ready,
     * using code 999. It passes the current nav id and the "from_main", "isCheckMyTv" and
     * "scanCardCord" arguments. The overlay shows for 2.5 s either way.
     */
    public void checkCameraPermission(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment fragment = new QRCodeFragment();
                    fragment.setOnQRCodeScannerListener(MainActivity.this);

                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    bundle.putString("isCheckMyTv", "1");
                    bundle.putString("scanCardCord", "1");
                    bundle.putInt("navId", currentNav);
                    fragment.setArguments(bundle);
                    fragment.setOnQRCodeScannerListener(MainActivity.this);
                    addFragment(fragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            fragment.setOnQRCodeScannerListener(MainActivity.this);

            Bundle bundle = new Bundle();
            bundle.putString("from_main", "menu");
            bundle.putString("scanCardCord", "1");
            bundle.putString("isCheckMyTv", "1");
            bundle.putInt("navId", currentNav);
            fragment.setArguments(bundle);
            fragment.setOnQRCodeScannerListener(MainActivity.this);
            addFragment(fragment, AnimationType.Horizontal, true);
        }
        showLoadingWithout();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500);
    }

    /**
     * Opens any Fragment over the pager, using its tag as the back-stack name. An existing
     * fragment with that tag is removed first and its view taken out of the container, so each tag
     * is on screen at most once.
     */
    public void addFragmentWithoutBaseFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (existingFragment != null) {
            transaction.remove(existingFragment).commit();
            // Forces the removal to finish before the old view is detached and the new fragment is
            // added.
            getSupportFragmentManager().executePendingTransactions();
            View view = existingFragment.getView();
            FrameLayout parent = findViewById(R.id.container);
            parent.removeView(view);
        }
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        // The new fragment goes in its own transaction with the standard open transition.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * Requests an OTP for the number. On "0" or "4" it opens an OTP dialog whose confirm stores
     * the code and number in AppVNPT.OTP_DKTT and PHONE_DKTT, then opens CapNhatThongTinPreview.
     * "107" shows its own message, and any other code a generic one.
     */
    private void sendOTPDKTT(final String msisdn) {
        final DKTTSendOTPPostModel model = new DKTTSendOTPPostModel();
        // A null number sends nothing and shows no overlay.
        if (msisdn != null) {
            model.setMsisdn(msisdn);
            showLoadingWithout();
            apiService.postDKTTSendOTP(model).enqueue(new Callback<DKTTSendOTPModel>() {
                @Override
                public void onResponse(Call<DKTTSendOTPModel> call, Response<DKTTSendOTPModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideLoadingWithout();
                            if (response.body() != null) {
                                String errorCode = response.body().getErrorCode();
                                if (errorCode.equalsIgnoreCase("0")) {
                                    final Dialog dialogOTP = new Dialog(MainActivity.this,
                                            R.style.Theme_AppCompat_Dialog_Alert);
                                    dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogOTP.setCancelable(false);
                                    dialogOTP.setContentView(R.layout.dialog_alert_enter_otp);
                                    WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                                    lp.dimAmount = 0.6f;
                                    dialogOTP.getWindow().setAttributes(lp);
                                    dialogOTP.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                    RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                                    TextView tvXacNhan = dialogOTP.findViewById(R.id.tvXacNhan1);
                                    final EditText etOtp = dialogOTP.findViewById(R.id.etOtp);

                                    tvXacNhan.setText(String.format(getString(R.string.tv_nhap_ma_vua_nhan_duoc_voi_number),
                                            msisdn));

                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only an empty entry is rejected; any other text is
                                            // stored as the OTP.
                                            if (!etOtp.getText().toString().equals("")) {
                                                CapNhatThongTinPreview fragment = new CapNhatThongTinPreview();
                                                AppVNPT.OTP_DKTT = etOtp.getText().toString();
                                                AppVNPT.PHONE_DKTT = msisdn;
                                                addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                                dialogOTP.dismiss();
                                            } else {
                                                Toast.makeText(MainActivity.this, getString(R.string.tv_request_otp)
                                                        , Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    });
                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogOTP.dismiss();
                                        }
                                    });
                                    dialogOTP.show();
                                } else if (errorCode.equalsIgnoreCase("107")) {
                                    DialogUtils.showDialogMessage(MainActivity.this,
                                            getString(R.string.tv_otp_code_107),
                                            false, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                } else if (errorCode.equalsIgnoreCase("4")) {
                                    // "4" opens the same dialog only when the server sent a
                                    // message, and it leaves the layout's message view as it is
                                    // instead of the number prompt.
                                    if (response.body().getMessage() != null) {
                                        final Dialog dialogOTP = new Dialog(MainActivity.this,
                                                R.style.Theme_AppCompat_Dialog_Alert);
                                        dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogOTP.setCancelable(false);
                                        dialogOTP.setContentView(R.layout.dialog_alert_enter_otp);
                                        WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                                        lp.dimAmount = 0.6f;
                                        dialogOTP.getWindow().setAttributes(lp);
                                        dialogOTP.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                        RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                                        TextView tvXacNhan = dialogOTP.findViewById(R.id.tvMessage);
                                        final EditText etOtp = dialogOTP.findViewById(R.id.etOtp);

                                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!etOtp.getText().toString().equals("")) {
                                                    CapNhatThongTinPreview fragment = new CapNhatThongTinPreview();
                                                    AppVNPT.OTP_DKTT = etOtp.getText().toString();
                                                    AppVNPT.PHONE_DKTT = msisdn;
                                                    addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                                    dialogOTP.dismiss();
                                                } else {
                                                    Toast.makeText(MainActivity.this, getString(R.string.tv_request_otp),
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }
                                        });
                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogOTP.dismiss();
                                            }
                                        });
                                        dialogOTP.show();
                                    }
                                } else {
                                    DialogUtils.showDialogMessage(MainActivity.this,
                                            getString(R.string.tv_just_request),
                                            false, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<DKTTSendOTPModel> call, Throwable t) {
                    try {
                        Toast.makeText(MainActivity.this, getString(R.string.tv_loi_otp), Toast.LENGTH_SHORT).show();
                        hideLoadingWithout();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Checks SIM-change eligibility. "0" opens DangKyDoiSimFragment; another code shows the server
     * message in an OK alert when it is non-empty. The overlay is hidden on every reply and on
     * failure.
     */
    public void checkSim4GCondition() {
        AppVNPT.getInstance().sendEventLog("e_DoiSim4G");
        CommonPostModel model = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        showLoadingWithout();
        apiService.postCheckSim4G(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    DangKyDoiSimFragment fragment = new DangKyDoiSimFragment();
                                    addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                } else {
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                        DialogUtils.showDialogAlertOk(MainActivity.this, response.body().getMessage());
                                    }
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches the line's three IMSI values. If any is non-empty, the list screen gets them joined
     * by commas and also one by one: "A", "" and "" give "A,,". If all are empty the register
     * notice is shown. Any code other than "0" only hides the overlay.
     */
    public void checkMultiSimCondition() {
        AppVNPT.getInstance().sendEventLog("e_RegMultiSim");
        CommonPostModel model = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        showLoadingWithout();
        apiService.postCheckMultiSim(model).enqueue(new Callback<MultiSimQueryResponseModel>() {
            @Override
            public void onResponse(Call<MultiSimQueryResponseModel> call, Response<MultiSimQueryResponseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    // False only when all three are empty. A null value throws on
                                    // isEmpty, and the catch drops the reply with the overlay
                                    // already hidden.
                                    boolean hasMultiSim = response.body().getImsi1().isEmpty() && response.body().getImsi2().isEmpty() && response.body().getImsi3().isEmpty() ? false : true;
                                    if (hasMultiSim) {
                                        ListMultiSimFragment fragment = new ListMultiSimFragment();
                                        String imsi = response.body().getImsi1() + "," + response.body().getImsi2() + "," + response.body().getImsi3();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", imsi);
                                        bundle.putString("imsi1", response.body().getImsi1());
                                        bundle.putString("imsi2", response.body().getImsi2());
                                        bundle.putString("imsi3", response.body().getImsi3());
                                        fragment.setArguments(bundle);
                                        addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                    } else {
                                        setNotifyRegisterMultiSim(getString(R.string.message_alert_multi_sim));
                                    }
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MultiSimQueryResponseModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Checks EZCom eligibility through apiServiceNormal. On "0" it opens an OTP dialog whose
     * confirm calls changeToSimEZCom with the code and the msisdn argument; other codes show the
     * server message.
     */
    public void checkSimEZComCondition(final String msisdn) {
        AppVNPT.getInstance().sendEventLog("e_DoiSimEZCOM");
        CommonPostModel model = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        showLoadingWithout();

        apiServiceNormal.postCheckSimEZCom(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    // The server message is toasted first only when
                                    // CommonUtils.getNetworkType returns exactly "Mobile".
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("") && CommonUtils.getNetworkType(MainActivity.this).equals("Mobile")) {
                                        Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    final Dialog dialogOTP = new Dialog(MainActivity.this,
                                            R.style.Theme_AppCompat_Dialog_Alert);
                                    dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogOTP.setCancelable(false);
                                    dialogOTP.setContentView(R.layout.dialog_alert_enter_otp);
                                    WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                                    lp.dimAmount = 0.6f;
                                    dialogOTP.getWindow().setAttributes(lp);
                                    dialogOTP.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                    RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                                    TextView tvXacNhan = dialogOTP.findViewById(R.id.tvXacNhan1);
                                    etOtp = dialogOTP.findViewById(R.id.etOtp);

                                    tvXacNhan.setText(String.format(getString(R.string.tv_nhap_ma_vua_nhan_duoc_voi_number_ezcom),
                                            msisdn));

                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!etOtp.getText().toString().equals("")) {
                                                changeToSimEZCom(etOtp.getText().toString(), msisdn);
                                                dialogOTP.dismiss();
                                            } else {
                                                Toast.makeText(MainActivity.this, getString(R.string.tv_request_otp),
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    });
                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogOTP.dismiss();
                                        }
                                    });
                                    dialogOTP.show();
                                } else {
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                        DialogUtils.showDialogAlert(MainActivity.this, response.body().getMessage());
                                    }
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Submits the OTP. Any reply whose error code and message are both present shows that message,
     * whatever the code is.
     */
    private void changeToSimEZCom(String otp , String msisdn) {
        ChangeSIMEZcomPostModel changeSIMEZcomPostModel = new ChangeSIMEZcomPostModel();
        if (otp != null && !otp.equals("")) {
            changeSIMEZcomPostModel.setOtp(otp);
        }
        if (msisdn != null && !msisdn.equals("")) {
            changeSIMEZcomPostModel.setMsisdn(msisdn);
        }
        if (AppVNPT.API_SESSION_ID != null) {
            changeSIMEZcomPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        apiService.postChangeSimEZCom(changeSIMEZcomPostModel)
                .enqueue(new Callback<EZComResponseModel>() {
                    @Override
                    public void onResponse(Call<EZComResponseModel> call, Response<EZComResponseModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                hideLoadingWithout();
                                if (response.body() != null){
                                    hideLoadingWithout();
                                    if (response.body().getErrorCode() != null){
                                        if (response.body().getMessage() != null){
                                            DialogUtils.showDialogMessage(MainActivity.this,response.body().getMessage(), false, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });
                                        }
                                    } else {
                                        hideLoadingWithout();
                                    }
                                } else {
                                    hideLoadingWithout();
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        }catch (Exception  ex){}
                    }

                    @Override
                    public void onFailure(Call<EZComResponseModel> call, Throwable t) {
                        try {
                            hideLoadingWithout();
                        } catch (Exception ex){}
                    }
                });

    }
    /**
     * Static setter for the shared flag. The next navigation selection that passes the loading
     * guard reads it and clears it.
     */
    public static void backFromMenu(boolean isBackFromMenu) {
        back_from_menu = isBackFromMenu;
    }



    /**
     * Stores height and width of the default display, in pixels.
     */
    public void getDeviceWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Constants.DEVICE_HEIGHT = displayMetrics.heightPixels;
        Constants.DEVICE_WIDTH = displayMetrics.widthPixels;
    }
    /**
     * Fetches the membership rank and maps the server's label text to 0 to 5 for the menu and
     * toolbar. Labels are compared ignoring case, and any unknown label becomes 0.
     */
    private void getCarePlusRank(){
        // Without a number, only go on for a user logged in by mobile
        if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")){
            // Both AppVNPT.isLogin and the stored login flag must be set for this to go on.
            if (!AppVNPT.isLogin || !SharePref.read("isLogined", false)){
                return;
            }
            if (AppVNPT.isLogin || SharePref.read("isLogined", true)){
                if (! AppVNPT.LOGIN_TYPE_MOBILE){
                    return;
                }
            }
        }
        CommonPostModel commonPostModel = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null){
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        //Call rank API
        apiService.postRankVNPPlus(commonPostModel).enqueue(new Callback<RankVinaphonePlusModel>() {
            @Override
            public void onResponse(Call<RankVinaphonePlusModel> call, Response<RankVinaphonePlusModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")
                                && response.body().getResult() != null && response.body().getResult().getPoint() != null){
                            String vang_rank = response.body().getResult().getRank();
                            // The point value is stored before the label is read; a null label
                            // throws, and the catch keeps the old rank.
                            AppVNPT.CARE_PLUS_POINT = response.body().getResult().getPoint();

                            if(vang_rank.equalsIgnoreCase("Thân Thiết"))AppVNPT.CARE_PLUS_RANK = 1;
                            else if(vang_rank.equalsIgnoreCase("Bạc"))AppVNPT.CARE_PLUS_RANK = 2;
                            else if(vang_rank.equalsIgnoreCase("Vàng"))AppVNPT.CARE_PLUS_RANK = 3;
                            else if(vang_rank.equalsIgnoreCase("Thuê bao chưa đăng ký hội viên"))AppVNPT.CARE_PLUS_RANK = 0;
                            else if(vang_rank.equalsIgnoreCase("Kim cương"))AppVNPT.CARE_PLUS_RANK = 4;
                            else if(vang_rank.equalsIgnoreCase("TiTan"))AppVNPT.CARE_PLUS_RANK = 5;
                            else AppVNPT.CARE_PLUS_RANK = 0;

                            // Pushes point and rank to the header; the menu reads CARE_PLUS_RANK
                            // the next time it opens.
                            updateToolbar();
                        }
                    } else {
                        response.code();
                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<RankVinaphonePlusModel> call, Throwable t) {
            }
        });
    }

    /**
     * Logout counts as done on any successful reply with a body, whatever its error code. It
     * resets the session through AppVNPT.logoutResetSession, finishes this screen and opens login.
     * Other outcomes show the failure text.
     */
    public void logOutSession(){
        showLoadingWithout();
        CommonPostModel commonPostModel = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        apiService.postLogOutSession(commonPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    hideLoadingWithout();
                    if (response.isSuccessful()){
                        if (response.body() != null){
                            AppVNPT.logoutResetSession();
                            finish();
                            Intent it = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(it);
                        } else {
                            Toast.makeText(MainActivity.this,getString(R.string.tv_dang_xuat_failed),Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.this,getString(R.string.tv_dang_xuat_failed),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                    Toast.makeText(MainActivity.this,getString(R.string.tv_dang_xuat_failed),Toast.LENGTH_SHORT).show();
                }catch (Exception ex){}
            }
        });
    }


    /**
     * Sets AppVNPT.isStaffVNPT from error code "0" and sets isFirstTimeLoading on any successful
     * reply with a body. HTTP errors and failures reset it to false.
     */
    public void checkStaffVNPT(){
        CommonPostModel commonPostModel = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null){
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postCheckStaffVNPT(commonPostModel).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                try {
                    // Nếu nhân viên vnpt có errorcode = 0
                    if (response.isSuccessful()){
                        if (response.body() != null){
                            isFirstTimeLoading = true;
                            if (response.body().getErrorCode().equalsIgnoreCase("0"))
                                AppVNPT.isStaffVNPT = true;
                            else AppVNPT.isStaffVNPT = false;
                        }
                    } else {
                        isFirstTimeLoading = false;
                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
                isFirstTimeLoading = false;
            }
        });
    }

    /**
     * Sends the device model and the current FCM token with the session; the reply is not used.
     * getToken can return null before Firebase has issued a token, and that null is sent as is.
     */
    private void updateFCMToken(){
        UpdateFCMTokenModel updateFCMTokenModel = new UpdateFCMTokenModel();
        if (AppVNPT.API_SESSION_ID != null){
            updateFCMTokenModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        updateFCMTokenModel.setDeviceInfo(Build.MODEL);
        updateFCMTokenModel.setFcmToken(FirebaseInstanceId.getInstance().getToken());
        apiService.postUpdateFCMToken(updateFCMTokenModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body() != null ){
                        }
                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    /**
     * Sends one of three methods for the switch. ir_check_activated makes the switch match the
     * server state, and ir_register or ir_deregister toast the outcome. Status "405" shows a
     * message whose OK flips the switch back. A missing body or an HTTP error flips it back at
     * once, and a failed call turns it off.
     */
    private void getCVQTConfiguration(final String serviceMethod , String rxId){

        DangKyHuyIRRXPostModel keyCVTQPostModel = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            keyCVTQPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (serviceMethod != null){
            keyCVTQPostModel.setServiceMethod(serviceMethod);
        }
        if (rxId != null){
            keyCVTQPostModel.setRxId(rxId);
        }
        if (AppVNPT.API_MSISDN != null){
            keyCVTQPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postDangKyHuyIRRX(keyCVTQPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body() != null ){
                            // Both "200" and "200.0" count as success here and in the register
                            // and deregister branches below.
                            if (response.body().getStatusCode().equalsIgnoreCase("200.0")
                                    || response.body().getStatusCode().equalsIgnoreCase("200")){
                                if (serviceMethod.equalsIgnoreCase("ir_check_activated")){
                                    if (response.body().getResult().isActive()) {
                                        // The flag is set only when the state will actually
                                        // change: setChecked with the current value fires no
                                        // listener, so an unused flag would swallow the user's
                                        // next flip.
                                        if (!switchCompat.isChecked())isToogledProgrammatically = true;
                                        switchCompat.setChecked(true);
                                    }
                                    else {
                                        if (switchCompat.isChecked()) isToogledProgrammatically = true;
                                        switchCompat.setChecked(false);
                                    }
                                }
                                else if (serviceMethod.equals("ir_register")){
                                    if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0"))){
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_dang_ky_thanh_cong), Toast.LENGTH_SHORT).show();
                                    } else {
                                        isToogledProgrammatically = true;
                                        switchCompat.setChecked(false);
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else if (serviceMethod.equals("ir_deregister")){
                                    if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equals("200.0"))){
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_huy_thanh_cong), Toast.LENGTH_SHORT).show();
                                    } else {
                                        isToogledProgrammatically = true;
                                        switchCompat.setChecked(true);
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_huy_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else if (response.body().getStatusCode().equalsIgnoreCase("405")){
                                DialogUtils.showDialogMessage(MainActivity.this,getString(R.string.tv_thue_bao_khong_du_dk_roaming),true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isToogledProgrammatically = true;
                                        switchCompat.toggle();
                                    }
                                });
                            }
                        } else {
                            isToogledProgrammatically = true;
                            switchCompat.toggle();
                        }
                        // Cleared after each handled reply, so a flag set above but not consumed
                        // by the listener does not linger.
                        isToogledProgrammatically = false;
                    } else {
                        isToogledProgrammatically = true;
                        switchCompat.toggle();
                        isToogledProgrammatically = false;
                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                try {
                    // A failed call always shows the switch as off, whichever method was sent.
                    isToogledProgrammatically = true;
                    switchCompat.setChecked(false);
                    isToogledProgrammatically = false;
                }catch (Exception ex){}
            }
        });
    }

    public void onBackPressChild() {
        isShowingChild = true;
    }

    /**
     * EventBus handler: each CountNotification refetches the badge count.
     */
    @Subscribe
    public void readNotification(CountNotification countNotification){
        initNotificationCount("COUNT");
    }
    /**
     * Moves the pager to page 1 for any ChangeTabModel event.
     */
    @Subscribe
    public void changeTab(ChangeTabModel changeTabModel){
        if (container_pager != null){
            container_pager.setCurrentItem(1);
        }
    }
    /**
     * Keeps the new link in AppVNPT.AVATAR; UploadAvartar posts this event after a successful
     * upload.
     */
    @Subscribe
    public void uploadAvatar(com.ralrivo.myvinaphone.activities.eventbus.UploadAvartar uploadAvartar){
        AppVNPT.AVATAR = uploadAvartar.getAvatarLink();
    }
    /**
     * Subscribes to plain String events, so every String posted on the default bus reaches it.
     * Only "GOI_CUOC_NAVI", in any case, moves to page 1 and records navDichVu as the current
     * page.
     */
    @Subscribe
    public void updateBottomNav(String data){
        if(data.equalsIgnoreCase("GOI_CUOC_NAVI")){
            container_pager.setCurrentItem(1);
            updateCurrentPage(R.id.navDichVu);
        }
    }

    // Normal upload file
    public String uploadAvatar(Uri fileUri){
        // Blocking multipart upload of the session, the image file at the URI's path, and a
        // millisecond-based file name. It returns the response text, or null on an I/O error, and
        // must run off the main thread, as UploadAvartar does.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("session",AppVNPT.API_SESSION_ID)
                .addFormDataPart("file", System.currentTimeMillis()+".png",
                        RequestBody.create(MEDIA_TYPE_PNG, new File(fileUri.getPath())))
                .addFormDataPart("fileName", ""+(System.currentTimeMillis()))
                .build();

        Request request = new Request.Builder()
                .header("upload", "true ")
                .url("https://api.carrier.example/mapi/services/upload_avatar")
                .post(requestBody)
                .build();

        try {
            // string() reads the whole response body into memory.
            return client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads one package by id and opens its detail screen with a one-item list at position 0. An
     * unsuccessful reply shows the busy message. The overlay shown at the start is hidden on every
     * path, exceptions included.
     */
    private void getDetailPackage(String packageId){
        showLoadingWithout();
        ServiceDetailItemPostModel post = new ServiceDetailItemPostModel();
        post.setPackageId(packageId);
        AppVNPT.API_MY_VNPT.postDetailPackage(post).enqueue(new Callback<ServiceDetailIPackageItemModel>() {
            @Override
            public void onResponse(Call<ServiceDetailIPackageItemModel> call, Response<ServiceDetailIPackageItemModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body().getResult() != null){
                            ServiceDetailListModel.ServiceDetailListModelResult item = response.body().getResult();
                            ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> list = new ArrayList<>();
                            list.add(item);
                            if (
                                    !item.getPackageType().equalsIgnoreCase("2")
                                    && !item.getPackageType().equalsIgnoreCase("12")
                                    && !item.getPackageType().equalsIgnoreCase("3")
                                    && !item.getPackageType().equalsIgnoreCase("10")
                                    && !item.getPackageType().equalsIgnoreCase("19")
                                    && !item.getPackageType().equalsIgnoreCase("4")
                                    && !item.getPackageType().equalsIgnoreCase("18")
                                    && !item.getPackageType().equalsIgnoreCase("17")
                                    && !item.getPackageType().equalsIgnoreCase("20")
                                    && !item.getPackageType().equalsIgnoreCase("5")
                                    && !item.getPackageType().equalsIgnoreCase("6")
                            )
                            {
                                item.getPackageType().equalsIgnoreCase("7");
                            }
                            // Every package type opens the same detail screen
                            Bundle bundle = new Bundle();
                            // numberTab is the list size, so always 1 here.
                            bundle.putInt("numberTab", list.size());
                            bundle.putSerializable("detail_item_service", list);
                            bundle.putInt("item_position_service", 0);
                            ServiceDetailItemFragment serviceDetailItemFragment = new ServiceDetailItemFragment();
                            serviceDetailItemFragment.setArguments(bundle);
                            addFragment(serviceDetailItemFragment, AnimationType.Horizontal, true);
                        }
                    } else {
                        Log.d(TAG, "Failed: " + response.errorBody());
                        Toast.makeText(MainActivity.this,R.string.tv_he_thong_ban,Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingWithout();
                }catch (Exception ex){
                    hideLoadingWithout();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailIPackageItemModel> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }

    /**
     * Sends the session, number, version, device id, OS and the stored "tra_sau" value (default
     * "0"), then shows the dialog matching popupType. With staff true, the sim4G check type is
     * added. Without READ_PHONE_STATE granted, the method returns before any request.
     */
    private void checkShowPopUp(boolean staff) {
        PopUpPostModel popUpPostModel = new PopUpPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals(""))
            popUpPostModel.setSession(AppVNPT.API_SESSION_ID);
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals(""))
            popUpPostModel.setMsisdn(AppVNPT.API_MSISDN);
        String version = "";
        try {
            // Dots are removed from the version name, so "3.2.1" becomes "321".
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            version = version.replaceAll("\\.", "");
        }
        catch (Exception e){}
        String deviceID = "";
        try {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return;
            deviceID = WelcomeApplication.getDeviceId(MainActivity.this);
        }
        catch (Exception e){}
        if(staff)
            popUpPostModel.setCheckType("sim4G");
        popUpPostModel.setOs("Android");
        popUpPostModel.setDeviceId(deviceID);
        popUpPostModel.setVersion(version);
        popUpPostModel.setSubType(SharePref.read("tra_sau","0"));

        apiService.postShowPopUp(popUpPostModel).enqueue(new Callback<PopUpReponseModel>() {
            @Override
            public void onResponse(Call<PopUpReponseModel> call, final Response<PopUpReponseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        // Each popupType is tested on its own. "sim4G", "force_update", "SMART1"
                        // and "inform_update" must match case included; "inform", "PACKAGE" and
                        // "ADS" ignore case.
                        if (response.body() != null && response.body().getError() != null && response.body().getError().equals("0")) {
                            String popupType = response.body().getPopupType();
                            if (popupType.equals("sim4G")) {// đăng ký sim 4G
                                DialogUtils.showDialogBanner(MainActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DangKyDoiSimFragment dangKyDoiSimFragment = new DangKyDoiSimFragment();
                                        addFragmentWithoutBaseFragment(dangKyDoiSimFragment, dangKyDoiSimFragment.getClass().getName());
                                    }
                                }, response.body().getMessage(), 1, null);

                            }
                            if (popupType.equals("force_update")) {//bắt buộc cập nhật
                                // The force-update dialog passes false where inform_update passes
                                // true; both buttons open the app's store page.
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, getString(R.string.tv_update_version), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.ralrivo.myvinaphone")));
                                    }
                                }, "");
                            }

                            if (popupType.equals("SMART1")) {
                                DialogUtils.showDialogBanner(MainActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getDetailPackage("10102");
                                        AppVNPT.getInstance().logEvent("ĐĂNG KÝ GÓI SMART0","SMART-OK");
                                    }
                                }, response.body().getMessage(), 2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppVNPT.getInstance().logEvent("ĐĂNG KÝ GÓI SMART0","SMART-CANCEL");
                                    }
                                });
                            }
                            if (popupType.equalsIgnoreCase("inform")) {
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, response.body().getMessage(), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }, response.body().getTitle());
                            }
                            Log.d("abcd","popupType"+popupType);
                            if (popupType.equalsIgnoreCase("PACKAGE")) {
                                Log.d("abcd",popupType);
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, response.body().getMessage(), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }, getString(R.string.tv_thong_bao));
                            }
                            if (popupType.equalsIgnoreCase("ADS")) {
                                DialogUtils.showPopupBanner(
                                        response.body().getImage(),
                                        MainActivity.this,
                                        response.body().getTitle(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                {
                                                    // popup_code picks the action: 1 opens the news
                                                    // list, 2 and 3 post ChangeTabModel(0), 4 posts
                                                    // ChangeTabModel(1), 5 opens bill payment, 6 opens
                                                    // top-up, 7 opens the hyperlink in a web view, 8
                                                    // selects tab 3. Anything else does nothing.
                                                    String popup_code = response.body().getPopup_code();
                                                    if (popup_code != null) {
                                                        switch (popup_code) {
                                                            case "1":
                                                                NewsListDetailFragment newsListDetailFragment = new NewsListDetailFragment();
                                                                addFragment(newsListDetailFragment, AnimationType.Horizontal, true);
                                                                break;
                                                            case "2":
                                                            case "3":
                                                                EventBus.getDefault().post(new ChangeTabModel(0));
                                                                break;
                                                            case "4":
                                                                EventBus.getDefault().post(new ChangeTabModel(1));
                                                                break;
                                                            case "5":
                                                                FenbeNoSdkManager.getInstance().openThanhToanCuoc(getApplicationContext(), null, null, MainActivity.class);
                                                                break;
                                                            case "6":
                                                                FenbeNoSdkManager.getInstance().napTien(getApplicationContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                                                                break;
                                                            case "7":
                                                                WebViewCommon webViewCommon = WebViewCommon.newInstance(response.body().getHyperlink(), "web");
                                                                addFragment(webViewCommon, AnimationType.Horizontal, true);
                                                                break;
                                                            case "8":
                                                                navToTab(3);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            }

                            if (popupType.equals("inform_update")) {
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, getString(R.string.tv_update_version), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.ralrivo.myvinaphone")));
                                    }
                                }, "");
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PopUpReponseModel> call, Throwable t) {
            }
        });
    }

    /**
     * Selects by item index, not by id.
     */
    public void navToTab(int tab) {
        bottomNavigation.setCurrentItem(tab);
    }

    public void updateToolbar() {
        mRlHeaderMain.updateInfo(AppVNPT.CARE_PLUS_POINT,AppVNPT.CARE_PLUS_RANK);
    }

    /**
     * Same as updateToolbar, then asks the header to load its content again.
     */
    public void reloadToolbar(){
        mRlHeaderMain.updateInfo(AppVNPT.CARE_PLUS_POINT, AppVNPT.CARE_PLUS_RANK);
        mRlHeaderMain.loadContent();
    }
    public ToolBar getmRlHeaderMain() {
        return mRlHeaderMain;
    }

    /**
     * Only the exact title "switch account" resets to page 0 and hides the back arrow.
     */
    @Subscribe
    public void onUpdateHomePage(HomeAccount changeAccountCode) {
        if ("switch account".equals(changeAccountCode.getTitle())) {
            container_pager.setCurrentItem(0);
            mRlHeaderMain.setShowBack(false);
        }
    }

    public void changeMenuButtonDrawer(boolean backABUp) {

    }

    public int getContainer() {
        return R.id.container;
    }

    @Override
    public void networkAvailable() {


    }

    /**
     * Uploads in the background and reports on the main thread. error_code "0" posts the avatar
     * link through EventBus and toasts the message, any other code only toasts, and a null or
     * non-JSON reply toasts the failure text.
     */
    class UploadAvartar extends AsyncTask<Uri, Void, String> {

        @Override
        protected String doInBackground(Uri... uris) {
            uploadAvatar(uris[0]);
            return  uploadAvatar(uris[0]);
        }

        @Override
        protected void onPostExecute(String url) {
            Log.d("abcd","result:"+url);
            try {
                JSONObject jsonObject = new JSONObject(url);
                String error_code = jsonObject.getString("error_code");
                String message = jsonObject.getString("message");
                if (error_code.equalsIgnoreCase("0")){
                    String avatar_link = jsonObject.getString("avatar_link");
                        EventBus.getDefault().post(new com.ralrivo.myvinaphone.activities.eventbus.UploadAvartar(avatar_link));
                    Toast.makeText(MainActivity.this,message,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(MainActivity.this,message,Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                Toast.makeText(MainActivity.this,getResources().getString(R.string.sUpdateAvatarFail),Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Handles the clicks on the items of the drop-down menu popup.
    public class WidgetAction implements View.OnClickListener {
        /**
         * View id this listener was made for; onClick switches on it rather than on the tapped
         * view.
         */
        private int actionId;


        public WidgetAction(int id) {
            actionId = id;

        }

        /**
         * Most entries follow one pattern. A logged-out user gets the menu closed and, 300 ms
         * later, the login prompt. A logged-in user gets page_select_from_menu set, the counter
         * raised and the screen opened, with the menu closed 300 ms later.
         */
        @Override
        public void onClick(View view) {
            switch (this.actionId) {
                case R.id.btnApps:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    ApplicationFragment appFragment = ApplicationFragment.newInstance(currentNav);
                    String appTag = appFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(appFragment, appTag);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                // The OTP is requested first; the info-update screen opens only after its dialog
                // is confirmed.
                case R.id.btnCapNhatTTTB:
                    if (sessionId.equals("") || !isLoggedIn) {
                        page_select_from_menu = true;
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        sendOTPDKTT(AppVNPT.API_MSISDN);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;
                // Opens without closing the menu and without touching the menu counters.
                case R.id.btnLantoa:
                    QuanLyLanToaFragment fragment = new QuanLyLanToaFragment();
                    String fmTag = fragment.getClass().getName();
                    addFragmentWithoutBaseFragment(fragment, fmTag);
                    break;
                // Marks a menu screen without raising the counter.
                case R.id.btn_about:

                    page_select_from_menu = true;
                    AboutFragment aboutFragment = new AboutFragment();
                    String about = aboutFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(aboutFragment, about);
                    new Handler().postDelayed(() -> {
                        popupWindow.dismiss();
                    }, 300);
                    break;
                case R.id.btnDoiSim:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        checkSim4GCondition();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }

                    break;
                // Closes the menu at once rather than after 300 ms.
                case R.id.btnMultiSim:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        checkMultiSimCondition();
                        popupWindow.dismiss();
                    }

                    break;
                case R.id.btnDoiSimEZcom:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        // Only when the stored "tra_sau" is "0"; any other value shows the
                        // tv_ezcom_tra_truoc message and leaves the menu open.
                        if (SharePref.read("tra_sau", "").equals("0")) {
                            page_select_from_menu = true;
                            page_select_from_menu_amount++;
                            checkSimEZComCondition(AppVNPT.API_MSISDN);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popupWindow.dismiss();
                                }
                            }, 300);
                        } else {
                            DialogUtils.showDialogMessage(MainActivity.this, getString(R.string.tv_ezcom_tra_truoc), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }

                    }
                    break;
                case R.id.btnDoiSo:
                    // A chooser dialog picks between the two convert screens by the tapped view
                    // id; neither raises the counter.
                    DialogUtils.showDialogSIM(MainActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            int id = clickedView.getId();
                            if (id == R.id.tvDoiBoNho) {
                                page_select_from_menu = true;
                                ConvertPhoneNumberFragment convertFragment = new ConvertPhoneNumberFragment();
                                addFragmentWithoutBaseFragment(convertFragment, convertFragment.getClass().getName());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupWindow.dismiss();
                                    }
                                }, 300);
                            } else if (id == R.id.tvDoiSIM) {
                                page_select_from_menu = true;
                                ConvertPhoneNumberSIMFragment convertSimFragment = new ConvertPhoneNumberSIMFragment();
                                addFragmentWithoutBaseFragment(convertSimFragment, convertSimFragment.getClass().getName());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupWindow.dismiss();
                                    }
                                }, 300);
                            }
                        }
                    });
                    break;
                case R.id.btnDoiSoGiuSim:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        DoiSoGiuSimMain doiSoGiuSimMain = DoiSoGiuSimMain.newInstance(currentNav);
                        String doiSoGiuSim = doiSoGiuSimMain.getClass().getName();
                        addFragmentWithoutBaseFragment(doiSoGiuSimMain, doiSoGiuSim);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnQRCode:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    checkCameraPermission(MainActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnWebViewMyTV:
                    page_select_from_menu = true;
                    WebViewListAcceptMyTVFragment web = new WebViewListAcceptMyTVFragment();
                    String appTag1 = web.getClass().getName();
                    addFragmentWithoutBaseFragment(web, appTag1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnNews:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    NewsListDetailFragment newsListDetailFragment = new NewsListDetailFragment();
                    String newsTag = newsListDetailFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(newsListDetailFragment, newsTag);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnRoaming:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    RoamingFragment roamingFragment = RoamingFragment.newInstance(currentNav);
                    String roaming = roamingFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(roamingFragment, roaming);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnDieuKhoan:
                    // Here both the close and the opening happen inside the delayed task.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                            WebViewCommon web = WebViewCommon.newInstance("https://app.example/faq/dieu-khoan.html", "dieukhoan");
                            addFragment(web, AnimationType.Horizontal, true);
                        }
                    }, 300);
                    break;
                case R.id.btnCuocRoaming:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        CuocNongRoamingFragment cuocNong = new CuocNongRoamingFragment();
                        String tag = cuocNong.getClass().getName();
                        addFragmentWithoutBaseFragment(cuocNong, tag);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnNotificationSetting:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        NotificationSettingFragment notificationSettingFragment = new NotificationSettingFragment();
                        addFragment(notificationSettingFragment, AnimationType.Horizontal, true);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }


                    break;
                case R.id.btnPhanAnhClm:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        BaoCaoChatLuongMangFragment raReportFragment = BaoCaoChatLuongMangFragment.newInstance(currentNav);
                        String raReport = raReportFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(raReportFragment, raReport);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(() -> setNotifyRequired(getString(R.string.tv_not_login_yet)), 300);
                    }
                    break;

                case R.id.btnPhanAnhKhac:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        BaoCaoChatLuongKhacFragment RAKhacFragment = BaoCaoChatLuongKhacFragment.newInstance(currentNav);
                        String raOtherFragment = RAKhacFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(RAKhacFragment, raOtherFragment);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(() -> setNotifyRequired(getString(R.string.tv_not_login_yet)), 300);
                    }
                    break;

                case R.id.btnPhanAnhCuaToi:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        DanhSachBaoCaoCLM danhSachBaoCaoCLM = DanhSachBaoCaoCLM.newInstance(currentNav);
                        String undeveloped = danhSachBaoCaoCLM.getClass().getName();
                        addFragmentWithoutBaseFragment(danhSachBaoCaoCLM, undeveloped);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(() -> setNotifyRequired(getString(R.string.tv_not_login_yet)), 300);
                    }

                    break;

                case R.id.btnHistory:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        HistoryFragment history = HistoryFragment.newInstance(currentNav);
                        String histag = history.getClass().getName();
                        addFragmentWithoutBaseFragment(history, histag);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnHistoryNapThe:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        HistoryNapTheFragment historyNapTheFragment = HistoryNapTheFragment.newInstance(currentNav);
                        String name = historyNapTheFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(historyNapTheFragment, name);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnHotbill:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        HotbillFragment hotBillFragment = HotbillFragment.newInstance(currentNav);
                        String hotbill = hotBillFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(hotBillFragment, hotbill);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnRateApp:
                    DialogUtils.showDialogRateApp(MainActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btn_store_address:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    StoreAddressFragment storeFragment = new StoreAddressFragment();
                    String store = storeFragment.getClass().getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    bundle.putInt("navId", currentNav);
                    storeFragment.setArguments(bundle);
                    addFragmentWithoutBaseFragment(storeFragment, store);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;

                case R.id.btnSelfPack:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        ListGoiCuocTuTaoFragment packageFragment = ListGoiCuocTuTaoFragment.newInstance(currentNav);
                        String pack = packageFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(packageFragment, pack);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }

                    break;

                case R.id.btnFamily:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        FamilyPackageFragment familyPackageFragment = FamilyPackageFragment.newInstance(currentNav);
                        String familyPackage = familyPackageFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(familyPackageFragment, familyPackage);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }

                    break;
                case R.id.btnChangePass:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                        addFragment(changePasswordFragment, AnimationType.Horizontal, true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;

                case R.id.btnThanhToan:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
                    addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;


                // Same collapse-and-close steps as the dismiss branch of showPopupMenuBottom.
                case R.id.exit_menu:
                    if (clicked_phan_anh) {
                        popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(-180);
                        popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.GONE);
                    }
                    if (clicked_setting) {
                        popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(-180);
                        popupView.findViewById(R.id.list_setting_action).setVisibility(View.GONE);
                    }
                    if (clicked_cvqt) {
                        popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(-180);
                        popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.GONE);
                    }
                    if (clicked_support) {
                        popupView.findViewById(R.id.ic_support_status).animate().rotationBy(-180);
                        popupView.findViewById(R.id.list_support_action).setVisibility(View.GONE);
                    }
                    clicked_history = clicked_phan_anh = clicked_setting = clicked_cvqt = clicked_support = false;
                    popupWindow.dismiss();
                    System.err.println("-----------------backstack count==" + mFragmentManager.getBackStackEntryCount());
                    if (mFragmentManager.getBackStackEntryCount() == 0) {
                        updateTabItemSelected(currentPage);
                    } else {
                        if (!page_select_from_menu) {
                            updateTabItemSelected(currentPage);
                        }
                    }
                    break;

                case R.id.quan_ly_tk:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(currentNav);
                        String account = manageAccountFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(manageAccountFragment, account);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;
                case R.id.btn_faq:
                    page_select_from_menu = true;
                    FAQFragmentMenu fAQFragmentMenu = new FAQFragmentMenu();
                    String faq = fAQFragmentMenu.getClass().getName();
                    addFragmentWithoutBaseFragment(fAQFragmentMenu, faq);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;

                // Logged in, it asks for confirmation and then calls logOutSession; otherwise it
                // opens the login screen.
                case R.id.tvManageSession:
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoggedIn) {
                                DialogUtils.showDialogBeforeAddWithMessageBlue(MainActivity.this, getString(R.string.tv_ask_log_out), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getId() == R.id.rlButtonLogin) {
                                            logOutSession();
                                        }
                                    }
                                });
                            } else {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        }
                    }, 300);

                    break;

                // Falls through, so both contract entries run the same check.
                case R.id.btnSignContract:


                case R.id.btnCreateContract:
                    if (!sessionId.equals("") && isLoggedIn) {
                        popupWindow.dismiss();
                        // Subscriber info check. With error code 0, subtype other than 0 or
                        // personal info failing Utils.checkSub each show a toast. A response with
                        // no body shows its HTTP message, and a failed call is only logged.
                        apiService.getSubInfo(new LoginMsisdn(sessionId,msisdnLogin)).enqueue(new Callback<SubInfoResponse>() {
                            @Override
                            public void onResponse(Call<SubInfoResponse> call, Response<SubInfoResponse> response) {
                                if (response != null){
                                    if (response.body() != null){
                                        if (response.body().getErrorCode() == 0){
                                            SubInfoResponse subInfoResponse = response.body();
                                            if (subInfoResponse.getResult()!=null){
                                                SubInfoResult subInfoResult = subInfoResponse.getResult().getResult();
                                                if (subInfoResult.getSubtype()==0) {
                                                    if (Utils.checkSub(subInfoResult.getPersonalInfo())) {

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                            }
                                                        }, 300);

                                                    }else
                                                    Toast.makeText(MainActivity.this, "Thuê bao chưa chuẩn hóa TTTB theo NĐ 49. Mời KH ra điểm giao dịch của ExampleTel để thay đổi TTTB.", Toast.LENGTH_SHORT).show();
                                                }
                                                else Toast.makeText(MainActivity.this, "Thuê bao không đủ điều kiện để tạo hợp đồng.", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    } else {
                                        Toast.makeText(MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SubInfoResponse> call, Throwable t) {
                                Log.d("ContractCheck", t.getLocalizedMessage());
                            }
                        });
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }


                    break;

                case R.id.btnSoDangGiu:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        SoDangGiuFragment soDangGiuFragment = new SoDangGiuFragment();
                        addFragment(soDangGiuFragment, AnimationType.Horizontal, true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;

                case R.id.canhan:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        PersonalInfoFragment editPersonInfoFragment = PersonalInfoFragment.newInstance();
                        String editpersoninfo = editPersonInfoFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(editPersonInfoFragment, editpersoninfo);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;

                // Group toggles work the same way. Opening rotates the arrow 180°, shows the list
                // with slide_down and highlights the header. Closing rotates it back, plays
                // slide_up and hides the list 300 ms later, once the animation has had time to
                // play.
                case R.id.btnGroupSetting:
                    int degree_setting = 180;
                    if (clicked_setting == false) {
                        popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(degree_setting);
                        popupView.findViewById(R.id.list_setting_action).setVisibility(View.VISIBLE);
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_setting_action).setAnimation(bottomUp);
                        popupView.findViewById(R.id.rlSetting).setBackground(getDrawable(R.drawable.menu_header_bg_new));


                        // Posted so the scroll runs after layout has measured the newly shown
                        // list.
                        scrlMain.post(new Runnable() {
                            @Override
                            public void run() {
                                scrlMain.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });

                    } else {
                        degree_setting = degree_setting * -1;
                        popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(degree_setting);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_setting_action).setAnimation(bottomDown);
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_setting_action).setVisibility(View.GONE), 300);
                        popupView.findViewById(R.id.rlSetting).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));

                    }
                    clicked_setting = !clicked_setting;
                    break;
                case R.id.btnGroupSupport:
                    int degree_support = 180;
                    if (clicked_support == false) {
                        popupView.findViewById(R.id.ic_support_status).animate().rotationBy(degree_support);
                        popupView.findViewById(R.id.list_support_action).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.rlSupportGroup).setBackground(getDrawable(R.drawable.menu_header_bg_new));
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_support_action).setAnimation(bottomUp);
                    } else {
                        degree_support = degree_support * -1;
                        popupView.findViewById(R.id.ic_support_status).animate().rotationBy(degree_support);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_support_action).setAnimation(bottomDown);
                        popupView.findViewById(R.id.rlSupportGroup).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_support_action).setVisibility(View.GONE), 300);
                    }
                    clicked_support = !clicked_support;
                    break;
                case R.id.btnGroupPhanAnh:
                    int degree_phan_anh = 180;
                    if (clicked_phan_anh == false) {
                        popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(degree_phan_anh);
                        popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.VISIBLE);
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_phan_anh_action).setAnimation(bottomUp);
                        popupView.findViewById(R.id.rlPhanAnhCLM).setBackground(getDrawable(R.drawable.menu_header_bg_new));
                    } else {
                        degree_phan_anh = degree_phan_anh * -1;
                        popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(degree_phan_anh);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_phan_anh_action).setAnimation(bottomDown);
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.GONE), 300);
                        popupView.findViewById(R.id.rlPhanAnhCLM).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));
                    }
                    clicked_phan_anh = !clicked_phan_anh;
                    break;
                case R.id.btnGroupCVQT:
                    int degree_cvqt = 180;
                    if (clicked_cvqt == false) {
                        popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(degree_cvqt);
                        popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.VISIBLE);
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_cvqt_action).setAnimation(bottomUp);
                        popupView.findViewById(R.id.rlCVQT).setBackground(getDrawable(R.drawable.menu_header_bg_new));

                        // Opening the CVQT group asks the server for the current state so the
                        // switch matches it.
                        if (switchCompat != null) {
                            getCVQTConfiguration("ir_check_activated", null);
                        }

                    } else {
                        degree_cvqt = degree_cvqt * -1;
                        popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(degree_cvqt);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_cvqt_action).setAnimation(bottomDown);
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.GONE), 300);
                        popupView.findViewById(R.id.rlCVQT).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));

                    }
                    clicked_cvqt = !clicked_cvqt;
                    break;
                case R.id.btnGroupInfo:
                    int degree_info = 180;
                    if (clicked_history == false) {
                        popupView.findViewById(R.id.ic_info_status).animate().rotationBy(degree_info);
                        popupView.findViewById(R.id.list_info_action).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.rlInfoGroup).setBackground(getDrawable(R.drawable.menu_header_bg_new));
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_info_action).setAnimation(bottomUp);
                    } else {
                        degree_info = degree_info * -1;
                        popupView.findViewById(R.id.ic_info_status).animate().rotationBy(degree_info);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_info_action).setAnimation(bottomDown);
                        popupView.findViewById(R.id.rlInfoGroup).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_info_action).setVisibility(View.GONE), 300);
                    }
                    clicked_history = !clicked_history;
                    break;
                // The menu closes 300 ms later while the confirm dialog is already up. On confirm,
                // the language and country are stored and AppVNPT.onChangeLang applies the new
                // locale.
                case R.id.lang_en:
                    AppVNPT.getInstance().sendEventLog("eCaiDat_NgonNgu");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    DialogUtils.showDialogBeforeAddWithMessageBlue(MainActivity.this, getResources().getString(R.string.sChangeLanguage), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.rlButtonLogin) {
                                SharePref.write("setting_lang", "en");
                                SharePref.write("setting_country", "US");
                                AppVNPT.onChangeLang(new Locale("en", "US"), MainActivity.this, true);
                            }
                        }
                    });
                    break;
                case R.id.lang_vi:
                    AppVNPT.getInstance().sendEventLog("eCaiDat_NgonNgu");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    DialogUtils.showDialogBeforeAddWithMessageBlue(MainActivity.this, getResources().getString(R.string.sChangeLanguage), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.rlButtonLogin) {
                                SharePref.write("setting_lang", "vi");
                                SharePref.write("setting_country", "VN");
                                AppVNPT.onChangeLang(new Locale("vi", "VN"), MainActivity.this, true);
                            }
                        }
                    });
                    break;

            }
        }
    }
}

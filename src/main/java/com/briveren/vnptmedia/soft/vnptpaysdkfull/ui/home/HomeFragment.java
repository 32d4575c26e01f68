/*
 * Builds the wallet home screen hosted by HomeActivity. It shows a collapsing header with the
 * balance, the avatar and four quick-action tabs, plus a bottom navigation bar. Below that sit
 * service grids and banner carousels that are generated at runtime from a service-configuration
 * JSON kept in the session. onCreateView renders any cached configuration first;
 * GetConfigVersionTask then asks the server for the current version, and when it is newer or
 * nothing is cached, GetConfigTask downloads the configuration, stores it and rebuilds the grids
 * through setupServiceUI. setupServiceUI also consumes one-shot launch state (a promotion step, a
 * payment reminder, a pending notification) taken from the fragment arguments and static Constants
 * fields, and clears each after use. Screens that need login open WelcomeActivity with the
 * target's request code, and onActivityResult passes that code to continueRequest to reach the
 * target once login succeeds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.setting.SettingDataObserver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali.AliActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentHistoryListActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.HelpActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.BannerPagerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupInputSsnActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.SnappyAppBarLayoutBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HomeFragment extends Fragment implements View.OnClickListener
{
    private static final String TAG = HomeFragment.class.getCanonicalName();
    public AppBarLayout appBarLayout;
    AwesomeProgressDialog pDialog;
    CollapsingToolbarLayout collapsingToolbarLayout;
    private SquareRelativeLayout btLogin, btRegister;
    private TextView tvActiveBalance;
    private LinearLayout mLnLogin;

    private LinearLayout lnLogged, lnNotLogin;

    private LinearLayout promotionLayout2;

    private CircleImageView mAvatarLoader;

    private ImageView mLogo;

    private String userId = "";

    private String userName = "";

    private String email = "";

    private String phone = "";

    private String balance = "";

    private Typeface font_regular;

    private AHBottomNavigation bottomNavigation;

    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList();

    private ImageView imgCashIn, imgCashOut, imgTransfer, imgQr, ivAlert;

    private LinearLayout ll_tab_toolbar;

    private DisplayMetrics displayMetrics;

    private LinearLayout tabBackground, tabForeground, tabView, tabTitleLayout;

    private List<View> tabHolders;

    private List<ImageView> tabIcons;

    private List<TextView> tabTitles;

    private CustomTextView txtCashIn, txtCashOut, txtTransfer, txtQr;

    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Each task field is set when its task starts and set back to null in that task's
     * onPostExecute or onCancelled, so a non-null value means a request of that kind is still
     * running.
     */
    private GetFeeTask mGetFeeTask = null;

    /**
     * Reassigned on every BILLPAYMENT tile click; GetListBillServiceTask clears it when it
     * finishes or is cancelled.
     */
    private GetListBillServiceTask mAuthTask = null;

    private GetConfigVersionTask mGetConfigVersionTask = null;

    private GetConfigTask mGetConfigTask = null;

    /**
     * Zero doubles as the "not measured yet" marker. onOffsetChanged fills all four sizes once,
     * after layout, and processProgress needs them to place the quick-action tabs.
     */
    private int appBarHeight = 0;

    private int tabViewHeight = 0;

    private int tabViewOffset = 0;

    private int tabTitleOffset = 0;

    /**
     * Service groups and banners from the parsed configuration. They are replaced wholesale when a
     * newer configuration is stored, and setupServiceUI reads them to build one section per group.
     */
    private List<ServiceGroup> mListServiceGroup = new ArrayList();

    private List<BannerDetail> mListBanner = new ArrayList();

    /**
     * Banner carousels created by setupServiceUI. onResume starts their automatic swiping and
     * onStop stops it.
     */
    private List<SwipePagerView> views;

    /**
     * Set from the FROM_PROMOTIONS argument and cleared by the three createIntent helpers, so a
     * promotion step is launched at most once per argument set.
     */
    private boolean isPromotion = false;

    /**
     * Promotion step read from the STEP_CODE argument; setupServiceUI maps NAPTIEN, LIENKET and
     * QUATANG to actions 9, 1000 and 1001.
     */
    private String stepCode = "";

    /**
     * Set from the FROM_REMINDS argument. setupServiceUI clears it after opening the reminder's
     * payment screen, so a second call does not reopen it.
     */
    private boolean isFromRemind = false;

    /**
     * Configuration re-serialized to JSON and handed to AllServiceActivity when a TELEVISION tile
     * is clicked; it stays null until a configuration parses.
     */
    private String allServiceResult = null;

    /**
     * Static, so it is shared by every instance of this fragment. It is set when a limit download
     * starts and set back to null when the download finishes.
     */
    private static GetTransactionFeeLimitTask mGetTransactionFeeLimitTask;

    /**
     * mSessionManager (from the ui.auth package) holds login state, balance, phone, avatar and
     * token. The separate session field (from the session package) stores the configuration JSON
     * and its version number.
     */
    private SessionManager mSessionManager;

    private LinearLayout lnInput;

    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    /**
     * Read from the NEED_REFRESH_MONEY argument. setupServiceUI calls refreshMoney when this is
     * set and no notification is pending.
     */
    private boolean needRefreshMoney = false;

    private FrameLayout mCountNotificationContainer;

    private CustomTextView mCountNotification;

    private SettingDataObserver mSettingDataObserver;

    public HomeFragment()
    {
        // Required empty public constructor
    }

    /**
     * Resumes the action that a request code stands for once login has succeeded; onActivityResult
     * calls it with the same code the login prompt used. Code 9 during a promotion, and codes 1000
     * and 1001, go through the createIntent helpers, which also reset the promotion state. Codes
     * with no case do nothing.
     */
    private void continueRequest(int result)
    {
        switch (result)
        {
            case 9: //nạp tiền
                // During a promotion the cash-in screen is started without a request code, so its
                // return does not come back through onActivityResult.
                if(isPromotion == false)
                {
                    Intent t9 = new Intent(getActivity(), CashInActivity.class);
                    startActivityForResult(t9, 9);
                }else
                {
                    Intent tt9 = createIntentcashIn();
                    startActivity(tt9);
                }
                break;
            case 10: // rút tiền
                Intent t10 = new Intent(getActivity(), CashOutActivity.class);
                startActivityForResult(t10, 10);
                break;
            case 19:
                Intent t13 = new Intent(getActivity(), AutoPayActivity.class);
                startActivityForResult(t13, 19);
                break;
            case 17: // my data
                Intent t14 = new Intent(getActivity(), MydataActivity.class);
                startActivityForResult(t14, 17);
                break;
            case 11: // chuyển tiền
                Intent t11 = new Intent(getActivity(), WalletTransferActivityV2.class);
                startActivityForResult(t11, 11);
                break;
            case 16: //lịch sử giao dịch
                Intent t16 = new Intent(getActivity(), TransactionHistoryActivity.class);
                startActivityForResult(t16, 16);
                break;
            case 21: // PVI
                Intent t15 = new Intent(getActivity(), PVIActivity.class);
                startActivityForResult(t15, 21);
                break;
            case 1:
                Intent t17 = new Intent(getActivity(), ProfileActivity.class);
                startActivityForResult(t17, 1);
                break;
            // Reached after a LIENKET promotion step required login first.
            case 1000:
                Intent t18 = createIntentLinkForPromotion();
                startActivity(t18);
                break;
            case 1001: //The Qua Tang
                Intent t19 = createIntentOpenGift();
                startActivity(t19);
                break;
            case 24: //thanh toan Taxi
                openAliTaxi();
                break;
            // Both notification targets clear Constants.notificationObject, so setupServiceUI will
            // not open them a second time.
            case 1003:
                Intent t20 = new Intent(getActivity(), ListIdentificationActivity.class);
                startActivity(t20);
                Constants.notificationObject = null;
                break;
            case 1002:
                Intent t21 = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                startActivity(t21);
                Constants.notificationObject = null;
                break;
        }
    }

    /**
     * Clears the fragment's promotion flag and step code, asks HomeActivity to reset its own
     * promotion state, and returns an intent for ListBankWalletActivity flagged FROM_PROMOTIONS.
     * The cast needs the host to be HomeActivity; any other host throws ClassCastException.
     */
    private Intent createIntentLinkForPromotion()
    {
        isPromotion = false;
        stepCode = "";
        ((HomeActivity) getActivity()).resetPromotion();
        Intent t18 = new Intent(getActivity(), ListBankWalletActivity.class);
        t18.putExtra("FROM_PROMOTIONS", true);
        return t18;
    }

    /**
     * Same promotion reset as createIntentLinkForPromotion, but the intent targets
     * PromotionActivity; used for the QUATANG step and for request code 1001.
     */
    private Intent createIntentOpenGift()
    {
        isPromotion = false;
        stepCode = "";
        ((HomeActivity) getActivity()).resetPromotion();
        Intent t19 = new Intent(getActivity(), PromotionActivity.class);
        t19.putExtra("FROM_PROMOTIONS", true);
        return t19;
    }

    /**
     * Same promotion reset, with the intent targeting CashInActivity; used by the NAPTIEN step and
     * by continueRequest case 9 while a promotion is active.
     */
    private Intent createIntentcashIn()
    {
        isPromotion = false;
        stepCode = "";
        ((HomeActivity) getActivity()).resetPromotion();
        Intent t9 = new Intent(getActivity(), CashInActivity.class);
        t9.putExtra("FROM_PROMOTIONS", true);
        return t9;
    }

    /**
     * Fills the bottom bar with five fixed items and routes tab taps. Positions 1 and 2 open
     * PromotionActivity and HelpActivity directly. Positions 3 and 4 need login: they open
     * TransactionHistoryActivity and ProfileActivity, or show a login prompt.
     */
    private void initBottomNavigationUI(View view)
    {
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Regular.ttf");
        // Below API 21, AppCompat must be told to allow vector drawables from resources, or the
        // item icons cannot be inflated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        bottomNavigation = (AHBottomNavigation) view.findViewById(R.id.bottom_navigation);
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("Trang chủ", R.drawable.icon_home,
                R.color.blue);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("Ưu đãi", R.drawable.icon_promotion,
                R.color.blue_btn_bg_pressed_color);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("Hỗ trợ", R.drawable.ho_tro,
                R.color.blue_gray);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem("Lịch sử", R.drawable.icon_history,
                R.color.blue_gray);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem("Cá nhân", R.drawable.icon_account,
                R.color.blue_gray);

        // Insertion order fixes the positions used in onTabSelected, so reordering these adds
        // changes which screen each tab opens.
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);

        bottomNavigation.setTitleTypeface(font);
        bottomNavigation.addItems(bottomNavigationItems);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Position 0 is highlighted at start, and it has no case in the listener, so tapping it
        // does nothing.
        bottomNavigation.setCurrentItem(0);

        // set colors
        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorBlue));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.colorGray));

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener()
        {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected)
            {
                switch (position)
                {
                    case 1:
                        Intent t2 = new Intent(getActivity(), PromotionActivity.class);
                        startActivity(t2);
                        break;
                    case 2:
                        Intent t5 = new Intent(getActivity(), HelpActivity.class);
                        startActivity(t5);
                        break;
                    case 3:
                        // Without login, the prompt's positive button opens WelcomeActivity with
                        // request code 16. A RESULT_OK then reaches continueRequest(16), which
                        // opens TransactionHistoryActivity, so the user lands where they tapped.
                        if (mSessionManager.isLoggedIn())
                        {
                            Intent t3 = new Intent(getActivity(), TransactionHistoryActivity.class);
                            startActivityForResult(t3, 16);
                        } else
                        {
                            new AwesomeInfoDialog(getActivity())
                                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                    .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNeutralButtonText("Bỏ qua")
                                    .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                    .setNeutralButtonClick(new Closure()
                                    {
                                        // Empty closure: the neutral button only closes the
                                        // dialog.
                                        @Override
                                        public void exec()
                                        {

                                        }
                                    })
                                    .setPositiveButtonClick(new Closure()
                                    {
                                        @Override
                                        public void exec()
                                        {
                                            Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                                            t4.putExtra("loginForView", true);
                                            t4.putExtra("sessionTimeOut", true);
                                            startActivityForResult(t4, 16);
                                        }
                                    })
                                    .show();
                        }
                        break;
                    case 4:
                        // The login path uses request code 1. onActivityResult case 1 reloads the
                        // avatar and then calls continueRequest(1), which opens ProfileActivity.
                        if (mSessionManager.isLoggedIn())
                        {
                            Intent t4 = new Intent(getActivity(), ProfileActivity.class);
                            startActivityForResult(t4, 1);
                        } else
                        {
                            new AwesomeInfoDialog(getActivity())
                                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                    .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNeutralButtonText("Bỏ qua")
                                    .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                    .setNeutralButtonClick(new Closure()
                                    {
                                        @Override
                                        public void exec()
                                        {

                                        }
                                    })
                                    .setPositiveButtonClick(new Closure()
                                    {
                                        @Override
                                        public void exec()
                                        {
                                            Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                                            t4.putExtra("loginForView", true);
                                            t4.putExtra("sessionTimeOut", true);
                                            startActivityForResult(t4, 1);
                                        }
                                    })
                                    .show();
                        }
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Order matters here. Session values and arguments are read before setupServiceUI can run,
     * because it consumes the promotion, remind and refresh flags, and every header view that
     * processProgress touches is looked up before the offset listener is added. The cached
     * configuration is rendered before the version check is started, so the grid appears without
     * waiting for the network.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        LayoutInflater localInflater = LayoutInflater.from(getActivity());

        View view = localInflater.inflate(R.layout.home_fragment, container, false);

        font_regular = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Regular.ttf");
        mSessionManager = SessionManager.getInstance(getActivity());

        initBottomNavigationUI(view);

        userName = mSessionManager.getUsername();
        balance = mSessionManager.getBalance();

        phone = mSessionManager.getPhoneNumber();
        views = new ArrayList<>();
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getContext());

        try
        {
            // Arguments are optional. A null bundle or any exception while reading it leaves the
            // defaults: no promotion, no refresh and no reminder.
            if (getArguments() != null)
            {
                this.isPromotion = getArguments().getBoolean("FROM_PROMOTIONS", false);
                if (this.isPromotion)
                {
                    this.stepCode = getArguments().getString("STEP_CODE");
                }

                this.needRefreshMoney = getArguments().getBoolean("NEED_REFRESH_MONEY", false);

                this.isFromRemind = getArguments().getBoolean("FROM_REMINDS", false);
            }
        } catch (Exception ignored)
        {

        }

        // A session time-out restarts login. WelcomeActivity is used when a phone number is
        // remembered, LoginActivity otherwise, and both use request code 2. A RESULT_OK for
        // request 2 sets the login flag; because continueRequest does not handle 2, the host
        // activity is then finished.
        boolean sessionTimeOut = getArguments().getBoolean("sessionTimeOut", false);
        if (sessionTimeOut)
        {
            if (mSessionManager.getPhoneNumber() != null && !mSessionManager.getPhoneNumber().equals(""))
            {
                Intent loadImdex = new Intent(getActivity(), WelcomeActivity.class);
                loadImdex.putExtra("isLogin", true);
                if (sessionTimeOut)
                {
                    loadImdex.putExtra("sessionTimeOut", sessionTimeOut);
                    startActivityForResult(loadImdex, 2);
                } else startActivity(loadImdex);
                getActivity().overridePendingTransition(0, 0);
            } else
            {
                Intent loadImdex = new Intent(getActivity(), LoginActivity.class);
                loadImdex.putExtra("sessionTimeOut", sessionTimeOut);
                startActivityForResult(loadImdex, 2);
            }
        }

        // The fragment installs its own toolbar as the host's action bar, turning off the up arrow
        // and turning on a custom view; the host title is cleared further down.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((HomeActivity) getActivity()).setSupportActionBar(toolbar);

        if (((HomeActivity) getActivity()).getSupportActionBar() != null)
        {
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        // The compact tab strip inside the toolbar starts hidden; processProgress shows it only
        // when the header is fully collapsed.
        ll_tab_toolbar = view.findViewById(R.id.ll_tab_toolbar);
        ll_tab_toolbar.setVisibility(View.GONE);
        view.findViewById(R.id.tab_cashin_toolbar).setOnClickListener(this);
        view.findViewById(R.id.tab_cashout_toolbar).setOnClickListener(this);
        view.findViewById(R.id.tab_transfer_toolbar).setOnClickListener(this);
        view.findViewById(R.id.tab_qr_toolbar).setOnClickListener(this);

        mLogo = view.findViewById(R.id.ivLogoHome);

        mLnLogin = view.findViewById(R.id.lnLogin);

        lnLogged = view.findViewById(R.id.lnLogged);
        lnNotLogin = view.findViewById(R.id.lnNotLogin);

        tvActiveBalance = view.findViewById(R.id.tvActiveBalance);

        mAvatarLoader = view.findViewById(R.id.profile_image);
        lnInput = view.findViewById(R.id.lnInput);

        // The balance must be a plain integer string for Long.parseLong, which throws
        // NumberFormatException otherwise. A null or empty balance skips the label and leaves the
        // text from the layout.
        if (mSessionManager.isLoggedIn())
        {
            lnLogged.setVisibility(View.VISIBLE);
            lnNotLogin.setVisibility(View.GONE);
            if (balance != null && !balance.equalsIgnoreCase(""))
            {
                tvActiveBalance.setText(nft.format(Long.parseLong(balance)) + "\u0110");
            }
            updateProfile();
        } else
        {
            lnLogged.setVisibility(View.GONE);
            lnNotLogin.setVisibility(View.VISIBLE);
        }

        btLogin = view.findViewById(R.id.lnBtLogin);
        btLogin.setOnClickListener(this);
        btRegister = view.findViewById(R.id.lnBtRegister);
        btRegister.setOnClickListener(this);

        getActivity().setTitle(null);

        txtCashIn = view.findViewById(R.id.tab_title_cashin);
        txtCashIn.setOnClickListener(this);
        imgCashIn = view.findViewById(R.id.tab_cashin);
        imgCashIn.setOnClickListener(this);
        txtCashOut = view.findViewById(R.id.tab_title_cashout);
        txtCashOut.setOnClickListener(this);
        imgCashOut = view.findViewById(R.id.tab_cashout);
        imgCashOut.setOnClickListener(this);
        txtTransfer = view.findViewById(R.id.tab_title_transfer);
        txtTransfer.setOnClickListener(this);
        imgTransfer = view.findViewById(R.id.tab_transfer);
        imgTransfer.setOnClickListener(this);

        txtQr = view.findViewById(R.id.tab_title_qr);
        txtQr.setOnClickListener(this);
        imgQr = view.findViewById(R.id.tab_qr);
        imgQr.setOnClickListener(this);


        ivAlert = view.findViewById(R.id.ivAlert);
        ivAlert.setColorFilter(getResources().getColor(R.color.blue_gray));
        ivAlert.setOnClickListener(this);

        promotionLayout2 = view.findViewById(R.id.promotionLayout2);
        promotionLayout2.setOnClickListener(this);

        // The display metrics are kept so that dp values in the offset callbacks can be converted
        // to pixels without looking them up on every scroll frame.
        displayMetrics = getResources().getDisplayMetrics();
        tabView = view.findViewById(R.id.tab_view);
        // Six holder views whose layout weight processProgress sets to the collapse progress; the
        // holders take more room as the header collapses.
        tabHolders = new ArrayList<>();
        tabHolders.add(view.findViewById(R.id.tab_holder_1));
        tabHolders.add(view.findViewById(R.id.tab_holder_2));
        tabHolders.add(view.findViewById(R.id.tab_holder_3));
        tabHolders.add(view.findViewById(R.id.tab_holder_4));
        tabHolders.add(view.findViewById(R.id.tab_holder_5));
        tabHolders.add(view.findViewById(R.id.tab_holder_6));

        tabBackground = view.findViewById(R.id.ll_tab_background);
        tabForeground = view.findViewById(R.id.ll_tab_foreground);
        tabTitleLayout = view.findViewById(R.id.ll_title);
        tabIcons = new ArrayList<>();
        tabIcons.add((ImageView) view.findViewById(R.id.tab_cashin));
        tabIcons.add((ImageView) view.findViewById(R.id.tab_cashout));
        tabIcons.add((ImageView) view.findViewById(R.id.tab_transfer));
        ((ImageView) view.findViewById(R.id.tab_transfer)).setColorFilter(getResources().getColor(R.color.intro_indicator_drawable_selected));
        tabIcons.add((ImageView) view.findViewById(R.id.tab_qr));

        tabTitles = new ArrayList<>();
        tabTitles.add((TextView) view.findViewById(R.id.tab_title_cashin));
        tabTitles.add((TextView) view.findViewById(R.id.tab_title_transfer));
        tabTitles.add((TextView) view.findViewById(R.id.tab_title_qr));
        tabTitles.add((TextView) view.findViewById(R.id.tab_title_cashout));

        appBarLayout = view.findViewById(R.id.app_bar);
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback()
        {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout)
            {
                return false;
            }
        });
        layoutParams.setBehavior(behavior);

        appBarLayout.setExpanded(false, true);
        appBarLayout.setExpanded(true, true);
        CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        SnappyAppBarLayoutBehavior snappyAppBarLayoutBehavior = new SnappyAppBarLayoutBehavior();
        layoutParams1.setBehavior(snappyAppBarLayoutBehavior);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int i)
            {
                // The collapsing layout's title is blanked on every offset change, so no title
                // text is drawn over the custom tab row.
                collapsingToolbarLayout.setTitle("");
                // Views have zero height until layout has run, so the first offset change posts a
                // runnable that measures them after layout and only then applies the offset.
                if (appBarHeight == 0)
                {
                    appBarLayout.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again because several offset changes can queue runnables
                            // before the first one runs; only the first records the sizes, and the
                            // later ones do nothing.
                            if (appBarHeight == 0)
                            {
                                appBarHeight = appBarLayout.getHeight();
                                tabViewHeight = tabView.getHeight();
                                // For example, a background 120 px tall, a foreground 80 px tall
                                // and a title row 30 px tall give (120 - 80) / 2 + 30 = 50 px,
                                // which is the extra downward shift of the tab view when fully
                                // collapsed.
                                tabViewOffset = (tabBackground.getHeight() - tabForeground.getHeight()) / 2 + tabTitleLayout.getHeight();
                                // Half the background-foreground gap plus 10 dp. With the sizes
                                // above at density 2, this is 20 + 20 = 40 px, the upward slide of
                                // the titles at full collapse.
                                tabTitleOffset = (int) ((tabBackground.getHeight() - tabForeground.getHeight()) / 2 +
                                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
                                processProgress(i);
                            }
                        }
                    });
                } else processProgress(i);
            }
        });

        // Renders the last stored configuration straight away. Any parse error is swallowed and
        // leaves the lists from the field initializers, in which case no grid is built until a
        // download succeeds.
        if (session.getConfigService() != null && !session.getConfigService().equalsIgnoreCase(""))
        {
            try
            {
                ConfigServiceResponse response = new ConfigServiceResponse();
                Gson gson = new Gson();
                String config = session.getConfigService();

                response = gson.fromJson(config, ConfigServiceResponse.class);

                mListServiceGroup = response.getListServiceGroup();

                this.mListBanner = response.getListBanner();

                Gson gson1 = new Gson();
                // The parsed response is serialized back to JSON so that allServiceResult carries
                // exactly the fields ConfigServiceResponse models, for AllServiceActivity to read.
                Type fromJsonTypeResponse = new TypeToken<ConfigServiceResponse>()
                {
                }.getType();

                allServiceResult = gson1.toJson(response, fromJsonTypeResponse);
            } catch (Exception ignored)
            {

            }
            // A null or empty group list leaves the service area empty until GetConfigTask stores
            // a usable configuration.
            if (this.mListServiceGroup != null && this.mListServiceGroup.size() > 0)
            {
                setupServiceUI();
            }
        }

        // Runs on every view creation; its result decides whether GetConfigTask downloads and
        // re-renders the configuration.
        mGetConfigVersionTask = new GetConfigVersionTask();
        mGetConfigVersionTask.execute();

        mCountNotificationContainer = view.findViewById(R.id.count_notification_container);
        mCountNotification = mCountNotificationContainer.findViewById(R.id.countNotification);

        registerObserver();

        return view;
    }

    /**
     * Shows a progress dialog, asks GetUserInfoHelper for the wallet user matching the session
     * phone number, and hides the dialog on success, failure or expiry alike.
     */
    public void refreshMoney()
    {
        pDialog = new AwesomeProgressDialog(getActivity());
        pDialog.show();

        GetUserInfoHelper.getUserInfor(phone, getActivity(), new GetUserInfoHelper.OnUserInfoListener()
        {
            @Override
            public void onSuccess(WalletUserResponse response)
            {
                try
                {
                    // The balance is read back from mSessionManager rather than from the response.
                    // A null or non-numeric value throws inside the try, is logged, and the label
                    // keeps its previous text.
                    balance = mSessionManager.getBalance();
                    tvActiveBalance.setText(nft.format(Long.parseLong(balance)) + "\u0110");
                } catch (Exception ex)
                {
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
                pDialog.hide();
            }

            @Override
            public void onFail()
            {
                pDialog.hide();
            }

            @Override
            public void onExpire(String message)
            {
                pDialog.hide();
            }
        });
    }

    /**
     * Rebuilds the service area from mListServiceGroup. Each group gets a 25 px spacer, a centred
     * title, a 1 px divider and a four-column grid, followed by a banner carousel when any banner
     * belongs to that group. After the loop it consumes exactly one pending launch source, in
     * order of priority: a promotion step, then a payment reminder, then a notification or the
     * balance refresh. It is called from onCreateView and again after each configuration download.
     */
    private void setupServiceUI()
    {
        try
        {
            // Clearing first lets the method run again after a new configuration arrives without
            // duplicating rows.
            lnInput.removeAllViews();
            for (ServiceGroup item : mListServiceGroup)//lap qua list nhom dich vu de tao UI
            {
                //tao dong tieu de nhom
                LinearLayout.LayoutParams lnWetParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout lnInputField = new LinearLayout(getContext());
                // These margins and sizes are raw pixels, not dp, so they look smaller on denser
                // screens.
                lnWetParams.setMargins(40, 10, 40, 10);
                lnInputField.setLayoutParams(lnWetParams);
                lnInputField.setOrientation(LinearLayout.HORIZONTAL);
                lnInputField.setGravity(Gravity.CENTER);

                //tao dong ngan cach tren
                View lineTop = new View(getContext());
                LinearLayout.LayoutParams lineTopParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 25);
                lineTopParams.setMargins(0, 0, 0, 0);
                lineTop.setLayoutParams(lineTopParams);
                lineTop.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                lnInput.addView(lineTop);

                //tao chu
                CustomTextView txtInputLabel = new CustomTextView(getContext());
                LinearLayout.LayoutParams llLabelParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                llLabelParams.setMargins(0, 15, 0, 15);
                txtInputLabel.setLayoutParams(llLabelParams);
                txtInputLabel.setGravity(Gravity.CENTER);
                txtInputLabel.setText(item.getName());
                txtInputLabel.setTextColor(getContext().getResources()
                        .getColor(R.color.colorTextPrimary));
                txtInputLabel.setTypeface(font_regular);
                txtInputLabel.setTextSize(14);
                lnInputField.addView(txtInputLabel);
                lnInput.addView(lnInputField);
                //tao dong ngan cach duoi
                View lineBottom = new View(getContext());
                LinearLayout.LayoutParams lineBotParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lineBotParams.setMargins(0, 5, 0, 5);
                lineBottom.setLayoutParams(lineBotParams);
                lineBottom.setBackgroundColor(getResources().getColor(R.color.gray_border));
                lnInput.addView(lineBottom);

                LinearLayout.LayoutParams lnServiceParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Every grid gets four columns; the 1 px height in its layout params is what
                // CustomGridView receives.
                GridView gvHomeService = new CustomGridView(getContext());
                lnServiceParams.setMargins(0, 0, 0, 0);
                gvHomeService.setLayoutParams(lnServiceParams);
                gvHomeService.setNumColumns(4);

                ArrayList<HomeItem> iconList = new ArrayList<>();
                ArrayList<HomeItem> iconListEx = new ArrayList<>();
                // Group 1 shows every configured service in configuration order, with no status
                // filter and no cap.
                if (item.getServiceGroupId() == 1 && item.getListService() != null && item.getListService().size() > 0)//Group dich vu
                {
                    for (ServiceConfig config : item.getListService())//Lap qua danh sach cac dich vu
                    {
                        HomeItem homeItem = new HomeItem(config.getImgUrl(), config.getServiceName(),
                                config.getServiceCode());
                        homeItem.setConfig(config.getConfig());
                        homeItem.setConfig(config.getConfig());
                        homeItem.setPriority(config.getPriority());
                        homeItem.setStatus(config.getStatus());
                        homeItem.setSubGroupId(config.getSubGroupId());
                        iconListEx.add(homeItem);
                    }

                    iconList.addAll(iconListEx);

                }

                // Group 2 keeps at most 11 services with status 1, sorted by priority through
                // getShowServiceItem, then appends a fixed ALL_SERVICE tile, so the grid holds at
                // most 12 tiles, three rows of four. Groups with any other id get an empty grid
                // but still get their title and banners.
                if (item.getServiceGroupId() == 2 && item.getListService() != null && item.getListService().size() > 0)//Group dich vu
                {
                    for (ServiceConfig config : item.getListService())//Lap qua danh sach cac dich vu
                    {
                        HomeItem homeItem = new HomeItem(config.getImgUrl(), config.getServiceName(),
                                config.getServiceCode());
                        homeItem.setConfig(config.getConfig());
                        homeItem.setPriority(config.getPriority());
                        homeItem.setStatus(config.getStatus());
                        homeItem.setSubGroupId(config.getSubGroupId());
                        iconListEx.add(homeItem);

                        iconListEx = getShowServiceItem(iconListEx);
                    }

                    HomeItem homeItem = new HomeItem(R.drawable.icon_readmore, "Tất cả dịch vụ",
                            "ALL_SERVICE");
                    homeItem.setServiceCode("ALL_SERVICE");
                    iconListEx.add(homeItem);
                    iconList.addAll(iconListEx);
                }

                // Each click logs the service code and name through HomeActivity and stores the
                // code in Constants.CURRENT_CODE, which onResume clears. The request code chosen
                // per screen decides what onActivityResult does when that screen returns: refresh
                // the header, reach the target after login, or finish the host.
                HomeListServiceAdapter adapter = new HomeListServiceAdapter(getActivity(), iconList, new HomeListServiceAdapter.ItemGridClick()
                {
                    @Override
                    public void onItemClick(HomeItem clickItem)
                    {
                        if (clickItem != null)
                        {
                            pushEvent(clickItem.getServiceCode(), clickItem.getName());
                            Intent t1;
                            Constants.CURRENT_CODE = clickItem.getServiceCode();
                            switch (clickItem.getServiceCode())
                            {
                                case "TOPUP":
                                    t1 = new Intent(getActivity(), TopupActivity.class);
                                    startActivityForResult(t1, 3);
                                    break;
                                case "BUYCARD": // Mua the
                                    Intent t2 = new Intent(getActivity(), BuyCardActivity.class);
                                    startActivityForResult(t2, 4);
                                    break;
                                case "BILLPAYMENT": // Thanh toan hoa don
                                    // The task decides between the bill history list and the blank
                                    // payment form. Because the type string holds more than one
                                    // character, the task uses the multi-type query.
                                    mAuthTask = new GetListBillServiceTask("1,2,7,8");
                                    mAuthTask.execute();
                                    break;
                                case "PLANE": // Dat ve may bay
                                    Intent t4 = new Intent(getActivity(), BookingFlightMainActivity.class);
                                    startActivityForResult(t4, 5);
                                    break;
                                case "BUSTICKET": // thong tin ve xe
                                    Intent t5 = new Intent(getActivity(), BookingBusTicketActivity.class);
                                    startActivityForResult(t5, 7);
                                    break;
                                case "PRUDENTIAL": // Bao hiem
                                    Intent t6 = new Intent(getActivity(), PrudentialActivity.class);
                                    startActivityForResult(t6, 12);
                                    break;
                                case "FILM": // Phim
                                    Intent t7 = new Intent(getActivity(), FilmActivity.class);
                                    startActivityForResult(t7, 13);
                                    break;
                                case "WATER": // Nuoc
                                    Intent t8 = new Intent(getActivity(), WaterActivity.class);
                                    startActivityForResult(t8, 13);
                                    break;
                                case "DEALTODAY":
                                    Intent t9 = new Intent(getActivity(), WebviewBankActivity.class);
                                    t9.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                                    startActivityForResult(t9, 15);
                                    break;
                                // The prompt's login path reuses request code 19, which
                                // continueRequest turns into opening AutoPayActivity after a
                                // successful login.
                                case "AUTOPAY":
                                    if (mSessionManager.isLoggedIn())
                                    {
                                        Intent t13 = new Intent(getActivity(), AutoPayActivity.class);
                                        startActivityForResult(t13, 19);
                                    } else
                                    {
                                        new AwesomeInfoDialog(getActivity())
                                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                                .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                                .setNeutralButtonText("Bỏ qua")
                                                .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                                .setNeutralButtonClick(new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {

                                                    }
                                                })
                                                .setPositiveButtonClick(new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {
                                                        Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                                                        t4.putExtra("loginForView", true);
                                                        t4.putExtra("sessionTimeOut", true);
                                                        startActivityForResult(t4, 19);
                                                    }
                                                })
                                                .show();
                                    }
                                    break;
                                // A logged-in user goes straight in only when
                                // Util.buildMobileOperator maps the session phone to GPC; any
                                // other operator gets an error dialog first. Without login,
                                // request 17 resumes through continueRequest to MydataActivity.
                                case "MYDATA":
                                    if (mSessionManager.isLoggedIn())
                                    {
                                        if (Util.buildMobileOperator(phone).equalsIgnoreCase("GPC"))
                                        {
                                            Intent t14 = new Intent(getActivity(), MydataActivity.class);
                                            startActivityForResult(t14, 17);
                                        } else
                                        {
                                            new AwesomeErrorDialog(getActivity())
                                                    .setButtonText("Đã Hiểu")
                                                    .setTitle("Thông Báo")
                                                    .setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                                    .setErrorButtonClick(new Closure()
                                                    {
                                                        @Override
                                                        public void exec()
                                                        {

                                                            Intent intent = new Intent(getActivity(), MydataActivity.class);
                                                            startActivityForResult(intent, 17);
                                                        }
                                                    }).show();
                                        }
                                    } else
                                    {
                                        new AwesomeInfoDialog(getContext())
                                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                                .setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.")
                                                .setNeutralButtonText("Bỏ qua")
                                                .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                                                .setNeutralButtonClick(new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {

                                                    }
                                                })
                                                .setPositiveButtonClick(new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {
                                                        Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                                                        t4.putExtra("loginForView", true);
                                                        t4.putExtra("sessionTimeOut", true);
                                                        startActivityForResult(t4, 17);
                                                    }
                                                })
                                                .show();
                                    }
                                    break;
                                case "VNTRIP":
                                    Intent t15 = new Intent(getActivity(), VnTripActivity.class);
                                    startActivityForResult(t15, 18);
                                    break;

                                case "TICKETGO":
                                    Intent t11 = new Intent(getActivity(), WebviewBankActivity.class);
                                    t11.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                                    startActivityForResult(t11, 20);
                                    break;
                                case "VIMO":
                                    //Mua ve tau hoa
                                    Intent t16 = new Intent(getActivity(), BookingTrainTicketActivity.class);
                                    startActivity(t16);

                                    break;
                                // Unlike the other gated tiles, this one opens login without a
                                // prompt. Request 24 resumes through continueRequest, which calls
                                // openAliTaxi.
                                case "ALITAXI":
                                    if (mSessionManager.isLoggedIn())
                                    {
                                        openAliTaxi();
                                    } else
                                    {
                                        Intent t24 = new Intent(getActivity(), WelcomeActivity.class);
                                        t24.putExtra("loginForView", true);
                                        t24.putExtra("sessionTimeOut", true);
                                        startActivityForResult(t24, 24);
                                    }
                                    break;
                                case "PVI":
                                    if (mSessionManager.isLoggedIn())
                                    {
                                        Intent t17 = new Intent(getActivity(), PVIActivity.class);
                                        startActivityForResult(t17, 21);
                                    } else
                                    {
                                        new AwesomeInfoDialog(getActivity())
                                                .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                                                .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                                .setNeutralButtonText("Bỏ qua")
                                                .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                                                .setNeutralButtonClick(new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {

                                                    }
                                                })
                                                .setPositiveButtonClick(new Closure()
                                                {
                                                    @Override
                                                    public void exec()
                                                    {
                                                        Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                                                        t4.putExtra("loginForView", true);
                                                        t4.putExtra("sessionTimeOut", true);
                                                        startActivityForResult(t4, 21);
                                                    }
                                                })
                                                .show();
                                    }
                                    break;
                                // The clicked HomeItem is passed as a Serializable under DATA, so
                                // EVNActivity receives this tile's configuration.
                                case "ELECTRIC":
                                    //thanh toán tiền điện
                                    Intent t18 = new Intent(getActivity(), EVNActivity.class);
                                    Bundle bundleEVN = new Bundle();
                                    bundleEVN.putSerializable("DATA", clickItem);
                                    t18.putExtras(bundleEVN);
                                    startActivityForResult(t18, 23);
                                    break;
                                // The tile's config JSON is read into OlalaInstance and its url is
                                // passed on; an empty config skips the launch.
                                case "OLALA":
                                    if (!TextUtils.isEmpty(clickItem.getConfig()))
                                    {
                                        OlalaInstance instance = new OlalaInstance();
                                        Gson gson = new Gson();
                                        instance = gson.fromJson(clickItem.getConfig(), OlalaInstance.class);
                                        Intent t19 = new Intent(getActivity(), OlalaActivity.class);
                                        t19.putExtra("URL", instance.url);
                                        startActivity(t19);
                                    }
                                    break;
                                case "VNEDU":
                                    Intent t20 = new Intent(getActivity(), VnEduActivity.class);
                                    startActivityForResult(t20, 23);
                                    break;
                                case "ALL_SERVICE":
                                    Intent t21 = new Intent(getActivity(), AllServiceActivity.class);
                                    startActivity(t21);
                                    break;
                                case "FECREDIT":
                                    //dịch vu tai chinh tieu dung
                                    Intent t22 = new Intent(getActivity(), FinanceServiceActivity.class);
                                    t22.putExtra("serviceItem", clickItem);
                                    startActivityForResult(t22, 22);
                                    break;
                                // Opens AllServiceActivity limited to this tile's sub-group,
                                // passing the whole re-serialized configuration so the sub-group
                                // can be looked up there.
                                case "TELEVISION": //mo danh sach dich vu cua nhom con
                                    Intent t23 = new Intent(getActivity(), AllServiceActivity.class);
                                    t23.putExtra("all_service_data", allServiceResult);
                                    t23.putExtra("isGroup", true);
                                    t23.putExtra("serviceCode", clickItem.getSubGroupId());
                                    startActivity(t23);
                                    break;
                            }
                        }
                    }
                });
                gvHomeService.setAdapter(adapter);
                //them luoi dich vu
                lnInput.addView(gvHomeService);

                // Banners are matched to a group by comparing their bannerGroup text with the
                // group id turned into a string; bannerGroup "2" lands under group 2, and banners
                // matching no group are never shown.
                List<BannerDetail> listBannerTemp = new ArrayList();
                //add banner nhom
                if (this.mListBanner != null && this.mListBanner.size() > 0)
                {
                    for (BannerDetail banner : mListBanner)
                    {
                        if (banner.getBannerGroup() != null &&
                                banner.getBannerGroup().equalsIgnoreCase("" + item.getServiceGroupId()))
                        {
                            listBannerTemp.add(banner);
                        }
                    }
                }

                // Each carousel is also kept in views so that the onResume and onStop lifecycle
                // calls can start and stop its swiping.
                if (listBannerTemp.size() > 0)
                {
                    SwipePagerView swipePagerView = new SwipePagerView(getContext());
                    swipePagerView.updateData(listBannerTemp, new BannerPagerAdapter.OnClickBanner()
                    {
                        @Override
                        public void onClickBanner(BannerDetail bannerDetail)
                        {
                            // The click is logged first. An empty content URL means the banner
                            // code picks a native screen; a non-empty URL opens
                            // PromotionActivityWebview with the URL and the code as ACTION.
                            pushEventBanner(bannerDetail.getBannerCode(), bannerDetail.getContentUrl());
                            if (TextUtils.isEmpty(bannerDetail.getContentUrl()))
                            {
                                //Ko co url.
                                Intent t = null;
                                String bannerCode = bannerDetail.getBannerCode();

                                // Only TOPUP, VNTRIP and OLALA (compared ignoring case) map to
                                // screens; any other code leaves t null and the click opens
                                // nothing.
                                if (!TextUtils.isEmpty(bannerCode))
                                {
                                    if (bannerCode.equalsIgnoreCase("TOPUP"))
                                    {
                                        //Mo man topup.
                                        t = new Intent(getContext(), TopupActivity.class);
                                    } else if (bannerCode.equalsIgnoreCase("VNTRIP"))
                                    {
                                        t = new Intent(getContext(), VnTripActivity.class);
                                    } else if (bannerCode.toUpperCase().equalsIgnoreCase("OLALA"))
                                    {
                                        //Mo man Ola La.
                                        try
                                        {
                                            // Re-parses the stored configuration because a banner
                                            // carries no config of its own. The break ends the
                                            // scan of one group at its first OLALA service, but
                                            // the outer loop keeps going, so a match in a later
                                            // group replaces t.
                                            ConfigServiceResponse response = new ConfigServiceResponse();
                                            Gson gson = new Gson();
                                            String config = session.getConfigService();
                                            response = gson.fromJson(config, ConfigServiceResponse.class);

                                            if (response != null && response.getListServiceGroup() != null &&
                                                    response.getListServiceGroup().size() > 0)
                                            {
                                                for (ServiceGroup group : response.getListServiceGroup())
                                                {
                                                    if (group != null && group.getListService() != null
                                                            && group.getListService().size() > 0)
                                                    {
                                                        for (ServiceConfig serviceConfig : group.getListService())
                                                        {
                                                            boolean ola = serviceConfig.getServiceCode().equalsIgnoreCase("OLALA");
                                                            if (ola)
                                                            {
                                                                if (serviceConfig.getConfig() != null)
                                                                {
                                                                    try
                                                                    {
                                                                        OlalaInstance instance = new OlalaInstance();
                                                                        gson = new Gson();
                                                                        instance = gson.fromJson(serviceConfig.getConfig(), OlalaInstance.class);

                                                                        t = new Intent(getActivity(), OlalaActivity.class);
                                                                        try
                                                                        {
                                                                            t.putExtra("URL", instance.url);
                                                                        } catch (Exception ex)
                                                                        {

                                                                        }
                                                                    } catch (Exception ex)
                                                                    {

                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex)
                                        {

                                        }
                                    }
                                }

                                if (t != null)
                                {
                                    startActivity(t);
                                }
                            } else
                            {
                                //Co noi dung.
                                try
                                {
                                    // The URL is trimmed only for the emptiness check; the
                                    // untrimmed value is what is passed to the web view.
                                    String url = bannerDetail.getContentUrl().trim();
                                    if (!TextUtils.isEmpty(url))
                                    {
                                        Intent t = new Intent(getContext(), PromotionActivityWebview.class);
                                        Bundle b = new Bundle();
                                        b.putString("URL", bannerDetail.getContentUrl());
                                        b.putString("ACTION", bannerDetail.getBannerCode());
                                        t.putExtras(b);
                                        startActivity(t);
                                    }
                                } catch (Exception var)
                                {

                                }
                            }
                        }
                    });

                    lnInput.addView(swipePagerView);
                    views.add(swipePagerView);
                }
            }
        } catch (Exception ex)
        {

        }

        // A promotion step takes priority over reminders and notifications, and the method returns
        // before reaching them. An unrecognized step code leaves action at 0, which starts nothing
        // when logged in and is not handled by onActivityResult after login.
        if (isPromotion)
        {
            int action = 0;
            if (this.stepCode.equalsIgnoreCase("NAPTIEN"))
            {
                action = 9;
            } else if (this.stepCode.equalsIgnoreCase("LIENKET"))
            {
                action = 1000;
            } else if (this.stepCode.equalsIgnoreCase("QUATANG"))
            {
                action = 1001;
            }

            // The helper called here also clears isPromotion, so a later call of setupServiceUI,
            // such as after a configuration download, skips this block.
            if (mSessionManager.isLoggedIn())
            {
                Intent t1 = null;
                if (action == 9)
                {
                    t1 = createIntentcashIn();

                } else if (action == 1000)
                {
                    t1 = createIntentLinkForPromotion();
                } else if (action == 1001)
                {
                    t1 = createIntentOpenGift();
                }

                if (t1 != null)
                {
                    startActivity(t1);
                }

            } else
            {
                // The prompt reuses the action as the login request code, so a RESULT_OK for 9,
                // 1000 or 1001 reaches continueRequest and launches the same step. The promotion
                // flag stays set until then.
                final int finalAction = action;
                new AwesomeInfoDialog(getActivity())
                        .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                        .setMessage("Bạn vui lòng đăng nhập để tiếp tục tham gia Chương trình.")
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {

                            }
                        })
                        .setPositiveButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {
                                Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                                t4.putExtra("loginForView", true);
                                t4.putExtra("sessionTimeOut", true);
                                startActivityForResult(t4, finalAction);
                            }
                        })
                        .show();
            }

            return;
        }

        // A reminder is consumed once: the matching payment screen receives the NotificationRemind
        // as REMIND_OBJECT, and then both the static copy and the flag are cleared and
        // HomeActivity is told to reset its own state.
        if (isFromRemind)
        {
            NotificationRemind remind = Constants.notificationRemind;
            // Service ids 1 and 2 go to bill payment. For id 32 the provider decides: MBP goes to
            // bill payment, any provider starting with EVN (in any case) goes to EVNActivity, and
            // otherwise a provinceId of WATER goes to WaterActivity. Other ids open nothing but
            // still clear the reminder.
            if (remind != null && remind.serviceId != null &&
                    (remind.serviceId.equalsIgnoreCase("1") || remind.serviceId.equalsIgnoreCase("2")))
            {
                Intent t1 = new Intent(getContext(), BillPaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("REMIND_OBJECT", remind);
                t1.putExtras(bundle);
                startActivity(t1);
            } else if (remind != null && remind.serviceId != null && remind.serviceId.equalsIgnoreCase("32"))
            {
                if (remind.serviceProviderId != null && remind.serviceProviderId.equalsIgnoreCase("MBP"))
                {
                    Intent t1 = new Intent(getContext(), BillPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REMIND_OBJECT", remind);
                    t1.putExtras(bundle);
                    startActivity(t1);
                } else if (remind.serviceProviderId != null && remind.serviceProviderId.toUpperCase().startsWith("EVN"))
                {
                    Intent t1 = new Intent(getContext(), EVNActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REMIND_OBJECT", remind);
                    t1.putExtras(bundle);
                    startActivity(t1);
                } else if (!TextUtils.isEmpty(remind.provinceId) && remind.provinceId.equalsIgnoreCase("WATER"))
                {
                    //Mo man thanh toan nuoc.
                    Intent t1 = new Intent(getContext(), WaterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REMIND_OBJECT", remind);
                    t1.putExtras(bundle);
                    startActivity(t1);
                }
            }

            Constants.notificationRemind = null;
            isFromRemind = false;

            if (getActivity() != null)
            {
                ((HomeActivity) getActivity()).resetFromRemindNotification();
            }

            return;
        }

        // With no pending notification, the optional balance refresh runs and the method ends.
        if (Constants.notificationObject == null)
        {
            if (needRefreshMoney)
            {
                refreshMoney();
            }
            return;
        }

        // A logged-in user is sent to the identification list or the cash-in introduction,
        // whichever flag the notification sets, and the notification is cleared at once.
        if (mSessionManager.isLoggedIn())
        {
            if (Constants.notificationObject.isGoToIdentified)
            {
                Intent t20 = new Intent(getActivity(), ListIdentificationActivity.class);
                startActivity(t20);
            } else if (Constants.notificationObject.isGoToCashinIntroduce)
            {
                Intent t21 = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                startActivity(t21);
            }
            Constants.notificationObject = null;
        } else
        {
            new AwesomeInfoDialog(getActivity())
                    .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                    .setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng")
                    .setNeutralButtonText("Bỏ qua")
                    .setPositiveButtonText(getActivity().getString(R.string.bus_exceed_choose_accept))
                    .setNeutralButtonClick(new Closure()
                    {
                        @Override
                        public void exec()
                        {

                        }
                    })
                    .setPositiveButtonClick(new Closure()
                    {
                        @Override
                        public void exec()
                        {
                            Intent t4 = new Intent(getActivity(), WelcomeActivity.class);
                            t4.putExtra("loginForView", true);
                            t4.putExtra("sessionTimeOut", true);
                            // The notification is read when the button is pressed, not when the
                            // dialog opened, and is then cleared. Request codes 1003 and 1002 are
                            // resumed by continueRequest after login. Closing the dialog with the
                            // neutral button leaves the notification pending.
                            NotificationObject object = Constants.notificationObject;
                            if (object != null && object.isGoToIdentified)
                            {
                                startActivityForResult(t4, 1003);
                            } else if (object != null && object.isGoToCashinIntroduce)
                            {
                                startActivityForResult(t4, 1002);
                            }
                            Constants.notificationObject = null;
                        }
                    })
                    .show();
        }
    }


    /**
     * Sorts serviceList in place by ascending priority, so the caller's list is reordered, then
     * copies items whose status is 1 until 11 have been taken. Example: priorities 5, 1, 3 with
     * statuses 1, 0, 1 sort to 1, 3, 5 and return the items with priorities 3 and 5.
     */
    public ArrayList<HomeItem> getShowServiceItem(ArrayList<HomeItem> serviceList)
    {
        ArrayList<HomeItem> showcaseList = new ArrayList<>();
        Collections.sort(serviceList, new ServiceGroupComparator());

        int count = 0;

        for (int i = 0; i < serviceList.size(); i++)
        {
            if (serviceList.get(i).getStatus() == 1)
            {
                count++;
                showcaseList.add(serviceList.get(i));
                if (count >= 11)
                    break;
            }
        }

        return showcaseList;
    }

    /**
     * RESULT_OK means the launched screen or the login finished successfully. The header is
     * switched to the logged-in state, and the request code then decides whether continueRequest
     * reaches the original target or the host activity is finished. Any other result only re-syncs
     * the header with the current login state.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data)
    {

        super.onActivityResult(request, result, data);
        if (result == Activity.RESULT_OK)
        {
            switch (request)
            {
                // Request 1 comes from profile access. Both the avatar and the target are
                // refreshed only if the session really is logged in.
                case 1:
                    if (mSessionManager.isLoggedIn())
                    {
                        updateProfile();
                        continueRequest(request);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                case 1000:
                case 1001:
                case 1002:
                case 1003:
                    // Marks the session as logged in for every listed request, including returns
                    // from service screens that did not involve login.
                    mSessionManager.setLogin(true);
                    lnLogged.setVisibility(View.VISIBLE);
                    lnNotLogin.setVisibility(View.GONE);

                    if (mSessionManager.getBalance() != null
                            && !mSessionManager.getBalance().equalsIgnoreCase(""))
                    {
                        this.balance = mSessionManager.getBalance();
                        tvActiveBalance.setText(nft.format(Long.parseLong(this.balance)) + "\u0110");
                    }
                    // Only requests that a login prompt can start, or that continueRequest
                    // handles, go on to their target, and only if the session is logged in.
                    if ((request == 16 ||
                            request == 19 ||
                            request == 9 ||
                            request == 10 ||
                            request == 11 ||
                            request == 17 ||
                            request == 21 ||
                            request == 1000 ||
                            request == 1001 ||
                            request == 24 ||
                            request == 1002 ||
                            request == 1003)
                            && mSessionManager.isLoggedIn())
                    {
                        continueRequest(request);
                    } else
                    {
                        // Any other successful request, for example 3 from TopupActivity or 2 from
                        // the time-out login, finishes the host activity.
                        getActivity().finish();
                    }
                    break;
            }
        } else
        {
            // Cancelled or failed returns leave the login flag alone and only re-sync the header;
            // the listed codes skip 2 and 1000 to 1003.
            switch (request)
            {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                    if (mSessionManager.isLoggedIn())
                    {
                        lnLogged.setVisibility(View.VISIBLE);
                        lnNotLogin.setVisibility(View.GONE);
                        if (mSessionManager.getBalance() != null
                                && !mSessionManager.getBalance().equalsIgnoreCase(""))
                        {
                            tvActiveBalance.setText(nft.format(Long.parseLong(mSessionManager
                                    .getBalance())) + "\u0110");
                        }
                        updateProfile();
                    } else
                    {
                        lnLogged.setVisibility(View.GONE);
                        lnNotLogin.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Orders HomeItems by ascending priority for getShowServiceItem.
     */
    class ServiceGroupComparator implements Comparator<HomeItem>
    {

        @Override
        public int compare(HomeItem o1, HomeItem o2)
        {
            // Comparing with > and < instead of subtracting cannot overflow for extreme
            // priorities. Equal priorities return 0, and Collections.sort is stable, so ties keep
            // their configuration order.
            if (o1.getPriority() > o2.getPriority())
            {
                return 1;
            } else if (o1.getPriority() < o2.getPriority())
            {
                return -1;
            }
            return 0;
        }
    }

    private void unregisterObserver()
    {
    }

    private void registerObserver()
    {
        if (mSettingDataObserver == null)
        {
            mSettingDataObserver = new SettingDataObserver()
            {
            };
        }
    }

    /**
     * Resets per-visit static state, shows the identity-document prompt after sign-up, restarts
     * the banner carousels and re-syncs the header. It also loads the fee and limit caches when
     * they are empty.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Clears the service code stored by the last tile click, so a code stored before this
        // resume does not carry over to later screens.
        Constants.CURRENT_CODE = "";

        Constants.goToClass.clear();
        mSessionManager = SessionManager.getInstance(getActivity());

        Bundle dataSignUp = this.getArguments();
        if (dataSignUp != null)
        {
            // getBoolean returns false when the key is absent, so only an explicit isSignup
            // argument shows the prompt.
            boolean isSignUp = dataSignUp.getBoolean("isSignup");
            if (isSignUp)
            {
                new AwesomeInfoDialog(getContext())
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Bạn vui lòng bổ sung thông tin giấy tờ tùy thân để sử dụng ví.")
                        .setNeutralButtonText("Bỏ qua")
                        .setPositiveButtonText(getString(R.string.bus_exceed_choose_accept))
                        .setNeutralButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {

                            }
                        })
                        .setPositiveButtonClick(new Closure()
                        {
                            @Override
                            public void exec()
                            {
                                Intent t4 = new Intent(getActivity(), SignupInputSsnActivity.class);
                                startActivity(t4);
                            }
                        })
                        .show();
            }
        }

        // Any gift card chosen during the previous visit is dropped when the home screen comes
        // back.
        Constants.GIFT_CARD_SELECT = null;
        for (SwipePagerView swipePagerView : views)
        {
            swipePagerView.autoSwipe();
        }

        // A balance that changed in another screen is shown here, because the value is read again
        // from mSessionManager on every resume.
        if (mSessionManager.isLoggedIn())
        {
            lnLogged.setVisibility(View.VISIBLE);
            lnNotLogin.setVisibility(View.GONE);

            if (mSessionManager.getBalance() != null
                    && !mSessionManager.getBalance().equalsIgnoreCase(""))
            {
                this.balance = mSessionManager.getBalance();
                tvActiveBalance.setText(nft.format(Long.parseLong(this.balance)) + "\u0110");
            }

            if (mSessionManager.getTokenKey() != null && !mSessionManager.getTokenKey().equalsIgnoreCase(""))
            {
                // The fee and limit tables are static caches shared across the app. They are
                // fetched only when a token exists and the cache is null or empty, so after one
                // successful load later resumes skip the network.
                if (Constants.FEE_LIST == null || (Constants.FEE_LIST != null && Constants.FEE_LIST.size() <= 0))
                {
                    mGetFeeTask = new GetFeeTask();
                    mGetFeeTask.execute();
                }
                if (Constants.TRANSACTION_FEE_LIMIT_LIST == null || (Constants.TRANSACTION_FEE_LIMIT_LIST != null
                        && Constants.TRANSACTION_FEE_LIMIT_LIST.size() <= 0))
                {
                    mGetTransactionFeeLimitTask = new GetTransactionFeeLimitTask();
                    mGetTransactionFeeLimitTask.execute();
                }
            }
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterObserver();
    }

    /**
     * Stops the carousels while the fragment is not visible; onResume starts them again.
     */
    @Override
    public void onStop()
    {

        super.onStop();
        for (SwipePagerView swipePagerView : views)
        {
            swipePagerView.stopSwipe();
        }
    }

    /**
     * A remote avatar URL is loaded at 72x72. Without one, the file <walletUserId>.jpg is read
     * from FENBENO/Avatar on external storage. A missing or unreadable file falls back to the
     * default avatar.
     */
    private void updateProfile()
    {
        if (mSessionManager.getAvatarUrl() != null && !mSessionManager.getAvatarUrl().equals(""))
        {
            Glide.with(getActivity()).load(mSessionManager.getAvatarUrl())
                    .placeholder(R.drawable.uiv3_avatar)
                    .override(72, 72)
                    .dontAnimate()
                    .into(mAvatarLoader);
        } else
        {
            String userWallet = mSessionManager.getWalletUserId();
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +
                    "/FENBENO/Avatar/" + userWallet + ".jpg");

            if (bitmap != null)
            {
                mAvatarLoader.setImageBitmap(bitmap);
            } else
            {
                mAvatarLoader.setImageDrawable(getResources().getDrawable(R.drawable.uiv3_avatar));
            }
        }
    }

    /**
     * Loads the saved bill customers for the given service types off the main thread, keeps the
     * valid ones, and then opens the history list when some remain or the blank payment form
     * otherwise. Both screens use request code 6, which onActivityResult treats as a plain header
     * refresh.
     */
    public class GetListBillServiceTask extends AsyncTask<String, String, List<CustomerService>>
    {
        /**
         * The dialog is built when the task object is created, so the fragment must still be
         * attached to an activity at that point.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private String mServiceType;

        GetListBillServiceTask(String type)
        {
            mServiceType = type;
        }

        @Override
        protected void onPreExecute()
        {
            pDialog.show();
        }

        @Override
        protected List<CustomerService> doInBackground(String... params)
        {
            List<CustomerService> listResult = null;
            List<CustomerService> listResultEx = new ArrayList();
            CustomerWrapper wrapper = new CustomerWrapper(getActivity());
            boolean valid = true;
            // A one-character type such as "1" uses the single-type query; a list such as
            // "1,2,7,8" (7 characters) uses the multi-type query. A two-digit single type would
            // also count as a list under this length test.
            if (mServiceType.length() > 1) //kiem tra xem co phai chuoi nhieu loai: "1,2"
            {
                listResult = wrapper.getListByServiceArrType("VNPT", mServiceType);
            } else
            {
                listResult = wrapper.getListByServiceType("VNPT", mServiceType);
            }

            if (listResult != null && listResult.size() > 0)
            {
                for (CustomerService entry : listResult)//lap qua tung hoa don
                {
                    valid = true;
                    // Type 2 entries are kept only when the customer id is exactly ten digits:
                    // "0123456789" stays, while "012345678" or "01234A6789" are dropped. Entries
                    // of other types are always kept.
                    if (entry.getType().equalsIgnoreCase("2"))//loai 2: chi giu ma khach hang gom 10 chu so
                    {
                        valid = false;
                        String contentServiceNumber = entry.getCustomerid();
                        if (contentServiceNumber != null && contentServiceNumber.length() == 10)
                        {
                            if (Utility.isOnlyNumber(contentServiceNumber))
                            {
                                valid = true;
                            }
                        }
                    }
                    if (valid)
                    {
                        listResultEx.add(entry);
                    }
                }
            }

            // The returned list is never null; an empty result means no saved customers passed the
            // filter.
            return listResultEx;
        }

        @Override
        protected void onPostExecute(List<CustomerService> list)
        {
            mAuthTask = null;
            pDialog.hide();

            if (list == null)
            {
                Intent t = new Intent(getActivity(), BillPaymentActivity.class);
                startActivityForResult(t, 6);
            } else if (list.size() > 0)
            {
                Intent t = new Intent(getActivity(), BillPaymentHistoryListActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("listBill", (Serializable) list);
                t.putExtra("BUNDLE", bundle);
                startActivityForResult(t, 6);
            } else
            {
                Intent t = new Intent(getActivity(), BillPaymentActivity.class);
                startActivityForResult(t, 6);
            }
        }

        @Override
        protected void onCancelled()
        {
            mAuthTask = null;
            pDialog.hide();
        }
    }

    /**
     * Downloads the transaction fee table in the background and copies it into the static
     * Constants.FEE_LIST cache; it is started from onResume only while that cache is empty.
     */
    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee>
    {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        @Override
        protected void onPreExecute()
        {
            pDialog.setCancelable(true);
        }

        @Override
        protected ListTransactionFee doInBackground(String... params)
        {
            TransactionService service = new TransactionService();
            ListTransactionFee result = service.getFeeLimit();
            return result;
        }

        @Override
        protected void onPostExecute(ListTransactionFee result)
        {

            // Cleared before the result is checked, so a failed download can be retried on the
            // next resume.
            mGetFeeTask = null;
            if (result != null && result.getData() != null && result.getData().size() > 0)
            {
                // The cache is replaced only when the server returned at least one fee. A null or
                // empty reply leaves the previous cache, and onResume tries again while it is
                // empty.
                Constants.FEE_LIST = new ArrayList();
                try
                {
                    for (int i = 0; i < result.getData().size(); i++)
                    {
                        TransactionFee item = result.getData().get(i);
                        Constants.FEE_LIST.add(item);
                    }
                } catch (Exception ex)
                {

                }
            }
        }
    }

    /**
     * Asks the taxi service for a redirect URL. On success it shows a consent dialog whose
     * positive button opens AliActivity with that URL; on failure it shows the shared error dialog
     * with a message chosen from the error code.
     */
    public class GetUrlRedirect extends AsyncTask<String, String, String>
    {
        private UrlRequest request;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        /**
         * Built once, together with its button and title; each failure path only sets the message
         * before showing it.
         */
        private AwesomeErrorDialog mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure()
                {
                    @Override
                    public void exec()
                    {

                    }
                });

        public GetUrlRedirect(UrlRequest request)
        {
            this.request = request;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            // The network call runs off the main thread; a null or empty string is handled in
            // onPostExecute as a busy system.
            String result = VNTaxiServiceCommon.getUriRedirect(this.request);
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            mDialog.hide();

            // An empty or null result shows the busy message without any attempt to parse it.
            if ("".equalsIgnoreCase(result) | result == null)
            {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                return;
            }

            try
            {
                UrlResponse response = new Gson().fromJson(result, UrlResponse.class);
                if (response == null)
                {
                    mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                    return;
                }
                // A response with no error code ends silently, with no dialog shown.
                if (response.getErrorCode() == null)
                {
                    return;
                }

                if (response.getErrorCode().equalsIgnoreCase("00"))
                {
                    // The data field is itself a JSON string, so it is parsed a second time into
                    // UrlResponseData to get the redirect URL.
                    final UrlResponseData data = new Gson().fromJson(response.getData(), UrlResponseData.class);

                    new AwesomeInfoDialog(getActivity())
                            .setTitle(getActivity().getString(R.string.phone_ban_dialog_title))
                            .setMessage("Bạn đang được chuyển sang hệ thống đối tác của VNPT Pay. Bằng việc chọn \"Tiếp tục\", bạn đồng ý VNPT Pay và các đối tác có thể sử dụng thông tin của bạn để cung cấp dịch vụ tốt hơn.")
                            .setNeutralButtonText("Hủy")
                            .setPositiveButtonText("Tiếp tục")
                            .setNeutralButtonClick(new Closure()
                            {
                                @Override
                                public void exec()
                                {

                                }
                            })
                            .setPositiveButtonClick(new Closure()
                            {
                                @Override
                                public void exec()
                                {
                                    Intent t4 = new Intent(getActivity(), AliActivity.class);
                                    t4.putExtra("url", data.redirectURL);
                                    startActivity(t4);
                                }
                            })
                            .show();
                } else
                {
                    // Error code -99 shows the server's own description; any other code is looked
                    // up in Constants.ERRORS_COLLECTION, and a code missing from that map gets the
                    // generic retry message.
                    String errorMess = response.getErrorCode().equals("-99") ? response.getErrorDescription() :
                            (Constants.ERRORS_COLLECTION.get(response.getErrorCode()) == null ? "Có lỗi xảy ra, vui lòng thử lại." :
                                    Constants.ERRORS_COLLECTION.get(response.getErrorCode()));
                    mAwesomeErrorDialog.setMessage(errorMess).show();
                }
            } catch (Exception ex)
            {
                // Parse failures are only logged, so a malformed body closes the progress dialog
                // and shows nothing.
                PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
            }
        }
    }

    /**
     * Builds the redirect request from fixed service and provider codes plus the session phone
     * number and email, then runs GetUrlRedirect. It is reached from the ALITAXI tile and from
     * continueRequest code 24.
     */
    private void openAliTaxi()
    {
        UrlRequest request = new UrlRequest();
        request.setServiceCode("52");
        request.setServiceProviderCode("VNTAXI");
        request.setPhoneNumber(mSessionManager.getPhoneNumber());
        request.setEmail(mSessionManager.getEmail());
        GetUrlRedirect task = new GetUrlRedirect(request);
        task.execute();
    }

    /**
     * Maps the app bar offset to a collapse progress from 0 (expanded) to 1 (collapsed) and
     * derives the tab row's margins, position, fading, text size and holder weights from it. The
     * four sizes measured in onOffsetChanged must already be set.
     */
    private void processProgress(int offset)
    {
        // The offset is 0 when expanded and becomes more negative as the header scrolls away. For
        // example, an offset of -150 with a scroll range of 300 gives progress 0.5.
        float progress = (float) (-offset) / appBarLayout.getTotalScrollRange();
        RelativeLayout.LayoutParams lnParams = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
        // 10 dp is truncated to whole pixels before it is scaled. At density 2.625, 26.25 becomes
        // 26, and at progress 0.5 each side margin is 13 px, reaching 0 at full collapse.
        lnParams.leftMargin = lnParams.rightMargin = (int) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics) * (1 - progress));

        tabView.setLayoutParams(lnParams);
        // Keeps the tab view anchored to the app bar's bottom edge while it scrolls, plus the
        // extra tabViewOffset shift scaled by progress. With a 600 px bar, a 200 px tab view,
        // offset -150, tabViewOffset 50 and progress 0.5, Y is 600 - 200 - 150 + 25 = 275.
        tabView.setY(appBarHeight - tabViewHeight + offset + tabViewOffset * progress);
        // The background fades out over the first fifth of the collapse: progress 0.05 gives (0.2
        // - 0.05) / 0.2 = 0.75, and any progress of 0.2 or more gives 0.
        tabBackground.setAlpha(progress <= 0.2f ? (0.2f - progress) / 0.2f : 0);
        tabTitleLayout.setAlpha(1 - progress);
        tabTitleLayout.setTranslationY(-tabTitleOffset * progress);
        // Labels shrink linearly from 13 sp to 0 sp; at progress 0.5 they are 6.5 sp, and at full
        // collapse they are hidden anyway.
        txtCashIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - progress));
        txtCashOut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - progress));
        txtTransfer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - progress));
        txtQr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - progress));
        // Progress is exactly 1 only when the offset equals the full scroll range. Then the large
        // tab row is hidden and the compact toolbar strip takes its place, and any other value
        // swaps them back.
        if (progress == 1)
        {
            tabBackground.setVisibility(View.INVISIBLE);
            tabTitleLayout.setVisibility(View.INVISIBLE);
            tabForeground.setVisibility(View.INVISIBLE);
            ll_tab_toolbar.setVisibility(View.VISIBLE);
        } else
        {
            ll_tab_toolbar.setVisibility(View.GONE);
            tabForeground.setVisibility(View.VISIBLE);
            tabBackground.setVisibility(View.VISIBLE);
            tabTitleLayout.setVisibility(View.VISIBLE);
        }
        for (View holder : tabHolders)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getLayoutParams();
            params.weight = progress;
            holder.setLayoutParams(params);
        }
    }

    /**
     * Both logging helpers check for an attached activity, since they run from click callbacks,
     * and forward to HomeActivity's logging methods.
     */
    private void pushEvent(String code, String name)
    {
        if (getActivity() != null)
        {
            ((HomeActivity) getActivity()).logHomeServiceLink(code, name);
        }
    }

    private void pushEventBanner(String code, String link)
    {
        if (getActivity() != null)
        {
            ((HomeActivity) getActivity()).logBannerClick(code, link);
        }
    }

    /**
     * Fetches the configuration version and starts GetConfigTask when the server's version is
     * greater than the stored one, or when no configuration is stored at all.
     */
    public class GetConfigVersionTask extends AsyncTask<String, String, Result>
    {
        GetConfigVersionTask()
        {

        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Result doInBackground(String... params)
        {
            Result result = null;
            ConfigService request = new ConfigService();
            String resultEx = ConfigService.getConfigVersion();
            try
            {
                // A parse failure is logged and leaves result null, which onPostExecute treats as
                // "no update"; a download still happens if nothing is stored.
                result = new Gson().fromJson(resultEx, Result.class);
            } catch (Exception ex)
            {
                Log.e("-----LOI: ", ex.getMessage());
            }
            return result;
        }

        @Override
        protected void onCancelled()
        {
            mGetConfigVersionTask = null;
        }

        @Override
        protected void onPostExecute(Result result)
        {
            mGetConfigVersionTask = null;

            boolean isUpdate = false;
            // Only a successful response (code 00) can mark an update. Example: a stored version
            // of 3 and a server version of 5 start a download, while 5 against 5 does nothing when
            // a configuration is already stored.
            if (result != null && result.getErrorCode() != null &&
                    result.getErrorCode().equalsIgnoreCase("00"))
            {
                if (session.getVersionConfig() < result.getConfigVersion())
                {
                    isUpdate = true;
                    // The version is stored only after the new config has been saved, so a
                    // failed download is retried on the next check.
                }
            }

            // When the download runs only because nothing is stored, mVersionResult stays null, so
            // the stored version number is left unchanged.
            if (isUpdate || session.getConfigService() == null)
            {
                mGetConfigTask = new GetConfigTask();
                if (isUpdate)
                {
                    mGetConfigTask.mVersionResult = result;
                }
                mGetConfigTask.execute();
            }
        }
    }

    /**
     * Downloads the full service configuration. It stores the raw JSON and, when the task carries
     * a version result, the new version number, then re-parses the stored copy into the fragment
     * fields and rebuilds the service area. A reply that is not successful or has no groups is
     * ignored, and the current screen stays as it is.
     */
    public class GetConfigTask extends AsyncTask<String, String, ConfigServiceResponseRaw>
    {
        private AwesomeProgressDialog mDialog;

        /**
         * Set by GetConfigVersionTask only when the server reported a newer version; onPostExecute
         * records that version after the configuration has been stored.
         */
        private Result mVersionResult = null;

        /**
         * Falls back to the context when no activity is attached. If building the dialog throws,
         * mDialog stays null, which is why every later use checks it.
         */
        GetConfigTask()
        {
            try
            {
                mDialog = (getActivity() != null) ?
                        new AwesomeProgressDialog(getActivity()) : new AwesomeProgressDialog(getContext());
            } catch (Exception ex)
            {

            }
        }

        @Override
        protected void onPreExecute()
        {
            if (mDialog != null)
            {
                mDialog.show();
            }
        }

        @Override
        protected ConfigServiceResponseRaw doInBackground(String... params)
        {
            // The raw response string is kept together with the parsed object: the object is used
            // to validate the reply, and the raw string is what gets stored.
            ConfigServiceResponse result = null;
            ConfigService request = new ConfigService();
            String resultEx = ConfigService.getConfig();
            try
            {
                result = new Gson().fromJson(resultEx, ConfigServiceResponse.class);
            } catch (Exception ex)
            {
                Log.e("-----LOI: ", ex.getMessage());
            }

            ConfigServiceResponseRaw responseRaw = new ConfigServiceResponseRaw();
            responseRaw.result = resultEx;
            responseRaw.response = result;
            return responseRaw;
        }

        @Override
        protected void onCancelled()
        {
            mGetConfigTask = null;
            if (mDialog != null)
            {
                mDialog.hide();
            }
        }

        @Override
        protected void onPostExecute(ConfigServiceResponseRaw responseRaw)
        {
            mGetConfigTask = null;
            if (mDialog != null)
            {
                mDialog.hide();
            }

            // Success needs code 00 and at least one service group; any other reply leaves the
            // stored configuration and the screen unchanged.
            ConfigServiceResponse result = responseRaw.response;
            if (result != null && result.getErrorCode() != null &&
                    result.getErrorCode().equalsIgnoreCase("00") &&
                    result.getListServiceGroup() != null && result.getListServiceGroup().size() > 0)
            {

                try
                {
                    // If storing throws, the version is not recorded, and the re-read below
                    // returns whatever configuration was stored before.
                    session.createConfigServiceSession(responseRaw.result);
                    if (mVersionResult != null)
                    {
                        session.createVersionConfigSession(mVersionResult.getConfigVersion());
                    }
                } catch (Exception ex)
                {

                }

                // The fields are filled from the stored copy rather than from the fresh response,
                // so the screen always matches what onCreateView will load next time.
                try
                {
                    result = new ConfigServiceResponse();
                    Gson gson = new Gson();

                    result = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);

                    Gson gson1 = new Gson();
                    Type fromJsonTypeResponse = new TypeToken<ConfigServiceResponse>()
                    {
                    }.getType();

                    allServiceResult = gson1.toJson(result, fromJsonTypeResponse);

                    mListServiceGroup = result.getListServiceGroup();

                    mListBanner = result.getListBanner();
                } catch (Exception ex)
                {

                }
                // setupServiceUI clears the service area first, so this rebuild replaces the
                // sections built from the cached configuration.
                if (mListServiceGroup != null && mListServiceGroup.size() > 0)
                {
                    setupServiceUI();
                }
            }
        }
    }

    /**
     * Downloads the per-transaction limit table and copies it into the static
     * Constants.TRANSACTION_FEE_LIMIT_LIST cache, in the same way GetFeeTask fills the fee cache.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse>
    {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        @Override
        protected void onPreExecute()
        {
            pDialog.setCancelable(true);
        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... params)
        {
            TransactionService service = new TransactionService();
            TransactionFeeLimitResponse result = service.getTransactionFeeLimit();
            return result;
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse result)
        {

            // Clears the static task reference, so onResume can start another download while the
            // cache is still empty.
            mGetTransactionFeeLimitTask = null;
            if (result != null && result.getData() != null &&
                    result.getData().getListTransactionLimit() != null &&
                    result.getData().getListTransactionLimit().size() > 0)
            {
                // The cache is replaced only when the reply holds at least one limit entry;
                // otherwise the old cache stays, and an empty one is fetched again on the next
                // resume.
                Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList();
                try
                {
                    for (int i = 0; i < result.getData().getListTransactionLimit().size(); i++)
                    {
                        TransactionFee item = result.getData().getListTransactionLimit().get(i);
                        Constants.TRANSACTION_FEE_LIMIT_LIST.add(item);
                    }
                } catch (Exception ex)
                {

                }
            }
        }
    }
}

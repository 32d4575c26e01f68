/*
 * Hosts the main screen: a pager that cannot be swiped holds the home, promotion, history and
 * profile pages, and a custom bottom bar switches between them. Launch extras set the promotion
 * and balance-refresh behaviour, and the home and promotion pages receive them as arguments. When
 * the history tab, the profile tab or some services need a session and none exists, showLogin gets
 * a number. That number comes back as a request code in onActivityResult or as the argument of
 * onLoginSucces, and both finish the waiting action. handleServiceCode turns a service code into
 * the matching screen, using a cache of configured services built on first use.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomePagerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3FragmentHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ProfileMainFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.PromotionFragmentUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPostCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.FingerPrintHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeBottomBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.viewpager.UIV3UnSwipeViewpager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Relies on BaseActivity for showLogin, getDetail and setDetail, and overrides its login, logout
 * and timeout callbacks.
 */
public class ActivityHome extends BaseActivity{
    private UIV3UnSwipeViewpager viewPager;
    /**
     * Pages are kept in tab order. Index 0 must stay FragmentHomeUIV3, because several methods
     * cast it without checking its type.
     */
    private List<Fragment> fragments;
    private UIV3HomePagerAdapter uiv3HomePagerAdapter;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only acts
     * while the screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * isPromotion is true after a promotion launch that is not a QR promotion, and
     * openPromotionWithGiftTab also sets it. needRefreshMoney holds the refresh extra of the
     * latest intent.
     */
    private boolean isPromotion=false, needRefreshMoney;
    /**
     * stepCode stays empty unless FROM_PROMOTIONS is set, and it picks the QR promotion route. url
     * is the QR payload that is forwarded to the postcard screen.
     */
    private String stepCode = "", url = "";
    /**
     * isQrPromotion stays true until the QR flow completes. isShowForPromotion limits onResume to
     * starting that flow once per activity instance.
     */
    private boolean isFromRemind = false, isQrPromotion = false, isGiftPromotion = false, isShowForPromotion = false;
    private SessionManager mSessionManager;
    /**
     * tmpIndex is the tab the user asked for last, and currentIndex is the tab confirmed after
     * login. Both start at -1, and returning to home, logout and signOut reset them to 0.
     */
    private int currentIndex = -1, tmpIndex = -1;
    /**
     * The last code given to handleServiceCode, replayed when a login started with number 30
     * completes.
     */
    private String currentCode = null;
    /**
     * Maps each service code to its HomeItem, filled from the stored configuration. It is rebuilt
     * only while it is null or empty.
     */
    private Map<String, HomeItem> map;
    UIV3HomeBottomBar uiv3HomeBottomBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mSessionManager = SessionManager.getInstance(this);
        // Reading extras is wrapped so that a malformed intent leaves the field defaults in place.
        try {
            if (getIntent() != null) {
                this.isPromotion = this.getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                this.isQrPromotion = this.getIntent().getBooleanExtra("FROM_QR_PROMOTIONS", false);
                this.isGiftPromotion = this.getIntent().getBooleanExtra("NEED_OPEN_GIFT", false);
                if (this.isPromotion)
                    this.stepCode = this.getIntent().getStringExtra("STEP_CODE");
                // A QR promotion takes priority: isPromotion is cleared, and the QR payload is
                // kept for onResume.
                if (this.isQrPromotion) {
                    this.url = this.getIntent().getStringExtra("DATA_QR_PROMOTIONS");
                    this.isPromotion = false;
                }
                this.needRefreshMoney = this.getIntent().getBooleanExtra("NEED_REFRESH_MONEY", false);
                this.isFromRemind = this.getIntent().getBooleanExtra("FROM_REMINDS",  false);
            }
        } catch (Exception e) {
        }
        setLightStatusBar(ActivityHome.this);

        uiv3HomeBottomBar = (UIV3HomeBottomBar)findViewById(R.id.botton_bar);
        // Each tab callback records the wanted index in tmpIndex, so a login started from openTab
        // can bring the user back to that tab.
        uiv3HomeBottomBar.setTabClickListenner(new UIV3HomeBottomBar.BottomTabClick() {
            @Override
            public void homeTabClick() {
                // Home needs no login, so both indexes are set to 0 directly.
                viewPager.setCurrentItem(0,true);
                currentIndex = 0;
                tmpIndex=0;
            }

            @Override
            public void giftTabClick() {
                // The gift tab skips openTab, so it switches without any login check.
                viewPager.setCurrentItem(1,true);
                tmpIndex = 1;
            }

            @Override
            public void qrScanClick() {
                logHomeServiceLink("QRCode","Quét mã QRCode");
                // Without camera permission the scanner is not opened. This tap only shows the
                // system permission prompt, with request code 1.
                if (ContextCompat.checkSelfPermission(ActivityHome.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityHome.this,
                            new String[]{Manifest.permission.CAMERA},
                            1 );
                } else {
                    Intent intent = new Intent(ActivityHome.this, UIV3QRScanningHome.class);
                    startActivity(intent);
                }
            }

            @Override
            public void historyTabClick() {
                // History and profile go through openTab, which may start a login instead. The
                // 30000 login result later reads tmpIndex to open the tab that was asked for.
                openTab(2);
                tmpIndex = 2;
            }

            @Override
            public void personalityTabClick() {
                openTab(3);
                tmpIndex = 3;
            }
        });
        // The order in which pages are added fixes the tab indexes 0 to 3 used throughout this
        // class.
        fragments = new ArrayList<>();

        Fragment fragment1 = FragmentHomeUIV3.newInstance(false, false);
        Bundle bundle = new Bundle();
        // Promotion extras are passed only for launches that are not QR promotions. The activity
        // itself runs the QR flow in onResume.
        if (!this.isQrPromotion) {
            bundle.putBoolean("FROM_PROMOTIONS", this.isPromotion);
            bundle.putString("STEP_CODE", this.stepCode);
        }
        bundle.putBoolean("NEED_REFRESH_MONEY", this.needRefreshMoney);
        bundle.putBoolean("FROM_REMINDS", this.isFromRemind);
        fragment1.setArguments(bundle);
        fragments.add(fragment1);
        Fragment fragment2 = new PromotionFragmentUIV3();
        Bundle bundle2 = new Bundle();
        if (!this.isQrPromotion)
            bundle2.putBoolean("FROM_PROMOTIONS", this.isPromotion);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        fragments.add(new UIV3FragmentHistory());
        fragments.add(new UIV3ProfileMainFragment());

        viewPager = (UIV3UnSwipeViewpager) findViewById(R.id.viewpager);
        uiv3HomePagerAdapter = new UIV3HomePagerAdapter(getSupportFragmentManager(),fragments);

        viewPager.setAdapter(uiv3HomePagerAdapter);
        // A limit of 4 keeps all four pages attached, so switching tabs never destroys the views
        // of the other pages.
        viewPager.setOffscreenPageLimit(4);
        mRegistrationBroadcastReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is registered for both registrationComplete and pushNotification,
                // but only pushNotification is handled. A push carrying NEED_REFRESH_MONEY
                // refreshes the balance only when the home page is the current, visible page.
                if(intent.getAction()!=null && intent.getAction().equals("pushNotification")){
                    String s =intent.getStringExtra("message");
                    boolean refreshMoney =intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
                    if(refreshMoney)
                    {
                        // Failures in the page lookup or the refresh are swallowed, so a push
                        // cannot crash the screen.
                        try {
                            Fragment f = fragments.get(viewPager.getCurrentItem());
                            if (f instanceof FragmentHomeUIV3 && f.isVisible()){
                                ((FragmentHomeUIV3) f).refreshMoney();
                            }
                        }
                        catch (Exception ex) {

                        }
                    }
                }
            }

        };
    }

    public void logHomeServiceLink(String serviceCode, String serviceName){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
        }
        catch (Exception ex) {

        }
    }
    /**
     * Switches to the given tab only for a logged-in user and marks it in the bottom bar.
     * Otherwise it starts login with number 30000, and that result restores tmpIndex. The status
     * bar is styled first in both cases.
     */
    public void openTab(int index)
    {
        setStatusBarDark();
        SessionManager mSessionManager = SessionManager.getInstance(this);
        if(mSessionManager.isLoggedIn()) {
            uiv3HomeBottomBar.setIconDisable(index);
            viewPager.setCurrentItem(index,true);
        }
        else {
            showLogin(30000, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 20000 only calls updateTimeout(false) on the home page, and only while that
            // page is added and visible.
            if (requestCode == 20000) {
                Fragment f = fragments.get(0);
                if (f.isAdded() && f.isVisible()) {
                    ((FragmentHomeUIV3) f).updateTimeout(false);
                }
            } else if (requestCode == 30000) {
                // Finishes a login started by openTab: the remembered tab becomes current and is
                // selected, even when it is 0.
                currentIndex = tmpIndex;
                Fragment f = fragments.get(0);
                if (f.isAdded() && f.isVisible()) {
                    ((FragmentHomeUIV3) f).updateTimeout(false);
                }
                uiv3HomeBottomBar.setIconDisable(currentIndex);
                viewPager.setCurrentItem(currentIndex, true);
            } else if (requestCode == 30001) {
                // A missing action extra defaults to 10, so a result without that extra also opens
                // history. A null data intent does nothing.
                if (data != null && data.getIntExtra("action", 10) == 10) {
                    openTab(2);
                    tmpIndex = 2;
                }
            } else if (requestCode == 11) {
                // Code 11 is forwarded to the home page rather than handled here, and only while
                // that page is showing.
                Fragment f = fragments.get(0);
                if (f.isAdded() && f.isVisible()) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 30002) {
                handleQRPromotion();
            } else if (requestCode == 26) {
                Intent i = new Intent(ActivityHome.this, QRPromotionActivity.class);
                startActivity(i);
            } else if (requestCode == 27) {
                Intent i = new Intent(this, UIV3ActivityEnterCode.class);
                i.putExtra("NEED_GET_VOUCHER", true);
                i.putExtra("NEED_REQUEST_FOCUS", true);
                // The promotion detail held by the base class is sent once and then cleared, so a
                // later entry screen opens without it.
                if (this.getDetail() != null) {
                    i.putExtra("promotion", this.getDetail());
                }
                startActivity(i);
                this.setDetail(null);
            } else if (requestCode == 28) {
                openPromotionWithGiftTab();
            } else if (requestCode == 2020) {
                Intent i = new Intent(ActivityHome.this, UIV3KhuyenMaiGameNCovi.class);
                startActivity(i);
            } else if (requestCode == 30 && mSessionManager.isLoggedIn()) {
                handleServiceCode(currentCode);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null)
        {
            this.needRefreshMoney = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
            Fragment f = fragments.get(viewPager.getCurrentItem());
            if (f instanceof FragmentHomeUIV3 && f.isVisible() && this.needRefreshMoney){
                ((FragmentHomeUIV3) f).refreshMoney();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered under two filters. LocalBroadcastManager removes every filter
        // of that receiver in the single unregister call in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // A pending bill code in Constants.MAHD opens the bill order screen after the stored
        // account and phone values are cleared. This method never clears MAHD itself.
        if(!TextUtils.isEmpty(Constants.MAHD)){
            Constants.TKV = null;
            Constants.CUSTOMER_PHONE = null;
            Intent intent = new Intent(this,UIV3ActivityBillOrder.class);
            startActivity(intent);
        }
        // Step code POSTCARD opens the postcard screen with the QR data and needs no login. Other
        // codes need a session. Without one, login starts with number 30002, and that result leads
        // back to handleQRPromotion.
        if(this.isQrPromotion && !this.isShowForPromotion) {
            this.isShowForPromotion = true;
            if(this.stepCode.equalsIgnoreCase("POSTCARD")){
                this.isQrPromotion = false;
                Intent i = new Intent(ActivityHome.this, ActivityPostCard.class);
                i.putExtra("DATA_QR_PROMOTIONS", url);
                startActivity(i);
            }else {
                if (!SessionManager.getInstance(ActivityHome.this).isLoggedIn())
                    showLogin(30002, true);
                else
                    handleQRPromotion();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if(viewPager!=null && viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(0,true);
        }
        else{
            Constants.count--;
            ManagerClassUtil.goToMainClass(this);
            finish();
        }
    }

    @Override
    public void onLoginSucces(int number) {
        if(this.isQrPromotion) {
            handleQRPromotion();
            return;
        }
        currentIndex = tmpIndex;
        FragmentHomeUIV3 f = ((FragmentHomeUIV3)fragments.get(0));
        Log.e("=====LOG", "1===");
        if (f.isAdded() && f.isVisible()){
            Log.e("=====LOG", "2===");
            f.updateTimeout(false);
        }
        if(number == 28){
            openPromotionWithGiftTab();
        }else if (number == 27) {
            Intent i  = new Intent(this, UIV3ActivityEnterCode.class);
            i.putExtra("NEED_GET_VOUCHER", true);
            i.putExtra("NEED_REQUEST_FOCUS", true);
            if(this.getDetail() != null) {
                i.putExtra("promotion", this.getDetail());
            }
            startActivity(i);
            this.setDetail(null);
        }else if (number == 26) {
            Intent i  = new Intent(ActivityHome.this, QRPromotionActivity.class);
            startActivity(i);
        }else if(number == 2020){
            Intent i = new Intent(ActivityHome.this, UIV3KhuyenMaiGameNCovi.class);
            startActivity(i);
        }
        else if(number == 30) {
            if(mSessionManager.isLoggedIn()) {
                handleServiceCode(currentCode);
            }
        }
        else if(number == 30000){
            // Unlike the onActivityResult path, an index of 0 or -1 leaves the pager alone. For
            // example, tmpIndex 2 from the history tab reopens history, while -1 on a fresh start
            // changes nothing.
            if(currentIndex > 0) {
                uiv3HomeBottomBar.setIconDisable(currentIndex);
                viewPager.setCurrentItem(currentIndex,true);
            }
        }else {
            // The suggestion appears at most once per phone number. It needs a known phone, no
            // fingerprint set for that number, device support and no earlier showing. The flag is
            // stored before the dialog opens, so dismissing the dialog still counts as a showing.
            if (this.mSessionManager.getPhoneNumber() != null) {
                if (!this.mSessionManager.isFingerSetWithMobile(this.mSessionManager.getPhoneNumber()) && FingerPrintHelper.getInstance(ActivityHome.this).isSupportFinger(ActivityHome.this) &&
                        !this.mSessionManager.isShowSuggestTouch(this.mSessionManager.getPhoneNumber())) {
                    this.mSessionManager.setShowSuggestTouch(this.mSessionManager.getPhoneNumber(), true);
                    new UIV3AlertDialogTwoButton(ActivityHome.this).setTitle("Gợi Ý Đăng Nhập").setContent("" +
                            "Bạn có thể đăng nhập bằng vân tay/ nhận diện khuôn mặt cho lần đăng nhập sau . Bạn có muốn cài đặt ngay không?")
                            .setNegativeTitle("Để Sau")
                            .setBackroundNegative()
                            .setPositiveTitle("Cài Đặt Bảo Mật")
                            .setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The positive choice opens the settings screen; the negative handler
                            // is empty.
                            Intent i = new Intent(ActivityHome.this, UIV3SettingActivity.class);
                            startActivity(i);
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    public void logout() {
        currentIndex = 0;
        tmpIndex = 0;
        SessionManager.getInstance(this).logout();
        viewPager.setCurrentItem(0);
        uiv3HomeBottomBar.setIconDisable(0);
        Fragment f = fragments.get(0);
        if (f.isAdded()){
            ((FragmentHomeUIV3) f).updateTimeout(false);
        }
    }

    /**
     * Same tab reset as logout, but it only sets the login flag to false and does not call the
     * session's full logout.
     */
    public void signOut() {
        currentIndex = 0;
        tmpIndex = 0;
        SessionManager.getInstance(this).setLogin(false);
        viewPager.setCurrentItem(0);
        uiv3HomeBottomBar.setIconDisable(0);
        Fragment f = fragments.get(0);
        if (f.isAdded()){
            ((FragmentHomeUIV3) f).updateTimeout(false);
        }
    }

    @Override
    public void updateTimeOut() {
        Fragment f = fragments.get(0);
        if (f.isAdded()){
            ((FragmentHomeUIV3) f).updateTimeout(true);
        }
    }

    /**
     * QR_QUATANG opens the QR promotion screen and ends the QR flow. QUATANG opens the gift tab
     * through openTab, which starts login with number 30000 when there is no session. The flow
     * ends only when a session already exists, so a later onLoginSucces calls this method again.
     * Other step codes do nothing and leave isQrPromotion set.
     */
    private void handleQRPromotion()
    {
        if(this.stepCode.equalsIgnoreCase("QR_QUATANG")){
            startActivity(new Intent(ActivityHome.this, QRPromotionActivity.class));
            this.isQrPromotion = false;
        }else if(this.stepCode.equalsIgnoreCase("QUATANG")){
            currentIndex = 1;
            openTab(1);
            if (this.mSessionManager.isLoggedIn())
                this.isQrPromotion = false;
        }
    }
    /**
     * On API 23 and above it adds the light status bar flag and keeps the other flags. Older
     * versions are left unchanged.
     */
    private void setLightStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }
    /**
     * Builds the service cache if needed, takes the key from the code, turns the key into an index
     * in one switch and opens the matching screen in a second. Some services need a session; for
     * them it starts login with number 30 and replays currentCode afterwards.
     */
    public void handleServiceCode(String str){
        String[] strings;
        // Uses the SessionManager from the session package, not the ui.auth one held in the field.
        // It supplies the stored service configuration as JSON.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager mSessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        ConfigServiceResponse mConfigServiceResponse = new ConfigServiceResponse();
        // The parse and the map building run before the try block, so a failure there reaches the
        // caller.
        mConfigServiceResponse = new Gson().fromJson(mSessionManager.getConfigService(),ConfigServiceResponse.class);
        List<ServiceGroup> _listServiceGroup = mConfigServiceResponse.getListServiceGroup();
        // Any duplicate service code keeps the entry that was put last.
        if (this.map == null || this.map.size() <= 0) {
            this.map = new HashMap<>();
            for (ServiceGroup _groupItem : _listServiceGroup) {
                if (_groupItem.getListService() != null && _groupItem.getListService().size() > 0) {
                    for (ServiceConfig _item : _groupItem.getListService()) {
                        // TELEVISION is not stored itself. Its config is a JSON list of TV
                        // services, and each one is stored under its own code with the parent's
                        // subgroup id and name but its own priority.
                        if (_item.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type type = new TypeToken<List<TvAllServiceItem>>() {
                            }.getType();
                            List<TvAllServiceItem> list = new Gson().fromJson(_item.getConfig(), type);
                            for (int j = 0; j < list.size(); j++) {
                                TvAllServiceItem _serviceHolder = list.get(j);
                                HomeItem homeItem = new HomeItem(_serviceHolder.getImgUrl(), _serviceHolder.getServiceName(), _serviceHolder.getServiceCode());
                                homeItem.setSubGroupId(_item.getSubGroupId());
                                homeItem.setSubGroupName(_item.getSubGroupName());
                                homeItem.setSubGroupPriority(_serviceHolder.getPriority());
                                this.map.put(_serviceHolder.getServiceCode(), homeItem);
                            }
                        } else {
                            HomeItem homeItem;
                            // Other services keep their raw config string, which the OLALA and
                            // NCOVI_GAME cases parse later.
                            homeItem = new HomeItem(_item.getImgUrl(), _item.getServiceName(), _item.getServiceCode());
                            homeItem.setConfig(_item.getConfig());
                            homeItem.setSubGroupId(_item.getSubGroupId());
                            homeItem.setSubGroupName(_item.getSubGroupName());
                            homeItem.setSubGroupPriority(_item.getSubGroupPriority());
                            this.map.put(_item.getServiceCode(), homeItem);
                        }
                    }
                }
            }
        }
        try {
            // The key is everything after the first underscore: "X_BILLING_PAYMENT" gives
            // "BILLING_PAYMENT". A code without an underscore throws here and is only logged.
            String key = str.split("_", 2)[1];
            int index = -1;
            // Stored only after the split succeeds, so a case below that starts login with number
            // 30 can replay this code.
            this.currentCode = str;
            // Null for keys not in the cache, TELEVISION among them. Cases 18 to 21 and 25
            // dereference the entry, so a missing one ends in the catch block.
            HomeItem item = this.map.get(key);
            // This switch only turns the key into an index. An unmatched key keeps -1 and passes
            // through the second switch without effect.
            switch (key) {
                case "TOPUP":
                    index = 0;
                    break;
                case "BUYCARD":
                    index = 1;
                    break;
                case "BILLPAYMENT":
                    index = 2;
                    break;
                case "TELEVISION":
                    index = 3;
                    break;
                case "PLANE":
                    index = 4;
                    break;
                case "BUSTICKET":
                    index = 5;
                    break;
                case "PRUDENTIAL":
                    index = 6;
                    break;
                case "FILM":
                    index = 7;
                    break;
                case "WATER":
                    index = 8;
                    break;
                case "DEALTODAY":
                    index = 9;
                    break;
                case "MYDATA":
                    index = 10;
                    break;
                case "VNTRIP":
                    index = 11;
                    break;
                case "FECREDIT":
                    index = 12;
                    break;
                case "AUTOPAY":
                    index = 13;
                    break;
                case "TICKETGO":
                    index = 14;
                    break;
                case "PVI":
                    index = 15;
                    break;
                case "ELECTRIC":
                    index = 16;
                    break;
                case "VNEDU":
                    index = 17;
                    break;
                case "OLALA":
                    index = 18;
                    break;
                case "KPLUS":
                    index = 19;
                    break;
                case "MYTVNET":
                    index = 20;
                    break;
                case "VTVCAB":
                    index = 21;
                    break;
                case "VIMO":
                    index = 22;
                    break;
                case "BILLING_PAYMENT":
                    index = 23;
                    break;
                case "QR_LIXI":
                    index = 24;
                    break;
                case "NCOVI_GAME":
                    index = 25;
                    break;
                default:
                    break;
            }

            // Cases 10, 13, 15, 24 and 25 need a session. Without one they start login with number
            // 30 and come back here through currentCode.
            switch (index) {
                case 0:
                    Intent intent0 = new Intent(ActivityHome.this, UIV3TopupActivity.class);
                    startActivity(intent0);
                    break;
                case 1:
                    Intent intent1 = new Intent(ActivityHome.this, UIV3BuyCardActivity.class);
                    startActivity(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(ActivityHome.this, UIV3BillPaymentActivity.class);
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(ActivityHome.this, TvServiceActivity.class);
                    startActivity(intent3);
                    break;
                case 4:
                    Intent intent4 = new Intent(ActivityHome.this, BookingFlightMainActivity.class);
                    startActivity(intent4);
                    break;
                case 5:
                    Intent intent5 = new Intent(ActivityHome.this, BookingBusTicketActivity.class);
                    startActivity(intent5);
                    break;
                case 6:
                    Intent intent6 = new Intent(ActivityHome.this, PrudentialActivity.class);
                    startActivity(intent6);
                    break;
                case 7:
                    Intent intent7 = new Intent(ActivityHome.this, FilmActivity.class);
                    startActivity(intent7);
                    break;
                case 8:
                    Intent intent8 = new Intent(ActivityHome.this, UIV3WaterActivity.class);
                    startActivity(intent8);
                    break;
                case 9:
                    Intent intent9 = new Intent(ActivityHome.this, WebviewBankActivity.class);
                    intent9.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                    startActivity(intent9);
                    break;
                case 10:
                    if (this.mSessionManager.isLoggedIn() == true) {
                        // Only the operator code GPC opens the screen directly. For other numbers
                        // a notice is shown, and its button still opens the same screen.
                        String mCompanyCodePhoneNumber = Util.buildMobileOperator(this.mSessionManager.getPhoneNumber());
                        if (mCompanyCodePhoneNumber.equalsIgnoreCase("GPC")){
                            Intent intent10 = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                            startActivity(intent10);
                        }
                        else {
                            new UIV3AlertDialogOneButton(ActivityHome.this).
                                    setTitle("Thông Báo").
                                    setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone").
                                    setButtonTitle("Đã Hiểu").
                                    setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent10 = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                                            startActivity(intent10);
                                        }
                                    }).show();
                        }
                    }
                    else {
                        showLogin(30, true);
                    }
                    break;
                case 11:
                    Intent intent11 = new Intent(ActivityHome.this, VnTripActivity.class);
                    startActivity(intent11);
                    break;
                case 12:
                    Intent intent12 = new Intent(ActivityHome.this, FinanceServiceActivity.class);
                    // Passes the cached HomeItem, or null when that code is not in the cache.
                    intent12.putExtra("serviceItem", map.get(key));
                    startActivity(intent12);
                    break;
                case 13:
                    if (this.mSessionManager.isLoggedIn() == true) {
                        Intent intent13 = new Intent(ActivityHome.this, UIV3AutoPayActivity.class);
                        startActivity(intent13);
                    } else {
                        showLogin(30, true);
                    }
                    break;
                case 14:
                    Intent intent14 = new Intent(ActivityHome.this, WebviewBankActivity.class);
                    intent14.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                    startActivity(intent14);
                    break;
                case 15:
                    if (this.mSessionManager.isLoggedIn() == true) {
                        Intent intent15 = new Intent(ActivityHome.this, PVIActivity.class);
                        startActivity(intent15);
                    } else {
                        showLogin(30, true);
                    }
                    break;
                case 16:
                    Intent intent16 = new Intent(ActivityHome.this, UIV3EVNActivity.class);
                    startActivity(intent16);
                    break;
                case 17:
                    Intent intent17 = new Intent(ActivityHome.this, UIV3VnEduActivity.class);
                    startActivity(intent17);
                    break;
                case 18:
                    // OLALA needs a non-empty config, parsed as OlalaInstance to get the URL to
                    // open. No login is required.
                    if (TextUtils.isEmpty(map.get(key).getConfig())) {
                        return;
                    }
                    OlalaInstance _olalaInfo = new OlalaInstance();
                    Gson _gson = new Gson();
                    _olalaInfo = _gson.fromJson(map.get(key).getConfig(), OlalaInstance.class);
                    Intent intent18 = new Intent(ActivityHome.this, OlalaActivity.class);
                    intent18.putExtra("URL", _olalaInfo.url);
                    startActivity(intent18);
                    break;
                case 19: {
                    Intent intent = new Intent();
                    intent.setClass(ActivityHome.this, TvServiceDetailActivity.class);
                    // KPLUS, MYTVNET and VTVCAB share the detail screen, each with a fixed icon
                    // and the cached item's name.
                    TvServiceItem tvItem = new TvServiceItem(R.drawable.kplus, item.getName());
                    intent.putExtra("tvServiceItem", tvItem);
                    startActivity(intent);
                    break;
                }
                case 20: {
                    Intent intent = new Intent();
                    intent.setClass(ActivityHome.this, TvServiceDetailActivity.class);
                    TvServiceItem tvItem = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                    intent.putExtra("tvServiceItem", tvItem);
                    startActivity(intent);
                    break;
                }
                case 21: {
                    Intent intent = new Intent();
                    intent.setClass(ActivityHome.this, TvServiceDetailActivity.class);
                    TvServiceItem tvItem = new TvServiceItem(R.drawable.vtcab, item.getName());
                    intent.putExtra("tvServiceItem", tvItem);
                    startActivity(intent);
                    break;
                }
                case 22:
                    Intent intent19 = new Intent(ActivityHome.this, BookingTrainTicketActivity.class);
                    startActivity(intent19);
                    break;
                case 23:
                    Intent intent20 = new Intent(ActivityHome.this, UIV3ActivityBillOrder.class);
                    startActivity(intent20);
                    break;
                case 24:
                    if (this.mSessionManager.isLoggedIn() == true) {
                        Intent intent21 = new Intent(ActivityHome.this, QRPromotionActivity.class);
                        startActivity(intent21);
                    } else {
                        showLogin(30, true);
                    }
                    break;
                case 25:
                    if (this.mSessionManager.isLoggedIn()) {
                        // The game needs a non-empty config. Its url and the item name are passed
                        // to the game screen.
                        if (TextUtils.isEmpty(item.getConfig()))
                            return;
                        OlalaInstance _olalaInfo25 = new OlalaInstance();
                        Gson _gson25 = new Gson();
                        _olalaInfo25 = _gson25.fromJson(item.getConfig(), OlalaInstance.class);
                        Intent intent25 = new Intent(ActivityHome.this, UIV3KhuyenMaiGameNCovi.class);
                        intent25.putExtra("name", item.getName());
                        intent25.putExtra("url", _olalaInfo25.url);
                        startActivity(intent25);
                    }
                    else
                        showLogin(30, true);
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            Log.e("ActivityHome", "handleServiceCode failed for " + str, ex);
        }
    }

    /**
     * Selects the gift tab directly, without openTab's login check, sets promotion mode and
     * records tab 1 for later login returns.
     */
    public void openPromotionWithGiftTab(){
        this.isPromotion = true;
        viewPager.setCurrentItem(1,true);
        uiv3HomeBottomBar.setIconDisable(1);
        tmpIndex = 1;
    }
    /**
     * Sets the light status bar flag, which draws dark status bar icons. It then lets the window
     * draw the system bar background and colours it with neural_100.
     */
    public void setStatusBarDark() {

        setLightStatusBar(ActivityHome.this);
        Window window = getWindow();

        getResources().getDrawable(R.drawable.color_gradient_new);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.neural_100));
    }
}

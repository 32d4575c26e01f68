/*
 * Runs the home screen. onCreate copies launch flags from the intent into fields, then
 * setHomeFragment either builds a HomeFragment or keeps the one the fragment manager restored. A
 * new fragment gets those flags, plus the intent's signup and session-timeout extras, as
 * arguments. A local broadcast receiver (built in onCreate, registered in onResume) and
 * onNewIntent both ask the visible HomeFragment to refreshMoney when an incoming intent sets
 * NEED_REFRESH_MONEY. The flags are copied into the arguments only when the fragment is built, so
 * they must be read before setHomeFragment runs, and later resets leave those arguments unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HomeActivity extends BaseActivity {

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * The fragment in R.id.fragment, either built here or restored. It is checked with instanceof
     * before each refreshMoney call, because a restored fragment is only typed as Fragment.
     */
    private Fragment mFragment;

    private boolean isPromotion = false;
    /**
     * Set from STEP_CODE only when FROM_PROMOTIONS is true, and getStringExtra gives null when
     * that extra is absent, so a value of "" means the launch was not a promotion.
     */
    private String stepCode = "";
    private boolean needRefreshMoney;
    private boolean isFromRemind = false;

    /**
     * Builds a new HomeFragment and swaps it in. commitAllowingStateLoss does not throw if the
     * activity state is already saved, but the swap may then be lost on restore.
     */
    private void initLoginFragment() {
        mFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_PROMOTIONS", isPromotion);
        bundle.putString("STEP_CODE", stepCode);
        bundle.putBoolean("NEED_REFRESH_MONEY", needRefreshMoney);
        bundle.putBoolean("FROM_REMINDS", isFromRemind);
        // These two values come straight from the intent, default to false and have no field.
        if (getIntent() != null) {
            boolean isSignup = getIntent().getBooleanExtra("isSignup", false);
            boolean isSessionTimeOut = getIntent().getBooleanExtra("sessionTimeOut", false);
            bundle.putBoolean("isSignup", isSignup);
            bundle.putBoolean("sessionTimeOut", isSessionTimeOut);
        }
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isHomeFragmentExists() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    private void setHomeFragment() {
        // After a recreate, the fragment manager restores the fragment in R.id.fragment by itself,
        // so a new one is built only when none is there. In that case mFragment is taken from
        // the fragment manager.
        if (!isHomeFragmentExists()) {
            initLoginFragment();
        } else {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    /**
     * Null arguments become "" before they go into the bundle, and any exception is caught so the
     * caller is never interrupted.
     */
    public void logBannerClick(String bannerCode, String contentUrl) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("bannerCode", bannerCode == null ? "" : bannerCode);
            bundle.putString("contentUrl", contentUrl == null ? "" : contentUrl);
        } catch (Exception ex) {
        }
    }

    public void logHomeServiceLink(String serviceCode, String serviceName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
        } catch (Exception ex) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // If reading an extra throws, the fields keep what was read so far, and setHomeFragment
        // still runs below.
        try {
            if (getIntent() != null) {
                isPromotion = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                if (isPromotion) {
                    stepCode = getIntent().getStringExtra("STEP_CODE");
                }
                needRefreshMoney = getIntent().getBooleanExtra("NEED_REFRESH_MONEY", false);
                isFromRemind = getIntent().getBooleanExtra("FROM_REMINDS", false);
            }
        } catch (Exception ex) {
        }
        // Must follow the extras block, since initLoginFragment copies the fields into the
        // fragment's arguments.
        setHomeFragment();
        // receives push notifications and refreshes the balance when asked to
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    PLog.e(HomeActivity.class.getSimpleName(), PLog.LogCategory.UI, " Push notification: " + message);
                    boolean isRefresh = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
                    if (isRefresh) {
                        try {
                            // A refresh request is dropped when the fragment is hidden or not a
                            // HomeFragment.
                            if (mFragment instanceof HomeFragment && mFragment.isVisible()) {
                                ((HomeFragment) mFragment).refreshMoney();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        };

    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered does nothing in LocalBroadcastManager,
        // so this is fine even if onResume never ran.
        super.onDestroy();
        // unregister receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);

    }

    @Override
    public void onBackPressed() {
        // Closes this activity and every activity below it with the same affinity in the task, so
        // back leaves the app instead of returning to earlier screens.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // check for a new app version
        try {
            // Runs an update check on every resume, in a dialog that cannot be cancelled and has
            // no dismiss or do-not-show-again button text. Any exception is swallowed, so a failed
            // check does not stop the receiver registration below.
            AppUpdater updater = new AppUpdater(this);
            updater.setTitleOnUpdateAvailable("Cập nhật Walletly")
                    .setButtonUpdate("CẬP NHẬT")
                    .setButtonDismiss(null)
                    .setButtonDoNotShowAgain(null)
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setUpdateFrom(UpdateFrom.XML)
                    .setUpdateXML("https://walletly.example/app/update.xml")
                    .setDisplay(Display.DIALOG)
                    .showAppUpdated(false)
                    .start();
        } catch (Exception ex) {

        }
        // Registered for both actions, but onReceive acts only on "pushNotification". The receiver
        // is unregistered before each registration here and in onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        // Registering one receiver with two filters adds two entries. Without the unregister
        // above, every resume would add two more, and one broadcast would reach onReceive several
        // times.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only this flag is read from the new intent, because getIntent still returns the
            // launch intent unless setIntent is called.
            needRefreshMoney = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
            if (mFragment instanceof HomeFragment && mFragment.isVisible() && needRefreshMoney) {
                ((HomeFragment) mFragment).refreshMoney();
            }
        }
    }

    /**
     * Changes only a fragment that initLoginFragment builds after this call, since the existing
     * fragment's arguments already hold copies.
     */
    public void resetPromotion() {
        isPromotion = false;
        stepCode = "";
    }

    public void resetFromRemindNotification() {
        isFromRemind = false;
    }
}

/*
 * Shows a two-tab bill payment screen, a bill tab and a mobile tab, whose fragments both receive
 * the same args bundle carrying the AUTOPAY flag. onCreate reads several optional intent extras,
 * each inside its own try block so a missing or mistyped extra leaves the field at its default,
 * then loads user details from SessionManager, builds the pager and chooses the starting tab from
 * the reminder object. onBackPressed unwinds the fragment back stack first and, when launched with
 * FROM_SUCCESS, restarts ActivityHome in a cleared task instead of simply returning. Fragments can
 * read or clear the reminder through getNotificationRemind and resetNotificationRemind.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentActivity extends BaseActivity {
    private SessionManager session;
    private boolean isFromSuccess;
    /**
     * Filled from the session map in onCreate; HashMap.get returns null for an absent key, so
     * these can end up null despite the empty-string defaults.
     */
    private String userId = "", userName = "", email = "", phone = "";
    public boolean isFromRemind;
    List<Province> provinceList = new ArrayList<>();
    private boolean isMobileService = false;
    private NotificationRemind notificationRemind;
    public boolean isRemindNotification = false;

    private TextView tvTitleEvn;

    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSignupFragmentFirstStep() {
        isSignupFragmentFirstStepExists();
    }

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    @Override
    public void onBackPressed() {
        // Popping the back stack first makes Back step out of pushed fragment screens before the
        // activity itself is left.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            if (isFromSuccess) {
                Intent intent = new Intent(BillPaymentActivity.this, ActivityHome.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from home
                // cannot return into the finished payment flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_activity_main);
        Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface fontB = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTitleEvn = findViewById(R.id.tvTitleEvn);

        Intent k = getIntent();
        Bundle args = new Bundle();

        try {
            if (getIntent() != null) {
                isFromSuccess = getIntent().getBooleanExtra(
                        "FROM_SUCCESS", false);
            }
        } catch (Exception x) {
        }

        try {
            // The unboxing cast throws when extras or the key are absent; the catch then skips the
            // title change, the AUTOPAY argument and the isMobileService read, so the tabs get an
            // args bundle without AUTOPAY.
            boolean isAutopay = (Boolean) k.getExtras().getSerializable("AUTOPAY");
            if(isAutopay){
                try {
                    tvTitleEvn.setText("Thanh Toán Tự Động");
                } catch (Exception x) {
                }
            }
            // The same bundle is handed to both tab fragments, so both see one AUTOPAY value.
            args.putBoolean("AUTOPAY", isAutopay);

            // Inside the AUTOPAY try block, so this is read only when AUTOPAY was present and a
            // Boolean.
            isMobileService = (Boolean) k.getExtras().getSerializable("isMobileService");
        } catch (Exception ex) {
            Log.e("exxx", "====" + ex.getMessage());
        }

        try {
            if (getIntent() != null) {
                isFromRemind = getIntent().getBooleanExtra(
                        "FROM_REMIND", false);
            }
        } catch (Exception x) {
        }

        try {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    // A value of the wrong type throws on the cast and is swallowed, leaving
                    // notificationRemind null.
                    notificationRemind = (NotificationRemind) getIntent().getExtras().getSerializable("REMIND_OBJECT");
                }
            }
        } catch (Exception x) {
        }

        // session manager
        session = new SessionManager(getApplicationContext());

        // get user data from session
        HashMap<String, String> user = session.getUserDetails();

        // name
        userName = user.get("username");

        // userId
        userId = user.get("userid");

        // email
        email = user.get("email");

        // phoneNUmber
        phone = user.get("phone");

        setSignupFragmentFirstStep();

        ViewPager viewPager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Insertion order fixes the tab indices: 0 is the bill tab, 1 is the mobile tab, as used
        // by setCurrentItem below.
        pages.add(FragmentPagerItem.of(getString(R.string.text_bill), BillPaymentFragmentBillId.class, args));
        pages.add(FragmentPagerItem.of(getString(R.string.tab_mobile_bill), BillPaymentFragmentSubId.class, args));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        // getTabAt returns a View; the TextView cast relies on the default tab view being a text
        // view.
        TextView tab1 = (TextView) viewPagerTab.getTabAt(0);
        tab1.setTypeface(fontB);
        TextView tab2 = (TextView) viewPagerTab.getTabAt(1);
        tab2.setTypeface(fontB);

        // No reminder, or a serviceId of "1" in any letter case, opens tab 0 without animation;
        // any other id, for example "2", opens tab 1.
        if(notificationRemind==null|| notificationRemind.serviceId.equalsIgnoreCase("1")){
            viewPager.setCurrentItem(0, false);
        }else{
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * After this, getNotificationRemind returns null until the activity is created again.
     */
    public void resetNotificationRemind() {
        notificationRemind = null;
    }

}

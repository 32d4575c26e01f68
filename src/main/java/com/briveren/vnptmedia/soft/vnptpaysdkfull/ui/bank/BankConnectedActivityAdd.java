/*
 * Builds a tabbed payment screen in which each entry of the "tabs" list from the intent becomes
 * one BankConnectedFragmentMain page. Each page is given that tab's input fields and payment type.
 * Alongside this, onCreate copies user details from SessionManager and many order, bill and flight
 * extras into fields. When the user switches tabs, the selected page's fragment is told the
 * payment type of its tab. This relies on pages being added in the same order as tabsList.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Tabs;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BankConnectedActivityAdd extends BaseActivity {

    private SessionManager session;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    List<Province> provinceList = new ArrayList<Province>();
    private boolean isMobileService = false;

    private List<Tabs> tabsList = null;
    private String merchantOrderId = "";
    private String type = "";
    private String paymentType = "";
    private String serviceType = "";
    private String receivePhone = "";
    private SearchFlyRequest searchFlyRequest;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private String departTime;
    private String returnTime;
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";
    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private long sum = 0;
    private long price = 0;
    private long count = 0;
    private String transactionId = "";
    private String bank = "";
    private String billingInquireResponse;
    private CreateOrderRequest mCreateOrderRequest = null;
    private MyTvNetIntent mMyTvNetIntent = null;

    private CreateOrderFilmRequest createOrderFilmRequest = null;

    //VNEDU
    private Student student;
    private String historyDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_connected_activity_add);
        new Calligrapher(this).setFont(this, "OpenSans-Regular.ttf", true);

        Intent intent = getIntent();

        try {
            // A missing extra makes the unboxing throw, which is caught, leaving isMobileService
            // false.
            isMobileService = (Boolean) intent.getExtras().getSerializable("isMobileService");
        } catch (Exception ex) {
        }

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // session manager
        session = new SessionManager(getApplicationContext());
        // The session map is read by the keys username, userid, email and phone; absent keys give
        // null.
        HashMap<String, String> user = session.getUserDetails();
        userName = user.get("username");
        userId = user.get("userid");
        email = user.get("email");
        phone = user.get("phone");

        setSignupFragmentFirstStep();


        getIntent().getExtras();
        // All these extras share one try block. The first exception, for example from null extras
        // or a failing cast, stops the reading and leaves the remaining fields at their defaults.
        try {
            type = (String) intent.getExtras().getSerializable("type");
            paymentType = (String) intent.getExtras().getSerializable("paymentType");
            sum = intent.getLongExtra("sumAmount", 0);
            receivePhone = intent.getStringExtra("receivePhone");
            merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
            transactionId = (String) intent.getExtras().getSerializable("transactionId");
            bank = (String) intent.getExtras().getSerializable("bank");
            serviceType = (String) intent.getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            // Nested so that a failure on this one extra does not abort the rest of the outer
            // block.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            } catch (Exception ex) {
            }


            mCreateOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
            mMyTvNetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
            createOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");

            tabsList = (List<Tabs>) getIntent().getExtras().getSerializable("tabs");
            // Count and price are read as int extras and widened to long; missing keys give 0.
            count = (long) intent.getIntExtra("count", 0);
            price = (long) intent.getIntExtra("price", 0);
            supplierName = (String) intent.getExtras().getSerializable("supplierName");
            supplierValue = (String) intent.getExtras().getSerializable("supplierValue");
            provinceId = (String) intent.getExtras().getSerializable("provinceId");
            serviceType = (String) intent.getExtras().getSerializable("serviceType");
            outboundObject = (OutboundObject) intent.getExtras().getSerializable("outboundObject");
            inboundObject = (InboundObject) intent.getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) intent.getExtras().getSerializable("searchFlyRequest");
            departTime = (String) intent.getExtras().getSerializable("departTime");
            returnTime = (String) intent.getExtras().getSerializable("returnTime");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        //VNEDU
        try {
            // Only VNEDU payments read the student, history and billing extras. A null paymentType
            // throws here and is caught, so none of them are read.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                inquirePartnerResponse = (InquirePartnerResponse) intent.getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) intent.getExtras().getSerializable("student");
                historyDetail = (String) intent.getExtras().getSerializable("historyDetail");
                billingInquireResponse = (String) intent.getExtras().getSerializable("billingInquireResponse");
            }
        } catch (Exception e) {

        }


        ViewPager viewpager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        SmartTabLayout viewpagertab = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);

        // When no tabs were passed, pages stays empty and the pager shows nothing.
        FragmentPagerItems pages = new FragmentPagerItems(this);

        if (tabsList != null && tabsList.size() > 0) {

            // A single tab keeps its own width; with two or more, the tab strip spreads them
            // evenly.
            if (tabsList.size() == 1) {
                viewpagertab.setDistributeEvenly(false);
            } else {
                viewpagertab.setDistributeEvenly(true);
            }

            for (Tabs list : tabsList) {
                Bundle b = new Bundle();
                // Each page gets its tab's input list and payment type under the keys listInput
                // and cardType. A null label becomes an empty tab title.
                b.putSerializable("listInput", (Serializable) list.getInput());
                b.putSerializable("cardType", list.getPaymentType());
                pages.add(FragmentPagerItem.of(list.getLabel() == null ? "" : list.getLabel(), BankConnectedFragmentMain.class, b));
            }
        }

        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewpager.setAdapter(adapter);
        viewpagertab.setViewPager(viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same position indexes both the adapter and tabsList because pages were added
                // in tabsList order. The instanceof check also skips a page whose fragment comes
                // back null.
                Fragment fragment = adapter.getPage(position);
                if (fragment instanceof BankConnectedFragmentMain) {
                    ((BankConnectedFragmentMain) fragment).setPaymentType(tabsList.get(position).getPaymentType());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Reports whether any fragment currently occupies the R.id.fragment container in
     * mFragmentManager.
     */
    private boolean isSignupFragmentFirstStepExists() {
        Fragment f = mFragmentManager.findFragmentById(R.id.fragment);

        if (f == null) {
            return false;
        } else return true;

    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {

        }
    }
}

/*
 * Collects the payment context passed in the launching Intent and shows a card entry screen with
 * one FragmentPaymentBankAdd page per Tabs entry, inside a ViewPager with a SmartTabLayout strip.
 * onCreate sets up the navigation bar, calls getIntentData to fill the fields, and only then
 * builds the pages from tabsList, so that order must be kept. When a child activity started from
 * here reports processingPayment as true, onActivityResult passes that flag back to this
 * activity's own caller and closes the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentPaymentBankAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentBankAdd extends BaseActivity {
    /**
     * Set to true only in onActivityResult, just before the flag is sent back to the caller.
     */
    private boolean processingPayment = false;
    private String departTime;
    private String returnTime;

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";

    List<Province> provinceList = new ArrayList<>();

    private boolean isMobileService = false;

    /**
     * Filled from the "tabs" extra; when it is null or empty, the pager gets an adapter with no
     * pages.
     */
    private List<Tabs> tabsList = null;

    private String merchantOrderId = "";
    private String type = "";
    private String paymentType = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;

    private UIV3NavigationBar uiv3NavigationBar;

    /**
     * Total amount from the "sumAmount" long extra, or 0 when that key is absent.
     */
    private long sum = 0;
    private long price = 0;
    private long count = 0;
    private String transactionId = "";
    private String bank = "";
    private CreateOrderRequest mCreateOrderRequest = null;
    private MyTvNetIntent mMyTvNetIntent = null;
    private CreateOrderFilmRequest createOrderFilmRequest = null;

    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private SearchFlyRequest searchFlyRequest;

    private Student student;
    private String historyDetail;
    private String billingInquireResponse;


    /**
     * Reads extras into fields in three separate try blocks, so a failure in one block does not
     * undo what the others read. Inside the middle block, reading stops at the first exception: a
     * value of the wrong type under "bank", for example, leaves bank and every field read after it
     * at its earlier value.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        try {
            // A missing extra makes the unboxing of null throw; the exception is swallowed and
            // isMobileService stays false.
            isMobileService = (Boolean) intent.getExtras().getSerializable("isMobileService");
        } catch (Exception e) {
        }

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
            // Nested so that a failing cast of this extra does not abort the reads that follow it.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
            } catch (Exception e) {

            }
            mCreateOrderRequest = (CreateOrderRequest) getIntent().getExtras().getSerializable("createOrderRequest");
            mMyTvNetIntent = (MyTvNetIntent) getIntent().getExtras().getSerializable("mytvnetIntent");
            createOrderFilmRequest = (CreateOrderFilmRequest) getIntent().getExtras().getSerializable("createOrderFilmRequest");

            tabsList = (List<Tabs>) getIntent().getExtras().getSerializable("tabs");
            
            // count and price are read as int extras and widened to long; a missing key gives 0.
            count = intent.getIntExtra("count", 0);
            price = intent.getIntExtra("price", 0);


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

        try {
            // VNEDU payments also carry student and bill details, and the match ignores case. A
            // null paymentType throws here and is caught, so these four fields stay unset.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) getIntent().getExtras().getSerializable("student");
                historyDetail = (String) getIntent().getExtras().getSerializable("historyDetail");
                billingInquireResponse = (String) getIntent().getExtras().getSerializable("billingInquireResponse");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose data carries processingPayment as true closes this screen; any other
        // result, including one with null data, leaves it open.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            processingPayment = true;
            // The reply carries the payment flag and also sets isOnActivityResult, so the caller
            // can tell the result came through this path.
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("isOnActivityResult", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uiv3_bank_account_add_activity);

        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Nhập Thông Tin Thẻ");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before the pager setup below, which reads the tabsList filled here.
        getIntentData();


        ViewPager pager = findViewById(R.id.tag_top_viewpager);
        SmartTabLayout viewPagerTab = findViewById(R.id.tag_top_viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);

        // A single tab hides the tab strip because there is nothing to switch between. Two or
        // more, for example three, show the strip and spread the three titles evenly across its
        // width.
        if (tabsList != null && tabsList.size() > 0) {

            if (tabsList.size() == 1) {
                viewPagerTab.setDistributeEvenly(false);
                viewPagerTab.setVisibility(View.GONE);
            } else {
                viewPagerTab.setDistributeEvenly(true);
                viewPagerTab.setVisibility(View.VISIBLE);
            }

            for (Tabs tabs : tabsList) {
                // Each page gets its own Bundle with that tab's input list as "listInput" and its
                // payment type as "cardType" for FragmentPaymentBankAdd. A null label becomes an
                // empty title.
                Bundle extras = new Bundle();
                extras.putSerializable("listInput", (Serializable) tabs.getInput());
                extras.putSerializable("cardType", tabs.getPaymentType());
                pages.add(FragmentPagerItem.of(tabs.getLabel() != null ? tabs.getLabel() : "", FragmentPaymentBankAdd.class, extras));
            }
        }

        // Built even when there are no pages, so the pager and the tab strip are attached to an
        // adapter in every case.
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(pager);
    }
}

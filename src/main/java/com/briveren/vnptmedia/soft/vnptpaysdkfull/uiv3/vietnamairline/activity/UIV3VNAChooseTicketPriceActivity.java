/*
 * Runs a price-selection screen with three tabs, where each tab header, when tapped, shows its own
 * pair of panels (a detail panel and a price panel) and hides the other two pairs. onCreate
 * inflates the layout, wires the navigation bar's back action, and looks up every view it keeps.
 * It then forces the first pair visible and registers the activity as the click listener for the
 * three headers. onClick reads the header and panel fields assigned in onCreate, so it depends on
 * onCreate having run first. The first two tab branches share a closing step that hides the third
 * pair, while the third branch returns before reaching it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Acts as its own click listener, so one onClick method handles all three tab headers and tells
 * them apart by view id rather than by separate listener objects.
 */
public class UIV3VNAChooseTicketPriceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three tab headers; their background drawable is swapped between a selected and a normal
     * resource to mark which tab is active.
     */
    private View llTitleFirst;
    private View llTitleSecond;
    private View llTitleThird;
    /**
     * Detail panels, one per tab; at most one is meant to be VISIBLE after onCreate or any header
     * click, and the others are GONE.
     */
    private View llFirst;
    private View llSecond;
    private View llThird;
    /**
     * Price panels, paired with the detail panels above; each is shown and hidden together with
     * the detail panel of the same tab.
     */
    private View llPriceFirst;
    private View llPriceSecond;
    private View llPriceThird;
    /**
     * Views inside the first tab's detail panel, looked up once in onCreate. Each feature group
     * here (cash back, luggage, signed luggage, seat choice, priority, room, frequency) holds four
     * ll views and three v views.
     */
    private View tvFirst1;
    private View tvFirst2;
    private View tvFirst3;
    private View tvFirst4;
    private View vFirst1;
    private View vFirst2;
    private View vFirst3;
    private View llFirstCashBack1;
    private View llFirstCashBack2;
    private View llFirstCashBack3;
    private View llFirstCashBack4;
    private View vFirstCashBack1;
    private View vFirstCashBack2;
    private View vFirstCashBack3;
    private View llFirstLuggage1;
    private View llFirstLuggage2;
    private View llFirstLuggage3;
    private View llFirstLuggage4;
    private View vFirstLuggage1;
    private View vFirstLuggage2;
    private View vFirstLuggage3;
    private View llFirstSignedLuggage1;
    private View llFirstSignedLuggage2;
    private View llFirstSignedLuggage3;
    private View llFirstSignedLuggage4;
    private View vFirstSignedLuggage1;
    private View vFirstSignedLuggage2;
    private View vFirstSignedLuggage3;
    private View llFirstChooseSeat1;
    private View llFirstChooseSeat2;
    private View llFirstChooseSeat3;
    private View llFirstChooseSeat4;
    private View vFirstChooseSeat1;
    private View vFirstChooseSeat2;
    private View vFirstChooseSeat3;
    private View llFirstPriority1;
    private View llFirstPriority2;
    private View llFirstPriority3;
    private View llFirstPriority4;
    private View vFirstPriority1;
    private View vFirstPriority2;
    private View vFirstPriority3;
    private View llFirstRoom1;
    private View llFirstRoom2;
    private View llFirstRoom3;
    private View llFirstRoom4;
    private View vFirstRoom1;
    private View vFirstRoom2;
    private View vFirstRoom3;
    private View llFirstFrequency1;
    private View llFirstFrequency2;
    private View llFirstFrequency3;
    private View llFirstFrequency4;
    private View vFirstFrequency1;
    private View vFirstFrequency2;
    private View vFirstFrequency3;
    /**
     * Views inside the second tab's detail panel. Each feature group holds two ll views and one v
     * view, and this tab adds a Change group that the first tab does not have.
     */
    private View tvSecond1;
    private View tvSecond2;
    private View vSecond1;
    private View llSecondCashBack1;
    private View llSecondCashBack2;
    private View vSecondCashBack1;
    private View llSecondChange1;
    private View llSecondChange2;
    private View vSecondChange1;
    private View llSecondLuggage1;
    private View llSecondLuggage2;
    private View vSecondLuggage1;
    private View llSecondSignedLuggage1;
    private View llSecondSignedLuggage2;
    private View vSecondSignedLuggage1;
    private View llSecondChooseSeat1;
    private View llSecondChooseSeat2;
    private View vSecondChooseSeat1;
    private View llSecondPriority1;
    private View llSecondPriority2;
    private View vSecondPriority1;
    private View llSecondRoom1;
    private View llSecondRoom2;
    private View vSecondRoom1;
    private View llSecondFrequency1;
    private View llSecondFrequency2;
    private View vSecondFrequency1;
    /**
     * Views inside the third tab's detail panel, following the same two-ll, one-v layout per group
     * as the second tab, including the Change group.
     */
    private View tvThird1;
    private View tvThird2;
    private View vThird1;
    private View llThirdCashBack1;
    private View llThirdCashBack2;
    private View vThirdCashBack1;
    private View llThirdChange1;
    private View llThirdChange2;
    private View vThirdChange1;
    private View llThirdLuggage1;
    private View llThirdLuggage2;
    private View vThirdLuggage1;
    private View llThirdSignedLuggage1;
    private View llThirdSignedLuggage2;
    private View vThirdSignedLuggage1;
    private View llThirdChooseSeat1;
    private View llThirdChooseSeat2;
    private View vThirdChooseSeat1;
    private View llThirdPriority1;
    private View llThirdPriority2;
    private View vThirdPriority1;
    private View llThirdRoom1;
    private View llThirdRoom2;
    private View vThirdRoom1;
    private View llThirdFrequency1;
    private View llThirdFrequency2;
    private View vThirdFrequency1;

    /**
     * Returns a constant true for every instance, so the base-class hook never varies with this
     * screen's state.
     */
    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Dispatches on the clicked view's id. Only the three headers are registered with this
     * listener, and any other id falls to the final else and changes nothing.
     */
    @Override
    public void onClick(View v) {
        // Selecting the first tab highlights its header, resets the other two headers, and shows
        // the first pair of panels. Control then drops to the shared step after the if chain,
        // which hides the third pair.
        if (v.getId() == R.id.llTitleFirst) {
            llTitleFirst.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            llTitleSecond.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleThird.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llFirst.setVisibility(View.VISIBLE);
            llPriceFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.GONE);
            llPriceSecond.setVisibility(View.GONE);
        } else if (v.getId() == R.id.llTitleSecond) {
            llTitleFirst.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleSecond.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            llTitleThird.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llFirst.setVisibility(View.GONE);
            llPriceFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.VISIBLE);
            llPriceSecond.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.llTitleThird) {
            llTitleFirst.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleSecond.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            llTitleThird.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            llFirst.setVisibility(View.GONE);
            llPriceFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llPriceSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.VISIBLE);
            llPriceThird.setVisibility(View.VISIBLE);
            return;
        } else {
            return;
        }
        llThird.setVisibility(View.GONE);
        llPriceThird.setVisibility(View.GONE);
    }

    /**
     * The order matters: super first, then the layout, then view lookups, then the initial
     * visibility, and finally listener registration. Each step needs the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, because lookups search this
        // inflated hierarchy.
        this.setContentView(R.layout.activity_choose_ticket_price);
        // The cast assumes the layout's nbTitle element is a UIV3NavigationBar; if it were not,
        // this line would throw ClassCastException.
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        // Sets a fixed title string on the navigation bar; the text is not read from resources.
        nbTitle.setTittle("Chọn Giá Vé");
        // The back action finishes this activity, so the user returns to whatever screen started
        // it and no result is set.
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3VNAChooseTicketPriceActivity.this.finish();
            }
        });
        // The header and panel fields are assigned here, before the visibility calls below and
        // before any click can reach onClick, which dereferences them all.
        llTitleFirst = findViewById(R.id.llTitleFirst);
        llTitleSecond = findViewById(R.id.llTitleSecond);
        llTitleThird = findViewById(R.id.llTitleThird);
        llFirst = findViewById(R.id.llFirst);
        llSecond = findViewById(R.id.llSecond);
        llThird = findViewById(R.id.llThird);
        llPriceFirst = findViewById(R.id.llPriceFirst);
        llPriceSecond = findViewById(R.id.llPriceSecond);
        llPriceThird = findViewById(R.id.llPriceThird);

        // Starts in the first-tab state: only the first pair is visible. The header backgrounds
        // are not set here, so their initial look comes from the layout itself.
        llFirst.setVisibility(View.VISIBLE);
        llPriceFirst.setVisibility(View.VISIBLE);
        llSecond.setVisibility(View.GONE);
        llPriceSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        llPriceThird.setVisibility(View.GONE);

        //phần thông tin gói first
        tvFirst1 = findViewById(R.id.tvFirst1);
        tvFirst2 = findViewById(R.id.tvFirst2);
        tvFirst3 = findViewById(R.id.tvFirst3);
        tvFirst4 = findViewById(R.id.tvFirst4);
        vFirst1 = findViewById(R.id.vFirst1);
        vFirst2 = findViewById(R.id.vFirst2);
        vFirst3 = findViewById(R.id.vFirst3);
        llFirstCashBack1 = findViewById(R.id.llFirstCashBack1);
        llFirstCashBack2 = findViewById(R.id.llFirstCashBack2);
        llFirstCashBack3 = findViewById(R.id.llFirstCashBack3);
        llFirstCashBack4 = findViewById(R.id.llFirstCashBack4);
        vFirstCashBack1 = findViewById(R.id.vFirstCashBack1);
        vFirstCashBack2 = findViewById(R.id.vFirstCashBack2);
        vFirstCashBack3 = findViewById(R.id.vFirstCashBack3);
        llFirstLuggage1 = findViewById(R.id.llFirstLuggage1);
        llFirstLuggage2 = findViewById(R.id.llFirstLuggage2);
        llFirstLuggage3 = findViewById(R.id.llFirstLuggage3);
        llFirstLuggage4 = findViewById(R.id.llFirstLuggage4);
        vFirstLuggage1 = findViewById(R.id.vFirstLuggage1);
        vFirstLuggage2 = findViewById(R.id.vFirstLuggage2);
        vFirstLuggage3 = findViewById(R.id.vFirstLuggage3);
        llFirstSignedLuggage1 = findViewById(R.id.llFirstSignedLuggage1);
        llFirstSignedLuggage2 = findViewById(R.id.llFirstSignedLuggage2);
        llFirstSignedLuggage3 = findViewById(R.id.llFirstSignedLuggage3);
        llFirstSignedLuggage4 = findViewById(R.id.llFirstSignedLuggage4);
        vFirstSignedLuggage1 = findViewById(R.id.vFirstSignedLuggage1);
        vFirstSignedLuggage2 = findViewById(R.id.vFirstSignedLuggage2);
        vFirstSignedLuggage3 = findViewById(R.id.vFirstSignedLuggage3);
        llFirstChooseSeat1 = findViewById(R.id.llFirstChooseSeat1);
        llFirstChooseSeat2 = findViewById(R.id.llFirstChooseSeat2);
        llFirstChooseSeat3 = findViewById(R.id.llFirstChooseSeat3);
        llFirstChooseSeat4 = findViewById(R.id.llFirstChooseSeat4);
        vFirstChooseSeat1 = findViewById(R.id.vFirstChooseSeat1);
        vFirstChooseSeat2 = findViewById(R.id.vFirstChooseSeat2);
        vFirstChooseSeat3 = findViewById(R.id.vFirstChooseSeat3);
        llFirstPriority1 = findViewById(R.id.llFirstPriority1);
        llFirstPriority2 = findViewById(R.id.llFirstPriority2);
        llFirstPriority3 = findViewById(R.id.llFirstPriority3);
        llFirstPriority4 = findViewById(R.id.llFirstPriority4);
        vFirstPriority1 = findViewById(R.id.vFirstPriority1);
        vFirstPriority2 = findViewById(R.id.vFirstPriority2);
        vFirstPriority3 = findViewById(R.id.vFirstPriority3);
        llFirstRoom1 = findViewById(R.id.llFirstRoom1);
        llFirstRoom2 = findViewById(R.id.llFirstRoom2);
        llFirstRoom3 = findViewById(R.id.llFirstRoom3);
        llFirstRoom4 = findViewById(R.id.llFirstRoom4);
        vFirstRoom1 = findViewById(R.id.vFirstRoom1);
        vFirstRoom2 = findViewById(R.id.vFirstRoom2);
        vFirstRoom3 = findViewById(R.id.vFirstRoom3);
        llFirstFrequency1 = findViewById(R.id.llFirstFrequency1);
        llFirstFrequency2 = findViewById(R.id.llFirstFrequency2);
        llFirstFrequency3 = findViewById(R.id.llFirstFrequency3);
        llFirstFrequency4 = findViewById(R.id.llFirstFrequency4);
        vFirstFrequency1 = findViewById(R.id.vFirstFrequency1);
        vFirstFrequency2 = findViewById(R.id.vFirstFrequency2);
        vFirstFrequency3 = findViewById(R.id.vFirstFrequency3);
        //phần thông tin gói second
        tvSecond1 = findViewById(R.id.tvSecond1);
        tvSecond2 = findViewById(R.id.tvSecond2);
        vSecond1 = findViewById(R.id.vSecond1);
        llSecondCashBack1 = findViewById(R.id.llSecondCashBack1);
        llSecondCashBack2 = findViewById(R.id.llSecondCashBack2);
        vSecondCashBack1 = findViewById(R.id.vSecondCashBack1);
        llSecondChange1 = findViewById(R.id.llSecondChange1);
        llSecondChange2 = findViewById(R.id.llSecondChange2);
        vSecondChange1 = findViewById(R.id.vSecondChange1);
        llSecondLuggage1 = findViewById(R.id.llSecondLuggage1);
        llSecondLuggage2 = findViewById(R.id.llSecondLuggage2);
        vSecondLuggage1 = findViewById(R.id.vSecondLuggage1);
        llSecondSignedLuggage1 = findViewById(R.id.llSecondSignedLuggage1);
        llSecondSignedLuggage2 = findViewById(R.id.llSecondSignedLuggage2);
        vSecondSignedLuggage1 = findViewById(R.id.llFirstChooseSeat3);
        llSecondChooseSeat1 = findViewById(R.id.llSecondChooseSeat1);
        llSecondChooseSeat2 = findViewById(R.id.llSecondChooseSeat2);
        vSecondChooseSeat1 = findViewById(R.id.vSecondChooseSeat1);
        llSecondPriority1 = findViewById(R.id.llSecondPriority1);
        llSecondPriority2 = findViewById(R.id.llSecondPriority2);
        vSecondPriority1 = findViewById(R.id.vSecondPriority1);
        llSecondRoom1 = findViewById(R.id.llSecondRoom1);
        llSecondRoom2 = findViewById(R.id.llSecondRoom2);
        vSecondRoom1 = findViewById(R.id.vSecondRoom1);
        llSecondFrequency1 = findViewById(R.id.llSecondFrequency1);
        llSecondFrequency2 = findViewById(R.id.llSecondFrequency2);
        vSecondFrequency1 = findViewById(R.id.vSecondFrequency1);
        //phần thông tin gói third
        tvThird1 = findViewById(R.id.tvThird1);
        tvThird2 = findViewById(R.id.tvThird2);
        vThird1 = findViewById(R.id.vThird1);
        llThirdCashBack1 = findViewById(R.id.llThirdCashBack1);
        llThirdCashBack2 = findViewById(R.id.llThirdCashBack2);
        vThirdCashBack1 = findViewById(R.id.vThirdCashBack1);
        llThirdChange1 = findViewById(R.id.llThirdChange1);
        llThirdChange2 = findViewById(R.id.llThirdChange2);
        vThirdChange1 = findViewById(R.id.vThirdChange1);
        llThirdLuggage1 = findViewById(R.id.llThirdLuggage1);
        llThirdLuggage2 = findViewById(R.id.llThirdLuggage2);
        vThirdLuggage1 = findViewById(R.id.vThirdLuggage1);
        llThirdSignedLuggage1 = findViewById(R.id.llThirdSignedLuggage1);
        llThirdSignedLuggage2 = findViewById(R.id.llThirdSignedLuggage2);
        vThirdSignedLuggage1 = findViewById(R.id.llFirstChooseSeat3);
        llThirdChooseSeat1 = findViewById(R.id.llThirdChooseSeat1);
        llThirdChooseSeat2 = findViewById(R.id.llThirdChooseSeat2);
        vThirdChooseSeat1 = findViewById(R.id.vThirdChooseSeat1);
        llThirdPriority1 = findViewById(R.id.llThirdPriority1);
        llThirdPriority2 = findViewById(R.id.llThirdPriority2);
        vThirdPriority1 = findViewById(R.id.vThirdPriority1);
        llThirdRoom1 = findViewById(R.id.llThirdRoom1);
        llThirdRoom2 = findViewById(R.id.llThirdRoom2);
        vThirdRoom1 = findViewById(R.id.vThirdRoom1);
        llThirdFrequency1 = findViewById(R.id.llThirdFrequency1);
        llThirdFrequency2 = findViewById(R.id.llThirdFrequency2);
        vThirdFrequency1 = findViewById(R.id.vThirdFrequency1);

        // Registration comes last, after every lookup, so each header routes its taps to onClick
        // only once all the fields it touches are assigned.
        llTitleFirst.setOnClickListener(this);
        llTitleSecond.setOnClickListener(this);
        llTitleThird.setOnClickListener(this);
    }
}

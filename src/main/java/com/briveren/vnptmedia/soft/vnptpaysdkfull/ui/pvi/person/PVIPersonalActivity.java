/*
 * Hosts the three-step PVI personal insurance purchase as a ViewPager of FragmentStepOne,
 * FragmentStepTwo and FragmentStepThree. It also holds the state they share: number of people,
 * real and total fee, start time, insured amount and the collected person list. Steps write that
 * state through the public setters and read it through the getters. nextStep and the back handling
 * move between pages, and each page change redraws the step indicator. finishStep ends the flow by
 * sending the stored values to PaymentMethodSelectionActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PVIPersonalActivity extends BaseActivity {
    ViewPager viewPager;
    View v1, v2;
    TextView tvOne, tvTwo, tvThree;
    TextView tvOneTitle, tvTwoTitle, tvThreeTitle;
    private int numberUser, realFee, totalFee;
    private long timeStart;
    /**
     * Owned by the activity. setListUserInfor replaces its contents rather than the reference, so
     * the list returned by getPersonalInforPVIS stays the same object.
     */
    private ArrayList<PersonalInforPVI> personalInforPVIS = new ArrayList<>();
    /**
     * Kept as text; step three parses it with Integer.valueOf before formatting.
     */
    private String money;

    /**
     * Each call first resets all three badges and both connectors, then styles them by position.
     * Earlier steps get the finished look, the current step the active look and later steps grey.
     * Connector v1 turns main-colored from position 1 and v2 from position 2; any other position
     * leaves only the reset state.
     */
    private void updateStep(int position) {
        tvOne.setBackgroundResource(R.drawable.bkg_normal);
        tvTwo.setBackgroundResource(R.drawable.bkg_normal);
        tvThree.setBackgroundResource(R.drawable.bkg_normal);

        int colorMain = ContextCompat.getColor(this, R.color.color_pvi_main);
        int colorWhite = ContextCompat.getColor(this, R.color.colorWhite);
        int colorGray = ContextCompat.getColor(this, R.color.colorTextGray);

        v1.setBackgroundResource(R.color.colorTextGray);
        v2.setBackgroundResource(R.color.colorTextGray);

        switch (position) {
            case 0:
                tvOneTitle.setTextColor(colorMain);
                tvOne.setBackgroundResource(R.drawable.bkg_active);
                tvOne.setTextColor(colorMain);
                tvTwo.setTextColor(colorGray);
                tvTwoTitle.setTextColor(colorGray);
                tvThree.setTextColor(colorGray);
                tvThreeTitle.setTextColor(colorGray);
                break;
            case 1:
                tvOne.setTextColor(colorWhite);
                tvOne.setBackgroundResource(R.drawable.bkg_finish);

                tvTwoTitle.setTextColor(colorMain);
                tvTwo.setTextColor(colorMain);
                tvTwo.setBackgroundResource(R.drawable.bkg_active);

                tvThree.setTextColor(colorGray);
                tvThreeTitle.setTextColor(colorGray);

                v1.setBackgroundResource(R.color.color_pvi_main);
                break;
            case 2:
                tvOne.setTextColor(colorWhite);
                tvOne.setBackgroundResource(R.drawable.bkg_finish);

                tvTwo.setTextColor(colorWhite);
                tvTwo.setBackgroundResource(R.drawable.bkg_finish);
                tvThreeTitle.setTextColor(colorMain);
                tvThree.setTextColor(colorMain);
                tvThree.setBackgroundResource(R.drawable.bkg_active);

                v1.setBackgroundResource(R.color.color_pvi_main);
                v2.setBackgroundResource(R.color.color_pvi_main);
                break;
        }
    }

    public void finishStep() {
        Intent intent = new Intent(this, PaymentMethodSelectionActivity.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("supplierName", "Bảo hiểm PVI");
        // sumAmount is realFee, the fee after any discount, not totalFee.
        intent.putExtra("sumAmount", realFee);
        intent.putExtra("serviceType", "51");
        intent.putExtra("supplierValue", "PVI");
        intent.putExtra("feeType", 1);
        // The ArrayList goes in as a Serializable extra, so its elements must be serializable for
        // the intent to be delivered.
        intent.putExtra("personInfor", personalInforPVIS);
        intent.putExtra("moneyValue", money);
        intent.putExtra("timeStart", timeStart);
        startActivity(intent);
    }

    public String getMoney() {
        return money;
    }

    public int getNumberUser() {
        return numberUser;
    }

    public List<PersonalInforPVI> getPersonalInforPVIS() {
        // Returns the live list, not a copy.
        return personalInforPVIS;
    }

    public int getRealFee() {
        return realFee;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void nextStep(int position) {
        // Changing the page fires onPageSelected, which updates the indicator.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        int currentPos = viewPager.getCurrentItem();
        // On the first page the default back behavior runs. On later pages back moves one page
        // left instead, for example from step three to step two.
        if (currentPos == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(--currentPos);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_personal_pvi_v2);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon goes through the same page-by-page back logic as the system back
                // key.
                onBackPressed();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvOne = (TextView) findViewById(R.id.tvOne);
        tvTwo = (TextView) findViewById(R.id.tvTwo);
        tvThree = (TextView) findViewById(R.id.tvThree);

        tvOneTitle = (TextView) findViewById(R.id.tvOneTitle);
        tvTwoTitle = (TextView) findViewById(R.id.tvTwoTitle);
        tvThreeTitle = (TextView) findViewById(R.id.tvThreeTitle);

        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentStepOne());
        fragments.add(new FragmentStepTwo());
        fragments.add(new FragmentStepThree());

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the other pages alive, so step two's forms and entered data are not
        // destroyed while the user is on step one or three.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateStep(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the initial page, so the indicator is drawn for
        // position 0 here.
        updateStep(0);
    }

    public void setListUserInfor(List<PersonalInforPVI> listUserInfor) {
        // Copies the entries instead of keeping the caller's list.
        this.personalInforPVIS.clear();
        this.personalInforPVIS.addAll(listUserInfor);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNumberUser(int numberUser) {
        this.numberUser = numberUser;
    }

    public void setRealFee(int realFee) {
        this.realFee = realFee;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public void setTotalFee(int totalFee) {
        // Only a changed value resets step two, so its forms are rebuilt the next time it is
        // shown; setting the same fee keeps entered data. A first call with 0 equals the default
        // and resets nothing.
        if (this.totalFee != totalFee) {
            PagerAdapter pagerAdapter = (PagerAdapter) viewPager.getAdapter();
            FragmentStepTwo fragmentStepTwo = (FragmentStepTwo) pagerAdapter.getItem(1);
            fragmentStepTwo.resetToAddData();
        }
        this.totalFee = totalFee;
    }
}

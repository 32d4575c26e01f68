/*
 * Runs a three-page ViewPager purchase wizard for hospital cover and holds the values its pages
 * share: user count, total and real fee, money value, start time and the person list. finishStep
 * then hands those values to the payment method selection screen. onCreate creates the pages in a
 * fixed order, and each page change calls updateStep to recolor the three step indicators and the
 * two connector views. setTotalFee reaches into page index 1 through the adapter, so it can only
 * work after onCreate has installed that adapter. Back navigation moves one page backward before
 * it leaves the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PagerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PVIHospitalActivity extends BaseActivity {

	ViewPager viewPager;
	TextView tvOne, tvTwo, tvThree, tvOneTitle, tvTwoTitle, tvThreeTitle;
	View v1, v2;
	private ArrayList<PersonalInforPVI> personalInforPVIS = new ArrayList<>();
	private int numberUser = 0;
	private int totalFee = 0;
	private int realFee = 0;
	private long timeStart = 0;
	private String money;

	/**
	 * Starts by resetting all three circles to the normal background and both connectors to gray,
	 * then paints the chosen step. For step 1, circle one shows white text on the finish
	 * background, circle two is active in the main color, circle three is gray and only v1 is
	 * colored. Any value outside 0..2 keeps the reset backgrounds and leaves the text colors as
	 * they were.
	 */
	private void updateStep(int step) {
		tvOne.setBackgroundResource(R.drawable.bkg_normal);
		tvTwo.setBackgroundResource(R.drawable.bkg_normal);
		tvThree.setBackgroundResource(R.drawable.bkg_normal);
		int mainColor = ContextCompat.getColor(this, R.color.color_pvi_main);
		int colorWhite = ContextCompat.getColor(this, R.color.colorWhite);
		int colorGray = ContextCompat.getColor(this, R.color.colorTextGray);
		v1.setBackgroundResource(R.color.colorTextGray);
		v2.setBackgroundResource(R.color.colorTextGray);
		switch (step) {
			case 0:
				tvOneTitle.setTextColor(mainColor);
				tvOne.setBackgroundResource(R.drawable.bkg_active);
				tvOne.setTextColor(mainColor);
				tvTwo.setTextColor(colorGray);
				tvTwoTitle.setTextColor(colorGray);
				tvThree.setTextColor(colorGray);
				tvThreeTitle.setTextColor(colorGray);

				break;
			case 1:
				tvOne.setTextColor(colorWhite);
				tvOne.setBackgroundResource(R.drawable.bkg_finish);
				tvTwoTitle.setTextColor(mainColor);
				tvTwo.setTextColor(mainColor);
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
				tvThreeTitle.setTextColor(mainColor);
				tvThree.setTextColor(mainColor);
				tvThree.setBackgroundResource(R.drawable.bkg_active);
				v1.setBackgroundResource(R.color.color_pvi_main);
				v2.setBackgroundResource(R.color.color_pvi_main);
				break;
			default:
				break;
		}
	}

	public List<PersonalInforPVI> getPersonalInforPVIS() {
		return personalInforPVIS;
	}

	/**
	 * Clears and refills the existing list instead of replacing it, so the reference returned by
	 * getPersonalInforPVIS stays current.
	 */
	public void setListUserInfor(List<HospitalInforSubPVI> personalInforPVIS) {
		this.personalInforPVIS.clear();
		this.personalInforPVIS.addAll(personalInforPVIS);
	}

	public int getRealFee() {
		return realFee;
	}

	public void setRealFee(int realFee) {
		this.realFee = realFee;
	}

	public String getMoney() {
		return this.money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getNumberUser() {
		return numberUser;
	}

	public void setNumberUser(int numberUser) {
		this.numberUser = numberUser;
	}

	public int getTotalFee() {
		return totalFee;
	}

	/**
	 * Compares with the old value before storing the new one. Only a real change tells page 1
	 * (FragmentStepTwoHospital) to resetToAddData: going from 0 to 132000 resets it, and setting
	 * 132000 again does not.
	 */
	public void setTotalFee(int totalFee) {
		if (this.totalFee != totalFee) {
			PagerAdapter mPagerAdapter =
					(PagerAdapter) viewPager.getAdapter();
			FragmentStepTwoHospital mTwo = (FragmentStepTwoHospital) mPagerAdapter.getItem(1);
			mTwo.resetToAddData();
		}
		this.totalFee = totalFee;
	}

	public long getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(long timeStart) {
		this.timeStart = timeStart;
	}

	/**
	 * Takes a page index from 0 to 2; the page change listener then updates the step indicator.
	 */
	public void nextStep(int position) {
		viewPager.setCurrentItem(position);
	}

	/**
	 * sumAmount carries realFee, not totalFee. The other extras are fixed values plus the fields
	 * the pages stored earlier.
	 */
	public void finishStep() {
		Intent intent = new Intent(this, PaymentMethodSelectionActivity.class);
		intent.putExtra("paymentType", "PVI");
		intent.putExtra("supplierName", "Bảo hiểm PVI");
		intent.putExtra("sumAmount", realFee);
		intent.putExtra("serviceType", "51");
		intent.putExtra("supplierValue", "PVI");
		intent.putExtra("feeType", 2);
		// danh sach
		intent.putExtra("personInfor", personalInforPVIS);
		intent.putExtra("moneyValue", money);
		intent.putExtra("timeStart", timeStart);
		startActivity(intent);
	}

	/**
	 * From any page after the first, goes back one page; only on page 0 does the normal back
	 * behavior close the activity.
	 */
	@Override
	public void onBackPressed() {
		int current = viewPager.getCurrentItem();
		if (current == 0) {
			super.onBackPressed();
		} else {
			viewPager.setCurrentItem(current - 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_hospital_pvi);
		// Sends the back icon through onBackPressed so that it also steps back through the pages.
		findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
		// The order of this list sets the page indices 0, 1 and 2 that updateStep, nextStep and
		// setTotalFee's getItem(1) rely on.
		List<Fragment> mList = new ArrayList<>();
		mList.add(new FragmentStepOneHospital());
		mList.add(new FragmentStepTwoHospital());
		mList.add(new FragmentStepThreeHospital());
		PagerAdapter mPagerAdapter =
				new PagerAdapter(getSupportFragmentManager(), mList);
		viewPager.setAdapter(mPagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				updateStep(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// The listener only fires when the page changes, so the first page's indicator state is
		// painted here directly.
		updateStep(0);
	}
}

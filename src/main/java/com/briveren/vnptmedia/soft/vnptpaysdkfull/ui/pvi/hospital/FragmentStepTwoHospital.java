/*
 * Collects the details of every insured person for a hospital insurance purchase, one
 * HospitalPVIView per person, and shows the fee. When the page becomes visible, setUserVisibleHint
 * reads the count, fees and start date from the host PVIHospitalActivity stored by onResume. It
 * redraws the fee text and builds the form list on the first visit after creation or after
 * resetToAddData. Each form reports date taps and spouse choices back here: the fragment opens a
 * date picker and writes the chosen date into the form at that index, and it forwards a spouse
 * toggle to every other form. The next button validates all forms, then passes their data to the
 * activity and moves to step 2.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.rey.material.app.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentStepTwoHospital extends Fragment {
    PVIHospitalActivity activityBuyPVI;
    /**
     * Forms in display order; index 0 is the main person, and date callbacks look forms up by this
     * index.
     */
    List<HospitalPVIView> userPVIViews;
    private LinearLayout llContent;
    private TextView tvFee;
    private ScrollView scrollView;
    /**
     * True once the forms are built, which keeps entered data when the page is shown again until
     * resetToAddData clears it.
     */
    private boolean isAddData;
    /**
     * Holds the most recently opened date picker; its confirm listener reads the picked date back
     * from this field.
     */
    DatePickerDialog datePickerDialog;
    int marginInDp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_two_hospital, container, false);
        llContent = view.findViewById(R.id.llContent);
        tvFee = view.findViewById(R.id.tvFee);
        scrollView = view.findViewById(R.id.scrollView);
        view.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noError turns false at the first failing form, isMain records whether any
                // failing form is the main one, and isScrolled limits scrolling to a single
                // target.
                boolean noError = true, isMain = false, isScrolled = false;
                for (HospitalPVIView view : userPVIViews) {
                    if (!view.isNotError()) {
                        noError = false;
                        if (view.isMain()) {
                            isMain = true;
                        }
                    }
                    // Only the first failing form's top is used: the scroll is posted to run after
                    // the current click handling, and later failures are skipped because
                    // isScrolled is already set.
                    int top = view.getTop();
                    if (!noError && !isScrolled) {
                        isScrolled = true;
                        scrollView.post(new Runnable() {
                            public void run() {
                                scrollView.scrollTo(0, top);
                            }
                        });
                    }
                }
                // Any failure shows one toast and stops before data is handed over; the toast
                // names the main person when a failing form is main and the dependents otherwise.
                if (!noError) {
                    Toast.makeText(getContext(), isMain ? "Vui lòng nhập đầy đủ thông tin cho Người bảo hiểm chính!" : "Vui lòng nhập đầy đủ thông tin cho Người bảo hiểm phụ thuộc!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activityBuyPVI != null) {
                    List<HospitalInforSubPVI> hospitalInforSubPVIS = new ArrayList<>();
                    // updateData on each form yields its HospitalInforSubPVI, kept in form order
                    // so index 0 stays the main person.
                    for (HospitalPVIView userPVIView : userPVIViews) {
                        hospitalInforSubPVIS.add(userPVIView.updateData());
                    }
                    activityBuyPVI.setListUserInfor(hospitalInforSubPVIS);
                    activityBuyPVI.nextStep(2);
                }

            }
        });
        marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityBuyPVI = (PVIHospitalActivity) getActivity();
    }

    /**
     * Makes the next visible call rebuild all forms from scratch, discarding what was entered.
     */
    public void resetToAddData() {
        isAddData = false;
    }

    /**
     * Runs each time the page is shown; it reads activityBuyPVI and the cached views directly, so
     * onCreateView and onResume must have run first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            int numberUser = activityBuyPVI.getNumberUser();
            int realFee = activityBuyPVI.getRealFee();
            int totalFee = activityBuyPVI.getTotalFee();
            DecimalFormat formatter = new DecimalFormat("#,###");
            String realFeeString = formatter.format(realFee) + "đ";
            String totalFeeString = formatter.format(totalFee) + "đ";
            // When the discounted fee is below the full fee, both are shown on two lines. For
            // example, 900000 and 1000000 give "900,000đ" in the main color, a newline, then
            // "1,000,000đ" grayed and struck through, where the second span starts one past
            // realFeeString to skip the newline. Otherwise only the real fee is shown.
            if (realFee < totalFee) {
                String allPrice = realFeeString + "\n" + totalFeeString;
                SpannableString content = new SpannableString(allPrice);
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, realFeeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGray)), realFeeString.length() + 1, allPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new StrikethroughSpan(), realFeeString.length() + 1, allPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFee.setText(content);
            } else {
                SpannableString content = new SpannableString(realFeeString);
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, realFeeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFee.setText(content);
            }

            if (!isAddData) {
                isAddData = true;
                userPVIViews = new ArrayList<>();
                llContent.removeAllViews();
                // Form 0 is set up as the main person and the rest as dependents at their index,
                // all with the activity's start time.
                for (int i = 0; i < numberUser; i++) {
                    HospitalPVIView hospitalPVIView = new HospitalPVIView(getContext());
                    long startTime = activityBuyPVI.getTimeStart();
                    if (i == 0) {
                        hospitalPVIView.updateMainPos(0, startTime);
                    } else {
                        hospitalPVIView.updatePos(i, startTime);
                    }
                    hospitalPVIView.setOnClickTimer(new HospitalPVIView.OnClickTimer() {
                        @Override
                        public void onClickTimer(final int pos) {
                            // The picker allows dates from 100 years ago up to now and opens on
                            // today.
                            Calendar cur = Calendar.getInstance();
                            datePickerDialog = new DatePickerDialog(getContext());
                            Calendar min = Calendar.getInstance();
                            min.add(Calendar.YEAR, -100);
                            datePickerDialog.dateRange(min.getTimeInMillis(), cur.getTimeInMillis());
                            datePickerDialog.positiveAction("Chọn");
                            datePickerDialog.positiveActionClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Calendar cal = datePickerDialog.getCalendar();
                                    // Keeps the picked year, month and day and sets hour, minute
                                    // and second to zero before storing the time in the form at
                                    // pos.
                                    cal.set(datePickerDialog.getYear(), datePickerDialog.getMonth(), datePickerDialog.getDay(), 0, 0, 0);
                                    userPVIViews.get(pos).updateTime(cal.getTimeInMillis());
                                    datePickerDialog.dismiss();
                                }
                            });
                            datePickerDialog.negativeAction("Hủy bỏ");
                            datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePickerDialog.dismiss();
                                }
                            });
                            datePickerDialog.date(cur.getTimeInMillis());
                            datePickerDialog.show();
                        }
                    });
                    hospitalPVIView.setOnSelectRelation(new HospitalPVIView.OnSelectRelation() {
                        @Override
                        public void onSelectWifeHusband(boolean isChecked, HospitalPVIView hospitalPVIView) {
                            // A spouse choice on one form is passed to every other form through
                            // hideRelation, leaving the form that raised it untouched.
                            for (HospitalPVIView userPVIView : userPVIViews) {
                                if (userPVIView != hospitalPVIView) {
                                    userPVIView.hideRelation(isChecked);
                                }
                            }
                        }
                    });
                    // Every form gets a full-width layout with a 12dp top margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, marginInDp, 0, 0);
                    hospitalPVIView.setLayoutParams(layoutParams);
                    userPVIViews.add(hospitalPVIView);
                    llContent.addView(hospitalPVIView);
                }
            }
        }
    }
}

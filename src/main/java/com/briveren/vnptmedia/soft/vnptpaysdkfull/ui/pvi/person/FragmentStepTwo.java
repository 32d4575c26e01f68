/*
 * Step two of the wizard builds one entry form per person and lets each form pick a date through a
 * dialog. When the user continues, it validates every form and stores the collected data in the
 * activity before moving to step three. Forms are built when the page becomes visible, but only
 * while isAddData is false, so entered text survives swiping back and forth. The activity calls
 * resetToAddData when the total fee changes, which makes the next visit rebuild the forms. The fee
 * line is rewritten on every visit from realFee and totalFee read from the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentStepTwo extends Fragment {

    PVIPersonalActivity activityBuyPVI;

    /**
     * Holds the forms in display order: index 0 is the main person and index i the i-th additional
     * one. Both date picks and submission index into this list.
     */
    List<PersonPVIView> userPVIViews;
    private LinearLayout llContent;
    /**
     * False means the forms must be built on the next visible call; it is set true once they are
     * built.
     */
    private boolean isAddData;
    private TextView tvFee;
    private ScrollView scrollView;

    int marginInDp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_two, container, false);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        tvFee = (TextView) view.findViewById(R.id.tvFee);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        view.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // error starts true and flips to false as soon as any form fails, so true after
                // the loop means every form passed.
                boolean error = true;
                boolean mainError = false;
                boolean isScrolled = false;
                // The loop never stops early, so it can still learn whether the main form is among
                // the failures.
                for (PersonPVIView personPVIView : userPVIViews) {
                    boolean notError = personPVIView.isNotError();
                    if (!notError) {
                        if (personPVIView.isMain()) {
                            mainError = true;
                        }
                        error = false;
                    }
                    final int top = personPVIView.getTop();
                    // Scroll to the first view with invalid input
                    if (!error && !isScrolled) {
                        isScrolled = true;
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollTo(0, top);
                            }
                        });
                    }
                }
                if (!error) {
                    // The contract-holder message wins whenever the main form failed, even if
                    // co-user forms failed as well.
                    Toast.makeText(getContext(), mainError ? "Vui lòng nhập đầy đủ thông tin cho Chủ hợp đồng!"
                            : "Vui lòng nhập đầy đủ thông tin cho Người tham gia!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activityBuyPVI != null) {
                    List<PersonalInforPVI> personalInforPVIS = new ArrayList<>();
                    // updateData runs on each form only after all of them passed; the list keeps
                    // form order, so entry 0 is the main person.
                    for (PersonPVIView personPVIView : userPVIViews) {
                        PersonalInforPVI personalInforPVI = personPVIView.updateData();
                        personalInforPVIS.add(personalInforPVI);
                    }
                    activityBuyPVI.setListUserInfor(personalInforPVIS);
                    // Index 2 is step three, whose summary reads the list just saved.
                    activityBuyPVI.nextStep(2);
                }
            }
        });

        marginInDp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityBuyPVI = (PVIPersonalActivity) getActivity();
    }

    /**
     * Called from PVIPersonalActivity.setTotalFee when the fee changes, so the next visible call
     * discards the current forms and builds new ones.
     */
    public void resetToAddData(){
        isAddData = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            int numberUser = activityBuyPVI.getNumberUser();
            int realFee = activityBuyPVI.getRealFee();
            int totalFee = activityBuyPVI.getTotalFee();

            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String realFeeCurrency = decimalFormat.format(realFee) + "đ";
            String feeCurrency = decimalFormat.format(totalFee) + "đ";
            // With a discount, two lines appear: realFee in the main color, then totalFee grey and
            // struck through. For example, "90,000đ" and "100,000đ" color 0 to 7, then style 8 to
            // 16, skipping the newline at 7.
            if (realFee < totalFee) {
                String newText = realFeeCurrency + "\n" + feeCurrency;
                SpannableString str = new SpannableString(newText);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)),
                        0, realFeeCurrency.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGray)),
                        realFeeCurrency.length() + 1, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new StrikethroughSpan(),
                        realFeeCurrency.length() + 1, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFee.setText(str);
            } else {
                SpannableString str = new SpannableString(realFeeCurrency);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)),
                        0, realFeeCurrency.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFee.setText(str);
            }

            if (!isAddData) {
                isAddData = true;
                userPVIViews = new ArrayList<>();

                llContent.removeAllViews();
                // Builds numberUser + 1 forms, one for the main person plus numberUser more; for
                // example, numberUser 2 gives positions 0, 1 and 2.
                for (int i = 0; i < numberUser + 1; i++) {
                    PersonPVIView personPVIView = new PersonPVIView(getContext());
                    long timeStart = activityBuyPVI.getTimeStart();
                    if (i == 0) {
                        personPVIView.updateMainPos(0, timeStart);
                    } else {
                        personPVIView.updatePos(i, timeStart);
                    }
                    personPVIView.setOnClickTimer(new PersonPVIView.OnClickTimer() {
                        @Override
                        public void onClickTimer(final int pos) {
                            // Anything thrown while building or showing the dialog is caught and
                            // ignored, so the tap then does nothing.
                            try {
                                Calendar mcurrentDate = Calendar.getInstance();
                                int mYear = mcurrentDate.get(Calendar.YEAR);
                                int mMonth = mcurrentDate.get(Calendar.MONTH);
                                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                                DatePickerDialog mDatePicker;
                                mDatePicker = new DatePickerDialog(getContext(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker datepicker, int selectedyear,
                                                          int selectedmonth, int selectedday) {
                                        Calendar mcurrentDate = Calendar.getInstance();
                                        // Hours, minutes and seconds are set to zero so the form
                                        // receives the start of the chosen day in local time.
                                        mcurrentDate.set(selectedyear, selectedmonth, selectedday, 0, 0, 0);
                                        userPVIViews.get(pos).updateTime(mcurrentDate.getTimeInMillis());
                                    }
                                }, mYear, mMonth, mDay);
                                // The maximum is now plus one second, so days after today cannot
                                // be chosen.
                                long time = Calendar.getInstance().getTimeInMillis() + 1000;
                                mDatePicker.getDatePicker().setMaxDate(time);
                                // The dialog itself is passed as the click listener, so both
                                // buttons keep its own handling and only get local labels.
                                mDatePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, "Chọn", mDatePicker);
                                mDatePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Hủy bỏ", mDatePicker);
                                mDatePicker.show();
                            } catch (Exception e) {
                            }
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every form, including the first, gets a top margin of marginInDp.
                    params.setMargins(0, marginInDp, 0, 0);
                    personPVIView.setLayoutParams(params);
                    userPVIViews.add(personPVIView);
                    llContent.addView(personPVIView);
                }
            }
        }
    }
}

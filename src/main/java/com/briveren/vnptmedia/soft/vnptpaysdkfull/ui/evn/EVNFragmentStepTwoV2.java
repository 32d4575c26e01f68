/*
 * Shows an electricity bill inquiry result, but keeps only billing periods that have detail lines.
 * Each kept period is a row with a checked, locked checkbox, a tappable period title and its
 * amount. The response from the arguments is filtered, and the filtered list is written back into
 * it before rows are built. Tapping a title opens BillEvnDetailBottomSheetFragment for that period
 * through the child fragment manager. Checkboxes are collected in radioButtons as rows are built.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EVNFragmentStepTwoV2 extends Fragment implements View.OnClickListener {

    private LinearLayout llDetail;
    /**
     * Filled in addBillDetail in row order and recreated on each onCreateView, so it holds only
     * checkboxes made for the current view.
     */
    private List<CheckBox> radioButtons;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    DecimalFormat amountFormat;
    private String customerId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evn_step_two_new, container, false);
        amountFormat = new DecimalFormat("###,###");

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        if (getArguments() != null) {
            customerId = getArguments().getString("customerId");
        }

        final TextView tvMoney = view.findViewById(R.id.tvMoney);
        final TextView tvID = view.findViewById(R.id.tvID);
        final TextView tvProviderName = view.findViewById(R.id.tvProviderName);
        final TextView tvName = view.findViewById(R.id.tvName);
        final TextView tvDate = view.findViewById(R.id.tvDate);
        view.findViewById(R.id.btnNext).setOnClickListener(this);

        llDetail = view.findViewById(R.id.llDetail);
        radioButtons = new ArrayList<>();

        if (getArguments() != null) {
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            if (mInquirePartnerWaterResponse != null) {
                tvID.setText(customerId == null ? "" : customerId);

                // The total is parsed as a long, so amounts above int range still format, e.g.
                // "3000000000" shows as 3,000,000,000đ with comma grouping.
                tvMoney.setText(amountFormat.format(Long.parseLong(mInquirePartnerWaterResponse.getBillAmount())) + "đ");
                tvName.setText(mInquirePartnerWaterResponse.getNameCustomer());
                List<BillDetail> billDetailList = mInquirePartnerWaterResponse.getBillDetails();

                if (billDetailList != null && billDetailList.size() > 0) {
                    // Only bills that carry detail lines are kept and shown.
                    List<BillDetail> billDetailShowLst = new ArrayList<>();
                    for (BillDetail billDetail : billDetailList) {
                        if (billDetail.getMoreDetail() != null && billDetail.getMoreDetail().size() > 0) {
                            billDetailShowLst.add(billDetail);
                        }
                    }
                    // Anything that later reads this same response object sees only periods with
                    // detail lines.
                    mInquirePartnerWaterResponse.setBillDetails(billDetailShowLst);
                    addBillDetail(billDetailShowLst);
                }
            }
        }
        return view;
    }


    /**
     * Builds one row per period with a non-empty amount text: a half-width block holding the
     * checkbox and the title, and a half-width amount. Periods with empty amounts are skipped. An
     * exception while building a row, such as a non-numeric amount or a null month, leaves that
     * row out of llDetail without stopping the loop.
     */
    public void addBillDetail(List<BillDetail> billDetailShowLst) {
        // Both sizes are converted from dp to pixels, e.g. at density 3.0 the margin is 9 px and
        // each row is 108 px tall.
        int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int heightItem = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        for (BillDetail studentBill : billDetailShowLst) {
            if (!TextUtils.isEmpty(studentBill.getPeriodAmount())) {
                try {
                    long amount = Long.valueOf(studentBill.getPeriodAmount());
                    LinearLayout lilItem = new LinearLayout(getContext());
                    LinearLayout.LayoutParams paramLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightItem);
                    lilItem.setLayoutParams(paramLinear);
                    lilItem.setOrientation(LinearLayout.HORIZONTAL);

                    CheckBox checkBox = new CheckBox(getContext());
                    checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                    checkBox.setBackgroundResource(R.color.transparent);
                    checkBox.setPadding(marginLeft, 0, 0, 0);
                    // Each checkbox starts checked and is disabled, so every listed period shows
                    // as included and the user cannot untick it. The 0.7 scale shrinks only how it
                    // is drawn, not its layout size.
                    checkBox.setChecked(true);
                    checkBox.setScaleX(0.7f);
                    checkBox.setScaleY(0.7f);
                    checkBox.setEnabled(false);

                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        }
                    });
                    // The checkbox is recorded before the title is built, so a later exception in
                    // this row still leaves it in the list even though the row is not shown.
                    radioButtons.add(checkBox);

                    AppCompatTextView month = new CustomTextView(getContext());
                    // A month of "Others", in any case, becomes the service-fee title; otherwise,
                    // e.g., "5" gives "Tháng 5".
                    final String title = studentBill.getPeriodMonth().equalsIgnoreCase("Others")? "Phí dịch vụ điện" :  "Tháng " + studentBill.getPeriodMonth();
                    SpannableString ss = new SpannableString(title);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                    // Colour and underline cover the whole title, marking it as the tappable link
                    // to the period's details.
                    ss.setSpan(foregroundColorSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    ss.setSpan(underlineSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // This 0.3 weight is inside lilCheckBox, whose other child is the wrap-sized
                    // checkbox, so the title takes the remaining width there.
                    paramLinear = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
                    month.setLayoutParams(paramLinear);
                    month.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    month.setText(ss);
                    month.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    month.setPadding(marginLeft, 0, 0, 0);
                    month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // studentBill is this iteration's loop variable, so each title opens
                            // the bottom sheet for its own period.
                            BillEvnDetailBottomSheetFragment bottomSheetDialogFragment = BillEvnDetailBottomSheetFragment.newInstance(studentBill);
                            // The child fragment manager ties the sheet to this fragment rather
                            // than to the activity.
                            bottomSheetDialogFragment.show(getChildFragmentManager(), "");
                        }
                    });
                    LinearLayout lilCheckBox = new LinearLayout(getContext());
                    // The checkbox-plus-title block and the amount each get weight 0.5, splitting
                    // the row width evenly.
                    paramLinear = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
                    lilCheckBox.setLayoutParams(paramLinear);
                    lilCheckBox.setOrientation(LinearLayout.HORIZONTAL);
                    lilCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                    lilCheckBox.addView(checkBox);
                    lilCheckBox.addView(month);
                    lilCheckBox.setGravity(Gravity.CENTER_VERTICAL);

                    lilItem.addView(lilCheckBox);

                    AppCompatTextView amountTextView = new CustomTextView(getContext());
                    amountTextView.setText(amountFormat.format(amount) + "đ");
                    amountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                    paramLinear = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
                    amountTextView.setPadding(marginLeft * 2, 0, 0, 0);
                    amountTextView.setLayoutParams(paramLinear);
                    // The text appearance is applied after the colour, so a text colour defined in
                    // that style replaces the one set above.
                    amountTextView.setTextAppearance(getContext(), R.style.TextAppearance_EvnAmount);
                    amountTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    lilItem.addView(amountTextView);

                    lilItem.setGravity(Gravity.CENTER_VERTICAL);
                    // The row joins llDetail only after every view in it is built, so a failure
                    // earlier in the try leaves no partial row.
                    llDetail.addView(lilItem);

                } catch (Exception e) {

                }
            }
        }

    }

    @Override
    public void onClick(View view) {

    }
}

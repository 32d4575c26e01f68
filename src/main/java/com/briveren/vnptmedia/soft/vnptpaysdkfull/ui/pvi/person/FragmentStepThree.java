/*
 * Shows the last step of the PVI personal purchase as a read-only summary, all read from the
 * hosting PVIPersonalActivity. The summary covers the number of people, the insured value, the
 * fee, the start date, the main person's details and a card for each other person. Views are
 * looked up once in onCreateView. The content is refilled each time the page becomes visible
 * through setUserVisibleHint, so it reflects whatever step two last saved. The activity reference
 * is taken in onResume and serves both the summary and the next button, which hands control back
 * to the activity to continue to payment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentStepThree extends Fragment {

    /**
     * Set in onResume from getActivity() and null until then, which is why the next-button handler
     * checks it before calling finishStep.
     */
    PVIPersonalActivity activityBuyPVI;

    View llID;
    TextView tvTotal, tvValue, tvFee, tvTimeStart;
    TextView tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone;
    LinearLayout llContent;
    View tvTitleSub;

    /**
     * Holds 12 density-independent pixels converted to pixels once in onCreateView, used as the
     * top gap between co-user cards.
     */
    int marginInDp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_three, container, false);
        view.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityBuyPVI != null) {
                    // Going on to payment is left to the activity, which packs the stored values
                    // into the intent.
                    activityBuyPVI.finishStep();
                }
            }
        });
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tvFee = (TextView) view.findViewById(R.id.tvFee);
        tvTimeStart = (TextView) view.findViewById(R.id.tvTimeStart);

        llID = view.findViewById(R.id.llID);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvBirthday = (TextView) view.findViewById(R.id.tvBirthday);
        tvGen = (TextView) view.findViewById(R.id.tvGen);
        tvId = (TextView) view.findViewById(R.id.tvId);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvEmail = (TextView) view.findViewById(R.id.tvEmail);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);

        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        tvTitleSub = view.findViewById(R.id.tvTitleSub);

        marginInDp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        TextView tvService = (TextView) view.findViewById(R.id.tvService);
        // The first 34 characters are the plain lead-in and are drawn black. From index 34 to the
        // end the text is colored, underlined and clickable, so these indices must change together
        // with the sentence.
        SpannableString str = new SpannableString("Khi nhấn Tiếp tục, bạn đồng ý với Điều khoản và Điều lệ sử dụng dịch vụ PVI");
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)),
                0, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)),
                34, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new UnderlineSpan(),
                34, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens a PDF through PDFUtils with the argument 1 and the activity as context.
                PDFUtils.openPDF(1, activityBuyPVI);
            }
        },34, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService.setText(str);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityBuyPVI = (PVIPersonalActivity) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Cleared first because this runs on every visit to the page; without it co-user cards
            // would pile up each time.
            llContent.removeAllViews();

            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            tvTotal.setText(String.valueOf(activityBuyPVI.getNumberUser()));
            // money is held as a String and parsed as an int here, so it must be a plain integer.
            // With the pattern #,### in a comma-grouping locale, 5000000 shows as 5,000,000 đ.
            tvValue.setText(decimalFormat.format(Integer.valueOf(activityBuyPVI.getMoney())) + " đ");
            // The fee shown is realFee, the same amount finishStep sends as sumAmount, not
            // totalFee.
            tvFee.setText(decimalFormat.format(activityBuyPVI.getRealFee()) + " đ");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // timeStart is epoch milliseconds, formatted as day/month/year in the device time
            // zone.
            tvTimeStart.setText(simpleDateFormat.format(new Date(activityBuyPVI.getTimeStart())));

            List<PersonalInforPVI> listUser = activityBuyPVI.getPersonalInforPVIS();
            if (listUser != null && listUser.size() > 0) {
                // The co-user heading and container appear only when the list has two or more
                // entries; a single entry hides them.
                if (listUser.size() > 1) {
                    tvTitleSub.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    tvTitleSub.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                }
                // The first co-user view gets no top margin
                boolean isFirstCoUser = false;
                for (PersonalInforPVI personalInforPVI : listUser) {
                    // Entries flagged isMain fill the fixed fields, and if several are flagged the
                    // last one wins; every other entry becomes a card.
                    if (personalInforPVI.isMain) {
                        tvName.setText(personalInforPVI.name);
                        tvBirthday.setText(personalInforPVI.strBirthday);
                        // Gender code 1 maps to "Nam"; any other value, including 0, maps to "Nữ".
                        tvGen.setText(personalInforPVI.gender == 1 ? "Nam" : "Nữ");
                        // TextUtils.isEmpty treats null and "" alike, so the ID row is hidden for
                        // both.
                        if (!TextUtils.isEmpty(personalInforPVI.id)) {
                            llID.setVisibility(View.VISIBLE);
                            tvId.setText(personalInforPVI.id);
                        } else {
                            llID.setVisibility(View.GONE);
                        }
                        tvAddress.setText(personalInforPVI.address);
                        tvEmail.setText(personalInforPVI.email);
                        tvPhone.setText(personalInforPVI.phone);
                    } else {
                        PersonDetailPVIView personDetailPVIView = new PersonDetailPVIView(getContext());
                        personDetailPVIView.updateData(personalInforPVI);

                        // Only the first card keeps default layout params. For example, with three
                        // co-users the second and third get a top margin of marginInDp.
                        if (!isFirstCoUser) {
                            isFirstCoUser = true;
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, marginInDp, 0, 0);
                            personDetailPVIView.setLayoutParams(params);
                        }

                        llContent.addView(personDetailPVIView);
                    }
                }
            }
        }
    }
}

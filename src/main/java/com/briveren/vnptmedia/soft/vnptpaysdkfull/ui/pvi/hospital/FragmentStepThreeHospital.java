/*
 * Shows the read-only summary of a hospital insurance purchase before the user confirms it.
 * onCreateView inflates the layout, caches the views and builds the clickable terms notice.
 * onResume then stores the host PVIHospitalActivity. Each time the page becomes visible,
 * setUserVisibleHint pulls the count, per-person amount, fee, start date and list of people from
 * that activity and fills the page. The main person fills the fixed fields, while every other
 * person gets a new HospitalDetailPVIView appended to llContent, and the confirm button hands
 * control back through finishStep on the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentStepThreeHospital extends Fragment {
    /**
     * Host activity, set in onResume; the button click checks it for null, since it is unset
     * before onResume runs.
     */
    PVIHospitalActivity activityBuyPVI;
    TextView tvTotal, tvValue, tvFee, tvTimeStart, tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone;
    LinearLayout llContent;
    View llID, tvTitleSub;
    /**
     * 12dp converted to pixels for the current screen density, used as the top margin between
     * dependent cards.
     */
    int marginInDp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_three_hospital, container, false);
        view.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityBuyPVI != null) {
                    activityBuyPVI.finishStep();
                }
            }
        });
        tvTotal = view.findViewById(R.id.tvTotal);
        tvValue = view.findViewById(R.id.tvValue);
        tvFee = view.findViewById(R.id.tvFee);
        tvTimeStart = view.findViewById(R.id.tvTimeStart);
        llID = view.findViewById(R.id.llID);
        tvName = view.findViewById(R.id.tvName);
        tvBirthday = view.findViewById(R.id.tvBirthday);
        tvGen = view.findViewById(R.id.tvGen);
        tvId = view.findViewById(R.id.tvId);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvEmail = view.findViewById(R.id.tvEmail);
        tvPhone = view.findViewById(R.id.tvPhone);
        llContent = view.findViewById(R.id.llContent);
        tvTitleSub = view.findViewById(R.id.tvTitleSub);
        marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView tvPrivacy = view.findViewById(R.id.tvService);
        SpannableString content = new SpannableString("Khi nhấn Tiếp tục, bạn đồng ý với Điều khoản và Điều lệ sử dụng dịch vụ PVI");
        // Characters 0 to 34 stay black; from index 34 to the end the text gets the main color, an
        // underline and a click handler, so only that tail acts as a link.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 34, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(), 34, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens document 2 through PDFUtils, passing the host activity as stored by
                // onResume.
                PDFUtils.openPDF(2, activityBuyPVI);
            }
        }, 34, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(content);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text is
        // drawn but not clickable.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityBuyPVI = (PVIHospitalActivity) getActivity();
    }

    /**
     * Rebuilds the summary each time the page becomes visible, so changes made in earlier steps
     * show up; it reads the cached views and activityBuyPVI directly, so onCreateView and onResume
     * must have run first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Clears the previous dependent cards so that showing the page again does not append
            // duplicates.
            llContent.removeAllViews();
            DecimalFormat formatter = new DecimalFormat("#,###");
            // Shows the activity's user count minus one.
            tvTotal.setText(String.valueOf((activityBuyPVI.getNumberUser() - 1)));
            // getMoney is parsed as an integer and grouped with the default locale's separator,
            // e.g. 500000 becomes "500,000 đ/người" in an English locale.
            tvValue.setText(formatter.format(Integer.valueOf(activityBuyPVI.getMoney())) + " đ/người");
            tvFee.setText(formatter.format(activityBuyPVI.getRealFee()) + " đ");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // getTimeStart is treated as epoch milliseconds and shown as day/month/year in the
            // default time zone.
            tvTimeStart.setText(sdf.format(new Date(activityBuyPVI.getTimeStart())));
            List<PersonalInforPVI> list = activityBuyPVI.getPersonalInforPVIS();
            if (list != null && list.size() > 0) {
                // relation starts at 1 and takes the main person's gender once that entry is
                // reached, so dependents listed before the main person get the initial 1.
                int relation = 1;
                boolean hasSub = false;
                // The dependents heading and container are shown only when the list holds more
                // than one person.
                if (list.size() > 1) {
                    tvTitleSub.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    tvTitleSub.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                }

                for (PersonalInforPVI personalInforPVI : list) {
                    // The main person fills the fixed fields; gender 1 shows the male label, any
                    // other value the female one.
                    if (personalInforPVI.isMain) {
                        relation = personalInforPVI.gender;
                        tvName.setText(personalInforPVI.name);
                        tvBirthday.setText(personalInforPVI.strBirthday);
                        tvGen.setText(personalInforPVI.gender == 1 ? "Nam" : "Nữ");
                        // The ID row is hidden when the ID is null or empty.
                        if (TextUtils.isEmpty(personalInforPVI.id)) {
                            llID.setVisibility(View.GONE);
                        } else {
                            llID.setVisibility(View.VISIBLE);
                            tvId.setText(personalInforPVI.id);
                        }
                        tvAddress.setText(personalInforPVI.address);
                        tvEmail.setText(personalInforPVI.email);
                        tvPhone.setText(personalInforPVI.phone);
                    } else {
                        HospitalDetailPVIView hospitalDetailPVIView = new HospitalDetailPVIView(getContext());
                        // Every non-main entry is cast to HospitalInforSubPVI, so dependents in
                        // the list must be of that type; relation lets the card choose the wife or
                        // husband label.
                        hospitalDetailPVIView.updateData((HospitalInforSubPVI) personalInforPVI, relation);
                        // The first dependent card keeps its default layout params; each later one
                        // gets a full-width layout with a marginInDp top margin to separate it
                        // from the card above.
                        if (!hasSub) {
                            hasSub = true;
                        } else {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, marginInDp, 0, 0);
                            hospitalDetailPVIView.setLayoutParams(layoutParams);
                        }
                        llContent.addView(hospitalDetailPVIView);
                    }
                }

            }
        }
    }
}

/*
 * Shows the result of an electricity bill inquiry: customer id, name, total due and one row per
 * billing period with its amount. The customer id and the inquiry response come from the arguments
 * under "customerId" and "response". onCreateView fills the fixed views and calls addTime for each
 * period, which appends a row to llDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EVNFragmentStepTwo extends Fragment implements View.OnClickListener {

    private LinearLayout llDetail;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    DecimalFormat amountFormat;
    /**
     * Starts empty, but getString returns null when the key is absent; the id text view guards
     * against that.
     */
    private String customerId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evn_step_two, container, false);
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

        if (getArguments() != null) {
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");

            if (mInquirePartnerWaterResponse != null) {
                tvID.setText(customerId == null ? "" : customerId);

                // The bill total is parsed as an int and grouped in thousands, e.g. "250000" shows
                // as 250,000đ with a comma separator.
                tvMoney.setText(amountFormat.format(Integer.parseInt(mInquirePartnerWaterResponse.getBillAmount())) + "đ");
                tvName.setText(mInquirePartnerWaterResponse.getNameCustomer());
                List<BillDetail> billDetailList = mInquirePartnerWaterResponse.getBillDetails();
                // A null or empty detail list leaves llDetail with only what the layout defines.
                if (billDetailList != null && billDetailList.size() > 0) {
                    for (BillDetail billDetail :
                            billDetailList) {
                        addTime(billDetail);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Appends one horizontal row for a period whose amount text is non-empty: a month label and a
     * blue amount. Each is a zero-width view with weight 0.5, so they split the width evenly. Any
     * exception while parsing or building, such as a non-numeric amount, is dropped, and no row is
     * added for that period.
     */
    private void addTime(BillDetail billDetail) {

        if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
            try {
                int amount = Integer.valueOf(billDetail.getPeriodAmount());
                // Six density-independent pixels are converted to pixels, e.g. 12 px at density
                // 2.0, and used as left padding for both texts.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                LinearLayout linearLayout = new LinearLayout(getContext());
                // The row height of 100 is in raw pixels, not dp, so its size on screen changes
                // with screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100, 1.0f);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                AppCompatTextView month = new CustomTextView(getContext());
                month.setText("Tháng " + billDetail.getPeriodMonth());
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
                month.setPadding(margin, 0, 0, 0);
                month.setLayoutParams(params);
                linearLayout.addView(month);

                AppCompatTextView time = new CustomTextView(getContext());
                time.setText(amountFormat.format(amount) + "đ");
                time.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
                time.setPadding(margin, 0, 0, 0);
                time.setLayoutParams(params);
                linearLayout.addView(time);

                // Rows are added in list order, so periods appear in the order the response lists
                // them.
                llDetail.addView(linearLayout);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}

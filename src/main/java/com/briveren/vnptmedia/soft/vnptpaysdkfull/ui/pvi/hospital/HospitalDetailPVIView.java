/*
 * Read-only, collapsible card showing one insured person on the summary page. init inflates the
 * item layout into this LinearLayout, caches its rows and makes the header toggle the content
 * between hidden and shown, swapping the arrow icon. The card starts collapsed. updateData then
 * puts the name in the header and shows either the gender, for a main person, or the relation
 * label, for a dependent, hiding each optional row that is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HospitalDetailPVIView extends LinearLayout {
    TextView tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone, tvRelation;
    View llID, llGen, llAddress, llEmail, llPhone, llRelation;
    private View llHeader, llContent;
    private ImageView arrow;
    private TextView tvHeader;

    public HospitalDetailPVIView(Context context) {
        super(context);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_hospital, this);
        llID = view.findViewById(R.id.llID);
        llAddress = view.findViewById(R.id.llAddress);
        llEmail = view.findViewById(R.id.llEmail);
        llPhone = view.findViewById(R.id.llPhone);
        llRelation = view.findViewById(R.id.llRelation);
        llGen = view.findViewById(R.id.llGen);
        tvRelation = view.findViewById(R.id.tvRelation);
        tvName = view.findViewById(R.id.tvName);
        tvBirthday = view.findViewById(R.id.tvBirthday);
        tvGen = view.findViewById(R.id.tvGen);
        tvId = view.findViewById(R.id.tvId);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvEmail = view.findViewById(R.id.tvEmail);
        tvPhone = view.findViewById(R.id.tvPhone);

        llHeader = view.findViewById(R.id.llHeader);
        arrow = view.findViewById(R.id.list_item_genre_arrow);
        tvHeader = view.findViewById(R.id.tvHeader);
        llContent = view.findViewById(R.id.llContent);
        // Tapping the header flips the content's visibility; the arrow points up while expanded
        // and down while collapsed.
        llHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (llContent.getVisibility() == View.VISIBLE) {
                    llContent.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
        llContent.setVisibility(View.GONE);
    }


    /**
     * With relation 1, the label is wife when relationWifeOrHusband equals 1 and husband
     * otherwise; any other relation shows child. Rows are only hidden here, so a second call
     * cannot show them again, and step three creates a new card for each bind.
     */
    public void updateData(HospitalInforSubPVI pvi, int relationWifeOrHusband) {
        tvHeader.setText(pvi.name);
        tvBirthday.setText(pvi.strBirthday);
        if (pvi.isMain) {
            tvGen.setText(pvi.gender == 1 ? "Nam" : "Nữ");
            llRelation.setVisibility(View.GONE);
        } else {
            llGen.setVisibility(View.GONE);
            llRelation.setVisibility(View.VISIBLE);
            if (pvi.relation == 1) {
                if (relationWifeOrHusband == 1) {
                    tvRelation.setText("Vợ");
                } else {
                    tvRelation.setText("Chồng");
                }
            } else {
                tvRelation.setText("Con");
            }
        }
        // An empty or null ID, address, email or phone hides its whole row instead of showing a
        // blank value.
        if (TextUtils.isEmpty(pvi.id)) {
            llID.setVisibility(View.GONE);
        } else {
            tvId.setText(pvi.id);
        }
        if (TextUtils.isEmpty(pvi.address)) {
            llAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setText(pvi.address);
        }
        if (TextUtils.isEmpty(pvi.email)) {
            llEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setText(pvi.email);
        }
        if (TextUtils.isEmpty(pvi.phone)) {
            llPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(pvi.phone);
        }
    }
}

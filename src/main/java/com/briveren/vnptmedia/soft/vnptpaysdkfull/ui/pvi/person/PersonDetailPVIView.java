/*
 * A collapsible card showing one person's details: init inflates the layout, wires a header tap
 * that toggles the content section and its arrow icon, and starts collapsed. updateData then fills
 * the text fields from a PersonalInforPVI and hides each optional row whose value is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PersonDetailPVIView extends LinearLayout {

    TextView tvName, tvHeader, tvId, tvEmail, tvBirthday, tvGen, tvAddress, tvPhone;
    /**
     * These are whole row containers, so hiding one removes its label along with its value.
     */
    View llEmail, llAddress, llID, llPhone;
    private View llHeader, llContent;
    private ImageView arrow;
    public PersonDetailPVIView(Context context) {
        super(context);
        init();
    }

    private void init() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_personal, this);
        llID = view.findViewById(R.id.llID);
        llAddress = view.findViewById(R.id.llAddress);
        llEmail = view.findViewById(R.id.llEmail);
        llPhone = view.findViewById(R.id.llPhone);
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

        llHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the state back from the view itself, so no separate expanded
                // flag is kept; GONE also frees the layout space.
                if (llContent.getVisibility() == View.VISIBLE) {
                    llContent.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });
        // The card starts collapsed, but the arrow image is not set here, so it shows whatever the
        // layout declares until the first tap.
        llContent.setVisibility(View.GONE);

    }

    public void updateData(PersonalInforPVI personalInforPVI) {
        tvHeader.setText(personalInforPVI.name);
        tvBirthday.setText(personalInforPVI.strBirthday);
        // A gender of 1 shows "Nam"; every other value, including 0, shows the second label.
        tvGen.setText(personalInforPVI.gender == 1 ? "Nam" : "N\u1eef");
        // TextUtils.isEmpty treats null and "" alike, so either hides the row. This method never
        // sets a row back to VISIBLE, so a row hidden by an earlier call stays hidden.
        if(TextUtils.isEmpty(personalInforPVI.id)) {
            llID.setVisibility(GONE);
        } else {
            tvId.setText(personalInforPVI.id);
        }

        if(TextUtils.isEmpty(personalInforPVI.address)) {
            llAddress.setVisibility(GONE);
        } else {
            tvAddress.setText(personalInforPVI.address);
        }

        if(TextUtils.isEmpty(personalInforPVI.email)) {
            llEmail.setVisibility(GONE);
        } else {
            tvEmail.setText(personalInforPVI.email);
        }

        if(TextUtils.isEmpty(personalInforPVI.phone)) {
            llPhone.setVisibility(GONE);
        } else {
            tvPhone.setText(personalInforPVI.phone);
        }
    }
}

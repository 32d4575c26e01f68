/*
 * A collapsible passenger block with a header of two labels and an arrow, plus a content list that
 * updateData fills with gender and birth-date rows. It has only a Context constructor, so it is
 * created in code rather than inflated from an XML layout.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAPaymentPersonDetailView extends LinearLayout {
    private View llTitle;
    private TextView tvTitle;
    private TextView tvName;
    private ImageView ivCollapse;
    private LinearLayout llContent;

    /**
     * Starts true, the reverse of the payment money view, so the first tap on the arrow hides the
     * content and rotates the arrow to 90 degrees.
     */
    private boolean isCollage = true;

    public UIV3VNAPaymentPersonDetailView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_person_detail_fly, this);

        llTitle = view.findViewById(R.id.llTitle);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvName = view.findViewById(R.id.tvName);
        ivCollapse = view.findViewById(R.id.ivCollapse);
        llContent = view.findViewById(R.id.llContent);

        // Only the arrow image takes the tap, not the whole header row.
        ivCollapse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCollage) {
                    ivCollapse.setRotation(90.0f);
                    llContent.setVisibility(GONE);
                } else {
                    ivCollapse.setRotation(-90.0f);
                    llContent.setVisibility(VISIBLE);
                }
                isCollage = !isCollage;
            }
        });

    }

    /**
     * tittle goes to the header label and title goes to the name label. Each call appends two more
     * rows to the content, so calling it twice leaves four.
     */
    public void updateData(String tittle, String title, String gender, String birth) {
        tvTitle.setText(tittle);
        tvName.setText(title);

        UIV3TransactionInfoText genderText = new UIV3TransactionInfoText(getContext());
        genderText.setDateText("Giới tính", gender);

        llContent.addView(genderText);

        UIV3TransactionInfoText birthText = new UIV3TransactionInfoText(getContext());
        birthText.setDateText("Ngày sinh", birth);

        llContent.addView(birthText);
    }
}

/*
 * Builds a passenger details screen with one adult entry and two child entries. Each entry is a
 * UIV3VNAPersonInfo built in code and appended to llContent, with a thin spacer view between
 * entries. The back arrow closes the screen. Each update listener has an empty body, so editing an
 * entry changes nothing else on this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3UpdateInformationListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPersonInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAEnterInformationPersonalActivity extends BaseActivity {
    private UIV3Button btnContinue;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_information_person_vna);

        //Navigation Bar
        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Thông Tin Hành Khách");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Content container
        LinearLayout llContent = findViewById(R.id.llContent);
        //Current person information view: 1
        UIV3VNAPersonInfo vnaPersonInfo1 = new UIV3VNAPersonInfo(this);
        // Type 1 with the adult caption; the four remaining arguments are passed as null.
        vnaPersonInfo1.setData(1, "Hành khách 1 (Người lớn)", null, null, null, null);
        vnaPersonInfo1.setOnUpdateInformationListener(new UIV3UpdateInformationListener() {
            @Override
            public void onUpdateInformation() {
            }
        });
        llContent.addView(vnaPersonInfo1);

        //Space line
        View view1 = new View(this);
        // Spacer height comes from the margin_2_dp dimension in pixels; setMargins takes pixels
        // too, so the 10 top and bottom margins are not scaled by screen density.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_2_dp));
        layoutParams1.setMargins(0, 10, 0, 10); //left,top,right,bottom
        view1.setLayoutParams(layoutParams1);
        llContent.addView(view1);

        //Child 1 information view: 2
        UIV3VNAPersonInfo vnaPersonInfo2 = new UIV3VNAPersonInfo(this);
        // Both child entries use type 2 with the same caption.
        vnaPersonInfo2.setData(2, "Trẻ em", null, null, null, null);
        vnaPersonInfo2.setOnUpdateInformationListener(new UIV3UpdateInformationListener() {
            @Override
            public void onUpdateInformation() {
            }
        });
        llContent.addView(vnaPersonInfo2);

        //Space line
        View view2 = new View(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.margin_2_dp));
        layoutParams2.setMargins(0, 10, 0, 10); //left,top,right,bottom
        view2.setLayoutParams(layoutParams2);
        // This spacer is added to the content, between the two child entries.
        llContent.addView(view2);

        //Child 2 information view: 2
        UIV3VNAPersonInfo vnaPersonInfo3 = new UIV3VNAPersonInfo(this);
        vnaPersonInfo3.setData(2, "Trẻ em", null, null, null, null);
        vnaPersonInfo3.setOnUpdateInformationListener(new UIV3UpdateInformationListener() {
            @Override
            public void onUpdateInformation() {
            }
        });
        llContent.addView(vnaPersonInfo3);

        //Button
        btnContinue = findViewById(R.id.btnContinue);
        // No code in this screen calls setButtonState again, so the button keeps this first state.
        btnContinue.setButtonState(false, false);
    }
}

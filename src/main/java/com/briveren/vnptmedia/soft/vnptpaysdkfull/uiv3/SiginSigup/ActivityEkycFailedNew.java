/*
 * Shows an eKYC result-failed screen listing the reasons passed in the LIST_REASON string list
 * extra. Each reason gets one UIV3ErrorView followed by a transparent 12dp spacer, appended in
 * list order. The system back key and the go-home link both call
 * ManagerClassUtil.goToCurrentActivity. The reset button only finishes, so the previous screen
 * resumes. The help button opens the phone dialer with a number already filled in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ErrorView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycFailedNew extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_fail);

        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation bar's back click goes through onBackPressed, so it behaves the
                // same as the system back key.
                onBackPressed();
            }
        });
        navigationBar.setGoneBackPress();
        navigationBar.setTittle("Kết Quả Định Danh");

        UIV3TextView tvReasonFail = findViewById(R.id.resonFail);
        tvReasonFail.setText("Định Danh Thất Bại Do: ");

        findViewById(R.id.tvGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, this path also calls finish after goToCurrentActivity.
                ManagerClassUtil.goToCurrentActivity(ActivityEkycFailedNew.this);
                finish();
            }
        });

        UIV3IconButton btnReset = findViewById(R.id.button_reset);
        btnReset.setText("Thực Hiện Lại");
        btnReset.setIcon(R.drawable.ic_reload_white);
        btnReset.setBackgroundResource(R.drawable.uiv3_button_enable_state);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing uncovers the activity below in the back stack, which is how the reset
                // button lets the user repeat the identification step.
                finish();
            }
        });


        LinearLayout containerContent = findViewById(R.id.container_content);
        ArrayList<String> listErrorReason = getIntent().getStringArrayListExtra("LIST_REASON");
        // Views are appended in list order, and an empty list adds none. Example: two reasons add
        // four children, in the order error, spacer, error, spacer.
        for (String strErr :
                listErrorReason) {
            UIV3ErrorView errorView = new UIV3ErrorView(this);
            errorView.setReason(strErr);
            containerContent.addView(errorView);
            View viewpading = new View(this);
            // getDimensionPixelOffset turns the 12dp dimension into a whole pixel count for the
            // current screen density, dropping any fraction.
            int heightpading = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightpading);
            viewpading.setLayoutParams(layoutParams);
            viewpading.setBackgroundColor(getResources().getColor(R.color.transparent));
            containerContent.addView(viewpading);
        }
        UIV3GuideWarningWithTextButton uiv3GuideWarningWithTextButton = findViewById(R.id.tvWarning);
        uiv3GuideWarningWithTextButton.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi.");
        uiv3GuideWarningWithTextButton.setTextButton("Hỗ trợ ngay");
        uiv3GuideWarningWithTextButton.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0000000000"));
                startActivity(intent);
            }
        });
    }

}

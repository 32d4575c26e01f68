/*
 * Result screen shown after verification documents have been submitted and are waiting for review.
 * onCreate fills a fixed layout with a title, a status message, a home button and a warning box
 * whose button opens the dialer. Unlike the max-failure screen, the back control stays visible and
 * no view is added in code. Back, the navigation-bar back and the home button all call
 * ManagerClassUtil.goToCurrentActivity and then finish this activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycPendingNew extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Overrides the default back so the user is not returned to the submission steps behind this
     * screen. Navigation is handed to ManagerClassUtil.goToCurrentActivity, and then this activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_pending);


        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        navigationBar.setTittle("Kết Quả Định Danh");

        // The view id resonFail is reused from the failure layout, but here it holds the
        // "submitted, awaiting verification" message.
        UIV3TextView resonFail = findViewById(R.id.resonFail);
        resonFail.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ sớm phản hồi cho bạn khi thông tin tài khoản được xác thực.");

        UIV3Button tvGoHome = findViewById(R.id.tvGoHome);
        tvGoHome.setButtonState(true, true);
        // Uses the same exit route as onBackPressed, so both ways of leaving give the same result.
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerClassUtil.goToCurrentActivity(ActivityEkycPendingNew.this);
                finish();
            }
        });


        UIV3GuideWarningWithTextButton warning = findViewById(R.id.tvWarning);
        warning.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi qua tổng đài 18000000 (nhánh số 6).");
        warning.setTextButton("Hỗ trợ ngay");
        warning.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialer opens with the number filled in, and the user places the call.
                // Because this is ACTION_DIAL, no call permission is required.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        });
    }


}

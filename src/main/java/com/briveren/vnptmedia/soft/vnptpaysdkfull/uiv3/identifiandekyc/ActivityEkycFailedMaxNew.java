/*
 * Final screen of the identity-verification flow, shown when verification fails because the
 * document has hit its account limit. onCreate fills a fixed layout: a title, a failure heading, a
 * home button, an error view built in code with the reason, and a warning box with a call button.
 * The home button and the back key both hand navigation to ManagerClassUtil.goToCurrentActivity
 * and then finish this activity. The call button opens the phone dialer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ErrorView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityEkycFailedMaxNew extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Replaces the default back behaviour: navigation goes through
     * ManagerClassUtil.goToCurrentActivity, then this screen closes. The navigation-bar back
     * listener and the home button take the same route, so every exit from this result screen
     * behaves the same way.
     */
    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_fail_max);


        UIV3NavigationBar navigationBar = findViewById(R.id.navigation);
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        navigationBar.setGoneBackPress();
        navigationBar.setTittle("Kết Quả Định Danh");

        UIV3TextView resonFail = findViewById(R.id.resonFail);
        resonFail.setText("Định Danh Thất Bại Do: ");

        UIV3Button tvGoHome = findViewById(R.id.tvGoHome);
        tvGoHome.setButtonState(true, true);
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerClassUtil.goToCurrentActivity(ActivityEkycFailedMaxNew.this);
                finish();
            }
        });


        // The error view is built in code and appended to container_content, so it appears after
        // whatever the layout already places in that container.
        LinearLayout container = findViewById(R.id.container_content);
        UIV3ErrorView errorView = new UIV3ErrorView(this);
        errorView.setReason("Bạn đã định danh tối đa 03 tài khoản ví cho số giấy tờ này. Vui lòng gọi CSKH của chúng tôi để được hỗ trợ.");
        container.addView(errorView);

        // A full-width transparent spacer, 12dp tall, is added after the error view to leave a gap
        // below it. getDimensionPixelOffset converts the dp value to a whole number of pixels,
        // rounding down. Because addView appends, the spacer must be added after the error view to
        // sit beneath it.
        View view=new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp)));
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        container.addView(view);
        UIV3GuideWarningWithTextButton warning = findViewById(R.id.tvWarning);
        warning.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi qua tổng đài 18000000 (nhánh số 6).");
        warning.setTextButton("Hỗ trợ ngay");
        warning.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to start the call and no call permission is needed. The tel: URI holds the
                // same number shown in the warning text.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        });
    }


}

/*
 * Shows a static account-protection information screen: a titled navigation bar whose back control
 * acts like the system back key, two notices listing the personal details required of Vietnamese
 * and of foreign individuals, and a button that hands a fixed web address to the system viewer.
 * Nothing is read back from the views, so all the screen's setup happens once in onCreate and no
 * state is kept afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityIdentifiSecu extends BaseActivity {
    /**
     * Returns true unconditionally, for BaseActivity to act on.
     */
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_identifi_secure);

        UIV3NavigationBar nb = findViewById(R.id.nbTitle);
        nb.setTittle("Bảo Vệ Tài Khoản");
        nb.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the bar's back control through onBackPressed so it behaves exactly like
                // the hardware back key.
                onBackPressed();
            }
        });

        UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord1 = findViewById(R.id.tvAlert1);
        // Both notices use the DEACTIVE state, so they share one look.
        uiv3TextViewCheckPassWord1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Đối với cá nhân là người Việt Nam: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số căn cước công dân hoặc số chứng minh nhân dân hoặc số hộ chiếu còn thời hạn, ngày cấp, nơi cấp.");

        UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord2 = findViewById(R.id.tvAlert2);
        uiv3TextViewCheckPassWord2.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Đối với cá nhân là người nước ngoài: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số hộ chiếu còn thời hạn, ngày cấp, nơi cấp, thị thực nhập cảnh (nếu có).");

        UIV3Button btnn = findViewById(R.id.btnGo);
        // Enabled from the start, since this screen has no selection to wait for.
        btnn.setButtonState(true, true);

        btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a web Uri lets the system choose a handler; this activity is
                // not finished, so pressing back returns here.
                Intent openLinkIntent = new Intent(Intent.ACTION_VIEW);
                openLinkIntent.setData(Uri.parse("https://thuvienphapluat.vn/van-ban/Tien-te-Ngan-hang/Thong-tu-23-2019-TT-NHNN-sua-doi-Thong-tu-39-2014-TT-NHNN-dich-vu-trung-gian-thanh-toan-411962.aspx"));
                startActivity(openLinkIntent);
            }
        });

    }
}

/*
 * Screen for an insurance service with two entries: the first opens UIV3PVISecondActivity, and the
 * second would open PVIHospitalActivity but is hidden at the end of onCreate. onCreate reads
 * intent extras to pick an opening dialog. Returning from a payment shows a result dialog;
 * otherwise an information dialog appears when the session manager reports it has not been shown.
 * The same payment flag also changes back navigation in onBackPressed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PVIActivity extends BaseActivity implements View.OnClickListener {
    private boolean isCallFromPayment;
    private View lnTCVP;
    private SessionManager manager;
    private UIV3NavigationBar uiv3NavigationBar;

    /**
     * Opened normally, back behaves as usual. Opened with CALL_FROM_PAYMENT set, back instead goes
     * to the activity chosen by ManagerClassUtil.goToCurrentActivity and then finishes this one.
     */
    public void onBackPressed() {
        if (!this.isCallFromPayment) {
            super.onBackPressed();
            return;
        }
        ManagerClassUtil.goToCurrentActivity(this);
        finish();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.item1_container) {
            startActivity(new Intent(this, UIV3PVISecondActivity.class));
        } else if (id == R.id.item2_container) {
            startActivity(new Intent(this, PVIHospitalActivity.class));
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        setContentView(R.layout.activity_uiv3_pvi);
        this.uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        this.uiv3NavigationBar.setTittle("SampleCare");
        // The navigation bar's own back button goes through onBackPressed, so it gets the same
        // payment-aware handling as the system back key.
        this.uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            public void onClick(View view) {
                UIV3PVIActivity.this.onBackPressed();
            }
        });
        this.manager = SessionManager.getInstance(this);
        Intent intent = getIntent();
        // Dialog choice: CALL_FROM_PAYMENT true with CALL_FROM_SUCCESS false shows a two-button
        // result dialog whose text depends on IS_SUCCESS. CALL_FROM_PAYMENT true with
        // CALL_FROM_SUCCESS true shows nothing. With no payment flag, control falls through to the
        // information-dialog check.
        if (intent != null && intent.getBooleanExtra("CALL_FROM_PAYMENT", false)) {
            this.isCallFromPayment = intent.getBooleanExtra("CALL_FROM_PAYMENT", false);
            if (this.isCallFromPayment && !intent.getBooleanExtra("CALL_FROM_SUCCESS", false)) {
                if (intent.getBooleanExtra("IS_SUCCESS", false)) {
                    new UIV3AlertDialogTwoButton(this).setTitle("Thông Báo").setContent(getString(R.string.pvi_text_success)).setBackroundNegative().setNegativeTitle("Bỏ Qua").setPositiveTitle("Gọi Ngay").setBackroundPositive(R.drawable.bkg_uiv3_one_button_blue).setPositiveClick(new View.OnClickListener() {
                        public void onClick(View view) {
                        }
                    }).setNegativeClick(new View.OnClickListener() {
                        public void onClick(View view) {
                        }
                    }).show();
                } else {
                    // In the pending case the positive button opens the phone dialer with the
                    // hotline number filled in; ACTION_DIAL only fills the dialer and does not
                    // place the call.
                    new UIV3AlertDialogTwoButton(this).setTitle("Thông Báo").setContent("Dịch vụ đang được xử lý. Khi đơn hàng được hoàn tất, kết quả sẽ được cập nhật trong phần Lịch sử giao dịch. Bạn có thể gọi ngay cho Hotline: 024 55501234 để được hỗ trợ.").setPositiveTitle("Gọi Ngay").setPositiveClick(new View.OnClickListener() {
                        public void onClick(View view) {
                            UIV3PVIActivity.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "02455501234")));
                        }
                    }).setNegativeTitle("Bỏ Qua").setNegativeClick(new View.OnClickListener() {
                        public void onClick(View view) {
                        }
                    }).show();
                }
            }
        } else if (!this.manager.isShowPVIDialog()) {
            new UIV3AlertDialogOneButton(this).setTitle(getString(R.string.phone_ban_dialog_title)).setContent("SampleCare là dịch vụ hợp tác giữa ExamplePay và SampleCare. ExamplePay chỉ cung cấp và chịu trách nhiệm về nhiệm vụ thanh toán. Mọi hỗ trợ cho dịch vụ này vui lòng liên hệ SampleCare qua Hotline: 024 55501234 hoặc gửi vào hòm thư: support@samplecare.example").setButtonTitle("Đã Hiểu").setButtonBackground(R.drawable.bkg_uiv3_one_button_blue).setButtonClick(new View.OnClickListener() {
                public void onClick(View view) {
                }
            }).show();
        }
        // Both containers get this activity as listener, but the second is then hidden, so only
        // the first can be tapped.
        findViewById(R.id.item1_container).setOnClickListener(this);
        findViewById(R.id.item2_container).setOnClickListener(this);
        this.lnTCVP = findViewById(R.id.item2_container);
        this.lnTCVP.setVisibility(View.GONE);
    }
}

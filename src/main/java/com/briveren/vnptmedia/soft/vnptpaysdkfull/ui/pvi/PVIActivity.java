/*
 * Serves as the insurance service menu: one row opens the personal-insurance screen, another the
 * hospital screen, and both the back arrow and system back go through onBackPressed. Startup
 * depends on intent extras. A launch from a payment flow is remembered, shows a result dialog
 * unless it came from the success screen, and makes back hand off to
 * ManagerClassUtil.goToCurrentActivity before finishing. Any other launch shows a one-time notice,
 * and SessionManager records that it was acknowledged so later launches skip it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Handles clicks for every clickable view it registers itself, so onClick dispatches on view id.
 */
public class PVIActivity extends BaseActivity implements View.OnClickListener {
    private View lnTCVP;
    /**
     * Session store read in onCreate for the one-time notice flag and written when that notice is
     * acknowledged.
     */
    private SessionManager manager;
    /**
     * Set only in onCreate from the CALL_FROM_PAYMENT extra and read by onBackPressed; it stays
     * false for ordinary launches.
     */
    private boolean isCallFromPayment;

    @Override
    public void onBackPressed() {
        // A normal launch pops back as usual, but after a payment launch the previous screens may
        // have been cleared, so control is routed through ManagerClassUtil and this screen is
        // finished.
        if (!isCallFromPayment) {
            super.onBackPressed();
        } else {
            ManagerClassUtil.goToCurrentActivity(this);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not matched below are ignored; the back arrow reuses onBackPressed so both exits
        // follow the same payment-aware rule.
        int viewId = view.getId();
        if (viewId == R.id.ivBack) {
            onBackPressed();
        } else if (viewId == R.id.lnTNCN) {
            startActivity(new Intent(this, PVIPersonalActivity.class));
        } else if (viewId == R.id.lnTCVP) {
            startActivity(new Intent(this, PVIHospitalActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pvi);
        manager = SessionManager.getInstance(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        Intent intent = getIntent();
        // The branch is entered only when the extra is present and true, so payment launches never
        // reach the one-time notice in the else-if below.
        if (intent != null && intent.getBooleanExtra("CALL_FROM_PAYMENT", false)) {
            isCallFromPayment = intent.getBooleanExtra("CALL_FROM_PAYMENT", false);
            if (isCallFromPayment) {
                // The success fragment's back arrow sets CALL_FROM_SUCCESS, so returning from that
                // screen keeps the payment back path without showing a result dialog a second
                // time.
                if (!intent.getBooleanExtra("CALL_FROM_SUCCESS", false)) {
                    // A missing IS_SUCCESS extra defaults to false, so the processing message
                    // below is shown rather than the success text.
                    boolean isSuccess = intent.getBooleanExtra("IS_SUCCESS", false);
                    if (isSuccess) {
                        String message = getString(R.string.pvi_text_success);
                        new AwesomeInfoDialog(this)
                                .setTitle("Thông Báo")
                                .setMessage(message)
                                .setPositiveButtonText("Gọi ngay")
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is needed and the user still
                                        // places the call.
                                        Uri number = Uri.parse("tel:" + "02400000000");
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                        startActivity(callIntent);
                                    }
                                })
                                .setNeutralButtonText("Bỏ qua")
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    } else {
                        // The pending-processing text is written inline here, unlike the success
                        // branch, which reads a string resource.
                        String message = "Dịch vụ đang được xử lý. Khi đơn hàng được hoàn tất, kết quả sẽ được cập nhật trong phần Lịch sử giao dịch. Bạn có thể gọi ngay cho Hotline: 024 00000000 để được hỗ trợ.";
                        new AwesomeInfoDialog(this)
                                .setTitle("Thông Báo")
                                .setMessage(message)
                                .setPositiveButtonText("Gọi ngay")
                                .setPositiveButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                        Uri number = Uri.parse("tel:" + "02400000000");
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                        startActivity(callIntent);
                                    }
                                })
                                .setNeutralButtonText("Bỏ qua")
                                .setNeutralButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }
            }
        } else if (!manager.isShowPVIDialog()) {
            // The notice is shown while the session flag is false, and the flag is written only
            // from the positive button, so the notice keeps appearing until that button is
            // pressed.
            new AwesomeInfoDialog(this)
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage("Example Insurance là dịch vụ hợp tác giữa Example Pay Group và Example Insurance Corporation. Example Pay chỉ cung cấp và chịu trách nhiệm về nhiệm vụ thanh toán. Mọi hỗ trợ cho dịch vụ này vui lòng liên hệ Example Insurance Corporation qua Hotline: 024 00000000 hoặc gửi vào hòm thư: support@insurer.example")
                .setPositiveButtonText(getString(R.string.got_it))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        manager.showPVIDialog(true);
                    }
                })
                .hideAnotherButton()
                .show();
        }
        // The row listeners are attached on every launch path, after any dialog is queued.
        findViewById(R.id.lnTNCN).setOnClickListener(this);
        findViewById(R.id.lnTCVP).setOnClickListener(this);

        lnTCVP = findViewById(R.id.lnTCVP);
        // The hospital row is hidden right after its listener is set, so only the personal row can
        // be tapped on this screen.
        lnTCVP.setVisibility(View.GONE);
    }
}

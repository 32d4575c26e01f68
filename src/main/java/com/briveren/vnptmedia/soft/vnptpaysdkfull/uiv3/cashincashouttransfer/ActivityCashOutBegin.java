/*
 * Entry screen for cashing out, which gates linking a bank on the account's identity check. A tap
 * on the continue button runs the check against the session. An identified account goes straight
 * to the bank chooser. Otherwise a one-button dialog asks the user to identify. Its button either
 * reports that the profile was already sent or opens the identification screen, depending on the
 * stored KYC status at the moment of the tap.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogImageOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityCashOutBegin extends AppCompatActivity {
    private ImageView imageBack;
    private UIV3Button uiv3Button;
    private SessionManager sessionManager;

    /**
     * Any one of three session facts counts as identified: a positive customer info id, a
     * successful eKYC flag, or KYC status 1. With customer info id 0, no eKYC and status 1, the
     * user still passes.
     */
    private void checkKyc(){
        if (sessionManager.getCustomerInfoId()>0
                || sessionManager.isEkycSuccess()
                || sessionManager.getKycStatus() == 1){
            Intent intent = new Intent(ActivityCashOutBegin.this,ActivityChoseBankToConnect.class);
            // The bank chooser is told isBackHome is true; what it does with the flag is up to
            // that screen.
            intent.putExtra("isBackHome", true);
            startActivity(intent);
        }else {
            // Not identified: the dialog's single button decides between a "profile sent" notice
            // and the identification flow.
            new UIV3AlertDialogOneButton(ActivityCashOutBegin.this)
                    .setTitle("Thông Báo")
                    .setContent("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.")
                    .setButtonTitle("Định Danh Ngay")
                    .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Status is read again from the session singleton at tap time rather
                            // than from the cached field. Status 0 is treated as a profile already
                            // submitted and awaiting verification.
                            if (SessionManager.getInstance(ActivityCashOutBegin.this).getKycStatus() == 0){
                                new UIV3AlertDialogImageOneButton(ActivityCashOutBegin.this)
                                        .setTitle("Gửi Hồ Sơ")
                                        .setContent("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_blue)
                                        .setImage(R.drawable.fly)
                                        .setButtonClick(new View.OnClickListener() {
                                            // Closing the notice is all this button does; the user
                                            // stays on this screen.
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        })
                                        .show();
                            }else {
                                // Any status other than 0 at tap time starts the identification
                                // activity on top of this one.
                                Intent intentCreditCardStep1 = new Intent(ActivityCashOutBegin.this, IdentificationActivity.class);
                                ActivityCashOutBegin.this.startActivity(intentCreditCardStep1);
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_begin);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The session must be set here before any click, because checkKyc reads it.
        sessionManager = SessionManager.getInstance(this);
        imageBack = findViewById(R.id.image_back);
        uiv3Button = findViewById(R.id.button_continue);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCashOutBegin.this.finish();
            }
        });

        uiv3Button.setButtonState(true,true);
        uiv3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkKyc();
            }
        });
    }
}

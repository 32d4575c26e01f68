/*
 * Fills the shared payment-result layout from the launching intent's extras. It hides the parts
 * this flow does not use, titles the bar and turns the continue button into a finish button. It
 * then picks the sent item's label from the promotion type and shows either a failure panel with
 * the reason or a success panel with detail rows. Continue runs the same path as back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Result of a QR promotion sent to a friend. "QR_PROMOTION_TYPE" says what was sent: 0 lucky money
 * (a wallet transfer of "sumAmount"), 1 a gift voucher, 2 a postcard. The panel shows the
 * receiver ("contact", or "name" and "receiveAccount"), the amount for lucky money, the message
 * ("content") and the time. Continue and back return to the screen the SDK was opened from.
 */
public class ActivityPaymentQrPromotionResult extends BaseActivity {

    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public void onBackPressed() {
        // Back does not pop to the previous screen: it hands off through
        // ManagerClassUtil.goToCurrentActivity and then closes this result.
        ManagerClassUtil.goToCurrentActivity(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        // Missing extras default to lucky money and to a failed transfer.
        int promotionType = intent.getIntExtra("QR_PROMOTION_TYPE", 0);
        boolean paymentResult = intent.getBooleanExtra("paymentResult", false);

        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setGoneBackPress();
        uiv3NavigationBar.setTittle("Kết Quả Giao Dịch");
        findViewById(R.id.button_reset).setVisibility(View.GONE);
        findViewById(R.id.lnAutoPay).setVisibility(View.GONE);
        UIV3Button buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(true, true);
        buttonContinue.setText("Hoàn tất");
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any type other than 0 or 1 gets the postcard label, so an unknown type still produces a
        // title.
        String what = promotionType == 0 ? "Lì Xì" : (promotionType == 1 ? "Quà Tặng" : "Thiệp");
        UIV3PaymentConfirmOk uiv3PaymentConfirmOk = findViewById(R.id.confirm_panel);
        if (!paymentResult) {
            uiv3PaymentConfirmOk.setData(R.drawable.ic_uiv3_confirm_failed, "Gửi " + what + " Thất Bại", R.drawable.uiv3_payment_faile_top_background);
            uiv3PaymentConfirmOk.updateSuccess(false, intent.getStringExtra("reason"));
            // A failure shows only the header and the reason; no receiver, amount or time rows are
            // added.
            return;
        }
        uiv3PaymentConfirmOk.setData(R.drawable.ic_success_payment, "Gửi " + what + " Thành Công", R.drawable.uiv3_panel_confirm_ok_top);

        String name = intent.getStringExtra("name");
        String receiveAccount = intent.getStringExtra("receiveAccount");
        UIV3Contacts contact = (UIV3Contacts) intent.getSerializableExtra("contact");
        // Separate name and receiveAccount extras win; the contact only fills whichever of them is
        // empty.
        if (contact != null) {
            if (TextUtils.isEmpty(name)) {
                name = contact.getContactsName();
            }
            if (TextUtils.isEmpty(receiveAccount)) {
                receiveAccount = contact.getContactPhoneNumber();
            }
        }
        if (!TextUtils.isEmpty(name)) {
            uiv3PaymentConfirmOk.addElementV2("Người nhận", name);
        }
        // The phone row always appears, blank when neither the extra nor a contact gave a number,
        // while the name row is skipped when empty.
        uiv3PaymentConfirmOk.addElementV2("Số điện thoại", receiveAccount == null ? "" : receiveAccount);
        if (promotionType == 0) {
            // Read as an int and grouped by the pattern with the default locale's separator, so
            // 1250000 shows as 1,250,000đ in an English locale.
            uiv3PaymentConfirmOk.addElementV2("Số tiền", nft.format(intent.getIntExtra("sumAmount", 0)) + "đ");
        }
        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            uiv3PaymentConfirmOk.addElementV2("Lời nhắn", content);
        }
        String time = intent.getStringExtra("time");
        // Without a time extra the current moment is formatted instead.
        uiv3PaymentConfirmOk.addElementV2("Thời gian", TextUtils.isEmpty(time) ? DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()) : time);
    }
}

/*
 * Shows a static guide with two sections, one headed by "Ngăn ví" and one by "Thẻ trả trước", each
 * followed by three rows. Each intro sentence becomes a SpannableString with a ForegroundColorSpan
 * in color_pvi_main over a phrase. The span starts at indexOf of that phrase and ends after the
 * phrase's character length. The six rows are UIV3TextViewCheckPassWord views put into the
 * DEACTIVE state with fixed text and neural_800. The back icon only finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WalletActivityGuide extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Use dark status bar icons.
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so this single flag clears any others
        // set through the same call.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_wallet_user_uiv3_guide);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UIV3TextView tvContent = findViewById(R.id.tvContent);
        String terms3 = "Khi mở tài khoản ở VNPT Pay, bạn có hai loại nguồn tiền sau: " + "Thẻ trả trước" + " và "
                + "Ngăn ví" + ".";
        SpannableString terms3SS = new SpannableString(terms3);

        // 13 is the length of "Thẻ trả trước"; if the phrase is edited, the end offset must change
        // with it. If the phrase is missing, indexOf gives -1 and setSpan throws.
        terms3SS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                terms3.indexOf("Thẻ trả trước"), terms3.indexOf("Thẻ trả trước") + 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 7 is the length of "Ngăn ví". indexOf finds the first occurrence, and the phrase appears
        // once in this sentence.
        terms3SS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                terms3.indexOf("Ngăn ví"), terms3.indexOf("Ngăn ví") + 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(terms3SS);

        UIV3TextView tvWallet = findViewById(R.id.tvWallet);
        String terms2 = "Ngăn ví" + " là ngăn tiền chính trong tài khoản ví, với các đặc điểm: ";
        SpannableString terms2SS = new SpannableString(terms2);

        // The phrase opens the sentence, so the span covers characters 0 to 7.
        terms2SS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                terms2.indexOf("Ngăn ví"), terms2.indexOf("Ngăn ví") + 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvWallet.setText(terms2SS);

        UIV3TextViewCheckPassWord tvWalletOne = findViewById(R.id.tvWalletOne);
        // The three rows below all use the same DEACTIVE state and colour and differ only in their
        // text.
        tvWalletOne.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Nguồn tiền nạp vào là từ ngân hàng liên kết, hoặc thẻ ATM nội địa", R.color.neural_800);

        UIV3TextViewCheckPassWord tvWalletTwo = findViewById(R.id.tvWalletTwo);
        tvWalletTwo.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Có thể dùng để thanh toán dịch vụ, chuyển tiền giữa các tài khoản VNPT Pay, chuyển tiền đến thẻ / tài khoản ngân hàng, rút tiền.", R.color.neural_800);

        UIV3TextViewCheckPassWord tvWalletThree = findViewById(R.id.tvWalletThree);
        tvWalletThree.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Không giới hạn số dư", R.color.neural_800);

        UIV3TextView tvPrepaid = findViewById(R.id.tvPrepaid);
        String terms1 = "Thẻ trả trước" + " là một thẻ ngân hàng của bạn chưa được định danh, với các đặc điểm: ";
        SpannableString terms1SS = new SpannableString(terms1);

        // The phrase sits at index 0 here too, so the span covers characters 0 to 13.
        terms1SS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)),
                terms1.indexOf("Thẻ trả trước"), terms1.indexOf("Thẻ trả trước") + 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrepaid.setText(terms1SS);

        UIV3TextViewCheckPassWord tvPrepaidOne = findViewById(R.id.tvPrepaidOne);
        tvPrepaidOne.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Nguồn tiền chỉ được nạp vào khi dùng tài khoản ngân hàng chuyển đến số thẻ này", R.color.neural_800);

        UIV3TextViewCheckPassWord tvPrepaidTwo = findViewById(R.id.tvPrepaidTwo);
        tvPrepaidTwo.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Chỉ được dùng để thanh toán dịch vụ, không thể chuyển, rút tiền", R.color.neural_800);

        UIV3TextViewCheckPassWord tvPrepaidThree = findViewById(R.id.tvPrepaidThree);
        // Last row of the prepaid section, using the same state and colour as the rows above.
        tvPrepaidThree.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Giới hạn số dư 5 triệu đồng", R.color.neural_800);
    }
}

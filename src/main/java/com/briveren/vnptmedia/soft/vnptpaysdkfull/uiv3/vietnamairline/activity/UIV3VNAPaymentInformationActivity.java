/*
 * Shows the payment information screen: a navigation bar that closes the screen, a continue button
 * that is enabled only while the consent checkbox is ticked, and a consent sentence whose five
 * linked phrases each open a page in MerchantListWebviewActivity. All wiring happens once in
 * onCreate. Afterwards the only state kept is the checkbox flag, which the click handler reads and
 * flips along with the checkbox image and the button state. A single person detail row is appended
 * below the sentence.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentPersonDetailView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAPaymentInformationActivity extends BaseActivity {


    private UIV3Button btnContinue;
    /**
     * Tracks whether the consent box is ticked; it starts false, matching the disabled button set
     * in onCreate.
     */
    private boolean isConfirm = false;

    private ImageView ivCheck;

    private LinearLayout llPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_information_vna);

        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        nbTitle.setTittle("Thông Tin Thanh Toán");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnContinue = (UIV3Button) findViewById(R.id.btnContinue);
        // The button starts disabled, and only the checkbox handler below enables it.
        btnContinue.setButtonState(false, false);

        ivCheck = (ImageView) findViewById(R.id.ivCheck);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag before flipping it. When unticked, it shows the ticked image and
                // enables the button; when ticked, it does the reverse. The flip at the end keeps
                // image, button and flag in step, so each tap toggles all three.
                if (!isConfirm) {
                    ivCheck.setImageResource(R.drawable.checkbox_on_background);
                    btnContinue.setButtonState(true, true);
                } else {
                    ivCheck.setImageResource(R.drawable.checkbox_off_background);
                    btnContinue.setButtonState(false, false);
                }
                isConfirm = !isConfirm;
            }
        });

        AppCompatTextView tvConfirm = (UIV3TextView) findViewById(R.id.tvConfirm);
        // Each linked phrase below is located in this string with indexOf, so the phrases must
        // appear here exactly as written. If one is edited here but not in its indexOf calls,
        // indexOf returns -1 and setSpan throws.
        String text = "Tôi đã đọc, hiểu và đồng ý "
                + "Điều kiện giá vé, "
                + "Điều kiện vận chuyển, "
                + "Điều kiện đặt vé trực tuyến, "
                + "Chính sách bảo mật"
                + " và các nội dung khác được VietnamAirlines công bố trên website "
                + "vietnamairlines.com";

        // Each linked phrase is coloured and opens the matching page in a web view
        SpannableString span = new SpannableString(text);
        // Span lengths are hard-coded character counts of the searched phrase. 'Điều kiện giá vé,
        // ' is 18 chars including the trailing comma and space, so the comma is coloured and
        // clickable too. The colour span and the click span always share the same range.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), text.indexOf("Điều kiện giá vé, "), text.indexOf("Điều kiện giá vé, ") + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan fareTypesSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each link passes the page address under "URL" and the screen title under "TITLE"
                // to the web view screen. The other four links follow the same pattern.
                Intent myIntent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                myIntent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/plan-book/flight-package/fare-types");
                myIntent.putExtra("TITLE", "Điều Kiện Giá Vé");
                startActivity(myIntent);
            }
        };
        span.setSpan(fareTypesSpan, text.indexOf("Điều kiện giá vé, "), text.indexOf("Điều kiện giá vé, ") + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 22 counts 'Điều kiện vận chuyển, ' including its trailing comma and space.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), text.indexOf("Điều kiện vận chuyển, "), text.indexOf("Điều kiện vận chuyển, ") + 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan carriageSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                myIntent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/legal/conditions-of-carriage");
                myIntent.putExtra("TITLE", "Điều Kiện Vận Chuyển");
                startActivity(myIntent);
            }
        };
        span.setSpan(carriageSpan, text.indexOf("Điều kiện vận chuyển, "), text.indexOf("Điều kiện vận chuyển, ") + 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 29 is the length of 'Điều kiện đặt vé trực tuyến, ', again including the trailing ', '.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), text.indexOf("Điều kiện đặt vé trực tuyến, "), text.indexOf("Điều kiện đặt vé trực tuyến, ") + 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan onlineBookingSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                myIntent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/legal/conditions-of-online-booking");
                myIntent.putExtra("TITLE", "Điều Kiện Đặt Vé Trực Tuyến");
                startActivity(myIntent);
            }
        };
        span.setSpan(onlineBookingSpan, text.indexOf("Điều kiện đặt vé trực tuyến, "), text.indexOf("Điều kiện đặt vé trực tuyến, ") + 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This phrase has no trailing comma, so 18 covers exactly 'Chính sách bảo mật' and the
        // following ' và' stays plain text.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), text.indexOf("Chính sách bảo mật"), text.indexOf("Chính sách bảo mật") + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                myIntent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/legal/privacy-policy");
                myIntent.putExtra("TITLE", "Chính Sách Bảo Mật");
                startActivity(myIntent);
            }
        };
        span.setSpan(privacyPolicySpan, text.indexOf("Chính sách bảo mật"), text.indexOf("Chính sách bảo mật") + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf is case-sensitive, so the capitalised brand word earlier in the sentence is not
        // matched and the span lands on the lowercase domain at the end; 19 is its length.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_500)), text.indexOf("vietnamairlines.com"), text.indexOf("vietnamairlines.com") + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan homeSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(UIV3VNAPaymentInformationActivity.this, MerchantListWebviewActivity.class);
                myIntent.putExtra("URL", "https://www.vietnamairlines.com/vn/vi/home");
                myIntent.putExtra("TITLE", "Trang Chủ");
                startActivity(myIntent);
            }
        };
        span.setSpan(homeSpan, text.indexOf("vietnamairlines.com"), text.indexOf("vietnamairlines.com") + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, so
        // none of the links would open.
        tvConfirm.setMovementMethod(LinkMovementMethod.getInstance());
        tvConfirm.setText(span);

        llPerson = (LinearLayout) findViewById(R.id.llPerson);
        // One person detail view is built with fixed literal values and appended to the llPerson
        // container; nothing else in this screen fills that container.
        UIV3VNAPaymentPersonDetailView personDetailView = new UIV3VNAPaymentPersonDetailView(UIV3VNAPaymentInformationActivity.this);
        personDetailView.updateData("Người lớn 1","Ông hỏi làm gì","Nam","01/03/1991");
        llPerson.addView(personDetailView);

    }


}

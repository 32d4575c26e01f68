/*
 * Explains the conditions for linking the bank passed in the "bank" extra, then hands off to the
 * linking flow. onCreate reads the session phone number, the bank and the mode flags, shows the
 * bank icon and three condition lines through setData, and wires the Continue button. Continue
 * opens either the web-view linking screen or the in-app account form, depending on isWebview,
 * passes the bank and payment flag along, and closes this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityStartConnectBank extends AppCompatActivity {

    private UIV3TextView textBankDescription, textCondition1, textCondition2, textCondition3;
    private UIV3Button buttonContinue;
    private ImageView imageViewBankIcon;
    private String urlRedirect = "";
    private boolean processingPayment = false;
    private UIV3NavigationBar uiv3NavigationBar;
    private boolean isWebview = false;
    private boolean isFromListBank = false;
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String idNumber = "";
    /**
     * Groups thousands with no decimal places; the grouping separator follows the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TempBankObject mBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_webview_bank_connect);
        userId = SessionManager.getInstance(this).getWalletUserId();
        // This phone number is shown in the second condition as the number the bank account must
        // be registered to.
        phone = SessionManager.getInstance(this).getPhoneNumber();
        name = SessionManager.getInstance(this).getUsername();
        idNumber = SessionManager.getInstance(this).getIdNumber();
        // Null if the extra is missing; the guarded block below then throws on it and is skipped.
        mBank = (TempBankObject) getIntent().getSerializableExtra("bank");
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        urlRedirect = getIntent().getStringExtra("urlRedirect");
        isWebview = getIntent().getBooleanExtra("isWebview", false);

        isFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Liên Kết Ngân Hàng");

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imageViewBankIcon = findViewById(R.id.image_bank_icon);
        textBankDescription = findViewById(R.id.text_bank_description);
        textCondition1 = findViewById(R.id.text1);
        textCondition2 = findViewById(R.id.text2);
        textCondition3 = findViewById(R.id.text3);

        // Set data
        try {
            // The CDN path holds a BANK_CODE placeholder that is replaced with the bank's code;
            // replaceAll treats the first argument as a regex and the code as a replacement
            // string. Any exception in this block, such as from a null bank, is swallowed, leaving
            // the icon and texts as the layout sets them.
            String url = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            url = url.replaceAll("BANK_CODE", mBank.getBank().getCode());

            // Glide shows the bundled bank drawable until the remote image loads.
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.bank)
                    .into(imageViewBankIcon);

            // The minimum balance is fixed at 50000 here.
            setData(mBank.getBank().getCode(), "50000", phone);
        } catch (Exception e) {

        }


        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(true, true);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isWebview picks the linking path. Both paths receive action CONNECTBANK, the
                // payment flag and the bank.
                if (isWebview) {
                    Intent intent = new Intent(ActivityStartConnectBank.this, ActivityWebviewLoadBankConnect.class);
                    intent.putExtra("action", "CONNECTBANK");
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("bank", mBank);
                    intent.putExtra("urlRedirect", urlRedirect);
                    intent.putExtra("isFromListBank", isFromListBank);
                    // Forwarding hands this screen's result target to the web-view screen, so its
                    // result reaches whoever started this one. The flag must be set before finish
                    // below removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityStartConnectBank.this, ActivityBankAccountAdd.class);
                    intent.putExtra("action", "CONNECTBANK");
                    intent.putExtra("processingPayment", processingPayment);
                    intent.putExtra("bank", mBank);
                    // Only the payment flow passes the result back to this screen's caller.
                    if (processingPayment) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                    } else {
                        startActivity(intent);

                    }
                }
                // Closes this screen after either path, so going back from the next screen skips
                // it.
                finish();
            }
        });
    }

    /**
     * Fills the description and three condition lines, coloring the value part of each with
     * primary_500 and adding a normal style span. onCreate calls it inside its guarded block; a
     * minimumBalance that is not a whole number makes Long.parseLong throw.
     */
    public void setData(String bankCode, String minimumBalance, String phone) {
        textBankDescription.setText("Để liên kết ngân hàng " + bankCode + ",\nbạn cần đáp ứng các điều kiện sau:");

        // For example, "50000" becomes ">= 50,000đ" under a locale that groups with commas.
        minimumBalance = ">= " + nft.format(Long.parseLong(minimumBalance)) + "đ";
        SpannableStringBuilder unionBank = new SpannableStringBuilder("Đã bật chức năng thanh toán trực tuyến của ngân hàng " + bankCode);
        // The same color span object is set on all three strings.
        ForegroundColorSpan fcsWhite = new ForegroundColorSpan(this.getResources().getColor(R.color.primary_500));
        StyleSpan bss = new StyleSpan(Typeface.NORMAL);
        // The span covers exactly the bank code after the fixed prefix; for example, code "MB"
        // spans the last two characters.
        int end = "Đã bật chức năng thanh toán trực tuyến của ngân hàng ".length() + bankCode.length();
        unionBank.setSpan(fcsWhite, "Đã bật chức năng thanh toán trực tuyến của ngân hàng ".length(), end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        unionBank.setSpan(bss, "Đã bật chức năng thanh toán trực tuyến của ngân hàng ".length(), end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textCondition1.setText(unionBank);

        SpannableStringBuilder condition2 = new SpannableStringBuilder("Số điện thoại đăng ký ngân hàng phải là " + phone);
        // Colors from the end of the prefix to the end of the text, so the whole phone number is
        // highlighted.
        condition2.setSpan(fcsWhite, "Số điện thoại đăng ký ngân hàng phải là ".length(), condition2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        condition2.setSpan(bss, 27, condition2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textCondition2.setText(condition2);

        SpannableStringBuilder condition3 = new SpannableStringBuilder("Số dư trong tài khoản phải " + minimumBalance);
        // Highlights the whole formatted balance, including its ">= " and "đ" parts.
        condition3.setSpan(fcsWhite, "Số dư trong tài khoản phải ".length(), condition3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        condition3.setSpan(bss, "Số dư trong tài khoản phải ".length(), condition3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textCondition3.setText(condition3);
    }
}

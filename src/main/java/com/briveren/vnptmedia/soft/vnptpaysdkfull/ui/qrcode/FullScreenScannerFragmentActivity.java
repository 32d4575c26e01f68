/*
 * Hosts the full-screen QR scanner from the base scanner activity and adds a white, underlined
 * link. The link opens the merchant list page in a web view activity, passing the page address and
 * screen title as the "URL" and "TITLE" extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FullScreenScannerFragmentActivity extends BaseScannerActivity {

    /**
     * Time of the last accepted link tap; starting at 0 lets the first tap always pass.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_full_screen_scanner_fragment);

        setupToolbar();

        SpannableString ss = new SpannableString(getString(R.string.qr_merchange_detail));
        // Both spans cover the whole string, from index 0 to its length.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(FullScreenScannerFragmentActivity.this, R.color.white)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvMore = (TextView) findViewById(R.id.tvMore);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //mis-clicking prevention, using threshold of 1000 ms
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }

                // Updated only on accepted taps, so the 1000 ms window counts from the last tap
                // that opened the page: taps at 0, 600 and 1200 ms open the page at 0 and again at
                // 1200.
                mLastClickTime = System.currentTimeMillis();

                Intent i = new Intent(FullScreenScannerFragmentActivity.this, MerchantListWebviewActivity.class);

                i.putExtra("URL", "https://wallet.example/bill/list/qrmerchant");
                i.putExtra("TITLE", "Danh sách Nhà cung cấp");
                startActivity(i);
            }
        });

        tvMore.setText(ss);
    }

}

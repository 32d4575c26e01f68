/*
 * Shows one booking's detail page in a WebView, built from a fixed booking-view address plus the
 * BILLCODE extra as the id. JavaScript and DOM storage are turned on for the page. The plain
 * WebViewClient keeps link navigation inside this WebView instead of handing it to an outside
 * browser. The back icon only triggers the activity's normal back handling, which closes this
 * screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OlalaActivityDetail extends BaseActivity {

    private WebView browser;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_show_olala_bill_detail);
        Bundle bundle = getIntent().getExtras();
        url = "https://booking.example/viewBooking?id=" + bundle.getString("BILLCODE");
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        browser = findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.setWebViewClient(new WebViewClient());
        browser.loadUrl(url);
    }
}

/*
 * Shows a web page in a WebView. onCreate reads the page address and title from the "URL" and
 * "TITLE" extras, puts the title in the navigation bar and a title label, configures the browser,
 * then loads the address. Link clicks are routed through MyWebViewClient, which keeps navigation
 * inside this WebView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MerchantListWebviewActivity extends BaseActivity {

    private String url;
    private WebView browser;
    private String title = "";

    private class MyWebViewClient extends WebViewClient {
        /**
         * Returning true tells the WebView the navigation is handled here: URLs containing the
         * bank-list path are dropped without loading, and any other URL is loaded into this same
         * view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("MerchantList", "url: " + url + " indexof: " + url.indexOf("wallet_bank/wallet_bank_list"));
            // indexOf returns -1 when the path is absent, so a match at any position counts.
            if (url.indexOf("wallet_bank/wallet_bank_list") >= 0) {
                return true;
            }
            view.loadUrl(url);

            return true;
        }
    }

    private void openURL() {
        browser.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.merchant_webview_activity);

        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(R.id.nbTitle);

        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // capitalize upper-cases the first letter of each space-separated word, so "nhà cung cấp"
        // becomes "Nhà Cung Cấp"; the plain label below gets the title unchanged.
        navigationBar.setTittle(WordUtils.capitalize(title));


        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvTittle = findViewById(R.id.tvTitle);
        tvTittle.setText(title);

        browser = (WebView) findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // DOM storage and JavaScript are enabled so the page's scripts can run and keep local
        // data.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.setWebViewClient(new MyWebViewClient());
        // Runs last because openURL needs both the url field and the configured browser.
        openURL();
    }
}

/*
 * Shows a promotion help page in a WebView below a navigation bar whose back action finishes the
 * activity. JavaScript and DOM storage are enabled for the page, and link navigation stays inside
 * the WebView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityQrPromotionGuideNew extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        setContentView(R.layout.activity_qr_promotion_guide_new);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        // The title text is fixed here rather than read from resources.
        nbTitle.setTittle("Hướng Dẫn");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        // DOM storage and JavaScript are both enabled so the page's own scripts and local storage
        // can run.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // handing them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Loads a fixed remote page each time the activity is created; nothing in this class
        // handles load errors.
        webView.loadUrl("https://pay.example/bill/help/promotion_qr_032020");
    }
}

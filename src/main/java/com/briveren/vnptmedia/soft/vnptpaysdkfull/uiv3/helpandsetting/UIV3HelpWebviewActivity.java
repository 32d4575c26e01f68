/*
 * Shows a help page in a WebView inside the app. onCreate reads the URL from the "help_url" extra
 * set by UIV3ActivityHelp.startHelpActivity and loads it, and WebViewController keeps link
 * navigation in the same WebView. The navigation bar's back button finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HelpWebviewActivity extends BaseActivity{
    private UIV3NavigationBar uiv3NavigationBar;
    private WebView webView;



    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help_webview);

        uiv3NavigationBar=findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Trợ Giúp");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView=findViewById(R.id.webview);
        String urlhelp=getIntent().getStringExtra("help_url");
        // The client must be set before loadUrl so that it already handles redirects from the
        // first page.
        webView.setWebViewClient(new WebViewController());
        webView.loadUrl(urlhelp);

    }
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every tapped link inside this WebView
            // rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}

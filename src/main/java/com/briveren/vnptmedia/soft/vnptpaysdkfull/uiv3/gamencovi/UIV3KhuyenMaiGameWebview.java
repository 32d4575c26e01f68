/*
 * Shows a secondary web page, such as the score pages opened from UIV3KhuyenMaiGameNCovi, using
 * the title and address from the launching Intent. The toolbar back button and the device back key
 * step back through the WebView history and close the screen once none remains. Its WebViewClient
 * shows a progress dialog while each page loads and leaves every navigation to the default
 * handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3KhuyenMaiGameWebview extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private WebView webView;
    private AwesomeProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_u_i_v3_khuyen_mai_game_webview);
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle(name);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The dialog exists before the client is attached and before loadUrl, so the first
        // onPageStarted can show it.
        progressDialog = new AwesomeProgressDialog(this);
        webView.setWebViewClient(new MyWebviewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key presses are handled; back is consumed so the activity stays open while the page
        // still has history.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    class MyWebviewClient extends WebViewClient {


        public MyWebviewClient() {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("MyLog", "Your current url when webpage loading.. finish" + url);
            // Hidden on every finished page, pairing with the show in onPageStarted.
            progressDialog.hide();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("MyLog", "Your current url when webpage loading.." + url);
            progressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("MyLog", "Click on any interlink on webview that time you got url :-" + url);
            // Every link falls through to the default, so it loads inside this same WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}

/*
 * Shows the terms and conditions page in a WebView under a navigation bar whose back button
 * finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPolicyView extends AppCompatActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3NavigationBar = (UIV3NavigationBar)findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Điều khoản & Điều kiện");
        webView = (WebView)findViewById(R.id.webview);
        // The page address is fixed in code, so a different terms page means changing this string;
        // the back button ends the activity rather than stepping back through WebView history.
        webView.loadUrl("https://wallet.example/bill/help/dieukhoan");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

/*
 * Sets up the WebView for a game page and loads the address from the intent. Back first steps
 * through the page's own history, and the WebView is destroyed together with the screen.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.ralrivo.myvinaphone.databinding.ActivityGamePlayBinding;

/**
 * Plays a web game full screen. ItemGameAdapter passes the game's address in the "URL" extra;
 * the close button ends the screen.
 */
public class GamePlayActivity extends BaseActivity {

    private ActivityGamePlayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGamePlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra("URL");
        // JavaScript and DOM storage are on for games that need scripts and local storage; the
        // wide viewport with overview mode fits the page's width to the screen.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // With no "URL" extra nothing is loaded and the screen stays blank.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
        binding.close.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the WebView has no earlier page to return to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released with the
        // screen.
        binding.webView.destroy();
        super.onDestroy();
    }
}

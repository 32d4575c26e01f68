/*
 * Shows a web page, taken from the "url" intent extra, in a WebView with JavaScript and
 * geolocation turned on, and holds the load back until location permission and GPS have been dealt
 * with. onCreate sets up the WebView and installs WebChromeClientCustom. It then either asks for
 * fine location permission with request code 101, or asks GPSUtils to turn GPS on. A permission
 * result goes first to the chrome client, so any pending page geolocation prompt is answered. If
 * nothing has loaded yet, the same GPS step runs next, and the GPS settings result comes back
 * through onActivityResult with request code 1001.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AliActivity extends BaseActivity {
    private SessionManager sessionManager;
    private WebChromeClientCustom webChromeClientCustom;
    WebView webView;
    private String url;

    /**
     * Holds the last GPS state seen, either from a GPSUtils callback or from a successful settings
     * result.
     */
    boolean isGPS = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali);
        sessionManager = SessionManager.getInstance(this);
        // Can be null when the extra is missing; it is only read by loadUrl.
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.bookingView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Geolocation permission decisions are stored in the app's internal files directory.
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        // Uses a hardware layer on KitKat and later and a software layer on older versions.
        webView.setLayerType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        // The chrome client keeps this WebView so it can change its visibility as the page loads,
        // and keeps this activity so it can request permissions.
        webChromeClientCustom = new WebChromeClientCustom(null, webView, this);
        webView.setWebChromeClient(webChromeClientCustom);
        webView.setWebViewClient(new WebViewClient());
        // Uses request code 101, the same code the chrome client uses, so
        // onRequestPermissionsResult handles both requests. Below API 23, or when permission is
        // already granted, it goes straight to the GPS step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(AliActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AliActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            GPSUtils gps = new GPSUtils(this);
            // The page loads here only when the listener reports GPS as on; otherwise the load
            // waits for onActivityResult.
            gps.turnGPSOn(new GPSUtils.onGpsListener() {
                @Override
                public void gpsStatus(boolean isGPSEnable) {
                    isGPS = isGPSEnable;

                    if (isGPS) {
                        loadUrl();
                    }
                }
            });
        }
    }

    /**
     * Every page load in this activity goes through this method.
     */
    private void loadUrl() {
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page is loaded after the GPS settings request returns, whatever the result
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful result sets the flag; any other result leaves the previous
                    // value, but the page still loads.
                    isGPS = true;
                }
                loadUrl();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded on every result, so a page geolocation callback waiting in the client is
        // always answered.
        webChromeClientCustom.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A non-null URL means loading has already started, for example when the request came from
        // the page's own geolocation prompt, so the GPS step is not repeated.
        if (webView.getUrl() != null) {
            return;
        }

        // Reached after the startup permission request; the GPS step runs whether or not
        // permission was granted.
        GPSUtils gps = new GPSUtils(this);
        gps.turnGPSOn(new GPSUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
                if (isGPS) {
                    loadUrl();
                }
            }
        });
    }
}

/*
 * Connects web page geolocation requests to Android runtime permissions, and hides the WebView
 * while a page is less than 80% loaded. When a page asks for location and the permission is not
 * granted, it stores the origin and callback and requests permission through the host activity
 * with code 101. The activity must then pass its onRequestPermissionsResult here so the stored
 * callback gets answered. Only one pending request is kept at a time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class WebChromeClientCustom extends WebChromeClient {
    private WebView webView;
    private Context context;
    private GeolocationPermissions.Callback mGeoLocationCallback;
    private String mGeoLocationRequestOrigin;
    /**
     * Set only when the given context is an Activity.
     */
    private Activity basActivity = null;

    WebChromeClientCustom(ProgressBar progressBar, WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        if (context instanceof Activity) {
            basActivity = (Activity) context;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Clears any earlier pending request, so a stale callback is never answered with a later
        // result.
        mGeoLocationCallback = null;
        mGeoLocationRequestOrigin = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Keep the request until the permission result arrives
            mGeoLocationCallback = callback;
            mGeoLocationRequestOrigin = origin;
            ActivityCompat.requestPermissions(basActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    101);
        } else {
            // Permission is already held, so the origin is allowed and the decision is kept.
            callback.invoke(origin, true, true);
        }
    }

    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Null when no page prompt is waiting, for example when the result belongs to the
                // activity's own startup request.
                if (mGeoLocationCallback != null) {
                    // An empty result array, as with a cancelled request, counts as denied, and
                    // the denial is not kept.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        mGeoLocationCallback.invoke(mGeoLocationRequestOrigin, true, true);
                    else
                        mGeoLocationCallback.invoke(mGeoLocationRequestOrigin, false, false);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With progress at 50 the view is hidden, and at 80 or above it is shown; the checks skip
        // redundant visibility changes.
        if (newProgress < 80) {
            if (webView.getVisibility() == View.INVISIBLE) return;
            webView.setVisibility(View.INVISIBLE);
        } else {
            if (webView.getVisibility() == View.VISIBLE) return;
            webView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Bridge object exposed to JavaScript in a WebView. Page script can load a URL in the same
 * WebView, hand a token to the app, or close the current fragment through the hosting
 * MainActivity.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

public class JavaScriptInterfaceViDienTu {
    protected MainActivity parentActivity;
    protected WebView mWebView;

    /**
     * Instantiate the interface and set the context
     */
    public JavaScriptInterfaceViDienTu(MainActivity c, WebView w) {
        parentActivity = c;
        mWebView = w;
    }

    @JavascriptInterface
    public void loadURL(final String url) {
        // JavascriptInterface methods run on a background thread, while WebView.loadUrl must run
        // on the UI thread, so the call is posted there.
        parentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void setToken(String setToken) {
        Log.i("token_vi", "JavaScriptHandler.setResult is called");
        // The token is kept in two places: a static field for the running process, and shared
        // preferences under the key "token_vi" so it outlives a restart. Both are overwritten on
        // each call, including with null or empty values.
        AppVNPT.TOKEN_VI_DIEN_TU = setToken;
        SharePref.write("token_vi", setToken);
    }

    @JavascriptInterface
    public void goHome() {
        parentActivity.finishFragment();
    }

    @JavascriptInterface
    public void goBack() {
        // Only logs; nothing is popped or navigated.
        Log.v("token_vi", "Go back");
    }

}

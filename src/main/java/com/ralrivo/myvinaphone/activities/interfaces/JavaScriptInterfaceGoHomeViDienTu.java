/*
 * Bridge object exposed to JavaScript in a WebView. Page script can ask the native side to load a
 * URL in the same WebView, or to close the current fragment through the hosting MainActivity.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralrivo.myvinaphone.activities.MainActivity;

public class JavaScriptInterfaceGoHomeViDienTu {
    protected MainActivity parentActivity;
    protected WebView mWebView;

    /**
     * Instantiate the interface and set the context
     */
    public JavaScriptInterfaceGoHomeViDienTu(MainActivity c, WebView w) {
        parentActivity = c;
        mWebView = w;
    }

    @JavascriptInterface
    public void loadURL(final String url) {
        // Bridge methods are invoked off the UI thread, and WebView calls must run on it, so the
        // load is posted to the activity's UI thread.
        parentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void goHome() {
        parentActivity.finishFragment();
    }

    @JavascriptInterface
    public void goBack() {
        // Only logs; no navigation happens on the native side.
        Log.v("token_vi", "Go back");
    }

}

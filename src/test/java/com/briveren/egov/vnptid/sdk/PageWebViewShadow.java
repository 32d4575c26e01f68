package com.briveren.egov.vnptid.sdk;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Robolectric's WebView shadow, except that a "javascript:" URL runs in the page and leaves the page's URL
 * (getUrl()) as it was, as a real WebView does; the login fragment reads getUrl() after injecting its scripts.
 */
@Implements(WebView.class)
public class PageWebViewShadow extends ShadowWebView {
    private String pageUrl;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (!url.startsWith("javascript:")) {
            pageUrl = url;
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return pageUrl;
    }
}

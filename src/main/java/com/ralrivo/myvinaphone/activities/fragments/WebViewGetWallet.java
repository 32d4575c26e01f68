package com.ralrivo.myvinaphone.activities.fragments;

/**
 * Wallet pages (top-up, account link) whose address FragmentThongTinVi got from
 * wallet_get_webview; the address comes in "url_web_view".
 */
public class WebViewGetWallet extends WebViewCommon {

    @Override
    protected void onInitData() {
        if (getArguments() != null) {
            mUrl = getArguments().getString("url_web_view", "");
        }
        initWebView(mUrl);
    }
}

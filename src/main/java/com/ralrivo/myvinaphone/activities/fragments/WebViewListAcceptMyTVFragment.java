package com.ralrivo.myvinaphone.activities.fragments;

import com.ralrivo.myvinaphone.R;

/**
 * Drawer "SmartTV hỗ trợ MyTV": the page listing the Smart TV models on which MyTV runs.
 */
public class WebViewListAcceptMyTVFragment extends WebViewCommon {
    public static final String URL_SMART_TV_MYTV = "https://app.example/faq/smarttv-mytv.html";

    @Override
    protected void onInitData() {
        binding.tvTitleToolbar.setText(R.string.tv_smart_tv_support);
        initWebView(URL_SMART_TV_MYTV);
    }
}

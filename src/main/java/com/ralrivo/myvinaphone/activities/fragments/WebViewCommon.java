/*
 * Hosts a WebView whose address comes from the fragment arguments under URL_WEB, with a type under
 * TYPE, and loads it in initWebView, which subclasses also call with addresses they get elsewhere.
 * The page title feeds the toolbar, page loads drive the loading indicator, and links that are not
 * web pages go to other apps. The back icon steps through the page history before leaving the
 * screen, and the WebView is destroyed with the view.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.databinding.FragmentWebViewBinding;

/**
 * Shows one web page inside the app: the terms of use ("dieukhoan"), links of news and banners
 * ("web") and the web registration of packages ("napgame"). The toolbar shows the page title;
 * back walks the page history before leaving.
 */
public class WebViewCommon extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onSetupCreateView.
     */
    public static final String URL_WEB = "urlWeb";
    public static final String TYPE = "type";

    protected FragmentWebViewBinding binding;
    /**
     * Empty defaults keep these non-null when no arguments were given.
     */
    protected String mUrl = "";
    protected String mType = "";

    public static WebViewCommon newInstance(String url, String type) {
        WebViewCommon fragment = new WebViewCommon();
        Bundle args = new Bundle();
        args.putString(URL_WEB, url);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupCreateView() {
        binding = FragmentWebViewBinding.bind(_root);
        binding.ivBack.setOnClickListener(v -> onClickBack());
        if (getArguments() != null) {
            // A missing key gives "" rather than null.
            mUrl = getArguments().getString(URL_WEB, "");
            mType = getArguments().getString(TYPE, "");
        }
    }

    @Override
    protected void onInitData() {
        initWebView(mUrl);
    }

    protected void initWebView(String url) {
        // Scripts and DOM storage are enabled for pages that need them; wide viewport with
        // overview mode fits wide pages to the screen width.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (binding != null && title != null) {
                    binding.tvTitleToolbar.setText(title);
                }
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not web pages (tel:, mailto:, market:, ...) go to the app that
                // handles them.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // scheme; catching it leaves the current page in place.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        // A null or empty address loads nothing and the WebView stays blank.
        if (url != null && !url.isEmpty()) {
            binding.webView.loadUrl(url);
        }
    }

    protected void onClickBack() {
        // Steps back through the pages opened inside the WebView; only with no history left does
        // the screen close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            getMainActivity().onBackPressed();
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_web_view;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that comes before onSetupCreateView set binding.
        if (binding != null) {
            binding.webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Destroying the WebView frees its page and renderer before the view goes away.
            binding.webView.destroy();
        }
        super.onDestroyView();
    }
}

/*
 * Sets up the bound CustomWebView in onInitData: scripts and storage on, page title into the
 * toolbar, non-web links handed to other apps, then loads the address from the "urlWeb" argument.
 * The back icon steps back in page history and otherwise calls finishFragment. Activity results
 * are forwarded to the web view, and the web view is destroyed in onDestroy.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.widgets.CustomWebView;

/**
 * Opens a payment or portal address inside the app: a scanned QR code that is a link, the
 * operator portal when a SIM was not found, a banner link. The address comes in "urlWeb".
 */
public class WebViewThanhToanNganHangFragment extends BaseFragment {
    @BindView(R.id.webView)
    CustomWebView mWebView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @Override
    protected void onInitData() {
        // Missing arguments or key give "", which the check before loadUrl skips, so the page
        // stays blank.
        String url = getArguments() != null ? getArguments().getString("urlWeb", "") : "";
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles can be null while a page loads; those leave the toolbar text as it was.
                if (mTvTitleToolbar != null && title != null) {
                    mTvTitleToolbar.setText(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links other than http and https open in an app that handles them; true stops the
                // web view from loading them, false lets it load web pages itself.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // scheme; catching it keeps the screen open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        if (!url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Steps back inside the web view while it has history; with none left the fragment is
        // closed through finishFragment.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getMainActivity().finishFragment();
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
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Null-checked because the field may not have been bound when onDestroy runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows a fixed policy page inside a CustomWebView and keeps the toolbar title, a loading
 * indicator and a list of followed links in step with it. Before the base view setup runs,
 * onViewCreated re-applies the stored language. onInitData then configures and loads the web view.
 * Link taps are intercepted, reloaded through the view's message queue and recorded by
 * addHistoryUrl, while SSL failures abort the load and show a message. The fragment lifecycle
 * forwards resume, pause, destroy and activity-result events to the web view.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.CustomWebView;

import java.util.ArrayList;
import java.util.Locale;

public class QuyDinhWebViewFragment extends BaseFragment implements CustomWebView.Listener {

    @BindView(R.id.webView)
    CustomWebView mWebView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    /**
     * Holds the last URL passed to shouldOverrideUrlLoading; it is only written in this class.
     */
    private String mUrl;
    /**
     * Links followed since the last visit to the start page, oldest first; see addHistoryUrl.
     */
    public ArrayList<String> mListWebViewHistory = new ArrayList<>();
    @Override
    protected void onInitData() {
        initWebView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the exact pair of country US and language en selects English. Every other stored
        // pair, including unset values read as empty strings, falls back to vi-VN and is written
        // back. For example, a stored US with vi ends up as VN with vi.
        String countryCurrent = SharePref.read("setting_country", "");
        String language = SharePref.read("setting_lang", "");
        if (countryCurrent.equals("US") && language.equals("en")) {
            AppVNPT.onChangeLang(new Locale("en", "US"), getMainActivity(), false);
            SharePref.write("setting_lang", "en");
            SharePref.write("setting_country", "US");
        } else {
            AppVNPT.onChangeLang(new Locale("vi", "VN"), getMainActivity(), false);
            SharePref.write("setting_country", "VN");
            SharePref.write("setting_lang", "vi");
        }
        // The locale is switched before the base class runs its own view setup.
        super.onViewCreated(view, savedInstanceState);
    }

    private void initWebView() {
        // This fragment registers as the CustomWebView listener, although its listener callbacks
        // below do nothing.
        mWebView.setListener(getMainActivity(), this);
        // setMixedContentMode only exists from API 21. Compatibility mode may let some insecure
        // resources load inside a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setFocusable(true);
        WebSettings settings = mWebView.getSettings();
        // A wide viewport together with overview mode fits the page to the screen width. Pinch
        // zoom stays available while the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                mTvTitleToolbar.setText(webView.getTitle());
            }



            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                mUrl= url;
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(url);
                        addHistoryUrl(url);

                    }
                });
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {

            }
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());

                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton(R.string.tv_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                // Hides the loading indicator two seconds after any page finishes, and only if it
                // is still showing. The no-argument Handler uses the looper of the calling thread,
                // which for WebViewClient callbacks is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isShowLoading()){
                            hideLoading();
                        }
                    }
                }, 2000);

            }
        });
        mWebView.loadUrl("https://payments.example/chinhsachriengtu.jsp");
        // The indicator is shown right after the first load starts and is cleared by
        // onPageFinished.
        showLoading();
    }
    /**
     * Resets the list whenever the start page is reached. Following link A and then link B gives
     * [A, B], and returning to the start page gives [start]. The first load in initWebView calls
     * loadUrl directly and bypasses this method.
     */
    public void addHistoryUrl(String url){
        if(url.equals("https://payments.example/chinhsachriengtu.jsp")){
            mListWebViewHistory.clear();
        }
        mListWebViewHistory.add(url);
    }

    @OnClick(R.id.ivBack)
    void onClickBack(){
        getMainActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that CustomWebView also receives the results delivered to this fragment.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the base fragment runs its own onDestroy.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getFrameContainer() {
        // Returns the layout resource to the base fragment as this screen's content.
        return R.layout.fragment_web_view;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * The listener callbacks are no-ops; page events are handled by the WebViewClient set in
     * initWebView.
     */
    @Override
    public void onPageStarted(String url, Bitmap bitmap) {
    }

    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void setupActionBar() {

    }
}

/*
 * Shows a chat page inside a CustomWebView. Before the view setup runs, it switches the app locale
 * to en-US or vi-VN based on saved settings. onInitData takes the "urlWeb" argument as the
 * customer name, adds it and the country-coded MSISDN as query parameters to a fixed chat address,
 * and loads the result. Links with http or https stay inside the web view, and other schemes go to
 * external apps. The back button steps through web history before leaving, and the resume, pause,
 * destroy and activity-result calls are passed on to the web view.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.CustomWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

public class WebViewChatFragment extends BaseFragment implements CustomWebView.Listener {
    public final static String MSISDN = "msisdn";
    public final static String CUSTOMER_NAME = "name";
    @BindView(R.id.webView)
    CustomWebView mWebView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    public ArrayList<String> mListWebViewHistory = new ArrayList<>();
    String urlChat = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String sCountry = SharePref.read("setting_country", "");
        String sLang = SharePref.read("setting_lang", "");

        // Only the exact pair "US" and "en" selects English; any other pair falls back to vi-VN
        // and rewrites both settings.
        if (sCountry.equals("US") && sLang.equals("en")) {
            AppVNPT.onChangeLang(new Locale("en", "US"), getMainActivity(), false);
            SharePref.write("setting_lang", "en");
            SharePref.write("setting_country", "US");
        } else {
            AppVNPT.onChangeLang(new Locale("vi", "VN"), getMainActivity(), false);
            SharePref.write("setting_country", "VN");
            SharePref.write("setting_lang", "vi");
        }
        // Called after the locale switch, so the base class's view setup runs with the chosen
        // language.
        super.onViewCreated(view, savedInstanceState);
    }

    private String mName;

    /**
     * The url given here is stored under "urlWeb" and is read back in onInitData as the customer
     * name.
     */
    public static WebViewChatFragment newInstance(int navId, String url) {

        Bundle args = new Bundle();
        WebViewChatFragment webViewFragment = new WebViewChatFragment();
        args.putInt("navId", navId);
        args.putString("urlWeb", url);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    protected void onInitData() {
        try {
            mName = getArguments().getString("urlWeb", "");

            String urlWebview="https://support-chat.example/online/chat";
            Uri uri = Uri.parse(urlWebview)
                    .buildUpon()
                    .appendQueryParameter(MSISDN, CommonUtils.addCountryCode(AppVNPT.API_MSISDN))
                    .appendQueryParameter(CUSTOMER_NAME, mName)
                    .build();
            // The built URL keeps the escapes added by appendQueryParameter. For example,
            // "Nguyen Van A" is loaded as "Nguyen%20Van%20A".
            String chatUrl = uri.toString();

            initWebView(chatUrl);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Makes the activity window resize when the soft keyboard opens, so the page is laid out
        // in the space left above it.
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Decodes percent-escapes and "+" signs, e.g. "Nguyen%20Van+A" becomes "Nguyen Van A"; if
     * UnsupportedEncodingException is thrown, it returns "".
     */
    private String convertIntoUth8Format(String encodeStr) {
        String format = "";

        try {
            format = URLDecoder.decode(encodeStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return format;
    }

    private void initWebView(String mUrl) {
        mWebView.setListener(getMainActivity(), this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page may not load http sub-resources; this setting exists only from
            // Lollipop on, hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With the next line, lays the page out at its declared viewport width and zooms out so
        // that it fits the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Schemes other than http and https (for example tel: or mailto:) are handed to
                // ACTION_VIEW; if no app can open them, the error is printed and the link is still
                // consumed.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    //Open Intent External
                    Intent into = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(into);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // The followed link replaces the value read from the arguments.
                    mName = url;

                    // Returning true stops the WebView's own navigation, so this posted loadUrl is
                    // what actually opens the link, after the callback has returned.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl(url);
                        }
                    });

                    return true;
                }
            }

            // Error client
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

            // Handler SSL WebView
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load over the rejected certificate; the dialog only informs
                // the user and offers no way to proceed.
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
        });

        mWebView.loadUrl(mUrl);
        Log.i("getURLWebview", "URL:>>>>>>>>>>>>>>>>>     " + mUrl);

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Goes back one page in the web view's history; the fragment is left only when there is no
        // page to return to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();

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

    /**
     * No action is taken for this listener event or for the four listener events below.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the web view after the fragment's own handling.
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
        // The web view is destroyed before the base class's onDestroy runs.
        mWebView.onDestroy();
        super.onDestroy();
    }
}

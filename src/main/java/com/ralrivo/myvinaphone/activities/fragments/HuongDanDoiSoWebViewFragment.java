/*
 * Shows a help page from the app's bundled HTML assets inside a CustomWebView, under a toolbar
 * whose back icon and tvTimKiemSo text both close the fragment through the main activity.
 * onViewCreated first settles the app language from the stored country and language pair.
 * onInitData then calls initWebView, which configures the view and installs a WebViewClient that
 * handles links, certificate errors and the loading spinner. It then picks the Vietnamese or
 * English asset from that same stored language. The CustomWebView.Listener callbacks are
 * registered on the view but have no behavior.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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

import java.util.Locale;

public class HuongDanDoiSoWebViewFragment extends BaseFragment implements CustomWebView.Listener {
    @BindView(R.id.webView)
    CustomWebView mWebView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvTimKiemSo)
    TextView mTvTimKiemSo;

    private String mUrl;
    public int navId;

    /**
     * Stores navId in the arguments bundle under the key "navId"; the public navId field is
     * separate and is not set here.
     */
    public static HuongDanDoiSoWebViewFragment newInstance(int navId) {
        HuongDanDoiSoWebViewFragment fragment = new HuongDanDoiSoWebViewFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Only the exact pair country "US" and language "en" selects English. Any other
        // combination switches to vi/VN, for example an empty store, or country "US" with language
        // "vi". Each branch writes the pair back, so the next read sees the same normalized
        // values.
        if((SharePref.read("setting_country","").equals("US")) && (SharePref.read("setting_lang","").equals("en"))){

            Locale engLoc = new Locale("en","US");
            AppVNPT.onChangeLang(engLoc, getMainActivity(),false);
            SharePref.write("setting_lang","en");
            SharePref.write("setting_country","US");

        }else {
            Locale vieLoc = new Locale("vi","VN");
            AppVNPT.onChangeLang(vieLoc, getMainActivity(),false);

            SharePref.write("setting_country","VN");
            SharePref.write("setting_lang","vi");

        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onInitData() {
        initWebView();
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_webview_huong_dan_doi;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.tvTimKiemSo)
    void onClickTimKiemSo(){
        getMainActivity().finishFragment();
    }

    private void initWebView() {
        mWebView.setListener(getMainActivity(), this);
        // 0 is the platform value for always allowing mixed content; the setter exists only from
        // Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(0);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setFocusable(true);
        // The wide viewport and overview mode let the page's own viewport width apply and start
        // the page zoomed out to fit the screen. Zoom works by pinch only, because the on-screen
        // controls are hidden.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);

            }

            // Load errors produce no visible reaction here.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl){

            }
            // Every navigation is taken over: the URL is kept in mUrl and loaded into the same
            // view from a posted Runnable. Returning true stops the WebView from handling the URL
            // itself, so links always open inside this view.
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                mUrl = url;
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl(url);
                    }
                });
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling first means the page with the failing certificate is not loaded; the
                // dialog only informs the user, and its OK button just dismisses it.
                handler.cancel();
                final AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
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
                // The spinner is hidden two seconds after each page finishes, and only if it is
                // still showing, so a spinner already hidden elsewhere is left alone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowLoading()) {
                            hideLoading();
                        }
                    }
                }, 2000);
            }
        });

        // An empty stored language counts as Vietnamese, matching the fallback in onViewCreated;
        // any other value loads the English asset. Both branches set the same title string.
        String lang = SharePref.read("setting_lang", "");
        if(lang.equals("vi")||lang.equals("")) {
            mTvTitleToolbar.setText(R.string.tv_huong_dan_kho_co_san);
            mWebView.loadUrl("file:///android_asset/vi_help1_sim_new.html");
        }else {
            mTvTitleToolbar.setText(R.string.tv_huong_dan_kho_co_san);
            mWebView.loadUrl("file:///android_asset/en_help1_sim_new.html");
        }
    }

    /**
     * This and the following CustomWebView.Listener callbacks do nothing in this fragment.
     */
    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }
}

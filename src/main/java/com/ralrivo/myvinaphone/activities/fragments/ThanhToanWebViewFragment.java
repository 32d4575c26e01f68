/*
 * Loads a page whose address is built from a format string resource, a base address, and the
 * province and invoice ids from the fragment arguments, inside a CustomWebView. onViewCreated
 * first applies and stores either the English/US or the Vietnamese/VN locale. onInitData then
 * reads the arguments, and initWebView configures the view, starts the load and shows a loading
 * indicator, which onPageFinished hides two seconds later. Links followed inside the page load in
 * the same view and are recorded in mListWebViewHistory, which restarts whenever the start address
 * comes up again. Lifecycle and activity result calls are passed on to the web view.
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

public class ThanhToanWebViewFragment extends BaseFragment implements CustomWebView.Listener {

	@BindView(R.id.webView)
	CustomWebView mWebView;
	@BindView(R.id.ivBack)
	ImageView mIvBack;
	@BindView(R.id.tvTitleToolbar)
	TextView mTvTitleToolbar;

	private String mProvinceId;
	private String mInvoiceId;
	private String mUrl;

	// URL list stack
	public ArrayList<String> mListWebViewHistory = new ArrayList<>();


	@Override
	public int getFrameContainer() {
		return R.layout.fragment_web_view;
	}

	@Override
	public boolean isShowBackButton() {
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Only the exact pair of country "US" and language "en" keeps English. Any other
		// combination, including unset values, falls back to Vietnamese and overwrites both
		// preferences. This runs before the base class handles the view.
		if(SharePref.read("setting_country","").equals("US") && SharePref.read("setting_lang","").equals("en")){
			AppVNPT.onChangeLang(new Locale("en", "US"), getMainActivity(),false);
			SharePref.write("setting_lang","en");
			SharePref.write("setting_country","US");
		}else{
			AppVNPT.onChangeLang(new Locale("vi", "VN"), getMainActivity(),false);
			SharePref.write("setting_country","VN");
			SharePref.write("setting_lang","vi");
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void onInitData() {
		// If there are no arguments, the exception is caught and both ids stay null; the page is
		// still loaded afterwards.
		try{
			Bundle arguments = getArguments();
			mInvoiceId = arguments.getString("ma_hoa_don", "");
			mProvinceId = arguments.getString("ma_tinh", "");
		}catch (Exception ex){
			ex.printStackTrace();
		}
		initWebView();
	}

	private void initWebView(){
		mWebView.setListener(getMainActivity(), this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Blocks HTTP subresources inside HTTPS pages. The setting exists only from Lollipop
			// on, hence the version check.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}


		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setFocusable(true);
		mWebView.getSettings().setUseWideViewPort(true); //load vua khung hinh
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDisplayZoomControls(false);

		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				// The title is refreshed on every resource load, so the toolbar follows the page
				// title as the page loads.
				mTvTitleToolbar.setText(view.getTitle());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// mUrl keeps the latest intercepted address. Returning true stops the WebView from
				// navigating by itself, and the posted runnable then loads the URL in the same
				// view and appends it to history.
				mUrl = url;

				mWebView.post(new Runnable() {
					@Override
					public void run() {
						view.loadUrl(url);
						addHistoryUrl(mUrl);
					}
				});

				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}

			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				// cancel aborts the load that hit the certificate error. The dialog only tells the
				// user, and its button just dismisses it.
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
				// The Handler is created on the UI thread, where WebViewClient callbacks arrive,
				// so the hide runs there 2000 ms after each finished page. The isShowLoading check
				// skips it when the indicator is already gone.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// This method will be executed once the timer is over
						if(isShowLoading()){
							hideLoading();
						}
					}
				}, 2000);
			}
		});

		// Built with the same arguments that addHistoryUrl compares against, so the history reset
		// matches this start address.
		mWebView.loadUrl(String.format(
				getMainActivity().getString(R.string.url_web_view_format),
				"https://api.carrier.example/",
				mProvinceId,
				mInvoiceId));
		showLoading();
	}


	// Add url to stack
	public void addHistoryUrl(String url) {
		// A URL equal to the start address clears the list first, leaving it as that single entry.
		// For example, [start, a, b] followed by start becomes [start]. Any other URL is appended,
		// duplicates included.
		if (url.equals(String.format(
				getMainActivity().getString(R.string.url_web_view_format),
				"https://api.carrier.example/",
				mProvinceId,
				mInvoiceId))) {
			mListWebViewHistory.clear();
		}
		mListWebViewHistory.add(url);
	}

	@OnClick(R.id.ivBack)
	void onClickBack(){
		getMainActivity().onBackPressed();
	}

	@Override
	public void setupActionBar() {

	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(String url) {

	}

	@Override
	public void shouldOverrideUrlLoading(WebView view, String url) {

	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {

	}

	@Override
	public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is passed to the web view after the fragment's own handling.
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
		// The web view's teardown runs before the fragment's own onDestroy.
		mWebView.onDestroy();
		super.onDestroy();
	}
}

/*
 * Runs the provider's booking site in a WebView and hands checkout to the app's payment selection
 * screen. On first resume, a logged-in session triggers a background request for a redirect link;
 * otherwise the URL argument is loaded directly. The redirect task replaces that URL only on a
 * successful reply, then loads whichever URL it holds. While pages load, the WebView client
 * watches for the payment address, reads its bill, merchant, order and amount parameters and
 * replaces this fragment with PaymentMethodFragmentSelection. The hosting activity calls
 * onBackPressed first, so web history is walked before leaving.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OlalaFragmentMain extends Fragment {

    private WebView browser;
    /**
     * Starts empty, is set from the URL argument when the view is first built, and may be
     * overwritten by the redirect link before loadData runs.
     */
    private String mUrl = "";
    /**
     * Cached root view, so returning from the back stack reuses the same WebView with its loaded
     * page and history instead of reloading.
     */
    private View mView;
    /**
     * True only right after a handoff to payment: the next page start, whatever its address, sets
     * it back to false without opening a second payment screen.
     */
    private boolean isPayment = false;
    private SessionManager mSessionManager;
    /**
     * Makes onResume request the link or load the page once per fragment instance, not on every
     * resume.
     */
    private boolean isGetLink = false;

    private void loadData() {
        browser.loadUrl(mUrl);
    }

    /**
     * Returns true when it consumed the back press by stepping the WebView back one page; false
     * tells the activity to finish.
     */
    public boolean onBackPressed() {
        if (browser.canGoBack()) {
            browser.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Only the first call builds the view; later calls, such as returning from payment
        // selection, return mView so the current page survives.
        if (mView == null) {
            view = inflater.inflate(R.layout.olala_fragment_main, container, false);
            view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    getActivity().finish();
                }
            });

            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    getActivity().onBackPressed();
                }
            });

            browser = view.findViewById(R.id.webkit);
            browser.setWebChromeClient(new WebChromeClient());
            browser.getSettings().setDomStorageEnabled(true);
            browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            browser.getSettings().setJavaScriptEnabled(true);
            browser.setWebViewClient(new MyWebViewClient());
            // This call replaces the chrome client set above, so MyWebChromeClient is the one in
            // effect.
            browser.setWebChromeClient(new MyWebChromeClient());
            Bundle bundle = getArguments();
            // These arguments are the intent extras forwarded by OlalaActivity, so the URL extra
            // of the launching intent lands here.
            mUrl = bundle.getString("URL");
            mView = view;
        } else {
            view = mView;
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isGetLink) {
            isGetLink = true;
            mSessionManager = SessionManager.getInstance(getActivity());
            // Logged-in users get a link requested with their phone number and email; everyone
            // else loads the URL argument as given.
            if (mSessionManager.isLoggedIn()){
                UrlRequest request = new UrlRequest();
                request.setServiceCode("53");
                request.setServiceProviderCode("OLALA");
                request.setPhoneNumber(mSessionManager.getPhoneNumber());
                request.setEmail(mSessionManager.getEmail());
                new GetUrlRedirect(request).execute();
            }else {
                loadData();
            }

        }
    }

    /**
     * Fetches the redirect link off the main thread behind a progress dialog; every outcome ends
     * in loadData, so a page loads even when the request fails.
     */
    public class GetUrlRedirect extends AsyncTask<String, String, String> {

        private UrlRequest request;
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(getActivity());

        public GetUrlRedirect(UrlRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = VNTaxiServiceCommon.getUriRedirect(request);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            mDialog.hide();
            boolean checkNotNull = s != null;
            // A null or empty response skips parsing and the existing mUrl is loaded.
            if (!"".equalsIgnoreCase(s) & checkNotNull) {
                try {
                    UrlResponse urlResponse = new Gson().fromJson(s, UrlResponse.class);
                    // Only error code "00" counts as success; its data field is parsed again into
                    // UrlResponseData to reach redirectURL. Any parsing exception is caught,
                    // leaving the earlier URL.
                    if (urlResponse != null && urlResponse.getErrorCode() != null && urlResponse.getErrorCode().equalsIgnoreCase("00")) {
                        UrlResponseData data = new Gson().fromJson(urlResponse.getData(), UrlResponseData.class);
                        mUrl = data.redirectURL;
                    }
                } catch (Exception e) {

                }
            }
            loadData();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("OLALA", "-----onPageFinished-----: " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Detection runs on page start, before the payment page renders, so the app takes over
            // as soon as the site navigates there.
            Log.e("OLALA", "-----onPageStarted-----: " + url);
            super.onPageStarted(view, url, favicon);
            boolean check = false;
            try {
                String curUrl = String.valueOf(url);
                // Query values are read with Utility.getKey; for trans_amount=150000 the bundle
                // gets sumAmount 150000. A non-numeric amount throws in parseInt, the catch skips
                // the handoff and isPayment keeps its old value.
                if (curUrl.startsWith("https://booking.example/paymentVnpt?") && !isPayment) {
                    String billCode = Utility.getKey(curUrl, "billcode");
                    String merchantCode = Utility.getKey(curUrl, "merchant_code");
                    String orderId = Utility.getKey(curUrl, "order_id");
                    String transAmount = Utility.getKey(curUrl, "trans_amount");
                    OlalaData olalaData = new OlalaData();
                    olalaData.billcode = billCode;
                    olalaData.merchantCode = merchantCode;
                    olalaData.orderId = orderId;
                    olalaData.transAmount = transAmount;
                    Bundle bundle = new Bundle();
                    Fragment fragment = new PaymentMethodFragmentSelection();
                    bundle.putString("paymentType", "OLALA");
                    bundle.putString("serviceType", "53");
                    bundle.putSerializable("olala", olalaData);
                    bundle.putInt("sumAmount", Integer.parseInt(olalaData.transAmount));
                    fragment.setArguments(bundle);
                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        // The replace goes on the back stack, so back from payment selection
                        // returns to this fragment's cached view; commitAllowingStateLoss lets the
                        // commit proceed even after the activity state was saved.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(PaymentMethodFragmentSelection.class.getName()).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                    check = true;
                }
                isPayment = check;
            } catch (Exception e) {

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs the WebView's current page rather than the requested one, and keeps default
            // handling so navigation stays inside this WebView.
            Log.e("OLALA", "-----shouldOverrideUrlLoading-----: " + view.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
    }

}

/*
 * Embeds a web page in a WebView and bridges it to the native payment flow. When the view is
 * created, the user fields from the session go into a redirect request, which a background task
 * sends. The task parses the JSON reply with Gson and, on error code "101", loads the returned
 * URL. The web view client reports each navigation back to this class. Links containing the order
 * marker are parsed into a response object and open the payment method screen. The phone link
 * opens the dialer, and every other URL is loaded in place through the shared mUrl field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.MyWebViewClient;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnTripFragmentMain extends Fragment implements MyWebViewClient.HandlerWebview {

    private static final String TAG = VnTripFragmentMain.class.getCanonicalName();

    private WebView browser;
    private ImageView exit;
    private ImageView ivBack;
    /**
     * Shared between the background task, the navigation callback and openURL. It holds the
     * address the next openURL call loads.
     */
    private String mUrl = "";
    /**
     * These stay empty strings when no user is logged in, and are then sent empty in the request.
     */
    private String userId = "", email = "", phoneNumber = "";
    private String transAmount = "";
    private String orderNumber = "";

    private SessionManager mSessionManager;
    private AwesomeProgressDialog mAwesomeProgressDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private GetUrlRedirectTask mGetUrlRedirectTask;

    /**
     * Posts to the WebView's message queue, so the load runs on the UI thread after current work
     * finishes. mUrl is read when the runnable runs, not when it is posted.
     */
    private void openURL() {
        browser.post(new Runnable() {

            @Override
            public void run() {
                browser.loadUrl(mUrl);
            }
        });
    }

    /**
     * Called directly by the back icon; it steps back through the WebView's own history first and
     * only leaves the screen when there is none.
     */
    public void onBackPressed() {
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vnTripMainView = inflater.inflate(R.layout.vn_trip_fragment_main, container, false);

        exit = (ImageView) vnTripMainView.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ivBack = (ImageView) vnTripMainView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marks the activity's result as cancelled before navigating back, so a caller
                // waiting for a result sees a cancellation if this leads to leaving the screen.
                getActivity().setResult(android.app.Activity.RESULT_CANCELED);
                onBackPressed();
            }
        });

        browser = (WebView) vnTripMainView.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setJavaScriptEnabled(true);
        // MyWebViewClient receives this fragment as its handler, which is how page navigations
        // reach shouldOverrideUrlLoading below.
        browser.setWebViewClient(new MyWebViewClient(getActivity(), this));

        mAwesomeProgressDialog = new AwesomeProgressDialog(getActivity());

        // One error dialog is built once and reused; each failure path sets its own message before
        // calling show.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .setButtonText(getResources().getString(R.string.dialog_ok_button));


        mSessionManager = SessionManager.getInstance(getActivity());
        if (mSessionManager.isLoggedIn()) {
            userId = mSessionManager.getWalletUserId();
            email = mSessionManager.getEmail();
            phoneNumber = mSessionManager.getPhoneNumber();
        }
        // The fixed argument values are sent unchanged. The same "45" is later passed as the
        // serviceType extra to the payment screen.
        VnTripGetUrlRedirectRequest VnTripGetUrlRedirectRequest = new VnTripGetUrlRedirectRequest(
                "vntrip_get_redirect_url",
                "1.0.6",
                "2380",
                "45",
                userId,
                email,
                phoneNumber,
                "");

        mGetUrlRedirectTask = new GetUrlRedirectTask(VnTripGetUrlRedirectRequest);
        // Runs the redirect lookup off the UI thread; the progress dialog covers the screen until
        // it finishes or is cancelled.
        mGetUrlRedirectTask.execute();

        return vnTripMainView;
    }

    @Override
    public void onDestroyView() {
        // The task field is cleared when the task finishes, so this branch runs only while the
        // request is still in flight. Cancelling means onCancelled runs instead of onPostExecute,
        // so the result never reaches a destroyed view.
        if (mGetUrlRedirectTask != null) {
            mGetUrlRedirectTask.cancel(true);
            mGetUrlRedirectTask = null;
            mAwesomeProgressDialog.hide();
        }
        super.onDestroyView();
    }

    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {
        PLog.e(TAG, PLog.LogCategory.UI, "mUrl = " + url);
        // indexOf greater than 0 requires the marker to appear after the first character, which
        // any full URL with a scheme satisfies.
        if (url.indexOf("fenbeno?order_token") > 0) {
            // Any failure while parsing, such as a query pair with no '=' making substring throw,
            // is only logged, and the payment screen is not opened.
            try {
                Map<String, String> paramters = new LinkedHashMap<String, String>();
                URL newUrl = new URL(url);
                String query = newUrl.getQuery();

                // Each pair is split at its first '=' and both sides are URL-decoded, so
                // "description=a%20b" stores "a b". A repeated key keeps its last value, and the
                // LinkedHashMap keeps query order.
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    paramters.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }

                VnTripGetUrlRedirectResponse urlRedirectResponse = new VnTripGetUrlRedirectResponse();
                // Both order_number and order_token write the order number, so the one later in
                // the query wins: "?order_token=T1&order_number=N1" ends with N1. Unrecognized
                // keys are ignored.
                for (Map.Entry<String, String> entry : paramters.entrySet()) {
                    switch (entry.getKey()) {
                        case "trans_id":
                            urlRedirectResponse.setTransId(entry.getValue());
                            break;
                        case "order_number":
                            urlRedirectResponse.setOrderNumber(entry.getValue());
                            break;
                        case "trans_amount":
                            urlRedirectResponse.setTransAmount(entry.getValue());
                            break;
                        case "order_token":
                            urlRedirectResponse.setOrderNumber(entry.getValue());
                            break;
                        case "merchant_code":
                            urlRedirectResponse.setMerchantCode(entry.getValue());
                            break;
                        case "charge_customer":
                            urlRedirectResponse.setChargeCustomer(entry.getValue());
                            break;
                        case "description":
                            urlRedirectResponse.setDescription(entry.getValue());
                            break;
                    }
                }

                // The parsed response and fixed type markers travel to the payment method screen
                // as extras, so the response class must be serializable or parcelable.
                Intent intent = new Intent(getActivity(), PaymentMethodSelectionActivity.class);
                intent.putExtra("urlRedirectResponse", urlRedirectResponse);
                intent.putExtra("paymentType", "VNTRIP");
                intent.putExtra("serviceType", "45");
                intent.putExtra("provinceId", "VNTRIP");
                startActivity(intent);

            } catch (Exception ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
        } else {
            // For the phone link the current mUrl is reloaded so the WebView stays on its page,
            // and the dialer is opened with the number prefilled rather than called.
            if (url.contains("tel:18002032")) {
                openURL();
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:18002032"));
                startActivity(phoneIntent);
            } else {
                // Every other navigation is kept inside the WebView by storing it as the current
                // URL and loading it.
                mUrl = url;
                openURL();
            }
        }
    }

    /**
     * Fetches the redirect URL in the background and then, on the UI thread, either loads it or
     * shows an error. Its callbacks clear mGetUrlRedirectTask so onDestroyView knows nothing is
     * pending.
     */
    private class GetUrlRedirectTask extends AsyncTask<String, String, String> {

        private VnTripGetUrlRedirectRequest mVnTripGetUrlRedirectRequest;

        public GetUrlRedirectTask(VnTripGetUrlRedirectRequest VnTripGetUrlRedirectRequest) {
            mVnTripGetUrlRedirectRequest = VnTripGetUrlRedirectRequest;
        }

        @Override
        protected void onPreExecute() {
            mAwesomeProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            VnTripServices services = new VnTripServices();
            // Runs on a worker thread and returns the raw response body; an empty or null result
            // is handled in onPostExecute.
            return services.getUrlRedirect(mVnTripGetUrlRedirectRequest);
        }

        @Override
        protected void onCancelled() {
            mAwesomeProgressDialog.hide();
            mGetUrlRedirectTask = null;
        }

        @Override
        protected void onPostExecute(final String result) {
            mAwesomeProgressDialog.hide();
            mGetUrlRedirectTask = null;
            // An empty reply, a reply without an error code, an empty direct URL and a parse
            // exception all end in the same "no data found" message.
            if (TextUtils.isEmpty(result)) {
                mAwesomeErrorDialog.setMessage("Không tìm thấy dữ liệu!").show();
            } else {
                try {
                    Gson gson = new Gson();
                    VnTripGetUrlRedirectResponse vnTripGetUrlRedirectResponse = gson.fromJson(result, VnTripGetUrlRedirectResponse.class);
                    if (vnTripGetUrlRedirectResponse != null && vnTripGetUrlRedirectResponse.getErrorCode() != null) {
                        // Only error code "101" leads to loading a page; the returned direct URL
                        // becomes mUrl for openURL.
                        if (vnTripGetUrlRedirectResponse.getErrorCode().equalsIgnoreCase("101")) {
                            mUrl = vnTripGetUrlRedirectResponse.getDirectUrl();
                            if (TextUtils.isEmpty(mUrl)) {
                                mAwesomeErrorDialog.setMessage("Không tìm thấy dữ liệu!").show();
                            } else {
                                openURL();
                            }

                        } else {
                            // Other error codes are looked up in the shared error map, and a code
                            // with no entry falls back to the generic message.
                            String errorDescription = Constants.ERRORS_COLLECTION.get(vnTripGetUrlRedirectResponse.getErrorCode()) == null ?
                                    "Không tìm thấy dữ liệu!" : Constants.ERRORS_COLLECTION.get(vnTripGetUrlRedirectResponse.getErrorCode());
                            mAwesomeErrorDialog.setMessage(errorDescription).show();
                        }
                    } else {
                        mAwesomeErrorDialog.setMessage("Không tìm thấy dữ liệu!").show();
                    }
                } catch (Exception ex) {
                    mAwesomeErrorDialog.setMessage("Không tìm thấy dữ liệu!").show();
                    PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                }
            }
        }
    }

}

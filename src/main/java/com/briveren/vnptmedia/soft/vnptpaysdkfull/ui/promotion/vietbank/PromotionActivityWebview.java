/*
 * Shows a promotion page in a WebView, with a bottom button whose label and target depend on the
 * launching intent's extras. onCreate reads the extras, sets up the WebView with MyWebViewClient,
 * configures the button and loads the page last. With no action and a promotion present, the
 * button opens EnterCodeActivity for result with request code 100, and an OK result for that code
 * makes onActivityResult close this screen with an OK result too. With an action, the button
 * starts the matching topup, hotel or flight activity and finishes this one. MyWebViewClient keeps
 * navigation inside the WebView and blocks one bank-list path.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview.FragmentWebview;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionActivityWebview extends BaseActivity {
    private static final String TAG = FragmentWebview.class.getSimpleName();

    private DecimalFormat numberFormat = new DecimalFormat("###,###");
    private String url;
    private WebView browser;
    private View llContinue;
    private String title = "";
    private String action = "";

    private VoucherConfigDetail currentDetail;
    private ArrayList<VoucherConfigDetail> details;
    /**
     * Reads the url field, so onCreate must set it before calling this.
     */
    private void openURL() {

        browser.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(webView, handler, error);

            //Create the alert dialog
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(PromotionActivityWebview.this, R.style.myDialog));

            //set the description of the dialog
            alertBuilder.setMessage(R.string.notification_error_ssl_cert_invalid);


            //button configurations
            alertBuilder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertBuilder.create();

            //show the alert dialog
            alertDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("TINEDD", "url: " + url + " indexof: " + url.indexOf("wallet_bank/wallet_bank_list"));
            // A URL containing the bank-list path is swallowed: returning true without loading
            // keeps the current page.
            if (url.indexOf("wallet_bank/wallet_bank_list") >= 0) {
                return true;
            }
            // Every other URL is loaded in this same WebView, and true is returned because the
            // load was already started by hand.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 100, the code used when starting EnterCodeActivity, reports
        // -1 (RESULT_OK) to the caller and closes this screen; other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 100: {
                    setResult(-1, new Intent());
                    finish();
                    break;
                }

                default: {
                    break;
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads need the launching intent to carry an extras bundle.
        details = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        currentDetail = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        setContentView(R.layout.promotion_activity_webview);
        String mUrl = getIntent().getExtras().getString("URL");
        action = getIntent().getExtras().getString("ACTION");
        String button_title = getIntent().getExtras().getString("BUTTON_TITLE");
        String mTitle = getIntent().getExtras().getString("TITLE");
        // A promotion's description, when present, is used as the page URL in place of the "URL"
        // extra; for example, if both are given, the description wins.
        url = currentDetail != null ? currentDetail.getDescription() : mUrl;
        // Used unless a non-empty "TITLE" extra is given.
        title = "Khuyến mãi";
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
        }
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(title);


        browser = (WebView) findViewById(R.id.webkit);

        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are turned on for the loaded page.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Set before openURL, so links and redirects from the first page go through
        // shouldOverrideUrlLoading.
        browser.setWebViewClient(new PromotionActivityWebview.MyWebViewClient());

        llContinue = findViewById(R.id.llContinue);
        Button btnContinue = (Button) findViewById(R.id.bthContinue);
        // With no action, the button shows "Tham gia" only when a promotion was passed, and is
        // hidden otherwise. With an action, a missing title is filled in for the known actions,
        // and the button shows only when the resulting title is non-empty; for example, "TOPUP"
        // with no title shows "Nạp tiền di động", while an unknown action with no title hides the
        // button.
        if (TextUtils.isEmpty(action)) {
            if (currentDetail != null) {
                llContinue.setVisibility(View.VISIBLE);
                btnContinue.setText("Tham gia");
            } else {
                llContinue.setVisibility(View.GONE);
                btnContinue.setText(button_title);
            }

        } else {
            if (TextUtils.isEmpty(button_title)) {
                if (action.equalsIgnoreCase("TOPUP")) {
                    button_title = "Nạp tiền di động";
                } else if (action.equalsIgnoreCase("VNTRIP")) {
                    button_title = "Đặt phòng ngay";
                } else if (action.toUpperCase().equalsIgnoreCase("OLALA")) {
                    button_title = "Mua vé máy bay";
                }
            }
            btnContinue.setText(button_title);
            if (!TextUtils.isEmpty(button_title)) {
                llContinue.setVisibility(View.VISIBLE);
            } else {
                llContinue.setVisibility(View.GONE);
            }
        }


        findViewById(R.id.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These branches mirror the visibility rules above, so a visible button always has
                // a target for the known cases.
                if (TextUtils.isEmpty(action)) {
                    if (currentDetail != null) {
                        Intent enterCodeIntent = new Intent(PromotionActivityWebview.this, EnterCodeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("promotions", details);
                        if (currentDetail != null)
                            bundle.putSerializable("promotion", currentDetail);
                        enterCodeIntent.putExtras(bundle);
                        // Request code 100 is the one onActivityResult checks for.
                        PromotionActivityWebview.this.startActivityForResult(enterCodeIntent, 100);
                    }
                } else {
                    // Stays null for an unknown action, and then the click does nothing.
                    Intent intent = null;
                    if (action.equalsIgnoreCase("TOPUP")) {
                        intent = new Intent(PromotionActivityWebview.this, TopupActivity.class);
                    } else if (action.equalsIgnoreCase("VNTRIP")) {
                        intent = new Intent(PromotionActivityWebview.this, VnTripActivity.class);
                    } else if (action.toUpperCase().equalsIgnoreCase("OLALA")) {
                        // Parses the config JSON stored in the session, walks every service group
                        // for a service coded OLALA that has a config, and parses that config into
                        // the URL passed to OlalaActivity under "URL".
                        ConfigServiceResponse response = null;
                        try {
                            Gson gson = new Gson();
                            SessionManager session = new SessionManager(PromotionActivityWebview.this);
                            final String configService = session.getConfigService();
                            response = gson.fromJson(configService, ConfigServiceResponse.class);
                            if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                                for (ServiceGroup group : response.getListServiceGroup()) {
                                    if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                                        for (ServiceConfig config : group.getListService()) {
                                            // An exception here, such as a null service code, is
                                            // caught by the outer catch, which ends the search and
                                            // keeps whatever intent was already set.
                                            if (config.getServiceCode().equalsIgnoreCase("OLALA")) {
                                                try {
                                                    if (config.getConfig() != null) {
                                                        OlalaInstance instance = new OlalaInstance();
                                                        instance = gson.fromJson(config.getConfig(), OlalaInstance.class);
                                                        intent = new Intent(PromotionActivityWebview.this, OlalaActivity.class);
                                                        intent.putExtra("URL", instance.url);
                                                        // This break leaves only the inner loop, so a later
                                                        // OLALA entry in another group replaces the intent.
                                                        break;
                                                    }
                                                } catch (Exception e) {
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                    // The new activity is started and this one finished, so Back from it does not
                    // return here.
                    if (intent != null) {
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        // Called last, so the client, settings and button are all set up before the page loads.
        openURL();
    }
}

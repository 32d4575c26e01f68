/*
 * Shows the train-ticket guide. With IS_PDF, the activity hands PDF_TYPE to PDFUtils and closes
 * itself at once. Otherwise it shows a titled WebView that loads the URL extra, or GUIDE_URL when
 * that extra is absent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Ticket guide of the train search ("guide" on both search tabs). With IS_PDF the rules open as a
 * PDF through PDFUtils; otherwise the help page is shown in a WebView.
 */
public class BookingTrainActivityDetailTickets extends BaseActivity {
    private static final String GUIDE_URL = "https://wallet.example/bill/help/vetau";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without IS_PDF the extra defaults to false, so the WebView branch runs.
        if (getIntent().getBooleanExtra("IS_PDF", false)) {
            PDFUtils.openPDF(getIntent().getIntExtra("PDF_TYPE", 0), this);
            // The activity finishes so it does not stay open empty behind the PDF. The return
            // skips setting up the layout.
            finish();
            return;
        }
        setContentView(R.layout.merchant_webview_activity);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves the same as the system back action.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText("Hướng dẫn đặt vé tàu");
        WebView browser = (WebView) findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // JavaScript is enabled for the loaded page.
        browser.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView.
        browser.setWebViewClient(new WebViewClient());
        // A URL extra replaces the default help page. When the extra is null, GUIDE_URL is loaded.
        browser.loadUrl(getIntent().getStringExtra("URL") != null ? getIntent().getStringExtra("URL") : GUIDE_URL);
    }
}

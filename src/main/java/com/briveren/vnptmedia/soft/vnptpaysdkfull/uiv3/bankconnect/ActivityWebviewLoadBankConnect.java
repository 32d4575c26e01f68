package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.MyWebViewClient;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Bank's own web page for linking ("CONNECTBANK") or unlinking ("UNCONNECTBANK") the wallet, opened
 * with the extras "action", "urlRedirect", "processingPayment" and "walletBankCustom". When the
 * bank redirects to the wallet's bank list (or Sacombank's success page) MyWebViewClient opens the
 * connected-bank screen; Sacombank's fail page goes back. Leaving the page refreshes the user info
 * (balances, KYC) before finishing; during a payment the caller gets RESULT_OK with
 * "processingPayment" so it can go on with the payment.
 */
public class ActivityWebviewLoadBankConnect extends BaseActivity {

    private WebView browser;
    private UIV3NavigationBar uiv3NavigationBar;
    private String action = "";
    private String url = "";
    private boolean processingPayment = false;
    private WalletBankCustom mWalletBankCustom;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (getIntent() != null) {
            action = getIntent().getStringExtra("action");
            url = getIntent().getStringExtra("urlRedirect");
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            mWalletBankCustom = (WalletBankCustom) getIntent().getSerializableExtra("walletBankCustom");
        }

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("UNCONNECTBANK".equalsIgnoreCase(action) ? "Hủy Liên Kết Ngân Hàng" : "Liên Kết Ngân Hàng");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        browser = findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The shared client opens the connected-bank screen when the bank lands on the wallet's bank
        // list (started for a result during a payment) and goes back on Sacombank's fail page.
        browser.setWebViewClient(new MyWebViewClient(this, mWalletBankCustom, processingPayment, this));
        browser.post(new Runnable() {
            @Override
            public void run() {
                browser.loadUrl(url);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The connected-bank screen hands the payment back: pass it on to the caller.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("isOnActivityResult", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (browser != null && browser.canGoBack()) {
            browser.goBack();
            return;
        }
        if (processingPayment) {
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            setResult(RESULT_OK, intent);
        }
        // The link may have changed the wallet (bank list, KYC level): reload the user before
        // leaving.
        showProgressDialog(true);
        GetUserInfoHelper.getUserInfor(SessionManager.getInstance(this).getPhoneNumber(), this, new GetUserInfoHelper.OnUserInfoListener() {
            @Override
            public void onSuccess(WalletUserResponse walletUserResponse) {
                showProgressDialog(false);
                finish();
            }

            @Override
            public void onFail() {
                showProgressDialog(false);
                finish();
            }

            @Override
            public void onExpire(String errorCode) {
                showProgressDialog(false);
                Utility.retryTimeOut(ActivityWebviewLoadBankConnect.this, errorCode);
            }
        });
    }
}

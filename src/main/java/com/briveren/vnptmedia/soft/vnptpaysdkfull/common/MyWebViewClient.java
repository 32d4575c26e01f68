/*
 * Intercepts WebView navigation for bank linking and app pages. Bank-list and success URLs open
 * the connected-bank screen, terms and privacy URLs open in WebviewBankActivity, and Telegram and
 * Facebook links go to their apps or to the Play Store; everything else loads in the same view.
 * The request-based shouldOverrideUrlLoading handles the bank case itself and hands the other
 * known patterns to the string-based overload. The constructor used decides which fields are set,
 * and mActivity, set only by the four-argument constructor, must exist when processingPayment is
 * true or a sacombank/fail URL arrives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MyWebViewClient extends WebViewClient {
    private Context mContext;
    private WalletBankCustom mWalletBankCustom;
    private HandlerWebview handlerWebview;
    /**
     * Chooses how the bank list opens: as a fresh task from mContext, or for a result with request
     * code 1 on mActivity.
     */
    private boolean mProcessingPayment = false;
    private Activity mActivity;

    public MyWebViewClient(Context context) {
        this.mContext = context;
    }

    public MyWebViewClient(Context context, HandlerWebview handlerWebview1) {
        this.mContext = context;
        handlerWebview = handlerWebview1;
    }

    public MyWebViewClient(Context context, WalletBankCustom walletBankCustom) {
        this.mContext = context;
        this.mWalletBankCustom = walletBankCustom;
    }

    public MyWebViewClient(Context context, WalletBankCustom walletBankCustom, boolean processingPayment, Activity activity) {
        this.mContext = context;
        this.mWalletBankCustom = walletBankCustom;
        mProcessingPayment = processingPayment;
        mActivity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The load is cancelled before anything else, so a page with a certificate error is always
        // aborted and the dialog only informs the user.
        handler.cancel();
        try {

            // A dialog cannot be attached to a finishing activity, so none is shown then; the
            // broad catch swallows any other failure to show it.
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing()) {
                    // Do nothing.
                    return;
                }
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setMessage(R.string.notification_error_ssl_cert_invalid);

            alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = alert.create();
            dialog.show();
        } catch (Exception ignored) {

        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.indexOf("wallet_bank/wallet_bank_list") >= 0 || url.indexOf("sacombank/success") >= 0) {
            Intent intent = new Intent(mContext, ActivityChoseConnectedBank.class);
            intent.putExtra("listBankAccount", mWalletBankCustom);
            intent.putExtra("isConnected", true);
            intent.putExtra("processingPayment", mProcessingPayment);

            // With no payment in progress, NEW_TASK plus CLEAR_TASK clears the current task so the
            // bank list becomes its root; during a payment the result returns to mActivity with
            // code 1.
            if (!mProcessingPayment) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            } else
                mActivity.startActivityForResult(intent, 1);
            return true;
        } else if (url.indexOf("fenbeno.vn/thoathuannguoidung.jsp") >= 0 || url.indexOf("fenbeno.vn/chinhsachriengtu.jsp") >= 0
                || url.indexOf("sacombank/fail") >= 0 || url.startsWith("tg:resolve?domain=FenbeNo_bot") || url.contains("facebook.com")) {
            // The string overload returns true for these, so the WebView does not load them
            // itself.
            return shouldOverrideUrlLoading(view, url);
        } else if (handlerWebview != null) {
            // Unmatched URLs only notify the callback and then fall through to false, so the
            // WebView loads them normally.
            handlerWebview.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The callback is told of every URL routed through this overload, before any branch runs.
        if (handlerWebview != null) {
            handlerWebview.shouldOverrideUrlLoading(view, url);
        }
        Log.e("TINEDD", "url: " + url + " indexof: " + url.indexOf("wallet_bank/wallet_bank_list"));
        // Branches are tested in order and the first match wins.
        if (url.indexOf("fenbeno.vn/thoathuannguoidung.jsp") >= 0) {
            Intent intent = new Intent(mContext, WebviewBankActivity.class);
            intent.putExtra("action", "DIEUKHOAN");
            intent.putExtra("urlRedirect", "https://fenbeno.vn/thoathuannguoidung.jsp");
            mContext.startActivity(intent);
        } else if (url.indexOf("fenbeno.vn/chinhsachriengtu.jsp") >= 0) {
            Intent intent = new Intent(mContext, WebviewBankActivity.class);
            intent.putExtra("action", "CHINHSACH");
            intent.putExtra("urlRedirect", "https://fenbeno.vn/chinhsachriengtu.jsp");
            mContext.startActivity(intent);
        } else if (url.indexOf("wallet_bank/wallet_bank_list") >= 0 || url.indexOf("sacombank/success") >= 0) {
            Intent intent = new Intent(mContext, ActivityChoseConnectedBank.class);
            intent.putExtra("listBankAccount", mWalletBankCustom);
            intent.putExtra("isConnected", true);
            intent.putExtra("processingPayment", mProcessingPayment);
            if (!mProcessingPayment) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            } else
                mActivity.startActivityForResult(intent, 1);
        } else if (url.indexOf("sacombank/fail") >= 0) {
            // A failed bank link closes the current screen through a back press on mActivity.
            mActivity.onBackPressed();
        } else {
            // forward link telegram
            if (url.startsWith("tg:resolve?domain=FenbeNo_bot")) {
                String packageName = "org.telegram.messenger";
                if (!Utility.isAppInstalled(mContext, packageName)) {
                    Utility.launchGooglePlay(mContext, packageName);
                    return true;
                }
                try {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=FenbeNo_bot"));
                    mContext.startActivity(appIntent);
                } catch (Exception ignored) {
                    Utility.launchGooglePlay(mContext, packageName);
                }
            } else if (url.contains("facebook.com")) {
                String packageName = "com.facebook.katana";
                if (!Utility.isAppInstalled(mContext, packageName)) {
                    Utility.launchGooglePlay(mContext, packageName);
                    return true;
                }
                try {
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facebook.com/FenbeNo/"));
                    mContext.startActivity(appIntent);
                } catch (Exception ignored) {
                    Utility.launchGooglePlay(mContext, packageName);
                }
            } else {
                // Other URLs are loaded explicitly here, and the method still returns true.
                view.loadUrl(url);
            }
        }

        return true;
    }


    /**
     * The callback has no return value, so it can observe URLs but cannot change how they are
     * routed.
     */
    public interface HandlerWebview {
        public void shouldOverrideUrlLoading(final WebView view, final String url);
    }

}

/*
 * Shows a web page chosen from the launching Intent, either a bank flow, a partner shopping page
 * or an info page, and turns certain page URLs into app navigation and activity results. onCreate
 * reads the extras (or, when "action" is absent, a deep-link data string or partner extras), picks
 * a header title and a WebViewClient variant, then openURL loads the page. Clients given this
 * activity as HandlerWebview report each URL to shouldOverrideUrlLoading, which updates
 * currentUrl; onBackPressed later relies on it. Back handling may fetch gift cards through
 * WalletBankController (answered in onComplete/onError) or start one of two AsyncTasks that
 * refresh the SessionManager wallet data before finishing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.MyWebViewClient;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WebviewBankActivity extends BaseActivity implements MyWebViewClient.HandlerWebview, BaseController.RequestListener {

    private WebView browser;
    private WalletBankCustom mWalletBankCustom;
    private ImageView ivBack;
    /**
     * Last URL reported through shouldOverrideUrlLoading; stays empty until the first report, and
     * onBackPressed treats empty as a reason to finish instead of going back in web history.
     */
    private String currentUrl = "";
    private WalletBankController mWalletBankController;
    /**
     * These three are substrings matched with indexOf against currentUrl; on matching completion
     * pages the back arrow is hidden and back finishes the activity instead of navigating web
     * history.
     */
    private String urlFinish = "partner.dealtoday.vn/fenbeno/order-complete";
    private String urlFinishTicketGo = "ticketgo.vn/vnpt/order-complete";
    private String urlFinishTicketGo1 = "ticketgo.vn/order/order_complete";
    /**
     * Page to load; set in onCreate and rewritten once by handleHtml before openURL reloads it.
     */
    private String url;
    private CustomTextView mHeader;
    /**
     * Makes handleHtml redirect only once: it is cleared after the first redirect, so the page
     * injection that runs after every load does not keep reloading.
     */
    private boolean autoRedirect = true;
    private GetUserInfoTask mGetUserInfoTask;
    private SessionManager mSessionManager;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private GetUserInfoFinishTask mGetUserInfoFinishTask;
    private ImageView exit;
    /**
     * Copied from the Intent; when true, back returns RESULT_OK carrying the flag, and the bank
     * list screen is opened for a result instead of replacing the task.
     */
    private boolean processingPayment = false;
    /**
     * May be null when the activity is opened from a deep link or partner extras; every comparison
     * against it ignores case.
     */
    private String action = "";

    /**
     * Incremented each time the gift popup is shown; once nonzero, CONNECTBANK back handling falls
     * into the ordinary branches, so the popup is not offered again in this activity.
     */
    int countClick = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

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
        if (this.browser.canGoBack()) {
            // During payment the flag is passed back with RESULT_OK before the activity finishes
            // below.
            if (this.processingPayment) {
                Intent intent = new Intent();
                intent.putExtra("processingPayment", processingPayment);
                setResult(RESULT_OK, intent);
            } else if (currentUrl.indexOf("ebanking.eximbank.com.vn") >= 0) {
                if (action != null && action.equalsIgnoreCase("CASHIN")) {
                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(mSessionManager.getPhoneNumber());
                    mGetUserInfoFinishTask.execute();
                    return;
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
            } else if (action == null || !action.equalsIgnoreCase("CONNECTBANK") || countClick != 0) {
                // Web history is used only off completion pages and after a URL has been reported;
                // on a completion page or with an empty currentUrl the method drops to finish().
                if (currentUrl.indexOf(urlFinish) < 0 && currentUrl.indexOf(urlFinishTicketGo) < 0
                        && currentUrl.indexOf(urlFinishTicketGo1) < 0 && !currentUrl.equalsIgnoreCase("")) {
                    this.browser.goBack();
                    return;
                }
            } else {
                // A user whose verifyIdNumber is not 1 gets a background refresh; the back flow
                // does not wait for it.
                if (mSessionManager.getVerifyIdNumber() != 1) {
                    mGetUserInfoTask = new GetUserInfoTask(mSessionManager.getPhoneNumber());
                    mGetUserInfoTask.execute();
                }

                String phone = mSessionManager.getPhoneNumber();
                // The gift list is cached in the static Constants.LIST_GIFT_CARD; when nothing is
                // cached it is fetched and onComplete decides between popup and finish. When
                // offline only an error dialog is shown, and the return leaves the activity open,
                // so the user must press back again.
                if (Constants.LIST_GIFT_CARD == null) {
                    mWalletBankController = new WalletBankController(this);
                    mWalletBankController.setRequestListener(this);

                    if (NetworkUtil.isAvailable(WebviewBankActivity.this)) {
                        showProgressDialog(true);
                        mWalletBankController.getListGiftCard(phone, WalletUser.API_GET_LIST_GIFT_CARD);
                    } else {
                        new AwesomeErrorDialog(WebviewBankActivity.this)
                                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                .setMessage(getResources().getString(R.string.str_network))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setButtonText(getResources().getString(R.string.dialog_ok_button))
                                .show();
                    }
                    return;
                } else {
                    // The popup is considered only with exactly two cached cards; statuses [0,0]
                    // show it, while [0,1] skip it and the method falls through to finish().
                    if(Constants.LIST_GIFT_CARD.size() == 2) {
                        // The popup is shown only when every gift card still has status 0
                        boolean isShowPopup = true;

                        for (GiftCard mCard : Constants.LIST_GIFT_CARD) {
                            if (mCard.getStatus() != 0) {
                                isShowPopup = false;
                                break;
                            }
                        }

                        if(isShowPopup) {
                            // Counting first makes the next back press take the ordinary branch.
                            countClick++;
                            AwesomeNoticeDialog giftDialog = new AwesomeNoticeDialog(WebviewBankActivity.this)
                            .setImage(getResources().getDrawable(R.drawable.promotion))
                            .setTitle(getResources().getString(R.string.gift_code_congratulation_title))
                            .setMessage("gift code congratulation")
                            .setNeutralButtonText("Chi tiết")
                            .setPositiveButtonText("Nạp tiền")
                            .setNeutralButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(WebviewBankActivity.this, PromotionActivity.class);
                                    startActivity(intent);
                                }
                            });
                            giftDialog.setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(WebviewBankActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            }).show();

                            // Records in the session that the popup was shown; the return keeps
                            // this activity open under the dialog, whose buttons open
                            // PromotionActivity or CashInActivity.
                            mSessionManager.setShowConnectPopup(true);
                            return;
                        }
                    }
                }
            }
        } else {
            // Same ordering as above, but with no web history to go back to.
            if (this.processingPayment) {
                Intent intent = new Intent();
                intent.putExtra("processingPayment", processingPayment);
                setResult(RESULT_OK, intent);
            } else if (currentUrl.indexOf("ebanking.eximbank.com.vn") >= 0) {
                if (action != null && action.equalsIgnoreCase("CASHIN")) {
                    mGetUserInfoFinishTask = new GetUserInfoFinishTask(mSessionManager.getPhoneNumber());
                    mGetUserInfoFinishTask.execute();
                    return;
                }
            } else if (action == null || !action.equalsIgnoreCase("CONNECTBANK") || countClick != 0) {
                // The default back handling closes the activity; returning skips the extra
                // finish() below.
                super.onBackPressed();
                return;
            } else {
                if (mSessionManager.getVerifyIdNumber() != 1) {
                    mGetUserInfoTask = new GetUserInfoTask(mSessionManager.getPhoneNumber());
                    mGetUserInfoTask.execute();
                }

                String phone = mSessionManager.getPhoneNumber();
                // Same gift-card fetch and popup logic as the branch with web history.
                if (Constants.LIST_GIFT_CARD == null) {
                    mWalletBankController = new WalletBankController(this);
                    mWalletBankController.setRequestListener(this);

                    if (NetworkUtil.isAvailable(WebviewBankActivity.this)) {
                        showProgressDialog(true);
                        mWalletBankController.getListGiftCard(phone, WalletUser.API_GET_LIST_GIFT_CARD);
                    } else {
                        new AwesomeErrorDialog(WebviewBankActivity.this).setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                                .setMessage(getResources().getString(R.string.str_network)).setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).setButtonText(getResources().getString(R.string.dialog_ok_button)).show();
                    }
                    return;
                } else {
                    if(Constants.LIST_GIFT_CARD.size() == 2) {
                        // The popup is shown only when every gift card still has status 0
                        boolean isShowPopup = true;

                        for (GiftCard mCard : Constants.LIST_GIFT_CARD) {
                            if (mCard.getStatus() != 0) {
                                isShowPopup = false;
                                break;
                            }
                        }

                        if(isShowPopup) {
                            countClick++;
                            AwesomeNoticeDialog giftDialog = new AwesomeNoticeDialog(WebviewBankActivity.this)
                                    .setImage(getResources().getDrawable(R.drawable.promotion))
                                    .setTitle(getResources().getString(R.string.gift_code_congratulation_title))
                                    .setMessage("gift code congratulation")
                                    .setNeutralButtonText("Chi tiết")
                                    .setPositiveButtonText("Nạp tiền")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(WebviewBankActivity.this, PromotionActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            giftDialog.setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(WebviewBankActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            }).show();

                            mSessionManager.setShowConnectPopup(true);
                            return;
                        }
                    }
                }
            }
        }

        // Reached by every path above that did not return early.
        this.finish();
    }


    @Override
    public void onComplete(int trackingId, Url url, Response data) {
        showProgressDialog(false);
        if (url.equals(WalletUser.API_GET_LIST_GIFT_CARD)) {
            Gson gson = new Gson();

            // The response data is turned back into a string and parsed with Gson; a missing
            // payload or an empty list leaves the cache untouched and the activity finishes at the
            // end.
            if (data.getData() != null) {
                ListGiftCard mListCard = gson.fromJson(data.getData().toString(), ListGiftCard.class);
                if (mListCard != null && mListCard.getListGiftCard() != null && mListCard.getListGiftCard().size() > 0) {
                    PLog.e("==GIFT", PLog.LogCategory.UI, "===" + mListCard.toString());
                    // The cache is rebuilt from scratch and keeps only cards with status 0 or 1;
                    // e.g. statuses [0,2,0] leave [0,0], which then shows the popup.
                    Constants.LIST_GIFT_CARD = new ArrayList<>();

                    boolean isShowPopup = false;
                    for (GiftCard mCard : mListCard.getListGiftCard()) {
                        if (mCard.getStatus() == 0 || mCard.getStatus() == 1) {
                            Constants.LIST_GIFT_CARD.add(mCard);
                        }
                    }

                    if(Constants.LIST_GIFT_CARD.size() == 2) {
                        // The popup is shown only when every gift card still has status 0
                        isShowPopup = true;
                        for (GiftCard mCard : Constants.LIST_GIFT_CARD) {
                            if (mCard.getStatus() != 0) {
                                isShowPopup = false;
                                break;
                            }
                        }

                        // Incrementing countClick makes the next back press skip this flow, and
                        // the return keeps the activity open under the dialog.
                        if(isShowPopup) {
                            countClick++;
                            AwesomeNoticeDialog giftDialog = new AwesomeNoticeDialog(WebviewBankActivity.this)
                                    .setImage(getResources().getDrawable(R.drawable.promotion))
                                    .setTitle(getResources().getString(R.string.gift_code_congratulation_title))
                                    .setMessage("gift code congratulation")
                                    .setNeutralButtonText("Chi tiết")
                                    .setPositiveButtonText("Nạp tiền")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(WebviewBankActivity.this, PromotionActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            giftDialog.setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(WebviewBankActivity.this, CashInActivity.class);
                                    startActivity(intent);
                                }
                            }).show();

                            mSessionManager.setShowConnectPopup(true);
                            return;
                        }
                    }
                }
            }

            // Reached when there is no popup to show, ending the back press that started the
            // request.
            this.finish();
        }
    }

    @Override
    public void onError(int trackingId, BaseController.Error error, Response data) {
        showProgressDialog(false);
        this.finish();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: SessionManager and the views are set up before the WebView client is
        // chosen, and openURL runs only after the client is installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_bank_activity);

        mSessionManager = SessionManager.getInstance(this);
        // Created but not executed here; onBackPressed replaces it with a fresh task before
        // executing.
        mGetUserInfoTask = new GetUserInfoTask(mSessionManager.getPhoneNumber());

        exit = (ImageView) findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        action = getIntent().getStringExtra("action");
        url = getIntent().getStringExtra("urlRedirect");
        this.processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        mWalletBankCustom = (WalletBankCustom) getIntent().getSerializableExtra("walletBankCustom");

        // Default header text, kept for CONNECTBANK and any action not listed below.
        String title = getResources().getString(R.string.text_connect_bank);
        if (action != null) {
            if (action.equalsIgnoreCase("PDF")) {
                title = "Hướng dẫn sử dụng";
            } else if (action.equalsIgnoreCase("FEE")) {
                title = "Biểu phí và hạn mức";
            } else if (action.equalsIgnoreCase("DIEUKHOAN")) {
                title = "Thỏa thuận người dùng";
            } else if (action.equalsIgnoreCase("CHINHSACH")) {
                title = "Chính sách riêng tư";
            } else if (action.equalsIgnoreCase("HELP")) {
                title = "Trợ giúp";
            } else if (action.equalsIgnoreCase("Giới thiệu")) {
                title = "Giới thiệu";
            } else if (action.equalsIgnoreCase("PROMOTION")) {
                title = "Khuyến mãi";
            } else if (action.equalsIgnoreCase("UNCONNECTBANK")) {
                title = "Hủy liên kết ngân hàng";
            }  else if (action.equalsIgnoreCase("CASHIN")) {
                title = "Nạp tiền";
            }
        } else {
            String url = "";
            if (getIntent() != null && getIntent().getDataString() != null) {
                if (getIntent().getDataString().indexOf("vietbank") > -1) {
                    url = getIntent().getDataString();
                    url = url.replaceFirst("fenbeno", "http");
                } else {
                    url = getIntent().getDataString();
                    url = url.replaceFirst("fenbeno", "https");
                }
            } else if (getIntent() != null && getIntent().getExtras().getString("dealToday") != null) {
                url = getIntent().getExtras().getString("dealToday");
                url = url.replaceFirst("fenbeno", "http");
            } else if (getIntent() != null && getIntent().getExtras().getString("ticketGo") != null) {
                url = getIntent().getExtras().getString("ticketGo");
                url = url.replaceFirst("fenbeno", "https");
            }

            // Title chosen by substring in this order; the two partner pages also show the exit
            // button, and anything unmatched, an empty URL included, gets the user-guide title.
            if (url.contains("thoathuannguoidung")) {
                title = "Thỏa thuận người dùng";
            } else if (url.contains("chinhsachriengtu")) {
                title = "Chính sách riêng tư";
            } else if (url.contains("promotion")) {
                title = "Khuyến mãi";
            } else if (url.contains("dealtoday")) {
                exit.setVisibility(View.VISIBLE);
                title = "Mua sắm DealToday";
            } else if (url.contains("ticketgo")) {
                exit.setVisibility(View.VISIBLE);
                title = "Mua vé sự kiện";
            } else {
                title = "Hướng dẫn sử dụng";
            }

            this.url = url;
        }

        mHeader = (CustomTextView) findViewById(R.id.header);
        mHeader.setText(title);

        // JavaScript and DOM storage are enabled, and the bridge is registered as "HtmlHandler",
        // the name the injected page script calls.
        this.browser = findViewById(R.id.webkit);
        this.browser.setWebChromeClient(new WebChromeClient());
        this.browser.getSettings().setDomStorageEnabled(true);
        this.browser.getSettings().setJavaScriptEnabled(true);
        this.browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.browser.addJavascriptInterface(new MyJavaScriptInterface(), "HtmlHandler");

        // FEE and non-bank actions use the plain client; bank actions pick a client by host; with
        // no action this activity is passed as HandlerWebview so partner page URLs reach
        // shouldOverrideUrlLoading and update currentUrl.
        if (action != null) {
            if (action.equalsIgnoreCase("FEE")) {
                this.browser.setWebViewClient(new MyWebViewClient(this));
            } else if (action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK") || action.equalsIgnoreCase("CASHIN")) {
                // This host gets an inline client that never calls this activity's
                // shouldOverrideUrlLoading, so currentUrl is not updated while it is in use.
                if (url.toLowerCase().indexOf("vietcombank.com.vn/ibanking2015") >= 0) {
                    this.browser.setWebViewClient(new WebViewClient() {
                        // Runs after every page load; handleHtml ignores the HTML once
                        // autoRedirect has been cleared.
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Hand the loaded page's HTML to MyJavaScriptInterface.handleHtml
                            browser.loadUrl("javascript:window.HtmlHandler.handleHtml('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                        }

                        @Override
                        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                            if (!(WebviewBankActivity.this instanceof Activity) || !((Activity) WebviewBankActivity.this).isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(WebviewBankActivity.this);
                                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.cancel();
                                    }
                                });
                                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.cancel();
                                    }
                                });
                                final AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                handler.cancel();
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                } else if (url.toLowerCase().indexOf("ebanking.eximbank.com.vn") >= 0) {
                    // This host relies on the HandlerWebview callback so shouldOverrideUrlLoading
                    // can redirect after login.
                    this.browser.setWebViewClient(new MyWebViewClient(this, this));
                } else if (url.toLowerCase().indexOf("ebank.bidv.com.vn") >= 0 || url.toLowerCase().indexOf("sacombank") >= 0) {
                    // These hosts also receive the wallet bank data and the payment flag along
                    // with the callback.
                    this.browser.setWebViewClient(new MyWebViewClient(this, mWalletBankCustom, processingPayment, this));
                } else if (url.toLowerCase().indexOf("ebanking.eximbank.com.vn") >= 0) {
                    this.browser.setWebViewClient(new MyWebViewClient(this, this));
                } else {
                    this.browser.setWebViewClient(new MyWebViewClient(this, mWalletBankCustom));
                }
            } else {
                this.browser.setWebViewClient(new MyWebViewClient(this));
            }
        } else {
            this.browser.setWebViewClient(new MyWebViewClient(this, this));
        }

        // Loads the URL through the WebView's queue, after the client setup above.
        openURL();

        ivBack = (ImageView) findViewById(R.id.ivBack);
        // RESULT_CANCELED is set first, but onBackPressed may replace it with RESULT_OK.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });
        // Built once with title and button; GetUserInfoTask sets the message each time it shows
        // it.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));
    }

    /**
     * The load is posted to the WebView's thread because handleHtml calls this from the JavaScript
     * bridge thread, while WebView methods must run on the UI thread.
     */
    private void openURL() {
        this.browser.post(new Runnable() {
            @Override
            public void run() {
                browser.loadUrl(url);
            }
        });
    }

    @Override
    public void shouldOverrideUrlLoading(WebView webView, String url) {

        currentUrl = url;
        // On the success page the bank list opens; without a payment the task is cleared so that
        // list becomes the only screen, while during a payment the activity waits for the result
        // in onActivityResult (request code 1).
        if (currentUrl.indexOf("wallet_bank/wallet_bank_list") >= 0 || currentUrl.indexOf("sacombank/success") >= 0) {
            Intent intent = new Intent(this, ListBankAccountActivity.class);
            intent.putExtra("listBankAccount", mWalletBankCustom);
            intent.putExtra("isConnected", true);
            intent.putExtra("processingPayment", processingPayment);
            if (!processingPayment) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                startActivityForResult(intent, 1);
            }
        } else if (currentUrl.indexOf("sacombank/fail") >= 0) {
            setResult(RESULT_CANCELED);
            onBackPressed();
        } else if (currentUrl.indexOf("ebanking.eximbank.com.vn") >= 0 && currentUrl.indexOf("account/accountlist.jspx") >= 0) {
            String newUrl = "";
            if (action.equalsIgnoreCase("CONNECTBANK") || action.equalsIgnoreCase("UNCONNECTBANK")) {
                newUrl = "https://ebanking.eximbank.com.vn/ibcn/faces/registration/ewmapping.jspx";
            } else if (action.equalsIgnoreCase("CASHIN")) {
                newUrl = "https://ebanking.eximbank.com.vn/ibcn/faces/transfer/EWDeposit.jspx";
            } else {
                return;
            }

            webView.loadUrl(newUrl);
        } else if (currentUrl.indexOf(urlFinish) >= 0 || currentUrl.indexOf(urlFinishTicketGo1) >= 0 || currentUrl.indexOf(urlFinishTicketGo) >= 0) {
            ivBack.setVisibility(View.GONE);
        }  else {
            ivBack.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fetches the wallet user by phone off the UI thread. onPostExecute stores any refreshed
     * token, then either saves verifyIdNumber and a new login session or shows an error; codes
     * "111", "112" and "900" go to Utility.retryTimeOut, and other codes use the
     * Constants.ERRORS_WALLET text when there is one, else the default busy message.
     */
    public class GetUserInfoTask extends AsyncTask<String, String, WalletUserResponse> {
        private final String mPhoneNumber;

        GetUserInfoTask(String username) {
            mPhoneNumber = username;
        }

        protected void onPreExecute() {

        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            return walletUserService.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onPostExecute(final WalletUserResponse mResponse) {

            // Clears the reference so the activity no longer holds a finished task.
            mGetUserInfoTask = null;

            String message = "Hệ thống đang bận, vui lòng thử lại!";

            if (mResponse != null) {
                // The token is saved whenever one is returned, even alongside an error code.
                if (!TextUtils.isEmpty(mResponse.getTokenRefresh())) {
                    mSessionManager.setToken(mResponse.getTokenRefresh());
                }

                if (!mResponse.getErrorCode().equalsIgnoreCase("00")) {
                    if (mResponse.getErrorCode().equalsIgnoreCase("112") || mResponse.getErrorCode().equalsIgnoreCase("111") || mResponse.getErrorCode().equalsIgnoreCase("900")) {
                        Utility.retryTimeOut(WebviewBankActivity.this, mResponse.getErrorCode());
                        return;
                    }

                    if (Constants.ERRORS_WALLET.get(mResponse.getErrorCode()) != null) {
                        message = Constants.ERRORS_WALLET.get(mResponse.getErrorCode());
                    }

                    mAwesomeErrorDialog.setMessage(message).show();
                } else {
                    if (mResponse.getData().getWalletUser() != null) {
                        mSessionManager.setVerifyIdNumber(mResponse.getData().getWalletUser().getVerifyIdNumber());
                        // The session is rebuilt from the response while keeping the stored
                        // password.
                        mSessionManager.createLoginSession(mResponse.getData().getWalletUser(), mResponse.getData(), mResponse.getTokenRefresh(), mSessionManager.getPassword());
                    } else {
                        message = "Không tìm thấy thông tin người dùng. Vui lòng thử lại.";
                        mAwesomeErrorDialog.setMessage(message).show();
                    }
                }
            } else {
                mAwesomeErrorDialog.setMessage(message).show();
            }
        }

        @Override
        protected void onCancelled() {
            mGetUserInfoTask = null;
        }
    }

    /**
     * Shows a progress dialog, fetches the wallet user, recomputes the stored balances and then
     * always finishes the activity, even if the response is null or parsing fails.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {
        private final String mPhoneNumber;
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(WebviewBankActivity.this);

        GetUserInfoFinishTask(String username) {
            mPhoneNumber = username;
        }

        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletUserService walletUserService = new WalletUserService();
            return walletUserService.getUserInfo(mPhoneNumber);
        }

        @Override
        protected void onPostExecute(final WalletUserResponse mResponse) {

            mGetUserInfoFinishTask = null;
            pDialog.hide();

            if (mResponse != null) {
                try {
                    // Stores the first account's balance first; the loop below overwrites it with
                    // the total, and a failure here is ignored.
                    SessionManager.getInstance(WebviewBankActivity.this).setBalance("" + mResponse.getData().getWalletAccount().get(0).getAvailableBalance());
                } catch (Exception e) {

                }
                try {
                    // Adds up every account, e.g. balances 50000 and 20000 store "70000"; an
                    // account of type 1 is also stored as the non-prepaid balance, and a failing
                    // account is skipped.
                    long sumBalance = 0;
                    if (mResponse.getData().getWalletAccount() != null) {

                        for (WalletAccount walletAccount : mResponse.getData().getWalletAccount()) {
                            try {
                                sumBalance += walletAccount.getAvailableBalance();
                                if (walletAccount.getAccountType() == 1) {
                                    SessionManager.getInstance(WebviewBankActivity.this).setBalanceNoPrepaid("" + walletAccount.getAvailableBalance());
                                }
                            } catch (Exception e) {

                            }
                        }
                        SessionManager.getInstance(WebviewBankActivity.this).setBalance("" + sumBalance);
                    } else {
                        // No account list means a stored balance of "0".
                        SessionManager.getInstance(WebviewBankActivity.this).setBalance("0");
                    }
                } catch (Exception e) {

                }
            }

            // Closes the activity whether or not the refresh worked, completing the back press
            // that started this task.
            WebviewBankActivity.this.finish();
        }

        @Override
        protected void onCancelled() {
            mGetUserInfoFinishTask = null;
        }
    }

    /**
     * Target of the injected script: it receives the whole page HTML and redirects once to a menu
     * link.
     */
    private class MyJavaScriptInterface {

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void handleHtml(String html) {
            // Acts only for the host given the inline client and only until the first redirect.
            if (url.toLowerCase().indexOf("vietcombank.com.vn/ibanking2015") >= 0 && autoRedirect) {
                Document doc = Jsoup.parse(html);
                String linkUrl = "";
                try {
                    // Inside the menu div with id mm-15, UNCONNECTBANK takes the second a.itemMenu
                    // link and other actions take the first. A missing element throws, the catch
                    // leaves autoRedirect true, and the next page load tries again.
                    Element menu = doc.select("div#mm-15").first();
                    if (action.equalsIgnoreCase("UNCONNECTBANK")) {
                        Element linkElement = menu.select("a.itemMenu").get(1);
                        linkUrl = linkElement.attr("href");
                    } else {
                        Element linkElement = menu.select("a.itemMenu").first();
                        linkUrl = linkElement.attr("href");
                    }
                    Log.e("====linkUrl", linkUrl);
                    // The relative href is made absolute by prefixing the site origin.
                    url = "https://www.vietcombank.com.vn" + linkUrl;
                    Log.e("====url", url);
                    // Cleared before reloading so the next onPageFinished call does not redirect
                    // again.
                    autoRedirect = false;

                    openURL();
                } catch (Exception e) {
                }
            }
        }
    }
}

/*
 * Hosts a web game in a WebView and turns some in-page navigations into native actions. onCreate
 * takes the title and address from the launching Intent or, when either is missing, looks up the
 * NCOVI_GAME entry in the stored service configuration JSON; with no address the screen closes.
 * MyWebviewClient sends the score from a game_finish address to GetUrlRedirect and opens three
 * score pages in UIV3KhuyenMaiGameWebview. On success with at least 10000 points, GetUrlRedirect
 * offers a dialog whose positive button runs GetListBankAccountTask, which picks a bank screen by
 * whether a linked account exists.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GameRacingSavePointResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogForGame;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3KhuyenMaiGameNCovi extends BaseActivity
{

    private UIV3NavigationBar uiv3NavigationBar;
    private WebView webView;
    /**
     * Second session store, a different type from session; it is only created when the Intent
     * lacks name or url, and is read only for the cached service configuration JSON.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager sessionManager;
    private AwesomeProgressDialog progressDialog;
    /**
     * Screen title, taken from the Intent or from the configured service name, and passed on as
     * the title of the score pages.
     */
    private String name;
    /**
     * Cleared in GetListBankAccountTask.onCancelled; the task started from the game dialog is not
     * assigned here.
     */
    private GetListBankAccountTask mGetListBankAccount = null;
    /**
     * First account from the last bank list fetch, handed to ActivityChoseConnectedBank.
     */
    private WalletBankCustom mWalletBankConnected;
    /**
     * Singleton session that supplies the phone number appended to score page addresses.
     */
    private SessionManager session;
    /**
     * Written on the background thread by GetListBankAccountTask when the server returns 111, 112
     * or 900, then read in onPostExecute and passed to Utility.retryTimeOut.
     */
    private String errorCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests dark status bar icons on the decor view before super.onCreate and the layout
        // run.
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_khuyen_mai_game_n_covi);
        name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        session = SessionManager.getInstance(CustomApplication.getApplication());
        // Either extra missing triggers the lookup, and a NCOVI_GAME entry then reassigns both
        // name and url, so an extra that was present is overwritten too.
        if (name == null || url == null) {
            sessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
            if (sessionManager.getConfigService() != null) {
                // An empty stored string is skipped rather than parsed.
                if (!sessionManager.getConfigService().equalsIgnoreCase("")) {
                    try {
                        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                        String s = sessionManager.getConfigService();
                        // Parse failures, including a null result dereferenced on the next line,
                        // land in the catch below and keep whatever name and url held so far.
                        configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                        if (listServiceGroup != null && listServiceGroup.size() > 0) {
                            for (ServiceGroup serviceGroup : listServiceGroup) {
                                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                        // TELEVISION entries are skipped; a HomeItem is built for
                                        // every other service, but only a NCOVI_GAME entry changes
                                        // name and url.
                                        if(!"TELEVISION".equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                        HomeItem item = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                        item.setConfig(serviceConfig.getConfig());
                                        item.setSubGroupId(serviceConfig.getSubGroupId());
                                        item.setSubGroupName(serviceConfig.getSubGroupName());
                                        item.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                        // If several services carry NCOVI_GAME, the last one in
                                        // group order wins; the item's config is itself JSON,
                                        // parsed as OlalaInstance to get the game address.
                                        if ("NCOVI_GAME".equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                            name = item.getName();
                                            OlalaInstance olalaInstance = new OlalaInstance();
                                            olalaInstance = new Gson().fromJson(item.getConfig(), OlalaInstance.class);
                                            url = olalaInstance.url;
                                        }
                                    }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("MyLog", "Cannot read service config", e);
                    }
                }
            }

        }
        // Without an address there is nothing to load, so the activity ends before any view is set
        // up; name may still be null past this point.
        if (url == null) {
            finish();
            return;
        }
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle(name);
        // The toolbar back button and the hardware back key follow the same rule: step back
        // through the WebView history while any remains, otherwise close the screen.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        // MyWebviewClient uses progressDialog, which is created before loadUrl, so the first
        // onPageStarted finds it set.
        webView.setWebViewClient(new MyWebviewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        progressDialog = new AwesomeProgressDialog(this);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press is handled; returning true consumes back so the activity stays open while
        // web history remains, and other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the wallet's linked bank accounts off the UI thread behind its own progress dialog,
     * then routes the user to the matching bank screen.
     */
    public class GetListBankAccountTask extends AsyncTask<String, String, List<WalletBankCustom>> {

        private final AwesomeProgressDialog pDialog;
        /**
         * Set when the server answers with 111, 112 or 900; onPostExecute then logs the user out
         * and opens no bank screen.
         */
        boolean isValidToken = false;


        GetListBankAccountTask() {
            pDialog = new AwesomeProgressDialog(UIV3KhuyenMaiGameNCovi.this);
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... args) {

            long walletId = SessionManager.getInstance(UIV3KhuyenMaiGameNCovi.this).getWalletId();
            WalletBankCustomService walletbankCustomService = new WalletBankCustomService();
            ListWalletBankCustom listWalletBankAccount = walletbankCustomService.getListWalletData(walletId, 0L, "", 3);
            // A null response returns null, which onPostExecute treats like an empty list and so
            // opens ActivityChoseBankToConnect.
            if (listWalletBankAccount == null) {
                return null;
            }
            // The three codes are compared ignoring case; any other code, or none, falls through
            // and the response's list is returned as is, which may be null.
            if (listWalletBankAccount.getErrorCode() != null && (listWalletBankAccount.getErrorCode().equalsIgnoreCase("112") || listWalletBankAccount.getErrorCode().equalsIgnoreCase("111") || listWalletBankAccount.getErrorCode().equalsIgnoreCase("900"))) {

                isValidToken = true;
                errorCode = listWalletBankAccount.getErrorCode();
                return null;
            }
            return listWalletBankAccount.getListWalletBankAccount();
        }

        @Override
        protected void onCancelled() {
            // AsyncTask runs this instead of onPostExecute after cancellation, so the dialog has
            // to be hidden here as well.
            mGetListBankAccount = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> listBankAccount) {
            pDialog.hide();
            // The session codes take priority over any list: the login flag is cleared, retry
            // handling gets the stored code, and no bank screen opens.
            if (isValidToken) {
                SessionManager.getInstance(UIV3KhuyenMaiGameNCovi.this).setLogin(false);
                Utility.retryTimeOut(UIV3KhuyenMaiGameNCovi.this, errorCode);
                return;
            }
            // For a non-empty list only the first account is sent to ActivityChoseConnectedBank; a
            // null or empty list sends the user to ActivityChoseBankToConnect instead.
            if (listBankAccount != null && listBankAccount.size() > 0) {
                try {
                    mWalletBankConnected = listBankAccount.get(0);
                    if (mWalletBankConnected != null) {
                        Intent intent = new Intent(UIV3KhuyenMaiGameNCovi.this, ActivityChoseConnectedBank.class);
                        intent.putExtra("listBankAccount", mWalletBankConnected);
                        startActivity(intent);
                    }

                } catch (Exception ex) {

                }
            } else {
                Intent intent = new Intent(UIV3KhuyenMaiGameNCovi.this, ActivityChoseBankToConnect.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the shared progressDialog from each page start until that page finishes, and
     * intercepts the navigations the game uses to signal the app.
     */
    class MyWebviewClient extends WebViewClient {


        public MyWebviewClient() {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("MyLog", "Your current url when webpage loading.. finish" + url);
            progressDialog.hide();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("MyLog", "Your current url when webpage loading.." + url);
            progressDialog.show();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("MyLog", "Click on any interlink on webview that time you got url :-" + url);
            // The score is the second '='-separated piece of the address: for text ending in
            // game_finish?p=12345, str[1] is 12345; with more '=' signs only the text between the
            // first and second is used.
            if (url.contains("game_finish")) {
                String[] str = url.split("=");
                // Both branches reach the return true below, so the WebView never loads the
                // game_finish address; offline, only a notice appears and the score is not sent.
                if (NetworkUtil.isAvailable(UIV3KhuyenMaiGameNCovi.this)) {
                    new UIV3KhuyenMaiGameNCovi.GetUrlRedirect(str[1]).execute();
                } else {
                    UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(UIV3KhuyenMaiGameNCovi.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setContent(getString(R.string.str_network));
                    dialog.setButtonTitle(getString(R.string.dialog_ok_button));
                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.show();
                }
                return true;
            } else if (url.contains("score/gettoprank.html") || url.contains("score/gettopaward.html") || url.contains("score/rules.html")) {
                // The phone number is added after a literal '?', e.g. a clicked
                // .../score/rules.html becomes .../score/rules.html?phoneNumber= followed by the
                // stored number.
                String urllv1 = url + "?phoneNumber=" + session.getPhoneNumber();
                Intent intent = new Intent(UIV3KhuyenMaiGameNCovi.this, UIV3KhuyenMaiGameWebview.class);
                intent.putExtra("name", name);
                intent.putExtra("url", urllv1);
                startActivity(intent);
                return true;
            } else {
                // Any other address keeps the default handling and loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };


    /**
     * Sends the finished game's score to the backend through Common.inquireToCoreAppForGamePromote
     * and shows a dialog for the outcome.
     */
    public class GetUrlRedirect extends AsyncTask<String, String, String> {
        private AwesomeProgressDialog mDialog;
        /**
         * Score text from the game_finish address, also parsed as an integer for the 10000-point
         * check.
         */
        private String point;

        public GetUrlRedirect(String s) {
            mDialog = new AwesomeProgressDialog(UIV3KhuyenMaiGameNCovi.this);
            point = s;
        }

        @Override
        protected String doInBackground(String... params) {
            String response = Common.inquireToCoreAppForGamePromote(point);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            mDialog.hide();
            // A null or empty response shows no dialog at all; the progress dialog has already
            // been hidden.
            if (result != null & !"".equalsIgnoreCase(result)) {
                GameRacingSavePointResult gameRacingSavePointResult = new Gson().fromJson(result, GameRacingSavePointResult.class);
                UIV3DialogBuilder createAndShowDialog;
                if (gameRacingSavePointResult != null) {
                    if (gameRacingSavePointResult.getErrorCode() != null && gameRacingSavePointResult.getErrorCode().equalsIgnoreCase("00")) {
                        // Success splits by score: point 12000 parses to 12000, which is at least
                        // 10000, and gets the game dialog, while 9500 returns with no dialog.
                        if (gameRacingSavePointResult.getErrorCode().equalsIgnoreCase("00") && Integer.parseInt(point) >= 10000) {
                            UIV3DialogForGame diaLog = new UIV3DialogForGame(UIV3KhuyenMaiGameNCovi.this);
                            diaLog.setTitle(R.string.game_diet_vr);
                            diaLog.setContent("Ba\u0323n \u0111a\u0303 ti\u00eau di\u00ea\u0323t tha\u0300nh c\u00f4ng virus va\u0300 \u0111a\u0323t tha\u0300nh ti\u0301ch tr\u00ean 10.000 \u0111i\u00ea\u0309m. \u0110\u01b0\u0300ng qu\u00ean li\u00ean k\u00ea\u0301t ta\u0300i khoa\u0309n ng\u00e2n ha\u0300ng va\u0300 tr\u01a1\u0309 tha\u0300nh 1 trong s\u00f4\u0301 100 kha\u0301ch ha\u0300ng \u0111a\u0323t \u0111i\u00ea\u0309m cao nh\u00e2\u0301t tr\u00ean 1 l\u01b0\u01a1\u0323t tham gia m\u00f4\u0303i nga\u0300y \u0111\u00ea\u0309 nh\u00e2\u0323n qua\u0300 nhe\u0301.");
                            diaLog.setNegativeTitle("\u0110\u00f3ng");
                            diaLog.setNegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            // The positive button starts a new GetListBankAccountTask leading to
                            // the bank screens; the negative listener does nothing itself.
                            diaLog.setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new UIV3KhuyenMaiGameNCovi.GetListBankAccountTask().execute();
                                }
                            });
                            diaLog.setPositiveTitle("Li\u00ean K\u1ebft Ng\u00e2n H\u00e0ng");
                            diaLog.setImage(R.drawable.uiv3_game_banner_dialog);
                            createAndShowDialog = diaLog;
                        } else {
                            return;
                        }
                    } else {
                        // A non-success code shows the server's error description and returns
                        // here, skipping the shared show call at the end.
                        UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(UIV3KhuyenMaiGameNCovi.this);
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        dialog.setContent(gameRacingSavePointResult.getErrorDescription());
                        dialog.setButtonTitle(getString(R.string.dialog_ok_button));
                        dialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.show();
                        return;
                    }
                } else {
                    // A body that parses to null gets a fixed message and is shown by the shared
                    // call at the end.
                    UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(UIV3KhuyenMaiGameNCovi.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setContent("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn vui l\u00f2ng th\u1eed l\u1ea1i");
                    dialog.setButtonTitle(getString(R.string.dialog_ok_button));
                    dialog.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    createAndShowDialog = dialog;
                }
                // Reached only with the high-score dialog or the null-parse alert, since every
                // other path has already returned.
                createAndShowDialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shows before the request starts and is hidden first thing in
            // onPostExecute.
            mDialog.show();
        }

    }

}

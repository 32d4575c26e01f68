/*
 * Shows a web page in an embedded WebView under a title bar, and decides what the back button
 * does. onCreate reads the phone number and balance from two session stores. onCreateView reads
 * the fragment arguments, wires the back button, configures the WebView and loads the URL. The
 * back button takes one of three paths. With processingPayment set, GetUserInfoFinishTask
 * refreshes the wallet balances in the session and finishes the host activity with RESULT_OK. With
 * action CONNECTBANK on the first press, the gift card list is reused from Constants or fetched,
 * and a promotion dialog may appear. In every other case the activity's onBackPressed runs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletBankController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The host activity must be a BaseActivity for the gift card requests, because their callbacks
 * cast getActivity() to it to show and hide the progress dialog.
 */
public class FragmentWebview extends Fragment {

    private static final String TAG = "FragmentWebview";
    private SessionManager session;
    private WebView browser;
    /**
     * Page address taken from the "urlRedirect" argument; openURL loads it once, at the end of
     * onCreateView.
     */
    private String url;
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Phone number from the auth SessionManager, sent with both the gift card request and the
     * wallet user info request.
     */
    private String phone = "";

    private String active_balance = "";
    private String title = "";
    /**
     * Mode string from the arguments; the code compares it case-insensitively with "CONNECTBANK"
     * and "FEE".
     */
    private String action = "";

    private AwesomeProgressDialog mDialog = null;
    /**
     * Counts promotion dialogs shown. The CONNECTBANK path runs only while this is 0, so after the
     * dialog a second back press falls through to onBackPressed.
     */
    int countClick = 0;
    /**
     * Requires browser and url to be assigned first, which is why onCreateView calls it only after
     * building the WebView and reading the arguments.
     */
    private void openURL() {

        browser.loadUrl(url);

    }

    /**
     * When true, the back button refreshes balances and finishes the activity instead of
     * navigating back; it is also returned to the caller in the result Intent.
     */
    private boolean processingPayment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        // The user details map from this SessionManager supplies the available balance, while the
        // phone number comes from the separate auth SessionManager below.
        session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();

        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getContext());
        phone = sessionManager.getPhoneNumber();

        active_balance = user.get("availableBalance");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LayoutInflater themedInflater = LayoutInflater.from(getActivity());
        View rootView = themedInflater.inflate(R.layout.topup_fragment_webview_transfer,
                container, false);

        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(rootView, "OpenSans-Regular.ttf");

        // The arguments Bundle must be present: action is read outside the try block, whereas
        // failures reading the other three values are only logged.
        action = getArguments().getString("action");
        try {
            // Defaults to false, so a caller that never sets the flag gets the plain or
            // CONNECTBANK back behaviour.
            processingPayment = getArguments().getBoolean("processingPayment", false);
            url = getArguments().getString("urlRedirect");
            title = getArguments().getString("title");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (processingPayment) {
                    mGetUserInfoFinishTask = new FragmentWebview.GetUserInfoFinishTask(phone);
                    mGetUserInfoFinishTask.execute();
                } else if (action != null && action.equalsIgnoreCase("CONNECTBANK") && countClick == 0) {
                    // With "isActiveAll" set, a cached gift card list is tried before any network
                    // request; without it, the list is always fetched.
                    if (getArguments().getBoolean("isActiveAll", false)) {
                        // The cached list holds only status 0 or 1 cards from an earlier fetch, so
                        // exactly two cached cards show the dialog straight away, without checking
                        // their statuses again.
                        if (Constants.LIST_GIFT_CARD != null && Constants.LIST_GIFT_CARD.size() == 2) {
                            countClick++;
                            new AwesomeNoticeDialog(getActivity())
                                    .setImage((getResources().getDrawable(R.drawable.promotion)))
                                    .setTitle(getResources().getString(R.string.lucky_draw_title))
                                    .setMessage(getResources().getString(R.string.cash_in_success_poup_body))
                                    .setNeutralButtonText("Chi ti\u1ebft")
                                    .setPositiveButtonText("S\u1eed d\u1ee5ng")
                                    .setNeutralButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                            startActivity(intent);
                                        }
                                    }).setPositiveButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                            // Records in the auth session that the activation popup has been
                            // shown.
                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setShowActivatePopup(true);
                        } else {
                            WalletBankController controller = new WalletBankController(getActivity());
                            controller.setRequestListener(new BaseController.RequestListener() {
                                @Override
                                public void onComplete(int requestCode, Url url, Response response) {
                                    ((BaseActivity)getActivity()).showProgressDialog(false);
                                    Gson gson = new Gson();

                                    if (response.getData() != null) {

                                        // The response data is turned back into a string and
                                        // parsed as a ListGiftCard; an empty or missing list goes
                                        // straight to onBackPressed.
                                        ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                                        if (listGiftCard != null && (listGiftCard != null && listGiftCard.getListGiftCard() != null && listGiftCard.getListGiftCard().size() > 0)) {
                                            Log.e(TAG, "===" + listGiftCard.toString());
                                            // The shared list is replaced on every successful
                                            // response, so the cached check in the isActiveAll
                                            // branch sees only the latest result.
                                            Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                                            boolean isAddGiftCard = true;
                                            for (int i = 0; i < listGiftCard.getListGiftCard().size(); i++) {
                                                // Only cards with status 0 or 1 are kept in the
                                                // shared list.
                                                if (listGiftCard.getListGiftCard().get(i).getStatus() == 0 || listGiftCard.getListGiftCard().get(i).getStatus() == 1)
                                                    Constants.LIST_GIFT_CARD.add(listGiftCard.getListGiftCard().get(i));
                                                // The flag stays true only if every returned card
                                                // has status 1, including any card that was filtered
                                                // out.
                                                if (listGiftCard.getListGiftCard().get(i).getStatus() != 1)
                                                    isAddGiftCard = false;
                                            }

                                            // For example, statuses {1,1} keep two cards and show
                                            // the dialog; {1,0} also keeps two cards but clears
                                            // the flag; {1,1,1} keeps three. The last two both go
                                            // back.
                                            if (isAddGiftCard && Constants.LIST_GIFT_CARD.size() == 2) {
                                                countClick++;
                                                new AwesomeNoticeDialog(getActivity())
                                                        .setImage((getResources().getDrawable(R.drawable.promotion)))
                                                        .setTitle(getResources().getString(R.string.lucky_draw_title))
                                                        .setMessage(getResources().getString(R.string.cash_in_success_poup_body))
                                                        .setNeutralButtonText("Chi ti\u1ebft")
                                                        .setPositiveButtonText("S\u1eed d\u1ee5ng")
                                                        .setNeutralButtonClick(new Closure() {
                                                            @Override
                                                            public void exec() {
                                                                Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        }).setPositiveButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }).show();
                                                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setShowActivatePopup(true);
                                            } else {
                                                getActivity().onBackPressed();
                                            }

                                        } else {
                                            getActivity().onBackPressed();
                                        }
                                    } else {
                                        getActivity().onBackPressed();
                                    }

                                }

                                @Override
                                public void onError(int i, BaseController.Error error, Response response) {
                                    ((BaseActivity)getActivity()).showProgressDialog(false);
                                    // Any request error hides the progress dialog and leaves the
                                    // screen without showing a dialog.
                                    getActivity().onBackPressed();
                                }
                            });
                            // The request is sent before the progress dialog is shown; the
                            // listener hides it in both onComplete and onError.
                            controller.getListGiftCard(phone, WalletUser.API_GET_LIST_GIFT_CARD);

                            ((BaseActivity)getActivity()).showProgressDialog(true);
                        }
                    } else {
                        // Same fetch-and-check flow as above, used when "isActiveAll" is absent or
                        // false, so the cached list is never consulted here.
                        WalletBankController controller = new WalletBankController(getActivity());
                        controller.setRequestListener(new BaseController.RequestListener() {
                            @Override
                            public void onComplete(int requestCode, Url url, Response response) {
                                ((BaseActivity)getActivity()).showProgressDialog(false);
                                Gson gson = new Gson();

                                if (response.getData() != null) {

                                    ListGiftCard listGiftCard = gson.fromJson(response.getData().toString(), ListGiftCard.class);
                                    if (listGiftCard != null && (listGiftCard != null && listGiftCard.getListGiftCard() != null && listGiftCard.getListGiftCard().size() > 0)) {
                                        Log.e(TAG, "===" + listGiftCard.toString());
                                        Constants.LIST_GIFT_CARD = new ArrayList<GiftCard>();
                                        boolean isAddGiftCard = true;
                                        for (int i = 0; i < listGiftCard.getListGiftCard().size(); i++) {
                                            if (listGiftCard.getListGiftCard().get(i).getStatus() == 0 || listGiftCard.getListGiftCard().get(i).getStatus() == 1)
                                                Constants.LIST_GIFT_CARD.add(listGiftCard.getListGiftCard().get(i));
                                            if (listGiftCard.getListGiftCard().get(i).getStatus() != 1)
                                                isAddGiftCard = false;
                                        }

                                        if (isAddGiftCard && Constants.LIST_GIFT_CARD.size() == 2) {
                                            countClick++;
                                            new AwesomeNoticeDialog(getActivity())
                                                    .setImage((getResources().getDrawable(R.drawable.promotion)))
                                                    .setTitle(getResources().getString(R.string.lucky_draw_title))
                                                    .setMessage(getResources().getString(R.string.cash_in_success_poup_body))
                                                    .setNeutralButtonText("Chi ti\u1ebft")
                                                    .setPositiveButtonText("S\u1eed d\u1ee5ng")
                                                    .setNeutralButtonClick(new Closure() {
                                                        @Override
                                                        public void exec() {
                                                            Intent intent = new Intent(getActivity(), PromotionActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }).setPositiveButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    Intent intent = new Intent(getActivity(), PromotionServiceActivity.class);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setShowActivatePopup(true);
                                        } else {
                                            getActivity().onBackPressed();
                                        }

                                    } else {
                                        getActivity().onBackPressed();
                                    }
                                } else {
                                    getActivity().onBackPressed();
                                }

                            }

                            @Override
                            public void onError(int i, BaseController.Error error, Response response) {
                                ((BaseActivity)getActivity()).showProgressDialog(false);
                                getActivity().onBackPressed();
                            }
                        });
                        controller.getListGiftCard(phone, WalletUser.API_GET_LIST_GIFT_CARD);

                        ((BaseActivity)getActivity()).showProgressDialog(true);
                    }
                } else {
                    // Used when not processing a payment, when the action is not CONNECTBANK, or
                    // after a promotion dialog has already been shown once.
                    getActivity().onBackPressed();
                }
            }
        });

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        browser = (WebView) rootView.findViewById(R.id.webkit);
        // A WebChromeClient is set, and JavaScript and DOM storage are enabled for the loaded
        // page.
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);

        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Every branch installs the same MyWebViewClient, so the value of action does not change
        // link handling.
        if (action != null) {
            if (action.equalsIgnoreCase("FEE")) {
                browser.setWebViewClient(new MyWebViewClient());
            } else
                browser.setWebViewClient(new MyWebViewClient());
        } else {
            browser.setWebViewClient(new MyWebViewClient());
        }

        // Loading happens after the client is set, so later navigations from this page go through
        // MyWebViewClient.
        openURL();

        return rootView;
    }

    /**
     * Reloads the wallet balances into the session, then finishes the
     * activity with the payment result.
     */
    public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {

        private final String mPhoneNumber;
        /**
         * Built when the task is constructed, so getActivity() must be non-null at that point;
         * shown in onPreExecute and hidden in onPostExecute.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetUserInfoFinishTask(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {

            WalletUserService service = new WalletUserService();
            // Runs on the background thread; a null response skips all session updates but still
            // finishes the activity.
            WalletUserResponse userResponse = service.getUserInfo(mPhoneNumber);
            return userResponse;
        }

        @Override
        protected void onCancelled() {
            // Clearing the fragment's reference lets a later back press create a new task.
            mGetUserInfoFinishTask = null;
        }

        @Override
        protected void onPostExecute(final WalletUserResponse result) {
            mGetUserInfoFinishTask = null;

            pDialog.hide();

            if (result != null) {
                try {
                    // Stores the first account's balance first. Any failure here, such as a null
                    // or empty account list, is swallowed, and the block below then writes the
                    // final value.
                    String balance = result.getData().getWalletAccount().get(0).getAvailableBalance() + "";
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
                    sessionManager.setBalance(balance);
                } catch (Exception e) {

                }

                try {
                    // Sums the balances of all accounts and overwrites the value stored above. For
                    // example, accounts of 50000 (type 0) and 20000 (type 1) give a balance of
                    // "70000" and setBalanceNoPrepaid("20000").
                    long balance = 0;
                    if (result.getData().getWalletAccount() != null) {
                        for (WalletAccount item : result.getData().getWalletAccount()) {
                            // The inner catch skips a failing account but keeps adding up the
                            // rest.
                            try {
                                balance += item.getAvailableBalance();
                                // Only accounts with type 1 are written to setBalanceNoPrepaid;
                                // with several such accounts, the last one wins.
                                if (item.getAccountType() == 1) {
                                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setBalanceNoPrepaid(item.getAvailableBalance() + "");
                                }
                            } catch (Exception e1) {

                            }
                        }
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setBalance(balance + "");
                    } else {
                        // A null account list stores a balance of "0".
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).setBalance("0");
                    }

                } catch (Exception e) {

                }

            }

            // Runs whatever the response was, so the caller always gets RESULT_OK with the
            // processingPayment extra, and the activity then finishes.
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            getActivity().setResult(Activity.RESULT_OK, intent);

            getActivity().finish();

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress dialog covers the
            // network call.
            pDialog.show();
        }
    }

    /**
     * Holds the running payment-path task; it is set by the back button and cleared in
     * onPostExecute or onCancelled.
     */
    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Calls the default WebViewClient handling, which cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("TINEDD", "url: " + url + " indexof: " + url.indexOf("wallet_bank/wallet_bank_list"));
            // A URL that does not contain "wallet_bank/wallet_bank_list" is loaded in this same
            // view; a URL that contains it is not loaded at all.
            if (url.indexOf("wallet_bank/wallet_bank_list") < 0) {
                view.loadUrl(url);
                return true;
            }
            // Returning true in both branches means the WebView never handles the navigation
            // itself, and no URL is passed to another app.
            return true;
        }

    }

}

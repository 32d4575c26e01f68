/*
 * Runs a cash-in payment inside a WebView and turns the gateway's redirect pages into app results.
 * onCreate reads the redirect URL, amount, fee, processing flag and the connected bank from the
 * intent. It sets up the browser and a draggable guide button, then loads the URL. MyWebViewClient
 * watches navigations. A success page starts a short timer whose first tick stores the bank for
 * later cash-ins and opens the payment result screen. A fail page shows an error dialog that
 * closes the activity. When the processing flag is set, the result screen is started for a result,
 * and onActivityResult passes the outcome back to this activity's caller.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityCashinWebviewTransfer extends AppCompatActivity implements View.OnTouchListener {
    private SessionManager sessionManager;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3GuideFloatButton uiv3GuideFloatButton;
    private ViewGroup viewGroup;
    /**
     * Finger-to-margin offsets captured on ACTION_DOWN and reused on every ACTION_MOVE, so the
     * button keeps its grab point instead of jumping to the finger.
     */
    private int _xDelta;
    private int _yDelta;
    private String action = "";
    /**
     * Fee from the intent, forwarded unchanged to the result screen.
     */
    private int ifee = 0;
    private WebView browser;
    private String url;


    /**
     * Held as a long but read with getIntExtra and cast back to int when forwarded, so it only
     * carries int-range amounts.
     */
    long mSumAmount = 0;
    private WalletBankCustom mWalletBankConnected;

    private String currentUrl = "";

    /**
     * Loads whatever url holds; if the intent carried no urlRedirect it is null.
     */
    private void openURL() {
        browser.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent flagged processingPayment triggers this. The value passed upward
        // is this activity's own processingPayment field, and the activity then finishes with
        // RESULT_OK.
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            intent.putExtra("isOnActivityResult", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean autoRedirect = true;
    /**
     * Decides how the result screen is opened: it replaces the whole task when false and is
     * awaited with request code 1 when true.
     */
    private boolean processingPayment = false;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Kept in a field so the anonymous timer can cancel itself from inside onTick.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        sessionManager = new SessionManager(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3GuideFloatButton = new UIV3GuideFloatButton(this);
        viewGroup = findViewById(R.id.root);
        RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLParams.leftMargin = 26;
        // Only the top margin is converted from dp; the left and bottom values are raw pixels.
        rLParams.topMargin = ScreenSizeUtils.dpToPx(512, this);
        rLParams.bottomMargin = 250;
        uiv3GuideFloatButton.setLayoutParams(rLParams);
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);


        uiv3GuideFloatButton.setOnTouchListener(this);
        viewGroup.addView(uiv3GuideFloatButton);

        // Any failure while reading extras is swallowed and the remaining fields keep their
        // defaults, such as 0 amount, 0 fee and false for processing.
        try {
            url = getIntent().getStringExtra("urlRedirect");
            mSumAmount = getIntent().getIntExtra("sumAmount",0);
            ifee = getIntent().getIntExtra("fee",0);
            processingPayment = getIntent().getBooleanExtra("processingPayment",false);
            mWalletBankConnected =(WalletBankCustom) getIntent().getSerializableExtra("walletBankConnected");
        } catch (Exception ex) {
        }
        // Shown for a pending transaction. Its neutral button hands off to
        // ManagerClassUtil.goToCurrentActivity, and its positive button opens the dialer.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(this)
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        ManagerClassUtil.goToCurrentActivity(ActivityCashinWebviewTransfer.this);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // ACTION_DIAL only pre-fills the number in the dialer; the user still has
                        // to place the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:18005550"));
                        startActivity(callIntent);
                    }
                });
        mAwesomeErrorDialog = new AwesomeErrorDialog(this);
        String title = getResources().getString(R.string.text_cashin);
        uiv3NavigationBar.setTittle(title);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation bar's back arrow follows the same path as the system back key.
                ActivityCashinWebviewTransfer.this.onBackPressed();
            }
        });
        browser = findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());
        // DOM storage and JavaScript are switched on for the gateway pages; wide viewport plus
        // overview mode fit the page to the screen width.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new MyWebViewClient());
        // Called after the client is attached, so SSL errors on the first page and later
        // navigations reach MyWebViewClient.
        openURL();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Masking drops the pointer index bits so multi-touch events still match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Example: a touch at raw X 300 on a button with left margin 26 stores 274, and
                // moving to X 400 sets the left margin to 126.
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                // Negative right and bottom margins leave the layout room to place the button near
                // the right and bottom edges while it is dragged.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }

        viewGroup.invalidate();
        // Returning true consumes every touch on the button, down, move and up alike.
        return true;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Both buttons call handler.cancel(), so the page load with the bad certificate stops
            // whichever one the user picks.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityCashinWebviewTransfer.this, R.style.myDialog));
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton("Tiếp tục", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // A substring match on the gateway's success page, so query strings or hosts around it
            // do not matter.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                // Blanks the WebView so the gateway's own success page is not left showing.
                view.loadUrl("");

                // A 30-second timer with 5-second ticks, though all the work happens on the first
                // tick.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;
                    List<CardDetail> listCard = new ArrayList<>();

                    @Override
                    public void onTick(long l) {
                        try {
                            // Cancelling on the first tick stops further ticks and the finish
                            // callback, so the result screen is started once.
                            countDownTimer.cancel();
                             try{
                                 // Stores the bank as "bankId|code" for later cash-ins. A null
                                 // bank or any other error is ignored so the result screen still
                                 // opens.
                                 sessionManager.createBankCashInSession(mWalletBankConnected.getBankId() + "|" + mWalletBankConnected.getCode());
                             }catch (Exception e){

                             }
                            Intent intentResult = new Intent(ActivityCashinWebviewTransfer.this, ActivityPaymentResult.class);
                            intentResult.putExtra("paymentResult", true);
                            intentResult.putExtra("sumAmount", (int) mSumAmount);
                            intentResult.putExtra("fee", ifee);
                            intentResult.putExtra("walletBankConnected", mWalletBankConnected);
                            intentResult.putExtra("paymentType", "CASHIN");
                            intentResult.putExtra("processingPayment",processingPayment);
                            // Without processing, the result screen starts a fresh task and clears
                            // this one. With processing, it is awaited with request code 1, which
                            // brings control back to onActivityResult.
                            if(!processingPayment){
                                intentResult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intentResult);
                            }
                            else{
                                startActivityForResult(intentResult, 1);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        // Status "1" shows the pending notice with the support contact; any other
                        // status shows an error dialog whose button closes this activity.
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550 (nhánh 6) để biết thêm thông tin.").show();
                        } else {
                            mAwesomeErrorDialog.setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            try {
                                                ActivityCashinWebviewTransfer.this.finish();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }).show();
                        }
                    }
                }.start();
                // Returns false after blanking, so the WebView handles the original navigation
                // itself.
                return false;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                view.loadUrl("");
                Log.e("PAYDEV", "that bai: ");
                mAwesomeErrorDialog.setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                try {
                                    ActivityCashinWebviewTransfer.this.finish();
                                } catch (Exception ex) {

                                }
                            }
                        }).show();
                return false;
            }

            // Any other URL is loaded into this same WebView, and returning true marks the
            // navigation as handled here.
            view.loadUrl(url);
            return true;
        }
    }
}

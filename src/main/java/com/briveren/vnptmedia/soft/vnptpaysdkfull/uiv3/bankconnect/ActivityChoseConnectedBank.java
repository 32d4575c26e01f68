/*
 * Shows the one bank already linked to the wallet, which arrives through the intent, and lets the
 * user unlink it. onCreate reads the intent extras, builds a one-item grid, wires whichever of the
 * two buttons is visible to startUnregister, and reloads the user info behind a progress dialog.
 * startUnregister asks for confirmation. On confirm, VIETCOMBANK and EXIMBANK are sent to a
 * web-view screen, and any other bank is unlinked by UnRegisterBankTask, whose result leads to an
 * OTP screen, a success dialog, a re-login path or an error dialog. The task is kept in a field so
 * onDestroy can cancel a running request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.bankconnect.AdapterChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityChoseConnectedBank extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AdapterChoseConnectedBank adapterChoseConnectedBank;
    /**
     * The linked bank read from the "listBankAccount" extra. It may be null, in which case the
     * grid is empty and confirming an unlink does nothing.
     */
    private WalletBankCustom mWalletBankCustom;
    private boolean mIsFromListBank;
    private boolean isConnected;

    /**
     * When true, pressing back only closes this screen and does not first call
     * ManagerClassUtil.goToCurrentActivity.
     */
    private boolean processingPayment = false;
    /**
     * Chooses which of the two buttons is shown and is also passed to the adapter.
     */
    private boolean cashOutProcess = false;
    private Input[] mInputList;

    private String mCardId;
    private String mCardName;
    private String mCardExpire;
    private String mLogo;
    private SessionManager mSessionManager;
    private AwesomeProgressDialog progressDialog;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextTransparentButton button, button2;
    /**
     * The running unlink request, or null. It is set when a request starts, cleared by the task
     * when it finishes or is cancelled, and cleared again by onDestroy.
     */
    private UnRegisterBankTask mUnRegisterTask = null;

    /**
     * Builds the confirmation dialog for unlinking the current bank. The bank code falls back to
     * an empty string when no bank is set, so the message and span still build; the confirm
     * handler then returns without doing anything.
     */
    private void startUnregister() {
        String code = mWalletBankCustom != null ? mWalletBankCustom.getCode() : "";
        String title = "Để liên kết với ngân hàng khác, Bạn phải hủy liên kết với ngân hàng " + code + " trước, bạn có muốn hủy liên kết không?";
        Spannable span = new SpannableString(title);
        // The fixed text before the code is 68 characters long, so this span colors exactly the
        // bank code; for example, code "MB" colors indices 68 to 70 (end exclusive). Rewording the
        // message means this offset must change too.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), 68, 68 + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        new UIV3AlertDialogTwoButton(this)
                .setTitle(getString(R.string.un_register_bank))
                .setContent(span)
                .setNegativeTitle("Không")
                .setPositiveTitle("Hủy Liên Kết")
                .setBackroundNegative()
                .setBackroundPositive(R.drawable.bkg_uiv3_one_button_red)
                .setPositiveTitle(getString(R.string.un_register_bank))
                .setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a connection, only a warning dialog appears and no request
                        // starts.
                        if (Util.isInternetOn(ActivityChoseConnectedBank.this)) {
                            if (mWalletBankCustom == null) {
                                return;
                            }

                            // These two banks are unlinked on the bank's own site: the web-view
                            // screen opens with action UNCONNECTBANK and that bank's login URL,
                            // and this screen closes. The code comparison ignores case.
                            if (mWalletBankCustom.getCode().equalsIgnoreCase("VIETCOMBANK")) {

                                Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityWebviewLoadBankConnect.class);
                                intent.putExtra("action", "UNCONNECTBANK");
                                intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                                intent.putExtra("isFromListBank", mIsFromListBank);
                                startActivityForResult(intent, 1);
                                finish();
                            } else if (mWalletBankCustom.getCode().equalsIgnoreCase("EXIMBANK")) {
                                Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityWebviewLoadBankConnect.class);
                                intent.putExtra("action", "UNCONNECTBANK");
                                intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                intent.putExtra("isFromListBank", mIsFromListBank);
                                startActivityForResult(intent, 1);
                                finish();
                            } else {
                                // Every other bank is unlinked through the wallet service in the
                                // background. The task is stored so onDestroy can cancel it.
                                mUnRegisterTask = new UnRegisterBankTask(mWalletBankCustom);
                                mUnRegisterTask.execute();
                            }
                        } else {
                            new AwesomeWarningDialog(ActivityChoseConnectedBank.this)
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(getString(R.string.str_network))
                                    .setWarningButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    }).setButtonText(getString(R.string.dialog_ok_button)).show();
                        }
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_connected_bank);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSessionManager = SessionManager.getInstance(this);
        mSessionManager.setNumberTimeLinkbank(1);
        mSessionManager.getPhoneNumber();
        if (getIntent() != null) {
            mInputList = (Input[]) getIntent().getExtras().getSerializable("inputList");
            mCardId = getIntent().getStringExtra("cardId");
            mCardName = getIntent().getStringExtra("cardName");
            mCardExpire = getIntent().getStringExtra("expireDate");
            mLogo = getIntent().getStringExtra("logo");
            // The bank object drives everything below. Boolean extras default to false when
            // absent, which selects the plain mode: not a payment and not a cash-out.
            mWalletBankCustom = (WalletBankCustom) getIntent().getExtras().getSerializable("listBankAccount");
            mIsFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
            isConnected = getIntent().getBooleanExtra("isConnected", false);
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            cashOutProcess = getIntent().getBooleanExtra("cashOutProcess", false);

        }
        // The grid holds at most this one bank. When no bank was sent, the adapter gets an empty
        // list.
        List<WalletBankCustom> data = new ArrayList<>();
        if (mWalletBankCustom != null)
            data.add(mWalletBankCustom);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Ngân Hàng Đã Liên Kết");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside a payment flow, back first calls ManagerClassUtil.goToCurrentActivity
                // and then closes this screen. Inside a payment flow it only closes.
                if (!processingPayment)
                    ManagerClassUtil.goToCurrentActivity(ActivityChoseConnectedBank.this);
                finish();
            }
        });
        button2 = findViewById(R.id.button2);
        button = findViewById(R.id.button);
        button.setButtonState(true, true);
        button2.setButtonState(true, true);
        button.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        button.setColorsContinue();
        button2.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
        button2.setColorsContinue();

        // In cash-out mode button2 is shown and button is hidden; otherwise the reverse. Both open
        // the same unlink confirmation, so they differ only in which layout view is used.
        if (cashOutProcess) {
            button2.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startUnregister();
                }
            });
        } else {
            button2.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startUnregister();
                }
            });
        }


        recyclerView = findViewById(R.id.recycle);

        adapterChoseConnectedBank = new AdapterChoseConnectedBank(this, data, cashOutProcess);
        // Lays items out three per row, although only one item is ever added here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setAdapter(adapterChoseConnectedBank);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Runs on every creation, so the progress dialog appears each time this screen opens.
        refreshIden();
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished unlink request so its result is not handled after the screen is
        // gone, hides that request's own dialog, and drops the reference.
        if (mUnRegisterTask != null) {
            mUnRegisterTask.cancel(true);
            mUnRegisterTask.pDialog.hide();
            mUnRegisterTask = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the user info, showing a progress dialog while loading.
     */
    public void refreshIden() {

        // The dialog is created once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new AwesomeProgressDialog(this);
        }
        progressDialog.show();

        // All three callbacks hide the dialog. The returned user info is not used here, and an
        // expired session hands its error code to Utility.retryLogin.
        GetUserInfoHelper.getUserInfor(mSessionManager.getPhoneNumber(), this, new GetUserInfoHelper.OnUserInfoListener() {

            @Override
            public void onSuccess(WalletUserResponse walletUserResponse) {
                progressDialog.hide();
            }

            @Override
            public void onExpire(String errorCode) {
                progressDialog.hide();
                Utility.retryLogin(ActivityChoseConnectedBank.this, errorCode);
            }

            @Override
            public void onFail() {
                progressDialog.hide();
            }
        });
    }

    /**
     * Sends the unlink request for one bank off the main thread. onPreExecute shows the task's own
     * progress dialog, doInBackground calls WalletBankCustomService.unRegister with the session
     * phone number, and onPostExecute clears the activity's task field and then acts on the error
     * code.
     */
    public class UnRegisterBankTask extends AsyncTask<String, String, WalletBankAccountResult> {

        private final WalletBankCustom mWalletBank;
        /**
         * Created together with the task and separate from the activity's progressDialog.
         * onDestroy reaches it directly to hide it.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityChoseConnectedBank.this);

        UnRegisterBankTask(WalletBankCustom walletBankCustom) {
            mWalletBank = walletBankCustom;
        }

        @Override
        protected WalletBankAccountResult doInBackground(String... strings) {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            // Runs on a worker thread. A null return is treated in onPostExecute as a busy-system
            // error.
            return bankCustomService.unRegister(mWalletBank, SessionManager.getInstance(ActivityChoseConnectedBank.this).getPhoneNumber());
        }

        @Override
        protected void onCancelled() {
            mUnRegisterTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletBankAccountResult walletBankAccountResult) {
            mUnRegisterTask = null;

            if (walletBankAccountResult != null) {
                // "00" means the request succeeded; what happens next depends on nextStep.
                if (walletBankAccountResult.getErrorCode().equalsIgnoreCase("00")) {
                    pDialog.hide();
                    // "CHECK_OTP" means an OTP is still needed to confirm the removal. The OTP
                    // screen receives the phone number and the bank.
                    if (walletBankAccountResult.getNextStep() != null && walletBankAccountResult.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber", SessionManager.getInstance(ActivityChoseConnectedBank.this).getPhoneNumber());
                        intent.putExtra("walletBankCustom", mWalletBank);
                        // Only for VIETBANK and MB are the full result, type REMOVE and linkOther
                        // added to the intent. This comparison is case-sensitive, unlike the one
                        // in startUnregister.
                        if (mWalletBank.getCode().equals("VIETBANK") || mWalletBank.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", walletBankAccountResult);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("linkOther", true);
                        }
                        startActivityForResult(intent, 1);
                    } else {
                        // Reads the activity's bank field, which is the same object handed to this
                        // task in startUnregister. The fixed prefix is 34 characters long, so the
                        // span colors only the code; for example, "MB" covers 34 to 36.
                        Spannable title = new SpannableString("Bạn đã hủy liên kết với ngân hàng " + mWalletBankCustom.getCode());
                        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), 34, 34 + mWalletBankCustom.getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        new UIV3AlertDialogOneButton(ActivityChoseConnectedBank.this)
                                .setTitle(getString(R.string.un_register_bank_success))
                                .setContent(title)
                                .setButtonTitle("Đã Hiểu")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Acknowledging opens the bank selection screen with
                                        // isBackHome set. This screen is not finished here.
                                        Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                                        intent.putExtra("isBackHome", true);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                } else {
                    pDialog.hide();
                    // Codes 112, 111 and 900 mark the session as logged out before
                    // Utility.retryTimeOut handles the code.
                    if (walletBankAccountResult.getErrorCode().equalsIgnoreCase("112") || walletBankAccountResult.getErrorCode().equalsIgnoreCase("111") || walletBankAccountResult.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager.getInstance(ActivityChoseConnectedBank.this).setLogin(false);

                        Utility.retryTimeOut(ActivityChoseConnectedBank.this, walletBankAccountResult.getErrorCode());
                    } else {
                        // The message comes from Constants.ERRORS_WALLET for this error code, with
                        // a generic busy message when the map has no entry.
                        new AwesomeErrorDialog(ActivityChoseConnectedBank.this)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) != null ? Constants.ERRORS_WALLET.get(walletBankAccountResult.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                }).show();
                    }
                }
            } else {
                pDialog.hide();
                new AwesomeErrorDialog(ActivityChoseConnectedBank.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up while the request
            // is in flight.
            pDialog.show();
        }
    }

}

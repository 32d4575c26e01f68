/*
 * Shows a summary of an automatic top-up setup (linked bank, minimum wallet balance, top-up amount
 * and a free fee) and registers it on a background thread when the user confirms. onCreate reads
 * session values and intent extras, binds the views, then calls setupUIDetail, which fills the
 * card and rows and wires the confirm button. The button starts RegisterAutoCashInTask, which
 * sends the request through AutoCashinService and parses the JSON reply with Gson. The reply leads
 * to a success dialog, a hand-off to the bank OTP confirmation screen, or an error dialog that
 * goes back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinRegisterResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.RegisterAutoCashinRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityAutoCashinDetail extends AppCompatActivity {

    /**
     * Read from the "bank" intent extra; its code fills the money source card and the whole object
     * is forwarded to the OTP screen.
     */
    private Bank mWalletBankConnected;
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3IconButton uiv3PaymentConfirmButton;

    private UIV3MoneySourceCard moneySourceCard;
    private LinearLayout lnInput;

    private Typeface font_regular;
    private boolean processingPayment = false;

    private int walletId;
    /**
     * Groups thousands, so 1500000 becomes "1,500,000" in a locale that uses a comma separator;
     * rows then append " đ".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Filled from SessionManager in onCreate; userId falls back to "0" when the session returns
     * null.
     */
    private String userId = "0", phone = "", active_balance = "";

    private int countOtp = 0;

    // dialog dang tai
    private AwesomeProgressDialog mDialog = null;

    /**
     * Built once in onCreate and reused only for the success dialog; error dialogs create fresh
     * instances.
     */
    private UIV3AlertDialogOneButton mUiv3AlertDialogOneButton;

    /**
     * Both amounts come from intent extras and stay 0 when the extra is missing; they are shown in
     * the rows and sent in the request.
     */
    private int valueMinAmount = 0;
    private int valueCashInAmount = 0;

    public ActivityAutoCashinDetail() {
    }

    /**
     * Any exception here is caught silently, leaving the bank null and both amounts at their
     * defaults.
     */
    private void getDataIntent(){
        try {
            mWalletBankConnected = (Bank) getIntent().getSerializableExtra("bank");
            valueMinAmount = getIntent().getIntExtra("valueMinAmount",0);
            valueCashInAmount = getIntent().getIntExtra("valueCashInAmount",0);
        } catch (Exception ex) {

        }
    }

    /**
     * Needs the views bound and getDataIntent already run; if the bank is null, getCode throws
     * inside the try, so the card and rows are skipped, but the button below is still enabled and
     * wired because it sits outside the try.
     */
    private void setupUIDetail(){
        try {
            font_regular = Typeface.createFromAsset(getAssets(), "iCielHelveticaNowText-Regular.otf");

            String bankCode = mWalletBankConnected.getCode();
            String bankFullName = "";
            String feeBankTraded = "Miễn phí";
            String urlImageBank = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            String bankLinkedCode = "";
            // The bank code is used as the display name, and the linked code stays empty.
            bankFullName = mWalletBankConnected.getCode();

            urlImageBank = urlImageBank.replaceAll("BANK_CODE", mWalletBankConnected.getCode());

            moneySourceCard.setData(bankFullName, bankLinkedCode, feeBankTraded, urlImageBank, -1);
            moneySourceCard.goneSaveSwitchButton();

            lnInput.addView(Util.getLayoutPaymentDetailDefault(ActivityAutoCashinDetail.this, "Số dư tối thiểu trên ví", nft.format(valueMinAmount) + " đ", R.color.colorBlue, font_regular));
            lnInput.addView(Util.getLayoutPaymentDetailDefault(ActivityAutoCashinDetail.this, "Số tiền tự động nạp", nft.format(valueCashInAmount) + " đ", R.color.colorBlue, font_regular));
            lnInput.addView(Util.getLayoutPaymentDetailDefault(ActivityAutoCashinDetail.this, "Phí giao dịch", "Miễn phí", R.color.green, font_regular));

        }catch (Exception ex){

        }

        // Set enable button
        uiv3PaymentConfirmButton.setEnabled(true);
        uiv3PaymentConfirmButton.setText("Đăng Ký");
        // Each tap creates and starts a new task and overwrites the stored reference to the
        // previous one.
        this.uiv3PaymentConfirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mRegisterAutoCashInTask = new RegisterAutoCashInTask();
                mRegisterAutoCashInTask.execute();
            }
        });
    }

    private RegisterAutoCashInTask mRegisterAutoCashInTask;

    /**
     * Shows its own progress dialog in onPreExecute, runs the network call in doInBackground and
     * picks the follow-up screen or dialog in onPostExecute on the UI thread.
     */
    public class RegisterAutoCashInTask extends AsyncTask<String, String, AutoCashinRegisterResponse> {

        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityAutoCashinDetail.this);
        boolean isValidToken = false;

        RegisterAutoCashInTask() {
        }

        /**
         * Wallet id, user id and phone are read fresh from the session rather than from the
         * activity fields; status is "ACTIVE" and the other text fields are empty.
         */
        protected AutoCashinRegisterResponse doInBackground(String... params) {
            AutoCashinRegisterResponse response = null;
            String re = new AutoCashinService().registerAutoCashIn(new RegisterAutoCashinRequest(SessionManager.getInstance(ActivityAutoCashinDetail.this).getWalletId(),
                    SessionManager.getInstance(ActivityAutoCashinDetail.this).getWalletUserId(),
                    SessionManager.getInstance(ActivityAutoCashinDetail.this).getPhoneNumber(),
                    valueCashInAmount, valueMinAmount, "", "",
                    "", "", "ACTIVE", "", "", ""));
            // A null service reply returns null, and a Gson parse exception also returns null, so
            // onPostExecute treats both as the busy-system case.
            if (re == null) {
                return null;
            }
            try {
                Gson gson = new Gson();
                response = gson.fromJson(re, AutoCashinRegisterResponse.class);
                return response;
            } catch (Exception e) {
                return response;
            }
        }

        protected void onPreExecute() {
            this.pDialog.show();
        }

        protected void onCancelled() {
            // Drops the activity's reference so a cancelled task is not kept.
            ActivityAutoCashinDetail.this.mRegisterAutoCashInTask = null;
            this.pDialog.hide();
        }

        protected void onPostExecute(AutoCashinRegisterResponse response) {

            this.pDialog.hide();
            UIV3AlertDialogOneButton dialog;
            if (response != null) {
                // Success needs code "00" and non-null data; a "00" reply without data falls
                // through to the later branches.
                if (response.getErrorCode().equalsIgnoreCase("00") && response.getData() != null) {
                    // success
                    dialog = mUiv3AlertDialogOneButton
                            .setTitle("Đăng Ký Thành Công")
                            .setContent("Bạn đã đăng ký thành công tính năng tự động nạp tiền!")
                            .setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog button hands navigation to
                                    // ManagerClassUtil.goToCurrentActivity.
                                    ManagerClassUtil.goToCurrentActivity(ActivityAutoCashinDetail.this);
                                }
                            });
                } else if (response.getErrorCode().equalsIgnoreCase("124") && response.getData() != null) {

                    // Code "124" with data opens the OTP screen with the bank, both amounts, the
                    // full response and registerType "ACTIVE", then returns before any dialog is
                    // shown; this activity stays open underneath.
                    Intent intent = new Intent(ActivityAutoCashinDetail.this, ActivityAutoCashInConfirmBankOtp.class);
                    intent.putExtra("bank", mWalletBankConnected);
                    intent.putExtra("valueCashInAmount", valueCashInAmount);
                    intent.putExtra("valueMinAmount", valueMinAmount);
                    intent.putExtra("autoCashinRegisterResponse", response);
                    intent.putExtra("registerType", "ACTIVE");
                    ActivityAutoCashinDetail.this.startActivity(intent);
                    return;

                } else if (Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) {
                    dialog = new UIV3AlertDialogOneButton(ActivityAutoCashinDetail.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(Constants.ERRORS_WALLET.get(response.getErrorCode()))
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                } else {
                    // Reached for unknown codes and for "00" or "124" replies whose data is null;
                    // shows the generic busy message.
                    dialog = new UIV3AlertDialogOneButton(ActivityAutoCashinDetail.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent("Hệ thống đang bận, vui lòng thử lại!")
                            .setButtonTitle(getString(R.string.dialog_ok_button))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                }
            } else {
                // Null response, from a missing service reply or a failed parse.
                dialog = new UIV3AlertDialogOneButton(ActivityAutoCashinDetail.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle(getString(R.string.dialog_ok_button))
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
            }
            // Every branch that reaches here has assigned dialog; only the OTP branch exits
            // earlier.
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when a child started with request code 1 returns OK with processingPayment
        // set; it then passes this activity's own processingPayment flag back to its caller and
        // closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null && data.getBooleanExtra("processingPayment", false)) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("processingPayment", this.processingPayment);
            setResult(-1, returnIntent);
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_cashin_detail_activity);

        getWindow().getDecorView().setSystemUiVisibility(8192);

        // Session values are read before the intent so the null check on userId can apply its "0"
        // default.
        userId = SessionManager.getInstance(ActivityAutoCashinDetail.this).getWalletUserId();
        walletId = SessionManager.getInstance(ActivityAutoCashinDetail.this).getWalletId();
        phone = SessionManager.getInstance(ActivityAutoCashinDetail.this).getPhoneNumber();
        active_balance = SessionManager.getInstance(ActivityAutoCashinDetail.this).getBalance();
        mUiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(ActivityAutoCashinDetail.this);

        if (userId == null) {
            userId = "0";
        }

        // Intent data must be loaded and all three views bound before setupUIDetail, which reads
        // the bank, the amounts, the card, lnInput and the button.
        getDataIntent();
        this.uiv3PaymentConfirmButton = (UIV3IconButton) findViewById(R.id.button_continue);

        this.uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        this.uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityAutoCashinDetail.this.onBackPressed();
            }
        });

        this.moneySourceCard = (UIV3MoneySourceCard) findViewById(R.id.money_source_card);
        moneySourceCard.goneButtonChange();

        lnInput = (LinearLayout) findViewById(R.id.lnInput);

        setupUIDetail();

        // The title is set after setupUIDetail, so it is applied even if the detail setup hit an
        // exception.
        uiv3NavigationBar.setTittle("Nạp Tiền Tự Động");
    }
}

/*
 * Sign-up step that collects an identity document number. It receives phone number, full name,
 * userTempId, loggin and a possibly prefilled bigDataIdNumber from ActivitySignUpInputName. The
 * field accepts only ASCII letters and digits, and Continue is enabled only at exactly 8, 9 or 12
 * characters. Continue runs CheckIdNumberTask, which calls WalletUserService.checkIdNumber off the
 * main thread behind a progress dialog. On error code "00" or "49" it opens
 * ActivitySignUpCreatePassword with the collected values; otherwise it shows a one-button alert
 * with the server's description or a generic system error.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivitySignUpInputIdentifi extends BaseActivity {
    private String mPhoneNumber = "";
    private String mFullName = "";
    private String mOtpId = "";
    private String mUserTempId = "";
    private String bigDataIdNumber = "";
    private String loggin = "";
    // UI Default
    private UIV3TextView textStep, textTitle;
    private UIV3InputNormalView inputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    private ProgressBar progressBar;
    private UIV3Button uiv3Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_up_input_identifi);

        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mFullName = getIntent().getStringExtra("fullName") == null ? "" : getIntent().getStringExtra("fullName");
        // This value comes from the previous screen's lookup and is "" when that lookup returned
        // no ID number or had not finished before Continue was tapped.
        bigDataIdNumber = getIntent().getStringExtra("bigDataIdNumber") == null ? "" : getIntent().getStringExtra("bigDataIdNumber");
        mUserTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");
        loggin = getIntent().getStringExtra("loggin") == null ? "" : getIntent().getStringExtra("loggin");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setAllowHideKeyboard(false);
        // Bar Title
        uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progress);
        textStep = (UIV3TextView) findViewById(R.id.text_step);
        textTitle = (UIV3TextView) findViewById(R.id.text_tittle);
        inputNormalView = (UIV3InputNormalView) findViewById(R.id.input_name);
        uiv3Button = (UIV3Button) findViewById(R.id.button_continue);
        uiv3Button.setButtonState(false, false);
        inputNormalView.setHintText("Số CMND/ TCC / HC của bạn");
        uiv3NavigationBar.setTittle("Nhập Thông Tin Cá Nhân");
        progressBar.setProgress(2);
        inputNormalView.setUpperCase();
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Only these exact lengths enable Continue. For example, 10 characters leaves it
                // disabled, and so does 13.
                if (length == 8 || length == 9 || length == 12) {
                    uiv3Button.setButtonState(true, true);
                } else {
                    uiv3Button.setButtonState(false, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Installs a single filter on the underlying EditText that blocks any inserted chunk
        // containing a character outside A–Z, a–z and 0–9.
        inputNormalView.getEditext().setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // For a typed "-", source is "-" with end 1, so subSequence(0, 0) returns
                        // "" and the keystroke is dropped. A pasted "AB-12" is dropped whole
                        // rather than just its dash. Deletions arrive as an empty source and
                        // returning null keeps them unchanged.
                        if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(source).matches())
                            return source.subSequence(0, source.length() - end);
                        return null;
                    }
                }
        });

        // Prefills the number found by the previous screen's lookup, so the user can accept or
        // edit it.
        if (bigDataIdNumber != null && !"".equalsIgnoreCase(bigDataIdNumber)) {
            inputNormalView.setText(bigDataIdNumber);
        }
        uiv3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and converted here, and the constructor trims and converts
                // it again before the check.
                new CheckIdNumberTask(Unicode2Nosign.convert(inputNormalView.getText().trim()
                )).execute();

            }
        });
    }


    /**
     * Each tap on Continue creates and runs a new instance with its own progress dialog.
     */
    public class CheckIdNumberTask extends AsyncTask<String, String, PrePaidCardInfoResult> {

        private String mIdNumber = "";
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivitySignUpInputIdentifi.this);

        /**
         * Any exception here is swallowed and leaves mIdNumber as "", which is then sent to the
         * check as is.
         */
        CheckIdNumberTask(String idNumber) {
            try {
                mIdNumber = Unicode2Nosign.convert(idNumber.trim());


            } catch (Exception e) {

            }
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            WalletUserService service = new WalletUserService();
            PrePaidCardInfoResult PrePaidCardInfoResult = null;
            try {
                // Any exception leaves the result null, which onPostExecute reports as a system
                // error.
                PrePaidCardInfoResult = service.checkIdNumber(mIdNumber);
            } catch (Exception e) {

            }
            return PrePaidCardInfoResult;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {

            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult PrePaidCardInfoResult) {
            pDialog.hide();
            // A null result or a missing error code falls through to the generic system-error
            // alert.
            if (PrePaidCardInfoResult != null && PrePaidCardInfoResult.getErrorCode() != null) {
                // Both codes lead to the password step, and the comparison ignores case.
                if (PrePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00") || PrePaidCardInfoResult.getErrorCode().equalsIgnoreCase("49")) {
                    Intent i = new Intent(ActivitySignUpInputIdentifi.this, ActivitySignUpCreatePassword.class);
                    i.putExtra("phoneNumber", mPhoneNumber);
                    i.putExtra("fullName", mFullName);
                    i.putExtra("userTempId", mUserTempId);
                    i.putExtra("loggin", loggin);
                    // The ID number is read again from the field at completion rather than taken
                    // from mIdNumber, and converted the same way.
                    i.putExtra("idNumber", Unicode2Nosign.convert(inputNormalView.getText().trim()));
                    startActivity(i);
                } else {
                    // For any other code, the server's description is shown. The button listener
                    // adds no action, so the user remains on this screen to correct the number.
                    new UIV3AlertDialogOneButton(ActivitySignUpInputIdentifi.this)
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setContent(PrePaidCardInfoResult.getErrorDescription())
                            .setButtonTitle("Bỏ qua")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }

            } else {
                new UIV3AlertDialogOneButton(ActivitySignUpInputIdentifi.this)
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Bỏ qua")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }
    }
}

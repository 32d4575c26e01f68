/*
 * First sign-up step, asking for the full name. After setting up the views, it starts
 * GetInfoBigDataTask, which looks up the phone number through WalletUserService.checkInfoBigData
 * behind a progress dialog. When data comes back, the task prefills the name field and keeps the
 * returned ID number. Continue is enabled at 5 or more characters and opens
 * ActivitySignUpInputIdentifi with phone number, loggin, userTempId, the trimmed and converted
 * name, and whatever bigDataIdNumber holds at click time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivitySignUpInputName extends BaseActivity {
    private String mPhoneNumber = "";
    private String mOtpId = "";
    private String mUserTempId = "";
    private String bigDataIdNumber = "";
    private String loggin = "";
    /**
     * Holds the running lookup and is set back to null when it finishes or is cancelled.
     */
    private GetInfoBigDataTask mGetInfoBigDataTask;
    // UI Default
    private UIV3TextView textStep, textTitle;
    private UIV3InputNormalView inputNormalView;
    private UIV3NavigationBar uiv3NavigationBar;
    private ProgressBar progressBar;
    private UIV3Button uiv3Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_input_name);
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mUserTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");
        loggin = getIntent().getStringExtra("loggin") != null ? getIntent().getStringExtra("loggin") : "";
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
        inputNormalView.setHintText("Họ và tên");
        uiv3NavigationBar.setTittle("Nhập Thông Tin Cá Nhân");
        // Marks this screen as step 1 on the progress bar.
        progressBar.setProgress(1);
        inputNormalView.setUpperCase();
        inputNormalView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count includes spaces. For example, "AN B" (4 characters) keeps Continue
                // disabled, while "AN BA" (5) enables it.
                if (s.length() < 5) {
                    uiv3Button.setButtonState(false, false);
                } else {
                    uiv3Button.setButtonState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        uiv3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivitySignUpInputName.this, ActivitySignUpInputIdentifi.class);
                i.putExtra("phoneNumber", mPhoneNumber);
                i.putExtra("loggin", loggin);
                i.putExtra("userTempId", mUserTempId);
                i.putExtra("fullName", Unicode2Nosign.convert(inputNormalView.getText().trim()));
                // This is still "" if the lookup has not finished or returned no ID number when
                // the user taps Continue.
                i.putExtra("bigDataIdNumber", bigDataIdNumber);
                startActivity(i);
            }
        });
        // Started last so the views it fills in are already bound when its result arrives.
        mGetInfoBigDataTask = new GetInfoBigDataTask(mPhoneNumber);
        mGetInfoBigDataTask.execute();
    }

    public class GetInfoBigDataTask extends AsyncTask<String, String, BigDataUserResponse> {

        private String mPhoneNumber = "";
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivitySignUpInputName.this);

        GetInfoBigDataTask(String PhoneNumber) {
            try {
                // Any exception is swallowed and leaves mPhoneNumber as "", which is then used for
                // the lookup.
                mPhoneNumber = Unicode2Nosign.convert(PhoneNumber.trim());
            } catch (Exception e) {
            }
        }

        @Override
        protected BigDataUserResponse doInBackground(String... params) {
            WalletUserService service = new WalletUserService();
            BigDataUserResponse bigDataUserResponse = null;
            try {
                // Any exception leaves the response null, so no prefill happens and the user types
                // the name by hand.
                bigDataUserResponse = service.checkInfoBigData(mPhoneNumber);
            } catch (Exception e) {
            }
            return bigDataUserResponse;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            mGetInfoBigDataTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final BigDataUserResponse userResult) {
            mGetInfoBigDataTask = null;
            pDialog.hide();
            if (userResult != null) {
                if (userResult.getFullName() != null && !"".equalsIgnoreCase(userResult.getFullName())) {
                    // Converted and upper-cased so the prefill matches the upper-case field.
                    String mFullName = Unicode2Nosign.convert(userResult.getFullName()).toUpperCase();
                    inputNormalView.setText(mFullName);
                }
                if (userResult.getIdNumber() != null && !"".equalsIgnoreCase(userResult.getIdNumber())) {
                    // Kept only in the field rather than shown on screen. It is passed to the
                    // ID-number screen as bigDataIdNumber, which prefills its input.
                    bigDataIdNumber = Unicode2Nosign.convert(userResult.getIdNumber()).toUpperCase();
                }
            }
        }
    }
}

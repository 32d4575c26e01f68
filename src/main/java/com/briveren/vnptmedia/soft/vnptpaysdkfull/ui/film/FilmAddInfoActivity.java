/*
 * Collects a customer's name, email and phone for a film order and returns them to the calling
 * activity as a ContactInfoFilm extra under the key "contactInfoFilm". onCreate wires the views
 * and then prefills the fields, either from a ContactInfoFilm passed in under that same key or,
 * when none arrives, from the logged-in session. Every edit reruns setButtonContinue. It validates
 * the fields in a fixed order and records the first failing field and its message in focusView and
 * msgError. The text watchers then switch the continue button's look and clickability, and onClick
 * either shows msgError in a warning dialog or finishes with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmAddInfoActivity extends BaseActivity implements View.OnClickListener {

    private Button mContinue;
    private TextView invalidNameError;
    private TextView invalidPhoneError;
    private TextView invalidEmailError;
    private TextView tvName, tvPhoneNumber, tvEmail;
    /**
     * The field that failed the latest check in setButtonContinue. It stays null until a check
     * fails, and it is not cleared when a later check passes.
     */
    private View             focusView = null;
    private AwesomeProgressDialog mDialog    = null;
    /**
     * Starts as a generic prompt and is overwritten by each failing check. After a passing check
     * it still holds the text of the last failure, so it is only shown right after a check returns
     * false.
     */
    private String           msgError  = "Vui lòng điền đầy đủ thông tin!";


    /**
     * Checks stop at the first failure, in this order: name present, email present, email format,
     * phone present, then phone length and operator. If both name and email are empty, only the
     * name message is kept. Returns true only when every check passes, and also recolours the
     * button to match.
     */
    private boolean setButtonContinue () {
        boolean msgId = true;
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            focusView = tvName;
            msgError = "Vui lòng điền họ tên.";
            msgId = false;
        } else if (TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
            focusView = tvEmail;
            msgError = "Vui lòng điền email.";
            msgId = false;
        } else if (!Utility.isValidEmail(tvEmail.getText().toString().trim())) {
            focusView = tvEmail;
            msgError = "Email không đúng định dạng.";
            msgId = false;
        } else if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
            focusView = tvPhoneNumber;
            msgError = "Vui lòng điền số điện thoại.";
            msgId = false;
        } else if (tvPhoneNumber.getText().toString().trim().length() < 10 || tvPhoneNumber.getText().toString().trim().length() > 13 || "".equalsIgnoreCase(Util.buildMobileOperator(tvPhoneNumber.getText().toString().trim()))) {
            focusView = tvPhoneNumber;
            msgError = "Số Điện thoại nhập không hợp lệ. Vui lòng nhập lại";
            msgId = false;
        }
        mContinue.setBackground(msgId ? getResources().getDrawable(R.drawable.ripple_effect_button_share) : getResources().getDrawable(R.drawable.ripple_effect_button_disable) );
        return msgId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            // Validation runs again on click, so focusView and msgError describe the text as it is
            // now rather than as it was at the last watcher call.
            if (this.setButtonContinue() == false)
            {
                new AwesomeWarningDialog(this)
                        .setTitle(R.string.app_name)
                        .setMessage(msgError)
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
                // Focus moves to the first failing field. focusView is non-null here because
                // setButtonContinue has just returned false, and every false path sets it.
                focusView.requestFocus();
                return;
            }
            else
            {
                // The trimmed values saved here are the same ones that were validated. The
                // constructor takes them in the order name, phone, email.
                ContactInfoFilm contactInfoFilm = new ContactInfoFilm(tvName.getText().toString().trim(), tvPhoneNumber.getText().toString().trim(),tvEmail.getText().toString().trim());
                Intent returnIntent = new Intent();
                // The key matches the one read in onCreate, so a caller can send this result back
                // later to have the form prefilled for editing.
                returnIntent.putExtra("contactInfoFilm",contactInfoFilm);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.film_add_info_activity);

        mDialog = new AwesomeProgressDialog(this);
        // This default is replaced in the try block below, either by the passed-in extra or by
        // null.
        ContactInfoFilm contactInfoFilm = new ContactInfoFilm();
        try {
            // If the intent has no extras, the exception is caught and the value is reset to
            // null, so the session prefill is used below. If extras exist but
            // lack this key, the value becomes null and the session prefill is used instead.
            contactInfoFilm = (ContactInfoFilm) this.getIntent().getExtras().getSerializable("contactInfoFilm");
        } catch (Exception ex) {
            contactInfoFilm = null;
            Log.e("====ex",ex.getMessage());
        }
        mContinue = (Button) findViewById(R.id.continue_button);
        // The button starts disabled. The watchers turn it on once setButtonContinue passes.
        mContinue.setClickable(false);
        mContinue.setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        invalidNameError = (TextView) findViewById(R.id.invalid_name_error);
        invalidPhoneError = (TextView) findViewById(R.id.invalid_phone_error);
        invalidEmailError = (TextView) findViewById(R.id.invalid_email_error);

        tvName = (TextView) findViewById(R.id.nameInput);
        // Typed names are converted to upper case by this filter, which matches the upper-casing
        // of the session username in the prefill below.
        tvName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // The name and phone watchers react in afterTextChanged, while the email watcher reacts in
        // onTextChanged. Each of them validates all three fields, not just its own.
        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // setButtonContinue has already set this background. The branch repeats it and
                // adds the clickable state, which setButtonContinue does not touch.
                if (FilmAddInfoActivity.this.setButtonContinue() == false)
                {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                }
                else
                {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });
        final LinearLayout nameInputLayout = (LinearLayout) findViewById(R.id.nameInputLayout);
        // Highlights the name row's container while the field has focus and restores the plain
        // background when focus leaves. The email and phone rows below do the same.
        tvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nameInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        tvEmail = (TextView) findViewById(R.id.emailInput);
        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (FilmAddInfoActivity.this.setButtonContinue() == false)
                {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                }
                else
                {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final LinearLayout emailInputLayout = (LinearLayout) findViewById(R.id.emailInputLayout);
        tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                emailInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        tvPhoneNumber = (TextView) findViewById(R.id.phoneInput);
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (FilmAddInfoActivity.this.setButtonContinue() == false)
                {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                }
                else
                {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });
        final LinearLayout phoneInputLayout = (LinearLayout) findViewById(R.id.phoneInputLayout);
        tvPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        // Prefilling comes last, after all three fields and their watchers exist. Each setText
        // fires a watcher that reads every field through setButtonContinue, so the button state
        // matches the prefilled data.
        if (contactInfoFilm != null)
        {
            tvName.setText(contactInfoFilm.getName());
            tvPhoneNumber.setText(contactInfoFilm.getPhoneNumber());
            tvEmail.setText(contactInfoFilm.getEmail());
        }
        else
        {
            // The session fallback runs only when no contact info arrived and the user is logged
            // in. Each field is filled only if its stored value is non-empty, so empty values
            // leave the field blank for the user to fill in.
            if (SessionManager.getInstance(this).isLoggedIn()) { // neu dang nhap roi
                if (!SessionManager.getInstance(this).getUsername().equals("")) { // neu name khong rong
                    // The stored username is upper-cased here, which keeps the name field in the
                    // same form that the all-caps filter gives to typed input.
                    tvName.setText(SessionManager.getInstance(this).getUsername().toUpperCase());
                }
                if (!SessionManager.getInstance(this).getPhoneNumber().equals("")) {  // neu phone khong rong
                    tvPhoneNumber.setText(SessionManager.getInstance(this).getPhoneNumber());
                }
                if (!SessionManager.getInstance(this).getEmail().equals("")) { // neu email khong rong
                    tvEmail.setText(SessionManager.getInstance(this).getEmail());
                }
            }
        }
    }
}

/*
 * Collects an identity document number of 9 to 12 letters or digits, keeping Continue disabled and
 * an error shown until the length fits, then sends it with the session's phone, username and
 * wallet user id through WalletUserController. The controller reports back through onComplete or
 * onError, because onCreate registers this activity as its request listener. On a "00" reply the
 * refreshed token and the number are saved to SessionManager. The launching intent's bankConnected
 * and updateProfile extras then choose between handing a bank back to the caller, restarting at
 * WelcomeActivity logged out, or returning RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SignupInputSsnActivity extends BaseActivity implements View.OnClickListener, BaseController.RequestListener {

  private static final String TAG = SignupInputSsnActivity.class.getCanonicalName();
  private EditText mSsnEditText;
  private TextView mError;
  private Button mContinue, mSsnCancel;
  private WalletUserController mWalletController;
  private String phoneNumber;
  /**
   * Read from the "bankConnected" extra; when true, success returns the intent's "bank" extra as
   * the result.
   */
  private boolean isBankConnected;
  /**
   * Read from the "updateProfile" extra; when bankConnected is false, this chooses between
   * returning RESULT_OK (true) and restarting at WelcomeActivity (false).
   */
  private boolean isUpdateProfile;



  /**
   * Checks the length rule and sets the Continue button and error label to match, returning true
   * only for 9 to 12 characters; for example 8 characters disables Continue and shows the
   * invalid-number text, while 10 enables it and hides any error. It runs after every text change
   * and after the prefill.
   */
  private boolean enableContinue() {
    boolean result = false;
    if (mSsnEditText != null && !mSsnEditText.getText().equals("") && mSsnEditText.length() >= 9 && mSsnEditText.length() <= 12) {
      result = true;
      // setClickable is what gates the click; the drawable swap only shows the state.
      mContinue.setClickable(true);
      mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
      if (mError.isShown()) {
        mError.setVisibility(View.GONE);
      }
    } else {
      mError.setText("Số cmnd/HC/CCCD không đúng");
      mError.setVisibility(View.VISIBLE);
      mContinue.setClickable(false);
      mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
    }
    return result;
  }

  /**
   * Hides the soft keyboard from whichever view has focus; with no focused view there is no window
   * token to pass, so nothing is done.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (getCurrentFocus() != null) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Accepts an insertion only if every inserted character is an ASCII letter or digit. Returning
   * null keeps the insertion unchanged; otherwise the special-character error is shown and the
   * returned prefix replaces it, which for a whole-source insertion (start 0, end equal to its
   * length, e.g. "12-3" with end 4) is subSequence(0, 0), so nothing is inserted.
   */
  private InputFilter mCMNDPattern = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Deletions arrive as an empty source and pass through unchanged.
      if (!"".equals(source.toString())) {
        Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
        if (!ps.matcher(source).matches()) {
          mError.setText(getString(R.string.setup_cmnd_details_special_character));
          mError.setVisibility(View.VISIBLE);
          return source.subSequence(0, source.length() - end);
        }
      }
      return null;
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.signup_fragment_input_ssn);

    // Both flags default to false when the caller leaves them out, which leads to the
    // WelcomeActivity path on success.
    isBankConnected = getIntent().getBooleanExtra("bankConnected", false);
    isUpdateProfile = getIntent().getBooleanExtra("updateProfile", false);

    // Kept for the update request sent from onClick.
    phoneNumber = SessionManager.getInstance(SignupInputSsnActivity.this).getPhoneNumber();

    mError = (TextView) findViewById(R.id.ssnInvalid);
    mContinue = (Button) findViewById(R.id.ssnContinue);
    mContinue.setOnClickListener(this);
    // Starts unclickable so nothing is sent before the length check passes.
    mContinue.setClickable(false);

    LinearLayout ssnLayout = (LinearLayout) findViewById(R.id.ssnLayout);
    mSsnEditText = (EditText) findViewById(R.id.ssnEditText);
    // The prefill runs before the watcher and filter are attached, so it is not filtered and
    // calls enableContinue directly to set the state of Continue.
    if (SessionManager.getInstance(SignupInputSsnActivity.this).getIdNumber() != null && !SessionManager.getInstance(SignupInputSsnActivity.this).getIdNumber().equals("")) {
      mSsnEditText.setText(SessionManager.getInstance(SignupInputSsnActivity.this).getIdNumber());
      enableContinue();
    }
    mSsnEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Blue frame while the field has focus, the main frame otherwise.
        ssnLayout.setBackground(hasFocus ? SignupInputSsnActivity.this.getDrawable(R.drawable.custom_bg_blue) : SignupInputSsnActivity.this.getDrawable(R.drawable.custom_bg_main));
      }
    });

    mSsnEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Re-checks the length on each edit so Continue and the error follow the text.
        enableContinue();
      }
    });

    // setFilters replaces the field's whole filter list, so this pattern is the only filter on the
    // field.
    mSsnEditText.setFilters(new InputFilter[] { mCMNDPattern });

    mSsnCancel = (Button) findViewById(R.id.ssnCancel);
    mSsnCancel.setOnClickListener(this);

    // The controller calls back onComplete or onError on this activity.
    mWalletController = new WalletUserController(this);
    mWalletController.setRequestListener(this);
  }

  /**
   * Continue sends the typed number to UPDATE_PERSONAL_ID_NUMBER (the controller's personalIdNumber call, which takes
   * its endpoint as an argument) for the session's wallet; Cancel closes the screen.
   */
  @Override
  public void onClick(View v) {
    if (v == mContinue) {
      SessionManager session = SessionManager.getInstance(SignupInputSsnActivity.this);
      mWalletController.updateIdNumberAndName(phoneNumber, session.getUsername(), session.getWalletUserId(),
          mSsnEditText.getText().toString(), WalletUser.UPDATE_PERSONAL_ID_NUMBER);
    } else if (v == mSsnCancel) {
      finish();
    }
  }

  @Override
  public void onComplete(int httpCallCode, Url url, Response response) {
    // Only error code "00" counts as success; any other reply, or a null one, leaves the screen as
    // it is.
    if (response != null && response.getErrorCode().equals("00")) {
      PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getErrorCode());

      if (url.equals(WalletUser.UPDATE_PERSONAL_ID_NUMBER)) {

        // The session token is replaced with the refreshed one from the reply before the number is
        // stored.
        SessionManager.getInstance(SignupInputSsnActivity.this).setToken(response.getTokenRefresh());
        SessionManager.getInstance(SignupInputSsnActivity.this).setIdNumber(mSsnEditText.getText().toString());

        hideKeyboard();

        if (getIntent() != null) {

          if (isBankConnected) {
            // The bank passed in by the caller goes back unchanged in the result intent.
            TempBankObject bank = (TempBankObject) getIntent().getSerializableExtra("bank");

            Intent i = new Intent();
            i.putExtra("bank", bank);
            setResult(RESULT_OK, i);
          } else if (!isUpdateProfile) {

            // Clears the logged-in flag and starts WelcomeActivity in a fresh task, which removes
            // this activity along with the rest of the stack, so the method returns without
            // calling finish.
            SessionManager.getInstance(SignupInputSsnActivity.this).setLogin(false);

            Intent intent = new Intent(SignupInputSsnActivity.this, WelcomeActivity.class);
            //close all activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;

          } else {
            setResult(RESULT_OK);
          }

          finish();
        }
      }
    }
  }

  @Override
  public void onError(int httpCallCode, BaseController.Error error, Response response) {
    // Shows the server's error description; with no response body nothing is shown.
    if (response != null) {
      mError.setText(response.getErrorDescription());
      mError.setVisibility(View.VISIBLE);
    }
  }
}

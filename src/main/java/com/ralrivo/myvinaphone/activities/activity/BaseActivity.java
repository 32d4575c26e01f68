package com.ralrivo.myvinaphone.activities.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrivo.myvinaphone.R;

/**
 * Base of the launcher, MainActivity and the login screens: a loading dialog and keyboard
 * hiding. Subclasses set their own content view. activities.base.BaseActivity builds on it.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    /**
     * Builds the loading dialog; until it runs, showLoadingWithout and hideLoadingWithout do
     * nothing. The dialog cannot be cancelled with back or an outside touch.
     */
    public void initProcessing() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.custom_progress_dialog);
    }

    public void showLoadingWithout() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoadingWithout() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onHideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs a window token. With no focused view there is none, and the call does
        // nothing.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

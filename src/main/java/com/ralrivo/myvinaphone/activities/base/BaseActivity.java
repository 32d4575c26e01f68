/*
 * Abstract activity base that sets each screen's layout from the id returned by getContentView,
 * binds ButterKnife views, and installs a MyExceptionHandler as the process-wide default uncaught
 * exception handler while the activity lives. The handler in place before any MyExceptionHandler
 * is kept in a static field so onDestroy can put it back. It is restored only if this instance's
 * handler is still the default.
 */
package com.ralrivo.myvinaphone.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.services.MyExceptionHandler;

public abstract class BaseActivity extends com.ralrivo.myvinaphone.activities.activity.BaseActivity {

    /**
     * Static so every instance shares it; it holds the default handler that was in place before
     * any MyExceptionHandler, which is the one onDestroy restores.
     */
    private static Thread.UncaughtExceptionHandler sSystemHandler;
    private MyExceptionHandler mExceptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When an earlier activity's MyExceptionHandler is already the default, capture is skipped
        // so sSystemHandler keeps pointing at the handler from before the app installed its own.
        if (!(current instanceof MyExceptionHandler)) {
            sSystemHandler = current;
        }
        mExceptionHandler = new MyExceptionHandler(BaseActivity.this);
        Thread.setDefaultUncaughtExceptionHandler(mExceptionHandler);
        // Binding runs after setContentView so the annotated views already exist in the window.
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
    }

    public abstract int getContentView();

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Restores only while this instance's handler is still the default; if a later activity
        // installed its own, resetting here would remove that one.
        if (Thread.getDefaultUncaughtExceptionHandler() == mExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(sSystemHandler);
        }
        finish();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the soft keyboard for editText only when the window has a focused view; otherwise
     * nothing happens.
     */
    public void onShowKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only sets the static flag on AppVNPT; this method does no navigation itself.
     */
    public void showDashBoard() {
        AppVNPT.isDashBoard = true;
    }
}

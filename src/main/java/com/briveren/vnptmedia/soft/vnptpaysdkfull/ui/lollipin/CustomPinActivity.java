/*
 * onCreate shows the create or unlock prompt from the intent's type and routes every completed PIN
 * entry to onPinCodeInputed, which steps through the flow for that type. setPasscode and
 * checkPasscode share one private preferences file holding a Base64 salt and the Base64 hash of
 * salt plus PIN, which hash computes for both.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;

import java.security.MessageDigest;
import java.security.SecureRandom;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The PIN screen that the legacy PIN setting (PinSettingFragmentMain) opens for a result: EXTRA_TYPE ENABLE_PINLOCK
 * (request 11) takes a new PIN, typed twice, and answers RESULT_OK once both match; DISABLE_PINLOCK (request 12) asks
 * the PIN set and answers RESULT_OK when it is the right one, a wrong one being refused. Back answers RESULT_CANCELED.
 * The PIN is kept only as a salted SHA-256 hash.
 */
public class CustomPinActivity extends AppCompatActivity {
    /**
     * Read again on each entry with ENABLE_PINLOCK as the default, so an intent without this extra
     * runs the enable flow.
     */
    public static final String EXTRA_TYPE = "type";
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    private static final int PIN_LENGTH = 4;
    private static final String PREFS = "custom_pin";

    private TextView mStep;
    private PinEntryEditText mPin;
    /**
     * First entry of the enable flow; null means the next entry is the first of the pair.
     */
    private String mFirstPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pin);
        mStep = findViewById(R.id.pin_code_step_textview);
        mPin = findViewById(R.id.txt_pin_entry1);
        mPin.setMaxLength(PIN_LENGTH);
        mStep.setText(getIntent().getIntExtra(EXTRA_TYPE, ENABLE_PINLOCK) == ENABLE_PINLOCK
                ? R.string.pin_code_step_create : R.string.pin_code_step_unlock);
        mPin.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                onPinCodeInputed(str.toString());
            }
        });
    }

    private void onPinCodeInputed(String pin) {
        // Cleared before branching so each step starts with an empty field.
        mPin.setText("");
        if (getIntent().getIntExtra(EXTRA_TYPE, ENABLE_PINLOCK) == ENABLE_PINLOCK) {
            if (mFirstPin == null) {
                mFirstPin = pin;
                mStep.setText(R.string.pin_code_step_enable_confirm);
            } else if (mFirstPin.equals(pin)) {
                setPasscode(pin);
                setResult(RESULT_OK);
                finish();
            } else {
                // A mismatch drops the first entry, so both entries must be typed again.
                mFirstPin = null;
                mStep.setText(R.string.pin_code_step_not_match);
            }
        } else if (checkPasscode(pin)) {
            // A correct PIN in the disable flow removes the stored salt and hash.
            setPasscode(null);
            setResult(RESULT_OK);
            finish();
        } else {
            mStep.setText(R.string.pin_code_step_wrong);
        }
    }

    private void setPasscode(String pin) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (pin == null) {
            editor.remove("salt").remove("passcode").apply();
            return;
        }
        // A fresh 16-byte salt on every save, so setting the same PIN twice stores two different
        // hashes; 16 bytes give 24 Base64 characters.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltText = Base64.encodeToString(salt, Base64.NO_WRAP);
        editor.putString("salt", saltText).putString("passcode", hash(saltText, pin)).apply();
    }

    private boolean checkPasscode(String pin) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String salt = prefs.getString("salt", null);
        // With no salt stored the check fails, so the disable flow refuses every PIN until one has
        // been set.
        return salt != null && hash(salt, pin).equals(prefs.getString("passcode", null));
    }

    private static String hash(String salt, String pin) {
        try {
            // The salt text is prefixed to the PIN: salt text S and PIN 1234 hash the UTF-8 bytes
            // of S followed by 1234, and the 32-byte digest becomes 44 Base64 characters.
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest((salt + pin).getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Java platforms must provide SHA-256 and UTF-8, so this only wraps checked exceptions
            // that should not arise.
            throw new IllegalStateException(e);
        }
    }
}

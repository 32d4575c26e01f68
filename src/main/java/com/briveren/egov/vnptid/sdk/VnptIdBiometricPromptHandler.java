package com.briveren.egov.vnptid.sdk;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

/**
 * Shows the system biometric prompt for a CryptoObject and reports the outcome to the listener:
 * on success the cipher the prompt unlocked, on an error (including the negative button) false
 * with the error text. A finger that is not recognised keeps the prompt open for another try.
 */
public class VnptIdBiometricPromptHandler extends BiometricPrompt.AuthenticationCallback {

    public interface FingerprintListener {
        void onUpdate(Cipher cipher, Boolean success, String data);
    }

    private final FingerprintListener listener;

    public VnptIdBiometricPromptHandler(FragmentActivity activity, FingerprintListener listener) {
        this.listener = listener;
    }

    public void startAuth(FragmentActivity activity, BiometricPrompt.PromptInfo promptInfo,
                          BiometricPrompt.CryptoObject cryptoObject) {
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity,
                ContextCompat.getMainExecutor(activity), this);
        biometricPrompt.authenticate(promptInfo, cryptoObject);
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        listener.onUpdate(null, false, errString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        Cipher cipher = result.getCryptoObject() != null ? result.getCryptoObject().getCipher() : null;
        listener.onUpdate(cipher, true, "");
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Small helper class to manage text/icon around fingerprint authentication UI.
 */
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Puts back the idle prompt text, hint color and touch icon. showError posts this runnable, so
     * each error clears itself after 1600 ms.
     */
    Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(mErrorTextView.getResources().getColor(R.color.hint_color, null));
            mErrorTextView.setText(mErrorTextView.getResources().getString(R.string.text_finger_login));
            mIcon.setImageResource(R.drawable.touchid);
        }
    };
    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    private Cipher mCipher;

    private boolean mSelfCancelled;

    /**
     * Constructor for {@link FingerprintUiHelper}.
     */
    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                               ImageView icon, TextView errorTextView, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    /**
     * init cipher
     * @return true if the cipher was initialized with the key store key
     */
    private boolean initCipher() {
        // Generates the key on every call before loading it, so each listening session gets a
        // newly generated "my_key" under the same alias.
        try {
            if (mKeyStore == null) {
                mKeyStore = KeyStore.getInstance("AndroidKeyStore");
            }
            createKey();
            // The AndroidKeyStore must be loaded with a null parameter before getKey can return
            // entries.
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey("my_key", null);
            mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key requires user authentication, so this cipher only becomes usable once the
            // fingerprint authentication it is handed to succeeds. Any caught failure returns
            // false.
            mCipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | NoSuchPaddingException |
                IOException | InvalidKeyException | NoSuchAlgorithmException e) {

            return false;
        }
        return true;
    }

    /**
     * showError
     * @param error message to show
     */
    private void showError(CharSequence error) {
        // Shows the error icon and warning color. Any pending reset is removed first, so only the
        // latest error's 1600 ms timer restores the prompt.
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.warning_color, null));
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, 1600L);
    }

    /**
     * Creates an AES/CBC/PKCS7 key under the alias "my_key" in the AndroidKeyStore. Provider or
     * parameter failures are rethrown unchecked, unlike initCipher, which returns false.
     */
    public void createKey() {
        // Generate an AES key in the Android KeyStore that can only be used after user authentication.
        try {
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            mKeyGenerator.init(new KeyGenParameterSpec.Builder("my_key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // Require the user to authenticate with a fingerprint to authorize every use
                    // of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            mKeyGenerator.generateKey();
        } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isFingerprintAuthAvailable(Context context) throws SecurityException {
        // All three must hold: fingerprint hardware, at least one enrolled fingerprint, and a
        // secure lock screen. Calling this without the fingerprint permission throws
        // SecurityException.
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints()
                && ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    /**
     * onAuthenticationError
     * @param errMsgId
     * @param errString
     */
    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
    }

    /**
     * onAuthenticationHelp
     * @param helpMsgId
     * @param helpString
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages reuse the error display and reset after 1600 ms in the same way.
        showError(helpString);
    }

    /**
     * onAuthenticationFailed
     */
    @Override
    public void onAuthenticationFailed() {
        showError(mIcon.getResources().getString(
                R.string.pin_code_fingerprint_not_recognized));
    }

    /**
     * onAuthenticationSucceeded
     * @param result
     */
    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        // Cancels any pending reset so it cannot overwrite the success message during the delay.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.success_color, null));
        mErrorTextView.setText(
                mErrorTextView.getResources().getString(R.string.pin_code_fingerprint_success));
        // Waits 1300 ms so the success state is visible before the callback runs. The runnable is
        // posted through the icon view.
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onAuthenticated();
            }
        }, 1300L);
    }

    /**
     * startListening
     * @param context
     */
    public void startListening(Context context) throws SecurityException{

        // If the cipher cannot be set up, listening never starts, and neither the caller nor the
        // UI is told.
        if (!initCipher()) {
            return;
        }

        // Wrapping the key-bound cipher ties a successful authentication to that key.
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(mCipher);

        // Returns silently when the hardware, an enrolled fingerprint or a secure lock screen is
        // missing.
        if (!isFingerprintAuthAvailable(context)) {
            return;
        }

        // A new signal is made per session, so stopListening cancels exactly the current one.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        // The line below prevents the false positive inspection from Android Studio
        // noinspection ResourceType
        mFingerprintManager
                .authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
    }

    /**
     * stopListening
     */
    public void stopListening() {
        // Clearing the signal after cancel makes repeated calls do nothing.
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * Callback interface for the authenticate method to notify that authentication was successfull.
     */
    public interface Callback {

        /**
         * On Authenticated.
         */
        void onAuthenticated();
    }

    /**
     * FingerprintUiHelperBuilder.
     */
    public static class FingerprintUiHelperBuilder {
        /**
         * Keeps the manager so the views and callback can be supplied later in build.
         */
        private final FingerprintManager mFingerPrintManager;

        /**
         * Public constructor for {@link FingerprintUiHelperBuilder}.
         * @param fingerprintManager FingerprintManager
         */
        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            mFingerPrintManager = fingerprintManager;
        }

        /**
         * build method.
         * @param icon ImageView
         * @param errorTextView TextView
         * @param callback Callback
         * @return FingerprintUiHelper
         */
        public FingerprintUiHelper build(
                ImageView icon, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelper(mFingerPrintManager, icon, errorTextView, callback);
        }
    }
}

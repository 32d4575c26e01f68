/*
 * Encrypts text with AES-GCM using a key held in the Android keystore. initEncodeCipher must run
 * first: it generates a key under the given alias and readies the shared mCipher, which
 * encryptText then consumes. The result packs the IV and ciphertext as two Base64 parts joined by
 * a separator, so both travel as one string.
 */
package com.briveren.egov.vnptid.sdk.keystore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class VnptIdEnCryptor {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    /**
     * A closing bracket is outside the Base64 alphabet, so it can't appear in either encoded part
     * and splitting on it is unambiguous.
     */
    private final String IV_SEPARATOR = "]";

    /**
     * Null until initEncodeCipher runs; encryptText throws a NullPointerException if called before
     * then.
     */
    private Cipher mCipher;

    VnptIdEnCryptor() {}

    String encryptText(String textToEncrypt)
            throws IOException, BadPaddingException, IllegalBlockSizeException {
        // With no IV passed at init, the GCM cipher picks a random one; it must be stored
        // alongside the ciphertext to decrypt later.
        byte[] bytes = mCipher.getIV();
        String avInStr = Base64.encodeToString(bytes, Base64.DEFAULT) + IV_SEPARATOR;
        // Under GCM the authentication tag is appended to these bytes.
        byte[] cipherText = mCipher.doFinal(textToEncrypt.getBytes("UTF-8"));
        return avInStr + Base64.encodeToString(cipherText, Base64.DEFAULT);
    }

    private SecretKey getSecretKey(String keyName) throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidAlgorithmParameterException {

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);

        // Set the alias of the entry in Android KeyStore where the key will appear
        // and the constrains (purposes) in the constructor of the Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The key can only be used after the user authenticates, as the keystore enforces.
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    // Require user authentication to authorize use of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
        }
        // Each call generates a new key; nothing existing is looked up.
        return keyGenerator.generateKey();
    }

    /**
     * Initialize the {@link Cipher} required to encrypt data with a newly generated key.
     */
    void initEncodeCipher(String keyName)
            throws UnrecoverableEntryException, NoSuchAlgorithmException,
            KeyStoreException, NoSuchProviderException, NoSuchPaddingException,
            InvalidKeyException, IOException, InvalidAlgorithmParameterException,
            SignatureException, BadPaddingException, IllegalBlockSizeException {
        mCipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE);
        mCipher.init(Cipher.ENCRYPT_MODE, getSecretKey(keyName));
    }
}

package com.briveren.egov.vnptid.sdk.keystore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class VnptIdCryptoHelper {

    /**
     * Encrypted strings have the form Base64(IV) + "]" + Base64(ciphertext). "]" is not a Base64
     * character, so splitting gives the IV first and the ciphertext second.
     */
    public static final String IV_SEPARATOR = "]";

    //luu tru khoa
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/"
            + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    public static KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KEYSTORE);
            // AndroidKeyStore needs no input stream or password, so load takes null.
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Initialize the {@link Cipher} required to encrypt data.
     *
     * @param keyName this have to be unique for each object, primary key/ ID
     * @throws Exception
     */
    public static Cipher getEncodeCipher(String keyName, boolean is_key_invalid) throws Exception {
        Cipher encodeCipher = Cipher.getInstance(TRANSFORMATION);
        KeyStore keyStore = loadKeyStore();
        // The flag takes effect only when a new key is generated; an existing alias keeps the
        // settings it was created with. If generation fails, getKey finds nothing and init throws.
        generateKeyIfNecessary(keyStore, keyName, is_key_invalid);
        Key secretKey = keyStore.getKey(keyName, null);
        // No IV is passed, so the provider picks a fresh one. It must be read back with getIV and
        // stored with the ciphertext, or decryption is impossible.
        encodeCipher.init(Cipher.ENCRYPT_MODE, (SecretKey) secretKey);
        return encodeCipher;
    }

    /**
     * Initialize the {@link Cipher} required to decrypt data.
     *
     * @param keyName this have to be unique for each object, primary key/ ID
     * @throws Exception
     */
    private static Cipher getDecodeCipher(String keyName, byte[] _iv) throws Exception {
        Cipher decodeCipher = Cipher.getInstance(TRANSFORMATION);
        KeyStore keyStore = loadKeyStore();
        // If the alias is absent, getEntry yields null and the next line throws.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)keyStore.getEntry(keyName, null);
        SecretKey skey = secretKeyEntry.getSecretKey();
        IvParameterSpec ivParams = new IvParameterSpec(_iv);
        decodeCipher.init(Cipher.DECRYPT_MODE, skey, ivParams);
        return decodeCipher;
    }

    /**
     * Initialize the {@link Cipher} required to decrypt data.
     *
     * @param keyName this have to be unique for each object, primary key/ ID
     * @throws Exception
     */
    public static Cipher getDecodeCipher(String keyName, String _iv_data) throws Exception {
        //phan tach iv and data
        String[] array = _iv_data.split("]");
        // Only the IV part before "]" is read; the ciphertext part is ignored. The returned cipher
        // is meant for doDecryptData(Cipher, String) on the same string.
        String _iv = array[0];
        //string to byte[]
        byte[] _data_byte = Base64.decode(_iv, Base64.DEFAULT);

        Cipher decodeCipher = Cipher.getInstance(TRANSFORMATION);

        KeyStore keyStore = loadKeyStore();
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)keyStore.getEntry(keyName, null);
        SecretKey skey = secretKeyEntry.getSecretKey();
        IvParameterSpec ivParams = new IvParameterSpec(_data_byte);
        decodeCipher.init(Cipher.DECRYPT_MODE, skey, ivParams);
        return decodeCipher;
    }

    /**
     * Return an encrypted version of {@code data} encrypted by the key identified by {@code keyName}.
     * @Return an encrypted {@link String}.
     *
     * @param keyName will use for get the Key from store
     * @param data need encrypted
     */
    public static String doEncryptData(String keyName, String data, boolean is_key_invalid) {
        // Returns null on failure, as doEncryptDataCipher does.
        String avInStr = "";
        try {
            Cipher encodeCipher = getEncodeCipher(keyName, is_key_invalid);
            byte[] iv = encodeCipher.getIV();
            avInStr = Base64.encodeToString(iv, Base64.DEFAULT) + IV_SEPARATOR;
            byte[] cipherText = encodeCipher.doFinal(data.getBytes("UTF-8"));
            avInStr = avInStr + Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
        return avInStr;
    }

    /**
     * @param encodeCipher will use for encrypt data
     * @param data need encrypted
     * @Return an encrypted {@link String}.
     */
    public static String doEncryptDataCipher(Cipher encodeCipher, String data) {
        // The cipher must already be set up for encryption, e.g. by getEncodeCipher. Its IV is
        // written in front of the ciphertext.
        String avInStr = "";
        try {
            byte[] iv = encodeCipher.getIV();
            avInStr = Base64.encodeToString(iv, Base64.DEFAULT) + IV_SEPARATOR;
            byte[] cipherText = encodeCipher.doFinal(data.getBytes("UTF-8"));
            avInStr = avInStr + Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
        return avInStr;
    }

    public static String doDecryptData(String key_name, String enc_data) {
        // create decoder
        String dencStr = null;
        try {
            //split iv and data
            String[] value = enc_data.split(IV_SEPARATOR);
            String key_iv = value[0];
            String key_data = value[1];
            Cipher decodeCipher = getDecodeCipher(key_name, Base64.decode(key_iv, Base64.DEFAULT));
            byte[] plainText = decodeCipher.doFinal(Base64.decode(key_data, Base64.DEFAULT));
            dencStr = new String(plainText, "UTF-8");
        } catch (Exception e) {
        }
        // null means decryption failed, e.g. wrong key, bad padding or bad Base64.
        return dencStr;
    }

    /**
     * decodeCipher must have been initialised with the IV taken from this same string; only the
     * ciphertext part is read here.
     */
    public static String doDecryptData(Cipher decodeCipher, String enc_data) {
        String dencStr = null;
        try {
            //split iv and data
            String[] value = enc_data.split(IV_SEPARATOR);
            String key_data = value[1];
            byte[] plainText = decodeCipher.doFinal(Base64.decode(key_data, Base64.DEFAULT));
            dencStr = new String(plainText, "UTF-8");
        } catch (Exception e) {
        }
        return dencStr;
    }

    /**
     * Generate key if it is not existed and add it to the keystore {@code keyStore}
     */
    private static boolean generateKeyIfNecessary(KeyStore keyStore, String keyName, boolean is_key_invalid) {
        try {
            // Short-circuit: a key is generated only when the alias is absent.
            if (keyStore.containsAlias(keyName) || generateKey(keyName, is_key_invalid)) {
                return true;
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Generate key and add it to the Android keystore
     */
    private static boolean generateKey(String keyName, boolean is_key_invalid) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
            // Branches differ only on API 24+, where new biometric enrollment also invalidates the
            // key. That applies only when user authentication is required, and afterwards cipher
            // init with the key fails until it is deleted and recreated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                        keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(is_key_invalid)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setInvalidatedByBiometricEnrollment(true)
                        .build();
                keyGenerator.init(keyGenParameterSpec);
            } else {
                keyGenerator.init(new KeyGenParameterSpec.Builder(
                        keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(is_key_invalid)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
            }
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isKeystoreContainAlias(String keyName) throws Exception {
        KeyStore keyStore = loadKeyStore();
        try {
            return keyStore.containsAlias(keyName);
        } catch (KeyStoreException e) {
            e.printStackTrace();
            // Logs the exception and rethrows it so the caller still sees the failure.
            throw e;
        }
    }

    public static void deleteKey(String keyName) throws Exception {
        KeyStore keyStore = loadKeyStore();
        try {
            keyStore.deleteEntry(keyName);
        } catch (KeyStoreException e) {
            e.printStackTrace();
            // Logs the exception and rethrows it so the caller still sees the failure.
            throw e;
        }
    }
}

/*
 * Persists settings in a private SharedPreferences file: strings, ints and longs are stored with
 * both entry name and value encrypted, while booleans use plain names and values. Every numeric
 * put goes through putString, which encrypts the value with encrypt and the name with toKey. Each
 * get rebuilds the same encrypted name, reads the stored Base64 text and passes it to decrypt.
 * Lookups work only because encryption is deterministic: the key comes from the static field and
 * the IV from a fixed 16-character literal, so one name always gives one stored name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vn.fenbeno.utils.HidingUtil;

/**
 * Wrapper for Android's {@link SharedPreferences} that stores string, int and long values
 * AES-encrypted under encrypted keys. Boolean values are stored as plain entries.
 */
public class SecurePreferences {
    /**
     * Key text loaded once per class load; its UTF-8 bytes must be 16, 24 or 32 long, or every
     * encrypt and decrypt call fails and returns null.
     */
    private static final String key;
    /**
     * CBC pair set up by initCiphers with one shared key and IV, one cipher per direction.
     */
    private final Cipher writer;
    private final Cipher reader;
    /**
     * ECB cipher under the same derived key; ECB takes no IV, so initCiphers passes none.
     */
    private final Cipher keyWriter;
    static {
        HidingUtil hidingUtil = new HidingUtil();
        key = hidingUtil.getAESKey();
    }
    private final SharedPreferences preferences;
    private Context mContext;
    
    /**
     * Ciphers are built and initialised before the preferences file is opened, so a crypto failure
     * aborts construction; a security, encoding or null-pointer error during setup is rethrown as
     * SecurePreferencesException.
     */
    public SecurePreferences(Context context, String preferencesName) throws SecurePreferencesException {
        mContext = context;
        try {
            writer = Cipher.getInstance("AES/CBC/PKCS5Padding");
            reader = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keyWriter = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers();
            // A null context falls back to the application context from CustomApplication.
            if (context == null) {
               context = CustomApplication.getApplication().getApplicationContext();
            }
            preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        } catch (GeneralSecurityException | UnsupportedEncodingException | NullPointerException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Maps an entry name to its stored name by encrypting it, so get methods find what put methods
     * wrote. encrypt catches its own exceptions and returns null, so a failed encryption yields
     * null here, not the empty string.
     */
    private String toKey(String key) {
        try {
           return encrypt(key);
        }
        catch (Exception exception) {
            return "";
        }

    }

    /**
     * SHA-256 always gives 32 bytes, the AES-256 key length, whatever the input length.
     */
    protected byte[] createKeyBytes(final String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        return md.digest(key.getBytes("UTF-8"));
    }

    /**
     * Reverses encrypt: Base64-decodes, decrypts with AES/CBC under the static key and fixed IV,
     * and decodes bytes with the platform charset, matching getBytes() in encrypt. Malformed
     * Base64, a wrong key or bad padding prints a stack trace and returns null.
     */
    public String decrypt(final String codename) {
        try {
            final IvParameterSpec iv = new IvParameterSpec("vn.fenbeno.media".getBytes("UTF-8"));
            final SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            final byte[] decrypted = cipher.doFinal(Base64.decode(codename, Base64.DEFAULT));
            return new String(decrypted);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: a 5-byte value pads to one 16-byte block, which Base64 encodes to 24 characters,
     * and Base64.DEFAULT adds a trailing line break. Equal inputs give equal outputs. Any failure,
     * including a null input, returns null.
     */
    public String encrypt(final String codeame) {
        try {
            final IvParameterSpec iv = new IvParameterSpec("vn.fenbeno.media".getBytes("UTF-8"));
            final SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            final byte[] encrypted = cipher.doFinal((codeame.getBytes()));
            return Base64.encodeToString(encrypted,  Base64.DEFAULT);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the plain name, pairing with putBoolean; an absent entry gives false.
     */
    public boolean getBoolean(String key) {
        if(this.preferences.contains(key)){
            return this.preferences.getBoolean(key, false);
        }else{
            return false;
        }
    }

    /**
     * Returns -1 when the entry is absent or decrypts to null; stored text that is not a decimal
     * int makes parseInt throw NumberFormatException.
     */
    public int getInt(String key){
        int val = -1;
        if(this.preferences.contains(toKey(key))){
            String id = decrypt(this.preferences.getString(toKey(key), ""));
            if (id != null){
                val = Integer.parseInt(id);
            }
        }
        return val;
    }

    /**
     * Copies the first block-size bytes (16 for AES) of the literal, which has exactly 16
     * characters.
     */
    protected IvParameterSpec getIv() {
        final byte[] iv = new byte[writer.getBlockSize()];
        System.arraycopy("vn.fenbeno.media".getBytes(), 0, iv, 0, writer.getBlockSize());
        return new IvParameterSpec(iv);
    }

    /**
     * Same flow as getInt with Long.valueOf; the boxed default means the result is never null.
     */
    public Long getLong(String key){
        Long val = -1L;
        if(this.preferences.contains(toKey(key))){
            String id = decrypt(this.preferences.getString(toKey(key), ""));
            if (id != null){
                val = Long.valueOf(id);
            }
        }
        return val;
    }

    /**
     * Wraps the 32-byte SHA-256 digest of the given text as the key used by initCiphers.
     */
    protected SecretKeySpec getSecretKey(final String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final byte[] keyBytes = createKeyBytes(key);
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    /**
     * Gives the empty string when no entry exists and null when the stored text cannot be
     * decrypted, so callers must handle both.
     */
    public String getString(String key) throws SecurePreferencesException {
        if(this.preferences.contains(toKey(key))){
            return decrypt(this.preferences.getString(toKey(key), ""));
        }else{
            return "";
        }
    }

    /**
     * getIv reads writer's block size, so the Cipher instances must exist first; writer and reader
     * share key and IV so reader inverts writer.
     */
    protected void initCiphers() throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        final IvParameterSpec ivSpec = getIv();
        final SecretKeySpec secretKey = getSecretKey("fenbeno.vnptmedia.vnpt.com.fenbeno");
        this.writer.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        this.reader.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        keyWriter.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    /**
     * Plain name and value; remove it with removeNotSecureValue.
     */
    public void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }


    /**
     * Stored as encrypted decimal text: 42 is stored as the encryption of "42", which getInt
     * parses back.
     */
    public void putInt(String key, int value) {
        putString(key, Integer.toString(value));
    }

    /**
     * A null value deletes the encrypted entry.
     */
    public void putLong(String key, Long value) {
        if (null == value) {
           this.preferences.edit().remove(toKey(key)).apply();
        } else {
            putString(key, Long.toString( value));
        }
    }

    /**
     * A null value removes the entry under its encrypted name; otherwise name and value are both
     * encrypted and written with apply, which saves asynchronously.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor e;
        
        if (null == value) {
            e= this.preferences.edit().remove(toKey(key));
        } else {
            final String encodedValue = encrypt(value);
            e = this.preferences.edit().putString(toKey(key), encodedValue);
        }
        e.apply();
    }

    public void removeNotSecureValue(String key) {
        this.preferences.edit().remove(key).apply();
    }

    /**
     * For entries written by putString, putInt or putLong.
     */
    public void removeValue(String key) {
        this.preferences.edit().remove(toKey(key)).apply();
    }

    /**
     * Unchecked, so callers of the constructor and getString need not catch it.
     */
    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable e) {
            super(e);
        }
    }
}

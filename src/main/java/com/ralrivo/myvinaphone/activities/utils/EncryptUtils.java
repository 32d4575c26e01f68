/*
 * Hashes a string with SHA-256 and returns the digest as lowercase hexadecimal. Each call builds
 * its own MessageDigest, so there is no shared state.
 */
package com.ralrivo.myvinaphone.activities.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * SHA-256 of the UTF-8 bytes of the text, as lowercase hex.
     */
    public static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff makes each signed byte 0 to 255, so -1 prints as "ff". %02x
                // pads to two digits, so the 32-byte digest always gives 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on Java platforms, so the checked exception is
            // rethrown unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }
}

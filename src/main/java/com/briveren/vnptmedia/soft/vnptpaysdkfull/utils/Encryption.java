/*
 * Turns a Base64 string into UTF-8 text, with no key or cipher step. Any exception while decoding
 * leaves the result as an empty string.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Encryption {

    public static String decryp(String input) {
        String output = "";
        try {
            byte[] decode = Base64.decode(input, Base64.DEFAULT);
            output = new String(decode, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Turns Vietnamese text into its unaccented form ("Nguyễn Văn Đức" gives "Nguyen Van Duc"), for
 * searches that ignore accents and for names sent to banks that take plain ASCII.
 */
public class Unicode2Nosign {

    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Removes the tone and vowel marks and maps đ/Đ to d/D; everything else is kept as it is.
     * A null input gives "".
     */
    public static String convert(String s) {
        if (s == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        return COMBINING_MARKS.matcher(decomposed).replaceAll("")
                .replace('đ', 'd').replace('Đ', 'D');
    }
}

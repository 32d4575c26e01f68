/*
 * Joins two strings and colours the second part with primary_500 and makes it bold, from its first
 * occurrence to the end.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TextUntil {
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, String fistText, String text) {
        String fullText = (fistText + text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.primary_500));

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // indexOf finds the first match, which may lie inside fistText, e.g. "ab" + "b" gives
        // "abb", index 1, so "bb" is styled, and an empty text gives index 0, styling everything.
        int indexTextSearch = fullText.indexOf(text);
        // Inclusive on both ends, so text later inserted at either edge also takes the style.
        spannableStringBuilder.setSpan(foregroundColorSpan, indexTextSearch, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, indexTextSearch, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

}

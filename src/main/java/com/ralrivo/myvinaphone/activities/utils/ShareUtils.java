package com.ralrivo.myvinaphone.activities.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens the system share chooser with the text as plain-text content.
     */
    public static void initShareOther(Context context, String content) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, null));
    }
}

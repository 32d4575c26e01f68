// Stand-in for tamir7 Contacts (com.github.tamir7.contacts:contacts), which no registry here serves.
package com.github.tamir7.contacts;

import android.content.Context;

/** Entry point: initialize once with a Context, then build queries over the phone's contacts. */
public final class Contacts {
    private static Context context;

    private Contacts() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** A new query over all contacts; initialize must have been called. */
    public static Query getQuery() {
        if (context == null) throw new IllegalStateException("Contacts library not initialized");
        return new Query(context);
    }
}

/*
 * Wraps android.util.Log so each line carries a fixed prefix and a LogCategory, with debug output
 * switched on only for the DEV server type. The d overloads check the flag on each call, the e
 * overloads never do, and the Throwable variants add the file, method and line of the exception's
 * top stack frame.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.util.Log;

/**
 * Log wrapper that prefixes "[FENBENO] [category]". Debug logs are written only when debuggable;
 * error logs are always written.
 */
public class PLog {
    private static boolean sIsDebuggable = false;

    static {
        // Runs once when PLog first loads; any server type other than DEV turns debug logging off,
        // and setIsDebuggable can still change it later.
        Utility.ServerType serverType = Utility.getTestServerCode();
        switch(serverType) {
            case DEV:
                setIsDebuggable(true);
                break;
            default:
                setIsDebuggable(false);
                break;
        }
    }

    public enum LogCategory {
        SERVER,
        NETWORK,
        UI,
        SSO_AUTH,
        SNS_AUTH,
        COMMON,
        IO,
        CACHE,
        OBSERVER
    };

    private static String getMessage(String msg) {
        // Null becomes an empty string so the log shows nothing rather than the text null.
        String message = (msg == null ? "" : msg);

        return  message;
    }

    public static void d(String tag, LogCategory logCategory, String msg) {
        if (isDebuggable()) {
            // There is no space after the category. For example, category UI with message "x"
            // gives "[FENBENO] [UI]x".
            msg = String.format("[FENBENO] [%s]%s", logCategory.toString(), getMessage(msg));
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, LogCategory logCategory, String msg, Throwable t) {
        if (isDebuggable()) {


            // Reads frame 0 of t, so t must be non-null with a non-empty stack trace, or this call
            // itself throws.
            msg = String.format("[FENBENO] [%s][%s][%s][%s] [%s] [%s]", logCategory.toString(),
                    t.getStackTrace()[0].getFileName(), t.getStackTrace()[0].getMethodName(), t.getStackTrace()[0].getLineNumber(),
                    getMessage(msg), t.toString());
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, LogCategory logCategory, String msg) {
        msg = String.format("[FENBENO] [%s]%s", logCategory.toString(), getMessage(msg));
        Log.e(tag, msg);
    }

    public static void e(String tag, LogCategory logCategory, String msg, Throwable t) {

        msg = String.format("[FENBENO] [%s][%s][%s][%s] [%s] [%s]", logCategory.toString(),
                t.getStackTrace()[0].getFileName(), t.getStackTrace()[0].getMethodName(), t.getStackTrace()[0].getLineNumber(),
                getMessage(msg), t.toString());
        Log.e(tag, msg);
    }

    @Deprecated
    public static void e(String tag, String msg) {
        // Logs the message as given, without the prefix or category.
        Log.e(tag, getMessage(msg));
    }

    public static boolean isDebuggable() {
        return sIsDebuggable;
    }

    public static void setIsDebuggable(boolean sIsDebuggable) {
        PLog.sIsDebuggable = sIsDebuggable;
    }
}

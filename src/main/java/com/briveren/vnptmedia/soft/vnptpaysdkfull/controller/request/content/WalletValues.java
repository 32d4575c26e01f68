/*
 * Collects named string values in a map and renders them as CRLF-terminated lines, reported as
 * form URL-encoded UTF-8. put adds or replaces a value and returns this for chaining;
 * getContentBody writes a leading blank line, then for each String value its name, a double quote,
 * a blank line and the value. Entry order follows HashMap iteration.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class WalletValues implements IRequestValueForm {
    /**
     * Typed Object, but only String entries are written; getFormValues returns this map itself, so
     * non-String values added through it are skipped in the body.
     */
    private final Map<String, Object> mFormValues;

    public WalletValues() {
        mFormValues = new HashMap<>();
    }

    /**
     * For name amount and value 100 this writes amount" then CRLF, an empty CRLF line, then 100
     * and CRLF.
     */
    private void writeFormField(PrintWriter writer, String name, String value) {
        //Write field name
        writer.append(name).println('"');

        //Write content
        writer.println();
        writer.println(value);
    }

    @Override
    public byte[] getContentBody(Context context) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The nested PrintWriter below, so every println ends with CRLF.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, "utf-8"));

        //Write parameters
        writer.println();
        for (Map.Entry<String, Object> entry : mFormValues.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                writeFormField(writer, entry.getKey(), (String) value);
            }
        }

        //Finish
        writer.flush();
        // Close flushes the writer chain; ByteArrayOutputStream still returns its bytes after
        // being closed.
        writer.close();

        return output.toByteArray();
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_APPLICATION_URL_ENCODED;
    }

    public Map<String, Object> getFormValues() {
        return mFormValues;
    }

    public WalletValues put(String name, String value) {
        mFormValues.put(name, value);
        return this;
    }

    /**
     * PrintWriter that ends every line with CRLF.
     */
    public static class PrintWriter extends java.io.PrintWriter {

        public PrintWriter(OutputStreamWriter out) {
            super(out);
        }

        /**
         * Adds CR before the line separator written by super.println; on Android, where that
         * separator is LF, each line ends in CRLF. println(String) in java.io.PrintWriter calls
         * println(), so it gets the CR too.
         */
        @Override
        public void println() {
            append('\r');
            super.println();
        }
    }

    private static final String CONTENT_TYPE_APPLICATION_URL_ENCODED = String
            .format("application/x-www-form-urlencoded; charset=%s",
                    "utf-8");
}

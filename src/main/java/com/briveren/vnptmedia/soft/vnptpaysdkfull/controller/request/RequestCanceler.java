/*
 * Receives the HTTP connection and the background AsyncTask of one request through two setters;
 * RequestResolver hands over each connection right after opening it when a canceler is given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.os.AsyncTask;

import java.net.HttpURLConnection;

public class RequestCanceler {
    private static final Object lockTask = new Object();
    private static final Object lockConnection = new Object();

    public void setConnection(HttpURLConnection mConnection) {
        throw null;
    }

    public void setTask(AsyncTask<?, ?, ?> mTask) {
        throw null;
    }
}

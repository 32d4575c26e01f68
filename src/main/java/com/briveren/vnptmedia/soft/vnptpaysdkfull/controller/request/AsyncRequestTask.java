package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.RequestValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Helper class to perform a network query asynchronously.
 */
public class AsyncRequestTask {

    /**
     * Log tag shared by the worker task, which is a static nested class and so cannot use an
     * instance field.
     */
    static final String TAG = "AsyncRequestTask";

    //==========================================================================
    // Fields
    //==========================================================================
    private final boolean mIsCached;
    private Url mUrl;


    /**
     * Callback interface for when a request is complete.  onRequest complete
     * is guaranteed to be called in the UI thread.
     */
    public interface OnRequestCompleteListener {
        /**
         * The token and url are echoed back unchanged from the RequestArgs, so one listener can
         * tell apart several requests in flight. The response may be null.
         */
        void onRequestComplete(int token, Url uri, Response response);
    }

    //==========================================================================
    // The key contains arguments for the request.
    //==========================================================================
    static class RequestArgs {

        // token to identify the request
        int token;

        /**
         * The same Url is handed back to the listener as the uri argument.
         */
        Url url;

        /**
         * 0 = request, 1 = insert, 2 = update. Any other value makes the worker throw an
         * IOException, and the listener then receives a null response.
         */
        int method;

        // the request form
        private RequestValues values;

        // callback when a request is complete
        OnRequestCompleteListener listener;

        // canceler is set when there's eventual cancel
        private RequestCanceler canceler;
    }

    //==========================================================================
    // A container object for all of the data we want to pass from the worker
    // thread to the UI thread.
    //==========================================================================
    static class Result {

        /**
         * Carrying the args through the Result lets onPostExecute reach the listener, token and
         * url without keeping state on the task.
         */
        final RequestArgs args;

        final Response response;

        public Result(RequestArgs args, Response response) {
            this.args = args;
            this.response = response;
        }
    }

    //==========================================================================
    // Resolver used by every request of this task.
    //==========================================================================
    private final RequestResolver mRequestResolver;

    /**
     * @param context used to access the RequestResolver singleton
     */
    public AsyncRequestTask(Context context, boolean mIsCached) {
        // Every request made through this instance goes through the same resolver.
        mRequestResolver = RequestResolver.getInstance(context);
        this.mIsCached = mIsCached;
    }

    //==========================================================================
    // Performs the asynchronous request.
    //==========================================================================
    private static class WorkerAsyncTask extends AsyncTask<RequestArgs, Void, Result> {

        /**
         * The query and token flag are per-task constructor arguments, not RequestArgs fields,
         * because the resolver takes them as separate parameters.
         */
        private final RequestResolver mResolver;
        private String mQuery;
        private boolean mNeedAccessToken;

        public WorkerAsyncTask(RequestResolver resolver, String query, boolean needAccessToken) {
            mResolver = resolver;
            mQuery = query;
            mNeedAccessToken = needAccessToken;
        }

        @Override
        protected Result doInBackground(RequestArgs... requestArgs) {
            // Only the first argument is used. doRequest always executes the task with exactly one
            // RequestArgs.
            return doInBackgroundTask(mResolver, requestArgs[0], mQuery, mNeedAccessToken);
        }

        @Override
        protected void onPostExecute(Result result) {
            // AsyncTask runs this on the UI thread, which is what makes the listener contract
            // hold.
            super.onPostExecute(result);
            Response response = result.response;
            RequestArgs requestArgs = result.args;

            OnRequestCompleteListener callback = requestArgs.listener;
            // Without a listener the result is dropped after logging; nothing else reacts to it.
            if (callback == null) {
                Log.e(TAG, " NETWORK - OnRequestCompleteListener is null !! ");
                return;
            }

            // A null or empty response is still delivered to the listener. This branch only adds
            // the log line, so callers must handle a null response.
            if (response == null || response.toString().isEmpty()) {
                Log.e(TAG, " SERVER - There's no response !! " + response);
                callback.onRequestComplete(requestArgs.token, requestArgs.url,
                        response);
                return;
            }

            callback.onRequestComplete(requestArgs.token, requestArgs.url,
                    response);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    //==========================================================================
    // Static utility methods
    //==========================================================================

    /**
     * Resolve a RequestArgs on a background thread and get a Result.
     *
     * @param resolver    the RequestResolver that resolves this request
     * @param requestArgs the Request
     * @param query       the query string of the uri
     * @param needAccessToken   indicates if we need access token for the request
     * @return a Result that has both the RequestArgs and the Response used
     * to resolve this
     */
    private static Result doInBackgroundTask(RequestResolver resolver, RequestArgs requestArgs, String query, boolean needAccessToken) {
        // Only IOExceptions are caught here. A socket timeout or refused connection becomes a
        // Response with a fixed code and message, so the listener can show it. Any other
        // IOException, including an unknown method, yields a null response.
        Result result;
        Response response;
        try {
            response = doInBackgroundTaskResponse(resolver, requestArgs, query, needAccessToken);
        } catch (IOException e) {
            Log.e(TAG, " NETWORK " + e.getMessage(), e);
            response = null;
            // SocketTimeoutException and ConnectException do not extend each other, so the order
            // of these two checks does not change the outcome.
            if(e instanceof SocketTimeoutException) {
                response = new Response(
                        "SOCKET_TIME_OUT_EXCEPTION",
                        null,
                        "Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i Internet.\nVui l\u00f2ng ki\u1ec3m tra k\u1ebft n\u1ed1i c\u1ee7a b\u1ea1n v\u00e0 th\u1eed l\u1ea1i!", /* The detailed message */
                        "", "");
            } else if(e instanceof ConnectException) {
                response = new Response(
                        "CONNECTION_REFUSED",
                        null,
                        "H\u1ec7 th\u1ed1ng \u0111ang b\u1ea3o tr\u00ec. Vui l\u00f2ng quay l\u1ea1i sau. Xin c\u1ea3m \u01a1n!", /* The detailed message */
                        "", "");
            }
        }
        result = new Result(requestArgs, response);
        return result;
    }

    /**
     * Resolve and Http request to get a Response.
     *
     * @param resolver    the RequestResolver that resolves this request
     * @param requestArgs the Request arguments
     * @return the Response
     */
    private static Response doInBackgroundTaskResponse(RequestResolver resolver, RequestArgs requestArgs, String query, boolean needAccessToken) throws IOException {
        Response response;
        int method = requestArgs.method;
        // Each method code maps to one resolver call. Only insert and update send the values and
        // the access-token flag; request sends neither.
        switch (method) {
            // request
            case 0:
                response = resolver.request(requestArgs.url, requestArgs.canceler, query);
                break;
            // insert
            case 1:
                response = resolver.insert(requestArgs.url, requestArgs.values,
                        requestArgs.canceler, query, needAccessToken);
                break;
            // update
            case 2:
                response = resolver.update(requestArgs.url, requestArgs.values,
                        requestArgs.canceler, query, needAccessToken);
                break;
            // Any other cases: Unknown request
            default:
                // An IOException here leads to a null response, not a crash, because
                // doInBackgroundTask catches it.
                throw new IOException("Unknown request");
        }
        return response;
    }

    //==========================================================================
    // public API
    //==========================================================================

    /**
     * @param token        token to identify the request handled by the client code
     * @param uri          Url to query
     * @param method       0 = request, 1 = insert, 2 = update
     * @param values       the {@link RequestValues} for the URL
     * @param listener     the {@link OnRequestCompleteListener} to callback
     * @param canceler     the {@link RequestCanceler} indicating the controller of
     *                     current request
     * @param query        is {@code String} type of value
     * @param needAccessToken   indicates if we need access token for the request
     */
    private void doRequest(int token, Url uri, int method, RequestValues values,
                           OnRequestCompleteListener listener,
                           RequestCanceler canceler,
                           String query,
                           boolean needAccessToken) {
        // A fresh RequestArgs is built for every call, so concurrent requests never share mutable
        // arguments.
        RequestArgs requestArgs = new RequestArgs();
        requestArgs.token = token;
        requestArgs.url = uri;
        mUrl = uri;
        requestArgs.method = method;
        requestArgs.values = values;
        requestArgs.listener = listener;
        requestArgs.canceler = canceler;

        // Runs on NetworkUtil.THREAD_POOL_EXECUTOR instead of AsyncTask's default serial executor.
        AsyncTask<RequestArgs, Void, Result> task = new WorkerAsyncTask(mRequestResolver, query, needAccessToken)
                .executeOnExecutor(NetworkUtil.THREAD_POOL_EXECUTOR, requestArgs);

        // The canceler gets the task only after execution has started. Before this line it has no
        // task to act on.
        if (requestArgs.canceler != null) {
            requestArgs.canceler.setTask(task);
        }
    }

    /**
     * @param token    token to identify the request handled by the client code
     * @param uri      {@link Url} to query
     * @param method   0 = request, 1 = insert, 2 = update
     * @param values   the {@link RequestValues} for the URL
     * @param listener the {@link OnRequestCompleteListener} to callback
     * @param query    is {@code String} type of value
     * @param needAccessToken   indicates if we need access token for the request
     */
    private void doRequest(int token, Url uri, int method, RequestValues values,
                           OnRequestCompleteListener listener,
                           String query,
                           boolean needAccessToken) {

        // Same as the full overload with no canceler, so a request started this way has nothing to
        // cancel it.
        doRequest(token, uri, method, values, listener, null, query, needAccessToken);
    }

    /**
     * @param token    token to identify the request handled by the client code
     * @param uri      {@link Url} to query
     * @param values   the {@link RequestValues} for the URL
     * @param listener the {@link OnRequestCompleteListener} to callback
     * @param query    is {@code String} type of value
     * @param needAccessToken   indicates if we need access token for the request
     */
    public void startInsert(int token, Url uri, RequestValues values,
                            OnRequestCompleteListener listener,
                            String query,
                            boolean needAccessToken) {
        // Method 1 selects resolver.insert in doInBackgroundTaskResponse.
        doRequest(token, uri, 1, values, listener, query, needAccessToken);
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.AsyncRequestTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.RequestValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BaseController implements AsyncRequestTask.OnRequestCompleteListener {
    /**
     * Controller status
     */
    public enum Error {
        NETWORK_NOT_AVAILABLE,
        CONNECTION_NOT_AVAILABLE,
        INVALID_RESPONSE,
        REQUEST_NOT_SUPPORTED
    }

    private static final String TAG = BaseController.class.getSimpleName();
    protected WeakReference<Context> mContext;
    private RequestListener mListener;
    protected AsyncRequestTask mRequestTask;
    private String mId;
    private JSONObject mResponseObject;

    /**
     * The {@link RequestListener} will be called the information when the request data completed
     */
    public static interface RequestListener {
        /**
         * Do something when success
         *
         * @param requestCode
         * @param regionUrl
         * @param response
         */
        void onComplete(int requestCode, Url regionUrl, Response response);

        /**
         * Do something when failed
         *
         * @param requestCode
         * @param error
         */
        void onError(int requestCode, Error error, Response response);
    }

    /**
     * <p>
     * Constructor
     * </p>
     *
     * @param context
     */
    public BaseController(Context context) {
        this(context, null, true);
    }

    /**
     * <p>
     * Constructor
     * </p>
     *
     * @param context
     * @param id
     * @param isGetData
     */
    public BaseController(Context context, String id, boolean isGetData) {
        this.mContext = new WeakReference<>(context);
        if (context == null) {
            this.mRequestTask = null;
        } else {
            this.mRequestTask = new AsyncRequestTask(context, isGetData);
        }
        this.mId = id;
    }

    /**
     * <p>
     * Check current state of login
     * </p>
     *
     * @return whether login or not
     */
    public boolean checkLogin() {
        Context context = mContext.get();
        return true;
    }

    /**
     * <p>
     * Get context
     * </p>
     *
     * @return Context
     */
    public Context getContext() {
        return this.mContext.get();
    }

    /**
     * Check the response from Server is processed good
     *
     * @param regionUrl
     * @param response
     */
    @Override
    public void onRequestComplete(int requestCode, Url regionUrl, Response response) {
        if (mListener == null) {
            Log.e(TAG, "COMMON, onRequestComplete() > listener is null !!!");
            return;
        }
        Context context = mContext.get();
        if (response == null) {
            this.mResponseObject = null;
            Log.e(TAG, "COMMON, Response is null !!!");
            mListener.onError(requestCode, Error.CONNECTION_NOT_AVAILABLE, null);
        } else {
            this.mResponseObject = response.getResponse();
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (response.getErrorCode() != null
                        && "113"
                        .equals(response.getErrorCode())) {
                    if (!activity.isFinishing()) {
                        Log.e(TAG, "COMMON, Access token is expired!!! showing an error dialog ... ");
                    } else {
                        Log.e(TAG, "COMMON, Access token is expired, but activity is finishing ... ");
                    }
                }
            }
            if (response.isSuccess()) {
                mListener.onComplete(requestCode, regionUrl, response);
            } else {
                mListener.onError(requestCode, Error.INVALID_RESPONSE, response);
            }
        }
    }

    /**
     * <p>
     * This method will set the {@link RequestListener} to catch the result of the request.
     * </p>
     *
     * @param listener object that implement {@link RequestListener}
     */
    public void setRequestListener(RequestListener listener) {
        this.mListener = listener;
    }

    /**
     * <p>
     * this method will check the pre-request designed to login, then call the start method to continue
     * </p>
     *
     * @param url
     * @param requestCode
     */
    public final void startInsert(int requestCode, Url url, final RequestValues fv, String path, boolean isCheckSession) {
        if (checkLogin()) {
            if (mRequestTask != null) {
                mRequestTask.startInsert(requestCode, url, fv, this, path, isCheckSession);
            }
        }
    }

}

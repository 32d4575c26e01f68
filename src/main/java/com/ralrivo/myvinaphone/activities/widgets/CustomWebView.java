/*
 * Installs its own WebViewClient, WebChromeClient and DownloadListener in init and turns the
 * public setters into plain field stores, so the caller's clients sit behind these wrappers. Page
 * callbacks first notify the Listener and then forward to the caller's client; the remaining
 * callbacks only forward. File selection takes two steps: onShowFileChooser keeps the page's
 * callback and starts the picker from the weakly held activity, and the activity must then pass
 * its result to onActivityResult, which answers the callback and clears it.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * WebView that reports page events to a Listener, keeps the clients the caller sets (they still
 * receive every callback) and lets pages pick a file: the chooser is started from the activity
 * given to setListener and its result comes back through onActivityResult.
 */
public class CustomWebView extends WebView {

    /**
     * Receives page events. Its shouldOverrideUrlLoading is only a notice; whether loading is
     * overridden is decided by the caller's WebViewClient.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void shouldOverrideUrlLoading(WebView view, String url);
    }

    /**
     * Marks the picker's result; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Held weakly so a view that outlives its activity does not keep it alive; once the activity
     * is collected, the file chooser is refused.
     */
    private WeakReference<Activity> mActivity;
    private Listener mListener;
    /**
     * The caller's clients, stored by the overridden setters. While one is null, the wrappers fall
     * back to base behaviour or do nothing.
     */
    private WebViewClient mCustomWebViewClient;
    private WebChromeClient mCustomWebChromeClient;
    /**
     * The page's pending callback from onShowFileChooser. At most one is kept; a new request
     * answers the old one with null first.
     */
    private ValueCallback<Uri[]> mFileUploadCallback;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Either argument may be null. Without an activity pages cannot pick files; without a listener
     * only the caller's clients are called.
     */
    public void setListener(Activity activity, Listener listener) {
        mActivity = activity == null ? null : new WeakReference<>(activity);
        mListener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Does not replace the installed wrapper; the wrapper calls this client instead.
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    /**
     * Delivers the result of the file chooser to the page that asked for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || mFileUploadCallback == null) {
            return;
        }
        // A cancelled picker or a missing intent answers the page with null. The callback is
        // cleared afterwards, so a later result with the same code is ignored.
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        }
        mFileUploadCallback.onReceiveValue(result);
        mFileUploadCallback = null;
    }

    /**
     * Detaches the view from its parent and frees it; it is not usable afterwards.
     */
    public void onDestroy() {
        // destroy expects the view to be out of the view hierarchy, so the view is detached first.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    private void init() {
        // Goes through super because the public setter of this class only stores the client.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(url);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageFinished(view, url);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mListener != null) {
                    mListener.shouldOverrideUrlLoading(view, url);
                }
                // Returns false when no caller client is set, so the WebView loads the URL itself.
                return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (mListener != null) {
                    // Same as the string form, except the Listener gets the URL taken from the
                    // request.
                    mListener.shouldOverrideUrlLoading(view, request.getUrl().toString());
                }
                return mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onLoadResource(view, url);
                } else {
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Without a caller client, the base WebViewClient behaviour applies.
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedSslError(view, handler, error);
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (mCustomWebViewClient != null) {
                    return mCustomWebViewClient.shouldInterceptRequest(view, request);
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only progress, title and file chooser are handled; the caller's chrome client
                // receives no other callbacks.
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Activity activity = mActivity == null ? null : mActivity.get();
                if (activity == null) {
                    // Returning false tells the WebView that no chooser was shown, since there is
                    // no activity to start it from.
                    return false;
                }
                if (mFileUploadCallback != null) {
                    // An earlier unanswered request is answered with null first, because the
                    // WebView expects every callback to receive a value.
                    mFileUploadCallback.onReceiveValue(null);
                }
                mFileUploadCallback = filePathCallback;
                // The result arrives in the activity's onActivityResult, which must pass it on to
                // this view's onActivityResult.
                activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Nothing is downloaded here, and without a listener the request is dropped. The
                // filename is guessed from the URL, the Content-Disposition and the MIME type.
                if (mListener != null) {
                    String suggestedFilename = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimetype);
                    mListener.onDownloadRequested(url, suggestedFilename, mimetype, contentLength,
                            contentDisposition, userAgent);
                }
            }
        });
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.IRequestValueForm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.RequestValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

/**
 * Java Class which contains:
 * - the URL to request;
 * - the HTTP method;
 * - the payload.
 */

public class Request {


    /**
     * The values are converted and the url parsed here, so a bad url fails at construction with
     * MalformedURLException.
     */
    public Request(Url uri,
                   HttpMethod method,
                   RequestValues values)
            throws MalformedURLException, JSONException {
        // Null values give a null form, so getValues can return null.
        mValues = (values == null) ? null : values.toRequestValueForm();
        // The Url is parsed from its toString form.
        mUrl = new URL(uri.toString());
        mMethod = method;
    }

    //==========================================================================
    // Methods
    //==========================================================================

    /**
     * @return the HTTP request method
     */
    public HttpMethod getMethod() {
        return mMethod;

    }

    /**
     * @return return the {@link URL} of the request
     */
    public URL getUrl() {
        return mUrl;
    }

    /**
     * @return the form of the fields to upload
     */
    public IRequestValueForm getValues() {
        // Null when the request was built without values.
        return mValues;
    }

    /**
     * Only these four methods can be represented.
     */
    public enum HttpMethod {
        POST,
        GET,
        PUT,
        DELETE
    }

    //==========================================================================
    // Fields
    //==========================================================================

    private final IRequestValueForm mValues;
    private final URL mUrl;
    private final HttpMethod mMethod;

}

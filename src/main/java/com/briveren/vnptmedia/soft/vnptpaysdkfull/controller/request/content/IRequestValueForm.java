/*
 * Contract for a request body: the bytes to send, built with a Context, and the content type
 * describing them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content;

import android.content.Context;

import java.io.IOException;

public interface IRequestValueForm {
    byte[] getContentBody(Context context) throws IOException;
    String getContentType();
}

/*
 * Contract for values that give a query string for a given form and convert into an
 * IRequestValueForm, which may throw JSONException.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content;

import org.json.JSONException;

public interface RequestValues {
    String getQuery(IRequestValueForm requestValueForm);
    IRequestValueForm toRequestValueForm() throws JSONException;
}

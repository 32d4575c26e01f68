/*
 * Typed header strings plus an untyped Gson JsonObject payload kept for later parsing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import com.google.gson.JsonObject;

public class NotificationRawDataBig {

    public String typeCode;
    public String system;
    public JsonObject data;

}

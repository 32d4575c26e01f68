/*
 * Public-field holder pairing start and end time strings with a CheckCodeResponseData payload.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponseData;

public class NotificationRawData {

    public String startTime;
    public String endTime;
    public CheckCodeResponseData data;

}

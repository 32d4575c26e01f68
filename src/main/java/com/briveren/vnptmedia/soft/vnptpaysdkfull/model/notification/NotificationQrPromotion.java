/*
 * Holds a single public stepCode string, which is null until something assigns it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

public class NotificationQrPromotion {

    public String stepCode;

}

/*
 * Holds a single public stepCode string, the same shape as NotificationQrPromotion.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

public class NotificationWallet {

    public String stepCode;
}

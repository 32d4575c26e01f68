/*
 * Empty interface used as the type of SmsReceiver's static listener slot.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.sms;

public interface SmsListener {

}

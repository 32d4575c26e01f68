/*
 * Two public boolean flags, both false when the object is newly constructed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

public class NotificationObject {

    public boolean isGoToIdentified;
    public boolean isGoToCashinIntroduce;

}

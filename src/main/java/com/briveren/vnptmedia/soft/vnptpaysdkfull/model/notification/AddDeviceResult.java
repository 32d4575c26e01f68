/*
 * Public-field holder for one device record: ids, app token and type, phone number, status and two
 * Date timestamps.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.util.Date;

public class AddDeviceResult {

    public String id;
    public String appToken;
    public String deviceId;
    public String appType;
    public String phoneNumber;
    public String status;
    public Date createdDate;
    public Date modifiedDate;

}

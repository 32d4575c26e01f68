/*
 * Serializable public-field record of ids for a service, provider, province, customer and inquiry,
 * plus an options string.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import java.io.Serializable;

public class NotificationRemind implements Serializable {

    public String options;
    public String serviceId;
    public String serviceProviderId;
    public String provinceId;
    public String customerId;
    public String inquireId;

}

/*
 * Groups a provider's code, name, logo, version, status and bill as public strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

public class ProviderItem {

    public String code;
    public String name;
    public String logo;
    public String version;
    public String status;
    public String bill;
}

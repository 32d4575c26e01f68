/*
 * Pairs a ConfigServiceResponse with a result string in two public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class ConfigServiceResponseRaw implements Serializable {
    public ConfigServiceResponse response;
    public String result;

}

/*
 * Wraps one list of ServiceDetail entries. The getter returns, and the setter stores, the same
 * list reference, never a copy.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailConfig implements Serializable
{
    private List<ServiceDetail> config;

    public List<ServiceDetail> getConfig()
    {
        return this.config;
    }

    public void setConfig(List<ServiceDetail> config)
    {
        this.config = config;
    }
}

/*
 * Groups a named list of ServiceConfig entries under a long group id and an int priority. All of
 * them are set through setters and start as null or 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

public class ServiceGroup implements Serializable
{
    private List<ServiceConfig> listService;
    private String name;
    private int priority;
    private long serviceGroupId;

    /**
     * Returns the stored list itself, so edits made through it change this group. It is null until
     * setListService is called.
     */
    public List<ServiceConfig> getListService()
    {
        return listService;
    }

    public String getName()
    {
        return this.name;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public long getServiceGroupId()
    {
        return this.serviceGroupId;
    }

    public void setListService(List<ServiceConfig> listService)
    {
        this.listService = listService;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setServiceGroupId(long serviceGroupId)
    {
        this.serviceGroupId = serviceGroupId;
    }
}

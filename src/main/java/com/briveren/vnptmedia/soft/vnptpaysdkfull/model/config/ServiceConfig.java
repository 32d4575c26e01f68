/*
 * Holds one configured service: its long id, name, code, image link, channel text and config text.
 * It also keeps int ids and priorities for its service group and sub-group, plus its own priority
 * and status. Every value starts at its default (null or 0) and changes only through its setter,
 * with no validation or cross-field checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class ServiceConfig implements Serializable
{
    private String config;
    private long id;
    private String imgUrl;
    /**
     * Kept as a single String; nothing in this class splits or parses it.
     */
    private String listChannel;
    private int priority;
    private String serviceCode;
    /**
     * An int here, whereas ServiceGroup stores its group id as a long. Comparing the two in Java
     * widens this int to a long, which cannot lose precision.
     */
    private int serviceGroupId;
    private String serviceName;
    private int status;
    private int subGroupId;
    private String subGroupName;
    /**
     * Kept apart from priority, so a service carries both its own order value and its sub-group's;
     * this class never compares them.
     */
    private int subGroupPriority;

    public String getConfig()
    {
        return this.config;
    }

    public long getId()
    {
        return this.id;
    }

    public String getImgUrl()
    {
        return this.imgUrl;
    }

    public String getListChannel()
    {
        return this.listChannel;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public String getServiceCode()
    {
        return this.serviceCode;
    }

    public int getServiceGroupId()
    {
        return this.serviceGroupId;
    }

    public String getServiceName()
    {
        return this.serviceName;
    }

    public int getStatus()
    {
        return this.status;
    }

    public int getSubGroupId()
    {
        return this.subGroupId;
    }

    public String getSubGroupName()
    {
        return this.subGroupName;
    }

    public int getSubGroupPriority()
    {
        return this.subGroupPriority;
    }

    public void setConfig(String config)
    {
        this.config = config;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setListChannel(String listChannel)
    {
        this.listChannel = listChannel;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setServiceCode(String serviceCode)
    {
        this.serviceCode = serviceCode;
    }

    public void setServiceGroupId(int serviceGroupId)
    {
        this.serviceGroupId = serviceGroupId;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSubGroupId(int subGroupId)
    {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName)
    {
        this.subGroupName = subGroupName;
    }

    public void setSubGroupPriority(int subGroupPriority)
    {
        this.subGroupPriority = subGroupPriority;
    }
}

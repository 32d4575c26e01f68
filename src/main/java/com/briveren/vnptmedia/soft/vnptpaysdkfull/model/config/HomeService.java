/*
 * Describes one service entry with text fields for name, code, type, config and icon link, a long
 * id, an int drawable id, and int priority and status. It can be built empty and filled through
 * setters, or built from just a name, drawable id and sub-group id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

public class HomeService implements Serializable
{
    private String config;
    private String name;
    private long id;
    private int idDrawable;
    private String linkIcon;
    private int priority;
    private String serviceCode;
    private int status;
    /**
     * The sub-group id is held as a String here, while ServiceConfig keeps its sub-group id as an
     * int, so comparing the two needs a conversion.
     */
    private String subGroupId;
    private String type;

    /**
     * Leaves every field at its default: strings null and numbers 0.
     */
    public HomeService() {

    }

    /**
     * Sets only the name, drawable id and sub-group id. Config, link, code and type stay null, and
     * id, priority and status stay 0.
     */
    public HomeService(String name, int idDrawable, String subGroupId) {
        this.name = name;
        this.idDrawable = idDrawable;
        this.subGroupId = subGroupId;
    }

    public String getConfig()
    {
        return this.config;
    }

    public long getId() {
        return this.id;
    }

    public int getIdDrawable() {
        return idDrawable;
    }

    public String getLinkIcon()
    {
        return this.linkIcon;
    }

    public String getName()
    {
        return this.name;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public String getServiceCode()
    {
        return this.serviceCode;
    }

    public int getStatus()
    {
        return this.status;
    }

    public String getSubGroupId()
    {
        return this.subGroupId;
    }

    public String getType()
    {
        return this.type;
    }

    public void setConfig(String config)
    {
        this.config = config;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdDrawable(int idDrawable) {
        this.idDrawable = idDrawable;
    }

    public void setLinkIcon(String linkIcon)
    {
        this.linkIcon = linkIcon;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setServiceCode(String serviceCode)
    {
        this.serviceCode = serviceCode;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSubGroupId(String subGroupId)
    {
        this.subGroupId = subGroupId;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}

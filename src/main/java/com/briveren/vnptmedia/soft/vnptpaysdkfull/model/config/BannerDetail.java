/*
 * Carries the description of one banner as plain fields: text codes and URLs, a long id, and int
 * size, priority and status values. Each field is read and written through a matching getter and
 * setter, with no checks in between.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/**
 * Implements Serializable and holds only primitives and strings, so a whole instance can go
 * through Java object serialization.
 */
public class BannerDetail implements Serializable
{
    private String bannerCode;
    private String bannerGroup;
    private long bannerId;
    private String contentUrl;
    /**
     * Width and height are plain ints, and nothing here requires them to be positive or checks
     * them against each other.
     */
    private int height;
    private String imgUrl;
    /**
     * Priority is only stored as a number; this class never orders banners by it.
     */
    private int priority;
    private int status;
    private int width;

    public String getBannerCode()
    {
        return this.bannerCode;
    }

    public String getBannerGroup()
    {
        return this.bannerGroup;
    }

    public long getBannerId()
    {
        return this.bannerId;
    }

    public String getContentUrl()
    {
        return this.contentUrl;
    }

    public int getHeight()
    {
        return this.height;
    }

    public String getImgUrl()
    {
        return this.imgUrl;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public int getStatus()
    {
        return this.status;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setBannerCode(String bannerCode)
    {
        this.bannerCode = bannerCode;
    }

    public void setBannerGroup(String bannerGroup)
    {
        this.bannerGroup = bannerGroup;
    }

    public void setBannerId(long bannerId)
    {
        this.bannerId = bannerId;
    }

    public void setContentUrl(String contentUrl)
    {
        this.contentUrl = contentUrl;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }
}

/*
 * Gathers one configuration reply: a version number, an error code and description, a refresh
 * token, and four lists of banners, home services, service groups and voucher configurations.
 * There is no constructor beyond the implicit one, so every field is filled only through its
 * setter. Until then each list stays null and the version stays 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.io.Serializable;
import java.util.List;

public class ConfigServiceResponse implements Serializable
{
    private int configVersion;
    private String errorCode;
    private String errorDescription;
    private List<BannerDetail> listBanner;
    private List<HomeService> listHomeService;
    private List<ServiceGroup> listServiceGroup;
    private List<VoucherConfigDetail> listVoucherConfigDetail;
    private String tokenRefresh;

    public int getConfigVersion()
    {
        return this.configVersion;
    }

    public String getErrorCode()
    {
        return this.errorCode;
    }

    public String getErrorDescription()
    {
        return this.errorDescription;
    }

    /**
     * The list getters hand back the stored reference itself, so adding to or removing from the
     * returned list changes this response. A list that was never set comes back as null.
     */
    public List<BannerDetail> getListBanner()
    {
        return listBanner;
    }

    public List<HomeService> getListHomeService()
    {
        return listHomeService;
    }

    public List<ServiceGroup> getListServiceGroup()
    {
        return listServiceGroup;
    }

    public List<VoucherConfigDetail> getListVoucherConfigDetail() {
        return listVoucherConfigDetail;
    }

    public String getTokenRefresh()
    {
        return tokenRefresh;
    }

    public void setConfigVersion(int configVersion)
    {
        this.configVersion = configVersion;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription)
    {
        this.errorDescription = errorDescription;
    }

    /**
     * The setters keep the caller's list object rather than a copy, so later changes to that list
     * show through the getters.
     */
    public void setListBanner(List<BannerDetail> listBanner)
    {
        this.listBanner = listBanner;
    }

    public void setListHomeService(List<HomeService> listHomeService)
    {
        this.listHomeService = listHomeService;
    }

    public void setListServiceGroup(List<ServiceGroup> listServiceGroup)
    {
        this.listServiceGroup = listServiceGroup;
    }

    public void setListVoucherConfigDetail(List<VoucherConfigDetail> listVoucherConfigDetail) {
        this.listVoucherConfigDetail = listVoucherConfigDetail;
    }

    public void setTokenRefresh(String tokenRefresh)
    {
        this.tokenRefresh = tokenRefresh;
    }
}

/*
 * Bundles what a bus transaction needs in one serializable object: a ReserveInput and a TripInput
 * alongside the user id, wallet id, app info, device id and platform strings. It can be built in
 * one call with the full constructor or filled through setters, and nothing is validated or
 * derived.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BusTransactionDetail implements Serializable {
    private ReserveInput input;
    private TripInput tripInput;

    private String userId;
    /**
     * walletId is a primitive int, so an object built with the no-argument constructor reports 0
     * rather than null until setWalletId is called, and callers cannot tell an unset wallet from
     * wallet 0.
     */
    private int walletId;
    private String appInfo;
    private String deviceId;
    private String platform;

    public BusTransactionDetail() {
    }

    public BusTransactionDetail(ReserveInput input, TripInput tripInput, String userId,
                                int walletId, String appInfo, String deviceId, String platform) {
        this.input = input;
        this.tripInput = tripInput;
        this.userId = userId;
        this.walletId = walletId;
        this.appInfo = appInfo;
        this.deviceId = deviceId;
        this.platform = platform;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ReserveInput getInput() {
        return input;
    }

    public String getPlatform() {
        return platform;
    }

    public TripInput getTripInput() {
        return tripInput;
    }

    public String getUserId() {
        return userId;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInput(ReserveInput input) {
        this.input = input;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTripInput(TripInput tripInput) {
        this.tripInput = tripInput;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }
}

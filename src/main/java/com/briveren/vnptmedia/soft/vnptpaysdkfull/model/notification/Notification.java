/*
 * Bean for one notification record with private fields, getters and setters. Every getter returns
 * its field as stored except getCreatedDate, which turns the date into a String through DateProc.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.util.Date;

public class Notification {

    private String id;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * Has no setter, so code elsewhere can fill it only by writing the field reflectively, as JSON
     * mappers do; callers read it through getCreatedDate.
     */
    private Date createdDate;
    private String pushAction;
    private String rawData;
    private String receiver;
    private String resultData;
    private String typeCode;
    /**
     * The three totals are independent long fields, and nothing here checks that totalFail plus
     * totalSuccess matches totalDevice.
     */
    private long totalDevice;
    private long totalFail;
    private long totalSuccess;
    private Date finishedDate;

    public Notification() {
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns text, not a Date: createdDate goes to DateProc.createDateTimestamp and that result
     * to DateProc.Date2DDMMYYYYH24MI, so null and format handling are whatever those helpers do.
     */
    public String getCreatedDate() {
        return DateProc.Date2DDMMYYYYH24MI(DateProc.createDateTimestamp(createdDate));
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPushAction() {
        return pushAction;
    }

    public String getRawData() {
        return rawData;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getResultData() {
        return resultData;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalDevice() {
        return totalDevice;
    }

    public long getTotalFail() {
        return totalFail;
    }

    public long getTotalSuccess() {
        return totalSuccess;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPushAction(String pushAction) {
        this.pushAction = pushAction;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDevice(long totalDevice) {
        this.totalDevice = totalDevice;
    }

    public void setTotalFail(long totalFail) {
        this.totalFail = totalFail;
    }

    public void setTotalSuccess(long totalSuccess) {
        this.totalSuccess = totalSuccess;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}

/*
 * Groups the payload of a CheckSubTypeResponse: an ApMember, lists of MemberSource, ApPackage and
 * MemberPackageRequest records, and single values such as message, nextStep, subType, url and
 * otpId. Every accessor is a bare getter or setter. The no-argument constructor leaves all three
 * lists null rather than empty, so callers must test for null before iterating.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    private ApMember apMember;
    private String url;
    private List<MemberSource> listApMemberSource;
    private List<ApPackage> listApPackage;
    private List<MemberPackageRequest> listMemberPackage;
    private String message;
    private String nextStep;
    private String responseDate;
    /**
     * otpId is the only primitive field, so when it is never set it reads back as 0 rather than
     * null.
     */
    private long otpId;
    private String subType;

    public Data() {
    }

    public ApMember getApMember() {
        return apMember;
    }

    public List<MemberSource> getListApMemberSource() {
        return listApMemberSource;
    }

    public List<ApPackage> getListApPackage() {
        return listApPackage;
    }

    public List<MemberPackageRequest> getListMemberPackage() {
        return listMemberPackage;
    }

    public String getMessage() {
        return message;
    }

    public String getNextStep() {
        return nextStep;
    }

    public long getOtpId() {
        return otpId;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getSubType() {
        return subType;
    }

    public String getUrl() {
        return url;
    }

    public void setApMember(ApMember apMember) {
        this.apMember = apMember;
    }

    public void setListApMemberSource(List<MemberSource> listApMemberSource) {
        this.listApMemberSource = listApMemberSource;
    }

    /**
     * Keeps the caller's list object rather than a copy, so adding to or clearing that list
     * afterwards changes what getListApPackage returns; the other two list setters behave the same
     * way.
     */
    public void setListApPackage(List<ApPackage> listApPackage) {
        this.listApPackage = listApPackage;
    }

    public void setListMemberPackage(List<MemberPackageRequest> listMemberPackage) {
        this.listMemberPackage = listMemberPackage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

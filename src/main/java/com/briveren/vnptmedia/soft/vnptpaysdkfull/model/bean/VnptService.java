/*
 * Carries one service entry with its list of BillDetail records, province data and a long
 * sumAmount, built either through a constructor or field by field through setters. The fields are
 * package-private, so code in the same package can read or write them directly without going
 * through the setters. Neither constructor copies the list it receives, so the object keeps the
 * caller's reference and later changes to that list show through getListBillDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;

import java.io.Serializable;
import java.util.List;

public class VnptService implements Serializable {
    int id;
    String serviceName;
    String customerId;
    /**
     * Held as a long here while each BillDetail keeps its BILL_AMOUNT as a String; nothing in this
     * class computes one from the other, so keeping them consistent is up to the caller.
     */
    long sumAmount;
    List<BillDetail> listBillDetail;
    String provinceName;
    String reliefAll;
    String provinceId;
    String serviceType;

    /**
     * Leaves every reference field null and id and sumAmount at 0, for objects filled afterwards
     * through setters.
     */
    public VnptService() {
    }

    /**
     * Leaves serviceType null, so use the nine-argument form when the type is known. Most
     * parameters are positional Strings, so swapping two of them, such as provinceName and
     * provinceId, still compiles and silently stores each value in the other field.
     */
    public VnptService(int id, String serviceName, String customerId, long sumAmount, List<BillDetail> listBillDetail, String provinceName, String reliefAll, String provinceId) {
        this.id = id;
        this.serviceName = serviceName;
        this.customerId = customerId;
        this.sumAmount = sumAmount;
        this.listBillDetail = listBillDetail;
        this.provinceName = provinceName;
        this.reliefAll = reliefAll;
        this.provinceId = provinceId;
    }

    /**
     * Same as the eight-argument form, with serviceType added as the last argument.
     */
    public VnptService(int id, String serviceName, String customerId, long sumAmount, List<BillDetail> listBillDetail, String provinceName, String reliefAll, String provinceId, String serviceType) {
        this.id = id;
        this.serviceName = serviceName;
        this.customerId = customerId;
        this.sumAmount = sumAmount;
        this.listBillDetail = listBillDetail;
        this.provinceName = provinceName;
        this.reliefAll = reliefAll;
        this.provinceId = provinceId;
        this.serviceType = serviceType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getId() {
        return id;
    }

    public List<BillDetail> getListBillDetail() {
        return listBillDetail;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReliefAll() {
        return reliefAll;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListBillDetail(List<BillDetail> listBillDetail) {
        this.listBillDetail = listBillDetail;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReliefAll(String reliefAll) {
        this.reliefAll = reliefAll;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSumAmount(long sumAmount) {
        this.sumAmount = sumAmount;
    }
}

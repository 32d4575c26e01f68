/*
 * Smaller bill record with only the amount, month and service fields, read through Gson's
 * @SerializedName rather than the Jackson annotations that BillDetail uses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetailV2 implements Serializable {

    @Expose
    @SerializedName("BILL_AMOUNT")
    private String billAmout;
    @Expose
    @SerializedName("BILL_MONTH")
    private String billMonth;

    @Expose
    @SerializedName("SERVICE_ID")
    private String serviceId;
    @Expose
    @SerializedName("SERVICE_NAME")
    private String serviceName;

    public String getBillAmout() {
        return billAmout;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setBillAmout(String billAmout) {
        this.billAmout = billAmout;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}

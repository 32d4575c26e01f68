/*
 * Groups two lists, of MyVoucherDetail and VoucherConfigDetail entries. Both lists stay null until
 * their setters are called. ListVoucherResponse holds one instance in its data field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    /**
     * The getter returns this same list reference, so a caller that changes the list also changes
     * the state of this object.
     */
    private List<MyVoucherDetail> myVoucherDetail;
    private List<VoucherConfigDetail> voucherConfigDetail;

    public List<MyVoucherDetail> getMyVoucherDetail() {
        return myVoucherDetail;
    }

    public List<VoucherConfigDetail> getVoucherConfigDetail() {
        return voucherConfigDetail;
    }

    public void setMyVoucherDetail(List<MyVoucherDetail> myVoucherDetail) {
        this.myVoucherDetail = myVoucherDetail;
    }

    public void setVoucherConfigDetail(List<VoucherConfigDetail> voucherConfigDetail) {
        this.voucherConfigDetail = voucherConfigDetail;
    }
}

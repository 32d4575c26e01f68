/*
 * Carries the order payload: a guest list, contact info and the selected flight ids in fnSelect,
 * plus three identifier strings that Jackson is told to ignore. The six-argument constructor fills
 * every field. The three-argument constructor and the no-argument one leave aId, HoldId and
 * OrderId at their empty-string defaults. toString prints all six fields and quotes the strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class CreateOrderInput implements Serializable {

    @JsonIgnore
    private String aId = "";
    @JsonIgnore
    private String HoldId = "";
    @JsonIgnore
    private String OrderId = "";
    private List<GuestInforObject> guestInfor;
    private ContactInfoObject contactInfo;
    private FnSelectObject fnSelect;

    public CreateOrderInput() {
    }

    public CreateOrderInput(String aId, String holdId, String orderId, List<GuestInforObject> guestInfor, ContactInfoObject contactInfo, FnSelectObject fnSelect) {
        this.aId = aId;
        // No this. is needed because the field's capital H differs from the parameter holdId; the
        // same holds for OrderId on the next line.
        HoldId = holdId;
        OrderId = orderId;
        this.guestInfor = guestInfor;
        this.contactInfo = contactInfo;
        this.fnSelect = fnSelect;
    }

    /**
     * Leaves the three ignored identifiers empty; set them later through the setters if they are
     * needed.
     */
    public CreateOrderInput(List<GuestInforObject> guestInfor, ContactInfoObject contactInfo, FnSelectObject fnSelect) {
        this.guestInfor = guestInfor;
        this.contactInfo = contactInfo;
        this.fnSelect = fnSelect;
    }

    public ContactInfoObject getContactInfo() {
        return contactInfo;
    }

    public FnSelectObject getFnSelect() {
        return fnSelect;
    }

    public List<GuestInforObject> getGuestInfor() {
        return guestInfor;
    }

    public String getHoldId() {
        return HoldId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getaId() {
        return aId;
    }

    public void setContactInfo(ContactInfoObject contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setFnSelect(FnSelectObject fnSelect) {
        this.fnSelect = fnSelect;
    }

    public void setGuestInfor(List<GuestInforObject> guestInfor) {
        this.guestInfor = guestInfor;
    }

    public void setHoldId(String holdId) {
        HoldId = holdId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    @Override
    public String toString() {
        return "CreateOrderInput{" +
                "aId='" + aId + '\'' +
                ", HoldId='" + HoldId + '\'' +
                ", OrderId='" + OrderId + '\'' +
                ", guestInfor=" + guestInfor +
                ", contactInfo=" + contactInfo +
                ", fnSelect=" + fnSelect +
                '}';
    }
}

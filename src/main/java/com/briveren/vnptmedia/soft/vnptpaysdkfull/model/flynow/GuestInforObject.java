/*
 * Describes one passenger on a booking: name parts, title, birthday, passport number and expiry, a
 * numeric id, type and sex, booking references and ticket codes for the depart and arrival legs,
 * and the baggage chosen for each direction. Values are set through the sixteen-argument
 * constructor or through setters. Beyond storing and returning them there is no logic.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GuestInforObject implements Serializable {
    /**
     * The eleven String fields start as empty strings rather than null, so an object made with the
     * no-argument constructor returns "" from their getters.
     */
    private String Birthday = "";
    private String Title = "";
    private String FirstName = "";
    private String MiddleName = "";
    private String LastName = "";
    private String PassportNo = "";
    private String ExpiredDate = "";
    private String PNRDepart = "";
    private String PNRArrival = "";
    private String CodeTicketDepart = "";
    private String CodeTicketArrival = "";
    /**
     * Id, Type and Sex are primitives and read 0 until they are set; the meaning of their numeric
     * values is not defined here.
     */
    private long Id;
    private int Type;
    private int Sex;
    /**
     * Unlike the string fields, the baggage objects have no default and stay null until they are
     * supplied.
     */
    private BaggageDepartObject BaggageDepart;
    private BaggageReturnObject BaggageReturn;

    public GuestInforObject() {
    }



    /**
     * The parameter order differs from the field order: id comes first, and type and sex are
     * interleaved after birthday and title. Arguments overwrite the empty-string defaults exactly
     * as passed, so a null argument leaves that field null. Most assignments drop this. because
     * each parameter name differs from its capitalized field only in case.
     */
    public GuestInforObject(long id, String birthday, int type, String title, int sex, String firstName, String middleName, String lastName, String passportNo, String expiredDate, String PNRDepart, String PNRArrival, String codeTicketDepart, String codeTicketArrival, BaggageDepartObject baggageDepart, BaggageReturnObject baggageReturn) {
        Id = id;
        Birthday = birthday;
        Type = type;
        Title = title;
        Sex = sex;
        FirstName = firstName;
        MiddleName = middleName;
        LastName = lastName;
        PassportNo = passportNo;
        ExpiredDate = expiredDate;
        // PNRDepart and PNRArrival have parameters that share the field names exactly, so without
        // this. each parameter would be assigned to itself and the field would keep its ""
        // default.
        this.PNRDepart = PNRDepart;
        this.PNRArrival = PNRArrival;
        CodeTicketDepart = codeTicketDepart;
        CodeTicketArrival = codeTicketArrival;
        BaggageDepart = baggageDepart;
        BaggageReturn = baggageReturn;
    }

    public BaggageDepartObject getBaggageDepart() {
        return BaggageDepart;
    }

    public BaggageReturnObject getBaggageReturn() {
        return BaggageReturn;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getCodeTicketArrival() {
        return CodeTicketArrival;
    }

    public String getCodeTicketDepart() {
        return CodeTicketDepart;
    }

    public String getExpiredDate() {
        return ExpiredDate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public long getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getPNRArrival() {
        return PNRArrival;
    }

    public String getPNRDepart() {
        return PNRDepart;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public int getSex() {
        return Sex;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setBaggageDepart(BaggageDepartObject baggageDepart) {
        BaggageDepart = baggageDepart;
    }

    public void setBaggageReturn(BaggageReturnObject baggageReturn) {
        BaggageReturn = baggageReturn;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setCodeTicketArrival(String codeTicketArrival) {
        CodeTicketArrival = codeTicketArrival;
    }

    public void setCodeTicketDepart(String codeTicketDepart) {
        CodeTicketDepart = codeTicketDepart;
    }

    public void setExpiredDate(String expiredDate) {
        ExpiredDate = expiredDate;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setPNRArrival(String PNRArrival) {
        this.PNRArrival = PNRArrival;
    }

    public void setPNRDepart(String PNRDepart) {
        this.PNRDepart = PNRDepart;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}

/*
 * Holds the result of a save-booking call: an int status, amount and timing values, plus String
 * error and URL values. Everything is filled and read through plain accessors with no logic.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoSaveBookingResult implements Serializable {
    /**
     * Each int field reads 0 when never set, so a missing value cannot be told apart from a real
     * 0. The String fields stay null instead, which callers can test for.
     */
    private int Duration;
    /**
     * ErrorCode, ErrorMsg and TicketErrorMsg are independent, so a result may carry any mix of
     * them, and nothing here ties them to Status.
     */
    private String ErrorCode;
    private String ErrorMsg;
    private int PaymentId;
    private String SmlURL;
    private int Status;
    /**
     * ThoiGianGiuVeOnline, ThoiGianGiuVeTraSau and Duration are separate ints, and no unit
     * conversion is applied between them.
     */
    private int ThoiGianGiuVeOnline;
    private int ThoiGianGiuVeTraSau;
    private String TicketErrorMsg;
    private int TongTien;

    public int getDuration() {
        return Duration;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getPaymentId() {
        return PaymentId;
    }

    public String getSmlURL() {
        return SmlURL;
    }

    public int getStatus() {
        return Status;
    }

    public int getThoiGianGiuVeOnline() {
        return ThoiGianGiuVeOnline;
    }

    public int getThoiGianGiuVeTraSau() {
        return ThoiGianGiuVeTraSau;
    }

    public String getTicketErrorMsg() {
        return TicketErrorMsg;
    }

    public int getTongTien() {
        return TongTien;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setPaymentId(int paymentId) {
        PaymentId = paymentId;
    }

    public void setSmlURL(String smlUrl) {
        SmlURL = smlUrl;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setThoiGianGiuVeOnline(int thoiGianGiuVeOnline) {
        ThoiGianGiuVeOnline = thoiGianGiuVeOnline;
    }

    public void setThoiGianGiuVeTraSau(int thoiGianGiuVeTraSau) {
        ThoiGianGiuVeTraSau = thoiGianGiuVeTraSau;
    }

    public void setTicketErrorMsg(String ticketErrorMsg) {
        TicketErrorMsg = ticketErrorMsg;
    }

    public void setTongTien(int tongTien) {
        TongTien = tongTien;
    }
}

/*
 * Details of a confirmed order: invoice and payment codes, a ticket code, created and confirmed
 * times and a QR code, all kept as plain strings under their snake_case JSON keys.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmOrderFilmResult implements Serializable {

    @Expose
    @SerializedName("invoice_no")
    private String invoice_no;

    @Expose
    @SerializedName("ticket_code")
    private String ticket_code;

    @Expose
    @SerializedName("payment_code")
    private String payment_code;

    /**
     * Timestamps stay as the text Gson received. No date parsing happens here, so formatting or
     * comparing the times is up to the caller.
     */
    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("confirmed_at")
    private String confirmed_at;

    /**
     * Holds whatever string the reply carried for the QR code; this class neither renders nor
     * decodes it.
     */
    @Expose
    @SerializedName("qr_code")
    private String qr_code;

    public ConfirmOrderFilmResult() {
    }

    /**
     * Takes the six values in field order, from invoice_no to qr_code. The keys invoice_no and
     * payment_code match the ones sent in ConfirmOrderFilmInputRequest.
     */
    public ConfirmOrderFilmResult(String invoice_no, String ticket_code, String payment_code, String created_at,
                                  String confirmed_at, String qr_code) {
        this.invoice_no = invoice_no;
        this.ticket_code = ticket_code;
        this.payment_code = payment_code;
        this.created_at = created_at;
        this.confirmed_at = confirmed_at;
        this.qr_code = qr_code;
    }

    public String getConfirmed_at() {
        return confirmed_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setConfirmed_at(String confirmed_at) {
        this.confirmed_at = confirmed_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }
}

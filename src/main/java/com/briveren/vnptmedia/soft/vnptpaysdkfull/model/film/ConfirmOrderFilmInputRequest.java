/*
 * Body of an order confirmation: an invoice_no and a payment_code, both strings, written by Gson
 * under those keys and nested as confirmOrderInput inside ConfirmOrderFilmRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmOrderFilmInputRequest implements Serializable {
    @Expose
    @SerializedName("invoice_no")
    private String invoice_no;

    @Expose
    @SerializedName("payment_code")
    private String payment_code;

    public ConfirmOrderFilmInputRequest() {
    }

    /**
     * Invoice number first, payment code second. ConfirmOrderFilmResult carries keys with the same
     * two names.
     */
    public ConfirmOrderFilmInputRequest(String invoice_no, String payment_code) {
        this.invoice_no = invoice_no;
        this.payment_code = payment_code;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

}

/*
 * Holds three strings, vxr_transaction_id, ticket_code and message, which are set only through
 * setters and start as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class PayObject implements Serializable {

    /**
     * Field and accessor names are both snake_case (getTicket_code), so Gson's field names and
     * Jackson's getter-derived names give the same keys.
     */
    private String vxr_transaction_id;
    private String ticket_code;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public String getVxr_transaction_id() {
        return vxr_transaction_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public void setVxr_transaction_id(String vxr_transaction_id) {
        this.vxr_transaction_id = vxr_transaction_id;
    }

}

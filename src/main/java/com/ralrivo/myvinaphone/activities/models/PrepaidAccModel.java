/*
 * Plain holder of eleven string values, seven in upper case and four starting with text_, each
 * with a getter and setter and no other logic.
 */
package com.ralrivo.myvinaphone.activities.models;

public class PrepaidAccModel {
    /**
     * Spend limits, remaining amount, balance and expiration are all kept as raw strings. Nothing
     * here parses, compares or formats them.
     */
    private String ACC_EXPIRATION;
    private String NEXT_SPEND_LIMIT;
    private String TOTAL_SPEND_LIMIT;
    private String REMAIN;
    /**
     * BALANCE_NAME and BAL_NAME are separate fields with separate accessors. Setting one never
     * changes the other.
     */
    private String BALANCE_NAME;
    private String BAL_NAME;
    private String BALANCE;
    /**
     * The four text_ fields are stored and returned unchanged. Nothing in this class derives them
     * from the upper-case values.
     */
    private String text_right;
    private String text_value;
    private String text_left;
    private String text_date;

    public String getText_value() {
        return text_value;
    }

    public void setText_value(String text_value) {
        this.text_value = text_value;
    }

    public String getText_date() {
        return text_date;
    }

    public void setText_date(String text_date) {
        this.text_date = text_date;
    }

    public String getTOTAL_SPEND_LIMIT() {
        return TOTAL_SPEND_LIMIT;
    }

    public void setTOTAL_SPEND_LIMIT(String TOTAL_SPEND_LIMIT) {
        this.TOTAL_SPEND_LIMIT = TOTAL_SPEND_LIMIT;
    }

    public String getREMAIN() {
        return REMAIN;
    }

    public void setREMAIN(String REMAIN) {
        this.REMAIN = REMAIN;
    }

    public String getText_right() {
        return text_right;
    }

    public void setText_right(String text_right) {
        this.text_right = text_right;
    }

    public String getNEXT_SPEND_LIMIT() {
        return NEXT_SPEND_LIMIT;
    }

    public void setNEXT_SPEND_LIMIT(String NEXT_SPEND_LIMIT) {
        this.NEXT_SPEND_LIMIT = NEXT_SPEND_LIMIT;
    }

    public String getBALANCE_NAME() {
        return BALANCE_NAME;
    }

    public void setBALANCE_NAME(String BALANCE_NAME) {
        this.BALANCE_NAME = BALANCE_NAME;
    }

    public String getACC_EXPIRATION() {
        return ACC_EXPIRATION;
    }

    public void setACC_EXPIRATION(String ACC_EXPIRATION) {
        this.ACC_EXPIRATION = ACC_EXPIRATION;
    }

    public String getText_left() {
        return text_left;
    }

    public void setText_left(String text_left) {
        this.text_left = text_left;
    }

    public String getBAL_NAME() {
        return BAL_NAME;
    }

    public void setBAL_NAME(String BAL_NAME) {
        this.BAL_NAME = BAL_NAME;
    }

    public String getBALANCE() {
        return BALANCE;
    }

    public void setBALANCE(String BALANCE) {
        this.BALANCE = BALANCE;
    }
}

/*
 * Carries the five String values of one train-booking request in a Serializable bean. It is filled
 * either field by field through the setters after the no-argument constructor, or all at once
 * through the five-argument constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class TrainBookingInfoRequest implements Serializable {
    private String mc_request_id;
    private String func_name;
    private String request_content;
    private String publisher;
    private String service_code;

    public String getFunc_name() {
        return func_name;
    }

    public String getMc_request_id() {
        return mc_request_id;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRequest_content() {
        return request_content;
    }

    public String getService_code() {
        return service_code;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public void setMc_request_id(String mc_request_id) {
        this.mc_request_id = mc_request_id;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRequest_content(String request_content) {
        this.request_content = request_content;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public TrainBookingInfoRequest() {
    }

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and
     * stores values in the wrong fields. The order is mc_request_id, func_name, request_content,
     * publisher, service_code.
     */
    public TrainBookingInfoRequest(String mc_request_id, String func_name, String request_content, String publisher, String service_code) {
        this.mc_request_id = mc_request_id;
        this.func_name = func_name;
        this.request_content = request_content;
        this.publisher = publisher;
        this.service_code = service_code;
    }
}

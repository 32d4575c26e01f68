/*
 * Plain holder for one Airticket row, which AirTicketWrapper fills column by column when it reads
 * the table.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

public class AirTicketService {
    private String arrivalTime;
    /**
     * Matches the _bookingCode column, the key AirTicketWrapper uses to find and delete rows.
     */
    private String bookingcode;
    private String createOrderRequest;
    private String departTime;
    /**
     * fromWeight and toWeight come from the integer columns _fromWeight and _toWeight.
     */
    private long fromWeight;
    /**
     * Receives the _holdId column value.
     */
    private String holcId;
    /**
     * Row id from the autoincrement _id column, parsed from its text form when read.
     */
    private int id;
    private String inBound;
    /**
     * Stored in the table as 1 or 0; read back as true only when the column holds 1.
     */
    private boolean isRoundTrip;
    private String outBound;
    /**
     * The search and order requests are kept whole as text, in _searchFlyRequest and
     * _createOrderRequest.
     */
    private String searchFlyRequest;
    /**
     * Receives the _sumAmount integer column.
     */
    private long sumAmount;
    /**
     * Insert timestamp in local "yyyy-MM-dd HH:mm:ss" form. AirTicketWrapper sets it when the row
     * is added, not the caller.
     */
    private String time;
    private long toWeight;
    private String transactionId;

    public String getArrivalTime() {
        return this.arrivalTime;
    }

    public String getBookingcode() {
        return this.bookingcode;
    }

    public String getCreateOrderRequest() {
        return this.createOrderRequest;
    }

    public String getDepartTime() {
        return this.departTime;
    }

    public String getInBound() {
        return this.inBound;
    }

    public String getOutBound() {
        return this.outBound;
    }

    public String getSearchFlyRequest() {
        return this.searchFlyRequest;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBookingcode(String bookingcode) {
        this.bookingcode = bookingcode;
    }

    public void setCreateOrderRequest(String createOrderRequest) {
        this.createOrderRequest = createOrderRequest;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setFromWeight(long fromWeight) {
        this.fromWeight = fromWeight;
    }

    public void setHolcId(String holcId) {
        this.holcId = holcId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInBound(String inBound) {
        this.inBound = inBound;
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }

    public void setOutBound(String outBound) {
        this.outBound = outBound;
    }

    public void setSearchFlyRequest(String searchFlyRequest) {
        this.searchFlyRequest = searchFlyRequest;
    }

    public void setSumAmount(long sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToWeight(long toWeight) {
        this.toWeight = toWeight;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

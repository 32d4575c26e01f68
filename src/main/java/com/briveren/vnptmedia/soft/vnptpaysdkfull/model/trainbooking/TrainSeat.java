/*
 * Groups three public fields with no accessors, so callers read and write them directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class TrainSeat {
    public int number;
    public String nameToa;
    public String typeSeat;
}

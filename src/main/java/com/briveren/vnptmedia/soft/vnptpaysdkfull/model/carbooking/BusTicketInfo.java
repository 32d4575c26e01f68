/*
 * Represents one bus trip option for a list: an id, departure time text, bus name, total amount
 * text, trip, bus type, the Datum it came from and a numeric price. Four shared comparators let a
 * list of these be sorted by departure time or by price in either direction, for example through
 * Collections.sort or List.sort.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.Comparator;

public class BusTicketInfo implements Serializable {
    /**
     * Compares fromTime as plain strings, so the order is chronological only when every time has
     * the same fixed-width format: "08:30" sorts before "09:00", but "9:00" sorts after "10:00". A
     * null fromTime on either side throws NullPointerException.
     */
    public static Comparator<BusTicketInfo> COMPARE_BY_FROMTIME_ASC = new Comparator<BusTicketInfo>() {
        public int compare(BusTicketInfo one, BusTicketInfo other) {
            return one.fromTime.compareTo(other.fromTime);
        }
    };
    /**
     * Swaps the operands of the ascending comparison instead of negating its result, giving the
     * reverse order with the same string rules and null behaviour.
     */
    public static Comparator<BusTicketInfo> COMPARE_BY_FROMTIME_DESC = new Comparator<BusTicketInfo>() {
        public int compare(BusTicketInfo one, BusTicketInfo other) {
            return other.fromTime.compareTo(one.fromTime);
        }
    };

    /*
     * this comparator imposes orderings that are inconsistent with equals.
     */
    public static Comparator<BusTicketInfo> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<BusTicketInfo>() {
        // Orders by the long price field, not by the sumAmount string, using explicit comparisons
        // instead of subtraction so that values far apart, such as Long.MIN_VALUE and 1, cannot
        // overflow into the wrong sign; equal prices return 0, so a stable sort keeps their
        // earlier order.
        public int compare(BusTicketInfo one, BusTicketInfo other) {
            return one.price < other.price ? -1 : one.price == other.price ? 0 : 1;
        }
    };

    public static Comparator<BusTicketInfo> COMPARE_BY_SUMAMOUNT_DESC = new Comparator<BusTicketInfo>() {
        public int compare(BusTicketInfo one, BusTicketInfo other) {
            // Same checks with the operands swapped, so higher prices come first: for one = 200
            // and other = 150 the first test, 150 < 200, is true and the result is -1.
            return other.price < one.price ? -1 : other.price == one.price ? 0 : 1;
        }
    };
    private long id;
    private String fromTime;
    private String busName;
    private String sumAmount;
    private String trip;
    private String busType;
    private Datum datum;
    /**
     * Within this class, only the price comparators read this numeric price; it is set separately
     * from sumAmount, so the two can disagree.
     */
    private long price;

    public BusTicketInfo() {
    }

    public BusTicketInfo(long id, String fromTime, String busName, String sumAmount, String trip, String busType, Datum datum, long price) {
        this.id = id;
        this.fromTime = fromTime;
        this.busName = busName;
        this.sumAmount = sumAmount;
        this.trip = trip;
        this.busType = busType;
        this.datum = datum;
        this.price = price;
    }

    public String getBusName() {
        return busName;
    }

    public String getBusType() {
        return busType;
    }

    public Datum getDatum() {
        return datum;
    }

    public String getFromTime() {
        return fromTime;
    }

    public long getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getTrip() {
        return trip;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setDatum(Datum datum) {
        this.datum = datum;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }
}

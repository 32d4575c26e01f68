/*
 * Holds the times, codes, class and prices of one ticket and supplies public static Comparators
 * for sorting lists of them, most in ascending and descending pairs, for use with Collections.sort
 * or List.sort. A ticket is built with either an inbound or an outbound object, and the other one
 * stays null. The id and priceNotFee fields are filled afterwards through setters. The Parcel
 * constructor rebuilds only some of the fields by reading them in a fixed order. Times, durations
 * and sumAmount stay strings, while price and priceNotFee are longs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;

import java.io.Serializable;
import java.util.Comparator;

public class AirTicketInfo implements Serializable {
    private long id;
    private String fromTime;
    private String toTime;
    private String airCode;
    private String sumAmount;
    private String sumFlyTime;
    private String flightNo;
    private InboundObject inboundObject;
    private OutboundObject outboundObject;
    private String ticketClass;
    private long price;
    private long priceNotFee;

    /**
     * Orders by toTime as a plain string comparison, character by character, so chronological
     * order holds only when every value has the same fixed-width format. For example "09:05" sorts
     * before "10:00", but "9:05" sorts after it because '9' is greater than '1'. Both tickets need
     * a non-null toTime, since compareTo on null throws NullPointerException.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_TOTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.toTime.compareTo(rhs.toTime);
        }
    };

    /**
     * Swaps the operands of the ascending version to reverse the order; the same string rules and
     * non-null requirement apply.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_TOTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.toTime.compareTo(lhs.toTime);
        }
    };

    /**
     * Compares fromTime by text, so it needs the same fixed-width format and non-null values as
     * the toTime comparators.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.fromTime.compareTo(rhs.fromTime);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.fromTime.compareTo(lhs.fromTime);
        }
    };

    /**
     * Also a text comparison, so durations whose digit counts differ sort by character rather than
     * by length of time; for example "100" sorts before "95".
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMFLYTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.sumFlyTime.compareTo(rhs.sumFlyTime);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_SUMFLYTIME_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.sumFlyTime.compareTo(lhs.sumFlyTime);
        }
    };

    /**
     * Despite its name, orders by priceNotFee, not sumAmount or price, largest first. With o1 at
     * 500 and o2 at 300 it returns -1, so o1 comes first. The three-way test returns -1, 0 or 1
     * without subtracting, so no pair of long values can overflow the result.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o2.priceNotFee < o1.priceNotFee ? -1 : o2.priceNotFee == o1.priceNotFee ? 0 : 1;
        }
    };

    /**
     * Uses the same test with the operands in natural order, so the smallest priceNotFee comes
     * first. Tickets whose priceNotFee was never set count as 0 and sort to the front.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo o1, AirTicketInfo o2) {
            return o1.priceNotFee < o2.priceNotFee ? -1 : o1.priceNotFee == o2.priceNotFee ? 0 : 1;
        }
    };
    /**
     * Text order on airCode, which must be non-null on both tickets.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.airCode.compareTo(rhs.airCode);
        }
    };

    public static Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_DESC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return rhs.airCode.compareTo(lhs.airCode);
        }
    };

    /**
     * Ascending only; this class has no descending flight-number comparator.
     */
    public static Comparator<AirTicketInfo> COMPARE_BY_FLIGHT_NO = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo lhs, AirTicketInfo rhs) {
            return lhs.flightNo.compareTo(rhs.flightNo);
        }
    };

    public AirTicketInfo() {
    }

    /**
     * Takes an InboundObject and leaves outboundObject null, and id and priceNotFee stay 0 until
     * their setters run. A bare null as the seventh argument matches both constructors and does
     * not compile, so cast it to choose one.
     */
    public AirTicketInfo(String fromTime, String toTime, String airCode,String sumAmount, String sumFlyTime, String flightNo, InboundObject inboundObject, String ticketClass, long price) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.airCode = airCode;
        this.sumAmount = sumAmount;
        this.sumFlyTime = sumFlyTime;
        this.flightNo = flightNo;
        this.inboundObject = inboundObject;
        this.ticketClass = ticketClass;
        this.price = price;

    }

    /**
     * Mirror of the previous constructor: it sets outboundObject and leaves inboundObject null.
     */
    public AirTicketInfo(String fromTime, String toTime, String airCode,String sumAmount, String sumFlyTime, String flightNo, OutboundObject outboundObject, String ticketClass, long price) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.airCode = airCode;
        this.sumAmount = sumAmount;
        this.sumFlyTime = sumFlyTime;
        this.flightNo = flightNo;
        this.outboundObject = outboundObject;
        this.ticketClass = ticketClass;
        this.price = price;

    }

    /**
     * Reads values in the exact order they must have been written: id, then the six strings
     * fromTime through flightNo, then ticketClass, then price. priceNotFee and the inbound and
     * outbound objects are not read, so they stay 0 and null.
     */
    protected AirTicketInfo(Parcel in) {
        id = in.readLong();
        fromTime = in.readString();
        toTime = in.readString();
        airCode = in.readString();
        sumAmount = in.readString();
        sumFlyTime = in.readString();
        flightNo = in.readString();
        ticketClass = in.readString();
        price = in.readLong();
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAirCode() {
        return airCode;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFromTime() {
        return fromTime;
    }

    public long getId() {
        return id;
    }

    public InboundObject getInboundObject() {
        return inboundObject;
    }

    public OutboundObject getOutboundObject() {
        return outboundObject;
    }

    public String getTicketClass() {
        return ticketClass;
    }



    public long getPrice() {
        return price;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getSumFlyTime() {
        return sumFlyTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setInboundObject(InboundObject inboundObject) {
        this.inboundObject = inboundObject;
    }

    public void setOutboundObject(OutboundObject outboundObject) {
        this.outboundObject = outboundObject;
    }

    public void setTicketClass(String ticketClass) {
        this.ticketClass = ticketClass;
    }


    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * This is the value the SUMAMOUNT comparators sort on, and no constructor sets it, so it must
     * be set here before sorting by amount.
     */
    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumFlyTime(String sumFlyTime) {
        this.sumFlyTime = sumFlyTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }


}

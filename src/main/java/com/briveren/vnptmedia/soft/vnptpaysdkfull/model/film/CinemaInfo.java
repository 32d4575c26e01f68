/*
 * Describes one cinema as Gson reads it: ids, name, address, logo, pricing text, a booking_service
 * number and coordinates kept as strings. Equality and hashing use only the pair pCinemaId and
 * cinemaId. So two instances with different names or addresses still count as one entry in a
 * HashSet, or as the same HashMap key.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CinemaInfo implements Serializable {

    @Expose
    @SerializedName("cinema_id")
    private int cinemaId;

    @Expose
    @SerializedName("cinema_name")
    private String cinemaName;

    @Expose
    @SerializedName("cinema_address")
    private String cinemaAddress;

    @Expose
    @SerializedName("p_cinema_id")
    private int pCinemaId;

    @Expose
    @SerializedName("p_cinema_logo")
    private String pCinemaLogo;

    @Expose
    @SerializedName("pricing")
    private String pricing;

    @Expose
    @SerializedName("booking_service")
    private int bookingService;

    /**
     * Latitude and longitude are Strings, so a caller that needs numbers must parse them and
     * handle text that is not numeric.
     */
    @Expose
    @SerializedName("cinema_latitude")
    private String cinemaLatitude;

    @Expose
    @SerializedName("cinema_longitude")
    private String cinemaLongitude;

    private int numOfSession;

    public CinemaInfo() {
    }

    public CinemaInfo(int cinemaId, String cinemaName, String cinemaAddress, int pCinemaId,
                      String pCinemaLogo, String pricing, int bookingService, String cinemaLatitude,
                      String cinemaLongitude) {
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
        this.cinemaAddress = cinemaAddress;
        this.pCinemaId = pCinemaId;
        this.pCinemaLogo = pCinemaLogo;
        this.pricing = pricing;
        this.bookingService = bookingService;
        this.cinemaLatitude = cinemaLatitude;
        this.cinemaLongitude = cinemaLongitude;
    }

    /**
     * Accepts any CinemaInfo, including subclasses, and returns false for null because instanceof
     * is false for null. Fields other than the two ids are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CinemaInfo) {
            return (this.getPCinemaId() == ((CinemaInfo) obj).getPCinemaId() && this.getCinemaId() == ((CinemaInfo) obj).getCinemaId());
        }
        return false;
    }

    /**
     * Combines the same two ids that equals compares, so equal objects always get equal hashes.
     * For pCinemaId 2 and cinemaId 5 it gives 31*2+5 = 67. Overflow wraps silently in int
     * arithmetic, which still gives a consistent hash.
     */
    @Override
    public int hashCode() {
        return 31 * getPCinemaId() + getCinemaId();
    }

    public int getBookingService() {
        return bookingService;
    }

    public String getCinemaAddress() {
        return cinemaAddress;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public String getCinemaLatitude() {
        return cinemaLatitude;
    }

    public String getCinemaLongitude() {
        return cinemaLongitude;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public int getNumOfSession() {
        return numOfSession;
    }

    public int getPCinemaId() {
        return pCinemaId;
    }

    public String getPCinemaLogo() {
        return pCinemaLogo;
    }

    public String getPricing() {
        return pricing;
    }

    public void setBookingService(int bookingService) {
        this.bookingService = bookingService;
    }

    public void setCinemaAddress(String cinemaAddress) {
        this.cinemaAddress = cinemaAddress;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaLatitude(String cinemaLatitude) {
        this.cinemaLatitude = cinemaLatitude;
    }

    public void setCinemaLongitude(String cinemaLongitude) {
        this.cinemaLongitude = cinemaLongitude;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setNumOfSession(int numOfSession) {
        this.numOfSession = numOfSession;
    }

    public void setPCinemaId(int pCinemaId) {
        this.pCinemaId = pCinemaId;
    }

    public void setPCinemaLogo(String pCinemaLogo) {
        this.pCinemaLogo = pCinemaLogo;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }
}

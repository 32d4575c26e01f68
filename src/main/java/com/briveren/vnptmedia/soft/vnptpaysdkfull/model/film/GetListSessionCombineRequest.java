/*
 * Holds the eleven string parameters of a session-listing request, filled either all at once
 * through the full constructor or one by one through setters after the empty constructor. It
 * carries no Gson annotations, so any JSON form of it uses the field names under default Gson
 * naming. It does not implement Serializable. Every value is stored as given with no checking, so
 * a field that is never set stays null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

public class GetListSessionCombineRequest {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String locationId;
    /**
     * Kept apart from cinemaId: the two are set and read independently, and neither is derived
     * from the other.
     */
    private String pCinemaId;
    private String cinemaId;
    private String filmId;
    /**
     * startDate and endDate are plain strings with no format or ordering check, so the caller must
     * supply them in the form the receiver expects.
     */
    private String startDate;
    private String endDate;
    private String secureCode;

    public GetListSessionCombineRequest() {
    }

    /**
     * Arguments are eleven positional Strings in field order, so two swapped values such as
     * startDate and endDate compile without complaint.
     */
    public GetListSessionCombineRequest(String action, String version, String partnerId, String serviceCode, String locationId, String pCinemaId, String cinemaId, String filmId, String startDate, String endDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.locationId = locationId;
        this.pCinemaId = pCinemaId;
        this.cinemaId = cinemaId;
        this.filmId = filmId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The accessor names getpCinemaId and setpCinemaId keep the field's lower-case p, and anything
     * that derives property names from accessors sees them as they stand.
     */
    public String getpCinemaId() {
        return pCinemaId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setpCinemaId(String pCinemaId) {
        this.pCinemaId = pCinemaId;
    }
}

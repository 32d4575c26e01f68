package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * Serializable bean for one location with an id, a name, a city name and string coordinates, plus
 * a boolean selected flag. Only getters and setters are shown; nothing parses the coordinates or
 * keeps the flag in step with other locations.
 */
public class FilmLocation implements Serializable {
    private String locationId;
    private String locationName;
    private String cityName;
    /**
     * Latitude and longitude are kept as text. Turning them into numbers needs Double.parseDouble,
     * which throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    /**
     * The only field that is not a String. It defaults to false and changes only through
     * setSelected, so marking one location does not clear the flag on any other.
     */
    private boolean selected;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}

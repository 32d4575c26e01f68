/*
 * Models one film screening session as received through Gson: ids for the session, status,
 * version, film, cinema, room and location, the session time text, a dub flag and a nested
 * CinemaInfo. SecondLevelTreeHolder reads sessionTime, versionId and isDub from it to label a tree
 * row. It splits sessionTime on a space and then on colons, so the time is expected as a first
 * part, a space, and an H:M:S part. All fields are plain values with setters and no validation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionResult implements Serializable {

    @SerializedName("session_id")
    @Expose
    private int sessionId;
    /**
     * Kept as raw text. SecondLevelTreeHolder shows a time only when this splits into exactly two
     * space-separated parts and the second part splits into three colon-separated parts; for
     * example, "day 19:30:00" gives "19:30".
     */
    @SerializedName("session_time")
    @Expose
    private String sessionTime;
    @SerializedName("status_id")
    @Expose
    private int statusId;
    /**
     * SecondLevelTreeHolder uses this as the key into Constants.FILM_SCREEN_FORMAT for the format
     * label.
     */
    @SerializedName("version_id")
    @Expose
    private int versionId;
    /**
     * Bound to the JSON key is_dub, read through isIsDub and written through setIsDub. It decides
     * which of two language labels SecondLevelTreeHolder appends.
     */
    @SerializedName("is_dub")
    @Expose
    private boolean isDub;
    @SerializedName("film_id")
    @Expose
    private int filmId;
    /**
     * Separate from cinemaId below; each comes from its own JSON key, and the class never relates
     * the two.
     */
    @SerializedName("p_cinema_id")
    @Expose
    private int pCinemaId;

    @SerializedName("cinema_id")
    @Expose
    private int cinemaId;

    @SerializedName("room_id")
    @Expose
    private int roomId;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("location_id")
    @Expose
    private int locationId;

    /**
     * Nested object; null when the JSON omits cinema_info, or when the no-arg constructor is used
     * and setCinemaInfo is never called.
     */
    @SerializedName("cinema_info")
    @Expose
    private CinemaInfo cinemaInfo;

    public SessionResult() {
    }

    public SessionResult(int sessionId, String sessionTime, int statusId, int versionId,
                         boolean isDub, int filmId, int pCinemaId, int cinemaId,
                         int roomId, String roomName, int locationId, CinemaInfo cinemaInfo) {
        this.sessionId = sessionId;
        this.sessionTime = sessionTime;
        this.statusId = statusId;
        this.versionId = versionId;
        this.isDub = isDub;
        this.filmId = filmId;
        this.pCinemaId = pCinemaId;
        this.cinemaId = cinemaId;
        this.roomId = roomId;
        this.roomName = roomName;
        this.locationId = locationId;
        this.cinemaInfo = cinemaInfo;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public CinemaInfo getCinemaInfo() {
        return cinemaInfo;
    }

    public int getFilmId() {
        return filmId;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getPCinemaId() {
        return pCinemaId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getVersionId() {
        return versionId;
    }

    public boolean isIsDub() {
        return isDub;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaInfo(CinemaInfo cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public void setIsDub(boolean isDub) {
        this.isDub = isDub;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setPCinemaId(int pCinemaId) {
        this.pCinemaId = pCinemaId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}

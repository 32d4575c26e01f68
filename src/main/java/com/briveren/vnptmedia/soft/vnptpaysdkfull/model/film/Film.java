/*
 * Describes one film as it appears in a film list: identifiers, several name fields, media URLs,
 * age and rating data, credits, duration, language, version, description, publish date, status,
 * scores, a session flag and an actor list. Gson fills it from snake_case keys, normally through
 * the no-argument constructor. Each getter returns the stored value and each setter replaces it,
 * with no checks and no derived values. GetListFilmResult holds a list of these objects.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Film implements Serializable {

    /**
     * filmId is a primitive int, so a film read without film_id gets 0.
     */
    @SerializedName("film_id")
    @Expose
    private int filmId;
    @SerializedName("film_name")
    @Expose
    private String filmName;
    @SerializedName("film_name_en")
    @Expose
    private String filmNameEn;
    @SerializedName("film_name_vn")
    @Expose
    private String filmNameVn;
    @SerializedName("film_url")
    @Expose
    private String filmUrl;
    @SerializedName("film_poster")
    @Expose
    private String filmPoster;
    @SerializedName("film_banner")
    @Expose
    private String filmBanner;
    /**
     * filmAge is numeric, while pgRating is kept separately as text; nothing here keeps the two
     * consistent.
     */
    @SerializedName("film_age")
    @Expose
    private int filmAge;
    @SerializedName("film_director")
    @Expose
    private String filmDirector;
    @SerializedName("film_country")
    @Expose
    private String filmCountry;
    @SerializedName("film_category")
    @Expose
    private String filmCategory;
    /**
     * filmDuration is a bare int; its unit is whatever the server sends.
     */
    @SerializedName("film_duration")
    @Expose
    private int filmDuration;
    @SerializedName("film_language")
    @Expose
    private String filmLanguage;
    @SerializedName("film_version")
    @Expose
    private String filmVersion;
    @SerializedName("film_description")
    @Expose
    private String filmDescription;
    @SerializedName("media_id")
    @Expose
    private String mediaId;
    /**
     * publishDate is kept as text and is not parsed here.
     */
    @SerializedName("publish_date")
    @Expose
    private String publishDate;
    @SerializedName("pg_rating")
    @Expose
    private String pgRating;
    /**
     * statusId is an int here, but GetListFilmRequest carries its statusId as a String, so convert
     * one of them before comparing.
     */
    @SerializedName("status_id")
    @Expose
    private int statusId;
    /**
     * imdbPoint is a float, so a value like 7.3 is stored as the nearest float, about
     * 7.300000190734863 when widened to double.
     */
    @SerializedName("imdb_point")
    @Expose
    private float imdbPoint;
    /**
     * A missing has_session key reads as false. The matching getter is isHasSession.
     */
    @SerializedName("has_session")
    @Expose
    private boolean hasSession;

    @SerializedName("total_rating")
    @Expose
    private int totalRating;

    /**
     * avgPoint is a float, like imdbPoint, and is read as sent; it is not computed from
     * totalRating.
     */
    @SerializedName("avg_point")
    @Expose
    private float avgPoint;

    /**
     * This list is null when film_actors is missing. Java serialization of a Film also writes
     * every Actor element, so Actor must be Serializable.
     */
    @SerializedName("film_actors")
    @Expose
    private ArrayList<Actor> filmActors;

    /**
     * Leaves objects null, numbers 0 and hasSession false until Gson or the setters fill them.
     */
    public Film() {
    }

    /**
     * The twenty-four arguments follow the field order. Runs of same-type parameters, such as the
     * seven Strings from filmName to filmBanner, compile even when two of them are swapped.
     */
    public Film(int filmId, String filmName, String filmNameEn, String filmNameVn, String filmUrl, String filmPoster, String filmBanner, int filmAge, String filmDirector, String filmCountry, String filmCategory, int filmDuration, String filmLanguage, String filmVersion, String filmDescription, String mediaId, String publishDate, String pgRating, int statusId, float imdbPoint, boolean hasSession, int totalRating, float avgPoint, ArrayList<Actor> filmActors) {
        this.filmId = filmId;
        this.filmName = filmName;
        this.filmNameEn = filmNameEn;
        this.filmNameVn = filmNameVn;
        this.filmUrl = filmUrl;
        this.filmPoster = filmPoster;
        this.filmBanner = filmBanner;
        this.filmAge = filmAge;
        this.filmDirector = filmDirector;
        this.filmCountry = filmCountry;
        this.filmCategory = filmCategory;
        this.filmDuration = filmDuration;
        this.filmLanguage = filmLanguage;
        this.filmVersion = filmVersion;
        this.filmDescription = filmDescription;
        this.mediaId = mediaId;
        this.publishDate = publishDate;
        this.pgRating = pgRating;
        this.statusId = statusId;
        this.imdbPoint = imdbPoint;
        this.hasSession = hasSession;
        this.totalRating = totalRating;
        this.avgPoint = avgPoint;
        this.filmActors = filmActors;
    }

    public float getAvgPoint() {
        return avgPoint;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing actors through it changes
     * this film.
     */
    public ArrayList<Actor> getFilmActors() {
        return filmActors;
    }

    public int getFilmAge() {
        return filmAge;
    }

    public String getFilmBanner() {
        return filmBanner;
    }

    public String getFilmCategory() {
        return filmCategory;
    }

    public String getFilmCountry() {
        return filmCountry;
    }

    public String getFilmDescription() {
        return filmDescription;
    }

    public String getFilmDirector() {
        return filmDirector;
    }

    public int getFilmDuration() {
        return filmDuration;
    }

    public int getFilmId() {
        return filmId;
    }

    public String getFilmLanguage() {
        return filmLanguage;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFilmNameEn() {
        return filmNameEn;
    }

    public String getFilmNameVn() {
        return filmNameVn;
    }

    public String getFilmPoster() {
        return filmPoster;
    }

    public String getFilmUrl() {
        return filmUrl;
    }

    public String getFilmVersion() {
        return filmVersion;
    }

    public float getImdbPoint() {
        return imdbPoint;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPgRating() {
        return pgRating;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getTotalRating() {
        return totalRating;
    }

    /**
     * Reports the hasSession flag exactly as read or set; it is not derived from any other field.
     */
    public boolean isHasSession() {
        return hasSession;
    }

    /**
     * Takes an int and widens it to the float field, so passing 4 stores 4.0f.
     */
    public void setAvgPoint(int avgPoint) {
        this.avgPoint = avgPoint;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are visible through
     * this film.
     */
    public void setFilmActors(ArrayList<Actor> filmActors) {
        this.filmActors = filmActors;
    }

    public void setFilmAge(int filmAge) {
        this.filmAge = filmAge;
    }

    public void setFilmBanner(String filmBanner) {
        this.filmBanner = filmBanner;
    }

    public void setFilmCategory(String filmCategory) {
        this.filmCategory = filmCategory;
    }

    public void setFilmCountry(String filmCountry) {
        this.filmCountry = filmCountry;
    }

    public void setFilmDescription(String filmDescription) {
        this.filmDescription = filmDescription;
    }

    public void setFilmDirector(String filmDirector) {
        this.filmDirector = filmDirector;
    }

    public void setFilmDuration(int filmDuration) {
        this.filmDuration = filmDuration;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public void setFilmLanguage(String filmLanguage) {
        this.filmLanguage = filmLanguage;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public void setFilmNameEn(String filmNameEn) {
        this.filmNameEn = filmNameEn;
    }

    public void setFilmNameVn(String filmNameVn) {
        this.filmNameVn = filmNameVn;
    }

    public void setFilmPoster(String filmPoster) {
        this.filmPoster = filmPoster;
    }

    public void setFilmUrl(String filmUrl) {
        this.filmUrl = filmUrl;
    }

    public void setFilmVersion(String filmVersion) {
        this.filmVersion = filmVersion;
    }

    public void setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
    }

    public void setImdbPoint(float imdbPoint) {
        this.imdbPoint = imdbPoint;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPgRating(String pgRating) {
        this.pgRating = pgRating;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }
}

/*
 * Carries five rating values as boxed Integers, bound to the JSON keys bus_quality, comments,
 * on_time, overall and service by Jackson 1.x annotations on both the fields and the accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * No any-setter is present, so an unexpected key in the JSON is not collected here; what Jackson
 * does with it depends on the mapper's unknown-property setting.
 */
public class Ratings implements Serializable{

    /**
     * Boxed values stay null when the key is absent, so a missing score can be told apart from a
     * real 0.
     */
    @JsonProperty("bus_quality")
    private Integer busQuality;
    @JsonProperty("comments")
    private Integer comments;
    @JsonProperty("on_time")
    private Integer onTime;
    @JsonProperty("overall")
    private Integer overall;
    @JsonProperty("service")
    private Integer service;

    @JsonProperty("bus_quality")
    public Integer getBusQuality() {
        return busQuality;
    }

    @JsonProperty("comments")
    public Integer getComments() {
        return comments;
    }

    @JsonProperty("on_time")
    public Integer getOnTime() {
        return onTime;
    }

    @JsonProperty("overall")
    public Integer getOverall() {
        return overall;
    }

    @JsonProperty("service")
    public Integer getService() {
        return service;
    }

    @JsonProperty("bus_quality")
    public void setBusQuality(Integer busQuality) {
        this.busQuality = busQuality;
    }

    @JsonProperty("comments")
    public void setComments(Integer comments) {
        this.comments = comments;
    }

    @JsonProperty("on_time")
    public void setOnTime(Integer onTime) {
        this.onTime = onTime;
    }

    @JsonProperty("overall")
    public void setOverall(Integer overall) {
        this.overall = overall;
    }

    @JsonProperty("service")
    public void setService(Integer service) {
        this.service = service;
    }

}

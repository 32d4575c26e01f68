/*
 * Holds one cast entry of a film as Gson maps it from JSON. The keys artist_name, char_name and
 * avatar fill the three string fields, and the Serializable marker lets an instance pass through
 * Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Actor implements Serializable {
    @Expose
    @SerializedName("artist_name")
    private String artistName;

    @Expose
    @SerializedName("char_name")
    private String charName;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    /**
     * With no no-arg constructor, Gson builds instances without running this constructor, so
     * fields missing from the JSON stay null.
     */
    public Actor(String artistName, String charName, String avatar) {
        this.artistName = artistName;
        this.charName = charName;
        this.avatar = avatar;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCharName() {
        return charName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }
}

/*
 * Maps a popup response of seven strings: error, hyperlink, image, message, popup_type, popup_code
 * and title. Each value is read only through its getter.
 */
package com.ralrivo.myvinaphone.activities.models.popup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PopUpReponseModel extends BaseModel {
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("hyperlink")
    @Expose
    private String hyperlink;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("popup_type")
    @Expose
    private String popupType;
    /**
     * This field keeps the snake-case name popup_code while popupType beside it is camel case.
     * Both still map to snake-case JSON keys through SerializedName.
     */
    @SerializedName("popup_code")
    @Expose
    private String popup_code;
    @SerializedName("title")
    @Expose
    private String title;

    public String getError() {
        return error;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getPopup_code() {
        return popup_code;
    }

    public String getTitle() {
        return title;
    }
}

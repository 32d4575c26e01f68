/*
 * Holds one gift code record decoded by Gson from the JSON keys named in the annotations, plus a
 * selection flag that callers can toggle.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.model;

import com.google.gson.annotations.SerializedName;

public class GameCode {

    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("gift_code")
    private String giftCode;
    @SerializedName("date_create")
    private String dateCreate;
    @SerializedName("status")
    private String status;
    @SerializedName("game_gift_code")
    private String gameGiftCode;
    @SerializedName("date_quay_thuong")
    private String dateQuayThuong;
    @SerializedName("game_gift_name")
    private String gameGiftName;
    /**
     * Has no annotated JSON key. It starts false and, in this class, changes only through
     * setCheck, so it can mark a record as chosen in a list.
     */
    private boolean isCheck = false;

    public String getMsisdn() {
        return msisdn;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public String getStatus() {
        return status;
    }

    public String getGameGiftCode() {
        return gameGiftCode;
    }

    public String getDateQuayThuong() {
        return dateQuayThuong;
    }

    public String getGameGiftName() {
        return gameGiftName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

/*
 * Maps a JSON response carrying error_code, a home_info object and a voice_remain array onto Java
 * objects, with each @SerializedName string giving the exact JSON key. The outer class holds one
 * HomeComboRemainInfoDetail and a list of HomeComboRemainVoiceRemainModel, and both are non-static
 * inner classes. All leaf values are kept as Strings, so entries named TOTAL, REMAIN or PRICE must
 * be parsed by callers before any arithmetic. No field is validated, and any key missing from the
 * JSON leaves its field null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class HomeComboRemainInfoModel extends BaseModel {

    /**
     * Kept as the raw string from the response; this class gives its value no meaning, so any
     * success check belongs to the caller.
     */
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    /**
     * Null when the response has no home_info object, so callers of getHomeInfo() need a null
     * check before calling its getters.
     */
    @Expose
    @SerializedName("home_info")
    private HomeComboRemainInfoDetail homeInfo;

    /**
     * When read by Gson, an empty voice_remain array yields an empty list, while a missing key
     * leaves this field null.
     */
    @Expose
    @SerializedName("voice_remain")
    private ArrayList<HomeComboRemainVoiceRemainModel> listVoiceRemain;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public HomeComboRemainInfoDetail getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeComboRemainInfoDetail homeInfo) {
        this.homeInfo = homeInfo;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * model's state.
     */
    public ArrayList<HomeComboRemainVoiceRemainModel> getListVoiceRemain() {
        return listVoiceRemain;
    }

    public void setListVoiceRemain(ArrayList<HomeComboRemainVoiceRemainModel> listVoiceRemain) {
        this.listVoiceRemain = listVoiceRemain;
    }

    /**
     * This is a non-static inner class, so code that builds one outside Gson must write outer.new
     * HomeComboRemainVoiceRemainModel(), and the instance keeps a reference to that outer object.
     */
    public class HomeComboRemainVoiceRemainModel extends BaseModel {
        @Expose
        @SerializedName("CODE")
        private String code;
        @Expose
        @SerializedName("EXP_DATE")
        private String expDate;
        @Expose
        @SerializedName("REMAIN")
        private String remain;
        /**
         * START_DATE and EXP_DATE stay as text in whatever format the response uses; no date
         * parsing happens here.
         */
        @Expose
        @SerializedName("START_DATE")
        private String startDate;
        /**
         * TOTAL and REMAIN are separate strings, and nothing here ties REMAIN to TOTAL; UNIT_VALUE
         * is stored alongside them and is not applied to either.
         */
        @Expose
        @SerializedName("TOTAL")
        private String total;
        @Expose
        @SerializedName("UNIT_VALUE")
        private String unitValue;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getExpDate() {
            return expDate;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }
    }

    /**
     * Also a non-static inner class, built from the home_info object; all twelve of its fields are
     * flat strings with no nested objects.
     */
    public class HomeComboRemainInfoDetail extends BaseModel {

        @Expose
        @SerializedName("CODE")
        private String code;

        @Expose
        @SerializedName("DATA_SHARE")
        private String dateShare;

        @Expose
        @SerializedName("FIBER")
        private String fiber;

        @Expose
        @SerializedName("FIBER_DESC")
        private String fiberDesc;

        @Expose
        @SerializedName("GTGT")
        private String gtgt;

        @Expose
        @SerializedName("MYTV")
        private String myTV;

        @Expose
        @SerializedName("MYTV_NET")
        private String myTVNet;

        @Expose
        @SerializedName("NAME")
        private String name;

        /**
         * PRICE is stored as text, so formatting or summing it requires parsing by the caller, and
         * a non-numeric value would only fail at that point.
         */
        @Expose
        @SerializedName("PRICE")
        private String price;

        @Expose
        @SerializedName("VOICE_GROUP")
        private String voiceGroup;

        @Expose
        @SerializedName("VOICE_IN")
        private String voiceIn;

        @Expose
        @SerializedName("VOICE_OUT")
        private String voiceOut;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDateShare() {
            return dateShare;
        }

        public void setDateShare(String dateShare) {
            this.dateShare = dateShare;
        }

        public String getFiber() {
            return fiber;
        }

        public void setFiber(String fiber) {
            this.fiber = fiber;
        }

        public String getFiberDesc() {
            return fiberDesc;
        }

        public void setFiberDesc(String fiberDesc) {
            this.fiberDesc = fiberDesc;
        }

        public String getGtgt() {
            return gtgt;
        }

        public void setGtgt(String gtgt) {
            this.gtgt = gtgt;
        }

        public String getMyTV() {
            return myTV;
        }

        public void setMyTV(String myTV) {
            this.myTV = myTV;
        }

        public String getMyTVNet() {
            return myTVNet;
        }

        public void setMyTVNet(String myTVNet) {
            this.myTVNet = myTVNet;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVoiceGroup() {
            return voiceGroup;
        }

        public void setVoiceGroup(String voiceGroup) {
            this.voiceGroup = voiceGroup;
        }

        public String getVoiceIn() {
            return voiceIn;
        }

        public void setVoiceIn(String voiceIn) {
            this.voiceIn = voiceIn;
        }

        public String getVoiceOut() {
            return voiceOut;
        }

        public void setVoiceOut(String voiceOut) {
            this.voiceOut = voiceOut;
        }
    }

}

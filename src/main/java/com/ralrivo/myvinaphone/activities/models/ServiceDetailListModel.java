/*
 * Models a reply listing service packages and lets each package be passed between Android
 * components. The outer class is Serializable and holds error_code, message and the "result" list
 * that Gson fills. Each ServiceDetailListModelResult is a static nested class that is also
 * Parcelable, so a single package can be written into a Parcel and rebuilt from it. Package data
 * comes from JSON keys, while isCheck has no @SerializedName and records a selection flag. Parcel
 * writing and reading go through the fields in one fixed order that must stay the same in both.
 */
package com.ralrivo.myvinaphone.activities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceDetailListModel extends BaseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form's identifier stable across recompiles, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no "result" key.
     */
    @SerializedName("result")
    private ArrayList<ServiceDetailListModelResult> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<ServiceDetailListModelResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<ServiceDetailListModelResult> result) {
        this.result = result;
    }

    /**
     * Static, so instances need no outer object, unlike the entry classes in the other replies.
     * Parcelable requires the public static CREATOR field defined below.
     */
    public static class ServiceDetailListModelResult extends BaseModel implements Parcelable {

        private static final long serialVersionUID = 2L;

        @SerializedName("ID")
        private String id;

        @SerializedName("CODE")
        private String code;

        @SerializedName("NAME")
        private String name;

        @SerializedName("DESCRIPTION")
        private String description;

        @SerializedName("FULL_DESCRIPTION")
        private String fullDescription;

        @SerializedName("EN_FULL_DESC")
        private String enFullDescription;

        @SerializedName("PRICE")
        private String price;

        @SerializedName("PERIOD")
        private String period;

        @SerializedName("PACKAGE_TYPE")
        private String packageType;

        @SerializedName("IMAGE_URL")
        private String imageUrl;

        @SerializedName("POP_IMAGE_URL")
        private String popImageUrl;

        @SerializedName("REG_WEB_URL")
        private String regWebUrl;

        /**
         * Read as a Java boolean, so the key is expected to hold true or false; when the key is
         * absent the field keeps the false set by the constructor.
         */
        @SerializedName("ACTIVATED")
        private boolean isActived;

        @SerializedName("DATA_AMOUNT")
        private String dataAmount;

        @SerializedName("DURATION")
        private String duration;

        @SerializedName("ONNET_CALL_AMOUNT")
        private String onnetCallAmount;

        @SerializedName("OFFNET_CALL_AMOUNT")
        private String offnetCallAmount;

        @SerializedName("DATA_TYPE")
        private String dataType;

        @SerializedName("INTERNET_SPEED")
        private String internetSpeed;

        @SerializedName("TYPE")
        private String type;

        private boolean isCheck;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Gson calls this no-argument constructor first, so both flags start false before JSON
         * values are applied.
         */
        public ServiceDetailListModelResult() {
            isActived = false;
            isCheck = false;
        }

        /**
         * Reads 21 values in exactly the order writeToParcel writes them, with the two booleans as
         * bytes in positions 12 and 21. Reading in any other order would shift every later value
         * into the wrong field.
         */
        protected ServiceDetailListModelResult(Parcel in) {
            id = in.readString();
            code = in.readString();
            name = in.readString();
            description = in.readString();
            fullDescription = in.readString();
            enFullDescription = in.readString();
            price = in.readString();
            period = in.readString();
            packageType = in.readString();
            imageUrl = in.readString();
            popImageUrl = in.readString();
            // Any non-zero byte becomes true, which matches the 1 or 0 that writeToParcel writes.
            isActived = in.readByte() != 0;
            regWebUrl = in.readString();
            dataAmount = in.readString();
            duration = in.readString();
            onnetCallAmount = in.readString();
            offnetCallAmount = in.readString();
            dataType = in.readString();
            internetSpeed = in.readString();
            type = in.readString();
            isCheck = in.readByte() != 0;
        }

        /**
         * A new field needs a write here and a read at the same position in the Parcel
         * constructor. A null String round-trips as null, because Parcel records nulls for
         * strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(fullDescription);
            dest.writeString(enFullDescription);
            dest.writeString(price);
            dest.writeString(period);
            dest.writeString(packageType);
            dest.writeString(imageUrl);
            dest.writeString(popImageUrl);
            // Booleans are encoded as a single byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isActived ? 1 : 0));
            dest.writeString(regWebUrl);
            dest.writeString(dataAmount);
            dest.writeString(duration);
            dest.writeString(onnetCallAmount);
            dest.writeString(offnetCallAmount);
            dest.writeString(dataType);
            dest.writeString(internetSpeed);
            dest.writeString(type);
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors.
            return 0;
        }

        public String getRegWebUrl() {
            return regWebUrl;
        }

        public void setRegWebUrl(String regWebUrl) {
            this.regWebUrl = regWebUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFullDescription() {
            return fullDescription;
        }

        public void setFullDescription(String fullDescription) {
            this.fullDescription = fullDescription;
        }

        public String getEnFullDescription() {
            return enFullDescription;
        }

        public void setEnFullDescription(String enFullDescription) {
            this.enFullDescription = enFullDescription;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isActived() {
            return isActived;
        }

        public void setActived(boolean actived) {
            isActived = actived;
        }

        public String getPopImageUrl() {
            return popImageUrl;
        }

        public void setPopImageUrl(String popImageUrl) {
            this.popImageUrl = popImageUrl;
        }

        /**
         * These six fields have getters but no setters, so they get their values only from JSON or
         * from a parcel.
         */
        public String getDataAmount() {
            return dataAmount;
        }

        public String getDuration() {
            return duration;
        }

        public String getOnnetCallAmount() {
            return onnetCallAmount;
        }

        public String getOffnetCallAmount() {
            return offnetCallAmount;
        }

        public String getDataType() {
            return dataType;
        }

        public String getInternetSpeed() {
            return internetSpeed;
        }

        /**
         * Android uses createFromParcel to rebuild an instance through the protected Parcel
         * constructor, and newArray to get an empty array of the requested size.
         */
        public static final Creator<ServiceDetailListModelResult> CREATOR = new Creator<ServiceDetailListModelResult>() {
            @Override
            public ServiceDetailListModelResult createFromParcel(Parcel in) {
                return new ServiceDetailListModelResult(in);
            }

            @Override
            public ServiceDetailListModelResult[] newArray(int size) {
                return new ServiceDetailListModelResult[size];
            }
        };

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}

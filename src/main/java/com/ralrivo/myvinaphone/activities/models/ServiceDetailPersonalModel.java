/*
 * Decoded response holding a message and one nested result object describing a service. That
 * object has a code, an id, a name, a short description, a full description and an image URL, all
 * strings. Only getters exist, so values come from deserialization alone, and a missing key leaves
 * its field null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ServiceDetailPersonalModel extends BaseModel {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object, not a list; it is null when the response has no result, so check it before
     * calling the getters.
     */
    @SerializedName("result")
    @Expose
    private ServiceDetailPersonalResult result;

    public String getMessage() {
        return message;
    }

    public ServiceDetailPersonalResult getResult() {
        return result;
    }

    public static class ServiceDetailPersonalResult extends BaseModel {
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Mapped to a separate key from description, so the two texts can differ or one can be
         * null while the other is set.
         */
        @SerializedName("full_description")
        @Expose
        private String fullDescription;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Holds the URL as text; nothing here checks that it is well-formed or non-empty.
         */
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("name")
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getFullDescription() {
            return fullDescription;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Groups a request type and a response type for listing applications; the outer class has no
 * members of its own. The request wraps a session string serialized under the session key, and the
 * response holds a list of entries with download URL, image URL, name and type.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ListApplicationModel extends BaseModel {

    /**
     * Has no getters; its single field is set by the constructor and read only through
     * serialization.
     */
    public static class ListApplicationRequestParam extends BaseModel {
        @SerializedName("session")
        @Expose
        private String session;

        public ListApplicationRequestParam(String session) {
            this.session = session;
        }
    }

    public static class ListApplicationResponse extends BaseModel {
        @SerializedName("result")
        @Expose
        private ArrayList<ListApplicationResponseResult> result;

        /**
         * Returns the list reference, or null when the response lacks a result key.
         */
        public ArrayList<ListApplicationResponseResult> getResult() {
            return result;
        }

        public static class ListApplicationResponseResult extends BaseModel {
            @SerializedName("app_download_url")
            @Expose
            private String appDownloadUrl;
            @SerializedName("app_img_url")
            @Expose
            private String appImgUrl;
            @SerializedName("app_name")
            @Expose
            private String appName;
            @SerializedName("app_type")
            @Expose
            private String appType;

            public String getAppDownloadUrl() {
                return appDownloadUrl;
            }

            public String getAppImgUrl() {
                return appImgUrl;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppType() {
                return appType;
            }
        }
    }
}

/*
 * Holds a reply that lists applications. Each entry has an Android package name, an image, a
 * display name and a web link, decoded by Gson from the named JSON keys.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ApplicationDataModels extends BaseModel {
    /**
     * Null when the reply has no result key, so check it before iterating.
     */
    @SerializedName("result")
    @Expose
    private ArrayList<ApplicationItemModel> result;

    public ArrayList<ApplicationItemModel> getResult() {
        return result;
    }

    /**
     * Carries both a package name and a web link; which one is used is left to the caller.
     */
    public static class ApplicationItemModel extends BaseModel {
        @SerializedName("android_package")
        @Expose
        private String androidPackage;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("web_link")
        @Expose
        private String webLink;

        public String getAndroidPackage() {
            return androidPackage;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getWebLink() {
            return webLink;
        }
    }
}

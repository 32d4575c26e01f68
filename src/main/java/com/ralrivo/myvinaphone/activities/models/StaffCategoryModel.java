/*
 * Decoded response nested three levels deep: a result list of categories, each holding a childs
 * list of entries with an id and a name. The Java field is called results while the JSON key is
 * result, so the annotation, not the field name, controls the mapping.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class StaffCategoryModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<StaffCategoryResult> results;

    public ArrayList<StaffCategoryResult> getResults() {
        return results;
    }

    public static class StaffCategoryResult extends BaseModel {
        /**
         * Either list may be null when its key is absent, so walk results and then childs with
         * null checks.
         */
        @SerializedName("childs")
        @Expose
        private ArrayList<StaffCategoryChilds> childs;

        public ArrayList<StaffCategoryChilds> getChilds() {
            return childs;
        }

        public static class StaffCategoryChilds extends BaseModel {
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("name")
            @Expose
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

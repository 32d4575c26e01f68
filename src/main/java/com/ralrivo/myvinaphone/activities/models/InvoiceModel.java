/*
 * Maps a response that carries two separate lists under result and result_mobile: the first holds
 * name and charging pairs, the second name and value pairs. Either list can be present without the
 * other, and each getter returns its list, or null when its key is absent.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class InvoiceModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ArrayList<InvoiceDetail> result;
    /**
     * The Java field keeps the underscore spelling of the JSON key, which is why its getter is
     * named getResult_mobile.
     */
    @SerializedName("result_mobile")
    @Expose
    private ArrayList<MobileInvoiceDetail> result_mobile;

    public ArrayList<InvoiceDetail> getResult() {
        return result;
    }

    public ArrayList<MobileInvoiceDetail> getResult_mobile() {
        return result_mobile;
    }

    public static class InvoiceDetail extends BaseModel {
        @SerializedName("charging")
        @Expose
        private String charging;
        @SerializedName("name")
        @Expose
        private String name;

        public String getCharging() {
            return charging;
        }

        public String getName() {
            return name;
        }
    }

    public static class MobileInvoiceDetail extends BaseModel {
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("name")
        @Expose
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}

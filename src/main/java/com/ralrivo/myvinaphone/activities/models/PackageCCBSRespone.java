/*
 * Models a response whose result key holds an array of packages, each with PACKAGE_ID and NAME_PKG
 * strings; it has no error_code or message field.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PackageCCBSRespone extends BaseModel {

    /**
     * Declared as List but the setter takes an ArrayList, so a caller holding another List type
     * must copy it into an ArrayList before setting it.
     */
    @Expose
    @SerializedName("result")
    private List<PackagesCCBS> packagesCCBS;

    public List<PackagesCCBS> getPackagesCCBS() {
        return packagesCCBS;
    }

    public void setPackagesCCBS(ArrayList<PackagesCCBS> packagesCCBS) {
        this.packagesCCBS = packagesCCBS;
    }

    public class PackagesCCBS extends BaseModel {
        @Expose
        @SerializedName("PACKAGE_ID")
        private String packageId;
        @Expose
        @SerializedName("NAME_PKG")
        private String namePKG;

        public String getNamePKG() {
            return namePKG;
        }

        public void setNamePKG(String namePKG) {
            this.namePKG = namePKG;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }
    }
}

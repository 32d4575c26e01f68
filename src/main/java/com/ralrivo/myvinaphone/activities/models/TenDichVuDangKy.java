/*
 * Gson-mapped list response. error_code comes with a "result" array, and each element becomes a
 * TenDichVuDangKyItem holding three upper-case-keyed identifiers and a name, all strings.
 * getResult returns the stored ArrayList itself, so a caller that sorts or filters it changes this
 * object's contents.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class TenDichVuDangKy extends BaseModel{

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("result")
    @Expose
    private ArrayList<TenDichVuDangKyItem> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<TenDichVuDangKyItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<TenDichVuDangKyItem> result) {
        this.result = result;
    }

    /**
     * Non-static inner class. Building one outside TenDichVuDangKy needs an outer instance, as in
     * outer.new TenDichVuDangKyItem().
     */
    public class TenDichVuDangKyItem extends BaseModel{

        /**
         * PACKAGE_ID, PROVINCE_ID and PRODUCT_ID are kept as strings, so ids with leading zeros
         * survive unchanged and comparisons between them are text comparisons.
         */
        @SerializedName("PACKAGE_ID")
        @Expose
        private String packageId;
        @SerializedName("PROVINCE_ID")
        @Expose
        private String provinceId;
        @SerializedName("PRODUCT_ID")
        @Expose
        private String productId;
        @SerializedName("PACKAGE_NAME")
        @Expose
        private String packageName;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

    }

}

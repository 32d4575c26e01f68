/*
 * Models a response with error_code and a result array of records keyed by PRECINCT_ID,
 * PROVINCE_ID, DISTRICT_ID and PRECINCT_NAME, all kept as strings. The item class is non-static,
 * so outside code creates one through an enclosing PhuongXaDangKy.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class PhuongXaDangKy extends BaseModel {

  @Expose @SerializedName("result") private ArrayList<PhuongXaDangKyItem> result;
  @Expose @SerializedName("error_code") private String errorCode;

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public ArrayList<PhuongXaDangKyItem> getResult() {
    return result;
  }

  public void setResult(ArrayList<PhuongXaDangKyItem> result) {
    this.result = result;
  }

  public class PhuongXaDangKyItem extends BaseModel {

    @SerializedName("PRECINCT_ID")
    private String precInctId;
    @Expose @SerializedName("PROVINCE_ID") private String provinceId;
    @Expose @SerializedName("DISTRICT_ID") private String districtId;
    /**
     * The Java name and accessors spell it precintName while the key is PRECINCT_NAME; only the
     * key must match the response.
     */
    @Expose @SerializedName("PRECINCT_NAME") private String precintName;

    public String getPrecInctId() {
      return precInctId;
    }

    public void setPrecInctId(String precInctId) {
      this.precInctId = precInctId;
    }

    public String getProvinceId() {
      return provinceId;
    }

    public void setProvinceId(String provinceId) {
      this.provinceId = provinceId;
    }

    public String getDistrictId() {
      return districtId;
    }

    public void setDistrictId(String districtId) {
      this.districtId = districtId;
    }

    public String getPrecintName() {
      return precintName;
    }

    public void setPrecintName(String precintName) {
      this.precintName = precintName;
    }
  }
}

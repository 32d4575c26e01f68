/*
 * Models a response with error_code and a result array of records read from the keys PRECINCT_ID,
 * PROVINCE_ID, STREET_TYPE, STREET_NAME and STREET_ID. Fields and accessors are interleaved and
 * mix naming styles; Gson binds by the @SerializedName key, so neither declaration order nor Java
 * names affect parsing.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class PhoDangKy extends BaseModel {
  @Expose @SerializedName("result") private ArrayList<PhoDangKyItem> result;
  @Expose @SerializedName("error_code") private String errorCode;

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public ArrayList<PhoDangKyItem> getResult() {
    return result;
  }

  public void setResult(ArrayList<PhoDangKyItem> result) {
    this.result = result;
  }

  public class PhoDangKyItem extends BaseModel {

    @SerializedName("PRECINCT_ID")
    private String precInctId;
    @SerializedName("PROVINCE_ID")
    @Expose
    private String provinceId;

    /**
     * Placed above its field, which Java allows; it reads the street_type field declared below.
     */
    public String getStreet_type() {
      return street_type;
    }

    public void setStreet_type(String street_type) {
      this.street_type = street_type;
    }

    @Expose
    @SerializedName("STREET_TYPE")
    private String street_type;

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

    public String getStreetName() {
      return streetName;
    }

    public void setStreetName(String streetName) {
      this.streetName = streetName;
    }

    @Expose @SerializedName("STREET_NAME") private String streetName;
    @Expose @SerializedName("STREET_ID") private String street_id;

    public String getStreet_id() {
      return street_id;
    }

    public void setStreet_id(String street_id) {
      this.street_id = street_id;
    }
  }
}

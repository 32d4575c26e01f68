/*
 * Request body filled by the caller, which Gson writes as a JSON object with the keys user_id,
 * access_token, device_info and fcm_registration_token.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostLoginFacebook extends BaseModel {
  @Expose @SerializedName("user_id") private String user_id;
  @Expose @SerializedName("access_token") private String access_token;
  @Expose @SerializedName("device_info") private String deviceInfo;
  @Expose @SerializedName("fcm_registration_token") private String fcmKey;

  public String getDeviceInfo() {
    return deviceInfo;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public String getFcmKey() {
    return fcmKey;
  }

  public void setFcmKey(String fcmKey) {
    this.fcmKey = fcmKey;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getAccess_token() {
    return access_token;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  /**
   * The only constructor, so every instance is built with all four values at once; null arguments
   * are stored as given.
   */
  public PostLoginFacebook(String user_id, String access_token, String deviceInfo, String fcmKey) {
    this.user_id = user_id;
    this.access_token = access_token;
    this.deviceInfo = deviceInfo;
    this.fcmKey = fcmKey;
  }
}

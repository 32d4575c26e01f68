/*
 * Serializable holder for three path strings (avatar, back ID image, front ID image), each with a
 * getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

public class KycDataResponse implements Serializable {

  /**
   * Package-private and unannotated, so a JSON mapping with default naming matches keys spelled
   * exactly like these field names.
   */
  String pathAvatar;
  String pathImgBackId;
  String pathImgFrontId;

  public String getPathAvatar() {
    return pathAvatar;
  }

  public String getPathImgBackId() {
    return pathImgBackId;
  }

  public String getPathImgFrontId() {
    return pathImgFrontId;
  }

  public void setPathAvatar(String pathAvatar) {
    this.pathAvatar = pathAvatar;
  }

  public void setPathImgBackId(String pathImgBackId) {
    this.pathImgBackId = pathImgBackId;
  }

  public void setPathImgFrontId(String pathImgFrontId) {
    this.pathImgFrontId = pathImgFrontId;
  }
}

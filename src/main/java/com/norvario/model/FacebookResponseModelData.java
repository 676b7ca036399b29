/*
 * Gson-mapped holder of the "fbInfo" array of post items.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FacebookResponseModelData
 */
public class FacebookResponseModelData {
  /**
   * Null rather than empty when the key is missing, so check it before iterating.
   */
  @SerializedName("fbInfo")
  private List<FacebookResponseModelDataFbInfoItem> fbInfo = null;

  /**
   * Get fbInfo
   * @return fbInfo
  **/
  public List<FacebookResponseModelDataFbInfoItem> getFbInfo() {
    return fbInfo;
  }

  public void setFbInfo(List<FacebookResponseModelDataFbInfoItem> fbInfo) {
    this.fbInfo = fbInfo;
  }


}

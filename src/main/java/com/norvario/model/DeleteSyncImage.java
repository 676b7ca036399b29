/*
 * Gson-mapped pair of an "appID" string and a DeleteSyncImageData under "data".
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeleteSyncImage
 */
public class DeleteSyncImage {
  @SerializedName("appID")
  private String appID = null;

  /**
   * Stays null until set, and Gson omits null fields by default, so it is then left out.
   */
  @SerializedName("data")
  private DeleteSyncImageData data = null;

  /**
   * appID
   * @return appID
  **/
  public String getAppID() {
    return appID;
  }

  public void setAppID(String appID) {
    this.appID = appID;
  }

  /**
   * Get data
   * @return data
  **/
  public DeleteSyncImageData getData() {
    return data;
  }

  public void setData(DeleteSyncImageData data) {
    this.data = data;
  }


}

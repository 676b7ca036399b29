/*
 * Gson-mapped pair of an "appID" string and a DeleteSyncImageTypeData under "data".
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeleteSyncImageType
 */
public class DeleteSyncImageType {
  @SerializedName("appID")
  private String appID = null;

  /**
   * Stays null until set, and Gson omits null fields by default, so it is then left out.
   */
  @SerializedName("data")
  private DeleteSyncImageTypeData data = null;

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
  public DeleteSyncImageTypeData getData() {
    return data;
  }

  public void setData(DeleteSyncImageTypeData data) {
    this.data = data;
  }


}

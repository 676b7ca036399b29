/*
 * Pairs a string under the JSON key "appID" with a nested GetAppUserProfileData under "data", for
 * Gson to read or write. Both are stored and returned as given.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * UpdateAppUserProfile
 */
public class UpdateAppUserProfile {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("data")
  private GetAppUserProfileData data = null;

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
  public GetAppUserProfileData getData() {
    return data;
  }

  public void setData(GetAppUserProfileData data) {
    this.data = data;
  }


}

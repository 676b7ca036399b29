/*
 * Pairs a string under the JSON key "appID" with a nested AppUserLoginData under "data", for Gson
 * to read or write. Nothing is checked or filled in here.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * RegisterAppUser
 */
public class RegisterAppUser {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("data")
  private AppUserLoginData data = null;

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
  public AppUserLoginData getData() {
    return data;
  }

  public void setData(AppUserLoginData data) {
    this.data = data;
  }


}

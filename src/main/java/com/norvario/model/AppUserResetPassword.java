/*
 * Gson-mapped pair of an "appID" string and an AppUserResetPasswordData under "data".
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserResetPassword
 */
public class AppUserResetPassword {
  @SerializedName("appID")
  private String appID = null;

  /**
   * Stays null until set, and Gson omits null fields by default, so an unset payload is left out
   * of the JSON.
   */
  @SerializedName("data")
  private AppUserResetPasswordData data = null;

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
  public AppUserResetPasswordData getData() {
    return data;
  }

  public void setData(AppUserResetPasswordData data) {
    this.data = data;
  }


}

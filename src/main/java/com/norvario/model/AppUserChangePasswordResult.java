/*
 * Gson-mapped result holding the "appID" string and a typed "response" object for a password
 * change.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserChangePasswordResult
 */
public class AppUserChangePasswordResult {
  @SerializedName("appID")
  private String appID = null;

  /**
   * Null when the JSON has no "response" key, so callers must check it before reading nested
   * values.
   */
  @SerializedName("response")
  private AppUserChangePasswordResultResponse response = null;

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
   * Get response
   * @return response
  **/
  public AppUserChangePasswordResultResponse getResponse() {
    return response;
  }

  public void setResponse(AppUserChangePasswordResultResponse response) {
    this.response = response;
  }


}

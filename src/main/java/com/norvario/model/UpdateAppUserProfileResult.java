/*
 * Gson maps the JSON key "appID" to a string and "response" to a nested
 * UpdateAppUserProfileResultResponse. Neither is checked here; a reply missing either key leaves
 * that field null, and the matching getter returns null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * UpdateAppUserProfileResult
 */
public class UpdateAppUserProfileResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private UpdateAppUserProfileResultResponse response = null;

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
  public UpdateAppUserProfileResultResponse getResponse() {
    return response;
  }

  public void setResponse(UpdateAppUserProfileResultResponse response) {
    this.response = response;
  }


}

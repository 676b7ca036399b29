/*
 * Gson maps the JSON key "appID" to a string and "response" to a nested
 * RegisterAppUserResultResponse. When the parsed JSON lacks either key, the matching getter
 * returns null, so callers check before using the nested response.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * RegisterAppUserResult
 */
public class RegisterAppUserResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private RegisterAppUserResultResponse response = null;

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
  public RegisterAppUserResultResponse getResponse() {
    return response;
  }

  public void setResponse(RegisterAppUserResultResponse response) {
    this.response = response;
  }


}

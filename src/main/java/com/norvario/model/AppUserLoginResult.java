/*
 * Gson-mapped login result with two independent parts, "data" and "response", and no appID field.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserLoginResult
 */
public class AppUserLoginResult {
  @SerializedName("data")
  private AppUserLoginResultData data = null;

  /**
   * Filled separately from data, so either may be null when the JSON omits its key.
   */
  @SerializedName("response")
  private AppUserLoginResultResponse response = null;

  /**
   * Get data
   * @return data
  **/
  public AppUserLoginResultData getData() {
    return data;
  }

  public void setData(AppUserLoginResultData data) {
    this.data = data;
  }

  /**
   * Get response
   * @return response
  **/
  public AppUserLoginResultResponse getResponse() {
    return response;
  }

  public void setResponse(AppUserLoginResultResponse response) {
    this.response = response;
  }


}

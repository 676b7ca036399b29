/*
 * Gson reads a nested AppUserLoginResultData from the JSON key "data" and a nested
 * UserLoginResultResponse from "response". Both start null, and either getter returns null if its
 * key was absent.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * UserLoginResult
 */
public class UserLoginResult {
  @SerializedName("data")
  private AppUserLoginResultData data = null;

  @SerializedName("response")
  private UserLoginResultResponse response = null;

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
  public UserLoginResultResponse getResponse() {
    return response;
  }

  public void setResponse(UserLoginResultResponse response) {
    this.response = response;
  }


}

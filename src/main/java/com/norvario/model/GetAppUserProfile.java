/*
 * Envelope for reading a user profile: a response status object and a data object with the profile
 * fields, each parsed by Gson from its key and null when that key is absent.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * GetAppUserProfile
 */
public class GetAppUserProfile {
  @SerializedName("response")
  private GetAppUserProfileResponse response = null;

  @SerializedName("data")
  private GetAppUserProfileData data = null;

  /**
   * Get response
   * @return response
  **/
  public GetAppUserProfileResponse getResponse() {
    return response;
  }

  public void setResponse(GetAppUserProfileResponse response) {
    this.response = response;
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

/*
 * Gson-mapped reply with a "data" block holding the post list and a "response" block, and no appID
 * field.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FacebookResponseModel
 */
public class FacebookResponseModel {
  @SerializedName("data")
  private FacebookResponseModelData data = null;

  /**
   * Filled separately from data, so either may be null when its key is absent.
   */
  @SerializedName("response")
  private FacebookResponseModelResponse response = null;

  /**
   * Get data
   * @return data
  **/
  public FacebookResponseModelData getData() {
    return data;
  }

  public void setData(FacebookResponseModelData data) {
    this.data = data;
  }

  /**
   * Get response
   * @return response
  **/
  public FacebookResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(FacebookResponseModelResponse response) {
    this.response = response;
  }


}

/*
 * Gson-mapped top level of a digest reply, with the "appID" string, a "data" block holding the
 * feed, and a "response" block.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DigestResponseModel
 */
public class DigestResponseModel {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("data")
  private DigestResponseModelData data = null;

  /**
   * All three fields are filled independently, so any combination may be null when the JSON lacks
   * their keys.
   */
  @SerializedName("response")
  private DigestResponseModelResponse response = null;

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
  public DigestResponseModelData getData() {
    return data;
  }

  public void setData(DigestResponseModelData data) {
    this.data = data;
  }

  /**
   * Get response
   * @return response
  **/
  public DigestResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(DigestResponseModelResponse response) {
    this.response = response;
  }


}

/*
 * Envelope for reading synced data: a response status object plus the data payload held as a
 * single String. If the JSON value under data is an object rather than a string, Gson's default
 * String handling fails the parse.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * GetSyncData
 */
public class GetSyncData {
  @SerializedName("response")
  private GetSyncDataResponse response = null;

  @SerializedName("data")
  private String data = null;

  /**
   * Get response
   * @return response
  **/
  public GetSyncDataResponse getResponse() {
    return response;
  }

  public void setResponse(GetSyncDataResponse response) {
    this.response = response;
  }

  /**
   * data
   * @return data
  **/
  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }


}

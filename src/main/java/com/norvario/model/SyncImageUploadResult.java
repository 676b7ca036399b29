/*
 * Gson reads the JSON key "appID" into a string and "response" into a nested
 * SyncImageUploadResultResponse. Both start null, so a reply that lacks a key yields null from the
 * matching getter rather than an empty object.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SyncImageUploadResult
 */
public class SyncImageUploadResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private SyncImageUploadResultResponse response = null;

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
  public SyncImageUploadResultResponse getResponse() {
    return response;
  }

  public void setResponse(SyncImageUploadResultResponse response) {
    this.response = response;
  }


}

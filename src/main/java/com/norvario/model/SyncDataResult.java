/*
 * Maps the JSON key "appID" to a string and "response" to a nested SyncDataResultResponse through
 * Gson. The class adds no logic: its accessors only read and replace the two references.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SyncDataResult
 */
public class SyncDataResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private SyncDataResultResponse response = null;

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
  public SyncDataResultResponse getResponse() {
    return response;
  }

  public void setResponse(SyncDataResultResponse response) {
    this.response = response;
  }


}

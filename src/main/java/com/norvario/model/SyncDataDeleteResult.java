/*
 * Gson fills a string from the JSON key "appID" and a nested SyncDataDeleteResultResponse from
 * "response". Both fields start null, so either getter returns null when its key was absent from
 * the parsed JSON.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SyncDataDeleteResult
 */
public class SyncDataDeleteResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private SyncDataDeleteResultResponse response = null;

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
  public SyncDataDeleteResultResponse getResponse() {
    return response;
  }

  public void setResponse(SyncDataDeleteResultResponse response) {
    this.response = response;
  }


}

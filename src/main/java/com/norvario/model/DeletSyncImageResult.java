/*
 * Gson-mapped result holding the "appID" string and a DeletSyncImageResultResponse under
 * "response".
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeletSyncImageResult
 */
public class DeletSyncImageResult {
  @SerializedName("appID")
  private String appID = null;

  /**
   * Null when the key is absent from the JSON, so check it before reading nested values.
   */
  @SerializedName("response")
  private DeletSyncImageResultResponse response = null;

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
  public DeletSyncImageResultResponse getResponse() {
    return response;
  }

  public void setResponse(DeletSyncImageResultResponse response) {
    this.response = response;
  }


}

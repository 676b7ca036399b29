/*
 * Gson-mapped result holding the "appID" string and a DeleteImageSyncTypeResultResponse under
 * "response".
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeleteImageSyncTypeResult
 */
public class DeleteImageSyncTypeResult {
  @SerializedName("appID")
  private String appID = null;

  /**
   * Null when the key is absent from the JSON, so check it before reading nested values.
   */
  @SerializedName("response")
  private DeleteImageSyncTypeResultResponse response = null;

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
  public DeleteImageSyncTypeResultResponse getResponse() {
    return response;
  }

  public void setResponse(DeleteImageSyncTypeResultResponse response) {
    this.response = response;
  }


}

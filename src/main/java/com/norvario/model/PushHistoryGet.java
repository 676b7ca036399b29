/*
 * Envelope for reading push history: a response status object and a data object that wraps the
 * history list, each parsed by Gson from its key and null when that key is absent.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushHistoryGet
 */
public class PushHistoryGet {
  @SerializedName("response")
  private PushHistoryGetResponse response = null;

  @SerializedName("data")
  private PushHistoryGetData data = null;

  /**
   * Get response
   * @return response
  **/
  public PushHistoryGetResponse getResponse() {
    return response;
  }

  public void setResponse(PushHistoryGetResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public PushHistoryGetData getData() {
    return data;
  }

  public void setData(PushHistoryGetData data) {
    this.data = data;
  }


}

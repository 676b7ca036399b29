/*
 * Envelope for listing push channels: a response status object and a data object that groups the
 * channels, both parsed by Gson and null when their keys are missing.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushChannelsList
 */
public class PushChannelsList {
  @SerializedName("response")
  private PushChannelsListResponse response = null;

  @SerializedName("data")
  private PushChannelsListData data = null;

  /**
   * Get response
   * @return response
  **/
  public PushChannelsListResponse getResponse() {
    return response;
  }

  public void setResponse(PushChannelsListResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public PushChannelsListData getData() {
    return data;
  }

  public void setData(PushChannelsListData data) {
    this.data = data;
  }


}

/*
 * Reply to a channel registration: a response status object plus a data object holding the
 * resulting channel list, each parsed by Gson from its key. Either is null when its key is
 * missing, so a reply with a status but no data leaves data null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushChannelsRegisterResult
 */
public class PushChannelsRegisterResult {
  @SerializedName("response")
  private PushChannelsRegisterResultResponse response = null;

  @SerializedName("data")
  private PushChannelsRegisterResultData data = null;

  /**
   * Get response
   * @return response
  **/
  public PushChannelsRegisterResultResponse getResponse() {
    return response;
  }

  public void setResponse(PushChannelsRegisterResultResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public PushChannelsRegisterResultData getData() {
    return data;
  }

  public void setData(PushChannelsRegisterResultData data) {
    this.data = data;
  }


}

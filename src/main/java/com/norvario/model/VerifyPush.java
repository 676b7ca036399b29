/*
 * Groups two nested objects that Gson fills from the JSON keys "response" and "data"; the second
 * is a VerifyPushData holding a list of strings. Both start null and are returned without copying.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyPush
 */
public class VerifyPush {
  @SerializedName("response")
  private VerifyPushResponse response = null;

  @SerializedName("data")
  private VerifyPushData data = null;

  /**
   * Get response
   * @return response
  **/
  public VerifyPushResponse getResponse() {
    return response;
  }

  public void setResponse(VerifyPushResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public VerifyPushData getData() {
    return data;
  }

  public void setData(VerifyPushData data) {
    this.data = data;
  }


}

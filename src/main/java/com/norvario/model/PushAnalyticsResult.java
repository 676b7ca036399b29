/*
 * Reply to a push analytics report, carrying only a nested response status object that Gson fills
 * from the response key.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushAnalyticsResult
 */
public class PushAnalyticsResult {
  @SerializedName("response")
  private PushAnalyticsResultResponse response = null;

  /**
   * Get response
   * @return response
  **/
  public PushAnalyticsResultResponse getResponse() {
    return response;
  }

  public void setResponse(PushAnalyticsResultResponse response) {
    this.response = response;
  }


}

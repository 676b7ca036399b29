/*
 * Result of a feedback submission: it echoes an appID string and wraps the status in a nested
 * response object that Gson builds from the response key. Either field is null when its key is
 * missing.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FormFeedbackResult
 */
public class FormFeedbackResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private FormFeedbackResultResponse response = null;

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
  public FormFeedbackResultResponse getResponse() {
    return response;
  }

  public void setResponse(FormFeedbackResultResponse response) {
    this.response = response;
  }


}

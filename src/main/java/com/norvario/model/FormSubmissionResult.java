/*
 * Result of a form submission, shaped like the feedback result: an appID string and a nested
 * response status object, both filled by Gson and null when their keys are missing.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FormSubmissionResult
 */
public class FormSubmissionResult {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("response")
  private FormSubmissionResultResponse response = null;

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
  public FormSubmissionResultResponse getResponse() {
    return response;
  }

  public void setResponse(FormSubmissionResultResponse response) {
    this.response = response;
  }


}

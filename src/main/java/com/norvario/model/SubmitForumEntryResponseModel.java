/*
 * Holds one nested object that Gson reads from or writes under the JSON key "response"; it is null
 * until set or found in the input.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SubmitForumEntryResponseModel
 */
public class SubmitForumEntryResponseModel {
  @SerializedName("response")
  private SubmitForumEntryResponseModelResponse response = null;

  /**
   * Get response
   * @return response
  **/
  public SubmitForumEntryResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(SubmitForumEntryResponseModelResponse response) {
    this.response = response;
  }


}

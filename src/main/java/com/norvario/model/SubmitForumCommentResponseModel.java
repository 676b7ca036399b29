/*
 * Wraps a single nested object that Gson reads from the JSON key "response"; if that key is
 * missing, getResponse returns null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SubmitForumCommentResponseModel
 */
public class SubmitForumCommentResponseModel {
  @SerializedName("response")
  private SubmitForumCommentResponseModelResponse response = null;

  /**
   * Get response
   * @return response
  **/
  public SubmitForumCommentResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(SubmitForumCommentResponseModelResponse response) {
    this.response = response;
  }


}

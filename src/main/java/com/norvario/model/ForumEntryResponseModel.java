/*
 * Envelope for one forum entry: a response status object next to a data object that holds the
 * entry, each parsed by Gson from its key. The list envelope uses the same data type, so a single
 * entry and a list item share one shape.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * ForumEntryResponseModel
 */
public class ForumEntryResponseModel {
  @SerializedName("response")
  private ForumEntryResponseModelResponse response = null;

  @SerializedName("data")
  private ForumEntryResponseModelData data = null;

  /**
   * Get response
   * @return response
  **/
  public ForumEntryResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(ForumEntryResponseModelResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public ForumEntryResponseModelData getData() {
    return data;
  }

  public void setData(ForumEntryResponseModelData data) {
    this.data = data;
  }


}

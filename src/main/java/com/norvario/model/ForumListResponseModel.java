/*
 * Envelope for a forum list: a response status object plus a list of entries of the same type used
 * in the single-entry envelope. Gson builds the list from a JSON array, one element at a time.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ForumListResponseModel
 */
public class ForumListResponseModel {
  @SerializedName("response")
  private ForumListResponseModelResponse response = null;

  /**
   * An empty JSON array gives an empty list, while a missing key leaves null, so both cases need
   * handling.
   */
  @SerializedName("data")
  private List<ForumEntryResponseModelData> data = null;

  /**
   * Get response
   * @return response
  **/
  public ForumListResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(ForumListResponseModelResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public List<ForumEntryResponseModelData> getData() {
    return data;
  }

  public void setData(List<ForumEntryResponseModelData> data) {
    this.data = data;
  }


}

/*
 * Gson fills a nested object from the JSON key "response" and a list of
 * TwitterResponseModelDataItem from "data". getData returns the stored list itself, so a caller's
 * changes to it show up here; the list is null, not empty, when "data" is absent.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TwitterResponseModel
 */
public class TwitterResponseModel {
  @SerializedName("response")
  private TwitterResponseModelResponse response = null;

  @SerializedName("data")
  private List<TwitterResponseModelDataItem> data = null;

  /**
   * Get response
   * @return response
  **/
  public TwitterResponseModelResponse getResponse() {
    return response;
  }

  public void setResponse(TwitterResponseModelResponse response) {
    this.response = response;
  }

  /**
   * Get data
   * @return data
  **/
  public List<TwitterResponseModelDataItem> getData() {
    return data;
  }

  public void setData(List<TwitterResponseModelDataItem> data) {
    this.data = data;
  }


}

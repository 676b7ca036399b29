/*
 * Gson-mapped attachment block whose "data" key holds the list of attachment items.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FacebookResponseModelDataFbInfoItemAttachments
 */
public class FacebookResponseModelDataFbInfoItemAttachments {
  /**
   * Null rather than empty when the JSON has no attachments list, so check it before iterating.
   */
  @SerializedName("data")
  private List<FacebookResponseModelDataFbInfoItemAttachmentsDataItem> data = null;

  /**
   * Get data
   * @return data
  **/
  public List<FacebookResponseModelDataFbInfoItemAttachmentsDataItem> getData() {
    return data;
  }

  public void setData(List<FacebookResponseModelDataFbInfoItemAttachmentsDataItem> data) {
    this.data = data;
  }


}

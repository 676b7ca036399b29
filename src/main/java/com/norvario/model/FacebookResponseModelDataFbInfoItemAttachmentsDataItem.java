/*
 * Wraps one attachment entry whose only content is a nested media object, which Gson builds from
 * the media key. A null media means the key was absent or null in the JSON.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FacebookResponseModelDataFbInfoItemAttachmentsDataItem
 */
public class FacebookResponseModelDataFbInfoItemAttachmentsDataItem {
  @SerializedName("media")
  private FacebookResponseModelDataFbInfoItemAttachmentsDataItemMedia media = null;

  /**
   * Get media
   * @return media
  **/
  public FacebookResponseModelDataFbInfoItemAttachmentsDataItemMedia getMedia() {
    return media;
  }

  public void setMedia(FacebookResponseModelDataFbInfoItemAttachmentsDataItemMedia media) {
    this.media = media;
  }


}

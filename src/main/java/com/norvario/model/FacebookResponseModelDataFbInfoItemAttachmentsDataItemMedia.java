/*
 * Gson-mapped media block of an attachment item, holding only its "image" object.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FacebookResponseModelDataFbInfoItemAttachmentsDataItemMedia
 */
public class FacebookResponseModelDataFbInfoItemAttachmentsDataItemMedia {
  /**
   * Null when the attachment has no image key, so check it before reading image details.
   */
  @SerializedName("image")
  private FacebookResponseModelDataFbInfoItemAttachmentsDataItemMediaImage image = null;

  /**
   * Get image
   * @return image
  **/
  public FacebookResponseModelDataFbInfoItemAttachmentsDataItemMediaImage getImage() {
    return image;
  }

  public void setImage(FacebookResponseModelDataFbInfoItemAttachmentsDataItemMediaImage image) {
    this.image = image;
  }


}

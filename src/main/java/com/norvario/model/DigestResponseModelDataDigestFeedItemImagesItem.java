/*
 * Pairs two image reference strings, keyed large and small, for one entry of a feed item's images
 * list. Gson fills each from its own key, so either size may be absent on its own and then reads
 * as null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DigestResponseModelDataDigestFeedItemImagesItem
 */
public class DigestResponseModelDataDigestFeedItemImagesItem {
  @SerializedName("large")
  private String large = null;

  @SerializedName("small")
  private String small = null;

  /**
   * large
   * @return large
  **/
  public String getLarge() {
    return large;
  }

  public void setLarge(String large) {
    this.large = large;
  }

  /**
   * small
   * @return small
  **/
  public String getSmall() {
    return small;
  }

  public void setSmall(String small) {
    this.small = small;
  }


}

/*
 * Gson-mapped holder of the "digestFeed" array.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DigestResponseModelData
 */
public class DigestResponseModelData {
  /**
   * Null, not an empty list, when the key is missing, so callers must check it before iterating.
   */
  @SerializedName("digestFeed")
  private List<DigestResponseModelDataDigestFeedItem> digestFeed = null;

  /**
   * Get digestFeed
   * @return digestFeed
  **/
  public List<DigestResponseModelDataDigestFeedItem> getDigestFeed() {
    return digestFeed;
  }

  public void setDigestFeed(List<DigestResponseModelDataDigestFeedItem> digestFeed) {
    this.digestFeed = digestFeed;
  }


}

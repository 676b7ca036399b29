/*
 * Holds the title, content and summary strings of one translation entry of a feed item, mapped by
 * Gson from JSON keys of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DigestResponseModelDataDigestFeedItemTranslationIt
 */
public class DigestResponseModelDataDigestFeedItemTranslationIt {
  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  /**
   * Summary is kept apart from content, so both texts can arrive and be read on their own; either
   * is null when its key is missing.
   */
  @SerializedName("summary")
  private String summary = null;

  /**
   * title
   * @return title
  **/
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * content
   * @return content
  **/
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * summary
   * @return summary
  **/
  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }


}

/*
 * Gson-mapped entry of the "digestFeed" list, carrying numeric identifiers, text fields, an image
 * list, a per-language translation block and optional string ids for several post sources.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DigestResponseModelDataDigestFeedItem
 */
public class DigestResponseModelDataDigestFeedItem {
  /**
   * The four numeric fields are boxed Integer, so a missing key leaves null rather than 0, and
   * unboxing such a value throws NullPointerException. Gson reads each as an int, so a JSON number
   * with a fraction or outside the 32-bit range makes parsing fail instead of being truncated.
   */
  @SerializedName("epoch")
  private Integer epoch = null;

  @SerializedName("type")
  private Integer type = null;

  @SerializedName("feedID")
  private Integer feedID = null;

  @SerializedName("origin")
  private Integer origin = null;

  /**
   * title, content and summary are plain strings taken as-is from the JSON, and Gson does no
   * trimming or markup handling.
   */
  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("summary")
  private String summary = null;

  /**
   * Null when the key is missing rather than an empty list, so it must be checked before
   * iterating.
   */
  @SerializedName("images")
  private List<DigestResponseModelDataDigestFeedItemImagesItem> images = null;

  /**
   * A nested object keyed by language code; it holds one slot each for es, fr and it.
   */
  @SerializedName("translation")
  private DigestResponseModelDataDigestFeedItemTranslation translation = null;

  /**
   * The three post-id fields are strings rather than numbers, so long ids keep every digit when
   * read and written.
   */
  @SerializedName("facebookPostID")
  private String facebookPostID = null;

  /**
   * The Java name is camelCase while the JSON key is "status_type". The annotation alone decides
   * the key, so the field can be renamed safely, but changing the annotation breaks parsing.
   */
  @SerializedName("status_type")
  private String statusType = null;

  @SerializedName("blogID")
  private String blogID = null;

  @SerializedName("twitterPostID")
  private String twitterPostID = null;

  /**
   * epoch
   * @return epoch
  **/
  public Integer getEpoch() {
    return epoch;
  }

  public void setEpoch(Integer epoch) {
    this.epoch = epoch;
  }

  /**
   * type
   * @return type
  **/
  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  /**
   * feedID
   * @return feedID
  **/
  public Integer getFeedID() {
    return feedID;
  }

  public void setFeedID(Integer feedID) {
    this.feedID = feedID;
  }

  /**
   * origin
   * @return origin
  **/
  public Integer getOrigin() {
    return origin;
  }

  public void setOrigin(Integer origin) {
    this.origin = origin;
  }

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

  /**
   * Get images
   * @return images
  **/
  public List<DigestResponseModelDataDigestFeedItemImagesItem> getImages() {
    return images;
  }

  public void setImages(List<DigestResponseModelDataDigestFeedItemImagesItem> images) {
    this.images = images;
  }

  /**
   * Get translation
   * @return translation
  **/
  public DigestResponseModelDataDigestFeedItemTranslation getTranslation() {
    return translation;
  }

  public void setTranslation(DigestResponseModelDataDigestFeedItemTranslation translation) {
    this.translation = translation;
  }

  /**
   * facebookPostID
   * @return facebookPostID
  **/
  public String getFacebookPostID() {
    return facebookPostID;
  }

  public void setFacebookPostID(String facebookPostID) {
    this.facebookPostID = facebookPostID;
  }

  /**
   * status_type
   * @return statusType
  **/
  public String getStatusType() {
    return statusType;
  }

  public void setStatusType(String statusType) {
    this.statusType = statusType;
  }

  /**
   * blogID
   * @return blogID
  **/
  public String getBlogID() {
    return blogID;
  }

  public void setBlogID(String blogID) {
    this.blogID = blogID;
  }

  /**
   * twitterPostID
   * @return twitterPostID
  **/
  public String getTwitterPostID() {
    return twitterPostID;
  }

  public void setTwitterPostID(String twitterPostID) {
    this.twitterPostID = twitterPostID;
  }


}

/*
 * One push history entry: the string id, push, description, summary and channelTitle, the Integer
 * epoch and active, a list of image items and a nested translation object. Gson builds the nested
 * list and object from their keys in the same parse, so reading one entry yields the whole tree.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PushHistoryGetDataPushHistoryItem
 */
public class PushHistoryGetDataPushHistoryItem {
  @SerializedName("id")
  private String id = null;

  @SerializedName("push")
  private String push = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("summary")
  private String summary = null;

  @SerializedName("channelTitle")
  private String channelTitle = null;

  /**
   * Boxed Integer: a missing epoch is null, and unboxing it without a check throws
   * NullPointerException; a JSON number beyond the 32-bit signed range makes parsing fail.
   */
  @SerializedName("epoch")
  private Integer epoch = null;

  /**
   * This is an Integer rather than a Boolean, so the JSON value must be numeric; a JSON true or
   * false here fails to parse with Gson's default adapters.
   */
  @SerializedName("active")
  private Integer active = null;

  /**
   * An empty JSON array gives an empty list, while a missing key leaves null, so check for null
   * before iterating.
   */
  @SerializedName("images")
  private List<PushHistoryGetDataPushHistoryItemImagesItem> images = null;

  @SerializedName("translation")
  private PushHistoryGetDataPushHistoryItemTranslation translation = null;

  /**
   * id
   * @return id
  **/
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * push
   * @return push
  **/
  public String getPush() {
    return push;
  }

  public void setPush(String push) {
    this.push = push;
  }

  /**
   * description
   * @return description
  **/
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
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
   * channelTitle
   * @return channelTitle
  **/
  public String getChannelTitle() {
    return channelTitle;
  }

  public void setChannelTitle(String channelTitle) {
    this.channelTitle = channelTitle;
  }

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
   * active
   * @return active
  **/
  public Integer getActive() {
    return active;
  }

  public void setActive(Integer active) {
    this.active = active;
  }

  /**
   * Get images
   * @return images
  **/
  public List<PushHistoryGetDataPushHistoryItemImagesItem> getImages() {
    return images;
  }

  public void setImages(List<PushHistoryGetDataPushHistoryItemImagesItem> images) {
    this.images = images;
  }

  /**
   * Get translation
   * @return translation
  **/
  public PushHistoryGetDataPushHistoryItemTranslation getTranslation() {
    return translation;
  }

  public void setTranslation(PushHistoryGetDataPushHistoryItemTranslation translation) {
    this.translation = translation;
  }


}

/*
 * Holds three strings that Gson reads from a JSON object and writes back under the same keys, with
 * no parsing or checks.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * TwitterResponseModelDataItem
 */
public class TwitterResponseModelDataItem {
  @SerializedName("id")
  private String id = null;

  @SerializedName("text")
  private String text = null;

  /**
   * The annotation, not the field name, decides the key "created_at"; the value stays raw text and
   * is never parsed as a date here.
   */
  @SerializedName("created_at")
  private String createdAt = null;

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
   * text
   * @return text
  **/
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * createdAt
   * @return createdAt
  **/
  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }


}

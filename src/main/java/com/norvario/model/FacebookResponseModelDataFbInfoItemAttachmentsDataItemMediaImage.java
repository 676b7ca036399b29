/*
 * Describes one image by its src string and its integer height and width, all read from JSON by
 * Gson under keys of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FacebookResponseModelDataFbInfoItemAttachmentsDataItemMediaImage
 */
public class FacebookResponseModelDataFbInfoItemAttachmentsDataItemMediaImage {
  @SerializedName("src")
  private String src = null;

  /**
   * Height and width are boxed Integers, so a missing dimension is null rather than 0; unboxing
   * either into an int without a check throws NullPointerException.
   */
  @SerializedName("height")
  private Integer height = null;

  @SerializedName("width")
  private Integer width = null;

  /**
   * src
   * @return src
  **/
  public String getSrc() {
    return src;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  /**
   * height
   * @return height
  **/
  public Integer getHeight() {
    return height;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  /**
   * width
   * @return width
  **/
  public Integer getWidth() {
    return width;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }


}

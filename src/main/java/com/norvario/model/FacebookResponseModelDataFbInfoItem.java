/*
 * Models one item of a list in a social feed response: the id, message and created_time strings
 * plus a nested attachments object. Gson maps created_time to the camel-case createdTime field
 * through the annotation. It also builds the attachments object from the nested JSON object, so
 * the whole item is filled in one parse.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FacebookResponseModelDataFbInfoItem
 */
public class FacebookResponseModelDataFbInfoItem {
  @SerializedName("id")
  private String id = null;

  @SerializedName("message")
  private String message = null;

  /**
   * The timestamp stays a raw String; no date parsing happens here, so its format passes through
   * unchanged.
   */
  @SerializedName("created_time")
  private String createdTime = null;

  /**
   * The setter stores the given instance as is, without copying it, so later changes to that
   * object show up here.
   */
  @SerializedName("attachments")
  private FacebookResponseModelDataFbInfoItemAttachments attachments = null;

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
   * message
   * @return message
  **/
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * createdTime
   * @return createdTime
  **/
  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  /**
   * Get attachments
   * @return attachments
  **/
  public FacebookResponseModelDataFbInfoItemAttachments getAttachments() {
    return attachments;
  }

  public void setAttachments(FacebookResponseModelDataFbInfoItemAttachments attachments) {
    this.attachments = attachments;
  }


}

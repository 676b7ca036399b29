/*
 * Groups push channels into three separate lists keyed messages, content and mass, each with its
 * own item type, so Gson reads three JSON arrays into three typed lists.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PushChannelsListData
 */
public class PushChannelsListData {
  /**
   * Each list is independent: one may be null or empty while the others hold items. The getters
   * return the stored list itself, so changes made through it alter this object.
   */
  @SerializedName("messages")
  private List<PushChannelsListDataMessagesItem> messages = null;

  @SerializedName("content")
  private List<PushChannelsListDataContentItem> content = null;

  @SerializedName("mass")
  private List<PushChannelsListDataMassItem> mass = null;

  /**
   * Get messages
   * @return messages
  **/
  public List<PushChannelsListDataMessagesItem> getMessages() {
    return messages;
  }

  public void setMessages(List<PushChannelsListDataMessagesItem> messages) {
    this.messages = messages;
  }

  /**
   * Get content
   * @return content
  **/
  public List<PushChannelsListDataContentItem> getContent() {
    return content;
  }

  public void setContent(List<PushChannelsListDataContentItem> content) {
    this.content = content;
  }

  /**
   * Get mass
   * @return mass
  **/
  public List<PushChannelsListDataMassItem> getMass() {
    return mass;
  }

  public void setMass(List<PushChannelsListDataMassItem> mass) {
    this.mass = mass;
  }


}

/*
 * Binds four strings to the JSON keys "appID", "title", "content" and "author" through Gson. No
 * field is required or validated here: each starts null, and each setter replaces its value as
 * given, so an empty title or content stays an empty string rather than being treated as missing.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SubmitForumEntryRequestModel
 */
public class SubmitForumEntryRequestModel {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("author")
  private String author = null;

  /**
   * appID
   * @return appID
  **/
  public String getAppID() {
    return appID;
  }

  public void setAppID(String appID) {
    this.appID = appID;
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
   * author
   * @return author
  **/
  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }


}

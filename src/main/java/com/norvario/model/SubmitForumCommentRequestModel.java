/*
 * Gathers four strings that Gson binds to the JSON keys "appID", "entryID", "comment" and
 * "author". The setters store each value as given, with no trimming, length limit or null check,
 * so whatever is set is what gets serialized. With Gson's default settings, a field left null is
 * left out of the written JSON.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SubmitForumCommentRequestModel
 */
public class SubmitForumCommentRequestModel {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("entryID")
  private String entryID = null;

  @SerializedName("comment")
  private String comment = null;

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
   * entryID
   * @return entryID
  **/
  public String getEntryID() {
    return entryID;
  }

  public void setEntryID(String entryID) {
    this.entryID = entryID;
  }

  /**
   * comment
   * @return comment
  **/
  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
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

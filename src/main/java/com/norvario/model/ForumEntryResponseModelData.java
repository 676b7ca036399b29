/*
 * One forum entry with a string id, title, content and author and an Integer epoch; the same class
 * is the element type of forum list responses.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * ForumEntryResponseModelData
 */
public class ForumEntryResponseModelData {
  /**
   * The JSON key is _id, while the Java field and accessors drop the underscore; the annotation,
   * not the field name, decides the key, so renaming the field leaves the JSON unchanged.
   */
  @SerializedName("_id")
  private String id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("author")
  private String author = null;

  /**
   * Boxed Integer, so an entry without epoch reads as null; unboxing it to an int without a check
   * throws NullPointerException.
   */
  @SerializedName("epoch")
  private Integer epoch = null;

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


}

/*
 * Event details for push analytics: a string id, a Boolean onCreate flag and an os string, mapped
 * by Gson under keys of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushAnalyticsData
 */
public class PushAnalyticsData {
  @SerializedName("id")
  private String id = null;

  /**
   * A boxed Boolean gives three states: true, false, and null when never set. Under Gson's default
   * settings, a null field is left out of the output rather than sent as false.
   */
  @SerializedName("onCreate")
  private Boolean onCreate = null;

  @SerializedName("os")
  private String os = null;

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
   * onCreate
   * @return onCreate
  **/
  public Boolean getOnCreate() {
    return onCreate;
  }

  public void setOnCreate(Boolean onCreate) {
    this.onCreate = onCreate;
  }

  /**
   * os
   * @return os
  **/
  public String getOs() {
    return os;
  }

  public void setOs(String os) {
    this.os = os;
  }


}

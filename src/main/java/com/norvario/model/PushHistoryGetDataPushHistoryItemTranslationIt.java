/*
 * Carries two strings that Gson binds to the JSON keys "push" and "description". Both start null,
 * and the accessors store and return them as given, so an empty value passes through unchanged.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushHistoryGetDataPushHistoryItemTranslationIt
 */
public class PushHistoryGetDataPushHistoryItemTranslationIt {
  @SerializedName("push")
  private String push = null;

  @SerializedName("description")
  private String description = null;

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


}

/*
 * Request body for sending feedback: the app identifier, the sender's email and the feedback text,
 * written to JSON by Gson under appID, email and feedback. Under Gson's default settings, a field
 * left null is left out of the output.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * FormFeedback
 */
public class FormFeedback {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("feedback")
  private String feedback = null;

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
   * email
   * @return email
  **/
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * feedback
   * @return feedback
  **/
  public String getFeedback() {
    return feedback;
  }

  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }


}

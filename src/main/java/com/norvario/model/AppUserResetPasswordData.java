/*
 * Holds the single email address sent as the JSON body of a password-reset request; Gson maps the
 * emailAddress key to its field.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserResetPasswordData
 */
public class AppUserResetPasswordData {
  @SerializedName("emailAddress")
  private String emailAddress = null;

  /**
   * emailAddress
   * @return emailAddress
  **/
  public String getEmailAddress() {
    return emailAddress;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }


}

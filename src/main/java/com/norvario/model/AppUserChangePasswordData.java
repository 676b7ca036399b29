/*
 * Password change request body: Gson writes the three fields under the @SerializedName keys, so
 * renaming a Java field leaves the JSON unchanged.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserChangePasswordData
 */
public class AppUserChangePasswordData {
  /**
   * Every field starts null, and a default Gson omits null fields, so an unset value is left out
   * of the body.
   */
  @SerializedName("emailAddress")
  private String emailAddress = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("newPassword")
  private String newPassword = null;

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

  /**
   * password
   * @return password
  **/
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * newPassword
   * @return newPassword
  **/
  public String getNewPassword() {
    return newPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }


}

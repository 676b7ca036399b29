/*
 * Login request body that Gson writes as appID, emailAddress and password, so the app id travels
 * with the credentials.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserLoginData
 */
public class AppUserLoginData {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("emailAddress")
  private String emailAddress = null;

  @SerializedName("password")
  private String password = null;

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


}

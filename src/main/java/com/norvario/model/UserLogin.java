/*
 * Holds three strings that Gson binds to the JSON keys "appID", "username" and "password". Each
 * setter stores its argument unchanged, with no hashing, trimming or check for empty input, so the
 * password is serialized exactly as set.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * UserLogin
 */
public class UserLogin {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("username")
  private String username = null;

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
   * username
   * @return username
  **/
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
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

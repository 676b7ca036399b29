/*
 * Carries four strings that Gson binds to the JSON keys "appID", "email", "dataID" and "data". The
 * "data" field is a plain string, so any structured content must already be turned into text
 * before setData, and the caller decodes it after getData. Values are stored without checks.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SyncData
 */
public class SyncData {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("dataID")
  private String dataID = null;

  @SerializedName("data")
  private String data = null;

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
   * dataID
   * @return dataID
  **/
  public String getDataID() {
    return dataID;
  }

  public void setDataID(String dataID) {
    this.dataID = dataID;
  }

  /**
   * data
   * @return data
  **/
  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }


}

/*
 * Binds four strings to the JSON keys "appID", "email", "dataID" and "image" through Gson. The
 * "image" value is a string, not bytes, so the caller has to turn the image content into text
 * before setImage; this class neither encodes nor checks it. Unset fields stay null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * SyncImageUpload
 */
public class SyncImageUpload {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("dataID")
  private String dataID = null;

  @SerializedName("image")
  private String image = null;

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
   * image
   * @return image
  **/
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }


}

/*
 * Carries three string keys, email, dataID and imageID, that Gson writes to or reads from JSON;
 * each field starts null and stays null unless it is set or present in the input.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeleteSyncImageData
 */
public class DeleteSyncImageData {
  @SerializedName("email")
  private String email = null;

  /**
   * Kept as a String, so the identifier passes through unchanged, with no numeric parsing.
   */
  @SerializedName("dataID")
  private String dataID = null;

  @SerializedName("imageID")
  private String imageID = null;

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
   * imageID
   * @return imageID
  **/
  public String getImageID() {
    return imageID;
  }

  public void setImageID(String imageID) {
    this.imageID = imageID;
  }


}

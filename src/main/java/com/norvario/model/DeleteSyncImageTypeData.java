/*
 * Same shape as DeleteSyncImageData, except that a type string takes the place of imageID; Gson
 * maps email, dataID and type to fields of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeleteSyncImageTypeData
 */
public class DeleteSyncImageTypeData {
  @SerializedName("email")
  private String email = null;

  @SerializedName("dataID")
  private String dataID = null;

  /**
   * Any string is accepted, including null; nothing in this class ties it to a fixed set of
   * values.
   */
  @SerializedName("type")
  private String type = null;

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
   * type
   * @return type
  **/
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


}

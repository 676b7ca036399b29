/*
 * Request body for registering a device for push: an appID string and a nested data object with
 * the os and device token, written to JSON by Gson.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushDeviceRegister
 */
public class PushDeviceRegister {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("data")
  private PushDeviceRegisterData data = null;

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
   * Get data
   * @return data
  **/
  public PushDeviceRegisterData getData() {
    return data;
  }

  public void setData(PushDeviceRegisterData data) {
    this.data = data;
  }


}

/*
 * Request body for registering push channels: an appID string and a nested data object carrying
 * the device details and the channel list, written to JSON by Gson.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushChannelsRegister
 */
public class PushChannelsRegister {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("data")
  private PushChannelsRegisterData data = null;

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
  public PushChannelsRegisterData getData() {
    return data;
  }

  public void setData(PushChannelsRegisterData data) {
    this.data = data;
  }


}

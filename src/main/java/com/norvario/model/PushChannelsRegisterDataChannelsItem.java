/*
 * One channel entry: its name, a pin string and an isRegistered Boolean; the same class is used in
 * registration requests and in their results.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushChannelsRegisterDataChannelsItem
 */
public class PushChannelsRegisterDataChannelsItem {
  @SerializedName("channelName")
  private String channelName = null;

  /**
   * A String, so a pin keeps its leading zeros; stored as a number, 0042 would become 42.
   */
  @SerializedName("pin")
  private String pin = null;

  /**
   * Null when the key is absent, which is distinct from false.
   */
  @SerializedName("isRegistered")
  private Boolean isRegistered = null;

  /**
   * channelName
   * @return channelName
  **/
  public String getChannelName() {
    return channelName;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  /**
   * pin
   * @return pin
  **/
  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  /**
   * isRegistered
   * @return isRegistered
  **/
  public Boolean getIsRegistered() {
    return isRegistered;
  }

  public void setIsRegistered(Boolean isRegistered) {
    this.isRegistered = isRegistered;
  }


}

/*
 * Registration details: the device os and token strings plus a list of channel items, each
 * carrying a channel name, a pin and a registration flag.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PushChannelsRegisterData
 */
public class PushChannelsRegisterData {
  @SerializedName("os")
  private String os = null;

  @SerializedName("token")
  private String token = null;

  /**
   * The registration result uses the same item type, so one shape serves both for sending channel
   * states and for receiving them back.
   */
  @SerializedName("channels")
  private List<PushChannelsRegisterDataChannelsItem> channels = null;

  /**
   * os
   * @return os
  **/
  public String getOs() {
    return os;
  }

  public void setOs(String os) {
    this.os = os;
  }

  /**
   * token
   * @return token
  **/
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Get channels
   * @return channels
  **/
  public List<PushChannelsRegisterDataChannelsItem> getChannels() {
    return channels;
  }

  public void setChannels(List<PushChannelsRegisterDataChannelsItem> channels) {
    this.channels = channels;
  }


}

/*
 * Holds the channel list returned after registration, using the same item type as the request, so
 * each item again has a name, a pin and isRegistered.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PushChannelsRegisterResultData
 */
public class PushChannelsRegisterResultData {
  @SerializedName("channels")
  private List<PushChannelsRegisterDataChannelsItem> channels = null;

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

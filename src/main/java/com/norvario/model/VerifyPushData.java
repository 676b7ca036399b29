/*
 * Gson reads the JSON array under "registeredChannels" into a list of strings. The getter hands
 * back that same list, which is null rather than empty when the key is missing.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * VerifyPushData
 */
public class VerifyPushData {
  @SerializedName("registeredChannels")
  private List<String> registeredChannels = null;

  /**
   * Get registeredChannels
   * @return registeredChannels
  **/
  public List<String> getRegisteredChannels() {
    return registeredChannels;
  }

  public void setRegisteredChannels(List<String> registeredChannels) {
    this.registeredChannels = registeredChannels;
  }


}

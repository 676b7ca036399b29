/*
 * Device details for push registration: an os string and a deviceToken string, mapped by Gson
 * under keys of the same names. Unlike the channel registration data, the token key here is
 * deviceToken, not token.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushDeviceRegisterData
 */
public class PushDeviceRegisterData {
  @SerializedName("os")
  private String os = null;

  @SerializedName("deviceToken")
  private String deviceToken = null;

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
   * deviceToken
   * @return deviceToken
  **/
  public String getDeviceToken() {
    return deviceToken;
  }

  public void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }


}

/*
 * Reply to a device registration, carrying only a nested response status object that Gson fills
 * from the response key; it is null if the key is missing.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushDeviceRegisterResult
 */
public class PushDeviceRegisterResult {
  @SerializedName("response")
  private PushDeviceRegisterResultResponse response = null;

  /**
   * Get response
   * @return response
  **/
  public PushDeviceRegisterResultResponse getResponse() {
    return response;
  }

  public void setResponse(PushDeviceRegisterResultResponse response) {
    this.response = response;
  }


}

/*
 * Request body for reporting a push analytics event: an appID string plus a nested data object
 * with the event details, written to JSON by Gson under appID and data.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushAnalytics
 */
public class PushAnalytics {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("data")
  private PushAnalyticsData data = null;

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
  public PushAnalyticsData getData() {
    return data;
  }

  public void setData(PushAnalyticsData data) {
    this.data = data;
  }


}

/*
 * Gson-mapped top level of a forecast reply, holding the "appID" string, a "data" block and a
 * "response" block.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Forecast
 */
public class Forecast {
  @SerializedName("appID")
  private String appID = null;

  /**
   * The forecast itself sits two levels down, in data and then forecast, and each level may be
   * null when its key is absent.
   */
  @SerializedName("data")
  private ForecastData data = null;

  @SerializedName("response")
  private ForecastResponse response = null;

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
  public ForecastData getData() {
    return data;
  }

  public void setData(ForecastData data) {
    this.data = data;
  }

  /**
   * Get response
   * @return response
  **/
  public ForecastResponse getResponse() {
    return response;
  }

  public void setResponse(ForecastResponse response) {
    this.response = response;
  }


}

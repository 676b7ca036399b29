/*
 * Gson-mapped wrapper whose only key, "forecast", holds the full forecast body.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * ForecastData
 */
public class ForecastData {
  @SerializedName("forecast")
  private ForecastDataForecast forecast = null;

  /**
   * Get forecast
   * @return forecast
  **/
  public ForecastDataForecast getForecast() {
    return forecast;
  }

  public void setForecast(ForecastDataForecast forecast) {
    this.forecast = forecast;
  }


}

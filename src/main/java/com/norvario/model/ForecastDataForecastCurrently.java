/*
 * Current-conditions block of a forecast: an Integer time, summary and icon strings, and a
 * BigDecimal temperature, all filled by Gson from keys of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * ForecastDataForecastCurrently
 */
public class ForecastDataForecastCurrently {
  /**
   * Stored as an Integer, so a JSON value outside the 32-bit signed range cannot be held and makes
   * parsing fail.
   */
  @SerializedName("time")
  private Integer time = null;

  @SerializedName("summary")
  private String summary = null;

  @SerializedName("icon")
  private String icon = null;

  /**
   * BigDecimal keeps the decimal digits of the JSON number as written and avoids binary
   * floating-point rounding; for example, 21.35 stays exactly 21.35.
   */
  @SerializedName("temperature")
  private BigDecimal temperature = null;

  /**
   * time
   * @return time
  **/
  public Integer getTime() {
    return time;
  }

  public void setTime(Integer time) {
    this.time = time;
  }

  /**
   * summary
   * @return summary
  **/
  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  /**
   * icon
   * @return icon
  **/
  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  /**
   * temperature
   * @return temperature
  **/
  public BigDecimal getTemperature() {
    return temperature;
  }

  public void setTemperature(BigDecimal temperature) {
    this.temperature = temperature;
  }


}

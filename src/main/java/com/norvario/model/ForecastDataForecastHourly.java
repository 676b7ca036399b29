/*
 * Hourly forecast block reduced to two strings, summary and icon, mapped by Gson from JSON keys of
 * the same names; unlike the current block, it carries no time or temperature.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * ForecastDataForecastHourly
 */
public class ForecastDataForecastHourly {
  @SerializedName("summary")
  private String summary = null;

  @SerializedName("icon")
  private String icon = null;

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


}

/*
 * Gson-mapped forecast body with nested blocks for current, minute, hour and day data, plus flags,
 * the coordinates, an offset and a timezone string.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * ForecastDataForecast
 */
public class ForecastDataForecast {
  /**
   * Each nested block has its own type and stays null when its key is absent, so a reply without,
   * say, "minutely" still parses.
   */
  @SerializedName("currently")
  private ForecastDataForecastCurrently currently = null;

  @SerializedName("daily")
  private ForecastDataForecastDaily daily = null;

  @SerializedName("flags")
  private ForecastDataForecastFlags flags = null;

  @SerializedName("hourly")
  private ForecastDataForecastHourly hourly = null;

  /**
   * BigDecimal keeps the decimal digits exactly as written in the JSON, so 37.8267 stays 37.8267
   * instead of being rounded to the nearest double.
   */
  @SerializedName("latitude")
  private BigDecimal latitude = null;

  @SerializedName("longitude")
  private BigDecimal longitude = null;

  @SerializedName("minutely")
  private ForecastDataForecastMinutely minutely = null;

  /**
   * Also a BigDecimal, so a fractional value such as 5.5 is kept exactly. It is read independently
   * of the timezone string and never checked against it.
   */
  @SerializedName("offset")
  private BigDecimal offset = null;

  /**
   * Kept as the raw string; it is not parsed into a time-zone object here.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * Get currently
   * @return currently
  **/
  public ForecastDataForecastCurrently getCurrently() {
    return currently;
  }

  public void setCurrently(ForecastDataForecastCurrently currently) {
    this.currently = currently;
  }

  /**
   * Get daily
   * @return daily
  **/
  public ForecastDataForecastDaily getDaily() {
    return daily;
  }

  public void setDaily(ForecastDataForecastDaily daily) {
    this.daily = daily;
  }

  /**
   * Get flags
   * @return flags
  **/
  public ForecastDataForecastFlags getFlags() {
    return flags;
  }

  public void setFlags(ForecastDataForecastFlags flags) {
    this.flags = flags;
  }

  /**
   * Get hourly
   * @return hourly
  **/
  public ForecastDataForecastHourly getHourly() {
    return hourly;
  }

  public void setHourly(ForecastDataForecastHourly hourly) {
    this.hourly = hourly;
  }

  /**
   * latitude
   * @return latitude
  **/
  public BigDecimal getLatitude() {
    // Returns the stored object itself, but BigDecimal is immutable, so callers cannot alter this
    // field through it.
    return latitude;
  }

  public void setLatitude(BigDecimal latitude) {
    this.latitude = latitude;
  }

  /**
   * longitude
   * @return longitude
  **/
  public BigDecimal getLongitude() {
    return longitude;
  }

  public void setLongitude(BigDecimal longitude) {
    this.longitude = longitude;
  }

  /**
   * Get minutely
   * @return minutely
  **/
  public ForecastDataForecastMinutely getMinutely() {
    return minutely;
  }

  public void setMinutely(ForecastDataForecastMinutely minutely) {
    this.minutely = minutely;
  }

  /**
   * offset
   * @return offset
  **/
  public BigDecimal getOffset() {
    return offset;
  }

  public void setOffset(BigDecimal offset) {
    this.offset = offset;
  }

  /**
   * timezone
   * @return timezone
  **/
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }


}

/*
 * Holds the units flag string of a forecast, the only key Gson reads into this object; if the key
 * is absent, the field is null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * ForecastDataForecastFlags
 */
public class ForecastDataForecastFlags {
  @SerializedName("units")
  private String units = null;

  /**
   * units
   * @return units
  **/
  public String getUnits() {
    return units;
  }

  public void setUnits(String units) {
    this.units = units;
  }


}

/*
 * Gson-mapped wrapper whose only key, "data", holds an AppUserLoginData.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserLogin
 */
public class AppUserLogin {
  @SerializedName("data")
  private AppUserLoginData data = null;

  /**
   * Get data
   * @return data
  **/
  public AppUserLoginData getData() {
    return data;
  }

  public void setData(AppUserLoginData data) {
    this.data = data;
  }


}

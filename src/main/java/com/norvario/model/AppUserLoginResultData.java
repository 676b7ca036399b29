/*
 * Gson-mapped login outcome with a single flag.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * AppUserLoginResultData
 */
public class AppUserLoginResultData {
  /**
   * A boxed Boolean, so a missing key stays null rather than false; check for null before
   * unboxing.
   */
  @SerializedName("isAuthenticated")
  private Boolean isAuthenticated = null;

  /**
   * isAuthenticated
   * @return isAuthenticated
  **/
  public Boolean getIsAuthenticated() {
    return isAuthenticated;
  }

  public void setIsAuthenticated(Boolean isAuthenticated) {
    this.isAuthenticated = isAuthenticated;
  }


}

/*
 * Status part of a digest response: a numeric statusCode and a message string, read from JSON by
 * Gson.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DigestResponseModelResponse
 */
public class DigestResponseModelResponse {
  /**
   * Boxed Integer rather than int, so a response without statusCode yields null instead of 0, and
   * the two cases stay distinct.
   */
  @SerializedName("statusCode")
  private Integer statusCode = null;

  @SerializedName("message")
  private String message = null;

  /**
   * statusCode
   * @return statusCode
  **/
  public Integer getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(Integer statusCode) {
    this.statusCode = statusCode;
  }

  /**
   * message
   * @return message
  **/
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }


}

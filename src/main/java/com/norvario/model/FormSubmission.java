/*
 * Generic form submission: appID and formID strings plus a map from field names to values, so the
 * inputs of any form fit without a class per form.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * FormSubmission
 */
public class FormSubmission {
  @SerializedName("appID")
  private String appID = null;

  @SerializedName("formID")
  private String formID = null;

  /**
   * Gson writes the map as a JSON object keyed by the map keys; the setter keeps the caller's map,
   * so later changes to it appear when serializing.
   */
  @SerializedName("fields")
  private Map<String, String> fields = null;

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
   * formID
   * @return formID
  **/
  public String getFormID() {
    return formID;
  }

  public void setFormID(String formID) {
    this.formID = formID;
  }

  /**
   * Get fields
   * @return fields
  **/
  public Map<String, String> getFields() {
    return fields;
  }

  public void setFields(Map<String, String> fields) {
    this.fields = fields;
  }


}

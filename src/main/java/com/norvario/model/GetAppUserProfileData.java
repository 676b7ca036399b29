/*
 * Profile fields of an app user: email address, first and last name, and phone, all plain strings
 * mapped by Gson from keys of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * GetAppUserProfileData
 */
public class GetAppUserProfileData {
  /**
   * No format check happens here; any string, including an empty one, is stored as given.
   */
  @SerializedName("emailAddress")
  private String emailAddress = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  /**
   * Phone is a String, so leading zeros and symbols such as + survive; stored as a number, they
   * would be lost.
   */
  @SerializedName("phone")
  private String phone = null;

  /**
   * emailAddress
   * @return emailAddress
  **/
  public String getEmailAddress() {
    return emailAddress;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  /**
   * firstName
   * @return firstName
  **/
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * lastName
   * @return lastName
  **/
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * phone
   * @return phone
  **/
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }


}

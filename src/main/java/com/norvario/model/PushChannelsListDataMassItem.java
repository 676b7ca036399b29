/*
 * One channel from the mass list: channelID, title, protection and sound strings plus register and
 * hidden Boolean flags, mapped by Gson from keys of the same names.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushChannelsListDataMassItem
 */
public class PushChannelsListDataMassItem {
  @SerializedName("channelID")
  private String channelID = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Boxed Boolean, so a missing key leaves null; testing it in an if statement without a null
   * check throws NullPointerException on unboxing.
   */
  @SerializedName("register")
  private Boolean register = null;

  /**
   * Kept as free text; this class places no rule on the allowed values.
   */
  @SerializedName("protection")
  private String protection = null;

  @SerializedName("sound")
  private String sound = null;

  /**
   * Like register, this is null when absent; the two flags are read on their own, and nothing here
   * ties one to the other.
   */
  @SerializedName("hidden")
  private Boolean hidden = null;

  /**
   * channelID
   * @return channelID
  **/
  public String getChannelID() {
    return channelID;
  }

  public void setChannelID(String channelID) {
    this.channelID = channelID;
  }

  /**
   * title
   * @return title
  **/
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * register
   * @return register
  **/
  public Boolean getRegister() {
    return register;
  }

  public void setRegister(Boolean register) {
    this.register = register;
  }

  /**
   * protection
   * @return protection
  **/
  public String getProtection() {
    return protection;
  }

  public void setProtection(String protection) {
    this.protection = protection;
  }

  /**
   * sound
   * @return sound
  **/
  public String getSound() {
    return sound;
  }

  public void setSound(String sound) {
    this.sound = sound;
  }

  /**
   * hidden
   * @return hidden
  **/
  public Boolean getHidden() {
    return hidden;
  }

  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }


}
